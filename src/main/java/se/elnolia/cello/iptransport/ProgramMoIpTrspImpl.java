/*
 * Implements a Program managed object that may only live under an ExchangeTerminalIp and whose
 * running instance is a resource reached through the parent's FRO proxy. The static create
 * validates the attribute list and asks the load module for the loader type and default heap and
 * pool sizes. The private constructor then creates the resource through the proxy and records the
 * returned FRO id, user label, load module reference and upgrade-persistence flag in a persistent
 * MoData, while the public constructor rebuilds the same fields from recovered MoData. Each
 * accessor joins the coordinator's transaction on that MoData first; start and operational state
 * are read from or written to the proxy by the stored resource id.
 */
package se.elnolia.cello.iptransport;

import java.util.ArrayList;

import se.elnolia.cello.equipment.ProgramHeapAndPoolSizeInterfaceBase;
import se.elnolia.cello.equipment.ProgramMo;
import se.elnolia.cello.equipment.ProgramMoInternal;
import se.elnolia.cello.equipment.suaccess.ProgramMoSU_Access;
import se.elnolia.cello.equipment.suaccess.StartOpState;
import se.elnolia.cello.managedelement.RestartNode;
import se.elnolia.cello.mao.ActionNotAllowedException;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.UpgradeTrace;
import se.elnolia.cello.maofro.framework.FroData;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.BooleanAttribute;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.LongAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.swmanagement.LoadModuleMo;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.util.library.Lib;

/**
 * This class is used to create an instance of a program.
 */
public class ProgramMoIpTrspImpl extends CelloMao implements ProgramMoInternal, ProgramMoSU_Access, ProgramHeapAndPoolSizeInterfaceBase {

    /**
     * Parameter name under which the parent's FRO id is passed to the proxy when the program
     * resource is created.
     */
    protected static final String BH_FROID = "bhFroId";

    /**
     * Allowed class for the loadModule reference, passed to the validator so create only accepts a
     * LoadModuleMo there; the later casts of the stored reference rely on this.
     */
    private static final Class[] LM_CLASSNAME = { LoadModuleMo.class };

    /**
     * Persistent store for the four attributes below, set by initMoData or by the recovery
     * constructor; every accessor calls handleTransaction on it before touching an attribute.
     */
    private MoData data;

    /**
     * Holds the FRO id returned by the proxy create; it is narrowed to int each time it is passed
     * back to the proxy.
     */
    private LongAttribute resourceId;
    private StringAttribute userLabel;
    private ReferenceAttribute loadModule;
    private BooleanAttribute isUpgradePersistent;

    /**
     * Filled lazily by getProxy from etIpProxy; it is not registered in MoData, so after recovery
     * it starts as null and is filled again on first use.
     */
    private FroProxy parentPgmProxy; // Transient

    /**
     * Returned as is by getSupportedVersions.
     */
    private static final String[] SUPPORTED_VERSIONS = { "SU_1" };
    /**
     * Proxy handed in by the caller at create or recovery; getProxy copies it into parentPgmProxy.
     */
    private FroProxy etIpProxy = null;

