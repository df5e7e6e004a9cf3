/*
 * Maps "left" and "right" to two fixed shared instances with codes 0 and 1. valueOf and enumerate
 * read a table built once at class load, and the private constructor keeps these two the only
 * instances.
 */
package com.sun.netstorage.mgmt.ui.framework.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class TargetType implements Serializable {
  //TargetType instances
  public static final int LEFT_TYPE = 0;
  public static final TargetType LEFT = new TargetType(LEFT_TYPE, "left");
  public static final int RIGHT_TYPE = 1;
  public static final TargetType RIGHT = new TargetType(RIGHT_TYPE, "right");

  private static Hashtable _memberTable = init();

  private int type = -1;
  private String stringValue = null;

  private TargetType(int type, String value) {
    this.type = type;
    this.stringValue = value;
  }

  public static Enumeration enumerate() {
    return _memberTable.elements();
  }

  public int getType() {
    return type;
  }

  private static Hashtable init() {
    Hashtable table = new Hashtable();
    table.put("left", LEFT);
    table.put("right", RIGHT);
    return table;
  }

  /**
   * This returns the same string used as the lookup key, so the value round-trips through valueOf.
   */
  public String toString() {
    return stringValue;
  }

  /**
   * For example, valueOf("right") returns RIGHT, whose getType() is 1, while "Right" or null
   * throws IllegalArgumentException.
   */
  public static TargetType valueOf(String aString) {
    Object obj = null;
    if (aString != null) {
      obj = _memberTable.get(aString);
    }
    if (obj == null) {
      String err = "'" + aString + "' is not a valid TargetType";
      throw new IllegalArgumentException(err);
    }
    return (TargetType) obj;
  }
}
