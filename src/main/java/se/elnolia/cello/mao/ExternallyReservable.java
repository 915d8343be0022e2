package se.elnolia.cello.mao;

/**
 * A Reservable MO that MOs of other managed areas reserve.
 */
public interface ExternallyReservable extends Reservable {
}
