package se.elnolia.cello.iptransport;

import java.util.Iterator;
import java.util.Map;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.GetRequestContext;
import se.elnolia.cello.mao.GetRequestContextImpl;
import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.mao.ParameterNames;
import se.elnolia.cello.mao.SetRequestContext;
import se.elnolia.cello.mao.SetRequestContextImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.proxy.MaoFroGenericParameterChdInd;
import se.elnolia.cello.maofro.proxy.TagNameDictionaries;
import se.elnolia.cello.maofro.proxy.TagNameDictionary;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.mom.commondefinitions.EnumActivationVals;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

public abstract class IppmMoGen extends CelloMao implements IppmMo {

  /**
   * This is the list of parameters(attributes)
   * requested from the Fro and used in getAttributes().
   */
  protected String[] ATTRIBUTES_TO_REQUEST_FROM_FRO = { "featureStateTwampResponder",
      "licenseStateTwampResponder" };

  /**
   * The list of non readonly attributes when sent from MOM
   */
  protected String[] NON_READONLY_MOM_ATTRIBUTES = { "responderFeatureState", "userLabel", "IppmId",
      "featureStateTwampResponder" };

  /**
   * The proxy responsible for sending parameters(attributes) to the FRO.
   */
  protected FroProxy froProxy = null;

  /**
   * The MO data.
   */
  protected MoData data;

  /**
   * Tag name dictionary for indications.
   */
  protected final static TagNameDictionary DICTIONARY = TagNameDictionaries.create(new ipa_ippm_mi());

  /**
   * The Fro attribute indications
   */
  protected MaoFroIndicationHandler indHandler;

  protected final static String FROID = "froId";

  protected static final int MO_DATA_REVISION_LATEST = 9000;

  /**
   * Constructor for creating a Ippm MO
   * 
   * @param coordinator
   *          the current transaction coordinator
   * @param parent
   *          the parent MO or null if this MO is the root MO
   * @param id
   *          the RDN for this MO
   * @param proxy
   *          the Fro proxy instance which handles the creation of the Fro instance for this MO
   * @param context
   *          the MAF specific context
   * @param attributeList
   *          the list of RO and RW attributes sent from the MOM
   * @param indHandler
   *          the handler used to register for Fro indications
   * @throws MoAccessException
   */
  protected IppmMoGen(Coordinator coordinator, ManagedObject parent, String id, FroProxy proxy,
      InitialMaoContext context, AttrList attributeList, MaoFroIndicationHandler indHandler)
      throws MoAccessException {
    super(parent, "Ippm", id, coordinator, context);
    this.froProxy = proxy;
    this.indHandler = indHandler;
    SetRequestContextImpl requestContext = new SetRequestContextImpl(attributeList, coordinator);
    requestContext.assertNoDuplicateAttributes("Ippm");
    requestContext.assertAllowedAttributes(NON_READONLY_MOM_ATTRIBUTES, "Ippm");
    // create the MO data
    data = context.createMoData(getLocalDistinguishedName(), "Ippm", true, coordinator);
    data.registerPersistentAttr(new StringAttribute("userLabel", true));
    data.setRevision(MO_DATA_REVISION_LATEST);
    data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
    // process the responderFeatureState attribute
    Integer responderFeatureState = (Integer) MoGenUtil.checkAndGetAttributeType("responderFeatureState",
        attributeList, Integer.class, "Ippm");
    int responderFeatureStateValue = 0;
    if (responderFeatureState != null) {
      responderFeatureStateValue = responderFeatureState.intValue();//retrieving the value .
    }
    validateResponderFeatureState(responderFeatureStateValue, requestContext);
    handleSetResponderFeatureState(responderFeatureStateValue, requestContext);
    // process the userLabel attribute
    String userLabel = (String) MoGenUtil.checkAndGetAttributeType("userLabel", attributeList,
        String.class, "Ippm");
    // process the attribute
    if (userLabel == null) {
      userLabel = "";
    }
    validateUserLabel(userLabel, requestContext);
    ((StringAttribute) data.getAttribute("userLabel")).setValue(userLabel);
    // process the featureStateTwampResponder attribute
    Integer featureStateTwampResponder = (Integer) MoGenUtil.checkAndGetAttributeType(
        "featureStateTwampResponder", attributeList, Integer.class, "Ippm");
    int featureStateTwampResponderValue = 0;
    if (featureStateTwampResponder != null) {
      featureStateTwampResponderValue = featureStateTwampResponder.intValue();//retrieving the value .
    }
    validateFeatureStateTwampResponder(featureStateTwampResponderValue, requestContext);
    handleSetFeatureStateTwampResponder(featureStateTwampResponderValue, requestContext);
    // subclass specific processing during the create
    onCreate(requestContext);
    // send create to the Fro;
    int froId = requestContext.sendCreateRequest(this.froProxy).getFroId();
    data.registerPersistentAttr(new IntegerAttribute(FROID, false, froId));
    indHandler.registerForNotifications(coordinator, this, froId);// register AVC for froId
  }

