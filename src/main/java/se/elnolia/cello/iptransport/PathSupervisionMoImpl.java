/*
 * Validates and forwards the attributes of a path supervision managed object that sits under an
 * IPv6 interface. Setting ownIpAddress first checks its format and type, then checks it against
 * sibling PathSupervision MOs, against IpAccessHostEt objects that reserve the parent interface,
 * and, unless both of those were found, against DefaultRouter children. On create, and when
 * ownIpAddress is read or written, values travel as parameters to the FRO proxy.
 * supervisionMethodMoRef is resolved by matching a FRO id against RpsProfile instances. Each
 * overridden validator runs the superclass check before its own rules.
 */
package se.elnolia.cello.iptransport;

import java.net.InetAddress;
import java.util.Set;
import java.util.TreeSet;

import se.elnolia.cello.equipment.PiuUtils;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.iptransport.mom.Ipv6Interface;
import se.elnolia.cello.mao.AttrValueNotUniqueException;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.GetRequestContext;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.IpFormatException;
import se.elnolia.cello.mao.Ipv6AddressValidation;
import se.elnolia.cello.mao.SetRequestContext;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

public class PathSupervisionMoImpl extends PathSupervisionMoGen {

    /**
     * The IPv6 unspecified address; both an empty string and a null value are mapped to it before
     * use or sending.
     */
    public static final String OWN_IP_ADDRESS_DEFAULT = "::";

    public PathSupervisionMoImpl(ManagedObject parent,
            AttrList attributes, String name, Coordinator crd,
            InitialMaoContext maoContext, FroProxy proxy,
            MaoFroIndicationHandler indicationHandler) throws MoAccessException {
        super(crd, parent, name, proxy, maoContext, attributes, indicationHandler);
    }

    public PathSupervisionMoImpl(MoData data, InitialMaoContext maoContext,
            FroProxy proxy, MaoFroIndicationHandler indicationHandler)
            throws MoNameAlreadyTakenException {
        super(data, maoContext, proxy, indicationHandler);
    }

    /**
     * Seeds a set with the new value, then adds each sibling's linkSide, throwing on the first
     * repeat. Duplicates among the siblings themselves are also rejected. For example, a new value
     * 1 with siblings holding 0 and 1 throws when the second sibling is reached. No check is made
     * unless the parent is an Ipv6InterfaceMo.
     */
    protected void validateLinkSide(int value, SetRequestContext context)
            throws MoAccessException {
        super.validateLinkSide(value, context);
        ManagedObject parent = getParent();
        Set linkSides = new TreeSet();
        linkSides.add(new Integer(value));
        if (parent instanceof Ipv6InterfaceMo) {
            for (MoIterator iter = parent.getChildren(); iter.hasMoreElements();) {
                ManagedObject mo = iter.nextMo();
                // Skips this object so its stored linkSide is not compared with the value
                // replacing it.
                if ((!mo.equals(this)) && (mo instanceof PathSupervisionMo)) {
                    Integer linkSide = (Integer) mo.getAttribute("linkSide", context.getCoordinator());
                    if (linkSides.contains(linkSide)) {
                        throw new AttrValueNotUniqueException("At most one PathSupervision can be ACTIVE/PASSIVE linkSide", "PathSupervision");
                    }
                    linkSides.add(linkSide);
                }
            }
        }
    }

    /**
     * An empty string or "::" counts as unspecified and skips the format and type checks. Any
     * other value must parse as IPv6 and be global unicast. A link-local address such as fe80::1
     * passes validateIpv6Type, because that method returns false rather than throwing, and is then
     * rejected by the check below.
     */
    protected void validateOwnIpAddress(String value, SetRequestContext context)
            throws MoAccessException {
        super.validateOwnIpAddress(value, context);
        String ipOwnAddress = value;
        boolean globalUnicast = false;
        boolean unspecified = false;
        if (ipOwnAddress.equals("") || ipOwnAddress.equals("::")) {
            //use default if not set
            ipOwnAddress = OWN_IP_ADDRESS_DEFAULT;
            unspecified = true;
        } else {
            validateIpv6Format(ipOwnAddress);
            globalUnicast = validateIpv6Type(ipOwnAddress);
        }
        if ((unspecified == false) && (globalUnicast == false)) {
            throw new IllegalAttributeValueException("Address should be global if specified ownIpAddress", "PathSupervision");
        }
        // Runs even for an unspecified address, so "::" is still compared with the neighbouring
        // objects.
        validateNetPrefix(ipOwnAddress, context, unspecified);

    }

