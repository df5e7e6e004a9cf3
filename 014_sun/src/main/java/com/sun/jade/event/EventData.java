/*
 * Holds one event's fields and fills them in one of three ways: chained constructors that set the
 * header fields through the setters, a constructor that copies an AbstractEvent, and a constructor
 * that takes device-oriented arguments and checks them for null. When the AbstractEvent's payload
 * type starts with "ESM/Common/XML/1.0", that constructor parses the payload as XML. It then uses
 * getTag and getLocalizedStringFromXMLTag to pull out the localized description, the event code
 * and the enclosure IP. The two field groups are filled by different constructors. Fields outside
 * the group a constructor sets keep their Java defaults until a setter is called.
 */
package com.sun.jade.event;

import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.EmbeddedObject;
import com.sun.jade.util.SequenceNumberGenerator;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.xml.XMLTag;
import com.sun.netstorage.mgmt.service.event.AbstractEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import javax.wbem.cim.CIMDateTime;
import javax.wbem.cim.CIMObjectPath;

///////////
/*
 * Mapping of NSM event data to the AMS (ESM) platform's event object.
 */

public class EventData
{
  /**
   * Log tag passed to Report.error when getCIMBeanFromInstanceTag fails to parse an embedded
   * object.
   */
  private static final String TAG = "EventData";

  ///////////////////////
  // cim stuff
  private String type;
  private int severity;
  private String source;
  private String subject;
  private String topic;

  private String[]  correlatedEvents;
  private long subjectTime;
  private long sourceSequenceNumber;
  private long sourceTime;
  private String payloadType;
  private Object payload;
  private String eventID;


  //////////////////////
  //... alternate stuff
  private LocalizedString description;
  private String eventCode;
  private String subjectEnclosureIP;


  //////////////////////
  //... another interface
  private Properties sourceProperties;


  //////////////////////
  //... and another
  private String descriptionCode;
  private Object[] descriptionInfo;

  ///  common
  protected ArrayList data;
  protected String deviceName;
  protected String className;
  protected String initiator;
  protected ArrayList otherData;

  ///  usually need this
  protected CIMDateTime cimTime;
  protected long eventTime;
  protected String eventType;


///////////////////
/**
 * Creates EventData without correlated events or description.
 */
 
 public EventData (
int severity, String source, String subject, String topic, String type
) {
    // Passes null for the correlated events and the description, then delegates to the constructor
    // that creates the sequence number and timestamps.
    this (severity,source,subject,topic, type, null, null);
}


////////////////////
/**
 * Creates EventData with a generated sequence number and the current time.
 */
 
