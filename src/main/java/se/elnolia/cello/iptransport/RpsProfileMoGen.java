/*
 * Implements an abstract managed object of type "RpsProfile" that splits its state between two
 * places. userLabel, reservedBy and the FRO id are kept in persistent MoData, while five ping and
 * timer attributes live only in a remote FRO object reached through froProxy. The creating
 * constructor validates inputs, fills defaults, sends one create request and stores the returned
 * FRO id. The recovering constructor rebuilds from stored MoData. Every get, set and delete joins
 * the coordinator's transaction on data, then uses that FRO id to reach the remote values.
 * Protected hooks and validators let subclasses act at fixed points in each flow.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.GetRequestContext;
import se.elnolia.cello.mao.GetRequestContextImpl;
import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.ParameterNames;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.mao.SetRequestContext;
import se.elnolia.cello.mao.SetRequestContextImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Subclasses override the empty on* hooks, addParameterNames and the validate* methods. They do
 * not need to reimplement the request flows.
 */
public abstract class RpsProfileMoGen extends CelloMao implements RpsProfileMo, Reservable {

    /**
     * These are the FRO-held attributes that getAttributes asks the proxy for on every call,
     * whichever names the caller wants. A new FRO-held attribute needs an entry here and a branch
     * in both getAttributes and setAttributes.
     */
    protected String[] ATTRIBUTES_TO_REQUEST_FROM_FRO = { "defaultRouterPingInterval", "maxNoOfFailedPings",
            "maxWaitForPingReply", "noOfPingsBeforeOk", "switchBackTimer" };

    /**
     * These are the only names accepted in the creating constructor's attrList; any other name is
     * rejected by assertAllowedAttributes. reservedBy is absent, so reservations cannot be
     * supplied at creation.
     */
    protected String[] NON_READONLY_MOM_ATTRIBUTES = { "RpsProfileId", "userLabel", "defaultRouterPingInterval",
            "maxNoOfFailedPings", "maxWaitForPingReply", "noOfPingsBeforeOk", "switchBackTimer" };
    /**
     * The proxy carries the create, get, set and delete requests to the FRO object identified by
     * the stored FRO id.
     */
    protected FroProxy froProxy = null;

    /**
     * Holds userLabel, reservedBy and the FRO id, and is the object through which every method
     * joins the coordinator's transaction.
     */
    protected MoData data;

    /**
     * This is the key under which the FRO id returned at creation is persisted and later read back
     * by getFroId.
     */
    protected static final String FROID = "froId";

    /**
     * The creating constructor writes this revision, and the recovering constructor asserts it, so
     * both constructors must agree on this value.
     */
    protected static final int MO_DATA_REVISION_LATEST = 9000;

