/*
 * Manages the single Ipv6 managed object. It keeps userLabel and froId in persistent MoData and
 * passes featureState and licenseState to a FRO through ipv6Proxy. create checks the identity, the
 * parent, the cardinality and the attributes, then the private constructor creates the FRO,
 * registers for its indications and auto-creates an Icmp object. The MoData constructor rebuilds
 * the object during recovery instead. Reads and writes pass through getAttributes and
 * setAttributes, which join the transaction on the MoData first, and licenseState changes arrive
 * through parameterChanged, which turns them into attribute value change notifications.
 */
package se.elnolia.cello.iptransport;

import java.util.ArrayList;
import java.util.Map;
import java.util.ResourceBundle;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MoAttributeValidator;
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
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.mom.commondefinitions.EnumActivationVals;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

public class Ipv6MoImpl extends CelloMao implements Ipv6Mo, FroInfo {
    private MoData data;

    /**
     * Stamped on new MoData and asserted on recovery; the recovery constructor accepts stored data
     * only at MO_DATA_REVISION_LATEST, which currently equals this value of 9000.
     */
    private static final int MO_DATA_REVISION_9 = 9000;
    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_9;

    private FroProxy ipv6Proxy = null;
    private MaoFroIndicationHandler indicationHandler = null;

    /**
     * Loaded once for the class from the bundle named after ipv6_mi; parameterChanged uses it to
     * translate indication parameters into keys such as licenseState.
     */
    private static TagNameDictionary tnd = TagNameDictionaries.get(ResourceBundle.getBundle(ipv6_mi.class.getName()));

    /**
     * Passed to checkCardinality in create, so the limit on Ipv6 instances is one.
     */
    public static final int MAX_NUMBER_IPV6 = 1;

    /**
     * Checks the transaction, the identity, the parent type IpSystem and the cardinality before
     * reading any attribute; being static synchronized, concurrent calls pass through the checks
     * and the construction one at a time.
     */
    public synchronized static ManagedObject create(ManagedObject parent, AttrList attrList, String moId,
            ManagedObject neighbour, Coordinator transaction, FroProxy ipv6Proxy,
            MaoFroIndicationHandler indicationHandler, IcmpMoFactory icmpFactory) throws MoAccessException {
        MoAttributeValidator.checkTransaction(transaction);
        MoAttributeValidator.checkIdentity("Ipv6", moId);
        MoAttributeValidator.checkParent(parent, "IpSystem");
        MoAttributeValidator.checkCardinality("Ipv6", MAX_NUMBER_IPV6);

        // userLabel is optional with an empty-string default and is checked against the length
        // limits 128 and 0, the same limits setAttributes applies later.
        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength(
                "userLabel", attrList, false, "", "Ipv6", 128, 0);

        // featureState is optional with default 0 and bounds 0 and 1.
        int featureState = MoAttributeValidator.checkAndGetIntegerAttribute("featureState", attrList,
                false, 0, 0, 1, "Ipv6");

        MoAttributeValidator.checkOtherAttributes(attrList, "Ipv6");

        // featureState is not stored in MoData; it goes only to the FRO as a creation parameter,
        // so every later read of it queries the proxy.
        ArrayList parameters = new ArrayList();
        parameters.add(new SignedIntParameter("featureState", featureState));

        return new Ipv6MoImpl(parent, moId, userLabel, parameters, transaction, ipv6Proxy, indicationHandler,
                icmpFactory);
    }

    private Ipv6MoImpl(ManagedObject parent, String moId, String userLabel, ArrayList parameters,
            Coordinator transaction, FroProxy ipv6Proxy, MaoFroIndicationHandler indicationHandler,
            IcmpMoFactory icmpFactory) throws MoAccessException {
        super(parent, "Ipv6", moId, transaction);

        this.ipv6Proxy = ipv6Proxy;
        this.indicationHandler = indicationHandler;

        this.data = new MoData(getLocalDistinguishedName(), getType(), true, transaction);

        // The FRO must exist before the attributes are registered, because its returned froId is
        // what gets persisted and what every later proxy call uses.
        int froId = this.ipv6Proxy.create(transaction, parameters).getFroId();

        data.registerPersistentAttr(new IntegerAttribute("froId", false, froId));
        data.registerPersistentAttr(new StringAttribute("userLabel", true, userLabel));

        // Registering with the new froId routes this FRO's parameter-change indications to
        // parameterChanged.
        this.indicationHandler.registerForNotifications(transaction, this, froId);

        // The revision is set before the MoData joins the transaction with write access.
        data.setRevision(MO_DATA_REVISION_9);
        data.handleTransaction(transaction, data.WRITE_ACCESS);

        // Auto-create the Icmp MO
        icmpFactory.autoCreateMo(parent, "1", transaction);

    }

