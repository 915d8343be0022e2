/*
 * Implements a TwampResponder managed object whose state lives mostly in a remote FRO reached
 * through a FroProxy; only the user label and the FRO id are kept locally in MoData. Creation
 * checks the input attributes, sends one create request to the FRO, stores the returned FRO id and
 * registers for indications under it, while recovery rebuilds the object from stored MoData
 * instead. Reads and writes all pass through getAttributes and setAttributes, which lock the
 * MoData under the caller's Coordinator, talk to the FRO by the stored id and then notify clients.
 * Protected hooks such as onCreate, onGetAttributes and updateParamChangedInd let subclasses add
 * parameters or rewrite values without changing these flows.
 */
package se.elnolia.cello.iptransport;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.GetRequestContext;
import se.elnolia.cello.mao.GetRequestContextImpl;
import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.mao.ParameterNames;
import se.elnolia.cello.mao.PmRequestContext;
import se.elnolia.cello.mao.PmRequestContextImpl;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.SetRequestContext;
import se.elnolia.cello.mao.SetRequestContextImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.proxy.MaoFroGenericParameterChdInd;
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
import se.elnolia.cello.mom.commondefinitions.EnumAdmState;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Abstract because fetchIpAccessHostEtRef, which turns the FRO's numeric reference back into a
 * ManagedObject, is left to subclasses; every other member has a working default here.
 */
public abstract class TwampResponderMoGen extends CelloMao implements TwampResponderMo {

    /* List of Parameters that need to be fetched from the FRO when getAttribute is invoked */
    protected String[] ATTRIBUTES_TO_REQUEST_FROM_FRO = { "udpPort", "actualModes",
        "administrativeState", "operationalState", "availabilityStatus", "ipAccessHostEtRef",
            "piuId", };

    /* List of non read onlyMOM Parameters */
    protected String[] NON_READONLY_MOM_ATTRIBUTES = { "udpPort", "administrativeState",
        "ipAccessHostEtRef", "TwampResponderId", "userLabel", };

    /**
     * Set by both constructors; every FRO create, get, set and delete issued by this class goes
     * through this proxy.
     */
    protected FroProxy froProxy = null;

    /**
     * Holds the persistent userLabel and froId; each public access first calls handleTransaction
     * on it with the caller's Coordinator, so reads and writes take part in that transaction.
     */
    protected MoData data;

    /**
     * Shared by all instances; parameterChanged uses it to turn the tagged parameters of an
     * indication into a map keyed by parameter name.
     */
    protected static final TagNameDictionary DICTIONARY = TagNameDictionaries
            .create(new ipa_twampresponder_mi());

    /**
     * Registration and deregistration on this handler are both keyed by the FRO id, at creation or
     * recovery and in delete.
     */
    protected MaoFroIndicationHandler indHandler;

    /**
     * Passed into every PmRequestContextImpl that getAttributes creates, so whatever that context
     * keeps in it carries over from one read to the next.
     */
    Map myPmProxyFroIdMap = new HashMap(3);

    /**
     * Key under which the FRO id returned by the create request is stored in data; recovery
     * asserts that it is present.
     */
    protected static final String FROID = "froId";

    /**
     * Written into new MoData at creation and checked by assertMoDataRevision during recovery.
     */
    protected static final int MO_DATA_REVISION_LATEST = 9000;

    /**
     * Runs before any MoData or FRO request exists, so a missing udpPort or ipAccessHostEtRef
     * fails creation with AttrMissingAtCreateException and nothing has to be undone.
     */
    private void checkMandatoryAttrs(AttrList aAttribs) throws AttrMissingAtCreateException,
            MoNotFoundException, NotHandledAttributeTypeException {

        checkMandatoryAttribute("udpPort", aAttribs);

        checkMandatoryRefAttribute("ipAccessHostEtRef", aAttribs);
    }

