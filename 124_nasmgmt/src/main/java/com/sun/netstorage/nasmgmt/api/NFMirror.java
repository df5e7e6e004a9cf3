package com.sun.netstorage.nasmgmt.api;

/**
 * Client-side wrapper for mirror operations on one file server. Every operation goes through c_s,
 * so init() must return SUCC before any other method is called, or they throw
 * NullPointerException.
 */
public class NFMirror
{
    private N_stubs c_s;
    private String SerName;
    
    // Error codes.
    public final static int SUCC    = 0;
    public final static int FAIL    = -1;
    public final static int E_INVAL = -22;
    
    // Log thresholds definitions.
    public final static int DEFAULT_LOG_THRESHOLD_0  = 70;
    public final static int DEFAULT_LOG_THRESHOLD_1  = 80;
    public final static int DEFAULT_LOG_THRESHOLD_2  = 90;
    public final static int DEFAULT_ALERT_WAIT       = 24;
    
    public final static int MAX_VOLNAMES_RECEIVED = 10;
    
    // Mirror types.
    public final static int MIRROR = 0;
    public final static int MASTER = 1;
    
    public int logThreshold0;
    public int logThreshold1;
    public int logThreshold2;
    public int alertWait;
    
    /**
      * This is the constructor method for the NFMirror class.
      *
      * @param hostName name of the NAS file server you wish to manage.
      */
    public NFMirror(String hostName) {
        SerName = hostName;
    }
    
    /**
      * This method will call the private initialize method.
      *
      * @return SUCC or FAIL
      */
    public int init()
    { 
        return (initialize(SerName));
    }
    
    /**
      * This method is used to create a mirror.
      *
      * @param masterVol
      * @param mirrorVol
      * @param mirrorName
      * @param mirrorVers
      * @param blkSize
      * @param overwrite
      * @param bdl_mirror_flag
      * @return the status and the error messages
      */
    public CreateMirrorRes createMirror(
                                        String masterVol,
                                        String mirrorVol,
                                        String mirrorName,
                                        int mirrorVers,
                                        int blkSize,
                                        int overwrite,
                                        int bdl_mirror_flag
                                        )
    {
        return (
                 c_s.createMirror(
                                  masterVol,
                                  mirrorVol,
                                  mirrorName,
                                  mirrorVers,
                                  blkSize,
                                  overwrite,
                                  bdl_mirror_flag
                                  )
               );
    }
    
    
    /**
      * This method is used to break a mirror.
      *
      * @param volName
      * @return an int
      */
    public int breakMirror(String volName)
    {
        return (c_s.breakMirror(volName));
    }
    
    /**
      * This method is used to promote a mirror.
      *
      * @param volName
      * @param blkSize
      * @param errmsg
      * @return an int
      */
    public int promoteVolume(String volName, int blkSize, String errmsg)
    {
        return (c_s.promoteVolume(volName, blkSize, errmsg));
    }
    
    /**
      * This method is used to get a mirror.
      *
      * @param volName
      * @return a mirror volume object
      */
    public mirrVol getMirrorVol(String volName)
    {
        return (c_s.getMirrorVol(volName));
    }
    
    /**
      * This method gets the status of a mirror.
      *
      * @param volName
      * @param type
      * @return a mirror status object
      */
    public mirrStat getMirrorStat(String volName, int type)
    {
        return (c_s.getMirrorStat(volName, type));
    }
    
    /**
      * This method gets the NBD statistics.
      *
      * @param volName
      * @param type
      * @return a NBD statistics object
      */
    public mirrNetStat getNBDStat(String volName, int type)
    {
        return (c_s.getMirrorNetStat(volName, type));
    }
    
    /**
      * This method gets the statistics of a promotion.
      *
      * @param volName
      * @return an int
      */
    public int getPromoteStat(String volName)
    {
        return (c_s.getPromoteStat(volName));
    }
    
