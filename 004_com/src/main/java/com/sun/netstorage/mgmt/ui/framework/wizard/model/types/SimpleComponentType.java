/*
 * Enumerates the eleven simple wizard component kinds, from alarm to text field, as fixed shared
 * instances that each carry an int code from 0 to 10 and a string name. The private constructor
 * blocks other instances. A static Hashtable, filled once when the class loads, maps names to
 * instances; valueOf resolves a name through that table and enumerate returns its values. The same
 * string serves as the toString result and the lookup key, so a name written out with toString
 * reads back to the same constant through valueOf.
 */
package com.sun.netstorage.mgmt.ui.framework.wizard.model.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class SimpleComponentType implements Serializable {

  //*********************************************************************************************************************
  //* Constructors *********************************************************************************************************************
  //*********************************************************************************************************************
  private SimpleComponentType(int intVal,
                              String stringVal) {
    
    // Field initializers run before this body, so the -1 and null defaults are replaced for every
    // constant built here.
    this.type = intVal;
    this.stringValue = stringVal;

  }


  //*********************************************************************************************************************
  //* Public Fields and Attributes *********************************************************************************************************************
  //*********************************************************************************************************************
  public final static int ALARM_TYPE = 0;
  /**
   * Codes run from 0 to 10 in declaration order with no gaps, which lets callers switch on
   * getType. Adding a kind means a new code, a name not already used and a put in init().
   */
  public final static SimpleComponentType ALARM = new SimpleComponentType(ALARM_TYPE, "alarm");
  public final static int CHECKBOX_TYPE = 1;
  public final static SimpleComponentType CHECKBOX = new SimpleComponentType(CHECKBOX_TYPE, "checkBox");
  public final static int DROPDOWNMENU_TYPE = 2;
  public final static SimpleComponentType DROPDOWNMENU = new SimpleComponentType(DROPDOWNMENU_TYPE, "dropDownMenu");
  public final static int IMAGE_TYPE = 3;
  public final static SimpleComponentType IMAGE = new SimpleComponentType(IMAGE_TYPE, "image");
  public final static int LABEL_TYPE = 4;
  public final static SimpleComponentType LABEL = new SimpleComponentType(LABEL_TYPE, "label");
  public final static int PASSWORD_TYPE = 5;
  public final static SimpleComponentType PASSWORD = new SimpleComponentType(PASSWORD_TYPE, "password");
  public final static int RADIOBUTTON_TYPE = 6;
  public final static SimpleComponentType RADIOBUTTON = new SimpleComponentType(RADIOBUTTON_TYPE, "radioButton");
  public final static int SELECTABLELIST_TYPE = 7;
  public final static SimpleComponentType SELECTABLELIST = new SimpleComponentType(SELECTABLELIST_TYPE, "selectableList");
  public final static int STATICTEXTFIELD_TYPE = 8;
  public final static SimpleComponentType STATICTEXTFIELD = new SimpleComponentType(STATICTEXTFIELD_TYPE, "staticTextField");
  public final static int TEXTAREA_TYPE = 9;
  public final static SimpleComponentType TEXTAREA = new SimpleComponentType(TEXTAREA_TYPE, "textArea");
  public final static int TEXTFIELD_TYPE = 10;
  public final static SimpleComponentType TEXTFIELD = new SimpleComponentType(TEXTFIELD_TYPE, "textField");


  //*********************************************************************************************************************
  //* Private Fields and Attributes *********************************************************************************************************************
  //*********************************************************************************************************************
  private int type = -1;
  private String stringValue = null;
  /**
   * This must stay below the eleven constants. Static fields initialize top to bottom and init()
   * dereferences each constant, so moving this line up would make class loading fail with a
   * NullPointerException.
   */
  private static Hashtable _memberTable = init();


  //*********************************************************************************************************************
  //* Public Static Methods  *********************************************************************************************************************
  //*********************************************************************************************************************
  public static Enumeration enumerate() {

    // Each call returns a new Enumeration over the shared table. The order follows the Hashtable
    // buckets, not declaration order, so sort by getType if order matters.
    return (_memberTable.elements());
  }

    
  //*********************************************************************************************************************
  //* Public Methods *********************************************************************************************************************
  //*********************************************************************************************************************
  public int getType() {

    // The int code matching one of the *_TYPE constants, e.g. 5 for PASSWORD.
    return type;
  }

    
  //*********************************************************************************************************************
  //* Private Methods *********************************************************************************************************************
  //*********************************************************************************************************************
  private static Hashtable init() {

    Hashtable result = new Hashtable();

    // Keys come from toString, so lookups are exact and case-sensitive. If two constants had the
    // same name, only the later one would remain in the table.
    result.put(ALARM.toString(), ALARM);
    result.put(CHECKBOX.toString(), CHECKBOX);
    result.put(DROPDOWNMENU.toString(), DROPDOWNMENU);
    result.put(IMAGE.toString(), IMAGE);
    result.put(LABEL.toString(), LABEL);
    result.put(PASSWORD.toString(), PASSWORD);
    result.put(RADIOBUTTON.toString(), RADIOBUTTON);
    result.put(SELECTABLELIST.toString(), SELECTABLELIST);
    result.put(STATICTEXTFIELD.toString(), STATICTEXTFIELD);
    result.put(TEXTAREA.toString(), TEXTAREA);
    result.put(TEXTFIELD.toString(), TEXTFIELD);

    return result;
  }

  
  //*********************************************************************************************************************
  //* Instance Reserved Methods *********************************************************************************************************************
  //*********************************************************************************************************************
  public String toString() {
    // This is also the lookup key used by valueOf, so changing a name changes what valueOf
    // accepts.
    return stringValue;
  }

  public static SimpleComponentType valueOf(String value) {
  
    Object member = null;
  
    // A null or unknown value is rejected below.
    if (value != null) {
      // Skipping the table for null avoids the NullPointerException from Hashtable.get, so null
      // reaches the IllegalArgumentException below just like an unknown name.
      member = _memberTable.get(value);
    }
   
    if (member == null) {
      
      // For example, valueOf("TextField") gives 'TextField' is not a valid SimpleComponentType,
      // while valueOf("textField") returns TEXTFIELD.
      String msg = new StringBuffer("'").append(value).append("' is not a valid SimpleComponentType").toString();
      throw new IllegalArgumentException(msg);
    }
  
    return ((SimpleComponentType) member);
  }
}
