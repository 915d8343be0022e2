/*
 * Manages the IpSyncRef managed object, which is a child of an IpAccessHostEt and is backed by an
 * FRO reached through a generic FroProxy. The static create method checks the parent, address and
 * attribute rules, and only then runs the private constructor, which creates the FRO and stores
 * its id in persistent MoData. The second public constructor rebuilds the object from stored
 * MoData instead. Only userLabel, reservedBy and the FRO id are stored locally. Reads and writes
 * of administrativeState, ntpServerIpAddress and the status attributes go to the FRO through the
 * proxy. FRO parameter-change indications come back through parameterChanged and are forwarded as
 * attribute value change notifications.
 */
package se.elnolia.cello.iptransport;

import java.util.ArrayList;
import java.util.Map;
import java.util.ResourceBundle;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.ConfigurationMismatchException;
import se.elnolia.cello.mao.DomainNameFormatException;
import se.elnolia.cello.mao.DomainNameValidation;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.FroNotLockedException;
import se.elnolia.cello.mao.IpFormatException;
import se.elnolia.cello.mao.Ipv4AddressValidation;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.OperationNotAllowedException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.proxy.MaoFroGenericParameterChdInd;
import se.elnolia.cello.maofro.proxy.TagNameDictionaries;
import se.elnolia.cello.maofro.proxy.TagNameDictionary;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.sync.IpSyncReference;
import se.elnolia.cello.sync.SyncReservable;
import se.elnolia.cello.transaction.Coordinator;

public class IpSyncRefMoImpl extends CelloMao implements IpSyncRefMo, Reservable, FroInfo, SyncReservable, IpSyncReference {

    /**
     * Persistent attribute store holding userLabel, reservedBy and ipSyncRefFroId. It must be
     * joined to the caller's transaction with handleTransaction before any attribute is read or
     * written.
     */
    private MoData data;
    /**
     * Proxy used to create, read, update and delete the backing FRO. It is shared with the caller
     * and is not created here.
     */
    private FroProxy genIpSyncRefProxy = null;
    private MaoFroIndicationHandler indicationHandler = null;

    /**
     * Parameter name under which the host plug-in unit id is passed to the FRO on creation.
     */
    static final String HOST_PIU_ID = "hostPiuId";

    /**
     * Parameter name under which the parent's FRO id is passed to the FRO on creation.
     */
    static final String HOST_FRO_ID = "hostFroId";

    /**
     * Name of the read-only persistent attribute holding the FRO id returned at creation. getFroId
     * and getHostFroId both read it.
     */
    private static final String IPSYNCREF_FRO_ID = "ipSyncRefFroId";

    private static final int SYNC_STATUS_NOT_REACHABLE = 0;

    private static final int SYNC_STATUS_NOT_RELIABLE = 1;

    private static final int SYNC_STATUS_OK = 2;

    private static final int MAX_NUMBER_IPSYNCREF = 8;

    private static final int MIN_LENGTH_NTPSERVER_IPADDRESS = 0;

    private static final int MAX_LENGTH_NTPSERVER_IPADDRESS = 255;

    private static final String DEFAULT_NTPSERVER_IPADDRESS = "";

    /**
     * Stored data must carry this revision; the recovery constructor asserts it, and the creation
     * constructor stamps it through MO_DATA_REVISION_LATEST.
     */
    private static final int MO_DATA_REVISION_6000 = 6000;
    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_6000;

    /**
     * Dictionary built from the resource bundle named after ipsyncref_mi. parameterChanged uses it
     * to decode FRO indication parameters into named entries.
     */
    private static TagNameDictionary tnd = TagNameDictionaries.get(ResourceBundle
            .getBundle(ipsyncref_mi.class.getName()));

