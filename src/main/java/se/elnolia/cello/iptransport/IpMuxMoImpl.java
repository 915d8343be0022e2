/*
 * Represents an IpMux under an IpSystem, backed by a FRO that is reached through a FroProxy. The
 * static create method validates the attribute list and builds the FRO parameters. The private
 * constructor then creates the FRO, reserves the referenced IpAccessHostEt and registers the
 * persistent attributes in MoData. When read, userLabel and the reference come from MoData,
 * maxMuxPacketSize comes from the FRO, and PM values come from the superclass. When written,
 * userLabel goes to MoData and maxMuxPacketSize goes to the FRO in one proxy call; most accessors
 * first register the coordinator with the MoData transaction.
 */
package se.elnolia.cello.iptransport;

import java.util.ArrayList;
import java.util.Map;

import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

public class IpMuxMoImpl extends CelloMao implements IpMuxMo {

	/**
	 * Holds the persistent userLabel, maxMuxPacketSize, froId and ipAccessHostEtRef, and is
	 * accessed through handleTransaction with the caller's coordinator.
	 */
	private MoData data;

	/*
	 * MO.DATA class revision
	 */
	private static final int MO_DATA_REVISION_8 = 8000;
	/**
	 * Written to MoData on creation and passed to assertMoDataRevision when the MO is rebuilt from
	 * stored data.
	 */
	private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_8;

	/**
	 * Upper bound passed to checkNoOfSiblings, counting IpMux children of the same parent.
	 */
	private static final int MAX_NO_IP_MUX = 64;

	private FroProxy ipMuxProxy = null;
	/**
	 * Parameter name under which the host plug-in unit id is sent to the FRO on creation.
	 */
	protected static final String IPMUXMI_HOSTPIU_ID = "hostPiuId"; // IpMux

	/**
	 * Validates the attributes, creates the FRO and returns the new IpMux MO.
	 * An IpMux cannot be created on an IPv6 interface.
	 */
	public static synchronized ManagedObject create(ManagedObject parent, AttrList attrList, String name, ManagedObject typeRef,
			Coordinator coordinator, FroProxy proxy) throws MoAccessException {
		// The transaction, identity, parent type and sibling count are checked before any
		// attribute is read, so a 65th IpMux fails here.
		MoAttributeValidator.checkTransaction(coordinator);
		MoAttributeValidator.checkIdentity("IpMux", name);
		MoAttributeValidator.checkParent(parent, "IpSystem");
		MoAttributeValidator.checkNoOfSiblings(parent, "IpMux", MAX_NO_IP_MUX);

		ArrayList listOfParams = new ArrayList();

		// Default used when the list has no maxMuxPacketSize; a supplied value must lie in 576 to
		// 1500.
		int maxMuxPacketSize = 1500;

		String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel", attrList, false, "", "IpMux",
				128, 0);
		//Mandatory Attributes
		ManagedObject ipAccessHostEtRef = MoAttributeValidator.checkAndGetReferenceAttribute("ipAccessHostEtRef", attrList, true,
				IpAccessHostEtMo.class, "IpMux");
		maxMuxPacketSize = MoAttributeValidator.checkAndGetIntegerAttribute("maxMuxPacketSize", attrList, false, maxMuxPacketSize,
				576, 1500, "IpMux");

		MoAttributeValidator.checkOtherAttributes(attrList, "IpMux");

		// This check runs before any FRO parameter is built or any FRO is created, so a refused
		// IpMux leaves nothing behind.
		if (((IpAccessHostEtMo) ipAccessHostEtRef).getIpInterfaceMoRef(coordinator) instanceof Ipv6InterfaceMo) {
			throw new MoCanNotBeCreatedException("IpMux");
		}

		// This is the FRO id of the referenced IpAccessHostEt, not of this IpMux.
		int froId = ((FroInfo) ipAccessHostEtRef).getFroId(coordinator);
		listOfParams.add(new SignedIntParameter("ipAccessHostEtRef", froId));

		// The cast to the concrete IpAccessHostEtMoImpl class means the reference must be that
		// implementation, not just an IpAccessHostEtMo.
		int plugInUnitHostId = ((IpAccessHostEtMoImpl) ipAccessHostEtRef).getPlugInUnitHostId(coordinator);
		listOfParams.add(new SignedIntParameter(IPMUXMI_HOSTPIU_ID, plugInUnitHostId));

		listOfParams.add(new SignedIntParameter("maxMuxPacketSize", maxMuxPacketSize));

