package com.sun.netstorage.fm.storade.device.storage.treefrog.common;

import com.sun.netstorage.fm.storade.client.SAClient;
import com.sun.netstorage.fm.storade.service.device.DeviceMaintenanceService;
import com.sun.netstorage.fm.storade.service.device.DeviceProperties;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.symbol.ChangeQueryDescriptor;
import zaltevo.versioned.symbol.ControllerRef;
import zaltevo.versioned.symbol.ObjectBundle;
import zaltevo.versioned.symbol.ProcedureTimeout;
import zaltevo.versioned.symbol.SYMbolAPIClientV1;
import zaltevo.versioned.symbol.SYMbolAuthGenerator;
import zaltevo.versioned.symbol.Tray;
import zaltevo.versioned.symbol.TrayRef;
import zaltevo.versioned.symbol.UnicodeTranslator;
import zaltevo.versioned.symbol.UserAssignedLabel;

import java.io.IOException;
import java.util.Date;
import java.util.Properties;

/**
 * This class represents handy utility functions.
 *
 */
public class Utility {


    /**
     * Method setClientPassword set the password for this client connection.
     * @param password a <code>String</code> value
     * @param client a <code>SYMbolAPIClientV1</code> value
     * @exception RPCError if an error occurs
     * @exception IOException if an error occurs
     */
    public static void setClientPassword(String password,
                                         SYMbolAPIClientV1 client)
        throws RPCError, IOException {

        ChangeQueryDescriptor chgQuery = new ChangeQueryDescriptor();
        // Last-known values of -1 force the change query to report the current state, and a max
        // wait of 0 keeps the call from blocking.
        chgQuery.getLastKnown().setConfigGeneration(-1L);
        chgQuery.getLastKnown().setLastCriticalMelSeqNumber(-1L);
        chgQuery.setMaxWait(0);

        client.setTimeout(new ProcedureTimeout().getProcTimeout(43));
        SYMbolAuthGenerator authGenerator =
            new SYMbolAuthGenerator(client.getLocalAddress(),
                                     client.getSAData().getSaId());

        client.setTimeout(new ProcedureTimeout().getProcTimeout(48));
        // The auth generator needs the array's current config generation before the password is
        // applied.
        authGenerator.setConfigGeneration(client.getChangeState(chgQuery)
            .getConfigGeneration());

        authGenerator.setPassword(password);
        client.setAuthGenerator(authGenerator);

    }



    /**
     * Prints the string to standard output with a timestamp
     * @param info the string to be logged.
     */
    public static void showInfo(String info) {

        // Get the date message
        Date now = new Date();

        System.out.println(now.toString() + " *** " + info);

    }

    /**
     * Take two byte[] and compare them to see if they hold the same bytes.
     * @param array1 The first array to compare.
     * @param array2 The second array to compare.
     * @return true if byte[] are the same otherwise false.
     */
    public static boolean rawCompare(byte[] array1, byte[] array2) {
        // Differing lengths are never equal; a null array throws a NullPointerException here.
        if (array1.length != array2.length) {
            // return right away if the lengths do not match
            return false;
        }

        // Otherwise check to see if they all match
        for (int i = 0; i < array1.length; i++) {
            if (array1[i] != array2[i]) {
                return false;
            }
        }

        // Otherwise we are the same
        return true;
    }

    /**
     * convert the WWN bytes to a readable string
     * @param data byte[] of data
     * @return String of text representation of this data
     */
    public static String wwnString(byte[] data) {

        StringBuffer sbuf = new StringBuffer();

        for (int i = 0; i < data.length; i++) {
            sbuf.append(toHex(data[i], 2));
        }

        // Unlike bytesArrayString the result is upper-case, for example bytes 0x0a, 0xff give
        // "0AFF".
        return sbuf.toString().toUpperCase();
    }

    /**
     * convert the bytes to a readable hex string
     * @param data byte[] of data
     * @return String of text representation of this data
     */
    public static String hexString(byte[] data) {

        return bytesArrayString(data);
    }

    /**
     * convert the controller reference token to a readable hex string
     * @param ref the controller reference
     * @return String of text representation of this data
     */
    public static String refToString(ControllerRef ref) {

        StringBuffer sbuf = new StringBuffer();

        byte[] data = ref.getRefToken();
        for (int i = 0; i < data.length; i++) {
            sbuf.append(toHex(data[i], 2));
        }

        return sbuf.toString();
    }

    /**
     * bytesArrayString a little utility for converting byte arrays
     * @param data
     * @return String
     */
    public static String bytesArrayString(byte[] data) {

        StringBuffer sbuf = new StringBuffer();

        for (int i = 0; i < data.length; i++) {
            sbuf.append(toHex(data[i], 2));
        }

        return sbuf.toString();
    }

