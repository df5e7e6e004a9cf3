/*
 * Maps the vertical alignment strings "top", "middle", "bottom" and "baseline" to four fixed
 * shared instances coded 0 to 3. A table built at class load serves valueOf and enumerate, and the
 * private constructor keeps these four the only instances.
 */
package com.sun.netstorage.mgmt.ui.framework.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class ValignType implements Serializable {
  //ValignType instances
  public static final int TOP_TYPE = 0;
  public static final ValignType TOP = new ValignType(TOP_TYPE, "top");
  public static final int MIDDLE_TYPE = 1;
  public static final ValignType MIDDLE = new ValignType(MIDDLE_TYPE, "middle");
  public static final int BOTTOM_TYPE = 2;
  public static final ValignType BOTTOM = new ValignType(BOTTOM_TYPE, "bottom");
  public static final int BASELINE_TYPE = 3;
  public static final ValignType BASELINE = new ValignType(BASELINE_TYPE, "baseline");

  /**
   * This is declared below the constants so that init() finds them already assigned.
   */
  private static Hashtable _memberTable = init();

  private int type = -1;
  private String stringValue = null;

  private ValignType(int type, String value) {
    this.type = type;
    this.stringValue = value;
  }

  /**
   * The order is set by Hashtable hashing and need not run from TOP to BASELINE.
   */
  public static Enumeration enumerate() {
    return _memberTable.elements();
  }

  public int getType() {
    return type;
  }

  private static Hashtable init() {
    Hashtable table = new Hashtable();
    table.put("top", TOP);
    table.put("middle", MIDDLE);
    table.put("bottom", BOTTOM);
    table.put("baseline", BASELINE);
    return table;
  }

  public String toString() {
    return stringValue;
  }

  /**
   * For example, valueOf("baseline") returns BASELINE with getType() 3, while null or "Top" throws
   * IllegalArgumentException naming the bad input.
   */
  public static ValignType valueOf(String aString) {
    Object obj = null;
    if (aString != null) {
      obj = _memberTable.get(aString);
    }
    if (obj == null) {
      String err = "'" + aString + "' is not a valid ValignType";
      throw new IllegalArgumentException(err);
    }
    return (ValignType) obj;
  }
}
