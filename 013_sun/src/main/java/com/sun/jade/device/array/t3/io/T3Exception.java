/*
 * Wraps a T3 failure as a checked exception whose message is looked up in the shared Localizer by
 * key, optionally formatted with one to three arguments, while the raw key stays available to tell
 * failure kinds apart.
 */
package com.sun.jade.device.array.t3.io;

import com.sun.jade.device.array.t3.service.Messages;
import com.sun.jade.util.locale.Localizer;
import com.sun.jade.util.unittest.UnitTest;

public class T3Exception extends Exception
{
    private static final Localizer msgs = Messages.getLocalizer();

    /**
     * Message keys passed as the error argument; each is both the lookup key for the localized
     * text and the value getError returns.
     */
    public interface Error
	{
		public static final String ABORTED = "t3.exception.aborted";
		public static final String PROTOCOL = "t3.exception.protocol";
		public static final String COMM = "t3.exception.communicationError";
		public static final String UNKN_HOST = "t3.exception.unknownHost";
		public static final String CONNECT = "t3.exception.connect";
		public static final String AUTH = "t3.exception.notAllowed";
		public static final String AUTH_ERR = "t3.exception.notAllowedOrError";
	}		

	/**
	 * The unlocalized key, kept so callers can compare it with an Error constant instead of
	 * parsing the message.
	 */
	private String key;

	private static final String sccs_id =
		"@(#)T3Exception.java 1.6  02/09/21 SMI";

	public T3Exception(String error) 
	{
		super(msgs.getString(error));
		key = error;
	}

	/**
	 * The argument is handed with the key to getFormattedString, so the localized text can embed a
	 * value such as a host name.
	 */
	public T3Exception(String error, Object object) 
	{
		super(msgs.getFormattedString(error, object));
		key = error;
	}

	public T3Exception(String error, Object object1, Object object2) 
	{
		super(msgs.getFormattedString(error, object1, object2));
		key = error;
	}

	public T3Exception(String error, Object object1, Object object2, Object object3) 
	{
		super(msgs.getFormattedString(error, object1, object2, object3));
		key = error;
	}

	public String getError(){
		return key;
	}


	/**
	 *
	 * Tests for the T3Exception class
	 *
	 */
	public static class Test extends UnitTest 
	{
		public void test()
		{
			
			int intValue = 52965;
                        Integer temp = new Integer(intValue);
			// Builds each constructor form; with no assertions, the test passes as long as
			// construction completes.
			T3Exception t3e1 = new T3Exception("t3.exception.error");
			T3Exception t3e2 = new T3Exception("t3.exception.error", temp);
			T3Exception t3e3 = new T3Exception("t3.exception.error", temp, temp);
			T3Exception t3e4 = new T3Exception("t3.exception.error", temp, temp, temp);
			
		}
	}
	
}