  /**
   * Constructor, used for MO re-creation during restart.
   * 
   * @param moData
   *          the recovered MO data
   * @param context
   *          the MAF specific context
   * @param proxy
   *          the Fro proxy
   * @param indHandler
   *          the handler used to register for Fro indications
   * @throws MoNameAlreadyTakenException
   */
  public IppmMoGen(MoData moData, InitialMaoContext context, FroProxy proxy,
      MaoFroIndicationHandler indHandler) throws MoNameAlreadyTakenException {
    super(moData.getLocalDistinguishedName(), context);
    this.froProxy = proxy;
    this.data = moData;
    MoDataRecoveryHelper helper = new MoDataRecoveryHelper(data, this);
    helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
    helper.assertAttribute(FROID);
    helper.assertAttribute("userLabel");
    this.indHandler = indHandler;
    // registerForNotification to the froId
    indHandler.registerForNotifications(null, this,
        ((IntegerAttribute) data.getAttribute(FROID)).getValue(null));// no transaction
  }

  // ---------------------------------------------------------------------
  // The getXXX methods which handle a get for some specific attributes
  // ---------------------------------------------------------------------
  protected abstract Object handleGetResponderFeatureState(GetRequestContext requestContext)
      throws MoAccessException;

  // ---------------------------------------------------------------------
  // The setXXX methods which handle a set for some specific attributes
  // ---------------------------------------------------------------------
  protected abstract void handleSetResponderFeatureState(int responderFeatureState,
      SetRequestContext requestContext) throws MoAccessException;

  // ---------------------------------------------------------------------
  // The getXXX methods which handle a get for some specific attributes
  // ---------------------------------------------------------------------
  protected abstract Object handleGetResponderLicenseState(GetRequestContext requestContext)
      throws MoAccessException;

  // ---------------------------------------------------------------------
  // The setXXX methods which handle a set for some specific attributes
  // ---------------------------------------------------------------------
  protected abstract void handleSetResponderLicenseState(int responderLicenseState,
      SetRequestContext requestContext) throws MoAccessException;

  // ---------------------------------------------------------------------
  // The getXXX methods which handle a get for some specific attributes
  // ---------------------------------------------------------------------
  protected abstract Object handleGetFeatureStateTwampResponder(GetRequestContext requestContext)
      throws MoAccessException;

  // ---------------------------------------------------------------------
  // The setXXX methods which handle a set for some specific attributes
  // ---------------------------------------------------------------------
  protected abstract void handleSetFeatureStateTwampResponder(int featureStateTwampResponder,
      SetRequestContext requestContext) throws MoAccessException;

  // ---------------------------------------------------------------------
  // The getXXX methods which handle a get for some specific attributes
  // ---------------------------------------------------------------------
  protected abstract Object handleGetLicenseStateTwampResponder(GetRequestContext requestContext)
      throws MoAccessException;

  // ---------------------------------------------------------------------
  // The setXXX methods which handle a set for some specific attributes
  // ---------------------------------------------------------------------
  protected abstract void handleSetLicenseStateTwampResponder(int licenseStateTwampResponder,
      SetRequestContext requestContext) throws MoAccessException;

