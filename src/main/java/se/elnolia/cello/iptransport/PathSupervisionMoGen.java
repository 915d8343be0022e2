/*
 * Builds, reads, changes and deletes a PathSupervision managed object whose state is split between
 * two places. The local persisted MoData record holds userLabel and the FRO id, while the remote
 * FRO, reached through FroProxy, holds linkSide, ownIpAddress, supervisionMethodMoRef and
 * networkPrefixLength. The creating constructor validates the init list, queues FRO parameters,
 * sends a create request, stores the returned FRO id and registers for indications; the recovery
 * constructor rebuilds the object from stored MoData alone. getAttributes fetches FRO parameters
 * in one request and then maps each requested name to a local, FRO or subclass-supplied value,
 * while setAttributes accepts only userLabel. Subclasses supply ownIpAddress handling and the
 * supervisionMethodMoRef lookup, and may override the hooks and validators.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.iptransport.mom.EnumLinkSide;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.GetRequestContext;
import se.elnolia.cello.mao.GetRequestContextImpl;
import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.mao.ParameterNames;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.SetRequestContext;
import se.elnolia.cello.mao.SetRequestContextImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.proxy.TagNameDictionaries;
import se.elnolia.cello.maofro.proxy.TagNameDictionary;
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
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Generated code
 */
public abstract class PathSupervisionMoGen extends CelloMao implements PathSupervisionMo {
    
    /**
     * Only supervisionMethodMoRef is required at create. It uses the reference variant, which
     * checks presence only, so a null value passes here and is rejected later by
     * validateSupervisionMethodMoRef.
     */
    private void checkMandatoryAttrs(AttrList initList)
	    throws AttrMissingAtCreateException, MoNotFoundException, NotHandledAttributeTypeException {
	checkMandatoryRefAttribute("supervisionMethodMoRef", initList);
    }

    /**
     * Fails when the name is absent from the list or its value is null.
     */
    private void checkMandatoryAttribute(String attrName, AttrList initList)
	    throws AttrMissingAtCreateException, MoNotFoundException, NotHandledAttributeTypeException {
	int idx = initList.indexOf(attrName);
	if (idx < 0 || initList.getValue(idx) == null) {
	    throw new AttrMissingAtCreateException(attrName, "PathSupervision");
	}
    }
    
    /**
     * Presence check only: a name mapped to null passes.
     */
    private void checkMandatoryRefAttribute(String attrName, AttrList initList)
	    throws AttrMissingAtCreateException, MoNotFoundException, NotHandledAttributeTypeException {
	int idx = initList.indexOf(attrName);
	if (idx < 0) {
	    throw new AttrMissingAtCreateException(attrName, "PathSupervision");
	}
    }

    
    /**
     * Passed to readAttributesFromProxy on every read, whatever names the caller asked for, so one
     * FRO round trip serves all requested FRO attributes.
     */
    protected String[] ATTRIBUTES_TO_REQUEST_FROM_FRO =  {"linkSide" , "ownIpAddress" , "supervisionMethodMoRef" , "networkPrefixLength" , "ipIfFroId" , "piuId" , };

    /**
     * Allow-list for the create init list: assertAllowedAttributes rejects any name not listed
     * here.
     */
    protected String[] NON_READONLY_MOM_ATTRIBUTES = {
	    "PathSupervisionId",
	    "userLabel",  "linkSide",  "ownIpAddress",  "supervisionMethodMoRef",  "networkPrefixLength",  
    };

    protected FroProxy froProxy = null;

    /**
     * Holds userLabel from creation and the FRO id once the create request has returned one.
     */
    protected MoData data;  	// local attribute data persisted by MAO middleware
    
    /**
     * Shared by all instances and built once when the class is initialised.
     */
    protected static final TagNameDictionary  DICTIONARY =
	TagNameDictionaries.create(new ipi_pathsupervision_mi());

    protected MaoFroIndicationHandler indHandler;
    protected static final String FROID = "froId";
    /**
     * Stamped on every new MoData record and checked by assertMoDataRevision when a record is
     * recovered.
     */
    protected final static int MO_DATA_REVISION_LATEST = 9000;
    
