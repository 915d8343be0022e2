/*
 * Defines the DhcpClientIdentifier struct type: element name constants, a length range, defaults,
 * and a factory that packs a string identifier and an int type, in ELEMENT_NAMES order, into a
 * StructImpl.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructDhcpClientIdentifier{
		/**
	 * structElem: clientIdentifier
	 * multiValued: false
	 * type: string
	 * minValue: 0
	 * maxValue: 50
	 * default: ""
	 * value: Value for "0" to "50" characters
	 */	
	public static final String CLIENT_IDENTIFIER="clientIdentifier";
	public static final int CLIENT_IDENTIFIER_MIN_LENGTH=0;
	public static final int CLIENT_IDENTIFIER_MAX_LENGTH=50;
	public static final String CLIENT_IDENTIFIER_DEFAULT="";
	
	/**
	 * structElem: clientIdentifierType
	 * multiValued: false
	 * default: 0
	 */	
	public static final String CLIENT_IDENTIFIER_TYPE="clientIdentifierType";
	public static final int CLIENT_IDENTIFIER_TYPE_DEFAULT=0;
	/**
	 * struct type name: DhcpClientIdentifier
	 */
	public static final String TYPE_NAME="DhcpClientIdentifier";

	public static String[] ELEMENT_NAMES={"clientIdentifier", "clientIdentifierType"};
	/**
	 * Defaults pair with ELEMENT_NAMES by index and repeat CLIENT_IDENTIFIER_DEFAULT and
	 * CLIENT_IDENTIFIER_TYPE_DEFAULT.
	 */
	public static Object[] ELEMENT_DEFAULTVALUES={"", new Integer(0)};
	public static Struct createStruct(String clientIdentifier, int clientIdentifierType){
		// The identifier is not checked against the length limits here; the int is boxed so both
		// values fit one Object array.
		Object[] os={clientIdentifier, new Integer(clientIdentifierType)};
		return new StructImpl(ELEMENT_NAMES,os);
	}
}
