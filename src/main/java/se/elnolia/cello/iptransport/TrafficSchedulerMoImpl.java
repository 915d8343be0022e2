/*
 * Implements the TrafficScheduler managed object. On creation it validates attributes, builds the
 * DSCP-to-queue map, asks a generic frame-host proxy (FroProxy) to create the scheduler, then
 * creates one TrafficManagementQueue child per mapped queue. Only userLabel, froId and reservedBy
 * are kept in the persistent MoData. Every other attribute is read from and written to the
 * frame-host object identified by froId, fetched through the proxy on demand. Writes are checked
 * against the current frame-host values and the children's queue weights. Reservations by
 * IPv4/IPv6 interfaces are only accepted when all consumers resolve to one GigaBitEthernet MO.
 */
package se.elnolia.cello.iptransport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.AttrListImpl;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.ConfigurationMismatchException;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.MaxNumberExceededException;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.OperationNotAllowedException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.AttrMissingAtCreateException;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Every public entry point first calls data.handleTransaction with the caller's Coordinator, so
 * the MoData joins that transaction before any attribute is touched.
 */
public class TrafficSchedulerMoImpl extends CelloMao implements TrafficSchedulerMo, Reservable {

	/**
	 * Persistent store for userLabel, froId and reservedBy. It is set by both constructors and
	 * deleted last in delete().
	 */
	private MoData data;
	/**
	 * Proxy to the frame-host object that holds the scheduling attributes. All of its calls are
	 * keyed by the froId kept in data.
	 */
	private FroProxy genericProxyInstance;
	/**
	 * Registered with this MO and its froId on construction and deregistered in delete().
	 */
	private MaoFroIndicationHandler indicationHandler;

	/**
	 * Written into MoData by the creating constructor and asserted by the recovery constructor.
	 * Both go through MO_DATA_REVISION_LATEST.
	 */
	private static final int MO_DATA_REVISION_9 = 9000;
	/**
	 * Used two ways. In create, finding even one existing TrafficScheduler sibling reaches it (1
	 * >= 1) and blocks a non-zero egressCirLow. In setAttributes, the count includes this MO
	 * itself, so it fails only when a second one appears (2 > 1).
	 */
	private static final int MAX_NO_OF_SIBLINGS = 1;
	/**
	 * Upper limit on the summed queueWeight of the children inside the weighted-priority range,
	 * checked in setAttributes.
	 */
	private static final int QUEUE_WEIGHT_MAX   = 100;

	// Used to determine current revision of MO Data
	private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_9;

	private StringAttribute userLabel;

