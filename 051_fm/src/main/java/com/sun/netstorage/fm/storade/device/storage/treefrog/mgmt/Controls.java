package com.sun.netstorage.fm.storade.device.storage.treefrog.mgmt;

import com.sun.netstorage.fm.storade.device.storage.treefrog.SYMbolConnection;
import com.sun.netstorage.fm.storade.device.storage.treefrog.common.Translator;
import com.sun.netstorage.fm.storade.device.storage.treefrog.common.Utility;
import com.sun.netstorage.fm.storade.device.storage.treefrog.diags.DiagUtility;
import com.sun.netstorage.fm.storade.service.StoradeException;
import com.sun.netstorage.fm.util.PropertyList;

import zaltevo.versioned.symbol.Battery;
import zaltevo.versioned.symbol.BatteryParamsUpdateDescriptor;
import zaltevo.versioned.symbol.ComponentBundle;
import zaltevo.versioned.symbol.ComponentRef;
import zaltevo.versioned.symbol.Controller;
import zaltevo.versioned.symbol.ControllerRef;
import zaltevo.versioned.symbol.Drive;
import zaltevo.versioned.symbol.DriveChannelState;
import zaltevo.versioned.symbol.DriveChannelStateDescriptor;
import zaltevo.versioned.symbol.DriveRef;
import zaltevo.versioned.symbol.DriveRefList;
import zaltevo.versioned.symbol.Location;
import zaltevo.versioned.symbol.ObjectBundle;
import zaltevo.versioned.symbol.ProcedureTimeout;
import zaltevo.versioned.symbol.ReturnCode;
import zaltevo.versioned.symbol.SYMbolAPIClientV1;
import zaltevo.versioned.symbol.Tray;
import zaltevo.versioned.symbol.TrayRef;
import zaltevo.versioned.symbol.TrayRefList;

import java.util.Map;
import java.util.Properties;

/**
 * This class contains device specific implementations of the
 * 'control' operations (LED identification, battery, controller,
 * drive channel and event log operations).
 *
 */

public class Controls {

    private static final int DISABLE = 0;
    private static final int ENABLE = 1;

    // Blink Operations ////////////////////////////////////////////////////

    /**
     * Blink the LED associated with a drive in the Sun StorEdge 3900 device
     * that is identified by the deviceID
     * @param   propMap	Device properties.
     * @param	deviceID	The device identifier
     * @exception	StoradeException	Details a failure or
     *        error which occurred during the operation
     */
    public static void blinkDriveLED(Map propMap, String deviceID)
        throws StoradeException {

        PropertyList props = new PropertyList(propMap);

        SYMbolAPIClientV1 client = null;

	String status = null;



        // Any exception, including a malformed deviceID, is recorded in status, so it reaches the
        // StoradeException below just as a non-success return code from the device does.
        try {

            client = com.sun.netstorage.fm.storade.device.storage.treefrog.SYMbolConnection.getOpenConnection(props);



            DriveRef ref = convertToDriveRef(client, deviceID);

            DriveRef[] driveRefs = new DriveRef[1];
            driveRefs[0] = ref;

            DriveRefList refList = new DriveRefList();
            refList.setDriveRef(driveRefs);

            // Each SYMbol procedure gets its own timeout, looked up by its procedure number, and
            // it is set just before the call it governs.
            client.setTimeout(new ProcedureTimeout().getProcTimeout(33));



            ReturnCode rc = client.startDriveIdentification(refList);

            // A return code value of 1 is treated as success by every operation in this class. Any
            // other value is turned into readable text.
            if (rc.getValue() != 1)
                status =  Translator.translateReturnCode(rc);


        } catch (Exception e) {
            status = e.toString();


        } finally {

            // This runs on every path, including when no client was opened, so closeClient can be
            // passed null.
            com.sun.netstorage.fm.storade.device.storage.treefrog.SYMbolConnection.closeClient(client);
        }

        // The exception is thrown after the finally block, so the connection is already closed by
        // the time the caller sees it.
        if (status != null) {
            throw new StoradeException("Error blinking LED: " + status);
        }


    }

