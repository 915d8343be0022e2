/*
 * Implements the IpAccessSctp managed object under an IpSystem parent, mirroring a remote FRO
 * through a proxy and keeping its own attributes in transactional MoData. The static create
 * validates the request and calls the private constructor, which creates the FRO, reserves the
 * referenced host objects, registers the persistent attributes and subscribes to indications; the
 * public constructor instead rebuilds the object from stored MoData. Reads serve local attributes
 * from MoData and state attributes from one FRO attribute fetch per call. Writes validate all
 * requested references first, which also sets the shared swapped flag, then update MoData, move
 * reservations, send change notifications and push the collected FRO parameters in one call. Every
 * public entry point first joins the caller's transaction through data.handleTransaction.
 */
package se.elnolia.cello.iptransport;

import java.util.ArrayList;
import java.util.Map;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.OperationNotAllowedException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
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
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Acts as a reservable object for others (reservedBy) and as a reserver of its own one or two host
 * references.
 */
public class IpAccessSctpMoImpl extends CelloMao implements IpAccessSctpMo, Reservable, FroInfo {
	
	/**
	 * Holds userLabel, froId, reservedBy and both references; each access first joins the
	 * transaction through handleTransaction.
	 */
	private MoData data;
	/**
	 * Revision stamps for the stored MoData; the recovery constructor accepts only
	 * MO_DATA_REVISION_8 (7100), which is also what new objects are stamped with.
	 */
	private static final int MO_DATA_REVISION_7 = 7000;
	private static final int MO_DATA_REVISION_8 = 7100;
	private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_8;
	
	// Set when a request exchanges the two current references with each other
	boolean swapped=false;
	

	/**
	 * Proxy to the remote FRO, used for its create, delete, attribute reads and attribute writes.
	 */
	private FroProxy ipAccessSctpProxy = null;
	private MaoFroIndicationHandler indicationHandler = null;
	
	/**
	 * Validation runs in a fixed order (transaction, identity, parent type, attributes, leftover
	 * attributes) before anything is created, so a rejected request leaves no FRO or reservation
	 * behind. ipAccessHostEtRef1 is required and ipAccessHostEtRef2 optional; userLabel is passed
	 * the default "" and the limits 128 and 0.
	 */
	public static synchronized ManagedObject create(ManagedObject parent, AttrList attrList, String internalName, Coordinator txCoord, FroProxy proxy, MaoFroIndicationHandler indicationHandler, InitialMaoContext maoCtx) throws MoAccessException {
		
		MoAttributeValidator.checkTransaction(txCoord);
		MoAttributeValidator.checkIdentity("IpAccessSctp", internalName);
		MoAttributeValidator.checkParent(parent, "IpSystem");

		// Get and validate all the parameters for create IP access (MOI)
		String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel", attrList, false, "", "IpAccessSctp", 128, 0);
		ManagedObject ref1 = MoAttributeValidator.checkAndGetReferenceAttribute("ipAccessHostEtRef1", attrList, true, "IpAccessSctp");
		ManagedObject ref2 = MoAttributeValidator.checkAndGetReferenceAttribute("ipAccessHostEtRef2", attrList, false, "IpAccessSctp");
		
		MoAttributeValidator.checkOtherAttributes(attrList, "IpAccessSctp");

		// With a second reference present, it must be a different object of the same type; for
		// example ref1 == ref2 raises ValueOutOfRangeException, and two references whose getType
		// differ raise OperationNotAllowedException.
		if (ref2 != null){
		    if(ref1 == ref2){
	    		throw new ValueOutOfRangeException("ipAccessHostEtRef2", "IpAccessSctp");
	    	}
		    
		    if (!ref1.getType().equals(ref2.getType())){
		    	throw new OperationNotAllowedException("the IpAccessSctp shouldn't have " +
		    							" References of different types.", "IpAccessSctp");
		    }
		}
		
		return new IpAccessSctpMoImpl(parent, internalName, userLabel, ref1, ref2, txCoord, proxy, indicationHandler, maoCtx);
	}
	
