package com.sun.jade.event;

import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.xml.XMLTag;
import com.sun.netstorage.mgmt.service.event.AbstractEvent;

import java.util.Iterator;
import java.util.Vector;

/**
 * This class represents specific data for NSMEvents of the 'deletion' type.
 * This class extends EventData with methods that offer the ability to utilize 
 * deletionType, and offers a clear indication of how to denote a CIMBean is most important.
 * The CIMBean objects connected to this event type should always be constructed as part of a 
 * CIMBeanNode instance.
 *
 */
public class DeletionEventData extends EventData {
	// for debugging purpose, to identify the class file name and version period.
	// Note that it is strongly recommended that the period should be taken out from the variable name
	// i.e. do not do this: 'DeletionEventData.java.1.4' ; do this: 'DeletionEventData.java@(#)1.4',
	@SuppressWarnings("unused")
   final public static String sccs_id = "@(#)DeletionEventData.java\t1.9 09/25/02 SMI";
	
	/* Attributes */
	private String deletionType;
	/**
	 * After XML parsing this holds an empty array, not null, when no beans were found; the other
	 * constructors store whatever array they are passed.
	 */
	private CIMBean[] deletedObjects;
    	// This array holds the objects effected by the event.
    	// When removing multiple objects, the first object is used by the 
	// Event Service as the
	// primary reason why a given CIMBean Deletion event was generated.
	// The ordering of the remaining items, however, is not guaranteed.
	// The CIMBeans purported by this array should contain, at least, the objectPath 
	// of the deleted bean. 
	// This field should not be null, as this would give the 
	// impression that no physical deletion change has taken place.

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
	 * @param deletionType String defining the type of deletion data.
	 * @param objectsEffected is the array of CIMBeans related to the event
	 */
	public DeletionEventData(int severity, String source, 
		String objectPathStr, String eventCode, 
		String description, String deletionType,
		CIMBean[] objectsEffected)
	{
	    // Correlated events and the localized description are passed on as null.
	    this(severity, source, objectPathStr, eventCode,
                 description, null, null, deletionType, objectsEffected);
	}

