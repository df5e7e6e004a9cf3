/*
 * Pairs an RSResult code with named arguments. Each nested class passes its fixed code to the
 * protected constructor, then adds its values one at a time with a label through addArgument. The
 * parent's ensureString and ensureObject helpers wrap each value before it is added.
 */
package com.sun.netstorage.mgmt.agent.scanner.plugins.stealth;

import com.sun.netstorage.mgmt.agent.result.ATResultWithArgs;

public class RSResultWithArgs extends ATResultWithArgs {

    protected RSResultWithArgs(RSResult statusResult) {
      super(statusResult);
    }

    public static class UnexpectedCommandResult extends RSResultWithArgs {
      public UnexpectedCommandResult(String hostName, String commandName,
        String errMessage) {
        super(RSResult.UNEXPECTED_COMMAND_RESULT);
        // The arguments are added in this order: host, then the command, then its output.
        super.addArgument(ensureString(hostName), "HostName");
        super.addArgument(ensureString(commandName), "Command");
        super.addArgument(ensureString(errMessage), "Result");
      }
    }

    public static class LoginWarning extends RSResultWithArgs {
      public LoginWarning(String hostName,
                          RSResult errCode,
                          String loginName) {
        super(RSResult.WARNING_LOGIN);
        super.addArgument(ensureString(hostName), "HostName");
        // The condition is an RSResult object rather than a string, so it goes through
        // ensureObject.
        super.addArgument(ensureObject(errCode), "Condition");
        super.addArgument(ensureString(loginName), "Expected Value");
      }
    }


    public static class LoginFailure extends RSResultWithArgs {
      public LoginFailure(String hostName) {
        super(RSResult.FAILURE_LOGIN);
        // Unlike the other subclasses, this one passes the host name through ensureObject instead
        // of ensureString.
        super.addArgument(ensureObject(hostName), "HostName");
      }
    }

    public static class TimedOut extends RSResultWithArgs {
      public TimedOut(String cmdSent) {
        super(RSResult.FAILURE_TIMED_OUT);
        super.addArgument(ensureString(cmdSent), "Command Sent");
      }
    }

    public static class NoTarget extends RSResultWithArgs {
      public NoTarget(String targetHost) {
        super(RSResult.FAILURE_TARGET_NOT_FOUND);
        super.addArgument(ensureString(targetHost), "Target Name");
      }
    }


}