    private void checkMandatoryAttribute(String aParameterName, AttrList aAttribs)
            throws AttrMissingAtCreateException, MoNotFoundException,
            NotHandledAttributeTypeException {

        // indexOf gives a negative index when the name is absent; a present name with a null value
        // counts as missing too, so udpPort must carry a value.
        int index = aAttribs.indexOf(aParameterName);

        if (index < 0 || aAttribs.getValue(index) == null) {
            throw new AttrMissingAtCreateException(aParameterName, "TwampResponder");
        }
    }

    private void checkMandatoryRefAttribute(String aParameterName, AttrList aAttribs)
            throws AttrMissingAtCreateException, MoNotFoundException,
            NotHandledAttributeTypeException {

        // Only presence is checked here, unlike checkMandatoryAttribute; if the extracted
        // reference is null, validateIpAccessHostEtRef rejects it later with
        // ValueOutOfRangeException.
        int index = aAttribs.indexOf(aParameterName);

        if (index < 0) {
            throw new AttrMissingAtCreateException(aParameterName, "TwampResponder");
        }
    }

    /*
     * Constructor used when a TwampResponder MO is created.
     */
    protected TwampResponderMoGen(Coordinator aCoordinator, ManagedObject aParent,
            String aDistName, FroProxy aFroProxy, InitialMaoContext aMaoContext,
            AttrList aInputParams, MaoFroIndicationHandler aIndHandler)
            throws MoAccessException {
        // Parent, type name and distinguished name go to CelloMao before any input is checked.
        super(aParent, "TwampResponder", aDistName, aCoordinator, aMaoContext);

        // Both fields are set first because addParameter below uses froProxy and the final
        // registration uses indHandler.
        froProxy = aFroProxy;
        indHandler = aIndHandler;

        /* Check mandatory attributes in input parameters */
        checkMandatoryAttrs(aInputParams);

        // Collects the FRO parameters for the single create request sent at the end; nothing
        // reaches the FRO until sendCreateRequest.
        SetRequestContextImpl ctx = new SetRequestContextImpl(aInputParams, aCoordinator);

        ctx.assertNoDuplicateAttributes("TwampResponder");

        // Creation input may only name attributes in NON_READONLY_MOM_ATTRIBUTES, which covers
        // udpPort, administrativeState, ipAccessHostEtRef, the naming attribute and userLabel.
        ctx.assertAllowedAttributes(NON_READONLY_MOM_ATTRIBUTES, "TwampResponder");

        /*
         * Create the MoData with all the attributes that shall be stored persistently.
         * NOTE: Only the attributes that handle by mao.
         */
        data = aMaoContext.createMoData(getLocalDistinguishedName(), "TwampResponder", true,
                aCoordinator);

        // userLabel is the one attribute registered here and only MoData keeps it; it is never
        // added to an FRO request.
        data.registerPersistentAttr(new StringAttribute("userLabel", true));

        data.setRevision(MO_DATA_REVISION_LATEST);

        /* lock the MoData for access */
        data.handleTransaction(aCoordinator, MoData.WRITE_ACCESS);

        /*
         * Check and add parameter udpPort in the SetRequest
         */
        int udpPort;
        udpPort = ((Integer) MoGenUtil.checkAndGetAttributeType("udpPort", aInputParams,
                Integer.class, "TwampResponder")).intValue();
        // Example: a udpPort of 0 or 50000 fails the 1 to 49151 check in validateUdpPort before
        // any parameter is added to the request.
        validateUdpPort(udpPort, ctx);
        ctx.addParameter(froProxy, new SignedIntParameter("udpPort", udpPort));

        /*
         * Check and add parameter administrativeState in the SetRequest (if it has been specified)
         */
        int administrativeState = 0;
        // Optional attribute; when absent the value stays 0, and that 0 is still validated and
        // sent, so every create request carries an administrativeState.
        Integer requestedAdministrativeState = ((Integer) MoGenUtil.checkAndGetAttributeType(
                "administrativeState", aInputParams, Integer.class, "TwampResponder"));
        if (requestedAdministrativeState != null) {
            administrativeState = requestedAdministrativeState.intValue();
        }
        validateAdministrativeState(administrativeState, ctx);
        ctx.addParameter(froProxy,
                new SignedIntParameter("administrativeState", administrativeState));

        /*
         * Check and add parameter ipAccessHostEtRef in the SetRequest
         */
        ManagedObject ipAccessHostEtRef = (ManagedObject) MoGenUtil.checkAndGetAttributeType(
                "ipAccessHostEtRef", aInputParams, ManagedObject.class, "TwampResponder");
        // A null reference throws here, so the 0 below is sent only when the object is not a
        // FroInfo; otherwise the referenced object's own FRO id goes into the request.
        validateIpAccessHostEtRef(ipAccessHostEtRef, ctx);
        int ipAccessHostEtRefFroId = 0;
        if (ipAccessHostEtRef != null) {
            if (ipAccessHostEtRef instanceof FroInfo) {
                ipAccessHostEtRefFroId = ((FroInfo) ipAccessHostEtRef).getFroId(aCoordinator);
            }
        }
        ctx.addParameter(froProxy, new SignedIntParameter("ipAccessHostEtRef",
                ipAccessHostEtRefFroId));

        /*
         * Check and store userLabel in the persistent data (defaults to an empty string)
         */
        String userLabel = (String) MoGenUtil.checkAndGetAttributeType("userLabel", aInputParams,
                String.class, "TwampResponder");
        // A missing userLabel is stored as an empty string, so later reads return "" rather than
        // null.
        if (userLabel == null) {
            userLabel = "";
        }
        // Checked by MoGenUtil with the length bounds 128 and 0 before being written into MoData.
        validateUserLabel(userLabel, ctx);
        ((StringAttribute) data.getAttribute("userLabel")).setValue(userLabel);

        /* Check and add EXTRA parameter to froContext */
        onCreate(ctx);

        /* Check and update miscellaneous local objects */
        {
            // The reservation is taken before the create request is sent and is released again in
            // delete; objects that are not Reservable are left alone.
            if (ipAccessHostEtRef instanceof Reservable) {
                ((Reservable) ipAccessHostEtRef).reserve(this, aCoordinator);
            }
        }

        // FRO Operation "create"
        /* Execute the SetRequest remotely against the FRO */
        int froId = ctx.sendCreateRequest(froProxy).getFroId();

        /* save the MoData with this information */
        data.registerPersistentAttr(new IntegerAttribute(FROID, false, froId));

        // The FRO id exists only after sendCreateRequest returns, so persisting it and registering
        // for notifications come last; if the create request throws, neither happens.
        indHandler.registerForNotifications(aCoordinator, this, froId);
    }

