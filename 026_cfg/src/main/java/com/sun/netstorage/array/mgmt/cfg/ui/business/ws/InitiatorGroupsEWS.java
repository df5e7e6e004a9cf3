/*
 * Overrides the eight per-verb methods of CommandProcessorBase. Each builds a new CommandResult
 * and returns it without setting anything on it. The locale, the parsed command line and the SOAP
 * context are never read, so no option or resource is checked and no array data is touched.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;

import java.util.Locale;

import org.apache.soap.rpc.SOAPContext;

/**
 * Command processor for initiator groups; every command returns an empty result.
 *
 */
public class InitiatorGroupsEWS extends CommandProcessorBase {

    /**
     * Returns before any option is inspected, so even a malformed command line does not raise an
     * error here.
     */
    protected CommandResult doAdd(Locale locale, ParsedCommandLine pcl, SOAPContext argContext) throws Exception {
        CommandResult result = new CommandResult();

        return result;
    }

    protected CommandResult doCreate(Locale locale, ParsedCommandLine pcl, SOAPContext argContext) throws Exception {
        CommandResult result = new CommandResult();
        return result;
    }

    protected CommandResult doDelete(Locale locale, ParsedCommandLine pcl, SOAPContext argContext) throws Exception {
        CommandResult result = new CommandResult();

        return result;
    }

    protected CommandResult doList(Locale locale, ParsedCommandLine pcl, SOAPContext argContext) throws Exception {
        CommandResult result = new CommandResult();

        return result;
    }

    /**
     * Map behaves the same as the other verbs and changes nothing on the array.
     */
    protected CommandResult doMap(Locale locale, ParsedCommandLine pcl, SOAPContext argContext) throws Exception {
        CommandResult result = new CommandResult();

        return result;
    }

    protected CommandResult doModify(Locale locale, ParsedCommandLine pcl, SOAPContext argContext) throws Exception {
        CommandResult result = new CommandResult();

        return result;
    }

    protected CommandResult doRemove(Locale locale, ParsedCommandLine pcl, SOAPContext argContext) throws Exception {
        CommandResult result = new CommandResult();

        return result;
    }

    /**
     * Unmap, like map, returns an empty result and leaves all state unchanged.
     */
    protected CommandResult doUnmap(Locale locale, ParsedCommandLine pcl, SOAPContext argContext) throws Exception {
        CommandResult result = new CommandResult();

        return result;
    }
}
