/*
 * Collects the attribute names a get request asks for, then for each proxy sends only the names
 * that proxy offers, matched without regard to case, and caches the returned values in one shared
 * map. Several proxies can be read in turn; each call adds to the same map, so a later value under
 * an equal key replaces an earlier one. getParameter sees only values fetched by earlier
 * readAttributesFromProxy calls.
 */
package se.elnolia.cello.mao;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

public class GetRequestContextImpl implements GetRequestContext, ParameterNames {
    private Coordinator coordinator=null;
    /**
     * A set, so a name added twice is kept once; two names that differ only in case are kept
     * separately.
     */
    private Set allRequestedAttrs = new HashSet();
    private Map fetchedValues = new HashMap();
    private int TRACE_GROUP_LOW = 4;

    public GetRequestContextImpl(String[] attrs, Coordinator coordinator) {
        this.coordinator = coordinator;
        for (int i = 0; i < attrs.length; i++) {
            add(attrs[i]);
        }
    }

    public ParameterNames getParameterNames() {
        return this;
    }

    public void add(String name) {
        allRequestedAttrs.add(name);
    }

    public boolean contains(String name) {
        return allRequestedAttrs.contains(name);
    }

    public void readAttributesFromProxy(FroProxy proxy, int froId, String[] attrNames) throws MoAccessException {
        MessageLog.trace(TRACE_GROUP_LOW, this.getClass(), "readAttributesFromProxy(). FroId:" + froId + ", allRequestedAttrs:" + allRequestedAttrs);

        Collection requestedAttrsForProxy = new ArrayList();

        String matched = null;
        Iterator iter = allRequestedAttrs.iterator();
        while(iter.hasNext()) {
            String attrName = (String)iter.next();
            for (int i = 0; i < attrNames.length; i++) {
                if(attrName.equalsIgnoreCase(attrNames[i])) {
                    // Sends the proxy's spelling, not the requested one: a request for "speed"
                    // against a proxy name "Speed" sends "Speed".
                    requestedAttrsForProxy.add(attrNames[i]);
                    // Stops at the first match, so each requested name adds at most one proxy
                    // name.
                    break;
                }
            }
        }

        MessageLog.trace(TRACE_GROUP_LOW, this.getClass(), "requestedAttrsForProxy: " + requestedAttrsForProxy);

        // Skips the proxy call entirely when no requested name matched.
        if (requestedAttrsForProxy.size() > 0) {
            fetchedValues.putAll(proxy.getAttributes(coordinator, froId, requestedAttrsForProxy));
        }

        MessageLog.trace(TRACE_GROUP_LOW, this.getClass(), "fetchedValues from FRO: " + fetchedValues);
    }

    public Parameter getParameter(String name) {
        // Exact, case-sensitive key lookup that returns null when nothing was fetched under this
        // name.
        return (Parameter) fetchedValues.get(name);
    }

    public Coordinator getCoordinator() {
        return coordinator;
    }
}
