package com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.regex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Evaluates any validly constructed boolean algebra expression according
 * to truth-table values.
 * <p>
 * <PRE>
 * AND  	true  false
 *
 * true  	true  false
 *
 * false 	false false
 *
 * <hr>
 *
 * OR  		true  false
 *
 * true  	true  true
 *
 * false 	true  false
 * </PRE>
 *
 *
 */

public class BooleanEvaluator {
private BooleanEvaluator(){}

static final String[][] AND_REDUCTION = new String[][]
		{
		{"true AND true","true"},
		{"true AND false","false"},
		{"false AND true","false"},
		{"false AND false","false"}
		};
static final String[][] OR_REDUCTION = new String[][]
		{
		{"true OR true","true"},
		{"true OR false","true"},
		{"false OR true","true"},
		{"false OR false","false"}
		};

/**
 * Performs Regular Expression replace operation
 * @param input the text to operate on
 * @param regExp the pattern to look for
 * @param replaceExp the replacement for every match
 *
 */

private static String replace(String input,
		String regExp,String replaceExp) {
	Pattern pat = Pattern.compile(regExp);
	Matcher m = pat.matcher(input);
	StringBuffer sb = new StringBuffer();
	// Each literal pattern is substituted everywhere at once; replaced text is not rescanned in
	// the same pass.
	boolean result = m.find();
	while (result) {
		m.appendReplacement(sb, replaceExp);
		result = m.find();
	}
	m.appendTail(sb);
	return sb.toString();
	}
/**
 * Evaluates the supplied boolean algebra expression according to the
 * truth-table
 * @param statement the expression to reduce
 *
 */

public static String evaluate(String statement) {
	String currStatement = statement;
	Log.out("Initial Expression: "+currStatement);
	// All ANDs are reduced before any OR, which gives AND the higher precedence, e.g. "true OR
	// false AND false" becomes "true OR false" and then "true".
	String before = null;
	while (currStatement.indexOf("AND") != -1 && !currStatement.equals(before)) {
		before = currStatement;
		for (int i=0;i<AND_REDUCTION.length;i++) {
			currStatement = replace(currStatement,
			AND_REDUCTION[i][0],AND_REDUCTION[i][1]);
			Log.out("Reduced Expression: "+currStatement);
		}
	}
	// Each loop ends once no AND or OR is left or a pass changes nothing; a token that matches no
	// table row, such as an operand other than true or false, is left as it stands.
	before = null;
	while (currStatement.indexOf("OR") != -1 && !currStatement.equals(before)) {
		before = currStatement;
		for (int i=0;i<OR_REDUCTION.length;i++) {
			currStatement = replace(currStatement,
			OR_REDUCTION[i][0],OR_REDUCTION[i][1]);
			Log.out("Reduced Expression: "+currStatement);
		}
	}
	return currStatement;
	}
}
