/*
 * Managed-object view of IpLicensing, joining the framework and MOM interfaces.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.IpLicensing;
import se.elnolia.cello.moframework.ManagedObject;

public interface IpLicensingMo extends ManagedObject, IpLicensing {

}
