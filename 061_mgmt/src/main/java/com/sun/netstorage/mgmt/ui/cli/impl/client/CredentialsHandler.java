/*
 * Fills in login credentials and test passwords on a CLI command before passing it to the rest of
 * the handler chain. execute first inserts values decrypted from credential files into the command
 * Vector, then prompts for any of the four credential keys still absent, then rewrites the value
 * after --params or -x so that a password-key=name entry becomes password=secret. The secret comes
 * from a test properties file or the console. The same Vector is changed in place and then given
 * to chain.execute. Loading files before prompting means the console only asks for keys no file
 * supplied.
 */
package com.sun.netstorage.mgmt.ui.cli.impl.client;

import com.sun.netstorage.mgmt.ui.cli.Constants;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.client.ClientHandler;
import com.sun.netstorage.mgmt.ui.cli.interfaces.client.ClientHandlerChain;
import com.sun.netstorage.mgmt.ui.cli.util.PasswordField;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

public class CredentialsHandler implements ClientHandler {
	
	//Test parameters
	private static String TEST_LONG_OPT = "--params";
	private static String TEST_SHORT_OPT = "-x";
	private static String PASSWORD = "password";
	private static String PASSWORD_KEY = "password-key";
	private static String TEST_PASSWORD_FILE = Constants.RSR_HOME+File.separator+".esm-test";

    public static String fileName = Constants.RSR_HOME + File.separator + ".clif-" + "user";
    
    /**
     * Maps each credential file name to the command key its decrypted content is stored under;
     * loadRequiredCredentials walks its keys as the file names to try.
     */
    private static Map keyMap;
    
    /**
     * Keys that must each have a value in the command once files are loaded; missing ones are
     * prompted for in this order.
     */
    private static String [] CONFIG_PARAM = {"~username", "~password", 
		"~rolename", "~role_password"};
    
    // directory holding the credential files
    private static String FILE_PATH = Constants.RSR_HOME + File.separator ;
    private static String CREDENTIAL_FILE[] = {".esmuser", ".esmuserpasswd",
            ".esmrole", ".esmrolepasswd"};

    static {
    	keyMap = new HashMap();
    	keyMap.put(".esmuser","~username");
		keyMap.put(".esmuserpasswd","~password");
		keyMap.put(".esmrole","~rolename");
		keyMap.put(".esmrolepasswd", "~role_password");
    }
    
    /*
	 * @see ClientHandler#execute(Vector, ClientHandlerChain, Hashtable)
	 */
	public InputStream execute(Vector command, ClientHandlerChain chain, Hashtable context)
		throws IOException, CLIException, CLIExecutionException {

		// password file
		HandlerHelper.loadRequiredCredentials(command, keyMap, FILE_PATH);
		// Also throws when a key is present but its value is blank or starts with "-", so a file
		// entry that decrypts to such text fails here.
		HandlerHelper.promptRequiredParams(command, CONFIG_PARAM);

		//loading test parameters
		loadTestPassword(command);
		
		return chain.execute(command, context);
	}