    /**
     * Blink the LED associated with a tray in the Sun StorEdge 3900 device
     * that is identified by the deviceID
     * @param   propMap	Device properties.
     * @param	deviceID	The device identifier
     * @exception	StoradeException	Details a failure or
     *        error which occurred during the operation
     */
    public static void blinkTrayLEDs(Map propMap, String deviceID)
        throws StoradeException {

        PropertyList props = new PropertyList(propMap);

        SYMbolAPIClientV1 client = null;

	String status = null;

        try {

            client = com.sun.netstorage.fm.storade.device.storage.treefrog.SYMbolConnection.getOpenConnection(props);



            // The helper throws a StoradeException for a bad id, and the catch below records it
            // in status like any other failure.
            TrayRef ref = convertToTrayRef(client, deviceID);

            TrayRef[] trayRefs = new TrayRef[1];
            trayRefs[0] = ref;

            TrayRefList refList = new TrayRefList();
            refList.setTrayRef(trayRefs);

            client.setTimeout(new ProcedureTimeout().getProcTimeout(115));

            ReturnCode rc = client.startTrayIdentification(refList);

            if (rc.getValue() != 1)
                status = Translator.translateReturnCode(rc);


            } catch (Exception e) {
                status = e.toString();

            } finally {
                com.sun.netstorage.fm.storade.device.storage.treefrog.SYMbolConnection.closeClient(client);
            }

            if (status != null) {
                throw new StoradeException("Error blinking LED: " + status);
            }

    }

    /**
     * Blink all the LEDs in the Sun StorEdge 3900 device
     * @param   propMap	Device properties.
     * @exception	StoradeException	Details a failure or
     *        error which occurred during the operation
     */
    public static void blinkArrayLEDs(Map propMap)
        throws StoradeException {

        PropertyList props = new PropertyList(propMap);


	SYMbolAPIClientV1 client = null;

	String status = null;


        try {

            client = com.sun.netstorage.fm.storade.device.storage.treefrog.SYMbolConnection.getOpenConnection(props);

            // This identifies the whole array, so no device reference is needed.
            client.setTimeout(new ProcedureTimeout().getProcTimeout(32));

            ReturnCode rc = client.startSAIdentification();

            if (rc.getValue() != 1)
                status = Translator.translateReturnCode(rc);

        } catch (Exception e) {
            status = e.toString();

        } finally {
            com.sun.netstorage.fm.storade.device.storage.treefrog.SYMbolConnection.closeClient(client);
        }

        if (status != null) {
            throw new StoradeException("Error blinking LED: " + status);
        }

    }

    /**
     * Turns off all the blinking LEDs associated with devices in the
     * Sun StorEdge 3900
     * @param   propMap	Device properties.
     * @exception	StoradeException	Details a failure or
     *        error which occurred during the operation.
     */
    public static void turnOffLEDs(Map propMap)
        throws StoradeException {

        PropertyList props = new PropertyList(propMap);


	SYMbolAPIClientV1 client = null;

	String status = null;


        try {

            client = com.sun.netstorage.fm.storade.device.storage.treefrog.SYMbolConnection.getOpenConnection(props);

            client.setTimeout(new ProcedureTimeout().getProcTimeout(34));

            ReturnCode rc = client.stopIdentification();

            if (rc.getValue() != 1)
                status = Translator.translateReturnCode(rc);

        } catch (Exception e) {
            status = e.toString();

        } finally {
            com.sun.netstorage.fm.storade.device.storage.treefrog.SYMbolConnection.closeClient(client);
        }

        if (status != null) {
            // The message says "blinking" even though this path turns the LEDs off.
            throw new StoradeException("Error blinking LED: " + status);
        }


    }

    // Failure Operations //////////////////////////////////////////////////

