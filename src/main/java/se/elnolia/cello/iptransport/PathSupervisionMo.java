/*
 * Joins the framework ManagedObject contract with the PathSupervision model interface in one type.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.PathSupervision;
import se.elnolia.cello.moframework.ManagedObject;

public interface PathSupervisionMo extends ManagedObject, PathSupervision
{
}
