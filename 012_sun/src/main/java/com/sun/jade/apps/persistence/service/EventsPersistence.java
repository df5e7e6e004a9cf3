/*
 * Declares the event-store queries layered on GenericPersistence, grouped by how narrowly events
 * are selected: by subject alone, by one or several system types, by system name, and by system
 * device. Each group offers a count returning long and retrievals returning an Iterator, and all
 * but the system-type group also return a single last or severest event as Object. Shorter
 * overloads drop the subject and filter pair or the from and to bounds. Every method declares
 * ConnectionException, and the interface fixes no element type, units or filter meanings; these
 * rest with implementations.
 */
package com.sun.jade.apps.persistence.service;

import java.util.Date;
import java.util.Iterator;

public interface EventsPersistence extends com.sun.jade.apps.persistence.service.GenericPersistence {

	/**
	 * ALL is -1, outside the 1 and 2 used by the other constants, so it cannot collide with them.
	 */
	public static final int ALL = -1;
	/**
	 * IS_ACK and IS_CLEARED share 1, and NOT_ACK and NOT_CLEARED share 2, so a value means
	 * acknowledgement or clearing only through the argument it is passed in.
	 */
	public static final int IS_ACK = 1;
	public static final int NOT_ACK = 2;
	public static final int IS_CLEARED = 1;
	public static final int NOT_CLEARED = 2;
	/**
	 * Takes a single filter int rather than separate severity, acknowledged and cleared arguments.
	 */
	public java.util.Iterator retrieveEventsBySubject(String subject, int filter) throws com.sun.jade.apps.persistence.service.ConnectionException;
	/**
	 * Returns one event as Object, which the caller must cast; the interface does not say what
	 * comes back when nothing matches.
	 */
	public java.lang.Object retrieveLastEventBySubject(String subject, int severity, int acknowledged, int cleared) throws com.sun.jade.apps.persistence.service.ConnectionException;
	public java.lang.Object retrieveSeverestEventBySubject(String subject, int severity, int acknowledged, int cleared) throws com.sun.jade.apps.persistence.service.ConnectionException;
	
	/**
	 * Returns an int rather than the long used by the count methods.
	 */
	public int removeEvents(java.util.Date date, int filter1, int filter2, java.lang.String[] systemTypes, int filter3) throws com.sun.jade.apps.persistence.service.ConnectionException;
    
    /**
     * Three count overloads narrow the same query: this one adds filter1 and filter2, the next
     * drops them, and the third drops the subject as well.
     */
    public long countEvents(String subject, int filter1, int filter2, int severity, 
			    int acknowledged, int cleared) 
	throws com.sun.jade.apps.persistence.service.ConnectionException;
    
    public long countEvents(String subject, int severity, int acknowledged, 
			    int cleared) 
	throws com.sun.jade.apps.persistence.service.ConnectionException;
	
    public long countEvents(int severity, int acknowledged, int cleared) 
	throws com.sun.jade.apps.persistence.service.ConnectionException;
	
	/**
	 * A subject plus five int arguments matches the next overload rather than this one, with the
	 * last two ints widened to from and to, so leaving out from and to here quietly shifts the
	 * meaning of every argument.
	 */
	public java.util.Iterator retrieveEvents(String subject, int filter1, int filter2, int severity, int acknowledged, int cleared, long from, long to) throws com.sun.jade.apps.persistence.service.ConnectionException;
	public java.util.Iterator retrieveEvents(String subject, int severity, int acknowledged, int cleared, long from, long to) throws com.sun.jade.apps.persistence.service.ConnectionException;
	public java.util.Iterator retrieveEvents(String subject, int severity, int acknowledged, int cleared) throws com.sun.jade.apps.persistence.service.ConnectionException;
	public java.util.Iterator retrieveEvents(int severity, int acknowledged, int cleared) throws com.sun.jade.apps.persistence.service.ConnectionException;
    /**
     * Array form of the system-type count; the String forms later in this group share arities with
     * these, so a bare null passed for the type argument is ambiguous and needs a cast.
     */
    public long countEventsBySystemType(String subject, int filter1, 
					int filter2, String[] systemTypes, 
					int severity, int acknowledged,
					int cleared)
	throws com.sun.jade.apps.persistence.service.ConnectionException;

