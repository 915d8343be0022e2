/*
 * Validates and carries out create, set, delete, reserve and ping requests for an IP host that
 * sits on an IpInterface, Ipv6Interface, IpInterfaceGroup or VpnInterface, and derives the
 * parameters sent to its FRO. onCreate reads ipInterfaceMoRef and derives the configuration mode
 * and IP version from it. It then runs the validateIpAddress chain of format, version, subnet,
 * prefix and IpHostLink checks, then checkIFRelationships. Only after that does it reduce the
 * reference to the primary and secondary interfaces whose PIU FRO ids it adds to the request. The
 * field thePiuFroId is shared: onCreate sets it, and getPiuFroid derives it lazily for objects
 * rebuilt from stored MoData.
 */
package se.elnolia.cello.iptransport;

import java.util.ArrayList;

import se.elnolia.cello.equipment.PiuUtils;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.ipoam.IpHostLinkMo;
import se.elnolia.cello.mao.AttrValueNotUniqueException;
import se.elnolia.cello.mao.ConfigurationMismatchException;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.FroNotLockedException;
import se.elnolia.cello.mao.GetRequestContext;
import se.elnolia.cello.mao.HostIpAddress;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.InvalidReferenceException;
import se.elnolia.cello.mao.IpAddress;
import se.elnolia.cello.mao.IpAddressValidation;
import se.elnolia.cello.mao.IpException;
import se.elnolia.cello.mao.IpFormatException;
import se.elnolia.cello.mao.Ipv4AddressValidation;
import se.elnolia.cello.mao.Ipv6AddressValidation;
import se.elnolia.cello.mao.MaxNumberExceededException;
import se.elnolia.cello.mao.MoNotPossibleToReserveException;
import se.elnolia.cello.mao.OperationNotAllowedException;
import se.elnolia.cello.mao.PmRequestContext;
import se.elnolia.cello.mao.PmRequestContextImpl;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.mao.SetRequestContext;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.AttrMissingAtCreateException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Layers IpAccessHostEt-specific rules over the generated base class. The base class owns the
 * attribute data, froProxy and the generated getters that these rules read.
 */
public class IpAccessHostEtMoImpl extends IpAccessHostEtMoGen implements IpAccessHostEtMaoi {
	// PIU FRO id of the primary interface, set in onCreate()
	private int thePiuFroId;

	/**
	 * Configuration mode value that requires an operator-supplied ipAddress. It is also the
	 * default that getConfModeFromIpInterfaceMoRef returns for IpInterfaceGroup and Ipv6Interface
	 * references.
	 */
	static final int CONF_MODE_MANUAL = 0;

	/**
	 * Only this mode value makes onCreate reject a supplied ipAddress and onSetAttributes reject a
	 * new one. A VpnInterface in this mode also makes validateIpAddress return early.
	 */
	static final int CONF_MODE_IKE = 1;

	// Type codes of the MO referred to by ipInterfaceMoRef
	private static final int IP_INTERFACE_REF_TYPE = 1;

	/**
	 * The two IPv4-only codes stay below IPv6_INTERFACE_REF_TYPE, so
	 * validateIpVersionAndInterfaceType can reject IPv6 addresses with a single "< 10" test.
	 */
	private static final int IP_INTERFACE_GROUP_REF_TYPE = 2;

	/**
	 * Also the threshold in validateIpVersionAndInterfaceType: codes below it reject IPv6
	 * addresses, and exactly this code rejects IPv4 addresses.
	 */
	private static final int IPv6_INTERFACE_REF_TYPE = 10;

	/**
	 * Above the IPv6 threshold, so a VpnInterface reference passes the generic version check for
	 * either family. Its version is checked separately in validateVpnIpVersion.
	 */
	private static final int VPN_INTERFACE_REF_TYPE = 11;

	private static final int MIN_INTERFACE_REF_THAT_ALLOW_IPV6 = 10;

	/**
	 * Limit enforced in reserve. The requesting VpnInterface counts toward it, so two existing
	 * VpnInterface reservers block a third.
	 */
	private static final int MAX_NUMBER_OF_VPN_RESERVED = 2;

	public IpAccessHostEtMoImpl(ManagedObject parent, AttrList initAttrList, String identity,
			Coordinator coordinator, InitialMaoContext context, FroProxy froProxy,
			MaoFroIndicationHandler indicationRegister) throws MoAccessException {
		// The create path: attributes arrive in initAttrList and onCreate later fills thePiuFroId.
		super(coordinator, parent, identity, froProxy, context, initAttrList, indicationRegister);
	}

	public IpAccessHostEtMoImpl(MoData data, InitialMaoContext context, FroProxy froProxy,
			MaoFroIndicationHandler indicationRegister) throws MoNameAlreadyTakenException {
		// Rebuild path from stored MoData. onCreate does not run here, so thePiuFroId stays 0
		// until getPiuFroid derives it.
		super(data, context, froProxy, indicationRegister);
	}

