/*
 * Parses login options from a command vector, checks that the six required values are present, and
 * writes them to the per-utility connection properties file, with the passwords encrypted through
 * DPFUtil. getConnectionPropFile derives that file's path from a system property, and the
 * no-argument constructor uses that path as the write target. validateConnectionInfo reports
 * problems through the error id and message of a CommandResult rather than by throwing, and it
 * touches the file only once every field has been found. readPropsIn is the matching reader.
 */
package com.sun.netstorage.mgmt.ui.cli.impl.client.daemon;

import com.sun.netstorage.mgmt.ui.cli.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This is a resource holding class.
 * Its reason to be is to hold information regarding the
 * connection to the appliance.
 */

public class ConnectionData{
    /**
     * This is the target path for writePropsOut; both constructors set it.
     */
    private String propfile = null;
    private int iTimeout = CLIConstants.DEFAULT_TIMEOUT;

    private final static ResourceBundle bundle = 
            ResourceBundle.getBundle(
                "com.sun.netstorage.mgmt.ui.cli.impl.client.daemon.resources.Resources",
                Locale.getDefault());

    /**
     * Only the one-argument constructor fills this field; the no-argument constructor leaves it
     * null.
     */
    private Properties fileProps = null;

    public ConnectionData() {
        propfile = getConnectionPropFile();
    }

    public ConnectionData(String propsFile) {
        propfile = propsFile;
        fileProps = readPropsIn(propfile);
    }

    public static String getConnectionPropFile() {
        String key = CLIConstants.ENV_UTILITYNAME;
        String utilityName = System.getProperty(key);
        // The name is built from the utility-name system property, so a value of foo gives
        // RSR_HOME/.clif-fooconfig; if the property is unset, string concatenation puts the text
        // "null" in its place.
        String cliPropFile = Constants.RSR_HOME
            + File.separator +
            ".clif-" + utilityName + "config";
        CLITracer.trace("ConnectionData.getConnectionPropFile() cliPropFile="
            + cliPropFile);
            
        return cliPropFile;
    }

    /**
     * Accepts a name of 1 to 32 characters whose first character is a letter: "a_1" passes, while
     * "1a" and a 33-character name fail. A null name throws NullPointerException at the first
     * length check.
     */
    public boolean isValidUser(String username) {

        boolean valid = true;

        final String[] VALID_CHAR_VALUES = {"0",
            "_", "-", "."}; // Local List

        // Must have at least one char
        if ( username.length() < 1 ) {
            CLITracer.trace ("username has too few characters");
            String error_string = bundle.getString("esm.cli.connect.username.tooshort");
            valid = false;
        }

        // Max 32 chars
        if ( username.length() > 32 ) {
            CLITracer.trace ("username has too many characters");
            String error_string = bundle.getString("esm.cli.connect.username.toolong");
            valid = false;
        }

        // The first-letter test runs only after the length checks pass, so charAt(0) is never
        // reached on an empty name.
        if ( valid ) {

            // First letter must be alphabetic
            if ( ! Character.isLetter(username.charAt(0)) ) {
                CLITracer.trace ("Error - username must start with a letter.");
                String error_string = bundle.getString("esm.cli.connect.username.badfirstletter");
                valid = false;
            }
        }

        return valid;
    }

