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
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Abstract helper class for EthernetOamRemoteMep managed objects.
 */
public abstract class EthernetOamRemoteMepMoGen extends CelloMao implements EthernetOamRemoteMepMo {

	protected String[] ATTRIBUTES_TO_REQUEST_FROM_FRO = { "mepIdentifier", "failedOrOkTime", "macAddress", "rdi",
			"remoteMepState", "localMepFroId" };

	protected String[] NON_READONLY_MOM_ATTRIBUTES = { "EthernetOamRemoteMepId", "userLabel", "mepIdentifier" };
	protected FroProxy froProxy = null;
	protected MoData data;

	protected static final TagNameDictionary DICTIONARY = TagNameDictionaries.create(new ipa_ethoamremotemep_mi());

	protected MaoFroIndicationHandler indHandler;
	protected static final String FROID = "froId";
	protected static final int MO_DATA_REVISION_LATEST = 14000;

	// Mandatory MO attributes
	private void checkMandatoryAttrs(AttrList attrList) throws AttrMissingAtCreateException, MoNotFoundException, NotHandledAttributeTypeException {
		checkMandatoryAttribute("mepIdentifier", attrList);
	}

	private void checkMandatoryAttribute(String mandatoryAttr, AttrList attrList) throws AttrMissingAtCreateException, MoNotFoundException, NotHandledAttributeTypeException {
		int i = attrList.indexOf(mandatoryAttr);
		// Argument can have the name of the attribute but with no value in it
		if (i < 0 || attrList.getValue(i) == null) {
			throw new AttrMissingAtCreateException(mandatoryAttr, "EthernetOamRemoteMep");
		}
	}

	/**
	 * Creates the MO and transaction set.
	 * 
	 * @param coord
	 *            the Coordinator transaction.
	 * @param parent
	 *            the parent of the new MO (may be null).
	 * @param localDN
	 *            the MO name within the parent or just the name when no parent
	 *            given.
	 * @param froProxy
	 *            the Delegator for the MO.
	 * @param ctx
	 *            the MoContext.
	 * @param list
	 *            the initialization parameters for the MO.
	 * @param indHandler
	 *            the indication handler.
	 */
	protected EthernetOamRemoteMepMoGen(Coordinator coord, ManagedObject parent, String localDN,
			FroProxy froProxy, InitialMaoContext ctx, AttrList list, MaoFroIndicationHandler indHandler)
			throws MoAccessException {
		super(parent, "EthernetOamRemoteMep", localDN, coord, ctx);

		this.froProxy = froProxy;
		this.indHandler = indHandler;

		// Check mandatory mo attributes:
		checkMandatoryAttrs(list);

		SetRequestContextImpl ctxImpl = new SetRequestContextImpl(list, coord);

		ctxImpl.assertNoDuplicateAttributes("EthernetOamRemoteMep");
		ctxImpl.assertAllowedAttributes(NON_READONLY_MOM_ATTRIBUTES, "EthernetOamRemoteMep");

		this.data = ctx.createMoData(getLocalDistinguishedName(),
				"EthernetOamRemoteMep", true, coord);

		this.data.registerPersistentAttr(new StringAttribute("userLabel", true));
		this.data.setRevision(MO_DATA_REVISION_LATEST);
		this.data.handleTransaction(coord, MoData.WRITE_ACCESS);

		String userLabel = (String) MoGenUtil.checkAndGetAttributeType("userLabel", list,
				String.class, "EthernetOamRemoteMep");

		if (userLabel == null) {
			userLabel = ""; // default value
		}

		validateUserLabel(userLabel, ctxImpl);

		((StringAttribute) data.getAttribute("userLabel")).setValue(userLabel);

		Integer mepIdentifier = (Integer) MoGenUtil.checkAndGetAttributeType("mepIdentifier", list,
				Integer.class, "EthernetOamRemoteMep");

		validateMepIdentifier(mepIdentifier, ctxImpl);

		ctxImpl.addParameter(this.froProxy, new SignedIntParameter("mepIdentifier", mepIdentifier.intValue()));

		onCreate(ctxImpl);

		int froId = ctxImpl.sendCreateRequest(this.froProxy).getFroId();

		this.data.registerPersistentAttr(new IntegerAttribute(FROID, false, froId));

		this.indHandler.registerForNotifications(coord, this,
				froId);

	}

