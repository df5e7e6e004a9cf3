/*
 * Static helpers that find a property on a CIM instance by name and write trace messages through
 * WBEMDebug, filtered by one shared trace level. getPropertyValue builds on getProperty, and
 * getArrayPropertyIndex builds on getPropertyValue to find where a description sits in a
 * Vector-valued property.
 */
package com.sun.netstorage.array.mgmt.se6120.internal;

import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.util.Enumeration;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

public class CIMUtils {


  /**
   * Shared by all callers, so setTraceLevel affects the whole class. A message with level n is
   * traced only when this exceeds n: the default of 1 passes level 0 but not level 3.
   */
  private static int traceLevel = 1;


  /**
   * Traverses the passed CIMInstance's properties, tracing each property's
   * name and value when the trace level is above 3.
   */
  public static void printProperties(CIMInstance inst,
    boolean keysOnly) {
    Enumeration enumeration = null;
    if (keysOnly) {
      // With keysOnly set, only the key/value pairs are walked instead of every property.
      enumeration = inst.getKeyValuePairs().elements();
    } else {
      enumeration = inst.getProperties().elements();
    }
    while (enumeration.hasMoreElements() ) {
      CIMProperty p = (CIMProperty)enumeration.nextElement();
      if (traceLevel > 3)
	     trace("CIMUtils: property name = " + p.getName());
     	if (traceLevel > 3)
	     trace("CIMUtils: property val  = " +  p.getValue());
    }
  }


  /**
   * Traverses the passed CIMInstance's properties in search of the property
   * with the passed name
   */
  public static CIMProperty getProperty(CIMInstance inst,
    String propertyName) {
    Enumeration enumeration = inst.getProperties().elements();
    CIMProperty retVal = null;
    while (enumeration.hasMoreElements() ) {
      CIMProperty p = (CIMProperty)enumeration.nextElement();
      if (traceLevel > 3)
    trace("CIMUtils: property name = " + p.getName());
   if (traceLevel > 3)
    trace("CIMUtils: property val  = " + p.getValue());
      // The name must match exactly and case-sensitively. The first match wins, and null is
      // returned when nothing matches.
      if (p.getName().equals(propertyName)) {
        trace("CIMUtils: Found Property: " + p.getValue(), 3);
        retVal = p;
    break;
      }
    }
    return retVal;
  }

  public static Object getPropertyValue(CIMInstance inst, String propertyName) {
    Object retVal = null;
    CIMProperty prop = getProperty(inst, propertyName);
    if (null != prop) {
      CIMValue cv = prop.getValue();
      if (null != cv) {
        // Null is returned both for a missing property and for one with no value, so callers
        // cannot tell the two apart.
        retVal = cv.getValue();
      }
    }
    return retVal;
  }

  public static int getArrayPropertyIndex(
    CIMInstance inst, String propertyName, String description) {
    int retVal = -1;
    // The property value must be a Vector or null. For ["Serial", "Firmware Version"] and
    // "Firmware Version", indexOf gives 1; a missing property or description gives -1.
    Vector propValues = (Vector)CIMUtils.getPropertyValue(inst, propertyName);
    if (null != propValues) {
      retVal = propValues.indexOf(description);
    }
    return retVal;
  }


  public static void setTraceLevel(int level) {
    traceLevel = level;
  }


  public static int getTraceLevel() {
    return traceLevel;
  }


  /**
   * Traces unconditionally, ignoring traceLevel.
   */
  public static void trace(String msg) {
    WBEMDebug.trace2(msg);
  }


  public static void trace(String msg, int level) {
    if (traceLevel > level) {
      WBEMDebug.trace2(msg);
    }
  }


  /**
   * obj must be non-null, since its runtime class name prefixes the message.
   */
  public static void trace(Object obj, String msg) {
    WBEMDebug.trace2(obj.getClass().toString() + ": " + msg);
  }


  public static void trace(Object obj, String msg, int level) {
    if (traceLevel > level) {
      WBEMDebug.trace2(obj.getClass().toString() + ": " + msg);
    }
  }


}
