/*
 * Implements one kind of managed object, "IpTermServ", which holds a plug-in unit reference, a
 * user label, and primary and secondary IP access references in a persistent MoData record, and
 * mirrors most changes to a remote FRO through FroProxy. Creating one validates the attributes,
 * stores them, reserves each referenced object and sends a create request whose returned FRO id is
 * saved. A second constructor rebuilds the object from stored MoData. Reads combine stored values
 * with the availability and operational state fetched from the FRO, writes send a set request, and
 * delete releases the references before removing the FRO entry and the stored data. Empty
 * protected hooks let subclasses add work at create, set, get and delete.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.equipment.mom.PlugInUnit;
import se.elnolia.cello.iptransport.mom.IpAccessHostEt;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.GetRequestContext;
import se.elnolia.cello.mao.GetRequestContextImpl;
import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.ParameterNames;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.mao.SetRequestContext;
import se.elnolia.cello.mao.SetRequestContextImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.AttrMissingAtCreateException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoNotFoundException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotHandledAttributeTypeException;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Generated class. Class for the implementation of a ManagedObject
 */

public abstract class IpTermServMoGen extends CelloMao implements IpTermServMo, Reservable {

    /**
     * State attributes that are never stored locally; getAttributes asks the FRO for both on every
     * read, whichever names were requested.
     */
    protected String ATTRIBUTES_TO_REQUEST_FROM_FRO[] = { "availabilityStatus", "operationalState" };
    /**
     * The only attribute names accepted at create time; any other name in the create list makes
     * assertAllowedAttributes fail.
     */
    protected String NON_READONLY_MOM_ATTRIBUTES[] = { "IpTermServId", "plugInUnitRef", "userLabel", "primaryIpAccessRef", "secondaryIpAccessRef" };

    /**
     * Proxy for the remote FRO; every create, set, read and delete of this object goes through it.
     */
    protected FroProxy froProxy = null;

    /**
     * Persistent store for this object's attributes; each access first joins the caller's
     * transaction through handleTransaction.
     */
    protected MoData data;

    protected static final String FROID = "froId";

    /**
     * Stamped on every new MoData and demanded by the recovery constructor, so stored data with
     * another revision is refused on load.
     */
    protected static final int MO_DATA_REVISION_LATEST = 9100;

    /**
     * Only the two references that have no default are required to be present; a null value still
     * passes here and is rejected later by the matching validate method.
     */
    private void checkMandatoryAttrs(AttrList attributes) throws AttrMissingAtCreateException, MoNotFoundException,
            NotHandledAttributeTypeException {

        checkMandatoryRefAttribute("plugInUnitRef", attributes);
        checkMandatoryRefAttribute("primaryIpAccessRef", attributes);

    }

    private void checkMandatoryAttribute(final String attributeName, final AttrList attributes)
            throws AttrMissingAtCreateException, MoNotFoundException, NotHandledAttributeTypeException {

        int index = attributes.indexOf(attributeName);

        if (index < 0 || attributes.getValue(index) == null) {
            throw new AttrMissingAtCreateException(attributeName, "IpTermServ");
        }
    }

    /**
     * Checks only that the name appears in the list, not its value.
     */
    private void checkMandatoryRefAttribute(final String attributeName, final AttrList attributes)
            throws AttrMissingAtCreateException, MoNotFoundException, NotHandledAttributeTypeException {

        int index = attributes.indexOf(attributeName);

        if (index < 0) {
            throw new AttrMissingAtCreateException(attributeName, "IpTermServ");
        }
    }

