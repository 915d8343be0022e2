/*
 * Models a DnsClient managed object whose state is split between local persistent MoData
 * (userLabel, reservedBy and the FRO id) and a remote FRO reached through froProxy, which holds
 * dnsServerIpv4Address and defDomainName. The creating constructor validates the attribute list,
 * stores the local attributes, queues FRO parameters in a SetRequestContextImpl, sends one create
 * request, then persists the returned FRO id and registers for notifications. The recovering
 * constructor instead checks previously stored MoData and re-registers using the stored id. All
 * typed getters and setters funnel into getAttributes and setAttributes, which join the
 * coordinator's transaction on data before touching it and call the overridable on* and validate*
 * hooks. delete refuses to run while any referrer is recorded in reservedBy.
 */
package se.elnolia.cello.iptransport;

import java.util.HashMap;
import java.util.Map;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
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
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.StringParameter;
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
import se.elnolia.cello.transaction.Coordinator;

public abstract class DnsClientMoGen extends CelloMao implements DnsClientMo, Reservable {
    /**
     * Only these two names are read from the FRO, and getAttributes reads both on every call;
     * userLabel and reservedBy come from local MoData instead.
     */
    protected String[] ATTRIBUTES_TO_REQUEST_FROM_FRO = { "dnsServerIpv4Address", "defDomainName" };
    /**
     * Whitelist applied only at creation by assertAllowedAttributes; any other name in the create
     * attribute list, such as a PM counter or reservedBy, is rejected.
     */
    protected String[] NON_READONLY_MOM_ATTRIBUTES = { "DnsClientId", "userLabel", "dnsServerIpv4Address", "defDomainName" };
    protected FroProxy froProxy = null;
    protected static final TagNameDictionary DICTIONARY = TagNameDictionaries.create(new ipac_dnsclient_mi());
    protected MaoFroIndicationHandler indHandler = null;
    protected MoData data;

    /**
     * Held as a field, so one map is handed to each PmRequestContextImpl built in getAttributes
     * and persists across reads of this object.
     */
    Map<Integer, ManagedObject> myPmProxyFroIdMap = new HashMap<Integer, ManagedObject>(3);
    /**
     * Name under which the FRO id returned by the create request is persisted; both constructors
     * and getFroId look it up under this key.
     */
    protected static final String FROID = "froId";
    /**
     * dnsServerIpv4Address is the only attribute required here; userLabel and defDomainName fall
     * back to "" in the constructor.
     */
    private void checkMandatoryAttrs(AttrList attributeList) throws AttrMissingAtCreateException, MoNotFoundException, NotHandledAttributeTypeException {
        checkMandatoryAttribute("dnsServerIpv4Address", attributeList);
    }

    /**
     * An attribute supplied with a null value counts as missing, e.g. ("dnsServerIpv4Address",
     * null) throws exactly as if the name were absent.
     */
    private void checkMandatoryAttribute(String attribute, AttrList attributeList) throws AttrMissingAtCreateException, MoNotFoundException, NotHandledAttributeTypeException {
        int index = attributeList.indexOf(attribute);
        if (index < 0 || attributeList.getValue(index) == null) {
            throw new AttrMissingAtCreateException(attribute, "DnsClient");
        }
    }

