package com.sun.netstorage.mgmt.ui.cli.impl.client;

import com.sun.netstorage.mgmt.ui.cli.util.Localizer;
import com.sun.netstorage.mgmt.ui.cli.util.PasswordField;
import com.sun.netstorage.mgmt.ui.cli.util.ValueField;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

/**
 * Helper class which contains methods which can to be useful for different
 * clinet handlers of the CLI.
 */
public class HandlerHelper {

    /**
     * Method loads required parameters using an empty file name and stores
     * them in the FIFO structure(vector).
     * 
     * @param params FIFO structure which is used to store parameters
     * @param keysToValidate Array which specifies required parameters
     * 
     * @throws RuntimeException Required configuration file cannot be opened.
     */
    public static void loadRequiredParams(Vector params,String[] keysToValidate)
        throws RuntimeException {
        loadRequiredParams(params, keysToValidate, "");
    }
    
    /**
     * Method loads required parameters from the given properties file
     * and stores them in the FIFO structure(vector). 
     * 
     * @param params FIFO structure which is used to store parameters
     * @param keysToValidate Array which specifies required parameters
     * @param fileName Name of the file where the parameters are located
     * 
     * @throws RuntimeException Required configuration file cannot be opened.
     */
    
    public static void loadRequiredParams(Vector params,String[] keysToValidate,
        String fileName) throws RuntimeException {
        HandlerHelper.loadParams(params, keysToValidate, fileName, true);
    }
    
    /**
     * Method loads parameters from the given properties file and stores them
     * in the FIFO structure(vector). If keysToValidate is null, all properties
     * of the file are added; otherwise only the listed keys which are not
     * already present are added.
     * 
     * @param params FIFO structure which is used to store parameters
     * @param keysToValidate Array which specifies required parameters
     * @param fileName Name of the file where the parameters are located
     * @param validate Determines if a failure to read the file is reported
     * as an exception.
     * 
     * @throws RuntimeException Configuration file cannot be opened.
     */
    public static void loadParams(Vector params, String[] keysToValidate, 
        String fileName, boolean validate)
        throws RuntimeException {
        Properties configProps = null;

        try {
            if(keysToValidate == null){
                Properties mergedProps = new Properties();
                
                FileInputStream in = new FileInputStream(fileName);
                try {
                    mergedProps.load(in);
                } finally {
                    in.close();
                }
                Enumeration keys = mergedProps.keys();
                
                while(keys.hasMoreElements()){
                    String key = (String)keys.nextElement();
                    String value = mergedProps.getProperty(key);
                    
                    if(value != null && !"".equals(value)){
                        System.out.println("adding: key=" + key + " value=" + value);
                        params.insertElementAt(value, 0);
                    }
                    
                    params.insertElementAt(key, 0);
                }
                return;
            }
            
            for (int i = 0; i < keysToValidate.length; i++) {
                String value = null;
                String key = keysToValidate[i];

                if ((keysToValidate[i] != null) &&
                        (params.indexOf(keysToValidate[i]) < 0)) {
                    if (configProps == null) {
                        configProps = new Properties();
                        FileInputStream in = new FileInputStream(fileName);
                        try {
                            configProps.load(in);
                        } finally {
                            in.close();
                        }
                    }

                    value = configProps.getProperty(key);
                    if (value != null) {
                        params.insertElementAt(value, 0);
                        params.insertElementAt(keysToValidate[i], 0);
                    }
                }
            }
        } catch (IOException ex) {
            if(validate){    
                throw new RuntimeException(Localizer.getString(
                    "props-not-available") + ex.getMessage());
            }
        }
    }
    
    /**
     * Method validates that required paramteres are loaded. 
     * 
     * @param params FIFO structure which is used to store parameters
     * @param keysToValidate Array which specifies required parameters
     * 
     * @throws RuntimeException Parameters are not loaded into the FIFO structure
     */
    public static void checkRequiredParams(Vector params, String[] keysToValidate)
        throws RuntimeException {
        String value = "";

        if (keysToValidate == null) {
            throw new IllegalArgumentException("key==null");
        }
        
        if(params.indexOf("~app") < 0){
            throw new RuntimeException(
                        Localizer.getString(
                            "application-name-is-not-found"));
        }
        
        for (int i = 0; i < keysToValidate.length; i++) {
            String key = keysToValidate[i];
            value = (params.indexOf(keysToValidate[i]) + 1 < params.size())
                ? (String) params.elementAt(params.indexOf(keysToValidate[i]) + 1) : null;
            if ((keysToValidate[i] != null) &&
                    (params.indexOf(keysToValidate[i]) < 0)) {

                throw new RuntimeException(Localizer.getString("missing-param")
                    + keysToValidate[i]);
            }

            if ((null == value) || ("".equals(value.trim()))
                    || (value.startsWith("-"))) {
                throw new RuntimeException(
                    Localizer.getString("missing-required-param") + key);
            }
        }
    }
    
    /**
     * Method prompt to the user asking certain parameters to cover 
     * required parameters.
     * 
     * @param params parameters from command line
     * @param keysToValidate required parameters
     * 
     * @throws RuntimeException Value which cannot be received
     */
    public static void promptRequiredParams(Vector params, String[] keysToValidate)
        throws RuntimeException {
        String value = null;

        if (keysToValidate == null) {
            throw new IllegalArgumentException("key==null");
        }

        for (int i = 0; i < keysToValidate.length; i++) {
            value = null;
            String key = keysToValidate[i];
            value = (params.indexOf(keysToValidate[i]) + 1 < params.size())
                ? (String) params.elementAt(params.indexOf(keysToValidate[i]) + 1) : null;
            if ((keysToValidate[i] != null) &&
                    (params.indexOf(keysToValidate[i]) < 0)) {

                        try {
                            if (key.equals("~password") || key.equals("~role_password")) {
                                PasswordField pf = new PasswordField();
                                value = pf.getPassword(key.toUpperCase() + ":");
                            } else {
                                ValueField vf = new ValueField();
                                value = vf.getValue(key.toUpperCase() + ":");
                            }

                            params.add(keysToValidate[i]);
                            params.add(value);
                        } catch (IOException ex) {
                            throw new RuntimeException("Missing required value for " + key, ex);
                        }
            } else {
                if ((null == value) || ("".equals(value.trim())) ||
                        (value.startsWith("-"))) {
                    throw new RuntimeException("Missing required value for " + key);
                }
            }
        }
    }
    
    /**
     * Method returns the value of the "~app" parameter.
     * 
     * @param params FIFO structure which contains parameters
     * 
     * @return String Value of the "~app" parameter, or an empty string.
     */
    public static String getApplicationName(Vector params) {
        int index = params.indexOf("~app");
        
        if((index >= 0) && (params.size() > index + 1)){
            return (String)params.elementAt(index + 1);
        }
        
        return "";
    }
    
    /**
     * Prints each parameter on its own line.
     */
    public static void printCommand(Vector params) {
        Iterator itr = params.iterator();
        
        while(itr.hasNext()) {
            System.out.println(itr.next());
        }
    }

    public static void main(String[] args) {
        Vector params = new Vector();
        params.add("~app");
        params.add("rk");
        loadRequiredParams(params,new String[]{"~password","port"}, "config");


        Iterator  i = params.iterator();
        
        while(i.hasNext()){
            System.out.println(i.next() + ",");
        }
    }
}
