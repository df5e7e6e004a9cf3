package com.sun.netstorage.array.mgmt.cfg.core;

import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * This is the utility class allowing generic trace methods to 
 * be used by other classes.
 * This utility class consists of several static methods that become a 
 * single point of entry for trace.
 * This will enable the client to use one common interface to trace obtions
 * with a granularity on the trace level.
 */
public class Trace  {

    private static final Logger getLogger(Class clazz) {
        return Logger.getLogger(clazz.getName());
        
    }
    
  /**
   * Set the logging level
   * @param logLevel in one of the following string representations,
   * <li> DEBUG
   * <li> INFO
   * <li> WARN
   * <li> ERROR
   * <li> FATAL
   *
   * @return the new log level if parameter was valid, null if invalid 
   * string was passed
   */
    public static String setLogLevel(String logLevel)  {
        // toLevel falls back to DEBUG for an unknown or null name, so the name is compared with
        // the result below to reject invalid input.
        Level newLevel = Level.toLevel(logLevel);

        if ((logLevel != null) && 
            (logLevel.equalsIgnoreCase(newLevel.toString()))) {
            try {
                Logger logger = Logger.getRootLogger();
                // Raising the root level to INFO first makes sure the change message is written
                // even when the current level is WARN or higher.
                logger.setLevel(Level.INFO); // make sure the change is logged
                logger.info(": new log level is [" + newLevel + "]");
                // If this fails the root logger stays at INFO, not at its previous level.
                logger.setLevel(newLevel);
            } catch (Exception e) {
                return null;
            }
            return newLevel.toString();
        }
        return null;        
    }

    /** 
     * This method is used to posts a verbose message to 
     * the trace log at debug level.
     * @param objectClass Reference object from which method was called
     * @param methodName Name of the method which is calling this method
     * @param message Message to be printed
     */     
    public static void verbose(Object objectClass, 
                               String methodName, String message) {
                                
        // Logs under the caller's runtime class, so a subclass logs under its own name; a null
        // object throws NullPointerException.
        verbose(objectClass.getClass(), methodName, message);
    }

    /** 
     * This method is used to posts a verbose message to 
     * the trace log at debug level.
     * @param clazz Class from which method was called
     * @param methodName Name of the method which is calling this method
     * @param message Message to be printed
     */     
    public static void verbose(Class clazz, 
                               String methodName, String message) {
                                
	    getLogger(clazz).debug(
            methodName + ":" + message);        
    }

   /**
    * This method is used to test if trace level is set to debug.
    *
    * @param obj reference object from which method was called
    * @return boolean indicating if debug level is enabled
    */
    public static boolean isTraceEnabled(Object obj) {
        return   getLogger(obj.getClass()).isDebugEnabled();
    }
    
    /**
     * This method is used to post an intro to a method at info level.
     * 
     * @param objectClass the reference object from which method was called
     * @param methodName the method name being posted.
     */
    public static void methodBegin(Object objectClass, String methodName) {
        
        methodBegin(objectClass.getClass(), methodName);
    }  
        
    /**
     * This method is used to post an intro to a method at info level.
     * 
     * @param clazz the class from which method was called
     * @param methodName the method name being posted.
     */    
    public static void methodBegin(Class clazz, String methodName) {
        
	    getLogger(clazz).info(
            methodName + ":" + "BEGIN");        

    }  
        
    /**
     * This method is used to post an exit from a method at info level.
     * 
     * @param objectClass the reference object from which method was called
     * @param methodName the method name being posted.
     */    
    private static void methodEnd(Object objectClass, String methodName) {
 
	    getLogger(objectClass.getClass()).info(
            methodName + ":" + "END");        
    }     

    /**
     * This method is used to post constructor entry at info level.
     * 
     * @param objectClass the reference object from which method was called
     */         
    public static void constructor(Object objectClass) {
	    getLogger(objectClass.getClass()).info("IN CONSTRUCTOR");        
    }                

    
    /**
     * This method is used to post a message and throwable to the 
     * debug log.
     *
     * @param clazz the class from which method was called
     * @param message the message to post
     * @param throwable the throwable to post
     */
    public static void verbose(Class clazz, String message, Throwable throwable) {
	    getLogger(clazz).debug(
            message, throwable);                
    }
        /**
     * This method is used to post a message and throwable to the 
     * debug log.
     *
     * @param objectClass the reference object from which method was called
     * @param message the message to post
     * @param throwable the throwable to post
     */
    public static void verbose(Object objectClass, 
    String message, Throwable throwable) {
	    getLogger(objectClass.getClass()).debug(
            message, throwable);                
    }

