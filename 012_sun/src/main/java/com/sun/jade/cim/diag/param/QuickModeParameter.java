/*
 * Describes a boolean diagnostic test parameter named QuickMode with localized caption,
 * description and units; the constructor's argument becomes its default value.
 */
package com.sun.jade.cim.diag.param;

import com.sun.jade.cim.diag.TestParameter;
import com.sun.jade.cim.util.ParameterType;
import com.sun.jade.util.unittest.UnitTest;

import java.util.Locale;

public class QuickModeParameter extends TestParameter
{
        private static final String sccs_id = "@(#)QuickModeParameter.java	1.4 02/20/03 SMI";

	public QuickModeParameter(boolean initial_value)
	{
            // Delegates to the locale constructor with the JVM default locale.
            this(Locale.getDefault(), initial_value);
        }
        
	public QuickModeParameter(Locale l, boolean initial_value)
	{
            super(l);
	    setCIMName("QuickMode");
	    setDisplayName(getResourceString("QuickModeParameter.caption"));
	    setDescription(getResourceString("QuickModeParameter.description"));
	    setUnits(getResourceString("QuickModeParameter.units"));
	    setParameterType(ParameterType.BOOLEAN);
	    // Boxed as a Boolean to match the BOOLEAN parameter type set above.
	    setDefaultValue(new Boolean(initial_value));
        }

	public static class Test extends UnitTest
	{
            public void test() {
                new QuickModeParameter(true);
            }
        }
}
