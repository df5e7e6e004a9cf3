/*
 * Posts agent lifecycle events through the event generator: a one-time install event, a boot event
 * on each start, a periodic heartbeat and a periodic audit that emits definition events for every
 * installed system. Each event is a category-2 DefinitionEventData whose code and description come
 * from MESSAGE_CODE_BASE plus a per-event number. The agent bean is first resolved through
 * getPersistedAgent, which prefers the stored copy and, when lookup fails, stores the bean and
 * registers its identities. The two init methods each start their own Timer whose task wraps the
 * post call so runtime failures are only logged.
 */
package com.sun.jade.apps.discovery;

import com.sun.jade.apps.persistence.service.CIMBeanPersistence;
import com.sun.jade.apps.persistence.service.ConnectionException;
import com.sun.jade.apps.persistence.service.PersistenceService;
import com.sun.jade.cim.bean.NWS_Agent;
import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMBeanUtil;
import com.sun.jade.device.util.DevInfo;
import com.sun.jade.device.util.DeviceConfig;
import com.sun.jade.event.DefinitionEventData;
import com.sun.jade.event.DefinitionEventGenerator;
import com.sun.jade.event.EventConstants;
import com.sun.jade.event.EventData;
import com.sun.jade.event.EventGenerator;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.message.MessageCode;
import com.sun.jade.util.StoradeEnvironment;
import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementModel;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementVendor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityPersistenceHelper;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.TypePersistenceHelper;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

import javax.wbem.cim.CIMObjectPath;

/**
 * This class provides access (static methods) for Agent Installer to post StorADE
 * specific events.
 */
public class AgentInstallEvent {
	/**
	 * Base key for MessageCode; each event combines it with one of the codes below to get its
	 * event code and localized description.
	 */
	private static final String MESSAGE_CODE_BASE = "event.agent.sade3.definition";
	private static final int AGENT_INSTALL_CODE = 1;
	private static final int HEARTBEAT_CODE = 2;
	private static final int AGENT_BOOT_CODE = 12;
	/**
	 * Appended to event sources and used as the debug log tag.
	 */
	private static final String TAG = "Installer";
	
    public static final String sccs_id = "@(#)AgentInstallEvent.java\t1.16 09/24/03 SMI";
    
    /**
     * Method: postBootEvent
     *
     * Returns: nothing
     */
	
	static void postBootEvent(NWS_Agent agent ) {
			
		// Any exception is logged and swallowed, so a failed boot event never reaches the caller.
		try {
			int category = 2;
			// Unlike the install and heartbeat events, the source here is the event prefix plus
			// TAG rather than host ID and caption.
			String source = EventConstants.SOURCE_PREFIX + TAG;
			String copSubject = CIMBeanUtil.getCOPSubject(agent.getCIMObjectPath());
			EventData data = new DefinitionEventData( category,
													  source,
													  copSubject,
													  ".action.end.boot.software.agent",
													  "Boot",
													  "definition", new CIMBean[] {agent} );
			
			MessageCode code = new MessageCode(MESSAGE_CODE_BASE, AGENT_BOOT_CODE);
			data.setEventCode(code.getMessageCode());
			data.setDescription( code.getLocalizedStringMessage() );
			EventGenerator.generateEvent(data);
		}
		catch (Exception e) {
			Report.error.log(e, "Boot event not generated");
		}	
	}//end - postBootEvent
		