	/**
	 * Order matters: the FRO is created first so its id can be stored, then the references are
	 * reserved, then attributes are registered and written, and only then is the data revision set
	 * and the data saved.
	 */
	private IpAccessSctpMoImpl(ManagedObject parent, String internalName, String userLabel, ManagedObject ref1, ManagedObject ref2, Coordinator txCoord, FroProxy proxy, MaoFroIndicationHandler indicationHandler, InitialMaoContext maoCtx) throws MoAccessException  {
		super(parent, "IpAccessSctp", internalName, txCoord, maoCtx);

		ipAccessSctpProxy = proxy;
		this.indicationHandler = indicationHandler;
		
		// Data Creation
    	data = maoCtx.createMoData(this.getLocalDistinguishedName(), this.getType(), true,	txCoord);

    	// Create operation
    	// Reference type: 1 = IpAccessHostEt, 2 = any other host type
    	
    	ArrayList parameterList = new ArrayList();
    	// Both references must implement FroInfo and Reservable or the casts here and below fail.
    	// The FRO receives pairs of id and type code: the reference's FRO id, then 1 for an
    	// IpAccessHostEtMo or 2 otherwise, repeated for ref2 when present.
    	int ref1FroId = ((FroInfo)ref1).getFroId(txCoord);
    	parameterList.add(new SignedIntParameter("ipAccessHostEtRef1", ref1FroId));
    	if (ref1 instanceof IpAccessHostEtMo) {
			parameterList.add(new SignedIntParameter("ipAccessHostRef_type", 1));
    	} else {
    		parameterList.add(new SignedIntParameter("ipAccessHostRef_type", 2));
    	}
    
    	if(ref2 != null){
			int ref2FroId = ((FroInfo)ref2).getFroId(txCoord);
			parameterList.add(new SignedIntParameter("ipAccessHostEtRef2", ref2FroId));
	    	if (ref2 instanceof IpAccessHostEtMo) {
				parameterList.add(new SignedIntParameter("ipAccessHostRef_type", 1));
	    	} else {
	    		parameterList.add(new SignedIntParameter("ipAccessHostRef_type", 2));
	    	}
    	}
    	
    	
		// The FRO id returned here is kept in the froId attribute and later identifies this object
		// to the proxy and the indication handler.
		int froId = ipAccessSctpProxy.create(txCoord, parameterList).getFroId();
		
		//reserve the ipHostEt object
		((Reservable) ref1).reserve(this, txCoord);
		// Each reference is reserved by this object, so the references cannot be deleted while
		// this object uses them; delete releases them again.
		if (ref2!=null){
			((Reservable) ref2).reserve(this, txCoord);
		}

		//What attributes does this object have
    	StringAttribute an_userLabel = new StringAttribute("userLabel", true, userLabel);
    	IntegerAttribute an_froId = new IntegerAttribute("froId", false, froId);
		SequenceAttribute an_reservedBy = new SequenceAttribute("reservedBy", false);
		
		// Both reference attributes are registered even without a second reference;
		// ipAccessHostEtRef2 then simply holds null.
		ReferenceAttribute an_ref1 = new ReferenceAttribute("ipAccessHostEtRef1",true);
		ReferenceAttribute an_ref2 =new ReferenceAttribute("ipAccessHostEtRef2",true);
		
    	data.registerPersistentAttr(an_userLabel);
    	data.registerPersistentAttr(an_froId);
		data.registerPersistentAttr(an_reservedBy);
		
		data.registerPersistentAttr(an_ref1);
		data.registerPersistentAttr(an_ref2);

		((ReferenceAttribute)data.getAttribute("ipAccessHostEtRef1")).setValue(ref1);
		((ReferenceAttribute)data.getAttribute("ipAccessHostEtRef2")).setValue(ref2);

	   	// Register for indication		
        indicationHandler.registerForNotifications(txCoord, this, froId); 

        // Stamping the latest revision lets the recovery constructor's revision check pass when
        // this data is reloaded.
        data.setRevision(MO_DATA_REVISION_LATEST);
        // Ensure the data can be recovered by always saving it
        data.handleTransaction(txCoord, MoData.WRITE_ACCESS);
	}
	
	/**
	 * Recovery path: nothing is created on the FRO and no reservations are taken, since both
	 * already exist; the stored data must carry revision 7100 and the four listed attributes.
	 */
	public IpAccessSctpMoImpl(MoData data, FroProxy proxy, InitialMaoContext maoCtx, MaoFroIndicationHandler indicationHandler) throws MoNameAlreadyTakenException {
		super(data.getLocalDistinguishedName(), maoCtx);
		this.ipAccessSctpProxy = proxy;
		this.indicationHandler = indicationHandler;
		this.data = data;
		
		MoDataRecoveryHelper recovery = new MoDataRecoveryHelper(this.data, this);
		recovery.assertMoDataRevision(MO_DATA_REVISION_8);
		recovery.assertAttribute("froId");
		recovery.assertAttribute("userLabel");
		recovery.assertAttribute("ipAccessHostEtRef1");
		recovery.assertAttribute("ipAccessHostEtRef2");
		
		// Register for indication		
        indicationHandler.registerForNotifications(null, this, ((IntegerAttribute)this.data.getAttribute("froId")).getValue(null)); 

	}