  // ---------------------------------------------------------------------
  // Subclass interf.
  // ---------------------------------------------------------------------

  /**
   * Subclass hook called at the end of the Mo create.
   * 
   * @param requestContext
   *          The original MO creation request.
   * @throws MoAccessException
   */
  protected void onCreate(SetRequestContext requestContext) throws MoAccessException {
  }

  /**
   * Method called from setAttributes() in this abstract class so that subclass can add avc
   * notifications.
   * 
   * @param requestContext
   *          the current set request
   * @throws MoAccessException
   */
  protected void onSetAttributes(SetRequestContext requestContext) throws MoAccessException {
  }

  /**
   * Method called from getAttributes() in this abstract class so that subclass may retrieve the
   * parameters from the Fro.
   * 
   * @param requestContext
   *          the current get request
   * @throws MoAccessException
   */
  protected void onGetAttributes(GetRequestContext requestContext) throws MoAccessException {

  }

  /**
   * Method called from getAttributes() in this abstract class so that subclass may make
   * modifications to the value read from MO data or returned from the getAttributes() override,
   * handleGetXXX() or onGetAttributes() before the value is returned to the framework.
   * 
   * @param attributeName
   *          the attribute being get
   * @param attributeValue
   *          the current value to be returned for the attribute. Typically either the value from
   *          the MO data or handleGetXXX(). If the object type is mutable, the object may be safely
   *          modified in-place before being returned.
   * @param requestContext
   *          the current context
   * @return the value to be returned for the attribute
   * @throws MoAccessException
   *           in case of an access problem not related to a particular attribute.
   */
  protected Object onGetAttributes(GetRequestContext requestContext, String attributeName,
      Object attributeValue) throws MoAccessException {
    return attributeValue;
  }

  /**
   * Method call from delete() in this abstract class so that subclass can react to the MO been
   * deleted.
   * 
   * @param transaction
   *          The current transaction
   * @throws MoAccessException
   */
  protected void onDelete(Coordinator transaction) throws MoAccessException {
  }

  /**
   * Method called from parameterChanged() in this abstract class so that subclass can add avc
   * notifications.
   * 
   * @param map
   *          the changed Fro parameters
   * @param parameterName
   *          the Fro parameter name changed
   * @param context
   *          the current context where we can add avc notifications to be sent at the end of the
   *          parameterChanged()
   * @throws MoAccessException
   *           in case of an access problem not related to a particular attribute.
   */
  protected void updateParamChangedInd(Map map, String parameterName, SetRequestContext context)
      throws MoAccessException {
  }

  // ---------------------------------------------------------------------
  // Implementation of ManagedObjectInstance
  // ---------------------------------------------------------------------
  public void delete(Coordinator transaction) throws MoAccessException {
    data.handleTransaction(transaction, MoData.WRITE_ACCESS);
    onDelete(transaction);
    // Call the proxy to delete from FRO, the actual value returned from proxy is not interested
    froProxy.delete(transaction, getFroId(transaction),null);
    // De-register from indication
    indHandler.deregisterForNotifications(transaction, getFroId(transaction));
    super.delete(transaction);
    data.delete(transaction);
  }

  // ---------------------------------------------------------------------
  // Implementation of Ippm
  // ---------------------------------------------------------------------
  public void setResponderFeatureState(int value, Coordinator transaction)
      throws MoAccessException {
    this.setAttribute("responderFeatureState", new Integer(value), transaction);
  }

  public int getResponderFeatureState(Coordinator transaction) throws MoAccessException {
    return ((Integer) this.getAttribute("responderFeatureState", transaction)).intValue();
  }

  public int getResponderLicenseState(Coordinator transaction) throws MoAccessException {
    return ((Integer) this.getAttribute("responderLicenseState", transaction)).intValue();
  }

  public void setUserLabel(String value, Coordinator transaction) throws MoAccessException {
    this.setAttribute("userLabel", value, transaction);
  }

  public String getUserLabel(Coordinator transaction) throws MoAccessException {
    return (String) this.getAttribute("userLabel", transaction);
  }

