package com.sun.netstorage.fm.storade.client.http;

/**
 * The outcome of one HTTP request to the agent: the status code and the body read, or the
 * exception that ended the request.
 */
public class HTTPResponse {

    /**
     * Response code until a status has been read from the server.
     */
    public static final int NO_RESPONSE = -1;

    private int responseCode = NO_RESPONSE;
    private String data;
    private Exception error;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    /**
     * @return the body of the response, or null if none was read
     */
    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * @return the exception that ended the request, or null
     */
    public Exception getError() {
        return error;
    }

    public void setError(Exception error) {
        this.error = error;
    }
}
