package com.sun.jade.event;

import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.xml.XMLTag;
import com.sun.netstorage.mgmt.service.event.AbstractEvent;

import java.util.Iterator;
import java.util.Vector;

/**
 * This class represents specific data for NSMEvents of the 'alert' type.
 * This class contains methods to get and set the alert fields.
 *
 */
public class AlertEventData extends EventData {
	// for debugging purpose, to identify the class file name and version
	// period. Note that it is strongly recommended that the period should be taken out from 
	// the var name. i.e. do not do this: 'AlertEventData.java.1.4' ; do this: 'AlertEventData.java@(#)1.4',
	@SuppressWarnings("unused")
	final public static String sccs_id = "@(#)AlertEventData.java\t1.13 09/25/02 SMI";
	
	/* Attributes */
	private String alertType; //alert type from the tag root "common:alert type=" attribute 
	/**
	 * Stays null when no cause information is given, and the XML constructor leaves it null when
	 * the payload has no causeInfo tag, so readers must handle null.
	 */
	private CauseInformation[] causeInformation;  //Extra information provided 
     // regarding the cause of this alert

	/* Methods */

      /**
       * Constructor without correlated events and localized description.
       * @param severity type of the event. Valid values are present in 
       * EventConstants class
       * @param source is the source that generated the event. This has
       * to be qualified by the the method "EventConstants.SOURCE_PREFIX"
       * @param objectPathStr is the CIMObjectPath string representation of the 
       * subject of the event
       * @param eventCode is a code that uniquely identifies the event
       * @param description is a human-readable description of the event
       * @param alertType is the type of the alert
       * @param causeInfo is the information on the cause of the alert
       */
	public AlertEventData(int severity, String source, String objectPathStr,
		String eventCode, String description, String alertType, 
		CauseInformation[] causeInfo)
	{
          // Correlated events and the localized description are passed on as null.
          this(severity, source, objectPathStr,
               eventCode, description, null, null, alertType, causeInfo);
	}
	
	/**
	 * Constructor
	 * @param  severity               The severity of the event.
	 * @param  source                 The source of the event.
	 * @param  objectPathStr          The CIM object path in string form
	 *                                 for the object referenced in the
	 *                                 event data.
	 * @param  eventCode              The code for the event.
	 * @param  description            Description of the event.
	 * @param  correlatedEvents       An array of correlated events.
	 * @param  localizedDescription   Localized description of the event.
	 * @param  alertType              Type of the alert.
	 * @param  causeInformation       One or more strings describing the cause
	 *                                 of the alert
	 */
	public AlertEventData(int severity, String source, 
		String objectPathStr, String eventCode, 
		String description, String[] correlatedEvents,
		LocalizedString localizedDescription, String alertType, 
                CauseInformation[] causeInformation
	) {
		
		super(severity, source, objectPathStr, eventCode,
                      description, correlatedEvents, localizedDescription);
		
		// alertType and causeInformation are stored without any null check.
		this.setAlertType(alertType);
                this.setCauseInformation(causeInformation);
	}

        /**
         * Constructor
         * @param severity type of the event. Valid values are present in 
         * EventConstants class
         * @param source is the source that generated the event. This has
         * to be qualified by the the method "EventConstants.SOURCE_PREFIX"
         * @param sourceNSMId is the NSM Id of the source
         * @param objectPathStr is the CIMObjectPath string representation of the 
         * subject of the event
         * @param subjectNSMId is the NSM Id of the subject
         * @param eventCode is a code that uniquely identifies the event
         * @param description is a human-readable description of the event
         * @param correlatedEvents is an array that refers to events that are 
         * related to this event
         * @param localizedDescription is the localized description of the event
         * @param eventDateTime is a time at which the event was generated
         * @param alertType is the type of the alert
         * @param causeInfo is the information on the cause of the alert
         */
	public AlertEventData(int severity, String source, long sourceNSMId, 
		String objectPathStr, long subjectNSMId,
		String eventCode, String description,
		String[] correlatedEvents, LocalizedString localizedDescription,
		long eventDateTime, String alertType, 
		CauseInformation[] causeInfo
	) {
                // Passes a null event data model to the full constructor.
                this(severity, source, sourceNSMId, objectPathStr, subjectNSMId,
                     eventCode, description, correlatedEvents, localizedDescription,
                     eventDateTime, null, alertType, causeInfo);
	}            

