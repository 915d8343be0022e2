/*
 * Models a TwampResponder managed object that, when created with an ipAccessHostEtRef, works out
 * which PIU hosts its IP interface and passes that PIU's FRO id to the FRO proxy as the "piuId"
 * parameter. The interface is found from the IpAccessHostEt. A VpnInterface is stepped through
 * once to its own host, and an Ipv6Interface is swapped for its ethernetRef. The same
 * IpAccessHostEt reference is also cached. Validation of a set request fills the cache, or
 * fetchIpAccessHostEtRef fills it on first use from a FRO id.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.equipment.PiuUtils;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.mao.ConfigurationMismatchException;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.mao.SetRequestContext;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

public class TwampResponderMoImpl extends TwampResponderMoGen implements FroInfo {

    /**
     * Cached reference, null until validateIpAccessHostEtRef or fetchIpAccessHostEtRef sets it;
     * once set, fetch returns it without converting again.
     */
    private ManagedObject ipAccessHostEtRef = null;

    public TwampResponderMoImpl(ManagedObject parent, AttrList attrList, String rdn, Coordinator coordinator,
            InitialMaoContext initialMaoContext,
            FroProxy proxy, MaoFroIndicationHandler froIndicationHandler) throws MoAccessException {
        super(coordinator, parent, rdn, proxy, initialMaoContext, attrList, froIndicationHandler);
    }

    public TwampResponderMoImpl(MoData moData, InitialMaoContext initialMaoContext, FroProxy proxy,
            MaoFroIndicationHandler froIndicationHandler) throws MoNameAlreadyTakenException {
        super(moData, initialMaoContext, proxy, froIndicationHandler);
    }

    @Override
    public void onCreate(final SetRequestContext srcontext) throws MoAccessException {

        // With no ipAccessHostEtRef in the create request, or a null one, no piuId parameter is
        // added.
        if (srcontext.isIncludedInRequest("ipAccessHostEtRef")) {
            final IpAccessHostEtMo ipAccHostEt = (IpAccessHostEtMo) srcontext
                    .getAttributeFromRequest("ipAccessHostEtRef");
            if (ipAccHostEt != null) {
                final Coordinator coordinator = srcontext.getCoordinator();

                ManagedObject ipIf = ipAccHostEt.getIpInterfaceMoRef(coordinator);
                // A VpnInterface has no PIU of its own, so its IpAccessHostEt is followed to the
                // interface beneath it; this is done once, not repeated.
                if (ipIf instanceof VpnInterfaceBuildIF) {
                    final IpAccessHostEtMo actualIpAccHostEt = (IpAccessHostEtMo) ((VpnInterfaceBuildIF) ipIf).getIpAccessHostEtRef(coordinator);
                    ipIf = actualIpAccHostEt.getIpInterfaceMoRef(coordinator);
                }

                // getPrimaryInterface turns an Ipv6Interface into its ethernetRef before the PIU
                // parent is looked up.
                final int primaryIfPiuFroId = PiuUtils.findPiuParentFroId(getPrimaryInterface(ipIf, coordinator));
                srcontext.addParameter(froProxy, new SignedIntParameter("piuId", primaryIfPiuFroId));
            }
        }
    }

    @Override
    public ManagedObject fetchIpAccessHostEtRef(final SignedIntParameter param, final Coordinator coordinator) throws MoAccessException {

        // Converts only on first call; later calls return the cached object even if param carries
        // a different value.
        if (ipAccessHostEtRef == null) {
            ipAccessHostEtRef = MaoFroTypeConverter.froId2MaoInstance("IpAccessHostEt", param.getValue(), coordinator);
        }

        // The conversion can yield null for an unknown id, which is reported with the offending
        // froId.
        if (ipAccessHostEtRef == null) {
            throw new ConfigurationMismatchException("Invalid IpAccessHostEt froId (" + param.getValue() + ")");
        }
        return ipAccessHostEtRef;
    }

    @Override
    protected void validateIpAccessHostEtRef(final ManagedObject attributeValue, final SetRequestContext context) throws MoAccessException {

        // The inherited checks run first; the value is cached only if they and the type check both
        // pass.
        super.validateIpAccessHostEtRef(attributeValue, context);

        if (!(attributeValue instanceof IpAccessHostEtMo)) {
            throw new WrongAttributeTypeException("ipAccessHostEtRef", "TwampResponder");
        }

        ipAccessHostEtRef = attributeValue;
    }

    /**
     * Returns mo unchanged unless it is an Ipv6InterfaceMo, in which case its ethernetRef
     * attribute is returned.
     */
    public ManagedObject getPrimaryInterface(final ManagedObject mo, final Coordinator coordinator) throws MoAccessException {
        ManagedObject primaryEthernetMo = mo;
        if (mo instanceof Ipv6InterfaceMo) {
            primaryEthernetMo = (ManagedObject) ((Ipv6InterfaceMo) mo).getAttribute("ethernetRef", coordinator);
        }
        return primaryEthernetMo;
    }
}
