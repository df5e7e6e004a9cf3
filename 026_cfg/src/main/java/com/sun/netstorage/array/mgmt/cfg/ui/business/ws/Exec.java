package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;

public class Exec {    

  /**
   * Runs the command and returns stdout and stderr merged into one buffer, one line each. A
   * failure to start the process gives "<command> Error:<message>".
   */
  public static StringBuffer exec(String command) {
	  StringBuffer out = new StringBuffer();
	  Process p;
	  try {
		  p = Runtime.getRuntime().exec(command);
		  BufferedInputStream buffer = new BufferedInputStream( p.getInputStream() );
		  BufferedReader commandResult = new BufferedReader( new InputStreamReader(buffer) );
		  BufferedInputStream errorbuffer = new BufferedInputStream( p.getErrorStream() );
		  final BufferedReader errorcommandResult = new BufferedReader( new InputStreamReader(errorbuffer) );
		  final StringBuffer errorOut = new StringBuffer();
		  String s=null;
		  try {
			  // Standard error is drained on its own thread and appended after standard output
			  // has ended. Lines from the two streams are not interleaved in time.
			  Thread errorReader = new Thread() {
				  public void run() {
					  try {
						  String line;
						  while ((line = errorcommandResult.readLine()) != null) {
							  errorOut.append(line).append("\n");
						  }
					  } catch( Exception ex ) {
						  // stream closed
					  }
				  }
			  };
			  errorReader.start();
			  while ((s = commandResult.readLine()) != null) {
				  out.append(s);
				  out.append("\n");
			  }
			  errorReader.join();
			  out.append(errorOut);
			  // The exit code is read after the process has ended; a nonzero code adds an error note.
			  if(p.waitFor() != 0 ) {
				  out.append("Error executing ").append(command);
			  }
		  } catch( Exception ex ) {
			  out.append("Error executing ").append(command);
		  } finally {
			  closeQuietly(commandResult);
			  closeQuietly(errorcommandResult);
			  closeQuietly(p.getOutputStream());
		  }
	  } catch( Exception e ) {
		  out.append(command + " Error:" + e.getMessage());
	  }
	  return out;
  }

  private static void closeQuietly(Closeable c) {
	  try {
		  c.close();
	  } catch( IOException ex ) {
		  // nothing to do
	  }
  }
}
