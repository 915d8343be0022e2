/*
 * Converts the DscpPbit structure, a pair of dscp and pbit integers, between the managed-object
 * Struct form and the flat parameter form. toStruct and toStructArray read parameters back by
 * removing the "<parent name>_" prefix from each child name. validateStruct, toStructParameter and
 * toArrayParameter go the other way: they check element names, types and ranges, then emit
 * SignedIntParameter entries named "<attributeName>_<element>". toArrayParameter also requires
 * dscp values to be unique across the array.
 */
package se.elnolia.cello.iptransport;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import se.elnolia.cello.mao.ConfigurationMismatchException;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.mom.commondefinitions.StructDscpPbit;

public class StructDscpPbitImpl extends StructDscpPbit {
    
    /**
     * The child names carry the parent name plus one separator character as a prefix, and chopLen
     * removes it; a parent "mapElement" gives chopLen 11, so "mapElement_dscp" becomes "dscp". A
     * child with any other name keeps its name and gets a null value.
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
            if(resStructElementNames[j].equals("dscp")) {
                Integer result = 0;
                result = ((SignedIntParameter)elementPara).getValue();
                resStructElementValues[j] = result;
            } else if (resStructElementNames[j].equals("pbit")) {
                Integer result = 0;
                result = ((SignedIntParameter)elementPara).getValue();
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
            structs[i] = StructDscpPbitImpl.toStruct(structParameter);
        }
        return structs;
    }
    
    /**
     * A struct passes if it has no more elements than ELEMENT_NAMES and every name is in that
     * list; a struct with fewer elements still passes here.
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
     * Walks ELEMENT_NAMES rather than the struct's own names, so the output always follows that
     * fixed order.
     */
    public static StructParameter toStructParameter(Struct struct, String moName, String attributeName) throws MoAccessException { 
		StructParameter result = new StructParameter(attributeName);
		validateStruct(struct, moName, attributeName);
		
		Object value = null;  Object defaultValue=null;
		String[] elementNames= ELEMENT_NAMES ;
		// This list is empty, so a NoSuchFieldException from getValue is always rethrown for an
		// absent element.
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
			
			if (elementName.equals("dscp")) {
				int castedValue = 0;
				// A null dscp fails as a missing member and a non-Integer fails as a wrong type;
				// an Integer is checked against the range 0..63 before it is added.
				if ( value == null) {
		    		throw new ValueOutOfRangeException("Missing member " + elementName +" in Struct DscpPbit", moName);
		    	}
		    	else if(!(value instanceof Integer)) {
					throw new WrongAttributeTypeException("dscp", moName);
				}
		    	else {
		    		castedValue = (Integer) value;
						MoAttributeValidator.checkIntegerAttribute("dscp", castedValue, 0, 63, moName);
	    		}
				result.add(new SignedIntParameter(attributeName + '_' + "dscp", castedValue));
			} else if (elementName.equals("pbit")) {
				int castedValue = 0;
				// pbit follows the same rules as dscp, with the range 0..7.
				if ( value == null) {
		    		throw new ValueOutOfRangeException("Missing member " + elementName +" in Struct DscpPbit", moName);
		    	}
		    	else if(!(value instanceof Integer)) {
					throw new WrongAttributeTypeException("pbit", moName);
				}
		    	else {
		    		castedValue = (Integer) value;
						MoAttributeValidator.checkIntegerAttribute("pbit", castedValue, 0, 7, moName);
	    		}
				result.add(new SignedIntParameter(attributeName + '_' + "pbit", castedValue));
			} 
		}
				return result;
	}
    
    public static ArrayParameter toArrayParameter(Struct[] structArr, String moName, String attributeName, int maxArrayCount) throws MoAccessException {
		ArrayParameter result;
		// A maxArrayCount of -1 means there is no limit; otherwise, for example, 5 entries against
		// a limit of 4 fail before any entry is converted.
		if((maxArrayCount != -1) && (structArr.length > maxArrayCount)) {
			throw new ConfigurationMismatchException(attributeName, moName);
		}
		result = new ArrayParameter(attributeName);
		for (int i=0;i<structArr.length;i++) {
			result.add(toStructParameter(structArr[i], moName, attributeName + "Element"));
		}
		// dscp values must be unique within the array
		int size = structArr.length;
    	Integer[] ids = new Integer[size];
    	for(int i = 0; i < size; i++) {
    		Struct struct = structArr[i];
    		// This runs only after every entry has been converted, so type and range errors come
    		// first and each dscp is already a valid Integer.
    		ids[i] = (Integer)struct.getValue("dscp");
    	}
    	List<Integer> idList = Arrays.asList(ids);
    	Set<Integer> mySet = new HashSet<Integer>(idList);
    	// The set drops repeats, so dscp values 10, 20, 10 give a set of size 2 against 3 entries
    	// and the array is rejected; an empty array passes.
    	if (mySet.size() < ids.length) {
    		throw new ValueOutOfRangeException(attributeName, moName);
    	}
    	return result;
	}
}
