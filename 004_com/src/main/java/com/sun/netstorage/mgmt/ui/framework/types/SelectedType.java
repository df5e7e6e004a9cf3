/*
 * Maps the strings "true" and "false" to two fixed shared instances, each holding an int code for
 * switch statements and its string for display. The private constructor keeps TRUE and FALSE the
 * only instances, and valueOf and enumerate both read the table built once when the class loads.
 */
package com.sun.netstorage.mgmt.ui.framework.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class SelectedType implements Serializable {
  //SelectedType instances
  public static final int TRUE_TYPE = 0;
  public static final SelectedType TRUE = new SelectedType(TRUE_TYPE, "true");
  public static final int FALSE_TYPE = 1;
  public static final SelectedType FALSE = new SelectedType(FALSE_TYPE, "false");

  /**
   * This must stay below the constants, because static fields initialize in textual order and
   * init() needs TRUE and FALSE to exist already.
   */
  private static Hashtable _memberTable = init();

  private int type = -1;
  private String stringValue = null;

  private SelectedType(int type, String value) {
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
    table.put("true", TRUE);
    table.put("false", FALSE);
    return table;
  }

  public String toString() {
    return stringValue;
  }

  public static SelectedType valueOf(String aString) {
    Object obj = null;
    if (aString != null) {
      obj = _memberTable.get(aString);
    }
    if (obj == null) {
      String err = "'" + aString + "' is not a valid SelectedType";
      throw new IllegalArgumentException(err);
    }
    return (SelectedType) obj;
  }
}
