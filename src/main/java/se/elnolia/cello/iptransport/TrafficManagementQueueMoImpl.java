/*
 * A queue managed object that lives under a TrafficScheduler parent and keeps its settings in two
 * places. userLabel, the froId and reservedBy are persisted in a MoData record, while queue
 * length, weight, drop mechanism, RED properties and occupancy live in a FRO reached through a
 * FroProxy and keyed by froId. create validates the input, builds the FRO parameter list and then
 * calls the private constructor, which creates the FRO and registers the persistent attributes.
 * The public constructor instead rebuilds the object from stored MoData. Reads go through
 * getAttributes and writes through setAttributes, and the typed getters and setters delegate to
 * those two methods.
 */
package se.elnolia.cello.iptransport;

import java.util.ArrayList;
import java.util.Map;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.iptransport.mom.EnumDropMechanism;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.IllegalParameterValueException;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.UndeletableMoException;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

public class TrafficManagementQueueMoImpl extends CelloMao implements TrafficManagementQueueMo {

	/**
	 * Persistent store and transaction lock for this object; accessors call handleTransaction on
	 * it with read or write access before touching attributes.
	 */
	private MoData data;
	/**
	 * Defaults to the factory's shared proxy and indication handler; the loading constructor
	 * overwrites both with the instances it is given.
	 */
	private FroProxy genericProxyInstance = TrafficManagementQueueMoFactory.proxy;
	private MaoFroIndicationHandler indicationHandler = TrafficManagementQueueMoFactory.indicationHandler;
	private StringAttribute userLabel;
	/**
	 * Order matters: create and getAttributes pair these names with value arrays in the same
	 * position, so index 0 is min, 1 is max and 2 is the averaging factor.
	 */
	static final String[] RED_PROPERTIES_ELEMENT_NAMES = { "redMinThreshold",
			"redMaxThreshold", "redAveragingWeightFactor",};

	/**
	 * New objects are stamped with the latest revision, and the loading constructor asserts this
	 * exact revision before reading anything.
	 */
	private static final int MO_DATA_REVISION_9 = 9000;

	private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_9;

	/**
	 * Key of the persistent integer that holds the id returned by the proxy's create; every FRO
	 * call looks it up through getFroId.
	 */
	private static final String FRO_ID = "froId";

	/**
	 * All validation runs before the constructor is called, so a rejected request creates neither
	 * a FRO nor a MoData record; the method is static synchronized, so creations through it run
	 * one at a time.
	 */
	public static synchronized ManagedObject create(ManagedObject parent,
			AttrList attrList, String moName, Coordinator tx)
			throws MoAccessException {

		MoAttributeValidator.checkTransaction(tx);
		MoAttributeValidator.checkParent(parent,
				"TrafficScheduler");
		MoAttributeValidator.checkIdentity(
				"TrafficManagementQueue", moName);
		// The same 128 and 0 limits are used by setAttributes and setUserLabel, so the label
		// follows the same rule at creation and at later set time.
		String userLabelLocal = MoAttributeValidator
				.checkAndGetStringAttributeWithLength(
						"userLabel", attrList, false, "",
						"TrafficManagementQueue",
						128, 0);

		// queueNumber and tsFroId are only forwarded to the FRO; getAttributes has no branch for
		// either, so reading them later throws NoSuchAttributeException.
		int queueNumber = MoAttributeValidator.checkAndGetIntegerType(
				"queueNumber", attrList,
				"TrafficManagementQueue");
		int tsFroId = MoAttributeValidator.checkAndGetIntegerType(
				"tsFroId", attrList,
				"TrafficManagementQueue");

		int dropMechanism = MoAttributeValidator
				.checkAndGetEnumAttribute(
						"dropMechanism", attrList,
						false, 0, EnumDropMechanism.VALUES_ARRAY,
						"TrafficManagementQueue");

		Struct redProperties = MoAttributeValidator
				.checkAndGetStructAttribute(
						"redProperties", attrList,
						false, "TrafficManagementQueue");

		// Runs after every known attribute has been read from attrList.
		MoAttributeValidator.checkOtherAttributes(attrList,
				"TrafficManagementQueue");

		final ArrayList attributes = new ArrayList();

		attributes.add(new SignedIntParameter(
				"queueNumber", queueNumber));
		// queueLength and queueWeight are not taken from attrList; they always start at the
		// defaults and can only change through setAttributes.
		attributes.add(new SignedIntParameter(
				"queueLength", QUEUE_LENGTH_DEFAULT));
		//Set default to 1
		attributes.add(new SignedIntParameter(
				"queueWeight", QUEUE_WEIGHT_DEFAULT));
		attributes.add(new SignedIntParameter(
				"tsFroId", tsFroId));
		attributes.add(new SignedIntParameter(
				"dropMechanism", dropMechanism));
		// redProperties is optional, and both branches go through createStructParameter so the
		// same validation applies.
		if (redProperties != null) {
			attributes.add(createStructParameter(
					"redProperties", redProperties, tx));
		} else {
			// Fallback values in RED_PROPERTIES_ELEMENT_NAMES order; they pass validation because
			// 10 and 30 lie in 1..100, 8 lies in 1..8, and 10 is not greater than 30.
			Object[] redValues = new Object[] {
					new Integer(10),
					new Integer(30),
					new Integer(8), };

			attributes.add(createStructParameter(
					"redProperties", new StructImpl(
							RED_PROPERTIES_ELEMENT_NAMES, redValues), tx));
		}
		return new TrafficManagementQueueMoImpl(parent, moName, userLabelLocal,
				attributes, tx);

	}

