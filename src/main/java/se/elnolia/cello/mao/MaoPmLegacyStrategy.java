package se.elnolia.cello.mao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.pmapp.ExtendedMoTypeHandler;
import se.elnolia.cello.pmapp.PmAppException;
import se.elnolia.cello.pmapp.PmAppPortal;
import se.elnolia.cello.pmapp.fropxy.GenericPmFroProxy;
import se.elnolia.cello.pmapp.fropxy.Mo2FroIdTranslator;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The PM handling of an MO that reads its counters straight from the PM proxies of each FRO type
 * registered for its MO type. The MO has no counter activation attributes; the activation is kept
 * here, on by default. It has no PDF counters.
 */
public class MaoPmLegacyStrategy implements GenPmMaoHandler {

	protected final ManagedObject mo;

	protected final PmAppPortal portal;

	private boolean counterActivation = true;

	public MaoPmLegacyStrategy(ManagedObject mo, PmAppPortal portal) {
		this.mo = mo;
		this.portal = portal;
	}

	/**
	 * @return the MO types of the PM proxies registered for the MO's type
	 * @throws PmAppException if none are
	 */
	private List pmMoTypes() throws PmAppException {
		List types = (List) ExtendedMoTypeHandler.getMoTypeMap().get(mo.getType());
		if (types == null || types.isEmpty()) {
			throw new PmAppException("No PM proxy registered for MO type " + mo.getType());
		}
		return types;
	}

	private GenericPmFroProxy lookup(String moType) throws PmAppException {
		GenericPmFroProxy proxy = portal.getGenericPmFroProxyFactory().lookupByMoType(moType);
		if (proxy == null) {
			throw new PmAppException("Pm Fro proxy could not be looked up for MO type: " + moType);
		}
		return proxy;
	}

	public String[] getCurrentPmRegister(Coordinator coordinator) throws MoAccessException, PmAppException {
		List register = new ArrayList();
		List types = pmMoTypes();
		for (int i = 0; i < types.size(); i++) {
			String type = (String) types.get(i);
			register.addAll(Arrays.asList(lookup(type).getCurrentPmRegister(Mo2FroIdTranslator.getFroId(mo, type))));
		}
		return (String[]) register.toArray(new String[0]);
	}

	public int getPmFroId(String attributeName, Coordinator coordinator) throws MoAccessException {
		List types = pmMoTypes();
		for (int i = 0; i < types.size(); i++) {
			String type = (String) types.get(i);
			if (Arrays.asList(lookup(type).getPmAttributeNames()).contains(attributeName)) {
				return Mo2FroIdTranslator.getFroId(mo, type);
			}
		}
		throw new NoSuchAttributeException(attributeName, mo.getType());
	}

	/**
	 * An MO with a FRO overrides getFroId; one without has none.
	 *
	 * @throws PmAppException always
	 */
	public int getFroId(Coordinator coordinator) throws PmAppException, MoAccessException {
		throw new PmAppException("No FRO id for " + mo.getLocalDistinguishedName());
	}

	public boolean getCounterActivation(Coordinator coordinator) throws PmAppException, MoAccessException {
		return counterActivation;
	}

	public void setInstanceCounterActivation(boolean active, Coordinator coordinator) throws MoAccessException {
		counterActivation = active;
	}

	public void setPdfCounterActivation(boolean active, Coordinator coordinator) throws MoAccessException {
	}

	public boolean hasPdfActivationAttribute() throws MoAccessException {
		return false;
	}

	public boolean hasCounterActivationAttribute() throws MoAccessException {
		return false;
	}
}
