package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.EthernetOamLocalMep;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * Interface of the EthernetOamLocalMep managed object.
 * 
 */
public interface EthernetOamLocalMepMo extends ManagedObject, EthernetOamLocalMep {

}