	/**
	 * Validates every creation attribute before any object is built, so a rejected request creates
	 * nothing. Each helper removes the attribute it consumed from attrList, which lets
	 * checkOtherAttributes reject any name left over. The validated values are packed as proxy
	 * parameters and handed to the private constructor.
	 */
	public static synchronized ManagedObject create(final ManagedObject parent, final AttrList attrList,
			final String naming, final ManagedObject producer	, final Coordinator tid, 
			final FroProxy genericProxyInstance,final MaoFroIndicationHandler indicationHandler)throws MoAccessException {

		MoAttributeValidator
		.checkTransaction(tid);
		MoAttributeValidator
		.checkIdentity("TrafficScheduler", naming);
		MoAttributeValidator.checkParent(parent,
				"TrafficManagement");

		final String userLabel = MoAttributeValidator
		.checkAndGetStringAttributeWithLength(
				"userLabel",
				attrList,
				false,
				"",
				"TrafficScheduler",
				128, 0);

		final DscpQueueMap dscpMap = TrafficSchedulerMoImpl
		.checkAndGetDscpQueueMap(attrList);
		
		// Uses this class's own helper rather than the validator's. When absent it yields
		// EGRESS_CBS_DEFAULT. When present it must be a non-negative Integer.
		final int egressCbs = checkAndGetIntegerAttribute("egressCbs", attrList,
				false, EGRESS_CBS_DEFAULT, "TrafficScheduler");
		
		// The two int arrays are range bounds interpreted by MoAttributeValidator. The default
		// when absent is 0.
		final int egressCir = MoAttributeValidator.checkAndGetIntegerAttribute("egressCir", attrList, 
				false, 0, new int[]{0, 2},
				new int[]{0, 1000}, "TrafficScheduler");

		final int egressCirLow = MoAttributeValidator.checkAndGetIntegerAttribute("egressCirLow", attrList, 
				false, 0, new int[]{0, 1},
				new int[]{0, 100}, "TrafficScheduler");

		// A non-zero egressCirLow is allowed only when no other TrafficScheduler exists under the
		// parent and egressCir is 0.
		if (egressCirLow != 0) {
			final MoIterator itr = parent.getChildren();
			int i = 0;
			while (itr != null && itr.hasMoreElements()) {
				final ManagedObject mo = itr.nextMo();
				// With MAX_NO_OF_SIBLINGS equal to 1, the first sibling of type TrafficScheduler
				// makes i reach 1 and throws. Children of other types are ignored.
				if (mo.getType().equals("TrafficScheduler") && ++i >= TrafficSchedulerMoImpl.MAX_NO_OF_SIBLINGS)
					throw new MaxNumberExceededException("TrafficScheduler",
							"Since there exists atleast one child under TrafficManagement MO, this MO cant be created "
							+ "with egressCirLow set to a non-zero value.");
			}
			// egressCir and egressCirLow are mutually exclusive: both non-zero is rejected.
			if (egressCir != 0) {
				throw new MoCanNotBeCreatedException("TrafficScheduler");
			}
		}

		// Both wp bounds default to 1000. The pair 1000/1000 is the one case wpQueuesRangeCheck
		// accepts without start < end.
		final int wpStartQueue = MoAttributeValidator.checkAndGetIntegerAttribute("wpStartQueue", attrList, 
				false, 1000, new int[]{1, 1000},
				new int[]{8, 1000}, "TrafficScheduler");

		final int wpEndQueue = MoAttributeValidator.checkAndGetIntegerAttribute("wpEndQueue", attrList, 
				false, 1000, new int[]{2, 1000},
				new int[]{8, 1000}, "TrafficScheduler");

		// Runs after both values are defaulted, so omitting one can still fail. For example,
		// wpStartQueue=5 with wpEndQueue omitted gives 5 < 1000 and passes, while wpEndQueue=5
		// alone gives 1000/5 and throws.
		TrafficSchedulerMoImpl.wpQueuesRangeCheck(wpStartQueue, wpEndQueue);
		

		final SignedIntParameter egressCirItem = new SignedIntParameter("egressCir", egressCir);
		final SignedIntParameter egressCirLowItem = new SignedIntParameter("egressCirLow", egressCirLow);
		final SignedIntParameter egressCbsItem = new SignedIntParameter("egressCbs", egressCbs);
		final SignedIntParameter wpStartQueueItem = new SignedIntParameter("wpStartQueue", wpStartQueue);
		final SignedIntParameter wpEndQueueItem = new SignedIntParameter("wpEndQueue", wpEndQueue);

		final ArrayParameter dscpMapParameter = dscpMap.toParameter();

		// The number of queues comes from the DSCP map and is passed both to the proxy and to
		// createQueues, which makes that many children.
		final int numberOfQueues = dscpMap.numberOfQueues();
		//create QueueParameter instances
		final SignedIntParameter qNumParam = new SignedIntParameter("numberOfQueues", numberOfQueues);


		/* if there are any remaining attributes, host BCG didn't remove them*/
		MoAttributeValidator.checkOtherAttributes(attrList,
				"TrafficScheduler");

		/* List used to pass attributes to the FrameHost */
		final ArrayList pList = new ArrayList();

		/* Add attributes to the List being sent to the FrameHost.*/
		pList.add(egressCirItem);
		// The proxy receives all seven parameters in one list. egressCirLow is sent even when
		// zero, so the frame-host object starts with every attribute defined.
		pList.add(egressCirLowItem);
		pList.add(egressCbsItem);
		pList.add(wpStartQueueItem);
		pList.add(wpEndQueueItem);
		pList.add(qNumParam);
		pList.add(dscpMapParameter);

		// userLabel is not in pList. It is stored only in MoData by the constructor.
		return new TrafficSchedulerMoImpl(parent, 
				naming, userLabel, numberOfQueues,pList, tid, genericProxyInstance, indicationHandler);
	}


	/**
	 * Recovery constructor. It rebuilds the MO from already persisted MoData instead of calling
	 * the proxy. It fails through the recovery helper if the stored revision or any of the three
	 * persisted attributes is not as expected.
	 */
	public TrafficSchedulerMoImpl(final MoData data, 
			FroProxy genericProxyInstance, final MaoFroIndicationHandler indicationHandler)
	throws MoNameAlreadyTakenException {
		super(data.getLocalDistinguishedName());

		this.data = data;
		this.genericProxyInstance = genericProxyInstance;
		this.indicationHandler = indicationHandler;

		final MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(
				this.data, this);

		// Must match the revision the creating constructor writes. Raising MO_DATA_REVISION_LATEST
		// without migrating stored data makes recovery fail here.
		recoveryHelper
		.assertMoDataRevision(TrafficSchedulerMoImpl.MO_DATA_REVISION_LATEST);
		recoveryHelper.assertAttribute("userLabel");
		recoveryHelper.assertAttribute("froId");
		recoveryHelper.assertAttribute("reservedBy");
		
		final int froId = ((IntegerAttribute) this.data
				.getAttribute("froId")).getValue(null);
		
		// Re-registers for indications on the stored froId. It passes a null transaction because
		// recovery runs outside any caller transaction.
		indicationHandler.registerForNotifications(null, this,froId);
	}