	/**
	 * Deletion is refused while anything still reserves this object, checked before any reference
	 * is released. Otherwise both references are released, the FRO is deleted, and then the base
	 * object and the MoData are removed.
	 */
	@Override
	public void delete(Coordinator txCoord) throws MoAccessException {
		
		data.handleTransaction(txCoord, MoData.WRITE_ACCESS);
	       
    	if (getReservedBy(txCoord).length == 0) {
        	// Release the references for the _ET and the _VALs
			((Reservable)getIpAccessHostEtRef1(txCoord)).release(this, txCoord);
			ManagedObject ref2 = getIpAccessHostEtRef2(txCoord);
			if (ref2 != null) {
				((Reservable)ref2).release(this, txCoord);
			}
    		ipAccessSctpProxy.delete(txCoord, getFroId(txCoord), null);
    	} else {
    		throw new MoReservedNotDeletableException("IpAccessSctp");
    	}
    	
		super.delete(txCoord);
		data.delete(txCoord);
	}

	@Override
	public int getAvailabilityStatus(Coordinator txCoord) throws MoAccessException {
		// Value is fetched from the FRO on every call, not cached in MoData.
		return (Integer)getAttribute("availabilityStatus", txCoord);
	}

	@Override
	public int getOperationalState(Coordinator txCoord) throws MoAccessException {
		return (Integer)getAttribute("operationalState", txCoord);
	}

	
	/**
	 * The id attribute name is built from getType, giving "IpAccessSctpId", which getAttributes
	 * answers from the naming attribute.
	 */
	public String getIpAccessSctpId(Coordinator txCoord) throws MoAccessException {
		return (String)getAttribute(getType()+"Id", txCoord);
	}

	@Override
	public ManagedObject getIpAccessHostEtRef1(Coordinator txCoord)
			throws MoAccessException {
		return (ManagedObject)getAttribute("ipAccessHostEtRef1", txCoord);
	}

	/**
	 * Goes through setAttributes, so reference checks, reservation changes, the notification and
	 * the FRO update all apply.
	 */
	@Override
	public void setIpAccessHostEtRef1(ManagedObject reference,
			Coordinator txCoord) throws MoAccessException {
		setAttribute("ipAccessHostEtRef1", reference, txCoord);
	}

	@Override
	public ManagedObject getIpAccessHostEtRef2(Coordinator txCoord)
			throws MoAccessException {
		return (ManagedObject)getAttribute("ipAccessHostEtRef2", txCoord);
	}

	@Override
	public void setIpAccessHostEtRef2(ManagedObject reference,
			Coordinator txCoord) throws MoAccessException {
		setAttribute("ipAccessHostEtRef2", reference, txCoord);
	}

	@Override
	public boolean getPortDistribution(Coordinator txCoord)
			throws MoAccessException {
		// Read from the FRO and converted with getBoolean.
		return (Boolean)getAttribute("portDistribution", txCoord);
	}

	@Override
	public ManagedObject[] getReservedBy(Coordinator txCoord) throws MoAccessException {
		return (ManagedObject[])getAttribute("reservedBy", txCoord);
	}
	
	@Override
	public String getUserLabel(Coordinator txCoord) throws MoAccessException {
		return (String)getAttribute("userLabel", txCoord);
	}

	public void setUserLabel(String userLabel, Coordinator txCoord) throws MoAccessException {
		setAttribute("userLabel", userLabel, txCoord);
	}

	/**
	 * Constant type name; also used to build the id attribute name.
	 */
	@Override
	public String getType() {
		return "IpAccessSctp";
	}

	@Override
	public int getFroId(Coordinator txCoord) throws MoAccessException {
		// Joins the transaction before reading, since callers such as delete and getAttrsFromFro
		// rely on it.
		data.handleTransaction(txCoord, MoData.READ_ACCESS);	
		return ((IntegerAttribute)data.getAttribute("froId")).getValue(txCoord);
	}

	public Object getAttribute(String internalName, Coordinator txCoord)
			throws MoAccessException, NoSuchAttributeException {	
		data.handleTransaction(txCoord, MoData.READ_ACCESS);
		// Single-name read; the result is element 0 of the batched getAttributes call.
		return getAttributes(new String[]{internalName}, txCoord)[0];
	}
	
