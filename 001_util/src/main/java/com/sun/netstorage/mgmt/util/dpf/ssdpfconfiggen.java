/*
 * Command-line tool that parses -v, -p and -f flags, then passes the -p value and the -f file path
 * to a ConfigGenerator to set a new configuration, exiting with status 1 on bad arguments, an 'F'
 * result or a DPFException.
 */
package com.sun.netstorage.mgmt.util.dpf;

import com.sun.netstorage.mgmt.util.result.ESMResult;

public class ssdpfconfiggen{
	private static boolean verbose=false;
	protected static void printUsage() {
		System.out.println("Expected Usage:\n");
		System.out.println("\tssdpfconfiggen [-v] -p password -f configId");
		System.out.println("\t-v      verbose mode is enabled");
		System.out.println("\t-p      password to be used for the encryption/decryption");
		System.out.println("\t-f      Full path to dpf properties file.  This file must already exist!");
		System.out.println();
	}

    public static ESMResult setConfig(String configFile, String config) throws DPFException
    {
	ESMResult result = ESMResult.SUCCESS;
	
	IConfigGenerator gen = new ConfigGenerator(configFile);
	result = gen.setNewConfig(config);
	
	return result;
    }

	public static void main(String []args) {
	String config=null;
	String configFile=null;
	try {
		// Flags match case-insensitively and in any order, and unknown arguments are skipped; a -p
		// or -f given last makes args[++i] run past the end, which the catch turns into the usage
		// message.
		for(int i=0; i<args.length; i++){
			if( "-v".equalsIgnoreCase(args[i] )) {
				verbose=true;
			} else if("-p".equalsIgnoreCase(args[i] )) {
				//next parameter is the passwd to be used
				config=args[++i];
			} else if("-f".equalsIgnoreCase(args[i] )) {
				//next parameter is the Full path to the dpf properties layout
				configFile=args[++i];
			}
		}
	} catch(ArrayIndexOutOfBoundsException aioobe) {
		//Incorrectly formed arguments
		printUsage();
		System.exit(1);
	}
	//Check that we have config and configFile set.
	if(null == config || null == configFile) {
		printUsage();
		System.exit(1);
	}
	
	try {
	    // Here set dpf properties
	    ESMResult result = setConfig(configFile, config);
	    
	    if(verbose)
		System.out.println(result);
	    
	    // Only severity 'F' counts as failure here; any other severity ends main normally.
	    if('F' == result.getSeverity())
		System.exit(1);
	} catch (DPFException de) {
	    // Verbose output appends the cause's message in parentheses, as "message ( cause ) ";
	    // otherwise only the generic FAILED result is printed.
	    if(verbose){
		String message = de.getResult().getLocalizedMessage();
		Throwable cause = de.getCause();
		if(null != cause) {
		    message += (" ( " + cause.getLocalizedMessage() +" ) ");
		}
		System.out.println(message);
	    }else {
		System.out.println(ESMResult.FAILED);
	    }

	    System.exit(1);
	}
    }
}