    public long countEventsBySystemType(String subject, String[] systemTypes, 
					int severity, int acknowledged, int cleared)
	throws com.sun.jade.apps.persistence.service.ConnectionException;

    public long countEventsBySystemType(String[] systemTypes, int severity, 
					int acknowledged, int cleared)
	throws com.sun.jade.apps.persistence.service.ConnectionException;

	/**
	 * Retrievals by system type come in String[] and String overloads of matching shapes, so a
	 * null type argument must be cast to pick one.
	 */
	public java.util.Iterator retrieveEventsBySystemType(String subject, int filter1, int filter2, String[] systemTypes, int severity, int acknowledged, int cleared, long from, long to) throws com.sun.jade.apps.persistence.service.ConnectionException;

	public java.util.Iterator retrieveEventsBySystemType(String subject, String[] systemTypes, int severity, int acknowledged, int cleared, long from, long to) throws com.sun.jade.apps.persistence.service.ConnectionException;
	public java.util.Iterator retrieveEventsBySystemType(String subject, String[] systemTypes, int severity, int acknowledged, int cleared) throws com.sun.jade.apps.persistence.service.ConnectionException;
	public java.util.Iterator retrieveEventsBySystemType(String[] systemTypes, int severity, int acknowledged, int cleared) throws com.sun.jade.apps.persistence.service.ConnectionException;
	public java.util.Iterator retrieveEventsBySystemType(String[] systemTypes, int severity, int acknowledged, int cleared, long from, long to) throws com.sun.jade.apps.persistence.service.ConnectionException;

    /**
     * Single-type counterparts of the array counts above.
     */
    public long countEventsBySystemType(String subject, int filter1, int filter2, 
					String systemType, int severity, int acknowledged, 
					int cleared)
	throws com.sun.jade.apps.persistence.service.ConnectionException;
    
    public long countEventsBySystemType(String subject, String systemType, int severity, 
					int acknowledged, int cleared)
	throws com.sun.jade.apps.persistence.service.ConnectionException;

    public long countEventsBySystemType(String systemType, int severity, int acknowledged, 
					int cleared)
	throws com.sun.jade.apps.persistence.service.ConnectionException;
				
	public java.util.Iterator retrieveEventsBySystemType(String subject, int filter1, int filter2, String systemType, int severity, int acknowledged, int cleared, long from, long to) throws com.sun.jade.apps.persistence.service.ConnectionException;
	
	public java.util.Iterator retrieveEventsBySystemType(String subject, String systemType, int severity, int acknowledged, int cleared, long from, long to) throws com.sun.jade.apps.persistence.service.ConnectionException;
	
	public java.util.Iterator retrieveEventsBySystemType(String subject, String systemType, int severity, int acknowledged, int cleared) throws com.sun.jade.apps.persistence.service.ConnectionException;
	
	public java.util.Iterator retrieveEventsBySystemType(String systemType, int severity, int acknowledged, int cleared) throws com.sun.jade.apps.persistence.service.ConnectionException;
	public java.util.Iterator retrieveEventsBySystemType(String systemType, int severity, int acknowledged, int cleared, long from, long to) throws com.sun.jade.apps.persistence.service.ConnectionException;

    /**
     * The system-name counts add systemName after systemType; the three overloads again drop the
     * filter pair and then the subject.
     */
    public long countEventsBySystemName(String subject, int filter1, 
					int filter2, String systemType, String systemName,
					int severity, int acknowledged, int cleared)
      	       throws com.sun.jade.apps.persistence.service.ConnectionException;
	
    public long countEventsBySystemName(String subject, String systemType, String systemName, 
					int severity, int acknowledged, int cleared)
	throws com.sun.jade.apps.persistence.service.ConnectionException;
	
