/*
 * Sends a sample capacity-alert email request: an EmailEventPayload carrying host, credentials,
 * recipients, subject and body rides as the payload of an RMEvent posted to the event service from
 * BaseServiceFinder.getEventService2().
 */
package com.sun.netstorage.mgmt.service.event;

import com.sun.netstorage.mgmt.service.notification.BaseServiceFinder;
import com.sun.netstorage.mgmt.service.notification.email.EmailEventPayload;

public class EmailEventTest {
    public void send() {
        EmailEventPayload emailPayload = new EmailEventPayload();
        
        emailPayload.setMailHost("mail.example");
        emailPayload.setUserName("");
        emailPayload.setUserPassword("");
        String[] recipients = {
        	""
        };
        emailPayload.setRecipients(recipients);
        emailPayload.setSubject("Testing");
        emailPayload.setBody("This is a test.");
        
        // Arguments follow the RMEvent constructor order: severity, source, source sequence
        // number, subject, subject time, topic, type, payload, payload type.
        RMEvent event = new RMEvent(
        		0,
        		"",
        		(long) 0,
        		"",
        		(long) 0,
        		".alert.create.capacity.email",
        		"CapacityAlert",
        		(Object)emailPayload,
        		"ESM/CR/Object/1.0");
        
        BaseServiceFinder.getEventService2().post(event);
    }
}
