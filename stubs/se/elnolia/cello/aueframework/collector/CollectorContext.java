// Stand-in for the upgrade engine's (AUE framework's) collector context (outside code): the context of
// an upgrade action that may read the node's MOs.
package se.elnolia.cello.aueframework.collector;

import se.elnolia.cello.aueframework.common.AueContext;

public class CollectorContext extends AueContext {

    public MoAccessor getMoAccessor() {
        return new MoAccessor();
    }
}
