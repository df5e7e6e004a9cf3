/*
 * Answers a health request with one line, DEGRADED or OK, as plain text. The thread check runs
 * first, and the memory check runs only if the thread check passes. The memory check reads the
 * out-of-memory counter that ThreadPool handlers raise.
 */
package com.sun.jade.apps.command.agent;

import com.sun.jade.apps.command.ClientRequest;
import com.sun.jade.apps.command.ClientRequestHandler;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 *  Reports the health of the agent: DEGRADED when too many threads are 
 *  active or out-of-memory errors occurred, otherwise OK.
 */
public final class WatchDog implements ClientRequestHandler
{

    public static final String OK = "OK";
    public static final String DEGRADED = "DEGRADED";
    public static final String FAULT = "FAULT";

    public static int oome_count = 0;

    public String handleRequest(ClientRequest req) 
    {
	req.setType("text/plain");
	StringWriter out = new StringWriter();
	writeOutput(new PrintWriter(out));
	return out.toString();

    }

    private void writeOutput(PrintWriter out) {
	/* Check threads */
	if (!checkThreads()) {
	    out.println(DEGRADED);
	    out.close();
	    return;
	}

	/* Check memory */
	if (!checkMemory()) {
	    out.println(DEGRADED);
	    out.close();
	    return;
	}

	out.println(OK);
	out.close();
    }


    private static boolean checkThreads() {
	final ThreadGroup myGroup = Thread.currentThread().getThreadGroup();

	/* find the root threadGroup */
	ThreadGroup root = myGroup;
	try {
            ThreadGroup parent;
            // Climbing to the root group makes activeCount cover threads in every group, not just
            // the caller's; if climbing throws, the highest group reached is counted.
            while (null != (parent = root.getParent()))
                root = parent;
        } catch (Exception e) {}

	if (root.activeCount() > maxThreads)
	    return false;

	return true;
    }

    private static boolean checkMemory() {
	// Up to one recorded error passes and resets the counter: a count of 1 gives true and resets
	// to 0, while 2 gives false and leaves the counter unchanged.
	if (oome_count > MAX_OOME)
	    return false;
	oome_count = 0;
	return true;
    }


    private static final int MAX_OOME = 1;
    private static final int maxThreads = 500;

    public static final String sccs_id = 
		"@(#)WatchDog.java\t1.4 07/29/03 SMI";
}
