package se.elnolia.cello.iptransport;

import java.util.HashMap;
import java.util.Map;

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
import se.elnolia.cello.maofro.framework.SignedIntArrayParameter;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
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
import se.elnolia.cello.transaction.Coordinator;

/**
 * Class IpFlowMonitorMoGen.<br>
 * Statically generated managed object(MO) class for MO <b><i>IpFlowMonitor</i></b>
 */
public abstract class IpFlowMonitorMoGen extends CelloMao implements IpFlowMonitorMo {
    
    //	MO attributes to request from FRO.
    protected String[] ATTRIBUTES_TO_REQUEST_FROM_FRO = {
            "dscpValue",
            "remoteIpAddress",
            "samplingInterval",
            "lengthOfDscpList",
            "IpIfFroId",
            "piuId" };
    //	Remove PmIpFlow attributes from the list, they are PM attributes.
    protected String[] NON_READONLY_MOM_ATTRIBUTES = {
            "IpFlowMonitorId",
            "userLabel",
            "dscpValue",
            "remoteIpAddress",
            "samplingInterval" };

    /** The fro proxy. */
    protected FroProxy froProxy = null;
    
    /** Managed Object data. */
    protected MoData data;
    
    /**
     * The same map instance goes to every PmRequestContextImpl built in getAttributes, so anything
     * stored in it persists across reads for the life of this MO.
     */
    Map myPmProxyFroIdMap = new HashMap(3);
    
    /** Fro id attribute name. */
    protected static final String FROID = "froId";

    /** The MO data revision latest. */
    protected static final int MO_DATA_REVISION_LATEST = 14300;
    
    /**
     * These are resolved lazily through classForName on first use and shared by all instances.
     * "[I" is the JVM class name of int[].
     */
    static Class stringClass;
    static Class intArrayClass;
    static Class integerClass;

    /**
     * Only dscpValue is mandatory at creation. userLabel, remoteIpAddress and samplingInterval get
     * defaults in the create constructor.
     */
    private void checkMandatoryAttrs(AttrList initialAttrList) throws AttrMissingAtCreateException, MoNotFoundException, NotHandledAttributeTypeException {
        checkMandatoryAttribute("dscpValue", initialAttrList);
    }

    /**
     * A name that is absent and a name given with a null value are both rejected with the same
     * exception.
     */
    private void checkMandatoryAttribute(String name, AttrList initialAttrList) throws AttrMissingAtCreateException, MoNotFoundException, NotHandledAttributeTypeException {
        int index = initialAttrList.indexOf(name);
        if (index >= 0) {
            java.lang.Object o = initialAttrList.getValue(index);
            if (o != null) {
                return;
            } else {
                throw new AttrMissingAtCreateException(name, "IpFlowMonitor");
            }
        }
        throw new AttrMissingAtCreateException(name, "IpFlowMonitor");
    }

