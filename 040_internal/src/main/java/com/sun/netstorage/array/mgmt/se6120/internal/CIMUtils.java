/*
 * Looks up and traces the properties of a CIM instance through WBEMDebug.trace2, gated by one
 * static trace level shared by every caller. getPropertyValue relies on getProperty, which scans
 * all properties in order and matches names exactly. Because traceLevel is static, setTraceLevel
 * changes the output of every later call on every thread.
 */
package com.sun.netstorage.array.mgmt.se6120.internal;

import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.util.Enumeration;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

/**
 * This class contains utility methods used on CIM objects such as
 * <code>CIMInstance</code>s and <code>CIMProperty</code>s
 */
public class CIMUtils {

    /**
     * Starts at 1, so traces that need a level above 3 stay silent until setTraceLevel raises the
     * level.
     */
    private static int traceLevel = 1;

  /**
   * Produces output only when traceLevel is above 3; keysOnly limits the walk to the key-value
   * pairs.
   */
  public static void printProperties(CIMInstance inst, boolean keysOnly) {

      Enumeration enumeration = null;
      if (keysOnly) {
          enumeration = inst.getKeyValuePairs().elements();
      } else {
          enumeration = inst.getProperties().elements();
      }
      CIMProperty p;

      while (enumeration.hasMoreElements()) {
          p = (CIMProperty) enumeration.nextElement();
	  if (traceLevel > 3) {
	      trace("CIMUtils: property name = " + p.getName());
	      trace("CIMUtils: property val  = " + p.getValue());
	  }
      }

  }

  /**
   * Returns the first property whose name equals propertyName, or null. The match trace needs a
   * level above 3: level 4 prints it, level 3 does not.
   */
  public static CIMProperty getProperty(CIMInstance inst, String propertyName) {

      Enumeration enumeration = inst.getProperties().elements();
      CIMProperty p;
      CIMProperty retVal = null;

      while (enumeration.hasMoreElements()) {
          p = (CIMProperty) enumeration.nextElement();
	  if (traceLevel > 3) {
	      trace("CIMUtils: property name = " + p.getName());
	      trace("CIMUtils: property val  = " + p.getValue());
	  }
	  if (p.getName().equals (propertyName)) {
	      trace("CIMUtils: Found Property: " + p.getValue(), 3);
	      retVal = p;
	      break;
	  }
      }
      return retVal;

  }

  /**
   * Returns null both when the property is missing and when it holds no CIMValue.
   */
  public static Object getPropertyValue(CIMInstance inst, String propertyName) {

      Object retVal = null;
      CIMProperty prop = getProperty(inst, propertyName);
      if (null != prop) {
	  CIMValue cv = prop.getValue();
	  if (null != cv) {
	      retVal = cv.getValue();
	  }
      }
      return retVal;

  }

    public static void setTraceLevel(int level) {
	traceLevel = level;
    }

    public static int getTraceLevel() {
	return (traceLevel);
    }

    public static void trace(String msg) {
	WBEMDebug.trace2(msg);
    }

  /**
   * Writes only when traceLevel is strictly greater than level; at the default of 1, level 0
   * writes and level 1 does not.
   */
  public static void trace(String msg, int level) {
      if (traceLevel > level)
	  WBEMDebug.trace2(msg);
  }

    /**
     * Prefixes the message with Class.toString of obj, for example "class java.lang.String: msg".
     * obj must be non-null.
     */
    public static void trace(Object obj, String msg) {
	WBEMDebug.trace2(obj.getClass().toString() + ": " + msg);
    }

  public static void trace(Object obj, String msg, int level) {
      if (traceLevel > level)
	  WBEMDebug.trace2(obj.getClass().toString() + ": " + msg);
  }
}