	/**
	 * The steps run in order: the superclass registers the object, MoData is created, and the FRO
	 * is created so its id exists before it is persisted and used for indication registration. The
	 * revision is stamped last and write access is then taken on the new data.
	 */
	private TrafficManagementQueueMoImpl(ManagedObject parent, String moName,
			String userLabel, ArrayList moAttributes, Coordinator tx)
			throws MoAccessException {
		super(parent, "TrafficManagementQueue", moName, tx);
		data = new MoData(getLocalDistinguishedName(),
				getType(), true, tx);

		// If the proxy's create throws, the exception propagates before any attribute is
		// registered.
		int froId = genericProxyInstance.create(tx, moAttributes).getFroId();

		this.userLabel = new StringAttribute("userLabel",
				true, userLabel);
		this.data.registerPersistentAttr(this.userLabel);
		this.data
				.registerPersistentAttr(new IntegerAttribute(FRO_ID, false, froId));
		// Starts as an empty sequence; getAttributes converts it to an array of references when
		// reservedBy is read.
		this.data.registerPersistentAttr(new SequenceAttribute("reservedBy", false));
		this.indicationHandler.registerForNotifications(tx, this, froId);
		this.data.setRevision(MO_DATA_REVISION_LATEST);
		this.data.handleTransaction(tx, MoData.WRITE_ACCESS);
	}

	/**
	 * Restores an object from stored data using the given proxy and handler; the revision and the
	 * three persistent attributes are asserted before they are cast and read.
	 */
	public TrafficManagementQueueMoImpl(MoData loadedData,
			FroProxy genericProxyInstance,
			MaoFroIndicationHandler indicationHandler)
			throws MoNameAlreadyTakenException {
		super(loadedData.getLocalDistinguishedName());
		this.data = loadedData;
		this.genericProxyInstance = genericProxyInstance;
		this.indicationHandler = indicationHandler;

		MoDataRecoveryHelper drh = new MoDataRecoveryHelper(this.data, this);

		drh.assertMoDataRevision(MO_DATA_REVISION_9);

		drh.assertAttribute("userLabel");
		drh.assertAttribute(FRO_ID);
		drh.assertAttribute("reservedBy");

		this.userLabel = (StringAttribute) data.getAttribute("userLabel");

		// Re-registers for indications with no transaction, using the stored froId, since no FRO
		// is created on this path.
		indicationHandler.registerForNotifications(null, this,
				((IntegerAttribute) data.getAttribute(FRO_ID))
						.getValue((Coordinator) null));

	}

	/**
	 * Delegates to getAttributes with a one-element array, so unknown names raise the same
	 * NoSuchAttributeException.
	 */
	@Override
	public Object getAttribute(String attrName, Coordinator tx)
			throws MoAccessException, NoSuchAttributeException {
		return getAttributes(new String[] { attrName }, tx)[0];
	}

