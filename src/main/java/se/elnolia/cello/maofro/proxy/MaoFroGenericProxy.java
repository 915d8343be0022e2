package se.elnolia.cello.maofro.proxy;

import enea.ose.system.AttachSignal;
import enea.ose.system.Signal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.FroData;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.IllegalParameterValueException;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.maofro.framework.PmData;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.UnsignedIntParameter;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.session.PVSession;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.SignalHelper;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Generic proxy class that implements most of the MAO functionality, such as get,
 * set etc. The main idea with this class is that it should be able to support all
 * platform interfaces without the need for any changes to it.
 * The static class member definitions contains the name of the tag used in the
 * tag name dictionary which is required to define the platform interface.
 *
 */
public class MaoFroGenericProxy implements FroProxy {
    /**
     * Name of the tag in the tag-name-dictionary which contains the name of the
     * platform service name.
     */
    public static final String SERVICE_NAME = "serviceName";
    /**
     * Name of the tag in the tag-name-dictionary which contains the first wanted
     * CONE protocol version to be used with this platform interface.
     */
    public static final String PVFIRST_WANTED = "pvFirstWanted";
    /**
     * Name of the tag in the tag-name-dictionary which contains the second wanted
     * CONE protocol version to be used with this platform interface.
     */
    public static final String PVSECOND_WANTED = "pvSecondWanted";
    /**
     * Name of the tag in the tag-name-dictionary which contains the third wanted
     * CONE protocol version to be used for the version negotiation.
     */
    public static final String PVTHIRD_WANTED = "pvThirdWanted";
    /**
     * Name of the tag in the tag-name-dictionary which contains the fourth wanted
     * CONE protocol version to be used for the version negotiation. This tag is
     * optional.
     */
    public static final String PVFOURTH_WANTED = "pvFourthWanted";
    /**
     *   Name of the tag in the tag-name-dictionary which contains the froType
     * associated with this platform interface.
     */
    public static final String FROTYPE = "froType";
    /**
     * Name of the tag in the tag-name-dictionary that indicates if the MaoFroGeneric
     * signals supports fragmented messages. If a platform does not support fragmented
     * messages it should simply not define this value, since then false will be the
     * default.
     */
    public static final String BIG_ATTRIBUTE_SUPPORT = "maoFroBigAttributeSupport";
    /**Value indicating that a result code of 100 was received.*/
    public static final int PM_NOT_AVAILABLE = 100;

    /**
     * A confirm result of 0 means success. Any result other than 0 or 100 makes validateCfmSig
     * throw.
     */
    private static final int RESULT_OK = 0;

    private TagNameDictionary nameDictionary = null;
    private int froType = 0;
    private String moType = null;
    private String serviceName = null;

    private String pvFirstWanted = null;
    private String pvSecondWanted = null;
    private String pvThirdWanted = null;
    private String pvFourthWanted = null;
    private boolean supportsBigAttributes = false;
    private PVSession session = null;

    private static int requestId = 0;
    private static Object requestIdLock = new Object();
    private static final Class THIS_CLASS = MaoFroGenericProxy.class;

    /**
     * Maximum byte count allowed within a signal.
     */
    public static final int MAX_ATTRIBUTE_BYTES = 65000;

    /**
     * {@inheritDoc}
     */
    public FroData create(Coordinator coordinator, Collection parameters)
        throws MoAccessException {
        // A null collection is replaced, because addProtocolVersion must add to it.
        if(parameters == null) {
            parameters = new ArrayList();
        }
        MessageLog.trace(5, this.getClass(), moType + " MaoFroGenericCreateReq");
        addProtocolVersion(parameters);
        PVSession.PVSessionObject pvso = obtainSession();
        SignalDestination target = new SignalDestination();
        target.clientId = pvso.getClientId();
        target.froType = getFroType();

        MaoFroGenericCreateReq genericCreateReq = new MaoFroGenericCreateReq(
            coordinator, target, getDictionary(), parameters);

        MaoFroGenericCreateCfm genericCreateCfm =
            (MaoFroGenericCreateCfm) sendAndReceiveAttachedClean(pvso, genericCreateReq, MaoFroGenericCreateCfm.class);
        // The confirm has already been checked by validateCfmSig, so its result is 0 or 100 here.
        return new FroData(genericCreateCfm.getFroId(), genericCreateCfm.getParameters(getDictionary()));
    }

