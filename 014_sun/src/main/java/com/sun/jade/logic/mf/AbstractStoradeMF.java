/*
 * Models a device that is reached through a Storade agent. The constructor reads the agent host
 * and device key from the properties and installs a diagnosable helper. Subclasses then call
 * initStoradeUse to name a report converter class and subscribe to agent events. generateReport
 * and notify each build a new converter by reflection from that class name; reports convert device
 * properties fetched from the agent, and events go to DeviceEventHandler. A missing device key
 * raises an alarm through an AlarmService found in the RMI registry and cached in a static field.
 */
package com.sun.jade.logic.mf;

import com.sun.jade.apps.diags.lib.DiagnosableHelper;
import com.sun.jade.apps.diags.lib.RMIC_DiagnosableHelper;
import com.sun.jade.apps.diags.lib.StoradeDiagnosableHelper;
import com.sun.jade.cim.diag.TestTemplate;
import com.sun.jade.device.protocol.agent.AgentEvent;
import com.sun.jade.device.protocol.agent.AgentEventDispatcherService;
import com.sun.jade.device.protocol.agent.AgentEventListener;
import com.sun.jade.device.protocol.agent.DeviceEventHandler;
import com.sun.jade.device.protocol.agent.StoradeReportConverter;
import com.sun.jade.logic.wbem.ReportGenerator;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.Alarm;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException;
import com.sun.netstorage.mgmt.esm.logic.registry.api.RMIRegistryFacility;
import com.sun.netstorage.mgmt.fm.storade.client.StoradeClient;
import com.sun.netstorage.mgmt.fm.storade.util.TokenList;

import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;
import java.util.Properties;

/**
 * <p> Abstract class for all devices managed directly/indirectly by STorade 
 */
public abstract class AbstractStoradeMF extends AbstractMF implements ReportGenerator, AgentEventListener {

  /**
   * The key the agent uses for this device, read from "sa.key"; setDeviceKey keeps it and that
   * property in step, and a null or empty value makes handleMFExceptions raise the bad-device
   * alarm.
   */
  protected String deviceKey;
  protected String storadeHost;
  protected String agentClassName; 
  protected String ip;
  protected Properties p;
  /**
   * Fully qualified name of a StoradeReportConverter class; it stays null until initStoradeUse,
   * and while it is null reports and events only log an error.
   */
  private String converter; 
  /**
   * Starts true, so isTestCollected returns false until addDiagnostics gets a non-null test list
   * from the agent.
   */
  boolean bTestListFailed = true;
  /**
   * Static cache that every instance reads; createBadDeviceAlarm resets it to null after a
   * RemoteException, so the next getAlarmService call looks the service up again.
   */
  private static AlarmService alarmService = null; 
  private static final String ALARM_RES = 
        "com.sun.netstorage.mgmt.esm.logic.alarmservice.api.Alarm";

  private static final String RES_NAME =
        "com/sun/netstorage/mgmt/esm/logic/device/component/api/Localization";
  private static final String BAD_OR_UNCONFIGURED_DEVICE = 
        "BAD_OR_UNCONFIGURED_DEVICE";

  protected AbstractStoradeMF(Properties p) {
    super(p);
    this.p = p;
    ip = resolveIP(p);
    deviceKey = p.getProperty("sa.key");
    storadeHost = p.getProperty("sa.ip");
    // Runs after deviceKey, storadeHost and ip are set, because the helper is handed this
    // instance.
    setDiagnosableHelper(newStoradeDiagnosableHelper());
  }

  /**
   * call from derived class to tell that this device is supported by storade
   * @param converter report converter
   */
  protected void initStoradeUse(String converter, String agentClassName) {
    this.converter = converter;
    this.agentClassName = agentClassName;
    // Registers this object as its own report generator; the subscription below uses the deviceKey
    // and storadeHost read in the constructor.
    setDeviceReport(this);
    subscribeForEvents();
  }

  public void handleMFExceptions() {
    super.handleMFExceptions();
    if ((deviceKey == null) || (deviceKey.length() <= 0)) {
        // we don't have a deviceID for the agent, thus the agent does
        // not support the device.
	createBadDeviceAlarm(getProperties());
    }
  }

  private StoradeReportConverter createConverter() {
    StoradeReportConverter converterO = null;
    if (converter != null) {
      try {
        // Needs a public constructor that takes Properties, and passes it this instance's p. A new
        // converter is built on every call, and nothing is cached.
        converterO = (StoradeReportConverter)Class.forName(converter).getConstructor(
                        new Class[] { Properties.class } ).newInstance(new
                                Object[] { p });
      } catch (ClassNotFoundException e) {
        Report.error.log("Error creating converter " + e);
      } catch (NoSuchMethodException e) {
        Report.error.log("Error creating converter " + e);
      } catch (InstantiationException e) {
        Report.error.log("Error creating converter " + e);
      } catch (IllegalAccessException e) {
        Report.error.log("Error creating converter " + e);
      } catch (IllegalArgumentException  e) {
        Report.error.log("Error creating converter " + e);
      } catch (InvocationTargetException e) {
        Report.error.log("Error creating converter " + e);
      }
    }
    // Any reflective failure is logged above and returns null, which both callers treat as a
    // missing converter.
    return converterO; 
  }

