package com.sun.netstorage.fm.storade.agent.devkit;

import bsh.EvalError;
import bsh.Interpreter;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * convenience routines to evaluate boolean expressions
 *
 */

public class Eval {

    public final static String _SOURCE_REVISION =
        "$Revision: 1.1 $";

    /***********************************************
     * Static utilites
     ***********************************************/

    /* condition() - evaluate an expression
     * and return its truth value */
    public static boolean condition(String code) {
        boolean ret;
        try {
            Interpreter bsh = new Interpreter();

            ret = Boolean.TRUE.equals(bsh.eval(code));
            
        } catch (EvalError ee) {
            ret = false;
        }
        return ret;
    }

    /* condition() - evaluate an expression
     * using the supplied map's key,values
     * as variable bindings and return 
     * its truth value
     *
     */
    public static boolean condition(Map map, String code) {
        boolean ret;
        try {
            Interpreter bsh = new Interpreter();

            Set s = map.entrySet();
            Iterator eiter = s.iterator();
            if (eiter != null) {
                while (eiter.hasNext()) {
                    Map.Entry entry = (Map.Entry)eiter.next();
                    if (entry != null) {
                        Object key = entry.getKey();
                        Object value = entry.getValue();
                        bsh.set(key.toString(), value);
                    }
                }
            }
            ret = Boolean.TRUE.equals(bsh.eval(code));
            
        } catch (EvalError ee) {
            ret = false;
        }
        return ret;
    }

    /* eval() - evaluate an expression
     * using the supplied map's key,values
     * as variable bindings and return 
     * its result
     *
     */
    public static Object eval(Map map, String code) {
        try {
            Interpreter bsh = new Interpreter();

            Set s = map.entrySet();
            Iterator eiter = s.iterator();
            if (eiter != null) {
                while (eiter.hasNext()) {
                    Map.Entry entry = (Map.Entry)eiter.next();
                    if (entry != null) {
                        Object key = entry.getKey();
                        Object value = entry.getValue();
                        bsh.set(key.toString(), value);
                    }
                }
            }
            return (bsh.eval(code));
            
        } catch (EvalError ee) {
            return ee;
        }
    }

}


/*
 - end of file -
*/
