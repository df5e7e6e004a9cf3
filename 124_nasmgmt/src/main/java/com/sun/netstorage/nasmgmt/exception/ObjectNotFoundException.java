package com.sun.netstorage.nasmgmt.exception;

public class ObjectNotFoundException extends PException {

    /**
     * Argument {0} is the name of the missing object, shown in quotes.
     */
    private static String m_format = "Object not found: \"{0}\"";

    /**
     * ObjectNotFoundException constructor.
     *
     * @param objectName name of missing object that caused problems
     */
    public ObjectNotFoundException(String objectName) {
	super(m_format, new Object[] {objectName});
    }
}
