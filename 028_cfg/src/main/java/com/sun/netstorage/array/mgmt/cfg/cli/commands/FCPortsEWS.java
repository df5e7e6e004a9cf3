package com.sun.netstorage.array.mgmt.cfg.cli.commands;

import com.sun.netstorage.array.mgmt.cfg.cli.props.FCPortPropsS1;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ErrorBean;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.FiberChannelPortEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManagePortsEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManagePortsFactory;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.MenuData;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.apache.soap.rpc.SOAPContext;

/**
 * Command to get FC port properties from the array
 *
 * @see FCPortPropsS1
 */
public class FCPortsEWS extends CommandProcessorBase {

    /**
     * Create a properties object for a port
     *
     * @param fcpi An interface containing the port
     * @param showDetails Should we get all the data or just the name
     * @return FCPortPropsS1 object representing the port
     * @exception ConfigMgmtException An error occured
     */
    private FCPortPropsS1 buildBean(final FiberChannelPortEnt1Interface fcpi, final boolean showDetails)
        throws ConfigMgmtException {

        // Create bean to hold our props
        FCPortPropsS1 fp = new FCPortPropsS1();

        // Set the flag indicating if all the data was fetched
        fp.setShowDetails(showDetails);

        // Set the base name of the port
        fp.setName(fcpi.getPortName());

        // If user wanted everything set all the props in the bean
        if (showDetails) {
            // Every field below is read only in the detailed form, which is used only when the
            // user named specific ports.
            fp.setPortId(fcpi.getPortID());
            fp.setPortWWN(fcpi.getPortWWN());
            fp.setNodeWWN(fcpi.getNodeWWN());
            // The doubled parentheses do nothing; the value goes through unchanged.
            fp.setUnitType((fcpi.getFcUnitType()));
            fp.setModuleType((fcpi.getModuleType()));

            // Current configured speed for this port
            fp.setConfiguredSpeed(fcpi.getSpeedConfigured());

            // Current operational speed of this port
            fp.setOperationalSpeed(fcpi.getSpeedOperational());

            // Error count for port
            fp.setErrorCount(fcpi.getErrorCount());

            // Set the command and event counts
            fp.setWriteCommands(fcpi.getWriteCommands());
            // These command and event counters are copied straight from the port interface without
            // any scaling.
            fp.setReadCommands(fcpi.getReadCommands());
            fp.setLoopResetEvents(fcpi.getLoopResetEvents());
            fp.setLoopDownEvents(fcpi.getLoopDownEvents());

            // Set the hardware state
            fp.setHardwareState(fcpi.getHardwareState());
            // Set the types and support
            fp.setPortType(fcpi.getPortType());
            // Port type and link state are set next to the hardware state so the detailed view
            // shows them together.
            fp.setLinkState(fcpi.getLinkState());

            // Supports and operational classes and protocols
            fp.setCapableClasses(fcpi.getProtocolsCapable());
            // The capable-classes setter is called twice in this block; the later call with
            // getClassesCapable decides the stored value.
            fp.setOperationalProtocols(fcpi.getProtocolsOperational());
            fp.setCapableProtocols(fcpi.getProtocolsCapable());
            fp.setCapableClasses(fcpi.getClassesCapable());
            fp.setOperationalClasses(fcpi.getClassesOperational());

            // Traffic and link error statistics
            fp.setBytesRead(fcpi.getBytesRead());
            // Traffic and link error counters are passed straight from the port as they stand.
            fp.setBytesWritten(fcpi.getBytesWritten());
            fp.setLinkFailureCount(fcpi.getLinkFailureCount());
            fp.setLinkSyncLossCount(fcpi.getLinkSyncLossCount());
            fp.setLinkDownCount(fcpi.getLinkDownCount());
            fp.setPrimSeqProtoErrorCount(fcpi.getPrimSeqProtoErrorCount());
            fp.setCRCErrors(fcpi.getCRCErrors());
            fp.setInvalidTransWords(fcpi.getInvalidTransWords());
            // Replication state is included so the detailed listing shows what
            // processModifyReplication can change.
            fp.setReplicationEnabled(fcpi.isReplicationEnabled());
        }

        // A bean is returned even when details are off, with only the name and the show-details
        // flag filled in.
        return fp;
    }

