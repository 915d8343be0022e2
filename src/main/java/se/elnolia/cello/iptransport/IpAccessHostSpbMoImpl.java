package se.elnolia.cello.iptransport;

import java.util.ArrayList;
import java.util.Map;
import java.util.ResourceBundle;

import se.elnolia.cello.equipment.PiuDeviceMo;
import se.elnolia.cello.equipment.PiuUtils;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.ConfigurationMismatchException;
import se.elnolia.cello.mao.FroNotLockedException;
import se.elnolia.cello.mao.HostIpAddress;
import se.elnolia.cello.mao.IpAddress;
import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoCanNotBeDeletedException;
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
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Implements the IpAccessHostSpbMo
 */
public class IpAccessHostSpbMoImpl extends CelloMao implements IpAccessHostSpbMo {

	/**
	 * Only userLabel, froId and reservedBy are kept in this persistent MoData. Every other
	 * attribute, including the references to interfaces, auto-config identities and the SPM, is
	 * read back from the FRO through genIpacHostSpbProxy on each access. A change made only in the
	 * FRO is therefore visible at once, and no local copy has to be kept in step with it.
	 */
	private MoData data;
	private FroProxy genIpacHostSpbProxy = null;
	private MaoFroIndicationHandler indicationHandler = null;
	/**
	 * Maps FRO tags to parameter names when decoding the indications received in parameterChanged.
	 */
	TagNameDictionary tnd = TagNameDictionaries.get(ResourceBundle.getBundle(ipadm_gpbhostmi.class.getName()));

	/**
	 * Upper bound for IpAccessHostSpb instances, checked in create through checkCardinality.
	 */
	private static final int MAX_NUMBER_OF_HOSTS = 128;
	protected static final String PIU_FRO_ID = "piuFroId";
	protected static final String DH_FRO_ID = "dhFroId";
	protected static final String AUTOCONFIG_FRO_ID = "autoConfigFroId";

	private static final int MILLISECONDS_PER_SECOND = 1000;

	private static Class[] ipInterfaceClasses = { IpInterfaceMo.class };

	/**
	 * Creation stamps persisted data with this revision, and the restart constructor asserts it.
	 */
	private static final int MO_DATA_REVISION_51 = 5001;
	private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_51;

	/**
	 * Factory method to create a IpAccessHostSpb
	 * 
	 * @param parent
	 * @param attrList
	 * @param localDN
	 * @param spmId
	 * @param coordinator
	 * @param context
	 * @param genIpacHostSpbProxy
	 * @param handler
	 * @throws MoAccessException
	 */
	public static synchronized ManagedObject create(ManagedObject parent,
	AttrList attrList, String localDN, ManagedObject spmId, Coordinator coordinator, InitialMaoContext context, FroProxy genIpacHostSpbProxy,
			MaoFroIndicationHandler handler) throws MoAccessException {

		int autoConfigValue;

		String ipAddress1Value;
		boolean interface2Flag;

		// Check for invalid parameters
		MoAttributeValidator.checkTransaction(coordinator);
		MoAttributeValidator.checkIdentity("IpAccessHostSpb", localDN);
		MoAttributeValidator.checkParent(parent, "IpSystem");
		MoAttributeValidator.checkCardinality("IpAccessHostSpb", MAX_NUMBER_OF_HOSTS);
		IpValidator.checkCombinedHostCardinality(parent, "IpAccessHostSpb");
		// userLabel is optional, defaults to "", and is limited to 0..128 characters.
		// setAttributes enforces the same limits.
		String userLabelAttr = MoAttributeValidator.checkAndGetStringAttributeWithLength(
"userLabel", attrList, false, "", "IpAccessHostSpb", 128, 0);
		// administrativeState is optional and defaults to 0, within the range 0..2.
		int administrativeStateAttr = MoAttributeValidator.checkAndGetIntegerAttribute(
				"administrativeState", attrList, false, 0, 0, 2, "IpAccessHostSpb");
		autoConfigValue = MoAttributeValidator.checkAndGetIntegerAttribute(
				"autoConfig", attrList, false, IpAccessHostMoEnum.AUTO_CONFIG_MODE_OFF, IpAccessHostMoEnum.AUTO_CONFIG_MODE_ON, IpAccessHostMoEnum.AUTO_CONFIG_MODE_OFF, "IpAccessHostSpb");
		ManagedObject ipInterfaceAttr = MoAttributeValidator.checkAndGetReferenceAttribute(
"ipInterface", attrList, true, ipInterfaceClasses, "IpAccessHostSpb");
		// The spmId argument is replaced by the mandatory spmId attribute from attrList. The value
		// passed in by the caller is never used.
		spmId = MoAttributeValidator.checkAndGetReferenceAttribute(
"spmId", attrList, true, new Class[] { SpmBuildIF.class, PiuDeviceMo.class }, "IpAccessHostSpb");
		int ipDefaultTtlAttr = MoAttributeValidator.checkAndGetIntegerAttribute(
				"ipDefaultTtl", attrList, false, IpAccessHostMoEnum.IPDEFAULT_TTL_DEFAULT, IpAccessHostMoEnum.IPDEFAULT_TTL_MIN, IpAccessHostMoEnum.IPDEFAULT_TTL_MAX, "IpAccessHostSpb");
		// Accepts either ipReasmTimeout in seconds or reassemblyTimeout in milliseconds, and
		// always returns milliseconds.
		int reassemblyTimeoutAttr = checkAndGetIpReassemblyTimeout(attrList);


		// The different attribute checks depends on the value of the other attributes.
		// If autoConfig == autoConfAttr is on then the following validations needs to be done.
		ManagedObject autoConfIdentityAttr = null;
		ManagedObject autoConfIdentity2Attr = null;
		ipAddress1Value = "0.0.0.0";
		String ipAddress2Value = "0.0.0.0";
		interface2Flag = false;

		if (autoConfigValue == IpAccessHostMoEnum.AUTO_CONFIG_MODE_ON) { //AutoConfig on.
			autoConfIdentityAttr = MoAttributeValidator.checkAndGetReferenceAttribute(
"autoConfigIdentity", attrList, true, IpAccessHostMoEnum.ipAutoConfigClassName, "IpAccessHostSpb");
			autoConfIdentity2Attr = MoAttributeValidator.checkAndGetReferenceAttribute(
"autoConfigIdentity2", attrList, false, IpAccessHostMoEnum.ipAutoConfigClassName, "IpAccessHostSpb");
			// With autoConfig on, interface2 is required exactly when autoConfigIdentity2 is
			// given.
			if(autoConfIdentity2Attr != null) interface2Flag = true;
						
			// With autoConfig on, no address is taken from attrList. Empty strings are sent, and
			// the addresses the FRO holds are checked after creation in createSpbFro.
			ipAddress1Value = "";
			ipAddress2Value = "";
		} else if (autoConfigValue == IpAccessHostMoEnum.AUTO_CONFIG_MODE_OFF) { //AutoConfig off.

			//IPv4 Address, e.g. "203.0.113.24"
			ipAddress1Value = MoAttributeValidator.checkAndGetStringAttribute(
"ipAddress", attrList, true, "0.0.0.0", "IpAccessHostSpb");

			// Check that the IP address is valid
			IpAddress ipAddress1 = new IpAddress(ipAddress1Value);

			int prefixLength = 0;
			// get prefixlen from IpInterface
			prefixLength = ((IpInterfaceMo) ipInterfaceAttr).getNetworkPrefixLength(coordinator);

			// The host address is checked against the prefix length of the chosen interface. The
			// object itself is kept only for the check its constructor performs.
			HostIpAddress hostIpAddress2Check = new HostIpAddress(ipAddress1Value, prefixLength);
			//IPv4 address which is associated with the parameter interface2
			ipAddress2Value = MoAttributeValidator.checkAndGetStringAttribute(
"ipAddress2", attrList, false, "0.0.0.0", "IpAccessHostSpb");

			if (ipAddress1Value.equals(ipAddress2Value)) {
				throw new ValueOutOfRangeException("Attributes ipAddress1 and ipAddress2 may not be the same", "IpAccessHostSpb");
			}

			// If IpAddress 2 is not 0.0.0.0 it is regarded as set
			if (!ipAddress2Value.equals("0.0.0.0")) {
				interface2Flag = true;

				// Check that the IpAddress 2 is valid (The IPv4 address which is associated with the parameter, interface2)
				IpAddress ipAddress2 = new IpAddress(ipAddress2Value);
			}

		}

		// Branch on the flag to check the existence of the interface2Attr.
		ManagedObject interface2Attr = null;
		// interface2 becomes mandatory once a second address or a second auto-config identity is
		// present.
		if (interface2Flag) {
			interface2Attr = MoAttributeValidator.checkAndGetReferenceAttribute(
"interface2", attrList, true, ipInterfaceClasses, "IpAccessHostSpb");

			if (interface2Attr != null) {
				IpValidator.checkInterfacesNotSameInstance(ipInterfaceAttr, interface2Attr);
			}

			if (autoConfigValue == IpAccessHostMoEnum.AUTO_CONFIG_MODE_OFF) {
				// The second address is checked against the prefix length of interface2, not of
				// ipInterface.
				int interface2PrefixLength = ((IpInterfaceMo) interface2Attr).getNetworkPrefixLength(coordinator);
				HostIpAddress check = new HostIpAddress(ipAddress2Value, interface2PrefixLength);
			}
		}

		// Check that there are no more attributes that should not be there.
		MoAttributeValidator.checkOtherAttributes(attrList, "IpAccessHostSpb");

		// create is static synchronized, so the cardinality checks and the construction of the new
		// instance run under one class-wide lock.
		return new IpAccessHostSpbMoImpl(parent, localDN, userLabelAttr, administrativeStateAttr, autoConfigValue, autoConfIdentityAttr,
				autoConfIdentity2Attr, spmId, ipAddress1Value, interface2Flag, ipAddress2Value, ipInterfaceAttr, interface2Attr, ipDefaultTtlAttr,
				reassemblyTimeoutAttr, coordinator, context, genIpacHostSpbProxy, handler);

	}

