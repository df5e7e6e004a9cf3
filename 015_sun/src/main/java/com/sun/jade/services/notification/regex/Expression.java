/*
 * Evaluates one comparison of a named property of an object against a literal value. The property
 * is read by reflection through a public no-argument getter named "get" plus the field name, and
 * the operator string selects one of seven comparisons; setObject must be called before evaluate.
 * Integer and Float properties compare numerically, other types by string form or regex.
 */
package com.sun.jade.services.notification.regex;

import com.sun.jade.util.log.Report;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * Title:	Expression.java
 * Description:	&lt;exertarch&gt; &lt;interface&gt; &lt;in&gt;records for evaluation&lt;/in&gt; &lt;out&gt;expression evaluation result&lt;/out&gt;
 * &lt;/interface&gt; &lt;/exertarch&gt;
 */

public class Expression {

	/**
	 * Operator spellings are matched exactly and case-sensitively against the operator part.
	 */
	final static String LIKE = "LIKE";
	final static String EQ = "=";
	final static String NE = "!=";
	final static String GT = ">";
	final static String GE = ">=";
	final static String LT = "<";
	final static String LE = "<=";

	/**
	 * Field name that follows "get" in the getter name, e.g. "Severity" reads getSeverity().
	 */
	String type;
	String operator;
	String value;
	Object object;
	
	public Expression(String type, String operator, String value) {
		this.type = type;
		this.operator = operator;
		this.value = value;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	/**
	 * Scans every public method, inherited ones included, and invokes each one that matches; if
	 * none matches the result is null, which evaluate treats as false. Access and invocation
	 * failures are logged and rethrown unchanged.
	 */
	private Object getResult() throws IllegalAccessException, InvocationTargetException {
		if(object == null) {
			throw new IllegalStateException("No object");
		}
		final Method[] methods = object.getClass().getMethods();
		Object result = null;
		if(methods != null) {
			for(int i = 0; i < methods.length; i++) {
				final Method m = methods[i];
				if(m.getName().equals("get" + this.type) && m.getParameterTypes().length == 0) {
					try {
						result = m.invoke(object, (Object[])null);
					} catch(IllegalAccessException ex) {
						Report.error.log("Cannot introspect object");
						throw ex;
					} catch(InvocationTargetException ex) {
						Report.error.log("Cannot introspect object");
						throw ex;
					}
				}
			}
		}
		return(result);
	}

	/**
	 * The value is the regex and must match the whole string form, since matches is used rather
	 * than find; "Crit.*" matches "Critical" but "rit" does not.
	 */
	private boolean evaluateLike(final Object result) {
  		Pattern pattern = Pattern.compile(this.value);
 		Matcher m = pattern.matcher(result.toString());
		return m.matches();
	}

	/**
	 * Integer and Float results parse value as a number, so a non-numeric value throws
	 * NumberFormatException. Other types compare by their string form against the value string.
	 */
	private boolean evaluateEQ(final Object result) {
		if(result instanceof Integer) {
			Integer a = (Integer)result;
			Integer b = new Integer(this.value);
			return(a.intValue() == b.intValue());
		} else if(result instanceof Float) {
			Float a = (Float)result;
			Float b = new Float(this.value);
			return(a.floatValue() == b.floatValue());
		}
		return result.toString().equals(value);
	}
	
	private boolean evaluateNE(final Object result) {
		if(result instanceof Integer) {
			Integer a = (Integer)result;
			Integer b = new Integer(this.value);
			return(a.intValue() != b.intValue());
		} else if(result instanceof Float) {
			Float a = (Float)result;
			Float b = new Float(this.value);
			return(a.floatValue() != b.floatValue());
		}
		return !result.toString().equals(value);
	}

	/**
	 * Ordering comparisons accept only Integer or Float properties; any other type, such as
	 * String, throws IllegalArgumentException, and a non-numeric value throws
	 * NumberFormatException. The three methods below follow the same rule.
	 */
	private boolean evaluateGT(final Object result) {
		if(result instanceof Integer) {
			Integer a = (Integer)result;
			Integer b = new Integer(this.value);
			return(a.intValue() > b.intValue());
		} else if(result instanceof Float) {
			Float a = (Float)result;
			Float b = new Float(this.value);
			return(a.floatValue() > b.floatValue());
		}

		throw new IllegalArgumentException();
	}

	private boolean evaluateGE(final Object result) {
		if(result instanceof Integer) {
			Integer a = (Integer)result;
			Integer b = new Integer(this.value);
			return(a.intValue() >= b.intValue());
		} else if(result instanceof Float) {
			Float a = (Float)result;
			Float b = new Float(this.value);
			return(a.floatValue() >= b.floatValue());
		}
		throw new IllegalArgumentException();
	}

	private boolean evaluateLT(final Object result) {
		if(result instanceof Integer) {
			Integer a = (Integer)result;
			Integer b = new Integer(this.value);
			return(a.intValue() < b.intValue());
		} else if(result instanceof Float) {
			Float a = (Float)result;
			Float b = new Float(this.value);
			return(a.floatValue() < b.floatValue());
		}
		throw new IllegalArgumentException();
	}

	private boolean evaluateLE(final Object result) {
		if(result instanceof Integer) {
			Integer a = (Integer)result;
			Integer b = new Integer(this.value);
			return(a.intValue() <= b.intValue());
		} else if(result instanceof Float) {
			Float a = (Float)result;
			Float b = new Float(this.value);
			return(a.floatValue() <= b.floatValue());
		}
		throw new IllegalArgumentException();
	}
	
	/**
	 * The getter is invoked and logged before the null check, so a missing getter or a null
	 * property yields false for every operator, NE included. Example: getSeverity() returning
	 * Integer 3 with operator ">=" and value "2" gives 3 >= 2, true.
	 */
	public boolean evaluate() throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		final Object result = getResult();
		boolean r = false;

		Report.debug.log("Criteria: " + this); 
		Report.debug.log("Evaluating: " + result); 

		if(result == null) {
			return false;
		}

		if(LIKE.equals(this.operator)) {
			r = evaluateLike(result);
		} else if(EQ.equals(this.operator)) {
			r = evaluateEQ(result);
		} else if(NE.equals(this.operator)) {
			r = evaluateNE(result);
		} else if(GT.equals(this.operator)) {
			r = evaluateGT(result);
		} else if(GE.equals(this.operator)) {
			r = evaluateGE(result);
		} else if(LT.equals(this.operator)) {
			r = evaluateLT(result);
		} else if(LE.equals(this.operator)) {
			r = evaluateLE(result);
		} else {
			throw new IllegalArgumentException("Unknown operator: " + this.operator);
		}
		return r;
	}

	/**
	 * Same field, operator, value layout as the criteria text, used in the debug log.
	 */
	public String toString() {
		return this.type + " " + this.operator + " " + this.value;
	}
}
