package com.sun.jade.event;

import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.xml.XMLTag;
import com.sun.netstorage.mgmt.service.event.AbstractEvent;

import java.util.Iterator;
import java.util.Vector;

/**
 * This class represents specific data for NSMEvents of the 'definition' type.
 * This class extends EventData with methods that offer the ability to flag
 * an event as an audit, utilize definitionType, and offers a clear indication
 * of how to denote a CIMBean is most important.
 *
 */
public class DefinitionEventData extends EventData {
	// for debugging purpose, to identify the class file name and version period.
	// Note that it is strongly recommended that the period should be taken out from the variable name
	// i.e. do not do this: 'DefinitionEventData.java.1.4' ; do this: 'DefinitionEventData.java@(#)1.4',
	@SuppressWarnings("unused")
	final public static String sccs_id = "@(#)DefinitionEventData.java\t1.14 09/25/02 SMI";
	
	//The groupAudit field indicates whether or not the event is part of a
	//discovery audit.
    private boolean audit = false;
    /**
     * definedObjects is set by every constructor. After XML parsing it is an empty array, not
     * null, when no beans were found, but the other constructors store whatever array they are
     * passed, which may be null.
     */
    private String definitionType;
    private CIMBean[] definedObjects;
    	// This array holds the objects affected by the event.
    	// The first object refers to the primary reason why a given Definition event was generated.  
	// The ordering of the remaining items, however, is not guaranteed.  
	// The CIMBeans purported by this array should contain, at least, all the affected property data 
	//    and both the defined and affected object paths.
	// This field should not be null, as this would give the impression that no physical definition
	//    change has taken place.

	/**
	 * Constructor 1.   Creates a DefinitionEventData object without correlated
	 * events and localized description.
	 * @param severity type of the event. Valid values are present in 
         * EventConstants class
	 * @param source is the source that generated the event. This has
	 * to be qualified by the the method "EventConstants.SOURCE_PREFIX"
	 * @param objectPathStr is the CIMObjectPath string representation of the 
	 * subject of the event
	 * @param eventCode is a code that uniquely identifies the event
	 * @param description is a human-readable description of the event
	 * @param definitionType String defining the type of definition data.
	 * @param objectsAffected is the array of CIMBeans related to the event
       */
	public DefinitionEventData(int severity, String source, 
		String objectPathStr, String eventCode, 
		String description, String definitionType,
		CIMBean[] objectsAffected
		) {
		// Correlated events and the localized description are passed on as null.
		this(severity, source, objectPathStr, eventCode, 
                     description, null, null, definitionType, objectsAffected);
	}
	
	/**
	 * Constructor 2.   Creates a DefinitionEventData object.
	 * @param severity               The severity of the event.
	 * @param source                 The source of the event.
	 * @param objectPathStr          The CIM object path in string form
	 *                                 for the object referenced in the
	 *                                 event data.
	 * @param eventCode              The code for the event.
	 * @param description            Description of the event.
	 * @param correlatedEvents       An array of correlated events.
	 * @param localizedDescription   Localized description of the event.
	 * @param definitionType         String defining the type of definition data.
	 * @param objectsAffected        The array of CIMBeans related to the 
         *                               definition event 
	 */
	public DefinitionEventData(int severity, String source, 
		String objectPathStr, String eventCode, 
		String description, String[] correlatedEvents,
		LocalizedString localizedDescription, String definitionType,
		CIMBean[] objectsAffected
		) {
		
		super(severity, source, objectPathStr, eventCode,
                      description, correlatedEvents, localizedDescription);
		
		this.setDefinitionType(definitionType);
		this.setDefinedObjects(objectsAffected);
	}

	/**
	 * Constructor 3.   Creates a DefinitionEventData object.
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
	 * @param groupAudit             This flag indicates whether or not the 
         *                               event is part of an audit or discovery.
	 * @param definitionType String defining the type of definition data.
	 * @param objectsAffected is the array of CIMBeans related to the event
	*/
	public DefinitionEventData(int severity, String source, 
		long sourceNSMId, String objectPathStr, 
		long subjectNSMId,
		String eventCode, String description,
		String[] correlatedEvents, LocalizedString localizedDescription,
		long eventDateTime, boolean groupAudit, 
		String definitionType, CIMBean[] objectsAffected
		) {
	    // Passes a null event data model to the full constructor.
	    this(severity, source, sourceNSMId, objectPathStr, subjectNSMId,
                 eventCode, description, correlatedEvents, localizedDescription,
                 eventDateTime, null, groupAudit, definitionType, objectsAffected);
	}
	
