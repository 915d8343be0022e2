/*
 * Builds and restores Ipv6 managed objects for the managed-object framework. After registerFactory
 * records this factory with the shared MoFactoryMgr under the type name "Ipv6", createMo hands new
 * requests to Ipv6MoImpl.create and recoverMo rebuilds objects from stored MoData. The proxy, ICMP
 * factory and indication handler are set in the constructor and passed on to the objects this
 * factory makes.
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

public class Ipv6MoFactory implements MoFactory {
	private FroProxy proxy = null;
	private IcmpMoFactory icmpFactory = null;
	private MaoFroIndicationHandler indicationHandler = null;

	public ManagedObject createMo(ManagedObject parent, AttrList attrList,
			String name, ManagedObject neighbour, Coordinator transaction)
			throws MoAccessException {
		return Ipv6MoImpl.create(parent, attrList, name, neighbour,
				transaction, proxy, indicationHandler, icmpFactory);
	}

	public ManagedObject recoverMo(MoData moData)
			throws MoNameAlreadyTakenException {
		// Recovery passes only the proxy and the indication handler; the ICMP factory is used only
		// when creating.
		return new Ipv6MoImpl(moData, proxy, indicationHandler);
	}

	public String getMoTypeName() {
		return "Ipv6";
	}

	public void registerFactory() {
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}

	protected Ipv6MoFactory(FroProxy proxy, IcmpMoFactory icmpFactory) {
		this.proxy = proxy;
		this.icmpFactory = icmpFactory;
		this.indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance()
				.create(ipv6_mi.class);
	}
}
