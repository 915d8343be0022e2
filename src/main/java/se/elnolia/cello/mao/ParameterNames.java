package se.elnolia.cello.mao;

/**
 * The attribute names requested in a get request.
 */
public interface ParameterNames {

	/**
	 * Adds a name to the request.
	 */
	void add(String name);

	/**
	 * @return true if the request holds the name
	 */
	boolean contains(String name);
}
