package com.sun.netstorage.array.mgmt.cfg.cli.server;

/**
 * Implemented by anyone who wants to be a
 * parser for CLI Command lines.
 *
 */
public interface CommandParser
{
    /**
     * Parses the commandLine, filling out the ParsedCommandLine object
     * passed into the method.
     *
     * @param commandLine A String containing the command line the user entered.
     * @param command The ParsedCommandLine object which should be filled out by
     *                this method.
     * @throws MalformedCommandException if there is an error parsing the command line.
     *
     */
    public void parseCommand(String commandLine,
                             ParsedCommandLine command)
        throws MalformedCommandException;
}