    /**
     * Expects the verb first, followed by tag-and-value pairs; an empty vector makes the first
     * next() throw NoSuchElementException. The result keeps its error id of "0" only when all six
     * fields were found and the file was written.
     */
    public CommandResult validateConnectionInfo
        (Vector vParameters)
        throws Exception {

        CLITracer.trace("enter validateConnectionInfo");
        // The "--" prefix is tested before "-" because every long token also starts with "-";
        // testing the short form first would strip only one dash from --username.
        String ARG_DELIM = "--";
        String ARG_DELIM_SHORTNAME = "-";
        int LENGTH_ARG_DELIM = 2;
        int LENGTH_ARG_DELIM_SHORTNAME = 1;

        // Instantiate the result Object to be returned
        CommandResult result = new CommandResult();

        // Declare variables to receive parsed parameter values
        String username = null;
        String password = null;
        String roleName = null;
        String role_password = null;
        String server = null;
        String port = null;

        String temp = null;

        // Initialize vector pointer...
        Iterator iEntry = vParameters.iterator();

        // The first parameter is the verb, so we just skip it ...
        iEntry.next();

        // Examine the remaining parameters and sort out the arguments
        while (iEntry.hasNext() ) {

            String tag = null;
            String value = null;

            // Get the next item from the list of fields
            temp = (String) iEntry.next();

            if (temp.startsWith(ARG_DELIM)) {
                // Must be a long name argument
                tag = temp.substring(LENGTH_ARG_DELIM);
            } else if (temp.startsWith(ARG_DELIM_SHORTNAME)) {
                // Must be a short name argument
                tag = temp.substring(LENGTH_ARG_DELIM_SHORTNAME);
            } else {
                // A token with no dash where a tag was expected, such as a stray value, stops
                // parsing with ERROR_CODE.
                result.setErrorId(CLIConstants.ERROR_CODE);
                result.setErrorMessage("Missing value for option " + temp);
                return result;
            }

            // We know the tag, but what is the value
            if (!iEntry.hasNext() ) {
                // A tag in last position, as in verb -u, has no value to pair with, so parsing
                // ends here.
                result.setErrorId(CLIConstants.ERROR_CODE);
                result.setErrorMessage("Missing value for option " + tag);
                return result;
            }

            value = (String) iEntry.next();
            // The check runs on the tag left after prefix stripping, so a token like ---u, which
            // leaves -u, is rejected.
            if (tag.startsWith(ARG_DELIM_SHORTNAME)) {
                result.setErrorId(CLIConstants.ERROR_CODE);
                result.setErrorMessage("Syntax error option value may not start with a dash");
                return result;
            }

            // Account for the long and short tag of each attribute;
            // a repeated tag overwrites the earlier value
            if ( (tag.equals( CLIConstants.LOGIN_USER)) ||
                    (tag.equals( CLIConstants.LOGIN_USER_SHORT))) {
                username = value;
            } else if ( (tag.equals( CLIConstants.LOGIN_PASSWORD)) ||
                    (tag.equals( CLIConstants.LOGIN_PASSWORD_SHORT))) {
                password = value;
            } else if ( (tag.equals( CLIConstants.LOGIN_ROLE)) ||
                    (tag.equals( CLIConstants.LOGIN_ROLE_SHORT))) {
                roleName = value;
            } else if ( (tag.equals( CLIConstants.LOGIN_ROLE_PWD)) ||
                    (tag.equals( CLIConstants.LOGIN_ROLE_PWD_SHORT))) {
                role_password = value;
            } else if ( (tag.equals( CLIConstants.LOGIN_SERVER)) ||
                    (tag.equals( CLIConstants.LOGIN_SERVER_SHORT))) {
                server = value;
            } else if ( (tag.equals( CLIConstants.LOGIN_PORT)) ||
                    (tag.equals( CLIConstants.LOGIN_PORT_SHORT))) {
                port = value;
            } else {
                // Any other tag returns at once, so nothing is written for a command that has even
                // one unrecognised option.
                result.setErrorId( CLIConstants.ERROR_CODE);
                result.setErrorMessage ("Unknown option " + tag);
                return result;
            }
        } // end iterator loop

        // Now confirm that all required parameters were present...
        Properties retProp = new Properties();
        DPFUtil encrypter = new DPFUtil();

        // Confirm and set all string objects for return... Start with username
        if (null == username) {
            // The required-field checks stop at the first missing field and return its MISSING_*
            // code together with the matching prompt text from the bundle.
            CLITracer.trace("enter validateConnectionInfo -> missing user name");

            result.setErrorId (CLIConstants.MISSING_USER_NAME_CODE);
            result.setErrorMessage(bundle.getString("prompt.username"));
            return result;
        } else{
            retProp.setProperty( CLIConstants.ARG_USER, username);
        }

        if (null == password) {
            CLITracer.trace("enter validateConnectionInfo -> missing user password");

            result.setErrorId (CLIConstants.MISSING_PASSWORD_CODE);
            result.setErrorMessage (bundle.getString("prompt.userpassword"));
            return result;
        } else {
            // Only the encrypted form is stored; if DPFUtil returns null after an encryption
            // error, setProperty throws NullPointerException, because Properties rejects null
            // values.
            retProp.setProperty( CLIConstants.ARG_PASSWORD, encrypter.getEncryptedPassword(password));
        }

        if (null == roleName) {
            CLITracer.trace("enter validateConnectionInfo -> missing role name");
            result.setErrorId (CLIConstants.MISSING_ROLE_NAME_CODE);
            result.setErrorMessage (bundle.getString("prompt.rolename"));
            return result;
        } else {
            retProp.setProperty( CLIConstants.ARG_ROLE, roleName);
        }

        if (null == role_password) {
            CLITracer.trace("enter validateConnectionInfo -> missing role password");
            result.setErrorId (CLIConstants.MISSING_ROLE_PASSWORD_CODE);
            result.setErrorMessage (bundle.getString("prompt.rolepassword"));
            return result;
        } else {
            retProp.setProperty( CLIConstants.ARG_ROLE_PWD, encrypter.getEncryptedPassword(role_password));
        }

        if (null == server) {
            CLITracer.trace("enter validateConnectionInfo -> missing server");
            result.setErrorId (CLIConstants.MISSING_SERVER_CODE);
            result.setErrorMessage (bundle.getString("prompt.server"));
            return result;
        } else {
            retProp.setProperty( CLIConstants.ARG_SERVER, server);
        }

        if (null == port) {
            CLITracer.trace("enter validateConnectionInfo -> missing port");
            result.setErrorId (CLIConstants.MISSING_PORT_CODE);
            result.setErrorMessage (bundle.getString("prompt.port"));
            return result;
        } else {
            retProp.setProperty( CLIConstants.ARG_PORT, port);
        }

        retProp.setProperty( CLIConstants.ARG_SECURE, "true");
        retProp.setProperty( CLIConstants.ARG_TRUSTED, "true");

        // Nothing is written unless every field is present; a write failure is traced and then
        // thrown as a RuntimeException.
        writePropsOut(retProp, propfile);

        return result;
    } // end method