    /**
     * Resets the age of a battery in the Sun StorEdge 3900 device that is
     * identified by the deviceID
     * @param   propMap	Device properties.
     * @param	deviceID	The device identifier
     * @return	String          "OK" if successful or Error Message
     *                          if failure was encountered
     */
    public static String resetBattery(Map propMap, String deviceID,
        String password) throws Exception {

        PropertyList props = new PropertyList(propMap);


        SYMbolAPIClientV1 client = null;

        String status = null;

        try {

            // The primary address is tried first and "altipno" only when no client comes back from
            // it. If neither connects, the method returns an error string instead of throwing.
            String ip = props.getProperty("ipno");
            String altip = props.getProperty("altipno");
            String targetip = ip;

            client = com.sun.netstorage.fm.storade.device.storage.treefrog.SYMbolConnection.getOpenConnection(targetip);

            if (client == null) {
                targetip = altip;
                client = com.sun.netstorage.fm.storade.device.storage.treefrog.SYMbolConnection.getOpenConnection(targetip);
                if (client == null)
                    return "Could not open a connection to the array";
            }

            //bind to the controller that is the parent of the given battery
            // identifier in order to reset the battery age
            int bindex = deviceID.indexOf("bat");
            String controllerID = deviceID.substring(0,bindex);
            ControllerRef cref = convertToControllerRef(client, controllerID);
            if (cref == null) {
                return "Could not create a controller ref using battery id " + deviceID;
            }

            if (!DiagUtility.bindToController(client, cref)) {

                // could not bind to our controller, so reconnect using
                // the other address

                com.sun.netstorage.fm.storade.device.storage.treefrog.SYMbolConnection.closeClient(client);

                // Swap to whichever address was not used last, so a client opened on the alternate
                // address after the first connect failed swings back to the primary. If this
                // reconnect returns null, the calls below throw and the catch reports it as the
                // status.
                targetip = targetip.equals(ip) ? altip : ip;
                client = com.sun.netstorage.fm.storade.device.storage.treefrog.SYMbolConnection.getOpenConnection(targetip);
            }

            ComponentRef ref = convertToBatteryRef(client, deviceID);

            BatteryParamsUpdateDescriptor descr =
                new BatteryParamsUpdateDescriptor();
            descr.setComponent(ref);

            descr.setResetBatteryAge(true);

            Utility.setClientPassword(password, client);

            client.setTimeout(new ProcedureTimeout().getProcTimeout(89));

            ReturnCode rc = client.setBatteryParams(descr);

            if (rc.getValue() == 1) {
                status = "OK";
            } else {
                status = Translator.translateReturnCode(rc);
            }

        } catch (Exception e) {
            status = e.toString();
        } finally {
            com.sun.netstorage.fm.storade.device.storage.treefrog.SYMbolConnection.closeClient(client);
        }

        return status;
    }

    /**
     * Activates a controller in the Sun StorEdge 3900 device that is
     * identified by the deviceID
     * @param   propMap	Device properties.
     * @param	deviceID	The device identifier
     * @return	String          "OK" if ok or error message if error
     *                          was encountered
     */
    public static String activateController(Map propMap, String deviceID,
        String password) throws Exception {

        String status = changeControllerState(propMap, deviceID, password,
            ENABLE);

        return status;
    }

    /**
     * Deactivates a controller in the Sun StorEdge 3900 device that is
     * identified by the deviceID
     * @param   propMap	Device properties.
     * @param	deviceID	The device identifier
     * @return	String          "OK" if ok or error message if error
     *                          was encountered
     */
    public static String deactivateController(Map propMap, String deviceID,
        String password) throws Exception {

        String status = changeControllerState(propMap, deviceID, password,
            DISABLE);

        return status;
    }

