package com.sun.netstorage.mgmt.service.notification.regex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reduces statements made of "true" and "false" joined by
 * AND / OR to a single "true" or "false" using regular expressions.
 */

public class BooleanEvaluator {
    /**
     * Each row is a literal regex and its replacement; the words contain no regex metacharacters,
     * so they match as plain text.
     */
    static final String[][] AND_REDUCTION = {
        {"true AND true", "true"}, 
        {"true AND false", "false"},
        {"false AND true", "false"}, 
        {"false AND false", "false"}
    };
    static final String[][] OR_REDUCTION = {
        {"true OR true", "true"}, 
        {"true OR false", "true"},
        {"false OR true", "true"}, 
        {"false OR false", "false"}
    };

    /**
     * Identifies and replaces all occurrences of a given pattern 
     * in "original" with "replacement".
     *@param original Raw text to replace instance of the pattern
     *@param pattern Pattern to identify occurrences in original
     *@param replacement Text to put in place of each occurrence
     *@return The new text with all occurrences of pattern replaced
     *by replacement.
     */
    private static String replace(final String original,
                                  final String pattern, 
                                  final String replacement) {
        // The pattern is compiled on every call, and replacement is read by appendReplacement, so
        // a "$" or "\" in it would be treated specially.
        final Matcher m = Pattern.compile(pattern).matcher(original);
        final StringBuffer result = new StringBuffer();
        boolean hit = m.find();
        while ( hit ) {
            m.appendReplacement(result, replacement);
            hit = m.find();
        }
        m.appendTail(result);

        return result.toString();
    }

    private BooleanEvaluator() {
        super();
    }

    /**
     * Reduces a true/false statement based on the status of its
     * elements. All AND terms are reduced first, then all OR terms.
     * For example, false AND false will return false.
     *
     *@param statement String that contains a true/false statement
     *@return "true" if the statement evaluates true,
     * "false" if it does not.
     */
    public static String evaluate(final String statement) {
        String bindedCriteria = statement;

        // Each pass folds one AND pair per match; "true AND true AND false" becomes "true AND
        // false" then "false". The loop ends once no "AND" remains or a pass changes nothing, so
        // text that never reduces, such as "TRUE AND x", is left as it stands.
        int nextCriteriaSpot = bindedCriteria.indexOf("AND");
        while (nextCriteriaSpot != -1) {
            final String before = bindedCriteria;
            for (int i = 0; i < AND_REDUCTION.length; i++) {
                bindedCriteria = 
                    replace(bindedCriteria, 
                            AND_REDUCTION[i][0], 
                            AND_REDUCTION[i][1]);
            }
            nextCriteriaSpot = bindedCriteria.equals(before)
                ? -1 : bindedCriteria.indexOf("AND");
        }

        // OR is reduced only after all ANDs, which gives AND the higher precedence: "true OR false
        // AND false" yields "true".
        nextCriteriaSpot = bindedCriteria.indexOf("OR");
        while (nextCriteriaSpot != -1) {
            final String before = bindedCriteria;
            for (int i = 0; i < OR_REDUCTION.length; i++) {
                bindedCriteria = 
                    replace(bindedCriteria, 
                            OR_REDUCTION[i][0], 
                            OR_REDUCTION[i][1]);
            }
            nextCriteriaSpot = bindedCriteria.equals(before)
                ? -1 : bindedCriteria.indexOf("OR");
        }

        return bindedCriteria;
    }

}
