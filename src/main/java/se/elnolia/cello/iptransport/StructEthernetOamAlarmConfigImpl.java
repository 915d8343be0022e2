/*
 * Converts the EthernetOamAlarmConfig structure, four boolean alarm-trigger flags, between the
 * managed-object Struct form, the flat parameter form and a StructAttribute. toStruct and
 * toStructArray read the flags back from SignedIntParameter children after removing the
 * parent-name prefix. toStructParameter, toArrayParameter and toStructAttribute validate the
 * struct, then emit one entry per name in ELEMENT_NAMES, in that order. A null struct is replaced
 * by a shared default built from ELEMENT_DEFAULTVALUES, and a null flag is sent as false rather
 * than rejected.
 */
package se.elnolia.cello.iptransport;

import java.util.Arrays;
import java.util.List;

import se.elnolia.cello.iptransport.mom.StructEthernetOamAlarmConfig;
import se.elnolia.cello.mao.ConfigurationMismatchException;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.BooleanAttribute;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructAttribute;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.WrongAttributeTypeException;

public class StructEthernetOamAlarmConfigImpl extends StructEthernetOamAlarmConfig {
    
	/**
	 * The shared default struct, built on first use and then handed to every caller that passes a
	 * null struct.
	 */
	private static Struct defaultStruct=null; 
    /**
     * Synchronized so that concurrent first calls build only one default instance, and every later
     * call returns that same instance.
     */
    private synchronized static Struct getDefaultStruct() {
        if(defaultStruct==null) {
            defaultStruct = new StructImpl(ELEMENT_NAMES, ELEMENT_DEFAULTVALUES);
        }
        return defaultStruct;
    }
    
    /**
     * Removes the parent name plus one separator character from each child name; for example
     * "cfg_rdiAlarmTrigger" under parent "cfg" becomes "rdiAlarmTrigger". Each known flag is then
     * read as a boolean from its integer parameter, and any other name keeps a null value.
     */
    public static Struct toStruct (StructParameter structParameter) {
        StructImpl structImpl = null;
        int structLen = structParameter.size();
        int chopLen = structParameter.getName().length() + 1;
        String[] resStructElementNames = new String[structLen];
        Object[] resStructElementValues = new Object[structLen];
        for(int j=0; j<structLen; j++) {
            Parameter elementPara = structParameter.get(j);
            resStructElementNames[j] = elementPara.getName().substring(chopLen);
            if(resStructElementNames[j].equals("rdiAlarmTrigger")) {
                Boolean result = false;
                result = ((SignedIntParameter)elementPara).getBoolean();
                resStructElementValues[j] = result;
            } else if (resStructElementNames[j].equals("remoteAlarmTrigger")) {
                Boolean result = false;
                result = ((SignedIntParameter)elementPara).getBoolean();
                resStructElementValues[j] = result;
            } else if (resStructElementNames[j].equals("errorAlarmTrigger")) {
                Boolean result = false;
                result = ((SignedIntParameter)elementPara).getBoolean();
                resStructElementValues[j] = result;
            } else if (resStructElementNames[j].equals("xConAlarmTrigger")) {
                Boolean result = false;
                result = ((SignedIntParameter)elementPara).getBoolean();
                resStructElementValues[j] = result;
            }
        }
        structImpl = new StructImpl(resStructElementNames, resStructElementValues);
        return structImpl;
    }
    
    /**
     * Converts the entries in order and casts each one to StructParameter, so any other entry type
     * fails the cast.
     */
    public static Struct [] toStructArray(ArrayParameter arrayParameter) {
        Struct[] structs;
        int len = arrayParameter.size();
        structs = new Struct[len];
        for(int i=0; i<len; i++) {
            StructParameter structParameter = (StructParameter)arrayParameter.get(i);
            structs[i] = StructEthernetOamAlarmConfigImpl.toStruct(structParameter);
        }
        return structs;
    }
    