    /**
     * Change the state of a given controller identified by deviceID
     * @param   propMap	Device properties.
     * @param	deviceID	The device identifier
     * @param	targetState	1 = Active, 0 = Disabled
     * @return	String          "OK" if ok or error message if error
     *                          was encountered
     */
    private static String changeControllerState(Map propMap, String deviceID,
        String password, int targetState) throws Exception {

        PropertyList props = new PropertyList(propMap);


        SYMbolAPIClientV1 client = null;

        String status = null;

        try {

            // get a connection to the device

            String ip = props.getProperty("ipno");
            String altip = props.getProperty("altipno");
            String targetip = ip;

            client = com.sun.netstorage.fm.storade.device.storage.treefrog.SYMbolConnection.getOpenConnection(targetip);

            if (client == null) {
                targetip = altip;
                client = com.sun.netstorage.fm.storade.device.storage.treefrog.SYMbolConnection.getOpenConnection(targetip);
                if (client == null)
                    return "Could not open a connection to the array";
            }

            // A null ref means no controller matched. A malformed id instead throws, which the
            // catch below reports as an RPC error.
            ControllerRef ref = convertToControllerRef(client, deviceID);

            if (ref != null) {

                //bind to the controller
                boolean bindSuccess = DiagUtility.bindToController(client, ref);
                // The state change is issued through the peer of the bound controller, so a
                // controller being failed is not the one carrying the request.
                if (bindSuccess) {

                    //the bind was reported as successful, so connect to the
                    //device again using the alternate IP in order to set
                    //the controller state

                    com.sun.netstorage.fm.storade.device.storage.treefrog.SYMbolConnection.closeClient(client);

                    // Only a successful bind moves the work to the other address. If the bind
                    // fails, the state change is sent on the original connection.
                    targetip = targetip.equals(ip) ? altip : ip;
                    client = com.sun.netstorage.fm.storade.device.storage.treefrog.SYMbolConnection.getOpenConnection(targetip);
                }

                if (client != null) {

                    Utility.setClientPassword(password, client);

                    ReturnCode rc = null;

                    // Any targetState other than DISABLE, not only ENABLE, takes the optimal path.
                    if (targetState == DISABLE) {
                        // we want to disable or fail the controller
                        client.setTimeout(new ProcedureTimeout().getProcTimeout(10));
                        rc = client.setControllerToFailed(ref);
                    } else {
                        // we want to make the controller active again
                        client.setTimeout(new ProcedureTimeout().getProcTimeout(36));
                        rc = client.setControllerToOptimal(ref);
                    }

                    if (rc.getValue() == 1) {
                        status = "OK";
                    } else {
                        status = Translator.translateReturnCode(rc);
                    }
                } else {
                    status = "Could not open a connection to the alternate controller";
                }

            } else {
                status = "Error creating a reference using " + deviceID;
            }

        } catch (Exception e) {
            status = "An error was received from the RPC call: " + e.toString();
            return status;
        } finally {
            com.sun.netstorage.fm.storade.device.storage.treefrog.SYMbolConnection.closeClient(client);
        }

        return status;
    }

     /**
     * This currently throws an UnsupportedOperationException
     * @exception	UnsupportedOperationException
     */
    public static String failDrive(String deviceKey, String deviceID)
        throws Exception {

        throw new UnsupportedOperationException("StorADE does not yet " +
            "allow execution of this method");
    }

    /**
     * This currently throws an UnsupportedOperationException
     * @exception	UnsupportedOperationException
     */
    public static String reviveDrive(String deviceKey, String deviceID)
        throws Exception {
        throw new UnsupportedOperationException("StorADE does not yet " +
            "allow execution of this method");
    }

    /**
     * This currently throws an UnsupportedOperationException
     * @exception	UnsupportedOperationException
     */
    public static String initializeDrive(String deviceKey, String deviceID)
        throws Exception {
        throw new UnsupportedOperationException("StorADE does not yet " +
            "allow execution of this method");
    }

    /**
     * This currently throws an UnsupportedOperationException
     * @exception	UnsupportedOperationException
     */
    public static String reconstructDrive(String deviceKey, String deviceID)
        throws Exception {
        throw new UnsupportedOperationException("StorADE does not yet " +
            "allow execution of this method");
    }

    /**
     * This operation allows the user to clear the Major Event Log
     * of the Sun StorEdge 3900 device
     * @param	deviceKey	Device identification key
     * @param	password	Device password required to write to device
     * @return	String          Return code that represents what happened on the
     *                          device after the clear was issued
     */
    public static String resetMEL(String deviceKey, String password)
        throws Exception {

        Properties props = com.sun.netstorage.fm.storade.device.storage.treefrog.common.Utility.getDeviceProperties(deviceKey);

        SYMbolAPIClientV1 client = null;

        // If an exception stops the call before a return code is translated, its text is
        // returned. Unlike other methods here, even a success code is translated rather than
        // mapped to "OK".
        String rval = "unknown";

        try {

            client = com.sun.netstorage.fm.storade.device.storage.treefrog.SYMbolConnection.getOpenConnection(props);

            Utility.setClientPassword(password, client);

            client.setTimeout(new ProcedureTimeout().getProcTimeout(16));

            ReturnCode rc = client.resetMel();
            rval = Translator.translateReturnCode(rc);

        } catch (Exception e) {
            rval = e.toString();
        } finally {
            com.sun.netstorage.fm.storade.device.storage.treefrog.SYMbolConnection.closeClient(client);
        }

        return rval;
    }

