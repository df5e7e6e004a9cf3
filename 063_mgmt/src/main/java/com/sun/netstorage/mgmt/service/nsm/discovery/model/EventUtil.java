package com.sun.netstorage.mgmt.service.nsm.discovery.model;

import com.sun.netstorage.mgmt.event.nsm.discovery.model.ModelChangeEvent;
import com.sun.netstorage.mgmt.facility.jmsconnect.JMSConnectionFacility;
import com.sun.netstorage.mgmt.service.event.JMSEventHandler;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.DiscoveryServiceComponent;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.Tracer;

import java.util.Date;

import javax.jms.JMSException;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;

import org.mellenor.project.component.TraceFacility;

/**
 *
 * This class is used to send events that a cleanser has deleted a LUN,
 * HBA or Zone. Events are sent via JMS connection.
 *
 */
public class EventUtil
{
    private final static TraceFacility.TraceOut out =
        com.sun.netstorage.mgmt.service.nsm.discovery.domestic.
        DiscoveryServiceComponent.getOutTraceChannel();
    private final static TraceFacility.TraceOut err =
        com.sun.netstorage.mgmt.service.nsm.discovery.domestic.
        DiscoveryServiceComponent.getErrTraceChannel();
     /**
     * The name of this class, for use in logs.
     */
    private final static String className = "EventUtil";

    JMSConnectionFacility facility = null;

    /** Sequence number of event */
    private long mSeq;

    // True if event type is DISK (array)
    private boolean array = false;
    // True if event type is switch)
    private boolean fabric = false;
    // True if event type is hba
    private boolean hba = false;

    private String info = null;
    private String action = null;

    private final int LUNREMOVAL  = 1;
    private final int ZONEREMOVAL = 2;
    private final int HBAREMOVAL  = 3;

    /**
    * Constructor.
    */
    public EventUtil()
    {
    }

    /**
    * Method used to send an event
    * @param type type of event to send, HBA,Zone,Lun etc
    * @param info extra information about the object to be deleted
    */
    public void sendEvent(int type, String info)
    {
        // Only the flag of the current event type may be set
        array = false;
        // All flags are cleared first, so an unknown type sets no topic and also keeps the
        // previous action string.
        fabric = false;
        hba = false;

        // Set a String for info on subject, topic and device
        if (type == LUNREMOVAL)
        {
            array = true;
            action = CleanserUtil.localize("`lr`");
        }
        else if (type == ZONEREMOVAL)
        {
            fabric = true;
            action = CleanserUtil.localize("`zr`");
        }
        else if (type == HBAREMOVAL)
        {
            hba = true;
            action = CleanserUtil.localize("`hr`");
        }

        // This overwrites the stored info on every call, so an instance holds state for just one
        // event at a time.
        this.info = info;
        Date now = new Date();
        String methodName = "sendEvent()";

        TopicSession tSession = null;
        try
        {
            // Setup JMS stuff
            tSession =
                    JMSConnectionFacility.Singleton.get().getTopicSession();

            // A new publisher is made from the shared singleton topic for every event; the topic
            // session is closed after publishing.
            TopicPublisher publisher = tSession.createPublisher
                (JMSConnectionFacility.Singleton.get().getTopic());

            ModelChangeEvent event = new ModelChangeEvent();

            Date timestamp;

            timestamp = new Date();

            event.setSubject(info);

            event.setSource("Discovery");
            event.setSubjectTime(timestamp.getTime());
            event.setSourceTime(timestamp.getTime());

            // generate seq-n num
            long mostSigBits = timestamp.getTime() << 32;
            // The timestamp in milliseconds is shifted into the high 32 bits and OR-ed with the
            // counter. For example, time 5 and seq 2 give 5<<32 | 2 = 21474836482. Large
            // timestamps lose their top bits in the shift.
            event.setSourceSequenceNumber(mostSigBits | mSeq++ );

            if (array)
            {
                event.setTopic("status.configuration.array." + info);
            }
            else if (fabric)
            {
                event.setTopic("status.configuration.switch." + info);
            }
            else if (hba)
            {
                event.setTopic("status.configuration.hba." + info);
            }

            // Set severity
            event.setSeverity(3);

            event.setModelChangeType(action);
            event.setModelChangeId(info);

            // Send Event
            publisher.publish(JMSEventHandler.toMessage (tSession, event));
        }
        catch (JMSException e)
        {
            Tracer.trace(now, className, methodName, err,
                "JMSException publishing event", e);
        }
        catch (Exception ex)
        {
            Tracer.trace(now, className, methodName, err,
                "Exception publishing event", ex);
        }
        finally
        {
            if (tSession != null)
            {
                try
                {
                    tSession.close();
                }
                catch (JMSException e)
                {
                    Tracer.trace(now, className, methodName, err,
                        "JMSException closing session", e);
                }
            }
        }

        // This trace runs even when publishing has failed.
        Tracer.trace(now, className, methodName, out, err,
            "Sent Event for device " + info);

    }
}