    /**
     * Validates a creation request and builds the MO. The checks run in this order: transaction,
     * identity, parent type, cardinality, interface-group topology, the parent's IP address and
     * NTP server mode, the Ipv6 parent, the attribute values and the address format. A failing
     * check throws before any FRO exists. Address uniqueness among siblings is checked later, in
     * the constructor. The class lock makes concurrent creations run one at a time, so the
     * cardinality check and the sibling checks see a stable set of siblings.
     */
    public static synchronized ManagedObject create(final ManagedObject parent,
            final AttrList listOfAttr, final String ldn, final ManagedObject suggestedRef,
            final Coordinator coordinator, final FroProxy genericFroProxy,
            final MaoFroIndicationHandler indicationHandler) throws MoAccessException {

        MoAttributeValidator.checkTransaction(coordinator);

        // Check the Local Distinguish Name.
        MoAttributeValidator.checkIdentity("IpSyncRef", ldn);
        MoAttributeValidator.checkParent(parent, "IpAccessHostEt");

        // Passes MAX_NUMBER_IPSYNCREF, so a ninth IpSyncRef is refused.
        MoAttributeValidator.checkCardinality("IpSyncRef", MAX_NUMBER_IPSYNCREF);

        // An IpSyncRef may not be created on top of an interface group, directly or indirectly
        final ManagedObject parentRefMo = ((IpAccessHostEtMo) parent)
                .getIpInterfaceMoRef(coordinator);
        // Direct case: the parent's ipInterfaceMoRef is itself an interface group.
        if (parentRefMo instanceof IpInterfaceGroupMo) {
            throw new MoCanNotBeCreatedException(
                    "IpSyncRef",
                    "Cannot create IpSyncRef Mo when parent IpAccessHostEt Mo is connected directly to an IpInterfaceGroup. ");
        }
        // Indirect case: the parent points at a VPN interface. That interface's own IpAccessHostEt
        // is then followed one level further and its interface ref is tested too.
        if (parentRefMo instanceof VpnInterfaceBuildIF) {
            final ManagedObject parentParentRefMo = ((IpAccessHostEtMo) ((VpnInterfaceBuildIF) parentRefMo)
                    .getIpAccessHostEtRef(coordinator)).getIpInterfaceMoRef(coordinator);
            if (parentParentRefMo instanceof IpInterfaceGroupMo) {

                throw new MoCanNotBeCreatedException(
                        "IpSyncRef",
                        "Cannot create IpSyncRef Mo when parent IpAccessHostEt Mo is connected indirectly to an  IpInterfaceGroup. ");
            }

        }

        // An IPv4 parent address triggers a scan of every IpAccessHostEt in the repository. An
        // empty address skips the scan. Any other value refuses creation.
        final String ipAddress = ((IpAccessHostEtMo) parent).getIpAddress(coordinator);
        if (Ipv4AddressValidation.isIpv4(ipAddress)) {

            // No IpAccessHostEt MO may have ntpServerMode enabled.
            final MoIterator iter = MoRepository.instance().lookupType("IpAccessHostEt");
            while (iter.hasMoreElements()) {
                final IpAccessHostEtMoImpl parentMo = (IpAccessHostEtMoImpl) iter.nextMo();
                // A single host with ntpServerMode equal to 1 anywhere in the repository blocks
                // creation, not just the parent.
                if (((Integer) parentMo.getAttribute("ntpServerMode", coordinator)).intValue() == 1) {

                    throw new ValueOutOfRangeException("ntpServerMode", "IpAccessHostEt");
                }

            }
        } else if (!ipAddress.equals("")) {
            // the address is neither IPv4 nor empty
            throw new MoCanNotBeCreatedException(
                    "IpSyncRef");
        }

        if (parent.getType().equals("IpAccessHostEt")) {
            final ManagedObject connectedParentObject;
            connectedParentObject = (ManagedObject) parent.getAttribute("ipInterfaceMoRef",
                    coordinator);
            if (connectedParentObject.getType() == "Ipv6Interface") {
                throw new MoCanNotBeCreatedException("IpSyncRef");
            }
        }

        // IPSYNCREF - specific attributes.
        final String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength(
                "userLabel", listOfAttr, false, "", "IpSyncRef", 128, 0);
        // administrativeState is optional, defaults to ADMINISTRATIVE_STATE_DEFAULT and must lie
        // in the range 0 to 2.
        final int administrativeState = MoAttributeValidator.checkAndGetIntegerAttribute(
                "administrativeState", listOfAttr, false, ADMINISTRATIVE_STATE_DEFAULT, 0, 2,
                "IpSyncRef");
        // ntpServerIpAddress is optional, defaults to the empty string and may be up to 255
        // characters long.
        final String ntpServerIpAddress = MoAttributeValidator.checkAndGetStringAttributeWithLength(
                "ntpServerIpAddress", listOfAttr, false, DEFAULT_NTPSERVER_IPADDRESS,
                "IpSyncRef", MAX_LENGTH_NTPSERVER_IPADDRESS, MIN_LENGTH_NTPSERVER_IPADDRESS);

        // Format is checked here, before construction. Uniqueness needs the new MO's parent and
        // name, so it is checked in the constructor.
        checkNtpServerIpAddressFormat(ntpServerIpAddress);

        MoAttributeValidator.checkOtherAttributes(listOfAttr, "IpSyncRef");

        final ManagedObject ipSyncRef = new IpSyncRefMoImpl(parent, ldn, userLabel,
                administrativeState, ntpServerIpAddress, coordinator, genericFroProxy,
                indicationHandler);

        /* Return the reference */
        return ipSyncRef;
    }

