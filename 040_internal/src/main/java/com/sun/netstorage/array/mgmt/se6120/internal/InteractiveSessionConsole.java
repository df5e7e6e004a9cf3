/*
 * Runs as a thread that polls an InteractiveSessionPrtl's stdout and stderr readers and copies
 * each chunk of text into two byte streams the session supplies. When a chunk contains a
 * registered pattern, it sends the matching reply back through the session. run fetches the
 * readers, streams and pattern list once at start, so the session must have them ready before the
 * thread starts. The loop ends only on the session's terminate status or an IOException.
 */
package com.sun.netstorage.array.mgmt.se6120.internal;

import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Vector;

public class InteractiveSessionConsole extends Thread {

  private static String CLASSNAME = "InteractiveSessionConsole";

  /**
   * Constructor
   */
  public InteractiveSessionConsole(InteractiveSessionPrtl session) {
    interactiveSession = session;

    properties = PatchProProperties.getInstance();
    // Debug echo is on only when the patchpro.debug property is exactly "true".
    debug = properties.getProperty("patchpro.debug", "false").equals("true");
  }

  /**
   * Main worker
   */
  public void run() {
    String METHOD = "run";

    try {

      expectSessionList = interactiveSession.getExpectSessionList();

      subProcessStdOut = interactiveSession.getStdInputReader();
      subProcessStdErr = interactiveSession.getStdErrorReader();
      sessionBaos = interactiveSession.getArrayOutputStream();
      sessionSummaryBaos = interactiveSession.getSessionArrayOutputStream();

      while (true) {

	// Check to see if Terminate Status has been set
	if (interactiveSession.getTerminateStatus()) {

	  if (debug) {
            System.out.println("*** Request to terminate thread detected ***");
          }
	  break;

	}

        // Checking ready() first keeps the loop from blocking on a read; when neither stream has
        // data, the loop spins without pausing.
        if (subProcessStdOut.ready()) {
          // read returns -1 at end of stream; Math.max turns that into an empty string instead of
          // a negative length.
          int count = subProcessStdOut.read(charBuffer);
          currentLine = new String(charBuffer, 0, Math.max(0, count));
        }

        // If both streams have data, the stderr text is appended to the stdout text read just
        // before.
        if (subProcessStdErr.ready()) {
          int count = subProcessStdErr.read(charBuffer);
          currentLine = currentLine + new String(charBuffer, 0, Math.max(0, count));
        }

	// The whole buffer is cleared so no characters from an earlier read are left behind.
	for (int setElementCount = 0; setElementCount < BUFFERSIZE; setElementCount++) {
	  charBuffer[setElementCount] = 0;
        }

        if ((currentLine == null) || (currentLine.length() == 0)) {
          continue;
        }

        if (debug) {
          System.out.print(currentLine);
        }

        sessionBaos.write(currentLine.getBytes(), 0, currentLine.getBytes().length);
        sessionSummaryBaos.write(currentLine.getBytes(), 0, currentLine.getBytes().length);


        // Works on a snapshot, so patterns added or removed while replies are sent do not disturb
        // this pass. Every matching pattern sends its reply, and a pattern split across two reads
        // is not matched.
        Object[] expectSessions = expectSessionList.toArray();
        for (int loop = 0; loop < expectSessions.length; loop++) {

          expectSession = (ExpectSession)expectSessions[loop];

	  if (currentLine.indexOf(expectSession.getPattern()) != -1) {
            if  (!expectSession.getResponse().equals("")) {
	      try {
                // Send failures are ignored and matching carries on.
                interactiveSession.send(expectSession.getResponse());
              } catch (InteractiveSessionException ise) {
	      }
            }
	  }
        }

        // Cleared so the next pass does not prepend this chunk to newly read text.
        currentLine = "";

        System.gc();

      }

    } catch (IOException ex) {
      WBEMDebug.trace1(CLASSNAME + "." + METHOD, ex);
    }
  }

  protected static final int BUFFERSIZE = 256;

  private BufferedReader subProcessStdOut;
  private BufferedReader subProcessStdErr;
  private InteractiveSessionPrtl interactiveSession;
  private ByteArrayOutputStream sessionBaos;
  private ByteArrayOutputStream sessionSummaryBaos;
  private Vector expectSessionList;
  private ExpectSession expectSession;
  private PatchProProperties properties;
  private boolean debug = false;
  private String currentLine = "";
  private char [] charBuffer = new char[BUFFERSIZE];

}