		return new IpMuxMoImpl(parent, name, userLabel, ipAccessHostEtRef, maxMuxPacketSize, listOfParams, coordinator, proxy);

	}

	/**
	 * The order matters: the superclass registers the MO first, then the FRO is created so that
	 * its id can be stored, and the reservation follows.
	 */
	private IpMuxMoImpl(ManagedObject parent, String name, String userLabel, ManagedObject ipAccessHostEtRef, int maxMuxPacketSize,
			ArrayList listOfParams, Coordinator coordinator, FroProxy proxy) throws MoAccessException {
		super(parent, "IpMux", name, coordinator);
		ipMuxProxy = proxy;
		data = new MoData(getLocalDistinguishedName(), getType(), true, coordinator);

		// The id returned by the proxy is the only record of the FRO; getFroId later reads it from
		// MoData.
		int froId = ipMuxProxy.create(coordinator, listOfParams).getFroId();

		((Reservable) ipAccessHostEtRef).reserve(this, coordinator);

		data.registerPersistentAttr(new StringAttribute("userLabel", true, userLabel));
		// The value is stored here, but getAttributes reads maxMuxPacketSize back from the FRO
		// rather than from this stored copy.
		data.registerPersistentAttr(new IntegerAttribute("maxMuxPacketSize", false, maxMuxPacketSize));
		data.registerPersistentAttr(new IntegerAttribute("froId", false, froId));
		data.registerPersistentAttr(new ReferenceAttribute("ipAccessHostEtRef", true, ipAccessHostEtRef));
		data.setRevision(MO_DATA_REVISION_LATEST);
		// Joining the transaction with write access lets the new attributes take part in the
		// caller's commit or rollback.
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
	}

	/**
	 * Rebuilds the MO from stored data without creating a FRO or reserving the host; it asserts
	 * the revision and that froId, userLabel and ipAccessHostEtRef are present.
	 */
	public IpMuxMoImpl(MoData data, FroProxy proxy) throws MoNameAlreadyTakenException {
		super(data.getLocalDistinguishedName());
		this.data = data;
		this.ipMuxProxy = proxy;
		MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(this.data, this);
		recoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
		//Noneditable Attributes
		recoveryHelper.assertAttribute("froId");
		recoveryHelper.assertAttribute("userLabel");
		//Mandatory Attributes
		recoveryHelper.assertAttribute("ipAccessHostEtRef");
	}

	@Override
	public void delete(Coordinator coordinator) throws MoAccessException {

		// The reservation is released before the FRO is deleted, and the FRO id is read before
		// data.delete removes it.
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		((Reservable) getIpAccessHostEtRef(coordinator)).release(this, coordinator);
		ipMuxProxy.delete(coordinator, getFroId(coordinator), null);
		super.delete(coordinator);
		data.delete(coordinator);

	}

	@Override
	public String getType() {
		return "IpMux";
	}

	@Override
	public int getFroId(Coordinator coordinator) throws MoAccessException {
		// The FRO id comes from persistent MoData and needs no proxy round trip.
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		return ((IntegerAttribute) data.getAttribute("froId")).getValue(coordinator);

	}

	@Override
	public String getUserLabel(Coordinator coordinator) throws MoAccessException {
		return (String) getAttribute("userLabel", coordinator);
	}

	@Override
	public void setUserLabel(String value, Coordinator coordinator) throws MoAccessException {
		setAttribute("userLabel", value, coordinator);

	}

	@Override
	public ManagedObject getIpAccessHostEtRef(Coordinator coordinator) throws MoAccessException {
		return (ManagedObject) getAttribute("ipAccessHostEtRef", coordinator);
	}

	@Override
	public int getMaxMuxPacketSize(Coordinator coordinator) throws MoAccessException {
		// The value is unboxed from the Integer that getAttributes builds from the FRO's
		// SignedIntParameter.
		return (Integer) getAttribute("maxMuxPacketSize", coordinator);
	}

	@Override
	public void setMaxMuxPacketSize(int value, Coordinator coordinator) throws MoAccessException {
		// It is wrapped as Integer because setAttributes requires the value's class to be exactly
		// Integer.
		setAttribute("maxMuxPacketSize", new Integer(value), coordinator);
	}

	@Override
	public String getIpMuxId(Coordinator coordinator) throws MoAccessException {

		// The naming attribute name is derived from the type, so it is "IpMuxId".
		return (String) getAttribute(getType() + "Id", coordinator);
	}

	@Override
	public int getPmIpMuxNotApplied(Coordinator coordinator) throws MoAccessException {

		return (Integer) getAttribute("pmIpMuxNotApplied", coordinator);
	}

	@Override
	public String[] getCurrentPmRegister(Coordinator coordinator) throws MoAccessException {
		return (String[]) getAttribute("currentPmRegister", coordinator);
	}

	/**
	 * Makes one proxy call that returns all FRO attributes as a map keyed by attribute name.
	 */
	private Map getFroAttributes(Coordinator coordinator) throws MoAccessException {
		int froId = getFroId(coordinator);
		return ipMuxProxy.getAttributes(coordinator, froId);
	}

	@Override
	public Object getAttribute(String name, Coordinator coordinator) throws MoAccessException, NoSuchAttributeException {
		// Wraps the name in a one-element array so that the lookup shares the dispatch in
		// getAttributes.
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		String[] nameArray = new String[1];
		nameArray[0] = name;
		Object[] valueArray = getAttributes(nameArray, coordinator);
		return valueArray[0];
	}

	@Override
	public Object[] getAttributes(String[] name, Coordinator coordinator) throws MoAccessException {

		data.handleTransaction(coordinator, MoData.READ_ACCESS);

		Object[] value = null;
		Map froAttrs = null;

		// Results are returned in request order; for example, {"userLabel", "maxMuxPacketSize"}
		// yields {the stored label, an Integer read from the FRO}.
		value = new Object[name.length];

		for (int i = 0; i < name.length; i++) {

			if (name[i].equalsIgnoreCase("userLabel")) {
				value[i] = ((StringAttribute) data.getAttribute("userLabel")).getValue(coordinator);
				continue;
			}
			// All name comparisons ignore case, so "ipmuxid" also matches.
			if (name[i].equalsIgnoreCase(getType() + "Id")) {
				value[i] = super.getNamingAttributeValue();
				continue;
			}
			if (name[i].equalsIgnoreCase("froId")) {
				value[i] = super.getNamingAttributeValue();
				continue;
			}
			if (name[i].equalsIgnoreCase("ipAccessHostEtRef")) {
				value[i] = ((ReferenceAttribute) data.getAttribute("ipAccessHostEtRef")).getValue(coordinator);
				continue;
			}
			if (name[i].equalsIgnoreCase("maxMuxPacketSize")) {

				// FRO attributes are fetched at most once per call
				froAttrs = getAttrFromRes(froAttrs, coordinator);

				SignedIntParameter maxMuxPacSize = null;

				// The map is keyed by the FRO parameter name sent at creation.
				maxMuxPacSize = (SignedIntParameter) froAttrs.get("maxMuxPacketSize");
				value[i] = new Integer(maxMuxPacSize.getValue());
				continue;

			}

			if (name[i].equalsIgnoreCase("pmIpMuxNotApplied")) {
				value[i] = new Integer(super.getPmAttribute("pmIpMuxNotApplied", coordinator));
				continue;
			}
			if (name[i].equalsIgnoreCase("currentPmRegister")) {
				value[i] = super.getCurrentPmRegister(coordinator);
				continue;
			}
			// An unknown name aborts the whole call, so no partial array is returned.
			throw new NoSuchAttributeException(name[i], getType());

		}

		return value;

	}

	/**
	 * Fetches the FRO map only on the first call and returns the given map afterwards, so it is
	 * fetched at most once per call.
	 */
	private Map getAttrFromRes(Map froAttrs, Coordinator coordinator) throws MoAccessException {
		if (froAttrs == null) {
			froAttrs = getFroAttributes(coordinator);
		}
		return froAttrs;
	}

	@Override
	public void setAttribute(String name, Object value, Coordinator coordinator) throws MoAccessException {
		// Wraps the single name and value into arrays for setAttributes.
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		String[] names = new String[1];
		names[0] = name;

		Object[] value1 = new Object[1];
		value1[0] = value;

		setAttributes(names, value1, coordinator);

	}

	/**
	 * Sends an attribute value change notification for one attribute, tied to the coordinator when
	 * there is one and immediate otherwise.
	 */
	private void sendNotification(String name, Object value, Coordinator coordinator) {

		String[] names = new String[1];
		names[0] = name;

		Object[] value1 = new Object[1];
		value1[0] = value;

		if (coordinator == null) {
			NotificationSender.instance().pushAVC(this, names, value1);
		} else {
			NotificationSender.instance().pushAVC(this, names, value1, coordinator);
		}
	}

	@Override
	public void setAttributes(String[] name, Object[] value, Coordinator coordinator) throws MoAccessException {
		// userLabel is written to MoData at once, while FRO values are collected and sent in one
		// proxy call after the loop; an exception for a later entry stops the loop before that
		// call.
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		ArrayList listOfParams = new ArrayList();

		for (int i = 0; i < name.length; i++) {

			if (name[i].equalsIgnoreCase("userLabel")) {
				// The exact class check rejects subclasses, and a null value throws a
				// NullPointerException from getClass.
				if (!value[i].getClass().equals(String.class))
					throw new WrongAttributeTypeException("userLabel", "IpMux");

				MoAttributeValidator.checkStringWithLength((String) value[i], "userLabel", "IpMux",
						128, 0);
				((StringAttribute) data.getAttribute("userLabel")).setValue((String) value[i]);
				continue;

			}

			if (name[i].equalsIgnoreCase("maxMuxPacketSize")) {
				if (!value[i].getClass().equals(Integer.class))
					throw new WrongAttributeTypeException("maxMuxPacketSize", "IpMux");
				int maxMuxAttValue = ((Integer) value[i]).intValue();

				MoAttributeValidator.checkIntegerAttribute("maxMuxPacketSize", maxMuxAttValue,
						576, 1500, "IpMux");

				listOfParams.add(new SignedIntParameter("maxMuxPacketSize", maxMuxAttValue));

				// The notification is pushed before the FRO is updated at the end of the loop.
				sendNotification("maxMuxPacketSize", new Integer(maxMuxAttValue), coordinator);
				continue;
			}

			throw new NoSuchAttributeException(name[i], "IpMux");

		}

		// The FRO is contacted only when at least one FRO attribute was given, so a userLabel-only
		// update makes no proxy call.
		if (listOfParams.size() > 0) {
			ipMuxProxy.setAttributes(coordinator, getFroId(coordinator), listOfParams);
		}
	}
}
