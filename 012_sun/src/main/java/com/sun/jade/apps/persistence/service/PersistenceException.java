package com.sun.jade.apps.persistence.service;

/**
 * Keeps the cause in its own field instead of passing it to the superclass, so it is read through
 * getNestedException() and not getCause().
 */
public class PersistenceException extends java.lang.Exception
{
	private Throwable exception = null;

	/**
	 * Constructor for the PersistenceException class.
	 *
	 * @param	message, a message describing the error.
	 */
        public PersistenceException(String message)
	{
            super(message);
        }

	/**
	 * Constructor for the PersistenceException class.
	 *
	 * @param	message, a message describing the error.
	 * @param 	t, a instance of a Throwable interface that represents the
	 *	exception used to throw the PersistenceException.
	 */
        public PersistenceException(String message, Throwable t)
	{
            super(message);
            // Only this constructor stores a cause; with the one-argument constructor
            // getNestedException() returns null.
            exception = t;
        }

	/**
	 * This provides access to the exception that raised the PersistenceException.
	 *
	 * @return 	Throwable interface that represents the exception used
	 * 	to throw the PersistenceException.
	 */
        public Throwable getNestedException()
	{
            return exception;
        }

}
