/*
 * Keeps one shared session with the PKI management service named by SERVICE_NAME and uses it to
 * ask for certificate revocation status over OSE signals. The constructor registers for the
 * subscribe confirmation on the common signal port and for name-server events on SERVICE_NAME.
 * When the service appears, init looks up its process, ends any session still recorded, sends an
 * initiate request, and then a subscribe request whose confirmation arrives asynchronously at
 * signalReceived. checkOp rebuilds the session on demand, and getRevocStatus calls it before each
 * query. The static process handle op and protocolVersion together mark a live session, and
 * serviceRemoved clears both.
 */
package se.elnolia.cello.pkimgmt.proxy;

import enea.ose.system.AttachSignal;
import enea.ose.system.InSignal;
import enea.ose.system.OseProcess;
import enea.ose.system.Signal;

import java.security.cert.X509Certificate;

import se.elnolia.cello.pkimgmt.PkiClientException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.OseNameServer;
import se.elnolia.cello.support.sigutil.PortManager;
import se.elnolia.cello.support.sigutil.SignalHelper;
import se.elnolia.cello.support.sigutil.SignalObserver;
import se.elnolia.cello.support.sigutil.SignalPort;
import se.elnolia.cello.support.sigutil.SubscriptionObserver;

/**
 * Handling of all communication with Pki Manager.
 * <p>
 * This class implements the SubscriptionObserver and will get informed when the
 * server that it depends on appear or disappear in the name server.
 */
public class PkimgmtProxy implements SubscriptionObserver, SignalObserver {
    /**
     * Version selected by the service in its initiate confirmation; 0 means no session, and every
     * session check pairs it with op being non-null.
     */
    private int protocolVersion = 0;
    private SignalPort signalPort;
    /**
     * Starts at 1 and is replaced by the revision in each initiate confirmation.
     */
    private int signalRevision = 1;
    /**
     * Process of the service as found in the name server; static, so it is shared by every caller
     * of the singleton.
     */
    private static OseProcess op = null;
    private static PkimgmtProxy instance;
    /**
     * Extra init attempts in checkOp after the first has failed.
     */
    private static final int MAX_NO_OF_RETRIES = 5;
    private static final String SERVICE_NAME = "CPPSEC_PKIMGMT_SERVICE_NAME";
    /**
     * The three values are sent as the offered versions in the initiate request, and the selected
     * version in the confirmation must equal one of them.
     */
    private static final int PV_FIRST = 6;
    private static final int PV_SECOND = 6;
    private static final int PV_THIRD = 6;
    /**
     * Result codes of the service; getRevocStatus returns a confirmation's code to its caller
     * unchanged.
     */
    private static final int CPPSEC_PKIJI_OK = 0;
    private static final int CPPSEC_PKIJI_NOK = 1;
    private static final int CPPSEC_PKIJI_TC_NOK = 2;
    private static final int CPPSEC_PKIJI_DK = 3;
    private static final int CPPSEC_PKIJI_INVALID_PV = 101;
    private static final int CPPSEC_PKIJI_MAX_NO_OF_CLIENTS_REACHED = 102;
    private static final int CPPSEC_PKIJI_SERVICE_NOT_INITIATED = 103;
    private static final int CPPSEC_PKIJI_SERVICE_ALREADY_INITIATED = 104;
    private static final int CPPSEC_PKIJI_NO_MEMORY = 105;
    static final int CPPSEC_PKIJI_INTERNAL_ERR = 106;
    private static final int TRACEGROUP = 6;
	/**
	 * Service identifier passed in the initiate request.
	 */
	private static final int CPPSEC_PKIJI_MGMTIF_REVOC_SERVICE = 4;
    /**
     * Used both as the reply timeout for request/confirm exchanges and, through Thread.sleep, as a
     * 15000 ms pause between retries in checkOp.
     */
    private static final int RECEIVE_TIMEOUT = 15000;

    public void serviceAdded(String serviceName) {
        MessageLog.info(this.getClass(), "serviceAdded = " + SERVICE_NAME);
        // A non-null op with a nonzero protocolVersion means a session already exists, so a
        // repeated announcement does not start another one.
        if (op != null && protocolVersion != 0) {
            MessageLog.trace(TRACEGROUP, this.getClass(), "init() PKIJI already called.");
            return;
        }

        if (init()) {
        	MessageLog.trace(TRACEGROUP, this.getClass(), "init() PKIJI called successfully.");
        }else {
        	MessageLog.trace(TRACEGROUP, this.getClass(), "init() PKIJI returned false.");        	
        }
    }

