package se.elnolia.cello.iptransport;

import java.util.ArrayList;
import java.util.Map;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.proxy.MaoFroGenericParameterChdInd;
import se.elnolia.cello.maofro.proxy.TagNameDictionaries;
import se.elnolia.cello.maofro.proxy.TagNameDictionary;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.mom.commondefinitions.EnumStateVals;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

/** Base class for transactional managed object TrafficManagement
 */

public class TrafficManagementMoImpl extends CelloMao implements
        TrafficManagementMo, Reservable {

    private MoData data;

    /** proxy to fro irps */
    private FroProxy genericProxyInstance;

    private MaoFroIndicationHandler indicationHandler;

    /** tagname dictionary */
    private static final TagNameDictionary DICTIONARY = TagNameDictionaries
            .get(new ipi_tm_mi());

    /** maximum number of TrafficManagementMos*/
    private static final int MAX_TRAFFICMANAGEMENT_MOS = 1;

    /** MO data revision 9 */
    private static final int MO_DATA_REVISION_9 = 9000;

    /** latest revision supported by MO code */
    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_9;

    //// Attribute declarations
    
    private StringAttribute userLabel;

    /**
     * A static create method that creates a TrafficManagementMoImpl and
     * checks that all create attribute values are legal.
     * 
     * @param parent
     *            of the dynamic Mo, cannot be null
     * @param list
     *            the create attribute values,
     * @param ldn
     *            the local distinguished name of the created Mo. This name is
     *            guaranteed to be unique among TrafficManagementMos.
     * @param reservedBy
     *            not used.
     * @param coordinator
     *            the coordinator in whose context the create action is
     *            performed. No database operations are performed after the
     *            creation process if the coordinator rolls back.
     * @param genericProxy
     *            the the end point to the MO specific Functional Resource IRP,
     *            never null
     * @param indicationHandler
     *            the end point to handle indications from the
     *            IRP that is specific for this MO.
     * @return The resulting TrafficManagementMoImpl instance.
     * @throws MoAccessException
     *             if failing to create the MO for some reason.
     */
    public static synchronized ManagedObject create(ManagedObject parent,
            AttrList list, String ldn, ManagedObject reservedBy,
            Coordinator coordinator, FroProxy genericProxy,
            MaoFroIndicationHandler indicationHandler) throws MoAccessException {
        /*
         * Here checks that all values are legal, i.e. of the right type. An
         * exception is thrown if any illegal value occurs otherwise not.
         * The attribute values found in the list are returned, or the
         * default value of the attribute if the value is not found in the
         * list.
         */

        MoAttributeValidator.checkTransaction(coordinator);
        // The name is checked before the parent and sibling count, so a bad ldn is reported even
        // when the parent is also wrong.
        MoAttributeValidator.checkIdentity("TrafficManagement", ldn);
        MoAttributeValidator.checkParent(parent, "IpSystem");
        // With a limit of 1, an IpSystem can hold at most one TrafficManagement child; a second
        // create fails here.
        MoAttributeValidator.checkNoOfSiblings(parent, "TrafficManagement", MAX_TRAFFICMANAGEMENT_MOS);
        
        
        // userLabel falls back to the empty string when absent and must be 0 to 128 characters
        // long. It is kept only in MoData and never sent to the FRO.
        String userLabelValue = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel",
                list, false, "", "TrafficManagement", 128, 0);
        // featureState must be one of EnumStateVals.VALUES_ARRAY, with FEATURE_STATE_DEFAULT used
        // when it is missing from the list.
        int featureState = MoAttributeValidator.checkAndGetEnumAttribute("featureState", list, false,
                FEATURE_STATE_DEFAULT, EnumStateVals.VALUES_ARRAY, "TrafficManagement");
        
        // This runs after the known attributes have been read, so it only sees what userLabel and
        // featureState did not consume.
        MoAttributeValidator.checkOtherAttributes(list, "TrafficManagement");
        
        ArrayList parameters = new ArrayList();
        
        // get parameters for featureState
        SignedIntParameter featureStateParam = new SignedIntParameter("featureState",
                            featureState);
    
        // featureState is the only parameter passed to the FRO at creation.
        parameters.add(featureStateParam);
        
        

        //// Create a TrafficManagementMoImpl instance
        ManagedObject
                newlyCreatedTrafficManagementMoImpl =
                new TrafficManagementMoImpl(parent, ldn, userLabelValue,
                                    parameters, coordinator,
                                genericProxy, indicationHandler);

        //// Return the newly created ManagedObject

        return newlyCreatedTrafficManagementMoImpl;
    }

    /**
     * Used by MoFactory.recoverMo to recover a dynamic Mo.
     * 
     * @param d
     *            the MoData to recover from
     * @param genericProx
     *            the the end point to the MO specific Functional Resource IRP,
     *            never null
     * @param indicationHandler
     *            the end point to handle indications from the
     *            IRP that is specific for this MO.
     * @throws MoNameAlreadyTakenException
     */
    public TrafficManagementMoImpl(MoData d, FroProxy genericProx,
            MaoFroIndicationHandler indicationHandler)
            throws MoNameAlreadyTakenException {
        super(d.getLocalDistinguishedName());
        data = d;
        genericProxyInstance = genericProx;
        this.indicationHandler = indicationHandler;

        //// Recover the MoData, i.e. checks that all persistent attributes
        //// have the right type etc.

        MoDataRecoveryHelper helper = new MoDataRecoveryHelper(data, this);
        // Stored data must carry revision 9 (9000), the same value the new-instance constructor
        // writes as MO_DATA_REVISION_LATEST. Raising LATEST without changing this check makes
        // newly written MOs fail recovery.
        helper.assertMoDataRevision(MO_DATA_REVISION_9);
        helper.assertAttribute("userLabel");
        // froId is asserted here because the constructor reads it right below to register for
        // indications.
        helper.assertAttribute("froId");
        helper.assertAttribute("reservedBy");

        // Unlike the create path, no coordinator is passed here. The FRO id is read from the
        // recovered MoData rather than from a new FRO.
        this.indicationHandler.registerForNotifications(null, this,
                ((IntegerAttribute) data.getAttribute("froId")).getValue(null));
    }
    /**
     * Constructor for a completely new instance.
     * 
     * @param parent
     *            of the dynamic Mo, cannot be null
     * @param ldn
     *            the local distinguished name of the created Mo. This name is
     *            guaranteed to be unique among TrafficManagementMos.
     * @param userLabelValue
     *            the value must be a String with a maximum length of 128.
     * @param params
     *            the parameters used to create the FRO
     * @param coordinator
     *            the coordinator in whose context the create action is
     *            performed. No database operations are performed after the
     *            creation process if the coordinator rolls back.
     * @param genericProxyInstance
     *            the the end point to the MO specific Functional Resource IRP,
     *            never null
     * @param indicationHandler
     *            the end point to handle indications from the
     *            IRP that is specific for this MO.
     * @throws MoAccessException
     *             if any of the creation process fails.
     */
    private TrafficManagementMoImpl(ManagedObject parent, String ldn,
            String userLabelValue, ArrayList params, 
                Coordinator coordinator, FroProxy genericProxyInstance,
                MaoFroIndicationHandler indicationHandler) throws MoAccessException {

        super(parent, "TrafficManagement", ldn, coordinator);

        this.genericProxyInstance = genericProxyInstance;
        this.indicationHandler = indicationHandler;
        this.data = new MoData(getLocalDistinguishedName(), this.getType(),
                true, coordinator);

        // The FRO is created before any attribute is registered, because its id is the value
        // stored in the froId attribute. If creation throws, no MoData attributes exist yet.
        int froId = this.genericProxyInstance.create(coordinator, params)
                .getFroId();

        //// Create and register the attributes
        userLabel = new StringAttribute("userLabel", true, userLabelValue);
        data.registerPersistentAttr(userLabel);

        data.registerPersistentAttr(new IntegerAttribute("froId", false, froId));

        // reservedBy starts as an empty sequence, so a fresh MO can be deleted until something
        // reserves it.
        data.registerPersistentAttr(new SequenceAttribute("reservedBy", false));

        // Register for indications
        
        this.indicationHandler.registerForNotifications(coordinator, this,
                froId);

        // This revision is what the recovery constructor later asserts.
        data.setRevision(MO_DATA_REVISION_LATEST);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
    }

    /**
     * Removes the MO.
     * 
     * @param coordinator
     *            the coordinator in whose context the delete action is
     *            performed. No database operations are performed after the
     *            delete process if the coordinator rolls back.
     */
    public void delete(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

        // The reservation check comes before the FRO delete, so a reserved MO leaves its FRO
        // untouched.
        if (getReservedBy(coordinator).length != 0) {
            throw new MoReservedNotDeletableException(this);
        }
        // delete MO
        genericProxyInstance.delete(coordinator, getFroId(coordinator), null);

        // deregister for Indications
        indicationHandler.deregisterForNotifications(coordinator,
                getFroId(coordinator));

        // The MoData is deleted last because getFroId, used just above, reads froId from it.
        super.delete(coordinator);

        // delete the MoData containing all attribute data
        this.data.delete(coordinator);

    }

    /**
     * Gets a single attribute by calling getAttributes.
     */
    public Object getAttribute(String name, Coordinator coordinator)
            throws MoAccessException, NoSuchAttributeException {
        // Exactly one name is requested, so the result has one element.
        return getAttributes(new String[] { name }, coordinator)[0];
    }

    /**
     * Gets several attributes. The FRO attributes are read at most once.
     */
    public Object[] getAttributes(String[] names, Coordinator coordinator)
            throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        Object[] ret = new Object[names.length];
        // The FRO map is fetched lazily and at most once per call. For example, names
        // {featureState, licenseState} cause one FRO read, and names {userLabel} cause none.
        Map froAttr = null;
        for (int i = 0; i < names.length; i++) {
            if (names[i].equalsIgnoreCase("userLabel")) {
                ret[i] = ((StringAttribute) data.getAttribute("userLabel"))
                        .getValue(coordinator);
            } else if (names[i].equalsIgnoreCase("TrafficManagementId")) {
                // TrafficManagementId comes from the naming attribute, not from MoData.
                ret[i] = super.getNamingAttributeValue();
            } else if (names[i].equalsIgnoreCase("reservedBy")) {
                ret[i] = ReservableImpl.retrieveRefArrayFromSequence(
                        (SequenceAttribute) data.getAttribute("reservedBy"),
                        coordinator);
            } else if (names[i].equalsIgnoreCase("featureState")) {
                froAttr = getAttrFromRes(froAttr, coordinator);
                SignedIntParameter temp = (SignedIntParameter) froAttr
                        .get("featureState");
                ret[i] = new Integer(temp.getValue());
            } else if (names[i].equalsIgnoreCase("licenseState")) {
                froAttr = getAttrFromRes(froAttr, coordinator);
                SignedIntParameter temp = (SignedIntParameter) froAttr
                        .get("licenseState");
                ret[i] = new Integer(temp.getValue());
            } else {
                // Names are handled in order, so an unknown name throws after earlier entries have
                // already been read.
                throw new NoSuchAttributeException(names[i],
                        "TrafficManagement");
            }
        }
        return ret;
    }

    /**
     * Gets froAttributes from FRO.
     * 
     * @param froAttr
     *            Map with froAttributes
     * @param co
     *            Coordinator
     * @return returns froAttributes
     * @throws MoAccessException
     *             -
     */
    private Map getAttrFromRes(Map froAttr, Coordinator co)
            throws MoAccessException {
        // A non-null map is returned unchanged, so repeated FRO attributes in one request share a
        // single read.
        if (froAttr == null) {
            froAttr = this.getFroAttributes(co);
        }
        return froAttr;
    }

    /**
     * Gets the froAttributes from FRO.
     * 
     * @param co
     *            Coordinator
     * @return Map with froAttributes
     * @throws MoAccessException
     *             -
     */
    private Map getFroAttributes(Coordinator co) throws MoAccessException {
        return genericProxyInstance.getAttributes(co, getFroId(co));
    }

    /**
     * Sets a single attribute by calling setAttributes.
     */
    public void setAttribute(String name, Object value,
            Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        setAttributes(new String[] { name }, new Object[] { value },
                coordinator);
    }

    /**
     * Sets several attributes. The FRO attributes are written in one call.
     */
    public void setAttributes(String[] names, Object[] values,
            Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        // The current FRO values are read first and only the changed entries are replaced, so the
        // final call sends every FRO parameter, with unchanged ones keeping their current values.
        Map froAttr = prepareSetFroAttr(coordinator);
        for (int i = 0; i < names.length; i++) {
            if (names[i].equalsIgnoreCase("userLabel")) {
                // The class is resolved once and cached. The exact-class comparison means
                // values[i] must be a non-null String.
                if (!values[i].getClass().equals(stringClass ==null ? (stringClass = loadClass("java.lang.String")) : stringClass)) {
                    throw new WrongAttributeTypeException("userLabel",
                            "TrafficManagement");
                }
                // Entries are applied in order, so an unknown name further on throws after this
                // label is already stored in MoData.
                String strVal = (String) values[i];
                MoAttributeValidator.checkStringWithLength(strVal, "userLabel",
                        "TrafficManagement", 128, 0);
                ((StringAttribute) data.getAttribute("userLabel"))
                        .setValue((String) values[i]);
            } else if (names[i].equalsIgnoreCase("featureState")) {
                // values[i] must be a non-null Integer; the Integer class is cached the same way
                // as String.
                if (!values[i].getClass().equals(integerClass == null ? (integerClass = loadClass("java.lang.Integer")) : integerClass)) {
                    throw new WrongAttributeTypeException("featureState",
                            "TrafficManagement");
                }
                int intVal = ((Integer) values[i]).intValue();
                MoAttributeValidator.checkEnumAttribute("featureState",
                        intVal, EnumStateVals.VALUES_ARRAY,
                        "TrafficManagement");
                SignedIntParameter temp = new SignedIntParameter(
                        "featureState", intVal);
                // Only a validated value reaches the map, so an illegal enum never reaches the
                // FRO.
                froAttr.put("featureState", temp);
                // The change notification is pushed when the value is accepted, before the FRO
                // write at the end of the method.
                sendNotification("featureState", new Integer(intVal), coordinator);
            }  else {
                throw new NoSuchAttributeException(names[i], "TrafficManagement");
            }
        }
        // All collected FRO parameters are written in a single call after the loop. A name list
        // with no FRO attribute still writes the values read at the start.
        ArrayList finalFroAttr = new ArrayList();
        finalFroAttr.addAll(froAttr.values());
        genericProxyInstance.setAttributes(coordinator, getFroId(coordinator),
                finalFroAttr);
    }

    private void sendNotification (String name, Object value, Coordinator coordinator) {
        NotificationSender.instance().pushAVC(this, new String[]{name}, new Object[]{value}, coordinator);
    }
    
    /**
     * Prepares the attributes to be set to Resource.
     * 
     * @param coordinator
     *            to be used.
     * @return the froAttributes in a map as read from the FRO.
     * @throws MoAccessException
     *             If the froAttributes could not be read.
     */
    private Map prepareSetFroAttr(Coordinator coordinator)
            throws MoAccessException {
        // The values read here are the base that setAttributes overwrites.
        return genericProxyInstance.getAttributes(coordinator,
                getFroId(coordinator), null);
    }
    public int getFroId(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return ((IntegerAttribute) data.getAttribute("froId"))
                .getValue(coordinator);
    }

    public int getLicenseState(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("licenseState", coordinator)).intValue();
    }

    public int getFeatureState(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute("featureState", coordinator)).intValue();
    }

    public void setFeatureState(int value, Coordinator coordinator) throws MoAccessException {
        setAttribute("featureState", new Integer(value), coordinator);
    }

    /**
     * The label is validated before write access is taken, so an over-long value fails without
     * touching the transaction.
     */
    public void setUserLabel(String value,Coordinator coordinator) throws MoAccessException {
        MoAttributeValidator.checkStringWithLength(value, "userLabel",
                "TrafficManagement", 128, 0);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        ((StringAttribute) data.getAttribute("userLabel")).setValue(value);
    }

    public String getUserLabel(Coordinator coordinator) throws MoAccessException {
        return (String) getAttribute("userLabel", coordinator);
    }

    public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return ReservableImpl.retrieveRefArrayFromSequence(
                (SequenceAttribute) this.data.getAttribute("reservedBy"),
                coordinator);
    }

    public void release(ManagedObject mo, Coordinator co) throws MoAccessException {
        ReservableImpl.release(mo, co, data, "reservedBy");
    }

    public void reserve(ManagedObject mo, Coordinator co) throws MoAccessException {
        ReservableImpl.reserve(mo, co, data, "reservedBy");
    }

    public String getType() {
        return "TrafficManagement";
    }

    public String getTrafficManagementId(Coordinator coordinator) throws MoAccessException {
        return (String) getAttribute("TrafficManagementId", coordinator);
    }
    
    /**
     * Only licenseState is acted on. Other parameters in the indication are ignored, and a missing
     * licenseState is only logged.
     */
    public void parameterChanged(MaoFroGenericParameterChdInd chdInd) {
        try {
            // Tags are translated to names through the ipi_tm_mi dictionary; a tag not in it ends
            // in the catch below.
            Map parameters = chdInd
                    .getParameters(DICTIONARY);

            SignedIntParameter license = (SignedIntParameter) parameters
                    .get("licenseState");
            if (license != null) {
                // notify of the licenseState change
                sendNotification("licenseState", new Integer(
                                license.getValue()), null);
            } else {
                MessageLog.info(getClass(), "LICENSE_STATE "
                        + parameters.get("licenseState")
                        + "Unknown attribute in parameterChanged()");
            }
        } catch (MoAccessException e) {
            MessageLog
                    .traceError(getClass(),
                            "Attribute tag  not in property file");
        }

    }
    /**
     * These hold the classes resolved by loadClass, filled on first use in setAttributes.
     */
    static Class stringClass;
    static Class integerClass;

    /** loads a class by name, failing with NoClassDefFoundError if it is missing */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // initCause returns Throwable, so the cast restores the NoClassDefFoundError type
            // while keeping the ClassNotFoundException as its cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
    
}