	/**
	 * Constructor
	 * @param severity               The severity of the event.
	 * @param source                 The source of the event.
	 * @param sourceNSMId              source nsm id
	 * @param objectPathStr          The CIM Object Path in string format for the
	 *                                object referenced in the event data.
	 * @param subjectNSMId              The subject nsm id
	 * @param eventCode              The code for the event.
	 * @param description            Description of the event.
	 * @param correlatedEvents       An array of correlated events.
	 * @param localizedDescription   Localized description of the event.
	 * @param eventGenerationTime                    The time, the event was generated.
	 * @param eventDataModel         The datamodel in which this event is generated.
	 * @param alertType              The type of the alert event.
	 * @param causeInformation       One or more strings describing the cause 
         *                               of the alert               
	 */
	public AlertEventData(int severity, String source,
	    long sourceNSMId, String objectPathStr,
	    long subjectNSMId, String eventCode, 
	    String description, String[] correlatedEvents,
	    LocalizedString localizedDescription, long eventGenerationTime,
	    String eventDataModel, String alertType,
            CauseInformation[] causeInformation) {
		
		super(severity, source, sourceNSMId, objectPathStr,
                      subjectNSMId, eventCode, description, correlatedEvents,
                      localizedDescription, eventGenerationTime, eventDataModel);
		
		this.setAlertType(alertType);

                this.setCauseInformation(causeInformation);
	}

	/**
	 * Constructor that creates an EventData object from a passed AbstractEvent 
	 * @param  esmEvent  ESM event to create an EventData instance from.
	 */
	public AlertEventData(AbstractEvent esmEvent) 
	    throws IllegalArgumentException {
	    // The superclass constructor reads the common fields before the payload type is checked
	    // below.
	    super(esmEvent);

	    // Make sure this is an appropriate AlertEventData.
	    if (esmEvent.getPayloadType().startsWith("ESM/Common/XML/1.0")) {
		// Process the payload; look for causeinfo tags
		XMLTag rootT = 
		    XMLTag.getTagFromString((String) esmEvent.getPayload());
		// Unparseable XML is only logged; the object is still built, and causeInformation stays
		// null.
		if (rootT == null) {
		    Report.error.log(
			"Cannot parse payload - probable invalid XML format");
		} else {
		    // Walk through the tags...
		    Iterator riterator = rootT.getContents().iterator();
		    // Each common:causeInfo tag becomes one CauseInformation, in the order it appears,
		    // across every common:alert tag directly under the root.
		    Vector causeinfo = new Vector();
		    while (riterator.hasNext()) {
			Object c = riterator.next();
			// the only interesting tag we have is common:alert
			if ((c instanceof XMLTag) 
			    && ((XMLTag) c).getName().equals("common:alert")) {
			    
			    // Now go through the contents again.
			    XMLTag alertT = (XMLTag) c;
			    if (alertT.getAttributes() != null)
			        this.setAlertType((String) alertT.getAttributes().get("type"));
			    Iterator aiterator = alertT.getContents().iterator();
			    while (aiterator.hasNext()) {
				Object aO = aiterator.next();
				if ((aO instanceof XMLTag) 
				    && ((XMLTag) aO).getName().equals("common:causeInfo")) {
				    // A winner!
				    Vector pcDescs = new Vector();
				    Vector recAction = new Vector();
				    XMLTag causeInfoT = (XMLTag) aO;
				    // The url attribute is read only when the tag has an attribute map; otherwise
				    // the URL stays null.
				    CauseInformation ci = new CauseInformation();	

				    if (causeInfoT.getAttributes() != null)
				        ci.setURL((String) causeInfoT.getAttributes().get("url"));
				    
				    Iterator pciterator = causeInfoT.getContents().iterator();
				    while (pciterator.hasNext()) {
					Object cIo = pciterator.next();
					if ((cIo instanceof XMLTag) 
					    && ((XMLTag) cIo).getName().equals("common:probCause")) {
					    // gather
					    pcDescs.add(EventData.getLocalizedStringFromXMLTag(
					    getTag("common:I18NString", ((XMLTag) cIo))));
					} else if ((cIo instanceof XMLTag)
					    && ((XMLTag) cIo).getName().equals("common:recAction")) {
					    // gather
					    recAction.add(EventData.getLocalizedStringFromXMLTag(
					    getTag("common:I18NString", ((XMLTag) cIo))));
					}
				    }
				    
				    // Add 'em into the LocalizedString form of the CauseInfo
				    LocalizedString[] pcDescLS = new LocalizedString[
				    pcDescs.size()];
				    // Probable-cause and recommended-action texts are collected separately, and
				    // each keeps its document order.
				    pcDescs.copyInto(pcDescLS);
				    
				    LocalizedString[] recActionLS = new LocalizedString[
				    recAction.size()];
				    recAction.copyInto(recActionLS);
				    
				    // Empty lists are left as null rather than set to zero-length arrays, so
				    // getProbableCauses and getRecommendedActions return null when no entries were
				    // found.
				    if (pcDescLS.length > 0) {
				    	ci.setProbableCauses(pcDescLS);
				    }
				    if (recActionLS.length > 0) {
				    	ci.setRecommendedActions(recActionLS);
				    }
				    causeinfo.add(ci);
				} // causeInfo found
			    }
			}
		    }
		    
		    // causeInformation is set only when at least one causeInfo was found; otherwise it
		    // stays null rather than becoming an empty array.
		    if (causeinfo.size() > 0) {
		    	CauseInformation[] ciA = new CauseInformation[causeinfo.size()];
		    	causeinfo.copyInto(ciA);
		    	this.setCauseInformation(ciA);
		    }
		    
		}
	    } else {
		// Any payload type that does not start with this prefix is rejected outright.
		throw new IllegalArgumentException(
		    "event's payload is not of the right type.");
	    }
	}

