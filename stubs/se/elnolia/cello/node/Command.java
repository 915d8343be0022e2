// Part of the start, the stand-in for the node's Java platform (outside code): a command of the
// start's command language, run inside the transaction of its command line.
package se.elnolia.cello.node;

import se.elnolia.cello.transaction.Coordinator;

public interface Command {

    /**
     * @param args the words after the command word (quoted strings kept together)
     * @return what the command prints
     */
    String run(Node node, Coordinator coordinator, String[] args) throws Exception;
}
