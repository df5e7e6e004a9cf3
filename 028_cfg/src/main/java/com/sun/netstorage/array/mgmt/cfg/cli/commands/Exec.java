package com.sun.netstorage.array.mgmt.cfg.cli.commands;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;

public class Exec {
    /**
     * Runs a command and returns its stdout followed by stderr, one line each. Failures are
     * written into the returned text, never thrown.
     */
    public static StringBuffer exec(String command) {
	StringBuffer out = new StringBuffer();
	try {
	    // Execute the given command
	    //
            Process p = Runtime.getRuntime().exec(command);

	    // Standard output and error output from the command
            //
	    BufferedInputStream buffer = 
		new BufferedInputStream( p.getInputStream() );
	    BufferedReader commandResult = 
		new BufferedReader( new InputStreamReader( buffer ) );
	    BufferedInputStream errorbuffer = 
		new BufferedInputStream( p.getErrorStream() );
	    BufferedReader errorcommandResult = 
		new BufferedReader( new InputStreamReader( errorbuffer ) );

	    // Read standard output, then error output, of the command
            //
	    String s = null;
	    String e = null;
	    try {
		// stderr is read only after stdout reaches EOF. A command that fills its stderr pipe first
		// can block both sides.
		while ( (s = commandResult.readLine()) != null || (e = errorcommandResult.readLine()) != null) {
		    if (s != null) {
			out.append(s);
		    } else if (e != null){
			out.append(e);
		    }
		    out.append("\n");
                }
		commandResult.close();
		// exitValue throws if the process has not ended; the inner catch then quietly drops the
		// exit-status check.
		if (p.exitValue() != 0) {
		    out.append("Error executing " + command);
		}
	    } catch (Exception e1) {
	    }
	} catch (Exception ee) {
	    // An exec failure, such as an unknown command, is reported in the output text.
	    out.append(command + " Error:" + ee.getMessage() );
	}
        return out;
    }
}
