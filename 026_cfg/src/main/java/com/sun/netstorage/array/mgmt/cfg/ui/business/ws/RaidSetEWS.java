/*
 * Command handlers for RAID sets with the same create, delete, list and modify signatures as the
 * profile handlers. Each one returns a new CommandResult with no text set and reads none of its
 * arguments.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;

import java.util.Locale;

import org.apache.soap.rpc.SOAPContext;

public class RaidSetEWS
	extends CommandProcessorBase {


    protected CommandResult doCreate(
	Locale argLocale, ParsedCommandLine argOptions, SOAPContext argContext)
	throws Exception {
        CommandResult   result = new CommandResult();
        return  result;
    }

    protected CommandResult doDelete(
	Locale argLocale, ParsedCommandLine argOptions, SOAPContext argContext)
	throws Exception {
        CommandResult   result = new CommandResult();
        return  result;
    }

    protected CommandResult doList(
	Locale argLocale, ParsedCommandLine argOptions, SOAPContext argContext)
	throws Exception {
        CommandResult   result = new CommandResult();
        return  result;
    }

    protected CommandResult doModify(
	Locale argLocale, ParsedCommandLine argOptions, SOAPContext argContext)
	throws Exception {
        CommandResult   result = new CommandResult();
        return  result;
    }

}
