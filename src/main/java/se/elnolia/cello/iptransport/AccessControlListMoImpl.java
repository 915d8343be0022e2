/*
 * Manages an AccessControlList object whose ACL entries and bypassNdpAndMld flag live in a remote
 * function object reached through FroProxy, while userLabel, froId and reservedBy are persisted
 * locally in MoData. The static create validates the creation attributes and packs them into FRO
 * parameters, and the private constructor then creates the FRO and records its id. Reads fetch the
 * FRO parameters once per call and convert them back into Structs. Writes update local attributes
 * immediately but batch FRO-bound parameters into a single setAttributes call. Reservations by
 * IpInterface or Ipv6Interface objects fix which IP version the entries may use, and delete is
 * refused while any reservation exists.
 */
package se.elnolia.cello.iptransport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.AttrListImpl;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.IpAddressValidation;
import se.elnolia.cello.mao.IpFormatException;
import se.elnolia.cello.mao.Ipv4AddressValidation;
import se.elnolia.cello.mao.Ipv6AddressValidation;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedByOtherUserException;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.IllegalParameterValueException;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.AttrMissingAtCreateException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoNotFoundException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotHandledAttributeTypeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Implements both the MO attribute interface and Reservable, so interface objects can reserve it
 * and thereby constrain the IP version of its entries.
 */
