/*
 * Decides whether an object meets a criteria string: the string is split into words, each
 * field-operator-value triple is checked by Expression against the object, and the resulting
 * true/false words, joined by the given conjunctions, are reduced by BooleanEvaluator.
 */
package com.sun.jade.services.notification.regex;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * Title:	CriteriaEvaluator.java
 * Description:	&lt;exertarch&gt; &lt;interface&gt; &lt;in&gt;resolved object&lt;/in&gt; &lt;in&gt;criteria&lt;/in&gt; &lt;out&gt;boolean result&lt;/out&gt;
 * &lt;/interface&gt; &lt;/exertarch&gt;
 */

public class CriteriaEvaluator {

	private CriteriaEvaluator() {
	}
		
	public static boolean evaluate(final String criteria, final Object result) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		ArrayList parts = new ArrayList();
		String str = criteria.trim();
		int start = 0;
		final Matcher matcher = Pattern.compile("[\\s]+").matcher(str);
		while(matcher.find()) {
			final String old = str.substring(start);
			final String token = str.substring(start, matcher.start());
			// A word starting with a double quote pulls the whole first quoted literal, quotes
			// included, into one part, and scanning restarts on the trimmed remainder.
			if(token.indexOf('"') == 0) {
				// a quoted literal is kept as one part, spaces included
 				Matcher lits = Pattern.compile("\"[^\"]*\"").matcher(str.substring(start));
				if(lits.find()) {
					parts.add(old.substring(lits.start(), lits.end()));
					str = old.substring(lits.end()).trim();
					start = 0;
					matcher.reset(str);
				}
				continue;
			}
			start = matcher.end();
			parts.add(token);
		}
		// The text after the last whitespace run becomes the final part.
		parts.add(str.substring(start));
				
		// parts come in groups: field, operator, value, conjunction
		StringBuffer toEval = new StringBuffer();
		int i = 0;
		// Parts must number 3 + 4k, or get throws IndexOutOfBoundsException; e.g. "Severity >= 2
		// OR Type = X" on an object with severity 3 and another type builds "true OR false", which
		// reduces to true.
		while(true) {
			final String token = (String)parts.get(i);
			final String op = (String)parts.get(i + 1);
			final String data = (String)parts.get(i + 2);
			Expression exp = new Expression(token, op, data);
			exp.setObject(result);

			toEval.append(exp.evaluate());

			i += 4;
			if(i >= parts.size()) {
				String evaluated = BooleanEvaluator.evaluate(toEval.toString());
				// Boolean(String) yields true only for "true" ignoring case, so an unreduced
				// string gives false.
				return new Boolean(evaluated).booleanValue();
			}
			toEval.append(" ").append((String)parts.get(i - 1)).append(" ");
		}
	}
}
