/*
 * Builds IpFlowMonitor managed objects in two ways: createMo makes a new one after checks on the
 * transaction, the parent, the sibling count and the identity, and recoverMo rebuilds one from
 * stored MoData. Both paths hand the same InitialMaoContext and FroProxy to IpFlowMonitorMoImpl,
 * so setMaoContext should run before either. registerFactory registers this factory under
 * getMoTypeName().
 */
package se.elnolia.cello.iptransport;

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

	public class IpFlowMonitorMoFactory implements ContextAwareMoFactory {

	    protected InitialMaoContext initialMaoContext;
		protected FroProxy proxy = null;

		public ManagedObject createMo(ManagedObject parent, AttrList actParameters, String internalName, ManagedObject dataSource, Coordinator txCoord)
	            throws MoAccessException {

	        MoGenUtil.checkTransaction(txCoord);
	        MoGenUtil.checkParents(parent,new String[]{"Ipv6Interface","IpInterface"});
	        // Both branches apply the same sibling limit of 8, and a parent of any other type
	        // reaches neither call.
	        if(parent instanceof Ipv6InterfaceMo)
				MoGenUtil.checkNoOfSiblings(parent, "IpFlowMonitor", 8);
	        else if (parent instanceof IpInterfaceMo)
				MoGenUtil.checkNoOfSiblings(parent, "IpFlowMonitor", 8);
	        MoGenUtil.checkIdentity("IpFlowMonitor", internalName);
	        return new IpFlowMonitorMoImpl(parent, actParameters, internalName, txCoord, initialMaoContext,proxy);

	    }

		/**
		 * Recovery runs none of the createMo checks and rebuilds the object from the stored data
		 * alone.
		 */
		public ManagedObject recoverMo(MoData data) throws MoNameAlreadyTakenException {
	        return new IpFlowMonitorMoImpl(data, initialMaoContext,proxy);
	    }

		public String getMoTypeName() {
			
			return "IpFlowMonitor";
		}

		
		public void registerFactory() {
			MoFactoryMgr.instance().register(this, getMoTypeName());
		}
		
		/**
		 * The proxy is fixed when the factory is built, while the context comes later through
		 * setMaoContext.
		 */
		protected IpFlowMonitorMoFactory(FroProxy proxy) {
			this.proxy = proxy;
		}
		

		public void setMaoContext(InitialMaoContext ctx) {
			this.initialMaoContext = ctx;
		}

	}
