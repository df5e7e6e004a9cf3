package com.sun.netstorage.mgmt.component.support;

/**
 * A message of the component support layer. The model beans that name it (CIM_ProtocolEndpoint,
 * CIM_ProtocolEndpointOfPort) only declare a local of this type while building their CIM
 * instance and call none of its members.
 */
public class Message {
}
