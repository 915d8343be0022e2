/*
 * Declares the ICMP statistics managed object. It has a writable userLabel with length bounds and
 * a default, then a run of read-only int counters declared in In/Out pairs, each preceded by a
 * String constant naming its attribute. A read-only icmpStatsIpVersion comes last. Every accessor
 * takes the Coordinator for the access and may throw MoAccessException, and nothing here validates
 * arguments or relates one counter to another.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface Icmp {
	
	/**
	 * Identifying attribute name; no accessor is declared for it.
	 */
	public static final String ICMP_ID="IcmpId";
	
		
	public static final String USER_LABEL="userLabel";	
		
	/**
	 * Label length bounds 0 and 128; setUserLabel declares no check, so callers compare the length
	 * themselves.
	 */
	public static final int USER_LABEL_MIN_LENGTH=0;	
		
	public static final int USER_LABEL_MAX_LENGTH=128;	
		
	public static final String USER_LABEL_DEFAULT="";
	public String getUserLabel(Coordinator coordinator) throws MoAccessException;
	public void setUserLabel(String value, Coordinator coordinator) throws MoAccessException;
		
	/**
	 * Counters start here. Every counter from here to pmIcmpStatsOutPktsRedir has only a getter,
	 * so this interface offers no way to set or reset them.
	 */
	public static final String PM_ICMP_STATS_IN_MSGS="pmIcmpStatsInMsgs";
	public int getPmIcmpStatsInMsgs(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_ICMP_STATS_OUT_MSGS="pmIcmpStatsOutMsgs";
	public int getPmIcmpStatsOutMsgs(Coordinator coordinator) throws MoAccessException;
		
	/**
	 * Each In counter is followed by an Out counter with the same suffix, so adding a kind of
	 * message means adding both constants and both getters.
	 */
	public static final String PM_ICMP_STATS_IN_ERRORS="pmIcmpStatsInErrors";
	public int getPmIcmpStatsInErrors(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_ICMP_STATS_OUT_ERRORS="pmIcmpStatsOutErrors";
	public int getPmIcmpStatsOutErrors(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_ICMP_STATS_IN_PKTS_DEST_UNREACH="pmIcmpStatsInPktsDestUnreach";
	public int getPmIcmpStatsInPktsDestUnreach(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_ICMP_STATS_OUT_PKTS_DEST_UNREACH="pmIcmpStatsOutPktsDestUnreach";
	public int getPmIcmpStatsOutPktsDestUnreach(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_ICMP_STATS_IN_PKTS_TIME_EXCDS="pmIcmpStatsInPktsTimeExcds";
	public int getPmIcmpStatsInPktsTimeExcds(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_ICMP_STATS_OUT_PKTS_TIME_EXCDS="pmIcmpStatsOutPktsTimeExcds";
	public int getPmIcmpStatsOutPktsTimeExcds(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_ICMP_STATS_IN_PKTS_PARM_PROB="pmIcmpStatsInPktsParmProb";
	public int getPmIcmpStatsInPktsParmProb(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_ICMP_STATS_OUT_PKTS_PARM_PROB="pmIcmpStatsOutPktsParmProb";
	public int getPmIcmpStatsOutPktsParmProb(Coordinator coordinator) throws MoAccessException;
		
	/**
	 * Each counter is a single signed 32-bit int, with no Lo/Hi split as in GigaBitEthernet's
	 * octet counters.
	 */
	public static final String PM_ICMP_STATS_IN_PKTS_TOO_BIG="pmIcmpStatsInPktsTooBig";
	public int getPmIcmpStatsInPktsTooBig(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_ICMP_STATS_OUT_PKTS_TOO_BIG="pmIcmpStatsOutPktsTooBig";
	public int getPmIcmpStatsOutPktsTooBig(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_ICMP_STATS_IN_PKTS_ECHOS="pmIcmpStatsInPktsEchos";
	public int getPmIcmpStatsInPktsEchos(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_ICMP_STATS_OUT_PKTS_ECHOS="pmIcmpStatsOutPktsEchos";
	public int getPmIcmpStatsOutPktsEchos(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_ICMP_STATS_IN_PKTS_ECHO_REP="pmIcmpStatsInPktsEchoRep";
	public int getPmIcmpStatsInPktsEchoRep(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_ICMP_STATS_OUT_PKTS_ECHO_REP="pmIcmpStatsOutPktsEchoRep";
	public int getPmIcmpStatsOutPktsEchoRep(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_ICMP_STATS_IN_PKTS_ROUT_SOL="pmIcmpStatsInPktsRoutSol";
	public int getPmIcmpStatsInPktsRoutSol(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_ICMP_STATS_OUT_PKTS_ROUT_SOL="pmIcmpStatsOutPktsRoutSol";
	public int getPmIcmpStatsOutPktsRoutSol(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_ICMP_STATS_IN_PKTS_ROUT_ADV="pmIcmpStatsInPktsRoutAdv";
	public int getPmIcmpStatsInPktsRoutAdv(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_ICMP_STATS_OUT_PKTS_ROUT_ADV="pmIcmpStatsOutPktsRoutAdv";
	public int getPmIcmpStatsOutPktsRoutAdv(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_ICMP_STATS_IN_PKTS_NEIGH_SOL="pmIcmpStatsInPktsNeighSol";
	public int getPmIcmpStatsInPktsNeighSol(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_ICMP_STATS_OUT_PKTS_NEIGH_SOL="pmIcmpStatsOutPktsNeighSol";
	public int getPmIcmpStatsOutPktsNeighSol(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_ICMP_STATS_IN_PKTS_NEIGH_ADV="pmIcmpStatsInPktsNeighAdv";
	public int getPmIcmpStatsInPktsNeighAdv(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_ICMP_STATS_OUT_PKTS_NEIGH_ADV="pmIcmpStatsOutPktsNeighAdv";
	public int getPmIcmpStatsOutPktsNeighAdv(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_ICMP_STATS_IN_PKTS_REDIR="pmIcmpStatsInPktsRedir";
	public int getPmIcmpStatsInPktsRedir(Coordinator coordinator) throws MoAccessException;
		
	public static final String PM_ICMP_STATS_OUT_PKTS_REDIR="pmIcmpStatsOutPktsRedir";
	public int getPmIcmpStatsOutPktsRedir(Coordinator coordinator) throws MoAccessException;
		
	/**
	 * Read-only int; its codes are not listed here, and unlike userLabel it has no default
	 * constant.
	 */
	public static final String ICMP_STATS_IP_VERSION="icmpStatsIpVersion";
	public int getIcmpStatsIpVersion(Coordinator coordinator) throws MoAccessException;
	/**
	 * Type name constant. The names pmIcmpStatsInMsgs and pmIcmpStatsOutMsgs also appear in
	 * IcmpServer as separate constants, because the two interfaces share no supertype.
	 */
	public static final String TYPE_NAME="Icmp";

}
