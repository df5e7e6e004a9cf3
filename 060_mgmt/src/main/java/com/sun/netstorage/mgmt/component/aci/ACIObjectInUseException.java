/*
 * Object-in-use error whose ESMResult comes from ACIResultWithArgs instead of a fixed key. The
 * default and info constructors build an ObjectInUse result, while the others take a ready result
 * or build one from their arguments. ARPSIsActive reuses the protected constructor to carry an
 * ARPSInUse result.
 */
package com.sun.netstorage.mgmt.component.aci;

import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

public class ACIObjectInUseException extends ESMException {
  
  public ACIObjectInUseException() {
    super(new ACIResultWithArgs.ObjectInUse());
  }
  
  public ACIObjectInUseException(String info) {
    super(new ACIResultWithArgs.ObjectInUse());
    addDebugMessage(info);
  }
  
  public ACIObjectInUseException(ACIResultWithArgs.ObjectInUse result) {
    super(result);
  }
  
  /**
   * These two wrap an ObjectExists result built from an object type result and the object's name,
   * not an ObjectInUse result.
   */
  public ACIObjectInUseException(ACIResult result, String objName) {
    super(new ACIResultWithArgs.ObjectExists(result, objName));
  }
  
  public ACIObjectInUseException(ACIResult result, 
                                 String objName,
                                 String info) {
    super(new ACIResultWithArgs.ObjectExists(result, objName));
    addDebugMessage(info);
  }
  
  /**
   * Protected so subclasses such as ARPSIsActive can pass any ESMResult kind.
   */
  protected ACIObjectInUseException(ESMResult result) {
    super(result);
  }
  
  /**
   * Same in-use error, carrying an ARPSInUse result built from the target and ARPS names when they
   * are given.
   */
  public static class ARPSIsActive 
    extends ACIObjectInUseException {
    
    public ARPSIsActive(String info) {
      super (new ACIResultWithArgs.ARPSInUse());
      addDebugMessage(info);
    }
    
    public ARPSIsActive(String targetName, String arpsName) {
      super (new ACIResultWithArgs.ARPSInUse(targetName, arpsName));
    }
    
    public ARPSIsActive(String targetName, 
                        String arpsName,
                        String info) {
      super (new ACIResultWithArgs.ARPSInUse(targetName, arpsName));
      addDebugMessage(info);
    }
  }
}