    /*
     * Constructor used when an existing TwampResponder MO is recovered
     */
    public TwampResponderMoGen(MoData aMoData,
            InitialMaoContext InitialMaoContext, FroProxy aFroProxy,
            MaoFroIndicationHandler aIndHandler) throws MoNameAlreadyTakenException {
        // Recovery gets only the stored name and context; there is no parent and no Coordinator
        // here.
        super(aMoData.getLocalDistinguishedName(), InitialMaoContext);

        froProxy = aFroProxy;
        data = aMoData;
        // The asserts below run before indHandler is set, so stored data that fails them stops
        // construction before any registration.
        MoDataRecoveryHelper moh = new MoDataRecoveryHelper(data, this);

        /* First assert moData revision */
        moh.assertMoDataRevision(MO_DATA_REVISION_LATEST);

        /* Check that the stored persistent attributes contain required ones */
        moh.assertAttribute(FROID);
        // Both entries are required because getFroId and getAttributes read FROID and userLabel
        // directly from data.
        moh.assertAttribute("userLabel");

        // Registration uses a null Coordinator and reads the stored FRO id with getValue(null) as
        // well.
        indHandler = aIndHandler;

        /* No Coordinator present during recovery */
        indHandler.registerForNotifications(null, this,
                ((IntegerAttribute) data.getAttribute(FROID)).getValue(null));
    }

