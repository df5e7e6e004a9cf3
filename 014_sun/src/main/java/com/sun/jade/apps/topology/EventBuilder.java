/*
 * Turns a graph edge into a topology event. It checks that both endpoint MFs are present, then
 * builds the link and endpoint CIM beans from the EdgeUserObject and derives a manager prefix from
 * the two inbound node ids. It picks the definition id, name and localized message by eventId,
 * persists the beans with their ids and hands the event data to EventGenerator. Only the static
 * buildAndGenerate is meant to be called, and the private constructor blocks instances.
 */
package com.sun.jade.apps.topology;

import com.sun.jade.cim.bean.CIM_ProtocolEndpoint;
import com.sun.jade.cim.bean.NWS_DirectLink;
import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMBeanIdentityUtil;
import com.sun.jade.event.DefinitionEventData;
import com.sun.jade.event.EventData;
import com.sun.jade.event.EventGenerator;
import com.sun.jade.event.ModificationEventData;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.log.Report;

import java.rmi.RemoteException;
import java.util.Locale;

/**
 Builds events: based on event Id, creates and generates an nsm event of that type
*/
class EventBuilder {
    private EventBuilder() {}

    /* default strings defined in case we are unable to get these
       from resource bundle
    */
    private final static String resource = "com.sun.jade.ui.resources.ApplicationResources";
    /**
     * Fallback texts passed to LocalizedString along with each message key under resource.
     */
    private final static String defaultGained = "Communication gained";
    private final static String defaultLost = "Communication lost";
    private final static String defaultAdd = "Link added";
    private final static String defaultRemove = "Link removed";
    private final static String defaultDiscover = "Link discovered";

