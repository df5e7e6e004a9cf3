package com.sun.netstorage.mgmt.ui.framework.exception;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Base for framework bean errors; each instance records its creation time and a severity,
 * defaulting to WARNING.
 */
public class ModelBeanException extends java.lang.Exception 
    implements Serializable {

    /**
     * The time that this exception was thrown
     */
    private Date timeThrown = null;
    
    /**
     * The bundle class for the language bundle used with this exception.
     */
    private String bundleClass = null;

    /**
     * The severity of this exception
     */
    private Severity severity = Severity.WARNING;

    /**
     * The list of errors generated as part of this exception
     */
    private List errorList = null;

    /**
     * The constructor simply records the time that the exception was thrown
     */
    public ModelBeanException() {
	timeThrown = Calendar.getInstance().getTime();
    }

    /**
     * The constructor simply records the time that the exception was thrown
     */
    public ModelBeanException(String message) {
	super(message);
	timeThrown = Calendar.getInstance().getTime();
    }

    /**
     * The constructor simply records the time that the exception was thrown
     */
    public ModelBeanException(Throwable cause) {
	super(cause);
	timeThrown = Calendar.getInstance().getTime();
    }

    /**
     * The constructor simply records the time that the exception was thrown
     */
    public ModelBeanException(Severity severity) {
	this.severity = severity;
	timeThrown = Calendar.getInstance().getTime();
    }

    /**
     * The constructor simply records the time that the exception was thrown
     */
    public ModelBeanException(Severity severity, List errorList) {
	this.severity = severity;
	this.errorList = errorList;
	timeThrown = Calendar.getInstance().getTime();
    }

    // Trivial Get/Set methods
    public String getBundleClass() {
	return bundleClass;
    }

    public void setBundleClass(String val) {
	bundleClass = val;
    }

    public Severity getSeverity() {
	return severity;
    }

    public void setSeverity(Severity val) {
	severity = val;
    }

    /**
     * Accessors are synchronized on the exception itself, but the returned list is shared, not
     * copied.
     */
    public synchronized List getErrorList() {
	return errorList;
    }

    public synchronized void setErrorList(List val) {
	errorList = val;
    }

    /**
     * The message, cause and error list are not included in this text.
     */
    public String toString() {
	StringBuffer exceptionData = new StringBuffer();
	// 1. Header information - exceptions, severity, time
	exceptionData.append("< Rendering Framework Bean Exception >" + "\n");
	exceptionData.append("Class name: " +
			     this.getClass().getName() + "\n");
	exceptionData.append("Severity:   " +
			     this.getSeverity().toString() + "\n");
	exceptionData.append("Time:       " + (this.timeThrown != null ?
		this.timeThrown.toString() : "Unknown") + "\n");

	return exceptionData.toString();
    }

    /**
     *
     * Severity is a class internal to the exception class. It is an
     * enumeration that defines severity of the exception. The general
     * recommendations for the different severities are:
     *     SEVERE:  Abort the current operation. There is no possibility
     *              of a recovery from this error.
     *     WARNING: The anticipated operation failed. This could range from a
     *              parsing error to an infra-structure error.
     *     INFO:    An informational exception. It should not interupt the flow
     *              of the program in any way. Something to track just for the
     *              sake of bookkeeping. This is no an error.
     */
    public static class Severity implements Serializable {
	private String severity = null;

	/**
	 * Private constructor limits instances to the three constants below.
	 */
	private Severity (String severity) {
	    this.severity = severity;
	}

	public String toString() {
	    return severity;
	}

	/**
	 * Maps a deserialized instance back to its predefined constant.
	 */
	private Object readResolve() throws java.io.ObjectStreamException {
	    if ("Severe".equals(severity)) {
		return SEVERE;
	    }
	    if ("Warning".equals(severity)) {
		return WARNING;
	    }
	    if ("Info".equals(severity)) {
		return INFO;
	    }
	    return this;
	}

	/**
	 * Identity comparison is enough because only the predefined constants exist within one class
	 * loader; hashCode stays the identity default, consistent with this.
	 */
	public boolean equals(Object o) {
	    if (!(o instanceof Severity)) {
		return false;
	    }

	    return this == o;
	}

	public static final Severity SEVERE =
	    new Severity("Severe");
	public static final Severity WARNING =
	    new Severity("Warning");
	public static final Severity INFO =
	    new Severity("Info");

    }

}