  public void setFeatureStateTwampResponder(int value, Coordinator transaction)
      throws MoAccessException {
    this.setAttribute("featureStateTwampResponder", new Integer(value), transaction);
  }

  public int getFeatureStateTwampResponder(Coordinator transaction) throws MoAccessException {
    return ((Integer) this.getAttribute("featureStateTwampResponder", transaction)).intValue();
  }

  public int getLicenseStateTwampResponder(Coordinator transaction) throws MoAccessException {
    return ((Integer) this.getAttribute("licenseStateTwampResponder", transaction)).intValue();
  }

  // ---------------------------------------------------------------------
  // Implementation of IppmMo
  // ---------------------------------------------------------------------
  public String getType() {
    return "Ippm";
  }

  public int getFroId(Coordinator transaction) throws MoAccessException {
    data.handleTransaction(transaction, MoData.READ_ACCESS);
    return ((IntegerAttribute) data.getAttribute(FROID)).getValue(transaction);
  }

  // ---------------------------------------------------------------------
  // Implementation of AttributeAccess
  // ---------------------------------------------------------------------

  public Object getAttribute(String attributeName, Coordinator transaction)
      throws MoAccessException, NoSuchAttributeException {
    String[] attributeNames = { attributeName };
    Object[] results = getAttributes(attributeNames, transaction);
    return results[0];
  }

  public Object[] getAttributes(String[] attributeNames, Coordinator transaction)
      throws MoAccessException {
    data.handleTransaction(transaction, MoData.READ_ACCESS);
    // The requesyt context is the class were the framework keeps track of the get operation
    GetRequestContextImpl requestContext = new GetRequestContextImpl(attributeNames, transaction);
    // let derived classes add more attributes
    addParameterNames(requestContext.getParameterNames());
    // read the parameter from the Fro
    requestContext.readAttributesFromProxy(froProxy, getFroId(transaction),
        ATTRIBUTES_TO_REQUEST_FROM_FRO);
    Object[] results = new Object[attributeNames.length];
    for (int i = 0; i < attributeNames.length; i++) {
      if (attributeNames[i].equalsIgnoreCase("responderFeatureState")) {
        results[i] = handleGetResponderFeatureState(requestContext);
      } else if (attributeNames[i].equalsIgnoreCase("responderLicenseState")) {
        results[i] = handleGetResponderLicenseState(requestContext);
      } else if (attributeNames[i].equalsIgnoreCase("userLabel")) {
        results[i] = ((StringAttribute) data.getAttribute("userLabel")).getValue(transaction);
      } else if (attributeNames[i].equalsIgnoreCase(getType() + "Id")) {
        results[i] = super.getNamingAttributeValue();
      } else if (attributeNames[i].equalsIgnoreCase("featureStateTwampResponder")) {
        results[i] = handleGetFeatureStateTwampResponder(requestContext);
      } else if (attributeNames[i].equalsIgnoreCase("licenseStateTwampResponder")) {
        results[i] = handleGetLicenseStateTwampResponder(requestContext);
      } else {
        results[i] = super.getAttribute(attributeNames[i], transaction);
      }
      // let subclasses adjust the value
      results[i] = onGetAttributes(requestContext, attributeNames[i], results[i]);
    }
    onGetAttributes(requestContext);
    return results;
  }

  public void addParameterNames(ParameterNames parameterNames) {
  }

  public void setAttribute(String attributeName, Object value, Coordinator transaction)
      throws MoAccessException {
    String[] attributeNames = { attributeName };
    Object[] values = { value };
    this.setAttributes(attributeNames, values, transaction);
  }