    /**
     * This operation allows the user to set the drive channel state for
     * a specific channel and clear any drive channel statistics on
     * the Sun StorEdge 3900 device
     * @param	propMap	Device properties.
     * @param       chan Identifies channel to act on (1 or 2)
     * @param	password	Device password required to write to device
     * @return	String          Return code that represents what happened on the
     *                          device after the set and clear were issued
     */
    public static String setDriveChannelOptimal(Map propMap, String chan, String password)
        throws Exception {

        PropertyList props = new PropertyList(propMap);


       SYMbolAPIClientV1 client = null;

       String rval = "unknown";
       // If chan is unparsable, channel stays 0 and fails the range check, so the message then
       // reports 0 rather than the original text.
       int channel = 0;

       try {
           channel = Integer.parseInt(chan);
       } catch (Exception e) {}

       if ((channel != 1) && (channel != 2)) {

           return "Invalid channel specified: " + channel;

       }

        try {

            client = com.sun.netstorage.fm.storade.device.storage.treefrog.SYMbolConnection.getOpenConnection(props);

            Utility.setClientPassword(password, client);

            client.setTimeout(new ProcedureTimeout().getProcTimeout(154));

            // The statistics are cleared first, and the channel state is set only if that clear
            // succeeds. Otherwise the clear's return code is reported and the state is left as it
            // was.
            ReturnCode rc = client.clearDriveChannelStatistics();
            if (rc.getValue() == 1) {

                DriveChannelState dcs = new DriveChannelState();
                // State value 0 is the state this method requests for the channel; the method name
                // calls it optimal.
                dcs.setValue(0);

                DriveChannelStateDescriptor dcsd = new DriveChannelStateDescriptor();
                dcsd.setChannel(channel);
                dcsd.setState(dcs);

                client.setTimeout(new ProcedureTimeout().getProcTimeout(152));

                rc = client.setDriveChannelState(dcsd);
                rval = Translator.translateReturnCode(rc);

            } else {
                rval = Translator.translateReturnCode(rc);
            }

        } catch (Exception e) {
            rval = e.toString();
        } finally {
            com.sun.netstorage.fm.storade.device.storage.treefrog.SYMbolConnection.closeClient(client);
        }

        return rval;
    }


    // Semi-Private Utility Methods ////////////////////////////////////////


    /**
     * Converts a given drive identifier to a DriveRef object
     * @param	client	The SYMbolAPIClientV1 object.
     * @param	id	Identifier (t#drive#) that will be converted to a DriveRef.
     * @exception	StoradeException	An error occurred converting id to a ref.
     */
    private static DriveRef convertToDriveRef(SYMbolAPIClientV1 client, String id)
        throws StoradeException {

        DriveRef driveRef = null;



        if (id == null)
            throw new StoradeException("Drive identifier is null");




        // drive identifiers are in the form 'tXdriveY' where
        // X is the tray id and Y is the drive slot id.  We first want
        // to parse the tray id (X) and drive id (Y).

        int tindex = id.indexOf("t");
        // Ids look like 'tXdriveY', e.g. "t2drive7" gives tray "2" and slot "7". The first 't'
        // must come before "drive"; otherwise substring throws an unchecked exception, which is
        // not the NumberFormatException caught below.
        int dindex = id.indexOf("drive");
        String tstr = id.substring(tindex+1,dindex);
        String dstr = id.substring(dindex+5);
        int targetTray = -1;
        int targetSlot = -1;

        try {
            targetTray = Integer.parseInt(tstr);
            targetSlot = Integer.parseInt(dstr);
        }
        catch(NumberFormatException nfe) {
            throw new StoradeException(id + " is not a valid drive identifier");
        }

        try {

            ObjectBundle objectBundle = SYMbolConnection.getObjectBundle(client);


            Drive[] drives = objectBundle.getDrive();
            Tray[] trays = objectBundle.getTray();

            // Slot numbers repeat across trays, so a slot match alone is not enough. The drive's
            // tray token must also resolve to the target tray id.
            for (int x=0; x<drives.length; x++) {

                Location loc = drives[x].getPhysicalLocation();
                int currSlot = loc.getSlot();

                if (currSlot == targetSlot) {
                    byte[] driveTray = loc.getTrayRef().getRefToken();

                    // Compare tray refs until we find a match.  If it isn't
                    // found a driveRef will not be returned, and an exception
                    // will be thrown.

                    int trayID = -1;

                    for (int i = 0; i < trays.length; i++) {
                        byte[] currTray = trays[i].getTrayRef().getRefToken();

                        if (Utility.rawCompare(driveTray, currTray)) {
                            trayID = trays[i].getTrayId();
                            break;
                        }
                    }

                    // trayID stays -1 when no tray token matches, and a valid parsed tray id never
                    // equals -1, so that drive is skipped.
                    if (trayID == targetTray) {
                        driveRef = drives[x].getDriveRef();
                        break;
                    }

                }

                }
            } catch (Exception e) {
            }

        if (driveRef == null) {
            throw new StoradeException("Could not generate a "
                + "reference using " + id);
        }

        return driveRef;

    }

