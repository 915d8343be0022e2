// Stand-in for the upgrade engine's DynamicClass interface (outside code): a class that the node loads
// and initialises once (the start calls init()).
package se.elnolia.cello.upgradepackage.main.interfaces;

public interface DynamicClass {

    void init();
}
