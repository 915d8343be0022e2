// Stand-in for the equipment part's Program heap and pool size interface (outside code): no members are called.
package se.elnolia.cello.equipment;

public interface ProgramHeapAndPoolSizeInterfaceBase {
}
