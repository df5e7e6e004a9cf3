/*
 * Runs a fixed mixed AND/OR expression of true and false literals through BooleanEvaluator and
 * prints the input beside the string it returns.
 */
package com.sun.jade.services.notification.test;

import com.sun.jade.services.notification.regex.BooleanEvaluator;

public class BooleanEvaluatorTest
{
	public static void main(String[] args) 
	{
		String exp = "false OR true AND false AND true AND true OR false OR false";
		String out = BooleanEvaluator.evaluate(exp);

		System.out.println("Input:  "+exp);
		System.out.println("Output: "+out);
	}
}
