package com.sun.nws.parameter;

/**
 * Exception class intended for indicating problems with the contents
 * of a set of {@link Parameter}s.
 *
 */
public class InvalidParametersException
    extends Exception
{
    /**
     * <p>Creates an instance with no carried information.</p>
     */
    public InvalidParametersException()
    {
        // The message of this exception is null.
        super();
    }
    
    /**
     * <p>Creates an instance with <var>message</var> as
     * information.</p>
     *
     * @param message describing the cause of this exception.
     */
    public InvalidParametersException(String message)
    {
        super(message);
    }
    
    /**
     * The serial version is fixed for serialization compatibility.
     */
    static final long serialVersionUID = -721998774552037101L;
}
