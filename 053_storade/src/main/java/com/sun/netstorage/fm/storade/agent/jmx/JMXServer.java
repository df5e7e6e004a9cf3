/*
 * Starts a JMX agent from command-line flags. It creates an MBean server, then registers and
 * starts the XML command connector on the chosen port. Depending on flags, it also adds HTML and
 * HTTP adaptors, an RMI connector and four client wrapper MBeans. The static debug flag is set in
 * main and read by dprint, so dprint prints nothing until main has set it. When an idle time is
 * given, an IdleDieTimer polls the connector's last request time and busy worker count, and ends
 * the process once it has been idle long enough.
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

/**
 * JMX Based Agent for StorADE.
 */
public class JMXServer {

    // The usage function.
    public static void usage(int retcode) {

        // Prints the option summary and then exits the JVM with retcode, so no caller ever gets
        // control back; -? leads here with status 0.
        System.out.println("JMX Server usage: [options]\nOptions:");
        System.out.println
            ("\t-D Turn on debugging and html connector.");
        System.out.println
            ("\t-R Enable RMI access.");
        System.out.println
            ("\t-S Register StorADE services.");
        System.out.println
            ("\t-i <seconds> Set idle time for server to die.");

        System.exit(retcode);
    }

    // If we're being debuged, let's give some output.
    public static void dprint(String msg) {
        if (debug) {
            System.out.println(msg);
        }
    }

    /**
     * Set once in main from -D; it gates dprint output and the HTML and HTTP adaptors.
     */
    static boolean debug = false;
    /**
     * Keeps the idle timer reachable; it stays null when no positive idle time is given.
     */
    private static IdleDieTimer timer;

    public static void main(String[] args) {
        try {
            // Parse out incoming options.
            Options opts = new Options("?DRSi:p:U:P:");
            // The code below reads ?, D, R and S as flags and i, p, U and P as values, which
            // matches the colons in the spec string.
            args = opts.parseOptions(args);

            if (opts.getFlagOption("?")) {
                usage(0);
            }

            // An idle time of 0, the default when -i is absent, starts no idle timer below.
            int idleTime = opts.getIntOption("i", 0);
            debug = opts.getFlagOption("D");;
            // User and password are null when -U or -P is missing, and they are passed unchanged
            // to the connector and to the wrappers.
            String user = opts.getOption("U");
            String pass = opts.getOption("P");
            // Falls back to the environment's SOAP port when -p is absent.
            int port = opts.getIntOption("p", Environment.getSOAPPort());

            // Create the interface between agent application and web client.
            MBeanServer server = MBeanServerFactory.createMBeanServer();

            dprint("Create and start StorADE SOAP protocol.");
            // The connector is registered first because invoke reaches it through the MBean server
            // by its ObjectName.
            ObjectName xmlName = new ObjectName
                ("StorADE", "name", "XMLConnectorServer");
            XMLCommunicatorServer xmlServer = new XMLCommunicatorServer
                (port, user, pass);
            server.registerMBean(xmlServer, xmlName);
            server.invoke(xmlName, "start", new Object [] { }, new String [] { });
          
            // The HTML and HTTP adaptors are only started in debug mode.
            if (debug) {
    
                dprint("Create and start an HTML protocol adaptor");
                // With a null ObjectName, JMX requires the adaptor MBean to supply its own name at
                // registration; the returned ObjectInstance carries that name for the start call.
                ObjectInstance html = server.createMBean
                    ("com.sun.jdmk.comm.HtmlAdaptorServer", null);
                server.invoke(html.getObjectName(), "start", 
                              new Object [] { }, new String [] { });

                // Printed directly rather than through dprint, but it sits inside the debug
                // branch, so it still appears only with -D.
                System.out.println("\nCreate and start an HTTP connector server");
                ObjectInstance http = server.createMBean
                    ("com.sun.jdmk.comm.HttpConnectorServer", null);
                server.invoke(http.getObjectName(), "start",
                              new Object [] { }, new String [] { });
            }

            // If the user is waiting for RMI, then give it to them...
            if (opts.getFlagOption("R")) {
                dprint("Create and start an RMI connector server");
                ObjectInstance rmi = server.createMBean
                    ("com.sun.jdmk.comm.RmiConnectorServer", null);
                server.invoke(rmi.getObjectName(), "start",
                              new Object [] {  }, new String [] {  });
            }
            
            // -S registers four wrapper MBeans, and all of them talk to the same fixed local agent
            // URL with the -U and -P credentials.
            if (opts.getFlagOption("S")) {
                // Load in the webwrapper classes.
                URL agent = new URL("http://localhost:7654");
                server.registerMBean(new AgentConfig(agent, user, pass), 
                                     new ObjectName("StorADE", "name", "AgentConfig"));
                server.registerMBean(new AlarmQuery(agent, user, pass), 
                                     new ObjectName("StorADE", "name", "AlarmQuery"));
                server.registerMBean(new DeviceMaintenance(agent, user, pass), 
                                     new ObjectName("StorADE", "name", "DeviceMaintenance"));
                server.registerMBean(new LockManager(agent, user, pass), 
                                     new ObjectName("StorADE", "name", "LockManager"));
            }

            // Only a positive idle time starts the timer, so a negative value acts like 0.
            if (idleTime > 0) {
                timer = new IdleDieTimer(idleTime, xmlServer);
            }
            
        } catch (Throwable e) {
            // Any Throwable during setup prints its trace and exits with status -1.
            System.err.println("JMXServer FAILURE:");
            e.printStackTrace();
            System.exit(-1);
        }

        // Reached only when setup succeeded, since the catch exits; both lines print only with -D.
        dprint("Now, you can point your browser to http://localhost:8082/");
        dprint("or start your management application to connect to this agent.");
    }

