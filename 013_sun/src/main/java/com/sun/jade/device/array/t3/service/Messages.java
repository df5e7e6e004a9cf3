package com.sun.jade.device.array.t3.service;

import com.sun.jade.util.locale.Localizer;
import com.sun.jade.util.unittest.UnitTest;

/**
 * This class contains localization support
 *
 * @version     @(#)Messages.java	1.4     02/27/03 SMI
 *
 */
public class Messages {

    /**
     * the localizer for this package
     */
    private static final Localizer msgs = new Localizer(
                          "com.sun.jade.device.array.t3.service.resources.Messages",
                          true);

    /**
     * return the Localizer for this CPD
     *
     */
    public static Localizer getLocalizer() { return msgs; }


    /**
     * Unit test for this class; it prints the localized "version" string, so that key must exist
     * in the bundle.
     */
    public static class Test extends UnitTest
    {
	/**
	 * unit tester for this file
	 */
	public void test() throws Exception
	{
	    // The same Localizer instance is returned on every call, because it is created once when
	    // the class loads.
	    Localizer l = Messages.getLocalizer();
	    assertNotNull(l);
            System.out.println(l.getString("version"));
	}
    }


    /**
     * SCCS id
     */
    private static final String sccs_id =
                         "@(#)Messages.java\t1.4 02/27/03 SMI";

}
