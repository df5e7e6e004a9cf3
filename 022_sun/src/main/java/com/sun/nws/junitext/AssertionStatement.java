package com.sun.nws.junitext;

/**
 * An assertion statement.
 */
public interface AssertionStatement {

    /**
     * Should return true if the statement passes.
     */
    public boolean isTrue();
}
