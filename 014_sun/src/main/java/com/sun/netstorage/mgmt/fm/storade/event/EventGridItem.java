package com.sun.netstorage.mgmt.fm.storade.event;

import com.sun.jade.util.unittest.UnitTest;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * EventGridItem is an internal information store matching storage device event messages to an action.
 */
public class EventGridItem {
    private String type;
    private String code;
    private String pattern;
    private int severity;
    private boolean actionable;
    private String desc;
    private String info;
    private String cause;
    private String action;
    public static final String TYPE = "type";
    public static final String CODE = "code";
    public static final String PATTERN = "pattern";
    public static final String SEVERITY = "severity";
    public static final String ACTIONABLE = "actionable";
    public static final String DESCRIPTION = "desc";
    public static final String INFORMATION = "info";
    public static final String CAUSE = "cause";
    public static final String ACTION = "action";
    /**
     * The varible is for SCCS use only; for example, "@(#)EventGridItem.java 1.3     03/10/15 SMI".
     */
    public static final String sccs_id = "@(#)EventGridItem.java 1.3     03/10/15 SMI";
    /**
     * Create an EventGridItem instance from a grid file.
     * @param grid the grid file
     * @param e_code the event code
     */
    public EventGridItem(File grid, String e_code) throws IOException {
	// Reads the grid file line by line, collecting the lines of one record until a record whose
	// code equals e_code is complete; the reader is closed before returning.
	BufferedReader br = new BufferedReader (new FileReader(grid));
	String line;
	String code = null;
	LinkedList elements = new LinkedList();
	try {
	while (null != (line = br.readLine())) {
	    if (line.startsWith("#")) continue;
	    if (line.startsWith(CODE + "=")) {
		// Remembers the most recent "code=" value; it stays set across later records until another
		// code line replaces it.
		code = line.substring((CODE + "=").length()).trim();
	    }
	    // A leading quote continues the previous line
	    if (line.startsWith("'")) {
		// A continuation line as the first collected element throws NoSuchElementException because
		// there is no previous line to append to.
		String last = (String) elements.removeLast();
		elements.add(last + "\n" + line.substring("'".length()));
		continue;
	    }
	    // A blank or indented line ends a record
	    if (line.startsWith(" ") || line.length() == 0) {
		// Stops at the end of the matching record so that elements still hold its lines; this
		// check must come before the clear.
		if (e_code.equals(code)) break;
		elements.clear();
	    }
	    // The terminating blank or indented line is itself added, starting the next record's
	    // element list.
	    elements.add(line);
	}
	} finally {
	    br.close();
	}
	// If the code never matched, no field is set and the item is left with nulls, severity 0 and
	// actionable false.
	if (e_code.equals(code)) init(elements);
    }
    /**
     * Create an EventGridItem instance from a grid file extract.
     * @param extract the extract from a grid file
     */
    public EventGridItem(Collection extract) {
	init (extract);
    }
    /**
     * Get the type
     * @return the event/alert type
     */
    public String getType () { return type; }
    /**
     * Get the code
     * @return the event/alert code
     */
    public String getCode () { return code; }
    /**
     * Get the pattern
     * @return the event/alert pattern
     */
    public String getPattern () { return pattern; }
    /**
     * Get the severity
     * @return the severity
     */
    public int getSeverity () { return severity; }
    /**
     * Get the actionable state
     * @return true actionable
     */
    public boolean isActionable () { return actionable; }
    /**
     * Get the description
     * @return the description
     */
    public String getDescription () { return desc; }
    /**
     * Get the information
     * @return the information
     */
    public String getInformation () { return info; }
    /**
     * Get the cause
     * @return the cause
     */
    public String getCause () { return cause; }
    /**
     * Get the action
     * @return the action
     */
    public String getAction () { return action; }
    /**
     * Matches the key by prefix, so order matters: "action" would also match "actionable", which
     * is why ACTIONABLE is tested first. The value starts after the key plus one separator
     * character, for example "severity=1" gives "1".
     */
    private void addValue(String extract) {
	if (extract == null) return;
	if (extract.startsWith(TYPE)) {
	    type = extract.substring(TYPE.length() + 1);
	} else if (extract.startsWith(CODE)) {
	    code = extract.substring(CODE.length() + 1);
	} else if (extract.startsWith(PATTERN)) {
	    pattern = extract.substring(PATTERN.length() + 1);
	} else if (extract.startsWith(SEVERITY)) {
	    // A non-integer severity value throws NumberFormatException out of the constructor.
	    severity = Integer.parseInt(extract.substring(SEVERITY.length() + 1));
	} else if (extract.startsWith(ACTIONABLE)) {
	    // Only a value starting with "1" sets actionable; any other value leaves the earlier
	    // state, and it is never reset to false.
	    if (extract.substring(ACTIONABLE.length() + 1).startsWith("1")) actionable = true;
	} else if (extract.startsWith(DESCRIPTION)) {
	    desc = extract.substring(DESCRIPTION.length() + 1);
	} else if (extract.startsWith(INFORMATION)) {
	    info = extract.substring(INFORMATION.length() + 1);
	} else if (extract.startsWith(CAUSE)) {
	    cause = extract.substring(CAUSE.length() + 1);
	} else if (extract.startsWith(ACTION)) {
	    action = extract.substring(ACTION.length() + 1);
	}
    }
    private void init (Collection extract) {
	if (extract != null) {
	    for (Iterator i = extract.iterator(); i != null && i.hasNext(); ) {
		addValue ((String) i.next());
	    }
	}
    }
    /**
     * EventGridItem unit test.
     */
    public static class Test extends UnitTest {
	public String[] event = {
	    "type=6120.LogEvent.disk.senseKey",
		"code=21.20.100",
		"pattern=[MX].disk.u\\dd\\d+.senseKey",
		"severity=1",
		"actionable=1",
		DESCRIPTION + "=blah, blah, blah...",
		INFORMATION + "=PFA Sense Key information...",
		ACTION + "=Replace this disk"
		};
	/**
	 * Test to compare and match.
	 */
	public void test() {
	    // The test extract has no cause line, so getCause stays null.
	    EventGridItem item = new EventGridItem(Arrays.asList(event));
	    assertEquals("6120.LogEvent.disk.senseKey", item.getType());
	    assertEquals("21.20.100", item.getCode());
	    assertEquals("[MX].disk.u\\dd\\d+.senseKey", item.getPattern());
	    assertCondition(1 == item.getSeverity());
	    assertCondition(item.isActionable());
	    assertEquals("blah, blah, blah...", item.getDescription());
	    assertEquals("PFA Sense Key information...", item.getInformation());
	    assertEquals("Replace this disk", item.getAction());
	}
	/**
	 * Main to run as a test
	 */
	public static void main(String[] args) {
	    try {
		EventGridItem item = new EventGridItem(new File(args[0]), args[1]);
		System.out.println("getType=" + item.getType());
		System.out.println("getCode=" + item.getCode());
		System.out.println("getPattern=" + item.getPattern());
		System.out.println("getSeverity=" + item.getSeverity());
		System.out.println("isActionable=" + item.isActionable());
		System.out.println("getDescription=" + item.getDescription());
		System.out.println("getInformation=" + item.getInformation());
		System.out.println("getCause=" + item.getCause());
		System.out.println("getAction=" + item.getAction());
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	}
    }
}
