/*
 * Keeps a protocol-version session with the FRO process that a name-server lookup returns for one
 * service name. The serviceAdded and serviceRemoved callbacks reset the shared sessionState and
 * the FRO process held in the PVSessionObject. serviceAdded also starts a negotiation when no
 * session holds for the current process. pvNegotiate offers the first three wanted versions in an
 * initiate request and reads the confirm; on success it stores the client id, sends a subscribe
 * request and records the chosen version. obtainSession gives callers the session object, retrying
 * negotiation when none exists and throwing FroNotAccessibleException for rejected, suspended or
 * unavailable sessions.
 */
package se.elnolia.cello.session;

import enea.ose.system.OseProcess;
import enea.ose.system.Signal;

import java.util.ArrayList;

import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.PortManager;
import se.elnolia.cello.support.sigutil.SignalHelper;
import se.elnolia.cello.support.thread.ActionEvent;
import se.elnolia.cello.support.thread.ActionListener;

/**
 * PVSession class
 * 
 *         Negotiates a protocol version session with the FRO process registered
 *         under the service name, and renegotiates when the service is added or removed.
 *         When no session exists, obtainSession() retries the negotiation a limited
 *         number of times before giving up.
 */
public class PVSession implements ServiceSubscriber {

    /**
     * Number of negotiation attempts reTryPvNegotiation makes before obtainSession gives up.
     */
    private static final int RETRYCOUNTER = 6;
    /**
     * Pause in milliseconds after each failed attempt; six failures mean 60 seconds of sleeping,
     * plus each request's receive wait.
     */
    private static final int RETRYTIMER = 10000;

    /**
     * Signal revision put in the subscribe request.
     */
    private static final int SIGREV_1 = 1;
    /**
     * Lowest signal revision accepted in an initiate confirm; anything lower makes the session
     * rejected.
     */
    private static final int SIGREV_2 = 2;

    /**
     * Local session states held in sessionState; these codes are separate from the result codes
     * the FRO puts in its confirm signal.
     */
    private static final int SESSION_REJ = 3;
    private static final int NO_SESSION = 0;
    private static final int SESSION_CFM = 1;
    private static final int SESSION_SUS = 2;

    private static final int RECEIVE_TIMEOUT = 5000; // 5 seconds

    private int froType = -1;
    /**
     * Starts at 0, which is NO_SESSION; written only under the object lock, by the two callbacks
     * and pvNegotiate.
     */
    private int sessionState = 0;
    private String serviceName = "";
    private String moType = "";
    /**
     * Ordered list of wanted protocol versions, at least three long; only the first three are
     * offered to the FRO, and pushPvToFront may reorder it.
     */
    private String supportedPvs[] = null;
    private PVSessionObject pvSessionObject;
    private NameServerWrapper nameServerWrapper = null;
    /**
     * Single listener; addActionListener replaces any earlier one.
     */
    private ActionListener subscriber = null;

    public PVSession(String serviceName, String pvFirst, String pvSecond, String pvThird, String moType, int froType) {
        // A three-element array needs no padding, so padVersions keeps it as given.
        this(serviceName, new String[] {pvFirst, pvSecond, pvThird}, moType, froType);
    }

    public PVSession(String serviceName, String supportedPvs[], String moType, int froType) {
        this.supportedPvs = padVersions(supportedPvs);
        this.serviceName = serviceName;
        this.moType = moType;
        this.froType = froType;
        this.sessionState = NO_SESSION;
        this.pvSessionObject = new PVSessionObject();
        // Created last and under the object lock, with this as the wrapper's subscriber; a
        // serviceAdded or serviceRemoved call from another thread blocks on the same lock until
        // the block ends, when all other fields are set.
        synchronized (this) {
            this.nameServerWrapper = new NameServerWrapper(serviceName, this);
        }
    }

    /**
     * Guarantees at least three entries for the three offered versions: {"1.0","2.0"} becomes
     * {"1.0","2.0",""}. An array of three or more is returned itself, not copied, so later
     * reordering by pushPvToFront shows in the caller's array; a null array throws
     * NullPointerException at the length check.
     */
    private String[] padVersions(String supportedPvs[]) {
        if (supportedPvs.length >= 3) {
            return supportedPvs;
        }
        ArrayList sp = new ArrayList(3);
        int i = 0;
        for (; i < supportedPvs.length; i++) {
            sp.add(supportedPvs[i]);
        }
        for (; i < 3; i++) {
            sp.add("");
        }
        return (String[]) sp.toArray(new String[0]);
    }

