/*
 * Maps thirteen target type strings, from "noAction" to "redirect", to fixed shared instances with
 * codes 0 through 12. Each instance keeps its code for switch statements and its string for
 * toString(), and the private constructor allows no others. The static table built at class load
 * backs valueOf, which turns a string into its instance, and enumerate, which lists all thirteen.
 */
package com.sun.netstorage.mgmt.ui.framework.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class TargetTypeType implements Serializable {
  //TargetTypeType instances
  public static final int NOACTION_TYPE = 0;
  public static final TargetTypeType NOACTION = new TargetTypeType(NOACTION_TYPE, "noAction");
  public static final int WIZARD_TYPE = 1;
  public static final TargetTypeType WIZARD = new TargetTypeType(WIZARD_TYPE, "wizard");
  public static final int SERVICE_TYPE = 2;
  public static final TargetTypeType SERVICE = new TargetTypeType(SERVICE_TYPE, "service");
  public static final int PAGE_TYPE = 3;
  public static final TargetTypeType PAGE = new TargetTypeType(PAGE_TYPE, "page");
  public static final int VIEWBEAN_TYPE = 4;
  public static final TargetTypeType VIEWBEAN = new TargetTypeType(VIEWBEAN_TYPE, "viewbean");
  public static final int JSP_TYPE = 5;
  public static final TargetTypeType JSP = new TargetTypeType(JSP_TYPE, "jsp");
  public static final int SERVLET_TYPE = 6;
  public static final TargetTypeType SERVLET = new TargetTypeType(SERVLET_TYPE, "servlet");
  public static final int POPUP_TYPE = 7;
  public static final TargetTypeType POPUP = new TargetTypeType(POPUP_TYPE, "popup");
  public static final int RESET_TYPE = 8;
  public static final TargetTypeType RESET = new TargetTypeType(RESET_TYPE, "reset");
  public static final int CLOSE_TYPE = 9;
  public static final TargetTypeType CLOSE = new TargetTypeType(CLOSE_TYPE, "close");
  public static final int RELOAD_TYPE = 10;
  public static final TargetTypeType RELOAD = new TargetTypeType(RELOAD_TYPE, "reload");
  public static final int CLOSEANDRELOAD_TYPE = 11;
  public static final TargetTypeType CLOSEANDRELOAD =
                                         new TargetTypeType(CLOSEANDRELOAD_TYPE, "closeAndReload");
  public static final int REDIRECT_TYPE = 12;
  public static final TargetTypeType REDIRECT = new TargetTypeType(REDIRECT_TYPE, "redirect");

  /**
   * This is placed after every constant on purpose. Static fields initialize in textual order, so
   * moving this line up would hand null values to Hashtable.put, which throws.
   */
  private static Hashtable _memberTable = init();

  /**
   * The constructor always overwrites the -1 default, so every instance holds one of the codes 0
   * to 12.
   */
  private int type = -1;
  private String stringValue = null;

  private TargetTypeType(int type, String value) {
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
   * Keys are case-sensitive and some are camel case, so "noAction" and "closeAndReload" must be
   * matched exactly. A new constant needs both its declaration and an entry here, or valueOf will
   * reject its string.
   */
  private static Hashtable init() {
    Hashtable table = new Hashtable();
    table.put("noAction", NOACTION);
    table.put("wizard", WIZARD);
    table.put("service", SERVICE);
    table.put("page", PAGE);
    table.put("viewbean", VIEWBEAN);
    table.put("jsp", JSP);
    table.put("servlet", SERVLET);
    table.put("popup", POPUP);
    table.put("reset", RESET);
    table.put("close", CLOSE);
    table.put("reload", RELOAD);
    table.put("closeAndReload", CLOSEANDRELOAD);
    table.put("redirect", REDIRECT);
    return table;
  }

  public String toString() {
    return stringValue;
  }

  /**
   * For example, valueOf("closeAndReload") returns CLOSEANDRELOAD with getType() 11, but
   * "closeandreload" misses the table and throws.
   */
  public static TargetTypeType valueOf(String aString) {
    Object obj = null;
    if (aString != null) {
      obj = _memberTable.get(aString);
    }
    if (obj == null) {
      String err = "'" + aString + "' is not a valid TargetTypeType";
      throw new IllegalArgumentException(err);
    }
    return (TargetTypeType) obj;
  }
}