    /**
     * Constructor. The parent object of this MO is given by parent. The name
     * of this MO is given by locDnValue. froProxy is the FRO proxy to
     * communicate with FRO. Initial attributes at creation of this MO, to be
     * sent to FRO, are given in initialAttrList.
     */
    protected IpFlowMonitorMoGen(Coordinator coordinator, ManagedObject parent, 
            String locDnValue, FroProxy froProxy, InitialMaoContext mf, AttrList initialAttrList)
            throws MoAccessException {
        super(parent, "IpFlowMonitor", locDnValue, coordinator, mf);
        this.froProxy = froProxy;
        // This runs before any MoData is created, so a create without dscpValue fails before
        // anything is persisted or sent to FRO.
        checkMandatoryAttrs(initialAttrList);
        SetRequestContextImpl setRc = new SetRequestContextImpl(initialAttrList, coordinator);
        setRc.assertNoDuplicateAttributes("IpFlowMonitor");
        // Rejects duplicate names and any name outside NON_READONLY_MOM_ATTRIBUTES, so PM
        // attributes and the FRO-only ids cannot be supplied at create.
        setRc.assertAllowedAttributes(NON_READONLY_MOM_ATTRIBUTES, "IpFlowMonitor");

        // userLabel is kept only in MoData and never sent to FRO; getAttributes and setAttributes
        // read and write it there.
        data = mf.createMoData(getLocalDistinguishedName(), "IpFlowMonitor", true, coordinator);
        data.registerPersistentAttr(new StringAttribute("userLabel", true));
        // The restart constructor asserts this same revision. Changing the persistent attributes
        // registered here needs that constant and the recovery asserts to change together.
        data.setRevision(MO_DATA_REVISION_LATEST);
        // Write access is taken before userLabel is stored below.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

        // Validate/Create attribute userLabel.
        String paramValue_1 = (String) MoGenUtil.checkAndGetAttributeType(
                "userLabel", initialAttrList, stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, "IpFlowMonitor");
        if (paramValue_1 == null) {
            // An empty string is accepted by validateUserLabel, which allows length 0.
            paramValue_1 = ""; //	use default value defined in MOM.
        }
        validateUserLabel(paramValue_1, setRc);
        StringAttribute attr_1 = (StringAttribute) data.getAttribute("userLabel");
        attr_1.setValue(paramValue_1);

        // Setting attributes in the FRO.
        // Validate/Create attribute dscpValue.
        int[] paramValue_2 = (int[]) MoGenUtil.checkAndGetAttributeType(
                "dscpValue", initialAttrList, intArrayClass == null ? (intArrayClass = classForName("[I")) : intArrayClass, "IpFlowMonitor");

        // Limits passed are 0 and 63, then 1 and 64. DSCP is a 6-bit field, so codepoints run
        // 0..63, and with uniqueness enforced a list holds at most 64 entries. For example {0, 46}
        // passes, and {46, 46} fails uniqueness.
        validateDscpValue(paramValue_2, setRc);
        SignedIntArrayParameter par_1 = null; //	dscpValue

        if (paramValue_2 != null) {
            par_1 = new SignedIntArrayParameter("dscpValue", paramValue_2);
        }
        setRc.addParameter(froProxy, par_1);

        // Validate/Create attribute remoteIpAddress.
        String paramValue_3 = (String) MoGenUtil.checkAndGetAttributeType(
                "remoteIpAddress", initialAttrList, stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, "IpFlowMonitor");
        if (paramValue_3 == null) {
            // An empty remoteIpAddress skips all address checks in the subclass validator.
            paramValue_3 = ""; //	use default value defined in MOM.
        }
        validateRemoteIpAddress(paramValue_3, setRc);
        setRc.addParameter(froProxy, new StringParameter("remoteIpAddress", paramValue_3));
        // Validate/Create attribute samplingInterval.
        Integer paramValue_4 = (Integer) MoGenUtil.checkAndGetAttributeType(
                "samplingInterval", initialAttrList, integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass, "IpFlowMonitor");
        // The default must stay one of the values allowed by validateSamplingInterval (1, 10, 30,
        // 60, 300).
        int paramValueDef_4 = 300; // default value from MOM.

        int samplingIntervalVal = paramValueDef_4;
        if (paramValue_4 != null) {
            samplingIntervalVal = paramValue_4.intValue();
        }
        validateSamplingInterval(samplingIntervalVal, setRc);
        setRc.addParameter(froProxy, new SignedIntParameter("samplingInterval", samplingIntervalVal));

        // The subclass hook runs after all generated parameters are added and before the create
        // request is sent. IpFlowMonitorMoImpl adds IpIfFroId, piuId and lengthOfDscpList here.
        onCreate(setRc);
        // FRO returns the id of the created object. froId is registered only after the request
        // returns, so a failed create leaves no froId in MoData.
        int froid = setRc.sendCreateRequest(froProxy).getFroId();
        data.registerPersistentAttr(new IntegerAttribute(FROID, false, froid));
    }

    /**
     * Constructor that is called when restarted.
     */
    public IpFlowMonitorMoGen(MoData moData, InitialMaoContext mf, FroProxy froProxy)
            throws MoNameAlreadyTakenException {
        // Restart path: no FRO request is made. The MO is rebuilt from stored MoData.
        super(moData.getLocalDistinguishedName(), mf);
        this.froProxy = froProxy;
        data = moData;
        MoDataRecoveryHelper dataRecovery = new MoDataRecoveryHelper(
                this.data, this);
        dataRecovery.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        // froId and userLabel are exactly the two attributes the create constructor registers in
        // MoData.
        dataRecovery.assertAttribute(FROID);
        //	recover userLabel Attribute
        dataRecovery.assertAttribute("userLabel");

    }

    /** Callback from framework, called when MO shall be created by FRO. */
    protected void onCreate(SetRequestContext setRc) throws MoAccessException {
    }