    static void postStorADEInstalledEvent() {
    	NWS_Agent agent = null;
    	try {
			// Uses the stored agent when one exists, so the event describes the persisted bean.
			agent = getPersistedAgent(StoradeEnvironment.getAgentBean());

			DeviceConfig deviceConfig = StoradeEnvironment.getDeviceConfig();
			String s = deviceConfig.getProperty("ran");
			// The "ran" flag in the device config marks that the install event was already posted;
			// on later starts only the boot event goes out.
			if ("Y".equals(s)) {
				postBootEvent(agent);
				return;
			}

			int category = 2;
			// Source has the form hostID/caption/Installer.
			String source = agent.getResidentHostID() + "/" + agent.getCaption() + "/" + TAG;
			DefinitionEventData data = new DefinitionEventData( category,
													source,
													agent.getCIMObjectPath().toString(),
													".definition.create.platform.agent",
													"AgentDiscovery",
													"definition",
													new CIMBean[] { agent } );
			
			// Fill in the subject IP address
			try {
				// If the local host cannot be resolved the IP is simply left unset.
				data.setSubjectEnclosureIP(InetAddress.getLocalHost().getHostAddress());
			} catch (UnknownHostException e) {
			}
							 	
			MessageCode code = new MessageCode(MESSAGE_CODE_BASE, AGENT_INSTALL_CODE);
			data.setEventCode(code.getMessageCode());
			data.setDescription( code.getLocalizedStringMessage() );
       	
			EventGenerator.generateEvent(data);

			// The flag is written only after generateEvent returns, so an exception while posting
			// leaves it unset and the install event is tried again on the next start.
			deviceConfig.setProperty("ran", "Y");
			deviceConfig.store();
		
			// A first start thus posts the install event and then the boot event.
			postBootEvent(agent);

        }
        catch (Exception e) {
        	Report.error.log(e, "Error in posting StorADE discovery Event");
        }
			
        // Logged even after a failure; the agent prints as "null" if it was never obtained.
        Report.debug.log( TAG, "Install Event sent:" + (agent == null ? "null" : agent.toBeanXML()));

    }//end - postStorADEInstallEvent

    public static void registerAgent(NWS_Agent agent) {
    	// The resolved bean is discarded; the call is made for its side effect of storing an agent
    	// not yet persisted.
    	getPersistedAgent(agent);
    }//end - registerAgent
    
    static NWS_Agent getPersistedAgent(NWS_Agent agent) {
		CIMBean bean = null;
		try {
			CIMBeanPersistence persistence = PersistenceService.getService().getCIMBeanPersistence();
			try {
				// Any exception from retrieveBean is taken to mean the agent is not stored, so it
				// is stored and registered instead.
				bean = persistence.retrieveBean(agent);
			}
			catch (Exception ex) {
				registerAgent(persistence, agent);
			}
		}
		catch (ConnectionException e) {
			// Without a persistence service nothing is stored and the passed agent is returned.
			Report.error.log(e, "Error Finding Persistence");
		}

		// Falls back to the caller's bean when nothing was retrieved or the stored bean is of
		// another type.
		if (bean != null && bean instanceof NWS_Agent) {
			return (NWS_Agent) bean;
		}
		else {
			return agent;
		}
    }
    
    private static void registerAgent( CIMBeanPersistence persistence, NWS_Agent agent) {
    	try {
    		// The bean is stored first because its database ID is needed for the identities that
    		// follow.
    		persistence.storeCIMBean(agent);
			
			long beanID = persistence.getBeanID(agent);
			Identity dbidIdentity = new Identity("" + beanID, IdentityType.DBID);
			// The DBID identity is persisted with no parent; the COP, GUID, display-name and
			// device-type records below are each attached to it.
			IdentityPersistenceHelper.persistIdentity(null, dbidIdentity);

			//
			// Get the COP in its string format and then store it as a subject
			// in the identity service
			//
			CIMObjectPath cop = agent.getCIMObjectPath();
			
			IdentityPersistenceHelper.persistIdentity(dbidIdentity, 
										  new Identity(CIMBeanUtil.getCOPSubject(cop), IdentityType.COP ));

			// GUID is registered with the same COP subject string as the COP identity.
			IdentityPersistenceHelper.persistIdentity(dbidIdentity, 
										  new Identity(CIMBeanUtil.getCOPSubject(cop), IdentityType.GUID ));

			IdentityPersistenceHelper.persistIdentity(dbidIdentity, 
										  new Identity(agent.getName(), IdentityType.DISPLAY_NAME ));
			
			TypePersistenceHelper.persistType(dbidIdentity,
										 	 DeviceType.getInstance(DeviceFlavor.AGENT,
																	ElementVendor.getInstance(agent.getManufacturer()),
																	ElementModel.getInstance(agent.getVersion())));

			
    	}
    	catch (Exception e) {
    	    // A failure at any step is logged and leaves whatever was already persisted in place.
    	    Report.error.log("Error saving agent data.", e);
    	}
    }//end - registerAgent
    
