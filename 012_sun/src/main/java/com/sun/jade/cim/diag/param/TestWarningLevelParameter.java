/*
 * Describes a diagnostic test parameter named TestWarningLevel whose valid values are four
 * localized option strings. The integer constants index those strings, and the constructor turns
 * the caller's index into the matching string, which becomes the default value.
 */
package com.sun.jade.cim.diag.param;

import com.sun.jade.cim.diag.TestParameter;
import com.sun.jade.util.unittest.UnitTest;

import java.util.Locale;

public class TestWarningLevelParameter extends TestParameter
{
        private static final String sccs_id = "@(#)TestWarningLevelParameter.java	1.4 02/20/03 SMI";
	/**
	 * These four constants are indexes into the resources array built in the constructor, in the
	 * same order as option0 to option3.
	 */
	public static final int ALL_WARNINGS = 0;
	public static final int NO_WARNINGS = 1;
	public static final int MISSING_RESOURCES = 2;
	public static final int TESTING_IMPACTS = 3;

	public TestWarningLevelParameter(int initialvalue)
	{
            this(Locale.getDefault(), initialvalue);
        }
    
        public TestWarningLevelParameter(Locale l, int initialvalue)
	{
            super(l);
		String resources [] =
		{
                	getResourceString("TestWarningLevelParameter.option0"),
                	getResourceString("TestWarningLevelParameter.option1"),
                	getResourceString("TestWarningLevelParameter.option2"),
                	getResourceString("TestWarningLevelParameter.option3")
		};
                // An index outside 0..3 falls back to ALL_WARNINGS, so resources[initialvalue]
                // below stays in bounds; for example, -1 selects the option0 string.
                if (initialvalue >= resources.length || initialvalue < 0)
                {
                    /* invalid argument passed in use ALL_WARNINGS */
                    initialvalue = ALL_WARNINGS;
                }
                setCIMName("TestWarningLevel");
                setDisplayName(getResourceString("TestWarningLevelParameter.caption"));
                setValidValues(resources, true);
                // The default is the localized option string, not the integer index.
                setDefaultValue(resources[initialvalue]);
                setDescription(getResourceString("TestWarningLevelParameter.description"));
                setUnits(getResourceString("TestWarningLevelParameter.units"));
	}

        public static class Test extends UnitTest
	{
            public void test() {
                new TestWarningLevelParameter(0);
                new TestWarningLevelParameter(-1);
            }
        }
}