    /**
     * bytesToString a little utility for converting byte arrays
     * @param data
     * @return String
     */
    public static String bytesToString(byte[] data) {

        StringBuffer sbuf = new StringBuffer();

        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                sbuf.append('.');
            }
            sbuf.append(toHex(data[i], 2));
        }

        return sbuf.toString();
    }

    /**
     * Method hexBytes don't do a shift on the value.  Just change for hex.
     * @param data
     * @return String
     */
    public static String hexBytes(byte[] data) {

        // Separates bytes with spaces, for example {0x01, 0xab} gives "01 ab".
        return hexBytes(data, 0, data.length);
    }

    /**
     * Method hexBytes don't do a shift on the value.  Just change for hex.
     * @param data
     * @param start
     * @param end
     * @return String
     */
    public static String hexBytes(byte[] data, int start, int end) {
        StringBuffer sbuf = new StringBuffer();

        // start is inclusive and end exclusive; bounds outside the array throw.
        for (int i = start; i < end; i++) {
            if (i > start) {
                sbuf.append(' ');
            }
            sbuf.append(toHex(data[i], 2));
        }

        return sbuf.toString();
    }

    /**
     * bytesToDecimalString convert byte array to a decimal string.
     * @param data
     * @return String
     */
    public static String bytesToDecimalString(byte[] data) {

        StringBuffer sbuf = new StringBuffer();

        for (int x = 0; x < data.length; x++) {
            if (x > 0) {
                sbuf.append('.');
            }
            // Padding to width 2 gives at least two digits, so a byte of 200, seen as -56, prints
            // "200", and 5 prints "05".
            sbuf.append(toDecimal(data[x] & 0xFF, 2));
        }

        return sbuf.toString();

    }

    /**
     * toDecimal a private use utility method
     * @param value
     * @param width
     * @return String
     */
    private static String toDecimal(int value, int width) {

        StringBuffer buf = new StringBuffer();

        String rep = Integer.toString(value);

        while (buf.length() + rep.length() < width) {
            buf.append('0');
        }
        // When the text is longer than the width it is kept whole.
        int i = 0;

        while (i < rep.length()) {
            buf.append(rep.charAt(i++));
        }

        return buf.toString();

    }

    /**
     * Method userLabelString converts a user assigned label to a string.
     * @param label
     * @return String
     */
    public static String userLabelString(UserAssignedLabel label) {

        String name = "unlabeled";

        if (label != null) {
            try {
                // If translation fails the name stays "unlabeled"; an empty result is also mapped
                // to "unlabeled".
                name = UnicodeTranslator.getString(label.getValue());
            } catch (Exception e) {
                // no big deal
            }
            if (name.length() == 0) {
                name = "unlabeled";
            }
        }

        return name;
    }

    /**
     * toHex a private use utility method
     * @param value
     * @param width
     * @return String
     */
    private static String toHex(int value, int width) {

        StringBuffer buf = new StringBuffer();

        // Negative bytes sign-extend to eight hex digits, for example -1 gives "ffffffff"; the
        // trim below keeps "ff".
        String rep = Integer.toHexString(value);

        while (buf.length() + rep.length() < width) {
            buf.append('0');
        }
        int i = rep.length() > width ? (rep.length() - width) : 0;

        while (buf.length() < width) {
            buf.append(rep.charAt(i++));
        }

        return buf.toString();
    }

    /**
     * Method findTray
     * @param bundle The object bundle to use.
     * @param trayRef The TrayRef to find.
     * @return The valid tray if found otherwise null.
     */
    public static Tray findTray(ObjectBundle bundle, TrayRef trayRef) {

        // Returns the first tray with a matching token, or null when none matches.
        byte[] refValue = trayRef.getRefToken();
        Tray[] trays = bundle.getTray();
        for (int t = 0; t < trays.length; t++) {
            if (rawCompare(trays[t].getTrayRef().getRefToken(), refValue)) {
                return trays[t];
            }
        }

        return null;
    }

    /**
     * This method will take the long value and convert it to a string
     * representation which uses the date format.  This date field is seconds
     * since the epoch.  So 1000 seconds after 1970 would be January 1 1970
     * 0:16:40 for example.
     * @param input The value to be converted to a date format.
     * @return The date format represented as a string.
     */
    public static String convertDate(long input) {

        // Convert the date input
        Date date = new Date(input * 1000L);

        // The multiplication by 1000 turns seconds into the milliseconds Date expects; the text
        // uses the default time zone.
        return date.toString();
    }

    /**
     * This method will take the long value and convert it to a date object
     * representation.  This date field is seconds since the epoch.  So 1000
     * seconds after 1970 would be January 1 1970 0:16:40 for example.
     * @param input The value to be converted to a date format.
     * @return Date object with the date information.
     */
    public static Date getDate(long input) {

        // Convert the date input
        Date date = new Date(input * 1000L);

        return date;
    }

    /**
     * This method will take an int and convert it to the ip address
     * string representation.  This integer is encoded as a byte value
     * so a value of -1062731520 is 192.168.0.0.
     * @param ip The ip address in the form of an integer.
     * @return The ip addres in the form of a string.
     */
    public static String convertIpAddr(int ip) {
        int[] array = new int[4];
        // convert into table
        array[0] = (ip & 0xFF000000) >> 24;
        array[1] = (ip & 0x00FF0000) >> 16;
        array[2] = (ip & 0x0000FF00) >> 8;
        array[3] = (ip & 0x000000FF);

        StringBuffer buf = new StringBuffer();
        for (int x = 0; x < 4; x++) {
            // Use to hex string to convert to byte info
            String hexval = toHex(array[x], 2);
            buf.append(Integer.valueOf(hexval, 16).toString());
            if (x < 3) {
                buf.append(".");
            }
        }

        return buf.toString();
    }

    /**
     * This method will take a boolean and change it to the String value.
     * @param input the boolean to convert.
     * @return if value is true then "true" if false then "false"
     */
    public static String convertBoolean(boolean input) {

        String rval = "false";
        if (input) {
            rval = "true";
        }
        return rval;
    }

    /**
     * This method will get the properties for a given device.
     * @param deviceKey The key to be used to find the device
     * @return The properties if successful, otherwise null
     */
    public static Properties getDeviceProperties(String deviceKey) {
        // Any failure to reach the maintenance service or read the device leaves the result null.
        Properties devProps = null;

        try {
            SAClient sa = new SAClient();
            DeviceMaintenanceService dms =
                sa.getDeviceMaintenanceService();
            DeviceProperties dp = dms.getDeviceProperties(deviceKey);
            devProps = dp.getProperties();
        } catch (Exception e) {
            // properties stay null on failure
        }
        return devProps;
    }

}
