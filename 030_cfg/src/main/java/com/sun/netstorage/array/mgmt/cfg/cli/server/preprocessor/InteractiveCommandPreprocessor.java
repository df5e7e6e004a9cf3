/*
 * Two-phase preprocessor that first stores a command in the HTTP session, then on a later call
 * adds the user's reply to it as an option. In the first phase the spec, the parsed command line
 * and a marker go under the cli.interactive and user.input.phase keys. In the input phase the
 * reply becomes an Option named by the session attribute cli.interactive.optionName.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.server.preprocessor;

import com.sun.netstorage.array.mgmt.cfg.cli.server.CLIException;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.cli.server.specification.CommandSpec;

import java.util.Locale;

import javax.servlet.http.HttpSession;

import org.apache.soap.rpc.SOAPContext;

/**
 * Processor for routines that can be run in an interactive setting to command service
 */

public class InteractiveCommandPreprocessor extends CommandPreprocessorBase {

     public boolean preprocess(SOAPContext context,
                               CommandResult result,
                               boolean userInputPhase,
                               CommandSpec currentCommand,
                               ParsedCommandLine currentPcl,
                               Locale locale,
                               String userInput)
            throws CLIException {

        HttpSession session = getHttpSession(context);
        // This branch does not remove the stored session keys; it only adds the new option to the
        // parsed command line it is given.
        if (userInputPhase) {
            // record user input
            String optionName = (String) session.getAttribute("cli.interactive.optionName");
            Option option = new Option();
            option.setName(optionName);
            option.addValue(userInput);
            currentPcl.addOption(option);
        } else {
            // save pcl and spec in the session
            session.setAttribute("cli.interactive.spec", currentCommand);
            session.setAttribute("cli.interactive.pcl", currentPcl);
            session.setAttribute("user.input.phase", "user.input.phase");
        }

        // Both phases return true, and this preprocessor never writes a prompt into the result.
        return true;
    }
}