    /* Methods to be overridden by Composite MOs */
    protected void onCreate(SetRequestContext aExtraCtx) throws MoAccessException {
    }

    /**
     * Called after every listed attribute is validated and before the set request is sent, so
     * parameters a subclass adds join the same FRO request.
     */
    protected void onSetAttributes(SetRequestContext aExtraCtx) throws MoAccessException {
    }

    /**
     * Called once after every requested attribute has been resolved and passed through the
     * per-attribute hook.
     */
    protected void onGetAttributes(GetRequestContext aExtraCtx) throws MoAccessException {
    }

    /**
     * Called for each requested attribute after its value is found; the returned object replaces
     * that value in the result, and this default returns it unchanged.
     */
    protected Object onGetAttributes(GetRequestContext aExtraCtx, String aAttributeName,
            Object aAttributeValue) throws MoAccessException {
        return aAttributeValue;
    }

    /**
     * Runs right after the write lock, before the reference is released and the FRO object is
     * deleted.
     */
    protected void onDelete(Coordinator coordinator) throws MoAccessException {
    }

    /**
     * Called by parameterChanged once per parameter name in an indication, known or not, with the
     * context whose notifications are sent at the end.
     */
    protected void updateParamChangedInd(Map parameters, String attributeName, // A member of this MO class
            SetRequestContext ctx) throws MoAccessException {
    }

    /*
     * Delete TwampResponder MO
     */
    public void delete(Coordinator aCoordinator) throws MoAccessException {

        // lock the MoData for access
        data.handleTransaction(aCoordinator, MoData.WRITE_ACCESS);

        // activate extra delete code
        onDelete(aCoordinator);

        // Clear local objects
        ManagedObject oldIpAccessHostEtRef = null;
        // Read through getAttributes, which queries the FRO by the stored id, so this must run
        // before the FRO delete below.
        oldIpAccessHostEtRef = getIpAccessHostEtRef(aCoordinator);
        if (oldIpAccessHostEtRef != null) {
            if (oldIpAccessHostEtRef instanceof Reservable) {
                ((Reservable) oldIpAccessHostEtRef).release(this, aCoordinator);
            }
        }

        // FRO Operation "delete"
        {
            // The FRO id still comes from stored data here because data.delete runs last.
            froProxy.delete(aCoordinator, getFroId(aCoordinator), null);
        }

        /* deregister for notifications */
        indHandler.deregisterForNotifications(aCoordinator, getFroId(aCoordinator));

        // Local removal follows the FRO delete and deregistration; data.delete stays last since
        // getFroId above needs the stored id.
        super.delete(aCoordinator);
        data.delete(aCoordinator);
    }

    public int getUdpPort(Coordinator aCoordinator) throws MoAccessException {
        // Each typed getter is a one-element getAttributes call, so every call also fetches all
        // seven parameters in ATTRIBUTES_TO_REQUEST_FROM_FRO, even for one attribute.
        return ((Integer) getAttribute("udpPort", aCoordinator)).intValue();
    }

    public String getActualModes(Coordinator aCoordinator) throws MoAccessException {
        return ((String) getAttribute("actualModes", aCoordinator));
    }

    public void setAdministrativeState(int aAdministrativeState, Coordinator aCoordinator)
            throws MoAccessException {
        // Goes through setAttributes, so the value is validated, sent to the FRO and announced as
        // an attribute value change.
        setAttribute("administrativeState", new Integer(aAdministrativeState), aCoordinator);
    }

    public int getAdministrativeState(Coordinator aCoordinator) throws MoAccessException {
        return ((Integer) getAttribute("administrativeState", aCoordinator)).intValue();
    }

    public int getOperationalState(Coordinator aCoordinator) throws MoAccessException {
        return ((Integer) getAttribute("operationalState", aCoordinator)).intValue();
    }

    public int getAvailabilityStatus(Coordinator aCoordinator) throws MoAccessException {
        return ((Integer) getAttribute("availabilityStatus", aCoordinator)).intValue();
    }

