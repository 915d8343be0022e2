/*
 * Implements the DefaultRouter managed object that sits under an IP interface. On creation it
 * passes the parent interface's FRO id and the owning PIU's FRO id to the FRO proxy. It also adds
 * checks to the generated priority and nextHopIpAddr validators. For nextHopIpAddr the checks run
 * in a fixed order: IPv6 format, uniqueness among sibling DefaultRouter MOs, address type,
 * agreement of that type with the other routers, and finally a network-prefix check against a
 * sibling PathSupervision MO or, failing that, against IpAccessHostEt MOs that reserve the
 * interface. Every check rejects the set request by throwing, and the sibling-aware checks act
 * only when the parent is an Ipv6InterfaceMo.
 */
package se.elnolia.cello.iptransport;

import java.net.Inet6Address;
import java.util.Set;
import java.util.TreeSet;

import se.elnolia.cello.equipment.PiuUtils;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.iptransport.mom.Ipv6Interface;
import se.elnolia.cello.mao.AttrValueNotUniqueException;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.IpFormatException;
import se.elnolia.cello.mao.Ipv6AddressValidation;
import se.elnolia.cello.mao.SetRequestContext;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Each overridden validator runs the superclass check first and then adds checks that look at the
 * parent interface and its other children.
 */
public class DefaultRouterMoImpl extends DefaultRouterMoGen {

    /**
     * Constructor for a newly created MO; it forwards to the generated superclass, reordering the
     * arguments into that constructor's parameter order.
     */
    public DefaultRouterMoImpl(ManagedObject par, AttrList attrList,
            String name, Coordinator coord, InitialMaoContext initialCtx,
            FroProxy froProxy, MaoFroIndicationHandler indicationHandler)
            throws MoAccessException {
        super(coord, par, name, froProxy, initialCtx, attrList,
                indicationHandler);
    }

    /**
     * Constructor used when the MO is rebuilt from stored MoData rather than created by a request.
     */
    public DefaultRouterMoImpl(MoData ld, InitialMaoContext initialCtx,
            FroProxy froProxy, MaoFroIndicationHandler indicationHandler)
            throws MoNameAlreadyTakenException {
        super(ld, initialCtx, froProxy, indicationHandler);
    }

    /**
     * On creation, adds the interface FRO id and the PIU FRO id as
     * parameters for the FRO proxy
     */
    public void onCreate(SetRequestContext ctx) throws MoAccessException {
        // The coordinator lets the FRO id reads below take part in the transaction of the current
        // set request.
        Coordinator crd = ctx.getCoordinator();
        int ipIfFroId = 0;
        int piuFroId = 0;
        // An IpInterfaceMo parent is itself searched for the PIU, while any other parent is cast
        // to Ipv6InterfaceMo and the PIU is searched from the MO returned by its ethernet
        // reference.
        if (getParent() instanceof IpInterfaceMo) {
            ipIfFroId = ((IpInterfaceMo) getParent()).getFroId(crd);
            piuFroId = PiuUtils.findPiuParentFroId(getParent());
        } else {
            ipIfFroId = ((Ipv6InterfaceMo) getParent()).getFroId(crd);
            piuFroId = PiuUtils.findPiuParentFroId(((Ipv6InterfaceMo) getParent()).getEthernetRef(crd));
        }

        // Both ids are handed to the FRO proxy under the keys ipIfFroId and piuId; each branch
        // above assigns both, so the initial 0 values are never sent.
        ctx.addParameter(froProxy, new SignedIntParameter("ipIfFroId", ipIfFroId));
        ctx.addParameter(froProxy, new SignedIntParameter("piuId", piuFroId));
    }

    /**
     * Validate the mandatory priority attribute
     * 
     * 
     * */
    protected void validatePriority(int value, SetRequestContext ctx)
            throws MoAccessException {
        super.validatePriority(value, ctx);
        // The int is boxed so the TreeSet in validateIsUniqueInSiblings can compare it with the
        // Integer priority values of the other routers.
        validateIsUniqueInSiblings(Integer.valueOf(value), "priority", ctx);
    }

