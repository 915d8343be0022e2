// Stand-in for the equipment part's Program software-upgrade access interface (outside code): no members
// are called.
package se.elnolia.cello.equipment.suaccess;

public interface ProgramMoSU_Access {
}