    public int getPmTestInReceives(Coordinator aCoordinator) throws MoAccessException {
        // PM counters come from a PmRequestContext rather than from the FRO get request, yet that
        // FRO read still runs on each call.
        return ((Integer) getAttribute("pmTestInReceives", aCoordinator)).intValue();
    }

    public int getPmTestInErrors(Coordinator aCoordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmTestInErrors", aCoordinator)).intValue();
    }

    public int getPmTestInDiscards(Coordinator aCoordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmTestInDiscards", aCoordinator)).intValue();
    }

    public int getPmTestOutTransmits(Coordinator aCoordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmTestOutTransmits", aCoordinator)).intValue();
    }

    public int getPmTestSessions(Coordinator aCoordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmTestSessions", aCoordinator)).intValue();
    }

    public ManagedObject getIpAccessHostEtRef(Coordinator aCoordinator) throws MoAccessException {
        return ((ManagedObject) getAttribute("ipAccessHostEtRef", aCoordinator));
    }

    /**
     * Receives the ipAccessHostEtRef parameter from the FRO reply; implementations map its numeric
     * value back to a ManagedObject for getAttributes.
     */
    public abstract ManagedObject fetchIpAccessHostEtRef(SignedIntParameter aParam,
            Coordinator aCoordinator) throws MoAccessException;

    public void setUserLabel(String aUserLabel, Coordinator aCoordinator) throws MoAccessException {
        // Goes through setAttributes, which stores the label only in MoData and still ends with
        // sendSetRequest carrying no userLabel parameter.
        setAttribute("userLabel", aUserLabel, aCoordinator);
    }

    public String getUserLabel(Coordinator aCoordinator) throws MoAccessException {
        return ((String) getAttribute("userLabel", aCoordinator));
    }

    public String getType() {
        // Also used by getAttributes to build the naming attribute name TwampResponderId.
        return "TwampResponder";
    }

    /* Return the froId for this object */
    public int getFroId(Coordinator aCoordinator) throws MoAccessException {
        // Read lock under the caller's Coordinator; the id is the one stored at creation and
        // nothing in this class changes it.
        data.handleTransaction(aCoordinator, MoData.READ_ACCESS);
        return ((IntegerAttribute) data.getAttribute(FROID)).getValue(aCoordinator);
    }

    /*
     * Generic getAttribute -methods below
     */
    public Object getAttribute(String aAttribute, Coordinator aCoordinator)
            throws MoAccessException, NoSuchAttributeException {

        // Wraps the single name in a one-element array so single and bulk reads share the same
        // path and hooks.
        String[] attributes = new String[1];
        attributes[0] = aAttribute;
        Object[] values;

        values = getAttributes(attributes, aCoordinator);
        return values[0];
    }

