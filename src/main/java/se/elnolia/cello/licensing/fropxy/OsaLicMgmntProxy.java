/*
 * Proxy singleton that talks to the licensing service process through OSE signals. Each request
 * method builds a request signal, sends it to the session's FRO process with
 * SignalHelper.sendAndReceive and returns the typed confirmation. subscribeService must run before
 * any request method, because they all dereference the session field, which is null until then.
 * The constructor registers this object as observer of two state-change indications.
 * signalReceived passes these to the Notifiable subscribed for the indication's froId, through the
 * handler that registerForNotifications creates on first use.
 */
package se.elnolia.cello.licensing.fropxy;

import enea.ose.system.InSignal;

import java.util.ArrayList;
import java.util.Iterator;

import se.elnolia.cello.common.fropxy.CmaPortManager;
import se.elnolia.cello.common.fropxy.CmaSignalPort;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationSubscriber;
import se.elnolia.cello.mao.UpgradeTrace;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.productinventory.LicenseCapacityData;
import se.elnolia.cello.productinventory.LicenseFeatureData;
import se.elnolia.cello.session.PVSession;
import se.elnolia.cello.support.sigutil.SignalHelper;
import se.elnolia.cello.support.sigutil.SignalObserver;
import se.elnolia.cello.transaction.Coordinator;

public class OsaLicMgmntProxy implements LicensingConst, SignalObserver {

	/**
	 * Process name used both for the PVSession built in subscribeService and for the indication
	 * handler created in registerForNotifications.
	 */
	private static String OSA_LICENSING_PROC_NAME = "OSA_LICENSING_SERVICE_1";
	private static OsaLicMgmntProxy instance = null;

	private MaoFroIndicationHandler indicationHandler = null;

	/**
	 * Protocol Versions
	 */
	private static final String PROTOCOL_VERSION_CELLO_8000_R4A = "R4A";
	private static final String PROTOCOL_VERSION_CELLO_8000_R5A = "R5A";
	private static final String PROTOCOL_VERSION_CELLO_9000_R6A = "R6A";
	private static final String PROTOCOL_VERSION_CELLO_9000_R7A = "R7A";
	private static final String PROTOCOL_VERSION_CELLO_14000_R8A = "R8A";
	private static final String PROTOCOL_VERSION_CELLO_14300_R9A = "R9A";
	/**
	 * First choice of protocol version in instance(); the fallbacks passed after it are R8A and
	 * then R7A.
	 */
	private static final String PROTOCOL_VERSION_LATEST = PROTOCOL_VERSION_CELLO_14300_R9A;

	/**
	 * Key type sent in each key list request to choose capacity keys (1) or feature keys (0).
	 */
	private static final int CAPACITY_KEY_TYPE = 1;
	private static final int FEATURE_KEY_TYPE = 0;
	/**
	 * Compared with the key count in each key list confirmation; a count of zero ends paging.
	 */
	private static final int INITIAL_REQ_NO = 0;

	/**
	 * Null until subscribeService is called; any request method called before that throws
	 * NullPointerException on session.obtainSession().
	 */
	private PVSession session = null;

	private String serviceName;
	private String pvFirstWanted;
	private String pvSecondWanted;
	private String pvThirdWanted;
	private String moType;

	private CmaSignalPort cmaSignalPort;

	public OsaLicSwltCfm sendOsaLicSwltReq() throws FroNotAccessibleException {
		OsaLicSwltReq osaLicSwltReq = new OsaLicSwltReq();
		// Unlike the key list methods, this and the other single-request methods return the
		// confirmation without a null check, so callers get whatever sendAndReceive returns.
		OsaLicSwltCfm osaLicSwltCfm = (OsaLicSwltCfm) SignalHelper
				.sendAndReceive(session.obtainSession().getFroProcess(),
						osaLicSwltReq, OsaLicSwltCfm.class);
		return osaLicSwltCfm;
	}

	public OsaLicSetFingerPrintCfm sendOsaLicSetFingerPrintReq(byte[] fingerprint)
			throws FroNotAccessibleException {
		OsaLicSetFingerPrintReq osaLicSetFingerPrintReq = new OsaLicSetFingerPrintReq(
				fingerprint);
		OsaLicSetFingerPrintCfm osaLicSetFingerPrintCfm = (OsaLicSetFingerPrintCfm) SignalHelper
				.sendAndReceive(session.obtainSession().getFroProcess(),
						osaLicSetFingerPrintReq, OsaLicSetFingerPrintCfm.class);
		return (osaLicSetFingerPrintCfm);
	}

