package com.sun.netstorage.fm.storade.agent.devkit;

import bsh.EvalError;
import bsh.Interpreter;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class Eval {
    public static final
    String _SOURCE_REVISION = "$Revision: 1.1 $";

    /**
     * Evaluate a string as a boolean expression with no variable mapping
     * 
     * @param code the boolean code to be evaluated.
     * @return TRUE if the code returns "true", FALSE if returns "false" or error occurs.
     */
    public static boolean condition(String code) {
	try {
	    Interpreter interpreter = new Interpreter();
	    // A fresh interpreter per call means no variables leak between evaluations. A non-Boolean
	    // or null result is treated as false.
	    Object condition = interpreter.eval(code);
	    return Boolean.TRUE.equals(condition);
	} catch (EvalError ee) {
	    return false;
	}
    }


    /**
     * Evaluate a string as a boolean expression
     * 
     * All the keys in the map will be declared as variables and 
     * follow the names of the map. For example, if Map myMap
     * contains key "a", only expression that contains "a" is 
     * valid here: "return( a.equals("yes") );"
     * 
     * @param map The map of variable scope used by the boolean code to be evaluated.
     * @param code the boolean code to be evaluated.
     * @return TRUE if the code returns "true", FALSE if returns "false" or error occurs.
     */
    public static boolean condition(Map map, String code) {
	try {
	    Interpreter interpreter = new Interpreter();
	    Set entries = map.entrySet();
	    Iterator eiter = entries.iterator();
	    if (eiter != null) {
		while (eiter.hasNext()) {
		    Map.Entry entry = (Map.Entry)eiter.next();
		    if (entry == null) {
			continue;
		    }
		    Object key = entry.getKey();
		    Object value = entry.getValue();
		    // Each key becomes a variable named by its toString(). A null key throws
		    // NullPointerException, which is not caught. Duplicate names after toString() keep the
		    // last value set.
		    interpreter.set(key.toString(), value);
		}
	    }
	    // As in condition(String), a non-Boolean or null result returns false.
	    Object condition = interpreter.eval(code);
	    return Boolean.TRUE.equals(condition);
	} catch (EvalError ee) {
	    return false;
	}
    }


    /**
     * Evaluate a string expression.
     * 
     * All the keys in the map will be declared as variables and 
     * follow the names of the map. For example, if Map myMap
     * contains key "a", only expression that contains "a" is 
     * valid here: "return( a );"
     * 
     * @param map The map of variable scope used by the code to be evaluated.
     * @param code the code to be evaluated.
     * @return The result of the evaluation. If error occurs, return an instance of EvalError.
     */
    public static Object eval(Map map, String code) {
	try {
	    Interpreter interpreter = new Interpreter();
	    Set entries = map.entrySet();
	    Iterator eiter = entries.iterator();
	    if (eiter != null) {
		while (eiter.hasNext()) {
		    Map.Entry entry = (Map.Entry)eiter.next();
		    if (entry == null) {
			continue;
		    }
		    Object key = entry.getKey();
		    Object value = entry.getValue();
		    // Same binding rule as condition(Map, String): the key's toString() is the variable
		    // name.
		    interpreter.set(key.toString(), value);
		}
	    }
	    return interpreter.eval(code);
	} catch (EvalError ee) {
	    // Errors are returned, not thrown, so callers must check for an EvalError instance to tell
	    // failure from a result.
	    return ee;
	}
    }
}