	private static int checkAndGetIpReassemblyTimeout(AttrList attrList) throws MoAccessException {
	int ipReasmTimeout = 0;
	int reassemblyTimeout = 0;
	if (attrList.indexOf("ipReasmTimeout") != -1) {

		// ipReasmTimeout and reassemblyTimeout are two units for one FRO value, so supplying both
		// is rejected rather than letting one silently win.
		if (attrList.contains(new String[] { "reassemblyTimeout" })) {
			throw new ConfigurationMismatchException("Both ipReasmTimeout and reassemblyTimeout supplied ","IpAccessHostSpb", "ipReasmTimeout");

		}
		ipReasmTimeout = MoAttributeValidator.checkAndGetIntegerAttribute("ipReasmTimeout", attrList, false, IpAccessHostMoEnum.IPREASMTO_DEFAULT, 0, Integer.MAX_VALUE, "IpAccessHostSpb");
		// ipReasmTimeout is given in seconds and scaled to the millisecond reassemblyTimeout the
		// FRO stores. For example 30 becomes 30000. When ipReasmTimeout is absent,
		// reassemblyTimeout is read directly with default 60000 and range 1..120000.
		reassemblyTimeout = ipReasmTimeout * MILLISECONDS_PER_SECOND;
	} else {
		reassemblyTimeout = MoAttributeValidator.checkAndGetIntegerAttribute("reassemblyTimeout", attrList, false, 60000, 1, 120000, "IpAccessHostSpb");
	}
	return reassemblyTimeout;
	
	}
	private IpAccessHostSpbMoImpl(ManagedObject parent,//

	String localDN, //
			String userLabelAttr, //
			int administrativeStateAttr, //
			int autoConfAttr, //
			ManagedObject autoConfIdentityAttr, //
			ManagedObject autoConfIdentity2Attr, ManagedObject spmId, //
			String ipAddress1Attr, //
			boolean interface2Flag, //
			String ipAddress2Attr, //
			ManagedObject ipInterfaceAttr, //
			ManagedObject interface2Attr, //
			int ipDefaultTtlAttr, //
			int reassemblyTimeoutAttr, //
			Coordinator coordinator, //
			InitialMaoContext context, //
			FroProxy genIpacHostSpbProxy, //
			MaoFroIndicationHandler handler //
	) throws MoAccessException {

		super(parent, "IpAccessHostSpb", localDN, coordinator);
		this.genIpacHostSpbProxy = genIpacHostSpbProxy;
		this.indicationHandler = handler;
		data = new MoData(getLocalDistinguishedName(), getType(), true, coordinator);

		// Each referenced MO records this host in its reservedBy before the FRO is created. delete
		// releases the same set of references.
		if (autoConfIdentityAttr != null) {
			((IpAccessAutoConfigMoImpl) autoConfIdentityAttr).reserve(this, coordinator);
		}
		if (autoConfIdentity2Attr != null) {
			((IpAccessAutoConfigMoImpl) autoConfIdentity2Attr).reserve(this, coordinator);
		}
		((Reservable) ipInterfaceAttr).reserve(this, coordinator);

		if (interface2Attr != null) {
			((Reservable) interface2Attr).reserve(this, coordinator);
		}

		int spmFroId = 0;
		int piuFroId = 0;

		// A PiuDeviceMo is reserved and supplies its own FRO id, and the PIU FRO id comes from its
		// parent. For an SpmBuildIF the SPM instance id is used, and the PIU is looked up from the
		// SPM itself. Both ids go into the location struct.
		if (spmId instanceof PiuDeviceMo) {
			((Reservable) spmId).reserve(this, coordinator);
			spmFroId = ((PiuDeviceMo) spmId).getFroId(coordinator);
			piuFroId = PiuUtils.findPiuParentFroId(spmId.getParent());
		} else {
			spmFroId = ((SpmBuildIF) spmId).getSpmInstanceId(coordinator);
			piuFroId = PiuUtils.findPiuParentFroId(spmId);
		}
		int froId = createSpbFro(coordinator, spmFroId, piuFroId, administrativeStateAttr, ipDefaultTtlAttr, reassemblyTimeoutAttr, autoConfAttr, autoConfIdentityAttr,
				autoConfIdentity2Attr, ipAddress1Attr, ipAddress2Attr, interface2Flag, ipInterfaceAttr, interface2Attr, context);

		this.data.registerPersistentAttr(new StringAttribute("userLabel", true, userLabelAttr));
		// froId is persisted so the restart constructor can re-register for indications. Every
		// later proxy call finds the FRO through getFroId.
		this.data.registerPersistentAttr(new IntegerAttribute("froId", false, froId));

		SequenceAttribute seqAttr = new SequenceAttribute("reservedBy", false);
		this.data.registerPersistentAttr(seqAttr);

		// Creation stamps the data with the current revision, and the restart constructor asserts
		// that same revision.
		data.setRevision(MO_DATA_REVISION_LATEST);
		indicationHandler.registerForNotifications(coordinator, this, froId);
		ServiceLocatorFacade.getRepository().addService(this, IpAccessHostSpbMo.class, coordinator);

		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

	}

	/**
	 * Restart constructor
	 */
	public IpAccessHostSpbMoImpl(MoData moData, InitialMaoContext context, FroProxy genIpacHostSpbProxy, MaoFroIndicationHandler handler)
			throws MoNameAlreadyTakenException {
		super(moData.getLocalDistinguishedName());
		this.data = moData;
		this.genIpacHostSpbProxy = genIpacHostSpbProxy;
		this.indicationHandler = handler;

		MoDataRecoveryHelper dataRecoveryHelper = new MoDataRecoveryHelper(data, this);

		// The restart constructor rebuilds the MO from persisted data alone. It requires the
		// current revision and all three persisted attributes to be present.
		dataRecoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
		dataRecoveryHelper.assertAttribute("userLabel");
		dataRecoveryHelper.assertAttribute("reservedBy");
		dataRecoveryHelper.assertAttribute("froId");

		// Register for FRO notifications
		IntegerAttribute froId = (IntegerAttribute) data.getAttribute("froId");
		// There is no transaction at restart, so registration and the repository entry are made
		// with a null coordinator.
		indicationHandler.registerForNotifications(null, this, froId.getValue(null));
		ServiceLocatorFacade.getRepository().addService(this, IpAccessHostSpbMo.class, null);
	}

	public void delete(Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

		// A host still reserved by another MO cannot be deleted. The check runs before any
		// release, so a refused delete leaves all reservations in place.
		if (this.getReservedBy(coordinator).length != 0) {
			throw new MoReservedNotDeletableException(getType());
		}

		int administrativeState = (Integer) this.getAttribute("administrativeState", coordinator);
		// Only administrativeState 0 allows deletion. The same value 0 is required before
		// addresses can be changed.
		if (administrativeState != 0) {
			throw new MoCanNotBeDeletedException("Not possible to delete unlocked IpAccessHostSpb");
		}

		ManagedObject spmId = (ManagedObject) getAttribute("spmId", coordinator);

		// Only a PiuDeviceMo spmId was reserved at creation, so only that kind is released. An
		// SpmBuildIF reference is never reserved.
		if (spmId != null && (spmId instanceof PiuDeviceMo)) {
			((Reservable) spmId).release(this, coordinator);
		}

		ManagedObject autoConfIdentity = (ManagedObject) this.getAttribute("autoConfigIdentity", coordinator);
		if (autoConfIdentity != null) {
			((Reservable) autoConfIdentity).release(this, coordinator);
		}

		ManagedObject autoConfIdentity2 = (ManagedObject) this.getAttribute("autoConfigIdentity2", coordinator);
		if (autoConfIdentity2 != null) {
			((Reservable) autoConfIdentity2).release(this, coordinator);
		}

		ManagedObject ipInterface = (ManagedObject) this.getAttribute("ipInterface", coordinator);
		if (ipInterface != null) {
			((Reservable) ipInterface).release(this, coordinator);
		}

		ManagedObject interface2 = (ManagedObject) this.getAttribute("interface2", coordinator);
		if (interface2 != null) {
			((Reservable) interface2).release(this, coordinator);
		}

		indicationHandler.deregisterForNotifications(coordinator, getFroId(coordinator));
		ServiceLocatorFacade.getRepository().removeService(this, IpAccessHostSpbMo.class, null);
		// The FRO is deleted only after every reference has been released, because the references
		// are read from the FRO. It must also run before data.delete, because getFroId reads froId
		// from the local data.
		genIpacHostSpbProxy.delete(coordinator, getFroId(coordinator), null);
		super.delete(coordinator);
		data.delete(coordinator);
	}

	/**
	 * 
	 * @see se.elnolia.cello.mao.CelloMao#getAdministrativeState(se.elnolia.cello.transaction.Coordinator)
	 */
	public int getAdministrativeState(Coordinator coordinator) throws MoAccessException {
		return (Integer) getAttribute("administrativeState", coordinator);
	}

	/**
	 * 
	 * @see se.elnolia.cello.mao.CelloMao#setAdministrativeState(int, se.elnolia.cello.transaction.Coordinator)
	 */
	public void setAdministrativeState(int newState, Coordinator coordinator) throws MoAccessException {
		setAttribute("administrativeState", new Integer(newState), coordinator);
	}

	/**
	 * Gets the value of the userLabel attribute.
	 * 
	 * @param coordinator the transaction coordinator
	 * @return the userLabel value of the MO
	 * 
	 * @throws MoAccessException
	 */
	public String getUserLabel(Coordinator coordinator) throws MoAccessException {
		return (String) this.getAttribute("userLabel", coordinator);
	}

	/**
	 * Sets the userLabel attribute.
	 * 
	 * @param userLabels the new value of the attribute
	 * @param coordinator the transaction coordinator
	 * 
	 * @throws MoAccessException
	 */
	public void setUserLabel(String userLabels, Coordinator coordinator) throws MoAccessException {
		this.setAttribute("userLabel", userLabels, coordinator);
	}

	/**
	 * Gets the value of the availabilityStatus attribute.
	 * 
	 * @param coordinator the transaction coordinator
	 * @return the availabilityStatus value of the MO
	 * 
	 * @throws MoAccessException
	 */
	public int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException {
		return (Integer) this.getAttribute("availabilityStatus", coordinator);
	}

	/**
	 * Gets the value of the operationalState attribute.
	 * 
	 * @param coordinator the transaction coordinator
	 * @return the operationalState value of the MO
	 * 
	 * @throws MoAccessException
	 */
	public int getOperationalState(Coordinator coordinator) throws MoAccessException {
		return (Integer) this.getAttribute("operationalState", coordinator);
	}

	/**
	 * Gets the value of the IpAccessHostSpbId attribute.
	 * 
	 * @param coordinator the transaction coordinator
	 * @return the IpAccessHostSpbId value of the MO
	 * 
	 * @throws MoAccessException
	 */
	public String getIpAccessHostSpbId(Coordinator coordinator) throws MoAccessException {
		return (String) this.getAttribute("IpAccessHostSpbId", coordinator);
	}

	/**
	 * Gets the value of the autoConfig attribute.
	 * 
	 * @param coordinator the transaction coordinator
	 * @return the autoConfig value of the MO
	 * 
	 * @throws MoAccessException
	 */
	public int getAutoConfig(Coordinator coordinator) throws MoAccessException {
		return (Integer) this.getAttribute("autoConfig", coordinator);
	}

	/**
	 * Gets the value of the autoConfigIdentity attribute.
	 * 
	 * @param coordinator the transaction coordinator
	 * @return the autoConfigIdentity value of the MO
	 * 
	 * @throws MoAccessException
	 */
	public ManagedObject getAutoConfigIdentity(Coordinator coordinator) throws MoAccessException {
		return (ManagedObject) this.getAttribute("autoConfigIdentity", coordinator);
	}

	/**
	 * Gets the value of the spmId attribute.
	 * 
	 * @param coordinator the transaction coordinator
	 * @return the spmId value of the MO
	 * 
	 * @throws MoAccessException
	 */
	public ManagedObject getSpmId(Coordinator coordinator) throws MoAccessException {
		return (ManagedObject) this.getAttribute("spmId", coordinator);
	}

	/**
	 * Gets the value of the ipAddress attribute.
	 * 
	 * @param coordinator the transaction coordinator
	 * @return the ipAddress value of the MO
	 * 
	 * @throws MoAccessException
	 */
	public String getIpAddress(Coordinator coordinator) throws MoAccessException {
		return (String) this.getAttribute("ipAddress", coordinator);
	}

