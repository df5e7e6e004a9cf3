package com.sun.jade.device.host.wbem;

import com.sun.jade.apps.diags.lib.DiagnosableHelper;
import com.sun.jade.apps.topology.lib.TopologyHelper;
import com.sun.jade.logic.asset.AssetHelper;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.logic.mf.MFAdmin;
import com.sun.jade.logic.mf.MFStatus;
import com.sun.jade.logic.mf.ServiceHelper;
import com.sun.jade.logic.wbem.CIMBeanHelper;
import com.sun.jade.logic.wbem.CIMClientUser;
import com.sun.jade.logic.wbem.CIMTopologyHelper;
import com.sun.jade.util.StoradeEnvironment;
import com.sun.jade.util.locale.LocalizedMessage;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.log.Report;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.Properties;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.client.CIMClient;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

/**
 * Host MF that is managed through a CIMOM.
 */
public class CIMHostMF implements MF, CIMClientUser, MFAdmin {

    // instance data
    private String systemName;
    private String systemClassName = "CIM_UnitaryComputerSystem";
    private String cimomIp;
    private Properties properties;
    private LocalizedMessage caption = new LocalizedString("host");
    private LocalizedMessage description =
        new LocalizedString("CIM Computer System");
    private AssetHelper assetHelper;
    private TopologyHelper topologyHelper;
    private CIMBeanHelper healthHelper;
    private DiagnosableHelper diagHelper;
    private CIMClient cc;
    private MFStatus status;
    private boolean started;
    private static final String sccs_id =
        "@(#)CIMHostMF.java\t1.11 06/12/03 SMI";

    /**
     * Construct a CIMHostMF from a Properties object
     */
    public CIMHostMF(Properties aProperties) {
        // The order matters. init builds its namespace from cimomIp, so resolveIP must run first.
        // resolveIP throws IllegalArgumentException when the address is unresolvable, so no MF is
        // built. The helpers come last because they receive this.
        properties = aProperties;
        cimomIp = resolveIP(properties);
        // The name and caption are the spec resolveIP returns. That is the "ip" value as given, or
        // the stored "ipno" if "ip" failed to resolve.
        systemName = cimomIp;
        caption = new LocalizedString(cimomIp);
        init();
        try {
            topologyHelper = new CIMTopologyHelper(this, this);
        } catch (RemoteException e) {
            Report.error.log(e, "Cannot make the topology helper of " + systemName);
        }
        assetHelper = new CIMAssetHelper(this);
    }

    /**
     * Initialize the CIMClient
     */
    private void init() {
        Report.debug.log("CIMHostMF starting...");
        // A successful connect leaves the status at STARTING. Only a failed connect or stopService
        // change it.
        status = MFStatus.STARTING;

        // get connection to CIMOM
        CIMNameSpace ns = new CIMNameSpace(cimomIp);
        UserPrincipal up = new UserPrincipal(properties.getProperty("user"));
        PasswordCredential pc = new PasswordCredential(properties.getProperty(
            "password"));
        // Any failure of the RMI protocol falls back to XML. Only when both fail is the MF left
        // unstarted.
        try {
            cc = new CIMClient(ns, up, pc, "cim-rmi");
        } catch (Exception e) {
            // Try to fall back on the XML client
            try {
                Report.info.log("Using XML connection to CIMOM.");
                cc = new CIMClient(ns, up, pc, "cim-xml");
            } catch (Exception e1) {
                // Callers should check isStarted, because cc holds no new client in this case.
                status = MFStatus.NO_CONTACT;
                started = false;
                Report.error.log(e1, "Service failed to start.");
                return;
            }
        }
        started = true;
    }

    /**
     * Returns a String containing the class name of the managed object.
     * For this MF, this is "CIM_UnitaryComputerSystem".
     */
    public String getClassName() {
        return systemClassName;
    }

    /**
     * Returns the name of the MF.
     */
    public String getName() {
        return systemName;
    }

    /**
     * Returns the name or identifier of the manager superior to the MF.
     */
    public String getManagerName() {
        return cimomIp;
    }

    /**
     * Returns the description of the MF.
     */
    public LocalizedMessage getDescription() {
        return description;
    }

    /**
     * Returns the caption of the MF.
     */
    public LocalizedMessage getCaption() {
        return caption;
    }

    /**
     * Returns the Properties for this MFs
     */
    public Properties getProperties() {
        return properties;
    }

    /**
     * Sets the Properties object for this MF.
     */
    public void setProperties(Properties properties) {
        this.properties = properties;
    }

    /**
     * Get the list of "helper" MFs associated with this MF.
     */
    public ServiceHelper[] getServiceHelpers()
        throws RemoteException {
        // There are two passes: count the non-null helpers, then fill. The array then has no null
        // slots, and its order is asset, topology, health, diag.
        int n = 0;
        if (assetHelper != null) {
            n++;
        }
        if (topologyHelper != null) {
            n++;
        }
        if (healthHelper != null) {
            n++;
        }
        if (diagHelper != null) {
            n++;
        }
        ServiceHelper[] helpers = new ServiceHelper[n];
        n = 0;
        if (assetHelper != null) {
            helpers[n++] = assetHelper;
        }
        if (topologyHelper != null) {
            helpers[n++] = topologyHelper;
        }
        if (healthHelper != null) {
            helpers[n++] = healthHelper;
        }
        if (diagHelper != null) {
            helpers[n++] = diagHelper;
        }
        return helpers;
    }

