package se.elnolia.cello.licensing.fropxy;

/**
 * All LICENSING specific signals are enumerated in this index/definition file.
 * All signal numbers can be identified through their FRO name. E.g. signal
 * OSA_CA_RECEPTION_REQ generates signal number OSA_CA_RECEPTION_REQ. This
 * principle makes grep:ing the OSA-specification for signal names extremely
 * easy.
 */

public class LicensingSigNo {

	/**
	 * OSA FRO type base value
	 */
	public final static int OSA_FRO_TYPE_BASE = 0x600;
	public final static int FRO_TYPE_LIC 			= OSA_FRO_TYPE_BASE + 18;


	/**
	 * Signal number bases
	 */
	private static final int OSA_LIC_SIGNAL_BASE     = 0x10625;
	private static final int OSA_LIC_SIGNAL_BASE_2   = 0x106d2;
	private static final int OSA_LIC_SIGNAL_BASE_3   = 0x106f3;

	/*****************************************************************************/
	/**
	 * File update request signal number
	 */
	public final static int OSA_LIC_FILE_UPDATE_REQ = OSA_LIC_SIGNAL_BASE;
	/**
	 * File update confirmation signal number
	 */
	public final static int OSA_LIC_FILE_UPDATE_CFM = OSA_LIC_FILE_UPDATE_REQ+1;

	/**
	 * File update request signal number
	 */
	public final static int OSA_LIC3_FILE_UPDATE_REQ = 0x10b33;
	
	/**
	 * File update confirmation signal number
	 */
	public final static int OSA_LIC2_FILE_UPDATE_CFM = 0x10973;
	
	
	/**
	 * File list request signal number
	 */
	public final static int OSA_LIC6_FILE_LIST_REQ = 0x10bd7;
	/**
	 * File list confirmation signal number
	 */
	public final static int OSA_LIC6_FILE_LIST_CFM = OSA_LIC6_FILE_LIST_REQ+1;

	/**
	 * File list request signal number
	 */
	public final static int OSA_LIC_FILE_LIST_REQ = 0x10627;
	/**
	 * File list confirmation signal number
	 */
	public final static int OSA_LIC_FILE_LIST_CFM = OSA_LIC_FILE_LIST_REQ+1;


	/**
	 * Emergency state request signal number
	 */
	public final static int OSA_LIC_EMERGENCY_STATE_REQ = 0x10629;
	/**
	 * Emergency state confirmation signal number
	 */
	public final static int OSA_LIC_EMERGENCY_STATE_CFM = OSA_LIC_EMERGENCY_STATE_REQ+1;

	/**
	 * Emergency state view request signal number
	 */
	public final static int OSA_LIC_EMERGENCY_STATE_VIEW_REQ = 0x1062b;
	/**
	 * Emergency state view confirmation signal number
	 */
	public final static int OSA_LIC_EMERGENCY_STATE_VIEW_CFM = OSA_LIC_EMERGENCY_STATE_VIEW_REQ+1;
	
	/**
	 * LIC7 Emergency state view request signal number
	 */
	public final static int OSA_LIC7_EMERGENCY_STATE_VIEW_REQ = 0x10c25;
	/**
	 * LIC7 Emergency state view confirmation signal number
	 */
	public final static int OSA_LIC7_EMERGENCY_STATE_VIEW_CFM = OSA_LIC7_EMERGENCY_STATE_VIEW_REQ+1;

	/**
	 * Licensing event indication signal number.
	 */

	public final static int OSA_LIC_EVENT_IND = OSA_LIC_SIGNAL_BASE_2;

	/**
	 * Licensing fault indication signal number.
	 */

	public final static int OSA_LIC_FAULT_IND = OSA_LIC_SIGNAL_BASE_2 +8;

   /**
    * Licensing fault ceased indication signal number.
    */

   public final static int OSA_LIC_FAULT_CEASED_IND = OSA_LIC_SIGNAL_BASE_3;

   /**
    * Licensing notif subscribe request signal.
    */

   public final static int OSA_LIC_NOTIF_SUBSCRIBE_REQ = OSA_LIC_FAULT_CEASED_IND +1;
   
   /**
    * Request signal Licensing IF  signal number
    */
   public final static int OSA_LIC2_FINGER_PRINT_REQ = 0x10ada;


   /**
	    * Confirmation signal Licensing IF 
	    */
	public final static int OSA_LIC2_FINGER_PRINT_CFM = OSA_LIC2_FINGER_PRINT_REQ + 1;
	
	
   /**
    * Request signal Licensing IF  signal number
    */
   public final static int OSA_LIC_SEQUENCE_NUMBER_REQ = 0x10897;