	public OsaLicFingerPrintCfm sendOsaLicFingerPrintReq()
			throws FroNotAccessibleException {
		OsaLicFingerPrintReq osaLicFingerPrintReq = new OsaLicFingerPrintReq();
		OsaLicFingerPrintCfm osaLicFingerPrintCfm = (OsaLicFingerPrintCfm) SignalHelper
				.sendAndReceive(session.obtainSession().getFroProcess(),
						osaLicFingerPrintReq, OsaLicFingerPrintCfm.class);
		return osaLicFingerPrintCfm;
	}

	public OsaLicLkfInstallationTimeCfm sendOsaLicLkfInstallationTimeReq()
			throws FroNotAccessibleException {
		OsaLicLkfInstallationTimeReq osaLicLkfInstallationTimeReq = new OsaLicLkfInstallationTimeReq();
		OsaLicLkfInstallationTimeCfm osaLicLkfInstallationTimeCfm = (OsaLicLkfInstallationTimeCfm) SignalHelper
				.sendAndReceive(session.obtainSession().getFroProcess(),
						osaLicLkfInstallationTimeReq,
						OsaLicLkfInstallationTimeCfm.class);
		return osaLicLkfInstallationTimeCfm;
	}

	public OsaLicSequenceNumberCfm sendOsaLicSequenceNumberReq()
			throws FroNotAccessibleException {
		OsaLicSequenceNumberReq osaLicSequenceNumberReq = new OsaLicSequenceNumberReq();
		OsaLicSequenceNumberCfm osaLicSequenceNumberCfm = (OsaLicSequenceNumberCfm) SignalHelper
				.sendAndReceive(session.obtainSession().getFroProcess(),
						osaLicSequenceNumberReq, OsaLicSequenceNumberCfm.class);
		return osaLicSequenceNumberCfm;
	}

	/**
	 * Pages through capacity keys by sending requests numbered 0, 1, 2 and so on, appending each
	 * reply's keys until moreKeysAvail is not 1 or a reply holds zero keys; for example replies of
	 * 10, 10 and 4 keys with moreKeysAvail 1, 1, 0 give a 24-element array.
	 */
	public LicenseCapacityData[] sendOsaLicCapacityKeyListReq()
			throws FroNotAccessibleException {
		OsaLic8KeyListReq osaLic8KeyListReq = null;
		OsaLic5CapacityKeyListCfm osaLic5CapacityKeyListCfm = null;
		ArrayList<LicenseCapacityData> keyList = new ArrayList<LicenseCapacityData>();
		int counter = 0;
		do {
			// Post-increment means the first request carries page number 0 and the counter is
			// ready for the next page.
			osaLic8KeyListReq = new OsaLic8KeyListReq(counter++,
					CAPACITY_KEY_TYPE);
			osaLic5CapacityKeyListCfm = (OsaLic5CapacityKeyListCfm) SignalHelper
					.sendAndReceive(session.obtainSession().getFroProcess(),
							osaLic8KeyListReq, OsaLic5CapacityKeyListCfm.class);

			// A missing reply aborts the whole listing with FroNotAccessibleException, and keys
			// gathered from earlier pages are discarded.
			if (osaLic5CapacityKeyListCfm == null) {
				throw new FroNotAccessibleException("Licensing",
						"LicensingMoPortFro");
			}

			int noOfKeys = osaLic5CapacityKeyListCfm.getNrOfKeys();
			// A zero-key reply ends the loop even if it also reports more keys available, so an
			// empty first page yields an empty array.
			if (noOfKeys == INITIAL_REQ_NO) {
				break;
			}

			LicenseCapacityData[] keys = osaLic5CapacityKeyListCfm
					.getCapacityKeyList();
			// Only the first noOfKeys entries are copied, so the reply array must hold at least
			// that many.
			for (int i = 0; i < noOfKeys; i++) {
				keyList.add(keys[i]);
			}
		} while (osaLic5CapacityKeyListCfm.getMoreKeysAvail() == 1);
		// Copies the list into an array in the order the keys arrived; nothing here reorders them.
		LicenseCapacityData[] sortedCapacityKeyList = new LicenseCapacityData[keyList
				.size()];
		Iterator<LicenseCapacityData> iter = keyList.iterator();
		for (int i = 0; i < keyList.size(); i++) {
			sortedCapacityKeyList[i] = (LicenseCapacityData) iter.next();
		}

		return sortedCapacityKeyList;
	}

