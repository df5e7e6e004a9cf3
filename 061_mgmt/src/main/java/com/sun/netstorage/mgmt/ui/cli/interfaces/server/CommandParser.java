/*
 * Declares the parsing step that turns a Vector of command tokens into a Command, or fails with
 * CLIException.
 */
package com.sun.netstorage.mgmt.ui.cli.interfaces.server;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;

import java.util.Vector;

/**
* Interface for the parser abstraction.
*/
public interface CommandParser {
    public Command parseCommand(Vector commands) throws CLIException;
}
