/*
 * Declares a managed object type that reports its local IP mask as an int, read within a given
 * transaction.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface M3uAssociationBuildIF2 extends ManagedObject {

	/**
	 * Represents netmask
	 */
    int getLocalIpMask(Coordinator transaction) throws MoAccessException;
}
