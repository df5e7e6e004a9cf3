package com.sun.netstorage.mgmt.service.notification.regex;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Container for statements that act as evaluator for attributes of 
 * an object.
 * <p/>
 * Defines relationship between a given attribute's name and 
 * a value.
 */
public class Expression {

    /**
     * Operator meaning: Like
     */
    static final String LIKE = "LIKE";
    /**
     * Operator meaning: Equal To
     */
    static final String EQ = "=";
    /**
     * Operator meaning: Not Equal To
     */
    static final String NE = "!=";
    /**
     * Operator meaning: Greater Than
     */
    static final String GT = ">";
    /**
     * Operator meaning: Greater Than or Equal to
     */
    static final String GE = ">=";
    /**
     * Operator meaning: Less Than
     */
    static final String LT = "<";
    /**
     * Operator meaning: Less Than or Equal To
     */
    static final String LE = "<=";

    String type;
    String operator;
    String value;
    Object object;

    /**
     * Creates an expression to use from type, 
     * operator, and value. Definitions of acceptable values 
     * can be found in parameter descriptions.
     *
     *@param type Attribute name. Should match a getName from 
     *a given object
     *@param operator Possible values: LIKE, =, !=, >, >=, <, <=
     *@param value Value the attribute is compared against
     */
    public Expression(final String type, 
                      final String operator, 
                      final String value) {
        super();
        this.type = type;
        this.operator = operator;
        this.value = value;
    }

    /**
     * Assigns an object to the Expression
     *
     *@param obj Object to attach
     *
     */
    public void setObject(final Object obj) {
        object = obj;
    }

