package com.sun.netstorage.mgmt.esm.logic.device.protocol.localevents;

/**
 * Interface that defines the requirement an entity (class) to be a legitimate
 * subscriber to <code>LocalEventService</code>. See <code>LocalEventService</code>
 * for details.
 *
 */
public interface LocalEventSubscriber {
	/**
	 * Called by the <code>LocalEventService</code> to notify
	 * the subscriber of a new local event
	 *
	 * @param event the posted event
	 */
	public void notify(LocalEvent event);
}
