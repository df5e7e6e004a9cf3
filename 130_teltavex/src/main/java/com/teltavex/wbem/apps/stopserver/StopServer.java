/*
 * Parses the command line in the constructor and then, with no further call, connects to the
 * object manager at the namespace given by the s option and invokes a fixed method with no
 * arguments, printing the value it returns. The password comes from the p option, or is typed on
 * standard input when u is given without p. Exceptions from the prompt or the remote call go to
 * displayError instead of propagating, so main returns normally on failure.
 */
package com.teltavex.wbem.apps.stopserver;

import com.teltavex.utilities.Resources;
import com.teltavex.wbem.apps.common.CLIUtility;
import com.teltavex.wbem.apps.common.WSICommandLine;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMClient;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

/**
 * Command-line tool that asks the object manager to stop itself by invoking StopService on the
 * TeltaVex_ObjectManager class.
 */
public final class StopServer extends CLIUtility {

	private static final String CLASS_NAME = "TeltaVex_ObjectManager";
	private static final String METHOD_NAME = "StopService";
	private Resources res;
	private WSICommandLine cli;

	public StopServer(String[] args) {

		res = new Resources("com.teltavex.wbem.apps.stopserver.StopServer");
		cli = new WSICommandLine(res.loadString("PROG_NAME"));
		
		// Only these option letters are accepted; execOperation reads u, p and s.
		String avo[] = {"d", "h", "p", "s", "u", "v"};
		cli.setOptions(avo);
		cli.addExample(res.loadString("EXAMPLE1"));
		cli.parse(args);

		execOperation();
	}

	/**
	 * Returns the line typed after the prompt, or null if the stream is at its end or reading
	 * throws, in which case displayError has already reported the error.
	 */
	private String getPassword() {
		String password = null;
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
			System.out.print(res.loadString("PASSWORD"));
			password = in.readLine();
		}
		catch (Exception e) {
			displayError(e);
		}
		return password;
	}

	private void execOperation() {
		try {
			// set up the password credentials
			String password = cli.getOptionValue("p");
			// The prompt appears only when a user is named and no password was given; with neither
			// option, the value of the p option is used as is.
			if (cli.isOptionSelected("u") && !cli.isOptionSelected("p")) {
				password = getPassword();
			}

			UserPrincipal p = new UserPrincipal(cli.getOptionValue("u"));
			PasswordCredential c = new PasswordCredential(password);
			CIMNameSpace ns = new CIMNameSpace(cli.getOptionValue("s"));
			CIMClient cc = new CIMClient(ns, p, c);

			// Both argument arrays are empty because the method is called without inputs and no
			// output parameters are collected.
			CIMArgument[] IArgs = new CIMArgument[0];
			CIMArgument[] OArgs = new CIMArgument[0];

			CIMValue cv = cc.invokeMethod(
				new CIMObjectPath(CLASS_NAME),
				METHOD_NAME,
				IArgs,
				OArgs
			);

			System.out.println(
				CLASS_NAME + "." + METHOD_NAME + " " +
				res.loadString("RETURNED") + " " + cv
			);

			cc.close();
		}
		catch (Exception e) {
			displayError(e);
		}
	}

	public static void main(String[] args) {
		StopServer ss = new StopServer(args);
	}
}