	/**
	 * Checks preconditions before MO creation is accepted and passes the
	 * derived parameters (ipAddress, confMode, ipVersion, piuFroId,
	 * secondaryLocation) to the FRO.
	 */
	@Override
	protected void onCreate(SetRequestContext setRequestContext) throws MoAccessException {
		// The reference is taken from the request, so every check below uses the interface being
		// created against, not a stored value.
		ManagedObject ipInterfaceMoRef = (ManagedObject) setRequestContext
				.getAttributeFromRequest("ipInterfaceMoRef");
		Coordinator coordinator = setRequestContext.getCoordinator();
		// Stays empty for IKE mode and for any mode value other than MANUAL or IKE. The empty
		// string is what is sent to the FRO in those cases.
		String ipAddress = "";
		// MANUAL configuration requires an ipAddress, DHCP/IKE forbids it
		int configurationMode = getConfModeFromIpInterfaceMoRef(ipInterfaceMoRef, coordinator);
		if (configurationMode == CONF_MODE_MANUAL) {
			if (!setRequestContext.isIncludedInRequest("ipAddress"))
				throw new AttrMissingAtCreateException("ipAddress", "IpAccessHostEt");
			ipAddress = (String) setRequestContext.getAttributeFromRequest("ipAddress");
		} else if (configurationMode == CONF_MODE_IKE) {
			ipAddress = "";
			if (setRequestContext.isIncludedInRequest("ipAddress"))
				throw new IllegalAttributeValueException(
						"For DHCP/IKE configurations, ipAddress should not be supplied in create request. ",
						"IpAccessHostEt");
		}
		// Replaces any ipAddress parameter already queued for the FRO with the derived value, so
		// an IKE create always sends an empty address.
		setRequestContext.replaceParameter(froProxy,
				new StringParameter("ipAddress", ipAddress, 47));
		setRequestContext.addParameter(froProxy, new SignedIntParameter("confMode",
				configurationMode));
		// ipVersion: when IpAccessHostEt MO refers to an IpInterface MO,
		// IpVersion is always IPv4
		int ipVersion = getIpVersionFromIpInterfaceMoRef(ipInterfaceMoRef, coordinator);
		setRequestContext.addParameter(froProxy, new SignedIntParameter("ipVersion", ipVersion));

		// Only one IpAccessHostEt MO in the node may refer to a VpnInterface MO
		// with ipVersion 1
		if (ipInterfaceMoRef instanceof VpnInterfaceBuildIF) {
			VpnInterfaceBuildIF vpnInterface = (VpnInterfaceBuildIF) ipInterfaceMoRef;
			if (vpnInterface.getIpVersion(coordinator) == 1) {

				// Scans every IpAccessHostEt in the repository. A null iterator means none exist
				// and ends the loop at once.
				MoIterator hostEtIterator = MoRepository.instance().lookupType("IpAccessHostEt");
				ManagedObject otherHostEt = null;
				while (hostEtIterator != null && hostEtIterator.hasMoreElements()) {
					otherHostEt = hostEtIterator.nextMo();
					// Skips this MO, since it may already be registered in the repository during
					// its own create.
					if (!otherHostEt.equals(this)) {
						ManagedObject otherHostEtRef = (ManagedObject) otherHostEt
								.getAttribute("ipInterfaceMoRef", coordinator);
						// Hosts on the same VpnInterface are skipped here because
						// checkIFRelationships handles that case. For example, a host on VpnA
						// (ipVersion 1) blocks creating a host on VpnB (ipVersion 1).
						if (!otherHostEtRef.getLocalDistinguishedName().equals(
								ipInterfaceMoRef.getLocalDistinguishedName())) {
							if (otherHostEtRef instanceof VpnInterfaceBuildIF) {
								VpnInterfaceBuildIF existingVpnInterfaceMoRef = (VpnInterfaceBuildIF) otherHostEtRef;
								if (existingVpnInterfaceMoRef.getIpVersion(coordinator) == 1) {
									throw new MoCanNotBeCreatedException(
											"Only one IpAccessHostEt MO can refer to an VpnInterface MO in the node. ");
								}
							}
						}
					}
				}
			}
		}

		// Set only when the reference is an IpInterfaceGroup. Otherwise secondaryLocation falls
		// back to the primary PIU.
		ManagedObject secondaryIpInterface = null;
		// Source interface and secondary location for the IpInterface,
		// VpnInterface, IpInterfaceGroup and Ipv6Interface cases
		ManagedObject primaryIpInterface = null;
		// Default that is sent to the FRO for non-IPv6 addresses, and that is used for IPv6
		// creates that omit networkPrefixLength.
		int prefixLength = 64;

		// IPv6Address Validation
		if (Ipv6AddressValidation.isProperIPv6Address(ipAddress)) {
			Ipv6AddressValidation.validateIpv6(ipAddress);
			if (setRequestContext.isIncludedInRequest("networkPrefixLength"))
				prefixLength = (Integer) setRequestContext
						.getAttributeFromRequest("networkPrefixLength");
		} else {
			// Not an IPv6 address: networkPrefixLength is set to the default 64
			setRequestContext.replaceParameter(froProxy, new SignedIntParameter(
					"networkPrefixLength", prefixLength));

		}

		// Validation must run against the original reference, before the VpnInterface branch below
		// replaces it with the underlying interface.
		validateIpAddress(coordinator, ipAddress, ipInterfaceMoRef, prefixLength);
		// The IPv6 flag is recomputed from the address rather than taken from ipVersion. For a
		// VpnInterface this also rechecks the version match and whether another host already
		// reserves the interface.
		checkIFRelationships(Ipv6AddressValidation.isProperIPv6Address(ipAddress),
				ipInterfaceMoRef, coordinator);

		// From here ipInterfaceMoRef is reassigned to the physical side. For example, VpnInterface
		// → its IpAccessHostEt → that host's Ipv6Interface → the Ethernet it refers to.
		if (isVpnInterface(ipInterfaceMoRef)) {
			// Use the interface of the IpAccessHostEt that the VpnInterface refers to
			ipInterfaceMoRef = ((IpAccessHostEtMo) ((VpnInterfaceBuildIF) ipInterfaceMoRef)
					.getIpAccessHostEtRef(coordinator)).getIpInterfaceMoRef(coordinator);
			if (ipInterfaceMoRef instanceof Ipv6InterfaceMo)
				ipInterfaceMoRef = ((Ipv6InterfaceMo) ipInterfaceMoRef)
						.getEthernetRef(coordinator);
			primaryIpInterface = ipInterfaceMoRef;
		} else if (isIpInterfaceGroup(ipInterfaceMoRef)) {
			primaryIpInterface = ((IpInterfaceGroupMo) ipInterfaceMoRef)
					.getPrimaryIpInterfaceRef(coordinator);
			secondaryIpInterface = ((IpInterfaceGroupMo) ipInterfaceMoRef)
					.getSecondaryIpInterfaceRef(coordinator);
		} else if (ipInterfaceMoRef instanceof IpInterfaceMo) {
			primaryIpInterface = ipInterfaceMoRef;
		} else if (ipInterfaceMoRef instanceof Ipv6InterfaceMo) {
			primaryIpInterface = ((Ipv6InterfaceMo) ipInterfaceMoRef)
					.getEthernetRef(coordinator);
		} else {
			// Any other reference type cannot be mapped to a PIU, so the create is refused.
			throw new InvalidReferenceException(getType(), ipInterfaceMoRef);
		}

		// Stored in the field so that later getPiuFroid calls return it without walking the
		// references again.
		this.thePiuFroId = PiuUtils.findPiuParentFroId(primaryIpInterface);
		// Same as the primary location unless an IpInterfaceGroup gives a
		// secondary interface
		int secondaryLocation = thePiuFroId;

		// For a group, the secondary interface may sit on another PIU. Its FRO id goes to the FRO
		// as secondaryLocation.
		if (secondaryIpInterface != null)
			secondaryLocation = PiuUtils.findPiuParentFroId(secondaryIpInterface);
		setRequestContext.addParameter(froProxy, new SignedIntParameter("piuFroId",
				this.thePiuFroId));
		setRequestContext.addParameter(froProxy, new SignedIntParameter("secondaryLocation",
				secondaryLocation));

		// Check the combined host cardinality under the parent
		IpValidator.checkCombinedHostCardinality(getParent(), "IpAccessHostEt");

	}