    // CONSTRUCTOR
    protected RpsProfileMoGen(Coordinator coordinator, ManagedObject myParent, String myName, FroProxy froProxy,
            InitialMaoContext initMaoContext, AttrList attrList) throws MoAccessException {

        // Creating constructor: its steps run in a fixed order, because the FRO id only exists
        // once the create request at the end has succeeded.
        super(myParent, "RpsProfile", myName, coordinator, initMaoContext);
        this.froProxy = froProxy;

        // The context wraps the caller's attrList and collects the FRO parameters queued below for
        // one create request.
        SetRequestContextImpl context = new SetRequestContextImpl(attrList, coordinator);
        // Duplicate and disallowed names are rejected before any MoData is created, so bad input
        // leaves no persistent state behind.
        context.assertNoDuplicateAttributes("RpsProfile");
        context.assertAllowedAttributes(NON_READONLY_MOM_ATTRIBUTES, "RpsProfile");

        // The persistent store is keyed by this object's local distinguished name.
        data = initMaoContext.createMoData(getLocalDistinguishedName(), "RpsProfile", true, coordinator);

        // Only userLabel and reservedBy are registered here; the FRO id is added after the remote
        // object exists.
        data.registerPersistentAttr(new StringAttribute("userLabel", true));
        data.registerPersistentAttr(new SequenceAttribute("reservedBy", false));
        data.setRevision(MO_DATA_REVISION_LATEST);
        // Write access is taken on the transaction before any value is set, so the writes below
        // belong to the coordinator's transaction.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);


        // A null result is treated as "not supplied" and replaced by a default. For example, an
        // absent userLabel becomes "", which passes the length check in validateUserLabel.
        String userLabel_value = (String) MoGenUtil.checkAndGetAttributeType("userLabel", attrList, String.class,
                "RpsProfile");
        if (userLabel_value == null) {
            userLabel_value = "";
        }
        validateUserLabel(userLabel_value, context);
        ((StringAttribute) data.getAttribute("userLabel")).setValue(userLabel_value);

        // Defaults follow the same pattern: 4, 2, 3, 2 and 180. Each lies inside its validator's
        // range (3–100, 1–10, 3–100, 1–10, 1–3600), so an empty attrList always validates.
        Integer defaultRouterPingInterval_value = (Integer) MoGenUtil.checkAndGetAttributeType(
                "defaultRouterPingInterval", attrList, Integer.class, "RpsProfile");
        if (defaultRouterPingInterval_value == null) {
            defaultRouterPingInterval_value = 4;
        }
        validateDefaultRouterPingInterval(defaultRouterPingInterval_value, context);
        // FRO-held values are not stored in data; they only travel as parameters in the create
        // request sent below.
        context.addParameter(this.froProxy, new SignedIntParameter("defaultRouterPingInterval",
                defaultRouterPingInterval_value));

        Integer maxNoOfFailedPings_value = (Integer) MoGenUtil.checkAndGetAttributeType("maxNoOfFailedPings",
                attrList, Integer.class, "RpsProfile");
        if (maxNoOfFailedPings_value == null) {
            maxNoOfFailedPings_value = 2;
        }
        validateMaxNoOfFailedPings(maxNoOfFailedPings_value, context);
        context.addParameter(this.froProxy, new SignedIntParameter("maxNoOfFailedPings",
                maxNoOfFailedPings_value));

        Integer maxWaitForPingReply_value = (Integer) MoGenUtil.checkAndGetAttributeType("maxWaitForPingReply",
                attrList, Integer.class, "RpsProfile");
        if (maxWaitForPingReply_value == null) {
            maxWaitForPingReply_value = 3;
        }
        validateMaxWaitForPingReply(maxWaitForPingReply_value, context);
        context.addParameter(this.froProxy, new SignedIntParameter("maxWaitForPingReply",
                maxWaitForPingReply_value));

        Integer noOfPingsBeforeOk_value = (Integer) MoGenUtil.checkAndGetAttributeType("noOfPingsBeforeOk",
                attrList, Integer.class, "RpsProfile");
        if (noOfPingsBeforeOk_value == null) {
            noOfPingsBeforeOk_value = 2;
        }
        validateNoOfPingsBeforeOk(noOfPingsBeforeOk_value, context);
        context.addParameter(this.froProxy, new SignedIntParameter("noOfPingsBeforeOk", noOfPingsBeforeOk_value));

        Integer switchBackTimer_value = (Integer) MoGenUtil.checkAndGetAttributeType("switchBackTimer", attrList,
                Integer.class, "RpsProfile");
        if (switchBackTimer_value == null) {
            switchBackTimer_value = 180;
        }
        validateSwitchBackTimer(switchBackTimer_value, context);
        context.addParameter(this.froProxy, new SignedIntParameter("switchBackTimer", switchBackTimer_value));

        // The hook runs after every parameter is validated and queued but before anything is sent,
        // so an override can add parameters or throw to abort creation.
        onCreate(context);

        // One create request carries all five queued parameters. The returned FRO id is the only
        // link from this object to its remote counterpart.
        int froId = context.sendCreateRequest(this.froProxy).getFroId();
        // The FRO id is registered only after the create request returns, so it is persisted only
        // when remote creation did not throw.
        data.registerPersistentAttr(new IntegerAttribute(FROID, false, froId));

    }

    // CONSTRUCTOR
    public RpsProfileMoGen(MoData data, InitialMaoContext initMaoContext, FroProxy proxy) throws MoNameAlreadyTakenException {
        // Recovering constructor: it rebuilds the object from already stored MoData and sends
        // nothing to the FRO.
        super(data.getLocalDistinguishedName(), initMaoContext);
        this.froProxy = proxy;
        this.data = data;

        MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(this.data, this);
        // The stored data must carry the current revision and the three attributes that the
        // creating constructor registers. The FRO id is checked because every later FRO call
        // depends on it.
        recoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        recoveryHelper.assertAttribute(FROID);
        recoveryHelper.assertAttribute("userLabel");
        recoveryHelper.assertAttribute("reservedBy");
    }

