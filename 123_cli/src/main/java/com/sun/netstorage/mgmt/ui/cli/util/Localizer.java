/*
 * Returns localized strings from a ResourceBundle held in a lazily created static instance.
 * setResource chooses the bundle name, and it matters only before the first getInstance call. A
 * load failure is recorded in failed; after that, getInstance returns null without retrying and
 * getString returns the key unchanged.
 */
package com.sun.netstorage.mgmt.ui.cli.util;

import java.util.ResourceBundle;

public class Localizer {

    public static final String CLIENT_RESOURCE = Localizer.class.getPackage()
                            .getName() + ".clif-client";
    public static final String SERVER_RESOURCE = Localizer.class.getPackage()
                            .getName() + ".clif-server";

    static private Localizer singleton = null;
    static private boolean failed = false; //dont keep retrying to load if it failed once
    private ResourceBundle rb = null;

    private static String default_resource = SERVER_RESOURCE;


    
    /*
     * Acceptable values are SERVER_RESOURCE and CLIENT_RESOURCE above
     */
    static public void setResource(String loc){
        default_resource = loc;
    }

    static public Localizer getInstance(){
        if (failed) 
            return null;

        if (singleton != null) return singleton;
        try{
            // The instance is stored before the bundle loads, but if loading throws, failed is
            // set, so later calls return null before reaching it.
            singleton = new Localizer();
            singleton.getBundle(default_resource);
            failed = false;
            return singleton;
        } catch (Exception e) {
            failed = true;
            System.err.println(
                 "\n[Localization Warning (begin)] "+
                    "\n\tThere was an error loading resource file containing "+
                    "localization for the clif client "+
                    "\n\tAll client messages will be presented in English."+
                    "\n\tSpecific message:" + e.getMessage());
            System.err.println("[Localization Warning (end)]\n\n");
            return null;
        }
    }

    private void getBundle(String loc){
        rb = ResourceBundle.getBundle(loc);
    }

    private String lookup(String s){
        return rb.getString(s);
    }

    static public String getString(String key){
        // falls back to the key itself when no localization is available
        try{
            // A null instance and a missing key both throw into the catch, so when no bundle is
            // loaded, getString("test") yields "test".
            return Localizer.getInstance().lookup(key);
        } catch (Exception e){
            return key;
        }
    }

    static public void main(String[] argv){
        System.out.println("test: "+Localizer.getString("test"));
    }

}