	/**
	 * Names match case-insensitively. The FRO map starts null and is loaded lazily by
	 * getAttrsFromFro, so asking for operationalState and availabilityStatus together costs one
	 * proxy call, not two. The reference branches load the FRO map too, but return the values held
	 * in MoData. Any unknown name throws NoSuchAttributeException and no values are returned.
	 */
	@Override
	public Object[] getAttributes(String[] internalNames, Coordinator txCoord) throws MoAccessException {
		data.handleTransaction(txCoord,MoData.READ_ACCESS);
		Object [] attrValue = new Object[internalNames.length];
		Map<String, SignedIntParameter> map = null;
		
		for (int i=0;i<internalNames.length;i++){
			if (internalNames[i].equalsIgnoreCase("reservedBy")){
				attrValue[i] = ReservableImpl.retrieveRefArrayFromSequence((SequenceAttribute)
						data.getAttribute("reservedBy"),txCoord);
			}
			else if (internalNames[i].equalsIgnoreCase("userLabel")){
				attrValue[i] = ((StringAttribute)data.getAttribute("userLabel")).getValue(txCoord);
			}
			else if (internalNames[i].equalsIgnoreCase(getType()+"Id")){
				attrValue[i] = super.getNamingAttributeValue();
			}
			else if (internalNames[i].equalsIgnoreCase("operationalState")){
				map = getAttrsFromFro(map, txCoord);
				SignedIntParameter p = map.get("operationalState");
				attrValue[i] = new Integer(p.getValue());
			}
			else if (internalNames[i].equalsIgnoreCase("availabilityStatus")){
				map = getAttrsFromFro(map, txCoord);
				SignedIntParameter p = map.get("availabilityStatus");
				attrValue[i] = new Integer(p.getValue());	
			}
			else if (internalNames[i].equalsIgnoreCase("froId")){
				attrValue[i] = new Integer(((IntegerAttribute)data.getAttribute("froId")).getValue(txCoord));
			}
			else if (internalNames[i].equalsIgnoreCase("ipAccessHostEtRef1")){
				map = getAttrsFromFro(map, txCoord);
				attrValue[i] = ((ReferenceAttribute)data.getAttribute("ipAccessHostEtRef1")).getValue(txCoord);
			}
			else if (internalNames[i].equalsIgnoreCase("ipAccessHostEtRef2")){
				map = getAttrsFromFro(map, txCoord);
				attrValue[i] = ((ReferenceAttribute)data.getAttribute("ipAccessHostEtRef2")).getValue(txCoord);
			}
			else if (internalNames[i].equalsIgnoreCase("portDistribution")){
				map = getAttrsFromFro(map, txCoord);
				SignedIntParameter p = map.get("portDistribution");
				attrValue[i] = p.getBoolean();
			}
			else{
				 throw new NoSuchAttributeException(internalNames[i], "IpAccessSctp");
			}
		} 	
		return attrValue;
	}
	
	/**
	 * Loads the map only on first need within a call and returns the same map afterwards; callers
	 * must store the result back into their variable for the caching to work.
	 */
	private Map<String, SignedIntParameter> getAttrsFromFro(Map<String, SignedIntParameter> map, Coordinator txCoord) throws MoAccessException{
		if (map == null) 
			map = ipAccessSctpProxy.getAttributes(txCoord, getFroId(txCoord));
		return map;
	}

	/**
	 * Sends an attribute value change for exactly one attribute within the given transaction.
	 */
	private void sendNotification(String attrName, Object newAttrValue, Coordinator txCoord) {
		String[] attributeNames = {attrName};
		Object[] attributeValues = { newAttrValue};
		NotificationSender.instance().pushAVC(this, attributeNames, attributeValues, txCoord);
	}

	/**
	 * At most one SctpBuildIF may reserve this object: if one already holds a reservation, a
	 * second SctpBuildIF is rejected, while reservers of other types go straight to
	 * ReservableImpl.
	 */
	@Override
	public void reserve(ManagedObject object, Coordinator txCoord) throws MoAccessException {
		data.handleTransaction(txCoord,MoData.WRITE_ACCESS);
	
		if (object instanceof SctpBuildIF) {
			ManagedObject reservedMOs[] = getReservedBy(txCoord);
			for(int i=0;i<reservedMOs.length;i++){
				if (reservedMOs[i] instanceof SctpBuildIF) {
					throw new OperationNotAllowedException("Reserve request failed. This SwAllocation is already reserved by an Sctp MO.", "IpAccessSctp");
				}
			}
		}
	    ReservableImpl.reserve(object, txCoord, data, "reservedBy");
	}

