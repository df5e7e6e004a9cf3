package com.sun.jade.apps.command;

import java.net.Socket;

/**
 * Interface for handling client requests.<br>
 * See, Echo for a simple example.
 */

public interface RequestHandler {

	/**
	 * Handle a client request, using the socket given.
	 * 
	 * @param s Client socket to the destination.  Its is up to 
	 * the client handler to close this socket.
	 * 
	 */
	public void handleRequest(Socket s);
}
