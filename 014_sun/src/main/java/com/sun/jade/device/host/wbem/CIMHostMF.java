/*
 * Models a host through a CIM client connected to its CIMOM, and also serves as its own admin
 * interface. The constructor resolves the host address and writes "ipno" and possibly
 * "logicalName" into the given properties. It then opens the client in init, trying the RMI
 * transport and then the XML transport. Finally it builds the topology and asset helpers, handing
 * them this object as their client user. startService reruns init; stopService closes the client
 * and clears it.
 */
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

/** This class can be used to manage Unix hosts.
    The CIMHostMF class utilizes a Model Factory to manage
    a Unix host.
*/
public class CIMHostMF implements MF, CIMClientUser, MFAdmin {

    private String systemName;
    private String systemClassName = "CIM_UnitaryComputerSystem";
    private String cimomIp;
    private Properties properties;
    private LocalizedMessage caption;
    private LocalizedMessage description;
    private AssetHelper assetHelper;
    private TopologyHelper topologyHelper;
    private CIMBeanHelper healthHelper;
    private DiagnosableHelper diagHelper;
    /**
     * Null until init connects, and null again after stopService. Helpers reach it through
     * getCIMClient.
     */
    private CIMClient cc;
    private MFStatus status;
    private boolean started;

    private static final String sccs_id =
    "@(#)CIMHostMF.java\t1.12 12/19/03 SMI";

    public CIMHostMF(Properties hostProp) {
	caption = new LocalizedString("host");
	description = new LocalizedString("CIM Computer System");
	properties = hostProp;

	// Resolution runs before any connection, and its IllegalArgumentException aborts construction.
	// The resolved string also becomes the system name, manager name and caption.
	cimomIp = resolveIP(hostProp);
	systemName = cimomIp;
	caption = new LocalizedString(cimomIp);
	init();

	// Built after init and even when init failed. Each helper receives this object, not the client
	// itself.
	topologyHelper = new CIMTopologyHelper(this);
	assetHelper = new CIMAssetHelper(this);
    }

    private void init() {
	Report.debug.log("CIMHostMF starting...");
	status = MFStatus.STARTING;
        CIMNameSpace ns = new CIMNameSpace(cimomIp);
        UserPrincipal user = new UserPrincipal(properties.getProperty("user"));
	PasswordCredential pwd =
	    new PasswordCredential(properties.getProperty("password"));
        // RMI is tried first. Any exception falls back to XML, and only when both fail does the
        // status become NO_CONTACT.
        try {
	    cc = new CIMClient(ns, user, pwd, "cim-rmi");
	} catch (Exception e) {
	    // Try XML
	    try {
		Report.info.log("Using XML connection to CIMOM.");
		cc = new CIMClient(ns, user, pwd, "cim-xml");
	    } catch (Exception e2) {
		status = MFStatus.NO_CONTACT;
		started = false;
		Report.error.log(e2, "Service failed to start.");
		// Returns before started is set. cc keeps its previous value, which is null on a first
		// start.
		return;
	    }
	}
	started = true;
    }

    public String getClassName() {
	return (systemClassName);
    }

    public String getName() {
	return (systemName);
    }

    public String getManagerName() {
	return (cimomIp);
    }

    public LocalizedMessage getDescription() {
	return (description);
    }

    public LocalizedMessage getCaption() {
	return (caption);
    }

    public Properties getProperties() {
	return (properties);
    }

    public void setProperties(Properties hostProp) {
	properties = hostProp;
    }

    public ServiceHelper[] getServiceHelpers() throws RemoteException {
	// Two passes: the first counts the non-null helpers so the array has exactly that size, and
	// the second fills it in the fixed order asset, topology, health, diagnostics.
	int numHelpers = 0;
	if (assetHelper != null)
	    numHelpers++;
	if (topologyHelper != null)
	    numHelpers++;
	if (healthHelper != null)
	    numHelpers++;
	if (diagHelper != null)
	    numHelpers++;
	ServiceHelper []helpers = new ServiceHelper[numHelpers];
	int curHelper = 0;
	if (assetHelper != null)
	    helpers[curHelper++] = assetHelper;
	if (topologyHelper != null)
	    helpers[curHelper++] = topologyHelper;
	if (healthHelper != null)
	    helpers[curHelper++] = healthHelper;
	if (diagHelper != null)
	    helpers[curHelper++] = diagHelper;
	return (helpers);
    }

