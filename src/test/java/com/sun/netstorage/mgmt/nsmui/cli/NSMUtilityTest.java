package com.sun.netstorage.mgmt.nsmui.cli;

import java.io.PrintWriter;
import java.io.StringWriter;

import junit.framework.TestCase;

/**
 * The nsmutil command line: a statement picks its command, is parsed against the command's
 * options and runs it; here the topology command on the simulated topology model (stubDB).
 */
public class NSMUtilityTest extends TestCase {

    private final StringWriter out = new StringWriter();
    private final StringWriter err = new StringWriter();

    private int run(String[] args) {
        return new NSMUtility().execute(args, new PrintWriter(out), new PrintWriter(err));
    }

    public void testTopologyOfOneZone() {
        System.setProperty("stubDB", "zones");
        try {
            assertEquals(err.toString(), 0, run(new String[] {"topology", "Fabric1", "Zone1_2"}));
        } finally {
            System.getProperties().remove("stubDB");
        }
        String table = out.toString();
        assertTrue(table, table.indexOf("Zone1_2") >= 0);
        assertTrue(table, table.indexOf("Storage1") >= 0);
        // Switch1 port 1 (to Host1) is a member of zone Zone1_1 only.
        assertTrue(table, table.indexOf("Switch1 |    2 |") >= 0);
        assertTrue(table, table.indexOf("Switch1 |    1 |") < 0);
    }

    public void testBadStatementsAreRefused() {
        assertEquals(1, run(new String[] {"nosuchcommand"}));
        assertEquals(1, run(new String[] {"alarms", "-s"}));
        assertEquals(1, run(new String[] {"addemailnotification", "-a", "minor"}));
        assertEquals(1, run(new String[] {"topology"}));
        assertEquals("", out.toString());
        assertTrue(err.toString(), err.toString().indexOf("--email-address") >= 0);
    }
}
