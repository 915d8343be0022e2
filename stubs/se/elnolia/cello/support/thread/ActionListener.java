// Stand-in for the node platform's action listener (outside code).
package se.elnolia.cello.support.thread;

public interface ActionListener {
    void actionPerformed(ActionEvent event);
}
