/*
 * Defines a closed set of three complex wizard component kinds as shared constant instances, each
 * pairing an int code with a string name. The private constructor keeps the set fixed. A static
 * Hashtable, built once when the class loads, maps each name to its instance. valueOf looks a name
 * up in that table and enumerate hands out its values. Callers can switch on getType against the
 * *_TYPE codes, or turn stored text back into the matching constant through valueOf, whose key is
 * exactly what toString returns.
 */
package com.sun.netstorage.mgmt.ui.framework.wizard.model.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class ComplexComponentType implements Serializable {

  //*********************************************************************************************************************
  //* Constructors *********************************************************************************************************************
  //*********************************************************************************************************************
  private ComplexComponentType(int intVal,
                               String stringVal) {
    
    // Field initializers (type -1, stringValue null) run before this body, so these assignments
    // are the values that stick.
    this.type = intVal;
    this.stringValue = stringVal;

  }


  //*********************************************************************************************************************
  //* Public Fields and Attributes *********************************************************************************************************************
  //*********************************************************************************************************************
  public final static int ADDREMOVE_TYPE = 0;
  /**
   * Each constant is built from its int code and the name used as its table key. A new constant
   * needs a unique code, a unique name and an entry in init(), or valueOf and enumerate will not
   * see it.
   */
  public final static ComplexComponentType ADDREMOVE = new ComplexComponentType(ADDREMOVE_TYPE, "addRemove");
  public final static int DATETIME_TYPE = 1;
  public final static ComplexComponentType DATETIME = new ComplexComponentType(DATETIME_TYPE, "dateTime");
  public final static int SELECTIONTABLE_TYPE = 2;
  public final static ComplexComponentType SELECTIONTABLE = new ComplexComponentType(SELECTIONTABLE_TYPE, "selectionTable");


  //*********************************************************************************************************************
  //* Private Fields and Attributes *********************************************************************************************************************
  //*********************************************************************************************************************
  private int type = -1;
  private String stringValue = null;
  /**
   * This sits after the constants because static initializers run in textual order, so init()
   * finds them already built. Placed above them, ADDREMOVE would still be null and init() would
   * throw a NullPointerException while the class loads.
   */
  private static Hashtable _memberTable = init();


  //*********************************************************************************************************************
  //* Public Static Methods  *********************************************************************************************************************
  //*********************************************************************************************************************
  public static Enumeration enumerate() {

    // Returns the table's values in Hashtable order, not declaration order, so callers should not
    // rely on seeing ADDREMOVE first.
    return (_memberTable.elements());
  }

    
  //*********************************************************************************************************************
  //* Public Methods *********************************************************************************************************************
  //*********************************************************************************************************************
  public int getType() {

    return type;
  }

    
  //*********************************************************************************************************************
  //* Private Methods *********************************************************************************************************************
  //*********************************************************************************************************************
  private static Hashtable init() {

    Hashtable result = new Hashtable();

    // Keys are toString() values, so lookup in valueOf is exact and case-sensitive: "dateTime"
    // finds DATETIME, "DateTime" does not.
    result.put(ADDREMOVE.toString(), ADDREMOVE);
    result.put(DATETIME.toString(), DATETIME);
    result.put(SELECTIONTABLE.toString(), SELECTIONTABLE);

    return result;
  }

  
  //*********************************************************************************************************************
  //* Instance Reserved Methods *********************************************************************************************************************
  //*********************************************************************************************************************
  public String toString() {
    return stringValue;
  }

  public static ComplexComponentType valueOf(String value) {
  
    Object member = null;
  
    // A null or unknown value is rejected below.
    if (value != null) {
      // Hashtable.get(null) throws NullPointerException, which is why the null case is kept away
      // from the table.
      member = _memberTable.get(value);
    }
   
    if (member == null) {
      
      // For valueOf(null) the message reads 'null' is not a valid ComplexComponentType, because
      // StringBuffer appends a null String as the text null.
      String msg = new StringBuffer("'").append(value).append("' is not a valid ComplexComponentType").toString();
      throw new IllegalArgumentException(msg);
    }
  
    return ((ComplexComponentType) member);
  }
}
