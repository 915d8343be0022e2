package se.elnolia.cello.maofro.proxy;

import enea.ose.io.SignalOutputStream;

import java.io.IOException;
import java.util.Iterator;

import se.elnolia.cello.maofro.framework.AggregateParameter;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.maofro.framework.ParameterVisitor;
import se.elnolia.cello.maofro.framework.SignedIntArrayParameter;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.maofro.framework.UnsignedIntParameter;
import se.elnolia.cello.support.debug.MessageLog;

/**
 * <code>MaoFroGenericSignalWriter</code> encodes CPG-I signal parameters.
 * The class provides write functionality for a signal's parameters and their values.
 * <p>
 *
 */
public class MaoFroGenericSignalWriter implements ParameterVisitor
{
    private SignalOutputStream sos;
    private TagNameDictionary dictionary;

    // Parameter data types used in the encoding.
    /** Datatype representing no parameter */
    public static final int MAOFRO_NONE = 0x00000000; 
    /** Datatype representing a string */
    public static final int MAOFRO_STRING_TYPE = 0x00000001;
    /** Datatype representing a unsigned integer */
    public static final int MAOFRO_U32_TYPE = 0x00000002;
    /** Datatype representing a signed integer */
    public static final int MAOFRO_S32_TYPE = 0x00000003;
    /** Datatype representing start of a struct */
    public static final int MAOFRO_STRUCT_TYPE = 0x00000004;
    /** Datatype representing end of a struct */
    public static final int MAOFRO_STRUCT_END = 0x00000005;
    /** Datatype representing start of an array */
    public static final int MAOFRO_ARRAY_TYPE = 0x00000006;
    /** Datatype representing end of an array */
    public static final int MAOFRO_ARRAY_END = 0x00000007;
    /** Datatype representing array of signed integers */
    public static final int MAOFRO_S32ARRAY_TYPE = 0x00000008;

    /** Status value used by CPG-I */
    public static final int MAOFRO_STATUS_OK = 0x00000000;

    /**
     * Constructs the MaoFroGenericSignalWriter object with an output stream and a dictionary
     * as arguments.
     * 
     * @param sos the signal stream used to write the parameter(s) to
     * @param dictionary the dictionary used to determine the parameter tag
     * for a given name of a name/value pair (same as parameter).
     */
    public MaoFroGenericSignalWriter(SignalOutputStream sos, TagNameDictionary dictionary)
    {
        this.sos = sos;
        this.dictionary = dictionary;
    }

    /**
     * Visits a string parameter and writes its header followed by the encoded string value
     * (see <code>encodeValue</code>) to the output stream. The header's value field holds the
     * length of the encoded string.
     * <p>
     * The tag of the parameter is looked up using the dictionary.
     * 
     * @param parameter the given String parameter to write to an output stream
     * @throws IOException if there is an error in writing the String parameter to the output stream
     * @throws TagNameDictionaryException if the tag cannot be found in the dictionary
     */
    public void visitStringParameter(StringParameter parameter)
        throws IOException, TagNameDictionaryException
    {
        int[] ints =
            encodeValue(parameter);
        writeHeader(parameter, MAOFRO_STRING_TYPE, ints.length);
        sos.writeU8Array(ints);
    }

    /**
     * Creates an array holding the characters of the string value, padded with zeros to the next
     * multiple of 4, so that at least one terminating zero follows the characters.
     */
    public static int[] encodeValue(StringParameter parameter)
    {
        int[] ret = new int[parameter.length() + 4 - (parameter.length() % 4)];
        String s = parameter.getValue();
        for(int i=0; i<s.length(); i++)
        {
            ret[i] = s.charAt(i);
        }
        return ret;
    }

    /**
     * Visits a signed integer parameter and writes its header, with the value in the
     * header's value field, to the output stream.
     * <p>
     * The tag of the parameter is looked up using the dictionary.
     * 
     * @param parameter the given signed integer parameter to write to an output stream
     * @throws IOException if there is an error in writing the signed integer parameter to the output stream
     * @throws TagNameDictionaryException if the tag cannot be found in the dictionary
     */ 
    public void visitSignedIntParameter(SignedIntParameter parameter)
        throws IOException, TagNameDictionaryException
    {
        writeHeader(parameter, MAOFRO_S32_TYPE, parameter.getValue());
    }

