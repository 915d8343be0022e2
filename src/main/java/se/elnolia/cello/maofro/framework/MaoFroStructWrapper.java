/*
 * Converts in both directions between a Struct of named values and a StructParameter of typed
 * field parameters, and keeps both forms so either can be fetched. One constructor takes a Struct
 * plus a field order and builds the parameter. The other two take a parameter, optionally with
 * names of fields to treat as booleans, and build the Struct. Integer and Boolean values both
 * become SignedIntParameter, so only the boolean name set turns them back into Booleans.
 */
package se.elnolia.cello.maofro.framework;

import java.util.HashSet;
import java.util.Set;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.ValueOutOfRangeException;

public class MaoFroStructWrapper {
    private String name;
    private String[] orderedMembers = null;
    private StructParameter parameter = null;
    private Struct struct = null;
    /**
     * Names of fields whose SignedIntParameter is read back as a Boolean; this stays null when no
     * names were given.
     */
    private Set booleans = null;

    /**
     * fieldNames sets the order of the built parameters, since Struct values are looked up by
     * name; its length must equal the struct size or construction throws.
     */
    public MaoFroStructWrapper(Struct struct, String structName, String[] fieldNames) throws MoAccessException {
		this.struct = struct;
		this.name = structName;
		this.orderedMembers= fieldNames;
		if (this.struct.size() != this.orderedMembers.length)
			throw new ValueOutOfRangeException("Mismatch in struct " + structName, "MaoFroStructWrapper");
		createParameter();
    }

    public MaoFroStructWrapper(StructParameter parameter) throws MoAccessException {
		this(parameter, null);
	}

	public MaoFroStructWrapper(StructParameter parameter, String[] booleanFields) throws MoAccessException {
		this.parameter = parameter;
		this.name = parameter.getName();
		if (booleanFields != null) {
			booleans = new HashSet();
			for (int i = 0; i < booleanFields.length; i++) {
				booleans.add(booleanFields[i]);
			}
		}
		createStruct();
	}

	private void createParameter() throws MoAccessException {
		this.parameter = new StructParameter(name);
		Object value = null;
		Parameter param = null;
		String fieldName = null;
		// A value that is not an Integer, Boolean or String stops the whole conversion with an
		// exception.
		for (int i = 0; i < struct.size(); i++) {
			fieldName = orderedMembers[i];
			value = struct.getValue(fieldName);
			if (value instanceof Integer) {
				param = new SignedIntParameter(fieldName, ((Integer)value).intValue());
			} else if (value instanceof Boolean) {
				param = new SignedIntParameter(fieldName, ((Boolean)value).booleanValue());
			} else if (value instanceof String) {
				param = new StringParameter(fieldName, (String)value);
			} else throw new ValueOutOfRangeException("Unsupported type for field '" + fieldName + "' : was " + value.getClass().getName(), "MaoFroStructWrapper");
			parameter.add(param);
		}
	}

	private void createStruct() throws MoAccessException {
		int size = parameter.size();
    	String[] names = new String[size];
    	Object[] values = new Object[size];
    	Parameter myParam = null;
    	Object myVal = null;

    	for (int i = 0; i < size; i++) {
    		myParam = parameter.get(i);
    		names[i] = myParam.getName();
    		if (myParam instanceof SignedIntParameter || myParam instanceof StringParameter) {
    			// A name in the boolean set decides the value before the parameter's own type
    			// does; other fields keep a String or a boxed Integer.
    			if (isBooleanField(names[i]))
    				myVal = ((SignedIntParameter)myParam).getBoolean();
    			else if (myParam instanceof StringParameter)
    				myVal = ((StringParameter)myParam).getValue();
    			else myVal = new Integer(((SignedIntParameter)myParam).getValue());
    			values[i] = myVal;
    		}
    		else throw new ValueOutOfRangeException("Unsupported parameter type for field '" + names[i] + "' : was " + myParam.getClass().getName(), "MaoFroStructWrapper");
    	}
    	// Names and values share indices, so the Struct keeps the parameter's field order.
    	this.struct = new StructImpl(names, values);
	}

	/**
	 * Returns false when no boolean field names were supplied.
	 */
	private boolean isBooleanField(String fieldName) {
		boolean result = false;
		if (booleans != null)
			result = booleans.contains(fieldName);
		return result;
	}

	public int size() {
		return struct.size();
	}

    public StructParameter toParameter(){
		return this.parameter;
    }

    public Struct toStruct() {
    	return this.struct;
    }
}
