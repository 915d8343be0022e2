/*
 * Abstract base for the DefaultRouter managed object, whose attributes live in three places.
 * userLabel is kept in persistent MoData, nextHopIpAddr, priority, defaultRouterState and active
 * are held by an FRO reached through the FroProxy, and the PM counter is read through a PM request
 * context. The create constructor validates the attributes, stores userLabel, sends a create
 * request to the FRO, keeps the returned froId and registers for notifications. The recovery
 * constructor rebuilds from stored MoData and registers again using the stored froId. Reads,
 * writes and delete first join the coordinator's transaction on the MoData. No-op protected hooks
 * let subclasses add checks and adjust values.
 */
package se.elnolia.cello.iptransport;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.GetRequestContext;
import se.elnolia.cello.mao.GetRequestContextImpl;
import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.mao.ParameterNames;
import se.elnolia.cello.mao.PmRequestContext;
import se.elnolia.cello.mao.PmRequestContextImpl;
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
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

public abstract class DefaultRouterMoGen extends CelloMao implements DefaultRouterMo {

    /**
     * getAttributes asks the FRO for this whole list on every call, whatever names the caller
     * asked for.
     */
    protected String[] ATTRIBUTES_TO_REQUEST_FROM_FRO = new String[] { "nextHopIpAddr",
            "priority", "defaultRouterState", "active", "ipIfFroId", "piuId", };

    /**
     * At create, any attribute outside this list is rejected by assertAllowedAttributes.
     */
    protected String[] NON_READONLY_MOM_ATTRIBUTES = new String[] { "userLabel",
            "DefaultRouterId", "nextHopIpAddr", "priority" };

    protected FroProxy froProxy = null;
    protected MoData data;

    /**
     * Shared by all instances; parameterChanged uses it to turn the indication's parameter tags
     * into names.
     */
    protected static final TagNameDictionary DICTIONARY = TagNameDictionaries
            .create(new ipi_defaultrouter_mi());
    protected MaoFroIndicationHandler indHandler;
    /**
     * Handed to each PmRequestContextImpl that getAttributes creates, so the same map carries over
     * from call to call on one instance.
     */
    Map myPmProxyFroIdMap = new HashMap(3);

    protected static final String FROID = "froId";

    /**
     * Stamped on new MoData at create; the recovery constructor asserts that stored data carries
     * this revision.
     */
    protected static final int MO_DATA_REVISION_LATEST = 9000;

    private void checkMandatoryAttrs(AttrList attrList) throws AttrMissingAtCreateException,
            MoNotFoundException, NotHandledAttributeTypeException {
        // nextHopIpAddr is the only attribute that must be present at create.
        checkMandatoryAttribute("nextHopIpAddr", attrList);
    }

    private void checkMandatoryAttribute(String mandatoryAttribute, AttrList attrList)
            throws AttrMissingAtCreateException, MoNotFoundException,
            NotHandledAttributeTypeException {

        int indexOfAttr = attrList.indexOf(mandatoryAttribute);

        // A missing entry and an entry with a null value both count as absent.
        if (indexOfAttr < 0 || (attrList.getValue(indexOfAttr) == null)) {
            throw new AttrMissingAtCreateException(mandatoryAttribute, "DefaultRouter");
        }
    }