    /**
     * Synchronized on the class, so creates of this type run one at a time. The checks run in a
     * fixed order: transaction, identity, parent type, then each attribute; the heap and pool
     * helpers remove their entries from the list, and checkOtherAttributes runs last on what
     * remains.
     */
    static synchronized ManagedObject create(ManagedObject parent, AttrList attributes, String identity, ManagedObject source, Coordinator c, FroProxy etIpProxy) throws MoAccessException {

        UpgradeTrace.debug(ProgramMo.class, 70, "create(ManagedObject parent, AttrList attributes, String identity, ManagedObject source, Coordinator c)", "parent: " + parent + "\n\tattributes: " + Lib.toString(attributes) + "\n\tidentity: " + identity + "\n\tsource: " + source + "\n\tc: " + Lib.toString(c));

        String tempUserLabel;
        LoadModuleMo lmMo;

        MoAttributeValidator.checkTransaction(c);
        MoAttributeValidator.checkIdentity("Program", identity);
        MoAttributeValidator.checkParents(parent, new String[] { "ExchangeTerminalIp" });
        // Optional, defaulting to an empty string, with length limits 128 and 0 handed to the
        // validator, the same limits setUserLabel uses.
        tempUserLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel", attributes, false, "", "Program", 128, 0);
        // Mandatory reference; the validator is given LM_CLASSNAME so only a LoadModuleMo is
        // accepted.
        lmMo = (LoadModuleMo) MoAttributeValidator.checkAndGetReferenceAttribute("loadModule", attributes, true, LM_CLASSNAME, "Program");

        // Throws ValueOutOfRangeException for any parent other than ExchangeTerminalIp; the parent
        // check just above already limits parents to that type.
        int loadModuleType = getLoadModuleType(parent, lmMo, c);

        // Optional, default 0, bounds 0 and 1; setStartState later accepts exactly the same two
        // values.
        int startState = MoAttributeValidator.checkAndGetIntegerAttribute("startState", attributes, false, 0, 0, 1, "Program");
        boolean upgradePersistent = MoAttributeValidator.checkAndGetBooleanAttribute("isUpgradePersistent", attributes, false, false, "Program");
        // Heap and pool sizes fall back to the load module's values when the attribute is absent;
        // see the helpers below.
        int heapSize = checkAndGetHeapSize(attributes, lmMo, c);
        int poolSize = checkAndGetPoolSize(attributes, lmMo, c);
        // restartTimer defaults to 60 and restartCounterLimit to 3, each bounded by -1 and 65535.
        // Like heap and pool size they reach the constructor only as trace output, and their
        // getters return these same defaults.
        int restartTimer = MoAttributeValidator.checkAndGetIntegerAttribute("restartTimer", attributes, false, 60, -1, 65535, "Program");
        int restartCounterLimit = MoAttributeValidator.checkAndGetIntegerAttribute("restartCounterLimit", attributes, false, 3, -1, 65535, "Program");

        MoAttributeValidator.checkOtherAttributes(attributes, "Program");

        return new ProgramMoIpTrspImpl(parent, tempUserLabel, lmMo, startState, heapSize, poolSize, restartTimer, restartCounterLimit, loadModuleType, identity, upgradePersistent, c, etIpProxy);
    }

