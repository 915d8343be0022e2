// Stand-in for the RBS upgrade framework's (CRBS OMF AUE's) table data (outside code): the records
// (attribute maps with "ldn") of one MO type in the upgrade tables.
package se.elnolia.crbs.omf.aue.step1.actions.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TableData {

    private final String moType;

    private final List<Map> records = new ArrayList<Map>();

    public TableData(String moType) {
        this.moType = moType;
    }

    public int getNumberOfRecords() {
        return records.size();
    }

    public Map getRecordMap(int index) {
        return records.get(index);
    }

    public void addRecord(Map record) {
        records.add(record);
    }

    public String toString() {
        StringBuilder text = new StringBuilder(moType);
        for (Map record : records) {
            text.append("\n  ").append(record);
        }
        return text.toString();
    }
}
