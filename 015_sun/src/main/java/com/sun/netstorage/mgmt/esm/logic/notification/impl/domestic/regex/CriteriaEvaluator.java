package com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.regex;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CriteriaEvaluator {
private CriteriaEvaluator(){}

/**
 * Tokens are grouped as "type operator value conjunction", e.g. "Severity > 2 AND Name = x" gives
 * the triplets (Severity,>,2) and (Name,=,x) joined by AND.
 */
public static boolean evaluate(String expression, Object object) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
	ArrayList al = new ArrayList();
// Strip and tokenize the expression
	expression = expression.trim();
	String patternStr = "[\\s]+";
	Pattern pattern = Pattern.compile(patternStr);
	int lastIndex = 0;
	Matcher matcher = pattern.matcher(expression);
	while (matcher.find()) {
		String processing = expression.substring(lastIndex);
		String chunk = expression.substring(lastIndex,matcher.start());
			// A token starting with a double quote is taken as a phrase up to the next
			// quote in the rest of the text, and the whitespace scan restarts after it.
			if (chunk.indexOf('\"') == 0) {
				processing = expression.substring(lastIndex);
				Pattern phrasePattern =
					Pattern.compile("\"[^\"]*\"");
				Matcher phraseMatcher =
					phrasePattern.matcher(processing);
				if (phraseMatcher.find()) {
					String phrase =
					processing.substring(phraseMatcher.start(),phraseMatcher.end());
					al.add(phrase);
					expression =
					processing.substring(phraseMatcher.end()).trim();
					lastIndex = 0;
					matcher.reset(expression);
				}
				// The quote characters stay in the phrase token, so an EQ against it compares with
				// the quotes included.
				continue;
			} else {
				lastIndex = matcher.end();
				al.add(chunk);
			}
		}
	String finalToken = expression.substring(lastIndex);
	al.add(finalToken);
	StringBuffer statement = new StringBuffer();
// Process Tokens: each "type operator value" triplet, joined by a conjunction
	int index=0;
	while (true) {

		String type = (String)al.get(index);
		String operator = (String)al.get(index+1);
		String value = (String)al.get(index+2);
		Expression expr = new Expression(type,operator,value);
		expr.setObject(object);
		statement.append(expr.evaluate());
		index = index+4;
		// Fewer than three tokens for a triplet raise IndexOutOfBoundsException from the get calls
		// above.
		if (index >= al.size()) break;
		statement.append(" "+(String)al.get(index-1)+" ");
		}
	expression = BooleanEvaluator.evaluate(statement.toString());
	// Anything other than "true", ignoring case, after reduction gives false.
	return (new Boolean(expression)).booleanValue();
}
}
