package com.sun.netstorage.fm.storade.device.storage.treefrog.mgmt;

import com.sun.netstorage.fm.storade.device.storage.treefrog.SYMbolConnection;
import com.sun.netstorage.fm.storade.device.storage.treefrog.common.Translator;
import com.sun.netstorage.fm.storade.device.storage.treefrog.common.Utility;
import com.sun.netstorage.fm.storade.device.storage.treefrog.diags.DiagUtility;
import com.sun.netstorage.fm.storade.service.StoradeException;
import com.sun.netstorage.fm.util.PropertyList;

import zaltevo.versioned.symbol.BatteryParamsUpdateDescriptor;
import zaltevo.versioned.symbol.ComponentBundle;
import zaltevo.versioned.symbol.ComponentRef;
import zaltevo.versioned.symbol.ControllerRef;
import zaltevo.versioned.symbol.DriveRef;
import zaltevo.versioned.symbol.DriveRefList;
import zaltevo.versioned.symbol.ObjectBundle;
import zaltevo.versioned.symbol.ReturnCode;
import zaltevo.versioned.symbol.SYMbolAPIClientV1;
import zaltevo.versioned.symbol.TrayRef;
import zaltevo.versioned.symbol.TrayRefList;

import java.util.Map;
import java.util.Properties;

/**
 * The controls class contains the code that implements
 * the device controls.
 */
public class Controls {

   /**
    * Internal selectors for changeControllerState, compared only against targetState and never
    * sent to the array.
    */
   private static final int DISABLE = 0;
   private static final int ENABLE = 1;

   /**
    * Causes the LED on the specified drive to blink.
    * @param propMap the map containing the connection properties
    * @param deviceID the String representation of the disk drive identifier
    */
   public static void blinkDriveLED(Map propMap, String deviceID)
         throws StoradeException {

      PropertyList props = new PropertyList(propMap);
      SYMbolAPIClientV1 client = null;
      String status = null;

      try {

         client = SYMbolConnection.getOpenConnection(props);

         DriveRef ref = convertToDriveRef(client, deviceID);

         DriveRef[] driveRefs = new DriveRef[1];
         driveRefs[0] = ref;
         DriveRefList refList = new DriveRefList();
         refList.setDriveRef(driveRefs);

         ReturnCode rc = client.startDriveIdentification(refList);

         // A return code value of 1 is treated as success; any other value becomes a translated
         // message that is thrown after the connection is closed.
         if (rc.getValue() != 1) {
            status = Translator.translateReturnCode(rc);
         }
      }
      catch (Exception e)  {
         status = e.toString();
      }
      finally {
         // Runs on every path, including when the connection was never opened, so closeClient may
         // receive null here.
         SYMbolConnection.closeClient(client);
      }

      if (status != null) {
         throw new StoradeException("Error blinking LED: " + status);
      }
   }

   /**
    * Causes the LED on the specified tray to blink.
    * @param propMap the map containing the connection properties
    * @param deviceID the String representation of the tray identifier
    */
   public static void blinkTrayLEDs(Map propMap, String deviceID)
         throws StoradeException {

      PropertyList props = new PropertyList(propMap);
      SYMbolAPIClientV1 client = null;
      String status = null;

      try {

         client = SYMbolConnection.getOpenConnection(props);

         TrayRef ref = convertToTrayRef(client, deviceID);

         TrayRef[] trayRefs = new TrayRef[1];
         trayRefs[0] = ref;
         TrayRefList refList = new TrayRefList();
         refList.setTrayRef(trayRefs);

         ReturnCode rc = client.startTrayIdentification(refList);

         // Same success rule as the drive case: only a value of 1 counts as success.
         if (rc.getValue() != 1) {
            status = Translator.translateReturnCode(rc);
         }
      }
      catch (Exception e)  {
         status = e.toString();
      }
      finally {
         SYMbolConnection.closeClient(client);
      }

      if (status != null) {
         throw new StoradeException("Error blinking LED: " + status);
      }
   }

