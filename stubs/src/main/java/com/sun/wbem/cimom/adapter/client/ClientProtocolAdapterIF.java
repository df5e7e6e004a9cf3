/*
 * Replacement for the CIM object manager's protocol adapter interface: a small working stand-in,
 * written from its callers. The object manager (CIMOMServer) starts each adapter registered as a
 * WBEMServices_ObjectManagerClientProtocolAdapter instance with StartMode Automatic.
 */
package com.sun.wbem.cimom.adapter.client;

import javax.wbem.cim.CIMInstance;
import javax.wbem.client.CIMOMHandle;

import com.sun.wbem.cimom.CIMOMServer;

public interface ClientProtocolAdapterIF {

    void initialize(CIMOMServer server, CIMOMHandle ch);

    int startService(CIMInstance adapter);

    int stopService();
}
