/*
 * Version-negotiation signal numbers, each computed as an offset from one shared base so the group
 * stays contiguous.
 */
package se.elnolia.cello.session;

public class SessionSigNo {
    
    private static final int CMA_BASE_SIGNO = 0x000b0000;

    /**
     * Changing CMA_BASE_SIGNO shifts every signal number below, since each is computed from it at
     * compile time.
     */
    private static final int CMA_VERSION_NEGOTIATION_BASE_SIGNO = (CMA_BASE_SIGNO + 0x20); /*0x000b0020*/

    /*
     * Version negotiation signals.
     */
    public static final int MAOFRO_INITIATE_SERVICE_REQ = (CMA_VERSION_NEGOTIATION_BASE_SIGNO + 1); /*0x000b0021*/
    public static final int MAOFRO_INITIATE_SERVICE_CFM = (CMA_VERSION_NEGOTIATION_BASE_SIGNO + 2); /*0x000b0022*/
    public static final int MAOFRO_NOTIFY_SUBSCRIBE_REQ = (CMA_VERSION_NEGOTIATION_BASE_SIGNO + 3); /*0x000b0023*/
    public static final int MAOFRO_NOTIFY_SUBSCRIBE_REQ2 = (CMA_VERSION_NEGOTIATION_BASE_SIGNO + 4); /*0x000b0024*/
}