	/**
	 * Names match case-insensitively. userLabel, the naming id and reservedBy come from local
	 * data, and the pm counters come from the superclass. FRO-backed values share one map that is
	 * fetched on first need, so requesting queueLength, queueWeight and userLabel together makes
	 * one proxy read. An unknown name throws and the whole request fails.
	 */
	@Override
	public Object[] getAttributes(String[] attrNames, Coordinator tx)
			throws MoAccessException {
		data.handleTransaction(tx, MoData.READ_ACCESS);

		Object resultList[] = new Object[attrNames.length];
		// Null means the FRO map has not been fetched yet; getAttrFromRes fills it, and its result
		// must be assigned back here to be reused.
		Map resultMap = null;
		for (int i = 0; i < attrNames.length; i++) {
			if (attrNames[i].equalsIgnoreCase("userLabel")) {
				resultList[i] = ((StringAttribute) data
						.getAttribute("userLabel")).getValue(tx);
			} else if (attrNames[i]
					.equalsIgnoreCase("TrafficManagementQueueId")) {
				resultList[i] = super.getNamingAttributeValue();
			} else if (attrNames[i]
					.equalsIgnoreCase("reservedBy")) {
				resultList[i] = ReservableImpl
						.retrieveRefArrayFromSequence((SequenceAttribute) data
								.getAttribute("reservedBy"), tx);
			} else if (attrNames[i]
					.equalsIgnoreCase("queueLength")) {
				resultMap = getAttrFromRes(resultMap, tx);
				SignedIntParameter param = (SignedIntParameter) resultMap
						.get("queueLength");
				resultList[i] = new Integer(param.getValue());
			} else if (attrNames[i]
					.equalsIgnoreCase("queueWeight")) {
				resultMap = getAttrFromRes(resultMap, tx);
				SignedIntParameter param = (SignedIntParameter) resultMap
						.get("queueWeight");
				resultList[i] = new Integer(param.getValue());
			} else if (attrNames[i]
					.equalsIgnoreCase("dropMechanism")) {
				resultMap = getAttrFromRes(resultMap, tx);
				SignedIntParameter param = (SignedIntParameter) resultMap
						.get("dropMechanism");
				resultList[i] = new Integer(param.getValue());
			} else if (attrNames[i]
					.equalsIgnoreCase("redProperties")) {
				resultMap = getAttrFromRes(resultMap, tx);
				StructParameter structParameter = (StructParameter) resultMap
						.get("redProperties");

				// Rebuilds a Struct from the FRO's struct parameter, pulling each element by name
				// in the order of RED_PROPERTIES_ELEMENT_NAMES.
				Object[] redValues = new Object[] {
						new Integer(((SignedIntParameter) structParameter
								.get("redMinThreshold")).getValue()),
						new Integer(((SignedIntParameter) structParameter
								.get("redMaxThreshold")).getValue()),
						new Integer(((SignedIntParameter) structParameter
								.get("redAveragingWeightFactor")).getValue()) };
				resultList[i] = new StructImpl(RED_PROPERTIES_ELEMENT_NAMES,
						redValues);
			} else if (attrNames[i]
					.equalsIgnoreCase("queueOccupancyPackets")) {
				resultMap = getAttrFromRes(resultMap, tx);
				SignedIntParameter param = (SignedIntParameter) resultMap
						.get("queueOccupancyPackets");
				resultList[i] = new Integer(param.getValue());
			} else if (attrNames[i]
					.equalsIgnoreCase("queueOccupancyPercentage")) {
				resultMap = getAttrFromRes(resultMap, tx);
				SignedIntParameter param = (SignedIntParameter) resultMap
						.get("queueOccupancyPercentage");
				resultList[i] = new Integer(param.getValue());
			} else if (attrNames[i]
					.equalsIgnoreCase("pmQueueOutOctets")) {
				// Out counters are returned as Long and dropped counters as Integer; the typed
				// getters below cast to match.
				resultList[i] = new Long(super.getPmLongAttribute("pmQueueOutOctets", tx));
			} else if (attrNames[i]
					.equalsIgnoreCase("pmQueueOutPackets")) {
				resultList[i] = new Long(super.getPmLongAttribute("pmQueueOutPackets", tx));
			} else if (attrNames[i]
					.equalsIgnoreCase("pmQueueDroppedPackets")) {
				resultList[i] = new Integer(super.getPmAttribute("pmQueueDroppedPackets", tx));
	        } else if (attrNames[i]
					.equalsIgnoreCase("pmQueueDroppedOctets")) {
				resultList[i] = new Integer(super.getPmAttribute("pmQueueDroppedOctets", tx));
			} else {
				throw new NoSuchAttributeException(attrNames[i],
						"TrafficManagementQueue");
			}
		}
		return resultList;

	}

