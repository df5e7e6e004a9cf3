/*
 * Evaluates five single comparisons against a default TestExp, whose subject contains t3 and whose
 * severity is 3, and prints each boolean. = and LIKE get the same pattern, and severity 3 sits on
 * the boundary of >=, <= and <.
 */
package com.sun.jade.services.notification.test;

import com.sun.jade.services.notification.regex.Expression;

class ExpressionTest {

    static public void main(String arg[]) throws Exception{
	Expression e = new Expression("Subject", "=", ".*t3.*");
	e.setObject(new TestExp());
	boolean result = e.evaluate();
	System.out.println(result);

	e = new Expression("Subject", "LIKE", ".*t3.*");
	e.setObject(new TestExp());
	result = e.evaluate();
	System.out.println(result);


	e = new Expression("Severity", ">=", "3");
	e.setObject(new TestExp());
	result = e.evaluate();
	System.out.println(result);

	e = new Expression("Severity", "<=", "3");
	e.setObject(new TestExp());
	result = e.evaluate();
	System.out.println(result);

	e = new Expression("Severity", "<", "3");
	e.setObject(new TestExp());
	result = e.evaluate();
	System.out.println(result);

    }
    
}
