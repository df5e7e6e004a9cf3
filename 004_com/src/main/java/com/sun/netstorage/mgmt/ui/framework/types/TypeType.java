/*
 * Maps seven strings, such as "property" and "multi select", to fixed shared instances coded 0 to
 * 6; the strings are written with spaces. A table built once at class load serves valueOf and
 * enumerate, and the private constructor keeps these seven the only instances.
 */
package com.sun.netstorage.mgmt.ui.framework.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class TypeType implements Serializable {
  //TypeType instances
  public static final int VALUE_0_TYPE = 0;
  public static final TypeType VALUE_0 = new TypeType(VALUE_0_TYPE, "property");
  public static final int VALUE_1_TYPE = 1;
  public static final TypeType VALUE_1 = new TypeType(VALUE_1_TYPE, "editable property");
  public static final int VALUE_2_TYPE = 2;
  public static final TypeType VALUE_2 = new TypeType(VALUE_2_TYPE, "list");
  public static final int VALUE_3_TYPE = 3;
  public static final TypeType VALUE_3 = new TypeType(VALUE_3_TYPE, "single select");
  public static final int VALUE_4_TYPE = 4;
  public static final TypeType VALUE_4 = new TypeType(VALUE_4_TYPE, "sortable");
  public static final int VALUE_5_TYPE = 5;
  public static final TypeType VALUE_5 = new TypeType(VALUE_5_TYPE, "nonsortable");
  public static final int VALUE_6_TYPE = 6;
  public static final TypeType VALUE_6 = new TypeType(VALUE_6_TYPE, "multi select");

  /**
   * This must follow the seven constants, since init() reads them and static fields initialize top
   * to bottom.
   */
  private static Hashtable _memberTable = init();

  private int type = -1;
  private String stringValue = null;

  private TypeType(int type, String value) {
    this.type = type;
    this.stringValue = value;
  }

  public static Enumeration enumerate() {
    return _memberTable.elements();
  }

  public int getType() {
    return type;
  }

  /**
   * Some keys differ from similar words only in spacing, so "single select" finds VALUE_3 while
   * "single_select" or "singleselect" finds nothing.
   */
  private static Hashtable init() {
    Hashtable table = new Hashtable();
    table.put("property", VALUE_0);
    table.put("editable property", VALUE_1);
    table.put("list", VALUE_2);
    table.put("single select", VALUE_3);
    table.put("sortable", VALUE_4);
    table.put("nonsortable", VALUE_5);
    table.put("multi select", VALUE_6);
    return table;
  }

  public String toString() {
    return stringValue;
  }

  /**
   * Null is not looked up; it falls through to the exception like any unknown string.
   */
  public static TypeType valueOf(String aString) {
    Object obj = null;
    if (aString != null) {
      obj = _memberTable.get(aString);
    }
    if (obj == null) {
      String err = "'" + aString + "' is not a valid TypeType";
      throw new IllegalArgumentException(err);
    }
    return (TypeType) obj;
  }
}
