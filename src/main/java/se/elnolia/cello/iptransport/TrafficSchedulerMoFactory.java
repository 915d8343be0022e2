/*
 * Builds TrafficScheduler managed objects for the MO framework. The constructor stores the FRO
 * proxy and creates an indication handler from the ipi_ts_mi class. Both are handed to each
 * object, whether createMo builds it new or recoverMo rebuilds it from persisted data.
 * registerFactory registers this factory with the factory manager under the same name that
 * getMoTypeName returns.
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

/***
 * This class handles the creation of MOs.
 * 
 */
public class TrafficSchedulerMoFactory implements MoFactory {
	private FroProxy proxy = null;
	private MaoFroIndicationHandler indicationHandler = null;
	
	// Create a new Mo-instance under the given parent
	public ManagedObject createMo(ManagedObject parentMo,
			AttrList initialAttrs, String name, ManagedObject resourceMo, Coordinator coordinator)
	throws MoAccessException
	{
		return TrafficSchedulerMoImpl.create(parentMo,initialAttrs,name,resourceMo,coordinator, proxy, indicationHandler);
	}
	
	// Create a Mo-instance with persisted attribute values
	public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
		return new TrafficSchedulerMoImpl(moData, proxy, indicationHandler);
	}

	public String getMoTypeName() {
		return "TrafficScheduler";
	}

	public void registerFactory() {
		MoFactoryMgr.instance().register(this, "TrafficScheduler");
	}

	protected TrafficSchedulerMoFactory(FroProxy froProxy) {
		this.proxy = froProxy;
		// The class is loaded only while the static cache is null, so later factories reuse the
		// stored Class instead of looking it up again.
		this.indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance()
				.create((ipiTsMiClass != null) ? ipiTsMiClass : (ipiTsMiClass = loadClass("se.elnolia.cello.iptransport.ipi_ts_mi")));
	}
	
	static Class ipiTsMiClass;

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// A missing class becomes an unchecked NoClassDefFoundError that keeps the
			// ClassNotFoundException as its cause, so the constructor needs no throws clause.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
