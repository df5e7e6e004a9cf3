/*
 * Manages one device: it keeps the device's properties and status, builds the view, health and
 * topology helpers, and turns each status report into beans, events and a status value. The
 * constructor resolves the device address into the properties. setDeviceReport then creates the
 * helpers, wrapping each in an RMI stub where it can, and sets the shared started flag. Until that
 * flag is set, updateStatus ignores reports. Once started, updateStatus parses each report,
 * persists baseline devices, raises a discovery event once, saves the report and passes beans to
 * the handlers. The inner Admin starts and stops the service and tells each added component about
 * the change.
 */
package com.sun.jade.logic.mf;

import com.sun.jade.apps.diags.lib.DeviceDiagnosableHelper;
import com.sun.jade.apps.diags.lib.DiagnosableHelper;
import com.sun.jade.apps.diags.lib.RMIC_DeviceDiagnosableHelper;
import com.sun.jade.apps.topology.lib.DeviceTopologyHelperImpl;
import com.sun.jade.apps.topology.lib.RMIC_TopologyHelper;
import com.sun.jade.apps.topology.lib.TopologyHelper;
import com.sun.jade.cim.diag.TestTemplate;
import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMBeanNode;
import com.sun.jade.device.util.BeanHandler;
import com.sun.jade.device.util.DevInfo;
import com.sun.jade.device.util.DeviceConfig;
import com.sun.jade.device.util.DeviceHandler;
import com.sun.jade.device.util.DeviceReportExceptionParser;
import com.sun.jade.device.util.DeviceStore;
import com.sun.jade.device.util.ReportParser;
import com.sun.jade.event.DefinitionEventGenerator;
import com.sun.jade.logic.health.HealthMonitor;
import com.sun.jade.logic.view.RMIC_ViewHelper;
import com.sun.jade.logic.view.ViewHelper;
import com.sun.jade.logic.view.ViewHelperImpl;
import com.sun.jade.logic.wbem.ReportGenerator;
import com.sun.jade.util.StoradeEnvironment;
import com.sun.jade.util.locale.LocalizedMessage;
import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.esm.logic.device.api.ComponentAdmin;
import com.sun.netstorage.mgmt.esm.logic.device.api.FacadeComponent;
import com.sun.netstorage.mgmt.esm.logic.device.api.FacadeComponentAddable;
import com.sun.netstorage.mgmt.esm.logic.device.registry.DevicePersister;
import com.sun.netstorage.mgmt.esm.logic.device.registry.DeviceRegisterer;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Properties;

public abstract class AbstractMF implements MF, FacadeComponentAddable {

    /**
     * Instance field initializers have already run here, so components and admin exist. resolveIP
     * can throw IllegalArgumentException when neither ip nor ipno resolves, which makes
     * construction fail; it also writes ipno and possibly logicalName into p.
     */
    protected AbstractMF(Properties p) {
	this.properties = p;
	resolveIP(this.properties);
    }

    public abstract String getClassName();

    public abstract String getName();
    
    public abstract LocalizedMessage getCaption();

    public abstract LocalizedMessage getDescription();
    
    /**
     * Falls back to the literal "localhost" when the local host name cannot be resolved.
     */
    public final String getManagerName() {
	String managerName;
	try {
	    managerName =InetAddress.getLocalHost().getHostName();
	}  catch (UnknownHostException e) {
	    managerName = "localhost";
	}
	return managerName;
    }

    public final Properties getProperties() {
	return properties;
    }

    
    /**
     * The new properties are not passed through resolveIP. Each added component that is a
     * ComponentAdmin gets updateConfig with them, in the order the components were added.
     */
    public final void setProperties(Properties p)
        throws IllegalArgumentException {
        properties = p;

        Iterator it = components.iterator();
        while (it.hasNext()) {
            Object o = it.next();
            if (o instanceof ComponentAdmin) {
                ((ComponentAdmin)o).updateConfig(p);
            }
        }
    }
    