   /**
    * Executes the call that causes the LEDs on the array
    * and all attached trays to blink.
    * @param propMap the map containing the connection properties
    */
   public static void blinkArrayLEDs(Map propMap) throws StoradeException {

      PropertyList props = new PropertyList(propMap);
      SYMbolAPIClientV1 client = null;
      String status = null;

      try {

         client = SYMbolConnection.getOpenConnection(props);

         ReturnCode rc = client.startSAIdentification();

         // Only a value of 1 counts as success; any other code is translated and thrown after
         // closing.
         if (rc.getValue() != 1) {
            status = Translator.translateReturnCode(rc);
         }
      }
      catch (Exception e)  {
         status = e.toString();
      }
      finally {
         SYMbolConnection.closeClient(client);
      }

      if (status != null) {
         throw new StoradeException("Error blinking LED: " + status);
      }
   }

   /**
    * <code>turnOffLEDs</code>  Stops the blinking of indicator LEDs.
    * @param propMap the map containing the connection properties
    */
   public static void turnOffLEDs(Map propMap) throws StoradeException {
      
      PropertyList props = new PropertyList(propMap);
      SYMbolAPIClientV1 client = null;
      String status = null;

      try {

         client = SYMbolConnection.getOpenConnection(props);

         ReturnCode rc = client.stopIdentification();

         // Only a value of 1 counts as success. The thrown message is the same text used by the
         // blink methods.
         if (rc.getValue() != 1) {
            status = Translator.translateReturnCode(rc);
         }
      }
      catch (Exception e)  {
         status = e.toString();
      }
      finally {
         SYMbolConnection.closeClient(client);
      }

      if (status != null) {
         throw new StoradeException("Error blinking LED: " + status);
      }
   }

   /**
    * Resets the age of the specified battery.
    * @param propMap the map containing the connection properties
    * @param deviceID the String representation of the battery identifier
    * @param password the password to be used to reset the battery
    */
   public static String resetBattery(Map propMap, String deviceID, String password) 
         throws Exception {
      
      PropertyList props = new PropertyList(propMap);
      SYMbolAPIClientV1 client = null;
      String status = null;

      try {

         String ip = props.getProperty("ipno");
         String altip = props.getProperty("altipno");
         String targetip = ip;

         /**
          * Open a connection to the controller at the primary address,
          * falling back to the alternate address.
          */
         client = SYMbolConnection.getOpenConnection(targetip);
         // The primary address is tried first; the alternate is used only when the primary gives
         // no client.
         if (client == null) {
            targetip = altip;
            client = SYMbolConnection.getOpenConnection(targetip);
            if (client == null) {
               // Returns a message instead of throwing; the finally block still runs with a null
               // client.
               return ("Could not open a connection to the array");
            }
         }
         
         /**
          * Strip the bat<num> suffix from the device id in order to
          * retrieve the controller ref.
          */
         int bindex = deviceID.indexOf("bat");
         // Keeps everything before "bat" so the controller lookup gets a controller id; for
         // "t0ctrl1bat0", bindex is 7 and controllerID is "t0ctrl1". If "bat" is absent, bindex is
         // -1, substring throws, and the catch below returns that exception's text as the status.
         String controllerID = deviceID.substring(0, bindex);
         
         /**
          * Using the raw SYMbol client, lookup the controller that owns the
          * battery.
          */
         ControllerRef cref = convertToControllerRef(client, controllerID);
         // convertToControllerRef returns null when no controller matches, so that case is
         // reported here as a status string.
         if (cref == null) {
            return "Could not create a controller ref using battery id " + 
                  "" + deviceID;
         }

         /**
          * Use the controller reference to open a connection to the
          * owning controller.
          */
         if (!DiagUtility.bindToController(client, cref)) {
            // Binding to the owning controller failed on this connection, so it is closed and the
            // call is retried through the other address.
            SYMbolConnection.closeClient(client);
   
            // Flip the ip address to primary requested owner
            targetip = (targetip.equals(ip)) ? altip:ip;
   
            // This result is not checked for null; a failed reopen surfaces through the catch
            // block as the returned status string.
            client = SYMbolConnection.getOpenConnection(targetip);
         }

         // Resolved on the client in use after any address switch, so the battery ref comes from
         // the connection that will receive the command.
         ComponentRef ref = convertToBatteryRef(client, deviceID);
         BatteryParamsUpdateDescriptor descr =
                                 new BatteryParamsUpdateDescriptor();
         descr.setComponent(ref);
         descr.setResetBatteryAge(true);

         // The password is set on the client before the state-changing call that follows.
         Utility.setClientPassword(password, client);

         ReturnCode rc = client.setBatteryParams(descr);

         // Returns "OK" on success; otherwise a translated code or exception text, never null.
         if (rc.getValue() == 1) {
            status = "OK";
         }
         else {
            status = Translator.translateReturnCode(rc);
         }

      }
      catch (Exception e)  {
         status = e.toString();
      }
      finally {
         // Also runs after the early returns above, closing whichever client is current.
         SYMbolConnection.closeClient(client);
      }

      return(status);
   }

