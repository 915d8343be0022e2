/*
 * Implements the ExchangeTerminalIp managed object, which sits under a PlugInUnit or PiuDevice
 * parent and pairs stored MoData with a FRO reached through a FroProxy. The static create method
 * validates the request and then calls the private constructor. That constructor creates the FRO
 * using the parent's FRO id, stores userLabel, froId and reservedBy, and registers for indications
 * on that froId. The public constructor instead rebuilds the object from stored MoData and
 * re-registers for indications. Reads and writes go through getAttributes and setAttributes:
 * stored attributes come from MoData, while operationalState and availabilityStatus are fetched
 * live from the FRO. Deletion runs in reverse order: reservation check, FRO delete,
 * deregistration, Program children, then the object and its data.
 */
package se.elnolia.cello.iptransport;

import java.util.ArrayList;
import java.util.Map;

import se.elnolia.cello.equipment.CppBoardMarker;
import se.elnolia.cello.equipment.PiuDeviceMo;
import se.elnolia.cello.equipment.PlugInUnitMo;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.IllegalParentException;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

public class ExchangeTerminalIpMoImpl extends CelloMao implements
        ExchangeTerminalIpMo, FroInfo, CppBoardMarker, Reservable {

    /**
     * Holds the persistent attributes. Each accessor calls handleTransaction on it with the
     * caller's coordinator before reading or writing.
     */
    private MoData data;
    private FroProxy etIpProxy = null;
    private MaoFroIndicationHandler indicationHandler = null;
    /**
     * Parameter name under which the parent's FRO id is passed to the FRO when it is created.
     */
    private static final String PIU_FRO_ID = "piuFroId";
    private static final int MO_DATA_REVISION_13 = 13000;
    /**
     * The private constructor stamps new data with this revision, and the recovery constructor
     * asserts it, so both always use the same value.
     */
    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_13;
    /**
     * The limit passed to checkNoOfSiblings in create, allowing at most one ExchangeTerminalIp
     * under a given parent.
     */
    private static final int MAXIMUM_NUMBER_OF_SIBLINGS = 1;

    /**
     * Runs the checks in order: transaction, identity, parent type, sibling count, userLabel, then
     * any other attributes. It is static synchronized, so it locks the class and two concurrent
     * creates cannot both pass the sibling check before either is built. userLabel is read with
     * the same 128 and 0 length arguments that setAttributes uses.
     */
    public static synchronized ManagedObject create(ManagedObject parent,
            AttrList attrList, String userSuppliedId,
            ManagedObject requestingMo, Coordinator coordinator,
            InitialMaoContext initialMaoContext,FroProxy etIpProxy,MaoFroIndicationHandler indicationHandler)
            throws MoAccessException {
        MoAttributeValidator.checkTransaction(coordinator);
        MoAttributeValidator.checkIdentity("ExchangeTerminalIp",
                userSuppliedId);
        MoAttributeValidator.checkParents(parent, new String[] {"PlugInUnit","PiuDevice"});
        MoAttributeValidator.checkNoOfSiblings(parent, "ExchangeTerminalIp",
                MAXIMUM_NUMBER_OF_SIBLINGS);
        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel", attrList,
                false, "", "ExchangeTerminalIp", 128, 0);
        MoAttributeValidator.checkOtherAttributes(attrList,
                "ExchangeTerminalIp");
        return new ExchangeTerminalIpMoImpl(parent, userSuppliedId,
                userLabel, coordinator, initialMaoContext,etIpProxy,indicationHandler);
    }

    private ExchangeTerminalIpMoImpl(ManagedObject parent, String rdn,
            String userLabel, Coordinator coordinator,
            InitialMaoContext initialMaoContext,FroProxy etIpProxy,MaoFroIndicationHandler indicationHandler)
            throws MoAccessException {
        super(parent, "ExchangeTerminalIp", rdn, coordinator,
                initialMaoContext);
        this.etIpProxy = etIpProxy;
        this.indicationHandler = indicationHandler;
        data = initialMaoContext.createMoData(
                this.getLocalDistinguishedName(), this.getType(), true,
                coordinator);

        // The parent's FRO id must be known before the FRO is created, because it is the only
        // parameter passed to etIpProxy.create.
        int piuFroId = this.getPiuFroId(coordinator);
        ArrayList attrList = new ArrayList();
        attrList.add(new SignedIntParameter(PIU_FRO_ID,piuFroId));
        // The FRO is created first so that the id it returns can be stored as the persistent froId
        // attribute just below.
        int froId = etIpProxy.create(coordinator, attrList).getFroId();

        data.registerPersistentAttr(new StringAttribute("userLabel", true,
                userLabel));
        data.registerPersistentAttr(new IntegerAttribute("froId", false,
                froId));
        data.registerPersistentAttr(new SequenceAttribute("reservedBy", false));
        // Indications are keyed by froId, so registration must follow FRO creation. Delete undoes
        // this with deregisterForNotifications.
        indicationHandler.registerForNotifications(coordinator, this, froId);
        data.setRevision(MO_DATA_REVISION_LATEST);
        // Joins the new data to the coordinator's transaction with write access, so the registered
        // attributes belong to the same transaction as the FRO creation.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
    }

    /**
     * Reads the FRO id from the parent, checking PiuDeviceMo before PlugInUnitMo. Any other parent
     * type throws IllegalParentException, which stops the constructor before a FRO is created.
     */
    protected int getPiuFroId(Coordinator coordinator) throws MoAccessException {
        int piuFroId = 0;
        ManagedObject parent = this.getParent();
        if(parent instanceof PiuDeviceMo){
            piuFroId = ((PiuDeviceMo)parent).getFroId(coordinator);
        }else if(parent instanceof PlugInUnitMo){
            piuFroId = ((PlugInUnitMo)parent).getFroId(coordinator);
        }else{
            throw new IllegalParentException("ExchangeTerminalIp");
        }
        return piuFroId;
    }

    /**
     * Recovery path with no coordinator. It asserts the stored revision and the three attributes
     * the private constructor registers, then re-registers for indications using the stored froId,
     * which is read with a null coordinator.
     */
    public ExchangeTerminalIpMoImpl(MoData data, InitialMaoContext initialMaoContext,FroProxy etIpProxy,MaoFroIndicationHandler indicationHandler)
            throws MoNameAlreadyTakenException {
        super(data.getLocalDistinguishedName(), initialMaoContext);
        this.data = data;
        this.etIpProxy = etIpProxy;
        this.indicationHandler = indicationHandler;

        MoDataRecoveryHelper helper = new MoDataRecoveryHelper(this.data, this);
        helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        helper.assertAttribute("froId");
        helper.assertAttribute("userLabel");
        helper.assertAttribute("reservedBy");
        indicationHandler.registerForNotifications(null, this,
                                                ((IntegerAttribute)data.getAttribute("froId")).getValue(null));
    }

    /**
     * Takes write access first. If reservedBy is non-empty it throws, naming the first reserver's
     * type, and nothing is deleted. getFroId reads the stored attribute, so it still works after
     * the FRO itself is deleted. The data is deleted last, after the children and the object
     * itself.
     */
    public void delete(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        if (getReservedBy(coordinator).length > 0)
            throw new MoReservedNotDeletableException(getReservedBy(coordinator)[0].getType());
        etIpProxy.delete(coordinator, this.getFroId(coordinator),null);
        indicationHandler.deregisterForNotifications(coordinator, this.getFroId(coordinator));
        deletePgmChildren(coordinator);
        super.delete(coordinator);
        data.delete(coordinator);
    }

    /**
     * Deletes only the children whose type is exactly "Program". Children of any other type are
     * left in place.
     */
    private void deletePgmChildren(Coordinator coordinator)
            throws MoAccessException {
        MoIterator moi = null;
        ManagedObject child = null;
        moi = getChildren();
        while (moi.hasMoreElements()) {
            child = moi.nextMo();
            if (child.getType().equals("Program"))
                child.delete(coordinator);
        }
    }

    public void reserve(ManagedObject reservingMo, Coordinator coordinator)
            throws MoAccessException {
        ReservableImpl.reserve(reservingMo, coordinator, data, "reservedBy");
    }

    public void release(ManagedObject releasingMo, Coordinator coordinator)
            throws MoAccessException {
        ReservableImpl.release(releasingMo, coordinator, data, "reservedBy");
    }

    public String getType() {
        return "ExchangeTerminalIp";
    }

    /**
     * Unboxes the Integer that getAttributes builds from the stored froId attribute.
     */
    public int getFroId(Coordinator coordinator) throws MoAccessException {
        return (Integer) getAttribute("froId", coordinator);
    }

    public String getUserLabel(Coordinator coordinator)
            throws MoAccessException {
        return (String) getAttribute("userLabel", coordinator);
    }

    public void setUserLabel(String userLabel, Coordinator coordinator)
            throws MoAccessException {
        setAttribute("userLabel", userLabel, coordinator);
    }

    @Override
    public int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException {
        return (Integer) getAttribute("availabilityStatus", coordinator);
    }

    @Override
    public int getOperationalState(Coordinator coordinator) throws MoAccessException {
        return (Integer) getAttribute("operationalState", coordinator);
    }

    public ManagedObject[] getReservedBy(Coordinator coordinator)
            throws MoAccessException {
        return (ManagedObject[]) getAttribute("reservedBy", coordinator);
    }

    /**
     * Wraps the single name in an array and returns the first result. getAttributes calls
     * handleTransaction again with the same coordinator.
     */
    public Object getAttribute(String attrName, Coordinator coordinator)
            throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        String[] attrNames = new String[1];
        attrNames[0] = attrName;
        return getAttributes(attrNames, coordinator)[0];
    }

    /**
     * Names are matched case-insensitively, and the naming attribute is answered as
     * "ExchangeTerminalIpId". An unknown name throws NoSuchAttributeException, so none of the
     * values gathered so far are returned. For example, ["operationalState", "availabilityStatus"]
     * costs one FRO read, because froAttrs is cached in the loop.
     */
    public Object[] getAttributes(String[] attrNames, Coordinator coordinator)
            throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        Object[] values = new Object[attrNames.length];
        Map froAttrs = null;
        SignedIntParameter value = null;
        for (int i = 0; i < attrNames.length; i++) {
            if (attrNames[i].equalsIgnoreCase("userLabel"))
                values[i] = ((StringAttribute) data.getAttribute("userLabel"))
                        .getValue(coordinator);
            else if (attrNames[i].equalsIgnoreCase("reservedBy"))
                values[i] = ReservableImpl
                        .retrieveRefArrayFromSequence(
                                (SequenceAttribute) data
                                        .getAttribute("reservedBy"),
                                coordinator);
            else if (attrNames[i].equalsIgnoreCase(this.getType() + "Id"))
                values[i] = super.getNamingAttributeValue();
            else if (attrNames[i].equalsIgnoreCase("operationalState")) {
                // Fetches the FRO attributes only on the first live attribute in this call and
                // reuses the map for later ones.
                froAttrs = this.readAttrsFromFro(froAttrs, coordinator);
                value = (SignedIntParameter) froAttrs.get("operationalState");
                values[i] = new Integer(value.getValue());
            }
            else if (attrNames[i].equalsIgnoreCase("availabilityStatus")) {
                froAttrs = this.readAttrsFromFro(froAttrs, coordinator);
                value = (SignedIntParameter) froAttrs.get("availabilityStatus");
                values[i] = new Integer(value.getValue());
            }else if (attrNames[i].equalsIgnoreCase("froId")) {
                values[i] = new Integer(((IntegerAttribute)data.getAttribute("froId")).getValue(coordinator));
            }else
                throw new NoSuchAttributeException(attrNames[i],"ExchangeTerminalIp");
        }
        return values;
    }

    /**
     * Returns the given map unchanged when it is non-null; otherwise it asks the proxy for this
     * FRO's attributes. The froId used for that request is read with a null coordinator.
     */
    private Map readAttrsFromFro(Map froAttrs,Coordinator coordinator) throws MoAccessException{
        if(froAttrs == null)
            froAttrs = etIpProxy.getAttributes(coordinator, this.getFroId(null));
        return froAttrs;
    }


    /**
     * Wraps the single pair in arrays and delegates to setAttributes, which takes write access
     * again.
     */
    public void setAttribute(String attrName, Object value,
            Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        String[] attrNames = new String[1];
        attrNames[0] = attrName;
        Object[] values = new Object[1];
        values[0] = value;
        setAttributes(attrNames, values, coordinator);
    }

    /**
     * Only userLabel is writable. Its value's class must be exactly String, and it is checked
     * against the same 128 and 0 limits as in create. In a batch, entries before an unknown name
     * have already been written to the data when the exception is thrown.
     */
    public void setAttributes(String[] attrNames, Object[] values,
            Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        for (int i = 0; i < attrNames.length; i++) {
            if (attrNames[i].equalsIgnoreCase("userLabel")) {
                if (!values[i].getClass().equals(String.class)) {
                    throw new WrongAttributeTypeException("userLabel","ExchangeTerminalIp");
                }
                MoAttributeValidator.checkStringWithLength((String)values[i], "userLabel","ExchangeTerminalIp",128,0);
                ((StringAttribute) data.getAttribute("userLabel"))
                        .setValue((String) values[i]);
            } else {
                throw new NoSuchAttributeException(attrNames[i],"ExchangeTerminalIp");
            }
        }
    }
}
