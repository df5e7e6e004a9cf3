/*
 * Creates, tracks and removes NetConnect notifiers by numeric id, and holds the properties they
 * read as static state. setNotifierProperties must run before any notifier writes or sends events,
 * because the payload path, install directory, compression switch and command pieces all come from
 * those properties. The version property selects which command keys apply. Pause and resume reach
 * every tracked notifier, and the manager's paused flag is applied to each new one.
 */
package com.sun.jade.services.notification.netconnect;

import com.sun.netstorage.mgmt.esm.logic.notification.api.ContractSpecificationException;
import com.sun.netstorage.mgmt.esm.logic.notification.api.NotifierSpecification;
import com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.Notifier;
import com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.NotifierManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

public class NetConnectNotifierManager implements NotifierManager {

	private static final String PROPS_PREFIX = "netconnect";
	/**
	 * These static fields are shared by every manager instance; they hold empty strings until
	 * setNotifierProperties replaces them, and become null if the versioned key is absent.
	 */
	private static String commandName = "";
	private static String defaultCommandFlags = "";
	private static String priorityFlag = "";

	private boolean isPaused = false;
	private static Properties myProps = null;

	private HashMap notifiers = new HashMap();


	public Notifier create(NotifierSpecification spec, long id)
	    throws ContractSpecificationException {

		NetConnectNotifier notifier =
			new NetConnectNotifier((NetConnectNotifierSpecification)spec);

		// The notifier is keyed by a boxed id so destroy and modify can find it; a repeated id
		// replaces the earlier map entry.
		notifiers.put(new Long(id), notifier);

		// A new notifier follows the manager's current paused state, so one created during a pause
		// does not start sending.
		if (isPaused()) {
			notifier.pause();
		} else {
			// notifiers don't *start* paused ...
			notifier.resume();
		}

		return(notifier);
	}

	/**
	 * the boolean parameter is currently not used
	 */
	public void destroy(long id, boolean bool) throws ContractSpecificationException {
		// Removing the notifier and unscheduling it cancels its timer ticket; an unknown id raises
		// ContractSpecificationException with code 202.
		NetConnectNotifier notifier =
			(NetConnectNotifier)notifiers.remove(new Long(id));
		if (notifier != null) {
			notifier.unschedule();
		}  else {
			throw new ContractSpecificationException(202);
		}
	}

	/**
	 * Setup NetConnectNotifierManager with its preconfigured properties
	 */
	public void setNotifierProperties(Properties props) {
		myProps = props;

		// Keys are built as version plus suffix, so version "v2" reads "v2.commandName";
		// getVersion reads myProps, so the assignment above must come before this call.
		String version = getVersion();
		// there is a commandName, defaultCommandFlags, and a priorityFlag associated with each version
		commandName = props.getProperty(version + ".commandName");
		defaultCommandFlags = props.getProperty(version + ".defaultCommandFlags");
		priorityFlag = props.getProperty(version + ".priorityFlag");

		myProps = props;
	}

	/**
	 * Returns the preconfigured properties for this service
	 */
	public Properties getNotifierProperties() {
		return myProps;
	}

	protected static String getVersion() {
		// These static getters dereference myProps, so calling one before setNotifierProperties
		// throws a NullPointerException.
		return myProps.getProperty("version");
	}

	protected static String getInstallDir() {
		return myProps.getProperty("installDir");
	}

	protected static String getPayloadPath() {
		return myProps.getProperty("payloadPath");
	}

	protected static boolean isCompressEvents() {
		boolean ret = false;
		String s = myProps.getProperty("compressEvents");
		if (s != null) {
			// Only a case-insensitive "true" turns on gzip output; a missing or other value leaves
			// compression off.
			ret = new Boolean(s).booleanValue();
		}
		return ret;
	}

	public static String getCommandName() {
		return commandName;
	}

	public static String getDefaultCommandFlags() {
		return defaultCommandFlags;
	}

	public static String getPriorityFlag() {
		return priorityFlag;
	}

	/**
	 * resume accepting events
	 */
	public void resume() {
		isPaused = false;
		Iterator iter = notifiers.values().iterator();
		while (iter.hasNext()) {
			((Notifier)iter.next()).resume();
		}
	}

	public boolean isPaused() {
		return isPaused;
	}

	/**
	 * pause all notifiers
	 */
	public void pause() {
		isPaused = true;
		Iterator iter = notifiers.values().iterator();
		while (iter.hasNext()) {
			((Notifier)iter.next()).pause();
		}
	}

	public void modify(long id, NotifierSpecification spec) throws ContractSpecificationException {
		// Modify is a destroy followed by a create under the same id, so an unknown id fails
		// before any new notifier is built, and the old schedule is cancelled first.
		destroy(id, false);
		create(spec, id);
	}
}
