package com.sun.netstorage.mgmt.service.result;

import com.sun.netstorage.mgmt.util.result.ESMException;

/**
 * Service specific exception class (extends) which provides constructors for calling superclass
 * constructors for each of the general exceptions:
 *	ESMException
 *	ESMException(String key)
 *	ESMException(Throwable t)
 *	ESMException(String key, Throwable t)
 *	ESMException(String key, Object[] arguments, Throwable t)
 */
public class ServiceException extends ESMException {
	public ServiceException() {
		super ();
	}

	public ServiceException(Throwable t) {
		// No key is given, so the message comes from the cause or the superclass default.
		super(t);
	}

	public ServiceException(java.lang.String key) {
		super(key);
	}

	public ServiceException(java.lang.String key,
							java.lang.Throwable t) {
		super(key, t);
	}
	
	public ServiceException(java.lang.String key,
							java.lang.String argument,
							java.lang.Throwable t)
	{
		super(key,t);
		// Arguments are added in order and fill the message placeholders by position, with an
		// empty label.
		addArgument(argument, "");
	}

	public ServiceException(java.lang.String key,
							java.lang.String argument1,
							java.lang.String argument2,
							java.lang.Throwable t)
	{
		// argument1 fills the first placeholder and argument2 the second; swapping them changes
		// the message.
		super(key,t);
		addArgument(argument1, "");
		addArgument(argument2, "");
	}

	public ServiceException(java.lang.String key,
							java.lang.String argument1,
							java.lang.String argument2,
							java.lang.String argument3,
							java.lang.Throwable t)
	{
		super(key,t);
		addArgument(argument1, "");
		addArgument(argument2, "");
		addArgument(argument3, "");
	}

	public ServiceException(java.lang.String key,
							java.lang.Object[] arguments,
							java.lang.Throwable t) {

		super(key, t);

		// A null array means no arguments; the exception is still fully built with key and cause.
		if(arguments == null) {
			return;
		}

		for (int i=0; i < arguments.length; ++i) {
			// Each element is added as is, including null elements.
			addArgument(arguments[i], "");
		}
	}

	// 
	// Static inner classes which encapsulate specific information about
	// exceptions thrown in different code conditions.  A listing is as follows:
	//
	//	+ Notification Service
	//		* NotificationEmailSendFailed
	//		* NotificationSnmpSendFailed
	//		* NotificationServiceNotifyFailed
	//
	//	+ Inventory Service
	//		* CannotGetContainerService
	//		* UnsupportedType
	//		* ObjectNotFound
	//		* InvalidInput
	//		* InvalidObject
	//
	//	+ JRE Shell Service (aka "The Script Service")
	//		* ScriptJobExecFailed
	//		* ScriptJobFileSaveFailed
	//  	* ScriptJobSubmitFailed
	//
	//	+ Configuration Service
	//		* ConfigDataReadFailed
	//		* ConfigDataWriteFailed
	//
	// 

	
	// Notification Service
	//
	
	/**
	 * Thrown when the service fails to send an email notification.  Causes
	 * include an internal error, an invalid SMTP server ID, or failure to
	 * validate user/password information from the (current) SMTP POP server.
	 * 
	 */
	public static class NotificationEmailSendFailed extends ServiceException {
		/**
		 * The private no-argument constructors in these nested classes keep outside code from
		 * creating them without a key.
		 */
		private NotificationEmailSendFailed() { super(); }
		public NotificationEmailSendFailed(String smtpID, Throwable t) {
			// The SMTP ID becomes the only message argument.
			super("F_NOTIFICATION_EMAIL_SEND_FAILED",
				  smtpID, t);
		}
	}

	
	/**
	 * Thrown when the service fails to send an SNMP notification.  Causes
	 * include an invalid hostname, or invalid community.
	 * 
	 */
	public static class NotificationSnmpSendFailed extends ServiceException {
		private NotificationSnmpSendFailed() { super(); }
		public NotificationSnmpSendFailed(String hostName, Throwable t) {
			super("F_NOTIFICATION_SNMP_SEND_FAILED",
				  hostName, t);
		}
	}
	

	/**
	 * Thrown when the service fails to send a Dummy notification.  Causes
	 * include an internal error in the service code which falls through the
	 * notification-send logic.
	 * 
	 */
	public static class NotificationServiceNotifyFailed extends ServiceException {
		private NotificationServiceNotifyFailed() { super(); }
		public NotificationServiceNotifyFailed(String type, Throwable t) {
			super("F_NOTIFICATION_SERVICE_NOTIFY_FAILED", type, t);
		}
	}



