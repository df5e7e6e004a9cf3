package com.sun.jade.mediator;

import com.sun.jade.apps.discovery.BaseServiceFinder;
import com.sun.jade.event.NSMEvent;
import com.sun.jade.services.event.EventService;
import com.sun.jade.util.log.Report;

import java.util.Vector;

/**
* This class is responsible for setting up common communication elements
* 	  	that will be used to post events to Topics (channels).  (Example
*		Topics include .t3.undertemp, .t3.restoredtemp, .t3.regularpolling,
*		etc.)  It will have methods that will post events of various types
*		(e.g. post .t3.undertemp event for StorEdgeT3_TemperatureSensor)
* 
*/

public class EventPoster {

	private String deviceName=null;
	private String className=null;
	private String topic=null;
	
	// data from the relevant MethodServiceElement
	private Vector data=null;
	
	/**
	 * Construct a posting agent given a topic to post to.
	 * @param deviceName the name of the device being processed
	 * @param topic the topic to post
	 */
	public EventPoster( String deviceName, String topic ) {
		// The device name is used both as the event source and as the payload, and the class name
		// stays "unknown" for every event this poster sends.
		this.deviceName=deviceName;
		this.topic=topic;
		this.className="unknown";
		this.data=null;
		
		return;
	}
	
	/**
	 * post the appropriate event, based on the device type embedded
	 * in its variables
	 */
	public void postComEvent() {
		try {
		 	EventService es=BaseServiceFinder.getEventService();
			
			//construct a NSMEvent and populate it
			NSMEvent NSM_event=new NSMEvent(deviceName, className, topic );
			NSM_event.setSubjectTime(System.currentTimeMillis());
			NSM_event.setSeverity(0);
			NSM_event.setPayload(deviceName); 
			
			// An IllegalArgumentException is logged here, so the device's polling goes on; any
			// other failure from the service lookup or the post reaches the caller.
			es.post(NSM_event);
			
		} catch (IllegalArgumentException iae) {
			Report.error.log(iae, "Received exception while attempting to set up event");
		}	
	}	// end postComEvent
}