	/**
	 * Only ipAddress changes get extra handling here. Other attributes pass through to the base
	 * class unchanged.
	 */
	protected void onSetAttributes(SetRequestContext setRequestContext) throws MoAccessException {

		Coordinator coordinator = setRequestContext.getCoordinator();
		if (setRequestContext.isIncludedInRequest("ipAddress")) {
			// 0 = LOCKED
			if (getAdministrativeState(coordinator) != 0)
				throw new FroNotLockedException("IpAccessHostEt",
						"AdministrativeState need to be locked when setting ip address");

			String ip = (String) setRequestContext.getAttributeFromRequest("ipAddress");
			// Checks the new address against the stored reference and prefix length, since this
			// path does not let either be changed along with it.
			validateIpAddress(coordinator, ip, getIpInterfaceMoRef(coordinator),
					getNetworkPrefixLength(coordinator));

			// configurationMode DHCP/IKE: ipAddress is not set by the operator
			if (getConfModeFromIpInterfaceMoRef(getIpInterfaceMoRef(coordinator), coordinator) == CONF_MODE_IKE)
				throw new OperationNotAllowedException(
						"Set ipAddress when configurationMode is DHCP/IKE is not allowed.",
						"IpAccessHostEt");

			// Overrides the queued ipAddress parameter so the FRO receives exactly the validated
			// string.
			setRequestContext.replaceParameter(froProxy, new StringParameter("ipAddress", ip, 47));
		}

	}

	/**
	 * Deletion is only accepted when the MO is locked.
	 */
	@Override
	protected void onDelete(Coordinator coordinator) throws MoAccessException {

		// 0 = LOCKED
		if (getAdministrativeState(coordinator) != 0) {
			// Administrative state 0 is LOCKED, so any other state blocks deletion.
			throw new FroNotLockedException(getType(),
					"The MO can not be deleted when unlocked");
		}
	}

	public String actionPing(String ipAddress, Coordinator coordinator)
			throws MoAccessException {

		// Joins the coordinator's transaction with read access before any attribute is read.
		data.handleTransaction(coordinator, MoData.READ_ACCESS);

		// validate ipAddress
		if (!Ipv6AddressValidation.isProperIPv6Address(ipAddress))
			new IpAddress(ipAddress);
		else
			IpAddressValidation.validate(ipAddress);

		// Check ipversion of ipAddress (0 = IPv4)
		if (getIpVersionFromIpInterfaceMoRef(getIpInterfaceMoRef(coordinator), coordinator) == 0) {
			if (Ipv6AddressValidation.isIpv6(ipAddress)) {
				throw new IllegalAttributeValueException(
						"Called host must have the same IP version as this MO.", "IpAccessHostEt");
			}
		} else {
			if (Ipv4AddressValidation.isIpv4(ipAddress))
				throw new IllegalAttributeValueException(
						"Called host must have the same IP version as this MO. ", "IpAccessHostEt");
		}
		ArrayList parList = new ArrayList();
		parList.add(new StringParameter("ipAddress", ipAddress, 47));

		// forward action to FRO
		StringParameter actionResult = (StringParameter) froProxy
				.actionWithCfm(null, getFroId(coordinator), 2001, parList).get("actionPing");
		String result = "";
		// A reply without that parameter is treated as a failed FRO request rather than as an
		// empty result.
		if (actionResult == null) {
			throw new FroRequestFailedException("IpAccessHostEt",
					"Missing parameter from FRO: actionPing", "actionPing", -1);
		} else {
			result = actionResult.getValue();
		}
		return result;
	}

	@Override
	public int getPmIpReasmOKs(Coordinator coordinator) throws MoAccessException {
		// This spelling reads the stored "pmIpReasmOks" attribute directly, not through the
		// superclass getter.
		return (Integer) getAttribute("pmIpReasmOks", coordinator);
	}

	public int getPmIpReasmOks(Coordinator coordinator) throws MoAccessException {

		// Same counter through the generated getter. The two spellings exist side by side for
		// callers that use either name.
		return super.getPmIpReasmOks(coordinator);
	}

	public int getPmIpFragOKs(Coordinator coordinator) throws MoAccessException {
		// Maps the upper-case "OKs" name onto the generated getPmIpFragOks getter.
		return super.getPmIpFragOks(coordinator);

	}

	protected java.lang.Object handleGetCurrentPmRegister(GetRequestContext getRequestContext)
			throws MoAccessException {
		// A fresh PM context is built on every read from this MO's PM proxy FRO id map and the
		// request's coordinator.
		PmRequestContext mao_req = new PmRequestContextImpl(this, myPmProxyFroIdMap,
				getRequestContext.getCoordinator());

		return mao_req.getCurrentPmRegister();
	}

	protected void handleSetCurrentPmRegister(String[] params,
			SetRequestContext setRequestContext) throws MoAccessException {
		// Writes to the current PM register are accepted and ignored.
		return;
	}

	@Override
	public void reserve(ManagedObject referer, Coordinator coordinator)
			throws MoAccessException {
		// A null referer is refused before reservedBy is read.
		if (referer == null) {
			throw new InvalidReferenceException("IpAccessHostEt", "null");
		}
		// Only one IpMux instance is allowed to reserve IpAccessHostEt
		// Only two VpnInterface instances are allowed to reserve
		// IpAccessHostEt
		// Only one DnsResolver instance is allowed to reserve IpAccessHostEt
		ManagedObject[] reservedByArray = ReservableImpl
				.retrieveRefArrayFromSequence(
						(SequenceAttribute) data.getAttribute("reservedBy"), coordinator);
		// Example: reservedBy holds VpnA and VpnB and VpnC asks. The count reaches 3 at i=1, which
		// exceeds 2, so the request throws. With only VpnA reserving, the count stops at 2 and the
		// request passes.
		int vpnInterfaceInstances = 1; // counts the requesting reserver
		for (int i = 0; i < reservedByArray.length; i++) {
			if (isVpnInterface(reservedByArray[i])) {
				vpnInterfaceInstances++;
			}
			// Only another IpMux blocks an IpMux referer. Referers of other types are not limited
			// by this check.
			if (referer instanceof IpMuxMo && reservedByArray[i] instanceof IpMuxMo) {
				throw new MoNotPossibleToReserveException(
						"Only one IpMux instance is allowed to reserve IpAccessHostEt, Already reserved by: "
								+ reservedByArray[i], "IpAccessHostEt");
			}
			if (vpnInterfaceInstances > MAX_NUMBER_OF_VPN_RESERVED
					&& referer instanceof VpnInterfaceBuildIF) {
				throw new MoNotPossibleToReserveException(
						"Only two VpnInterface instances are allowed to reserve IpAccessHostEt, Already reserved by: "
								+ reservedByArray[0] + " and " + reservedByArray[1], "IpAccessHostEt");
			}
			if (referer instanceof DnsResolverMo
					&& reservedByArray[i] instanceof DnsResolverMo) {
				throw new MoNotPossibleToReserveException(
						"Only one DnsResolver instance is allowed to reserve IpAccessHostEt, Already reserved by: "
								+ reservedByArray[i],
						"IpAccessHostEt");
			}
		}
		// The reservation is recorded only after every limit has passed.
		super.reserve(referer, coordinator);
	}

