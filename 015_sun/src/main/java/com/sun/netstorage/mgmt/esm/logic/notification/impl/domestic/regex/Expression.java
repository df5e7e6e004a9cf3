package com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.regex;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Represents a triplet that consists of a type, an operator and a value
 * which is meant to be evaluated against a supplied <code>Object</code>
 * according to the type and operator.
 *
 */

public class Expression {
/**
 * Constructs an Expression that supplies a triplet against which an
 * <code>Object</code> supplied through the <code>setObject</code>
 * is evaluated. Calling the <code>evaluate()</code> method actually
 * evaluates the expression
 * @param type the type against which the <code>Object</code>
 * is introspected
 * @param operator the operator function which dictates the operation to be
 * performed
 * @param value the value against which the <code>Object</code> is compared
 */
public Expression(String type, String operator, String value) {
	this.type = type;
	this.operator = operator;
	this.value = value;
	}
/**
 * Sets the supplied <code>Object</code>
 * @param object
 */
public void setObject(Object object) {

	this.object = object;
	}
private String getResult() throws IllegalAccessException, InvocationTargetException {
	if (object == null) {
		throw new IllegalStateException("No object");
	}
	if (object instanceof Queryable) {
		try {
			// A QueryableException falls through to reflection, so a Queryable can still answer
			// through its own getters.
			return ((Queryable)object).getValue(type);
		} catch (QueryableException qe) {
			Log.out("Not a Queryable Object: "+object.toString());
		}
	}
	String result = null;
//the Object submitted is introspected for a public getter
//named "get" followed by the type
	Method[] methods = object.getClass().getMethods();
	if (methods != null) {
		for (int i=0;i<methods.length;i++) {
			Method method = methods[i];
			// The getter name is case sensitive: type "Severity" matches only getSeverity().
			if (method.getName().equals("get"+type) &&
				method.getParameterTypes().length == 0) {

				try {
//methods *must* be zero parametered (simple attribute accessors)
					Object r=method.invoke(object, (Object[])null);
					// A getter returning null gives a null result; if several getters
					// match, the last one wins.
					result = (r == null) ? null : r.toString();
				} catch (IllegalAccessException iae) {
					Log.out("Cannot introspect object");
					throw iae;
				} catch (InvocationTargetException ite) {
				Log.out("Cannot introspect object");
					throw ite;
				}
			}
		}
	}
	return result;
}

private boolean evaluateLike(String result) {
	// The pattern must match the whole result, not just part of it, and is compiled again on every
	// call.
	Pattern p = Pattern.compile(value);
	Matcher m = p.matcher(result);
	return m.matches();
	}

private boolean evaluateEQ(String result) {
	// Comparison is lexical and case sensitive; numbers in different forms, such as "2" and "2.0",
	// are not equal.
	if (result.compareTo(value) == 0) return true;
	return false;
	}

private boolean evaluateNE(String result) {
	if (result.compareTo(value) != 0) return true;
	return false;
	}

private boolean evaluateGT(String result) {
	try {
		Float r = new Float(result);
		Float v = new Float(value);
		return r.floatValue() > v.floatValue();
	} catch (NumberFormatException nfe) {
		// A value that does not parse as a float becomes an IllegalArgumentException with no
		// message; the same holds for the other numeric operators.
		throw new IllegalArgumentException();
	}

	}

private boolean evaluateGE(String result) {
	try {
		Float r = new Float(result);
		Float v = new Float(value);
		return r.floatValue() >= v.floatValue();
	} catch (NumberFormatException nfe) {
		throw new IllegalArgumentException();
	}

	}

private boolean evaluateLT(String result) {
	try {
		Float r = new Float(result);
		Float v = new Float(value);
		return r.floatValue() < v.floatValue();
	} catch (NumberFormatException nfe) {
		throw new IllegalArgumentException();
		}
	}

private boolean evaluateLE(String result) {
	try {
		Float r = new Float(result);
		Float v = new Float(value);
		return r.floatValue() <= v.floatValue();
	} catch (NumberFormatException nfe) {
		throw new IllegalArgumentException();
	}

	}
/**
 * Evaluates the <code>Expression</code> agains the supplied <code>object</code>
 * @return the boolean value of the expression <code>true</code> or
 * <code>false</code>
 */

public boolean evaluate() throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
	String result = getResult();
	Log.out("Criteria: "+this);
	Log.out("Evaluating: "+result);
	if (result == null) {
		// A missing property or getter makes every operator false, NE included.
		return false;
	}
	boolean match = false;
	if (LIKE.equals(operator)) {
		match = evaluateLike(result);
	} else if (EQ.equals(operator)) {
		match = evaluateEQ(result);
	} else if (NE.equals(operator)) {
		match = evaluateNE(result);
	} else if (GT.equals(operator)) {
		match = evaluateGT(result);
	} else if (GE.equals(operator)) {
		match = evaluateGE(result);
	} else if (LT.equals(operator)) {
		match = evaluateLT(result);
	} else if (LE.equals(operator)) {
		match = evaluateLE(result);
	} else {
		// Operators must be exact tokens; ">=" is checked as its own string, never as ">" followed
		// by "=".
		throw new IllegalArgumentException("Unknown operator: "+operator);

	}
	return match;
	}
/**
 * Returns a <code>String</code> representation of the <code>Expression</code>
 */

public String toString() {
	return type+" "+operator+" "+value;
	}

String type;
String operator;
String value;
Object object;
static final String LIKE = "LIKE";
static final String EQ = "=";
static final String NE = "!=";
static final String GT = ">";
static final String GE = ">=";
static final String LT = "<";
static final String LE = "<=";
}
