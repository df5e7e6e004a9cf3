package com.sun.jade.event.generator;

import java.util.Iterator;

/*
 * This is helper class containing data generated from the event object
 */
public class EventData {
    
    /**
     * OID and device hold elements 0 and 1 of the device-link array.
     */
    public String OID = null;
    public String device = null;
    public String deviceType = null;
    public String localizedDeviceType = null;
    public String fru = null;
    public String fruType = null;
    public DeviceAndFRU[] deviceAndFRU = null;
    /**
     * data iterates the linked display items and textData the plain-text items, both in the same
     * order.
     */
    public Iterator data = null;
    public Iterator textData = null;
    
}
