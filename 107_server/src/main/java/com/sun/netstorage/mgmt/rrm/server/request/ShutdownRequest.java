package com.sun.netstorage.mgmt.rrm.server.request;

/**
 * A request to stop the RRM Server.
 * <p>
 * Example: ShutdownRequest()
 */
public class ShutdownRequest extends LocalRequest {
    //--------------------------------------------------------------------------
    // Constructor(s)
    //--------------------------------------------------------------------------
    public ShutdownRequest() {
        // There is no key and no class, so validation based on the supported classes has nothing
        // to match.
        super(null,  // no key
              null); // no class
    }
}