    /**
     * Counts first and fills second, so the array is exactly sized. The order is view, topology,
     * diagnostics, then components in insertion order. For example, a view and a topology helper,
     * no diagnostics helper and one ServiceHelper component give a length of 3.
     */
    public final synchronized ServiceHelper[] getServiceHelpers()
				    throws RemoteException {
	int count = 0;
	if (viewHelper != null)
	    ++count;
	if (topologyHelper != null)
	    ++count;
	if (diagHelper != null)
	    ++count;
	Iterator it = components.iterator();
	while (it.hasNext()) {
            Object o = it.next();
            if (o instanceof ServiceHelper)
                ++count;
        }
	ServiceHelper[] helperList = new ServiceHelper[count];
	int index = 0;
	if (viewHelper != null)
	    helperList[index++] = viewHelper;
	if (topologyHelper != null)
	    helperList[index++] = topologyHelper;
	if (diagHelper != null)
	    helperList[index++] = diagHelper;
	it = components.iterator();
	while (it.hasNext()) {
            Object o = it.next();
            if (o instanceof ServiceHelper) {
                helperList[index++] = (ServiceHelper)o;
            }
        }
	return helperList;
    }
    
    /**
     * Gets an RMI stub for the specified type of ServiceHelper.
     */
    public final ServiceHelper getServiceHelper(String helperClass)
					    throws RemoteException {

	// The first scan matches by class over the helpers above. The later scan over components also
	// accepts a helper whose getHelperName equals the requested string. Null is returned, with a
	// logged warning, when the class cannot be loaded, or when nothing matches.
	ServiceHelper[] helperList = getServiceHelpers();

	Class helper = null;
	try {
	    helper = Class.forName(helperClass);
	} catch (ClassNotFoundException e) {
	    Report.warning.log(e.toString());
	    return null;
	}
	for (int i = 0; i < helperList.length; ++i) {
	    if (helper.isInstance(helperList[i])) {
		return helperList[i];
	    }
	}
	Iterator components = this.components.iterator();
	while (components.hasNext()) {
            Object o = components.next();
	    if (o instanceof ServiceHelper) {
		ServiceHelper h = (ServiceHelper)o;
		if (helperClass.equals(h.getHelperName())) {
		    return h;
		}
		if (helper.isInstance(h)) {
		    return h;
		}
	    }
        }
	return null;
    }
    
    public final MFAdmin getAdmin() {
	return admin;
    }
    
    /** 
     * Used to set the report produced by the MF.
     */
    protected final void setDeviceReport(ReportGenerator report) {
	// Each helper is created only on the first call. If building the RMI stub throws
	// RemoteException, the local object is used instead.
	if (viewHelper == null) {
	    ViewHelper helper = newViewHelper();
	    try {
		viewHelper = new RMIC_ViewHelper(helper);
	    } catch (RemoteException e) {
		// stay local
		viewHelper = helper;
	    }
	}
	if (healthMonitor == null) {
	    healthMonitor = newHealthMonitor();
	}
	if (topologyHelper == null) {
	    // devTopologyHelper always holds the local implementation, even when topologyHelper is a
	    // stub, because getBeanHandler and getParsedMFStatus are called on it directly.
	    devTopologyHelper = newTopologyHelper();
	    try {
		topologyHelper = new RMIC_TopologyHelper(devTopologyHelper);
	    } catch (RemoteException e) {
		// stay local
		topologyHelper = devTopologyHelper;
	    }
	}
	// A fresh store and handler pair is built on every call, so a restart replaces them.
	this.deviceStore = new DeviceStore(this);
	this.beanHandlers = new BeanHandler[2];
	// Index 0 is the health handler and index 1 the topology handler; the replay below depends on
	// index 1.
	beanHandlers[0] = healthMonitor.getBeanHandler();
	beanHandlers[1] = devTopologyHelper.getBeanHandler();
	String discovered = properties.getProperty("discovered");
	// For a device that was already discovered, the last saved report is replayed through the
	// topology handler alone. This restores status before any new report arrives.
	if (discovered != null && !"".equals(discovered.trim())) {
	    String previousReport = deviceStore.getReport();
	    if (previousReport != null) {
		BeanHandler[] topoBeanHandler = new BeanHandler[1];
		topoBeanHandler[0] = beanHandlers[1];
		ReportParser parser = new ReportParser();
		parser.setReport(previousReport);
		parser.parseReport(topoBeanHandler);
		status = devTopologyHelper.getParsedMFStatus();
	    }
	}
	this.reportGenerator = report;
	DeviceHandler.addDevice(report, this);
	// Set last, so updateStatus keeps ignoring reports until the helpers and store exist.
	this.started = true;
    }

    protected void updateDeviceReport(String device) {}

    public final void updateBean(CIMBean b) {
	healthMonitor.updateBean(b);
    }
    
