package com.sun.netstorage.nasmgmt.exception;

import java.text.MessageFormat;
import java.util.MissingResourceException;

public abstract class PException extends Exception {

    /** Code of this exception. */
    protected int m_code;

    /**
     * Message of this exception.
     * This message is the string representing this exception
     * based on the error code provided and the context in which this exception
     * is being thrown.
     */
    protected String m_message;

    /** Reference to low-level exception. */
    protected Throwable m_cause;

    /**
     * PException contructor.
     *
     * @param stringBundle ListResourceBundle used to get the
     * reason string corresponding to the error code of this exception.
     * @param code code of this exception.
     *
     * @param obj Object array to be substituted into the message identified by
     * "code", according to MessageFormat positional substitution
     * strings such as "{0}", "{1}", etc.
     */
    public PException(ErrorStringBundle stringBundle, int code, Object[] obj) {
	m_code = code;

	//
	// Try to format the error message associated with the exception code,
	//  but return 'Unknown exception code' if the code has no message
	//
	try {
	    // The bundle key comes from the absolute value of the code, but m_code keeps its sign. A
	    // MissingResourceException from the lookup is caught just below.
	    m_message = MessageFormat.format(stringBundle.getString(m_code), obj);
	} catch (MissingResourceException e1) {
	    // If the code has no string, the message falls back to the code itself, for example
	    // "Unknown exception code 7.".
	    StringBuffer buf = new StringBuffer();
	    buf.append("Unknown exception code ");
	    buf.append(m_code);
	    buf.append(".");
	    m_message = buf.toString();
	} /* catch */

	//
	// Fill in the Throwable stack trace.
	//
	fillInStackTrace();
    } /* PException */

    /**
     * PException contructor.
     *
     * @param format String that describes the exception
     * @param obj Object array to be substituted into the format,
     * according to MessageFormat positional substitution
     * strings such as "{0}", "{1}", etc.
     */
    public PException(String format, Object[] obj) {
	// Exceptions built from a format string always carry code -1, meaning no bundle code.
	m_code = -1;
	m_message = MessageFormat.format(format, obj);
	//
	// Fill in the Throwable stack trace.
	//
	fillInStackTrace();
    }

    /**
     * PException contructor.
     *
     * @param prefix String to prefix description of exception with
     * @param stringBundle ListResourceBundle used to get the
     * reason string corresponding to the error code of this exception.
     * @param code code of this exception.
     */
    public PException(String prefix, ErrorStringBundle stringBundle, int code) {

	m_code = code;

	// Here the bundle text is appended raw. No MessageFormat substitution is done, so any "{0}" in
	// the string stays as written.
	try {
	    StringBuffer b = new StringBuffer();
	    // The prefix is appended as given, with no separator, so callers must supply their own
	    // spacing.
	    b.append(prefix);
	    b.append(stringBundle.getString(m_code));
	    m_message = b.toString();
	} catch (MissingResourceException e1) {
	    StringBuffer buf = new StringBuffer();
	    buf.append(prefix);
	    buf.append("Unknown exception code ");
	    buf.append(m_code);
	    buf.append(".");
	    m_message = buf.toString();
	} /* catch */

	//
	// Fill in the Throwable stack trace.
	//
	fillInStackTrace();
    } /* PException */

    /**
     * PException contructor.
     *
     * @param prefix String to prefix description of exception with
     * @param stringBundle ListResourceBundle used to get the
     * reason string corresponding to the error code of this exception.
     * @param code code of this exception.
     * @param cause Throwable that caused this Throwable to be thrown
     */
    public PException(String prefix,
	ErrorStringBundle stringBundle, int code, Throwable cause) {

	this(prefix, stringBundle, code);
	// The cause is set only after the delegated constructor finishes. It is stored in this class's
	// own field, not in Throwable's.
	m_cause = cause;

    } /* PException */

    /**
     * return message of this exception.
     *
     * @return message of this exception.
     */
    public String getMessage() {
	return m_message;
    }

    /**
     * return code of this exception.
     *
     * @return code of this exception.
     */
    public int getCode() {
	return m_code;
    }

    /**
     * return low-level cause of this exception.
     *
     * @return low-level cause of this exception.
     */
    public Throwable getCause() {
	// This overrides Throwable.getCause, so it returns only the value set by the four-argument
	// constructor and is null otherwise.
	return m_cause;
    }
}
