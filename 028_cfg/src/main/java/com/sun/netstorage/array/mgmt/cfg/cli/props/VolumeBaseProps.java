/*
 * Provides shared helpers that volume display classes use to turn status codes, initiator mappings
 * and snapshot lists into localized text. Each helper walks its collection in iteration order and
 * builds one string from per-item messages.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.props;

import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InitiatorVolumeMappingInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * @class Base class for Volume properties
 * It is an abstract class.
 */
public abstract class  VolumeBaseProps extends BaseProps {
    
    /**
     * Joins the status codes in the set with the localized delimiter. When showRollback is true,
     * code 12 is replaced by the rollback percent message. For example, {3, 12} iterated in that
     * order, with showRollback true and rollback 40, gives the status text for 3, the delimiter,
     * then the percent message filled with 40. An empty set gives an empty string.
     */
    protected String cvtConditionToString(Set inSet, boolean showRollback, int rollback) {
	StringBuffer sb = new StringBuffer();
	boolean bFirst = true;
	String delim = getString("cli.list.delimiter");
	for (Iterator it = inSet.iterator(); it.hasNext();) {
	    Integer value = (Integer)it.next();
	    if (!bFirst)
		sb.append(delim);
	    if (showRollback && value.intValue() == 12) {
	        String[] args = {Integer.toString(rollback)};
	        sb.append(getString("cli.volume.status.rollbackpercent", args));
	    } else {
	        sb.append(getString("cli.volume.status", value.intValue()));
	    }
	    bFirst = false;
	}
	
	return sb.toString();
    }

    protected String cvtInitiatorListToString(List initiatorList) {
	StringBuffer sb = new StringBuffer();
	boolean first = true;
	String[] arguments = new String[4];	// name, LUN, permissions, state
	String result = null;
	for (int i = 0; i < initiatorList.size(); i++) {
	    InitiatorVolumeMappingInterface ivmi =
		(InitiatorVolumeMappingInterface)initiatorList.get(i);
	    InitiatorInterface ii = (InitiatorInterface)ivmi.getObject();
	    Iterator it = ivmi.getPermissions().iterator();
	    StringBuffer perms = new StringBuffer();
	    while (it.hasNext()) {
		Integer temp = (Integer)it.next();
		// The permissions of one mapping are joined with a slash, so 1 and 2 become
		// cvtPermission(1)/cvtPermission(2). first is reset after each mapping, so the next
		// mapping starts without a slash.
		if (first) {
		    perms.append(Convert.cvtPermission(temp));
		    first = false;
		} else {
		    perms.append("/").append(Convert.cvtPermission(temp));
		}
	    }
	    arguments[0] = ii.getName();
	    arguments[1] = ivmi.getLun();
	    arguments[2] = perms.toString();
	    arguments[3] = ivmi.getState();
	    result = getString("cli.volume.association", arguments);
	    sb.append("\n").append(result);
	    first = true;
	}
	return sb.toString();
    }
    

    
    protected String cvtSnapshotListToString(List snapshotList) {
	StorageVolumeInterface svi = null;
	String[] arguments = new String[2];
	StringBuffer sb = new StringBuffer();
	String result = null;
	// Each snapshot line holds the volume name and its creation date text, and an empty list gives
	// an empty string.
	for (int i = 0; i < snapshotList.size(); i++) {
	    svi = ((StorageVolumeInterface)snapshotList.get(i));
	    arguments[0] = svi.getName();
	    arguments[1] = svi.getCreationDate().toString();
	    try {
		result = getString("cli.volume.snapshot", arguments);	    
            } catch (Exception e) {
		//
		// Maybe we have an issue with the string format.
		// If so, let's backup and just add the creation date to the
		// volume name.
		//
		arguments[0] = arguments[0] + " bad message format";
		result = getString("cli.volume.snapshot.badFmt", arguments);
	    }
	    sb.append("\n" + result);
	}
	return sb.toString();
    }
    
}
