package com.sun.netstorage.nasmgmt.api;

/**
 * This object interface for manipulating a lun object.
 */

public class NFFlovr {
  // Private data members.
  private N_stubs c_s;
  private String SerName;
  
  public static final int E_FAIL_LUN_BAD_ASSIGNMENT = -19256;
  public static final int E_FAIL_RAID_OUT_OF_RANGE = -19257;
  public static final int E_FAIL_RECOVER_NOUNMOUNT = -19258;
  public static final int E_FAIL_RECOVER_TAKELUN = -19259;
  public static final int E_FAIL_UNKNOWN_HOSTNAME = -19260;
  public static final int E_FAIL_UPS_UNKNOWN_SELECTION = -19261;
  public static final int E_FAIL_LUN_NOT_MOVED = -19262;
  public static final int E_FAIL_LUN_NOT_RELEASED = -19263;
  public static final int E_FAIL_LUN_NOT_MOUNTED = -19264;
  public static final int E_FAIL_NIC_CHANGE = -19265;
  public static final int E_FAIL_BAD_HEADID = -19266;
  public static final int E_FAIL_BAD_ROLE = -19267;

  public static final int E_NOT_IMPLEMENTED = -2;
  public static final int E_DISK_OOR_CHANNEL = -2027;
  public static final int E_IF_CONFIG = -1004;
  public static final int E_INVAL = -22;
  // POSIX EINVAL (Invalid argument), negated

  // general definitions
  public static final int HEAD_NORMAL = 0;
  public static final int HEAD_ALONE = 1;
  public static final int HEAD_QUIET = 2;
  public static final int HEAD_TRANSITION = 3;

  public static final int SUCC = 0;
  public static final int FAIL = -1;
  
  /**
   * Class Constructor 
   * 
   * @param server name
   */
 
  public NFFlovr(String hostName) {
    SerName = hostName;
  }
        
  /**
   * Class initialize. 
   * 
   * @return returns SUCCESSFUL (0) on OK OR on error returns FAIL(-1).
   */
  
  public int init() {
    return(initialize(SerName));
  }

  /**
   * Class member Function return a NFFlvCnt class containing 
   * enable info and lun assignment.
   * 
   * @return NFFlvCnt(success) or NULL(failed) for error conditions.
   */
  public NFFlvCnt getControllerFailoverConfig() {
    return(c_s.getControllerFailoverConfig());
  }

  /**
   * Function to set controller failover config
   * 
   * @param NFFlvCnt
   * @return successful "0" or an error code.
   */
  public int setControllerFailoverConfig(NFFlvCnt config) {
     //Do sanity checks here on the received object...
	int i, j;

    if(config == null)
	return E_INVAL;

    // Rows past nRaidBox are not checked or padded.
    if(config.raidBox == null || config.raidBox.length < config.nRaidBox)
	return E_INVAL;

    for(i = 0; i < config.nRaidBox; i++) {
	if(config.raidBox[i] == null)
	    return E_INVAL;

	// raidBox[i][0] must be non-null here, or this throws NullPointerException; lunName[i] must
	// also hold at least as many entries.
	if(config.raidBox[i][0].length < NFFlvCnt.MAX_LUNS) {
	    // adjust array size
	    int tmpID[][] = new int[2][NFFlvCnt.MAX_LUNS];
	    String tmpName[] = new String[NFFlvCnt.MAX_LUNS];

	    for(j = 0; j < config.raidBox[i][0].length; j++ ) {
		tmpID[0][j] = config.raidBox[i][0][j];
		tmpID[1][j] = config.raidBox[i][1][j];
		tmpName[j] = config.lunName[i][j];
	    }

	    // The caller's config is changed in place, so after the call it holds the padded arrays.
	    config.raidBox[i] = tmpID;
	    config.lunName[i] = tmpName;
	}
    }
    
    return c_s.setControllerFailoverConfig(config);
  }

  /**
   * Function to failover and recover controller.
   * 
   * @return successful "0" or failed "-1".
   */
  public int failoverRecover() {
	
    return(c_s.failoverRecover());
  }
	