	/**
	 * Recovers the static data of the MO from the persistent storage and
	 * registers this MO for indications in the indication handler.
	 * 
	 * @param data
	 *            the persistent data for the MO.
	 * @param ctx
	 *            the MoContext.
	 * @param froProxy
	 *            the FroProxy for the MO.
	 * @param indHandler
	 *            the indication handler.
	 */
	public EthernetOamRemoteMepMoGen(MoData data, InitialMaoContext ctx,
			FroProxy froProxy, MaoFroIndicationHandler indHandler) throws MoNameAlreadyTakenException {
		super(data.getLocalDistinguishedName(), ctx);
		this.froProxy = froProxy;
		this.data = data;
		MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(this.data, this);
		recoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
		recoveryHelper.assertAttribute(FROID);
		recoveryHelper.assertAttribute("userLabel");

		this.indHandler = indHandler;
		this.indHandler.registerForNotifications(null, this,
				((IntegerAttribute) this.data.getAttribute("froId")).getValue(null));

	}

	/**
	 * This method is called by the creating constructor before the create
	 * request is sent. Override it to add parameters or validation.
	 * 
	 * @param ctx
	 *            the request context.
	 */
	protected void onCreate(SetRequestContext ctx) throws MoAccessException {

	}

	/**
	 * This method is called by setAttributes(). It is called before attributes
	 * are set in the FRO.
	 * 
	 * @param ctx
	 *            the request context.
	 */
	protected void onSetAttributes(SetRequestContext ctx) throws MoAccessException {
		return;
	}

	/**
	 * This method is called by getAttributes() after all attribute values
	 * have been collected.
	 * 
	 * @param ctx
	 *            the request context.
	 */
	protected void onGetAttributes(GetRequestContext ctx) throws MoAccessException {
		return;
	}

	/**
	 * This method is called by getAttributes() for each requested attribute
	 * and may replace the value returned.
	 * 
	 * @param ctx
	 *            the request context.
	 * @param attrName
	 *            the name of the attribute.
	 * @param value
	 *            the value read for the attribute.
	 * @return the value to return for the attribute.
	 */
	protected Object onGetAttributes(GetRequestContext ctx, String attrName, Object value)
			throws MoAccessException {
		return value;
	}

	/**
	 * This method is called by delete(). If MOM logic should prohibt the MO to
	 * be deleted use this method for validation. The hook can also be used for
	 * clearing of CC information (objects connected to the MO).
	 * 
	 * @param coord
	 *            the Coordinator transaction.
	 */
	protected void onDelete(Coordinator coord) throws MoAccessException {
		return;
	}

	/**
	 * Method called from parameterChanged(ind) for each changed parameter.
	 * 
	 * @param parameters
	 *            the changed parameters.
	 * @param key
	 *            the name of the current parameter.
	 * @param ctxImpl
	 *            the request context collecting notifications.
	 */
	protected void updateParamChangedInd(Map parameters, String key,
			SetRequestContext ctxImpl) throws MoAccessException {
	}

	/**
	 * Deletes this MO.
	 * 
	 * @param coord
	 *            the Coordinator transaction.
	 */
	public void delete(Coordinator coord) throws MoAccessException {
		data.handleTransaction(coord, MoData.WRITE_ACCESS);
		onDelete(coord);
		froProxy.delete(coord, getFroId(coord), null);
		indHandler.deregisterForNotifications(coord, getFroId(coord));
		super.delete(coord);
		data.delete(coord);
	}

	public void setUserLabel(String userLabel, Coordinator coord) throws MoAccessException {
		setAttribute("userLabel", userLabel, coord);
	}

	public String getUserLabel(Coordinator coord) throws MoAccessException {
		return (String) getAttribute("userLabel", coord);
	}

	public void setMepIdentifier(int mepIdentifier, Coordinator coord) throws MoAccessException {
		setAttribute("mepIdentifier", new Integer(mepIdentifier), coord);
	}

	public int getMepIdentifier(Coordinator coord) throws MoAccessException {
		return (Integer) getAttribute("mepIdentifier", coord);
	}

	public String getFailedOrOkTime(Coordinator coord) throws MoAccessException {
		return (String) getAttribute("failedOrOkTime", coord);
	}

	public String getMacAddress(Coordinator coord) throws MoAccessException {
		return (String) getAttribute("macAddress", coord);
	}

	public boolean getRdi(Coordinator coord) throws MoAccessException {
		return (Boolean) getAttribute("rdi", coord);
	}

	public int getRemoteMepState(Coordinator coord) throws MoAccessException {
		return (Integer) getAttribute("remoteMepState", coord);
	}