    /**
     * {@inheritDoc}
     */
    public void delete(Coordinator coordinator, int froId, Collection parameters)
        throws MoAccessException {
        if(parameters == null) {
            parameters = new ArrayList();
        }
        MessageLog.trace(5, this.getClass(), moType + " MaoFroGenericDeleteReq");
        addProtocolVersion(parameters);
        PVSession.PVSessionObject pvso = obtainSession();
        SignalDestination target = new SignalDestination();
        target.clientId = pvso.getClientId();
        target.froType = getFroType();
        target.froId = froId;

        MaoFroGenericDeleteReq sgDeleteReq = new MaoFroGenericDeleteReq(
            coordinator, target, getDictionary(), parameters);

        sendAndReceiveAttachedClean(pvso, sgDeleteReq, MaoFroGenericDeleteCfm.class);
    }

    /**
     * {@inheritDoc}
     */
    public Map getAttributes(Coordinator coordinator, int froId)
        throws MoAccessException {
        // No attribute names are given; only the protocol version is sent.
        return  handleGetAttributes(coordinator, froId, new ArrayList());
    }

    /**
     * {@inheritDoc}
     */
    public Map getAttributes(Coordinator coordinator, int froId, Collection attributeNames)
        throws MoAccessException {
        Collection requestParameters = new ArrayList();
        if(attributeNames != null) {
            for(Object name : attributeNames) {
                if(name instanceof String) {
                    // A name given as a String becomes a SignedIntParameter with placeholder value
                    // 0. Elements that are neither String nor Parameter are silently dropped.
                    requestParameters.add(new SignedIntParameter((String) name, 0));
                } else if(name instanceof Parameter) {
                    requestParameters.add((Parameter) name);
                }
            }
        }
        return handleGetAttributes(coordinator, froId, requestParameters);
    }

    /**
     * {@inheritDoc}
     */
    public Parameter getAttribute(Coordinator coordinator, int froId, String attributeName)
        throws MoAccessException {
        Collection requestParameters = new ArrayList();
        requestParameters.add(new SignedIntParameter(attributeName, 0));
        Map responseParameters = handleGetAttributes(coordinator, froId, requestParameters);
        // Returns null when the confirm does not contain the requested name.
        return (Parameter) responseParameters.get(attributeName);
    }

    /**
     * Common code for all get operations. This variant takes a collection of
     * parameters as attribute/parameter name input.
     * @param coordinator
     * @param froId Fro ID of the fro being targeted.
     * @param parameters Attributes to be read.
     * @return Parameters contained in the get confirm as a hash map.
     * @throws MoAccessException In case of any generic communication problem.
     */
    protected Map handleGetAttributes(Coordinator coordinator, int froId, Collection parameters)
        throws MoAccessException {
        MessageLog.trace(5, this.getClass(), moType + " MaoFroGenericGetAttrReq");
        addProtocolVersion(parameters);
        PVSession.PVSessionObject pvso = obtainSession();
        SignalDestination target = new SignalDestination();
        target.froId = froId;
        target.clientId = pvso.getClientId();
        target.froType = getFroType();
        MaoFroGenericGetAttrReq sgGetReq = new MaoFroGenericGetAttrReq(
            coordinator, target, getDictionary(), parameters);
        return receiveParameters(pvso, sgGetReq, MaoFroGenericGetAttrCfm.class);
    }