	/**
	 * Same paging scheme as sendOsaLicCapacityKeyListReq, but requests FEATURE_KEY_TYPE and reads
	 * feature key confirmations.
	 */
	public LicenseFeatureData[] sendOsaLicFeatureKeyListReq()
			throws FroNotAccessibleException {
		OsaLic8KeyListReq osaLic8KeyListReq = null;
		OsaLic5FeatureKeyListCfm osaLic5FeatureKeyListCfm = null;
		ArrayList<LicenseFeatureData> keyList = new ArrayList<LicenseFeatureData>();
		int counter = 0;

		do {
			osaLic8KeyListReq = new OsaLic8KeyListReq(counter++,
					FEATURE_KEY_TYPE);
			osaLic5FeatureKeyListCfm = (OsaLic5FeatureKeyListCfm) SignalHelper
					.sendAndReceive(session.obtainSession().getFroProcess(),
							osaLic8KeyListReq, OsaLic5FeatureKeyListCfm.class);

			if (osaLic5FeatureKeyListCfm == null) {
				throw new FroNotAccessibleException("Licensing",
						"LicensingMoPortFro");
			}

			int noOfKeys = osaLic5FeatureKeyListCfm.getNrOfKeys();
			if (noOfKeys == INITIAL_REQ_NO) {
				break;
			}
			LicenseFeatureData[] keys = osaLic5FeatureKeyListCfm
					.getFeatureKeyList();
			for (int i = 0; i < noOfKeys; i++) {
				keyList.add(keys[i]);
			}
		} while (osaLic5FeatureKeyListCfm.getMoreKeysAvail() == 1);
		LicenseFeatureData[] sortedFeatureKeyList = new LicenseFeatureData[keyList
				.size()];
		Iterator<LicenseFeatureData> iter = keyList.iterator();
		for (int i = 0; i < keyList.size(); i++) {
			sortedFeatureKeyList[i] = (LicenseFeatureData) iter.next();
		}

		return sortedFeatureKeyList;
	}

	/**
	 * The four byte arrays go into one update request in the given order and are sent together as
	 * one request.
	 */
	public OsaLicFileUpdateCfm sendOsaLicFileUpdateReq(byte[] firstPartData,
			byte[] secondPartData, byte[] thirdPartData, byte[] fourthPartData)
			throws FroNotAccessibleException {
		OsaLicFileUpdateReq osaLicFileUpdateReq = new OsaLicFileUpdateReq(
				firstPartData, secondPartData, thirdPartData, fourthPartData);
		OsaLicFileUpdateCfm osaLicFileUpdateCfm = (OsaLicFileUpdateCfm) SignalHelper
				.sendAndReceive(session.obtainSession().getFroProcess(),
						osaLicFileUpdateReq, OsaLicFileUpdateCfm.class);
		return (osaLicFileUpdateCfm);
	}

	public OsaLic6FileListCfm sendOsaLic6FileListReq()
			throws FroNotAccessibleException {
		OsaLic6FileListReq osaLic6FileListReq = new OsaLic6FileListReq();
		OsaLic6FileListCfm osaLic6FileListCfm = (OsaLic6FileListCfm) SignalHelper
				.sendAndReceive(session.obtainSession().getFroProcess(),
						osaLic6FileListReq, OsaLic6FileListCfm.class);

		return osaLic6FileListCfm;
	}

	public OsaLicEmergencyStateCfm sendOsaLicEmergencyStateReq()
			throws FroNotAccessibleException {
		OsaLicEmergencyStateReq osaLicEmergencyStateReq = new OsaLicEmergencyStateReq();
		OsaLicEmergencyStateCfm osaLicEmergencyStateCfm = (OsaLicEmergencyStateCfm) SignalHelper
				.sendAndReceive(session.obtainSession().getFroProcess(),
						osaLicEmergencyStateReq, OsaLicEmergencyStateCfm.class);

		return osaLicEmergencyStateCfm;
	}

	public OsaLicIntegrationUnlockStateCfm sendOsaLicIntegrationUnlockStateReq()
			throws FroNotAccessibleException {
		OsaLicIntegrationUnlockStateReq osaLicIntegrationUnlockStateReq = new OsaLicIntegrationUnlockStateReq();
		OsaLicIntegrationUnlockStateCfm osaLicIntegrationUnlockStateCfm = (OsaLicIntegrationUnlockStateCfm) SignalHelper
				.sendAndReceive(session.obtainSession().getFroProcess(),osaLicIntegrationUnlockStateReq,
						OsaLicIntegrationUnlockStateCfm.class);

		return osaLicIntegrationUnlockStateCfm;
	}


