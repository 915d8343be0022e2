/*
 * Creates and recovers GigaBitEthernet managed objects and registers itself with MoFactoryMgr
 * under that type name. Each new object receives the shared InitialMaoContext, FroProxy and
 * indication handler held by the factory. The context is null until setMaoContext is called, so
 * that call must come before createMo or recoverMo.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ContextAwareMoFactory;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

public class GigaBitEthernetMoFactory implements ContextAwareMoFactory {
    protected InitialMaoContext initialMaoContext;

    protected FroProxy proxy = null;

    protected MaoFroIndicationHandler indicationHandler = null;

    /**
     * Runs the transaction, parent and identity checks in order, so an invalid request throws
     * MoAccessException before any object is built; the sibling check for GigaBitEthernet against
     * 1 runs only when the parent is an ExchangeTerminalIpMo.
     */
    public ManagedObject createMo(ManagedObject mo, AttrList aList,
            String moId, ManagedObject relatedMo, Coordinator coordinator)
            throws MoAccessException {

        MoGenUtil.checkTransaction(coordinator);
        MoGenUtil.checkParent(mo, "ExchangeTerminalIp");

        if (mo instanceof ExchangeTerminalIpMo) {
            MoGenUtil.checkNoOfSiblings(mo, "GigaBitEthernet", 1);
        }
        MoGenUtil.checkIdentity("GigaBitEthernet", moId);
        return new GigaBitEthernetMoImpl(mo, aList, moId,
                coordinator, this.initialMaoContext, this.proxy,
                this.indicationHandler);
    }

    /**
     * Rebuilds an object from stored MoData without the creation checks.
     */
    public ManagedObject recoverMo(MoData moData)
            throws MoNameAlreadyTakenException {
        return new GigaBitEthernetMoImpl(moData,
                this.initialMaoContext, this.proxy, this.indicationHandler);
    }

    public String getMoTypeName() {

        return "GigaBitEthernet";
    }

    public void registerFactory() {

        MoFactoryMgr.instance().register(this, this.getMoTypeName());
    }

    /**
     * The indication handler is created once per factory from the class loaded through
     * classForName.
     */
    protected GigaBitEthernetMoFactory(FroProxy fp) {

        this.proxy = fp;
        this.indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance()
                .create(ipcpGigabitEthLhMiClass == null ? (ipcpGigabitEthLhMiClass = classForName("se.elnolia.cello.iptransport.ipcp_gigabit_eth_lh_mi")) : ipcpGigabitEthLhMiClass);
    }

    public void setMaoContext(InitialMaoContext aContext) {

        this.initialMaoContext = aContext;
    }

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError, so a missing class fails as an
     * unchecked error.
     */
    static Class classForName(String string) {
        try {
            return Class.forName(string);
        } catch (ClassNotFoundException x) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x);
        }
    }
    /**
     * Cached on first use, so later factories skip the Class.forName lookup.
     */
    static Class ipcpGigabitEthLhMiClass;
}