	/**
	 * A convenience method to determine whether a particular AbstractEvent
	 * is an appropriate AlertEventData class.  If this is not the case, then
	 * the AlertEventData(AbstractEvent esmEvent) constructor will flip out.
	 * @param esmEvent NSM event to be checked
	 */
	public static boolean eventIsOfThisType(AbstractEvent esmEvent) {
	    // This is only a substring test for common:alert on the payload text. The payload-type
	    // prefix that the constructor requires is checked here only to whatever extent
	    // EventData.eventIsOfThisType checks it.
	    return EventData.eventIsOfThisType(esmEvent)
		&& (esmEvent instanceof NSMEvent)
		&& (((String)((NSMEvent)esmEvent).getPayload()).indexOf(
                    "common:alert") != -1);
	}
	
	
      ////////// get Type/Method/////////////
	/** Gets the alert type for the event.
	 * @return the property
	 */
	public String getAlertType() {
		return this.alertType;
	}
	
      ///////// set Type/Method/////////////
	/** Sets the alert type for the event.
	 * @param alertType the property
	 */
	public void setAlertType(String alertType) {
		this.alertType = alertType;
	}

	/** Gets the information on the cause of this alert.
         * @return the information on the cause of this alert
         */
	public CauseInformation[] getCauseInformation() {
		return this.causeInformation;
	}
	
	/** Sets the information on the cause of this alert.
	 * @param causeInformation the cause information
	 */
	public void setCauseInformation(CauseInformation[] causeInformation) {
		this.causeInformation = causeInformation;
	}
		
        /**
         * This class supplies cause information as to why an Alert was
         * generated.  The information can be free-form or in CIM URL
         * form, denoting a CIMException Instance.
         */
	public static class CauseInformation {
		/** The array of possible causes that pertain to this event
		 */
		private LocalizedString[] probableCauses;
		
		/**
		 * The array of recommended actions
		 */
		private LocalizedString[] recommendedActions;
		
		/**
		 * The URL to the CIMError (whom is pointed to by this Alert) 
                 * regarding this event.
		 */
		private String URL;
		
		/**
		 * Default constructor.
		 */
		public CauseInformation() {
		}
		
		/**
		 * @param		probableCauses		The possible causes that pertain 
                 *                               to this event.
		 * @param		recommendedActions	The recommended actions. 
		 */
                public CauseInformation(LocalizedString[] probableCauses, 
                                        LocalizedString[] recommendedActions) {
		    this(probableCauses, recommendedActions, null);
		}

		/**
		 * @param		probableCauses		The possible causes that pertain 
                 *                               to this event.
		 * @param		recommendedActions	The recommended actions. 
		 * @param               url                     The URL to the CIMError 
                 *                               pointed to by this Alert
		 */
                public CauseInformation(LocalizedString[] probableCauses, 
					LocalizedString[] recommendedActions, String url) {
		    // The arrays are stored as given, and either one may be null.
		    setProbableCauses(probableCauses);
		    setRecommendedActions(recommendedActions);
		    setURL(url);
		}
		
		///////// getLocalizedString/Type/Method/////////////
		/** Gets the possible causes of this alert.
		 *  @return the possible causes that pertain to this event
		 */
		public LocalizedString[] getProbableCauses() {		
			return this.probableCauses;
		}
		
		/** Gets the recommended actions to resolve the issues involved
		 *  with the pertaining event
		 *  @return the recommended actions
		 */
		public LocalizedString[] getRecommendedActions() {	
			return this.recommendedActions;
		}
		
		///////// get Type/Method/////////////
		/** Gets the URL to the CIMError (whom is pointed to by
		 *  this Alert) regarding this event.
		 *  @return the URL
		 */
		public String getURL() {				
			return this.URL;
		}
				
		///////// set Type/Method/////////////
		/** Sets the possible causes of this alert.
		 *  @param causeDescriptions the LocalizedStrings to set
		 */
		public void setProbableCauses(LocalizedString[] causeDescriptions) {
			this.probableCauses = causeDescriptions;
		}
		
		/** Sets the recommended actions to resolve the issues
		 *  involved with the pertaining event.
		 *  @param desiredActions the LocalizedStrings to set
		 */
		public void setRecommendedActions(LocalizedString[] desiredActions) {
			this.recommendedActions = desiredActions;
		}
		
		/** Sets the URL to the CIMError (whom is pointed to by this
		 *  Alert) regarding this event.
		 *  @param url the url to set
		 */
		public void setURL(String url) {
			this.URL = url;
		}
	} // CauseInformation closure
}
