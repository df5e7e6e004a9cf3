package com.sun.jade.apps.command;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;

/**
 *  Listens on a server socket and passes each accepted connection to a 
 *  request handler.
 */

public class Server extends Thread
{

    /**
     * Create a new Server to listen on a specified server socket.
     */
    public Server(RequestHandler h, int p) throws IOException {
        port = p;
	handler = h;
        server = new ServerSocket(port);
    }

    /**
     * Accept connections and handle them.
     */
    public void run() {
	// Each accepted socket is passed to the handler on this thread, so a handler that blocks stops
	// further accepts; an IOException from accept or the handler is dropped and the loop goes on.
	while (true) {
	    Socket client = null;
	    try {
		client = server.accept();
		handler.handleRequest(client); 
	    } catch (IOException ex) {
	    }
	}
    }

    /**
     *  Start a command server using the port and thread count found in 
     *  the given properties, falling back to the defaults.
     */
    public static void startServer(HashMap serviceProperties) 
		throws IOException 
    {
	int port = DEFAULT_PORT;
	int size = DEFAULT_THREAD;

	// Port
	String sPort = (String) 
			serviceProperties.get("storade.command.port");
	// A missing or non-numeric value leaves DEFAULT_PORT in place, since parseInt's exception is
	// swallowed.
	try {
	    port = Integer.parseInt(sPort);
	} catch (Exception e) {}

	// Size 
	sPort = (String) serviceProperties.get("storade.command.thread");
	// Same fallback for the pool size: a missing or bad value keeps DEFAULT_THREAD.
	try {
	    size = Integer.parseInt(sPort);
	} catch (Exception e) {}

	// Start the server
	CommandHandler cmdHandler = new CommandHandler(new CommandServiceImpl());
	RequestHandler pool = new Pool(cmdHandler, size);
	Server server = new Server(pool, port);
        server.start();

    }


    /**
     *  Usage: [-p port] [-e]   (-e runs an echo handler)
     */
    public static void main(String[] args) {
	int port = 4321;
	boolean echo = false;
	for (int i = 0; i < args.length; i++) {
	    String arg = args[i];
	    // Option parsing stops at the first argument that is not an option, or at a bare "-".
	    if (!arg.startsWith("-") || arg.equals("-"))
		break;
	    // "-p" consumes the next argument; if it is absent or not a number, the exception escapes
	    // main.
	    if (arg.equals("-p"))
		port = Integer.valueOf(args[++i]).intValue();
	    if (arg.equals("-e"))
		echo = true;
	}

	try {
	    RequestCreator handler = null;
	    if (echo) 
		handler = new Echo();
	    else {
		// LIST lists the commands of the runners in this map: here the one runner
		CommandRunnerImpl runner = new CommandRunnerImpl();
		HashMap commanders = new HashMap();
		commanders.put(runner.getRoot(), runner);
		runner.setCommanderMap(commanders);
		handler = new CommandHandler(runner);
	    }
            // The pool size is fixed at 2 here, whatever DEFAULT_THREAD says.
            Server myServer = new Server(new Pool(handler, 2), port);
            myServer.start();
	} catch (Exception ex) {
	    ex.printStackTrace();
	}
    }

    public static final int DEFAULT_PORT = 52965;
    public static final int DEFAULT_THREAD = 2;

    private int port;
    private RequestHandler handler;
    private ServerSocket server;
}
