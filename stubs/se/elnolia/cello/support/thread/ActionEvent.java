// Stand-in for the node platform's action event (outside code): source, id and command.
package se.elnolia.cello.support.thread;

public class ActionEvent {
    private final Object source;
    private final int id;
    private final String command;

    public ActionEvent(Object source, int id, String command) {
        this.source = source;
        this.id = id;
        this.command = command;
    }

    public Object getSource() {
        return source;
    }

    public int getID() {
        return id;
    }

    public String getActionCommand() {
        return command;
    }
}
