package com.sun.netstorage.array.mgmt.cfg.core.exception;

import com.sun.netstorage.array.mgmt.cfg.core.ErrorDescriptor;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This exception needs to be thrown for all exceeptions that occur in the
 * Storage Array Management Layer of our applications. It is based on our
 * general exception framework described in the technical specification which
 * includes not only the end user friendly message which can be rendered to the
 * user but also end user agnostic description which can be used for logging
 * and diagnostic purposes
 */
public class ConfigMgmtException extends Exception {
    /**
     * Given this exception is a holder of uniform methods
     * for representing problems, it is very possible that
     * some of the returned information should be placed
     * into an exception, e.g. for re-throwing.  For that
     * reason, yet another multi-valued behavior is implemented
     * here.  The client doing the processing of this needs to
     * use the recursive semantics to put together a composite
     * exception, as this class only duplicates useful information
     * such as multiMsgs or multiExceptions.
     */
    private Exception e;
    private String key;
    private String msg;
    /**
     * Starts empty rather than null, although the substitutions constructors can still set it to
     * null; getSubstitutions covers that case.
     */
    private String[] substitutions = new String[0];
    private ArrayList context = new ArrayList();
    private ErrorDescriptor errorDescriptor;
    /**
     * Every instance is INTERNAL unless a constructor that takes a type sets another value.
     */
    private int type = Types.INTERNAL;
    private boolean isMulti = false;
    private ArrayList multiResult = null;

    /**
     * no-arg ctor, discouraged for all levels.
     */
    public ConfigMgmtException() {
    }

    /**
     * Constructor
     *
     * @param key
     * @param msg
     */
    public ConfigMgmtException(String key, String msg) {
        super(msg);
        Trace.constructor(this);
        this.key = key;
        this.msg = msg;
    }

    /**
     * Constructor
     *
     * @param key
     * @param msg
     * @param e
     */
    public ConfigMgmtException(String key, String msg, Exception e) {
        super(msg);
        Trace.constructor(this);
        this.key = key;
        this.msg = msg;
        this.e = e;
    }

    /**
     * Constructor
     *
     * @param key
     * @param substitutions
     * @param msg
     * @param e
     */
    public ConfigMgmtException(String key, String[] substitutions, String msg, Exception e) {

        // Substitutions are set after chaining, so a null array passed here replaces the empty
        // default.
        this(key, msg, e);
        this.substitutions = substitutions;

    }

    /**
     * Constructor
     *
     * @param e
     */
    public ConfigMgmtException(Exception e) {
        // Neither key nor msg is set here, so toString prints NO MESSAGE and the key is null
        // unless set later.
        Trace.constructor(this);
        this.e = e;
    }

    /**
     * Constructor with a type
     *
     * @param key
     * @param substitutions
     * @param msg
     * @param e
     * @param type
     */
    public ConfigMgmtException(String key,
            String[] substitutions, String msg, Exception e, int type) {
        this(key, msg, e);
        this.substitutions = substitutions;
        this.type = type;
    }

    /**
     * Multi-results constructor. This creates a (currently) thought-to be
     * bad situation where the results should all go up to the top level
     * and be reported in a composite fashion that is determined by the
     * caller.
     * @param multi result composite set (serialize()able components, NO NESTING!)
     * @param key key of first cause or nexus for multiple issues arising.
     * @param msg from key lookup, in locale of caller (could be a server so should not depend on this).
     * @param type type that is typical of this event (the Multi is advisory only! policy is dictated by caller)
     */
    public ConfigMgmtException(ArrayList multi, String key, String msg, int type) {
        // The embedded exception is null, and the list is stored without copying, so changes the
        // caller makes later show through getMultiResults.
        this(key, msg, null);
        this.type = type;
        this.multiResult = multi;
        this.isMulti = true;
    }

    /**
     * Utility constructor for other mechanisms that provide well-known
     * error groups in the form of descriptors
     * @param type as in 'Type'
     */
    public ConfigMgmtException(ErrorDescriptor descriptor, int type) {
        // A null descriptor throws NullPointerException here, before any field is set.
        this(descriptor.getI18nkey(), descriptor.getMsg(), null);
        this.errorDescriptor = descriptor;
        this.substitutions = errorDescriptor.getI18nParams();
        this.type = type;
    }

    /**
     * Adds userData or contextual or debug information
     * either here or down in the stack.
     * Can be NULL
     * @param o
     */
    public void addExceptionContext(Object o) {
        // Null objects are dropped here, but the List form adds null elements as they come, so the
        // context can still hold nulls.
        if (o != null) {
            context.add(o);
        }
    }

