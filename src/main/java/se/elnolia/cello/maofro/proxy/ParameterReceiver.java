package se.elnolia.cello.maofro.proxy;

import enea.ose.io.SignalInputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import se.elnolia.cello.maofro.framework.IllegalParameterValueException;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.support.debug.MessageLog;

/**
 * <code>ParameterReceiver</code> is used to read parameters from a signal stream. Typically
 * this object is instantiated by some kind of response signal, such as a request confirm message.
 * <p>
 *
 */
public class ParameterReceiver
{
    private byte[] bytes = null;
    
    /**
     * Copies the remaining bytes of the stream into the internal buffer.
     */
    public void receiveParameters(SignalInputStream is)
        throws IOException, MaoFroGenericException
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        while (is.available() > 0)
        {
            baos.write(is.read());
        }
        this.bytes = baos.toByteArray();
    }
    
    /**
     * Decodes all the parameters contained in the internal buffer. Takes the provided dictionary
     * as an argument to decode parameter tags.
     * 
     * @param dictionary the dictionary used to decode parameter tags.
     * @return a map of all parameters where their name is used as key in the map
     * @throws TagNameDictionaryException thrown if there is no mapping for a given tag found in the
     * provided tag name dictionary
     * @throws IllegalParameterValueException if a parameter in the buffer has an illegal format
     */
    public Map decodeParameters(TagNameDictionary dictionary)
        throws TagNameDictionaryException, IllegalParameterValueException
    {
        Map result = new HashMap();
        try
        {
            SignalInputStream stream = new SignalInputStream(
                new ByteArrayInputStream(this.bytes));
            MaoFroGenericSignalReader reader = new MaoFroGenericSignalReader(dictionary);
            ParameterSizeCounter counter = new ParameterSizeCounter();
            long size = stream.readU32();
            long sizeCount = 0;
            while (sizeCount < size)
            {
                Parameter param = reader.readParameter(stream);
                result.put(param.getName(), param);
                counter.reset();
                param.accept(counter);
                sizeCount += counter.getStructCount();
            }
        } catch (TagNameDictionaryException e)
        {
            throw e;
        } catch (IllegalParameterValueException e)
        {
            MessageLog.traceError(this.getClass(), "Unable to read parameter from signal stream", e);
            throw e;
        } catch (Exception e)
        {
            MessageLog.traceError(this.getClass(), "Unable to read parameters from internal buffer", e);
        }
        
        return result;
    }
}
