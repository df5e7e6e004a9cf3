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

public class AgentInstallEvent {
	
	
	/**
	 * The starting portion of the key used to get the messages for the
	 * device discovery/agent install event.
	 */
	private static final String MESSAGE_CODE_BASE =
		"event.agent.sade3.definition";
	
	/**
     *  The message key ending for the agent install event.
     */
	private static final int AGENT_INSTALL_CODE = 1;
    
    /**
     *  The message key ending for the heartbeat event.
     */
	private static final int HEARTBEAT_CODE = 2;
	
	/**
	 * The message key ending for the agent boot event.
	 */
	private static final int AGENT_BOOT_CODE = 12;
	
	private static final String TAG = "Installer";
    /**
     * RCS id
     */
    public static final String sccs_id = "@(#)AgentInstallEvent.java\t1.15 07/08/03 SMI";
	

	/**
	 * Send an Agent Boot Event
	 */
	static void postBootEvent(NWS_Agent agentBean){
		DefinitionEventData ede=null;
		try{
            // The event code comes from MESSAGE_CODE_BASE with AGENT_BOOT_CODE; the description is
            // its localized text.
            int causeCode = 2;
            String source = EventConstants.SOURCE_PREFIX + TAG;
            String subject  = CIMBeanUtil.getCOPSubject(agentBean.getCIMObjectPath());
            String eventType = ".action.end.boot.software.agent";
            String eventName ="Boot";

            //Create the definition event data
            ede = new DefinitionEventData(causeCode,
					  source,
					  subject,
					  eventType,
					  eventName,
					  "definition",
					  new CIMBean[] {agentBean});


            //Create the message code
            MessageCode mcode = new MessageCode(MESSAGE_CODE_BASE,
                                                AGENT_BOOT_CODE);
            //set the event code and description
            ede.setEventCode(mcode.getMessageCode());
            ede.setDescription(mcode.getLocalizedStringMessage());

            //Post the event
            EventGenerator.generateEvent(ede);
        }
        catch ( Exception e ){
        	Report.error.log(e, "Boot event not generated");
        }
		
	}


	/**
	 * Post a CIM object creation event on the agent bean.
	 */
	static void postStorADEInstalledEvent(){
		NWS_Agent agentBean=null;
		try{
			// Looking the agent up in persistence first makes the event carry the stored bean when
			// there is one.
			agentBean = getPersistedAgent(StoradeEnvironment.getAgentBean());
			DeviceConfig deviceConfig = StoradeEnvironment.getDeviceConfig();
            String ran = deviceConfig.getProperty("ran");
            
            // A stored "ran" flag means the install event was sent on an earlier start, so only a
            // boot event goes out.
            if ("Y".equals(ran)) {
            	postBootEvent(agentBean);
                return;
            }	
            
            int causeCode = 2;
            // Unlike postBootEvent, the source here is host ID/caption/tag and the subject is the
            // full object path.
            String source = agentBean.getResidentHostID()+"/"+ agentBean.getCaption() + "/"+  TAG;
            String subject  = agentBean.getCIMObjectPath().toString();
            String eventType = ".definition.create.platform.agent";
            String eventName = "AgentDiscovery";
        
            //Create the definition event data
            DefinitionEventData ede = new DefinitionEventData(causeCode,
                                                          source,
                                                          subject,
                                                          eventType,
                                                          eventName,
                                                          "definition",
														  new CIMBean[] {agentBean});


			try {
				// The enclosure IP is optional; the event is still posted without it.
				ede.setSubjectEnclosureIP(InetAddress.getLocalHost().getHostAddress());
			} catch (UnknownHostException e1) {
				//can't get local host.  Shouldn't ever get here
			}			
            //Create the message code
			MessageCode mcode =
				new MessageCode(MESSAGE_CODE_BASE, AGENT_INSTALL_CODE);
            
			//set the event code and description
			ede.setEventCode(mcode.getMessageCode());
			ede.setDescription(mcode.getLocalizedStringMessage());
            
			//Post the event
			EventGenerator.generateEvent(ede);
            
            //Set the ran Falg so we know
            deviceConfig.setProperty("ran", "Y");
            // The flag is saved only after the install event is generated, so a failure before
            // this point lets the install event be sent again on the next run.
            deviceConfig.store();
            
            postBootEvent(agentBean);
            
        } catch ( Exception e ){
        	Report.error.log(e,"Error in posting StorADE discovery Event");
        }

        // agentBean is null only when the persistence lookup itself threw.
        Report.debug.log(TAG, "Install Event sent:"+(agentBean==null? "null" : agentBean.toBeanXML()));
		
	}


