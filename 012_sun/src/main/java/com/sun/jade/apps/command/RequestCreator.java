package com.sun.jade.apps.command;

/**
 * Interface for creating request handlers, in a Pool.
 *
 */

public interface RequestCreator {

	/**
	 * Create a request handler
	 * 
	 * @return Handler of client's request.
	 */
	public RequestHandler createHandler();

}
