/*
 * Manages an IP host placed on a general processor unit. Most of its configuration lives in a
 * remote FRO reached through a FroProxy, and only userLabel, reservedByMos, the FRO id and the two
 * DNS client references are kept in local persistent MoData. The static create method validates
 * the attribute list, then calls the private constructor, which reserves the referenced
 * interfaces, auto-config identities and DNS clients, creates the FRO, stores its id and registers
 * for indications and as a build service; the public constructor rebuilds the object from saved
 * MoData during recovery without creating a FRO. Reads go through getAttributes and writes through
 * setAttributes, which turn stored FRO ids back into references and push all FRO changes of one
 * call together. The action methods fill or clear the interface1 and interface2 slots; a slot must
 * be cleared before it can be filled again.
 */
package se.elnolia.cello.iptransport;

import java.util.ArrayList;
import java.util.Map;
import java.util.ResourceBundle;

import se.elnolia.cello.equipment.GeneralProcessorUnitMo;
import se.elnolia.cello.equipment.IpAccessHostGpbBuildIF;
import se.elnolia.cello.equipment.PlugInUnitMoInternal;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.managedelement.PlugInUnitRepository;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.ConfigurationMismatchException;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.FroNotLockedException;
import se.elnolia.cello.mao.HostIpAddress;
import se.elnolia.cello.mao.IpAddress;
import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.OperationNotAllowedException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.maofro.framework.FroData;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.PmData;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.maofro.proxy.MaoFroGenericParameterChdInd;
import se.elnolia.cello.maofro.proxy.TagNameDictionaries;
import se.elnolia.cello.maofro.proxy.TagNameDictionary;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.IllegalArgumentTypeException;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Besides the managed object API, the class acts as its own reservable and as the
 * IpAccessHostGpbBuildIF service that the constructors add to the service repository and delete
 * removes.
 */
