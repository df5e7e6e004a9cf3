package com.sun.jade.policy;

/**
 * Used when the Action is Null;
 */
class ActionNullException extends Exception {

  ActionNullException() {
  }

 /**
  * allow construction with message
  */
  ActionNullException(String msg) {
      // Nothing in these files throws this exception.
      super(msg);
  }

}