	/**
	 * Sets the ipAddress attribute.
	 * 
	 * @param ipAddress1 the new value of the attribute
	 * @param coordinator the transaction coordinator
	 * 
	 * @throws MoAccessException
	 */
	public void setIpAddress(String ipAddress1, Coordinator coordinator) throws MoAccessException {
		this.setAttribute("ipAddress", ipAddress1, coordinator);
	}

	/**
	 * Gets the value of the ipDefaultTtl attribute.
	 * 
	 * @param coordinator the transaction coordinator
	 * @return the ipDefaultTtl value of the MO
	 * 
	 * @throws MoAccessException
	 */
	public int getIpDefaultTtl(Coordinator coordinator) throws MoAccessException {
		return (Integer) this.getAttribute("ipDefaultTtl", coordinator);
	}

	/**
	 * Sets the ipDefaultTtl attribute.
	 * 
	 * @param ipDefaultTtl the new value of the attribute
	 * @param coordinator the transaction coordinator
	 * 
	 * @throws MoAccessException
	 */
	public void setIpDefaultTtl(int ipDefaultTtl, Coordinator coordinator) throws MoAccessException {
		this.setAttribute("ipDefaultTtl", new Integer(ipDefaultTtl), coordinator);
	}

	/**
	 * Gets the value of the ipReasmTimeout attribute.
	 * 
	 * @param coordinator the transaction coordinator
	 * @return the ipReasmTimeout value of the MO
	 * 
	 * @throws MoAccessException
	 */
	public int getIpReasmTimeout(Coordinator coordinator) throws MoAccessException {
		return (Integer) this.getAttribute("ipReasmTimeout", coordinator);
	}

	/**
	 * Sets the ipReasmTimeout attribute.
	 * 
	 * @param ipReasmTimeout the new value of the attribute
	 * @param coordinator the transaction coordinator
	 * 
	 * @throws MoAccessException
	 */
	public void setIpReasmTimeout(int ipReasmTimeout, Coordinator coordinator) throws MoAccessException {
		this.setAttribute("ipReasmTimeout", new Integer(ipReasmTimeout), coordinator);
	}

	/**
	 * Gets the value of the reassemblyTimeout attribute.
	 * 
	 * @param coordinator the transaction coordinator
	 * @return the reassemblyTimeout value of the MO
	 * 
	 * @throws MoAccessException
	 */
	public int getReassemblyTimeout(Coordinator coordinator) throws MoAccessException {
		return (Integer) this.getAttribute("reassemblyTimeout", coordinator);
	}

	/**
	 * Sets the reassemblyTimeout attribute.
	 * 
	 * @param reassemblyTimeout the new value of the attribute
	 * @param coordinator the transaction coordinator
	 * 
	 * @throws MoAccessException
	 */
	public void setReassemblyTimeout(int reassemblyTimeout, Coordinator coordinator) throws MoAccessException {
		this.setAttribute("reassemblyTimeout", new Integer(reassemblyTimeout), coordinator);
	}

	/**
	 * Gets the value of the pmIcmpInDestUnreachs attribute.
	 * 
	 * @param coordinator the transaction coordinator
	 * @return the pmIcmpInDestUnreachs value of the MO
	 * 
	 * @throws MoAccessException
	 */
	public int getPmIcmpInDestUnreachs(Coordinator coordinator) throws MoAccessException {
		return (Integer) this.getAttribute("pmIcmpInDestUnreachs", coordinator);
	}

	/**
	 * Gets the value of the pmIcmpInEchos attribute.
	 * 
	 * @param coordinator the transaction coordinator
	 * @return the pmIcmpInEchos value of the MO
	 * 
	 * @throws MoAccessException
	 */
	public int getPmIcmpInEchos(Coordinator coordinator) throws MoAccessException {
		return (Integer) this.getAttribute("pmIcmpInEchos", coordinator);
	}

	/**
	 * Gets the value of the pmIcmpInEchoReps attribute.
	 * 
	 * @param coordinator the transaction coordinator
	 * @return the pmIcmpInEchoReps value of the MO
	 * 
	 * @throws MoAccessException
	 */
	public int getPmIcmpInEchoReps(Coordinator coordinator) throws MoAccessException {
		return (Integer) this.getAttribute("pmIcmpInEchoReps", coordinator);
	}

	/**
	 * Gets the value of the pmIcmpInErrors attribute.
	 * 
	 * @param coordinator the transaction coordinator
	 * @return the pmIcmpInErrors value of the MO
	 * 
	 * @throws MoAccessException
	 */
	public int getPmIcmpInErrors(Coordinator coordinator) throws MoAccessException {
		return (Integer) this.getAttribute("pmIcmpInErrors", coordinator);
	}

	/**
	 * Gets the value of the pmIcmpInMsgs attribute.
	 * 
	 * @param coordinator the transaction coordinator
	 * @return the pmIcmpInMsgs value of the MO
	 * 
	 * @throws MoAccessException
	 */
	public int getPmIcmpInMsgs(Coordinator coordinator) throws MoAccessException {
		return (Integer) this.getAttribute("pmIcmpInMsgs", coordinator);
	}

	/**
	 * Gets the value of the pmIcmpInParamProbs attribute.
	 * 
	 * @param coordinator the transaction coordinator
	 * @return the pmIcmpInParamProbs value of the MO
	 * 
	 * @throws MoAccessException
	 */
	public int getPmIcmpInParamProbs(Coordinator coordinator) throws MoAccessException {
		return (Integer) this.getAttribute("pmIcmpInParamProbs", coordinator);
	}

	/**
	 * Gets the value of the pmIcmpInRedirects attribute.
	 * 
	 * @param coordinator the transaction coordinator
	 * @return the pmIcmpInRedirects value of the MO
	 * 
	 * @throws MoAccessException
	 */
	public int getPmIcmpInRedirects(Coordinator coordinator) throws MoAccessException {
		return (Integer) this.getAttribute("pmIcmpInRedirects", coordinator);
	}

	/**
	 * Gets the value of the pmIcmpInSrcQuenchs attribute.
	 * 
	 * @param coordinator the transaction coordinator
	 * @return the pmIcmpInSrcQuenchs value of the MO
	 * 
	 * @throws MoAccessException
	 */
	public int getPmIcmpInSrcQuenchs(Coordinator coordinator) throws MoAccessException {
		return (Integer) this.getAttribute("pmIcmpInSrcQuenchs", coordinator);
	}

	/**
	 * Gets the value of the pmIcmpInTimeExcds attribute.
	 * 
	 * @param coordinator the transaction coordinator
	 * @return the pmIcmpInTimeExcds value of the MO
	 * 
	 * @throws MoAccessException
	 */
	public int getPmIcmpInTimeExcds(Coordinator coordinator) throws MoAccessException {
		return (Integer) this.getAttribute("pmIcmpInTimeExcds", coordinator);
	}

	/**
	 * Gets the value of the pmIcmpOutDestUnreachs attribute.
	 * 
	 * @param coordinator the transaction coordinator
	 * @return the pmIcmpOutDestUnreachs value of the MO
	 * 
	 * @throws MoAccessException
	 */
	public int getPmIcmpOutDestUnreachs(Coordinator coordinator) throws MoAccessException {
		return (Integer) this.getAttribute("pmIcmpOutDestUnreachs", coordinator);
	}

	/**
	 * Gets the value of the pmIcmpOutEchos attribute.
	 * 
	 * @param coordinator the transaction coordinator
	 * @return the pmIcmpOutEchos value of the MO
	 * 
	 * @throws MoAccessException
	 */
	public int getPmIcmpOutEchos(Coordinator coordinator) throws MoAccessException {
		return (Integer) this.getAttribute("pmIcmpOutEchos", coordinator);
	}

	/**
	 * Gets the value of the pmIcmpOutEchoReps attribute.
	 * 
	 * @param coordinator the transaction coordinator
	 * @return the pmIcmpOutEchoReps value of the MO
	 * 
	 * @throws MoAccessException
	 */
	public int getPmIcmpOutEchoReps(Coordinator coordinator) throws MoAccessException {
		return (Integer) this.getAttribute("pmIcmpOutEchoReps", coordinator);
	}

	/**
	 * Gets the value of the pmIcmpOutErrors attribute.
	 * 
	 * @param coordinator the transaction coordinator
	 * @return the pmIcmpOutErrors value of the MO
	 * 
	 * @throws MoAccessException
	 */
	public int getPmIcmpOutErrors(Coordinator coordinator) throws MoAccessException {
		return (Integer) this.getAttribute("pmIcmpOutErrors", coordinator);
	}

	/**
	 * Gets the value of the pmIcmpOutMsgs attribute.
	 * 
	 * @param coordinator the transaction coordinator
	 * @return the pmIcmpOutMsgs value of the MO
	 * 
	 * @throws MoAccessException
	 */
	public int getPmIcmpOutMsgs(Coordinator coordinator) throws MoAccessException {
		return (Integer) this.getAttribute("pmIcmpOutMsgs", coordinator);
	}

	/**
	 * Gets the value of the pmIcmpOutParmProbs attribute.
	 * 
	 * @param coordinator the transaction coordinator
	 * @return the pmIcmpOutParmProbs value of the MO
	 * 
	 * @throws MoAccessException
	 */
	public int getPmIcmpOutParmProbs(Coordinator coordinator) throws MoAccessException {
		return (Integer) this.getAttribute("pmIcmpOutParmProbs", coordinator);
	}

	/**
	 * Gets the value of the pmIpFragFails attribute.
	 * 
	 * @param coordinator the transaction coordinator
	 * @return the pmIpFragFails value of the MO
	 * 
	 * @throws MoAccessException
	 */
	public int getPmIpFragFails(Coordinator coordinator) throws MoAccessException {
		return (Integer) this.getAttribute("pmIpFragFails", coordinator);
	}

	/**
	 * Gets the value of the pmIpFragCreates attribute.
	 * 
	 * @param coordinator the transaction coordinator
	 * @return the pmIpFragCreates value of the MO
	 * 
	 * @throws MoAccessException
	 */
	public int getPmIpFragCreates(Coordinator coordinator) throws MoAccessException {
		return (Integer) this.getAttribute("pmIpFragCreates", coordinator);
	}

	/**
	 * Gets the value of the pmIpFragOKs attribute.
	 * 
	 * @param coordinator the transaction coordinator
	 * @return the pmIpFragOKs value of the MO
	 * 
	 * @throws MoAccessException
	 */
	public int getPmIpFragOKs(Coordinator coordinator) throws MoAccessException {
		return (Integer) this.getAttribute("pmIpFragOKs", coordinator);
	}

	/**
	 * Gets the value of the pmIpInAddrErrors attribute.
	 * 
	 * @param coordinator the transaction coordinator
	 * @return the pmIpInAddrErrors value of the MO
	 * 
	 * @throws MoAccessException
	 */
	public int getPmIpInAddrErrors(Coordinator coordinator) throws MoAccessException {
		return (Integer) this.getAttribute("pmIpInAddrErrors", coordinator);
	}

	/**
	 * Gets the value of the pmIpInDiscards attribute.
	 * 
	 * @param coordinator the transaction coordinator
	 * @return the pmIpInDiscards value of the MO
	 * 
	 * @throws MoAccessException
	 */
	public int getPmIpInDiscards(Coordinator coordinator) throws MoAccessException {
		return (Integer) this.getAttribute("pmIpInDiscards", coordinator);
	}

