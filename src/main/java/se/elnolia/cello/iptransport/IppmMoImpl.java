package se.elnolia.cello.iptransport;

import java.util.Map;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.mao.GetRequestContext;
import se.elnolia.cello.mao.SetRequestContext;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Client can provide her own implementation by extending the Iface file [IppmMo.java] and
 * [IppmMoImpl]. Client can add her own implementation for all the extra attributes specified in her
 * ASN.1 which are not handle by the MAF Cello.
 */
public class IppmMoImpl extends IppmMoGen {

  /**
   * Constructor for creating a Ippm MO
   * 
   * @param parent
   *          the parent MO
   * @param attributeList
   *          the list of RO and RW attributes sent from the MOM
   * @param id
   *          the RDN for this MO
   * @param transaction
   *          the current transaction coordinator
   * @param context
   *          the MAF specific context
   * @param proxy
   *          the Fro proxy instance which handles the creation of the Fro instance for this MO
   * @param indHandler
   *          the handler used to register for Fro indications
   * @throws MoAccessException
   */
  public IppmMoImpl(ManagedObject parent, AttrList attributeList, String id,
      Coordinator transaction, InitialMaoContext context, FroProxy proxy,
      MaoFroIndicationHandler indHandler) throws MoAccessException {
    super(transaction, parent, id, proxy, context, attributeList, indHandler);
  }

  /**
   * Constructor for recovering a Ippm MO
   * 
   * @param moData
   *          the recovered MO data
   * @param context
   *          the MAF specific context
   * @param proxy
   *          the Fro proxy instance which handles the creation of the Fro instance for this MO
   * @param indHandler
   *          the handler used to register for Fro indications
   * @throws MoNameAlreadyTakenException
   */
  public IppmMoImpl(MoData moData, InitialMaoContext context, FroProxy proxy,
      MaoFroIndicationHandler indHandler) throws MoNameAlreadyTakenException {
    super(moData, context, proxy, indHandler);
  }

  // ---------------------------------------------------------------------
  // The getXXX methods which handle a get for some specific attributes
  // ---------------------------------------------------------------------
  @Override
  protected Object handleGetResponderFeatureState(GetRequestContext requestContext)
      throws MoAccessException {

    SignedIntParameter param = (SignedIntParameter) requestContext.getParameter("featureStateTwampResponder");
    if (param == null) {
      throw new FroRequestFailedException("Ippm", "Missing parameter from FRO: operationalState",
          "getAttributes", -1);
    }
    return new Integer(param.getValue());
  }

  // ---------------------------------------------------------------------
  // The setXXX methods which handle a set for some specific attributes
  // ---------------------------------------------------------------------
  @Override
  protected void handleSetResponderFeatureState(int responderFeatureState,
      SetRequestContext requestContext) throws MoAccessException {
    if (requestContext.getAttributeFromRequest("featureStateTwampResponder") == null) {
      requestContext.addParameter(froProxy, new SignedIntParameter("featureStateTwampResponder",
          responderFeatureState));
      requestContext.addAvcNotification("featureStateTwampResponder", new Integer(
          responderFeatureState));
      // add to the list of attributes to send change notifications to,if we have Set called.
    }
  }

  // ---------------------------------------------------------------------
  // The get method which handle a get for some specific attributes
  // ---------------------------------------------------------------------
  @Override
  protected Object handleGetResponderLicenseState(GetRequestContext requestContext)
      throws MoAccessException {
    SignedIntParameter param = (SignedIntParameter) requestContext.getParameter("licenseStateTwampResponder");
    if (param == null) {
      throw new FroRequestFailedException("Ippm", "Missing parameter from FRO: operationalState",
          "getAttributes", -1);
    }
    return new Integer(param.getValue());
  }

  // ---------------------------------------------------------------------
  // The setXXX methods which handle a set for some specific attributes
  // ---------------------------------------------------------------------
  @Override
  protected void handleSetResponderLicenseState(int responderLicenseState,
      SetRequestContext requestContext) throws MoAccessException {
    // TODO no error thrown since handled via AVC
  }

  // ---------------------------------------------------------------------
  // The getXXX methods which handle a get for some specific attributes
  // ---------------------------------------------------------------------
  @Override
  protected Object handleGetFeatureStateTwampResponder(GetRequestContext requestContext)
      throws MoAccessException {
    // read the parameter fetched from the Fro and return it as an Integer
    SignedIntParameter param = (SignedIntParameter) requestContext.getParameter("featureStateTwampResponder");
    if (param == null) {
      throw new FroRequestFailedException("Ippm", "Missing parameter from FRO: operationalState",
          "getAttributes", -1);
    }
    return new Integer(param.getValue());
  }

  // ---------------------------------------------------------------------
  // The setXXX methods which handle a set for some specific attributes
  // ---------------------------------------------------------------------
  @Override
  protected void handleSetFeatureStateTwampResponder(int featureStateTwampResponder,
      SetRequestContext requestContext) throws MoAccessException {
    if (requestContext.getAttributeFromRequest("responderFeatureState") == null) {
      requestContext.addParameter(froProxy, new SignedIntParameter("featureStateTwampResponder",
          featureStateTwampResponder));
      requestContext.addAvcNotification("featureStateTwampResponder", new Integer(
          featureStateTwampResponder));
      // add to the list of attributes to send change notifications to,if we have Set called.
    }

  }

