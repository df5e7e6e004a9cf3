package com.sun.netstorage.mgmt.ui.cli.impl.server.executeinstances;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.ExecuteInstance;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandHandler;

import java.io.PrintWriter;

/**
 * The implementation of an instance to be executed on a subcommand when it is
 * run. This implementation instantiates an instance of the handler, and 
 * invokes its execute method.
 *
 */
public class SubcommandInstance implements ExecuteInstance {
    // Attributes
    private String handlerClassPath;
    private SubcommandData theSubcommandData;

    /**
     * SubcommandInstance constructor
     *
     * @param String The Class Path to the handler
     *
     * @param SubcommandData The data to be used by the handler during the 
     *	     execution process
     *
     */
    public SubcommandInstance(String aClassPath, SubcommandData aSubcommandData)
    {
        handlerClassPath = aClassPath;
	theSubcommandData = aSubcommandData;
    }

    /**
     * This is how the instance executes. This is where we create the Handler
     * and invoke its execution method
     *
     * @param PrintWriter The destination of the commands output.
     *
     * @return int The return value from execution.
     *
     * @throws CLIException An error occurred during CLI execution.
     *
     * @throws CLIExecutionException An error occurred while running the CLI
     */
    public int execute(PrintWriter aWriter)
	throws CLIException, CLIExecutionException {
        int returnCode = 0;
	try {
	    // The handler class is loaded by name on every execution, so each run gets a new handler
	    // instance. The class needs an accessible no-argument constructor for newInstance to
	    // succeed.
	    Object theObject = Class.forName(handlerClassPath).newInstance();
	    // A loaded class that does not implement SubcommandHandler fails here with a
	    // ClassCastException, which none of the catch clauses below handle.
	    SubcommandHandler theHandler = (SubcommandHandler)theObject;
	    // The handler's own return code becomes the return code of this instance.
	    returnCode = theHandler.execute(theSubcommandData, aWriter);
	 } catch (ClassNotFoundException cnfe) {
	    System.out.println(cnfe.getMessage());
	 } catch (InstantiationException ie) {
	    System.out.println(ie.getMessage());
	 } catch (IllegalAccessException iae) {
	    System.out.println(iae.getMessage());
	 }
	 
         return returnCode;
    }
}
