/*
 * Declares the managed-object contract for licensing. It holds attribute-name constants with
 * length bounds, a getter for each attribute, a setter only for the user label, and three actions.
 * Every method takes a Coordinator and may throw MoAccessException. The two info attributes come
 * back as generic Struct values rather than typed objects.
 */
package se.elnolia.cello.licensing.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

/**
 *Managed Object Licensing
 * 
 */
public interface Licensing {

    //------------------ Attributes ------------------

    public static final String  LICENSING_ID = "LicensingId";
    /**
     * Each String constant is an attribute name key. The _MIN_LENGTH and _MAX_LENGTH pairs bound
     * the length of the matching String attribute, from 0 up to 128 or 256.
     */
    public static final String  USER_LABEL = "userLabel";
    public static final int     USER_LABEL_MIN_LENGTH = 0 ;
    public static final int     USER_LABEL_MAX_LENGTH = 128;
    /**
     * An empty label is the default, and the zero minimum length allows it.
     */
    public static final String  USER_LABEL_DEFAULT = "";
    public static final String  EMERGENCY_STATE_INFO = "emergencyStateInfo";
    public static final String  LICENSE_FILE_URL = "licenseFileUrl";
    public static final int     LICENSE_FILE_URL_MIN_LENGTH = 0 ;
    public static final int     LICENSE_FILE_URL_MAX_LENGTH = 256;
    public static final String  FINGERPRINT = "fingerprint";
    public static final int     FINGERPRINT_MIN_LENGTH = 0 ;
    public static final int     FINGERPRINT_MAX_LENGTH = 256;
    public static final String  LAST_LICENSING_PI_CHANGE = "lastLicensingPiChange";
    /**
     * The IPv6 URL is a separate attribute with the same 0 to 256 bounds as licenseFileUrl.
     */
    public static final String  LICENSE_FILE_URL_IPV6 = "licenseFileUrlIpv6";
    public static final int     LICENSE_FILE_URL_IPV6_MIN_LENGTH = 0 ;
    public static final int     LICENSE_FILE_URL_IPV6_MAX_LENGTH = 256;
    public static final String  INTEGRATION_UNLOCK_STATE_INFO = "integrationUnlockStateInfo";

    //------------------ Other types -----------------

    public static final String  TYPE_NAME = "Licensing";

    //------------------ Getters ---------------------

    public String getUserLabel(Coordinator coordinator)
            throws MoAccessException;
    /**
     * userLabel is the only attribute with a setter below, so this attribute and every other
     * getter's attribute are read-only through this interface.
     */
    public Struct getEmergencyStateInfo(Coordinator coordinator)
            throws MoAccessException;
    public String getLicenseFileUrl(Coordinator coordinator)
            throws MoAccessException;
    public String getFingerprint(Coordinator coordinator)
            throws MoAccessException;
    public String getLastLicensingPiChange(Coordinator coordinator)
            throws MoAccessException;
    public String getLicenseFileUrlIpv6(Coordinator coordinator)
            throws MoAccessException;
    public Struct getIntegrationUnlockStateInfo(Coordinator coordinator)
            throws MoAccessException;

    //------------------ Setters ---------------------

    public void setUserLabel(String userLabel, Coordinator coordinator)
            throws MoAccessException;

    //------------------ Actions ---------------------

    public void actionUpdateLicenseKeyFile(String userLabel, String fingerprint, String licenseFileUrl,
            String licenseFileUrlIpv6, Coordinator coordinator) throws MoAccessException;
    public void actionSetEmergencyState(Coordinator coordinator) throws MoAccessException;
    /**
     * The uln value is a single String, and no length constants are declared for it.
     */
    public void actionSetUln(String uln, Coordinator coordinator) throws MoAccessException;

}