    protected DefaultRouterMoGen(Coordinator coord, ManagedObject parent, String name,
            FroProxy proxy, InitialMaoContext initialMaoContext, AttrList attrList,
            MaoFroIndicationHandler indicationHandler) throws MoAccessException {
        super(parent, "DefaultRouter", name, coord, initialMaoContext);
        this.froProxy = proxy;
        this.indHandler = indicationHandler;
        // Runs before any MoData exists, so a missing nextHopIpAddr fails before anything is
        // stored or sent to the FRO.
        checkMandatoryAttrs(attrList);
        SetRequestContextImpl ctx = new SetRequestContextImpl(attrList, coord);

        ctx.assertNoDuplicateAttributes("DefaultRouter");
        ctx.assertAllowedAttributes(NON_READONLY_MOM_ATTRIBUTES, "DefaultRouter");

        data = initialMaoContext.createMoData(getLocalDistinguishedName(), "DefaultRouter", true,
                coord);

        data.registerPersistentAttr(new StringAttribute("userLabel", true));

        data.setRevision(MO_DATA_REVISION_LATEST);
        // Write access is taken before userLabel is given a value and before froId is registered
        // below.
        data.handleTransaction(coord, MoData.WRITE_ACCESS);

        // Read all the attribute values into local variables
        // **************************************************************************
        // Handle attribute: userLabel

        String userLabel = (String) MoGenUtil.checkAndGetAttributeType("userLabel",
                attrList, String.class, "DefaultRouter");
        // An absent userLabel becomes "", which validateUserLabel then checks like any other
        // value.
        if (userLabel == null) {
            userLabel = "";
        }
        this.validateUserLabel(userLabel, ctx);

        ((StringAttribute) data.getAttribute("userLabel")).setValue(userLabel
                );
        // **************************************************************************
        // Handle attribute: nextHopIpAddr

        String nextHopIpAddr = (String) MoGenUtil.checkAndGetAttributeType("nextHopIpAddr",
                attrList, String.class, "DefaultRouter");
        // validateNextHopIpAddr does nothing here, so only subclasses can reject the address
        // before it goes into the create request.
        this.validateNextHopIpAddr(nextHopIpAddr, ctx);
        ctx.addParameter(this.froProxy, new StringParameter("nextHopIpAddr",
                nextHopIpAddr));
        // **************************************************************************
        // Handle attribute: priority

        Integer priorityValue = (Integer) MoGenUtil.checkAndGetAttributeType("priority", attrList,
                Integer.class, "DefaultRouter");
        // Defaults to 1 when absent; validatePriority then checks the value against 1 and 3, so
        // for example 4 is rejected before any request is sent.
        int priority = 1;
        if (priorityValue != null) {
            priority = priorityValue.intValue();
        }

        this.validatePriority(priority, ctx);
        ctx.addParameter(this.froProxy, new SignedIntParameter("priority", priority));
        // End attribute: priority
        // **************************************************************************
        this.onCreate(ctx);

        // The FRO assigns the froId in its reply to the create request, and the id is stored
        // persistently so that recovery, get, set and delete can address the same FRO object.
        int froId = ctx.sendCreateRequest(this.froProxy).getFroId();
        data.registerPersistentAttr(
                new IntegerAttribute(FROID, false, froId));
        // Notifications for this froId arrive through parameterChanged.
        indicationHandler.registerForNotifications(coord, this, froId);

    }

    /**
     * Recovery constructor: it sends nothing to the FRO and depends on froId and userLabel being
     * present in the stored data.
     */
    public DefaultRouterMoGen(MoData data, InitialMaoContext initialMaoContext, FroProxy proxy,
            MaoFroIndicationHandler indicationHandler) throws MoNameAlreadyTakenException {
        super(data.getLocalDistinguishedName(), initialMaoContext);
        this.froProxy = proxy;
        this.data = data;
        // Assert data revision and all mandatory mom attributes explicitly
        MoDataRecoveryHelper helper = new MoDataRecoveryHelper(this.data, this);

        helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);

        helper.assertAttribute(DefaultRouterMoGen.FROID);
        helper.assertAttribute("userLabel");