    /**
     * Returns an empty Properties if the file is missing or unreadable, never null. The input
     * stream is closed before returning.
     */
    public static Properties readPropsIn(String propFile) {
        Properties retProps = new Properties();
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(propFile);
            retProps.load(fis);
        } catch(Exception e) {
            // Any failure, including a missing file, is only traced.
            CLITracer.stackTrace(e);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    CLITracer.stackTrace(e);
                }
            }
        }
        return retProps;
    }

    /**
     * Writes the whole set to a .tmp sibling and then moves it over the target, so a failure
     * during store leaves the old file in place; the path comes from the propfile field.
     */
    private void writePropsOut(Properties props, String propFile) {
        CLITracer.trace("enterred writePropsOut");
        CLITracer.trace("    writing out props of: " + props.toString());
        try {
            File delFile = new File(propfile);
            File tmpFile = new File(propfile + ".tmp");
            FileOutputStream fos = new FileOutputStream(tmpFile);
            try {
                props.store(fos, null);
                fos.flush();
            } finally {
                fos.close();
            }
            // The old file is deleted first because File.renameTo can fail when the target exists
            // on some platforms; if the rename still fails, the .tmp file remains and an
            // IOException is raised.
            delFile.delete();
            if (!tmpFile.renameTo(delFile)) {
                throw new IOException("Unable to replace " + propfile);
            }
        } catch (Exception e) {
            CLITracer.stackTrace(e);
            // Every failure reaches the caller as a RuntimeException that carries only the
            // original exception's toString text.
            throw new RuntimeException(e.toString());
        }
        return;
    }

}
