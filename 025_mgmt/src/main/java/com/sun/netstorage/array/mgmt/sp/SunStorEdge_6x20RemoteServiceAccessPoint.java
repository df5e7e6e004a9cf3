package com.sun.netstorage.array.mgmt.sp;

/**
 * The service processor's access point (its network settings) under the class name that the
 * 6x20 providers and the console's network administration use (SunStorEdge_6x20HostedAccessPoint
 * associates it with the application server): the access point of 023, under this name.
 */
public class SunStorEdge_6x20RemoteServiceAccessPoint
    extends StorEdge_6x20RemoteServiceAccessPoint {

    public static final String CLASSNAME =
        "SunStorEdge_6x20RemoteServiceAccessPoint";

    public String getClassName() { return CLASSNAME; }
}
