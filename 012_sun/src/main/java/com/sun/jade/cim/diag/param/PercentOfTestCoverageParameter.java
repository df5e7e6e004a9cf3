/*
 * Describes an integer diagnostic test parameter named PercentOfTestCoverage, limited to 0 through
 * 100. It has localized caption, description and units and a default percentage supplied by the
 * caller.
 */
package com.sun.jade.cim.diag.param;

import com.sun.jade.cim.diag.TestParameter;
import com.sun.jade.util.unittest.UnitTest;

import java.util.Locale;

public class PercentOfTestCoverageParameter extends TestParameter
{
        private static final String sccs_id = "@(#)PercentOfTestCoverageParameter.java	1.3 02/20/03 SMI";

	public PercentOfTestCoverageParameter(int initial_percent)
	{
            this(Locale.getDefault(), initial_percent);
	}
        
        public PercentOfTestCoverageParameter(Locale l, int initial_percent)
	{
            super(l);
	    setCIMName("PercentOfTestCoverage");
	    setDisplayName(getResourceString("PercentOfTestCoverageParameter.caption"));
	    setDescription(getResourceString("PercentOfTestCoverageParameter.description"));
	    setUnits(getResourceString("PercentOfTestCoverageParameter.units"));
	    // Sets the accepted range to 0 through 100; the constructor itself does not check
	    // initial_percent against this range.
	    setIntegerRange(0, 100);
	    setDefaultValue(new Integer(initial_percent));
	}
        
        public static class Test extends UnitTest
	{
            public void test() {
                // Builds one instance at the upper bound and one just above it.
                new PercentOfTestCoverageParameter(100);
                new PercentOfTestCoverageParameter(101);
            }
        }
}
