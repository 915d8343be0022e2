package se.elnolia.cello.mao;

import java.util.HashMap;
import java.util.Map;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.pmapp.PmAppPortal;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The PM handling of an MO that reads its counters through a PmRequestContextImpl: a proxy that
 * fails gives -1 for its counters instead of an error.
 */
public class MaoPmStrategyForReqContext extends MaoPmLegacyStrategy {

	/** PM proxy -> FRO id, resolved on first use */
	private final Map proxy2FroIdMap = new HashMap();

	public MaoPmStrategyForReqContext(ManagedObject mo, PmAppPortal portal) {
		super(mo, portal);
	}

	public String[] getCurrentPmRegister(Coordinator coordinator) throws MoAccessException {
		return new PmRequestContextImpl(mo, proxy2FroIdMap, coordinator).getCurrentPmRegister();
	}
}
