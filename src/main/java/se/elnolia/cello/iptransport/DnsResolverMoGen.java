/*
 * Implements the managed object of type "DnsResolver", whose settings mostly live behind a FRO
 * proxy rather than in local storage. The create constructor checks the given attributes and fills
 * in defaults. It keeps userLabel and reservedBy in MoData and sends every other setting to the
 * FRO in a single create request, storing the returned FRO id as froId. The recovery constructor
 * rebuilds the object from stored MoData and only re-registers for notifications. Reads and writes
 * funnel through getAttributes and setAttributes, which first join the coordinator's transaction
 * on data. Subclasses supply fetchIpAccessHostEtRef and may override the on*, validate* and
 * updateParamChangedInd hooks.
 */
package se.elnolia.cello.iptransport;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.iptransport.mom.IpAccessHostEt;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.GetRequestContext;
import se.elnolia.cello.mao.GetRequestContextImpl;
import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.ParameterNames;
import se.elnolia.cello.mao.PmRequestContext;
import se.elnolia.cello.mao.PmRequestContextImpl;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.mao.SetRequestContext;
import se.elnolia.cello.mao.SetRequestContextImpl;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.proxy.MaoFroGenericParameterChdInd;
import se.elnolia.cello.maofro.proxy.TagNameDictionaries;
import se.elnolia.cello.maofro.proxy.TagNameDictionary;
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
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Abstract because fetchIpAccessHostEtRef has no body here. Every typed getter and setter below
 * delegates to getAttribute or setAttribute, so changing the batched methods changes all of them.
 */
