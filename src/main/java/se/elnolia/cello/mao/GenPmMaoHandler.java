package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.pmapp.PmAppException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The PM handling that a CelloMao delegates to.
 */
public interface GenPmMaoHandler {

	/**
	 * @return the registers of the MO's PM proxies, "name=value" entries
	 */
	String[] getCurrentPmRegister(Coordinator coordinator) throws MoAccessException, PmAppException;

	/**
	 * @return the FRO id under which the counter is read
	 */
	int getPmFroId(String attributeName, Coordinator coordinator) throws MoAccessException;

	/**
	 * @return the FRO id of the MO
	 */
	int getFroId(Coordinator coordinator) throws PmAppException, MoAccessException;

	boolean getCounterActivation(Coordinator coordinator) throws PmAppException, MoAccessException;

	void setInstanceCounterActivation(boolean active, Coordinator coordinator) throws MoAccessException;

	void setPdfCounterActivation(boolean active, Coordinator coordinator) throws MoAccessException;

	boolean hasPdfActivationAttribute() throws MoAccessException;

	boolean hasCounterActivationAttribute() throws MoAccessException;
}
