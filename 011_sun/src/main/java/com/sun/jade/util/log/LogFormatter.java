package com.sun.jade.util.log;

/**
 * The formatter a logger may be given through setFormatter.
 */
public interface LogFormatter {
}