    /**
     * Sends the same request repeatedly until a confirm arrives without
     * "fragmentedSignalIndicator". The parts are merged into one map. A failed or timed-out part
     * throws, and the parts already received are lost.
     */
    private Map receiveParameters(PVSession.PVSessionObject pvso, MaoFroGenericReq req,
        Class responseClass) throws MoAccessException {
        //Add request id for handling fragmented responses
        if(supportsBigAttributes()) {
            // The request id is added once, before the loop. Every resend therefore carries the
            // same id, which ties the follow-up requests to the first one. Without big attribute
            // support no id is added, but an indicator in the response still causes a resend.
            req.getParameters().add(getNextRequestId());
        }
        boolean fragmented = true;
        Map parameters = null;
        MaoFroGenericCfm cfm = null;
        StringBuffer paramOut = new StringBuffer();
        // Built once, because the request parameters do not change between resends.
        dumpParams(req.getParameters(), paramOut);
        while(fragmented) {
            MessageLog.trace(5, this.getClass(),
                "Sending " + req.getClass().getName() + " to "
                + req.destination.froType + ":" + req.destination.froId + " " + paramOut.toString());
            cfm = sendAndReceiveAttachedClean(pvso, req, responseClass);
            //Map the parameters to a Map.
            Map receivedResponse = cfm.getParameters(getDictionary());
            //Take the parameters as they are if this is the first response received.
            if(parameters == null) {
                parameters = receivedResponse;
            } else {
                // Parts after the first are appended. A repeated key that is not an array on both
                // sides makes mergeParameters throw.
                mergeParameters(parameters, receivedResponse);
            }
            //If no fragmentation indicator was found this was the last signal, otherwise,
            //if a fragmentation indicator was found we need to send the request again.
            if(parameters.get("fragmentedSignalIndicator") == null) {
                fragmented = false;
                MessageLog.trace(5, this.getClass(),
                    "No fragmentation indicator found, this was the last signal.");
            } else {
                // The indicator must be removed after each part. Otherwise the next check would
                // still find it in the merged map and the loop would never end. Removing it also
                // keeps it out of the caller's result.
                parameters.remove("fragmentedSignalIndicator");
                MessageLog.trace(5, this.getClass(),
                    "Response contained fragmentation indicator, there's more to come.");
            }
        }
        return parameters;
    }

    private void dumpParams(Collection parameters, StringBuffer dump) {
        Parameter parameter = null;
        for(Iterator iter = parameters.iterator(); iter.hasNext();) {
            parameter = (Parameter) iter.next();
            dump.append(parameter.toString());
            dump.append("\n");
        }
    }

    /**
     * Method for merging all elements of the Map structure sourceParameters into
     * destinationParameters. A simple merge that does what's expected as long
     * as none of the new parameters belong to parameters already in the existing
     * map, this is a harder problem then what it seems. This method requires that
     * all parameters received in this operation relates to a single structure,
     * this is logically simple, but tricky to implement. Hence the destinationMap
     * has to have all non-ArrayParameters already available in the map, otherwise
     * there is no way we will be able to determine how to merge other parameters.
     * Note, this method does not have to merge new parameters and the parameters
     * currently existing in the map, it assumes all new parameters are absolute.
     * @throws IllegalParameterValueException If any of the maps contained elements
     * that could not be parsed.
     * @param destinationParameters Map to merge the source map with
     * @param sourceParameters Map with elements that will be merged into destinationParameters.
     */
    public static void mergeParameters(Map destinationParameters, Map sourceParameters)
        throws IllegalParameterValueException {
        // A key missing from the destination is added as is. A key present in both maps is
        // accepted only when both values are ArrayParameters, whose elements are then appended in
        // order. Any other repeated key throws an unchecked RuntimeException, not
        // IllegalParameterValueException.
        Object key = null;
        Object currentParameter = null;
        Object newParameter = null;
        for(Map.Entry sourceParamEntry : (Set<Map.Entry>) sourceParameters.entrySet()) {
            key = sourceParamEntry.getKey();
            currentParameter = destinationParameters.get(key);
            newParameter = sourceParameters.get(key);
            if(currentParameter == null) {
                //Easy one, just add it, the easy cases, that is any other,
                //shall already be part of current parameters.
                destinationParameters.put(key, newParameter);
            } else {
                //The hard part, the map already contains a parameter with this
                //key, if it's an ArrayParameter the new parameter shall also
                //be one, and we will append everything. Any other combination
                //is a conflict.
                if((currentParameter instanceof ArrayParameter) && (newParameter instanceof ArrayParameter)) {
                    mergeArrays((ArrayParameter) currentParameter, (ArrayParameter) newParameter);
                } else {
                    throw new RuntimeException("Conflict in parameter maps");
                }
            }
        }
    }

