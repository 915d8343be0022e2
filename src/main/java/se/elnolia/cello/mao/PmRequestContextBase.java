package se.elnolia.cello.mao;

import java.util.Map;
import java.util.StringTokenizer;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.pmapp.ExtendedMoTypeHandler;
import se.elnolia.cello.pmapp.PmAppException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Base of a PM request context: the MO, the transaction and the MO's map of PM proxy -> FRO id,
 * resolved on first use and kept by the MO for its later requests.
 */
public abstract class PmRequestContextBase implements PmRequestContext {

	/** The MO whose counters are read */
	protected final ManagedObject owner;

	protected final Coordinator coordinator;

	/** The MO's PM proxy -> FRO id (Integer) map */
	protected final Map proxy2FroIdMap;

	/**
	 * Resolves the MO's PM proxies into the map, if not done yet and if PM proxies are started for
	 * the MO type, then calls init().
	 *
	 * @param mo the MO
	 * @param proxy2FroIdMap the MO's map
	 * @param coordinator the transaction of the request
	 */
	protected PmRequestContextBase(ManagedObject mo, Map proxy2FroIdMap, Coordinator coordinator)
			throws MoAccessException {
		this.owner = mo;
		this.proxy2FroIdMap = proxy2FroIdMap;
		this.coordinator = coordinator;
		synchronized (proxy2FroIdMap) {
			if (proxy2FroIdMap.isEmpty() && ExtendedMoTypeHandler.getMoTypeMap().containsKey(mo.getType())) {
				resolveProxies(proxy2FroIdMap);
			}
		}
		init();
	}

	/**
	 * Puts the PM proxies of the MO, mapped to their FRO ids, into the map.
	 */
	abstract void resolveProxies(Map proxyMap) throws PmAppException;

	/**
	 * Prepares the request; called at the end of construction.
	 */
	public abstract void init();

	/**
	 * @return null: no variables are set on a PM request
	 */
	public Object getVariable(String name) {
		return null;
	}

	public Object getPmAttribute(String attrName, int pmType) throws MoAccessException {
		String entry = getPmAttrNameValue(attrName);
		String value = entry.substring(entry.indexOf('=') + 1).trim();
		if (value.length() == 0) {
			value = String.valueOf(CelloMao.PM_COUNTER_NOT_AVAILABLE);
		}
		if (pmType == INTEGER_PM_TYPE) {
			return Integer.valueOf(value);
		}
		if (pmType == LONG_PM_TYPE) {
			return Long.valueOf(value);
		}
		StringTokenizer tokens = new StringTokenizer(value, " ");
		long[] values = new long[tokens.countTokens()];
		for (int i = 0; i < values.length; i++) {
			values[i] = Long.parseLong(tokens.nextToken());
		}
		return values;
	}
}
