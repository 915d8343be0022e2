// Stand-in for the equipment part's PlugInUnit MOM interface (outside code): no members are called.
package se.elnolia.cello.equipment.mom;

public interface PlugInUnit {
}
