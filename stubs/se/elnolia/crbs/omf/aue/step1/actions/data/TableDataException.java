// Stand-in for the RBS upgrade framework's (CRBS OMF AUE's) table exception (outside code): a table or
// a value in it is missing.
package se.elnolia.crbs.omf.aue.step1.actions.data;

public class TableDataException extends Exception {

    public TableDataException(String message) {
        super(message);
    }
}