    /**
     * Callback from framework, called when MO attributes shall be modified in
     * FRO.
     */
    protected void onSetAttributes(SetRequestContext setRc)
            throws MoAccessException {
    }

    /**
     * Callback from framework, called when MO attributes shall be read from
     * FRO.
     */
    protected void onGetAttributes(GetRequestContext getRc)
            throws MoAccessException {
    }

    /**
     * Callback from framework, if implementation want to modify the values read
     * from FRO before return them to the caller.
     */
    protected java.lang.Object onGetAttributes(GetRequestContext getRc,
            String attributeName, java.lang.Object attributeValue)
            throws MoAccessException {
        // By default the value is returned unchanged.
        return attributeValue;
    }

    /** Callback from framework, called when MO shall be deleted from FRO. */
    protected void onDelete(Coordinator coordinator) throws MoAccessException {
    }

    /**
     * Delete this MO. MO user callback onDelete is called before the MO is
     * deleted in FRO.
     */
    public void delete(Coordinator coordinator)
            throws MoAccessException {
        // The order matters. getFroId reads from MoData, so the FRO delete must come before
        // data.delete, and onDelete sees the MO still intact.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        onDelete(coordinator);
        froProxy.delete(coordinator, getFroId(coordinator), null);
        super.delete(coordinator);
        data.delete(coordinator);
    }

    /** Attribute userLabel value setter */
    public void setUserLabel(String userLabel, Coordinator coordinator)
            throws MoAccessException {
        setAttribute("userLabel", userLabel, coordinator);
    }

    /** Attribute userLabel value getter */
    public String getUserLabel(Coordinator coordinator) throws MoAccessException {
        return (String) getAttribute("userLabel", coordinator);
    }

    /** Attribute dscpValue value getter */
    public int[] getDscpValue(Coordinator coordinator) throws MoAccessException {
        // There is no setter. dscpValue can only be given at create, and setAttributes rejects it
        // as an unknown attribute.
        return (int[]) getAttribute("dscpValue", coordinator);
    }

    /** Attribute remoteIpAddress value setter */
    public void setRemoteIpAddress(String remoteIpAddress, Coordinator coordinator)
            throws MoAccessException {
        setAttribute("remoteIpAddress", remoteIpAddress, coordinator);
    }

    /** Attribute remoteIpAddress value getter */
    public String getRemoteIpAddress(Coordinator coordinator)
            throws MoAccessException {
        return (String) getAttribute("remoteIpAddress", coordinator);
    }

    /** Attribute samplingInterval value setter */
    public void setSamplingInterval(int samplingInterval, Coordinator coordinator)
            throws MoAccessException {
        // The value is boxed because setAttributes accepts samplingInterval only as an Integer.
        setAttribute("samplingInterval", new Integer(samplingInterval), coordinator);
    }

    /** Attribute samplingInterval value getter */
    public int getSamplingInterval(Coordinator coordinator) throws MoAccessException {
        return ((java.lang.Integer) getAttribute("samplingInterval", coordinator)).intValue();
    }

    /** Attribute pmIpFlowInOctets value getter */
    public long[] getPmIpFlowInOctets(Coordinator coordinator) throws MoAccessException {
        // PM attributes come through PmRequestContext, not the FRO parameter read, and arrive as
        // Long[].
        return MoGenUtil.getPrimLongArrayFromLongArray((java.lang.Long[]) getAttribute("pmIpFlowInOctets", coordinator));
    }

    /** Attribute pmIpFlowInPkts value getter */
    public long[] getPmIpFlowInPkts(Coordinator coordinator) throws MoAccessException {
        return MoGenUtil.getPrimLongArrayFromLongArray((java.lang.Long[]) getAttribute("pmIpFlowInPkts", coordinator));
    }

    /** Attribute pmIpFlowOutOctets value getter */
    public long[] getPmIpFlowOutOctets(Coordinator coordinator) throws MoAccessException {
        return MoGenUtil.getPrimLongArrayFromLongArray((java.lang.Long[]) getAttribute("pmIpFlowOutOctets", coordinator));
    }

    /** Attribute pmIpFlowOutPkts value getter */
    public long[] getPmIpFlowOutPkts(Coordinator coordinator) throws MoAccessException {
        return MoGenUtil.getPrimLongArrayFromLongArray((java.lang.Long[]) getAttribute("pmIpFlowOutPkts", coordinator));
    }

