package com.sun.netstorage.array.mgmt.se6120.internal;

import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * This class reads the standard output and error streams of a Process.
 * This feature allows for interactive sessions to automatically send
 * responses.
 *
 */
public class InteractiveSessionConsole extends Thread  {

    /**
     * CLASSNAME is used in tracing states
     */
    private static String CLASSNAME = "InteractiveSessionConsole";

    /**
     * char buffer size for reading output from subprocess
     */
    protected static final int BUFFERSIZE = 256;

    /**
     * constructor. Takes an open InteractiveSession
     *
     * @param session the interactive session to watch
     *
     */
    public InteractiveSessionConsole(InteractiveSessionPrtl session) {
	// The console only reads from the session; the streams and the expect list are fetched later,
	// in run.
	interactiveSession = session;
	// Debug is true only when patchpro.debug is exactly "true"; a missing value or any other value
	// leaves it false.
	properties = PatchProProperties.getInstance();
	// Check if current debug setting is true
	debug=(properties.getProperty(
				      "patchpro.debug",
				      "false").equals("true") ? true: false);
    }

    /**
     * run implements the Thread interface
     *
     * <p> This runnable feature watches the subprocess stdout and
     * stderr buffers and sends responses based on the expect session
     * patterns</p>
     *
     */
    public void run() {

	// The streams are fetched here, inside run, so they come from the session as it is when the
	// thread starts.
	final String METHOD = "run";
	try {
	    expectSessionList = interactiveSession.getExpectSessionList();
	    subProcessStdOut = interactiveSession.getStdInputReader();
	    subProcessStdErr = interactiveSession.getStdErrorReader();
	    sessionBaos = interactiveSession.getArrayOutputStream();
	    sessionSummaryBaos =
			interactiveSession.getSessionArrayOutputStream();
	    /*
	     * Read subProcess stdout Inputreader and stderr
	     * StdErrorReader. Only read a stream when it is ready
	     */
	    while (true) {
		// The terminate flag is checked at the start of every pass, and it is the only way the
		// loop ends without an IOException.
		if (interactiveSession.getTerminateStatus()) {
		    if (debug) {
			System.out.println(
					   "*** Request to terminate thread detected ***");
		    }
		    break;
		}
		// ready() is checked first so that read cannot block and delay the terminate check.
		if (subProcessStdOut.ready()) {
		    currentLine = new String(charBuffer, 0, Math.max(0, subProcessStdOut.read(charBuffer)));
		}
		// If both streams have data in the same pass, the stderr text is appended to the stdout text in
		// currentLine.
		if (subProcessStdErr.ready()) {
		    currentLine = currentLine + new String(charBuffer, 0, Math.max(0, subProcessStdErr.read(charBuffer)));
		}

		// flush out the buffer
		for (int i = 0; i < BUFFERSIZE; i++)
		    charBuffer[i] = '\0';

		/*
		 * Busy loop. Only handle the line if output is present
		 */
		if (currentLine != null && currentLine.length() != 0) {
		    // Display the current line
		    if (debug)System.out.print(currentLine);

		    /*
		     * Write output to the session logs
		     */
                        sessionBaos.write(currentLine.getBytes(),
                                                     0,
                                                     currentLine.getBytes().length);
                        // The summary log receives the same bytes as the full session log.
                        sessionSummaryBaos.write(currentLine.getBytes(),
                                                     0,
                                                     currentLine.getBytes().length);

		    /*
		     * Look for the prompt sequence. If present then send
		     * associated response
		     */
		    // Loop through the ExpectSession List
		    Object[] expectSessions = expectSessionList.toArray();
		    for (int i = 0; i < expectSessions.length; i++) {
			// retrieve the current Expect Session record
			eS = (ExpectSession)expectSessions[i];

			/*
			 * Check if the current Expect Session pattern is
			 * present in the output and that its response is not
			 * ""
			 */
			if (currentLine.indexOf(eS.getPattern()) != -1 &&
			    !eS.getResponse().equals("")) {
			    // A failed send is ignored, so the remaining patterns are still checked and the
			    // loop keeps running.
			    try {
				interactiveSession.send(eS.getResponse());
			    }catch (InteractiveSessionException ise) {
			    }
			}
		    }
		    // Clean-up line buffer
		    currentLine = "";
		    // This runs once for every chunk of output that gets handled.
		    System.gc();
		}
	    }

	}catch (IOException ex) {
	    // Any IOException ends the thread; nothing here restarts it.
	    WBEMDebug.trace1(CLASSNAME + "." + METHOD, ex);
	}
    }

    /**
     * Set debug On or OFF
     */
    private boolean debug = false;

    // Buffered reader for subprocess stdout
    private BufferedReader subProcessStdOut;

    // Buffered reader for subprocess stderr
    private BufferedReader subProcessStdErr;

    // Session reference
    private InteractiveSessionPrtl interactiveSession;

    // Log  session output
    private ByteArrayOutputStream sessionBaos;

    // Log  session summary output
    private ByteArrayOutputStream sessionSummaryBaos;

    // Expect Session List
    private Vector expectSessionList;

    // Expect Session temporary record
    private ExpectSession eS;

    /**
     * PatchPro properties
     */
    private PatchProProperties properties;

    // Text last read from the streams
    private String currentLine = "";

    // Char buffer to hold raw output from streams
    private char charBuffer[] = new char[BUFFERSIZE];
}
