package se.elnolia.cello.maofro.framework;

import java.util.Map;

/**
 * Encapsulates result of getting PM attributes.
 *
 */
public class PmData {
	public static final int PM_NOT_AVAILABLE = 100;
    private int resultCode;
    private Map parameters;

    /**
     * Constructs object.
     *
     * @param resultCode return code from get request
     * @param parameters mapping of name to Parameter
     */
    public PmData(int resultCode, Map parameters){
		this.resultCode = resultCode;
		this.parameters = parameters;
    }

    /**
     * Convenient method for reading integer pm counter values.
     *
     * @return The parameter as integer, or -1 if PM data is not available.
     */
    public int getValue(String pmCounterName) {
    	if (resultCode == PM_NOT_AVAILABLE)
    		return -1;
    	return ((SignedIntParameter)get(pmCounterName)).getValue();
    }

    public Parameter get(String pmCounterName){
		return (Parameter)parameters.get(pmCounterName);
    }
}
