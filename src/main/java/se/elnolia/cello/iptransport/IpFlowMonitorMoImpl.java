/*
 * Adds parent-dependent behaviour to the generated IpFlowMonitor base class. At creation it adds
 * three values to the FRO create request: the parent interface's FRO id, the PIU id and the DSCP
 * list length. It also checks remoteIpAddress as IPv4 or IPv6, depending on the parent's type. An
 * IpInterfaceMo parent is handled directly, and any other parent is cast to Ipv6InterfaceMo.
 */
package se.elnolia.cello.iptransport;

import java.util.StringTokenizer;

import se.elnolia.cello.equipment.PiuUtils;
import se.elnolia.cello.mao.IpFormatException;
import se.elnolia.cello.mao.Ipv4AddressValidation;
import se.elnolia.cello.mao.Ipv6AddressValidation;
import se.elnolia.cello.mao.SetRequestContext;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * IpFlowMonitor MO, child of either an IpInterface or an Ipv6Interface.
 */
public class IpFlowMonitorMoImpl extends IpFlowMonitorMoGen {
    public IpFlowMonitorMoImpl(ManagedObject parent, AttrList initialAttrList, String locDnValue,
            Coordinator coordinator, InitialMaoContext mf, FroProxy froProxy)
            throws MoAccessException {
        super(coordinator, parent, locDnValue, froProxy, mf, initialAttrList);
    }

    public IpFlowMonitorMoImpl(MoData moData, InitialMaoContext mf, FroProxy froProxy)
            throws MoNameAlreadyTakenException {
        super(moData, mf, froProxy);
    }

    /**
     * Runs inside the base creation constructor, after the standard parameters are added and
     * before sendCreateRequest. dscpValue was checked as mandatory and validated to 1..64 unique
     * entries, so a list such as {10, 46} sends lengthOfDscpList 2.
     */
    protected void onCreate(SetRequestContext setRc) throws MoAccessException {
        Coordinator coordinator = setRc.getCoordinator();
        int[] dscpValues = (int[]) setRc.getAttributeFromRequest("dscpValue");
        setRc
                .addParameter(froProxy, new SignedIntParameter("IpIfFroId", getIpIfFroId(coordinator)));
        setRc.addParameter(froProxy, new SignedIntParameter("piuId", getPiuId(coordinator)));
        setRc.addParameter(froProxy, new SignedIntParameter("lengthOfDscpList", dscpValues.length));
    }

    /**
     * An empty string is the default the base constructor supplies, and it skips every check.
     */
    protected void validateRemoteIpAddress(String value, SetRequestContext setRC)
            throws MoAccessException {
        if (!value.equals("")) {
            if (getParent() instanceof IpInterfaceMo) {
                StringTokenizer stringTokenizer = new StringTokenizer(value, "/");
                String ip_checker = stringTokenizer.nextToken();
                if (Ipv4AddressValidation.isIpv4(ip_checker)) {
                    Ipv4AddressValidation.validateIpV4addressWithPrefix(value);
                } else
                    throw new IpFormatException("The address "
                            + value
                            + " is not a valid Ipv4 address. IpFlowMonitor with parent IpInterface should have Ipv4 address.");
            } else if (Ipv6AddressValidation.isIpv6(value)) {
                // For a non-IpInterface parent, the whole value, prefix included, is checked as
                // IPv6.
                Ipv6AddressValidation.validateIpV6addressWithPrefix(value);
            } else
                throw new IpFormatException(
                        "The address "
                                + value
                                + " is not a valid IPv6 address. IpFlowMonitor with parent Ipv6Interface should have Ipv6 address. ");

        }
    }

    /**
     * Supplies IpIfFroId for the create request, taken from whichever interface type is the
     * parent.
     */
    protected int getIpIfFroId(Coordinator coordinator) throws MoAccessException {
        if (getParent() instanceof IpInterfaceMo)
            return ((IpInterfaceMo) getParent()).getFroId(coordinator);

        return ((Ipv6InterfaceMo) getParent()).getFroId(coordinator);
    }

    /**
     * An IPv4 interface locates its PIU from itself, while an IPv6 interface locates it through
     * its Ethernet reference.
     */
    protected int getPiuId(Coordinator coordinator) throws MoAccessException {
        if (getParent() instanceof IpInterfaceMo)
            return PiuUtils.findPiuParentFroId(getParent());
        else
            return PiuUtils.findPiuParentFroId(((Ipv6InterfaceMo) getParent())
                    .getEthernetRef(coordinator));
    }
}
