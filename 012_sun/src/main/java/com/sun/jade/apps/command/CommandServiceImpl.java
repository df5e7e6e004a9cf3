package com.sun.jade.apps.command;

import com.sun.jade.util.locale.LocalizableMessage;
import com.sun.jade.util.log.Report;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Properties;

public class CommandServiceImpl  implements CommandService {

    private static final int DEFAULT_PORT = 8089;
    private static final int DEFAULT_THREAD = 2;
	private com.sun.jade.apps.command.Server server;
	private int port;
    private int thread = DEFAULT_THREAD;
    
    /**
     * Set when the server could not be started; server is then null.
     */
	private IOException serverError;
    private HashMap runList = new HashMap();
	private String  serviceName;

    private CommandRunner startup[] = new CommandRunner[0];

	private static final String sccs_id = "@(#)CommandServiceImpl.java\t1.16 03/24/03 SMI";

	/**
	 * CommandService is a very Simple HTTP/1.0 Server.  It currently doesn't support 
     * Keep-Alives or well done HTTP parsing.
     * Listens on the default port.
	 */
	public CommandServiceImpl() {
        RequestHandler client;
        RequestHandlerThreadImpl clientThread;

        port = DEFAULT_PORT;

        try {
            client = new HttpRequestHandler();
            clientThread = new RequestHandlerThreadImpl(client);
            server = new Server(clientThread,DEFAULT_PORT);
            server.start();
        } catch (IOException e) {
            serverError = e;
            server = null;
        }
	}
    
	/**
	 * Properties property for a Internet http server.
     * <dl>
     *
     * <dt>port=&lt;port&gt;</dt>
     * <dd>TCP/IP socket number the server will listen too.</dd>
     *
     * <dt>enable=N</dt>
     * <dd>Do not start the server.</dd>
     *
     * </dl>
	 */
	public CommandServiceImpl(Properties props) {
		RequestHandlerThreadImpl clientThread;

		String ps = props.getProperty("port");
		
		try {
			port = Integer.parseInt(ps);
		} catch (Exception e) {
			port = DEFAULT_PORT;
		}
		
		if ("N".equals(props.getProperty("enable")))
			return;
		
		Report.debug.log("Installer", "Starting command Service: port = "+
			port+" threads="+thread);

        try {
		  // Start http server extension to use standard JADE commands.
		  RequestHandler client = new HttpRequestHandler();
          clientThread = new RequestHandlerThreadImpl(client);
          server = new Server(clientThread,port);
          server.start();
        } catch (IOException e) {
			serverError = e;
			server = null;
        }
    }

    /**
     * Return puclic identifier to the Jade Command Service.
     * Name includes the URL and port number for server access.
     * The host name is the name of the machine this VM is running on.
     */
    public String getName() throws RemoteException {
    	String hostname = "localhost";
    	try {
    		hostname = InetAddress.getLocalHost().getHostName(); 
    	} catch (UnknownHostException e) {
    	}
    	
	return "http://"+hostname + ":" + port;
    }
    
    /**
     * Return full class name including package name for this service.
     */
    public String getClassName() throws RemoteException {
	return CommandService.SERVICE_CLASS_NAME;
    }
    
    /**
     * Return a brief description of this service.
     */
    public LocalizableMessage getDescription() throws RemoteException {
	return null;
    }
    
    /**
     * Return a short name for this service.
     */
    public LocalizableMessage getCaption() throws RemoteException {
	return null;
    }
    
    /**
     * Execute a JADE command
     *
     * @param command command line command.
     *
     * @return command result.
     */
    public String execute(String command) throws RemoteException {
    	return "ERROR: Unsupported operation";
    }
    
    /**
     * get set of supported commands 
     *
     * @param commandRunner to get command from
     *
     * @return array of supported commands 
     */

    public String[] getCommands(String commandRunner) throws RemoteException {
    	return new String[0];
    }

    /**
     * Fetch names of Runners, available in this server.
     */
    public String[] getRunners() throws RemoteException {
      return new String[0];
    }

	/**
	 * Add a command runner to the service.
	 * @param runner command runner to add.
	 */
	public void addRunner(CommandRunner runner) throws RemoteException {
	}
}