    public void serviceRemoved(String serviceName) {
        MessageLog.info(this.getClass(), "serviceRemoved: " + SERVICE_NAME);
	    if (op != null && op.equals(OseNameServer.lookup(SERVICE_NAME))) {
        }
        // Clearing both values makes the next checkOp or serviceAdded run init again.
        op = null;
        protocolVersion = 0;
    }

    /**
     * Logs the reception of a CppPkijiNotifySubscribeCfm signal, or of any
     * other unexpected signal.
     * 
     * @param signal
     *            the received signal
     */
	public void signalReceived(final InSignal signal) {
		MessageLog.trace(TRACEGROUP, this.getClass(),
				"signalReceived: " + signal.getClass());
		// The class is resolved once on first use and cached in notifySubscribeCfmClass.
		if (signal.getClass()
				.equals(notifySubscribeCfmClass == null ? (notifySubscribeCfmClass = classForName("se.elnolia.cello.pkimgmt.proxy.CppPkijiNotifySubscribeCfm"))
						: notifySubscribeCfmClass)) {
			MessageLog.info(this.getClass(), "Service successfully subscribed");
		} else {
			MessageLog.info(this.getClass(),
					"Received unknown signal: " + signal.getClass());
		}
	}

    /**
     * This methods guaranties there is only one instance.
     * 
     * @return instance.
     */
    public static PkimgmtProxy instance() {
        // Lazy creation with no locking; the constructor's registrations happen once per instance
        // created.
        if (instance == null) {
            instance = new PkimgmtProxy();
        }
        return instance;
    }
    private PkimgmtProxy() {
        signalPort = PortManager.instance();
        // The port only passes subscribe confirmations to this observer, which is why
        // signalReceived logs any other class as unknown.
        signalPort.addSignalObserver(this,(notifySubscribeCfmClass == null ? (notifySubscribeCfmClass = classForName("se.elnolia.cello.pkimgmt.proxy.CppPkijiNotifySubscribeCfm")): notifySubscribeCfmClass));
        // From here serviceAdded and serviceRemoved are driven by name-server events for
        // SERVICE_NAME.
        OseNameServer.addSubscriptionObserver(SERVICE_NAME, this);
    }
    /**
     * Checks if a connection (op) to PKIGMT has been established and if so that
     * is still valid. It re-established the connection (op) if needed.
     * <p>
     * 
     * @return true if op is consider valid, on the other hand false if not.
     */
	public synchronized boolean checkOp() {

		boolean res = false;
		// With an existing session no signal is exchanged and the result is true at once.
		if (op != null && protocolVersion != 0) {
			res = true;
		} else {
			int nrOfRetries = 0;
			res = init();
			MessageLog.trace(TRACEGROUP, this.getClass(),
					"Op needs to be checked, init returned " + res);
			// The post-increment lets counts 0 to 4 pass, so at most five retries follow the first
			// init: six attempts and up to 75 seconds of sleep.
			while (!res && nrOfRetries++ < MAX_NO_OF_RETRIES) {
				try {
					Thread.sleep(RECEIVE_TIMEOUT);
					res = init();
				} catch (InterruptedException e) {
					// An interrupted sleep still uses up a retry because the counter was already
					// incremented in the loop test.
					MessageLog.info(this.getClass(), "InterruptedException: "
							+ e.getMessage());
				}
			}
		}
		return res;
	}

	private synchronized boolean init() {
		boolean res = true;
		// op is overwritten by the lookup even when it returns null, which leaves no session.
		op = OseNameServer.lookup(SERVICE_NAME);
		MessageLog.info(this.getClass(), "In init(), op = : " + op);
		if (op == null) {
			MessageLog.info(this.getClass(), "init(), op == null");
			res = false;
		} else {
			if (protocolVersion != 0) {
				// A session still recorded by a nonzero protocolVersion is terminated first; if
				// the terminate fails, init stops and returns false.
				res = sendCppPkijiTerminateServiceReq();
			}
			if (res) {
				res = sendCppPkijiInitiateServiceReq();
			}
			if (res) {
				// The subscribe result is not awaited; its confirmation arrives later at
				// signalReceived.
				sendCppPkijiNotifySubscribeReq();
			}
		}
		return res;
	}

