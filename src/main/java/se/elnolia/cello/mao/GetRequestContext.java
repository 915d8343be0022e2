package se.elnolia.cello.mao;

import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The context of one get request on an MO: the requested attribute names and the values
 * fetched for them from the FRO proxies.
 */
public interface GetRequestContext {

	/**
	 * @return the requested attribute names, to which hooks may add
	 */
	ParameterNames getParameterNames();

	/**
	 * Fetches from the FRO those of its attributes that the request names.
	 */
	void readAttributesFromProxy(FroProxy proxy, int froId, String[] attrNames) throws MoAccessException;

	/**
	 * @return the fetched parameter of that name, null if not fetched
	 */
	Parameter getParameter(String name);

	/**
	 * @return the transaction of the request
	 */
	Coordinator getCoordinator();
}
