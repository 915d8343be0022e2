/*
 * Provides the shared create, recovery, read, update and delete behaviour for a MulticastListener
 * managed object, leaving storage of its interface reference to subclasses. The creating
 * constructor checks the supplied attributes and registers persistent multicastInterfaceRef and
 * userLabel attributes in a new MoData. It then applies their values, sends a create request
 * through the FroProxy and stores the returned froId. The recovery constructor instead asserts
 * that restored MoData has the expected revision and attributes. Reads, writes and deletion first
 * join the coordinator's transaction on data, and they dispatch by attribute name through the
 * on... hooks that subclasses may override.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.GetRequestContext;
import se.elnolia.cello.mao.GetRequestContextImpl;
import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.mao.ParameterNames;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.SetRequestContext;
import se.elnolia.cello.mao.SetRequestContextImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.AttrMissingAtCreateException;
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
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

public abstract class MulticastListenerMoGen extends CelloMao implements MulticastListenerMo {
	/**
	 * Names passed to readAttributesFromProxy on every read; the array is empty here, so no names
	 * are listed unless a subclass assigns its own array.
	 */
	protected String[] ATTRIBUTES_TO_REQUEST_FROM_FRO = new String[] { };
	/**
	 * The only names the creating constructor accepts in its attribute list, checked by
	 * assertAllowedAttributes; the naming attribute is listed so it may be supplied at create.
	 */
	protected String[] NON_READONLY_MOM_ATTRIBUTES = new String[] {
		"multicastInterfaceRef",
		"MulticastListenerId",
		"userLabel",
	};
	protected FroProxy froProxy = null;
	protected MoData data;
	protected static final String FROID = "froId";
	/**
	 * Stamped on newly created MoData and asserted on recovered MoData, so both paths must agree
	 * on this value.
	 */
	protected static final int MO_DATA_REVISION_LATEST = 9000;

	/**
	 * Only multicastInterfaceRef is mandatory at create, and it is checked for presence alone.
	 */
	private void checkMandatoryAttrs(AttrList attributes) throws AttrMissingAtCreateException, MoNotFoundException, NotHandledAttributeTypeException
	{
		String[] MANDATORY_ATTRIBUTES_REF = new String[] {
			"multicastInterfaceRef",
		};
		int i = 0;
		for (i = 0; i < MANDATORY_ATTRIBUTES_REF.length; i++) {
			checkMandatoryRefAttribute(MANDATORY_ATTRIBUTES_REF[i], attributes);
		}
	}

	private void checkMandatoryAttribute(String attrName, AttrList attributes) throws AttrMissingAtCreateException, MoNotFoundException, NotHandledAttributeTypeException
	{
		int attrPos = attributes.indexOf(attrName);
		if ((attrPos < 0) || (attributes.getValue(attrPos) == null)) {
			throw new AttrMissingAtCreateException(attrName, "MulticastListener");
		}
	}

	/**
	 * Only the name has to be in the list, so an explicit null reference passes this check.
	 */
	private void checkMandatoryRefAttribute(String attrName, AttrList attributes) throws AttrMissingAtCreateException, MoNotFoundException, NotHandledAttributeTypeException
	{
		int attrPos = attributes.indexOf(attrName);
		if ((attrPos < 0)) {
			throw new AttrMissingAtCreateException(attrName, "MulticastListener");
		}
	}

	protected MulticastListenerMoGen(Coordinator c, ManagedObject mao, String keyAttributeValue, FroProxy proxy, InitialMaoContext context, AttrList attributes) throws se.elnolia.cello.moframework.MoAccessException {
		super(mao, "MulticastListener", keyAttributeValue, c, context);
		froProxy = proxy;
		// Mandatory, duplicate and allowed-name checks all run before any MoData exists for this
		// object.
		checkMandatoryAttrs(attributes);
		SetRequestContextImpl src = new SetRequestContextImpl(attributes, c);
		src.assertNoDuplicateAttributes("MulticastListener");
		src.assertAllowedAttributes(NON_READONLY_MOM_ATTRIBUTES, "MulticastListener");
		data = context.createMoData(getLocalDistinguishedName(), "MulticastListener", true, c);
		data.registerPersistentAttr(new SequenceAttribute("multicastInterfaceRef", false));
		data.registerPersistentAttr(new StringAttribute("userLabel", true));
		data.setRevision(MO_DATA_REVISION_LATEST);
		// Joins the transaction with write access before any attribute value is stored.
		data.handleTransaction(c, MoData.WRITE_ACCESS);
		// The ManagedObject[] class is loaded by name on first use and cached in the static field.
		ManagedObject[] ninterfaces = (ManagedObject[]) MoGenUtil.checkAndGetAttributeType("multicastInterfaceRef", attributes, managedObjectArrayClass == null ? (managedObjectArrayClass = loadClass("[Lse.elnolia.cello.moframework.ManagedObject;")) : managedObjectArrayClass, "MulticastListener");
		// The subclass validates the references before its own handler stores them.
		validateMulticastInterfaceRef(ninterfaces, src);
		handleSetMulticastInterfaceRef(ninterfaces, src);
		String userLabel = (String) MoGenUtil.checkAndGetAttributeType("userLabel", attributes, stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, "MulticastListener");
		// An absent userLabel becomes the empty string, which still goes through
		// validateUserLabel.
		if (userLabel == null) {
			userLabel = "";
		}
		validateUserLabel(userLabel, src);
		((StringAttribute) data.getAttribute("userLabel")).setValue(userLabel);
		// The hook runs after all values are applied and before the create request reaches the
		// proxy.
		onCreate(src);
		// froId exists only once the proxy answers, and it is stored persistently so recovery can
		// assert it and later calls can address the proxy object.
		int froId = src.sendCreateRequest(froProxy).getFroId();
		data.registerPersistentAttr(new IntegerAttribute(FROID, false, froId));
	}

	/**
	 * Rebuilds an object from persisted MoData without validating values or contacting the proxy;
	 * it only asserts the revision and that all three persistent attributes exist.
	 */
	public MulticastListenerMoGen(MoData data, InitialMaoContext context, FroProxy froProxy) throws MoNameAlreadyTakenException {
		super(data.getLocalDistinguishedName(), context);
		this.froProxy = froProxy;
		this.data = data;
		MoDataRecoveryHelper helper = new MoDataRecoveryHelper(this.data, this);
		helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
		helper.assertAttribute("froId");
		helper.assertAttribute("multicastInterfaceRef");
		helper.assertAttribute("userLabel");
	}

	protected abstract Object handleGetMulticastInterfaceRef(GetRequestContext getRequestContext) throws MoAccessException;
	/**
	 * multicastInterfaceRef is read and written by this class only through these two subclass
	 * methods.
	 */
	protected abstract void handleSetMulticastInterfaceRef(ManagedObject[] value, SetRequestContext setRequestContext) throws MoAccessException;
	protected void onCreate(SetRequestContext setRequestContext) throws MoAccessException {}
	protected void onSetAttributes(SetRequestContext setRequestContext) throws MoAccessException {}
	protected void onGetAttributes(GetRequestContext getRequestContext) throws MoAccessException {}
	/**
	 * Called once per attribute in getAttributes; the value returned replaces the value in the
	 * result, and by default it is unchanged.
	 */
	protected Object onGetAttributes(GetRequestContext getRequestContext, String attributeName, Object attributeValue) throws MoAccessException { return attributeValue; }
	protected void onDelete(Coordinator coordinator) throws MoAccessException { }

	/**
	 * Order matters: write access, hook, release of reserved references, proxy delete, framework
	 * delete, and finally removal of data.
	 */
	public void delete(Coordinator coordinator) throws se.elnolia.cello.moframework.MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		onDelete(coordinator);
		ManagedObject[] references = null;
		references = getMulticastInterfaceRef(coordinator);
		for (int i=0; i<references.length; i++) {
			// Null entries are skipped and only Reservable targets are released, with this
			// listener given as the holder.
			if (references[i] != null) {
				if (references[i] instanceof Reservable) {
					((Reservable) references[i]).release(this, coordinator);
				}
			}
		}
		// froId is read from data here, so this must come before data.delete.
		froProxy.delete(coordinator, getFroId(coordinator), null);
		super.delete(coordinator);
		data.delete(coordinator);
	}

	// **** GETTERS ****
	public ManagedObject[] getMulticastInterfaceRef(Coordinator c) throws MoAccessException {
		// Goes through getAttributes, so the subclass handler and both read hooks apply.
		return (ManagedObject[]) getAttribute("multicastInterfaceRef",c);
	}
	
	// **** SETTERS ****
	public void setUserLabel(String value, Coordinator c) throws MoAccessException {
		setAttribute("userLabel", value, c);
	}
	
	public String getUserLabel(Coordinator c) throws MoAccessException {
		return (String) getAttribute("userLabel", c);
	}

	public String getType() {
		return "MulticastListener";
	}

	public int getFroId(Coordinator c) throws MoAccessException {
		data.handleTransaction(c, MoData.READ_ACCESS);
		return ((IntegerAttribute) data.getAttribute(FROID)).getValue(c);
	}

	public Object getAttribute(String attr, Coordinator c) throws NoSuchAttributeException, MoAccessException {
		// Wraps the name in a one-element array and returns that single result.
		return (getAttributes(new String[] { attr }, c))[0];
	}

	public Object[] getAttributes(String[] attrs, Coordinator c) throws MoAccessException {
		data.handleTransaction(c, MoData.READ_ACCESS);
		GetRequestContextImpl grc = new GetRequestContextImpl(attrs, c);
		// The request's parameter names are handed to addParameterNames before anything is read.
		addParameterNames(grc.getParameterNames());
		grc.readAttributesFromProxy(froProxy, getFroId(c), ATTRIBUTES_TO_REQUEST_FROM_FRO);
		Object[] ret = new Object[attrs.length];
		for (int i = 0; i < attrs.length; i++) {
			// Names are matched case-insensitively.
			if (attrs[i].equalsIgnoreCase("multicastInterfaceRef")) {
				ret[i] = handleGetMulticastInterfaceRef(grc);
			} else if (attrs[i].equalsIgnoreCase(getType() + "Id")) {
				ret[i] = super.getNamingAttributeValue();
			} else if (attrs[i].equalsIgnoreCase("userLabel")) {
				ret[i] = ((StringAttribute) data.getAttribute("userLabel")).getValue(c);
			} else {
				// Any other name is answered by the superclass.
				ret[i] = super.getAttribute(attrs[i], c);
			}

			ret[i] = onGetAttributes(grc, attrs[i], ret[i]);
		}
		// The whole-request hook runs after every per-attribute hook.
		onGetAttributes(grc);
		return ret;
	}

	/**
	 * Empty here; it is a point where a subclass can add names to each read request.
	 */
	public void addParameterNames(ParameterNames names) {
	}

	public void setAttribute(String attr, Object value, Coordinator c) throws MoAccessException {
		String[] attrs = { attr };
		Object[] values = { value };
		setAttributes(attrs, values, c);
	}

	/**
	 * After creation only userLabel is writable; any other name, multicastInterfaceRef included,
	 * throws NoSuchAttributeException.
	 */
	public void setAttributes(String[] attrs, Object[] values, Coordinator c) throws MoAccessException {
		data.handleTransaction(c, MoData.WRITE_ACCESS);
		SetRequestContextImpl src = new SetRequestContextImpl(attrs, values, c);
		Object fValue = null;
		Object fArray = null;
		src.assertNoDuplicateAttributes("MulticastListener");
		for (int i = 0; i < attrs.length; i++) {
			String attr = attrs[i];
			Object value = values[i];
			if (attr.equalsIgnoreCase("userLabel")) {
				// A null value fails this test and throws, unlike at create where a null userLabel
				// becomes the empty string.
				if (!(value instanceof String)) {
					throw new WrongAttributeTypeException("userLabel", "MulticastListener");
				}
				String neValue = (String) value;
				validateUserLabel(neValue, src);
				((StringAttribute) data.getAttribute("userLabel")).setValue(neValue);
			} else {
				throw new NoSuchAttributeException(attr, "MulticastListener");
			}
		}
		// The hook runs first, then the proxy gets the set request for froId, then AVC
		// notifications go out.
		onSetAttributes(src);
		src.sendSetRequest(froProxy, getFroId(c));
		src.sendAvcNotifications(this);
	}

	protected abstract void validateMulticastInterfaceRef(ManagedObject[] value, SetRequestContext setRequestContext) throws MoAccessException;
	protected void validateUserLabel(String value, SetRequestContext setRequestContext) throws MoAccessException {
		// The label's length is checked against 128 and 0.
		MoGenUtil.checkStringWithLength(value, "userLabel", 128, 0, "MulticastListener");
	}	static Class managedObjectArrayClass;
	/**
	 * Lazily filled on first use of userLabel during create.
	 */
	static Class stringClass;
	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError that keeps
	 * the original as its cause.
	 */
	static Class loadClass(String s) {
		try {
			return Class.forName(s);
		}
		catch (ClassNotFoundException classnotfoundexception) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
		}
	}
}