    protected final void addDiagnosticTest(TestTemplate test) {
	// Created on the first test; the cast below depends on the object built here.
	if (diagHelper == null) {
	    diagHelper = new RMIC_DeviceDiagnosableHelper(this);
	}
	((DeviceDiagnosableHelper)diagHelper).addDiagnosticTest(test);
    }

    public void updateDeviceConfig() {
	DeviceConfig dc = StoradeEnvironment.getDeviceConfig();
	// With no global device configuration, the change is only logged and is not stored.
	if (dc != null) {
	    dc.store();
	} else {
	    Report.error.log(
		"No device configuration available for update.");
	}
    }

    public DeviceStore getDeviceStore() {
	return deviceStore;
    }

    /**
     * Update previous status report.
     */
    public final void updateStatus(String report, 
				   ReportParser reportParser,
				   DeviceReportExceptionParser exceptionParser) {
	if (!isRunning()) return;
	if (report == null) {
	    Report.error.log("AbstractMF.updateStatus: get null report for " 
	    			+ getName());
	    return;
	}
	
	exceptionParser.parse(report);
	// Only a return code of exactly "OK" leads to parsing; any other code sets the status from the
	// exception reason.
	if ("OK".equals(
			exceptionParser.getReturnCode())) {
	    
	    reportParser.setReport(report);
	    CIMBeanNode beanNode = CIMBeanNode.getInstance(reportParser);

	    // Persist the device if it is a baseline.
	    
	    if(DevicePersister.isDeviceBaseline(this, beanNode.getBean())) {
	    	DevicePersister.persistDevice(this, beanNode.getBean());
			DeviceRegisterer dr = new DeviceRegisterer(this,beanNode);
			dr.register();
			DevicePersister dp = new DevicePersister(beanNode);
			dp.persist(); 
	    }
	    
	    // started is checked again after each long step, because stopService can clear it while a
	    // report is being handled.
	    if (!isRunning())
		return;
	    String discovered = properties.getProperty("discovered");
	    // A missing or blank "discovered" value triggers a single discovery event. Host resource
	    // types get a host event and every other type gets a device event. The value is then
	    // stamped with the current date and stored, so later reports skip this block.
	    if (discovered == null || "".equals(discovered.trim())) {
		Report.debug.log(
		    "Discover event for " + getName());
		String type = 
		    DevInfo.getDeviceProperties(properties.
						getProperty("type")).getProperty("RESOURCE_TYPE");
		if ("host".equals(type)) {
		    DefinitionEventGenerator.generateHostEvent(this,
			beanNode.getBeans(), 6);
		} else {
		    DefinitionEventGenerator.generateDeviceEvent(this,
			beanNode.getBeans(), 1);
		}
		properties.setProperty("discovered", new Date().toString());
		updateDeviceConfig();
	    }
	    if (!isRunning())
		return;
	    // The saved report is the one setDeviceReport replays on the next start.
	    if (beanHandlers != null) {
		/** Save new report */
		deviceStore.parseReport(reportParser);
		deviceStore.saveReport(report);
		beanNode.handleBeans(beanHandlers);
	    }
	    if (topologyHelper != null) {
		MFStatus ms = devTopologyHelper.getParsedMFStatus();
		// The health monitor hears about a change only; for example, a move from NO_CONTACT to the
		// parsed status is passed on once.
		if (!status.equals(ms)) {
		    status = ms;
		    healthMonitor.updateSystemStatus(status);
		}
	    }
	} else {
	    Report.debug.log("Got report with return code failure. " +
			     exceptionParser.getExceptionReason());
	    // A reason that MFStatus rejects with IllegalArgumentException becomes UNKNOWN. Unlike the
	    // OK path, every failed report notifies the health monitor, even when the status is
	    // unchanged.
	    if (exceptionParser.getExceptionReason() != null) {
		try {
		    status = new MFStatus(
					exceptionParser.getExceptionReason());
		} catch (IllegalArgumentException e) {
		    status = MFStatus.UNKNOWN;
		}
	    } else {
		status = MFStatus.UNKNOWN;
	    }
	    healthMonitor.updateSystemStatus(status);
	}
    }
    
    protected MFAdmin newMFAdmin() {
	return new Admin(this);
    }

    /**
     * Factory methods called from setDeviceReport; a subclass can override them to supply other
     * helpers.
     */
    protected HealthMonitor newHealthMonitor() {
	return new HealthMonitor(this);
    }

    protected ViewHelper newViewHelper() {
	return new ViewHelperImpl(this);
    }