    /* (non-javadoc)
     * @see se.elnolia.cello.session.ServiceSubscriber#serviceAdded()
     */
    public synchronized void serviceAdded() {
        try {
            MessageLog.trace(5, getClass(), "serviceAdded(), sessionState = " + sessionState
                    + ", this.serviceName = " + serviceName);
            OseProcess currentOseProcess = nameServerWrapper.lookup();
            MessageLog.trace(5, getClass(), "serviceAdded(): currentFroProcess=" + currentOseProcess);

            // Null means nothing is registered under the name, so the session is cleared without
            // negotiating.
            if (currentOseProcess == null) {
                sessionState = NO_SESSION;
                return;
            }

            if (sessionState == NO_SESSION) {
                MessageLog.trace(5, getClass(),
                        "serviceAdded(): this.sessionState == NO_SESSION");
                pvSessionObject.setFroProcess(currentOseProcess);
                pvNegotiate();
            } else if (sessionState == SESSION_REJ) {
                MessageLog.trace(5, getClass(),
                        "serviceAdded(): this.sessionState == SESSION_REJ");
                pvSessionObject.setFroProcess(currentOseProcess);
                // pvNegotiate does nothing unless the state is NO_SESSION, so a rejected session
                // must be reset before renegotiating with the new process.
                sessionState = NO_SESSION;
                pvNegotiate();
            } else if (currentOseProcess.equals(pvSessionObject.getFroProcess())) {
                // already have this session established - do nothing
            } else if (currentOseProcess.equals(pvSessionObject.getFroProcess())) {
                // already have this session established - do nothing
            } else {
                // A confirmed or suspended session with a different FRO process is dropped and
                // negotiated afresh with the new one.
                sessionState = NO_SESSION;
                pvSessionObject.setFroProcess(currentOseProcess);
                pvNegotiate();
            }

        } catch (RuntimeException e) {
            MessageLog.traceError(getClass(), "serviceAdded() caught runtime exception!", e);
        } finally {
            // Runs from finally, so the listener hears of every callback, also after the early
            // return for a missing process and after a caught RuntimeException; the event id is
            // 1001 with command "ServiceAdded".
            if (subscriber != null) {
                subscriber.actionPerformed(new ActionEvent(this,
                        1001, "ServiceAdded"));
            }
        }
    }

    /* (non-javadoc)
     * @see se.elnolia.cello.session.ServiceSubscriber#serviceRemoved()
     */
    public synchronized void serviceRemoved() {
        try {
            // The session survives only when the name server still returns the very process it was
            // negotiated with; otherwise state and process are cleared, and no renegotiation
            // starts here.
            OseProcess currentOseProcess = nameServerWrapper.lookup();
            if (currentOseProcess == null) {
                MessageLog.trace(5, getClass(), "serviceRemoved = " + serviceName
                        + " currentOseProcessForFRO == null");
                sessionState = NO_SESSION;
                pvSessionObject.setFroProcess(null);
            } else if (!currentOseProcess.equals(pvSessionObject.getFroProcess())) {
                MessageLog
                        .trace(
                                5,
                                getClass(),
                                "serviceRemoved = " + serviceName + " currentOseProcessForFRO != "
                                        + "this.pvSessionObject.getFroProcess()");
                sessionState = NO_SESSION;
                pvSessionObject.setFroProcess(null);
            }
        } catch (RuntimeException e) {
            MessageLog.traceError(getClass(), "serviceRemoved() caught runtime exception!", e);
        } finally {
            // Same notification as serviceAdded, with command "ServiceRemoved", sent whatever the
            // outcome.
            if (subscriber != null) {
                subscriber.actionPerformed(new ActionEvent(this,
                        1001, "ServiceRemoved"));
            }
        }
    }

