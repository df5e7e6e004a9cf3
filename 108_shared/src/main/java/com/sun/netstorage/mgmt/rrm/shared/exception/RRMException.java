package com.sun.netstorage.mgmt.rrm.shared.exception;

import com.sun.netstorage.mgmt.rrm.shared.logging.RRMLog;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * Exception that carries a bundle key and ordered arguments for localized messages, plus a
 * separate debug message returned by getMessage.
 */
public class RRMException extends java.lang.Exception {
    /**
     * A non-static inner class, so serializing an Argument also pulls in its enclosing
     * RRMException.
     */
    protected class Argument implements Serializable {
        private String description = null;
        private Object data = null;

        public Argument(Object data) {
            this.data = data;
        }

        public Argument(String description, Object data) {
            this.description = description;
            this.data = data;
        }

        public String description() {
            return description;
        }

        public Object data() {
            return data;
        }

        public String toString() {
            // A null data value prints as "null" instead of throwing.
            return (data != null ? data.toString() : "null");
        }
    }

    /**
     * key of the localized message for this exception.
     */
    private String key = null; /* String so it can be localized */
    private String debugMsg = null;
    /**
     * Defaults to true. When false, ExceptionUtil ignores the args and descriptions.
     */
    private boolean bSubstituteArgs = true;
    /**
     * arguments for parameterized messages.
     */
    private Vector args = new Vector();

    /**
     * original exception that lead to this exception
     */
    private Exception ex = null;

    /**
     * Storage for the exception key of a target exception that was thrown but handled internally
     * to allow mapping to a RRMException.
     */
    private String targetExceptionKey = null;


    protected RRMException() {
    }


    public RRMException(String key) {
        this.key = key;
    }


    public RRMException(String key, String msg) {
        this.key = key;
        debugMsg = msg;
    }


    /**
     * A cause that is not an Exception, such as an Error, is kept only as the Throwable cause;
     * getEncapsulatedException returns null for it.
     */
    public RRMException(String key, Throwable ex) {
        super(ex);
        this.key = key;
        this.ex = (ex instanceof Exception) ? (Exception)ex : null;
    }


    /**
     * Adds an argument for use in parameterized error messages.
     *
     * @param arg argument for use in parameterized error messages
     * @return order in which this argument was added to the argument list
     */
    public int addArg(Object arg) {
        return addArg(null, arg);
    }


    /**
     * Adds an argument for use in parameterized error messages.
     *
     * @param arg argument for use in parameterized error messages
     * @return order in which this argument was added to the argument list
     */
    public int addArg(String description, Object arg) {
        // Stored descriptions are never null. getArg can only find arguments added with an
        // explicit description, or with the literal "<unknown>".
        if (description == null)
            description = "<unknown>";
        Argument objArg = new Argument(description, arg);
        args.addElement(objArg);
        // The returned index is the {n} position this argument fills in the message pattern.
        return args.size() - 1;
    }

    /**
     * Localizes through ExceptionUtil using the JVM default locale, not the request locale.
     */
    public String getLocalizedMessage() {
        return (ExceptionUtil.getLocalizedMessage(this));
    }


    public String getLocalizedMessage(Locale l) {
        return (ExceptionUtil.getLocalizedMessage(this, l));
    }


    public void logNTrace() {
        java.util.List args = null;
        Object[] argsArray = null;

        argsArray = getArgs();
        args = Arrays.asList(argsArray);
        RRMLog.doLog(this, key, args, ex);
    }


    public void logNTrace(Class refClass) {
        java.util.List args = null;
        Object[] argsArray = null;

        argsArray = getArgs();
        args = Arrays.asList(argsArray);
        RRMLog.doLog(refClass, key, args, ex);
    }


