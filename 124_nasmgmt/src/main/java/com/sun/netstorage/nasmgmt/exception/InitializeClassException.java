package com.sun.netstorage.nasmgmt.exception;

public class InitializeClassException extends	PException {

    /**
     * Argument {0} is the class name in quotes and {1} is the reason, which goes on the next line.
     */
    private static String m_format =
	"Failed to initialize class \"{0}\".\n{1}";

    /**
     * InitializeClassException constructor.
     *
     * @param	className	name of class that failed to get initialized
     * @param	errorMessage	error message indicating reason for failure
     */
    public InitializeClassException(String className, String errorMessage) {
	super(m_format, new Object[]{className, errorMessage});
    } /* InitializeClassException */
} /* InitializeClassException */
