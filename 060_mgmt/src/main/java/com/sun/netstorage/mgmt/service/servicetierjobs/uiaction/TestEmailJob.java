/*
 * Sends a test e-mail built from the UI's mail settings. The constructor copies those settings out
 * of the argument map into fields. execute() then finds the e-mail notification service over RMI,
 * fills an EmailEventPayload with the settings plus a fixed subject and body from a resource
 * bundle, and hands it over inside an RMEvent. Any failure along that path is reported as one
 * notification-failure exception.
 */
package com.sun.netstorage.mgmt.service.servicetierjobs.uiaction;

import com.sun.netstorage.mgmt.service.event.RMEvent;
import com.sun.netstorage.mgmt.service.jobservice.Esm20ServiceJob;
import com.sun.netstorage.mgmt.service.notification.RMContractReactorIntf;
import com.sun.netstorage.mgmt.service.notification.email.EmailEventPayload;
import com.sun.netstorage.mgmt.service.result.ServiceException;
import com.sun.netstorage.mgmt.service.result.ServiceResult;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.esmproperties.ESMProperties;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.rmi.Naming;
import java.util.Map;
import java.util.ResourceBundle;

/**
 *	This test e-mail job actually creates an alarm event and
 *  sends it to the e-mail notification service.
 */
public class TestEmailJob extends Esm20ServiceJob
									implements UIActionConstants {

	// ======================================================================
	// Constants
	// ======================================================================

	private static final String TOPIC = ".alert.create.capacity.email";
	/**
	 * TOPIC and TYPE are passed together into the RMEvent that carries the payload.
	 */
	private static final String TYPE = "ESMAlarmNotification";

	// email bundle
   private final static String EMAIL_MESSAGE_BUNDLE =
      "com/sun/netstorage/mgmt/service/action/email/resources/EmailMessages";

   /**
    * getString throws MissingResourceException if either key is absent from the bundle; execute
    * catches it and rethrows it as a notification failure.
    */
   private final static String EMAIL_SUBJECT_KEY = "TestEmailSubject";
   private final static String EMAIL_BODY_KEY = "TestEmailBody";


	// ======================================================================
	// Instance Data Members
	// ======================================================================

	String mailHost;
	/**
	 * Each field is set once in the constructor and only read in execute; a key missing from the
	 * map leaves its field null, and that null goes into the payload as is.
	 */
	String userName;
	String userPassword;
	String emailAddress;
	String fromAddress;
	String returnAddress;
	String replyToAddress;

	// ======================================================================
	// Constructor
	// ======================================================================

	/**
	 *	@param	jobName				- see superclasses
	 *	@param	category				- see superclasses
	 *	@param	timeout				- see superclasses
	 *	@param	esmj					- see superclasses
	 *	@param	componentList		- see superclasses
	 *	@param	uiSessionId			- see superclasses
	 *	@param	userGroup			- see superclasses
	 *	@param	arg					- see superclasses
	 */
	public TestEmailJob(
  		String jobName,
	  	String category,
	  	int timeout,
		MiddleTierJobService esmj,
	  	String componentList[],
		String uiSessionId,
	 	String userGroup,
	 	Map arg)
		throws ESMException {

		// call constructor
		super (jobName, category, timeout, esmj,
			componentList, uiSessionId, userGroup, arg );

		// extract the params
		mailHost = (String)arg.get ("emailMailHost");
		userName = (String)arg.get ("emailUsername");
		userPassword = (String)arg.get ("emailUserPassword");
		emailAddress = (String)arg.get ("emailTo");
		fromAddress = (String)arg.get ("emailFrom");
		returnAddress = (String)arg.get ("emailReturnAddress");
		replyToAddress = (String)arg.get ("emailReplyToAddress");
    }


	/**
	 * execute job
	 * @throws ESMException
	 * @return  ESMResult
	 */
	public ESMResult execute() throws ESMException {

		try {
         String serviceLoc = ESMProperties.returnPropertyValue
            ("SERVICE_LOCATION");
         String serviceRmiPort = ESMProperties.returnPropertyValue
            ("SERVICE_RMI_PORT");
         RMContractReactorIntf rmnotify = (RMContractReactorIntf)Naming.lookup(
               new String("rmi://" + serviceLoc +
               ":" + serviceRmiPort +
               "/RMEmailNotify"));
			EmailEventPayload emailPayload = new EmailEventPayload();

			emailPayload.setMailHost(mailHost);
			emailPayload.setUserName(userName);
			emailPayload.setUserPassword(userPassword);
			emailPayload.setFromAddress(fromAddress);
			emailPayload.setReplyToAddress(replyToAddress);
			emailPayload.setReturnAddress(returnAddress);

         // The recipient list always holds exactly one entry, the address taken from the "emailTo"
         // argument.
         String[] toAddrs = new String[1];
         toAddrs[0] = emailAddress;
			emailPayload.setRecipients(toAddrs);

         // getBundle picks the bundle for the JVM's default locale.
         ResourceBundle bundle =
            ResourceBundle.getBundle(EMAIL_MESSAGE_BUNDLE);
   		String subject = bundle.getString(EMAIL_SUBJECT_KEY);
   		String body = bundle.getString(EMAIL_BODY_KEY);

			emailPayload.setSubject(subject);
			emailPayload.setBody(body);

			// The zeros and empty strings fill RMEvent constructor slots that this test does not
			// use.
			rmnotify.notify("email",
								 new RMEvent(
									 0, // eventId (not used)
									 "", // deliveryTo
									 0,  // eventFreq
									 "", // xmlPayload (not used)
									 0L, // retry count
									 TOPIC,
									 TYPE,
									 emailPayload,
									 "ESM/CR/Object/1.0"));


		} catch (Exception e) {
			// Every exception in the try block is wrapped the same way, with the original kept as
			// the cause. This covers a bad URL, an unbound name, a remote failure, a failed cast
			// or a missing bundle key.
			throw new ServiceException.NotificationServiceNotifyFailed(
				"email", e);
		}
		// This point is reached only after notify has returned without throwing.
		return new ServiceResult (
				"S_TEST_EMAIL_REQUEST_SUCCESS");
	}
}