    /**
     * Polls at a fixed rate equal to the idle time. It calls System.exit(0) when no worker is
     * running and more than that time has passed since the connector last dispatched a request, or
     * since the timer was built if none has arrived. Because checks fall only on period
     * boundaries, the process can live up to about two periods past its last request. Example: -i
     * 60 gives a delay of 60000 ms. A request at 30 s survives the 60 s check, since 30000 ms is
     * not over 60000. Exit comes at the 120 s check, at 90000 ms idle.
     */
    private static class IdleDieTimer extends TimerTask {
        private long delay;
        private long startTime;
        private Timer timer;
        private XMLCommunicatorServer xmlServer;
        private IdleDieTimer(int interval, XMLCommunicatorServer server) {
            this.xmlServer = server;
            // Converts seconds to milliseconds; the long literal makes the product a long, so
            // large intervals do not wrap.
            this.delay = 1000L * interval;
            // Serves as the idle baseline until the connector processes its first request.
            this.startTime = System.currentTimeMillis();
            this.timer = new Timer();
            // The task schedules itself in its own constructor, so the first check comes one full
            // delay after construction.
            this.timer.scheduleAtFixedRate(this, this.delay, this.delay);
        }
        /**
         * Returns delay minus the time since the last request (or since start), which turns
         * negative once the limit has passed; for example, a delay of 60000 with 70000 ms idle
         * gives -10000.
         */
        private long checkTime(int interval) {
            long now = System.currentTimeMillis();
            long lastProcessTime = xmlServer.getLastProcessTime();
            if (lastProcessTime <= 0) {
                lastProcessTime = startTime;
            }
            long timeLeft = now - lastProcessTime;
            return this.delay - timeLeft;
        }
        public void run() {
            // First, let's just make sure it's really time to die.
            if (xmlServer.getRunningThreads() > 0) {
                // Any request still being handled keeps the process alive, however much time has
                // passed.
                return;
            }
            long now = System.currentTimeMillis();
            long lastProcessTime = xmlServer.getLastProcessTime();
            // getLastProcessTime stays 0 until the first request, hence the fallback to startTime.
            if (lastProcessTime <= 0) {
                lastProcessTime = startTime;
            }
            long timeSinceLastCommand = now - lastProcessTime;
            // The comparison is strictly greater, so exactly one idle period is not enough to
            // exit.
            if (timeSinceLastCommand > delay) { System.exit(0); }
        }
    }


    public static final String
        cvs_id = "$Id: JMXServer.java,v 1.9 2004/10/13 18:09:39 devuser Exp $";
}
