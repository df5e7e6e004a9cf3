/*
 * Answers any command with the same fixed greeting and ignores the command line, locale and SOAP
 * context.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandProcessor;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;

import java.util.Locale;

import org.apache.soap.rpc.SOAPContext;

/**
 * Hello World CommandProcessor.
 * Takes any command and returns "Hello, World!" as the result.
 */
public class HelloWorldProcessor
    implements CommandProcessor
{

    /**
     * Builds a new result on each call, so no state is kept between calls.
     */
    public CommandResult execute(
        ParsedCommandLine pcl,
        Locale locale,
        SOAPContext argCtx
    ) throws Exception {

        CommandResult result = new CommandResult ();
        result.setResult ("Hello, World!\n");
        return result;
    }

}
