package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import java.util.Collection;

/**
 * The PortInterface defines what points to port mapping
 */

public interface PortEnt1Interface {


    //link state constants
    public static final int PORT_LINK_STATE_ONLINE = 2;
    /**
     * Link state codes are not contiguous (2, 6, 10), so compare against these constants rather
     * than treating the value as an ordinal or index.
     */
    public static final int PORT_LINK_STATE_FAILURE = 6;
    public static final int PORT_LINK_STATE_OFFLINE = 10;
    //hw state constants
    public static final int PORT_HARDWARE_STATE_ACTIVE = 0;
    /**
     * Hardware states run 0 to 7 with ACTIVE as 0, so a zero value from getHardwareState means
     * active, not unset.
     */
    public static final int PORT_HARDWARE_STATE_LINKDOWN = 1;
    public static final int PORT_HARDWARE_STATE_UNKNOWN = 2;
    public static final int PORT_HARDWARE_STATE_FAILED = 3;
    public static final int PORT_HARDWARE_STATE_LOOPBACK = 4;
    public static final int PORT_HARDWARE_STATE_NOMEDIA = 5;
    public static final int PORT_HARDWARE_STATE_BYPASSED = 6;
    public static final int PORT_HARDWARE_STATE_TXFAULT = 7;
    //speed operational
    public static final int PORT_SPEED_AUTO = 0;
    /**
     * Speed codes are enumerations, not gigabit counts; AUTO is 0, so a raw value cannot be used
     * as a multiplier.
     */
    public static final int PORT_SPEED_1G = 1;
    public static final int PORT_SPEED_2G = 2;
    //port styles
    public static final int PORT_STYLE_FC = 1;
    /**
     * Style codes start at 1, so 0 matches no defined style.
     */
    public static final int PORT_STYLE_GB = 2;

    /**
     * Get the name of this port.
     *
     * @return unique name.
     */

    public String getPortName();


    /**
     * Get the link state of this port
     */
    public int getLinkState();

    /**
     * Get the hardware state of this port
     */
    public int getHardwareState();

    /**
     * Get the type of this Port
     * @return enumerated type : 1 for Host Port, 2 = Disk Port
     */

    public int getPortType();

    /**
     * Get the speed operational of this Port
     */
    public int getSpeedOperational();



    /**
     * Get all keys for this instance.
     * @return An Aggregate of Strings that define this instance.
     */
    public Collection getKey();

    /**
     * Is replication enabled on this port
     *
     * @return True/False
     */
     public boolean isReplicationEnabled();

     /**
      * Get the style of this port.
      *
      * @return port style.
      *
      */
     public int getPortStyle();

     /**
      * set the replication enabled property
      */
     public void setReplicationEnabled(boolean replicationEnabled);

}
