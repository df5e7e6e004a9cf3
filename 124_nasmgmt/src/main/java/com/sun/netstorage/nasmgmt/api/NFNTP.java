package com.sun.netstorage.nasmgmt.api;

/**
 * This class provides the access to NTP services for the filer. It also allows for the 
 * admin to set/get relevant parameters for the ntp status of the filer.
 *
 */
public class NFNTP {

	// NFMError codes.
	public final static int SUCC    = 0;
	public final static int FAIL    = -1;
	
	// Authentication types
	public final static int	AUTH_NONE		=	0;
	public final static int	AUTH_SYM_KEY	=	1;
	public final static int	AUTH_PUB_KEY	=	2;

	// Server name and RDATE tolerance limits.
	public final static int MAX_SERVERNAME_CHARS	= 32;
	public final static int RDATE_TOL_MIN 			= 0;
	public final static int RDATE_TOL_MAX			= 3600;

	// Synch mode types
	public final static int TS_NONE = 0;
	public final static int TS_RDATE = 1;
	public final static int TS_NTP = 2;

	// Keys
	public final static int KEY_ID_MAX = 65534;
	public final static int KEY_ID_MIN = 1;
	
	// Polling values
	public final static int POLL_UPPER = 17;
	public final static int POLL_LOWER = 4;

	/**
	 * Delay is in milliseconds. MAX_SERVERS is not used in this class, and the per-server arrays
	 * are indexed without any bounds check.
	 */
	final int SERVERPOLL_DELAY = 100;
	final int MAX_SERVERS = 2;

    private N_stubs c_s;
    private String SerName;
	private String envValue;
	private gNTPInfo ntpInfo;
	private boolean serverInit;

	/**
	* This is the constructor method for the NFNTP class.
	*
	* @param hostName name of the NAS file server you wish to manage.
	*/
	public NFNTP(String hostName)
	{
		SerName = hostName;
		serverInit = false;
	}

    /**
      * This method will call the initialize method.
      *
      * @return SUCC or FAIL
      */
    public int init()
    { 
        return (initialize(SerName));
    }

	/**
	  * This method is used to initialize the API and will be called or invoked 
	  * by "init()".
	  *
	  * @param hostName
	  * @return SUCC or FAIL
	  */
	int initialize(String hostName)
	{
		if (hostName == null) {
			return FAIL;         
		}
    	
		c_s = new N_stubs(hostName);
		if (c_s == null) {
			return FAIL;        	
		}
    
		// We use the access method from N_stubs.java to 
		// call NAS C-Code from our Java Server.
		if (!c_s.init()) {
			return FAIL;
		}
    
		// This must be set before refresh(), or refresh would take the retry branch and call
		// init() again.
		serverInit = true;
		
		// The Server was found.
		refresh();
			
		return SUCC;
	}

	/**
	 * Reloads the snapshot, discarding unsaved local edits. When not yet connected, it retries
	 * init() every 100 ms until success or the first error. A nonzero error ends the loop after
	 * one attempt, so at most one failed try is made.
	 */
	public int refresh()
	{
		int err = 0;
		// Check to see if we are already connected to the server.
		if(serverInit){
			 
			ntpInfo = getNTPInfo();

			return 0;
		}
		else {
			
			try{
				// Need init call.
				while(!serverInit && err==0){
					err = init();
					
					// Wait for 100ms or 0.1 second before trying again.
					Thread.currentThread().sleep(SERVERPOLL_DELAY);
				}
				
				// Check to see if we have obtained the serverInit data.
				if(err == 0){
					ntpInfo = getNTPInfo();
				}
				
				return err;
			}
			catch(InterruptedException e){
				// On interruption, -1 is returned and the thread's interrupt flag is not restored.
				e.printStackTrace();
				return -1;
			}
			
		}
	}
	
	public int getSynchMode()
	{
		return ntpInfo.mode;
	}

	public void setSynchMode(int mode)
	{
		ntpInfo.mode = mode;
	}

	public void setRDATEServer(String rdateName)
	{
		ntpInfo.server = rdateName;
	}

	public String getRDATEServer()
	{
		return ntpInfo.server;
	}

	public void setRDATETolerance(int tol)
	{
		ntpInfo.tolerance = tol;
	}

	public int getRDATETolerance()
	{
		return ntpInfo.tolerance;
	}

	/**
	 * serNum indexes the server arrays directly. An index outside their length throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void setNTPServerEnable(int serNum, boolean en)
	{
	
		ntpInfo.enable[serNum] = (en ? 1 : 0);

	}

	public boolean getNTPServerEnable(int serNum)
	{
	
		// Only the value 1 reads as enabled. Any other stored value reads as false.
		return (ntpInfo.enable[serNum] == 1 ? true : false);
	
	}

	public void setServerName(int serNum, String name)
	{
		ntpInfo.addr[serNum] = name;
	}

	public String getServerName(int serNum)
	{
		return ntpInfo.addr[serNum];
		
	}

	public void setAuthtype(int serNum, int auth)
	{
		ntpInfo.auth_type[serNum] = auth;
	}

	public int getAuthtype(int serNum)
	{
		return ntpInfo.auth_type[serNum];
	}

	public void setKeyID(int serNum, int keyID)
	{
		ntpInfo.key[serNum] = keyID;
	}

	public int getKeyID(int serNum)
	{
	
		return (ntpInfo.key[serNum]);
	
	}

	public void setBcastEnabled(boolean en)
	{
		ntpInfo.bcast_enable = (en ? 1 : 0);
	}

	public boolean isBcastEnabled()
	{
		return (ntpInfo.bcast_enable == 1 ? true : false);
	}

	public void setBcastAuth(boolean auth)
	{
		ntpInfo.bcast_auth = (auth == true ? 1 : 0);
	}

	public boolean isBcastAuth()
	{
		return (ntpInfo.bcast_auth == 1 ? true : false);
	}

	public void setMaxPoll(int maxPoll)
	{
		ntpInfo.maxpoll = maxPoll;
	}

	public int getMaxPoll()
	{
		return ntpInfo.maxpoll;
	}

	public void setMinPoll(int minPoll)
	{
		ntpInfo.minpoll = minPoll;
	}

	public int getMinPoll()
	{
		return ntpInfo.minpoll;
	}

	public int setNTPInfo()
	{
		return (setNTPInfo(ntpInfo));
	}

	public int setNTPInfo(gNTPInfo info)
	{
		// The leading 2 is the same constant passed to getNTPInfo, so both ends use one value for
		// it.
		return (c_s.setNTPInfo(
								2,
								info.mode,
								info.enable,
								info.addr,
								info.auth_type,
								info.key, 
								info.flags, 
								info.minpoll, 
								info.maxpoll, 
								info.bcast_enable, 
								info.bcast_auth, 
								info.server, 
								info.tolerance
								));
	}

	public gNTPInfo getNTPInfo()
	{
		return (c_s.getNTPInfo(2));
	}

}
