// Stand-in for the RBS upgrade framework's (CRBS OMF AUE's) table utilities (outside code).
package se.elnolia.crbs.omf.aue.step1.actions.util;

import se.elnolia.crbs.omf.aue.step1.actions.data.TableData;
import se.elnolia.crbs.omf.aue.step1.actions.data.TableDataException;

public class TableDataUtil {

    /** The "froId" of the table's record with that "ldn". */
    public static String getFroid(String ldn, TableData table) throws TableDataException {
        for (int i = 0; i < table.getNumberOfRecords(); i++) {
            if (ldn.equals(table.getRecordMap(i).get("ldn")) && table.getRecordMap(i).get("froId") != null) {
                return table.getRecordMap(i).get("froId").toString();
            }
        }
        throw new TableDataException("No froId for " + ldn);
    }

    /** The "ldn" of each record, in table order. */
    public static Object[] getLdns(TableData table) throws TableDataException {
        Object[] ldns = new Object[table.getNumberOfRecords()];
        for (int i = 0; i < ldns.length; i++) {
            ldns[i] = table.getRecordMap(i).get("ldn");
            if (ldns[i] == null) {
                throw new TableDataException("Record " + i + " has no ldn");
            }
        }
        return ldns;
    }

    /** An MO reference as the tables hold it. */
    public static String createMoRefXmlString(String moType, String ldn, String froType, String froId) {
        return "<moRef type=\"" + moType + "\" ldn=\"" + ldn + "\" froType=\"" + froType + "\" froId=\"" + froId + "\"/>";
    }
}