    /**
     * Throws AttrValueNotUniqueException when another DefaultRouterMo child of the same
     * Ipv6InterfaceMo holds an equal value for attrName. Strings are upper-cased first, so fe80::a
     * and FE80::A count as duplicates. The set starts with the new value, and each sibling value
     * is added after it is checked, so two siblings that clash with each other also fail. Under
     * any other parent type nothing is checked.
     */
    private void validateIsUniqueInSiblings(Object valueToCheck,
            String attrName, SetRequestContext ctx)
            throws NoSuchAttributeException, MoAccessException {
        ManagedObject parent = this.getParent();
        Set set = new TreeSet();
        if (valueToCheck instanceof String) {
            valueToCheck = ((String) valueToCheck).toUpperCase();
        }
        set.add(valueToCheck);
        if (parent instanceof Ipv6InterfaceMo) {
            MoIterator it = parent.getChildren();
            while (it.hasMoreElements()) {
                ManagedObject mo = it.nextMo();
                // This MO is skipped so that its own stored value is not compared with the new
                // value being set.
                if (!mo.equals(this) && (mo instanceof DefaultRouterMo)) {
                    Object attr = mo.getAttribute(attrName, ctx.getCoordinator());
                    if (attr instanceof String) {
                        attr = ((String) attr).toUpperCase();
                    }
                    if (set.contains(attr)) {
                        throw new AttrValueNotUniqueException(
                                new StringBuffer()
                                        .append("Two DefaultRouter MOs tied to the same Ipv6Interface MO must not have the same ")
                                        .append(attrName).toString(),
                                "DefaultRouter");
                    }
                    set.add(attr);
                }
            }
        }
    }

    /**
     * Validate the mandatory nextHopIpAddr attribute
     * */
    protected void validateNextHopIpAddr(String value, SetRequestContext ctx)
            throws MoAccessException {
        // Format is checked before uniqueness and classification, so the later parsing and prefix
        // checks receive a well-formed IPv6 string.
        super.validateNextHopIpAddr(value, ctx);
        // supports only ipv6.
        validateIpv6Format(value);
        validateIsUniqueInSiblings(value, "nextHopIpAddr", ctx);
        // A value that passes validateIpv6Type with a false result is link-local. This one flag
        // drives both the sibling type check and the prefix check.
        boolean isGlUCast = validateIpv6Type(value);
        validateAllDRsAddresType(ctx, isGlUCast);
        validateNetPrefix(value, ctx, isGlUCast);

    }

    /**
     * Validate netPrefix according to the one In path supervision if there is
     * one, otherwise against the IpAccessHostEt MOs.
     * 
     * @param nextHopIpAddr
     * @param ctx
     * @param nextHopIsGl
     * @throws MoAccessException
     * @throws NoSuchAttributeException
     * @throws IllegalAttributeValueException
     * @throws IpFormatException
     */
    private void validateNetPrefix(String nextHopIpAddr,
            SetRequestContext ctx, boolean nextHopIsGl)
            throws MoAccessException, NoSuchAttributeException,
            IpFormatException, IllegalAttributeValueException {
        // A PathSupervision sibling takes precedence, and IpAccessHostEt MOs are consulted only
        // when no such sibling exists.
        boolean hasPathSp = validateAgainstPathSupervision(nextHopIpAddr, ctx,
                nextHopIsGl);
        if (!hasPathSp) {
            validateAgainstIpAccessHostEt(nextHopIpAddr, ctx, nextHopIsGl);
        }
    }

