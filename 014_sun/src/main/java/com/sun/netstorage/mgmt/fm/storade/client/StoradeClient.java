package com.sun.netstorage.mgmt.fm.storade.client;

import com.sun.jade.cim.diag.TestTemplate;
import com.sun.jade.device.protocol.agent.AgentTest;
import com.sun.netstorage.mgmt.fm.storade.client.http.AddDeviceCommand;
import com.sun.netstorage.mgmt.fm.storade.client.http.AddHostCommand;
import com.sun.netstorage.mgmt.fm.storade.client.http.AgentControlCommand;
import com.sun.netstorage.mgmt.fm.storade.client.http.DiscoveryCommand;
import com.sun.netstorage.mgmt.fm.storade.client.http.GetProviderSettingsCommand;
import com.sun.netstorage.mgmt.fm.storade.client.http.HTTPConnection;
import com.sun.netstorage.mgmt.fm.storade.client.http.ProbeLocalCommand;
import com.sun.netstorage.mgmt.fm.storade.client.http.RemoveDeviceCommand;
import com.sun.netstorage.mgmt.fm.storade.client.http.RemoveHostCommand;
import com.sun.netstorage.mgmt.fm.storade.client.http.ReportCommand;
import com.sun.netstorage.mgmt.fm.storade.client.http.ReportListCommand;
import com.sun.netstorage.mgmt.fm.storade.client.http.RevisionReportCommand;
import com.sun.netstorage.mgmt.fm.storade.client.http.SetMasterCommand;
import com.sun.netstorage.mgmt.fm.storade.client.http.SetProviderSettingsCommand;
import com.sun.netstorage.mgmt.fm.storade.client.http.SitePropertiesCommand;
import com.sun.netstorage.mgmt.fm.storade.client.http.UpdateDeviceCommand;
import com.sun.netstorage.mgmt.fm.storade.util.DeviceProperties;
import com.sun.netstorage.mgmt.fm.storade.util.TokenList;

import java.util.Properties;

/**
 * StoradeClient is the class used by FM.  It is a client
 * for the locally running storade-agents.
 */
public class StoradeClient {

    // SNMP probe type
    static public final String SNMP_PROBE = "snmp";

    // Sunfire Minnow probe type
    static public final String MINNOW_PROBE = "3510";

    /**
     * Every command goes to this host and port; the constructor with a host argument replaces only
     * the host, so the port is always 7654.
     */
    private String host="localhost";
    private int port=7654;

    /**
     * Passed unchanged as the timeout argument of every sendHTTPCommand call; setTimeout changes
     * it for all later calls on this client.
     */
    private int timeout=1800;

    /**
     * Talks to the agent on localhost.
     */
    public StoradeClient() {
    }

    public StoradeClient (String host)  {
        this.host = host;
    }


     /**
     * Get a list of active agents
     * @return StoradeAgent[] on success, empty array on fail
     */
    public StoradeAgentSummary[] getAgentList() {
        // Each call opens a new connection, so no connection state is shared between commands.
        HTTPConnection connection = new HTTPConnection(host, port);
        DiscoveryCommand cmd = new DiscoveryCommand();
        String response = connection.sendHTTPCommand(cmd, timeout);
        return StoradeAgentSummary.getInstances(response);
    }

    /**
     * Get a list of managed devices from the storade server
     * and provider agents
     * @return StoradeDeviceSummary[] on success, empty array on fail
     */
    public StoradeDeviceSummary[] getDeviceList() {
        HTTPConnection connection = new HTTPConnection(host, port);
        ReportListCommand cmd = new ReportListCommand();
        String response = connection.sendHTTPCommand(cmd, timeout);
        return StoradeDeviceSummary.getInstances(response);
    }

    /**
     * Get Report data from the storade server and provider agents
     * containing that device's data.
     * @param devicename name of device
     * @return DeviceProperties on success, empty set on fail
     */
    public DeviceProperties getDeviceReportProperties(String devicename) {
        HTTPConnection connection = new HTTPConnection(host, port);
        ReportCommand cmd = new ReportCommand(devicename);
        String response = connection.sendHTTPCommand(cmd, timeout);
        // The response goes to TokenList unchecked, so an error or null response becomes the token
        // list rather than an exception.
        return new TokenList(response);
    }