	/**
	 * Gets the value of the pmIpInDelivers attribute.
	 * 
	 * @param coordinator the transaction coordinator
	 * @return the pmIpInDelivers value of the MO
	 * 
	 * @throws MoAccessException
	 */
	public int getPmIpInDelivers(Coordinator coordinator) throws MoAccessException {
		return (Integer) this.getAttribute("pmIpInDelivers", coordinator);
	}

	/**
	 * Gets the value of the pmIpInHdrErrors attribute.
	 * 
	 * @param coordinator the transaction coordinator
	 * @return the pmIpInHdrErrors value of the MO
	 * 
	 * @throws MoAccessException
	 */
	public int getPmIpInHdrErrors(Coordinator coordinator) throws MoAccessException {
		return (Integer) this.getAttribute("pmIpInHdrErrors", coordinator);
	}

	/**
	 * Gets the value of the pmIpInReceives attribute.
	 * 
	 * @param coordinator the transaction coordinator
	 * @return the pmIpInReceives value of the MO
	 * 
	 * @throws MoAccessException
	 */
	public int getPmIpInReceives(Coordinator coordinator) throws MoAccessException {
		return (Integer) this.getAttribute("pmIpInReceives", coordinator);
	}

	/**
	 * Gets the value of the pmIpInUnknownProtos attribute.
	 * 
	 * @param coordinator the transaction coordinator
	 * @return the pmIpInUnknownProtos value of the MO
	 * 
	 * @throws MoAccessException
	 */
	public int getPmIpInUnknownProtos(Coordinator coordinator) throws MoAccessException {
		return (Integer) this.getAttribute("pmIpInUnknownProtos", coordinator);
	}

	/**
	 * Gets the value of the pmIpOutRequests attribute.
	 * 
	 * @param coordinator the transaction coordinator
	 * @return the pmIpOutRequests value of the MO
	 * 
	 * @throws MoAccessException
	 */
	public int getPmIpOutRequests(Coordinator coordinator) throws MoAccessException {
		return (Integer) this.getAttribute("pmIpOutRequests", coordinator);
	}

	/**
	 * Gets the value of the pmIpOutDiscards attribute.
	 * 
	 * @param coordinator the transaction coordinator
	 * @return the pmIpOutDiscards value of the MO
	 * 
	 * @throws MoAccessException
	 */
	public int getPmIpOutDiscards(Coordinator coordinator) throws MoAccessException {
		return (Integer) this.getAttribute("pmIpOutDiscards", coordinator);
	}

	/**
	 * Gets the value of the pmIpReasmFails attribute.
	 * 
	 * @param coordinator the transaction coordinator
	 * @return the pmIpReasmFails value of the MO
	 * 
	 * @throws MoAccessException
	 */
	public int getPmIpReasmFails(Coordinator coordinator) throws MoAccessException {
		return (Integer) this.getAttribute("pmIpReasmFails", coordinator);
	}

	/**
	 * Gets the value of the pmIpReasmOKs attribute.
	 * 
	 * @param coordinator the transaction coordinator
	 * @return the pmIpReasmOKs value of the MO
	 * 
	 * @throws MoAccessException
	 */
	public int getPmIpReasmOKs(Coordinator coordinator) throws MoAccessException {
		return (Integer) this.getAttribute("pmIpReasmOKs", coordinator);
	}

	/**
	 * Gets the value of the pmIpReasmReqds attribute.
	 * 
	 * @param coordinator the transaction coordinator
	 * @return the pmIpReasmReqds value of the MO
	 * 
	 * @throws MoAccessException
	 */
	public int getPmIpReasmReqds(Coordinator coordinator) throws MoAccessException {
		return (Integer) this.getAttribute("pmIpReasmReqds", coordinator);
	}

	/**
	 * Gets the value of the pmUdpInDatagrams attribute.
	 * 
	 * @param coordinator the transaction coordinator
	 * @return the pmUdpInDatagrams value of the MO
	 * 
	 * @throws MoAccessException
	 */
	public int getPmUdpInDatagrams(Coordinator coordinator) throws MoAccessException {
		return (Integer) this.getAttribute("pmUdpInDatagrams", coordinator);
	}

	/**
	 * Gets the value of the pmUdpInErrors attribute.
	 * 
	 * @param coordinator the transaction coordinator
	 * @return the pmUdpInErrors value of the MO
	 * 
	 * @throws MoAccessException
	 */
	public int getPmUdpInErrors(Coordinator coordinator) throws MoAccessException {
		return (Integer) this.getAttribute("pmUdpInErrors", coordinator);
	}

	/**
	 * Gets the value of the pmUdpNoPorts attribute.
	 * 
	 * @param coordinator the transaction coordinator
	 * @return the pmUdpNoPorts value of the MO
	 * 
	 * @throws MoAccessException
	 */
	public int getPmUdpNoPorts(Coordinator coordinator) throws MoAccessException {
		return (Integer) this.getAttribute("pmUdpNoPorts", coordinator);
	}

	/**
	 * Gets the value of the pmUdpOutDatagrams attribute.
	 * 
	 * @param coordinator the transaction coordinator
	 * @return the pmUdpOutDatagrams value of the MO
	 * 
	 * @throws MoAccessException
	 */
	public int getPmUdpOutDatagrams(Coordinator coordinator) throws MoAccessException {
		return (Integer) this.getAttribute("pmUdpOutDatagrams", coordinator);
	}

	/**
	 * Gets the value of the autoConfigIdentity2 attribute.
	 * 
	 * @param coordinator the transaction coordinator
	 * @return the autoConfigIdentity2 value of the MO
	 * 
	 * @throws MoAccessException
	 */
	public ManagedObject getAutoConfigIdentity2(Coordinator coordinator) throws MoAccessException {
		return (ManagedObject) this.getAttribute("autoConfigIdentity2", coordinator);
	}

	/**
	 * Gets the value of the interface2 attribute.
	 * 
	 * @param coordinator the transaction coordinator
	 * @return the interface2 value of the MO
	 * 
	 * @throws MoAccessException
	 */
	public ManagedObject getInterface2(Coordinator coordinator) throws MoAccessException {
		return (ManagedObject) this.getAttribute("interface2", coordinator);
	}

	/**
	 * Gets the value of the ipAddress2 attribute.
	 * 
	 * @param coordinator the transaction coordinator
	 * @return the ipAddress2 value of the MO
	 * 
	 * @throws MoAccessException
	 */
	public String getIpAddress2(Coordinator coordinator) throws MoAccessException {
		return (String) this.getAttribute("ipAddress2", coordinator);
	}

	/**
	 * Sets the ipAddress2 attribute.
	 * 
	 * @param ipAddress2 the new value of the attribute
	 * @param coordinator the transaction coordinator
	 * 
	 * @throws MoAccessException
	 */
	public void setIpAddress2(String ipAddress2, Coordinator coordinator) throws MoAccessException {
		this.setAttribute("ipAddress2", ipAddress2, coordinator);
	}

	/**
	 * Gets the value of the ipInterface attribute.
	 * 
	 * @param coordinator the transaction coordinator
	 * @return the ipInterface value of the MO
	 * 
	 * @throws MoAccessException
	 */
	public ManagedObject getIpInterface(Coordinator coordinator) throws MoAccessException {
		return (ManagedObject) this.getAttribute("ipInterface", coordinator);
	}


	/**
	 * 
	 * @see se.elnolia.cello.mao.CelloMao#getAttribute(java.lang.String, se.elnolia.cello.transaction.Coordinator)
	 */
	public Object getAttribute(String attName, Coordinator coordinator) throws MoAccessException {

		// Trigger trans manager to wake up this data
		data.handleTransaction(coordinator, MoData.READ_ACCESS);

		// A single-attribute read goes through getAttributes, so both paths share the same name
		// matching and the same errors.
		String[] attNames = new String[1];
		attNames[0] = attName;
		return getAttributes(attNames, coordinator)[0];
	}