    /** Attribute pmIpFlowMaxInBitrate value getter */
    public long getPmIpFlowMaxInBitrate(Coordinator coordinator) throws MoAccessException {
        return ((java.lang.Long) getAttribute("pmIpFlowMaxInBitrate", coordinator)).longValue();
    }

    /** Attribute pmIpFlowMinInBitrate value getter */
    public long getPmIpFlowMinInBitrate(Coordinator coordinator) throws MoAccessException {
        return ((java.lang.Long) getAttribute("pmIpFlowMinInBitrate", coordinator)).longValue();
    }

    /** Attribute pmIpFlowMaxOutBitrate value getter */
    public long getPmIpFlowMaxOutBitrate(Coordinator coordinator) throws MoAccessException {
        return ((java.lang.Long) getAttribute("pmIpFlowMaxOutBitrate", coordinator)).longValue();
    }

    /** Attribute pmIpFlowMinOutBitrate value getter */
    public long getPmIpFlowMinOutBitrate(Coordinator coordinator) throws MoAccessException {
        return ((java.lang.Long) getAttribute("pmIpFlowMinOutBitrate", coordinator)).longValue();
    }

    /** Returns the object type name. */
    public java.lang.String getType() {
        return "IpFlowMonitor";
    }

    /** Returns the Fro id of this Mo. */
    public int getFroId(Coordinator coordinator) throws MoAccessException {
        // The FRO id comes from persistent MoData under read access, not from FRO.
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        IntegerAttribute attr = (IntegerAttribute) data.getAttribute(FROID);
        return attr.getValue(coordinator);
    }

    /** Returns the attribute value indicated by attrName. */
    public java.lang.Object getAttribute(String attributeName, Coordinator coordinator)
            throws MoAccessException, NoSuchAttributeException {
        String[] attrNameList = null;
        attrNameList = new String[1];
        attrNameList[0] = attributeName;
        // This is a single-name wrapper around getAttributes. The value returned is the one after
        // the onGetAttributes hooks.
        java.lang.Object[] values = getAttributes(attrNameList, coordinator);
        return values[0];
    }

