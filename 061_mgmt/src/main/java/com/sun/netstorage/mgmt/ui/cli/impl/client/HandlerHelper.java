/*
 * Static helpers that fill and check a CLI command held as a Vector in which each "~key" is
 * followed directly by its value, found with Vector.indexOf. Values come from a properties file,
 * from credential files decrypted through EncryptPassword, or from console prompts. Loaders insert
 * pairs at the front with the key ahead of its value, and the prompt appends at the end. Keys
 * already present are left alone by the keyed loader and by the prompt. The check and prompt
 * methods throw RuntimeException when a key is missing or its value is blank or starts with "-".
 */
package com.sun.netstorage.mgmt.ui.cli.impl.client;

import com.sun.netstorage.mgmt.ui.cli.Constants;
import com.sun.netstorage.mgmt.ui.cli.util.Localizer;
import com.sun.netstorage.mgmt.ui.cli.util.PasswordField;
import com.sun.netstorage.mgmt.ui.cli.util.ValueField;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

public class HandlerHelper {
    /**
     * Reads properties file and loads required params
     */
    public static void loadRequiredParams(Vector command, String[] keys)
        throws RuntimeException {
        loadRequiredParams(command, keys, "");
    }

    /**
     * Reads properties file and loads required params
     */
    public static void loadRequiredParams(Vector command, String[] keys,
        String resourceFileName) throws RuntimeException {
        loadParams(command, keys, resourceFileName, true);
    }

    /**
     * required decides whether a file read failure becomes a RuntimeException or is ignored,
     * leaving the command partly filled.
     */
    public static void loadParams(Vector command, String[] keys,
        String resourceFileName, boolean required)
        throws RuntimeException {
        Properties props = null;

        try {
            // If key is null, add all properties in a resource file
            // Else, add properties with specific key names
            if (keys == null) {
                props = new Properties();
                FileInputStream in = new FileInputStream(resourceFileName);
                try {
                    props.load(in);
                } finally {
                    in.close();
                }
                
                // Each pair goes to index 0, value first and then key, so the key ends up before
                // its value. A property with an empty value adds only its key.
                for (Enumeration enumeration = props.keys(); enumeration.hasMoreElements(); ) {
                    String key = (String)enumeration.nextElement();
                    String value = props.getProperty(key);
                    
                    if (value != null && !"".equals(value)) {
                        System.out.println("adding: key=" + key + " value="+value);
                        command.insertElementAt(value, 0);
                    }
                    command.insertElementAt(key, 0);
                }
            } else {
                for (int i = 0; i < keys.length; i++) {
                    String value = null;
                    String key = keys[i];
                    // Keys already present are skipped, and the file is opened only when some key
                    // is missing, so a complete command needs no file.
                    if ((keys[i] != null) && (command.indexOf(keys[i]) < 0)) {
                        // load the properties file once, on first use
                        if (props == null) {
                            props = new Properties();
                            FileInputStream in = new FileInputStream(resourceFileName);
                            try {
                                props.load(in);
                            } finally {
                                in.close();
                            }
                        }

                        // get the value from properties file
                        value = props.getProperty(key);

                        // insert into command line arguments list
                        if (value != null) {
                            // A key absent from the file adds nothing and raises no error here.
                            command.insertElementAt(value, 0);
                            command.insertElementAt(keys[i], 0);
                        }
                    }
                }
            }
        } catch (IOException ex) {
            if (required) {
                throw new RuntimeException(Localizer.getString(
                        "props-not-available") + ex.getMessage());
            }
        }
    }

