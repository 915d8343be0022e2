// Stand-in for the node platform's MO framework (outside code): a plug-in the platform loads and starts.
package se.elnolia.cello.moframework;

public interface Mopplet {

    void init();

    void start();
}