	@Override
	public void release(ManagedObject object, Coordinator txCoord) throws MoAccessException {
		data.handleTransaction(txCoord,MoData.WRITE_ACCESS);
        // Removes the given object from reservedBy through the shared ReservableImpl helper.
        ReservableImpl.release(object, txCoord, data, "reservedBy");
	}

	@Override
	public void setAttribute(String internalName, Object newAttributeValue, Coordinator txCoord) throws MoAccessException {
		data.handleTransaction(txCoord, MoData.WRITE_ACCESS);
		setAttributes(new String[]{internalName}, new Object[]{newAttributeValue}, txCoord);
	}

	/**
	 * Reference validation covers the whole request before any change, so a bad or conflicting
	 * reference aborts before MoData is touched, and it sets swapped for replaceRef. Changes apply
	 * in request order; a later unknown name throws after earlier ones were written in this
	 * transaction. FRO parameters from all reference changes go out in one call at the end.
	 */
	public void setAttributes(String[] internalNames, Object[] newAttributeValues, Coordinator txCoord) throws MoAccessException {
		data.handleTransaction(txCoord, MoData.WRITE_ACCESS);
		
		ArrayList otherParam = new  ArrayList ();
		// FRO Params
	
		boolean isAttributeMatched = false;
		String oldEt = null ;
		String oldEt2 = null ;
		
		ValidateIpAccessRef(internalNames,newAttributeValues, txCoord);
		
		for (int i=0;i<internalNames.length;i++){
			isAttributeMatched = false;
			
			if (internalNames[i].equalsIgnoreCase("userLabel")){
				isAttributeMatched = true;
				//Check the parameter Class		
				if(!(newAttributeValues[i].getClass().equals(classForName("java.lang.String")))){
					throw new WrongAttributeTypeException("userLabel", "IpAccessSctp");
				}else{
					//Check the range
					MoAttributeValidator.checkStringWithLength((String)newAttributeValues[i], "userLabel", "IpAccessSctp", 128, 0);
					//update the MoDataObject
					((StringAttribute) data.getAttribute("userLabel")).setValue((String)newAttributeValues[i]);
				}
			} 
			
			else if (internalNames[i].equalsIgnoreCase("ipAccessHostEtRef1")){
				isAttributeMatched = true;
				// A null value fails instanceof, so a null ipAccessHostEtRef1 is reported as a
				// wrong type.
				if (!(newAttributeValues[i] instanceof ManagedObject)){
					throw new WrongAttributeTypeException("ipAccessHostEtRef1", "IpAccessSctp");				
				}else{
					ManagedObject newEtRef = (ManagedObject)newAttributeValues[i];
	
					if (newEtRef == null){
						throw new OperationNotAllowedException("IpAccessHostEtRef1 is mandatory so can *NOT* be set NULL.", 
								"IpAccessSctp");
					}
					// replace the old References
					replaceRef(getIpAccessHostEtRef1(txCoord), newEtRef,"ipAccessHostEtRef1", otherParam ,txCoord);
					((ReferenceAttribute) data.getAttribute("ipAccessHostEtRef1")).setValue(newEtRef);
					// The notification follows the MoData update, so listeners see a value already
					// stored.
					sendNotification("ipAccessHostEtRef1", newAttributeValues[i], txCoord);
				}
			} 
			
			else if (internalNames[i].equalsIgnoreCase("ipAccessHostEtRef2")){
				//Check the parameter Class
				isAttributeMatched = true;
				// Null is accepted here and clears the second reference; replaceRef then sends FRO
				// id 0 with type code 2.
				if ( (newAttributeValues[i] == null ) || (newAttributeValues[i] instanceof ManagedObject) ){
					ManagedObject newEtRef =  (ManagedObject)newAttributeValues[i];
					replaceRef(getIpAccessHostEtRef2(txCoord),newEtRef,"ipAccessHostEtRef2", otherParam,txCoord);
					((ReferenceAttribute)data.getAttribute("ipAccessHostEtRef2")).setValue(newEtRef);
					sendNotification("ipAccessHostEtRef2", newAttributeValues[i], txCoord);
				}else{
					throw new WrongAttributeTypeException("ipAccessHostEtRef2", "IpAccessSctp");
				}
			}
		
			if (!isAttributeMatched){
				throw new NoSuchAttributeException(internalNames[i], "IpAccessSctp");
			}
		}
	
		// A request that changes only userLabel adds no FRO parameters, so the FRO is not
		// contacted.
		if (!(otherParam.size() == 0)){
			ipAccessSctpProxy.setAttributes(txCoord, getFroId(txCoord), otherParam);
		}	
	}
	
	
	// Releases the old reference, reserves the new one and queues the FRO parameters for it
	private void replaceRef(ManagedObject oldEtRef,ManagedObject newEtRef,String attrName,
			ArrayList otherParam, Coordinator txCoord) throws MoAccessException{
		
		// Stays 0 when the new reference is null, which is what the FRO receives for a cleared
		// reference.
		int refFroId = 0;	
		
		// Release is skipped during a swap, because each old reference is also a new one and stays
		// in use. Current references are read from MoData at this point, so when one request sets
		// ref1 then ref2, the second call already sees the new ref1. With no second reference,
		// ref1.equals(null) is false and the old reference is released.
		if (!swapped){
			if (!getIpAccessHostEtRef1(txCoord).equals(getIpAccessHostEtRef2(txCoord))){
				if (oldEtRef!= null){
					((Reservable) oldEtRef).release(this,txCoord);
				}
			}
		}
		
    	if (newEtRef!= null){
    		((Reservable)newEtRef).reserve(this, txCoord);
    		refFroId = ((FroInfo)newEtRef).getFroId(txCoord);
    	}
   		// The id parameter is always queued, followed by the type code, so each replaced reference
   		// contributes one id and one type code.
   		otherParam.add(new SignedIntParameter(attrName, refFroId));
   		
   		if (newEtRef != null && !(newEtRef instanceof ManagedObject )){
			throw new WrongAttributeTypeException("ipAccessHostEtRef2", "IpAccessSctp");
		}
		
		// Reference type: 1 = IpAccessHostEt, 2 = any other host type
		if (newEtRef instanceof IpAccessHostEtMo ){
    		otherParam.add(new SignedIntParameter("ipAccessHostRef_type", 1));
    	} else {
    		otherParam.add(new SignedIntParameter("ipAccessHostRef_type", 2));
    	}

	}
	
