/*
 * Creates and recovers IpInterfaceGroup managed objects, giving each one the FroProxy passed to
 * the constructor and an indication handler built once per factory. registerFactory adds the
 * factory to the MoFactoryMgr singleton under the name from getMoTypeName. createMo builds a new
 * object inside a Coordinator transaction, while recoverMo rebuilds one from stored MoData.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

public class IpInterfaceGroupMoFactory implements MoFactory {

    private FroProxy             proxy                  = null;
    private MaoFroIndicationHandler indicationHandler = null;

    @Override
    public ManagedObject createMo(final ManagedObject parent, final AttrList attrList, final String distName,
            final ManagedObject userLabelRef, final Coordinator coord) throws MoAccessException {

        return IpInterfaceGroupMoImpl.create(parent, attrList, distName, userLabelRef, coord, proxy, indicationHandler);

    }

    @Override
    public ManagedObject recoverMo(final MoData moData) throws MoNameAlreadyTakenException {

        return new IpInterfaceGroupMoImpl(moData, proxy, indicationHandler);

    }

    @Override
    public String getMoTypeName() {

        return "IpInterfaceGroup";

    }

    @Override
    public void registerFactory() {

        MoFactoryMgr.instance().register(this, getMoTypeName());

    }

    protected IpInterfaceGroupMoFactory(final FroProxy proxy) {

        this.proxy = proxy;
        // The target class is loaded by name on the first construction and cached in the static
        // field, so later factories reuse it; if that class is missing, the constructor fails with
        // NoClassDefFoundError.
        indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(
                ipInterfaceGroupMoClass == null ? (ipInterfaceGroupMoClass = loadClass("se.elnolia.cello.iptransport.ipinterfacegroup_mi")) : ipInterfaceGroupMoClass);
    }

    static Class loadClass(final String className) {

        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // The checked ClassNotFoundException is wrapped in an unchecked error that keeps the
            // original as its cause, so callers need not declare it.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }

    }
 
    /**
     * Stays null until the first factory is constructed.
     */
    static Class ipInterfaceGroupMoClass;

}