	/**
	 * Wraps one name and value into arrays for setAttributes.
	 */
	@Override
	public void setAttribute(String attrName, Object attrValue, Coordinator tx)
			throws MoAccessException {
		data.handleTransaction(tx, MoData.WRITE_ACCESS);
		setAttributes(new String[] { attrName }, new Object[] { attrValue }, tx);
	}

	/**
	 * Read-modify-write: it starts from the FRO's complete current attribute map, replaces entries
	 * by name as each value passes validation, and then sends the full set back in one proxy call.
	 * Each notification is pushed as its attribute is processed, so when a later element throws,
	 * no proxy call is made but notifications for earlier elements have already been sent.
	 */
	@Override
	public void setAttributes(String[] attrNames, Object[] attrValues,
			Coordinator tx) throws MoAccessException {

		data.handleTransaction(tx, MoData.WRITE_ACCESS);
		Map froValues = prepareSetFroAttr(tx);

		for (int i = 0; i < attrNames.length; i++) {
			// userLabel is stored in MoData only; it is not put into froValues and no notification
			// is sent for it.
			if (attrNames[i].equalsIgnoreCase("userLabel")) {
				if (!attrValues[i].getClass().equals(String.class)) {
					throw new WrongAttributeTypeException(
							"userLabel",
							"TrafficManagementQueue");
				}

				MoAttributeValidator
						.checkStringWithLength((String) attrValues[i],
								"userLabel",
								"TrafficManagementQueue",
								128,
								0);

				((StringAttribute) data
						.getAttribute("userLabel"))
						.setValue((String) attrValues[i]);

			} else if (attrNames[i]
					.equalsIgnoreCase("queueLength")) {
				// Requires exactly Integer; other Number types are rejected with
				// WrongAttributeTypeException.
				if (!attrValues[i].getClass().equals(Integer.class)) {
					throw new WrongAttributeTypeException(
							"queueLength",
							"TrafficManagementQueue");
				}

				int value = ((Integer) attrValues[i]).intValue();
				MoAttributeValidator.checkIntegerAttribute(
						"queueLength", value,
						QUEUE_LENGTH_MIN,
						QUEUE_LENGTH_MAX,
						"TrafficManagementQueue");
				froValues
						.put("queueLength",
								new SignedIntParameter(
										"queueLength",
										value));
				sendNotification("queueLength",
						new Integer(value), tx);

			} else if (attrNames[i]
					.equalsIgnoreCase("queueWeight")) {
				if (!attrValues[i].getClass().equals(Integer.class)) {
					throw new WrongAttributeTypeException(
							"queueWeight",
							"TrafficManagementQueue");
				}
				int value = ((Integer) attrValues[i]).intValue();
				// The group-sum check runs before the range check. getQueueWeights returns the
				// other group members' stored weights, so if they total 70, a new value of 40
				// gives 110, which is rejected whenever that exceeds QUEUE_WEIGHT_MAX. A queue
				// outside the group gets a sum of 0 here.
				if ((getQueueWeights(tx) + value) > QUEUE_WEIGHT_MAX) {
					throw new ValueOutOfRangeException("The sum of queueWeight for all queues belonging to the Weighted Priority Scheduling group can not exceed 100 ", "TrafficManagementQueue");
				}
				MoAttributeValidator.checkIntegerAttribute(
						"queueWeight", value,
						QUEUE_WEIGHT_MIN,
						QUEUE_WEIGHT_MAX,
						"TrafficManagementQueue");
				froValues
						.put("queueWeight",
								new SignedIntParameter(
										"queueWeight",
										value));

				sendNotification("queueWeight",
						new Integer(value), tx);
			} else if (attrNames[i]
					.equalsIgnoreCase("redProperties")) {
				// Any Struct implementation is accepted; the element names and values are checked
				// inside createStructParameter.
				if (!(attrValues[i] instanceof Struct)) {
					throw new WrongAttributeTypeException(
							"redProperties",
							"TrafficManagementQueue");
				}

				// The whole redProperties entry is replaced, so a struct that names only some
				// elements yields a parameter that holds only those elements.
				froValues.put("redProperties",
						createStructParameter(
								"redProperties",
								(Struct) attrValues[i], tx));
				sendNotification("redProperties",
						attrValues[i], tx);
			} else if (attrNames[i]
					.equalsIgnoreCase("dropMechanism")) {
				if (!(attrValues[i].getClass().equals(Integer.class))) {
					throw new WrongAttributeTypeException(
							"dropMechanism",
							"TrafficManagementQueue");
				}

				int dropMechanism = ((Integer) attrValues[i])
						.intValue();

				// Checked against the same EnumDropMechanism.VALUES_ARRAY that create uses.
				MoAttributeValidator
						.checkEnumAttribute(
								"dropMechanism",
								dropMechanism,
								EnumDropMechanism.VALUES_ARRAY,
								"TrafficManagementQueue");

				froValues.put("dropMechanism",
						new SignedIntParameter(
								"dropMechanism",
								dropMechanism));
				sendNotification("dropMechanism", new Integer(
						dropMechanism), tx);

			} 
			else {
				throw new NoSuchAttributeException(attrNames[i],
						"TrafficManagementQueue");
			}
		}

		// Unchanged FRO values read at the start are sent back along with the new ones.
		ArrayList moAttributes = new ArrayList();
		moAttributes.addAll(froValues.values());

		genericProxyInstance.setAttributes(tx, getFroId(tx),
				moAttributes);
	}

