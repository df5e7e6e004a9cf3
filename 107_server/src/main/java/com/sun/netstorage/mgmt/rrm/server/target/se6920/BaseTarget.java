package com.sun.netstorage.mgmt.rrm.server.target.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ConnectionFactory;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationCredential;
import com.sun.netstorage.mgmt.rrm.shared.RRMAppProperties;
import com.sun.netstorage.mgmt.rrm.shared.exception.ExceptionUtil;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.logging.Log;
import com.sun.netstorage.mgmt.rrm.shared.util.Validate;

import java.util.Date;
import java.util.Locale;

/**
 * Base for the SE6920 targets.
 * Holds the device, the timestamp and the connection context to the device.
 *
 */
public class BaseTarget {

    /** Standard log object. */
    private static final Log log = Log.getLog(BaseTarget.class);


    /** Device identifying information. */
    private Device device;
        
    /** The CIM client connections and other context. */
    private ConfigContext context;

    /** Timestamp from the job that caused the creation of this target.
     *  This may or may not represent the time for operations performed
     * against the target. */
    private Date timestamp;


    /**
     * The standard constructor.
     *
     * @param device     The device this target operates on.
     * @param timestamp  The timestamp of this target.
     */
    public
        BaseTarget(Device device, Date timestamp)
    {
        this.device = device;
        // The timestamp is copied so that changes to the caller's Date do not reach this target. A
        // null timestamp throws a NullPointerException here.
        this.timestamp = new Date(timestamp.getTime());
    }


    /**
     * Copy constructor.
     *
     * @param that  The other instance to be copied.
     */
    public BaseTarget(BaseTarget that)
    {
        this.device = that.device;
        // The device reference is shared, the timestamp is copied, and the context is not carried
        // over, so the copy opens its own connection on first use.
        this.timestamp = new Date(that.timestamp.getTime());
    }


    /**
     * Gets the key for the device.
     *
     * @return  The device primary key.
     */
    public String
        getDeviceKey()
    {
        return device.getKey();
    }
    
    
    /**
     * Gets the hostname of the device associated with this Target.
     *
     * @return  The hostname.
     */
    public String
        getHostname()
    {
        return device.getHostname();
    }
 

    /**
     * Gets the IP address of the device.
     *
     * @return  The IP address.
     */
    public String
        getIpAddress()
    {
        return device.getIpAddress();
    }


    /**
     * Gets the timestamp of this target.
     *
     * @return  The timestamp.
     */
    public Date
        getTimestamp()
    {
        return timestamp;
    }


    /**
     * Constructs the context to the device associated with this Target.  The hostname
     * and the device type are included as part of the thrown exception.
     *
     * @param   cred    Credentials for device logon.
     * @param   nodeName    Device's hostname or IP address.
     */
    private ConfigContext
        makeConfigContext(ReplicationCredential cred, String nodeName)
            throws RRMException
    {
        // The node name, the credentials, the username and the password must all be present before
        // any change is made to the shared Repository.
        Validate.parameter(nodeName, "rrm.ipaddress",  getClass());
        Validate.parameter(cred,     "rrm.credentials", getClass());
        Validate.parameter(cred.getUsername(), "rrm.username", getClass());
        Validate.parameter(cred.getPassword(), "rrm.password", getClass());

        ConfigContext context = null;

        // Used as the prefix of the "firstTime" property key. That property is removed for this
        // node before the connection is made.
        String firstTimePhysicalArray = nodeName;

        try {
        	// The Repository is shared, so configuring it and connecting are serialized.
	        synchronized (Repository.class) {
	        	Repository.getRepository().setHostName(nodeName);
	        	Repository.getRepository().setConfigValue("ENT1");    
	        	Repository.getRepository().removeProperty(firstTimePhysicalArray + "firstTime");
	            String cacheKey = getCIMProtocol();
                String pwd = cred.getPassword();
	            long start = System.currentTimeMillis();
                context = ConnectionFactory.getConfigContext(
	                    cred.getUsername(), 
	                    pwd, 
	                    cacheKey, 
	                    true,
	                    Locale.getDefault()
	                    );
                // From here on start holds the elapsed time in milliseconds. A value of 2500 is
                // logged as 2.5 sec.
                start = System.currentTimeMillis() - start;
		            if (null != context && log.isInfoEnabled())
		                log.info("Opening CIM Client Connection: " + context + "\n" +
		                		 "  " +"Successfully obtained 6920 ConfigContext" +
		                         " for Device: " + cred.getDeviceId() + ". Duration: " + (start/1000.0) + "sec.");
	        }
        } catch (ConfigMgmtException cme) {
            // The host name and device type are added to the error so that the log identifies
            // which array could not be reached.
            RRMException rrme = ExceptionUtil.handleCME("rrm.bol.connect.failed.e", cme);
            rrme.addArg("rrm.hostname", nodeName);
            rrme.addArg("rrm.device.type", "rrm.se6920");
            rrme.logNTrace(getClass());
            throw rrme;
        }
        return context;
    }