	// Checks the requested references and detects whether the two current references are being swapped
	private void ValidateIpAccessRef(String[] internalNames,Object[] newAttributeValues, Coordinator txCoord) throws MoAccessException {
		
		ManagedObject newRef1 = getIpAccessHostEtRef1(txCoord);
		ManagedObject newRef2 = getIpAccessHostEtRef2(txCoord);	
		
		// Reset on every validation, since the field outlives a single request.
		swapped = false;
	
		//Collect the requested new references
		for (int i=0;i<internalNames.length;i++){
			if(internalNames[i].equalsIgnoreCase("ipAccessHostEtRef1")){
				if ( !(newAttributeValues[i] instanceof ManagedObject )){
					throw new WrongAttributeTypeException("ipAccessHostEtRef1", "IpAccessSctp");
				}else{
				newRef1 = (ManagedObject)newAttributeValues[i]; 
				}
			}
			if(internalNames[i].equalsIgnoreCase("ipAccessHostEtRef2")){
				if (!((newAttributeValues[i] == null) || (newAttributeValues[i] instanceof ManagedObject))){
					throw new WrongAttributeTypeException("ipAccessHostEtRef2", "IpAccessSctp");
				}else{
				newRef2 = (ManagedObject)newAttributeValues[i]; 
				}
			}
		}
		    	
		//If we want to swap the two references
		if(getIpAccessHostEtRef2(txCoord)!= null){
			if( (getIpAccessHostEtRef1(txCoord).equals(newRef2)) && (getIpAccessHostEtRef2(txCoord).equals(newRef1))){
				swapped = true;
			}
		}

		// Both references must not point to the same MO
		if(newRef1.equals(newRef2)){
	    	throw new OperationNotAllowedException("IpAccessHostEtRef1 and IpAccessHostEtRef2 must NOT be the same", "IpAccessSctp");
	    }
		
		// Both resulting references must share a type, matching the rule applied in create.
		if(!(newRef2 == null)){
			if(!newRef1.getType().equals(newRef2.getType())){
		    	throw new OperationNotAllowedException("the IpAccessSctp shouldn't have " +
		    							"diferent Reference type.", "IpAccessSctp");
			}
		}    
	}

	/**
	 * Turns the checked ClassNotFoundException into a NoClassDefFoundError with the original
	 * exception as its cause.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			 throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
	
}
