/*
 * Maps seven table category strings to fixed shared instances numbered 0 to 6, so callers can
 * switch on getType() and print with toString(). valueOf turns a string back into its instance and
 * enumerate lists all seven, and both share the table built once at class load.
 */
package com.sun.netstorage.mgmt.ui.framework.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class TableCategory implements Serializable {
  //TableCategory instances
  public static final int PROPERTY_TYPE = 0;
  public static final TableCategory PROPERTY = new TableCategory(PROPERTY_TYPE, "property");
  public static final int EDITABLE_PROPERTY_TYPE = 1;
  public static final TableCategory EDITABLE_PROPERTY =
                                      new TableCategory(EDITABLE_PROPERTY_TYPE, "editable_property");
  public static final int LIST_TYPE = 2;
  public static final TableCategory LIST = new TableCategory(LIST_TYPE, "list");
  public static final int SINGLE_SELECT_TYPE = 3;
  public static final TableCategory SINGLE_SELECT =
                                          new TableCategory(SINGLE_SELECT_TYPE, "single_select");
  public static final int SORTABLE_TYPE = 4;
  public static final TableCategory SORTABLE = new TableCategory(SORTABLE_TYPE, "sortable");
  public static final int NONSORTABLE_TYPE = 5;
  public static final TableCategory NONSORTABLE = new TableCategory(NONSORTABLE_TYPE, "nonsortable");
  public static final int MULTISELECT_TYPE = 6;
  public static final TableCategory MULTISELECT = new TableCategory(MULTISELECT_TYPE, "multiselect");

  /**
   * This is built after all seven constants are assigned, because static initializers run top to
   * bottom.
   */
  private static Hashtable _memberTable = init();

  private int type = -1;
  private String stringValue = null;

  private TableCategory(int type, String value) {
    this.type = type;
    this.stringValue = value;
  }

  /**
   * The order of the elements is set by key hashing and need not follow the order of the
   * declarations.
   */
  public static Enumeration enumerate() {
    return _memberTable.elements();
  }

  public int getType() {
    return type;
  }

  /**
   * Each key must equal the string given to that constant's constructor, so valueOf(c.toString())
   * returns c. The keys use underscores, as in "single_select".
   */
  private static Hashtable init() {
    Hashtable table = new Hashtable();
    table.put("property", PROPERTY);
    table.put("editable_property", EDITABLE_PROPERTY);
    table.put("list", LIST);
    table.put("single_select", SINGLE_SELECT);
    table.put("sortable", SORTABLE);
    table.put("nonsortable", NONSORTABLE);
    table.put("multiselect", MULTISELECT);
    return table;
  }

  public String toString() {
    return stringValue;
  }

  /**
   * A null argument skips the lookup and gets the same error as an unknown key, with the message
   * "'null' is not a valid TableCategory".
   */
  public static TableCategory valueOf(String aString) {
    Object obj = null;
    if (aString != null) {
      obj = _memberTable.get(aString);
    }
    if (obj == null) {
      String err = "'" + aString + "' is not a valid TableCategory";
      throw new IllegalArgumentException(err);
    }
    return (TableCategory) obj;
  }
}
