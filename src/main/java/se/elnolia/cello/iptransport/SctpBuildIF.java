package se.elnolia.cello.iptransport;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * This interface defines the part of the functionality of the SCTP association MO
 * that are accesible to users of the SCTP.
 */
public interface SctpBuildIF extends ManagedObject {

    /**********************************************
     * ReservedBy handling
     ***********************************************/

    /**
     * Get the MOs reserving this MO.
     * 
     * @param coord
     *            a Coordinator
     * @return an array of reserving References.
     * @throws MoAccessException
     *             if the attribute cannot be read
     */
    public ManagedObject[] getReservedBy(Coordinator coord) throws MoAccessException;

}
