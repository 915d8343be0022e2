// Stand-in for the equipment part's marker of the MOs that are boards (outside code): no members are called.
package se.elnolia.cello.equipment;

public interface CppBoardMarker {
}
