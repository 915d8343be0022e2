// Stand-in for the upgrade engine's (AUE framework's) MoData accessor (outside code): finds and makes
// records of the collected data.
package se.elnolia.cello.aueframework.converter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import se.elnolia.cello.transaction.Coordinator;

public class MoDataAccessor {

    private final ConverterContext context;

    MoDataAccessor(ConverterContext context) {
        this.context = context;
    }

    public Collection<MoDataWrapper> getByType(String moClass) {
        List<MoDataWrapper> found = new ArrayList<MoDataWrapper>();
        for (MoDataWrapper data : context.records) {
            if (data.getType().equals(moClass)) {
                found.add(data);
            }
        }
        return found;
    }

    /** A new record; it joins the collected data through its handleTransaction. */
    public MoDataWrapper create(String ldn, Coordinator coordinator) {
        return new MoDataWrapper(ldn, 0, context);
    }
}
