/*
 * Maps four setting strings, such as "select all" and "advanced sort", to fixed shared instances,
 * each holding an int code from 0 to 3 and its string. Lookups go through a table built once when
 * the class loads, and the private constructor keeps these four the only instances.
 */
package com.sun.netstorage.mgmt.ui.framework.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class SettingTypeType implements Serializable {
  //SettingTypeType instances
  public static final int VALUE_0_TYPE = 0;
  public static final SettingTypeType VALUE_0 = new SettingTypeType(VALUE_0_TYPE, "select all");
  public static final int VALUE_1_TYPE = 1;
  public static final SettingTypeType VALUE_1 = new SettingTypeType(VALUE_1_TYPE, "deselect all");
  public static final int VALUE_2_TYPE = 2;
  public static final SettingTypeType VALUE_2 = new SettingTypeType(VALUE_2_TYPE, "preferences");
  public static final int VALUE_3_TYPE = 3;
  public static final SettingTypeType VALUE_3 = new SettingTypeType(VALUE_3_TYPE, "advanced sort");

  /**
   * This is declared after the constants so they exist when init() runs; above them, Hashtable.put
   * would receive null values and throw.
   */
  private static Hashtable _memberTable = init();

  private int type = -1;
  private String stringValue = null;

  private SettingTypeType(int type, String value) {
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
    table.put("select all", VALUE_0);
    table.put("deselect all", VALUE_1);
    table.put("preferences", VALUE_2);
    table.put("advanced sort", VALUE_3);
    return table;
  }

  public String toString() {
    return stringValue;
  }

  /**
   * The key must match exactly, case included: "select all" returns VALUE_0, while "Select All" or
   * null throws IllegalArgumentException.
   */
  public static SettingTypeType valueOf(String aString) {
    Object obj = null;
    if (aString != null) {
      obj = _memberTable.get(aString);
    }
    if (obj == null) {
      String err = "'" + aString + "' is not a valid SettingTypeType";
      throw new IllegalArgumentException(err);
    }
    return (SettingTypeType) obj;
  }
}