	/**
	 * Constructor 
	 * 
	 * @param parent TrafficManagement MO
	 * @param naming naming attribute value
	 * @param userLabel user label
	 * @param noOfQueues number of queues to create
	 * @param pList multiple arrays consisting of multiple parameters
	 * @param tid transaction id
	 * */
	private TrafficSchedulerMoImpl(final ManagedObject parent, final String naming,  final String userLabel,
			final int noOfQueues, final ArrayList pList, 
			final Coordinator tid, FroProxy genericProxyInstance, 
			final MaoFroIndicationHandler indicationHandler)throws MoAccessException {

		// The super call with parent, type and naming comes first. getLocalDistinguishedName, used
		// for the MoData below, relies on it.
		super(parent, "TrafficScheduler", naming, tid);

		this.genericProxyInstance = genericProxyInstance;
		this.indicationHandler = indicationHandler;
		// Fresh MoData for this MO, bound to the creating transaction.
		this.data = new MoData(this.getLocalDistinguishedName(), this.getType(), true, tid);

		/* Tells the frame host to create a new TrafficScheduler instance and populate 
		 * the attributes. The FroId returned should be stored a part of the PIB */
		int froId= this.genericProxyInstance.create(tid,pList).getFroId();

		// Children are created only after the proxy has returned the froId, because each queue
		// receives it as tsFroId.
		createQueues(froId, noOfQueues,tid);

		/* Store attributes as a part of PIB*/
		this.userLabel = new StringAttribute(
				"userLabel", true,userLabel);

		// userLabel is kept as a field as well as registered, but reads and writes go through
		// data.getAttribute.
		this.data.registerPersistentAttr(this.userLabel);
		this.data.registerPersistentAttr(new IntegerAttribute(
				"froId", false, froId));
		this.data.registerPersistentAttr(new SequenceAttribute(
				"reservedBy",false));

		/* Register for changes in Configuration data.*/
		indicationHandler.registerForNotifications(tid, this,froId);

		// The revision is set before handleTransaction so the committed data carries the revision
		// the recovery constructor asserts.
		this.data.setRevision(TrafficSchedulerMoImpl.MO_DATA_REVISION_LATEST);
		this.data.handleTransaction(tid, MoData.WRITE_ACCESS);

	}


	/**
	 * Creates noOfQueues TrafficManagementQueue children under this MO, named and numbered
	 * 1..noOfQueues. For example, 4 queues yields names "1" to "4" with queueNumber 1 to 4. Zero
	 * creates no children.
	 */
	private void createQueues(int froId , int noOfQueues, Coordinator tid)throws MoAccessException{
		int idx = 0;
		int[] queueIds  = new int[noOfQueues];
		
		while (idx < noOfQueues ) {
			// The naming string and queueNumber use the same 1-based value. getQueueWeights later
			// parses the queue id back to an int and compares it with the wp range.
			final String naming = "" + (idx + 1);
			final String userLabel = "";

			final AttrListImpl attrList = new AttrListImpl(3);

			attrList.addElement("userLabel", userLabel);
			attrList.addElement("tsFroId", new Integer(froId));
			attrList.addElement("queueNumber", new Integer(idx+1));
			TrafficManagementQueueMoImpl tmqMo = (TrafficManagementQueueMoImpl)TrafficManagementQueueMoImpl.create(this, attrList, 
					naming, tid);
			queueIds[idx] = tmqMo.getFroId(tid);
			idx++;
		}
	}

	/**
	 * Deletion order matters. The reservation check comes before any side effect. The proxy object
	 * goes before the children. Deregistration and super.delete come next. MoData goes last,
	 * because getFroId still reads froId from it in the earlier steps.
	 */
	public void delete(final Coordinator taid) throws MoAccessException {

		this.data.handleTransaction(taid, MoData.WRITE_ACCESS);

		// A reserved scheduler cannot be deleted. Its consumers must release it first.
		if (this.getReservedBy(taid).length != 0) {
			throw new MoReservedNotDeletableException(this);
		}

		/* Tell FroProxy to remove the TrafficScheduler instance, then
		 * remove the Queues under it, if any*/         
		genericProxyInstance.delete(taid, this.getFroId(taid),null);

		//delete all children
		MoIterator itr = getChildren();
		// Iterates by the iterator's size, removing only children that are
		// TrafficManagementQueueMoImpl instances.
		for (int c = 0; c < itr.size(); c++) {
			ManagedObject mo = itr.nextMo();
			if(mo instanceof TrafficManagementQueueMoImpl ){
				((TrafficManagementQueueMoImpl)mo).deleteMo(taid);
			}
		}


		/* Stop listening on FRO based changes */
		indicationHandler.deregisterForNotifications(taid, this.getFroId(taid));

		// Runs after the children are gone and before data.delete, since getFroId above still
		// needs the persisted froId.
		super.delete(taid);

		this.data.delete(taid);
	}	
	
	/**
	 * Single-name convenience that delegates to getAttributes and returns its only element. An
	 * unknown name throws NoSuchAttributeException from there.
	 */
	public Object getAttribute(final String attrName, Coordinator taid)
	throws MoAccessException, NoSuchAttributeException {

		final String[] attrNames = new String[1];
		attrNames[0] = attrName;

		final Object[] values = this.getAttributes(attrNames, taid);

		return values[0];
	}