    //Returns the session object, retrying the negotiation if no session exists
    public PVSessionObject obtainSession() throws FroNotAccessibleException {
        //try to cover all possible states
        MessageLog.trace(5, getClass(),
                "obtainSession() sessionState = " + sessionState + ", serviceName = " + serviceName
                        + ", supported PVs = " + printSupportedPvs() + ", froType = " + froType);
        // Not synchronized: sessionState is read without the lock, and during retries the lock is
        // held only inside each pvNegotiate call, so callbacks can change the state between
        // attempts.
        if (sessionState == SESSION_CFM) {
            MessageLog.trace(5, getClass(),
                    "obtainSession() session available, serviceName = " + serviceName);
        } else if (sessionState == SESSION_REJ || sessionState == SESSION_SUS) {
            // Rejected and suspended states are not retried here; they leave these states only
            // through serviceAdded or serviceRemoved, since pvNegotiate acts only in NO_SESSION.
            throw new FroNotAccessibleException(moType, "Session rejected or suspended by FRO, "
                    + serviceName);
        } else if (sessionState == NO_SESSION && reTryPvNegotiation()) {
            MessageLog.trace(5, getClass(), "obtainSession() session available ");
        } else {
            // Reached when the retry loop ends without a confirmed session, whether the state is
            // still NO_SESSION or negotiation ended in rejection or suspension.
            throw new FroNotAccessibleException(moType, "Session is not available, " + serviceName);
        }
        return pvSessionObject;
    }

    public void addActionListener(ActionListener listener) {
        // Replaces any previous listener; null turns notifications off.
        subscriber = listener;
    }

    public String getProtocolVersion() {
        // Null until a negotiation has been confirmed; a later loss of the session does not clear
        // it.
        return pvSessionObject.getProtocolVersion();
    }

    public int getSessionState() {
        return sessionState;
    }

    //Retry protocol version negotiation every 10 seconds
    private boolean reTryPvNegotiation() {
        // The loop stops once the state leaves NO_SESSION, through this negotiation or a callback.
        // Each failed attempt, the last included, is followed by a ten-second sleep, so six
        // failures take about a minute plus request waits.
        for (int i = 0; sessionState == NO_SESSION && i < RETRYCOUNTER; i++) {
            try {
                pvNegotiate();
                if (sessionState == NO_SESSION) {
                    MessageLog.trace(5, getClass(), serviceName
                            + " PV negotiation failed, waiting " + (RETRYTIMER / 1000)
                            + "Seconds in reTryPvNegotiation()");
                    Thread.sleep(RETRYTIMER);
                }
            } catch (InterruptedException ie) {
                // not much we can do about it...
            }
        }
        // Only a confirmed session counts; ending in SESSION_SUS or SESSION_REJ returns false.
        if (sessionState == SESSION_CFM) {
            return true;
        }
        return false;
    }

