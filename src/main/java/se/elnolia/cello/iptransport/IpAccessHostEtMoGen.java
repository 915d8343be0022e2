/*
 * Abstract base for one IpAccessHostEt managed object. Most of its attribute values live behind a
 * FroProxy, and a local persistent MoData holds only reservedBy, userLabel and the FRO id. There
 * are two ways to build one: the creating constructor validates an attribute list, sends one
 * create request and stores the returned FRO id, while the recovery constructor rebuilds the
 * object from persisted data after checking its revision. Both then register with the indication
 * handler under that id. Every typed getter funnels into getAttributes, which makes one proxy read
 * of a fixed name list and then resolves each requested name from that reply, from local data,
 * from a PM context or from the superclass. Every typed setter funnels into setAttributes, which
 * validates each value, queues proxy parameters and AVC notifications in one
 * SetRequestContextImpl, and sends them together after the onSetAttributes hook.
 */
package se.elnolia.cello.iptransport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.iptransport.mom.EnumNtpServerMode;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.GetRequestContext;
import se.elnolia.cello.mao.GetRequestContextImpl;
import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.ParameterNames;
import se.elnolia.cello.mao.PmRequestContext;
import se.elnolia.cello.mao.PmRequestContextImpl;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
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
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.mom.commondefinitions.EnumAdmState;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

public abstract class IpAccessHostEtMoGen extends CelloMao implements IpAccessHostEtMo {

    /**
     * Sent as one list to readAttributesFromProxy on every getAttributes call, whatever was asked
     * for, so reading even userLabel still requests all fourteen names from the proxy. Only some
     * of these are looked up afterwards; piuFroId, secondaryLocation, confMode and ipVersion have
     * no branch in getAttributes. A name missing from the reply only causes an error when that
     * attribute itself is requested.
     */
    protected String[] ATTRIBUTES_TO_REQUEST_FROM_FRO = { "administrativeState",
                                                         "availabilityStatus", "ipAddress",
                                                         "ipDefaultTtl", "ipInterfaceMoRef",
                                                         "operationalState", "currentPmRegister",
                                                         "ntpServerMode", "ntpDscp",
                                                         "networkPrefixLength", "piuFroId",
                                                         "secondaryLocation", "confMode",
                                                         "ipVersion" };

    /**
     * Passed to assertAllowedAttributes in the creating constructor, so a creation list naming
     * anything else, such as operationalState or reservedBy, is refused. This list is wider than
     * what setAttributes accepts later: ipInterfaceMoRef, networkPrefixLength and IpAccessHostEtId
     * can be given at creation, but setAttributes throws NoSuchAttributeException for them.
     */
    protected String[] NON_READONLY_MOM_ATTRIBUTES = { "IpAccessHostEtId", "administrativeState",
                                                      "ipAddress", "ipDefaultTtl",
                                                      "ipInterfaceMoRef", "userLabel", "ntpServerMode",
                                                      "ntpDscp", "networkPrefixLength" };

    /**
     * Target of every create, get, set, delete and action request made by this class; both
     * constructors assign it before any hook runs.
     */
    protected FroProxy froProxy = null;

    /**
     * Local persistent store for reservedBy, userLabel and the FRO id attribute. The create, get,
     * set, delete and action paths each call handleTransaction on it with the caller's coordinator
     * before touching it.
     */
    protected MoData data;

    /**
     * Shared by all instances; parameterChanged hands it to getParameters so the indication's
     * parameters come back as a map keyed by attribute names such as administrativeState and
     * ipAddress.
     */
    protected static final TagNameDictionary DICTIONARY = TagNameDictionaries.create(new ipac_mfghost_mi());

    /**
     * Registered with under this object's FRO id by both constructors and deregistered in delete,
     * after the proxy delete.
     */
    protected MaoFroIndicationHandler indHandler;

    /**
     * Handed to each PmRequestContextImpl that getAttributes creates; the map outlives every such
     * context, so whatever a context stores in it is kept across reads of this object. Initial
     * capacity is 3.
     */
    Map myPmProxyFroIdMap = new HashMap(3);

    /**
     * Name of the persistent integer attribute that holds the id returned by the create request.
     * getFroId reads it, and the recovery constructor asserts and reads the same literal name.
     */
    protected static final String FROID = "ipacHostEtFroId";

    /**
     * This field contains the MO data version of this MO.
     */
    protected final static int MO_DATA_REVISION_LATEST = 6100;

    /**
     * Checks only ipInterfaceMoRef, and only that the name appears in the list. An entry that is
     * present with a null value passes here and is caught later by validateIpInterfaceMoRef.
     */
    private void checkMandatoryAttrs(AttrList attrList) throws AttrMissingAtCreateException, MoNotFoundException,
            NotHandledAttributeTypeException {
        checkMandatoryRefAttribute("ipInterfaceMoRef", attrList);
    }

    /**
     * Stricter than the reference check: the name must be present and its value non-null.
     * Otherwise AttrMissingAtCreateException names the attribute and the type.
     */
    private void checkMandatoryAttribute(final String name, final AttrList attrList)
            throws AttrMissingAtCreateException, MoNotFoundException, NotHandledAttributeTypeException {
        final int idx = attrList.indexOf(name);
        if (idx >= 0 && attrList.getValue(idx) != null) {
            return;
        }

        throw new AttrMissingAtCreateException(name, "IpAccessHostEt");

    }

    /**
     * Presence only: indexOf gives a negative index when the name is absent, and that is the
     * single case that throws.
     */
    private void checkMandatoryRefAttribute(final String name, final AttrList attrList)
            throws AttrMissingAtCreateException, MoNotFoundException, NotHandledAttributeTypeException {
        if (attrList.indexOf(name) < 0) {
            throw new AttrMissingAtCreateException(name, "IpAccessHostEt");
        }

    }

