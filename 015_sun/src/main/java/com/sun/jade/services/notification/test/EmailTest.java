/*
 * Registers a notification contract that sends mail for three topics and a Subject criterion, then
 * starts an EventGenerator thread that publishes events. main builds an instance and calls go. go
 * looks up the notification service, puts the email notifier and the topic selector into one
 * ContractSpecification and adds it. Only after that does it start generating events; a contract
 * that already exists is tolerated.
 */
package com.sun.jade.services.notification.test;

import com.sun.jade.util.jini.BaseServiceFinder;
import com.sun.netstorage.mgmt.esm.logic.notification.api.ContractSpecification;
import com.sun.netstorage.mgmt.esm.logic.notification.api.ContractSpecificationException;
import com.sun.netstorage.mgmt.esm.logic.notification.api.SelectorSpecification;
import com.sun.netstorage.mgmt.esm.logic.notification.api.email.EmailNotifierSpecification;
import com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.NotificationService;

/**
 * Test code to verify that the Notification service can notify via email.
 */
public class EmailTest {
    public static void main(String args[]) throws Exception {
        EmailTest emailTest = new EmailTest();

        emailTest.go();
    }

    public void go() throws Exception {
	// These three topic strings are the ones EventGenerator publishes on, so its random events
	// fall within this contract's selector.
	String alertTopic = "alert.create";
	String definitionCreateTopic = ".definition.create.device";
	String definitionDeleteTopic = ".definition.delete";

        NotificationService notificationService = BaseServiceFinder.getNotificationService();

	EmailNotifierSpecification emailSpec = new EmailNotifierSpecification();
	emailSpec.setTo(new String[] {"test.recipient@mail.example"});  // Replace with your email.
	emailSpec.setSubject("test");
	
	SelectorSpecification selectorSpec = new SelectorSpecification();
	selectorSpec.setTopics(new String[] {alertTopic, definitionCreateTopic, definitionDeleteTopic});

	selectorSpec.setCriteria("Subject = Test");

	ContractSpecification contractSpec = new ContractSpecification();
	contractSpec.setSelectorSpecification(selectorSpec);
	contractSpec.setNotifierSpecification(emailSpec);
	
        try {
            notificationService.addContract(contractSpec);
        } catch (ContractSpecificationException csException) {
            // 103: the contract already exists
            if (csException.getErrorNo() != 103) {
                csException.printStackTrace();
                // Any other error ends the JVM with status 1 before any events are generated.
                System.exit(1);
            }
            // Error 103 is reported but not fatal; control falls through and event generation
            // starts against the existing contract.
            csException.printStackTrace();
        }

        doEvents();
    }

    private void doEvents() {
        Thread eventGenerator = new Thread(new EventGenerator());

        eventGenerator.start();
    }
}
