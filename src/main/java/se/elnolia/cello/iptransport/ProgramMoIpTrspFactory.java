/*
 * Creates and recovers Program managed objects for IP transport, passing each one the FroProxy
 * given at construction. Building the factory also registers it with the shared
 * ProgramMoFactoryBase service under the key "ExchangeTerminalIp".
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.equipment.ProgramMoFactoryBase;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.transaction.Coordinator;

public class ProgramMoIpTrspFactory implements MoFactory {
	/**
	 * Set only by the constructor and handed to every object this factory creates or recovers.
	 */
	private FroProxy etIpProxy = null;
	
    public ManagedObject createMo(ManagedObject parent, AttrList attributes,
			String name, ManagedObject target, Coordinator coordinator ) throws MoAccessException {
        return ProgramMoIpTrspImpl.create(parent,attributes, name, target, coordinator, etIpProxy);
	}

	public ManagedObject recoverMo(MoData data)
			throws MoNameAlreadyTakenException {
		return new ProgramMoIpTrspImpl(data, etIpProxy);
	}

	public String getMoTypeName() {
		return "Program";
	}

	protected ProgramMoIpTrspFactory(FroProxy etIpProxy) {
		super();
		this.etIpProxy = etIpProxy;
		
		// Registration runs inside the constructor, so a ProgramMoFactoryBase service must already
		// be in the repository before this factory is built.
		ProgramMoFactoryBase progFactoryBase = (ProgramMoFactoryBase)ServiceLocatorFacade.getRepository().getService(ProgramMoFactoryBase.class);
		progFactoryBase.register(this, "ExchangeTerminalIp");
	}
}
