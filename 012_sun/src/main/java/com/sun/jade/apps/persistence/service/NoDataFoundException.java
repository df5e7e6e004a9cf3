package com.sun.jade.apps.persistence.service;

/**
 * Thrown when the requested data is absent from the persistent store, for example an unknown graph
 * name.
 */
public class NoDataFoundException extends PersistenceException
{
	/**
	 * Constructor for the NoDataFoundException class.
	 *
	 * @param	message, a message indicating which data was not found.
	 */
	public NoDataFoundException( String message )
	{
		super( message );
	}

	/**
	 * Constructor for the NoDataFoundException class.
	 *
	 * @param	message, a message indicating which data was not found.
	 * @param 	t A instance of a Throwable interface that represents the
	 *	exception used to initiate this error to be thrown.
	 */
	public NoDataFoundException( String message, Throwable t )
	{
		super( message, t );
	}

}
