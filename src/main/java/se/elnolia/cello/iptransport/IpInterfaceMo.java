/*
 * Joins the ManagedObject, IpInterface model and FroInfo contracts into one type, and names the
 * performance-measurement attributes that count failed pings to default routers 0, 1 and 2.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.moframework.ManagedObject;

public interface IpInterfaceMo extends ManagedObject, se.elnolia.cello.iptransport.mom.IpInterface, FroInfo {

	// PM Attribute Name;
	public static final String PM_NO_OF_FAILED_PINGS_DEFAULT_R0UTER0 = "pmNoOfFailedPingsDefaultRouter0";
	public static final String PM_NO_OF_FAILED_PINGS_DEFAULT_R0UTER1 = "pmNoOfFailedPingsDefaultRouter1";
	public static final String PM_NO_OF_FAILED_PINGS_DEFAULT_R0UTER2 = "pmNoOfFailedPingsDefaultRouter2";

}
