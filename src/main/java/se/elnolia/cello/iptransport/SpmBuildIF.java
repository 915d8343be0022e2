/*
 * Declares the Spm managed-object interface, with its type name and a coordinator-scoped lookup of
 * the instance id.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Interface for the SPM MO.
 */
public interface SpmBuildIF extends ManagedObject {
    
    public static final String TYPE_NAME = "Spm";

    public int getSpmInstanceId(Coordinator coord) throws MoAccessException;

}