    /* creation constructor */
    private IpSyncRefMoImpl(final ManagedObject parent, final String ldn,
            final String namOfUserLabel, final int administrativeState,
            final String ntpServerIpAddress, final Coordinator coordinator,
            final FroProxy genIpSyncRefProxy, final MaoFroIndicationHandler indicationHandler)
            throws MoAccessException {
        // Registers the MO under its parent; getLocalDistinguishedName and getParent are used by
        // the steps below.
        super(parent, "IpSyncRef", ldn, coordinator);

        this.genIpSyncRefProxy = genIpSyncRefProxy;
        this.indicationHandler = indicationHandler;

        // A new MoData for this name and type, joined to the creating transaction.
        data = new MoData(getLocalDistinguishedName(), getType(), true, coordinator);

        // Runs before the FRO is created, so a duplicate NTP address fails without leaving an FRO
        // behind. The MO's own name is excluded from the sibling scan.
        checkNtpServerAddressUniqueness(coordinator, ntpServerIpAddress);

        data.registerPersistentAttr(new StringAttribute("userLabel", true, namOfUserLabel));

        // reservedBy starts as an empty sequence. ReservableImpl adds and removes entries as other
        // MOs reserve and release this one.
        data.registerPersistentAttr(new SequenceAttribute("reservedBy", false));

        final int parentPiuId = ((IpAccessHostEtMoImpl) parent).getPlugInUnitHostId(coordinator);

        // The FRO is created with the parent's plug-in unit id and FRO id. Its returned id is the
        // only link back to it, which is why it is persisted in the next step.
        final int ipSyncRefFroId = createIpSyncFro(coordinator, ((IpAccessHostEtMoImpl) parent)
                .getHostFroId(coordinator), parentPiuId, administrativeState, ntpServerIpAddress);
        data.registerPersistentAttr(new IntegerAttribute(IPSYNCREF_FRO_ID, false, ipSyncRefFroId));
        data.setRevision(MO_DATA_REVISION_LATEST);
        // Indications for the new FRO id are routed to this object's parameterChanged.
        this.indicationHandler.registerForNotifications(coordinator, this, ipSyncRefFroId);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

    }

    /**
     * Recovery constructor that rebuilds the MO from stored MoData without creating a new FRO. The
     * stored data must be at revision 6000 and contain userLabel, ipSyncRefFroId and reservedBy.
     * After those checks it re-registers for indications on the stored FRO id, with no
     * coordinator.
     */
    public IpSyncRefMoImpl(final MoData data, final FroProxy genIpSyncRefProxy,
            final MaoFroIndicationHandler indicationHandler) throws MoNameAlreadyTakenException {
        super(data.getLocalDistinguishedName());

        this.data = data;
        this.genIpSyncRefProxy = genIpSyncRefProxy;
        this.indicationHandler = indicationHandler;

        final MoDataRecoveryHelper mdrHelper = new MoDataRecoveryHelper(this.data, this);
        mdrHelper.assertMoDataRevision(MO_DATA_REVISION_6000);
        mdrHelper.assertAttribute("userLabel");
        mdrHelper.assertAttribute(IPSYNCREF_FRO_ID);
        mdrHelper.assertAttribute("reservedBy");

        this.indicationHandler.registerForNotifications(null, this,
                ((IntegerAttribute) this.data.getAttribute(IPSYNCREF_FRO_ID)).getValue(null));
    }