    private static void mergeArrays(ArrayParameter current, ArrayParameter newArray)
        throws IllegalParameterValueException {
        for(Iterator iter = newArray.iterator(); iter.hasNext(); ) {
            Parameter elementParameter = (Parameter) iter.next();
            current.add(elementParameter);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void setAttributes(Coordinator coordinator, int froId, Collection parameters)
        throws MoAccessException {
        if(parameters == null) {
            parameters = new ArrayList();
        }
        handleSetAttributes(coordinator, froId, parameters);
    }

    /**
     * {@inheritDoc}
     */
    public void setAttribute(Coordinator coordinator, int froId, Parameter parameter)
        throws MoAccessException {
        Collection attributes = new ArrayList();
        // A null parameter results in a request that carries only the protocol version.
        if(parameter != null) {
            attributes.add(parameter);
        }
        handleSetAttributes(coordinator, froId, attributes);
    }

    private void handleSetAttributes(Coordinator coordinator, int froId, Collection parameters)
        throws MoAccessException{
        MessageLog.trace(5, this.getClass(),  moType + " MaoFroGenericSetAttrReq");
        addProtocolVersion(parameters);
        PVSession.PVSessionObject pvso = obtainSession();
        SignalDestination target = new SignalDestination();
        target.froId = froId;
        target.clientId = pvso.getClientId();
        target.froType = getFroType();
        // pvAttribute was appended after the caller's parameters, so after splitting it lies in
        // one fraction only.
        Collection requests = splitParameters(parameters);
        // Without big attribute support, a request that needs more than one signal is refused
        // before anything is sent, so no partial set takes place.
        if(!supportsBigAttributes() && requests.size() > 1) {
            throw new IllegalParameterValueException("Unable to send set request to "
                + serviceName + ":" + froType + ":" + froId
                + ", the request was too big to fit in a single signal and split requests are not enabled for this interface");
        }
        // Fractions are sent in order, and each one waits for its confirm. A failure in a later
        // fraction throws after the earlier fractions have already been confirmed.
        for(Object obj : requests) {
            Collection parameterFraction = (Collection) obj;
            MaoFroGenericSetAttrReq sgSetReq = new MaoFroGenericSetAttrReq(
                coordinator, target, getDictionary(), parameterFraction);
            sendAndReceiveAttachedClean(pvso, sgSetReq, MaoFroGenericSetAttrCfm.class);
        }
    }

    /**
     * Function that splits the parameters in the input collection into several
     * collections of parameters such as all parameters in each collection
     * together is smaller then the limit of MAX_ATTTRIBUTE_BYTES.
     * This function is intended to be used with set attribute requests that
     * contains a huge amount of parameters. Can be used both for ordinary
     * Parameters and ArrayParameters. ArrayParameters that are too big will be
     * split into a collection of ArrayParameters with the same names each containing
     * a fraction of the array.
     * Programmers are encouraged to adopt the rule to always have complex types
     * such as lists and structs as ArrayParameters when it is likely that they
     * may exceed the max byte limit.
     * @param parameters Collection of parameters to be split.
     * @throws IllegalParameterValueException If an individual parameter is too
     * big to be sent over the signal interface.
     * @return
     * Collection of parameter collections (one element for each signal to send).
     */
    public static Collection splitParameters(Collection parameters)
        throws IllegalParameterValueException {
        Collection parameterCollections = new ArrayList();
        ParameterSizeCounter counter = new ParameterSizeCounter();
        // Small requests skip splitting entirely, and the input collection itself becomes the only
        // element of the result.
        if(isBigRequest(parameters, counter)) {
            Collection collection = new ArrayList();
            int byteCount = 0;
            // maxCount is the byte budget left in the collection being filled. Every collection
            // except the last is closed with "fragmentedSignalIndicator" = 0, so only the last one
            // lacks it. Example: A = 40000 and B = 30000 bytes give a total of 70000 >= 65000. A
            // fits and leaves 25000. B does not fit, so the result is [A, indicator] and [B].
            int maxCount = MAX_ATTRIBUTE_BYTES;

            for(Iterator iter = parameters.iterator(); iter.hasNext();) {
                Parameter parameter = (Parameter) iter.next();
                byteCount = getSizeInBytes(parameter, counter);
                if(byteCount > maxCount) {
                    if(parameter instanceof ArrayParameter) {
                        ArrayParameter ap = (ArrayParameter) parameter;
                        ArrayParameter subAp = new ArrayParameter(ap.getName());
                        int subCount = 0;
                        Parameter subParam = null;
                        //Reserve 24 bytes for the length of the array parameter.
                        maxCount -= 24;
                        for(int i = 0; i < ap.size(); i++) {
                            subParam = ap.get(i);
                            subCount = getSizeInBytes(subParam, counter);
                            //Is this element too big to fit in the array size?
                            if(subCount > maxCount) {
                                // The element does not fit in what is left, but it does fit in an
                                // empty signal. The partial array is closed into the current
                                // collection, and the next collection starts with a budget of
                                // 65000 - 24 = 64976.
                                if(subCount <= MAX_ATTRIBUTE_BYTES) {
                                    if(subAp.size() > 0) {
                                        collection.add(subAp);
                                        subAp = new ArrayParameter(ap.getName());
                                    }
                                    collection.add(new UnsignedIntParameter(
                                        "fragmentedSignalIndicator", 0L));
                                    parameterCollections.add(collection);
                                    collection = new ArrayList();
                                    //We reserve 24 for the array length
                                    maxCount = MAX_ATTRIBUTE_BYTES - 24;
                                } else {
                                    //This element is way too big, throw exception
                                    throw new IllegalParameterValueException(
                                        ap.getName() + "[" + i + "]" + " is too big (" + subCount
                                        + " structs) to send over the signal interface!");
                                }
                            }
                            // The element goes into the current or the freshly started sub-array,
                            // and its size comes off the budget.
                            subAp.add(subParam);
                            maxCount -= subCount;
                        }
                        if(subAp.size() > 0) {
                            collection.add(subAp);
                        }
                    } else {
                        // A non-array parameter that does not fit in the remaining budget starts a
                        // new collection of its own. A parameter larger than 65000 bytes cannot be
                        // sent in any signal and is rejected.
                        if(byteCount <= MAX_ATTRIBUTE_BYTES) {
                            collection.add(new UnsignedIntParameter(
                                "fragmentedSignalIndicator", 0L));
                            parameterCollections.add(collection);
                            //New collection is ready for additional parameters.
                            collection = new ArrayList();
                            collection.add(parameter);
                            // The new collection already holds this parameter, so its budget
                            // starts reduced by the parameter's size.
                            maxCount = MAX_ATTRIBUTE_BYTES - byteCount;
                        } else {
                            //Just a single parameter, this is way too big then!
                            throw new IllegalParameterValueException(
                                "The parameter " + parameter.getName() + " is too big (" + byteCount
                                + ") to send over the signal interface!");
                        }
                    }
                } else {
                    //OK, not too big for a single message.
                    collection.add(parameter);
                    maxCount -= byteCount;
                }
            }
            if(!collection.isEmpty()) {
                parameterCollections.add(collection);
            }
        } else {
            parameterCollections.add(parameters);
        }
        return parameterCollections;
    }

    /**
     * The counter is not reset between parameters, so it accumulates the total size of the
     * request. The loop stops as soon as that total reaches MAX_ATTRIBUTE_BYTES. A parameter whose
     * size cannot be counted is logged and skipped in the total.
     */
    private static boolean isBigRequest(Collection collection, ParameterSizeCounter counter) {
        boolean isBig = false;
        for(Iterator iter = collection.iterator(); iter.hasNext();) {
            Parameter parameter = (Parameter) iter.next();
            try {
                parameter.accept(counter);
            } catch(Exception e) {
                MessageLog.traceError(THIS_CLASS, "Error checking parameters sizes", e);
            }
            if(counter.getByteCount() >= MAX_ATTRIBUTE_BYTES) {
                isBig = true;
                break;
            }
        }
        return isBig;
    }

    /**
     * The counter is shared with isBigRequest, so it must be reset first to measure one parameter
     * alone. If counting fails, the partial count is returned.
     */
    private static int getSizeInBytes(Parameter parameter, ParameterSizeCounter counter) {
        counter.reset();
        try {
            parameter.accept(counter);
        } catch(Exception e) {
            MessageLog.traceError(THIS_CLASS, "Unable to calculate the size of " + parameter, e);
        }
        return counter.getByteCount();
    }

    /**
     * {@inheritDoc}
     */
    public PmData getPmAttributes(Coordinator coordinator, int froId) throws MoAccessException {
        MessageLog.trace(5, this.getClass(), moType + " MaoFroGenericGetPmReq");
        Collection parameters = new ArrayList();
        addProtocolVersion(parameters);
        PVSession.PVSessionObject pvso = obtainSession();
        SignalDestination target = new SignalDestination();
        target.froId = froId;
        target.clientId = pvso.getClientId();
        target.froType = froType;
        MaoFroGenericGetPmReq pmGetReq = new MaoFroGenericGetPmReq(
            coordinator, target, getDictionary(), parameters);
        MaoFroGenericGetPmCfm pmGetCfm =
            (MaoFroGenericGetPmCfm) sendAndReceiveAttachedClean(pvso, pmGetReq, MaoFroGenericGetPmCfm.class);
        // The result code is kept, so the caller can tell a 100 apart from success.
        return new PmData(pmGetCfm.getResult(), pmGetCfm.getParameters(getDictionary()));
    }

    /**
     * {@inheritDoc}
     */
    public Map actionWithCfm(Coordinator coordinator, int froId, int actionId, Collection parameters)
        throws MoAccessException {
        if(parameters == null) {
            parameters = new ArrayList();
        }
        MessageLog.trace(5, this.getClass(), moType + " MaoFroGenericActionReq");
        addProtocolVersion(parameters);
        PVSession.PVSessionObject pvso = obtainSession();
        SignalDestination target = new SignalDestination();
        target.froId = froId;
        target.clientId = pvso.getClientId();
        target.froType = getFroType();
        MaoFroGenericActionReq actionReq =
            new MaoFroGenericActionReq(coordinator, target, actionId, getDictionary(), parameters);
        return receiveParameters(pvso, actionReq, MaoFroGenericActionCfm.class);
    }

    /**
     * {@inheritDoc}
     */
    public void actionWithoutCfm(Coordinator coordinator, int froId, int actionId, Collection parameters)
        throws MoAccessException {
        if(parameters == null) {
            parameters = new ArrayList();
        }
        MessageLog.trace(5, this.getClass(), moType + " MaoFroGenericAction");
        addProtocolVersion(parameters);
        PVSession.PVSessionObject pvso = obtainSession();
        SignalDestination target = new SignalDestination();
        target.froId = froId;
        target.clientId = pvso.getClientId();
        target.froType = getFroType();
        MaoFroGenericAction action =
            new MaoFroGenericAction(coordinator, target, actionId, getDictionary(), parameters);
        // Sent without waiting. No confirm is read and no result is checked, so failures on the
        // receiving side are not reported.
        SignalHelper.send(pvso.getFroProcess(), action);
    }

    private String getErrorTxt(MaoFroGenericCfm cfm)
        throws TagNameDictionaryException, IllegalParameterValueException {
        String errorTxt = "";
        Map parameters = cfm.getParameters(getDictionary());
        StringParameter errorTextParameter =
            (StringParameter) parameters.get("errorText");
        // Yields an empty string when the confirm has no "errorText".
        if(errorTextParameter != null) {
            errorTxt = errorTextParameter.getValue();
        }
        return errorTxt;
    }

    private MaoFroGenericCfm sendAndReceiveAttachedClean(
        PVSession.PVSessionObject pvso, MaoFroGenericReq sigReq, Class responseClass)
        throws MoAccessException {
        return validateCfmSig(SignalHelper.sendAndReceiveAttachedClean(pvso.getFroProcess(),
            sigReq, responseClass, SignalHelper.getTimeOut()), sigReq);
    }

    private MaoFroGenericCfm validateCfmSig(Signal rspSig, MaoFroGenericReq sigReq)
        throws MoAccessException {
        MaoFroGenericCfm cfm = null;
        // A null signal means no response arrived within SignalHelper's timeout.
        if(rspSig == null) {
            throw new FroNotAccessibleException(moType, "Time-out occured, " + getServiceName());
        }
        // An AttachSignal in place of the confirm means the attached receiver process ended.
        if(rspSig instanceof AttachSignal) {
            throw new FroNotAccessibleException(moType,
                "Receiver process terminated, " + getServiceName());
        }
        if(rspSig instanceof MaoFroGenericCfm) {
            cfm = (MaoFroGenericCfm) rspSig;
            // Result 100 is not treated as a failure. The confirm is returned, and getPmAttributes
            // passes the result on in PmData.
            if((cfm.getResult() != PM_NOT_AVAILABLE)
                && (cfm.getResult() != RESULT_OK)) {
                if(cfm.getResult() != RESULT_OK) {
                    throw new FroRequestFailedException(moType, getServiceName(),
                        sigReq.getClass().getName() + ", Error text: " + getErrorTxt(cfm),
                            cfm.getResult());
                }
            }
        } else {
            // Any other signal type is reported as not accessible rather than as a failed request.
            throw new FroNotAccessibleException(moType,
                "Unknown response signal type: " + rspSig.getClass().getName() + ", "
                + getServiceName());
        }
        return cfm;
    }

    private void addProtocolVersion(Collection parameters)
        throws FroNotAccessibleException, IllegalParameterValueException {
        // This adds to the collection passed in, so the caller's collection must accept additions
        // and is changed by the call. Each operation adds one pvAttribute.
        parameters.add(new StringParameter(
      "pvAttribute", obtainSession().getProtocolVersion()));
    }

    /**
     * Returns the dictionary (cello name -&gt; software name mappings for the
     * target platform) that has been used for this proxy.
     * @return Dictionary for this operation.
     */
    public TagNameDictionary getDictionary() {
        return nameDictionary;
    }

    /**
     * Creates an instance of the generic proxy based on the given dictionary.
     * @param dictionary
     * @throws TagNameDictionaryException
     */
    public MaoFroGenericProxy(TagNameDictionary dictionary, String moTypeParam)
        throws TagNameDictionaryException {
        nameDictionary = dictionary;
        this.moType = moTypeParam;
        // The dictionary holds froType in hexadecimal, for example "1A" gives 26. A value that
        // does not parse throws NumberFormatException.
        froType = Integer.parseInt(dictionary.lookupValue(FROTYPE), 16);
        serviceName = dictionary.lookupValue(SERVICE_NAME);

        pvFirstWanted = dictionary.lookupValue(PVFIRST_WANTED);
        pvSecondWanted = dictionary.lookupValue(PVSECOND_WANTED);
        pvThirdWanted = dictionary.lookupValue(PVTHIRD_WANTED);
        //Attempt to read the fourth pv.
        try {
            // The fourth protocol version is optional. All other tags read here must exist, or the
            // constructor throws.
            pvFourthWanted = dictionary.lookupValue(PVFOURTH_WANTED);
        } catch(KeyNotFoundException e) {
            pvFourthWanted = "";
        }
        try {
            supportsBigAttributes = isAffirmative(dictionary.lookupValue(BIG_ATTRIBUTE_SUPPORT));
        } catch(KeyNotFoundException e) {
            supportsBigAttributes = false;
        }
    }

    /**
     * Case-insensitive "yes", "y", "true" and "on", or exactly "1", count as true. Anything else,
     * including null, is false.
     */
    private boolean isAffirmative(String value) {
        return ((value != null) && (
            value.equalsIgnoreCase("yes")
            || value.equalsIgnoreCase("Y")
            || value.equalsIgnoreCase("true")
            || value.equalsIgnoreCase("on")
            || value.equals("1")));
    }

    /**
     * Sets up a subscription with the platform, that is creates the PvSession
     * object that will be used for all subsequent signal interaction.
     */
    public void subscribeService() {
        // The fourth version is an empty string when the dictionary lacks it. The session replaces
        // any earlier one.
        session = new PVSession(
            getServiceName(),
            new String[] {pvFirstWanted, pvSecondWanted, pvThirdWanted, pvFourthWanted},
                moType,
                getFroType());
    }

    /**
     * Convenience method for initializing and ensuring that the target MAO server
     * is accessible.
     * @return The session object.
     * @throws FroNotAccessibleException In case the target is not accessible.
     */
    public PVSession.PVSessionObject obtainSession() throws FroNotAccessibleException {
        // subscribeService must have been called first. Until then session is null, and every
        // operation fails here with a NullPointerException.
        return session.obtainSession();
    }

    private int getFroType() {
        return froType;
    }

    private String getServiceName() {
        return serviceName;
    }

    /**
     * The counter is static and guarded by a static lock, so ids are unique across all proxies in
     * the process. After Integer.MAX_VALUE it wraps to 1, so 0 and negative ids are never issued.
     */
    private Parameter getNextRequestId() {
        int newIdValue = 0;
        UnsignedIntParameter parameter = null;
        synchronized(requestIdLock) {
            requestId++;
            if(requestId < 0) {
                requestId = 1;
            }
            newIdValue = requestId;
        }
        try {
            // If the parameter cannot be built, the error is logged and null is returned.
            parameter = new UnsignedIntParameter("maoFroRequestId", newIdValue);
        } catch(IllegalParameterValueException e) {
            MessageLog.traceError(this.getClass(),
                "Invalid request id: " + newIdValue, e);
        }
        return parameter;
    }

    /**
     * Used by the generic proxy infrastructure to determine if the implementation
     * to which this proxy is connected supports the parameter fragmentation
     * facility. The method reflects the dictionary setting used by the proxy.
     * @return
     * True if the service supports fragmentation of parameters, false if it does not.
     */
    public boolean supportsBigAttributes() {
        return supportsBigAttributes;
    }

    /**
     * Method returns the reference to the PVSession object in use
     * by this proxy.
     * @return Reference to the PVSession object.
     */
    public PVSession getPVSession() {
        return session;
    }
}
