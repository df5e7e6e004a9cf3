/*
 * Rewrites the payload of a notification event into an XML fragment. Alarm events become an alarm
 * element; definition create, audit and delete events become an incremental topology element with
 * one node. Both paths resolve the event subject to an IPv4 identity through the containment and
 * identity resolver services, reverse-resolve a hostname from it, and wrap failures in
 * ModificationException; other events are left unchanged.
 */
package com.sun.jade.services.notification.srs;

import com.sun.jade.event.DefinitionEventData;
import com.sun.jade.event.DeletionEventData;
import com.sun.jade.event.EventData;
import com.sun.jade.event.NSMEvent;
import com.sun.jade.services.notification.ModificationException;
import com.sun.jade.services.notification.Modifier;
import com.sun.netstorage.mgmt.esm.logic.asset.api.ContainmentHelper;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityResolver;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.TypeResolver;
import com.sun.netstorage.mgmt.esm.logic.registry.api.RMIRegistryFacility;
import com.sun.netstorage.mgmt.service.event.AbstractEvent;

import java.net.InetAddress;
import java.rmi.registry.LocateRegistry;
import java.util.Date;
import java.util.Hashtable;

/*
 * Title:	SRSModifier.java
 * Description:	&lt;exertarch&gt; &lt;interface&gt; &lt;in&gt;event to be modified&lt;/in&gt; &lt;out&gt;modified SRS event&lt;/out&gt;
 * &lt;/interface&gt; &lt;/exertarch&gt;
 */

public class SRSModifier implements Modifier {
	/**
	 * Identity type under which the event subject string is wrapped before lookups.
	 */
	private static final IdentityType UID_TYPE = IdentityType.COP;
	private static final String COMP_NAME = "SRSModifier";
	private static final String IP_IDENTIFYING_DESCRIPTION = "IP Address";
	
	private static Hashtable deviceInfo = new Hashtable();
	/**
	 * SCCS Version string
	 */
    public static final String sccs_id = "@(#)SRSModifier.java\t1.13 12/19/03 SMI";

	/**
	 * The binding name is the package name of the IdentityResolver interface; outside standalone
	 * mode the registry facility singleton is used. The lookup is repeated on every call.
	 */
	private static IdentityResolver getIDResolver() throws Exception {
		IdentityResolver identityResolver = null;

		Class identityResolverClass = IdentityResolver.class;
		String identityResolverName =
			identityResolverClass.getPackage().getName();

		// standalone mode looks the resolver up in the local RMI registry
		if (System.getProperty("standalone") != null) {
			identityResolver = (IdentityResolver)
				LocateRegistry.getRegistry().lookup(identityResolverName);
		} else {
			identityResolver = (IdentityResolver)
				RMIRegistryFacility.Singleton.get().lookup(identityResolverName);
		}

		return identityResolver;
	}

	/**
	 * The event must be an NSMEvent or the cast throws ClassCastException. An alarm type wins over
	 * the topic check; create and audit both produce an ADD node, delete a REMOVE node.
	 */
	public void modify(AbstractEvent evt) throws ModificationException {
		NSMEvent nsmEvt = (NSMEvent)evt;
		String topic = nsmEvt.getTopic();
	
		if (nsmEvt.getType().startsWith("Alarm")) {
			modifyAlarm(nsmEvt);
		} else if (topic.startsWith(".definition.create")) {
			modifyDefinitionOrDeletion(nsmEvt, true);
		} else if (topic.startsWith(".definition.delete")) {
			modifyDefinitionOrDeletion(nsmEvt, false);
		} else if (topic.startsWith(".definition.audit")) {
			modifyDefinitionOrDeletion(nsmEvt, true);
		}
	}
	
	private void modifyAlarm(NSMEvent nsmEvt) throws ModificationException {
		String eventID = nsmEvt.getEventID();
		EventData ed = null;
		try {
			// A failure to build EventData aborts the rewrite; the object also supplies the
			// description below.
			ed = new EventData(nsmEvt);
		} catch (Exception ex) {
			throw new ModificationException(
				"Failed to create EventData from alarm event " + 
				eventID, ex);
		}
				
		String timeStamp = SRSUtils.getTimestamp(
				new Date(nsmEvt.getSourceTime()) 
			);
		String state = "O";
		// Severity is shifted up by one, e.g. severity 2 is sent as "3".
		String severity = new StringBuffer()
			.append(new Integer(nsmEvt.getSeverity()).intValue() + 1)
			.toString();
		String type = nsmEvt.getType();
		String hostname = null;
		Identity ipAddress = null;

		// This isn't used
		String module = "unknown";
		
		try {
			// Either lookup failing raises ModificationException without the original cause
			// attached.
			ipAddress = getIPAddress(new Identity(nsmEvt.getSubject(), UID_TYPE));				
			hostname = getHostname(ipAddress);
		} catch (Exception ex) {
			throw new ModificationException("Failed to get ipAddress or hostname for subject " + 
				nsmEvt.getSubject());
		}				
		String description = ed.getDescription().getLocalizedMessage();
		if (description == null) {
			throw new ModificationException(
				"Alarm had no description.");
		}
		String sourceIP = null;
		if (ipAddress != null) {
			sourceIP = ipAddress.getValue();
		}

		// Only the description is passed through escapeXml; attribute values are inserted as they
		// are, and the module attribute carries the hostname.
		String payload = 
			"    <alarm " +
			"source=\"" + sourceIP + "\" " +
			"provider=\"" + "RASAGENT" + "\" " +
			"module=\"" + hostname + "\" " +
			"alarm_id=\"" + eventID + "\" " +
			"timestamp=\"" + timeStamp + "\" " +
			"state=\"" + state + "\" " +
			"severity=\"" + severity + "\" " +		
			"type=\"" + type + "\">\n" +
			"        " + escapeXml(description) + "\n" +
			"    </alarm>\n";
		nsmEvt.setPayload(payload);
	}

