/*
 * Replacement for the CIM object manager's protocol adapter interface: a small working stand-in,
 * written from its callers. An adapter named in cimom-providers.properties (adapter.<name> = class)
 * is started by the object manager (see CIMOMServer).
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
