package com.sun.jade.device.protocol.agent;

/**
 * This class is the root of all Agent exceptions
 */
public class HTTPException extends Exception {
    
    /** Creates a new HTTPException
     */
    public HTTPException() {
    }
    
    public HTTPException(String s) {
	super(s);
    }
}