  public String generateReport() {
    String s = null;
    StoradeReportConverter converter = createConverter(); 
    if (converter != null) {
      // Opens a new client to storadeHost on each call; the report properties are cast to
      // TokenList before conversion.
      StoradeClient c = new StoradeClient(storadeHost);
      TokenList l = (TokenList)c.getDeviceReportProperties(deviceKey);
      s = converter.convertReport(l).toXML();
    }
    else {
      Report.error.log("Report converter is not created for " + deviceKey + " converter name is " + this.converter);
    }
    // Null when no converter could be built.
    return s;
  }

  protected synchronized DiagnosableHelper newStoradeDiagnosableHelper() {

    DiagnosableHelper dh = new StoradeDiagnosableHelper(this);
    try {
        // Wraps the local helper for RMI access; on RemoteException the plain
        // StoradeDiagnosableHelper is returned instead.
        dh = new RMIC_DiagnosableHelper(dh);
    } catch (RemoteException re) {
        // fall back to the local helper
    }
    return dh;
  }

  public void addDiagnostics(String type) {
    StoradeClient storadeObj = new StoradeClient(storadeHost);
    TestTemplate[] s = storadeObj.getDiagnostics(deviceKey,type,ip);
    // A null array marks a failed fetch. An empty array counts as success with no tests and only a
    // debug log. Tests are appended to the existing list rather than replacing it.
    if (s == null) {
	bTestListFailed = true;
    } else {
	bTestListFailed = false;
	for(int i = 0; i < s.length; i++) {
          addDiagnosticTest(s[i]);
	}

        if (s.length == 0) {
          Report.debug.log("No diags found for " + deviceKey);
        }
    }
  }

  public boolean isTestCollected() {
    return !bTestListFailed;
  }

  public void subscribeForEvents() {
    // Fixed ports: the local listener uses 8088 and the agent side 7654; the dispatcher gets an
    // empty Properties. Any failure is only logged, which leaves the device unsubscribed.
    int localPort = 8088;
    int remotePort = 7654;
    boolean remote = true; 
    Properties props = new Properties();
    try {
    AgentEventDispatcherService service = AgentEventDispatcherService.getService(props);
    service.subscribeListener(storadeHost, remotePort, localPort, remote, deviceKey, this);
    } catch (Exception e) {
      Report.error.log("Exception subscribing to events for " + deviceKey + " " + e);
    }
  }

  public void unsubscribeFromEvents() {
    AgentEventDispatcherService service = AgentEventDispatcherService.getService(new Properties()); 
    service.unsubscribeListener(this);
  }

  public void notify(AgentEvent event) {
    // Each event builds its own converter, so events are dropped with an error log until
    // initStoradeUse has set a valid class name.
    StoradeReportConverter converter = createConverter(); 
    if (converter != null) {
      DeviceEventHandler.handleEvent(event, this, converter);
    } else {
      Report.error.log("Report converter is not set for " + deviceKey); 
    }
  }

  private void createBadDeviceAlarm(Properties props) {

        // The alarm is raised against the "GUID" property, not deviceKey; without a GUID no alarm
        // is made.
        String deviceID = props.getProperty("GUID");

        if ((deviceID == null) || (deviceID.length() <= 0)) {
            // no device to raise the alarm against
            return;
        }

        AlarmService as = getAlarmService();
        if (as == null) {
            // alarm service unavailable, so do nothing
            return;
        }

        LocalizedString alarmType = new LocalizedString(
                ALARM_RES,
                "alarmType.monitor");
        // The same description is passed in two argument positions of the Alarm.
        LocalizedString description = new LocalizedString(
                RES_NAME,
                BAD_OR_UNCONFIGURED_DEVICE);
        Alarm a = new Alarm(
                deviceID,
                1,
                0, 
                System.currentTimeMillis(),
                alarmType,
                null,
                null,
                description,
                null,
                description);

        try {
            as.createAlarm(a);
        } catch (IdentityException ie) {
            // don't care that it failed
        } catch (RemoteException re) {
            // something went wrong with the AlarmService?
            synchronized (this.getClass()) {
                alarmService = null;
            }
        }
    }



    private AlarmService getAlarmService() {
        // Unsynchronized fast path once the service is cached.
        if (alarmService != null) return alarmService;

        synchronized (this.getClass()) {

            try {
                // The registry name is the package name of AlarmService; any failure leaves null,
                // and callers then skip the alarm.
                alarmService =
                (AlarmService)RMIRegistryFacility.Singleton.get().lookup(AlarmService.class.getPackage().getName());
            } catch (Exception e) {
                Report.warning.log("Could not locate Alarm Service ");
                alarmService = null;
            }
        }

        return alarmService;
    }

    /**
     * <p> Returns the deviceKey
     */

    public String getDeviceKey () {
	return deviceKey;
    }

    /**
     * <p> Sets the deviceKey in this MF.  Note that this also sets the
     * sa.key value in this MF's Properties.
     *
     * @param deviceKey The new deviceKey value.
     */

    public void setDeviceKey (String deviceKey) {
	this.deviceKey = deviceKey;
	// p is the object the constructor was given, so converters built afterwards see the new
	// "sa.key".
	p.setProperty ("sa.key", this.deviceKey);
    }

  public String getAgent() {
    // The host read from "sa.ip".
    return storadeHost; 
  }

  public String getAgentClassName() {
    // Falls back to getClassName until initStoradeUse supplies a name.
    return (agentClassName == null)? getClassName() : agentClassName;
  }


}