    /**
     * Steps must run in this order: validate input, create MoData, store local values, queue FRO
     * parameters, send the create request, and only then persist the FRO id it returns.
     */
    protected DnsClientMoGen(Coordinator coordinator, ManagedObject parentMo, String name, FroProxy froProxy, InitialMaoContext initialMaoContext, AttrList attributeList, MaoFroIndicationHandler indHandler) throws MoAccessException {
        super(parentMo, "DnsClient", name, coordinator, initialMaoContext);

        this.froProxy = froProxy;

        this.indHandler = indHandler;

        // Runs before createMoData below, so a missing mandatory attribute throws before any
        // MoData is created or any FRO request is sent.
        checkMandatoryAttrs(attributeList);

        SetRequestContextImpl setRequest = new SetRequestContextImpl(attributeList, coordinator);
        // Duplicate and unknown names are rejected before any value is read, so a repeated or
        // misspelled attribute never reaches MoData or the FRO.
        setRequest.assertNoDuplicateAttributes("DnsClient");
        setRequest.assertAllowedAttributes(NON_READONLY_MOM_ATTRIBUTES, "DnsClient");


        // This MoData stores userLabel, reservedBy and, after the create request, froId; the two
        // FRO-held attributes are not stored here.
        data = initialMaoContext.createMoData(super.getLocalDistinguishedName(), "DnsClient", true, coordinator);
        data.registerPersistentAttr(new StringAttribute("userLabel", true));
        data.registerPersistentAttr(new SequenceAttribute("reservedBy", false));
        // Stamped with the same revision that the recovering constructor asserts, so data written
        // here passes that check later.
        data.setRevision(MO_DATA_REVISION_LATEST);
        // Joins the coordinator's transaction with write access before the userLabel value is set
        // below.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

        {
            String userLabel = (String)MoGenUtil.checkAndGetAttributeType(  "userLabel", attributeList, String.class, "DnsClient");
            if (userLabel == null)
                userLabel = ""; // real default value
            // Validated even when defaulted to "", so the default must satisfy validateUserLabel.
            validateUserLabel(userLabel, setRequest);
            StringAttribute userLabelAttribute = (StringAttribute)data.getAttribute("userLabel");
            userLabelAttribute.setValue(userLabel);
        }

        {
            // Mandatory attribute: its presence was checked by checkMandatoryAttrs
            String[] val = (String[])MoGenUtil.checkAndGetAttributeType(  "dnsServerIpv4Address", attributeList, String[].class, "DnsClient");
            // val is non-null here because checkMandatoryAttrs rejected a missing or null value,
            // so the validator can read its length.
            validateDnsServerIpv4Address(val, setRequest);
            ArrayParameter dnsServerIpv4AddressArray = null;
            if (val != null) {
                dnsServerIpv4AddressArray = new  ArrayParameter("dnsServerIpv4Address");
                StringParameter dnsServerIpv4AddressMember = null;
                for (int i = 0; i < val.length; i++) {
                    dnsServerIpv4AddressMember = new StringParameter("dnsServerIpv4Address_member", val[i], 47 );
                    dnsServerIpv4AddressArray.add(dnsServerIpv4AddressMember);
                }
            }
            // Parameters only accumulate in setRequest; nothing reaches the FRO until
            // sendCreateRequest.
            setRequest.addParameter( froProxy , dnsServerIpv4AddressArray);
        }

        {
            String defDomainName = (String)MoGenUtil.checkAndGetAttributeType(  "defDomainName", attributeList, String.class, "DnsClient");
            if (defDomainName == null)
                defDomainName = ""; // real default value
            validateDefDomainName(defDomainName, setRequest);
            // The "" default is sent to the FRO as an explicit value rather than leaving the
            // parameter out.
            setRequest.addParameter( froProxy , new StringParameter("defDomainName", defDomainName)  );
        }

        // enable hook for subclasses
        onCreate(setRequest);
        // The FRO id exists only once creation succeeds; it is persisted so the recovering
        // constructor and getFroId can address the same FRO, and is used to register for
        // indications.
        int froId = setRequest.sendCreateRequest(froProxy).getFroId();
        data.registerPersistentAttr(new IntegerAttribute(FROID, false, froId));
        indHandler.registerForNotifications(coordinator, this, froId);
    }

    protected static final int MO_DATA_REVISION_LATEST = 13000;
    /**
     * Rebuilds the object from existing MoData without any FRO request; the revision and all three
     * stored attributes are asserted before notifications are registered.
     */
    public DnsClientMoGen(MoData data, InitialMaoContext initialMaoContext, FroProxy froProxy, MaoFroIndicationHandler indHandler) throws MoNameAlreadyTakenException {
        super(data.getLocalDistinguishedName(), initialMaoContext);
        this.froProxy = froProxy;
        this.data = data;

        MoDataRecoveryHelper helper = new MoDataRecoveryHelper(this.data, this);
        helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);

        helper.assertAttribute(FROID);
        helper.assertAttribute("userLabel");
        helper.assertAttribute("reservedBy");

