/*
 * Asks a remote agent to restart by sending an HTTP GET to its URL with "?respawn" appended. The
 * constructor keeps the URL and rejects null. respawnAgent builds the query URL, opens an
 * HttpURLConnection and reads its input stream, which is what sends the request. Any failure while
 * building, opening or reading becomes a RespawnAgentException carrying the original message. The
 * start and the completion of each respawn go to trace channels that all instances share.
 */
package com.sun.netstorage.mgmt.service.nsm.discovery.util;

import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.DiscoveryServiceComponent;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

import org.mellenor.project.component.TraceFacility;

public class AgentController {

    ///////////////////////////////////////////////////////////////////////////
    /////////////////////////// PRIVATE FIELDS ////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    private URL url;
    /**
     * Fetched once when the class is initialised and shared by every instance.
     */
    private static TraceFacility.TraceOut out =
	DiscoveryServiceComponent.getOutTraceChannel();
    private static TraceFacility.TraceOut err =
	DiscoveryServiceComponent.getErrTraceChannel();

    private static final String sccs_id = "@(#)AgentController.java 1.2    02/05/21 SMI";

    ///////////////////////////////////////////////////////////////////////////
    //////////////////////////////// METHODS //////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    //   +++++ Constructors +++++

    public AgentController( URL url ) {
	if ( url == null ) {
	    throw new IllegalArgumentException( "url == null" );
	}

	this.url = url;
    }

    ////////////////////////////////////////////////
    ///  Start of public interface definition.  ///
    ////////////////////////////////////////////////

    //   +++++ High-level methods +++++

    public void respawnAgent() throws RespawnAgentException {
	Tracer.trace( new Date(), "AgentController", "respawnAgent()", out, err, "Respawning " + url.toString() );
	StringBuffer b = new StringBuffer( url.toString() );
	b.append( "?respawn" );

	HttpURLConnection uc = null;

	try {
	    URL u = new URL( b.toString() );
	    // The cast needs an http or https URL; for any other scheme the ClassCastException is
	    // caught below and reported as a RespawnAgentException.
	    uc = (HttpURLConnection) u.openConnection();
	    uc.setRequestMethod( "GET" );
	} catch ( Exception e ) {
	    // uc is still null when the URL build or openConnection itself failed, so there is nothing
	    // to disconnect.
	    if ( uc != null ) {
		uc.disconnect();
	    }

	    throw ( new RespawnAgentException( e.getMessage() ) );
	}

	// send the request
	try {
	    // Reading the response is what sends the GET; any failure here is reported to the caller
	    // as a RespawnAgentException.
	    uc.getInputStream();
	} catch ( Exception e ) {
	    // The connection is released before the failure is passed on.
	    uc.disconnect();
	    throw ( new RespawnAgentException( e.getMessage() ) );
	}

	// Reached only after the response stream opened without error.
	Tracer.trace( new Date(), "AgentController", "respawnAgent()", out, err,"Respawn complete for " + b.toString() );
	//// finally, make sure to disconnect the URLConnection ////
	uc.disconnect();
    }

    ////////////////////////////////////////////////
    ///  End of public interface definition.   ///
    ////////////////////////////////////////////////
}