public abstract class DnsResolverMoGen extends CelloMao implements
    DnsResolverMo, Reservable {
  /**
   * getAttributes asks the FRO for all of these names on every call, whatever names the caller
   * passed. A FRO-held attribute missing from this list would never be found in the reply and
   * would end in FroRequestFailedException.
   */
  protected String[] ATTRIBUTES_TO_REQUEST_FROM_FRO = { "defDomainName",
      "dnsServerAddress", "isSubDomainName", "dnsServerAutoConfig", "dscp",
      "usedDnsServerAddress", "ipAccessHostEtRef" };
  /**
   * Whitelist passed to assertAllowedAttributes at create. Naming usedDnsServerAddress or
   * reservedBy in a create list is therefore rejected before any MoData is created.
   */
  protected String[] NON_READONLY_MOM_ATTRIBUTES = { "DnsResolverId",
      "userLabel", "defDomainName", "dnsServerAddress", "isSubDomainName",
      "dnsServerAutoConfig", "dscp", "ipAccessHostEtRef" };
  /**
   * Set by both constructors; every FRO create, read, set and delete request goes through it.
   */
  protected FroProxy froProxy = null;
  /**
   * Local persistent store holding userLabel, reservedBy and froId; each method joins the
   * coordinator's transaction on it before touching these attributes.
   */
  protected MoData data;
  /**
   * Static and shared by all instances; parameterChanged uses it to turn indication tags into
   * attribute names such as usedDnsServerAddress.
   */
  protected static final TagNameDictionary DICTIONARY = TagNameDictionaries
      .create(new ipi_dnsresolver_mi());
  protected MaoFroIndicationHandler indHandler;
  /**
   * Handed to every PmRequestContextImpl built in getAttributes, so whatever it holds carries over
   * from one read to the next on this instance.
   */
  Map myPmProxyFroIdMap = new HashMap(3);
  /**
   * Key of the persistent integer that stores the id returned by the FRO create request; getFroId,
   * delete and the recovery constructor all read it.
   */
  protected static final String FROID = "froId";
  /**
   * Written into new MoData at create and checked by assertMoDataRevision when the object is
   * recovered from stored data.
   */
  protected static final int MO_DATA_REVISION_LATEST = 14000;

  /**
   * Only ipAccessHostEtRef is mandatory at create, and only its presence is checked here; a null
   * value gets through and is rejected later by validateIpAccessHostEtRef.
   */
  private void checkMandatoryAttrs(final AttrList attrList)
      throws AttrMissingAtCreateException, MoNotFoundException,
      NotHandledAttributeTypeException {
    checkMandatoryRefAttribute("ipAccessHostEtRef", attrList);
  }

  /**
   * Passes only when the name is in the list and its value is non-null; a name that is absent, or
   * present with a null value, raises AttrMissingAtCreateException.
   */
  private void checkMandatoryAttribute(final String attrName,
      final AttrList attrList) throws AttrMissingAtCreateException,
      MoNotFoundException, NotHandledAttributeTypeException {
    final int indexOfAttr = attrList.indexOf(attrName);

    if ((indexOfAttr >= 0) && (attrList.getValue(indexOfAttr) != null)) {
      return;
    } else {
      throw new AttrMissingAtCreateException(attrName, "DnsResolver");
    }
  }

  /**
   * Looser than checkMandatoryAttribute: a present name with a null value passes, and only an
   * absent name (index -1) throws.
   */
  private void checkMandatoryRefAttribute(final String attrName,
      final AttrList attrList) throws AttrMissingAtCreateException,
      MoNotFoundException, NotHandledAttributeTypeException {
    final int indexOfAttr = attrList.indexOf(attrName);

    if (indexOfAttr < 0) {
      throw new AttrMissingAtCreateException(attrName, "DnsResolver");
    }
  }

  /**
   * Order matters: duplicate and allowed-name checks run before MoData is created; each attribute
   * is validated before its parameter is queued; the reference is reserved before the create
   * request goes out; froId is registered only after the FRO returns it.
   */
  protected DnsResolverMoGen(final Coordinator coordinator,
      final ManagedObject parent, final String sn, final FroProxy froProxy,
      final InitialMaoContext maoContext, final AttrList attrList,
      final MaoFroIndicationHandler indHandler) throws MoAccessException {
    super(parent, "DnsResolver", sn, coordinator, maoContext);

    this.froProxy = froProxy;
    this.indHandler = indHandler;

    // First, check that all user mandatory parameters are given, otherwise
    // throw
    checkMandatoryAttrs(attrList);

    // Collects the FRO parameters for the single create request and carries the coordinator; it is
    // also passed to each validate method and to onCreate.
    final SetRequestContextImpl setContext = new SetRequestContextImpl(attrList,
        coordinator);

    // Next, check for any duplicate attributes
    setContext.assertNoDuplicateAttributes("DnsResolver");

    // Only non-read-only attributes may be given at create
    setContext.assertAllowedAttributes(NON_READONLY_MOM_ATTRIBUTES,
        "DnsResolver");

    // Only userLabel and reservedBy are registered as persistent here; the other settings are kept
    // by the FRO and read back from it on demand.
    data = maoContext.createMoData(this.getLocalDistinguishedName(),
        "DnsResolver", true, coordinator);
    data.registerPersistentAttr(new StringAttribute("userLabel", true));
    data.registerPersistentAttr(new SequenceAttribute("reservedBy", false));
    // Stamps the stored data so the recovery constructor can check it against the same constant.
    data.setRevision(MO_DATA_REVISION_LATEST);
    // Joins the write transaction before userLabel is written below.
    data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

    // Check given attributes, applying defaults where missing
    String userLabel = (String) MoGenUtil.checkAndGetAttributeType(
        "userLabel", attrList, (stringClass != null) ? stringClass
            : (stringClass = classForName("java.lang.String")), "DnsResolver");
    // A missing userLabel becomes the empty string, which is then length-checked like any given
    // value.
    if (userLabel == null) {
      userLabel = "";
    }
    validateUserLabel(userLabel, setContext);
    ((StringAttribute) data.getAttribute("userLabel")).setValue(userLabel);

    // The type check uses the Class cached in stringClass, which is loaded on first use; a missing
    // domain name defaults to the empty string.
    String defDomainName = (String) MoGenUtil
        .checkAndGetAttributeType(
            "defDomainName",
            attrList,
            (stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")),
            "DnsResolver");
    if (defDomainName == null) {
      defDomainName = "";
    }
    validateDefDomainName(defDomainName, setContext);
    setContext.addParameter(froProxy, new StringParameter("defDomainName",
        defDomainName));

    // When no list is given, DNS_SERVER_ADDRESS_DEFAULT is used, so the validation and the array
    // built below always work on a non-null array.
    String[] dnsServerAddress = (String[]) MoGenUtil.checkAndGetAttributeType(
        "dnsServerAddress", attrList, (stringArrayClass != null) ? stringArrayClass
                : (stringArrayClass = classForName("[Ljava.lang.String;")), "DnsResolver");
    if (dnsServerAddress == null) {
      dnsServerAddress = DNS_SERVER_ADDRESS_DEFAULT;
    }
    // At most three addresses, with no duplicates; a four-entry list fails here before anything is
    // sent.
    validateDnsServerAddress(dnsServerAddress, setContext);
    ArrayParameter dnsServerAddressArray = null;
    if (dnsServerAddress != null) {
      // Each address is wrapped as a StringParameter named dnsServerAddress_member inside one
      // ArrayParameter. setAttributes builds the same shape, and getAttributes reads the members
      // back as StringParameter.
      dnsServerAddressArray = new ArrayParameter("dnsServerAddress");
      StringParameter father = null;
      for (int idx = 0; idx < dnsServerAddress.length; ++idx) {
        dnsServerAddressArray
            .add(new StringParameter("dnsServerAddress_member",
                dnsServerAddress[idx], 47));
      }
    }
    setContext.addParameter(froProxy, dnsServerAddressArray);

    Boolean isSubDomainNameValue = (Boolean) MoGenUtil
        .checkAndGetAttributeType(
            "isSubDomainName",
            attrList,
            (booleanClass != null) ? booleanClass : (booleanClass = classForName("java.lang.Boolean")),
            "DnsResolver");
    // isSubDomainName defaults to true; the boolean is sent as a SignedIntParameter, and
    // getAttributes turns it back with getBoolean.
    boolean isSubDomainName = true;
    if (isSubDomainNameValue != null) {
      isSubDomainName = isSubDomainNameValue;
    }
    validateIsSubDomainName(isSubDomainName, setContext);
    setContext.addParameter(froProxy, new SignedIntParameter("isSubDomainName",
        isSubDomainName));

    Boolean dnsServerAutoConfigValue = (Boolean) MoGenUtil
        .checkAndGetAttributeType(
            "dnsServerAutoConfig",
            attrList,
            (booleanClass != null) ? booleanClass : (booleanClass = classForName("java.lang.Boolean")),
            "DnsResolver");
    // dnsServerAutoConfig defaults to false when the create list does not name it.
    boolean dnsServerAutoConfig = false;
    if (dnsServerAutoConfigValue != null) {
      dnsServerAutoConfig = dnsServerAutoConfigValue;
    }
    validateDnsServerAutoConfig(dnsServerAutoConfig, setContext);
    setContext.addParameter(froProxy, new SignedIntParameter(
        "dnsServerAutoConfig", dnsServerAutoConfig));

    Integer dscpValue = (Integer) MoGenUtil.checkAndGetAttributeType("dscp",
        attrList, (integerClass != null) ? integerClass : (integerClass = classForName("java.lang.Integer")),
        "DnsResolver");
    // Default DSCP is 48, inside the 0 to 63 bounds that validateDscp applies.
    int dscp = 48;
    if (dscpValue != null) {
      dscp = dscpValue.intValue();
    }
    validateDscp(dscp, setContext);
    setContext.addParameter(froProxy, new SignedIntParameter("dscp", dscp));

    // Fetched with no default: checkMandatoryAttrs has ensured the name is present, and
    // validateIpAccessHostEtRef rejects a null value or one that is not an IpAccessHostEt.
    ManagedObject ipAccessHostEtRef = (ManagedObject) MoGenUtil
        .checkAndGetAttributeType(
            "ipAccessHostEtRef",
            attrList,
            (managedObjectClass != null) ? managedObjectClass : (managedObjectClass = classForName("se.elnolia.cello.moframework.ManagedObject")),
            "DnsResolver");
    validateIpAccessHostEtRef(ipAccessHostEtRef, setContext);

    // The reference is sent to the FRO as its FRO id; when the object does not implement FroInfo,
    // 0 is sent instead.
    int ipAccessHostEtRefFroId = 0;
    if ((ipAccessHostEtRef != null) && (ipAccessHostEtRef instanceof FroInfo)) {
      ipAccessHostEtRefFroId = ((FroInfo) ipAccessHostEtRef)
          .getFroId(coordinator);
    }
    setContext.addParameter(froProxy, new SignedIntParameter(
        "ipAccessHostEtRef", ipAccessHostEtRefFroId));

    // Check parameters
    onCreate(setContext);

    // Reserves the referenced object on behalf of this one before the create request; delete
    // releases it again.
    if (ipAccessHostEtRef instanceof Reservable) {
      ((Reservable) ipAccessHostEtRef).reserve(this, coordinator);
    }

    // One create request carries every queued parameter; the returned id is stored as froId and
    // used by every later read, set and delete.
    final int froId = setContext.sendCreateRequest(this.froProxy).getFroId();
    data.registerPersistentAttr(new IntegerAttribute("froId", false, froId));
    // After registration, FRO indications for this id can reach parameterChanged.
    indHandler.registerForNotifications(coordinator, this, froId);

  }

  /**
   * Recovery path: nothing is sent to the FRO. It only checks that the stored data has the
   * expected revision and the attributes froId, userLabel and reservedBy, then registers for
   * notifications again.
   */
  public DnsResolverMoGen(final MoData data, final InitialMaoContext maoContext,
      final FroProxy froProxy, final MaoFroIndicationHandler indHandler)
      throws MoNameAlreadyTakenException {
    super(data.getLocalDistinguishedName(), maoContext);

    this.froProxy = froProxy;
    this.data = data;

    final MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(
        this.data, this);
    recoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);

    recoveryHelper.assertAttribute(FROID);

    // Persistent attributes from create
    recoveryHelper.assertAttribute("userLabel");

    // Runtime added
    recoveryHelper.assertAttribute("reservedBy");

    this.indHandler = indHandler;
    // No coordinator exists here, so both the froId read and the registration are passed null.
    indHandler
        .registerForNotifications(null, this,
            (((IntegerAttribute) this.data.getAttribute(FROID)).getValue(null)));

  }

  /**
   * Runs after every create attribute has been checked and queued, but before the reference is
   * reserved and the create request is sent. A subclass can add parameters or throw to stop the
   * create.
   */
  protected void onCreate(final SetRequestContext setRequest)
      throws MoAccessException {
    // Default is no actions
    // Override this method to add behavior
  }

  /**
   * Runs after every value in a set call has been checked and queued, just before the single FRO
   * set request is sent.
   */
  protected void onSetAttributes(final SetRequestContext setRequest)
      throws MoAccessException {
    // Default is no actions
    // Override this method to add behavior
  }

  /**
   * Runs once per getAttributes call, after all results, including per-attribute hook
   * replacements, are in place.
   */
  protected void onGetAttributes(final GetRequestContext getRequest)
      throws MoAccessException {
    // Default is no actions
    // Override this method to add behavior
  }

  /**
   * The value returned here replaces the result for that attribute, so an override can change what
   * callers see.
   */
  protected Object onGetAttributes(final GetRequestContext getRequest,
      final String attrName, final Object attrValue) throws MoAccessException {
    // Default is no actions
    // Override this method to add behavior
    return attrValue;
  }

  /**
   * Runs inside the write transaction, before the reference is released and before the reservation
   * check.
   */
  protected void onDelete(final Coordinator coordinator)
      throws MoAccessException {
    // Default is to do nothing
    // Override this method to add behavior
  }

  /**
   * Called by parameterChanged for each key in an indication, both usedDnsServerAddress and
   * unrecognised keys.
   */
  protected void updateParamChangedInd(final Map map, final String attrName,
      final SetRequestContext setContext) throws MoAccessException {
  }

  /**
   * Order: join the transaction, run onDelete, release the referenced object, and then throw
   * MoReservedNotDeletableException if anything still reserves this object. Only when reservedBy
   * is empty is the FRO object deleted, notifications deregistered and the local data removed.
   */
  public void delete(final Coordinator coordinator) throws MoAccessException {
    data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
    onDelete(coordinator);

    ManagedObject[] ipAccessHostEtRef = new ManagedObject[0];

    ipAccessHostEtRef = new ManagedObject[1];
    // This goes through getAttributes, so a delete also issues a FRO read and a call to
    // fetchIpAccessHostEtRef.
    ipAccessHostEtRef[0] = getIpAccessHostEtRef(coordinator);
    if ((ipAccessHostEtRef[0] != null)
        && ipAccessHostEtRef[0] instanceof Reservable) {
      ((Reservable) ipAccessHostEtRef[0]).release(this, coordinator);
    }

    // reservedBy comes from local data; a single remaining entry is enough to block the delete.
    if (getReservedBy(coordinator).length > 0) {
      throw new MoReservedNotDeletableException("DnsResolver");
    } else {
      // The FRO object is deleted by the stored froId, and the same id is used to deregister.
      froProxy.delete(coordinator, getFroId(coordinator), null);
      indHandler.deregisterForNotifications(coordinator, this
          .getFroId(coordinator));
      super.delete(coordinator);
      data.delete(coordinator);
    }
  }

  /**
   * Adds the caller to the persistent reservedBy sequence through ReservableImpl; delete refuses
   * while any entry remains.
   */
  public void reserve(final ManagedObject reservedBy,
      final Coordinator coordinator) throws MoAccessException {
    ReservableImpl.reserve(reservedBy, coordinator, data, "reservedBy");
  }

  public void release(final ManagedObject reservedBy,
      final Coordinator coordinator) throws MoAccessException {
    ReservableImpl.release(reservedBy, coordinator, data, "reservedBy");
  }

  /**
   * Each single setter becomes a one-entry setAttributes call, so it sends its own FRO set request
   * and notification.
   */
  @Override
  public void setUserLabel(final String value, final Coordinator coordinator)
      throws MoAccessException {
    this.setAttribute("userLabel", value, coordinator);
  }

  @Override
  public String getUserLabel(final Coordinator coordinator)
      throws MoAccessException {
    return (String) this.getAttribute("userLabel", coordinator);
  }

  @Override
  public void setDefDomainName(final String value, final Coordinator coordinator)
      throws MoAccessException {
    this.setAttribute("defDomainName", value, coordinator);
  }

  @Override
  public String getDefDomainName(final Coordinator coordinator)
      throws MoAccessException {
    return (String) this.getAttribute("defDomainName", coordinator);
  }

  @Override
  public void setDnsServerAddress(final String[] value,
      final Coordinator coordinator) throws MoAccessException {
    this.setAttribute("dnsServerAddress", value, coordinator);
  }

  @Override
  public String[] getDnsServerAddress(final Coordinator coordinator)
      throws MoAccessException {
    return (String[]) this.getAttribute("dnsServerAddress", coordinator);
  }

  /**
   * The boolean is boxed because setAttributes rejects any value that is not a Boolean.
   */
  @Override
  public void setIsSubDomainName(final boolean value,
      final Coordinator coordinator) throws MoAccessException {
    this.setAttribute("isSubDomainName", Boolean.valueOf(value), coordinator);
  }

  @Override
  public boolean getIsSubDomainName(final Coordinator coordinator)
      throws MoAccessException {
    // Unboxing relies on getAttributes producing a Boolean for this name, which holds unless an
    // onGetAttributes override returns something else.
    return ((Boolean) this.getAttribute("isSubDomainName", coordinator))
        .booleanValue();
  }

  @Override
  public void setDnsServerAutoConfig(final boolean value,
      final Coordinator coordinator) throws MoAccessException {
    this.setAttribute("dnsServerAutoConfig", Boolean.valueOf(value),
        coordinator);
  }

  @Override
  public boolean getDnsServerAutoConfig(final Coordinator coordinator)
      throws MoAccessException {
    return ((Boolean) this.getAttribute("dnsServerAutoConfig", coordinator))
        .booleanValue();
  }

  @Override
  public void setDscp(final int value, final Coordinator coordinator)
      throws MoAccessException {
    this.setAttribute("dscp", Integer.valueOf(value), coordinator);
  }

  @Override
  public int getDscp(final Coordinator coordinator) throws MoAccessException {
    return ((Integer) this.getAttribute("dscp", coordinator)).intValue();
  }

  /**
   * Unlike most attributes, this one is built from local data and not read from the FRO.
   */
  @Override
  public ManagedObject[] getReservedBy(final Coordinator coordinator)
      throws MoAccessException {
    return (ManagedObject[]) this.getAttribute("reservedBy", coordinator);
  }

  /**
   * PM counters are fetched through the PmRequestContext built in getAttributes, not through the
   * FRO parameter read.
   */
  @Override
  public int getPmDnsResCounterStandardQueries(final Coordinator coordinator)
      throws MoAccessException {
    return ((Integer) this.getAttribute("pmDnsResCounterStandardQueries",
        coordinator)).intValue();
  }

  @Override
  public int getPmDnsResOptCounterNoResponses(final Coordinator coordinator)
      throws MoAccessException {
    return ((Integer) this.getAttribute("pmDnsResOptCounterNoResponses",
        coordinator)).intValue();
  }

  @Override
  public int getPmDnsResCounterNotExistResponses(final Coordinator coordinator)
      throws MoAccessException {
    return ((Integer) this.getAttribute("pmDnsResCounterNotExistResponses",
        coordinator)).intValue();
  }

  /**
   * Read-only: setAttributes rejects this name, and the FRO reports changes to it through
   * parameterChanged.
   */
  @Override
  public String[] getUsedDnsServerAddress(final Coordinator coordinator)
      throws MoAccessException {
    return (String[]) this.getAttribute("usedDnsServerAddress", coordinator);
  }

  @Override
  public ManagedObject getIpAccessHostEtRef(final Coordinator coordinator)
      throws MoAccessException {
    return (ManagedObject) this.getAttribute("ipAccessHostEtRef", coordinator);
  }

  /**
   * Must turn the FRO id parameter read back from the FRO into the referenced managed object;
   * getAttributes and therefore delete depend on it.
   */
  public abstract ManagedObject fetchIpAccessHostEtRef(
      SignedIntParameter ipAccessHostEtRefId, Coordinator coord)
      throws MoAccessException;

  @Override
  public String getType() {
    return "DnsResolver";
  }

  /**
   * Joins the read transaction and returns the id stored when the FRO object was created or
   * recovered.
   */
  public int getFroId(final Coordinator coordinator) throws MoAccessException {
    data.handleTransaction(coordinator, MoData.READ_ACCESS);
    return (((IntegerAttribute) data.getAttribute(FROID))
        .getValue(coordinator));
  }

  /**
   * Wraps a single name in a one-element batch and returns element 0.
   */
  @Override
  public Object getAttribute(final String attrName, final Coordinator coordinator)
      throws MoAccessException, NoSuchAttributeException {
    final String[] attrNames = new String[] { attrName };
    final Object[] result = this.getAttributes(attrNames, coordinator);
    return result[0];
  }

  /**
   * Each call joins the read transaction and reads all names in ATTRIBUTES_TO_REQUEST_FROM_FRO
   * from the FRO, even when only local names are asked for. Names are matched ignoring case. A
   * FRO-held name absent from the reply throws FroRequestFailedException with code -1. Unmatched
   * names fall through to the superclass.
   */
  @Override
  public Object[] getAttributes(final String[] attrNames,
      final Coordinator coordinator) throws MoAccessException {
    data.handleTransaction(coordinator, MoData.READ_ACCESS);

    final GetRequestContextImpl getRequest = new GetRequestContextImpl(
        attrNames, coordinator);

    // Subclass hook that gets the request's parameter names before the FRO read.
    addParameterNames(getRequest.getParameterNames());

    getRequest.readAttributesFromProxy(froProxy, getFroId(coordinator),
        ATTRIBUTES_TO_REQUEST_FROM_FRO);

    final Object[] result = new Object[attrNames.length];

    // Built fresh for each call but shares myPmProxyFroIdMap across calls.
    final PmRequestContext pmRequest = new PmRequestContextImpl(this,
        myPmProxyFroIdMap, coordinator);

    for (int i = 0; i < attrNames.length; i++) {
      // getType gives "DnsResolver", so this matches "DnsResolverId" in any case; the value is the
      // object's naming value.
      if (attrNames[i].equalsIgnoreCase(getType() + "Id")) {
        result[i] = super.getNamingAttributeValue();
      }

      else if (attrNames[i].equalsIgnoreCase("userLabel")) {
        result[i] = ((StringAttribute) data.getAttribute("userLabel"))
            .getValue(coordinator);
      }

      else if (attrNames[i].equalsIgnoreCase("defDomainName")) {
        final StringParameter defDomainName = (StringParameter) getRequest
            .getParameter("defDomainName");
        if (defDomainName != null) {
          result[i] = defDomainName.getValue();
        } else {
          throw new FroRequestFailedException("DnsResolver",
              "Missing parameter from FRO: defDomainName", "getAttributes", -1);
        }
      }

      else if (attrNames[i].equalsIgnoreCase("dnsServerAddress")) {
        final ArrayParameter dnsServerAddressArray = (ArrayParameter) getRequest
            .getParameter("dnsServerAddress");

        if (dnsServerAddressArray != null) {
          // Copies each member into a String[]; an empty ArrayParameter yields a zero-length
          // array, not null.
          final String[] tmpArray = new String[dnsServerAddressArray.size()];
          StringParameter tmpParam = null;
          String tmpVal = null;
          for (int idx = 0; idx < dnsServerAddressArray.size(); ++idx) {
            tmpArray[idx] = ((StringParameter) dnsServerAddressArray.get(idx))
                .getValue();
          }
          result[i] = tmpArray;

        } else {
          throw new FroRequestFailedException("DnsResolver",
              "Missing parameter from FRO: dnsServerAddress", "getAttributes",
              -1);
        }
      }

      else if (attrNames[i].equalsIgnoreCase("isSubDomainName")) {
        final SignedIntParameter isSubDomainName = (SignedIntParameter) getRequest
            .getParameter("isSubDomainName");
        if (isSubDomainName != null) {
          // The FRO holds booleans as signed ints, and getBoolean converts them back.
          result[i] = Boolean.valueOf(isSubDomainName.getBoolean());
        } else {
          throw new FroRequestFailedException("DnsResolver",
              "Missing parameter from FRO: isSubDomainName", "getAttributes",
              -1);
        }
      }

      else if (attrNames[i].equalsIgnoreCase("dnsServerAutoConfig")) {
        final SignedIntParameter dnsServerAutoConfig = (SignedIntParameter) getRequest
            .getParameter("dnsServerAutoConfig");
        if (dnsServerAutoConfig != null) {
          result[i] = Boolean.valueOf(dnsServerAutoConfig.getBoolean());
        } else {
          throw new FroRequestFailedException("DnsResolver",
              "Missing parameter from FRO: dnsServerAutoConfig",
              "getAttributes", -1);
        }
      }

      else if (attrNames[i].equalsIgnoreCase("dscp")) {
        final SignedIntParameter dscp = (SignedIntParameter) getRequest
            .getParameter("dscp");
        if (dscp != null) {
          result[i] = Integer.valueOf(dscp.getValue());
        } else {
          throw new FroRequestFailedException("DnsResolver",
              "Missing parameter from FRO: dscp", "getAttributes", -1);
        }
      }

      else if (attrNames[i].equalsIgnoreCase("reservedBy")) {
        // Turns the persistent reservedBy sequence into an array of references.
        result[i] = ReservableImpl.retrieveRefArrayFromSequence(
            (SequenceAttribute) data.getAttribute("reservedBy"), coordinator);
      }

      else if (attrNames[i].equalsIgnoreCase("pmDnsResCounterStandardQueries")) {
        result[i] = pmRequest.getPmAttribute(
            "pmDnsResCounterStandardQueries", INTEGER_PM_TYPE);
      }

      else if (attrNames[i].equalsIgnoreCase("pmDnsResOptCounterNoResponses")) {
        result[i] = pmRequest.getPmAttribute(
            "pmDnsResOptCounterNoResponses", INTEGER_PM_TYPE);
      }

      else if (attrNames[i]
          .equalsIgnoreCase("pmDnsResCounterNotExistResponses")) {
        result[i] = pmRequest.getPmAttribute(
            "pmDnsResCounterNotExistResponses", INTEGER_PM_TYPE);
      }

      else if (attrNames[i].equalsIgnoreCase("usedDnsServerAddress")) {
        final ArrayParameter usedDnsServerAddressArray = (ArrayParameter) getRequest
            .getParameter("usedDnsServerAddress");

        if (usedDnsServerAddressArray != null) {
          final String[] tmpArray = new String[usedDnsServerAddressArray.size()];
          StringParameter tmpParam = null;
          String tmpVal = null;
          for (int idx = 0; idx < usedDnsServerAddressArray.size(); ++idx) {
            tmpArray[idx] = ((StringParameter) usedDnsServerAddressArray
                .get(idx)).getValue();
          }
          result[i] = tmpArray;
        } else {
          throw new FroRequestFailedException("DnsResolver",
              "Missing parameter from FRO: usedDnsServerAddress",
              "getAttributes", -1);
        }
      }

      else if (attrNames[i].equalsIgnoreCase("ipAccessHostEtRef")) {
        // The FRO id is read as a SignedIntParameter, and the subclass maps it back to an object.
        final SignedIntParameter ipAccessHostEtRef = (SignedIntParameter) getRequest
            .getParameter("ipAccessHostEtRef");
        if (ipAccessHostEtRef != null) {

          result[i] = fetchIpAccessHostEtRef(ipAccessHostEtRef, coordinator);

        } else {
          throw new FroRequestFailedException("DnsResolver",
              "Missing parameter from FRO: ipAccessHostEtRef", "getAttributes",
              -1);
        }
      }

      else {
        // Names not handled here, for example ones added by a subclass, go to the superclass
        // lookup.
        result[i] = super.getAttribute(attrNames[i], coordinator);
      }

      // Every result, including the naming value and the PM counters, passes through the
      // per-attribute hook.
      result[i] = onGetAttributes(getRequest, attrNames[i], result[i]);
    }

    onGetAttributes(getRequest);

    return result;
  }

  /**
   * Empty hook; a subclass can add names to the FRO read through it.
   */
  public void addParameterNames(final ParameterNames parameterNames) {
  }

  /**
   * Wraps a single name and value in one-entry arrays for setAttributes.
   */
  @Override
  public void setAttribute(final String attrName, final Object attrValue,
      final Coordinator coordinator) throws MoAccessException {
    final String[] attrNames = new String[] { attrName };
    final Object[] attrValues = new Object[] { attrValue };
    this.setAttributes(attrNames, attrValues, coordinator);
  }

  /**
   * Values are checked in order, and the first wrong type, invalid value or unhandled name throws.
   * userLabel is written into data as soon as it passes, before later entries are checked.
   * FRO-held values are only queued, then sent in one set request once the whole list has passed.
   */
  @Override
  public void setAttributes(final String[] attrNames, final Object[] attrValues,
      final Coordinator coordinator) throws MoAccessException {
    data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

    final SetRequestContextImpl setRequest = new SetRequestContextImpl(
        attrNames, attrValues, coordinator);
    Integer persistentValue = null;
    IntegerAttribute persistentAttr = null;

    // Reject attributes that occur more than once
    setRequest.assertNoDuplicateAttributes("DnsResolver");

    for (int i = 0; i < attrNames.length; i++) {
      final String attrName = attrNames[i];
      final Object value = attrValues[i];

      // userLabel is kept only locally: it is not sent to the FRO and no notification is queued
      // for it.
      if (attrName.equalsIgnoreCase("userLabel")) {
        if (!(value instanceof String)) {
          throw new WrongAttributeTypeException("userLabel", "DnsResolver");
        }
        final String tmpValue = (String) value;

        validateUserLabel(tmpValue, setRequest);
        ((StringAttribute) data.getAttribute("userLabel"))
            .setValue((String) value);
      } else if (attrName.equalsIgnoreCase("defDomainName")) {
        if (!(value instanceof String)) {
          throw new WrongAttributeTypeException("defDomainName", "DnsResolver");
        }
        final String tmpValue = (String) value;

        validateDefDomainName(tmpValue, setRequest);
        setRequest.addParameter(froProxy, new StringParameter(
            "defDomainName", tmpValue));
        setRequest.addAvcNotification(attrName, value);
      } else if (attrName.equalsIgnoreCase("dnsServerAddress")) {
        // A null array fails instanceof, so setting dnsServerAddress to null raises
        // WrongAttributeTypeException rather than a range error.
        if (!(value instanceof String[])) {
          throw new WrongAttributeTypeException("dnsServerAddress",
              "DnsResolver");
        }
        final String[] tmpValue = (String[]) value;

        validateDnsServerAddress(tmpValue, setRequest);
        ArrayParameter dnsServerAddressArray = null;
        if (tmpValue != null) {
          dnsServerAddressArray = new ArrayParameter("dnsServerAddress");
          StringParameter father = null;
          for (int idx = 0; idx < tmpValue.length; ++idx) {
            dnsServerAddressArray.add(new StringParameter(
                "dnsServerAddress_member", tmpValue[idx], 47));
          }
        }
        setRequest.addParameter(froProxy, dnsServerAddressArray);
        setRequest.addAvcNotification(attrName, value);
      } else if (attrName.equalsIgnoreCase("isSubDomainName")) {
        if (!(value instanceof Boolean)) {
          throw new WrongAttributeTypeException("isSubDomainName",
              "DnsResolver");
        }
        final boolean tmpValue = ((Boolean) value).booleanValue();

        validateIsSubDomainName(tmpValue, setRequest);
        setRequest.addParameter(froProxy, new SignedIntParameter(
            "isSubDomainName", tmpValue));
        setRequest.addAvcNotification(attrName, value);
      } else if (attrName.equalsIgnoreCase("dnsServerAutoConfig")) {
        if (!(value instanceof Boolean)) {
          throw new WrongAttributeTypeException("dnsServerAutoConfig",
              "DnsResolver");
        }
        final boolean tmpValue = ((Boolean) value).booleanValue();

        validateDnsServerAutoConfig(tmpValue, setRequest);
        setRequest.addParameter(froProxy, new SignedIntParameter(
            "dnsServerAutoConfig", tmpValue));
        setRequest.addAvcNotification(attrName, value);
      } else if (attrName.equalsIgnoreCase("dscp")) {
        if (!(value instanceof Integer)) {
          throw new WrongAttributeTypeException("dscp", "DnsResolver");
        }
        final int tmpValue = ((Integer) value).intValue();

        validateDscp(tmpValue, setRequest);
        setRequest.addParameter(froProxy, new SignedIntParameter("dscp",
            tmpValue));
        setRequest.addAvcNotification(attrName, value);
      }

      else {
        // Every other name, including read-only ones such as usedDnsServerAddress, reservedBy and
        // the Id, is rejected.
        throw new NoSuchAttributeException(attrName, "DnsResolver");
      }
    }

    onSetAttributes(setRequest);
    // Notifications are sent only after the set request; if sending throws, none go out.
    setRequest.sendSetRequest(froProxy, getFroId(coordinator));
    setRequest.sendAvcNotifications(this);
  }

  /**
   * Handles FRO indications for this object. The parameters are decoded with DICTIONARY. Only
   * usedDnsServerAddress produces a notification; other keys are logged as errors, and every key
   * is also passed to updateParamChangedInd. A MoAccessException is logged, not rethrown.
   */
  public void parameterChanged(final MaoFroGenericParameterChdInd ind) {
    final SetRequestContextImpl setRequest = new SetRequestContextImpl();
    try {
      final Map dictionaryResult = ind.getParameters(DICTIONARY);
      final Iterator iter = dictionaryResult.keySet().iterator();
      ArrayParameter usedDnsServerAddressArray = null;
      while (iter.hasNext()) {
        final String key = (String) iter.next();
        if (key.equals("usedDnsServerAddress")) {
          usedDnsServerAddressArray = (ArrayParameter) dictionaryResult
              .get("usedDnsServerAddress");
          // Same member-by-member conversion as in getAttributes, so notifications carry a
          // String[].
          final String[] tmpArray = new String[usedDnsServerAddressArray.size()];
          StringParameter tmpParam = null;
          String tmpVal = null;
          for (int idx = 0; idx < usedDnsServerAddressArray.size(); ++idx) {
            tmpArray[idx] = ((StringParameter) usedDnsServerAddressArray
                .get(idx)).getValue();
          }
          setRequest.addAvcNotification("usedDnsServerAddress", tmpArray);
        } else {
          MessageLog.traceError(this.getClass(),
              "Unknown attribute in parameterChanged(): " + key);
        }
        // Runs for known and unknown keys alike, after any notification for that key has been
        // queued.
        updateParamChangedInd(dictionaryResult, key, setRequest);

      }
    } catch (final MoAccessException e) {

      MessageLog.traceError(this.getClass(), "Attribute tag not found. "
          + e.toString());
    }
    // Runs after a caught exception too, so notifications queued before the failure are still
    // sent.
    setRequest.sendAvcNotifications(this);
  }

  protected void validateUserLabel(final String value,
      final SetRequestContext setRequest) throws MoAccessException {
    // Passes 128 and 0 as length limits; the empty default from create is checked the same way.
    MoGenUtil.checkStringWithLength(value, "userLabel", 128, 0, "DnsResolver");

  }

  protected void validateDefDomainName(final String value,
      final SetRequestContext setRequest) throws MoAccessException {
    // Passes 255 and 0 as length limits for the domain name.
    MoGenUtil.checkStringWithLength(value, "defDomainName", 255, 0,
        "DnsResolver");

  }

  protected void validateDnsServerAddress(final String[] value,
      final SetRequestContext setRequest) throws MoAccessException {
    {
      // Allows at most three addresses; for example, four entries raise ValueOutOfRangeException
      // before the uniqueness check.
      if ((value.length > 3) || (value.length < 0)) {
        throw new ValueOutOfRangeException("dnsServerAddress", "DnsResolver");
      }
      // Rejects a list with a repeated address.
      MoGenUtil.checkUniquenessOfArray("dnsServerAddress", value,
          "DnsResolver");
    }
  }

  /**
   * No check; both boolean values are accepted.
   */
  protected void validateIsSubDomainName(final boolean value,
      final SetRequestContext setRequest) throws MoAccessException {
    // No action
  }

  protected void validateDnsServerAutoConfig(final boolean value,
      final SetRequestContext setRequest) throws MoAccessException {
    // No action
  }

  protected void validateDscp(final int value,
      final SetRequestContext setRequest) throws MoAccessException {
    // Bounds 0 and 63 are passed; for example, 64 is outside them, while the create default of 48
    // is inside.
    MoGenUtil.checkIntegerAttribute("dscp", value, 0, 63, "DnsResolver");
  }

  /**
   * Used only at create, since setAttributes does not accept this name. A null value raises
   * ValueOutOfRangeException, and any object that is not an IpAccessHostEt raises
   * WrongAttributeTypeException.
   */
  protected void validateIpAccessHostEtRef(final ManagedObject value,
      final SetRequestContext setRequest) throws MoAccessException {
    if (value == null) {
      throw new ValueOutOfRangeException("ipAccessHostEtRef", "DnsResolver");
    }
    if (!(value instanceof IpAccessHostEt)) {
      throw new WrongAttributeTypeException("ipAccessHostEtRef", "DnsResolver");
    }
  }

  /**
   * Class caches shared by all instances, each filled on first use by the conditional expressions
   * that call classForName.
   */
  static Class stringClass;
  static Class stringArrayClass;
  static Class booleanClass;
  static Class integerClass;
  static Class managedObjectClass;

  /**
   * Turns the checked ClassNotFoundException into a NoClassDefFoundError with the original
   * exception as its cause, so the field initialisers in the constructor need no try block.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException ex) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
    }
  }

}
