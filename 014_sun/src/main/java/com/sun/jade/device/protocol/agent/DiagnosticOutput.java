package com.sun.jade.device.protocol.agent;

import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.LinkedList;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * This class deals with the newer, agent diagnostic output, as a structured
 * properties (StringTokenizer) separated by "\t" character
 */
public class DiagnosticOutput {

	/**
	 * Holds tab-separated "key<TAB>value" header lines. Output lines are kept separately once
	 * "#OUTPUT" is seen.
	 */
	private Properties p;
	private StringBuffer diagOutput;
	
	public interface Info {
		static public final String  returnCode = "process.0.rc",
			                        status     = "info.status",
		                            pid        = "info.pid"; 		
	}
	

    public DiagnosticOutput(String buffer) {
		parse( new BufferedReader( new StringReader( buffer ) ));
	}

	public DiagnosticOutput(BufferedReader buffer) {
		parse(buffer);
	}
	
    /**
     * Get the value for the given property name, null if not existing
     */
	public String getProperty(String propertyName) {
		return p.getProperty(propertyName);
	}
	
	public String getOutput() {
		return diagOutput.toString();
	}
	
	/**
	 * Splits the output on newlines. StringTokenizer drops empty lines, so blank output lines are
	 * not returned.
	 */
	public String [] getOutputLines() {
    	LinkedList l = new LinkedList();
    	StringTokenizer states = 
    			new StringTokenizer(diagOutput.toString(),"\n");
   		while (states.hasMoreTokens()) {
   			l.add( states.nextToken());
   		}
   		String [] lines = new String[l.size()];
   		l.toArray(lines);
    	return lines;
	}
	
	private void parse(BufferedReader reader) {
		p = new Properties();
		diagOutput = new StringBuffer();
		
		String line;
		
		try {
			
			boolean doOutput = false;
			
			while ( null != (line = reader.readLine()) ) {
				// if we're looking for output, then do the following.
				if ( doOutput ) {
					// skip the termination line.
					if ( line.startsWith("#Done")) {
						continue;
					}
					// otherwise, get the output.
					diagOutput.append( line + "\n" );				
				} else { 
					if ( line.startsWith( "#" )) {
						// is this the start of output?
						if (line.startsWith("#OUTPUT")) {
							doOutput = true;
						}
						// otherwise this line is just a comment, move on to next
						continue;
					}
					// find the first tab, if any
					int tab = line.indexOf("\t");
					// A header line is stored only if it has a non-empty key and a non-empty
					// value. The value is split at the first tab, so any later tabs stay in the
					// value.
					if (tab > 0 && tab < line.length()-1) {
						p.setProperty( line.substring(0,tab), line.substring(tab+1));
					}
				}
			}
			
		} catch (IOException e) {
			Report.error.log(e, "Error reading properties" );
		}
	}
	
	static public class Test extends UnitTest {
		
		public void test() {
			StringBuffer buff = new StringBuffer();
			buff.append("#<pre>\n");
			buff.append("info.command\tcommand_name\n");
			buff.append("info.pid\t1234\n");
			buff.append(Info.returnCode+"\t0\n");
			buff.append("#OUTPUT 0\n");
			buff.append("test output\n");
			buff.append("#Done\n");
			
			DiagnosticOutput output = 
				new DiagnosticOutput( new BufferedReader( new StringReader(buff.toString())));
			
			assertEquals( output.getProperty("info.command"), "command_name");
			assertEquals( output.getOutput(), "test output\n" );
		}
	}

    /** 
     * The RCS id for this version.
     */
	public static final String sccs_id="@(#)DiagnosticOutput.java\t1.3 02/19/04 SMI";
}
