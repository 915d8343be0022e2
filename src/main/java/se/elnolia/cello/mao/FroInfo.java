package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * An MO that knows the id of its FRO.
 */
public interface FroInfo {

	/**
	 * @return the id of the MO's FRO
	 */
	int getFroId(Coordinator coordinator) throws MoAccessException;
}