        this.indHandler = indHandler;
        // Reads the stored id directly with a null coordinator instead of calling getFroId, which
        // would first call handleTransaction.
        indHandler.registerForNotifications(null, this, ((IntegerAttribute)this.data.getAttribute(FROID)).getValue(null));
    }

    protected void onCreate(SetRequestContext src) throws MoAccessException {}

    /*
     * Default behavior with potential value conversion
     * @return value parameter by default
     */
    protected Object onGetAttributes(GetRequestContext grc, String attributeName, Object value) throws MoAccessException {
        return value;
    }

    protected void onGetAttributes(GetRequestContext grc) throws MoAccessException {}

    protected void onSetAttributes(SetRequestContext src) throws MoAccessException {}

    protected void onDelete(Coordinator coordinator) throws MoAccessException {}

    /*
     * Deletes this MO, its FRO and its stored data.
     * Fails with MoReservedNotDeletableException while other MOs still reserve it.
     */
    public void delete(Coordinator coordinator) throws MoAccessException {
        // Write access is taken first so the reservation check and all deletions below run within
        // the coordinator's transaction.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

        // The subclass hook runs before the reservation check, so it executes even when the delete
        // is then refused.
        onDelete(coordinator);
        // Goes through getAttributes, so this check also triggers a read of the FRO attributes.
        if (((ManagedObject[])getAttribute("reservedBy", coordinator)).length > 0) {
            throw new MoReservedNotDeletableException("DnsClient");
        }
        // getFroId is called twice here and reads data, so data.delete has to stay last; the FRO
        // is removed before its notifications are deregistered.
        froProxy.delete(coordinator, getFroId(coordinator), null);
        indHandler.deregisterForNotifications(coordinator, getFroId(coordinator));
        super.delete(coordinator);
        data.delete(coordinator);
    }

    /*
     * See {@link Reservable}
     */
    public void reserve(ManagedObject referrer, Coordinator coordinator) throws MoAccessException {
        // Referrers are kept in the persistent "reservedBy" sequence of data, which delete and
        // getAttributes read back.
        ReservableImpl.reserve(referrer, coordinator, data, "reservedBy");
    }

    /*
     * See {@link Reservable}
     */
    public void release(ManagedObject referrer, Coordinator coordinator) throws MoAccessException {
        ReservableImpl.release(referrer, coordinator, data, "reservedBy");
    }

    /**
     * Each typed setter wraps a single name and value into setAttributes, so type checking and
     * validation happen there.
     */
    public void setUserLabel(String userLabel, Coordinator coordinator) throws MoAccessException {
        setAttribute("userLabel", userLabel, coordinator);
    }

    public String getUserLabel(Coordinator coordinator) throws MoAccessException {
        return (String)getAttribute("userLabel", coordinator);
    }

    public void setDnsServerIpv4Address(String[] dnsServerIpv4Address, Coordinator coordinator) throws MoAccessException {
        setAttribute("dnsServerIpv4Address", dnsServerIpv4Address, coordinator);
    }

    public String[] getDnsServerIpv4Address(Coordinator coordinator) throws MoAccessException {
        return (String[])getAttribute("dnsServerIpv4Address", coordinator);
    }

    public void setDefDomainName(String defDomainName, Coordinator coordinator) throws MoAccessException {
        setAttribute("defDomainName", defDomainName, coordinator);
    }

    public String getDefDomainName(Coordinator coordinator) throws MoAccessException {
        return (String)getAttribute("defDomainName", coordinator);
    }

    /**
     * The PM getters cast the generic value to Integer and unbox it, so a null result would throw
     * on unboxing.
     */
    public int getPmDnsResCounterStandardQueries(Coordinator coordinator) throws MoAccessException {
        return (java.lang.Integer)getAttribute("pmDnsResCounterStandardQueries", coordinator);
    }

    public int getPmDnsResOptCounterNoResponses(Coordinator coordinator) throws MoAccessException {
        return (java.lang.Integer)getAttribute("pmDnsResOptCounterNoResponses", coordinator);
    }

    public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException {
        return (ManagedObject[])getAttribute("reservedBy", coordinator);
    }

    public int getPmDnsResCounterNotExistResponses(Coordinator coordinator) throws MoAccessException {
        return (java.lang.Integer)getAttribute("pmDnsResCounterNotExistResponses", coordinator);
    }

    public String getType() {
        return "DnsClient";
    }

    /**
     * Takes read access before reading the id, so callers need not join the transaction
     * themselves.
     */
    public int getFroId(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return ((IntegerAttribute)data.getAttribute(FROID)).getValue(coordinator);
    }

    /**{@inheritDoc}*/
    public Object getAttribute(String attribute, Coordinator coordinator) throws MoAccessException, NoSuchAttributeException {
        // Reads a single name through getAttributes, so it triggers the same FRO read and hooks as
        // a batch read.
        return getAttributes(new String[] {attribute}, coordinator)[0];
    }

    /**
     * Every call queries the FRO for both FRO attributes before resolving names, e.g. asking only
     * for userLabel still issues an FRO read.
     */
    public Object[] getAttributes(String[] attributes, Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        GetRequestContextImpl grc = new GetRequestContextImpl(attributes, coordinator);
        // Subclass names are added before readAttributesFromProxy so that they are fetched in the
        // same FRO read.
        addParameterNames(grc.getParameterNames());
        grc.readAttributesFromProxy(froProxy, getFroId(coordinator), ATTRIBUTES_TO_REQUEST_FROM_FRO);
        Object[] result = new Object[attributes.length];

        // For PM Requests
        PmRequestContext pmReqContext = new PmRequestContextImpl(this, myPmProxyFroIdMap, coordinator);
        // Names are matched case-insensitively, so "userlabel" and "USERLABEL" resolve like
        // "userLabel"; the naming attribute is matched as getType() + "Id", i.e. "DnsClientId".
        for (int i = 0; i < attributes.length; i++) {
            if (attributes[i].equalsIgnoreCase(getType() + "Id")) {
                result[i] = super.getNamingAttributeValue();
            } else if (attributes[i].equalsIgnoreCase("userLabel")) {
                result[i] = ((StringAttribute)data.getAttribute("userLabel")).getValue(coordinator);
            } else if (attributes[i].equalsIgnoreCase("dnsServerIpv4Address")) {
                ArrayParameter dnsServerIpv4AddressArray = (ArrayParameter)grc.getParameter("dnsServerIpv4Address");
                // A parameter missing from the FRO reply becomes a FroRequestFailedException with
                // code -1 rather than a null result.
                if (dnsServerIpv4AddressArray == null)
                    throw new FroRequestFailedException("DnsClient", "Missing parameter from FRO: " + "dnsServerIpv4Address", "getAttributes", -1);
                String[] dnsServerIpv4AddressStr = null;
                // Rebuilds a String[] of the same size from the array members in order, the
                // reverse of how the constructor and setAttributes build the array.
                dnsServerIpv4AddressStr = new String[dnsServerIpv4AddressArray.size()];
                for (int j = 0; j < dnsServerIpv4AddressArray.size(); j++) {
                    StringParameter dnsServerIpv4AddressMember = (StringParameter)dnsServerIpv4AddressArray.get(j);
                    dnsServerIpv4AddressStr[j] = dnsServerIpv4AddressMember.getValue();
                }
                result[i] = dnsServerIpv4AddressStr;
            } else if (attributes[i].equalsIgnoreCase("defDomainName")) {
                StringParameter defDomainNameParameter = (StringParameter)grc.getParameter("defDomainName");
                if (defDomainNameParameter == null)
                    throw new FroRequestFailedException("DnsClient", "Missing parameter from FRO: " + "defDomainName", "getAttributes", -1);
                result[i] = defDomainNameParameter.getValue();
            } else if (attributes[i].equalsIgnoreCase("pmDnsResCounterStandardQueries")) {
                result[i] = pmReqContext.getPmAttribute("pmDnsResCounterStandardQueries", INTEGER_PM_TYPE);
            } else if (attributes[i].equalsIgnoreCase("pmDnsResOptCounterNoResponses")) {
                result[i] = pmReqContext.getPmAttribute("pmDnsResOptCounterNoResponses", INTEGER_PM_TYPE);
            } else if (attributes[i].equalsIgnoreCase("reservedBy")) {
                result[i] = ReservableImpl.retrieveRefArrayFromSequence((SequenceAttribute)data.getAttribute("reservedBy"), coordinator);
            } else if (attributes[i].equalsIgnoreCase("pmDnsResCounterNotExistResponses")) {
                result[i] = pmReqContext.getPmAttribute("pmDnsResCounterNotExistResponses", INTEGER_PM_TYPE);
            } else {
                // Any name not matched above is passed to the superclass getAttribute.
                result[i] = super.getAttribute(attributes[i], coordinator);
            }
            // The per-attribute hook may replace each value; the whole-request hook below runs
            // once after all values are resolved.
            result[i] = onGetAttributes(grc, attributes[i], result[i]);
        }
        onGetAttributes(grc);
        return result;
    }

    /**
     * Provides parameter names that should be contained when fetching
     * Parameter values from an FRO.
     * The default implementation adds nothing. Subclasses can override
     * this method and add their own parameters.
     * @param parameterNames Parameter names to be supplied in RequestDescriptor. 
     */
    public void addParameterNames(ParameterNames parameterNames) {
    }

    public void setAttribute(String attribute, Object value, Coordinator coordinator) throws MoAccessException {
        setAttributes(new String[] { attribute }, new Object[] { value }, coordinator);
    }

    /**
     * Each attribute is type-checked and validated in order; FRO parameters and notifications are
     * queued, the hook runs, and a single set request is sent only after the loop finishes.
     */
    public void setAttributes(String[] attributes, Object[] values, Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

        SetRequestContextImpl setRequest = new SetRequestContextImpl(attributes, values, coordinator);

        Object newValueObject = null;

        // Rejects duplicate names before any value is checked or written.
        setRequest.assertNoDuplicateAttributes("DnsClient");

        for (int i = 0; i < attributes.length; i++) {
            String newAttribute = attributes[i];
            newValueObject = values[i];
            if (newAttribute.equalsIgnoreCase("userLabel")) {
                // check that it is of correct type
                if (!(newValueObject instanceof String)) {
                    throw new WrongAttributeTypeException("userLabel", "DnsClient");
                }
                String userLabel = (String)newValueObject;
                validateUserLabel(userLabel, setRequest);
                StringAttribute userLabelAttribute = (StringAttribute)data.getAttribute("userLabel");
                // userLabel is written straight to MoData, with no FRO parameter and no AVC
                // notification, unlike the two FRO-held attributes.
                userLabelAttribute.setValue(userLabel);
            } else if (newAttribute.equalsIgnoreCase("dnsServerIpv4Address")) {
                // check that it is of correct type
                if (!(newValueObject instanceof String[])) {
                    throw new WrongAttributeTypeException("dnsServerIpv4Address", "DnsClient");
                }
                String[] dnsServerIpv4Address = (String[])newValueObject;
                validateDnsServerIpv4Address(dnsServerIpv4Address, setRequest);
                ArrayParameter dnsServerIpv4AddressArray = null;
                StringParameter dnsServerIpv4AddressMember;
                if (dnsServerIpv4Address != null) {
                    dnsServerIpv4AddressArray = new ArrayParameter("dnsServerIpv4Address");

                    for (int j = 0; j < dnsServerIpv4Address.length; j++) {
                        dnsServerIpv4AddressMember = new StringParameter("dnsServerIpv4Address_member", dnsServerIpv4Address[j], 47 );
                        dnsServerIpv4AddressArray.add(dnsServerIpv4AddressMember);
                    }
                }
                setRequest.addParameter( froProxy, dnsServerIpv4AddressArray);
                // The notification is only queued here and is sent after the FRO set request
                // returns.
                setRequest.addAvcNotification(newAttribute, newValueObject);
            } else if (newAttribute.equalsIgnoreCase("defDomainName")) {
                // check that it is of correct type
                if (!(newValueObject instanceof String)) {
                    throw new WrongAttributeTypeException("defDomainName", "DnsClient");
                }
                String defDomainName = (String)newValueObject;
                validateDefDomainName(defDomainName, setRequest);
                setRequest.addParameter( froProxy, new StringParameter("defDomainName", defDomainName));
                setRequest.addAvcNotification(newAttribute, newValueObject);
            } else {
                // Read-only names such as reservedBy, DnsClientId and the PM counters also land
                // here; a userLabel placed earlier in the same call has already been written to
                // data when this throws.
                throw new NoSuchAttributeException(newAttribute, "DnsClient");
            }
        }

        // call onSetAttributes before actual fro-call. Subclass may add its own parameters.
        onSetAttributes(setRequest);
        
        // The FRO id is read only at send time; notifications go out only if sendSetRequest
        // returns without throwing.
        setRequest.sendSetRequest( froProxy, getFroId(coordinator) );
        setRequest.sendAvcNotifications(this);
    }

    protected void validateUserLabel(String userLabel, SetRequestContext setRequest) throws MoAccessException {
        // The bounds 128 and 0 are passed to MoGenUtil.checkStringWithLength; the constructor's ""
        // default relies on a zero-length label passing.
        MoGenUtil.checkStringWithLength(userLabel, "userLabel", 128, 0, "DnsClient");
    }

    protected void validateDnsServerIpv4Address(String[] dnsServerIpv4Address, SetRequestContext setRequest) throws MoAccessException {
        // Accepts 1 to 3 entries, e.g. 0 or 4 addresses throw ValueOutOfRangeException; a valid
        // count is then checked for repeated entries.
        if (!(dnsServerIpv4Address.length <= 3 && dnsServerIpv4Address.length >= 1))
            throw new ValueOutOfRangeException("dnsServerIpv4Address", "DnsClient");
        MoGenUtil.checkUniquenessOfArray("dnsServerIpv4Address", dnsServerIpv4Address, "DnsClient");
    }

    protected void validateDefDomainName(String defDomainName, SetRequestContext setRequest) throws MoAccessException {
        // Same check as userLabel with 255 in place of 128; "" must pass because the constructor
        // uses it as the default.
        MoGenUtil.checkStringWithLength(defDomainName, "defDomainName", 255, 0, "DnsClient");
    }
}
