package com.teltavex.wbem.apps.stopserver;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import com.sun.wbem.cimom.CimomProcess;

import junit.framework.TestCase;

/**
 * The object manager started from bin/cimom, and the WBEM tools started in their own processes
 * against it: WBEMExtract extracts what the running server holds; StopServer is refused with a
 * wrong password and stops the server with the right one.
 */
public class StopServerTest extends TestCase {

    private CimomProcess cimom;

    protected void setUp() throws Exception {
        cimom = new CimomProcess();
    }

    protected void tearDown() throws Exception {
        cimom.stop();
    }

    public void testToolsReachTheRunningServerWhichStopsOnlyForTheRightPassword()
            throws Exception {
        File dir = Files.createTempDirectory("wbemex").toFile();
        String extracted = cimom.run("com.teltavex.wbem.apps.wbemex.WBEMExtract",
            new String[] {"-u", "admin", "-p", "secret", "-o", dir.getPath()});
        assertTrue(extracted, new File(dir, "root_cimv2_instances.mof").exists());
        String instances = new String(Files.readAllBytes(
            new File(dir, "root_cimv2_instances.mof").toPath()));
        assertTrue(instances, instances.indexOf("instance of TeltaVex_ComputerSystem") >= 0);

        String refused = cimom.run(StopServer.class.getName(),
            new String[] {"-u", "admin", "-p", "wrong"});
        assertTrue(refused, refused.indexOf("NO_SUCH_PRINCIPAL: The user name or password is not valid.") >= 0);
        assertEquals(1, cimom.status);
        assertTrue(cimom.server.isAlive());

        String stopped = cimom.run(StopServer.class.getName(),
            new String[] {"-u", "admin", "-p", "secret"});
        assertTrue(stopped, stopped.indexOf("StopService returned 0") >= 0);
        assertTrue(cimom.server.waitFor(30, TimeUnit.SECONDS));
    }
}