	/**
	 * Constructor 4.   Creates a DefinitionEventData object.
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
	 * @param groupAudit             This flag indicates whether or not the event is 
         *                               part of an audit or discovery.
	 * @param definitionType         String defining the type of definition data.  
	 * @param objectsAffected        The array of CIMBeans related to the 
         *                               definition event 
	 */
	public DefinitionEventData(int severity, String source,
	    long sourceNSMId, String objectPathStr,
	    long subjectNSMId, String eventCode, 
	    String description, String[] correlatedEvents,
	    LocalizedString localizedDescription, long eventGenerationTime, 
	    String eventDataModel, boolean groupAudit, String definitionType,
                CIMBean[] objectsAffected)
	{
	    super(severity, source, sourceNSMId, objectPathStr, subjectNSMId,
                  eventCode, description, correlatedEvents, localizedDescription,
                  eventGenerationTime, eventDataModel);
	    
	    // audit stays false unless a constructor that takes groupAudit is used or setAudit is
	    // called.
	    this.setAudit(groupAudit);
	    this.setDefinitionType(definitionType);
	    this.setDefinedObjects(objectsAffected);
	}
	
	/**
	 * Constructor that creates an EventData object from a passed AbstractEvent 
	 * @param  esmEvent  ESM event to create an EventData instance from.
	 */
	public DefinitionEventData(AbstractEvent esmEvent) 
	    throws IllegalArgumentException {
	    // The superclass constructor reads the common fields before the payload type is checked
	    // below.
	    super(esmEvent);

	    // Make sure this is an appropriate DefinitionEventData.
	    if (esmEvent.getPayloadType().startsWith("ESM/Common/XML/1.0")) {
		// We see what we can do with this one.
		XMLTag rootT = 
		    XMLTag.getTagFromString((String) esmEvent.getPayload());
		// Unparseable XML is only logged; the object is still built, and definedObjects stays null
		// in that case.
		if (rootT == null) {
		    Report.error.log(
			"Cannot parse payload - probable invalid XML format");
		} else {
		    // walk to the Contents of 'em
		    Iterator riterator = rootT.getContents().iterator();
		    // Beans are gathered from every child tag of each common:definition tag under the
		    // root, in document order, so the first bean found becomes the first, primary, defined
		    // object.
		    Vector dI = new Vector();
		    while (riterator.hasNext()) {
			Object c = riterator.next();
			// the only interesting tag we have is common:definition
			if ((c instanceof XMLTag) 
			    && ((XMLTag) c).getName().equals("common:definition")) {
			    // We go through and look for subsequent instances of 
                            // CIMBeans.
			    XMLTag alertT = (XMLTag) c;
			    Iterator aiterator = alertT.getContents().iterator();
			    while (aiterator.hasNext()) {
				Object aO = aiterator.next();
				if (aO instanceof XMLTag) {
				    // a winner!
				    CIMBean b = 
					this.getCIMBeanFromInstanceTag(
						(XMLTag) aO);
				    // Tags that do not yield a bean are skipped.
				    if (b != null) {
					// gather
					dI.add(b);
				    }
				}
			    }
			}
		    }

		    // Always sets an array once the XML has parsed, even an empty one.
		    CIMBean[] bA = new CIMBean[dI.size()];
		    dI.toArray(bA);
		    setDefinedObjects(bA);
		}
	    } else {
		// Any payload type that does not start with this prefix is rejected outright.
		throw new IllegalArgumentException(
		    "event's payload is not of the right type.");
	    }
	}

	/**
	 * A convenience method to determine whether a particular AbstractEvent
	 * is an appropriate DefinitionEventData class.  If this is not the case, 
	 * then the DefinitionEventData(AbstractEvent esmEvent) constructor will 
	 * flip out.
	 * @param esmEvent is the NSM event which has to be checked
	 */
	public static boolean eventIsOfThisType(AbstractEvent esmEvent) {
	    // This is only a substring test for common:definition on the payload text.
	    return EventData.eventIsOfThisType(esmEvent)
		&& (esmEvent instanceof NSMEvent)
		&& (
                     (
                        (String)((NSMEvent)esmEvent).getPayload()
                     ).indexOf("common:definition") != -1
                   );
	}

	/**
   * Gets the audit setting for this Event.
   * @return the property
   */
	public boolean isAudit() {	
		return this.audit;
	}
	
	/**
   * Gets the definition type associated with the object data.
   * @return the type of definition data
   */
	public String getDefinitionType() {
		return this.definitionType;
	}
	
	/** 
	 * Gets the objects affected by this event.
	 */
	public CIMBean[] getDefinedObjects() {
		return this.definedObjects;
	}
	
	/** Sets the audit setting for this Event.
   * @param val the property
   */
	public void setAudit(boolean val) {
            this.audit = val;
	}
	
	/**
   * Sets the definition type to be associated with the event's object data.
   * @param definitionType the property
   */
	public void setDefinitionType(String definitionType) {
		this.definitionType = definitionType;
	}
	
	/** 
	 * Sets the objects for this event.
	 */
	public void setDefinedObjects(CIMBean objects[]) {
		this.definedObjects = objects;
	}
}