   /**
    * Logs and returns when either MF is null, so in that case no beans are persisted and no event
    * is sent.
    */
   static void buildAndGenerate (EdgeUserObject obj, String displayObjCaption, String eventId) {

	// sanity check
	// At a minimum, we require that MFs needs
	// to exist
	//
	if ( (obj.mf1 == null ) || (obj.mf2 == null )) {
	    Report.error.log("A MF is null: " + obj.mf1 + " " + obj.mf2 );
	    return;
	}

	String mfEndPoint1 = null;
	String mfEndPoint2 = null;

	// The captions feed the message arguments. A RemoteException is swallowed, which leaves one or
	// both captions null.
	try {
		mfEndPoint1 = obj.mf1.getCaption().getLocalizedMessage(Locale.ENGLISH);
		mfEndPoint2 = obj.mf2.getCaption().getLocalizedMessage(Locale.ENGLISH);
	}
       	catch (RemoteException e) {
	}

	NWS_DirectLink link = obj.getLinkModelBean();
	CIM_ProtocolEndpoint ep1 = obj.getEndpint1ModelBean();
	CIM_ProtocolEndpoint ep2 = obj.getEndpint2ModelBean();

	/* Tell the event generater how to build the EventSuject string
		 to be stored with the event and which topology manager to send the
		 event to. Topology managers start with 1~ and the link naming service
		 uses ~ as the delimeter.So change that to preserve the format.
	*/
	StringBuffer managerPrefix = new StringBuffer();
	managerPrefix.append("1~link~FC~wwn~");
	// c1InId and c2InId must be non-null here. With ids "ABCD" and "EF01" the prefix becomes
	// "1~link~FC~wwn~abcd~ef01".
	String lowerEp1 = obj.c1InId.toLowerCase(Locale.ENGLISH);
	String lowerEp2 = obj.c2InId.toLowerCase(Locale.ENGLISH);

	managerPrefix.append(lowerEp1);
	managerPrefix.append("~");
	managerPrefix.append(lowerEp2);

	// The clone carries the opposite of the state that getLinkModelBean set on link: DEAD gives
	// "Active", ACTIVE gives "Dead", and anything else gives "Unknown". The pair is used only for
	// the modification event below.
	NWS_DirectLink dlink = (NWS_DirectLink)link.clone();
	if (obj.status == EdgeUserObject.DEAD) {
	    dlink.setState("Active");
	}
	else if (obj.status == EdgeUserObject.ACTIVE) {
	    dlink.setState("Dead");
	}
	else {
	    dlink.setState("Unknown");

	}

	String serviceAgent = EventGenerator.createAgent().getResidentHostID();

	String defID = null;
	String defName = null;
	String defCat = "topology";
	String modCat = "topology";
	String productID = defCat;
	LocalizedString locMess = null;
	Object [] msgArgs = null;

	// msgArgs stays null unless both captions were read, so in that case the messages get no
	// endpoint names.
	if ( (mfEndPoint1 != null) && (mfEndPoint2 != null )) {
	     msgArgs = new Object [] { mfEndPoint1, mfEndPoint2 };
	}

	// An eventId that matches none of the four branches leaves defID, defName and locMess null and
	// ends up as a definition event.
	if (eventId == "TopologyDiscovery") {

	    defID = ".definition.create.topology.sanzonepath";

	    defName = "TopologyDiscovery";

	    locMess = new LocalizedString(resource,
	    "message.linkDiscovered", defaultDiscover, msgArgs);
	}

	else if ( eventId == "TopologyAddition") {
	    defID = ".definition.restore.topology.sanzonepath";
	    defName = "TopologyAddition";
	    locMess = new LocalizedString(resource,
	    "message.linkAdded", defaultAdd, msgArgs);
	}

	else if ( eventId == "TopologyRemoval") {
	    defID = ".definition.delete.topology.sanzonepath";
	    defName = "TopologyRemoval";

	    locMess = new LocalizedString(resource,
	    "message.linkRemoved", defaultRemove, msgArgs);
	}

	else if ( eventId == "CommunicationStateChange") {
	    defID = ".state.update.topology.sanzonepath";
	    defName = "CommunicationStateChange";
	    // Any status other than DEAD, including UNKNOWN, is reported as communication gained.
	    if ( obj.status != EdgeUserObject.DEAD ) {
		locMess = new LocalizedString(resource,
		"message.communicationGained", defaultGained, msgArgs);
	    }
	    else {
		locMess = new LocalizedString(resource,
		"message.communicationLost", defaultLost, msgArgs);
	    }

	}


	String subjectString = CIMBeanIdentityUtil.getEventSubject(link);
	int level = 3;
	String source = serviceAgent;
	CIMBean modelBeanArray[] = new CIMBean[]{ ep1, ep2, link };

	// Only the link is persisted with the manager prefix; the endpoint beans get none.
	CIMBeanIdentityUtil.persistBeanWithIds(ep1, null);
	CIMBeanIdentityUtil.persistBeanWithIds(ep2, null);
	CIMBeanIdentityUtil.persistBeanWithIds(link, managerPrefix.toString());

	EventData eventData = null;
	// A state change becomes a modification event carrying dlink and link. Every other case
	// becomes a definition event carrying both endpoints and the link.
	if ( eventId == "CommunicationStateChange") {
	    eventData = new ModificationEventData(level, productID,
	    subjectString, defID, defName, null, locMess, modCat,
	    dlink, link);
	}
	else {
	    eventData = new DefinitionEventData(level, productID,
	    subjectString, defID, defName, null, locMess, defCat,
	    modelBeanArray);
	}

	// ipAddr keeps "unknown" only when reading the properties throws; a missing ipno property
	// yields null instead.
	String ipAddr = "unknown";
	try {
		ipAddr = obj.mf1.getProperties().getProperty("ipno");
	}
	catch(Exception e)
	{
		Report.error.log(e, "Cannot get ipno from mf");
	}
	eventData.setSubjectEnclosureIP(ipAddr);

	Report.info.log("Generate an event: " + defID);
	EventGenerator.generateEvent(eventData);
   }


}