    /*
     * Protocol version negotiation.
     */
    private synchronized void pvNegotiate() {
        MessageLog.trace(5, getClass(), "pvNegotiate() starts for serviceName: " + serviceName);
        // Acts only in NO_SESSION, so calls in other states return without sending anything; the
        // state after return shows the outcome, and a null reply leaves NO_SESSION so the caller
        // may retry.
        if (sessionState == NO_SESSION) {
            OseProcess currentOseProcess = nameServerWrapper.lookup();
            if (currentOseProcess == null) {
                MessageLog.trace(5, getClass(), "pvNegotiate(), serviceName: " + serviceName
                        + ", currentFroProcess is null!");
            } else {
                MessageLog.trace(5, getClass(), "serviceName = " + serviceName
                        + ", pvNegotiate() setting fro process");
                // Stored before sending because both the initiate and the subscribe requests are
                // addressed to pvSessionObject's process.
                pvSessionObject.setFroProcess(currentOseProcess);

                MessageLog.trace(5, getClass(), "serviceName = " + serviceName
                        + ", pvNegotiate(): About to send FroInitiateServiceReq:");
                // Offers only the first three entries; with {"A","B","C","D"} the FRO never sees
                // "D" unless an earlier suspend moved it forward.
                MaoFroInitiateServiceCfm rspSig = sendMaoFroInitiateServiceReq(supportedPvs[0],
                        supportedPvs[1], supportedPvs[2]);

                if (rspSig == null) {
                    MessageLog
                            .trace(5, getClass(),
                                    "No cfm signal sent back, the receiving process have " +
                                            "terminated, or signal MaoFroInitiateServiceCfm timed out."
                                            + "Fro serviceName " + serviceName);
                } else if (rspSig.getSignalRevision() < SIGREV_2) {
                    MessageLog
                            .trace(
                                    5,
                                    getClass(),
                                    "Unknown signal revision received in CFM from FRO with "
                                            + "signalRevision = " + rspSig.getSignalRevision()
                                            + ". Fro serviceName " + serviceName);
                    // An old-revision confirm is treated as rejection without its result being
                    // read.
                    sessionState = SESSION_REJ;
                } else if (rspSig.getResult() == SessionConstants.MAOFRO_INIT_SERVICE_CFM) {

                    String pvReceived = MaoFroAttributeHelper.getStringAttrValue(rspSig
                            .getAttributes(), SessionConstants.MAOFRO_INIT_PV_PREFERRED);
                    MessageLog.trace(5, getClass(), "PV negotiation is OK. PV received from FRO:"
                            + pvReceived);

                    // The preferred version may sit at any index of supportedPvs, not only among
                    // the three offered.
                    if (isSupportedPv(pvReceived)) {

                        MessageLog.trace(5, getClass(),
                                "pvNegotiate(): rspSig.getResult() == SessionConstants.MAOFRO_INIT_SERVICE_CFM");

                        // The client id must be stored before the subscribe request, which carries
                        // it.
                        setClientId(rspSig);

                        MessageLog.trace(5, getClass(), "pvNegotiate(): sendMaoFroNotifySubscribeReq2");
                        sendMaoFroNotifySubscribeReq2();

                        // State and version are set only after the subscribe request has been
                        // sent.
                        sessionState = SESSION_CFM;
                        pvSessionObject.setProtocolVersion(pvReceived);
                    } else {
                        MessageLog
                                .trace(
                                        5,
                                        getClass(),
                                        "Result is CFM but prefered PV is not supported.." +
                                                " Preferred Version = " + pvReceived +
                                                ". Supported: " + printSupportedPvs()
                                                + ". Fro serviceName " + serviceName);
                        sessionState = SESSION_REJ;
                    }
                } else if (rspSig.getResult() == SessionConstants.MAOFRO_INIT_SERVICE_SUS) {

                    String serverPv = MaoFroAttributeHelper.getStringAttrValue(rspSig
                            .getAttributes(), SessionConstants.MAOFRO_INIT_PV_PREFERRED);

                    int serverPvIndex = indexOfPv(serverPv);
                    // The server's version lies beyond the three offered: with {"A","B","C","D"}
                    // and server "D" at index 3, the list becomes {"D","A","B","C"} and a fresh
                    // request offers "D","A","B". The recursive call proceeds because the state is
                    // still NO_SESSION. A version missing from the list gives -1 and falls into
                    // the suspended branch like indexes 0 to 2.
                    if (serverPvIndex > 2) { // not the first/second/third (0/1/2)
                        pushPvToFront(serverPvIndex);
                        pvNegotiate();
                    } else {
                        MessageLog.trace(5, getClass(), "Suspended  service name = " + serviceName
                                + ". Server PV = " + serverPv + ". Supported = "
                                + printSupportedPvs());
                        setClientId(rspSig);
                        sendMaoFroNotifySubscribeReq2();
                        // A suspended session still stores a client id and subscribes, but
                        // obtainSession refuses this state.
                        sessionState = SESSION_SUS;
                    }
                } else if (rspSig.getResult() == SessionConstants.MAOFRO_INIT_SERVICE_REJ) {
                    MessageLog.trace(5, getClass(), "Rejected, service name = " + serviceName);

                    sessionState = SESSION_REJ;
                } else {
                    MessageLog.traceError(getClass(),
                            " The result is neither of CFM, SUS or REJ." + "  service name = " + serviceName);

                    // Any unknown result code ends as rejected.
                    sessionState = SESSION_REJ;
                }
            }
        }
    }

    private boolean isSupportedPv(String pv) {
        // Checked against every entry, padding included; a null pv gives false because
        // String.equals(null) is false.
        return (indexOfPv(pv) >= 0);
    }

    private int indexOfPv(String pv) {
        // Linear search returning the first match, or -1.
        for (int i = 0; i < supportedPvs.length; i++) {
            if (supportedPvs[i].equals(pv)) {
                return i;
            }
        }

        return -1;
    }

    private void pushPvToFront(int index) {
        // Moves the entry at index to position 0 and shifts those before it back by one; entries
        // after index keep their places. Example: {"A","B","C","D","E"} with index 3 gives
        // {"D","A","B","C","E"}.
        String pv = supportedPvs[index];
        for (int i = index; i > 0; i--) {
            supportedPvs[i] = supportedPvs[i - 1];
        }
        supportedPvs[0] = pv;
    }

