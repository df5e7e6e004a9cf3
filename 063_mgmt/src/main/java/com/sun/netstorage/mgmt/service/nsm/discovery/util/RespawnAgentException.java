package com.sun.netstorage.mgmt.service.nsm.discovery.util;

/**
 * Thrown when an Agent asks to be respawned.
 *
 * @version $Revision: 1.1 $
 */
public class RespawnAgentException extends Exception {

    private static final String sccs_id =
	"@(#)RespawnAgentException.java 1.1    02/04/23 SMI";

    /**
     * Fixed so the serialized form stays compatible.
     */
    static final long serialVersionUID = 8234779335148628827L;

    public RespawnAgentException() {
	super();
    }

    public RespawnAgentException( String text ) {
	super( text );
    }
}
