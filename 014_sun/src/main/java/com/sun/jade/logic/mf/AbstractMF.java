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
import com.sun.jade.services.device.DeviceManagementUtil;
import com.sun.jade.services.device.Master;
import com.sun.jade.util.StoradeEnvironment;
import com.sun.jade.util.locale.LocalizedMessage;
import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.esm.logic.device.api.ComponentAdmin;
import com.sun.netstorage.mgmt.esm.logic.device.api.FacadeComponent;
import com.sun.netstorage.mgmt.esm.logic.device.api.FacadeComponentAddable;
import com.sun.netstorage.mgmt.esm.logic.device.component.instrumentation.api.RemoteInstrumentationHelper;
import com.sun.netstorage.mgmt.esm.logic.device.component.instrumentation.impl.InstrumentationHelperImpl;
import com.sun.netstorage.mgmt.esm.logic.device.registry.DevicePersister;
import com.sun.netstorage.mgmt.esm.logic.device.registry.DeviceRegisterer;
import com.sun.netstorage.mgmt.esm.logic.device.registry.IdUtil;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.LinkedList;
import java.util.Properties;

/**
 * Abstract class to implement managed entities.
 * A facade goes by value, its properties and names, with the topology graph's nodes to the
 * topology service's remote callers; its helpers and components stay in this process.
 */