    /**
     * Registers the object through super, reads the parent's FRO id, builds the create parameters
     * from the load module, asks the proxy to create the program resource and finally stores the
     * returned id via initMoData. The resource must exist before initMoData runs, because its id
     * is the resourceId value.
     */
    private ProgramMoIpTrspImpl(ManagedObject parent, String userLabel, LoadModuleMo lmMo, int startState, int heapSize, int poolSize, int restartTimer, int restartCounterLimit, int loadModuleType, String identity,
            boolean upgradePersistent, Coordinator c, FroProxy etIpProxy) throws MoAccessException {
        super(parent, "Program", identity, c);

        UpgradeTrace.debug(ProgramMoIpTrspImpl.class, 70, "ProgramMoIpTrspImpl(ManagedObject parent, String userLabel, LoadModuleMo lmMo, int startState, int heapSize, int poolSize, int restartTimer, int restartCounterLimit, int loadModuleType, String identity, boolean upgradePersistent, Coordinator c)", "parent: " + parent + "\n\tuserLabel: " + userLabel + "\n\tlmMo: " + lmMo + "\n\tstartState: " + startState + "\n\theapSize: " + heapSize + "\n\tpoolSize: " + poolSize + "\n\trestartTimer: "
                + restartTimer + "\n\trestartCounterLimit: " + restartCounterLimit + "\n\tloadModuleType: " + loadModuleType + "\n\tidentity: " + identity + "\n\tupgradePersistent: " + upgradePersistent + "\n\tc: " + Lib.toString(c));

        // Set before any proxy call, because getProxy, used further down, copies this field.
        this.etIpProxy = etIpProxy; // Let proxy pointer be set already at
                                    // create

        long bhFroId = 0;

        // bhFroId keeps its initial 0 when the parent has another type; that branch only traces an
        // error.
        if (parent.getType().equals("ExchangeTerminalIp")) {
            bhFroId = ((ExchangeTerminalIpMoImpl) parent).getFroId(c);
        } else {
            UpgradeTrace.error(this.getClass(), "ProgramMoIpTrspImpl(ManagedObject parent, String userLabel, LoadModuleMo lmMo, int startState, int heapSize, int poolSize, int restartTimer, int restartCounterLimit, int loadModuleType, String identity, boolean upgradePersistent, Coordinator c)",
                    "Parent Id not instanciated" + ",\n\tparent: " + parent + "\n\tparent type: " + parent.getType());
        }

        // Product number and revision are read from the load module's product data struct by name
        // and cast to String.
        Struct loadProductData = lmMo.getProductData(c);
        String productNumber = (String) loadProductData.getValue("productNumber");
        String productRevision = (String) loadProductData.getValue("productRevision");

        if (parent.getType().equals("ExchangeTerminalIp")) {
            ArrayList paraList = new ArrayList();
            paraList.add(new SignedIntParameter("loadClass", lmMo.getOseProgramLoadClass(c)));
            paraList.add(new SignedIntParameter("startState", startState));
            paraList.add(new StringParameter("productNumber", productNumber));
            paraList.add(new StringParameter("loadModuleFilePath", lmMo.getLoadModuleFilePath(c)));
            paraList.add(new StringParameter("productRevision", productRevision));
            // The parent's long FRO id is narrowed to int to fit a SignedIntParameter.
            paraList.add(new SignedIntParameter(BH_FROID, (int) bhFroId));
            paraList.add(new SignedIntParameter("loaderType", loadModuleType));

            FroData createdData = null;
            // One retry is made when the proxy reports FroNotAccessibleException; a second failure
            // of the same kind propagates to the caller.
            try {
                createdData = getProxy().create(c, paraList);
            } catch (FroNotAccessibleException fronae) {
                createdData = getProxy().create(c, paraList);
            }

            // The FRO id of the new resource becomes the persisted resourceId.
            initMoData(createdData.getFroId(), userLabel, lmMo, upgradePersistent, c);

        } else {
            UpgradeTrace.error(this.getClass(), "ProgramMoIpTrspImpl(ManagedObject parent, String userLabel, LoadModuleMo lmMo, int startState, int heapSize, int poolSize, int restartTimer, int restartCounterLimit, int loadModuleType, String identity, boolean upgradePersistent, Coordinator c)", "Parent Id not recognised" + ",\n\tparent: " + parent
                    + "\n\tparent type: " + parent.getType());
        }
    }

    /**
     * Creates a fresh MoData named after this object with type "Program" and revision 6000, which
     * the recovery constructor demands, registers the four persistent attributes under the names
     * recovery looks up, and then joins the transaction with write access so the new data belongs
     * to c's transaction.
     */
    private void initMoData(long resourceId, String userLabel, LoadModuleMo loadModuleMo, boolean upgradePersistent, Coordinator c) throws MoAccessException {
        UpgradeTrace.debug(ProgramMoIpTrspImpl.class, 70, "initMoData(long resId, String label, LoadModuleMo lmMo, boolean upgradePersistent, Coordinator c)", "resId: " + resourceId + "\n\tlabel: " + userLabel + "\n\tlmMo: " + loadModuleMo + "\n\tupgradePersistent: " + upgradePersistent + "\n\tc: " + Lib.toString(c));
        data = new MoData(getLocalDistinguishedName(), getType(), true, c);
        data.setRevision(6000);
        isUpgradePersistent = new BooleanAttribute("isUpgradePersistent", false, upgradePersistent);
        data.registerPersistentAttr(isUpgradePersistent);
        this.resourceId = new LongAttribute("resourceId", false);
        this.resourceId.setValue(resourceId);
        data.registerPersistentAttr(this.resourceId);
        this.userLabel = new StringAttribute("userLabel", true);
        this.userLabel.setValue(userLabel);
        data.registerPersistentAttr(this.userLabel);
        this.loadModule = new ReferenceAttribute("loadModule", false);
        this.loadModule.setValue(loadModuleMo);
        data.registerPersistentAttr(this.loadModule);
        data.handleTransaction(c, MoData.WRITE_ACCESS);
    }

