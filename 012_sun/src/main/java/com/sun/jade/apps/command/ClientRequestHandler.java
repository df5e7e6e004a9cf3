package com.sun.jade.apps.command;

/**
 * Interface for handing a web request from a ClientRequest object.
 */
public interface ClientRequestHandler {
	String handleRequest(ClientRequest request);
}
