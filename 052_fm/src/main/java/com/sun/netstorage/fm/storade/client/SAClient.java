package com.sun.netstorage.fm.storade.client;

import com.sun.netstorage.fm.storade.client.http.AgentCommand;
import com.sun.netstorage.fm.storade.client.http.AgentConfigImpl;
import com.sun.netstorage.fm.storade.client.http.AgentError;
import com.sun.netstorage.fm.storade.client.http.AlarmQueryImpl;
import com.sun.netstorage.fm.storade.client.http.DeviceMaintenanceImpl;
import com.sun.netstorage.fm.storade.client.http.DeviceReportImpl;
import com.sun.netstorage.fm.storade.client.http.DiscoveryCommand;
import com.sun.netstorage.fm.storade.client.http.EventSubscriptionImpl;
import com.sun.netstorage.fm.storade.client.http.HTTPConnection;
import com.sun.netstorage.fm.storade.client.http.HTTPResponse;
import com.sun.netstorage.fm.storade.client.http.LockManagerImpl;
import com.sun.netstorage.fm.storade.client.http.MessagePostImpl;
import com.sun.netstorage.fm.storade.client.http.RawTopoImpl;
import com.sun.netstorage.fm.storade.service.StoradeException;
import com.sun.netstorage.fm.storade.service.agent.AgentConfigService;
import com.sun.netstorage.fm.storade.service.alarm.AlarmMaintenanceService;
import com.sun.netstorage.fm.storade.service.alarm.AlarmQueryService;
import com.sun.netstorage.fm.storade.service.device.DeviceMaintenanceService;
import com.sun.netstorage.fm.storade.service.device.DeviceReportService;
import com.sun.netstorage.fm.storade.service.lock.LockManagerService;
import com.sun.netstorage.fm.storade.util.Environment;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Set;

/**
 *
 * The SAClient class represents a connection to a StorADE agent.
 *
 */
public class SAClient  {
    /**
     * Base address of the agent; every service built in init() is bound to it, so it must be set
     * before init() runs.
     */
    private URL agent;
    private String user;
    private String credential;
    /**
     * Maps a service interface name to its implementation; replaced as a whole by init(), never
     * altered afterwards.
     */
    private HashMap services;

    private static final String AGENT_CONFIG_NAME =
        "com.sun.netstorage.fm.storade.service.agent.AgentConfigService";
        
    private static final String ALARM_NAME = 
        "com.sun.netstorage.fm.storade.service.alarm.AlarmService";
        
    private static final String DEVICE_MAINTENANCE_NAME = 
        "com.sun.netstorage.fm.storade.service.device." +
        "DeviceMaintenanceService";

    private static final String DEVICE_REPORT_NAME = 
        "com.sun.netstorage.fm.storade.service.device." +
        "DeviceReportService";
        
    private static final String LOCK_MANAGER_NAME =
        "com.sun.netstorage.fm.storade.service.lock.LockManagerService";

    public static final String cvs_id =
        "$Id: SAClient.java,v 1.17 2005/03/11 22:59:48 builder Exp $";

    /**
     * Connects to an agent on the local host over plain HTTP on port 7654, using the peer role and
     * password from Environment.
     */
    public SAClient() {
        try {
            this.agent = new URL("http://localhost:7654");
        } catch (MalformedURLException me) {
            // A fixed literal URL cannot be malformed, so this is reported as an internal state
            // error rather than a checked one.
            throw new IllegalStateException(me.toString());
        }
        // Credentials must be set before init(), since each service copies user and credential
        // when it is built.
        setDefaultCredentials();
        init();
    }

    public SAClient(URL agent) {
        if (agent == null) {
            throw new IllegalArgumentException();
        }
        this.agent = agent;
        setDefaultCredentials();
        init();
    }

    /**
     * Unlike the other constructors, a null user is kept as given; getConnection() then opens an
     * unauthenticated connection.
     */
    public SAClient(URL agent, String user, String credential) {
        if (agent == null) {
            throw new IllegalArgumentException();
        }
        this.agent = agent;
        this.user = user;
        this.credential = credential;
        init();
    }

    public URL getURL() {
        return this.agent;
    }
    
    /**
     * Tries to discover the URL of a StorADE agent 
     * running on a specific host.
     * @param host The host to discover URLs on.
     * @return The URL discovered, or <code>null</code> if none were found.
     * @throws StoradeException Thrown if there was an error communicating 
     *      with the agent.
     */
    public static URL discoverURL(InetAddress host) throws StoradeException {
        return discoverURL(host, Environment.getPeerRole(), 
            Environment.getPeerPass());
    }

    /**
     * Tries to discover the URL of a StorADE agent 
     * running on a specific host.  Uses the specified user/password 
     * for authentication.  
     * @param host The host to discover URLs on.
     * @param user The username for authentication.
     * @param password The password for authentication.
     * @return The URL discovered, or <code>null</code> if none were found.
     * @throws StoradeException Thrown if there was an error communicating 
     *      with the agent.
     */
    public static URL discoverURL(InetAddress host,
            String user, String password) throws StoradeException {
        // Probes in a fixed order: HTTPS on 7443, plain HTTP on 7654, HTTPS on 6789; the first
        // port that answers a discovery command wins.
        try {
            URL url = new URL("https",
                    host.getHostName(), 7443, "/");
            if (discovered(new HTTPConnection(url, user, password))) {
                return url;
            }
            url = new URL("http",
                    host.getHostName(), 7654, "/");
            if (discovered(new HTTPConnection(url, user, password))) {
                return url;
            }
            url = new URL("https",
                    host.getHostName(), 6789, "/");
            if (discovered(new HTTPConnection(url, user, password))) {
                return url;
            }
        } catch (Exception e) { 
            throw new StoradeException("communication.error", e);
        }
        // Reached only when every probe answered with an agent error.
        return null;
    }
    
