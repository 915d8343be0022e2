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

public class TwampResponderMoFactory implements ContextAwareMoFactory {

	protected InitialMaoContext initialMaoContext;
	protected FroProxy proxy = null;
	protected MaoFroIndicationHandler indicationHandler = null;

	/***
	 * This method creates a new MO instance after checking the transaction,
	 * the parent, the number of siblings and the identity.
	 * 
	 * @param parentMo
	 * @param attributeList
	 * @param name
	 * @param resourceMo
	 * @param coordinator
	 * 
	 * @return Managed Object instance
	 */
	public ManagedObject createMo(ManagedObject parentMo, AttrList attributeList, String name,
			ManagedObject resourceMo, Coordinator coordinator) throws MoAccessException {
		MoGenUtil.checkTransaction(coordinator);
		/* Check mandatory */
		MoGenUtil.checkParent(parentMo, "Ippm");
		/* If the numbers of siblings has reached its max */
		if (parentMo instanceof IppmMo) {
			MoGenUtil.checkNoOfSiblings(parentMo, "TwampResponder",
					32);
		}
		/* Is the Mo instance not already defined or bad format */
		MoGenUtil.checkIdentity("TwampResponder", name);
		return new TwampResponderMoImpl(parentMo, attributeList, name, coordinator,
				initialMaoContext, proxy, indicationHandler);
	}

	/***
	 * This method shall recreate a MO.
	 * 
	 * @param data
	 * 
	 * @return managed Object
	 */
	public ManagedObject recoverMo(MoData data) throws MoNameAlreadyTakenException {
		return new TwampResponderMoImpl(data, initialMaoContext, proxy, indicationHandler);
	}

	/**
	 * This method shall return the Mo type name.
	 * 
	 */
	public String getMoTypeName() {
		return "TwampResponder";
	}

	/***
	 * This method shall register the Mao factory instance together with the Mo
	 * typename.
	 * 
	 */
	public void registerFactory() {
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}

	protected TwampResponderMoFactory(FroProxy froProxy) {
		this.proxy = froProxy;
		this.indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(
				(ipaTwampResponderMiClass != null) ? ipaTwampResponderMiClass
						: (ipaTwampResponderMiClass = loadClass("se.elnolia.cello.iptransport.ipa_twampresponder_mi")));
	}

	public void setMaoContext(InitialMaoContext initialMaoContext) {
		this.initialMaoContext = initialMaoContext;
	}

	static Class ipaTwampResponderMiClass;

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
