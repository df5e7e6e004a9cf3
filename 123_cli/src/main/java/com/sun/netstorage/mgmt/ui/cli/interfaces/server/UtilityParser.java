package com.sun.netstorage.mgmt.ui.cli.interfaces.server;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;

import java.util.Locale;

/**
 * This interface needs to be implemented by class to parse command line for particular utility/subcommand
 */
public interface UtilityParser
{

    /**
     * This method will parse the command line according to external un-formal definition.<br>
     * It returns an execute interface instance according to the definition and the input arguments.
     * @param arguments The command arguments.
     * @param definition The definition of this command.
     * @param locale used for building error messages
     * @return The execution instance to execute this command.
     * @throws CLIException if arguments or operands are not correct.
     */
    ExecuteInstance parseUtility(String[] arguments, UtilityModel definition, Locale locale) throws CLIException;

}
