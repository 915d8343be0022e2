package se.elnolia.cello.pmapp.fropxy;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.pmapp.GenPmMao;

/**
 * Finds the FRO ids and MO types of PM MOs.
 */
public class Mo2FroIdTranslator {

	/**
	 * Returns the FRO id under which the PM FRO of the MO type counts for the
	 * MO: the MO's own FRO id (its getFroId).
	 *
	 * @param mo the MO
	 * @param moType the MO type of the PM FRO proxy
	 * @return the FRO id
	 * @throws GenericPmFroProxyException if the MO has no FRO id
	 */
	public static int getFroId(ManagedObject mo, String moType) {
		try {
			return ((GenPmMao) mo).getFroId(null);
		} catch (MoAccessException e) {
			throw new GenericPmFroProxyException(1, -1, "No FRO id of " + mo.getLocalDistinguishedName()
					+ " for " + moType + ": " + e.getMessage());
		}
	}

	/**
	 * @param distinguishedName e.g. "ManagedElement=1,IpOam=1,Ip=1,DnsClient=1"
	 * @return the MO type of the last RDN, e.g. "DnsClient"
	 */
	public static String extractMoTypeFromDistinguishedName(String distinguishedName) {
		String rdn = distinguishedName.substring(distinguishedName.lastIndexOf(',') + 1);
		return rdn.substring(0, rdn.indexOf('='));
	}
}