	private void modifyDefinitionOrDeletion(NSMEvent nsmEvt, boolean definition) 
		throws ModificationException {
		// The DefinitionEventData or DeletionEventData object is built only to see whether
		// construction succeeds; it is not kept.
		if (definition) {
			try {
				new DefinitionEventData(nsmEvt);
			} catch (Exception ex) {
				throw new ModificationException(
					"Failed to create DefinitionEventData from event.", ex);
			}
		} else {
			try {
				new DeletionEventData(nsmEvt);
			} catch (Exception ex) {
				throw new ModificationException(
					"Failed to create DeletionEventData from event.", ex);
			}
		}
		
		SRSUtils.getTimestamp(
			new Date(nsmEvt.getSourceTime())
		);
		String topologyType = "INCREMENTAL";
		String action = definition ? "ADD" : "REMOVE";
		String description = null;
		String message = null;
		String address = null;
		String hostname = null;
		Identity nsmIdentity = new Identity(nsmEvt.getSubject(), UID_TYPE);
		Identity ipAddress = null;
		
		try {
			ipAddress = getIPAddress(nsmIdentity);
			hostname = getHostname(ipAddress);
		} catch (Exception ex) {
			throw new ModificationException("Failed to get ipAddress or hostname for subject " + 
				nsmEvt.getSubject());
		}		
		// getIPAddress never returns null here, as it falls back to the local address.
		address = ipAddress.getValue();
		description = hostname;
		message = "";

		String model = null;
		// The ModificationException for a null type is caught by the catch below, so the caller
		// sees the "Failed to get type" message instead.
		try {
			model = getType(nsmIdentity);
			if (model == null) {
				throw new ModificationException("No type for subject " +
					nsmEvt.getSubject());
			}
		} catch (Exception ex) {
			throw new ModificationException("Failed to get type for subject " +
				nsmEvt.getSubject());
		}		

		// The hostname fills both name and serial, and the type flavor name is lowercased for
		// model.
		String node = "          <node action=\"" + action + "\"" + " " +
			"address=\"" + address + "\"" + " " + 
			"name=\"" + hostname + "\"" + " " +
			"model=\"" + model.toLowerCase() + "\"" + " " +			
			"serial=\"" + description + "\"/>\n";

		String payload = 
			"    <topology type=\"" + topologyType + "\">\n" +
			"      <provider name=\"" + "RASAGENT" +
				"\" vendor=\"" + "Example Vendor Inc." +
				"\" version=\"" +  SRSUtils.PROVIDER_VERSION +
				"\" description=\"" + "Example Storage Management Suite" +
				"\"/>\n" +				
			node +				
			"    </topology>\n";
		nsmEvt.setPayload(payload);
	}

	/**
	 * Prefers the IPv4 alternate identifier of the device containing the subject, then that of the
	 * subject itself.
	 */
	private Identity getIPAddress(Identity ss) 
		throws Exception {
		Identity canonicalSS = ContainmentHelper.getDeviceContainedIn(ss);
		
		Identity ipAddress = null;
		if (canonicalSS != null) {
			ipAddress = getIDResolver().getAlternateIdentifier(
				canonicalSS, IdentityType.IPV4);
		}
		if (ipAddress == null) {
			ipAddress = getIDResolver().getAlternateIdentifier(
				ss, IdentityType.IPV4);
		}

		// fall back to this host's address
		if (ipAddress == null) {
		    String alternateLocalhost = SRSUtils.getSourceIP();
		    ipAddress = new Identity(alternateLocalhost, IdentityType.IPV4); 
		}

		return ipAddress;
	}

	/**
	 * InetAddress.getHostName does a reverse lookup; if it fails, the address text itself is
	 * returned as the hostname.
	 */
	private String getHostname(Identity ipAddress)
		throws Exception {

		String hostname = null;
		if (ipAddress != null) {
			hostname = InetAddress.getByName(ipAddress.getValue()).getHostName();
		}	
		return hostname;
	}

	/**
	 * Returns the flavor name of the resolved element type, or null if either the type or its
	 * flavor is missing.
	 */
	private String getType(Identity ss)
		throws Exception {
		String type = null;

		ElementType resourceType = TypeResolver.getType(ss);
		if (resourceType != null) {
			ElementFlavor flavor = resourceType.getFlavor();
			if (flavor != null) {
				type = flavor.getName();
			}
		}
		return type;
	}

	// escapes text placed inside the XML payload
	private static String escapeXml(String text) {
		StringBuffer sb = new StringBuffer();
		// Escapes ampersand, angle brackets and double quote; e.g. a<b & c becomes a&lt;b &amp; c.
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

}
