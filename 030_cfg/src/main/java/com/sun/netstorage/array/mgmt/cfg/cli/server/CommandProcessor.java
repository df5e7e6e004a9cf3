package com.sun.netstorage.array.mgmt.cfg.cli.server;

import java.util.Locale;

import org.apache.soap.rpc.SOAPContext;

/**
 * Implemented by anyone who wants to process/execute
 * commands posted by the CLI.
 *
 *
 */
public interface CommandProcessor
{
    /**
     * Processes the command stored in ParsedCommandLine object,
     * returning a CommandResult object representing the result
     * of the processing.
     *
     * @param pcl A ParsedCommandLine object representing the command line and
     *            the resource it acts on.
     * @param locale A locale used to resolve any internationalized messages.
     * @param ctx A SOAP context relevent to this action
     *
     * @return A populated CommandResult object
     *
     */
    public CommandResult execute(ParsedCommandLine pcl,
                                 Locale locale,
                                 SOAPContext ctx)
        throws Exception;
}
