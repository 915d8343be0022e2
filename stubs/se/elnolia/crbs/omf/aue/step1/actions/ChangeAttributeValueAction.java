// Stand-in for the RBS upgrade framework's (CRBS OMF AUE's) action (outside code): sets one attribute of
// the record with the given RDN value in the table of an MO type (arguments Mo, rdnValue, attribute,
// newAttributeValue).
package se.elnolia.crbs.omf.aue.step1.actions;

import se.elnolia.cello.aueframework.common.AueContext;
import se.elnolia.crbs.omf.aue.common.CrbsAueException;
import se.elnolia.crbs.omf.aue.common.actions.NoSuchTableException;
import se.elnolia.crbs.omf.aue.common.util.LdnUtil;
import se.elnolia.crbs.omf.aue.step1.actions.data.TableData;
import se.elnolia.crbs.omf.aue.step1.actions.data.TableDataException;
import se.elnolia.crbs.omf.aue.step1.actions.data.TableHandler;

public class ChangeAttributeValueAction extends AbstractConversionAction {

    public void convert(AueContext aueContext) throws CrbsAueException {
        String mo = (String) moActionArgs.get("Mo");
        TableData table;
        try {
            table = ((TableHandler) aueContext.getAttribute("CURRENT_TABLE_HANDLER")).getTableData(mo);
        } catch (TableDataException e) {
            throw new NoSuchTableException(e.getMessage());
        }
        for (int i = 0; i < table.getNumberOfRecords(); i++) {
            String ldn = (String) table.getRecordMap(i).get("ldn");
            if (moActionArgs.get("rdnValue").equals(LdnUtil.getRdnValue(ldn))) {
                table.getRecordMap(i).put(moActionArgs.get("attribute"), moActionArgs.get("newAttributeValue"));
                return;
            }
        }
        throw new CrbsAueException("No " + mo + " record with RDN value " + moActionArgs.get("rdnValue"));
    }
}