   /**
    * Bring a controller out of a fail state to ready for use.
    * @param propMap the map containing the connection properties
    * @param deviceID the String representation of the controller identifier
    * @param password the password to be used to activate the controller
    */
   public static String activateController(Map propMap, String deviceID, String password) 
         throws Exception {
      
      // Delegates with ENABLE, which selects setControllerToOptimal.
      String status = changeControllerState(propMap, deviceID, password, ENABLE);

      return (status);
   }

   /**
    * Fail a controller.
    * @param propMap the map containing the connection properties
    * @param deviceID the String representation of the controller identifier
    * @param password the password to be used to fail the controller
    */
   public static String deactivateController(Map propMap, String deviceID, String password) 
         throws Exception {
      
      // Delegates with DISABLE, which selects setControllerToFailed.
      String status = changeControllerState(propMap, deviceID, password, DISABLE);

      return (status);
   }

   /**
    * Shared body for activate and deactivate. Returns "OK", a translated return code, or a
    * descriptive message; targetState must be DISABLE or ENABLE, and any other value is handled as
    * ENABLE.
    */
   private static String changeControllerState(Map propMap, String deviceID, String password, 
                                               int targetState) 
         throws Exception {
      
      PropertyList props = new PropertyList(propMap);
      SYMbolAPIClientV1 client = null;
      String status = null;

      try {

         String ip = props.getProperty("ipno");
         String altip = props.getProperty("altipno");
         String targetip = ip;

         /**
          * Open a connection to the controller at the primary address,
          * falling back to the alternate address.
          */
         client = SYMbolConnection.getOpenConnection(targetip);
         // Falls back to the alternate address only when the primary gives no client.
         if (client == null) {
            targetip = altip;
            client = SYMbolConnection.getOpenConnection(targetip);
            if (client == null) {
               return ("Could not open a connection to the array");
            }
         }

         ControllerRef ref = convertToControllerRef(client, deviceID);

         if (ref != null) {

            /**
             * If the client is bound to the target controller, open a
             * connection to the alternate controller instead.
             */

            if (DiagUtility.bindToController(client, ref)) {
               // When the bind to the target controller succeeds, the state change is sent through
               // the other controller's address instead. The ref found on the first connection is
               // reused on the new one.
               SYMbolConnection.closeClient(client);

               // Flip the ip address to the alternate controller
               targetip = (targetip.equals(ip)) ? altip:ip;

               client = SYMbolConnection.getOpenConnection(targetip);
            }

            // The reopen above can return null, so the command is only sent when a client exists.
            if (client != null) {

               Utility.setClientPassword(password, client);

               ReturnCode rc = null;
               if (targetState == DISABLE) {
                  rc = client.setControllerToFailed(ref);
               }
               else {
                  rc = client.setControllerToOptimal(ref);
               }

               if (rc.getValue() == 1) {
                  status = "OK";
               }
               else {
                  status = Translator.translateReturnCode(rc);
               }
            }
            else {
               status = "Could not open a connection to the alternate controller";
            }
         }
         else {
            // Reached when convertToControllerRef finds no tray and slot match and returns null.
            status = "Error creating a reference using " + deviceID;
         }
      }
      catch (Exception e)  {
         status = e.toString();
      }
      finally {
         // Closes the client that is current at this point, which may be the one reopened on the
         // other address.
         SYMbolConnection.closeClient(client);
      }

      return(status);
   }

   /**
    * Marks the specified drive failed.
    * @param deviceKey String representation of the array identifier
    * @param deviceID String representation of the drive identifier
    */
   public static String failDrive(String deviceKey, String deviceID) 
         throws Exception {

         throw new UnsupportedOperationException("StorADE does not yet allow execution of this method");

   }

   /**
    * Resurrects a previously failed drive.
    * Not yet implemented
    * @param deviceKey String representation of the array identifier 
    * @param deviceID String representation of the drive identifier
    */
   public static String reviveDrive(String deviceKey, String deviceID) 
      throws Exception {
      
      throw new UnsupportedOperationException("StorADE does not yet allow execution of this method");
      
   }

