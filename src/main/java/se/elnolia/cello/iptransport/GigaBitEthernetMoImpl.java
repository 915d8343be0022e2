/*
 * Implements a GigaBitEthernet managed object on top of the generated base class, turning MO
 * requests into parameters for its FRO through froProxy. Creation sends the parent's FRO id as
 * bhId and the id from PiuUtils.findPiuParentFroId as piuId. Attribute sets first check interface
 * MTUs when frameFormat becomes LLC/SNAP, then fill in current FRO values for every non-readonly
 * attribute the request leaves out. The dscpPbitMap attribute is a 64-entry array of dscp/pbit
 * structs that StructDscpPbitImpl converts to and from an ArrayParameter; a default table and a
 * single-entry update action build on it. Sync reservation delegates to the inherited
 * reserve/release, and FRO event 23 becomes an alarm report.
 */
package se.elnolia.cello.iptransport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;

import se.elnolia.cello.equipment.PiuUtils;
import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.GetRequestContext;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.PmRequestContext;
import se.elnolia.cello.mao.PmRequestContextImpl;
import se.elnolia.cello.mao.SetRequestContext;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.proxy.MaoFroGenericEventInd;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.sync.GigabitEthernetRef;
import se.elnolia.cello.sync.SyncReservable;
import se.elnolia.cello.transaction.Coordinator;

