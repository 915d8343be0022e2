package se.elnolia.cello.maofro.proxy;

import enea.ose.io.SignalOutputStream;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import se.elnolia.cello.maofro.framework.Parameter;

/**
 * <code>ParameterSender</code> writes a set of parameters to a signal stream. This class is typically
 * instantiated by a <code>MaoFroGenericReq</code> object.
 * <p>
 *
 */
public class ParameterSender
{
    private Collection parameters = new ArrayList();
    private TagNameDictionary dictionary;

    public ParameterSender(Collection params, TagNameDictionary dictionary)
    {
        if (params != null)
        {
            this.parameters.addAll(params);
        }
        this.dictionary = dictionary;
    }

    public ParameterSender(TagNameDictionary dictionary)
    {
        this(null, dictionary);
    }

    /**
     * Adds the given parameter to the list of parameters to send. 
     * 
     * @param parameter the parameter to add to the parameters list of the parameter sender
     */
    public void addParameter(Parameter parameter)
    {
        parameters.add(parameter);
    }

    /**
     * Writes the parameters held by the parameter sender to an output stream. The total number of
     * headers of all parameters, including those nested in structs and arrays, is written first,
     * followed by the parameters themselves.
     * 
     * @param sos the output stream to which the parameters are to be written to
     * @throws Exception if the dictionary cannot find a tag which corresponds to the argument String
     * @see ParameterSizeCounter
     */
    public void writeParameters(SignalOutputStream sos)
        throws Exception
    {
        ParameterSizeCounter counter = new ParameterSizeCounter();
        for(Iterator i=parameters.iterator(); i.hasNext();)
        {
            Parameter p = (Parameter)i.next();
            p.accept(counter);
        }
        sos.writeU32(counter.getStructCount());

        MaoFroGenericSignalWriter writer = new MaoFroGenericSignalWriter(sos, dictionary);
        for(Iterator i=parameters.iterator(); i.hasNext();)
        {
            Parameter p = (Parameter)i.next();
            p.accept(writer);
        }
    }

    /**
     * Returns a collection with the parameters of this sender. The collection can later be
     * used to reuse parameters from one signal to another.
     * 
     * @return the set of parameters of this sender
     */
    public Collection getParameters()
    {
        return parameters;
    }


    /**
     * Gets the parameter dictionary used to construct this sender
     *
     * 
     * @return the parameter dictionary used by this sender
     */
    public TagNameDictionary getDictionary()
    {
        return dictionary;
    }

}