   /**
    * Initializes the specified drive.
    * Not yet implemented
    * @param deviceKey String representation of the array identifier 
    * @param deviceID String representation of the drive identifier
    */
   public static String initializeDrive(String deviceKey, String deviceID) 
      throws Exception {
      
      throw new UnsupportedOperationException("StorADE does not yet allow execution of this method");
      
   }

   /**
    * Initializes reconstruction of the data onto the specified drive.
    * Not yet implemented
    * @param deviceKey String representation of the array identifier 
    * @param deviceID String representation of the drive identifier
    */
   public static String reconstructDrive(String deviceKey, String deviceID) 
      throws Exception {
      
      throw new UnsupportedOperationException("StorADE does not yet allow execution of this method");
      
   }

   /**
    * Clears Major Event Log.
    * @param deviceKey String representation of the array identifier 
    * @param password the password to be used to reset the MEL
    */
   public static String resetMEL(String deviceKey, String password) 
         throws Exception {

      /**
       * Convert the key to a properties object used in 
       * constructing a connection.
       */
      Properties props = Utility.getDeviceProperties(deviceKey);

      SYMbolAPIClientV1 client = null;
      // Replaced by the exception's text when any step before the translation throws.
      String rval = "unknown";

      try {

         client = SYMbolConnection.getOpenConnection(props);

         Utility.setClientPassword(password, client);

         ReturnCode rc = client.resetMel();
         // The translated text is returned for success as well as failure, so callers receive the
         // translation of the success code rather than "OK".
         rval = Translator.translateReturnCode(rc);

      }
      catch (Exception e) {
         rval = e.toString();
      }
      finally {
         // Runs even when the connection was never opened, so closeClient may receive null.
         SYMbolConnection.closeClient(client);
      }

      return rval;
   }


   /**
    * <code>convertToDriveRef</code> retrieves the object ref corresponding
    * to the specified drive identifier.
    * @param client a connection to the SYMbol API
    * @param id the string representation of the drive identifier
    * @return DriveRef ref corresponding to the specified id
    */
   private static DriveRef convertToDriveRef(SYMbolAPIClientV1 client, String id)
         throws StoradeException {

      DriveRef driveRef = null;

      if (id == null) {
         throw new StoradeException("Drive identifier is null");
      }

      // Need to parse id into t<num>drive<num>
      // which represents tray<slot_number>drive<slot_number>
      // If either cannot be converted to an integer, a exception
      // should be raised

      int tindex = id.indexOf("t");
      int dindex = id.indexOf("drive");

      // Parses "t<tray>drive<slot>"; for "t1drive3", tindex is 0 and dindex is 2, giving tstr "1"
      // and dstr "3". If "drive" is missing, substring throws StringIndexOutOfBoundsException,
      // which is not a NumberFormatException and so leaves the method unwrapped.
      String tstr = id.substring(tindex+1, dindex);
      String dstr = id.substring(dindex+5);

      int targetTray = -1;
      int targetSlot = -1;

      try {

         targetTray = Integer.parseInt(tstr);
         targetSlot = Integer.parseInt(dstr);

      }
      catch (NumberFormatException nfe) {
         throw new StoradeException(id +
               " is not a valid drive identifier");
      }

      try {

         ObjectBundle objectBundle =
               SYMbolConnection.getObjectBundle(client);

         zaltevo.versioned.symbol.Drive[] drives =
               objectBundle.getDrive();

         zaltevo.versioned.symbol.Tray[] trays =
               objectBundle.getTray();

         // Now search the objects looking for the drive
         // that has matching information

         zaltevo.versioned.symbol.Location loc = null;
         int currSlot = -1;
         int trayID = -1;
         byte[] driveTray = null;
         byte[] currTray = null;

         for (int x = 0; x < drives.length; x++) {

            loc = drives[x].getPhysicalLocation();
            // check to see if the slot matches
            currSlot = loc.getSlot();
            if (currSlot == targetSlot) {
               // need to check tray
               driveTray = loc.getTrayRef().getRefToken();
               // Reset for each candidate so a tray id found for an earlier drive is not carried
               // over to this one.
               trayID = -1;
               for (int i = 0; i < trays.length; i++) {
                  currTray = trays[i].getTrayRef().getRefToken();
                  // Trays are matched by comparing raw ref tokens, because the drive location
                  // holds only a tray ref and not the numeric tray id.
                  if (Utility.rawCompare(driveTray, currTray)) {
                     trayID = trays[i].getTrayId();
                     break;
                  }
               }

               // trayID stays -1 when no tray token matches, so the slot match alone never selects
               // a drive. Only the first drive matching both slot and tray is taken.
               if (trayID == targetTray) {
                  driveRef = drives[x].getDriveRef();
                  break;
               }
            }
         }
      }
      catch (Exception e)  {
      }

      // Reached both when nothing matched and when reading the object bundle threw, since that
      // exception is caught above.
      if (driveRef == null) {
         throw new StoradeException("Could not generate a reference using " +
                                    id);
      }

      return(driveRef);

   }

