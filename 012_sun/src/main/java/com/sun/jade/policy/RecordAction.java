/*
 * Records the current instance of a modification event through a CIM bean persistence service,
 * optionally only when its runtime class is in a configured list. doAction parses the event, picks
 * at most one instance, then stores each picked object and logs any store failure. toProperties
 * and fromProperties carry the class list as one comma-delimited property keyed by the action
 * name. The nested subscriber and main send a test event through the event service to exercise
 * doAction.
 */
package com.sun.jade.policy;

import com.sun.jade.apps.persistence.service.CIMBeanPersistence;
import com.sun.jade.apps.persistence.service.ConnectionException;
import com.sun.jade.apps.persistence.service.PersistenceService;
import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMBeanImpl;
import com.sun.jade.event.EventGenerator;
import com.sun.jade.event.ModificationEventData;
import com.sun.jade.event.NSMEvent;
import com.sun.jade.services.event.AbstractEventSubscriber;
import com.sun.jade.util.PropertiesPersistenceException;
import com.sun.jade.util.jini.BaseServiceFinder;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.service.event.AbstractEvent;

import java.util.Collection;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

public class RecordAction extends Action {

    /**
     * Fully qualified class names; when null or empty, every modification event's current instance
     * is recorded.
     */
    private Vector classList;
    /**
     * Shared by all instances and looked up only by a constructor that finds it null.
     */
    private static CIMBeanPersistence cimPersistence  = null;

    public RecordAction(String name) throws ConnectionException {

        super(name);

        // If this lookup throws ConnectionException, the field stays null and the next
        // construction tries again.
        if(cimPersistence == null)
            cimPersistence = PersistenceService.getService().getCIMBeanPersistence();
    }

    public void doAction(NSMEvent event, Context context) throws ActionNotExecutedException {
    Vector events = new Vector();

    // Other event kinds leave the list empty, so nothing is stored.
    if(Condition.isModificationEvent(event)) {
    ModificationEventData moddedEvent;
    try{
        moddedEvent = new ModificationEventData(event);
        Object currentInstance = moddedEvent.getCurrentInstance();
        if(classList == null || classList.isEmpty()) {
                // A null current instance is added when no class list is set, and a failure while
                // storing it is logged in the catch.
                events.add(currentInstance);
            } else if (currentInstance != null && classList.contains(currentInstance.getClass().getName())) {
                events.add(currentInstance);
            }
        } catch (IllegalArgumentException iae) {
            // Only a parse failure reaches the caller; store failures below are logged instead.
            throw new ActionNotExecutedException("RecordAction: Cannot read event data",iae);
        }
    }

    Iterator itr = events.iterator();
    while(itr.hasNext()) {

        CIMBean cimBean = null;

        try {
            // The cast is inside the try, so a non-CIMBean instance is caught and logged with
            // cimBean still null.
            cimBean = (CIMBean)itr.next();
            cimPersistence.storeCIMBean(cimBean);

        } catch(Exception e) {

            Report.error.log(e, "Error while Storing " + (cimBean == null ? "null" : cimBean.getClass().getName())) ;

        }
    }
    }   // end of doAction

    /**
     * Collection input is accepted but records nothing.
     */
    public void doAction(Collection events, Context context) throws ActionNotExecutedException {
    }


    /**
     * Combine the RecordAction properties with the Action.class
     * properties (calls super).
     *
     * @return the java.util.Properties object representing this class.
     * @see com.sun.jade.policy.Action#toProperties
     */
    public Properties toProperties()
    throws PropertiesPersistenceException {

        Properties props = super.toProperties();
        String actionName = getActionName();


        // convert the list into a string of comma-delimited values
        Iterator iter = (classList == null ? new Vector() : classList).iterator();
        StringBuffer sb = new StringBuffer();
        while(iter.hasNext()) {
            sb.append((String)iter.next());
            if(iter.hasNext())
                sb.append(",");
        }
        
        // The key uses the trimmed action name, matching the key fromProperties reads.
        props.setProperty("Action." + actionName.trim() + ".ClassList", sb.toString());
        return props;
    }

    public void fromProperties(Properties props)
    throws PropertiesPersistenceException {

        String actionName = getActionName();
        String propertyValue = props.getProperty("Action." + actionName.trim() + ".ClassList");

        // Without this key classList keeps its previous value, null on a new instance.
        if (propertyValue != null) {
            classList = new Vector();

            // convert to vector
            StringTokenizer st = new StringTokenizer(propertyValue, ",");
            while(st.hasMoreTokens())
                classList.add(st.nextToken().trim());
        } 
    }
    
    /**
     * Each notification builds a fresh RecordAction named "test" and assumes the event is an
     * NSMEvent.
     */
    public static class Events implements AbstractEventSubscriber {
    	
    	public void notify(AbstractEvent ae) {
    		try {
                System.out.println("Got notified");
    			new RecordAction("test").doAction((NSMEvent) ae, new Context()); 
    		} catch (ActionNotExecutedException anex) {
                anex.printStackTrace();
    		} catch (ConnectionException e) {
                e.printStackTrace();
    		}
    	}
    }

    public static void main(String[] args) {
    	
    	try {
    		NSMEvent ev = new NSMEvent();
    		
    		ModificationEventData event = new ModificationEventData(1, "source", 1L, "subject",1L, ".state.update", "StateChange",null, new LocalizedString("Description"),1L, null, new CIMBeanImpl(), new CIMBeanImpl());
    		        
    		// Subscribing before generating lets the ".state.update" event reach the subscriber.
    		BaseServiceFinder.getEventService().subscribe(new RecordAction.Events(), ".state.update");
    		
    		EventGenerator.generateEvent(event);
        } catch (Exception ex) {	
        	ex.printStackTrace();
        }
    }

}
