/*
 * Fetches the agent's watchDog page over HTTP and exits with a code that describes the answer. The
 * codes are 0 for OK, 2 for DEGRADED, 3 when the agent refuses the connection or the watch thread
 * times out, and 4 for anything else. Command-line errors exit with 1 through usage. A watch
 * thread started before the connection puts a bound on how long the whole check may take.
 */
package com.sun.jade.apps.command.agent;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.URL;

/**
 * Queries the agent's watch dog and reports its state through the exit 
 * code, so that a crashed or hung agent can be detected and restarted.
 */
public class WatchDogClient implements Runnable {
    public static int OK = 0;
    public static int ERROR = 1;

    /* The agent should be restarted */
    public static int REBOOT = 2;

    /* The agent is hung and can not be contacted */
    public static int NO_CONTACT  = 3;

    /* An unknown error occured */
    public static int UNKNOWN = 4;

    public static void usage() {
	System.out.println("WatchDogClient usage:");
	System.out.println("WatchDogClient [-v][-h host][-p port][-t timeout]");
	System.exit(ERROR);
    }


    public static void main(String args[]) {
	boolean verbose = false;
	try {
	    String hostname = "localhost";
	    int port = 8088;

	    try {
		for (int i = 0; i < args.length; i++) {
		    String arg = args[i];
		    if (!arg.startsWith("-") || arg.equals("-"))
			break;
		    if (arg.equals("-h"))
			hostname = args[++i];
		    else if (arg.equals("-p"))
			port = Integer.valueOf(args[++i]).intValue();
		    else if (arg.equals("-v"))
			verbose = true;
		    else if (arg.equals("-t")) {
			// The -t value is in seconds, so -t 10 gives 10000 ms; timeout is static, which is why
			// it must be set before the watch thread starts.
			timeout = Integer.valueOf(args[++i]).intValue() *
				MILLS_IN_SECOND;
		    }
		    else {
			System.err.println("Bad arg " + arg);
			usage();
		    }
		}
	    } catch (Exception e) {
		if (verbose)
		    e.printStackTrace();
		// A missing value after -h, -p or -t, or a non-numeric number, lands here and exits with
		// code 1.
		usage();
	    }

	    URL url = new URL("http", hostname, port, "/jade/agent/watchDog");

	    /* start up watch thread */
	    WatchDogClient client = new WatchDogClient();
	    new Thread(client).start();

	    // A refused connection throws ConnectException, which maps to exit code 3 below; the body
	    // is read to its end before it is checked.
	    InputStream in = url.openConnection().getInputStream();
	    InputStreamReader read = new InputStreamReader(in);
	    int c;
	    StringBuffer buffer = new StringBuffer();
	    while ((c = read.read()) != -1)
		buffer.append((char) c);

	    String response = buffer.toString();
	    if (response.startsWith("OK")) {
		if (verbose)  
		    System.out.println("OK");
		System.exit(OK);

	    } else if (response.startsWith("DEGRADED")) {
		/* reboot */
		if (verbose)  
		    System.out.println("RESTART");
		System.exit(REBOOT);
	    } else {
		// Any other reply falls through to exit code 4.
		if (verbose)  
		    System.err.println("Unknown result:" + response);
	    }
	} catch (ConnectException e) {
	    if (verbose)
		e.printStackTrace();
	    System.exit(NO_CONTACT);
	}  catch (Exception e) {
	    if (verbose)
		e.printStackTrace();
	}
	System.exit(UNKNOWN);
    }


    /**
     * Sets finished and wakes the watch thread, so its next check returns without exiting.
     */
    public synchronized void abort() {
	finished = true;
	notify();
    }


    public synchronized void run() {
	final long start = System.currentTimeMillis();
	System.out.println("timeout=" + timeout);
	for (;;) {
	    long now = System.currentTimeMillis();
	    System.out.println("time=" + (now - start));
	    // With the default 300000 ms, the first pass sees almost no elapsed time and waits up to
	    // 300000 ms; the next pass exits with 3 once more than that has passed. System.exit ends
	    // the process even while main is still blocked reading.
	    if (now - start > timeout) {
		/* Time out */
		System.exit(NO_CONTACT);
	    }

	    try {
		// A timeout of zero makes wait(0) block until abort notifies.
		wait(timeout);
	    } catch (InterruptedException ex) {}

	    if (finished) {
		/* we have heard from the agent */
		return;
	    }
	}
    }

    
    private static final long MILLS_IN_SECOND = 1000;
    private static final long TIMEOUT = 300000;  // 5 minutes
    private static long timeout = TIMEOUT;

    private boolean finished;

    public static final String sccs_id = 
		"@(#)WatchDogClient.java\t1.3 07/21/03 SMI";
}
