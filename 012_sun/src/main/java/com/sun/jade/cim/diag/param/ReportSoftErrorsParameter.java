/*
 * Describes a boolean diagnostic test parameter named ReportSoftErrors. Its display strings are
 * looked up by keys starting with ReportSoftErrorsParameter, and the constructor argument is
 * stored as its default.
 */
package com.sun.jade.cim.diag.param;

import com.sun.jade.cim.diag.TestParameter;
import com.sun.jade.cim.util.ParameterType;
import com.sun.jade.util.unittest.UnitTest;

import java.util.Locale;

public class ReportSoftErrorsParameter extends TestParameter
{
        private static final String sccs_id = "@(#)ReportSoftErrorsParameter.java	1.4 02/20/03 SMI";

	public ReportSoftErrorsParameter(boolean initial_value)
	{
            // Callers without a locale get the JVM default one for the resource lookups.
            this(Locale.getDefault(), initial_value);
        }
    
        public ReportSoftErrorsParameter(Locale l, boolean initial_value)
	{
            super(l);
	    setCIMName("ReportSoftErrors");
	    setDisplayName(getResourceString("ReportSoftErrorsParameter.caption"));
	    setDescription(getResourceString("ReportSoftErrorsParameter.description"));
	    setUnits(getResourceString("ReportSoftErrorsParameter.units"));
	    setParameterType(ParameterType.BOOLEAN);
	    // The default is wrapped as a Boolean, in line with the BOOLEAN type.
	    setDefaultValue(new Boolean(initial_value));
	}
        
        public static class Test extends UnitTest
	{
            public void test() {
                new ReportSoftErrorsParameter(true);
            }
        }
}