    /**
     * The prefix length comes from the same request if present, otherwise from the inherited
     * default. The sibling and IpAccessHostEt checks both always run. The DefaultRouter check is
     * skipped only when both returned true. For example, a sibling with no IpAccessHostEt
     * reservation still leads to the DefaultRouter check.
     */
    private void validateNetPrefix(String ipOwnAddress,
            SetRequestContext context, boolean unspecified)
            throws MoAccessException, NoSuchAttributeException,
            IpFormatException, IllegalAttributeValueException {

        Object val = context.getAttributeFromRequest("networkPrefixLength");
        int prefixlength = NETWORK_PREFIX_LENGTH_DEFAULT;//default
        if (val != null) {
            prefixlength = ((Integer) val).intValue();
        }

        boolean otherPathSupervisionFound = validateAgainstPathSupervision(ipOwnAddress, context,
                unspecified, prefixlength);
        boolean ipAccessHostEtFound = validateAgainstIpAccessHostEt(ipOwnAddress, context,
                unspecified, prefixlength);
        // if we still didn't get 2 valid validations...
        if (!(otherPathSupervisionFound && ipAccessHostEtFound)) {
            validateAgainstDefaultRouter(ipOwnAddress, context, unspecified,
                    prefixlength);
        }
    }

    /**
     * For each DefaultRouter child, the next hop must first differ from ownIpAddress. If
     * ownIpAddress is unspecified, the next hop must be link-local. If it is specified, the next
     * hop must be global unicast and share the first prefixlength bits with ownIpAddress. Any
     * other combination throws.
     */
    private void validateAgainstDefaultRouter(String ownIpAddress,
            SetRequestContext context, boolean unspecified, int prefixlength)
            throws MoAccessException, NoSuchAttributeException,
            IpFormatException, IllegalAttributeValueException {
        ManagedObject parent = getParent();
        if (parent instanceof Ipv6InterfaceMo) {

            for (MoIterator iter = parent.getChildren(); iter.hasMoreElements();) {
                ManagedObject mo = iter.nextMo();
                if (mo instanceof DefaultRouterMo) {
                    String dr = (String) mo.getAttribute("nextHopIpAddr", context.getCoordinator());

                    validateIsUnique(ownIpAddress, dr);
                    if (unspecified) {

                        if (!Ipv6AddressValidation.isLinkLocalIpv6(dr)) {

                            throw new IllegalAttributeValueException("ownIpAddress" + "is unspecified but DefaultRouter" + " MO " + "nextHopIpAddr is not local ", "PathSupervision");
                        }
                    } else if (Ipv6AddressValidation.isGlobalUnicastIpv6(dr)) {

                        if (!Ipv6AddressValidation.compareNetPrefix(
                                ownIpAddress, dr, prefixlength)) {
                            throw new IllegalAttributeValueException("The network prefix of ownIpAddress and DefaultRouter" + " MO nextHopIpAddr for the same Ipv6Interface MO must be the same ", "PathSupervision");
                        }
                    } else {
                        throw new IllegalAttributeValueException("ownIpAddress" + "is specified but DefaultRouter" + " MO " + "nextHopIpAddr is local ", "PathSupervision");
                    }
                }
            }
        }
    }

    /**
     * Compares the InetAddress objects returned for both strings, not the raw strings.
     */
    private void validateIsUnique(String ownIP,String otherIP)
            throws IpFormatException, AttrValueNotUniqueException {
        InetAddress ownAddr = Ipv6AddressValidation.getIpv6Addres(ownIP);
        InetAddress defRoutAddr = Ipv6AddressValidation.getIpv6Addres(otherIP);
        if (ownAddr.equals(defRoutAddr)) {
            throw new AttrValueNotUniqueException("ownIpAddress must " + "be unique", "PathSupervision");
        }
    }

