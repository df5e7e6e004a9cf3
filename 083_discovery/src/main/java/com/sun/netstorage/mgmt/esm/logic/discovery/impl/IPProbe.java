package com.sun.netstorage.mgmt.esm.logic.discovery.impl;

import com.sun.jade.apps.command.CommandExec;
import com.sun.jade.util.PropertiesPersister;
import com.sun.jade.util.unittest.UnitTest;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.ProbeResult;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.LinkedList;
import java.util.Properties;

/**
 * Probe for IP based device.
 * Uses ping to probe for device existence.
 *
 * @see Probe
 *
 */
public class IPProbe extends ProbeRootImpl {

    /**
     * Get a new <CODE>IPProbe</CODE>.
     */
    public IPProbe() {
        super(PROBE_NAME);
    }

   /**
    * IP Device
    */
   public static final String PROBE_NAME = "IP";

   /**
    * Timeout
    */
   public static final String IP_TIMEOUT = "timeout";

   /**
    * <code>alive</code> attribute, that if <code>Y</code>, indicates that this
    * <code>IP</code> address appears to be alive, otherwise, won't be probed.
    */
   public static final String IP_ALIVE = "alive";

   /**
    * True value
    */
   public static final String IS_ALIVE = "Y";

   /**
    * False value
    */
   public static final String NO_RESPONSE = "N";

   private static final String PING = "/usr/sbin/ping";

   /**
    * The setting of InstallerService.properties (where discovery reads its other settings) that
    * names the ping command, taking "HOST TIMEOUT"; PING when it is not set.
    */
   public static final String PING_SETTING = "InstallerService.ping";

    // from Probe
    public ProbeResult probe(Properties p) {

        // do ping

        String ip = p.getProperty("ip");

        // Stays "N" unless doPing answers, so an unresolvable host or a failed ping never reaches
        // the child probes.
        String alive = NO_RESPONSE;
        InetAddress ia = null;
        if (ip == null) {
            // Without an "ip" property there is nothing to ping; the result carries the input
            // properties and no devices.
            return new ProbeResult(p, new LinkedList());
        }

        // probe IP only if "alive"
        try {
            // Resolves either a host name or a numeric address; an unknown name throws and skips
            // the ping.
            ia = InetAddress.getByName(ip);
            // get hosts reponse
            alive = doPing(ia.getHostAddress(), p.getProperty(IP_TIMEOUT));
            p.setProperty(IP_ALIVE, alive);

        } catch (UnknownHostException e) {
            new ProbeResult(p, new LinkedList());
        }

        // Will happen only if InetAddres.getByName worked
        if (ia != null) {
            // The caller's properties are changed in place: "ip" becomes the resolved host name
            // and "ipno" the numeric address.
            p.setProperty("ip",
                    ia.getHostName()); // override user specified host

            // put IP address (if user put alphabetic this is numeric)
            p.setProperty("ipno",
                    ia.getHostAddress());
        }

        // Only a live address is passed on to the child probes registered through ProbeRootImpl.
        if (IS_ALIVE.equals(alive)) {
            // Call children
            return super.probe(p);
        } else {
            // don't call children
            return new ProbeResult(p, new LinkedList());
        }
    }

    // do ping
    private String doPing(String ip, String timeout) {
        try {
            // The timeout is appended as given; when the "timeout" property is unset it is
            // left off the command.
            String cmd = pingCommand() + " " + ip + (timeout == null ? "" : " " + timeout);
            CommandExec exec = new CommandExec(cmd);
            exec.exec();
            // A non-zero exit status from the ping command counts as no response.
            if (exec.getReturnValue() != 0)
                return NO_RESPONSE;
            else
                return IS_ALIVE;
        } catch (IOException e) {
            // A failure to start the command is treated the same as no reply.
            return NO_RESPONSE;
        }

    }

    private static String pingCommand() {
        try {
            return PropertiesPersister.restoreProperties("InstallerService.properties")
                    .getProperty(PING_SETTING, PING);
        } catch (Exception e) {
            return PING;
        }
    }

    /**
     * Unit test harness.
     *
     */
    public static class Test extends UnitTest {
        /**
         * Unit test harness.
         *
         */
        public void test() throws Exception {
            IPProbe p = new IPProbe();
            // checks ping code...

            Properties t = new Properties();
            // Resolving "localhost" exercises the ping path without depending on any other host.
            t.setProperty("ip", "localhost");
            assertNotNull(p.probe(t));
        }

    }

    public static final String sccs_id =
            "@(#)IPProbe.java\t1.8 05/12/03 SMI";

}
