package se.elnolia.cello.indications.fropxy;

import se.elnolia.cello.maofro.proxy.MaoFroGenericEventInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericFaultCeasedInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericFaultInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericMomDefinedEventInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericMomDefinedFaultCeaseInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericMomDefinedFaultInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericParameterChdInd;

/**
 * A Mao object that receives the FRO indications of its FRO id from a
 * {@link MaoFroIndicationHandler}.
 *
 */
public interface MaoFroIndicationSubscriber {

	/**
	 * A fault was raised by the FRO.
	 *
	 * @param indication the fault indication
	 * @param information the service name of the FRO
	 */
	void alarmRaised(MaoFroGenericFaultInd indication, String information);

	/**
	 * A MOM defined fault was raised by the FRO.
	 *
	 * @param indication the fault indication
	 * @param information the service name of the FRO
	 */
	void alarmRaised(MaoFroGenericMomDefinedFaultInd indication, String information);

	/**
	 * A fault of the FRO has ceased.
	 *
	 * @param indication the cease indication
	 */
	void alarmCeased(MaoFroGenericFaultCeasedInd indication);

	/**
	 * A MOM defined fault of the FRO has ceased.
	 *
	 * @param indication the cease indication
	 */
	void alarmCeased(MaoFroGenericMomDefinedFaultCeaseInd indication);

	/**
	 * All alarms of the service shall cease, e.g. since the service is gone.
	 *
	 * @param serviceName the service name of the FRO
	 */
	void ceaseAllAlarms(String serviceName);

	/**
	 * An event was reported by the FRO.
	 *
	 * @param indication the event indication
	 */
	void eventRaised(MaoFroGenericEventInd indication);

	/**
	 * A MOM defined event was reported by the FRO.
	 *
	 * @param indication the event indication
	 */
	void eventRaised(MaoFroGenericMomDefinedEventInd indication);

	/**
	 * Parameters of the FRO have changed.
	 *
	 * @param indication the parameter changed indication
	 */
	void parameterChanged(MaoFroGenericParameterChdInd indication);
}
