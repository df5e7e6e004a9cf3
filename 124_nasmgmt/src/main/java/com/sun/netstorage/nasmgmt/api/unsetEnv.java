package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * This class unsets an environment variable.
 */

class unsetEnv extends XDR {

    private String envName;
    public int res;

    /**
     * This is the public interface to use this class
     * @param envName   - environment variable name
     */
    public unsetEnv (
        String envName)
    {
        this.envName = envName;
    }

    /**
     * This is the client side marshalling code
     * @return 0 on success
     *        -1 on failure
     */
    public int XDR_Args()
    {
        // marshall the environment variable name
        if (xdr_string(xf, envName) == null) {
            return -1;
        }

        return 0;
    }

    /**
     * This is the client side unmarshalling code
     * @return 0 on success
     */
    public int XDR_Resp()
    {
        return 0;
    }
}
