package com.sun.netstorage.array.mgmt.se6120.internal;

import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Vector;

/**
 * The abstract class for InteractiveSession
 */

public abstract class InteractiveSessionPrtl implements InteractiveSession {
  /**
   * Every trace message from this class is prefixed with this name followed by the method name.
   */
  private static String CLASSNAME = "InteractiveSessionPrtl";

  /**
   *  protected static final definitions
   *
   */
  protected static final String CR = "\r";
  protected static final String NL = "\n";
  /**
   * private instance variables.
   */
  private BufferedReader pStdOut = null;
  private BufferedReader pStdErr = null;
  private ByteArrayOutputStream byteArray = null;
  private ByteArrayOutputStream sessionByteArray = null;

  private Process process = null;
  private OutputStreamWriter writer = null;
  private Vector expectSessionList = new Vector();

  private PatchProProperties properties;
  private volatile boolean terminate = false;
  private boolean debug = false;

  /** CONSTRUCTOR */
  public InteractiveSessionPrtl() {
    properties = PatchProProperties.getInstance();
    // Debug is on only when the property is exactly "true". Any other value, or an absent
    // property, leaves it off.
    debug = properties.getProperty("patchpro.debug", "false").equals("true");
  }

  /**
   * method to send command to the child process
   *
   * @param   stdin_data The data to send to standard input
   * @throws  InteractiveSessionException on internal failure
   */
  public void send(String stdin_data)  throws InteractiveSessionException {
    String METHOD = "send";
    try {
      writer.write(stdin_data);
      writer.flush();
    }
    catch (IOException ioe) {
      WBEMDebug.trace1(CLASSNAME + "." + METHOD , ioe);
      // Only the message of the IOException is carried over into the new exception; the cause
      // itself is dropped.
      throw new InteractiveSessionException(ioe.getMessage());
    }
  }

  /**
   * method to send command to the child process
   *
   * @param    stdin_data   the data to send to child process
   * @param   millis .. how many millis to wait
   *
   * throws   InteractiveSessionException on failure
   *
   */