   /**
	    * Confirmation signal Licensing IF 
	    */
	public final static int OSA_LIC_SEQUENCE_NUMBER_CFM = OSA_LIC_SEQUENCE_NUMBER_REQ + 1;
	   
	   /**
	    * Request signal Licensing IF  signal number
	    */
	   public final static int OSA_LIC5_CAPACITY_KEY_LIST_REQ = 0X10b68;

      /**
	    * Confirmation signal Licensing IF 
	    */
	 public final static int OSA_LIC5_CAPACITY_KEY_LIST_CFM = OSA_LIC5_CAPACITY_KEY_LIST_REQ + 1;
		   
		   /**
		    * Request signal Licensing IF  signal number
		    */
		 public final static int OSA_LIC5_FEATURE_KEY_LIST_REQ = 0X10b6a;

	      /**
		    * Confirmation signal Licensing IF 
		    */
		 public final static int OSA_LIC5_FEATURE_KEY_LIST_CFM = OSA_LIC5_FEATURE_KEY_LIST_REQ + 1;
		 
		   /**
		    * LIC8 key list request signal number
		    */
		 public final static int OSA_LIC8_KEY_LIST_REQ = 0X10cc6;
		 
		 /**
		  * LIC9 key list request signal number
		  */
		  public final static int OSA_LIC9_KEY_LIST_REQ = 0X10d2d;

	      /**
		    * LIC8 capacity key list confirmation signal number
		    */
		 public final static int OSA_LIC8_CAPACITY_KEY_LIST_CFM = OSA_LIC8_KEY_LIST_REQ + 1;
		 
		 /**
		  * LIC9 capacity key list confirmation signal number
		  */
		public final static int OSA_LIC9_CAPACITY_KEY_LIST_CFM = OSA_LIC9_KEY_LIST_REQ + 2;

		      /**
			    * LIC8 feature key list confirmation signal number
			    */
			 public final static int OSA_LIC8_FEATURE_KEY_LIST_CFM = OSA_LIC8_KEY_LIST_REQ + 2;

		      /**
			    * LIC9 feature key list confirmation signal number
			    */
			 public final static int OSA_LIC9_FEATURE_KEY_LIST_CFM = OSA_LIC9_KEY_LIST_REQ + 1;
			   
	 /**
	  * OSA_LIC_LKF_INSTALLATION_TIME_REQ/CFM signals number
	  */
    public final static int OSA_LIC_LKF_INSTALLATION_TIME_REQ = 0x1089d;
    public final static int OSA_LIC_LKF_INSTALLATION_TIME_CFM = OSA_LIC_LKF_INSTALLATION_TIME_REQ + 2;
    
    /**
     * OSA_LIC_SWLT_REQ/CFM signals number
     */
    public final static int OSA_LIC_SWLT_REQ = 0x1096e;
    public final static int OSA_LIC_SWLT_CFM = OSA_LIC_SWLT_REQ + 1;
    
    /**
     * OSA_LIC_SET_FINGER_PRINT_REQ/CFM signals number
     */
    public final static int OSA_LIC_SET_FINGER_PRINT_REQ = 0x10adc;
    public final static int OSA_LIC_SET_FINGER_PRINT_CFM = OSA_LIC_SET_FINGER_PRINT_REQ + 1;
    
    /**
     * OSA_LIC_INTEGRATION_UNLOCK_STATE_REQ/CFM signals number
     */
    public final static int OSA_LIC_INTEGRATION_UNLOCK_STATE_REQ = 0x10aba;
    public final static int OSA_LIC_INTEGRATION_UNLOCK_STATE_CFM = OSA_LIC_INTEGRATION_UNLOCK_STATE_REQ + 1;
    
    /**
     * OSA_LIC_INTEGRATION_UNLOCK_STATE_VIEW_REQ/CFM signals number
     */
    public final static int OSA_LIC_INTEGRATION_UNLOCK_STATE_VIEW_REQ = 0x10c27;
    public final static int OSA_LIC_INTEGRATION_UNLOCK_STATE_VIEW_CFM = OSA_LIC_INTEGRATION_UNLOCK_STATE_VIEW_REQ+1;
    
    
    /**
     * State changed indication signals number
     */
	public static final int OSA_LIC_INTEGRATION_UNLOCK_STATE_CHANGED_IND = 0x10c39 ;
	public static final int OSA_LIC_EMERGENCY_STATE_CHANGED_IND = OSA_LIC_INTEGRATION_UNLOCK_STATE_CHANGED_IND + 1;

}