	/**
	 * load test password from file or console into command line
	 * @param command
	 * @throws CLIException
	 */
	private void loadTestPassword(Vector command) throws CLIException {
		// extract test parameters from original command
		int index = 0;
		// Stays -1 when neither test option appears, which leaves the command untouched at the
		// end.
		int testParamsIndex =-1;
		String testParams = null;
		
		while (index < command.size()) {
			// Only the first occurrence of either option is handled, because the loop breaks after
			// it.
			if (TEST_LONG_OPT.equals((String) command.elementAt(index)) || 
					TEST_SHORT_OPT.equals((String)command.elementAt(index))) {
				testParamsIndex = index +1;
				// An option that is the last element has no value; reportParamsError ends the
				// process, so the branch below never runs for it.
				if (testParamsIndex >= command.size()) {
					reportParamsError();
				}
				if (testParamsIndex < command.size() &&
						null != command.elementAt(index+1) ) {
					testParams = (String) command.elementAt(index +1);
				}
				else {
					reportParamsError();
				}
				break;
			}
			index++;
		}
		
		// prompt for password 
		String testParameters = null;
		if (null != testParams) {
			// Entries are comma-separated and trimmed, e.g. "password-key=db1, port=22" gives
			// "password-key=db1" and "port=22".
			StringTokenizer stk = new StringTokenizer(testParams, ",");
			while (stk.hasMoreTokens()) {
				String keyValue = stk.nextToken().trim();
				if (keyValue.indexOf("=") == -1) {
					reportParamsError();
				}
				// Splits at the first '=', so "a=b=c" yields key "a" and passwdKey "b=c".
				String key = keyValue.substring(0, keyValue.indexOf("="));
				String passwdKey = keyValue.substring(keyValue.indexOf("=") +1);
				String value = null;
				// A literal password entry is rejected, matched in any case, while the
				// password-key check below is case-sensitive.
				if (key.equalsIgnoreCase(PASSWORD)) {
					throw new CLIException("Please define password by using password-key in: " + TEST_PASSWORD_FILE);
				}
				if (key.equals(PASSWORD_KEY)) { // load password from file
					Properties props = new Properties(); 
					try {
						FileInputStream in = new FileInputStream(TEST_PASSWORD_FILE);
						try {
							props.load(in);
						} finally {
							in.close();
						}
						value = props.getProperty(passwdKey);
						if (value == null || "".equals(value)) {
							System.out.println("No password defined for " + passwdKey
									+ " in " + TEST_PASSWORD_FILE);
							System.out.println("Please enter password for this test");
							try {
								value = new PasswordField().getPassword(PASSWORD +":");
								if (value == null || "".equals(value)) {
									throw new CLIException("No password entered for this test");
								}
								keyValue = PASSWORD + "=" + value;
							} catch(Exception e) {
								throw new CLIException(e.getMessage());
							}
						} else {
							// Either branch replaces the token with "password=<secret>", so with
							// db1=s3 in the file, "password-key=db1, port=22" becomes
							// "password=s3, port=22".
							keyValue = "password" + "=" + value;
						}
					} catch (FileNotFoundException fe) {
						String [] passwd = {PASSWORD};
						System.out.println(TEST_PASSWORD_FILE + " was not found. " + 
								"Please enter password for this test");
						try {
							value = new PasswordField().getPassword(PASSWORD +":");
							if (value != null && !"".equals(value)) {
								keyValue = PASSWORD + "=" + value; 
							}
						} catch (Exception e) {
							e.printStackTrace();
							throw new CLIException(e.getMessage());	
						}
					} catch (Exception e) {
						throw new CLIException(e.getMessage());
					}
				}

				// Rejoins resolved entries with ", ". A value with no tokens, such as ",", leaves
				// this null, and null is then stored.
				if (null == testParameters) {
					testParameters = keyValue;
				} else {
					testParameters += ", " + keyValue;
				}
			}
		}

		// replace the original parameters with the resolved ones
		if (testParamsIndex != -1) {
			// Replacing at the same index keeps the option followed directly by its value.
			command.remove(testParamsIndex);
			command.add(testParamsIndex, testParameters);
		}

	}

	/**
	 * Report parameters error
	 */
	private void reportParamsError() {
		// Prints usage and exits with status 1 rather than throwing, so callers never get control
		// back.
		System.out.println("esm: Error: missing value for option: params");
		System.out.println("Synopsis:");
		System.out.println("\tesm test --test-id <test-id> --params \"key1=value1, key2=value2\" { --name <asset-name> | --ip <device-ip-address> | --wwn <device-wwn> } [ --comp component_id ]");
		System.out.println("\tor: esm test --help");
		System.out.println("If password is required to run the test, it should be defined as \"password-key=<password-key>\" in --params option.");
		System.out.println("<password-key> should be defined in .esm-test file at user's home directory to reference the password.");
		System.out.println("The format for defining password in .esm-test is: <password-key>=password");
		System.exit(1);
	}
	
}
