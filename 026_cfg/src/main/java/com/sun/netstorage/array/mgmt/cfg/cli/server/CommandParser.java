package com.sun.netstorage.array.mgmt.cfg.cli.server;

/**
 * Describes common characteristics and behaviors of a command line
 * parser.
 *
 */
public interface CommandParser {

    /**
     * This is the major public method into the parser.  The
     * parseCommand() method triggers the parse of the raw
     * String representation of a command.  The parse may fail, and
     * a MalformedCommandException would be thrown.
     * 
     * @param commandText the text string representation of a command
     * @return the ParsedCommandLine object that results from a
     *         successful parse
     * @throws MalformedCommandException if the command cannot be 
     *         parsed for some reason
     */
    public ParsedCommandLine parseCommand(String commandText)
      throws MalformedCommandException;
    
}