    /**
     * Evaluates current "object" to determine the current 
     * value of "type"
     *
     *@return Object visible in Expression
     */
    private Object getResult()
    throws IllegalAccessException, InvocationTargetException {
        Object result = null;

        if (object == null) {
            throw new IllegalStateException("No object");
        }
        // Only public methods are searched; the getter name is "get" plus the type exactly as
        // given, so "alive" needs a method named "getalive".
        final Method[] method = object.getClass().getMethods();

        if (method != null) {
            for (int i = 0; i < method.length; i++) {
                // If several zero-argument getters share the name, the last one found wins.
                if (method[i].getName()
                        .equals("get" + this.type)
                        && method[i].getParameterTypes().length == 0) {
                    try {
                        result = method[i].invoke(object, (Object[]) null);
                    } catch (IllegalAccessException ae) {
                        throw ae;
                    } catch (InvocationTargetException ite) {
                        throw ite;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Method evaluateLike
     *
     * @param result
     *
     * @return boolean
     */
    private boolean evaluateLike(final Object result) {
        // The value is a full-match regex over toString(), so "abc" matches only "abc", not
        // "xabc".
        final String objectRep = result.toString();
        final Matcher m = Pattern.compile(this.value).matcher(objectRep);
        return m.matches();
    }

    /**
     * Method evaluateEQ
     *
     * @param result
     *
     * @return boolean
     */
    private boolean evaluateEQ(final Object result) {
        if (result instanceof Integer) {
            final Integer comp = (Integer) result;
            // The value is parsed on every call; a non-numeric value throws NumberFormatException
            // for Integer or Float results.
            final Integer val = Integer.valueOf(this.value);
            return comp.intValue() == val.intValue();
        }

        if (result instanceof java.lang.Float) {
            final java.lang.Float comp = (java.lang.Float) result;
            final java.lang.Float val = java.lang.Float.valueOf(this.value);
            return comp.floatValue() == val.floatValue();
        }
        // Other result types are compared by their string form against the raw string.
        return result.toString().equals(this.value);
    }

    /**
     * Method evaluateNE
     *
     * @param result
     *
     * @return boolean
     */
    private boolean evaluateNE(final Object result) {
        if (result instanceof Integer) {
            final Integer comp = (Integer) result;
            final Integer val = Integer.valueOf(this.value);
            return comp.intValue() != val.intValue();
        }

        if (result instanceof java.lang.Float) {
            final java.lang.Float comp = (java.lang.Float) result;
            final java.lang.Float val = java.lang.Float.valueOf(this.value);
            return comp.floatValue() != val.floatValue();
        }
        return !(result.toString().equals(this.value));
    }

    /**
     * Method evaluateGT
     *
     * @param result
     *
     * @return boolean
     */
    private boolean evaluateGT(final Object result) {
        if (result instanceof Integer) {
            final Integer comp = (Integer) result;
            final Integer val = Integer.valueOf(this.value);
            return comp.intValue() > val.intValue();
        }

        if (result instanceof java.lang.Float) {
            final java.lang.Float comp = (java.lang.Float) result;
            final java.lang.Float val = java.lang.Float.valueOf(this.value);
            return comp.floatValue() > val.floatValue();
        }
        // Ordering operators only accept Integer or Float results; anything else throws.
        throw new IllegalArgumentException();
    }

    /**
     * Method evaluateGE
     *
     * @param result
     *
     * @return boolean
     */
    private boolean evaluateGE(final Object result) {
        if (result instanceof Integer) {
            final Integer comp = (Integer) result;
            final Integer val = Integer.valueOf(this.value);
            return comp.intValue() >= val.intValue();
        }

        if (result instanceof java.lang.Float) {
            final java.lang.Float comp = (java.lang.Float) result;
            final java.lang.Float val = java.lang.Float.valueOf(this.value);
            return comp.floatValue() >= val.floatValue();
        }
        throw new IllegalArgumentException();
    }

    /**
     * Method evaluateLT
     *
     * @param result
     *
     * @return boolean
     */
    private boolean evaluateLT(final Object result) {
        if (result instanceof Integer) {
            final Integer comp = (Integer) result;
            final Integer val = Integer.valueOf(this.value);
            return comp.intValue() < val.intValue();
        }

        if (result instanceof java.lang.Float) {
            final java.lang.Float comp = (java.lang.Float) result;
            final java.lang.Float val = java.lang.Float.valueOf(this.value);
            return comp.floatValue() < val.floatValue();
        }
        throw new IllegalArgumentException();
    }

    /**
     * Method evaluateLE
     *
     * @param result
     *
     * @return boolean
     */
    private boolean evaluateLE(final Object result) {
        if (result instanceof Integer) {
            final Integer comp = (Integer) result;
            final Integer val = Integer.valueOf(this.value);
            return comp.intValue() <= val.intValue();
        }

        if (result instanceof java.lang.Float) {
            final java.lang.Float comp = (java.lang.Float) result;
            final java.lang.Float val = java.lang.Float.valueOf(this.value);
            return comp.floatValue() <= val.floatValue();
        }
        throw new IllegalArgumentException();
    }

    /**
     * Return the evaluation of the statement.
     *
     *@return True if the statement results true when compared.
     */
    public boolean evaluate()
    throws IllegalArgumentException, IllegalAccessException, 
    InvocationTargetException {
        boolean answer;

        final Object result = getResult();

        // A missing getter or a null return makes every operator, including "!=", evaluate false.
        if (result == null) {
            return false;
        }

        if (LIKE.equals(operator)) {
            answer = evaluateLike(result);
        } else if (EQ.equals(operator)) {
            answer = evaluateEQ(result);
        } else if (NE.equals(operator)) {
            answer = evaluateNE(result);
        } else if (GT.equals(operator)) {
            answer = evaluateGT(result);
        } else if (GE.equals(operator)) {
            answer = evaluateGE(result);
        } else if (LT.equals(operator)) {
            answer = evaluateLT(result);
        } else if (LE.equals(operator)) {
            answer = evaluateLE(result);
        } else {
            throw new IllegalArgumentException("Unknown operator: " + operator);
        }
        
        return answer;
    }

    /**
     * Display strings that make up the expression.
     *
     *@return String containing the full expression
     */
    public String toString() {
        final StringBuffer rep = new StringBuffer();
        rep.append(type);
        rep.append(" ").append(operator);
        rep.append(" ").append(value);
        return rep.toString();
    }

}
