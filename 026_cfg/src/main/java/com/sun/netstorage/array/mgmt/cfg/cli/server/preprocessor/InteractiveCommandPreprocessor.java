package com.sun.netstorage.array.mgmt.cfg.cli.server.preprocessor;

import com.sun.netstorage.array.mgmt.cfg.cli.server.CLIException;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.cli.server.specification.CommandSpec;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.util.Locale;

import javax.servlet.http.HttpSession;

import org.apache.soap.rpc.SOAPContext;

/**
 * Special case preprocessor added to the processing engine for all
 * commands to allow for interactive processing.
 * This class is provided with the user input when available.
 */
public class InteractiveCommandPreprocessor extends CommandPreprocessorBase {

    // Public methods

    /**
     * Invoked by processing engine to allow for preprocessing
     * prior to execution or after user input is collected.
     * @param context SOAPContext passed from processing engine
     * @param result result passed from processing engine
     * @param userInputPhase indicates that this phase is invoked again to
     * save user input.
     * @param spec command specification
     * @param pcl parsed command
     * @param locale user locale
     * @param userInput user input
     * @return always true
     * @throws CLIException when a catastrophic error occurs
     */
    public boolean preprocess (SOAPContext context, CommandResult result,
                boolean userInputPhase, CommandSpec spec,
                ParsedCommandLine pcl, Locale locale,
                String userInput)
                    throws CLIException {

        HttpSession session = getHttpSession (context);

        // There are two calls per interactive command: the first saves state in the session, and
        // the second, made after input is collected, adds that input as an option.
        if (userInputPhase) {
            // Have collected user input. Add it to the pcl as an option
            // using the name stored in the session.

            // Stored name of option using the "-name val"
            // syntax when it may normally be asked for interactively.
            String optionName = (String)
            session.getAttribute ("cli.interactive.optionName");

            // Following creates the option, sets its name and the user
            // input as its value, and adds it to the pcl
            Option option = new Option ();
            // The option name comes from the session attribute set by other code; if it is missing
            // the option gets a null name.
            option.setName (optionName);
            // The user input is added whole as a single value, with no comma splitting, unlike
            // values parsed from the command line.
            option.addValue (userInput);
            pcl.addOption (option);
        }
        else {
            // Set up phase - save command spec, pcl and the fact that
            // we are in this phase.
            session.setAttribute ("cli.interactive.spec", spec);
            session.setAttribute ("cli.interactive.pcl",
                    pcl);
            // The key is stored as its own value; callers appear only to check that the attribute
            // is present.
            session.setAttribute ("user.input.phase",
                    "user.input.phase");

            if(Trace.isTraceEnabled(this))
                Trace.verbose(this, "preprocess ", "Max inactive interval set to: " +
                session.getMaxInactiveInterval());

        }
        // Never stops processing; on a later call, a missing session fails with a
        // NullPointerException instead of returning false.
        return true;
    }
}
