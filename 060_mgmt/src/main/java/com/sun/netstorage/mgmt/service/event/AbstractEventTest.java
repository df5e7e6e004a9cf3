/*
 * JUnit 3 tests for the accessors and equality of AbstractEvent, run through the concrete test
 * Event class. Each accessor test sets one property on a fresh Event and checks that the getter
 * returns it. The equality tests exercise AbstractEvent.equals, which compares only the source and
 * the source sequence number. suite() builds the suite reflectively from this class, caching the
 * Class object in abstractEventTestClass, and main runs it from the command line.
 */
package com.sun.netstorage.mgmt.service.event;

import com.sun.netstorage.mgmt.service.event.test.Event;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Tests AbstractEvent.
 *
 */
public class AbstractEventTest extends TestCase {
    /**
     * JUnit passes the test method name here; TestCase uses it to pick which test method to run.
     */
    public AbstractEventTest(String aName) {
	super(aName);
    }


    // Test suite bootstrap methods
    public static void main(String args[]) {
	TestRunner.run(suite());
	// Ends the JVM explicitly once the text run finishes; the exit status is 0 in every case.
	System.exit(0);
    }

    public static Test suite() {
	// On the first call this loads the class by name and stores it in abstractEventTestClass;
	// later calls reuse the cached Class. TestSuite then collects each public testXxx method.
	return new TestSuite(abstractEventTestClass == null 
			     ? abstractEventTestClass = loadClass("com.sun.netstorage.mgmt.service.event.AbstractEventTest")
			     : abstractEventTestClass);
    }


    ////////////////////////////////////////////////////////////////////
    //////////////                                      ////////////////
    //////////////   B E G I N   T E S T C A S E S      ////////////////
    //////////////                                      ////////////////
    ////////////////////////////////////////////////////////////////////

    public void testSubjectAccessors() throws Exception {
	// Each accessor test sets a known value and compares it with the getter: String fields with
	// equals, numeric fields with ==.
	String subject = "subject";

	Event event = new Event();
	event.setSubject(subject);
	assertTrue(subject.equals(event.getSubject()));      
    }

    public void testSourceAccessors() throws Exception {
	String source = "source";

	Event event = new Event();
	event.setSource(source);
	assertTrue(source.equals(event.getSource()));      
    }

    public void testSubjectTimeAccessors() throws Exception {
	long subjectTime = 1234L;

	Event event = new Event();
	event.setSubjectTime(subjectTime);
	assertTrue(event.getSubjectTime() == subjectTime);      
    }

    public void testSourceTimeAccessors() throws Exception {
	long sourceTime = 1234567L;

	Event event = new Event();
	event.setSourceTime(sourceTime);
	assertTrue(event.getSourceTime() == sourceTime);      
    }

    public void testSourceSequenceNumberAccessors() throws Exception {
	long sourceSeqNum = 4321L;

	Event event = new Event();
	event.setSourceSequenceNumber(sourceSeqNum);
	assertTrue(event.getSourceSequenceNumber() == sourceSeqNum);      
    }

    public void testPostSequenceNumberAccessors() throws Exception {
	String postSeqNum = "a.sequence.number";

	Event event = new Event();
	event.setPostSequenceNumber(postSeqNum);
	assertTrue(postSeqNum.equals(event.getPostSequenceNumber()));      
    }

    public void testTopicAccessors() throws Exception {
	String topic = "statistics.Security.System.T3";

	Event event = new Event();
	event.setTopic(topic);
	assertTrue(topic.equals(event.getTopic()));      
    }

    public void testSeverityAccessors() throws Exception {
	int severity = 3;

	Event event = new Event();
	event.setSeverity(severity);
	assertTrue(event.getSeverity() == severity);      
    }

    public void testTypeAccessors() throws Exception {
	String type = "test.type";

	Event event = new Event();
	event.setType(type);
	assertTrue(type.equals(event.getType()));      
    }

    public void testAgentTypeAccessors() throws Exception {
	String agentType = "test.type.agent";

	Event event = new Event();
	event.setAgentType(agentType);
	assertTrue(agentType.equals(event.getAgentType()));      
    }

    public void testAgentUrlAccessors() throws Exception {
	String agentURL = "http://nowhere.com";

	Event event = new Event();
	event.setAgentUrl(agentURL);
	assertTrue(agentURL.equals(event.getAgentUrl()));      
    }

    public void testEquals1() throws Exception {
	Event event1 = new Event();
	Event event2 = new Event();

	// Equal
	event1.setSource("test.source");
	event2.setSource("test.source");
	event1.setSourceSequenceNumber(54321);
	event2.setSourceSequenceNumber(54321);

	// Both events have the same source string and sequence number 54321, so equals returns true
	// even though the objects differ.
	assertTrue(event1.equals(event2));      
    }

    public void testEquals2() throws Exception {
	Event event1 = new Event();
	// A String is not an AbstractEvent: the cast inside equals throws ClassCastException, which
	// equals catches and turns into false.
	Object event2 = new java.lang.String("hi there");

	// Not equal (because of types)
	assertTrue(! event1.equals(event2));
    }

    public void testEquals3() throws Exception {
	Event event1 = new Event();
	Event event2 = new Event();

	// Not equal (since both sources are null)
	event1.setSource(null);
	event2.setSource(null);
	event1.setSourceSequenceNumber(54321);
	event2.setSourceSequenceNumber(54321);

	// With null sources, mSource.equals throws NullPointerException, which equals catches, so
	// matching sequence numbers 54321 still give false.
	assertTrue(! event1.equals(event2));      
    }

    public void testEquals4() throws Exception {
	Event event1 = new Event();
	Event event2 = new Event();

	// Not equal
	event1.setSource("test.source");
	event2.setSource("test.source");
	event1.setSourceSequenceNumber(4321);
	event2.setSourceSequenceNumber(54321);

	// The sources match but 4321 differs from 54321, so the sequence-number comparison makes
	// equals false.
	assertTrue(! event1.equals(event2));      
    }

    ////////////////////////////////////////////////////////////////////
    //////////////                                      ////////////////
    //////////////     U T I L I T Y   M E T H O D S    ////////////////
    //////////////                                      ////////////////
    ////////////////////////////////////////////////////////////////////

    // Class loader
    static Class loadClass(String className) {
	try {
	    // Class.forName also initializes the class; a missing class becomes NoClassDefFoundError,
	    // an Error, so suite() need not declare a checked exception.
	    return Class.forName(className);
	} catch (ClassNotFoundException ex) {
	    throw new
		NoClassDefFoundError(ex.getMessage());
	}
    }

    // Test class declarations
    static Class abstractEventTestClass;
}