    protected DeviceTopologyHelperImpl newTopologyHelper() {
	return new DeviceTopologyHelperImpl(this);
    }

    /** 
     * Takes the ip from the property map and validates it, falling back
     * to the ipno property if it cannot be resolved. The routine also
     * checks the ipno property and compares it to the resolved address.
     * If they're different, it updates ipno.
     *
     * The routine sets the logicalName property if it is not set, and
     * returns the ip that was resolved.
     */
    protected final String resolveIP(Properties p) {
	boolean isDiff = false;

	String ip = p.getProperty("ip");
	String address = null;
	InetAddress host = null;
	try {
	    host = InetAddress.getByName(ip);
	    address = host.getHostAddress();
	} catch (UnknownHostException e) {
	    // Fallback to the current ipno.
	    address = p.getProperty("ipno");
	    if (address == null) {
		throw new IllegalArgumentException("Unknown ip " + ip);
	    }
	    ip = address;
	    try {
		host = InetAddress.getByName(ip);
	    }  catch (UnknownHostException e2) {
		throw new IllegalArgumentException("Unknown ip " + ip);
	    }
	}
	String ipno = p.getProperty("ipno");
	// ipno is overwritten with the numeric address whenever it is missing or differs.
	if (ipno == null || !ipno.equals(address)) {
	    p.setProperty("ipno", address);
	    isDiff = true;
	}
	// An existing logicalName is never replaced; a new one is taken from the host name and the
	// global config is stored.
	if (p.getProperty("logicalName") == null) {
	    p.setProperty("logicalName", host.getHostName());
	    updateDeviceConfig();
	}
	    
	return ip;
    }

    protected void shutdown() {}

    private boolean isRunning() {
	return started;
    }

    /**
     * Reads and writes the outer object's status, started and reportGenerator fields directly.
     */
    private class Admin extends MFAdminImpl {
	private AbstractMF mf = null;
	Admin(AbstractMF mf) {
	    super(mf);
	    this.mf = mf;
	}

	public MFStatus getStatus() {
	    return status;
	}

	public boolean isStarted() {
	    return started;
	}

	public void startService() throws ServiceException {
	    // setDeviceReport runs again only if a report generator was set earlier; otherwise started
	    // stays false, but components are still told state 1.
	    if (started) return;
	    if (reportGenerator != null)
	        setDeviceReport(reportGenerator);
            Iterator it = components.iterator();
            while (it.hasNext()) {
                Object c = it.next();
                if (c instanceof ComponentAdmin) {
                    ((ComponentAdmin)c).serviceStateChange(1);
                }
            }
	}

	public void stopService() throws ServiceException {
	    if (!started) return;
	    shutdown();
            // The device is removed through the global DeviceHandler, and devHandler is cleared
            // afterwards, so every stop looks it up again.
            if (devHandler == null) {
                devHandler = DeviceHandler.getDeviceHandler();
            }
            devHandler.removeDevice(mf);
	    devHandler = null;
            Iterator it = components.iterator();
            while (it.hasNext()) {
                Object c = it.next();
                if (c instanceof ComponentAdmin) {
                    ((ComponentAdmin)c).serviceStateChange(2);
                }
            }
	    // Cleared after the components are notified; from then on updateStatus ignores reports.
	    started = false;
	}
    }
    
    private static final String sccs_id = 
	"@(#)AbstractMF.java\t1.54 06/24/03 SMI";

    // FacadeComponent support

    public final synchronized void addComponent(FacadeComponent c) {
        // Components keep insertion order, and duplicates are not rejected.
        components.add(c);
    }
    
    private LinkedList components = new LinkedList();
    private MFAdmin admin = new Admin(this);
    /**
     * Stays NO_CONTACT until a report or a replayed saved report sets it.
     */
    private MFStatus status = MFStatus.NO_CONTACT;
    private boolean started = false;
    private ReportGenerator reportGenerator = null;
    private HealthMonitor healthMonitor = null;
    /**
     * Holds either the RMI stub or the local helper, depending on whether stub creation succeeded.
     */
    private ViewHelper viewHelper = null;
    private DiagnosableHelper diagHelper = null;
    private DeviceHandler devHandler = null;
    private DeviceStore deviceStore = null;
    private Properties properties = null;
    private BeanHandler[] beanHandlers = null;
    private TopologyHelper topologyHelper = null;
    private DeviceTopologyHelperImpl devTopologyHelper = null;
}
