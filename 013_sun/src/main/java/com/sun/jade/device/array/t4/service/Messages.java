/*
 * Gives the T4 service one shared Localizer for its message bundle, created when the class loads.
 * The nested Test checks that the Localizer exists and prints the string it returns for the
 * "version" key.
 */
package com.sun.jade.device.array.t4.service;

import com.sun.jade.util.locale.Localizer;
import com.sun.jade.util.unittest.UnitTest;

/**
 * Localized resource bundle for the T4 service
 *
 * @version 1.0, 11/01/02
 */
public class Messages {

    public static Localizer getLocalizer() {return msgs;}
    private static final Localizer msgs 
	= new Localizer("com.sun.jade.device.array.t4.service.resources.Messages", true);
    private static final String sccs_id = "@(#)Messages.java\t1.0 11/01/02 SMI";

    public static class Test extends UnitTest {
	public void test() throws Exception {
	    Localizer loc = getLocalizer();
	    assertNotNull(loc);
	    String result = loc.getString("version");
	    System.out.println(result);
	}
     }
}