    /**
     * This is the access point for getting values of MO attributes*
     */
    public Object[] getAttributes(String[] aAttributes, Coordinator aCoordinator)
            throws MoAccessException {

        /* Lock the MoData for read access */
        data.handleTransaction(aCoordinator, MoData.READ_ACCESS);

        // Holds the FRO reply for this call only; addParameterNames lets a subclass add names
        // before readAttributesFromProxy issues the one get request for this object's FRO id.
        GetRequestContextImpl ctx = new GetRequestContextImpl(aAttributes, aCoordinator);
        addParameterNames(ctx.getParameterNames());

        /* Send GetRequest to fetch all the parameters from underlying FRO */
        ctx.readAttributesFromProxy(froProxy, getFroId(aCoordinator),
                ATTRIBUTES_TO_REQUEST_FROM_FRO);

        /* Local array for results for requested attributes */
        Object[] result = new Object[aAttributes.length];

        /* create a temporary PM context for this request */
        PmRequestContext pmContext = new PmRequestContextImpl(this, myPmProxyFroIdMap, aCoordinator);

        /* read all the attributes in the same order as requested */
        for (int a = 0; a < aAttributes.length; a++) {
            /* read udpPort attribute */
            if (aAttributes[a].equalsIgnoreCase("udpPort")) {
                // Every FRO-backed attribute must be in the reply; a missing one aborts the whole
                // call with FroRequestFailedException and code -1, so no partial result is
                // returned.
                SignedIntParameter param = null;
                param = (SignedIntParameter) ctx.getParameter("udpPort");
                if (param == null) {
                    throw new FroRequestFailedException("TwampResponder",
                            "Missing parameter from FRO: udpPort", "getAttributes", -1);
                }
                // Integer-valued FRO parameters are boxed so the result array can hold mixed
                // types.
                result[a] = new Integer(param.getValue());
            }
            /* read actualModes attribute */
            else if (aAttributes[a].equalsIgnoreCase("actualModes")) {
                StringParameter param = null;
                param = (StringParameter) ctx.getParameter("actualModes");
                if (param == null) {
                    throw new FroRequestFailedException("TwampResponder",
                            "Missing parameter from FRO: actualModes", "getAttributes", -1);
                }
                result[a] = param.getValue();
            }
            /* read administrativeState attribute */
            else if (aAttributes[a].equalsIgnoreCase("administrativeState")) {
                SignedIntParameter param = null;
                param = (SignedIntParameter) ctx.getParameter("administrativeState");
                if (param == null) {
                    throw new FroRequestFailedException("TwampResponder",
                            "Missing parameter from FRO: administrativeState", "getAttributes", -1);
                }
                result[a] = new Integer(param.getValue());
            }
            /* read operationalState attribute */
            else if (aAttributes[a].equalsIgnoreCase("operationalState")) {
                SignedIntParameter param = null;
                param = (SignedIntParameter) ctx.getParameter("operationalState");
                if (param == null) {
                    throw new FroRequestFailedException("TwampResponder",
                            "Missing parameter from FRO: operationalState", "getAttributes", -1);
                }
                result[a] = new Integer(param.getValue());
            }
            /* read availabilityStatus attribute */
            else if (aAttributes[a].equalsIgnoreCase("availabilityStatus")) {
                SignedIntParameter param = null;
                param = (SignedIntParameter) ctx.getParameter("availabilityStatus");
                if (param == null) {
                    throw new FroRequestFailedException("TwampResponder",
                            "Missing parameter from FRO: availabilityStatus", "getAttributes", -1);
                }
                result[a] = new Integer(param.getValue());
            }
            /* read pmTestInReceives attribute */
            else if (aAttributes[a].equalsIgnoreCase("pmTestInReceives")) {
                // Counters are read through pmContext, built with this object and
                // myPmProxyFroIdMap; they are not among the parameters fetched from the FRO.
                result[a] = pmContext.getPmAttribute("pmTestInReceives", INTEGER_PM_TYPE);
            }
            /* read pmTestInErrors attribute */
            else if (aAttributes[a].equalsIgnoreCase("pmTestInErrors")) {
                result[a] = pmContext.getPmAttribute("pmTestInErrors", INTEGER_PM_TYPE);
            }
            /* read pmTestInDiscards attribute */
            else if (aAttributes[a].equalsIgnoreCase("pmTestInDiscards")) {
                result[a] = pmContext.getPmAttribute("pmTestInDiscards", INTEGER_PM_TYPE);
            }
            /* read pmTestOutTransmits attribute */
            else if (aAttributes[a].equalsIgnoreCase("pmTestOutTransmits")) {
                result[a] = pmContext.getPmAttribute("pmTestOutTransmits", INTEGER_PM_TYPE);
            }
            /* read pmTestSessions attribute */
            else if (aAttributes[a].equalsIgnoreCase("pmTestSessions")) {
                result[a] = pmContext.getPmAttribute("pmTestSessions", INTEGER_PM_TYPE);
            }
            /* read ipAccessHostEtRef attribute */
            else if (aAttributes[a].equalsIgnoreCase("ipAccessHostEtRef")) {
                SignedIntParameter param = null;
                param = (SignedIntParameter) ctx.getParameter("ipAccessHostEtRef");
                if (param == null) {
                    throw new FroRequestFailedException("TwampResponder",
                            "Missing parameter from FRO: ipAccessHostEtRef", "getAttributes", -1);
                }
                // The FRO returns only a numeric id for the reference; the abstract
                // fetchIpAccessHostEtRef turns it into the object returned to callers.
                result[a] = fetchIpAccessHostEtRef(param, aCoordinator);
            }
            /* read naming attribute, TwampResponderId */
            else if (aAttributes[a].equalsIgnoreCase(getType() + "Id")) {
                // Matching is case-insensitive, so a request for twampresponderid also returns the
                // naming value held by CelloMao.
                result[a] = super.getNamingAttributeValue();
            }
            /* read userLabel attribute from persistant data */
            else if (aAttributes[a].equalsIgnoreCase("userLabel")) {
                // Read from MoData under the same Coordinator, not from the FRO.
                result[a] = ((StringAttribute) data.getAttribute("userLabel"))
                        .getValue(aCoordinator);
            }
            /* other attributes are handled by the superclass */
            else {
                // Names matched above never reach CelloMao; anything else is left to its
                // getAttribute, after the FRO reply has already been fetched.
                result[a] = super.getAttribute(aAttributes[a], aCoordinator);
            }

            /* Allow extended implementations to modify the result */
            result[a] = onGetAttributes(ctx, aAttributes[a], result[a]);
        }

        // Whole-request hook, run after all per-attribute hooks; result is not passed to it, so it
        // cannot change the returned values.
        onGetAttributes(ctx);

        // Example: a request for {"userLabel", "udpPort"} returns the stored label at index 0 and
        // the FRO's port as an Integer at index 1, in input order.
        return result;
    }

