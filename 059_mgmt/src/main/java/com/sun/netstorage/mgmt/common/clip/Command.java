package com.sun.netstorage.mgmt.common.clip;

import java.io.PrintWriter;

/**
 * One subcommand of a command line utility: a name the user types, the options it accepts,
 * and the work it does on a parsed statement.
 */
public interface Command {

    /** The name the user types to pick this command. */
    String getName();

    /** The options this command accepts. */
    CommandOption[] getOptions();

    /** A one-line, localized description of the command, for the help listing. */
    String getDescription();

    /**
     * Runs the command on the parsed statement, writing its results to <code>out</code>.
     *
     * @throws StatementException if the statement is not a valid use of the command.
     * @throws CommandException if the command fails.
     */
    void execute(PrintWriter out, Statement statement)
        throws CommandException, StatementException;
}
