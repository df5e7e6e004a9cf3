/*
 * Runs as a standalone program that builds one instance of each of thirteen nested
 * ServiceException types in turn and prints its class name with its localized message, then prints
 * a count. Every cause is passed as null, so only the key and the string arguments shape each
 * message.
 */
package com.sun.netstorage.mgmt.service.result;

/**
 * Test class to excercise a tiny part of the functionality
 * of the ServiceException class
 *
 */
public class TestServiceException {

	/**
	 * Basic standalone entry point which prints the localized message
	 * of each ServiceException subclass.
	 *
	 * @param args command line args (unused)
	 */
	public static void main (String args[]) {

		try {
			int i = 0;
			boolean done = false;
			while (! done) {
				String message = null;
				ServiceException ex = null;
				// Indexes 0 through 12 each build one exception; the first index past them sets
				// done and leaves ex null, so nothing is printed on that pass.
				switch (i) {
					case 0: ex = new ServiceException.CannotGetContainerService("notification", null); break; // "NotificationService"
					case 1: ex = new ServiceException.NotificationServiceNotifyFailed("email", null); break; // "EMAIL"
					case 2: ex = new ServiceException.ScriptJobSubmitFailed("sampletest.sh", null); break;
					case 3: ex = new ServiceException.ConfigDataWriteFailed("esm.config.data.hi", null); break;
					case 4: ex = new ServiceException.ObjectNotFound("object type", "object name", null); break; // "Service ID" and 1000000
					case 5: ex = new ServiceException.InvalidObject("object name", null); break;
					case 6: ex = new ServiceException.InvalidInput("input name", "input value", null); break;
					case 7: ex = new ServiceException.ScriptJobExecFailed("my script", null); break;
					case 8: ex = new ServiceException.ScriptJobFileSaveFailed("my script", null); break;
					case 9: ex = new ServiceException.ConfigDataReadFailed("thisKey", null); break;
					case 10: ex = new ServiceException.UnsupportedType("MyAssetType", "asset type", null); break;
					case 11: ex = new ServiceException.NotificationEmailSendFailed("mail.example", null); break;
					case 12: ex = new ServiceException.NotificationSnmpSendFailed("snmphost.example", null); break;
					default: done = true;
				}

				if (null != ex) {
					message = ex.getClass().getName() + ":  " +
							  ex.getLocalizedMessage();
					System.out.println(message);
				}
				// i is still incremented on the terminating pass, so the loop ends with i at 14.
				i++;
			}
			// Subtracting one undoes that extra increment: 14 - 1 = 13, the number of messages
			// printed.
			System.out.println("Total number of messages:  " + (i-1));
		}
		catch (Exception e) {
			
			// Any exception raised while building or printing stops the loop, and only its message
			// is shown.
			System.out.println("Caught REAL exception:");
			System.out.println(e.getMessage());
		}

	}
}