    /*
     * Extended implementations can hook in additional parameter names to fetch from FRO
     */
    public void addParameterNames(ParameterNames aParams) {
    }

    /*
     * Generic setAttribute -methods below
     */
    public void setAttribute(String aAttribute, Object aValue, Coordinator aCoordinator)
            throws MoAccessException {

        String[] attributes = new String[1];
        attributes[0] = aAttribute;

        Object[] values = new Object[1];
        values[0] = aValue;

        setAttributes(attributes, values, aCoordinator);
    }

    /**
     * This is the access point for setting one or several attributes atomically*
     */
    public void setAttributes(String[] aAttributes, Object[] aValues, Coordinator aCoordinator)
            throws MoAccessException {

        // lock the MoData for access
        data.handleTransaction(aCoordinator, MoData.WRITE_ACCESS);

        // Pairs each name with the value at the same index; the FRO parameters and AVC
        // notifications gathered here go out together at the end.
        SetRequestContextImpl ctx = new SetRequestContextImpl(aAttributes, aValues, aCoordinator);

        // Extract and validate each input attribute.
        int administrativeState = 0;
        String userLabel = null;

        // Duplicate names are refused before any value is examined, so one request cannot set an
        // attribute twice.
        ctx.assertNoDuplicateAttributes("TwampResponder");

        // Only administrativeState and userLabel are writable here; any other name, udpPort and
        // ipAccessHostEtRef included, throws NoSuchAttributeException, and nothing gathered so far
        // is sent to the FRO.
        for (int a = 0; a < aAttributes.length; a++) {
            String attribute = aAttributes[a];
            Object newValue = aValues[a];

            if (attribute.equalsIgnoreCase("administrativeState")) {
                // The value must be an Integer; a Long holding 1 fails here with
                // WrongAttributeTypeException before any range check.
                if (!(newValue instanceof Integer)) {
                    throw new WrongAttributeTypeException("administrativeState",
                            "TwampResponder");
                }
                administrativeState = ((Integer) newValue).intValue();

                // Must be one of EnumAdmState.VALUES_ARRAY, the same check creation applies.
                validateAdministrativeState(administrativeState, ctx);

                ctx.addParameter(this.froProxy,
                        new SignedIntParameter("administrativeState", administrativeState));

                // Only queued; clients hear of the change after sendSetRequest returns.
                ctx.addAvcNotification(attribute, newValue);

            } else if (attribute.equalsIgnoreCase("userLabel")) {
                if (!(newValue instanceof String)) {
                    throw new WrongAttributeTypeException("userLabel", "TwampResponder");
                }
                userLabel = (String) newValue;

                // The label is written into MoData right away under the write lock, with no FRO
                // parameter and no AVC notification queued for it.
                validateUserLabel(userLabel, ctx);

                ((StringAttribute) data.getAttribute("userLabel")).setValue(userLabel);

            } else {
                throw new NoSuchAttributeException(attribute, "TwampResponder");
            }

        }

        // Runs after all inputs are checked, so subclass parameters join the same FRO set request.
        onSetAttributes(ctx);

        // Execute the SetRequest remotely against the FRO
        ctx.sendSetRequest(froProxy, getFroId(aCoordinator));

        // Send notification to clients
        ctx.sendAvcNotifications(this);
    }