    /**
     * Create path: checks the requested attributes, builds and fills new MoData, then creates the
     * FRO entry. The FRO id of each reference is added to the context before the value is stored,
     * and the object's own FRO id is only known once sendCreateRequest returns.
     */
    protected IpTermServMoGen(Coordinator coordinator, ManagedObject parent, String namingValue, FroProxy fro,
            InitialMaoContext maoContext, AttrList attributes) throws MoAccessException {

        super(parent, "IpTermServ", namingValue, coordinator, maoContext);
        this.froProxy = fro;

        checkMandatoryAttrs(attributes);

        SetRequestContextImpl ctx = new SetRequestContextImpl(attributes, coordinator);

        // A name given twice would leave its final value unclear, so the whole request is refused
        // first.
        ctx.assertNoDuplicateAttributes("IpTermServ");

        ctx.assertAllowedAttributes(this.NON_READONLY_MOM_ATTRIBUTES, "IpTermServ");
        // The record is made before any attribute is read so that each value below has a
        // registered attribute to be stored in.
        data = maoContext.createMoData(this.getLocalDistinguishedName(), "IpTermServ", true, coordinator);

        data.registerPersistentAttr(new ReferenceAttribute("plugInUnitRef", false));

        data.registerPersistentAttr(new StringAttribute("userLabel", true));

        data.registerPersistentAttr(new ReferenceAttribute("primaryIpAccessRef", false));

        data.registerPersistentAttr(new ReferenceAttribute("secondaryIpAccessRef", true));

        data.registerPersistentAttr(new SequenceAttribute("reservedBy", false));

        // The revision is set and the transaction joined before any attribute value is written.
        data.setRevision(MO_DATA_REVISION_LATEST);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        // Returns the value cast to ManagedObject, or null when the name is absent; the mandatory
        // check above has already ensured it is present.
        ManagedObject plugInUnitRef = (ManagedObject) MoGenUtil.checkAndGetAttributeType("plugInUnitRef", attributes,
                ManagedObject.class, "IpTermServ");
        validatePlugInUnitRef(plugInUnitRef, ctx);

        // FRO id of the referenced MO, 0 if it has none
        int plugInUnitFroId = 0;
        // A reference that does not implement FroInfo is sent as FRO id 0; for example, a plug-in
        // unit that carries no FRO id gives the parameter plugInUnitRef = 0.
        if (plugInUnitRef != null) {
            if (plugInUnitRef instanceof FroInfo) {
                plugInUnitFroId = ((FroInfo) plugInUnitRef).getFroId(coordinator);
            }
        }
        ctx.addParameter(froProxy, new SignedIntParameter("plugInUnitRef", plugInUnitFroId));
        ((ReferenceAttribute) data.getAttribute("plugInUnitRef")).setValue(plugInUnitRef);
        String userLabel = (String) MoGenUtil.checkAndGetAttributeType("userLabel", attributes, String.class,
                "IpTermServ");
        // An omitted user label is stored and validated as the empty string, which the 128-limit
        // check accepts.
        if (userLabel == null)
            userLabel = "";
        validateUserLabel(userLabel, ctx);

        ((StringAttribute) data.getAttribute("userLabel")).setValue(userLabel);

        ManagedObject primaryIpAccessRef = (ManagedObject) MoGenUtil.checkAndGetAttributeType("primaryIpAccessRef",
                attributes, ManagedObject.class, "IpTermServ");
        validatePrimaryIpAccessRef(primaryIpAccessRef, ctx);

        // FRO id of the referenced MO, 0 if it has none
        int primaryIpAccessFroId = 0;
        if (primaryIpAccessRef != null) {
            if (primaryIpAccessRef instanceof FroInfo) {
                primaryIpAccessFroId = ((FroInfo) primaryIpAccessRef).getFroId(coordinator);
            }
        }
        ctx.addParameter(froProxy, new SignedIntParameter("primaryIpAccessRef", primaryIpAccessFroId));
        ((ReferenceAttribute) data.getAttribute("primaryIpAccessRef")).setValue(primaryIpAccessRef);
        ManagedObject secondaryIpAccessRef = (ManagedObject) MoGenUtil.checkAndGetAttributeType("secondaryIpAccessRef",
                attributes, ManagedObject.class, "IpTermServ");
        // An omitted secondary reference takes the default from SECONDARY_IP_ACCESS_REF_DEFAULT;
        // if that is null, validation passes and FRO id 0 is sent.
        if (secondaryIpAccessRef == null)
            secondaryIpAccessRef = this.SECONDARY_IP_ACCESS_REF_DEFAULT;
        validateSecondaryIpAccessRef(secondaryIpAccessRef, ctx);

        // FRO id of the referenced MO, 0 if it has none
        int secondaryIpAccessFroId = 0;
        if (secondaryIpAccessRef != null) {
            if (secondaryIpAccessRef instanceof FroInfo) {
                secondaryIpAccessFroId = ((FroInfo) secondaryIpAccessRef).getFroId(coordinator);
            }
        }
        ctx.addParameter(froProxy, new SignedIntParameter("secondaryIpAccessRef", secondaryIpAccessFroId));
        ((ReferenceAttribute) data.getAttribute("secondaryIpAccessRef")).setValue(secondaryIpAccessRef);

        // Subclasses see the filled context before any reservation is made or the FRO request is
        // sent.
        onCreate(ctx);

        // Each referenced object that is Reservable records this object in its reservedBy list;
        // delete and updateReservedMos undo these entries.
        if (plugInUnitRef instanceof Reservable) {
            ((Reservable) plugInUnitRef).reserve(this, coordinator);
        }
        if (primaryIpAccessRef instanceof Reservable) {
            ((Reservable) primaryIpAccessRef).reserve(this, coordinator);
        }
        if (secondaryIpAccessRef instanceof Reservable) {
            ((Reservable) secondaryIpAccessRef).reserve(this, coordinator);
        }

        // The id returned by the FRO is saved as a persistent attribute, so getFroId can read it
        // later and the recovery constructor requires it.
        int froId = ctx.sendCreateRequest(froProxy).getFroId();
        data.registerPersistentAttr(new IntegerAttribute("froId", false, froId));

    }

