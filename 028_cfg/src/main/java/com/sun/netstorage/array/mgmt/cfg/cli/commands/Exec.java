package com.sun.netstorage.array.mgmt.cfg.cli.commands;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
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
	    final BufferedReader errorcommandResult = 
		new BufferedReader( new InputStreamReader( errorbuffer ) );
	    final StringBuffer errorOut = new StringBuffer();

	    // Read standard output, then error output, of the command
            //
	    String s = null;
	    try {
		// stderr is drained on its own thread and appended after stdout, so a command that
		// fills its stderr pipe first cannot block both sides.
		Thread errorReader = new Thread() {
		    public void run() {
			try {
			    String line;
			    while ((line = errorcommandResult.readLine()) != null) {
				errorOut.append(line).append("\n");
			    }
			} catch (Exception ex) {
			    // stream closed
			}
		    }
		};
		errorReader.start();
		while ( (s = commandResult.readLine()) != null) {
		    out.append(s);
		    out.append("\n");
                }
		errorReader.join();
		out.append(errorOut);
		// The exit status is read once the process has ended.
		if (p.waitFor() != 0) {
		    out.append("Error executing " + command);
		}
	    } catch (Exception e1) {
		out.append("Error executing " + command);
	    } finally {
		try {
		    commandResult.close();
		    errorcommandResult.close();
		    p.getOutputStream().close();
		} catch (IOException e2) {
		}
	    }
	} catch (Exception ee) {
	    // An exec failure, such as an unknown command, is reported in the output text.
	    out.append(command + " Error:" + ee.getMessage() );
	}
        return out;
    }
}
