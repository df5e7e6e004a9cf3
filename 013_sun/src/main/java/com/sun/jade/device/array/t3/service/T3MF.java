package com.sun.jade.device.array.t3.service;

import com.sun.jade.logic.mf.MF;

import java.io.Serializable;
import java.rmi.Remote;

/**
 * This is the Remote interface to elements in the MF layer.
 * Only objects that will be exported to rmi clients can implement this.
 */
public interface T3MF extends MF, Serializable, Remote {

    /** Return the device's class name
     * @return device's class name */

    public String getClassName();


    /** Return the device's administrative name
     * @return device's administrative name */
    public String getName();


    /** Return the device's ip address as a string
     * @return device's ip address */
    public String getIPAddr();

    /** Return the device's ip address as a number xx.xx.xx.xx
     * @return device's ip address */
    public String getIPNum();

    /** Return the device's type
     * @return device's type */
    public String getType();
}
