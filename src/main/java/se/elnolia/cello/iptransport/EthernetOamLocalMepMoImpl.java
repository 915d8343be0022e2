/*
 * Validates create and set requests for an Ethernet OAM local MEP managed object, on top of its
 * generated base class. On create, onCreate walks from the referenced Ethernet port up to its
 * plug-in unit and passes that unit's FRO id to the FRO proxy as piuId. It then checks level/VLAN
 * uniqueness against every other EthernetOamLocalMep in the repository and validates the domain
 * and association name lengths. On set, onSetAttributes merges requested values with the stored
 * ones before running the same checks, plus a mepIdentifier check over this object's children.
 * validateEthernetRef and validateVLan add per-attribute rules to the inherited validation.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.equipment.PlugInUnitMo;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.mao.AttrValueNotUniqueException;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.mao.SetRequestContext;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.IllegalParentException;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

public class EthernetOamLocalMepMoImpl extends EthernetOamLocalMepMoGen {

    /**
     * Length limits for the two name attributes. Each minimum is enforced only when the matching
     * type attribute is nonzero; with type 0 the checks pass 0 as the minimum, so an empty name is
     * accepted.
     */
    public static final int MAINTENANCE_ASSOCIATION_NAME_MIN_LENGTH = 1;
    public static final int MAINTENANCE_ASSOCIATION_NAME_MAX_LENGTH = 45;
    public static final int MAINTENANCE_DOMAIN_NAME_MIN_LENGTH = 1;
    public static final int MAINTENANCE_DOMAIN_NAME_MAX_LENGTH = 43;

    public EthernetOamLocalMepMoImpl(ManagedObject sourceMo, AttrList initValues,
            String givenName, Coordinator coordinator, InitialMaoContext initctx,
            FroProxy froProxy, MaoFroIndicationHandler indHandler) throws MoAccessException {
        super(coordinator, sourceMo, givenName, froProxy, initctx, initValues, indHandler);
    }

    public EthernetOamLocalMepMoImpl(MoData moData, InitialMaoContext initctx, FroProxy froProxy,
            MaoFroIndicationHandler indHandler) throws MoNameAlreadyTakenException {
        super(moData, initctx, froProxy, indHandler);
    }

    @Override
    public ManagedObject fetchEthernetRef(SignedIntParameter id,
            Coordinator coordinator) throws MoAccessException {
        // Maps the integer FRO id to the managed object of type GigaBitEthernet that carries that
        // id.
        return MaoFroTypeConverter.froId2MaoInstance("GigaBitEthernet", id.getValue(), coordinator);
    }

    @Override
    protected void validateEthernetRef(ManagedObject ethernetRef, SetRequestContext ctx)
            throws MoAccessException {
        // The inherited checks run first. After that, any reference that is not a
        // GigaBitEthernetMo is rejected, reported as an illegal parent for this MO type.
        super.validateEthernetRef(ethernetRef, ctx);
        if (!(ethernetRef instanceof GigaBitEthernetMo)) {
            throw new IllegalParentException("EthernetOamLocalMep");
        }
    }

    protected void onCreate(SetRequestContext ctx) throws MoAccessException {
        // Stays 0 and is still sent when the port's grandparent is neither a PlugInUnit nor a
        // PiuDevice.
        int piuId = 0;
        Coordinator coordinator = ctx.getCoordinator();

        // The referenced port's parent is the exchange terminal. That terminal's parent is either
        // the plug-in unit itself or a PiuDevice placed under it.
        ManagedObject ethernetRef = (ManagedObject) ctx.getAttributeFromRequest("ethernetRef");
        ManagedObject exchangeTerminalIp = ethernetRef.getParent();
        if (exchangeTerminalIp.getParent().getType().equals("PlugInUnit")) {
            piuId = ((PlugInUnitMo) exchangeTerminalIp.getParent()).getFroId(coordinator);
        }

        if (exchangeTerminalIp.getParent().getType().equals("PiuDevice")) {
            // Under a PiuDevice, the plug-in unit sits one level higher, so the code climbs one
            // more parent before casting.
            piuId = ((PlugInUnitMo) exchangeTerminalIp.getParent().getParent()).getFroId(coordinator);
        }
        // Hands the resolved unit id to the FRO proxy as part of this request's parameters.
        ctx.addParameter(froProxy, new SignedIntParameter("piuId", piuId));

        // On create, uniqueness is checked only when the request gives maintenanceDomainLevel. A
        // missing vLan defaults to true and a missing vid to 1, as in the line above.
        if (ctx.isIncludedInRequest("maintenanceDomainLevel")) {
            int domainLev = (Integer) ctx.getAttributeFromRequest("maintenanceDomainLevel");

            // Default value
            boolean vlan = true;
            int vid = 1;

            if (ctx.isIncludedInRequest("vLan")) {
                vlan = (Boolean) ctx.getAttributeFromRequest("vLan");
            }

            if (ctx.isIncludedInRequest("vid")) {
                vid = (Integer) ctx.getAttributeFromRequest("vid");
            }
            checkForUniqueness(domainLev, vlan, vid, coordinator);

        }

        if (ctx.isIncludedInRequest("maintenanceDomainName")) {
            String mDNames = (String) ctx.getAttributeFromRequest("maintenanceDomainName");
            // A missing type counts as 0 here, which drops the minimum to 0. For example, the name
            // "" with type 2 fails the 1..43 check, but with no type given it passes.
            int mDType = 0;
            if (ctx.isIncludedInRequest("maintenanceDomainType")) {
                mDType = (Integer) ctx.getAttributeFromRequest("maintenanceDomainType");
            }
            if (mDType != 0) {
                MoGenUtil.checkStringWithLength(mDNames, "maintenanceDomainName",
                        MAINTENANCE_DOMAIN_NAME_MAX_LENGTH, MAINTENANCE_DOMAIN_NAME_MIN_LENGTH,
                        "EthernetOamLocalMep");
            } else {
                MoGenUtil.checkStringWithLength(mDNames, "maintenanceDomainName",
                        MAINTENANCE_DOMAIN_NAME_MAX_LENGTH, 0, "EthernetOamLocalMep");
            }
        }
        // The same rule applies to the association name, with limits 1..45 when the type is
        // nonzero.
        if (ctx.isIncludedInRequest("maintenanceAssociationName")) {
            String mANames = (String) ctx.getAttributeFromRequest("maintenanceAssociationName");
            int mAType = 0;
            if (ctx.isIncludedInRequest("maintenanceAssociationType")) {
                mAType = (Integer) ctx.getAttributeFromRequest("maintenanceAssociationType");
            }
            if (mAType != 0) {
                MoGenUtil.checkStringWithLength(mANames, "maintenanceAssociationName",
                        MAINTENANCE_ASSOCIATION_NAME_MAX_LENGTH, MAINTENANCE_ASSOCIATION_NAME_MIN_LENGTH,
                        "EthernetOamLocalMep");
            } else {
                MoGenUtil.checkStringWithLength(mANames, "maintenanceAssociationName",
                        MAINTENANCE_ASSOCIATION_NAME_MAX_LENGTH, 0, "EthernetOamLocalMep");
            }
        }
    }

    @Override
    protected void onSetAttributes(SetRequestContext ctx) throws MoAccessException {
        Coordinator coordinator = ctx.getCoordinator();

        // These initial values are always overwritten. Each of level, vLan and vid comes from the
        // request if present, else from the stored attribute, so the uniqueness check sees the MO
        // as it will be after the set.
        int maintenanceDomainLevelValue = 1;
        boolean vLanValue = true;
        int vidValue = 1;

        // Get the values from the set-reqest, else the old settings are used.
        if (ctx.isIncludedInRequest("maintenanceDomainLevel")) {
            maintenanceDomainLevelValue = (Integer) ctx
                    .getAttributeFromRequest("maintenanceDomainLevel");
        } else {
            maintenanceDomainLevelValue = getMaintenanceDomainLevel(coordinator);
        }

        if (ctx.isIncludedInRequest("vLan")) {
            vLanValue = (Boolean) ctx.getAttributeFromRequest("vLan");
        } else {
            vLanValue = getVLan(coordinator);
        }

        if (ctx.isIncludedInRequest("vid")) {
            vidValue = (Integer) ctx.getAttributeFromRequest("vid");
        } else {
            vidValue = getVid(coordinator);
        }
        // Runs on every set request, even one that changes none of the three values. Example:
        // setting only vid=5 on a MEP stored with level 3 and vLan true checks the combination (3,
        // true, 5).
        checkForUniqueness(maintenanceDomainLevelValue, vLanValue, vidValue, coordinator);

        // Checked only when the request carries mepIdentifier. The comparison is against this
        // object's children, not against other MEPs.
        if (ctx.isIncludedInRequest("mepIdentifier")) {
            int mepIdentifierValue = (Integer) ctx.getAttributeFromRequest("mepIdentifier");
            checkMepIdentifierUnique(mepIdentifierValue, coordinator);
        }

        if (ctx.isIncludedInRequest("maintenanceDomainName")) {
            String mDNamesValue = (String) ctx.getAttributeFromRequest("maintenanceDomainName");
            // Unlike onCreate, a type absent from the request falls back to the stored type, so an
            // earlier nonzero type still enforces the minimum length.
            int mDTypeValue = 0;
            if (ctx.isIncludedInRequest("maintenanceDomainType")) {
                mDTypeValue = (Integer) ctx.getAttributeFromRequest("maintenanceDomainType");
            } else {
                mDTypeValue = getMaintenanceDomainType(coordinator);
            }

            if (mDTypeValue != 0) {
                MoGenUtil.checkStringWithLength(mDNamesValue, "maintenanceDomainName",
                        MAINTENANCE_DOMAIN_NAME_MAX_LENGTH, MAINTENANCE_DOMAIN_NAME_MIN_LENGTH,
                        "EthernetOamLocalMep");
            } else {
                MoGenUtil.checkStringWithLength(mDNamesValue, "maintenanceDomainName",
                        MAINTENANCE_DOMAIN_NAME_MAX_LENGTH, 0, "EthernetOamLocalMep");
            }
        }

        if (ctx.isIncludedInRequest("maintenanceAssociationName")) {
            String mANamesValue = (String) ctx.getAttributeFromRequest("maintenanceAssociationName");
            int mATypeValue = 0;
            if (ctx.isIncludedInRequest("maintenanceAssociationType")) {
                mATypeValue = (Integer) ctx.getAttributeFromRequest("maintenanceAssociationType");
            } else {
                // The association name follows the same stored-type fallback as the domain name
                // above.
                mATypeValue = getMaintenanceAssociationType(coordinator);
            }
            if (mATypeValue != 0) {
                MoGenUtil.checkStringWithLength(mANamesValue, "maintenanceAssociationName",
                        MAINTENANCE_ASSOCIATION_NAME_MAX_LENGTH,
                        MAINTENANCE_ASSOCIATION_NAME_MIN_LENGTH, "EthernetOamLocalMep");
            } else {
                MoGenUtil.checkStringWithLength(mANamesValue, "maintenanceAssociationName",
                        MAINTENANCE_ASSOCIATION_NAME_MAX_LENGTH, 0, "EthernetOamLocalMep");
            }
        }
    }

    /**
     * Scans every EthernetOamLocalMep in the repository, skipping this instance by reference. Two
     * VLAN-tagged MEPs conflict when both vid and level match. Two untagged MEPs conflict on level
     * alone, whatever their vid. A tagged and an untagged MEP never conflict. Example: an existing
     * (level 2, untagged, vid 7) blocks a new (level 2, untagged, vid 1). A null iterator means
     * there is nothing to compare, and the check passes.
     */
    private void checkForUniqueness(int domainLev, boolean vlan, int vid, Coordinator coordinator)
            throws MoAccessException {

        MoIterator moIterator = MoRepository.instance().lookupType("EthernetOamLocalMep");
        ManagedObject mo = null;

        if (moIterator == null) {
            return;
        }
        while (moIterator.hasMoreElements()) {
            mo = moIterator.nextMo();
            {
                if (mo == this) {
                    continue;
                }
                // The cast assumes every object registered under this type implements
                // EthernetOamLocalMepMo.
                int existingDomLev = ((EthernetOamLocalMepMo) mo)
                        .getMaintenanceDomainLevel(coordinator);
                int existing_vid = ((EthernetOamLocalMepMo) mo).getVid(coordinator);
                boolean existing_vlan = ((EthernetOamLocalMepMo) mo).getVLan(coordinator);
                if (vlan == true && existing_vlan == true) {
                    if (vid == existing_vid) {
                        if (existingDomLev == domainLev) {
                            String reason = "For each value of maintenanceDomainLevel, only one EthernetOamLocalMep MO can be configured for each VLAN";
                            // The failure is attributed to maintenanceDomainLevel, even when it is
                            // vid or vLan that made the combination collide.
                            throw new AttrValueNotUniqueException(reason, "maintenanceDomainLevel");
                        }
                    }
                } else if (vlan == false && existing_vlan == false) {
                    if (existingDomLev == domainLev) {
                        String reason = "For each value of maintenanceDomainLevel, only one EthernetOamLocalMep MO can be configured for each VLAN";
                        throw new AttrValueNotUniqueException(reason, "maintenanceDomainLevel");

                    }
                }

            }

        }
    }

    /**
     * Rejects vLan set to false when the request sets maintenanceAssociationType to PRIMARY_VID (0).
     */
    @Override
    protected void validateVLan(boolean vLan, SetRequestContext ctx) throws MoAccessException {
        // Inherited validation runs first.
        super.validateVLan(vLan, ctx);

        // The value 2 never decides anything: the check below runs only when the request itself
        // carries maintenanceAssociationType. A stored type of 0 is not consulted here.
        int maintenanceAssociationType = 2;

        if (ctx.isIncludedInRequest("maintenanceAssociationType")) {
            maintenanceAssociationType = (Integer) ctx
                    .getAttributeFromRequest("maintenanceAssociationType");
            if (maintenanceAssociationType == 0 && vLan == false) {
                throw new IllegalAttributeValueException("If the attribute maintenanceAssociationType is set to PRIMARY_VID, "
                        + "the attribute vLan must be set to true",
                        "vLan", "EthernetOamLocalMep");
            }
        }
    }

    /**
     * Throws on the first child whose mepIdentifier equals the requested value. An object with no
     * children passes.
     */
    private void checkMepIdentifierUnique(int mepIdentifier, Coordinator coordinator) throws MoAccessException {
        MoIterator children = null;
        ManagedObject mo = null;
        if (this.getChildren() != null) {
            children = this.getChildren();
            while (children != null && children.hasMoreElements()) {
                mo = children.nextMo();
                // Unboxes the child's attribute, so each child must hold an Integer mepIdentifier.
                if (mepIdentifier == (Integer) mo.getAttribute("mepIdentifier", coordinator)) {
                    throw new WrongAttributeTypeException("mepIdentifier", "EthernetOamLocalMep");
                }
            }
        }

    }



}