    /**
     * Get array of TestTemplates for a given target class and
     * creation class name.
     * @param className target class to test
     * @param creationClassName
     * @return array of TestTemplates
     */
    public TestTemplate[] getDiagnostics(
        String className, String creationClassName) {

        // delegate
        TestTemplate[] diags = new TestTemplate[0];
        try {
            // Any exception from the lookup is swallowed and reported as an empty array, so
            // callers cannot tell "no tests" from "lookup failed".
            diags = AgentTest.getTests(
                className, host, port, creationClassName);
        } catch (Exception e) {
            // TBD
            // better error handling needed here
            diags = new TestTemplate[0];
        }
        return diags;

    }


    /**
     * Get array of TestTemplates for a given target class and
     * creation class name.
     * @param className target class to test
     * @param creationClassName
     * @param deviceName
     * @return array of TestTemplates
     */
    public TestTemplate[] getDiagnostics(
        String className, String creationClassName, String deviceName) {

        // delegate
        TestTemplate[] diags = new TestTemplate[0];
        try {
            // The built AgentTest takes no device address, so this is the two-argument form;
            // failures also yield an empty array.
            diags = AgentTest.getTests(
                className, host, port, creationClassName);
        } catch (Exception e) {
            // TBD
            // better error handling needed here
            diags = new TestTemplate[0];
        }
        return diags;

    }

    /**
     * Add device to storade server with default device type(snmp)
     * Agents will discover the device and return a report
     * containing that device's data.
     * @param devicename name of device
     * @return DeviceAddResults success, fail and exceptions
     */
    synchronized public DeviceAddResults addDevice (String devicename) {
        // Defaults the probe type to SNMP_PROBE.
        return addDevice (devicename, SNMP_PROBE);
    }

    /**
     * Add device to storade server with given type
     * Agents will discover the device and return a report
     * containing that device's data.
     * @param devicename name of device
     * @param type of probe (3510 or snmp)
     * @return DeviceAddResults success, fail and exceptions
     */
    synchronized public DeviceAddResults addDevice (String devicename, String type) {
        // Any exception on the way, including a failed connection or a bad response, becomes a
        // FAILURE result instead of propagating.
        try {
            HTTPConnection connection = new HTTPConnection(host, port);
            AddDeviceCommand cmd = new AddDeviceCommand(devicename);
            cmd.setType(type);
            String response = connection.sendHTTPCommand(cmd, timeout);
            return new DeviceAddResults(response);
        } catch (Exception e) {
            return new DeviceAddResults(new StoradeCommandStatus(
                StoradeCommandStatus.Status.FAILURE, e));
        }

    }

    /**
     * Fires the local probe and always returns OK; the response is read but never inspected, so a
     * failed probe looks successful.
     */
    public StoradeCommandStatus runLocalProbe() {
        HTTPConnection connection = new HTTPConnection(host, port);
        ProbeLocalCommand cmd = new ProbeLocalCommand();
        String response = connection.sendHTTPCommand(cmd, timeout);
        // can't really tell what the status of the probe is from here
        return StoradeCommandStatus.OK;
    }

    /**
     * Remove device from storade server
     * @param devicename name of device
     * @return StoradeCommandStatus (String payload == "OK") on success
     */
    public StoradeCommandStatus removeDevice(String devicename) {
        HTTPConnection connection = new HTTPConnection(host, port);
        RemoveDeviceCommand cmd = new RemoveDeviceCommand(devicename);
        String response = connection.sendHTTPCommand(cmd, timeout);
        // A null response maps to FAILURE with storade.not.responding; any response not marked as
        // an error counts as OK.
        return StoradeCommandStatus.getInstanceFromResponse(response);
    }

    /**
     * Update device in storade server (ie. it's report has changed)
     * Agents will discover the device and return a report
     * containing that device's data.
     * @param devicename name of device
     * @return StoradeCommandStatus (String payload == "OK") on success
     */
    public StoradeCommandStatus updateDeviceReport(String devicename) {
        HTTPConnection connection = new HTTPConnection(host, port);
        UpdateDeviceCommand cmd = new UpdateDeviceCommand(devicename);
        String response = connection.sendHTTPCommand(cmd, timeout);
        return StoradeCommandStatus.getInstanceFromResponse(response);
    }