    public static void warn(Class clazz, String message, Throwable throwable) {
	    getLogger(clazz).warn(
            message, throwable);                
    }
                  
    public static void warn(Object objectClass, 
    String message, Throwable throwable) {
	    getLogger(objectClass.getClass()).warn(
            message, throwable);                
    }


                    /**
     * This method is used to post a message to the 
     * error log.
     * 
     * @param objectClass supplies the current instance object.
     * @param methodName the name of the method
     * @param msg is the message to post.
     */
    public static void error(Object objectClass, String methodName, String msg) {
	    
	    error(objectClass.getClass(), methodName, msg);
    }
    
        /**
     * This method is used to post a message to the 
     * error log.
     * 
     * @param clazz the class from which method was called
     * @param methodName the name of the method
     * @param msg is the message to post.
     */
    public static void error(Class clazz, String methodName, String msg) {
	    getLogger(clazz).error(methodName + ":"+ msg);	    
    }
    
        /**
     * This method is used to post an exception to the 
     * error log.
     * Note that all relevant context for this exception 
     * must have been added to the exception prior to calling this
     * method.
     * See ConfigMgmtException class.
     *
     * @param clazz the class from which method was called
     * @param cme is the config management exception thrown
     *            by some code.
     */
    public static void error(Class clazz, ConfigMgmtException cme) {
	    // The null message means only the exception details are logged.
	    error(clazz, null, cme);
    }
    
        /**
     * This method is used to post an exception to the 
     * error log.
     * Note that all relevant context for this exception 
     * must have been added to the exception prior to calling this
     * method.
     * See ConfigMgmtException class.
     * @param objectClazz supplies the current instance object.
     * @param cme is the config management exception thrown
     *            by some code.
     */
    public static void error(Object objectClazz, ConfigMgmtException cme) {
	    error (objectClazz.getClass(), null, cme);
    }
    
            /**
     * This method is used to post an exception to the 
     * error log.
     * Note that all relevant context for this exception 
     * must have been added to the exception prior to calling this
     * method.
     * See ConfigMgmtException class.
     *
     * @param clazz the class from which method was called
     * @param message optional message to post first
     * @param cme is the config management exception thrown
     *            by some code.
     */
    public static void error(Class clazz, String message, 
                             ConfigMgmtException cme) {
        // Each part is a separate error record; the exception's toString supplies the context and
        // both stack traces.
        if (message != null) {
	         getLogger(clazz).error(message);
        }
   	     getLogger(clazz).error("ConfigMgmtException stack and context listed below ****");	
         getLogger(clazz).error(cme.toString());
         getLogger(clazz).error("Tracing completed ****");	
        
    }
                
    public static void error(Object objectClazz, String message, 
                             ConfigMgmtException cme) {
        	    
	    error (objectClazz.getClass(), message, cme);
    }


    public static void error(Class clazz, Exception e) {
	    error(clazz, null, e);
    }
    
    public static void error(Object objectClazz, Exception e) {
        	    
	    error(objectClazz.getClass(), null, e);
    }
        
    public static void error(Class clazz, String message, Exception e) {
        // A ConfigMgmtException is logged in its full form and then again through the general path
        // below, so it appears twice.
        if (e instanceof ConfigMgmtException) {
            error(clazz, message, (ConfigMgmtException)e);
        }
    	
        if (message != null) {
	    	getLogger(clazz).error(message);
        }
       	
        // Logged before the stack trace so the message shows even if the appender omits
        // throwables.
        getLogger(clazz).error("Exception Message:"+ e.getMessage());
       
       	getLogger(clazz).error("Exception stack and context listed below ****", e);
        getLogger(clazz).error("Tracing completed ****");
        
    }

    public static void error(Object objectClazz, String message, Exception e) {
	    error (objectClazz.getClass(), message, e);
    }

}
