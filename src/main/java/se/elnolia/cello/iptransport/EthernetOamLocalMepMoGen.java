/*
 * Models one EthernetOamLocalMep managed object whose configuration lives mostly on a remote
 * object reached through froProxy and identified by a froId. The creation constructor validates
 * the supplied attributes, fills in defaults and sends a single create request. It then keeps the
 * returned froId, with userLabel, in a persistent MoData, and registers for change notifications
 * under that froId. The recovery constructor rebuilds the same state from stored MoData without
 * contacting the proxy. Reads fetch a fixed attribute list from the proxy on each call and take
 * counters from a PmRequestContext. Writes validate and batch every value into one set request,
 * then send change notifications. Subclasses supply fetchEthernetRef and may override the empty
 * on* and validate* hooks.
 */
package se.elnolia.cello.iptransport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.iptransport.mom.EnumMaintenanceAssociationType;
import se.elnolia.cello.iptransport.mom.EnumMaintenanceDomainType;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.GetRequestContext;
import se.elnolia.cello.mao.GetRequestContextImpl;
import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.mao.ParameterNames;
import se.elnolia.cello.mao.PmRequestContext;
import se.elnolia.cello.mao.PmRequestContextImpl;
import se.elnolia.cello.mao.Reservable;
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
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

public abstract class EthernetOamLocalMepMoGen extends CelloMao
  implements EthernetOamLocalMepMo
{
  /**
   * Passed whole to readAttributesFromProxy on every getAttributes call, so one read fetches all
   * of these names no matter which were asked for. Each name that getAttributes decodes with
   * request.getParameter must be listed here, or that branch finds no parameter and throws
   * FroRequestFailedException.
   */
  protected String[] ATTRIBUTES_TO_REQUEST_FROM_FRO = {"ethernetRef", "maintenanceDomainLevel", "vLan", "vid", "availabilityStatus", "operationalState", "maintenanceDomainName", "maintenanceAssociationName", "ccmInterval", "mepIdentifier", "pcp", "ccmEnabled", "maintenanceAssociationType", "maintenanceDomainType", "ethernetOamAlarmConfig", "mepDefect", "piuId", "remoteMepMacAddress", "localMepMoRdn"};
  /**
   * Names the constructor accepts at creation: assertAllowedAttributes rejects any other name, so
   * read-only values such as operationalState or the pm counters cannot be supplied when the
   * object is created.
   */
  protected String[] NON_READONLY_MOM_ATTRIBUTES = {"EthernetOamLocalMepId", "userLabel", "ethernetRef", "maintenanceDomainLevel", "vLan", "vid", "maintenanceDomainName", "maintenanceAssociationName", "ccmInterval", "mepIdentifier", "pcp", "ccmEnabled", "maintenanceAssociationType", "maintenanceDomainType", "ethernetOamAlarmConfig"};
  /**
   * Proxy used for the create, read, set, delete and action requests; every request after creation
   * is addressed with the froId kept in data.
   */
  protected FroProxy froProxy = null;
  /**
   * Persistent store for the attributes kept locally (userLabel and froId); each public operation
   * that touches it first joins the caller's transaction through handleTransaction.
   */
  protected MoData data;
  /**
   * Built once per class from ipa_ethoamlocalmep_mi; parameterChanged uses it to turn incoming
   * parameter tags into attribute names.
   */
  protected static final TagNameDictionary DICTIONARY = TagNameDictionaries.create(new ipa_ethoamlocalmep_mi());
  protected MaoFroIndicationHandler indHandler;
  /**
   * Handed to every PmRequestContextImpl built in getAttributes; being a field, the same map is
   * reused across calls for this object.
   */
  Map myPmProxyFroIdMap = new HashMap(3);
  protected static final String FROID = "froId";
  /**
   * Written into MoData at creation and asserted by the recovery constructor, so stored data must
   * carry this exact revision to be recovered.
   */
  protected static final int MO_DATA_REVISION_LATEST = 14000;
  /**
   * Class objects cached lazily through loadClass on first use and passed to
   * MoGenUtil.checkAndGetAttributeType as the expected type of a create-time attribute.
   */
  static Class stringClass;
  static Class managedObjectClass;
  static Class integerClass;
  static Class booleanClass; static Class structClass;
 
  /**
   * Only ethernetRef, maintenanceDomainLevel and vLan are required at creation. The two plain ones
   * must also be non-null, which is why the constructor can unbox them without a null check.
   * ethernetRef is checked for presence only; a null reference is rejected later by
   * validateEthernetRef with ValueOutOfRangeException.
   */
  private void checkMandatoryAttrs(AttrList attributeList)
      throws AttrMissingAtCreateException, MoNotFoundException, NotHandledAttributeTypeException
  {
    checkMandatoryRefAttribute("ethernetRef", attributeList);
    checkMandatoryAttribute("maintenanceDomainLevel", attributeList);
    checkMandatoryAttribute("vLan", attributeList);
  }

   private void checkMandatoryAttribute(String attributeName, AttrList attributeList)
             throws AttrMissingAtCreateException, MoNotFoundException, NotHandledAttributeTypeException
   {
      // indexOf gives a negative position when the name is absent, so absence and an explicit null
      // value both end in AttrMissingAtCreateException.
      int position = attributeList.indexOf(attributeName);     
      if ((position < 0) || (attributeList.getValue(position)== null)) {
	throw new AttrMissingAtCreateException(attributeName, "EthernetOamLocalMep");
      }
      
   }


   private void checkMandatoryRefAttribute(String attributeName, AttrList attributeList)
            throws AttrMissingAtCreateException, MoNotFoundException, NotHandledAttributeTypeException
   {       
       // Only the name's presence is tested here, not its value.
       int position = attributeList.indexOf(attributeName);
       if (position < 0) {
         throw new AttrMissingAtCreateException(attributeName, "EthernetOamLocalMep");
     }
   }
 
    /**
     * Creation path. It checks the attribute list, opens a write transaction on new MoData and
     * turns each attribute into a proxy parameter, applying defaults. It then runs onCreate,
     * reserves ethernetRef and sends the create request. The froId is known only after
     * sendCreateRequest returns, so persisting it and registering for notifications must come
     * last.
     */
    protected EthernetOamLocalMepMoGen(Coordinator coordinator, ManagedObject maoParent, String localDistinguishedName, FroProxy froProxy, InitialMaoContext ctx, AttrList attributes, MaoFroIndicationHandler indHandler)
    throws MoAccessException
  {
    super(maoParent, "EthernetOamLocalMep", localDistinguishedName, coordinator, ctx);
    this.froProxy = froProxy;
    this.indHandler = indHandler;
    // Runs before the duplicate and allowed-name checks, so a missing mandatory attribute is
    // reported ahead of any other problem with the list.
    checkMandatoryAttrs(attributes);
    SetRequestContextImpl request = new SetRequestContextImpl(attributes, coordinator);
    // Rejects a list that names the same attribute twice before any value is read.
    request.assertNoDuplicateAttributes("EthernetOamLocalMep");    
    request.assertAllowedAttributes(NON_READONLY_MOM_ATTRIBUTES, "EthernetOamLocalMep");
   
    // MoData is keyed by this object's local distinguished name, the same name the recovery
    // constructor later reads back.
    data = ctx.createMoData(getLocalDistinguishedName(), "EthernetOamLocalMep", true,coordinator);
    // userLabel is the only configured attribute stored locally; every other configured value is
    // sent to the proxy and read back from it.
    data.registerPersistentAttr(new StringAttribute("userLabel", true));
    data.setRevision(MO_DATA_REVISION_LATEST);
    // Joins the coordinator's transaction with write access before userLabel is written to the
    // data.
    data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
   
    // A null result is treated as not supplied and replaced by a default. The expected class is
    // loaded once and cached in the static field.
    String userLabel =	(String)MoGenUtil.checkAndGetAttributeType("userLabel",attributes ,(stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass,"EthernetOamLocalMep");
    // The empty default has length 0 and so passes the length check in validateUserLabel.
    if ( userLabel == null)
        userLabel = "";
    // Each value, supplied or defaulted, is validated before it is written or added to the
    // request, so an invalid value aborts creation before the create request is sent.
    validateUserLabel(userLabel, request);
    StringAttribute userLabelAttribute = (StringAttribute)data.getAttribute("userLabel");
    userLabelAttribute.setValue(userLabel);
    // ethernetRef is mandatory, but its value may still be null here; validateEthernetRef rejects
    // that case on the next line.
    ManagedObject ethernetRef =	(ManagedObject)MoGenUtil.checkAndGetAttributeType("ethernetRef",attributes ,(managedObjectClass == null) ? (managedObjectClass = loadClass("se.elnolia.cello.moframework.ManagedObject")) : managedObjectClass,"EthernetOamLocalMep");
    validateEthernetRef(ethernetRef, request);
    int ethernetRefFroId =0;
    // The reference is sent to the proxy as the referenced object's froId; a referent that does
    // not implement FroInfo is sent as 0.
    if (ethernetRef != null && ethernetRef instanceof FroInfo) {
            ethernetRefFroId = ((FroInfo) ethernetRef).getFroId(coordinator);
    }
   request.addParameter(froProxy, new SignedIntParameter("ethernetRef", ethernetRefFroId));
    Integer maintenanceDomainLevelObject = (Integer) MoGenUtil.checkAndGetAttributeType("maintenanceDomainLevel",attributes,(integerClass == null) ? (integerClass = loadClass("java.lang.Integer")) : integerClass,"EthernetOamLocalMep");
    // Unboxing is free of null here because checkMandatoryAttribute already refused a missing or
    // null maintenanceDomainLevel; the same holds for vLan below.
    int maintenanceDomainLevel = maintenanceDomainLevelObject;
    validateMaintenanceDomainLevel(maintenanceDomainLevel, request);
    request.addParameter(froProxy, new SignedIntParameter("maintenanceDomainLevel", maintenanceDomainLevel));
    Boolean vLanObject = (Boolean) MoGenUtil.checkAndGetAttributeType("vLan",attributes,(booleanClass == null) ? (booleanClass = loadClass("java.lang.Boolean")) : booleanClass,"EthernetOamLocalMep") ;
    boolean vLan = vLanObject;    
    validateVLan(vLan, request);
    // Booleans travel as SignedIntParameter through its boolean constructor and are read back in
    // getAttributes with getBoolean.
    request.addParameter(froProxy, new SignedIntParameter("vLan", vLan));
    Integer vidObject = (Integer) MoGenUtil.checkAndGetAttributeType("vid",attributes,(integerClass == null) ? (integerClass = loadClass("java.lang.Integer")) : integerClass,"EthernetOamLocalMep");
    // Defaults used when an optional attribute is absent: vid 1, ccmInterval 1, mepIdentifier 1,
    // pcp 7, ccmEnabled false, maintenanceAssociationType 2, maintenanceDomainType 0,
    // maintenanceDomainName empty and maintenanceAssociationName "0". Each default goes through
    // the same validator as a supplied value. For example pcp 7 lies at the top of the 0 to 7
    // range checked in validatePcp, and ccmInterval 1 is in the list checked in
    // validateCcmInterval.
    int vid = 1;
    if (vidObject!= null )
       vid = vidObject;
    validateVid(vid, request);
    request.addParameter(froProxy, new SignedIntParameter("vid", vid));
    String maintenanceDomainName =	(String)MoGenUtil.checkAndGetAttributeType("maintenanceDomainName",attributes ,(stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass,"EthernetOamLocalMep");
    if ( maintenanceDomainName == null)
        maintenanceDomainName = "";
    validateMaintenanceDomainName(maintenanceDomainName, request);
    request.addParameter(froProxy, new StringParameter("maintenanceDomainName", maintenanceDomainName));
    String maintenanceAssociationName =	(String)MoGenUtil.checkAndGetAttributeType("maintenanceAssociationName",attributes ,(stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass,"EthernetOamLocalMep");
    // The default here is the one-character string "0", not an empty string as for
    // maintenanceDomainName.
    if ( maintenanceAssociationName == null)
        maintenanceAssociationName = "0";
    validateMaintenanceAssociationName(maintenanceAssociationName, request);
    request.addParameter(froProxy, new StringParameter("maintenanceAssociationName", maintenanceAssociationName));
    Integer ccmIntervalObject = (Integer) MoGenUtil.checkAndGetAttributeType("ccmInterval",attributes,(integerClass == null) ? (integerClass = loadClass("java.lang.Integer")) : integerClass,"EthernetOamLocalMep");
    int ccmInterval = 1;
    if (ccmIntervalObject!= null )
       ccmInterval = ccmIntervalObject;
    validateCcmInterval(ccmInterval, request);
    request.addParameter(froProxy, new SignedIntParameter("ccmInterval", ccmInterval));
    Integer mepIdentifierObject = (Integer) MoGenUtil.checkAndGetAttributeType("mepIdentifier",attributes,(integerClass == null) ? (integerClass = loadClass("java.lang.Integer")) : integerClass,"EthernetOamLocalMep");
    int mepIdentifier = 1;
    if (mepIdentifierObject!= null )
       mepIdentifier = mepIdentifierObject;
    validateMepIdentifier(mepIdentifier, request);
    request.addParameter(froProxy, new SignedIntParameter("mepIdentifier", mepIdentifier));
    Integer pcpObject = (Integer) MoGenUtil.checkAndGetAttributeType("pcp",attributes,(integerClass == null) ? (integerClass = loadClass("java.lang.Integer")) : integerClass,"EthernetOamLocalMep");
    int pcp = 7;
    if (pcpObject!= null )
       pcp = pcpObject;
    validatePcp(pcp, request);
    request.addParameter(froProxy, new SignedIntParameter("pcp", pcp));
    Boolean ccmEnabledObject = (Boolean) MoGenUtil.checkAndGetAttributeType("ccmEnabled",attributes,(booleanClass == null) ? (booleanClass = loadClass("java.lang.Boolean")) : booleanClass,"EthernetOamLocalMep");
    boolean ccmEnabled = false;
    if (ccmEnabledObject!= null )
       ccmEnabled = ccmEnabledObject;
    validateCcmEnabled(ccmEnabled, request);
    request.addParameter(froProxy, new SignedIntParameter("ccmEnabled", ccmEnabled));
    Integer maintenanceAssociationTypeObject = (Integer) MoGenUtil.checkAndGetAttributeType("maintenanceAssociationType",attributes,(integerClass == null) ? (integerClass = loadClass("java.lang.Integer")) : integerClass,"EthernetOamLocalMep");
    // The default 2 must appear in EnumMaintenanceAssociationType.VALUES_ARRAY, since
    // validateMaintenanceAssociationType checks it like a supplied value.
    int maintenanceAssociationType = 2;
    if (maintenanceAssociationTypeObject!= null )
       maintenanceAssociationType = maintenanceAssociationTypeObject;
    validateMaintenanceAssociationType(maintenanceAssociationType, request);
    request.addParameter(froProxy, new SignedIntParameter("maintenanceAssociationType", maintenanceAssociationType));
    Integer maintenanceDomainTypeObject = (Integer) MoGenUtil.checkAndGetAttributeType("maintenanceDomainType",attributes,(integerClass == null) ? (integerClass = loadClass("java.lang.Integer")) : integerClass,"EthernetOamLocalMep");
    int maintenanceDomainType = 0;
    if (maintenanceDomainTypeObject!= null )
       maintenanceDomainType = maintenanceDomainTypeObject;
    validateMaintenanceDomainType(maintenanceDomainType, request);
    request.addParameter(froProxy, new SignedIntParameter("maintenanceDomainType", maintenanceDomainType));
    Struct ethernetOamAlarmConfig =	(Struct)MoGenUtil.checkAndGetAttributeType("ethernetOamAlarmConfig",attributes ,(structClass == null) ? (structClass = loadClass("se.elnolia.cello.moframework.Struct")) : structClass,"EthernetOamLocalMep");
    // A missing alarm configuration is replaced by the ETHERNET_OAM_ALARM_CONFIG_DEFAULT struct
    // before validation.
    if ( ethernetOamAlarmConfig == null)
        ethernetOamAlarmConfig = ETHERNET_OAM_ALARM_CONFIG_DEFAULT;
    validateEthernetOamAlarmConfig(ethernetOamAlarmConfig, request);
    // The struct is converted into a StructParameter by StructEthernetOamAlarmConfigImpl;
    // getAttributes converts it back with toStruct.
    request.addParameter(froProxy, StructEthernetOamAlarmConfigImpl.toStructParameter(ethernetOamAlarmConfig, "EthernetOamLocalMep" ,"ethernetOamAlarmConfig"));
    // The hook runs after every parameter has been added and before anything is sent, so a
    // subclass sees the complete create request and can still abort by throwing.
    onCreate(request);    
    // The referenced object is reserved before the create request goes out; delete releases it and
    // updateReservedMos moves the reservation when ethernetRef changes.
    if (((ethernetRef instanceof Reservable)))
      ((Reservable)ethernetRef).reserve(this, coordinator);
    // The froId returned by the create request addresses the remote object in all later reads,
    // writes, actions and deletion.
    int froId = request.sendCreateRequest(froProxy).getFroId();

     IntegerAttribute froIdAttr =
      new IntegerAttribute("froId", false, froId);
     // Persisting froId lets the recovery constructor and getFroId find the remote object again.
     data.registerPersistentAttr(froIdAttr);
    // Registration is keyed by froId so that change indications for the remote object reach
    // parameterChanged on this instance.
    indHandler.registerForNotifications(coordinator, this, froId);
  }
  /**
   * Recovery path. It rebuilds the object from already stored MoData without any proxy request. It
   * asserts the stored revision equals MO_DATA_REVISION_LATEST and that froId and userLabel exist,
   * then re-registers for notifications under the stored froId with no coordinator.
   */
  public EthernetOamLocalMepMoGen(MoData moData, InitialMaoContext ctx, FroProxy proxy, MaoFroIndicationHandler indHandler)
    throws MoNameAlreadyTakenException
  {
    super(moData.getLocalDistinguishedName(), ctx);
    froProxy = proxy;
    data = moData;
    MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(data, this);
    recoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
    recoveryHelper.assertAttribute("froId");
    recoveryHelper.assertAttribute("userLabel");
    this.indHandler = indHandler;
    indHandler.registerForNotifications(null, this,
      ((IntegerAttribute)data.getAttribute("froId")).getValue(null).intValue());
  }

  /**
   * Empty hook called once in the creation constructor after all parameters are in the request and
   * before the create request is sent.
   */
  protected void onCreate(SetRequestContext request) throws MoAccessException {
  }

  /**
   * Empty hook called in setAttributes after every value is validated and queued and before the
   * single set request is sent.
   */
  protected void onSetAttributes(SetRequestContext request)
    throws MoAccessException
  {
  }

  /**
   * Empty hook called once at the end of getAttributes, after every requested value has been
   * produced.
   */
  protected void onGetAttributes(GetRequestContext request)
    throws MoAccessException
  {
  }

  /**
   * Called for each requested attribute after its value is produced; the returned object replaces
   * the value, and this default returns it unchanged.
   */
  protected Object onGetAttributes(GetRequestContext request, String attributeName, Object value)
    throws MoAccessException
  {
    return value;
  }

  /**
   * Empty hook called at the start of delete, while the remote object and the froId still exist.
   */
  protected void onDelete(Coordinator coordinator)
    throws MoAccessException
  {
  }

  /**
   * Empty hook called by parameterChanged for every incoming parameter name, including ones it
   * does not itself handle.
   */
  protected void updateParamChangedInd(Map parameters, String attributeName, SetRequestContext request)
    throws MoAccessException
  {
  }

  /**
   * The order matters. getEthernetRef and getFroId both read through data and the proxy, so the
   * reservation is released and the remote object is deleted and deregistered before super.delete.
   * data.delete comes last.
   */
  public void delete(Coordinator coordinator)
    throws MoAccessException
  {
    data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
    onDelete(coordinator);
    // This reads the current reference through a full proxy read, and a null reference is skipped.
    ManagedObject ethernetRef = getEthernetRef(coordinator);
    if ((ethernetRef != null) && ((ethernetRef instanceof Reservable)))
      ((Reservable)ethernetRef).release(this, coordinator);
    froProxy.delete(coordinator, getFroId(coordinator), null);
    indHandler.deregisterForNotifications(coordinator, getFroId(coordinator));
    super.delete(coordinator);
    data.delete(coordinator);
  }

  /**
   * The typed accessors below all route through getAttribute or setAttribute, so each one costs a
   * full proxy read or a set request, with the same validation as a bulk call.
   */
  public void setUserLabel(String extParam, Coordinator coordinator) throws MoAccessException 
  {
    setAttribute("userLabel", extParam, coordinator);
  }
	
  public String getUserLabel(Coordinator coordinator) throws MoAccessException 
  {
    return (String)getAttribute("userLabel", coordinator);
  }
	
  public void setEthernetRef(ManagedObject extParam, Coordinator coordinator) throws MoAccessException 
  {
    setAttribute("ethernetRef", extParam, coordinator);
  }
	
  public ManagedObject getEthernetRef(Coordinator coordinator) throws MoAccessException 
  {
    return (ManagedObject)getAttribute("ethernetRef", coordinator);
  }
	
  /**
   * Implemented by subclasses to turn the froId parameter read from the proxy back into a managed
   * object; getAttributes calls it for ethernetRef.
   */
  public abstract ManagedObject fetchEthernetRef(SignedIntParameter froIdParameter,Coordinator coordinator) throws MoAccessException;	

  public void setMaintenanceDomainLevel(int extParam, Coordinator coordinator) throws MoAccessException 
  {
    // The int is boxed because setAttributes type-checks with instanceof Integer and rejects any
    // other type.
    setAttribute("maintenanceDomainLevel", new Integer(extParam), coordinator);
  }
	
  public int getMaintenanceDomainLevel(Coordinator coordinator) throws MoAccessException 
  {
    // The unboxing relies on getAttributes throwing FroRequestFailedException, instead of
    // returning null, when the proxy omits the parameter.
    return ((Integer)getAttribute("maintenanceDomainLevel", coordinator)).intValue();
  }
	
  public void setVLan(boolean extParam, Coordinator coordinator) throws MoAccessException 
  {
    setAttribute("vLan", extParam, coordinator);
  }
	
  public boolean getVLan(Coordinator coordinator) throws MoAccessException 
  {
    return ((Boolean)getAttribute("vLan", coordinator)).booleanValue();
  }
	
  public void setVid(int extParam, Coordinator coordinator) throws MoAccessException 
  {
    setAttribute("vid", new Integer(extParam), coordinator);
  }
	
  public int getVid(Coordinator coordinator) throws MoAccessException 
  {
    return ((Integer)getAttribute("vid", coordinator)).intValue();
  }
	
  /**
   * Counters such as this one have only getters: getAttributes serves them from a
   * PmRequestContext, and setAttributes rejects their names with NoSuchAttributeException.
   */
  public int getPmDot1agCfmMepLbrOut(Coordinator coordinator) throws MoAccessException 
  {
    return ((Integer)getAttribute("pmDot1agCfmMepLbrOut", coordinator)).intValue();
  }
	
  public int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException 
  {
    // availabilityStatus and operationalState are read-only values taken from the proxy read; they
    // have no setters.
    return ((Integer)getAttribute("availabilityStatus", coordinator)).intValue();
  }
	
  public int getOperationalState(Coordinator coordinator) throws MoAccessException 
  {
    return ((Integer)getAttribute("operationalState", coordinator)).intValue();
  }
	
  public void setMaintenanceDomainName(String extParam, Coordinator coordinator) throws MoAccessException 
  {
    setAttribute("maintenanceDomainName", extParam, coordinator);
  }
	
  public String getMaintenanceDomainName(Coordinator coordinator) throws MoAccessException 
  {
    return (String)getAttribute("maintenanceDomainName", coordinator);
  }
	
  public void setMaintenanceAssociationName(String extParam, Coordinator coordinator) throws MoAccessException 
  {
    setAttribute("maintenanceAssociationName", extParam, coordinator);
  }
	
  public String getMaintenanceAssociationName(Coordinator coordinator) throws MoAccessException 
  {
    return (String)getAttribute("maintenanceAssociationName", coordinator);
  }
	
  public void setCcmInterval(int extParam, Coordinator coordinator) throws MoAccessException 
  {
    setAttribute("ccmInterval", new Integer(extParam), coordinator);
  }
	
  public int getCcmInterval(Coordinator coordinator) throws MoAccessException 
  {
    return ((Integer)getAttribute("ccmInterval", coordinator)).intValue();
  }
	
  public void setMepIdentifier(int extParam, Coordinator coordinator) throws MoAccessException 
  {
    setAttribute("mepIdentifier", new Integer(extParam), coordinator);
  }
	
  public int getMepIdentifier(Coordinator coordinator) throws MoAccessException 
  {
    return ((Integer)getAttribute("mepIdentifier", coordinator)).intValue();
  }
	
  public void setPcp(int extParam, Coordinator coordinator) throws MoAccessException 
  {
    setAttribute("pcp", new Integer(extParam), coordinator);
  }
	
  public int getPcp(Coordinator coordinator) throws MoAccessException 
  {
    return ((Integer)getAttribute("pcp", coordinator)).intValue();
  }
	
  public void setCcmEnabled(boolean extParam, Coordinator coordinator) throws MoAccessException 
  {
    setAttribute("ccmEnabled", extParam, coordinator);
  }
	
  public boolean getCcmEnabled(Coordinator coordinator) throws MoAccessException 
  {
    return ((Boolean)getAttribute("ccmEnabled", coordinator)).booleanValue();
  }
	
  public void setMaintenanceAssociationType(int extParam, Coordinator coordinator) throws MoAccessException 
  {
    setAttribute("maintenanceAssociationType", new Integer(extParam), coordinator);
  }
	
  public int getMaintenanceAssociationType(Coordinator coordinator) throws MoAccessException 
  {
    return ((Integer)getAttribute("maintenanceAssociationType", coordinator)).intValue();
  }
	
  public void setMaintenanceDomainType(int extParam, Coordinator coordinator) throws MoAccessException 
  {
    setAttribute("maintenanceDomainType", new Integer(extParam), coordinator);
  }
	
  public int getMaintenanceDomainType(Coordinator coordinator) throws MoAccessException 
  {
    return ((Integer)getAttribute("maintenanceDomainType", coordinator)).intValue();
  }
	
  public void setEthernetOamAlarmConfig(Struct extParam, Coordinator coordinator) throws MoAccessException 
  {
    setAttribute("ethernetOamAlarmConfig", extParam, coordinator);
  }
	
  public Struct getEthernetOamAlarmConfig(Coordinator coordinator) throws MoAccessException 
  {
    return (Struct)getAttribute("ethernetOamAlarmConfig", coordinator);
  }
	
  /**
   * mepDefect is read-only here. The proxy read converts it with StructMepDefectImpl, and
   * parameterChanged sends it as a change notification.
   */
  public Struct getMepDefect(Coordinator coordinator) throws MoAccessException 
  {
    return (Struct)getAttribute("mepDefect", coordinator);
  }
	
  public int getPmDot1agCfmMepCcmSequenceErrors(Coordinator coordinator) throws MoAccessException 
  {
    return ((Integer)getAttribute("pmDot1agCfmMepCcmSequenceErrors", coordinator)).intValue();
  }
	
  public int getPmDot1agCfmMepCciSentCcms(Coordinator coordinator) throws MoAccessException 
  {
    return ((Integer)getAttribute("pmDot1agCfmMepCciSentCcms", coordinator)).intValue();
  }
	
  public int getPmDot1agCfmMepLbrIn(Coordinator coordinator) throws MoAccessException 
  {
    return ((Integer)getAttribute("pmDot1agCfmMepLbrIn", coordinator)).intValue();
  }
	
  public int getPmDot1agCfmMepLbrBadMsdu(Coordinator coordinator) throws MoAccessException 
  {
    return ((Integer)getAttribute("pmDot1agCfmMepLbrBadMsdu", coordinator)).intValue();
  }
	
  public int getPmDot1agCfmMepUnexpLtrIn(Coordinator coordinator) throws MoAccessException 
  {
    return ((Integer)getAttribute("pmDot1agCfmMepUnexpLtrIn", coordinator)).intValue();
   }
	
  /**
   * Also used to build the naming attribute name checked in getAttributes, "EthernetOamLocalMep"
   * followed by "Id".
   */
  public String getType()
  {
    return "EthernetOamLocalMep";
  }
  /**
   * It joins the transaction for reading, then returns the froId stored at creation or recovery.
   */
  public int getFroId(Coordinator coordinator)
    throws MoAccessException
  {
    data.handleTransaction(coordinator, MoData.READ_ACCESS);
    return ((IntegerAttribute)data.getAttribute("froId")).getValue(coordinator).intValue();
  }
  /**
   * Wraps a single name into the bulk call, so even one attribute triggers the full proxy read.
   */
  public Object getAttribute(String attributeName, Coordinator coordinator)
    throws MoAccessException, NoSuchAttributeException
  {
    String[] names = new String[1];
    names[0] = attributeName;
    Object[] result = getAttributes(names, coordinator);
    return result[0];
  }

  /**
   * Performs one proxy read of the whole ATTRIBUTES_TO_REQUEST_FROM_FRO list and then decodes each
   * requested name in order. The naming value, userLabel, counters and unknown names come from
   * elsewhere, as the branches show. Names match case-insensitively, so "VID" returns the vid
   * value.
   */
  public Object[] getAttributes(String[] attributeNames, Coordinator coordinator)
    throws MoAccessException
  {
    data.handleTransaction(coordinator, MoData.READ_ACCESS);
    GetRequestContextImpl request = new GetRequestContextImpl(attributeNames, coordinator);
    // Lets a subclass add to the request's parameter names before the proxy read is made; the
    // default adds nothing.
    addParameterNames(request.getParameterNames());
    // This single read fills the request with parameters for all listed names, which the branches
    // below fetch with getParameter.
    request.readAttributesFromProxy(froProxy, getFroId(coordinator), ATTRIBUTES_TO_REQUEST_FROM_FRO);
    Object[] result = new Object[attributeNames.length];  
    // Created on every call even when no counter is requested; it shares myPmProxyFroIdMap with
    // earlier calls.
    PmRequestContext pmRequest = new PmRequestContextImpl(this, myPmProxyFroIdMap, coordinator);
    for (int i = 0; i < attributeNames.length; i++)
    {
      if (attributeNames[i].equalsIgnoreCase(getType() + "Id")) {
         // The naming attribute, "EthernetOamLocalMepId" in any letter case, comes from the
         // superclass rather than the proxy.
         result[i] = super.getNamingAttributeValue();
      } else if (attributeNames[i].equalsIgnoreCase("userLabel")) {
        // userLabel is served from local data, within the read transaction joined at the top of
        // the method.
        StringAttribute userLabelAttr = (StringAttribute)
        data.getAttribute("userLabel");
        result[i] = userLabelAttr.getValue(coordinator);
      } else if (attributeNames[i].equalsIgnoreCase("ethernetRef")) {
        SignedIntParameter param = (SignedIntParameter)request.getParameter("ethernetRef");
        if (param == null) {
             // A parameter absent from the proxy reply is an error for every proxy-backed
             // attribute, not a null result; each such branch throws FroRequestFailedException
             // with code -1.
             throw new FroRequestFailedException("EthernetOamLocalMep", "Missing parameter from FRO: ethernetRef", "getAttributes", -1);
        }	
       result[i] = fetchEthernetRef(param,coordinator);	
      } else if (attributeNames[i].equalsIgnoreCase("maintenanceDomainLevel")) {
        SignedIntParameter intParam = (SignedIntParameter)request.getParameter("maintenanceDomainLevel");
       if (intParam == null) {
             throw new FroRequestFailedException("EthernetOamLocalMep", "Missing parameter from FRO: maintenanceDomainLevel", "getAttributes", -1);
       }
       result[i] = new Integer(intParam.getValue());
      } else if (attributeNames[i].equalsIgnoreCase("vLan")) {
        SignedIntParameter boolParam = (SignedIntParameter)request.getParameter("vLan");
      if (boolParam == null) {
             throw new FroRequestFailedException("EthernetOamLocalMep", "Missing parameter from FRO: vLan", "getAttributes", -1);
       }
       result[i] = boolParam.getBoolean();
      } else if (attributeNames[i].equalsIgnoreCase("vid")) {
        SignedIntParameter intParam = (SignedIntParameter)request.getParameter("vid");
      if (intParam == null) {
             throw new FroRequestFailedException("EthernetOamLocalMep", "Missing parameter from FRO: vid", "getAttributes", -1);
       }
       result[i] = new Integer(intParam.getValue());
      } else if (attributeNames[i].equalsIgnoreCase("pmDot1agCfmMepLbrOut")) {
        // Counter attributes are not in the proxy read list; PmRequestContext supplies them as
        // INTEGER_PM_TYPE values.
        result[i] = pmRequest.getPmAttribute("pmDot1agCfmMepLbrOut", INTEGER_PM_TYPE);
      } else if (attributeNames[i].equalsIgnoreCase("availabilityStatus")) {
        SignedIntParameter intParam = (SignedIntParameter)request.getParameter("availabilityStatus");
      if (intParam == null) {
             throw new FroRequestFailedException("EthernetOamLocalMep", "Missing parameter from FRO: availabilityStatus", "getAttributes", -1);
       }
       result[i] = new Integer(intParam.getValue());
      } else if (attributeNames[i].equalsIgnoreCase("operationalState")) {
        SignedIntParameter intParam = (SignedIntParameter)request.getParameter("operationalState");
      if (intParam == null) {
             throw new FroRequestFailedException("EthernetOamLocalMep", "Missing parameter from FRO: operationalState", "getAttributes", -1);
       }
       result[i] = new Integer(intParam.getValue());
      } else if (attributeNames[i].equalsIgnoreCase("maintenanceDomainName")) {
 
        StringParameter stringParam = (StringParameter)request.getParameter("maintenanceDomainName");
      if (stringParam == null) {
             throw new FroRequestFailedException("EthernetOamLocalMep", "Missing parameter from FRO: maintenanceDomainName", "getAttributes", -1);
       }
       result[i] = stringParam.getValue();
      } else if (attributeNames[i].equalsIgnoreCase("maintenanceAssociationName")) {
 
        StringParameter stringParam = (StringParameter)request.getParameter("maintenanceAssociationName");
      if (stringParam == null) {
             throw new FroRequestFailedException("EthernetOamLocalMep", "Missing parameter from FRO: maintenanceAssociationName", "getAttributes", -1);
       }
       result[i] = stringParam.getValue();
      } else if (attributeNames[i].equalsIgnoreCase("ccmInterval")) {
        SignedIntParameter intParam = (SignedIntParameter)request.getParameter("ccmInterval");
      if (intParam == null) {
             throw new FroRequestFailedException("EthernetOamLocalMep", "Missing parameter from FRO: ccmInterval", "getAttributes", -1);
       }
       result[i] = new Integer(intParam.getValue());
      } else if (attributeNames[i].equalsIgnoreCase("mepIdentifier")) {
        SignedIntParameter intParam = (SignedIntParameter)request.getParameter("mepIdentifier");
      if (intParam == null) {
             throw new FroRequestFailedException("EthernetOamLocalMep", "Missing parameter from FRO: mepIdentifier", "getAttributes", -1);
       }
       result[i] = new Integer(intParam.getValue());
      } else if (attributeNames[i].equalsIgnoreCase("pcp")) {
        SignedIntParameter intParam = (SignedIntParameter)request.getParameter("pcp");
      if (intParam == null) {
             throw new FroRequestFailedException("EthernetOamLocalMep", "Missing parameter from FRO: pcp", "getAttributes", -1);
       }
       result[i] = new Integer(intParam.getValue());
      } else if (attributeNames[i].equalsIgnoreCase("ccmEnabled")) {
        SignedIntParameter boolParam = (SignedIntParameter)request.getParameter("ccmEnabled");
      if (boolParam == null) {
             throw new FroRequestFailedException("EthernetOamLocalMep", "Missing parameter from FRO: ccmEnabled", "getAttributes", -1);
       }
       result[i] = boolParam.getBoolean();
      } else if (attributeNames[i].equalsIgnoreCase("maintenanceAssociationType")) {
        SignedIntParameter intParam = (SignedIntParameter)request.getParameter("maintenanceAssociationType");
      if (intParam == null) {
             throw new FroRequestFailedException("EthernetOamLocalMep", "Missing parameter from FRO: maintenanceAssociationType", "getAttributes", -1);
       }
       result[i] = new Integer(intParam.getValue());
      } else if (attributeNames[i].equalsIgnoreCase("maintenanceDomainType")) {
        SignedIntParameter intParam = (SignedIntParameter)request.getParameter("maintenanceDomainType");
      if (intParam == null) {
             throw new FroRequestFailedException("EthernetOamLocalMep", "Missing parameter from FRO: maintenanceDomainType", "getAttributes", -1);
       }
       result[i] = new Integer(intParam.getValue());
      } else if (attributeNames[i].equalsIgnoreCase("ethernetOamAlarmConfig")) {
        StructParameter structParam = (StructParameter)request.getParameter("ethernetOamAlarmConfig");
      if (structParam == null) {
             throw new FroRequestFailedException("EthernetOamLocalMep", "Missing parameter from FRO: ethernetOamAlarmConfig", "getAttributes", -1);
       }
       result[i] = StructEthernetOamAlarmConfigImpl.toStruct(structParam);
      } else if (attributeNames[i].equalsIgnoreCase("mepDefect")) {
        StructParameter structParam = (StructParameter)request.getParameter("mepDefect");
      if (structParam == null) {
             throw new FroRequestFailedException("EthernetOamLocalMep", "Missing parameter from FRO: mepDefect", "getAttributes", -1);
       }
       result[i] = StructMepDefectImpl.toStruct(structParam);
      } else if (attributeNames[i].equalsIgnoreCase("pmDot1agCfmMepCcmSequenceErrors")) {
        result[i] = pmRequest.getPmAttribute("pmDot1agCfmMepCcmSequenceErrors", INTEGER_PM_TYPE);
      } else if (attributeNames[i].equalsIgnoreCase("pmDot1agCfmMepCciSentCcms")) {
        result[i] = pmRequest.getPmAttribute("pmDot1agCfmMepCciSentCcms", INTEGER_PM_TYPE);
      } else if (attributeNames[i].equalsIgnoreCase("pmDot1agCfmMepLbrIn")) {
        result[i] = pmRequest.getPmAttribute("pmDot1agCfmMepLbrIn", INTEGER_PM_TYPE);
      } else if (attributeNames[i].equalsIgnoreCase("pmDot1agCfmMepLbrBadMsdu")) {
        result[i] = pmRequest.getPmAttribute("pmDot1agCfmMepLbrBadMsdu", INTEGER_PM_TYPE);
      } else if (attributeNames[i].equalsIgnoreCase("pmDot1agCfmMepUnexpLtrIn")) {
        result[i] = pmRequest.getPmAttribute("pmDot1agCfmMepUnexpLtrIn", INTEGER_PM_TYPE);
       } else {
        // Any name not matched above is delegated to the superclass getAttribute.
        result[i] = super.getAttribute(attributeNames[i],coordinator);
      }
      // The per-attribute hook may replace each value after conversion.
      result[i] = onGetAttributes(request, attributeNames[i], result[i]);
    }
    onGetAttributes(request);
    return result;
  }

  public void addParameterNames(ParameterNames parameterNames) {
  }

  /**
   * Wraps one name and value into the bulk setAttributes call.
   */
  public void setAttribute(String attributeName, Object attributeValue, Coordinator coordinator)
    throws MoAccessException
  {
    String[] names = new String[1];
    names[0] = attributeName;
    Object[] values = new Object[1];
    values[0] = attributeValue;
    setAttributes(names, values, coordinator);
  }



  /**
   * Validates and queues every name in the list, then sends one set request to the proxy. Change
   * notifications go out only after that request returns. userLabel is written straight to local
   * data, with no proxy parameter and no change notification. Every other writable attribute
   * becomes a proxy parameter plus a queued notification.
   */
  public void setAttributes(String[] names, Object[] values, Coordinator coordinator)
    throws MoAccessException
  {
     data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
    SetRequestContextImpl request = new SetRequestContextImpl(names, values, coordinator);
    // Duplicate names are rejected before any value is checked or applied.
    request.assertNoDuplicateAttributes("EthernetOamLocalMep");
    for (int i = 0; i < names.length; i++)
    {
      String attributeName = names[i];
      Object attributeValue = values[i];
      if (attributeName.equalsIgnoreCase("userLabel"))
      {
        // A null value fails instanceof and is reported as WrongAttributeTypeException, as in each
        // branch below.
        if (!(attributeValue instanceof String))
          throw new WrongAttributeTypeException("userLabel", "EthernetOamLocalMep");
        String userLabel = (String)attributeValue;
        validateUserLabel(userLabel, request);
        StringAttribute userLabelAttr = (StringAttribute)
          data.getAttribute("userLabel");
        userLabelAttr.setValue(userLabel);
      }
      else if (attributeName.equalsIgnoreCase("ethernetRef")) {
        // A null reference fails this instanceof test, so clearing ethernetRef is refused here
        // with WrongAttributeTypeException.
        if (!(attributeValue instanceof ManagedObject))
	   throw new WrongAttributeTypeException("ethernetRef","EthernetOamLocalMep");
	ManagedObject ethernetRef = (ManagedObject)attributeValue;
	validateEthernetRef(ethernetRef,request);
	// The current reference is read through the proxy and the reservation is moved before the new
	// froId is queued. This runs before the set request is sent.
	updateReservedMos(getEthernetRef(coordinator),ethernetRef ,coordinator,attributeName);
            int ethernetRefFroId = 0;
            // As at creation, a referent that does not implement FroInfo is sent as froId 0.
            if (ethernetRef != null
                    && ethernetRef instanceof FroInfo) {
                ethernetRefFroId = ((FroInfo) ethernetRef)
                    .getFroId(coordinator);
                }
        request.addParameter(froProxy,new SignedIntParameter("ethernetRef", ethernetRefFroId));
        request.addAvcNotification(attributeName,attributeValue);	
      } else if (attributeName.equalsIgnoreCase("maintenanceDomainLevel"))
      {
        if (!(attributeValue instanceof Integer))
          throw new WrongAttributeTypeException("maintenanceDomainLevel", "EthernetOamLocalMep");
        int maintenanceDomainLevel = ((Integer)attributeValue).intValue();
        validateMaintenanceDomainLevel(maintenanceDomainLevel, request);
        request.addParameter(froProxy, new SignedIntParameter("maintenanceDomainLevel", maintenanceDomainLevel));
        request.addAvcNotification(attributeName,attributeValue);	
      } else if (attributeName.equalsIgnoreCase("vLan"))
      {
        if (!(attributeValue instanceof Boolean))
          throw new WrongAttributeTypeException("vLan", "EthernetOamLocalMep");
        boolean vLan = ((Boolean)attributeValue).booleanValue();
        validateVLan(vLan, request);
        request.addParameter(froProxy, new SignedIntParameter("vLan", vLan));
        request.addAvcNotification(attributeName,attributeValue);	
      } else if (attributeName.equalsIgnoreCase("vid"))
      {
        if (!(attributeValue instanceof Integer))
          throw new WrongAttributeTypeException("vid", "EthernetOamLocalMep");
        int vid = ((Integer)attributeValue).intValue();
        validateVid(vid, request);
        request.addParameter(froProxy, new SignedIntParameter("vid", vid));
        request.addAvcNotification(attributeName,attributeValue);	
      } else if (attributeName.equalsIgnoreCase("maintenanceDomainName"))
      {
        if (!(attributeValue instanceof String))
          throw new WrongAttributeTypeException("maintenanceDomainName", "EthernetOamLocalMep");
        String maintenanceDomainName = (String)attributeValue;
        validateMaintenanceDomainName(maintenanceDomainName, request);
        request.addParameter(froProxy, new StringParameter("maintenanceDomainName", maintenanceDomainName));
        request.addAvcNotification(attributeName,attributeValue);	
      } else if (attributeName.equalsIgnoreCase("maintenanceAssociationName"))
      {
        if (!(attributeValue instanceof String))
          throw new WrongAttributeTypeException("maintenanceAssociationName", "EthernetOamLocalMep");
        String maintenanceAssociationName = (String)attributeValue;
        validateMaintenanceAssociationName(maintenanceAssociationName, request);
        request.addParameter(froProxy, new StringParameter("maintenanceAssociationName", maintenanceAssociationName));
        request.addAvcNotification(attributeName,attributeValue);	
      } else if (attributeName.equalsIgnoreCase("ccmInterval"))
      {
        if (!(attributeValue instanceof Integer))
          throw new WrongAttributeTypeException("ccmInterval", "EthernetOamLocalMep");
        int ccmInterval = ((Integer)attributeValue).intValue();
        validateCcmInterval(ccmInterval, request);
        request.addParameter(froProxy, new SignedIntParameter("ccmInterval", ccmInterval));
        request.addAvcNotification(attributeName,attributeValue);	
      } else if (attributeName.equalsIgnoreCase("mepIdentifier"))
      {
        if (!(attributeValue instanceof Integer))
          throw new WrongAttributeTypeException("mepIdentifier", "EthernetOamLocalMep");
        int mepIdentifier = ((Integer)attributeValue).intValue();
        validateMepIdentifier(mepIdentifier, request);
        request.addParameter(froProxy, new SignedIntParameter("mepIdentifier", mepIdentifier));
        request.addAvcNotification(attributeName,attributeValue);	
      } else if (attributeName.equalsIgnoreCase("pcp"))
      {
        if (!(attributeValue instanceof Integer))
          throw new WrongAttributeTypeException("pcp", "EthernetOamLocalMep");
        int pcp = ((Integer)attributeValue).intValue();
        validatePcp(pcp, request);
        request.addParameter(froProxy, new SignedIntParameter("pcp", pcp));
        request.addAvcNotification(attributeName,attributeValue);	
      } else if (attributeName.equalsIgnoreCase("ccmEnabled"))
      {
        if (!(attributeValue instanceof Boolean))
          throw new WrongAttributeTypeException("ccmEnabled", "EthernetOamLocalMep");
        boolean ccmEnabled = ((Boolean)attributeValue).booleanValue();
        validateCcmEnabled(ccmEnabled, request);
        request.addParameter(froProxy, new SignedIntParameter("ccmEnabled", ccmEnabled));
        request.addAvcNotification(attributeName,attributeValue);	
      } else if (attributeName.equalsIgnoreCase("maintenanceAssociationType"))
      {
        if (!(attributeValue instanceof Integer))
          throw new WrongAttributeTypeException("maintenanceAssociationType", "EthernetOamLocalMep");
        int maintenanceAssociationType = ((Integer)attributeValue).intValue();
        validateMaintenanceAssociationType(maintenanceAssociationType, request);
        request.addParameter(froProxy, new SignedIntParameter("maintenanceAssociationType", maintenanceAssociationType));
        request.addAvcNotification(attributeName,attributeValue);	
      } else if (attributeName.equalsIgnoreCase("maintenanceDomainType"))
      {
        if (!(attributeValue instanceof Integer))
          throw new WrongAttributeTypeException("maintenanceDomainType", "EthernetOamLocalMep");
        int maintenanceDomainType = ((Integer)attributeValue).intValue();
        validateMaintenanceDomainType(maintenanceDomainType, request);
        request.addParameter(froProxy, new SignedIntParameter("maintenanceDomainType", maintenanceDomainType));
        request.addAvcNotification(attributeName,attributeValue);	
      } else if (attributeName.equalsIgnoreCase("ethernetOamAlarmConfig"))
      {
        if (!(attributeValue instanceof Struct))
          throw new WrongAttributeTypeException("ethernetOamAlarmConfig", "EthernetOamLocalMep");
        Struct ethernetOamAlarmConfig = (Struct)attributeValue;
        validateEthernetOamAlarmConfig(ethernetOamAlarmConfig, request);
        request.addParameter(froProxy, StructEthernetOamAlarmConfigImpl.toStructParameter(ethernetOamAlarmConfig, "EthernetOamLocalMep", "ethernetOamAlarmConfig"));
        request.addAvcNotification(attributeName,attributeValue);	
       }
      else
      {
        // Read-only names such as operationalState, mepDefect, the counters and the naming
        // attribute all land here and throw NoSuchAttributeException.
        throw new NoSuchAttributeException(attributeName, "EthernetOamLocalMep");
       } 
    }
    onSetAttributes(request);
    // One set request carries every queued parameter, addressed by the stored froId.
    request.sendSetRequest(froProxy, getFroId(coordinator));
    // Notifications are sent only after sendSetRequest returns.
    request.sendAvcNotifications(this);
  }

   /**
    * It moves a reservation from the old referenced object to the new one. When both are non-null
    * and equal, nothing changes. Otherwise a Reservable old object is released and a Reservable
    * new one is reserved, and a null on either side is skipped by instanceof. Example: switching
    * from A to B releases A and reserves B, while setting A again leaves A reserved once.
    */
   protected void updateReservedMos(ManagedObject currentMo,ManagedObject newMo,Coordinator coordinator,String attributeName) throws MoAccessException
  {
    if ((currentMo != null) && (newMo != null) && (currentMo.equals(newMo)))
      return;
    if ((currentMo instanceof Reservable))
      ((Reservable)currentMo).release(this, coordinator);
    if ((newMo instanceof Reservable))
     ((Reservable)newMo).reserve(this, coordinator);
  }

  /**
   * Runs action code 101 on the remote object with the MAC address as the single input parameter.
   * It returns the "actionLoopBack" string from the result map and throws
   * FroRequestFailedException when that entry is missing. It takes only read access, since no
   * local data changes.
   */
  public String actionLoopBack(String macAddress, Coordinator coordinator)
    throws MoAccessException
  {
    data.handleTransaction(coordinator, MoData.READ_ACCESS);
    ArrayList inParams = new ArrayList();
    inParams.add(new StringParameter("loopBack_macAddress", macAddress));
    StringParameter output = (StringParameter)froProxy.actionWithCfm(coordinator,
      getFroId(coordinator), 101, inParams).get("actionLoopBack");
    String returnValue = "";
    if (output == null) {
      throw new FroRequestFailedException("EthernetOamLocalMep", "Missing parameter from FRO: actionLoopBack", "actionLoopBack", -1);
    }

    return output.getValue();
  }

  /**
   * Same pattern as actionLoopBack, with action code 102, input "linkTrace_macAddress" and result
   * entry "actionLinkTrace".
   */
  public String actionLinkTrace(String macAddress, Coordinator coordinator)
    throws MoAccessException
  {
    data.handleTransaction(coordinator, MoData.READ_ACCESS);
    ArrayList inParams = new ArrayList();
    inParams.add(new StringParameter("linkTrace_macAddress", macAddress));
    StringParameter output = (StringParameter)froProxy.actionWithCfm(coordinator,
      getFroId(coordinator), 102, inParams).get("actionLinkTrace");
    String returnValue = "";
    if (output == null) {
      throw new FroRequestFailedException("EthernetOamLocalMep", "Missing parameter from FRO: actionLinkTrace", "actionLinkTrace", -1);
    }

    return output.getValue();
  }

  /**
   * Notification called by Froproxy for mo value changes.
   */
  public void parameterChanged(MaoFroGenericParameterChdInd ind) {

    // Collects change notifications for one indication. Only mepDefect is converted with
    // StructMepDefectImpl and queued; any other name is logged as unknown, and
    // updateParamChangedInd is called for every name. A MoAccessException from decoding is logged
    // rather than rethrown, so the notifications gathered before it are still sent at the end.
    SetRequestContextImpl newValues = new SetRequestContextImpl();
    try {
      // Tags are translated to attribute names through DICTIONARY, and this call can throw the
      // MoAccessException caught below.
      Map newParameters = ind.getParameters(DICTIONARY);
      Iterator newIt = newParameters.keySet().iterator();
      Object mykey = null;

       while (newIt.hasNext()) {
            String attributeName = (String)newIt.next();
	    if (attributeName.equals("mepDefect")) {
            newValues.addAvcNotification("mepDefect", StructMepDefectImpl.toStruct((StructParameter) newParameters.get("mepDefect")));
            } else {
             MessageLog.traceError(this.getClass(), "Unknown attribute in parameterChanged(): " + attributeName);
            }
	    // Called for each name whether or not it was recognised above, so a subclass can queue
	    // notifications for further parameters.
	    updateParamChangedInd(newParameters, attributeName, newValues);
	 }
    } catch (MoAccessException e) {
      MessageLog.traceError(this.getClass(), "Attribute tag not found. " + e.toString());
    }
    // Runs after the try block whether or not decoding failed, sending whatever was queued, which
    // may be nothing.
    newValues.sendAvcNotifications(this);
  }
  /**
   * Delegates to MoGenUtil.checkStringWithLength with the bounds 128 and 0; it is used both at
   * creation and in setAttributes.
   */
  protected void validateUserLabel(String userLabel, SetRequestContext request)
    throws MoAccessException
  {
    MoGenUtil.checkStringWithLength(userLabel,"userLabel",128,0,"EthernetOamLocalMep"); 
  }

  /**
   * A null reference is reported as ValueOutOfRangeException; at creation this is the check that
   * catches an explicit null.
   */
  protected void validateEthernetRef(ManagedObject ethernetRef, SetRequestContext request)
    throws MoAccessException
  {
      if (ethernetRef == null)
          throw new ValueOutOfRangeException("ethernetRef", "EthernetOamLocalMep");
  }

  /**
   * Accepts the range 0 to 7 through MoGenUtil.checkIntegerAttribute; there is no default, since
   * the attribute is mandatory at creation.
   */
  protected void validateMaintenanceDomainLevel(int maintenanceDomainLevel, SetRequestContext request)
    throws MoAccessException
  {
     MoGenUtil.checkIntegerAttribute("maintenanceDomainLevel",maintenanceDomainLevel,0,7,"EthernetOamLocalMep");
  }

  /**
   * Left empty, like the other empty validators, so any boolean is accepted unless a subclass
   * overrides it.
   */
  protected void validateVLan(boolean vLan, SetRequestContext request)
    throws MoAccessException
  {
  }

  /**
   * Checked against 0 to 4094, and the creation default of 1 lies inside that range.
   */
  protected void validateVid(int vid, SetRequestContext request)
    throws MoAccessException
  {
     MoGenUtil.checkIntegerAttribute("vid",vid,0,4094,"EthernetOamLocalMep");
  }

  protected void validateMaintenanceDomainName(String maintenanceDomainName, SetRequestContext request)
    throws MoAccessException
  {
  }

  protected void validateMaintenanceAssociationName(String maintenanceAssociationName, SetRequestContext request)
    throws MoAccessException
  {
  }

  /**
   * Uses the list form of checkIntegerAttribute, with the allowed values 1, 10, 60 and 600 and an
   * identical tag list; the creation default of 1 is the first entry.
   */
  protected void validateCcmInterval(int ccmInterval, SetRequestContext request)
    throws MoAccessException
  {
     int[] values = {1,10,60,600};
     int[] tags = {1,10,60,600};
     MoGenUtil.checkIntegerAttribute("ccmInterval",ccmInterval, values,tags,"EthernetOamLocalMep");
  }

  /**
   * Checked against 1 to 8191, so the creation default of 1 sits at the lower bound.
   */
  protected void validateMepIdentifier(int mepIdentifier, SetRequestContext request)
    throws MoAccessException
  {
      MoGenUtil.checkIntegerAttribute("mepIdentifier",mepIdentifier,1,8191,"EthernetOamLocalMep");
  }

  /**
   * Checked against 0 to 7, so the creation default of 7 sits at the upper bound.
   */
  protected void validatePcp(int pcp, SetRequestContext request)
    throws MoAccessException
  {
      MoGenUtil.checkIntegerAttribute("pcp",pcp,0,7,"EthernetOamLocalMep");
  }

  protected void validateCcmEnabled(boolean ccmEnabled, SetRequestContext request)
    throws MoAccessException
  {
  }

  protected void validateMaintenanceAssociationType(int maintenanceAssociationType, SetRequestContext request)
    throws MoAccessException
  {
        // The value must appear in EnumMaintenanceAssociationType.VALUES_ARRAY, and this includes
        // the creation default of 2.
        MoGenUtil.checkEnumAttribute("maintenanceAssociationType", maintenanceAssociationType, EnumMaintenanceAssociationType.VALUES_ARRAY, "EthernetOamLocalMep");

  }

  protected void validateMaintenanceDomainType(int maintenanceDomainType, SetRequestContext request)
    throws MoAccessException
  {
  
   // The value must appear in EnumMaintenanceDomainType.VALUES_ARRAY, and this includes the
   // creation default of 0.
   MoGenUtil.checkEnumAttribute("maintenanceDomainType", maintenanceDomainType, EnumMaintenanceDomainType.VALUES_ARRAY, "EthernetOamLocalMep");
  }

  /**
   * No check here; StructEthernetOamAlarmConfigImpl.toStructParameter is the next step that
   * handles the struct.
   */
  protected void validateEthernetOamAlarmConfig(Struct ethernetOamAlarmConfig, SetRequestContext request)
    throws MoAccessException
  {
  }
  
  /**
   * Class.forName's checked ClassNotFoundException is rethrown as an unchecked
   * NoClassDefFoundError with the original as its cause, so the constructor's lazy loads need no
   * extra throws clause.
   */
  static Class loadClass(String name) 
  {
    try 
    {
      return Class.forName(name);
    } catch(ClassNotFoundException cnfe)
    {
	throw (NoClassDefFoundError) new NoClassDefFoundError().
	    initCause(cnfe);
    }
  }
}