    /**
     * Builds the creation parameter list and returns the id of the FRO the proxy creates. The list
     * carries the host plug-in unit id, the host FRO id, administrativeState and
     * ntpServerIpAddress, in that order.
     */
    private int createIpSyncFro(final Coordinator coord, final int parentFroId,
            final int parentPiuId, final int administrativeState, final String ntpServerIpAddress)
            throws MoAccessException {
        final ArrayList priParams = new ArrayList();

        priParams.add(new SignedIntParameter(HOST_PIU_ID, parentPiuId));
        priParams.add(new SignedIntParameter(HOST_FRO_ID, parentFroId));
        priParams.add(new SignedIntParameter("administrativeState", administrativeState));
        priParams.add(new StringParameter("ntpServerIpAddress", ntpServerIpAddress));

        return this.genIpSyncRefProxy.create(coord, priParams).getFroId();
    }

    /**
     * Deletes the MO and its FRO. Deletion is refused while any MO holds a reservation or while
     * administrativeState is not 0. The order matters: indications are deregistered first, then
     * the FRO is deleted, then the MO, then its stored data. getFroId reads MoData, so it has to
     * run before data.delete.
     */
    @Override
    public void delete(final Coordinator coord) throws MoAccessException {

        data.handleTransaction(coord, MoData.WRITE_ACCESS);

        // if it is reserved it can not be deleted.
        if (getReservedBy(coord).length != 0) {

            throw new MoReservedNotDeletableException(this);
        }

        // can not be deleted if unlocked
        if (((Integer) this.getAttribute("administrativeState", coord)).intValue() != 0) {

            throw new FroNotLockedException(this.getType(), "The MO can not be deleted when unlocked");
        }

        // cleanup
        this.indicationHandler.deregisterForNotifications(coord, this.getFroId(coord));
        this.genIpSyncRefProxy.delete(coord, this.getFroId(coord), null);

        super.delete(coord);
        data.delete(coord);
    }

    /**
     * Sync reservation goes through the ordinary reservedBy mechanism, so sync reservers also
     * block delete.
     */
    @Override
    public void syncReserve(final Coordinator coord, final ManagedObject reservingMo)
            throws MoAccessException {
        reserve(reservingMo, coord);
    }

    @Override
    public void syncRelease(final Coordinator coord, final ManagedObject reservingMo)
            throws MoAccessException {

        release(reservingMo, coord);
    }

    /**
     * Returns the stored id of the FRO backing this MO; it does not query the parent.
     */
    @Override
    public int getFroId(final Coordinator coord) throws MoAccessException {
        return getHostFroId(coord);
    }

    @Override
    public String getType() {
        return "IpSyncRef";
    }

    /**
     * Reads the persisted ipSyncRefFroId value inside the caller's transaction.
     */
    public int getHostFroId(final Coordinator coord) throws MoAccessException {
        data.handleTransaction(coord, MoData.READ_ACCESS);
        return ((IntegerAttribute) (data.getAttribute(IPSYNCREF_FRO_ID))).getValue(coord);
    }

    /**
     * Adds reservingMo to the reservedBy sequence in data.
     */
    @Override
    public void reserve(final ManagedObject reservingMo, final Coordinator coord)
            throws MoAccessException {

        ReservableImpl.reserve(reservingMo, coord, data, "reservedBy");
    }

    @Override
    public void release(final ManagedObject reservingMo, final Coordinator coord)
            throws MoAccessException {

        ReservableImpl.release(reservingMo, coord, data, "reservedBy");

    }