	// Inventory Service
	//
	
	/**
	 * Thrown when the service cannot retrieve  (obtain) a manageable container
	 * for the specified asset ID.  Causes include an asset that does not exist,
	 * this might include even if it does exist that it's not in the inventory
	 * if "just back in time" inventory is enabled.
	 * 
	 */
	public static class CannotGetContainerService extends ServiceException {
		private CannotGetContainerService() { super(); }
		public CannotGetContainerService(String assetId, Throwable t) {
			super("F_CANNOT_GET_CONTAINER_SERVICE", assetId, t);
		}
	}


	/**
	 * Thrown when leveraging a configurer (sub-element type) that has not been
	 * specified or is not available to the inventory system.
	 */
	public static class UnsupportedType extends ServiceException {
		private UnsupportedType() { super(); }
		public UnsupportedType(String className, String inventoryClass, Throwable t) {
			// Two arguments: the class name, then the inventory class, in that order.
			super("F_UNSUPPORTED_TYPE", className, inventoryClass, t);
		}
	}

	
	/**
	 * Thrown primarily by the Inventory Service when the object cannot be found.
	 */
	public static class ObjectNotFound extends ServiceException {
		private ObjectNotFound() { super(); }
		public ObjectNotFound(String objName, String objNumber, Throwable t) {
			// The name fills the first placeholder and the number the second.
			super("F_OBJECT_NOT_FOUND", objName, objNumber, t);
		}
	}


	/**
	 * Thrown when the service detects an invalid parameter value
	 */
	public static class InvalidInput extends ServiceException {
		private InvalidInput() { super(); }
		public InvalidInput(String paramName, String paramValue, Throwable t) {
			super("F_INVALID_INPUT", paramName, paramValue, t);
		}
	}


	/**
	 * Thrown when the service detects an invalid object
	 */
	public static class InvalidObject extends ServiceException {
		private InvalidObject() { super(); }
		public InvalidObject(String objName, Throwable t) {
			super("F_INVALID_OBJECT", objName, t);
		}
	}


	// JRE Shell Service
	//
	
	/**
	 * Thrown when the Script Service fails to execute a submitted script.
	 * 
	 */
	public static class ScriptJobExecFailed extends ServiceException {
		private ScriptJobExecFailed() { super(); }
		public ScriptJobExecFailed(String scriptName, Throwable t) {
			super("F_SCRIPT_JOB_EXEC_FAILED", scriptName, t);
		}
	}

	
	/**
	 * Thrown when the Script Service fails to save a copy of the script being
	 * submitted for execution
	 * 
	 */
	public static class ScriptJobFileSaveFailed extends ServiceException {
		private  ScriptJobFileSaveFailed() { super(); }
		public  ScriptJobFileSaveFailed(String scriptName, Throwable t) {
			// The W_ prefix, unlike the F_ keys elsewhere, marks this failure as a warning-level
			// key.
			super("W_SCRIPT_JOB_FILE_SAVE_FAILED", scriptName, t);
		}
	}


	/**
	 * Thrown when the Script Service fails to submit a script for execution
	 * 
	 */
	public static class ScriptJobSubmitFailed extends ServiceException {
		private  ScriptJobSubmitFailed() { super(); }
		public  ScriptJobSubmitFailed(String script, Throwable t) {
			super("F_SCRIPT_JOB_SUBMIT_FAILED", script, t);
		}
	}


	
	// Configuration Service
	//

	/**
	 * Thrown when the Configuration Service fails to retrieve data from the
	 * underlying configuration persistence mechanism.
	 * 
	 */
	public static class ConfigDataReadFailed extends ServiceException {
		private ConfigDataReadFailed() { super(); }
		public ConfigDataReadFailed(String key, Throwable t) {
			super("F_CONFIG_DATA_READ_FAILED", key, t);
		}
	}


	/**
	 * Thrown when the Configuration Service fails to write data to the
	 * underlying configuration persistence mechanism.
	 * 
	 */
	public static class ConfigDataWriteFailed extends ServiceException {
		private ConfigDataWriteFailed() { super(); }
		public ConfigDataWriteFailed(String key, Throwable t) {
			super("F_CONFIG_DATA_WRITE_FAILED", key, t);
		}
	}
	
	
}