	/**
	 * Maps a FRO id back to an MO by trying IpInterface, IpInterfaceGroup, Ipv6Interface, then
	 * VpnInterface. The first match wins, so an id shared across types resolves to the earlier
	 * type.
	 */
	public ManagedObject fetchIpInterfaceMoRef(SignedIntParameter parameter,
			Coordinator coordinator) throws MoAccessException {
		ManagedObject resolvedIpInterface = null;
		int ipInterfaceFroId = parameter.getValue();
		resolvedIpInterface = IpInterfaceMoImpl.lookupInstance(parameter.getValue(), coordinator);
		if (resolvedIpInterface == null)
			resolvedIpInterface = findMo("IpInterfaceGroup", ipInterfaceFroId, coordinator);
		if (resolvedIpInterface == null)
			resolvedIpInterface = Ipv6InterfaceMoImpl.lookupInstance(ipInterfaceFroId, coordinator);

		if (resolvedIpInterface == null)
			resolvedIpInterface = findMo("VpnInterface", ipInterfaceFroId, coordinator); // VpnInterface
		if (resolvedIpInterface == null) {
			// No type matched, so the stored FRO id has no MO in the repository.
			throw new ConfigurationMismatchException("Failed to fetch reference ",
					"IpAccessHostEt", "ipInterfaceMoRef");

		}
		return resolvedIpInterface;
	}

	@Override
	public int getPiuFroid(Coordinator coordinator) throws MoAccessException {
		// Zero marks "not yet known". If derivation also yields 0, the lookup repeats on every
		// call.
		if (thePiuFroId == 0)
			thePiuFroId = derivePiuFroId(coordinator);
		return thePiuFroId;
	}

	/**
	 * Repeats the primary-interface resolution of onCreate for objects rebuilt from MoData. Group
	 * references use only the primary interface, and plain IpInterface references are passed
	 * through as they are.
	 */
	private int derivePiuFroId(Coordinator coordinator) throws MoAccessException {
		ManagedObject ref = getIpInterfaceMoRef(coordinator);
		if (isVpnInterface(ref)) {
			ref = ((IpAccessHostEtMo) ((VpnInterfaceBuildIF) ref)
					.getIpAccessHostEtRef(coordinator)).getIpInterfaceMoRef(coordinator);
			if (ref instanceof Ipv6InterfaceMo)
				ref = ((Ipv6InterfaceMo) ref).getEthernetRef(coordinator);
		} else if (isIpInterfaceGroup(ref)) {
			ref = ((IpInterfaceGroupMo) ref).getPrimaryIpInterfaceRef(coordinator);
		} else if (ref instanceof Ipv6InterfaceMo) {
			ref = ((Ipv6InterfaceMo) ref).getEthernetRef(coordinator);
		}
		return PiuUtils.findPiuParentFroId(ref);
	}

	public int getHostFroId(Coordinator coordinator) throws MoAccessException {
		// Joins the transaction for read before reading ipacHostEtFroId from the stored data.
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		return ((IntegerAttribute) (data.getAttribute("ipacHostEtFroId"))).getValue(coordinator);

	}

	/**
	 * For a VpnInterface reference, uses the interface of the host that the VpnInterface points
	 * at. The resulting reference goes to findPiuParentFroId without the Ipv6Interface or group
	 * step used in derivePiuFroId.
	 */
	public int getPlugInUnitHostId(Coordinator coordinator) throws MoAccessException {
		ManagedObject ipRef = getIpInterfaceMoRef(coordinator);
		IpAccessHostEtMo ipHost = null;
		if (ipRef instanceof VpnInterfaceBuildIF) {
			ipHost = (IpAccessHostEtMo) (((VpnInterfaceBuildIF) ipRef)
					.getIpAccessHostEtRef(coordinator));
		} else {
			ipHost = this;
		}
		ipRef = ipHost.getIpInterfaceMoRef(coordinator);
		return PiuUtils.findPiuParentFroId(ipRef);
	}

	/**
	 * The network prefix length is only validated by the superclass when the
	 * requested ipAddress is not an IPv4 address.
	 */
	@Override
	protected void validateNetworkPrefixLength(int networkPrefixLength,
			SetRequestContext setRequestContext) throws MoAccessException {
		// Only the request's ipAddress is considered. When it is absent the check depends on how
		// isIpv4 treats the empty string, and the stored address plays no part.
		String ipAddress = "";
		if (setRequestContext.isIncludedInRequest("ipAddress")) {
			ipAddress = (String) setRequestContext.getAttributeFromRequest("ipAddress");
		}
		if (!Ipv4AddressValidation.isIpv4(ipAddress)) {
			super.validateNetworkPrefixLength(networkPrefixLength, setRequestContext);
		}
	}

	@Override
	protected void validateIpInterfaceMoRef(ManagedObject ipInterfaceMoRef,
			SetRequestContext setRequestContext) throws MoAccessException {
		// The superclass check runs first. Then only these four exact type names are accepted,
		// which matches the four branches onCreate can resolve.
		super.validateIpInterfaceMoRef(ipInterfaceMoRef, setRequestContext);
		String supportedTypes[] = { "IpInterface", "Ipv6Interface", "VpnInterface",
				"IpInterfaceGroup" };
		boolean valid = false;
		for (int i = 0; i < supportedTypes.length; i++) {
			if (ipInterfaceMoRef.getType().equals(supportedTypes[i]))
				valid = true;
		}
		if (!valid)
			throw new WrongAttributeTypeException("ipInterfaceMoRef", "IpAccessHostEt");

	}

