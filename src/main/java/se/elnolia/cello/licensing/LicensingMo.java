package se.elnolia.cello.licensing;

import se.elnolia.cello.licensing.mom.Licensing;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * This interface represents the Licensing MO as seen by clients.
 */
public interface LicensingMo extends ManagedObject, LicensingMaoi, Licensing {

}