   /**
    * <code>convertToTrayRef</code> retrieves the object ref that corresponds
    * to the specified tray identifier.
    * @param id the string representation of the tray identifier
    */
   private static TrayRef convertToTrayRef(SYMbolAPIClientV1 client, String id)
         throws StoradeException {

      TrayRef trayRef = null;

      if (id == null) {
         throw new StoradeException("Tray identifier is null");
      }

      // Need to parse id into t<num>mpn...
      // where <num> represents the tray id

      int tindex = id.indexOf("t");
      int mindex = id.indexOf("mpn");

      // For "t2mpn..." this yields "2"; the id must contain "mpn" after the tray number or
      // substring throws.
      String tstr = id.substring(tindex+1, mindex);

      int targetTray = -1;

      try {

         targetTray = Integer.parseInt(tstr);

      }
      catch (NumberFormatException nfe) {
         throw new StoradeException(id +
               " is not a valid tray identifier");
      }

      try {

         ObjectBundle objectBundle =
               SYMbolConnection.getObjectBundle(client);

         zaltevo.versioned.symbol.Tray[] trays =
                           objectBundle.getTray();

         for (int i = 0; i < trays.length; i++) {

            if (targetTray == trays[i].getTrayId()) {
               trayRef = trays[i].getTrayRef();
               break;
            }
         }
      }
      catch (Exception e) {
      }

      // Reached when no tray has the parsed id, including when reading the bundle threw.
      if (trayRef == null) {
         throw new StoradeException("Could not generate a reference using " +
                                    id);
      }

      return(trayRef);

   }

   /**
    * <code>convertToBatteryRef</code> retrieves the object ref that corresponds
    * to the specified battery identifier.
    * @param id the string representation of the battery identifier
    */
   private static ComponentRef convertToBatteryRef(SYMbolAPIClientV1 client,
                                                   String id)
         throws StoradeException {

      ComponentRef ref = null;

      if (id == null) {
         throw new StoradeException("Battery identifier is null");
      }

      // Need to parse id into t<num>ctrl<num>bat0
      // which represents tray<tray_num>controller<slot_number>battery

      int tindex = id.indexOf("t");
      int cindex = id.indexOf("ctrl");
      int bindex = id.indexOf("bat");

      // For "t0ctrl1bat0", tindex is 0, cindex is 2 and bindex is 7, so traystr is "0" and slotstr
      // is "1". The digits after "bat" are not used in the match; a battery is chosen by its
      // parent controller's tray and slot.
      String traystr = id.substring(tindex+1, cindex);
      String slotstr = id.substring(cindex+4, bindex);
      int targetTray = -1;
      int targetSlot = -1;

      try {

         targetTray = Integer.parseInt(traystr);
         targetSlot = Integer.parseInt(slotstr);

      }
      catch (NumberFormatException nfe) {
         throw new StoradeException(id +
               " is not a valid battery identifier");
      }

      try {

         ObjectBundle objectBundle = SYMbolConnection.getObjectBundle(client);

         // Retrieve all of the controllers, trays, and batteries

         zaltevo.versioned.symbol.Controller[] controllers =
               objectBundle.getController();

         zaltevo.versioned.symbol.Tray[] trays =
               objectBundle.getTray();

         ComponentBundle compBundle = objectBundle.getComponentBundle();

         zaltevo.versioned.symbol.Battery[] batteries =
               compBundle.getBattery();

         zaltevo.versioned.symbol.Location cloc = null;

         int currSlot = -1;
         byte[] controllerTray = null;
         byte[] currTray = null;
         int trayID = -1;
         zaltevo.versioned.symbol.ControllerRef parentRef = null;
         zaltevo.versioned.symbol.ControllerRef cref = null;

         // find a battery that has a parent controller that has
         // matching slot and tray info

         for (int x = 0; x < batteries.length; x++) {

            // need to check to see whether the controller that
            // owns the battery has matching info

            parentRef = batteries[x].getBatteryTypeData().getParentController();

            // loop over the controllers to see if any one has
            // the matching parent ref

            for (int i = 0; i < controllers.length; i++) {
               cref = controllers[i].getControllerRef();

               // A battery is linked to its controller only through the parent ref token, so each
               // controller is compared token by token.
               if (Utility.rawCompare(parentRef.getRefToken(),
                     cref.getRefToken())) {

                  // we have found the controller that owns the battery
                  // now need to see whether the slot info matches

                  cloc = controllers[i].getPhysicalLocation();
                  currSlot = cloc.getSlot();
                  if (currSlot == targetSlot) {

                     // Need to check tray id
                     controllerTray = cloc.getTrayRef().getRefToken();
                     trayID = -1;
                     for (int y = 0; y < trays.length; y++) {

                        currTray = trays[y].getTrayRef().getRefToken();
                        if (Utility.rawCompare(controllerTray, currTray)) {
                           trayID = trays[y].getTrayId();
                           break;
                        }
                     }

                     if (trayID == targetTray) {
                        ref = batteries[x].getBatteryRef();
                        // Ends only the controller loop; the battery loop keeps running, so a
                        // later battery with a matching parent can replace ref.
                        break;
                     }
                  }
               }
            }
         }
      }
      catch (Exception e)  {
      }

      // Reached both when no battery matched and when reading the bundle threw.
      if (ref == null) {
         throw new StoradeException("Could not generate a reference using " +
                                    id);
      }

      return(ref);

   }

