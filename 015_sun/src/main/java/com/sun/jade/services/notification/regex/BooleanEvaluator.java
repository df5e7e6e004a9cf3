/*
 * Reduces a string of true/false words joined by AND and OR to a single word by literal text
 * substitution, applying the AND table until stable before the OR table, so AND binds tighter than
 * OR.
 */
package com.sun.jade.services.notification.regex;

import com.sun.jade.util.log.Report;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * Title:	BooleanEvaluator.java
 * Description:	&lt;exertarch&gt; &lt;interface&gt; &lt;in&gt;expression string&lt;/in&gt; &lt;out&gt;evaluated expression (true/false)&lt;/out&gt;
 * &lt;/interface&gt; &lt;/exertarch&gt;
 */

public class BooleanEvaluator {
	final static String[][] AND_REDUCTION = {
		{ "true AND true", "true" },
		{ "true AND false", "false" },
		{ "false AND true", "false" },
		{ "false AND false", "false" }
	};
 
	final static String[][] OR_REDUCTION = {
		{ "true OR true", "true" },
		{ "true OR false", "true" },
		{ "false OR true", "true" },
		{ "false OR false", "false" }
	};
	
	private BooleanEvaluator() {
	}

	/**
	 * Replaces every non-overlapping match, left to right; the replacement goes through
	 * appendReplacement, so it must hold no $ or backslash.
	 */
	private static String replace(final String input, String regex, final String replace) {
		final Pattern pattern = Pattern.compile(regex);
		final Matcher matcher = pattern.matcher(input);
		boolean result = matcher.find();
		StringBuffer sb = new StringBuffer();

		while(result) {
			matcher.appendReplacement(sb, replace);
			result = matcher.find();
		}
		matcher.appendTail(sb);
		return sb.toString();
	}
	
	public static String evaluate(final String expression) {
		String result = expression;
		Report.debug.log("Initial Expression: " + result);
		String before = null;
		// Stops when no AND is left or a full pass changes nothing; e.g. "true AND true AND false"
		// becomes "true AND false" under the first rule, then "false" under the second.
		while(result.indexOf("AND") != -1 && !result.equals(before)) {
			before = result;
			for(int i = 0; i < AND_REDUCTION.length; i++) {
				result = replace(result, AND_REDUCTION[i][0], AND_REDUCTION[i][1]);
				Report.debug.log("Reduced Expression: " + result);
			}
		}

		before = null;
		while(result.indexOf("OR") != -1 && !result.equals(before)) {
			before = result;
			for(int i = 0; i < OR_REDUCTION.length; i++) {
				result = replace(result, OR_REDUCTION[i][0], OR_REDUCTION[i][1]);
				Report.debug.log("Reduced Expression: " + result);
			}
		}
		return result;
	}
}
