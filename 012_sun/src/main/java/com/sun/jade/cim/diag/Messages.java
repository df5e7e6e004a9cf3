package com.sun.jade.cim.diag;

import com.sun.jade.util.locale.Localizer;
import com.sun.jade.util.unittest.UnitTest;

/**
 * Localized strings for the class hierarchys.
 *
 * @version 1.4 02/20/03
 * 
 */
class Messages {
    /**
     * One shared localizer for the package, built once when the class loads.
     */
    private static final Localizer msgs =
        new Localizer("com.sun.jade.cim.diag.Messages",
                      false);

    /**
     * Method getLocalizer
     *
     * @return		Returns the localizer for this package.
     */
    static Localizer getLocalizer() {
        return msgs;
    }

    /**
     * Holds only static members, so it is never instantiated.
     */
    private	Messages()	{}

    private static final String sccs_id =
	"@(#)Messages.java\t1.4 02/20/03 SMI";

    /**
     * A UnitTest for the Messages class.
     * This test does very little.
     */
    public static class Test extends UnitTest {
        public	void test()
            throws Exception
        {
            Messages.getLocalizer(); // make sure we get a localizer
        }
    }
}