	public String getType() {
		return "EthernetOamRemoteMep";
	}

	/**
	 * Returns the FRO index.
	 * 
	 * @param coord
	 *            the Coordinator transaction.
	 */
	public int getFroId(Coordinator coord) throws MoAccessException {
		this.data.handleTransaction(coord, MoData.READ_ACCESS);
		return ((IntegerAttribute) data.getAttribute(FROID))
				.getValue(coord);
	}

	/**
	 * Retrieves an attribute.
	 * 
	 * @param attribName
	 *            the name of the attribute.
	 * @param coord
	 *            the Coordinator transaction.
	 * @return the attribute values.
	 * @throws MoAccessException
	 *             for access failures or invalid parameters.
	 * @throws NoSuchAttributeException
	 *             for invalid attributes.
	 */
	public Object getAttribute(String attribName, Coordinator coord)
			throws MoAccessException, NoSuchAttributeException {
		String[] attribNames = new String[1];
		attribNames[0] = attribName;

		return getAttributes(attribNames, coord)[0];
	}

	/**
	 * Retrieves the attributes.
	 * 
	 * @param attribNames
	 *            the names of the attributes to retrieve.
	 * @param coord
	 *            the Coordinator transaction.
	 * @return the attribute values.
	 */
	public Object[] getAttributes(String[] attribNames, Coordinator coord)
			throws MoAccessException {

		this.data.handleTransaction(coord, MoData.READ_ACCESS);

		GetRequestContextImpl ctx = new GetRequestContextImpl(attribNames, coord);

		addParameterNames(ctx.getParameterNames()); // Add custom parameters

		ctx.readAttributesFromProxy(this.froProxy, this
				.getFroId(coord), this.ATTRIBUTES_TO_REQUEST_FROM_FRO);

		// get individual attribute values
		Object[] result = new Object[attribNames.length];
		for (int i = 0; i < attribNames.length; i++) {

			if (attribNames[i].equalsIgnoreCase(getType() + "Id")) {
				result[i] = super.getNamingAttributeValue();
			} else if (attribNames[i].equalsIgnoreCase("userLabel")) {
				StringAttribute strAttr = (StringAttribute) data.getAttribute("userLabel");
				result[i] = strAttr.getValue(coord);
			} else if (attribNames[i].equalsIgnoreCase("mepIdentifier")) {
				SignedIntParameter mepIdentifier = (SignedIntParameter) ctx.getParameter("mepIdentifier");
				if (null == mepIdentifier) {
					throw new FroRequestFailedException("EthernetOamRemoteMep",
							"Missing parameter from FRO: mepIdentifier", "getAttributes", -1);
				}
				result[i] = new Integer(mepIdentifier.getValue());
			} else if (attribNames[i].equalsIgnoreCase("failedOrOkTime")) {
				StringParameter failedOrOkTime = (StringParameter) ctx.getParameter("failedOrOkTime");
				if (null == failedOrOkTime) {
					throw new FroRequestFailedException("EthernetOamRemoteMep",
							"Missing parameter from FRO: failedOrOkTime", "getAttributes", -1);
				}
				result[i] = failedOrOkTime.getValue();
			} else if (attribNames[i].equalsIgnoreCase("macAddress")) {
				StringParameter macAddress = (StringParameter) ctx.getParameter("macAddress");
				if (null == macAddress) {
					throw new FroRequestFailedException("EthernetOamRemoteMep",
							"Missing parameter from FRO: macAddress", "getAttributes", -1);
				}
				result[i] = macAddress.getValue();
			} else if (attribNames[i].equalsIgnoreCase("rdi")) {
				SignedIntParameter rdi = (SignedIntParameter) ctx.getParameter("rdi");
				if (null == rdi) {
					throw new FroRequestFailedException("EthernetOamRemoteMep",
							"Missing parameter from FRO: rdi", "getAttributes", -1);
				}
				result[i] = rdi.getBoolean();
			} else if (attribNames[i].equalsIgnoreCase("remoteMepState")) {
				SignedIntParameter remoteMepState = (SignedIntParameter) ctx.getParameter("remoteMepState");
				if (null == remoteMepState) {
					throw new FroRequestFailedException("EthernetOamRemoteMep",
							"Missing parameter from FRO: remoteMepState", "getAttributes", -1);
				}
				result[i] = new Integer(remoteMepState.getValue());
			} else {
				result[i] = super.getAttribute(attribNames[i], coord);
			}

			result[i] = onGetAttributes(ctx, attribNames[i], result[i]);
		}

		onGetAttributes(ctx);

		return result;
	}