    /**
     * Wraps the name in a one-element array and returns the single value from getAttributes, so
     * the same name rules and exceptions apply.
     */
    @Override
    public Object getAttribute(final String attrName, final Coordinator coord)
            throws MoAccessException, NoSuchAttributeException {

        data.handleTransaction(coord, MoData.READ_ACCESS);

        final String[] localAttrNames = {
            attrName
        };

        return getAttributes(localAttrNames, coord)[0];
    }

    /**
     * Resolves each requested name case-insensitively. userLabel, the naming attribute and
     * reservedBy come from local state; the rest come from the FRO. The FRO map is fetched at most
     * once per call and reused. For example, a request for administrativeState and syncStatus
     * makes one proxy call, while a request for userLabel alone makes none. An unknown name throws
     * NoSuchAttributeException.
     */
    @Override
    public Object[] getAttributes(final String[] attrNames, final Coordinator coord)
            throws MoAccessException {

        data.handleTransaction(coord, MoData.READ_ACCESS);
        final Object[] attrValues = new Object[attrNames.length];
        Map attrFromRes = null;
        for (int i = 0; i < attrNames.length; i++) {
            if (attrNames[i].equalsIgnoreCase("userLabel")) {
                attrValues[i] = ((StringAttribute) data.getAttribute("userLabel"))
                        .getValue(coord);
            } else if (attrNames[i].equalsIgnoreCase(getType() + "Id")) {
                attrValues[i] = super.getNamingAttributeValue();
            } else if (attrNames[i].equalsIgnoreCase("reservedBy")) {
                attrValues[i] = ReservableImpl.retrieveRefArrayFromSequence(
                        (SequenceAttribute) data.getAttribute("reservedBy"), coord);
            } else if (attrNames[i].equalsIgnoreCase("administrativeState")) {
                // getAttrFromRes fetches the map on the first FRO-backed name and returns the same
                // map afterwards.
                attrFromRes = getAttrFromRes(attrFromRes, coord);
                final SignedIntParameter resValue = (SignedIntParameter) attrFromRes
                        .get("administrativeState");
                attrValues[i] = new Integer(resValue.getValue());
            } else if (attrNames[i].equalsIgnoreCase("operationalState")) {
                attrFromRes = getAttrFromRes(attrFromRes, coord);
                final SignedIntParameter resValue = (SignedIntParameter) attrFromRes
                        .get("operationalState");
                attrValues[i] = new Integer(resValue.getValue());
            } else if (attrNames[i].equalsIgnoreCase("ntpServerIpAddress")) {
                attrFromRes = getAttrFromRes(attrFromRes, coord);

                final StringParameter resValue = (StringParameter) attrFromRes
                        .get("ntpServerIpAddress");
                attrValues[i] = resValue.getValue();
            } else if (attrNames[i].equalsIgnoreCase("syncStatus")) {
                attrFromRes = getAttrFromRes(attrFromRes, coord);
                final SignedIntParameter resValue = (SignedIntParameter) attrFromRes
                        .get("syncStatus");
                attrValues[i] = new Integer(resValue.getValue());

            } else if (attrNames[i].equalsIgnoreCase("cachedIpAddress")) {
                attrFromRes = getAttrFromRes(attrFromRes, coord);
                final StringParameter resValue = (StringParameter) attrFromRes
                        .get("cachedIpAddress");
                // A map with no cachedIpAddress entry gives an empty string instead of failing.
                if (resValue == null) {
                    attrValues[i] = "";
                } else {
                    attrValues[i] = resValue.getValue();
                }

            } else if (attrNames[i].equalsIgnoreCase("availabilityStatus")) {
                attrFromRes = getAttrFromRes(attrFromRes, coord);
                final SignedIntParameter resValue = (SignedIntParameter) attrFromRes
                        .get("availabilityStatus");
                attrValues[i] = new Integer(resValue.getValue());

            } else {
                throw new NoSuchAttributeException(attrNames[i], "IpSyncRef");
            }
        }
        return attrValues;
    }

