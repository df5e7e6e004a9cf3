/*
 * Builds display names for drives, controllers and ESM components from an object bundle. Each
 * method scans the matching array, compares reference tokens with Utility.rawCompare, and forms
 * the name from the tray id (looked up with Utility.findTray) and the slot. The loops keep going
 * after a match, so the name comes from the last matching entry. Null is returned when nothing
 * matches.
 */
package com.sun.netstorage.fm.storade.device.storage.treefrog.collector;

import com.sun.netstorage.fm.storade.device.storage.treefrog.common.Translator;
import com.sun.netstorage.fm.storade.device.storage.treefrog.common.Utility;

import zaltevo.versioned.symbol.ComponentBundle;
import zaltevo.versioned.symbol.ComponentRef;
import zaltevo.versioned.symbol.Controller;
import zaltevo.versioned.symbol.ControllerRef;
import zaltevo.versioned.symbol.Drive;
import zaltevo.versioned.symbol.DriveRef;
import zaltevo.versioned.symbol.Esm;
import zaltevo.versioned.symbol.Location;
import zaltevo.versioned.symbol.ObjectBundle;
import zaltevo.versioned.symbol.Tray;

public class Util {
  
  /**
   * For example, a drive at slot 3 in the tray with id 85 gives "Tray.85.Drive.3". If the tray is
   * not found, the tray part becomes "<null>".
   */
  public static String createName(ObjectBundle bundle, DriveRef ref) {
    String name = null;
    
    byte[] target = ref.getRefToken();
    Drive[] drives = bundle.getDrive();
    for(int i = 0; i < drives.length; i++) {
      byte[] current = drives[i].getDriveRef().getRefToken();
      if (Utility.rawCompare(target, current)) {
        Location location = drives[i].getPhysicalLocation();
        Tray physicalTray = Utility.findTray(bundle, location.getTrayRef());
        if (physicalTray != null) {
          name = "Tray." + physicalTray.getTrayId() +  ".Drive." + location.getSlot();
        } else {
          name = "Tray.<null>.Drive." + location.getSlot();
        }
      }
    }  
    
    return name;
  }
  
  /**
   * Gives the same text as createName when the tray is found. Only the missing-tray case differs:
   * slot 3 gives "Drive [<null>,3]".
   */
  public static String createShortName(ObjectBundle bundle, DriveRef ref) {
    String name = null;
    
    byte[] target = ref.getRefToken();
    Drive[] drives = bundle.getDrive();
    for(int i = 0; i < drives.length; i++) {
      byte[] current = drives[i].getDriveRef().getRefToken();
      if (Utility.rawCompare(target, current)) {
        Location location = drives[i].getPhysicalLocation();
        Tray physicalTray = Utility.findTray(bundle, location.getTrayRef());
        if (physicalTray != null) {
          name = "Tray." + physicalTray.getTrayId() +  ".Drive." + location.getSlot();
        } else {
          name = "Drive [<null>," + location.getSlot() + "]";
        }
      }
    }  
    
    return name;
  }
  
  /**
   * Uses the same lookup over the bundle's controllers. For example, slot 1 in tray 85 gives
   * "Tray.85.Controller.1".
   */
  public static String createName(ObjectBundle bundle, ControllerRef ref) {
    String name = null;
    
    byte[] target = ref.getRefToken();
    Controller[] controllers = bundle.getController();
    for(int i = 0; i < controllers.length; i++) {
      byte[] current = controllers[i].getControllerRef().getRefToken();
      if (Utility.rawCompare(target, current)) {
        Location location = controllers[i].getPhysicalLocation();
        Tray physicalTray = Utility.findTray(bundle, location.getTrayRef());
        if (physicalTray != null) {
          name = "Tray." + physicalTray.getTrayId() +  ".Controller." + location.getSlot();
        } else {
          name = "Tray.<null>.Controller." + location.getSlot();
        }
      }      
    }
    
    return name;
  }
  
  /**
   * Searches the Esm entries of the bundle's component bundle. Unlike the other methods, a tray
   * that is not found appears as -1, and the slot goes through Translator.getSlotName instead of
   * being printed as a number.
   */
  public static String createIOMName(ObjectBundle bundle, ComponentRef ref) {
    String name = null;
    
    byte[] target = ref.getRefToken();
    ComponentBundle compBundle = bundle.getComponentBundle();
    Esm[] ioms = compBundle.getEsm();
    for(int i = 0; i < ioms.length; i++) {
      byte[] current = ioms[i].getEsmRef().getRefToken();
      if (Utility.rawCompare(target, current)) {
        Location location = ioms[i].getPhysicalLocation();
        Tray physicalTray = Utility.findTray(bundle, location.getTrayRef());
        int tray = -1;
        if (physicalTray != null) {
          tray = physicalTray.getTrayId();
        } 
        int slot = location.getSlot();
        name = "Tray." + tray +  ".IOM." + Translator.getSlotName(slot);
      }      
    }
    
    return name;
  }  
}
