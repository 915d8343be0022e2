// Stand-in for the node platform's MO framework (outside code): a plug-in told when all plug-ins are started.
package se.elnolia.cello.moframework;

public interface MoppletExtended extends Mopplet {

    void finish();
}