    // onCreate
    protected void onCreate(SetRequestContext context) throws MoAccessException {
    }

    // onSetAttributes
    protected void onSetAttributes(SetRequestContext context) throws MoAccessException {
    }

    // onGetAttributes
    protected void onGetAttributes(GetRequestContext context) throws MoAccessException {
    }

    // onGetAttributes
    protected Object onGetAttributes(GetRequestContext context, String attrName, Object value) throws MoAccessException {
        // By default the value passes through unchanged; an override can replace the value
        // returned for any single attribute.
        return value;
    }

    // onDelete
    protected void onDelete(Coordinator coordinator) throws MoAccessException {
    }

    /**
     * @see se.elnolia.cello.mao.CelloMao#delete(se.elnolia.cello.transaction.Coordinator)
     */
    @Override
    public void delete(Coordinator coordinator) throws MoAccessException {
        // Write access is taken first so the reservation check and all deletions run inside the
        // same transaction.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        // The hook runs before the reservation check, so it also runs when the delete is then
        // refused.
        onDelete(coordinator);
        // Reading reservedBy goes through getAttributes, which also performs the full FRO read. A
        // non-empty reservation list aborts the delete before anything is removed.
        if (((ManagedObject[]) getAttribute("reservedBy", coordinator)).length > 0) {
            throw new MoReservedNotDeletableException("RpsProfile");
        }

        // Removal order is the remote FRO object, then the base managed object, then the
        // persistent data. The FRO id is read before data is deleted.
        froProxy.delete(coordinator, getFroId(coordinator), null);
        super.delete(coordinator);
        data.delete(coordinator);

    }

    // ////////////////////////////////////////////////////////////

    // IMPLEMENTATIONS OF INTERFACE METHODS

    // ////////////////////////////////////////////////////////////

    /**
     * @see se.elnolia.cello.mao.Reservable#reserve(se.elnolia.cello.moframework.ManagedObject,
     *      se.elnolia.cello.transaction.Coordinator)
     */
    @Override
    public void reserve(ManagedObject refOfReservingMo, Coordinator coordinator) throws MoAccessException {
        // Reservations are kept in the "reservedBy" sequence attribute of data; ReservableImpl
        // updates that sequence.
        ReservableImpl.reserve(refOfReservingMo, coordinator, data, "reservedBy");
    }

    /**
     * @see se.elnolia.cello.mao.Reservable#release(se.elnolia.cello.moframework.ManagedObject,
     *      se.elnolia.cello.transaction.Coordinator)
     */
    @Override
    public void release(ManagedObject refOfReservingMo, Coordinator coordinator) throws MoAccessException {
        ReservableImpl.release(refOfReservingMo, coordinator, data, "reservedBy");
    }

    /**
     * @see se.elnolia.cello.iptransport.RpsProfileMo#setUserLabel(java.lang.String,
     *      se.elnolia.cello.transaction.Coordinator)
     */
    @Override
    public void setUserLabel(String value, Coordinator coordinator) throws MoAccessException {
        // The single-attribute setters route through setAttributes, so they get the same type
        // check, validation and send path as a bulk set.
        setAttribute("userLabel", value, coordinator);
    }

    /**
     * @see se.elnolia.cello.iptransport.RpsProfileMo#getUserLabel(se.elnolia.cello.transaction.Coordinator)
     */
    @Override
    public String getUserLabel(Coordinator coordinator) throws MoAccessException {
        return (String) getAttribute("userLabel", coordinator);
    }

    /**
     * @see se.elnolia.cello.iptransport.RpsProfileMo#setDefaultRouterPingInterval(int,
     *      se.elnolia.cello.transaction.Coordinator)
     */
    @Override
    public void setDefaultRouterPingInterval(int value, Coordinator coordinator) throws MoAccessException {
        // The value is boxed because setAttributes accepts only Integer instances for this
        // attribute.
        setAttribute("defaultRouterPingInterval", new Integer(value), coordinator);
    }

