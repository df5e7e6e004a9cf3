package com.sun.jade.policy;

/**
 * Counts how many added values exactly equal one fixed string, then compares that count with a
 * threshold.
 */
public class StringMatchStatisticEvaluator implements StatisticEvaluator {
    private boolean restarted;

    private long matchCount;

    private String matchValue;

    private static final String sccs_id = "@(#)StringMatchStatisticEvaluator.java 1.3 02/09/30 SMI";

    /**
     * Constructor.
     * 
     * @param String
     *            the String or value that we are going to measure occurences for.
     * @throws IllegalArgumentException
     *             if String is null.
     */

    public StringMatchStatisticEvaluator(String str) throws IllegalArgumentException {
        restarted = true;
        // A null match string is rejected up front, so add can call equals on it without a null
        // check.
        if (str == null) {
            throw new IllegalArgumentException("String is null");
        }
        matchValue = str;
    }

    /**
     * Initialize the Evaluator prior to being used or after a reset.
     * 
     * @return none.
     */

    public void init() {
        restarted = true;
        matchCount = 0;
    }

    /**
     * Increment the statistic.
     * 
     * @param string
     *            the attribute name
     * @param string
     *            the value, must exactly match String specified in constructor to increment
     * @return none.
     */

    public void add(String attrName, String value) {
        // Matching is exact and case-sensitive; a null value never matches and the attribute name
        // is ignored.
        if (matchValue.equals(value)) {
            matchCount++;
        }
    }

    /**
     * Evaluate the value of StringMatch against the passed in value.
     * 
     * @param string
     *            the value to compare with.
     * @return boolean true if the string match count is at least the value provided
     */

    public boolean evaluate(String value) {

        // The threshold must be a decimal int, or NumberFormatException escapes to the caller.
        int value2 = Integer.parseInt(value);

        // For example, 3 matches against "2" returns true, and against "4" returns false.
        if (matchCount >= value2) {
            return true;
        }
        return false;
    }

    /**
     * Return the String being matched.
     * 
     * @return string the String specified in the constructor.
     */

    public String getCurrentValue() {
        return matchValue;
    }

    /**
     * Return the String being matched.
     * 
     * @return string the String specified in the constructor.
     */

    public String getPreviousValue() {
        return matchValue;
    }

    /**
     * Return the number of matches counted so far.
     * 
     * @return Delta
     */
    public String getDelta() {
        return (Long.toString(matchCount));
    }
}
