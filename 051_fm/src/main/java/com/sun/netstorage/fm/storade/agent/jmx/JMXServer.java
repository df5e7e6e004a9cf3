/*
 * Starts a JMX agent from the command line. It parses options, creates an MBeanServer, and
 * registers and starts an XML communicator MBean. Depending on flags it also adds HTML and HTTP
 * adaptors (-D), an RMI connector (-R) and four StorADE client MBeans (-S). With a positive -i it
 * schedules IdleDieTimer, which polls the communicator's running-thread count and last request
 * time and exits the JVM once no request has been handled for longer than the interval. An
 * exception anywhere in setup prints a stack trace and exits with status -1.
 */
package com.sun.netstorage.fm.storade.agent.jmx;

import com.sun.netstorage.fm.storade.client.jmx.AgentConfig;
import com.sun.netstorage.fm.storade.client.jmx.AlarmQuery;
import com.sun.netstorage.fm.storade.client.jmx.DeviceMaintenance;
import com.sun.netstorage.fm.storade.client.jmx.LockManager;
import com.sun.netstorage.fm.storade.util.Environment;
import com.sun.netstorage.fm.util.Options;

import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectInstance;
import javax.management.ObjectName;

public class JMXServer {

    /**
     * Prints the option summary and ends the JVM with retcode; main calls it with 0 for -?, so
     * control does not come back to the caller.
     */
    public static void usage(int retcode) {
        System.out.println("JMX Server usage: [options]\nOptions:");
        System.out.println("\t-D Turn on debugging and html connector.");
        System.out.println("\t-R Enable RMI access.");
        System.out.println("\t-S Register StorADE services.");
        System.out.println("\t-i <seconds> Set idle time for server to die.");
        System.exit(retcode);
    }

    public static void dprint(String msg) {
        if (debug) {
            System.out.println(msg);
        }
    }

    /**
     * Set once from -D in main before any dprint call; it also decides whether the HTML and HTTP
     * adaptors are started.
     */
    static boolean debug = false;

    /**
     * Holds the idle task only when -i is positive; the java.util.Timer it creates runs on its own
     * non-daemon thread, which keeps running after main returns.
     */
    private static IdleDieTimer timer;

    public static final String cvs_id = "$Id: JMXServer.java,v 1.9 2004/10/13 18:09:39 devuser Exp $";