	@Override
	protected void validateNtpServerMode(int value, SetRequestContext setRequestContext)
			throws MoAccessException {
		// The address is taken from the request if present. Otherwise it comes from a parameter
		// already queued for the FRO, such as the one onCreate's replaceParameter sets, and only
		// then from the stored attribute.
		String ipaddress = "";
		ManagedObject ipInterfaceMo = null;
		super.validateNtpServerMode(value, setRequestContext);
		if (setRequestContext.isIncludedInRequest("ipAddress")) {

			ipaddress = (String) setRequestContext.getAttributeFromRequest("ipAddress");
		} else {

			StringParameter ip = (StringParameter) setRequestContext.getParameter(froProxy,
					"ipAddress");
			if (ip == null)

				ipaddress = getIpAddress(setRequestContext.getCoordinator());
			else
				ipaddress = ip.getValue();
		}

		// A reference changed in the same request is honoured, so the NTP check uses the interface
		// the MO will have afterwards.
		if (setRequestContext.isIncludedInRequest("ipInterfaceMoRef")) {

			ipInterfaceMo = (ManagedObject) setRequestContext
					.getAttributeFromRequest("ipInterfaceMoRef");
		} else {
			ipInterfaceMo = getIpInterfaceMoRef(setRequestContext.getCoordinator());
		}

		// 1 = ENABLED
		if (value == 1
				&& (MoRepository.instance().lookupType("IpSyncRef") != null || !Ipv4AddressValidation
						.isIpv4(ipaddress))) {
			throw new IllegalAttributeValueException(
					"ntpServerMode cannot be set to ENABLED, if there are any IpSyncRef MOs in the node or IpAddress is not Ipv4",
					"IpAccessHostEt");
		}

		// After the global conditions pass, at most one enabled host is allowed per Ethernet-side
		// MO.
		if (value == 1)
			checkNtpServerMode(ipInterfaceMo, setRequestContext.getCoordinator());

	}

	private ManagedObject findMo(String type, int froId, Coordinator coordinator)
			throws MoAccessException {
		// Linear scan of all MOs of the type. Each is cast to FroInfo, so the type must implement
		// it. A null iterator yields null.
		MoIterator repositoryIter = MoRepository.instance().lookupType(type);
		while (repositoryIter != null && repositoryIter.hasMoreElements()) {
			ManagedObject resolvedMo = repositoryIter.nextMo();
			FroInfo fro = (FroInfo) resolvedMo;
			if (froId == fro.getFroId(coordinator)) {
				return resolvedMo;
			}
		}
		return null;
	}

	private void checkNtpServerMode(ManagedObject ipInterfaceMo, Coordinator coordinator)
			throws MoAccessException {
		MoIterator iter = null;
		if (isVpnInterface(ipInterfaceMo)) {
			// VpnInterface references are exempt, so several VPN-backed hosts may enable NTP
			// server mode.
			return; // No check required if pointed by VIF MO
		} else if (isIpInterfaceGroup(ipInterfaceMo)) {
			iter = MoRepository.instance().lookupType("IpAccessHostEt");
			// The interface's grandparent identifies the Ethernet-side MO. The primary and
			// secondary are checked separately because they can hang under different ones.
			performNtpServerModeCheck(
					iter,
					((IpInterfaceMo) ((IpInterfaceGroupMo) ipInterfaceMo)
							.getPrimaryIpInterfaceRef(coordinator)).getParent().getParent(),
					coordinator);
			// A fresh iterator is needed because the first check consumed the previous one.
			iter = MoRepository.instance().lookupType("IpAccessHostEt");
			performNtpServerModeCheck(
					iter,
					((IpInterfaceMo) ((IpInterfaceGroupMo) ipInterfaceMo)
							.getSecondaryIpInterfaceRef(coordinator)).getParent().getParent(),
					coordinator);
		} else { // IpInterfaceMO
			iter = MoRepository.instance().lookupType("IpAccessHostEt");
			// Every other reference type, Ipv6Interface included, is checked through its
			// grandparent as well.
			performNtpServerModeCheck(iter, ipInterfaceMo.getParent().getParent(), coordinator);
		}
	}

	private void performNtpServerModeCheck(MoIterator iter, ManagedObject ethernetMfgMo,
			Coordinator coordinator) throws MoAccessException {
		while (iter != null && iter.hasMoreElements()) {

			ManagedObject ipAcHostEt = iter.nextMo();
			// Skips this MO, so re-enabling an already enabled host is not counted against itself.
			if (ipAcHostEt.equals(this))
				continue;

			// 1 = ENABLED
			if (((IpAccessHostEtMo) ipAcHostEt).getNtpServerMode(coordinator) == 1)
				if (((IpAccessHostEtMo) ipAcHostEt).getIpInterfaceMoRef(coordinator).getParent()
						.getParent().getLocalDistinguishedName()
						.equals(ethernetMfgMo.getLocalDistinguishedName()))
					throw new IllegalAttributeValueException(
							"Of all instancies of IpAccessHostEt that are connected to a EtMfg, only one can have the ntpServerMode set to ENABLE",
							"IpAccessHostEt");

		}
	}

	/**
	 * For VpnInterface, IpInterfaceGroup and Ipv6Interface references, refuses the create if any
	 * IpAccessHostEt already reserves the interface. Plain IpInterface references skip this check
	 * and allow several hosts.
	 */
	private void checkIFRelationships(boolean ipv6Addr, ManagedObject ipInterfaceRef,
			Coordinator coordinator) throws MoAccessException {
		ManagedObject[] reservedByArray = null;
		switch (getInterfaceType(ipInterfaceRef)) {
			case IpAccessHostEtMoImpl.VPN_INTERFACE_REF_TYPE:
				// Only VpnInterface references get the address/version match check here, before
				// the reserver scan.
				validateVpnIpVersion(ipInterfaceRef, ipv6Addr, coordinator);
				reservedByArray = ((VpnInterfaceBuildIF) ipInterfaceRef).getReservedBy(coordinator);

				break;


			case IpAccessHostEtMoImpl.IP_INTERFACE_GROUP_REF_TYPE:
				reservedByArray = ((IpInterfaceGroupMo) ipInterfaceRef).getReservedBy(coordinator);

				break;

			case IpAccessHostEtMoImpl.IPv6_INTERFACE_REF_TYPE:
				reservedByArray = ((Ipv6InterfaceMo) ipInterfaceRef).getReservedBy(coordinator);
				break;

			default:
				break;
		}

		if (reservedByArray != null) {
			for (int i = 0; i < reservedByArray.length; i++) {
				if (reservedByArray[i].getType().equals("IpAccessHostEt"))
					throw new MaxNumberExceededException(
							"Only one instance of IpAccessHostEt MO can refer to a VpnInterface MO, an IpInterfaceGroup MO or an Ipv6Interface MO",
							"IpAccessHostEt");
			}
		}

	}

