// Stand-in for the RBS upgrade framework's (CRBS OMF AUE's) exception (outside code): no table for an MO type.
package se.elnolia.crbs.omf.aue.common.actions;

import se.elnolia.crbs.omf.aue.common.CrbsAueException;

public class NoSuchTableException extends CrbsAueException {

    public NoSuchTableException(String message) {
        super(message);
    }
}
