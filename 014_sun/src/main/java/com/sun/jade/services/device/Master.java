/*
 * Decides whether this ESM is the master and, if it is not, forwards its events and device changes
 * to the master's device management service over RMI. init reads the MASTER property, parses it
 * into host and port, looks up the remote service and subscribes an EventHandler whose
 * notifications go to forwardEvent. Each public forwarding method first calls enabled(), which
 * allows the call only when the environment state is 1, this instance is not the master, and a
 * connection to the master exists. Remote failures are logged and swallowed, so callers never see
 * an exception.
 */
package com.sun.jade.services.device;

import com.sun.jade.apps.discovery.BaseServiceFinder;
import com.sun.jade.event.Formatter;
import com.sun.jade.event.NSMEvent;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.services.event.AbstractEventSubscriber;
import com.sun.jade.util.StoradeEnvironment;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;
import com.sun.netstorage.mgmt.esm.util.system.Configuration;
import com.sun.netstorage.mgmt.service.event.AbstractEvent;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Locale;
import java.util.Properties;

/**
 * In a multi ESM environment there is a centralized ESM instance
 * (Master ESM) that manages the entire network.  The master ESM is
 * a point of entry to administer the whole network.
 *
 * How it works:
 * Each ESM that is not the master subscribes to its event service
 * and forwards all events to the Master ESM.  Device changes are
 * forwarded to the Master ESM as well.
 *
 * The master is configured with
 * MASTER=rmi://host:port
 * in the top level device configuration properties.  An ESM without
 * this property is itself the master.
 */
public class Master
{
    /**
     * Proxy to the master's service; it stays null on the master, and on a slave whose lookup
     * failed, until enabled() reconnects.
     */
    private static DeviceManagementService dms = null;
    private static String host = null;
    private static int port;
    private static String masterURL = null;
    private static EventHandler handler = null;
    /**
     * Null means init has not run yet; isMaster uses this to run init lazily.
     */
    private static Boolean masterFlag = null;

    public static final String sccs_id = "@(#)Master.java 1.3     04/03/26 SMI";

    /**
     * Each call re-reads the configuration, and on a slave each call also subscribes another
     * EventHandler.
     */
    public static synchronized void init()
    {
        masterURL = StoradeEnvironment.getDeviceConfig().getTopLevelProperties().getProperty("MASTER");

        if (masterURL == null) // no master configured, this instance is the master
        {
            masterFlag = Boolean.TRUE;
        }
        else
        {
            System.out.println("Master ESM: " + masterURL);
            masterFlag = Boolean.FALSE;
            // Must run before getManager, which reads the host and port fields that setURL fills
            // in.
            setURL(masterURL);
            // May leave dms null if the lookup fails; enabled() retries the lookup later.
            dms = DeviceManagementUtil.getManager(host, port);
            // The constructor subscribes the handler to the event service, so events start
            // reaching forwardEvent from here on.
            handler = new EventHandler();
        }
    }

    public static void register()
    {
        try
        {
            if (!enabled())
            {
                return;
            }

            // If the local host cannot be resolved, getThisRMI_URL returns null and null is
            // registered.
            dms.register(getThisRMI_URL());
        }
        catch (Exception e)
        {
            Report.warning.log("Failed to register to master.");
        }
    }

    public static synchronized boolean isMaster()
    {
        if (masterFlag == null)
        {
            init();
        }

        return masterFlag.booleanValue();
    }

    public static void forwardEvent(AbstractEvent event)
    {
        System.out.println("forwardEvent:" + event);
        try
        {
            if (!enabled())
            {
                saveEvent(event);

                return;
            }

            // A non-NSMEvent throws ClassCastException here; the catch below passes the event to
            // saveEvent and logs the error.
            NSMEvent ev = (NSMEvent) event;
            System.out.println(Formatter.format(Locale.getDefault(), ev));
            dms.forwardEvent(event);
        }
        catch (Exception e)
        {
            saveEvent(event);
            Report.error.log(e, "forward event failed.");
        }
    }

