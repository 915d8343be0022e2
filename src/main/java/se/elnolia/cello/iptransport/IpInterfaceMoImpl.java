/*
 * Implements the IpInterface managed object. A few attributes are persistent here: userLabel,
 * trafficType, froId, reservedBy and the three references, kept in this object's own MoData. Every
 * other configuration value, state and counter is held by a lower-level FRO object reached through
 * the FroProxy. The static create method validates the attribute list, builds the FRO parameter
 * list and hands it to the private constructor, which creates the FRO, reserves the referenced MOs
 * and enters the instance in the static froIds map; a second constructor rebuilds an instance from
 * persisted MoData. getAttributes and setAttributes split each request between MoData, the FRO and
 * the PM request context, and setAttributes stages FRO parameters in a map that it pushes to the
 * FRO once at the end. Other MOs reserve and release the interface under per-type limits, and FRO
 * indications arrive in parameterChanged and eventRaised, where they become AVC notifications or
 * reported events.
 */
package se.elnolia.cello.iptransport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import se.elnolia.cello.equipment.PiuUtils;
import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.ipoam.IpHostLinkIpInterfaceBuildIF;
import se.elnolia.cello.ipoam.IpHostLinkMo;
import se.elnolia.cello.ipoam.IpInterfaceBuildIF;
import se.elnolia.cello.iptransport.mom.EnumIpTrafficType;
import se.elnolia.cello.iptransport.mom.StructDhcpClientIdentifier;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.AttrValueNotUniqueException;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.ConcurrentTransactionHandler;
import se.elnolia.cello.mao.HostIpAddress;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.IpAddress;
import se.elnolia.cello.mao.Ipv4AddressValidation;
import se.elnolia.cello.mao.MaoPmStrategyForReqContext;
import se.elnolia.cello.mao.MaxNumberExceededException;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoNotPossibleToReserveException;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.NetworkAddress;
import se.elnolia.cello.mao.OperationNotAllowedException;
import se.elnolia.cello.mao.PmRequestContext;
import se.elnolia.cello.mao.PmRequestContextImpl;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.mao.SetRequestContextImpl;
import se.elnolia.cello.mao.TransactionalFroIdMap;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.maofro.framework.UnsignedIntParameter;
import se.elnolia.cello.maofro.proxy.MaoFroGenericEventInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericParameterChdInd;
import se.elnolia.cello.maofro.proxy.TagNameDictionaries;
import se.elnolia.cello.maofro.proxy.TagNameDictionary;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.MoTypeFilter;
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
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