    /**
     * Returns the attribute values indicated by attrNameList. In request
     * context, attrNameList.length gives the number of attributes to return.
     */
    public java.lang.Object[] getAttributes(String[] attrNameList, Coordinator coordinator)
            throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        GetRequestContextImpl getRc = new GetRequestContextImpl(attrNameList, coordinator);
        ParameterNames paramNames = getRc.getParameterNames();
        // This hook lets a subclass add parameter names before the FRO read. The default adds
        // none.
        addParameterNames(paramNames);
        // The FRO read runs on every call with the full fixed list, even when only userLabel or a
        // PM attribute is asked for. This includes IpIfFroId, piuId and lengthOfDscpList, which
        // this method never returns.
        getRc.readAttributesFromProxy(froProxy, getFroId(coordinator), ATTRIBUTES_TO_REQUEST_FROM_FRO);
        // Results are parallel to attrNameList, one slot per requested name, in request order.
        java.lang.Object[] returnValues = new java.lang.Object[attrNameList.length];
        // Following will be used to read all PmIpFlow Attributes
        PmRequestContext pmRequestContext = new PmRequestContextImpl(this, this.myPmProxyFroIdMap,
                coordinator);
        for (int i = 0; i < attrNameList.length; i++) {
            // Names match case-insensitively. "IpFlowMonitorId" returns the naming value held by
            // the superclass.
            if (attrNameList[i].equalsIgnoreCase(getType() + "Id")) {
                returnValues[i] = super.getNamingAttributeValue();
            } else if (attrNameList[i].equalsIgnoreCase("userLabel")) {
                StringAttribute attr = (StringAttribute) data.getAttribute("userLabel");
                returnValues[i] = attr.getValue(coordinator);
            } else if (attrNameList[i].equalsIgnoreCase("dscpValue")) {
                SignedIntArrayParameter par = (SignedIntArrayParameter) getRc.getParameter("dscpValue");
                // A parameter that FRO did not return raises an error, with code -1, instead of
                // yielding null.
                if (par == null) {
                    throw new FroRequestFailedException("IpFlowMonitor",
                            "Missing parameter from FRO: dscpValue", "getAttributes", -1);
                }
                returnValues[i] = par.getValue();
            } else if (attrNameList[i].equalsIgnoreCase("remoteIpAddress")) {
                StringParameter par = (StringParameter) getRc.getParameter("remoteIpAddress");
                if (par == null) {
                    throw new FroRequestFailedException("IpFlowMonitor",
                            "Missing parameter from FRO: remoteIpAddress", "getAttributes", -1);
                }
                returnValues[i] = par.getValue();
            } else if (attrNameList[i].equalsIgnoreCase("samplingInterval")) {
                SignedIntParameter par = (SignedIntParameter) getRc.getParameter("samplingInterval");
                if (par == null) {
                    throw new FroRequestFailedException("IpFlowMonitor",
                            "Missing parameter from FRO: samplingInterval", "getAttributes", -1);
                }
                returnValues[i] = new java.lang.Integer(par.getValue());
            } else if (attrNameList[i].equalsIgnoreCase("pmIpFlowInOctets")) {
                returnValues[i] = pmRequestContext.getPmAttribute("pmIpFlowInOctets",
                        LONG_ARRAY_PM_TYPE);
            } else if (attrNameList[i].equalsIgnoreCase("pmIpFlowInPkts")) {
                returnValues[i] = pmRequestContext.getPmAttribute("pmIpFlowInPkts",
                        LONG_ARRAY_PM_TYPE);
            } else if (attrNameList[i].equalsIgnoreCase("pmIpFlowOutOctets")) {
                returnValues[i] = pmRequestContext.getPmAttribute("pmIpFlowOutOctets",
                        LONG_ARRAY_PM_TYPE);
            } else if (attrNameList[i].equalsIgnoreCase("pmIpFlowOutPkts")) {
                returnValues[i] = pmRequestContext.getPmAttribute("pmIpFlowOutPkts",
                        LONG_ARRAY_PM_TYPE);
            } else if (attrNameList[i].equalsIgnoreCase("pmIpFlowMaxInBitrate")) {
                returnValues[i] = pmRequestContext.getPmAttribute("pmIpFlowMaxInBitrate",
                        LONG_PM_TYPE);
            } else if (attrNameList[i].equalsIgnoreCase("pmIpFlowMinInBitrate")) {
                returnValues[i] = pmRequestContext.getPmAttribute("pmIpFlowMinInBitrate",
                        LONG_PM_TYPE);
            } else if (attrNameList[i].equalsIgnoreCase("pmIpFlowMaxOutBitrate")) {
                returnValues[i] = pmRequestContext.getPmAttribute("pmIpFlowMaxOutBitrate",
                        LONG_PM_TYPE);
            } else if (attrNameList[i].equalsIgnoreCase("pmIpFlowMinOutBitrate")) {
                returnValues[i] = pmRequestContext.getPmAttribute("pmIpFlowMinOutBitrate",
                        LONG_PM_TYPE);
            } else {
                // Any other name, including the FRO-only ids, is left to the superclass to resolve
                // or reject.
                returnValues[i] = super.getAttribute(attrNameList[i], coordinator);
            }
            // The returnValues [ i] may be changed if onGetAttributes is
            // implemented.
            returnValues[i] = onGetAttributes(getRc, attrNameList[i], returnValues[i]);
        }
        // This request-level hook runs once, after every value has passed through the
        // per-attribute hook.
        onGetAttributes(getRc);
        return returnValues;
    }

    /** Add request parameter to a request. */
    public void addParameterNames(se.elnolia.cello.mao.ParameterNames paramNames) {
    }

    /** Sets the attribute value indicated by attributeName. */
    public void setAttribute(String attributeName, java.lang.Object value, Coordinator coordinator)
            throws MoAccessException {
        String[] attrNameList = null;
        java.lang.Object[] valueList = null;
        attrNameList = new String[1];
        attrNameList[0] = attributeName;
        valueList = new java.lang.Object[1];
        valueList[0] = value;
        setAttributes(attrNameList, valueList, coordinator);
    }

    /** Sets the attribute values indicated as in attrNameList. */
    public void setAttributes(String[] attrNameList, java.lang.Object[] valueList,
            Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        SetRequestContextImpl setRc = new SetRequestContextImpl(attrNameList, valueList, coordinator);
        java.lang.Object s0 = null;
        java.lang.Object s1 = null;
        // Duplicate names fail before any value is validated or stored.
        setRc.assertNoDuplicateAttributes("IpFlowMonitor");
        for (int i = 0; i < attrNameList.length; i++) {
            String name = attrNameList[i];
            java.lang.Object value = valueList[i];
            // userLabel is written to MoData at once, before later entries are validated and
            // before the FRO request. It produces no FRO parameter and no AVC notification.
            if (name.equalsIgnoreCase("userLabel")) {
                if (!(value instanceof String)) {
                    throw new WrongAttributeTypeException("userLabel", "IpFlowMonitor");
                }
                String stringValue = (String) value;
                validateUserLabel(stringValue, setRc);
                StringAttribute attr = (StringAttribute) data.getAttribute("userLabel");
                attr.setValue(stringValue);
            } else if (name.equalsIgnoreCase("remoteIpAddress")) {
                // remoteIpAddress is also send to fro.
                if (!(value instanceof String)) {
                    throw new WrongAttributeTypeException("remoteIpAddress", "IpFlowMonitor");
                }
                String stringValue = (String) value;
                validateRemoteIpAddress(stringValue, setRc);
                setRc.addParameter(froProxy, new StringParameter("remoteIpAddress", stringValue));
                setRc.addAvcNotification(name, value);
            } else if (name.equalsIgnoreCase("samplingInterval")) {
                // samplingInterval is also send to fro.
                if (!(value instanceof java.lang.Integer)) {
                    throw new WrongAttributeTypeException("samplingInterval", "IpFlowMonitor");
                }
                int intValue = ((java.lang.Integer) value).intValue();
                validateSamplingInterval(intValue, setRc);
                setRc.addParameter(froProxy, new SignedIntParameter("samplingInterval", intValue));
                setRc.addAvcNotification(name, value);
            } else {
                // dscpValue, IpFlowMonitorId and all PM attributes end here; none of them can be
                // set after creation.
                throw new NoSuchAttributeException(name, "IpFlowMonitor");
            }
        }
        // The subclass hook runs after all entries have passed validation, so it sees the full
        // batch of parameters.
        onSetAttributes(setRc);
        // One FRO set request is sent for the whole batch.
        setRc.sendSetRequest(froProxy, getFroId(coordinator));
        // Notifications go out only after the FRO set request returns without an exception.
        setRc.sendAvcNotifications(this);
    }

    // ## This is the validator method for attribute userLabel.
    // ## If developer want some additional restrctions on this attribute, these
    // ## checks can be added here
    /** Validates the value of attribute userLabel */
    protected void validateUserLabel(String value, SetRequestContext setRC)
            throws MoAccessException {
        // Limits 128 and 0 are passed. The empty default from the create constructor relies on the
        // minimum being 0.
        MoGenUtil.checkStringWithLength(value, "userLabel", 128, 0, "IpFlowMonitor");
    }

    // ## This is the validator method for attribute dscpValue.
    // ## If developer want some additional restrctions on this attribute, these
    // ## checks can be added here
    /** Validates the value of attribute dscpValue */
    protected void validateDscpValue(int[] value, SetRequestContext setRC)
            throws MoAccessException {
        MoGenUtil.checkIntegerArrayAttribute("dscpValue", value, 0, 63, 1, 64, "IpFlowMonitor");
        MoGenUtil.checkUniquenessOfArray("dscpValue", value, "IpFlowMonitor");
    }

    // ## This is the validator method for attribute remoteIpAddress.
    // ## If developer want some additional restrctions on this attribute, these
    // ## checks can be added here
    /** Validates the value of attribute remoteIpAddress */
    protected void validateRemoteIpAddress(String value, SetRequestContext setRc)
            throws MoAccessException {
    }

    // ## This is the validator method for attribute samplingInterval.
    // ## If developer want some additional restrctions on this attribute, these
    // ## checks can be added here
    /** Validates the value of attribute samplingInterval */
    protected void validateSamplingInterval(int value, SetRequestContext setRc)
            throws MoAccessException {
        // Only 1, 10, 30, 60 and 300 are listed. The create default of 300 is among them.
        MoGenUtil.checkIntegerAttribute("samplingInterval", value, new int[] { 1, 10, 30, 60, 300 },
                new int[] { 1, 10, 30, 60, 300 }, "IpFlowMonitor");
    }

	/**
	 * Used only to resolve JDK classes for the static Class fields. A failed lookup surfaces as
	 * NoClassDefFoundError carrying the original cause.
	 */
	static Class classForName(String name) {
    	try {
    		return Class.forName(name);
    	} catch (ClassNotFoundException ex) {
    		// Convert from checked to unchecked exception.
    		throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
    	}
    }
}