    /**
     * Does nothing and returns false when the address is unspecified. Otherwise, for each
     * IpAccessHostEt among the parent interface's reservations, the prefix lengths must be equal
     * and the network prefixes must match ignoring case. Returns true if at least one such
     * reservation was seen.
     */
    private boolean validateAgainstIpAccessHostEt(String ip, SetRequestContext context,
            boolean unspecified, int prefixlength)
            throws MoAccessException, NoSuchAttributeException,
            IpFormatException, IllegalAttributeValueException {
        boolean targetIp = false;

        ManagedObject parent = getParent();

        ManagedObject mo = null;
        if (unspecified == false) {
            // linkSide is taken from the current request, not from the stored attribute.
            int linkSide = ((Integer) context.getAttributeFromRequest("linkSide")).intValue();
            if (parent instanceof Ipv6InterfaceMo) {

                Ipv6Interface ipv6Interface = (Ipv6Interface) parent;
                ManagedObject[] reservations = ipv6Interface.getReservedBy(context.getCoordinator());
                for (int i = 0; i < reservations.length; i++) {
                    mo = reservations[i];
                    if (reservations[i].getType().equals(
                            "IpAccessHostEt")) {
                        targetIp = true;
                        String targIp = (String) mo.getAttribute(
                                "ipAddress", context.getCoordinator());

                        int trgPrefLength = ((Integer) mo.getAttribute(
                                "networkPrefixLength", context.getCoordinator())).
                                intValue();
                        String netPrefix = Ipv6AddressValidation.getNetworkPrefix(ip, prefixlength);
                        String portNetPrefix = Ipv6AddressValidation.
                                getNetworkPrefix(targIp, trgPrefLength);
                        // Both the lengths and the prefixes must agree. For example, /64 against a
                        // host using /56 throws even if the leading bits match.
                        if (!((prefixlength == trgPrefLength) &&
                                netPrefix.equalsIgnoreCase(portNetPrefix))) {
                            throw new IllegalAttributeValueException(
                                    "The network prefix of " + "IpAccessHostEtMo ipaddress and " + "ownIpAddress for the same Ipv6Interface MO " + "must be the same ", "PathSupervision");

                        }
                        // Value 1 is the passive side, going by the error text. Comparing
                        // getHostAddress forms ignoring case means two different spellings of the
                        // same address still count as equal.
                        if (linkSide == 1 && Ipv6AddressValidation.
                                getIpv6Addres(ip).getHostAddress().equalsIgnoreCase(
                                Ipv6AddressValidation.getIpv6Addres(targIp).getHostAddress()))

                        {
                            throw new IllegalAttributeValueException("ownIpAddress for the pasive link, linkSide=PASSIVE, " + " must be unique.", "PathSupervision");
                        }
                    }
                }
            }
        }
        return targetIp;
    }

    /**
     * Returns true if at least one other PathSupervision exists under the same parent. For each
     * one, a specified address must be unique. A specified address is rejected when the sibling's
     * address is unspecified. Prefix length and prefix must match the sibling's. When this address
     * is unspecified, the prefix taken from "::" is still compared, so a sibling with a global
     * address fails that comparison.
     */
    private boolean validateAgainstPathSupervision(String ipOwnAddress,
            SetRequestContext context, boolean unspecified, int prefixlength)
            throws MoAccessException, NoSuchAttributeException,
            IpFormatException, IllegalAttributeValueException {
        boolean ppe = false;
        ManagedObject parent = getParent();
        if (parent instanceof Ipv6InterfaceMo) {
            for (MoIterator iter = parent.getChildren(); iter.hasMoreElements();) {
                ManagedObject mo = iter.nextMo();

                if ((!mo.equals(this)) && (mo instanceof PathSupervisionMo)) {
                    ppe = true;
                    String address = (String) mo.getAttribute("ownIpAddress", context.getCoordinator());

                    int length = ((Integer) mo.getAttribute("networkPrefixLength", context.getCoordinator())).intValue();

                    if (!unspecified) {
                        validateIsUnique(ipOwnAddress,address);
                    }

                    //account for unspecified address
                    if (Ipv6AddressValidation.isUnspecifiedIpv6(address) && !unspecified) {

                        throw new IllegalAttributeValueException("The address must be either specified or" + " unspecified for all PathSupervision MOs" + " for the same Ipv6Interface MO ownIpAddress", "PathSupervision");
                    }
                    String netPrefix = Ipv6AddressValidation.getNetworkPrefix(ipOwnAddress, prefixlength);
                    String portNetPrefix = Ipv6AddressValidation.getNetworkPrefix(address, length);
                    if (!((prefixlength == length) && netPrefix.equalsIgnoreCase(portNetPrefix))) {
                        throw new IllegalAttributeValueException("The network prefix of all PathSupervision" + " MOs for ownIpAddress belonging to the same Ipv6Interface" + " MO must be the same ", "PathSupervision");
                    }
                }
            }

        }
        return ppe;
    }

