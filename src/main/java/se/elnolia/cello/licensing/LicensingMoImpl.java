/*
 * Implements the Licensing managed object. It keeps two persisted attributes, a user label and a
 * last-change timestamp, in a MoData under transactions. Every other read and action is sent as a
 * request signal through the shared proxy; a null confirmation becomes FroNotAccessibleException,
 * and an unexpected result code becomes a request-failed or set-not-allowed exception. The same
 * proxy calls back with state-change indications, which are pushed out as attribute value change
 * notifications, and with generic events, which are reported as alarms or events. The timestamp is
 * refreshed after a successful license file update and, asynchronously, after recovery from
 * persisted data. Passwords are masked when actions are logged.
 */
package se.elnolia.cello.licensing;

import enea.ose.system.UnlinkedSignal;

import java.text.SimpleDateFormat;
import java.util.Date;

import se.elnolia.cello.commandlog.logcontentcontrol.InspectorMgr;
import se.elnolia.cello.commandlog.logcontentcontrol.LogContentInspector;
import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.faultmanagement.Event;
import se.elnolia.cello.licensing.fropxy.Notifiable;
import se.elnolia.cello.licensing.fropxy.OsaLic6FileListCfm;
import se.elnolia.cello.licensing.fropxy.OsaLic7EmergencyStateViewCfm;
import se.elnolia.cello.licensing.fropxy.OsaLicEmergencyStateCfm;
import se.elnolia.cello.licensing.fropxy.OsaLicEmergencyStateChdInd;
import se.elnolia.cello.licensing.fropxy.OsaLicFileUpdateCfm;
import se.elnolia.cello.licensing.fropxy.OsaLicFingerPrintCfm;
import se.elnolia.cello.licensing.fropxy.OsaLicIntegrationUnlockStateCfm;
import se.elnolia.cello.licensing.fropxy.OsaLicIntegrationUnlockStateChdInd;
import se.elnolia.cello.licensing.fropxy.OsaLicIntegrationUnlockStateViewCfm;
import se.elnolia.cello.licensing.fropxy.OsaLicLkfInstallationTimeCfm;
import se.elnolia.cello.licensing.fropxy.OsaLicMgmntProxy;
import se.elnolia.cello.licensing.fropxy.OsaLicSequenceNumberCfm;
import se.elnolia.cello.licensing.fropxy.OsaLicSetFingerPrintCfm;
import se.elnolia.cello.licensing.fropxy.OsaLicSwltCfm;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.IpAddressValidation;
import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.SetNotAllowedException;
import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.mao.UpgradeTrace;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.proxy.MaoFroGenericEventInd;
import se.elnolia.cello.maofro.proxy.TagNameDictionaries;
import se.elnolia.cello.moframework.AccessControlHelper;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.TransactionRequiredException;
import se.elnolia.cello.moframework.UndeletableMoException;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.productinventory.LicenseCapacityData;
import se.elnolia.cello.productinventory.LicenseFeatureData;
import se.elnolia.cello.productinventory.LicenseProductData;
import se.elnolia.cello.productinventory.ProductRepository;
import se.elnolia.cello.productinventory.SwltData;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.TransactionRolledBackException;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * Besides the managed object role, the class also serves as the license data source registered
 * with ProductRepository, as the command log inspector registered under "Licensing", and as the
 * notification target of the proxy.
 */