    /**
     * Visits an unsigned integer parameter and writes its header, with the value in the
     * header's value field, to the output stream.
     * <p>
     * The tag of the parameter is looked up using the dictionary.
     * 
     * @param parameter the given unsigned integer parameter to write to an output stream
     * @throws IOException if there is an error in writing the unsigned integer parameter to the output stream
     * @throws TagNameDictionaryException if the tag cannot be found in the dictionary
     */
    public void visitUnsignedIntParameter(UnsignedIntParameter parameter)
        throws IOException, TagNameDictionaryException
    {
        writeHeader(parameter, MAOFRO_U32_TYPE, parameter.getValue());
    }

    /**
     * Writes the header information of a parameter to the output stream: the tag (U32),
     * the type (U16), the status (U16) and the value (U32).
     *
     * 
     * @param parameter the parameter the header is to be written for
     * @param type the parameter type
     * @param entryCount the value of an integer parameter, or the number of entries the parameter
     * holds, e.g. number of children in the case of an aggregate parameter
     * @throws IOException if an IO error occurs
     * @throws TagNameDictionaryException if the tag cannot be found in the dictionary
     */
    public void writeHeader(Parameter parameter, int type, long entryCount)
        throws IOException, TagNameDictionaryException
    {
        int tag = lookupTag(parameter.getName());
        
        MessageLog.trace(2, this.getClass(),
    		"write parameter: " + parameter.toString() + ", tag= " +
    		tag + ", type= " + type + ", value= " + entryCount);
        sos.writeU32(tag);
        sos.writeU16(type);
        sos.writeU16(MAOFRO_STATUS_OK);
        sos.writeU32(entryCount);
    }

    /**
     * Visits an array parameter and writes it to the output stream as a start header,
     * each of its children, and an end header.
     * 
     * @param parameter the given array parameter to write to an output stream
     * @throws Exception if the parameter or one of its children cannot be written
     */
    public void visitArrayParameter(ArrayParameter parameter)
        throws Exception
    {
        handleAggregateParameter(parameter, MAOFRO_ARRAY_TYPE, MAOFRO_ARRAY_END);
    }
    
    /**
     * Visits a struct parameter and writes it to the output stream as a start header,
     * each of its children, and an end header.
     * 
     * @param parameter the given struct parameter to write to an output stream
     * @throws Exception if the parameter or one of its children cannot be written
     */
    public void visitStructParameter(StructParameter parameter)
        throws Exception
    {
        handleAggregateParameter(parameter, MAOFRO_STRUCT_TYPE, MAOFRO_STRUCT_END);
    }
    
    /**
     * Visits an array of 32 bit signed integers parameter and writes its header, with the number
     * of elements in the header's value field, followed by the elements to the output stream.
     * <p>
     * The tag of the parameter is looked up using the dictionary.
     * 
     * @param parameter the given array of signed integers parameter to write to an output stream
     * @throws Exception if the parameter cannot be written
     */
    public void visitSignedIntArrayParameter(SignedIntArrayParameter parameter)
        throws Exception
    {
        writeHeader(parameter, MAOFRO_S32ARRAY_TYPE, parameter.getValue().length);
        sos.writeS32Array(parameter.getValue());
    }
    
    /**
     * Handles the aggregate parameters, i.e. <code>StructParameter</code> and <code>ArrayParameters</code>.
     * <p> 
     * Writes a start header, then each child by passing this visitor to the child's accept method,
     * and finally an end header. Both headers carry the number of direct children.
     *
     * 
     * @param parameter the aggregate parameter that is to be saved
     * @param startType the delimiter value used to mark beginning of the parameter
     * @param endType the delimiter value used to mark end of the parameter
     * @throws Exception thrown if one of the children of this parameter cannot be recursively handled
     */
    private void handleAggregateParameter(AggregateParameter parameter, int startType, int endType)
        throws Exception
    {
        writeHeader(parameter, startType, parameter.size());
        for(Iterator i=parameter.iterator(); i.hasNext(); )
        {
            Parameter p = (Parameter)i.next();
            p.accept(this);
        }
        writeHeader(parameter, endType, parameter.size());
    }

    /**
     * Gets the maofro tag given the name
     */
    private int lookupTag(String name)
        throws TagNameDictionaryException
    {
            return dictionary.lookupTag(name);
    }
}
