package com.sun.netstorage.mgmt.service.notification.regex;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Takes string "criteria" and evaluates it against "obj".  If
 * the results meet a provided true criteria, true is returned.
 * If the results do not meet the criteria, false is returned.
 * Example: If you had an object with an attribute of "alive"
 * with the value "1" and a String criteria of "alive = 1",
 * this method would return true.
 * All criteria must be grouped into sets of four 
 * (attribute, operator, value, boolean). See Expression 
 * for details of acceptable values.
 */

public class CriteriaEvaluator {

    private CriteriaEvaluator() {
        super();
    }

    /**
     * Applies "criteria" to "obj" and returns the boolean 
     * result of the operation.
     *
     *@param criteria String of criteria separated in English
     * @param obj Object upon which to apply the criteria
     *@return true if a true result is obtained with the criteria
     */
    public static boolean evaluate(final String criteria, 
                                   final Object obj)
    throws IllegalArgumentException, IllegalAccessException,
    InvocationTargetException {
        // Tokens are split on whitespace; a token starting with a double quote is extended to the
        // next closing quote in the remainder, so quoted values may contain spaces. The quotes
        // stay in the token.
        final ArrayList list = new ArrayList();
        int position = 0;
        String remainingCriteria = criteria.trim();
        final Pattern p = Pattern.compile("[\\s]+");
        Matcher m = p.matcher(remainingCriteria);
        String partialExpression;
        while (m.find()) {
            partialExpression = remainingCriteria.substring(position);
            String substr = remainingCriteria.substring(position, m.start());

            // Watch for words with spaces : check for quotation marks
            if (substr.indexOf('"') == 0) {
                // skip to the closing " and keep reading
                final Matcher quotes = Pattern.compile("\"[^\"]*\"")
                .matcher(partialExpression);
                if (quotes.find()) {
                    substr = partialExpression
                    .substring(quotes.start(), quotes.end());
                    // extract remaining criteria
                    remainingCriteria = partialExpression
                    .substring(quotes.end()).trim();
                    position = 0;
                    // Reset the matcher to the new set of criteria
                    m.reset(remainingCriteria);
                } else {
                    // With no closing quote the token is dropped and scanning continues from the
                    // old position, so the next token includes it.
                    continue;
                }
            } else {
                position = m.end();
            }
            list.add(substr);
        }
        // The last one has been cut off because there is no 
        // space after it.
        list.add(remainingCriteria.substring(position));

        // Now evaluate
        String type;
        String operator;
        String value;

        final StringBuffer evaluation = new StringBuffer();
        String booleanop;
        int i = 0;

        // The list must hold 4n-1 tokens: attribute, operator, value, then a joining word before
        // each further triple. Fewer than three tokens throws IndexOutOfBoundsException.
        do {
            type = (String) list.get(i);
            operator = (String) list.get(i + 1);
            value = (String) list.get(i + 2);

            final Expression exp = new Expression(type, operator, value);
            exp.setObject(obj);
            final boolean expVal = exp.evaluate();

            // Add whatever resulted from that statement
            evaluation.append(expVal);

            // Move ahead. If there is another expression, insert
            // the boolean operator that joins it to this one.
            i = i + 4;
            if (i < list.size()) {
                // The joining word sits just before the next triple, at index i - 1.
                booleanop = (String) list.get(i - 1);
                evaluation.append(" ").append(booleanop)
                .append(" ");
            } else {
                // there aren't any more adjacent expressions left.
                // so evaluate what we've got
                break;
            }
        } while (true);

        final String truthResult = BooleanEvaluator.
        evaluate(evaluation.toString());
        // Boolean of any string other than "true" (case-insensitive) is false, so an unreduced
        // statement evaluates false.
        final Boolean result = new Boolean(truthResult);
        return result.booleanValue();
    }

}