	/**
	 * Matching is case-insensitive, and any unrecognised type falls through to 0 (IPv4). The
	 * VpnInterface case returns that interface's own ipVersion.
	 */
	private int getIpVersionFromIpInterfaceMoRef(ManagedObject ipInterfaceMoRef,
			Coordinator coordinator) throws MoAccessException {
		// Derivation rules:
		// Referenced IpInterface or IpInterfaceGroup: 0 (IPv4)
		// Referenced Ipv6Interface: 1 (IPv6)
		// Referenced VpnInterface: derived from referenced
		// VpnInterface.ipVersion
		if (ipInterfaceMoRef.getType().equalsIgnoreCase("IpInterface")) {
			return 0;
		} else if (ipInterfaceMoRef.getType().equalsIgnoreCase("Ipv6Interface")) {
			return 1;
		} else if (ipInterfaceMoRef.getType().equalsIgnoreCase("VpnInterface")) {
			VpnInterfaceBuildIF vpnInterface = (VpnInterfaceBuildIF) ipInterfaceMoRef;
			return vpnInterface.getIpVersion(coordinator);
		} else if (ipInterfaceMoRef.getType().equalsIgnoreCase("IpInterfaceGroup")) {
			return 0;
		}
		return 0;
	}

	/**
	 * Only IpInterface and VpnInterface carry a mode; other types return MANUAL. The IpInterface
	 * branch casts to the concrete IpInterfaceMoImpl, not to an interface type.
	 */
	private int getConfModeFromIpInterfaceMoRef(ManagedObject ipInterfaceMoRef, Coordinator coordinator)
			throws MoAccessException {
		// Validation rules:
		// Referenced IpInterface MO: configurationMode is MANUAL, DHCP
		// Referenced VpnInterface : configurationMode is MANUAL, IKE
		int confMode = CONF_MODE_MANUAL;
		if (ipInterfaceMoRef.getType().equalsIgnoreCase("IpInterface")) {
			confMode = ((IpInterfaceMoImpl) ipInterfaceMoRef).getConfigurationMode(coordinator);
		} else if (ipInterfaceMoRef.getType().equalsIgnoreCase("VpnInterface")) {
			confMode = ((VpnInterfaceBuildIF) ipInterfaceMoRef).getConfigurationMode(coordinator);
		}
		return confMode;
	}

	private void validateIpAddress(Coordinator coordinator, String ipAddress,
			ManagedObject ipInterfaceMoRefSet, int prefixLength) throws IpFormatException, MoAccessException,
			IpException, NoSuchAttributeException, OperationNotAllowedException,
			IllegalAttributeValueException {
		// An empty address skips the format check, as required for IKE and DHCP cases where no
		// address is supplied.
		if (!ipAddress.equals("")) {
			IpAddressValidation.validate(ipAddress);
		}
		boolean isIpv6 = Ipv6AddressValidation.isIpv6(ipAddress);
		// case where IpAccessHostEt refers to VpnInterface MO
		if (isAttachedToVpnIf(ipInterfaceMoRefSet)) {
			if (isConfModeIKE(((VpnInterfaceBuildIF) ipInterfaceMoRefSet)
					.getConfigurationMode(coordinator))) {
				// when configurationMode is set to IKE, the IpAddress
				// shall
				// not be set
				if (!ipAddress.equals("")) {
					throw new OperationNotAllowedException(
							"Setting an  ipAddress is only allowed when IpAccessHostEt refers to a VpnInterface with configurationMode MANUAL",
							"IpAccessHostEt");

				}
				return;
			} else {
				// configurationMode MANUAL
				if (getInterfaceType(ipInterfaceMoRefSet) == VPN_INTERFACE_REF_TYPE) {
					validateVpnIpVersion(ipInterfaceMoRefSet, isIpv6, coordinator);
				}
			}
		}
		validateIpVersionAndInterfaceType(isIpv6, ipInterfaceMoRefSet);

		// IPv4 subnet and IpHostLink checks run only for MANUAL mode. For example, an IpInterface
		// in mode 1 with an IPv4 address skips both, while IPv6 addresses are always checked.
		int configurationMode = getConfModeFromIpInterfaceMoRef(ipInterfaceMoRefSet, coordinator);
		if (isIpv6) {
			validateIpv6Address(ipAddress, prefixLength, ipInterfaceMoRefSet, coordinator);
			checkIpAddressWithIpHostLink(ipAddress, isIpv6, coordinator);
		} else {
			if (configurationMode == CONF_MODE_MANUAL) {
				ipv4Validations(coordinator, ipAddress, ipInterfaceMoRefSet);
				checkIpAddressWithIpHostLink(ipAddress, isIpv6, coordinator);
			}

		}
	}


	/**
	 * Type -1 (unrecognised) is not checked. Example: IpInterface (1) with an IPv6 address fails,
	 * Ipv6Interface (10) with IPv4 fails, and VpnInterface (11) passes either way.
	 */
	private void validateIpVersionAndInterfaceType(boolean isIpv6, ManagedObject ifRefMo)
			throws MoAccessException {
		int interfaceType = getInterfaceType(ifRefMo);
		if (interfaceType > -1) {
			if ((interfaceType < IPv6_INTERFACE_REF_TYPE) && isIpv6)
				throw new IllegalAttributeValueException(
						"ipInterfaceMoRef must refer to Ipv6Interface or VpnInterface for ipv6 addresses",
						"IpAccessHostEt");
			else if ((interfaceType == IPv6_INTERFACE_REF_TYPE) && !isIpv6)
				throw new IllegalAttributeValueException(
						"ipInterfaceMoRef can not refer to Ipv6Interface for ipv4 addresses",
						"IpAccessHostEt");
		}
	}

	/**
	 * Only MANUAL VpnInterfaces are checked. An IPv6 address against ipVersion 0, or IPv4 against
	 * 1, throws; any other ipVersion value passes.
	 */
	private void validateVpnIpVersion(ManagedObject ipInterfaceMoRef, boolean isIpv6,
			Coordinator coordinator) throws MoAccessException {
		int prefLength = 0;
		int confMode = 0;
		int vpnIpVersion = 0;
		confMode = ((VpnInterfaceBuildIF) ipInterfaceMoRef).getConfigurationMode(coordinator);
		vpnIpVersion = ((VpnInterfaceBuildIF) ipInterfaceMoRef).getIpVersion(coordinator);
		// confMode 0 = MANUAL; ipVersion 0 = IPv4, 1 = IPv6
		if ((confMode == CONF_MODE_MANUAL)
				&& ((isIpv6 && vpnIpVersion == 0) || (!isIpv6 && vpnIpVersion == 1))) {
			throw new IllegalAttributeValueException(
					"Ip addresses must match the referenced VpnInterface ipVersion (ipv4/ipv6) when VpnInterface configurationMode is MANUAL ",
					"IpAccessHostEt");
		}
	}

