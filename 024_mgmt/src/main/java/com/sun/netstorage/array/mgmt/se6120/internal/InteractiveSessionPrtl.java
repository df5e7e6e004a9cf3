package com.sun.netstorage.array.mgmt.se6120.internal;

import com.sun.netstorage.dsp.mgmt.se6920.ArrayException;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Vector;

public abstract class InteractiveSessionPrtl
   implements InteractiveSession {

   /**
    * Sends a command to the device
    * @param stdin_data String containing the command to send
    * @throws InteractiveSessionException
    */
   public void send(String stdin_data) throws InteractiveSessionException {
      final String METHOD = "send";

      try {
         writer.write(stdin_data);
         writer.flush();
      } catch (IOException ioe) {
         WBEMDebug.trace1(CLASSNAME + "." + METHOD, ioe);
         throw new InteractiveSessionException(ioe.getMessage());
      }
   }


   /**
    * Sends a command to the device, waits for output to arrive and then
    * waits for the output to quiesce.
    *
    * @param stdin_data String containing the command to send
    * @param millis the number of milliseconds used to check for quiescence
    * @throws InteractiveSessionException
    */
   public void send(String stdin_data, int millis)
      throws InteractiveSessionException {
      final String METHOD = "send";

      try {
         resetBuffer();
         writer.write(stdin_data);
         writer.flush();
         final int HALF_SECOND = 500;
         final int FIVE_MIN = 600;
         int count = 0;
         // The command is written before waiting, so a reply arriving before this loop is seen;
         // the buffer was cleared first so only output from this command ends the wait.
         while (byteArray.size() == 0) {
            try {
               Thread.sleep(HALF_SECOND);
               // With 500 ms sleeps the count check allows about 601 sleeps, roughly 300 seconds,
               // before timing out; the timeout exception is not an IOException, so it leaves the
               // method unwrapped.
               if (count++ > FIVE_MIN) {
                  throw new InteractiveSessionException("Communications with device timed out");
               }
            } catch (InterruptedException iex) {
               // An interrupt is traced, the interrupted flag is restored and the wait ends.
               WBEMDebug.trace1("TelnetSession interrupted");
               Thread.currentThread().interrupt();
               throw new InteractiveSessionException("TelnetSession interrupted");
            }
         }
         // Output may still be arriving once the first bytes appear, so the method returns only
         // after the buffer stops growing.
         waitUntilQuiesed(millis);
      } catch (IOException ioe) {
         WBEMDebug.trace1(CLASSNAME + "." + METHOD, ioe);
         throw new InteractiveSessionException(ioe.getMessage());
      }
   }

   
    /**
     * Attempts to place all characters found in the stream into a string,
     * and waits for the specified string to appear in that string.
     *
     * If the specified string is not found in the default time limit
     * of 5 seconds, return false.
     *
     * @param pattern The string to wait on.  This string can include
     *         new lines and/or carriage returns.
     * @return boolean indicating if the pattern was found or not.
     */

    public boolean waitfor(String pattern) {
        return waitfor(pattern, 5000);
    }


    /**
     * Attempts to place all characters found in the stream into a string,
     * and waits for the specified string to appear in that string.
     *
     * If the specified string is not found in the specified number of
     * milliseconds return false.
     *
     * @param pattern The string to wait on.  This string can include
     *         new lines and/or carriage returns.
     * @param millis number of milliseconds to wait
     * @return boolean indicating if the pattern was found or not.
     */
   public boolean waitfor(String pattern, int millis) {

      boolean found = false;
      long now = System.currentTimeMillis();
      long exp = now + millis;

      // The buffer is filled elsewhere while this loop polls once a second, so the deadline can be
      // overshot by up to one sleep; millis of 0 still gives one check.
      while (now <= exp) {
         // Converts with the platform default charset on each pass, so the whole buffer is
         // rescanned every time.
         String resultsSoFar = byteArray.toString();  // pulls the buffer out of the byte array
         int surrogateIndex = resultsSoFar.indexOf(pattern);
         if (surrogateIndex != -1) {
            found = true;
            break;
         } else {

            // The device output may break a pattern with line endings or
            // NUL characters, so the search is retried with NUL, "\n" and
            // "\r" removed from the stream.

            String fixedResults = resultsSoFar.replaceAll("[\\x00\\x0a\\x0d]", "");
            // A pattern that itself contains "\n" or "\r" can only match in the first search,
            // since this copy has them removed.
            int xdxIndex = fixedResults.indexOf(pattern);
            if (xdxIndex != -1) {
               found = true;
               break;
            } else {
               try {
                  Thread.sleep(1000);
               } catch (InterruptedException ie) {
                  // do nothing
               }
            }
         }
         now = System.currentTimeMillis();
      }

      return found;
   }

   /**
    * Waits for up to the specified number of milliseconds.
    * @param millis number of milliseconds to wait
    */

   public void waitfor(int millis) {
      final String METHOD = "waitfor";
      try {
         Thread.sleep(millis);
      } catch (InterruptedException ex) {
         WBEMDebug.trace1(CLASSNAME + "." + METHOD, ex);
      }
   }


   /**
    * Sends the specific input to the array and awaits expected response.
    * If the expected response is not found, return false;
    * @param  stdin_data The input to send to the array. Typically a telnet
    *                    command.
    * @param  pattern   The string to wait on.  This string can include
    *                   new lines and/or carriage returns.
    * @return boolean indicating if the pattern was found or not.
    */


   public boolean expectedResponse(String stdin_data, String pattern) {
       return expectedResponse(stdin_data, pattern, 5000);
   }

    /**
     * Sends the specific input to the array and awaits expected response.
     * If the expected response is not found, return false;
     * @param  stdin_data The input to send to the array. Typically a telnet
     *                    command.
     * @param  pattern   The string to wait on.  This string can include
     *                   new lines and/or carriage returns.
     * @param millis the number of milliseconds to wait
     * @return boolean indicating if the pattern was found or not.
     */

   public boolean expectedResponse(String stdin_data, String pattern, int millis) {
      boolean responseMatch = false;
      try {
         resetBuffer();
         send(stdin_data);
         // Spins in 2 ms steps until the device writes something; if nothing arrives within
         // millis this call returns false.
         long start = System.currentTimeMillis();
         while (byteArray.size() == 0) {
            if (System.currentTimeMillis() - start > millis) {
               return responseMatch;
            }
            try {
               Thread.sleep(2);
            } catch (InterruptedException iex) {
               WBEMDebug.trace1("TelnetSession interrupted");
            }
         }
         // The timeout counts only from the first received byte, not from when the command was
         // sent.
         responseMatch = waitfor(pattern, millis);
      } catch (InteractiveSessionException ise) {
         // do nothing
      }
      return responseMatch;
   }


   /**
    * Sets up a response for a specific expected pattern.  If the
    * pattern is received, then the supplied response is sent.
    * @param pattern Pattern to watch for
    * @param response Response to send
    */

   public void expect(String pattern, String response) {
      for (int i = 0; i < expectSessionList.size(); i++) {
         ExpectSession eS = (ExpectSession)expectSessionList.elementAt(i);
         // Patterns are unique in the list; registering an existing pattern replaces its response
         // instead of adding a second entry.
         if (eS.getPattern().equals(pattern)) {
            // Repeat session found. Update responses
            eS.setResponse(response);
            return;
         }
      }
      // add new session
      expectSessionList.addElement(new ExpectSession(pattern, response));
   }


   /**
    * Removes a pattern/response pair.
    * @param pattern Pattern to remove.
    */

   public void expectRemove(String pattern) {
      final String METHOD = "expectRemove";
      int i;
      for (i = 0; i < expectSessionList.size(); i++) {
         ExpectSession eS = (ExpectSession)expectSessionList.elementAt(i);
         if (eS.getPattern().equals(pattern)) {
            break;
         }
      }
      // The loop leaves i equal to the list size when no pattern matched, which is what separates
      // the two branches.
      if (i < expectSessionList.size()) {
         expectSessionList.removeElementAt(i);
      } else {
         WBEMDebug.trace2(CLASSNAME + "." + METHOD + ":" + " Session pattern not registered" + pattern);
      }
   }


 /**
   * Returns the messages up to the point in time the method
   * is called.
   * @return buffer containing messages from the device.
   */
   public String getSessionMessages() throws ArrayException {
      // Emptiness is checked on the whole-session buffer, but the text returned is only the
      // per-command buffer, which may be empty after a reset.
      if (sessionByteArray.size() == 0) {
         throw new ArrayException("Could not communicate with device");
      }
      // Holds only output since the last resetBuffer, i.e. since the last send with a wait or
      // expectedResponse.
      return byteArray.toString();
   }

   /**
    * Returns all messages received during the session.
    */
   public String getAllSessionMessages() throws ArrayException {
      if (sessionByteArray.size() == 0) {
         throw new ArrayException("Could not communicate with device");
      }
      return sessionByteArray.toString();
   }


   protected BufferedReader getStdInputReader() {
      return pStdOut;
   }

   public boolean getTerminateStatus() {
       return terminate;
   }

   public void setTerminateStatus() {
       terminate = true;
   }

   protected void setStdInputReader(BufferedReader stdout) {
      pStdOut = stdout;
   }

   protected void closeStdInputReader() {
      try {
         if (pStdOut != null) {
            pStdOut.close();
         }
      } catch (java.io.IOException ioe) {
         // do nothing
      }
   }

   protected BufferedReader getStdErrorReader() {
      return pStdErr;
   }

   protected void setStdErrorReader(BufferedReader stderr) {
      pStdErr = stderr;
   }

   protected void closeStdErrorReader() {
      try {
         if (pStdErr != null) {
            pStdErr.close();
         }
      } catch (java.io.IOException ioe) {
         // do nothing
      }
   }

   protected ByteArrayOutputStream getArrayOutputStream() {
      return byteArray;
   }

   protected void setArrayOutputStream(ByteArrayOutputStream stream) {
      byteArray = stream;
   }

   protected ByteArrayOutputStream getSessionArrayOutputStream() {
      return sessionByteArray;
   }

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
      } catch (IOException ioe) {
         // do nothing
      }
   }

   protected Vector getExpectSessionList() {
      return expectSessionList;
   }


   /**
    * Resets the ByteArrayOutputStream so that for each command the
    * correct messages are returned.
    */

   private void resetBuffer() {
      // Only the per-command buffer is cleared; sessionByteArray keeps the full session history.
      byteArray.reset();
   }


   /**
    * Returns only after the output stream has been quiesced
    *
    * The stream counts as quiesced once it has been found unchanged
    * across 10 intervals of millis/10 milliseconds each.
    */
   private void waitUntilQuiesed(int millis) {
       // The count of unchanged intervals is never reset on growth, so the 10 quiet intervals need
       // not be consecutive.
       int count = 0;
       int oldSize = 0;
       do {
           oldSize = byteArray.size();
           // For millis below 10 the interval is 0 ms, so the loop ends almost immediately.
           waitfor(millis/10);
           if (oldSize == byteArray.size()) {
               count++;
           }
       } while (count != 10);
   }

   private BufferedReader pStdOut = null;
   private BufferedReader pStdErr = null;
   private ByteArrayOutputStream byteArray = null;
   private ByteArrayOutputStream sessionByteArray = null;
   private Process process = null;
   private OutputStreamWriter writer = null;
   private Vector expectSessionList = new Vector();
   private PatchProProperties properties;
   protected static final String CR = "\r";
   protected static final String NL = "\n";
   private volatile boolean terminate = false;
   private boolean debug = false;
   private static String CLASSNAME = "InteractiveSessionPrtl";

    public InteractiveSessionPrtl() {
        properties = PatchProProperties.getInstance();
        debug = properties.getProperty("patchpro.debug", "false").equals("true");
    }


}
