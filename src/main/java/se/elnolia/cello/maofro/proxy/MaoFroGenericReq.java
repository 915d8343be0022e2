package se.elnolia.cello.maofro.proxy;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;

import java.io.IOException;
import java.util.Collection;

import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

/**
 * <code>MaoFroGenericReq</code> represents a generic request signal. Objects of
 * the class are used to represent requests in common CPG-I communication. 
 * <p>
 *
 */
public abstract class MaoFroGenericReq extends MaoFroGenericSignal
{
    /**
     * The transaction id for this request
     */
    protected int transactionId;

    /**
     * The destination of this request
     */
    protected SignalDestination destination;

    /**
     * The parameter sender for this request.
     */
    protected ParameterSender sender;

    /**
     * Constructs a <code>MaoFroGenericReq</code> given the signal number, a transaction, a
     * destination, a tag name dictionary, and a set of parameters.
     *
     * 
     * @param signo the signal number
     * @param tr the transaction of the newly created object
     * @param destination the destination of the newly created object
     * @param dictionary the tag name dictionary of the newly created object
     * @param params the set of parameters of the newly created object
     *
     */
    public MaoFroGenericReq(int signo, Coordinator tr, SignalDestination destination,
        TagNameDictionary dictionary, Collection params)
    {
        super(signo);
        if (tr != null)
        {
            this.transactionId = tr.getTransactionID();
        } else
        {
            this.transactionId = 0;
        }
        this.sender = new ParameterSender(params, dictionary);
        this.destination = destination;
    }

    /**
     * Returns the transaction id of this request.
     *
     * 
     * @return the transaction id
     *
     */
    public int getTransactionId()
    {
        return transactionId;
    }

    /**
     * A hook method. This method does nothing.
     */
    public void initReceive()
    {
    }

    /**
     * Writes the request's header and parameters to the signal output stream and flushes it.
     * Any failure is logged and not rethrown.
     */
    public void initSend()
    {
        final SignalOutputStream sos = getSignalOutputStream();
        try
        {
            writeHeader(sos);
            writeParameters(sos);
            sos.flush();
        } catch (Throwable t)
        {
            MessageLog.traceError(getClass(), "Unable to write signal to stream", t);
        }
    }

    /**
     * Writes the signal's header to the stream.
     *
     * 
     * @param os the stream to which the signal is written
     * @throws IOException if an IO error occurs
     */
    public void writeHeader(SignalOutputStream os) throws IOException
    {
        os.writeU32(getTransactionId());
        os.writeU32(getDestination().froId);
        os.writeU32(getDestination().clientId);
        os.writeU32(getDestination().froType);
        MessageLog.trace(4, getClass(), "Writing transactionId: " + getTransactionId());
        MessageLog.trace(4, getClass(), "Writing clientId: " + getDestination().clientId);
        MessageLog.trace(4, getClass(), "Writing froType: " + getDestination().froType);
        MessageLog.trace(4, getClass(), "Writing froId: " + getDestination().froId);
    }


    /**
     * Reads the header that writeHeader writes, e.g. on the FRO side.
     *
     * 
     * @param is the stream from which the signal is read
     * @throws IOException if an IO error occurs
     */
    public void receiveHeader(SignalInputStream is) throws IOException
    {
        transactionId = (int) is.readU32();
        destination = new SignalDestination();
        destination.froId = (int) is.readU32();
        destination.clientId = (int) is.readU32();
        destination.froType = (int) is.readU32();
    }

    /**
     * Writes the signal's parameters to the stream using the parameter sender.
     *
     * 
     * @param os the stream to which the parameters are written
     * @throws Exception if the parameters cannot be written
     */
    public void writeParameters(SignalOutputStream os) throws Exception
    {
        sender.writeParameters(os);
    }


    /**
     * Gets the signal's destination.
     *
     * 
     * @return the signal destination set at construction, if any.
     */
    public SignalDestination getDestination()
    {
        return destination;
    }

    /**
     * Gets the signal's parameter dictionary.
     *
     * 
     * @return the signal's parameter dictionary used in construction, if any.
     */
    public TagNameDictionary getDictionary()
    {
        return sender.getDictionary();
    }

    /**
     * Returns all parameters of this request.
     *
     * 
     * @return all parameters of this request
     *
     */
    public Collection getParameters()
    {
        return sender.getParameters();
    }

}