  public void setAttributes(String[] attributeNames, Object[] values, Coordinator transaction)
      throws MoAccessException {
    data.handleTransaction(transaction, MoData.WRITE_ACCESS);
    // Any information needed from the FRO would be done to SetRequestContext
    SetRequestContextImpl requestContext = new SetRequestContextImpl(attributeNames, values,
        transaction);
    Object attr;
    String attrName;
    attr = null;
    attrName = null;
    requestContext.assertNoDuplicateAttributes("Ippm");

    // for user convinent we placed the variables values outside the for loop . We can go inside the
    // FOR
    for (int i = 0; i < attributeNames.length; i++) {
      attrName = attributeNames[i];
      attr = values[i];
      if (attrName.equalsIgnoreCase("responderFeatureState")) {
        if (attr instanceof Integer) {
          int responderFeatureState = ((Integer) attr).intValue();
          validateResponderFeatureState(responderFeatureState, requestContext);
          handleSetResponderFeatureState(responderFeatureState, requestContext);
        } else {
          throw new WrongAttributeTypeException("responderFeatureState", "Ippm");
        }
      } else if (attrName.equalsIgnoreCase("userLabel")) {
        if (attr instanceof String) {
          String userLabel = (String) attr;
          validateUserLabel(userLabel, requestContext);
          ((StringAttribute) data.getAttribute("userLabel")).setValue(userLabel);
        } else {
          throw new WrongAttributeTypeException("userLabel", "Ippm");
        }
      } else if (attrName.equalsIgnoreCase("featureStateTwampResponder")) {
        if (attr instanceof Integer) {
          int featureStateTwampResponder = ((Integer) attr).intValue();
          validateFeatureStateTwampResponder(featureStateTwampResponder, requestContext);
          handleSetFeatureStateTwampResponder(featureStateTwampResponder, requestContext);
        } else {
          throw new WrongAttributeTypeException("featureStateTwampResponder", "Ippm");
        }
      } else {
        throw new NoSuchAttributeException(attrName, "Ippm");
      }
    }
    // call the onSetAttributes if any ,attributes present in the list to set then this method will
    // do the stuff
    onSetAttributes(requestContext);
    // send set to the Fro for changing the values,if any,other than the MO data.
    requestContext.sendSetRequest(froProxy, getFroId(transaction));
    // Send any AVC notifications
    requestContext.sendAvcNotifications(this);
  }

  // ---------------------------------------------------------------------
  // Implementation of AttributeChangedListener
  // ---------------------------------------------------------------------
  public void parameterChanged(MaoFroGenericParameterChdInd parameterChanged) {
    SetRequestContextImpl requestContext = new SetRequestContextImpl();
    try {
      Map parameters = parameterChanged.getParameters(DICTIONARY);
      Iterator it = parameters.keySet().iterator();
      Object obj = null;
      while (it.hasNext()) {
        String parameterName = (String) it.next();
        if (parameterName.equals("licenseStateTwampResponder")) {
          SignedIntParameter param = (SignedIntParameter) parameters.get("licenseStateTwampResponder");
          requestContext.addAvcNotification("licenseStateTwampResponder",
              new Integer(param.getValue()));
        } else {
          MessageLog.traceError(getClass(), "Unknown attribute in parameterChanged(): "
              + parameterName);
        }
        updateParamChangedInd(parameters, parameterName, requestContext);
      }
    } catch (MoAccessException e) {
      MessageLog.traceError(getClass(), "Attribute tag not found. " + e.toString());
    }
    requestContext.sendAvcNotifications(this);
  }

  //-----------------------------------------------------------------------
  //Validation method
  //-----------------------------------------------------------------------
  protected void validateResponderFeatureState(int responderFeatureState,
      SetRequestContext requestContext) throws MoAccessException {
    MoGenUtil.checkEnumAttribute("responderFeatureState", responderFeatureState, EnumActivationVals.VALUES_ARRAY, "Ippm");//VALIDATION METHOD
  }

  protected void validateUserLabel(String userLabel, SetRequestContext requestContext)
      throws MoAccessException {
    MoGenUtil.checkStringWithLength(userLabel, "userLabel", 128, 0, "Ippm");//VALIDATION METHOD
  }

  //-----------------------------------------------------------------------
  //Validation method
  //-----------------------------------------------------------------------
  protected void validateFeatureStateTwampResponder(int featureStateTwampResponder,
      SetRequestContext requestContext) throws MoAccessException {
    MoGenUtil.checkEnumAttribute("featureStateTwampResponder", featureStateTwampResponder, EnumActivationVals.VALUES_ARRAY, "Ippm");//VALIDATION METHOD
  }

}
