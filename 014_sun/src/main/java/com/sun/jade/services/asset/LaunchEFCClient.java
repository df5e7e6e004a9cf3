/*
 * Adapts a SAP's application location and name for the X11 launcher, and makes a non-empty
 * location end in the fixed script name. main launches it by hand, with an optional display and
 * debug flag.
 */
package com.sun.jade.services.asset;

import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException;
import com.sun.netstorage.mgmt.esm.logic.asset.api.SAP;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;

import java.io.File;

public final class LaunchEFCClient extends LaunchableX11AppImpl {

    private String AppLocation;
    private String AppName;

    public LaunchEFCClient(SAP sap) {
        AppLocation = sap.getAppLocation();
        // A location such as "/opt/x" becomes "/opt/x" plus a separator and the script name. Null
        // or empty locations are kept as they are.
        if (AppLocation != null && !AppLocation.equals("")) {
            if (!AppLocation.endsWith("EFC_Manager")) {
                if (!AppLocation.endsWith(File.separator))
                    AppLocation = AppLocation + File.separator;
                AppLocation = AppLocation + "EFC_Manager";
            }
        }
        AppName = sap.getAppName();
    }

    public String getProductScript() {
        return AppLocation;
    }

    public String getName() {
        return AppName;
    }

    public static void main(String[] args) throws AssetException {
        SAP managerSAP = new SAP("efcm", "/home/jdoe/EFCM/EFC_Manager",
                                 DeviceFlavor.SWITCH);
        LaunchEFCClient launchable = new LaunchEFCClient(managerSAP);
        String DISPLAY = ":0.0";

        // Missing arguments are caught, which keeps the default display ":0.0" and leaves debug
        // off.
        try {
                DISPLAY = args[0];
                if ("debug".equalsIgnoreCase(args[1])) {
                launchable.setDebug(true);
                }
        } catch (NullPointerException e) {
        } catch (ArrayIndexOutOfBoundsException e) {
        }
        int rc = launchable.launchProgram(DISPLAY, 4L);
        System.out.println("----> return code = " + rc);
    }

}
