/*
 * Implements the Icmp managed object on top of IcmpMoGen. Both constructors only pass their
 * arguments on to the base class: one builds a new MO inside a transaction, the other rebuilds it
 * from stored MoData. The static create builds a new MO with no attributes.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * <pre>
 * Implementation of the Icmp MO.
 * </pre>
 * 
 * @see IcmpMoGen 
 */
public class IcmpMoImpl extends IcmpMoGen {

    /*
     * ---------------------------------- Operations ----------------------------------
     */

    /**
     * MO Constructor
     * 
     * @param parent
     * @param attrList
     * @param icmpName
     * @param trans 
     * @param froProxy 
     * 
     * @throws MoAccessException 	The MO could not be created.
     */
    
    public IcmpMoImpl(ManagedObject parent, AttrList attrList, String icmpName, Coordinator trans, FroProxy froProxy) throws MoAccessException{
        // The arguments are reordered into the base constructor's order, with the transaction
        // first and the attribute list last.
        super(trans, parent, icmpName, froProxy, attrList);
    }

    ////////////////////////////////////////////////////////////////////////////
    // Constructor
    ////////////////////////////////////////////////////////////////////////////
    
    public IcmpMoImpl(MoData data, FroProxy proxy) throws MoNameAlreadyTakenException {
        // Used to rebuild the MO from stored data; it can throw MoNameAlreadyTakenException.
        super(data, proxy);
    }
    
    ////////////////////////////////////////////////////////////////////////////
    // Operation
    ////////////////////////////////////////////////////////////////////////////
    
    public static void create(ManagedObject parent, String moDn,
            Coordinator trans, FroProxy froProxy) throws MoAccessException {
        // The attribute list is null and moDn is used as the MO name. The new object is not kept
        // or returned, so the caller gets nothing back.
        new IcmpMoImpl(parent, null, moDn, trans, froProxy);
    }
}
