package com.sun.jade.policy;

/**
 * Used when the Action could not be executed successfully;
 */
public class ActionNotExecutedException extends Exception {
	/**
	 * Keeps the cause apart from Throwable's own cause, so getCause still returns null.
	 */
	private Throwable exception;

  ActionNotExecutedException() {
  }

 /**
  * allow construction with message
  */
  ActionNotExecutedException(String msg) {
      super(msg);
  }

 /**
  * allow construction with message and nested exception
  */
  ActionNotExecutedException(String msg, Throwable e) {
      // Only the message is passed up, so the cause is available only through getNestedException.
      super(msg);
      exception = e;
  }

 /**
  * returns an exception that was cause of ActionNotExecutedException if any.
  */
  public Throwable getNestedException() {
    return exception;
  }
}