    /**
     * Recovery path: no FRO is created. It checks the stored revision, checks that userLabel and
     * froId exist, then re-registers for indications with a null transaction, using the stored
     * froId.
     */
    public Ipv6MoImpl(MoData data, FroProxy ipv6Proxy, MaoFroIndicationHandler indicationHandler)
            throws MoNameAlreadyTakenException {
        super(data.getLocalDistinguishedName());
        this.data = data;
        this.ipv6Proxy = ipv6Proxy;
        this.indicationHandler = indicationHandler;

        MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(this.data, this);
        recoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);

        recoveryHelper.assertAttribute("userLabel");
        recoveryHelper.assertAttribute("froId");

        this.indicationHandler.registerForNotifications(null, this, ((IntegerAttribute) this.data
                .getAttribute("froId")).getValue(null));
    }

    /**
     * The steps run in order: lock, delete the FRO, delete the Icmp objects, deregister, remove
     * the object, and delete the MoData last, because getFroId reads froId from that MoData.
     */
    public void delete(Coordinator transaction) throws MoAccessException {

        data.handleTransaction(transaction, data.WRITE_ACCESS);

        ipv6Proxy.delete(transaction, getFroId(transaction), null);

        // The lookup is by type, so it returns every Icmp object in the repository, not only those
        // under this object's parent; each one is cast to IcmpMoImpl.
        MoIterator it = MoRepository.instance().lookupType("Icmp");
        while (it.hasMoreElements()) {
            IcmpMoImpl mo = (IcmpMoImpl) it.nextMo();
            mo.deleteMo(transaction);
        }

        indicationHandler.deregisterForNotifications(transaction, getFroId(transaction));

        super.delete(transaction);

        data.delete(transaction);

    }

    public String getType() {
        return "Ipv6";
    }

    public int getFroId(Coordinator transaction) throws MoAccessException {

        data.handleTransaction(transaction, data.READ_ACCESS);
        return ((IntegerAttribute) data.getAttribute("froId")).getValue(transaction);

    }

    /**
     * Both the featureState and licenseState getters go through getAttributes, so each call
     * queries the FRO and unboxes the Integer it returns.
     */
    public int getFeatureState(Coordinator transaction) throws MoAccessException {
        return (Integer) getAttribute("featureState", transaction);
    }

    /**
     * licenseState is readable only; setAttributes rejects it with NoSuchAttributeException.
     */
    public int getLicenseState(Coordinator transaction) throws MoAccessException {
        return (Integer) getAttribute("licenseState", transaction);
    }

    public String getUserLabel(Coordinator transaction) throws MoAccessException {
        return (String) getAttribute("userLabel", transaction);
    }

    public void setFeatureState(int val, Coordinator transaction) throws MoAccessException {
        setAttribute("featureState", new Integer(val), transaction);
    }

    public void setUserLabel(String val, Coordinator transaction) throws MoAccessException {
        setAttribute("userLabel", val, transaction);
    }

    /**
     * One proxy call returns all FRO attributes as a map from name to SignedIntParameter.
     */
    private Map getFroAttributes(Coordinator transaction) throws MoAccessException {
        return ipv6Proxy.getAttributes(transaction, getFroId(transaction));
    }

    /**
     * Wraps the single name in an array and returns element 0 of the result.
     */
    public Object getAttribute(String name, Coordinator transaction) throws MoAccessException, NoSuchAttributeException {

        data.handleTransaction(transaction, data.READ_ACCESS);

        return getAttributes(new String[] { name }, transaction)[0];
    }

    /**
     * Names match case-insensitively: userLabel and froId come from MoData, Ipv6Id from the naming
     * attribute, and featureState and licenseState from the FRO. Any other name throws, and the
     * values gathered so far are discarded.
     */
    public Object[] getAttributes(String[] names, Coordinator transaction) throws MoAccessException {

        data.handleTransaction(transaction, data.READ_ACCESS);

        Object[] result = new Object[names.length];

        // Filled on first need through getAttrFromRes, so a request for both featureState and
        // licenseState makes one proxy call, and a request for only userLabel makes none.
        Map froAttrBag = null;

        for (int itr = 0; itr < names.length; itr++) {
            if (names[itr].equalsIgnoreCase("userLabel")) {

                result[itr] = ((StringAttribute) data.getAttribute("userLabel"))
                        .getValue(transaction);
            } else if (names[itr].equalsIgnoreCase("Ipv6Id")) {
                result[itr] = super.getNamingAttributeValue();
            } else if (names[itr].equalsIgnoreCase("froId")) {
                result[itr] = new Integer(((IntegerAttribute) data.getAttribute("froId"))
                        .getValue(transaction));
            } else if (names[itr].equalsIgnoreCase("featureState")) {
                froAttrBag = getAttrFromRes(froAttrBag, transaction);
                SignedIntParameter p = (SignedIntParameter) froAttrBag.get("featureState");
                result[itr] = new Integer(p.getValue());
            } else if (names[itr].equalsIgnoreCase("licenseState")) {
                froAttrBag = getAttrFromRes(froAttrBag, transaction);
                SignedIntParameter p = (SignedIntParameter) froAttrBag.get("licenseState");
                result[itr] = new Integer(p.getValue());
            } else
                throw new NoSuchAttributeException(names[itr], "Ipv6");
        }
        return result;

    }

    /**
     * Returns the given map unchanged once it is loaded, and fetches it only while it is still
     * null.
     */
    private Map getAttrFromRes(Map froAttrBag, Coordinator transaction) throws MoAccessException {
        if (froAttrBag == null) {
            froAttrBag = getFroAttributes(transaction);
        }
        return froAttrBag;
    }

    /**
     * Joins the transaction for writing and then delegates a one-element batch to setAttributes.
     */
    public void setAttribute(String name, Object val, Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, data.WRITE_ACCESS);
        setAttributes(new String[] { name }, new Object[] { val }, transaction);
    }

    /**
     * Sends a one-entry attribute value change notification bound to the transaction.
     */
    private void sendNotification(String moAttrName, Object val, Coordinator transaction) {
        String[] attrNames;
        Object[] vals;
        attrNames = new String[1];
        vals = new Object[1];

        attrNames[0] = moAttrName;
        vals[0] = val;

        NotificationSender.instance().pushAVC(this, attrNames, vals, transaction);
    }

    /**
     * userLabel is written to MoData at once. Each featureState is checked against
     * EnumActivationVals, queued for the FRO and notified before the FRO is updated. Any other
     * name, including licenseState, froId and Ipv6Id, throws, by which point earlier entries in
     * the same call are already applied.
     */
    public void setAttributes(String[] names, Object[] vals, Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, data.WRITE_ACCESS);

        ArrayList list = new ArrayList();

        for (int itr = 0; itr < names.length; itr++) {
            if (names[itr].equalsIgnoreCase("userLabel")) {
                // The match is on the exact runtime class, so a value of any other type is
                // rejected with WrongAttributeTypeException.
                if (!vals[itr].getClass().equals(String.class))
                    throw new WrongAttributeTypeException("userLabel", "Ipv6");
                MoAttributeValidator.checkStringWithLength((String) vals[itr], "userLabel", "Ipv6",
                        128, 0);
                ((StringAttribute) data.getAttribute("userLabel"))
                        .setValue((String) vals[itr]);

            } else if (names[itr].equalsIgnoreCase("featureState")) {
                if (!vals[itr].getClass().equals(Integer.class))
                    throw new WrongAttributeTypeException("featureState", "Ipv6");
                int val = ((Integer) vals[itr]).intValue();
                MoAttributeValidator.checkEnumAttribute("featureState", val,
                        EnumActivationVals.VALUES_ARRAY, "Ipv6");

                list.add(new SignedIntParameter("featureState", val));

                sendNotification("featureState", new Integer(val), transaction);

            } else
                throw new NoSuchAttributeException(names[itr], "Ipv6");
        }

        // The FRO gets one batched update only when at least one featureState was given; setting
        // only userLabel makes no proxy call.
        if (list.size() > 0)
            ipv6Proxy.setAttributes(transaction, getFroId(transaction), list);

    }

    /**
     * Only licenseState is handled. If the translation fails, or the indication has no
     * licenseState, an error is traced and nothing is sent; otherwise an attribute value change is
     * pushed without a transaction.
     */
    public void parameterChanged(MaoFroGenericParameterChdInd indication) {
        SignedIntParameter parameter = null;
        try {
            Map indicationParameters = indication.getParameters(tnd);
            parameter = (SignedIntParameter) indicationParameters.get("licenseState");
        } catch (MoAccessException e) {
            MessageLog.traceError(this.getClass(), "Unable to translate parameters in indication signal", e);
        }
        if (parameter != null) {
            String[] attrNames = new String[1];
            Object[] vals = new Object[1];
            attrNames[0] = "licenseState";
            vals[0] = new Integer(parameter.getValue());

            NotificationSender.instance().pushAVC(this, attrNames, vals);
        } else
            MessageLog.traceError(this.getClass(), "Unknown attribute in parameterChanged()");

    }

}
