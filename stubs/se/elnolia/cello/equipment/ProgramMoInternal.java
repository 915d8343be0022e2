// Stand-in for the equipment part's internal Program interface (outside code): no members are called.
package se.elnolia.cello.equipment;

public interface ProgramMoInternal extends ProgramMo {
}