	/**
	 * Retreives the agent bean from persistence. If it is not found,
	 * then it registers a new agent.
	 *
	 * @param originalAgent Non persisted agent bean
	 * @return Persisted agent bean
	 */
	static NWS_Agent getPersistedAgent(NWS_Agent originalAgent) {
		CIMBean agentBeanPersisted = null;
		
		try {
			CIMBeanPersistence cbp =
				PersistenceService.getService().getCIMBeanPersistence();
				
			try {
				// Any failure to retrieve, including a missing bean, triggers registration. The
				// freshly registered bean is not read back, so the original is returned.
				agentBeanPersisted = cbp.retrieveBean(originalAgent);
			}catch (Exception e){
				//not found, so we register it
				registerAgent(cbp, originalAgent);
			}
			
		}
		catch (ConnectionException e){
			// When persistence is unreachable the agent is neither found nor registered; the
			// unpersisted original is returned.
			Report.error.log(e, "Error Finding Persistence");
		}
		
		// The instanceof check also rejects null, so the first condition only makes the intent
		// plain.
		if (agentBeanPersisted != null &&
				agentBeanPersisted instanceof NWS_Agent){
			//Just return what's in persistence
			return (NWS_Agent) agentBeanPersisted;
		}
		
		return originalAgent;
	}


	private static void registerAgent(CIMBeanPersistence cbp, NWS_Agent agentBean) {
		Identity id;
		try {
			// Persist a new agent object, getting an assigned MSEID.
			cbp.storeCIMBean(agentBean);
			// The database ID exists only after the store, so the store must come first.
			long mseId = cbp.getBeanID(agentBean);

			// Build and persist the DB identity
			id = new Identity(""+mseId, IdentityType.DBID );

			// The DB identity is persisted with no parent; the COP, GUID and display-name
			// identities below are linked to it.
			IdentityPersistenceHelper.persistIdentity(null, id);
			CIMObjectPath cop = agentBean.getCIMObjectPath();
            String copString = CIMBeanUtil.getCOPSubject(cop);

            //COP
            IdentityPersistenceHelper.persistIdentity(id,
                            new Identity(copString,IdentityType.COP));
            
			//GUID
            IdentityPersistenceHelper.persistIdentity(id,
                            new Identity(copString,IdentityType.GUID));

            //Display Name
            IdentityPersistenceHelper.persistIdentity(id,
                            new Identity(agentBean.getVersion(), IdentityType.DISPLAY_NAME));

            //Store the types
            DeviceType type = DeviceType.getInstance(DeviceFlavor.AGENT,
            		ElementVendor.getInstance(agentBean.getManufacturer()),
            		ElementModel.getInstance(agentBean.getVersion()));
            // The agent's type is stored against the same DB identity, with vendor from the
            // manufacturer and model from the version.
            TypePersistenceHelper.persistType(id, type);
            
        }
        catch(Exception e) {
			Report.error.log(
				"Error saving agent data.", e);
    	} //catch
		
    } //registerAgent


	static void initStorADEHeartbeat(Properties prop){
		Timer timer = new Timer();
		
		//Get the interval from the properties
		String propertySTRInterval = prop.getProperty( "InstallerService.heartbeatInterval");
		// The property is in minutes, for example 60 gives 60 * 60 * 1000 = 3,600,000 ms. A
		// missing property gives a NumberFormatException and this default.
		long millinterval = 24l * 3600l * 1000l; //default of a day
		try {
			long interval = Long.valueOf(propertySTRInterval).longValue();
			millinterval = interval * 60l * 1000l;
		}
		catch (NumberFormatException nfe){
			String error =
				"Unable to  get StorADE Heartbeat Event interval" +
				" from heartbeatInterval  property: "+
				propertySTRInterval + ".  Using default interval of 24 hours.";
				
			Report.error.log(nfe, error);
		}
		
		//Get the hour of the day to run the heartbeat
		String propertySTRHourToPost = prop.getProperty( "InstallerService.heartbeatHourOfDay");
		// Hour 24 rolls over to midnight of the next day, because GregorianCalendar is lenient by
		// default.
		int hourToPost = 24; //default hour of 24
		try {
			hourToPost = Integer.valueOf(propertySTRHourToPost).intValue();
		}
		catch (NumberFormatException nfe){
			String error =
				"Unable to  get StorADE Heartbeat Hour of Post" +
				" from heartbeatHourOfDay  property: "+
				propertySTRHourToPost + ".  Using default hour of 24.";
				
			Report.error.log(nfe, error);
		}
		
		Date startTime = null;
		//Get the start time for the heartbeat event
		Calendar now = Calendar.getInstance();
		int y = now.get(Calendar.YEAR);
		int m = now.get(Calendar.MONTH);
		int d = now.get(Calendar.DATE);
		
		// If this time of day has already passed, scheduleAtFixedRate runs the missed execution at
		// once.
		startTime = new GregorianCalendar(
				y,m,d, hourToPost, 0, 0).getTime();

		// The Timer thread is not a daemon, so it keeps the VM alive; this method makes a new
		// timer on every call.
		timer.scheduleAtFixedRate(new StorADEHeartbeatTask(), startTime, millinterval);
		
	}

	
		/**
		 * This class logs a heartbeat event for StorADE agent.
		 *
		 */
		 protected static class StorADEHeartbeatTask extends TimerTask {
		 	