	public OsaLic7EmergencyStateViewCfm sendOsaLic7EmergencyStateViewReq()
			throws FroNotAccessibleException {
		OsaLic7EmergencyStateViewReq osaLic7EmergencyStateViewReq = new OsaLic7EmergencyStateViewReq();
		OsaLic7EmergencyStateViewCfm osaLic7EmergencyStateViewCfm = (OsaLic7EmergencyStateViewCfm) SignalHelper
				.sendAndReceive(session.obtainSession().getFroProcess(), osaLic7EmergencyStateViewReq,
						OsaLic7EmergencyStateViewCfm.class);

		return osaLic7EmergencyStateViewCfm;
	}

	public OsaLicIntegrationUnlockStateViewCfm sendOsaLicIntegrationUnlockStateViewReq()
			throws FroNotAccessibleException {
		OsaLicIntegrationUnlockStateViewReq osaLicIntegrationUnlockStateViewReq = new OsaLicIntegrationUnlockStateViewReq();
		OsaLicIntegrationUnlockStateViewCfm osaLicIntegrationUnlockStateViewCfm = (OsaLicIntegrationUnlockStateViewCfm) SignalHelper
				.sendAndReceive(session.obtainSession().getFroProcess(), osaLicIntegrationUnlockStateViewReq,
						OsaLicIntegrationUnlockStateViewCfm.class);

		return osaLicIntegrationUnlockStateViewCfm;
	}

	/**
	 * Handles only the two state-change indications registered in the constructor; any other
	 * signal is ignored. The subscriber is looked up by the indication's froId, and if none is
	 * registered for that id the signal is dropped without a log entry.
	 */
	public void signalReceived(InSignal aInSignal) {
		if (aInSignal instanceof OsaLicEmergencyStateChdInd) {
			int froId = ((OsaLicEmergencyStateChdInd) aInSignal).getFroId();
			// Passes only when registerForNotifications has created the handler; before that the
			// indication is logged as discarded.
			if (checkIndicationHandler(aInSignal.getClass().getName(), froId)) {
				/*
				 * notify the subscriber registered for the signal and froId
				 */
				Notifiable subscriber = (Notifiable) indicationHandler
						.getSubscriptions().get(new Integer(froId));
				if (subscriber != null) {
					subscriber.parameterChanged(
							(OsaLicEmergencyStateChdInd) aInSignal, this
									.getClass().getName());
				}
			}
		} else if (aInSignal instanceof OsaLicIntegrationUnlockStateChdInd) {
			int froId = ((OsaLicIntegrationUnlockStateChdInd) aInSignal)
					.getFroId();
			if (checkIndicationHandler(aInSignal.getClass().getName(), froId)) {
				/*
				 * notify the subscriber registered for the signal and froId
				 */
				Notifiable subscriber = (Notifiable) indicationHandler
						.getSubscriptions().get(new Integer(froId));
				if (subscriber != null) {
					subscriber.parameterChanged(
							(OsaLicIntegrationUnlockStateChdInd) aInSignal,
							this.getClass().getName());
				}
			}
		}
	}

	/**
	 * Returns false only when no indication handler exists yet; the signal name and froId are used
	 * only in the trace and error texts.
	 */
	private boolean checkIndicationHandler(String aSigName, int aFroId) {

		UpgradeTrace.debug(
				this.getClass(),
				70,
				"checkIndicationHandler(String aSigName,int aFroId)",
				"aSigName: " + aSigName + "\n\taFroId): " + aFroId);

		if (indicationHandler == null) {
			UpgradeTrace.error(
					this.getClass(),
					"checkIndicationHandler(String aSigName,int aFroId)",
					"No subscriber is registered for the signal " + aSigName
							+ " with froId " + aFroId
							+ " , the signal will be discarded");
			return false;
		}

		return true;
	}

