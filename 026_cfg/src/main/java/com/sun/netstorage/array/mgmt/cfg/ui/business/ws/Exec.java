package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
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
		  BufferedReader errorcommandResult = new BufferedReader( new InputStreamReader(errorbuffer) );
		  String s=null;
		  String e=null;
		  try {
			  // Standard error is read only after standard output has ended, since the check
			  // short-circuits. Lines from the two streams are not interleaved in time.
			  while ((s = commandResult.readLine()) != null || (e= errorcommandResult.readLine())!=null) {
				  if(s!=null) {
					  out.append(s);
				  } else if(e!=null) {
					  out.append(e);
				  }
				  out.append("\n");
			  }
			  commandResult.close();
			  // exitValue is read without waiting for the process. If the process is still running
			  // this throws, the exception is ignored, and no error note is added.
			  if(p.exitValue() != 0 ) {
				  out.append("Error executing ").append(command);
			  }
		  } catch( Exception ex ) {
			  //ignored
		  }
	  } catch( Exception e ) {
		  out.append(command + " Error:" + e.getMessage());
	  }
	  return out;
  }
}