    /**
     * Locks the device through a lease; the owner argument is not used.
     */
    public String leaseDevice(int owner, int lifetime, String devname) {
        // TODO: this function more properly belongs in LeaseUtil
        LeaseUtil util = LeaseUtil.getLeaseUtil();
        // Null is returned when no lease could be created, for example when the device is already
        // locked.
        String key = null;
        Lease lease = util.createLease(devname, lifetime);
        if (lease != null) {
            key = lease.getLeaseKey();
        }
        return key;
    }

    /**
     * Returns a lease obtained through leaseDevice.
     */
    public StoradeCommandStatus returnLease(String leaseKey) {
        // TODO: this function more properly belongs in LeaseUtil
        LeaseUtil util = LeaseUtil.getLeaseUtil();
        return util.returnLease(leaseKey);
    }

    // correct format for monitor response = "OK start"
    // TBD: should use constants here

    public boolean isMonitoring() {
        HTTPConnection connection = new HTTPConnection(host, port);
        AgentControlCommand cmd = new AgentControlCommand();
        String status =  connection.sendHTTPCommand(cmd, timeout);
        // Monitoring counts as on only when the reply begins with "OK start"; a null reply (no
        // answer) counts as off.
        return null != status && status.startsWith("OK start");
    }

    public boolean setMonitoring(boolean enabled) {
        HTTPConnection connection = new HTTPConnection(host, port);
        AgentControlCommand cmd = new AgentControlCommand(
            enabled ? "start" : "stop");
        String status =  connection.sendHTTPCommand(cmd, timeout);
        // The reply is tested against "OK start" for both start and stop, so a successful stop
        // returns false; true means monitoring is now running.
        return null != status && status.startsWith("OK start");
    }

    public StoradeRevisionInfo getRevisionInfo (String pid)
    {
        // Looking up a single revision by pid is not supported; the "rev" command with arguments
        // reaches this and fails.
        throw new UnsupportedOperationException();
    }

    /***
     * Gets a list of StoradeRevisionInfo objects for every revision
     * known to the host being talked to.  The returned array may be
     * empty (zero size) if there are currently no revisions known.
     * If an error occurs, a StoradeCommandException will be thrown.
     *
     * @return StoradeRevisionInfo[] list of StoradeRevisionInfo
     * objects which identify all revisions currently available on the
     * host.
     * @throws StoradeCommandException if an internal error occurs,
     * the command is not supported (i.e. calling for a cluster
     * revision report when storade does not support clusters, etc).
     *
     * @see StoradeRevisionInfo
     * @see com.sun.netstorage.mgmt.fm.storade.client.http.RevisionReportCommand
     **/
    synchronized public StoradeRevisionInfo[] getRevisionInfo()
    throws StoradeCommandException {
        // Two-phase exchange: the first request starts a background job and returns "OK" followed
        // by a job id, then the same command is polled with that id until it returns the revision
        // list.
        HTTPConnection connection = new HTTPConnection(host, port);
        RevisionReportCommand cmd = new RevisionReportCommand();
        cmd.setBackground(true);
        String response = connection.sendHTTPCommand(cmd, timeout);
        StoradeCommandStatus status =
            StoradeCommandStatus.getInstanceFromResponse(response);
        StoradeRevisionInfo[] info = null;
        //  if our "OK" type message returned non-ok, throw a StoradeCmdEx.
        if (StoradeCommandStatus.OK != status)
            throw new StoradeCommandException(status);
        // else (it is OK) check/wait for the background job to finish.
        else {
            // get the PID for later use in looping...
            cmd.setBackground(false);
            // Everything after "OK" plus one separator character is the job id, e.g. "OK 1234"
            // gives "1234".
            int index = response.indexOf ("OK");
            String responseStr = response.substring (index);
            // the PID follows "OK" and a separator
            String pidstr =
                response.substring(index + 3).trim();
            // set the PID...
            cmd.setPid(pidstr);
            // now we wait for the info to arrive...
            int waited = 0;
            while (null == info) {
                try {
                    // Called under this object's lock (the method is synchronized), so wait() is
                    // legal; it releases the lock while waiting, letting other synchronized calls
                    // run between polls.
                    wait(30000); // wait 30 seconds
                    waited += 30;
                } catch (InterruptedException ie) {
                    // do nothing?
                }
                // now try again and see if we got the info we want...
                String response2 = connection.sendHTTPCommand (cmd, timeout);
                // The loop ends on an OK reply with parseable XML or on a thrown exception. An
                // error reply causes another poll until timeout seconds have passed, then is
                // reported as a StoradeCommandException.
                StoradeCommandStatus status2 =
                    StoradeCommandStatus.getInstanceFromResponse(response2);
                if (StoradeCommandStatus.OK == status2) {
                    // create the array of revision infos...
                    try {
                        info = StoradeRevisionInfo.getListXML(response2);
                    }
                    catch (Exception e) {
                        // A parse failure stops polling and is reported with the storade.error
                        // reason.
                        throw new StoradeCommandException("storade.error", e);
                    }
                }
                else if (waited >= timeout) {
                    throw new StoradeCommandException(status2);
                }
            }
        }
        // if we get here, info != null, and is populated with what we're
        // looking for...
        return info;
    }

