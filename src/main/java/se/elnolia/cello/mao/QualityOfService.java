/*
 * Fixed set of four quality-of-service classes numbered 1 to 4, each a shared constant that
 * callers look up by its number.
 */
package se.elnolia.cello.mao;

public class QualityOfService {
	public static final QualityOfService CLASS1 =new QualityOfService(1);
	public static final QualityOfService CLASS2 =new QualityOfService(2);
	public static final QualityOfService CLASS3 =new QualityOfService(3);
	public static final QualityOfService CLASS4 =new QualityOfService(4);
	
	/**
	 * Compares against each constant in turn; any other number, such as 0 or 5, yields null.
	 */
	public static QualityOfService getQualityOfService(int value) {
		QualityOfService service = null;
		if ( value == CLASS1.getValue())
			service = CLASS1;
		else if ( value == CLASS2.getValue())
			service = CLASS2;
		else if (value == CLASS3.getValue())
			service = CLASS3;
		else if (value == CLASS4.getValue())
			service= CLASS4;
		return service;		
	}
	
	public int getValue()
	{
		return value;		
	}
	
	int value;
	/**
	 * Private, so the four constants are the only instances this class creates.
	 */
	private QualityOfService (int aValue) { 
	    value= aValue;
	}
	
}
