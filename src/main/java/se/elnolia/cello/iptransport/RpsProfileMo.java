package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.RpsProfile;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * <p>
 * This interface gives public access to an <i>RpsProfile</i> managed object.
 *
 */
public interface RpsProfileMo extends ManagedObject, RpsProfile {
}
