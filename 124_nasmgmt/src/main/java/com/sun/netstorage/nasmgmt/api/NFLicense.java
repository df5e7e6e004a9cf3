/*
 * Sets, reads and checks feature license keys for one server through an N_stubs stub. initialize
 * sets isServerInit only after the stub's init succeeds. Until then every public operation returns
 * FAIL or null instead of touching the stub. getExpiration chains getLicense with the stub's
 * expiration test. It wraps the returned code in an Expiration, which sorts the code into a status
 * and also reads it as seconds since the epoch.
 */
package com.sun.netstorage.nasmgmt.api;

import java.util.Date;

public class NFLicense {

    /* common defines */
    public static final int	SUCC            = 0;
    public static final int	FAIL            = -1;

    /* error code for license */
    public static final int NO_KEY          = -20400 ;
    public static final int KEY_INVALID     = -20401 ; // LIC_INVALID
    public static final int KEY_EXPIRED     = -20402 ; // LIC_EXPIRED
    public static final int PKG_INVALID     = -20403 ; // PKG_NOT_PRESENT

    /* return code for testActivationStatus */
    public static final int KEY_ACTIVE      = 0 ;

    /* error code for expiration */
    public static final int EXPIRE_INVALID  = 0 ;
    public static final int EXPIRE_NEVER    = -1 ;
    public static final int EXPIRE_NORMAL   = 1 ;	    // except Zero

    public static final int FEATURE_MIRRORING = 1;
    public static final int FEATURE_DUET    = 2;
    public static final int MAX_FEATURES    = 2;

    /* data */
    private N_stubs c_s;
    private String server;
    private boolean isServerInit;
    License licenseVal;
    Expiration expireVal;

    public NFLicense(String server) {
	this.server = server;
	isServerInit = false;
    }

    public int init() {
	return initialize(server);
    } 	        

    /**
     * Package-private. Returns FAIL for a null server name or a failed stub init, and in that case
     * isServerInit stays false.
     */
    int initialize(String server) {
	if(server ==null)
	    return(FAIL);

	c_s = new N_stubs(server);
	if (c_s == null)
	    return(FAIL);

	if(!c_s.init())
	    return(FAIL);
	isServerInit = true;

	return(SUCC);
    }
    
    /**
     * @return	0	success<BR>
     *	    	FAIL	fail
     */
    public int setLicense(int feature, String key) {
	if (isServerInit)
	    return(c_s.setLicense(feature, key));
	else
	    return(FAIL);
    }
    
    /**
     * Returns null when not initialized or when the stub gives no reply. A nonzero result still
     * yields a License that carries that status with an empty key.
     */
    public License getLicense(int feature) {
	if (!isServerInit)
	    return(null);

	gLicense stubVal;
	stubVal = c_s.getLicense(feature);
	if (stubVal == null)
	    return(null);

	if (stubVal.result != 0)
	    return(new License(stubVal.result, ""));

	return(new License(stubVal.result, stubVal.key));
    }
  
    /**
     * @return	0	KEY_ACTIVE<BR>
     *	    	FAIL	Exception
     * @return	n	KEY_EXPIRED<BR>
     */
    public int testActivationStatus(int feature) {
	if (isServerInit)
	    return(c_s.testActivation(feature));
	else
	    return(FAIL);
    }
  
    public Expiration getExpiration(int feature) {
	if (!isServerInit)
	    return(null);

	// This local shadows the licenseVal field, which this method leaves unassigned.
	License licenseVal;
	// A missing license gives Expiration(0), whose status is EXPIRE_INVALID. A License with a
	// nonzero status is not rejected here, and its empty key is passed to the stub.
	if (null == (licenseVal = getLicense(feature))) {
	    /* return EXPIRE_INVALID */
	    return(new Expiration(0));
	}

	int rc = c_s.testExpiration(feature, licenseVal.getKey());

	/* case of success, integer value has the time in secs */
	return(new Expiration(rc));
    }

    /*
     *	Inner classes
     */
     
    public class License {
	int status;
	String key;
	
	public License(int status, String key) {
	    this.status = status;
	    this.key = key;
	}
	
	public int getStatus() {
	    return status;
	}
	
	public String getKey() {
	    return key;
	}
    }

    public class Expiration {
	private Date expiration;
	private int status;
	private int rc;

	/**
	 * rc is kept as given. checkstatus sorts it into a status, and convertDate reads it as
	 * seconds, so 60 becomes 60000 ms. The long cast keeps the multiplication from overflowing
	 * int.
	 */
	public Expiration(int rc) {
	    this.rc = rc;
	    status = checkstatus(rc);
	    expiration = convertDate(rc);
	}

	/**
	 * accessor for expiration
	 */
	public Date getExpireDate() {
	    return expiration;
	}

	/**
	 * accessor for status (rc)
	 */
	public int getStatus() {
	    return status;
	}

	/**
	 * check status (internal)
	 */
	int checkstatus(int rc) {
	    // Any code other than -1 and 0 counts as EXPIRE_NORMAL, so 1700 gives 1. Each case also
	    // assigns the status field directly.
	    switch (rc) {
	    default:				// returns expiration time
		status = NFLicense.EXPIRE_NORMAL;
		break;

	    case NFLicense.EXPIRE_NEVER:	// never expire
		    status = NFLicense.EXPIRE_NEVER;
		    break;

	    case NFLicense.EXPIRE_INVALID:	// invalid license
	    	status = NFLicense.EXPIRE_INVALID;
		    break;
	    }

	    return(status);
	}

	/** 
	 * convert Date (internal)
	 */
	Date convertDate(int rc) {
	    /* convert from secs to msecs */
	    return(new Date(((long)rc * 1000L)));
	}
    }

}
