// Stand-in for the RBS upgrade framework's (CRBS OMF AUE's) exception (outside code): a table made twice.
package se.elnolia.crbs.omf.aue.common.actions;

import se.elnolia.crbs.omf.aue.common.CrbsAueException;

public class TableAlreadyExistsException extends CrbsAueException {

    public TableAlreadyExistsException(String message) {
        super(message);
    }
}
