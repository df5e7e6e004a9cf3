package com.sun.netstorage.mgmt.service.notification.util.email;

import com.sun.netstorage.mgmt.service.event.RMEvent;
import com.sun.netstorage.mgmt.service.notification.RMContractReactorIntf;
import com.sun.netstorage.mgmt.service.notification.email.EmailEventPayload;
import com.sun.netstorage.mgmt.util.esmproperties.ESMProperties;

import java.rmi.Naming;
import java.rmi.RemoteException;

/**
 * This class sends emails through the notification service.
 *
 */
public class Email {

    /**
     * Creates a sender for emails.
     */
    public Email() { }

    /**
     * Sends an email
     *
     * @param emailHost mail host
     * @param username user name
     * @param password user password
     * @param fromAddress From user address
     * @param to recipient
     * @param replyAddress reply address
     * @param returnAddress return address
     * @param subject subject
     * @param body payload
     */
    public void sendEmail(
	String emailHost,
	String username,
	String password,
	String fromAddress,
	String to,
	String replyAddress,
	String returnAddress,
	String subject,
	String body) {
	try {
    	    // Look up the email server
    	    String serverHost = ESMProperties.returnPropertyValue("SERVICE_LOCATION");
    	    String serverPort = ESMProperties.returnPropertyValue("SERVICE_RMI_PORT");
	    // The RMI URL is built from the SERVICE_LOCATION and SERVICE_RMI_PORT properties, so both
	    // must name the running notification service; a failed lookup ends up in the catch blocks
	    // below.
	    RMContractReactorIntf callBack = (RMContractReactorIntf)
                Naming.lookup(
                     new String(
                         "rmi://" + serverHost + ":" +
                         serverPort + "/" +
                         "RMEmailNotify"));
            EmailEventPayload aPayload = new EmailEventPayload();
            aPayload.setMailHost(emailHost);
            aPayload.setUserName(username);
            aPayload.setUserPassword(password);
            aPayload.setFromAddress(fromAddress);
            aPayload.setReplyToAddress(replyAddress);
            aPayload.setReturnAddress(returnAddress);
            // A single recipient is wrapped into a one-element array; a null address still yields
            // an array of length one.
            aPayload.setRecipients(new String[]{to});
            aPayload.setSubject(subject);
            aPayload.setBody(body);

            // The "email" type string selects how the service handles the event, and the payload
            // is carried inside an RMEvent whose other fields are zero or empty.
            callBack.notify(
                "email",
		new RMEvent(0, "", 0, "", 0 ,"", "", aPayload,
			"ESM/CR/Object/1.0"));

        } catch (RemoteException re) {
            // Failures are only printed, so the caller gets no signal that the mail was not sent.
            re.printStackTrace();
	} catch (Exception e) {
            e.printStackTrace();
	}
    }
}
