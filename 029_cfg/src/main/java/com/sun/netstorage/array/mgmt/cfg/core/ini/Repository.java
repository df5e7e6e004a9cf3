package com.sun.netstorage.array.mgmt.cfg.core.ini;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.util.IPUtil;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Timer;

/**
 * Process-wide singleton holding configuration values, shared properties, an IP cache and a daemon
 * timer.
 */
public class Repository {
    // configuration specific attributes
    private String configValue;
    private String nameSpace;

    // configuration name to id map
    private static HashMap configMap = null;

    // general attributes
    private String hostName;
    private String usersPath;
    private Boolean testEnvironment;
    private Hashtable properties = null;

    private HashMap nameToIPMap = new HashMap();

    // singleton instance
    private static Repository instance = new Repository();

    private Timer timer;

    /**
     * Private so that getRepository returns the only instance, built eagerly when the class loads.
     */
    private Repository() {
        Trace.constructor(this);

        // setup base information
        configValue = "MR3";
        nameSpace = "root\\se6x20";
        hostName = "localhost";
        usersPath = "/opt/se6x20/resources/user.properties";
        testEnvironment = Boolean.FALSE;

        // function holders
        properties = new Hashtable();

        // this installation's settings (array-type, version, ...): repository.properties beside
        // this class; a system property of the same name replaces the value
        Properties settings = new Properties();
        try (InputStream in = Repository.class.getResourceAsStream("repository.properties")) {
            settings.load(in);
        } catch (Exception e) {
            Trace.error(this, "Repository", e);
        }
        for (Enumeration e = settings.propertyNames(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            properties.put(name, System.getProperty(name, settings.getProperty(name)));
        }
        usersPath = (String) properties.getOrDefault("users.properties", usersPath);
        configValue = (String) properties.getOrDefault("configuration", configValue);

        // start my own timer so I can have my own cleanup threads
        timer = new Timer(true); // daemon thread
    }

    public static Repository getRepository() {
        return instance;
    }

    /**
     * Property access is synchronized on this instance, while the IP cache uses a separate lock on
     * nameToIPMap.
     */
    public synchronized Object getProperty(Object argKey) {
        return properties.get(argKey);
    }

    public synchronized Object setProperty(Object argKey,
               Object argProp) {
        return properties.put(argKey, argProp);
    }

    public synchronized void removeProperty(Object argKey) {
        properties.remove(argKey);
    }

    /**
     * Not synchronized; the returned enumeration reads the live table, so concurrent changes may
     * show up while iterating.
     */
    public Enumeration getPropertyKeys() {
        return properties.keys();
    }

    public String getConfigValue() {
        return configValue;
    }

    public String getHostName() {
        return hostName;
    }

    public String getNameSpace() {
        return nameSpace;
    }

    public String getUsersPath() {
        return usersPath;
    }

    /**
     * Throws NullPointerException if setTestEnvironment(Boolean) was given null.
     */
    public boolean isTestEnvironment() {
        return testEnvironment.booleanValue();
    }

    public void setConfigValue(String aString) {
        configValue = aString;
    }

    public void setHostName(String aString) {
        hostName = aString;
    }

    public void setNameSpace(String aNamespace) {
        nameSpace = aNamespace;
    }

    public void setUsersPath(String aString) {
        usersPath = aString;
    }

    public void setTestEnvironment(boolean aBoolean) {
        testEnvironment =
            (aBoolean ? Boolean.TRUE : Boolean.FALSE);
    }

    public Boolean getTestEnvironment() {
        return testEnvironment;
    }

    public void setTestEnvironment(Boolean aBoolean) {
        testEnvironment = aBoolean;
    }

    public Timer getTimer() {
        return timer;
    }

    //------------------------------------------------------------
    // IP lookup support.

    /**
     * Returns the cached IP address for the host name, looking it up and
     * caching it when it is not yet known and resolves to something other
     * than the host name itself.
     *
     * @param hostname the host name to resolve
     * @return the IP address
     */
    public String getIpAddress(String hostname) {
        // Every path through the lock reassigns ip, so this initial value is never returned.
        String ip = hostname;
        //lock the mutext
        synchronized (nameToIPMap) {
            ip = (String) nameToIPMap.get(hostname);
            // A host that resolves to its own name is not cached, so it is looked up again on
            // every call.
            if (ip == null) {
                // perform lookup
                ip = IPUtil.lookUpIP(hostname);
                // need to cache
                if (!ip.equals(hostname)) {
                    nameToIPMap.put(hostname, ip);
                }
            }
        }
        return ip;
    }

    /**
     * Stores the IP address for the host name.
     *
     * @param hostname the host name
     * @param ipAddr the IP address
     */
    public void storeIPAddress(String hostname, String ipAddr) {
        // lock the mutex
        synchronized (nameToIPMap) {
            // commit to memory
            nameToIPMap.put(hostname, ipAddr);
        }
    }

    // Returns the integer id of the current configuration.
    public int getConfigInteger() {
        // Throws NullPointerException if the config value is not one of the names in the config
        // map, for example a set value of "MR4".
        return ((Integer) getConfigMap().get(getConfigValue())).
               intValue();
    }

    // configuration specific methods to set global variables
    static synchronized HashMap getConfigMap()
    {
        // Lazy creation is synchronized, so the map is built once and is seen only once it is
        // filled.
        if (null == configMap)
        {
            configMap = new HashMap();
            configMap.put( "OZ", new Integer( 0 ));
            configMap.put( "MR1", new Integer( 1 ));
            configMap.put( "MR2", new Integer( 2 ));
            configMap.put( "MR3", new Integer( 3 ));
            configMap.put( "ENT1", new Integer( 4 ));
            configMap.put( "ENT2", new Integer( 5 ));
        }
        return configMap;
    }
}
