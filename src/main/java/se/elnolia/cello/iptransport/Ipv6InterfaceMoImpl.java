package se.elnolia.cello.iptransport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import se.elnolia.cello.equipment.PiuUtils;
import se.elnolia.cello.equipment.PlugInUnitMaoi;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.ipoam.IpHostLinkIpInterfaceBuildIF;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.ConcurrentTransactionHandler;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.Ipv6AddressValidation;
import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.mao.MaxNumberExceededException;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.OperationNotAllowedException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.mao.TransactionalFroIdMap;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.UnsignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.TransactionRequiredException;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.mom.commondefinitions.EnumStateVals;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Ipv6Interface MO under IpSystem. Its attributes come from three places. MoData holds userLabel,
 * froId, reservedBy, ethernetRef, trafficSchedulerRef and vlanRef. The FRO holds mtu, logging,
 * vid, vLan, operationalState, availabilityStatus, interfaceName and accessControlListRef. The PM
 * counters are read through CelloMao.
 */
public class Ipv6InterfaceMoImpl extends CelloMao implements Ipv6InterfaceMo,
        Reservable, IpHostLinkIpInterfaceBuildIF {

    /**
     * Starts true and is set true again by setMtu. It decides whether setAttributes checks mtu.
     */
    private boolean mtuCheck = true;
    /** The key is froId and the value is the MO instance. */
    private static TransactionalFroIdMap froIds = new TransactionalFroIdMap(new ConcurrentTransactionHandler());
    private MoData data;
    protected final static int MTU_IEEE_802_3_LLC_SNAP_MAX = 1492;
    protected final static int MTU_FOR_NON_BACKPLANE_PORTS_MAX = 1500;
    /**
     * Applies only to IpHostLink reservers. Other reserver types are not limited by reserve.
     */
    private static final int MAX_NO_OF_IPHOSTLINK_RESERVERS = 1;
    private static final String IPHOSTLINK_CLASSNAME = "se.elnolia.cello.ipoam.IpHostLinkMoImpl";
    private static final int VID_MIN = 0;
    private static final int VID_MAX = 4094;
    private static final int VID_DEFAULT = 1;
    private static final boolean V_LAN_DEFAULT = false;
    public static final String PIU_FRO_ID = "piuFroId";
    /**
     * Set in the creating constructor from the PlugInUnit above ethernetRef, and sent to the FRO
     * as PIU_FRO_ID.
     */
    private int thePiuFroId = 0;

    // Different MoData revisions
    private static final int MO_DATA_REVISION_9 = 9000;
    private static final int MO_DATA_REVISION_9_1 = 9100;
    private static final int MO_DATA_REVISION_9_2 = 9200;

    /** The MoData revision written by and expected from this implementation. */
    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_9_2;

    private FroProxy ipv6InterfaceProxy = null;
    private MaoFroIndicationHandler indicationHandler = null;

    public static final String CURRENT_PM_REGISTER = "currentPmRegister";


    /**
     * Creates a new Ipv6InterfaceMO and persistently stores its data.
     * 
     * @param parent
     *            the parent managed object
     * @param attrList
     *            attributes the AttrList object that contains the list of
     *            attributes
     * @param nameValue
     * @param coordinator
     * @param ipv6InterfaceProxy
     * @param indicationHandler
     * @return ManagedObject the created Ipv6Interface managed object
     * @throws MoAccessException
     *             if something goes wrong
     */
    public static synchronized ManagedObject create(ManagedObject parent,
            AttrList attrList, String nameValue, ManagedObject ipHostLink,
            Coordinator coordinator, FroProxy ipv6InterfaceProxy,
            MaoFroIndicationHandler indicationHandler)
            throws MoAccessException {

        // Every check runs before the constructor, including the MTU, the frame format and the
        // AccessControlList address family. A rejected request therefore creates no FRO and
        // reserves nothing. The method is static synchronized, so creations are serialized on the
        // class lock.
        MoAttributeValidator.checkTransaction(coordinator);
        MoAttributeValidator.checkIdentity("Ipv6Interface",
                nameValue);
        MoAttributeValidator.checkParents(parent,
                new String[] { "IpSystem" });

        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength(
                "userLabel", attrList, false, "", "Ipv6Interface",
                128, 0);
        int mtu = MoAttributeValidator.checkAndGetIntegerAttribute("mtu",
                attrList, false, MTU_DEFAULT, MTU_MIN, MTU_MAX, "Ipv6Interface");
        int logging = MoAttributeValidator.checkAndGetEnumAttribute("logging",
                attrList, false, 0, EnumStateVals.VALUES_ARRAY,
                "Ipv6Interface");
        // ethernetRef is mandatory. The later calls assume it is non-null: getFroId here, the
        // frame format check and the PlugInUnit lookup in the constructor.
        ManagedObject ethernetRef = MoAttributeValidator.checkAndGetReferenceAttribute(
                "ethernetRef",
                attrList,
                true,
                gigaBitEthernetMoClass == null ? (gigaBitEthernetMoClass = loadClass("se.elnolia.cello.iptransport.GigaBitEthernetMo"))
                        : gigaBitEthernetMoClass, "Ipv6Interface");
        ManagedObject trafficSchedulerRef = MoAttributeValidator.checkAndGetReferenceAttribute(
                "trafficSchedulerRef", attrList, false,
                trafficSchedulerClass, "Ipv6Interface");
        ManagedObject accessControlListRef = MoAttributeValidator.checkAndGetReferenceAttribute(
                "accessControlListRef",
                attrList,
                false,
                accessControlListClass,
                "Ipv6Interface");

        // analyzeVlanInfo removes vid and vLan from attrList. It must therefore run before
        // checkOtherAttributes, which only sees the attributes still left in the list.
        VlanInfo vlanInfo = analyzeVlanInfo(ethernetRef, attrList, parent,
                coordinator);

        // ---checking mtu in GigaBitEthernetMo --------
        checkMtu(mtu, ethernetRef, coordinator);

        // A froId of 0 is sent to the FRO when no trafficSchedulerRef is given.
        // accessControlListRef below does the same.
        int trafficSchedulerRefFroId = 0;
        if (trafficSchedulerRef != null) {
            trafficSchedulerRefFroId = ((TrafficSchedulerMoImpl) trafficSchedulerRef).getFroId(coordinator);
        }

        MoAttributeValidator.checkOtherAttributes(attrList, "Ipv6Interface");
        ArrayList params = new ArrayList();
        params.add(new SignedIntParameter("mtu", mtu));
        params.add(new SignedIntParameter("logging", logging));
        // The FRO receives the full naming value, for example "Ipv6Interface=1" for nameValue "1".
        params.add(new StringParameter("Ipv6InterfaceId", "Ipv6Interface"
                + "="
                + nameValue));
        int ethernetId = ((FroInfo) ethernetRef).getFroId(coordinator);
        params.add(new SignedIntParameter("ethernetRef", ethernetId));
        params.add(new UnsignedIntParameter("trafficSchedulerRef",
                trafficSchedulerRefFroId));
        // Add accessControlListRef if it exist
        int accessControlListId = 0;
        if (accessControlListRef != null) {
            checkAccessControlListConfiguration(accessControlListRef, coordinator);
            accessControlListId = ((AccessControlListMoImpl) accessControlListRef).getFroId(coordinator);
        }
        params.add(new UnsignedIntParameter("accessControlListRef",
                accessControlListId));
        // Add vlanInfo if it exist
        ManagedObject vlanRef = vlanInfo.getVlanRef();
        // packVlanInfo returns a Map of FRO parameters, and only its values are added to params.
        params.addAll(vlanInfo.packVlanInfo(coordinator).values());

        return new Ipv6InterfaceMoImpl(parent, nameValue,
                userLabel, ethernetRef, trafficSchedulerRef, accessControlListRef, vlanRef, params,
                coordinator, ipv6InterfaceProxy, indicationHandler);
    }

    private static void checkAccessControlListConfiguration(ManagedObject accessControlListRef, Coordinator coordinator) throws MoAccessException {
        Struct[] accessControlListEntries = ((AccessControlListMo) accessControlListRef).getAclEntries(coordinator);
        // Only the first entry's localIpAddress decides. A null or empty entry list passes, so an
        // AccessControlList with no entries can always be referenced.
        if (accessControlListEntries != null && accessControlListEntries.length != 0) {
            String localIpAddress = (String) accessControlListEntries[0].getValue("localIpAddress");
            if (!Ipv6AddressValidation.isIpv6(localIpAddress)) {
                throw new IllegalAttributeValueException(
"Ipv6InterfaceMO can refer to AccessControlListMO which contains Ipv6 addresses only",
"Ipv6Interface");
            }
        }
    }


    /**
     * Creates a new Ipv6InterfaceMO and persistently stores its attributes.
     * 
     * @param parent
     *            the parent managed object.
     * @param userLabel
     * @param nameValue
     * @param ethernetRef
     * @param trafficSchedulerRef
     * @param params
     * @param coordinator
     * @throws MoAccessException
     *             if something goes wrong
     */
    private Ipv6InterfaceMoImpl(ManagedObject parent, String nameValue,
            String userLabel, ManagedObject ethernetRef,
            ManagedObject trafficSchedulerRef, ManagedObject accessControlListRef,
            ManagedObject vlanRef, ArrayList params,
            Coordinator coordinator, FroProxy ipv6InterfaceProxy,
            MaoFroIndicationHandler indicationHandler)
            throws MoAccessException {
        super(parent, "Ipv6Interface", nameValue, coordinator);

        this.ipv6InterfaceProxy = ipv6InterfaceProxy;
        this.indicationHandler = indicationHandler;
        data = new MoData(getLocalDistinguishedName(), getType(), true,
                coordinator);

        // ethernetRef must be non-null here, and its parent's parent must be a PlugInUnitMaoi.
        thePiuFroId = ((PlugInUnitMaoi) ethernetRef.getParent().getParent()).getResourceId(coordinator);

        params.add(new SignedIntParameter(PIU_FRO_ID, thePiuFroId));

        // The FRO is created first because its froId is needed for the froId attribute, the
        // notification registration and the froIds entry below. PIU_FRO_ID is appended to the
        // caller's params list before this call.
        int froId = this.ipv6InterfaceProxy.create(coordinator, params).getFroId();

        data.registerPersistentAttr(new StringAttribute("userLabel", true,
                userLabel));
        data.registerPersistentAttr(new IntegerAttribute("froId", false, froId));
        data.registerPersistentAttr(new SequenceAttribute("reservedBy", false));
        data.registerPersistentAttr(new ReferenceAttribute("ethernetRef",
                true, ethernetRef));
        if (null != ethernetRef) {
            ((Reservable) ethernetRef).reserve(this, coordinator);
        }
        data.registerPersistentAttr(new ReferenceAttribute(
                "trafficSchedulerRef", true, trafficSchedulerRef));
        if (trafficSchedulerRef != null)
            ((Reservable) trafficSchedulerRef).reserve(this, coordinator);
        data.registerPersistentAttr(new ReferenceAttribute("vlanRef",
                true, vlanRef));
        // If ---accessControlListRef---- is available.
        if (accessControlListRef != null)
            ((Reservable) accessControlListRef).reserve(this, coordinator);
        if (null != vlanRef) {
            ((Reservable) vlanRef).reserve(this, coordinator);
        }

        this.indicationHandler.registerForNotifications(coordinator, this,
                froId);
        froIds.put(froId, this, coordinator);
        // This revision is what the recovery constructor asserts when the MO is rebuilt from
        // MoData.
        data.setRevision(MO_DATA_REVISION_LATEST);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

    }

    /**
     * Create a new MO from MO persistent data object.
     * 
     * @param data
     *            the persistent data of the MO
     * @throws MoNameAlreadyTakenException
     *             Exception
     */
    public Ipv6InterfaceMoImpl(MoData data, FroProxy ipv6InterfaceProxy,
            MaoFroIndicationHandler indicationHandler)
            throws MoNameAlreadyTakenException {
        super(data.getLocalDistinguishedName());
        this.data = data;
        this.ipv6InterfaceProxy = ipv6InterfaceProxy;
        this.indicationHandler = indicationHandler;
        MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(this.data, this);
        // Recovery accepts only data stamped with MO_DATA_REVISION_LATEST (9200), the revision the
        // creating constructor writes. accessControlListRef is not asserted because it is never
        // registered in MoData; its value lives only in the FRO.
        recoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        recoveryHelper.assertAttribute("froId");
        recoveryHelper.assertAttribute("userLabel");
        recoveryHelper.assertAttribute("reservedBy");
        recoveryHelper.assertAttribute("ethernetRef");
        recoveryHelper.assertAttribute("trafficSchedulerRef");
        recoveryHelper.assertAttribute("vlanRef");
        // This constructor has no transaction. Notification registration uses a null coordinator,
        // and froIds.put uses the overload without one.
        this.indicationHandler.registerForNotifications(null, this,
                ((IntegerAttribute) this.data.getAttribute("froId")).getValue(null));
        froIds.put(((IntegerAttribute) this.data.getAttribute("froId")).getValue(null), this);
    }

    /**
     * Deletes the persistent data objects associated with the MO and its
     * transient data object.
     * 
     * @throws MoAccessException
     *             if something goes wrong
     */
    public void delete(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        // releaseReference reads through getAttributes. For accessControlListRef the MO is
        // therefore resolved from the FRO parameter, not from MoData.
        this.releaseReference(coordinator, "ethernetRef");
        this.releaseReference(coordinator, "trafficSchedulerRef");
        this.releaseReference(coordinator, "vlanRef");
        this.releaseReference(coordinator, "accessControlListRef");

        // if this MO still has reservers, it is not possible to delete it
        ManagedObject[] reservers = getReservedBy(coordinator);
        if (reservers.length != 0) {
            throw new MoReservedNotDeletableException("Ipv6Interface");
        }

        // The FRO delete, the deregistration and the froIds removal all read froId through
        // getFroId, which reads MoData. They must come before data.delete.
        ipv6InterfaceProxy.delete(coordinator, getFroId(coordinator), null);
        indicationHandler.deregisterForNotifications(coordinator,
                getFroId(coordinator));
        froIds.remove(getFroId(coordinator), coordinator);

        // super.delete and data.delete come last, after everything that still needs froId.
        super.delete(coordinator);

        data.delete(coordinator);
    }

    private void releaseReference(Coordinator coordinator, String referenceName)
            throws MoAccessException {
        String[] attrNames = new String[1];
        attrNames[0] = referenceName;
        // A reference that is absent yields null here, and nothing is released for it.
        ManagedObject referedMo = (ManagedObject) getAttributes(attrNames, coordinator)[0];

        if (referedMo != null) // If the referenced MO is present
        {
            ((Reservable) referedMo).release(this, coordinator);
        }
    }

    /**
     * Returns the value of the ...userLabel... attribute
     * 
     * @return the value of the ...userLabel... attribute
     * @throws MoAccessException .
     */
    public String getUserLabel(Coordinator coordinator)
            throws MoAccessException {
        return (String) getAttribute("userLabel", coordinator);
    }

    /**
     * Sets the value of the ...userLabel... attribute
     * 
     * @param userLabel
     * @throws MoAccessException .
     */
    public void setUserLabel(String userLabel, Coordinator coordinator)
            throws MoAccessException {
        setAttribute("userLabel", userLabel, coordinator);
    }

    /**
     * Information whether it is possible to use the IP interface.
     * 
     * @return int
     * @throws MoAccessException
     *             .
     */
    public int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("availabilityStatus", coordinator)).intValue();
    }

    /**
     * Operational state of the interface, read from the FRO.
     * 
     * @return int
     * @throws MoAccessException
     *             .
     */
    public int getOperationalState(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("operationalState", coordinator)).intValue();
    }

    /**
     * Specifies a VLAN ID to be used when sending and receiving packets.
     * Valid values (0..4094). Read from the FRO.
     * 
     * @return int
     * @throws MoAccessException
     *             if something goes wrong.
     */
    public int getVid(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("vid", coordinator)).intValue();
    }

    /**
     * Specifies a VLAN ID to be used when sending and receiving packets.
     * Valid values (0..4094).
     * 
     * @throws MoAccessException
     *             if something goes wrong.
     */
    public void setVid(int vid, Coordinator coordinator) throws MoAccessException {
        setAttribute("vid", new Integer(vid), coordinator);
    }

    /**
     * Controls VLAN interfacing. Read from the FRO.
     * 
     * @return boolean
     * @throws MoAccessException
     *             if something goes wrong.
     */
    public boolean getVLan(Coordinator coordinator) throws MoAccessException {
        return ((Boolean) getAttribute("vLan", coordinator)).booleanValue();
    }

    /**
     * Controls VLAN interfacing.
     * 
     * @param vLan
     * @throws MoAccessException
     *             if something goes wrong.
     */
    public void setVLan(boolean vLan, Coordinator coordinator) throws MoAccessException {
        setAttribute("vLan", Boolean.valueOf(vLan), coordinator);
    }

    /**
     * Maximum Transmission Unit. Value is read from the FRO.
     * 
     * @return int
     * @throws MoAccessException
     *             if something goes wrong.
     */
    public int getMtu(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("mtu", coordinator)).intValue();
    }

    /**
     * Maximum Transmission Unit. Value is first tested and then set.
     * 
     * @param mtu
     *            given maximum transmission unit
     * @throws MoAccessException
     *             if something goes wrong.
     */
    public void setMtu(int mtu, Coordinator coordinator) throws MoAccessException {
        // The check is switched on before every set, so an mtu set through this method always gets
        // the range and frame format checks.
        mtuCheckOn();
        setAttribute("mtu", new Integer(mtu), coordinator);
    }

    /**
     * Contains reference to related GigaBitEthernet MO. Read from the MO data.
     * 
     * @return ManagedObject
     * @throws MoAccessException
     *             if something goes wrong.
     */
    public ManagedObject getEthernetRef(Coordinator coordinator) throws MoAccessException {
        return (ManagedObject) getAttribute("ethernetRef", coordinator);
    }

    /**
     * Contains the name of the interface that will be created from this MO.
     * Read from the FRO.
     * 
     * @return String
     * @throws MoAccessException
     *             if something goes wrong.
     */
    public String getInterfaceName(Coordinator coordinator) throws MoAccessException {
        return (String) getAttribute("interfaceName", coordinator);
    }

    /**
     * Contains the reference to the related TrafficSchedulerMO.
     * 
     * @param trafficSchedulerRef
     * @throws MoAccessException
     *             if something goes wrong.
     */
    public void setTrafficSchedulerRef(ManagedObject trafficSchedulerRef, Coordinator coordinator)
            throws MoAccessException {
        setAttribute("trafficSchedulerRef", trafficSchedulerRef, coordinator);
    }

    /**
     * Contains the reference to the related TrafficSchedulerMO.
     * 
     * @return the object reference to the related TrafficSchedulerMO.
     * @throws MoAccessException
     *             if something goes wrong.
     */
    public ManagedObject getTrafficSchedulerRef(Coordinator coordinator) throws MoAccessException {
        return (ManagedObject) getAttribute("trafficSchedulerRef", coordinator);
    }

    /**
     * Contains the reference to the related AccessControlListMO which can be
     * used for access control.
     * 
     * @return the object reference to the related AccessControlListMO
     * @throws MoAccessException
     *             if something goes wrong.
     */
    public ManagedObject getAccessControlListRef(Coordinator coordinator)
            throws MoAccessException {
        return (ManagedObject) getAttribute("accessControlListRef", coordinator);
    }

    /**
     * Contains the reference to the related AccessControlListMO.
     * 
     * @param accessControlListRef
     * @throws MoAccessException
     *             if something goes wrong.
     */
    public void setAccessControlListRef(ManagedObject accessControlListRef,
            Coordinator coordinator) throws MoAccessException {
        setAttribute("accessControlListRef", accessControlListRef, coordinator);
    }

    /**
     * Returns the logging state (ON/OFF) of the interface. Read from the FRO.
     * 
     * @return int
     * @throws MoAccessException
     *             if something goes wrong.
     */
    public int getLogging(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("logging", coordinator)).intValue();
    }

    /**
     * Sets the logging state (ON/OFF) of the interface.
     * 
     * @throws MoAccessException
     *             if something goes wrong.
     */
    public void setLogging(int logging, Coordinator coordinator) throws MoAccessException {
        setAttribute("logging", new Integer(logging), coordinator);
    }

    /**
     * Contains the reference to the related GeneralVlanMO.
     * 
     * @return object reference to the related GeneralVlanMO.
     * @throws MoAccessException
     *             if something goes wrong.
     */
    public ManagedObject getVlanRef(Coordinator coordinator) throws MoAccessException {
        return (ManagedObject) getAttribute("vlanRef", coordinator);
    }

    /**
     * Contains the reference to the related GeneralVlanMO.
     * 
     * @param vlanRef
     *            object reference to the related GeneralVlanMO.
     * @throws MoAccessException
     *             if something goes wrong.
     */
    public void setVlanRef(ManagedObject vlanRef, Coordinator coordinator) throws MoAccessException {
        setAttribute("vlanRef", vlanRef, coordinator);
    }

    /**
     * The total number of octets of multicast IP packets received, including
     * frame headers.
     */
    public long getPmIfStatsHCIpInMcastOctets(Coordinator coordinator) throws MoAccessException {
        return ((Long) getAttribute("pmIfStatsHCIpInMcastOctets",
                                    coordinator)).longValue();
    }

    /**
     * The number of multicast packets which higher-level protocols supplied to
     * the IP in the inbound direction.
     */
    public long getPmIfStatsHCIpInMcastPkts(Coordinator coordinator) throws MoAccessException {
        return ((Long) getAttribute("pmIfStatsHCIpInMcastPkts",
                                       coordinator)).longValue();
    }

    /**
     * The total number of octets of multicast IP packets supplied by higher
     * layer protocols for transmission including frame headers.
     */
    public long getPmIfStatsHCIpOutMcastOctets(Coordinator coordinator) throws MoAccessException {
        return ((Long) getAttribute("pmIfStatsHCIpOutMcastOctets",
                                       coordinator)).longValue();
    }

    /**
     * The number of multicast packets which higher-level protocols requested to
     * transmit in the outbound direction.
     */
    public long getPmIfStatsHCIpOutMcastPkts(Coordinator coordinator) throws MoAccessException {
        return ((Long) getAttribute("pmIfStatsHCIpOutMcastPkts",
                                       coordinator)).longValue();
    }

    /**
     * The number of valid IP addresses for outbound packets which transmission
     * has been discarded (e.g. for lack of buffer space).
     */
    public int getPmIpIfStatsOutDiscards(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmIpIfStatsOutDiscards", coordinator)).intValue();
    }

    /**
     * The total number of IP datagrams successfully delivered to the higher
     * layer protocols.
     */
    public long getPmIpIfStatsHCInReceives(Coordinator coordinator) throws MoAccessException {
        return ((Long) getAttribute("pmIpIfStatsHCInReceives", coordinator)).longValue();
    }

    /**
     * The total number of octets received in IP datagrams including frame
     * headers.
     */
    public long getPmIpIfStatsHCInOctets(Coordinator coordinator) throws MoAccessException {
        return ((Long) getAttribute("pmIpIfStatsHCInOctets", coordinator)).longValue();
    }

    /**
     * The total number of octets sent in IP datagrams including frame headers.
     */
    public long getPmIpIfStatsHCOutOctets(Coordinator coordinator) throws MoAccessException {
        return ((Long) getAttribute("pmIpIfStatsHCOutOctets", coordinator)).longValue();
    }

    /**
     * The total number of IP datagrams that the IP received from the higher
     * layer protocols to be transmitted.
     */
    public long getPmIpIfStatsHCOutTransmits(Coordinator coordinator) throws MoAccessException {
        return ((Long) getAttribute("pmIpIfStatsHCOutTransmits", coordinator)).longValue();
    }

    /**
     * The number of input IP datagrams discarded because of header errors.
     */
    public int getPmIpIfStatsInHdrErrors(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmIpIfStatsInHdrErrors", coordinator)).intValue();
    }

    /**
     * The number of input IP datagrams discarded because of incorrect IP
     * addresses.
     */
    public int getPmIpIfStatsInAddrErrors(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmIpIfStatsInAddrErrors", coordinator)).intValue();
    }

    /**
     * The number of locally-addressed datagrams successfully received but
     * discarded because of an unknown protocol.
     */
    public int getPmIpIfStatsInUnknownProtos(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmIpIfStatsInUnknownProtos", coordinator)).intValue();
    }

    /**
     * The number of IP fragments received which needed to be reassembled.
     */
    public int getPmIpIfStatsReasmReqds(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmIpIfStatsReasmReqds", coordinator)).intValue();
    }

    /**
     * The number of IP datagrams discarded after failed datagram reassembly
     * (e.g. timer expired).
     */
    public int getPmIpIfStatsReasmFails(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmIpIfStatsReasmFails", coordinator)).intValue();
    }

    /**
     * The number of input IP datagrams for which no problems were encountered
     * to prevent their continued processing, but which were discarded (e.g. for
     * lack of buffer space).
     */
    public int getPmIpIfStatsInDiscards(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmIpIfStatsInDiscards", coordinator)).intValue();
    }

    /**
     * The number of output datagram fragments that have been generated as a
     * result of fragmentation at this interface.
     */
    public int getPmIpIfStatsOutFragCreates(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmIpIfStatsOutFragCreates", coordinator)).intValue();
    }

    /**
     * The number of received UDP datagrams that could not be delivered for
     * other reasons than no application at the destination port.
     */
    public int getPmUdpIfStatsInError(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmUdpIfStatsInError", coordinator)).intValue();
    }

    /**
     * It represents number of discarded packets caused by the configured
     * policy.
     * 
     * @return long pmInDiscPolicy
     * @throws MoAccessException
     *             if something goes wrong.
     */
    public long getPmInDiscPolicy(Coordinator coordinator) throws MoAccessException {
        return ((Long) getAttribute("pmInDiscPolicy", coordinator)).longValue();
    }

    /**
     * It represents number of packets let in by the configured policy.
     * 
     * @return long pmInPassedPolicy
     * @throws MoAccessException
     *             if something goes wrong.
     */
    public long getPmInPassedPolicy(Coordinator coordinator) throws MoAccessException {
        return ((Long) getAttribute("pmInPassedPolicy", coordinator)).longValue();
    }

    /**
     * This attribute specifies which measurements that are currently scheduled
     * for collection within this managed object.
     * 
     * @return - value of current PM register
     * @throws MoAccessException
     *             - exception occurred when getting the measurements
     */
    public String[]
            getCurrentPmRegister(Coordinator coordinator) throws MoAccessException {

        return (String[]) getAttribute(CURRENT_PM_REGISTER, coordinator);
    }

    /**
     * Retrieves the value of a single attribute. This is a one element form
     * of <CODE>getAttributes</CODE>.
     * 
     * @param attrName
     *            is the name of the attribute which shall be retrieved
     * 
     * @return the object with attribute value
     * @throws MoAccessException .
     * @throws NoSuchAttributeException
     *             is thrown if the attribute name is not valid for this MO
     */

    public Object getAttribute(String attrName, Coordinator coordinator)
            throws MoAccessException, NoSuchAttributeException {
        // Read access is taken before delegating, because every getter of this class goes through
        // this method.
        data.handleTransaction(coordinator, MoData.READ_ACCESS);

        String[] attrNames = new String[1];
        attrNames[0] = attrName;
        return getAttributes(attrNames, coordinator)[0];
    }

    /**
     * Retrieves the value of a number of attributes. Every attribute value is
     * retrieved from either the MO data, the FRO or the PM counters.
     * 
     * @param attrNames
     *            is the name of attributes which shall be retrieved
     * @return the array of objects with attribute values
     * @throws NoSuchAttributeException
     *             is thrown if an attribute name is not valid for this MO
     * @throws MoAccessException .
     */
    public Object[] getAttributes(String[] attrNames, Coordinator coordinator)
            throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);

        Object[] result = new Object[attrNames.length];
        Map froAttributesMap = null;
        // Names match case-insensitively. getAttrFromRes fetches the FRO attribute map at most
        // once per call, and the map is reused for every FRO-backed name. A request for mtu, vid
        // and logging together costs one FRO read. An unknown name throws
        // NoSuchAttributeException, and the values already gathered are dropped.
        for (int index = 0; index < attrNames.length; index++) {
            if (attrNames[index].equalsIgnoreCase("reservedBy")) {
                result[index] = ReservableImpl.retrieveRefArrayFromSequence(
                        (SequenceAttribute) this.data.getAttribute("reservedBy"),
                        coordinator);
            } else if (attrNames[index].equalsIgnoreCase("userLabel")) {
                result[index] = ((StringAttribute) this.data.getAttribute("userLabel")).getValue(coordinator);
            } else if (attrNames[index].equalsIgnoreCase("froId")) {
                result[index] = new Integer(((IntegerAttribute) data.getAttribute("froId")).getValue(coordinator));
            } else if (attrNames[index].equalsIgnoreCase("Ipv6InterfaceId")) {
                result[index] = super.getNamingAttributeValue();
            } else if (attrNames[index].equalsIgnoreCase("vid")) {
                froAttributesMap = getAttrFromRes(froAttributesMap, coordinator);
                SignedIntParameter vidParam = (SignedIntParameter) froAttributesMap.get("vid");
                result[index] = new Integer(vidParam.getValue());
            } else if (attrNames[index].equalsIgnoreCase("vLan")) {
                froAttributesMap = getAttrFromRes(froAttributesMap, coordinator);
                // The FRO keeps vLan as a signed int parameter, and it is returned to the caller
                // as a boolean.
                SignedIntParameter vlanParam = (SignedIntParameter) froAttributesMap.get("vLan");
                result[index] = vlanParam.getBoolean();
            } else if (attrNames[index].equalsIgnoreCase("ethernetRef")) {
                Attribute attr = data.getAttribute("ethernetRef");
                // If MoData has no such attribute, null is returned instead of throwing.
                if ( null != attr ) {
                    result[index] = ((ReferenceAttribute) attr).getValue(coordinator);
                } else {
                    result[index] = null; 
                }
            } else if (attrNames[index].equalsIgnoreCase("vlanRef")) {
                Attribute attr = data.getAttribute("vlanRef");
                if ( null != attr ) {
                    result[index] = ((ReferenceAttribute) attr).getValue(coordinator);
                } else {
                    result[index] = null; 
                }
            } else if (attrNames[index].equalsIgnoreCase("operationalState")) {
                froAttributesMap = getAttrFromRes(froAttributesMap, coordinator);
                SignedIntParameter param = (SignedIntParameter) froAttributesMap.get("operationalState");
                result[index] = new Integer(param.getValue());
            } else if (attrNames[index].equalsIgnoreCase("availabilityStatus")) {
                froAttributesMap = getAttrFromRes(froAttributesMap, coordinator);
                SignedIntParameter param = (SignedIntParameter) froAttributesMap.get("availabilityStatus");
                result[index] = new Integer(param.getValue());
            } else if (attrNames[index].equalsIgnoreCase("mtu")) {
                froAttributesMap = getAttrFromRes(froAttributesMap, coordinator);
                SignedIntParameter param = (SignedIntParameter) froAttributesMap.get("mtu");
                result[index] = new Integer(param.getValue());
            } else if (attrNames[index].equalsIgnoreCase("interfaceName")) {
                froAttributesMap = getAttrFromRes(froAttributesMap, coordinator);
                StringParameter param = (StringParameter) froAttributesMap.get("interfaceName");
                result[index] = param.getValue();
            } else if (attrNames[index].equalsIgnoreCase("trafficSchedulerRef")) {
                Attribute attr = data.getAttribute("trafficSchedulerRef");
                if ( null != attr ) {
                    result[index] = ((ReferenceAttribute) attr).getValue(coordinator);
                } else {
                    result[index] = null; 
                }
            } else if (attrNames[index].equalsIgnoreCase("accessControlListRef")) {
                // accessControlListRef is not kept in MoData. The FRO holds the list's froId, and
                // froId2MaoInstance maps it back to the AccessControlList MO.
                froAttributesMap = getAttrFromRes(froAttributesMap, coordinator);
                UnsignedIntParameter param = (UnsignedIntParameter) froAttributesMap.get("accessControlListRef");
                ManagedObject accessControlListRef = MaoFroTypeConverter.froId2MaoInstance(
                        "AccessControlList", (int) param.getValue(), coordinator);
                if ( null != accessControlListRef ) {
                    result[index] = accessControlListRef; 
                } else {
                    result[index] = null; 
                }
            } else if (attrNames[index].equalsIgnoreCase("logging")) {
                froAttributesMap = getAttrFromRes(froAttributesMap, coordinator);
                SignedIntParameter param = (SignedIntParameter) froAttributesMap.get("logging");
                result[index] = new Integer(param.getValue());
            } else if (attrNames[index].equalsIgnoreCase("pmIpIfStatsOutDiscards")) {
                result[index] = new Integer(super.getPmAttribute("pmIpIfStatsOutDiscards", coordinator));
            } else if (attrNames[index].equalsIgnoreCase("pmIpIfStatsHCInReceives")) {
                result[index] = new Long(super.getPmLongAttribute("pmIpIfStatsHCInReceives", coordinator));
            } else if (attrNames[index].equalsIgnoreCase("pmIpIfStatsHCInOctets")) {
                result[index] = new Long(super.getPmLongAttribute("pmIpIfStatsHCInOctets", coordinator));
            } else if (attrNames[index].equalsIgnoreCase("pmIpIfStatsHCOutOctets")) {
                result[index] = new Long(super.getPmLongAttribute("pmIpIfStatsHCOutOctets", coordinator));
            } else if (attrNames[index].equalsIgnoreCase("pmIpIfStatsHCOutTransmits")) {
                result[index] = new Long(super.getPmLongAttribute("pmIpIfStatsHCOutTransmits", coordinator));
            } else if (attrNames[index].equalsIgnoreCase("pmIpIfStatsInHdrErrors")) {
                result[index] = new Integer(super.getPmAttribute("pmIpIfStatsInHdrErrors", coordinator));
            } else if (attrNames[index].equalsIgnoreCase("pmIpIfStatsInAddrErrors")) {
                result[index] = new Integer(super.getPmAttribute("pmIpIfStatsInAddrErrors", coordinator));
            } else if (attrNames[index].equalsIgnoreCase("pmIpIfStatsInUnknownProtos")) {
                result[index] = new Integer(super.getPmAttribute("pmIpIfStatsInUnknownProtos", coordinator));
            } else if (attrNames[index].equalsIgnoreCase("pmIpIfStatsReasmReqds")) {
                result[index] = new Integer(super.getPmAttribute("pmIpIfStatsReasmReqds", coordinator));
            } else if (attrNames[index].equalsIgnoreCase("pmIpIfStatsReasmFails")) {
                result[index] = new Integer(super.getPmAttribute("pmIpIfStatsReasmFails", coordinator));
            } else if (attrNames[index].equalsIgnoreCase("pmIpIfStatsInDiscards")) {
                result[index] = new Integer(super.getPmAttribute("pmIpIfStatsInDiscards", coordinator));
            } else if (attrNames[index].equalsIgnoreCase("pmIpIfStatsOutFragCreates")) {
                result[index] = new Integer(super.getPmAttribute("pmIpIfStatsOutFragCreates", coordinator));
            } else if (attrNames[index].equalsIgnoreCase("pmUdpIfStatsInError")) {
                result[index] = new Integer(super.getPmAttribute("pmUdpIfStatsInError", coordinator));
            } else if (attrNames[index].equalsIgnoreCase("pmIfStatsHCIpInMcastOctets")) {
                result[index] = new Long(super.getPmLongAttribute("pmIfStatsHCIpInMcastOctets", coordinator));
            } else if (attrNames[index].equalsIgnoreCase("pmIfStatsHCIpInMcastPkts")) {
                result[index] = new Long(super.getPmLongAttribute("pmIfStatsHCIpInMcastPkts", coordinator));
            } else if (attrNames[index].equalsIgnoreCase("pmIfStatsHCIpOutMcastOctets")) {
                result[index] = new Long(super.getPmLongAttribute("pmIfStatsHCIpOutMcastOctets", coordinator));
            } else if (attrNames[index].equalsIgnoreCase("pmIfStatsHCIpOutMcastPkts")) {
                result[index] = new Long(super.getPmLongAttribute("pmIfStatsHCIpOutMcastPkts", coordinator));
            } else if (attrNames[index].equalsIgnoreCase("pmInPassedPolicy")) {
                result[index] = new Long(super.getPmLongAttribute("pmInPassedPolicy", coordinator));
            } else if (attrNames[index].equalsIgnoreCase("pmInDiscPolicy")) {
                result[index] = new Long(super.getPmLongAttribute("pmInDiscPolicy", coordinator));
            } else if (attrNames[index].equalsIgnoreCase(CURRENT_PM_REGISTER)) {
                result[index] = super.getCurrentPmRegister(coordinator);
            } else {
                throw new NoSuchAttributeException(attrNames[index],
                        "Ipv6Interface");
            }
        }
        return result;
    }

    /**
     * Returns the given FRO attribute map, fetching it from the FRO on first
     * use.
     */
    private Map getAttrFromRes(Map froAttributesMap, Coordinator coordinator) throws MoAccessException {
        // A null map means the FRO has not been read yet in this call. The caller stores the
        // returned map, so later names reuse it.
        if (froAttributesMap == null) {
            return getFroAttributes(coordinator);
        }
        return froAttributesMap;
    }

    private Map getFroAttributes(Coordinator coordinator) throws MoAccessException {
        return ipv6InterfaceProxy.getAttributes(coordinator, getFroId(coordinator));
    }

    /**
     * Sets the value of a single attribute. This is a one element form of
     * <code>setAttributes</code>.
     * 
     * @param attrName
     *            is the name of the attribute to be set.
     * @param value
     *            is the new value to be set.
     * @throws MoAccessException .
     * 
     * @throws NoSuchAttributeException
     *             is thrown if the attribute name is invalid.
     */
    public void setAttribute(String attrName, Object value, Coordinator coordinator)throws MoAccessException {
        // Write access is taken before delegating to setAttributes.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

        String[] attrNames = new String[1];
        attrNames[0] = attrName;

        Object[] values = new Object[1];
        values[0] = value;

        setAttributes(attrNames, values, coordinator);
    }

    private void mtuCheckOn() {
        mtuCheck = true;
    }

    private void mtuCheckOff() {
        mtuCheck = false;
    }

    /**
     * Sets the value of a number of attributes. The changed FRO parameters
     * are sent to the FRO if they differ from the current ones.
     * 
     * @param attrNames
     *            is the set of names of the attributes to be set.
     * @param values
     *            is the corresponding set of new values. The values in this set
     *            shall be in the same order as the corresponding attribute
     *            names in the attribute names set
     * 
     * @throws NoSuchAttributeException
     *             is thrown if an attribute name is invalid.
     * @throws WrongAttributeTypeException is thrown if an attribute
     *             attempted to be set is of a different type than expected.
     * @throws ValueOutOfRangeException
     *             is thrown if an attribute name is valid but the attribute
     *             value is outside the permitted range.
     * @throws MoAccessException .
     */
    public void setAttributes(String[] attrNames, Object[] values, Coordinator coordinator)
            throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        boolean vlanAttributesToBeSet = false;

        Map froParams = prepareSetFroAttr(coordinator);
        // The shallow clone must be taken before the loop starts putting into froParams. Compared
        // with itself, the map would never show a change. Both casts require prepareSetFroAttr to
        // return a HashMap; any other Map type gives a ClassCastException.
        HashMap origFroParams = (HashMap) ((HashMap) froParams).clone();

        // Check attributes
        for (int index = 0; index < attrNames.length; index++) {
            // userLabel is written into MoData at once, before later names in the same call are
            // checked.
            if (attrNames[index].equalsIgnoreCase("userLabel")) {
                if (!values[index].getClass().equals(
                        stringClass == null ? (stringClass = loadClass("java.lang.String"))
                                : stringClass)) {
                    throw new se.elnolia.cello.moframework.WrongAttributeTypeException(
                            "userLabel", "Ipv6Interface");
                }
                MoAttributeValidator.checkStringWithLength((String) values[index], "userLabel",
                        "Ipv6Interface", 128, 0);
                ((StringAttribute) data.getAttribute("userLabel")).setValue((String) values[index]);
            } else if (attrNames[index].equalsIgnoreCase("vlanRef")) {
                vlanAttributesToBeSet = true;
            } else if (attrNames[index].equalsIgnoreCase("vid")) {
                vlanAttributesToBeSet = true;
            } else if (attrNames[index].equalsIgnoreCase("vLan")) {
                vlanAttributesToBeSet = true;
            } else if (attrNames[index].equalsIgnoreCase("mtu")) {
                if (!values[index].getClass().equals(integerClass == null ? (integerClass = loadClass("java.lang.Integer"))
                                : integerClass)) {
                    throw new se.elnolia.cello.moframework.WrongAttributeTypeException(
                            "mtu", "Ipv6Interface");
                }
                int mtu = ((Integer) values[index]).intValue();
                // When mtuCheck is false, neither the MTU_MIN..MTU_MAX range nor the frame format
                // is checked, and the value goes to the FRO as given.
                if (mtuCheck) {
                    MoAttributeValidator.checkIntegerAttribute("mtu", mtu, MTU_MIN,
                            MTU_MAX, "Ipv6Interface");
                    checkMtu(mtu, getEthernetRef(coordinator), coordinator);
                }

                froParams.put("mtu", new SignedIntParameter("mtu", mtu));
                // The notification is pushed on every mtu set, even when the value equals the
                // current one.
                this.sendNotification("mtu", new Integer(mtu), coordinator);

            } else if (attrNames[index].equalsIgnoreCase("logging")) {
                if (!values[index].getClass().equals(
                        integerClass == null ? (integerClass = loadClass("java.lang.Integer"))
                                : integerClass)) {
                    throw new se.elnolia.cello.moframework.WrongAttributeTypeException(
                            "logging", "Ipv6Interface");
                }
                int logging = ((Integer) values[index]).intValue();
                // logging accepts only 0 and 1.
                MoAttributeValidator.checkIntegerAttribute("logging", logging, 0,
                        1, "Ipv6Interface");

                froParams.put("logging", new SignedIntParameter("logging", logging));
                this.sendNotification("logging", new Integer(logging), coordinator);
            } else if (attrNames[index].equalsIgnoreCase("accessControlListRef")) {
                // A null value with no old reference changes nothing. A null value with an old
                // reference sends froId 0 and releases the old one. A new reference with no old
                // one is reserved. A different reference releases the old one and reserves the new
                // one. The same reference again changes nothing and sends no notification. Only
                // the FRO parameter is updated; MoData holds no accessControlListRef.
                ManagedObject oldAccessControlListRef = getAccessControlListRef(coordinator);
                boolean sendNotif = false;
                if (values[index] == null) {// Remove the old
                    if (oldAccessControlListRef != null) {
                        froParams.put("accessControlListRef", new UnsignedIntParameter("accessControlListRef", 0));
                        ((Reservable) oldAccessControlListRef).release(this, coordinator);
                        sendNotif = true;
                    }
                } else {
                    if (!(values[index] instanceof AccessControlListMo)) {
                        throw new se.elnolia.cello.moframework.WrongAttributeTypeException(
                                "accessControlListRef", "Ipv6Interface");
                    }
                    // The new list is validated before any release or reserve. A rejected list
                    // leaves the old reservation as it was.
                    checkAccessControlListConfiguration((ManagedObject) values[index], coordinator);
                    if (oldAccessControlListRef == null) {
                        int accessControlListRefFroId = ((AccessControlListMoImpl) values[index]).getFroId(coordinator);
                        froParams.put("accessControlListRef", new UnsignedIntParameter("accessControlListRef", accessControlListRefFroId));
                        ((Reservable) values[index]).reserve(this, coordinator);
                        sendNotif = true;
                    } else {
                        if (!((AccessControlListMoImpl) values[index]).equals(oldAccessControlListRef)) {
                            int accessControlListRefFroId = ((AccessControlListMoImpl) values[index]).getFroId(coordinator);
                            froParams.put("accessControlListRef", new UnsignedIntParameter("accessControlListRef", accessControlListRefFroId));
                            ((Reservable) oldAccessControlListRef).release(this, coordinator);
                            ((Reservable) values[index]).reserve(this, coordinator);
                            sendNotif = true;
                        }
                    }
                }
                if (sendNotif) {
                    this.sendNotification("accessControlListRef", values[index], coordinator);
                }
            } else if (attrNames[index].equalsIgnoreCase("trafficSchedulerRef")) {
                // The cases are the same as for accessControlListRef. Here the reference is also
                // written to MoData, and no notification is sent.
                ManagedObject oldTrafficSchedulerRef = getTrafficSchedulerRef(coordinator);
                if (values[index] == null) {// Remove the old
                    if (oldTrafficSchedulerRef != null) {
                        froParams.put("trafficSchedulerRef", new UnsignedIntParameter("trafficSchedulerRef", 0));
                        ((Reservable) oldTrafficSchedulerRef).release(this, coordinator);

                        ((ReferenceAttribute) data.getAttribute("trafficSchedulerRef")).setValue((ManagedObject) values[index]);
                    }
                } else {
                    if (!(values[index] instanceof TrafficSchedulerMo)) {
                        throw new se.elnolia.cello.moframework.WrongAttributeTypeException(
                                "trafficSchedulerRef", "Ipv6Interface");
                    }
                    if (oldTrafficSchedulerRef == null) {
                        int trafficSchedulerRefFroId = ((TrafficSchedulerMoImpl) values[index]).getFroId(coordinator);
                        froParams.put("trafficSchedulerRef", new UnsignedIntParameter("trafficSchedulerRef", trafficSchedulerRefFroId));
                        ((Reservable) values[index]).reserve(this, coordinator);

                        ((ReferenceAttribute) data.getAttribute("trafficSchedulerRef")).setValue((ManagedObject) values[index]);
                    } else {
                        if (!((TrafficSchedulerMoImpl) values[index]).equals(oldTrafficSchedulerRef)) {
                            int trafficSchedulerRefFroId = ((TrafficSchedulerMoImpl) values[index]).getFroId(coordinator);
                            froParams.put("trafficSchedulerRef", new UnsignedIntParameter("trafficSchedulerRef", trafficSchedulerRefFroId));
                            ((Reservable) oldTrafficSchedulerRef).release(this, coordinator);
                            ((Reservable) values[index]).reserve(this, coordinator);

                            ((ReferenceAttribute) data.getAttribute("trafficSchedulerRef")).setValue((ManagedObject) values[index]);
                        }
                    }
                }
            } else {
                // Any name not handled above gets NoSuchAttributeException. That includes the
                // readable-only names such as ethernetRef, froId, interfaceName, operationalState,
                // availabilityStatus and the PM counters.
                throw new se.elnolia.cello.moframework.NoSuchAttributeException(
                        attrNames[index], "Ipv6Interface");
            }
        }

        // vlanRef, vid and vLan are only flagged inside the loop. They are handled here together
        // because VlanInfo takes the whole name and value arrays. This runs after the loop, so an
        // exception thrown for any other name ends the call before a VLAN value is checked or
        // stored.
        if (vlanAttributesToBeSet == true) {
            Map genVlanFroParams = setVlanAttributes(getEthernetRef(coordinator), attrNames, values, coordinator);
            if (null != genVlanFroParams) {
                froParams.putAll(genVlanFroParams);
            }
        }

        // The FRO is written at most once per call, and only when some parameter changed. Setting
        // mtu to its current value leaves the FRO untouched, although the mtu notification has
        // already been pushed inside the loop.
        if (doesFroParametersDiffer(origFroParams, (HashMap) froParams)) {
            ArrayList params = new ArrayList();
            params.addAll(froParams.values());
            ipv6InterfaceProxy.setAttributes(coordinator, getFroId(coordinator), params);
        }
    }

    /**
     * @param origFroParams
     * @param froParams
     */
    private boolean doesFroParametersDiffer(HashMap origFroParams,
            HashMap froParams) {
        // A size difference, or a key missing from froParams, counts as a change. Otherwise values
        // are compared by their toString() text, so two parameter objects with the same text count
        // as equal.
        if (origFroParams.size() != froParams.size()) {
            return true;
        } else {
            for (Iterator iterator = origFroParams.entrySet().iterator(); iterator.hasNext();) {
                Map.Entry mapEntry = (Map.Entry) iterator.next();
                String key = (String) mapEntry.getKey();
                if (froParams.containsKey(key)) {
                    Object origValue = origFroParams.get(key);
                    Object newValue = froParams.get(key);
                    if (!origValue.toString().equals(newValue.toString())) {
                        return true;
                    }
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @param coordinator
     * @throws MoAccessException
     */
    private Map prepareSetFroAttr(Coordinator coordinator)
            throws MoAccessException {
        // The map returned here is mutated by setAttributes. Its clone is what the changed values
        // are compared with.
        return ipv6InterfaceProxy.getAttributes(coordinator, getFroId(coordinator), null);
    }

    /**
     * @return the FRO id of this MO
     * @throws MoAccessException
     */
    public int getFroId(Coordinator coordinator) throws MoAccessException {
        // Read access is taken here because froId is read from MoData, and every FRO call in this
        // class gets its id through this method.
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return ((IntegerAttribute) data.getAttribute("froId")).getValue(coordinator);
    }

    /**
     * Counts the entries in reservedBy that match the given class name.
     */
    private int getNoOfReservers(String reserver, Coordinator coordinator) throws MoAccessException {
        return ReservableImpl.noOfReservers(
                (SequenceAttribute) data.getAttribute("reservedBy"),
                reserver,
                coordinator);
    }

    /**
     * Reserve describes the Ipv6InterfaceMO as reserved.<br>
     * 
     * At most one IpHostLink may reserve this MO.<br>
     * 
     * @param caller
     *            is a MO which calls the reserve method. It has to implement
     *            the Reservable interfaces too.
     * @throws MoAccessException
     *             if something goes wrong
     */
    public void reserve(ManagedObject caller, Coordinator coordinator) throws MoAccessException {
        // The count of IpHostLink reservers is taken under read access. ReservableImpl.reserve
        // then adds the caller to reservedBy.
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        int noOfReservers = 0;

        // Only callers of type IpHostLink are counted. For any other caller noOfReservers stays 0,
        // which never reaches MAX_NO_OF_IPHOSTLINK_RESERVERS, so other types can always reserve.
        // For example, with one IpHostLink already in reservedBy, a second one gives 1 >= 1 and
        // gets MaxNumberExceededException.
        if (caller.getType().equals("IpHostLink"))
            noOfReservers = getNoOfReservers(IPHOSTLINK_CLASSNAME, coordinator);

        if (noOfReservers >= MAX_NO_OF_IPHOSTLINK_RESERVERS)
            throw new MaxNumberExceededException("Max number of "
                    + caller.getType() + " reservers is exceeded", "Ipv6Interface");

        else
            ReservableImpl.reserve(caller, coordinator, data, "reservedBy");

    }

    /**
     * Removes the ManagedObject reference from the <code>reservedBy</code>
     * sequence attribute if there is one.
     * 
     * @param caller
     *            the caller that want to remove its responsibility
     * @throws MoAccessException
     *             if something goes wrong
     */
    public void release(ManagedObject caller, Coordinator coordinator) throws MoAccessException {
        // A caller that is not in reservedBy is left to ReservableImpl.release.
        ReservableImpl.release(caller, coordinator, data, "reservedBy");
    }

    /**
     * Returns the MO instances reserving self.
     * 
     * @return an array of ManagedObject instances reserving self
     * @throws MoAccessException
     *             if something goes wrong
     */
    public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        // Returns the MOs now in reservedBy. delete refuses to proceed while this array is
        // non-empty.
        return ReservableImpl.retrieveRefArrayFromSequence((SequenceAttribute) data.getAttribute("reservedBy"), coordinator);

    }


    /**
     * @param mtu
     * @param ethernetRef
     * @throws MoAccessException
     * @throws ValueOutOfRangeException
     */
    private static void checkMtu(int mtu, ManagedObject ethernetRef, Coordinator coordinator)
            throws MoAccessException {
        // The frame format is read only for an mtu above 1492. An mtu of 1500 with frameFormat 1
        // is rejected. An mtu of 1492 is accepted without reading the GigaBitEthernet. Whenever
        // mtu exceeds 1492, ethernetRef must be a GigaBitEthernetMoImpl.
        if (mtu > MTU_IEEE_802_3_LLC_SNAP_MAX) {
            int frameFormat = ((GigaBitEthernetMoImpl) ethernetRef).getFrameFormat(coordinator);
            
            if (frameFormat == 1) // Ieee802_3_SNAP
            {
                throw new ValueOutOfRangeException(
                        "frameFormat in GigaBitEthernet is set to "
                                + frameFormat + ". The value on "
                                + "mtu" + " can not exceed "
                                + MTU_IEEE_802_3_LLC_SNAP_MAX, "Ipv6Interface");
            }
        }
    }

    private void sendNotification(String attributeName, Object value, Coordinator coordinator) {
        String[] properties = new String[1];
        properties[0] = attributeName;

        Object[] values = new Object[1];
        values[0] = value;
        // A value-change notification is pushed for a single attribute only.
        NotificationSender.instance().pushAVC(this, properties, values, coordinator);
    }

    private static VlanInfo analyzeVlanInfo(ManagedObject ethernet,
            AttrList attrs,
            ManagedObject parent,
            Coordinator coordinator) throws MoAccessException,
            OperationNotAllowedException {

        // The VlanInfo for creation is built from the attribute list and checked against the
        // ethernet MO. Only after that are vid and vLan taken out of attrs.
        VlanInfo vinfo = new VlanInfo(attrs, parent, null);
        vinfo.creationCheck(ethernet, attrs, coordinator);
        removeAttr("vid", attrs);
        removeAttr("vLan", attrs);
        // Vlan related attributes are removed from attrs.
        return vinfo;
    }

    private Map setVlanAttributes(ManagedObject ethernet,
            String[] attrNames,
            Object attrValues[],
            Coordinator coordinator) throws WrongAttributeTypeException,
            MoAccessException, OperationNotAllowedException {

        // VlanInfo first checks the values against the ethernet MO, then pushes the value-change
        // notifications, stores its values into MoData, and finally returns the FRO parameters.
        // These parameters are merged into froParams by setAttributes.
        VlanInfo vinfo = new VlanInfo(attrNames, attrValues, this);
        vinfo.setAttrCheck(ethernet, coordinator);

        vinfo.sendAVC(coordinator);
        vinfo.storeIntoMoData(data, coordinator);
        return vinfo.packVlanInfo(coordinator);
    }

    /**
     * @throws MoAccessException
     * 
     */
    public int getConnectedPiuFroId(Coordinator coordinator) throws MoAccessException {
        // The PlugInUnit is found from the current ethernetRef, so the result follows that
        // reference.
        return PiuUtils.findPiuParentFroId(getEthernetRef(coordinator));
    }

    /**
     * @return the FRO type of this MO
     */
    public int getFroType(Coordinator coordinator) throws MoAccessException {
        return Integer.parseInt("E09", 16);
    }

    /**
     * Returns null when no instance is registered under froId.
     */
    public static Ipv6InterfaceMoImpl lookupInstance(int froId,
            Coordinator coordinator) throws TransactionRequiredException {
        return (Ipv6InterfaceMoImpl) froIds.get(froId, coordinator);
    }

    /**
     * An absent name leaves attrs unchanged.
     */
    private static void removeAttr(String attrName, AttrList attrs) {
        int index = attrs.indexOf(attrName);
        if (-1 == index) {
            return;
        }
        attrs.removeElementAt(index);
    }

    public String getType() {
        return "Ipv6Interface";
    }

    /**
     * These arrays are built during class initialization, in textual order, before the plain
     * static Class fields further down are reached. Those fields have no initializer, so a Class
     * stored into them while an array is built is kept. Adding "= null" to them would clear the
     * cache after the arrays were filled.
     */
    private static Class[] trafficSchedulerClass = { Ipv6InterfaceMoImpl.trafficSchedulerMoClass == null ? (Ipv6InterfaceMoImpl.trafficSchedulerMoClass = loadClass("se.elnolia.cello.iptransport.TrafficSchedulerMo"))
            : Ipv6InterfaceMoImpl.trafficSchedulerMoClass

    };

    private static Class[] accessControlListClass = { Ipv6InterfaceMoImpl.accessControlListMoClass == null ? (Ipv6InterfaceMoImpl.accessControlListMoClass = loadClass("se.elnolia.cello.iptransport.AccessControlListMo"))
            : Ipv6InterfaceMoImpl.accessControlListMoClass

    };

    static Class gigaBitEthernetMoClass;

    static Class stringClass;

    static Class integerClass;

    static Class trafficSchedulerMoClass;

    static Class accessControlListMoClass;

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // A missing class becomes a NoClassDefFoundError, with the ClassNotFoundException as
            // its cause. Callers therefore do not have to declare a checked exception.
            throw ((NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e));
        }
    }
}
