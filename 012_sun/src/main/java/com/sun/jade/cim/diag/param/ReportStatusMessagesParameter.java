/*
 * Describes a boolean diagnostic test parameter named ReportStatusMessages. Its caption,
 * description and units come from resource strings for the given locale, and its default comes
 * from the constructor argument.
 */
package com.sun.jade.cim.diag.param;

import com.sun.jade.cim.diag.TestParameter;
import com.sun.jade.cim.util.ParameterType;
import com.sun.jade.util.unittest.UnitTest;

import java.util.Locale;

public class ReportStatusMessagesParameter extends TestParameter
{
        private static final String sccs_id = "@(#)ReportStatusMessagesParameter.java	1.4 02/20/03 SMI";

	public ReportStatusMessagesParameter(boolean initial_value)
	{
            this(Locale.getDefault(), initial_value);
	}
    
        public ReportStatusMessagesParameter(Locale l, boolean initial_value)
	{
            super(l);
	    // The CIM name is fixed; only the display strings vary with the locale.
	    setCIMName("ReportStatusMessages");
	    setDisplayName(getResourceString("ReportStatusMessagesParameter.caption"));
	    setDescription(getResourceString("ReportStatusMessagesParameter.description"));
	    setUnits(getResourceString("ReportStatusMessagesParameter.units"));
	    setParameterType(ParameterType.BOOLEAN);
	    // Wrapped as a Boolean so the default matches the BOOLEAN parameter type.
	    setDefaultValue(new Boolean(initial_value));
	}
        
        public static class Test extends UnitTest
	{
            public void test() {
                new ReportStatusMessagesParameter(true);
            }
        }
}