    /**
     * Rebuilds the object from persisted data without contacting the proxy. Only revision 6000 is
     * accepted, and each attribute is fetched by the name initMoData registered it under; a
     * missing attribute or another revision is passed to RestartNode.restartIfNull with a message
     * naming the cause.
     */
    public ProgramMoIpTrspImpl(MoData recoveredData, FroProxy etIpProxy) throws MoNameAlreadyTakenException {
        super(recoveredData.getLocalDistinguishedName());

        UpgradeTrace.debug(this.getClass(), 70, "ProgramMoIpTrspImpl(MoData recoveredData)", "recoveredData: " + recoveredData);

        this.etIpProxy = etIpProxy; // Let proxy pointer be set already at
                                    // create

        data = recoveredData;

        if (data.getRevision() == 6000) {
            resourceId = (LongAttribute) recoveredData.getAttribute("resourceId");
            RestartNode.restartIfNull(resourceId, "Recovered attribute resourceId is null");

            userLabel = (StringAttribute) recoveredData.getAttribute("userLabel");
            RestartNode.restartIfNull(userLabel, "Recovered attribute userLabel is null");

            loadModule = (ReferenceAttribute) recoveredData.getAttribute("loadModule");
            RestartNode.restartIfNull(loadModule, "Recovered attribute loadModule is null");

            isUpgradePersistent = (BooleanAttribute) recoveredData.getAttribute("isUpgradePersistent");
            RestartNode.restartIfNull(isUpgradePersistent, "Recovered attribute isUpgradePersistent is null");
        } else {
            // A null is passed on purpose so that restartIfNull acts on the wrong revision, with
            // the revision value in the message.
            RestartNode.restartIfNull(null, "Wrong Mo data revision for Program: " + "Revision = " + data.getRevision());
        }
    }

    /**
     * Joins the transaction for writing, removes the program resource through the proxy, then
     * deletes the MoData and finally the managed object itself. The proxy call comes first because
     * it still reads resourceId from data.
     */
    @Override
    public void delete(Coordinator c) throws MoAccessException {
        UpgradeTrace.debug(this.getClass(), 70, "delete(Coordinator c)", "c: " + Lib.toString(c));

        data.handleTransaction(c, MoData.WRITE_ACCESS);

        if (getParent().getType().equals("ExchangeTerminalIp")) {
            getProxy().delete(c, (int) resourceId.getValue(c), null);
        } else {
            UpgradeTrace.error(this.getClass(), "ProgramMoIpTrspImpl(ManagedObject parent, String userLabel, LoadModuleMo lmMo, int startState, int heapSize, int poolSize, int restartTimer, int restartCounterLimit, int loadModuleType, String identity, boolean upgradePersistent, Coordinator c)",
                    "Parent not recognised" + ",\n\tparent type: " + getParent().getType());
        }

        data.delete(c);
        super.delete(c);
    }

    public String[] getSupportedVersions() {
        return SUPPORTED_VERSIONS;
    }

    /**
     * Joins the transaction for reading and returns the label as seen by c.
     */
    public String getUserLabel(Coordinator c) throws MoAccessException {

        UpgradeTrace.debug(this.getClass(), 70, "getUserLabel(Coordinator c)", "c: " + Lib.toString(c));

        data.handleTransaction(c, MoData.READ_ACCESS);

        return userLabel.getValue(c);
    }

    /**
     * The value is validated before joining the transaction, with the same length limits 128 and 0
     * as in create, so a rejected value leaves the transaction untouched.
     */
    public void setUserLabel(String value, Coordinator c) throws MoAccessException {

        UpgradeTrace.debug(this.getClass(), 70, "setUserLabel(String value, Coordinator c)", "value: " + value + "\n\tc: " + Lib.toString(c));

        MoAttributeValidator.checkStringWithLength(value, "userLabel", "Program", 128, 0);

        data.handleTransaction(c, MoData.WRITE_ACCESS);

        userLabel.setValue(value);
    }

    /**
     * Returns the referenced load module as a ManagedObject; getLoaderType and the device loader
     * getters cast it back to LoadModuleMo.
     */
    public ManagedObject getLoadModule(Coordinator c) throws MoAccessException {

        UpgradeTrace.debug(this.getClass(), 70, "getLoadModule(Coordinator c)", "c: " + Lib.toString(c));

        data.handleTransaction(c, MoData.READ_ACCESS);

        return loadModule.getValue(c);
    }