    /**
     * True only when the agent answers the discovery command with no error, so an HTTP failure or
     * an authentication page both count as not found.
     */
    private static boolean discovered(HTTPConnection http) {
        AgentCommand cmd = new DiscoveryCommand();
        cmd.setFormat("xml");
        HTTPResponse resp = http.getResponse(cmd);
        AgentError error = new AgentError(resp);
        if (error.isError()) {
            return false;
        }
        return true;
    }
    
    /**
     * Determines if the agent is responding to commands.
     * @return <code>true</code> if the agent is responding to commands, 
     *     <code>false</code> otherwise.
     */
    public boolean isAlive() {
        // Any exception during the probe is swallowed and reported as not alive.
        try {
            return discovered(getConnection());
        } catch (Exception e) {}
        return false;
    }

    /**
     * Gets an {@link AgentConfigService AgentConfigService} associated 
     * with this client.
     * @return An {@link AgentConfigService AgentConfigService} associated 
     *      with this client. 
     */
    public AgentConfigService getAgentConfigService() {
        return (AgentConfigService)services.get(AGENT_CONFIG_NAME);
    }

    /**
     * Gets an {@link AlarmQueryService AlarmQueryService} associated 
     * with this client.
     * @return An {@link AlarmQueryService AlarmQueryService} associated 
     *      with this client. 
     */
    public AlarmQueryService getAlarmQueryService() {
        // Alarm query and alarm maintenance share one entry; the same AlarmQueryImpl serves both
        // casts.
        return (AlarmQueryService)services.get(ALARM_NAME);
    }
    
    /**
     * Gets an {@link AlarmMaintenanceService AlarmMaintenanceService} 
     * associated with this client.
     * @return An {@link AlarmMaintenanceService AlarmMaintenanceService} 
     *      associated with this client. 
     */
    public AlarmMaintenanceService getAlarmMaintenanceService() {
        return (AlarmMaintenanceService)services.get(ALARM_NAME);
    }

    /**
     * Gets an {@link DeviceMaintenanceService DeviceMaintenanceService} 
     * associated with this client.
     * @return An {@link DeviceMaintenanceService DeviceMaintenanceService} 
     *      associated with this client. 
     */
    public DeviceMaintenanceService getDeviceMaintenanceService() {
        return (DeviceMaintenanceService)services.get(DEVICE_MAINTENANCE_NAME);
    }
    
    /**
     * Gets an {@link DeviceReportService DeviceReportService} 
     * associated with this client.
     * @return An {@link DeviceReportService DeviceReportService} 
     *      associated with this client. 
     */
    public DeviceReportService getDeviceReportService() {
        return (DeviceReportService)services.get(DEVICE_REPORT_NAME);
    }
    
    /**
     * Gets an {@link LockManagerService LockManagerService} 
     * associated with this client.
     * @return An {@link LockManagerService LockManagerService} 
     *      associated with this client. 
     */
    public LockManagerService getLockManagerService() {
        return (LockManagerService)services.get(LOCK_MANAGER_NAME);
    }
    
    
    public Object getService(String serviceName) {
        // Returns null for a name that was never registered.
        return services.get(serviceName);
    }

    public String[] getServiceNames() {
        Set keys = services.keySet();
        String names[] = new String[keys.size()];
        keys.toArray(names);
        return names;
    }

    /**
     * With no user, the connection carries no credentials at all.
     */
    private HTTPConnection getConnection() {
        if (this.user == null) {
            return new HTTPConnection(this.agent);
        }
        return new HTTPConnection(this.agent, user, credential);
    }
    
    
    private void setDefaultCredentials() {
        this.user = Environment.getPeerRole();
        this.credential = Environment.getPeerPass();
    }

    /**
     * Rebuilds the whole map so every service shares this client's agent URL and credentials as
     * they are at this point.
     */
    private synchronized void init() {
        services = new HashMap();
        services.put(ALARM_NAME, 
                new AlarmQueryImpl(this.agent, this.user, this.credential));
        services.put(DEVICE_MAINTENANCE_NAME, new 
                DeviceMaintenanceImpl(this.agent, this.user, this.credential));
        services.put(DEVICE_REPORT_NAME, new 
                DeviceReportImpl(this.agent, this.user, this.credential));
        services.put(AGENT_CONFIG_NAME, new 
                AgentConfigImpl(this.agent, this.user, this.credential));
        services.put(LOCK_MANAGER_NAME,
                new LockManagerImpl(this.agent, this.user, this.credential));
        // Registered under literal names with no matching constant or typed getter; reachable only
        // through getService().
        services.put(
            "com.sun.netstorage.fm.storade.service.topology.TopologyService",
            new RawTopoImpl(this.agent, this.user, this.credential));
        services.put(
            "com.sun.netstorage.fm.storade.service.message.MessagePostService",
            new MessagePostImpl(this.agent, this.user, this.credential));
        services.put(
            "com.sun.netstorage.fm.storade.service.event." + 
                "EventSubscriptionService",
            new EventSubscriptionImpl(this.agent, this.user, this.credential));
    }
}
