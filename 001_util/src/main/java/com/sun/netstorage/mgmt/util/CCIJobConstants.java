package com.sun.netstorage.mgmt.util;

/**
 *  The CCIJobContants interface defines the list of key/values to group all job information into a Properties.
 */
public interface CCIJobConstants {

   /**
     * Esmom name contacted by the CCI to perform the job.
     */
   public static final String ESMOM_NAME = "esmomName";

   /**
     * Esmom URL (protocol based, on how to get to the esmom) contacted by the CCI to perform the job.
     */
   public static final String ESMOM_URL = "esmomURL";


   /**
    * User name used by the CCI to perform the job.
    */
   public static final String USER_NAME = "userName";


   /**
    * Password used by the CCI to perform the job.
    */
   public static final String USER_PASSWORD = "password";


   /**
    * ARPS name contacted by the CCI to perform the job.
    */
   public static final String ARPS_NAME = "arpsName";


   /**
    * ARPS URL (protocol based, on how to get to the arps) contacted by the CCI to perform the job.
    */
   public static final String ARPS_URL = "arpsURL";


   /**
    * Scanner class name used by the CCI to perform the job.
    */
   public static final String SCANNER_CLASS = "scannerClass";


   /**
    * Scanner name used by the CCI to perform the job.
    */
   public static final String SCANNER_NAME = "scannerName";


   /**
    * Scanner version name used by the CCI to perform the job.
    */
   public static final String SCANNER_VER = "scannerVersion";


   /**
    * Arguments are used by the CCI to perform the job.
    */
   public static final String ARGS = "arguments";


   /**
    * Job type key. Possible values are: REG_ESMOM, REG_ARPS, REG_SCANNER, UNREG_ESMOM, UNREG_ARPS, UNREG_SCANNER
    */
   public static final String JOB_TYPE = "jobType";



   /**
    * Register an ESMOM.
    * Parameters: arguments, ESMOM type, ESMOM URL, ESMOM name, UserName, Password
    */
   public static final String REG_ESMOM = "registerESMOM";


   /**
    * Register an ARPS.
    * Parameters: arguments, ARPS type, ARPS URL, ARPS name, Esmom name, UserName, Password
    */
   public static final String REG_ARPS = "registerARPS";


   /**
    * Register a scanner with an ARPS managing a specific ESMOM.
    * Parameters: Jcontrol name
    */
   public static final String REG_SCANNER = "registerScanner";



   /**
    * Unregister an ESMOM.
    * Parameters: ESMOM name
    */
   public static final String UNREG_ESMOM = "unregisterESMOM";


   /**
    * Unregister an ARPS from an ESMOM.
    * Parameters: ARPS Name, Esmom name
    */
   public static final String UNREG_ARPS = "unregisterARPS";


   /**
    * Unregister a scanner from an ARPS.
    * Parameters: ARPS Name
    */
   public static final String UNREG_SCANNER = "unregisterScanner";



   /**
    * Synchronize an ESMOM ARPS cache.
    * Parameters: ARPS Name
    */
   public static final String SYNCH = "Synchronize";


   /**
    * Class of the owner used when registering a scanner.
    */
   public static final String INSTALLED_ON_CLASS = "installedOnClass";


   /**
    * Name of the owner used when registering a scanner.
    */
   public static final String INSTALLED_ON_NAME = "installedOnName";


   /**
    * Register a target - Specific arguments: Target Name.
    */
   public static final String REG_TARGET = "registerTarget";


   /**
    * Unregister a target - Specific arguments: Deleted Target Name.
    */
   public static final String UNREG_TARGET = "unregisterTarget";


    /**
     * ESMID key to set the ESMID in the JobProperties when registering a scanner.
     */
   public static final String ESMID = "esmid";


   /**
    * Flag to indicate that no synchronization should be executed upon job completion.
    */
   public static final String DO_NOT_SYNC_FLAG = "noSynchronization";
}