    /**
     * Get the first helper that is an instance of the named class.
     *
     * @return  The matching ServiceHelper, or null if there is none or
     *          the class cannot be found.
     */
    public ServiceHelper getServiceHelper(String clazz)
    throws RemoteException {
        ServiceHelper[] helpers = getServiceHelpers();
        Class c;
        try {
            // An unknown class name is logged and yields null rather than an exception.
            c = Class.forName(clazz);
        } catch (ClassNotFoundException e) {
            Report.warning.log(e.toString());
            return null;
        }
        for (int i = 0; i < helpers.length; i++) {
            ServiceHelper h = helpers[i];
            // isInstance also matches subclasses and implemented interfaces. The first match in
            // getServiceHelpers order wins.
            if (c.isInstance(h)) {
                return h;
            }
        }
        return null;
    }

    /**
     * Returns the administrative aspect of this MF.
     */
    public MFAdmin getAdmin() {
        return this;
    }

    /**
     * Returns the status of the MF.
     */
    public MFStatus getStatus() {
        return status;
    }

    /**
     * Returns true if the MF is started, and may be used, false if it is not.
     */
    public boolean isStarted() {
        return started;
    }

    /**
     * Initializes the service.
     */
    public void startService() {
        init();
    }

    /**
     * Stops the service.
     */
    public void stopService() {
        status = MFStatus.STOPPING;
        // A failed close is ignored, so the MF still ends STOPPED. Afterwards getCIMClient returns
        // null until startService reconnects.
        try {
            if (cc != null) {
                cc.close();
            }
        } catch (CIMException e) {
            // Ignore
        }
        started = false;
        status = MFStatus.STOPPED;
        cc = null;
    }

    /**
     * Returns a CIMClient object for use by a requesting object.  This
     * version is a single-use implementation and always returns the
     * same client.
     */
    public CIMClient getCIMClient() {
        // Every caller shares this one client.
        return cc;
    }

    /**
     * Notifies the MF that a caller is finished using the CIMClient object.
     */
    public void finished(CIMClient cc) {
        // Single-used only so ignore this
    }

    /**
     * Resolve the IP address given either DNS name or dotted IP
     */
    private String resolveIP(Properties aProperties) {
        // "ip" may be a DNS name or a dotted address. If it does not resolve, the stored "ipno" is
        // tried instead. If neither resolves, IllegalArgumentException is thrown. The passed
        // Properties are updated in place: "ipno" gets the resolved address, and "logicalName"
        // gets the reverse-looked-up name if it was missing.
        boolean changed = false;

        // Resolve the cimom name
        // If it is an IP, then we also resolve a name for the cimom
        String spec = aProperties.getProperty("ip");
        String cimomHostname = null; // will not be null below
        String cimomAddress = null; // will not be null below
        InetAddress host = null;    // will not be null below

        try {
            host = InetAddress.getByName(spec);
            cimomAddress = host.getHostAddress();
        } catch (UnknownHostException e) {
            // we will use a stored backup ip number, if we have one, and it works
            String secondtry = aProperties.getProperty("ipno");
            if (secondtry == null) {
                throw new IllegalArgumentException("Unknown ip " + spec);
            }
            cimomAddress = secondtry;
            // Replacing spec makes the retry lookup and the return value both use the stored
            // number.
            spec = secondtry;

            try {
                host = InetAddress.getByName(spec);
            } catch (UnknownHostException ee) {
                throw new IllegalArgumentException("Unknown ip " + spec);
            }
        }

        // Check the ip number
        String ipno = aProperties.getProperty("ipno");
        if ((ipno == null) || !ipno.equals(cimomAddress)) {
            // This change stays in memory. Only the logicalName branch below calls store().
            aProperties.setProperty("ipno", cimomAddress);
            changed = true;
        }

        // Resolve cimom name
        String name = aProperties.getProperty("logicalName");
        if (name == null) {
            // When host came from a numeric address, getHostName does a reverse lookup.
            cimomHostname = host.getHostName();
            aProperties.setProperty("logicalName", cimomHostname);
            StoradeEnvironment.getDeviceConfig().store();
        }

        if (changed) {
            boolean junk = true;
        }

        // Return the one to try first
        return spec;
    }

    /**
     * A CIM host keeps no exceptions of its helpers to handle.
     */
    public void handleMFExceptions() {
    }

    /**
     * set whether we want to monitor this host
     * @param 	monithost true for yes, false for no
     *
     */
     public void setMonitoring(boolean monithost) {
        // This changes the shared Properties object in place, and nothing is stored here.
        Properties props = getProperties();
	props.setProperty("monitor", (monithost?"Y":"N"));
        setProperties(props);
     }

     /**
     * is this host monitored?
     * @return 	true if we are monitoring this host, false if not
     * @bug	better not be a null or missing settings property
     */
     public boolean isMonitoring() {
        // Rule: missing or empty means monitored. Any value other than exactly "Y", including "y",
        // means not monitored.
        String setting = getProperties().getProperty("monitor");

	//Default is yes if missing.
	if (setting == null || "".equals(setting)) return true;

        if (!("Y".equals(setting))) return false;

	return true;
     }
}