    /**
     * Recovery path: reuses stored MoData instead of creating it, sends nothing to the FRO and
     * makes no reservations, since those were made when the object was first created.
     */
    public IpTermServMoGen(MoData moData, InitialMaoContext maoContext, FroProxy fro) throws MoNameAlreadyTakenException {

        super(moData.getLocalDistinguishedName(), maoContext);
        froProxy = fro;
        data = moData;

        MoDataRecoveryHelper moDataHelper = new MoDataRecoveryHelper(data, this);
        // Fails unless the stored revision equals MO_DATA_REVISION_LATEST.
        moDataHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);

        // Every attribute that the create path registers, including froId, must already exist in
        // the stored data.
        moDataHelper.assertAttribute("froId");
        moDataHelper.assertAttribute("plugInUnitRef");
        moDataHelper.assertAttribute("userLabel");
        moDataHelper.assertAttribute("primaryIpAccessRef");
        moDataHelper.assertAttribute("secondaryIpAccessRef");
        moDataHelper.assertAttribute("reservedBy");
    }

    /**
     * To be implemented by subclasses that need processing at create request handling
     * 
     * @param ctx
     * @throws MoAccessException
     */
    protected void onCreate(final SetRequestContext ctx) throws MoAccessException {

    }

    /**
     * To be implemented by subclasses that need processing not done by the generator at setAttributes
     * 
     * @param ctx
     * @throws MoAccessException
     */
    protected void onSetAttributes(final SetRequestContext ctx) throws MoAccessException {

    }

    /**
     * To be implemented by subclasses that need processing at getAttributes.
     * 
     * @param ctx
     * @throws MoAccessException
     */
    protected void onGetAttributes(final GetRequestContext ctx) throws MoAccessException {

    }

    /**
     * To be implemented by subclasses that need to provide attribute overrides.<br>
     * <br>
     * The currentValue is what has been implemented by the generator.<br>
     * If the value needs to be overridden, returns a new Object instance otherwise return currentValue.
     * 
     * @param ctx
     * @param name
     *            attribute name
     * @param currentValue
     *            the value returned been generated by the generator
     * @return the attribute value
     * @throws MoAccessException
     */
    protected Object onGetAttributes(final GetRequestContext ctx, final String name, final Object currentValue)
            throws MoAccessException {

        // Default keeps the value unchanged; getAttributes calls this once for each requested
        // name, after the value has been resolved.
        return currentValue;
    }

    /***
     * To be implemented by subclasses that need processing not done by the generator at delete.
     * 
     * @param coordinator
     * @throws MoAccessException
     */
    protected void onDelete(final Coordinator coordinator) throws MoAccessException {

    }

    /**
     * Runs onDelete first, then releases this object's reservations on its three references. It
     * refuses with MoReservedNotDeletableException if other objects still reserve this one;
     * otherwise it removes the FRO entry, then the base object, then the stored data.
     */
    public void delete(final Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

        onDelete(coordinator);

        ManagedObject reference = null;

        // Each reference is read through getAttribute, which also queries the FRO for its state
        // attributes.
        reference = getPlugInUnitRef(coordinator);

        if (reference != null && reference instanceof Reservable)
            ((Reservable) reference).release(this, coordinator);
        reference = getPrimaryIpAccessRef(coordinator);

        if (reference != null && reference instanceof Reservable)
            ((Reservable) reference).release(this, coordinator);
        reference = getSecondaryIpAccessRef(coordinator);

        if (reference != null && reference instanceof Reservable)
            ((Reservable) reference).release(this, coordinator);

        // Any remaining reservedBy entry blocks deletion; the FRO entry and the stored data are
        // left in place when this throws.
        if (getReservedBy(coordinator).length > 0) {
            throw new MoReservedNotDeletableException("IpTermServ");
        }

        // The FRO id is read before data.delete removes the attribute that holds it.
        froProxy.delete(coordinator, getFroId(coordinator), null);

        super.delete(coordinator);

        data.delete(coordinator);

    }

    /**
     * Adds the reserving object to the persistent reservedBy sequence of this object's data.
     */
    public void reserve(final ManagedObject reservedByMo, final Coordinator coordinator) throws MoAccessException {
        ReservableImpl.reserve(reservedByMo, coordinator, data, "reservedBy");
    }

    /**
     * Removes the reserving object from the same reservedBy sequence that reserve adds to.
     */
    public void release(final ManagedObject reservedByMo, final Coordinator coordinator) throws MoAccessException {
        ReservableImpl.release(reservedByMo, coordinator, data, "reservedBy");
    }

    // ====================================
    // Getters / Setters
    // ====================================
    public int getAvailabilityStatus(final Coordinator coordinator) throws MoAccessException {
        // Unboxes the Integer built from the FRO reply; a reply missing this parameter raises
        // FroRequestFailedException instead.
        return (Integer) getAttribute("availabilityStatus", coordinator);
    }

    public int getOperationalState(final Coordinator coordinator) throws MoAccessException {
        return (Integer) getAttribute("operationalState", coordinator);
    }

    public ManagedObject getPlugInUnitRef(final Coordinator coordinator) throws MoAccessException {
        return (ManagedObject) getAttribute("plugInUnitRef", coordinator);
    }

    public void setUserLabel(final String userLabel, final Coordinator coordinator) throws MoAccessException {
        setAttribute("userLabel", userLabel, coordinator);
    }

    public String getUserLabel(final Coordinator coordinator) throws MoAccessException {
        return (String) getAttribute("userLabel", coordinator);
    }

    public ManagedObject getPrimaryIpAccessRef(final Coordinator coordinator) throws MoAccessException {
        return (ManagedObject) getAttribute("primaryIpAccessRef", coordinator);
    }

    public void setSecondaryIpAccessRef(final ManagedObject secondaryIpAccessRef, final Coordinator coordinator)
            throws MoAccessException {
        setAttribute("secondaryIpAccessRef", secondaryIpAccessRef, coordinator);
    }

    public ManagedObject getSecondaryIpAccessRef(final Coordinator coordinator) throws MoAccessException {
        return (ManagedObject) getAttribute("secondaryIpAccessRef", coordinator);
    }

    /**
     * Built by getAttributes from the stored reservedBy sequence; delete checks its length to
     * decide whether removal is allowed.
     */
    public ManagedObject[] getReservedBy(final Coordinator coordinator) throws MoAccessException {

        return (ManagedObject[]) getAttribute("reservedBy", coordinator);
    }

    // ====================================
    // getters / setters End
    // ====================================

    public String getType() {
        return "IpTermServ";
    }

    /**
     * Reads the id stored at the end of creation directly from MoData, without querying the FRO.
     */
    public int getFroId(final Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return ((IntegerAttribute) data.getAttribute(FROID)).getValue(coordinator);
    }

    /**
     * Wraps the single name in a one-element array and returns the only result of getAttributes,
     * so the same FRO query and hooks apply.
     */
    public Object getAttribute(final String name, final Coordinator coordinator) throws MoAccessException,
            NoSuchAttributeException {

        final String ATTRIBUTE_NAMES[] = new String[1];
        ATTRIBUTE_NAMES[0] = name;

        return getAttributes(ATTRIBUTE_NAMES, coordinator)[0];
    }

    public Object[] getAttributes(final String[] attributeName, final Coordinator coordinator) throws MoAccessException {

        // Results are placed at the same index as their requested names.
        Object[] attributeArray = new Object[attributeName.length];

        data.handleTransaction(coordinator, MoData.READ_ACCESS);

        GetRequestContextImpl ctx = new GetRequestContextImpl(attributeName, coordinator);

        // Does nothing unless a subclass overrides addParameterNames; it is given the request's
        // parameter names before the FRO is queried.
        addParameterNames(ctx.getParameterNames());
        // Queries the FRO for both state attributes even when only stored attributes were
        // requested.
        ctx.readAttributesFromProxy(froProxy, getFroId(coordinator), ATTRIBUTES_TO_REQUEST_FROM_FRO);
        for (int i = 0; i < attributeName.length; ++i) {

            // Name matching ignores case, so "USERLABEL" resolves the same as "userLabel".
            if (attributeName[i].equalsIgnoreCase("availabilityStatus")) {
                SignedIntParameter param = ((SignedIntParameter) ctx.getParameter("availabilityStatus"));
                if (param != null) {
                    // The FRO's signed int is boxed into an Integer; a missing parameter fails the
                    // whole call rather than returning null.
                    attributeArray[i] = new Integer(param.getValue());
                } else
                    throw new FroRequestFailedException("IpTermServ", "Missing parameter from FRO: availabilityStatus",
                            "getAttributes", -1);
            } else if (attributeName[i].equalsIgnoreCase(getType() + "Id")) {
                // Matches "IpTermServId", built from getType(), and answers with the naming value
                // held by the base class.
                attributeArray[i] = super.getNamingAttributeValue();
            } else if (attributeName[i].equalsIgnoreCase("operationalState")) {
                SignedIntParameter param = ((SignedIntParameter) ctx.getParameter("operationalState"));
                if (param != null) {
                    attributeArray[i] = new Integer(param.getValue());
                } else
                    throw new FroRequestFailedException("IpTermServ", "Missing parameter from FRO: operationalState",
                            "getAttributes", -1);

            } else if (attributeName[i].equalsIgnoreCase("plugInUnitRef")) {
                attributeArray[i] = ((ReferenceAttribute) data.getAttribute("plugInUnitRef")).getValue(coordinator);
            } else if (attributeName[i].equalsIgnoreCase("userLabel")) {
                attributeArray[i] = ((StringAttribute) data.getAttribute("userLabel")).getValue(coordinator);
            } else if (attributeName[i].equalsIgnoreCase("primaryIpAccessRef")) {
                attributeArray[i] = ((ReferenceAttribute) data.getAttribute("primaryIpAccessRef"))
                        .getValue(coordinator);
            } else if (attributeName[i].equalsIgnoreCase("secondaryIpAccessRef")) {
                attributeArray[i] = ((ReferenceAttribute) data.getAttribute("secondaryIpAccessRef"))
                        .getValue(coordinator);
            } else if (attributeName[i].equalsIgnoreCase("reservedBy")) {
                // Turns the stored sequence into a ManagedObject array through ReservableImpl.
                attributeArray[i] = ReservableImpl.retrieveRefArrayFromSequence(
                        (SequenceAttribute) data.getAttribute("reservedBy"), coordinator);
            } else {
                // Names not handled here are passed to the base class, which decides whether they
                // exist.
                attributeArray[i] = super.getAttribute(attributeName[i], coordinator); // Call super.getAttribute if
                                                                                       // attribute was not found
            }
            // The override hook can replace each value after it is resolved, including values from
            // the base class.
            attributeArray[i] = onGetAttributes(ctx, attributeName[i], attributeArray[i]);
        }

        // Called once after every value is resolved, with the same context the FRO reply was read
        // into.
        onGetAttributes(ctx);

        return attributeArray;
    }

    /**
     * Empty by default; getAttributes calls it before each FRO read.
     */
    public void addParameterNames(final ParameterNames parameterNames) {
    }

    /**
     * Wraps one name and value into arrays for setAttributes, so single sets take the same path as
     * batch sets.
     */
    public void setAttribute(final String name, final Object value, final Coordinator coordinator)
            throws MoAccessException {
        String[] tmpNames = new String[1];
        tmpNames[0] = name;
        Object[] tmpValues = new Object[1];
        tmpValues[0] = value;

        setAttributes(tmpNames, tmpValues, coordinator);
    }

    public void setAttributes(final String[] names, final Object[] values, final Coordinator coordinator)
            throws MoAccessException {

        // Joins the caller's transaction for writing before any value is checked or stored.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

        SetRequestContextImpl ctx = new SetRequestContextImpl(names, values, coordinator);

        Object currentRef = null;
        Object newRef = null;

        // Duplicates are refused before any value is stored.
        ctx.assertNoDuplicateAttributes("IpTermServ");

        // Only userLabel and secondaryIpAccessRef can be changed; any other name, including the
        // two mandatory references, throws NoSuchAttributeException, and values stored earlier in
        // the same loop are already written.
        for (int i = 0; i < names.length; ++i) {
            String name = names[i];
            Object value = values[i];
            if (name.equalsIgnoreCase("userLabel")) {
                // A null user label fails this instanceof test and is refused as the wrong type.
                if (!(value instanceof java.lang.String))
                    throw new WrongAttributeTypeException("userLabel", "IpTermServ");
                // The user label is kept only in MoData; no FRO parameter is added for it.
                String userLabel = (java.lang.String) value;
                validateUserLabel(userLabel, ctx);
                ((StringAttribute) data.getAttribute("userLabel")).setValue(userLabel);

            } else if (name.equalsIgnoreCase("secondaryIpAccessRef")) {
                // Null is allowed here, which clears the secondary reference; anything that is not
                // a ManagedObject is refused.
                if ((value != null) && (!(value instanceof ManagedObject)))
                    throw new WrongAttributeTypeException("secondaryIpAccessRef", "IpTermServ");
                ManagedObject secondaryIpAccessRef = (ManagedObject) value;
                validateSecondaryIpAccessRef(secondaryIpAccessRef, ctx);
                // The old reference is read before the new value is stored, so updateReservedMos
                // can move the reservation from the old object to the new one.
                currentRef = getSecondaryIpAccessRef(coordinator);
                newRef = secondaryIpAccessRef;
                updateReservedMos((ManagedObject) currentRef, (ManagedObject) newRef, coordinator, name);
                ((ReferenceAttribute) data.getAttribute("secondaryIpAccessRef")).setValue(secondaryIpAccessRef);

                // FRO id of the referenced MO, 0 if it has none
                int froId = 0;
                if (secondaryIpAccessRef != null) {
                    if (secondaryIpAccessRef instanceof FroInfo) {
                        froId = ((FroInfo) secondaryIpAccessRef).getFroId(coordinator);
                    }
                }
                // Sends the FRO id of the new target, or 0 when the reference is null or carries
                // no FRO id, and queues a change notification with the value as given.
                ctx.addParameter(froProxy, new SignedIntParameter("secondaryIpAccessRef", froId));
                ctx.addAvcNotification(name, value);
            } else {
                throw new NoSuchAttributeException(name, "IpTermServ");
            }
        }
        // Subclasses see all accepted changes before anything is sent to the FRO.
        onSetAttributes(ctx);

        // One set request carries every parameter collected in the loop, and notifications go out
        // only after it returns without throwing.
        ctx.sendSetRequest(froProxy, getFroId(coordinator));
        ctx.sendAvcNotifications(this);
    }

    /**
     * Moves a reservation when a reference changes. Equal non-null references leave both
     * untouched; otherwise the old target, if Reservable, releases this object and the new one, if
     * Reservable, reserves it. For example, A to B releases A and reserves B, while null to B only
     * reserves B.
     */
    protected void updateReservedMos(final ManagedObject currentReference, final ManagedObject newReference,
            final Coordinator coordinator, final String attributeName) throws MoAccessException {

        // Skipping equal references keeps a reset to the same target from releasing and then
        // reserving it again.
        if (currentReference != null && newReference != null && currentReference.equals(newReference)) {
            return;
        }
        // A null reference fails instanceof, so no separate null check is needed on either side.
        if (currentReference instanceof Reservable) {
            ((Reservable) currentReference).release(this, coordinator);
        }
        if (newReference instanceof Reservable) {
            ((Reservable) newReference).reserve(this, coordinator);
        }
    }

    /**
     * The plug-in unit reference is mandatory, so null is refused as out of range and any target
     * that is not a PlugInUnit is refused as the wrong type.
     */
    protected void validatePlugInUnitRef(final ManagedObject value, final SetRequestContext ctx)
            throws MoAccessException {
        if (value == null)
            throw new ValueOutOfRangeException("plugInUnitRef", "IpTermServ"); // mandatory attribute
        if (!(value instanceof PlugInUnit))
            throw new WrongAttributeTypeException("plugInUnitRef", "IpTermServ");
    }

    /**
     * Checks the label against the bounds 128 and 0 through MoGenUtil.checkStringWithLength; both
     * create and set call this before storing.
     */
    protected void validateUserLabel(final String value, final SetRequestContext ctx) throws MoAccessException {

        MoGenUtil.checkStringWithLength(value, "userLabel", 128, 0, "IpTermServ");
    }

    /**
     * Mandatory like plugInUnitRef: null is out of range, and the target must be an
     * IpAccessHostEt.
     */
    protected void validatePrimaryIpAccessRef(final ManagedObject value, final SetRequestContext ctx)
            throws MoAccessException {
        if (value == null)
            throw new ValueOutOfRangeException("primaryIpAccessRef", "IpTermServ"); // mandatory attribute
        if (!(value instanceof IpAccessHostEt))
            throw new WrongAttributeTypeException("primaryIpAccessRef", "IpTermServ");
    }

    /**
     * Unlike the primary reference, null is accepted here; only a non-null target is checked to be
     * an IpAccessHostEt.
     */
    protected void validateSecondaryIpAccessRef(final ManagedObject value, final SetRequestContext ctx)
            throws MoAccessException {
        if (value != null) {
            if (!(value instanceof IpAccessHostEt))
                throw new WrongAttributeTypeException("secondaryIpAccessRef", "IpTermServ");
        }
    }
}
