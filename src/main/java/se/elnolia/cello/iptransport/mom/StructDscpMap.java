/*
 * Names the two int elements of a DscpMap struct and builds one by boxing dscp and queue into a
 * StructImpl in ELEMENT_NAMES order.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructDscpMap{
		/**
	 * structElem: dscp
	 * multiValued: false
	 */	
	public static final String DSCP="dscp";
	
	/**
	 * structElem: queue
	 * multiValued: false
	 */	
	public static final String QUEUE="queue";
	/**
	 * struct type name: DscpMap
	 */
	public static final String TYPE_NAME="DscpMap";

	public static String[] ELEMENT_NAMES={"dscp", "queue"};
	public static Struct createStruct(int dscp, int queue){
		// The order must match ELEMENT_NAMES, since values pair with names by index.
		Object[] os={new Integer(dscp), new Integer(queue)};
		return new StructImpl(ELEMENT_NAMES,os);
	}
}