public class IpInterfaceMoImpl extends CelloMao implements IpInterfaceMo, IpInterface, Reservable, IpInterfaceBuildIF,
		IpHostLinkIpInterfaceBuildIF {
	/**
	 * Shared by all instances, this map links each FRO id to its IpInterfaceMoImpl so callers
	 * holding only an FRO id can find the MO through lookupInstance. Entries are added in both
	 * constructors and removed in delete, and the create and delete paths pass the coordinator so
	 * the map change follows that transaction.
	 */
	private static TransactionalFroIdMap froIds = new TransactionalFroIdMap(new ConcurrentTransactionHandler());

	/**
	 * Persistent store for the attributes registered by the creating constructor, plus whatever
	 * VlanInfo.storeIntoMoData writes into it. It is created by the creating constructor or handed
	 * in by the recovery constructor, and accessors join it to the coordinator's transaction
	 * through handleTransaction before reading or writing.
	 */
	private MoData data;

	/**
	 * Tag names of the FRO parameters that carry the FRO id of the parent port and of the PIU
	 * owning that port; create puts both into the parameter list sent to the FRO.
	 */
	protected final static String LH_FROID = "lhFroId";
	protected final static String PIU_FROID = "piuFroId";

	private final static boolean RPS_DEFAULT = true;
	private final static int TRAFFIC_TYPE_DEFAULT = 0;
	/**
	 * Upper mtu bound that checkMtu applies when the parent's frameFormat is 1; apart from that,
	 * create and setAttributes accept mtu values from 576 to 2018.
	 */
	protected final static int MTU_IEEE_802_3_LLC_SNAP_MAX = 1492;
	protected final static int MTU_FOR_NON_BACKPLANE_PORTS_MAX = 1500;
	private final static String DEFAULT_IP_ADDRESS = "0.0.0.0";

	// MO names of all MOs that could reserve an IpInterface
	private final static String IPACCESSHOSTGPB_CLASSNAME = "se.elnolia.cello.iptransport.IpAccessHostGpbMoImpl";
	private final static String IPACCESSHOSTSPB_CLASSNAME = "se.elnolia.cello.iptransport.IpAccessHostSpbMoImpl";
	private final static String IPACCESSHOSTET_CLASSNAME = "se.elnolia.cello.iptransport.IpAccessHostEtMoImpl";
	private final static String IPHOSTLINK_CLASSNAME = "se.elnolia.cello.ipoam.IpHostLinkMoImpl";

	/**
	 * Limit passed to checkNoOfSiblings in create, so one parent port can hold at most 16
	 * IpInterface children.
	 */
	private static final int MAX_NO_IP_INTERFACE = 16;
	/**
	 * Reserver limits checked by reserve. IpAccessHostGpb and IpAccessHostSpb are each capped
	 * separately at 64, IpAccessHostEt at 2 and IpHostLink at 1. checkTotalNoOfHostConnected caps
	 * the summed Gpb, Spb and Et reservers of the IpInterfaces it selects at 128.
	 */
	private final static int MAX_NO_OF_RESERVERS = 64;
	private final static int MAX_NO_OF_ETHOST_RESERVERS = 2;
	private final static int MAX_NO_OF_IPHOSTLINK_RESERVERS = 1;
	private final static int MAX_NO_OF_HOST_CONNECTIONS = 128;

	private static final int IP_INTERFACE_DH_NO_DEFAULTROUTER_REACHABLE = 1;
	private static final int IP_INTERFACE_DH_NO_DEFAULTROUTER_REACHABLE_CEASED = 2;
	private static final int IP_INTERFACE_DH_DEFAULTROUTER_SWITCH = 3;

	/**
	 * Allowed target classes passed to checkAndGetReferenceAttribute when create validates the
	 * accessControlListRef and trafficSchedulerRef references.
	 */
	private static Class[] accessControlListClass = { AccessControlListMo.class };

	private static Class[] trafficSchedulerClass = { TrafficSchedulerMo.class };

	// MO revision levels for upgrade
	private static final int MO_DATA_REVISION_5 = 5100;
	/**
	 * The creating constructor stamps new MoData with MO_DATA_REVISION_LATEST, and the recovery
	 * constructor asserts that same value through MoDataRecoveryHelper.assertMoDataRevision.
	 */
	private static final int MO_DATA_REVISION_6 = 6000;
	private static final int MO_DATA_REVISION_7 = 7000;
	private static final int MO_DATA_REVISION_8 = 8000;
	private static final int MO_DATA_REVISION_9 = 9000;
	private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_9;

	/**
	 * The same map instance is handed to every PmRequestContextImpl built in getAttributes, so
	 * anything the PM request context stores in it carries over between calls on this object.
	 */
	private Map /* <String -> Reference, String -> FroId> */myPmProxyFroIdMap = new HashMap(3);

	// FRO proxy strategy
	private FroProxy ipInterfaceProxy = null;

	// FRO indication handler strategy
	private MaoFroIndicationHandler indicationHandler = null;

	/**
	 * Built once from the FRO's tag definitions. parameterChanged uses it to decode indication
	 * parameters, while eventRaised uses the default dictionary instead.
	 */
	private static final TagNameDictionary DICTIONARY = TagNameDictionaries.create(new ipi_ip_interface_mi());

	/**
	 * Validates a create request in a fixed order: transaction, identity, parent type
	 * (GigaBitEthernet or InternalEthernetPort), sibling count, then each attribute with its
	 * default and range, then the check for leftover attributes. Only after that does it resolve
	 * the FRO ids of the parent port, PIU, ACL and scheduler. A failing check throws before any
	 * FRO or MoData exists. The method is static synchronized, so two calls to create cannot
	 * interleave their uniqueness and sibling checks.
	 */
	public static synchronized ManagedObject create(ManagedObject parent, AttrList attrList, String namingValue,
			ManagedObject owner, Coordinator coordinator, FroProxy ipInterfaceProxy,
			MaoFroIndicationHandler indicationHandler, InitialMaoContext context) throws MoAccessException {
		// no need to check context, as it will simply be null if not supplied.

		MoAttributeValidator.checkTransaction(coordinator);

		MoAttributeValidator.checkIdentity("IpInterface", namingValue);

		MoAttributeValidator.checkParents(parent, new String[] { "GigaBitEthernet", "InternalEthernetPort" });

		MoAttributeValidator.checkNoOfSiblings(parent, "IpInterface", MAX_NO_IP_INTERFACE);

		ManagedObject accessControlListRef = MoAttributeValidator.checkAndGetReferenceAttribute("accessControlListRef",
				attrList, false, accessControlListClass, "IpInterface");

		ManagedObject trafficSchedulerRef = MoAttributeValidator.checkAndGetReferenceAttribute("trafficSchedulerRef",
				attrList, false, trafficSchedulerClass, "IpInterface");

		// userLabel is optional, defaults to an empty string, and its length is checked with 128
		// and 0 as the bounds.
		String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel", attrList, false, "",
				"IpInterface", 128, 0);

		boolean rps = MoAttributeValidator.checkAndGetBooleanAttribute("rps", attrList, false, RPS_DEFAULT,
				"IpInterface");

		// configurationMode: 0 = MANUAL, 1 = DHCP
		int configurationMode = MoAttributeValidator.checkAndGetIntegerAttribute("configurationMode", attrList, false,
				0, 0, 1, "IpInterface");

		// In DHCP mode the FRO owns the addressing values. Supplying any of the three routers,
		// networkPrefixLength or ownIpAddressActive therefore rejects the whole request instead of
		// being ignored.
		if (configurationMode == 1) {
			if ((attrList.indexOf("defaultRouter0") != -1) || (attrList.indexOf("defaultRouter1") != -1)
					|| (attrList.indexOf("defaultRouter2") != -1) || (attrList.indexOf("networkPrefixLength") != -1)
					|| (attrList.indexOf("ownIpAddressActive") != -1))
				throw new IllegalAttributeValueException(
						"For configurationMode=DHCP, these attributes are ReadOnly and should not be supplied in create request. "
								+ "defaultRouter0, defaultRouter1, defaultRouter2, networkPrefixLength and ownIpAddressActive.",
						"IpInterface");
		}

		int networkPrefixLength = 24;
		String defaultRouter0 = DEFAULT_IP_ADDRESS;
		String defaultRouter1 = DEFAULT_IP_ADDRESS;
		String defaultRouter2 = DEFAULT_IP_ADDRESS;
		String ownIpAddressActive = DEFAULT_IP_ADDRESS;
		HostIpAddress defaultRouter0Address = null;
		HostIpAddress defaultRouter1Address = new HostIpAddress(defaultRouter1, networkPrefixLength);
		HostIpAddress defaultRouter2Address = new HostIpAddress(defaultRouter2, networkPrefixLength);
		HostIpAddress ownIpAddressActiveAddress = null;

		if (configurationMode == 0) {

			// In MANUAL mode networkPrefixLength and defaultRouter0 are mandatory and the prefix
			// must lie in 8..30. Every HostIpAddress below is built with this prefix, so the later
			// subnet checks all use the same one.
			networkPrefixLength = MoAttributeValidator.checkAndGetIntegerAttribute("networkPrefixLength", attrList,
					true, 24, 8, 30, "IpInterface");

			defaultRouter0 = MoAttributeValidator.checkAndGetStringAttribute("defaultRouter0", attrList, true,
					DEFAULT_IP_ADDRESS, "IpInterface");

			defaultRouter0Address = new HostIpAddress(defaultRouter0, networkPrefixLength);

			if (defaultRouter0.equals(DEFAULT_IP_ADDRESS)) {
				throw new ValueOutOfRangeException("defaultRouter0", "IpInterface",
						"defaultRouter0 can not be set to \'" + DEFAULT_IP_ADDRESS
								+ "\', must have a valid ip address.");
			}

			defaultRouter1 = MoAttributeValidator.checkAndGetStringAttribute("defaultRouter1", attrList, false,
					DEFAULT_IP_ADDRESS, "IpInterface");

			defaultRouter1Address = new HostIpAddress(defaultRouter1, networkPrefixLength);

			defaultRouter2 = MoAttributeValidator.checkAndGetStringAttribute("defaultRouter2", attrList, false,
					DEFAULT_IP_ADDRESS, "IpInterface");

			defaultRouter2Address = new HostIpAddress(defaultRouter2, networkPrefixLength);

		}

		// The ping interval defaults to 4 and the reply wait to 3, each within 3..100.
		// checkDefRouterPingInterval then requires interval >= wait: interval 3 with wait 5 is
		// rejected, while the defaults 4 and 3 pass.
		int defaultRouterPingInterval = MoAttributeValidator.checkAndGetIntegerAttribute("defaultRouterPingInterval",
				attrList, false, 4, 3, 100, "IpInterface");

		int maxWaitForPingReply = MoAttributeValidator.checkAndGetIntegerAttribute("maxWaitForPingReply", attrList,
				false, 3, 3, 100, "IpInterface");

		checkDefRouterPingInterval(defaultRouterPingInterval, maxWaitForPingReply);

		// The failed-ping and ok-ping counts default to 2 within 1..10. switchBackTimer defaults
		// to 180 within 1..3600.
		int maxNoOfFailedPings = MoAttributeValidator.checkAndGetIntegerAttribute("maxNoOfFailedPings", attrList,
				false, 2, 1, 10, "IpInterface");

		int noOfPingsBeforeOk = MoAttributeValidator.checkAndGetIntegerAttribute("noOfPingsBeforeOk", attrList, false,
				2, 1, 10, "IpInterface");

		int switchBackTimer = MoAttributeValidator.checkAndGetIntegerAttribute("switchBackTimer", attrList, false,
				180, 1, 3600, "IpInterface");

		// mtu defaults to 1500 within 576..2018. checkMtu then reads the parent's frameFormat and,
		// when it is 1, rejects anything above 1492, so the default 1500 fails on such a port.
		int mtu = MoAttributeValidator.checkAndGetIntegerAttribute("mtu", attrList, false, 1500, 576, 2018,
				"IpInterface");

		checkMtu(mtu, parent, coordinator);

		// ownIpAddressPassive is optional in both modes. Its HostIpAddress uses the prefix chosen
		// above, which is still 24 in DHCP mode.
		String ownIpAddressPassive = MoAttributeValidator.checkAndGetStringAttribute("ownIpAddressPassive", attrList,
				false, DEFAULT_IP_ADDRESS, "IpInterface");

		HostIpAddress ownIpAddressPassiveAddress = new HostIpAddress(ownIpAddressPassive, networkPrefixLength);

		if (configurationMode == 0) {
			// With rps true in MANUAL mode the active address is mandatory and may not be 0.0.0.0.
			// It must also not equal any address held by another IpInterface or the ipAddress of
			// any EthernetLink. With rps false it is optional and is not compared with other MOs.
			if (rps) {
				ownIpAddressActive = MoAttributeValidator.checkAndGetStringAttribute("ownIpAddressActive", attrList,
						true, DEFAULT_IP_ADDRESS, "IpInterface");
				if (ownIpAddressActive.equals(DEFAULT_IP_ADDRESS)) {
					throw new ValueOutOfRangeException(
							"ownIpAddressActive must have a valid IP Address when rps is set to true.", "IpInterface");
				}
				// validate that the ownIpAddress is unique among all
				// IpInterfaces and EthernetLinks.
				checkOwnIpAddressIsUnique(ownIpAddressActive, coordinator);
			} else {
				ownIpAddressActive = MoAttributeValidator.checkAndGetStringAttribute("ownIpAddressActive", attrList,
						false, DEFAULT_IP_ADDRESS, "IpInterface");
			}

			ownIpAddressActiveAddress = new HostIpAddress(ownIpAddressActive, networkPrefixLength);

			validateIpAddresses(networkPrefixLength, defaultRouter0Address, new IpAddress[] { defaultRouter1Address,
					defaultRouter2Address, ownIpAddressActiveAddress, ownIpAddressPassiveAddress });

			ArrayList ipAddressList = new ArrayList();
			ipAddressList.add(defaultRouter0);
			ipAddressList.add(defaultRouter1);
			ipAddressList.add(defaultRouter2);
			ipAddressList.add(ownIpAddressActive);
			ipAddressList.add(ownIpAddressPassive);

			checkIfIpAddressesIsUnique(ipAddressList);

		}

		// The passive address is compared with other MOs only when the parent is a
		// GigaBitEthernet, rps is true and the value is not 0.0.0.0. On an InternalEthernetPort it
		// only takes part in the local duplicate check.
		if (parent.getType().equals("GigaBitEthernet")) {
			// If the parent is GigaBitEthernet
			if (rps && !ownIpAddressPassive.equals(DEFAULT_IP_ADDRESS)) {
				checkOwnIpAddressIsUnique(ownIpAddressPassive, coordinator);
			}
		}

		int trafficType = MoAttributeValidator.checkAndGetEnumAttribute("trafficType", attrList, false,
				TRAFFIC_TYPE_DEFAULT, EnumIpTrafficType.VALUES_ARRAY, "IpInterface");

		// VlanInfo validates the VLAN attributes, and analyzeVlanInfo then removes vid and vLan
		// from attrList. This must happen before checkOtherAttributes scans the list for
		// attributes that no check consumed.
		VlanInfo vlanInfo = analyzeVlanInfo(attrList, parent, coordinator);

		int logging = MoAttributeValidator.checkAndGetEnumAttribute("logging", attrList, false, 0,
				EnumStateVals.VALUES_ARRAY, "IpInterface");

		// dhcpClientIdentifier may be absent; a default struct is then built further down, so the
		// FRO always receives one.
		Struct dhcpClientIdentifier = MoAttributeValidator.checkAndGetStructAttribute("dhcpClientIdentifier", attrList,
				false, "IpInterface");

		// Check no other parameters in create for IpInterface MOM
		MoAttributeValidator.checkOtherAttributes(attrList, "IpInterface");

		ArrayList froAttributeList = new ArrayList();

		// linkType comes from a GigaBitEthernet parent and is fixed at 0 for an
		// InternalEthernetPort. The casts rely on checkParents having admitted only those two
		// parent types.
		int lhFroId;
		int linkType;
		// lhFroId is the FroId of the parent port (GigaBitEthernet or
		// InternalEthernetPort)
		if (parent.getType().equals("GigaBitEthernet")) {
			lhFroId = ((GigaBitEthernetMoImplInterface) parent).getFroId(coordinator);
			linkType = ((GigaBitEthernetMoImpl) parent).getLinkType(coordinator);
		} else {
			lhFroId = ((InternalEthernetPortMoImpl) parent).getFroId(coordinator);
			linkType = 0;
		}

		froAttributeList.add(new SignedIntParameter("linkType", linkType));
		froAttributeList.add(new SignedIntParameter(LH_FROID, lhFroId));
		// piuFroId is the FroId to the PIU owning the port
		int piuFroId = PiuUtils.findPiuParentFroId(parent);
		froAttributeList.add(new SignedIntParameter(PIU_FROID, piuFroId));
		froAttributeList.add(new SignedIntParameter("rps", rps));

		// Add all Imported FRO attributes
		froAttributeList.add(new SignedIntParameter("networkPrefixLength", networkPrefixLength));
		froAttributeList.add(new SignedIntParameter("configurationMode", configurationMode));
		froAttributeList.add(new StringParameter("defaultRouter0", defaultRouter0));
		froAttributeList.add(new StringParameter("defaultRouter1", defaultRouter1));
		froAttributeList.add(new StringParameter("defaultRouter2", defaultRouter2));
		froAttributeList.add(new SignedIntParameter("defaultRouterPingInterval", defaultRouterPingInterval));
		froAttributeList.add(new SignedIntParameter("maxWaitForPingReply", maxWaitForPingReply));
		froAttributeList.add(new SignedIntParameter("maxNoOfFailedPings", maxNoOfFailedPings));
		froAttributeList.add(new SignedIntParameter("noOfPingsBeforeOk", noOfPingsBeforeOk));
		froAttributeList.add(new SignedIntParameter("switchBackTimer", switchBackTimer));
		froAttributeList.add(new StringParameter("ownIpAddressActive", ownIpAddressActive));
		froAttributeList.add(new StringParameter("ownIpAddressPassive", ownIpAddressPassive));
		froAttributeList.add(new SignedIntParameter("mtu", mtu));

		// packVlanInfo returns the VLAN FRO parameters keyed by tag, and only the values are
		// appended to the list.
		ManagedObject vlanRef = vlanInfo.getVlanRef();

		froAttributeList.addAll(vlanInfo.packVlanInfo(coordinator).values());

		// An absent ACL or scheduler reference is passed to the FRO as id 0. A present ACL is
		// first checked by checkAccessControlListConfiguration, which requires an IPv4 local
		// address in its first entry.
		int aclFroId = 0;
		if (accessControlListRef != null) {

			checkAccessControlListConfiguration(accessControlListRef, coordinator);

			aclFroId = ((AccessControlListMoImpl) accessControlListRef).getFroId(coordinator);
		}

		int schedulerFroId = 0;
		if (trafficSchedulerRef != null) {
			schedulerFroId = ((TrafficSchedulerMoImpl) trafficSchedulerRef).getFroId(coordinator);
		}

		froAttributeList.add(new UnsignedIntParameter("accessControlListRef", aclFroId));
		froAttributeList.add(new UnsignedIntParameter("trafficSchedulerRef", schedulerFroId));

		froAttributeList.add(new SignedIntParameter("logging", logging));
		// The FRO receives the relative name in the form IpInterface=<namingValue>.
		froAttributeList.add(new StringParameter("IpInterfaceId", "IpInterface=" + namingValue));

		// Create dhcpClientIdentifier struct parameter and add to
		// froAttributeList
		if (dhcpClientIdentifier != null) {
			// Both branches go through validateAndCreateStructParameter. The default struct has an
			// empty identifier with CLIENT_IDENTIFIER_TYPE_DEFAULT, so it passes only while that
			// default type is not 10.
			StructParameter dhcpClientIdentifierStruct = validateAndCreateStructParameter("dhcpClientIdentifier",
					dhcpClientIdentifier, coordinator);
			froAttributeList.add(dhcpClientIdentifierStruct);
		} else {
			Struct defClientIdentifier = StructDhcpClientIdentifier.createStruct("", StructDhcpClientIdentifier.CLIENT_IDENTIFIER_TYPE_DEFAULT);
			StructParameter dhcpClientIdentifierStruct = validateAndCreateStructParameter("dhcpClientIdentifier",
					defClientIdentifier, coordinator);
			froAttributeList.add(dhcpClientIdentifierStruct);
		}

		// Nothing has been created or reserved yet at this point; the constructor does that with
		// the values validated here.
		return new IpInterfaceMoImpl(parent, namingValue, userLabel, trafficType, vlanRef, accessControlListRef,
				trafficSchedulerRef, froAttributeList, ownIpAddressPassive, coordinator, ipInterfaceProxy,
				indicationHandler, context, configurationMode, vlanInfo);

	}

	/**
	 * Checks VLAN placement against every other IpInterface in the repository, reading their vid,
	 * configurationMode and vLan from the FRO. Two MANUAL interfaces never conflict. When at least
	 * one side is DHCP, two untagged interfaces (vLan false) conflict, and two tagged ones
	 * conflict when their vid is equal. Example: a DHCP interface with vLan true and vid 100 is
	 * rejected next to a MANUAL one with vid 100, but accepted with vid 200 or next to an untagged
	 * one.
	 */
	private void checkVid(int configurationMode, VlanInfo vlanInfo, Coordinator coordinator) throws MoAccessException {
		MoIterator moIter = MoRepository.instance().lookupType("IpInterface");
		if (null == moIter) {
			return;
		}
		int vid = vlanInfo.getVid();
		boolean vLan = vlanInfo.getVlan();
		while (moIter.hasMoreElements()) {
			ManagedObject mo = moIter.nextMo();
			// Skipping this instance matters when setVlanAttributes calls the check for an
			// existing interface, which would otherwise be compared with itself.
			if (mo == this) {
				continue;
			}
			int iterMoVid = ((Integer) mo.getAttribute("vid", coordinator)).intValue();
			int iterMoConfigurationMode = ((Integer) mo.getAttribute("configurationMode", coordinator))
					.intValue();
			boolean iterMovLan = ((Boolean) mo.getAttribute("vLan", coordinator)).booleanValue();
			// two MANUAL IpInterfaces never conflict
			if (configurationMode == 0 && iterMoConfigurationMode == 0) {
				continue;
			}
			if (configurationMode == 0) {
				if (vLan == false && iterMovLan == false) {
					throw new AttrValueNotUniqueException(
							" Not possible to create/set MANUAL IpInterface.", "IpInterface");
				} else if (vLan == true && iterMovLan == true && vid == iterMoVid) {
					throw new AttrValueNotUniqueException(
							" Not possible to create/set MANUAL IpInterface. Vid not unique.", "IpInterface");
				}
			} else if (configurationMode == 1) {
				if (vLan == false && iterMovLan == false) {
					throw new AttrValueNotUniqueException(
							" Not possible to create/set DHCP IpInterface.", "IpInterface");
				} else if (vLan == true && iterMovLan == true && vid == iterMoVid) {
					throw new AttrValueNotUniqueException(
							" Not possible to create/set DHCP IpInterface. Vid not unique.", "IpInterface");
				}
			}
		}
	}

	/**
	 * Builds the MO from the values validated by create. checkVid runs before the MoData and the
	 * FRO exist, so a VLAN conflict aborts before any FRO object is created. After that the FRO id
	 * is stored as the persistent froId, the references are stored and reserved, FRO notifications
	 * are subscribed, and the instance is entered in froIds under the same coordinator.
	 */
	private IpInterfaceMoImpl(ManagedObject parent, String namingValue, String userLabel, int trafficType,
			ManagedObject vlanRef, ManagedObject accessControlListRef, ManagedObject trafficSchedulerRef,
			ArrayList froAttributeList, String ownIpAddressPassive, Coordinator coordinator, FroProxy ipInterfaceProxy,
			MaoFroIndicationHandler indicationHandler, InitialMaoContext context, int configurationMode,
			VlanInfo vlanInfo) throws MoAccessException {

		super(parent, "IpInterface", namingValue, coordinator, context);

		super.setPmHandler(new MaoPmStrategyForReqContext(this, myPmAppPortal));

		this.ipInterfaceProxy = ipInterfaceProxy;
		this.indicationHandler = indicationHandler;

		checkVid(configurationMode, vlanInfo, coordinator);
		
		// Create the MoData with the distinguished name of this object
		data = new MoData(getLocalDistinguishedName(), getType(), true, coordinator);

		// The FRO id returned here is the key for every later proxy call, for the froIds entry and
		// for indication registration.
		final int froId = this.ipInterfaceProxy.create(coordinator, froAttributeList).getFroId();

		// Add persistent attributes
		this.data.registerPersistentAttr(new StringAttribute("userLabel", true, userLabel));

		this.data.registerPersistentAttr(new IntegerAttribute("froId", false, froId));
		this.data.registerPersistentAttr(new IntegerAttribute("trafficType", true, trafficType));
		// reservedBy starts as an empty sequence; reserve and release edit it through
		// ReservableImpl.
		this.data.registerPersistentAttr(new SequenceAttribute("reservedBy", false));
		this.data.registerPersistentAttr(new ReferenceAttribute("vlanRef", true, vlanRef));

		// reserve vlanRef
		if (null != vlanRef) {
			((Reservable) vlanRef).reserve(this, coordinator);
		}

		// Each reference is stored and then reserved with this MO as reserver, which lets delete
		// release it again through releaseReference.
		this.data.registerPersistentAttr(new ReferenceAttribute("accessControlListRef", true,
				accessControlListRef));
		this.data.registerPersistentAttr(new ReferenceAttribute("trafficSchedulerRef", true,
				trafficSchedulerRef));

		// Reserve the referenced AccessControlList MO
		if (accessControlListRef != null)
			((Reservable) accessControlListRef).reserve(this, coordinator);

		if (trafficSchedulerRef != null)
			((Reservable) trafficSchedulerRef).reserve(this, coordinator);

		// After MO has been created, register for AVC from the lower level
		this.indicationHandler.registerForNotifications(coordinator, this, froId);
		// store the IpInterface in the static variable froIds
		froIds.put(froId, this, coordinator);

		// Stamping the latest revision is what the recovery constructor later asserts. The final
		// handleTransaction joins the MoData to the create transaction with write access.
		data.setRevision(MO_DATA_REVISION_LATEST);
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

	}

	// Recovers the IpInterface from persisted MoData
	public IpInterfaceMoImpl(MoData data, FroProxy ipInterfaceProxy, MaoFroIndicationHandler indicationHandler,
			InitialMaoContext context) throws MoNameAlreadyTakenException {
		// Rebuilds an instance from persisted MoData. It asserts the revision and the presence of
		// the seven persistent attributes, then re-subscribes to FRO notifications and re-enters
		// froIds using the stored froId; the FRO is not created again. No Coordinator is passed
		// in, so the stored values are read, the notifications registered and froIds filled
		// without one.
		super(data.getLocalDistinguishedName(), context);

		super.setPmHandler(new MaoPmStrategyForReqContext(this, myPmAppPortal));

		this.data = data;
		this.ipInterfaceProxy = ipInterfaceProxy;
		this.indicationHandler = indicationHandler;

		// check object version of recovered IpInterfaceMoImpl object
		MoDataRecoveryHelper moDataHelper = new MoDataRecoveryHelper(this.data, this);
		moDataHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);

		// check availability of stored attributes for the recovered
		// IpInterface.
		moDataHelper.assertAttribute("froId");
		moDataHelper.assertAttribute("trafficType");
		moDataHelper.assertAttribute("userLabel");
		moDataHelper.assertAttribute("reservedBy");
		moDataHelper.assertAttribute("vlanRef");
		moDataHelper.assertAttribute("accessControlListRef");
		moDataHelper.assertAttribute("trafficSchedulerRef");

		this.indicationHandler.registerForNotifications(null, this, ((IntegerAttribute) this.data
				.getAttribute("froId")).getValue(null));
		// re-register IpInterface in static variable froIds
		this.froIds.put(((IntegerAttribute) this.data.getAttribute("froId")).getValue(null), this);

	}

	/**
	 * Deletion runs in this order: join the transaction, release the three references this MO
	 * holds, refuse if any MO still reserves this one, delete the FRO, stop its notifications,
	 * drop the froIds entry, then delete the MO and finally its MoData. The FRO id is read from
	 * MoData at each step, so data.delete has to come last.
	 */
	public void delete(Coordinator coordinator) throws MoAccessException {

		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

		releaseReference(coordinator, "vlanRef");
		releaseReference(coordinator, "accessControlListRef");
		releaseReference(coordinator, "trafficSchedulerRef");

		if (this.getReservedBy(coordinator).length != 0) {
			throw new MoReservedNotDeletableException("IpInterface");
		}

		ipInterfaceProxy.delete(coordinator, this.getFroId(coordinator), null);
		indicationHandler.deregisterForNotifications(coordinator, this.getFroId(coordinator));

		froIds.remove(getFroId(coordinator), coordinator);

		super.delete(coordinator);
		this.data.delete(coordinator);
	}

	/**
	 * The reference is read through getAttributes, which yields null for an unset reference, so
	 * only a present referenced MO is released.
	 */
	private void releaseReference(Coordinator coordinator, String refAttrName) throws MoAccessException {
		String return_object_ref[] = { refAttrName };
		ManagedObject refMO = (ManagedObject) this.getAttributes(return_object_ref, coordinator)[0];
		if (refMO != null) {
			((Reservable) refMO).release(this, coordinator);
		}
	}

	public String getUserLabel(Coordinator coordinator) throws MoAccessException {
		return ((String) getAttribute("userLabel", coordinator));
	}

	/**
	 * Setters route through setAttribute into setAttributes, so they get the same type checks,
	 * range checks and AVC notifications as a bulk set.
	 */
	public void setUserLabel(String userLabel, Coordinator coordinator) throws MoAccessException {
		setAttribute("userLabel", userLabel, coordinator);
	}

	/**
	 * The getters below go through getAttribute. For values held by the FRO, each call fetches the
	 * whole FRO parameter map, so reading several values is cheaper with one getAttributes call.
	 */
	public int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("availabilityStatus", coordinator)).intValue();
	}

	public int getOperationalState(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("operationalState", coordinator)).intValue();
	}

	public String[] getCurrentPmRegister(Coordinator coordinator) throws MoAccessException {
		return ((String[]) getAttribute("currentPmRegister", coordinator));
	}

	public int getVid(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("vid", coordinator)).intValue();
	}

	public void setVid(int vid, Coordinator coordinator) throws MoAccessException {
		setAttribute("vid", new Integer(vid), coordinator);
	}

	public boolean getVLan(Coordinator coordinator) throws MoAccessException {
		return ((Boolean) getAttribute("vLan", coordinator)).booleanValue();
	}

	public void setVLan(boolean p, Coordinator coordinator) throws MoAccessException {
		// The primitive is autoboxed to Boolean, which matches the class check that setAttributes
		// applies to vLan.
		setAttribute("vLan", p, coordinator);
	}

	public boolean getRps(Coordinator coordinator) throws MoAccessException {
		return ((Boolean) getAttribute("rps", coordinator)).booleanValue();
	}

	public void setRps(boolean p, Coordinator coordinator) throws MoAccessException {
		setAttribute("rps", p, coordinator);
	}

	// Getter and setter methods
	public int getMtu(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("mtu", coordinator)).intValue();
	}

	public void setMtu(int mtu, Coordinator coordinator) throws MoAccessException {
		setAttribute("mtu", new Integer(mtu), coordinator);
	}

	public int getNetworkPrefixLength(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("networkPrefixLength", coordinator)).intValue();
	}

	public String getDefaultRouter0(Coordinator coordinator) throws MoAccessException {
		return ((String) getAttribute("defaultRouter0", coordinator));
	}

	public void setDefaultRouter0(String defaultRouter0, Coordinator coordinator) throws MoAccessException {
		setAttribute("defaultRouter0", defaultRouter0, coordinator);
	}

	public String getDefaultRouter1(Coordinator coordinator) throws MoAccessException {
		return ((String) getAttribute("defaultRouter1", coordinator));
	}

	public void setDefaultRouter1(String defaultRouter1, Coordinator coordinator) throws MoAccessException {
		setAttribute("defaultRouter1", defaultRouter1, coordinator);
	}

	public String getDefaultRouter2(Coordinator coordinator) throws MoAccessException {
		return ((String) getAttribute("defaultRouter2", coordinator));
	}

	public void setDefaultRouter2(String defaultRouter2, Coordinator coordinator) throws MoAccessException {
		setAttribute("defaultRouter2", defaultRouter2, coordinator);
	}

	public int getDefaultRouter0State(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("defaultRouter0State", coordinator)).intValue();
	}

	public int getDefaultRouter1State(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("defaultRouter1State", coordinator)).intValue();
	}

	public int getDefaultRouter2State(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("defaultRouter2State", coordinator)).intValue();
	}

	public int getDefaultRouterTraffic(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("defaultRouterTraffic", coordinator)).intValue();
	}

	public int getDefaultRouterPingInterval(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("defaultRouterPingInterval", coordinator)).intValue();
	}

	public void setDefaultRouterPingInterval(int defaultRouterPingInterval, Coordinator coordinator)
			throws MoAccessException {
		setAttribute("defaultRouterPingInterval", new Integer(defaultRouterPingInterval), coordinator);
	}

	public int getMaxWaitForPingReply(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("maxWaitForPingReply", coordinator)).intValue();
	}

	public void setMaxWaitForPingReply(int maxWaitForPingReply, Coordinator coordinator) throws MoAccessException {
		setAttribute("maxWaitForPingReply", new Integer(maxWaitForPingReply), coordinator);
	}

	public int getMaxNoOfFailedPings(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("maxNoOfFailedPings", coordinator)).intValue();
	}

	public void setMaxNoOfFailedPings(int maxNoOfFailedPings, Coordinator coordinator) throws MoAccessException {
		setAttribute("maxNoOfFailedPings", new Integer(maxNoOfFailedPings), coordinator);
	}

	public ManagedObject getVlanRef(Coordinator coordinator) throws MoAccessException {
		return ((ManagedObject) getAttribute("vlanRef", coordinator));
	}

	public void setVlanRef(ManagedObject vlanRef, Coordinator coordinator) throws MoAccessException {
		setAttribute("vlanRef", vlanRef, coordinator);
	}

	public int getNoOfPingsBeforeOk(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("noOfPingsBeforeOk", coordinator)).intValue();
	}

	public void setNoOfPingsBeforeOk(int noOfPingsBeforeOk, Coordinator coordinator) throws MoAccessException {
		setAttribute("noOfPingsBeforeOk", new Integer(noOfPingsBeforeOk), coordinator);
	}

	public int getSwitchBackTimer(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("switchBackTimer", coordinator)).intValue();
	}

	public void setSwitchBackTimer(int switchBackTimer, Coordinator coordinator) throws MoAccessException {
		setAttribute("switchBackTimer", new Integer(switchBackTimer), coordinator);
	}

	public String getOwnIpAddressActive(Coordinator coordinator) throws MoAccessException {
		return ((String) getAttribute("ownIpAddressActive", coordinator));
	}

	public String getOwnIpAddressPassive(Coordinator coordinator) throws MoAccessException {
		return ((String) getAttribute("ownIpAddressPassive", coordinator));
	}

	/**
	 * subnet is not stored anywhere; getAttributes derives it from defaultRouter0 and
	 * networkPrefixLength on each read.
	 */
	public String getSubnet(Coordinator coordinator) throws MoAccessException {
		return ((String) getAttribute("subnet", coordinator));
	}

	public int getTrafficType(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("trafficType", coordinator)).intValue();
	}

	public void setTrafficType(int trafficType, Coordinator coordinator) throws MoAccessException {
		setAttribute("trafficType", new Integer(trafficType), coordinator);
	}

	public int getLogging(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("logging", coordinator)).intValue();
	}

	public void setLogging(int logging, Coordinator coordinator) throws MoAccessException {
		setAttribute("logging", new Integer(logging), coordinator);
	}

	public int getConfigurationMode(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("configurationMode", coordinator)).intValue();
	}

	public Struct getDhcpClientIdentifier(Coordinator coordinator) throws MoAccessException {
		return (Struct) getAttribute("dhcpClientIdentifier", coordinator);
	}

	// Counters
	public int getPmIfStatsIpInReceives(Coordinator coordinator) throws MoAccessException {
		// These counters are read through the PmRequestContext in getAttributes with
		// INTEGER_PM_TYPE, and the HC counters further down with LONG_PM_TYPE. Each cast to
		// Integer or Long here must match that choice.
		return ((Integer) getAttribute("pmIfStatsIpInReceives", coordinator)).intValue();
	}

	public int getPmIfStatsIpInHdrErrors(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmIfStatsIpInHdrErrors", coordinator)).intValue();
	}

	public int getPmNoOfFailedPingsDefaultRouter0(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmNoOfFailedPingsDefaultRouter0", coordinator)).intValue();
	}

	public int getPmNoOfFailedPingsDefaultRouter1(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmNoOfFailedPingsDefaultRouter1", coordinator)).intValue();
	}

	public int getPmNoOfFailedPingsDefaultRouter2(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmNoOfFailedPingsDefaultRouter2", coordinator)).intValue();
	}

	public int getPmIfStatsIpAddrErrors(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmIfStatsIpAddrErrors", coordinator)).intValue();
	}

	public int getPmIfStatsIpInDiscards(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmIfStatsIpInDiscards", coordinator)).intValue();
	}

	public int getPmIfStatsIpUnknownProtos(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmIfStatsIpUnknownProtos", coordinator)).intValue();
	}

	public int getPmIfStatsIpOutRequests(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmIfStatsIpOutRequests", coordinator)).intValue();
	}

	public int getPmIfStatsIpOutDiscards(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmIfStatsIpOutDiscards", coordinator)).intValue();
	}

	public int getPmDot1qTpVlanPortInFrames(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmDot1qTpVlanPortInFrames", coordinator)).intValue();
	}

	public int getPmDot1qTpVlanPortOutFrames(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmDot1qTpVlanPortOutFrames", coordinator)).intValue();
	}

	public int getPmInDiscPolicy(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmInDiscPolicy", coordinator)).intValue();
	}

	public int getPmInPassedPolicy(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmInPassedPolicy", coordinator)).intValue();
	}

	public int getPmInEsp(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmInEsp", coordinator)).intValue();
	}

	// HC counters
	public long getPmIpIfStatsHCInOctets(Coordinator coordinator) throws MoAccessException {
		return (((Long) getAttribute("pmIpIfStatsHCInOctets", coordinator)).longValue());
	}

	public long getPmIpIfStatsHCOutOctets(Coordinator coordinator) throws MoAccessException {
		return (((Long) getAttribute("pmIpIfStatsHCOutOctets", coordinator)).longValue());
	}

	public long getPmIpIfStatsHCOutTransmits(Coordinator coordinator) throws MoAccessException {
		return (((Long) getAttribute("pmIpIfStatsHCOutTransmits", coordinator)).longValue());
	}

	public long getPmIpIfStatsHCInReceives(Coordinator coordinator) throws MoAccessException {
		return (((Long) getAttribute("pmIpIfStatsHCInReceives", coordinator)).longValue());
	}

	public long getPmIfStatsHCIpInMcastOctets(Coordinator coordinator) throws MoAccessException {
		return (((Long) getAttribute("pmIfStatsHCIpInMcastOctets", coordinator)).longValue());
	}

	public long getPmIfStatsHCIpInMcastPkts(Coordinator coordinator) throws MoAccessException {
		return (((Long) getAttribute("pmIfStatsHCIpInMcastPkts", coordinator)).longValue());
	}

	public long getPmIfStatsHCIpOutMcastOctets(Coordinator coordinator) throws MoAccessException {
		return (((Long) getAttribute("pmIfStatsHCIpOutMcastOctets", coordinator)).longValue());
	}

	public long getPmIfStatsHCIpOutMcastPkts(Coordinator coordinator) throws MoAccessException {
		return (((Long) getAttribute("pmIfStatsHCIpOutMcastPkts", coordinator)).longValue());
	}

	/**
	 * Joins the read transaction and delegates to getAttributes with a one-element array, so
	 * single and bulk reads share one dispatch.
	 */
	public Object getAttribute(String attName, Coordinator coordinator) throws MoAccessException,
			NoSuchAttributeException {
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		String return_object_ref[] = { attName };
		return (getAttributes(return_object_ref, coordinator)[0]);
	}

	/**
	 * Dispatches each requested name, compared case-insensitively, to one of three sources: the
	 * local MoData, the FRO parameter map or the PM request context. The FRO map is fetched lazily
	 * and at most once per call, so ten FRO values cost a single proxy read. Results come back in
	 * the order of attNames. An unknown name throws NoSuchAttributeException and no partial result
	 * is returned.
	 */
	public Object[] getAttributes(String[] attNames, Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		Object returnObj[] = new Object[attNames.length];

		// FRO attributes, fetched at most once per call
		Map tag_Att_MAP = null;

		// A fresh PM context is built on every call, even when no counter is requested, but it
		// always shares myPmProxyFroIdMap.
		PmRequestContext pmRequestContext = new PmRequestContextImpl(this, myPmProxyFroIdMap, coordinator);
		for (int i = 0; i < attNames.length; i++) {

			if (attNames[i].equalsIgnoreCase("reservedBy")) {
				returnObj[i] = ReservableImpl.retrieveRefArrayFromSequence(
						(SequenceAttribute) data.getAttribute("reservedBy"), coordinator);
			} else if (attNames[i].equalsIgnoreCase("userLabel")) {
				returnObj[i] = ((StringAttribute) data.getAttribute("userLabel")).getValue(coordinator);
			} else if (attNames[i].equalsIgnoreCase("trafficType")) {
				returnObj[i] = new Integer(((IntegerAttribute) data.getAttribute("trafficType")).getValue(coordinator));
			} else if (attNames[i].equalsIgnoreCase("froId")) {
				returnObj[i] = new Integer(((IntegerAttribute) data.getAttribute("froId")).getValue(coordinator));
			} else if (attNames[i].equalsIgnoreCase(getType() + "Id")) {
				returnObj[i] = super.getNamingAttributeValue();
			} else if (attNames[i].equalsIgnoreCase("defaultRouter0")) {
				// Each FRO branch must assign the result of getAttrFromRes back to tag_Att_MAP.
				// Otherwise the cache would stay null and the next FRO name would trigger another
				// fetch.
				tag_Att_MAP = getAttrFromRes(tag_Att_MAP, coordinator);
				StringParameter sParam = (StringParameter) tag_Att_MAP.get("defaultRouter0");
				returnObj[i] = sParam.getValue();
			} else if (attNames[i].equalsIgnoreCase("defaultRouter0State")) {
				tag_Att_MAP = getAttrFromRes(tag_Att_MAP, coordinator);
				SignedIntParameter sParam = (SignedIntParameter) tag_Att_MAP.get("defaultRouter0State");
				returnObj[i] = new Integer(sParam.getValue());
			} else if (attNames[i].equalsIgnoreCase("defaultRouter1")) {
				tag_Att_MAP = getAttrFromRes(tag_Att_MAP, coordinator);
				StringParameter sParam = (StringParameter) tag_Att_MAP.get("defaultRouter1");
				returnObj[i] = sParam.getValue();
			} else if (attNames[i].equalsIgnoreCase("defaultRouter1State")) {
				tag_Att_MAP = getAttrFromRes(tag_Att_MAP, coordinator);
				SignedIntParameter sParam = (SignedIntParameter) tag_Att_MAP.get("defaultRouter1State");
				returnObj[i] = new Integer(sParam.getValue());
			} else if (attNames[i].equalsIgnoreCase("defaultRouter2")) {
				tag_Att_MAP = getAttrFromRes(tag_Att_MAP, coordinator);
				StringParameter sParam = (StringParameter) tag_Att_MAP.get("defaultRouter2");
				returnObj[i] = sParam.getValue();
			} else if (attNames[i].equalsIgnoreCase("defaultRouter2State")) {
				tag_Att_MAP = getAttrFromRes(tag_Att_MAP, coordinator);
				SignedIntParameter sParam = (SignedIntParameter) tag_Att_MAP.get("defaultRouter2State");
				returnObj[i] = new Integer(sParam.getValue());
			} else if (attNames[i].equalsIgnoreCase("defaultRouterPingInterval")) {
				tag_Att_MAP = getAttrFromRes(tag_Att_MAP, coordinator);
				SignedIntParameter sParam = (SignedIntParameter) tag_Att_MAP.get("defaultRouterPingInterval");
				returnObj[i] = new Integer(sParam.getValue());
			} else if (attNames[i].equalsIgnoreCase("defaultRouterTraffic")) {
				tag_Att_MAP = getAttrFromRes(tag_Att_MAP, coordinator);
				SignedIntParameter sParam = (SignedIntParameter) tag_Att_MAP.get("defaultRouterTraffic");
				returnObj[i] = new Integer(sParam.getValue());
			} else if (attNames[i].equalsIgnoreCase("maxNoOfFailedPings")) {
				tag_Att_MAP = getAttrFromRes(tag_Att_MAP, coordinator);
				SignedIntParameter sParam = (SignedIntParameter) tag_Att_MAP.get("maxNoOfFailedPings");
				returnObj[i] = new Integer(sParam.getValue());
			} else if (attNames[i].equalsIgnoreCase("maxWaitForPingReply")) {
				tag_Att_MAP = getAttrFromRes(tag_Att_MAP, coordinator);
				SignedIntParameter sParam = (SignedIntParameter) tag_Att_MAP.get("maxWaitForPingReply");
				returnObj[i] = new Integer(sParam.getValue());
			} else if (attNames[i].equalsIgnoreCase("networkPrefixLength")) {
				tag_Att_MAP = getAttrFromRes(tag_Att_MAP, coordinator);
				SignedIntParameter sParam = (SignedIntParameter) tag_Att_MAP.get("networkPrefixLength");
				returnObj[i] = new Integer(sParam.getValue());
			} else if (attNames[i].equalsIgnoreCase("noOfPingsBeforeOk")) {
				tag_Att_MAP = getAttrFromRes(tag_Att_MAP, coordinator);
				SignedIntParameter sParam = (SignedIntParameter) tag_Att_MAP.get("noOfPingsBeforeOk");
				returnObj[i] = new Integer(sParam.getValue());
			} else if (attNames[i].equalsIgnoreCase("ownIpAddressActive")) {
				tag_Att_MAP = getAttrFromRes(tag_Att_MAP, coordinator);
				StringParameter sParam = (StringParameter) tag_Att_MAP.get("ownIpAddressActive");
				returnObj[i] = sParam.getValue();
			} else if (attNames[i].equalsIgnoreCase("ownIpAddressPassive")) {
				tag_Att_MAP = getAttrFromRes(tag_Att_MAP, coordinator);
				StringParameter sParam = (StringParameter) tag_Att_MAP.get("ownIpAddressPassive");
				returnObj[i] = sParam.getValue();
			} else if (attNames[i].equalsIgnoreCase("rps")) {
				tag_Att_MAP = getAttrFromRes(tag_Att_MAP, coordinator);
				// rps and vLan are held in the FRO as signed-int parameters and converted with
				// getBoolean.
				returnObj[i] = ((SignedIntParameter) tag_Att_MAP.get("rps")).getBoolean();
			} else if (attNames[i].equalsIgnoreCase("switchBackTimer")) {
				tag_Att_MAP = getAttrFromRes(tag_Att_MAP, coordinator);
				SignedIntParameter sParam = (SignedIntParameter) tag_Att_MAP.get("switchBackTimer");
				returnObj[i] = new Integer(sParam.getValue());
			} else if (attNames[i].equalsIgnoreCase("vid")) {
				tag_Att_MAP = getAttrFromRes(tag_Att_MAP, coordinator);
				SignedIntParameter sParam = (SignedIntParameter) tag_Att_MAP.get("vid");
				returnObj[i] = new Integer(sParam.getValue());
			} else if (attNames[i].equalsIgnoreCase("vLan")) {
				tag_Att_MAP = getAttrFromRes(tag_Att_MAP, coordinator);
				returnObj[i] = ((SignedIntParameter) tag_Att_MAP.get("vLan")).getBoolean();
			} else if (attNames[i].equalsIgnoreCase("vlanRef")) {
				// A reference attribute missing from MoData yields null instead of an exception;
				// the same holds for the ACL and scheduler references below.
				Attribute vlanRefAtt = this.data.getAttribute("vlanRef");
				if (null != vlanRefAtt) {
					returnObj[i] = ((ReferenceAttribute) vlanRefAtt).getValue(coordinator);
				} else {
					returnObj[i] = null;
				}
			} else if (attNames[i].equalsIgnoreCase("operationalState")) {
				tag_Att_MAP = getAttrFromRes(tag_Att_MAP, coordinator);
				SignedIntParameter sParam = (SignedIntParameter) tag_Att_MAP.get("operationalState");
				returnObj[i] = new Integer(sParam.getValue());
			} else if (attNames[i].equalsIgnoreCase("availabilityStatus")) {
				tag_Att_MAP = getAttrFromRes(tag_Att_MAP, coordinator);
				SignedIntParameter sParam = (SignedIntParameter) tag_Att_MAP.get("availabilityStatus");
				returnObj[i] = new Integer(sParam.getValue());
			} else if (attNames[i].equalsIgnoreCase("subnet")) {
				// subnet is computed as the subnet address of the FRO's current defaultRouter0
				// under its networkPrefixLength. In DHCP mode it therefore follows whatever router
				// the FRO currently holds.
				tag_Att_MAP = getAttrFromRes(tag_Att_MAP, coordinator);
				SignedIntParameter networkPrefixLengthParam = (SignedIntParameter) tag_Att_MAP.get("networkPrefixLength");
				StringParameter defaultRoute_parameter = (StringParameter) tag_Att_MAP.get("defaultRouter0");
				IpAddress ipAddress = new IpAddress(defaultRoute_parameter.getValue());
				returnObj[i] = ipAddress.getSubnetAddress(networkPrefixLengthParam.getValue()).toString();
			} else if (attNames[i].equalsIgnoreCase("mtu")) {
				tag_Att_MAP = getAttrFromRes(tag_Att_MAP, coordinator);
				SignedIntParameter sParam = (SignedIntParameter) tag_Att_MAP.get("mtu");
				returnObj[i] = new Integer(sParam.getValue());
			} else if (attNames[i].equalsIgnoreCase("accessControlListRef")) {
				Attribute aclRefAtt = this.data.getAttribute("accessControlListRef");
				if (null != aclRefAtt) {
					returnObj[i] = ((ReferenceAttribute) aclRefAtt).getValue(coordinator);
				} else {
					returnObj[i] = null;
				}
			} else if (attNames[i].equalsIgnoreCase("logging")) {
				tag_Att_MAP = getAttrFromRes(tag_Att_MAP, coordinator);
				SignedIntParameter sParam = (SignedIntParameter) tag_Att_MAP.get("logging");
				returnObj[i] = new Integer(sParam.getValue());
			} else if (attNames[i].equalsIgnoreCase("trafficSchedulerRef")) {
				Attribute trafficSchedulerRef = this.data.getAttribute("trafficSchedulerRef");
				if (null != trafficSchedulerRef) {
					returnObj[i] = ((ReferenceAttribute) trafficSchedulerRef).getValue(coordinator);
				} else {
					returnObj[i] = null;
				}
			} else if (attNames[i].equalsIgnoreCase("configurationMode")) {
				tag_Att_MAP = getAttrFromRes(tag_Att_MAP, coordinator);
				SignedIntParameter sParam = (SignedIntParameter) tag_Att_MAP.get("configurationMode");
				returnObj[i] = new Integer(sParam.getValue());
			} else if (attNames[i].equalsIgnoreCase("dhcpClientIdentifier")) {
				// The FRO holds dhcpClientIdentifier as a nested struct parameter. It is rebuilt
				// here as a MOM Struct from its clientIdentifier and clientIdentifierType members.
				tag_Att_MAP = getAttrFromRes(tag_Att_MAP, coordinator);
				StructParameter struct = (StructParameter) tag_Att_MAP.get("dhcpClientIdentifier");
				Struct structDhcpClientIdentifier = StructDhcpClientIdentifier.createStruct(
						((StringParameter) struct.get("clientIdentifier")).getValue(),
						((SignedIntParameter) struct.get("clientIdentifierType")).getValue());
				returnObj[i] = structDhcpClientIdentifier;
			} else if (attNames[i].equalsIgnoreCase("pmIfStatsIpUnknownProtos")) {
				// The second argument selects the counter width: INTEGER_PM_TYPE for these
				// counters, LONG_PM_TYPE for the HC ones further down.
				returnObj[i] = pmRequestContext.getPmAttribute("pmIfStatsIpUnknownProtos",
						INTEGER_PM_TYPE);
			} else if (attNames[i].equalsIgnoreCase("pmIfStatsIpOutRequests")) {
				returnObj[i] = pmRequestContext.getPmAttribute("pmIfStatsIpOutRequests",
						INTEGER_PM_TYPE);
			} else if (attNames[i].equalsIgnoreCase("pmIfStatsIpOutDiscards")) {
				returnObj[i] = pmRequestContext
						.getPmAttribute("pmIfStatsIpOutDiscards", INTEGER_PM_TYPE);
			} else if (attNames[i].equalsIgnoreCase("pmIfStatsIpInReceives")) {
				returnObj[i] = pmRequestContext.getPmAttribute("pmIfStatsIpInReceives", INTEGER_PM_TYPE);
			} else if (attNames[i].equalsIgnoreCase("pmIfStatsIpInHdrErrors")) {
				returnObj[i] = pmRequestContext.getPmAttribute("pmIfStatsIpInHdrErrors", INTEGER_PM_TYPE);
			} else if (attNames[i].equalsIgnoreCase("pmIfStatsIpInDiscards")) {
				returnObj[i] = pmRequestContext.getPmAttribute("pmIfStatsIpInDiscards", INTEGER_PM_TYPE);
			} else if (attNames[i].equalsIgnoreCase("pmIfStatsIpAddrErrors")) {
				returnObj[i] = pmRequestContext.getPmAttribute("pmIfStatsIpAddrErrors", INTEGER_PM_TYPE);
			} else if (attNames[i].equalsIgnoreCase("pmDot1qTpVlanPortOutFrames")) {
				returnObj[i] = pmRequestContext.getPmAttribute("pmDot1qTpVlanPortOutFrames",
						INTEGER_PM_TYPE);
			} else if (attNames[i].equalsIgnoreCase("pmDot1qTpVlanPortInFrames")) {
				returnObj[i] = pmRequestContext.getPmAttribute("pmDot1qTpVlanPortInFrames",
						INTEGER_PM_TYPE);
			} else if (attNames[i].equalsIgnoreCase("pmNoOfFailedPingsDefaultRouter0")) {
				returnObj[i] = pmRequestContext.getPmAttribute("pmNoOfFailedPingsDefaultRouter0",
						INTEGER_PM_TYPE);
			} else if (attNames[i].equalsIgnoreCase("pmNoOfFailedPingsDefaultRouter1")) {
				returnObj[i] = pmRequestContext.getPmAttribute("pmNoOfFailedPingsDefaultRouter1",
						INTEGER_PM_TYPE);
			} else if (attNames[i].equalsIgnoreCase("pmNoOfFailedPingsDefaultRouter2")) {
				returnObj[i] = pmRequestContext.getPmAttribute("pmNoOfFailedPingsDefaultRouter2",
						INTEGER_PM_TYPE);
			} else if (attNames[i].equalsIgnoreCase("pmInDiscPolicy")) {
				returnObj[i] = pmRequestContext.getPmAttribute("pmInDiscPolicy", INTEGER_PM_TYPE);
			} else if (attNames[i].equalsIgnoreCase("pmInPassedPolicy")) {
				returnObj[i] = pmRequestContext.getPmAttribute("pmInPassedPolicy", INTEGER_PM_TYPE);
			} else if (attNames[i].equalsIgnoreCase("pmInEsp")) {
				returnObj[i] = pmRequestContext.getPmAttribute("pmInEsp", INTEGER_PM_TYPE);
			} else if (attNames[i].equalsIgnoreCase("pmIpIfStatsHCInOctets")) {
				returnObj[i] = pmRequestContext.getPmAttribute("pmIpIfStatsHCInOctets", LONG_PM_TYPE);
			} else if (attNames[i].equalsIgnoreCase("pmIpIfStatsHCOutOctets")) {
				returnObj[i] = pmRequestContext.getPmAttribute("pmIpIfStatsHCOutOctets", LONG_PM_TYPE);
			} else if (attNames[i].equalsIgnoreCase("pmIpIfStatsHCOutTransmits")) {
				returnObj[i] = pmRequestContext.getPmAttribute("pmIpIfStatsHCOutTransmits", LONG_PM_TYPE);
			} else if (attNames[i].equalsIgnoreCase("pmIpIfStatsHCInReceives")) {
				returnObj[i] = pmRequestContext.getPmAttribute("pmIpIfStatsHCInReceives", LONG_PM_TYPE);
			} else if (attNames[i].equalsIgnoreCase("pmIfStatsHCIpInMcastOctets")) {
				returnObj[i] = pmRequestContext.getPmAttribute("pmIfStatsHCIpInMcastOctets", LONG_PM_TYPE);
			} else if (attNames[i].equalsIgnoreCase("pmIfStatsHCIpInMcastPkts")) {
				returnObj[i] = pmRequestContext.getPmAttribute("pmIfStatsHCIpInMcastPkts", LONG_PM_TYPE);
			} else if (attNames[i].equalsIgnoreCase("pmIfStatsHCIpOutMcastOctets")) {
				returnObj[i] = pmRequestContext
						.getPmAttribute("pmIfStatsHCIpOutMcastOctets", LONG_PM_TYPE);
			} else if (attNames[i].equalsIgnoreCase("pmIfStatsHCIpOutMcastPkts")) {
				returnObj[i] = pmRequestContext.getPmAttribute("pmIfStatsHCIpOutMcastPkts", LONG_PM_TYPE);
			} else if (attNames[i].equalsIgnoreCase("currentPmRegister")) {
				returnObj[i] = pmRequestContext.getCurrentPmRegister();
			} else {
				throw new NoSuchAttributeException(attNames[i], "IpInterface");
			}
		}
		return (returnObj);
	}

	/**
	 * Returns the given map when it was already fetched, otherwise fetches it once from the FRO.
	 * Java passes the map reference by value, so callers must keep the returned map.
	 */
	private Map getAttrFromRes(Map tag_Att_MAP, Coordinator coordinator) throws MoAccessException {

		if (tag_Att_MAP == null) {
			tag_Att_MAP = getFroAttributes(coordinator);
		}

		return tag_Att_MAP;
	}

	/**
	 * Reads the FRO's current parameters keyed by tag name. The froId comes from MoData through
	 * getFroId, which also joins the read transaction.
	 */
	private Map getFroAttributes(Coordinator coordinator) throws MoAccessException {
		return this.ipInterfaceProxy.getAttributes(coordinator, this.getFroId(coordinator));
	}

	/**
	 * Wraps one value into setAttributes after joining the write transaction, so every setter
	 * shares one validation path.
	 */
	public void setAttribute(String attName, Object obj, Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		String attNames[] = { attName };
		Object objs[] = { obj };
		setAttributes(attNames, objs, coordinator);
	}

	/**
	 * Applies a batch in three phases. First it fetches the FRO's current parameters, adds
	 * linkType (from a GigaBitEthernet parent, else 0) and keeps a clone as the old state. Then it
	 * validates each name, writing MoData-held values at once and staging FRO values in the map.
	 * Finally it processes VLAN changes together, checks the merged addresses for duplicates and
	 * sends the full map to the FRO only if it differs from the old state. Each accepted FRO
	 * attribute pushes its own AVC during the loop.
	 */
	public void setAttributes(String[] attNames, Object[] objs, Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

		Map tagName_froAtt = prepareSetFroAttr(coordinator);

		ManagedObject parent = getParent();
		int linkType = 0;
		if (parent.getType().equals("GigaBitEthernet")) {
			linkType = ((GigaBitEthernetMo) parent).getLinkType(coordinator);
		}
		tagName_froAtt.put("linkType", new SignedIntParameter("linkType", linkType));

		// The snapshot is taken after linkType is added, so linkType alone never counts as a
		// difference. The cast requires the proxy to return a HashMap.
		Map tagName_froAtt_Old = (Map) ((HashMap) tagName_froAtt).clone();

		// VLAN attributes are only flagged in the loop. setVlanAttributes later reads vid, vLan
		// and vlanRef from attNames and objs together, because they are validated as a group.
		boolean hasVlanChanged = false;
		for (int i = 0; i < attNames.length; i++) {
			// userLabel and trafficType live in MoData, so they are written directly, never reach
			// the FRO and push no AVC here.
			if (attNames[i].equalsIgnoreCase("userLabel")) {
				if (!objs[i].getClass().equals(String.class)) {
					throw new WrongAttributeTypeException("userLabel", "IpInterface");
				}
				MoAttributeValidator.checkStringWithLength(((String) objs[i]), "userLabel", "IpInterface", 128, 0);

				((StringAttribute) data.getAttribute("userLabel")).setValue(((String) objs[i]));
			} else if (attNames[i].equalsIgnoreCase("trafficType")) {
				if (!objs[i].getClass().equals(Integer.class)) {
					throw new WrongAttributeTypeException("trafficType", "IpInterface");
				}
				MoAttributeValidator.checkEnumAttribute("trafficType", ((Integer) objs[i]).intValue(),
						EnumIpTrafficType.VALUES_ARRAY, "IpInterface");

				((IntegerAttribute) data.getAttribute("trafficType")).setValue(((Integer) objs[i]).intValue());
			} else if (attNames[i].equalsIgnoreCase("defaultRouterPingInterval")) {
				if (!objs[i].getClass().equals(Integer.class)) {
					throw new WrongAttributeTypeException("defaultRouterPingInterval", "IpInterface");
				}

				int defaultRouterPingInterval = ((Integer) objs[i]).intValue();
				MoAttributeValidator.checkIntegerAttribute("defaultRouterPingInterval", defaultRouterPingInterval,
						3, 100, "IpInterface");

				// maxWaitForPingReply is read from the FRO's stored state through getAttribute,
				// not from the staged map. The comparison therefore uses the stored value even
				// when the same request also sets it.
				checkDefRouterPingInterval(defaultRouterPingInterval,
						((Integer) this.getAttribute("maxWaitForPingReply", coordinator)).intValue());

				tagName_froAtt.put("defaultRouterPingInterval", new SignedIntParameter("defaultRouterPingInterval",
						defaultRouterPingInterval));
				sendNotification("defaultRouterPingInterval", new Integer(defaultRouterPingInterval), coordinator);
			} else if (attNames[i].equalsIgnoreCase("defaultRouter0")) {
				if (!objs[i].getClass().equals(String.class)) {
					throw new WrongAttributeTypeException("defaultRouter0", "IpInterface");
				}

				// do not allow to set these attributes when configuration
				// mode=DHCP
				int configurationMode = ((SignedIntParameter) tagName_froAtt.get("configurationMode")).getValue();
				// configurationMode comes from the staged FRO map. Routers cannot be set in DHCP
				// mode (1), nor while rps is true.
				if (configurationMode == 1) {
					String errParam = "defaultRouter0";
					throw new OperationNotAllowedException("Set " + errParam
							+ " when configurationMode is DHCP is not allowed.", "IpInterface");
				}

				Boolean rps = (Boolean) this.getAttribute("rps", coordinator);

				String defaultRouter0 = (String) objs[i];

				// The new router is checked against the subnet and prefix derived from the current
				// defaultRouter0 and networkPrefixLength, so defaultRouter0 can only move within
				// its present subnet here. networkPrefixLength has no branch in this method;
				// helpAssignIpAddress changes it.
				NetworkAddress networkAddress = getNetworkAddress(coordinator);
				// ipAddress validation for default router 0, note that
				// defaultRouter0 is never allowed to be 0.0.0.0
				HostIpAddress defaultRouterAddress0 = new HostIpAddress(defaultRouter0,
						networkAddress.getNetworkPrefix());

				if (rps.booleanValue() == true)
					throw new OperationNotAllowedException(attNames[i]
							+ " is only allowed to set when RPS is false", "IpInterface");

				if (defaultRouter0.equals(DEFAULT_IP_ADDRESS)) {
					throw new ValueOutOfRangeException("defaultRouter0", "IpInterface",
							"defaultRouter0 can not be set to \'" + DEFAULT_IP_ADDRESS
									+ "\', must have a valid ip address.");
				}

				defaultRouterAddress0.validateIpAddrWithinSubnet(networkAddress.getNetworkPrefix(), new IpAddress(
						networkAddress.getSubnet()), "IpInterface");

				tagName_froAtt
						.put("defaultRouter0", new StringParameter("defaultRouter0", defaultRouter0));
				String[] avcNames = { "defaultRouter0" };
				Object[] avcValue = { defaultRouter0 };
				// Same effect as sendNotification: a single-attribute AVC for the new
				// defaultRouter0.
				NotificationSender.instance().pushAVC(this, avcNames, avcValue, coordinator);
			} else if (attNames[i].equalsIgnoreCase("defaultRouter1")) {
				if (!objs[i].getClass().equals(String.class)) {
					throw new WrongAttributeTypeException("defaultRouter1", "IpInterface");
				}

				// do not allow to set these attributes when configuration
				// mode=DHCP
				int configurationMode = ((SignedIntParameter) tagName_froAtt.get("configurationMode")).getValue();
				if (configurationMode == 1) {
					String errParam = "defaultRouter1";
					throw new OperationNotAllowedException("Set " + errParam
							+ " when configurationMode is DHCP is not allowed.", "IpInterface");
				}

				Boolean rps = (Boolean) this.getAttribute("rps", coordinator);

				String defaultRouter1 = (String) objs[i];

				if (rps.booleanValue() == true)
					throw new OperationNotAllowedException(attNames[i]
							+ " is only allowed to set when RPS is false", "IpInterface");

				if (!defaultRouter1.equals(DEFAULT_IP_ADDRESS)) {
					NetworkAddress networkAddress = getNetworkAddress(coordinator);
					// ipAddress validation for default router 1, note that
					// dupplication check for ip addresses is done later on.
					HostIpAddress defaultRouterAddress = new HostIpAddress(defaultRouter1,
							networkAddress.getNetworkPrefix());
					defaultRouterAddress.validateIpAddrWithinSubnet(networkAddress.getNetworkPrefix(), new IpAddress(
							networkAddress.getSubnet()), "IpInterface");
				}

				tagName_froAtt
						.put("defaultRouter1", new StringParameter("defaultRouter1", defaultRouter1));
				sendNotification("defaultRouter1", defaultRouter1, coordinator);
			} else if (attNames[i].equalsIgnoreCase("defaultRouter2")) {
				if (!objs[i].getClass().equals(String.class)) {
					throw new WrongAttributeTypeException("defaultRouter2", "IpInterface");
				}

				// do not allow to set these attributes when configuration
				// mode=DHCP
				int configurationMode = ((SignedIntParameter) tagName_froAtt.get("configurationMode")).getValue();
				if (configurationMode == 1) {
					String errParam = "defaultRouter2";
					throw new OperationNotAllowedException("Set " + errParam
							+ " when configurationMode is DHCP is not allowed.", "IpInterface");
				}

				Boolean rps = (Boolean) this.getAttribute("rps", coordinator);

				String defaultRouter2 = (String) objs[i];

				if (rps.booleanValue() == true)
					throw new OperationNotAllowedException(attNames[i]
							+ " is only allowed to set when RPS is false", "IpInterface");

				if (!defaultRouter2.equals(DEFAULT_IP_ADDRESS)) {
					NetworkAddress networkAddress = getNetworkAddress(coordinator);
					// ipAddress validation for default router 2, note that
					// dupplication check for ip addresses is done later on.
					HostIpAddress defaultRouterAddress = new HostIpAddress(defaultRouter2,
							networkAddress.getNetworkPrefix());
					IpAddress subnetAddress = new IpAddress(networkAddress.getSubnet());
					defaultRouterAddress.validateIpAddrWithinSubnet(networkAddress.getNetworkPrefix(), subnetAddress,
							"IpInterface");
				}

				tagName_froAtt
						.put("defaultRouter2", new StringParameter("defaultRouter2", defaultRouter2));
				sendNotification("defaultRouter2", defaultRouter2, coordinator);
			} else if (attNames[i].equalsIgnoreCase("maxNoOfFailedPings")) {
				if (!objs[i].getClass().equals(Integer.class)) {
					throw new WrongAttributeTypeException("maxNoOfFailedPings", "IpInterface");
				}

				// Accepted range is 1..10, the same as in create.
				int maxNoOfFailedPings = ((Integer) objs[i]).intValue();
				MoAttributeValidator.checkIntegerAttribute("maxNoOfFailedPings", maxNoOfFailedPings, 1, 10,
						"IpInterface");

				tagName_froAtt.put("maxNoOfFailedPings", new SignedIntParameter("maxNoOfFailedPings",
						maxNoOfFailedPings));
				sendNotification("maxNoOfFailedPings", new Integer(maxNoOfFailedPings), coordinator);
			} else if (attNames[i].equalsIgnoreCase("maxWaitForPingReply")) {
				if (!objs[i].getClass().equals(Integer.class)) {
					throw new WrongAttributeTypeException("maxWaitForPingReply", "IpInterface");
				}

				int maxWaitForPingReply = ((Integer) objs[i]).intValue();
				MoAttributeValidator.checkIntegerAttribute("maxWaitForPingReply", maxWaitForPingReply, 3, 100,
						"IpInterface");

				// The interval is read from the FRO's stored state through getAttribute, not from
				// the staged map, just as in the defaultRouterPingInterval branch.
				checkDefRouterPingInterval(
						((Integer) this.getAttribute("defaultRouterPingInterval", coordinator)).intValue(),
						maxWaitForPingReply);

				tagName_froAtt.put("maxWaitForPingReply", new SignedIntParameter("maxWaitForPingReply",
						maxWaitForPingReply));
				sendNotification("maxWaitForPingReply", new Integer(maxWaitForPingReply), coordinator);
			} else if (attNames[i].equalsIgnoreCase("noOfPingsBeforeOk")) {
				if (!objs[i].getClass().equals(Integer.class)) {
					throw new WrongAttributeTypeException("noOfPingsBeforeOk", "IpInterface");
				}

				int noOfPingsBeforeOk = ((Integer) objs[i]).intValue();
				MoAttributeValidator.checkIntegerAttribute("noOfPingsBeforeOk", noOfPingsBeforeOk, 1, 10,
						"IpInterface");

				tagName_froAtt.put("noOfPingsBeforeOk", new SignedIntParameter("noOfPingsBeforeOk",
						noOfPingsBeforeOk));
				sendNotification("noOfPingsBeforeOk", new Integer(noOfPingsBeforeOk), coordinator);
			} else if (attNames[i].equalsIgnoreCase("rps")) {
				if (!objs[i].getClass().equals(Boolean.class)) {
					throw new WrongAttributeTypeException("rps", "IpInterface");
				}

				// Enabling rps in MANUAL mode requires a non-default ownIpAddressActive in the
				// staged map; DHCP mode skips this check.
				boolean rps = ((Boolean) objs[i]).booleanValue();
				String ownIpAddressActive = ((StringParameter) tagName_froAtt.get("ownIpAddressActive")).getValue();
				// configurationMode can not be null here.
				int configurationMode = ((SignedIntParameter) tagName_froAtt.get("configurationMode")).getValue();

				if (configurationMode == 0) {
					if (rps && (ownIpAddressActive.equals(DEFAULT_IP_ADDRESS))) {
						throw new ValueOutOfRangeException(
								"ownIpAddressActive must have a valid IP Address when rps is set to true.",
								"IpInterface");
					}
				}

				tagName_froAtt.put("rps", new SignedIntParameter("rps", rps));
				sendNotification("rps", new Boolean(rps), coordinator);
			} else if (attNames[i].equalsIgnoreCase("vlanRef")) {
				// vlanRef may be null or a VlanBuildIF. While any IpInterfaceGroup reserves this
				// interface, only null is accepted.
				if (!((objs[i] == null) || (objs[i] instanceof VlanBuildIF))) {
					throw new WrongAttributeTypeException("vlanRef", "IpInterface");
				}
				ManagedObject vlanRef = (ManagedObject) objs[i];
				ManagedObject[] reservers = getReservedBy(coordinator);
				for (int j = 0; j < reservers.length; j++) {
					if (true == reservers[j].getType().equalsIgnoreCase("IpInterfaceGroup") && (null != vlanRef)) {
						throw new IllegalAttributeValueException(
								"VLAN_REF must be the same within the IpInterfaceGroup", "vlanRef",
								"IpInterface");
					}
				}
				hasVlanChanged = true;
			} else if (attNames[i].equalsIgnoreCase("vid")) {
				if (attNames[i].equalsIgnoreCase("vid")) {
					if (!(objs[i].getClass().equals(Integer.class))) {
						throw new WrongAttributeTypeException("vid", "IpInterface");
					}
				}
				// For each reserving IpInterfaceGroup, the new vid must equal its primary
				// interface's vid. For example, a group whose primary has vid 10 rejects vid 20 on
				// this interface.
				int vid = ((Integer) objs[i]).intValue();
				ManagedObject[] reservers = getReservedBy(coordinator);
				for (int j = 0; j < reservers.length; j++) {
					if (true == reservers[j].getType().equalsIgnoreCase("IpInterfaceGroup")) {
						IpInterfaceMo localPrimaryIpInterface = (IpInterfaceMo) ((IpInterfaceGroupMo) reservers[j])
								.getPrimaryIpInterfaceRef(coordinator);
						if (vid != localPrimaryIpInterface.getVid(coordinator)) {
							throw new IllegalAttributeValueException(
									"VID must be the same within the IpInterfaceGroup", "vid",
									"IpInterface");
						}
					}
				}
				hasVlanChanged = true;
			} else if (attNames[i].equalsIgnoreCase("vLan")) {
				if (!objs[i].getClass().equals(Boolean.class)) {
					throw new WrongAttributeTypeException("vLan", "IpInterface");
				}
				// While any IpInterfaceGroup reserves this interface, vLan must stay true, so
				// false is refused.
				boolean vLan = ((Boolean) objs[i]).booleanValue();
				ManagedObject[] reservers = getReservedBy(coordinator);
				for (int j = 0; j < reservers.length; j++) {
					if (reservers[j].getType().equalsIgnoreCase("IpInterfaceGroup")) {
						if (!vLan) {
							throw new IllegalAttributeValueException("VLAN must be the same within the IpInterfaceGroup",
									"vLan", "IpInterface");
						}
					}
				}
				hasVlanChanged = true;
			} else if (attNames[i].equalsIgnoreCase("switchBackTimer")) {
				if (!objs[i].getClass().equals(Integer.class)) {
					throw new WrongAttributeTypeException("switchBackTimer", "IpInterface");
				}
				// Accepted range is 1..3600, the same as in create.
				int switchBackTimer = ((Integer) objs[i]).intValue();
				MoAttributeValidator.checkIntegerAttribute("switchBackTimer", switchBackTimer, 1, 3600,
						"IpInterface");

				tagName_froAtt
						.put("switchBackTimer", new SignedIntParameter("switchBackTimer", switchBackTimer));
				sendNotification("switchBackTimer", new Integer(switchBackTimer), coordinator);
			} else if (attNames[i].equalsIgnoreCase("mtu")) {
				if (!objs[i].getClass().equals(Integer.class)) {
					throw new WrongAttributeTypeException("mtu", "IpInterface");
				}

				// mtu is range-checked, then checked by checkMtu against the parent's current
				// frameFormat.
				int mtu = ((Integer) objs[i]).intValue();
				MoAttributeValidator.checkIntegerAttribute("mtu", mtu, 576, 2018, "IpInterface");

				// if frameFormat is of type IEEE_802_3_LLC_SNAP check if mtu
				// is <= 1492
				checkMtu(mtu, getParent(), coordinator);

				tagName_froAtt.put("mtu", new SignedIntParameter("mtu", mtu));
				sendNotification("mtu", new Integer(mtu), coordinator);
			} else if (attNames[i].equalsIgnoreCase("logging")) {
				if (!objs[i].getClass().equals(Integer.class)) {
					throw new WrongAttributeTypeException("logging", "IpInterface");
				}
				int logging = ((Integer) objs[i]).intValue();
				// logging is checked here as the numeric range 0..1, while create checks it
				// against EnumStateVals.
				MoAttributeValidator.checkIntegerAttribute("logging", logging, 0, 1, "IpInterface");
				tagName_froAtt.put("logging", new SignedIntParameter("logging", logging));
				sendNotification("logging", new Integer(logging), coordinator);

			} else if (attNames[i].equalsIgnoreCase("accessControlListRef")) {

				// The new value is compared with the current reference. Null over null does
				// nothing. Null over a reference sends FRO id 0 and releases it. A reference over
				// null reserves the new one, and a different reference releases the old and
				// reserves the new. The same reference changes nothing. MoData and the staged FRO
				// id are updated together, and an AVC goes out only when the reference actually
				// changed.
				ManagedObject oldReference = (ManagedObject) this.getAttribute("accessControlListRef",
						coordinator);

				boolean referenceChanged = false;

				if (objs[i] == null) {
					// Only release old reference if it is not null
					if (oldReference != null) {
						// Clear FroAttribute
						tagName_froAtt.put("accessControlListRef", new UnsignedIntParameter(
								"accessControlListRef", 0));

						((Reservable) oldReference).release(this, coordinator);

						((ReferenceAttribute) data.getAttribute("accessControlListRef"))
								.setValue((ManagedObject) objs[i]);

						referenceChanged = true;

					}

				} else {
					// Check attribute value type (if not null)
					if (!(objs[i] instanceof AccessControlListMo)) {
						throw new WrongAttributeTypeException("accessControlListRef", "IpInterface");
					}

					// The IPv4 check runs before any release or reserve, so a rejected ACL leaves
					// the current reference in place.
					checkAccessControlListConfiguration((AccessControlListMo) objs[i], coordinator);

					if (oldReference == null) {

						int newFroId = ((AccessControlListMoImpl) objs[i]).getFroId(coordinator);
						// Update FroAttribute
						tagName_froAtt.put("accessControlListRef", new UnsignedIntParameter(
								"accessControlListRef", newFroId));

						((Reservable) objs[i]).reserve(this, coordinator);

						((ReferenceAttribute) data.getAttribute("accessControlListRef"))
								.setValue((ManagedObject) objs[i]);

						referenceChanged = true;

					} else if (!((AccessControlListMoImpl) objs[i]).equals(oldReference)) {
						// Update FroAttribute
						int newFroId = ((AccessControlListMoImpl) objs[i]).getFroId(coordinator);
						tagName_froAtt.put("accessControlListRef", new UnsignedIntParameter(
								"accessControlListRef", newFroId));

						((Reservable) oldReference).release(this, coordinator);
						((Reservable) objs[i]).reserve(this, coordinator);

						((ReferenceAttribute) data.getAttribute("accessControlListRef"))
								.setValue((ManagedObject) objs[i]);

						referenceChanged = true;

					}
				}

				if (referenceChanged) {
					sendNotification("accessControlListRef", objs[i], coordinator);
				}
			} else if (attNames[i].equalsIgnoreCase("trafficSchedulerRef")) {

				// Same four cases as accessControlListRef, but with no content check on the
				// scheduler.
				ManagedObject oldReference = (ManagedObject) this.getAttribute("trafficSchedulerRef",
						coordinator);

				boolean referenceChanged = false;

				if (objs[i] == null) {
					// Only release old reference if it is not null
					if (oldReference != null) {
						// Clear FroAttribute
						tagName_froAtt.put("trafficSchedulerRef", new UnsignedIntParameter(
								"trafficSchedulerRef", 0));

						((Reservable) oldReference).release(this, coordinator);

						((ReferenceAttribute) data.getAttribute("trafficSchedulerRef"))
								.setValue((ManagedObject) objs[i]);

						referenceChanged = true;
					}

				} else {
					// Check attribute value type (if not null)
					if (!(objs[i] instanceof TrafficSchedulerMo)) {
						throw new WrongAttributeTypeException("trafficSchedulerRef", "IpInterface");
					}

					if (oldReference == null) {
						int newFroId = ((TrafficSchedulerMoImpl) objs[i]).getFroId(coordinator);
						// Update FroAttribute
						tagName_froAtt.put("trafficSchedulerRef", new UnsignedIntParameter(
								"trafficSchedulerRef", newFroId));

						((Reservable) objs[i]).reserve(this, coordinator);
						((ReferenceAttribute) data.getAttribute("trafficSchedulerRef"))
								.setValue((ManagedObject) objs[i]);

						referenceChanged = true;

					} else if (!((TrafficSchedulerMoImpl) objs[i]).equals(oldReference)) {
						// Update FroAttribute
						int newFroId = ((TrafficSchedulerMoImpl) objs[i]).getFroId(coordinator);
						tagName_froAtt.put("trafficSchedulerRef", new UnsignedIntParameter(
								"trafficSchedulerRef", newFroId));

						((Reservable) oldReference).release(this, coordinator);
						((Reservable) objs[i]).reserve(this, coordinator);

						((ReferenceAttribute) data.getAttribute("trafficSchedulerRef"))
								.setValue((ManagedObject) objs[i]);

						referenceChanged = true;
					}
				}

				if (referenceChanged) {
					sendNotification("trafficSchedulerRef", objs[i], coordinator);
				}

			} else
				throw new NoSuchAttributeException(attNames[i], "IpInterface");
		}
		if (hasVlanChanged == true) {
			// VLAN attributes are validated, notified and stored by setVlanAttributes, and the
			// returned FRO parameters are merged into the staged map.
			Map vlanAttributes = setVlanAttributes(attNames, objs, coordinator);
			if (null != vlanAttributes) {
				tagName_froAtt.putAll(vlanAttributes);
			}
		}

		// After all Attributes set then check if IpAddresses is unique.
		// this must be done here because in order to avoid the error where when
		// we change one IpAddress to an Old value it reports illegal change of
		// Value.
		ArrayList ipAddresses = getIpAddresses(tagName_froAtt);
		checkIfIpAddressesIsUnique(ipAddresses);

		// When a change is found, the full staged map is sent to the FRO, not only the changed
		// tags.
		if (doesFroParametersDiffer((HashMap) tagName_froAtt_Old, (HashMap) tagName_froAtt)) {
			ArrayList newFroAttributeList = new ArrayList();
			newFroAttributeList.addAll(tagName_froAtt.values());

			ipInterfaceProxy.setAttributes(coordinator, getFroId(coordinator), newFroAttributeList);
		}

	}

	// Only the first ACL entry is checked for an IPv4 local address
	private static void checkAccessControlListConfiguration(ManagedObject accessControlListRef, Coordinator coordinator)
			throws MoAccessException {

		Struct[] aclEntries = ((AccessControlListMo) accessControlListRef).getAclEntries(coordinator);
		// A null or empty entry list is accepted without further checks.
		if (aclEntries == null) {
			return;
		}
		if (aclEntries.length == 0) {
			return;
		}
		String localIpAddress = (String) aclEntries[0].getValue("localIpAddress");
		if (!(Ipv4AddressValidation.isIpv4(localIpAddress))) {
			throw new IllegalAttributeValueException(
					"IpInterface can refer to AccessControlListMO which contains Ipv4 addresses only",
					"IpInterface");
		}
	}

	/**
	 * A different number of tags reports a change immediately. Stored values are compared through
	 * their toString form.
	 */
	private boolean doesFroParametersDiffer(HashMap old, HashMap froAtt) {

		if (old.size() != froAtt.size()) {
			return true;
		}

		Iterator iter = old.entrySet().iterator();

		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next(); // entry = <attName ,
														// Struct value>

			if (froAtt.containsKey(entry)) {

				Object oldVal = old.get(entry);
				Object newVal = froAtt.get(entry);

				if (!oldVal.toString().equals(newVal.toString())) {
					return true;
				}
			} else {
				return true;
			}
		}

		return false;
	}

	public void helpAssignIpAddress(int networkPrefixLength, HostIpAddress defaultRouter0,
			HostIpAddress defaultRouter1, HostIpAddress defaultRouter2, HostIpAddress ownIpAddressActive,
			IpHostLinkMo reserver, Coordinator coordinator) throws MoAccessException {

		if (defaultRouter0.equals(IpAddress.getDefaultIpAddress())) {
			throw new ValueOutOfRangeException("defaultRouter0", "IpInterface", "defaultRouter0 can not be set to \'"
					+ DEFAULT_IP_ADDRESS + "\', must have a valid ip address.");
		}
		if (networkPrefixLength >= 8 && networkPrefixLength <= 30) {
			IpAddress subNetAddress = defaultRouter0.getSubnetAddress(networkPrefixLength);
			// The old subnet and prefix are read from the FRO. A change in either one counts as a
			// subnet change.
			IpAddress oldSubNetAddress = new IpAddress(this.getSubnet(coordinator));
			// a subnet change is only allowed by the single reserving
			// IpHostLink
			if (networkPrefixLength != this.getNetworkPrefixLength(coordinator)
					|| !subNetAddress.equals(oldSubNetAddress)) {
				ManagedObject[] allowedReserver = this.getReservedBy(coordinator);
				// With two reservers the change is refused even if the caller is one of them; with
				// one, that one must be the caller.
				if (allowedReserver.length != 1)
					throw new OperationNotAllowedException(
							"Change of subnet not allowed when reserved by several hosts", "IpInterface");
				if (!allowedReserver[0].equals(reserver))
					throw new OperationNotAllowedException(
							"reservedByChange of subnet only allowed when reserved by the calling IpHostLink:"
									+ reserver + ", current reserver = " + allowedReserver[0], "IpInterface");
			}

			if (this.getRps(coordinator)) {
				if (ownIpAddressActive.equals(IpAddress.getDefaultIpAddress()))
					throw new ValueOutOfRangeException(
							"ownIpAddressActive",
							"IpInterface",
							"ownIpAddressActive must have a valid IP Address when rps is set to "
									+ "true.");
			}

			// validate that none of the IP addresses are the same
			ArrayList ipAddressList = new ArrayList(4);
			ipAddressList.add(defaultRouter0.toString());
			ipAddressList.add(defaultRouter1.toString());
			ipAddressList.add(defaultRouter2.toString());
			ipAddressList.add(ownIpAddressActive.toString());

			checkIfIpAddressesIsUnique(ipAddressList);

			// Only a changed active address is compared with other MOs. The unchanged value
			// already sits in this interface's own attributes and would match itself.
			if (!ownIpAddressActive.equals(IpAddress.getDefaultIpAddress())) {
				if (!ownIpAddressActive.toString().equals(this.getOwnIpAddressActive(coordinator)))
					// Check that ownIpaddressActive is unique
					IpInterfaceMoImpl.checkOwnIpAddressIsUnique(ownIpAddressActive.toString(), coordinator);
			}

			// validate that all IP addresses are in the same subnet
			validateIpAddresses(networkPrefixLength, defaultRouter0, new IpAddress[] { defaultRouter1, defaultRouter2,
					ownIpAddressActive });

			// The values are staged on a freshly fetched FRO map, with linkType added as in
			// setAttributes, so all other FRO parameters are sent back unchanged.
			Map tagName_froAtt = this.prepareSetFroAttr(coordinator);
			tagName_froAtt.put("networkPrefixLength", new SignedIntParameter("networkPrefixLength",
					networkPrefixLength));
			tagName_froAtt.put("defaultRouter0", new StringParameter("defaultRouter0", defaultRouter0.toString()));
			tagName_froAtt.put("defaultRouter1", new StringParameter("defaultRouter1", defaultRouter1.toString()));
			tagName_froAtt.put("defaultRouter2", new StringParameter("defaultRouter2", defaultRouter2.toString()));
			tagName_froAtt.put("ownIpAddressActive", new StringParameter("ownIpAddressActive", ownIpAddressActive.toString()));

			ManagedObject parent = getParent();
			int linkType = 0;
			if (parent.getType().equals("GigaBitEthernet")) {
				linkType = ((GigaBitEthernetMo) parent).getLinkType(coordinator);
			}
			tagName_froAtt.put("linkType", new SignedIntParameter("linkType", linkType));

			String avcNames[] = { "networkPrefixLength", "defaultRouter0", "defaultRouter1", "defaultRouter2",
					"ownIpAddressActive", "subnet" };
			Object avcVals[] = { new Integer(networkPrefixLength), defaultRouter0.toString(),
					defaultRouter1.toString(), defaultRouter2.toString(), ownIpAddressActive.toString(),
					subNetAddress.toString() };

			NotificationSender.instance().pushAVC(this, avcNames, avcVals, coordinator);

			ArrayList newFroAttributeList = new ArrayList();
			newFroAttributeList.addAll(tagName_froAtt.values());

			ipInterfaceProxy.setAttributes(coordinator, getFroId(coordinator), newFroAttributeList);

		} else {
			// Reached for a prefix outside 8..30, after defaultRouter0 has already passed its
			// check.
			throw new ValueOutOfRangeException("networkPrefixLength", "IpInterface");
		}
	}

	private Map prepareSetFroAttr(Coordinator coordinator) throws MoAccessException {
		return this.ipInterfaceProxy.getAttributes(coordinator, this.getFroId(coordinator), null);
	}

	/**
	 * Reads subnet and prefix in one getAttributes call, so the FRO is fetched once. The subnet is
	 * derived from the current defaultRouter0.
	 */
	public NetworkAddress getNetworkAddress(Coordinator coordinator) throws MoAccessException {
		String attributes[] = { "subnet", "networkPrefixLength" };

		Object obj[] = this.getAttributes(attributes, coordinator);

		return new NetworkAddress((String) obj[0], ((Integer) obj[1]).intValue());
	}

	public String getType() {
		return "IpInterface";
	}

	public int getFroId(Coordinator coordinator) throws MoAccessException {

		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		return ((IntegerAttribute) data.getAttribute("froId")).getValue(coordinator);
	}

	/**
	 * Counts the existing reservers of the caller's type by class name, then applies the per-type
	 * limits. In DHCP mode the interface takes at most one reserver in total across IpAccessHostEt
	 * and IpHostLink. Reservers of any other type are only limited by checkTotalNoOfHostConnected.
	 * After all checks, ReservableImpl.reserve records the reserver in reservedBy.
	 */
	public void reserve(ManagedObject reserver, Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		int gpbSpbReservers = 0;
		int etReserver = 0;
		int ipHostLinkReserver = 0;

		if (reserver.getType().equals("IpAccessHostGpb")) {
			gpbSpbReservers = getNoOfReservers(IPACCESSHOSTGPB_CLASSNAME, coordinator);
		} else if (reserver.getType().equals("IpAccessHostSpb")) {
			gpbSpbReservers = getNoOfReservers(IPACCESSHOSTSPB_CLASSNAME, coordinator);
		} else if (reserver.getType().equals("IpAccessHostEt")) {
			etReserver = getNoOfReservers(IPACCESSHOSTET_CLASSNAME, coordinator);
			if (getConfigurationMode(coordinator) == 1) {
				if (etReserver > 0 || getNoOfReservers(IPHOSTLINK_CLASSNAME, coordinator) > 0) {
					throw new MoNotPossibleToReserveException(
							"Only one IpHostLinkMo/IpAccessHostEt is allowed in DHCP IpInterface configuration.",
							"IpInterface");
				}
			}
		} else if (reserver.getType().equals("IpHostLink")) {
			ipHostLinkReserver = getNoOfReservers(IPHOSTLINK_CLASSNAME, coordinator);
			if (getConfigurationMode(coordinator) == 1) {
				if (ipHostLinkReserver > 0 || getNoOfReservers(IPACCESSHOSTET_CLASSNAME, coordinator) > 0) {
					throw new MoNotPossibleToReserveException(
							"Only one IpHostLinkMo/IpAccessHostEt is allowed in DHCP IpInterface configuration.",
							"IpInterface");
				}
			}
		}

		// Each limit compares the existing count with >=. With 63 Gpb reservers a 64th is accepted
		// and a 65th refused; an Et reserver is refused once 2 exist, an IpHostLink once 1 exists.
		if (gpbSpbReservers >= MAX_NO_OF_RESERVERS)
			throw new MaxNumberExceededException("Max number of " + reserver.getType() + " reservers is exceeded",
					"IpInterface");

		if (etReserver >= MAX_NO_OF_ETHOST_RESERVERS)
			throw new MaxNumberExceededException("Max number of " + reserver.getType() + " reservers is exceeded",
					"IpInterface");

		if (ipHostLinkReserver >= MAX_NO_OF_IPHOSTLINK_RESERVERS)
			throw new MaxNumberExceededException("Max number of " + reserver.getType() + " reservers is exceeded",
					"IpInterface");

		// The total check runs for every reserver type, including IpHostLink, although IpHostLink
		// reservers are not part of the sum.
		checkTotalNoOfHostConnected(coordinator);

		ReservableImpl.reserve(reserver, coordinator, data, "reservedBy");

	}

	/**
	 * Checks if the total number of host's connected to the Exchange Terminal
	 * is allowed or not. Max allowed are 128.
	 * 
	 * @throws MoAccessException
	 *             If the max limit is reached.
	 */
	public void checkTotalNoOfHostConnected(Coordinator coordinator) throws MoAccessException {
		// Sums the Gpb, Spb and Et reservers of each IpInterface selected below the parent port's
		// own parent (depth argument 2), this one included. It throws as soon as the running sum
		// reaches 128. The new reserver is not yet counted, so a reservation succeeds only while
		// the existing total is at most 127.
		ManagedObject devIpaia = getParent().getParent();
		MoTypeFilter moFilter = new MoTypeFilter("IpInterface");
		MoIterator myMoIter = MoRepository.instance().select(devIpaia, 2, moFilter);

		IpInterfaceMoImpl ipInterfaceMo = null;
		int totalHostConnected = 0;

		if (myMoIter != null) {
			while (myMoIter.hasMoreElements()) {
				ipInterfaceMo = (IpInterfaceMoImpl) myMoIter.nextMo();
				totalHostConnected += ipInterfaceMo.getTotNoOfHostconnected(coordinator);
				if (totalHostConnected >= MAX_NO_OF_HOST_CONNECTIONS)
					throw new MaxNumberExceededException("The total number of host's"
							+ " connected to the ExchangeTerminal has exceeded " + MAX_NO_OF_HOST_CONNECTIONS,
							"IpInterface");
			}
		}
	}

	/**
	 * IpHostLink reservers are not included in this count.
	 */
	private int getTotNoOfHostconnected(Coordinator coordinator) throws MoAccessException {
		return getNoOfReservers(IPACCESSHOSTGPB_CLASSNAME, coordinator)
				+ getNoOfReservers(IPACCESSHOSTSPB_CLASSNAME, coordinator)
				+ getNoOfReservers(IPACCESSHOSTET_CLASSNAME, coordinator);
	}

	/**
	 * Counts the reservedBy entries whose class name equals type.
	 */
	private int getNoOfReservers(String type, Coordinator coordinator) throws MoAccessException {
		return ReservableImpl
				.noOfReservers((SequenceAttribute) data.getAttribute("reservedBy"), type, coordinator);
	}

	/**
	 * Delegates to ReservableImpl with this object's MoData and the reservedBy attribute; no
	 * handleTransaction call is made here.
	 */
	public void release(ManagedObject reserver, Coordinator coordinator) throws MoAccessException {
		ReservableImpl.release(reserver, coordinator, data, "reservedBy");
	}

	public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		// Returns an empty array when nothing reserves the interface; delete relies on its length.
		return ReservableImpl.retrieveRefArrayFromSequence((SequenceAttribute) data.getAttribute("reservedBy"),
				coordinator);
	}

	// validates that all non-default ip addresses are in the subnet of
	// defaultRouter0
	private static void validateIpAddresses(int networkPrefixLength, IpAddress defaultRouter0, IpAddress[] ipArr)
			throws MoAccessException {
		IpAddress subnetAddres = defaultRouter0.getSubnetAddress(networkPrefixLength);
		IpAddress defaultIpAddress = IpAddress.getDefaultIpAddress();
		for (int c = 0; c < ipArr.length; c++) {

			if (!ipArr[c].equals(defaultIpAddress)) {
				ipArr[c].validateIpAddrWithinSubnet(networkPrefixLength, subnetAddres, "IpInterface");
			}
		}
	}

	/**
	 * Lets another MO test an address against this interface's current subnet and prefix; it
	 * throws when the address falls outside.
	 */
	public void checkIfIpAddressInSubnet(IpAddress ipAddress, Coordinator coordinator) throws MoAccessException {
		NetworkAddress networkAddress = getNetworkAddress(coordinator);
		ipAddress.validateIpAddrWithinSubnet(networkAddress.getNetworkPrefix(), new IpAddress(networkAddress.getSubnet()), "IpInterface");
	}

	private static void checkDefRouterPingInterval(int defaultRouterPingInterval, int maxWaitForPingReply)
			throws MoAccessException {
		// Equal values pass: interval 3 with wait 3 is accepted, interval 3 with wait 4 is not.
		if (defaultRouterPingInterval < maxWaitForPingReply) {
			throw new ValueOutOfRangeException(
					"defaultRouterPingInterval must be larger or equal to maxWaitForPingReply.", "IpInterface");
		}
	}

	/**
	 * Extracts all the FRO ip addresses from tagName_froAtt.
	 */
	private ArrayList getIpAddresses(Map tagName_froAtt) throws MoAccessException {

		// All five tags must be present in the map, because getValue is called on each looked-up
		// parameter. The list order matches the one used in create.
		ArrayList ipList = new ArrayList();

		String s = ((StringParameter) tagName_froAtt.get("defaultRouter0")).getValue();
		ipList.add(s);

		s = ((StringParameter) tagName_froAtt.get("defaultRouter1")).getValue();
		ipList.add(s);

		s = ((StringParameter) tagName_froAtt.get("defaultRouter2")).getValue();
		ipList.add(s);

		s = ((StringParameter) tagName_froAtt.get("ownIpAddressActive")).getValue();
		ipList.add(s);

		s = ((StringParameter) tagName_froAtt.get("ownIpAddressPassive")).getValue();
		ipList.add(s);

		return ipList;
	}

	/**
	 * This method checks that all the Ip addresses in the array are unique
	 * between them. It compares each address with every other and is not
	 * optimal but it is simple.
	 * 
	 * @throws MoAccessException
	 *             if there are duplicates in the addresses.
	 */
	private static void checkIfIpAddressesIsUnique(ArrayList ipAddressList) throws MoAccessException {

		String ipadds[] = new String[ipAddressList.size()];
		ipAddressList.toArray(ipadds);

		// the ip addresses could all be set to 0.0.0.0 case where it is not
		// used
		for (int i = 0; i < ipadds.length; i++) {
			if (!ipadds[i].equals(DEFAULT_IP_ADDRESS)) {

				for (int j = 0; j < ipadds.length; j++) {
					if (j != i) {
						if (ipadds[i].equals(ipadds[j])) {
							throw new ValueOutOfRangeException("Duplicate ip address " + ipadds[i], "IpInterface");
						}
					}
				}
			}
		}

	}

	private static void checkMtu(int mtu, ManagedObject parent, Coordinator coordinator) throws MoAccessException {
		// Values up to 1492 pass without reading the parent. Above that, a frameFormat of 1
		// rejects the value. Both branches read the same attribute and differ only in message
		// text.
		if (mtu > MTU_IEEE_802_3_LLC_SNAP_MAX) {
			if (parent.getType().equals("GigaBitEthernet")) {
				int frameFormat = ((Integer) parent.getAttribute("frameFormat", coordinator)).intValue();
				if (frameFormat == 1)
					throw new ValueOutOfRangeException("frameFormat in GigaBitEthernet is set to " + frameFormat
							+ ". The value on " + "mtu" + " can not exceed " + MTU_IEEE_802_3_LLC_SNAP_MAX, "IpInterface");
			} else {
				int frameFormat = ((Integer) parent.getAttribute("frameFormat", coordinator)).intValue();
				if (frameFormat == 1)
					throw new ValueOutOfRangeException("frameFormat in InternalEthernetPort is set to " + frameFormat
							+ ". The value on " + "mtu" + " can not exceed " + MTU_IEEE_802_3_LLC_SNAP_MAX, "IpInterface");
			}
		}
	}

	/**
	 * Sends out an AVC notification to interested MOs.
	 * 
	 * @param attrName
	 *            The name of the attribute sending an AVC.
	 * @param val
	 *            The value of the attribute.
	 */
	private void sendNotification(String attrName, Object val, Coordinator coordinator) {
		// Pushes a one-attribute AVC with this MO as source under the given coordinator.
		String avcNames[] = { attrName };
		Object avcVals[] = { val };
		NotificationSender.instance().pushAVC(this, avcNames, avcVals, coordinator);
	}

	// Maoproxy sends this indication

	public void parameterChanged(MaoFroGenericParameterChdInd generic_indication) {
		// Turns an FRO parameter-change indication into AVCs collected in one
		// SetRequestContextImpl and sent together at the end. A change of defaultRouter0 or
		// networkPrefixLength also emits the derived subnet. If a decode or read throws
		// MoAccessException, the remaining entries are skipped, but the notifications collected so
		// far are still sent.
		SetRequestContextImpl setReqContext = new SetRequestContextImpl();

		try {

			Map parameterValueMap = generic_indication.getParameters(DICTIONARY);

			Iterator iter = parameterValueMap.entrySet().iterator();

			Map.Entry entry = null;

			while (iter.hasNext()) {
				entry = (Map.Entry) iter.next(); // entry = <attName ,
													// Struct value>

				if (entry.getKey().equals("defaultRouter0")) {
					StringParameter param_value = (StringParameter) entry.getValue();

					// The subnet is computed with the prefix the FRO currently holds, read under
					// the context's coordinator.
					setReqContext.addAvcNotification("defaultRouter0", param_value.getValue());
					// send sub net address
					setReqContext.addAvcNotification(
							"subnet",
							new IpAddress(param_value.getValue())
									.getSubnetAddress(
											this.getNetworkPrefixLength(setReqContext.getCoordinator())).toString());

				} else if (entry.getKey().equals("defaultRouter1")) {
					StringParameter param_value = (StringParameter) entry.getValue();
					setReqContext.addAvcNotification("defaultRouter1", param_value.getValue());
				} else if (entry.getKey().equals("defaultRouter2")) {
					StringParameter param_value = (StringParameter) entry.getValue();
					setReqContext.addAvcNotification("defaultRouter2", param_value.getValue());
				} else if (entry.getKey().equals("networkPrefixLength")) {
					SignedIntParameter param_value = (SignedIntParameter) entry.getValue();
					setReqContext.addAvcNotification("networkPrefixLength",
							new Integer(param_value.getValue()));
					// send sub net address
					IpAddress ipAddress = new IpAddress(this.getDefaultRouter0(setReqContext.getCoordinator()));
					// Here defaultRouter0 is read from the FRO and combined with the new prefix to
					// produce the subnet value.
					setReqContext.addAvcNotification("subnet",
							ipAddress.getSubnetAddress(param_value.getValue()).toString());
				} else if (entry.getKey().equals("ownIpAddressActive")) {
					StringParameter param_value = (StringParameter) entry.getValue();
					setReqContext.addAvcNotification("ownIpAddressActive", param_value.getValue());
				} else {
					// Tags other than the five handled above are logged and produce no AVC.
					MessageLog.traceError(this.getClass(), "Unknown attribute in parameterChanged(): " + entry.getKey());
				}
			}
		} catch (MoAccessException e) {
			MessageLog.traceError(this.getClass(), "Attribute tag not found. " + e.toString());
		}

		setReqContext.sendAvcNotifications(this);

	}

	/**
	 * Decodes the event with the default dictionary and takes additionalText from it. Specific
	 * event 3 is passed to the alarm reporter with that text; any other value is only logged.
	 */
	public void eventRaised(MaoFroGenericEventInd generic_indication) {

		try {
			Map parameterValueMap = generic_indication.getParameters(TagNameDictionaries.getDefault());

			StringParameter param_value = (StringParameter) parameterValueMap.get("additionalText");
			String additionalTxt = param_value.getValue();

			if (generic_indication.getSpecificEvent() == 3) {
				AlarmManager.getReporter().reportEvent(6, this, "", additionalTxt, null);
			} else {
				MessageLog.info(this.getClass(),
						"Unknown specificEvent: " + generic_indication.getSpecificEvent()
								+ " sent in signal MaoFroGenericEventInd");
			}
		} catch (MoAccessException e) {
			MessageLog.traceError(this.getClass(), "Attribute tag  not in property file. " + e.toString());
		}
	}

	/**
	 * Checks that the new IP is unique among all IpInterfaces and
	 * EthernetLinkMos.
	 * 
	 * @param ipAddress
	 *            The IP address to check.
	 * @throws MoAccessException
	 *             if the IP address is already in use.
	 */
	public static void checkOwnIpAddressIsUnique(String ipAddress, Coordinator coordinator) throws MoAccessException {

		MoRepository objRepository = MoRepository.instance();
		MoIterator myMoIter = objRepository.lookupType("IpInterface");

		if (myMoIter == null)
			return; // no mos

		while (myMoIter.hasMoreElements()) {
			ManagedObject myMo = myMoIter.nextMo();
			String ownIpAddressActive = (String) myMo.getAttribute("ownIpAddressActive", coordinator);
			String defaultRouter0 = (String) myMo.getAttribute("defaultRouter0", coordinator);
			String defaultRouter1 = (String) myMo.getAttribute("defaultRouter1", coordinator);
			String defaultRouter2 = (String) myMo.getAttribute("defaultRouter2", coordinator);
			String ownIpAddressPassive = (String) myMo.getAttribute("ownIpAddressPassive", coordinator);

			if (ipAddress.equals(ownIpAddressActive) || ipAddress.equals(defaultRouter0)
					|| ipAddress.equals(defaultRouter1) || ipAddress.equals(defaultRouter2)
					|| ipAddress.equals(ownIpAddressPassive)) {
				throw new AttrValueNotUniqueException("ownIpAddress should be Unique among all IpInterfaces. "
						+ ipAddress, "IpInterface");
			}
		}

		myMoIter = objRepository.lookupType("EthernetLink");

		if (myMoIter == null)
			return; // no mos

		while (myMoIter.hasMoreElements()) {
			ManagedObject myMo = myMoIter.nextMo();
			String ethernetIp = (String) myMo.getAttribute("ipAddress", coordinator);
			if ((ethernetIp != null) && (ethernetIp.equals(ipAddress))) {
				throw new AttrValueNotUniqueException("ownIpAddress should not be equal to ethernet address. "
						+ ipAddress, "IpInterface");
			}
		}
	}

	/**
	 * Looks up the IpInterfaceMoImpl corresponding to the supplied froId.
	 * 
	 * @param froId
	 * @return The IpInterfaceMoImpl found, or null if no such FroId was found.
	 */
	public static IpInterfaceMoImpl lookupInstance(int froId, Coordinator coordinator)
			throws TransactionRequiredException {
		// Looks the FRO id up in the shared froIds map through the coordinator's transaction.
		return (IpInterfaceMoImpl) froIds.get(froId, coordinator);
	}

	private static VlanInfo analyzeVlanInfo(AttrList attrList, ManagedObject parent, Coordinator coordinator)
			throws MoAccessException, OperationNotAllowedException {
		VlanInfo vi = new VlanInfo(attrList, parent, null);

		// creationCheck runs before vid and vLan are removed, so it still sees them in attrList.
		vi.creationCheck(attrList, coordinator);

		removeAttr("vid", attrList);
		removeAttr("vLan", attrList);
		return vi;
	}

	private Map setVlanAttributes(String[] attNames, Object[] objs, Coordinator coordinator)
			throws WrongAttributeTypeException, MoAccessException, OperationNotAllowedException {
		VlanInfo vi = new VlanInfo(attNames, objs, this);
		// The steps run in order: validate, check VLAN conflicts using the current
		// configurationMode, push AVCs, store into MoData, and return the packed FRO parameters
		// that setAttributes merges and sends.
		vi.setAttrCheck(coordinator);
		checkVid(this.getConfigurationMode(coordinator), vi, coordinator);
		vi.sendAVC(coordinator);
		vi.storeIntoMoData(this.data, coordinator);
		return vi.packVlanInfo(coordinator);
	}

	public ManagedObject getAccessControlListRef(Coordinator coordinator) throws MoAccessException {
		return (ManagedObject) this.getAttribute("accessControlListRef", coordinator);
	}

	public void setAccessControlListRef(ManagedObject ref, Coordinator coordinator) throws MoAccessException {
		this.setAttribute("accessControlListRef", ref, coordinator);
	}

	private static void removeAttr(String attrName, AttrList attrList) {
		int index = attrList.indexOf(attrName);
		// An absent attribute leaves the list unchanged.
		if (-1 == index) {
			return;
		}
		attrList.removeElementAt(index);
	}

	public void setTrafficSchedulerRef(ManagedObject ref, Coordinator coordinator) throws MoAccessException {
		this.setAttribute("trafficSchedulerRef", ref, coordinator);
	}

	public ManagedObject getTrafficSchedulerRef(Coordinator coordinator) throws MoAccessException {
		return (ManagedObject) this.getAttribute("trafficSchedulerRef", coordinator);
	}

	public int getConnectedPiuFroId(Coordinator coordinator) throws MoAccessException {
		// The PIU FRO id is looked up starting from this MO, whereas create starts from the parent
		// port.
		return PiuUtils.findPiuParentFroId(this);
	}

	public int getFroType(Coordinator coordinator) throws MoAccessException {
		// The FRO type is parsed from a hexadecimal string on each call.
		return Integer.parseInt("A02", 16);
	}

	private static StructParameter validateAndCreateStructParameter(String attrName, Struct attributeStruct,
			Coordinator coordinator) throws MoAccessException {

		// Both members are read from the struct; clientIdentifierType must be an Integer for the
		// cast to succeed.
		String clientId = (String) attributeStruct.getValue("clientIdentifier");
		int clientIdType = ((Integer) attributeStruct.getValue("clientIdentifierType")).intValue();

		// clientIdentifierType 10 is MANUAL
		if (clientIdType == 10) {
			// For type 10 (MANUAL) the identifier must be non-blank after trim, so "   " is
			// rejected. Other types accept any string, including an empty one.
			if (clientId.trim().length() == 0) {
				throw new ValueOutOfRangeException("clientIdentifierType", "IpInterface",
						"When this attribute is set to MANUAL, clientIdentifier cannot be empty string");
			}
		}

		StringParameter clientIdParam = new StringParameter("clientIdentifier", clientId);
		SignedIntParameter clientIdTypeParam = new SignedIntParameter("clientIdentifierType", clientIdType);

		// The struct parameter takes the attribute name and holds the two members under the tags
		// getAttributes later reads back.
		StructParameter structParam = new StructParameter(attrName);
		structParam.add(clientIdParam);
		structParam.add(clientIdTypeParam);

		return structParam;
	}

}
