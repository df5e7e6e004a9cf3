package com.sun.jade.apps.command;

import com.sun.jade.logic.mf.BaseService;

import java.rmi.RemoteException;

public interface CommandService extends BaseService {
	
	public final static String SERVICE_CLASS_NAME = "com.sun.jade.apps.command.CommandService";
	
	/**
	 * The port the Command Server listen for commands.
	 */
	public final static int DEFAULT_PORT = 52965;
	
	/**
	 * Execute a command.<br>
	 * Command line format, see the following exameple:<br>
	 * List command on localhost : /jade/debug/command.services=LIST<br>
	 * List JVM memory usage on localhost : /jade/debug/command.services=MEM<br>
	 * 
	 * Executing commands on other jade node:<br>
	 * List service on nodename: /jade/debug/command.services.<nodename>.services=LIST<br>
	 * List JVM memory usage on nodename : /jade/debug/command.services.<nodename>.services=MEM<br>
	 * 
	 * @param command Command to execute.
	 * @return Command output.
	 * 
	 * @exception RemoteException RMI error.
	 */
	public String execute(String command) throws RemoteException;
	
	/**
	 * Get the commands supported by a service.<br>
	 * 
	 * @param runner Command runner name. See command runner getRoot.
	 * 
	 * @exception RemoteException RMI error.
	 */
	public String[] getCommands(String runner) throws RemoteException;
	
	/**
	 * Get list for command runner names.
	 * 
	 * @return Command runner names in this JVM.
	 * @exception RemoteException RMI error.
	 */
	public String[] getRunners() throws RemoteException;
	
	/**
	 * Add a command runner to the command server.
	 * 
	 * @param runner command runner.
	 * 
	 * @exception RemoteException RMI error.
	 */
	public void addRunner(CommandRunner runner) throws RemoteException;
	
}