    private String printSupportedPvs() {
        // Comma-separated list for trace messages, e.g. "A, B, " for {"A","B",""}.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < supportedPvs.length; i++) {
            sb.append(supportedPvs[i]);
            if (i < supportedPvs.length - 1) {
                sb.append(", ");
            }
        }
        return sb.toString();
    }

    private MaoFroInitiateServiceCfm sendMaoFroInitiateServiceReq(String firstPv, String secondPv,
            String thirdPv) {

        // Each offered version goes into its own string attribute, keyed first, second and third
        // wanted.
        MaoFroAttributeStruct[] myAttributes = new MaoFroAttributeStruct[3];
        myAttributes[0] = MaoFroAttributeHelper.makeStringAttr(
                SessionConstants.MAOFRO_INIT_PV_FIRSTWANTED, firstPv);
        myAttributes[1] = MaoFroAttributeHelper.makeStringAttr(
                SessionConstants.MAOFRO_INIT_PV_SECONDWANTED, secondPv);
        myAttributes[2] = MaoFroAttributeHelper.makeStringAttr(
                SessionConstants.MAOFRO_INIT_PV_THIRDWANTED, thirdPv);

        MaoFroInitiateServiceReq reqSig = new MaoFroInitiateServiceReq(SessionConstants.MAOFRO_MGMT_TYPE_2,
                froType, SessionConstants.MAOFRO_MGMT_TYPE_2, myAttributes);

        // Blocks up to RECEIVE_TIMEOUT for a reply of the confirm class; a null result is treated
        // as a time-out.
        Signal rspSig = SignalHelper.sendAndReceiveAttachedClean(pvSessionObject.getFroProcess(),
                reqSig, MaoFroInitiateServiceCfm.class, RECEIVE_TIMEOUT);
        if (rspSig == null) {
            MessageLog.trace(5, getClass(), "serviceName " + serviceName
                    + ", sendMaoFroInitiateServiceReq() rspSig == null, received time-out");
            return null;
        }

        // Any other signal type is also reported as null, so pvNegotiate cannot tell it from a
        // time-out.
        if (!(rspSig instanceof MaoFroInitiateServiceCfm)) {
            MessageLog.trace(5, getClass(), "serviceName " + serviceName
                    + ", sendMaoFroInitiateServiceReq(), received rspSig = " + rspSig.getClass());
            return null;
        }

        return (MaoFroInitiateServiceCfm) rspSig;
    }

    private void sendMaoFroNotifySubscribeReq2() {
        MessageLog.trace(5, getClass(), "serviceName " + serviceName
                + ", sendMaoFroNotifySubscribeReq2");

        // Carries the client id stored by setClientId, so this must follow it; the revision is
        // SIGREV_1.
        MaoFroNotifySubscribeReq2 reqSig = new MaoFroNotifySubscribeReq2((short) SIGREV_1,
                pvSessionObject.getClientId(), froType);
        PortManager portManager = PortManager.instance();
        OseProcess sPort = portManager.getOseProcess();
        // Sent with the PortManager's process as sender, not the caller's, and without waiting for
        // a reply.
        SignalHelper.sendWithSender(pvSessionObject.getFroProcess(), sPort, reqSig);
    }

    private void setClientId(MaoFroInitiateServiceCfm rspSig) {
        // Reads the client-id attribute of the confirm; used for both confirmed and suspended
        // sessions.
        pvSessionObject.setClientId(MaoFroAttributeHelper.getIntAttrValue(rspSig.getAttributes(),
                SessionConstants.MAOFRO_INIT_CLIENT_ID));
    }

    /**
     * Holder for the negotiated session: FRO process, client id and chosen version. Its
     * constructor and setters are private, so only PVSession creates and changes it, and
     * obtainSession hands the same instance to all callers.
     */
    public static class PVSessionObject {
        /**
         * Stays 0 until a confirm or suspend supplies an id.
         */
        private int clientId;
        private OseProcess froProcess;
        private String protocolVersion = null;

        private PVSessionObject() {

        }

        /**
         * Also set to null by serviceRemoved when the service has gone or moved.
         */
        private void setFroProcess(OseProcess oseProcess) {
            froProcess = oseProcess;
        }

        private void setClientId(int clientId) {
            this.clientId = clientId;
        }

        public int getClientId() {
            return clientId;
        }

        public OseProcess getFroProcess() {
            return froProcess;
        }

        private void setProtocolVersion(String pv) {
            protocolVersion = pv;
        }

        public String getProtocolVersion() {
            return protocolVersion;
        }
    }
}
