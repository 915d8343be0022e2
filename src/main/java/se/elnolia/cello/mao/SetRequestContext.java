package se.elnolia.cello.mao;

import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The context of one create or set request on an MO: the attributes of the request, the
 * parameters collected for each FRO proxy, the AVC notifications to send and free variables
 * shared by the validation hooks.
 */
public interface SetRequestContext {

	/**
	 * @return the transaction of the request
	 */
	Coordinator getCoordinator();

	/**
	 * @param attrName attribute name, case ignored
	 * @return true if the request holds the attribute
	 */
	boolean isIncludedInRequest(String attrName);

	/**
	 * @param attrName attribute name, case ignored
	 * @return the requested value of the attribute, null if not in the request
	 */
	Object getAttributeFromRequest(String attrName);

	/**
	 * Adds a parameter to be sent to a FRO proxy.
	 */
	void addParameter(FroProxy proxy, Parameter parameter);

	/**
	 * Replaces the parameter of the same name for a FRO proxy, or adds it if there is none.
	 */
	void replaceParameter(FroProxy proxy, Parameter parameter);

	/**
	 * @return the parameter of that name collected for the proxy, null if none
	 */
	Parameter getParameter(FroProxy proxy, String name);

	/**
	 * Adds an attribute value change to be notified.
	 */
	void addAvcNotification(String attrName, Object value);

	/**
	 * @return the variable of that name, null if not set
	 */
	Object getVariable(String name);

	/**
	 * Sets a variable that lives as long as the request.
	 */
	void setVariable(String name, Object value);
}