    /**
     * Lazy holder: it queries the proxy only when the passed map is null. Callers must reassign
     * the result to keep the cached map.
     */
    private Map getAttrFromRes(Map attrFromRes, final Coordinator coord)
            throws MoAccessException {
        if (attrFromRes == null) {
            attrFromRes = getFroAttributes(coord);
        }
        return attrFromRes;
    }

    /**
     * Turns an FRO parameter-change indication into one attribute value change notification. Only
     * cachedIpAddress and administrativeState are forwarded; they are sent together when both
     * appear. An indication with neither one is traced as an error and nothing is sent. A
     * MoAccessException from decoding is traced rather than passed on.
     */
    public void parameterChanged(final MaoFroGenericParameterChdInd parameterChanged) {
        final String methodName = "parameterChanged()";

        try {

            final Map parameters = parameterChanged.getParameters(tnd);
            final StringParameter cachedIpAddressSP = (StringParameter) parameters
                    .get("cachedIpAddress");

            final SignedIntParameter administrativeStateSP = (SignedIntParameter) parameters
                    .get("administrativeState");

            final ArrayList attrNames = new ArrayList();
            final ArrayList attrValues = new ArrayList();

            if (cachedIpAddressSP != null) {

                attrNames.add("cachedIpAddress");
                attrValues.add(cachedIpAddressSP.getValue());
            }

            if (administrativeStateSP != null) {
                attrNames.add("administrativeState");
                // administrativeState is boxed as Integer to match the type getAttributes returns
                // for it.
                attrValues.add(new Integer(administrativeStateSP.getValue()));

            }
            if (attrNames.size() == 0) {

                MessageLog.traceError(this.getClass(), "Unknown attribute in ".concat(methodName));
                return;
            }

            // sending notification
            NotificationSender.instance().pushAVC(this,
                    (String[]) attrNames.toArray(new String[attrNames.size()]),
                    attrValues.toArray());
        } catch (final MoAccessException moaex) {
            MessageLog.traceError(this.getClass(), "Attribute not in property file");
        }
    }

    /**
     * Wraps the single name and value in arrays and delegates, so the same type, range and lock
     * rules apply.
     */
    @Override
    public void setAttribute(final String attributeName, final Object value,
            final Coordinator coord) throws MoAccessException {
        data.handleTransaction(coord, MoData.WRITE_ACCESS);
        final String[] localAttrNames = {
            attributeName
        };
        final Object[] localAttrValues = {
            value
        };

        setAttributes(localAttrNames, localAttrValues, coord);
    }

