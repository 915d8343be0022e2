package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.IpAccessAutoConfig;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * <pre>
 * This is internal interface of the MO class IpAccessAutoConfig
 * </pre>
 */
public interface IpAccessAutoConfigMo extends ManagedObject, IpAccessAutoConfig, FroInfo
{
   /** <em>constant</em> The name of the <code>minIpAddress<code> attribute. */
   public static final String MIN_IPADDRESS = "minIpAddress";

   /** <em>constant</em> The name of the <code>maxIpAddress<code> attribute. */
   public static final String MAX_IPADDRESS = "maxIpAddress";
}
