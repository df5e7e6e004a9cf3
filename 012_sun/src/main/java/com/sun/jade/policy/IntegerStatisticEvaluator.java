/*
 * Accumulates a run of integer counter samples and tests their total change against a threshold.
 * init marks a new run. The first add of a run records its old value as the baseline and its new
 * value as the current value, and each later add replaces only the current value. evaluate and
 * getDelta both use current minus baseline.
 */
package com.sun.jade.policy;

import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;

public class IntegerStatisticEvaluator implements StatisticEvaluator {

    /**
     * Baseline and latest values of the current run. They keep their old contents until the first
     * add after init.
     */
    private long initialValue = 0;
    private long accumValue = 0;
    /**
     * True until the first usable sample of a run has been added.
     */
    private boolean restarted = true;

    private static final String sccs_id =
    "@(#)IntegerStatisticEvaluator.java 1.6 02/09/30 SMI";


    //
    // Constructor
    //
    public IntegerStatisticEvaluator() {
    }


    public String getPreviousValue() {
        return Long.toString(initialValue);
    }

    public String getCurrentValue() {
        return Long.toString(accumValue);
    }

    /**
     * For samples (10,20) then (20,35), this gives 35 - 10 = 25.
     */
    public String getDelta() {
        return Long.toString(accumValue-initialValue);
    }

    /**
     * Only marks a restart. The values are overwritten by the next add, not cleared here.
     */
    public void init() {
        restarted = true;
    }
    
    //
    // When we add the first time, initialValue is set once by the
    // firstOldValue and accumValue is set to the first newValue.
    //
    // When we restart, the initialValue will be set by the firstOldValue
    // add accumValue will be set by newValue directly
    //
    public void add(String oldVal, String newVal) {
        
        // A sample with a missing side is skipped and does not end the restart state.
        if (oldVal == null || newVal == null) return;
                
        if (restarted == true) {
            initialValue = Long.parseLong(oldVal);
            accumValue = Long.parseLong(newVal);
            restarted = false;
        } else {
            // An old value above the last new value means samples are missing. For example,
            // (20,35) followed by (40,50) logs this, and the current value becomes 50.
            if (Long.parseLong(oldVal) > accumValue) {
                Report.debug.log("Policy", "Policy missed an event");
            }
            accumValue = Long.parseLong(newVal);
        } 

    }

    /**
     * Parses the threshold with Long.parseLong and returns true when the delta is at least the
     * threshold.
     */
    public boolean evaluate(String threshVal) {
        long threshold = Long.parseLong(threshVal);
                
        if (accumValue-initialValue >= threshold) {
            return true;
        } else {
            return false;
        }
    }

    
    public static class Test extends UnitTest {
        public void testIntegerStatisticEvaluator() {
            IntegerStatisticEvaluator ise = new IntegerStatisticEvaluator();
            
            try {
                // The delta is Long.MAX_VALUE - 300, which is above the threshold of
                // 4611686018427387903, so the result is true.
                ise.add("300", Long.toString(Long.MAX_VALUE));

                boolean result = ise.evaluate(Long.toString(4611686018427387903L));
                assertCondition(result == true);
            } catch (Exception e) {
                e.printStackTrace();
                fail();
            } 

            try {
                ise.init();

                // MAX_VALUE minus MIN_VALUE wraps to -1 in long arithmetic, so evaluate returns
                // false, and the result is not asserted.
                ise.add(Long.toString(Long.MIN_VALUE), Long.toString(Long.MAX_VALUE));

                ise.evaluate("2000000");

            } catch (Exception e) {
                e.printStackTrace(); 
                assertNotNull(e);
            }
        }

    }

    public static void main(String []args) {
	new Test().testIntegerStatisticEvaluator();
    }

}
