// Stand-in for the upgrade engine's (AUE framework's) converter context (outside code): the collected
// MoData records and other values of the old database that the converters read and change, and the
// engine's log of what they did.
package se.elnolia.cello.aueframework.converter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.aueframework.common.TransactionWrapperFactory;
import se.elnolia.cello.moframework.Attribute;

public class ConverterContext {

    final List<MoDataWrapper> records = new ArrayList<MoDataWrapper>();

    final Map<String, Attribute> oldData = new HashMap<String, Attribute>();

    MoCollectedDataSource source;

    private final List<String> log = new ArrayList<String>();

    public MoDataAccessor getMoDataAccessor() throws AueException {
        if (source == null) {
            throw new AueException("No collected data source set");
        }
        return new MoDataAccessor(this);
    }

    public TransactionWrapperFactory getTransactionWrapperFactory() {
        return new TransactionWrapperFactory();
    }

    public DataReader getDataReader() {
        return new DataReader();
    }

    public void log(String line) {
        log.add(line);
    }

    public List<String> getLog() {
        return log;
    }
}
