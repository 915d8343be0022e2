package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoFactory;

/**
 * Factory of an MO type that has exactly one instance.
 */
public interface SingletonMoFactory extends MoFactory {

	/**
	 * Returns the single MO of the factory's type, making it when first asked for.
	 *
	 * @return the MO
	 */
	ManagedObject getMo();
}