    /**
     * Get the site properties from the target agent.
     * @return the site properties from the target agent.
     * @throws StoradeCommandException if the site properties cannot be
     *            retrieved.
     * @see SitePropertiesCommand
     */
    public StoradeSiteProperties getSiteProperties()
    throws StoradeCommandException {
        // With no properties the command reads the site properties; the same class also serves
        // update and set.
        SitePropertiesCommand cmd = new SitePropertiesCommand();
        String response = new HTTPConnection(host, port).sendHTTPCommand(
                    cmd, timeout);
        StoradeCommandStatus status = StoradeCommandStatus.getInstanceFromResponse(response);
        if (StoradeCommandStatus.OK != status) {
            throw new StoradeCommandException(status);
        }
        return StoradeSiteProperties.fromResponse(response);
    }

    /**
     * Update the site properties on the target agent.
     * @return the site properties for the target agent.
     * @throws StoradeCommandException if the site properties cannot be
     *            updated.
     * @see SitePropertiesCommand
     */
    public StoradeSiteProperties updateSiteProperties(StoradeSiteProperties prop)
    throws StoradeCommandException {
        SitePropertiesCommand cmd = new SitePropertiesCommand(prop.getProperties());
        String response = new HTTPConnection(host, port).sendHTTPCommand(
                    cmd, timeout);
        StoradeCommandStatus status = StoradeCommandStatus.getInstanceFromResponse(response);
        if (StoradeCommandStatus.OK != status) {
            throw new StoradeCommandException(status);
        }

        return StoradeSiteProperties.fromResponse(response);
    }

    /**
     * Update (or set) the site properties on the target agent.
     * @return the site properties from the target agent.
     * @throws StoradeCommandException if the site properties cannot be
     *            retrieved.
     * @see SitePropertiesCommand
     */
    public StoradeSiteProperties setSiteProperties(StoradeSiteProperties prop)
    throws StoradeCommandException {
        // Differs from updateSiteProperties only in switching the command to SET before sending.
        SitePropertiesCommand cmd = new SitePropertiesCommand(prop.getProperties());
        HTTPConnection conn = new HTTPConnection(host, port);
        cmd.setCommand(SitePropertiesCommand.SET);
        String response = conn.sendHTTPCommand(cmd, timeout);

        StoradeCommandStatus status = StoradeCommandStatus.getInstanceFromResponse(response);
        if (StoradeCommandStatus.OK != status) {
            throw new StoradeCommandException(status);
        }
        return StoradeSiteProperties.fromResponse(response);
    }


    /**
     * Gets the list of all known provider types for the remote host.
     * @return the list of all known provider settings (some may not be
     *            assigned to a provider implementation)
     * @throws StoradeCommandException if the provider settings could
     *            not be retrieved.
     */
    public StoradeProviderSettings[] getProviderSettings()
    throws StoradeCommandException {
        GetProviderSettingsCommand cmd = new GetProviderSettingsCommand();
        String response = new HTTPConnection(host, port).sendHTTPCommand(
                    cmd, timeout);
        StoradeCommandStatus status = StoradeCommandStatus.getInstanceFromResponse(response);
        if (StoradeCommandStatus.OK != status) {
            throw new StoradeCommandException(status);
        }
        return StoradeProviderSettings.parseProviders(response);
    }