	/**
	 * Constructor
	 * @param severity               The severity of the event.
	 * @param source                 The source of the event.
	 * @param objectPathStr          The CIM object path in string form
	 *                                 for the object referenced in the
	 *                                 event data.
	 * @param eventCode              The code for the event.
	 * @param description            Description of the event.
	 * @param correlatedEvents       An array of correlated events.
	 * @param localizedDescription   Localized description of the event.
	 * @param deletionType           String defining the type of deletion data.
	 * @param objectsEffected        The array of CIMBeans related to the 
         *                               deletion event 
	 */
	public DeletionEventData(int severity, String source, 
		String objectPathStr, String eventCode, 
		String description, String[] correlatedEvents,
		LocalizedString localizedDescription, String deletionType,
                CIMBean[] objectsEffected) {
		
		super(severity, source, objectPathStr, eventCode,
                      description, correlatedEvents, localizedDescription);

		this.setDeletionType(deletionType);
		this.setDeletedObjects(objectsEffected);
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
	 * @param deletionType String defining the type of deletion data.
	 * @param objectsEffected is the array of CIMBeans related to the event
        */
	public DeletionEventData(int severity, String source, 
		long sourceNSMId, String objectPathStr,
		long subjectNSMId, String eventCode, 
		String description, String[] correlatedEvents,
		LocalizedString localizedDescription, long eventDateTime,
		String deletionType, CIMBean[] objectsEffected)
	{
	    // Passes a null event data model to the full constructor.
	    this(severity, source, sourceNSMId, objectPathStr, subjectNSMId,
		 eventCode, description, correlatedEvents, localizedDescription,
                 eventDateTime, null, deletionType, objectsEffected);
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
	 * @param deletionType           String defining the type of deletion data.  
	 * This value can be left null if that is the case.
	 * @param objectsEffected        The array of CIMBeans related to the 
         *                               deletion event 
	 */
	public DeletionEventData(int severity, String source,
	        long sourceNSMId, String objectPathStr,
	        long subjectNSMId, String eventCode, 
	        String description, String[] correlatedEvents,
	        LocalizedString localizedDescription, 
		long eventGenerationTime, String eventDataModel,
	        String deletionType, CIMBean[] objectsEffected)
	{
	    super(severity, source, sourceNSMId, objectPathStr, subjectNSMId,
                  eventCode, description, correlatedEvents, localizedDescription,
                  eventGenerationTime, eventDataModel);
	    
	    this.setDeletionType(deletionType);
	    this.setDeletedObjects(objectsEffected);
	}
	
	/**
	 * Constructor that creates an EventData object from a passed AbstractEvent 
	 * @param  esmEvent  ESM event to create an EventData instance from.
	 */
	public DeletionEventData(AbstractEvent esmEvent) 
	    throws IllegalArgumentException {
	    // The superclass constructor reads the common fields before the payload type is checked
	    // below.
	    super(esmEvent);

	    // Make sure this is an appropriate DeletionEventData.
	    if (esmEvent.getPayloadType().startsWith("ESM/Common/XML/1.0")) {
		// We see what we can do with this one.
		XMLTag rootT = 
		    XMLTag.getTagFromString((String) esmEvent.getPayload());
		// Unparseable XML is only logged; the object is still built, and deletedObjects stays null
		// in that case.
		if (rootT == null) {
		    Report.error.log(
			"Cannot parse payload - probable invalid XML format");
		} else {
		    // walk to the Contents of 'em
		    Iterator riterator = rootT.getContents().iterator();
		    // Beans are gathered from every child tag of each common:deletion tag under the root,
		    // in document order, so the first bean found is the primary deleted object.
		    Vector dO = new Vector();
		    while (riterator.hasNext()) {
			Object c = riterator.next();
			// the only interesting tag we have is common:deletion
			if ((c instanceof XMLTag) 
			    && ((XMLTag) c).getName().equals("common:deletion")) {
			    // We go through and look for subsequent instances of CIMBeans.
			    XMLTag alertT = (XMLTag) c;
			    Iterator aiterator = alertT.getContents().iterator();
			    while (aiterator.hasNext()) {
				Object aO = aiterator.next();
				if (aO instanceof XMLTag) {
				    // a winner!
				    CIMBean b = 
					this.getCIMBeanFromInstanceTag((XMLTag) aO);
				    // Tags that do not yield a bean are skipped.
				    if (b != null) {
					// gather
					dO.add(b);
				    }
				}
			    }
			}
		    }
		    
		    // Always sets an array once the XML has parsed, even an empty one.
		    CIMBean[] bA = new CIMBean[dO.size()];
		    dO.toArray(bA);
		    setDeletedObjects(bA);
		}
	    } else {
		// Any payload type that does not start with this prefix is rejected outright.
		throw new IllegalArgumentException(
		    "event's payload is not of the right type.");
	    }
	}

	/**
	 * A convenience method to determine whether a particular AbstractEvent
	 * is an appropriate DeletionEventData class.  If this is not the case, then
	 * the DeletionEventData(AbstractEvent esmEvent) constructor will flip out.
	 */
	public static boolean eventIsOfThisType(AbstractEvent esmEvent) {
	    // This is only a substring test for common:deletion on the payload text.
	    return EventData.eventIsOfThisType(esmEvent)
		&& (esmEvent instanceof NSMEvent)
		&& (((String)((NSMEvent)esmEvent).getPayload()).indexOf(
                        "common:deletion") != -1);
	}

	/**
   * Gets the deletion type associated with the object data.
   */
	public String getDeletionType() {
		return this.deletionType;
	}
	
	/** 
	 * Gets the beans affected by this event.
	 */
	public CIMBean[] getDeletedObjects() {
		return this.deletedObjects;
	}
	
	/**
   * Sets the deletion type to be associated with the event's object data.
   */
	public void setDeletionType(String deletionType) {
		this.deletionType = deletionType;
	}
	
	/** 
	 * Sets the objects for this event.
	 */
	public void setDeletedObjects(CIMBean objects[]) {
		this.deletedObjects = objects;
	}
}
