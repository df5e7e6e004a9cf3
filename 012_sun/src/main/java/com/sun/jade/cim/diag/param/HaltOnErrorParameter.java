/*
 * Describes a boolean diagnostic test parameter named HaltOnError. Its caption, description and
 * units come from resource strings for the locale, and its default is the constructor's argument.
 */
package com.sun.jade.cim.diag.param;

import com.sun.jade.cim.diag.TestParameter;
import com.sun.jade.cim.util.ParameterType;
import com.sun.jade.util.unittest.UnitTest;

import java.util.Locale;

public class HaltOnErrorParameter extends TestParameter
{
        private static final String sccs_id = "@(#)HaltOnErrorParameter.java	1.4 02/20/03 SMI";

	public HaltOnErrorParameter(boolean initial_value)
	{
            // Callers that give no locale get the JVM's default locale for the resource lookups.
            this(Locale.getDefault(), initial_value);
	}

        public HaltOnErrorParameter(Locale l, boolean initial_value)
	{
            super(l);
	    setCIMName("HaltOnError");
	    setDisplayName(getResourceString("HaltOnErrorParameter.caption"));
	    setDescription(getResourceString("HaltOnErrorParameter.description"));
	    setUnits(getResourceString("HaltOnErrorParameter.units"));
	    setParameterType(ParameterType.BOOLEAN);
	    // The default is boxed as a Boolean to match the BOOLEAN type set just above.
	    setDefaultValue(new Boolean(initial_value));
	}
        
	public static class Test extends UnitTest
	{
            public void test() {
                new HaltOnErrorParameter(true);
            }
        }
}