    /**
     * Reads "operationalState" from the proxy resource identified by resourceId. For any other
     * parent type the error is only traced and the fixed value 1 is returned.
     */
    public int getOperationalState(Coordinator c) throws MoAccessException {

        UpgradeTrace.debug(this.getClass(), 70, "getOperationalState(Coordinator c)", "c: " + Lib.toString(c));

        data.handleTransaction(c, MoData.READ_ACCESS);

        if (getParent().getType().equals("ExchangeTerminalIp")) {
            SignedIntParameter programStateAttr = (SignedIntParameter) getProxy().getAttribute(c, (int) resourceId.getValue(c), "operationalState");
            return programStateAttr.getValue();
        } else {
            UpgradeTrace.error(this.getClass(), "ProgramMoIpTrspImpl(ManagedObject parent, String userLabel, LoadModuleMo lmMo, int startState, int heapSize, int poolSize, int restartTimer, int restartCounterLimit, int loadModuleType, String identity, boolean upgradePersistent, Coordinator c)",
                    "Parent not recognised" + ",\n\tparent type: " + getParent().getType());
        }
        return 1; // compiler constraint
    }

    /**
     * Reads "startState" from the proxy resource rather than from MoData, as startState is not a
     * persisted attribute here; the fallback for other parents is 0.
     */
    public int getStartState(Coordinator c) throws MoAccessException {

        UpgradeTrace.debug(this.getClass(), 70, "getStartState(Coordinator c)", "c: " + Lib.toString(c));

        data.handleTransaction(c, MoData.READ_ACCESS);

        if (getParent().getType().equals("ExchangeTerminalIp")) {
            SignedIntParameter startStateAttr = (SignedIntParameter) getProxy().getAttribute(c, (int) resourceId.getValue(c), "startState");
            return startStateAttr.getValue();
        } else {
            UpgradeTrace.error(this.getClass(), "ProgramMoIpTrspImpl(ManagedObject parent, String userLabel, LoadModuleMo lmMo, int startState, int heapSize, int poolSize, int restartTimer, int restartCounterLimit, int loadModuleType, String identity, boolean upgradePersistent, Coordinator c)",
                    "Parent not recognised" + ",\n\tparent type: " + getParent().getType());
        }

        return 0; // compiler constraint
    }

    /**
     * Makes two proxy reads, startState first and then operationalState, and pairs them; the
     * fallback (0, 1) matches the single-value getters.
     */
    public StartOpState getStartOpState(Coordinator c) throws MoAccessException {

        UpgradeTrace.debug(this.getClass(), 70, "getStartOpState(Coordinator c)", "c: " + Lib.toString(c));

        data.handleTransaction(c, MoData.READ_ACCESS);

        if (getParent().getType().equals("ExchangeTerminalIp")) {
            SignedIntParameter startStateAttr = (SignedIntParameter) getProxy().getAttribute(c, (int) resourceId.getValue(c), "startState");
            SignedIntParameter opStateAttr = (SignedIntParameter) getProxy().getAttribute(c, (int) resourceId.getValue(c), "operationalState");
            return new StartOpState(startStateAttr.getValue(), opStateAttr.getValue());
        } else {
            UpgradeTrace.error(this.getClass(), "getStartOpState(Coordinator c)", "Parent not recognised" + ",\n\tparent type: " + getParent().getType());
        }

        return new StartOpState(0, 1); // compiler constraint
    }

    /**
     * Joins the transaction for writing before the range check, accepts only 0 and 1, writes the
     * value to the proxy resource with one retry on FroNotAccessibleException, and then pushes an
     * attribute value change notification carrying the new value.
     */
    public void setStartState(int value, Coordinator c) throws MoAccessException {

        UpgradeTrace.debug(this.getClass(), 70, "setStartState(int value, Coordinator c)", "value: " + value + "\n\tc: " + Lib.toString(c));

        data.handleTransaction(c, MoData.WRITE_ACCESS);

        if (value != 1 && value != 0) {
            throw new ValueOutOfRangeException("startState", "Program");
        }

        if (getParent().getType().equals("ExchangeTerminalIp")) {
            ArrayList paramList = new ArrayList();
            paramList.add(new SignedIntParameter("startState", value));
            try {
                getProxy().setAttributes(c, (int) resourceId.getValue(c), paramList);
            } catch (FroNotAccessibleException fronae) {
                getProxy().setAttributes(c, (int) resourceId.getValue(c), paramList);
            }
        } else {
            UpgradeTrace.error(this.getClass(), "setStartState(int i, Coordinator c)", "Parent not recognised" + ",\n\tparent type: " + getParent().getType());
        }

        // The name and the value arrays are paired by index, so "startState" maps to the boxed
        // value.
        sendChangeNotification(this, new String[] { "startState" }, new Object[] { new Integer(value) }, c);

    }

