package com.sun.netstorage.mgmt.util.result;

/**
 * Base class for all ESM exceptions
 */

public class ESMException extends Exception {

    public String[] debugMessages=null;


    private final static int MSGARRAY_SIZE_INCREMENT=3;
    /**
     * Default constructor for subclasses
     */

    protected ESMException() {
        super();
        myResult = new ESMResultWithArgs(this.getClass().getName());
    }

    /**
    * To wrap a subclass of exception ( like IOException )
    */
    protected ESMException(Throwable cause) {
        super(cause);
        myResult= new ESMResultWithArgs(this.getClass().getName());
    }

    /**
     * Creates an ESMException Object.  ESMExceptions always have
     * ESMResult objects associated with them.  ESMResult objects
     * hold keys from Resource bundles as well as a severity level
     * embedded within the key
     */
    public ESMException(String key) {
        super(key);
        myResult = new ESMResultWithArgs(getPackageName() + key);
    }

    /**
     * Creates an ESMException Object with the specified Key and
     * the specified underlying cause.  ESMExceptions always have
     * ESMResult objects associated with them.  ESMResult objects
     * hold keys from Resource bundles as well as a severity level
     * embedded within the key
     */
    public ESMException(String key, Throwable cause) {
        super(key, cause);
        myResult = new ESMResultWithArgs(getPackageName() + key);
    }

    public ESMException(String resourceName, String key) {
        super(key);
        myResult = new ESMResultWithArgs(resourceName, key);
    }

    public ESMException(String resourceName, String key, Throwable cause) {
        super(key, cause);
        myResult = new ESMResultWithArgs(resourceName, key);
    }

    public ESMException(ESMResult status) {
        super(status.getKey());
        if(status instanceof ESMResultWithArgs ) {
            myResult =(ESMResultWithArgs)status;
        } else {
            myResult = new ESMResultWithArgs(status.getBundleName(), status.getKey());
        }
    }

    public ESMException(ESMResult status, Throwable cause) {
        super(status.getKey(), cause);
        if( status instanceof ESMResultWithArgs ) {
            myResult =(ESMResultWithArgs)status;
        } else {
            myResult = new ESMResultWithArgs(status.getBundleName(), status.getKey());
        }
    }

    /**
     * Gets the Short String describing the Exception condition
     * @return the debug string encapsulated within the embedded ESMResult
     */
    public String getMessage() {
        StringBuffer rc = new StringBuffer(myResult.getDebugMessage());
        /* now append the appended messages */
        for(int i=0;i<nMsgs;i++) {
            rc.append("\n");
            rc.append(debugMessages[i]);
        }
        if( getCause() != null ) {
            rc.append("\n Caused by:\n");
            rc.append(getCause().getMessage());
        }
        return rc.toString();
    }

    /**
     * Obtains a localized string describing the exception condition
     * @return the localized string encapsulated within the embedded ESMResult
     */
    public String  getLocalizedMessage() {
        return myResult.getLocalizedMessage();
    }

    public ESMResult getResult() {
        return myResult;
    }


    public int addArgument(Object value, String description) {
        return myResult.addArgument(value, description);

    }

    public int getNumberOfArgs() {
        return myResult.getNumberOfArgs();
    }

    public int addDebugMessage(String msg){
        if( msg == null ) {
            return -1;
        }
        int rc=nMsgs;
        if(  debugMessages == null ||
                debugMessages.length >= nMsgs ) {
            String[] tempMsgs = new String[nMsgs+MSGARRAY_SIZE_INCREMENT];
            for(int i=0;i<nMsgs;i++) {
                tempMsgs[i]=debugMessages[i];
            }
            debugMessages=tempMsgs;
        }
        debugMessages[nMsgs]=msg;
        nMsgs++;
        return rc;
    }

    public int getNumberOfDebugMessages() {
        return nMsgs;
    }

    private String getPackageName() {
        Package p = this.getClass().getPackage();
        if( p != null ) {
            return p.getName() + ".";
        }
        return "resources.Status:";
    }

    public String toString() {
        return getMessage();
    }


    /*
     * The ESMResult object is used to hold the
     * Bundle And key associated with the exception
     */
    private final ESMResultWithArgs myResult;

    private int nMsgs=0;
}
