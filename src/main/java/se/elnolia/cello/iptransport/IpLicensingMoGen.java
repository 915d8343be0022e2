/*
 * Base class for the IpLicensing managed object. It keeps userLabel in persistent MoData and keeps
 * the feature and license states in a FRO reached through froProxy. Creation validates the
 * supplied attributes and stores userLabel. It then sends the feature states in a FRO create
 * request, saves the returned froId in MoData and registers for FRO indications under that id.
 * Reads fetch the FRO attributes on every call, and writes send one set request and then
 * attribute-value-change notifications. Subclasses adjust behaviour through the empty on* hooks
 * and the validate* methods.
 */
package se.elnolia.cello.iptransport;

import java.util.Iterator;
import java.util.Map;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.GetRequestContext;
import se.elnolia.cello.mao.GetRequestContextImpl;
import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.mao.ParameterNames;
import se.elnolia.cello.mao.SetRequestContext;
import se.elnolia.cello.mao.SetRequestContextImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.proxy.MaoFroGenericParameterChdInd;
import se.elnolia.cello.maofro.proxy.TagNameDictionaries;
import se.elnolia.cello.maofro.proxy.TagNameDictionary;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.mom.commondefinitions.EnumActivationVals;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

// Generic superclass for IpLicensingMoImpl
public abstract class IpLicensingMoGen extends CelloMao implements IpLicensingMo
{

    /**
     * Every read asks the FRO for all four of these, whichever attributes the caller named.
     */
    protected String[] ATTRIBUTES_TO_REQUEST_FROM_FRO = {
            "licenseStateIpFlowMonitoring",
            "featureStateIpFlowMonitoring",
            "featureStateEthernetOamService",
            "licenseStateEthernetOamService"
    };

    /**
     * Only these names may be given at creation; the two license states are left out, so callers
     * cannot set them.
     */
    protected String[] NON_READONLY_MOM_ATTRIBUTES = {
            ("IpLicensingId"),
            ("userLabel"),
            ("featureStateIpFlowMonitoring"),
            ("featureStateEthernetOamService")
    };

    protected FroProxy froProxy = null;
    protected MoData data;
    /** map between TX MO attr name and FRO Params name and types */
    protected static final TagNameDictionary DICTIONARY =
            TagNameDictionaries.create(new ipi_iplicensing_mi());
    protected MaoFroIndicationHandler indHandler;
    protected static final String FROID = "froId";
    /**
     * Written into new MoData at creation; recovery asserts stored data against this same number.
     */
    protected static final int MO_DATA_REVISION_LATEST = 15000;

