package se.elnolia.cello.iptransport;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

public class TrafficManagementQueueMoFactory implements MoFactory {

	private static TrafficManagementQueueMoFactory instance = null;
	
	static FroProxy proxy = null;
	static MaoFroIndicationHandler indicationHandler = null;

	public static synchronized TrafficManagementQueueMoFactory instance() {
		if (instance == null) {
			instance = new TrafficManagementQueueMoFactory();
		}
		return instance;
	}

	/**
	 * TrafficManagementQueue MOs cannot be created this way; always throws.
	 * 
	 * @param parent
	 *            the parent in the containment tree
	 * @param attrList
	 *            the create attributes
	 * @param localDistinguishedName
	 *            the name of this mo
	 * @param coordinator
	 *            the transaction context
	 * @return never returns
	 * @throws MoAccessException 
	 */
	public ManagedObject createMo(ManagedObject parent, AttrList attrList,
			String localDistinguishedName, ManagedObject reservedBy,
                        Coordinator coordinator) throws MoAccessException {

		throw new MoCanNotBeCreatedException(
				"TrafficManagementQueue");

	}

	/**
	 * recover (activate) a MO in the runtime ldn tree
	 * 
	 * @param data
	 *            the mo data
	 * @return the mo
	 * @throws MoNameAlreadyTakenException 
	 */
	public ManagedObject recoverMo(MoData data)
			throws MoNameAlreadyTakenException {
		return new TrafficManagementQueueMoImpl(data,proxy,indicationHandler);
	}

	/**
	 * get the mo type
	 * 
	 * @return the mo type name
	 */
	public String getMoTypeName() {
		return "TrafficManagementQueue";
	}
	
	
	protected TrafficManagementQueueMoFactory(FroProxy proxy) {
		this.setProxyAndHandler(proxy);
	}


	private TrafficManagementQueueMoFactory() {
	    }
	
	/**
	 * register this factory at startup
	 * 
	 */
    public void registerFactory() {
        MoFactoryMgr.instance().register(this, "TrafficManagementQueue");
    }
    
    private static void setProxyAndHandler(FroProxy proxy) {
        
        TrafficManagementQueueMoFactory.proxy = proxy;
        TrafficManagementQueueMoFactory.indicationHandler = MaoFroIndicationHandlerFactoryImpl
                .instance().create(ipiTqMiClass == null ?
                        (ipiTqMiClass = loadClass("se.elnolia.cello.iptransport.ipi_tq_mi")) 
                                : ipiTqMiClass);
    }
    static Class ipiTqMiClass;

    /** loads a class by name, failing with NoClassDefFoundError if it is missing */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

}