public class AccessControlListMoImpl extends CelloMao implements
		AccessControlListMo, Reservable {

	/**
	 * Holds the persistent userLabel, froId and reservedBy attributes and is the handle through
	 * which every read and write joins the transaction.
	 */
	private MoData data;

	/**
	 * Used to create, read, update and delete the FRO and to invoke its add and remove entry
	 * actions.
	 */
	private FroProxy genericProxyInstance;

	/**
	 * Registered against the froId in both constructors and deregistered in delete.
	 */
	private MaoFroIndicationHandler indicationHandler;

	/**
	 * Fixed element order of every aclEntry. Packing and unpacking both iterate this array, so an
	 * input struct lacking any of these eleven names fails packing. A name added here also needs a
	 * branch in convertAclEntryStructValueIntoParameter, or packing throws
	 * NoSuchAttributeException.
	 */
	static final String[] _ELEMENT_NAMES = { "aclAction", "icmpType",
			"localIpAddress", "localIpAddressMask", "localPort",
			"localPortFiltering", "protocol", "remoteIpAddress",
			"remoteIpAddressMask", "remotePort", "remotePortFiltering" };

	/**
	 * Revision written on creation and asserted when an existing MoData is loaded by the in-memory
	 * constructor.
	 */
	private static final int MO_DATA_REVISION_8 = 8000;
	private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_8;

	/**
	 * Inclusive upper bounds for prefix masks: 0..32 for IPv4 and 0..128 for IPv6.
	 */
	private static final int IPV4_ADDRESS_MASK_RANGE = 32;
	private static final int IPV6_ADDRESS_MASK_RANGE = 128;

	/**
	 * Runs all attribute checks before any FRO call, so invalid input never creates a remote
	 * object. Being static synchronized, concurrent creations of this class are serialized.
	 */
	public static synchronized ManagedObject create(ManagedObject parent,
			AttrList creationAttrs, String moId, ManagedObject objectModel,
			Coordinator tx, FroProxy genericProxyInstance,
			MaoFroIndicationHandler indicationHandler, InitialMaoContext context)
			throws MoAccessException {

		MoAttributeValidator.checkTransaction(tx);

		MoAttributeValidator.checkIdentity("AccessControlList", moId);

		boolean bypassNdpAndMld = MoAttributeValidator
				.checkAndGetBooleanAttribute("bypassNdpAndMld",
						creationAttrs, false, true, "AccessControlList");

		MoAttributeValidator.checkParent(parent, "IpSystem");

		// userLabel is bounded by the same 128 and 0 limits that setAttributes applies later.
		String userLabel = MoAttributeValidator
				.checkAndGetStringAttributeWithLength("userLabel",
						creationAttrs, false, "", "AccessControlList", 128, 0);

		// The number of entries must lie between MIN_NUMBER_OF_ACL_ENTRIES and
		// MAX_NUMBER_OF_ACL_ENTRIES.
		Struct[] aclEntries = MoAttributeValidator
				.checkAndGetArrayOfStructs("aclEntries", creationAttrs, false,
						MIN_NUMBER_OF_ACL_ENTRIES, MAX_NUMBER_OF_ACL_ENTRIES, "AccessControlList");

		// IP version consistency and mask ranges are checked here. Per-field values such as ports
		// and protocol are checked later, while packing.
		validateAclEntries(aclEntries);
		
		MoAttributeValidator
				.checkOtherAttributes(creationAttrs, "AccessControlList");

		// The parameter order is the aclEntries array first, then bypassNdpAndMld. The list is
		// handed unchanged to the constructor, which passes it to the FRO create call.
		ArrayList froParameters = new ArrayList();

		packAclStructArrayIntoFroParameters(aclEntries, froParameters);
		froParameters
				.add(new SignedIntParameter("bypassNdpAndMld",
						bypassNdpAndMld));

		return new AccessControlListMoImpl(parent, moId, userLabel,
				froParameters, tx, genericProxyInstance, indicationHandler,
				context);
	}

	/**
	 * Both addresses of each entry must share one IP version, their masks must fit that version's
	 * range, and the entry must match its predecessor. Because each entry is compared with the one
	 * before it, all entries end up with the same version as the first. Example: entry 0 is
	 * IPv4/IPv4 and entry 1 is IPv6/IPv6, so at i=1 the IPv6 branch sees an IPv4 predecessor and
	 * throws. An entry with an IPv4 local and an IPv6 remote address falls to the final else. An
	 * empty array passes.
	 */
	private static void validateAclEntries(Struct[] aclEntries)
			throws MoAccessException {
		for (int i = 0; i < aclEntries.length; i++) {

			int aclEntryLocalIpAddressMask = ((Integer) aclEntries[i]
					.getValue("localIpAddressMask")).intValue();

			int aclEntryRemoteIpAddressMask = ((Integer) aclEntries[i]
					.getValue("remoteIpAddressMask")).intValue();

			if (Ipv4AddressValidation.isIpv4((String) aclEntries[i]
					.getValue("localIpAddress"))
					&& Ipv4AddressValidation.isIpv4((String) aclEntries[i]
							.getValue("remoteIpAddress"))) {

				checkIpv4MaskRange(aclEntryLocalIpAddressMask,
						aclEntryRemoteIpAddressMask);
				// The first entry has no predecessor, so only its own two addresses and masks are
				// checked.
				if (i > 0) {
					if (Ipv6AddressValidation.isIpv6((String) aclEntries[i - 1]
							.getValue("localIpAddress"))
							|| Ipv6AddressValidation
									.isIpv6((String) aclEntries[i - 1]
											.getValue("remoteIpAddress"))) {
						throw new IllegalAttributeValueException(
								"IpVersion of the addresses in AclEntries should be same",
								"AccessControlList");
					}
				}

			} else if (Ipv6AddressValidation.isIpv6((String) aclEntries[i]
					.getValue("localIpAddress"))
					&& Ipv6AddressValidation.isIpv6((String) aclEntries[i]
							.getValue("remoteIpAddress"))) {

				checkIpv6MaskRange(aclEntryLocalIpAddressMask,
						aclEntryRemoteIpAddressMask);

				if (i > 0) {
					if (Ipv4AddressValidation.isIpv4((String) aclEntries[i - 1]
							.getValue("localIpAddress"))
							|| Ipv4AddressValidation
									.isIpv4((String) aclEntries[i - 1]
											.getValue("remoteIpAddress"))) {
						throw new IllegalAttributeValueException(
								"IpVersion of the addresses in AclEntries should be same",
								"AccessControlList");
					}
				}

			} else {
				throw new IllegalAttributeValueException(
						"IpVersion of the addresses in AclEntries should be same",
						"AccessControlList");
			}
		}
	}

	/**
	 * Delegates to getAttributes, so even a single read costs a full FRO fetch.
	 */
	public Object getAttribute(String name, Coordinator tx)
			throws MoAccessException, NoSuchAttributeException {
		return getAttributes(new String[] { name }, tx)[0];
	}

	/**
	 * Names match case-insensitively, and results are returned in request order. The FRO
	 * attributes are fetched once, before the loop, even when only local attributes such as
	 * userLabel are requested.
	 */
	public Object[] getAttributes(String[] names, Coordinator tx)
			throws MoAccessException {
		data.handleTransaction(tx, MoData.READ_ACCESS);

		ArrayList result = new ArrayList();
		Map froParameters = getFroParameters(null, tx);

		for (int i = 0; i < names.length; i++) {
			if (names[i].equalsIgnoreCase("aclEntries")) {
				result.add(extractStructsFromFroArrayParameters(froParameters
						.get("aclEntries")));
			} else if (names[i].equalsIgnoreCase("bypassNdpAndMld")) {
				SignedIntParameter bypassNdpAndMldParam = (SignedIntParameter) froParameters
						.get("bypassNdpAndMld");
				// An FRO reply without this parameter is reported as a failed FRO request rather
				// than as a default value.
				if (bypassNdpAndMldParam == null) {
					throw new FroRequestFailedException(
							"AccessControlList",
							"Missing parameter from FRO: ByPassNDPandMLD",
							"getAttributes", -1);
				}
				result.add(Boolean.valueOf(bypassNdpAndMldParam.getBoolean()));
			} else if (names[i].equalsIgnoreCase("userLabel")) {
				StringAttribute userLabelAttr = (StringAttribute) data
						.getAttribute("userLabel");
				result.add(userLabelAttr.getValue(tx));
			} else if (names[i].equalsIgnoreCase("AccessControlListId")) {
				// The identifier comes from the naming attribute held by the superclass, not from
				// MoData.
				result.add(super.getNamingAttributeValue());
			} else if (names[i].equalsIgnoreCase("reservedBy")) {
				SequenceAttribute seq = (SequenceAttribute) data
						.getAttribute("reservedBy");
				result.add(ReservableImpl.retrieveRefArrayFromSequence(seq, tx));
			} else {
				// An unknown name aborts the whole call, so no partial result array is returned.
				throw new NoSuchAttributeException(names[i],
						"AccessControlList");
			}
		}
		return result.toArray();
	}

	private Struct[] extractStructsFromFroArrayParameters(Object object)
			throws MoAccessException {
		Struct[] structArr = null;
		Parameter objectParameter = null;

		if (object instanceof ArrayParameter) {
			ArrayParameter aclEntriesArrayParam = (ArrayParameter) object;
			structArr = new Struct[aclEntriesArrayParam.size()];

			for (int i = 0; i < aclEntriesArrayParam.size(); i++) {
				StructParameter aclEntryStructParam = (StructParameter) aclEntriesArrayParam
						.get(i);

				HashMap aclEntryParamMap = new HashMap();

				// Elements that are absent, or of another parameter type, are not put in the map,
				// so their struct value is null.
				for (int j = 0; j < _ELEMENT_NAMES.length; j++) {
					objectParameter = aclEntryStructParam
							.get(_ELEMENT_NAMES[j]);
					if (objectParameter instanceof SignedIntParameter) {
						if (_ELEMENT_NAMES[j].equals("localPortFiltering")
								|| _ELEMENT_NAMES[j]
										.equals("remotePortFiltering")) {
							if (((SignedIntParameter) objectParameter)
									.getValue() == 0) {
								aclEntryParamMap.put(_ELEMENT_NAMES[j],
										Boolean.valueOf(false));
							} else {
								aclEntryParamMap.put(_ELEMENT_NAMES[j],
										Boolean.valueOf(true));
							}
						} else {
							aclEntryParamMap
									.put(_ELEMENT_NAMES[j],
											new Integer(
													((SignedIntParameter) objectParameter)
															.getValue()));
						}
					} else if (objectParameter instanceof StringParameter) {
						if (_ELEMENT_NAMES[j].equals("localIpAddress")
								|| _ELEMENT_NAMES[j].equals("remoteIpAddress")) {
							// trim away the padding spaces added to the
							// string parameter when setting
							String ipaddr = ((StringParameter) objectParameter)
									.getValue().trim();
							aclEntryParamMap.put(_ELEMENT_NAMES[j], ipaddr);
						} else {
							aclEntryParamMap.put(_ELEMENT_NAMES[j],
									((StringParameter) objectParameter)
											.getValue());
						}
					}
				}

				// Values are placed in _ELEMENT_NAMES order so that they line up with the names
				// given to StructImpl.
				Object[] values = new Object[_ELEMENT_NAMES.length];

				for (int j = 0; j < _ELEMENT_NAMES.length; j++) {
					values[j] = aclEntryParamMap.get(_ELEMENT_NAMES[j]);
				}

				structArr[i] = new StructImpl(_ELEMENT_NAMES, values);
			}
		} else {
			// Any other reply, including null when the FRO has no aclEntries parameter, is treated
			// as a failed FRO request.
			throw new FroRequestFailedException(
					"Fro responded with wrong type for aclEntry parameter", "",
					"", -1);
		}
		return structArr;
	}

	public void setAttribute(String name, Object value, Coordinator tx)
			throws MoAccessException {
		setAttributes(new String[] { name }, new Object[] { value }, tx);
	}

	/**
	 * Each name is handled in order. userLabel is written to MoData at once, and the bypass
	 * notification is pushed at once. FRO-bound parameters are only collected and sent together
	 * after the loop, so an exception on a later name occurs after earlier local writes have been
	 * made.
	 */
	public void setAttributes(String[] names, Object[] values, Coordinator tx)
			throws MoAccessException {

		data.handleTransaction(tx, MoData.WRITE_ACCESS);

		// For attributes requiring Froproxy
		ArrayList froParameters = new ArrayList();

		for (int i = 0; i < names.length; i++) {
			if (names[i].equalsIgnoreCase("userLabel")) {
				// Requires exactly String. A null value makes getClass throw NullPointerException
				// before the type check.
				if (!values[i].getClass().equals(String.class)) {
					throw new WrongAttributeTypeException("userLabel",
							"AccessControlList");
				}
				MoAttributeValidator.checkStringWithLength(
						(String) values[i], "userLabel",
						"AccessControlList", 128, 0);
				StringAttribute userLabelAttr = (StringAttribute) data
						.getAttribute("userLabel");
				userLabelAttr.setValue((String) values[i]);
			} else if (names[i].equalsIgnoreCase("bypassNdpAndMld")) {
				if (!values[i].getClass().equals(Boolean.class)) {
					throw new WrongAttributeTypeException("bypassNdpAndMld",
							"AccessControlList");
				}
				boolean bypassNdpAndMld = ((Boolean) values[i]).booleanValue();
				froParameters.add(new SignedIntParameter("bypassNdpAndMld",
						bypassNdpAndMld));
				// The value-change notification is pushed while the loop runs, before the FRO
				// setAttributes call at the end.
				sendNotification("bypassNdpAndMld",
						Boolean.valueOf(bypassNdpAndMld), tx);
			} else if (names[i].equalsIgnoreCase("aclEntries")) {
				if (!(values[i] instanceof Struct[])) {
					throw new WrongAttributeTypeException("aclEntries",
							"AccessControlList");
				}

				Struct[] existingAclEntries;
				AttrListImpl attributes = new AttrListImpl();
				// The current entries are read from the FRO before validation, so the new list can
				// be compared with the IP version already in use.
				existingAclEntries = getAclEntries(tx);
				attributes.addElement("aclEntries", values[i]);
				// The struct array is wrapped in an AttrList only so the shared validator can
				// enforce the type and the entry-count bounds.
				Struct[] sv = MoAttributeValidator
						.checkAndGetArrayOfStructs("aclEntries", attributes,
								true, MIN_NUMBER_OF_ACL_ENTRIES, MAX_NUMBER_OF_ACL_ENTRIES, "AccessControlList");
				// An empty list skips all version checks and is packed as an empty array, which
				// replaces the existing entries with none.
				if (sv.length != 0) {
					// Only the first existing local address is compared with the first new local
					// address. Example: an existing IPv4 entry and a new first entry in IPv6
					// throws. Two IPv4 lists, or two non-IPv4 lists, pass on to the full
					// validation.
					if (existingAclEntries.length > 0) {
						boolean existaclentryip4 = Ipv4AddressValidation
								.isIpv4((String) existingAclEntries[0]
										.getValue("localIpAddress"));
						boolean newEntryisipv4 = Ipv4AddressValidation
								.isIpv4((String) sv[0]
										.getValue("localIpAddress"));

						if ((existaclentryip4 && newEntryisipv4)
								|| (!existaclentryip4 && !newEntryisipv4)) {

						} else {
							throw new IllegalAttributeValueException(
									"Ip version must be compatible with the previous acl entries",
									getType());
						}
					}
					validateAclEntries(sv);
					for (int j = 0; j < sv.length; j++) {
						// Only the first reserving object is examined. An IpInterfaceMo requires
						// every new local address to be IPv4, and an Ipv6InterfaceMo requires
						// IPv6.
						ManagedObject[] mos = getReservedBy(tx);
						if (mos.length != 0) {
							String svlocalipaddr = (String) sv[j]
									.getValue("localIpAddress");
							if (mos[0] instanceof IpInterfaceMo
									&& !Ipv4AddressValidation
											.isIpv4(svlocalipaddr)) {
								throw new IllegalAttributeValueException(
										"Ip version must be compatible with the referencing MO ",
										getType());
							}
							if (mos[0] instanceof Ipv6InterfaceMo
									&& !Ipv6AddressValidation
											.isIpv6(svlocalipaddr)) {
								throw new IllegalAttributeValueException(
										"Ip version must be compatible with the referencing MO ",
										getType());
							}
						}
					}
				}
				// Packing also checks each field's value and throws IllegalParameterValueException
				// on, for example, a port outside PORT_NUMBER_MIN..PORT_NUMBER_MAX.
				packAclStructArrayIntoFroParameters(sv, froParameters);
			} else {
				throw new NoSuchAttributeException(names[i],
						"AccessControlList");
			}
		}

		// When only userLabel was set, no FRO call is made.
		if (!froParameters.isEmpty()) {
			genericProxyInstance.setAttributes(tx, getFroId(tx),froParameters);
		}
	}
	/**
	 * Pushes an attribute value change carrying a single attribute name and value.
	 */
	private void sendNotification(String attrname, Object attrvalue, Coordinator tx) {
		String[] attrnames = {attrname};
		Object[] attrvalues = {attrvalue};
		NotificationSender.instance().pushAVC(this, attrnames, attrvalues, tx);
	}

	/**
	 * Converts each entry into a StructParameter and collects them in one ArrayParameter named
	 * aclEntries, appended to the caller's list.
	 */
	private static void packAclStructArrayIntoFroParameters(Struct[] aclEntries,
			ArrayList froParameters) throws MoAccessException {
		ArrayParameter arrayParam = new ArrayParameter("aclEntries");

		for (int i = 0; i < aclEntries.length; i++) {
			arrayParam.add(convertStructIntoStructParameter(aclEntries[i],
					_ELEMENT_NAMES));
		}

		froParameters.add(arrayParam);
	}

	/**
	 * Iterates elementNames rather than the struct's own names, so the FRO always receives
	 * elements in _ELEMENT_NAMES order. Extra struct names are ignored. A missing element throws
	 * AttrMissingAtCreateException even when called from setAttributes or actionAddEntry.
	 */
	private static StructParameter convertStructIntoStructParameter(
			Struct struct, String[] elementNames)
			throws IllegalParameterValueException, NoSuchAttributeException,
			NotHandledAttributeTypeException,
			se.elnolia.cello.moframework.NoSuchFieldException,
			MoNotFoundException, AttrMissingAtCreateException {

		StructParameter structParam = new StructParameter("aclEntry");
		String[] structNames = struct.getNames();
		boolean exists;

		for (int i = 0; i < elementNames.length; i++) {
			String name = elementNames[i];
			exists = false;
			for (int j = 0; j < structNames.length; j++) {
				if (name.equals(structNames[j])) {
					structParam.add(convertAclEntryStructValueIntoParameter(
							structNames[j], struct.getValue(structNames[j])));
					exists = true;
					break;
				}
			}
			if (!exists) {
				throw new AttrMissingAtCreateException("" + name, "aclEntries");
			}
		}
		return structParam;
	}

	public static String padMyIpAddressUpTo39CharLengthPlusTermination(String in) {
		StringBuffer retbuf = new StringBuffer();
		int inlen = in.length();
		for (int i = 0; i < inlen; i++) {
			retbuf.append(in.charAt(i));
		}
		for (int i = inlen; i < 39; i++) {
			retbuf.append(" ");
		}
		return retbuf.toString();
	}

	/**
	 * Maps one aclEntry element to its FRO parameter, validating the value first. aclAction must
	 * be 0 or 1. protocol must be one of 0, 1, 6, 17, 132 or 255. Ports must lie in
	 * PORT_NUMBER_MIN..PORT_NUMBER_MAX. icmpType must lie in 0..256. Address syntax is checked by
	 * IpAddressValidation. A value of the wrong Java type surfaces as a ClassCastException from
	 * the casts.
	 */
	private static Parameter convertAclEntryStructValueIntoParameter(
			String name, Object value) throws IllegalParameterValueException,
			NoSuchAttributeException {
		int intValue = -1;

		if (name.equals("aclAction")) {
			intValue = ((Integer) value).intValue();
			if (intValue != 0 && intValue != 1) {
				throwMeIllegalValueException(name, value);
			}
			return new SignedIntParameter(name, (Integer) value);

		} else if (name.equals("localIpAddress")) {
			try {
				// Only address syntax is checked here. Whether local and remote addresses share a
				// version is decided by the callers.
				IpAddressValidation.validate((String) value);
			} catch (IpFormatException ife) {
				throwMeIllegalValueException(name, value);
			}
			return new StringParameter(
					name,
					padMyIpAddressUpTo39CharLengthPlusTermination((String) value));

		} else if (name.equals("localIpAddressMask")) {
			// Masks are not range-checked in this method. validateAclEntries and actionAddEntry
			// check them against the range for the address version.
			intValue = ((Integer) value).intValue();
			return new SignedIntParameter(name, (Integer) value);

		} else if (name.equals("localPort")) {
			intValue = ((Integer) value).intValue();
			if (intValue < PORT_NUMBER_MIN || intValue > PORT_NUMBER_MAX) {
				throwMeIllegalValueException(name, value);
			}
			return new SignedIntParameter(name, (Integer) value);

		} else if (name.equals("localPortFiltering")) {
			// Booleans are sent as 1 or 0, which matches the zero or non-zero decoding on the read
			// path.
			if (((Boolean) value).booleanValue()) {
				return new SignedIntParameter(name, new Integer(1));
			} else {
				return new SignedIntParameter(name, new Integer(0));
			}
		} else if (name.equals("protocol")) {
			intValue = ((Integer) value).intValue();
			if (intValue != 0 && intValue != 1 && intValue != 6
					&& intValue != 17 && intValue != 132
					&& intValue != 255) {
				throwMeIllegalValueException(name, value);
			}
			return new SignedIntParameter(name, (Integer) value);

		} else if (name.equals("remoteIpAddress")) {
			try {
				IpAddressValidation.validate((String) value);
			} catch (IpFormatException ife) {
				throwMeIllegalValueException(name, value);
			}
			return new StringParameter(
					name,
					padMyIpAddressUpTo39CharLengthPlusTermination((String) value));
		} else if (name.equals("remoteIpAddressMask")) {
			intValue = ((Integer) value).intValue();
			return new SignedIntParameter(name, (Integer) value);

		} else if (name.equals("remotePort")) {
			intValue = ((Integer) value).intValue();
			if (intValue < PORT_NUMBER_MIN || intValue > PORT_NUMBER_MAX) {
				throwMeIllegalValueException(name, value);
			}
			return new SignedIntParameter(name, (Integer) value);

		} else if (name.equals("remotePortFiltering")) {
			if (((Boolean) value).booleanValue()) {
				return new SignedIntParameter(name, new Integer(1));
			} else {
				return new SignedIntParameter(name, new Integer(0));
			}
		} else if (name.equals("icmpType")) {
			intValue = ((Integer) value).intValue();
			if (intValue < 0 || intValue > 256) {
				throwMeIllegalValueException(name, value);
			}
			return new SignedIntParameter(name, (Integer) value);

		} else {
			// Reachable only if _ELEMENT_NAMES contains a name with no branch above.
			throw new NoSuchAttributeException("aclEntry." + name,
					"AccessControlList");
		}
	}

	/**
	 * Always throws. The returns after its calls are kept only because the compiler cannot see
	 * that.
	 */
	private static void throwMeIllegalValueException(String name, Object value)
			throws IllegalParameterValueException {
		throw new IllegalParameterValueException("parameter " + name
				+ " has illegal value=" + value);
	}

	public String getUserLabel(Coordinator tx) throws MoAccessException {
		return (String) getAttribute("userLabel", tx);
	}

	public void setUserLabel(String value, Coordinator tx)
			throws MoAccessException {
		setAttribute("userLabel", value, tx);
	}

	/**
	 * Only the index is range-checked. The removal itself is FRO action 102, and no IP-version or
	 * reservation check applies.
	 */
	public void actionRemoveEntry(int aclIndex, Coordinator tx)
			throws MoAccessException {
		MoAttributeValidator.checkIntegerAttribute("aclIndex", aclIndex, MIN_VALUE_FOR_ACL_INDEX, MAX_VALUE_FOR_ACL_INDEX,
				"AccessControlList");
		ArrayList parameters = new ArrayList();
		parameters.add(new SignedIntParameter("aclIndex", aclIndex));
		genericProxyInstance.actionWithCfm(tx, getFroId(tx),
				102, parameters);
	}

	/**
	 * Both bounds are inclusive, so 0 and 32 are accepted while -1 and 33 throw for the local or
	 * remote mask respectively.
	 */
	private static void checkIpv4MaskRange(int localMask,
			int remoteMask) throws MoAccessException {
		int max = IPV4_ADDRESS_MASK_RANGE;
		if (localMask > max || localMask < 0) {
			throw new ValueOutOfRangeException("localIpAddressMask",
					"AccessControlList",
					"The range is 0 through 32 for IPv4 addresses");
		}
		if (remoteMask > max || remoteMask < 0) {
			throw new ValueOutOfRangeException("remoteIpAddressMask",
					"AccessControlList",
					"The range is 0 through 32 for IPv4 addresses");
		}
	}

	private static void checkIpv6MaskRange(int localMask,
			int remoteMask) throws MoAccessException {
		int max = IPV6_ADDRESS_MASK_RANGE;
		if (localMask > max || localMask < 0) {
			throw new ValueOutOfRangeException("localIpAddressMask",
					"AccessControlList",
					"The range is 0 through 128 for IPv6 addresses");
		}
		if (remoteMask > max || remoteMask < 0) {
			throw new ValueOutOfRangeException("remoteIpAddressMask",
					"AccessControlList",
					"The range is 0 through 128 for IPv6 addresses");
		}
	}

	/**
	 * The new entry's two addresses must share a version, with masks in range. If the list is
	 * empty, the entry must also suit the first reserving interface. Otherwise it must match the
	 * first existing entry. Packing then checks every field, and FRO action 101 receives the
	 * struct followed by the index.
	 */
	public void actionAddEntry(Struct aclEntry, int aclIndex, Coordinator tx)
			throws MoAccessException {

		MoAttributeValidator.checkIntegerAttribute("aclIndex", aclIndex, MIN_VALUE_FOR_ACL_INDEX, MAX_VALUE_FOR_ACL_INDEX,
				"AccessControlList");

		String aclentrylocalipaddr = (String) aclEntry
				.getValue("localIpAddress");
		String aclentryremoteipaddr = (String) aclEntry
				.getValue("remoteIpAddress");
		int aclentrylocalipaddrmask = ((Integer) aclEntry
				.getValue("localIpAddressMask")).intValue();
		int aclentryremoteipaddrmask = ((Integer) aclEntry
				.getValue("remoteIpAddressMask")).intValue();
		if (Ipv4AddressValidation.isIpv4(aclentrylocalipaddr)
				&& Ipv4AddressValidation.isIpv4(aclentryremoteipaddr)) {
			checkIpv4MaskRange(aclentrylocalipaddrmask,
					aclentryremoteipaddrmask);
		} else if (Ipv6AddressValidation.isIpv6(aclentrylocalipaddr)
				&& Ipv6AddressValidation.isIpv6(aclentryremoteipaddr)) {
			checkIpv6MaskRange(aclentrylocalipaddrmask,
					aclentryremoteipaddrmask);
		} else {
			throw new IllegalAttributeValueException(
					"localIpAddress and remoteIpAddress should be of same Ip version ",
					this.getType());
		}

		// Current entries come from a full FRO read within the same transaction.
		Struct[] acls = this.getAclEntries(tx);
		if (acls.length == 0) {
			// The reservation check applies only to an empty list, because a non-empty list is
			// compared with its first entry instead.
			ManagedObject[] mos = getReservedBy(tx);

			if (mos.length != 0) {
				if (mos[0] instanceof IpInterfaceMo) {
					if (!Ipv4AddressValidation.isIpv4(aclentrylocalipaddr)) {
						throw new IllegalAttributeValueException(
								"Ip version must be compatible with the referencing MO ",
								this.getType());
					}
				} else {
					if (mos[0] instanceof Ipv6InterfaceMo) {
						if (!Ipv6AddressValidation.isIpv6(aclentrylocalipaddr)) {
							throw new IllegalAttributeValueException(
									"Ip version must be compatible with the referencing MO ",
									this.getType());
						}
					}
				}
			}

		} else {
			String currentAclLocalAddr = (String) acls[0]
					.getValue("localIpAddress");
			String currentAclRemoteAddr = (String) acls[0]
					.getValue("remoteIpAddress");

			// All four addresses, new and first existing, must be IPv4, or all four IPv6. Example:
			// a new IPv6 entry against an existing IPv4 list reaches the else and throws.
			if ((Ipv4AddressValidation.isIpv4(aclentrylocalipaddr)
					&& Ipv4AddressValidation.isIpv4(currentAclLocalAddr)
					&& Ipv4AddressValidation.isIpv4(aclentryremoteipaddr) && Ipv4AddressValidation
						.isIpv4(currentAclRemoteAddr))) {

				checkIpv4MaskRange(aclentrylocalipaddrmask,
						aclentryremoteipaddrmask);
			} else if ((Ipv6AddressValidation.isIpv6(aclentrylocalipaddr)
					&& Ipv6AddressValidation.isIpv6(currentAclLocalAddr)
					&& Ipv6AddressValidation.isIpv6(aclentryremoteipaddr) && Ipv6AddressValidation
						.isIpv6(currentAclRemoteAddr))) {
				checkIpv6MaskRange(aclentrylocalipaddrmask,
						aclentryremoteipaddrmask);
			} else {
				throw new IllegalAttributeValueException(
						"In ACL entry , the address must be of the same IP version as the existing ACL entries ",
						this.getType());
			}
		}

		StructParameter structParam = convertStructIntoStructParameter(
				aclEntry, _ELEMENT_NAMES);
		ArrayList parameters = new ArrayList();
		parameters.add(structParam);
		parameters.add(new SignedIntParameter("aclIndex", aclIndex));
		genericProxyInstance.actionWithCfm(tx, getFroId(tx),
				101, parameters);
	}

	/**
	 * Joins the transaction for reading before decoding the reservedBy sequence into object
	 * references.
	 */
	public ManagedObject[] getReservedBy(Coordinator tx)
			throws MoAccessException {
		data.handleTransaction(tx, MoData.READ_ACCESS);
		return ReservableImpl.retrieveRefArrayFromSequence(
				(SequenceAttribute) data.getAttribute("reservedBy"), tx);
	}

	/**
	 * Refuses an IpInterfaceMo while any Ipv6InterfaceMo holds a reservation, and the reverse,
	 * because the entries can only serve one IP version. Other object types skip the check and are
	 * passed straight to ReservableImpl.
	 */
	public void reserve(ManagedObject moref, Coordinator tx)
			throws MoAccessException {
		ManagedObject[] mos = getReservedBy(tx);
		if (moref instanceof IpInterfaceMo) {
			for (int i = 0; i < mos.length; i++) {
				if (mos[i] instanceof Ipv6InterfaceMo) {
					throw new MoReservedByOtherUserException("Ipv6Interface",
							"AccessControlList", "IpInterface");
				}
			}
		} else if (moref instanceof Ipv6InterfaceMo) {
			for (int i = 0; i < mos.length; i++) {
				if (mos[i] instanceof IpInterfaceMo) {
					throw new MoReservedByOtherUserException("IpInterface",
							"AccessControlList", "Ipv6Interface");
				}
			}
		}

		ReservableImpl.reserve(moref, tx, data, "reservedBy");
	}

	public void release(ManagedObject moref, Coordinator tx)
			throws MoAccessException {
		ReservableImpl.release(moref, tx, data, "reservedBy");
	}

	/**
	 * Typed wrappers delegate to the generic attribute methods, so the same validation and FRO
	 * round trips apply.
	 */
	public Struct[] getAclEntries(Coordinator tx) throws MoAccessException {
		return (Struct[]) getAttribute("aclEntries", tx);
	}

	public void setAclEntries(Struct[] value, Coordinator tx)
			throws MoAccessException {
		setAttribute("aclEntries", value, tx);
	}

	public boolean getBypassNdpAndMld(Coordinator tx) throws MoAccessException {
		return ((Boolean) getAttribute("bypassNdpAndMld", tx)).booleanValue();
	}

	public void setBypassNdpAndMld(boolean value, Coordinator tx)
			throws MoAccessException {
		// The boolean is autoboxed to Boolean, which satisfies the exact class check in
		// setAttributes.
		setAttribute("bypassNdpAndMld", value, tx);
	}

	/**
	 * froId is a local persistent attribute written at creation, so it can be read without
	 * contacting the FRO.
	 */
	public int getFroId(Coordinator tx) throws MoAccessException {
		data.handleTransaction(tx, MoData.READ_ACCESS);
		IntegerAttribute froIdAttr = (IntegerAttribute) data
				.getAttribute("froId");
		return froIdAttr.getValue(tx);
	}

	// CREATION / CONSTRUCTION
	// In memory construction
	public AccessControlListMoImpl(MoData data, FroProxy genericProxyInstance,
			MaoFroIndicationHandler indicationHandler, InitialMaoContext context)
			throws MoNameAlreadyTakenException {
		// Used when the object is rebuilt from existing MoData. It asserts the stored revision and
		// the three persistent attributes, then re-registers for FRO notifications using the
		// stored froId with a null transaction.
		super(data.getLocalDistinguishedName(), context);
		this.data = data;
		this.genericProxyInstance = genericProxyInstance;
		this.indicationHandler = indicationHandler;

		MoDataRecoveryHelper helper = new MoDataRecoveryHelper(this.data, this);
		helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
		helper.assertAttribute("userLabel");
		helper.assertAttribute("froId");
		helper.assertAttribute("reservedBy");

		this.indicationHandler.registerForNotifications(null, this,
				((IntegerAttribute) this.data.getAttribute("froId"))
						.getValue(null));
	}

	/**
	 * Refuses deletion while reserved. Otherwise it deletes the FRO, deregisters notifications,
	 * then removes the MO and its data. The second getFroId still works after the FRO delete
	 * because it reads local data, which is deleted last.
	 */
	public void delete(Coordinator tx) throws MoAccessException {
		data.handleTransaction(tx, MoData.WRITE_ACCESS);
		if (getReservedBy(tx).length != 0) {
			throw new MoReservedNotDeletableException(this);
		}
		genericProxyInstance.delete(tx, getFroId(tx), null);
		indicationHandler.deregisterForNotifications(tx, getFroId(tx));

		// Delete this MO
		super.delete(tx);
		data.delete(tx);
	}

	// Private constructor for creating new instances via ::create()
	private AccessControlListMoImpl(ManagedObject parent, String moId,
			String nUserLabel, ArrayList parameters, Coordinator tx,
			FroProxy genericProxyInstance,
			MaoFroIndicationHandler indicationHandler, InitialMaoContext context)
			throws MoAccessException {
		// Creates the FRO before registering persistent attributes, so the froId it returns can be
		// stored and used to register for notifications.
		super(parent, "AccessControlList", moId, tx, context);
		this.genericProxyInstance = genericProxyInstance;
		this.indicationHandler = indicationHandler;

		data = context.createMoData(getLocalDistinguishedName(), getType(),
				true, tx);

		int froId = this.genericProxyInstance.create(tx,
				parameters).getFroId();
		data.registerPersistentAttr(new StringAttribute("userLabel", true,
				nUserLabel));
		data.registerPersistentAttr(new IntegerAttribute("froId", false, froId));
		data.registerPersistentAttr(new SequenceAttribute("reservedBy", false));

		this.indicationHandler.registerForNotifications(tx, this, froId);
		// Stamped with the latest revision so the in-memory constructor's revision assertion
		// accepts this data on reload.
		data.setRevision(MO_DATA_REVISION_LATEST);
		// Delayed write hook
		data.handleTransaction(tx, MoData.WRITE_ACCESS);
	}

	/**
	 * A null map means fetching all attributes from the FRO. A non-null map is returned as is.
	 * Callers in this class pass only null.
	 */
	private Map getFroParameters(Map froParameters, Coordinator tx)
			throws MoAccessException {
		if (froParameters == null) {
			return genericProxyInstance.getAttributes(tx,
					getFroId(tx));
		} else {
			return froParameters;
		}
	}

	// END - CREATION / CONSTRUCTION

	public String getType() {
		// Used as the type name both at creation and in exception messages.
		return "AccessControlList";
	}

}