    protected IpLicensingMoGen(Coordinator coordinator, ManagedObject parentMo, String moName, FroProxy froProxy,
            InitialMaoContext initialMaoContext, AttrList attributeList, MaoFroIndicationHandler indHandler)
            throws MoAccessException
    {
        // Builds the MO in the framework with the parent, type, name and transaction before any
        // FRO work begins.
        super(parentMo, "IpLicensing", moName, coordinator, initialMaoContext);
        this.froProxy = froProxy;
        this.indHandler = indHandler;
        // create Set Request for FRO
        SetRequestContextImpl setRequestContext = new SetRequestContextImpl(attributeList, coordinator);

        // Rejects an attribute list that names the same attribute twice, before any value is read.
        setRequestContext.assertNoDuplicateAttributes("IpLicensing");

        // Assert correct attributes
        setRequestContext.assertAllowedAttributes(NON_READONLY_MOM_ATTRIBUTES, "IpLicensing");

        // create the persistent data container
        data = initialMaoContext.createMoData(getLocalDistinguishedName(), "IpLicensing", true, coordinator);
        // add the persistent attributes
        data.registerPersistentAttr(new StringAttribute("userLabel", true));
        data.setRevision(MO_DATA_REVISION_LATEST);
        // Takes write access on the new data container within this transaction before userLabel is
        // written into it.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

        {
            // handle attribute "userLabel"
            String userLabel =
                    (String) MoGenUtil.checkAndGetAttributeType("userLabel", attributeList, String.class, "IpLicensing");
            // An absent userLabel becomes the empty string, which must still pass the length
            // check.
            if (userLabel == null)
            {
                userLabel = "";
            }
            validateUserLabel(userLabel, setRequestContext);

            ((StringAttribute) data.getAttribute("userLabel")).setValue(userLabel);
        }

        {
            // handle attribute "featureStateIpFlowMonitoring"

            Integer data =
                    (Integer) MoGenUtil.checkAndGetAttributeType("featureStateIpFlowMonitoring", attributeList, Integer.class, "IpLicensing");
            // An absent value defaults to 0, and that default still goes through the enum check.
            int featureStateIpFlowMonitoring = 0;

            if (data != null)
                featureStateIpFlowMonitoring = data.intValue();

            validateFeatureStateIpFlowMonitoring(featureStateIpFlowMonitoring, setRequestContext);

            // Feature states are not persisted locally; they go only to the FRO as signed int
            // parameters.
            setRequestContext.addParameter(froProxy, new SignedIntParameter("featureStateIpFlowMonitoring", featureStateIpFlowMonitoring));
        }

        {
            // handle attribute "featureStateEthernetOamService"

            Integer data =
                    (Integer) MoGenUtil.checkAndGetAttributeType("featureStateEthernetOamService", attributeList, Integer.class, "IpLicensing");
            int featureStateEthernetOamService = 0;

            if (data != null)
                featureStateEthernetOamService = data.intValue();

            validateFeatureStateEthernetOamService(featureStateEthernetOamService, setRequestContext);

            setRequestContext.addParameter(froProxy, new SignedIntParameter("featureStateEthernetOamService", featureStateEthernetOamService));
        }

        // Perform any implementation specific config operation in an overridden method
        onCreate(setRequestContext);

        // write to FRO
        int froId = setRequestContext.sendCreateRequest(this.froProxy).getFroId();
        // The FRO id is stored with the MO data, where getFroId and recovery later read it.
        data.registerPersistentAttr(new IntegerAttribute(FROID, false, froId));
        // Registration uses the id just returned, so FRO indications for this object reach
        // parameterChanged.
        indHandler.registerForNotifications(coordinator, this, froId);
    }

    public IpLicensingMoGen(MoData moData, InitialMaoContext initialMaoContext, FroProxy proxy,
            MaoFroIndicationHandler indicationHandler) throws MoNameAlreadyTakenException
    {
        super(moData.getLocalDistinguishedName(), initialMaoContext);
        this.froProxy = proxy;
        this.data = moData;

        // recover data
        MoDataRecoveryHelper moDataHelper = new MoDataRecoveryHelper(data, this);
        // Stored data must carry this revision and both the froId and userLabel attributes; the
        // feature states are not checked, because they live in the FRO.
        moDataHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        moDataHelper.assertAttribute(FROID);
        moDataHelper.assertAttribute("userLabel");

        this.indHandler = indicationHandler;
        // Registers again with a null coordinator, using the froId read back from the recovered
        // data.
        this.indHandler.registerForNotifications(null, this,
                ((IntegerAttribute) this.data.getAttribute(FROID)).getValue(null));

    }

    /**
     * Hook for subclasses, called after all create-time parameters are added and before the FRO
     * create request is sent.
     */
    protected void onCreate(SetRequestContext setRequestContext) throws MoAccessException
    {
        // Empty body
    }

    /**
     * Hook called after every attribute in a set is handled and before the FRO set request goes
     * out.
     */
    protected void onSetAttributes(SetRequestContext setRequestContext) throws MoAccessException
    {
        // Empty body
    }

    protected void onGetAttributes(GetRequestContext getRequestContext) throws MoAccessException
    {
        // Empty body
    }

    /**
     * Per-attribute read hook; whatever it returns replaces the value in the result array.
     */
    protected Object onGetAttributes(GetRequestContext getRequestContext, String attributeName, Object attributeValue)
            throws MoAccessException
    {
        return attributeValue;
    }

    protected void onDelete(Coordinator coordinator) throws MoAccessException
    {
        // Empty body
    }

    /**
     * Called once per changed FRO parameter, including tags that parameterChanged does not
     * recognise.
     */
    protected void updateParamChangedInd(Map params, String key, SetRequestContext setRequestContext)
            throws MoAccessException
    {
        // Empty body
    }

    /**
     * Deletes the FRO object first and then the indication registration, the framework MO and
     * finally the MoData. Both getFroId calls read from the data, so deleting the data stays last.
     */
    public void delete(Coordinator coordinator) throws MoAccessException
    {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        onDelete(coordinator);

        // delete
        froProxy.delete(coordinator, getFroId(coordinator), null);

        // De-register IND
        indHandler.deregisterForNotifications(coordinator, getFroId(coordinator));

        super.delete(coordinator);
        data.delete(coordinator);
    }