    /**
     * @see se.elnolia.cello.iptransport.RpsProfileMo#getDefaultRouterPingInterval(se.elnolia.cello.transaction.Coordinator)
     */
    @Override
    public int getDefaultRouterPingInterval(Coordinator coordinator) throws MoAccessException {
        // The single-attribute getters trigger a full getAttributes call, including the proxy read
        // of all FRO-held values.
        return ((Integer) getAttribute("defaultRouterPingInterval", coordinator)).intValue();
    }

    /**
     * @see se.elnolia.cello.iptransport.RpsProfileMo#setMaxNoOfFailedPings(int,
     *      se.elnolia.cello.transaction.Coordinator)
     */
    @Override
    public void setMaxNoOfFailedPings(int value, Coordinator coordinator) throws MoAccessException {
        setAttribute("maxNoOfFailedPings", new Integer(value), coordinator);
    }

    /**
     * @see se.elnolia.cello.iptransport.RpsProfileMo#getMaxNoOfFailedPings(se.elnolia.cello.transaction.Coordinator)
     */
    @Override
    public int getMaxNoOfFailedPings(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("maxNoOfFailedPings", coordinator)).intValue();
    }

    /**
     * @see se.elnolia.cello.iptransport.RpsProfileMo#setMaxWaitForPingReply(int,
     *      se.elnolia.cello.transaction.Coordinator)
     */
    @Override
    public void setMaxWaitForPingReply(int value, Coordinator coordinator) throws MoAccessException {
        setAttribute("maxWaitForPingReply", new Integer(value), coordinator);
    }

    /**
     * @see se.elnolia.cello.iptransport.RpsProfileMo#getMaxWaitForPingReply(se.elnolia.cello.transaction.Coordinator)
     */
    @Override
    public int getMaxWaitForPingReply(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("maxWaitForPingReply", coordinator)).intValue();
    }

    /**
     * @see se.elnolia.cello.iptransport.RpsProfileMo#setNoOfPingsBeforeOk(int,
     *      se.elnolia.cello.transaction.Coordinator)
     */
    @Override
    public void setNoOfPingsBeforeOk(int value, Coordinator coordinator) throws MoAccessException {
        setAttribute("noOfPingsBeforeOk", new Integer(value), coordinator);
    }

    /**
     * @see se.elnolia.cello.iptransport.RpsProfileMo#getNoOfPingsBeforeOk(se.elnolia.cello.transaction.Coordinator)
     */
    @Override
    public int getNoOfPingsBeforeOk(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("noOfPingsBeforeOk", coordinator)).intValue();
    }

    /**
     * @see se.elnolia.cello.iptransport.RpsProfileMo#setSwitchBackTimer(int,
     *      se.elnolia.cello.transaction.Coordinator)
     */
    @Override
    public void setSwitchBackTimer(int value, Coordinator coordinator) throws MoAccessException {
        setAttribute("switchBackTimer", new Integer(value), coordinator);
    }

    /**
     * @see se.elnolia.cello.iptransport.RpsProfileMo#getSwitchBackTimer(se.elnolia.cello.transaction.Coordinator)
     */
    @Override
    public int getSwitchBackTimer(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("switchBackTimer", coordinator)).intValue();
    }

    /**
     * @see se.elnolia.cello.iptransport.RpsProfileMo#getReservedBy(se.elnolia.cello.transaction.Coordinator)
     */
    @Override
    public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException {
        // The stored sequence is converted into ManagedObject references in getAttributes.
        return (ManagedObject[]) getAttribute("reservedBy", coordinator);
    }

    /**
     * getAttributes combines this type name with "Id" to recognise the naming attribute,
     * "RpsProfileId".
     */
    @Override
    public String getType() {
        return "RpsProfile";
    }

    /**
     * Returns the FRO id stored when the MO was created.
     */
    public int getFroId(Coordinator coordinator) throws MoAccessException {
        // Read access is taken before the FRO id is read, so the read belongs to the coordinator's
        // transaction.
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return ((IntegerAttribute) data.getAttribute(FROID)).getValue(coordinator);
    }

    /**
     * @see se.elnolia.cello.moframework.ManagedObject#getAttribute(java.lang.String,
     *      se.elnolia.cello.transaction.Coordinator)
     */
    @Override
    public Object getAttribute(String attributeName, Coordinator coordinator) throws MoAccessException, NoSuchAttributeException {
        // A single name is wrapped in a one-element array and the first result is returned.
        String[] attributes = { attributeName };
        return getAttributes(attributes, coordinator)[0];
    }

    /**
     * @see se.elnolia.cello.moframework.ManagedObject#getAttributes(java.lang.String[],
     *      se.elnolia.cello.transaction.Coordinator)
     */
    @Override
    public Object[] getAttributes(String[] attributeNames, Coordinator coordinator) throws MoAccessException {
        // Read access is joined before the FRO id is read and the proxy is queried.
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        GetRequestContextImpl context = new GetRequestContextImpl(attributeNames, coordinator);
        // The hook can add parameter names to the context before the proxy read.
        addParameterNames(context.getParameterNames());
        // All five FRO-held values are fetched in one proxy request even when only local
        // attributes were asked for.
        context.readAttributesFromProxy(this.froProxy, getFroId(coordinator), ATTRIBUTES_TO_REQUEST_FROM_FRO);

        // Results keep the caller's order: entry i answers attributeNames[i]. The same name may
        // appear more than once.
        Object[] ret_values = new Object[attributeNames.length];

        // Names are matched case-insensitively, so "USERLABEL" and "userLabel" both reach the same
        // branch.
        for (int i = 0; i < attributeNames.length; i++) {

            if (attributeNames[i].equalsIgnoreCase(getType() + "Id")) {

                // The naming attribute comes from the base class, not from data or the FRO.
                ret_values[i] = super.getNamingAttributeValue();

            } else if (attributeNames[i].equalsIgnoreCase("userLabel")) {

                ret_values[i] = ((StringAttribute) data.getAttribute("userLabel")).getValue(coordinator);

            } else if (attributeNames[i].equalsIgnoreCase("defaultRouterPingInterval")) {

                // A parameter absent from the FRO reply is reported as FroRequestFailedException
                // with code -1 rather than as a null result.
                SignedIntParameter val = ((SignedIntParameter) context.getParameter("defaultRouterPingInterval"));
                if (val == null) {
                    throw new FroRequestFailedException("RpsProfile", "Missing parameter from FRO: "
                            + "defaultRouterPingInterval", "getAttributes", -1);
                }

                ret_values[i] = new Integer(val.getValue());

            } else if (attributeNames[i].equalsIgnoreCase("maxNoOfFailedPings")) {

                SignedIntParameter val = ((SignedIntParameter) context.getParameter("maxNoOfFailedPings"));
                if (val == null) {
                    throw new FroRequestFailedException("RpsProfile", "Missing parameter from FRO: "
                            + "maxNoOfFailedPings", "getAttributes", -1);
                }

                ret_values[i] = new Integer(val.getValue());

            } else if (attributeNames[i].equalsIgnoreCase("maxWaitForPingReply")) {

                SignedIntParameter val = ((SignedIntParameter) context.getParameter("maxWaitForPingReply"));
                if (val == null) {
                    throw new FroRequestFailedException("RpsProfile", "Missing parameter from FRO: "
                            + "maxWaitForPingReply", "getAttributes", -1);
                }

                ret_values[i] = new Integer(val.getValue());

            } else if (attributeNames[i].equalsIgnoreCase("noOfPingsBeforeOk")) {

                SignedIntParameter val = ((SignedIntParameter) context.getParameter("noOfPingsBeforeOk"));
                if (val == null) {
                    throw new FroRequestFailedException("RpsProfile", "Missing parameter from FRO: "
                            + "noOfPingsBeforeOk", "getAttributes", -1);
                }

                ret_values[i] = new Integer(val.getValue());

            } else if (attributeNames[i].equalsIgnoreCase("switchBackTimer")) {

                SignedIntParameter val = ((SignedIntParameter) context.getParameter("switchBackTimer"));
                if (val == null) {
                    throw new FroRequestFailedException("RpsProfile", "Missing parameter from FRO: "
                            + "switchBackTimer", "getAttributes", -1);
                }

                ret_values[i] = new Integer(val.getValue());

            }

            else if (attributeNames[i].equalsIgnoreCase("reservedBy")) {

                // The reservation sequence is turned into an array of references; delete checks
                // its length.
                ret_values[i] = ReservableImpl.retrieveRefArrayFromSequence(
                        (SequenceAttribute) data.getAttribute("reservedBy"), coordinator);

            } else {
                // Any other name is delegated to the base class's handling of attributes.
                ret_values[i] = super.getAttribute(attributeNames[i], coordinator);
            }
            // The per-attribute hook runs once for each requested name, after its value is
            // resolved.
            ret_values[i] = onGetAttributes(context, attributeNames[i], ret_values[i]);
        }

        // The whole-request hook runs once, after every value has been resolved and passed through
        // the per-attribute hook.
        onGetAttributes(context);
        return ret_values;
    }

    /**
     * Hook for adding parameter names to a get request; does nothing by default.
     */
    public void addParameterNames(ParameterNames paramNames) {
    }

    /**
     * Wraps one name and value into arrays so the single-attribute path shares setAttributes'
     * checks and sending.
     */
    @Override
    public void setAttribute(String attributeName, Object attributeValue, Coordinator coordinator) throws MoAccessException {
        String[] attributes = { attributeName };
        Object[] values = { attributeValue };
        setAttributes(attributes, values, coordinator);

    }

    /**
     * @see se.elnolia.cello.mao.CelloMao#setAttributes(java.lang.String[], java.lang.Object[],
     *      se.elnolia.cello.transaction.Coordinator)
     */
    public void setAttributes(String[] attributeNames, Object[] attributeValues, Coordinator coordinator) throws MoAccessException {
        // Write access is joined before anything is written to data or queued for the FRO.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

        SetRequestContextImpl context = new SetRequestContextImpl(attributeNames, attributeValues, coordinator);
        String stringValue = null;
        boolean booleanValue = false;
        // Duplicate names are rejected before any value is applied.
        context.assertNoDuplicateAttributes("RpsProfile");

        // The loop stops at the first bad name, type or value. userLabel is written to data as
        // soon as it is reached, while FRO-held values are only queued, so an earlier userLabel
        // write stays inside the coordinator's transaction when a later entry fails.
        for (int i = 0; i < attributeNames.length; i++) {

            String name = attributeNames[i];
            Object value = attributeValues[i];

            // userLabel queues no AVC notification here, unlike the FRO-held attributes below.
            if (name.equalsIgnoreCase("userLabel")) {

                // instanceof is false for null, so a null value is reported as a wrong attribute
                // type.
                if (!(value instanceof String)) {
                    throw new WrongAttributeTypeException("userLabel", "RpsProfile");
                }
                stringValue = (String) value;
                validateUserLabel(stringValue, context);
                ((StringAttribute) data.getAttribute("userLabel")).setValue(stringValue);

            } else if (name.equalsIgnoreCase("defaultRouterPingInterval")) {

                if (!(value instanceof Integer)) {
                    throw new WrongAttributeTypeException("defaultRouterPingInterval", "RpsProfile");
                }
                // The value is validated first, then queued as an FRO parameter, then queued for
                // notification.
                int intValue = ((Integer) value).intValue();
                validateDefaultRouterPingInterval(intValue, context);
                context.addParameter(this.froProxy, new SignedIntParameter("defaultRouterPingInterval", intValue));
                context.addAvcNotification(name, value);

            } else if (name.equalsIgnoreCase("maxNoOfFailedPings")) {

                if (!(value instanceof Integer)) {
                    throw new WrongAttributeTypeException("maxNoOfFailedPings", "RpsProfile");
                }
                int intValue = ((Integer) value).intValue();
                validateMaxNoOfFailedPings(intValue, context);
                context.addParameter(this.froProxy, new SignedIntParameter("maxNoOfFailedPings", intValue));
                context.addAvcNotification(name, value);

            } else if (name.equalsIgnoreCase("maxWaitForPingReply")) {

                if (!(value instanceof Integer)) {
                    throw new WrongAttributeTypeException("maxWaitForPingReply", "RpsProfile");
                }
                int intValue = ((Integer) value).intValue();
                validateMaxWaitForPingReply(intValue, context);
                context.addParameter(this.froProxy, new SignedIntParameter("maxWaitForPingReply", intValue));
                context.addAvcNotification(name, value);

            } else if (name.equalsIgnoreCase("noOfPingsBeforeOk")) {

                if (!(value instanceof Integer)) {
                    throw new WrongAttributeTypeException("noOfPingsBeforeOk", "RpsProfile");
                }
                int intValue = ((Integer) value).intValue();
                validateNoOfPingsBeforeOk(intValue, context);
                context.addParameter(this.froProxy, new SignedIntParameter("noOfPingsBeforeOk", intValue));
                context.addAvcNotification(name, value);

            } else if (name.equalsIgnoreCase("switchBackTimer")) {

                if (!(value instanceof Integer)) {
                    throw new WrongAttributeTypeException("switchBackTimer", "RpsProfile");
                }
                int intValue = ((Integer) value).intValue();
                validateSwitchBackTimer(intValue, context);
                context.addParameter(this.froProxy, new SignedIntParameter("switchBackTimer", intValue));
                context.addAvcNotification(name, value);

            } else {
                // RpsProfileId and reservedBy also land here, so neither can be changed through
                // this path; reservations change only through reserve and release.
                throw new NoSuchAttributeException(name, "RpsProfile");
            }
        }

        // The hook sees every queued parameter and can still throw before anything is sent to the
        // FRO.
        onSetAttributes(context);

        // All queued FRO parameters go out in one set request addressed by the stored FRO id.
        context.sendSetRequest(this.froProxy, getFroId(coordinator));

        // Notifications are sent only after the set request returns without throwing, so a failed
        // FRO update announces no changes.
        context.sendAvcNotifications(this);
    }

    // ////////////////////////////////////////////////////////////

    // MO ATTRIBUTE VALIDATION METHODS

    // ////////////////////////////////////////////////////////////

    protected void validateUserLabel(String stringValue, SetRequestContext massContext) throws MoAccessException {
        // Limits the label length to the bounds 0 and 128. Both the creating constructor and
        // setAttributes call this check.
        MoGenUtil.checkStringWithLength(stringValue, "userLabel", 128, 0, "RpsProfile");
    }

    protected void validateDefaultRouterPingInterval(int defaultRouterPingInterval_value, SetRequestContext context)
            throws MoAccessException {

        // Values outside 3 to 100 are rejected. For example, 2 fails and the default 4 passes.
        // Overriding these validators changes both the create and the set path.
        MoGenUtil.checkIntegerAttribute("defaultRouterPingInterval", defaultRouterPingInterval_value, 3, 100,
                "RpsProfile");
    }

    protected void validateMaxNoOfFailedPings(int maxNoOfFailedPings_value, SetRequestContext context) throws MoAccessException {

        // Accepts 1 to 10; the default of 2 lies inside this range.
        MoGenUtil.checkIntegerAttribute("maxNoOfFailedPings", maxNoOfFailedPings_value, 1, 10, "RpsProfile");
    }

    protected void validateMaxWaitForPingReply(int maxWaitForPingReply_value, SetRequestContext context)
            throws MoAccessException {

        // Shares the 3 to 100 range with defaultRouterPingInterval; the default of 3 sits at the
        // lower bound.
        MoGenUtil.checkIntegerAttribute("maxWaitForPingReply", maxWaitForPingReply_value, 3, 100,
                "RpsProfile");
    }

    protected void validateNoOfPingsBeforeOk(int noOfPingsBeforeOk_value, SetRequestContext context) throws MoAccessException {

        // Accepts 1 to 10; the default of 2 lies inside this range.
        MoGenUtil.checkIntegerAttribute("noOfPingsBeforeOk", noOfPingsBeforeOk_value, 1, 10, "RpsProfile");
    }

    protected void validateSwitchBackTimer(int switchBackTimer_value, SetRequestContext context) throws MoAccessException {

        // Accepts 1 to 3600, the widest range here; the default of 180 lies inside it.
        MoGenUtil.checkIntegerAttribute("switchBackTimer", switchBackTimer_value, 1, 3600, "RpsProfile");
    }

}