    /**
     * Rejects a struct that has more elements than ELEMENT_NAMES or a name not in that list; a
     * struct with fewer elements still passes here.
     */
    public static void validateStruct(Struct struct, String moName, String attributeName) 
        throws IllegalAttributeValueException, se.elnolia.cello.moframework.NoSuchFieldException {
        
        List<String> attributes = Arrays.asList(ELEMENT_NAMES);
        if(struct.size() > attributes.size()) {
        	throw new IllegalAttributeValueException("No of elements more than the expected", attributeName, moName);
        }
        String[] elementNames = struct.getNames(); 
        for (int i = 0; i < elementNames.length; i++) {
            if(!attributes.contains(elementNames[i])) {
                throw new se.elnolia.cello.moframework.NoSuchFieldException(elementNames[i]);
            }
        }
    }
    
    public static StructParameter toStructParameter(Struct struct, String moName, String attributeName) throws MoAccessException { 
    	StructParameter result = new StructParameter(attributeName);
    	// A null struct stands for the default configuration, so it is swapped for the cached
    	// default before validation.
    	if(struct == null) {
    		struct = getDefaultStruct();
    	}
    	validateStruct(struct, moName, attributeName);
    	
    	Object value = null;  Object defaultValue=null;
    	String[] elementNames= ELEMENT_NAMES ;
    	// This list is empty, so an element missing from the struct lets getValue's
    	// NoSuchFieldException propagate instead of becoming null.
    	String[] nillableAttributes = new String[] {
    	};
    	// Iterates ELEMENT_NAMES rather than the struct's names, so every expected flag is looked
    	// up and the output order is fixed.
    	for (int i = 0; i < elementNames.length; i++) {
    		String elementName = elementNames[i];
    		try {
    			value = struct.getValue(elementName);
    		} catch(se.elnolia.cello.moframework.NoSuchFieldException ex) {
    			if(Arrays.asList(nillableAttributes).contains(elementName))
    				value=null;
    			else
    				throw ex;
    		}
    		
    		if (elementName.equals("rdiAlarmTrigger")) {
    			boolean castedValue = false;
    			// A null flag is sent as false and a non-Boolean raises
    			// WrongAttributeTypeException; a Boolean passes through unchanged. The other three
    			// flags below follow the same rules.
    			if ( value == null) {
    				castedValue = false;
    			}
    			else if(!(value instanceof Boolean)) {
    				throw new WrongAttributeTypeException("rdiAlarmTrigger", moName);
    			}
    			else {
    				castedValue = (Boolean) value;
    			}
    			// The boolean goes out as a SignedIntParameter named
    			// "<attributeName>_rdiAlarmTrigger", which is the form toStruct reads back.
    			result.add(new SignedIntParameter(attributeName + '_' + "rdiAlarmTrigger", castedValue));
    		} else if (elementName.equals("remoteAlarmTrigger")) {
    			boolean castedValue = false;
    			if ( value == null) {
    				castedValue = false;
    			}
    			else if(!(value instanceof Boolean)) {
    				throw new WrongAttributeTypeException("remoteAlarmTrigger", moName);
    			}
    			else {
    				castedValue = (Boolean) value;
    			}
    			result.add(new SignedIntParameter(attributeName + '_' + "remoteAlarmTrigger", castedValue));
    		} else if (elementName.equals("errorAlarmTrigger")) {
    			boolean castedValue = false;
    			if ( value == null) {
    				castedValue = false;
    			}
    			else if(!(value instanceof Boolean)) {
    				throw new WrongAttributeTypeException("errorAlarmTrigger", moName);
    			}
    			else {
    				castedValue = (Boolean) value;
    			}
    			result.add(new SignedIntParameter(attributeName + '_' + "errorAlarmTrigger", castedValue));
    		} else if (elementName.equals("xConAlarmTrigger")) {
    			boolean castedValue = false;
    			if ( value == null) {
    				castedValue = false;
    			}
    			else if(!(value instanceof Boolean)) {
    				throw new WrongAttributeTypeException("xConAlarmTrigger", moName);
    			}
    			else {
    				castedValue = (Boolean) value;
    			}
    			result.add(new SignedIntParameter(attributeName + '_' + "xConAlarmTrigger", castedValue));
    		} 
    	}
    			return result;
    }
    