    public void setUserLabel(String value, Coordinator coordinator) throws MoAccessException
    {
        setAttribute("userLabel", value, coordinator);
    }

    public String getUserLabel(Coordinator coordinator) throws MoAccessException
    {
        return (String) getAttribute("userLabel", coordinator);
    }

    public int getLicenseStateIpFlowMonitoring(Coordinator coordinator) throws MoAccessException
    {
        return ((Integer) getAttribute("licenseStateIpFlowMonitoring", coordinator)).intValue();
    }

    public void setFeatureStateIpFlowMonitoring(int value, Coordinator coordinator) throws MoAccessException
    {
        setAttribute("featureStateIpFlowMonitoring", Integer.valueOf(value), coordinator);
    }

    public int getFeatureStateIpFlowMonitoring(Coordinator coordinator) throws MoAccessException
    {
        return ((Integer) getAttribute("featureStateIpFlowMonitoring", coordinator)).intValue();
    }

    public void setFeatureStateEthernetOamService(int value, Coordinator coordinator) throws MoAccessException
    {
        setAttribute("featureStateEthernetOamService", Integer.valueOf(value), coordinator);
    }

    public int getFeatureStateEthernetOamService(Coordinator coordinator) throws MoAccessException
    {
        return ((Integer) getAttribute("featureStateEthernetOamService", coordinator)).intValue();
    }

    public int getLicenseStateEthernetOamService(Coordinator coordinator) throws MoAccessException
    {
        return ((Integer) getAttribute("licenseStateEthernetOamService", coordinator)).intValue();
    }

    public String getType()
    {
        return "IpLicensing";
    }

    /**
     * Reads the FRO id that creation stored, after taking read access on the data within the
     * transaction.
     */
    public int getFroId(Coordinator coordinator) throws MoAccessException
    {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return ((IntegerAttribute) data.getAttribute(FROID)).getValue(coordinator);
    }

    /**
     * Wraps the one name in an array and returns the first result from getAttributes.
     */
    public Object getAttribute(String attrName, Coordinator coordinator)
            throws MoAccessException,
            NoSuchAttributeException
    {
        String[] attrList = new String[1];
        attrList[0] = attrName;
        Object[] values = getAttributes(attrList, coordinator);
        return values[0];
    }