	private boolean isAttachedToVpnIf(ManagedObject ipInterfaceMoRefSet) throws MoAccessException {

		return (ipInterfaceMoRefSet instanceof VpnInterfaceBuildIF);
	}

	private boolean isConfModeIKE(int confMode) throws MoAccessException {
		return (confMode == CONF_MODE_IKE);
	}

	/**
	 * Exact, case-sensitive matches on the type string. Anything else returns -1, which the
	 * callers treat as "no type-specific rule".
	 */
	private int getInterfaceType(ManagedObject mao) {
		int type = -1;
		if (mao.getType().equals("IpInterface"))
			type = IP_INTERFACE_REF_TYPE;
		if (mao.getType().equals("IpInterfaceGroup"))
			type = IP_INTERFACE_GROUP_REF_TYPE;
		if (mao.getType().equals("Ipv6Interface"))
			type = IPv6_INTERFACE_REF_TYPE;
		if (mao.getType().equals("VpnInterface"))
			type = VPN_INTERFACE_REF_TYPE;
		return type;
	}

	/**
	 * Each HostIpAddress or IpAddress here is built only for the checks its constructor performs
	 * and is then discarded. An Ipv6Interface reference gets no constructor check, only the subnet
	 * checks below.
	 */
	private void ipv4Validations(Coordinator coordinator, String ipAddress,
			ManagedObject ipInterfaceMoRefSet) throws
			MoAccessException, IpFormatException, IpException,
			OperationNotAllowedException {
		int networkPrefixLength = 0;
		// Validate the address against the network prefix length of the
		// referenced interface
		if (ipInterfaceMoRefSet instanceof IpInterfaceMo) {
			networkPrefixLength = ((IpInterfaceMo) ipInterfaceMoRefSet)
					.getNetworkPrefixLength(coordinator);
			// Checks the address together with the IpInterface's own prefix length.
			new HostIpAddress(ipAddress, networkPrefixLength);
		} else if (ipInterfaceMoRefSet instanceof VpnInterfaceBuildIF) {
			networkPrefixLength = ((VpnInterfaceBuildIF) ipInterfaceMoRefSet)
					.getNetworkPrefixLength(coordinator);
			new IpAddress(ipAddress);// do a validation of the ipaddress
			// structure (not netmask) here.
		} else if (ipInterfaceMoRefSet instanceof IpInterfaceGroupMo) {
			ManagedObject primaryIPInterfaceRefSet = ((IpInterfaceGroupMo) ipInterfaceMoRefSet)
					.getPrimaryIpInterfaceRef(coordinator);
			// A group's prefix length is taken from its primary IpInterface, which this cast
			// assumes is an IpInterfaceMo.
			networkPrefixLength = ((IpInterfaceMo) primaryIPInterfaceRefSet)
					.getNetworkPrefixLength(coordinator);
			new HostIpAddress(ipAddress, networkPrefixLength);
		}
		ipv4subnetValidations(coordinator, ipAddress, ipInterfaceMoRefSet);
	}

	private void ipv4subnetValidations(Coordinator coordinator, String ipAddress,
			ManagedObject ipInterfaceMoRefSet) throws MoAccessException,
			OperationNotAllowedException {
		// Uniqueness among IpInterfaces is checked first, for every reference type.
		IpValidator.checkIfIpv4AddrIsUniqueAmongIpInt(ipAddress, ipInterfaceMoRefSet,
				coordinator, "IpAccessHostEt");
		if (ipInterfaceMoRefSet instanceof IpInterfaceGroupMo) {
			ManagedObject primaryIPInterfaceRefSet = ((IpInterfaceGroupMo) ipInterfaceMoRefSet)
					.getPrimaryIpInterfaceRef(coordinator);
			// Groups are checked against their primary interface only, not the secondary.
			IpValidator.validateAddressTowardsInterface(ipAddress,
					(IpInterfaceMo) primaryIPInterfaceRefSet, "IpAccessHostEt",
					coordinator);

		} else if ((!(ipInterfaceMoRefSet.getType().equals("Ipv6Interface")))) {
			// Every non-group type except Ipv6Interface is checked against the reference itself,
			// VpnInterface included.
			IpValidator.validateAddressTowardsInterface(ipAddress, ipInterfaceMoRefSet,
					"IpAccessHostEt", coordinator);
		}
	}

	private void validateIpv6Address(String ipAddress, int prefixLength,
			ManagedObject ipInterfaceMoRefSet, Coordinator coordinator)
			throws MoAccessException {

		// Order matters: format first, so the type and prefix helpers receive a well-formed
		// address.
		validateIpv6Format(ipAddress);
		validateIpv6Type(ipAddress);
		validateNetPrefix(ipAddress, prefixLength, ipInterfaceMoRefSet, coordinator);
	}

	private void validateIpv6Format(String ipAddress) throws IpFormatException {
		if (!Ipv6AddressValidation.isValidIpv6Addres(ipAddress)) {
			throw new IpFormatException("Wrong Ipv6 address format for ipAddress");
		}
	}

	private void validateIpv6Type(String theIpAddress) throws IpFormatException,
			IllegalAttributeValueException {
		boolean linkLocalAddress = Ipv6AddressValidation.isLinkLocalIpv6(theIpAddress);
		boolean globalUnicast = Ipv6AddressValidation.isGlobalUnicastIpv6(theIpAddress);

		// Only link-local and global unicast addresses are accepted
		if ((!linkLocalAddress) && (!globalUnicast)) {
			throw new IllegalAttributeValueException(
					"The address type must be global unicast for ipAddress", "IpAccessHostEt");
		}
	}

	private boolean isVpnInterface(ManagedObject ipInterfaceMoRefSet) {

		return (ipInterfaceMoRefSet instanceof VpnInterfaceBuildIF);
	}

	private boolean isIpInterfaceGroup(ManagedObject ipInterfaceMoRefSet) {
		return (ipInterfaceMoRefSet instanceof IpInterfaceGroupMo);
	}

	private void validateNetPrefix(String ipAddress, int prefixLength,
			ManagedObject ipInterfaceMoRefSet, Coordinator coordinator)
			throws MoAccessException {
		// The DefaultRouter check is only done when there is no PathSupervision
		int count = 0;
		// Once any PathSupervision child exists, the DefaultRouter checks are skipped entirely,
		// even if DefaultRouter children are present.
		if (!validateAgainstPathSupervision(ipAddress, prefixLength,
				ipInterfaceMoRefSet, coordinator)) {
			validateAgainstDefaultRouter(ipAddress, prefixLength, ipInterfaceMoRefSet,
					coordinator);
		}
	}