    public static ArrayParameter toArrayParameter(Struct[] structArr, String moName, String attributeName, int maxArrayCount) throws MoAccessException {
    	ArrayParameter result;
    	// A maxArrayCount of -1 turns the count check off; otherwise, for example, 3 entries
    	// against a limit of 2 fail before anything is converted.
    	if((maxArrayCount != -1) && (structArr.length > maxArrayCount)) {
    		throw new ConfigurationMismatchException(attributeName, moName);
    	}
    	result = new ArrayParameter(attributeName);
    	for (int i=0;i<structArr.length;i++) {
    		// Each entry is converted under attributeName plus "Element". A null entry becomes the
    		// default, and the first invalid entry stops the loop with its exception.
    		result.add(toStructParameter(structArr[i], moName, attributeName + "Element"));
    	}
    	return result;
    }
    
    /**
     * Builds the attribute under the fixed name "EthernetOamAlarmConfig" with the same default and
     * null-as-false rules as toStructParameter. Each flag becomes a BooleanAttribute that shares
     * the attrModifiable setting passed in.
     */
    public static StructAttribute toStructAttribute(Struct struct, boolean attrModifiable, String moName) throws MoAccessException {
    	
    	StructAttribute result = null;
    	result = new StructAttribute("EthernetOamAlarmConfig", attrModifiable);	
    	if(struct == null) {
    		struct = getDefaultStruct();
    	}
    	validateStruct(struct, moName, "EthernetOamAlarmConfig");
    	
    	Object value = null;  Object defaultValue=null;
    	String[] elementNames= ELEMENT_NAMES ;
    	String[] nillableAttributes = new String[] {
    	};
    	for (int i = 0; i < elementNames.length; i++) {
    		String elementName = elementNames[i];
    		try {
    			value = struct.getValue(elementName);
    		} catch(se.elnolia.cello.moframework.NoSuchFieldException ex) {
    			if(Arrays.asList(nillableAttributes).contains(elementName))
    				value=null;
    			else
    				throw ex;
    		}
    		
    		if (elementName.equals("rdiAlarmTrigger")) {
    			boolean castedValue = false;
    			if ( value == null) {
    				castedValue = false;
    			}
    			else if(!(value instanceof Boolean)) {
    				throw new WrongAttributeTypeException("rdiAlarmTrigger", moName);
    			}
    			else {
    				castedValue = (Boolean) value;
    			}
    			// Attribute elements are added under their plain flag names, without the
    			// "<attributeName>_" prefix that the parameter form uses.
    			result.addElement(new BooleanAttribute("rdiAlarmTrigger", attrModifiable ,castedValue ));
    		} else if (elementName.equals("remoteAlarmTrigger")) {
    			boolean castedValue = false;
    			if ( value == null) {
    				castedValue = false;
    			}
    			else if(!(value instanceof Boolean)) {
    				throw new WrongAttributeTypeException("remoteAlarmTrigger", moName);
    			}
    			else {
    				castedValue = (Boolean) value;
    			}
    			result.addElement(new BooleanAttribute("remoteAlarmTrigger", attrModifiable ,castedValue ));
    		} else if (elementName.equals("errorAlarmTrigger")) {
    			boolean castedValue = false;
    			if ( value == null) {
    				castedValue = false;
    			}
    			else if(!(value instanceof Boolean)) {
    				throw new WrongAttributeTypeException("errorAlarmTrigger", moName);
    			}
    			else {
    				castedValue = (Boolean) value;
    			}
    			result.addElement(new BooleanAttribute("errorAlarmTrigger", attrModifiable ,castedValue ));
    		} else if (elementName.equals("xConAlarmTrigger")) {
    			boolean castedValue = false;
    			if ( value == null) {
    				castedValue = false;
    			}
    			else if(!(value instanceof Boolean)) {
    				throw new WrongAttributeTypeException("xConAlarmTrigger", moName);
    			}
    			else {
    				castedValue = (Boolean) value;
    			}
    			result.addElement(new BooleanAttribute("xConAlarmTrigger", attrModifiable ,castedValue ));
    		} 
    	}
    			return result;
    }
    
}
