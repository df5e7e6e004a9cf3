/*
 * Returns fixed alarm data: both retrieval methods ignore every argument and build new
 * AlarmSummary objects on each call, so no state is shared and calls need no particular order.
 */
package com.sun.netstorage.mgmt.services.topology.stubs;

import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmSummary;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Creates AlarmSummary objects.
 *
 * @version     $Revision: 1.13 $
 */
public class AlarmService_STUB {

    /**
     * Four severity codes, listed in this order rather than sorted.
     */
    public static final int[] ALL_SEVERITIES =  new int [] {2,
    	1,
    	4,
    	3};

    /**
     * Two open-state codes, for passing as the open filter.
     */
    public static final int[] ALL_OPEN = new int[] {1, 0};
    public static final int ALL_ALARMS = -1;
    static final String sccs_id = "@(#)AlarmService_STUB.java 1.13   03/07/16 SMI";

    /**
     * Immediately returns a single alarm summary.
     */
    public AlarmSummary[] retrieveAlarmSummaries(Identity[] targets,
        String category,
        int[] severities,
        int[] open,
        long startTime,
        long endTime,
        int[] typeID,
        java.util.Locale locale,
        boolean includeChildren)
        throws RemoteException, IdentityException, IllegalArgumentException {

        // Nothing is filtered or validated, so any targets, time range or locale, even null, yield
        // this same single summary. Each call returns a fresh array.
        return new AlarmSummary[] {
            new AlarmSummary(
            "5", "Communication Lost", "edge01", null, null,
            "edgeAlarm", 2, 0,
             0, "edge01", "open", "major", "edge01",
             "displayName")
        };
    }


    /**
     * Immediately returns a map of two alarm summaries keyed by identity.
     */
    public Map retrieveMostXAlarmSummaries(Identity[] targets,
        int[] severities,
        int[] open,
        int[] typeID,
        java.util.Locale locale,
        boolean includeChildren)
        throws RemoteException, IdentityException, IllegalArgumentException {

        // Raw HashMap with Identity keys of type GUID, each mapped to its AlarmSummary.
        Map m = new HashMap();
		m.put(new Identity("Switch WWN 00_00_04",
		    IdentityType.GUID),
				new AlarmSummary("2", "Communication Lost",
		    "Switch WWN 00_00_04", "16P model", "vendor:Sun Microsystem's Inc.",
		    "switch", 3, 1,
			    0, "Switch WWN 00_00_04",
			    "open", "critical", null, "displayName"));

        // This key's name, like several fields of its summary, is the literal "00".
        m.put(new Identity("00", IdentityType.GUID),
				new AlarmSummary("4", "Communication Lost",
		    "00", null, null, "10", 2, 3,
		    0, "00", "open", "major", null, "displayName"));

        // HashMap iteration order is unspecified, so callers must not expect the two entries in
        // insertion order.
        return m;
    }
}
