// Stand-in for the node platform's PM application portal (outside code), see PmAppPortalImpl.
package se.elnolia.cello.pmapp;

import se.elnolia.cello.pmapp.fropxy.GenericPmFroProxyFactory;
import se.elnolia.cello.support.thread.ActionListener;

public interface PmAppPortal {
    void startProxy(String moType, String[] bundles);

    boolean hasGenericPmProxy(String moType);

    GenericPmFroProxyFactory getGenericPmFroProxyFactory();

    ActionListener getMoLifeCycleListener();
}
