/*
 * Registers a contract that routes events of severity 7 or lower, with topics set to ".", to an
 * SRS notifier with an SRS modifier, then publishes test events. With no arguments it starts a
 * random EventGenerator. With three arguments it publishes one event of the named type for a
 * CIM_System named by the second argument at the IP given by the third. One or two arguments print
 * usage before the service is contacted. The contract is added before the dispatch, so it is
 * registered even when the type matches no branch and nothing is published.
 */
package com.sun.jade.services.notification.test;

import com.sun.jade.cim.bean.CIM_System;
import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.event.AlertEventData;
import com.sun.jade.event.DefinitionEventData;
import com.sun.jade.event.DeletionEventData;
import com.sun.jade.services.notification.srs.SRSNotifierSpecification;
import com.sun.jade.util.jini.BaseServiceFinder;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.netstorage.mgmt.esm.logic.notification.api.ContractSpecification;
import com.sun.netstorage.mgmt.esm.logic.notification.api.ContractSpecificationException;
import com.sun.netstorage.mgmt.esm.logic.notification.api.SelectorSpecification;
import com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.NotificationService;

import java.util.ArrayList;
import java.util.List;

/**
 * Test code to verify that the Notification service can notify via SRS.
 */
public class SRSTest {
    private static final String sccs_id = "@(#)SRSTest.java\t1.3 01/17/02 SMI";
    public static void main(String[] args) throws Exception {
        SRSTest srsTest = new SRSTest();

        srsTest.go(args);
    }

    private NotificationService nService;

    public void go(String[] args) throws Exception {
	// Zero arguments, or three or more, pass this check; any arguments past the third are ignored.
	if (args.length > 0 && args.length < 3)
	{
	    System.out.println("Usage: SRSTest [eventType deviceName enclosureIP]");
	    return;
	}
	nService =  BaseServiceFinder.getNotificationService();
	SRSNotifierSpecification spec = new SRSNotifierSpecification();
	List modTypes = new ArrayList();
	// The modifier is given by its fully qualified class name as a string.
	modTypes.add("com.sun.jade.services.notification.srs.SRSModifier");
	spec.setModifierTypes(modTypes);
	
	ContractSpecification contract = new ContractSpecification();
	SelectorSpecification selInputArgs = contract.getSelectorSpecification();
	selInputArgs.setCriteria("Severity <= 7");
	selInputArgs.setTopics(new String[] {"."});
	contract.setDescription("srs test contract spec");
	contract.setNotifierSpecification(spec);
        try {
            nService.addContract(contract);
        } catch (ContractSpecificationException csException) {
            // 103: the contract already exists
            if (csException.getErrorNo() != 103) {
                csException.printStackTrace();
                System.exit(0);
            } else {
                System.out.println("Not added because it is a duplicate.");
            }
        }

	// Without arguments the run ends here after starting an event thread with a 10-second
	// interval. That non-daemon thread never finishes, so it keeps the JVM running.
	if (args.length == 0)
	{ 
	    Thread eventGenerator = new Thread(new EventGenerator(10000));
	    eventGenerator.start();
	    return;
	}

	String eventType = args[0];

	CIM_System subjectDevice = new CIM_System();

	subjectDevice.setCreationClassName("CIM_System");
	// args[1] and args[2] are present; fewer than three arguments were rejected at the start
	// of go with a usage message.
	subjectDevice.setName(args[1]);
	
	// Matching is exact and case-sensitive. discover and audit both call doDiscover and differ
	// only in the audit flag.
	if (eventType.equals("discover"))
	{
	    doDiscover(subjectDevice, args[2], false);
	}
	else if (eventType.equals("audit"))
	{
	    doDiscover(subjectDevice, args[2], true);
	}
	else if (eventType.equals("delete"))
	{
	    doDelete(subjectDevice, args[2]);
	}
	else if (eventType.equals("alarm"))
	{
	    doAlarm(subjectDevice, args[2]);
	}
    }

    /**
     * Builds a definition event for the device, using topic .definition.audit when audit is true
     * and .definition.create otherwise. Before publishing, it also records the flag and the
     * enclosure IP on the event.
     */
    private void doDiscover(CIM_System subjectDevice, String ip, 
	boolean audit)
    {
	    
	DefinitionEventData deventData = new DefinitionEventData(
	    1, "SRSTest", subjectDevice.getName(), 
	    (audit) ? ".definition.audit" : 
		".definition.create", 
	    "TestDiscoveryEvent", null, new CIMBean[] { subjectDevice });
	deventData.setSubjectEnclosureIP(ip);
	deventData.setAudit(audit);

	LocalizedString description = 
	    new LocalizedString("dummy description");
	deventData.setDescription(description);
	com.sun.jade.event.EventGenerator.generateEvent(deventData);
    }

    private void doDelete(CIM_System subjectDevice, String ip)
    {
	DeletionEventData deventData = new DeletionEventData(
	    1, "SRSTest", subjectDevice.getName(), 
	    ".definition.delete",
	    "TestDeletionEvent", null, new CIMBean[] { subjectDevice });

	deventData.setSubjectEnclosureIP(ip);

	LocalizedString description = 
	    new LocalizedString("dummy description");
	deventData.setDescription(description);
	com.sun.jade.event.EventGenerator.generateEvent(deventData);
    }

    /**
     * Publishes an alert on .alert.create with a message and one cause entry, which pairs a single
     * probable cause with a single recommended action.
     */
    private void doAlarm(CIM_System subjectDevice, String ip)
    {
	LocalizedString message = new LocalizedString(
	    "foo.resource", "foo.property", "Something bad happened.");

        LocalizedString probableCause = 
	    new LocalizedString("dummy probable cause");

        LocalizedString recommendedAction = 
	    new LocalizedString("dummy rec action");

        AlertEventData.CauseInformation 
	    causeInfo =  new AlertEventData.CauseInformation(
		new LocalizedString[] { probableCause }, 
		new LocalizedString[] { recommendedAction });
        AlertEventData.CauseInformation[] causeInfos = {causeInfo};

		
	AlertEventData aventData = new AlertEventData(
	    1, "SRSTest", subjectDevice.getName(),
	    ".alert.create",
	    "TestAlertEvent", null, message, null, causeInfos);
	LocalizedString description = 
	    new LocalizedString("dummy description");
	aventData.setDescription(description);


	aventData.setSubjectEnclosureIP(ip);

	com.sun.jade.event.EventGenerator.generateEvent(aventData);
    }
}
