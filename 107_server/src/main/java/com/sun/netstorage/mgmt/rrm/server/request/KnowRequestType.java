package com.sun.netstorage.mgmt.rrm.server.request;

/**
 * Interface that defines the method getRequestType().
 */
public interface KnowRequestType {

    /**
     * Returns the RequestType that controls how the request is run.
     *
     * @return The request type.
     */
    public RequestType getRequestType();

}
