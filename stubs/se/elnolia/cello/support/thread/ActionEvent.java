// Stand-in for the node platform's action event (outside code): id and command.
package se.elnolia.cello.support.thread;

public class ActionEvent {
    private final int id;
    private final String command;

    public ActionEvent(Object source, int id, String command) {
        this.id = id;
        this.command = command;
    }

    public int getID() {
        return id;
    }

    public String getActionCommand() {
        return command;
    }
}