    /**
      * This method gets the log threshold of the system.
      *
      *
      * @return an int
      */
    public int getLogThresholds()
    {
            // Returns -1 for a null reply or a -1 result, and otherwise the server's result code.
            // The four public threshold fields are overwritten only when the result is 0, so after
            // any other result they keep their previous values.
            mirrThrsh logThresholds = c_s.getLogThresholds();
	    if (logThresholds == null){
	    	return -1;
	    }else if (logThresholds.result == -1){
		return (-1);
    } else if(logThresholds.result == 0){
                this.logThreshold0 = logThresholds.threshold0;
                this.logThreshold1 = logThresholds.threshold1;
                this.logThreshold2 = logThresholds.threshold2;
                this.alertWait = logThresholds.alert_wait;
     }
     // The null case has already returned above, so logThresholds is non-null here.
     return(logThresholds.result);
    }
    
    /**
      * This method sets the log threshold of the system.
      *
      * @param threshold0
      * @param threshold1
      * @param threshold2
      * @param alert_wait
      * @return an int
      */
    public int setLogThresholds(
                                 int threshold0,
                                 int threshold1,
                                 int threshold2,
                                 int alert_wait
                                 )
    {
        return (
                 c_s.setLogThresholds(
                                       threshold0,
                                       threshold1,
                                       threshold2,
                                       alert_wait
                                      )
                                );
    }
    
    /**
      * This method gets the list of mirrors.
      *
      * @param m_type
      * @return a mirror list object
      */
    public mirrList getMirrorList(int m_type)
    {
        return (c_s.getMirrorList(m_type));
    }
    
    /**
      * This method is used to change the role of a mirror.
      *
      * @param volName
      * @return an int
      */
    public int changeRole(String volName)
    {
        return (c_s.changeRole(volName));
    }
      
    /**
      * This method is used to initialize.
      *
      * @param hostName
      * @return SUCC or FAIL
      */
    private int initialize(String hostName)
    {
        if (hostName == null) {
            return FAIL;         
        }
        
        // A constructor never yields null, so this check cannot fail. The real failure point is
        // c_s.init() below.
        c_s = new N_stubs(hostName);
        if (c_s == null) {
            return FAIL;        	
        }
        
        // We use the access method from N_stubs.java to 
        // call NAS C-Code from our Java Server.
        if (!c_s.init()) {
            return FAIL;
        }
        
        return SUCC;
    }
    
    /**
      * This method will return an RPC error as a string.
      *
      * @return RPC Error message as string
      */
    public String getRPCErrorString() {
    	return (c_s.getRPCErrorString());
    }
    
    /**
      * This method will return an RPC error as an int.
      *
      * @return RPC Error as an integer
      */
    public int getRPCErrorID() {
    	return (c_s.getRPCErrorVal());
    }
    
    public static class Mirror {
        public Mirror ()
        {
        };
        public Mirror (String v, boolean m)
        {
            m_volumeName = v;
            m_master = m;
        }
        /**
         * Equality uses only the volume name and ignores m_master. A plain String with the same
         * name also counts as equal, but String.equals(Mirror) is false, so the relation is not
         * symmetric. It throws NullPointerException when m_volumeName is null.
         */
        public boolean equals (Object obj)
        {
            if (null == obj) {
                return (false);
            }
            if (obj instanceof String) {
                String str = (String) obj;
                return (m_volumeName.equals(str));
            } else if (getClass() == obj.getClass()) {
                Mirror mirror = (Mirror) obj;
                return (m_volumeName.equals(mirror.m_volumeName));
            }
            // This is reached only for a different class, and Object.equals then returns false.
            return super.equals(obj);
        }
        public String m_volumeName;
        public boolean m_master;
    };
    
    /**
     * Plain result holder filled in by createMirror through the stubs: a status code plus up to
     * two message strings.
     */
    public static class CreateMirrorRes {
        public int    status;
        public String errmsg;
        public String errmsg2;
    }
    
}
