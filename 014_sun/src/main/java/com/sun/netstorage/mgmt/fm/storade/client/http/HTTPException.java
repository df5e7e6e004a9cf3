package com.sun.netstorage.mgmt.fm.storade.client.http;

/**
 * A failed HTTP request to the agent. It may carry the data the agent sent back with its error
 * status, which callers hand on in place of a normal answer.
 */
public class HTTPException extends Exception {

    private String data;

    public HTTPException(String message) {
        super(message);
    }

    /**
     * @param message what failed
     * @param data the body the agent answered with
     */
    public HTTPException(String message, String data) {
        super(message);
        this.data = data;
    }

    /**
     * @return the body the agent answered with, or null if there was none
     */
    public String getData() {
        return data;
    }
}
