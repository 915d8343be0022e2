package se.elnolia.cello.mao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import se.elnolia.cello.maofro.framework.FroData;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The context of one create or set request. The names and values of the request are copied when
 * the context is made, so they stay readable after the caller has consumed its attribute list.
 */
public class SetRequestContextImpl implements SetRequestContext {

	private static final int TRACE_GROUP_LOW = 4;

	private final Coordinator coordinator;

	private final String[] names;

	private final Object[] values;

	/** FroProxy -> ordered list of Parameter */
	private final Map parameters = new LinkedHashMap();

	/**
	 * avcNames and avcValues stay in step: entry i of one belongs with entry i of the other.
	 */
	private final List avcNames = new ArrayList();

	private final List avcValues = new ArrayList();

	private final Map variables = new HashMap();

	/**
	 * A context without request, used to collect AVC notifications.
	 */
	public SetRequestContextImpl() {
		// With no names every lookup misses and both assertions pass; the coordinator is null, so
		// the send methods pass null on.
		this(new String[0], new Object[0], null);
	}

	/**
	 * The context of a create request.
	 */
	public SetRequestContextImpl(AttrList attrList, Coordinator coordinator) {
		this.coordinator = coordinator;
		// A null attribute list gives an empty request.
		int size = attrList == null ? 0 : attrList.size();
		names = new String[size];
		values = new Object[size];
		for (int i = 0; i < size; i++) {
			names[i] = attrList.getName(i);
			values[i] = attrList.getValue(i);
		}
	}

	/**
	 * The context of a set request.
	 */
	public SetRequestContextImpl(String[] attrNames, Object[] attrValues, Coordinator coordinator) {
		this.coordinator = coordinator;
		// The arrays are copied so later changes to the caller's arrays do not show here; the
		// values themselves are shared.
		names = attrNames.clone();
		values = attrValues.clone();
	}

	public Coordinator getCoordinator() {
		return coordinator;
	}

	private int indexOf(String attrName) {
		for (int i = 0; i < names.length; i++) {
			if (names[i].equalsIgnoreCase(attrName)) {
				return i;
			}
		}
		return -1;
	}

	public boolean isIncludedInRequest(String attrName) {
		return indexOf(attrName) != -1;
	}

	public Object getAttributeFromRequest(String attrName) {
		int index = indexOf(attrName);
		return index == -1 ? null : values[index];
	}

	/**
	 * Refuses a request that names an attribute twice.
	 */
	public void assertNoDuplicateAttributes(String moType) throws NoSuchAttributeException {
		for (int i = 0; i < names.length; i++) {
			// indexOf returns the first match ignoring case, so a later repeat has a smaller
			// index: {"a","B","A"} fails at 2, as indexOf("A") is 0.
			if (indexOf(names[i]) != i) {
				throw new NoSuchAttributeException(names[i], moType);
			}
		}
	}

	/**
	 * Refuses a request that names an attribute not among the allowed ones.
	 */
	public void assertAllowedAttributes(String[] allowed, String moType) throws NoSuchAttributeException {
		for (int i = 0; i < names.length; i++) {
			boolean found = false;
			for (int j = 0; j < allowed.length && !found; j++) {
				found = allowed[j].equalsIgnoreCase(names[i]);
			}
			if (!found) {
				throw new NoSuchAttributeException(names[i], moType);
			}
		}
	}

	private List parametersOf(FroProxy proxy) {
		List list = (List) parameters.get(proxy);
		if (list == null) {
			list = new ArrayList();
			// The empty list stays in the map, so a create request sends it even when nothing was
			// collected.
			parameters.put(proxy, list);
		}
		return list;
	}

	public void addParameter(FroProxy proxy, Parameter parameter) {
		parametersOf(proxy).add(parameter);
	}

	public void replaceParameter(FroProxy proxy, Parameter parameter) {
		List list = parametersOf(proxy);
		for (int i = 0; i < list.size(); i++) {
			// Parameter names are matched with case, unlike request attributes.
			if (((Parameter) list.get(i)).getName().equals(parameter.getName())) {
				list.set(i, parameter);
				return;
			}
		}
		list.add(parameter);
	}

	public Parameter getParameter(FroProxy proxy, String name) {
		// Uses get rather than parametersOf, so a lookup adds no entry.
		List list = (List) parameters.get(proxy);
		for (int i = 0; list != null && i < list.size(); i++) {
			if (((Parameter) list.get(i)).getName().equals(name)) {
				return (Parameter) list.get(i);
			}
		}
		return null;
	}

	/**
	 * Sends the collected parameters of the proxy in a create request.
	 *
	 * @return the answer, holding the new FRO's id
	 */
	public FroData sendCreateRequest(FroProxy proxy) throws MoAccessException {
		MessageLog.trace(TRACE_GROUP_LOW, getClass(), "sendCreateRequest() " + parametersOf(proxy));
		return proxy.create(coordinator, parametersOf(proxy));
	}

	/**
	 * Sends the collected parameters of the proxy, if any, in a set request.
	 */
	public void sendSetRequest(FroProxy proxy, int froId) throws MoAccessException {
		// A proxy with nothing collected gets no set request at all.
		List list = (List) parameters.get(proxy);
		if (list != null && !list.isEmpty()) {
			MessageLog.trace(TRACE_GROUP_LOW, getClass(), "sendSetRequest() froId:" + froId + " " + list);
			proxy.setAttributes(coordinator, froId, list);
		}
	}

	public void addAvcNotification(String attrName, Object value) {
		avcNames.add(attrName);
		avcValues.add(value);
	}

	/**
	 * Sends the collected AVC notifications of the MO, if any.
	 */
	public void sendAvcNotifications(ManagedObject mo) {
		if (!avcNames.isEmpty()) {
			NotificationSender.instance().pushAVC(mo, (String[]) avcNames.toArray(new String[0]),
					avcValues.toArray());
		}
	}

	public Object getVariable(String name) {
		return variables.get(name);
	}

	public void setVariable(String name, Object value) {
		variables.put(name, value);
	}
}
