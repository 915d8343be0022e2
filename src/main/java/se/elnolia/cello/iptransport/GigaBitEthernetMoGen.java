package se.elnolia.cello.iptransport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.iptransport.mom.EnumEthFrameFormat;
import se.elnolia.cello.iptransport.mom.EnumEthernetSpeedFullDuplex;
import se.elnolia.cello.iptransport.mom.EnumLinkPrimary;
import se.elnolia.cello.iptransport.mom.EnumLinkType;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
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
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.maofro.proxy.MaoFroGenericParameterChdInd;
import se.elnolia.cello.maofro.proxy.TagNameDictionaries;
import se.elnolia.cello.maofro.proxy.TagNameDictionary;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.mom.commondefinitions.EnumAdmState;
import se.elnolia.cello.mom.commondefinitions.StructSfpInformationImpl;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Base class for the GigaBitEthernet MO, backed by an FRO.
 */
public abstract class GigaBitEthernetMoGen extends CelloMao implements
    GigaBitEthernetMo, Reservable {

  /**
   * These are the parameters fetched from the FRO in the single read done by getAttributes. Every
   * attribute that getAttributes takes through ctx.getParameter must be listed here. If it is not,
   * the lookup returns null and FroRequestFailedException is thrown. PM counters, userLabel and
   * reservedBy are not listed: PM values come from PmRequestContext and the other two come from
   * MoData. This is an instance field and not final, so a subclass can replace the list.
   */
  protected String[] ATTRIBUTES_TO_REQUEST_FROM_FRO = { "operationalState",
      "availabilityStatus", "administrativeState", "link1State",
      "link2State", "dscpPbitMap", "macAddressLink1", "macAddressLink2",
      "frameFormat", "primaryLink", "activeLink", "autoNegotiation",
      "protectiveMode", "switchBackTimer", "shutDownTimeout",
      "statePropagationDelay", "currentPmRegister", "linkType",
      "sfpInformation", "sfpPort", "portNo", "actualSpeedDuplex",
      "configuredSpeedDuplex", "masterMode", "defRoutersLinkSwitch",
      "configPbitArp", "piuId", "bhId" };

  /**
   * These are the names accepted in the create AttrList; any other name makes
   * assertAllowedAttributes fail. The list is wider than what setAttributes accepts.
   * GigaBitEthernetId, dscpPbitMap, linkType and portNo can be given here but are refused by
   * setAttributes. A new writable attribute therefore needs this list, the create sequence and a
   * setAttributes branch kept in step.
   */
  protected static String[] NON_READONLY_MOM_ATTRIBUTES = { "GigaBitEthernetId",
      "userLabel", "administrativeState", "dscpPbitMap", "frameFormat",
      "primaryLink", "autoNegotiation", "protectiveMode", "switchBackTimer",
      "shutDownTimeout", "statePropagationDelay", "linkType", "portNo",
      "configuredSpeedDuplex", "masterMode", "defRoutersLinkSwitch",
      "configPbitArp" };

  /**
   * All FRO traffic of this MO goes through this proxy: create, get, set, action and delete.
   */
  protected FroProxy froProxy = null;
  /**
   * MoData holds userLabel, reservedBy and FROID; every other attribute lives in the FRO.
   */
  protected MoData data;
  /**
   * The dictionary is static and shared by all instances. It is built once from
   * ipcp_gigabit_eth_lh_mi and turns indication tags into parameter names in parameterChanged.
   */
  protected static final TagNameDictionary DICTIONARY = TagNameDictionaries
      .create(new ipcp_gigabit_eth_lh_mi());

  /**
   * The handler is used for registration at create and restore and for deregistration at delete,
   * always keyed by the FRO id.
   */
  protected MaoFroIndicationHandler indHandler;

  /**
   * This map is shared by every PmRequestContextImpl built in getAttributes, so whatever it holds
   * survives between calls for the life of this object.
   */
  Map myPmProxyFroIdMap = new HashMap(3);
  

  /**
   * This is the name of the persistent attribute holding the FRO id. It is registered only after
   * the create request succeeds and is checked on restore.
   */
  protected static final String FROID = "froId";

  /**
   * This revision is written by the create constructor and checked by the restore constructor.
   * Changing it changes which stored instances pass restore.
   */
  protected final static int MO_DATA_REVISION_LATEST = 9000;

  /**
   * Called when a new MO instance is created and persisted
   */
  protected GigaBitEthernetMoGen(Coordinator coordinator,
      ManagedObject parent, String pdn, FroProxy froProxy,
      InitialMaoContext imc, AttrList attrList,
      MaoFroIndicationHandler indHandler) throws MoAccessException {
    // Create path, in order: check the names, create and stamp MoData, and open a write
    // transaction. Then validate each value or apply its default, let onCreate adjust the result,
    // and send the create request. Last, persist the returned FRO id and register for indications.
    // Every value is validated before the create request is sent.
    super(parent, "GigaBitEthernet", pdn, coordinator, imc);

    this.froProxy = froProxy;
    this.indHandler = indHandler;

    // One context serves both for the name checks and for collecting the FRO parameters that the
    // create request sends.
    SetRequestContextImpl ctx = new SetRequestContextImpl(attrList,
        coordinator);
    // User must not supply any value for non-creatable attributes
    ctx.assertNoDuplicateAttributes("GigaBitEthernet");
    // The duplicate and allowed-name checks come before createMoData, so a create with a bad name
    // never reaches it.
    ctx.assertAllowedAttributes(NON_READONLY_MOM_ATTRIBUTES,
        "GigaBitEthernet");

    // Create the persistent MO data
    this.data = imc.createMoData(getLocalDistinguishedName(),
        "GigaBitEthernet", true, coordinator);

    // userLabel and reservedBy are registered before the transaction opens and before any value is
    // written.
    this.data.registerPersistentAttr(new StringAttribute(
        "userLabel", true));
    data.registerPersistentAttr(new SequenceAttribute("reservedBy", false));
    // New data is stamped with MO_DATA_REVISION_LATEST, which the restore constructor checks
    // against. The write transaction opened next must be held before userLabel is written to
    // MoData.
    this.data.setRevision(MO_DATA_REVISION_LATEST);

    // Starts a transaction with write access

    this.data.handleTransaction(coordinator,
        MoData.WRITE_ACCESS);

    String givenStringValue = null;
    // Validate input or set default values
    // on the context and set the value in
    // attr data for some and others put on the setrequestcontext
    givenStringValue = (String) MoGenUtil
        .checkAndGetAttributeType("userLabel", attrList, (stringClass == null) ? (stringClass = classForName("java.lang.String"))
                : stringClass, "GigaBitEthernet");
    // A missing userLabel is stored as an empty string rather than null, and is validated like a
    // given one.
    if (givenStringValue == null) {
      // Default value ""
      givenStringValue = "";
    }
    // userLabel lives only in MoData and is never sent to the FRO.
    validateUserLabel(givenStringValue, ctx);
    ((StringAttribute) this.data.getAttribute("userLabel"))
        .setValue(givenStringValue);

    Integer givenValue_Integer = (Integer) MoGenUtil
        .checkAndGetAttributeType("administrativeState", attrList, (integerClass == null) ? (integerClass = classForName("java.lang.Integer"))
                : integerClass, "GigaBitEthernet");
    // Default value 0
    int administrativeStateValue = 0;
    if (givenValue_Integer != null) {
      administrativeStateValue = givenValue_Integer.intValue();
    }
    // The default 0 is validated like a given value. It must therefore be in
    // EnumAdmState.VALUES_ARRAY, or every create without administrativeState fails.
    validateAdministrativeState(administrativeStateValue, ctx);
    ctx.addParameter(this.froProxy, new SignedIntParameter(
        "administrativeState", administrativeStateValue));

    Struct[] givenStructValue = (Struct[]) MoGenUtil
        .checkAndGetAttributeType("dscpPbitMap", attrList, (structArrayClass == null) ? (structArrayClass = classForName("[Lse.elnolia.cello.moframework.Struct;"))
                : structArrayClass, "GigaBitEthernet");
    // A missing dscpPbitMap falls back to DSCP_PBIT_MAP_DEFAULT, which still goes through the
    // uniqueness check.
    if (givenStructValue == null) {
      givenStructValue = DSCP_PBIT_MAP_DEFAULT;
    }
    validateDscpPbitMap(givenStructValue, ctx);
    // dscpPbitMap is not added as an FRO parameter here; the subclass's handleSetDscpPbitMap
    // decides how the value reaches ctx.
    handleSetDscpPbitMap(givenStructValue, ctx);

    givenValue_Integer = (Integer) MoGenUtil.checkAndGetAttributeType(
        "frameFormat", attrList, (integerClass == null) ? (integerClass = classForName("java.lang.Integer"))
                : integerClass, "GigaBitEthernet");
    // Default value 0
    int frameFormatValue = 0;
    if (givenValue_Integer != null) {
      frameFormatValue = givenValue_Integer.intValue();
    }
    // The default 0 must be in EnumEthFrameFormat.VALUES_ARRAY, since defaults are validated too.
    validateFrameFormat(frameFormatValue, ctx);
    ctx.addParameter(this.froProxy, new SignedIntParameter("frameFormat",
        frameFormatValue));

    givenValue_Integer = (Integer) MoGenUtil.checkAndGetAttributeType(
        "primaryLink", attrList, (integerClass == null) ? (integerClass = classForName("java.lang.Integer"))
                : integerClass, "GigaBitEthernet");
    // Default value 0
    int primaryLinkValue = 0;
    if (givenValue_Integer != null) {
      primaryLinkValue = givenValue_Integer.intValue();
    }
    // The default 0 must be in EnumLinkPrimary.VALUES_ARRAY, since defaults are validated too.
    validatePrimaryLink(primaryLinkValue, ctx);
    ctx.addParameter(this.froProxy, new SignedIntParameter("primaryLink",
        primaryLinkValue));

    Boolean givenBooleanValue = (Boolean) MoGenUtil.checkAndGetAttributeType(
        "autoNegotiation", attrList, (booleanClass == null) ? (booleanClass = classForName("java.lang.Boolean"))
                : booleanClass, "GigaBitEthernet");
    // Default value true
    boolean autoNegotiationValue = true;
    if (givenBooleanValue != null) {
      autoNegotiationValue = givenBooleanValue.booleanValue();
    }
    validateAutoNegotiation(autoNegotiationValue, ctx);
    // Booleans are sent as SignedIntParameter through its boolean constructor. getAttributes turns
    // them back with getBoolean, so both sides must keep using this parameter type.
    ctx.addParameter(this.froProxy, new SignedIntParameter(
        "autoNegotiation", autoNegotiationValue));

    givenBooleanValue = (Boolean) MoGenUtil.checkAndGetAttributeType(
        "protectiveMode", attrList, (booleanClass == null) ? (booleanClass = classForName("java.lang.Boolean"))
                : booleanClass, "GigaBitEthernet");
    // Default value true
    boolean protectiveModeValue = true;
    if (givenBooleanValue != null) {
      protectiveModeValue = givenBooleanValue.booleanValue();
    }
    validateProtectiveMode(protectiveModeValue, ctx);
    ctx.addParameter(this.froProxy, new SignedIntParameter(
        "protectiveMode", protectiveModeValue));

    givenValue_Integer = (Integer) MoGenUtil.checkAndGetAttributeType(
        "switchBackTimer", attrList, (integerClass == null) ? (integerClass = classForName("java.lang.Integer"))
                : integerClass, "GigaBitEthernet");
    // Default value 30
    int switchBackTimerValue = 30;
    if (givenValue_Integer != null) {
      switchBackTimerValue = givenValue_Integer.intValue();
    }
    // The default 30 lies inside the accepted range 0 to 3600.
    validateSwitchBackTimer(switchBackTimerValue, ctx);
    ctx.addParameter(this.froProxy, new SignedIntParameter(
        "switchBackTimer", switchBackTimerValue));

    givenValue_Integer = (Integer) MoGenUtil.checkAndGetAttributeType(
        "shutDownTimeout", attrList, (integerClass == null) ? (integerClass = classForName("java.lang.Integer"))
                : integerClass, "GigaBitEthernet");
    // Default value 1800
    int shutDownTimeoutValue = 1800;
    if (givenValue_Integer != null) {
      shutDownTimeoutValue = givenValue_Integer.intValue();
    }
    // The default 1800 lies inside the accepted range 0 to 100000.
    validateShutDownTimeout(shutDownTimeoutValue, ctx);
    ctx.addParameter(this.froProxy, new SignedIntParameter(
        "shutDownTimeout", shutDownTimeoutValue));

    givenValue_Integer = (Integer) MoGenUtil.checkAndGetAttributeType(
        "statePropagationDelay", attrList, (integerClass == null) ? (integerClass = classForName("java.lang.Integer"))
                : integerClass, "GigaBitEthernet");
    // Default value 25
    int statePropagationDelayValue = 25;
    if (givenValue_Integer != null) {
      statePropagationDelayValue = givenValue_Integer.intValue();
    }
    // The default 25 lies inside the accepted range 0 to 100.
    validateStatePropagationDelay(statePropagationDelayValue, ctx);
    ctx.addParameter(this.froProxy, new SignedIntParameter(
        "statePropagationDelay", statePropagationDelayValue));

    givenValue_Integer = (Integer) MoGenUtil.checkAndGetAttributeType(
        "linkType", attrList, (integerClass == null) ? (integerClass = classForName("java.lang.Integer"))
                : integerClass, "GigaBitEthernet");
    // Default value 0
    int linkTypeValue = 0;
    if (givenValue_Integer != null) {
      linkTypeValue = givenValue_Integer.intValue();
    }
    // The default 0 must be in EnumLinkType.VALUES_ARRAY. linkType can only be set here, because
    // setAttributes refuses it.
    validateLinkType(linkTypeValue, ctx);
    ctx.addParameter(this.froProxy, new SignedIntParameter("linkType",
        linkTypeValue));

    givenValue_Integer = (Integer) MoGenUtil.checkAndGetAttributeType(
        "portNo", attrList, (integerClass == null) ? (integerClass = classForName("java.lang.Integer"))
                : integerClass, "GigaBitEthernet");
    // Default value 1
    int portNoValue = 1;
    if (givenValue_Integer != null) {
      portNoValue = givenValue_Integer.intValue();
    }
    // The default 1 is the lower end of the accepted range 1 to 3, so 0 is refused. portNo can
    // only be set at create.
    validatePortNo(portNoValue, ctx);
    ctx.addParameter(this.froProxy, new SignedIntParameter("portNo",
        portNoValue));

    givenValue_Integer = (Integer) MoGenUtil.checkAndGetAttributeType(
        "configuredSpeedDuplex", attrList, (integerClass == null) ? (integerClass = classForName("java.lang.Integer"))
                : integerClass, "GigaBitEthernet");
    // Default value 6
    int configuredSpeedDuplexValue = 6;
    if (givenValue_Integer != null) {
      configuredSpeedDuplexValue = givenValue_Integer.intValue();
    }
    // The default 6 must be in EnumEthernetSpeedFullDuplex.VALUES_ARRAY, since defaults are
    // validated too.
    validateConfiguredSpeedDuplex(configuredSpeedDuplexValue, ctx);
    ctx.addParameter(this.froProxy, new SignedIntParameter(
        "configuredSpeedDuplex", configuredSpeedDuplexValue));

    givenBooleanValue = (Boolean) MoGenUtil.checkAndGetAttributeType(
        "masterMode", attrList, (booleanClass == null) ? (booleanClass = classForName("java.lang.Boolean"))
                : booleanClass, "GigaBitEthernet");
    // Default value true
    boolean masterModeValue = true;
    if (givenBooleanValue != null) {
      masterModeValue = givenBooleanValue.booleanValue();
    }
    validateMasterMode(masterModeValue, ctx);
    ctx.addParameter(this.froProxy, new SignedIntParameter("masterMode",
        masterModeValue));

    givenBooleanValue = (Boolean) MoGenUtil.checkAndGetAttributeType(
        "defRoutersLinkSwitch", attrList, (booleanClass == null) ? (booleanClass = classForName("java.lang.Boolean"))
                : booleanClass, "GigaBitEthernet");
    // Default value false
    boolean defRoutersLinkSwitchValue = false;
    if (givenBooleanValue != null) {
      defRoutersLinkSwitchValue = givenBooleanValue.booleanValue();
    }
    validateDefRoutersLinkSwitch(defRoutersLinkSwitchValue, ctx);
    ctx.addParameter(this.froProxy, new SignedIntParameter(
        "defRoutersLinkSwitch", defRoutersLinkSwitchValue));

    givenValue_Integer = (Integer) MoGenUtil.checkAndGetAttributeType(
        "configPbitArp", attrList, (integerClass == null) ? (integerClass = classForName("java.lang.Integer"))
                : integerClass, "GigaBitEthernet");
    // Default value 6
    int configPbitArpValue = 6;
    if (givenValue_Integer != null) {
      configPbitArpValue = givenValue_Integer.intValue();
    }
    // The default 6 lies inside the accepted range 0 to 7.
    validateConfigPbitArp(configPbitArpValue, ctx);
    ctx.addParameter(this.froProxy, new SignedIntParameter(
        "configPbitArp", configPbitArpValue));

    // This method may be overridden in MO;
    // The parameters from the context can be modified
    onCreate(ctx);

    // The FRO id is known only after the create request returns. If that request throws, FROID is
    // never registered and no indication registration happens. onCreate, called just before, is
    // the last point where the collected parameters can be changed.
    int froId = ctx.sendCreateRequest(this.froProxy).getFroId();
    this.data.registerPersistentAttr(new IntegerAttribute(FROID, false,
        froId));

    // register for notifications

    this.indHandler.registerForNotifications(coordinator, this, froId);

  }

  /**
   * Called when a MO instance is restored (after a restart)
   */
  public GigaBitEthernetMoGen(MoData data, InitialMaoContext imc,
      FroProxy froProxy, MaoFroIndicationHandler indHandler)
      throws MoNameAlreadyTakenException {
    // This is the restore path after a restart. No FRO create is sent, and the FRO id stored at
    // create time is reused.
    super(data.getLocalDistinguishedName(), imc);

    this.froProxy = froProxy;
    this.data = data;
    MoDataRecoveryHelper helper = new MoDataRecoveryHelper(this.data, this);

    // The checks run before indHandler is set and before registration. Data with another revision,
    // or lacking FROID, userLabel or reservedBy, therefore registers nothing.
    helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);

    helper.assertAttribute(FROID);

    helper.assertAttribute("userLabel");
    helper.assertAttribute("reservedBy");

    this.indHandler = indHandler;
    // No coordinator exists during restore, so null is passed both to the registration and to the
    // FROID read. getFroId is not used here because it opens a transaction on the coordinator.
    this.indHandler.registerForNotifications(null, this,
        ((IntegerAttribute) (this.data.getAttribute(FROID)))
            .getValue(null));
  }

  /**
   * Hook called before the create request is sent to the FRO; the
   * parameters in the context may be modified.
   */
  protected void onCreate(SetRequestContext ctx) throws MoAccessException {
  }

  /**
   * This method is called after the generated code is done checking a
   * setAttributes request, before the set request is sent to the FRO.
   * 
   * @param ctx
   *            the set request context
   * @throws MoAccessException
   */
  protected void onSetAttributes(SetRequestContext ctx)
      throws MoAccessException {
    // Can be overridden
  }

  /**
   * This method is called after the generated code is done checking and
   * executing a getAttributes request. At the point when this method is called
   * the attribute values have already being retrieved from Fro
   * 
   * @param ctx
   *            the get request context
   * @throws MoAccessException
   */
  protected void onGetAttributes(GetRequestContext ctx)
      throws MoAccessException {
    // Can be overridden
  }

  /**
   * This method is called after the generated code is done getting an
   * attribute. The returned value replaces the value of the attribute.
   * 
   * @param ctx
   *            the get request context
   * @param attribute
   *            the name of the attribute
   * @param value
   *            the value of the attribute
   * @throws MoAccessException
   */
  protected Object onGetAttributes(GetRequestContext ctx, String attribute,
      Object value) throws MoAccessException {
    // Can be overridden
    return value;
  }

  /**
   * Delete notification
   * 
   * @param coordinator
   *            the coordinator
   * @throws MoAccessException
   */
  protected void onDelete(Coordinator coordinator) throws MoAccessException {
    // Can be overridden
  }

  /**
   * This method may be overridden to update paramaterChangedInd map with
   * additional parameters.
   */
  protected void updateParamChangedInd(Map parameters,
      String parameterName, SetRequestContext ctx)
      throws MoAccessException {

  }

  /**
   * Delete this instance
   * 
   * @param coordinator
   *            the coordinator
   * @throws MoAccessException
   */
  @Override
  public void delete(Coordinator coordinator) throws MoAccessException {
    this.data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

    // onDelete runs before the reservation check, so it also runs when the delete is then refused.
    onDelete(coordinator);

        
    // check that no objects reserves it
    if (((ManagedObject[]) this.getAttribute("reservedBy", coordinator)).length > 0) {
      // reservedBy is read through getAttribute, which first does the full FRO read in
      // getAttributes, so a failing FRO read also blocks delete. Any reservation refuses the
      // delete before the FRO is touched.
      throw new MoReservedNotDeletableException("GigaBitEthernet");
    }
    // The FRO object is deleted and indications are deregistered while FROID can still be read
    // from MoData. data.delete has to stay last because getFroId reads from it.
    this.froProxy.delete(coordinator, this.getFroId(coordinator), null);
    this.indHandler.deregisterForNotifications(coordinator,
        getFroId(coordinator));

    super.delete(coordinator);

    // delete attribute data
    this.data.delete(coordinator);
    

  }

  /**
   * Reserves this Managed Object.
   * 
   * @param reservedBy
   *            The Managed Object that this Managed Object shall be reserved by.
   * @param coordinator
   *            coordinator
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public void reserve(ManagedObject reservedBy, Coordinator coordinator)
      throws MoAccessException {
    // Reservations are kept in the reservedBy sequence of MoData, not in the FRO. delete is
    // refused while the sequence is not empty.
    ReservableImpl.reserve(reservedBy, coordinator, this.data, "reservedBy");
  }

  /**
   * Releases a reservation of this Managed Object.
   * 
   * @param reservedBy
   *            The Managed Object reserves this Managed Object.
   * @param coordinator
   *            coordinator
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public void release(ManagedObject reservedBy, Coordinator coordinator)
      throws MoAccessException {
    // Releasing the last reservation is what makes delete possible again.
    ReservableImpl.release(reservedBy, coordinator, this.data, "reservedBy");
  }

  /**
   * This is a generated method
   * <p>
   * To be deleted if userLabel is not writable.
   * <p>
   * Set the value of userLabel
   * 
   * @param userLabel 
   * @param coordinator
   *            the coordinator
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public void setUserLabel(String userLabel, Coordinator coordinator)
      throws MoAccessException {
    // This is routed through setAttributes, so a single set gets the same type check, validation
    // and transaction as a bulk set.
    setAttribute("userLabel", userLabel, coordinator);
  }

  /**
   * This is a generated method
   * <p>
   * To be deleted if userLabel is not readable.
   * <p>
   * Get the value of userLabel
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return userLabel the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public String getUserLabel(Coordinator coordinator)
      throws MoAccessException {
    return (String) getAttribute("userLabel", coordinator);
  }

  /**
   * This is a generated method
   * To be deleted if operationalState is not readable.
   * <p>
   * Get the value of operationalState
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return operationalState the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public int getOperationalState(Coordinator coordinator)
      throws MoAccessException {
    // Every single getter runs a full getAttributes, including the whole FRO read. A caller
    // needing several values saves requests by calling getAttributes once with all names.
    return ((Integer) getAttribute("operationalState", coordinator)).intValue();
  }

  /**
   * This is a generated method
   * To be deleted if availabilityStatus is not readable.
   * <p>
   * Get the value of availabilityStatus
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return availabilityStatus the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public int getAvailabilityStatus(Coordinator coordinator)
      throws MoAccessException {
    return ((Integer) getAttribute("availabilityStatus", coordinator)).intValue();
  }

  /**
   * This is a generated method
   * To be deleted if administrativeState is not writable.
   * <p>
   * Set the value of administrativeState
   * 
   * @param coordinator
   *            the coordinator
   * @param administrativeState 
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public void setAdministrativeState(int administrativeState,
      Coordinator coordinator) throws MoAccessException {
    // A one-attribute setter becomes a one-element setAttributes call, so it sends its own FRO set
    // request and its own AVC notification.
    setAttribute("administrativeState", new Integer(administrativeState),
        coordinator);
  }

  /**
   * This is a generated method
   * To be deleted if administrativeState is not readable.
   * <p>
   * Get the value of administrativeState
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return administrativeState the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public int getAdministrativeState(Coordinator coordinator)
      throws MoAccessException {
    return ((Integer) getAttribute("administrativeState", coordinator)).intValue();
  }

  /**
   * This is a generated method
   * To be deleted if link1State is not readable.
   * <p>
   * Get the value of link1State
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return link1State the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public int getLink1State(Coordinator coordinator)
      throws MoAccessException {
    return ((Integer) getAttribute("link1State", coordinator)).intValue();
  }

  /**
   * This is a generated method
   * To be deleted if link2State is not readable.
   * <p>
   * Get the value of link2State
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return link2State the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public int getLink2State(Coordinator coordinator)
      throws MoAccessException {
    return ((Integer) getAttribute("link2State", coordinator)).intValue();
  }

  /**
   * This is a generated method
   * To be deleted if dscpPbitMap is not readable.
   * <p>
   * Get the value of dscpPbitMap
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return dscpPbitMap the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public Struct[] getDscpPbitMap(Coordinator coordinator)
      throws MoAccessException {
    return (Struct[]) getAttribute("dscpPbitMap", coordinator);
  }

  /**
   * This is a generated method
   * To be deleted if macAddressLink1 is not readable.
   * <p>
   * Get the value of macAddressLink1
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return macAddressLink1 the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public String getMacAddressLink1(Coordinator coordinator)
      throws MoAccessException {
    return (String) getAttribute("macAddressLink1", coordinator);
  }

  /**
   * This is a generated method
   * To be deleted if macAddressLink2 is not readable.
   * <p>
   * Get the value of macAddressLink2
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return macAddressLink2 the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public String getMacAddressLink2(Coordinator coordinator)
      throws MoAccessException {
    return (String) getAttribute("macAddressLink2", coordinator);
  }

  /**
   * This is a generated method
   * To be deleted if frameFormat is not writable.
   * <p>
   * Set the value of frameFormat
   * 
   * @param coordinator
   *            the coordinator
   * @param frameFormat 
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public void setFrameFormat(int frameFormat, Coordinator coordinator)
      throws MoAccessException {
    setAttribute("frameFormat", new Integer(frameFormat), coordinator);
  }

  /**
   * This is a generated method
   * To be deleted if frameFormat is not readable.
   * <p>
   * Get the value of frameFormat
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return frameFormat the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public int getFrameFormat(Coordinator coordinator)
      throws MoAccessException {
    return ((Integer) getAttribute("frameFormat", coordinator)).intValue();
  }

  /**
   * This is a generated method
   * To be deleted if primaryLink is not writable.
   * <p>
   * Set the value of primaryLink
   * 
   * @param coordinator
   *            the coordinator
   * @param primaryLink 
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public void setPrimaryLink(int primaryLink, Coordinator coordinator)
      throws MoAccessException {
    setAttribute("primaryLink", new Integer(primaryLink), coordinator);
  }

  /**
   * This is a generated method
   * To be deleted if primaryLink is not readable.
   * <p>
   * Get the value of primaryLink
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return primaryLink the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public int getPrimaryLink(Coordinator coordinator)
      throws MoAccessException {
    return ((Integer) getAttribute("primaryLink", coordinator)).intValue();
  }

  /**
   * This is a generated method
   * To be deleted if activeLink is not readable.
   * <p>
   * Get the value of activeLink
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return activeLink the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public int getActiveLink(Coordinator coordinator)
      throws MoAccessException {
    return ((Integer) getAttribute("activeLink", coordinator)).intValue();
  }

  /**
   * This is a generated method
   * To be deleted if autoNegotiation is not writable.
   * <p>
   * Set the value of autoNegotiation
   * 
   * @param coordinator
   *            the coordinator
   * @param autoNegotiation 
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public void setAutoNegotiation(boolean autoNegotiation,
      Coordinator coordinator) throws MoAccessException {
    // The boolean is autoboxed to Boolean, which is the type setAttributes checks for.
    setAttribute("autoNegotiation", autoNegotiation, coordinator);
  }

  /**
   * This is a generated method
   * To be deleted if autoNegotiation is not readable.
   * <p>
   * Get the value of autoNegotiation
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return autoNegotiation the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public boolean getAutoNegotiation(Coordinator coordinator)
      throws MoAccessException {
    return ((Boolean) getAttribute("autoNegotiation", coordinator)).booleanValue();
  }

  /**
   * This is a generated method
   * To be deleted if protectiveMode is not writable.
   * <p>
   * Set the value of protectiveMode
   * 
   * @param coordinator
   *            the coordinator
   * @param protectiveMode 
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public void setProtectiveMode(boolean protectiveMode,
      Coordinator coordinator) throws MoAccessException {
    setAttribute("protectiveMode", protectiveMode, coordinator);
  }

  /**
   * This is a generated method
   * To be deleted if protectiveMode is not readable.
   * <p>
   * Get the value of protectiveMode
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return protectiveMode the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public boolean getProtectiveMode(Coordinator coordinator)
      throws MoAccessException {
    return ((Boolean) getAttribute("protectiveMode", coordinator)).booleanValue();
  }

  /**
   * This is a generated method
   * To be deleted if switchBackTimer is not writable.
   * <p>
   * Set the value of switchBackTimer
   * 
   * @param coordinator
   *            the coordinator
   * @param switchBackTimer 
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public void setSwitchBackTimer(int switchBackTimer,
      Coordinator coordinator) throws MoAccessException {
    setAttribute("switchBackTimer", new Integer(switchBackTimer), coordinator);
  }

  /**
   * This is a generated method
   * To be deleted if switchBackTimer is not readable.
   * <p>
   * Get the value of switchBackTimer
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return switchBackTimer the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public int getSwitchBackTimer(Coordinator coordinator)
      throws MoAccessException {
    return ((Integer) getAttribute("switchBackTimer", coordinator)).intValue();
  }
  
  /**
   * This is a generated method
   * To be deleted if pmIfInOctetsLink1Lo is not readable.
   * <p>
   * Get the value of pmIfInOctetsLink1Lo
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return pmIfInOctetsLink1Lo the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public int getPmIfInOctetsLink1Lo(Coordinator coordinator)
      throws MoAccessException {
    // PM counters come from PmRequestContext, yet each call still pays for the full FRO read in
    // getAttributes.
    return ((Integer) getAttribute("pmIfInOctetsLink1Lo", coordinator)).intValue();
  }
  
  /**
   * This is a generated method
   * To be deleted if pmIfOutOctetsLink1Lo is not readable.
   * <p>
   * Get the value of pmIfOutOctetsLink1Lo
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return pmIfOutOctetsLink1Lo the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public int getPmIfOutOctetsLink1Lo(Coordinator coordinator)
      throws MoAccessException {
    return ((Integer) getAttribute("pmIfOutOctetsLink1Lo", coordinator)).intValue();
  }

  /**
   * This is a generated method
   * To be deleted if pmIfInOctetsLink1Hi is not readable.
   * <p>
   * Get the value of pmIfInOctetsLink1Hi
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return pmIfInOctetsLink1Hi the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public int getPmIfInOctetsLink1Hi(Coordinator coordinator)
      throws MoAccessException {
    return ((Integer) getAttribute("pmIfInOctetsLink1Hi", coordinator)).intValue();
  }
  
  /**
   * This is a generated method
   * To be deleted if pmIfOutOctetsLink1Hi is not readable.
   * <p>
   * Get the value of pmIfOutOctetsLink1Hi
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return pmIfOutOctetsLink1Hi the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public int getPmIfOutOctetsLink1Hi(Coordinator coordinator)
      throws MoAccessException {
    return ((Integer) getAttribute("pmIfOutOctetsLink1Hi", coordinator)).intValue();
  }

  /**
   * This is a generated method
   * To be deleted if pmIfInUnknownProtosLink1 is not readable.
   * <p>
   * Get the value of pmIfInUnknownProtosLink1
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return pmIfInUnknownProtosLink1 the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public int getPmIfInUnknownProtosLink1(Coordinator coordinator)
      throws MoAccessException {
    return ((Integer) getAttribute("pmIfInUnknownProtosLink1", coordinator)).intValue();
  }
  
  /**
   * This is a generated method
   * To be deleted if pmIfInErrorsLink1 is not readable.
   * <p>
   * Get the value of pmIfInErrorsLink1
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return pmIfInErrorsLink1 the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public int getPmIfInErrorsLink1(Coordinator coordinator)
      throws MoAccessException {
    return ((Integer) getAttribute("pmIfInErrorsLink1", coordinator)).intValue();
  }

  /**
   * This is a generated method
   * To be deleted if pmIfOutErrorsLink1 is not readable.
   * <p>
   * Get the value of pmIfOutErrorsLink1
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return pmIfOutErrorsLink1 the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public int getPmIfOutErrorsLink1(Coordinator coordinator)
      throws MoAccessException {
    return ((Integer) getAttribute("pmIfOutErrorsLink1", coordinator)).intValue();
  }

  /**
   * This is a generated method
   * To be deleted if pmIfInUcastPktsLink1 is not readable.
   * <p>
   * Get the value of pmIfInUcastPktsLink1
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return pmIfInUcastPktsLink1 the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public int getPmIfInUcastPktsLink1(Coordinator coordinator)
      throws MoAccessException {
    return ((Integer) getAttribute("pmIfInUcastPktsLink1", coordinator)).intValue();
  }

  /**
   * This is a generated method
   * To be deleted if pmIfInDiscardsLink1 is not readable.
   * <p>
   * Get the value of pmIfInDiscardsLink1
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return pmIfInDiscardsLink1 the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public int getPmIfInDiscardsLink1(Coordinator coordinator)
      throws MoAccessException {
    return ((Integer) getAttribute("pmIfInDiscardsLink1", coordinator)).intValue();
  }

  /**
   * This is a generated method
   * To be deleted if pmIfOutUcastPktsLink1 is not readable.
   * <p>
   * Get the value of pmIfOutUcastPktsLink1
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return pmIfOutUcastPktsLink1 the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public int getPmIfOutUcastPktsLink1(Coordinator coordinator)
      throws MoAccessException {
    return ((Integer) getAttribute("pmIfOutUcastPktsLink1", coordinator)).intValue();
  }

  /**
   * This is a generated method
   * To be deleted if pmIfOutDiscardsLink1 is not readable.
   * <p>
   * Get the value of pmIfOutDiscardsLink1
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return pmIfOutDiscardsLink1 the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception  
   */
  public int getPmIfOutDiscardsLink1(Coordinator coordinator)
      throws MoAccessException {
    return ((Integer) getAttribute("pmIfOutDiscardsLink1", coordinator)).intValue();
  }

  /**
   * This is a generated method
   * To be deleted if pmIfInMulticastPktsLink1 is not readable.
   * <p>
   * Get the value of pmIfInMulticastPktsLink1
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return pmIfInMulticastPktsLink1 the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public int getPmIfInMulticastPktsLink1(Coordinator coordinator)
      throws MoAccessException {
    return ((Integer) getAttribute("pmIfInMulticastPktsLink1", coordinator)).intValue();
  }

  /**
   * This is a generated method
   * To be deleted if pmIfInBroadcastPktsLink1 is not readable.
   * <p>
   * Get the value of pmIfInBroadcastPktsLink1
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return pmIfInBroadcastPktsLink1 the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public int getPmIfInBroadcastPktsLink1(Coordinator coordinator)
      throws MoAccessException {
    return ((Integer) getAttribute("pmIfInBroadcastPktsLink1", coordinator)).intValue();
  }

  /**
   * This is a generated method
   * To be deleted if pmIfOutMulticastPktsLink1 is not readable.
   * <p>
   * Get the value of pmIfOutMulticastPktsLink1
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return pmIfOutMulticastPktsLink1 the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public int getPmIfOutMulticastPktsLink1(Coordinator coordinator)
      throws MoAccessException {
    return ((Integer) getAttribute("pmIfOutMulticastPktsLink1", coordinator)).intValue();
  }

  /**
   * This is a generated method
   * To be deleted if pmIfOutBroadcastPktsLink1 is not readable.
   * <p>
   * Get the value of pmIfOutBroadcastPktsLink1
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return pmIfOutBroadcastPktsLink1 the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public int getPmIfOutBroadcastPktsLink1(Coordinator coordinator)
      throws MoAccessException {
    return ((Integer) getAttribute("pmIfOutBroadcastPktsLink1", coordinator)).intValue();
  }

  /**
   * This is a generated method
   * To be deleted if pmDot1qTpVlanPortInDiscardsLink1 is not readable.
   * <p>
   * Get the value of pmDot1qTpVlanPortInDiscardsLink1
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return pmDot1qTpVlanPortInDiscardsLink1 the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public int getPmDot1qTpVlanPortInDiscardsLink1(Coordinator coordinator)
      throws MoAccessException {
    return ((Integer) getAttribute("pmDot1qTpVlanPortInDiscardsLink1", coordinator)).intValue();
  }

  /**
   * This is a generated method
   * To be deleted if pmIfInOctetsLink2Lo is not readable.
   * <p>
   * Get the value of pmIfInOctetsLink2Lo
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return pmIfInOctetsLink2Lo the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public int getPmIfInOctetsLink2Lo(Coordinator coordinator)
      throws MoAccessException {
    return ((Integer) getAttribute("pmIfInOctetsLink2Lo", coordinator)).intValue();
  }

  /**
   * This is a generated method
   * To be deleted if pmIfOutOctetsLink2Lo is not readable.
   * <p>
   * Get the value of pmIfOutOctetsLink2Lo
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return pmIfOutOctetsLink2Lo the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public int getPmIfOutOctetsLink2Lo(Coordinator coordinator)
      throws MoAccessException {
    return ((Integer) getAttribute("pmIfOutOctetsLink2Lo", coordinator)).intValue();
  }

  /**
   * This is a generated method
   * To be deleted if pmIfInOctetsLink2Hi is not readable.
   * <p>
   * Get the value of pmIfInOctetsLink2Hi
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return pmIfInOctetsLink2Hi the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public int getPmIfInOctetsLink2Hi(Coordinator coordinator)
      throws MoAccessException {
    return ((Integer) getAttribute("pmIfInOctetsLink2Hi", coordinator)).intValue();
  }

  /**
   * This is a generated method
   * To be deleted if pmIfOutOctetsLink2Hi is not readable.
   * <p>
   * Get the value of pmIfOutOctetsLink2Hi
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return pmIfOutOctetsLink2Hi the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public int getPmIfOutOctetsLink2Hi(Coordinator coordinator)
      throws MoAccessException {
    return ((Integer) getAttribute("pmIfOutOctetsLink2Hi", coordinator)).intValue();
  }

  /**
   * This is a generated method
   * To be deleted if pmIfInUnknownProtosLink2 is not readable.
   * <p>
   * Get the value of pmIfInUnknownProtosLink2
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return pmIfInUnknownProtosLink2 the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public int getPmIfInUnknownProtosLink2(Coordinator coordinator)
      throws MoAccessException {
    return ((Integer) getAttribute("pmIfInUnknownProtosLink2", coordinator)).intValue();
  }

  /**
   * This is a generated method
   * To be deleted if pmIfInErrorsLink2 is not readable.
   * <p>
   * Get the value of pmIfInErrorsLink2
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return pmIfInErrorsLink2 the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public int getPmIfInErrorsLink2(Coordinator coordinator)
      throws MoAccessException {
    return ((Integer) getAttribute("pmIfInErrorsLink2", coordinator)).intValue();
  }

  /**
   * This is a generated method
   * To be deleted if pmIfOutErrorsLink2 is not readable.
   * <p>
   * Get the value of pmIfOutErrorsLink2
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return pmIfOutErrorsLink2 the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public int getPmIfOutErrorsLink2(Coordinator coordinator)
      throws MoAccessException {
    return ((Integer) getAttribute("pmIfOutErrorsLink2", coordinator)).intValue();
  }

  /**
   * This is a generated method
   * To be deleted if pmIfInDiscardsLink2 is not readable.
   * <p>
   * Get the value of pmIfInDiscardsLink2
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return pmIfInDiscardsLink2 the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public int getPmIfInDiscardsLink2(Coordinator coordinator)
      throws MoAccessException {
    return ((Integer) getAttribute("pmIfInDiscardsLink2", coordinator)).intValue();
  }

  /**
   * This is a generated method
   * To be deleted if pmIfOutUcastPktsLink2 is not readable.
   * <p>
   * Get the value of pmIfOutUcastPktsLink2
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return pmIfOutUcastPktsLink2 the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception  
   */
  public int getPmIfOutUcastPktsLink2(Coordinator coordinator)
      throws MoAccessException {
    return ((Integer) getAttribute("pmIfOutUcastPktsLink2", coordinator)).intValue();
  }

  /**
   * This is a generated method
   * To be deleted if pmIfOutDiscardsLink2 is not readable.
   * <p>
   * Get the value of pmIfOutDiscardsLink2
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return pmIfOutDiscardsLink2 the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public int getPmIfOutDiscardsLink2(Coordinator coordinator)
      throws MoAccessException {
    return ((Integer) getAttribute("pmIfOutDiscardsLink2", coordinator)).intValue();
  }

  /**
   * This is a generated method
   * To be deleted if pmIfInMulticastPktsLink2 is not readable.
   * <p>
   * Get the value of pmIfInMulticastPktsLink2
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return pmIfInMulticastPktsLink2 the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public int getPmIfInMulticastPktsLink2(Coordinator coordinator)
      throws MoAccessException {
    return ((Integer) getAttribute("pmIfInMulticastPktsLink2", coordinator)).intValue();
  }

  /**
   * This is a generated method
   * To be deleted if pmIfInBroadcastPktsLink2 is not readable.
   * <p>
   * Get the value of pmIfInBroadcastPktsLink2
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return pmIfInBroadcastPktsLink2 the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public int getPmIfInBroadcastPktsLink2(Coordinator coordinator)
      throws MoAccessException {
    return ((Integer) getAttribute("pmIfInBroadcastPktsLink2", coordinator)).intValue();
  }

  /**
   * This is a generated method
   * To be deleted if pmIfOutMulticastPktsLink2 is not readable.
   * <p>
   * Get the value of pmIfOutMulticastPktsLink2
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return pmIfOutMulticastPktsLink2 the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public int getPmIfOutMulticastPktsLink2(Coordinator coordinator)
      throws MoAccessException {
    return ((Integer) getAttribute("pmIfOutMulticastPktsLink2", coordinator)).intValue();
  }

  /**
   * This is a generated method
   * To be deleted if pmIfOutBroadcastPktsLink2 is not readable.
   * <p>
   * Get the value of pmIfOutBroadcastPktsLink2
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return pmIfOutBroadcastPktsLink2 the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public int getPmIfOutBroadcastPktsLink2(Coordinator coordinator)
      throws MoAccessException {
    return ((Integer) getAttribute("pmIfOutBroadcastPktsLink2", coordinator)).intValue();
  }

  /**
   * This is a generated method
   * To be deleted if pmDot1qTpVlanPortInDiscardsLink2 is not readable.
   * <p>
   * Get the value of pmDot1qTpVlanPortInDiscardsLink2
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return pmDot1qTpVlanPortInDiscardsLink2 the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public int getPmDot1qTpVlanPortInDiscardsLink2(Coordinator coordinator)
      throws MoAccessException {
    return ((Integer) getAttribute("pmDot1qTpVlanPortInDiscardsLink2", coordinator)).intValue();
  }

  /**
   * This is a generated method
   * To be deleted if shutDownTimeout is not writable.
   * <p>
   * Set the value of shutDownTimeout
   * 
   * @param coordinator
   *            the coordinator
   * @param shutDownTimeout 
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public void setShutDownTimeout(int shutDownTimeout,
      Coordinator coordinator) throws MoAccessException {
    setAttribute("shutDownTimeout", new Integer(shutDownTimeout), coordinator);
  }

  /**
   * This is a generated method
   * To be deleted if shutDownTimeout is not readable.
   * <p>
   * Get the value of shutDownTimeout
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return shutDownTimeout the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public int getShutDownTimeout(Coordinator coordinator)
      throws MoAccessException {
    return ((Integer) getAttribute("shutDownTimeout", coordinator)).intValue();
  }

  /**
   * This is a generated method
   * To be deleted if statePropagationDelay is not writable.
   * <p>
   * Set the value of statePropagationDelay
   * 
   * @param coordinator
   *            the coordinator
   * @param statePropagationDelay 
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public void setStatePropagationDelay(int statePropagationDelay,
      Coordinator coordinator) throws MoAccessException {
    setAttribute("statePropagationDelay", new Integer(statePropagationDelay),
        coordinator);
  }

  /**
   * This is a generated method
   * To be deleted if statePropagationDelay is not readable.
   * <p>
   * Get the value of statePropagationDelay
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return statePropagationDelay the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public int getStatePropagationDelay(Coordinator coordinator)
      throws MoAccessException {
    return ((Integer) getAttribute("statePropagationDelay", coordinator)).intValue();
  }

  /**
   * This is a generated method
   * To be deleted if currentPmRegister is not readable.
   * <p>
   * Get the value of currentPmRegister
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return currentPmRegister the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public String[] getCurrentPmRegister(Coordinator coordinator)
      throws MoAccessException {
    return (String[]) getAttribute("currentPmRegister", coordinator);
  }

  /**
   * This is a generated method
   * To be deleted if linkType is not readable.
   * <p>
   * Get the value of linkType
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return linkType the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public int getLinkType(Coordinator coordinator)
      throws MoAccessException {
    return ((Integer) getAttribute("linkType", coordinator)).intValue();
  }

  /**
   * This is a generated method
   * To be deleted if pmIfInUcastPktsLink2 is not readable.
   * <p>
   * Get the value of pmIfInUcastPktsLink2
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return pmIfInUcastPktsLink2 the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public int getPmIfInUcastPktsLink2(Coordinator coordinator)
      throws MoAccessException {
    return ((Integer) getAttribute("pmIfInUcastPktsLink2", coordinator)).intValue();
  }

  /**
   * This is a generated method
   * To be deleted if sfpInformation is not readable.
   * <p>
   * Get the value of sfpInformation
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return sfpInformation the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public Struct getSfpInformation(Coordinator coordinator)
      throws MoAccessException {
    // The value is the Struct built by StructSfpInformationImpl from the FRO parameter.
    return (Struct) getAttribute("sfpInformation", coordinator);
  }

  /**
   * This is a generated method
   * To be deleted if sfpPort is not readable.
   * <p>
   * Get the value of sfpPort
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return sfpPort the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public boolean getSfpPort( Coordinator coordinator)
      throws MoAccessException {
    return ((Boolean) getAttribute("sfpPort", coordinator)).booleanValue();
  }

  /**
   * This is a generated method
   * To be deleted if portNo is not readable.
   * <p>
   * Get the value of portNo
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return portNo the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public int getPortNo(Coordinator coordinator) throws MoAccessException {
    return ((Integer) getAttribute("portNo", coordinator)).intValue();
  }

  /**
   * This is a generated method
   * To be deleted if actualSpeedDuplex is not readable.
   * <p>
   * Get the value of actualSpeedDuplex
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return actualSpeedDuplex the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public int getActualSpeedDuplex(Coordinator coordinator)
      throws MoAccessException {
    return ((Integer) getAttribute("actualSpeedDuplex", coordinator)).intValue();
  }
  
  
  

  /**
   * This is a generated method
   * To be deleted if reservedBy is not readable.
   * <p>
   * Get the value of reservedBy
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return reservedBy the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public ManagedObject[] getReservedBy(Coordinator coordinator)
      throws MoAccessException {
    // This is read from MoData, but the full FRO read in getAttributes still runs first.
    return (ManagedObject[]) getAttribute("reservedBy", coordinator);
  }

          

  /**
   * This is a generated method
   * To be deleted if configuredSpeedDuplex is not writable.
   * <p>
   * Set the value of configuredSpeedDuplex
   * 
   * @param coordinator
   *            the coordinator
   * @param configuredSpeedDuplex 
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public void setConfiguredSpeedDuplex(int configuredSpeedDuplex,
      Coordinator coordinator) throws MoAccessException {
    setAttribute("configuredSpeedDuplex", new Integer(configuredSpeedDuplex),
        coordinator);
  }

  /**
   * This is a generated method
   * To be deleted if configuredSpeedDuplex is not readable.
   * <p>
   * Get the value of configuredSpeedDuplex
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return configuredSpeedDuplex the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public int getConfiguredSpeedDuplex(Coordinator coordinator)
      throws MoAccessException {
    return ((Integer) getAttribute("configuredSpeedDuplex", coordinator)).intValue();
  }

  /**
   * This is a generated method
   * To be deleted if masterMode is not writable.
   * <p>
   * Set the value of masterMode
   * 
   * @param coordinator
   *            the coordinator
   * @param masterMode 
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public void setMasterMode(boolean masterMode, Coordinator coordinator)
      throws MoAccessException {
    setAttribute("masterMode", masterMode, coordinator);
  }

  /**
   * This is a generated method
   * To be deleted if masterMode is not readable.
   * <p>
   * Get the value of masterMode
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return masterMode the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public boolean getMasterMode(Coordinator coordinator)
      throws MoAccessException {
    return ((Boolean) getAttribute("masterMode", coordinator)).booleanValue();
  }

  /**
   * This is a generated method
   * To be deleted if defRoutersLinkSwitch is not writable.
   * <p>
   * Set the value of defRoutersLinkSwitch
   * 
   * @param coordinator
   *            the coordinator
   * @param defRoutersLinkSwitch 
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public void setDefRoutersLinkSwitch(boolean defRoutersLinkSwitch,
      Coordinator coordinator) throws MoAccessException {
    setAttribute("defRoutersLinkSwitch", defRoutersLinkSwitch,
        coordinator);
  }

  /**
   * This is a generated method
   * To be deleted if defRoutersLinkSwitch is not readable.
   * <p>
   * Get the value of defRoutersLinkSwitch
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return defRoutersLinkSwitch the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public boolean getDefRoutersLinkSwitch(Coordinator coordinator)
      throws MoAccessException {
    return ((Boolean) getAttribute("defRoutersLinkSwitch", coordinator)).booleanValue();
  }

  /**
   * This is a generated method
   * To be deleted if configPbitArp is not writable.
   * <p>
   * Set the value of configPbitArp
   * 
   * @param coordinator
   *            the coordinator
   * @param configPbitArp 
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public void setConfigPbitArp(int configPbitArp, Coordinator coordinator)
      throws MoAccessException {
    setAttribute("configPbitArp", new Integer(configPbitArp), coordinator);
  }

  /**
   * This is a generated method
   * To be deleted if configPbitArp is not readable.
   * <p>
   * Get the value of configPbitArp
   * 
   * @param coordinator
   *            the coordinator
   * 
   * @return configPbitArp the value of the attribute
   * 
   * @throws MoAccessException
   *             attribute specific access exception
   */
  public int getConfigPbitArp(Coordinator coordinator)
      throws MoAccessException {
    return ((Integer) getAttribute("configPbitArp", coordinator)).intValue();
  }

  
  
  


  
  /**
   * Besides naming the type, this builds the naming attribute name matched in getAttributes.
   */
  public String getType() {
    return "GigaBitEthernet";
  }

  
  public int getFroId(Coordinator coordinator) throws MoAccessException {
    // Read access is opened before FROID is read. The restore constructor reads FROID with a null
    // coordinator instead.
    this.data.handleTransaction(coordinator, MoData.READ_ACCESS);
    return ((IntegerAttribute) this.data.getAttribute(FROID))
        .getValue(coordinator);
  }

  @Override
  public Object getAttribute(String attribute,
      Coordinator coordinator) throws MoAccessException,
      NoSuchAttributeException {
    // The single name is wrapped in an array, so every single read costs one full getAttributes.
    String[] attrs = { attribute };
    return getAttributes(attrs, coordinator)[0];
  }

  @Override
  public Object[] getAttributes(String[] attributes,
      Coordinator coordinator) throws MoAccessException {

    this.data.handleTransaction(coordinator, MoData.READ_ACCESS);

    // get all parameters from Fro (except PM parameters) in a single request
    GetRequestContextImpl ctx = new GetRequestContextImpl(attributes,
        coordinator);
    // This hook runs before the read so that extra names join the same single FRO request.
    this.addParameterNames(ctx.getParameterNames());
    // Every call reads the whole ATTRIBUTES_TO_REQUEST_FROM_FRO list in one FRO request. This
    // happens even when only userLabel, reservedBy, the naming attribute or PM counters are asked
    // for, and even for an empty attributes array. Names added by addParameterNames are read in
    // the same request.
    ctx.readAttributesFromProxy(this.froProxy, getFroId(coordinator),
        this.ATTRIBUTES_TO_REQUEST_FROM_FRO);
    
    // Results are placed at the same index as the requested name, and duplicates are answered
    // twice.
    Object[] returnValues = new Object[attributes.length];

    // create context for PM AttributeRequests 
    PmRequestContext pmAttrContext = new PmRequestContextImpl(this, this.myPmProxyFroIdMap, coordinator);

    // Handle parameters
    for (int i = 0; i < attributes.length; i++) {
      // The naming attribute name is built from getType(), giving GigaBitEthernetId, and is
      // matched ignoring case like every other name.
      if (attributes[i].equalsIgnoreCase(getType() + "Id")) {
        returnValues[i] = super.getNamingAttributeValue();
        
      } else if (attributes[i].equalsIgnoreCase("userLabel")) {
        returnValues[i] = ((StringAttribute) this.data
            .getAttribute("userLabel"))
            .getValue(coordinator);
        
      } else if (attributes[i].equalsIgnoreCase("operationalState")) {
        SignedIntParameter param = (SignedIntParameter) ctx
            .getParameter("operationalState");

        // A listed parameter missing from the FRO reply fails the whole request with code -1
        // rather than yielding null for that attribute.
        if (param == null) {
          throw new FroRequestFailedException("GigaBitEthernet",
              "Missing parameter from FRO: operationalState",
              "getAttributes", -1);
        }
        returnValues[i] = new Integer(param.getValue());
        
      } else if (attributes[i].equalsIgnoreCase("availabilityStatus")) {
        SignedIntParameter param = (SignedIntParameter) ctx
            .getParameter("availabilityStatus");

        if (param == null) {
          throw new FroRequestFailedException("GigaBitEthernet",
              "Missing parameter from FRO: availabilityStatus",
              "getAttributes", -1);
        }
        returnValues[i] = new Integer(param.getValue());
        
      } else if (attributes[i].equalsIgnoreCase("administrativeState")) {
        SignedIntParameter param = (SignedIntParameter) ctx
            .getParameter("administrativeState");

        if (param == null) {
          throw new FroRequestFailedException("GigaBitEthernet",
              "Missing parameter from FRO: administrativeState",
              "getAttributes", -1);
        }
        returnValues[i] = new Integer(param.getValue());
        
      } else if (attributes[i].equalsIgnoreCase("link1State")) {
        SignedIntParameter param = (SignedIntParameter) ctx
            .getParameter("link1State");

        if (param == null) {
          throw new FroRequestFailedException("GigaBitEthernet",
              "Missing parameter from FRO: link1State", "getAttributes",
              -1);
        }
        returnValues[i] = new Integer(param.getValue());
        
      } else if (attributes[i].equalsIgnoreCase("link2State")) {
        SignedIntParameter param = (SignedIntParameter) ctx
            .getParameter("link2State");

        if (param == null) {
          throw new FroRequestFailedException("GigaBitEthernet",
              "Missing parameter from FRO: link2State", "getAttributes",
              -1);
        }
        returnValues[i] = new Integer(param.getValue());
        
      } else if (attributes[i].equalsIgnoreCase("dscpPbitMap")) {
        // The subclass supplies dscpPbitMap from the same context, after the FRO read.
        returnValues[i] = this.handleGetDscpPbitMap(ctx);

      } else if (attributes[i].equalsIgnoreCase("macAddressLink1")) {
        StringParameter param = (StringParameter) ctx
            .getParameter("macAddressLink1");

        if (param == null) {
          throw new FroRequestFailedException("GigaBitEthernet",
              "Missing parameter from FRO: macAddressLink1",
              "getAttributes", -1);
        }
        returnValues[i] = param.getValue();
        
      } else if (attributes[i].equalsIgnoreCase("macAddressLink2")) {
        StringParameter param = (StringParameter) ctx
            .getParameter("macAddressLink2");

        if (param == null) {
          throw new FroRequestFailedException("GigaBitEthernet",
              "Missing parameter from FRO: macAddressLink2",
              "getAttributes", -1);
        }
        returnValues[i] = param.getValue();
        
      } else if (attributes[i].equalsIgnoreCase("frameFormat")) {
        SignedIntParameter param = (SignedIntParameter) ctx
            .getParameter("frameFormat");

        if (param == null) {
          throw new FroRequestFailedException("GigaBitEthernet",
              "Missing parameter from FRO: frameFormat", "getAttributes",
              -1);
        }
        returnValues[i] = new Integer(param.getValue());
        
      } else if (attributes[i].equalsIgnoreCase("primaryLink")) {
        SignedIntParameter param = (SignedIntParameter) ctx
            .getParameter("primaryLink");

        if (param == null) {
          throw new FroRequestFailedException("GigaBitEthernet",
              "Missing parameter from FRO: primaryLink", "getAttributes",
              -1);
        }
        returnValues[i] = new Integer(param.getValue());
        
      } else if (attributes[i].equalsIgnoreCase("activeLink")) {
        SignedIntParameter param = (SignedIntParameter) ctx
            .getParameter("activeLink");

        if (param == null) {
          throw new FroRequestFailedException("GigaBitEthernet",
              "Missing parameter from FRO: activeLink", "getAttributes",
              -1);
        }
        returnValues[i] = new Integer(param.getValue());
        
      } else if (attributes[i].equalsIgnoreCase("autoNegotiation")) {
        SignedIntParameter param = (SignedIntParameter) ctx
            .getParameter("autoNegotiation");

        if (param == null) {
          throw new FroRequestFailedException("GigaBitEthernet",
              "Missing parameter from FRO: autoNegotiation",
              "getAttributes", -1);
        }
        // The FRO holds the value as a signed int; getBoolean converts it back to the boolean the
        // setter accepted.
        returnValues[i] = param.getBoolean();
        
      } else if (attributes[i].equalsIgnoreCase("protectiveMode")) {
        SignedIntParameter param = (SignedIntParameter) ctx
            .getParameter("protectiveMode");

        if (param == null) {
          throw new FroRequestFailedException("GigaBitEthernet",
              "Missing parameter from FRO: protectiveMode", "getAttributes",
              -1);
        }
        returnValues[i] = param.getBoolean();
        
      } else if (attributes[i].equalsIgnoreCase("switchBackTimer")) {
        SignedIntParameter param = (SignedIntParameter) ctx
            .getParameter("switchBackTimer");

        if (param == null) {
          throw new FroRequestFailedException("GigaBitEthernet",
              "Missing parameter from FRO: switchBackTimer", "getAttributes",
              -1);
        }
        returnValues[i] = new Integer(param.getValue());
        
      } else if (attributes[i].equalsIgnoreCase("pmIfInOctetsLink1Lo")) {
        returnValues[i] = pmAttrContext.getPmAttribute("pmIfInOctetsLink1Lo", INTEGER_PM_TYPE);
        
      } else if (attributes[i].equalsIgnoreCase("pmIfOutOctetsLink1Lo")) {
        returnValues[i] = pmAttrContext.getPmAttribute("pmIfOutOctetsLink1Lo", INTEGER_PM_TYPE);    
        
      } else if (attributes[i].equalsIgnoreCase("pmIfInOctetsLink1Hi")) {
        returnValues[i] = pmAttrContext.getPmAttribute("pmIfInOctetsLink1Hi", INTEGER_PM_TYPE);
        
      } else if (attributes[i].equalsIgnoreCase("pmIfOutOctetsLink1Hi")) {
        returnValues[i] = pmAttrContext.getPmAttribute("pmIfOutOctetsLink1Hi", INTEGER_PM_TYPE);     
        
      } else if (attributes[i].equalsIgnoreCase("pmIfInUnknownProtosLink1")) {
        returnValues[i] = pmAttrContext.getPmAttribute("pmIfInUnknownProtosLink1", INTEGER_PM_TYPE);

      } else if (attributes[i].equalsIgnoreCase("pmIfInErrorsLink1")) {
        returnValues[i] = pmAttrContext.getPmAttribute("pmIfInErrorsLink1", INTEGER_PM_TYPE);
        
      } else if (attributes[i].equalsIgnoreCase("pmIfOutErrorsLink1")) {
        returnValues[i] = pmAttrContext.getPmAttribute("pmIfOutErrorsLink1", INTEGER_PM_TYPE);
        
      } else if (attributes[i].equalsIgnoreCase("pmIfInUcastPktsLink1")) {
        returnValues[i] = pmAttrContext.getPmAttribute("pmIfInUcastPktsLink1", INTEGER_PM_TYPE);

      } else if (attributes[i].equalsIgnoreCase("pmIfInDiscardsLink1")) {
        returnValues[i] = pmAttrContext.getPmAttribute("pmIfInDiscardsLink1", INTEGER_PM_TYPE);

      } else if (attributes[i].equalsIgnoreCase("pmIfOutUcastPktsLink1")) {
        returnValues[i] = pmAttrContext.getPmAttribute("pmIfOutUcastPktsLink1", INTEGER_PM_TYPE);

      } else if (attributes[i].equalsIgnoreCase("pmIfOutDiscardsLink1")) {
        returnValues[i] = pmAttrContext.getPmAttribute("pmIfOutDiscardsLink1", INTEGER_PM_TYPE);

      } else if (attributes[i].equalsIgnoreCase("pmIfInMulticastPktsLink1")) {
        returnValues[i] = pmAttrContext.getPmAttribute("pmIfInMulticastPktsLink1", INTEGER_PM_TYPE);
        
      } else if (attributes[i].equalsIgnoreCase("pmIfInBroadcastPktsLink1")) {
        returnValues[i] = pmAttrContext.getPmAttribute("pmIfInBroadcastPktsLink1", INTEGER_PM_TYPE);

      } else if (attributes[i].equalsIgnoreCase("pmIfOutMulticastPktsLink1")) {
        returnValues[i] = pmAttrContext.getPmAttribute("pmIfOutMulticastPktsLink1", INTEGER_PM_TYPE);

      } else if (attributes[i].equalsIgnoreCase("pmIfOutBroadcastPktsLink1")) {
        returnValues[i] = pmAttrContext.getPmAttribute("pmIfOutBroadcastPktsLink1", INTEGER_PM_TYPE);
                 
      } else if (attributes[i].equalsIgnoreCase("pmDot1qTpVlanPortInDiscardsLink1")) {
        returnValues[i] = pmAttrContext.getPmAttribute("pmDot1qTpVlanPortInDiscardsLink1", INTEGER_PM_TYPE);
      
      } else if (attributes[i].equalsIgnoreCase("pmIfInOctetsLink2Lo")) {
        returnValues[i] = pmAttrContext.getPmAttribute("pmIfInOctetsLink2Lo", INTEGER_PM_TYPE);
        
      } else if (attributes[i].equalsIgnoreCase("pmIfOutOctetsLink2Lo")) {
        returnValues[i] = pmAttrContext.getPmAttribute("pmIfOutOctetsLink2Lo", INTEGER_PM_TYPE);    
        
      } else if (attributes[i].equalsIgnoreCase("pmIfInOctetsLink2Hi")) {
        returnValues[i] = pmAttrContext.getPmAttribute("pmIfInOctetsLink2Hi", INTEGER_PM_TYPE);
        
      } else if (attributes[i].equalsIgnoreCase("pmIfOutOctetsLink2Hi")) {
        returnValues[i] = pmAttrContext.getPmAttribute("pmIfOutOctetsLink2Hi", INTEGER_PM_TYPE);     
        
      } else if (attributes[i].equalsIgnoreCase("pmIfInUnknownProtosLink2")) {
        returnValues[i] = pmAttrContext.getPmAttribute("pmIfInUnknownProtosLink2", INTEGER_PM_TYPE);

      } else if (attributes[i].equalsIgnoreCase("pmIfInErrorsLink2")) {
        returnValues[i] = pmAttrContext.getPmAttribute("pmIfInErrorsLink2", INTEGER_PM_TYPE);
        
      } else if (attributes[i].equalsIgnoreCase("pmIfOutErrorsLink2")) {
        returnValues[i] = pmAttrContext.getPmAttribute("pmIfOutErrorsLink2", INTEGER_PM_TYPE);

      } else if (attributes[i].equalsIgnoreCase("pmIfInDiscardsLink2")) {
        returnValues[i] = pmAttrContext.getPmAttribute("pmIfInDiscardsLink2", INTEGER_PM_TYPE);

      } else if (attributes[i].equalsIgnoreCase("pmIfOutUcastPktsLink2")) {
        returnValues[i] = pmAttrContext.getPmAttribute("pmIfOutUcastPktsLink2", INTEGER_PM_TYPE);

      } else if (attributes[i].equalsIgnoreCase("pmIfOutDiscardsLink2")) {
        returnValues[i] = pmAttrContext.getPmAttribute("pmIfOutDiscardsLink2", INTEGER_PM_TYPE);

      } else if (attributes[i].equalsIgnoreCase("pmIfInMulticastPktsLink2")) {
        returnValues[i] = pmAttrContext.getPmAttribute("pmIfInMulticastPktsLink2", INTEGER_PM_TYPE);
        
      } else if (attributes[i].equalsIgnoreCase("pmIfInBroadcastPktsLink2")) {
        returnValues[i] = pmAttrContext.getPmAttribute("pmIfInBroadcastPktsLink2", INTEGER_PM_TYPE);

      } else if (attributes[i].equalsIgnoreCase("pmIfOutMulticastPktsLink2")) {
        returnValues[i] = pmAttrContext.getPmAttribute("pmIfOutMulticastPktsLink2", INTEGER_PM_TYPE);

      } else if (attributes[i].equalsIgnoreCase("pmIfOutBroadcastPktsLink2")) {
        returnValues[i] = pmAttrContext.getPmAttribute("pmIfOutBroadcastPktsLink2", INTEGER_PM_TYPE);
                 
      } else if (attributes[i].equalsIgnoreCase("pmDot1qTpVlanPortInDiscardsLink2")) {
        returnValues[i] = pmAttrContext.getPmAttribute("pmDot1qTpVlanPortInDiscardsLink2", INTEGER_PM_TYPE);
        
      } else if (attributes[i].equalsIgnoreCase("shutDownTimeout")) {
        SignedIntParameter param = (SignedIntParameter) ctx
            .getParameter("shutDownTimeout");

        if (param == null) {
          throw new FroRequestFailedException("GigaBitEthernet",
              "Missing parameter from FRO: shutDownTimeout", "getAttributes",
              -1);
        }
        returnValues[i] = new Integer(param.getValue());
        
      } else if (attributes[i].equalsIgnoreCase("statePropagationDelay")) {
        SignedIntParameter param = (SignedIntParameter) ctx
            .getParameter("statePropagationDelay");

        if (param == null) {
          throw new FroRequestFailedException("GigaBitEthernet",
              "Missing parameter from FRO: statePropagationDelay",
              "getAttributes", -1);
        }
        returnValues[i] = new Integer(param.getValue());
        
      } else if (attributes[i].equalsIgnoreCase("currentPmRegister")) {
        // The subclass supplies currentPmRegister from the same context, after the FRO read.
        returnValues[i] = this.handleGetCurrentPmRegister(ctx);

      } else if (attributes[i].equalsIgnoreCase("linkType")) {
        SignedIntParameter param = (SignedIntParameter) ctx
            .getParameter("linkType");

        if (param == null) {
          throw new FroRequestFailedException("GigaBitEthernet",
              "Missing parameter from FRO: linkType", "getAttributes", -1);
        }
        returnValues[i] = new Integer(param.getValue());
        
      } else if (attributes[i].equalsIgnoreCase("pmIfInUcastPktsLink2")) {
        returnValues[i] = pmAttrContext.getPmAttribute("pmIfInUcastPktsLink2", INTEGER_PM_TYPE);
        
      } else if (attributes[i].equalsIgnoreCase("sfpInformation")) {
        StructParameter param = (StructParameter) ctx
            .getParameter("sfpInformation");

        if (param == null) {
          throw new FroRequestFailedException("GigaBitEthernet",
              "Missing parameter from FRO: sfpInformation", "getAttributes",
              -1);
        }
        // The FRO struct parameter is converted to a Struct through StructSfpInformationImpl.
        returnValues[i] = StructSfpInformationImpl.toStruct(param);
        
      } else if (attributes[i].equalsIgnoreCase("sfpPort")) {
        SignedIntParameter param = (SignedIntParameter) ctx
            .getParameter("sfpPort");

        if (param == null) {
          throw new FroRequestFailedException("GigaBitEthernet",
              "Missing parameter from FRO: sfpPort", "getAttributes", -1);
        }
        returnValues[i] = param.getBoolean();
        
      } else if (attributes[i].equalsIgnoreCase("portNo")) {
        SignedIntParameter param = (SignedIntParameter) ctx
            .getParameter("portNo");

        if (param == null) {
          throw new FroRequestFailedException("GigaBitEthernet",
              "Missing parameter from FRO: portNo", "getAttributes", -1);
        }
        returnValues[i] = new Integer(param.getValue());
        
      } else if (attributes[i].equalsIgnoreCase("actualSpeedDuplex")) {
        SignedIntParameter param = (SignedIntParameter) ctx
            .getParameter("actualSpeedDuplex");

        if (param == null) {
          throw new FroRequestFailedException("GigaBitEthernet",
              "Missing parameter from FRO: actualSpeedDuplex",
              "getAttributes", -1);
        }
        returnValues[i] = new Integer(param.getValue());
        
      } else if (attributes[i].equalsIgnoreCase("reservedBy")) {
        // reservedBy comes from the MoData sequence, not from the FRO.
        returnValues[i] = ReservableImpl
            .retrieveRefArrayFromSequence(
                (SequenceAttribute) this.data.getAttribute("reservedBy"),
                coordinator);

      } else if (attributes[i].equalsIgnoreCase("configuredSpeedDuplex")) {
        SignedIntParameter param = (SignedIntParameter) ctx
            .getParameter("configuredSpeedDuplex");

        if (param == null) {
          throw new FroRequestFailedException("GigaBitEthernet",
              "Missing parameter from FRO: configuredSpeedDuplex",
              "getAttributes", -1);
        }
        returnValues[i] = new Integer(param.getValue());
        
      } else if (attributes[i].equalsIgnoreCase("masterMode")) {
        SignedIntParameter param = (SignedIntParameter) ctx
            .getParameter("masterMode");

        if (param == null) {
          throw new FroRequestFailedException("GigaBitEthernet",
              "Missing parameter from FRO: masterMode", "getAttributes",
              -1);
        }
        returnValues[i] = param.getBoolean();
        
      } else if (attributes[i].equalsIgnoreCase("defRoutersLinkSwitch")) {
        SignedIntParameter param = (SignedIntParameter) ctx
            .getParameter("defRoutersLinkSwitch");

        if (param == null) {
          throw new FroRequestFailedException("GigaBitEthernet",
              "Missing parameter from FRO: defRoutersLinkSwitch",
              "getAttributes", -1);
        }
        returnValues[i] = param.getBoolean();
        
      } else if (attributes[i].equalsIgnoreCase("configPbitArp")) {
        SignedIntParameter param = (SignedIntParameter) ctx
            .getParameter("configPbitArp");

        if (param == null) {
          throw new FroRequestFailedException("GigaBitEthernet",
              "Missing parameter from FRO: configPbitArp", "getAttributes",
              -1);
        }
        returnValues[i] = new Integer(param.getValue());
        
      } else {
        // Names not handled above are passed to the superclass.
        returnValues[i] = super.getAttribute(attributes[i], coordinator);
      }

      // call callback
      returnValues[i] = this.onGetAttributes(ctx, attributes[i],
          returnValues[i]);

    }

    // call callback
    this.onGetAttributes(ctx);

    // Each value has already passed through the per-attribute onGetAttributes callback. The
    // whole-request callback has also run by this point.
    return returnValues;
  }

  /**
   * Hook for subclasses to add parameter names to the FRO request.
   */
  public void addParameterNames(ParameterNames ctx) {
  }


  @Override
  public void setAttribute(String attribute, Object value,
      Coordinator coordinator) throws MoAccessException {
    // The single pair is wrapped in one-element arrays, so one FRO set request goes out per call.
    String[] attributes = { attribute };
    Object[] values = { value };
    setAttributes(attributes, values, coordinator);
  }

  @Override
  public void setAttributes(String[] attributes, Object[] values,
      Coordinator coordinator) throws MoAccessException {

    // Write access is taken before any attribute is touched, because userLabel is written to
    // MoData during the loop.
    this.data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

    // attributes and values are read pairwise by index, so values must be at least as long as
    // attributes.
    SetRequestContextImpl ctx = new SetRequestContextImpl(attributes,
        values, coordinator);

    // Reject duplicate attributes
    ctx.assertNoDuplicateAttributes("GigaBitEthernet");

    // Each branch checks the Java type first. A null value fails the instanceof test and raises
    // WrongAttributeTypeException. Names are matched ignoring case.
    for (int i = 0; i < attributes.length; i++) {
      // Prepare name and value for manipulation
      String attrToSet = attributes[i];
      Object valueToSet = values[i];

      // userLabel is written to MoData as soon as it is validated, inside this loop. FRO
      // attributes wait for the single set request after the loop. userLabel also gets no AVC
      // notification, unlike every other branch.
      if (attrToSet.equalsIgnoreCase("userLabel")) {
        if (!(valueToSet instanceof String)) {
          throw new WrongAttributeTypeException("userLabel",
              "GigaBitEthernet");
        }
        String asstring = (String) valueToSet;
        validateUserLabel(asstring, ctx);
        ((StringAttribute) this.data.getAttribute("userLabel"))
            .setValue(asstring);
      } else if (attrToSet.equalsIgnoreCase("administrativeState")) {
        if (!(valueToSet instanceof Integer)) {
          throw new WrongAttributeTypeException("administrativeState",
              "GigaBitEthernet");
        }
        int asInt = ((Integer) valueToSet).intValue();
        validateAdministrativeState(asInt, ctx);
        ctx.addParameter(this.froProxy, new SignedIntParameter(
            "administrativeState", asInt));
        // The notification is only queued here; it is sent at the end of setAttributes, after the
        // FRO set.
        ctx.addAvcNotification(attrToSet, valueToSet);

      } else if (attrToSet.equalsIgnoreCase("frameFormat")) {
        if (!(valueToSet instanceof Integer)) {
          throw new WrongAttributeTypeException("frameFormat",
              "GigaBitEthernet");
        }
        int asInt = ((Integer) valueToSet).intValue();
        validateFrameFormat(asInt, ctx);
        ctx.addParameter(this.froProxy, new SignedIntParameter(
            "frameFormat", asInt));
        ctx.addAvcNotification(attrToSet, valueToSet);

      } else if (attrToSet.equalsIgnoreCase("primaryLink")) {
        if (!(valueToSet instanceof Integer)) {
          throw new WrongAttributeTypeException("primaryLink",
              "GigaBitEthernet");
        }
        int asInt = ((Integer) valueToSet).intValue();
        validatePrimaryLink(asInt, ctx);
        ctx.addParameter(this.froProxy, new SignedIntParameter(
            "primaryLink", asInt));
        ctx.addAvcNotification(attrToSet, valueToSet);

      } else if (attrToSet.equalsIgnoreCase("autoNegotiation")) {
        if (!(valueToSet instanceof Boolean)) {
          throw new WrongAttributeTypeException("autoNegotiation",
              "GigaBitEthernet");
        }
        boolean asBool = ((Boolean) valueToSet).booleanValue();
        validateAutoNegotiation(asBool, ctx);
        ctx.addParameter(this.froProxy, new SignedIntParameter(
            "autoNegotiation", asBool));
        ctx.addAvcNotification(attrToSet, valueToSet);

      } else if (attrToSet.equalsIgnoreCase("protectiveMode")) {
        if (!(valueToSet instanceof Boolean)) {
          throw new WrongAttributeTypeException("protectiveMode",
              "GigaBitEthernet");
        }
        boolean asBool = ((Boolean) valueToSet).booleanValue();
        validateProtectiveMode(asBool, ctx);
        ctx.addParameter(this.froProxy, new SignedIntParameter(
            "protectiveMode", asBool));
        ctx.addAvcNotification(attrToSet, valueToSet);

      } else if (attrToSet.equalsIgnoreCase("switchBackTimer")) {
        if (!(valueToSet instanceof Integer)) {
          throw new WrongAttributeTypeException("switchBackTimer",
              "GigaBitEthernet");
        }
        int asInt = ((Integer) valueToSet).intValue();
        validateSwitchBackTimer(asInt, ctx);
        ctx.addParameter(this.froProxy, new SignedIntParameter(
            "switchBackTimer", asInt));
        ctx.addAvcNotification(attrToSet, valueToSet);

      } else if (attrToSet.equalsIgnoreCase("shutDownTimeout")) {
        if (!(valueToSet instanceof Integer)) {
          throw new WrongAttributeTypeException("shutDownTimeout",
              "GigaBitEthernet");
        }
        int asInt = ((Integer) valueToSet).intValue();
        validateShutDownTimeout(asInt, ctx);
        ctx.addParameter(this.froProxy, new SignedIntParameter(
            "shutDownTimeout", asInt));
        ctx.addAvcNotification(attrToSet, valueToSet);

      } else if (attrToSet.equalsIgnoreCase("statePropagationDelay")) {
        if (!(valueToSet instanceof Integer)) {
          throw new WrongAttributeTypeException(
              "statePropagationDelay", "GigaBitEthernet");
        }
        int asInt = ((Integer) valueToSet).intValue();
        validateStatePropagationDelay(asInt, ctx);
        ctx.addParameter(this.froProxy, new SignedIntParameter(
            "statePropagationDelay", asInt));
        ctx.addAvcNotification(attrToSet, valueToSet);

      } else if (attrToSet.equalsIgnoreCase("configuredSpeedDuplex")) {
        if (!(valueToSet instanceof Integer)) {
          throw new WrongAttributeTypeException(
              "configuredSpeedDuplex", "GigaBitEthernet");
        }
        int asInt = ((Integer) valueToSet).intValue();
        validateConfiguredSpeedDuplex(asInt, ctx);
        ctx.addParameter(this.froProxy, new SignedIntParameter(
            "configuredSpeedDuplex", asInt));
        ctx.addAvcNotification(attrToSet, valueToSet);

      } else if (attrToSet.equalsIgnoreCase("masterMode")) {
        if (!(valueToSet instanceof Boolean)) {
          throw new WrongAttributeTypeException("masterMode",
              "GigaBitEthernet");
        }
        boolean asBool = ((Boolean) valueToSet).booleanValue();
        validateMasterMode(asBool, ctx);
        ctx.addParameter(this.froProxy, new SignedIntParameter(
            "masterMode", asBool));
        ctx.addAvcNotification(attrToSet, valueToSet);

      } else if (attrToSet.equalsIgnoreCase("defRoutersLinkSwitch")) {
        if (!(valueToSet instanceof Boolean)) {
          throw new WrongAttributeTypeException("defRoutersLinkSwitch",
              "GigaBitEthernet");
        }
        boolean asBool = ((Boolean) valueToSet).booleanValue();
        validateDefRoutersLinkSwitch(asBool, ctx);
        ctx.addParameter(this.froProxy, new SignedIntParameter(
            "defRoutersLinkSwitch", asBool));
        ctx.addAvcNotification(attrToSet, valueToSet);

      } else if (attrToSet.equalsIgnoreCase("configPbitArp")) {
        if (!(valueToSet instanceof Integer)) {
          throw new WrongAttributeTypeException("configPbitArp",
              "GigaBitEthernet");
        }
        int asInt = ((Integer) valueToSet).intValue();
        validateConfigPbitArp(asInt, ctx);
        ctx.addParameter(this.froProxy, new SignedIntParameter(
            "configPbitArp", asInt));
        ctx.addAvcNotification(attrToSet, valueToSet);

      } else {
        // Any name without a branch above is refused here. This includes linkType, portNo,
        // dscpPbitMap and the naming attribute, so those can only be given at create.
        throw new NoSuchAttributeException(attrToSet, "GigaBitEthernet");
      }

    }

    // onSetAttributes sees every value already type-checked and validated, and may still change
    // the parameters before they are sent.
    this.onSetAttributes(ctx);

    // Send a set request to FRO for fro attributes
    ctx.sendSetRequest(this.froProxy, getFroId(coordinator));

    // AVC notifications are sent only after sendSetRequest returns; if it throws, none go out.
    ctx.sendAvcNotifications(this);

  }

  /**
   * Sends the setDscpPbit action to the FRO.
   * 
   * @param dscp
   *            the DSCP value
   * @param pbit
   *            the p-bit value
   * @param coordinator
   *            the coordinator
   * @throws MoAccessException
   */
  public void actionSetDscpPbit(int dscp, int pbit, Coordinator coordinator) throws MoAccessException {
    // Write access is held for the action, as for a set.
    this.data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
    
    ArrayList parameters = new ArrayList();
    // dscp and pbit are passed to the FRO as given, with no range check in this method.
    parameters.add(new SignedIntParameter("setDscpPbit_dscp", dscp));
    parameters.add(new SignedIntParameter("setDscpPbit_pbit", pbit));
    
    // The action number 100 and the two parameter names travel to the FRO unchanged.
    this.froProxy.actionWithoutCfm(coordinator, this.getFroId(coordinator),
        100, parameters);
  }

  /**
   * This is a generated method
   * 
   * @param ind
   *            parameterChangedInd
   */
  public void parameterChanged(MaoFroGenericParameterChdInd ind) {
    // Handle FRO Parameters;
    SetRequestContextImpl ctx = new SetRequestContextImpl();

    // Indications arrive without a coordinator, so ctx is built empty and serves only to collect
    // AVC notifications.
    try {
      // Tags are turned into names through DICTIONARY. A MoAccessException from this lookup or
      // from the hook ends the loop and is only logged.
      Map parameters = ind.getParameters(DICTIONARY);
      Iterator it = parameters.keySet().iterator();
      String current = null;
      while (it.hasNext()) {
          
        current = (String) it.next();
        // Only administrativeState, macAddressLink1 and macAddressLink2 produce AVC notifications
        // from an indication.
        if (current.equals("administrativeState")) {
          SignedIntParameter current_param = (SignedIntParameter) parameters
              .get("administrativeState");
          ctx.addAvcNotification("administrativeState", new Integer(
              current_param.getValue()));
          
      
        } else if (current.equals("macAddressLink1")) {
          ctx.addAvcNotification("macAddressLink1", ((StringParameter) parameters
              .get("macAddressLink1")).getValue());
          
   
        } else if (current.equals("macAddressLink2")) {
          ctx.addAvcNotification("macAddressLink2", ((StringParameter) parameters
              .get("macAddressLink2")).getValue());
          
        
        } else {
          // Unknown names are only logged, and the loop goes on. updateParamChangedInd below is
          // still called for them, so a subclass can turn extra parameters into notifications.
          MessageLog.traceError(this.getClass(),
              "Unknown attribute in parameterChanged(): " + current);
        }

        // call callback
        this.updateParamChangedInd(parameters, current, ctx);
      }
      
    } catch (MoAccessException e) {
      MessageLog.traceError(this.getClass(),
          "Attribute tag not found. " + e.toString());
    }

    // This runs after the catch, so notifications collected before a MoAccessException are still
    // sent.
    ctx.sendAvcNotifications(this);

  }

  protected void validateUserLabel(String attrToChange,
      SetRequestContext ctx) throws MoAccessException {
    // userLabel length is checked with the bounds 128 and 0 passed to checkStringWithLength.
    MoGenUtil
        .checkStringWithLength(attrToChange, "userLabel", 128, 0, "GigaBitEthernet");
  }

  protected void validateAdministrativeState(int attrToChange,
      SetRequestContext ctx) throws MoAccessException {
    // The value must appear in EnumAdmState.VALUES_ARRAY.
    MoGenUtil.checkEnumAttribute("administrativeState", attrToChange,
        EnumAdmState.VALUES_ARRAY, "GigaBitEthernet");
  }

  protected void validateDscpPbitMap(Struct[] attrToChange,
      SetRequestContext ctx) throws MoAccessException {
    // Entries of dscpPbitMap must be unique, and this includes the default map.
    MoGenUtil
        .checkUniquenessOfArray("dscpPbitMap", attrToChange, "GigaBitEthernet");
  }

  protected void validateFrameFormat(int attrToChange,
      SetRequestContext ctx) throws MoAccessException {
    // The value must appear in EnumEthFrameFormat.VALUES_ARRAY.
    MoGenUtil.checkEnumAttribute("frameFormat", attrToChange,
        EnumEthFrameFormat.VALUES_ARRAY, "GigaBitEthernet");
  }

  protected void validatePrimaryLink(int attrToChange,
      SetRequestContext ctx) throws MoAccessException {
    // The value must appear in EnumLinkPrimary.VALUES_ARRAY.
    MoGenUtil.checkEnumAttribute("primaryLink", attrToChange,
        EnumLinkPrimary.VALUES_ARRAY, "GigaBitEthernet");
  }

  /**
   * Booleans get no generated check; this method and the other boolean validators are override
   * points for subclasses.
   */
  protected void validateAutoNegotiation(boolean attrToChange,
      SetRequestContext ctx) throws MoAccessException {
  }

  protected void validateProtectiveMode(boolean attrToChange,
      SetRequestContext ctx) throws MoAccessException {
  }

  protected void validateSwitchBackTimer(int attrToChange,
      SetRequestContext ctx) throws MoAccessException {
    // Accepted range is 0 to 3600, and the create default is 30.
    MoGenUtil.checkIntegerAttribute("switchBackTimer", attrToChange, 0, 3600,
        "GigaBitEthernet");
  }

  protected void validateShutDownTimeout(int attrToChange,
      SetRequestContext ctx) throws MoAccessException {
    // Accepted range is 0 to 100000, and the create default is 1800.
    MoGenUtil.checkIntegerAttribute("shutDownTimeout", attrToChange, 0, 100000,
        "GigaBitEthernet");
  }

  protected void validateStatePropagationDelay(int attrToChange,
      SetRequestContext ctx) throws MoAccessException {
    // Accepted range is 0 to 100, and the create default is 25.
    MoGenUtil.checkIntegerAttribute("statePropagationDelay", attrToChange, 0,
        100, "GigaBitEthernet");
  }

  protected void validateLinkType(int attrToChange,
      SetRequestContext ctx) throws MoAccessException {
    // The value must appear in EnumLinkType.VALUES_ARRAY. This is checked only at create.
    MoGenUtil.checkEnumAttribute("linkType", attrToChange,
        EnumLinkType.VALUES_ARRAY, "GigaBitEthernet");
  }

  protected void validatePortNo(int attrToChange, SetRequestContext ctx)
      throws MoAccessException {
    // Accepted range is 1 to 3. This is checked only at create.
    MoGenUtil.checkIntegerAttribute("portNo", attrToChange, 1, 3,
        "GigaBitEthernet");
  }

  protected void validateConfiguredSpeedDuplex(int attrToChange,
      SetRequestContext ctx) throws MoAccessException {
    // The value must appear in EnumEthernetSpeedFullDuplex.VALUES_ARRAY.
    MoGenUtil.checkEnumAttribute("configuredSpeedDuplex", attrToChange,
        EnumEthernetSpeedFullDuplex.VALUES_ARRAY, "GigaBitEthernet");
  }

  protected void validateMasterMode(boolean attrToChange,
      SetRequestContext ctx) throws MoAccessException {
  }

  protected void validateDefRoutersLinkSwitch(boolean attrToChange,
      SetRequestContext ctx) throws MoAccessException {
  }

  protected void validateConfigPbitArp(int attrToChange,
      SetRequestContext ctx) throws MoAccessException {
    // Accepted range is 0 to 7, and the create default is 6.
    MoGenUtil.checkIntegerAttribute("configPbitArp", attrToChange, 0, 7,
        "GigaBitEthernet");
  }


  /**
   * Returns the value of dscpPbitMap; implemented by the subclass.
   * Called in "getAttributes method"
   */
  protected abstract Object handleGetDscpPbitMap(GetRequestContext ctx)
      throws MoAccessException;

  /**
   * Applies a new value of dscpPbitMap; implemented by the subclass.
   * Called when the MO is created.
   */
  protected abstract void handleSetDscpPbitMap(Struct[] attrToChange,
      SetRequestContext ctx) throws MoAccessException;

  /**
   * Returns the value of currentPmRegister; implemented by the subclass.
   * Called in "getAttributes method"
   */
  protected abstract Object handleGetCurrentPmRegister(GetRequestContext ctx)
      throws MoAccessException;

  /**
   * Applies a new value of currentPmRegister; implemented by the subclass.
   */
  protected abstract void handleSetCurrentPmRegister(String[] attrToChange,
      SetRequestContext ctx) throws MoAccessException;

  //============================================================//
  //=== Cached class literals used for attribute type checks ===//
  //============================================================//
  static Class stringClass;
  /**
   * These fields are filled lazily on first use by the conditional expressions in the create
   * constructor and reused afterwards.
   */
  static Class integerClass;
  /**
   * Array classes need the JVM descriptor form, as in the name used for the Struct array.
   */
  static Class structArrayClass;
  static Class booleanClass;
  /**
   * This resolves the class literals used for attribute type checks. A ClassNotFoundException is
   * rethrown as NoClassDefFoundError with the original as its cause, so callers see an Error
   * rather than a checked exception.
   */
  static Class classForName(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException x) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x);
    }
  }

}