	/**
	 * Returns the result message in readable form. The method can be used in
	 * all response messages delivering a result.
	 * 
	 * @param resultCode
	 *            Result sent from a Signal Response.
	 * @return The corresponding Readable String.
	 */
	public String getResultMsg(int resultCode) {
		// Maps a result code to a text. Codes 0 to 13 and 15 to 17 have entries, and any other
		// value, such as 14, returns "UNKNOWN RESULT CODE: 14".
		String resultCodeMsg = "";

		switch (resultCode) {
		case 0:
			resultCodeMsg = "OSA_LIC_LKF_INSTALL_ERROR";
			break;

		case 1:
			resultCodeMsg = "OSA_LIC_LKF_INSTALL_OK";
			break;

		case 2:
			resultCodeMsg = "OSA_LIC_LIST_OK";
			break;

		case 3:
			resultCodeMsg = "OSA_LIC_INVALID_URL_LINE";
			break;

		case 4:
			resultCodeMsg = "OSA_LIC_EMERGENCY_STATE_OK";
			break;

		case 5:
			resultCodeMsg = "OSA_LIC_WRONG_STATE";
			break;

		case 6:
			resultCodeMsg = "OSA_LIC_EMERGENCY_STATE_VIEW_OK";
			break;

		case 7:
			resultCodeMsg = "OSA_LIC_EMERGENCY_STATE_VIEW_FAILED";
			break;

		case 8:
			resultCodeMsg = "OSA_LIC_GET_FINGER_PRINT_OK";
			break;

		case 9:
			resultCodeMsg = "OSA_LIC_GET_FINGER_PRINT_FAILED";
			break;

		case 10:
			resultCodeMsg = "OSA_LIC_SET_FINGER_PRINT_OK";
			break;

		case 11:
			resultCodeMsg = "OSA_LIC_SET_FINGER_PRINT_FAILED";
			break;

		case 12:
			// Codes 12 and 13 return explanatory sentences instead of constant names.
			resultCodeMsg = "The fingerprint cannot be changed since a license key file is already installed.";
			break;

		case 13:
			resultCodeMsg = "The fingerprint is not allowed to be changed since unique logical name is not used.";
			break;

		case 15:
			resultCodeMsg = "OSA_LIC_INTEGRATION_UNLOCK_FAILED";
			break;

		case 16:
			resultCodeMsg = "OSA_LIC_INTEGRATION_UNLOCK_STATE_VIEW_OK";
			break;

		case 17:
			resultCodeMsg = "OSA_LIC_INTEGRATION_UNLOCK_STATE_VIEW_FAILED";
			break;

		default:
			resultCodeMsg = "UNKNOWN RESULT CODE: " + resultCode;
			break;
		}

		return resultCodeMsg;
	}

	/**
	 * The first call constructs the proxy, which also subscribes to the indication signals; later
	 * calls return that same object.
	 */
	public static OsaLicMgmntProxy instance() {
		UpgradeTrace.debug(OsaLicMgmntProxy.class, 70, "instance()");

		if (instance == null) {
			// Protocol versions are passed in preference order R9A, R8A, R7A, together with the
			// service name and the MO type "Licensing".
			instance = new OsaLicMgmntProxy(OSA_LICENSING_PROC_NAME,
					PROTOCOL_VERSION_LATEST,
					PROTOCOL_VERSION_CELLO_14000_R8A,
					PROTOCOL_VERSION_CELLO_9000_R7A, "Licensing");
		}

		return instance;
	}

	/**
	 * Stores the parameters for the PVSession built later in subscribeService. Because the
	 * observers are registered here, indications can arrive before registerForNotifications is
	 * called; checkIndicationHandler then discards them.
	 */
	private OsaLicMgmntProxy(String serviceName, String pvFirstWanted,
			String pvSecondWanted, String pvThirdWanted, String moType) {
		UpgradeTrace.debug(this.getClass(), 70, "OsaPiuMgmntProxy()");
		/* Initialize the attributes */
		this.serviceName = serviceName;
		this.pvFirstWanted = pvFirstWanted;
		this.pvSecondWanted = pvSecondWanted;
		this.pvThirdWanted = pvThirdWanted;
		this.moType = moType;

		/* Allowed to received signals from module */
		this.cmaSignalPort = CmaPortManager.instance();

		/*
		 * Subscribe to signal OSA_LIC_EMERGENCY_STATE_CHD_IND and to signal
		 * OSA_LIC_INTEGRATION_UNLOCK_STATE_CHD_IND
		 */
		cmaSignalPort.addSignalObserver(this, OsaLicEmergencyStateChdInd.class);
		cmaSignalPort.addSignalObserver(this,
				OsaLicIntegrationUnlockStateChdInd.class);
	}

	/**
	 * Each call creates a new PVSession and replaces the previous one. It passes the same 1554
	 * that registerForNotifications gives to the handler factory.
	 */
	public void subscribeService() {
		this.session = new PVSession(serviceName, pvFirstWanted, pvSecondWanted,
				pvThirdWanted, moType, 1554);
	}

	public void registerForNotifications(Coordinator subscriber,
			MaoFroIndicationSubscriber delegate, int logicalFroId) {
		// The handler is created once, on the first registration, and reused for every later
		// froId.
		if (indicationHandler == null) {
			indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(
					OSA_LICENSING_PROC_NAME, 1554);
		}
		indicationHandler.registerForNotifications(subscriber, delegate,
				logicalFroId);
	}

	/**
	 * Private constructor to prevent default constructor
	 */
	private OsaLicMgmntProxy() {
	}

}
