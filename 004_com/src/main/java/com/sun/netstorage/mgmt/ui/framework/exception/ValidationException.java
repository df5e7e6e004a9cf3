package com.sun.netstorage.mgmt.ui.framework.exception;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * The validation exception is used during the validation of the model beans. It
 * stores the validation errors that were found.
 */
public class ValidationException extends ModelBeanException {

    private Hashtable validationErrors = new Hashtable();

    public ValidationException() {
	super();
    }

    public ValidationException(String message) {
	super(message);
    }

    public ValidationException(Severity severity) {
	super(severity);
    }

    /**
     * Given a map of validation errors, this constructor will use that map
     * as a list of "key=value" action errors.
     */
    public ValidationException(Map validationErrors) {
	// The map is not copied into validationErrors, which stays empty; only the error list holds
	// these entries, as Map.Entry objects.
	super(Severity.WARNING, new ArrayList(validationErrors.entrySet()));
    }

    public Hashtable getValidationErrors() {
	return validationErrors;
    }

    public void setValidationErrors(Hashtable val) {
	// Locks the incoming table, not the one being replaced.
	synchronized (val) {
	    validationErrors = val;
	    super.setErrorList(new ArrayList(val.entrySet()));
	}
    }

    public void addValidationError(String key, Object value) {
	synchronized (validationErrors) {
	    validationErrors.put(key, value);
	    if (super.getErrorList() == null) {
		super.setErrorList(new ArrayList());
	    }
	    // The error list gets the value while the table is keyed by name, so the two collections
	    // hold different kinds of elements.
	    super.getErrorList().add(value);
	}
    }

    public void removeValidationError(String key) {
	synchronized (validationErrors) {
	    Object value = validationErrors.remove(key);
	    if (super.getErrorList() != null) {
		// Removes the value stored under the key, and any entry that has the key.
		if (value != null) {
		    super.getErrorList().remove(value);
		}
		for (Iterator it = super.getErrorList().iterator(); it.hasNext();) {
		    Object o = it.next();
		    if (o instanceof Map.Entry && key.equals(((Map.Entry) o).getKey())) {
			it.remove();
		    }
		}
	    }
	}
    }

}
