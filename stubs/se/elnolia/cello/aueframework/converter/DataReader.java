// Stand-in for the upgrade engine's (AUE framework's) data reader (outside code): reads a named value
// of the old database that is not MoData (e.g. "NTP1").
package se.elnolia.cello.aueframework.converter;

import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.transaction.Coordinator;

public class DataReader {

    public Attribute getData(String name, ConverterContext context, Coordinator coordinator) throws AueException {
        Attribute value = context.oldData.get(name);
        if (value == null) {
            throw new AueException("No data " + name + " in the old database");
        }
        return value;
    }
}
