/*
 * Locates device-type registries: each type is a file <type>.properties under
 * System/Catalog/interface in the directory named by the system property SUNWstade, or
 * /opt/SUNWstade when that property is unset. getRegisteredTypes lists the types found there,
 * getDeviceProperties loads one file, and getDeviceProperty reads one key from it. Nothing is
 * cached, so every call reads the directory or file again.
 */
package com.sun.netstorage.fm.storade.agent;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Properties;

/**
 * REVEIW: Make this a set of instance methods on a new interface
 *
 */

public class AgentRegistry {

    //////////////////////////////////////////////////////////////
    // API
    //////////////////////////////////////////////////////////////

    public
    static String getDeviceDirName() {

        String home = System.getProperty("SUNWstade");
        if (null == home) {
            home = "/opt/SUNWstade";
        }

        return( home+File.separator+"System"+File.separator+"Catalog"+File.separator+"interface" );
    }

    static
    String getPropertyFileName(String type) {
        // For type "t3" this gives <home>/System/Catalog/interface/t3.properties.
        return(getDeviceDirName() + File.separator + type + ".properties");
    }

    public static
    String[] getRegisteredTypes() {
        ArrayList list = new ArrayList();

        String devDirName = getDeviceDirName();
        File devDir = new File(devDirName);
        // File.list returns null for a missing or unreadable directory, which yields an empty
        // array. Names come in no guaranteed order.
        String[] devs = devDir.list();

        if (null != devs) {
            for(int i=0; i<devs.length; i++) {
                int index = devs[i].indexOf(".properties");
                // The type is the name before the first ".properties", so "a.properties.bak" also
                // registers "a". A file named just ".properties" is skipped because its index is
                // 0.
                if (index>0) {
                    // We have properties...
                    String type = devs[i].substring(0,index);
                    list.add(type);
                }
            }
        }

        String[] types = new String[list.size()];
        list.toArray(types);
        return(types);
    }

    /**
     * Every failure, including a missing file, becomes IllegalArgumentException; the input stream
     * is closed after loading.
     */
    public static Properties getDeviceProperties(String type) {
        if (null == type) {
            throw new IllegalArgumentException();
        }
        try {
            String pname = getPropertyFileName(type);
            if (null == pname) {
                throw new IllegalArgumentException();
            }
            Properties p = new Properties();
            FileInputStream in = new FileInputStream(pname);
            try {
                p.load(in);
            } finally {
                in.close();
            }
            return(p);
        } catch (Exception e) {
            throw new IllegalArgumentException();
        }
    }

    public static
    String getDeviceProperty(String type,String name) {
        // Gives null on any failure, including a null or unknown type, and also for a key the file
        // lacks.
        try {
            Properties p = getDeviceProperties(type);
            return( p.getProperty(name));
        } catch (Exception e) {
            return(null);
        }
    }

    //////////////////////////////////////////////////////////////
    // TEST: rig
    //////////////////////////////////////////////////////////////

    public static void main(String[] args) {
        // Sets the property to the default path, so the directory printed is the default one; then
        // prints each type and its properties.
        System.setProperty("SUNWstade","/opt/SUNWstade");
        System.out.println("DeviceDirName="+getDeviceDirName());
        String t[] = getRegisteredTypes();
        for(int i=0; i<t.length; i++) {
            System.out.println(""+t[i]);
            Properties p = getDeviceProperties(t[i]);
            p.list(System.out);
        }
    }

}
