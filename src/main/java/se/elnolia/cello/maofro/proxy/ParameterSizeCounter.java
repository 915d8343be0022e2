package se.elnolia.cello.maofro.proxy;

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

/**
 * <code>ParameterSizeCounter</code> is a parameter visitor class that counts the number of parameter
 * headers and bytes within a tree of parameters. The header count is written as the first 4 bytes of
 * the parameter data of a signal.
 * <p>
 *
 */
public class ParameterSizeCounter implements ParameterVisitor
{
    private int byteCount = 0;
    private int structCount = 0;

    // Values used to compute the size of a parameter
    /** Size value for parameter header */
    public static final int ATTRIBUTE_STRUCT_SIZE = 12;
    /** Size value for 32 bit signed integers */
    public static final int S32_SIZE = 4;

    /**
     * Gets the number of parameter headers counted so far.
     *
     * 
     * @return the number of parameter headers
     */
    public int size()
    {
        return structCount;
    }
    
    public int getByteCount()
    {
        return byteCount;
    }
    
    public int getStructCount()
    {
        return structCount;
    }
    
    public void reset()
    {
        byteCount = 0;
        structCount = 0;
    }

    /**
     * Visits a string parameter and counts the internal number of bytes used to represent the string
     * (see MaoFroGenericSignalWriter.encodeValue(...) for details). 
     * <p>
     * Each parameter is represented by a 12 byte header, followed here by the padded string
     * including null termination.
     * 
     * @param parameter the parameter to get the size in bytes for its set of characters
     */
    public void visitStringParameter(StringParameter parameter)
    {
        int length = parameter.length();
        byteCount += ATTRIBUTE_STRUCT_SIZE + (length + S32_SIZE) - (length % S32_SIZE);
        structCount++;
    }

    /**
     * Visits a signed integer parameter and counts it as one header.
     * 
     * @param parameter the parameter to count
     */
    public void visitSignedIntParameter(SignedIntParameter parameter)
    {
        byteCount += ATTRIBUTE_STRUCT_SIZE;
        structCount++;
    }

    /**
     * Visits an unsigned integer parameter and counts it as one header.
     * 
     * @param parameter the parameter to count
     */
    public void visitUnsignedIntParameter(UnsignedIntParameter parameter)
    {
        byteCount += ATTRIBUTE_STRUCT_SIZE;
        structCount++;
    }

    /**
     * Visits an array parameter and counts it as its entries plus one start and one end header.
     * 
     * @param parameter the parameter you want to count the size of
     */
    public void visitArrayParameter(ArrayParameter parameter)
        throws Exception
    {
        handleAggregateParameter(parameter);
    }
  
    /**
     * Visits a struct parameter and counts it as its entries plus one start and one end header.
     * 
     * @param parameter the parameter you want to count the size of
     */
    public void visitStructParameter(StructParameter parameter)
        throws Exception
    {
        handleAggregateParameter(parameter);
    }
  
    /**
     * Visits an array of signed integers and counts it as one parameter + header + 32 bit integers in array.
     * 
     * @param parameter the parameter you want to count the size of
     */
    public void visitSignedIntArrayParameter(SignedIntArrayParameter parameter)
        throws Exception
    {
        byteCount += ATTRIBUTE_STRUCT_SIZE + parameter.getValue().length * S32_SIZE;
        structCount++;
    }

    /**
     * Handles the aggregate parameters, i.e. <code>StructParameter</code> and <code>ArrayParameters</code>.
     * Counts the start and end headers and then recursively visits each child of the aggregate parameter.
     * 
     * @param parameter the parameter you want to count the size of
     */
    private void handleAggregateParameter(AggregateParameter parameter)
        throws Exception
    {
        byteCount += 2 * ATTRIBUTE_STRUCT_SIZE;
        structCount += 2;
        for (Iterator i = parameter.iterator(); i.hasNext();)
        {
            Parameter p = (Parameter)i.next();
            p.accept(this);
        }
    }
}
