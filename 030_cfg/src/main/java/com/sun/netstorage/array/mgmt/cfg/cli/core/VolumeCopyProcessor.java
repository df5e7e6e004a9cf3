package com.sun.netstorage.array.mgmt.cfg.cli.core;

import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageDataServicesFactory;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageVolumeCopyInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.soap.rpc.SOAPContext;

//------------------------------------------------------------
// Class Defintion
public abstract class VolumeCopyProcessor extends CommandProcessorBase {

    //
    // Common cli attribute options for Volume Copy
    protected interface CLIOption {
        /**
         * Short and long spellings of each option are looked up together, so either form on the
         * command line is accepted.
         */
        public static final String SOURCE_SHORT = "-s";
        public static final String SOURCE_LONG = "--source-volume";
        public static final String TARGET_SHORT = "-t";
        public static final String TARGET_LONG = "--target-volume";

        public static final String PRIORITY_SHORT = "-p";
        public static final String PRIORITY_LONG = "--priority";
        public static final String READONLY_SHORT = "-r";
        public static final String READONLY_LONG = "--readonly";
        }

    protected ManageVolumeCopyInterface _mvci = null;
    protected SearchFilter _filter = null;


    //------------------------------------------------------------
    // Constructor
    /** Every volume processor, upon creation, builds a
     * vmi empty
     */
    public VolumeCopyProcessor() {
        _mvci = null;
    }

    /** All the volume copy subcommands need a ManageVolumeCopy
     * with various configurations of filtering, etc.
     * See the subclasses for how this is actually configured,
     * they also have access to an internal protected variable
     * to store needed search filter details.
     * @exception UnauthorizedException If the account used to
     * initialize the vmi lacks permission to do what it is
     * supposed to do.
     */
    protected void initializeManager(SOAPContext argContext)
        throws UnauthorizedException, ConfigMgmtException, 
            SEItemNotFoundException {

        // Uses whatever scope and filter are set when called, so setScope and any filter set-up
        // must come first; each call replaces the previous manager.
        _mvci =
            ManageDataServicesFactory.getVolumeCopyManager(
                super.getConfigContext(argContext),
                _scope,
                _filter
            );

    }

    //------------------------------------------------------------
    // getManager
    /**  This will return the assigned manager.
     * Some sub commands may have some tweaking to perform on this
     * if their unique command line parsing has dictated some changes
     * on the 'mode' of the filter within the manager.
     * @return ManagerInterface
     */
    protected ManagerInterface getManager() {

        // Null until initializeManager has run.
        return _mvci;
    }

    protected CommandResult doList(
            final Locale locale,
            final ParsedCommandLine pcl,
            final SOAPContext argCtx)
            throws UnauthorizedException, ConfigMgmtException, 
                SEItemNotFoundException {

        final String METHOD_NAME = "doList";
        Trace.methodBegin(this, METHOD_NAME);

        // The permission check runs before the scope and manager are set up, so a refused caller
        // never reaches the array.
        checkListPermission(argCtx);

        setScope(pcl);
        // The manager must be built after setScope, since it is created from the current scope and
        // filter.
        initializeManager(argCtx);
        Option option = null;

        // Check if source or target volume ID is specified
        List sourceList = new ArrayList();
        List targetList = new ArrayList();

        option = pcl.getOptionByName(
                    VolumeCopyProcessor.CLIOption.SOURCE_SHORT,
                    VolumeCopyProcessor.CLIOption.SOURCE_LONG);

        // Without "-s" the source list stays empty rather than null, so the emptiness test below
        // is always safe.
        if (null != option) {
            // extract the volume id(s) from the "-s" option
            sourceList = option.getValues();
        } // End if option

        option = pcl.getOptionByName(
                VolumeCopyProcessor.CLIOption.TARGET_SHORT,
                VolumeCopyProcessor.CLIOption.TARGET_LONG);

        if (null != option) {
            // extract the volume id(s) from the "-t" option
            targetList = option.getValues();
        } // End if option

        List props = null;

        // Only when neither option supplied any IDs is the unfiltered list used; one non-empty
        // list is enough to go through the filtered form.
        if (sourceList.isEmpty() && targetList.isEmpty()) {
            // No  source or target volume id specified
            props = list(null);
        } else {
            props = list(sourceList, targetList);
        }

        CommandResult result = new CommandResult();

        processResults(locale, result, props);

        return result;
    }

    protected CommandResult doDelete(
            final Locale locale,
            final ParsedCommandLine pcl,
            final SOAPContext argContext)
            throws UnauthorizedException, ConfigMgmtException,
                SEItemNotFoundException {
        final String METHOD_NAME = "doDelete";
        Trace.methodBegin(this, METHOD_NAME);

        checkDeletePermission(argContext);

        setScope(pcl);

        initializeManager(argContext);

        // Both "-s" and "-t" are required here; a missing option makes getOptionByName return null
        // and this call fail, and only the first value of each is used.
        String sourceVolume = pcl.getOptionByName(
                CLIOption.SOURCE_SHORT, CLIOption.SOURCE_LONG).getFirstValue();
        String targetVolume = pcl.getOptionByName(
                CLIOption.TARGET_SHORT, CLIOption.TARGET_LONG).getFirstValue();

        List errors = delete(sourceVolume, targetVolume);

        CommandResult result = new CommandResult();

        processResults(locale, result, errors);

        return result;
    }

    protected CommandResult doModify(
            final Locale locale,
            final ParsedCommandLine pcl,
            final SOAPContext argCtx)
            throws UnauthorizedException, ConfigMgmtException,
                SEItemNotFoundException {
        final String METHOD_NAME = "doModify";
        Trace.methodBegin(this, METHOD_NAME);

        checkModifyPermission(argCtx);

        setScope(pcl);
        initializeManager(argCtx);

        // As in delete, only the first source and target values are used and both options must be
        // present.
        String sourceVolume = pcl.getOptionByName(
                CLIOption.SOURCE_SHORT, CLIOption.SOURCE_LONG).getFirstValue();
        String targetVolume = pcl.getOptionByName(
                CLIOption.TARGET_SHORT, CLIOption.TARGET_LONG).getFirstValue();


        // The whole parsed line is passed on so the subclass can read the priority and read-only
        // options itself.
        List errors = modify(sourceVolume, targetVolume, pcl);

        // process result
        CommandResult result = new CommandResult();
        processResults(locale, result, errors);

        // return result
        return result;
    }
    //------------------------------------------------------------
    // abstract commands - implemented in subclasses
    protected abstract List list(List sourceVolumes, List targetVolumes)
              throws ConfigMgmtException;

    /**
     * Returns the errors to report; an empty list means the delete went through.
     */
    protected abstract List delete(String sourceVolume, String targetVolume)
                throws ConfigMgmtException, UnauthorizedException;

    protected abstract List modify(String sourceVolume, String targetVolume,
                                   final ParsedCommandLine pcl)
                throws ConfigMgmtException, UnauthorizedException;
}