    /**
     * Updates the provider settings for the known provider and returns
     * the settings parsed from the response.
     * @return StoradeProviderSettings object which represents the
     *            settings just set on the provider.
     * @throws StoradeCommandException if the provider settings could
     *            not be set.
     */
    public StoradeProviderSettings setProviderSettings(StoradeProviderSettings prop)
    throws StoradeCommandException {
        // The provider type picks which provider the properties are applied to.
        SetProviderSettingsCommand cmd = new SetProviderSettingsCommand(prop.getType(), prop.getProperties());
        String response = new HTTPConnection(host, port).sendHTTPCommand(
                    cmd, timeout);
        StoradeCommandStatus status = StoradeCommandStatus.getInstanceFromResponse(response);
        if (StoradeCommandStatus.OK != status) {
            throw new StoradeCommandException(status);
        }
        else {
            return StoradeProviderSettings.parseProvider(response);
        }
    }

    /**
     * Order matters: the slave is first pointed at this host as its master, and only if that
     * worked is it registered on the master. If the second step fails, the slave is left pointing
     * at a master that does not list it.
     */
    public StoradeCommandStatus addSlave(String slavehost) {
        HTTPConnection masterconnection = new HTTPConnection(host, port);
        // The slave is reached on the same port as the master.
        HTTPConnection slaveconnection = new HTTPConnection(slavehost, port);
        SetMasterCommand smastercmd = new SetMasterCommand(host);
        AddHostCommand aslavecmd = new AddHostCommand(slavehost);
        StoradeCommandStatus response = StoradeCommandStatus.getInstanceFromResponse(
            slaveconnection.sendHTTPCommand(smastercmd, timeout));
        if (StoradeCommandStatus.OK.getStatus().equals(response.getStatus())) {
            response = StoradeCommandStatus.getInstanceFromResponse(
                masterconnection.sendHTTPCommand(aslavecmd, timeout));
        }
        return response;
    }

