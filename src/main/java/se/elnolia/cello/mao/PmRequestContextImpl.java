package se.elnolia.cello.mao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import se.elnolia.cello.maofro.proxy.TagNameDictionaryException;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.SoftwareErrorException;
import se.elnolia.cello.pmapp.ExtendedMoTypeHandler;
import se.elnolia.cello.pmapp.PmAppException;
import se.elnolia.cello.pmapp.PmAppPortalImpl;
import se.elnolia.cello.pmapp.fropxy.GenericPmFroProxy;
import se.elnolia.cello.pmapp.fropxy.GenericPmFroProxyException;
import se.elnolia.cello.pmapp.fropxy.GenericPmFroProxyFactory;
import se.elnolia.cello.pmapp.fropxy.Mo2FroIdTranslator;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.util.library.Lib;

/**
 *
 *  A PM designated context for a user request on an MO. Resolves the PM FRO
 *  proxies registered for the MO type together with their FRO instance IDs,
 *  and caches the register fetched from each proxy.
 */

public final class PmRequestContextImpl extends PmRequestContextBase {

   /**
    * requestedAttrList stays null until init() is called, and toString shows NO_INFO until then.
    */
   public PmRequestContextImpl(ManagedObject mo, Map proxy2FroIdMap, Coordinator coord) 
   																throws MoAccessException {
		super(mo, proxy2FroIdMap, coord);
	}

    /**
     *  Currently, the client requests to be fetched attributes are Pm type 
     *  attributes, such as pmGroup or pmAttribute.
     */
    private ArrayList requestedAttrList;
    

    /**
     * The stored variable must be an ArrayList, otherwise the cast throws ClassCastException. An
     * unset variable leaves the list null.
     */
    public void init() {
    	requestedAttrList = 
    		(ArrayList)getVariable(PmRequestContextImpl.MO_REQUESTED_PM_ATTRIBUTES);
    }

    
    // fetched registers per proxy
    private Map proxyRegisterMap = new HashMap();

    public static final String MO_ALL_PM_ATTRIBUTES = "pmAttributes";
    public static final String MO_REQUESTED_PM_ATTRIBUTES = "requestedPmAttributes";

    
     /**
     * Puts into the given map, for each FRO type registered for the MO type
     * of the owner, the looked up proxy mapped to its FRO instance ID.
     */
    final void resolveProxies (Map proxyMap) throws PmAppException {
			
		// If the MO type has no entry in the type map, get returns null and the size() call below
		// throws NullPointerException.
		List registeredProxies = 
			(List)ExtendedMoTypeHandler.getMoTypeMap().get(owner.getType());
		
		GenericPmFroProxyFactory proxyFactory = 
			PmAppPortalImpl.create().getGenericPmFroProxyFactory();
		
		// list of the fro types registered in PM
		if (registeredProxies.size()>0) { 
			for (int i=0; i<registeredProxies.size(); i++) {

				// next FRO type registered in PM
				String nextFroType = (String)registeredProxies.get(i);

              	// The proxy is looked up by FRO type, but the error message names the MO type of
              	// the owner.
              	GenericPmFroProxy aProxy = proxyFactory.lookupByMoType(nextFroType);
				if (aProxy == null) {
					throw new PmAppException 
						("Pm Fro proxy could not be looked up for MO type: " 
						 + owner.getType());
				}

				int nextFroId = Mo2FroIdTranslator.getFroId(owner, nextFroType);

				// Proxies are the keys, so a proxy returned for two FRO types keeps only the later
				// FRO ID.
				proxyMap.put(aProxy, new Integer(nextFroId));
			}
		}
	}
    

    /**
     * Returns the register entry (attrName=value) for the given PM attribute,
     * fetching and caching the register of the owning proxy when needed.
     * Returns an empty string if no entry matches.
     */
	public String getPmAttrNameValue(String attrName) throws MoAccessException {
		// Resolved only means the map is non-empty. An MO with no registered FRO types stays
		// unresolved, and this method throws.
		if (!isResolved()) {
			throw new SoftwareErrorException (new IllegalStateException 
				("Unresolved proxies for request, " + this));
		} 
		for (GenericPmFroProxy aProxy: (Set<GenericPmFroProxy>) proxy2FroIdMap.keySet()) {
			// Only proxies that declare attrName are asked for their register.
			if (Arrays.asList(aProxy.getPmAttributeNames()).contains(attrName)) {
				String pmRegisterArr[] = 
					(String[])proxyRegisterMap.get(aProxy);
				if (pmRegisterArr == null) {
					pmRegisterArr = getPmRegisterFromRes(aProxy);
					proxyRegisterMap.put(aProxy, pmRegisterArr);
				}
				for (int i=0; i<pmRegisterArr.length; i++) {
					// Entries have the form name=value, and the name is trimmed before comparing.
					// An entry without '=' makes substring throw StringIndexOutOfBoundsException.
					if (pmRegisterArr[i].substring(0, pmRegisterArr[i].indexOf("=")).trim().equals(attrName)) {
						return pmRegisterArr[i];
					}
				}
			}
		}
		// When no entry matches, an empty string is returned, not null.
		return "";
	}


