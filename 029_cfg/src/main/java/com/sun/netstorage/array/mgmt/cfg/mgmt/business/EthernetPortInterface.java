package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

// Marker interface without class-specific methods.
public interface EthernetPortInterface {

}
