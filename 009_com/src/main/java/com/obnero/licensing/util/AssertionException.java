package com.obnero.licensing.util;

/**
 * Exception thrown when an assertion fails.
 *
 */
public class AssertionException extends RuntimeException
{
    public AssertionException()
    {
        // The cast picks the String constructor, so the detail message is null.
        this((String) null);
    }

    public AssertionException(String message)
    {
        super(message);
    }

}
