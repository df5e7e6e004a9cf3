/*
 * Publishes test events in an endless loop. Each pass picks one of three event kinds at random,
 * builds its event data, hands it to com.sun.jade.event.EventGenerator.generateEvent and then
 * sleeps for the run interval. The three kinds go to the topics alert.create,
 * .definition.create.device and .definition.delete. The builders are static and share no state;
 * the only instance state is the sleep interval, fixed at construction.
 */
package com.sun.jade.services.notification.test;

import com.sun.jade.cim.bean.CIM_ComputerSystem;
import com.sun.jade.cim.bean.CIM_UnitaryComputerSystem;
import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.event.AlertEventData;
import com.sun.jade.event.DefinitionEventData;
import com.sun.jade.event.DeletionEventData;
import com.sun.jade.event.EventConstants;
import com.sun.jade.util.locale.LocalizedString;

/**
 * Generates events and publishes them to the Event Service.
 */
public class EventGenerator implements Runnable {
    /**
     * Milliseconds to sleep between events; the default of 10000 gives one event about every ten
     * seconds unless the constructor sets another value.
     */
    private long runInterval = 10000;

    public EventGenerator() {
    }
    
    public EventGenerator(long runInterval) {
	this.runInterval = runInterval;
    }
    
    /**
     * Generates a random event once every run interval, forever.
     */
    public void run() {
        while (true) {
            // Yields 0 to 99. The thresholds below give 33 values (0-32) to discovery, 33 values
            // (33-65) to alert and 34 values (66-99) to deletion.
            int randNum = (int) (Math.random()*100);
            System.out.println("Generating event, randNum="+randNum);

            if (randNum < 33) {
                EventGenerator.createDiscoveryEvent();
            } else if (randNum < 66) {
                EventGenerator.createAlertEvent();
            } else {
                EventGenerator.createDeletionEvent();
            }

	    // An interrupt or other exception during the sleep only prints its trace; the loop keeps
	    // running, so the thread never ends on its own.
	    try {
		Thread.sleep(runInterval);
	    } catch (Exception ex) {
		ex.printStackTrace();
	    }
        }
    }

    /**
     * Builds an alert event with a localized message and publishes it at once; nothing is returned
     * or kept.
     */
    private static void createAlertEvent() {
        int id = 5;
	String source = EventConstants.SOURCE_PREFIX+"EventGenerator/TestCode";
	long timeout = 123;
	String name = "Test";
	long timestamp = System.currentTimeMillis();
	String topic = "alert.create";
	String type = "the type";
        String[] ids = new String[1];
        ids[0] = "124";
        LocalizedString message = new LocalizedString(
	    "foo.resource", "foo.property", "something bad happened");
        long detectionTime = System.currentTimeMillis();
        String acknowledgementTopic = "1";
	
	AlertEventData theEventData = new AlertEventData(id, source, name, topic
	    , "StateChangeAlert", ids, message, "other", null); 
	com.sun.jade.event.EventGenerator.generateEvent(theEventData);
    }

    private static void createDiscoveryEvent() {
        int id = 3;
	String source = EventConstants.SOURCE_PREFIX+"EventGenerator/TestCode";
	long timeout = 123;
	String name = "Test";
	long timestamp = System.currentTimeMillis();
	String topic = ".definition.create.device";
	String type = "the type";
        String[] ids = new String[1];
        ids[0] = "124"; 
	LocalizedString message = new LocalizedString(
	    "foo.resource", "foo.property", "default msg");
        long detectionTime = System.currentTimeMillis();
        String acknowledgementTopic = "1";
	
 	// The subject device is a unitary computer system with a single IP-address identifier. The
 	// deletion event builds the same device, so discovery and deletion events name the same
 	// system.
 	CIM_ComputerSystem subjectDevice = new CIM_UnitaryComputerSystem();

	subjectDevice.setCreationClassName("CIM_UnitaryComputerSystem");
	subjectDevice.setName("testname");
	subjectDevice.setOtherIdentifyingInfo(new String[] {"123.456.7.8"});
 	subjectDevice.setIdentifyingDescriptions(new String[] {"IP Address"});

	DefinitionEventData theEventData = new DefinitionEventData(id, source, name, topic
	    , "DeviceDiscovery", ids, message, "topology", 
	    new CIMBean[] {subjectDevice});

	com.sun.jade.event.EventGenerator.generateEvent(theEventData);
    }

    private static void createDeletionEvent() {
        int id = 3;
	String source = EventConstants.SOURCE_PREFIX+"EventGenerator/TestCode";
	long timeout = 123;
	String name = "Test";
	long timestamp = System.currentTimeMillis();
	String topic = ".definition.delete";
	String type = "the type";
        String[] ids = new String[1];
        ids[0] = "124"; 
	LocalizedString message = new LocalizedString(
	    "foo.resource", "foo.property", "default msg");
        long detectionTime = System.currentTimeMillis();
        String acknowledgementTopic = "1";

	CIM_ComputerSystem subjectDevice = new CIM_UnitaryComputerSystem();

	subjectDevice.setCreationClassName("CIM_UnitaryComputerSystem");
	subjectDevice.setName("testname");
	subjectDevice.setOtherIdentifyingInfo(new String[] {"123.456.7.8"});
 	subjectDevice.setIdentifyingDescriptions(new String[] {"IP Address"});
	
	// Apart from the data class, the topic and the DeviceRemoval kind, the arguments match those
	// of the discovery event.
	DeletionEventData theEventData = new DeletionEventData(id, source, name, topic
	    , "DeviceRemoval", ids, message, "topology", 
	    new CIMBean[] {subjectDevice});

	com.sun.jade.event.EventGenerator.generateEvent(theEventData);
    }
}