public class LicensingMoImpl extends CelloMao implements LicensingMo, LicenseProductData,
        LogContentInspector, Notifiable {

    /**
     * Timeout passed to createTransaction for the startup transaction in registerData; the trace
     * message reports it in seconds.
     */
    private static int DEFAULT_TIMEOUT = 3600;

    // time accepted for cma to send message to local fro and get response
    private static int LOCAL_TIMEOUT = 10000;

    /**
     * With RETRY_INTERVAL this bounds createTransactionWithTraniWait to one first try plus 5
     * retries, with 5 sleeps of 2000 ms, so about 10 seconds of waiting before it gives up.
     */
    private static int MAX_NO_OF_RETRIES = 5;
    private static int RETRY_INTERVAL = 2000;
    /**
     * Holds the persistent attributes and their transaction state; every getter and setter that
     * takes a coordinator joins it through handleTransaction before touching an attribute.
     */
    private MoData data;
    /**
     * Fixed instance id used both in the super constructor and by getLicensingId, so there is one
     * Licensing instance under SystemFunctions.
     */
    private static String myLicensingId = "1";
    private static String myUserLabel = "";
    private StringAttribute userLabel;
    private StringAttribute straLastLicensingPiChangeTimeStamp;
    /**
     * Revision stamps for the persisted MoData; only the latest one is written by registerData and
     * asserted on recovery.
     */
    private static final int MO_DATA_REVISION_42 = 4002;
    private static final int MO_DATA_REVISION_8 = 8000;
    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_8;
    /**
     * FRO id passed when registering for proxy notifications; both constructors use this single
     * id.
     */
    private static final int ONLY_POSSIBLE_FRO_ID = 1;
    /**
     * Field keys for the emergency and integration unlock structs, shared by the getters and by
     * parameterChanged so that polled values and notifications use the same names.
     */
    private static final String EXPIRY_TIME = "expiryTime";
    private static final String REMAINING_TIME = "remainingTime";
    private static final String STATE = "state";
    private static final String TIME = "time";
    /**
     * Static, so each constructor overwrites it and all instances use the proxy passed most
     * recently.
     */
    private static OsaLicMgmntProxy osaLicMgmntProxy = null;
    private static final int OSA_LIC_INTEGRATION_UNLOCK = 1;

    // ////////////////////////////////////////////////////////////////////////
    // Constructors
    // ////////////////////////////////////////////////////////////////////////

    protected LicensingMoImpl(OsaLicMgmntProxy osaLicMgmntProxy) throws MoNameAlreadyTakenException {
        // Parents the object under the singleton SystemFunctions object looked up from the factory
        // manager.
        super(((SingletonMoFactory) MoFactoryMgr.instance().lookup("SystemFunctions")).getMo(),
                "Licensing", myLicensingId, null);
        // Builds a fresh object with no persisted data. The registrations come first and
        // registerData runs last, because data is still null at that point and registerData only
        // acts when it is null.
        LicensingMoImpl.osaLicMgmntProxy = osaLicMgmntProxy;
        ProductRepository.instance().registerLicense(this);
        osaLicMgmntProxy.registerForNotifications(null, this, ONLY_POSSIBLE_FRO_ID);
        InspectorMgr.getInspectorRepository().register(this, "Licensing");
        // Creates and commits the initial MoData in a transaction of its own, since no caller
        // transaction exists during construction.
        registerData();
    }

    /**
     * Rebuilds the object from persisted MoData, for example after a restart. It checks the
     * revision and both attributes before the fields are cast from the data.
     */
    LicensingMoImpl(MoData data, OsaLicMgmntProxy osaLicMgmntProxy)
            throws MoNameAlreadyTakenException {
        super(((SingletonMoFactory) MoFactoryMgr.instance().lookup("SystemFunctions")).getMo(),
                "Licensing", myLicensingId, null);
        this.data = data;
        LicensingMoImpl.osaLicMgmntProxy = osaLicMgmntProxy;
        // The recovery helper verifies that the stored data matches the latest revision and
        // contains both named attributes, so that the casts below find the attributes.
        MoDataRecoveryHelper r = new MoDataRecoveryHelper(this.data, this);
        r.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        r.assertAttribute("userLabel");
        r.assertAttribute("lastLicensingPiChange");
        this.userLabel = (StringAttribute) data.getAttribute("userLabel");
        this.straLastLicensingPiChangeTimeStamp = (StringAttribute) data
                .getAttribute("lastLicensingPiChange");
        // Runs only after data and the timestamp attribute are assigned, because the started
        // thread writes that attribute through data.
        notifyPiChange();
        ProductRepository.instance().registerLicense(this);
        osaLicMgmntProxy.registerForNotifications(null, this, ONLY_POSSIBLE_FRO_ID);
        InspectorMgr.getInspectorRepository().register(this, "Licensing");
    }

    /**
     * The object can never be removed: every delete request throws UndeletableMoException.
     */
    public void delete(Coordinator coordinator) throws MoAccessException {
        throw new UndeletableMoException(this);
    }

    /**
     * Only acts when data is null, which is the case on the no-data constructor path. The steps
     * are: open a transaction, create MoData bound to it, register both persistent attributes,
     * take write access, stamp the latest revision, and commit. The timestamp starts at the
     * creation time. If any listed exception is thrown, it is only traced, so data or the
     * attribute fields can be left unset or uncommitted.
     */
    private void registerData() {

        if (data == null) {

            try {
                Control cmaControl = createTransaction(DEFAULT_TIMEOUT);
                Coordinator cmaCoordinator = cmaControl.getCoordinator();

                MessageLog.trace(5, getClass(),
                        "Cello_CMA txId = " + cmaCoordinator.getTransactionID()
                                + ", timeout = " + DEFAULT_TIMEOUT + " sec");

                data = new MoData(getLocalDistinguishedName(), "Licensing", true, cmaCoordinator);

                this.userLabel = new StringAttribute("userLabel", true, myUserLabel);
                this.straLastLicensingPiChangeTimeStamp = new StringAttribute(
                        "lastLicensingPiChange", true, getCurrentTimeStamp());
                data.registerPersistentAttr(userLabel);
                data.registerPersistentAttr(straLastLicensingPiChangeTimeStamp);
                data.handleTransaction(cmaCoordinator, MoData.WRITE_ACCESS);
                // The revision is set before the commit so that the stored data carries
                // MO_DATA_REVISION_LATEST, which the recovery constructor asserts.
                data.setRevision(MO_DATA_REVISION_LATEST);
                cmaControl.getTerminator().commit();
            } catch (TransactionRequiredException e) {
                MessageLog.traceError(getClass(), "start of Licensing failed", e);
            } catch (TransactionRolledBackException e) {
                MessageLog.traceError(getClass(), "start of Licensing failed", e);
            } catch (InactiveTransactionException e) {
                MessageLog.traceError(getClass(), "start of Licensing failed", e);
            } catch (MoAccessException e) {
                MessageLog.traceError(getClass(), "start of Licensing failed", e);
            }

        }

    }

    /**
     * Returns the constant id without joining a transaction, since the value is not stored in
     * data.
     */
    public String getLicensingId(Coordinator coordinator) throws MoAccessException {
        return myLicensingId;
    }

    public String getUserLabel(Coordinator coordinator) throws MoAccessException {
        // Joins the caller's transaction for reading before the attribute value is fetched for
        // that coordinator.
        data.handleTransaction(coordinator, data.READ_ACCESS);
        return userLabel.getValue(coordinator);
    }

    /**
     * Set user label
     * 
     * @param userLabelVal
     *            new user label for licensing mo
     * @param coordinator
     *            transaction coordinator
     * @exception MoAccessException
     *                user label can't be set
     */
    public void setUserLabel(String userLabelVal, Coordinator coordinator)
            throws MoAccessException {
        // Validated before the transaction is joined, so a string of the wrong length is rejected
        // without taking write access; 128 and 0 are passed as the length bounds.
        MoAttributeValidator.checkStringWithLength(userLabelVal, "userLabel", "Licensing", 128, 0);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        // The value is written within the transaction joined on the line above, so it takes effect
        // when that transaction is committed.
        userLabel.setValue(userLabelVal);
    }

    /**
     * Asks the FRO for the emergency state on each call, with no caching. A null confirmation
     * means the FRO could not be reached; any result code other than 6 is raised with the proxy's
     * message for that code.
     */
    public Struct getEmergencyStateInfo(Coordinator coordinator) throws MoAccessException {

        data.handleTransaction(coordinator, data.READ_ACCESS);

        Object[] objectArray = new Object[3];
        String[] stringArray = new String[] { EXPIRY_TIME, STATE, TIME };

        OsaLic7EmergencyStateViewCfm osaLic7EmergencyStateViewCfm = osaLicMgmntProxy
                .sendOsaLic7EmergencyStateViewReq();

        if (osaLic7EmergencyStateViewCfm == null) {
            // FRO not accessible.
            throw new FroNotAccessibleException("Licensing", "LicensingMoPortFro");
        }

        if (osaLic7EmergencyStateViewCfm.getResult() != 6) {
            throw new FroRequestFailedException("Licensing", "LicensingMoPortFro", "GetAttrReq: "
                    + osaLicMgmntProxy.getResultMsg(osaLic7EmergencyStateViewCfm.getResult()),
                    osaLic7EmergencyStateViewCfm.getResult());
        }

        // The order of the values matches the key array above: expiryTime, then state, then time.
        // StructImpl pairs the two arrays by index.
        objectArray[0] = osaLic7EmergencyStateViewCfm.getExpiryTime();
        objectArray[1] = new Integer(osaLic7EmergencyStateViewCfm.getState());
        objectArray[2] = new Integer(osaLic7EmergencyStateViewCfm.getTime());

        StructImpl factory = new StructImpl(stringArray, objectArray);
        return factory;

    }

    /**
     * Same shape as getEmergencyStateInfo. Here only result 16 is accepted, and the struct is
     * built with the keys expiryTime, remainingTime and state.
     */
    public Struct getIntegrationUnlockStateInfo(Coordinator coordinator) throws MoAccessException {

        data.handleTransaction(coordinator, data.READ_ACCESS);

        Object[] objectArray = new Object[3];
        // stringArray uses the order of the report parameters from the
        // confirmation signal- OsaLicIntegrationUnlockStateViewCfm
        String[] stringArray = new String[] { EXPIRY_TIME, REMAINING_TIME, STATE };

        OsaLicIntegrationUnlockStateViewCfm osaLicIntegrationUnlockStateViewCfm = osaLicMgmntProxy
                .sendOsaLicIntegrationUnlockStateViewReq();

        if (osaLicIntegrationUnlockStateViewCfm == null) {
            // FRO not accessible.
            throw new FroNotAccessibleException("Licensing", "LicensingMoPortFro");
        }

        if (osaLicIntegrationUnlockStateViewCfm.getResult() != 16) {
            throw new FroRequestFailedException("Licensing", "LicensingMoPortFro", "GetAttrReq: "
                    + osaLicMgmntProxy.getResultMsg(osaLicIntegrationUnlockStateViewCfm.getResult()),
                    osaLicIntegrationUnlockStateViewCfm.getResult());
        }

        // The values are placed in the same index order as the keys in stringArray.
        objectArray[0] = osaLicIntegrationUnlockStateViewCfm.getExpiryTime();
        objectArray[1] = new Integer(osaLicIntegrationUnlockStateViewCfm.getRemainingTime());
        objectArray[2] = new Integer(osaLicIntegrationUnlockStateViewCfm.getState());

        StructImpl factory = new StructImpl(stringArray, objectArray);
        return factory;

    }

    /**
     * Sends the file list request and returns the IPv4 URL field of the confirmation; only result
     * 2 counts as success.
     */
    public String getLicenseFileUrl(Coordinator coordinator) throws MoAccessException {

        data.handleTransaction(coordinator, data.READ_ACCESS);

        /* IPV4 */
        OsaLic6FileListCfm osaLic6FileListCfm = osaLicMgmntProxy.sendOsaLic6FileListReq();

        if (osaLic6FileListCfm == null) {
            // FRO not accessible.
            throw new FroNotAccessibleException("Licensing", "LicensingMoPortFro");
        }

        if (osaLic6FileListCfm.getResult() != 2) {
            // On failure the URL, when present, is copied into fileName, but the exception message
            // below is built only from the result code.
            String fileName = "null";
            if (osaLic6FileListCfm.getLicenseFileUrl() != null) {
                fileName = new String(osaLic6FileListCfm.getLicenseFileUrl());
            }

            throw new FroRequestFailedException("Licensing", "LicensingMoPortFro", "GetAttrReq: "
                    + osaLicMgmntProxy.getResultMsg(osaLic6FileListCfm.getResult()),
                    osaLic6FileListCfm.getResult());
        }

        return osaLic6FileListCfm.getLicenseFileUrl();
    }

    /*
     * This method is used to notify PI about change in Licensing configuration
     */
    private void notifyPiChange() {

        // Runs on its own named thread so the constructor does not wait for a transaction to be
        // created. Passing null makes actionLastLicensingPiChange open and commit a transaction of
        // its own. Any exception is swallowed, so a failed refresh leaves the recovered timestamp
        // unchanged.
        Thread licChangeNotifierThread = new Thread(new Runnable() {

            public void run() {

                // make a dummy call to intimate PI
                // No lic file download is done
                try {
                    // Change Timestamp attribute
                    actionLastLicensingPiChange(null);
                } catch (Exception e) {
                }
            }
        }, "CmaLicPiChangeNotifierThread");

        // Start the thread
        licChangeNotifierThread.start();

    }

    /**
     * Sends the same file list request as getLicenseFileUrl but returns the IPv6 URL field; it
     * accepts the same success code, 2.
     */
    public String getLicenseFileUrlIpv6(Coordinator coordinator) throws MoAccessException {

        data.handleTransaction(coordinator, data.READ_ACCESS);

        // IPv6
        OsaLic6FileListCfm osaLic6FileListCfm = osaLicMgmntProxy.sendOsaLic6FileListReq();

        if (osaLic6FileListCfm == null) {
            // FRO not accessible.
            throw new FroNotAccessibleException("Licensing", "LicensingMoPortFro");
        }

        if (osaLic6FileListCfm.getResult() != 2) {
            String fileName = "null";
            if (osaLic6FileListCfm.getLicenseFileUrlIpv6() != null) {
                fileName = new String(osaLic6FileListCfm.getLicenseFileUrlIpv6());
            }

            throw new FroRequestFailedException("Licensing", "LicensingMoPortFro", "GetAttrReq: "
                    + osaLicMgmntProxy.getResultMsg(osaLic6FileListCfm.getResult()),
                    osaLic6FileListCfm.getResult());
        }

        return osaLic6FileListCfm.getLicenseFileUrlIpv6();
    }

    /**
     * Checks access first, then the parameter limits: userId at most 99 characters, password at
     * most 20 and free of illegal characters, ftpPath at most 256, and ftpIpAddress as a host
     * name. It then converts each parameter to a byte array sized to its limit and asks the FRO to
     * fetch the key file. A null parameter fails with a NullPointerException at its length or
     * validation call.
     */
    public void actionUpdateLicenseKeyFile(String userId, String password, String ftpIpAddress,
            String ftpPath, Coordinator coordinator) throws MoAccessException {
        // Access controls processing method, applicable to all actions
        AccessControlHelper.performAccessControl();
        if (userId.length() > 99) {
            throw new ValueOutOfRangeException("userId", "Licensing");
        }

        // Passing the same value to validate for password. This will validate
        // for the illegal characters.
        MoAttributeValidator.validateForIllegalCharacters(password, password, "Licensing");

        if (password.length() > 20) {
            throw new ValueOutOfRangeException("password", "Licensing");
        }
        if (ftpPath.length() > 256) {
            throw new ValueOutOfRangeException("sFile", "Licensing");
        }
        IpAddressValidation.validateHostName(ftpIpAddress, "Licensing", "");

        byte[] userIdArray = MaoFroTypeConverter.string2byteArray(userId, 99);
        byte[] passwordArray = MaoFroTypeConverter.string2byteArray(password, 20);
        byte[] FtpIpAddressArray = MaoFroTypeConverter.string2byteArray(ftpIpAddress, 256);
        byte[] ftpPathArray = MaoFroTypeConverter.string2byteArray(ftpPath, 256);

        OsaLicFileUpdateCfm osaLicFileUpdateCfm = osaLicMgmntProxy.sendOsaLicFileUpdateReq(
                userIdArray, passwordArray, FtpIpAddressArray, ftpPathArray);
        if (osaLicFileUpdateCfm == null) {
            // FRO not accessible.
            throw new FroNotAccessibleException("Licensing", "LicensingMoPortFro");
        }
        // Only result 1 is success. On failure the FRO's additional info is appended to the
        // message, which is more than the getters report.
        if (osaLicFileUpdateCfm.getResult() != 1) {
            throw new FroRequestFailedException("Licensing", "LicensingMoPortFro",
                    "ActionReq: "
                            + osaLicMgmntProxy.getResultMsg(osaLicFileUpdateCfm.getResult())
                            + "; AdditionalInfo: " + osaLicFileUpdateCfm.getAdditionalInfo(),
                    osaLicFileUpdateCfm.getResult());
        }

        // On success the timestamp is updated in the caller's transaction. That method catches and
        // traces its own failures, so a failed timestamp write does not fail the action.
        actionLastLicensingPiChange(coordinator);
    }

    /**
     * Checks access, then sends the emergency state request; any result other than 4 raises
     * FroRequestFailedException. The new state reaches listeners later through parameterChanged.
     */
    public void actionSetEmergencyState(Coordinator coordinator) throws MoAccessException {

        AccessControlHelper.performAccessControl();

        OsaLicEmergencyStateCfm osaLicEmergencyStateCfm = osaLicMgmntProxy
                .sendOsaLicEmergencyStateReq();
        if (osaLicEmergencyStateCfm == null) {
            // FRO not accessible.
            throw new FroNotAccessibleException("Licensing", "LicensingMoPortFro");
        }

        if (osaLicEmergencyStateCfm.getResult() != 4) {
            throw new FroRequestFailedException("Licensing", "LicensingMoPortFro", "ActionReq: "
                    + osaLicMgmntProxy.getResultMsg(osaLicEmergencyStateCfm.getResult()),
                    osaLicEmergencyStateCfm.getResult());
        }
    }

    /**
     * Checks access and sends the integration unlock request; only result 14 is success. It
     * returns the timestamp string carried in the confirmation.
     */
    public String actionSetIntegrationUnlockState(Coordinator coordinator)
            throws MoAccessException {

        AccessControlHelper.performAccessControl();

        OsaLicIntegrationUnlockStateCfm osaLicIntegrationUnlockStateCfm = osaLicMgmntProxy
                .sendOsaLicIntegrationUnlockStateReq();

        if (osaLicIntegrationUnlockStateCfm == null) {
            // FRO not accessible.
            throw new FroNotAccessibleException("Licensing", "LicensingMoPortFro");
        }

        if (osaLicIntegrationUnlockStateCfm.getResult() != 14) {
            throw new FroRequestFailedException("Licensing", "LicensingMoPortFro", "ActionReq: "
                    + osaLicMgmntProxy.getResultMsg(osaLicIntegrationUnlockStateCfm.getResult())
                    + "; AdditionalInfo: "
                    + osaLicIntegrationUnlockStateCfm.getAdditionalInfo(),
                    osaLicIntegrationUnlockStateCfm.getResult());
        }
        return osaLicIntegrationUnlockStateCfm.getTimeStamp();
    }

    /**
     * Forwards to setUln, so the action joins the transaction with write access and pushes the
     * fingerprint notification in the caller's coordinator.
     */
    public void actionSetUln(String uln, Coordinator coordinator) throws MoAccessException {

        // Delegates to setUln(...)
        setUln(uln, coordinator);
    }

    public String getType() {
        return "Licensing";
    }

    /**
     * Translates an FRO event into fault management output. Specific events 0 to 7 each map to a
     * nonzero alarm type, which is reported as an alarm with the additionalText parameter. Events
     * 8 and 9 leave the type at 0 and are sent as named Events instead. Any other value is traced
     * and dropped.
     */
    public void eventRaised(MaoFroGenericEventInd ind) {
        String additionalText = "";
        try {
            StringParameter strParam = (StringParameter) ind.getParameters(
                    TagNameDictionaries.getDefault()).get("additionalText");
            if (strParam != null) {
                additionalText = strParam.getValue();
            }
            int specificProblem = ind.getSpecificEvent();
            // Zero serves as the no-alarm marker, which is safe because none of the cases maps to
            // 0. For example, specific event 3 gives 17 and is reported as an alarm, while 8 stays
            // 0 and falls through to the event branch.
            int alarmType = 0;
            switch (specificProblem) {
            case 0:
                alarmType = 15;
                break;
            case 1:
                alarmType = 20;
                break;
            case 2:
                alarmType = 22;
                break;
            case 3:
                alarmType = 17;
                break;
            case 4:
                alarmType = 18;
                break;
            case 5:
                alarmType = 19;
                break;
            case 6:
                alarmType = 16;
                break;
            case 7:
                alarmType = 21;
                break;
            case 8:
            case 9:
                // Reported as events below
                break;
            }
            if (alarmType != 0) { // send alarms

                AlarmManager.getReporter().reportEvent(alarmType, this, "", additionalText, null);
            } else { // send events
                String type;
                if (specificProblem == 8) {
                    type = "Licensing_ElsnMismatch";
                } else if (specificProblem == 9) {
                    type = "Licensing_SwltMismatch";
                } else {
                    MessageLog.traceError(getClass(), "Unknown event sent to LicenseMo :"
                            + specificProblem);
                    return;
                }

                // The Event is only constructed here; nothing else is done with the instance in
                // this method.
                new Event("Licensing", this.getFullDistinguishedName(), "0", "", type,
                        additionalText, null);
            }
        } catch (MoAccessException e) {
            MessageLog.traceError(getClass(), "Attribute tag  not in property file");
        }
    }

    /**
     * Synchronized so that indications arriving together push their notifications one at a time.
     * Each handled indication becomes a single AVC for one struct attribute, built in the same
     * field order as the matching getter. Signal types other than the two checked here are
     * ignored.
     */
    public synchronized void parameterChanged(UnlinkedSignal parameterChdInd, String proxy) {

        UpgradeTrace.debug(getClass(), 70,
                "parameterChanged(UnlinkedSignal parameterChdInd, String proxy)",
                "parameterChdInd: " + parameterChdInd + "\n\tproxy: " + proxy);

        String[] stringArray = new String[1];
        // Sized 3 for the three struct fields; stringArray holds only the single attribute name
        // being reported.
        Object[] objectArray = new Object[3];

        if (parameterChdInd instanceof OsaLicEmergencyStateChdInd) {
            UpgradeTrace
                    .debug(getClass(), 72,
                            "parameterChanged(UnlinkedSignal parameterChdInd, String proxy)",
                            "Licensing FRO have changed state for emergencyStateInfo attribute (OsaLicEmergencyStateChdInd)");
            String[] emergencyStateInfoArray = new String[] { EXPIRY_TIME, STATE, TIME };

            stringArray[0] = "emergencyStateInfo";

            OsaLicEmergencyStateChdInd osaLicEmergencyStateChdInd = (OsaLicEmergencyStateChdInd) parameterChdInd;

            String expiryTime = osaLicEmergencyStateChdInd.getExpiryTime();
            int time = osaLicEmergencyStateChdInd.getTime();
            int state = osaLicEmergencyStateChdInd.getState();

            objectArray[0] = expiryTime;
            objectArray[1] = new Integer(state);
            objectArray[2] = new Integer(time);

            StructImpl factory = new StructImpl(emergencyStateInfoArray, objectArray);

            Struct[] struct = new Struct[1];
            struct[0] = factory;

            // Pushed without a coordinator, because the change comes from the FRO and not from a
            // transaction in this object.
            NotificationSender.instance().pushAVC(this, stringArray, struct);

        } else if (parameterChdInd instanceof OsaLicIntegrationUnlockStateChdInd) {
            UpgradeTrace
                    .debug(getClass(),
                            72,
                            "parameterChanged(UnlinkedSignal parameterChdInd, String proxy)",
                            "Licensing FRO have changed state for integrationUnlockStateInfo attribute (OsaLicIntegrationUnlockStateChdInd)");

            String[] integrationUnlockStateInfoArray = new String[] { EXPIRY_TIME, REMAINING_TIME,
                    STATE };

            stringArray[0] = "integrationUnlockStateInfo";

            OsaLicIntegrationUnlockStateChdInd osaLicIntegrationUnlockStateChdInd = (OsaLicIntegrationUnlockStateChdInd) parameterChdInd;

            String expiryTime = osaLicIntegrationUnlockStateChdInd.getExpiryTime();
            int remainingTime = osaLicIntegrationUnlockStateChdInd.getRemainingTime();
            int state = osaLicIntegrationUnlockStateChdInd.getState();

            objectArray[0] = expiryTime;
            objectArray[1] = new Integer(remainingTime);
            objectArray[2] = new Integer(state);

            StructImpl factory = new StructImpl(integrationUnlockStateInfoArray, objectArray);

            Struct[] struct = new Struct[1];
            struct[0] = factory;

            NotificationSender.instance().pushAVC(this, stringArray, struct);

        }
    }

    /**
     * Takes write access before validating, so even a rejected value enlists the object in the
     * transaction. Values longer than 256 characters are refused. Result 11 becomes
     * FroRequestFailedException, any other result except 10 becomes SetNotAllowedException, and 10
     * is success.
     */
    public void setUln(String uln, Coordinator coordinator) throws MoAccessException {

        data.handleTransaction(coordinator, data.WRITE_ACCESS);
        if (uln.length() > 256) {
            throw new ValueOutOfRangeException("Uln", "Licensing");
        }
        byte[] ulnArray = MaoFroTypeConverter.string2byteArray(uln, 256);

        OsaLicSetFingerPrintCfm osaLicSetFingerPrintCfm = osaLicMgmntProxy
                .sendOsaLicSetFingerPrintReq(ulnArray);

        if (osaLicSetFingerPrintCfm == null) {
            // FRO not accessible.
            throw new FroNotAccessibleException("Licensing", "LicensingMoPortFro");
        }
        if ((osaLicSetFingerPrintCfm.getResult() == 11)) {
            throw new FroRequestFailedException("Licensing", "Fingerprint", "ResultMsg: "
                    + osaLicMgmntProxy.getResultMsg(osaLicSetFingerPrintCfm.getResult()),
                    osaLicSetFingerPrintCfm.getResult());
        }
        // Report any other unknow to CMA as possible workflow violation
        if (osaLicSetFingerPrintCfm.getResult() != 10) {
            throw new SetNotAllowedException("Licensing", "Fingerprint",
                    osaLicMgmntProxy.getResultMsg(osaLicSetFingerPrintCfm.getResult()));
        }

        String[] attrNames = new String[1];
        attrNames[0] = "fingerprint";
        Object[] objectArray = new Object[1];
        objectArray[0] = uln;

        // The AVC carries the uln exactly as passed in, not a value read back from the FRO, and it
        // is tied to the caller's coordinator.
        NotificationSender.instance().pushAVC(this, attrNames, objectArray, coordinator);

    }

    /**
     * Reads the fingerprint from the FRO on each call; only result 8 is accepted. Unlike the other
     * getters, the failure names "Licensing" as the FRO.
     */
    public String getFingerprint(Coordinator coordinator) throws MoAccessException {

        data.handleTransaction(coordinator, data.READ_ACCESS);

        OsaLicFingerPrintCfm osaLicFingerPrintCfm = osaLicMgmntProxy.sendOsaLicFingerPrintReq();

        if (osaLicFingerPrintCfm == null) {
            // FRO not accessible.
            throw new FroNotAccessibleException("Licensing", "LicensingMoPortFro");
        }

        if (osaLicFingerPrintCfm.getResult() != 8) {

            throw new FroRequestFailedException("Licensing", "Licensing", "GetAttrReq: "
                    + osaLicMgmntProxy.getResultMsg(osaLicFingerPrintCfm.getResult()),
                    osaLicFingerPrintCfm.getResult());
        }

        return osaLicFingerPrintCfm.getFingerPrint();
    }

    /**
     * Only a null confirmation is treated as an error here; the SWLT data is returned with no
     * check of a result code.
     */
    public SwltData getSwlt(Coordinator coordinator) throws MoAccessException {

        data.handleTransaction(coordinator, data.READ_ACCESS);
        OsaLicSwltCfm osaLicSwltCfm = osaLicMgmntProxy.sendOsaLicSwltReq();

        if (osaLicSwltCfm == null) {
            // FRO not accessible.
            throw new FroNotAccessibleException("Licensing", "LicensingMoPortFro");
        }

        return osaLicSwltCfm.getSwlt();
    }

    /**
     * Like getSwlt, this only checks for a missing confirmation and returns the installation time
     * string as given.
     */
    public String getInstallationTime(Coordinator coordinator) throws MoAccessException {

        data.handleTransaction(coordinator, data.READ_ACCESS);
        OsaLicLkfInstallationTimeCfm osaLicLkfInstallationTimeCfm = osaLicMgmntProxy
                .sendOsaLicLkfInstallationTimeReq();

        if (osaLicLkfInstallationTimeCfm == null) {
            // FRO not accessible.
            throw new FroNotAccessibleException("Licensing", "LicensingMoPortFro");
        }

        return osaLicLkfInstallationTimeCfm.getLkfInstallationTime();
    }

    /**
     * Returns the sequence number from the confirmation; no result code is examined.
     */
    public String getInstallationSeqNumber(Coordinator coordinator) throws MoAccessException {

        data.handleTransaction(coordinator, data.READ_ACCESS);
        OsaLicSequenceNumberCfm osaLicSequenceNumberCfm = osaLicMgmntProxy
                .sendOsaLicSequenceNumberReq();

        if (osaLicSequenceNumberCfm == null) {
            // FRO not accessible.
            throw new FroNotAccessibleException("Licensing", "LicensingMoPortFro");
        }

        return osaLicSequenceNumberCfm.getSequenceNumber();
    }

    /**
     * The proxy's array is returned unchanged, with no null check or result check in this method.
     */
    public LicenseCapacityData[] getLicenseCapacityList(Coordinator coordinator)
            throws MoAccessException {
        data.handleTransaction(coordinator, data.READ_ACCESS);
        return osaLicMgmntProxy.sendOsaLicCapacityKeyListReq();
    }

    /**
     * Same as getLicenseCapacityList, but for feature keys.
     */
    public LicenseFeatureData[] getLicenseFeatureList(Coordinator coordinator)
            throws MoAccessException {
        data.handleTransaction(coordinator, data.READ_ACCESS);
        return osaLicMgmntProxy.sendOsaLicFeatureKeyListReq();
    }

    /**
     * Formats the current time in the JVM default time zone as two-digit year, month and day, a
     * dash, then 24-hour hour, minute and second, which always gives 13 characters.
     */
    private String getCurrentTimeStamp() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMdd-HHmmss");
        String newTime = simpleDateFormat.format(new Date());
        return newTime;
    }

    /**
     * Create the internal transaction used in this interface.
     * 
     * @param timeOut
     *            time before the transaction expires (sec)
     */
    private static Control createTransaction(int timeOut) throws TransactionRolledBackException {
        return TransactionServiceImpl.instance().getTransactionFactory().create(timeOut);
    }

    /**
     * Retries creation on any exception. After a failure with count below 5 it sleeps
     * RETRY_INTERVAL, raises count and tries again, logging only at counts 0, 2 and 4. Once the
     * sixth attempt fails, or a sleep is interrupted, it traces the last failure and returns null.
     */
    private static Control createTransactionWithTraniWait(int timeOut) {
        int count = 0;
        Control transaction = null;
        for (;;) {
            try {
                transaction = createTransaction(timeOut);
                break;
            } catch (Exception e) {
                try {
                    if (count < MAX_NO_OF_RETRIES) {
                        if (count % 2 == 0) {
                            MessageLog.info(LicensingMoImpl.class,
                                    "Could not create transaction due to TransactionServer unavailable; retrying in 2 secs");
                        }
                        Thread.sleep(RETRY_INTERVAL);
                        count++;
                        continue;
                    }
                } catch (InterruptedException e1) {
                    MessageLog.traceError(LicensingMoImpl.class, "Thread Interrupted while retrying", e1);
                }
                MessageLog.traceError(LicensingMoImpl.class, "Unable to create Transaction due to Exception", e);
                break;
            }
        }
        return transaction;
    }

    /**
     * Writes a new timestamp into lastLicensingPiChange. With a coordinator it writes inside the
     * caller's transaction and leaves the commit to the caller. With null it opens a transaction
     * of its own through the retry helper and commits it. Any exception is traced and, for an own
     * transaction, rolled back, so callers never see a failure. If the helper returns null,
     * getCoordinator throws and that exception is traced the same way.
     */
    private void actionLastLicensingPiChange(Coordinator coordinator) throws MoAccessException {
        Control transaction = null;
        Coordinator currentCoordinator = null;
        try {
            if (coordinator != null) {
                currentCoordinator = coordinator;
            } else {
                transaction = createTransactionWithTraniWait(LOCAL_TIMEOUT);
                currentCoordinator = transaction.getCoordinator();
                MessageLog.trace(5, getClass(), "Cello_CMA txId = "
                        + currentCoordinator.getTransactionID() + ", timeout = " + LOCAL_TIMEOUT
                        + " sec");
            }
            data.handleTransaction(currentCoordinator, MoData.WRITE_ACCESS);
            straLastLicensingPiChangeTimeStamp.setValue(getCurrentTimeStamp());
            // Only a transaction created here is committed; a caller's transaction is left open
            // for its owner.
            if (transaction != null) {
                MessageLog.trace(5, getClass(), "Cello_CMA Trying Commit for txId = "
                        + currentCoordinator.getTransactionID());
                transaction.getTerminator().commit();
            }
        } catch (Exception e) {
            try {
                if (transaction != null) {
                    transaction.getTerminator().rollback();
                }
            } catch (Exception ex) {
                // ignore
            }
            MessageLog.traceError(getClass(), "licensing change failed", e);
        }
    }

    /**
     * Returns the literal "NOT DEFINED" when the timestamp attribute was never created. Otherwise
     * the value is read through the caller's transaction.
     */
    public String getLastLicensingPiChange(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, data.READ_ACCESS);
        if (this.straLastLicensingPiChangeTimeStamp != null) {
            return straLastLicensingPiChangeTimeStamp.getValue(coordinator);
        } else {
            return "NOT DEFINED";
        }
    }

    /**
     * Returns null for every attribute list, so no attribute values are masked by this inspector.
     */
    @Override
    public Object[] hideHazardousAttributeValues(AttrList attrUpperList) {
        return null;
    }

    /**
     * For updateLicenseKeyFile, matched case-insensitively, it replaces argument 1, which is the
     * password in actionUpdateLicenseKeyFile's parameter order. The change is made in place, and
     * the same array is returned. Any other action returns null. A null name, a null array or an
     * array shorter than two is caught and also gives null.
     */
    @Override
    public Object[] hideHazardousActionParameters(String actionName, Object[] parameters) {
        try {
            if (!actionName.equalsIgnoreCase("updateLicenseKeyFile")) {
                return null;
            }
            // index of the password parameter
            int indexParam = 1;
            try {
                parameters[indexParam] = "*****";

                return parameters;
            } catch (Exception e) {
                MessageLog.info(getClass(),
                        "In hideHazardousActionParameters, not able to hide hazardous parameters"
                                + e);

                return null;
            }
        } catch (RuntimeException re) {
            MessageLog.info(getClass(),
                    "In hideHazardousActionParameters, not able to hide hazardous parameters" + re);
            return null;
        }
    }

}
