package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * DscpGroup MO interface.
 */
public interface DscpGroup {
    /** DscpGroupId MO field */
    public final static String DSCP_GROUP_ID = "DscpGroupId";
    /** userLabel MO field */
    public final static String USER_LABEL = "userLabel";
    public final static int USER_LABEL_MIN_LENGTH = 0;
    public final static int USER_LABEL_MAX_LENGTH = 128;
    public final static String USER_LABEL_DEFAULT = "";
    /** pmIfStatsDscpInOctets MO field */
    public final static String PM_IF_STATS_DSCP_IN_OCTETS = "pmIfStatsDscpInOctets";
    public final static int PM_IF_STATS_DSCP_IN_OCTETS_SEQ_MIN_LENGTH = 0;
    public final static int PM_IF_STATS_DSCP_IN_OCTETS_SEQ_MAX_LENGTH = 121;
    /** pmIfStatsDscpInPkts MO field */
    public final static String PM_IF_STATS_DSCP_IN_PKTS = "pmIfStatsDscpInPkts";
    public final static int PM_IF_STATS_DSCP_IN_PKTS_SEQ_MIN_LENGTH = 0;
    public final static int PM_IF_STATS_DSCP_IN_PKTS_SEQ_MAX_LENGTH = 121;
    /** pmIfStatsDscpOutOctets MO field */
    public final static String PM_IF_STATS_DSCP_OUT_OCTETS = "pmIfStatsDscpOutOctets";
    public final static int PM_IF_STATS_DSCP_OUT_OCTETS_SEQ_MIN_LENGTH = 0;
    public final static int PM_IF_STATS_DSCP_OUT_OCTETS_SEQ_MAX_LENGTH = 121;
    /** pmIfStatsDscpOutPkts MO field */
    public final static String PM_IF_STATS_DSCP_OUT_PKTS = "pmIfStatsDscpOutPkts";
    public final static int PM_IF_STATS_DSCP_OUT_PKTS_SEQ_MIN_LENGTH = 0;
    public final static int PM_IF_STATS_DSCP_OUT_PKTS_SEQ_MAX_LENGTH = 121;
    /** samplingInterval MO field */
    public final static String SAMPLING_INTERVAL = "samplingInterval";
    public final static int SAMPLING_INTERVAL_MIN = 10;
    public final static int SAMPLING_INTERVAL_MAX = 10;
    public final static int SAMPLING_INTERVAL_MIN_2 = 30;
    public final static int SAMPLING_INTERVAL_MAX_2 = 30;
    public final static int SAMPLING_INTERVAL_MIN_3 = 60;
    public final static int SAMPLING_INTERVAL_MAX_3 = 60;
    public final static int SAMPLING_INTERVAL_MIN_4 = 300;
    public final static int SAMPLING_INTERVAL_MAX_4 = 300;
    public final static int SAMPLING_INTERVAL_DEFAULT = 300;
    /** dscpValues MO field */
    public final static String DSCP_VALUES = "dscpValues";
    public final static int DSCP_VALUES_MIN = 0;
    public final static int DSCP_VALUES_MAX = 63;
    public final static int DSCP_VALUES_SEQ_MIN_LENGTH = 1;
    public final static int DSCP_VALUES_SEQ_MAX_LENGTH = 64;

    public static final String TYPE_NAME = "DscpGroup";

    /**
     * Interface to the getter of userLabel attribute.
     *
     * @return userLabel.
     */
    public String getUserLabel(Coordinator coord) throws MoAccessException;

    /**
     * Interface to the setter of userLabel attribute.
     *
     * @param userLabel.
     */
    public void setUserLabel(String userLabel, Coordinator coord) throws MoAccessException;

    /**
     * Interface to the getter of pmIfStatsDscpInOctets attribute.
     *
     * @return pmIfStatsDscpInOctets.
     */
    public long[] getPmIfStatsDscpInOctets(Coordinator coord) throws MoAccessException;

    /**
     * Interface to the getter of pmIfStatsDscpInPkts attribute.
     *
     * @return pmIfStatsDscpInPkts.
     */
    public long[] getPmIfStatsDscpInPkts(Coordinator coord) throws MoAccessException;

    /**
     * Interface to the getter of pmIfStatsDscpOutOctets attribute.
     *
     * @return pmIfStatsDscpOutOctets.
     */
    public long[] getPmIfStatsDscpOutOctets(Coordinator coord) throws MoAccessException;

    /**
     * Interface to the getter of pmIfStatsDscpOutPkts attribute.
     *
     * @return pmIfStatsDscpOutPkts.
     */
    public long[] getPmIfStatsDscpOutPkts(Coordinator coord) throws MoAccessException;

    /**
     * Interface to the getter of samplingInterval attribute.
     *
     * @return samplingInterval.
     */
    public int getSamplingInterval(Coordinator coord) throws MoAccessException;

    /**
     * Interface to the setter of samplingInterval attribute.
     *
     * @param samplingInterval.
     */
    public void setSamplingInterval(int samplingInterval, Coordinator coord)
        throws MoAccessException;

    /**
     * Interface to the getter of dscpValues attribute.
     *
     * @return dscpValues.
     */
    public int[] getDscpValues(Coordinator coord) throws MoAccessException;

}