    public long countEventsBySystemName(String systemType, String systemName,
					int severity, int acknowledged, int cleared)
   	       throws com.sun.jade.apps.persistence.service.ConnectionException;

	/**
	 * The system-name retrievals keep systemType and systemName in a fixed order before severity;
	 * the last form drops the from and to bounds.
	 */
	public java.util.Iterator retrieveEventsBySystemName(String subject, int filter1, int filter2, String systemType, String systemName, int severity, int acknowledged, int cleared, long from, long to) throws com.sun.jade.apps.persistence.service.ConnectionException;

	public java.util.Iterator retrieveEventsBySystemName(String subject, String systemType, String systemName, int severity, int acknowledged, int cleared, long from, long to) throws com.sun.jade.apps.persistence.service.ConnectionException;
	public java.util.Iterator retrieveEventsBySystemName(String systemType, String systemName, int severity, int acknowledged, int cleared, long from, long to) throws com.sun.jade.apps.persistence.service.ConnectionException;
	public java.util.Iterator retrieveEventsBySystemName(String systemType, String systemName, int severity, int acknowledged, int cleared) throws com.sun.jade.apps.persistence.service.ConnectionException;

	/**
	 * Like the subject forms, these return a single event as Object for the caller to cast.
	 */
	public java.lang.Object retrieveLastEventBySystemName(String systemType, String systemName, int severity, int acknowledged, int cleared) throws com.sun.jade.apps.persistence.service.ConnectionException;


	public java.lang.Object retrieveSeverestEventBySystemName(String systemType, String systemName, int severity, int acknowledged, int cleared) throws com.sun.jade.apps.persistence.service.ConnectionException;

    /**
     * Device counts extend the system-name counts with a device argument, in the same three
     * shapes.
     */
    public long countEventsBySystemDevice(String subject, int filter1, 
					  int filter2, String systemType, String systemName, 
					  String device, int severity, int acknowledged, 
					  int cleared)
	throws com.sun.jade.apps.persistence.service.ConnectionException;
    
    public long countEventsBySystemDevice(String subject, String systemType,
					  String systemName, String device, 
					  int severity, int acknowledged, 
					  int cleared)
	throws com.sun.jade.apps.persistence.service.ConnectionException;

    public long countEventsBySystemDevice(String systemType, String systemName,
					  String device, 
					  int severity, int acknowledged, 
					  int cleared)
	throws com.sun.jade.apps.persistence.service.ConnectionException;

	/**
	 * Device retrievals follow the same shapes, from the full form with subject and filters down
	 * to one without subject or time bounds.
	 */
	public java.util.Iterator retrieveEventsBySystemDevice(String subject, int filter1, int filter2, String systemType, String systemName, String device, int severity, int acknowledged, int cleared, long from, long to) throws com.sun.jade.apps.persistence.service.ConnectionException;

	public java.util.Iterator retrieveEventsBySystemDevice(String subject, String systemType, String systemName, String device, int severity, int acknowledged, int cleared, long from, long to) throws com.sun.jade.apps.persistence.service.ConnectionException;

	public java.util.Iterator retrieveEventsBySystemDevice(String systemType, String systemName, String device, int severity, int acknowledged, int cleared, long from, long to) throws com.sun.jade.apps.persistence.service.ConnectionException;

	public java.util.Iterator retrieveEventsBySystemDevice(String systemType, String systemName, String device, int severity, int acknowledged, int cleared) throws com.sun.jade.apps.persistence.service.ConnectionException;


	/**
	 * The last and severest device lookups take the same selectors as the retrievals, minus the
	 * subject and time bounds.
	 */
	public java.lang.Object retrieveLastEventBySystemDevice(String systemType, String systemName, String device, int severity, int acknowledged, int cleared) throws com.sun.jade.apps.persistence.service.ConnectionException;


	public java.lang.Object retrieveSeverestEventBySystemDevice(String systemType, String systemName, String device, int severity, int acknowledged, int cleared) throws com.sun.jade.apps.persistence.service.ConnectionException;
    
}