    /**
     * Converts a given tray identifier to a TrayRef object
     * @param	client	The SYMbolAPIClientV1 object.
     * @param	id ID (t#mpn) that will be converted to a TrayRef object.
     * @return	TrayRef		TrayRef object that was created from id.
     * @exception	StoradeException	An error occurred converting id to a TrayRef.
     */
    private static TrayRef convertToTrayRef(SYMbolAPIClientV1 client, String id)
        throws StoradeException {

        TrayRef trayRef = null;



        if (id == null)
            throw new StoradeException("Tray identifier is null");




        // tray identifiers are in the form 'tXmpn1', where
        // X is the tray id.  We first want to parse the
        // tray id (X).

        int tindex = id.indexOf("t");
        int mindex = id.indexOf("mpn");
        // Ids look like 'tXmpn1', e.g. "t3mpn1" gives tray 3. Anything after "mpn" is ignored.
        String tstr = id.substring(tindex+1,mindex);
        int targetTray = -1;

        try {
            targetTray = Integer.parseInt(tstr);
        }
        catch(NumberFormatException nfe) {
            throw new StoradeException(id + " is not a valid tray identifier");
        }

        try {

            ObjectBundle objectBundle = SYMbolConnection.getObjectBundle(client);


            Tray[] trays = objectBundle.getTray();

            for (int i = 0; i < trays.length; i++) {
                // Trays are matched directly on tray id; no token comparison is needed.
                if (targetTray == trays[i].getTrayId()) {
                    trayRef = trays[i].getTrayRef();
                    break;
                }
            }
        } catch (Exception e) {
        }

        if (trayRef == null) {
            throw new StoradeException("Could not generate a "
                + "reference using " + id);
        }

        return trayRef;

    }

