package com.sun.netstorage.mgmt.fm.storade.event;

import java.util.StringTokenizer;

/**
 * EventGridCode is an internal information store detailing the types of devices, components and events.
 */
public class EventGridCode {
    /**
     * Record type tags found in the first whitespace field of each codes file line; DEVICE is
     * matched by the tag "TYPE", not "DEVICE".
     */
    public static class Type {
	public static final String COMPONENT = "COMP";
	public static final String EVENT = "EVENT";
	public static final String DEVICE = "TYPE";
	public static final String LAST = "LAST";
    }
    /**
     * The varible is for SCCS use only; for example, "@(#)EventGridCode.java 1.2     03/10/15 SMI".
     */
    public static final String sccs_id = "@(#)EventGridCode.java 1.2     03/10/15 SMI";
    private String type;
    private String code;
    private String id;
    /**
     * Construct a record from a whitespace separated string containing type, code and id.
     * @param record the whitespace separated string
     */
    public EventGridCode(String record) {
	// Fields are split on any whitespace; a line with fewer than three tokens leaves the missing
	// fields null, and an empty line leaves all three null.
	StringTokenizer st = new StringTokenizer(record);
	if (st.hasMoreTokens()) type = st.nextToken();
	if (st.hasMoreTokens()) code = st.nextToken();
	if (st.hasMoreTokens()) id = st.nextToken();
    }
    /**
     * Construct a record from its pieces
     * @param type the record type
     * @param code the record code
     * @param id the record id
     */
    public EventGridCode(String type, String code, String id) {
	this.type = type;
	this.code = code;
	this.id = id;
    }
    /**
     * Get the type
     * @return the type
     */
    public String getType () { return type; }
    /**
     * Get the code
     * @return the code
     */
    public String getCode () { return code; }
    /**
     * Get the code's integer value
     * @return the integer value, -1 if the code is not a number
     */
    public int getCodeIntValue () {
	// A null or non-numeric code makes parseInt throw, so -1 is returned; a code of "-1" is
	// therefore indistinguishable from a bad one.
	try {
	    return Integer.parseInt(code);
	} catch (Exception e) {
	    return -1;
	}
    }
    /**
     * Get the id
     * @return the id
     */
    public String getId () { return id; }
    /**
     * Dump all of the pieces in a string representation
     * @return the string dump
     */
    public String toString () {
	// Null fields are written as the text "null", so a blank line dumps as "null\tnull\tnull".
	StringBuffer buf = new StringBuffer();
	buf.append(type);
	buf.append("\t");
	buf.append(code);
	buf.append("\t");
	buf.append(id);
	return buf.toString();
    }
}