	/**
	 * 
	 * @see se.elnolia.cello.mao.CelloMao#getAttributes(java.lang.String[], se.elnolia.cello.transaction.Coordinator)
	 */
	public Object[] getAttributes(String[] attributes, Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		Map froData = null;
		PmData pmData = null;
		Object[] coreData = new Object[attributes.length];

		for (int i = 0; i < attributes.length; i++) {
			// Names are matched case-insensitively.
			if (attributes[i].equalsIgnoreCase("userLabel")) {
				coreData[i] = ((StringAttribute) data.getAttribute("userLabel")).getValue(coordinator);
			} else if (attributes[i].equalsIgnoreCase(getType() + "Id")) {
				coreData[i] = super.getNamingAttributeValue();
			} else if (attributes[i].equalsIgnoreCase("reservedBy")) {
				coreData[i] = getReservedBy(coordinator);
			} else if (attributes[i].equalsIgnoreCase("autoConfigIdentity")) {
				froData = getAttrFromRes(froData, coordinator);
				coreData[i] = null;

				StructParameter interface1 = (StructParameter) froData.get("interface1");
				if (interface1 != null) {
					SignedIntParameter autoconfigFroId = (SignedIntParameter) interface1.get(AUTOCONFIG_FRO_ID);
					// An FRO id of 0 means no auto-config identity is set, and the attribute reads
					// as null. A non-zero id that maps to no MO is treated as a configuration
					// mismatch instead of being returned as null.
					if (autoconfigFroId.getValue() != 0) {
						coreData[i] = MaoFroTypeConverter.froId2MaoInstance("IpAccessAutoConfig", autoconfigFroId.getValue(), coordinator);
						if (coreData[i] == null) {
							throw new ConfigurationMismatchException("Failed to fetch reference ", "IpAccessHostSpb", "autoConfigIdentity");
						}
					}
				}
			} else if (attributes[i].equalsIgnoreCase("autoConfigIdentity2")) {
				froData = getAttrFromRes(froData, coordinator);
				coreData[i] = null;

				StructParameter interface2 = (StructParameter) froData.get("interface2");
				if (interface2 != null) {
					SignedIntParameter autoconfigFroId = (SignedIntParameter) interface2.get(AUTOCONFIG_FRO_ID);
					if (autoconfigFroId.getValue() != 0) {
						coreData[i] = MaoFroTypeConverter.froId2MaoInstance("IpAccessAutoConfig", autoconfigFroId.getValue(), coordinator);
						if (coreData[i] == null) {
							throw new ConfigurationMismatchException("Failed to fetch reference ", "IpAccessHostSpb", "autoConfigIdentity2");
						}
					}
				}
			} else if (attributes[i].equalsIgnoreCase("ipInterface")) {
				froData = getAttrFromRes(froData, coordinator);
				coreData[i] = null;

				StructParameter interface1 = (StructParameter) froData.get("interface1");
				if (interface1 != null) {
					SignedIntParameter dhFroId = (SignedIntParameter) interface1.get(DH_FRO_ID);
					// An FRO id of 0 means no interface is attached. This is how
					// actionRemoveInterface1 leaves the struct.
					if (dhFroId.getValue() != 0) {
						coreData[i] = MaoFroTypeConverter.froId2MaoInstance("IpInterface", dhFroId.getValue(), coordinator);
						if (coreData[i] == null) {
							throw new ConfigurationMismatchException("Failed to fetch reference ", "IpAccessHostSpb", "ipInterface");
						}
					}
				}
			} else if (attributes[i].equalsIgnoreCase("interface2")) {
				froData = getAttrFromRes(froData, coordinator);
				coreData[i] = null;

				StructParameter interface2 = (StructParameter) froData.get("interface2");
				if (interface2 != null) {
					SignedIntParameter dhFroId = (SignedIntParameter) interface2.get(DH_FRO_ID);
					if (dhFroId.getValue() != 0) {
						coreData[i] = MaoFroTypeConverter.froId2MaoInstance("IpInterface", dhFroId.getValue(), coordinator);
						if (coreData[i] == null) {
							throw new ConfigurationMismatchException("Failed to fetch reference ", "IpAccessHostSpb", "interface2");
						}
					}
				}
			} else if (attributes[i].equalsIgnoreCase("spmId")) {
				froData = getAttrFromRes(froData, coordinator);

				// spmId is resolved from the location struct written at creation. It may map to
				// either an Spm or a PiuDevice MO, and a failed lookup is reported as a
				// configuration mismatch.
				SignedIntParameter spmId = (SignedIntParameter) ((StructParameter) froData.get("location")).get("spmId");

				coreData[i] = MaoFroTypeConverter.froId2MaoInstance(new String[] { "Spm", "PiuDevice" }, spmId.getValue(), coordinator);
				if (coreData[i] == null) {
					throw new ConfigurationMismatchException("Failed to fetch reference ", "IpAccessHostSpb", "spmId");
				}

			} else if (attributes[i].equalsIgnoreCase("activeSpmId")) {
				froData = getAttrFromRes(froData, coordinator);

				// activeSpmId is read from activeLocation. The code never writes this struct, so
				// its value comes from the FRO.
				SignedIntParameter spmId = (SignedIntParameter) ((StructParameter) froData.get("activeLocation")).get("spmId");

				coreData[i] = MaoFroTypeConverter.froId2MaoInstance(new String[] { "Spm", "PiuDevice" }, spmId.getValue(), coordinator);
				if (coreData[i] == null) {
					throw new ConfigurationMismatchException("Failed to fetch reference ", "IpAccessHostSpb", "activeSpmId");
				}
			} else if (attributes[i].equalsIgnoreCase("administrativeState")) {
				froData = getAttrFromRes(froData, coordinator);
				SignedIntParameter administrativeState = (SignedIntParameter) froData.get("administrativeState");
				coreData[i] = new Integer(administrativeState.getValue());
			} else if (attributes[i].equalsIgnoreCase("availabilityStatus")) {
				froData = getAttrFromRes(froData, coordinator);
				SignedIntParameter availabilityStatus = (SignedIntParameter) froData.get("availabilityStatus");
				coreData[i] = new Integer(availabilityStatus.getValue());
			} else if (attributes[i].equalsIgnoreCase("operationalState")) {
				froData = getAttrFromRes(froData, coordinator);
				SignedIntParameter operationalState = (SignedIntParameter) froData.get("operationalState");
				coreData[i] = new Integer(operationalState.getValue());
			} else if (attributes[i].equalsIgnoreCase("autoConfig")) {
				froData = getAttrFromRes(froData, coordinator);
				SignedIntParameter autoConfig = (SignedIntParameter) froData.get("autoConfig");
				coreData[i] = new Integer(autoConfig.getValue());
			} else if (attributes[i].equalsIgnoreCase("ipAddress")) {
				froData = getAttrFromRes(froData, coordinator);
				StructParameter interface1 = (StructParameter) froData.get("interface1");
				if (interface1 != null) {
					StringParameter ipAddress1 = (StringParameter) interface1.get("ipAddress1");
					coreData[i] = ipAddress1.getValue();
				} else {
					coreData[i] = "0.0.0.0";
				}
			} else if (attributes[i].equalsIgnoreCase("ipAddress2")) {
				froData = getAttrFromRes(froData, coordinator);
				StructParameter interface2 = (StructParameter) froData.get("interface2");
				if (interface2 != null) {
					StringParameter ipAddress2 = (StringParameter) interface2.get("ipAddress2");
					coreData[i] = ipAddress2.getValue();
				} else {
					coreData[i] = "0.0.0.0";
				}
			} else if (attributes[i].equalsIgnoreCase("ipDefaultTtl")) {
				froData = getAttrFromRes(froData, coordinator);
				SignedIntParameter ipDefaultTtl = (SignedIntParameter) froData.get("ipDefaultTtl");
				coreData[i] = new Integer(ipDefaultTtl.getValue());
			} else if (attributes[i].equalsIgnoreCase("ipReasmTimeout")) {
				froData = getAttrFromRes(froData, coordinator);
				SignedIntParameter reassemblyTimeout = (SignedIntParameter) froData.get("reassemblyTimeout");
				// The FRO stores only reassemblyTimeout in milliseconds, so ipReasmTimeout is
				// derived by integer division and truncates. For example 60000 ms reads as 60 s,
				// and 1500 ms reads as 1 s.
				coreData[i] = new Integer(reassemblyTimeout.getValue() / MILLISECONDS_PER_SECOND);
			} else if (attributes[i].equalsIgnoreCase("reassemblyTimeout")) {
				froData = getAttrFromRes(froData, coordinator);
				SignedIntParameter reassemblyTimeout = (SignedIntParameter) froData.get("reassemblyTimeout");
				coreData[i] = new Integer(reassemblyTimeout.getValue());
			} else if (attributes[i].equalsIgnoreCase("pmIpInReceives")) {
				pmData = getPmFromRes(pmData, coordinator);
				coreData[i] = new Integer(pmData.getValue("pmIpInReceives"));
			} else if (attributes[i].equalsIgnoreCase("pmIpInHdrErrors")) {
				pmData = getPmFromRes(pmData, coordinator);
				coreData[i] = new Integer(pmData.getValue("pmIpInHdrErrors"));
			} else if (attributes[i].equalsIgnoreCase("pmIpInAddrErrors")) {
				pmData = getPmFromRes(pmData, coordinator);
				coreData[i] = new Integer(pmData.getValue("pmIpInAddrErrors"));
			} else if (attributes[i].equalsIgnoreCase("pmIpInUnknownProtos")) {
				pmData = getPmFromRes(pmData, coordinator);
				coreData[i] = new Integer(pmData.getValue("pmIpInUnknownProtos"));
			} else if (attributes[i].equalsIgnoreCase("pmIpInDiscards")) {
				pmData = getPmFromRes(pmData, coordinator);
				coreData[i] = new Integer(pmData.getValue("pmIpInDiscards"));
			} else if (attributes[i].equalsIgnoreCase("pmIpInDelivers")) {
				pmData = getPmFromRes(pmData, coordinator);
				coreData[i] = new Integer(pmData.getValue("pmIpInDelivers"));
			} else if (attributes[i].equalsIgnoreCase("pmIpOutRequests")) {
				pmData = getPmFromRes(pmData, coordinator);
				coreData[i] = new Integer(pmData.getValue("pmIpOutRequests"));
			} else if (attributes[i].equalsIgnoreCase("pmIpOutDiscards")) {
				pmData = getPmFromRes(pmData, coordinator);
				coreData[i] = new Integer(pmData.getValue("pmIpOutDiscards"));
			} else if (attributes[i].equalsIgnoreCase("pmIpReasmReqds")) {
				pmData = getPmFromRes(pmData, coordinator);
				coreData[i] = new Integer(pmData.getValue("pmIpReasmReqds"));
			} else if (attributes[i].equalsIgnoreCase("pmIpReasmOKs")) {
				pmData = getPmFromRes(pmData, coordinator);
				coreData[i] = new Integer(pmData.getValue("pmIpReasmOKs"));
			} else if (attributes[i].equalsIgnoreCase("pmIpReasmFails")) {
				pmData = getPmFromRes(pmData, coordinator);
				coreData[i] = new Integer(pmData.getValue("pmIpReasmFails"));
			} else if (attributes[i].equalsIgnoreCase("pmIpFragOKs")) {
				pmData = getPmFromRes(pmData, coordinator);
				coreData[i] = new Integer(pmData.getValue("pmIpFragOKs"));
			} else if (attributes[i].equalsIgnoreCase("pmIpFragFails")) {
				pmData = getPmFromRes(pmData, coordinator);
				coreData[i] = new Integer(pmData.getValue("pmIpFragFails"));
			} else if (attributes[i].equalsIgnoreCase("pmIpFragCreates")) {
				pmData = getPmFromRes(pmData, coordinator);
				coreData[i] = new Integer(pmData.getValue("pmIpFragCreates"));
			} else if (attributes[i].equalsIgnoreCase("pmIcmpInMsgs")) {
				pmData = getPmFromRes(pmData, coordinator);
				coreData[i] = new Integer(pmData.getValue("pmIcmpInMsgs"));
			} else if (attributes[i].equalsIgnoreCase("pmIcmpInErrors")) {
				pmData = getPmFromRes(pmData, coordinator);
				coreData[i] = new Integer(pmData.getValue("pmIcmpInErrors"));
			} else if (attributes[i].equalsIgnoreCase("pmIcmpInDestUnreachs")) {
				pmData = getPmFromRes(pmData, coordinator);
				coreData[i] = new Integer(pmData.getValue("pmIcmpInDestUnreachs"));
			} else if (attributes[i].equalsIgnoreCase("pmIcmpInTimeExcds")) {
				pmData = getPmFromRes(pmData, coordinator);
				coreData[i] = new Integer(pmData.getValue("pmIcmpInTimeExcds"));
			} else if (attributes[i].equalsIgnoreCase("pmIcmpInParamProbs")) {
				pmData = getPmFromRes(pmData, coordinator);
				coreData[i] = new Integer(pmData.getValue("pmIcmpInParamProbs"));
			} else if (attributes[i].equalsIgnoreCase("pmIcmpInSrcQuenchs")) {
				pmData = getPmFromRes(pmData, coordinator);
				coreData[i] = new Integer(pmData.getValue("pmIcmpInSrcQuenchs"));
			} else if (attributes[i].equalsIgnoreCase("pmIcmpInRedirects")) {
				pmData = getPmFromRes(pmData, coordinator);
				coreData[i] = new Integer(pmData.getValue("pmIcmpInRedirects"));
			} else if (attributes[i].equalsIgnoreCase("pmIcmpInEchos")) {
				pmData = getPmFromRes(pmData, coordinator);
				coreData[i] = new Integer(pmData.getValue("pmIcmpInEchos"));
			} else if (attributes[i].equalsIgnoreCase("pmIcmpInEchoReps")) {
				pmData = getPmFromRes(pmData, coordinator);
				coreData[i] = new Integer(pmData.getValue("pmIcmpInEchoReps"));
			} else if (attributes[i].equalsIgnoreCase("pmIcmpOutMsgs")) {
				pmData = getPmFromRes(pmData, coordinator);
				coreData[i] = new Integer(pmData.getValue("pmIcmpOutMsgs"));
			} else if (attributes[i].equalsIgnoreCase("pmIcmpOutErrors")) {
				pmData = getPmFromRes(pmData, coordinator);
				coreData[i] = new Integer(pmData.getValue("pmIcmpOutErrors"));
			} else if (attributes[i].equalsIgnoreCase("pmIcmpOutDestUnreachs")) {
				pmData = getPmFromRes(pmData, coordinator);
				coreData[i] = new Integer(pmData.getValue("pmIcmpOutDestUnreachs"));
			} else if (attributes[i].equalsIgnoreCase("pmIcmpOutParmProbs")) {
				pmData = getPmFromRes(pmData, coordinator);
				coreData[i] = new Integer(pmData.getValue("pmIcmpOutParmProbs"));
			} else if (attributes[i].equalsIgnoreCase("pmIcmpOutEchos")) {
				pmData = getPmFromRes(pmData, coordinator);
				coreData[i] = new Integer(pmData.getValue("pmIcmpOutEchos"));
			} else if (attributes[i].equalsIgnoreCase("pmIcmpOutEchoReps")) {
				pmData = getPmFromRes(pmData, coordinator);
				coreData[i] = new Integer(pmData.getValue("pmIcmpOutEchoReps"));
			} else if (attributes[i].equalsIgnoreCase("pmUdpInDatagrams")) {
				pmData = getPmFromRes(pmData, coordinator);
				coreData[i] = new Integer(pmData.getValue("pmUdpInDatagrams"));
			} else if (attributes[i].equalsIgnoreCase("pmUdpNoPorts")) {
				pmData = getPmFromRes(pmData, coordinator);
				coreData[i] = new Integer(pmData.getValue("pmUdpNoPorts"));
			} else if (attributes[i].equalsIgnoreCase("pmUdpInErrors")) {
				pmData = getPmFromRes(pmData, coordinator);
				coreData[i] = new Integer(pmData.getValue("pmUdpInErrors"));
			} else if (attributes[i].equalsIgnoreCase("pmUdpOutDatagrams")) {
				pmData = getPmFromRes(pmData, coordinator);
				coreData[i] = new Integer(pmData.getValue("pmUdpOutDatagrams"));
			} else {
				// One unknown name aborts the whole read, and no partial result is returned.
				throw new NoSuchAttributeException(attributes[i], "IpAccessHostSpb");
			}
		}
		return coreData;
	}