    static void initStorADEHeartbeat(Properties config) {
    	// Each call creates a new non-daemon Timer, so each call adds another independent
    	// heartbeat schedule.
    	Timer heartbeatTimer = new Timer();
    	
    	String intervalProp = config.getProperty("InstallerService.heartbeatInterval");
    	String hourProp = config.getProperty("InstallerService.heartbeatHourOfDay");
	
    	// default to 24 hours in milliseconds
    	long interval = 24 * 60 * 60 * 1000;
    	try {
    		// A missing property reaches Long.valueOf as null, which also throws
    		// NumberFormatException, so the default stays. The value is in minutes: 60 gives
    		// 3,600,000 ms; 0 or less makes scheduleAtFixedRate throw IllegalArgumentException.
    		long configVal = Long.valueOf(intervalProp).longValue();
    		
    		// convert configured interval from minutes to milliseconds
    		interval = configVal * 60 * 1000 ;
    	} catch (NumberFormatException nfe) {
    		String msg = "Unable to  get StorADE Heartbeat Event interval from heartbeatInterval " +
    				     " property: " + intervalProp + ".  Using default interval of 24 hours.";
    		Report.error.log(nfe, msg);
		}
    	
    	//default to run event at 24:00
    	int hourToPost = 24;
    	try {
    		hourToPost = Integer.valueOf(hourProp).intValue();
    	} catch (NumberFormatException nfe) {
    		String msg = "Unable to  get StorADE Heartbeat Hour of Post from heartbeatHourOfDay " +
    				     " property: " + hourProp + ".  Using default hour of 24.";
    		Report.error.log(nfe, msg);
		}

    	// calc first event post time
    	Calendar cal = Calendar.getInstance();
    	
    	// Start is today at the chosen hour with minutes and seconds zeroed; the lenient
    	// GregorianCalendar turns the default hour 24 into 00:00 of the next day. If the start
    	// time has already passed, Timer runs the first post at once.
    	Calendar startCal = new GregorianCalendar(cal.get(Calendar.YEAR),
										    	 cal.get(Calendar.MONTH),
										    	 cal.get(Calendar.DAY_OF_MONTH),
										    	 hourToPost,
										    	 0, 0);

    	Date firstRun = startCal.getTime();

		// start the recurring timer task to post heartbeat events
		heartbeatTimer.scheduleAtFixedRate( new StorADEHeartbeatTask(), firstRun, interval );
    	
    }//end - initStorADEHeartbeat
    
    //SOFT CLASS TimerTask to fire off StorADE Heartbeat Event
    protected static class StorADEHeartbeatTask extends java.util.TimerTask {
	
	/**
	 * Method: run
	 *
	 * Returns: nothing
	 */
	public void run() {
	    // Catching here keeps a runtime failure from escaping run, which would cancel the Timer
	    // and stop all later heartbeats.
	    try {
		postHeartbeatEvent();
	    } catch (RuntimeException e) {
		Report.error.log(e, "Heartbeat event not generated");
	    }
	}//end - run
    }//end CLASS StorADEHeartbeatTask

	public static void postHeartbeatEvent() {
		// Unlike postBootEvent, this method is not wrapped in a catch. A failure here propagates;
		// the timer task logs it.
		int category = 2;
		String eventType = ".definition.audit.platform.agent";
		String displayName = "Heartbeat";
		// The agent is resolved again on every beat, so it gets stored here if it was not stored
		// before.
		NWS_Agent agent = getPersistedAgent(StoradeEnvironment.getAgentBean());
		String copSubject = CIMBeanUtil.getCOPSubject(agent.getCIMObjectPath());
		String source = agent.getResidentHostID() + "/" + agent.getCaption() + "/" + TAG;
		EventData data = new DefinitionEventData(category,
											source,
											copSubject,
											eventType,
											displayName,
											"Heartbeat", new CIMBean[] {agent});
		
		// Fill in the subject IP address
		try {
			data.setSubjectEnclosureIP(InetAddress.getLocalHost().getHostAddress());
		} catch (UnknownHostException e) {
		}

		MessageCode code = new MessageCode(MESSAGE_CODE_BASE, HEARTBEAT_CODE);
		data.setEventCode(code.getMessageCode());
		data.setDescription( code.getLocalizedStringMessage() );
		
		EventGenerator.generateEvent(data);
	}//end - postHeartbeatEvent
	
