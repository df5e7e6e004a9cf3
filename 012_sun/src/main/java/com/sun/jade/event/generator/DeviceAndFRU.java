package com.sun.jade.event.generator;

/*
 * This is helper class containing device and FRU devices related to the
 * event object
 */
public class DeviceAndFRU {
    
    /**
     * Fields are public and may stay null; FRU is null when the event concerns only the device.
     */
    public String device = null;
    public String deviceType = null;
    public String FRU = null;
    
    /**
     * Constructor for <code>DeviceAndFRU</code>.
     */
    public DeviceAndFRU(String device, String deviceType, String FRU) {
	this.device = device;
	this.deviceType = deviceType;
	this.FRU = FRU;
    }
}