    public void parameterChanged(MaoFroGenericParameterChdInd aInd) {

        // Empty context used only to gather AVC notifications; this method sends nothing to the
        // FRO.
        SetRequestContextImpl ctx = new SetRequestContextImpl();

        try {
            // A MoAccessException here or from the hook ends the loop, yet notifications gathered
            // before it are still sent below.
            Map parameters = aInd.getParameters(DICTIONARY);

            for (Iterator it = parameters.keySet().iterator(); it.hasNext();) {
                Object parameter = null;
                String unProcessedChangedFRO = (String) it.next();
                /* Process indication for administrativeState parameter */
                if (unProcessedChangedFRO.equals("administrativeState")) {
                    // Only administrativeState becomes a client notification, boxed as an Integer
                    // from the SignedIntParameter.
                    parameter = parameters.get("administrativeState");
                    ctx.addAvcNotification("administrativeState", new Integer(
                            ((SignedIntParameter) parameter).getValue()));
                } else {
                    // Other parameter names are only traced as errors; they still reach
                    // updateParamChangedInd below.
                    MessageLog.traceError(this.getClass(),
                            "Unknown attribute in parameterChanged(): "
                                    + unProcessedChangedFRO);
                }

                updateParamChangedInd(parameters, unProcessedChangedFRO, ctx);
            }

        } catch (MoAccessException e) {
            // Caught here so a bad indication is only traced and does not propagate out of
            // parameterChanged.
            MessageLog.traceError(this.getClass(), "Attribute tag not found. " + e.toString());
        }
        // Send notification to clients
        ctx.sendAvcNotifications(this);
    }

    protected void validateUdpPort(int aUdpPort, SetRequestContext aRequestContext)
            throws MoAccessException {

        // Accepts 1 through 49151 only; for example 49152 is rejected by checkIntegerAttribute.
        MoGenUtil.checkIntegerAttribute("udpPort", aUdpPort, 1, 49151, "TwampResponder");
    }

    protected void validateAdministrativeState(int administrativeState,
            SetRequestContext aRequestContext) throws MoAccessException {

        // Used by creation and setAttributes alike; at creation an absent administrativeState
        // arrives here as 0.
        MoGenUtil.checkEnumAttribute("administrativeState", administrativeState,
                EnumAdmState.VALUES_ARRAY, "TwampResponder");
    }

    protected void validateIpAccessHostEtRef(ManagedObject ipAccessHostEtRef,
            SetRequestContext aRequestContext) throws MoAccessException {

        // Only null is rejected; any non-null ManagedObject passes, whether or not it is a
        // FroInfo.
        if (ipAccessHostEtRef == null) {
            throw new ValueOutOfRangeException("ipAccessHostEtRef", "TwampResponder");
        }
    }

    protected void validateUserLabel(String userLabel, SetRequestContext aRequestContext)
            throws MoAccessException {

        // Shared by creation, including the empty default label, and by setAttributes; the bounds
        // 128 and 0 are passed to MoGenUtil.
        MoGenUtil.checkStringWithLength(userLabel, "userLabel", 128, 0, "TwampResponder");
    }

}