    /**
     * Validate a global nextHopIpAddr against each IpAccessHostEt MO
     * reserving the Ipv6 MO: the addresses must differ and share
     * the same network prefix.
     * @param nextHopIpAddr
     * @param ctx
     * @param nextHopIsGl
     * @throws MoAccessException
     * @throws NoSuchAttributeException
     * @throws IpFormatException
     * @throws IllegalAttributeValueException
     */
    private void validateAgainstIpAccessHostEt(String nextHopIpAddr,
            SetRequestContext ctx, boolean nextHopIsGl)
            throws MoAccessException, NoSuchAttributeException,
            IpFormatException, IllegalAttributeValueException {
        ManagedObject parent = this.getParent();
        ManagedObject[] reservedBy = null;
        String axhIpAddr = null;
        int axhNetPr = 0;
        // Only a global next hop is compared with the access hosts; a link-local next hop passes
        // without reading any reserving MO.
        if (nextHopIsGl && parent instanceof Ipv6InterfaceMo) {
            Ipv6Interface ipv6If = (Ipv6Interface) parent;
            reservedBy = ipv6If.getReservedBy(ctx.getCoordinator());
            for (int i = 0; i < reservedBy.length; i++) {
                ManagedObject mo = reservedBy[i];
                // Reserving MOs of any other type are ignored. Each IpAccessHostEt must satisfy
                // both rules: a different address and a shared network prefix.
                if (reservedBy[i].getType().equals("IpAccessHostEt")) {
                    axhIpAddr = (String) mo.getAttribute("ipAddress",
                            ctx.getCoordinator());
                    axhNetPr = (Integer) mo.getAttribute("networkPrefixLength",
                            ctx.getCoordinator());
                    validateIsUnique(nextHopIpAddr, axhIpAddr);
                    // The prefix length used is the access host's networkPrefixLength, not any
                    // length carried by the next hop.
                    if (!Ipv6AddressValidation.compareNetPrefix(axhIpAddr,
                            nextHopIpAddr, axhNetPr)) {
                        throw new IllegalAttributeValueException(
                                "The network prefix of IpAccessHostEt MO ipaddress and nextHopIpAddr for the same Ipv6Interface MO must be the same ",
                                "DefaultRouter");
                    }
                }
            }
        }
    }

    /**
     * Validate it against PathSupervisionMo if there is one.  
     * nextHopIpAddr should be in one network prefix with 
     * ownIpAddress.
     * 
     * @param nextHopIpAddr
     * @param ctx
     * @param nextHopIsGl
     * @return true if a PathSupervision MO was found
     * @throws MoAccessException
     * @throws NoSuchAttributeException
     * @throws IllegalAttributeValueException
     * @throws IpFormatException
     */
    private boolean validateAgainstPathSupervision(String nextHopIpAddr, 
            SetRequestContext ctx, boolean nextHopIsGl)
            throws MoAccessException, NoSuchAttributeException,
            IllegalAttributeValueException, IpFormatException {
        boolean hasPathSupervision = false;
        ManagedObject parent = this.getParent();
        String ownip = null;
        if (parent instanceof Ipv6InterfaceMo) {
            MoIterator siblings = parent.getChildren();
            // The loop stops at the first PathSupervisionMo child, so at most one supervision MO
            // is validated against.
            while (siblings.hasMoreElements() && !hasPathSupervision) { 
                ManagedObject mo = siblings.nextMo();
                if (mo instanceof PathSupervisionMo) {
                    hasPathSupervision = true;
                    ownip = (String) mo.getAttribute("ownIpAddress", ctx.getCoordinator());
                    // The next hop must differ from the supervision MO's own address; the
                    // comparison uses parsed addresses, not strings.
                    validateIsUnique(nextHopIpAddr, ownip);
                    // An own address written as "::" requires a link-local next hop. Any other own
                    // address requires a global next hop that shares its prefix of
                    // networkPrefixLength.
                    if (ownip.equals("::")) {
                        if (nextHopIsGl) {
                            throw new IllegalAttributeValueException(
                                    "nextHopIpAddr should be local when PathSupervision MO ownipaddress is unspecified ",
                                    "DefaultRouter");
                        }
                    } else { // not unspecified
                        if (!nextHopIsGl) {
                            throw new IllegalAttributeValueException(
                                    "nextHopIpAddr should be global when PathSupervision MO ownipaddress is specified ",
                                    "DefaultRouter");
                        }

                        int pathPrefixLength = (Integer) mo.getAttribute(
                                "networkPrefixLength", ctx.getCoordinator());

                        if (!Ipv6AddressValidation.compareNetPrefix(ownip,
                                nextHopIpAddr, pathPrefixLength)) {
                            throw new IllegalAttributeValueException(
                                    "The network prefix of PathSupervision MO and DefaultRouter nextHopIpAddr for the same Ipv6Interface MO must be the same ",
                                    "DefaultRouter");
                        }
                    }
                }
            }
        }
        // A true result tells validateNetPrefix to skip the IpAccessHostEt check. The result is
        // false when the parent is not an Ipv6InterfaceMo or has no PathSupervisionMo child.
        return hasPathSupervision;

    }