public class GigaBitEthernetMoImpl extends GigaBitEthernetMoGen implements
        GigaBitEthernetMoImplInterface, SyncReservable, GigabitEthernetRef {

    /**
     * frameFormat value that triggers the MTU limit checks in onSetAttributes.
     */
    protected final static int IEEE_802_3_LLC_SNAP = 1;

    /**
     * Size of the dscpPbitMap array, one entry per dscp value 0 to 63.
     */
    private static final int NUMBER_OF_ELEMENTS = 64;

    public GigaBitEthernetMoImpl(ManagedObject mo, AttrList aList, String moId,
            Coordinator coordinator, InitialMaoContext mamTempContext,
            FroProxy proxy, MaoFroIndicationHandler indicationHandler)
            throws MoAccessException {

        super(coordinator, mo, moId, proxy, mamTempContext, aList,
                indicationHandler);

    }

    public GigaBitEthernetMoImpl(MoData moData,
            InitialMaoContext mamTempContext, FroProxy proxy,
            MaoFroIndicationHandler indicationHandler)
            throws MoNameAlreadyTakenException {

        super(moData, mamTempContext, proxy, indicationHandler);
    }

    /**
     * Changes the pbit of one dscp entry by rewriting the whole FRO configuration. It reads the
     * current values, replaces the entry whose dscp matches, and sends every configurable
     * attribute back in one setAttributes call. For example, dscp 46 with pbit 3 turns the {46, 6}
     * entry into {46, 3}. If no entry matches, the map is sent back unchanged.
     */
    public void actionSetDscpPbit(int dscp, int pbit, Coordinator coordinator)
            throws MoAccessException {
        MoAttributeValidator.checkTransaction(coordinator);
        // Takes write access in the transaction before the range checks and the FRO read.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        MoAttributeValidator.checkIntegerAttribute("dscp", dscp, 0, 63,
                "GigaBitEthernet");
        MoAttributeValidator.checkIntegerAttribute("pbit", pbit, 0, 7,
                "GigaBitEthernet");

        // Get all nonreadonly attributes to be able to set a whole new
        // configuration array
        Hashtable p = prepareSetFroAttr(coordinator);
        Struct[] dscpPbitMap = StructDscpPbitImpl
                .toStructArray((ArrayParameter) p.get("dscpPbitMap"));

        // Only the first entry with a matching dscp is replaced.
        for (int i = 0; i < dscpPbitMap.length; i++) {
            if (((Integer) (dscpPbitMap[i].getValue("dscp"))).intValue() == dscp) {
                dscpPbitMap[i] = new StructImpl(
                        StructDscpPbitImpl.ELEMENT_NAMES, new Object[] {
                                new Integer(dscp), new Integer(pbit) });
                break;
            }
        }

        ArrayParameter np = StructDscpPbitImpl.toArrayParameter(dscpPbitMap,
                "GigaBitEthernet", "dscpPbitMap",
                NUMBER_OF_ELEMENTS);
        p.put("dscpPbitMap", np);

        // Hashtable keys come out in no fixed order, so the FRO must accept the parameters in any
        // order.
        ArrayList params = new ArrayList();
        Enumeration en = p.keys();
        while (en.hasMoreElements()) {
            String key = (String) (en.nextElement());
            params.add(p.get(key));
        }

        // Set new attributes on the FRO
        froProxy.setAttributes(coordinator, this.getFroId(coordinator), params);

        // OK => push AVC
        String attrNames[] = new String[] { "dscpPbitMap" };
        // The AVC is pushed only when setAttributes returns without throwing, so listeners never
        // see a value the FRO rejected.
        Object[] newValues = new Object[] { dscpPbitMap };
        NotificationSender.instance().pushAVC(this, attrNames, newValues,
                coordinator);
    }

    /**
     * Both sync calls delegate to the inherited reservation handling, recording the client in the
     * given transaction.
     */
    public void syncReserve(Coordinator coordinator, ManagedObject client)
            throws MoAccessException {
        reserve(client, coordinator);
    }

    public void syncRelease(Coordinator coordinator, ManagedObject client)
            throws MoAccessException {
        release(client, coordinator);
    }

    /**
     * Builds a map from attribute name to current FRO parameter for every non-readonly attribute
     * except userLabel, GigaBitEthernetId, linkType and portNo. Each of these attributes must be
     * present in the FRO map, because Hashtable.put throws NullPointerException on a null value.
     */
    @SuppressWarnings("unchecked")
    private Hashtable prepareSetFroAttr(Coordinator coordinator)
            throws MoAccessException {
        Hashtable froParam = new Hashtable();
        Map p = froProxy.getAttributes(coordinator, this.getFroId(coordinator),
                null);
        for (int i = 0; i < GigaBitEthernetMoGen.NON_READONLY_MOM_ATTRIBUTES.length; i++) {
            if ((!GigaBitEthernetMoGen.NON_READONLY_MOM_ATTRIBUTES[i]
                    .equalsIgnoreCase("userLabel"))
                    && (!GigaBitEthernetMoGen.NON_READONLY_MOM_ATTRIBUTES[i]
                            .equalsIgnoreCase("GigaBitEthernetId"))
                    && (!GigaBitEthernetMoGen.NON_READONLY_MOM_ATTRIBUTES[i]
                            .equalsIgnoreCase("linkType"))
                    && (!GigaBitEthernetMoGen.NON_READONLY_MOM_ATTRIBUTES[i]
                            .equalsIgnoreCase("portNo"))) {
                froParam.put(GigaBitEthernetMoGen.NON_READONLY_MOM_ATTRIBUTES[i],
                        p.get(GigaBitEthernetMoGen.NON_READONLY_MOM_ATTRIBUTES[i]));
            }
        }

        return froParam;
    }

    /**
     * The parent must implement FroInfo or the cast throws ClassCastException. Its FRO id goes to
     * the FRO as bhId.
     */
    protected void onCreate(SetRequestContext context) throws MoAccessException {
        ManagedObject parentMo = getParent();
        FroInfo parentFroInfo = (FroInfo) parentMo;

        int froBreakerId = parentFroInfo.getFroId(context.getCoordinator());
        SignedIntParameter bhIdParam = new SignedIntParameter("bhId",
                froBreakerId);
        context.addParameter(froProxy, bhIdParam);

        // The second creation parameter is the FRO id that PiuUtils resolves from the parent, sent
        // as piuId.
        int froId = PiuUtils.findPiuParentFroId(parentMo);

        // no non-readonly attributes, send bhId and piuId
        SignedIntParameter froParam = new SignedIntParameter("piuId", froId);
        context.addParameter(froProxy, froParam);

    }

    /**
     * Validates and completes a set request before it reaches the FRO. The current FRO attributes
     * are read first, because the request must carry a full configuration.
     */
    protected void onSetAttributes(SetRequestContext context)
            throws MoAccessException {
        Coordinator coordinator = context.getCoordinator();

        Map p = froProxy.getAttributes(coordinator, this.getFroId(coordinator),
                null);
        /*
         * If frameFormat is part of the request, check the mtu limits of the
         * related interfaces before the request is passed to froProxy.
         */
        boolean frameFormatInRequest = context.isIncludedInRequest("frameFormat");
        if (frameFormatInRequest) {
            int rfc2684 = (Integer) context.getAttributeFromRequest("frameFormat");
            // The MTU limit applies only when the requested frameFormat equals
            // IEEE_802_3_LLC_SNAP; other values skip both loops.
            if (rfc2684 == IEEE_802_3_LLC_SNAP) {
                /*
                 * Check that mtu in IpInterface does not exceed 1492. If the
                 * mtu exceeds 1492 abort set request and return with error.
                 */
                final int MTU_MAX_802_3 = 1492;
                // Child IpInterface MOs are checked. For example, a child mtu of 1500 with
                // frameFormat 1 throws ValueOutOfRangeException, and no parameter is added.
                for (MoIterator moi = this.getChildren(); moi != null
                        && moi.hasMoreElements();) {
                    ManagedObject child = moi.nextMo();
                    if (child.getType().equals("IpInterface")) {
                        // The (Integer) cast unboxes the value, so a null mtu would throw
                        // NullPointerException.
                        int attributeMtu = 
                            (Integer) child.getAttribute(
                                                        "mtu", 
                                                        context.getCoordinator());
                        if (attributeMtu > MTU_MAX_802_3) {
                            throw new ValueOutOfRangeException(
                                    ("mtu in IpInterface is set to "
                                            + attributeMtu 
                                            + ". The value on " 
                                            + "mtu"
                                            + " can not exceed "
                                            + MTU_MAX_802_3 
                                            + " when changing " 
                                            + "frameFormat" 
                                            + " to " + rfc2684 
                                    ),
                                    "GigaBitEthernet");
                        }
                    }
                }
                /*
                 * Check that mtu in Ipv6Interface does not exceed 1492. If the
                 * mtu exceeds 1492 abort set request and return with error.
                 */
                ManagedObject[] reservers = 
                    this.getReservedBy(context.getCoordinator());
                // Ipv6Interface MOs are found among the reservers of this object rather than among
                // its children.
                for(int index = 0; index < reservers.length; index++) {
                    ManagedObject reserver = reservers[index];
                    if(reservers[index].getType().equals("Ipv6Interface")) {
                        int ipv6InterfaceMtu = 
                            (Integer)reserver.getAttribute(
                                                    "mtu",
                                                    context.getCoordinator());
                        if(ipv6InterfaceMtu > MTU_MAX_802_3 ) {
                            throw new ValueOutOfRangeException(
                                    ("mtu in Ipv6Interface is set to "
                                            + ipv6InterfaceMtu
                                            + ". The value on "
                                            + "mtu"
                                            + " can not exceed "
                                            + MTU_MAX_802_3 
                                            + " when changing "
                                            + "frameFormat"
                                            + " to " + rfc2684
                                    ),
                                    "GigaBitEthernet");
                        }
                    }
                }
            }
        }
        // Add the current FRO values of non-readonly attributes absent from the request
        for (int i = 0; i < GigaBitEthernetMoGen.NON_READONLY_MOM_ATTRIBUTES.length; i++) {
            // Uses the same four exclusions as prepareSetFroAttr. An attribute already in the
            // request keeps its requested value, and all others resend their current FRO value.
            if ((!GigaBitEthernetMoGen.NON_READONLY_MOM_ATTRIBUTES[i]
                    .equalsIgnoreCase("userLabel"))
                    && (!GigaBitEthernetMoGen.NON_READONLY_MOM_ATTRIBUTES[i]
                            .equalsIgnoreCase("GigaBitEthernetId"))
                    && (!GigaBitEthernetMoGen.NON_READONLY_MOM_ATTRIBUTES[i]
                            .equalsIgnoreCase("linkType"))
                    && (!GigaBitEthernetMoGen.NON_READONLY_MOM_ATTRIBUTES[i]
                            .equalsIgnoreCase("portNo"))
                    && (!context
                            .isIncludedInRequest(GigaBitEthernetMoGen.NON_READONLY_MOM_ATTRIBUTES[i]))) {
                context.addParameter(
                        froProxy,
                        (Parameter) p.get(GigaBitEthernetMoGen.NON_READONLY_MOM_ATTRIBUTES[i]));
            }
        }
    }

    /**
     * Builds the default table, where the array index equals the dscp value. Dscp 46 maps to pbit
     * 6; 34, 36 and 38 to 5; 26, 28 and 30 to 4; 18, 20 and 22 to 3; 10, 12 and 14 to 1. Every
     * other dscp maps to 0.
     */
    static Struct[] createDefaultDscp() {
        Struct[] dscpPbitMap = new Struct[NUMBER_OF_ELEMENTS];
        // Initialize array
        for (int i = 0; i < NUMBER_OF_ELEMENTS; i++) {
            switch (i) {
            case 46:
                dscpPbitMap[i] = new StructImpl(
                        StructDscpPbitImpl.ELEMENT_NAMES, new Object[] {
                                new Integer(i), new Integer(6) });
                break;

            case 34:
            case 36:
            case 38: {
                dscpPbitMap[i] = new StructImpl(
                        StructDscpPbitImpl.ELEMENT_NAMES, new Object[] {
                                new Integer(i), new Integer(5) });
                break;
            }

            case 26:
            case 28:
            case 30: {
                dscpPbitMap[i] = new StructImpl(
                        StructDscpPbitImpl.ELEMENT_NAMES, new Object[] {
                                new Integer(i), new Integer(4) });
                break;
            }

            case 18:
            case 20:
            case 22: {
                dscpPbitMap[i] = new StructImpl(
                        StructDscpPbitImpl.ELEMENT_NAMES, new Object[] {
                                new Integer(i), new Integer(3) });
                break;
            }
            case 10:
            case 12:
            case 14: {
                dscpPbitMap[i] = new StructImpl(
                        StructDscpPbitImpl.ELEMENT_NAMES, new Object[] {
                                new Integer(i), new Integer(1) });
                break;
            }
            default:
                dscpPbitMap[i] = new StructImpl(
                        StructDscpPbitImpl.ELEMENT_NAMES, new Object[] {
                                new Integer(i), new Integer(0) });
                break;
            }
        }
        return dscpPbitMap;

    }

    /**
     * Throws FroRequestFailedException with code -1 when the FRO reply lacks dscpPbitMap, instead
     * of returning null.
     */
    protected Object handleGetDscpPbitMap(GetRequestContext ctx)
            throws MoAccessException {
        ArrayParameter froParam = (ArrayParameter) ctx
                .getParameter("dscpPbitMap");
        if (froParam == null)
            throw new FroRequestFailedException("GigaBitEthernet",
                    "Missing parameter from FRO: "
                            + "dscpPbitMap",
                    "getAttributes", -1);

        return StructDscpPbitImpl.toStructArray(froParam);
    }

    protected void handleSetDscpPbitMap(Struct[] value, SetRequestContext ctx)
            throws MoAccessException {
        // Arrays.equals compares element by element, so a value equal to DSCP_PBIT_MAP_DEFAULT is
        // replaced by the full 64-entry table from createDefaultDscp.
        if (Arrays.equals(value, GigaBitEthernetMoGen.DSCP_PBIT_MAP_DEFAULT)) {
            value = createDefaultDscp();
        }
        ctx.addParameter(
                froProxy,
                StructDscpPbitImpl.toArrayParameter(value, "GigaBitEthernet",
                        "dscpPbitMap",
                        NUMBER_OF_ELEMENTS));
    }

    /**
     * PM counters are read through a fresh PmRequestContextImpl over myPmProxyFroIdMap in the
     * request's transaction.
     */
    protected Object handleGetCurrentPmRegister(GetRequestContext ctx)
            throws MoAccessException {
        PmRequestContext requestContext = new PmRequestContextImpl(this,
                myPmProxyFroIdMap, ctx.getCoordinator());
        return requestContext.getCurrentPmRegister();
    }

    protected void handleSetCurrentPmRegister(String[] tags,
            SetRequestContext ctx) throws MoAccessException {
    }

    /**
     * Turns a generic FRO event into an alarm report. Parameters are decoded with DICTIONARY, and
     * additionalText falls back to the empty string when absent.
     */
    public void eventRaised(MaoFroGenericEventInd event) {
        try {

        Map paraMap = event.getParameters(DICTIONARY);
        StringParameter additionalTxtPar = (StringParameter) paraMap.get("additionalText");

        String additionalText = "";
        if (additionalTxtPar != null) {
            additionalText = additionalTxtPar.getValue();
        }

        int matnisseID = event.getSpecificEvent();
        switch (matnisseID) {
        
        // Event 23 is reported to the alarm reporter under the same number with this MO as source;
        // other event numbers are only traced.
        case 23:

            AlarmManager.getReporter().reportEvent(23, this, "", additionalText, null);
            break;
        default:
            // unknown event
            MessageLog.traceError(this.getClass(),
                    "Unknown event sent to GigaBitEthernetMoImpl :" + matnisseID);
            break;

        }
        }
        catch(MoAccessException e) {
            // A MoAccessException while decoding parameters is only traced, so the event is
            // dropped without a report.
            MessageLog.traceError(this.getClass(),"Attribute tag  not in property file");
        }
    }

}