	/**
	 * Resolves each requested name case-insensitively. userLabel and reservedBy come from MoData
	 * and TrafficSchedulerId from the naming attribute. The rest come from the frame-host
	 * attribute map, which is fetched at most once per call.
	 */
	public Object[] getAttributes(final String[] attrNames, final Coordinator taid) throws MoAccessException{ 

		this.data.handleTransaction(taid, MoData.READ_ACCESS);

		/* List used to get attributes from the FrameHost.
		 * Not fetched unless requested */
		Map attrResList = null;

		final Object[] values = new Object[attrNames.length];

		for (int i = 0; i < attrNames.length; i++) {

			// Names are compared with equalsIgnoreCase, so "USERLABEL" is also accepted.
			if (attrNames[i].equalsIgnoreCase("userLabel")) {
				values[i] = ((StringAttribute) this.data
						.getAttribute("userLabel"))
						.getValue(taid);
			} 
			else if (attrNames[i].equalsIgnoreCase("TrafficSchedulerId")) {
				values[i] = super.getNamingAttributeValue();
			}
			else if (attrNames[i].equalsIgnoreCase("reservedBy")) {
				values[i] = ReservableImpl
				.retrieveRefArrayFromSequence(
						(SequenceAttribute) this.data
						.getAttribute("reservedBy"),
						taid);
			}
			else if (attrNames[i].equalsIgnoreCase("dscpMap")){
				// The map starts null and is fetched on first need; later frame-host attributes in
				// the same call reuse it.
				attrResList = getAttrFromRes(attrResList, taid);
				// The frame-host map keys the DSCP table as "dscpMapArray". It is converted back
				// into Struct[] through DscpQueueMap.
				values[i] = (new DscpQueueMap((ArrayParameter)attrResList.get("dscpMapArray"))).toStructs();
			}
			else if (attrNames[i].equalsIgnoreCase("egressCir")){
				attrResList = getAttrFromRes(attrResList, taid);
				SignedIntParameter si = (SignedIntParameter)attrResList.get("egressCir");
				values[i] = new Integer(si.getValue());				
			}
			else if (attrNames[i].equalsIgnoreCase("egressCirLow")){
				attrResList = getAttrFromRes(attrResList, taid);
				SignedIntParameter si = (SignedIntParameter)attrResList.get("egressCirLow");
				values[i] = new Integer(si.getValue());
			}
			else if(attrNames[i].equalsIgnoreCase("egressCbs")) {
				attrResList = getAttrFromRes(attrResList, taid);
				SignedIntParameter si = (SignedIntParameter)attrResList.get("egressCbs");
				values[i] = new Integer(si.getValue());
			}
			else if(attrNames[i].equalsIgnoreCase("wpStartQueue")) {
				attrResList = getAttrFromRes(attrResList, taid);
				SignedIntParameter si = (SignedIntParameter)attrResList.get("wpStartQueue");
				values[i] = new Integer(si.getValue());
			}
			else if(attrNames[i].equalsIgnoreCase("wpEndQueue")) {
				attrResList = getAttrFromRes(attrResList, taid);
				SignedIntParameter si = (SignedIntParameter)attrResList.get("wpEndQueue");
				values[i] = new Integer(si.getValue());
			}
			else {
				// Any unrecognised name aborts the whole read, so values already gathered for
				// earlier names are not returned.
				throw new NoSuchAttributeException(attrNames[i],
						"TrafficScheduler");
			}
		}
		return values;
	}


	/**
	 * Wraps one name/value pair into arrays so all validation and proxy writing stays in
	 * setAttributes.
	 */
	public void setAttribute(final String attrName, final Object value, final Coordinator taid) throws MoAccessException {

		this.data.handleTransaction(taid, MoData.WRITE_ACCESS);

		final String[] attrNames = new String[1];
		attrNames[0] = attrName;
		final Object[] values = new Object[1];
		values[0] = value;
		
		setAttributes(attrNames, values, taid);

	}    