 public EventData (
int severity, String source, String subject, String topic, String type, String[]
correlatedEvents, LocalizedString description
) {
    // The sequence number comes from SequenceNumberGenerator keyed by source. The two separate
    // currentTimeMillis calls can return different values, so subjectTime and sourceTime may
    // differ by a few milliseconds.
    this(severity,
         source,
         SequenceNumberGenerator.createSequenceNumber(source),
         subject,
         System.currentTimeMillis(),
         topic ,
         type,
         correlatedEvents,
         description,
         System.currentTimeMillis()
        );
}


////////////////////
/**
 * Creates EventData without an event code.
 */
 public EventData (
  int severity, String source, long sourceSequenceNumber, String subject,
  long subjectTime, String topic, String type, String[] correlatedEvents,
  LocalizedString description, long sourceTime
  ) {
    // Leaves the event code null.
    this( severity, source, sourceSequenceNumber, subject, subjectTime,
      topic, type, correlatedEvents, description, sourceTime, null );
}


/**
 * Constructs pretty much everything except changes.
 * @param severity Severity of the event.
 * @param source Source of the event.
 * @param sourceSequenceNumber the sequence number for this event.
 * @param subject Subject of the event.
 * @param subjectTime Time of the event.
 * @param topic Topic of the event.
 * @param type Type of the event.
 * @param correlatedEvents List of event id's that correlate with this event.
 * @param description description for this event. note need getDescription() and setDescription() methods
 */

public EventData (
int severity, String source, long sourceSequenceNumber, String subject,
long subjectTime, String topic, String type, String[] correlatedEvents,
LocalizedString description, long sourceTime, String eventCode
)
{

    // Every value goes through its setter, so logic later added to a setter also applies during
    // construction.
    setSeverity(severity);
    setSource(source);
    setSourceSequenceNumber(sourceSequenceNumber);
    setSubject(subject);
    setSubjectTime(subjectTime);
    setTopic(topic);
    setType(type);
    setCorrelatedEvents(correlatedEvents);
    setDescription(description);
    setSourceTime(sourceTime);
    setEventCode(eventCode);
}


/**
 * Returns true only for a non-null payload type with the "ESM/Common/XML/1.0" prefix. The
 * AbstractEvent constructor uses the same test to decide whether to parse the payload.
 */
public  static boolean eventIsOfThisType( AbstractEvent event ) {
  boolean isOfThisType = false;
  String payloadType = event.getPayloadType();

  if ( payloadType!=null &&
    payloadType.startsWith("ESM/Common/XML/1.0") ) {
  	isOfThisType = true;
  }

  return isOfThisType;
}


/**
 * creates EventData from AbstractEvent
 * which, really is from the ams platform
 */

public EventData (  AbstractEvent event ) {

   // Header fields are copied one for one; description and eventCode stay null unless the XML
   // payload supplies them.
   setSeverity(event.getSeverity());
   setSource(event.getSource());
   setSourceSequenceNumber(event.getSourceSequenceNumber());
   setSubject(event.getSubject());
   setSubjectTime(event.getSubjectTime());
   setTopic(event.getTopic());
   setType(event.getType());
   setCorrelatedEvents( event.getCorrelatedEvents() );
   setSourceTime( event.getSourceTime() );

   // The payload and its type are stored as they are, whether or not they are XML.
   setPayload( event.getPayload() );
   setPayloadType( event.getPayloadType() );
   setEventID( event.getEventID() );

   String payloadType = event.getPayloadType();
   // Only a non-null payload with the XML payload-type prefix is parsed. The payload must then be
   // a String, or the cast below throws ClassCastException.
   if ( event.getPayload() != null &&
     payloadType!=null && payloadType.startsWith("ESM/Common/XML/1.0") ) {

     //
     //...extract the alternate stuff
     // from the payload
     //
     // extract the localized description ..."common:description", and extended data ..."storadeExt"

     String xmlString = (String) event.getPayload();
     // If the XML cannot be turned into a tag, esmTag is null and no description, event code or
     // enclosure IP is set.
     XMLTag esmTag = XMLTag.getTagFromString( xmlString );

     if ( esmTag != null ) {

       // getTag searches depth-first from the root, so the description element can sit at any
       // depth.
       XMLTag descriptionTag = getTag("common:description", esmTag);
       if ( descriptionTag != null ) {

         // If no I18NString element is nested under the description, the helper returns null and
         // the description is set to null.
         XMLTag localizedStringTag = getTag("common:I18NString", descriptionTag);

         LocalizedString description =
           getLocalizedStringFromXMLTag( localizedStringTag );

         setDescription( description );
       }

       // The extension element is searched from the root independently of the description, so
       // either can be present without the other.
       XMLTag extensionTag = getTag("storadeExt", esmTag);
       if ( extensionTag != null ) {
         // A missing attribute leaves the field untouched, which here means it stays null.
         String eventCode = (String)(extensionTag.getAttributes().get("eventCode"));
         if ( eventCode != null ) {
           setEventCode( eventCode );
         }

         String subjectEnclosureIP = (String)(extensionTag.getAttributes().get("subjectEnclosureIP"));
         if ( subjectEnclosureIP != null ) {
           setSubjectEnclosureIP (  subjectEnclosureIP );
         }

       }

     }

   }
}


/////////////////////
//... helper code for the AbstractEvent cim ctor
//
protected XMLTag getTag(String name, XMLTag tag) {
    // Depth-first, pre-order search: the tag itself is checked before its children, and the first
    // match in document order is returned, or null if none matches.
    XMLTag ret = null;

    if (tag.getName().equals(name)) {
        ret = tag;
    }
    else {
        Collection contents = tag.getContents();
        if (contents == null) {
            // A tag with no contents is a leaf that did not match.
            return null;
        }
        Iterator it = contents.iterator();
        while (it.hasNext()) {
            Object o = it.next();

            if (o instanceof XMLTag) {
                // Text content is skipped; only nested tags are searched, and the loop stops at
                // the first subtree that yields a match.
                ret = getTag(name, (XMLTag)o);
                if (ret != null) {
                    // Found it
                    break;
                }
            }
        }
    }

    return ret;
}

/**
 * Reads resBundleName and code from the tag's attributes. Child tags supply the format arguments,
 * and text content supplies the message. For example, a tag with resBundleName "R", code "c", text
 * "m" and child tags holding "x" and "y" gives LocalizedString("R", "c", "m", ["x", "y"]). A null
 * tag returns null.
 */
protected static LocalizedString getLocalizedStringFromXMLTag(XMLTag tag) {
    LocalizedString ret = null;
    if (tag == null) {
        return null;
    }

    String resBundleName = (String)(tag.getAttributes().get("resBundleName"));
    String code = (String)(tag.getAttributes().get("code"));
    String defaultText = null;

    Collection contents = tag.getContents();
    if (contents == null) {
        // With no contents the default text is bundle and code joined by a dot, e.g. "R.c". A
        // missing attribute appears as "null" in that text.
        defaultText = resBundleName + "." + code;
        ret = new LocalizedString(resBundleName, code, defaultText);
    }
    else {
        Iterator it = contents.iterator();
        String localizedMessage = null;
        Vector vec = new Vector();
        while (it.hasNext()) {
            Object o = it.next();
            if (o instanceof XMLTag) {
                XMLTag valueTag = (XMLTag)o;
                // Only the first content item of each child tag becomes an argument, and a child
                // with empty contents adds no argument. The child's name is not checked.
                Object[] values = valueTag.getContents().toArray();
                if (values.length > 0) {
                    vec.add(values[0]);
                }
            }
            else {
                // Non-tag content is cast to String; if several text pieces occur, the last one
                // wins.
                localizedMessage = (String)o;
            }
        }

        // Arguments keep the order of the child tags.
        Object[] formatArgs = new Object[vec.size()];
        vec.copyInto(formatArgs);

        ret = new LocalizedString(resBundleName, code, localizedMessage, formatArgs);
    }
    return ret;
}


/**
 * Treats the tag's first content item as an XML string and builds a CIMBean from it through
 * EmbeddedObject. A null tag or null contents gives null.
 */
protected CIMBean getCIMBeanFromInstanceTag(XMLTag tag) {
    CIMBean ret = null;
    if (tag == null) {
        return null;
    }
    String xmlString = null;
    String packageName = null;

    if ( tag.getAttributes() != null ) {
	packageName = (String)(tag.getAttributes().get("package"));
    }

    Collection contents = tag.getContents();
    if (contents == null) {
        return null;
    }
    else {
        Iterator it = contents.iterator();
        Object o = it.next();

        xmlString = (String)o;

        try {
            // Any exception while parsing is logged with the tag's text, and null is returned
            // instead of being thrown.
            ret = new EmbeddedObject(xmlString).getBean();
        }
        catch (Exception e) {
            Report.error.log(TAG, e, "Failed to parse CIMBean from XMLTag: " + tag);
            return null;
        }
    }

    return ret;
}


public void setSubjectEnclosureIP (  String subjectEnclosureIP ) {
  this.subjectEnclosureIP = subjectEnclosureIP;
}

public String getSubjectEnclosureIP ( ) {
  return subjectEnclosureIP;
}


public void setAgentEvent(Properties properties ) {
	Properties agentEvent = properties;
}

public Properties sourceProperties() {
	return sourceProperties;
	}


/**
 * more java beans get/sets
 */

////////////////////////////
public void setEventID ( String eventID ) {
    this.eventID = eventID;
}

public String getEventID () {
    return eventID;
}


///////////////////////
public void setPayload( Object payload) {
    this.payload = payload;
}

public Object getPayload() {
    return payload;
}


public void setSourceSequenceNumber (long sourceSequenceNumber ) {
    this.sourceSequenceNumber = sourceSequenceNumber;
}

public long getSourceSequenceNumber () {
    return sourceSequenceNumber;
}


public void setSubjectTime(long subjectTime ) {
    this.subjectTime = subjectTime;
}

public long getSubjectTime() {
    return subjectTime;
}


public void setCorrelatedEvents(String[] correlatedEvents ) {
    this.correlatedEvents = correlatedEvents;
}

public String[]  getCorrelatedEvents() {
    return correlatedEvents;
}


public void setSourceTime(long sourceTime) {
    this.sourceTime = sourceTime;
}

public long getSourceTime() {
    return sourceTime;
}


public String getTopic() {
  return topic;
}

public void setTopic(String newTopic) {
  topic = newTopic;
}


public String getSubject() {
  return subject;
}

public void setSubject(String newSubject) {
    subject = newSubject;
}


public int getSeverity() {
  return severity;
}

public void setSeverity(int newSeverity) {
    severity = newSeverity;
}


protected String getSource() {
  return source;
}

public void setSource(String newSource) {
   source = newSource;
}


public String getType() {
  return type;
}

public void setType(String newType) {
    type = newType;
}


public String getPayloadType() {
    return payloadType;
}

public void setPayloadType(String payloadType) {
    this.payloadType = payloadType;
}


public LocalizedString getDescription() {
  return description;
}

public void setDescription(LocalizedString newDescription) {
  description = newDescription;
}


public String getEventCode() {
    return eventCode;
}

public void setEventCode(String eventCode) {
    this.eventCode = eventCode;
}


//////////////

public void addCorrelatedEvent(String eventID) {
  // Add new correlated event to end of array
  String[] oldEvents = getCorrelatedEvents();
  // Copies the array into a new one that is one element longer and puts eventID last. For example,
  // ["a","b"] plus "c" gives ["a","b","c"], and a null array gives ["c"]. Duplicates are not
  // checked.
  int size = 0;
  if (oldEvents != null) {
    size = oldEvents.length;
  }
  size++;
  String[] newEvents = new String[size];
  for (int i=0; i<size-1; i++) {
    newEvents[i] = oldEvents[i];
  }
  newEvents[size-1] = eventID;
  setCorrelatedEvents(newEvents);
}

///////////////////////////////////