	/**
	 * Each element is validated and converted in the struct's own name order, while min and max
	 * are tracked alongside. Afterwards min greater than max is rejected: 50 and 40 throw. An
	 * element that is absent stays 0 in the comparison, so a struct with only redMinThreshold 20
	 * compares 20 with 0 and throws.
	 */
	private static StructParameter createStructParameter(String name,
			Struct attrValue, Coordinator tx) throws MoAccessException {
		StructParameter structParameter = new StructParameter(name);
		String[] elementNames = attrValue.getNames();
		int redMinThreshold = 0;
		int redMaxThreshold = 0;
		for (int j = 0; j < elementNames.length; j++) {
			structParameter.add(validateRedPropertiesStructValue(
					elementNames[j], attrValue.getValue(elementNames[j])));
			// Reads the element again for the min/max tracking; the validator has already
			// confirmed it is an Integer.
			Object elementValue = attrValue.getValue(elementNames[j]);
			if(elementNames[j].equals("redMinThreshold"))
				redMinThreshold = ((Integer)elementValue).intValue();
			if(elementNames[j].equals("redMaxThreshold"))
				redMaxThreshold = ((Integer)elementValue).intValue();
		}
		if(redMinThreshold > redMaxThreshold)
			throw new IllegalParameterValueException("redMinThreshold cannot be greater than redMaxThreshold");
		
		return structParameter;
	}

	/**
	 * Requires exactly Integer. Min and max thresholds must lie in 1..100 and the averaging factor
	 * in 1..8. Any other element name throws NoSuchAttributeException whose name is
	 * "redProperties" joined directly to the element name, for example "redPropertiesfoo".
	 */
	private static Parameter validateRedPropertiesStructValue(
			String elementName, final Object elementValue)
			throws IllegalParameterValueException,
			WrongAttributeTypeException, NoSuchAttributeException {

		// The start value of -1 lies outside every accepted range.
		int value = -1;

		if (!elementValue.getClass().equals(Integer.class)) {
			throw new WrongAttributeTypeException(elementName,
					"TrafficManagementQueue");
		}

		if (elementName.equals("redMinThreshold")) {
			if (elementValue != null) {
				value = ((Integer) elementValue).intValue();
			}

			if (value < 1 || value > 100) {
				throwMeIllegalValueException(elementName, elementValue);
			}
			return new SignedIntParameter(elementName, value);
		} else if (elementName.equals("redMaxThreshold")) {
			if (elementValue != null) {
				value = ((Integer) elementValue).intValue();
			}

			if (value < 1 || value > 100) {
				throwMeIllegalValueException(elementName, elementValue);
			}
			return new SignedIntParameter(elementName, value);
		} else if (elementName.equals("redAveragingWeightFactor")) {
			if (elementValue != null) {
				value = ((Integer) elementValue).intValue();
			}

			if (value < 1 || value > 8) {
				throwMeIllegalValueException(elementName, elementValue);
			}
			return new SignedIntParameter(elementName, value);
		} else {
			throw new NoSuchAttributeException("redProperties" + elementName,
					"TrafficManagementQueue");
		}

	}

