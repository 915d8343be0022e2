/*
 * Joins the managed-object type with the TwampResponder model and fixes the piuId attribute name
 * and the default administrative state.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.TwampResponder;
import se.elnolia.cello.moframework.ManagedObject;

public interface TwampResponderMo extends ManagedObject, TwampResponder {

	/** PiuId attribute name */
	public static final String PIU_ID = "piuId";

	/** Default administrative state */
	public static final int ADMINISTRATIVE_STATE_DEFAULT = 0;

}
