package se.elnolia.cello.licensing.fropxy;

public interface LicensingConst {

	/**
	 * Max user id length
	 */
	public final static int LIC_MAX_USERID_SIZE = 99;

	/**
	 * Max user password length
	 */
	public final static int LIC_MAX_PASSWORD_SIZE = 20;

	/**
	 * Max location address length
	 */
	public final static int LIC_MAX_ADDRESS_SIZE = 256;

	/**
	 * Max path name length
	 */
	public final static int LIC_MAX_PATH_SIZE = 256;

	/**
	 * Max info length
	 */
	public final static int LIC_MAX_INFO_SIZE = 128;

	/**
	 * Max addtext length
	 */
	public final static int LIC_MAX_ADDTEXT_SIZE = 64;
	
	/**
	 * ID end string max length
	 */
	public final static int ID_MAX_LENGTH = 24;
	
   /**
    * This is the max length used in xml definitions
    */
   public final static int MAX_XML_LINE_LENGTH = 512;   
    
   /**
    * Process name of Licensing Service
    */
   public final static String OSA_LIC_PROC = "Osa_lic_proc";
   
   /**
	 * Max key ID length
	 */
	public final static int LIC_MAX_KEY_ID_LENGTH = 24;

	/**
	 * Max description length
	 */
	public final static int LIC5_MAX_DESCRIPTION_LENGTH = 251;
	
	/**
	 * Max Date i.e start date, end date
	 */
	public final static int LIC_MAX_DATE_LENGHT = 9;
	
	/**
	 *  SK finger print maximum size
	 */
	public final static int LIC_MAX_FINGERPRINT_LENGTH = 256;
	
	/**
	 *  LKF format max version size
	 */
	public final static int LIC_MAX_FORMAT_VERSION_LENGHT = 16;
	
	/**
	 *  Max size for ELSN id
	 */
	public final static int LIC_MAX_ELSN_ID_SIZE = 20;
	
	/**
	 *  Max size for customer id
	 */
	public final static int LIC_MAX_CUSTOMER_ID_SIZE = 20;
	
	/**
	 *  Max size for product type id
	 */
	public final static int LIC_MAX_PRODUCT_TYPE_SIZE = 20;
	
	/**
	 *  Max size for SWLT id
	 */
	public final static int LIC_MAX_SWLT_ID_SIZE = 20;

	/**
	 * In the following sections are constants specified which were made to allow
	 * return values to be expressed in readable form.
	 */

	public final static int OSA_LIC_LKF_INSTALL_ERROR = 0;
	public final static int OSA_LIC_LKF_INSTALL_OK = 1;
	public final static int OSA_LIC_LIST_OK = 2;
	public final static int OSA_LIC_INVALID_URL_LINE = 3;

	public final static int OSA_LIC_EMERGENCY_STATE_OK = 4;
	public final static int OSA_LIC_WRONG_STATE = 5;

	public final static int OSA_LIC_EMERGENCY_STATE_VIEW_OK = 6;
	public final static int OSA_LIC_EMERGENCY_STATE_VIEW_FAILED = 7;
	
	public final static int OSA_LIC_GET_FINGER_PRINT_OK = 8;
	public final static int OSA_LIC_GET_FINGER_PRINT_FAILED = 9;
	
	public final static int OSA_LIC_SET_FINGER_PRINT_OK = 10;
	public final static int OSA_LIC_SET_FINGER_PRINT_FAILED = 11;
	public final static int OSA_LIC_SET_FINGER_PRINT_NOT_ALLOWED = 12;
	public final static int OSA_LIC_SET_FINGER_PRINT_ULN_NOT_USED = 13;
	
	public final static int OSA_LIC_INTEGRATION_UNLOCK_STATE_OK = 14;
	public final static int OSA_LIC_INTEGRATION_UNLOCK_FAILED = 15;
	
	public final static int OSA_LIC_INTEGRATION_UNLOCK_STATE_VIEW_OK = 16;
	public final static int OSA_LIC_INTEGRATION_UNLOCK_STATE_VIEW_FAILED = 17;
	
	
	
	public final static int OSA_LIC_EMERGENCY_NEVER_USED = 0;
	public final static int OSA_LIC_EMERGENCY_ACTIVE = 1;
	public final static int OSA_LIC_EMERGENCY_USE_DEGRADED  = 2;
	public final static int OSA_LIC_EMERGENCY_ACTIVE_AGAIN  = 3;
	public final static int OSA_LIC_EMERGENCY_USE_DISABLED  = 4;
	
	public final static int OSA_LIC_INTEGRATION_UNLOCK_NEVER_USED = 0;
	public final static int OSA_LIC_INTEGRATION_UNLOCK_ACTIVE = 1;
	public final static int OSA_LIC_INTEGRATION_UNLOCK_USE_DISABLED = 2;



	public final static int OSA_LIC_EVENT_CAPACITY_CHANGE = 0;
	public final static int OSA_LIC_EVENT_FEATURE_CHANGE = 1;
	public final static int OSA_LIC_EVENT_MULTIPLE_LICENSES = 2;
	public final static int OSA_LIC_EVENT_FAULTY_LICENSE_KEY = 3;
	public final static int OSA_LIC_EVENT_FAULTY_SEQNUM = 4;
	public final static int OSA_LIC_EVENT_FAULTY_SIGNATURE = 5;
	public final static int OSA_LIC_EVENT_FAULTY_FORMAT_VERSION = 6;
	public final static int OSA_LIC_EVENT_FINGERPRINT_MISMATCH = 7;
	public final static int OSA_LIC_EVENT_FAULTY_ELSN_ID = 8;
	public final static int OSA_LIC_EVENT_FAULTY_SWLT_ID = 9;

}