	/**
	 * Runs in two passes. First it merges any new egressCirLow and wp bounds over the current
	 * frame-host values and checks the resulting range and queue-weight sum. Then it applies each
	 * attribute into the fetched frame-host map, pushing a notification per attribute. The full
	 * map is written back with one proxy call at the end.
	 */
	public void setAttributes(final String[] atrNames, final Object[] values, final Coordinator taid) throws MoAccessException {
		this.data.handleTransaction(taid, MoData.WRITE_ACCESS);

		/* List used to get/set attributes from the FrameHost */
		Map attrResList =  prepareSetFroAttr(taid);
		
		/** Used to check parameters for setting Priorities */
		int egressCirLow = getEgressCirLow(taid);		
		// Each getter calls getAttributes, which fetches the frame-host map again. These three
		// reads are the current values, overridden below only if the request names them.
		int wpStartQueue = getWpStartQueue(taid);
		int wpEndQueue = getWpEndQueue(taid);
		int qWeight = 0;
		
		boolean egressCirLowFound = false;        
		boolean wpStartQueueFound = false;
		boolean wpEndQueueFound = false;

		// indexOf is exact and case-sensitive here, unlike the equalsIgnoreCase matching in the
		// apply loop below. A differently cased name is applied there but skips these pre-checks
		// and uses the current value.
		final List attrNamesList = Arrays.asList(atrNames);
		int idx = attrNamesList.indexOf("egressCirLow");
		if(idx != -1)
			egressCirLowFound = true;
		idx = attrNamesList.indexOf("wpStartQueue");
		if(idx != -1)
			wpStartQueueFound = true;
		idx = attrNamesList.indexOf("wpEndQueue");
		if(idx != -1)
			wpEndQueueFound = true;

		// Used to check the existing values for Priorities if modified or not
		if(egressCirLowFound){		
			idx = attrNamesList.indexOf("egressCirLow");
			// Only an exact Integer instance is accepted. Any other class throws
			// WrongAttributeTypeException before anything is changed.
			if(values[idx].getClass().equals(Integer.class)){
				egressCirLow = ((Integer)values[idx]).intValue();
			}else{
				throw new WrongAttributeTypeException("egressCirLow",
						"TrafficScheduler");
			}
		}       
		if(wpStartQueueFound){
			idx = attrNamesList.indexOf("wpStartQueue");
			if(values[idx].getClass().equals(Integer.class)){				
				wpStartQueue = ((Integer)values[idx]).intValue();
				// Range checked here, in the pre-check pass, so a bad value fails before any
				// notification or write.
				MoAttributeValidator.checkIntegerAttribute("wpStartQueue", wpStartQueue, new int[]{1, 1000} , new int[]{8, 1000} , "TrafficScheduler");
			}else{
				throw new WrongAttributeTypeException("wpStartQueue",
						"TrafficScheduler");
			}

		}
		if(wpEndQueueFound){
			idx = attrNamesList.indexOf("wpEndQueue");
			if(values[idx].getClass().equals(Integer.class)){				
				wpEndQueue = ((Integer)values[idx]).intValue();
				MoAttributeValidator.checkIntegerAttribute("wpEndQueue", wpEndQueue, new int[]{2, 1000}, new int[]{8, 1000} , "TrafficScheduler");
			}else{
				throw new WrongAttributeTypeException("wpEndQueue",
						"TrafficScheduler");
			}
		}

		/** Do not allow change if startQueue is greater than endQueue*/		
		TrafficSchedulerMoImpl.wpQueuesRangeCheck(wpStartQueue, wpEndQueue);

		// The sum is taken over the current children's weights using the merged bounds. For
		// example, start=2, end=4 and weights 30, 40, 20 give 90, which passes; a fourth weight of
		// 20 in range gives 110 and fails.
		qWeight = getQueueWeights(wpStartQueue, wpEndQueue,taid);
		// The limit is inclusive: exactly 100 is allowed.
		if(qWeight > QUEUE_WEIGHT_MAX){// Do not allow change if the result exceeds maximum
			throw new ValueOutOfRangeException("The sum of queueWeight for all queues belonging to the Weighted Priority Scheduling group can not exceed 100 "
					, "TrafficScheduler");
		}
		/** END : Priority check*/
		

		for (int i = 0; i < atrNames.length; i++) {
			// userLabel
			if (atrNames[i].equalsIgnoreCase("userLabel")) {
				// userLabel is the one attribute written to MoData rather than to the frame-host
				// map. It sends no notification here.
				if(values[i].getClass().equals(String.class)){
					MoAttributeValidator.checkStringWithLength((String) values[i], "userLabel",
							"TrafficScheduler", 128, 0);
					((StringAttribute) this.data
							.getAttribute("userLabel"))
							.setValue((String) values[i]);
				}
				else{
					throw new WrongAttributeTypeException("userLabel",
							"TrafficScheduler");
				}
			}
			// egressCbs
			else if (atrNames[i].equalsIgnoreCase("egressCbs")) {				
				if(values[i].getClass().equals(Integer.class)){
					int egressCbs = ((Integer)values[i]).intValue(); 
					// Only the lower bound EGRESS_CBS_MIN is checked; larger values are passed on.
					if (egressCbs < EGRESS_CBS_MIN) {
						throw new ValueOutOfRangeException("egressCbs","TrafficScheduler");
					}
					attrResList.put("egressCbs" ,
							new SignedIntParameter("egressCbs",egressCbs));

					/* Indicate egressCbs change to the system*/
					sendNotification("egressCbs" ,new Integer(egressCbs),taid);
				}
				else{
					throw new WrongAttributeTypeException("egressCbs",
							"TrafficScheduler");
				}
			}
			// egressCir
			else if (atrNames[i].equalsIgnoreCase("egressCir")) {
				// egressCirLow here is the merged value, so a request that sets egressCirLow to 0
				// in the same call lets egressCir be changed.
				if(egressCirLow != 0){
					throw new OperationNotAllowedException("egressCir cannot be set since egressCirLow is not zero" ,"TrafficScheduler");	
				}
				if(values[i].getClass().equals(Integer.class)){
					final int egressCir = ((Integer)values[i]).intValue();				
					MoAttributeValidator.checkIntegerAttribute("egressCir", egressCir, 
							new int[]{0, 2},
							new int[]{0, 1000}, "TrafficScheduler");
					attrResList.put("egressCir",new SignedIntParameter("egressCir",egressCir));
					sendNotification("egressCir" ,new Integer(egressCir),taid);                    
				}else{
					throw new WrongAttributeTypeException("egressCir",
							"TrafficScheduler");
				}
			}
			// egressCirLow
			else if (atrNames[i].equalsIgnoreCase("egressCirLow")) {				

				// Counts TrafficScheduler children of the parent including this one. More than
				// MAX_NO_OF_SIBLINGS (one) rejects any egressCirLow change, even to zero.
				final MoIterator itr = this.getParent().getChildren();                             
				int siblingCount = 0;
				while (itr != null && itr.hasMoreElements()) {
					final ManagedObject mo = itr.nextMo();
					// The comparison is >, unlike the >= used in create, because this MO is itself
					// among the counted children.
					if (mo.getType().equals("TrafficScheduler") 
							&& ++siblingCount > TrafficSchedulerMoImpl.MAX_NO_OF_SIBLINGS){
						throw new OperationNotAllowedException("Setting of egressCirLow not possible","TrafficScheduler");	
					}
				}

				/* Check parameters if everything is OK (not needed here) and store it in instance variable*/                 
				MoAttributeValidator.checkIntegerAttribute("egressCirLow", egressCirLow, 
						new int[]{0, 1},
						new int[]{0, 100}, "TrafficScheduler");
				// getEgressCir reads the frame-host value, not an egressCir given in this same
				// call. Clearing egressCir and setting egressCirLow together therefore still fails
				// while the stored egressCir is non-zero.
				if(egressCirLow != 0 && getEgressCir(taid) != 0){
					throw new OperationNotAllowedException("egressCirLow cannot be set since egressCir is not zero" ,"TrafficScheduler");
				}
				// Uses the merged egressCirLow taken from the request in the pre-check pass.
				attrResList.put("egressCirLow",
						new SignedIntParameter("egressCirLow",egressCirLow));
				sendNotification("egressCirLow" ,new Integer(egressCirLow),taid);				
			}
			else if(atrNames[i].equalsIgnoreCase("wpStartQueue")) {
				// The wp values were already validated and range-checked in the pre-check pass, so
				// this only stores and notifies.
				attrResList.put("wpStartQueue",
						new SignedIntParameter("wpStartQueue",wpStartQueue));
				sendNotification("wpStartQueue" ,new Integer(wpStartQueue),taid);				
			}
			else if(atrNames[i].equalsIgnoreCase("wpEndQueue")) {
				attrResList.put("wpEndQueue",
						new SignedIntParameter("wpEndQueue",wpEndQueue));
				sendNotification("wpEndQueue" ,new Integer(wpEndQueue),taid);				
			}
			else {
				throw new NoSuchAttributeException(atrNames[i],
						"TrafficScheduler");
			}
		}
		// All values from the fetched map are resent, including attributes not named in the
		// request, so unchanged values are written back as they were read.
		ArrayList pList = new ArrayList();
		pList.addAll(attrResList.values()); 

		// The single frame-host write happens only after every attribute passed. An exception
		// earlier leaves the frame-host object unchanged, though notifications for attributes
		// already processed have been pushed.
		genericProxyInstance.setAttributes(taid,this.getFroId(taid),pList);
	}