    public ServiceHelper getServiceHelper(String helperName)
	throws RemoteException {
	ServiceHelper []services = getServiceHelpers();
	Class serviceClass = null;
	try {
	    // An unknown class name logs a warning and returns null instead of throwing.
	    serviceClass = Class.forName(helperName);
	} catch (ClassNotFoundException cnfe) {
	    Report.warning.log(cnfe.toString());
	    return (null);
	}
	for (int i = 0; i < services.length; i++) {
	    // isInstance also matches subclasses and implementing classes, so an interface name finds
	    // the concrete helper. The first match in array order wins.
	    if (serviceClass.isInstance(services[i]))
		return (services[i]);
	}
	return (null);
    }

    public MFAdmin getAdmin() {
	return (this);
    }

    public MFStatus getStatus() {
	return (status);
    }

    public boolean isStarted() {
	return (started);
    }

    public void startService() {
	init();
    }

    /**
     * If init never succeeded, cc is null here and there is no client to close.
     */
    public void stopService() {
	status = MFStatus.STOPPING;
	if (cc != null) {
	    try {
		cc.close();
	    } catch (CIMException ce) {
		// ignore.
	    }
	}
	started = false;
	status = MFStatus.STOPPED;
	// Clearing cc makes getCIMClient return null until startService runs init again.
	cc = null;
    }

    public CIMClient getCIMClient() {
	return (cc);
    }

    /**
     * Does nothing, so the shared client stays open until stopService.
     */
    public void finished(CIMClient cc) {
    }

    private String resolveIP(Properties properties) {
	String hostStr = properties.getProperty("ip");
	InetAddress ia;
	String newIP;
	try {
            // A missing "ip" property means getByName(null), which yields the loopback address.
            ia = InetAddress.getByName(hostStr);
	    newIP = ia.getHostAddress();
        } catch (UnknownHostException uhe) {
	    // use the stored ip number as name
	    newIP = properties.getProperty("ipno");
	    // Construction fails with IllegalArgumentException when there is no stored number, or when
	    // the stored number also does not resolve.
	    if (newIP == null) {
		throw (new IllegalArgumentException("Unknown ip " + hostStr));
	    }
	    hostStr = newIP;
	    try {
		ia = InetAddress.getByName(hostStr);
	    } catch (UnknownHostException uhe2) {
		throw (new IllegalArgumentException("Unknown ip " + hostStr));
	    }
	}
	// records whether the stored ip number was changed.
	boolean hasChanged = false;
	String currentIPno = properties.getProperty("ipno");
	// "ipno" is rewritten only when it differs from newIP. In the fallback path, newIP is the
	// stored value itself, so it stays the same.
	if ((currentIPno == null) || (!currentIPno.equals(newIP))) {
	    properties.setProperty("ipno", newIP);
	    hasChanged = true;
	}
	// "logicalName" is set once, from the reverse-resolved host name. The device configuration is
	// stored only in this branch.
	if (properties.getProperty("logicalName") == null) {
	    properties.setProperty("logicalName", ia.getHostName());
	    StoradeEnvironment.getDeviceConfig().store();
	}
	// Returns the original "ip" value when it resolved, so a host name stays a name. Only the
	// fallback path returns the stored number.
	return (hostStr);
    }

    public void handleMFExceptions() {
    }

    public void setMonitoring(boolean monitoring) {
	Properties props = getProperties();
	// Writes into the same Properties object that getProperties returns, so the value is visible
	// immediately.
	props.setProperty("monitor", (monitoring?"Y":"N"));
	setProperties(props);
    }

    public boolean isMonitoring() {
	String local = getProperties().getProperty("monitor");
	// A missing or empty value counts as monitored. Any value other than "Y", such as "N" or "y",
	// turns monitoring off.
	if (local == null || "".equals(local)) {
	    return (true);
	}
	else if ("Y".equals(local)) {
	    return (true);
	} else {
	    return (false);
	}
    }

} // CIMHostMF