  /**
   * Function that returns status (failover or recover in progress).
   * 
   * @return status code
   */
  
  public int failoverRecoverStatus() {
    return(c_s.failoverRecoverStatus());
  }
        
  /**
   * This function will get the head failover configuration.
   * 
   * @return failover header object
   */
  public NFFlvHdr getHeadFailoverConfig() {
    return (c_s.getHeadFailoverConfig());
  }
        
  /**
   * This function will set the configuration.
   * the failoverConfig object should be from getHeadFailoverConfig().
   *
   * @param failoverConfig failover configuration object.
   * @return successful "0" or an error code.
   */
  public int setHeadFailoverConfig(NFFlvHdr failoverConfig) {

    //Do sanity checks first on the received object...
    int i, j;

    if(failoverConfig == null) 
	return(E_INVAL);

    if(failoverConfig.raidBox == null)
	return(E_INVAL);

    for(i=0; i<failoverConfig.nRaidBox; i++) {
	if(failoverConfig.raidBox[i] == null) 
	    return(E_INVAL);

	// Same padding as the controller config: each row is widened to MAX_LUNS, changing the
	// caller's object in place.
	if(failoverConfig.raidBox[i][0].length < NFFlvHdr.MAX_LUNS ) {

	    // adjust array size

	    int tmpID[][] = new int[2][NFFlvHdr.MAX_LUNS];
	    String tmpName[] = new String[NFFlvHdr.MAX_LUNS];

	    for(j = 0; j < failoverConfig.raidBox[i][0].length; j++ ) {
		tmpID[0][j] = failoverConfig.raidBox[i][0][j];
		tmpID[1][j] = failoverConfig.raidBox[i][1][j];
		tmpName[j] = failoverConfig.lunName[i][j];
	    }
	    
	    failoverConfig.raidBox[i] = tmpID;
	    failoverConfig.lunName[i] = tmpName;
	}
    }	
    
    if(failoverConfig.NICAssignment == null) 
	return(E_INVAL);
    
    // The checks below only happen when every raid box passed, so a raid box error is reported
    // first even if NICAssignment is also bad.
    if(failoverConfig.NICAssignment.length < failoverConfig.nNIC)
 	return(E_INVAL);

    // Padded to MAX_NICS, e.g. 4 entries become 8 with the last 4 set to 0.
    if(failoverConfig.NICAssignment.length < NFFlvHdr.MAX_NICS ) {
	// adjust array size
	int tmpNic[] = new int[NFFlvHdr.MAX_NICS];
	for(i = 0; i < failoverConfig.NICAssignment.length; i++ )
	    tmpNic[i] = failoverConfig.NICAssignment[i];
	failoverConfig.NICAssignment = tmpNic;
    }

    return(c_s.setHeadFailoverConfig(failoverConfig));
  }
        
  /**
   * This function will get the status of head failover.
   * @return
   * NFFlovr.HEAD_NORMAL
   * NFFlovr.HEAD_ALONE
   * NFFlovr.HEAD_QUIET
   * NFFlovr.HEAD_TRANSITION
   */
  public int getHeadStatus() {
    return(c_s.getHeadStatus());
  }
        
  /**
   * Function that initializes a connection with Storage Build.
   * 
   * @param SerName Name of the Storage Build Server. 
   * @return successful "0" or failed "-1".
   */
  private int initialize(String SerName) {
		
    //Create a N_stubs class instance...
    if(SerName == null) 
	return(FAIL);
    
    //Check and see if we have a client handle...
    c_s = new N_stubs(SerName);
    // A constructor never yields null, so the failure path is c_s.init() returning false.
    if(c_s == null) 
	return(FAIL);
     
    //Call init() on N_stubs...
    if(c_s.init() == false) 
      return(FAIL);
           
    return(SUCC); 
  }

    public String getRPCErrorString() {
	return c_s.getRPCErrorString();
    }
    
    public int getRPCErrorID() {
	return c_s.getRPCErrorVal();
    }

}
