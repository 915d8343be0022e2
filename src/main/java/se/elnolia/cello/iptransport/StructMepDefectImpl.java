/*
 * Converts the MepDefect structure, four boolean defect flags, between the managed-object Struct
 * form, the flat parameter form and a StructAttribute. toStruct and toStructArray read the flags
 * back from SignedIntParameter children after removing the parent-name prefix. toStructParameter,
 * toArrayParameter and toStructAttribute validate the struct, then emit one entry per name in
 * ELEMENT_NAMES, in that order. There is no default struct, and a null flag is rejected as a
 * missing member rather than treated as false.
 */
package se.elnolia.cello.iptransport;

import java.util.Arrays;
import java.util.List;

import se.elnolia.cello.iptransport.mom.StructMepDefect;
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
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;

public class StructMepDefectImpl extends StructMepDefect {
    
    /**
     * Removes the parent name plus one separator character from each child name; for example
     * parent "defect" turns "defect_xConCcmDefect" into "xConCcmDefect". Each known flag is then
     * read as a boolean, and any other name keeps a null value.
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
            if(resStructElementNames[j].equals("rdiCcmDefect")) {
                Boolean result = false;
                result = ((SignedIntParameter)elementPara).getBoolean();
                resStructElementValues[j] = result;
            } else if (resStructElementNames[j].equals("remoteCcmDefect")) {
                Boolean result = false;
                result = ((SignedIntParameter)elementPara).getBoolean();
                resStructElementValues[j] = result;
            } else if (resStructElementNames[j].equals("errorCcmDefect")) {
                Boolean result = false;
                result = ((SignedIntParameter)elementPara).getBoolean();
                resStructElementValues[j] = result;
            } else if (resStructElementNames[j].equals("xConCcmDefect")) {
                Boolean result = false;
                result = ((SignedIntParameter)elementPara).getBoolean();
                resStructElementValues[j] = result;
            }
        }
        structImpl = new StructImpl(resStructElementNames, resStructElementValues);
        return structImpl;
    }
    
    /**
     * Converts the entries in order and casts each one to StructParameter, so the array must hold
     * only struct parameters.
     */
    public static Struct [] toStructArray(ArrayParameter arrayParameter) {
        Struct[] structs;
        int len = arrayParameter.size();
        structs = new Struct[len];
        for(int i=0; i<len; i++) {
            StructParameter structParameter = (StructParameter)arrayParameter.get(i);
            structs[i] = StructMepDefectImpl.toStruct(structParameter);
        }
        return structs;
    }
    