	protected boolean sendCppPkijiInitiateServiceReq() {
		boolean res = true;
		CppPkijiInitiateServiceReq req = new CppPkijiInitiateServiceReq(
				PV_FIRST, PV_SECOND, PV_THIRD,
				CPPSEC_PKIJI_MGMTIF_REVOC_SERVICE);
		// Sends the request to op and waits up to RECEIVE_TIMEOUT for a reply; a null result is
		// treated as no response.
		Signal signal = SignalHelper
				.sendAndReceiveAttachedClean(
						op,
						req,
						(initiateServiceCfmClass == null ? (initiateServiceCfmClass = classForName("se.elnolia.cello.pkimgmt.proxy.CppPkijiInitiateServiceCfm"))
								: initiateServiceCfmClass), RECEIVE_TIMEOUT);
		if (signal == null) {
			MessageLog
					.info(this.getClass(),
							" sendCppPkijiInitiateServiceReq(). No response signal, rspSig == null.");
			res = false;
		} else {

			if (signal instanceof CppPkijiInitiateServiceCfm) {
				MessageLog.info(this.getClass(),
						" sendCppPkijiInitiateServiceReq() confirmed, pv = : "
								+ ((CppPkijiInitiateServiceCfm) signal).getSelectedPV());
				protocolVersion = ((CppPkijiInitiateServiceCfm) signal)
						.getSelectedPV();
				signalRevision = ((CppPkijiInitiateServiceCfm) signal)
						.getSignalRevision();
				// Success needs a selected version matching one of the offered ones; any other
				// value makes the method return false.
				if (protocolVersion == PV_FIRST
						|| protocolVersion == PV_SECOND
						|| protocolVersion == PV_THIRD) {
					MessageLog.info(this.getClass(),
							"Successfully Initialized with pv "
									+ protocolVersion);
				} else {
					res = false;
					MessageLog.info(this.getClass(),
							" sendCppPkijiInitiateServiceReq() failed, received PV = : "
									+ ((CppPkijiInitiateServiceCfm) signal)
											.getSelectedPV() + ", preferred PV = : "
									+ protocolVersion);
				}

			} else if (signal instanceof CppPkijiInitiateServiceRej) {
				res = false;
				MessageLog.info(this.getClass(),
						" sendCppPkijiInitiateServiceReq(), Rejeceted with code: "
								+ ((CppPkijiInitiateServiceRej) signal)
										.getResult());

			} else if (signal instanceof CppPkijiInitiateServiceSus) {
				res = false;
				MessageLog
						.info(this.getClass(),
								" sendCppPkijiInitiateServiceReq(), Suspended: Highest availibe PV: "
										+ ((CppPkijiInitiateServiceSus) signal)
												.getHighestAvailablePV());
			} else if ((Object) signal instanceof AttachSignal) {
				res = false;
				MessageLog
						.info(this.getClass(),
								" sendCppPkijiInitiateServiceReq(), receiver process terminated: "
										+ SERVICE_NAME);
			} else {

				res = false;
				MessageLog.info(this.getClass(),
						" sendCppPkijiInitiateServiceReq(), received rspSig:  "
								+ signal.getClass());
			}
		}
		return res;
	}

    /**
     * Returns true without sending anything when there is no session, so callers can run it
     * unconditionally.
     */
    public boolean sendCppPkijiTerminateServiceReq() {
        boolean res = true;
        CppPkijiTerminateServiceCfm cfm = null;
        if (op != null && protocolVersion != 0) {
	        CppPkijiTerminateServiceReq req = new CppPkijiTerminateServiceReq();
	        cfm = (CppPkijiTerminateServiceCfm) SignalHelper
	                .sendAndReceiveAttachedClean(
	                        op,
	                        req,
	                        (terminateServiceCfmClass == null ? (terminateServiceCfmClass = classForName("se.elnolia.cello.pkimgmt.proxy.CppPkijiTerminateServiceCfm"))
							: terminateServiceCfmClass), RECEIVE_TIMEOUT);
	        if (cfm == null) {
	            MessageLog
	                    .info(this.getClass(),
	                            " sendCppPkijiTerminateServiceReq(). No response signal, rspSig == null");
	            res = false;
	        } else {
	            if (cfm instanceof CppPkijiTerminateServiceCfm) {
	                MessageLog
	                        .trace(TRACEGROUP,
	                                this.getClass(),
	                                " sendCppPkijiTerminateServiceReq(), received CppPkijiTerminateServiceCfm");
	            } else if ((Object) cfm instanceof AttachSignal) {
	                MessageLog.info(
	                        this.getClass(),
	                        "receiver process terminated: "
	                                + SERVICE_NAME);
	                res = false;
	            } else {
	                MessageLog.info(this.getClass(),
	                        " sendCppPkijiTerminateServiceReq(), received rspSig:  "
	                                + cfm.getClass());
	                res = false;
	            }
	        }
        }
        return res;
    }

