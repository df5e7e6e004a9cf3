package com.sun.netstorage.mgmt.esm.logic.discovery.impl;

import com.sun.wbem.cimom.CimomProcess;

import junit.framework.TestCase;

/**
 * The WBEM probe as its main starts it, against the object manager of bin/cimom (which signs in
 * the probe's user guest): it lists the object manager's namespaces and hands its children the
 * address of the object manager that answered.
 */
public class WBEMProbeTest extends TestCase {

    public void testTheProbeListsTheNamespacesOfTheObjectManagerAtTheAddress() throws Exception {
        CimomProcess cimom = new CimomProcess("", "guest", "guest");
        try {
            String output = cimom.run(WBEMProbe.class.getName(), new String[] {"127.0.0.1"});
            assertTrue(output, output.indexOf("->/root/cimv2") >= 0);
            assertTrue(output, output.indexOf("wbem.ip=127.0.0.1") >= 0);
        } finally {
            cimom.stop();
        }
    }
}
