package com.sun.netstorage.array.mgmt.cfg.core.exception;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This is an exception class which supplies a context object besides the
 * key and the description and any substitutions.
 * This object enables the client to communicate 
 * the lowest level object that caused the exception to be thrown
 * along with its parameters.
 **/
public class ConfigMgmtException extends Exception {


   private Exception e;
   private String key;
   private String msg;
   /**
    * Starts empty, not null, so callers get an empty array when no substitutions were given; the
    * four-argument constructor can still store null.
    */
   private String[] substitutions = new String[0];
   private ArrayList context = new ArrayList();

    /**
     * void public constructor. 
     */       
    public ConfigMgmtException() {};

    /** public constructor
     * Use this constructor when there are no substitutions.
     * @param errorKey Key the short description of the error thrown
     * @param errorDescription the description of the error
     */       
    public ConfigMgmtException(String errorKey, 
                               String errorDescription) {
        super(errorDescription);
        Trace.constructor(this);
        key = errorKey;
        // The message is kept separately from the superclass message so toString can report it
        // directly.
        msg = errorDescription;
    } 

    /** public constructor
     * Use this constructor when there are no substitutions.
     * @param errorKey Key the short description of the error thrown
     * @param errorDescription the description of the error
     * @param e the embeded exception if any
     */       
    public ConfigMgmtException(String errorKey, 
                               String errorDescription, Exception e) {
        super(errorDescription);
        Trace.constructor(this);
        key = errorKey;
        msg = errorDescription;
        this.e = e;
    }
    
    
    /** public constructor
     * Use this constructor when there is at least a substitution.
     * @param errorKey Key the short description of the error thrown
     * @param errorSubstitutions is a string array containing 
     * additional stings to be added to the exception
     * @param errorDescription the description of the error
     * Note that the desc may have markers inidicating where substitution
     * should be done.
     * @param e the embeded exception if any
     */       
    public ConfigMgmtException(String errorKey, 
                               String[] errorSubstitutions, 
                               String errorDescription, Exception e) {
        // Delegates so key, message and embedded exception are set identically; the substitutions
        // are applied afterwards.
        this ( errorKey, errorDescription, e);
        substitutions = errorSubstitutions;
    }


    /** 
     * public constructor
     * Creates an exception from a standard exception. 
     * Key and msg will be null.
     * @param e the embeded exception if any
     */       
    public ConfigMgmtException(Exception e) {
        // No super message is passed, so key, msg and getMessage() are all null for this form.
        Trace.constructor(this);
        this.e = e;
    }

    /**
     * This method is used to add an object to be posted in the exception's
     * string representation. The object can be any java object
     * @param l the object to add.
     */
    public void addExceptionContext(Object l) {
        // Null objects are dropped so toString never has to format them.
        if (l != null) {
            context.add(l);
        }
    }

    /**
     * This method is used to add a list of object to be posted in the exception's
     * string representation. The object can be any java object
     * @param l the list to add.
     */
    public void addExceptionContext(List l) {
        if (l != null) {
            for (Iterator iter = l.iterator(); iter.hasNext(); ) {
                // Elements are added one by one without a null check, so null entries in the list
                // are kept and reported by toString as an append error.
                context.add(iter.next());
            }
        }
    }
    
    /**
     * Query to get the embeded exception
     * @return Embeded exception or null.
     */
    public Exception getEmbededException() {
        return e;
    }

    /** 
     * returns the key that should be used to query the 
     * error bundle
     * @return the error key.
     */
    public String getExceptionKey() {
        Trace.verbose(this, "getExceptionKey", key);
        return key;
    }
    
    /** 
     * set the key that should be used to query the 
     * error bundle.
     * @param errorKey to be used for query
     */
    public void setExceptionKey(String errorKey) {
        Trace.verbose(this, "setExceptionKey", errorKey);
        key = errorKey;
    }
    
    
    /** 
     * returns the description for the error.
     * @return the description the description for the error to be returned.
     */
    public String getExceptionMsg() {
        Trace.verbose(this, "getExceptionMsg", msg);
        return msg;
    }
    
    
    /** 
     * returns the substitution strings that should be applied to the 
     * error message.
     * @return the substitution strings to be applied to the
     * error message.
     */
    public String[] getSubstitutions() {
        return substitutions;
    }
    
    /** 
     * returns a string representation of the description, context and stack,
     * including the embeded exception if any.
     * @return the error string. Usually printed to the trace.
     */
    public String toString() {
        // Builds the message, context entries, own stack and embedded exception with its stack,
        // each on its own lines.
        StringBuffer result = new StringBuffer("");
        try {
            if (msg != null) {
                result.append(msg);
            } else {
                // The leading newline keeps the no-message marker on its own line in the log
                // output.
                result.append("\nNO MESSAGE");
            }
            result.append ("\n");
        
            result.append ("Exception context:\n");
            
            if (context != null) {
                for (Iterator iter = context.iterator(); iter.hasNext(); ) {
                // An entry whose toString fails is reported in its place so the remaining entries
                // are still listed.
                try {
                    result.append(iter.next().toString());
                } catch (Exception ex) {
                    result.append("Error appending parameter, cause:" 
                                  + ex.getMessage());
                }
                    result.append ("\n");
                }
            }
        
            result.append ("Exception stack trace:\n");
            StackTraceElement[] ste = getStackTrace();
            if (ste != null) {
                for (int i = 0; i < ste.length; i++) {
                    result.append("\t");
                    result.append(ste[i].toString());
                    result.append ("\n");
                }
            }
        
            if (getEmbededException() != null) {
                // Only one level of nesting is printed; a cause of the embedded exception is shown
                // only through its own toString.
                result.append ("\nRoot cause for the exception:\n");
                result.append (getEmbededException().toString());
                result.append ("\n");

                ste = getEmbededException().getStackTrace();
                if (ste != null) {
                    for (int i = 0; i < ste.length; i++) {
                        result.append("\t");
                        result.append(ste[i].toString());
                        result.append ("\n");
                    }
                }
            }
        } catch (Throwable t) {
            result.append("***Exception in creating trace:" + t);
        }
        return result.toString();
    } 
    
}