    /**
     * Creates a new object in this order: check the creation list, create and lock local data,
     * then resolve each attribute and validate it. Each value is queued as a proxy parameter,
     * except userLabel, which is written into local data. Next come the onCreate hook and the
     * reservation of the referenced object, and finally one create request. Defaults when absent
     * are: administrativeState 0, ipAddress empty, ipDefaultTtl 64, userLabel empty, ntpServerMode
     * 0, ntpDscp 46 and networkPrefixLength 64. Any exception from a check or from onCreate is
     * thrown before the create request is sent.
     */
    protected IpAccessHostEtMoGen(Coordinator coordinator, ManagedObject parent, String localDn,
            FroProxy froProxy, InitialMaoContext ctx, AttrList mib, MaoFroIndicationHandler indHandler)
            throws MoAccessException {

        // Calling super class constructor
        super(parent, "IpAccessHostEt", localDn, coordinator, ctx);

        // Assigned first because the overridable validate methods and onCreate are called later in
        // this constructor and may reach these fields.
        this.froProxy = froProxy;
        this.indHandler = indHandler;

        // Runs before createMoData, so a creation list without ipInterfaceMoRef fails before any
        // local data object is made.
        checkMandatoryAttrs(mib);

        // Wraps the creation list and collects every proxy parameter for the single create request
        // sent near the end of the constructor.
        final SetRequestContextImpl context = new SetRequestContextImpl(mib, coordinator);

        // Refuses a list that names the same attribute twice, before any value is read from it.
        context.assertNoDuplicateAttributes("IpAccessHostEt");
        context.assertAllowedAttributes(NON_READONLY_MOM_ATTRIBUTES, "IpAccessHostEt");

        // Create data object
        data = ctx.createMoData(getLocalDistinguishedName(), "IpAccessHostEt", true, coordinator);

        // reservedBy starts empty and later changes only through reserve and release. Together
        // with userLabel and the FRO id, it is all this object keeps locally.
        data.registerPersistentAttr(new SequenceAttribute("reservedBy", false));

        data.registerPersistentAttr(new StringAttribute("userLabel", true));

        // The recovery constructor passes this same constant to assertMoDataRevision when
        // persisted data is read back.
        data.setRevision(MO_DATA_REVISION_LATEST);

        // Write access for the coordinator's transaction is taken before userLabel is written into
        // the new data below.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

        // Getting initial attribute values from the attribute list, using defaults where absent
        final Integer integerAdministrativeState = (Integer) MoGenUtil.checkAndGetAttributeType(
                "administrativeState", mib, Integer.class, "IpAccessHostEt");
        // 0 is used when the list has no administrativeState; validateAdministrativeState then
        // checks it against EnumAdmState.VALUES_ARRAY exactly as it would a given value.
        int initialAdministrativeState = 0;
        if (integerAdministrativeState != null) {
            initialAdministrativeState = integerAdministrativeState.intValue();
        }

        validateAdministrativeState(initialAdministrativeState, context);

        // The value goes to the proxy, not to local data; later reads fetch it back through
        // getAttributes.
        context.addParameter(this.froProxy, new SignedIntParameter("administrativeState",
                initialAdministrativeState));

        String initialIpAddress = (String) MoGenUtil.checkAndGetAttributeType("ipAddress", mib,
                String.class, "IpAccessHostEt");

        // A missing ipAddress becomes the empty string. The default validateIpAddress accepts any
        // string, so the empty value is sent as it is unless a subclass overrides the check.
        if (initialIpAddress == null) {
            initialIpAddress = "";
        }

        validateIpAddress(initialIpAddress, context);

        context.addParameter(this.froProxy, new StringParameter("ipAddress", initialIpAddress));

        final Integer integerIpDefaultTtl = (Integer) MoGenUtil.checkAndGetAttributeType(
                "ipDefaultTtl", mib, Integer.class, "IpAccessHostEt");
        // Default 64 lies inside the 1 to 255 bounds enforced by validateIpDefaultTtl; a given 0
        // or 256 makes the constructor throw.
        int initialIpDefaultTtl = 64;
        if (integerIpDefaultTtl != null) {
            initialIpDefaultTtl = integerIpDefaultTtl.intValue();
        }

        validateIpDefaultTtl(initialIpDefaultTtl, context);

        context.addParameter(this.froProxy, new SignedIntParameter("ipDefaultTtl",
                initialIpDefaultTtl));

        // checkAndGetAttributeType is given ManagedObject.class as the expected type for this
        // entry and the result is cast to ManagedObject.
        final ManagedObject initialIpInterfaceMoRef = (ManagedObject) MoGenUtil
                .checkAndGetAttributeType("ipInterfaceMoRef", mib, ManagedObject.class,
                        "IpAccessHostEt");

        // Throws ValueOutOfRangeException for null, so this constructor cannot create an object
        // without an interface reference.
        validateIpInterfaceMoRef(initialIpInterfaceMoRef, context);

        // A FRO id of 0 stands for a null reference
        int ipInterfaceMoRefFroId = 0;
        // Only a reference that is a FroInfo supplies its own FRO id, read inside the same
        // coordinator. Any other ManagedObject leaves the id at 0.
        if ((initialIpInterfaceMoRef != null) && initialIpInterfaceMoRef instanceof FroInfo) {
            final FroInfo fi = (FroInfo) initialIpInterfaceMoRef;
            ipInterfaceMoRefFroId = fi.getFroId(coordinator);
        }

        // The proxy stores the reference as an integer id; getAttributes turns it back into an
        // object through the subclass's fetchIpInterfaceMoRef.
        context.addParameter(this.froProxy, new SignedIntParameter("ipInterfaceMoRef", ipInterfaceMoRefFroId));

        String initialUserLabel = (String) MoGenUtil.checkAndGetAttributeType("userLabel", mib,
                String.class, "IpAccessHostEt");

        // An absent userLabel becomes empty, which passes the 0 to 128 length check in
        // validateUserLabel.
        if (initialUserLabel == null) {
            initialUserLabel = "";
        }

        validateUserLabel(initialUserLabel, context);

        ((StringAttribute) data.getAttribute("userLabel")).setValue(initialUserLabel);

        final Integer integerNtpServerMode = (Integer) MoGenUtil.checkAndGetAttributeType(
                "ntpServerMode", mib, Integer.class, "IpAccessHostEt");
        // 0 when absent, then checked against EnumNtpServerMode.VALUES_ARRAY.
        int initialNtpServerMode = 0;
        if (integerNtpServerMode != null) {
            initialNtpServerMode = integerNtpServerMode.intValue();
        }

        validateNtpServerMode(initialNtpServerMode, context);

        context.addParameter(this.froProxy, new SignedIntParameter("ntpServerMode",
                initialNtpServerMode));

        final Integer integerNtpDscp = (Integer) MoGenUtil.checkAndGetAttributeType("ntpDscp", mib,
                Integer.class, "IpAccessHostEt");
        // Default 46 when absent, which lies inside the 0 to 63 bounds checked by validateNtpDscp.
        int initialNtpDscp = 46;
        if (integerNtpDscp != null) {
            initialNtpDscp = integerNtpDscp.intValue();
        }

        validateNtpDscp(initialNtpDscp, context);

        context.addParameter(this.froProxy, new SignedIntParameter("ntpDscp", initialNtpDscp));

        final Integer integerNetworkPrefixLength = (Integer) MoGenUtil.checkAndGetAttributeType(
                "networkPrefixLength", mib, Integer.class, "IpAccessHostEt");
        // Default 64 when absent, checked against bounds 1 and 128. This constructor is the only
        // place in this class that sends the value, because setAttributes has no branch for it.
        int initialNetworkPrefixLength = 64;
        if (integerNetworkPrefixLength != null) {
            initialNetworkPrefixLength = integerNetworkPrefixLength.intValue();
        }

        validateNetworkPrefixLength(initialNetworkPrefixLength, context);

        context.addParameter(this.froProxy, new SignedIntParameter("networkPrefixLength",
                initialNetworkPrefixLength));

        // The subclass hook sees the context after every parameter has been queued, and before the
        // reference is reserved and the create request is sent. Throwing here stops creation.
        onCreate(context);

        // The referenced object records this one among its reservers; delete releases the same
        // reference again.
        if (initialIpInterfaceMoRef instanceof Reservable) {
            ((Reservable) initialIpInterfaceMoRef).reserve(this, coordinator);
        }

        // One request carries every queued parameter. The id in its response identifies this
        // object on the proxy side from then on.
        final int myFroId = context.sendCreateRequest(this.froProxy).getFroId();
        // Persisted so that getFroId and the recovery constructor can find it. Because it is
        // registered only after the create request returns, the hooks and validations above run
        // before this attribute exists.
        data.registerPersistentAttr(new IntegerAttribute(FROID, false, myFroId));

        // Subscribes this object to indications under the new id; the recovery constructor does
        // the same, but with a null coordinator.
        indHandler.registerForNotifications(coordinator, this, myFroId);

    }

    /* Creates the MO object from persisted data */
    public IpAccessHostEtMoGen(MoData moData, InitialMaoContext ctx, FroProxy froProxy,
            MaoFroIndicationHandler indHandler) throws MoNameAlreadyTakenException {

        // Rebuilds the object from stored data: no create request, no validation of attribute
        // values and no request through froProxy happen here.
        super(moData.getLocalDistinguishedName(), ctx);

        this.froProxy = froProxy;
        this.data = moData;

        final MoDataRecoveryHelper helper = new MoDataRecoveryHelper(data, this);
        // The stored revision is checked against MO_DATA_REVISION_LATEST before the attributes are
        // looked at.
        helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);

        // Each of the three locally kept attributes must be present in the recovered data; the FRO
        // id is read straight afterwards for registration.
        helper.assertAttribute("ipacHostEtFroId");
        helper.assertAttribute("reservedBy");
        helper.assertAttribute("userLabel");

        this.indHandler = indHandler;

