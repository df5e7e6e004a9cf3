package com.sun.netstorage.mgmt.util.result;

/**
 * Throw this exception when a file to be used is not found.
 *
 */
public class NoSuchFileException extends ESMException {

    /**
     * Exception key representing this object.
     */
    public static final String EXCEPTION_KEY = "F_FILE_MISSING";

    /**
     * NoSuchFileException with no details.
     */
    public NoSuchFileException() {
        super(EXCEPTION_KEY);
    }

    /**
     * NoSuchFileException exception.
     *
     * @param fileName file which was not found.
     */
    public NoSuchFileException(String fileName) {
        super(EXCEPTION_KEY);
        // A null file name is still stored, because its description is not null.
        super.addArgument(fileName, "File Name");
    }
}