public class IpAccessHostGpbMoImpl extends CelloMao implements IpAccessHostGpbMo,
		IpAccessHostGpbReservable, IpAccessHostGpbBuildIF {
	/**
	 * Local persistent store; it holds only userLabel, reservedByMos, the host FRO id and
	 * dnsClient1Ref/dnsClient2Ref, while every other attribute is read from or written to the FRO.
	 */
	private MoData data;
	/**
	 * Proxy for the host FRO; every FRO create, read, write, PM fetch and delete for this object
	 * goes through it, so it must be set before any of those calls.
	 */
	private FroProxy genIpacHostGpbProxy = null;
	/**
	 * Receives the FRO id at construction and deregisters it in delete, so indications for this
	 * host reach parameterChanged only while the MO exists.
	 */
	private MaoFroIndicationHandler indicationHandler = null;
	/**
	 * Dictionary built from the resource bundle named after ipadm_gpbhostmi; parameterChanged
	 * hands it to the indication so the parameters come back in a map read by attribute name.
	 */
	TagNameDictionary tnd = TagNameDictionaries.get(ResourceBundle.getBundle(ipadm_gpbhostmi.class.getName()));

	// Attribute FRO tags
	protected static final String AUTOCONFIG_FRO_ID = "autoConfigFroId";
	/**
	 * Key of the signed int inside the location and activeLocation structs; getAttributes maps
	 * that value back to a GeneralProcessorUnit through piuFroId2GpuInstance.
	 */
	protected static final String PIU_FRO_ID = "piuFroId";
	/**
	 * Key inside each interface struct for the FRO id of the referenced interface MO; it is 0 when
	 * the slot is cleared, and getAttributes resolves it back to an interface MO.
	 */
	protected static final String DH_FRO_ID = "dhFroId";
	/**
	 * Name of the local integer attribute that holds this host's FRO id; getHostFroId reads it,
	 * and the recovery constructor requires it to be present.
	 */
	protected static final String IPAC_HOST_GPB_FRO_ID = "ipacHostGpbFroId";

	/**
	 * Upper bound passed to the cardinality check in create, so a create beyond this many hosts is
	 * rejected before anything is reserved.
	 */
	private static final int MAX_NUMBER_GPB_HOSTS = 128;
	/**
	 * Converts between ipReasmTimeout, which is in seconds, and the FRO's reassemblyTimeout, which
	 * is in milliseconds; for example 60 s is sent as 60000 and read back as 60000 / 1000 = 60.
	 */
	private static final int MILLISECONDS_PER_SECOND = 1000;
	/**
	 * The only MO classes accepted by create for interface1 and interface2; the prefix-length and
	 * FRO-id code paths below handle exactly these three kinds.
	 */
	private static Class[] ipInterfaceClasses = new Class[] {
		IpInterfaceMo.class,
		FastEthernetMo.class,
		IpInterfaceGroupMo.class};

	// localIpMask values of M3uAssociation
	private static final int SINGLE_HOMED_1 = 1;
	/**
	 * With SINGLE_HOMED_1 = 1, checkLocalIpMask refuses to remove interface1 when an
	 * M3uAssociation mask is 1 or 3 and refuses to remove interface2 when it is 2 or 3.
	 */
	private static final int SINGLE_HOMED_2 = 2;
	private static final int MULTI_HOMED = 3;
	
	
	/**
	 * The creating constructor writes this revision and the recovery constructor asserts
	 * MO_DATA_REVISION_LATEST, so both values must move together or recovery of new data fails.
	 */
	private static final int MO_DATA_REVISION_14000 = 14000;
	private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_14000;

	/**
	 * IpAccessHost(Gpb) creation
	 */
	public static synchronized ManagedObject create(ManagedObject parent, AttrList attrList,
			String identity, ManagedObject siblingRef, Coordinator transaction,
			InitialMaoContext maoEnvContext, FroProxy genIpacHost,
			MaoFroIndicationHandler indicationHandler) throws MoAccessException {

		// Every check up to the constructor call only reads and throws, so a rejected create
		// leaves no reservation, FRO or MoData behind.
		MoAttributeValidator.checkTransaction(transaction);
		MoAttributeValidator.checkIdentity("IpAccessHostGpb", identity);
		MoAttributeValidator.checkParent(parent, "IpSystem");
		MoAttributeValidator
				.checkCardinality("IpAccessHostGpb", MAX_NUMBER_GPB_HOSTS);
		// A further count check on the parent, done by IpValidator in addition to the per-type
		// cardinality above.
		IpValidator.checkCombinedHostCardinality(parent, "IpAccessHostGpb");

		// Optional with default "", and length limits of 128 and 0; setAttributes applies the same
		// limits when the label is changed later.
		String userLabel = MoAttributeValidator
				.checkAndGetStringAttributeWithLength("userLabel", attrList,
						false, "", "IpAccessHostGpb", 128, 0);
		// Optional with default 0, accepted range 0..2; delete later insists on 0, so a host
		// created unlocked must be set to 0 before it can be deleted.
		int administrativeState = MoAttributeValidator
				.checkAndGetIntegerAttribute("administrativeState", attrList,
						false, 0, 0, 2,
						"IpAccessHostGpb");
		// Either ipReasmTimeout or reassemblyTimeout may be used to
		// create MO
		int reassemblyTimeout = checkAndGetIpReassemblyTimeout(attrList);

		// Optional with default 64, range 1..255; setAttributes enforces the same range.
		int tmpIpDefaultTtl = MoAttributeValidator
				.checkAndGetIntegerAttribute("ipDefaultTtl", attrList, false,
						64, 1, 255, "IpAccessHostGpb");
		// autoConfig is optional, default value 2 (off)
		int tmpAutoConfig = MoAttributeValidator.checkAndGetIntegerAttribute(
				"autoConfig", attrList, false, 2, 1, 2, "IpAccessHostGpb");
		// Placeholder addresses; the branch on autoConfig below overwrites both, so these defaults
		// survive only if autoConfig is neither 1 nor 2, which the 1..2 range check above rules
		// out.
		String ipAddress1 = "0.0.0.0";
		String ipAddress2 = "0.0.0.0";

		// Validate other references before doing reservations !
		ManagedObject generalProcessorUnitRef = MoAttributeValidator
				.checkAndGetReferenceAttribute("generalProcessorUnitId",
						attrList, true, GeneralProcessorUnitMo.class,
						"IpAccessHostGpb");
		// interface1 is mandatory and must be an instance of one of the three classes in
		// ipInterfaceClasses.
		ManagedObject interface1Ref = MoAttributeValidator
				.checkAndGetReferenceAttribute("interface1", attrList, true,
						ipInterfaceClasses, "IpAccessHostGpb");

		// Rejects a GPU already reserved by another IpAccessHostGpb, and does so before the
		// constructor makes any reservation.
		checkGeneralProcessorUnitReservations(generalProcessorUnitRef,
				transaction);

		// Both identity references stay null unless autoConfig is 1.
		ManagedObject autoConfigIdentityRef = null, autoConfigIdentity2Ref = null;
		// Decides whether an interface2 struct is built at all; set by autoConfigIdentity2 when
		// autoConfig is 1 or by a non-default ipAddress2 when it is 2.
		boolean hasIf2 = false;

		// autoConfig 1 means the addresses are not taken from the attribute list:
		// autoConfigIdentity is mandatory, autoConfigIdentity2 optional, and the FRO is handed
		// empty strings.
		if (tmpAutoConfig == 1) {
			autoConfigIdentityRef = MoAttributeValidator
					.checkAndGetReferenceAttribute(
							"autoConfigIdentity",
							attrList,
							true,
							IpAccessAutoConfigMo.class,
							"IpAccessHostGpb");
			autoConfigIdentity2Ref = MoAttributeValidator
					.checkAndGetReferenceAttribute(
							"autoConfigIdentity2",
							attrList,
							false,
							IpAccessAutoConfigMo.class,
							"IpAccessHostGpb");
		
			// Set hasIf2 to true if autoConfigIdentity2 exists.
			if (autoConfigIdentity2Ref != null) {
				// A second identity implies a second interface, which makes interface2 mandatory
				// below.
				hasIf2 = true;
			}
			// Empty strings go into the FRO create; createGpbFro then validates whatever address
			// the FRO itself reports back for each interface.
			ipAddress1 = "";
			ipAddress2 = "";
		} else if (tmpAutoConfig == 2) {
			// With autoConfig 2 the first address is mandatory.
			ipAddress1 = MoAttributeValidator.checkAndGetStringAttribute(
					"ipAddress1", attrList, true, "0.0.0.0", "IpAccessHostGpb");
			// validate IP address, verify ip address is in subnet
			// of interface1
			int interface1Mask = 0;
			// The prefix length comes from the interface itself, except for an IpInterfaceGroup,
			// where it is taken from the group's primary IpInterface.
			if (interface1Ref instanceof IpInterfaceMo) {
				interface1Mask = ((IpInterfaceMo)interface1Ref).getNetworkPrefixLength(transaction);
			} else if (interface1Ref instanceof FastEthernetMo) {
				interface1Mask = ((FastEthernetMo)interface1Ref).getNetworkPrefixLength(transaction);
			} else if (interface1Ref instanceof IpInterfaceGroupMo) {
				IpInterfaceGroupMo ipInterfaceGroup = (IpInterfaceGroupMo)interface1Ref;
				IpInterfaceMo ipInterface = (IpInterfaceMo)ipInterfaceGroup.getPrimaryIpInterfaceRef(transaction);
				interface1Mask = ipInterface.getNetworkPrefixLength(transaction);
			}
			// The object is built and dropped, so it takes part only through what it checks or
			// throws while being built.
			new HostIpAddress(ipAddress1,interface1Mask);
			ipAddress2 = MoAttributeValidator.checkAndGetStringAttribute(
					"ipAddress2", attrList, false, "0.0.0.0",
					"IpAccessHostGpb");

			if (ipAddress1.equals(ipAddress2)) {
				throw new ValueOutOfRangeException(
						"Attributes ipAddress1 and ipAddress2 may not be the same",
						"IpAccessHostGpb");
			}

			// A second address is present unless it is 0.0.0.0
			if (!(ipAddress2.equals("0.0.0.0"))) {
				hasIf2 = true;

				// Built only for what its construction checks; the object itself is not kept.
				IpAddress address2 = new IpAddress(ipAddress2);
			}
		}
		// Stays null when no second interface is configured; the constructor and createGpbFro both
		// accept null here.
		ManagedObject interface2Ref = null;

		// When hasIf2 is set, interface2 is read as mandatory, so a configured second address or
		// identity without interface2 fails here.
		if (hasIf2) {// Interface 2 has to be present because a second
			// interface has been configured.
			interface2Ref = MoAttributeValidator.checkAndGetReferenceAttribute(
					"interface2", attrList, true, ipInterfaceClasses, "IpAccessHostGpb");
			// Do not check interface2Ref.getType if it is null.
			if (interface2Ref != null) {
				// interface1 and interface2 must be the same MO type, e.g. both FastEthernet;
				// mixing IpInterface and FastEthernet is rejected.
				if (!interface2Ref.getType().equals(interface1Ref.getType())) {
					throw new ValueOutOfRangeException(
							"Attributes interface1 and interface2 should be of same type MO",
							"IpAccessHostGpb");
				}
				// Rejects interface1 and interface2 naming the same instance.
				IpValidator.checkInterfacesNotSameInstance(interface1Ref,
						interface2Ref, transaction);
			}

			// Validate ipAddress2 against the prefix length of interface2
			int interface2Mask = 0;
			// Only with autoConfig off is there a literal ipAddress2 to check against interface2's
			// prefix length; with autoConfig on it is the empty string.
			if (tmpAutoConfig == 2) {
				if (interface2Ref instanceof IpInterfaceMo) {
					interface2Mask = ((IpInterfaceMo)interface2Ref).getNetworkPrefixLength(transaction);
				} else if (interface2Ref instanceof FastEthernetMo) {
					interface2Mask = ((FastEthernetMo)interface2Ref).getNetworkPrefixLength(transaction);
				} else if (interface2Ref instanceof IpInterfaceGroupMo) {
					IpInterfaceGroupMo ipInterfaceGroup = (IpInterfaceGroupMo)interface2Ref;
					IpInterfaceMo ipInterface = (IpInterfaceMo)ipInterfaceGroup.getPrimaryIpInterfaceRef(transaction);
					interface2Mask = ipInterface.getNetworkPrefixLength(transaction);
				}
				// Built only for what its construction checks against interface2's prefix length.
				HostIpAddress address2 = new HostIpAddress(ipAddress2,interface2Mask);
			}
		}

		// Both DNS client references are optional; validateDnsClientRef passes null and rejects
		// any non-DnsClientMo.
		ManagedObject dnsClient1Ref = MoAttributeValidator
				.checkAndGetReferenceAttribute("dnsClient1Ref", attrList, false,
						"IpAccessHostGpb");
		validateDnsClientRef(dnsClient1Ref, "dnsClient1Ref");
		ManagedObject dnsClient2Ref = MoAttributeValidator
				.checkAndGetReferenceAttribute("dnsClient2Ref", attrList, false,
						"IpAccessHostGpb");
		validateDnsClientRef(dnsClient2Ref, "dnsClient2Ref");
		// A second DNS client needs a second interface; setAttributes and setDnsClient2Ref keep
		// the same rule after creation.
		if (dnsClient2Ref != null && interface2Ref == null) {
			throw new OperationNotAllowedException(
					"DnsClient2Ref can not be handled when IpInterface2 is invalid or empty",
					"IpAccessHostGpb");
		}
		
		// Runs after every known attribute has been read from the list.
		MoAttributeValidator.checkOtherAttributes(attrList,
				"IpAccessHostGpb");
		// All references and values are validated; the private constructor now reserves, creates
		// the FRO and stores the local attributes.
		return new IpAccessHostGpbMoImpl(parent, identity, userLabel,
				administrativeState, generalProcessorUnitRef, tmpAutoConfig,
				autoConfigIdentityRef, autoConfigIdentity2Ref, ipAddress1,
				hasIf2, ipAddress2, tmpIpDefaultTtl, reassemblyTimeout,
				interface1Ref, interface2Ref, transaction, maoEnvContext,
				genIpacHost, indicationHandler, dnsClient1Ref, dnsClient2Ref);
	}

	/**
	 * Accepts either ipReasmTimeout in seconds or reassemblyTimeout in milliseconds and always
	 * returns milliseconds; giving both names throws ConfigurationMismatchException.
	 */
	private static int checkAndGetIpReassemblyTimeout(AttrList attrList) throws MoAccessException {
		// ipReasmTimeout takes priority; e.g. ipReasmTimeout = 45 with no reassemblyTimeout
		// returns 45 * 1000 = 45000.
		if (attrList.indexOf("ipReasmTimeout") != -1) {
			if (attrList.contains(new String[] {"reassemblyTimeout"})) {
				throw new ConfigurationMismatchException(
						"Both ipReasmTimeout and reassemblyTimeout supplied ",
						"IpAccessHostGpb", "ipReasmTimeout");
			}
			// Seconds form: optional, default 60, only negatives rejected.
			int ipReasmTimeout = MoAttributeValidator
					.checkAndGetIntegerAttribute("ipReasmTimeout", attrList,
							false, 60, 0, Integer.MAX_VALUE, "IpAccessHostGpb");
			// Converted to milliseconds before it reaches the FRO.
			return ipReasmTimeout * MILLISECONDS_PER_SECOND;
		} else {
			// Milliseconds form: optional, default 60000, range 1..120000; with neither name
			// present the result is 60000.
			return MoAttributeValidator.checkAndGetIntegerAttribute(
					"reassemblyTimeout", attrList, false, 60000, 1, 120000,
					"IpAccessHostGpb");
		}
	}

	private IpAccessHostGpbMoImpl(ManagedObject parent, String identity,
			String userLabel, int administrativeState,
			ManagedObject generalProcessorUnitRef, int autoConfig,
			ManagedObject autoConfigIdentityRef,
			ManagedObject autoConfigIdentity2Ref, String ipAddress1,
			boolean hasIf2, String ipAddress2, int ipDefaultTtl,
			int reassemblyTimeout, ManagedObject interface1Ref,
			ManagedObject interface2Ref, Coordinator transaction,
			InitialMaoContext maoEnvContext, FroProxy genIpacHostGpbProxy,
			MaoFroIndicationHandler indicationHandler,
			ManagedObject dnsClient1Ref, ManagedObject dnsClient2Ref)
			throws MoAccessException {
		// The superclass registers the MO under its parent inside the transaction before any local
		// data is created.
		super(parent, "IpAccessHostGpb", identity, transaction);
		this.genIpacHostGpbProxy = genIpacHostGpbProxy;
		this.indicationHandler = indicationHandler;
		// Fresh local store for this MO; the attributes registered next are the only ones
		// persisted locally.
		data = new MoData(getLocalDistinguishedName(), getType(), true, transaction);

		// userLabel lives only in local data; the FRO never receives it.
		data.registerPersistentAttr(new StringAttribute("userLabel", true,
				userLabel));
		// Empty at creation; reserve and release on this object add to and remove from it.
		data.registerPersistentAttr(new SequenceAttribute("reservedByMos",
				false));

		// Auto-config identities and DNS clients are reserved before the FRO exists, so the FRO is
		// created only once all references are held.
		if (autoConfigIdentityRef != null)
			((Reservable) autoConfigIdentityRef).reserve(this, transaction);
		if (autoConfigIdentity2Ref != null)
			((Reservable) autoConfigIdentity2Ref).reserve(this, transaction);
		if (dnsClient1Ref != null)
			((Reservable) dnsClient1Ref).reserve(this, transaction);
		if (dnsClient2Ref != null)
			((Reservable) dnsClient2Ref).reserve(this, transaction);

		// Create the host-FRO only when all references are solved
		int piuFroId = getPiuId(generalProcessorUnitRef, transaction);
		((Reservable) interface1Ref).reserve(this, transaction);
		// interface2 is reserved only when present; interface1 is reserved unconditionally just
		// above because create made it mandatory.
		if (interface2Ref != null)
			((Reservable) interface2Ref).reserve(this, transaction);

		// Builds and creates the FRO and validates the addresses it reports; an exception here
		// comes after all reservations have been made.
		int froId = createGpbFro(transaction, piuFroId, administrativeState,
				ipDefaultTtl, reassemblyTimeout, autoConfig,
				autoConfigIdentityRef, autoConfigIdentity2Ref, ipAddress1,
				ipAddress2, hasIf2, interface1Ref, interface2Ref,
				dnsClient1Ref, dnsClient2Ref, maoEnvContext);
		// The FRO id returned by the create is persisted so getFroId and the recovery constructor
		// can find the FRO again.
		data.registerPersistentAttr(new IntegerAttribute(IPAC_HOST_GPB_FRO_ID,
				false, froId));
		// DNS client references are kept locally as MO references, in addition to their FRO ids
		// sent in the create.
		data.registerPersistentAttr(new ReferenceAttribute("dnsClient1Ref",
				true));
		data.registerPersistentAttr(new ReferenceAttribute("dnsClient2Ref",
				true));

		((ReferenceAttribute) data.getAttribute("dnsClient1Ref"))
				.setValue(dnsClient1Ref);
		((ReferenceAttribute) data.getAttribute("dnsClient2Ref"))
				.setValue(dnsClient2Ref);
		// The same revision the recovery constructor asserts when this data is reloaded.
		data.setRevision(MO_DATA_REVISION_14000);
		// Registers under the new FRO id; parameterChanged is the callback that handles the
		// resulting parameter-change indications.
		this.indicationHandler.registerForNotifications(transaction, this,
				froId);
		// Makes this object available through the IpAccessHostGpbBuildIF service; delete removes
		// the same registration.
		getMaoContext().getServiceRepository().addService(
				this,
				IpAccessHostGpbBuildIF.class, transaction);

		// Claims write access to the local data within the creating transaction once every
		// attribute is registered.
		data.handleTransaction(transaction, MoData.WRITE_ACCESS);
	}

	/**
	 * Will be called by MAO framework during the recovery procedure.
	 * 
	 * Hook for MAO impl. objects (internal use)
	 */
	public IpAccessHostGpbMoImpl(MoData data, InitialMaoContext mct, FroProxy genIpacHostGpbProxy,
			MaoFroIndicationHandler indicationHandler) throws MoNameAlreadyTakenException {
		// Recovery path: the MO name comes from the saved data, no transaction is used and no FRO
		// is created, because the FRO id is already stored.
		super(data.getLocalDistinguishedName());
		this.data = data;
		this.genIpacHostGpbProxy = genIpacHostGpbProxy;
		this.indicationHandler = indicationHandler;

		// The helper checks the saved MoData against what this class expects before it is used.
		MoDataRecoveryHelper helper = new MoDataRecoveryHelper(this.data, this);

		// Verify that we recover an MO with the expected MO data revision:
		helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);

		// Ensure that saved data contains the attributes we expect for this revision:
		helper.assertAttribute("userLabel");
		// The recovery asserts cover userLabel, reservedByMos and the FRO id attribute;
		// dnsClient1Ref and dnsClient2Ref are not asserted.
		helper.assertAttribute("reservedByMos");
		// Without this attribute the stored FRO id could not be read back just below.
		helper.assertAttribute(IPAC_HOST_GPB_FRO_ID);

		// Re-registers for indications with the stored FRO id and a null transaction.
		this.indicationHandler.registerForNotifications(null, this,
				((IntegerAttribute) this.data.getAttribute(IPAC_HOST_GPB_FRO_ID))
				.getValue(null));
		// Restores the service registration that the creating constructor made, again without a
		// transaction.
		getMaoContext().getServiceRepository().addService(this,
				IpAccessHostGpbBuildIF.class, null);
	}

	/**
	 * Builds the FRO create list, creates the FRO, then checks the addresses the FRO reports
	 * against the interfaces and returns the new FRO id.
	 */
	private int createGpbFro(Coordinator transaction, int piuFroId,
			int administrativeState, int ipDefaultTtl, int reassemblyTimeout,
			int autoConfig, ManagedObject autoConfigIdentityRef,
			ManagedObject autoConfigIdentity2Ref, String ipAddress1,
			String ipAddress2, boolean hasIf2, ManagedObject interface1Ref,
			ManagedObject interface2Ref, ManagedObject dnsClient1Ref,
			ManagedObject dnsClient2Ref, InitialMaoContext maoEnvContext)
			throws MoAccessException {

		// Parameter list for the FRO create; order follows the add calls below.
		ArrayList creAttrList = new ArrayList();
		// The location struct carries only the plug-in unit resource id from getPiuId.
		StructParameter sp = new StructParameter("location");
		sp.add(new SignedIntParameter(PIU_FRO_ID, piuFroId));
		creAttrList.add(sp);

		creAttrList.add(new SignedIntParameter("administrativeState",
				administrativeState));
		creAttrList
				.add(new SignedIntParameter("ipDefaultTtl", ipDefaultTtl));
		creAttrList.add(new SignedIntParameter("reassemblyTimeout",
				reassemblyTimeout));
		// Both autoConfig values 1 and 2 are sent as they are; the interface structs below carry
		// the identity FRO ids and addresses.
		creAttrList.add(new SignedIntParameter("autoConfig", autoConfig));

		StructParameter struct = null;

		// The interface1 struct is always sent, since create made interface1 mandatory.
		struct = createStructParameter("interface1", autoConfig,
				autoConfigIdentityRef, ipAddress1, interface1Ref, transaction);
		creAttrList.add(struct);

		// The interface2 struct is sent only when hasIf2 was set by create; without it the FRO has
		// no interface2 entry.
		if (hasIf2) {
			struct = createStructParameter("interface2", autoConfig,
					autoConfigIdentity2Ref, ipAddress2, interface2Ref,
					transaction);
			creAttrList.add(struct);
		}

		// Each DNS client is passed by the value of its froId attribute, not by MO reference.
		if (dnsClient1Ref != null) {
			int froId = ((Integer) dnsClient1Ref.getAttribute("froId",
					transaction)).intValue();
			creAttrList.add(new SignedIntParameter("dnsClient1Ref", froId));
		}

		if (dnsClient2Ref != null) {
			int froId = ((Integer) dnsClient2Ref.getAttribute("froId",
					transaction)).intValue();
			creAttrList.add(new SignedIntParameter("dnsClient2Ref", froId));
		}

		// The FRO create returns the new FRO id together with its parameter map.
		FroData froData = genIpacHostGpbProxy.create(transaction, creAttrList);
		// This id is what the constructor persists and registers for indications.
		int froId = froData.getFroId();

		// Validate ipaddresses towards interfaces
		Map attr = froData.getParameters();
		// Reads the address from the FRO's reply rather than from the request, so with autoConfig
		// on the address assigned by the FRO is what gets validated.
		StructParameter sp1 = (StructParameter) attr.get("interface1");
		StringParameter sp1Adr = (StringParameter) sp1.get("ipAddress1");
		// A group is checked against both of its IpInterfaces; other interface types are checked
		// directly.
		if (interface1Ref instanceof IpInterfaceGroupMo) {
			validateAddressForIpInterfaceGroup(sp1Adr.getValue(), interface1Ref, "IpAccessHostGpb", transaction);
		} else {
			IpValidator.validateAddressTowardsInterface(sp1Adr.getValue(), interface1Ref,
					"IpAccessHostGpb", transaction);
		}

		// Absent when no interface2 struct was sent, in which case no second address is checked.
		StructParameter sp2 = (StructParameter) attr.get("interface2");
		// When present, the ipAddress2 value from the FRO reply is the one checked.
		if (sp2 != null) {
			StringParameter sp2Adr = (StringParameter) sp2.get("ipAddress2");
			// 0.0.0.0 is a reserved value, the parameter must
			// always have some value; it is not validated
			if (!sp2Adr.getValue().equals("0.0.0.0")) {
				if (interface2Ref instanceof IpInterfaceGroupMo) {
					validateAddressForIpInterfaceGroup(sp2Adr.getValue(), interface2Ref, "IpAccessHostGpb", transaction);
				} else {
					IpValidator.validateAddressTowardsInterface(sp2Adr.getValue(),
							interface2Ref, "IpAccessHostGpb", transaction);
				}
			}

		}
		// The caller stores this id as IPAC_HOST_GPB_FRO_ID.
		return froId;
	}

	private StructParameter createStructParameter(String name,
			int autoConfig, ManagedObject autoConfigIdentityRef, String ipAddress,
			ManagedObject interfaceRef, Coordinator transaction)
					throws MoAccessException {
		StructParameter sp = null;
		int dhFroId;

		// Struct layout: auto-config FRO id, the address under ipAddress1 or ipAddress2 depending
		// on the struct name, and the interface FRO id under DH_FRO_ID.
		sp = new StructParameter(name);
		// 0 means no auto-config identity; getAttributes reads a 0 back as a null
		// autoConfigIdentity.
		int autoConfigurationFroId = 0;
		if (autoConfigIdentityRef != null) {
			autoConfigurationFroId = ((IpAccessAutoConfigMoImpl)autoConfigIdentityRef).getFroId(transaction);
		}
		sp.add(new SignedIntParameter(AUTOCONFIG_FRO_ID,
				autoConfigurationFroId));
		// Any name other than interface1 stores the address under ipAddress2.
		if (name.equals("interface1")) {
			sp.add(new StringParameter("ipAddress1", ipAddress, 15));
		} else {
			sp.add(new StringParameter("ipAddress2", ipAddress, 15));
		}

		// interfaceRef must not be null here; a FastEthernet contributes its DH FRO id, an
		// IpInterface its FRO id, and any other type is cast to IpInterfaceGroupMoImpl.
		if (interfaceRef.getType().equals("FastEthernet")) {
			FastEthernetMoImpl fastEthernet = (FastEthernetMoImpl) interfaceRef;
			dhFroId = fastEthernet.getDhFroId(transaction);
			sp.add(new SignedIntParameter(DH_FRO_ID, dhFroId));
		} else if (interfaceRef.getType().equals("IpInterface")) {
			IpInterfaceMoImpl ipInterface = (IpInterfaceMoImpl) interfaceRef;
			dhFroId = ipInterface.getFroId(transaction);
			sp.add(new SignedIntParameter(DH_FRO_ID, dhFroId));
		} else {
			IpInterfaceGroupMoImpl ipInterfaceGroup = (IpInterfaceGroupMoImpl) interfaceRef;
			dhFroId = ipInterfaceGroup.getFroId(transaction);
			sp.add(new SignedIntParameter(DH_FRO_ID, dhFroId));
		}

		return sp;
	}

	private StructParameter createStructParameter(String name,
			ManagedObject autoConfigIdentityRef, String ipAddress, ManagedObject interfaceRef,
			Coordinator transaction) throws MoAccessException {
		StructParameter sp = null;
		// Stays 0 when interfaceRef is null, e.g. when actionRemoveInterface1 clears interface1.
		int dhFroId = 0;

		sp = new StructParameter(name);

		// Create structured parameter for autoConfigFroId
		int autoConfigFroId = 0;
		// A null identity, as in the remove and autoConfig-off actions, gives an auto-config FRO
		// id of 0.
		if (autoConfigIdentityRef != null) {
			autoConfigFroId = ((IpAccessAutoConfigMoImpl)autoConfigIdentityRef).getFroId(transaction);
		}
		sp.add(new SignedIntParameter(AUTOCONFIG_FRO_ID,
				autoConfigFroId));

		if (name.equals("interface1")) {
			sp.add(new StringParameter("ipAddress1", ipAddress, 15));
		} else {
			sp.add(new StringParameter("ipAddress2", ipAddress, 15));
		}

		// Create structured parameter for dhFroId
		if (interfaceRef != null) {
			if (interfaceRef.getType().equals("FastEthernet")) {
				FastEthernetMoImpl fastEthernet = (FastEthernetMoImpl) interfaceRef;
				dhFroId = fastEthernet.getDhFroId(transaction);
			} else if (interfaceRef.getType().equals("IpInterface")) {
				IpInterfaceMoImpl ipInterface = (IpInterfaceMoImpl) interfaceRef;
				dhFroId = ipInterface.getFroId(transaction);
			} else {
				IpInterfaceGroupMoImpl ipInterfaceGroup = (IpInterfaceGroupMoImpl) interfaceRef;
				dhFroId = ipInterfaceGroup.getFroId(transaction);
			}
		}

		// Added on every path, so the FRO always receives DH_FRO_ID, with 0 when the slot is being
		// cleared.
		sp.add(new SignedIntParameter(DH_FRO_ID, dhFroId));

		return sp;
	}

	/**
	 * Deletes only a locked, unreserved host; referenced MOs are released before the FRO is
	 * deleted, because their references are read from the FRO.
	 */
	public void delete(Coordinator transaction) throws MoAccessException {
		data.handleTransaction(transaction, MoData.WRITE_ACCESS);

		// Can be deleted only when it is not used by other MO
		if (getReservedByMos(transaction).length != 0) {
			// Any MO still listed in reservedByMos blocks deletion.
			throw new MoReservedNotDeletableException(this);
		}

		// Can be deleted only when MO is locked (0)
		int currAdminState = ((Integer)getAttribute("administrativeState", transaction)).intValue();
		// administrativeState is read from the FRO, and only 0 allows deletion.
		if (currAdminState != 0) {
			throw new FroNotLockedException(getType(),
					"The MO can not be deleted when unlocked");
		}

		// Each auto-config identity and interface read from the FRO is released if present.
		ManagedObject refObj = (ManagedObject) getAttribute(
				"autoConfigIdentity", transaction);
		if (refObj != null)
			((Reservable) refObj).release(this, transaction);

		refObj = (ManagedObject) getAttribute("autoConfigIdentity2",
				transaction);
		if (refObj != null)
			((Reservable) refObj).release(this, transaction);

		refObj = (ManagedObject) getAttribute("interface1", transaction);
		if (refObj != null)
			((Reservable) refObj).release(this, transaction);

		refObj = (ManagedObject) getAttribute("interface2", transaction);
		if (refObj != null)
			((Reservable) refObj).release(this, transaction);

		// DNS client 1 is released unconditionally; client 2 is passed client 1 as the other
		// reference, so a client held in both slots is released only once.
		ManagedObject dnsClient1Obj = getDnsClient1Ref(transaction);
		updateReservedDnsClientMos(dnsClient1Obj, null, null, transaction);
		updateReservedDnsClientMos(getDnsClient2Ref(transaction), null, dnsClient1Obj, transaction);

		// Indications stop before the FRO is deleted.
		indicationHandler.deregisterForNotifications(transaction,
				getFroId(transaction));

		// The FRO goes after all releases, since those reads needed it.
		genIpacHostGpbProxy.delete(transaction, getFroId(transaction), null);
		// Undoes the service registration made by both constructors.
		getMaoContext().getServiceRepository().removeService(
				this,
				IpAccessHostGpbBuildIF.class, transaction);
		// The MO is removed from the tree first, then its local data.
		super.delete(transaction);
		data.delete(transaction);
	}

	/**
	 * The host FRO id is the only FRO id this object has, so getFroId delegates to getHostFroId.
	 */
	public int getFroId(Coordinator transaction) throws MoAccessException {
		return getHostFroId(transaction);
	}

	public int getHostFroId(Coordinator transaction) throws MoAccessException {
		// Read from local data under read access, so it works without asking the FRO.
		data.handleTransaction(transaction, MoData.READ_ACCESS);
		return ((IntegerAttribute) data.getAttribute(IPAC_HOST_GPB_FRO_ID))
				.getValue(transaction);
	}

	// API
	public int getAdministrativeState(Coordinator transaction)
			throws MoAccessException {
		// Read from the FRO through getAttributes.
		return ((Integer) getAttribute("administrativeState", transaction))
				.intValue();
	}

	public void setAdministrativeState(int attValue, Coordinator transaction)
			throws MoAccessException {
		// Goes through setAttributes, which checks the 0..2 range, sends the value to the FRO and
		// emits an attribute change notification.
		setAttribute("administrativeState", new Integer(attValue), transaction);
	}

	public String getUserLabel(Coordinator transaction) throws MoAccessException {
		return (String) getAttribute("userLabel", transaction);
	}

	public void setUserLabel(String attValue, Coordinator transaction)
			throws MoAccessException {
		// Validated for length and stored only locally; setAttributes sends nothing to the FRO and
		// no notification for userLabel.
		setAttribute("userLabel", attValue, transaction);
	}

	// Operational
	public int getAvailabilityStatus(Coordinator transaction)
			throws MoAccessException {
		// Read-only: setAttributes has no branch for it and throws NoSuchAttributeException.
		return ((Integer) getAttribute("availabilityStatus", transaction))
				.intValue();
	}

	public int getOperationalState(Coordinator transaction)
			throws MoAccessException {
		// Also read-only and taken from the FRO parameter map.
		return ((Integer) getAttribute("operationalState", transaction))
				.intValue();
	}

	// Reservation
	public void reserve(ManagedObject mo, Coordinator transaction)
			throws MoAccessException {
		// The reserving MO is added to the local reservedByMos sequence that delete and
		// checkLocalIpMask inspect.
		ReservableImpl.reserve(mo, transaction, data, "reservedByMos");
	}

	public void release(ManagedObject mo, Coordinator transaction)
			throws MoAccessException {
		// Removes the MO from the same sequence.
		ReservableImpl.release(mo, transaction, data, "reservedByMos");
	}

	private PmData getPmAttributes(Coordinator transaction) throws MoAccessException {
		// Asks the FRO for a fresh PM data set; getPmFromRes keeps one per getAttributes call.
		return genIpacHostGpbProxy.getPmAttributes(transaction, getFroId(transaction));
	}

	public String getType() {
		// Fixed type name; getAttributes also uses it to build the naming attribute name
		// IpAccessHostGpbId.
		return "IpAccessHostGpb";
	}

	public String getIpAccessHostGpbId(Coordinator transaction) throws MoAccessException {
		// Answered from the superclass's naming attribute value, not from the FRO.
		return (String) getAttribute(getType() + "Id", transaction);
	}

	public ManagedObject getReservedBy(Coordinator transaction)
			throws MoAccessException {
		// The first entry of reservedByMos, or null when nothing reserves the host.
		return (ManagedObject) getAttribute("reservedBy", transaction);
	}

	// API
	public ManagedObject[] getReservedByMos(Coordinator transaction)
			throws MoAccessException {
		// Built from the local reservedByMos sequence; an empty array means unreserved.
		return ((ManagedObject[]) getAttribute("reservedByMos", transaction));
	}

	public ManagedObject getGeneralProcessorUnitId(Coordinator transaction)
			throws MoAccessException {
		// Resolved from the FRO location struct through its plug-in unit resource id.
		return ((ManagedObject) getAttribute("generalProcessorUnitId",
				transaction));
	}

	public int getAutoConfig(Coordinator transaction) throws MoAccessException {
		// 1 means auto-config on, 2 means off, as set at creation.
		return (((Integer) getAttribute("autoConfig", transaction)).intValue());
	}

	public ManagedObject getAutoConfigIdentity(Coordinator transaction)
			throws MoAccessException {
		// null when the interface1 struct carries auto-config FRO id 0.
		return (ManagedObject) getAttribute("autoConfigIdentity", transaction);
	}

	public ManagedObject getAutoConfigIdentity2(Coordinator transaction)
			throws MoAccessException {
		// Same lookup for the interface2 struct, null when there is no interface2 struct or its id
		// is 0.
		return (ManagedObject) getAttribute("autoConfigIdentity2", transaction);
	}

	public String getIpAddress1(Coordinator transaction) throws MoAccessException {
		return (String) getAttribute("ipAddress1", transaction);
	}

	public void setIpAddress1(String address, Coordinator transaction)
			throws MoAccessException {
		// Allowed only while locked, with autoConfig 2 and interface1 present; see setAttributes.
		setAttribute("ipAddress1", address, transaction);
	}

	public String getIpAddress2(Coordinator transaction) throws MoAccessException {
		return (String) getAttribute("ipAddress2", transaction);
	}

	public void setIpAddress2(String address, Coordinator transaction)
			throws MoAccessException {
		// Allowed only while locked, with autoConfig 2 and interface2 present.
		setAttribute("ipAddress2", address, transaction);
	}

	public int getIpDefaultTtl(Coordinator transaction)
			throws MoAccessException {
		// Read from the FRO; create limited it to 1..255.
		return (((Integer) getAttribute("ipDefaultTtl", transaction))
				.intValue());
	}

	public void setIpDefaultTtl(int ipDefaultTtl, Coordinator transaction) throws MoAccessException {
		setAttribute("ipDefaultTtl", new Integer(ipDefaultTtl), transaction);
	}

	public int getIpReasmTimeout(Coordinator transaction)
			throws MoAccessException {
		// Milliseconds divided by 1000 with integer division, so 60500 ms reads back as 60.
		return (((Integer) getAttribute("ipReasmTimeout", transaction))
				.intValue());
	}

	public void setIpReasmTimeout(int ipReasmTimeout, Coordinator transaction) throws MoAccessException {
		// Only negatives are rejected; the value is sent to the FRO as seconds * 1000.
		setAttribute("ipReasmTimeout", new Integer(ipReasmTimeout),
				transaction);
	}

	public int getReassemblyTimeout(Coordinator transaction)
			throws MoAccessException {
		// The FRO value in milliseconds, unconverted.
		return (((Integer) getAttribute("reassemblyTimeout", transaction))
				.intValue());
	}

	public void setReassemblyTimeout(int reassemblyTimeout,
			Coordinator transaction) throws MoAccessException {
		// Range 1..120000 ms is enforced in setAttributes.
		setAttribute("reassemblyTimeout", new Integer(reassemblyTimeout),
				transaction);
	}

	public ManagedObject getInterface1(Coordinator transaction)
			throws MoAccessException {
		// Resolved from the DH_FRO_ID in the interface1 struct; null when no MO matches.
		return ((ManagedObject) getAttribute("interface1", transaction));
	}

	public ManagedObject getInterface2(Coordinator transaction)
			throws MoAccessException {
		// Resolved from the interface2 struct the same way; null when there is no struct or no
		// match.
		return ((ManagedObject) getAttribute("interface2", transaction));
	}

	// PM attributes
	public int getPmIpInReceives(Coordinator transaction)
			throws MoAccessException {
		// Each single PM getter triggers its own PM fetch from the FRO; several counters read in
		// one getAttributes call share one fetch.
		return ((Integer) getAttribute("pmIpInReceives", transaction))
				.intValue();
	}

	public int getPmIpInHdrErrors(Coordinator transaction)
			throws MoAccessException {
		return ((Integer) getAttribute("pmIpInHdrErrors", transaction))
				.intValue();
	}

	public int getPmIpInAddrErrors(Coordinator transaction)
			throws MoAccessException {
		return ((Integer) getAttribute("pmIpInAddrErrors", transaction))
				.intValue();
	}

	public int getPmIpInUnknownProtos(Coordinator transaction)
			throws MoAccessException {
		return ((Integer) getAttribute("pmIpInUnknownProtos", transaction))
				.intValue();
	}

	public int getPmIpInDiscards(Coordinator transaction)
			throws MoAccessException {
		return ((Integer) getAttribute("pmIpInDiscards", transaction))
				.intValue();
	}

	public int getPmIpInDelivers(Coordinator transaction)
			throws MoAccessException {
		return ((Integer) getAttribute("pmIpInDelivers", transaction))
				.intValue();
	}

	public int getPmIpOutRequests(Coordinator transaction)
			throws MoAccessException {
		return ((Integer) getAttribute("pmIpOutRequests", transaction))
				.intValue();
	}

	public int getPmIpOutDiscards(Coordinator transaction)
			throws MoAccessException {
		return ((Integer) getAttribute("pmIpOutDiscards", transaction))
				.intValue();
	}

	public int getPmIpReasmReqds(Coordinator transaction)
			throws MoAccessException {
		return ((Integer) getAttribute("pmIpReasmReqds", transaction))
				.intValue();
	}

	public int getPmIpReasmOKs(Coordinator transaction)
			throws MoAccessException {
		return ((Integer) getAttribute("pmIpReasmOKs", transaction))
				.intValue();
	}

	public int getPmIpReasmFails(Coordinator transaction)
			throws MoAccessException {
		return ((Integer) getAttribute("pmIpReasmFails", transaction))
				.intValue();
	}

	public int getPmIpFragOKs(Coordinator transaction) throws MoAccessException {
		return ((Integer) getAttribute("pmIpFragOKs", transaction)).intValue();
	}

	public int getPmIpFragFails(Coordinator transaction)
			throws MoAccessException {
		return ((Integer) getAttribute("pmIpFragFails", transaction))
				.intValue();
	}

	public int getPmIpFragCreates(Coordinator transaction)
			throws MoAccessException {
		return ((Integer) getAttribute("pmIpFragCreates", transaction))
				.intValue();
	}

	public int getPmIcmpInMsgs(Coordinator transaction)
			throws MoAccessException {
		return ((Integer) getAttribute("pmIcmpInMsgs", transaction))
				.intValue();
	}

	public int getPmIcmpInErrors(Coordinator transaction)
			throws MoAccessException {
		return ((Integer) getAttribute("pmIcmpInErrors", transaction))
				.intValue();
	}

	public int getPmIcmpInDestUnreachs(Coordinator transaction)
			throws MoAccessException {
		return ((Integer) getAttribute("pmIcmpInDestUnreachs", transaction))
				.intValue();
	}

	public int getPmIcmpInTimeExcds(Coordinator transaction)
			throws MoAccessException {
		return ((Integer) getAttribute("pmIcmpInTimeExcds", transaction))
				.intValue();
	}

	public int getPmIcmpInParamProbs(Coordinator transaction)
			throws MoAccessException {
		return ((Integer) getAttribute("pmIcmpInParamProbs", transaction))
				.intValue();
	}

	public int getPmIcmpInSrcQuenchs(Coordinator transaction)
			throws MoAccessException {
		return ((Integer) getAttribute("pmIcmpInSrcQuenchs", transaction))
				.intValue();
	}

	public int getPmIcmpInRedirects(Coordinator transaction)
			throws MoAccessException {
		return ((Integer) getAttribute("pmIcmpInRedirects", transaction))
				.intValue();
	}

	public int getPmIcmpInEchos(Coordinator transaction)
			throws MoAccessException {
		return ((Integer) getAttribute("pmIcmpInEchos", transaction))
				.intValue();
	}

	public int getPmIcmpInEchoReps(Coordinator transaction)
			throws MoAccessException {
		return ((Integer) getAttribute("pmIcmpInEchoReps", transaction))
				.intValue();
	}

	public int getPmIcmpOutMsgs(Coordinator transaction)
			throws MoAccessException {
		return ((Integer) getAttribute("pmIcmpOutMsgs", transaction))
				.intValue();
	}

	public int getPmIcmpOutErrors(Coordinator transaction)
			throws MoAccessException {
		return ((Integer) getAttribute("pmIcmpOutErrors", transaction))
				.intValue();
	}

	public int getPmIcmpOutDestUnreachs(Coordinator transaction)
			throws MoAccessException {
		return ((Integer) getAttribute("pmIcmpOutDestUnreachs", transaction))
				.intValue();
	}

	public int getPmIcmpOutParmProbs(Coordinator transaction)
			throws MoAccessException {
		return ((Integer) getAttribute("pmIcmpOutParmProbs", transaction))
				.intValue();
	}

	public int getPmIcmpOutEchos(Coordinator transaction)
			throws MoAccessException {
		return ((Integer) getAttribute("pmIcmpOutEchos", transaction))
				.intValue();
	}

	public int getPmIcmpOutEchoReps(Coordinator transaction)
			throws MoAccessException {
		return ((Integer) getAttribute("pmIcmpOutEchoReps", transaction))
				.intValue();
	}

	/**
	 * The UDP counters are read from the same PM data set as the IP and ICMP counters.
	 */
	public int getPmUdpInDatagrams(Coordinator transaction)
			throws MoAccessException {
		return ((Integer) getAttribute("pmUdpInDatagrams", transaction))
				.intValue();
	}

	public int getPmUdpNoPorts(Coordinator transaction)
			throws MoAccessException {
		return ((Integer) getAttribute("pmUdpNoPorts", transaction))
				.intValue();
	}

	public int getPmUdpInErrors(Coordinator transaction)
			throws MoAccessException {
		return ((Integer) getAttribute("pmUdpInErrors", transaction))
				.intValue();
	}

	public int getPmUdpOutDatagrams(Coordinator transaction)
			throws MoAccessException {
		return ((Integer) getAttribute("pmUdpOutDatagrams", transaction))
				.intValue();
	}

	public ManagedObject getDnsClient1Ref(Coordinator transaction)
			throws MoAccessException {
		// Answered from local data, not from the FRO.
		return ((ManagedObject) getAttribute("dnsClient1Ref", transaction));
	}

	/**
	 * Checks that interface1 resolves, then goes through setAttributes, which repeats that check,
	 * changes reservations and sends the client's FRO id.
	 */
	public void setDnsClient1Ref(ManagedObject dnsClient1, Coordinator transaction)
			throws MoAccessException {
		ManagedObject interface1Ref = (ManagedObject) getAttribute("interface1", transaction);
		if (interface1Ref == null) {
			throw new OperationNotAllowedException(
					"DnsClient1Ref can not be handled when IpInterface1 is invalid or empty",
					"IpAccessHostGpb");
		}
		setAttribute("dnsClient1Ref", dnsClient1, transaction);
	}

	public ManagedObject getDnsClient2Ref(Coordinator transaction)
			throws MoAccessException {
		return ((ManagedObject) getAttribute("dnsClient2Ref", transaction));
	}

	/**
	 * Checks for an interface2 struct in a fresh FRO read rather than resolving the interface MO,
	 * then goes through setAttributes.
	 */
	public void setDnsClient2Ref(ManagedObject dnsClient2, Coordinator transaction)
			throws MoAccessException {
		Map interface2Map = getAttrFromRes(null, transaction);
		StructParameter interface2 = (StructParameter) interface2Map.get("interface2");
		if (interface2 == null) {
			throw new OperationNotAllowedException(
					"DnsClient2Ref can not be handled when IpInterface2 is invalid or empty",
					"IpAccessHostGpb");
		}
		setAttribute("dnsClient2Ref", dnsClient2, transaction);
	}

	/**
	 * Single-name form of getAttributes; its lookup rules and exceptions apply unchanged.
	 */
	public Object getAttribute(String attName, Coordinator transaction)
			throws MoAccessException, NoSuchAttributeException {
		data.handleTransaction(transaction, MoData.READ_ACCESS);
		String[] attNameArray = { attName };
		Object[] ret = getAttributes(attNameArray, transaction);
		return ret[0];
	}

	/**
	 * Answers each name case-insensitively from local data, one FRO attribute map or one PM data
	 * set, each fetched at most once per call; an unknown name throws and discards results already
	 * gathered.
	 */
	public Object[] getAttributes(String[] attNames, Coordinator transaction)
			throws MoAccessException {
		data.handleTransaction(transaction, MoData.READ_ACCESS);
		// Result slots start null, which is the answer for absent references such as an unreserved
		// reservedBy.
		int nr = attNames.length;
		Object[] retList = new Object[nr];
		// Both caches start null; the first FRO or PM name in the list fills them and later names
		// reuse them.
		Map dataMap = null;
		PmData pmAttrsMap = null;
		for (int i = 0; i < nr; i++) {
			String atName = attNames[i];
			// Local attributes are read without contacting the FRO.
			if (atName.equalsIgnoreCase("userLabel")) {
				retList[i] = ((StringAttribute) data.getAttribute("userLabel"))
						.getValue(transaction);
			} else if (atName.equalsIgnoreCase(getType() + "Id")) {
				// The naming attribute name is IpAccessHostGpbId, built from getType.
				retList[i] = super.getNamingAttributeValue();
			} else if (atName.equalsIgnoreCase("reservedBy")) {
				// Only the first reserving MO is returned; with none the slot stays null.
				ManagedObject[] reservedByMos = getReservedByMos(transaction);
				if (reservedByMos.length != 0) {
					retList[i] = reservedByMos[0];
				}
			} else if (atName.equalsIgnoreCase("reservedByMos")) {
				data.handleTransaction(transaction, MoData.READ_ACCESS);
				// Converts the stored sequence into an array of MO references.
				retList[i] = ReservableImpl.retrieveRefArrayFromSequence(
						(SequenceAttribute) data.getAttribute("reservedByMos"),
						transaction);
			} else if (atName.equalsIgnoreCase("autoConfigIdentity")) {
				// A zero auto-config FRO id gives null; a non-zero id that maps to no
				// IpAccessAutoConfig throws ConfigurationMismatchException.
				dataMap = getAttrFromRes(dataMap, transaction);
				retList[i] = null;
				StructParameter sp = (StructParameter) dataMap.get("interface1");
				if (sp != null) {
					SignedIntParameter autoConfigFro = (SignedIntParameter) sp.get(AUTOCONFIG_FRO_ID);
					if (autoConfigFro.getValue() != 0) {
						retList[i] = MaoFroTypeConverter.froId2MaoInstance(
								"IpAccessAutoConfig", autoConfigFro.getValue(), transaction);
						if (retList[i] == null) {
							throw new ConfigurationMismatchException(
									"Failed to fetch reference ",
									"IpAccessHostGpb",
									"autoConfigIdentity");
						}
					}
				}
			} else if (atName.equalsIgnoreCase("autoConfigIdentity2")) {
				// Same rule for the interface2 struct; with no interface2 struct the answer is
				// null.
				dataMap = getAttrFromRes(dataMap, transaction);
				retList[i] = null;
				StructParameter sp = (StructParameter) dataMap.get("interface2");
				if (sp != null) {
					SignedIntParameter autoConfigFro = (SignedIntParameter) sp.get(AUTOCONFIG_FRO_ID);
					if (autoConfigFro.getValue() != 0) {
						retList[i] = MaoFroTypeConverter.froId2MaoInstance(
								"IpAccessAutoConfig", autoConfigFro.getValue(), transaction);
						if (retList[i] == null) {
							throw new ConfigurationMismatchException(
									"Failed to fetch reference ",
									"IpAccessHostGpb",
									"autoConfigIdentity2");
						}
					}
				}
			} else if (atName.equalsIgnoreCase("activeGpuId")) {
				// Taken from the FRO's activeLocation struct, whereas generalProcessorUnitId uses
				// the location struct sent at creation.
				dataMap = getAttrFromRes(dataMap, transaction);
				int piuFroId = ((SignedIntParameter) ((StructParameter) dataMap
						.get("activeLocation")).get(PIU_FRO_ID)).getValue();
				// need to look in PlugInUnits to find GPU
				retList[i] = piuFroId2GpuInstance(transaction, piuFroId);
			} else if (atName.equalsIgnoreCase("interface1")) {
				// The DH FRO id is tried as an IpInterface FRO id, then as a FastEthernet DH FRO
				// id, then against every IpInterfaceGroup; the first hit wins, and null if none
				// match.
				dataMap = getAttrFromRes(dataMap, transaction);
				retList[i] = null;
				StructParameter sp = (StructParameter) dataMap.get("interface1");
				if (sp != null) {
					SignedIntParameter dhFroIdSp = (SignedIntParameter) sp.get(DH_FRO_ID);
					ManagedObject refObj = null;
					refObj = IpInterfaceMoImpl.lookupInstance(dhFroIdSp.getValue(), transaction);
					if (refObj == null) {
						refObj = FastEthernetMoImpl.lookupDhFroIdInstance(dhFroIdSp.getValue(), transaction);
					}
					if (refObj == null) {
						refObj = findIpInterfaceGroup(dhFroIdSp.getValue(), transaction);
					}
					retList[i] = refObj;
				}
			} else if (atName.equalsIgnoreCase("interface2")) {
				// Same three-step lookup for interface2.
				dataMap = getAttrFromRes(dataMap, transaction);
				retList[i] = null;
				StructParameter sp = (StructParameter) dataMap.get("interface2");
				if (sp != null) {
					SignedIntParameter dhFroIdSp = (SignedIntParameter) sp.get(DH_FRO_ID);
					ManagedObject refObj = null;
					refObj = IpInterfaceMoImpl.lookupInstance(dhFroIdSp.getValue(), transaction);
					if (refObj == null) {
						refObj = FastEthernetMoImpl.lookupDhFroIdInstance(dhFroIdSp.getValue(), transaction);
					}
					if (refObj == null) {
						refObj = findIpInterfaceGroup(dhFroIdSp.getValue(), transaction);
					}
					retList[i] = refObj;
				}
			} else if (atName.equalsIgnoreCase("generalProcessorUnitId")) {
				// The location struct holds the plug-in unit resource id, which is walked down to
				// its GeneralProcessorUnit.
				dataMap = getAttrFromRes(dataMap, transaction);
				int piuFroId = ((SignedIntParameter) ((StructParameter) dataMap
						.get("location")).get(PIU_FRO_ID)).getValue();
				// need to look in PlugInUnits to find GPU
				retList[i] = piuFroId2GpuInstance(transaction, piuFroId);
			} else if (atName.equalsIgnoreCase("administrativeState")) {
				// FRO scalars are wrapped as Integer objects for callers.
				dataMap = getAttrFromRes(dataMap, transaction);
				SignedIntParameter intPar = (SignedIntParameter) dataMap.get("administrativeState");
				retList[i] = new Integer(intPar.getValue());
			} else if (atName.equalsIgnoreCase("availabilityStatus")) {
				dataMap = getAttrFromRes(dataMap, transaction);
				SignedIntParameter intPar = (SignedIntParameter) dataMap.get("availabilityStatus");
				retList[i] = new Integer(intPar.getValue());
			} else if (atName.equalsIgnoreCase("operationalState")) {
				dataMap = getAttrFromRes(dataMap, transaction);
				SignedIntParameter intPar = (SignedIntParameter) dataMap.get("operationalState");
				retList[i] = new Integer(intPar.getValue());
			} else if (atName.equalsIgnoreCase("autoConfig")) {
				dataMap = getAttrFromRes(dataMap, transaction);
				SignedIntParameter intPar = (SignedIntParameter) dataMap.get("autoConfig");
				retList[i] = new Integer(intPar.getValue());
			} else if (atName.equalsIgnoreCase("ipAddress1")) {
				dataMap = getAttrFromRes(dataMap, transaction);
				StructParameter sp = (StructParameter) dataMap.get("interface1");
				if (sp != null) {
					retList[i] = ((StringParameter) sp.get("ipAddress1")).getValue();
				} else {
					// Default when the FRO reports no interface1 struct.
					retList[i] = "0.0.0.0";
				}
			} else if (atName.equalsIgnoreCase("ipAddress2")) {
				dataMap = getAttrFromRes(dataMap, transaction);
				StructParameter sp = (StructParameter) dataMap.get("interface2");
				if (sp != null) {
					retList[i] = ((StringParameter) sp.get("ipAddress2")).getValue();
				} else {
					// Default when the FRO reports no interface2 struct.
					retList[i] = "0.0.0.0";
				}
			} else if (atName.equalsIgnoreCase("ipDefaultTtl")) {
				dataMap = getAttrFromRes(dataMap, transaction);
				SignedIntParameter intPar = (SignedIntParameter) dataMap.get("ipDefaultTtl");
				retList[i] = new Integer(intPar.getValue());
			} else if (atName.equalsIgnoreCase("ipReasmTimeout")) {
				dataMap = getAttrFromRes(dataMap, transaction);
				SignedIntParameter intPar = (SignedIntParameter) dataMap.get("reassemblyTimeout");
				// Seconds view of the FRO's millisecond value, truncated; 119999 ms reads as 119.
				retList[i] = new Integer(intPar.getValue() / MILLISECONDS_PER_SECOND);
			} else if (atName.equalsIgnoreCase("reassemblyTimeout")) {
				dataMap = getAttrFromRes(dataMap, transaction);
				SignedIntParameter intPar = (SignedIntParameter) dataMap.get("reassemblyTimeout");
				retList[i] = new Integer(intPar.getValue());
			} else if (atName.equalsIgnoreCase("dnsClient1Ref")) {
				// DNS references come from local data, not from the FRO ids sent to it.
				retList[i] = ((ReferenceAttribute) data.getAttribute("dnsClient1Ref"))
						.getValue(transaction);
			} else if (atName.equalsIgnoreCase("dnsClient2Ref")) {
				retList[i] = ((ReferenceAttribute) data.getAttribute("dnsClient2Ref"))
						.getValue(transaction);
			} else if (atName.equalsIgnoreCase("pmIpInReceives")) {
				// The first PM name fetches the PM data; each later PM name in the same call reads
				// the same set.
				pmAttrsMap = getPmFromRes(pmAttrsMap, transaction);
				retList[i] = new Integer(pmAttrsMap.getValue("pmIpInReceives"));
			} else if (atName.equalsIgnoreCase("pmIpInHdrErrors")) {
				pmAttrsMap = getPmFromRes(pmAttrsMap, transaction);
				retList[i] = new Integer(pmAttrsMap.getValue("pmIpInHdrErrors"));
			} else if (atName.equalsIgnoreCase("pmIpInAddrErrors")) {
				pmAttrsMap = getPmFromRes(pmAttrsMap, transaction);
				retList[i] = new Integer(pmAttrsMap.getValue("pmIpInAddrErrors"));
			} else if (atName.equalsIgnoreCase("pmIpInUnknownProtos")) {
				pmAttrsMap = getPmFromRes(pmAttrsMap, transaction);
				retList[i] = new Integer(pmAttrsMap.getValue("pmIpInUnknownProtos"));
			} else if (atName.equalsIgnoreCase("pmIpInDiscards")) {
				pmAttrsMap = getPmFromRes(pmAttrsMap, transaction);
				retList[i] = new Integer(pmAttrsMap.getValue("pmIpInDiscards"));
			} else if (atName.equalsIgnoreCase("pmIpInDelivers")) {
				pmAttrsMap = getPmFromRes(pmAttrsMap, transaction);
				retList[i] = new Integer(pmAttrsMap.getValue("pmIpInDelivers"));
			} else if (atName.equalsIgnoreCase("pmIpOutRequests")) {
				pmAttrsMap = getPmFromRes(pmAttrsMap, transaction);
				retList[i] = new Integer(pmAttrsMap.getValue("pmIpOutRequests"));
			} else if (atName.equalsIgnoreCase("pmIpOutDiscards")) {
				pmAttrsMap = getPmFromRes(pmAttrsMap, transaction);
				retList[i] = new Integer(pmAttrsMap.getValue("pmIpOutDiscards"));
			} else if (atName.equalsIgnoreCase("pmIpReasmReqds")) {
				pmAttrsMap = getPmFromRes(pmAttrsMap, transaction);
				retList[i] = new Integer(pmAttrsMap.getValue("pmIpReasmReqds"));
			} else if (atName.equalsIgnoreCase("pmIpReasmOKs")) {
				pmAttrsMap = getPmFromRes(pmAttrsMap, transaction);
				retList[i] = new Integer(pmAttrsMap.getValue("pmIpReasmOKs"));
			} else if (atName.equalsIgnoreCase("pmIpReasmFails")) {
				pmAttrsMap = getPmFromRes(pmAttrsMap, transaction);
				retList[i] = new Integer(pmAttrsMap.getValue("pmIpReasmFails"));
			} else if (atName.equalsIgnoreCase("pmIpFragOKs")) {
				pmAttrsMap = getPmFromRes(pmAttrsMap, transaction);
				retList[i] = new Integer(pmAttrsMap.getValue("pmIpFragOKs"));
			} else if (atName.equalsIgnoreCase("pmIpFragFails")) {
				pmAttrsMap = getPmFromRes(pmAttrsMap, transaction);
				retList[i] = new Integer(pmAttrsMap.getValue("pmIpFragFails"));
			} else if (atName.equalsIgnoreCase("pmIpFragCreates")) {
				pmAttrsMap = getPmFromRes(pmAttrsMap, transaction);
				retList[i] = new Integer(pmAttrsMap.getValue("pmIpFragCreates"));
			} else if (atName.equalsIgnoreCase("pmIcmpInMsgs")) {
				pmAttrsMap = getPmFromRes(pmAttrsMap, transaction);
				retList[i] = new Integer(pmAttrsMap.getValue("pmIcmpInMsgs"));
			} else if (atName.equalsIgnoreCase("pmIcmpInErrors")) {
				pmAttrsMap = getPmFromRes(pmAttrsMap, transaction);
				retList[i] = new Integer(pmAttrsMap.getValue("pmIcmpInErrors"));
			} else if (atName.equalsIgnoreCase("pmIcmpInDestUnreachs")) {
				pmAttrsMap = getPmFromRes(pmAttrsMap, transaction);
				retList[i] = new Integer(pmAttrsMap.getValue("pmIcmpInDestUnreachs"));
			} else if (atName.equalsIgnoreCase("pmIcmpInTimeExcds")) {
				pmAttrsMap = getPmFromRes(pmAttrsMap, transaction);
				retList[i] = new Integer(pmAttrsMap.getValue("pmIcmpInTimeExcds"));
			} else if (atName.equalsIgnoreCase("pmIcmpInParamProbs")) {
				pmAttrsMap = getPmFromRes(pmAttrsMap, transaction);
				retList[i] = new Integer(pmAttrsMap.getValue("pmIcmpInParamProbs"));
			} else if (atName.equalsIgnoreCase("pmIcmpInSrcQuenchs")) {
				pmAttrsMap = getPmFromRes(pmAttrsMap, transaction);
				retList[i] = new Integer(pmAttrsMap.getValue("pmIcmpInSrcQuenchs"));
			} else if (atName.equalsIgnoreCase("pmIcmpInRedirects")) {
				pmAttrsMap = getPmFromRes(pmAttrsMap, transaction);
				retList[i] = new Integer(pmAttrsMap.getValue("pmIcmpInRedirects"));
			} else if (atName.equalsIgnoreCase("pmIcmpInEchos")) {
				pmAttrsMap = getPmFromRes(pmAttrsMap, transaction);
				retList[i] = new Integer(pmAttrsMap.getValue("pmIcmpInEchos"));
			} else if (atName.equalsIgnoreCase("pmIcmpInEchoReps")) {
				pmAttrsMap = getPmFromRes(pmAttrsMap, transaction);
				retList[i] = new Integer(pmAttrsMap.getValue("pmIcmpInEchoReps"));
			} else if (atName.equalsIgnoreCase("pmIcmpOutMsgs")) {
				pmAttrsMap = getPmFromRes(pmAttrsMap, transaction);
				retList[i] = new Integer(pmAttrsMap.getValue("pmIcmpOutMsgs"));
			} else if (atName.equalsIgnoreCase("pmIcmpOutErrors")) {
				pmAttrsMap = getPmFromRes(pmAttrsMap, transaction);
				retList[i] = new Integer(pmAttrsMap.getValue("pmIcmpOutErrors"));
			} else if (atName.equalsIgnoreCase("pmIcmpOutDestUnreachs")) {
				pmAttrsMap = getPmFromRes(pmAttrsMap, transaction);
				retList[i] = new Integer(pmAttrsMap.getValue("pmIcmpOutDestUnreachs"));
			} else if (atName.equalsIgnoreCase("pmIcmpOutParmProbs")) {
				pmAttrsMap = getPmFromRes(pmAttrsMap, transaction);
				retList[i] = new Integer(pmAttrsMap.getValue("pmIcmpOutParmProbs"));
			} else if (atName.equalsIgnoreCase("pmIcmpOutEchos")) {
				pmAttrsMap = getPmFromRes(pmAttrsMap, transaction);
				retList[i] = new Integer(pmAttrsMap.getValue("pmIcmpOutEchos"));
			} else if (atName.equalsIgnoreCase("pmIcmpOutEchoReps")) {
				pmAttrsMap = getPmFromRes(pmAttrsMap, transaction);
				retList[i] = new Integer(pmAttrsMap.getValue("pmIcmpOutEchoReps"));
			} else if (atName.equalsIgnoreCase("pmUdpInDatagrams")) {
				pmAttrsMap = getPmFromRes(pmAttrsMap, transaction);
				retList[i] = new Integer(pmAttrsMap.getValue("pmUdpInDatagrams"));
			} else if (atName.equalsIgnoreCase("pmUdpNoPorts")) {
				pmAttrsMap = getPmFromRes(pmAttrsMap, transaction);
				retList[i] = new Integer(pmAttrsMap.getValue("pmUdpNoPorts"));
			} else if (atName.equalsIgnoreCase("pmUdpInErrors")) {
				pmAttrsMap = getPmFromRes(pmAttrsMap, transaction);
				retList[i] = new Integer(pmAttrsMap.getValue("pmUdpInErrors"));
			} else if (atName.equalsIgnoreCase("pmUdpOutDatagrams")) {
				pmAttrsMap = getPmFromRes(pmAttrsMap, transaction);
				retList[i] = new Integer(pmAttrsMap.getValue("pmUdpOutDatagrams"));
			} else {
				// Any other name, including ones this class writes to the FRO only as struct
				// fields, is rejected.
				throw new NoSuchAttributeException(atName,
						"IpAccessHostGpb");
			}
		}
		return retList;
	}

	private Map getAttrFromRes(Map dataMap, Coordinator transaction) throws MoAccessException {
		// Passing null forces a fresh FRO read; setDnsClient2Ref and the dnsClient2Ref branch of
		// setAttributes rely on that.
		return (dataMap == null ? getFroAttributes(transaction) : dataMap);
	}

	private PmData getPmFromRes(PmData pmDataMap, Coordinator transaction) throws MoAccessException {
		// Same caching rule for PM data.
		return (pmDataMap == null ? getPmAttributes(transaction) : pmDataMap);
	}

	public void setAttribute(String attributeName, Object value,
			Coordinator transaction) throws MoAccessException {
		// Write access is claimed here and again in setAttributes.
		data.handleTransaction(transaction, MoData.WRITE_ACCESS);
		String[] na = { attributeName };
		Object[] va = { value };
		setAttributes(na, va, transaction);
	}

	public void setAttributes(String[] attNames, Object[] values,
			Coordinator transaction) throws MoAccessException {
		// Validates each name in order, gathering FRO parameters; local writes, reservation
		// changes and notifications happen in the loop, before anything is sent to the FRO.
		data.handleTransaction(transaction, MoData.WRITE_ACCESS);
		int iUserLabel = 0;
		Object uValue = null;
		ArrayList froParams = new ArrayList();
		int nrAttr = attNames.length;
		for (int i = 0; i < nrAttr; i++) {
			// Names match case-insensitively.
			if (attNames[i].equalsIgnoreCase("userLabel")) {
				// Exact class match is required; a null value fails at getClass with a
				// NullPointerException instead of a WrongAttributeTypeException.
				if (values[i].getClass().equals(String.class)) {
					// Same length limits as at creation; the label is written locally at once and
					// never sent to the FRO.
					MoAttributeValidator.checkStringWithLength(
							(String) values[i], "userLabel",
							"IpAccessHostGpb", 128, 0);
					((StringAttribute) data.getAttribute("userLabel"))
					.setValue((String)values[i]);
				} else {
					throw new WrongAttributeTypeException("userLabel",
							"IpAccessHostGpb");
				}
			} else if (attNames[i].equalsIgnoreCase("administrativeState")) {
				// Range 0..2; the new state goes to the FRO and a notification is pushed with the
				// value.
				if (values[i].getClass().equals(Integer.class)) {
					int attValue = ((Integer) values[i]).intValue();
					MoAttributeValidator.checkIntegerAttribute(
							"administrativeState", attValue,
							0,
							2,
							"IpAccessHostGpb");
					froParams.add(new SignedIntParameter(
							"administrativeState", attValue));
					sendNotification("administrativeState", new Integer(
							attValue), transaction);
				} else {
					throw new WrongAttributeTypeException(
							"administrativeState", "IpAccessHostGpb");
				}
			} else if (attNames[i].equalsIgnoreCase("ipDefaultTtl")) {
				// Range 1..255, the same as at creation.
				if (values[i].getClass().equals(Integer.class)) {
					int attValue = ((Integer) values[i]).intValue();
					MoAttributeValidator.checkIntegerAttribute("ipDefaultTtl",
							attValue, 1, 255, "IpAccessHostGpb");
					froParams.add(new SignedIntParameter("ipDefaultTtl",
							attValue));
					sendNotification("ipDefaultTtl", new Integer(attValue),
							transaction);
				} else {
					throw new WrongAttributeTypeException("ipDefaultTtl",
							"IpAccessHostGpb");
				}
			} else if (attNames[i].equalsIgnoreCase("ipReasmTimeout")) {
				if (values[i].getClass().equals(Integer.class)) {
					int attValue = ((Integer) values[i]).intValue();
					// Only negative seconds are rejected; e.g. 30 becomes reassemblyTimeout 30000
					// in the FRO, while the notification carries 30.
					if (attValue < 0)
						throw new ValueOutOfRangeException("ipReasmTimeout",
								"IpAccessHostGpb");
					froParams.add(new SignedIntParameter("reassemblyTimeout",
							attValue * MILLISECONDS_PER_SECOND));
					sendNotification("ipReasmTimeout", new Integer(attValue),
							transaction);
				} else {
					throw new WrongAttributeTypeException("ipReasmTimeout",
							"IpAccessHostGpb");
				}
			} else if (attNames[i].equalsIgnoreCase("reassemblyTimeout")) {
				if (values[i].getClass().equals(Integer.class)) {
					int attValue = ((Integer) values[i]).intValue();
					// Milliseconds, 1..120000; sent to the FRO under the same name.
					MoAttributeValidator.checkIntegerAttribute(
							"reassemblyTimeout", attValue, 1, 120000,
							"IpAccessHostGpb");
					froParams.add(new SignedIntParameter("reassemblyTimeout",
							attValue));
					sendNotification("reassemblyTimeout", new Integer(
							attValue), transaction);
				} else {
					throw new WrongAttributeTypeException(
							"reassemblyTimeout", "IpAccessHostGpb");
				}
			} else if (attNames[i].equalsIgnoreCase("ipAddress1")) {
				// Unlike the scalar branches, type is tested with instanceof, so a null value is
				// reported as WrongAttributeTypeException.
				if (values[i] instanceof String) {
					// Changing an address requires administrativeState 0.
					int adminState = getAdministrativeState(transaction);
					if (adminState != 0) {
						throw new FroNotLockedException("IpAccessHostGpb",
								"AdministrativeState need to be locked when setting ip address");
					}
					String address1 = (String) values[i];

					// Do not allow ip change if autoconfig is on
					int autoConfig = ((Integer) getAttribute("autoConfig",
							transaction)).intValue();
					// With autoConfig 1 the FRO owns the address, so a manual address is refused.
					if (autoConfig != 2) {
						throw new OperationNotAllowedException(
								"ipAddress1 can not be set if autoConfig is configured",
								"IpAccessHostGpb");
					}
					// Do not allow ip to be set if interface does not exists
					ManagedObject interface1 = (ManagedObject) getAttribute("interface1",
							transaction);
					// interface1 is resolved from the FRO; with an empty slot there is no subnet
					// to check against.
					if (interface1 == null) {
						throw new OperationNotAllowedException(
								"ipAddress1 can not be set if interface1 is not configured",
								"IpAccessHostGpb");
					}

					// validate IP address, verify ip address is in subnet
					// of interface1
					int interface1Mask = 0;
					 // Prefix length chosen as in create; a group uses its primary IpInterface.
					 if (interface1 instanceof IpInterfaceMo) {
						 interface1Mask = ((IpInterfaceMo)interface1).getNetworkPrefixLength(transaction);
				     } else if (interface1 instanceof FastEthernetMo) {
				    	 interface1Mask = ((FastEthernetMo)interface1).getNetworkPrefixLength(transaction);
				     } else if (interface1 instanceof IpInterfaceGroupMo) {
				    	 IpInterfaceGroupMo ipInterfaceGroup = (IpInterfaceGroupMo)interface1;
				    	 IpInterfaceMo ipInterface = (IpInterfaceMo)ipInterfaceGroup.getPrimaryIpInterfaceRef(transaction);
				    	 interface1Mask = ipInterface.getNetworkPrefixLength(transaction);
				     }
					// Built only for what its construction checks against the prefix length.
					HostIpAddress address = new HostIpAddress(address1,interface1Mask);

					// The address is sent inside a bare ipAddress1 parameter, not inside the
					// interface1 struct.
					froParams.add(new StringParameter("ipAddress1",
							address1, 15));

					// A group is checked against both of its IpInterfaces, otherwise against the
					// interface itself.
					if (interface1 instanceof IpInterfaceGroupMo) {
						validateAddressForIpInterfaceGroup(address1, interface1, "IpAccessHostGpb", transaction);
					} else {
						IpValidator.validateAddressTowardsInterface(address1, interface1,
								"IpAccessHostGpb", transaction);
					}
					// Notified with the new address before the FRO is updated at the end of the
					// loop.
					sendNotification("ipAddress1", address1, transaction);
				} else {
					throw new WrongAttributeTypeException("ipAddress1",
							"IpAccessHostGpb");
				}
			} else if (attNames[i].equalsIgnoreCase("ipAddress2")) {
				// Same rules as ipAddress1, applied to interface2.
				if (values[i] instanceof String) {
					int adminState = getAdministrativeState(transaction);
					if (adminState != 0) {
						throw new FroNotLockedException("IpAccessHostGpb",
								"AdministrativeState need to be locked when setting ip address");
					}
					String address2 = (String) values[i];

					// Do not allow ip change if autoconfig is on
					int autoConfig = ((Integer) getAttribute("autoConfig",
							transaction)).intValue();
					if (autoConfig != 2) {
						throw new OperationNotAllowedException(
								"ipAddress2 can not be set if autoConfig is configured ",
								"IpAccessHostGpb");
					}
					// Do not allow ip to be set if interface does not exists
					ManagedObject interface2 = (ManagedObject) getAttribute("interface2",
							transaction);
					// interface2 is resolved from the FRO struct; an empty slot blocks the change.
					if (interface2 == null) {
						throw new OperationNotAllowedException(
								"ipAddress2 can not be set if interface2 is not configured ",
								"IpAccessHostGpb");
					}
					// validate IP address, verify ip address is in subnet
					// of interface2
					int interface2Mask = 0;
					 if (interface2 instanceof IpInterfaceMo) {
						 interface2Mask = ((IpInterfaceMo)interface2).getNetworkPrefixLength(transaction);
				     } else if (interface2 instanceof FastEthernetMo) {
				    	 interface2Mask = ((FastEthernetMo)interface2).getNetworkPrefixLength(transaction);
				     } else if (interface2 instanceof IpInterfaceGroupMo) {
				    	 IpInterfaceGroupMo ipInterfaceGroup = (IpInterfaceGroupMo)interface2;
				    	 IpInterfaceMo ipInterface = (IpInterfaceMo)ipInterfaceGroup.getPrimaryIpInterfaceRef(transaction);
				    	 interface2Mask = ipInterface.getNetworkPrefixLength(transaction);
				     }
					// Built only for what its construction checks against interface2's prefix
					// length.
					HostIpAddress address = new HostIpAddress(address2,interface2Mask);
					froParams.add(new StringParameter("ipAddress2",
							address2, 15));
					if (interface2 instanceof IpInterfaceGroupMo) {
						validateAddressForIpInterfaceGroup(address2, interface2, "IpAccessHostGpb", transaction);
					} else {
						IpValidator.validateAddressTowardsInterface(address2, interface2,
								"IpAccessHostGpb", transaction);
					}
					// Notified before the single FRO update at the end.
					sendNotification("ipAddress2", address2, transaction);
				} else {
					throw new WrongAttributeTypeException("ipAddress2",
							"IpAccessHostGpb");
				}
			} else if (attNames[i].equalsIgnoreCase("dnsClient1Ref")) {
				// null is accepted and clears the reference; any other non-ManagedObject is
				// rejected.
				if (values[i] == null || values[i] instanceof ManagedObject) {
					ManagedObject interface1Ref = (ManagedObject) getAttribute("interface1",
							transaction);
					// A DNS client 1 change requires interface1 to resolve.
					if (interface1Ref == null) {
						throw new OperationNotAllowedException(
								"DnsClient1Ref can not be handled when IpInterface1 is invalid or empty",
								"IpAccessHostGpb");
					}
					ManagedObject dnsClient1Mo = (ManagedObject) values[i];
					validateDnsClientRef(dnsClient1Mo, "dnsClient1Ref");
					// Releases the old client unless client 2 still refers to it, then reserves
					// the new one.
					updateReservedDnsClientMos(getDnsClient1Ref(transaction), dnsClient1Mo,
							getDnsClient2Ref(transaction), transaction);

					((ReferenceAttribute) data.getAttribute("dnsClient1Ref"))
					.setValue(dnsClient1Mo);

					// The FRO gets 0 when the reference is null or the MO is not a FroInfo.
					int tmpFroId = 0;
					if (dnsClient1Mo instanceof FroInfo) {
						tmpFroId = ((FroInfo) dnsClient1Mo).getFroId(transaction);
					}
					froParams.add(new SignedIntParameter("dnsClient1Ref", tmpFroId));
					sendNotification("dnsClient1Ref", values[i], transaction);
				} else {
					throw new WrongAttributeTypeException("dnsClient1Ref",
							"IpAccessHostGpb");
				}
			} else if (attNames[i].equalsIgnoreCase("dnsClient2Ref")) {
				// The FRO map is read fresh before the type test, so the interface2 check below
				// sees the current FRO state.
				Map interface2Map = getAttrFromRes(null, transaction);
				if (values[i] == null || values[i] instanceof ManagedObject) {
					StructParameter interface2 = (StructParameter) interface2Map.get("interface2");
					// No interface2 struct in the FRO blocks a DNS client 2 change.
					if (interface2 == null) {
						throw new OperationNotAllowedException(
								"DnsClient2Ref can not be handled when IpInterface2 is invalid or empty",
								"IpAccessHostGpb");
					}
					ManagedObject dnsClient2Mo = (ManagedObject) values[i];
					validateDnsClientRef(dnsClient2Mo, "dnsClient2Ref");
					// Releases the old client 2 unless client 1 still refers to it, then reserves
					// the new one.
					updateReservedDnsClientMos(getDnsClient2Ref(transaction), dnsClient2Mo,
							getDnsClient1Ref(transaction), transaction);

					((ReferenceAttribute) data.getAttribute("dnsClient2Ref"))
					.setValue(dnsClient2Mo);

					int tmpFroId = 0;
					if (dnsClient2Mo instanceof FroInfo) {
						tmpFroId = ((FroInfo) dnsClient2Mo).getFroId(transaction);
					}
					froParams.add(new SignedIntParameter("dnsClient2Ref", tmpFroId));
					sendNotification("dnsClient2Ref", values[i], transaction);
				} else {
					throw new WrongAttributeTypeException("dnsClient2Ref",
							"IpAccessHostGpb");
				}
			} else {
				throw new NoSuchAttributeException(attNames[i],
						"IpAccessHostGpb");
			}
		}
		// All FRO changes go out in one call; a call that sets only userLabel makes none.
		if (froParams.size() > 0) {
			genIpacHostGpbProxy.setAttributes(transaction, getFroId(transaction), froParams);
		}
	}

	/**
	 * Keeps DNS client reservations in step with the two reference slots: releases the old client
	 * unless the other slot holds the same object, then reserves the new one.
	 */
	private void updateReservedDnsClientMos(ManagedObject oldDnsClientMo,
			ManagedObject newDnsClientMo, ManagedObject anotherDnsClientRefObj,
			Coordinator transaction) throws MoAccessException {

		// Null is not a Reservable, so a null old client releases nothing; e.g. old A, new B,
		// other A releases nothing and reserves B.
		if (oldDnsClientMo instanceof Reservable) {
			if (anotherDnsClientRefObj != oldDnsClientMo) {
				((Reservable) oldDnsClientMo).release(this, transaction);
			}
		}
		// A null new client reserves nothing, which is how delete and the clearing path only
		// release.
		if (newDnsClientMo instanceof Reservable) {
			((Reservable) newDnsClientMo).reserve(this, transaction);
		}
	}

	private static void validateDnsClientRef(ManagedObject dnsClient,
			String attrName) throws MoAccessException {
		// Null passes, so the references stay optional.
		if (dnsClient != null && !(dnsClient instanceof DnsClientMo)) {
			throw new WrongAttributeTypeException(attrName,
					"IpAccessHostGpb");
		}
	}

	/**
	 * Empties the interface1 slot: checks M3uAssociation masks, releases the auto-config identity,
	 * DNS client 1 and interface1, then sends a cleared interface1 struct to the FRO.
	 */
	public void actionRemoveInterface1(Coordinator transaction)
			throws MoAccessException {
		// Write access before any check or release.
		data.handleTransaction(transaction, MoData.WRITE_ACCESS);
		// see if it is reserved by an M3uAssociation with more than 1 interface
		// or interface 1
		checkLocalIpMask("interface1", transaction);

		// Release autoConfigIdentity unless it is also autoConfigIdentity2
		releaseAutoConfigId("autoConfigIdentity2",
				"autoConfigIdentity", transaction);

		// Clear refs
		boolean setDnsClient1Field = false;
		// DNS client 1 is released and cleared locally, and only then is a zero FRO id sent to the
		// FRO.
		ManagedObject refObj = getDnsClient1Ref(transaction);
		if (refObj != null) {
			((Reservable) refObj).release(this, transaction);
			setDnsClient1Field = true;
			((ReferenceAttribute) data.getAttribute("dnsClient1Ref"))
					.setValue(null);
		}
		// The reference is read from the FRO before the cleared struct is sent, so the interface
		// to release is still known.
		refObj = (ManagedObject) getAttribute("interface1", transaction);
		if (refObj != null) {
			((Reservable) refObj).release(this, transaction);
		}

		ArrayList attrList;
		StructParameter sp;
		sp = createStructParameter("interface1", null, "0.0.0.0", null, transaction);
		attrList = new ArrayList();
		attrList.add(sp);

		// The FRO's dnsClient1Ref is zeroed only if a client was held.
		if (setDnsClient1Field) {
			attrList.add(new SignedIntParameter("dnsClient1Ref", 0));
		}

		// Sends the cleared struct and, if needed, the zeroed DNS client id in one call.
		genIpacHostGpbProxy.setAttributes(transaction, getFroId(transaction), attrList);
	}

	/**
	 * Empties the interface2 slot with the same steps as actionRemoveInterface1, guarded by the
	 * interface2 masks.
	 */
	public void actionRemoveInterface2(Coordinator transaction)
			throws MoAccessException {
		data.handleTransaction(transaction, MoData.WRITE_ACCESS);
		// see if it is reserved by an M3uAssociation with more than 1 interface
		// or interface 2
		checkLocalIpMask("interface2", transaction);

		// Set only if a DNS client 2 was held and released.
		boolean setDnsClient2Field = false;

		// Release autoConfigIdentity2 unless it is also autoConfigIdentity
		releaseAutoConfigId("autoConfigIdentity", "autoConfigIdentity2", transaction);

		// Clear refs
		ManagedObject refObj = (ManagedObject) getAttribute("interface2", transaction);
		// interface2 is read from the FRO before the struct is cleared.
		if (refObj != null) {
			((Reservable) refObj).release(this, transaction);
		}
		// DNS client 2 is released even when DNS client 1 refers to the same MO.
		refObj = getDnsClient2Ref(transaction);
		if (refObj != null) {
			((Reservable) refObj).release(this, transaction);
			setDnsClient2Field = true;
			((ReferenceAttribute) data.getAttribute("dnsClient2Ref"))
					.setValue(null);
		}

		ArrayList attrList;
		StructParameter sp;
		sp = createStructParameter("interface2", null, "0.0.0.0", null, transaction);
		attrList = new ArrayList();
		attrList.add(sp);

		if (setDnsClient2Field) {
			attrList.add(new SignedIntParameter("dnsClient2Ref", 0));
		}

		// One FRO call for the cleared struct and the optional zeroed DNS client id.
		genIpacHostGpbProxy.setAttributes(transaction, getFroId(transaction), attrList);
	}

	/**
	 * Walks reservedByMos to the SCTP-type MOs, then to the M3uAssociations that reserve them, and
	 * refuses removal when any mask still uses the named interface.
	 */
	private void checkLocalIpMask(String atName, Coordinator transaction)
			throws MoAccessException {
		ManagedObject[] reservingMos = getReservedByMos(transaction);

		for (int i = 0; i < reservingMos.length; i++) {
			ManagedObject currentMo = reservingMos[i];
			// Only reserving MOs that implement SctpBuildIF are followed; other reservations do
			// not block removal.
			if (reservingMos[i] != null
					&& (currentMo instanceof SctpBuildIF)) {
				SctpBuildIF moSctp = (SctpBuildIF) currentMo;
				ManagedObject[] aMo = moSctp.getReservedBy(transaction);
				for (int j = 0; j < aMo.length; j++) {
					if (aMo[j] instanceof M3uAssociationBuildIF2) {
						M3uAssociationBuildIF2 moM3ua = (M3uAssociationBuildIF2) aMo[j];
						// For example, a mask of 3 blocks removing either interface, while a mask
						// of 2 blocks only interface2.
						int localIpMask = moM3ua.getLocalIpMask(transaction);
						if (atName.equals("interface1")) {
							if ((localIpMask == SINGLE_HOMED_1) || (localIpMask == MULTI_HOMED)) {
								throw new OperationNotAllowedException( "interface1 can not be removed when localIpMask of an associated M3uAssociation" + 
										 "is set to SINGLE_HOMED_1 or MULTI_HOMED", "IpAccessHostGpb");
							}
						} else if (atName.equals("interface2")) {
							if ((localIpMask == SINGLE_HOMED_2) || (localIpMask == MULTI_HOMED)) {
								throw new OperationNotAllowedException("interface2 can not be removed when localIpMask of an associated M3uAssociation" + 
										 "is set to SINGLE_HOMED_2 or MULTI_HOMED", "IpAccessHostGpb");
							}
						}
					}
				}
			}
		}
	}

	// Releases the reference idToRelease unless idToKeep refers to the same MO
	private void releaseAutoConfigId(String idToKeep, String idToRelease,
			Coordinator transaction) throws MoAccessException {
		// Both references are read from the FRO; they are compared by local distinguished name,
		// not by object identity.
		ManagedObject refObj = (ManagedObject) getAttribute(idToKeep, transaction);
		ManagedObject refObj2 = (ManagedObject) getAttribute(idToRelease, transaction);

		// With both pointing at the same MO, nothing is released, since the kept slot still uses
		// it.
		if (refObj2 != null) {
			if (refObj != null) {
				if (!refObj.getLocalDistinguishedName().equals(
						refObj2.getLocalDistinguishedName()))
					((Reservable) refObj2).release(this, transaction);
			} else {
				((Reservable) refObj2).release(this, transaction);
			}
		}
	}

	/**
	 * Fills an empty interface1 slot with a fixed address and no auto-config identity; the slot
	 * must have been cleared first by actionRemoveInterface1.
	 */
	public void actionAddInterface1AutoConfigOff(ManagedObject interface1,
			String ipAddress, Coordinator transaction) throws MoAccessException {
		data.handleTransaction(transaction, MoData.WRITE_ACCESS);
		// Null arguments are reported as IllegalArgumentTypeException.
		if (interface1 == null) {
			throw new IllegalArgumentTypeException(this,
					"interface1");
		}
		if (ipAddress == null) {
			throw new IllegalArgumentTypeException(this,
					"ipAddress1");
		}
		// The accepted types are checked by type name, matching the three kinds in
		// ipInterfaceClasses.
		if (!interface1.getType().equals("IpInterface")
				&& !interface1.getType().equals("FastEthernet")
				&& !interface1.getType().equals("IpInterfaceGroup")) {
			throw new WrongAttributeTypeException("interface1",
					"IpAccessHostGpb");
		}

		// Fails when interface1 still resolves from the FRO.
		ManagedObject interface1Ref = (ManagedObject) getAttribute("interface1",
				transaction);
		if (interface1Ref != null) {
			throw new OperationNotAllowedException(
					"interface1 must be removed before a new can be added ",
					"IpAccessHostGpb");
		}

		ManagedObject interface2 = (ManagedObject) getAttribute("interface2",
				transaction);
		// When interface2 is set, both interfaces must be the same type and different instances.
		if (interface2 != null) {
			if (!interface1.getType().equals(interface2.getType())) {
				throw new OperationNotAllowedException(
						"interface2 interface1 must refer to an MO of the same type as interface2 ",
						"IpAccessHostGpb");
			}

			IpValidator.checkInterfacesNotSameInstance(interface1, interface2, transaction);
		}

		int currentAutoConfig = ((Integer) getAttribute("autoConfig",
				transaction)).intValue();
		// Refused only when autoConfig is not 2 and interface2 exists; with no interface2 the
		// autoConfig value is left as it is.
		if (currentAutoConfig != 2
				&& interface2 != null) {
			throw new OperationNotAllowedException(
					"interface1 with autoConfig off can not be set when autoConfig is on and an interface2 exists ",
					"IpAccessHostGpb");
		}

		((Reservable) interface1).reserve(this, transaction);

		// The interface is reserved before the address checks below, so a failed check leaves the
		// reservation inside the transaction.
		int interface1Mask = 0;
		 if (interface1 instanceof IpInterfaceMo) {
			 interface1Mask = ((IpInterfaceMo)interface1).getNetworkPrefixLength(transaction);
	     } else if (interface1 instanceof FastEthernetMo) {
	    	 interface1Mask = ((FastEthernetMo)interface1).getNetworkPrefixLength(transaction);
	     } else if (interface1 instanceof IpInterfaceGroupMo) {
	    	 IpInterfaceGroupMo ipInterfaceGroup = (IpInterfaceGroupMo)interface1;
	    	 IpInterfaceMo ipInterface = (IpInterfaceMo)ipInterfaceGroup.getPrimaryIpInterfaceRef(transaction);
	    	 interface1Mask = ipInterface.getNetworkPrefixLength(transaction);
	     }
		// Built only for what its construction checks against the prefix length.
		HostIpAddress address = new HostIpAddress(ipAddress,interface1Mask);

		// A group is checked against both of its IpInterfaces.
		if (interface1 instanceof IpInterfaceGroupMo) {
			validateAddressForIpInterfaceGroup(ipAddress, interface1, "IpAccessHostGpb", transaction);
		} else {
			IpValidator.validateAddressTowardsInterface(ipAddress, interface1, "IpAccessHostGpb",
					transaction);
		}

		// Sent with auto-config FRO id 0, the given address and the interface's FRO id.
		ArrayList attrList = new ArrayList();
		StructParameter sp = createStructParameter("interface1", null,
				ipAddress, interface1, transaction);
		attrList.add(sp);

		genIpacHostGpbProxy.setAttributes(transaction, getFroId(transaction), attrList);
	}

	/**
	 * Fills an empty interface2 slot with a fixed address, mirroring
	 * actionAddInterface1AutoConfigOff.
	 */
	public void actionAddInterface2AutoConfigOff(ManagedObject interface2,
			String ipAddress, Coordinator transaction) throws MoAccessException {
		data.handleTransaction(transaction, MoData.WRITE_ACCESS);
		// Null arguments fail before any lookup.
		if (interface2 == null) {
			throw new IllegalArgumentTypeException(this, "interface2");
		}
		if (ipAddress == null) {
			throw new IllegalArgumentTypeException(this, "ipAddress2");
		}

		// Type checked by name against the three interface kinds.
		if (!interface2.getType().equals("IpInterface")
				&& !interface2.getType().equals("FastEthernet")
				&& !interface2.getType().equals("IpInterfaceGroup")) {
			throw new WrongAttributeTypeException("interface2",
					"IpAccessHostGpb");
		}

		ManagedObject interface2Ref = (ManagedObject) getAttribute("interface2",
				transaction);
		// The slot must be empty first; see actionRemoveInterface2.
		if (interface2Ref != null) {
			throw new OperationNotAllowedException(
					"interface2 must be removed before a new can be added ",
					"IpAccessHostGpb");
		}

		ManagedObject interface1 =
			(ManagedObject) getAttribute("interface1", transaction);
		// When interface1 is set, interface2 must match its type and be a different instance.
		if (interface1 != null) {
			if (!interface2.getType().equals(interface1.getType())) {
				throw new OperationNotAllowedException(
						"interface2 must refer to an MO of the same type as interface1 ",
						"IpAccessHostGpb");
			}

			IpValidator.checkInterfacesNotSameInstance(interface1,
					interface2, transaction);
		}

		int currentAutoConfig = ((Integer) getAttribute("autoConfig",
				transaction)).intValue();
		// Refused when autoConfig is not 2 while interface1 exists.
		if (currentAutoConfig != 2
				&& interface1 != null) {
			throw new OperationNotAllowedException(
					"interface2 with autoConfig off can not be set when autoConfig is on and an interface1 exists ",
					"IpAccessHostGpb");
		}

		((Reservable) interface2).reserve(this, transaction);

		// Reserved before the prefix-length and address checks that follow.
		int interface2Mask = 0;
		 if (interface2 instanceof IpInterfaceMo) {
			 interface2Mask = ((IpInterfaceMo)interface2).getNetworkPrefixLength(transaction);
	     } else if (interface2 instanceof FastEthernetMo) {
	    	 interface2Mask = ((FastEthernetMo)interface2).getNetworkPrefixLength(transaction);
	     } else if (interface2 instanceof IpInterfaceGroupMo) {
	    	 IpInterfaceGroupMo ipInterfaceGroup = (IpInterfaceGroupMo)interface2;
	    	 IpInterfaceMo ipInterface = (IpInterfaceMo)ipInterfaceGroup.getPrimaryIpInterfaceRef(transaction);
	    	 interface2Mask = ipInterface.getNetworkPrefixLength(transaction);
	     }
		// Built only for what its construction checks against interface2's prefix length.
		HostIpAddress address = new HostIpAddress(ipAddress,interface2Mask);

		if (interface2 instanceof IpInterfaceGroupMo) {
			validateAddressForIpInterfaceGroup(ipAddress, interface2, "IpAccessHostGpb", transaction);
		} else {
			IpValidator.validateAddressTowardsInterface(ipAddress, interface2, "IpAccessHostGpb",
				transaction);
		}

		// One FRO call carrying only the new interface2 struct.
		ArrayList attributeList = new ArrayList();
		StructParameter sp = createStructParameter("interface2",
				null, ipAddress, interface2, transaction);
		attributeList.add(sp);

		genIpacHostGpbProxy.setAttributes(transaction, getFroId(transaction), attributeList);
	}

	/**
	 * Fills an empty interface1 slot with an auto-config identity, letting the FRO supply the
	 * address, then checks that address against the interface.
	 */
	public void actionAddInterface1AutoConfigOn(ManagedObject interface1,
			ManagedObject autoConfigIdentity, Coordinator transaction) throws MoAccessException {
		data.handleTransaction(transaction, MoData.WRITE_ACCESS);
		if (interface1 == null) {
			throw new IllegalArgumentTypeException(this, "interface1");
		}
		// Both the interface and the identity are required.
		if (autoConfigIdentity == null) {
			throw new IllegalArgumentTypeException(this,
					"autoConfigIdentity");
		}

		if (!interface1.getType().equals("IpInterface")
				&& !interface1.getType().equals("FastEthernet")
				&& !interface1.getType().equals("IpInterfaceGroup")) {
			throw new WrongAttributeTypeException("interface1",
					"IpAccessHostGpb");
		}
		// The identity must be an IpAccessAutoConfig.
		if (!autoConfigIdentity.getType().equals("IpAccessAutoConfig")) {
			throw new WrongAttributeTypeException("autoConfigIdentity",
					"IpAccessHostGpb");
		}

		ManagedObject interface1Ref = (ManagedObject) getAttribute("interface1",
				transaction);
		// The slot must have been cleared by actionRemoveInterface1.
		if (interface1Ref != null) {
			throw new OperationNotAllowedException(
					"interface1 must be removed before a new can be added ",
					"IpAccessHostGpb");
		}

		ManagedObject interface2 = (ManagedObject) getAttribute("interface2",
				transaction);
		if (interface2 != null) {
			if (!interface1.getType().equals(interface2.getType())) {
				throw new OperationNotAllowedException(
						"interface1 interface1 must refer to an MO of the same type as interface2 ",
						"IpAccessHostGpb");
			}

			IpValidator.checkInterfacesNotSameInstance(interface1, interface2, transaction);
		}

		int currentAutoConfig = ((Integer) getAttribute("autoConfig",
				transaction)).intValue();
		// Refused when autoConfig is not 1 while interface2 exists, the mirror of the
		// autoConfig-off rule.
		if (currentAutoConfig != 1
				&& interface2 != null) {
			throw new OperationNotAllowedException(
					"interface1 with autoConfig on can not be set when autoConfig is off and an interface2 exists ",
					"IpAccessHostGpb");
		}

		// Reserve the references
		((Reservable) interface1).reserve(this, transaction);
		((Reservable) autoConfigIdentity).reserve(this, transaction);

		// Both references are reserved before the FRO is changed.
		ArrayList attributeList = new ArrayList();
		StructParameter sp = createStructParameter("interface1",
				autoConfigIdentity, "0.0.0.0", interface1, transaction);

		attributeList.add(sp);
		genIpacHostGpbProxy.setAttributes(transaction, getFroId(transaction), attributeList);

		// Reads the FRO back after the update so the address checked is the one the FRO now holds.
		Map currMap = genIpacHostGpbProxy.getAttributes(transaction, getFroId(transaction),
				null);
		sp = (StructParameter) currMap.get("interface1");
		StringParameter sp1Adr = (StringParameter) sp.get("ipAddress1");

		// A group is checked against both of its IpInterfaces.
		if (interface1 instanceof IpInterfaceGroupMo) {
			validateAddressForIpInterfaceGroup(sp1Adr.getValue(), interface1, "IpAccessHostGpb", transaction);
		} else {
			IpValidator.validateAddressTowardsInterface(sp1Adr.getValue(), interface1,
				"IpAccessHostGpb", transaction);
		}
	}

	/**
	 * Mirror of actionAddInterface1AutoConfigOn for the interface2 slot.
	 */
	public void actionAddInterface2AutoConfigOn(ManagedObject interface2,
			ManagedObject autoConfigIdentity2, Coordinator transaction) throws MoAccessException {

		data.handleTransaction(transaction, MoData.WRITE_ACCESS);
		if (interface2 == null) {
			throw new IllegalArgumentTypeException(this, "interface2");
		}
		// Both arguments are required.
		if (autoConfigIdentity2 == null) {
			throw new IllegalArgumentTypeException(this,
					"autoConfigIdentity2");
		}

		if (!interface2.getType().equals("IpInterface")
				&& !interface2.getType().equals("FastEthernet")
				&& !interface2.getType().equals("IpInterfaceGroup")) {
			throw new WrongAttributeTypeException("interface2",
					"IpAccessHostGpb");
		}
		// Only an IpAccessAutoConfig is accepted as the identity.
		if (!autoConfigIdentity2.getType().equals("IpAccessAutoConfig")) {
			throw new WrongAttributeTypeException("autoConfigIdentity2",
					"IpAccessHostGpb");
		}

		ManagedObject interface2Ref = (ManagedObject) getAttribute("interface2",
				transaction);
		// The slot must be empty; see actionRemoveInterface2.
		if (interface2Ref != null) {
			throw new OperationNotAllowedException(
					"interface2 must be removed before a new can be added ",
					"IpAccessHostGpb");
		}

		ManagedObject interface1 = (ManagedObject) getAttribute("interface1",
				transaction);
		if (interface1 != null) {
			if (!interface2.getType().equals(interface1.getType())) {
				throw new OperationNotAllowedException(
						"interface2interface2 must refer to an MO of the same type as interface1 ",
						"IpAccessHostGpb");
			}

			IpValidator.checkInterfacesNotSameInstance(interface1, interface2, transaction);
		}

		int currentAutoConfig = ((Integer) getAttribute("autoConfig",
				transaction)).intValue();
		// Refused when autoConfig is not 1 while interface1 exists.
		if (currentAutoConfig != 1
				&& interface1 != null) {
			throw new OperationNotAllowedException(
					"interface2 with autoConfig on can not be set when autoConfig is off and an interface1 exists ",
					"IpAccessHostGpb");
		}

		// Reserve the references
		((Reservable) interface2).reserve(this, transaction);
		((Reservable) autoConfigIdentity2).reserve(this, transaction);

		// References are reserved before this struct is sent.
		ArrayList attrList = new ArrayList();
		StructParameter sp = createStructParameter("interface2",
				autoConfigIdentity2, "0.0.0.0", interface2, transaction);

		attrList.add(sp);
		genIpacHostGpbProxy.setAttributes(transaction, getFroId(transaction), attrList);

		// The FRO is re-read so the validated address is the one it assigned.
		Map currMap = genIpacHostGpbProxy.getAttributes(transaction, getFroId(transaction),
				null);
		sp = (StructParameter) currMap.get("interface2");
		StringParameter sp2Adr = (StringParameter) sp.get("ipAddress2");

		if (interface2 instanceof IpInterfaceGroupMo) {
			validateAddressForIpInterfaceGroup(sp2Adr.getValue(), interface2, "IpAccessHostGpb", transaction);
		} else {
			IpValidator.validateAddressTowardsInterface(sp2Adr.getValue(), interface2,
				"IpAccessHostGpb", transaction);
		}
	}

	private Map getFroAttributes(Coordinator transaction) throws MoAccessException {
		// Every call asks the FRO; getAttrFromRes keeps the result for the rest of one
		// getAttributes call.
		return genIpacHostGpbProxy.getAttributes(transaction, getFroId(transaction));
	}

	/**
	 * Finds the plug-in unit that holds the GPU and returns its resource id, which becomes the FRO
	 * location.
	 */
	private static int getPiuId(ManagedObject generalProcessorUnitRef, Coordinator transaction)
			throws MoAccessException {

		// A GPU below a Cbu has the plug-in unit as grandparent
		if (generalProcessorUnitRef.getParent().getType().equals("Cbu")) {
			// Under a Cbu the plug-in unit is the grandparent; e.g. PlugInUnit > Cbu >
			// GeneralProcessorUnit.
			PlugInUnitMoInternal plugInUnit = (PlugInUnitMoInternal) generalProcessorUnitRef
			.getParent().getParent();
			return plugInUnit.getResourceId(transaction);
		} else {
			// Otherwise the plug-in unit is the GPU's direct parent.
			PlugInUnitMoInternal plugInUnit = (PlugInUnitMoInternal) generalProcessorUnitRef
			.getParent();
			return plugInUnit.getResourceId(transaction);
		}
	}

	/**
	 * Pushes an attribute value change for a single attribute.
	 */
	private void sendNotification(String attrName, Object value,
			Coordinator transaction) {
		String[] attrs = new String[1];
		attrs[0] = attrName;
		Object[] values = new Object[1];
		values[0] = value;
		// A null transaction, as from parameterChanged, uses the push without a transaction.
		if (transaction == null) {
			NotificationSender.instance().pushAVC(this, attrs, values);
		} else {
			NotificationSender.instance().pushAVC(this, attrs, values,
					transaction);
		}
	}

	private static void checkGeneralProcessorUnitReservations(
			ManagedObject generalProcessorUnitRef, Coordinator transaction) throws MoAccessException {
		// At most one IpAccessHostGpb per GPU; a null reservation array counts as no reservations.
		ManagedObject[] gpuReservedBy = ((GeneralProcessorUnitMo) generalProcessorUnitRef)
				.getReservedBy(transaction);

		if (gpuReservedBy != null) {
			for (int i = 0; i < gpuReservedBy.length; i++) {
				if (gpuReservedBy[i].getType().equals(
						"IpAccessHostGpb")) {
					throw new ValueOutOfRangeException(
							"The host cannot be configured on a GPU that is already reserved by a IpAccessHostGpb",
							"IpAccessHostGpb");
				}
			}
		}
	}

	/**
	 * Turns a plug-in unit resource id into its GeneralProcessorUnit, looking directly under the
	 * unit and one level down under any Cbu child.
	 */
	private ManagedObject piuFroId2GpuInstance(Coordinator transaction, int piuFroId)
			throws MoAccessException {
		MoIterator piuIter = null;
		ManagedObject reqPiu = null;
		MoIterator unitIter = null;
		ManagedObject unit = null;

		PlugInUnitRepository piuRepService = (PlugInUnitRepository) getMaoContext().getServiceRepository().getService(
				PlugInUnitRepository.class);
		// Without the repository service the lookup is skipped with a trace, and the null check
		// below then throws.
		if (piuRepService != null) {
			reqPiu = piuRepService.lookupInstance(piuFroId, transaction);
		} else {
			MessageLog.traceError(this.getClass(),
			"PlugInUnitRepository not registered in ServiceRepository.");
		}

		if (reqPiu == null) {
			throw new ConfigurationMismatchException(
					"Failed to fetch reference PlugInUnit",
					"IpAccessHostGpb");
		}

		// If several GPUs are found, the last one visited is returned.
		unitIter = reqPiu.getChildren();
		while (unitIter != null && unitIter.hasMoreElements()) {
			ManagedObject tmpUnit = unitIter.nextMo();

			if (tmpUnit.getType().equals("GeneralProcessorUnit")) {
				unit = tmpUnit;
			} else if (tmpUnit.getType().equals("Cbu")) {
				MoIterator cbuMoIter = tmpUnit.getChildren();
				while (cbuMoIter != null && cbuMoIter.hasMoreElements()) {
					ManagedObject cbuUnit = cbuMoIter.nextMo();
					if (cbuUnit.getType().equals("GeneralProcessorUnit"))
						unit = cbuUnit;
				}
			}
		}
		// No GPU under the plug-in unit is reported as a configuration mismatch.
		if (unit == null)
			throw new ConfigurationMismatchException(
					"Failed to fetch referenceGeneralProcessorUnit",
					"IpAccessHostGpb");

		return (unit);
	}

	// FRO callback method
	public void parameterChanged(MaoFroGenericParameterChdInd parameterChanges) {
		// Only administrativeState changes are turned into notifications; other indications are
		// traced as unknown.
		try {
			// Handle just AdministrativeState
			Map indicationAttributes = parameterChanges.getParameters(tnd);
			SignedIntParameter intPar = (SignedIntParameter) indicationAttributes.get("administrativeState");
			// No transaction is in play for an indication, hence the null.
			if (intPar != null) {
				sendNotification("administrativeState", new Integer(intPar.getValue()), null);
			} else {
				MessageLog.traceError(this.getClass(),
						"Unknown attribute in parameterChanged()");
			}
		} catch (MoAccessException e) {
			// The exception is traced and swallowed, so a failed indication never reaches the
			// sender.
			MessageLog.traceError(this.getClass(),
					"Attribute tag not in property file");
		}
	}

	// Checks the ipAddress against both the primary and the secondary
	// ip interface of the input parameter interfaceGroupRef.
	private void validateAddressForIpInterfaceGroup(String ipAddress,
			ManagedObject interfaceGroupRef,
			String structName, Coordinator transaction) throws MoAccessException {

		// check the address against primary ip interface
		IpValidator.validateAddressTowardsInterface(ipAddress,
				(IpInterfaceMo) ((IpInterfaceGroupMo) interfaceGroupRef)
				.getPrimaryIpInterfaceRef(transaction),
				"IpAccessHostGpb", transaction);

		// check the address against the secondary interface
		IpValidator.validateAddressTowardsInterface(ipAddress,
				(IpInterfaceMo) ((IpInterfaceGroupMo) interfaceGroupRef)
				.getSecondaryIpInterfaceRef(transaction),
				"IpAccessHostGpb", transaction);

	}

	// Find the ip interface group MO whose FRO id equals froId.
	private IpInterfaceGroupMo findIpInterfaceGroup(int froId, Coordinator transaction) throws MoAccessException {
		// Scans every IpInterfaceGroup in the repository and compares FRO ids, so the cost grows
		// with the number of groups; null when none matches.
		MoIterator moIter = null;

		IpInterfaceGroupMoImpl ipInterfaceGroupImpl = null;

		moIter = MoRepository.instance().lookupType(
				"IpInterfaceGroup");

		while (moIter != null && moIter.hasMoreElements()) {

			ManagedObject dbIpInterfaceGroup = moIter.nextMo();

			// Every MO of type IpInterfaceGroup is assumed to be an IpInterfaceGroupMoImpl.
			ipInterfaceGroupImpl =
				(IpInterfaceGroupMoImpl) dbIpInterfaceGroup;
			if (froId == ipInterfaceGroupImpl.getFroId(transaction)) {

				return (IpInterfaceGroupMo) dbIpInterfaceGroup;
			}
		}

		return null;
	}
	
	public ManagedObject getActiveGpuId(Coordinator transaction) throws MoAccessException {
		// Resolved from the FRO's activeLocation struct, which can differ from
		// generalProcessorUnitId.
		return (ManagedObject) (getAttribute("activeGpuId", transaction));
	}
}