    /**
     * Validate all DR MOs tied to same Ipv6 MO must
     * have the same nextHopIpAddr address type
     *
     * @param ctx
     * @param nextHopIsGl
     * @throws MoAccessException
     * @throws NoSuchAttributeException
     * @throws IpFormatException
     * @throws IllegalAttributeValueException
     */
    private void validateAllDRsAddresType(SetRequestContext ctx,
            boolean nextHopIsGl) throws MoAccessException,
            NoSuchAttributeException, IpFormatException,
            IllegalAttributeValueException {
        // Reads each other router's stored nextHopIpAddr and rejects the new value if its
        // classification differs; for example, a global 2001:db8::1 is refused when a sibling
        // router already uses fe80::1.
        ManagedObject parent = this.getParent();
        if (parent instanceof Ipv6InterfaceMo) {
            MoIterator siblings = parent.getChildren();
            while (siblings.hasMoreElements()) {
                ManagedObject mo = siblings.nextMo();
                if (!mo.equals(this) && mo instanceof DefaultRouterMo) {
                    String nextHopIpAdr = (String) mo.getAttribute(
                            "nextHopIpAddr", ctx.getCoordinator());
                    boolean isOtherGl = Ipv6AddressValidation
                            .isGlobalUnicastIpv6(nextHopIpAdr);
                    if (nextHopIsGl != isOtherGl) {
                        throw new IllegalAttributeValueException(
                                "The address type for nextHopIpAddr must be the same for all DefaultRouter MOs for the same Ipv6Interface MO ",
                                "DefaultRouter");
                    }
                }
            }
        }
    }
    
    /**
     * Rejects addresses that are neither global unicast nor link-local unicast, such as a
     * multicast address. It returns true for global and false for link-local.
     */
    private boolean validateIpv6Type(String nextHopIpAddr)throws IpFormatException, IllegalAttributeValueException{
        boolean isGlUCast = Ipv6AddressValidation.isGlobalUnicastIpv6(nextHopIpAddr);
        boolean isLinkUCast = Ipv6AddressValidation.isLinkLocalIpv6(nextHopIpAddr);
       if(!isLinkUCast && !isGlUCast){
           throw new IllegalAttributeValueException("The addres type must be global unicast or link local unicast for nextHopIpAddr", "DefaultRouter");
       }
       return isGlUCast;
    }
    
    /**
     * Runs first in validateNextHopIpAddr, so the parsing done in later checks can assume IPv6
     * syntax.
     */
    private void validateIpv6Format(String nextHopIpAddr )throws IllegalAttributeValueException{
        if(!Ipv6AddressValidation.isValidIpv6Addres(nextHopIpAddr)){
            throw new IllegalAttributeValueException("Only Ipv6 address format is supported for nextHopIpAddr", "DefaultRouter");
        }
    }
    
    /**
     * Compares parsed Inet6Address values, so differently written forms of one address, such as
     * 2001:db8::1 and 2001:DB8:0:0::1, are treated as the same and rejected.
     */
    private void validateIsUnique(String ownIpAddress, String nexthopIpAddress)
            throws IpFormatException, AttrValueNotUniqueException {
        Inet6Address ownIpv6 = Ipv6AddressValidation.getIpv6Addres(ownIpAddress);
        Inet6Address nextHopIpv6 = Ipv6AddressValidation
                .getIpv6Addres(nexthopIpAddress);
        if (ownIpv6.equals(nextHopIpv6)) {
            throw new AttrValueNotUniqueException(
                    "nextHopIpAddrmust be unique", "DefaultRouter");
        }
    }

}
