/*
 * Answers volume group commands for the command processor: each of its eight handlers (add, list,
 * modify, remove, create, delete, map and unmap) returns a new CommandResult with nothing set,
 * ignoring the locale, the parsed command line and the SOAP context.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;

import java.util.Locale;

import org.apache.soap.rpc.SOAPContext;

/**
 * EWS wrapper
 *
 */
public class VolumeGroupsEWS extends CommandProcessorBase {

    /**
     * Add makes no change and gives back an empty result.
     */
    protected CommandResult doAdd
    (Locale l, ParsedCommandLine pcl, SOAPContext argContext) throws Exception {
        // create a new commandResult instance

        CommandResult result = new CommandResult();

        return result;
    }

    /**
     * List produces no output text.
     */
    protected CommandResult doList
    (Locale l, ParsedCommandLine pcl, SOAPContext argContext) throws Exception {
        // create a new commandResult instance

        CommandResult result = new CommandResult();

        return result;
    }

    protected CommandResult doModify
    (Locale l, ParsedCommandLine pcl, SOAPContext argContext) throws Exception {
        // create a new commandResult instance
        CommandResult result = new CommandResult();

        return result;
    }

    /**
     * Remove, unlike the vdisk processor, is declared here, but like the others it gives back an
     * empty result.
     */
    protected CommandResult doRemove
    (Locale l, ParsedCommandLine pcl, SOAPContext argContext) throws Exception {
        // create a new commandResult instance


        CommandResult result = new CommandResult();

        return result;
    }


    protected CommandResult doCreate
    (Locale l, ParsedCommandLine pcl, SOAPContext argContext) throws Exception {
        // create a new commandResult instance


        CommandResult result = new CommandResult();

        return result;
    }

    protected CommandResult doDelete
    (Locale l, ParsedCommandLine pcl, SOAPContext argContext) throws Exception {
        // create a new commandResult instance


        CommandResult result = new CommandResult();

        return result;
    }


    /**
     * Map gives back an empty result without reading any option.
     */
    protected CommandResult doMap
    (Locale l, ParsedCommandLine pcl, SOAPContext argContext) throws Exception {
        // create a new commandResult instance


        CommandResult result = new CommandResult();

        return result;
    }


    /**
     * Unmap gives back an empty result without reading any option.
     */
    protected CommandResult doUnmap
    (Locale l, ParsedCommandLine pcl, SOAPContext argContext) throws Exception {
        // create a new commandResult instance


        CommandResult result = new CommandResult();

        return result;
    }

}
