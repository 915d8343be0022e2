package se.elnolia.cello.maofro.proxy;

import enea.ose.io.SignalInputStream;

import java.io.IOException;

import se.elnolia.cello.maofro.framework.AggregateParameter;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.IllegalParameterValueException;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.maofro.framework.SignedIntArrayParameter;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.maofro.framework.UnsignedIntParameter;
import se.elnolia.cello.support.debug.MessageLog;

/**
 * <code>MaoFroGenericSignalReader</code> decodes CPG-I signal parameters.
 * The class provides read functionality for a signal's parameters and their values.
 * <p>
 *
 */
public class MaoFroGenericSignalReader
{
    private TagNameDictionary dictionary;

    /**
     * Constructs a MaoFroGenericSignalReader object with the name dictionary passed in as an argument.
     * 
     * @param dictionary A tag name dictionary object where the name of a parameter can be found
     * given its tag.
     */
    public MaoFroGenericSignalReader(TagNameDictionary dictionary)
    {
        this.dictionary = dictionary;
    }

    /**
     * Reads a single parameter from a stream. The method converts a stream representation of the
     * parameter to a Java object <code>Parameter</code>.
     * 
     * @param is a represention of the stream from which the parameter is read.
     * @return the resulting parameter object
     * @throws IOException if there is failure to read from the stream
     * @throws IllegalParameterValueException if the parameter value has an invalid value
     * @throws TagNameDictionaryException if the parameter's tag cannot be found in the internal dictionary
     */
    public Parameter readParameter(SignalInputStream is) throws IOException,
        IllegalParameterValueException, TagNameDictionaryException
    {
        int tag = (int)is.readU32();
        int type = is.readU16();
        is.readU16(); // status
        long length = is.readU32();
        String name = dictionary.lookupName(tag);
        
        MessageLog.trace(2, this.getClass(), "readParameter(). tag:" + tag + ", type:" + type
        	+ ", value:" + length + ", name:" + name);
        
        Parameter parameter = null;
        switch (type)
        {
            case MaoFroGenericSignalWriter.MAOFRO_STRING_TYPE:
                checkLength(is, length, 1);
                String s = MaoFroGenericSignalReader.decode(is.readU8Array((int)length));
                parameter = new StringParameter(name, s);
                break;
            case MaoFroGenericSignalWriter.MAOFRO_U32_TYPE:
                parameter = new UnsignedIntParameter(name, length);
                break;
            case MaoFroGenericSignalWriter.MAOFRO_S32_TYPE:
                parameter = new SignedIntParameter(name, (int)length);
                break;
            case MaoFroGenericSignalWriter.MAOFRO_S32ARRAY_TYPE:
                checkLength(is, length, ParameterSizeCounter.S32_SIZE);
                int[] value = is.readS32Array((int)length);
                parameter = new SignedIntArrayParameter(name, value);
                break;
            case MaoFroGenericSignalWriter.MAOFRO_STRUCT_TYPE:
                StructParameter structParam = new StructParameter(name); 
                checkLength(is, length + 1, ParameterSizeCounter.ATTRIBUTE_STRUCT_SIZE);
                readParameters(is, (int)length, structParam);
                parameter = structParam;
                break;
            case MaoFroGenericSignalWriter.MAOFRO_STRUCT_END:
                throw new IllegalParameterValueException("Unexpected end of struct!");
            case MaoFroGenericSignalWriter.MAOFRO_ARRAY_TYPE:
                ArrayParameter arrayParam = new ArrayParameter(name);
                checkLength(is, length + 1, ParameterSizeCounter.ATTRIBUTE_STRUCT_SIZE);
                readParameters(is, (int)length, arrayParam);
                parameter = arrayParam;
                break;
            case MaoFroGenericSignalWriter.MAOFRO_ARRAY_END:
                throw new IllegalParameterValueException("Unexpected end of array!");
            default:
                throw new IllegalParameterValueException("Unknown attribute type: " + type);
        }
        MessageLog.trace(2, this.getClass(), "final parameter:" + parameter);
        return parameter;
    }
    
    /**
     * Populates an aggregate parameter with n parameter(s), where n is defined by the <code>count</code>
     * argument, and then skips the end tag. The method reverses the encoding done by
     * MaoFroGenericSignalWriter for struct and array parameters.
     * 
     * @param is a representation of the stream from which parameter(s) is read
     * @param count the number of parameter(s) to populate the given parameter with
     * @param parameter the parameter which is to be populated with n parameter(s)
     * @throws IOException if there is an I/O error with the input stream
     * @throws IllegalParameterValueException if the parameter value has an illegal format
     * @throws TagNameDictionaryException if the tag cannot be found in the dictionary
     */
    private void readParameters(SignalInputStream is, int count, AggregateParameter parameter)
        throws IOException, IllegalParameterValueException, TagNameDictionaryException
    {
        for (int i = 0; i < count; ++i)
        {
            Parameter p = readParameter(is);
            parameter.add(p);
        }

        skipEndTag(is);
    }
    
    /**
     * Checks that the stream still holds at least <code>count</code> units of <code>unitSize</code> bytes.
     */
    private static void checkLength(SignalInputStream is, long count, int unitSize)
        throws IOException, IllegalParameterValueException
    {
        if (count < 0 || count * unitSize > is.available())
        {
            throw new IllegalParameterValueException("Parameter length " + count
                + " exceeds the remaining signal data");
        }
    }

    /**
     * Converts the given values to characters up to the first zero and trims the result.
     */
    public static String decode(int[] bytes)
    {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < bytes.length; i++)
        {
            if (bytes[i] == 0x0)
            {
                break;
            }
            result.append((char) bytes[i]);
        }
        return result.toString().trim();
    }
    
    /**
     * Skips a parameter header (tag, type, status and value) in the stream.
     */
    public static void skipEndTag(SignalInputStream is)
    	throws IOException
    {
    	is.readU32();
        is.readU16();
        is.readU16();
        is.readU32();
    }

}
