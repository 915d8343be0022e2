package se.elnolia.cello.mao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Keeps the reservations of a Reservable MO in a sequence of reference attributes of its MoData.
 */
public class ReservableImpl {

	private static final int TRACE_GROUP = 4;

	private ReservableImpl() {
	}

	/**
	 * Adds the reserver to the sequence attribute of the MO data, once.
	 */
	public static void reserve(ManagedObject reserver, Coordinator coordinator, MoData data, String attrName)
			throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		SequenceAttribute reservedBy = (SequenceAttribute) data.getAttribute(attrName);
		if (indexOf(reservedBy, reserver, coordinator) == -1) {
			reservedBy.addElement(new ReferenceAttribute(attrName, false, reserver));
		}
		MessageLog.trace(TRACE_GROUP, ReservableImpl.class, data.getLocalDistinguishedName() + " reserved by " + reserver);
	}

	/**
	 * Removes the reserver from the sequence attribute of the MO data.
	 */
	public static void release(ManagedObject reserver, Coordinator coordinator, MoData data, String attrName)
			throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		SequenceAttribute reservedBy = (SequenceAttribute) data.getAttribute(attrName);
		int index = indexOf(reservedBy, reserver, coordinator);
		if (index != -1) {
			List elements = new ArrayList(Arrays.asList(reservedBy.getValue(coordinator)));
			elements.remove(index);
			reservedBy.setValue((Attribute[]) elements.toArray(new Attribute[0]));
		}
		MessageLog.trace(TRACE_GROUP, ReservableImpl.class, data.getLocalDistinguishedName() + " released by " + reserver);
	}

	/**
	 * Reserves as {@link #reserve(ManagedObject, Coordinator, MoData, String)} in the given sequence.
	 *
	 * @return the sequence
	 */
	public static SequenceAttribute reserve(ManagedObject reserver, Coordinator coordinator, String moType,
			MoData data, SequenceAttribute reservedBy) throws MoAccessException {
		reserve(reserver, coordinator, data, reservedBy.getName());
		return reservedBy;
	}

	/**
	 * Releases as {@link #release(ManagedObject, Coordinator, MoData, String)} in the given sequence.
	 *
	 * @return the sequence
	 */
	public static SequenceAttribute release(ManagedObject reserver, Coordinator coordinator, String moType,
			MoData data, SequenceAttribute reservedBy) throws MoAccessException {
		release(reserver, coordinator, data, reservedBy.getName());
		return reservedBy;
	}

	/**
	 * @return the reserving MOs held in the sequence
	 */
	public static ManagedObject[] retrieveRefArrayFromSequence(SequenceAttribute reservedBy, Coordinator coordinator) {
		Attribute[] elements = reservedBy.getValue(coordinator);
		ManagedObject[] mos = new ManagedObject[elements.length];
		for (int i = 0; i < elements.length; i++) {
			mos[i] = ((ReferenceAttribute) elements[i]).getValue(coordinator);
		}
		return mos;
	}

	/**
	 * @return how many reserving MOs are of the class of that full name
	 */
	public static int noOfReservers(SequenceAttribute reservedBy, String className, Coordinator coordinator) {
		ManagedObject[] mos = retrieveRefArrayFromSequence(reservedBy, coordinator);
		int count = 0;
		for (int i = 0; i < mos.length; i++) {
			if (mos[i].getClass().getName().equals(className)) {
				count++;
			}
		}
		return count;
	}

	private static int indexOf(SequenceAttribute reservedBy, ManagedObject mo, Coordinator coordinator) {
		ManagedObject[] mos = retrieveRefArrayFromSequence(reservedBy, coordinator);
		for (int i = 0; i < mos.length; i++) {
			if (mos[i] == mo) {
				return i;
			}
		}
		return -1;
	}
}
