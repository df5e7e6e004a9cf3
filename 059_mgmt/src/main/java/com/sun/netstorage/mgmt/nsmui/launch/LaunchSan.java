package com.sun.netstorage.mgmt.nsmui.launch;

import com.sun.netstorage.mgmt.service.util.Localization;

import java.util.Locale;

 /**
 * Class that logically maps to the SanSurfer application
 */
public final class LaunchSan extends LaunchImpl implements SanConstants {

    /**
     * The name of the resource bundle used in this class
     */
    private static final String BUNDLE =
        "com.sun.netstorage.mgmt.nsmui.launch.Localization";

    public String getProductScript() {

        String baseInstallDir = getInstallBase(getProductPackage());

        if (baseInstallDir != null) {
            if (baseInstallDir.equals("none")
                || !doesFileExist(baseInstallDir)) {
                baseInstallDir = null;
            }
        }

        if (baseInstallDir == null) {
            baseInstallDir = getPackageInfo(
                Localization.getString(BUNDLE, BASEDIR));
        }

        if (baseInstallDir == null || baseInstallDir.trim().length() == 0) {
            baseInstallDir = "/usr/opt";
        }

        //special case for root
        if ((baseInstallDir.equals("/")) &&
            !doesFileExist(baseInstallDir
                + Localization.getString(BUNDLE, APPLICATION))) {
            baseInstallDir = "/usr/opt";
        }

        return baseInstallDir + Localization.getString(BUNDLE, APPLICATION);
    }

    public String getProductPackage() {
        return Localization.getString(BUNDLE, PACKAGE);
    }

    public String getProductVersion(Object[] args, Locale loc) {
        return "3.3.3.";
    }

    public String getName() {
        return LABEL;
    }

    /**
     * Mainly used to test the two methods above so that we can launch
     * sanSurfer.
     */
    public static void main(String[] args){
        LaunchImpl sl = new LaunchSan();
        System.out.println("----> return code = " +
            sl.launchProgram("host.example:0.0",2));
    }
}   // LaunchSan()