    /**
     * Returns values in the order of attrList. For example, {"userLabel",
     * "licenseStateIpFlowMonitoring"} yields the stored label and then the FRO value. Names are
     * matched ignoring case, and every value passes through the per-attribute hook.
     */
    public Object[] getAttributes(String[] attrList, Coordinator coordinator)
            throws MoAccessException
    {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        GetRequestContextImpl getRequestContext = new GetRequestContextImpl(attrList, coordinator);
        ParameterNames names = getRequestContext.getParameterNames();
        // Subclasses may add parameter names here before the FRO read.
        addParameterNames(names);
        int froId = getFroId(coordinator);
        // A single FRO read covers all four FRO-held attributes, even when only userLabel or the
        // id was asked for.
        getRequestContext.readAttributesFromProxy(froProxy, froId, ATTRIBUTES_TO_REQUEST_FROM_FRO);

        // build results
        Object[] results = new Object[attrList.length];

        for (int i = 0; i < attrList.length; i++)
        {
            // getType() + "Id" gives "IpLicensingId", which is answered from the MO's naming
            // attribute.
            if (attrList[i].equalsIgnoreCase(getType() + "Id"))
            {
                results[i] = super.getNamingAttributeValue();
            }

            else if (attrList[i].equalsIgnoreCase("userLabel"))
            {
                results[i] =
                        ((StringAttribute) data.getAttribute("userLabel")).getValue(coordinator);
            }

            else if (attrList[i].equalsIgnoreCase("licenseStateIpFlowMonitoring"))
            {
                SignedIntParameter param =
                        (SignedIntParameter) getRequestContext.getParameter("licenseStateIpFlowMonitoring");

                // The FRO reply lacked this parameter, so the read fails with code -1 instead of
                // returning null.
                if (param == null)
                {
                    throw new FroRequestFailedException("IpLicensing",
                            "Missing parameter from FRO: licenseStateIpFlowMonitoring", "getAttributes", -1);
                }

                results[i] = Integer.valueOf(param.getValue());
            }

            else if (attrList[i].equalsIgnoreCase("featureStateIpFlowMonitoring"))
            {
                SignedIntParameter param =
                        (SignedIntParameter) getRequestContext.getParameter("featureStateIpFlowMonitoring");

                if (param == null)
                {
                    throw new FroRequestFailedException("IpLicensing",
                            "Missing parameter from FRO: featureStateIpFlowMonitoring", "getAttributes", -1);
                }

                results[i] = Integer.valueOf(param.getValue());
            }

            else if (attrList[i].equalsIgnoreCase("featureStateEthernetOamService"))
            {
                SignedIntParameter param =
                        (SignedIntParameter) getRequestContext.getParameter("featureStateEthernetOamService");

                if (param == null)
                {
                    throw new FroRequestFailedException("IpLicensing",
                            "Missing parameter from FRO: featureStateEthernetOamService", "getAttributes", -1);
                }

                results[i] = Integer.valueOf(param.getValue());
            }

            else if (attrList[i].equalsIgnoreCase("licenseStateEthernetOamService"))
            {
                SignedIntParameter param =
                        (SignedIntParameter) getRequestContext.getParameter("licenseStateEthernetOamService");

                if (param == null)
                {
                    throw new FroRequestFailedException("IpLicensing",
                            "Missing parameter from FRO: licenseStateEthernetOamService", "getAttributes", -1);
                }

                results[i] = Integer.valueOf(param.getValue());
            }

            else
            {
                // Names not handled here fall through to the superclass lookup.
                results[i] = super.getAttribute(attrList[i], coordinator);
            }
            results[i] = onGetAttributes(getRequestContext, attrList[i], results[i]);
        }

        // The whole-request hook runs once, after every value has been built.
        onGetAttributes(getRequestContext);

        return results;
    }

    /**
     * Empty by default; getAttributes calls it before querying the FRO so subclasses can extend
     * the parameter set.
     */
    public void addParameterNames(ParameterNames names)
    {
        // Empty body
    }

    public void setAttribute(String attrName, Object value, Coordinator coordinator)
            throws MoAccessException
    {
        String[] attrList = new String[1];
        attrList[0] = attrName;
        Object[] values = new Object[1];
        values[0] = value;
        setAttributes(attrList, values, coordinator);
    }

    /**
     * Each value is type-checked and validated. userLabel is written straight into MoData, while
     * the feature states are queued as FRO parameters together with change notifications. Any
     * other name, including IpLicensingId and the license states, throws NoSuchAttributeException
     * and stops the loop at that point.
     */
    public void setAttributes(String[] attrList, Object[] values, Coordinator coordinator)
            throws MoAccessException
    {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        SetRequestContextImpl setRequestContext =
                new SetRequestContextImpl(attrList, values, coordinator);
        Object result = null;
        Object old = null;
        setRequestContext.assertNoDuplicateAttributes("IpLicensing");

        for (int i = 0; i < attrList.length; i++)
        {
            String attrName = attrList[i];
            Object value = values[i];

            if (attrName.equalsIgnoreCase("userLabel"))
            {
                // A null value fails the instanceof test too and is reported as a wrong type.
                if (!(value instanceof String))
                {
                    throw new WrongAttributeTypeException("userLabel", "IpLicensing");
                }
                String userLabel_value = (String) value;
                validateUserLabel(userLabel_value, setRequestContext);

                ((StringAttribute) data.getAttribute("userLabel")).setValue(userLabel_value);
            }

            else if (attrName.equalsIgnoreCase("featureStateIpFlowMonitoring"))
            {
                if (!(value instanceof Integer))
                {
                    throw new WrongAttributeTypeException("featureStateIpFlowMonitoring", "IpLicensing");
                }
                int featureStateIpFlowMonitoring_value = ((Integer) value).intValue();
                validateFeatureStateIpFlowMonitoring(featureStateIpFlowMonitoring_value, setRequestContext);

                setRequestContext.addParameter(froProxy, new SignedIntParameter("featureStateIpFlowMonitoring",
                        featureStateIpFlowMonitoring_value));

                // The notification is only queued here; it is sent after the FRO set request.
                setRequestContext.addAvcNotification(attrName, value);
            }

            else if (attrName.equalsIgnoreCase("featureStateEthernetOamService"))
            {
                if (!(value instanceof Integer))
                {
                    throw new WrongAttributeTypeException("featureStateEthernetOamService", "IpLicensing");
                }
                int featureStateEthernetOamService_value = ((Integer) value).intValue();
                validateFeatureStateEthernetOamService(featureStateEthernetOamService_value, setRequestContext);

                setRequestContext.addParameter(froProxy, new SignedIntParameter("featureStateEthernetOamService",
                        featureStateEthernetOamService_value));

                setRequestContext.addAvcNotification(attrName, value);
            }

            else
            {
                throw new NoSuchAttributeException(attrName, "IpLicensing");
            }
        }

        // do post actions (optional)
        onSetAttributes(setRequestContext);

        // write to FRO
        int froId = getFroId(coordinator);
        // Sent after the loop, so one request carries every feature-state change; if it throws, no
        // notifications are sent.
        setRequestContext.sendSetRequest(froProxy, froId);

        // send avc notifications
        setRequestContext.sendAvcNotifications(this);
    }