		 	/**
		 	 * Posts the heartbeat event.
		 	 */
			public void run() {
				try {
					postHeartbeatEvent();
				} catch (RuntimeException e) {
					Report.error.log(e, "Heartbeat event not generated");
				}
			}
			
	};
	public static void postHeartbeatEvent(){
		int causeCode = 2;
		String eventType = ".definition.audit.platform.agent";
		String eventName = "Heartbeat";
		
		//Get the agent bean that was registered.
		NWS_Agent agentBean = getPersistedAgent(StoradeEnvironment.getAgentBean());
		
		// The stored agent is fetched on every heartbeat, so each event reflects the current
		// persisted state.
		String objectPath = CIMBeanUtil.getCOPSubject(agentBean.getCIMObjectPath());
		String deviceName = agentBean.getResidentHostID() + "/" + agentBean.getCaption();
		String source = deviceName + "/" + TAG;
		
		
		DefinitionEventData ede = 
			new DefinitionEventData(causeCode, 
							source, 
							objectPath,
							eventType,
							eventName,
							"Heartbeat",
							new CIMBean[] {agentBean});
		
		try {
			ede.setSubjectEnclosureIP(InetAddress.getLocalHost().getHostAddress());
		} catch (UnknownHostException e1) {
			//can't get local host.  Shouldn't ever get here
		}			
        //Create the message code
		MessageCode mcode =
			new MessageCode(MESSAGE_CODE_BASE, HEARTBEAT_CODE);
        
		//set the event code and description
		ede.setEventCode(mcode.getMessageCode());
		ede.setDescription(mcode.getLocalizedStringMessage());
        
		//Post the event
		EventGenerator.generateEvent(ede);
	}
	
	
	/**
	 * Schedules the periodic audit events for the installed systems.
	 */
	static void initStorADEAuditEvents(Properties prop){
		Timer timer = new Timer();
		
		//Get the interval from the properties
		String propertySTRInterval = prop.getProperty( "InstallerService.auditInterval");
		// The audit interval is in days, for example 7 gives 7 * 86,400,000 = 604,800,000 ms.
		long millinterval = 7l * 24l * 60l * 60l * 1000l; //default of a week
		try {
			long interval = Long.valueOf(propertySTRInterval).longValue();
			millinterval = interval * 24l * 60l * 60l * 1000l;
		}
		catch (NumberFormatException nfe){
			String error =
				"Unable to  get StorADE Heartbeat Event interval" +
				" from heartbeatInterval  property: "+
				propertySTRInterval + ".  Using default interval of 7 days.";
				
			Report.error.log(nfe, error);
		}
		
		//Get the hour of the day to run the audit
		String propertySTRHourToPost = prop.getProperty( "InstallerService.auditHourOfDay");
		// The code default is 0, even though the log message below mentions 13.
		int hourToPost = 0; //default hour of 0
		try {
			hourToPost = Integer.valueOf(propertySTRHourToPost).intValue();
		}
		catch (NumberFormatException nfe){
			String error =
				" Unable to  get StorADE Heartbeat Hour of Post" +
				" from heartbeatHourOfDay  property: "+
				propertySTRHourToPost + ".  Using default hour of 13.";
				
			Report.error.log(nfe, error);
		}
		
		Date startTime = null;
		//Get the start time for the audit event
		Calendar now = Calendar.getInstance();
		
		int currentHourOfDay = now.get(Calendar.HOUR_OF_DAY);
		
		int y = now.get(Calendar.YEAR);
		int m = now.get(Calendar.MONTH);
		int d = now.get(Calendar.DATE);
		int h = 1;
		// The audit runs one hour after the configured hour. Hours 23 and above, or negative
		// hours, become hour 1; for example 5 gives 6.
		if ( (hourToPost < 0) || (hourToPost >= 23) ) {
			h = 1;
		}
		else {
			h = hourToPost + 1;
		}
		
		
		startTime = new GregorianCalendar(
				y,m,d, h, 0, 0).getTime();
		timer.scheduleAtFixedRate(new StorADEAuditTask(), startTime, millinterval);
		
	}

	
	
		/**
		 * This class generates a definition event for each installed system
		 *
		 */
		 protected static class StorADEAuditTask extends TimerTask {
		 	
		 	/**
		 	 * Posts the audit events.
		 	 */
			public void run() {
				try {
					postAuditEvent();
				} catch (RuntimeException e) {
					Report.error.log(e, "Audit events not generated");
				}
			}
			
	};
	
	public static void postAuditEvent(){
			
		// No audit happens when there is no installer service.
		InstallerService installerService = InstallerServiceFinder.getInstallerService();
		
		if (installerService == null){
			return;
		}

		MF[] mfs = installerService.getInstalledSystems();
		if ( mfs != null ) {
			for ( int i = 0; i < mfs.length; i++ ){
				MF mf = mfs[i];
				if ( mf == null ){
					continue;
			   	}
			
				Properties pp = DevInfo.getDeviceProperties(mf); 
				String type = pp.getProperty("RESOURCE_TYPE");
				// Hosts and other devices go through different generators with different codes, 5
				// and 0.
				if ("host".equalsIgnoreCase(type)) {
					DefinitionEventGenerator.generateHostEvent(mf, 5);
				} else {
					DefinitionEventGenerator.generateDeviceEvent(mf, 0);
				}
			}
		}        
	}


	 private static String getName() {
		return StoradeEnvironment.getHostID();
	}
	
	

}
