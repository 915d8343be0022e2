/*
 * Implements a managed object for a FastEthernet interface under a GeneralProcessorUnit. Its
 * configuration and state live in two FROs, a DH side and an LH side, reached through injected
 * FroProxy instances. The static create method validates the parent and the attributes. The
 * private constructor then creates the LH FRO first and the DH FRO second, because the DH
 * parameters carry the LH FRO id. It stores both ids, userLabel and reservedBy in the MO's MoData.
 * Attribute reads and writes are routed by name either to that MoData or to one of the FROs. A
 * static transactional map from DH FRO id to instance lets other code find the MO, and LH
 * parameter-change indications are turned into attribute-value-change notifications.
 */
package se.elnolia.cello.iptransport;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.ResourceBundle;

import se.elnolia.cello.equipment.FastEthernetBuildIF;
import se.elnolia.cello.equipment.GeneralProcessorUnitMo;
import se.elnolia.cello.equipment.PlugInUnitMoInternal;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.ConcurrentTransactionHandler;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.HostIpAddress;
import se.elnolia.cello.mao.IpAddress;
import se.elnolia.cello.mao.MaxNumberExceededException;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.NetworkAddress;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.mao.TransactionalFroIdMap;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.PmData;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.proxy.MaoFroGenericParameterChdInd;
import se.elnolia.cello.maofro.proxy.TagNameDictionaries;
import se.elnolia.cello.maofro.proxy.TagNameDictionary;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.TransactionRequiredException;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Each instance holds only its MoData, the two proxies, the indication handler and a tag
 * dictionary. Apart from userLabel, reservedBy, the FRO ids and the naming attribute, every
 * attribute value is fetched from or written to a FRO on each call, so no FRO state is cached
 * between calls.
 */
