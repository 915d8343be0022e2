/*
 * Manages an IpInterfaceGroup managed object that pairs a primary and a secondary IpInterface
 * under an IpSystem parent. The static create method checks the transaction, name, parent, sibling
 * count, userLabel and both references, then checks the rules that tie the two interfaces together
 * before the private constructor runs any side effects. That constructor reserves both interfaces,
 * creates the FRO through the proxy, and stores userLabel, reservedBy and the returned FRO id in
 * MoData; a second constructor rebuilds the object from stored MoData. userLabel and reservedBy
 * are read from MoData, the three interface references are fetched from the FRO and mapped back to
 * IpInterface objects, and only userLabel can be written. Delete requires an empty reservedBy,
 * then releases both interfaces, deregisters notifications and deletes the FRO before removing the
 * object and its data.
 */
package se.elnolia.cello.iptransport;

import java.util.ArrayList;
import java.util.Map;

import se.elnolia.cello.equipment.PiuUtils;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.ipoam.IpInterfaceGroupBuildIF;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.ConfigurationMismatchException;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.InvalidReferenceException;
import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoNotPossibleToReserveException;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Acts as a Reservable that other objects can hold, and is itself a holder of the two IpInterface
 * objects it groups.
 */
public class IpInterfaceGroupMoImpl extends CelloMao implements
        IpInterfaceGroupMo, Reservable, FroInfo, IpInterfaceGroupBuildIF {

    /**
     * Persistent store for userLabel, reservedBy and the FRO id; accessors call handleTransaction
     * on it with the coordinator before they read or write attributes.
     */
    private MoData genIpInterfaceGroupData;

    /**
     * Proxy to the FRO side, used to create the FRO, delete it, and read the interface reference
     * attributes that are not kept in MoData.
     */
    private FroProxy genIpInterfaceGroupProxy = null;
    private MaoFroIndicationHandler indicationHandler = null;

    /**
     * Key of the integer attribute that holds the FRO id returned by the proxy at creation;
     * deletion, FRO attribute reads and notification registration all look the id up through it.
     */
    private static final String IP_INTERFACE_GROUP_FRO_ID = "ipInterfaceGroupFroId";

    /**
     * Limit handed to checkNoOfSiblings, so create rejects a new group once the parent already has
     * this many.
     */
    private static final int MAX_NO_IP_INTERFACE_GROUP = 16;

    /**
     * Stamped on newly created MoData and asserted by the recovery constructor.
     */
    private static final int MO_DATA_REVISION_9000 = 9000;
    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_9000;

    /**
     * Field names inside each interface struct sent to the FRO: dhFroId carries the interface's
     * own FRO id and piuFroId the FRO id of its plug-in unit; reads map dhFroId back to an object.
     */
    protected static final String PIU_FRO_ID = "piuFroId";
    protected static final String DH_FRO_ID = "dhFroId";

    /**
     * Allowed types for both reference attributes; the casts to IpInterfaceMo right after the
     * lookups depend on it.
     */
    private static Class[] ipInterfaceClasses = { IpInterfaceMo.class };

    /**
     * Creates and persists an instance of the of IpInterfaceGroupMo Class
     *
     * @param parent
     *            ManagedObject
     * @param attrList
     *            is the object of list of attributes
     * @param distName
     *            is the local distinguished name
     * @param userLabelRef
     *            is the reference, not used
     * @param coordinator
     * @param genIpInterfaceGroupProxy
     * @return ManagedObject
     * @throws MoAccessException
     *             Throws if mandatry field missed or similar IpInterfaceGroup
     *             object is already exist.
     */
    public synchronized static ManagedObject create(final ManagedObject parent,
            final AttrList attrList, final String distName,
            final ManagedObject userLabelRef, final Coordinator coordinator,
            final FroProxy genIpInterfaceGroupProxy,
            final MaoFroIndicationHandler indicationHandler)
            throws MoAccessException {

        // Every check runs before the constructor, so nothing is reserved or sent to the FRO until
        // all of them pass; the method is synchronized and static, so two creates in this class
        // cannot overlap between the sibling count check and construction.
        MoAttributeValidator.checkTransaction(coordinator);
        MoAttributeValidator.checkIdentity("IpInterfaceGroup",
                distName);
        MoAttributeValidator.checkParent(parent, "IpSystem");

        MoAttributeValidator
                .checkNoOfSiblings(parent, "IpInterfaceGroup",
                        MAX_NO_IP_INTERFACE_GROUP);

        // userLabel is read with the required flag false and the default "", plus the length
        // limits 128 and 0, the same limits setAttributes applies later.
        final String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel", attrList, false, "",
                "IpInterfaceGroup", 128, 0);

        // Both references are looked up the same way; each result is cast straight to
        // IpInterfaceMo for the subnet, plug-in unit and VLAN checks below.
        final IpInterfaceMo primaryIpInterfaceMo = (IpInterfaceMo) MoAttributeValidator.checkAndGetReferenceAttribute(
                        "primaryIpInterfaceRef", attrList, true,
                         ipInterfaceClasses,
                        "IpInterfaceGroup");
        final IpInterfaceMo secondaryIpInterfaceMo = (IpInterfaceMo)MoAttributeValidator
                .checkAndGetReferenceAttribute(
                "secondaryIpInterfaceRef", attrList, true,
                ipInterfaceClasses, "IpInterfaceGroup");

        if (!primaryIpInterfaceMo.getSubnet(coordinator).equals(
                secondaryIpInterfaceMo.getSubnet(coordinator))) {
            // PrimaryIpInterfaceRef and SecondaryIpInterfaceRef
            // must have same Subnet
            throw new MoCanNotBeCreatedException(
                    "PrimaryIpInterfaceRef and SecondaryIpInterfaceRef must belong to the same subnet. IpInterfaceGroup");
        }

        // The plug-in units are compared by identity, so two interfaces hosted by the same
        // PlugInUnit instance are rejected.
        ManagedObject primaryPiuMo = PiuUtils.findPiuParent(primaryIpInterfaceMo);
        ManagedObject secondaryPiuMo = PiuUtils.findPiuParent(secondaryIpInterfaceMo);
		if (primaryPiuMo == secondaryPiuMo) {
            // PrimaryIpInterfaceRef and SecondaryIpInterfaceRef
            // must have different PlugInUnit
            throw new MoCanNotBeCreatedException(
                    "PrimaryIpInterfaceRef and SecondaryIpInterfaceRef must belong to the different PlugInUnits. IpInterfaceGroup");
        }

        // VLAN flags must match; VIDs are compared only when both flags are true. For example,
        // true with VID 10 against true with VID 20 is rejected, while false and false passes
        // without looking at VIDs.
        boolean isPrimaryVlan = primaryIpInterfaceMo.getVLan(coordinator);
        boolean isSecondaryVlan = secondaryIpInterfaceMo.getVLan(coordinator);
        if (isPrimaryVlan != isSecondaryVlan) {
            // PrimaryIpInterfaceRef and SecondaryIpInterfaceRef must be
            // both in Vlan or both in none Vlan
            throw new MoCanNotBeCreatedException(
                    "PrimaryIpInterfaceRef and SecondaryIpInterfaceRef must have the same Vlan. IpInterfaceGroup");
        } else if (isPrimaryVlan && isSecondaryVlan) {
            // PrimaryIpInterfaceRef and SecondaryIpInterfaceRef must have same
            // Vid
            int primaryVid = primaryIpInterfaceMo.getVid(coordinator);
            int secondaryVid = secondaryIpInterfaceMo.getVid(coordinator);
            if (primaryVid != secondaryVid) {
                throw new MoCanNotBeCreatedException(
                        "PrimaryIpInterfaceRef and SecondaryIpInterfaceRef must have same Vid if their Vlan is true. IpInterfaceGroup");
            }
        }

        // if both have a Vlan reference, it must be the same one
        ManagedObject primaryVLanMo = primaryIpInterfaceMo
                .getVlanRef(coordinator);
        ManagedObject secondaryVLanMo = secondaryIpInterfaceMo
                .getVlanRef(coordinator);
        // The VLAN reference check applies only when both references are present; if either one is
        // null, the check is skipped.
        if (primaryVLanMo != null && secondaryVLanMo != null) {
            if (primaryVLanMo != secondaryVLanMo) {
                // PrimaryIpInterfaceRef and SecondaryIpInterfaceRef
                // must be in same Vlan
                throw new MoCanNotBeCreatedException(
                        "PrimaryIpInterfaceRef and SecondaryIpInterfaceRef must be in same Vlan. IpInterfaceGroup");
            }
        }

        MoAttributeValidator.checkOtherAttributes(attrList,
                "IpInterfaceGroup");

        // Construction does the side effects: reserving the interfaces, creating the FRO, and
        // registering for notifications.
        return new IpInterfaceGroupMoImpl(parent, distName, userLabel,
                primaryIpInterfaceMo, secondaryIpInterfaceMo, coordinator, genIpInterfaceGroupProxy, indicationHandler);

    }

    /**
     * Steps run in this order: register with the parent, null check, build MoData, reserve both
     * interfaces, create the FRO, store its id, set the revision, register for notifications, then
     * open the write transaction.
     */
    private IpInterfaceGroupMoImpl(final ManagedObject parentMo,
            final String distName, final String userLabel,
            final ManagedObject primaryIpInterfaceRef,
            final ManagedObject secondaryIpInterfaceRef,
            final Coordinator coordinator,
            final FroProxy genIpInterfaceGroupProxy,
            final MaoFroIndicationHandler indicationHandler)
            throws MoAccessException {

        super(parentMo, "IpInterfaceGroup", distName, coordinator);

        this.genIpInterfaceGroupProxy = genIpInterfaceGroupProxy;
        this.indicationHandler = indicationHandler;

        // Both references are dereferenced by the reservation and the FRO struct building below,
        // so a null reference is rejected here before anything is reserved.
        if ((primaryIpInterfaceRef == null) || (secondaryIpInterfaceRef == null))
        {
            throw new MoCanNotBeCreatedException(
                    "PrimaryIpInterfaceRef or SecondaryIpInterfaceRef can not be null. IpInterfaceGroup");
        }

        genIpInterfaceGroupData = new MoData(this.getLocalDistinguishedName(),
                this.getType(), true, coordinator);

        genIpInterfaceGroupData.registerPersistentAttr(new StringAttribute(
                "userLabel", true, userLabel));
        genIpInterfaceGroupData.registerPersistentAttr(new SequenceAttribute("reservedBy", false));
        // Each interface records this group as its user, so later release calls in delete must
        // pass this same object.
        if (primaryIpInterfaceRef != null) {
            ((Reservable) primaryIpInterfaceRef).reserve(this, coordinator);
        }
        if (secondaryIpInterfaceRef != null) {
            ((Reservable) secondaryIpInterfaceRef).reserve(this,
                    coordinator);
        }

        // The FRO id exists only after the proxy create returns, so its attribute is registered
        // after the call rather than alongside userLabel and reservedBy.
        final int ipInterfaceGroupFroId = createIpInterfaceGroupFro(
                coordinator, primaryIpInterfaceRef, secondaryIpInterfaceRef);

        genIpInterfaceGroupData.registerPersistentAttr(new IntegerAttribute(IP_INTERFACE_GROUP_FRO_ID, false, ipInterfaceGroupFroId));

        genIpInterfaceGroupData.setRevision(MO_DATA_REVISION_LATEST);

        // Notifications are tied to the FRO id just obtained, and delete deregisters with the same
        // id.
        indicationHandler.registerForNotifications(coordinator,this,ipInterfaceGroupFroId);
        genIpInterfaceGroupData.handleTransaction(coordinator,
                MoData.WRITE_ACCESS);

    }

    /**
     * Recovery path: it does no validation, reservation or FRO creation and trusts the stored
     * data, which must already hold the FRO id.
     */
    public IpInterfaceGroupMoImpl(final MoData moData,
            final FroProxy genIpInterfaceGroupProxy,
            final MaoFroIndicationHandler indicationHandler)
            throws MoNameAlreadyTakenException {

        super(moData.getLocalDistinguishedName());
        this.genIpInterfaceGroupData = moData;
        this.genIpInterfaceGroupProxy = genIpInterfaceGroupProxy;
        this.indicationHandler = indicationHandler;

        MoDataRecoveryHelper helper = new MoDataRecoveryHelper(genIpInterfaceGroupData, this);

        // Revision and each of the three persistent attributes are asserted before use, so the FRO
        // id read below is done only after its attribute has been asserted.
        helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        helper.assertAttribute("userLabel");
        helper.assertAttribute(IP_INTERFACE_GROUP_FRO_ID);
        helper.assertAttribute("reservedBy");

        // Registration here passes a null coordinator, both to the handler and to the FRO id read.
        indicationHandler.registerForNotifications(null,this,
                     ((IntegerAttribute) genIpInterfaceGroupData.getAttribute(
                                     IP_INTERFACE_GROUP_FRO_ID)).getValue(null));
    }

    /**
     * Order matters: the reserver check comes first, so a reserved group is left untouched; the
     * FRO id is read before super.delete and the MoData delete remove the data it comes from.
     */
    @Override
    public void delete(final Coordinator coordinator) throws MoAccessException {

        genIpInterfaceGroupData.handleTransaction(coordinator,
                MoData.WRITE_ACCESS);

        // Any holder at all, for example an IpAccessHostEt that reserved the group, blocks
        // deletion; an empty array means none.
        if (this.getReservedBy(coordinator).length != 0) {

            throw new MoReservedNotDeletableException(this);

        }

        // Release the primaryIpInterfaceRef and secondaryIpInterfaceRef
        ((Reservable) this.getPrimaryIpInterfaceRef(coordinator)).release(this,
                coordinator);
        ((Reservable) this.getSecondaryIpInterfaceRef(coordinator)).release(
                this, coordinator);

        //indication deregistration
        indicationHandler.deregisterForNotifications(coordinator,this.getFroId(coordinator));

        // Delete in FRO
        genIpInterfaceGroupProxy.delete(coordinator, this.getFroId(coordinator),
                null);

        super.delete(coordinator);

        this.genIpInterfaceGroupData.delete(coordinator);

    }

    /**
     * A null user is rejected; beyond that, the only limit is that at most one IpAccessHostEt may
     * appear among the holders, while other user types can reserve freely.
     */
    @Override
    public void reserve(ManagedObject userReference, Coordinator coordinator)
            throws MoAccessException {

        if (userReference == null) {
            throw new InvalidReferenceException("IpInterfaceGroup",
                    String.valueOf(userReference));
        }

        ManagedObject[] refs = ReservableImpl
                .retrieveRefArrayFromSequence((SequenceAttribute) genIpInterfaceGroupData
                        .getAttribute("reservedBy"),coordinator);

        // When the new user is an IpAccessHostEt and any existing holder is also one, reservation
        // fails, even if it is the same instance reserving again.
        for (int index = 0; index < refs.length; index++) {
            if ((userReference instanceof IpAccessHostEtMo)
                    && (refs[index] instanceof IpAccessHostEtMo)) {
                throw new MoNotPossibleToReserveException(
                        "Only one IpAccessHostEt instance is allowed to reserve IpInterfaceGroup, Already reserved by: "
                                + refs[index], "IpInterfaceGroup");
            }
        }

        ReservableImpl.reserve(userReference, coordinator,
                genIpInterfaceGroupData, "reservedBy");

    };

    /**
     * Delegates to ReservableImpl on the same reservedBy sequence that reserve fills.
     */
    @Override
    public void release(ManagedObject userReference, Coordinator coordinator)
            throws MoAccessException {

        ReservableImpl.release(userReference, coordinator,
                genIpInterfaceGroupData, "reservedBy");

    };

    /**
     * Builds the holder array from the reservedBy sequence under read access; delete and the
     * reservedBy attribute both use it.
     */
    @Override
    public ManagedObject[] getReservedBy(Coordinator coordinator)
            throws MoAccessException {

        genIpInterfaceGroupData.handleTransaction(coordinator,
                MoData.READ_ACCESS);

        return ReservableImpl
                .retrieveRefArrayFromSequence((SequenceAttribute) genIpInterfaceGroupData
                        .getAttribute("reservedBy"),coordinator);

    };

    /**
     * Goes through getAttribute, so it gets the same read transaction and lookup as any other
     * attribute read.
     */
    @Override
    public String getUserLabel(Coordinator coordinator) throws MoAccessException {

        return (String) getAttribute("userLabel", coordinator);

    }

    /**
     * Goes through setAttribute and setAttributes, so the type and length checks there also apply
     * to this setter.
     */
    @Override
    public void setUserLabel(final String userLabel, Coordinator coordinator)
            throws MoAccessException {

        setAttribute("userLabel", userLabel, coordinator);
    }

    /**
     * The primary, secondary and active references are not stored in MoData; each call fetches the
     * FRO attributes through the proxy and can return null.
     */
    @Override
    public ManagedObject getPrimaryIpInterfaceRef(final Coordinator coordinator)
            throws MoAccessException {

        return (ManagedObject) getAttribute("primaryIpInterfaceRef",
                coordinator);
    }

    @Override
    public ManagedObject getSecondaryIpInterfaceRef(
            final Coordinator coordinator) throws MoAccessException {

        return (ManagedObject) getAttribute("secondaryIpInterfaceRef",
                coordinator);
    }

    @Override
    public ManagedObject getActiveIpInterfaceRef(final Coordinator coordinator)
            throws MoAccessException {

        return (ManagedObject) getAttribute("activeIpInterfaceRef",
                coordinator);
    }

    /**
     * Constant type name, also used to build the naming attribute name IpInterfaceGroupId.
     */
    @Override
    public String getType() {

        return "IpInterfaceGroup";

    }

    /**
     * Reads the stored FRO id under read access; every proxy call and notification call in this
     * class gets its id from here.
     */
    @Override
    public int getFroId(final Coordinator coordinator) throws MoAccessException {

        genIpInterfaceGroupData.handleTransaction(coordinator,
                MoData.READ_ACCESS);

        return ((IntegerAttribute) genIpInterfaceGroupData.getAttribute(IP_INTERFACE_GROUP_FRO_ID)).getValue(coordinator);
    }

    /**
     * Resolves to the naming attribute value through the IpInterfaceGroupId branch in
     * getAttributes.
     */
    @Override
    public String getIpInterfaceGroupId(final Coordinator coordinator) throws MoAccessException {

        return (String) (getAttribute(getType() + "Id", coordinator));

    }

    /**
     * Wraps the name in a one-element array so that single reads share the lookup logic in
     * getAttributes.
     */
    @Override
    public Object getAttribute(final String attrName, Coordinator coordinator)
            throws MoAccessException, NoSuchAttributeException {

        genIpInterfaceGroupData.handleTransaction(coordinator, MoData.READ_ACCESS);

        final String[] attrNames = new String[1];
        attrNames[0] = attrName;

        return getAttributes(attrNames, coordinator)[0];
    }

    /**
     * Names are matched ignoring case. attrMap starts null and is filled at most once per call, so
     * asking for both primaryIpInterfaceRef and activeIpInterfaceRef makes a single proxy call. An
     * unknown name throws and discards values already collected.
     */
    @Override
    public Object[] getAttributes(final String[] attrNames,
            Coordinator coordinator) throws MoAccessException {

        genIpInterfaceGroupData.handleTransaction(coordinator,
                MoData.READ_ACCESS);

        final Object[] values = new Object[attrNames.length];
        Map attrMap = null;

        for (int index = 0; index < attrNames.length; index++) {

            if (attrNames[index].equalsIgnoreCase("userLabel")) {

                values[index] = ((StringAttribute) genIpInterfaceGroupData.getAttribute("userLabel")).getValue(coordinator);

            } else if (attrNames[index].equalsIgnoreCase(getType() + "Id")) {

                values[index] = super.getNamingAttributeValue();

            } else if (attrNames[index]
                    .equalsIgnoreCase("reservedBy")) {

                values[index] = getReservedBy(coordinator);

            } else if (attrNames[index].equalsIgnoreCase("primaryIpInterfaceRef")) {

                // Fetches the FRO attribute map on first use and reuses it for later reference
                // names in the same call.
                attrMap = getAttrFromRes(attrMap, coordinator);

                // Stays null when the FRO map has no struct for this name or its dhFroId is 0.
                values[index] = null;
                StructParameter primaryIpInterfaceRef = (StructParameter) attrMap
                                    .get("primaryIpInterfaceRef");
                if(primaryIpInterfaceRef != null) {
                    SignedIntParameter dhfroId
                        = (SignedIntParameter) primaryIpInterfaceRef.get(DH_FRO_ID);
                    // A dhFroId of 0 means no interface is set; any other value must map to an
                    // IpInterface instance, or a ConfigurationMismatchException is thrown instead
                    // of returning null.
                    if (dhfroId.getValue()!= 0) {
                        values[index] = MaoFroTypeConverter
                            .froId2MaoInstance("IpInterface",
                                   dhfroId.getValue(), coordinator);
                        if (values[index] == null) {
                            throw new ConfigurationMismatchException(
                                    "Failed to fetch reference for dhFroId="
                                    + dhfroId.getValue(),
                                    "IpInterfaceGroup",
                                    "primaryIpInterfaceRef");
                        }
                    }
                }

            } else if (attrNames[index].equalsIgnoreCase("secondaryIpInterfaceRef")) {

                // Same lookup as the primary branch, reading the secondaryIpInterfaceRef struct
                // from the shared map.
                attrMap = getAttrFromRes(attrMap, coordinator);

                values[index] = null;
                StructParameter secondaryIpInterfaceRef = (StructParameter) attrMap
                        .get("secondaryIpInterfaceRef");
                if(secondaryIpInterfaceRef != null) {
                    SignedIntParameter dhfroId
                        = (SignedIntParameter) secondaryIpInterfaceRef.get(DH_FRO_ID);
                    if (dhfroId.getValue()!= 0) {
                        values[index] = MaoFroTypeConverter
                            .froId2MaoInstance("IpInterface",
                                   dhfroId.getValue(), coordinator);
                        if (values[index] == null) {
                            throw new ConfigurationMismatchException(
                                    "Failed to fetch reference ",
                                    "IpInterfaceGroup",
                                    "secondaryIpInterfaceRef");
                        }
                    }
                }

            } else if (attrNames[index].equalsIgnoreCase("activeIpInterfaceRef")) {

                // Same lookup for the active interface; this value is only ever read from the FRO
                // and is never sent at creation.
                attrMap = getAttrFromRes(attrMap, coordinator);

                values[index] = null;
                StructParameter activeIpInterfaceRef = (StructParameter) attrMap
                        .get("activeIpInterfaceRef");
                if(activeIpInterfaceRef != null) {
                    SignedIntParameter dhfroId
                        = (SignedIntParameter) activeIpInterfaceRef.get(DH_FRO_ID);
                    if (dhfroId.getValue()!= 0) {
                        values[index] = MaoFroTypeConverter
                            .froId2MaoInstance("IpInterface",
                                   dhfroId.getValue(), coordinator);
                        if (values[index] == null) {
                            throw new ConfigurationMismatchException(
                                    "Failed to fetch reference ",
                                    "IpInterfaceGroup",
                                    "activeIpInterfaceRef");
                        }
                    }
                }

            } else {

                // Any other name, including ones only the FRO knows, is rejected.
                throw new NoSuchAttributeException(attrNames[index], "IpInterfaceGroup");
            }
        }

        return values;

    }

    /**
     * Wraps the name and value in one-element arrays so that single writes share the checks in
     * setAttributes.
     */
    @Override
    public void setAttribute(final String attrName, final Object value,
            Coordinator coordinator) throws MoAccessException {

        genIpInterfaceGroupData.handleTransaction(coordinator, MoData.WRITE_ACCESS);

        final String[] attrNames = new String[1];
        attrNames[0] = attrName;

        final Object[] values = new Object[1];
        values[0] = value;

        setAttributes(attrNames, values, coordinator);

    }

    /**
     * Only userLabel is writable; entries are applied in array order, so entries before a failing
     * one have already been set when the exception is thrown.
     */
    @Override
    public void setAttributes(final String[] attrNames, final Object[] values,
            Coordinator coordinator) throws MoAccessException {

        genIpInterfaceGroupData.handleTransaction(coordinator, MoData.WRITE_ACCESS);

        for (int index = 0; index < attrNames.length; index++) {

            if (attrNames[index].equalsIgnoreCase("userLabel")) {

                // Requires the exact String class; the length check uses the same limits as
                // create.
                if (values[index].getClass().equals(String.class)) {

                        MoAttributeValidator.checkStringWithLength((String) values[index], "userLabel", "IpInterfaceGroup", 128, 0);

                        ((StringAttribute) genIpInterfaceGroupData.getAttribute("userLabel")).setValue((String) values[index]);
                }

                else {

                    throw new WrongAttributeTypeException("userLabel",
                            "IpInterfaceGroup");
                }
            } else {

                // The reference attributes and reservedBy land here too, so they cannot be changed
                // after creation.
                throw new NoSuchAttributeException(attrNames[index], "IpInterfaceGroup");
            }
        }

    }

    /**
     * Returns the given map unchanged when one is already present, which is how getAttributes
     * avoids repeated proxy calls.
     */
    private Map getAttrFromRes(Map attributeMap, Coordinator coordinator) throws MoAccessException {

        if (attributeMap == null) {

            attributeMap = getFroAttributes(coordinator);
        }

        return attributeMap;
    }


    /**
     * Resolves the FRO id under read access, then reads the current attribute map from the proxy.
     */
    private Map getFroAttributes(Coordinator coordinator) throws MoAccessException
    {
        return genIpInterfaceGroupProxy.getAttributes(coordinator,this.getFroId(coordinator));
    }


    /**
     * Sends two structs to the proxy, primary first and then secondary, and returns the FRO id
     * from the create result for the constructor to store.
     */
    private int createIpInterfaceGroupFro(final Coordinator coordinator,
            final ManagedObject primaryIpInterfaceRef,
            final ManagedObject secondaryIpInterfaceRef)
            throws MoAccessException {

        final ArrayList parameters = new ArrayList();

        StructParameter primaryIpInterfaceRefStructParameter = createStructParameter(
                "primaryIpInterfaceRef", primaryIpInterfaceRef,
                coordinator);

        parameters.add(createStructParameter("primaryIpInterfaceRef",
                primaryIpInterfaceRef, coordinator));

        parameters.add(createStructParameter("secondaryIpInterfaceRef",
                secondaryIpInterfaceRef, coordinator));

        return genIpInterfaceGroupProxy.create(coordinator, parameters).getFroId();

    }

    /**
     * Builds one named struct from an interface. For example, an interface with FRO id 5 on a
     * plug-in unit with FRO id 2 gives primaryIpInterfaceRef{dhFroId=5, piuFroId=2}.
     */
    private StructParameter createStructParameter(final String structName,
            final ManagedObject ipInterfaceRef, final Coordinator coordinator)
            throws MoAccessException {

        final StructParameter structParam = new StructParameter(structName);

        IpInterfaceMo ipInterfaceMo = (IpInterfaceMo) ipInterfaceRef;

        final SignedIntParameter dhFroIdParam = new SignedIntParameter(DH_FRO_ID,
                ipInterfaceMo.getFroId(coordinator));
        structParam.add(dhFroIdParam);

        // The plug-in unit FRO id is found from the interface's parent chain, the same lookup
        // create uses to compare the two plug-in units.
        int piuFroId =PiuUtils.findPiuParentFroId(ipInterfaceRef);
        final SignedIntParameter piuFroIdParam = new SignedIntParameter(PIU_FRO_ID,piuFroId);
        structParam.add(piuFroIdParam);
        return structParam;

    }

}
