package com.sun.jade.services.notification;

import com.sun.jade.event.NSMEvent;
import com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.Notifier;
import com.sun.netstorage.mgmt.service.event.AbstractEvent;

import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.ObjectOutputStream;
import java.util.Iterator;
import java.util.List;

/**
 * This class acts as a link between the Notification Web Service
 * (NWS) and Jade Notification Services (Contract Manager).  It applies
 * the event modifiers named in its <em>NWSNotifierSpecification</em>
 * before notification and logs events that could not be handled.
 *
 * @see NWSNotifierSpecification
 */
public abstract class NWSNotifier implements Notifier {

	public static final String BAD_EVENT_DIR_PROPERTY = 
	    Constants.NS_PROPERTY_PREFIX + 
		".invalidEventDir";

	public static final String BAD_XML_EVENT_EXTENSION = ".ev.xml.invalid";
	public static final String BAD_SER_EVENT_EXTENSION = ".ev.ser.invalid";

    /** 
     * Installed event modifiers.  This array is built up when the
     * first event is received, at which point all the necessary instances
     * of event modifiers are created.
     *
     * @see #preNotify
     */
    private Modifier[] modifiers;

    /**
     * COMP_NAME string used for logging.
     */
    private static final String COMP_NAME = "NWSNotifier";

	private NWSNotifierSpecification spec = null;

	public NWSNotifier(NWSNotifierSpecification spec) {
		setSpec(spec);
	}

	public NWSNotifierSpecification getSpec() {
		return spec;
	}

	public void setSpec(NWSNotifierSpecification s) {
		spec = s;
	}

    /**
     * <p/>This method gets called prior to the event being written out.  
     * We use it in Jade Notification Service to create objects that
     * will modify the raw text of the Jade Event.</p>
     * @param event the event that we are pulling just prior to notification.
     * @throws ModificationException Basically if anything goes wrong with
     * any of our event modifiers.
     */
    public void preNotify(AbstractEvent event)
	throws ModificationException
    {
	// No modifier types configured means no modification at all.
	if (spec.getModifierTypes() == null) {
	    return;
	}

	// Modifiers are built once, on the first event, and reused after that; a change to the spec's
	// list later on is not picked up.
	if (modifiers == null) {
	    List modifierTypes = spec.getModifierTypes();
	    modifiers = 
		new Modifier[modifierTypes.size()];
	    int i = 0;
	    for (Iterator j = modifierTypes.iterator(); j.hasNext(); ) {
		// A class that cannot be loaded or created yields a null entry, and modify on that entry
		// then throws NullPointerException.
		modifiers[i++] = createModifier((String)j.next());
	    }
	}

	if (modifiers.length == 0) {
	    return;
	}
	for (int i = 0; i < modifiers.length; i++) {
	    modifiers[i].modify(event);
	}
    }
    
    /**
     * Needs a public no-argument constructor; any failure is printed and null is returned.
     */
    private Modifier createModifier(String className) {
	if (className == null) {
	    return null;
	}

	try {
	    Class c = Class.forName(className);
	    Modifier m = (Modifier)c.newInstance();
	    return m;
	} catch (Exception e) {
	    e.printStackTrace();
	}
	return null;
    }


    /**
     * <p/>Logs a bad event to a spectial event log so we can look at them later.</p>
     * <p/>Side Effects: Potentially populates event log.</p>
     * @param event the event that we are are encountering a problem with.
     */
    public void logEvent(NSMEvent event) {
	LogServiceAdapter.log(LogServiceAdapter.TRACE,
			      COMP_NAME,
			      "Logging bad event " +
			      event.getEventID());

	// If the properties could not be loaded, getProperties returns null and this line throws
	// NullPointerException before the try.
	String invalidEventDir = NotificationProperties.getProperties().getProperty(BAD_EVENT_DIR_PROPERTY);
	String fn = null;
	// Since we're making modifications, may as well clone the event.
	NSMEvent bad = null;
	try {
	    LogServiceAdapter.log(LogServiceAdapter.TRACE,
				  COMP_NAME,
				  "Cloning event.");
	    // The clone is modified and written, so the caller's event is left as it was.
	    bad = event.cloneEvent();
		fn = invalidEventDir + "/" + event.getEventID() + 
		    BAD_XML_EVENT_EXTENSION;
	    LogServiceAdapter.log(LogServiceAdapter.TRACE,
				  COMP_NAME,
				  "Writing event as XML to file " +
				  fn +
				  ".");
	    SimpleXMLModifier sxm = new SimpleXMLModifier();
	    sxm.modify(bad);
	    FileWriter fw = new FileWriter(fn);
	    try {
	    // This assumes SimpleXMLModifier leaves a String payload; anything else goes to the
	    // serialization fallback.
	    fw.write(((String)bad.getPayload()).toCharArray());
	    } finally {
	    fw.close();
	    }
	} catch (Exception e) {
	    LogServiceAdapter.log(LogServiceAdapter.ERROR,
				  COMP_NAME,
				  "Failed to write bad event to file " +
				  fn + " using SimpleXMLModifier.  Will try " +
				  "serialization.",
				  e);
	    // The fallback writes the clone. If cloning itself failed, null is serialized.
	    try {
			fn = invalidEventDir + "/" + event.getEventID() +
			    BAD_SER_EVENT_EXTENSION;
		LogServiceAdapter.log(LogServiceAdapter.TRACE,
				  COMP_NAME,
				  "Serializing event to file " +
				  fn +
				  ".");
		FileOutputStream fos = new FileOutputStream(fn);
		try {
		ObjectOutputStream oos = new 
		    ObjectOutputStream(fos);
		oos.writeObject(bad);
		oos.close();
		} finally {
		fos.close();
		}
		} catch (Exception e2) {
			LogServiceAdapter.log(LogServiceAdapter.ERROR,
				  COMP_NAME,
				  "Failed to write bad event to file " +
				  fn + " using Serialization.  Bummer!",
				  e2);
	    }
	}
    }

} // NWSNotifier