	/**
	 * Used within the scope of MO only to trigger any notification with AVC.
	 * @param attrName attribute to set
	 * @param attrVal value to set
	 * @param tid TransactionId
	 */
	private void sendNotification(String attrName, Object attrVal, Coordinator tid){
		// Wraps one attribute into the single-element arrays that pushAVC takes.
		final String[] tAttrNames = new String[1];
		tAttrNames[0] = attrName;
		final Object[] tObjects = new Object[1];
		tObjects[0] = attrVal;
		/* Indicate attribute change to the system*/       
		NotificationSender.instance().pushAVC(this, tAttrNames, tObjects, tid);
	}
	/**
	 * Uses the three-argument getAttributes with null. The returned map becomes the working copy
	 * that setAttributes modifies and sends back.
	 */
	private Map prepareSetFroAttr(Coordinator tid)throws MoAccessException{
		return this.genericProxyInstance.getAttributes(tid,this.getFroId(tid),null);
	}


	/**
	 * Attribute dependency checker
	 * @param attrList Holds attributes list
	 * @return dscpMap 
	 * @throws MoAccessException unexpected
	 */
	private static DscpQueueMap checkAndGetDscpQueueMap(final AttrList attrList)throws MoAccessException
	{
		// Returns a default DscpQueueMap when dscpMap is absent. Otherwise it requires a Struct[]
		// and removes the entry so checkOtherAttributes does not reject it.
		DscpQueueMap dscpMap = null;
		final int pos = attrList.indexOf("dscpMap");
		if(pos == -1)
		{
			dscpMap = new DscpQueueMap();
		}
		else
		{
			// Anything other than a Struct[] is rejected before the map is built.
			if(!(attrList.getValue(pos) instanceof Struct[])) 
			{
				throw new WrongAttributeTypeException("dscpMap","TrafficScheduler");
			}
			dscpMap = new DscpQueueMap((Struct[])attrList.getValue(pos));
			// Removal happens only after DscpQueueMap has accepted the structs.
			attrList.removeElementAt(pos);
		}
		return dscpMap;
	}

	/**
	 * Looks up an Integer creation attribute. Missing and mandatory throws. Missing and optional
	 * returns defaultValue, with nothing to remove. Present values must be Integer and at least 0,
	 * and are removed from attrList on success.
	 */
	private static int checkAndGetIntegerAttribute(final String attrName,
			final AttrList attrList, final boolean isMandatory, final int defaultValue,
			final String moName)
	throws MoAccessException {

		int attrVal = 0;

		final int pos = attrList.indexOf(attrName);
		// isMandatory=true with the name absent throws AttrMissingAtCreateException.
		if (isMandatory && pos == -1) {
			throw new AttrMissingAtCreateException(attrName, moName);
		}
		// The default is returned without a range check.
		if (!isMandatory && pos == -1) {
			attrVal = defaultValue;
			return attrVal;
		}
		if (!(attrList.getValue(pos) instanceof Integer)) {
			throw new WrongAttributeTypeException(attrName, moName);
		}

		attrVal = ((Integer) attrList.getValue(pos)).intValue();

		// Only negatives are rejected here, so 0 and any positive value pass.
		if (attrVal < 0) {
			throw new ValueOutOfRangeException(attrName, moName);
		}

		// Removed last, so a value that fails a check stays in the list.
		attrList.removeElementAt(pos);

		return attrVal;
	}
	/**
	 * To retrieve attributes from FrameHost if not already retrieved .
	 * @param attrResList - null if not fetched else returns the parameter 
	 * @param tid Transaction Id
	 * @return HashMap map consisting all attributes of this MO present in FrameHost
	 * @throws MoAccessException unexpected
	 */
	private Map getAttrFromRes(Map attrResList,Coordinator tid) throws MoAccessException{
		// Callers assign the result back to their local, so the frame-host fetch happens once and
		// later calls return the same map.
		if(attrResList == null)
			attrResList = getFroAttributes(tid);			        
		return attrResList;
	}