        // Reads the stored id with a null coordinator and registers with a null coordinator too,
        // since this constructor receives no transaction.
        indHandler.registerForNotifications(null, this,
                ((IntegerAttribute) data.getAttribute("ipacHostEtFroId")).getValue(null));

    }

    /**
     * Supplies the value when getAttributes is asked for currentPmRegister. It receives the
     * context that already holds the proxy reply, which includes currentPmRegister.
     */
    protected abstract Object handleGetCurrentPmRegister(GetRequestContext context)
            throws MoAccessException;

    protected abstract void handleSetCurrentPmRegister(
            String[] attributeValue, SetRequestContext context) throws MoAccessException;

    /**
     * Called once from the creating constructor, after all parameters are queued and before the
     * reference is reserved and the create request is sent.
     */
    protected void onCreate(SetRequestContext context) throws MoAccessException {};

    /**
     * Called once per setAttributes call, after every name has been validated and queued and
     * before the set request is sent.
     */
    protected void onSetAttributes(SetRequestContext context) throws MoAccessException {};

    /**
     * Called once at the end of getAttributes, after every per-attribute hook has run. It cannot
     * change the returned array, which it never receives.
     */
    protected void onGetAttributes(GetRequestContext context) throws MoAccessException {};

    /**
     * Called for each requested name with its resolved value, including names resolved by the
     * superclass. Whatever it returns replaces that value in the result, so the default passes it
     * through unchanged.
     */
    protected Object onGetAttributes(GetRequestContext context, String attrName, Object value)
            throws MoAccessException {
        return value;
    }

    /**
     * First step of delete; it runs before the reference is released and before the reservation
     * check.
     */
    protected void onDelete(Coordinator coordinator) throws MoAccessException {};

    /**
     * Called from parameterChanged for every key of an indication, known or unknown, after any
     * built-in AVC notification for that key has been queued in the context.
     */
    protected void updateParamChangedInd(Map params, String paramKey, SetRequestContext context)
            throws MoAccessException {

    };

    /**
     * Steps run in this order: hook, release of the referenced object, reservation check, proxy
     * delete, deregistration, superclass delete, local data delete. The proxy delete and the
     * deregistration both need getFroId, which reads local data, so data.delete has to come last.
     */
    public void delete(Coordinator coordinator) throws MoAccessException {
        // Write access is taken before the hook runs and before the reference and reservedBy are
        // read below.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

        onDelete(coordinator);

        // Get the MO's reference attribute and check if it is reservable.

        final ManagedObject reference = getIpInterfaceMoRef(coordinator);

        // getIpInterfaceMoRef goes through getAttributes, so it makes a proxy read and a
        // fetchIpInterfaceMoRef call. A null result or a non-Reservable reference skips the
        // release.
        if ((reference != null) && (reference instanceof Reservable)) {
            ((Reservable) reference).release(this, coordinator);
        }

        // Check if the MO is reserved. If so, don't delete it.
        if (((ManagedObject[]) getAttribute("reservedBy", coordinator)).length > 0) {
            // reservedBy is resolved from local data; any non-empty array stops the delete with
            // this exception before the proxy is asked to delete anything.
            throw new MoReservedNotDeletableException("IpAccessHostEt");
        }

        // Delete Object from FRO - has to be done before deleting from MO
        // Otherwise the FROId can NOT be obtained from the MO...
        froProxy.delete(coordinator, getFroId(coordinator), null);
        // getFroId is read a second time; local data still exists at this point because it is
        // deleted last.
        indHandler.deregisterForNotifications(coordinator, getFroId(coordinator));

        // Superclass cleanup runs after the proxy delete and deregistration, but before the local
        // data is deleted.
        super.delete(coordinator);

        data.delete(coordinator);

    }

    /**
     * Marks the Managed Object as reserved by another Managed Object.
     *
     * @param reservingObject
     *                Object reserving this
     * @param coordinator
     * @throws MoAccessException
     */
    public void reserve(ManagedObject reservingObject, Coordinator coordinator)
            throws MoAccessException {
        // All bookkeeping is done by ReservableImpl on the reservedBy sequence in local data;
        // delete refuses to proceed while that sequence is non-empty.
        ReservableImpl.reserve(reservingObject, coordinator, data, "reservedBy");
    }

    /**
     * Removes a reservation from the reserved object
     *
     * @param releasingObject
     *                Releasing object
     * @param coordinator
     * @throws MoAccessException
     */
    public void release(ManagedObject releasingObject, Coordinator coordinator)
            throws MoAccessException {
        // Counterpart of reserve, acting on the same reservedBy sequence in local data; delete
        // calls this on the referenced interface object.
        ReservableImpl.release(releasingObject, coordinator, data, "reservedBy");
    }

    // ************************************************************
    // Managed attributes
    // ************************************************************
    /**
     * - Sets 'administrativeState' attribute value (Int)<p>
     * administrativeState
     *
     * @param administrativeState
     *                administrativeState
     */
    public void setAdministrativeState(int administrativeState, Coordinator coordinator)
            throws MoAccessException {
        // Goes through setAttributes with one-element arrays, so it gets the same enum check,
        // proxy set request and AVC notification as a batch write.
        setAttribute("administrativeState", administrativeState, coordinator);
    }

    /**
     *
     * - Gets 'administrativeState' attribute (Integer) <p>
     * administrativeState
     *
     * @return administrativeState
     */
    public int getAdministrativeState(Coordinator coordinator) throws MoAccessException {
        // Unboxes the Integer that getAttributes builds from the proxy parameter. If the reply
        // lacks the parameter, FroRequestFailedException is thrown instead of a default value
        // being returned.
        return ((Integer) getAttribute("administrativeState", coordinator)).intValue();
    }

    /**
     *
     * - Gets 'availabilityStatus' attribute (Integer) <p>
     * availabilityStatus
     *
     * @return availabilityStatus
     */
    public int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException {
        // There is no setter; setAttributes throws NoSuchAttributeException for this name, so the
        // value only ever comes from the proxy reply.
        return ((Integer) getAttribute("availabilityStatus", coordinator)).intValue();
    }

    /**
     * - Sets 'ipAddress' attribute value (String)<p>
     * ipAddress
     *
     * @param ipAddress
     *                ipAddress
     */
    public void setIpAddress(String ipAddress, Coordinator coordinator) throws MoAccessException {
        // The string goes through validateIpAddress, which accepts anything by default, and is
        // then sent to the proxy with an AVC notification.
        setAttribute("ipAddress", ipAddress, coordinator);
    }

    /**
     * - Gets 'ipAddress' attribute (String) <p>
     * ipAddress
     *
     * @return ipAddress
     */
    public String getIpAddress(Coordinator coordinator) throws MoAccessException {
        return (String) getAttribute("ipAddress", coordinator);
    }

    /**
     * - Sets 'ipDefaultTtl' attribute value (Int)<p>
     * ipDefaultTtl
     *
     * @param ipDefaultTtl
     *                ipDefaultTtl
     */
    public void setIpDefaultTtl(int ipDefaultTtl, Coordinator coordinator) throws MoAccessException {
        // A value outside 1 to 255 throws from validateIpDefaultTtl before any set request is
        // sent.
        setAttribute("ipDefaultTtl", ipDefaultTtl, coordinator);
    }

    /**
     *
     * - Gets 'ipDefaultTtl' attribute (Integer) <p>
     * ipDefaultTtl
     *
     * @return ipDefaultTtl
     */
    public int getIpDefaultTtl(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("ipDefaultTtl", coordinator)).intValue();
    }

    /**
     * - Gets 'ipInterfaceMoRef' attribute (ManagedObject) <p>
     * ipInterfaceMoRef
     *
     * @return ipInterfaceMoRef
     */
    public ManagedObject getIpInterfaceMoRef(Coordinator coordinator) throws MoAccessException {
        // Each call makes a full proxy read, and the stored id is turned back into an object by
        // the subclass's fetchIpInterfaceMoRef.
        return (ManagedObject) getAttribute("ipInterfaceMoRef", coordinator);
    };

    /**
     * Converts a FRO id parameter read from the FRO into a Managed Object reference.
     */
    public abstract ManagedObject fetchIpInterfaceMoRef(SignedIntParameter param,
            Coordinator coordinator) throws MoAccessException;

    /**
     *
     * - Gets 'operationalState' attribute (Integer) <p>
     * operationalState
     *
     * @return operationalState
     */
    public int getOperationalState(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("operationalState", coordinator)).intValue();
    }

    /**
     * - Gets 'reservedBy' attribute (ManagedObject[])<p>
     * reservedBy
     *
     * @return reservedBy
     */
    public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException {
        // Resolved from local data through ReservableImpl, although the call through getAttributes
        // still makes the proxy read first.
        return (ManagedObject[]) getAttribute("reservedBy", coordinator);
    }

    /**
     * - Sets 'userLabel' attribute value (String)<p>
     * userLabel
     *
     * @param userLabel
     *                userLabel
     */
    public void setUserLabel(String userLabel, Coordinator coordinator) throws MoAccessException {
        // userLabel is kept only locally: the set path writes it into local data and queues no AVC
        // notification for it.
        setAttribute("userLabel", userLabel, coordinator);
    }

    /**
     * - Gets 'userLabel' attribute (String) <p>
     * userLabel
     *
     * @return userLabel
     */
    public String getUserLabel(Coordinator coordinator) throws MoAccessException {
        return (String) getAttribute("userLabel", coordinator);
    }

    /**
     *
     * - Gets '|C|pmIpInAddrErrors' attribute (Integer) <p>
     * pmIpInAddrErrors
     *
     * @return pmIpInAddrErrors
     */
    public int getPmIpInAddrErrors(Coordinator coordinator) throws MoAccessException {
        // Each pm getter is resolved by a fresh PmRequestContextImpl with INTEGER_PM_TYPE, not
        // from the proxy reply; the result is cast to Integer and unboxed.
        return ((Integer) getAttribute("pmIpInAddrErrors", coordinator)).intValue();
    }

    /**
     *
     * - Gets '|C|pmIpInDelivers' attribute (Integer) <p>
     * pmIpInDelivers
     *
     * @return pmIpInDelivers
     */
    public int getPmIpInDelivers(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmIpInDelivers", coordinator)).intValue();
    }

    /**
     *
     * - Gets '|C|pmIpInDiscards' attribute (Integer) <p>
     * pmIpInDiscards
     *
     * @return pmIpInDiscards
     */
    public int getPmIpInDiscards(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmIpInDiscards", coordinator)).intValue();
    }

    /**
     *
     * - Gets '|C|pmIpInHdrErrors' attribute (Integer) <p>
     * pmIpInHdrErrors
     *
     * @return pmIpInHdrErrors
     */
    public int getPmIpInHdrErrors(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmIpInHdrErrors", coordinator)).intValue();
    }

    /**
     *
     * - Gets '|C|pmIpInReceives' attribute (Integer) <p>
     * pmIpInReceives
     *
     * @return pmIpInReceives
     */
    public int getPmIpInReceives(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmIpInReceives", coordinator)).intValue();
    }

    /**
     *
     * - Gets '|C|pmIpInUnknownProtos' attribute (Integer) <p>
     * pmIpInUnknownProtos
     *
     * @return pmIpInUnknownProtos
     */
    public int getPmIpInUnknownProtos(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmIpInUnknownProtos", coordinator)).intValue();
    }

    /**
     *
     * - Gets '|C|pmIpOutDiscards' attribute (Integer) <p>
     * pmIpOutDiscards
     *
     * @return pmIpOutDiscards
     */
    public int getPmIpOutDiscards(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmIpOutDiscards", coordinator)).intValue();
    }

    /**
     *
     * - Gets '|C|pmIpOutRequests' attribute (Integer) <p>
     * pmIpOutRequests
     *
     * @return pmIpOutRequests
     */
    public int getPmIpOutRequests(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmIpOutRequests", coordinator)).intValue();
    }

    /**
     *
     * - Gets '|C|pmIcmpInDestUnreachs' attribute (Integer) <p>
     * pmIcmpInDestUnreachs
     *
     * @return pmIcmpInDestUnreachs
     */
    public int getPmIcmpInDestUnreachs(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmIcmpInDestUnreachs", coordinator)).intValue();
    }

    /**
     *
     * - Gets '|C|pmIcmpInEchoReps' attribute (Integer) <p>
     * pmIcmpInEchoReps
     *
     * @return pmIcmpInEchoReps
     */
    public int getPmIcmpInEchoReps(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmIcmpInEchoReps", coordinator)).intValue();
    }

    /**
     *
     * - Gets '|C|pmIcmpInEchos' attribute (Integer) <p>
     * pmIcmpInEchos
     *
     * @return pmIcmpInEchos
     */
    public int getPmIcmpInEchos(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmIcmpInEchos", coordinator)).intValue();
    }

    /**
     *
     * - Gets '|C|pmIcmpInErrors' attribute (Integer) <p>
     * pmIcmpInErrors
     *
     * @return pmIcmpInErrors
     */
    public int getPmIcmpInErrors(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmIcmpInErrors", coordinator)).intValue();
    }

    /**
     *
     * - Gets '|C|pmIcmpInMsgs' attribute (Integer) <p>
     * pmIcmpInMsgs
     *
     * @return pmIcmpInMsgs
     */
    public int getPmIcmpInMsgs(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmIcmpInMsgs", coordinator)).intValue();
    }

    /**
     *
     * - Gets '|C|pmIcmpInParamProbs' attribute (Integer) <p>
     * pmIcmpInParamProbs
     *
     * @return pmIcmpInParamProbs
     */
    public int getPmIcmpInParamProbs(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmIcmpInParamProbs", coordinator)).intValue();
    }

    /**
     *
     * - Gets '|C|pmIcmpInRedirects' attribute (Integer) <p>
     * pmIcmpInRedirects
     *
     * @return pmIcmpInRedirects
     */
    public int getPmIcmpInRedirects(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmIcmpInRedirects", coordinator)).intValue();
    }

    /**
     *
     * - Gets '|C|pmIcmpInSrcQuenchs' attribute (Integer) <p>
     * pmIcmpInSrcQuenchs
     *
     * @return pmIcmpInSrcQuenchs
     */
    public int getPmIcmpInSrcQuenchs(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmIcmpInSrcQuenchs", coordinator)).intValue();
    }

    /**
     *
     * - Gets '|C|pmIcmpInTimeExcds' attribute (Integer) <p>
     * pmIcmpInTimeExcds
     *
     * @return pmIcmpInTimeExcds
     */
    public int getPmIcmpInTimeExcds(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmIcmpInTimeExcds", coordinator)).intValue();
    }

    /**
     *
     * - Gets '|C|pmIcmpOutDestUnreachs' attribute (Integer) <p>
     * pmIcmpOutDestUnreachs
     *
     * @return pmIcmpOutDestUnreachs
     */
    public int getPmIcmpOutDestUnreachs(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmIcmpOutDestUnreachs", coordinator)).intValue();
    }

    /**
     *
     * - Gets '|C|pmIcmpOutEchoReps' attribute (Integer) <p>
     * pmIcmpOutEchoReps
     *
     * @return pmIcmpOutEchoReps
     */
    public int getPmIcmpOutEchoReps(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmIcmpOutEchoReps", coordinator)).intValue();
    }

    /**
     *
     * - Gets '|C|pmIcmpOutEchos' attribute (Integer) <p>
     * pmIcmpOutEchos
     *
     * @return pmIcmpOutEchos
     */
    public int getPmIcmpOutEchos(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmIcmpOutEchos", coordinator)).intValue();
    }

    /**
     *
     * - Gets '|C|pmIcmpOutErrors' attribute (Integer) <p>
     * pmIcmpOutErrors
     *
     * @return pmIcmpOutErrors
     */
    public int getPmIcmpOutErrors(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmIcmpOutErrors", coordinator)).intValue();
    }

    /**
     *
     * - Gets '|C|pmIcmpOutMsgs' attribute (Integer) <p>
     * pmIcmpOutMsgs
     *
     * @return pmIcmpOutMsgs
     */
    public int getPmIcmpOutMsgs(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmIcmpOutMsgs", coordinator)).intValue();
    }

    /**
     *
     * - Gets '|C|pmIcmpOutParamProbs' attribute (Integer) <p>
     * pmIcmpOutParamProbs
     *
     * @return pmIcmpOutParamProbs
     */
    public int getPmIcmpOutParamProbs(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmIcmpOutParamProbs", coordinator)).intValue();
    }

    /**
     *
     * - Gets '|C|pmUdpInDatagrams' attribute (Integer) <p>
     * pmUdpInDatagrams
     *
     * @return pmUdpInDatagrams
     */
    public int getPmUdpInDatagrams(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmUdpInDatagrams", coordinator)).intValue();
    }

    /**
     *
     * - Gets '|C|pmUdpInErrors' attribute (Integer) <p>
     * pmUdpInErrors
     *
     * @return pmUdpInErrors
     */
    public int getPmUdpInErrors(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmUdpInErrors", coordinator)).intValue();
    }

    /**
     *
     * - Gets '|C|pmUdpNoPorts' attribute (Integer) <p>
     * pmUdpNoPorts
     *
     * @return pmUdpNoPorts
     */
    public int getPmUdpNoPorts(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmUdpNoPorts", coordinator)).intValue();
    }

    /**
     *
     * - Gets '|C|pmUdpOutDatagrams' attribute (Integer) <p>
     * pmUdpOutDatagrams
     *
     * @return pmUdpOutDatagrams
     */
    public int getPmUdpOutDatagrams(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmUdpOutDatagrams", coordinator)).intValue();
    }

    /**
     *
     * - Gets 'currentPmRegister' attribute (String[]) <p>
     * currentPmRegister
     *
     * @return currentPmRegister
     */
    public String[] getCurrentPmRegister(Coordinator coordinator) throws MoAccessException {
        // The value comes from the subclass's handleGetCurrentPmRegister and is cast to String[].
        return (String[]) getAttribute("currentPmRegister", coordinator);
    }

    /**
     * - Sets 'ntpServerMode' attribute value (Int)<p>
     * The NTP server mode.
     *
     * @param ntpServerMode
     *                The NTP server mode.
     */
    public void setNtpServerMode(int ntpServerMode, Coordinator coordinator) throws MoAccessException {
        // Checked against EnumNtpServerMode.VALUES_ARRAY before being queued for the proxy with an
        // AVC notification.
        setAttribute("ntpServerMode", ntpServerMode, coordinator);
    }

    /**
     *
     * - Gets 'ntpServerMode' attribute (Integer) <p>
     * The NTP server mode.
     *
     * @return ntpServerMode The NTP server mode.
     */
    public int getNtpServerMode(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("ntpServerMode", coordinator)).intValue();
    }

    /**
     *
     * - Gets '|C|pmIpPortUnreachable' attribute (Integer) <p>
     * pmIpPortUnreachable
     *
     * @return pmIpPortUnreachable
     */
    public int getPmIpPortUnreachable(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmIpPortUnreachable", coordinator)).intValue();
    }

    /**
     * - Sets 'ntpDscp' attribute value (Int)<p>
     * The DSCP used for NTP packets, ranging from 0 till 63.
     *
     * @param ntpDscp
     *                The DSCP used for NTP packets, ranging from 0 till 63.
     */
    public void setNtpDscp(int ntpDscp, Coordinator coordinator) throws MoAccessException {
        // A value below 0 or above 63 throws from validateNtpDscp before anything is sent.
        setAttribute("ntpDscp", ntpDscp, coordinator);
    }

    /**
     *
     * - Gets 'ntpDscp' attribute (Integer) <p>
     * The DSCP used for NTP packets, ranging from 0 till 63.
     *
     * @return ntpDscp The DSCP used for NTP packets, ranging from 0 till 63.
     */
    public int getNtpDscp(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("ntpDscp", coordinator)).intValue();
    }

    /**
     *
     * - Gets '|C|pmIpFragCreates' attribute (Integer) <p>
     * pmIpFragCreates
     *
     * @return pmIpFragCreates
     */
    public int getPmIpFragCreates(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmIpFragCreates", coordinator)).intValue();
    }

    /**
     *
     * - Gets '|C|pmIpFragFails' attribute (Integer) <p>
     * pmIpFragFails
     *
     * @return pmIpFragFails
     */
    public int getPmIpFragFails(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmIpFragFails", coordinator)).intValue();
    }

    /**
     *
     * - Gets '|C|pmIpFragOks' attribute (Integer) <p>
     * pmIpFragOks
     *
     * @return pmIpFragOks
     */
    public int getPmIpFragOks(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmIpFragOks", coordinator)).intValue();
    }

    /**
     *
     * - Gets '|C|pmIpReasmFails' attribute (Integer) <p>
     * pmIpReasmFails
     *
     * @return pmIpReasmFails
     */
    public int getPmIpReasmFails(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmIpReasmFails", coordinator)).intValue();
    }

    /**
     *
     * - Gets '|C|pmIpReasmOks' attribute (Integer) <p>
     * pmIpReasmOks
     *
     * @return pmIpReasmOks
     */
    public int getPmIpReasmOks(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmIpReasmOks", coordinator)).intValue();
    }

    /**
     *
     * - Gets '|C|pmIpReasmReqds' attribute (Integer) <p>
     * pmIpReasmReqds
     *
     * @return pmIpReasmReqds
     */
    public int getPmIpReasmReqds(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmIpReasmReqds", coordinator)).intValue();
    }

    /**
     *
     * - Gets '|C|pmMeanAtmConnSetupIntensity' attribute (Integer) <p>
     * pmMeanAtmConnSetupIntensity
     *
     * @return pmMeanAtmConnSetupIntensity
     */
    public int getPmMeanAtmConnSetupIntensity(Coordinator coordinator) throws MoAccessException {
        // Like the other pm getters, it is answered by the PM context rather than by the proxy's
        // attribute reply.
        return ((Integer) getAttribute("pmMeanAtmConnSetupIntensity", coordinator)).intValue();
    }

    /**
     *
     * - Gets '|C|pmPeakAtmConnSetupIntensity' attribute (Integer) <p>
     * pmPeakAtmConnSetupIntensity
     *
     * @return pmPeakAtmConnSetupIntensity
     */
    public int getPmPeakAtmConnSetupIntensity(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmPeakAtmConnSetupIntensity", coordinator)).intValue();
    }

    /**
     *
     * - Gets '|C|pmStdDevAtmSetupIntensity' attribute (Integer) <p>
     * pmStdDevAtmSetupIntensity
     *
     * @return pmStdDevAtmSetupIntensity
     */
    public int getPmStdDevAtmSetupIntensity(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmStdDevAtmSetupIntensity", coordinator)).intValue();
    }

    /**
     *
     * - Gets 'networkPrefixLength' attribute (Integer) <p>
     * The length of network prefix ranging from 1 till 128. Can only be given at creation.
     *
     * @return networkPrefixLength The length of network prefix ranging from 1 till 128.
     */
    public int getNetworkPrefixLength(Coordinator coordinator) throws MoAccessException {
        // Read from the proxy reply. There is no setter and setAttributes rejects the name, so the
        // value is fixed at creation.
        return ((Integer) getAttribute("networkPrefixLength", coordinator)).intValue();
    }

    /**
     *
     * - Gets '|C|pmInAppLayerError' attribute (Integer) <p>
     * pmInAppLayerError
     *
     * @return pmInAppLayerError
     */
    public int getPmInAppLayerError(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("pmInAppLayerError", coordinator)).intValue();
    }

    /**
     * Returns the underlying object's managed object type.
     *
     * @return String Managed Object Type as String
     */
    public String getType() {
        // getAttributes appends Id to this string to form the naming attribute name
        // IpAccessHostEtId, which it matches ignoring case.
        return "IpAccessHostEt";
    }

    /**
     * Returns the internal id used in the representation. The internal id is one that is recognized by surrounding platform components. Currently, the internal id is a FRO id.
     *
     * @return int Internal id
     */
    public int getFroId(Coordinator coordinator) throws MoAccessException {
        // Takes read access first. The id is the one stored by the creating constructor or found
        // in persisted data, and every proxy request in this class is addressed with it.
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return ((IntegerAttribute) data.getAttribute(FROID)).getValue(coordinator);
    }

    /**
     * Generic method for fetching values from the MO's attributes.
     *
     * @param attrName
     *                Name of the attribute to be retrieved.
     * @throws MoAccessException
     */
    public Object getAttribute(final String attrName, Coordinator coordinator) throws MoAccessException,
            NoSuchAttributeException {

        // Wraps the single name in an array so that all reads share getAttributes, with its proxy
        // request and its hooks.
        final String[] attrNames = new String[1];
        attrNames[0] = attrName;
        return getAttributes(attrNames, coordinator)[0];
    }

    /**
     * Generic method for fetching values from the MO's attributes.
     *
     * @param attrNames
     *                Names of the attributes to be retrieved. A one element array for just one attribute.
     * @throws MoAccessException
     */
    public Object[] getAttributes(String[] attrNames, Coordinator coordinator)
            throws MoAccessException {

        // Triggering data read
        data.handleTransaction(coordinator, MoData.READ_ACCESS);

        // The context later holds the proxy reply; the null checks below handle a parameter that
        // is missing from it.
        final GetRequestContextImpl context = new GetRequestContextImpl(attrNames, coordinator);

        // Lets a subclass add names to the context's parameter names before the proxy read. The
        // default does nothing.
        addParameterNames(context.getParameterNames());

        // One proxy read per call for the whole fixed list, even when only local or PM attributes
        // are requested.
        context.readAttributesFromProxy(froProxy, getFroId(coordinator), ATTRIBUTES_TO_REQUEST_FROM_FRO);

        final Object[] resp = new Object[attrNames.length];
        // Created per call over the shared myPmProxyFroIdMap and used only by the pm branches.
        final PmRequestContext pmContext = new PmRequestContextImpl(this, myPmProxyFroIdMap,
                coordinator);

        for (int i = 0; i < attrNames.length; i++) {
            // Names are matched ignoring case, so IPADDRESS resolves ipAddress. The first matching
            // branch wins, and names without a branch go to super.getAttribute.
            if (attrNames[i].equalsIgnoreCase(getType() + "Id")) {
                resp[i] = super.getNamingAttributeValue();
            } else if (attrNames[i].equalsIgnoreCase("administrativeState")) {
                final SignedIntParameter integerParameter = (SignedIntParameter) context.getParameter("administrativeState");
                if (integerParameter == null) {
                    // A requested proxy-backed attribute that is missing from the reply fails the
                    // whole call, so callers never see null for it.
                    throw new FroRequestFailedException("IpAccessHostEt",
                            "Missing parameter from FRO: administrativeState", "getAttributes", -1);
                }
                // The raw integer is boxed as it is; administrativeState is returned as its
                // numeric value, not mapped to an enum object.
                resp[i] = new Integer(integerParameter.getValue());
            } else if (attrNames[i].equalsIgnoreCase("availabilityStatus")) {
                final SignedIntParameter integerParameter = (SignedIntParameter) context.getParameter("availabilityStatus");
                if (integerParameter == null) {
                    throw new FroRequestFailedException("IpAccessHostEt",
                            "Missing parameter from FRO: availabilityStatus", "getAttributes", -1);
                }
                resp[i] = new Integer(integerParameter.getValue());
            } else if (attrNames[i].equalsIgnoreCase("ipAddress")) {
                final StringParameter stringParameter = (StringParameter) context.getParameter("ipAddress");
                if (stringParameter == null) {
                    throw new FroRequestFailedException("IpAccessHostEt",
                            "Missing parameter from FRO: ipAddress", "getAttributes", -1);
                }
                resp[i] = stringParameter.getValue();
            } else if (attrNames[i].equalsIgnoreCase("ipDefaultTtl")) {
                final SignedIntParameter integerParameter = (SignedIntParameter) context.getParameter("ipDefaultTtl");
                if (integerParameter == null) {
                    throw new FroRequestFailedException("IpAccessHostEt",
                            "Missing parameter from FRO: ipDefaultTtl", "getAttributes", -1);
                }
                resp[i] = new Integer(integerParameter.getValue());
            } else if (attrNames[i].equalsIgnoreCase("ipInterfaceMoRef")) {
                final SignedIntParameter integerParameter = (SignedIntParameter) context.getParameter("ipInterfaceMoRef");
                if (integerParameter == null) {
                    throw new FroRequestFailedException("IpAccessHostEt",
                            "Missing parameter from FRO: ipInterfaceMoRef", "getAttributes", -1);
                }

                // The integer id is handed to the subclass, which turns it back into a reference.
                // The missing-parameter check above runs first.
                resp[i] = fetchIpInterfaceMoRef(integerParameter, coordinator);

            } else if (attrNames[i].equalsIgnoreCase("operationalState")) {
                final SignedIntParameter integerParameter = (SignedIntParameter) context.getParameter("operationalState");
                if (integerParameter == null) {
                    throw new FroRequestFailedException("IpAccessHostEt",
                            "Missing parameter from FRO: operationalState", "getAttributes", -1);
                }
                resp[i] = new Integer(integerParameter.getValue());
            } else if (attrNames[i].equalsIgnoreCase("reservedBy")) {
                // Local attribute: the stored sequence is converted into a ManagedObject array
                // without using the proxy reply.
                resp[i] = ReservableImpl.retrieveRefArrayFromSequence(
                        (SequenceAttribute) data.getAttribute("reservedBy"), coordinator);
            } else if (attrNames[i].equalsIgnoreCase("userLabel")) {
                // Local attribute read inside the caller's transaction; it does not depend on the
                // proxy reply fetched above.
                resp[i] = ((StringAttribute) data.getAttribute("userLabel")).getValue(coordinator);
            } else if (attrNames[i].equalsIgnoreCase("pmIpInAddrErrors")) {
                // PM counters come from the PM context; a failure there propagates out of
                // getAttributes like any other MoAccessException.
                resp[i] = pmContext.getPmAttribute("pmIpInAddrErrors", INTEGER_PM_TYPE);
            } else if (attrNames[i].equalsIgnoreCase("pmIpInDelivers")) {
                resp[i] = pmContext.getPmAttribute("pmIpInDelivers", INTEGER_PM_TYPE);
            } else if (attrNames[i].equalsIgnoreCase("pmIpInDiscards")) {
                resp[i] = pmContext.getPmAttribute("pmIpInDiscards", INTEGER_PM_TYPE);
            } else if (attrNames[i].equalsIgnoreCase("pmIpInHdrErrors")) {
                resp[i] = pmContext.getPmAttribute("pmIpInHdrErrors", INTEGER_PM_TYPE);
            } else if (attrNames[i].equalsIgnoreCase("pmIpInReceives")) {
                resp[i] = pmContext.getPmAttribute("pmIpInReceives", INTEGER_PM_TYPE);
            } else if (attrNames[i].equalsIgnoreCase("pmIpInUnknownProtos")) {
                resp[i] = pmContext.getPmAttribute("pmIpInUnknownProtos", INTEGER_PM_TYPE);
            } else if (attrNames[i].equalsIgnoreCase("pmIpOutDiscards")) {
                resp[i] = pmContext.getPmAttribute("pmIpOutDiscards", INTEGER_PM_TYPE);
            } else if (attrNames[i].equalsIgnoreCase("pmIpOutRequests")) {
                resp[i] = pmContext.getPmAttribute("pmIpOutRequests", INTEGER_PM_TYPE);
            } else if (attrNames[i].equalsIgnoreCase("pmIcmpInDestUnreachs")) {
                resp[i] = pmContext.getPmAttribute("pmIcmpInDestUnreachs", INTEGER_PM_TYPE);
            } else if (attrNames[i].equalsIgnoreCase("pmIcmpInEchoReps")) {
                resp[i] = pmContext.getPmAttribute("pmIcmpInEchoReps", INTEGER_PM_TYPE);
            } else if (attrNames[i].equalsIgnoreCase("pmIcmpInEchos")) {
                resp[i] = pmContext.getPmAttribute("pmIcmpInEchos", INTEGER_PM_TYPE);
            } else if (attrNames[i].equalsIgnoreCase("pmIcmpInErrors")) {
                resp[i] = pmContext.getPmAttribute("pmIcmpInErrors", INTEGER_PM_TYPE);
            } else if (attrNames[i].equalsIgnoreCase("pmIcmpInMsgs")) {
                resp[i] = pmContext.getPmAttribute("pmIcmpInMsgs", INTEGER_PM_TYPE);
            } else if (attrNames[i].equalsIgnoreCase("pmIcmpInParamProbs")) {
                resp[i] = pmContext.getPmAttribute("pmIcmpInParamProbs", INTEGER_PM_TYPE);
            } else if (attrNames[i].equalsIgnoreCase("pmIcmpInRedirects")) {
                resp[i] = pmContext.getPmAttribute("pmIcmpInRedirects", INTEGER_PM_TYPE);
            } else if (attrNames[i].equalsIgnoreCase("pmIcmpInSrcQuenchs")) {
                resp[i] = pmContext.getPmAttribute("pmIcmpInSrcQuenchs", INTEGER_PM_TYPE);
            } else if (attrNames[i].equalsIgnoreCase("pmIcmpInTimeExcds")) {
                resp[i] = pmContext.getPmAttribute("pmIcmpInTimeExcds", INTEGER_PM_TYPE);
            } else if (attrNames[i].equalsIgnoreCase("pmIcmpOutDestUnreachs")) {
                resp[i] = pmContext.getPmAttribute("pmIcmpOutDestUnreachs", INTEGER_PM_TYPE);
            } else if (attrNames[i].equalsIgnoreCase("pmIcmpOutEchoReps")) {
                resp[i] = pmContext.getPmAttribute("pmIcmpOutEchoReps", INTEGER_PM_TYPE);
            } else if (attrNames[i].equalsIgnoreCase("pmIcmpOutEchos")) {
                resp[i] = pmContext.getPmAttribute("pmIcmpOutEchos", INTEGER_PM_TYPE);
            } else if (attrNames[i].equalsIgnoreCase("pmIcmpOutErrors")) {
                resp[i] = pmContext.getPmAttribute("pmIcmpOutErrors", INTEGER_PM_TYPE);
            } else if (attrNames[i].equalsIgnoreCase("pmIcmpOutMsgs")) {
                resp[i] = pmContext.getPmAttribute("pmIcmpOutMsgs", INTEGER_PM_TYPE);
            } else if (attrNames[i].equalsIgnoreCase("pmIcmpOutParamProbs")) {
                resp[i] = pmContext.getPmAttribute("pmIcmpOutParamProbs", INTEGER_PM_TYPE);
            } else if (attrNames[i].equalsIgnoreCase("pmUdpInDatagrams")) {
                resp[i] = pmContext.getPmAttribute("pmUdpInDatagrams", INTEGER_PM_TYPE);
            } else if (attrNames[i].equalsIgnoreCase("pmUdpInErrors")) {
                resp[i] = pmContext.getPmAttribute("pmUdpInErrors", INTEGER_PM_TYPE);
            } else if (attrNames[i].equalsIgnoreCase("pmUdpNoPorts")) {
                resp[i] = pmContext.getPmAttribute("pmUdpNoPorts", INTEGER_PM_TYPE);
            } else if (attrNames[i].equalsIgnoreCase("pmUdpOutDatagrams")) {
                resp[i] = pmContext.getPmAttribute("pmUdpOutDatagrams", INTEGER_PM_TYPE);
            } else if (attrNames[i]
                                  .equalsIgnoreCase("currentPmRegister")) {
                // The subclass receives the context holding the proxy reply, which was asked for
                // currentPmRegister as part of the fixed list.
                resp[i] = handleGetCurrentPmRegister(context);
            } else if (attrNames[i].equalsIgnoreCase("ntpServerMode")) {
                final SignedIntParameter integerParameter = (SignedIntParameter) context.getParameter("ntpServerMode");
                if (integerParameter == null) {
                    throw new FroRequestFailedException("IpAccessHostEt",
                            "Missing parameter from FRO: ntpServerMode", "getAttributes", -1);
                }
                resp[i] = new Integer(integerParameter.getValue());
            } else if (attrNames[i].equalsIgnoreCase("pmIpPortUnreachable")) {
                resp[i] = pmContext.getPmAttribute("pmIpPortUnreachable", INTEGER_PM_TYPE);
            } else if (attrNames[i].equalsIgnoreCase("ntpDscp")) {
                final SignedIntParameter integerParameter = (SignedIntParameter) context.getParameter("ntpDscp");
                if (integerParameter == null) {
                    throw new FroRequestFailedException("IpAccessHostEt",
                            "Missing parameter from FRO: ntpDscp", "getAttributes", -1);
                }
                resp[i] = new Integer(integerParameter.getValue());
            } else if (attrNames[i].equalsIgnoreCase("pmIpFragCreates")) {
                resp[i] = pmContext.getPmAttribute("pmIpFragCreates", INTEGER_PM_TYPE);
            } else if (attrNames[i].equalsIgnoreCase("pmIpFragFails")) {
                resp[i] = pmContext.getPmAttribute("pmIpFragFails", INTEGER_PM_TYPE);
            } else if (attrNames[i].equalsIgnoreCase("pmIpFragOks")) {
                resp[i] = pmContext.getPmAttribute("pmIpFragOks", INTEGER_PM_TYPE);
            } else if (attrNames[i].equalsIgnoreCase("pmIpReasmFails")) {
                resp[i] = pmContext.getPmAttribute("pmIpReasmFails", INTEGER_PM_TYPE);
            } else if (attrNames[i].equalsIgnoreCase("pmIpReasmOks")) {
                resp[i] = pmContext.getPmAttribute("pmIpReasmOks", INTEGER_PM_TYPE);
            } else if (attrNames[i].equalsIgnoreCase("pmIpReasmReqds")) {
                resp[i] = pmContext.getPmAttribute("pmIpReasmReqds", INTEGER_PM_TYPE);
            } else if (attrNames[i].equalsIgnoreCase("pmMeanAtmConnSetupIntensity")) {
                resp[i] = pmContext.getPmAttribute("pmMeanAtmConnSetupIntensity", INTEGER_PM_TYPE);
            } else if (attrNames[i].equalsIgnoreCase("pmPeakAtmConnSetupIntensity")) {
                resp[i] = pmContext.getPmAttribute("pmPeakAtmConnSetupIntensity", INTEGER_PM_TYPE);
            } else if (attrNames[i].equalsIgnoreCase("pmStdDevAtmSetupIntensity")) {
                resp[i] = pmContext.getPmAttribute("pmStdDevAtmSetupIntensity", INTEGER_PM_TYPE);
            } else if (attrNames[i].equalsIgnoreCase("networkPrefixLength")) {
                final SignedIntParameter integerParameter = (SignedIntParameter) context.getParameter("networkPrefixLength");
                if (integerParameter == null) {
                    throw new FroRequestFailedException("IpAccessHostEt",
                            "Missing parameter from FRO: networkPrefixLength", "getAttributes", -1);
                }
                resp[i] = new Integer(integerParameter.getValue());
            } else if (attrNames[i].equalsIgnoreCase("pmInAppLayerError")) {
                resp[i] = pmContext.getPmAttribute("pmInAppLayerError", INTEGER_PM_TYPE);
            } else {
                // Any unlisted name, such as piuFroId or confMode, is delegated to the superclass,
                // even though the proxy reply carried piuFroId and confMode.
                resp[i] = super.getAttribute(attrNames[i], coordinator);
            }
            // Applied to every name, including those resolved by the superclass, so an override
            // can replace any returned value.
            resp[i] = onGetAttributes(context, attrNames[i], resp[i]);
        }
        // The final hook runs only when every requested name resolved without an exception.
        onGetAttributes(context);
        return resp;
    };

    /**
     * Called by getAttributes with the context's parameter names just before the proxy read; this
     * default adds nothing.
     */
    public void addParameterNames(ParameterNames parameterNames) {
    }

    /**
     * Generic method for changing the MO's attributes.
     *
     * @param attrName
     *                Name of the attribute that is to be updated.
     * @param attrValue
     *                Value to which the attribute is set.
     * @throws MoAccessException
     */
    public void setAttribute(final String attrName, final Object attrValue, Coordinator coordinator)
            throws MoAccessException {
        // Single-value form: all type checks, validation, sending and notifications happen in
        // setAttributes.
        final String[] attrNames = new String[1];
        attrNames[0] = attrName;

        final Object[] attrValues = new Object[1];
        attrValues[0] = attrValue;

        setAttributes(attrNames, attrValues, coordinator);

    }

    /**
     * Generic method for changing the MO's attributes.
     *
     * @param attrNames
     *                Name of the attribute that is to be updated.
     * @param attrValues
     *                Values to which the attributes are set. Both arrays have same arbitrary length.
     * @throws MoAccessException
     */
    public void setAttributes(final String[] attrNames, final Object[] attrValues,
            Coordinator coordinator) throws MoAccessException {
        // Write access is taken before any name or value is checked.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

        final SetRequestContextImpl context = new SetRequestContextImpl(attrNames, attrValues,
                coordinator);

        // Refuses a request naming the same attribute twice before any value is examined.
        context.assertNoDuplicateAttributes("IpAccessHostEt");

        // attrValues[i] is the value for attrNames[i]. The first wrong type, out-of-range value or
        // unknown name throws and leaves the set request unsent, because that request is issued
        // only after the loop. userLabel is written to local data inside the loop, so it is set
        // before any later name is checked.
        for (int i = 0; i < attrNames.length; i++) {
            final String attrName = attrNames[i];
            final Object attrValue = attrValues[i];

            if (attrName.equalsIgnoreCase("administrativeState")) {
                // Only an Integer is accepted; a Long or a String holding the same number throws
                // WrongAttributeTypeException.
                if (!(attrValue instanceof Integer)) {
                    throw new WrongAttributeTypeException("administrativeState", "IpAccessHostEt");
                }
                final int value = ((Integer) attrValue).intValue();

                validateAdministrativeState(value, context);

                context.addParameter(froProxy, new SignedIntParameter("administrativeState", value));
                // The AVC notification carries the value as the caller passed it. It is queued now
                // and sent only after the set request has gone out.
                context.addAvcNotification(attrName, attrValue);
            } else if (attrName.equalsIgnoreCase("ipAddress")) {
                if (!(attrValue instanceof String)) {
                    throw new WrongAttributeTypeException("ipAddress", "IpAccessHostEt");
                }
                final String value = (String) attrValue;

                validateIpAddress(value, context);

                // Goes into the same context as the other parameters, so one set request carries
                // every changed proxy attribute.
                context.addParameter(froProxy, new StringParameter("ipAddress", value));
                context.addAvcNotification(attrName, attrValue);
            } else if (attrName.equalsIgnoreCase("ipDefaultTtl")) {
                if (!(attrValue instanceof Integer)) {
                    throw new WrongAttributeTypeException("ipDefaultTtl", "IpAccessHostEt");
                }
                final int value = ((Integer) attrValue).intValue();

                validateIpDefaultTtl(value, context);

                context.addParameter(froProxy, new SignedIntParameter("ipDefaultTtl", value));
                context.addAvcNotification(attrName, attrValue);
            } else if (attrName.equalsIgnoreCase("userLabel")) {
                if (!(attrValue instanceof String)) {
                    throw new WrongAttributeTypeException("userLabel", "IpAccessHostEt");
                }
                // userLabel never reaches the proxy and gets no AVC notification; after the length
                // check it is written straight into local data.
                final String value = (String) attrValue;

                validateUserLabel(value, context);

                ((StringAttribute) data.getAttribute("userLabel")).setValue(value);
            } else if (attrName.equalsIgnoreCase("ntpServerMode")) {
                if (!(attrValue instanceof Integer)) {
                    throw new WrongAttributeTypeException("ntpServerMode", "IpAccessHostEt");
                }
                final int value = ((Integer) attrValue).intValue();

                validateNtpServerMode(value, context);

                context.addParameter(froProxy, new SignedIntParameter("ntpServerMode", value));
                context.addAvcNotification(attrName, attrValue);
            } else if (attrName.equalsIgnoreCase("ntpDscp")) {
                if (!(attrValue instanceof Integer)) {
                    throw new WrongAttributeTypeException("ntpDscp", "IpAccessHostEt");
                }
                final int value = ((Integer) attrValue).intValue();

                validateNtpDscp(value, context);

                context.addParameter(froProxy, new SignedIntParameter("ntpDscp", value));
                context.addAvcNotification(attrName, attrValue);
            } else {
                // Read-only names, and also ipInterfaceMoRef, networkPrefixLength and
                // currentPmRegister, end up here.
                throw new NoSuchAttributeException(attrName, "IpAccessHostEt");
            }
        }

        // Runs after every value has been validated and queued, and before the single set request.
        onSetAttributes(context);

        // Finally sending the whole configuration to the Proxy
        context.sendSetRequest(froProxy, getFroId(coordinator));

        // Reached only if sendSetRequest returns normally, so a failing set request sends no AVC
        // notifications.
        context.sendAvcNotifications(this);
    }

    /**
     * Wraps pingHost as the single ping_host parameter of one actionWithCfm request and returns
     * the string the reply holds under actionPing.
     */
    public String actionPing(final String pingHost, Coordinator coordinator)
            throws MoAccessException {
        // Read access only: the action changes no local data and reads just the FRO id.
        data.handleTransaction(coordinator, MoData.READ_ACCESS);

        final ArrayList parameters = new ArrayList();
        parameters.add(new StringParameter("ping_host", pingHost));

        StringParameter stringParameter = null;
        String ping_result = "";

        stringParameter = (StringParameter) froProxy.actionWithCfm(coordinator,
                getFroId(coordinator), 2001, parameters).get("actionPing");
        // A reply without actionPing throws FroRequestFailedException rather than returning the
        // empty initial string.
        if (stringParameter == null) {
            throw new FroRequestFailedException("IpAccessHostEt",
                    "Missing parameter from FRO: actionPing", "actionPing", -1);
        }
        ping_result = stringParameter.getValue();
        return ping_result;
    }

    /**
     * Turns a parameter-changed indication into AVC notifications. Only administrativeState and
     * ipAddress produce one in this class; any other key is logged as unknown. Every key, known or
     * not, is also passed to updateParamChangedInd.
     */
    public void parameterChanged(final MaoFroGenericParameterChdInd paramChdInd) {
        // An empty context, used here only to collect AVC notifications; no set request is sent
        // from it.
        final SetRequestContextImpl context = new SetRequestContextImpl();
        try {
            // A MoAccessException from this decoding step or from the hook is caught below and
            // logged, and the method then continues to send whatever was already queued.
            final Map params = paramChdInd.getParameters(DICTIONARY);
            final Iterator iter = params.keySet().iterator();
            SignedIntParameter integerParameter = null;
            StringParameter stringParameter = null;

            while (iter.hasNext()) {
                final String key = (String) iter.next();

                // Keys are compared case-sensitively here, unlike the name matching in
                // getAttributes and setAttributes.
                if (key.equals("administrativeState")) {
                    integerParameter = (SignedIntParameter) params.get("administrativeState");
                    context.addAvcNotification("administrativeState", new Integer(
                            integerParameter.getValue()));
                } else if (key.equals("ipAddress")) {
                    stringParameter = (StringParameter) params.get("ipAddress");
                    context.addAvcNotification("ipAddress", stringParameter.getValue());

                } else {
                    // Unknown keys do not stop the loop; they are logged and still passed to the
                    // hook below, so a subclass can handle keys this class does not.
                    MessageLog.traceError(getClass(),
                            "Unknown attribute in parameterChanged(): " + key);
                }

                updateParamChangedInd(params, key, context);
            }
        } catch (final MoAccessException e) {
            MessageLog.traceError(getClass(), "Attribute tag not found. " + e.toString());
        }

        // Runs even after a caught exception, sending the notifications queued before it.
        context.sendAvcNotifications(this);
    }

    /**
     * Used by both the creating constructor and setAttributes, so an override changes the rule on
     * both paths.
     */
    protected void validateAdministrativeState(int value, SetRequestContext context)
            throws MoAccessException {
        MoGenUtil.checkEnumAttribute("administrativeState", value, EnumAdmState.VALUES_ARRAY,
                "IpAccessHostEt");
    }

    /**
     * Accepts any string, including the empty default from the creating constructor; an override
     * applies to creation and to setAttributes.
     */
    protected void validateIpAddress(String value, SetRequestContext context) throws MoAccessException {
    }

    /**
     * Bounds 1 and 255 are passed to checkIntegerAttribute; the creation default 64 lies between
     * them.
     */
    protected void validateIpDefaultTtl(int value, SetRequestContext context) throws MoAccessException {
        MoGenUtil.checkIntegerAttribute("ipDefaultTtl", value, 1, 255, "IpAccessHostEt");
    }

    /**
     * Null is the only value refused here; the kind of object referenced is not checked.
     */
    protected void validateIpInterfaceMoRef(ManagedObject value, SetRequestContext context) throws MoAccessException {
        if (value == null) {
            throw new ValueOutOfRangeException("ipInterfaceMoRef", "IpAccessHostEt");
        }
    }

    /**
     * The maximum 128 is passed before the minimum 0 in this call's argument order.
     */
    protected void validateUserLabel(String value, SetRequestContext context) throws MoAccessException {
        MoGenUtil.checkStringWithLength(value, "userLabel", 128, 0, "IpAccessHostEt");
    }

    protected void validateNtpServerMode(int value, SetRequestContext context) throws MoAccessException {
        // Accepts only values found in EnumNtpServerMode.VALUES_ARRAY, on both the creation and
        // the set path.
        MoGenUtil.checkEnumAttribute("ntpServerMode", value, EnumNtpServerMode.VALUES_ARRAY,
                "IpAccessHostEt");
    }

    protected void validateNtpDscp(int value, SetRequestContext context) throws MoAccessException {
        // Bounds 0 and 63 are passed to checkIntegerAttribute; the creation default 46 lies
        // between them.
        MoGenUtil.checkIntegerAttribute("ntpDscp", value, 0, 63, "IpAccessHostEt");
    }

    protected void validateNetworkPrefixLength(int value, SetRequestContext context) throws MoAccessException {
        // Called only from the creating constructor, since setAttributes has no
        // networkPrefixLength branch; the default 64 lies within 1 and 128.
        MoGenUtil.checkIntegerAttribute("networkPrefixLength", value, 1, 128, "IpAccessHostEt");
    }
}
