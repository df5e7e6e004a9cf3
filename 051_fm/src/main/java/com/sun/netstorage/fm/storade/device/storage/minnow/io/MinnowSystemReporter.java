package com.sun.netstorage.fm.storade.device.storage.minnow.io;

import com.sun.netstorage.fm.storade.agent.util.CommandExec;
import com.sun.netstorage.fm.storade.device.storage.minnow.util.MinnowCLICommand;
import com.sun.netstorage.fm.storade.device.storage.minnow.util.MinnowCommands;
import com.sun.netstorage.fm.util.LocalizedString;

import java.util.Properties;

public class MinnowSystemReporter implements MinnowCommands {

  // a String to hold the IP address of the target box
  private String hostIP;

  /**
   * This is the constructor that sets the target box IP
   * and restricts access to the default constructor.
   *
   * @param	boxIP	The String containing the IP address of the box.
   */
  public MinnowSystemReporter(String boxIP) {
    // set the IP
    hostIP = boxIP;
  }

  /**
   * This method does all the work. It executes a CLI command
   * and gathers all the output.
   *
   * @return	The resultant CLI output as a String. If there is any
   *		exception, the method returns the exception as a String
   */
  public String getInfo() {
    CommandExec	command = null;
    int		returnCode;
    Properties	cemData = new Properties();

    String cliCommand = MinnowCLICommand.getCommand();
    // The address is appended directly after the CLI command, so the command string must end with
    // whatever separator the tool expects.
    String commandLine = cliCommand + hostIP + " inquiry";

    // setup the CLI command and execute it locally
    try {
      // instantiate the class
      command = new CommandExec(commandLine);
      // execute the command
      command.exec();
      // get the return value
      returnCode = command.getReturnValue();
      // get the standard output
      String output = command.getStandardOutput();
      // trim() throws NullPointerException if no output was captured; the catch below turns that
      // into the returned exception text.
      output = output.trim();
      // get the standard error
      String err = command.getErrorOutput();
      err = err.trim();
      // The return code and error output are read but do not affect the result; a failing command
      // still returns its trimmed standard output.
      return output;
    } catch (Exception e) {
      e.printStackTrace();
      LocalizedString message = new LocalizedString (e);
      // On failure the caller gets the exception text instead of command output, so it cannot tell
      // the two apart by type.
      return e.toString();
    }
  }

  /**
   * This method instantiates a SysToken with a slice of output String.
   *
   * @return The resultant SysToken
   */
  public SysToken createSysToken (String input) {
      SysToken st = new SysToken(input);
      return st;
  }

  /**
   * This is the static String to hold the current source version.
   */
  public static final String sccs_id = "@(#)MinnowSystemReporter.java";

  /**
   * Takes exactly one argument, the box address, and prints the raw inquiry output.
   */
  public static void main(String args[]) {
    if (args.length != 1) {
      System.err.println("Usage:  MinnowSystemReporter <ip> ");
      return;
    }
    MinnowSystemReporter sr = new MinnowSystemReporter(args[0]);
    String out = sr.getInfo();
    System.out.println(out);
  }
}