        this.indHandler = indicationHandler;
        // A null coordinator is used both to register and to read froId, because recovery happens
        // outside any transaction.
        indicationHandler.registerForNotifications(null, this,
                ((IntegerAttribute) this.data.getAttribute(FROID)).getValue(null));

    }

    /**
     * No-op hooks: onCreate runs just before the create request, onSetAttributes before the set
     * request, and onGetAttributes(ctx) after all values are collected.
     */
    protected void onCreate(SetRequestContext setContext) throws MoAccessException {
    }

    protected void onSetAttributes(SetRequestContext setContext) throws MoAccessException {
    }

    protected void onGetAttributes(GetRequestContext getContext) throws MoAccessException {
    }

    /**
     * Called by getAttributes(). Hook method for subclasses to manipulate the values of specific
     * attributes gotten from FRO.
     * 
     * @param ctx
     *            The context of this get operation.
     * @param attrName
     *            The current attribute that is being gotten.
     * @param currentValue
     *            The current value of the attribute.
     * @return The new value of the attribute, used as the value in the getAttributes() return
     *         value.
     * @throws MoAccessException
     *             If something went wrong this exception may be thrown.
     */
    protected Object onGetAttributes(GetRequestContext ctx, String attrName, Object currentValue)
            throws MoAccessException {
        return currentValue;
    }

    protected void onDelete(Coordinator coordinator) throws MoAccessException {
    }

    /**
     * Called for each parameter name in an indication, known or not, after the built-in handling
     * of that name.
     */
    protected void updateParamChangedInd(Map parameters, String parameterName,
            SetRequestContext ctx) throws MoAccessException {
    }

    public void delete(Coordinator coordinator) throws MoAccessException {

        // Write access is taken first, and the MoData is deleted last, because both getFroId calls
        // still read froId from it.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        onDelete(coordinator);

        // The FRO object is deleted and its notifications are dropped before the managed object
        // itself is removed through super.delete.
        froProxy.delete(coordinator, getFroId(coordinator), null);
        indHandler.deregisterForNotifications(coordinator, getFroId(coordinator));

        super.delete(coordinator);

        data.delete(coordinator);
    }

    /**
     * Goes through setAttributes, so the value is validated and the set request and AVC
     * notifications are sent.
     */
    public void setUserLabel(String userLabel, Coordinator coordinator) throws MoAccessException {
        this.setAttribute("userLabel", userLabel, coordinator);

    }

    public String getUserLabel(Coordinator coordinator) throws MoAccessException {
        return (String) this.getAttribute("userLabel", coordinator);

    }

    public String getNextHopIpAddr(Coordinator coordinator) throws MoAccessException {
        return (String) this.getAttribute("nextHopIpAddr", coordinator);

    }

    public int getPriority(Coordinator coordinator) throws MoAccessException {
        // These getters unbox the result; a missing FRO parameter makes getAttributes throw
        // FroRequestFailedException, so no null reaches the unboxing.
        return ((Integer) this.getAttribute("priority", coordinator)).intValue();

    }

    public int getDefaultRouterState(Coordinator coordinator) throws MoAccessException {
        return ((Integer) this.getAttribute("defaultRouterState", coordinator)).intValue();

    }

    public boolean getActive(Coordinator coordinator) throws MoAccessException {
        return ((Boolean) this.getAttribute("active", coordinator)).booleanValue();

    }

    public int getPmNoOfFailedPingsDefaultRouter(Coordinator coordinator)
            throws MoAccessException {
        return ((Integer) this.getAttribute("pmNoOfFailedPingsDefaultRouter", coordinator))
                .intValue();

    }

    public String getType() {
        return "DefaultRouter";
    }

    public int getFroId(Coordinator coordinator) throws MoAccessException {
        // Takes read access first and then reads the stored froId for this coordinator.
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return ((IntegerAttribute) data.getAttribute(FROID)).getValue(coordinator);
    }

    public Object getAttribute(String attrName, Coordinator coordinator) throws MoAccessException,
            NoSuchAttributeException {
        String[] names = new String[] { attrName };
        // Wraps a single name in an array and returns the one element of the result.
        return getAttributes(names, coordinator)[0];
    }

    public Object[] getAttributes(String[] names, Coordinator coordinator)
            throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);

        GetRequestContextImpl ctx = new GetRequestContextImpl(names, coordinator);
        // addParameterNames is a no-op hook here; subclasses can use it to add names to the
        // context before the FRO read.
        addParameterNames(ctx.getParameterNames());
        // One FRO read per call, for the fixed list in ATTRIBUTES_TO_REQUEST_FROM_FRO.
        ctx.readAttributesFromProxy(froProxy, getFroId(coordinator),
                ATTRIBUTES_TO_REQUEST_FROM_FRO);
        Object[] ret = new Object[names.length];

        // Create the PM context.
        final PmRequestContext pmCtx = new PmRequestContextImpl(this, this.myPmProxyFroIdMap,
                coordinator);

        for (int i = 0; i < names.length; i++) {

            // Names are matched without regard to case, so "USERLABEL" is answered the same as
            // "userLabel".
            if (names[i].equalsIgnoreCase("userLabel")) {
                ret[i] = ((StringAttribute) data.getAttribute("userLabel"))
                        .getValue(coordinator);

            } else if (names[i].equalsIgnoreCase(getType() + "Id")) {
                // Matches "DefaultRouterId", built from getType(), and returns the naming
                // attribute value.
                ret[i] = super.getNamingAttributeValue();

            }

            else if (names[i].equalsIgnoreCase("nextHopIpAddr")) {

                StringParameter parameter = (StringParameter) ctx.getParameter("nextHopIpAddr");
                if (parameter != null) {
                    ret[i] = parameter.getValue();

                } else {
                    // The FRO reply lacked a value it is expected to include; error code -1 is
                    // used for all such cases in this method.
                    throw new FroRequestFailedException("DefaultRouter",
                            "Missing parameter from FRO: nextHopIpAddr", "getAttributes", -1);
                }

            }

            else if (names[i].equalsIgnoreCase("priority")) {

                SignedIntParameter parameter = (SignedIntParameter) ctx.getParameter("priority");
                if (parameter != null) {
                    ret[i] = new Integer(parameter.getValue());

                } else {
                    throw new FroRequestFailedException("DefaultRouter",
                            "Missing parameter from FRO: priority", "getAttributes", -1);
                }

            }

            else if (names[i].equalsIgnoreCase("defaultRouterState")) {

                SignedIntParameter parameter = (SignedIntParameter) ctx
                        .getParameter("defaultRouterState");
                if (parameter != null) {
                    ret[i] = new Integer(parameter.getValue());

                } else {
                    throw new FroRequestFailedException("DefaultRouter",
                            "Missing parameter from FRO: defaultRouterState", "getAttributes", -1);
                }

            }

            else if (names[i].equalsIgnoreCase("active")) {

                SignedIntParameter parameter = (SignedIntParameter) ctx.getParameter("active");
                if (parameter != null) {
                    // The FRO holds active as a signed integer parameter, and getBoolean converts
                    // it for the caller.
                    ret[i] = parameter.getBoolean();

                } else {
                    throw new FroRequestFailedException("DefaultRouter",
                            "Missing parameter from FRO: active", "getAttributes", -1);
                }

            }

            else if (names[i].equalsIgnoreCase("pmNoOfFailedPingsDefaultRouter")) {

                // Not in the FRO request list; the value comes from the PM context instead.
                ret[i] = pmCtx.getPmAttribute("pmNoOfFailedPingsDefaultRouter", INTEGER_PM_TYPE);

            }

            else {
                // Any other name is passed to the superclass.
                ret[i] = super.getAttribute(names[i], coordinator);
            }

            // The per-attribute hook can replace each value, including those from local data and
            // the superclass.
            ret[i] = onGetAttributes(ctx, names[i], ret[i]);

        }
        // Last try to allow overriding code to handle getAttributes() in a good way.
        onGetAttributes(ctx);
        return ret;

    }

    public void addParameterNames(ParameterNames parameterNames) {
    }

    public void setAttribute(String attributeName, Object value, Coordinator coordinator)
            throws MoAccessException {
        String[] names = new String[] { attributeName };
        Object[] values = new Object[] { value };
        // Wraps one name and value in arrays and returns nothing; all checks happen in
        // setAttributes.
        setAttributes(names, values, coordinator);
    }

    public void setAttributes(String[] names, Object[] values, Coordinator coordinator)
            throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        SetRequestContextImpl ctx = new SetRequestContextImpl(names, values, coordinator);

        // A name given twice in one call is rejected before any value is applied.
        ctx.assertNoDuplicateAttributes("DefaultRouter");

        for (int i = 0; i < names.length; i++) {
            String name = names[i];
            Object value = values[i];

            // First we'll deal with the locally managed mom attributes

            if (name.equalsIgnoreCase("userLabel")) {

                // userLabel is the only name this loop accepts. Any other name, nextHopIpAddr and
                // priority included, throws NoSuchAttributeException. A null value fails the
                // instanceof test and throws WrongAttributeTypeException.
                if (!(value instanceof String)) {
                    throw new WrongAttributeTypeException("userLabel",
                            "DefaultRouter");
                }
                String stringValue = (String) value;

                // Validation runs before the stored value changes, so a label that fails the
                // length check is never written.
                this.validateUserLabel(stringValue, ctx);

                // Set attribute in persistent mom data
                ((StringAttribute) data.getAttribute("userLabel"))
                        .setValue(stringValue);

            } else {
                throw new NoSuchAttributeException(name, "DefaultRouter");
            }

        }
        // Reached only if every name passed; an exception inside the loop stops before the FRO
        // request and the AVC notifications are sent.
        onSetAttributes(ctx);
        ctx.sendSetRequest(froProxy, getFroId(coordinator));
        ctx.sendAvcNotifications(this);

    }

    /**
     * Turns an FRO parameter-change indication into AVC notifications on this object. Only active
     * is mapped; other names are traced as errors and still passed to updateParamChangedInd.
     */
    public void parameterChanged(MaoFroGenericParameterChdInd paramChdInd) {
        SetRequestContextImpl ctx = new SetRequestContextImpl();
        try {
            // Tags are decoded with the shared ipi_defaultrouter_mi dictionary; an unknown tag
            // raises MoAccessException, which is caught below.
            Map params = paramChdInd.getParameters(DICTIONARY);
            Iterator iter = params.keySet().iterator();
            String name = null;
            while (iter.hasNext()) {

                name = (String) iter.next();

                if (name.equals("active")) {
                    ctx.addAvcNotification(
                            "active",
                            ((SignedIntParameter) (params.get("active"))).getBoolean());
                } else {
                    MessageLog.traceError(getClass(), "Unknown attribute in parameterChanged(): "
                            + name);
                }

                updateParamChangedInd(params, name, ctx);
            }
        } catch (MoAccessException ex) {
            // The error is only traced, so notifications collected before the failure are still
            // sent below.
            MessageLog.traceError(getClass(),
                    "Attribute tag not found. " + ex.toString());
        }

        // Runs on both paths; if decoding failed before any parameter was read, the context holds
        // no notifications.
        ctx.sendAvcNotifications(this);
    }

    protected void validateUserLabel(String value, SetRequestContext ctx)
            throws MoAccessException {

        // Checks the label against the bounds 128 and 0; the empty default from the create path is
        // checked here too.
        MoGenUtil.checkStringWithLength(value, "userLabel", 128, 0, "DefaultRouter");

    }

    /**
     * Accepts every address; the create path has already rejected null through
     * checkMandatoryAttrs.
     */
    protected void validateNextHopIpAddr(String value, SetRequestContext ctx)
            throws MoAccessException {

    }

    protected void validatePriority(int value, SetRequestContext ctx) throws MoAccessException {

        // Limits priority to the range 1 to 3; the create path's default of 1 lies within it.
        MoGenUtil.checkIntegerAttribute("priority", value, 1, 3, "DefaultRouter");

    }

}
