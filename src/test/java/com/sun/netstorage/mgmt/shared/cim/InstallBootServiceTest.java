package com.sun.netstorage.mgmt.shared.cim;

import com.sun.wbem.cimom.CimomProcess;

import junit.framework.TestCase;

/**
 * InstallBootService, in its own process, installs into the object manager started from
 * bin/cimom: a provider path of an agent component (-c), then the boot service that launches it
 * (-i), which another process then finds there.
 */
public class InstallBootServiceTest extends TestCase {

    public void testInstallsTheProviderPathAndTheBootServiceIntoTheRunningServer()
            throws Exception {
        CimomProcess cimom = new CimomProcess();
        try {
            String[] login = {"-h", "localhost", "-u", "admin", "-p", "secret"};
            cimom.run(InstallBootService.class.getName(), concat(login,
                new String[] {"-c", "file:/opt/esm/lib/esm-agent.jar"}));
            String installed = cimom.run(InstallBootService.class.getName(),
                concat(login, new String[] {"-i"}));
            assertTrue(installed, installed.indexOf("creating Boot Service") >= 0);

            String found = cimom.run("com.sun.providers.tests.t4.CIMEnumerate", new String[] {
                "localhost", "admin", "secret", "root/cimv2",
                "WBEMServices_ObjectManagerClientProtocolAdapter"});
            assertTrue(found, found.indexOf("Name = \"ESMBootService\"") > 0);
            assertTrue(found, found.indexOf("classPath = {\"file:/opt/esm/lib/esm-agent.jar\"}") > 0);
        } finally {
            cimom.stop();
        }
    }

    private static String[] concat(String[] a, String[] b) {
        String[] r = new String[a.length + b.length];
        System.arraycopy(a, 0, r, 0, a.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }
}