	static void initStorADEAuditEvents(Properties config) {
	    Timer heartbeatTimer = new Timer();
		
	    String intervalProp = config.getProperty("InstallerService.auditInterval");
	    String hourProp = config.getProperty("InstallerService.auditHourOfDay");
	    
	    // default to 1 week in milliseconds
	    long interval = 7 * 24 * 60 * 60 * 1000;
	    try {
		// The value is in days: 7 gives 604,800,000 ms; a missing or non-numeric property keeps
		// the default.
		long configVal = Long.valueOf(intervalProp).longValue();
		
		// convert configured interval from days to milliseconds
		interval = configVal * 24 * 60 * 60 * 1000 ;
	    } catch (NumberFormatException nfe) {
		String msg = "Unable to  get StorADE Heartbeat Event interval " +
		    "from heartbeatInterval " +
		    " property: " + intervalProp + 
		    ".  Using default interval of 7 days.";
		Report.error.log(nfe, msg);
	    }
	    
	    //default to hour 0
	    int hourToPost = 0;
	    try {
		hourToPost = Integer.valueOf(hourProp).intValue();
	    } catch (NumberFormatException nfe) {
		String msg = " Unable to  get StorADE Heartbeat Hour of " + 
		    "Post from heartbeatHourOfDay " +
		    " property: " + hourProp + 
		    ".  Using default hour of 13.";
		Report.error.log(nfe, msg);
	    }
	    
	    // first event posts one hour after the configured hour,
	    // or at 01:00 when that hour is out of range
	    Calendar cal = Calendar.getInstance();
	    
	    int currentHour = cal.get(Calendar.HOUR_OF_DAY);
	    // Configured 5 posts at 06:00 and the default 0 at 01:00; 23, or anything outside 0..22,
	    // also gives 01:00.
	    if(hourToPost < 0 || hourToPost >= 23) {
		hourToPost = 1;		
	    } else {
		hourToPost++;		
	    }
			
	    // As with the heartbeat, a start time earlier today makes Timer post immediately.
	    Calendar startCal = new GregorianCalendar(cal.get(Calendar.YEAR),
						      cal.get(Calendar.MONTH),
						      cal.get(Calendar.DAY_OF_MONTH),
						      hourToPost,
						      0, 0);
	    
	    Date firstRun = startCal.getTime();
	    
	    // start the recurring timer task to post audit events
	    heartbeatTimer.scheduleAtFixedRate(new StorADEAuditTask(), 
					       firstRun, 
					       interval);
	    
	}//end - initStorADEAuditEvents
	
    //SOFT CLASS TimerTask to fire off StorADE Audit Event
    protected static class StorADEAuditTask extends java.util.TimerTask {
	
	/**
	 * Method: run
	 *
	 * Returns: nothing
	 */
	public void run() {
	    // Catching runtime failures keeps the audit Timer alive for later runs.
	    try {
		postAuditEvent();
	    } catch (RuntimeException e) {
		Report.error.log(e, "Audit events not generated");
	    }
	}//end - run
    }//end CLASS StorADEAuditTask

    public static void postAuditEvent() {
    	InstallerService installerSvc = InstallerServiceFinder.getInstallerService();
    	// No installer service or no installed systems means no audit events on this run.
    	if (installerSvc == null) {
    	    return;
    	}

	MF[] mfs = installerSvc.getInstalledSystems();
	if (mfs == null) {
	    return;
	}
	
	for (int i=0; i < mfs.length; i++) {
	    MF mf = mfs[i];
	    // Null entries are skipped.
	    if (mf == null) {
		continue;
	    }

	    Properties props = DevInfo.getDeviceProperties(mf);
	    String classProp = props.getProperty("RESOURCE_TYPE");

	    // Systems whose RESOURCE_TYPE is "host", in any letter case, get a host definition event;
	    // all others get a device event.
	    if ("host".equalsIgnoreCase(classProp)) {
		DefinitionEventGenerator.generateHostEvent(mf, 5);
	    } else {
		DefinitionEventGenerator.generateDeviceEvent(mf, 0);
	    }
	}
    }//end - postAuditEvent

    private static String getName() {
        return StoradeEnvironment.getHostID();
    }//end -getName

}//end - AgentInstallEvent