    /**
     * Sends a {@link CppPkijiNotifySubscribeReq} to informs CppPkiji that Pki
     * agent wants to get subscription for available Pkimgmt service.
     */

	public void sendCppPkijiNotifySubscribeReq() {
		CppPkijiNotifySubscribeReq req = new CppPkijiNotifySubscribeReq();
		// The port's own process is given as sender, so the confirmation is delivered to the port
		// and then to signalReceived.
		OseProcess sender = signalPort.getOseProcess();
		// Fire-and-forget send; no reply is read here.
		SignalHelper.sendWithSender(op, sender, req);
	}

    /**
     * Sends a get revocation status signal to CppPkiji. If op is valid the
     * signal is sent to CppPkiji with the given parameters and the response
     * is awaited. The result is then returned to the caller to process.
     * <p>
     * 
     * @return result.
     * @throws PkiClientException
     *             .
     */
	public synchronized int getRevocStatus(X509Certificate[] certificates,
			X509Certificate trustedCert, int lastTry)
			throws PkiClientException {
		// Stays null when checkOp fails, so the first branch below turns an unreachable service
		// into a PKIJI_NOT_ACCESSIBLE exception.
		CppPkijiGetRevocStatusCfm cfm = null;
		CppPkijiGetRevocStatusReq req = new CppPkijiGetRevocStatusReq(certificates,
				trustedCert, lastTry);
		// Because the method is synchronized and calls checkOp, a caller may block through all of
		// checkOp's retries before the query is sent.
		if (checkOp()) {
			cfm = (CppPkijiGetRevocStatusCfm) SignalHelper
					.sendAndReceiveAttachedClean(
							op,
							req,
							(getRevocStatusCfmClass == null ? (getRevocStatusCfmClass = classForName("se.elnolia.cello.pkimgmt.proxy.CppPkijiGetRevocStatusCfm"))
									: getRevocStatusCfmClass), RECEIVE_TIMEOUT);
		}
		if (cfm == null) {
			throw new PkiClientException("PKIJI not accessible!", PkiClientException.PKIJI_NOT_ACCESSIBLE);
		} else if (cfm instanceof CppPkijiGetRevocStatusCfm) {
			// NOK and TC_NOK are logged as a certificate on the CRL, but the code is still
			// returned like any other result.
			if (cfm.getResult() == CPPSEC_PKIJI_NOK
					|| cfm.getResult() == CPPSEC_PKIJI_TC_NOK) {
				MessageLog.info(this.getClass(),
						" Certificate is on CRL list. " + cfm.getErrMsg());
			}
			return cfm.getResult();
		} else if ((Object) cfm instanceof AttachSignal) {
			// A termination notice in place of a confirmation becomes PKIJI_PROC_TERMINATED rather
			// than a result code.
			throw new PkiClientException(
					"receiver process terminated: " + SERVICE_NAME, PkiClientException.PKIJI_PROC_TERMINATED);
		} else {
			throw new PkiClientException("Unknown response received!", PkiClientException.PKIJI_UNKNOWN_RESPONSE);
		}
	}

	/**
	 * Lazily filled caches of reply classes, used as expected reply types in the signal exchanges
	 * and the port registration.
	 */
	static Class notifySubscribeCfmClass;
	static Class initiateServiceCfmClass;
	static Class terminateServiceCfmClass;
	static Class getRevocStatusCfmClass;
	/**
	 * Turns a missing class into a NoClassDefFoundError with the original exception as cause, so
	 * callers need no checked-exception handling.
	 */
	static Class classForName(String name) { try{ return Class.forName(name); } catch(ClassNotFoundException e){ throw(NoClassDefFoundError)new NoClassDefFoundError().initCause(e); } }
}
