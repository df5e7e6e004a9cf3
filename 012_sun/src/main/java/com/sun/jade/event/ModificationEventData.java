/*
 * Holds the modification type and the previous and current CIM instances of a modification event,
 * on top of the common fields kept by EventData. The shorter constructors fill in null for the
 * optional values and delegate to the fuller ones, which pass the common fields to the superclass
 * and then set the three fields through their setters. The constructor that takes an AbstractEvent
 * instead reads the two instances out of the event's XML payload; the modification type is not
 * read from the payload there. eventIsOfThisType lets callers test an event before building this
 * object from it.
 */
package com.sun.jade.event;

import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.xml.XMLTag;
import com.sun.netstorage.mgmt.service.event.AbstractEvent;

import java.util.Iterator;

/**
 * A data container for information specific to Modification Events.
 * This is a helper class to be used by clients to interpret data in a Modification event.
 */
public class ModificationEventData extends EventData {
    private String modificationType;
    private CIMBean previousInstance;
    private CIMBean currentInstance;
    
    public final static String sccs_id = "@(#)ModificationEventData.java\t1.14 09/25/02 SMI"; // NOI18N

    public ModificationEventData(int severity,
                                 String source,
                                 String subject,
                                 String topic,
                                 String type,
                                 String modificationType,
                                 CIMBean previousInstance,
                                 CIMBean currentInstance) {
        // Passes null for the correlated events and the description, so they reach the superclass
        // unset.
        this(severity, source, subject, topic, type, null, null, modificationType, previousInstance, currentInstance);
    }

    public ModificationEventData(int severity,
                                 String source,
                                 String subject,
                                 String topic,
                                 String type,
                                 String[] correlatedEvents,
                                 LocalizedString description,
                                 String modificationType,
                                 CIMBean previousInstance,
                                 CIMBean currentInstance) {
        // The superclass is built first, so the setters below run on a fully initialised base
        // object.
        super(severity, source, subject, topic, type, correlatedEvents, description);
        setModificationType(modificationType);
        setPreviousInstance(previousInstance);
        setCurrentInstance(currentInstance);
    }

    public ModificationEventData(int severity,
                                 String source,
                                 long sourceSequenceNumber,
                                 String subject,
                                 long subjectTime,
                                 String topic,
                                 String type,
                                 String[] correlatedEvents,
                                 LocalizedString description,
                                 long sourceTime,
                                 String modificationType,
                                 CIMBean previousInstance,
                                 CIMBean currentInstance) {
        // Delegates with a null event ID.
        this(severity, source, sourceSequenceNumber, subject,
                              subjectTime, topic, type, correlatedEvents,
                              description, sourceTime, null,
                              modificationType, previousInstance, currentInstance);
    }

    public ModificationEventData(int severity,
                                 String source,
                                 long sourceSequenceNumber,
                                 String subject,
                                 long subjectTime,
                                 String topic,
                                 String type,
                                 String[] correlatedEvents,
                                 LocalizedString description,
                                 long sourceTime,
                                 String eventID,
                                 String modificationType,
                                 CIMBean previousInstance,
                                 CIMBean currentInstance) {
        super(severity, source, sourceSequenceNumber, subject,
                              subjectTime, topic, type, correlatedEvents,
                              description, sourceTime, eventID);
        setModificationType(modificationType);
        setPreviousInstance(previousInstance);
        setCurrentInstance(currentInstance);
    }

    public ModificationEventData(AbstractEvent e) throws IllegalArgumentException {
        super(e);
        // This is a prefix test, so any payload type that begins with "ESM/Common/XML/1.0" is
        // accepted, including longer strings.
        if (!e.getPayloadType().startsWith("ESM/Common/XML/1.0")) {
            throw new IllegalArgumentException("event's payload is not of the right type."); // NOI18N
        }
        // The payload is cast to String, so it must be XML text rather than another object type.
        XMLTag eventPayload = XMLTag.getTagFromString((String) e.getPayload());
        if (eventPayload == null) {
            Report.error.log("Cannot parse payload - probable invalid XML format");
            // On unparsable XML the error is logged and the constructor returns normally instead
            // of throwing, so the caller gets an object whose instances were not set here.
            return;
        }
        //need to get modification tag
        for (Iterator i = eventPayload.getContents().iterator(); i.hasNext(); ) {
            Object o = i.next();
            if (!(o instanceof XMLTag)) {
                // The contents can hold non-tag entries such as text, and these are skipped.
                continue;
            }
            XMLTag modificationTag = (XMLTag)o;
            // Every top-level common:modification tag is scanned, not only the first one.
            if (modificationTag.getName().equals("common:modification")) {
                for (Iterator j = modificationTag.getContents().iterator(); j.hasNext(); ) {
                    Object mObj = j.next();
                    if (!(mObj instanceof XMLTag)) {
                        continue;
                    }
                    XMLTag tag = (XMLTag)mObj;
                    String tagString = tag.getName();
                    if (tagString.equals("common:prevInstance")) {
                        CIMBean prev = 
                        getCIMBeanFromInstanceTag(getTag("common:instance", tag));
                        // A null result leaves any earlier value in place. If several prevInstance
                        // tags are present, the last one that converts successfully wins.
                        if (prev != null) setPreviousInstance(prev);
                    } else if (tagString.equals("common:currInstance")) {
                        CIMBean curr = 
                        getCIMBeanFromInstanceTag(getTag("common:instance", tag));
                        // The same rule as for the previous instance applies here: a null result
                        // leaves any earlier value in place.
                        if (curr != null) setCurrentInstance(curr);
                    }
                }
            }
        }
    }
    
    //Convenience method : Guarantees event is of this type.
    public static boolean eventIsOfThisType(AbstractEvent e) {
        // All three tests must pass, and they run in order. The instanceof check runs before the
        // cast, so non-NSMEvent events return false without being cast. The last test is a plain
        // substring search, so "common:modification" anywhere in the payload text counts as a
        // match, not only as a tag name.
        return (EventData.eventIsOfThisType(e) &&
         (e instanceof NSMEvent) &&
         (((String)((NSMEvent)e).getPayload()).indexOf("common:modification", 0) != -1));
    }

    public String getModificationType() {
        return this.modificationType;
    }

    public CIMBean getPreviousInstance() {
        return this.previousInstance;
    }

    public CIMBean getCurrentInstance() {
        return this.currentInstance;
    }

    public void setModificationType(String type) {
        this.modificationType = type;
    }

    public void setPreviousInstance(CIMBean previousInstance) {
        this.previousInstance = previousInstance;
    }

    public void setCurrentInstance(CIMBean currentInstance) {
        this.currentInstance = currentInstance; 
    }
}