    /**
     * Heap size always reads as 0 and the setter below ignores its argument.
     */
    public int getHeapSize(Coordinator c) throws MoAccessException {
        return 0; // Not supported
    }

    public void setHeapSize(int aValue, Coordinator c) throws MoAccessException {
        // Not supported
    }

    /**
     * Pool size always reads as 0 and the setter below ignores its argument.
     */
    public int getPoolSize(Coordinator c) throws MoAccessException {
        return 0; // Not supported
    }

    public void setPoolSize(int aValue, Coordinator c) throws MoAccessException {
        // Not supported
    }

    /**
     * Always 60, the same as the restartTimer default in create; the setter below ignores its
     * argument.
     */
    public int getRestartTimer(Coordinator c) throws MoAccessException {
        return 60; // Not supported
    }

    public void setRestartTimer(int aValue, Coordinator c) throws MoAccessException {
        // Not supported
    }

    /**
     * Always 3, the same as the restartCounterLimit default in create; the setter below ignores
     * its argument.
     */
    public int getRestartCounterLimit(Coordinator c) throws MoAccessException {
        return 3; // Not supported
    }

    public void setRestartCounterLimit(int aValue, Coordinator c) throws MoAccessException {
        // Not supported
    }

    /**
     * Joins the transaction for reading and returns the stored FRO id narrowed to int, the same
     * value the proxy calls use.
     */
    public int getProgramFroId(Coordinator c) throws MoAccessException {

        UpgradeTrace.debug(this.getClass(), 70, "getProgramFroId(Coordinator c)", "c: " + Lib.toString(c));

        data.handleTransaction(c, MoData.READ_ACCESS);

        return (int) resourceId.getValue(c);
    }

    /**
     * Returns the naming attribute value, that is, the identity given to create.
     */
    public String getProgramId(Coordinator c) throws MoAccessException {
        return getNamingAttributeValue();
    }

    /**
     * Reads the flag set at create (default false) within the coordinator's read transaction.
     */
    public boolean getIsUpgradePersistent(Coordinator context) throws MoAccessException {

        UpgradeTrace.debug(this.getClass(), 70, "getIsUpgradePersistent(Coordinator context)", "context: " + Lib.toString(context));

        data.handleTransaction(context, MoData.READ_ACCESS);

        return isUpgradePersistent.getValue(context);
    }

    /**
     * Joins the transaction for writing, then stores the flag without any validation.
     */
    public void setIsUpgradePersistent(boolean value, Coordinator context) throws MoAccessException {

        UpgradeTrace.debug(this.getClass(), 70, "setIsUpgradePersistent(boolean value, Coordinator context)", "value: " + value + "\n\tcontext: " + Lib.toString(context));

        data.handleTransaction(context, MoData.WRITE_ACCESS);

        isUpgradePersistent.setValue(value);
    }

    /**
     * Always throws ActionNotAllowedException naming the parent type; restart, stop and start
     * actions are rejected the same way.
     */
    public void actionRestart(Coordinator c) throws MoAccessException {
        // action not supported
        UpgradeTrace.debug(this.getClass(), 70, "actionRestart(Coordinator c)", "c: " + Lib.toString(c));

        throw new ActionNotAllowedException("Program", "This action is not valid for programs on this board: " + getParent().getType());
    }

    public void actionStopImmediate(Coordinator c) throws MoAccessException {
        // action not supported
        UpgradeTrace.debug(this.getClass(), 70, "actionStopImmediate(Coordinator c)", "c: " + Lib.toString(c));

        throw new ActionNotAllowedException("Program", "This action is not valid for programs on this board: " + getParent().getType());
    }

