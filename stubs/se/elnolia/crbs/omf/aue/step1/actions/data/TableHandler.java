// Stand-in for the RBS upgrade framework's (CRBS OMF AUE's) table handler (outside code): the upgrade
// tables of the old database, one per MO type.
package se.elnolia.crbs.omf.aue.step1.actions.data;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class TableHandler {

    private final Map<String, TableData> tables = new LinkedHashMap<String, TableData>();

    public TableData getTableData(String moType) throws TableDataException {
        TableData table = tables.get(moType);
        if (table == null) {
            throw new TableDataException("No table for MO type " + moType);
        }
        return table;
    }

    public TableData createTableData(String moType) {
        TableData table = new TableData(moType);
        tables.put(moType, table);
        return table;
    }

    public Collection<TableData> getTables() {
        return tables.values();
    }
}