    /**
     * Only checks IPv6 syntax; the address class is checked separately.
     */
    private void validateIpv6Format(String value) throws IpFormatException {
        if (!Ipv6AddressValidation.isValidIpv6Addres(value)) {
            throw new IpFormatException("Only Ipv6 address format " + "is supported for ownIpAddress");
        }
    }

    /**
     * Throws only for addresses that are neither link-local nor global unicast. Otherwise it
     * returns whether the address is global unicast, leaving the caller to reject link-local.
     */
    private boolean validateIpv6Type(String value) throws IpFormatException,
            IllegalAttributeValueException {
        boolean globalUnicast;
        globalUnicast = Ipv6AddressValidation.isGlobalUnicastIpv6(value);
        if ((!Ipv6AddressValidation.isLinkLocalIpv6(value)) && (!globalUnicast)) {
            throw new IllegalAttributeValueException("The addres type must" + " be global unicast or link local unicast" + " for ownIpAddress", "PathSupervision");
        }
        return globalUnicast;
    }

    /**
     * Scans every RpsProfile in the repository in iteration order and returns the first one whose
     * FRO id equals the parameter value. Returns null if none match or the lookup yields no
     * iterator.
     */
    public ManagedObject fetchSupervisionMethodMoRef(SignedIntParameter param,
            Coordinator coord) throws MoAccessException {
        ManagedObject repMo = null;
        MoIterator iter = MoRepository.instance().lookupType("RpsProfile");
        //match the FroId with a RpsProfile MO instance. Implements FroInfo interface.
        while ((iter != null) && (iter.hasMoreElements())) {
            // The cast assumes every element of the RpsProfile lookup is an RpsProfileMo.
            repMo = (RpsProfileMo) iter.nextElement();
            // Only FroInfo implementations expose a FRO id, so other objects are passed over.
            if (repMo instanceof FroInfo) {
                if (((FroInfo) repMo).getFroId(coord) == param.getValue()) {
                    return repMo;
                }
            }
        }
        //Did not find any RpsProfile mo
        return null;
    }

    /**
     * Adds two parameters to the create request sent to the FRO: the parent interface's FRO id,
     * and the FRO id of the PIU found from the parent's ethernet reference. Both casts require the
     * parent to be an Ipv6InterfaceMo.
     */
    protected void onCreate(SetRequestContext requestContext)
            throws MoAccessException {
        Coordinator crd = requestContext.getCoordinator();
        //get the parameters to send to FRO
        int ipIfFroId = 0;
        int piuId = 0;
        ipIfFroId = ((Ipv6InterfaceMo) getParent()).getFroId(crd);
        piuId = PiuUtils.findPiuParentFroId(((Ipv6InterfaceMo) getParent()).getEthernetRef(crd));
        requestContext.addParameter(froProxy, new SignedIntParameter("ipIfFroId",
                ipIfFroId));
        requestContext.addParameter(froProxy, new SignedIntParameter("piuId",
                piuId));
    }

    /**
     * The value comes from the FRO's reply, not from local state. A reply without ownIpAddress
     * fails the read with code -1.
     */
    protected Object handleGetOwnIpAddress(GetRequestContext requestContext)
            throws MoAccessException {
        StringParameter ownIpAddressParam = (StringParameter) requestContext.getParameter("ownIpAddress");
        if (ownIpAddressParam == null) {
            throw new FroRequestFailedException("PathSupervision", "Missing parameter from FRO:" + "ownIpAddress", "getAttributes", -1);
        }
        return ownIpAddressParam.getValue();
    }

    /**
     * Null and empty input are normalised to "::" so the FRO always receives a concrete address.
     */
    protected void handleSetOwnIpAddress(String ownIpAddress,
            SetRequestContext requestContext) throws MoAccessException {
        if (ownIpAddress == null || ownIpAddress.equals("")) {
            ownIpAddress = OWN_IP_ADDRESS_DEFAULT;
        }
        requestContext.addParameter(froProxy,
                new StringParameter("ownIpAddress",
                ownIpAddress));
    }

    /**
     * Beyond the superclass check, the reference must point to an RpsProfile object; anything else
     * is reported as a wrong attribute type.
     */
    protected void validateSupervisionMethodMoRef(ManagedObject value,
            SetRequestContext context) throws MoAccessException {
        super.validateSupervisionMethodMoRef(value, context);
        if (!(value instanceof RpsProfileMo)) {
            throw new WrongAttributeTypeException("supervisionMethodMoRef", "PathSupervision");
        }
    }
}