	/**
	 * Fetches the FRO parameter map on first use and hands back the map the caller already holds
	 * after that. A getAttributes call that names several FRO-backed attributes then costs one
	 * proxy round trip, not one per attribute.
	 */
	private Map getAttrFromRes(Map froData, Coordinator coordinator) throws MoAccessException {
		if (froData == null) {
			froData = getFroAttributes(coordinator);
		}
		return froData;
	}

	/**
	 * Same lazy fetch for PM counters. A read that mixes counters and configuration attributes
	 * makes at most one PM call and one parameter call.
	 */
	private PmData getPmFromRes(PmData pmData, Coordinator coordinator) throws MoAccessException {
		if (pmData == null) {
			pmData = getPmAttributes(coordinator);
		}
		return pmData;
	}

	/**
	 * 
	 * @see se.elnolia.cello.mao.CelloMao#setAttribute(java.lang.String, java.lang.Object, se.elnolia.cello.transaction.Coordinator)
	 */
	public void setAttribute(String attName, Object value, Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

		Object[] attributes = new Object[1];
		attributes[0] = value;
		String[] attNames = new String[1];
		attNames[0] = attName;
		// A single-attribute write goes through setAttributes, so it gets the same validation and
		// notification.
		setAttributes(attNames, attributes, coordinator);
	}

	/**
	 * 
	 * @see se.elnolia.cello.mao.CelloMao#setAttributes(java.lang.String[], java.lang.Object[], se.elnolia.cello.transaction.Coordinator)
	 */
	public void setAttributes(String[] attributes, Object[] coreData, Coordinator coordinator) throws MoAccessException {

		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		int administrativeState = 0;

		// This list collects only parameters bound for the FRO. userLabel is stored locally and
		// never enters it. The list is sent in a single proxy call after the loop, and only when
		// it is non-empty, so setting only userLabel never touches the FRO.
		ArrayList froData = new ArrayList();

		//
		// Set attributes
		//
		for (int i = 0; i < attributes.length; i++) {

			// The check is an exact class match, so only a java.lang.String is accepted here.
			if (attributes[i].equalsIgnoreCase("userLabel")) {
				if (!coreData[i].getClass().equals(String.class))
					throw new WrongAttributeTypeException("userLabel", "IpAccessHostSpb");

				String userLabel = (String) coreData[i];

				// Check the string for invalid characters
				MoAttributeValidator.checkStringWithLength(userLabel, "userLabel", "IpAccessHostSpb", 128, 0);

				((StringAttribute) data.getAttribute("userLabel")).setValue(userLabel);

			} else if (attributes[i].equalsIgnoreCase("administrativeState")) {

				if (!coreData[i].getClass().equals(Integer.class))
					throw new WrongAttributeTypeException("administrativeState", "IpAccessHostSpb");

				administrativeState = ((Integer) coreData[i]).intValue();
				MoAttributeValidator.checkIntegerAttribute("administrativeState", administrativeState, 0, 2, "IpAccessHostSpb");

				froData.add(new SignedIntParameter("administrativeState", administrativeState));
				// Notifications are pushed as each attribute passes validation, before the single
				// FRO write that follows the loop.
				sendNotification("administrativeState", new Integer(administrativeState), coordinator);

			} else if (attributes[i].equalsIgnoreCase("ipDefaultTtl")) {

				if (!coreData[i].getClass().equals(Integer.class))
					throw new WrongAttributeTypeException("ipDefaultTtl", "IpAccessHostSpb");

				int ipDefaultTtl = ((Integer) coreData[i]).intValue();
				MoAttributeValidator.checkIntegerAttribute("ipDefaultTtl", ipDefaultTtl, IpAccessHostMoEnum.IPDEFAULT_TTL_MIN, IpAccessHostMoEnum.IPDEFAULT_TTL_MAX, "IpAccessHostSpb");

				froData.add(new SignedIntParameter("ipDefaultTtl", ipDefaultTtl));
				sendNotification("ipDefaultTtl", new Integer(ipDefaultTtl), coordinator);
			} else if (attributes[i].equalsIgnoreCase("ipReasmTimeout")) {

				if (!coreData[i].getClass().equals(Integer.class))
					throw new WrongAttributeTypeException("ipReasmTimeout", "IpAccessHostSpb");

				int ipReasmTimeout = ((Integer) coreData[i]).intValue();
				if (ipReasmTimeout < 0) {
					throw new ValueOutOfRangeException("ipReasmTimeout", "IpAccessHostSpb");
				}
				// Same seconds-to-milliseconds scaling as at creation, for example 45 s becomes
				// 45000 ms. The notification carries the value in seconds, as the caller gave it.
				int reassemblyTimeout = ipReasmTimeout * MILLISECONDS_PER_SECOND;
				froData.add(new SignedIntParameter("reassemblyTimeout", reassemblyTimeout));
				sendNotification("ipReasmTimeout", new Integer(ipReasmTimeout), coordinator);

			} else if (attributes[i].equalsIgnoreCase("reassemblyTimeout")) {

				if (!coreData[i].getClass().equals(Integer.class))
					throw new WrongAttributeTypeException("reassemblyTimeout", "IpAccessHostSpb");

				int reassemblyTimeout = ((Integer) coreData[i]).intValue();
				MoAttributeValidator.checkIntegerAttribute("reassemblyTimeout", reassemblyTimeout, 1, 120000, "IpAccessHostSpb");

				froData.add(new SignedIntParameter("reassemblyTimeout", reassemblyTimeout));
				sendNotification("reassemblyTimeout", new Integer(reassemblyTimeout), coordinator);

			} else if (attributes[i].equalsIgnoreCase("ipAddress")) {
				if (!(coreData[i] instanceof String))
					throw new WrongAttributeTypeException("ipAddress", "IpAccessHostSpb");

				// Addresses may be changed only while administrativeState is 0.
				if (getAdministrativeState(coordinator) != 0) {
					throw new FroNotLockedException("IpAccessHostSpb", "AdministrativeState need to be locked when setting ip address");
				}

				String ipAddress = (String) coreData[i];

				// With autoConfig on, the address belongs to the auto-config identity, so a manual
				// address is refused.
				if (((Integer) getAttribute("autoConfig", coordinator)).intValue() != IpAccessHostMoEnum.AUTO_CONFIG_MODE_OFF) {
					throw new OperationNotAllowedException("ipAddress can not be set if autoConfig is configured", "IpAccessHostSpb");
				}

				Object o = getAttribute("ipInterface", coordinator);
				ManagedObject ipInterfaceMo;
				// The prefix length used for the address check comes from the referenced
				// interface, so an interface must be attached.
				if (o == null) {
					throw new OperationNotAllowedException("ipAddress can not be set if ipInterface is not configured", "IpAccessHostSpb");
				}
				ipInterfaceMo = (ManagedObject) o;

				// Check format of IpAddress

				int prefixLength = 0;
				prefixLength = ((IpInterfaceMo) ipInterfaceMo).getNetworkPrefixLength(coordinator);
				HostIpAddress hostIpAddress2Check = new HostIpAddress(ipAddress, prefixLength);

				froData.add(new StringParameter("ipAddress1", ipAddress, IpAccessHostMoEnum.IP_ADDRESS_FIX_LENGTH));

				// This check runs before the FRO write after the loop. An address outside the
				// subnet of the interface throws before anything reaches the FRO.
				IpValidator.validateAddressTowardsInterface(ipAddress, ipInterfaceMo, "IpAccessHostSpb", coordinator);

				sendNotification("ipAddress", ipAddress, coordinator);
			} else if (attributes[i].equalsIgnoreCase("ipAddress2")) {
				if (!(coreData[i] instanceof String))
					throw new WrongAttributeTypeException("ipAddress2", "IpAccessHostSpb");

				if (getAdministrativeState(coordinator) != 0) {
					throw new FroNotLockedException("IpAccessHostSpb", "AdministrativeState need to be locked when setting ip address");
				}

				String ipAddress = (String) coreData[i];

				if (((Integer) getAttribute("autoConfig", coordinator)).intValue() != IpAccessHostMoEnum.AUTO_CONFIG_MODE_OFF) {
					throw new OperationNotAllowedException("ipAddress2 can not be set if autoConfig is configured ", "IpAccessHostSpb");
				}

				Object o = getAttribute("interface2", coordinator);
				ManagedObject interface2Mo;
				// ipAddress2 is tied to interface2 in the same way ipAddress is tied to
				// ipInterface.
				if (o == null) {
					throw new OperationNotAllowedException("ipAddress2 can not be set if interface2 is not configured", "IpAccessHostSpb");
				}
				interface2Mo = (ManagedObject) o;

				// Check format of IpAddress

				int prefixLength = 0;
				prefixLength = ((IpInterfaceMo) interface2Mo).getNetworkPrefixLength(coordinator);
				HostIpAddress hostIpAddress2Check = new HostIpAddress(ipAddress, prefixLength);

				froData.add(new StringParameter("ipAddress2", ipAddress, IpAccessHostMoEnum.IP_ADDRESS_FIX_LENGTH));

				IpValidator.validateAddressTowardsInterface(ipAddress, interface2Mo, "IpAccessHostSpb", coordinator);

				sendNotification("ipAddress2", ipAddress, coordinator);
			} else {
				throw new NoSuchAttributeException(attributes[i], "IpAccessHostSpb");
			}
		}

		// Modify the FRO
		if (froData.size() > 0)
			genIpacHostSpbProxy.setAttributes(coordinator, getFroId(coordinator), froData);
	}