public abstract class AbstractMF 
    implements MF, FacadeComponentAddable, java.io.Serializable
{
    /**
     * Constructor.
     */
    protected AbstractMF(Properties p)
    {
        this.properties = p;
        // Runs during construction, before subclass fields are set, and may rewrite "ipno" and
        // "logicalName" in the given properties or throw IllegalArgumentException.
        resolveIP(properties);
    }

    /**
     * Get the class name.
     *
     * @return  The classname.
     *
     * @see HealthMonitor
     */
    public abstract String getClassName();

    /**
     * Get the name.
     *
     * @return  The name.
     */
    public abstract String getName();

    /**
     * Get the caption of this managed entity.
     * 
     * This value may be displayed in the user interface.
     *
     * @return  The caption, or <code> null </code> if none is set.
     */
    public abstract LocalizedMessage getCaption();

    /**
     * Get the description of this managed entity.
     * This value may be displayed in the user interface.
     *  
     * @return The description, or <code> null </code> if none is set.
     */
    public abstract LocalizedMessage getDescription();


    /**
     * Gets the Name of the Manager which presides over this MF.
     * This implementation uses the hostname of the local machine
     * as the ManagerName.
     *
     *@return String containing the ManagerName
     */
    public final String getManagerName() {
	String name;
        try {
            name = InetAddress.getLocalHost().getHostName();
        }
        catch (UnknownHostException exception) {
            name = "localhost";
        }
	return name;
    }



    /**
     * Discovery-time information
     */
    public final Properties getProperties ()
    {
        return properties;
    }

    public final void setProperties (Properties props)
        throws IllegalArgumentException
    {
        // Components that accept configuration get the new properties right away; other components
        // keep whatever they had.
        this.properties = props;
        for (FacadeComponent c: components) {
            if (c instanceof ComponentAdmin)
                ((ComponentAdmin) c).updateConfig(props);
        }
    }

    /*
     * Service helper methods
     */

    /**
     * Returns all the helpers of this device.  This includes the
     * view helper and topology helper.
     *
     * @return  Array ServiceHelper
     * @throws  RemoteException on remote failure.
     */
    public final synchronized ServiceHelper []
        getServiceHelpers()
        throws RemoteException
    {
        // The array is sized in a first pass and filled in a second with the same tests; both
        // passes must stay in step or the fill overruns or leaves null slots.
        int size = 0;
        if (viewHelper != null) {
            size++;
        }
        if (topologyHelper != null) {
            size++;
        }
        if (diagHelper != null) {
            size++;
        }
        for (FacadeComponent c: components) {
            if (c instanceof ServiceHelper)
                size++;
        }
        ServiceHelper [] ret = new ServiceHelper[size];
        int index = 0;
        if (viewHelper != null) {
            ret[index++] = viewHelper;
        }
        if (topologyHelper != null) {
            ret[index++] = topologyHelper;
        }
        if (diagHelper != null) {
            ret[index++] = diagHelper;
        }
        for (FacadeComponent c: components) {
            if (c instanceof ServiceHelper)
                ret[index++] = (ServiceHelper) c;
        }
        return ret;
    }
    


    /**
     * Returns the helper which implements the given helper type.
     *
     * @param helperType   name which uniquely identifies the type of helper
     * @return ServiceHelper that implements the given helper type
     * @throws RemoteException If something went wrong with the underlying
     * request
     */
    public final ServiceHelper getServiceHelper (String helperType)
	throws RemoteException
    {
        // Matches by class first over all helpers; the component loop after that also matches on
        // getHelperName, which only succeeds when the helper name equals the class name passed in.
        ServiceHelper helpers[] = getServiceHelpers();
        Class cl;

        try {
            // An unknown class name is logged and returns null, so a name-only match on a
            // component is never reached in that case.
            cl = Class.forName(helperType);
        } catch (ClassNotFoundException e) {
            Report.warning.log(e.toString());
            return null;
        }

        int i;
        for (i = 0; i < helpers.length; i++) {
            if (cl.isInstance(helpers[i])) {
                return helpers[i];
            }
        }

        for (FacadeComponent c: components) {
            if (!(c instanceof ServiceHelper))
                continue;
            ServiceHelper sh = (ServiceHelper) c;
            if (helperType.equals(sh.getHelperName()))
                return sh;
            if (cl.isInstance(sh))
                return sh;
        }
        return null;
    }

    /**
     * Get the MFAdmin instance that controls your controls field state.
     * @return  The state controller for this managed entity.
     *
     * @see MFAdmin
     */
    public final MFAdmin getAdmin () {
        return this.admin;
    }

    /**
     * Template method that returns a default instance of MFAdmin.
     *
     *@return MFAdmin a default instance
     */
    protected MFAdmin newMFAdmin() {
        return new Admin(this);
    }




    /**
     *
     * Factory methods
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

    protected void setDiagnosableHelper (DiagnosableHelper deviceHelper)
    {
        diagHelper = deviceHelper;
    }

    /**
     * Called when the service is stopped.
     *
     * This version is empty.
     *
     */
    protected void shutdown()
    {
    }

  
    /**
     * Creates the helpers of this device, parses any stored report and
     * registers the device with the given report generator.
     *
     * @param reportGenerator the report generator of this device
     *
     */
    protected final void setDeviceReport (ReportGenerator reportGenerator)
    {
	// Each helper is made once; when the remote wrapper cannot be created, the local object is
	// used instead so the helper is never left null.
	if (viewHelper == null) {
	    ViewHelper view = newViewHelper();
	    try {
		viewHelper = new RMIC_ViewHelper(view);
	    } catch (RemoteException e) {
		viewHelper = view;
	    }
	}

	if (healthMonitor == null)
	    healthMonitor = newHealthMonitor();

	if (topologyHelper == null) {
	    // devTopologyHelper is set only here, so every later use of it depends on topologyHelper
	    // having been null at the first call.
	    devTopologyHelper = newTopologyHelper();
	    try {
		topologyHelper = new RMIC_TopologyHelper(devTopologyHelper);
	    } catch (RemoteException e) {
		topologyHelper = devTopologyHelper;
	    }
	}
	
        deviceStore = new DeviceStore(this);

	int parserIndex, reportParserIndex;
	// Without "sa.ip" the health monitor parses beans too, at index 0; with it only the topology
	// handler is used, so reportParserIndex always points at the topology handler.
	if (properties.getProperty("sa.ip") == null) {
	    beanHandlers = new BeanHandler[2];
	    beanHandlers[0] = healthMonitor.getBeanHandler();
	    beanHandlers[1] = devTopologyHelper.getBeanHandler();
	    parserIndex = 0;
	    reportParserIndex = 1;
	}
	else {
	    beanHandlers = new BeanHandler[1];
	    beanHandlers[0] = devTopologyHelper.getBeanHandler();
	    parserIndex = -1;
	    reportParserIndex = 0;
	}

	if (!instrumentationAdded) {
	    try {
		addComponent(new RemoteInstrumentationHelper(
			new InstrumentationHelperImpl(this, reportGenerator)));
		instrumentationAdded = true;
	    } catch (RemoteException re) {
		Report.error.log(re,
			"InstrumentationHelper not loaded.");
	    }
	}

	String discovered = properties.getProperty("discovered");
	// A stored report is replayed only when "discovered" has a non-blank value, which restores the
	// last known status.
	if ((discovered == null) || "".equals(discovered.trim())) {
	    // device is a discovered device
	} else {
	    String report = deviceStore.getReport();
	    if (report != null) {
		BeanHandler parsers[] = new BeanHandler[1];
		parsers[0] = beanHandlers[reportParserIndex];

		ReportParser reportParser = new ReportParser();
		reportParser.setReport(report);
		reportParser.parseReport(parsers);
		status = devTopologyHelper.getParsedMFStatus();
	    }
	}

	this.reportGenerator = reportGenerator;
	DeviceHandler.addDevice(reportGenerator, this);
	// Set last so that startService and updateStatus treat the device as running only after the
	// helpers and registration are in place.
	started = true;
    }


    /**
     * Hook for updating the device report. This version does nothing.
     *
     * @param deviceRep XML device report
     */
    protected void updateDeviceReport(String deviceRep)
    {
    }

        /**
     * Passes the given bean on to the health monitor.
     */
    public final void updateBean(com.sun.jade.cim.util.CIMBean bean) {
        healthMonitor.updateBean(bean);
    }



    /**
     * Returns the Device Diagnostic Helper for this MF, creating it
     * on first use.
     *
     * @return  the DiagnosableHelper
     */
    protected synchronized DiagnosableHelper getDeviceDiagnosableHelper()
    {
        // Created lazily under the object lock, so concurrent callers share a single helper.
        if (diagHelper != null)
            return diagHelper;

        diagHelper = new RMIC_DeviceDiagnosableHelper(this);
        return diagHelper;
    }

    /**
     * Add diagnostic test implementation to helper.
     *
     * @param diagnosticTest   new implementation of  diagnostic test
     */
    protected final void  addDiagnosticTest(TestTemplate diagnosticTest)
    {
        DiagnosableHelper tdh = getDeviceDiagnosableHelper();

        if (tdh == null) {
            Report.error.log(new Exception(),
                "Device Diagnostic Helper not loaded.");
            return ;
        }

        if (tdh instanceof DeviceDiagnosableHelper) {
            ((DeviceDiagnosableHelper) tdh).addDiagnosticTest(diagnosticTest);
        }
    }


    public void updateDeviceConfig() {
        DeviceConfig deviceConfig = StoradeEnvironment.getDeviceConfig();

        // Store updated deviceConfig 
        if (deviceConfig != null) {
            deviceConfig.store();
        } else {
            Report.error.log("No device configuration available for update.");
        }
    }
    
    public DeviceStore getDeviceStore() {
        return deviceStore;
    }

    /**
     * PUll up the Status of the device, update the status in the applicable
     * service helper and set new one to the device status variable.
     */
    public final void updateStatus(String report, 
        ReportParser reportParser, DeviceReportExceptionParser rexcp) {
	// Reports that arrive while stopped or after stopService are dropped.
	if (!isRunning())
	    return;

	if (report == null) {
	    Report.error.log("AbstractMF.updateStatus: " +
			"get null report for " + getName());
	    return;
	}

        // Serializes report handling so that the store, the persisted state and the status change
        // from one report at a time.
        synchronized (updStatusLock) {
         
            deviceStore.setNewReport(report);
            rexcp.parse(report);
            boolean persisted = false;
            // Only an "OK" return code parses the report; any other code turns the exception
            // reason into a status, or UNKNOWN when that reason is absent or not valid.
            if ("OK".equals(rexcp.getReturnCode())) {
                reportParser.setReport(report);
                // do the parse of the report here
                CIMBeanNode.Handler topHandler =
                CIMBeanNode.getHandlerInstance();
                BeanHandler[] parseHandlers =
                new BeanHandler[]{topHandler, deviceStore};
                reportParser.parseReport(parseHandlers);

                CIMBeanNode systemNode = topHandler.getTopNode();
                if (systemNode == null) {
                    Report.error.log("AbstractMF.updateStatus: " +
                        "null CIMBeanNode for " + getName());
                    // Returns without saving the report, so a report with no top node leaves the
                    // stored report and the status as they were.
                    return;
                }

                deviceStore.saveNewReport();
                // now we think we can update the device report to the
                // manager
                Master.updateDeviceReport(
                DeviceManagementUtil.getDeviceKey(this), report);

                // First make sure that the device is persisted to the DB
                if (DevicePersister.isDeviceBaseline(this,
                    systemNode.getBean())) {
                    DevicePersister.persistDevice(this, systemNode.getBean());
                    (new DeviceRegisterer(this, systemNode)).register();

                    // Always true, so the else branch that saves only IDs never runs.
                    if (true) {
                        DevicePersister persister =
                        new DevicePersister(systemNode);
                        String discovered =
                        properties.getProperty("discovered");
                        if (discovered == null) {
                            // the device is a discovered device
                            persisted = persister.persist(true);
                        } else {
                            persisted = persister.persist(false);
                        }
                    } else {
                        try {
                            IdUtil.saveIdAndTypeOnly(systemNode);
                        } catch (Exception ie) {
                            Report.error.log(ie, "Ids not saved.");
                        }
                    }
                }

                // Rechecked after the slow persistence steps because the service may have been
                // stopped in the meantime.
                if (! isRunning())
                    return;

                // If device added to the DB is successful, then we
                // generate a discover event unless there is already
                // a discovered event.
                String discovered =
                properties.getProperty("discovered");
                // The discover event is sent once: stamping "discovered" with the current time and
                // storing the config stops it from firing again.
                if (persisted &&
                    ((discovered == null) || "".equals(discovered.trim()))) {
		    Report.debug.log("Discover event for " + getName());
		    // if it is a host, create a different event
		    if ("host".equals(DevInfo.getDeviceProperties(
			    properties.getProperty("type")).
			    getProperty("RESOURCE_TYPE"))) {
			DefinitionEventGenerator.generateHostEvent(
			    this, systemNode.getBeans(),
			    6);
		    } else {
			DefinitionEventGenerator.generateDeviceEvent(
			    this, systemNode.getBeans(), 
			    1);
		    }
		    properties.setProperty("discovered", 
			(new Date()).toString());
		    updateDeviceConfig();
                }

                if (! isRunning())
                    return;

                if (beanHandlers != null) {
		    deviceStore.saveReport(report);
                    // things are too specific here
                    systemNode.handleBeans(beanHandlers);
                }

                // Then check the status of the device
                if (topologyHelper != null) {
                    MFStatus newStatus =
                    devTopologyHelper.getParsedMFStatus();
                    // The health monitor is told only when the parsed status differs from the
                    // stored one; status starts as NO_CONTACT and is never null.
                    if (!status.equals(newStatus)) {
			// if the status is different from the
			// stored status
                        status = newStatus;
			// that means there is a change in the
			// status of the Mf, so notify the
			// HealthMonitor
                        healthMonitor.updateSystemStatus(status);
                    }
                }
            } else {
                Report.debug.log("Got report with return code failure. " +
                    rexcp.getExceptionReason());
                if (rexcp.getExceptionReason() != null) {
                    try {
                        status = new MFStatus(rexcp.getExceptionReason());
                    } catch (IllegalArgumentException iae) {
                        status = MFStatus.UNKNOWN;
                    }
                } else {
                    status = MFStatus.UNKNOWN;
                }
                healthMonitor.updateSystemStatus(status);
            }
        }
    }

    /**
     * handle MF exceptions. At the moment no implementation.
     */
    public void handleMFExceptions() {

    }

    public final synchronized void addComponent(FacadeComponent component)
    {
        components.add(component);        
    }

    /**
     * Perform actions "before" and "after" monitoring is turned on.
     */
    private class Admin extends MFAdminImpl {
        private AbstractMF mf;

        Admin(AbstractMF mf)
        {
            super(mf);
            this.mf = mf;
        }

        public MFStatus getStatus()
        {
            return status;
        }

        public boolean isStarted() {
            return started;
        }

        public void startService()
            throws ServiceException
        {
            // startService and stopService return early when already in the requested state, so
            // repeated calls do nothing; start needs a report generator from an earlier
            // setDeviceReport.
            if (started)
                return;
            if (reportGenerator != null)
                setDeviceReport(reportGenerator);
            for (FacadeComponent c: components) {
                if (c instanceof ComponentAdmin)
                    ((ComponentAdmin) c).serviceStateChange(1);
            }
        }

        public void stopService()
            throws ServiceException
        {
            if (! started)
                return;
            shutdown();
            if (devHandler == null)
                devHandler = DeviceHandler.getDeviceHandler();
            // The handler reference is cleared after removal so that the next stop fetches it
            // again.
            devHandler.removeDevice(mf);
            devHandler = null;
            for (FacadeComponent c: components) {
                if (c instanceof ComponentAdmin)
                    ((ComponentAdmin) c).serviceStateChange(2);
            }
            started = false;
        }
    }
    
    private boolean isRunning() {
	return started;
    }

    private transient boolean instrumentationAdded;
    private transient LinkedList<FacadeComponent> components =
        new LinkedList<FacadeComponent>();
    /**
     * Made from the field initializer rather than newMFAdmin, so subclass overrides of that method
     * do not affect this instance.
     */
    private transient MFAdmin admin = new Admin(this);
    private transient MFStatus status = MFStatus.NO_CONTACT;
    private boolean started;

    /**
     * ReportGenerator
     */
    private transient ReportGenerator	reportGenerator;

    /**
     * Health Monitor
     */
    private transient HealthMonitor	healthMonitor;
    
    /**
     * View
     */
    private transient ViewHelper		viewHelper;
    
    /**
     * Diagnosable Helper
     *
     */
    private transient DiagnosableHelper diagHelper = null;
    private transient DeviceHandler devHandler;
    // The store for the report
    private transient DeviceStore deviceStore;
    
    /**
     * PRoperties    
     */
    private Properties 		properties;
    private transient BeanHandler      	beanHandlers[];
    private transient TopologyHelper	topologyHelper;
    private transient DeviceTopologyHelperImpl devTopologyHelper;
    
    // syncronization object for updateStatus
    private transient Object updStatusLock = new Object();
    private static final String sccs_id
	= "@(#)AbstractMF.java\t1.70 03/17/04 SMI";

    /**
     * Resolves "ip" to an address and records it in "ipno"; when the name cannot be resolved, the
     * stored "ipno" is tried instead and becomes the returned name.
     */
    protected final String  resolveIP(Properties properties)
    {
        boolean changed = false;
	String  ipName = properties.getProperty("ip");
	if (ipName != null) {

	    String  ipstr;
	    InetAddress  addr = null;
	    try {
		InetAddress ia = InetAddress.getByName(ipName);
		ipstr = ia.getHostAddress();
		addr = ia;
	    }
	    catch (UnknownHostException e) {
		// With no stored "ipno" to fall back on, an unresolvable name throws
		// IllegalArgumentException.
		ipstr = properties.getProperty("ipno");
		if (ipstr == null) {
		    throw new IllegalArgumentException("Unknown ip " + ipName);
		}
		ipName = ipstr;
		
		try {
		    InetAddress ia = InetAddress.getByName(ipName);
		    addr = ia;
		} catch (UnknownHostException ee) {
		    throw new IllegalArgumentException("Unknown ip " + ipName);
		}
	    }

	    
	    
	    String oldStrAddr = properties.getProperty("ipno");
	    if (oldStrAddr == null || !oldStrAddr.equals(ipstr)) {
		properties.setProperty("ipno", ipstr);
                changed = true;
	    }
	    
	    String logicalName =
		properties.getProperty("logicalName");
	    // "logicalName" is filled from a reverse lookup only when it is unset, and the device
	    // config is stored right after.
	    if (addr != null && logicalName == null) {       
		properties.setProperty("logicalName",
				       addr.getHostName());
		updateDeviceConfig();
	    }
	}

        if (changed) {
	}
		
	// Returns the resolved name or the "ipno" fallback; a missing "ip" returns null and leaves the
	// properties untouched.
	return ipName;

    }
}