    /**
     * Satisfy getting the CIMClient protocol (CIM_RMI or CIM_XML)
     */
    protected String
        getCIMProtocol()
            throws RRMException
    {
        // Any value other than CIM_RMI, compared without regard to case, keeps the XML default. A
        // missing property or a lookup failure also keeps it, and only a warning is logged.
        String cacheKey = "cim-xml"; // Default to CIM_XML

        String CACHE_PROPERTY_KEY = "cimclient.6920.protocol";
        String cacheProperty = null;
        try {
            cacheProperty = RRMAppProperties.getPropertyValue(CACHE_PROPERTY_KEY);
        } catch (RRMException ex) {
            log.warn("Couldn't find property " + CACHE_PROPERTY_KEY + " using " + cacheKey, ex);
        }
        if (cacheProperty != null && cacheProperty.length() > 0) {
            if (cacheProperty.equalsIgnoreCase("CIM_RMI")) { // NOPMD: we need literal for this
                cacheKey = "cim-rmi";
            }
        }

        if (log.isInfoEnabled()) log.info("Using CIM Client Protocol: " + cacheKey);
        return cacheKey;
    }

    /**
     * Gets the connection context to the device associated with this Target, creating
     * it on first use.
     *
     * @return Handle to the device specific connection context.
     */
    synchronized ConfigContext
        getContext()
            throws RRMException
    {
        // Connects lazily, once per target. Because the method is synchronized, concurrent callers
        // share one context and do not each open a connection.
        if (context == null) {
            context = makeConfigContext(device.getReplicationCredential(),
                device.getIpAddress());
        }
        return context;
    }

    
    /**
     * Closes the device connection and removes object references.
     *
     * @throws RRMException thrown on errors while closing the connection.
     */
    public void
        close()
            throws RRMException
    {
        // Calling close again is harmless, but after close the device is null, and getContext or
        // append would then throw.
        if (null != context) {
            if (log.isInfoEnabled())
                log.info("Closing CIM Client Connection: " + context);

            // The context is cleared only if the client closes without throwing.
            context.getClient().close();
            context = null;

        }
        device = null;
        timestamp = null;
    }


    /**
     * {@inheritDoc}
     */
    public StringBuffer
        append(StringBuffer sb, String prefix)
    {
        sb.append(prefix);
        sb.append("BaseTarget device=").append("\"");
        sb.append( device.print() );
        sb.append("\"\n");

        sb.append(prefix);
        sb.append("context=").append("\"");
        sb.append(context);
        sb.append("\"\n");

        sb.append(prefix);
        sb.append("timestamp=").append("\"");
        sb.append(timestamp);
        sb.append("\"");

        return sb;
    }


    /**
     * {@inheritDoc}
     */
    public String
        toString()
    {
        return append(new StringBuffer(), "").toString();
    }
}