	/**
	 * Creates the FRO
	 */
	private int createSpbFro(Coordinator coordinator,//

			int spmFroId, int piuFroId,//
			int administrativeState, //
			int ipDefaultTtl, //
			int reassemblyTimeout, //
			int autoConfig, //
			ManagedObject autoConfIdentity, //
			ManagedObject autoConfIdentity2, //
			String ipAddress1, //
			String ipAddress2,//
			boolean interface2Flag, //
			ManagedObject ipInterface, //
			ManagedObject interface2, //
			InitialMaoContext context) throws MoAccessException {
		FroData froData = null;
		ArrayList parameterList = new ArrayList();
		StructParameter structParam = new StructParameter("location");
		structParam.add(new SignedIntParameter(PIU_FRO_ID, piuFroId));
		structParam.add(new SignedIntParameter("spmId", spmFroId));
		parameterList.add(structParam);

		parameterList.add(new SignedIntParameter("administrativeState", administrativeState));
		parameterList.add(new SignedIntParameter("ipDefaultTtl", ipDefaultTtl));
		parameterList.add(new SignedIntParameter("reassemblyTimeout", reassemblyTimeout));
		parameterList.add(new SignedIntParameter("autoConfig", autoConfig));

		parameterList.add(createStructParameter("interface1", autoConfig, autoConfIdentity, ipAddress1, ipInterface, coordinator));

		if (interface2Flag) {
			parameterList.add(createStructParameter("interface2", autoConfig, autoConfIdentity2, ipAddress2, interface2, coordinator));
		}

		// The returned FroData holds the parameters as the FRO now has them. With autoConfig on,
		// the addresses were sent as empty strings, so the values checked below are the ones the
		// FRO reports, not the ones passed in.
		froData = genIpacHostSpbProxy.create(coordinator, parameterList);

		// Check ipAddress towards subnet
		Map froParams = froData.getParameters();
		// interface1 is always added to the parameter list above, so this struct is expected to be
		// present. interface2 is present only when interface2Flag was set.
		StructParameter s = (StructParameter) froParams.get("interface1");
		StringParameter stringParam = (StringParameter) s.get("ipAddress1");
		IpValidator.validateAddressTowardsInterface(stringParam.getValue(), ipInterface, "IpAccessHostSpb", coordinator);
		s = (StructParameter) froParams.get("interface2");
		if (s != null) {
			stringParam = (StringParameter) s.get("ipAddress2");

			if (!stringParam.getValue().equals("0.0.0.0"))
				IpValidator.validateAddressTowardsInterface(stringParam.getValue(), interface2, "IpAccessHostSpb", coordinator);
		}

		return froData.getFroId();

	}

	/**
	 * Creation-time variant. ipInterfaceAttr is cast without a null check, so it must be non-null.
	 * Creation always supplies ipInterface, and supplies interface2 whenever interface2Flag is
	 * set.
	 */
	private StructParameter createStructParameter(String structName, //
			int autconf, //
			ManagedObject autoConfIdentityAttr, //
			String ipAddress1Attr, //
			ManagedObject ipInterfaceAttr, //
			Coordinator coordinator//
	) throws MoAccessException {
		StructParameter interfaceParam = new StructParameter(structName);

		// add autoConfigaFroId
		int autoConfigAFroId = 0;
		if (autoConfIdentityAttr != null) {
			autoConfigAFroId = ((IpAccessAutoConfigMoImpl) autoConfIdentityAttr).getFroId(coordinator);
		}
		interfaceParam.add(new SignedIntParameter(AUTOCONFIG_FRO_ID, autoConfigAFroId));

		// The address member is named after the struct: ipAddress1 inside interface1, otherwise
		// ipAddress2. getAttributes reads it back under the same names.
		if (structName.equals("interface1"))
			interfaceParam.add(new StringParameter("ipAddress1", ipAddress1Attr, IpAccessHostMoEnum.IP_ADDRESS_FIX_LENGTH));
		else
			interfaceParam.add(new StringParameter("ipAddress2", ipAddress1Attr, IpAccessHostMoEnum.IP_ADDRESS_FIX_LENGTH));
		int dhFroId = ((IpInterfaceMoImpl) ipInterfaceAttr).getFroId(coordinator);
		interfaceParam.add(new SignedIntParameter(DH_FRO_ID, dhFroId));
		return interfaceParam;
	}

	/**
	 * A null auto-config identity or interface is encoded as FRO id 0. getAttributes reads id 0
	 * back as a null reference, and the remove actions rely on this to clear an interface.
	 */
	private StructParameter createStructParameter(String structName, //
			ManagedObject autoConfIdentityAttr, //
			String ipAddress1Attr, //
			ManagedObject ipInterfaceAttr, //
			Coordinator coordinator//
	) throws MoAccessException {
		StructParameter interfaceParam = new StructParameter(structName);

		// add autoConfigaFroId
		int autoConfigAFroId = 0;
		if (autoConfIdentityAttr != null) {
			autoConfigAFroId = ((IpAccessAutoConfigMoImpl) autoConfIdentityAttr).getFroId(coordinator);
		}
		interfaceParam.add(new SignedIntParameter(AUTOCONFIG_FRO_ID, autoConfigAFroId));

		if (structName.equals("interface1"))
			interfaceParam.add(new StringParameter("ipAddress1", ipAddress1Attr, IpAccessHostMoEnum.IP_ADDRESS_FIX_LENGTH));
		else
			interfaceParam.add(new StringParameter("ipAddress2", ipAddress1Attr, IpAccessHostMoEnum.IP_ADDRESS_FIX_LENGTH));

		// add dhFroId
		int dhFroId = 0;
		if (ipInterfaceAttr != null) {
			dhFroId = ((IpInterfaceMoImpl) ipInterfaceAttr).getFroId(coordinator);
		}
		interfaceParam.add(new SignedIntParameter(DH_FRO_ID, dhFroId));
		return interfaceParam;
	}

	/**
	 * @see se.elnolia.cello.iptransport.IpAccessHostSpbMo#actionRemoveInterface1(se.elnolia.cello.transaction.Coordinator)
	 */
	public void actionRemoveInterface1(Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

		// Releases interface1's auto-config identity unless interface2 still refers to the same
		// one.
		releaseAutoConfigId("autoConfigIdentity2", "autoConfigIdentity", coordinator);

		ManagedObject ipInterface = (ManagedObject) getAttribute("ipInterface", coordinator);
		if (ipInterface != null) {
			((Reservable) ipInterface).release(this, coordinator);
		}

		StructParameter interfaceParam = createStructParameter("interface1", null, "0.0.0.0", null, coordinator);

		ArrayList frodata = new ArrayList();
		frodata.add(interfaceParam);

		genIpacHostSpbProxy.setAttributes(coordinator, getFroId(coordinator), frodata);

	}

	/**
	 * @see se.elnolia.cello.iptransport.IpAccessHostSpbMo#actionRemoveInterface2(se.elnolia.cello.transaction.Coordinator)
	 */
	public void actionRemoveInterface2(Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

		// Releases interface2's auto-config identity unless interface1 still refers to the same
		// one.
		releaseAutoConfigId("autoConfigIdentity", "autoConfigIdentity2", coordinator);

		ManagedObject interface2 = (ManagedObject) getAttribute("interface2", coordinator);
		if (interface2 != null) {
			((Reservable) interface2).release(this, coordinator);
		}

		StructParameter interfaceParam = createStructParameter("interface2", null, "0.0.0.0", null, coordinator);

		ArrayList frodata = new ArrayList();
		frodata.add(interfaceParam);

		genIpacHostSpbProxy.setAttributes(coordinator, getFroId(coordinator), frodata);

	}

	/**
	 * Releases the auto config identity named by autoConf2 unless the one named by
	 * autoConf1 refers to the same MO.
	 */
	private void releaseAutoConfigId(String autoConf1, String autoConf2, Coordinator coordinator) throws MoAccessException {

		ManagedObject autoConfIdentity = (ManagedObject) getAttribute(autoConf1, coordinator);
		ManagedObject autoConfIdentity2 = (ManagedObject) getAttribute(autoConf2, coordinator);

		if (autoConfIdentity2 != null) {
			if (autoConfIdentity != null) {
				// Identities are compared by local distinguished name, so both interfaces may
				// point at one auto-config MO. That shared identity stays reserved while the other
				// interface still uses it.
				if (!autoConfIdentity.getLocalDistinguishedName().equals(autoConfIdentity2.getLocalDistinguishedName())) {
					((Reservable) autoConfIdentity2).release(this, coordinator);
				}
			} else {
				((Reservable) autoConfIdentity2).release(this, coordinator);
			}
		}
	}

	/**
	 * @throws MoAccessException
	 * @see se.elnolia.cello.iptransport.IpAccessHostSpbMo#actionAddInterface1AutoConfigOff(se.elnolia.cello.moframework.ManagedObject, java.lang.String, se.elnolia.cello.transaction.Coordinator)
	 */
	public void actionAddInterface1AutoConfigOff(ManagedObject ipInterface, String ipAddress1, Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

		if (ipInterface == null) {
			throw new IllegalArgumentTypeException(this, "ipInterface");
		}

		if (ipAddress1 == null) {
			throw new IllegalArgumentTypeException(this, "ipAddress1");
		}

		// The type is compared by its getType string, not by its Java class.
		if (!ipInterface.getType().equals("IpInterface")) {
			throw new WrongAttributeTypeException("ipInterface", "IpAccessHostSpb");
		}

		// Adding never replaces an interface. The current one must be removed first with
		// actionRemoveInterface1.
		ManagedObject dhRef = (ManagedObject) getAttribute("ipInterface", coordinator);
		if (dhRef != null) {
			throw new OperationNotAllowedException("ipInterface must be removed before a new can be added ", "IpAccessHostSpb");
		}

		ManagedObject interface2 = (ManagedObject) getAttribute("interface2", coordinator);
		if (interface2 != null) {
			IpValidator.checkInterfacesNotSameInstance(ipInterface, interface2);
		}

		// An existing interface2 must use the same autoConfig mode
		if (((Integer) getAttribute("autoConfig", coordinator)).intValue() != IpAccessHostMoEnum.AUTO_CONFIG_MODE_OFF && interface2 != null) {
			throw new OperationNotAllowedException("ipInterface with autoConfig off can not be set when autoConfig is on and an interface2 exists ",
					"IpAccessHostSpb");
		}

		((Reservable) ipInterface).reserve(this, coordinator);

		// Check ipAdress
		int prefixLength = 0;
		prefixLength = ((IpInterfaceMo) ipInterface).getNetworkPrefixLength(coordinator);
		HostIpAddress hostIpAddress = new HostIpAddress(ipAddress1, prefixLength);

		IpValidator.validateAddressTowardsInterface(ipAddress1, ipInterface, "IpAccessHostSpb", coordinator);

		ArrayList froData = new ArrayList();

		StructParameter interfaceParam = createStructParameter("interface1", null, ipAddress1, ipInterface, coordinator);
		froData.add(interfaceParam);
		genIpacHostSpbProxy.setAttributes(coordinator, getFroId(coordinator), froData);

	}

