package se.elnolia.cello.maofro.proxy;

import java.util.Collection;

import se.elnolia.cello.transaction.Coordinator;

/**
 * <code>MaoFroGenericSetAttrReq</code> is a class representing the set attribute request.
 * <p>
 *
 */
public class MaoFroGenericSetAttrReq extends MaoFroGenericReq
{
    private static final int SIGNO = 720999;

    /**
     * Constructs a <code>MaoFroGenericSetAttrReq</code> given a transaction, a
     * destination, a tag name dictionary, and a set of parameters.
     *
     * 
     * @param t the transaction of the newly created object
     * @param destination the destination of the newly created object
     * @param dictionary the tag name dictionary of the newly created object
     * @param params the set of parameters of the newly created object
     *
     */
    public MaoFroGenericSetAttrReq(Coordinator t, SignalDestination destination,
        TagNameDictionary dictionary, Collection params)
    {
        super(SIGNO, t, destination, dictionary, params);
    }
}