    /**
     * Handles FRO indications and turns the two license-state changes into attribute-value-change
     * notifications. Any other tag, including the feature states, is only logged as unknown.
     */
    public void parameterChanged(MaoFroGenericParameterChdInd changedParams)
    {
        // A context with no attributes, used only to collect the notifications.
        SetRequestContextImpl setRequestContext = new SetRequestContextImpl(); // Dummy context
        try
        {
            Map params = changedParams.getParameters(DICTIONARY);
            Iterator iter = params.keySet().iterator();
            Object old = null;

            while (iter.hasNext())
            {
                String paramTag = (String) iter.next();
                if (paramTag.equals("licenseStateIpFlowMonitoring"))
                {
                    SignedIntParameter licenseStateIpFlowMonitoring =
                            (SignedIntParameter) params.get("licenseStateIpFlowMonitoring");
                    setRequestContext.addAvcNotification("licenseStateIpFlowMonitoring",
                            Integer.valueOf(licenseStateIpFlowMonitoring.getValue()));

                }

                else if (paramTag.equals("licenseStateEthernetOamService"))
                {
                    SignedIntParameter licenseStateEthernetOamService =
                            (SignedIntParameter) params.get("licenseStateEthernetOamService");
                    setRequestContext.addAvcNotification("licenseStateEthernetOamService",
                            Integer.valueOf(licenseStateEthernetOamService.getValue()));

                }

                else
                {
                    // Unknown tags are logged and skipped, and the loop keeps going.
                    MessageLog.traceError(getClass(), "Unknown attribute in parameterChanged(): " + paramTag);
                }
                updateParamChangedInd(params, paramTag, setRequestContext);
            }
        }
        catch (MoAccessException e)
        {
            // A lookup failure ends the loop, but notifications queued before it are still sent
            // below.
            MessageLog.traceError(getClass(), "Attribute tag not found. " + e.toString());
        }
        setRequestContext.sendAvcNotifications(this);
    }

    protected void validateUserLabel(String userLabel, SetRequestContext setRequestContext)
            throws MoAccessException
    {
        // Passes length limits 128 and 0 to MoGenUtil; an overriding subclass may add stricter
        // rules.
        MoGenUtil.checkStringWithLength(userLabel, "userLabel", 128, 0, "IpLicensing");
    }

    protected void validateFeatureStateIpFlowMonitoring(int featureStateIpFlowMonitoring,
            SetRequestContext setRequestContext) throws MoAccessException
    {
        // The value must be one of EnumActivationVals.VALUES_ARRAY, both at creation and on set.
        MoGenUtil.checkEnumAttribute("featureStateIpFlowMonitoring", featureStateIpFlowMonitoring,
                EnumActivationVals.VALUES_ARRAY, "IpLicensing");
    }

    protected void validateFeatureStateEthernetOamService(int featureStateEthernetOamService,
            SetRequestContext setRequestContext) throws MoAccessException
    {
        // Same enum check as for IP flow monitoring, applied to the Ethernet OAM feature state.
        MoGenUtil.checkEnumAttribute("featureStateEthernetOamService", featureStateEthernetOamService,
                EnumActivationVals.VALUES_ARRAY, "IpLicensing");
    }

}
