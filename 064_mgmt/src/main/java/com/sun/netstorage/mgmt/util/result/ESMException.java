package com.sun.netstorage.mgmt.util.result;

/**
 * Exceptions thrown by ESM base code are derived from ESMResult.
 * All other exceptions should be derived from ESMException.
 * This class will assist in formatting error messages.
 *
 */
public class ESMException
        extends Exception {

    /**
     * Create an ESMException from no data.  Exceptions should always have
     * a message.
     */
    protected ESMException() {
        super();
        // With no key, the class name is used as the key, so the message still names the concrete
        // subclass.
        myResult = new ESMResultWithArgs(this.getClass().getName());
    }

    /**
     * Create an ESMException from a base class exception.
     * Exceptions should always have a message.
     *
     * @param t Throwable cause of this exception.  May be null.
     */
    protected ESMException(Throwable t) {
        super(t);
        // The cause is kept by Throwable, and getMessage appends its message after a "Caused by"
        // line.
        myResult = new ESMResultWithArgs(this.getClass().getName());
    }

    /**
     * Create an ESMException from a status key which is found in the
     * package's default bundle.
     *
     * @param key Key to the status for this exception.
     */
    public ESMException(String key) {
        super(key);
        // The package name is given with a trailing dot, so a key such as F_X becomes pkg.F_X,
        // which ESMResult parses as package plus key.
        myResult = new ESMResultWithArgs(getPackageName() + key);
    }

    /**
     * Create an ESMException from a status key which is found in the
     * package's default bundle and a base class exception.
     *
     * @param key Key to the status for this exception.
     */
    public ESMException(String key, Throwable t) {
        super(key, t);
        myResult = new ESMResultWithArgs(getPackageName() + key);
    }

    /**
     * Create an ESMException from an explicit bundle name and status
     * key.
     *
     * @param bundleName Fully qualified bundle name.
     * @param key Key to the status for this exception.
     */
    public ESMException(String bundleName, String key) {
        super(key);
        // An explicit bundle means the key is not looked up in the package's default Status
        // bundle.
        myResult = new ESMResultWithArgs(bundleName, key);
    }

    /**
     * Create an ESMException from an explicit bundle name and status
     * key and a base class exception.
     *
     * @param bundleName Fully qualified bundle name.
     * @param key Key to the status for this exception.
     */
    public ESMException(String bundleName, String key, Throwable t) {
        super(key, t);
        myResult = new ESMResultWithArgs(bundleName, key);
    }

    /**
     * Create an ESMException from another ESMResult.
     *
     * @param result ESMResult used to create the ESMException.
     */
    public ESMException(ESMResult result) {
        super(result.getKey());

        // An existing args-carrying result is shared rather than copied, so arguments added
        // through this exception also show up on the caller's result object.
        if (result instanceof ESMResultWithArgs) {
            myResult = (ESMResultWithArgs) result;
        }
        else {
            // A plain result is rebuilt from its bundle and key, so it gains argument storage; its
            // logged flag is not carried over.
            myResult = new ESMResultWithArgs(result.getBundleName(),
                    result.getKey());
        }
    }

    /**
     * Create an ESMException from another ESMResult and a base class
     * exception.
     *
     * @param result ESMResult used to create the ESMException.
     */
    public ESMException(ESMResult result, Throwable t) {
        super(result.getKey(), t);

        if (result instanceof ESMResultWithArgs) {
            myResult = (ESMResultWithArgs) result;
        }
        else {
            myResult = new ESMResultWithArgs(result.getBundleName(),
                    result.getKey());
        }
    }

    /**
     * Get a non-localized message for this exception.  This will include
     * all status objects and messages from any enclosed exceptions.
     * This should be used for the logs.
     *
     * @return String Log message with unlocalized status objects.
     */
    public String getMessage() {
        /*
        Get the data from the exception.
        NOTE: All messages (including debug messages) will be shown.
        */
        StringBuffer buf = new StringBuffer(myResult.getDebugMessage());

        // Debug messages follow the result text, one per line, in the order they were added.
        for (int i = 0; i < nMsgs; ++i) {
            buf.append("\n");
            buf.append(debugMessages[i]);
        }

        /*
        Get the data from any enclosed results or exceptions.
        If the cause is null, do not bother.
        */
        if (super.getCause() != null) {
            buf.append("\n Caused by:\n");
            // This calls the cause's own getMessage, so a nested ESMException adds its debug
            // messages and its own causes in turn.
            buf.append(super.getCause().getMessage());
        }

        return buf.toString();
    }

    /**
     * Get a localized version of the message in this exception.
     * Note:  debug messages will not be included.
     * Note:  messages from embedded exceptions will not be included.
     *
     * @return String Localized version of the message.  If there is no
     * localized storage for the key, then message will contain a
     * non-localized string.
     */
    public String getLocalizedMessage() {
        // Only the result is localized; debug messages and the cause are left out.
        return myResult.getLocalizedMessage();
    }

    /**
     * Get the internal ESMResult.  It is regrettable that there is no
     * implicit casting specified with Java.  This causes too many 'instanceof'
     * checks to be used by the systems in tower.
     */
    public ESMResult getResult() {
        return myResult;
    }

    /**
     * Add an argument to the exception. use the superclass method.
     */
    public int addArgument(Object arg,
            String description) {
        // The arguments go into the shared result, so getMessage and getLocalizedMessage both
        // format them.
        return myResult.addArgument(arg,
                description);
    }
    
    /**
     * Retrieve the number of arguments in the internal result.
     *
     * @return number of arguments
     */
    public int getNumberOfArgs() {
        return myResult.getNumberOfArgs();
    }

    /**
     * Add a debug message to the result.  A debug message is an unlocalized
     * message which will be tacked on to the end.  It should not be used for the
     * Portal UI.
     */
    public int addDebugMessage(String debugMsg) {
        // A null message is not stored and gives -1 instead of an index.
        if (debugMsg == null) {
            return -1;
        }

        /*
        Allocate array to store the debug messages.
        */
        if ((debugMessages == null) || (debugMessages.length >= nMsgs)) {
            /*
            Increment array size.
            */
            String[] newDebugDultpMessages =
                    new String[nMsgs + MSGARRAY_SIZE_INCREMENT];

            // Existing messages are copied in order so their returned indexes stay valid after the
            // array grows.
            for (int i = 0; i < nMsgs; i++) {
                newDebugDultpMessages[i] = debugMessages[i];
            }

            debugMessages = newDebugDultpMessages;
        }

        // The array was just sized with free slots past nMsgs, so this write stays in bounds.
        debugMessages[nMsgs] = debugMsg;

        // Returns the index of the new message, then counts it.
        return nMsgs++;
    }

    /**
     * Retrieve the number of debug messages.
     *
     * @return number of debug messages.
     */
    public int getNumberOfDebugMessages() {
        return nMsgs;
    }

    /**
     * Get the package's name.  If the exception is not a member of
     * a package, the default bundle name is returned.
     */
    private String getPackageName() {
        Package p;

        /*
        Get the name of the package for the message store.
        */
        p = this.getClass().getPackage();

        if (p != null) {
            // The dot is appended so the result can be concatenated directly with a key into
            // package.key form.
            return p.getName() + ".";
        }

        /*
        If no package name, return a default string which is not likely to
        match an existing bundle.  This will result in an unlocalized
        string.
        */
        return "resources.Status:";
    }

    /**
     * Get a non-localized message for this exception.  This will include
     * all status objects and messages from any enclosed exceptions.
     * This should be used for the logs.
     *
     * @return String Log message with unlocalized status objects.
     */
    public String toString() {
        return this.getMessage();
    }

    /**
     * Debug messages.  Unlocalized.  Really only useful for messages
     * from included exceptions.  The list exapands as needed.
     */
    public String[] debugMessages;
    private int nMsgs = 0;
    /**
     * The debug message array grows in steps of this size.
     */
    private static final int MSGARRAY_SIZE_INCREMENT = 3;

    /**
     * Internal 'result'.  This will be used to extract information
     * to create the localized or unlocalized versions of the error
     * message.  Always refer to myResult.
     */
    private final ESMResultWithArgs myResult;
}