    /**
     * Validates and applies each name in order. userLabel is written straight into MoData.
     * administrativeState and ntpServerIpAddress are gathered and sent to the FRO in one proxy
     * call after the loop, and a notification is sent for each one. A wrong value type or an
     * unknown name throws.
     */
    @Override
    public void setAttributes(final String[] namesOfAttributes, final Object[] valuesOfAttributes,
            final Coordinator coord) throws MoAccessException {
        data.handleTransaction(coord, MoData.WRITE_ACCESS);

        Object attributeValue = null;
        final ArrayList reInfoList = new ArrayList();

        for (int i = 0; i < namesOfAttributes.length; i++) {
            if (namesOfAttributes[i].equalsIgnoreCase("userLabel")) {
                // The exact class must be String; subclasses are not possible for String, and a
                // null value throws NullPointerException here.
                if (!valuesOfAttributes[i].getClass().equals(String.class)) {

                    throw new WrongAttributeTypeException("userLabel", "IpSyncRef");
                }

                attributeValue = (String) valuesOfAttributes[i];
                MoAttributeValidator.checkStringWithLength((String) attributeValue, "userLabel",
                        "IpSyncRef", 128, 0);

                ((StringAttribute) data.getAttribute("userLabel")).setValue((String) attributeValue);

            } else if (namesOfAttributes[i].equalsIgnoreCase("administrativeState")) {
                if (!valuesOfAttributes[i].getClass().equals(Integer.class)) {
                    throw new WrongAttributeTypeException("administrativeState",
                            "IpSyncRef");
                }

                // The int is autoboxed back into an Integer, so attributeValue holds an Integer
                // for the casts below.
                attributeValue = ((Integer) valuesOfAttributes[i]).intValue();

                MoAttributeValidator.checkIntegerAttribute("administrativeState",
                        ((Integer) attributeValue).intValue(), 0,
                        2, "IpSyncRef");

                reInfoList.add(new SignedIntParameter("administrativeState",
                        ((Integer) attributeValue).intValue()));

                sendNotification("administrativeState", Integer.valueOf(((Integer) attributeValue)
                        .intValue()), coord);
            } else if (namesOfAttributes[i].equalsIgnoreCase("ntpServerIpAddress")) {
                if (!valuesOfAttributes[i].getClass().equals(String.class)) {
                    throw new WrongAttributeTypeException("ntpServerIpAddress", "IpSyncRef");
                }

                // put the new address into the parameter list
                attributeValue = (((String) valuesOfAttributes[i]));
                // Length must be between 0 and 255 characters; the empty string is accepted and
                // clears the address.
                MoAttributeValidator.checkStringWithLength((String) attributeValue,
                        "ntpServerIpAddress", "IpSyncRef", MAX_LENGTH_NTPSERVER_IPADDRESS, MIN_LENGTH_NTPSERVER_IPADDRESS);

                checkNtpServerIpAddressFormat((String) attributeValue);

                // Checking an empty string against siblings never conflicts, because siblings with
                // empty addresses are skipped.
                checkNtpServerAddressUniqueness(coord, (String) attributeValue);

                // The lock is read from the FRO's current state. An administrativeState change
                // earlier in this same call has not been sent to the FRO yet, so it does not count
                // here.
                if (((Integer) this.getAttribute("administrativeState", coord)).intValue() != 0) {

                    throw new OperationNotAllowedException(
                            "Administrative state must be locked when setting ntpServerIpAddress.",
                            "IpSyncRef");
                }

                reInfoList.add(new StringParameter("ntpServerIpAddress", ((String) attributeValue)));
                sendNotification("ntpServerIpAddress", (String) attributeValue, coord);

            } else {
                throw new NoSuchAttributeException(namesOfAttributes[i], "IpSyncRef");

            }

        }

        // Nothing is sent to the FRO when only userLabel was set.
        if (reInfoList.size() > 0) {
            genIpSyncRefProxy.setAttributes(coord, this.getFroId(coord), reInfoList);
        }
    }

    /**
     * Accepts an empty string, a non-default IPv4 address or a valid domain name. The default
     * address is refused with OperationNotAllowedException. An IpFormatException from the IPv4
     * checks leads to domain name validation. When that also fails, ConfigurationMismatchException
     * is thrown.
     */
    private static void checkNtpServerIpAddressFormat(final String address)
            throws MoAccessException {
        if ((address.length() == 0) || (address.equals(""))) {
            return;
        }

        try {
            // a domain name makes isValidIpv4Address throw IpFormatException
            if (Ipv4AddressValidation.isDefault(address)) {

                throw new OperationNotAllowedException(
                        "ntpServerIpAddress must be a valid IP address. 0.0.0.0 is not allowed",
                        "IpSyncRef");
            }

            Ipv4AddressValidation.isValidIpv4Address(address);

        } catch (IpFormatException cse) {
            try {
                DomainNameValidation.validate(address);
            }

            catch (DomainNameFormatException e) {

                throw new ConfigurationMismatchException(
                        "ntpServerIpAddress must be either a valid IPv4 address or a valid domain name.",
                        "IpSyncRef");
            }
        }
    }

