package com.sun.jade.apps.command;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * Command runners used to dispatch specific JADE commands
 * to subsytem within each JVM.<br>
 * The root of this dispatcher is "/" to start all the other
 * commands that implement CommandRunner.<br>
 * See, CommandRunner interface.
 * 
 */

public class MultiRunner implements CommandRunner {
	
	private HashMap runList = new HashMap();
	
	private static final String sccs_id = "@(#)MultiRunner.java\t1.3 12/11/01 SMI";

	/**
	 * Initial command runners.
	 */
    public MultiRunner() {
    	// Add a default command set
    	addRunner(new TopLevelRunner());
    }

	/**
	 * Initialize with a set of commands.
	 * @param runners
	 */
    public MultiRunner(CommandRunner[] runners) {
    	addRunner(new TopLevelRunner());
    	
    	for (int i = 0; i != runners.length; ++i)
			addRunner(runners[i]);
	}

	/**
	 * Top level command runner for executing commands in this VM.
	 * 
	 * See, CommandRunner.execute-for implementation-spec.
	 */
	public int execute(String command, String arg, Writer out) {
		String rootName = getRootName(command);
		String commandName = getCommandName(command);
		
		CommandRunner runner = (CommandRunner)runList.get(rootName);
		if (runner == null)
			return 1;
			
		return runner.execute(commandName, arg, out);
	}
	    
    /**
     * See, CommandRunner.getCommands.
     */
    public String[] getCommands() {
    	Vector available = new Vector();
    
		Iterator iter = runList.entrySet().iterator();
		while (iter.hasNext()) {
		    Map.Entry entry = (Map.Entry)iter.next();
		    
		    CommandRunner commander = (CommandRunner)entry.getValue();
			
			String[] commands = commander.getCommands();
			String root = commander.getRoot();
			
			for (int i = 0; i < commands.length; i++) {
				available.add(new String(root+"/"+commands[i]+"\n"));
			}
		}
    
		String[] commands = new String[available.size()];
		available.toArray(commands);
	
    	return commands;
    }

    /**
     * See. CommandRunner.getRoot.
     */
	public String getRoot() {
		return "/";
	}

	/**
	 * Add a command set to this dispatcher.
	 * @param runner Command set to add.
	 */
	public synchronized void addRunner(CommandRunner runner) {
	    runList.put(runner.getRoot(), runner);
	}
	
	/**
	 * Get root/driver name from a command.<br>
	 * For example, portion before the last "/" separated the command.
	 * Therefore, "/a/_ba" has a root name of "/a"<br>
	 * All root names are prefixed with "/".
	 */
	private String getRootName(String command) {
		int slash = command.lastIndexOf("/");
		String name = "/";
		
		if (slash > 0)
			name = command.substring(0, slash);

		// return name always witn a leading /
		if (name.charAt(0) != '/')
			return "/"+name;
		else
			return name;
	}
	
	/**
	 * Get the command name from a full path
	 * Therefore, "/a/_ba" has command name of "_ba"<br>
	 */
	private String getCommandName(String command) {
		int slash = command.lastIndexOf("/");
		
		if (slash >= 0)
			return command.substring(slash+1);
		else
			return command;
	}
	
	
	// Class for top level commands on all JVM running JADE install.
	class TopLevelRunner implements CommandRunner {
		
		/**
		 *  JADE standard command set.
		 */
		private String[] cmdList = {
	
			"STOP : Stop all services.",
			"ECHO <message> : Echo message arguments", 
			"MEM  : List JVM memory usage.", 
			"LIST : List all available commands.",
		};
		
	    public TopLevelRunner() {
	    }

	    
		/**
		 * All commands are executed relative to "/", in
		 * CommandRunner.
		 */
		public String getRoot() {
	  		return "/";
	    }

	    /**
	     * List of command available.<br>
	     * See, commands in <code>cmdList<code>.
	     */
	    public String[] getCommands() {
	    	return cmdList;
	    }


		public int execute(String command, String arg, Writer out) {
	    	try {
	    		out.write(execute(command, arg));
				return 0;
	    	} catch (IOException e) {
	    		return 1;
	    	}
		}


		/**
		 * Execute command implemtation.<br>
		 *  Command arg are separated by spaces only.<br>
		 */
		private String execute(String command, String arg) {
    
	    	try {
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
	     * Generate JVM memory profile.
	     */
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
	     * List runner and its methods.
	     */
	    private String list() throws Exception {
	    	
	    	StringBuffer str = new StringBuffer();
	    	
	    	Iterator iter = runList.entrySet().iterator();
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
    
	}

}