    /**
     * Create a Vector containing properties for Fiber Channel ports
     *
     * @param portList A list containing the port details
     * @param showDetails should all details be returned
     * @return A Vector containing the requested properties
     * @exception ConfigMgmtException An error occured
     */
    private Vector createFCPortPropsList(final List portList, final boolean showDetails)
        throws ConfigMgmtException {

        // Create a object to hold our results
        Vector propsList = new Vector();

        // For each port being processed
        Iterator pi = portList.iterator();
        // One bean per port, in input order; an empty list gives an empty Vector.
        while (pi.hasNext()) {
            // Elements have to implement FiberChannelPortEnt1Interface or the cast fails.
            FiberChannelPortEnt1Interface fcpi = (FiberChannelPortEnt1Interface)pi.next();

            // Any ConfigMgmtException from building a bean stops the whole list and is passed to
            // the caller.
            propsList.add(buildBean(fcpi, showDetails));

        } // End while portList

        return propsList;
    }

    /**
     * Get the results for the list action
     *
     * @param locale Client Locale
     * @param pcl The parsed command line
     * @param argContext The Authorization Context for this command
     * @return The result of the command
     * @exception UnauthorizedException User does not have proper authorizations
     * @exception ConfigMgmtException An error occured
     */
    protected CommandResult doList(final Locale locale, final ParsedCommandLine pcl, final SOAPContext argContext)
        throws UnauthorizedException, ConfigMgmtException {

        // Trace this method
        final String METHOD_NAME = "doList";
        // The result Vector holds port beans followed by error beans, and processResults formats
        // both kinds.
        Trace.methodBegin(this, METHOD_NAME);

        // See if the user is looking for specific port names
        List portNames = pcl.getResource().getValues();

        // Create the command result object
        CommandResult result = new CommandResult();

        // Get the ports that meet our request criteria
        List errors = list(argContext, portNames);

        // Send results back
        processResults(locale, result, errors);
        // The returned result holds both successes and per-port not-found errors; a missing port
        // is never thrown as an exception.
        return result;
    }

    /**
     * Get FC port properties from the array
     *
     * @param argContext The Authorization Context for this command
     * @param portNames The list of portnames for which properties requested
     * @return List containing property details
     * @exception UnauthorizedException User does not have proper authorizations
     * @exception ConfigMgmtException An error occured
     */
    private List list(final SOAPContext argContext, final List portNames)
        throws UnauthorizedException, ConfigMgmtException {

        // Trace this method
        final String METHOD_NAME = "list";
        // The manager is initialised with the caller's context before any port lookup, so queries
        // run under this user's authorisation.
        Trace.methodBegin(this, METHOD_NAME);

        // Get the user information from the AuthContext
        ConfigContext cfgctx = super.getConfigContext(argContext);

        // Get the ports so we can get the status
        ManagePortsEnt1Interface portMgr =
            (ManagePortsEnt1Interface)ManagePortsFactory.getManager(cfgctx);
        // The two null arguments to init leave the port manager with no further qualifiers.
        portMgr.init(cfgctx, null, null);

        // Get list of ports on this array
        List ports = null;

        // See if any requested port names were notfound
        Vector errors = new Vector();

        // Did the user list any specific ports
        boolean showDetail = false;
        // The trace check guards the string concatenation, so the message is only built when
        // tracing is on.
        if (Trace.isTraceEnabled(FCPortsEWS.class)) {
            Trace.verbose(FCPortsEWS.class, "list",
                      "portNames "+portNames);
        }

        // If the user wants specific ports
        if (null != portNames && !portNames.isEmpty()) {
            // Flag to return all details about the returned port
            showDetail = true;

            // For each of the named ports, get it
            Iterator e = portNames.iterator();
            // A fresh list is filled here so that only the ports that were found go on to bean
            // creation.
            ports = new Vector();
            while (e.hasNext()) {
                // Get the next port name
                String portName = (String)e.next();

                // Get the named port
                FiberChannelPortEnt1Interface fcpi =
                    portMgr.getFiberChannelPortByName(portName);
                // A lookup that returns null becomes an error bean and is not thrown, so one bad
                // name does not stop the other requested ports from being listed.
                if (fcpi == null) {
                    // Create an Error Bean and add it to the list
                    errors.add(new ErrorBean(portName,
                                             "error.objectNotFound"));
                    // Trace the failed port lookup
                    if (Trace.isTraceEnabled(FCPortsEWS.class)) {
                        // The traced value here is always null, since this branch runs only when
                        // the lookup failed.
                        Trace.verbose(FCPortsEWS.class, "list",
                              "fcpi-get "+fcpi);
                    }
                } else {
                    // Add the port to our list
                    if (Trace.isTraceEnabled(FCPortsEWS.class)) {
                        // A duplicate name given twice is looked up and added twice; nothing here
                        // removes repeats.
                        Trace.verbose(FCPortsEWS.class, "list",
                              "portName "+portName+" fcpi "+fcpi);
                    }
                    // Found ports keep the order in which their names were given.
                    ports.add(fcpi);
                }
            } //end while

        } else {
            // Get the appropriate port list based on the user input
            ports = portMgr.getFiberChannelPortList();
        } // End If getFiberChannelPortList

        // For each port being processed we need to create a FCPortPropsS1 object
        if (Trace.isTraceEnabled(FCPortsEWS.class)) {
            // Ports may be the manager's full list here, so the traced string can be long.
            Trace.verbose(FCPortsEWS.class, "list", "ports "+ports);
        }
        // Details are fetched only for explicitly named ports, while the full listing stays in
        // short form.
        Vector beanList = createFCPortPropsList(ports, showDetail);

        // Append the error list to the fc port list
        beanList.addAll(errors);

        // Send results back
        return beanList;
    }