    private void checkNtpServerAddressUniqueness(final Coordinator coord,
            final String ipAddr) throws MoAccessException {

        String addr = null;

        ManagedObject sibling = null;

        MoIterator siblingIterator = null;

        siblingIterator = getParent().getChildren();
        if (siblingIterator != null) {
            while (siblingIterator.hasMoreElements()) {
                sibling = siblingIterator.nextMo();
                if ((sibling.getType().equals("IpSyncRef"))
                        && !(sibling.getLocalDistinguishedName().equals(this
                                .getLocalDistinguishedName()))) {
                    // Each sibling's address is read from its FRO, one proxy call per sibling.
                    addr = (String) ((IpSyncRefMoImpl) sibling).getAttribute("ntpServerIpAddress",
                            coord);
                    if ((addr != null) && (addr.length() != 0)) {
                        if (addr.equals(ipAddr)) {
                            throw new ValueOutOfRangeException(
                                    "ntpServerAddress must be unique for IpSynRefMos on the same ET board",
                                    "IpSyncRef");
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the FRO's full attribute map, keyed by the parameter names used in getAttributes.
     */
    private Map getFroAttributes(final Coordinator coord) throws MoAccessException {
        return genIpSyncRefProxy.getAttributes(coord, getFroId(coord));
    }

    public String getUserLabel(final Coordinator coord) throws MoAccessException {
        data.handleTransaction(coord, MoData.READ_ACCESS);
        return ((StringAttribute) data.getAttribute("userLabel")).getValue(coord);

    }

    /**
     * Goes through setAttribute, so the 128-character limit and the String type check apply.
     */
    public void setUserLabel(final String userLabel, final Coordinator coord)
            throws MoAccessException {

        setAttribute("userLabel", userLabel, coord);

    }

    /**
     * Unboxes the FRO-backed value; it has the same single FRO round trip as getAttribute.
     */
    public int getAvailabilityStatus(final Coordinator coord) throws MoAccessException {
        return ((Integer) getAttribute("availabilityStatus", coord)).intValue();
    }

    public int getOperationalState(final Coordinator coord) throws MoAccessException {
        return ((Integer) getAttribute("operationalState", coord)).intValue();
    }

    public int getAdministrativeState(final Coordinator coord) throws MoAccessException {
        return ((Integer) getAttribute("administrativeState", coord)).intValue();
    }

    /**
     * Boxes the int so setAttributes passes its Integer class check. The range 0 to 2 is enforced
     * there.
     */
    public void setAdministrativeState(final int administrativeState, final Coordinator coord)
            throws MoAccessException {

        setAttribute("administrativeState", Integer.valueOf(administrativeState), coord);
    }

    /**
     * Subject to the format, uniqueness and locked-state rules in setAttributes.
     */
    public void setNtpServerIpAddress(final String ntpServerIpAddress, final Coordinator coord)
            throws MoAccessException {

        setAttribute("ntpServerIpAddress", ntpServerIpAddress, coord);
    }

    public String getNtpServerIpAddress(final Coordinator coord) throws MoAccessException {

        return (String) getAttribute("ntpServerIpAddress", coord);

    }

    public int getSyncStatus(final Coordinator coord) throws MoAccessException {

        return ((Integer) getAttribute("syncStatus", coord)).intValue();

    }

    public String getCachedIpAddress(final Coordinator coord) throws MoAccessException {

        return (String) getAttribute("cachedIpAddress", coord);

    }

    /**
     * Returns the naming attribute value through the "IpSyncRefId" name in getAttributes.
     */
    public String getIpSyncRefId(final Coordinator coord) throws MoAccessException {

        return (String) getAttribute(getType() + "Id", coord);

    }

    /**
     * Pushes a one-attribute value change notification, passing the coordinator.
     */
    private void sendNotification(final String attrName, final Object attrValue,
            final Coordinator coord) {

        final String[] localAttrNames = {
            attrName
        };
        final Object[] localAttrValues = {
            attrValue
        };
        NotificationSender.instance().pushAVC(this, localAttrNames, localAttrValues, coord);

    }

    /**
     * Returns the MOs in reservedBy. delete treats a non-empty array as a block on deletion.
     */
    @Override
    public ManagedObject[] getReservedBy(final Coordinator coord) throws MoAccessException {
        data.handleTransaction(coord, MoData.READ_ACCESS);
        return ReservableImpl.retrieveRefArrayFromSequence((SequenceAttribute) data
                .getAttribute("reservedBy"), coord);
    }
}