    /**
     * Reverse order of addSlave: the master drops the host first, and then the slave's master
     * setting is cleared only if that worked.
     */
    public StoradeCommandStatus removeSlave(String slavehost) {
        HTTPConnection masterconnection = new HTTPConnection(host, port);
        HTTPConnection slaveconnection = new HTTPConnection(slavehost, port);
        SetMasterCommand remmastercmd = new SetMasterCommand();
        RemoveHostCommand rslavecmd = new RemoveHostCommand(slavehost);
        StoradeCommandStatus response = StoradeCommandStatus.getInstanceFromResponse(
            masterconnection.sendHTTPCommand(rslavecmd, timeout));
        if (StoradeCommandStatus.OK.getStatus().equals(response.getStatus())) {
            response = StoradeCommandStatus.getInstanceFromResponse(
                slaveconnection.sendHTTPCommand(remmastercmd, timeout));
        }
        return response;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public static void usage() {
        System.out.println("StoradeClient [-h host] [-d device] <cmd>");
        System.out.println("cmd=list,report,add,update,rev,lock,unlock,provider,site");
    }

    public static void main(String[] args) {
        try {
            StoradeClient client = null;
            String host="localhost";
            String cmd = "list";
            String device=null;

            int argc=0;
            // Options end at the first argument that does not start with "-", or at a lone "-". A
            // "-h" or "-d" with nothing after it throws, and the outer catch prints the exception.
            for ( ; argc < args.length; argc++) {
                String arg = args[argc];
                if (!arg.startsWith("-") || arg.equals("-"))
                    break;
                if (arg.equals("-h")) {
                    host = args[++argc];
                }
                if (arg.equals("-d")) {
                    device = args[++argc];
                }
            }
            // With no command word the default is "list".
            if (argc < args.length)
                cmd = args[argc++];

            client = new StoradeClient(host);

            if ("list".equals(cmd)) {
                StoradeAgentSummary[] alist = client.getAgentList();
                int i=0;
                System.out.println("Agents:");
                for (; i < alist.length; i++) {
                    System.out.println(alist[i].toString());
                }

                StoradeDeviceSummary[] list = client.getDeviceList();
                System.out.println("\nDevices:");
                for (i=0; i < list.length; i++) {
                     System.out.println(list[i].toString());
                }
            }
            else if ("report".equals(cmd)) {
                TokenList props =
                    (TokenList) client.getDeviceReportProperties(device);
                int i = 0;
                for (; i < props.getNumTokens(); i++) {
                    System.out.println(props.getToken(i).toString());
                }
            }
            else if ("add".equals(cmd)) {
                // "add" takes the device name as its next positional argument, not from -d, and
                // always uses the SNMP probe.
                DeviceAddResults results = client.addDevice(args[argc++]);
                System.out.println("add status="+results);
                System.out.println(results);
            }
            else if ("remove".equals(cmd)) {
                StoradeCommandStatus status = client.removeDevice(device);
                System.out.println("remove status="+status);
            }
            else if ("update".equals(cmd)) {
                StoradeCommandStatus status =
                    client.updateDeviceReport(device);
                System.out.println("update status="+status);
            }
            else if ("rev".equals(cmd)) {
                if (argc >= args.length) {
                    StoradeRevisionInfo[] rev = client.getRevisionInfo();
                    System.out.println("Got " + rev.length + " revisions.");
                    int i=0;
                    while (i < rev.length)  {
                        System.out.println(rev[i].toString());
                        i++;
                    }
                }
                else {
                    for (int i=argc; i < args.length; i++) {
                        StoradeRevisionInfo rinfo =
                            client.getRevisionInfo(args[i]);
                        System.out.println(args[i] +" revision :"+rinfo);
                    }
                }
            }
            else if ("provider".equals(cmd)) {
                if (argc >= args.length) {
                    StoradeProviderSettings sets[] = client.getProviderSettings();
                    for (int i=0; i<sets.length; i++)
                        System.out.println(sets[i]);
                }
                else {
                    String type = args[argc++];
                    // Remaining arguments are key=value pairs; for example "provider snmp a=1 b"
                    // gives type snmp with a=1 and b set to "".
                    Properties props = parseProps(argc, args);
                    Object sets = client.setProviderSettings(new StoradeProviderSettings(type, props));
                    System.out.println(sets);
                }
            }
            else if ("site".equals(cmd)) {
                Properties props = parseProps(argc, args);
                StoradeSiteProperties sets = null;
                // With no extra arguments parseProps returns null, so the site properties are read
                // rather than updated.
                if (null == props) {
                    sets = client.getSiteProperties();
                }
                else {
                    sets = client.updateSiteProperties(new StoradeSiteProperties(props));
                }
                System.out.println(sets);
            }
            else if ("unlock".equals(cmd)) {
                StoradeCommandStatus status = client.returnLease(device);
                System.out.println("unlock status="+status);
            }
            else if ("lock".equals(cmd)) {
                // The lease is held for 300, and the owner argument 0 is ignored.
                String key = client.leaseDevice(0, 300, device);
                if (key == null) {
                    System.out.println("Device not locked.");
                } else {
                    System.out.println("Device locked "+key);
                }
            }
            else if ("slave".equals(cmd)) {
                System.out.println(client.addSlave(args[argc]));
            }
            else if ("master".equals(cmd)) {
                System.out.println(client.removeSlave(args[argc]));
            }
            else if ("diags".equals(cmd)) {
                TestTemplate[] tests = client.getDiagnostics(args[argc++], "CIM_System", "deviceip.com");
                for (int i=0; i < tests.length; i++) {
                    System.out.println(tests[i].getTestName()+":");
                    System.out.println(tests[i].getDefaultSetting(null));
                }
            }

            else {
                usage();
            }
        }
        catch (Exception e) {
            System.out.println(e.toString());
            e.printStackTrace();
        }
        // Always exits with status 0, even after an exception, so the exit code does not reflect
        // failure.
        System.exit(0);
    }

    private static Properties parseProps(int argc, String[] args) {
        // Returns null, not an empty set, when nothing is left; callers use that to tell a read
        // from an update.
        if (args.length <= argc)
            return null;
        Properties props = new Properties();
        for ( ; argc < args.length; argc++) {
            int pos = args[argc].indexOf("=");
            // Only an "=" after the first character splits a pair; "=x" or "a" become a key with
            // value "".
            if (pos > 0)
                props.setProperty(args[argc].substring(0, pos), args[argc].substring(pos+1));
            else
                props.setProperty(args[argc], "");
        }
        return props;
    }
    public static final String sccs_id = "@(#)StoradeClient.java 1.27     04/04/06 SMI";
}
