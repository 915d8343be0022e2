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

/**
 * <pre>
 * The factory for the MO class InternalEthernetPort
 * </pre>
 */
public class InternalEthernetPortMoFactory implements MoFactory {
    ////////////////////////////////////////////////////////////////////////////
    // Creator
    ////////////////////////////////////////////////////////////////////////////

    private FroProxy proxy = null;
    private MaoFroIndicationHandler indicationHandler = null;

    /*
     * ---------------------------------- MoFactory ----------------------------------
     */

    public ManagedObject createMo(ManagedObject theDistinguishedName,
            AttrList attributeList, String name,
            ManagedObject typeSpecificDistinguishedName, Coordinator transaction)
    throws MoAccessException {

        return InternalEthernetPortMoImpl.create(theDistinguishedName, attributeList,
                name, typeSpecificDistinguishedName,
                transaction, proxy, indicationHandler);
    }

    /**
     * This method is called when the MO is recovered automatically during node start-up. This means
     * that the system recreates the MO from persistent data (if so is required). No action is
     * needed regarding writing the MO data to file since this is done by the data object itself.
     * 
     * @param moData	Data used as the basis when recreation is done.
     */

    public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {

        return new InternalEthernetPortMoImpl(moData, this.proxy, this.indicationHandler);
    }

    /**
     * Returns the name of the MO type handled by this factory.
     * 
     * @return The MO type name
     */

    public String getMoTypeName() {

        return "InternalEthernetPort";
    }

    /**
     * Registers this factory in the MoFactoryMgr.
     */

    public void registerFactory() {

        MoFactoryMgr.instance().register(this, this.getMoTypeName());
    }

    protected InternalEthernetPortMoFactory(FroProxy proxy) {

        this.proxy = proxy;

        // indication handler for the internal ethernet port LIH
        this.indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(
                ipcp_internal_eth_port_lh.class);
    }

}
