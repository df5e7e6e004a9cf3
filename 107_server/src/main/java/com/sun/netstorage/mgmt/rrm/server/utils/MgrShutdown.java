/*
 * Command-line entry point that builds an RRMClient and calls shutDownManager on it, printing any
 * failure's stack trace.
 */
package com.sun.netstorage.mgmt.rrm.server.utils;

import com.sun.netstorage.mgmt.rrm.server.RRMClient;

// Asks the running manager to shut down
public class MgrShutdown {

    public static void main(String args[]) {
        try {
            RRMClient client = new RRMClient();
            client.shutDownManager();
        }catch(Exception e) {
            e.printStackTrace();
        }
    }
}
