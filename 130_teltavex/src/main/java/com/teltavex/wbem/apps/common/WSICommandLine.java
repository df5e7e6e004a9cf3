package com.teltavex.wbem.apps.common;

import com.teltavex.utilities.Resources;
import com.teltavex.utilities.cli.CLIOption;
import com.teltavex.utilities.cli.CommandLine;

/**
 * The command line shared by the WBEM tools: the options a tool takes are named by their letters,
 * each with its description from this class's resource bundle. -h prints the usage and -v the
 * version, and both end the program. An option not given takes its default: -s the object
 * manager on the host of the setting wbem.cimom.host (localhost when unset) in the default
 * namespace, -o the current directory; the others have none.
 */
public class WSICommandLine extends CommandLine {

	/** The options that take a value; the others are flags. */
	private static final String OPTIONS_WITH_VALUE = "opsu";

	private Resources res = new Resources("com.teltavex.wbem.apps.common.WSICommandLine");

	public WSICommandLine(String programName) {
		super(programName);
		setCopyright(Version.copyright);
	}

	/**
	 * Declares the options of the tool
	 *
	 * @param names Option letters
	 */
	public void setOptions(String[] names) {
		for (int i = 0; i < names.length; i++) {
			addOption(new CLIOption(names[i], res.loadString("OPTION_" + names[i]),
				OPTIONS_WITH_VALUE.indexOf(names[i]) >= 0));
		}
	}

	public void parse(String[] args) {
		super.parse(args);
		if (isOptionSelected("h")) {
			displayHelp();
			System.exit(0);
		}
		if (isOptionSelected("v")) {
			System.out.println(getProgramName() + " " + Version.major + "." + Version.minor + "."
				+ Version.patch + " " + Version.date);
			System.out.println(Version.productName);
			System.out.println(Version.copyright);
			System.exit(0);
		}
	}

	public String getOptionValue(String name) {
		String value = super.getOptionValue(name);
		if (value != null) {
			return value;
		}
		if (name.equals("s")) {
			return System.getProperty("wbem.cimom.host", "localhost") + "/root/cimv2";
		}
		if (name.equals("o")) {
			return ".";
		}
		return null;
	}
}