	/**
	 * To retrieve attributes from FrameHost
	 * @param tid Transaction Id
	 * @return HashMap map consisting all attributes of this MO present in FrameHost
	 * @throws MoAccessException unexpected
	 */
	private Map getFroAttributes(Coordinator tid) throws MoAccessException {
		// Two-argument form of the proxy read, used for lazy reads in getAttributes.
		return this.
		genericProxyInstance.getAttributes(tid, this.getFroId(tid));
	}


	/**
	 * Reads froId from MoData, not from the proxy. It stays valid until data.delete, which is why
	 * delete() calls it before deleting the data.
	 */
	public int getFroId(final Coordinator tid)
	throws MoAccessException {
		this.data.handleTransaction(tid, MoData.READ_ACCESS);
		return ((IntegerAttribute) this.data
				.getAttribute("froId")).getValue(tid);
	}

	//Implementation of TrafficSchedulerMo Interface//
	//Getters as per Interface//
	public Struct[] getDscpMap(Coordinator tId) throws MoAccessException {
		// The cast relies on getAttributes returning the Struct[] built by DscpQueueMap.toStructs.
		return (Struct [])getAttribute("dscpMap", tId);
	}
	public void setEgressCbs(int egressCbs, Coordinator tId) throws MoAccessException {
		setAttribute("egressCbs", new Integer(egressCbs), tId);

	}
	public int getEgressCbs(Coordinator tId) throws MoAccessException {
		return ((Integer)getAttribute("egressCbs", tId)).intValue();
	}
	public void setEgressCir(int egressCir, Coordinator tId) throws MoAccessException {
		setAttribute("egressCir", new Integer(egressCir), tId);

	}
	/**
	 * Also used by setAttributes to check the stored egressCir before accepting a non-zero
	 * egressCirLow.
	 */
	public int getEgressCir(Coordinator tId) throws MoAccessException {
		return ((Integer)getAttribute("egressCir", tId)).intValue();
	}
	
	public void setEgressCirLow(int egressCirLow, Coordinator tId) throws MoAccessException {
		setAttribute("egressCirLow", new Integer(egressCirLow), tId);

	}
	public int getEgressCirLow(Coordinator tId) throws MoAccessException {
		return ((Integer)getAttribute("egressCirLow", tId)).intValue();
	}
	public void setWpStartQueue(int wpStartQueue, Coordinator tId) throws MoAccessException {
		setAttribute("wpStartQueue", new Integer(wpStartQueue), tId);				
	}
	public int getWpStartQueue(Coordinator tId) throws MoAccessException {
		return ((Integer)getAttribute("wpStartQueue", tId)).intValue();
	}

	public void setWpEndQueue(int wpEndQueue, Coordinator tId) throws MoAccessException {
		setAttribute("wpEndQueue", new Integer(wpEndQueue), tId);		
	}
	public int getWpEndQueue(Coordinator tId) throws MoAccessException {
		return ((Integer)getAttribute("wpEndQueue", tId)).intValue();
	}
	public void setUserLabel(String userLabel, Coordinator tid)
	throws MoAccessException {
		setAttribute("userLabel", userLabel, tid);
	}
	public String getUserLabel(Coordinator tid)
	throws MoAccessException {
		return (String)getAttribute("userLabel", tid);
	}
	/**
	 * The reservation list is read from the reservedBy sequence in MoData. An empty array means
	 * the MO is free to delete.
	 */
	public ManagedObject[] getReservedBy(Coordinator tid)
	throws MoAccessException {
		this.data.handleTransaction(tid, MoData.READ_ACCESS);
		return ReservableImpl.retrieveRefArrayFromSequence((SequenceAttribute) this.data.getAttribute("reservedBy"),tid);
	}


	/* (non-Javadoc)
	 * @see se.elnolia.cello.mao.Reservable#release(se.elnolia.cello.moframework.ManagedObject, se.elnolia.cello.transaction.Coordinator)
	 */
	public void release(ManagedObject consumer, Coordinator tid) throws MoAccessException {
		/* Always call Release directly under this line */
		ReservableImpl.release(consumer, tid, this.data, "reservedBy");
	}


	/* (non-Javadoc)
	 * @see se.elnolia.cello.mao.Reservable#reserve(se.elnolia.cello.moframework.ManagedObject, se.elnolia.cello.transaction.Coordinator)
	 */
	public void reserve(ManagedObject consumer, Coordinator tid)
	throws MoAccessException {
		// Only IpInterfaceMo and Ipv6InterfaceMo consumers are checked for a shared
		// GigaBitEthernet. Other consumer types are reserved without that check.
		boolean consistent = false;
		// The consistency check runs before ReservableImpl.reserve, so a mismatching consumer is
		// never added to reservedBy.
		if(consumer instanceof IpInterfaceMo || consumer instanceof Ipv6InterfaceMo){
			// check if all consumers are located under the same GigaBitEthernet MO
			consistent = isTrafficSchedulerConsistent(consumer, tid);
			if(!consistent){
				throw new ConfigurationMismatchException("New "+consumer.getType()+" reference to this MO must use the same GigabitEthernet" +
						" MO as the other present in the list are using","TrafficScheduler");
			}
		}		
		/* Always call Reserve directly under this line */
		ReservableImpl.reserve(consumer, tid, this.data, "reservedBy");
	}