    public void actionStartImmediate(Coordinator c) throws MoAccessException {
        // action not supported
        UpgradeTrace.debug(this.getClass(), 70, "actionStartImmediate(Coordinator c)", "c: " + Lib.toString(c));

        throw new ActionNotAllowedException("Program", "This action is not valid for programs on this board: " + getParent().getType());
    }

    /**
     * Always throws NoSuchAttributeException, whatever the arguments, naming the parent type.
     */
    public void programUpgrade(long anOldPgmInstanceId, int aMethod) throws MoAccessException {
        // method not supported
        UpgradeTrace.debug(this.getClass(), 70, "programUpgrade(long anOldPgmInstanceId, int aMethod)", "anOldPgmInstanceId: " + anOldPgmInstanceId + "\n\taMethod: " + aMethod);

        throw new NoSuchAttributeException("programUpgrade is not supported by the " + getParent().getType() + " Program", "Program");
    }

    /**
     * This value is also the type given to the MoData in initMoData.
     */
    public String getType() {
        return "Program";
    }

    /**
     * Only an ExchangeTerminalIp parent is accepted, in which case the loader type comes straight
     * from the load module; any other parent gives ValueOutOfRangeException on loadModule.
     */
    private static int getLoadModuleType(ManagedObject parent, LoadModuleMo lmMo, Coordinator context) throws MoAccessException {
        UpgradeTrace.debug(ProgramMoIpTrspImpl.class, 70, "getLoadModuleType(ManagedObject parent, LoadModuleMo lmMo, Coordinator c)", "parent: " + parent + "\n\tlmMo: " + lmMo + "\n\tc: " + Lib.toString(context));

        if (parent.getType().equals("ExchangeTerminalIp")) {
            return lmMo.getLoaderType(context);
        } else {
            throw new ValueOutOfRangeException("loadModule", "Program");
        }
    }

    /**
     * Resolves heapSize. If it is absent the load module's heap size is used, for example 4096
     * gives 4096 and 0 gives 0. If it is an Integer such as 512, that value is returned and the
     * entry is removed from the list; -1 gives ValueOutOfRangeException and a non-Integer gives
     * WrongAttributeTypeException. The load module is queried in every case.
     */
    private static int checkAndGetHeapSize(AttrList attributes, LoadModuleMo aLoadModule, Coordinator context) throws MoAccessException {
        UpgradeTrace.debug(ProgramMoIpTrspImpl.class, 70, "checkAndGetHeapSize(AttrList attributes, LoadModuleMo aLoadModule, Coordinator context)", "attributes: " + Lib.toString(attributes) + "\n\taLoadModule: " + aLoadModule + "\n\tcontext: " + Lib.toString(context));

        int heapSizeInt = 0;

        int index = attributes.indexOf("heapSize");
        int loadModuleHeapSizeInt = aLoadModule.getOseProgramHeapSize(context);
        if (index == -1) { // attribute not found
            if (loadModuleHeapSizeInt != 0) {
                // use the load module's heap size unless it is the default 0
                heapSizeInt = loadModuleHeapSizeInt;
            }
        } else { // attribute found
            if (attributes.getValue(index) instanceof Integer) {
                heapSizeInt = ((Integer) attributes.getValue(index)).intValue();
                if (heapSizeInt < 0) {
                    throw new ValueOutOfRangeException("heapSize", "Program");
                }
                // The entry is removed so that checkOtherAttributes in create does not see it
                // again.
                attributes.removeElementAt(index);
            } else {

                throw new WrongAttributeTypeException("heapSize", "Program");
            }
        }

        return heapSizeInt;
    }

