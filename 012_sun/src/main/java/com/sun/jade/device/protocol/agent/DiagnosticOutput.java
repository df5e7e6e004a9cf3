package com.sun.jade.device.protocol.agent;

import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Properties;

/**
 * Parses an Agent status response: tab-separated name/value properties before "#OUTPUT", and raw
 * test output lines after it.
 */
public class DiagnosticOutput {
    
    /**
     * Property names used to read the return code, status and pid.
     */
    public interface Info {
        String returnCode  = "process.0.rc";
        String status  = "info.status";
        String pid  = "info.pid";
    }
    
    /**
     * Constructor
     * @param output The output
     */
    public DiagnosticOutput(String output) {
        // A null string is not accepted here.
        parse(new BufferedReader(new StringReader(output)));
    }
    
    /**
     * Constructor
     * @param output The output
     */
    public DiagnosticOutput(BufferedReader output) {
        parse(output);
    }
    
    
    /**
     * Gets the property for agent name
     * @param name The name of the property to get
     * @return The property
     */
    public String getProperty(String name) {
        return p.getProperty(name);
    }
    
    /**
     * The diagnostic output
     * @return The output text
     */
    public String getOutput() {
        return diagOutput.toString();
    }
    
    
    /**
     *  parse the text to fill the Properties object with the tab-separated
     *  name/value lines, and collect the lines following "#OUTPUT" into the
     *  output buffer.  Other lines starting with "#" are ignored.
     */
    private void parse(BufferedReader reader) {
        p = new Properties();
        diagOutput = new StringBuffer();
        
        boolean inOutput = false;
        try {
            String line;
            while(null != (line = reader.readLine())) {
                if (inOutput) {
                    // Once output starts, every line except a "#Done" marker is kept, including
                    // lines that start with "#" or contain tabs.
                    if (line.startsWith("#Done")) {
                        // skip the end marker
                    } else {
                        diagOutput.append(line).append("\n");
                    }
                } else {
                    if (line.startsWith("#")) {
                        if (line.startsWith("#OUTPUT")) {
                            inOutput = true;
                        }
                    } else {
                        int loc = line.indexOf("\t");
                        // Requires a non-empty name and value, e.g. "info.pid\t1234"; a line with
                        // the tab first or last is ignored.
                        if ((loc>0) && (loc<line.length()-1)) {
                            p.setProperty(line.substring(0, loc),
                                line.substring(loc+1));
                        }
                    }
                }
            }
        } catch (IOException ioe) {
            Report.error.log(ioe, "Error reading properties");
        }
    }
    
    private Properties p;
    private StringBuffer diagOutput;
    public static final String sccs_id = "@(#)DiagnosticOutput.java	1.2 09/05/02 SMI";

      public static class Test extends UnitTest {
        public void test() {
            StringBuffer sbuf = new StringBuffer();
            sbuf.append("#<pre>\n");
            sbuf.append("info.command	command_name\n");
            sbuf.append("info.pid	1234\n");
            sbuf.append("process.0.rc	0\n");
            sbuf.append("#OUTPUT 0\n");
            sbuf.append("test output\n");
            sbuf.append("#Done\n");
            DiagnosticOutput d = new DiagnosticOutput(new BufferedReader(new StringReader(sbuf.toString())));
            assertEquals(d.getProperty("info.command"), "command_name");
            assertEquals(d.getOutput(), "test output\n");
        }
    }
}