    /**
     * Returns the registers of all resolved proxies, fetching and caching
     * those not yet fetched.
     */
    public String[] getCurrentPmRegister() throws MoAccessException {
    	if (!isResolved()) {
			throw new SoftwareErrorException (new IllegalStateException 
				("Unresolved proxies for request, " + this));
		} 
		ArrayList aList = new ArrayList();
		for (GenericPmFroProxy aProxy: (Set<GenericPmFroProxy>) proxy2FroIdMap.keySet()) {
			String[] pmRegisterArr = (String[])proxyRegisterMap.get(aProxy);
			if (pmRegisterArr == null) {
				pmRegisterArr = getPmRegisterFromRes(aProxy);
				proxyRegisterMap.put(aProxy, pmRegisterArr);
			}
			aList.addAll (Arrays.asList (pmRegisterArr));
		}
		// The registers are joined in the key iteration order of proxy2FroIdMap.
		return (String[])aList.toArray(new String[0]);
	}
    
    
    String[] getPmRegisterFromRes(GenericPmFroProxy proxy) {
		String[] pmRegisterArr;
		int froResId =
			((Integer)proxy2FroIdMap.get(proxy)).intValue();
		try {    			    				
			// If the fetch fails, the generated register is returned instead. Callers cache it, so
			// the proxy is not asked again in this context.
			pmRegisterArr = proxy.getCurrentPmRegister(froResId);                    
		}
		catch (GenericPmFroProxyException e) {
			MessageLog.trace(5,getClass(), e.getMessage());
			// fall back to a register with -1 for every attribute
			pmRegisterArr = generatedPmRegister(proxy);				
		}
		return pmRegisterArr;
	}

	String[] generatedPmRegister(GenericPmFroProxy proxy) {
    	String[] tags = proxy.translate2PmTags(proxy.getPmAttributeNames());
    	String[] newPmRegister = new String[tags.length];
    	for (int i=0; i<tags.length; i++) {
    		try {
				// Each fallback entry is tagName=PM_COUNTER_NOT_AVAILABLE. A failed tag lookup
				// propagates as GenericPmFroProxyException, because it is thrown from inside the
				// catch block.
				newPmRegister[i] = proxy.getDictionary().lookupKey (tags[i]) + "=" + CelloMao.PM_COUNTER_NOT_AVAILABLE;  // -1 Indicates some problem
    		}
    		catch (TagNameDictionaryException e) {
				throw new GenericPmFroProxyException 
					(103, 22, e.toString());
    		}
    	}
    	return newPmRegister;
    }

    public String toString() {
        StringBuffer stringBuffer = new StringBuffer();

        stringBuffer.append(
                "MO type:" +  owner.getType() +
                ", Tx:" +
                ((coordinator == null) ? "null" : "" + coordinator.getTransactionID()) +
                ", attrs to fetch: " +
                ((requestedAttrList == null) ? "NO_INFO" : "" + Lib.toString(requestedAttrList.toArray(new String[0]))) +
                ", proxyFroIdMap: \n"
        );

        if (isResolved()) {
            for (
                Iterator keyValues = proxy2FroIdMap.keySet().iterator();
                keyValues.hasNext();
            ) {
                GenericPmFroProxy proxy = (GenericPmFroProxy) keyValues.next();
                Integer key = (Integer) proxy2FroIdMap.get(proxy);
                stringBuffer.append(
                		"Key=" + key.intValue() + "/Value=" + proxy.getFroType() +
                    "/session=" + proxy.isSessionCreated() +
                    "/fetchAttempt=" + ((proxyRegisterMap.get(proxy)!= null) ? "success;" : "unknown,null register;")
                );
            }
        }
        else {
            stringBuffer.append("EMPTY_MAP");
        }

        return stringBuffer.toString();
    }

	// true once proxies have been resolved into the map
	private boolean isResolved() {
		// Unresolved is the same as an empty map. Both register getters throw in that state.
		return !proxy2FroIdMap.isEmpty();
	}

}
