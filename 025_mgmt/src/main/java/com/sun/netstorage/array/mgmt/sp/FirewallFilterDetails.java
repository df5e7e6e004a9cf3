/*
 * Holds one firewall rule's name, port, direction label and whether a user may toggle it; the
 * constructor traces and stores the values, and with no setters they stay as given.
 */
package com.sun.netstorage.array.mgmt.sp;

import com.sun.netstorage.array.mgmt.util.WBEMDebug;

/**
 * This class maintains all the details of a firewall rule
 * 
 */
public class FirewallFilterDetails {

    private String name;
    private int port;
    /**
     * Stored exactly as passed; no value is checked here.
     */
    private String direction;
    private boolean canUserToggle;

    public FirewallFilterDetails(String name, 
                                 int port,
                                 String direction,
                                 boolean canUserToggle) {
        // The trace runs before the fields are assigned, so it shows the raw arguments; null
        // strings print as "null".
        WBEMDebug.trace3("FirewallFilterDetails in constructor: "
            + "\n\tname = " + name 
            + "\n\tport = " + port 
            + "\n\tdirection = " + direction
            + "\n\tcanUserToggle = " + canUserToggle);
        this.name = name;
        this.port = port;
        this.direction = direction;
        this.canUserToggle = canUserToggle;
    }
    
    public String getName() {
        return name;
    }
    
    public int getPort() {
        return port;
    }
    
    public String getDirection() {
        return direction;
    }
    
    public boolean canUserToggle() {
        return canUserToggle;
    }
    
}
