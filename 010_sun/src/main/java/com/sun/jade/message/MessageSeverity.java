/*
 * Severity levels for messages, from none up to fatal, built on ValueMap.
 */
package com.sun.jade.message;

import com.sun.jade.util.ValueMap;

public class MessageSeverity extends ValueMap {
    
    /**
     * Name table handed to ValueMap through getValues. Each constant's number below matches the
     * position of its name in this array, so the array and the constants must change together.
     */
    private static String[] _values = { "none",
					"info",
					"warn",
					"minor",
					"major",
					"critical",
					"fatal" };

    public static MessageSeverity NONE = new MessageSeverity(0);
    public static MessageSeverity INFO = new MessageSeverity(1);
    public static MessageSeverity WARN = new MessageSeverity(2);
    public static MessageSeverity MINOR = new MessageSeverity(3);
    public static MessageSeverity MAJOR = new MessageSeverity(4);
    public static MessageSeverity CRITICAL = new MessageSeverity(5);
    public static MessageSeverity FATAL = new MessageSeverity(6);

    final static public String    sccs_id = "@(#)MessageSeverity.java\t1.2 06/05/02 SMI"; 

    public MessageSeverity(int val)
    {
	super(val);
    }

    public MessageSeverity(String val)
    {
	super(val);
    }

    protected String[] getValues()
    {
        return _values;
    }
}
