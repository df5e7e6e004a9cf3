/*
 * Prints four criteria strings and their event data, then the boolean that CriteriaEvaluator
 * returns for each pair. Each TestExp event exposes a subject and a severity, which the criteria's
 * Subject and Severity terms name. All four cases use one subject text and change only the
 * severity or the first pattern, so each printed result can be compared with the one before it.
 */
package com.sun.jade.services.notification.test;

import com.sun.jade.services.notification.regex.CriteriaEvaluator;

public class CriteriaEvaluatorTest
{
	public static void main(String[] args) throws Exception
	{	
		String criteria;
		TestExp eventData;
		boolean result;

		criteria = " Subject LIKE .*switch.*";
		System.out.println(criteria);
		System.out.println();
		// The double-quote characters are part of the subject string itself, not delimiters.
		eventData = new TestExp("\"this is an ancor switch device\"", 6);
		System.out.println(eventData);
		result = CriteriaEvaluator.evaluate(criteria, eventData);
		System.out.println("Result: "+result);		
		System.out.println("-------");
		System.out.println();
		System.out.println();
		
		criteria = " Subject LIKE .*switch.* OR  Subject LIKE t3 AND Severity > 5 AND Severity < 8";
		System.out.println(criteria);
		System.out.println();
		eventData = new TestExp("\"this is an ancor switch device\"", 6);
		System.out.println(eventData);
		result = CriteriaEvaluator.evaluate(criteria, eventData);
		System.out.println("Result: "+result);		
		System.out.println("-------");
		System.out.println();
		System.out.println();

		criteria = " Subject LIKE .*switch.* OR  Subject LIKE t3 AND Severity > 5 AND Severity < 8";
		System.out.println(criteria);
		System.out.println();
		// The criteria are the same as in the previous case, but the severity is 8 instead of 6,
		// which falls outside the Severity > 5 AND Severity < 8 range.
		eventData = new TestExp("\"this is an ancor switch device\"", 8);
		System.out.println(eventData);
		result = CriteriaEvaluator.evaluate(criteria, eventData);
		System.out.println("Result: "+result);		
		System.out.println("-------");
		System.out.println();
		System.out.println();

		// The subject contains neither t4 nor t3.
		criteria = " Subject LIKE .*t4.* OR  Subject LIKE t3 AND Severity > 5 AND Severity < 8";
		System.out.println(criteria);
		System.out.println();

		eventData = new TestExp("\"this is an ancor switch device\"", 8);
		System.out.println(eventData);
		result = CriteriaEvaluator.evaluate(criteria, eventData);
		System.out.println("Result: "+result);	
	}

}