    public static void updateDeviceReport(String deviceKey, String report)
    {
        try
        {
            if (!enabled())
            {
                return;
            }

            dms.updateDeviceReport(deviceKey, report);
        }
        catch (Exception e)
        {
            Report.debug.log(e, "update device report failed.");
        }
    }

    public static void updateDevice(String deviceKey)
    {
        try
        {
            if (!enabled())
            {
                return;
            }

            dms.updateDevice(deviceKey);
        }
        catch (Exception e)
        {
            Report.debug.log(e, "update device failed.");
        }
    }

    public static void update(MF mf)
    {
        try
        {
            if (!enabled())
            {
                return;
            }

            dms.updateDevice(DeviceManagementUtil.getDeviceKey(mf));
        }
        catch (Exception e)
        {
            Report.debug.log(e, "update device failed.");
        }
    }

    public static void installDevice(MF mf)
    {
        try
        {
            if (!enabled())
            {
                return;
            }

            if (mf == null)
            {
                return;
            }

            // The clone keeps the two keys added below out of the Properties object that
            // getProperties returned.
            Properties props = (Properties) mf.getProperties().clone();
            props.setProperty("rmi_url", getThisRMI_URL());
            // The key has the form "className:id" built by DeviceManagementUtil.getDeviceKey.
            props.setProperty("rmi_key", DeviceManagementUtil.getDeviceKey(mf));
            dms.installDevice(props);
        }
        catch (Exception e)
        {
            Report.error.log(e, "update device failed.");
        }
    }

    public static void removeDevice(MF mf)
    {
        try
        {
            if (!enabled())
            {
                return;
            }

            dms.removeDevice(DeviceManagementUtil.getDeviceKey(mf));
        }
        catch (Exception e)
        {
            Report.error.log(e, "remove device failed.");
        }
    }

    public static class EventHandler implements AbstractEventSubscriber
    {
        public EventHandler()
        {
            BaseServiceFinder.getEventService().subscribe(this, ".");
        }

        public void notify(AbstractEvent event)
        {
            Master.forwardEvent(event);
        }
    }

    /**
     * Checks run in a fixed order: environment state, then the master test (which may trigger
     * init), then the connection.
     */
    private static synchronized boolean enabled()
    {
        // only forward once the environment is in state 1
        if (StoradeEnvironment.getState() != 1)
        {
            return false;
        }

        // the master does not forward to itself
        if (isMaster())
        {
            return false;
        }

        // else if slave create a connection to the master
        if (dms == null)
        {
            // While dms is null, each forwarding call retries the lookup with the host and port
            // parsed in init.
            dms = DeviceManagementUtil.getManager(host, port);

            if (dms == null)
            {
                return false;
            }
        }

        return true;
    }

    private static String getThisRMI_URL()
    {
        try
        {
            InetAddress address = InetAddress.getLocalHost();
            int port = Configuration.getRMIRegistryPort();

            return "rmi://" + address.getHostAddress() + ":" + port;
        }
        catch (UnknownHostException e)
        {
            Report.error.log(e, "Error loading RMI");

            return null;
        }
    }

    private static void setURL(String one)
    {
        String schem = "rmi://";
        int i = one.indexOf(schem);

        if (i >= 0)
        {
            one = one.substring(i + schem.length());
        }

        i = one.indexOf(":");

        if (i > 0)
        {
            host = one.substring(0, i);
            port = Integer.parseInt(one.substring(i + 1));
        }
        else
        {
            host = one;
            port = Configuration.getRMIRegistryPort();
        }
    }

    /**
     * Checks that setURL strips the scheme and splits host from port.
     */
    public static class Test extends UnitTest
    {
        public void test_url()
        {
            Master.setURL("rmi://abc:123");
            assertEquals(Master.host, "abc");
            assertCondition(123 == Master.port);
        }
    }

    /**
     * Null on the master and before init; on a slave, set by setURL.
     */
    public static String getHost()
    {
        return host;
    }

    /**
     * Stays 0 until setURL runs on a slave.
     */
    public static int getPort()
    {
        return port;
    }

    // events that could not be forwarded are currently dropped
    private static void saveEvent(AbstractEvent event)
    {
    }
}
