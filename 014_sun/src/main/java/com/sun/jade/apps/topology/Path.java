/*
 * Serializable holder for an array of device Identity values making up one route, as returned by
 * TopologyService.getPaths. toString concatenates the identities with no separator and gives an
 * empty string for a null array.
 */
package com.sun.jade.apps.topology;

import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;

import java.io.Serializable;

public class Path implements Serializable {
    private static final String sccs_id = "@(#)Path.java 1.3   03/11/05 SMI";

    public Path(Identity[] identities) {
        this.identities = identities;
    }

    public Identity[] getNodes() { return identities; }
    public String toString() {
        String str = "";
	if (identities != null) {
	    for (int i = 0; i < identities.length; i++) {
		str += identities[i];
	    }
	}
        return str;
    }
    private Identity[] identities;
}