    /**
     * Resolves poolSize with the same rules as heapSize: an absent attribute takes the load
     * module's pool size, a present Integer must be zero or more and is removed from the list, and
     * a non-Integer is rejected.
     */
    private static int checkAndGetPoolSize(AttrList attributes, LoadModuleMo aLoadModule, Coordinator context) throws MoAccessException {
        UpgradeTrace.debug(ProgramMoIpTrspImpl.class, 70, "checkAndGetPoolSize(AttrList attributes, LoadModuleMo aLoadModule, Coordinator context)", "attributes: " + Lib.toString(attributes) + "\n\taLoadModule: " + aLoadModule + "\n\tcontext: " + Lib.toString(context));

        int poolSizeInt = 0;

        int index = attributes.indexOf("poolSize");
        int loadModulePoolSizeInt = aLoadModule.getOseProgramPoolSize(context);
        if (index == -1) { // attribute not found
            if (loadModulePoolSizeInt != 0) {
                // use the load module's pool size unless it is the default 0
                poolSizeInt = loadModulePoolSizeInt;
            }
        } else { // attribute found
            if (attributes.getValue(index) instanceof Integer) {
                poolSizeInt = ((Integer) attributes.getValue(index)).intValue();
                if (poolSizeInt < 0) {
                    throw new ValueOutOfRangeException("poolSize", "Program");
                }
                attributes.removeElementAt(index);
            } else {

                throw new WrongAttributeTypeException("poolSize", "Program");
            }
        }

        return poolSizeInt;
    }

    /**
     * Traces the call, then hands the change to the NotificationSender singleton as an attribute
     * value change within the given context.
     */
    private static void sendChangeNotification(ManagedObject mo, String[] attrNames, Object[] newValues, Coordinator context) {
        UpgradeTrace.debug(ProgramMoIpTrspImpl.class, 70, "sendChangeNotification(ManagedObject mo, String[] attrNames, Object[] newValues, Coordinator context)", "mo: " + mo + "\n\tattrNames: " + Lib.toString(attrNames) + "\n\tnewValues: " + toString(newValues) + "\n\tcontext: " + Lib.toString(context));

        NotificationSender.instance().pushAVC(mo, attrNames, newValues, context);
    }

    /**
     * Formats an array for tracing: null gives "null", an empty array gives "[]", and {1, "a"}
     * gives "[1, a]". The bracket is opened on the first element and each later element is
     * preceded by ", ".
     */
    private static String toString(Object[] list) {
        if (list == null) {
            return "null";
        }
        if (list.length == 0) {
            return "[]";
        }

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.length; i++) {
            if (i == 0)
                sb.append('[');
            else
                sb.append(", ");
            sb.append(String.valueOf(list[i]));
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * Resolves the proxy once and caches it. Only an ExchangeTerminalIp parent is supported; any
     * other parent is traced and rejected with MoCanNotBeCreatedException, which also aborts the
     * proxy calls in create, delete and the state accessors.
     */
    private FroProxy getProxy() throws MoAccessException {
        UpgradeTrace.debug(this.getClass(), 70, "getProxy( )");

        if (parentPgmProxy == null) {
            if (getParent().getType().equals("ExchangeTerminalIp")) {
                parentPgmProxy = etIpProxy;
            } else {
                UpgradeTrace.error(this.getClass(), "getProxy( )", "Unknown parent type" + ", \n\tparent: " + getParent() + "\n\tparent type: " + getParent().getType());
                throw new MoCanNotBeCreatedException("Program");
            }
        }

        return parentPgmProxy;
    }

    /**
     * Always returns an empty array; no instances are tracked by this class.
     */
    public Struct[] getProgramInstances(Coordinator c) {
        return new Struct[0];
    }

    /**
     * Delegates to the referenced load module; getLoadModule joins the read transaction first, and
     * the cast holds because create only accepts a LoadModuleMo.
     */
    public int getLoaderType(Coordinator c) throws MoAccessException {
        LoadModuleMo lm = (LoadModuleMo)getLoadModule(c);
        return lm.getLoaderType(c);
    }

    /**
     * Same delegation as getLoaderType, returning the load module's device loader name.
     */
    public String getDeviceLoaderName(Coordinator c) throws MoAccessException {
        LoadModuleMo lm = (LoadModuleMo)getLoadModule(c);
        return lm.getDeviceLoaderName(c);
    }

    /**
     * Same delegation, returning the load module's device loader information.
     */
    public String getDeviceLoaderInformation(Coordinator c) throws MoAccessException {
        LoadModuleMo lm = (LoadModuleMo)getLoadModule(c);
        return lm.getDeviceLoaderInformation(c);
    }
}
