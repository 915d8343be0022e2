/*
 * Reads the current PM counters of single FROs for one PM tag bundle. The constructor takes the
 * FRO type (hex), the service name and the MO types from the bundle's dictionary, and opens a
 * protocol version session given the first MO type. Each getCurrentPmRegister call obtains the
 * session, sends one request for one FRO id, waits for a 32- or 64-bit agent indication and turns
 * that FRO's counters into "name=value" strings through the same dictionary. Failures surface as
 * GenericPmFroProxyException with code 2 for the session, 3 for a missing or unexpected reply and
 * 4 for a dictionary lookup.
 */
package se.elnolia.cello.pmapp.fropxy;

import enea.ose.system.Signal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import se.elnolia.cello.maofro.proxy.MaoFroGenericProxy;
import se.elnolia.cello.maofro.proxy.TagNameDictionary;
import se.elnolia.cello.maofro.proxy.TagNameDictionaryException;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.session.PVSession;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.SignalHelper;

/**
 * The PM FRO proxy of one PM tag bundle: a protocol version session with the
 * bundle's service, and MaoFroGetCurrentPmReq answered by MaoFroPmAgentInd or
 * MaoFroPm64AgentInd.
 */
public class PmFroProxy implements GenericPmFroProxy {

	private static final int SESSION_CFM = 1;

	private TagNameDictionary dictionary;
	private int froType;
	private String serviceName;
	private String[] moTypes;
	private PVSession session;

	/**
	 * Creates the proxy and its session with the service of the bundle.
	 *
	 * @param dictionary the dictionary of the PM tag bundle (serviceName,
	 *            froType in hex, moType, pvFirstWanted..pvThirdWanted, counter tags)
	 * @throws TagNameDictionaryException if one of those entries is missing
	 */
	public PmFroProxy(TagNameDictionary dictionary) throws TagNameDictionaryException {
		this.dictionary = dictionary;
		// Parsed as hexadecimal, so an entry "1A" gives 26; a non-hex entry throws
		// NumberFormatException, which is not a TagNameDictionaryException.
		froType = Integer.parseInt(dictionary.lookupValue(MaoFroGenericProxy.FROTYPE), 16);
		serviceName = dictionary.lookupValue(MaoFroGenericProxy.SERVICE_NAME);
		// Split on commas with no trimming: "A,B" gives two types, but "A, B" keeps the space in "
		// B", which supportsMoType then does not match for "B".
		moTypes = dictionary.lookupValue("moType").split(",");
		session = new PVSession(serviceName, dictionary.lookupValue(MaoFroGenericProxy.PVFIRST_WANTED),
				dictionary.lookupValue(MaoFroGenericProxy.PVSECOND_WANTED),
				dictionary.lookupValue(MaoFroGenericProxy.PVTHIRD_WANTED), moTypes[0], froType);
	}

	public int getFroType() {
		return froType;
	}

	public String[] getMoTypes() {
		return moTypes;
	}

	public boolean supportsMoType(String moType) {
		return Arrays.asList(moTypes).contains(moType);
	}

	/**
	 * @return the names of the bundle that start with "pm", sorted
	 */
	public String[] getPmAttributeNames() {
		// The TreeSet sorts the names and drops duplicates; the "pm" prefix test is
		// case-sensitive.
		TreeSet names = new TreeSet();
		for (Iterator keys = dictionary.keys(); keys.hasNext();) {
			String key = (String) keys.next();
			if (key.startsWith("pm")) {
				names.add(key);
			}
		}
		return (String[]) names.toArray(new String[0]);
	}

	public String[] getCurrentPmRegister(int froId) {
		PVSession.PVSessionObject pvso;
		try {
			pvso = session.obtainSession();
		} catch (FroNotAccessibleException e) {
			throw new GenericPmFroProxyException(2, froId, e.getMessage());
		}
		Signal reply = SignalHelper.sendAndReceiveAttachedClean(pvso.getFroProcess(),
				new MaoFroGetCurrentPmReq(pvso.getClientId(), froType, new int[] {froId}),
				MaoFroPmAgentInd.class, SignalHelper.getTimeOut());
		CelloMaoFroPmDataStruct[] data;
		if (reply instanceof MaoFroPmAgentInd) {
			data = ((MaoFroPmAgentInd) reply).getPmAttrsPerFroArray();
		} else if (reply instanceof MaoFroPm64AgentInd) {
			data = ((MaoFroPm64AgentInd) reply).getPmAttrsPerFroArray();
		} else {
			// A null reply is reported as a time-out.
			throw new GenericPmFroProxyException(3, froId, (reply == null ? "Time-out"
					: "Unexpected reply " + reply.getClass().getName()) + ", " + serviceName);
		}
		List register = new ArrayList();
		for (int i = 0; i < data.length; i++) {
			// The indication may carry data for other FROs; only the entries for the requested id
			// are added.
			if (data[i].getFroId() == froId) {
				addEntries(register, data[i]);
			}
		}
		MessageLog.trace(5, getClass(), serviceName + " froId " + froId + ": " + register);
		return (String[]) register.toArray(new String[0]);
	}

	/** Adds "name=value" entries; the elements of an array counter, each under its own tag, join in one entry. */
	private void addEntries(List register, CelloMaoFroPmDataStruct data) {
		// Keyed by counter name in first-seen order, so all tags that the dictionary maps to the
		// same name fill one entry.
		Map entries = new LinkedHashMap();
		for (int i = 0; i < data.getTags().length; i++) {
			String name;
			try {
				name = dictionary.lookupName(data.getTags()[i]);
			} catch (TagNameDictionaryException e) {
				throw new GenericPmFroProxyException(4, data.getFroId(), e.toString());
			}
			StringBuffer entry = (StringBuffer) entries.get(name);
			if (entry == null) {
				entries.put(name, entry = new StringBuffer(name + "="));
			}
			for (int j = 0; j < data.getValues()[i].length; j++) {
				// A space goes before each value but the first: tags 5 and 6 both named pmX with
				// values 3 and 4 give "pmX=3 4", and a counter with no values gives "pmX=" alone.
				entry.append(entry.charAt(entry.length() - 1) == '=' ? "" : " ").append(data.getValues()[i][j]);
			}
		}
		for (Iterator values = entries.values().iterator(); values.hasNext();) {
			register.add(values.next().toString());
		}
	}

	public String[] translate2PmTags(String[] names) {
		String[] tags = new String[names.length];
		for (int i = 0; i < names.length; i++) {
			try {
				// Each name yields the raw dictionary value, not a parsed tag number; the first
				// unknown name aborts the whole call with froId -1.
				tags[i] = dictionary.lookupValue(names[i]);
			} catch (TagNameDictionaryException e) {
				throw new GenericPmFroProxyException(4, -1, e.toString());
			}
		}
		return tags;
	}

	public TagNameDictionary getDictionary() {
		return dictionary;
	}

	public boolean isSessionCreated() {
		return session.getSessionState() == SESSION_CFM;
	}

	public String toString() {
		// froType 26 prints as 0x1a.
		return "PmFroProxy " + serviceName + " froType 0x" + Integer.toHexString(froType);
	}
}
