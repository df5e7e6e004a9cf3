/*
 * Value conditions are built from Properties keyed "Condition.<name>.<field>" and evaluated over a
 * one-element list of beans. Disk exposes an error count as a CIM UnsignedInt16; UnsetDisk returns
 * null for it. The same key scheme also loads a TimeCondition and a CreateAlarmAction.
 */
package com.sun.jade.policy;

import java.util.Collections;
import java.util.Properties;

import junit.framework.TestCase;

/**
 * A policy's value condition over a device's beans: the attribute is compared
 * with the condition's constant by value (a CIM unsigned integer against a
 * number), and an operator the conditions do not know is an error.
 */
public class ValueConditionTest extends TestCase {

    public static class Disk {
        private final long errors;
        public Disk(long errors) { this.errors = errors; }
        /**
         * This getter is the one the target attribute "errorCount" is expected to reach.
         */
        public javax.wbem.cim.UnsignedInt16 getErrorCount() {
            return new javax.wbem.cim.UnsignedInt16((int) errors);
        }
    }

    public static class UnsetDisk extends Disk {
        public UnsetDisk() { super(0); }
        /**
         * A null count stands for an attribute with no value.
         */
        public javax.wbem.cim.UnsignedInt16 getErrorCount() { return null; }
    }

    private ValueCondition condition(String op) throws Exception {
        Properties p = new Properties();
        p.setProperty("Condition.Errors.TargetAttr", "errorCount");
        p.setProperty("Condition.Errors.Operator", op);
        // The constant is 10: 12 >= 10 holds, 9 >= 10 does not, and 9 != 10 holds.
        p.setProperty("Condition.Errors.Constant", "10");
        ValueCondition vc = new ValueCondition("Errors");
        vc.fromProperties(p);
        return vc;
    }

    public void testComparesByValueAndRejectsUnknownOperators() throws Exception {
        assertTrue(condition(">=").evaluate(Collections.singletonList(new Disk(12)), new Context()));
        assertFalse(condition(">=").evaluate(Collections.singletonList(new Disk(9)), new Context()));
        assertTrue(condition("!=").evaluate(Collections.singletonList(new Disk(9)), new Context()));
        // The property load and the evaluation are both inside the try, so the expected exception
        // may come from either step.
        try {
            condition("~").evaluate(Collections.singletonList(new Disk(12)), new Context());
            fail("unknown operator accepted");
        } catch (OperatorNotSupportedException expected) {
        }
    }

    public void testUnsetAttributeDoesNotFire() throws Exception {
        assertFalse(condition(">=").evaluate(Collections.singletonList(new UnsetDisk()), new Context()));
    }

    public void testTimeConditionHoldsFromItsStoredStart() throws Exception {
        Properties p = new Properties();
        // The stored start is one minute before now.
        p.setProperty("Condition.Since.TimeOfDayMask", String.valueOf(System.currentTimeMillis() - 60000));
        p.setProperty("Condition.Since.LocalOrUTCTime", "Local");
        TimeCondition tc = new TimeCondition("Since");
        tc.fromProperties(p);
        assertTrue(tc.evaluate(Collections.EMPTY_LIST, new Context()));
    }

    public void testAlarmActionLoadsWithADescriptionCodeOfNoBundle() throws Exception {
        Properties p = new Properties();
        p.setProperty("Action.a.AlarmType", ".alarm.create");
        p.setProperty("Action.a.Severity", "2");
        p.setProperty("Action.a.DescriptionCode", "24010110");
        // Nothing is asserted: the test passes if fromProperties throws nothing.
        new CreateAlarmAction("a").fromProperties(p);
    }
}
