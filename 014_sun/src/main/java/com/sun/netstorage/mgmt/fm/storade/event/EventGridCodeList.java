package com.sun.netstorage.mgmt.fm.storade.event;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * EventGridCodeList is a set of EventGridCode records detailing the types of devices, components and events.
 */
public class EventGridCodeList {
    /**
     * The varible is for SCCS use only; for example, "@(#)EventGridCodeList.java 1.2     03/10/15 SMI".
     */    
    public static final String sccs_id = "@(#)EventGridCodeList.java 1.2     03/10/15 SMI";
    /**
     * Holds EventGridCode elements; the lookups below cast each element without checking.
     */
    private Collection list;
    /**
     * Create an instance a set of EventGridCode objects.
     * @param list the set of EventGridCode objects
     */
    public EventGridCodeList(Collection list) {
	this.list = list;
    }
    /**
     * Create an instance a set of EventGridCode objects.
     * @param file the source file
     * @exception IOException if a problem is detected reading the source file
     */
    public EventGridCodeList(File file) throws IOException {
	// Every line becomes a record, including blank lines, which yield a record with all fields
	// null.
	list = new LinkedList();
	// The reader is closed once reading ends, whether or not it succeeds.
	BufferedReader br = new BufferedReader (new FileReader(file));
	try {
	String record;
	while (null != (record = br.readLine())) {
	    list.add(new EventGridCode(record));
	}
	} finally {
	    br.close();
	}
    }
    /**
     * Create an instance a set of EventGridCode objects.
     * @param file the source file
     * @param type the requested type: EventGridCode.Type.COMPONENT, EVENT or DEVICE.
     * @exception IOException if a problem is detected reading the source file
     */
    public EventGridCodeList(File file, String type) throws IOException {
	list = new LinkedList();
	BufferedReader br = new BufferedReader (new FileReader(file));
	try {
	String record;
	while (null != (record = br.readLine())) {
	    EventGridCode ec = new EventGridCode(record);
	    // Type is compared against the first token; a blank line has a null type and is dropped,
	    // and a null type argument throws NullPointerException.
	    if (type.equals(ec.getType())) list.add(ec);
	}
	} finally {
	    br.close();
	}
    }
    /**
     * Get the set of EventGridCode object.
     * @return the set of EventGridCode objects
     */
    public Collection getList () { return list; }
    /**
     * Get the set of EventGridCode object.
     * @return the array of EventGridCode objects
     */
    public EventGridCode[] getArray () {
	// A null list gives a zero-length array, but toArray is still called on it and throws
	// NullPointerException.
	EventGridCode[]  array = new EventGridCode[list == null ? 0 : list.size()];
	list.toArray(array);
	return array;
    }
    /**
     * Lookup the id for this code.
     * @param code the EventGrid code
     * @return the corresponding id
     */
    public String findId(String code) {
	// Throws NumberFormatException if the code is not an integer; for example "6120" looks up code
	// 6120.
	return findId(Integer.parseInt(code));
    }
    /**
     * Lookup the id for this code.
     * @param code the EventGrid code
     * @return the corresponding id
     */
    public String findId(int code) {
	for (Iterator i = list.iterator(); i.hasNext(); ) {
	    EventGridCode ec = (EventGridCode) i.next();
	    // Records whose code is not numeric report -1, so findId(-1) matches the first of them.
	    if (code == ec.getCodeIntValue()) return ec.getId();
	}
	// Null when no record carries the code.
	return null;
    }
    /**
     * Lookup the code for this id.
     * @param id the EventGrid id
     * @return the corresponding code
     */
    public String findType(String id) {
	for (Iterator i = list.iterator(); i.hasNext(); ) {
	    EventGridCode ec = (EventGridCode) i.next();
	    // Compared by exact string equality; a null id throws NullPointerException.
	    if (id.equals(ec.getId())) return ec.getCode();
	}
	return null;
    }
    /**
     * Main for EventGridCode testing.
     * @param args the source file and an optional type
     */
    public static void main(String args[]) {
	try {
	    EventGridCodeList list = null;
	    if (args.length == 1) {
		list = new EventGridCodeList(new File(args[0]));
	    } else if (args.length == 2) {
		list = new EventGridCodeList(new File(args[0]), args[1]);
	    } else {
		System.err.println("usage EventGridCodeList < file> [type]");
		System.exit(1);
	    }
	    for (Iterator i = list.getList().iterator(); i.hasNext(); ) {
		EventGridCode ec = (EventGridCode) i.next();
		System.out.println("Type=" + ec.getType() + " Code=" + ec.getCode() + " Id=" + ec.getId());
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }
}