   /**
    * <code>convertToControllerRef</code> retrieves the object ref that
    * corresponds to the specified controller identifier.
    * @param client a connection to the SYMbol array
    * @param id the string representation of the controller identifier
    */
   private static ControllerRef convertToControllerRef(SYMbolAPIClientV1 client,
                                                       String id)
         throws StoradeException {

      ControllerRef controllerRef = null;

      if (id == null) {
         throw new StoradeException("Controller identifier is null");
      }

      // Need to parse id into t<num>ctrl<num>
      // which represents tray<tray_num>controller<slot_number>

      int tindex = id.indexOf("t");
      int cindex = id.indexOf("ctrl");

      // The first "t" must be the leading tray marker; "ctrl" itself contains a 't', so an id
      // without the leading one gives an empty or wrong tray string. For "t0ctrl1", tstr is "0"
      // and cstr is "1".
      String tstr = id.substring(tindex+1, cindex);
      String cstr = id.substring(cindex+4);
      int targetTray = -1;
      int targetSlot = -1;
      try {

         targetTray = Integer.parseInt(tstr);
         targetSlot = Integer.parseInt(cstr);

      }
      catch (NumberFormatException nfe) {
         throw new StoradeException(id +
               " is not a valid controller identifier");
      }

      try {

         ObjectBundle objectBundle =
               SYMbolConnection.getObjectBundle(client);

         zaltevo.versioned.symbol.Controller[] controllers =
               objectBundle.getController();

         zaltevo.versioned.symbol.Tray[] trays =
               objectBundle.getTray();

         // Now search the objects looking for the controller
         // that has matching information

         zaltevo.versioned.symbol.Location loc = null;
         int currSlot = -1;
         byte[] controllerTray = null;
         byte[] currTray = null;
         int trayID = -1;

         for (int x = 0; x < controllers.length; x++) {

            loc = controllers[x].getPhysicalLocation();
            // check to see if the slot matches
            currSlot = loc.getSlot();
            if (currSlot == targetSlot) {
               // need to check tray
               controllerTray = loc.getTrayRef().getRefToken();
               trayID = -1;
               for (int i = 0; i < trays.length; i++) {
                  currTray = trays[i].getTrayRef().getRefToken();
                  if (Utility.rawCompare(controllerTray, currTray)) {
                     trayID = trays[i].getTrayId();
                     break;
                  }
               }

               if (trayID == targetTray) {
                  controllerRef = controllers[x].getControllerRef();
                  break;
               }
            }
         }
      }
      catch (Exception e)  {
      }

      // Unlike the other lookups, no match returns null instead of throwing; callers test for null
      // and report their own message.
      return(controllerRef);

   }

}