    /**
     * Shows the debug message, the stack trace and the cause's trace, but not the key. Any failure
     * while building it is appended to the text instead of being thrown.
     */
    public String toString() {
        StringBuffer msg = new StringBuffer("");
        try {
            if (null != debugMsg) {
                msg.append(debugMsg);
            } else {
                msg.append("\nNO MESSAGE");
            }
            msg.append("\n");
            msg.append("Exception stack trace:\n");
            StackTraceElement[] stackTrace = getStackTrace();
            if (null != stackTrace) {
                for (int i = 0; i < stackTrace.length; i++) {
                    msg.append("\t");
                    msg.append(stackTrace[i].toString());
                    msg.append("\n");
                }
            }
            Exception cause = getEncapsulatedException();
            if (null != cause) {
                msg.append("\nRoot cause for the exception:\n");
                msg.append(cause.toString());
                msg.append("\n");
                StackTraceElement[] causeStackTrace = cause.getStackTrace();
                if (null != causeStackTrace) {
                    for (int i = 0; i < causeStackTrace.length; i++) {
                        msg.append("\t");
                        msg.append(causeStackTrace[i].toString());
                        msg.append("\n");
                    }
                }
            }
        } catch (Throwable th) {
            msg.append("***Exception in creating trace:" + th);
        }
        return msg.toString();
    }


    public int getNumberOfArgs() {
        return (args.size());
    }


    /**
     * Returns the encapsulated exception if there is one, else null.
     *
     * @return the encapsulated exception.
     */
    public Exception getEncapsulatedException() {
        return ex;
    }


    /**
     * Retrieves the key used to create a localized message.
     *
     * @return Returns the key.
     */
    public String getKey() {
        return key;
    }


    /**
     * Returns the debug message, not the localized text. It is null unless one was supplied.
     */
    public String getMessage() {
        return debugMsg;
    }


    /**
     * Gets the flag indicating whether or not we're substituting args in the string.
     *
     * @return bSubstituteArgs.
     */
    public boolean isSubstituteArgsFlag() {
        return bSubstituteArgs;
    }


    /**
     * Retrieves the arguments used to create a localized message.
     *
     * @return Returns an array of arguments.
     */
    public Object[] getArgs() {
        int size = args.size();

        // Index order matches the order of addArg calls, so position i corresponds to {i} in the
        // message.
        Object[] arrayObj = new Object[size];
        if (size > 0) {
            for (int i = 0; i < size; i++)
                arrayObj[i] = ((Argument)(args.get(i))).data();
        }
        return (arrayObj);
    }


    public Object getArg(String description) {
        int size = args.size();

        if (size > 0) {
            for (int i = 0; i < size; i++) {
                Argument arg = (Argument)(args.get(i));
                // A null description throws NullPointerException when at least one argument
                // exists. The first matching argument wins.
                if (description.equals(arg.description()))
                    return (arg.data());
            }
        }
        return (null);
    }


    /**
     * Retrieve the descriptions within the arguments.
     *
     * @return Returns an array of argument descriptions.
     */
    public String[] getDescriptions() {
        int size = args.size();

        String[] arrayDesc = new String[size];
        if (size > 0) {
            for (int i = 0; i < size; i++)
                arrayDesc[i] = ((Argument)(args.get(i))).description();
        }
        return (arrayDesc);
    }


    /**
     * Sets the flag telling our Locale message utility whether or not
     * to substitute the arguments into the localized message.
     *
     * @param f turn ON/turn OFF argument substitution
     */
    public void setSubstituteArgsFlag(boolean f) {
        bSubstituteArgs = f;
    }


    /**
     * Sets the key.
     *
     * @param key The key to set.
     */
    public void setKey(String key) {
        this.key = key;
    }


    public void setMessage(String msg) {
        this.debugMsg = msg;
    }


    /**
     * Obtains severity level of this exception.  *.e keys
     * are errors.  *.w keys are warnings.  *.i keys are informational
     * messages.  Anything else returns zero
     * @return the severity level
     */
    public int getSeverity() {
        return (ExceptionUtil.getDRMExceptionSeverity(getKey()));
    }

    /**
     * Sets the key for the target exception that was thrown, but handled that allows a mapping
     * to this <code>RRMException</code>. Note that
     * calling this method will NOT set the actual target exception.
     * @param exceptionKey key of the target exception
     */
    public void setTargetExceptionKey(String exceptionKey) {
        targetExceptionKey = exceptionKey;
    }


    /**
     * Obtains the target exception key, if one was set.
     *
     * @return String key of target exception if set
     */
    public String getTargetExceptionKey() {
        return (targetExceptionKey);
    }
}