	/**
	 * Adds project-specific parameter names to the context.
	 * 
	 * @param params
	 *            the parameter names.
	 */
	public void addParameterNames(ParameterNames params) {

	}

	/**
	 * Modifies an attribute.
	 * 
	 * @param name
	 *            the name of the attribute to write.
	 * @param value
	 *            the value of the attribute to write.
	 * @param coord
	 *            the Coordinator transaction.
	 */
	public void setAttribute(String name, Object value, Coordinator coord)
			throws MoAccessException {
		String[] nameRef = new String[1];
		nameRef[0] = name;

		Object[] valueRef = new Object[1];
		valueRef[0] = value;

		setAttributes(nameRef, valueRef, coord);
	}

	/**
	 * Modifies attribute values.
	 * 
	 * @param names
	 *            the name of the attributes to write.
	 * @param values
	 *            the values of the attributes to write.
	 * @param coord
	 *            the Coordinator transaction.
	 */
	public void setAttributes(String[] names, Object[] values, Coordinator coord)
			throws MoAccessException {

		this.data.handleTransaction(coord, MoData.WRITE_ACCESS);
		SetRequestContextImpl ctx = new SetRequestContextImpl(names, values, coord);
		String attrName = null;
		Object newValue = null;
		ctx
				.assertNoDuplicateAttributes("EthernetOamRemoteMep");
		for (int i = 0; i < names.length; i++) {
			attrName = names[i];
			newValue = values[i];

			if (attrName.equalsIgnoreCase("userLabel")) {
				if (!(newValue instanceof String)) {
					throw new WrongAttributeTypeException("userLabel", "EthernetOamRemoteMep");
				}
				validateUserLabel((String) newValue, ctx);
				StringAttribute strAttr = (StringAttribute) data.getAttribute("userLabel");
				strAttr.setValue((String) newValue);

			} else if (attrName.equalsIgnoreCase("mepIdentifier")) {
				if (!(newValue instanceof Integer)) {
					throw new WrongAttributeTypeException("mepIdentifier", "EthernetOamRemoteMep");
				}
				validateMepIdentifier(((Integer) newValue).intValue(), ctx);
				ctx.addParameter(this.froProxy, new SignedIntParameter("mepIdentifier", ((Integer) newValue).intValue()));
				ctx.addAvcNotification(attrName, newValue);
			} else {
				throw new NoSuchAttributeException(attrName, "EthernetOamRemoteMep");
			}
		}
		// Allow subclass to change attributes if needed
		onSetAttributes(ctx);

		ctx.sendSetRequest(
				this.froProxy,
				this.getFroId(coord));

		ctx.sendAvcNotifications(this);
	}

	public void parameterChanged(MaoFroGenericParameterChdInd ind) {

		SetRequestContextImpl ctxImpl = new SetRequestContextImpl();

		try {
			Map parameters = ind.getParameters(DICTIONARY);

			Iterator keyIterator = parameters.keySet().iterator();
			Object changedValue = null;
			while (keyIterator.hasNext()) {
				String key = (String) keyIterator.next();

				if (key.equals("rdi")) {
					changedValue = ((SignedIntParameter) parameters.get("rdi")).getBoolean();
					ctxImpl.addAvcNotification("rdi", changedValue);
				} else if (key.equals("remoteMepState")) {
					SignedIntParameter remoteMepState = ((SignedIntParameter) parameters.get("remoteMepState"));
					changedValue = new Integer(remoteMepState.getValue());
					ctxImpl.addAvcNotification("remoteMepState", changedValue);
				} else {
					MessageLog.traceError(this.getClass(),
							"Unknown attribute in parameterChanged(): " + key);
				}
				updateParamChangedInd(parameters, key, ctxImpl);
			}
		} catch (MoAccessException e) {
			MessageLog.traceError(this.getClass(),
					"Attribute tag not found. " + e.toString());
		}
		ctxImpl.sendAvcNotifications(this);
	}

	protected void validateUserLabel(String newUserLabel, SetRequestContext ctx) throws MoAccessException {

		MoGenUtil.checkStringWithLength(newUserLabel, "userLabel", 128, 0, "EthernetOamRemoteMep");

	};

	protected void validateMepIdentifier(int newMepIdentifier, SetRequestContext ctx) throws MoAccessException {

		MoGenUtil.checkIntegerAttribute("mepIdentifier", newMepIdentifier, 1, 8191, "EthernetOamRemoteMep");

	};

}
