// Stand-in for the equipment part's Program MO interface (outside code): no members are called.
package se.elnolia.cello.equipment;

import se.elnolia.cello.moframework.ManagedObject;

public interface ProgramMo extends ManagedObject {
}
