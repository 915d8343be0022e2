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

public class TrafficManagementMoFactory implements MoFactory {
    
    private FroProxy proxy = null;
    private MaoFroIndicationHandler indicationHandler = null;
    
    /** creates a TrafficManagementMoImpl
     * 
     * @param parent  the parent in the containment tree
     * @param attrList the create attributes
     * @param localDistinguishedName the name of this mo
     * @param coordinator the transaction context
     * @return the created mo
     * @throws MoAccessException 
     */
    public ManagedObject createMo(ManagedObject parent, AttrList attrList,
            String localDistinguishedName, ManagedObject reservedBy,
            Coordinator coordinator) throws MoAccessException {
        
        return TrafficManagementMoImpl.create(parent, attrList,
                localDistinguishedName, reservedBy, coordinator, proxy, indicationHandler);
    }
    
    /** recover (activate) a MO in the runtime ldn tree
     * 
     * @param data the mo data
     * @return the mo
     * @throws MoNameAlreadyTakenException 
     */
    public ManagedObject recoverMo(MoData data)
            throws MoNameAlreadyTakenException {
        return new TrafficManagementMoImpl(data, this.proxy, this.indicationHandler);
    }
    
    /** get the mo type
     * 
     * @return the mo type name
     */
    public String getMoTypeName() {
        return "TrafficManagement";
    }
    
    /** register this factory at startup
     * 
     */
    public void registerFactory() {
        MoFactoryMgr.instance().register(this, "TrafficManagement");
    }
    
    protected TrafficManagementMoFactory(FroProxy proxy) {
        this.proxy = proxy;
        indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance()
                .create(ipiTmMiClass == null ?
                        (ipiTmMiClass = loadClass("se.elnolia.cello.iptransport.ipi_tm_mi")) 
                                : ipiTmMiClass);
    }
    static Class ipiTmMiClass;

    /** loads a class by name, failing with NoClassDefFoundError if it is missing */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
    
}