    /**
     * Create order matters: inputs are checked, local data is prepared, FRO parameters are queued,
     * onCreate runs, the reference is reserved, and only then is the FRO create request sent and
     * its id stored.
     */
    protected PathSupervisionMoGen(Coordinator coordinator,
	    				ManagedObject parent,
	    				String dn,
					FroProxy froProxy,
			           InitialMaoContext ctx,
	                           AttrList initList,
	                           MaoFroIndicationHandler indHandler
	                           )throws MoAccessException {

	super(parent, "PathSupervision", dn, coordinator, ctx);
	this.froProxy = froProxy;
	this.indHandler = indHandler;
	// Runs before MoData is created, so a missing reference aborts creation without leaving local
	// data behind.
	checkMandatoryAttrs(initList);

	// Collects the FRO parameters for the create request and is passed to each validator and to
	// onCreate.
	SetRequestContextImpl srContext = new SetRequestContextImpl(initList, coordinator);
	
        srContext.assertNoDuplicateAttributes("PathSupervision");
	srContext.assertAllowedAttributes(NON_READONLY_MOM_ATTRIBUTES, "PathSupervision");

	// The true flag asks for the record to be logged to persistent storage, so the recovery
	// constructor can rebuild from it.
	data = ctx.createMoData(getLocalDistinguishedName(),
	    				"PathSupervision",
	    				true, // Log to persistant storage.
	    				coordinator);
    
	// userLabel is the only locally stored MOM attribute; the FRO id is registered after the
	// create request.
	data.registerPersistentAttr(new StringAttribute("userLabel", true));
	
	data.setRevision(MO_DATA_REVISION_LATEST);

	// Joins the coordinator's transaction in write mode before any local attribute is set.
	data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
	// userLabel:

	String pathSupervision_userLabel_value = (String) MoGenUtil.checkAndGetAttributeType("userLabel", initList, stringClass != null ? stringClass : ( stringClass = loadClass("java.lang.String")), "PathSupervision");
	// An absent userLabel becomes the empty string, which must still pass validateUserLabel.
	if (pathSupervision_userLabel_value == null) {
	    pathSupervision_userLabel_value = ""; // Set default value
	}
	
	validateUserLabel(pathSupervision_userLabel_value, srContext);
	((StringAttribute)data.getAttribute("userLabel")).setValue(pathSupervision_userLabel_value);
	
	
	// linkSide:

	Integer pathSupervision_linkSide_integer = (Integer) MoGenUtil.checkAndGetAttributeType("linkSide", initList, integerClass != null ? integerClass : (integerClass = loadClass("java.lang.Integer")), "PathSupervision");
 	// An absent linkSide defaults to 0, so creation without linkSide succeeds only if 0 is among
 	// EnumLinkSide.VALUES_ARRAY.
 	int pathSupervision_linkSide_value = 0;
 	if (pathSupervision_linkSide_integer != null) {
	    pathSupervision_linkSide_value = pathSupervision_linkSide_integer.intValue();
 	}
	
	validateLinkSide(pathSupervision_linkSide_value, srContext);

	// linkSide is not stored locally; it goes to the FRO only, as a signed int parameter.
	srContext.addParameter(this.froProxy, 
			       new SignedIntParameter("linkSide", pathSupervision_linkSide_value));
	
	// ownIpAddress:

	String pathSupervision_ownIpAddress_value = (String) MoGenUtil.checkAndGetAttributeType("ownIpAddress", initList, stringClass != null ? stringClass : ( stringClass = loadClass("java.lang.String")), "PathSupervision");
	// An absent address defaults to "::". Encoding it for the FRO is left to the subclass's
	// handleSetOwnIpAddress.
	if (pathSupervision_ownIpAddress_value == null) {
	    pathSupervision_ownIpAddress_value = "::"; // Set default value
	}
	
	validateOwnIpAddress(pathSupervision_ownIpAddress_value, srContext);

	handleSetOwnIpAddress(pathSupervision_ownIpAddress_value, srContext);
	
	
	// supervisionMethodMoRef:

	ManagedObject pathSupervision_supervisionMethodMoRef_value = (ManagedObject) MoGenUtil.checkAndGetAttributeType("supervisionMethodMoRef", initList, managedObjectClass != null ? managedObjectClass : ( managedObjectClass = loadClass("se.elnolia.cello.moframework.ManagedObject")), "PathSupervision");validateSupervisionMethodMoRef(pathSupervision_supervisionMethodMoRef_value, srContext);
	// validateSupervisionMethodMoRef above throws on null, so from here on the reference is
	// non-null. The FRO receives the referenced object's FRO id, and 0 when that object is not a
	// FroInfo.
	int supervisionMethodMoRef_reference_value = 0;
	
	if ((pathSupervision_supervisionMethodMoRef_value != null) && pathSupervision_supervisionMethodMoRef_value instanceof FroInfo) {
	    supervisionMethodMoRef_reference_value = ((FroInfo) pathSupervision_supervisionMethodMoRef_value).getFroId(coordinator);
	}

	srContext.addParameter(this.froProxy, 
			       new SignedIntParameter("supervisionMethodMoRef", supervisionMethodMoRef_reference_value));
	
	
	// networkPrefixLength:

	Integer pathSupervision_networkPrefixLength_integer = (Integer) MoGenUtil.checkAndGetAttributeType("networkPrefixLength", initList, integerClass != null ? integerClass : (integerClass = loadClass("java.lang.Integer")), "PathSupervision");
 	// An absent prefix length defaults to 64, then must lie between 1 and 128 per
 	// validateNetworkPrefixLength.
 	int pathSupervision_networkPrefixLength_value = 64;
 	if (pathSupervision_networkPrefixLength_integer != null) {
	    pathSupervision_networkPrefixLength_value = pathSupervision_networkPrefixLength_integer.intValue();
 	}
	
	validateNetworkPrefixLength(pathSupervision_networkPrefixLength_value, srContext);

	srContext.addParameter(this.froProxy, 
			       new SignedIntParameter("networkPrefixLength", pathSupervision_networkPrefixLength_value));
	
	
	// Runs after all parameters are queued and before the reservation and create request, so the
	// hook can add parameters or abort creation by throwing.
	onCreate(srContext); 
	
	// The referenced object is reserved for this MO; delete releases it again.
	if (pathSupervision_supervisionMethodMoRef_value instanceof Reservable) {
	    ((Reservable)pathSupervision_supervisionMethodMoRef_value).reserve(this, coordinator);
	}
	
	// The FRO assigns the id. It is recorded in MoData so that getFroId and the recovery
	// constructor can find it.
	int froId = srContext.sendCreateRequest(this.froProxy).getFroId();
	data.registerPersistentAttr(new IntegerAttribute(FROID, 
	                            					      		  false, 
	                            			    		    		  froId));		
	// Indications from the FRO are routed to this object by that id.
	indHandler.registerForNotifications(coordinator, this, froId);
    }
    