    /**
     * construct an EventData with the following fields
     * @param deviceName
     * @param eventType
     * @param topic
     * @param subject
     * @param severity
     * @param className
     * @param initiator
     * @param data
     * @throws IllegalArgumentException - if any of the parameters are null
     */

    public EventData(String deviceName, String eventType, String topic, CIMObjectPath subject,
                     int severity, String className, String initiator, ArrayList data) throws IllegalArgumentException
    {
        // Parameters are checked in declaration order, and only the first null one is named in the
        // exception. The int severity needs no check.
        String paramName = null;
        if (deviceName == null)
        {
            paramName = "deviceName";
        }
        else if (eventType == null)
        {
            paramName = "eventType";
        }
        else if (topic == null)
        {
            paramName = "topic";
        }
        else if (subject == null)
        {
            paramName = "subject";
        }
        else if (className == null)
        {
            paramName = "className";
        }
        else if (initiator == null)
        {
            paramName = "initiator";
        }
        else if (data == null)
        {
            paramName = "data";
        }

        if (paramName != null)
        {
            throw new IllegalArgumentException("EventData parameter is null: " + paramName);
        }

        this.deviceName = deviceName;
        this.eventType = eventType;
        this.topic = topic;
        // The subject is stored as its string form, in the same field the other constructors use.
        this.subject = subject.toString();
        this.severity = severity;
        this.className = className;
        this.initiator = initiator;
        this.data = data;

        this.cimTime = new CIMDateTime();
        // The event time is taken from the system clock when the object is constructed.
        this.eventTime = System.currentTimeMillis();

    }


    public String getDescriptionCode()
    {
        return descriptionCode;
    }


    public void setDescriptionCode(String code)
    {
        descriptionCode = code;
    }


    public Object[] getDescriptionInfo()
    {
        return descriptionInfo;
    }


    public void setDescriptionInfo(Object[] info)
    {
        descriptionInfo = info;
    }


    public ArrayList getData()
    {
        return data;
    }


    public void setData(ArrayList data)
    {
        this.data = data;
    }


    public void setSubject(CIMObjectPath objectPath)
    {
        // Stores the path's string form, so getSubject returns a String whichever setter was used.
        subject = objectPath.toString();
    }


    public String getDeviceName()
    {
        return deviceName;
    }


    public String getEventType()
    {
        return eventType;
    }


    public void setOtherData(ArrayList otherData)
    {
        this.otherData = otherData;
    }


    public ArrayList getOtherData()
    {
        return otherData;
    }


    public CIMDateTime getCimTime()
    {
        return cimTime;
    }


    public long getEventTime()
    {
        return eventTime;
    }


    public String getClassName()
    {
        return className;
    }


    public String getInitiator()
    {
        return initiator;
    }

} // end of EventData class