public class FastEthernetMoImpl extends CelloMao implements FastEthernetMo,
        Reservable, IpInterface, FroInfo, FastEthernetBuildIF {

    // Mapping between DH FRO id and MAO instance.
    private static TransactionalFroIdMap froIds = new TransactionalFroIdMap(
            new ConcurrentTransactionHandler());
    /**
     * Persistent store for userLabel, reservedBy, lhFroId and dhFroId. The accessors below call
     * handleTransaction on it with the caller's coordinator before touching it, which ties each
     * read or write to that coordinator's transaction.
     */
    private MoData data;

    // current MO data revision
    private final static int MO_DATA_REVISION_5 = 5000;

    /**
     * The creating constructor stamps new MoData with this value, and the recovery constructor
     * requires it through assertMoDataRevision. Both paths therefore agree on 5000 while this
     * points at MO_DATA_REVISION_5.
     */
    private final static int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_5;

    /**
     * Lower bound passed to the validator for networkPrefixLength in create; setAttributes has no
     * branch for networkPrefixLength, so the value fixed at creation is never changed through this
     * class.
     */
    private final static int NETWORK_PREFIX_LENGTH_MIN = 0;

    /**
     * Upper bound for networkPrefixLength, used only by create together with the lower bound
     * above.
     */
    private final static int NETWORK_PREFIX_LENGTH_MAX = 30;

    /**
     * Lower mtu bound, applied both when creating the MO and in the mtu branch of setAttributes.
     */
    private final static int MTU_MIN = 64;

    /**
     * Upper mtu bound, shared by create and setAttributes; it equals DEFAULT_MTU, so an MO created
     * without mtu sits at the maximum.
     */
    private final static int MTU_MAX = 1500;

    /**
     * Used by create when the mtu attribute is absent, so such an MO starts with 1500 in the DH
     * FRO.
     */
    private final static int DEFAULT_MTU = 1500;

    private static final String DEFAULT_IP_ADDRESS = "0.0.0.0";

    /**
     * Key of the MoData attribute holding the DH FRO id, read by getDhFroId and asserted by the
     * recovery constructor.
     */
    private final static String DH_FROID = "dhFroid";

    /**
     * Key of the MoData attribute holding the LH FRO id, read by getLhFroId and used for
     * indication registration.
     */
    private final static String LH_FROID = "lhFroid";

    /**
     * FRO parameter name for the plug-in unit resource id; the constructor adds it to both the LH
     * and the DH parameter lists.
     */
    protected final static String PIU_ID = "piuId";

    /**
     * FRO parameter name for the LH FRO id; only the DH parameter list gets it, which links the DH
     * FRO to its LH FRO.
     */
    protected final static String LH_ID = "lhId";

    /**
     * Passed to checkNoOfSiblings in create, so a GeneralProcessorUnit can hold at most one
     * FastEthernet child.
     */
    private final static int MAX_NO_OF_SIBLINGS = 1;

    /**
     * Cap passed to checkCardinality in create for FastEthernet MOs.
     */
    private final static int MAX_NO_OF_FASTETHERNET = 16;

    /**
     * Class name that reserve hands to ReservableImpl.noOfReservers; it must name the same class
     * as the instanceof check in reserve for the count to apply.
     */
    private static final String IPACCESSHOSTGPB_CLASSNAME = "se.elnolia.cello.iptransport.IpAccessHostGpbMoImpl";

    /**
     * With 16 IpAccessHostGpbMoImpl reservers already recorded, the next such reserve throws
     * MaxNumberExceededException; a 15th or 16th is still accepted.
     */
    private static final int MAX_NO_OF_GPB_RESERVERS = 16;

    /**
     * Set by either constructor; every DH FRO create, read, write and delete in this class goes
     * through it, so it must be non-null before any attribute call.
     */
    private FroProxy fastEthDhProxy = null;

    /**
     * LH counterpart of the DH proxy, also used for the PM data reads.
     */
    private FroProxy fastEthLhProxy = null;

    /**
     * Receives the registration keyed by the LH FRO id in both constructors and the deregistration
     * in delete.
     */
    private MaoFroIndicationHandler indicationHandler = null;

    /**
     * Built per instance from the resource bundle named after ipcp_fast_eth_lh; parameterChanged
     * passes it to getParameters so indication tags can be turned into parameter names.
     */
    TagNameDictionary tnd = TagNameDictionaries.get(ResourceBundle
            .getBundle(ipcp_fast_eth_lh.class.getName()));

    /**
     * Validates the given attributes and creates the MO together with its
     * DH and LH FROs.
     */

    public static synchronized ManagedObject create(ManagedObject parent,
            AttrList attributes, String userGivenName, ManagedObject referedMo,
            Coordinator coord, FroProxy fastEthDhProxy,
            FroProxy fastEthLhProxy, MaoFroIndicationHandler indicationHandler)
            throws MoAccessException {
        // Undertake transaction checks.
        MoAttributeValidator.checkTransaction(coord);
        // Justify the naming.
        MoAttributeValidator.checkIdentity("FastEthernet", userGivenName);
        // Parent must be a GeneralProcessorUnit.
        MoAttributeValidator.checkParent(parent, "GeneralProcessorUnit");
        // Check for cardinality under GeneralProcessorUnit
        MoAttributeValidator.checkNoOfSiblings(parent, "FastEthernet",
                MAX_NO_OF_SIBLINGS);
        // Unlike the sibling check just above, which is scoped to this parent, this call is given
        // only the type name and MAX_NO_OF_FASTETHERNET, with no parent.
        MoAttributeValidator.checkCardinality("FastEthernet",
                MAX_NO_OF_FASTETHERNET);
        // Search for presence of MediumAccessUnit.
        searchForMediumAccessUnit(parent);
        // Assert proxy parameter lists.
        ArrayList dhParameters = new ArrayList();
        // These lists are filled here and extended in place by the constructor. lhParameters gets
        // administrativeState now and PIU_ID later. dhParameters gets networkPrefixLength,
        // defaultRouter and mtu now, and PIU_ID and LH_ID later.
        ArrayList lhParameters = new ArrayList();
        // Check attributes.
        String userLabel = MoAttributeValidator
                .checkAndGetStringAttributeWithLength(
                        "userLabel", attributes, false, "",
                        "FastEthernet", 128, 0);

        // administrativeState defaults to 0 when absent and is checked against 0 and 2, the same
        // bounds that setAttributes uses later.
        int adminState = MoAttributeValidator.checkAndGetIntegerAttribute(
                "administrativeState", attributes, false, 0, 0, 2,
                "FastEthernet");
        // networkPrefixLength is checked against the 0 and 30 constants and later combined with
        // defaultRouter; since no setter branch exists, the value chosen here stays for the MO's
        // lifetime.
        int networkPrefixLength = MoAttributeValidator
                .checkAndGetIntegerAttribute(
                        "networkPrefixLength", attributes,
                        true, 0, NETWORK_PREFIX_LENGTH_MIN,
                        NETWORK_PREFIX_LENGTH_MAX, "FastEthernet");
        // mtu defaults to 1500 when absent; a value such as 9000 falls outside the 64 and 1500
        // bounds and is rejected before any FRO exists.
        int mtuLength = MoAttributeValidator.checkAndGetIntegerAttribute(
                "mtu", attributes, false, DEFAULT_MTU, MTU_MIN, MTU_MAX,
                "FastEthernet");
        // defaultRouter has no default: it is fetched as a mandatory attribute and must be a
        // String.
        String defaultRouterStr = (String) MoAttributeValidator
                .checkAndGetMandatoryAttribute("defaultRouter", attributes,
                        "FastEthernet", String.class);

        // The router is paired with the prefix length so that a subnet can be derived from the
        // pair later. The DH FRO receives this object's toString, not the raw input string.
        HostIpAddress hostIpAddr = new HostIpAddress(defaultRouterStr,
                networkPrefixLength);

        // Ensure that defaultRouter is not the default IP address.
        if (hostIpAddr.equals(IpAddress.getDefaultIpAddress())) {
            // The mandatory check only ensures the attribute is present, so the default address is
            // refused separately here.
            throw new ValueOutOfRangeException(
                    "defaultRouter can't be 0.0.0.0.", "FastEthernet");
        }

        // administrativeState is the only configured value that goes to the LH FRO; the rest goes
        // to the DH FRO.
        lhParameters.add(new SignedIntParameter("administrativeState",
                adminState));
        dhParameters.add(new SignedIntParameter("networkPrefixLength",
                networkPrefixLength));
        dhParameters.add(new StringParameter("defaultRouter", hostIpAddr
                .toString()));
        dhParameters.add(new SignedIntParameter("mtu", mtuLength));
        // Runs after every known attribute has been read, so leftover attribute names are checked
        // before any FRO is created.
        MoAttributeValidator
                .checkOtherAttributes(attributes, "FastEthernet");
        // All validation is finished here, so FRO creation in the constructor only happens for
        // accepted input. Because create is synchronized, the sibling and cardinality checks and
        // the creation that follows are not interleaved with another create call.
        return new FastEthernetMoImpl(parent, userGivenName, userLabel,
                dhParameters, lhParameters, coord, fastEthDhProxy,
                fastEthLhProxy, indicationHandler);
    }

    /**
     * Creating constructor, run inside the caller's transaction. It creates both FROs, stores
     * their ids and registers the MO for indications and lookup.
     */
    private FastEthernetMoImpl(ManagedObject parent, String userGivenName,
            String userLabel, ArrayList dhParameters, ArrayList lhParameters,
            Coordinator coord, FroProxy fastEthDhProxy,
            FroProxy fastEthLhProxy, MaoFroIndicationHandler indicationHandler)
            throws MoAccessException {
        // Registers the naming relation under the parent with the given name and type, within the
        // coordinator's transaction.
        super(parent, "FastEthernet", userGivenName, coord);
        this.fastEthDhProxy = fastEthDhProxy;
        this.fastEthLhProxy = fastEthLhProxy;
        this.indicationHandler = indicationHandler;
        // MoData is created before the FROs so that their ids can be registered into it once they
        // are known.
        data = new MoData(super.getLocalDistinguishedName(), getType(),
                true, coord);
        // Calculate LH attribute.
        // Find the PIU LH
        // Get PIU MO instance.
        GeneralProcessorUnitMo genProcUnit = (GeneralProcessorUnitMo) parent;
        // Resource id of the plug-in unit that hosts this GeneralProcessorUnit, needed by both
        // FROs.
        int piuId;
        // When the GeneralProcessorUnit sits under a Cbu, the plug-in unit is one level higher, so
        // GPU under Cbu under PlugInUnit uses the grandparent. Otherwise the direct parent is cast
        // to PlugInUnitMoInternal, and the cast throws ClassCastException if it is anything else.
        if (genProcUnit.getParent().getType().equals("Cbu")) {
            piuId = (((PlugInUnitMoInternal) genProcUnit.getParent()
                    .getParent()).getResourceId(coord));
        } else {
            piuId = (((PlugInUnitMoInternal) genProcUnit.getParent())
                    .getResourceId(coord));
        }

        // Set Attributes.
        lhParameters.add(new SignedIntParameter(PIU_ID, piuId));
        // Create the Local side FRO.
        int lhFroId = fastEthLhProxy.create(coord, lhParameters).getFroId();

        // Calculate DH attribute.
        dhParameters.add(new SignedIntParameter(PIU_ID, piuId));
        // The DH FRO needs the LH FRO id, which is why the LH FRO is created first; with the order
        // swapped there would be no id to pass here.
        dhParameters.add(new SignedIntParameter(LH_ID, lhFroId));
        // Create the Remote side FRO.
        int dhFroId = fastEthDhProxy.create(coord, dhParameters).getFroId();

        // Set Persistent Attributes
        data.registerPersistentAttr(new StringAttribute(
                "userLabel", true, userLabel));
        // Both FRO ids are kept in MoData, and getLhFroId and getDhFroId read them back there for
        // every later FRO call.
        data.registerPersistentAttr(new IntegerAttribute(
                LH_FROID, false, lhFroId));
        data.registerPersistentAttr(new IntegerAttribute(
                DH_FROID, false, dhFroId));
        // reservedBy is the sequence that reserve, release and getReservedBy work on through
        // ReservableImpl; delete refuses while it holds any reference.
        data.registerPersistentAttr(new SequenceAttribute(
                "reservedBy", false));

        // Registers this MO with the indication handler under the LH FRO id, the same id delete
        // later deregisters.
        this.indicationHandler.registerForNotifications(coord, this,
                getLhFroId(coord));

        // The lookup map is keyed by the DH id, matching getFroId and lookupDhFroIdInstance;
        // passing coord makes the entry part of this transaction.
        froIds.put(dhFroId, this, coord);
        // The revision is stamped here so that the recovery constructor's assertMoDataRevision
        // accepts this data later.
        data.setRevision(MO_DATA_REVISION_LATEST);
        // Registers the new MoData for write access in the same transaction as the FRO creations.
        data.handleTransaction(coord, MoData.WRITE_ACCESS);
    }

    /**
     * Recovery constructor. It rebuilds an MO from stored MoData without creating FROs or
     * validating attributes, and only checks the revision and the four attributes the creating
     * constructor registered.
     */
    public FastEthernetMoImpl(MoData data, FroProxy fastEthDhProxy,
            FroProxy fastEthLhProxy, MaoFroIndicationHandler indicationHandler)
            throws MoNameAlreadyTakenException {
        // The name comes from the stored data alone; no parent or coordinator is involved here.
        super(data.getLocalDistinguishedName()); // Naming relation!

        this.data =

        data;
        this.fastEthDhProxy = fastEthDhProxy;
        this.fastEthLhProxy = fastEthLhProxy;
        this.indicationHandler = indicationHandler;

        MoDataRecoveryHelper mdrh = new MoDataRecoveryHelper(this.data,
                this);

        // The stored data must carry MO_DATA_REVISION_LATEST.
        mdrh.assertMoDataRevision(MO_DATA_REVISION_LATEST);

        // These four assertions mirror the four registerPersistentAttr calls in the creating
        // constructor; a persistent attribute added there needs a matching assertion here.
        mdrh.assertAttribute(DH_FROID);
        mdrh.assertAttribute(LH_FROID);
        mdrh.assertAttribute("userLabel");
        mdrh.assertAttribute("reservedBy");

        // No coordinator exists during recovery, so both the registration and the read of the LH
        // id pass null.
        this.indicationHandler

        .registerForNotifications(null, this,
                ((IntegerAttribute) this.data

                .getAttribute(LH_FROID))

                .getValue(null));

        // Uses the two-argument put, unlike the coordinator version used at creation, again keyed
        // by the DH FRO id.
        froIds.put(((IntegerAttribute) this.data

        .getAttribute(DH_FROID))

        .getValue(null), this);
    }

    /**
     * Refuses while any MO holds a reservation. Otherwise it tears down in order: DH FRO, LH FRO,
     * indication registration, lookup entry, the MO itself, then its MoData.
     */
    public void delete(Coordinator coord) throws MoAccessException {
        // UPdate the activity
        data.handleTransaction(coord, MoData.WRITE_ACCESS);
        // Check if this MO reserved by others
        if (getReservedBy(coord).length != 0)
            throw new MoReservedNotDeletableException("FastEthernet");

        // delete the froIDs..
        fastEthDhProxy.delete(coord, getDhFroId(coord), null);
        // The LH id can still be read after the DH deletion, and the deregistration below can read
        // it after this deletion, because the ids come from MoData, not from the FROs.
        fastEthLhProxy.delete(coord, getLhFroId(coord), null);

        // De-register from Indication Handler.
        indicationHandler.deregisterForNotifications(coord,
                getLhFroId(coord));
        // Removing by DH id undoes the put made by the constructors, within the same transaction.
        froIds.remove(getDhFroId(coord), coord);
        // Delete this MO
        super.delete(coord);
        // Rubber-stamp data to be deleted in DB.
        data.delete(coord);
    }

    /**
     * Served by the administrativeState branch of getAttributes, which reads the LH FRO.
     */
    public int getAdministrativeState(Coordinator coord)
            throws MoAccessException {
        return ((Integer) this.getAttribute("administrativeState", coord))
                .intValue();
    }

    public void setAdministrativeState(int administrativeState,
            Coordinator coord) throws MoAccessException {
        // Routed through setAttribute, so the 0 to 2 check, the type check and the notification in
        // setAttributes all apply.
        this.setAttribute("administrativeState", new Integer(
                administrativeState), coord);
    }

    public String getUserLabel(Coordinator coord) throws MoAccessException {
        // userLabel is read from MoData, not from a FRO.
        return ((String) this.getAttribute("userLabel", coord));
    }

    public void setUserLabel(String userLabel, Coordinator coord)
            throws MoAccessException {
        // The 128-character length check of setAttributes applies, the same limit create uses.
        this.setAttribute("userLabel", userLabel, coord);
    }

    public int getAvailabilityStatus(Coordinator coord)
            throws MoAccessException {
        // Read from the LH FRO; there is no setter branch for this attribute in setAttributes.
        return ((Integer) this.getAttribute("availabilityStatus", coord))
                .intValue();
    }

    public int getOperationalState(Coordinator coord) throws MoAccessException {
        // Read from the LH FRO; read-only like availabilityStatus.
        return ((Integer) this.getAttribute("operationalState", coord))
                .intValue();
    }

    public String getFastEthernetId(Coordinator coord) throws MoAccessException {
        // Matches the getType() plus Id branch of getAttributes case-insensitively and returns the
        // naming attribute value.
        return ((String) this.getAttribute("FastEthernetId", coord));
    }

    public String getMacAddress(Coordinator coord) throws MoAccessException {
        // Read from the LH FRO; changes arrive through parameterChanged, and setAttributes has no
        // branch for it.
        return ((String) this.getAttribute("macAddress", coord));
    }

    public String getDefaultRouter(Coordinator coord) throws MoAccessException {
        // Read from the DH FRO's defaultRouter parameter as stored there.
        return ((String) this.getAttribute("defaultRouter", coord));
    }

    public void setDefaultRouter(String defaultRouter, Coordinator coord)
            throws MoAccessException {
        // setAttributes checks the new router against the subnet derived from the current router
        // and prefix before staging it.
        this.setAttribute("defaultRouter", defaultRouter, coord);
    }

    public int getMtu(Coordinator coord) throws MoAccessException {
        return ((Integer) this.getAttribute("mtu", coord)).intValue();
    }

    public void setMtu(int mtu, Coordinator coord) throws MoAccessException {
        // setAttributes checks the value against the 64 and 1500 bounds.
        this.setAttribute("mtu", new Integer(mtu), coord);
    }

    /**
     * Each PM getter asks for one name, so each one makes its own PM fetch from the LH FRO. Asking
     * getAttributes for several PM names at once fetches the PM data only once.
     */
    public int getPmIfInErrors(Coordinator coord) throws MoAccessException {
        return ((Integer) this.getAttribute("pmIfInErrors", coord)).intValue();
    }

    public int getPmIfInUcastPkts(Coordinator coord) throws MoAccessException {
        return ((Integer) this.getAttribute("pmIfInUcastPkts", coord))
                .intValue();
    }

    public int getPmIfOutUcastPkts(Coordinator coord) throws MoAccessException {
        return ((Integer) this.getAttribute("pmIfOutUcastPkts", coord))
                .intValue();
    }

    public int getPmIfInDiscards(Coordinator coord) throws MoAccessException {
        return ((Integer) this.getAttribute("pmIfInDiscards", coord))
                .intValue();
    }

    public int getPmIfInUnknownProtos(Coordinator coord)
            throws MoAccessException {
        return ((Integer) this.getAttribute("pmIfInUnknownProtos", coord))
                .intValue();
    }

    public int getPmIfOutErrors(Coordinator coord) throws MoAccessException {
        return ((Integer) this.getAttribute("pmIfOutErrors", coord)).intValue();
    }

    public int getPmIfOutDiscards(Coordinator coord) throws MoAccessException {
        return ((Integer) this.getAttribute("pmIfOutDiscards", coord))
                .intValue();
    }

    public int getPmIfInMulticastPkts(Coordinator coord)
            throws MoAccessException {
        return ((Integer) this.getAttribute("pmIfInMulticastPkts", coord))
                .intValue();
    }

    public int getPmIfInBroadcastPkts(Coordinator coord)
            throws MoAccessException {
        return ((Integer) this.getAttribute("pmIfInBroadcastPkts", coord))
                .intValue();
    }

    public int getPmIfOutMulticastPkts(Coordinator coord)
            throws MoAccessException {
        return ((Integer) this.getAttribute("pmIfOutMulticastPkts", coord))
                .intValue();
    }

    public int getPmIfOutBroadcastPkts(Coordinator coord)
            throws MoAccessException {
        return ((Integer) this.getAttribute("pmIfOutBroadcastPkts", coord))
                .intValue();
    }

    public int getPmIfInOctetsLo(Coordinator coord) throws MoAccessException {
        return ((Integer) this.getAttribute("pmIfInOctetsLo", coord))
                .intValue();
    }

    public int getPmIfOutOctetsLo(Coordinator coord) throws MoAccessException {
        return ((Integer) this.getAttribute("pmIfOutOctetsLo", coord))
                .intValue();
    }

    public int getPmIfInOctetsHi(Coordinator coord) throws MoAccessException {
        return ((Integer) this.getAttribute("pmIfInOctetsHi", coord))
                .intValue();
    }

    public int getPmIfOutOctetsHi(Coordinator coord) throws MoAccessException {
        return ((Integer) this.getAttribute("pmIfOutOctetsHi", coord))
                .intValue();
    }

    /**
     * Retrieves the attributeName and return the corresponding value.
     * 
     * @param coord
     *            The coordinator used to perform the transaction protocol.
     * @param attributeName
     *            The name of the attribute whose value we want to retrieve.
     * @return The value of the requested attribute
     * @exception MoAccessException
     *                Transaction error occurs.
     */
    public Object getAttribute(String attributeName, Coordinator coord)
            throws MoAccessException {

        // Wraps the name in a one-element array and returns element 0 of the getAttributes result.
        data.handleTransaction(coord,
                se.elnolia.cello.moframework.MoData.READ_ACCESS);

        String aNames[] = { attributeName };
        return this.getAttributes(aNames, coord)[0];
    }

    /**
     * Retrieves the attributeNames and return the corresponding values. Users
     * are recommended to use this method when dealing with multiple attribute
     * accesses in order to enhance performance.
     * 
     * 
     * The UserLabel is handled as a regular persistent attribute registered in
     * the MoData of this MO. The other attributes are read from the DH and LH
     * FROs.
     * 
     * 
     * @param coord
     *            The coordinator used to perform the transaction protocol.
     * @param attributeNames
     *            Array of attribute names (e.g. UserLabel).
     * @return The values of the requested attributes.
     * @exception MoAccessException
     *                Transaction error occurs.
     */
    public Object[] getAttributes(String[] attributeNames, Coordinator coord)
            throws MoAccessException {

        // Both FRO attribute maps are fetched for every call, even when only MoData attributes are
        // requested. Each call therefore makes two FRO reads plus at most one PM read.
        data.handleTransaction(coord, MoData.READ_ACCESS);

        // Each result index matches its request index, so duplicate names simply yield duplicate
        // values.
        Object[] result = new Object[attributeNames.length];

        // Stays null until the first PM name is seen; then it is filled once and reused. For names
        // pmIfInErrors, mtu, pmIfOutErrors, one PM fetch happens at index 0 and is reused at index
        // 2.
        PmData pmAttributes = null;

        Map dhattrs = fastEthDhProxy.getAttributes(coord,
                getDhFroId(coord));
        Map lhattrs = fastEthLhProxy.getAttributes(coord,
                getLhFroId(coord));

        // Major loop to store result.
        for (int i = 0; i < attributeNames.length; i++) {
            // Names compare case-insensitively, so MTU and mtu select the same branch. An unknown
            // name throws NoSuchAttributeException, and values already gathered are discarded.
            if (attributeNames[i]

            .equalsIgnoreCase("reservedBy")) {
                // The stored sequence is turned into an array of the reserving managed objects.
                result[i] = ReservableImpl.retrieveRefArrayFromSequence(
                        (SequenceAttribute) data
                                .getAttribute("reservedBy"),
                        coord);
            } else if (attributeNames[i]

            .equalsIgnoreCase("userLabel"))
                result[i] = ((StringAttribute) data
                        .getAttribute("userLabel"))
                        .getValue(coord);
            else if (attributeNames[i]

            .equalsIgnoreCase("froId"))
                result[i] = new Integer(((IntegerAttribute) data
                        .getAttribute("froId"))

                        .getValue(coord));
            else if (attributeNames[i].equalsIgnoreCase(getType()

            + "Id"))
                result[i] = super.getNamingAttributeValue();
            else if (attributeNames[i]

            .equalsIgnoreCase("defaultRouter"))
                result[i] = ((StringParameter) dhattrs.get("defaultRouter"))
                        .getValue();
            else if (attributeNames[i].equalsIgnoreCase("networkPrefixLength"))

                result[i] = new Integer(
                        ((SignedIntParameter) dhattrs.get("networkPrefixLength"))
                                .getValue());
            else if (attributeNames[i].equalsIgnoreCase("subnet")) {
                // subnet is not stored anywhere; it is recomputed on every request from the DH
                // FRO's networkPrefixLength and defaultRouter.
                int prefix = (((SignedIntParameter) dhattrs

                .get("networkPrefixLength"))

                .getValue());
                String routerstr = ((StringParameter) dhattrs

                .get("defaultRouter"))

                .getValue();

                HostIpAddress routerIp = new HostIpAddress(routerstr,

                prefix);

                // The subnet string from getSubnetAddress with the same prefix; getSubnet,
                // getNetworkAddress and the defaultRouter setter all rely on this branch.
                result[i] = routerIp.getSubnetAddress(prefix).toString();

            } else if (attributeNames[i].equalsIgnoreCase("mtu")) {
                // mtu comes from the DH FRO, while administrativeState and the status values below
                // come from the LH FRO.
                result[i] = new Integer(
                        ((SignedIntParameter) dhattrs.get("mtu")).getValue());
            } else if (attributeNames[i]

            .equalsIgnoreCase("administrativeState"))
                result[i] = new Integer(
                        ((SignedIntParameter) lhattrs

                        .get("administrativeState"))

                        .getValue());
            else if (attributeNames[i]

            .equalsIgnoreCase(

            "operationalState"))
                result[i] = new Integer(
                        ((SignedIntParameter) lhattrs

                        .get(

                        "operationalState")).getValue());
            else if (attributeNames[i]

            .equalsIgnoreCase(

            "availabilityStatus"))
                result[i] = new Integer(
                        ((SignedIntParameter) lhattrs

                        .get(

                        "availabilityStatus"))

                        .getValue());
            else if (attributeNames[i]

            .equalsIgnoreCase("macAddress"))
                result[i] = ((StringParameter) lhattrs

                .get("macAddress")).getValue();
            else if (attributeNames[i].equalsIgnoreCase("pmIfInBroadcastPkts")) {
                // Each PM branch passes the current pmAttributes in and stores the result back,
                // which is what makes the single fetch work; without the assignment every PM name
                // would refetch.
                pmAttributes = getPMAttributesFromFro(pmAttributes, coord);
                result[i] = new Integer(pmAttributes
                        .getValue("pmIfInBroadcastPkts"));
            } else if (attributeNames[i].equalsIgnoreCase("pmIfInDiscards")) {
                pmAttributes = getPMAttributesFromFro(pmAttributes, coord);
                result[i] = new Integer(pmAttributes
                        .getValue("pmIfInDiscards"));
            } else if (attributeNames[i].equalsIgnoreCase("pmIfInErrors")) {
                pmAttributes = getPMAttributesFromFro(pmAttributes, coord);
                result[i] = new Integer(pmAttributes
                        .getValue("pmIfInErrors"));
            } else if (attributeNames[i].equalsIgnoreCase(
                    "pmIfInMulticastPkts")) {
                pmAttributes = getPMAttributesFromFro(pmAttributes, coord);
                result[i] = new Integer(pmAttributes
                        .getValue("pmIfInMulticastPkts"));
            } else if (attributeNames[i].equalsIgnoreCase("pmIfInOctetsHi")) {
                pmAttributes = getPMAttributesFromFro(pmAttributes, coord);
                result[i] = new Integer(pmAttributes
                        .getValue("pmIfInOctetsHi"));
            } else if (attributeNames[i].equalsIgnoreCase("pmIfInOctetsLo")) {
                pmAttributes = getPMAttributesFromFro(pmAttributes, coord);
                result[i] = new Integer(pmAttributes
                        .getValue("pmIfInOctetsLo"));
            } else if (attributeNames[i].equalsIgnoreCase("pmIfInUcastPkts")) {
                pmAttributes = getPMAttributesFromFro(pmAttributes, coord);
                result[i] = new Integer(pmAttributes
                        .getValue("pmIfInUcastPkts"));
            } else if (attributeNames[i].equalsIgnoreCase(
                    "pmIfInUnknownProtos")) {
                pmAttributes = getPMAttributesFromFro(pmAttributes, coord);
                result[i] = new Integer(pmAttributes
                        .getValue("pmIfInUnknownProtos"));
            } else if (attributeNames[i].equalsIgnoreCase(
                    "pmIfOutBroadcastPkts")) {
                pmAttributes = getPMAttributesFromFro(pmAttributes, coord);
                result[i] = new Integer(pmAttributes
                        .getValue("pmIfOutBroadcastPkts"));
            } else if (attributeNames[i].equalsIgnoreCase("pmIfOutDiscards")) {
                pmAttributes = getPMAttributesFromFro(pmAttributes, coord);
                result[i] = new Integer(pmAttributes
                        .getValue("pmIfOutDiscards"));
            } else if (attributeNames[i].equalsIgnoreCase("pmIfOutErrors")) {
                pmAttributes = getPMAttributesFromFro(pmAttributes, coord);
                result[i] = new Integer(pmAttributes
                        .getValue("pmIfOutErrors"));
            } else if (attributeNames[i].equalsIgnoreCase(
                    "pmIfOutMulticastPkts")) {
                pmAttributes = getPMAttributesFromFro(pmAttributes, coord);
                result[i] = new Integer(pmAttributes
                        .getValue("pmIfOutMulticastPkts"));
            } else if (attributeNames[i].equalsIgnoreCase("pmIfOutOctetsHi")) {
                pmAttributes = getPMAttributesFromFro(pmAttributes, coord);
                result[i] = new Integer(pmAttributes
                        .getValue("pmIfOutOctetsHi"));
            } else if (attributeNames[i].equalsIgnoreCase("pmIfOutOctetsLo")) {
                pmAttributes = getPMAttributesFromFro(pmAttributes, coord);
                result[i] = new Integer(pmAttributes
                        .getValue("pmIfOutOctetsLo"));
            } else if (attributeNames[i].equalsIgnoreCase("pmIfOutUcastPkts")) {
                pmAttributes = getPMAttributesFromFro(pmAttributes, coord);
                result[i] = new Integer(pmAttributes
                        .getValue("pmIfOutUcastPkts"));
            } else
                throw new NoSuchAttributeException(attributeNames[i],
                        "FastEthernet");
        }
        return result;
    }

    // Reads the PM data from the LH FRO on first use only.
    private PmData getPMAttributesFromFro(
            PmData pmAttributes, Coordinator coord) throws MoAccessException {
        // null means no fetch has happened yet in the current getAttributes call. The cache lives
        // in the caller's local variable, so it is gone when that call ends.
        if (pmAttributes == null) {
            // PM data comes from the LH FRO, not the DH FRO.
            pmAttributes = fastEthLhProxy.getPmAttributes(coord,
                    getLhFroId(coord));
        }
        return pmAttributes;
    }

    /**
     * Sets the attributeName with the desired value. The method is intended for
     * setting non-mandatory attributes (i.e. attributes that are already
     * available after MO creation).
     * 
     * The execution goes via FRO write operation.
     * 
     * @param attributeName
     *            The attribute name.
     * @param value
     *            The desired value.
     * @param coord
     *            The coordinator used to perform the transaction protocol.
     */
    public void setAttribute(String attributeName, Object value,
            Coordinator coord) throws MoAccessException {

        // Registers write access before delegating; setAttributes registers it again for the same
        // coordinator.
        data.handleTransaction(coord, MoData.WRITE_ACCESS);

        String nameSet[] = { attributeName };
        Object valueSet[] = { value };

        // A single-element call, so every check, staging step and both FRO writes of setAttributes
        // run for this one name.
        this.setAttributes(nameSet, valueSet, coord);
    }

    /**
     * Sets the attributeNames with the desired values.
     * 
     * 
     * If attributes of several FROs are to be set, several proxy calls are
     * arranged during this method [One for each FRO].
     * 
     * @param attributeNames
     *            The attribute name.
     * @param values
     *            The desired values.
     * @param coord
     *            The coordinator used to perform the transaction protocol.
     */
    public void setAttributes(String[] attributeNames, Object[] values,
            Coordinator coord) throws MoAccessException {
        // The current writable FRO values are loaded before any change, so the final proxy writes
        // send a full set: untouched entries go back unchanged and changed ones replace them. For
        // example, setting only mtu sends the old defaultRouter and the new mtu to the DH FRO, and
        // the old administrativeState to the LH FRO.
        data.handleTransaction(coord, MoData.WRITE_ACCESS);
        Hashtable dhAttributes = prepareSetFroAttr(coord, "dh");
        Hashtable lhAttributes = prepareSetFroAttr(coord, "lh");

        // Validation and staging happen name by name. An invalid value throws before either FRO
        // write, but notifications already pushed for earlier names in the same call stay sent.
        for (int i = 0; i < attributeNames.length; i++) {
            // userLabel is written straight into MoData rather than staged for a FRO, and unlike
            // the other branches it sends no notification.
            if (attributeNames[i]

            .equalsIgnoreCase("userLabel")) {
                // Exact class comparison: only String itself passes, and a null value throws
                // NullPointerException at getClass.
                if (!(values[i].getClass().equals(String.class)))

                    throw new WrongAttributeTypeException(

                    "userLabel", "FastEthernet");
                // Do like this to check length the same way as in checkString
                // of create()
                MoAttributeValidator
                        .checkStringWithLength((String) values[i],
                                "userLabel", "FastEthernet",
                                128, 0);

                ((StringAttribute) data
                        .getAttribute("userLabel"))
                        .setValue((String) values[i]);
            } else if (attributeNames[i]

            .equalsIgnoreCase("defaultRouter")) {
                if (!(values[i].getClass().equals(String.class)))

                    throw new WrongAttributeTypeException(
                            "defaultRouter", "FastEthernet");

                String routerstr = (String) values[i];
                // The current prefix and subnet are read before staging, so the new router is
                // checked against the subnet derived from the old router; the prefix cannot change
                // here.
                int networkPrefixLen = getNetworkPrefixLength(coord);
                // Ensure that Router IpAddr is within subnet range
                HostIpAddress routerIp = new HostIpAddress(routerstr,
                        networkPrefixLen);

                // getSubnet recomputes from the DH FRO's current defaultRouter, because the new
                // value is only staged in dhAttributes and not yet written.
                IpAddress subnet = new IpAddress(getSubnet(coord));

                // Throws if the new router does not fall within the current subnet for this
                // prefix, so the staged value always lies inside it.
                routerIp.validateIpAddrWithinSubnet(networkPrefixLen, subnet,
                        "FastEthernet");

                dhAttributes.put("defaultRouter", new StringParameter(
                        "defaultRouter", routerstr));

                // The notification reports both defaultRouter and subnet; the subnet sent is the
                // one computed before the change, which the new router was just required to fall
                // within.
                String[] names = { "defaultRouter",
                        "subnet" };
                String[] subnetValues = { routerstr, subnet.toString() };
                NotificationSender.instance().pushAVC(this, names,
                        subnetValues, coord);
            } else if (attributeNames[i].equalsIgnoreCase("mtu")) {
                // Only an exact Integer is accepted, so a Long or Short of the same value is
                // rejected.
                if (!(values[i].getClass().equals(Integer.class)))
                    throw new WrongAttributeTypeException("mtu", "FastEthernet");
                int mtuValue = ((Integer) values[i]).intValue();

                // Same 64 to 1500 bounds as at creation.
                MoAttributeValidator.checkIntegerAttribute("mtu", mtuValue,
                        MTU_MIN, MTU_MAX, "FastEthernet");

                dhAttributes.put("mtu", new SignedIntParameter("mtu", mtuValue));
                // The notification is pushed during staging, before fastEthDhProxy.setAttributes
                // runs at the end of the method.
                sendNotification("mtu", values[i], coord);

            } else if (attributeNames[i]

            .equalsIgnoreCase("administrativeState")) {
                if (!(values[i].getClass().equals(Integer.class)))

                    throw new WrongAttributeTypeException(

                    "administrativeState",
                            "FastEthernet");
                int adminValue = ((Integer) values[i]).intValue();

                // Same 0 to 2 bounds that create applies to administrativeState.
                MoAttributeValidator.checkIntegerAttribute(
                        "administrativeState", adminValue, 0,
                        2, "FastEthernet");

                // administrativeState is staged for the LH FRO, the only LH-side value this method
                // can change.
                lhAttributes

                .put("administrativeState",
                        new SignedIntParameter(
                                "administrativeState",
                                adminValue));
                sendNotification("administrativeState",
                        values[i], coord);
            } else
                throw new NoSuchAttributeException(attributeNames[i],
                        "FastEthernet");
        }
        // Hashtable enumeration order is unspecified, so the order of parameters sent to the proxy
        // varies. Both FRO writes happen on every call, even when no name targeted that FRO or
        // attributeNames is empty.
        ArrayList rparams = new ArrayList();
        for (Enumeration e = dhAttributes.keys(); e.hasMoreElements();)
            rparams.add(dhAttributes.get(e.nextElement()));
        fastEthDhProxy.setAttributes(coord, getDhFroId(coord),
                rparams);

        ArrayList lparams = new ArrayList();
        for (Enumeration e = lhAttributes.keys(); e.hasMoreElements();)
            lparams.add(lhAttributes.get(e.nextElement()));
        // The LH write follows the DH write; both use the ids stored in MoData.
        fastEthLhProxy.setAttributes(coord, getLhFroId(coord),
                lparams);

    }

    /**
     * rlControl selects the side. "dh" loads defaultRouter and mtu from the DH FRO, and any other
     * value loads administrativeState from the LH FRO. These keys are the ones setAttributes
     * overwrites.
     */
    private Hashtable prepareSetFroAttr(Coordinator coord, String rlControl)
            throws MoAccessException {
        // Hashtable refuses null values, so each listed attribute must be present in the FRO's map
        // or put throws NullPointerException.
        Hashtable result = new Hashtable();
        if (rlControl.equals("dh")) {
            // Uses the three-argument getAttributes of the proxy with null, unlike the
            // two-argument form in getAttributes.
            Map attrs = fastEthDhProxy.getAttributes(coord,
                    getDhFroId(coord), null);
            result.put("defaultRouter", attrs.get("defaultRouter"));
            result.put("mtu", attrs.get("mtu"));
        } else {
            Map attrs = fastEthLhProxy.getAttributes(coord,
                    getLhFroId(coord), null);
            result.put("administrativeState", attrs
                    .get("administrativeState"));
        }
        return result;
    }

    /**
     * Fetches only the network prefix length from the DH FRO.
     */
    public int getNetworkPrefixLength(Coordinator coord)
            throws MoAccessException {

        data.handleTransaction(coord, MoData.READ_ACCESS);
        // Have to go to MO FRO to fetch data...
        String[] names = new String[1];
        names[0] = "networkPrefixLength";
        // Goes through the networkPrefixLength branch of getAttributes, which also fetches the LH
        // FRO attributes as a side cost.
        return ((Integer) this.getAttributes(names, coord)[0]).intValue();
    }

    /**
     * Fetches only the subnet, derived from the DH FRO data.
     */
    public String getSubnet(Coordinator coord) throws MoAccessException {

        data.handleTransaction(coord,
                se.elnolia.cello.moframework.MoData.READ_ACCESS);
        // Have to go to MO FRO to fetch data...
        String[] names = new String[1];
        names[0] = "subnet";
        // Served by the subnet branch of getAttributes, derived from the DH FRO's router and
        // prefix.
        return (String) this.getAttributes(names, coord)[0];
    }

    public NetworkAddress getNetworkAddress(Coordinator coord)
            throws MoAccessException {
        // Have to go to MO FRO to fetch data...
        String[] names = new String[2];
        names[0] = "subnet";
        names[1] = "networkPrefixLength";
        // A single getAttributes call serves both values, so the FROs are read once for the pair.
        Object[] values = getAttributes(names, coord);
        return new NetworkAddress((String) values[0], (Integer) values[1]);
    }

    public String getType() {
        // Also used for the FastEthernetId match in getAttributes and as the type stored in the
        // MoData.
        return "FastEthernet";
    }

    public int getFroId(Coordinator coord) throws MoAccessException {
        // The DH FRO id serves as the MO's FRO id, matching the key of the froIds lookup map.
        return getDhFroId(coord);
    }

    public int getDhFroId(Coordinator coord) throws MoAccessException {

        data.handleTransaction(coord,
                se.elnolia.cello.moframework.MoData.READ_ACCESS);
        // Read from MoData, not the FRO, so the id stays available during delete after the FRO is
        // gone.
        return ((IntegerAttribute) data.getAttribute(DH_FROID))
                .getValue(coord);
    }

    public int getLhFroId(Coordinator coord) throws MoAccessException {

        data.handleTransaction(coord,
                se.elnolia.cello.moframework.MoData.READ_ACCESS);
        return ((IntegerAttribute) data.getAttribute(LH_FROID))
                .getValue(coord);
    }

    public void reserve(ManagedObject reserver, Coordinator c)
            throws MoAccessException {
        // The count limit applies only when the reserver is an IpAccessHostGpbMoImpl; it counts
        // existing reservers of that class in reservedBy and rejects the new one at 16 or more.
        if ((reserver instanceof IpAccessHostGpbMoImpl)
                && (ReservableImpl
                        .noOfReservers(
                                (SequenceAttribute) data
                                        .getAttribute("reservedBy"),
                                IPACCESSHOSTGPB_CLASSNAME, c) >= MAX_NO_OF_GPB_RESERVERS))
            throw new MaxNumberExceededException(

            "Max number of " + reserver.getType()

            + " reservers is exceeded", "FastEthernet");
        // Other reserver types skip the count check and go straight to ReservableImpl.
        ReservableImpl.reserve(reserver, c, data,
                "reservedBy");
    }

    public void release(ManagedObject reserver, Coordinator c)
            throws MoAccessException {
        // ReservableImpl removes the reserver from the same reservedBy sequence that reserve adds
        // to.
        ReservableImpl.release(reserver, c, data,
                "reservedBy");
    }

    public ManagedObject[] getReservedBy(Coordinator c)
            throws MoAccessException {
        data.handleTransaction(c,
                se.elnolia.cello.moframework.MoData.READ_ACCESS);
        // Returns the reserving objects; delete treats a non-empty array as a reason to refuse.
        return ReservableImpl.retrieveRefArrayFromSequence(
                (SequenceAttribute) data
                        .getAttribute("reservedBy"),
                c);
    }

    /**
     * Sends a single name and value using the coordinator form of pushAVC, unlike
     * parameterChanged, which has no coordinator.
     */
    private void sendNotification(String name, Object value,
            Coordinator coord) {
        String[] names = { name };
        Object[] values = { value };
        NotificationSender.instance().pushAVC(this, names, values, coord);
    }

    /**
     * Handles parameter change indications from the FRO and forwards
     * administrativeState and macAddress changes as notifications.
     */
    public void parameterChanged(MaoFroGenericParameterChdInd ind) {

        try {
            // Tags are translated through tnd; any MoAccessException from here on is only traced,
            // so a bad indication never propagates to the caller.
            Map params = ind.getParameters(tnd);
            SignedIntParameter adminStateParam = (SignedIntParameter) params
                    .get("administrativeState");
            StringParameter macAddressStringParam = (StringParameter) params
                    .get("macAddress");
            // Both parameters may arrive in one indication, and each present one yields its own
            // notification.
            if (adminStateParam != null) {
                String[] names = new String[1];
                names[0] = "administrativeState";
                Object[] values = new Object[1];
                values[0] = new Integer(adminStateParam.getValue());

                // Send to client
                NotificationSender.instance().pushAVC(this, names, values);
            }
            if (macAddressStringParam != null) {
                String[] names = new String[1];
                names[0] = "macAddress";
                Object[] values = new Object[1];
                values[0] = macAddressStringParam.getValue();

                // Send to client
                NotificationSender.instance().pushAVC(this, names, values);
            }
            // Reached only when neither known parameter was in the indication; the indication is
            // then only traced.
            if (adminStateParam == null && macAddressStringParam == null) {
                MessageLog
                        .traceError(this.getClass(),
                                "Unknown attribute in parameterChanged()");
            }
        } catch (MoAccessException e) {
            MessageLog.traceError(this.getClass(),
                    "Attribute tag  not in property file");
        }
    }

    private static void searchForMediumAccessUnit(ManagedObject parent)
            throws MoAccessException {

        // A null iterator is treated as having no children, so the check passes.
        MoIterator iter = parent.getChildren();
        ManagedObject mo = null;
        if (iter != null) {
            while (iter.hasMoreElements()) {
                mo = iter.nextMo();
                // Any MediumAccessUnit child blocks creation; FastEthernet and MediumAccessUnit
                // are exclusive under one GeneralProcessorUnit.
                if (mo.getType().equals("MediumAccessUnit"))
                    throw new ValueOutOfRangeException(
                            "Not possible to configure both MediumAccessUnit and FastEthernet under the same GeneralProcessorUnit",
                            "FastEthernet");
            }
        }
    }

    public static FastEthernetMoImpl lookupDhFroIdInstance(int dhFroId,
            Coordinator coord) throws TransactionRequiredException {

        // Takes the DH FRO id, not the LH id, and returns what the map holds for this coordinator,
        // cast to this class.
        return (FastEthernetMoImpl) froIds.get(dhFroId, coord);
    }

}