	private void validateAgainstDefaultRouter(String ipAddress, int prefixLength,
			ManagedObject ipInterfaceMoRefSet, Coordinator coordinator)
			throws MoAccessException, NoSuchAttributeException,
			IpFormatException, IllegalAttributeValueException {

		// Only Ipv6Interface references have DefaultRouter children checked. Every other type
		// returns without checks.
		if ((ipInterfaceMoRefSet instanceof Ipv6InterfaceMo)) {
			Ipv6InterfaceMo ipv6InterfaceMo = (Ipv6InterfaceMo) ipInterfaceMoRefSet;
			MoIterator children = ipv6InterfaceMo.getChildren();
			while (children.hasMoreElements()) {
				ManagedObject child = children.nextMo();
				if (child.getType().equals("DefaultRouter")) {
					String nextHopAddress = (String) child.getAttribute("nextHopIpAddr",
							coordinator);
					// The host address may never equal a router's next hop, whatever that next
					// hop's type.
					validateIsUnique(ipAddress, nextHopAddress);
					// The prefix is compared only for global unicast next hops, so a link-local
					// next hop skips it. Example: 2001:db8:1::10 with /64 and next hop
					// 2001:db8:2::1 fails.
					if (Ipv6AddressValidation.isGlobalUnicastIpv6(nextHopAddress)) {
						boolean result = Ipv6AddressValidation.compareNetPrefix(ipAddress,
								nextHopAddress, prefixLength);
						if (!result) {
							throw new IllegalAttributeValueException(
									"The network prefix of ipAddress and DefaultRouter MO(s)"
											+ "nextHopIpAddr for the same Ipv6Interface MO must be the same ",
									"IpAccessHostEt");
						}
					}
				}
			}
		}
	}

	private boolean validateAgainstPathSupervision(String ipAddress,
			int prefixLength, ManagedObject ipInterfaceMoRefSet,
			Coordinator coordinator) throws MoAccessException,
			NoSuchAttributeException, IpFormatException,
			IllegalAttributeValueException {
		boolean found = false;
		if ((ipInterfaceMoRefSet instanceof Ipv6InterfaceMo)) {
			Ipv6InterfaceMo ipv6InterfaceMo = (Ipv6InterfaceMo) ipInterfaceMoRefSet;
			MoIterator children = ipv6InterfaceMo.getChildren();
			while (children.hasMoreElements()) {
				ManagedObject child = children.nextMo();
				if (child.getType().equals("PathSupervision")) {
					// Set as soon as a PathSupervision child is seen, even one whose ownIpAddress
					// is unspecified. That alone still suppresses the DefaultRouter checks.
					found = true;
					String ownerIpAddress = (String) child.getAttribute("ownIpAddress",
							coordinator);
					if (!Ipv6AddressValidation.isUnspecifiedIpv6(ownerIpAddress)) {
						int networkPrefixLength = (Integer) child.getAttribute(
								"networkPrefixLength", coordinator);
						// linkSide of PathSupervision MO
						int linkSide = (Integer) child.getAttribute("linkSide", coordinator);
						String networkPrefix = Ipv6AddressValidation.getNetworkPrefix(
								ipAddress, prefixLength);
						String pathNetworkPrefix = Ipv6AddressValidation.getNetworkPrefix(
								ownerIpAddress, networkPrefixLength);
						// Both the prefix lengths and the prefixes must match. For example, host
						// 2001:db8:1::10/64 with ownIpAddress 2001:db8:1::1/64 passes, but the
						// same addresses with a /56 PathSupervision fail.
						if (((prefixLength != networkPrefixLength) || (!networkPrefix
								.equalsIgnoreCase(pathNetworkPrefix)))) {
							throw new IllegalAttributeValueException(
									"The network prefix of IpAccessHostEt MO ipaddress and PathSupervison MO ownIpAddress for the same Ipv6Interface MO must be the same ",
									"IpAccessHostEt");
						}
						// linkSide 1 must not share the address with this MO
						if (linkSide == 1
								&& Ipv6AddressValidation.getIpv6Addres(ipAddress)
								.getHostAddress().equalsIgnoreCase(
										Ipv6AddressValidation.getIpv6Addres(ownerIpAddress)
												.getHostAddress()))
							throw new IllegalAttributeValueException(
									"ipAddress can only be shared with PathSupervision MO ownIpAddress for the active link, PathSupervision MO linkSide=ACTIVE ",
									"IpAccessHostEt");
					}
				}
			}
		}
		return found;
	}

	private void checkIpAddressWithIpHostLink(String ipaddress, boolean isIpv6,
			Coordinator coordinator) throws MoAccessException {
		ManagedObject iphostLinkMo = null;
		// Every IpHostLink in the node is compared against the candidate address. A null iterator
		// means there is nothing to check.
		MoIterator iphostLinkIterator = MoRepository.instance().lookupType("IpHostLink");
		while (iphostLinkIterator != null
				&& (iphostLinkIterator.hasMoreElements())) {
			iphostLinkMo = iphostLinkIterator.nextMo();
			String ipAddress = "";
			if (isIpv6) {
				Struct[] ipv6Address = (((IpHostLinkMo) iphostLinkMo)
						.getIpv6Addresses(coordinator));
				// Only the first IPv6 entry of each IpHostLink is compared. A link with no IPv6
				// entries is compared using an empty string.
				if ((ipv6Address != null) && (ipv6Address.length > 0)) {
					ipAddress = (String) ipv6Address[0].getValue("ipAddress");
				}

			} else { // checking ipaddress with ipv4 address
				ipAddress = ((IpHostLinkMo) iphostLinkMo).getIpAddress(coordinator);

			}
			// Both sides go through IpAddressValidation.getIpAddress before comparison, rather
			// than being compared as raw strings.
			if (IpAddressValidation.getIpAddress(ipaddress).equals(
					IpAddressValidation.getIpAddress(ipAddress))) {
				throw new IllegalAttributeValueException("The IpAddress " + ipaddress
						+ " is already using by IpHostLink MO," + "choose other value for IpAddress",
						"IpAccessHostEt");
			}
		}
	}

	private void validateIsUnique(String ipAddress, String octetAddressString)
			throws IpFormatException, AttrValueNotUniqueException {
		// The parsed IPv6 forms are compared, not the raw strings, so spelling differences of the
		// same address still count as equal.
		if (Ipv6AddressValidation.getIpv6Addres(ipAddress).equals(
				Ipv6AddressValidation.getIpv6Addres(octetAddressString)))
			throw new AttrValueNotUniqueException("ipAddress must be unique",
					"IpAccessHostEt");
	}
}
