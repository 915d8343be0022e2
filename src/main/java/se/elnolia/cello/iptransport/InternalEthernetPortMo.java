package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.InternalEthernetPort;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * <pre>
 * This is internal interface of the MO class InternalEthernetPort
 * </pre>
 */
public interface InternalEthernetPortMo extends ManagedObject, InternalEthernetPort {

    /*
     * ---------------------------------- Constants ----------------------------------
     */

    /** <em>constant</em> The name of the <code>dscpPbitMap<code> attribute */
    public static final String DSCP_PBIT_MAP = "dscpPbitMap";

    /** <em>constant</em> The name of the <code>dscpPbitPair<code> */
    public static final String DSCP_PBIT_PAIR = "dscpPbitPair";

    /** <em>constant</em> The name of the <code>dscp<code> attribute */
    public static final String DSCP = "dscp";

    /** <em>constant</em> The name of the <code>pbit<code> attribute */
    public static final String PBIT = "pbit";



}