	/**
	 * @see se.elnolia.cello.iptransport.IpAccessHostSpbMo#actionAddInterface2AutoConfigOff(se.elnolia.cello.moframework.ManagedObject, java.lang.String, se.elnolia.cello.transaction.Coordinator)
	 */
	public void actionAddInterface2AutoConfigOff(
	ManagedObject interface2, String ipAddress2, Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

		if (interface2 == null) {
			throw new IllegalArgumentTypeException(this, "interface2");
		}

		if (ipAddress2 == null) {
			throw new IllegalArgumentTypeException(this, "ipAddress2");
		}

		if (!interface2.getType().equals("IpInterface")) {
			throw new WrongAttributeTypeException("interface2", "IpAccessHostSpb");
		}

		ManagedObject interfaceRef = (ManagedObject) getAttribute("interface2", coordinator);
		if (interfaceRef != null) {
			throw new OperationNotAllowedException("interface2 must be removed before a new can be added ", "IpAccessHostSpb");
		}
		ManagedObject ipInterface = (ManagedObject) getAttribute("ipInterface", coordinator);
		if (ipInterface != null) {
			IpValidator.checkInterfacesNotSameInstance(ipInterface, interface2);
		}

		// An existing ipInterface must use the same autoConfig mode
		if (((Integer) getAttribute("autoConfig", coordinator)).intValue() != IpAccessHostMoEnum.AUTO_CONFIG_MODE_OFF && ipInterface != null) {
			throw new OperationNotAllowedException("interface2 with autoConfig off can not be set when autoConfig is on and an ipInterface exists ",
					"IpAccessHostSpb");
		}

		((Reservable) interface2).reserve(this, coordinator);

		// Check ipAdress
		int prefixLength = 0;
		prefixLength = ((IpInterfaceMo) interface2).getNetworkPrefixLength(coordinator);
		HostIpAddress hostIpAddress = new HostIpAddress(ipAddress2, prefixLength);

		IpValidator.validateAddressTowardsInterface(ipAddress2, interface2, "IpAccessHostSpb", coordinator);

		ArrayList froData = new ArrayList();

		StructParameter interfaceParam = createStructParameter("interface2", null, ipAddress2, interface2, coordinator);
		froData.add(interfaceParam);
		genIpacHostSpbProxy.setAttributes(coordinator, getFroId(coordinator), froData);

	}

	/**
	 * @see se.elnolia.cello.iptransport.IpAccessHostSpbMo#actionAddInterface1AutoConfigOn(se.elnolia.cello.moframework.ManagedObject, se.elnolia.cello.moframework.ManagedObject, se.elnolia.cello.transaction.Coordinator)
	 */
	public void actionAddInterface1AutoConfigOn(
	ManagedObject ipInterface,
	ManagedObject autoConfigIdentity, Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

		if (ipInterface == null) {
			throw new IllegalArgumentTypeException(this, "ipInterface");
		}

		if (autoConfigIdentity == null) {
			throw new IllegalArgumentTypeException(this, "autoConfigIdentity");
		}

		if (!ipInterface.getType().equals("IpInterface")) {
			throw new WrongAttributeTypeException("ipInterface", "IpAccessHostSpb");
		}

		if (!autoConfigIdentity.getType().equals("IpAccessAutoConfig")) {
			throw new WrongAttributeTypeException("autoConfigIdentity", "IpAccessHostSpb");
		}

		ManagedObject dhRef = (ManagedObject) getAttribute("ipInterface", coordinator);
		if (dhRef != null) {
			throw new OperationNotAllowedException("ipInterface must be removed before a new can be added ", "IpAccessHostSpb");
		}
		ManagedObject interface2 = (ManagedObject) getAttribute("interface2", coordinator);
		if (interface2 != null) {
			IpValidator.checkInterfacesNotSameInstance(ipInterface, interface2);
		}

		// An existing interface2 must use the same autoConfig mode
		if (((Integer) getAttribute("autoConfig", coordinator)).intValue() != IpAccessHostMoEnum.AUTO_CONFIG_MODE_ON && interface2 != null) {
			throw new OperationNotAllowedException("ipInterface with autoConfig on can not be set when autoConfig is off and an interface2 exists ",
					"IpAccessHostSpb");
		}

		((Reservable) ipInterface).reserve(this, coordinator);
		((Reservable) autoConfigIdentity).reserve(this, coordinator);
		ArrayList froData = new ArrayList();

		// With autoConfig on, no address is supplied. The placeholder is sent, and the address the
		// FRO then holds is read back and checked against the interface subnet.
		StructParameter interfaceParam = createStructParameter("interface1", autoConfigIdentity, "0.0.0.0", ipInterface, coordinator);
		froData.add(interfaceParam);
		genIpacHostSpbProxy.setAttributes(coordinator, getFroId(coordinator), froData);

		// Read back to check the ip address
		Map getData = genIpacHostSpbProxy.getAttributes(coordinator, getFroId(coordinator), null);

		// interface1 was written just above, so the read-back map is expected to contain it.
		StructParameter s = (StructParameter) getData.get("interface1");

		StringParameter stringParam = (StringParameter) s.get("ipAddress1");

		IpValidator.validateAddressTowardsInterface(stringParam.getValue(), ipInterface, "IpAccessHostSpb", coordinator);

	}

	/**
	 * @see se.elnolia.cello.iptransport.IpAccessHostSpbMo#actionAddInterface2AutoConfigOn(se.elnolia.cello.moframework.ManagedObject, se.elnolia.cello.moframework.ManagedObject, se.elnolia.cello.transaction.Coordinator)
	 */
	public void actionAddInterface2AutoConfigOn(
	ManagedObject interface2,
	ManagedObject autoConfigIdentity2, Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

		if (interface2 == null) {
			throw new IllegalArgumentTypeException(this, "interface2");
		}

		if (autoConfigIdentity2 == null) {
			throw new IllegalArgumentTypeException(this, "autoConfigIdentity2");
		}

		if (!interface2.getType().equals("IpInterface")) {
			throw new WrongAttributeTypeException("interface2", "IpAccessHostSpb");
		}

		if (!autoConfigIdentity2.getType().equals("IpAccessAutoConfig")) {
			throw new WrongAttributeTypeException("autoConfigIdentity2", "IpAccessHostSpb");
		}

		ManagedObject interfaceRef = (ManagedObject) getAttribute("interface2", coordinator);
		if (interfaceRef != null) {
			throw new OperationNotAllowedException("interface2 must be removed before a new can be added ", "IpAccessHostSpb");
		}

		ManagedObject ipInterface = (ManagedObject) getAttribute("ipInterface", coordinator);
		if (ipInterface != null) {
			IpValidator.checkInterfacesNotSameInstance(ipInterface, interface2);
		}

		// An existing ipInterface must use the same autoConfig mode
		if (((Integer) getAttribute("autoConfig", coordinator)).intValue() != IpAccessHostMoEnum.AUTO_CONFIG_MODE_ON && ipInterface != null) {
			throw new OperationNotAllowedException("interface2 with autoConfig on can not be set when autoConfig is off and an ipInterface exists ",
					"IpAccessHostSpb");
		}

		((Reservable) interface2).reserve(this, coordinator);
		((Reservable) autoConfigIdentity2).reserve(this, coordinator);
		ArrayList froData = new ArrayList();

		StructParameter interfaceParam = createStructParameter("interface2", autoConfigIdentity2, "0.0.0.0", interface2, coordinator);
		froData.add(interfaceParam);
		genIpacHostSpbProxy.setAttributes(coordinator, getFroId(coordinator), froData);

		// Read back to check the ip address
		Map getData = genIpacHostSpbProxy.getAttributes(coordinator, getFroId(coordinator), null);
		// interface2 was written just above, so the read-back map is expected to contain it.
		StructParameter s = (StructParameter) getData.get("interface2");

		StringParameter stringParam = (StringParameter) s.get("ipAddress2");

		IpValidator.validateAddressTowardsInterface(stringParam.getValue(), interface2, "IpAccessHostSpb", coordinator);

	}

	/**
	 * Get the frodata from the fro
	 */
	private Map getFroAttributes(Coordinator coordinator) throws MoAccessException {
		return genIpacHostSpbProxy.getAttributes(coordinator, getFroId(coordinator));
	}

	/**
	 * Get the pmdata from the fro
	 */
	private PmData getPmAttributes(Coordinator coordinator) throws MoAccessException {
		return genIpacHostSpbProxy.getPmAttributes(coordinator, getFroId(coordinator));

	}

	/**
	 * Pushes an AVC to the notification sender
	 */
	private void sendNotification(String atr, Object newVal, Coordinator coordinator) {
		Object[] newValue = new Object[1];
		newValue[0] = newVal;
		String[] atrList = new String[1];
		atrList[0] = atr;

		// A null coordinator, as used from parameterChanged, pushes the AVC outside any
		// transaction.
		if (coordinator == null)
			NotificationSender.instance().pushAVC(this, atrList, newValue);
		else
			NotificationSender.instance().pushAVC(this, atrList, newValue, coordinator);
	}

	public ManagedObject getActiveSpmId(Coordinator coordinator) throws MoAccessException {
		return (ManagedObject) getAttribute("activeSpmId", coordinator);
	}

	/**
	 * Inside this method the name data refers to the indication parameter, which shadows the
	 * MoData field.
	 */
	public void parameterChanged(MaoFroGenericParameterChdInd data) {
		Map attribute_list;
		try {
			attribute_list = data.getParameters(tnd);
			// Only administrativeState changes reported by the FRO are forwarded as notifications.
			// Any other reported parameter is logged and dropped.
			if (attribute_list.get("administrativeState") != null) {

				Integer value = new Integer(((SignedIntParameter) attribute_list.get("administrativeState")).getValue());
				sendNotification("administrativeState", value, null);

			} else {
				MessageLog.traceError(this.getClass(), "Unknown attribute in parameterChanged()");
			}
		} catch (MoAccessException e) {
			// getParameters fails when a tag in the indication has no entry in the tnd dictionary.
			// The failure is logged and no notification is sent.
			MessageLog.traceError(this.getClass(), "Attribute tag not in property file");
		}
	}

	/**
	 * This type name is also the prefix of the naming attribute and the MO name used in error
	 * reports.
	 */
	public String getType() {
		return "IpAccessHostSpb";
	}

	/**
	 * Every FRO access goes through this id, which is read from the local persistent data.
	 */
	public int getFroId(Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		return ((IntegerAttribute) data.getAttribute("froId")).getValue(coordinator);
	}

	/**
	 * Records another MO that references this host. delete refuses while the list is non-empty.
	 */
	public void reserve(ManagedObject mo, Coordinator coordinator) throws MoAccessException {
		ReservableImpl.reserve(mo, coordinator, data, "reservedBy");
	}

	public void release(ManagedObject mo, Coordinator coordinator) throws MoAccessException {
		ReservableImpl.release(mo, coordinator, data, "reservedBy");
	}

	public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		return ReservableImpl.retrieveRefArrayFromSequence((SequenceAttribute) data.getAttribute("reservedBy"), coordinator);
	}

}