  // ---------------------------------------------------------------------
  // The get method which handle a get for some specific attributes
  // ---------------------------------------------------------------------
  @Override
  protected Object handleGetLicenseStateTwampResponder(GetRequestContext requestContext)
      throws MoAccessException {
    // read the parameter fetched from the Fro and return it as an Integer
    SignedIntParameter param = (SignedIntParameter) requestContext.getParameter("licenseStateTwampResponder");
    if (param == null) {
      throw new FroRequestFailedException("Ippm", "Missing parameter from FRO: operationalState",
          "getAttributes", -1);
    }
    return new Integer(param.getValue());
  }

  // ---------------------------------------------------------------------
  // The setXXX methods which handle a set for some specific attributes
  // ---------------------------------------------------------------------
  @Override
  protected void handleSetLicenseStateTwampResponder(int licenseStateTwampResponder,
      SetRequestContext requestContext) throws MoAccessException {
    // TODO no error thrown since handled via AVC
  }

  /**
   * implements the setResponderFeatureState() of the IppmMo Java class to set the
   * featureStateTwampResponder .
   * 
   * @throws MoAccessException
   */
  @Override
  public void setResponderFeatureState(int value, Coordinator transaction)
      throws MoAccessException {

    setFeatureStateTwampResponder(value, transaction);
  }

  /**
   * implements the getResponderFeatureState() of the IppmMo Java class to get the
   * featureStateTwampResponder .
   * 
   * @throws MoAccessException
   */
  @Override
  public int getResponderFeatureState(Coordinator transaction) throws MoAccessException {

    return getFeatureStateTwampResponder(transaction);
  }

  /**
   * Returns the licenseStateTwampResponder value.
   */
  @Override
  public int getResponderLicenseState(Coordinator transaction) throws MoAccessException {

    return getLicenseStateTwampResponder(transaction);
  }

  /**
   * This implementation is for handling differences in get between Spec and Code. should be
   * generated if there is difference in attribute names.
   */
  @Override
  public Object[] getAttributes(String[] attributeNames, Coordinator transaction)
      throws MoAccessException {

    String[] newAttributeNames = new String[attributeNames.length];
    for (int i = 0; i < attributeNames.length; i++) {
      if (attributeNames[i].equals("responderFeatureState")) {
        newAttributeNames[i] = "featureStateTwampResponder";
      } else if (attributeNames[i].equals("responderLicenseState")) {
        newAttributeNames[i] = "licenseStateTwampResponder";
      } else {
        newAttributeNames[i] = attributeNames[i];
      }
    }
    return super.getAttributes(newAttributeNames, transaction);
  }

  /**
   * Client can provide implementation specific to attributes in the Spec and attributes in the
   * Code which are not processed in the super class.i.e attributeName is not given in the MOM
   * thats why there is a difference in code and the MOM.
   * 
   * @param map
   *          the changed Fro parameters
   * @param attributeName
   *          the Fro parameter name changed
   * @param context
   *          the current context where we can add avc notifications to be sent at the end of the
   *          parameterChanged().The implementation is specific to attributes with differences in
   *          the Code and the MM.
   * @throws MoAccessException
   *           in case of an access problem not related to a particular attribute.
   */
  @Override
  protected void updateParamChangedInd(Map map, String attributeName, SetRequestContext context)
      throws MoAccessException {

    if (attributeName.equals("licenseStateTwampResponder")) {
      SignedIntParameter param = (SignedIntParameter) map.get(attributeName);
      context
          .addAvcNotification("responderLicenseState", new Integer(param.getValue()));
      // add to the list of attributes to send change notifications to,if we have Set called.
    }
  }

  /**
   * For checking the set attributes for the same feature attributes to set the attribute in a set
   * list
   */
  @Override
  protected void onSetAttributes(SetRequestContext requestContext) throws MoAccessException {

    // reject a set request that contains both feature state attributes
    if (requestContext.isIncludedInRequest("responderFeatureState")
        && requestContext.isIncludedInRequest("featureStateTwampResponder")) {
      throw new WrongAttributeTypeException(
          "Either one of the attributes responderFeatureState,featureStateTwampResponder should be used,not both",
          "Ippm");
    }
  }

  /**
   * If client needs to perform some implemenation which is specific to MO creation which needs the
   * information about attribute null or not then onCreate() method need to be used.
   * 
   * @param requestContext
   *          the original MO creation request
   * @throws MoAccessException
   */
  @Override
  protected void onCreate(SetRequestContext requestContext) throws MoAccessException {

    if (requestContext.isIncludedInRequest("responderFeatureState")
        && requestContext.isIncludedInRequest("featureStateTwampResponder")) {
      throw new WrongAttributeTypeException(
          "Either one of the attributes responderFeatureState,featureStateTwampResponder should be used,not both",
          "Ippm");
    }
  }
}