    /**
     * Recovery constructor: it rebuilds from an existing MoData record without contacting the FRO
     * and without a coordinator.
     */
    public PathSupervisionMoGen(MoData data,
	    				  InitialMaoContext initialMaoContext,
					  FroProxy froProxy,
					  MaoFroIndicationHandler indHandler) throws MoNameAlreadyTakenException {
	super(data.getLocalDistinguishedName(), initialMaoContext);
	this.froProxy = froProxy;

	this.data = data;
	MoDataRecoveryHelper helper = new MoDataRecoveryHelper(
	    				this.data, this);

	// Throws if the stored revision does not match MO_DATA_REVISION_LATEST, before any attribute
	// is read.
	helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);

	// Assert that all attributes exist
	helper.assertAttribute(FROID);
	
	
	helper.assertAttribute("userLabel");
	

	

	this.indHandler = indHandler;
	// Re-registers for indications using the stored FRO id, with a null coordinator for both the
	// registration and the read.
	indHandler.registerForNotifications(null, this, ((IntegerAttribute) this.data
		.getAttribute(FROID)).getValue(null));
    }

    /**
     * Handle the attribute ownIpAddress (Get) is not straight forward mapped.
     * 
     * @param context   the context
     * 
     * @return the attribute value
     * 
     * @throws MoAccessException   attribute access failed
     */
    protected abstract Object handleGetOwnIpAddress(GetRequestContext context)
	    throws MoAccessException;

    /**
     * Handle the attribute ownIpAddress (Set) is not straight forward mapped.
     */
    protected abstract void handleSetOwnIpAddress(String newValue, SetRequestContext context)
	    throws MoAccessException;

    /**
     * Optional hook. Executed before the create request is sent to the FRO.
     */
    protected void onCreate(SetRequestContext context) throws MoAccessException {
    }

    /**
     * Optional hook. Executed before the set request is sent to the FRO.
     */
    protected void onSetAttributes(SetRequestContext context) throws MoAccessException {
    }

    /**
     * Optional hook. Executed after data has been read from all others managers.
     */
    protected void onGetAttributes(GetRequestContext context) throws MoAccessException {
    }

    /**
     * Extra Optional hook. Executed after data has been read from all others managers.
     */
    protected Object onGetAttributes(GetRequestContext context, String attrName, Object value) throws MoAccessException {
        // Default returns the value unchanged, so each attribute reaches the caller exactly as
        // read.
        return value;
    }

    /**
     * Optional hook, executed before data is deleted from all other managers.
     */
    protected void onDelete(Coordinator coordinator) throws MoAccessException { 
    }

    /**
     * Order: join the transaction, run the hook, release the reference, delete the FRO,
     * deregister, then delete the superclass and local state. The local data goes last so getFroId
     * still works for the FRO delete and the deregistration.
     */
    @Override
    public void delete(Coordinator coordinator) throws MoAccessException {
	data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

	// Optional hook. Executed before data is deleted from all other managers.
	onDelete(coordinator);

	Object supervisionMethodMoRef = null;
	// Goes through getAttributes, so this performs a FRO read and the subclass lookup.
	supervisionMethodMoRef = getSupervisionMethodMoRef(coordinator);
	if (supervisionMethodMoRef != null && supervisionMethodMoRef instanceof Reservable) {
	    ((Reservable) supervisionMethodMoRef).release(this, coordinator);
	}
	
	// The FRO id is read from local data within the same write transaction.
	froProxy.delete(coordinator, getFroId(coordinator),
		null);
	indHandler.deregisterForNotifications(coordinator, getFroId(coordinator));
	super.delete(coordinator);
	// Delete local data
	data.delete(coordinator);
    }


    /*
     * Predefined populated attributes
     */

    // --- Attribute userLabel ---

    @Override
    public void setUserLabel(String value, Coordinator coordinator)
      throws MoAccessException {
        // Routes through setAttributes, so validation, the FRO set request and the AVC
        // notification all apply.
        setAttribute("userLabel", value, coordinator);
    }

    @Override
    public String getUserLabel(Coordinator coordinator)
      throws MoAccessException {
        return (String)getAttribute("userLabel", coordinator);
    }


    // --- Attribute linkSide ---

    @Override
    public int getLinkSide(Coordinator coordinator)
      throws MoAccessException {
        // The boxed Integer comes from the FRO's SignedIntParameter in getAttributes.
        return ((Integer)getAttribute("linkSide", coordinator)).intValue();
    }


    // --- Attribute ownIpAddress ---

    @Override
    public String getOwnIpAddress(Coordinator coordinator)
      throws MoAccessException {
        return (String)getAttribute("ownIpAddress", coordinator);
    }

    // --- Attribute supervisionMethodMoRef ---

    @Override
    public ManagedObject getSupervisionMethodMoRef(Coordinator coordinator)
      throws MoAccessException {
        // Resolved from the FRO id by the subclass's fetchSupervisionMethodMoRef.
        return (ManagedObject)getAttribute("supervisionMethodMoRef", coordinator);
    }

    /**
     * Get current supervisionMethodMoRef value or null.
     * 
     * @param parameter
     *            Parameter from FRO
     * @return supervisionMethodMoRef Value or null.
     * @throws MoAccessException
     */
    public abstract ManagedObject fetchSupervisionMethodMoRef(SignedIntParameter parameter,
    								Coordinator coordinator)
	    throws MoAccessException;
    

    // --- Attribute networkPrefixLength ---

    @Override
    public int getNetworkPrefixLength(Coordinator coordinator)
      throws MoAccessException {
        return ((Integer)getAttribute("networkPrefixLength", coordinator)).intValue();
    }


    /**
     * Also used to build the naming attribute name "PathSupervisionId" in getAttributes.
     */
    @Override
    public String getType() { return "PathSupervision"; }

    
    /**
     * Get the Fro id of the associated Fro
     * 
     * @return   the FRO id.
     */
    public int getFroId(Coordinator coordinator) throws MoAccessException {
	// Read access is joined before the stored FRO id is read under this coordinator.
	data.handleTransaction(coordinator, MoData.READ_ACCESS);
	return ((IntegerAttribute) data
	    .getAttribute(FROID)).getValue(coordinator);
    }
    
    @Override
    public Object getAttribute(String attributeName, Coordinator coordinator) throws MoAccessException,
    						NoSuchAttributeException {
	// Single-name wrapper: it builds a one-element array and returns element 0 of getAttributes.
	String[] attributeNames = new String[1];
	attributeNames[0] = attributeName;
	return this.getAttributes(attributeNames, coordinator)[0];
    }

    @Override
    public Object[] getAttributes(String[] attributeNames, Coordinator coordinator)
	    throws MoAccessException {
	// Every read joins the local transaction and fetches the FRO parameters, even when only
	// userLabel is asked for.
	data.handleTransaction(coordinator, MoData.READ_ACCESS);
	GetRequestContextImpl getContext = new GetRequestContextImpl(attributeNames, coordinator);
	// Lets a subclass register extra parameter names before the FRO read; the default does
	// nothing.
	addParameterNames(getContext.getParameterNames());
        getContext.readAttributesFromProxy(froProxy, getFroId(coordinator), ATTRIBUTES_TO_REQUEST_FROM_FRO);
	Object attributeValuesFromFro = null;

	Object attributeValues[] = new Object[attributeNames.length];
	for (int i = 0; i < attributeNames.length; i++) {
	    // Names match case-insensitively, so "pathsupervisionid" and "USERLABEL" are both
	    // accepted.
	    if (attributeNames[i].equalsIgnoreCase(getType() + "Id")) {
		attributeValues[i] = super.getNamingAttributeValue();
	    } else 
	    if (attributeNames[i].equalsIgnoreCase("userLabel")) {
		// read local DB
		attributeValues[i] = ((StringAttribute) data
		    .getAttribute("userLabel")).getValue(coordinator);
	    } else 
	    if (attributeNames[i].equalsIgnoreCase("linkSide")) {
		// read at FRO
		attributeValuesFromFro = getContext.getParameter("linkSide");
		// A FRO reply without this parameter fails the whole read with a FroRequestFailedException
		// carrying code -1.
		if (attributeValuesFromFro == null) {
		    throw new FroRequestFailedException("PathSupervision", "Missing parameter from FRO: linkSide",
			    "getAttributes", -1);
		}
		attributeValues[i] = new Integer(((SignedIntParameter) attributeValuesFromFro).getValue());
	    } else 
	    if (attributeNames[i].equalsIgnoreCase("ownIpAddress")) {
		// The subclass decodes ownIpAddress from the context, which already holds the FRO reply.
		attributeValues[i] = handleGetOwnIpAddress(getContext);
	    } else 
	    if (attributeNames[i].equalsIgnoreCase("supervisionMethodMoRef")) {
		// special handling of FRO reference
		attributeValuesFromFro = getContext.getParameter("supervisionMethodMoRef");
		if (attributeValuesFromFro == null) {
		    throw new FroRequestFailedException("PathSupervision", "Missing parameter from FRO: supervisionMethodMoRef",
			    "getAttributes", -1);
		}
		// The subclass turns the FRO id parameter back into a ManagedObject, or null.
		attributeValues[i] = fetchSupervisionMethodMoRef((SignedIntParameter)attributeValuesFromFro,
			coordinator);
	    } else 
	    if (attributeNames[i].equalsIgnoreCase("networkPrefixLength")) {
		// read at FRO
		attributeValuesFromFro = getContext.getParameter("networkPrefixLength");
		if (attributeValuesFromFro == null) {
		    throw new FroRequestFailedException("PathSupervision", "Missing parameter from FRO: networkPrefixLength",
			    "getAttributes", -1);
		}
		attributeValues[i] = new Integer(((SignedIntParameter) attributeValuesFromFro).getValue());
	    } else {
		// Names not handled here are delegated to the superclass.
		attributeValues[i] = super.getAttribute(attributeNames[i], coordinator);
	    }
	   // call the per-attribute onGetAttributes hook
	   attributeValues[i] = onGetAttributes(getContext, attributeNames[i],
		   attributeValues[i]);
	}

	// Runs once per request, after every per-attribute hook has run.
	onGetAttributes(getContext); // call onGetAttributes hook
	return attributeValues;
    }
    
     /**
     * Register parameter names.
     * 
     * @param parameterNames optional parameter names
     * 
     */
    public void addParameterNames(ParameterNames parameterNames){
    }

    @Override
    public void setAttribute(String attributeName, Object attributeValue,
	    Coordinator coordinator) throws MoAccessException {
	// Single-name wrapper around setAttributes.
	String[] attributeNames = new String[1];
	attributeNames[0] = attributeName;
	Object[] attributeValues = new Object[1];
	attributeValues[0] = attributeValue;

	this.setAttributes(attributeNames, attributeValues, coordinator);

    }

    @Override
    public void setAttributes(String[] attributeNames,
	    Object[] attributeValues, Coordinator coordinator)
	    throws MoAccessException {

	// Write access is joined before any local value changes.
	data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

        SetRequestContextImpl srContext = new SetRequestContextImpl(attributeNames, attributeValues, coordinator);	
	String attributeName = null;
	Object attributeValue = null;

	int i = 0;

	// Repeated names in one request are rejected before any value is written.
	srContext.assertNoDuplicateAttributes("PathSupervision");

	for (i = 0; i < attributeNames.length; i++) {
	    attributeName = attributeNames[i];
	    attributeValue = attributeValues[i];

	    // userLabel is the only settable attribute. It is written locally as soon as it validates,
	    // before later names in the array are examined.
	    if (attributeName.equalsIgnoreCase("userLabel")) {
		if (!(attributeValue instanceof String)) {
		    throw new WrongAttributeTypeException("userLabel", "PathSupervision");
		}
		String attr_value = (String) attributeValue;
		validateUserLabel(attr_value, srContext);
		((StringAttribute)data.getAttribute("userLabel")).setValue(attr_value);
	    } else {
		// Any other name, including linkSide and the other FRO attributes, is rejected here.
		throw new NoSuchAttributeException(attributeName, "PathSupervision");
	    }
	}

	// Runs after the local writes and before the FRO request, so parameters the hook adds are
	// included.
	onSetAttributes(srContext);
	    
	// Uses the stored FRO id to address the set request.
	srContext.sendSetRequest(this.froProxy, getFroId(coordinator));

	// Send AVC notification
	srContext.sendAvcNotifications(this);
    }
    
    /**
     * Validate attribute userLabel by checking its length.
     */
    protected void validateUserLabel(String attrValue, SetRequestContext context)
	    throws MoAccessException {
	// Limits userLabel to the length bounds 128 and 0 passed to checkStringWithLength.
	MoGenUtil.checkStringWithLength(attrValue, "userLabel", 128, 0, "PathSupervision");
    }
    /**
     * Validate attribute linkSide against the allowed enum values.
     */
    protected void validateLinkSide(int attrValue, SetRequestContext context)
	    throws MoAccessException {
	// Any value not in EnumLinkSide.VALUES_ARRAY is rejected.
	MoGenUtil.checkEnumAttribute("linkSide", attrValue, EnumLinkSide.VALUES_ARRAY, "PathSupervision");
    }
    /**
     * Validate attribute ownIpAddress. No checks by default.
     */
    protected void validateOwnIpAddress(String attrValue, SetRequestContext context)
	    throws MoAccessException {
    }
    /**
     * Validate attribute supervisionMethodMoRef.
     *
     * Throws ValueOutOfRangeException if the reference is null.
     */
    protected void validateSupervisionMethodMoRef(ManagedObject mo, SetRequestContext context)
	    throws MoAccessException {
	// This is the only null check the reference gets during create.
	if (mo == null) {
	    throw new ValueOutOfRangeException("supervisionMethodMoRef", "PathSupervision");
	} 
    }
    /**
     * Validate attribute networkPrefixLength against its range.
     */
    protected void validateNetworkPrefixLength(int attrValue, SetRequestContext context)
	    throws MoAccessException {
	// The prefix length must lie between 1 and 128.
	MoGenUtil.checkIntegerAttribute("networkPrefixLength", attrValue, 1, 128, "PathSupervision");
    }

    /**
     * Cached java.lang.String class.
     */
    static Class stringClass;
    /**
     * Cached java.lang.Integer class.
     */
    static Class integerClass;
    /**
     * Cached ManagedObject class.
     */
    static Class managedObjectClass;
    /**
     * Load the class
     * @param fqn String with type
     * @return the loaded class; throws NoClassDefFoundError if it is not found
     */
    static Class loadClass(String fqn) {
        // Fills the cached class fields on first use from the ternaries in the creating
        // constructor.
        Class c = null;
        try {
            c = Class.forName(fqn);
        } catch (ClassNotFoundException exc) {
            // ClassNotFoundException is rethrown as the unchecked NoClassDefFoundError, with the
            // original kept as its cause, so callers need no throws clause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(exc);
        }
        return c;
    }

}
