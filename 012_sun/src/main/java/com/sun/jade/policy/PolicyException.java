package com.sun.jade.policy;

/**
 * Thrown when the policy service cannot start.
 */
public class PolicyException extends Exception {

    public PolicyException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
