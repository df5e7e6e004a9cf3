package com.sun.netstorage.array.mgmt.se6120.internal;

import com.sun.netstorage.array.mgmt.inventory.StorEdge_6120Account;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

/**
 * Singleton class.
 * Maintains the in-memory table of Arrays.
 * Each entry in the table is an {@link ArrayObject}.
 * ArrayObject will cache the array related information
 * and keep it refreshed to match the physical array.
 */

public class ArrayInventory implements Constants {

    /**
     * Static, so every holder of the singleton shares one list; entries are matched through
     * ArrayObject.equals, which compares the host only.
     */
    private static ArrayList inventory = new ArrayList();

    private static ArrayInventory instance = new ArrayInventory();

    private static boolean initialized = false;


    /**
     * Construct an ArrayInventory object.
     */

    private ArrayInventory() {
    }


    /**
     * Get a ArrayInventory instance.
     * @return ArrayInventory
     */

    public static synchronized ArrayInventory getInstance() {
        return instance;
    }


    /**
     * Get an ArrayObject given a host name or IP address.
     * @param hostIP host name or IP address
     * @return ArrayObject
     */

    public synchronized ArrayObject getArrayObject(String hostIP) {

	Iterator invIter = inventory.iterator();
	// default retValue to null
	ArrayObject ret = null;

	while (invIter.hasNext()) {

	    ArrayObject tempObj = (ArrayObject)invIter.next();
	    // The loop keeps scanning after a match, so the last entry with this host wins; comparison
	    // is exact and case-sensitive.
	    if (tempObj.getHost().equals(hostIP)) {
                ret = tempObj;
            }

	}
	return (ret);
    }


    /**
     * Get a list of array objects.
     * @return List list of array objects
     */

    public ArrayList getArrayInventory() {
        // Returns the live list, not a copy, so callers that iterate it must not race with the
        // synchronized add and remove methods.
        return this.inventory;
    }


    /**
     * Removes an inventory member from the inventory.
     * @param hostIP host name or IP address
     */

    public void removeInventoryMember(String hostIP) {
        // getInstance returns the cached object for this host if one exists, and equality is by
        // host, so the placeholder credentials only serve as a lookup key. It also overwrites the
        // user and password of that cached object.
        this.removeInventoryMember(ArrayObject.getInstance(hostIP,
			"user", "pass"));
    }


    /**
     * Removes an inventory member from the inventory.
     * @param ao ArrayObject
     */

    public synchronized void removeInventoryMember(ArrayObject ao) {
	if (this.inventory.contains(ao)) {
	    this.inventory.remove(this.inventory.indexOf(ao));

	    // Clean up associated objects.
	    ArrayObject.removeArray(ao);
	    RequestBroker.getInstance().removeArray(ao);
	    ModifyBroker.getInstance();
	    // removeArray is called on the class, so the getInstance call before it is kept only for
	    // its side effect of creating the broker.
	    ModifyBroker.removeArray(ao);
	}
    }


    /**
     * Add an inventory member to the inventory.
     * @param ao ArrayObject
     */

    public synchronized void addInventoryMember(ArrayObject ao) {
	if (!this.inventory.contains(ao)) {
	    this.inventory.add(ao);
	    RequestBroker.getInstance().addArray(ao);
	    // DevComm is reinitialised with the whole inventory, not just the new entry, after every
	    // add.
	    DevComm.getInstance().init(instance.getArrayInventory());
	    ModifyBroker.getInstance();
	    ModifyBroker.addArray(ao);
	}
    }


    /**
     * Update an inventory member.
     * @param ao ArrayObject
     */

    public synchronized void updateInventoryMember(ArrayObject ao) {
	if (this.inventory.contains(ao)) {
	    this.inventory.set(this.inventory.indexOf(ao), ao);
	    DevComm.getInstance().init(instance.getArrayInventory());
	}
    }


    /**
     * Extract the array information from the StorEdge_6120Account instances (the arrays
     * registered by AddT4, kept across restarts) and add the arrays to the static inventory.
     */

    public synchronized void init() {
	if (!initialized) {
	    // The path is built and dropped; nothing below uses it.
	    new CIMObjectPath(
		    "SunStorEdge_6120Account",
		    "\\root\\se6x20");
	    try {
		StorEdge_6120Account sac = new StorEdge_6120Account();
		Vector vAcct = sac.enumerate("\\root\\se6x20",
		    SunStorEdge_6120ArrayProvider.getCIMOMHandle());
		Enumeration acctEnum = vAcct.elements();

		boolean allAdded = true;
		while (acctEnum.hasMoreElements()) {

		    try {
		    CIMInstance inst = (CIMInstance)acctEnum.nextElement();

		    String IP =
		    (String) CIMUtils.getPropertyValue(inst, "Name");
		    // A missing or empty UserPassword leaves the password empty rather than null.
		    String pass = "";
		    Vector vPass = (Vector)CIMUtils.getPropertyValue(
			    inst, "UserPassword");
		    if (null != vPass && vPass.size() > 0) {
			pass =
			(String) (vPass.elementAt(0));
		    }
		    if (null != IP) {
			WBEMDebug.trace2("creating "
				+ IP);
			instance.addInventoryMember(
				ArrayObject.getInstance(IP,
				    "root", pass));
		    }
		    } catch (Exception ex) {
			WBEMDebug.trace1("Could not create ArrayObject:", ex);
			allAdded = false;
		    }
		}
		// Set only after every account was added, so a failed pass is retried by a later init
		// call.
		initialized = allAdded;
	    } catch (Exception ex) {
		WBEMDebug.trace1("Could not create ArrayObject:", ex);

	    }
	}
    }
}
