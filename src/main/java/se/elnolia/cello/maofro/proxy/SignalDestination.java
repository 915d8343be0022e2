package se.elnolia.cello.maofro.proxy;

/**
 * <code>SignalDestination</code> represents a destination for a Signal, given by a FRO type,
 * a protocol client id and a FRO id.
 * <p>
 *
 */
public class SignalDestination
{
    public int froType;
    public int clientId;
    public int froId;
    
    /**
     * Gets the fro type of the destination.
     * 
     * @return the fro type of the destination
     */
    public int getFroType()
    {
        return froType;
    }

    /**
     * Gets the client ID of the destination.
     *
     * 
     * @return the client ID of the destination
     */
    public int getClientId()
    {
        return clientId;
    }
    
    /**
     * Gets the FRO ID of the destination.
     *
     * 
     * @return the FRO ID of the destination
     */
    public int getFroId()
    {
        return froId;
    }
}
