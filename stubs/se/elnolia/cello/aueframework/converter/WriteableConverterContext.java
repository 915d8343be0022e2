// Stand-in for the upgrade engine's (AUE framework's) writeable converter context (outside code): the
// context that the engine fills with the old database's collected data and hands to a data converter.
package se.elnolia.cello.aueframework.converter;

import java.util.List;

import se.elnolia.cello.moframework.Attribute;

public class WriteableConverterContext extends ConverterContext {

    public void setCollectedDataSource(MoCollectedDataSource source) {
        this.source = source;
    }

    /** Adds a collected MoData record; the caller registers its attributes. */
    public MoDataWrapper addMoData(String ldn, int revision) {
        MoDataWrapper data = new MoDataWrapper(ldn, revision, this);
        records.add(data);
        return data;
    }

    /** Adds a value of the old database that is not MoData. */
    public void putData(Attribute value) {
        oldData.put(value.getName(), value);
    }

    public List<MoDataWrapper> getRecords() {
        return records;
    }
}