    /**
     * Converts a given battery identifier to a ComponentRef object
     * @param	client	The SYMbolAPIClientV1 object.
     * @param	id ID (t\dctrl\dbat\d) that will be converted to a ComponentRef object.
     * @return	ComponentRef		ComponentRef object that was created from id.
     * @exception	StoradeException	An error occurred converting id to a ComponentRef.
     */
    private static ComponentRef convertToBatteryRef(SYMbolAPIClientV1 client,
        String id) throws StoradeException {

        ComponentRef ref = null;

        if (id == null)
            throw new StoradeException("Battery identifier is null");




        // battery identifiers are in the form 'tXctrlYbat1', where
        // X is the tray id, and Y is the controller id.  We first want to parse
        // the tray id (X) and controller id (Y).

        int tindex = id.indexOf("t");
        int cindex = id.indexOf("ctrl");
        int bindex = id.indexOf("bat");
        // For "t1ctrl2bat1", the tray is "1" and the controller slot is "2". The digit after "bat"
        // is never parsed, so the first battery found under the matching controller is chosen.
        String traystr = id.substring(tindex+1,cindex);
        String slotstr = id.substring(cindex+4,bindex);
        int targetTray = -1;
        int targetSlot = -1;

        try {
            targetTray = Integer.parseInt(traystr);
            targetSlot = Integer.parseInt(slotstr);
        }
        catch(NumberFormatException nfe) {
            throw new StoradeException(id + " is not a valid battery identifier");
        }

        try {

            ObjectBundle objectBundle = SYMbolConnection.getObjectBundle(client);


            Controller[] controllers = objectBundle.getController();
            Tray[] trays = objectBundle.getTray();
            ComponentBundle compBundle = objectBundle.getComponentBundle();
            Battery[] batteries = compBundle.getBattery();

            for (int x=0; x<batteries.length; x++) {

                // retrieve the parent controller ref of the battery
                ControllerRef parentRef =
                    batteries[x].getBatteryTypeData().getParentController();

                for (int i = 0; i < controllers.length; i++) {

                    // see if the parent controller ref and current controller
                    // ref match
                    ControllerRef cref = controllers[i].getControllerRef();

                    // A battery is tied to a controller only by its parent controller ref token.
                    // The controller's slot and tray then decide whether it is the target.
                    if (Utility.rawCompare(parentRef.getRefToken(),
                        cref.getRefToken())) {

                        Location cloc = controllers[i].getPhysicalLocation();
                        int currSlot = cloc.getSlot();

                        if (currSlot == targetSlot) {
                            byte[] controllerTray = cloc.getTrayRef().getRefToken();

                            // Get the controller's tray ref and see if it
                            // matches our target tray id.

                            int trayID = -1;

                            for (int y = 0; y < trays.length; y++) {
                                byte[] currTray = trays[y].getTrayRef().getRefToken();

                                if (Utility.rawCompare(controllerTray, currTray)) {
                                    trayID = trays[y].getTrayId();
                                    break;
                                }
                            }

                            if (trayID == targetTray) {
                                ref = batteries[x].getBatteryRef();
                                // This break only leaves the controller loop, and the battery loop
                                // keeps going. If several batteries match, the last one found
                                // wins.
                                break;
                            }
                        } // if slot
                    } // if parent and current refs
                } // for ctrler
            } // for batts

        } catch (Exception e) {
        }

        if (ref == null) {
            throw new StoradeException("Could not generate a "
                + "reference using " + id);
        }

        return ref;

    }

    /**
     * Converts a given controller identifier to a ControllerRef object
     * @param	client	The SYMbolAPIClientV1 object.
     * @param	id	ID (t#ctrl#) that will be converted to a ControllerRef object.
     * @return	ControllerRef		ControllerRef object that was created from id,
     *                          or null if no matching controller was found.
     * @exception	StoradeException	The id is null or malformed.
     */
    private static ControllerRef convertToControllerRef(SYMbolAPIClientV1 client, String id)
        throws StoradeException {

        ControllerRef controllerRef = null;



        if (id == null)
            throw new StoradeException("Controller identifier is null");



        // controller identifiers are in the form 'tXctrlY' where
        // X is the tray id and Y is the controller id.  We first want
        // to parse the tray id (X) and controller id (Y).

        int tindex = id.indexOf("t");
        int cindex = id.indexOf("ctrl");
        // Ids look like 'tXctrlY', e.g. "t0ctrl1" gives tray 0 and slot 1. Trailing text after the
        // slot number makes parseInt fail, and that becomes a StoradeException.
        String tstr = id.substring(tindex+1,cindex);
        String cstr = id.substring(cindex+4);
        int targetTray = -1;
        int targetSlot = -1;

        try {
            targetTray = Integer.parseInt(tstr);
            targetSlot = Integer.parseInt(cstr);
        }
        catch(NumberFormatException nfe) {
            throw new StoradeException(id + " is not a valid controller identifier");
        }

        try {

            ObjectBundle objectBundle = SYMbolConnection.getObjectBundle(client);


            Controller[] controllers = objectBundle.getController();
            Tray[] trays = objectBundle.getTray();

            for (int x=0; x<controllers.length; x++) {

                Location loc = controllers[x].getPhysicalLocation();
                int currSlot = loc.getSlot();

                if (currSlot == targetSlot) {
                    byte[] controllerTray = loc.getTrayRef().getRefToken();

                    // Compare tray refs until we find a match.  If it isn't
                    // found null will be returned.

                    int trayID = -1;

                    for (int i = 0; i < trays.length; i++) {
                        byte[] currTray = trays[i].getTrayRef().getRefToken();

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
            } catch (Exception e) {
            }

        // Unlike the other converters, a missing controller gives null here instead of an
        // exception, and callers check for null.
        return controllerRef;

    }

}