	/**
	 * Always throws, so the return statement that follows each call is reached only for values in
	 * range.
	 */
	private static void throwMeIllegalValueException(String paramName,
			Object value) throws IllegalParameterValueException {
		throw new IllegalParameterValueException("parameter " + paramName
				+ " has illegal value=" + value);
	}

	/**
	 * Reads the weighted-priority queue range from the parent and parses this queue's naming id as
	 * an int, so a non-numeric id throws NumberFormatException. Inside the inclusive range the
	 * parent's group sum minus this queue's stored weight is returned, so the new value replaces
	 * the old one instead of adding to it. Example: range 1..4 with weights 10, 20, 30, 15 and
	 * this id 3 gives 75 - 30 = 45.
	 */
	private int getQueueWeights(Coordinator tx) throws MoAccessException {
		int startFrom = ((TrafficSchedulerMo)this.getParent()).getWpStartQueue(tx);
		int endAt = ((TrafficSchedulerMo)this.getParent()).getWpEndQueue(tx);
		String queueId = getQueueId(tx);
		int queueWeight = getQueueWeight(tx);
		int wPWeightsSum = 0;
		if (Integer.parseInt(queueId) < startFrom || Integer.parseInt(queueId) > endAt) {
			wPWeightsSum = 0;
		}
		else {
			wPWeightsSum = ((TrafficSchedulerMoImpl)this.getParent()).getQueueWeights(startFrom, endAt, tx) - queueWeight;
		}
		return wPWeightsSum;
	}

	/**
	 * Pushes an attribute value change carrying a single name and value within the caller's
	 * transaction.
	 */
	private void sendNotification(final String attr, final Object val,
			Coordinator tx) {

		NotificationSender.instance().pushAVC(this, new String[] { attr },
				new Object[] { val }, tx);

	}

	/**
	 * Fetches the full current FRO attribute map that setAttributes uses as its baseline.
	 */
	private Map prepareSetFroAttr(Coordinator tx) throws MoAccessException {
		return genericProxyInstance.getAttributes(tx,
				getFroId(tx), null);

	}

	/**
	 * Plain delete is always refused; removal goes through deleteMo.
	 */
	public void delete(Coordinator tx) throws MoAccessException {

		throw new UndeletableMoException(this);
	}

	/**
	 * Order matters: the FRO is deleted first because getFroId still needs the MoData, then the
	 * superclass registration, then the MoData itself.
	 */
	public void deleteMo(Coordinator tx) throws MoAccessException {
		data.handleTransaction(tx, MoData.WRITE_ACCESS);

		genericProxyInstance.delete(tx, getFroId(tx), null);

		super.delete(tx);
		data.delete(tx);
	}

	/**
	 * Takes read access so the froId is read within the caller's transaction.
	 */
	public int getFroId(Coordinator tx) throws MoAccessException {
		data.handleTransaction(tx, MoData.READ_ACCESS);
		return ((IntegerAttribute) data.getAttribute(FRO_ID)).getValue(tx);
	}

	@Override
	public String getUserLabel(Coordinator tx) throws MoAccessException {
		data.handleTransaction(tx, MoData.READ_ACCESS);
		return userLabel.getValue(tx);
	}

	@Override
	public void setUserLabel(String userLabelVal, Coordinator tx)
			throws MoAccessException {
		// Validation happens before write access is taken, so an invalid label is rejected without
		// touching the transaction; no notification is sent here.
		MoAttributeValidator.checkStringWithLength(userLabelVal,
				"userLabel", "TrafficManagementQueue",
				128, 0);
		data.handleTransaction(tx, MoData.WRITE_ACCESS);
		userLabel.setValue(userLabelVal);
	}