    public static void checkRequiredParams(Vector command, String[] keys)
        throws RuntimeException {
        if (keys == null) {
            throw new IllegalArgumentException("key==null");
        }

        String appName = "";
        // The command must contain "~app", or no key is checked.
        int ind = command.indexOf("~app");

        if (ind < 0) {
            throw new RuntimeException(Localizer.getString(
                    "application-name-is-not-found"));
        }

        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
	    int idx = command.indexOf(keys[i]);
	    // A key missing from the command gives idx -1, so this reads element 0. A key that is the
	    // last element has no value.
	    String keyValue = (idx+1 < command.size()) ? (String) command.elementAt(idx+1) : null;
	    if ((keys[i] != null) && (command.indexOf(keys[i]) < 0)) {
                throw new RuntimeException(Localizer.getString("missing-param") +
                    keys[i]);
            } else if ( null == keyValue || "".equals(keyValue.trim()) || keyValue.startsWith("-") ) {
		    throw new RuntimeException(Localizer.getString("missing-required-param") + key);
		}
        }
    }

    /**
     * Tries each file-name key of keyMap in HashMap order. Files that exist are decrypted, and any
     * exception for one file is printed and the loop moves on.
     */
    public static void loadRequiredCredentials(Vector command, Map keyMap, String path)
        throws RuntimeException {
	    Set keySet = keyMap.keySet();
	    String files[] = (String []) keySet.toArray(new String[keySet.size()]);
        for (int i=0; i<files.length; i++) {
	    	// path is joined directly to the name, so it must end with a separator, as
	    	// CredentialsHandler's FILE_PATH does.
	    	String fileName = path + files[i];
		    try {
				File file = new File(fileName);
				if (file.exists()) {
			    	EncryptPassword ep = new EncryptPassword();
			    	String value= ep.decryptPasswd(files[i], path);
					String key = (String)keyMap.get(files[i]);
					// Trimming drops the trailing newline that EncryptPassword.read appends.
					value = value == null ? null: value.trim();	
					key = key == null ? null: key.trim();	
			    	if (value != null && !"".equals(value)) {
                        command.insertElementAt(value.trim(), 0);
						command.insertElementAt(key.trim(), 0);
		            }
				}
		    } catch(Exception e) { 
		    	e.printStackTrace();
			}
		}
    }

    /**
     * Prompt for required params.
     * 
     * @param command
     * @param keys
     * 
     *            keys = {"~username", "~password", "~rolename", "~role_password"}
     * @throws RuntimeException
     */
    public static void promptRequiredParams(Vector command, String[] keys)
        throws RuntimeException {
        if (keys == null) {
            throw new IllegalArgumentException("key==null");
        }

        for (int i = 0; i < keys.length; i++) {
	    String value = null;
            String key = keys[i];
	    int idx = command.indexOf(keys[i]);
            // As in checkRequiredParams, a key that is the last element has no value.
            String keyValue = (idx+1 < command.size()) ? (String) command.elementAt(idx+1) : null;
            if ((keys[i] != null) && (command.indexOf(keys[i]) < 0)) {
                try {
                    // Password keys are read through PasswordField, other keys through ValueField,
                    // with a prompt such as "~USERNAME:".
                    if ( key.equals("~password") || key.equals("~role_password") ) {
                        value = new PasswordField().getPassword(key.toUpperCase()
                            + ":");
                    } else {
                        value = new ValueField().getValue(key.toUpperCase()
                            + ":");
                    }

                    // Prompted pairs are appended at the end, unlike the loaders, which insert at
                    // the front.
                    command.add(keys[i]);
                    command.add(value);
                } catch (IOException ex) {
                    throw new RuntimeException("Missing required value for " + key, ex);
                }
            } else if ( null == keyValue || "".equals(keyValue.trim()) || keyValue.startsWith("-") ) {
            	throw new RuntimeException("Missing required value for " + key );
            }
        }
    }

    /**
     * Extracts an application name from the command line.
     */
    public static String getApplicationName(Vector command) {
        // Returns "" when "~app" is absent or is the last element.
        int ind = command.indexOf("~app");

        if ((ind >= 0) && (command.size() > (ind + 1))) {
            return (String) command.elementAt(ind + 1);
        } else {
            return "";
        }
    }

    /**
     * Debug routine, prints every element of the command.
     */
    public static void printCommand(Vector command) {
        Iterator iter = command.iterator();

        while (iter.hasNext()) {
            System.out.println(iter.next());
        }
    }

    /**
     * Runs loadRequiredCredentials with the same file-to-key map as CredentialsHandler and a null
     * command.
     */
    static public void main(String[] argv) {
	String FILE_PATH = Constants.RSR_HOME + File.separator ;
	Map keyMap = new HashMap();
	keyMap.put(".esmuser","~username");
	keyMap.put(".esmuserpasswd","~password");
	keyMap.put(".esmrole","~rolename");
	keyMap.put(".esmrolepasswd","~role_password");
	String CREDENTIAL_FILE[] = {".esmuser", ".esmuserpasswd",
            ".esmrole", ".esmrolepasswd"};
	loadRequiredCredentials(null, keyMap, FILE_PATH);
	System.out.println("done testing with loadReqCred !!!");
    }
}