	/**
	 * check if new consumer is referring to the same physical interface
	 * 
	 * In other words - all consumers of this instance must be located under the same GigabitEthernet MO
	 * 
	 */
	private boolean isTrafficSchedulerConsistent(ManagedObject consumer,Coordinator tid)throws MoAccessException{

		// Existing consumers plus the new one are checked together, so the result covers the whole
		// list after the reservation.
		ManagedObject[] existingConsumers = this.getReservedBy(tid); // already existing consumers

		List existingAndNew = new ArrayList(Arrays.asList(existingConsumers));
		existingAndNew.add(consumer); 

		// Collects the distinct GigaBitEthernet MOs seen. The set growing past one means the
		// consumers span two Ethernet MOs.
		Set<GigaBitEthernetMo>gigaEthSet = new HashSet( );
		for(int i=0;i<existingAndNew.size();i++){
			MessageLog.info(this.getClass(), "start FOR loop");
			if(existingAndNew.get(i) instanceof IpInterfaceMo){
				MessageLog.info(this.getClass(), "instanceof IpInterfaceMo");
				if( ((IpInterfaceMo)existingAndNew.get(i)).getParent() instanceof GigaBitEthernetMo ){
					MessageLog.info(this.getClass(), "instanceof IpInterfaceMo/gigabitMo parent");
					// For IPv4 consumers the Ethernet MO is the direct parent. For example, two
					// interfaces under one GigaBitEthernet keep the set at size 1, while a third
					// under another makes it 2 and returns false.
					if( gigaEthSet.add(  ((GigaBitEthernetMo)((IpInterfaceMo)existingAndNew.get(i)).getParent())   ) && gigaEthSet.size() > 1 ){
						return false;
					}
				}else{
					MessageLog.info(this.getClass(), "instanceof IpInterfaceMo/NOT gigabitMo parent");
					return false;
				}				
			}else if(existingAndNew.get(i) instanceof Ipv6InterfaceMo){
				MessageLog.info(this.getClass(), "instanceof Ipv6InterfaceMo");
				// For IPv6 consumers the Ethernet MO comes from getEthernetRef rather than the
				// parent.
				if( gigaEthSet.add( (GigaBitEthernetMo)((Ipv6InterfaceMo)existingAndNew.get(i)).getEthernetRef(tid)) && gigaEthSet.size() > 1 ) {
					return false;
				}
			}
		}
		// Also reached when no consumer is an IP interface, for example an empty reservation list.
		return true;
	}	

	/**
	 * checks range for priority values wp start and end queues 
	 */
	private static void wpQueuesRangeCheck(final int wpStartQueue, final int wpEndQueue)throws MoAccessException{
		// Accepts start < end, or both equal to 1000. For example, 3/5 and 1000/1000 pass, while
		// 5/5 and 6/5 throw IllegalAttributeValueException.
		if( ((wpStartQueue == 1000) && (wpEndQueue == 1000)) || (wpStartQueue < wpEndQueue) ){
			return;
		}
		throw new IllegalAttributeValueException("wpEndQueue should be greater than wpStartQueue. ", "TrafficScheduler");
	}


	/**
	 * Returns the sum of the queueWeight of all TrafficManagementQueue children
	 * whose queue number lies between wpStartQueue and wpEndQueue.
	 * 
	 * @param wpStartQueue
	 * @param wpEndQueue
	 * @param tid
	 * @return sumOfQueueWeights intValue
	 */
	public int getQueueWeights(final int wpStartQueue, final int wpEndQueue, Coordinator tid)throws MoAccessException{
		int queueWeight;
		int sumOfQueueWeights = 0;
		
		// no queue weights to sum when wpStartQueue is 1000
		if(wpStartQueue == 1000){
			// A start of 1000 returns 0 without looking at children, so the weight limit can never
			// fail in that case.
			return sumOfQueueWeights;
		}
		
		List queuesList = null;
		String currentQueueNumber = "";
		final MoIterator itr = this.getChildren();                             
		// Each child's queue id is parsed as an int and compared with the inclusive range
		// wpStartQueue..wpEndQueue.
		while (itr != null && itr.hasMoreElements()) {
			final ManagedObject mo = itr.nextMo();	
			currentQueueNumber = ((TrafficManagementQueueMoImpl)mo).getQueueId(tid);
			// Both bounds are inclusive: queue numbers equal to wpStartQueue or wpEndQueue are
			// counted.
			if ( (mo.getType().equals("TrafficManagementQueue")) && 
					(Integer.parseInt(currentQueueNumber)>= wpStartQueue)  && (Integer.parseInt(currentQueueNumber) <= wpEndQueue) ) {
				queueWeight = ((TrafficManagementQueueMo)mo).getQueueWeight(tid);
					sumOfQueueWeights = sumOfQueueWeights+queueWeight;				
			}			
		}
		return sumOfQueueWeights;
	}

	/**
	 * The fixed type string that create, the sibling counts and the exception messages also use.
	 */
	public String getType() {
		return "TrafficScheduler";
	}

	public String getTrafficSchedulerId(Coordinator tid)throws MoAccessException {
		return (String)getAttribute("TrafficSchedulerId", tid);
	}

}
