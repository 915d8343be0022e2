/*
 * Declares the default-router managed-object interface with attribute keys for the IP interface
 * FRO id and PIU id.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.DefaultRouter;
import se.elnolia.cello.moframework.ManagedObject;

public interface DefaultRouterMo extends ManagedObject, DefaultRouter {


    public static final String IP_IF_FRO_ID = "ipIfFroId";

    public static final String PIU_ID = "piuId";
}
