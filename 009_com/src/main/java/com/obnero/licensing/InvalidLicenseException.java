package com.obnero.licensing;

/**
 * Exception thrown when a license file is found to be invalid.
 *
 */
public class InvalidLicenseException extends Exception
{
    public InvalidLicenseException()
    {
        super();
    }

    /**
     * The message becomes the exception's detail text, reported by getMessage().
     */
    public InvalidLicenseException(String message)
    {
        super(message);
    }
}
