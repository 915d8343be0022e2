package se.elnolia.cello.managedelement;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The ManagedElement MO as other managed areas read it.
 */
public interface ManagedElementMo {

	/**
	 * @return the node's product name, e.g. "RBS6201".
	 */
	String getProductName(Coordinator c) throws MoAccessException;
}