    /**
     * Adds userData or contextual or debug information
     * either here or down in the stack.
     * Can have NULLs.
     * @param l
     */
    public void addExceptionContext(List l) {
        if (l != null) {
            Iterator it = l.iterator();
            while (it.hasNext()) {
                context.add(it.next());
            }
        }
    }

    /**
     * Gets userData or contextual or debug information
     * available down in the stack.
     * Use toString to get the cummulative list.
     * @return the List (can have NULL values)
     */
    public List getExceptionContext() {
        // Returns the live list, so anything a caller adds to it shows up in later toString
        // output.
        return this.context;
    }

    /**
     * If we have an embedded exception, return it
     *
     * @return
     */
    public Exception getEmbededException() {
        return e;
    }

    /**
     * This returns the exception key. This key along with the locale can be
     * used to get internationalized text of the exception message
     *
     * @return
     */
    public String getExceptionKey() {
        Trace.verbose(this, "getExceptionKey", key);
        return key;
    }

    /**
     * Sets the exception key. This might be needed when the exception being
     * rethrown involves geting the some other log key from a nested exception.
     * One example for this is the Array API that might rethrow an
     * exception and it wants the the message to be appropriate for the exception
     * thrown by it as opposed to the originating exception
     *
     * @param key
     */
    public void setExceptionKey(String key) {
        Trace.verbose(this, "setExceptionKey", key);
        this.key = key;
    }

    /**
     * This returns the traditional exception message suitable
     * for logging. This is not a user friendly message unlike the
     * key which can be used to get user friendly message
     *
     * @return
     */
    public String getExceptionMsg() {
        Trace.verbose(this, "getExceptionMsg", msg);
        return msg;
    }

    /**
     * Used for creating friendly message
     *
     * @return
     */
    public String[] getSubstitutions() {
        // Null substitutions are reported as an empty array, so callers can always index or loop
        // without checking.
        if (substitutions == null) {
            return new String[0];
        } else {
            return substitutions;
        }
    }

    /**
     * @return the type
     */
    public int getType() {
        return type;
    }

    /**
     * @return isMulti
     */
    public boolean isMulti() {
        return isMulti;
    }

    /**
     * @return multi Result
     */
    public ArrayList getMultiResults() {
        return this.multiResult;
    }

    /**
     * This getter implements the case for an Exception to be created
     * from a generic descriptor and needing no translation.

     * @return the error descriptor, def null
     */
    public ErrorDescriptor getErrorDescriptor() {
        return this.errorDescriptor;
    }

    /**
     * show myself to disk, return a String.
     * @return String representation of myself, e.g. stack trace reversed, 
     * properties if any(?), etc
     */
    public String toString() {

        // Output order is the message, then each context item, this stack trace, and last the
        // embedded exception with its stack trace.
        StringBuffer result = new StringBuffer("");
        try {
            if (this.msg != null) {
                result.append(msg);
            } else {
                result.append("\nNO MESSAGE");
            }
            result.append("\n");

            result.append("Exception context:\n");

            if (context != null) {
                Iterator it = context.iterator();
                while (it.hasNext()) {
                    // One failing context item is replaced by an error line, so the rest of the
                    // context still prints.
                    try {
                       result.append(it.next().toString());
                    } catch (Exception e) {
                       result.append("Error appending parameter, cause:" + e.getMessage());
                    }
                    result.append("\n");
                }
            }

            result.append("Exception stack trace:\n");
            StackTraceElement[] ste = getStackTrace();
            if (ste != null) {
                for (int i = 0; i < ste.length; ++i) {
                    result.append("\t");
                    result.append(ste[i].toString());
                    result.append("\n");
                }
            }

            if (getEmbededException() != null) {
                result.append("\nRoot cause for the exception:\n");
                result.append(getEmbededException().toString());
                result.append("\n");
                ste = getEmbededException().getStackTrace();
                if (ste != null) {
                    for (int i = 0; i < ste.length; ++i) {
                        result.append("\t");
                        result.append(ste[i].toString());
                        result.append("\n");
                    }
                }

            }
        } catch (Throwable t) {
            /*
             * We don't want this traer stuff to start causing problems so
             * we catch all throwables related to traer
             */
            result.append("***Exception in creating trace:" + t);
        }
        return result.toString();
    }

    /**
     * My interface for labels of exception category.  This needs to be programmed
     * for deeply.
     */

    public interface Types {

        /**
         * The category values are spaced by 100; INTERNAL is the default type.
         */
        public static final int INTERNAL = 100;
        public static final int BE_CONNECTION = 200;
        public static final int OPERATIONAL = 300;

    }
}
