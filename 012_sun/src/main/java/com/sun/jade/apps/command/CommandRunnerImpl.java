package com.sun.jade.apps.command;

import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Iterator;
import java.util.Map;

/**
 * CommandRunner implemenation of standard JADE commands.<br>
 * See, getCommands() for a list of commands.
 */

public class CommandRunnerImpl implements CommandRunner {

	/**
	 *  JADE standard command set.
	 */
	private String[] cmdList = {

		"STOP : Stop all services.",
		"ECHO <message> : Echo message arguments", 
		"MEM : List JVM memory usage.", 
		"LIST : List all available commands.",
	};
	
	private Map 	commanders;

	private static final String sccs_id = "@(#)CommandRunnerImpl.java\t1.11 04/05/02 SMI";
	
	/**
	 * Stub for command Line Interpreter.<br>
	 */
    public CommandRunnerImpl() {
    	
    }
    
	/**
	 * All commands are executed relative to "/"
	 * @see CommandRunner#getRoot
	 */
    public String getRoot() {
		return "/";
    }
    
	/**
	 * Execute a command.
	 * @see CommandRunner#execute
	 */
    public int execute(String command, String arg, Writer out) {
    	try {
    		out.write(execute(command, arg));
    	} catch (IOException e) {
    		return 1;
    	}
    	
    	return 0;
    }
    
	/**
	 * Execute command implemtation.<br>
	 *  Command arg are separated by spaces only.<br>
	 */
    public String execute(String command, String arg) {
    	
    	try {
			Report.trace.log("Command="+command);
			Report.trace.log("Args="+arg);
			
			if (command.equals("STOP")) {
				System.exit(0);
				
			} else if (command.equals("ECHO")) {
				return arg;
				
			} else if (command.equals("LIST")) {
				return list();
				
			} else if (command.equals("MEM")) {
				return mem();
				
			}
    	} catch (Exception e) {
    		StringWriter sWriter = new StringWriter();
    		e.printStackTrace(new PrintWriter(sWriter));
    		return "Command execute "+command+" FAILED:"+sWriter.toString();    		
		}
    
    	return "ERROR:/"+command+" Command not found.";
    }

    
    /**
     * Set the Map of other commanders used for the list command.
     */
    void setCommanderMap(Map commanders) {
    	this.commanders = commanders;
    }
    
    /**
     * List available commands on this host.
     */
    private String list() throws Exception {
    	
    	StringBuffer str = new StringBuffer();
    	
    	Iterator iter = commanders.entrySet().iterator();
		while (iter.hasNext()) {
		    Map.Entry entry = (Map.Entry)iter.next();
		    
		    CommandRunner commander = (CommandRunner)entry.getValue();
			
			String[] commands = commander.getCommands();
			String root = commander.getRoot();
			
			for (int i = 0; i < commands.length; i++) {
				str.append(root+"/"+commands[i]+"\n");
			}
		}
		
    	return str.toString();
    }
    
    private String mem() {
    	StringBuffer str = new StringBuffer();
    	
    	Runtime rt = Runtime.getRuntime();
    	long freeMem = rt.freeMemory();
    	long totalMem = rt.totalMemory();

    	str.append("Used  Memory = "+(totalMem-freeMem)+"\n");
    	str.append("Free  Memory = "+freeMem+"\n");
    	str.append("Total Memory = "+totalMem+"\n");
    	
    	return str.toString();
    }
    
    /**
     * List of command available.<br>
     * See, commands in <code>cmdList<code>.
     */
    public String[] getCommands() {
    	return cmdList;
    }
    

	static public class Test extends UnitTest {
		
		/**
		 * Test echo command.
		 */
		public void test() throws Exception {
			CommandRunnerImpl cmd = new CommandRunnerImpl();
			String command = "ECHO";
			String arg0 = "a b; c. def g";
			assertEquals(cmd.execute(command,arg0), arg0);
			cmd.getCommands();
		}
	}
	
	
}