    /**
     * Allows at most as many elements as ELEMENT_NAMES, each named in that list; a struct with
     * fewer elements passes here and fails later when toStructParameter looks up the absent
     * element.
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
    
    /**
     * The struct must not be null, because validateStruct calls its size directly and there is no
     * default to fall back on.
     */
    public static StructParameter toStructParameter(Struct struct, String moName, String attributeName) throws MoAccessException { 
		StructParameter result = new StructParameter(attributeName);
		validateStruct(struct, moName, attributeName);
		
		Object value = null;  Object defaultValue=null;
		String[] elementNames= ELEMENT_NAMES ;
		// This list is empty, so a NoSuchFieldException for any absent element is rethrown.
		String[] nillableAttributes = new String[] {
		};
		// Iterates ELEMENT_NAMES, so the parameters come out in that fixed order whatever the
		// struct's element order.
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
			
			if (elementName.equals("rdiCcmDefect")) {
				boolean castedValue = false;
				// A null flag fails as a missing member, a non-Boolean fails as a wrong type, and
				// a Boolean passes through. The other three flags below follow the same rules.
				if ( value == null) {
		    		throw new ValueOutOfRangeException("Missing member " + elementName +" in Struct MepDefect", moName);
		    	}
		    	else if(!(value instanceof Boolean)) {
					throw new WrongAttributeTypeException("rdiCcmDefect", moName);
				}
		    	else {
		    		castedValue = (Boolean) value;
	    		}
				// Sent as a SignedIntParameter named "<attributeName>_rdiCcmDefect", the name that
				// toStruct later strips back to "rdiCcmDefect".
				result.add(new SignedIntParameter(attributeName + '_' + "rdiCcmDefect", castedValue));
			} else if (elementName.equals("remoteCcmDefect")) {
				boolean castedValue = false;
				if ( value == null) {
		    		throw new ValueOutOfRangeException("Missing member " + elementName +" in Struct MepDefect", moName);
		    	}
		    	else if(!(value instanceof Boolean)) {
					throw new WrongAttributeTypeException("remoteCcmDefect", moName);
				}
		    	else {
		    		castedValue = (Boolean) value;
	    		}
				result.add(new SignedIntParameter(attributeName + '_' + "remoteCcmDefect", castedValue));
			} else if (elementName.equals("errorCcmDefect")) {
				boolean castedValue = false;
				if ( value == null) {
		    		throw new ValueOutOfRangeException("Missing member " + elementName +" in Struct MepDefect", moName);
		    	}
		    	else if(!(value instanceof Boolean)) {
					throw new WrongAttributeTypeException("errorCcmDefect", moName);
				}
		    	else {
		    		castedValue = (Boolean) value;
	    		}
				result.add(new SignedIntParameter(attributeName + '_' + "errorCcmDefect", castedValue));
			} else if (elementName.equals("xConCcmDefect")) {
				boolean castedValue = false;
				if ( value == null) {
		    		throw new ValueOutOfRangeException("Missing member " + elementName +" in Struct MepDefect", moName);
		    	}
		    	else if(!(value instanceof Boolean)) {
					throw new WrongAttributeTypeException("xConCcmDefect", moName);
				}
		    	else {
		    		castedValue = (Boolean) value;
	    		}
				result.add(new SignedIntParameter(attributeName + '_' + "xConCcmDefect", castedValue));
			} 
		}
				return result;
	}
    
    public static ArrayParameter toArrayParameter(Struct[] structArr, String moName, String attributeName, int maxArrayCount) throws MoAccessException {
		ArrayParameter result;
		// A maxArrayCount of -1 means unlimited; otherwise, for example, 4 entries against a limit
		// of 3 fail before any entry is converted.
		if((maxArrayCount != -1) && (structArr.length > maxArrayCount)) {
			throw new ConfigurationMismatchException(attributeName, moName);
		}
		result = new ArrayParameter(attributeName);
		for (int i=0;i<structArr.length;i++) {
			// Each entry is converted under attributeName plus "Element", and the first invalid
			// entry stops the loop with its exception.
			result.add(toStructParameter(structArr[i], moName, attributeName + "Element"));
		}
		return result;
	}
    
    /**
     * Builds a StructAttribute named "MepDefect" with the same validation and null handling as
     * toStructParameter. Every BooleanAttribute element carries the attrModifiable value passed
     * in.
     */
    public static StructAttribute toStructAttribute(Struct struct, boolean attrModifiable, String moName) throws MoAccessException {
		
		StructAttribute result = null;
		result = new StructAttribute("MepDefect", attrModifiable);	
		validateStruct(struct, moName, "MepDefect");
		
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
			
			if (elementName.equals("rdiCcmDefect")) {
				boolean castedValue = false;
				if ( value == null) {
		    		throw new ValueOutOfRangeException("Missing member " + elementName +" in Struct MepDefect", moName);
		    	}
		    	else if(!(value instanceof Boolean)) {
					throw new WrongAttributeTypeException("rdiCcmDefect", moName);
				}
		    	else {
		    		castedValue = (Boolean) value;
	    		}
				// Attribute elements use the plain flag name, without the "<attributeName>_"
				// prefix used for parameters.
				result.addElement(new BooleanAttribute("rdiCcmDefect", attrModifiable ,castedValue ));
			} else if (elementName.equals("remoteCcmDefect")) {
				boolean castedValue = false;
				if ( value == null) {
		    		throw new ValueOutOfRangeException("Missing member " + elementName +" in Struct MepDefect", moName);
		    	}
		    	else if(!(value instanceof Boolean)) {
					throw new WrongAttributeTypeException("remoteCcmDefect", moName);
				}
		    	else {
		    		castedValue = (Boolean) value;
	    		}
				result.addElement(new BooleanAttribute("remoteCcmDefect", attrModifiable ,castedValue ));
			} else if (elementName.equals("errorCcmDefect")) {
				boolean castedValue = false;
				if ( value == null) {
		    		throw new ValueOutOfRangeException("Missing member " + elementName +" in Struct MepDefect", moName);
		    	}
		    	else if(!(value instanceof Boolean)) {
					throw new WrongAttributeTypeException("errorCcmDefect", moName);
				}
		    	else {
		    		castedValue = (Boolean) value;
	    		}
				result.addElement(new BooleanAttribute("errorCcmDefect", attrModifiable ,castedValue ));
			} else if (elementName.equals("xConCcmDefect")) {
				boolean castedValue = false;
				if ( value == null) {
		    		throw new ValueOutOfRangeException("Missing member " + elementName +" in Struct MepDefect", moName);
		    	}
		    	else if(!(value instanceof Boolean)) {
					throw new WrongAttributeTypeException("xConCcmDefect", moName);
				}
		    	else {
		    		castedValue = (Boolean) value;
	    		}
				result.addElement(new BooleanAttribute("xConCcmDefect", attrModifiable ,castedValue ));
			} 
		}
				return result;
	}
    
}
