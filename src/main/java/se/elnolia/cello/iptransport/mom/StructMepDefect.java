package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructMepDefect{
		/**
	 * structElem: rdiCcmDefect
	 * multiValued: false
	 * type: boolean
	 */	
	public static final String RDI_CCM_DEFECT="rdiCcmDefect";
	
	/**
	 * structElem: remoteCcmDefect
	 * multiValued: false
	 * type: boolean
	 */	
	public static final String REMOTE_CCM_DEFECT="remoteCcmDefect";
	
	/**
	 * structElem: errorCcmDefect
	 * multiValued: false
	 * type: boolean
	 */	
	public static final String ERROR_CCM_DEFECT="errorCcmDefect";
	
	/**
	 * structElem: xConCcmDefect
	 * multiValued: false
	 * type: boolean
	 */	
	public static final String X_CON_CCM_DEFECT="xConCcmDefect";
	/**
	 * struct type name: MepDefect
	 */
	public static final String TYPE_NAME="MepDefect";

	public static String[] ELEMENT_NAMES={"rdiCcmDefect", "remoteCcmDefect", "errorCcmDefect", "xConCcmDefect"};
	public static Struct createStruct(boolean rdiCcmDefect, boolean remoteCcmDefect, boolean errorCcmDefect, boolean xConCcmDefect){
		Object[] os={rdiCcmDefect, remoteCcmDefect, errorCcmDefect, xConCcmDefect};
		return new StructImpl(ELEMENT_NAMES,os);
	}
}