	@Override
	public String getType() {
		return "TrafficManagementQueue";
	}

	/**
	 * Lazy cache: a non-null map is returned unchanged, otherwise the FRO is read once.
	 */
	private Map getAttrFromRes(Map resultMap, Coordinator tx)
			throws MoAccessException {
		if (resultMap == null) {
			resultMap = getFroAttributes(tx);
			return resultMap;
		} else {
			return resultMap;
		}

	}

	private Map getFroAttributes(Coordinator tx) throws MoAccessException {
		return genericProxyInstance.getAttributes(tx,
				getFroId(tx));
	}

	@Override
	public ManagedObject[] getReservedBy(Coordinator tx)
			throws MoAccessException {
		return null;
	}

	public void reserve(ManagedObject holder, Coordinator tx) {

	}

	public void release(ManagedObject holder, Coordinator tx) {

	}

	/**
	 * Returns the naming attribute through getAttributes, which takes read access on the data.
	 */
	public String getQueueId(Coordinator tx) throws MoAccessException {

		return (String) getAttribute("TrafficManagementQueueId", tx);
	}



	/**
	 * Each typed getter unboxes a single getAttributes result, so every call to a FRO-backed
	 * getter makes its own proxy read.
	 */
	@Override
	public int getQueueLength(Coordinator tx) throws MoAccessException {
		return (Integer) getAttribute(
				"queueLength", tx);
	}

	/**
	 * Typed setters box their value and go through setAttribute, so validation, the group weight
	 * check and notification all apply.
	 */
	@Override
	public void setQueueLength(int queueLength, Coordinator tx)
			throws MoAccessException {
		setAttribute("queueLength", new Integer(
				queueLength), tx);
	}

	@Override
	public int getQueueWeight(Coordinator tx) throws MoAccessException {
		return (Integer) getAttribute(
				"queueWeight", tx);
	}

	@Override
	public void setQueueWeight(int queueWeight, Coordinator tx)
			throws MoAccessException {
		setAttribute("queueWeight", new Integer(
				queueWeight), tx);
	}

	@Override
	public int getDropMechanism(Coordinator tx) throws MoAccessException {
		return (Integer) getAttribute(
				"dropMechanism", tx);
	}

	@Override
	public void setDropMechanism(int dropMechanism, Coordinator tx)
			throws MoAccessException {
		setAttribute("dropMechanism", new Integer(
				dropMechanism), tx);
	}

	@Override
	public Struct getRedProperties(Coordinator tx) throws MoAccessException {
		return (Struct) getAttribute("redProperties", tx);
	}

	@Override
	public void setRedProperties(Struct redproperty, Coordinator tx)
			throws MoAccessException {
		setAttribute("redProperties", redproperty, tx);
	}



	/**
	 * Cast to Long because getAttributes returns out counters as Long.
	 */
	@Override
	public long getPmQueueOutOctets(Coordinator tx) throws MoAccessException {
		return (Long)getAttribute("pmQueueOutOctets", tx);
	}

	@Override
	public long getPmQueueOutPackets(Coordinator tx) throws MoAccessException {
		return (Long)getAttribute("pmQueueOutPackets", tx);
	}

	/**
	 * Cast to Integer because getAttributes returns dropped counters as Integer.
	 */
	@Override
	public int getPmQueueDroppedPackets(Coordinator tx)
			throws MoAccessException {
		return (Integer)getAttribute("pmQueueDroppedPackets", tx);
	}

	@Override
	public int getPmQueueDroppedOctets(Coordinator tx)
			throws MoAccessException {
		return (Integer)getAttribute("pmQueueDroppedOctets", tx);
	}

	/**
	 * Occupancy values come from the FRO on every call and are never stored locally.
	 */
	@Override
	public int getQueueOccupancyPackets(Coordinator tx)
			throws MoAccessException {
		return (Integer)getAttribute("queueOccupancyPackets", tx);
	}

	@Override
	public int getQueueOccupancyPercentage(Coordinator tx)
			throws MoAccessException{
		return (Integer)getAttribute("queueOccupancyPercentage", tx);
	}
	
}