  public void send(String stdin_data, int millis) throws InteractiveSessionException
    {
        String METHOD = "send";
        try
        {
            // get rid of everything in the output stream as
            // we just received the command confirmation chars
            resetBuffer();

            // The buffer is cleared before the write, so the non-empty check below can only be met
            // by output that arrives after this send.
            writer.write(stdin_data);
            writer.flush();

            // need to wait for some output
            final int HALF_SECOND = 500;
            // Despite the name, this is a count of half-second sleeps. The loop throws once count
            // has passed 600, which is about 601 sleeps, or just over five minutes.
            final int FIVE_MIN    = 600;

            //put a 5 minute limit
            int count = 0;
            // This loop relies on another thread filling byteArray. If nothing is ever written, it
            // ends only through the timeout exception.
            while (byteArray.size() == 0)
            {
                try
                {
                    // sleep for a half second
                    Thread.sleep(HALF_SECOND);

                    if (count++ > FIVE_MIN)
                    {
                        throw new InteractiveSessionException("Communications with device timed out");
                    }
                }
                catch (InterruptedException iex)
                {
                    // An interrupt is traced, the interrupted flag is restored and the wait ends.
                    WBEMDebug.trace1("TelnetSession interrupted");
                    Thread.currentThread().interrupt();
                    throw new InteractiveSessionException("TelnetSession interrupted");
                }
            }

            // now wait until quiesed;
            waitUntilQuiesed(millis);
        }
        catch (IOException ioe)
        {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD , ioe);
            throw new InteractiveSessionException(ioe.getMessage());
        }
    }
    
  /**
   * method to wait for expected output for default time. 5000 milliseconds
   *
   * @param    pattern  expected output patterh
   *
   * @return   true if the pattern is matched false otherwise
   */
  public boolean waitfor(String pattern) {
    return waitfor(pattern, 5000);
  }

  /**
   * method to wait for expected output for a given time.
   *
   * @param    pattern  expected output pattern
   * @param    millis   the waiting period in milli second
   *
   * @return   true if the pattern is matched false otherwise
   */
  public boolean waitfor(String pattern, int millis) {
    // The buffer is checked once before any sleep, so a millis of zero or less still makes one
    // match attempt.
    boolean found = false;
    long now = System.currentTimeMillis();
    long exp = System.currentTimeMillis() + millis;

    while (now <= exp) {
      String resultsSoFar = byteArray.toString();
      if (resultsSoFar.indexOf(pattern) != -1) {
        found = true;
        break;
      }
      // remove all line breaks and null characters
      String fixedResults = resultsSoFar.replaceAll("[\\x00\\x0a\\x0d]", "");
      if (fixedResults.indexOf(pattern) != -1) {
        found = true;
        break;
      }
      try {
        // Polling happens once a second whatever millis is, so the real wait can overrun the
        // deadline by up to a second.
        Thread.sleep(1000);
      }
      catch (InterruptedException ie) {
        // nothing to do
      }
      now = System.currentTimeMillis();
    }

    return found;
  }

  /**
   * method to just wait for output for a given time.
   *
   * @param    millis   the waiting period in milli second
   */
  public void waitfor(int millis) {
    String METHOD = "waitfor";
    try {
      Thread.sleep(millis);
    }
    catch (InterruptedException ex) {
      WBEMDebug.trace1(CLASSNAME + "." + METHOD , ex);
    }
  }

  /**
   * method to check for expected response to be returned
   * from a given command. Default time out is 5000 milliseconds.
   *
   * @param    stdin_data   the data to send to child process
   * @param    pattern  expected output pattern
   *
   * @return   true if the expected output is returned false otherwise
   */
  public boolean expectedResponse(String stdin_data, String pattern) {
    return expectedResponse(stdin_data, pattern, 5000);
  }

  /**
   * method to check for expected response to be returned
   * from a given command.
   *
   * @param    stdin_data   the data to send to child process
   * @param    pattern  expected output pattern
   * @param   millis .. how many millis to wait
   *
   * @return   true if the expected output is returned false otherwise
   */
  public boolean expectedResponse(String stdin_data, String pattern, int millis) {
    try {
      //Reset the buffer and send the input data.
      resetBuffer();
      send(stdin_data);

      //Waiting for any response, at most millis.
      long start = System.currentTimeMillis();
      while (byteArray.size() == 0) {
        if (System.currentTimeMillis() - start > millis) {
          return false;
        }
        try {
          Thread.sleep(2);
        }
        catch (InterruptedException iex) {
          WBEMDebug.trace1("TelnetSession interrupted");
        }
      }

      // wait for expected response
      return ( waitfor(pattern, millis));
    }
    catch (InteractiveSessionException ise) {
      return false;
    }
  }

  /**
   * method to register the session pattern and response
   *
   * @param    pattern  the pattern expected
   * @param    response as a response to the expected string
   */
  public void expect(String pattern, String response) {
    // Each pattern appears at most once in the list. Registering an existing pattern replaces its
    // response and keeps its position.
    for (int i = 0; i < expectSessionList.size(); i++) {
      ExpectSession eS = (ExpectSession) expectSessionList.elementAt(i);
      if (eS.getPattern().equals(pattern)) {
        eS.setResponse(response);
        return;
      }
    }
    expectSessionList.addElement(new ExpectSession(pattern, response));
  }

  /**
   * method to remove supported session pattern
   *
   * @param    pattern  wanted session pattern to be removed
   */
  public void expectRemove(String pattern) {
    String METHOD = "expectRemove";
    int i = 0;
    for (i = 0; i < expectSessionList.size(); i++) {
      ExpectSession eS = (ExpectSession) expectSessionList.elementAt(i);
      if (eS.getPattern().equals(pattern)) {
        break;
      }
    }
    // If the loop ran to the end without a match, i equals the list size. A missing pattern is
    // only traced, never treated as an error.
    if (i < expectSessionList.size()) {
      expectSessionList.removeElementAt(i);
    }
    else {
      WBEMDebug.trace2(CLASSNAME + "." + METHOD + ":" +
                 " Session pattern not registered" + pattern);
    }
  }

  /**
   * method to get the session messages
   */
  public String getSessionMessages() throws ArrayException {
    // The emptiness check is made on the whole-session buffer, but the text returned is from the
    // current buffer. That text can be empty after a reset even when the check passes.
    if (sessionByteArray.size() == 0) {
      throw new ArrayException("Could not communicate with device");
    }
    else {
      return byteArray.toString();
    }
  }

  /**
   * method to get all the session messages
   */
  public String getAllSessionMessages() throws ArrayException {
    if (sessionByteArray.size() == 0) {
      throw new ArrayException("Could not communicate with device");
    }
    else {
      return sessionByteArray.toString();
    }
  }

  /**
   * method to get the standard input reader
   * need to be called to retrieve the
   * standard input reader to fetch
   * from the standard input
   */
  protected BufferedReader getStdInputReader() {
    // The reader named as standard input here holds the child process's standard output.
    return pStdOut;
  }

  /**
   * method to check TerminateStatus
   * need to be called to retrieve the
   * TerminateStatus.
   */
  public boolean getTerminateStatus() {
    return terminate;
  }

  /**
   * method to set TerminateStatus
   * need to be called to set
   * TerminateStatus to true
   */
  public void setTerminateStatus() {
    terminate = true;
  }

  /**
   * method to set the standard input reader
   * need to be called to set the standard input reader
   * to fetch from the standard input
   */
  protected void setStdInputReader(BufferedReader stdout) {
    pStdOut = stdout;
  }

  /**
   * method to close the  standard input reader
   * Should be called when the InputReader is no
   * longer being used to fetch content
   */
  protected void closeStdInputReader() {
    try {
      if (pStdOut != null) {
        pStdOut.close();
      }
    }
    catch (IOException ioe) {}
  }

  /**
   * method to get the standard Error reader
   * need to be called to retrieve the
   * standar Error reader to fetch
   * from the standard Error
   */
  protected BufferedReader getStdErrorReader() {
    return pStdErr;
  }

  /**
   * method to set the standard error reader
   * need to be called to set the standard Error reader
   * to fetch the erro message from the standard Error
   */
  protected void setStdErrorReader(BufferedReader stderr) {
    pStdErr = stderr;
  }

  /**
   * method to close the  standard error reader
   * Should be called when the ErrorReader is no
   * longer being used to fetch content
   */
  protected void closeStdErrorReader() {
    try {
      if (pStdErr != null) {
        pStdErr.close();
      }
    }
    catch (IOException ioe) {}
  }

  /**
   * method to get the output array stream
   */
  protected ByteArrayOutputStream getArrayOutputStream() {
    return byteArray;
  }

  /**
   * method to set the output array stream
   */
  protected void setArrayOutputStream(ByteArrayOutputStream stream) {
    byteArray = stream;
  }

  /**
   * method to get the session array output stream
   */
  protected ByteArrayOutputStream getSessionArrayOutputStream() {
    return sessionByteArray;
  }

  /**
   * method to set the session array output stream
   */
  protected void setSessionArrayOutputStream(ByteArrayOutputStream stream) {
    sessionByteArray = stream;
  }

  protected void setOutPutStreamWriter(OutputStreamWriter w) {
    writer = w;
  }

  protected void closeOutPutStreamWriter() {
    try {
      if (writer != null) {
        writer.close();
      }
    }
    catch (IOException ioe) {}
  }

  /**
   * method to get the expect session list
   */
  protected Vector getExpectSessionList() {
    return expectSessionList;
  }

  // methods that are private to this class follow

  private void resetBuffer() {
    // Only the per-command buffer is cleared. sessionByteArray keeps the whole session.
    byteArray.reset();
  }

  /**
   * Each slice that shows no growth is counted, and the loop ends at the tenth such slice. These
   * slices need not be consecutive, because the count is never reset when output grows. If output
   * never settles, this never returns. A millis under 10 gives slices of 0 ms, which turns this
   * into a busy spin.
   */
  private void waitUntilQuiesed(int millis) {
    // wait until the output is quiesed - time
    // we do this 10 times and break apart the
    // polling so we break out as soon as
    // we see no output changes in this amount
    // of time.
    int count = 0;
    int oldSize = 0;
    do {
      oldSize = byteArray.size();
      waitfor(millis / 10);
      if (oldSize == byteArray.size()) {
        count++;
      }
    }
    while (count != 10);
  }
}
