/*
 * Declares an interactive command session: sending commands, optionally pausing afterwards,
 * collecting output messages, waiting for a pattern or a timeout, and registering or removing
 * pattern-response pairs answered automatically.
 */
package com.sun.netstorage.array.mgmt.se6120.internal;
import com.sun.netstorage.dsp.mgmt.se6920.ArrayException;

public interface InteractiveSession {

  public abstract void send(String cmd) throws InteractiveSessionException;

  public abstract void send(String cmd, int sleepSeconds) throws InteractiveSessionException;

  public abstract String getSessionMessages() throws ArrayException;

  public abstract String getAllSessionMessages() throws ArrayException;

  public boolean waitfor(String patternToWaitfor);

  public boolean waitfor(String patternToWaitfor, int waitforTimeout);

  public void waitfor(int waitforTimeout);

  public boolean expectedResponse(String expectedString, String response);

  public boolean expectedResponse(String expectedString, String response, int waitforTimeout);

  public void expect(String expectedString, String response);

  public void expectRemove(String expectedString);

}
