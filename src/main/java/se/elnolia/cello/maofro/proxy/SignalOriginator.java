package se.elnolia.cello.maofro.proxy;

/**
 * <code>SignalOriginator</code> represents a sender for a Signal, given by a FRO type and a FRO id.
 * <p>
 *
 */
public class SignalOriginator {
	public int froType;

	public int froId;

}