     /**
     * Prepare the result for the modify action
     *
     * @param locale The locale for doing internationalization
     * @param pcl The parsed command line
     * @param argContext The Authorization Context for this command
     * @return The result of the command
     * @exception UnauthorizedException User does not have proper authorizations
     * @exception ConfigMgmtException An error occured
     * @exception BadParameterException A bad parameter was found
     */
    protected CommandResult doModify(final Locale locale, final ParsedCommandLine pcl, final SOAPContext argContext)
        throws UnauthorizedException, BadParameterException, ConfigMgmtException {

        // Trace this method
        final String METHOD_NAME = "doModify";
        // The read-only check runs before dispatch, so a read-only user is refused whatever the
        // option list is.
        Trace.methodBegin(this, METHOD_NAME);

        // Deny the command if read only
        checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);

        // See what we are modifying
        String oln = pcl.getOptionListName();

        // Dispatch the request
        if ("replication".equals(oln)) {
            // The option list name picks the modify action, and only "replication" and "portspeed"
            // are handled.
            return processModifyReplication(locale, pcl, argContext);
        } else if ("portspeed".equals(oln)) {
            // Port speed changes go through the same read-only check done above.
            return processModifyPortSpeed(locale, pcl, argContext);
        } else {
            // We got called with something we shouldnt have gotten
            List errors = new Vector();
            // Any other option list name yields an application error with an empty object name and
            // no exception.
            errors.add(new ErrorBean("", "error.applicationError"));

            // Get the command result object
            CommandResult result = new CommandResult();

            // Asemble output messages
            processResults(locale, result, errors);
            // The caller always gets a CommandResult; unknown actions report their error through
            // the result.
            return result;
        }
    }

    /**
     * Prepare the result for the modify replication action
     *
     * @param locale The locale for doing internationalization
     * @param pcl The parsed command line
     * @param argContext The Authorization Context for this command
     * @return The result of the command
     * @exception UnauthorizedException User does not have proper authorizations
     * @exception ConfigMgmtException An error occured
     * @exception BadParameterException A bad parameter was found
     */
    private CommandResult processModifyReplication(final Locale locale, final ParsedCommandLine pcl, final SOAPContext argContext)
        throws UnauthorizedException, BadParameterException, ConfigMgmtException {

        // Trace this method
        final String METHOD_NAME = "processModifyReplication";
        // Only the first resource value is used, so only one port is changed per command.
        Trace.methodBegin(this, METHOD_NAME);

        // Get the ports names to be modified
        String portname = pcl.getResource().getFirstValue();

        // Temp for processing options
        Boolean enable = null;

        // For getting all the options
        List options = pcl.getOptions();
        // The option list is scanned in full, so when -r or --replication repeats, the last
        // occurrence wins.
        int n = options.size();

        // Both the short and the long option name are accepted for the same setting.
        for (int i=0; i < n; i++) {
            Option option = (Option)options.get(i);
            String name = option.getName();
            // CliUtilEWS.cvtEnableDisable turns the option text into the boolean stored in enable.
            if ("-r".equals(name) || "--replication".equals(name)) {
                // The boolean stays null when the option is missing, and that null sends the
                // request to the error branch below.
                enable = new Boolean
                    (CliUtilEWS.cvtEnableDisable(option.getFirstValue()));
            }
        }

        // Process the actual work of modifying replication
        List errors = new Vector();
        // A missing port name or a missing replication option gives an application error, not a
        // not-found error.
        if (null != portname && null != enable) {
            // A port that is not found is added to errors by the callee.
            actionModifyReplication(errors, argContext, portname, enable);
        } else {
            // The error bean has an empty name because no single object can be blamed.
            errors.add(new ErrorBean("", "error.applicationError"));
        }

        // Get the command result object
        CommandResult result = new CommandResult();

        // Asemble output messages
        processResults(locale, result, errors);
        // Errors are returned through the result; a port that is not found is never thrown.
        return result;

    }

    /**
     * Prepare the result for the modify port speed action
     *
     * @param locale The locale for doing internationalization
     * @param pcl The parsed command line
     * @param argContext The Authorization Context for this command
     * @return The result of the command
     * @exception UnauthorizedException User does not have proper authorizations
     * @exception ConfigMgmtException An error occured
     * @exception BadParameterException A bad parameter was found
     */
    private CommandResult processModifyPortSpeed(final Locale locale, final ParsedCommandLine pcl, final SOAPContext argContext)
        throws UnauthorizedException, BadParameterException, ConfigMgmtException {

        // Trace this method
        final String METHOD_NAME = "processModifyPortSpeed";
        // Only the first resource value is taken, so one port per command.
        Trace.methodBegin(this, METHOD_NAME);

        // Get the ports names to be modified
        String portname = pcl.getResource().getFirstValue();

        // Temp for processing options
        Integer portspeed = null;

        // For getting all the options
        List options = pcl.getOptions();
        // The last -s or --speed option decides the speed; values it does not recognise leave the
        // earlier setting in place.
        int n = options.size();
        for (int i=0; i < n; i++) {
            Option option = (Option)options.get(i);
            // The return value of this call is thrown away; the name is fetched again on the next
            // line.
            option.getName();
            // Both the short and the long option name set the speed.
            if ("-s".equals(option.getName()) ||
                "--speed".equals(option.getName())) {
                // Convert human readable strings
                String s = option.getFirstValue();
                // "auto" in any case maps to 0.
                if (s.equalsIgnoreCase("auto")) {
                    // Any other value is matched only by its first character, so "1g" or "10" both
                    // give 1 and "2g" gives 2.
                    portspeed = new Integer(0);
                } else {
                    // Values starting with neither "1" nor "2" leave portspeed unchanged, which
                    // ends in an application error if no earlier option matched.
                    if (s.startsWith("1", 0)) {
                        // A null option value would throw on the equalsIgnoreCase call above
                        // before this is reached.
                        portspeed = new Integer(1);
                    } else if (s.startsWith("2", 0)) {
                        portspeed = new Integer(2);
                    }
                }
            }
        }

        // Process the actual work of modifying the port speed
        List errors = new Vector();
        // A missing port or an unrecognised speed reports an application error and does not try to
        // change anything.
        if (null != portname && null != portspeed) {
            // The Integer is auto-unboxed to int for the callee.
            actionModifyPortSpeed(errors, argContext, portname, portspeed);
        } else {
            // No port name goes into this error because the request itself was incomplete.
            errors.add(new ErrorBean("", "error.applicationError"));
        }

        // Get the command result object
        CommandResult result = new CommandResult();

        // Asemble output messages
        processResults(locale, result, errors);
        // Per-port errors come back in the result; exceptions from save still propagate.
        return result;

    }

    /**
     * Change the link speed for a port
     *
     * @param errors List containing errors for this action
     * @param argContext The Authorization Context for this command
     * @param portname The name of the port we are modifying
     * @param speed The new speed for the port
     * @exception UnauthorizedException User does not have proper authorizations
     * @exception ConfigMgmtException An error occured
     * @exception BadParameterException A bad parameter was found
     */
    private void actionModifyPortSpeed(final List errors, final SOAPContext argContext, final String portname, final int speed)
        throws UnauthorizedException, BadParameterException, ConfigMgmtException {

        // Trace this method
        final String METHOD_NAME = "actionModifyPortSpeed";
        // The port is looked up again with a new manager, separate from any listing.
        Trace.methodBegin(this, METHOD_NAME);

        // Set up for doing work
        FiberChannelPortEnt1Interface fcpi;
        // Lookup failure is signalled by null, not by an exception.
        fcpi = getFCPortByName(argContext, portname);
        // A missing port is recorded in the shared errors list, and nothing is saved.
        if (fcpi == null) {

            // Create an Error Bean and add it to the list
            errors.add(new ErrorBean(portname, "error.objectNotFound"));
            // Returning early keeps save from being called on a port that does not exist.
            return;

        } else {
            // Speed is passed unchanged; 0, 1 and 2 come from the caller's parsing of the option.
            fcpi.setSpeedConfigured(speed);
            // save is what commits the new speed; without it the change would stay on the local
            // object only.
            fcpi.save();
        }
    }

    /**
     * Enable/Disable replication on a FC port
     *
     * @param errors List containing errors for this action
     * @param argContext The Authorization Context for this command
     * @param portname The name of the port we are modifying
     * @param enable The status to be set for the port
     * @exception UnauthorizedException User does not have proper authorizations
     * @exception ConfigMgmtException An error occured
     * @exception BadParameterException A bad parameter was found
     */
    private void actionModifyReplication(final List errors, final SOAPContext argContext, final String portname, final boolean enable)
        throws UnauthorizedException, BadParameterException, ConfigMgmtException {

        // Trace this method
        final String METHOD_NAME = "actionModifyReplication";
        // This follows the same look-up, set and save steps as the speed change.
        Trace.methodBegin(this, METHOD_NAME);

        // Set up for doing work
        FiberChannelPortEnt1Interface fcpi;
        // Null here means the named port does not exist for this user's context.
        fcpi = getFCPortByName(argContext, portname);
        // A missing port adds an error and returns, so nothing is saved.
        if (fcpi == null) {

            // Create an Error Bean and add it to the list
            errors.add(new ErrorBean(portname, "error.objectNotFound"));
            // The early return keeps save from running on a port that was not found.
            return;

        } else {
            // The flag is set on the object and only persisted by the save call that follows.
            fcpi.setReplicationEnabled(enable);
            // Exceptions thrown by save pass to the caller uncaught.
            fcpi.save();
        } // End if (fcpi == null)
    }

    /**
     * Return a Fibre Channel Port object by its name
     *
     * @param argContext The Authorization Context for this command
     * @param portname The name of the port we are looking for
     * @return The fcport interface
     * @exception ConfigMgmtException An error occured
     * @exception UnauthorizedException User does not have proper authorizations
     */
    private FiberChannelPortEnt1Interface getFCPortByName(final SOAPContext argContext, final String portname)
        throws ConfigMgmtException, UnauthorizedException {

        // Trace this method
        final String METHOD_NAME = "getFCPortByName";
        // Each call builds a new config context and port manager, so no state is shared between
        // lookups.
        Trace.methodBegin(this, METHOD_NAME);

        // Set up for doing work
        ConfigContext cfgctx = super.getConfigContext(argContext);
        // The manager has to be cast to the Ent1 interface to use getFiberChannelPortByName.
        ManagePortsEnt1Interface portMgr =
            (ManagePortsEnt1Interface)ManagePortsFactory.getManager(cfgctx);

        // init must run before the lookup; the null arguments add no further qualifiers.
        portMgr.init(cfgctx, null, null);
        // May return null when no port has that name; callers check for this.
        FiberChannelPortEnt1Interface fcpi = portMgr.getFiberChannelPortByName(portname);
        // The caller receives the port interface itself, and setters on it take effect only after
        // save is called.
        return fcpi;
    }
}