    public static void main(String[] args) {
        try {
            // Option letters i, p, U and P are read as values and ?, D, R and S as flags; the
            // arguments returned by parseOptions are not used further.
            Options opts = new Options("?DRSi:p:U:P:");
            args = opts.parseOptions(args);
            if (opts.getFlagOption("?")) {
                usage(0);
            }
            // An idle time of 0, the default, means the server never exits on its own; p defaults
            // to the SOAP port from Environment.
            int idleTime = opts.getIntOption("i", 0);
            debug = opts.getFlagOption("D");
            String user = opts.getOption("U");
            String pass = opts.getOption("P");
            int port = opts.getIntOption("p", Environment.getSOAPPort());

            // Create the MBeanServer
            //
            MBeanServer server = MBeanServerFactory.createMBeanServer();

            // Create and start the XML adaptor
            //
            dprint("Create and start StorADE SOAP protocol.");
            ObjectName xmlName =
                    new ObjectName("StorADE", "name", "XMLConnectorServer");
            XMLCommunicatorServer xmlServer =
                    new XMLCommunicatorServer(port, user, pass);
            server.registerMBean(xmlServer, xmlName);
            // registerMBean must come first because invoke finds the adaptor by xmlName; start
            // then runs as an MBean operation on the registered instance.
            server.invoke(xmlName,
                          "start",
                          new Object[0], new String[0]);

            if (debug) {
                // Create and start an HTML adaptor
                //
                dprint("Create and start an HTML protocol adaptor");
                // createMBean is given a null name, which JMX allows only when the MBean supplies
                // its own name at registration; the name actually used is read back from the
                // returned ObjectInstance.
                ObjectInstance html =
                        server.createMBean("com.sun.jdmk.comm.HtmlAdaptorServer",
                                           null);
                server.invoke(html.getObjectName(),
                              "start",
                          new Object[0], new String[0]);

                // Create and start an HTTP adaptor
                //
                System.out.println("\nCreate and start an HTTP connector server");
                ObjectInstance http =
                        server.createMBean("com.sun.jdmk.comm.HttpConnectorServer",
                                           null);
                server.invoke(http.getObjectName(),
                              "start",
                          new Object[0], new String[0]);
            }

            if (opts.getFlagOption("R")) {
                // Create and start an RMI connector server
                //
                dprint("Create and start an RMI connector server");
                ObjectInstance rmi =
                        server.createMBean("com.sun.jdmk.comm.RmiConnectorServer",
                                           null);
                server.invoke(rmi.getObjectName(),
                              "start",
                          new Object[0], new String[0]);
            }

            if (opts.getFlagOption("S")) {
                // Create and register the StorADE MBeans
                URL agent = new URL("http://localhost:7654");
                server.registerMBean(new AgentConfig(agent, user, pass),
                                     new ObjectName("StorADE", "name",
                                                    "AgentConfig"));
                server.registerMBean(new AlarmQuery(agent, user, pass),
                                     new ObjectName("StorADE", "name",
                                                    "AlarmQuery"));
                server.registerMBean(new DeviceMaintenance(agent, user, pass),
                                     new ObjectName("StorADE", "name",
                                                    "DeviceMaintenance"));
                server.registerMBean(new LockManager(agent, user, pass),
                                     new ObjectName("StorADE", "name",
                                                    "LockManager"));
            }

            if (idleTime > 0) {
                // Example: -i 60 schedules a check every 60 seconds, starting 60 seconds from now.
                timer = new IdleDieTimer(idleTime, xmlServer);
            }
        } catch (Throwable e) {
            System.err.println("JMXServer FAILURE:");
            e.printStackTrace();
            System.exit(-1);
            return;
        }

        // These hints print only in debug mode, which is also the only case in which the HTML
        // adaptor was started.
        dprint("Now, you can point your browser to http://localhost:8082/");
        dprint("or start your management application to connect to this agent.");
    }

    // IdleDieTimer checks every interval seconds whether the server has been
    // idle for longer than interval seconds and exits if so.
    private static class IdleDieTimer extends TimerTask {
        private XMLCommunicatorServer xmlServer;
        private long delay;
        private long startTime;
        private Timer timer;

        /**
         * Scheduling at a fixed rate with the interval as both delay and period means the first
         * check runs one interval after start, not immediately.
         */
        private IdleDieTimer(int interval, XMLCommunicatorServer xmlServer) {
            super();
            this.xmlServer = xmlServer;
            // Multiplying by the long 1000L keeps the product in long arithmetic, so a large
            // interval such as 3,000,000 seconds does not overflow int.
            this.delay = interval * 1000L;
            // startTime stands in for the last request time until the communicator reports one, so
            // idleness is first measured from server start.
            this.startTime = System.currentTimeMillis();
            this.timer = new Timer();
            this.timer.scheduleAtFixedRate(this, delay, delay);
        }

        /**
         * Returns the milliseconds left before the idle limit, negative once it has passed; with
         * delay 60000 and the last request 45 seconds ago it returns 15000.
         */
        private long checkTime(int interval) {
            long now = System.currentTimeMillis();
            long lastProcessTime = xmlServer.getLastProcessTime();
            if (lastProcessTime <= 0) {
                lastProcessTime = startTime;
            }

            long timeLeft = now - lastProcessTime;
            return (delay - timeLeft);
        }

        /**
         * A check with requests still running does nothing, so a long request is not cut off.
         * Example with -i 60: the last request is at 30 s, the check at 60 s sees 30 s idle and
         * stays, and the check at 120 s sees 90 s idle and exits. Shutdown can therefore take
         * nearly two intervals.
         */
        public void run() {
            int runningThreads = xmlServer.getRunningThreads();
            if (runningThreads > 0) {
                 return;
            }

            long now = System.currentTimeMillis();
            long lastProcessTime = xmlServer.getLastProcessTime();
            // A value of zero or less means no request has been processed yet.
            if (lastProcessTime <= 0) {
                lastProcessTime = startTime;
            }
            long timeSinceLastCommand = now - lastProcessTime;
            if (timeSinceLastCommand > delay) {
                System.exit(0);
            }
        }
    }
}
