/*
 * Handles the ethernet-port CLI commands: listing ports, adding or removing replication remote
 * addresses, and turning replication on or off for a port. Each do method reads the resource
 * values and options from the parsed command line and checks the required ones. It then hands a
 * list to a private action method, which fills it with property beans or ErrorBeans, and
 * processResults turns that list into the CommandResult. Every action method builds a
 * ConfigContext from the SOAP context, gets the port manager from ManagePortsFactory, inits it,
 * and then looks the port up by name. Replication changes go through the replication services
 * manager obtained from CliUtilEWS.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.commands;

import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SizeConvert;
import com.sun.netstorage.array.mgmt.cfg.cli.props.EtherportProps;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ErrorBean;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageReplicationServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationLinkEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.EthernetPortEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManagePortsEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManagePortsFactory;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import org.apache.soap.rpc.SOAPContext;

/**
 * Ethernet Port Processor for handling EWS ethernet port commands.
 */
public class EtherportEWS
    extends CommandProcessorBase {

    /**
     * <p>Constructor of the EtherportEWS object.</p>
     */
    public EtherportEWS() {
    }

    /**
     * Any port names given as resource values are listed in detail; with no names, every port is
     * listed by name only.
     */
    protected CommandResult doList(Locale locale, ParsedCommandLine pcl,
                                SOAPContext argContext)
        throws Exception {
        final String METHOD_NAME = "doList";
        Trace.methodBegin(this, METHOD_NAME);

        // The resource values are treated as port-name strings; the cast is unchecked, so a
        // non-String element would fail later in the get loop, not here.
        @SuppressWarnings("unchecked") List<String> etherPortNames =
            (List<String>) pcl.getResource().getValues();
        // Receives both EtherportProps and objectNotFound ErrorBeans, in request order, so a
        // partly valid name list still reports the ports it found.
        List output = new ArrayList();
        actionListEtherports(
            output, argContext, etherPortNames);

        CommandResult result = new CommandResult();
        processResults(locale, result, output);
        return result;
    }

    /**
     * Adds one replication link to the port named by the resource, using the -t/--remote-address
     * value and the optional -d/--description text.
     */
    protected CommandResult doAdd(Locale locale, ParsedCommandLine pcl,
                                SOAPContext argContext)
        throws Exception {
        final String METHOD_NAME = "doAdd";
        Trace.methodBegin(this, METHOD_NAME);

        String portName = pcl.getResource().getFirstValue();
        String remoteAddress = null;
        String desc = null;

        // Extract options for remote address details
        List options = pcl.getOptions();
        // Each matching option overwrites the variable, so if an option is repeated, the last
        // occurrence wins.
        for (int i = 0, n = options.size(); i < n; i++) {
            Option option = (Option) options.get(i);
            String name = option.getName();
            if ("-t".equals(name)
                || "--remote-address".equals(name)) {
                remoteAddress = option.getFirstValue();
            } else if ("-d".equals(name)
                || "--description".equals(name)) {
                desc = option.getFirstValue();
            }
        }

        List errors = new ArrayList();
        // Without a port name or remote address, only a generic applicationError with an empty
        // object name is reported, and the array is not contacted.
        if (null == portName
            || null == remoteAddress) {
            errors.add(new ErrorBean(
                "",
                "error.applicationError"));
        } else {
            actionAddRemoteAddress(errors, argContext,
                portName, remoteAddress, desc);
        }

        CommandResult result = new CommandResult();
        processResults(locale, result, errors);
        return result;
    }

    /**
     * Removes the replication links whose remote addresses are listed after -t/--remote-address.
     */
    protected CommandResult doRemove(Locale locale, ParsedCommandLine pcl,
                                SOAPContext argContext)
        throws Exception {
        final String METHOD_NAME = "doRemove";
        Trace.methodBegin(this, METHOD_NAME);

        String portName = pcl.getResource().getFirstValue();

        // Extract options for remote address details
        @SuppressWarnings("unchecked") List<String> remoteAddresses = null;
        List options = pcl.getOptions();
        for (int i = 0, n = options.size(); i < n; i++) {
            Option option = (Option) options.get(i);
            String name = option.getName();
            if ("-t".equals(name)
                || "--remote-address".equals(name)) {
                // All values of the option are taken, so one -t may name several addresses. A
                // later -t option replaces the earlier list instead of adding to it.
                remoteAddresses = option.getValues();
            }
        }

        List errors = new ArrayList();
        // An empty address list is treated like a missing option.
        if (null == portName
            || null == remoteAddresses
            || remoteAddresses.isEmpty()) {
            errors.add(new ErrorBean(
                "",
                "error.applicationError"));
        } else {
            actionRemoveRemoteAddress(errors, argContext,
                portName, remoteAddresses);
        }

        CommandResult result = new CommandResult();
        processResults(locale, result, errors);
        return result;
    }

    /**
     * Enables or disables replication on a port; -r/--replication is mandatory, while the network
     * settings matter only when enabling.
     */
    protected CommandResult doModify(Locale locale, ParsedCommandLine pcl,
                                SOAPContext argContext)
        throws Exception {
        final String METHOD_NAME = "doModify";
        Trace.methodBegin(this, METHOD_NAME);

        String portName = pcl.getResource().getFirstValue();
        String gateway = null;
        String mask = null;
        String localAddress = null;
        String wndSize = null;
        // A null value here means -r was not given, which the check below needs, so a primitive
        // boolean could not be used.
        Boolean enableReplication = null;

        // Extract options for the port settings
        List options = pcl.getOptions();
        for (int i = 0, n = options.size(); i < n; i++) {
            Option option = (Option) options.get(i);
            String name = option.getName();
            if ("-r".equals(name)
                || "--replication".equals(name)) {
                // The option text is mapped to true or false by CliUtilEWS.cvtEnableDisable before
                // being boxed.
                enableReplication = new Boolean(
                    CliUtilEWS.cvtEnableDisable(option.getFirstValue()));
            } else if ("-g".equals(name)
                || "--gateway".equals(name)) {
                gateway = option.getFirstValue();
            } else if ("-m".equals(name)
                || "--network-mask".equals(name)) {
                mask = option.getFirstValue();
            } else if ("-l".equals(name)
                || "--local-address".equals(name)) {
                localAddress = option.getFirstValue();
            } else if ("-w".equals(name)
                || "--window-size".equals(name)) {
                wndSize = option.getFirstValue();
            }
        }

        List errors = new ArrayList();
        // Gateway, mask and local address are not checked here; actionModify requires them only on
        // the enable path.
        if (null == portName
            || null == enableReplication) {
            errors.add(new ErrorBean(
                "",
                "error.applicationError"));
        } else {
            actionModify(errors, argContext, portName,
                enableReplication, gateway, mask, localAddress, wndSize);
        }

        CommandResult result = new CommandResult();
        processResults(locale, result, errors);
        return result;
    }

    /**
     * With names given, each name produces either a detailed EtherportProps or an objectNotFound
     * ErrorBean. Without names, one name-only EtherportProps is produced per port.
     */
    private void actionListEtherports(
            final List output,
            final SOAPContext argContext,
            final List<String> etherPortNames)
        throws ConfigMgmtException, UnauthorizedException {
        final ConfigContext cfgctx = getConfigContext(argContext);

        ManagePortsEnt1Interface portMgr =
            (ManagePortsEnt1Interface) ManagePortsFactory.getManager(cfgctx);
        // The manager must be initialised before any lookup; the same init call precedes every
        // lookup in this class.
        portMgr.init(cfgctx, null, null);
        if (null != etherPortNames
            && !etherPortNames.isEmpty()) {
            // Names are looked up one at a time, so a missing name yields its own error and
            // processing continues with the next.
            for (int i = 0, c = etherPortNames.size(); i < c; ++i) {
                String portName = etherPortNames.get(i);
                EthernetPortEnt1Interface etherPort =
                    portMgr.getEthernetPortByName(portName);
                if (null == etherPort) {
                    output.add(new ErrorBean(
                        portName,
                        "error.objectNotFound"));
                } else {
                    EtherportProps epp = new EtherportProps();
                    // Detail mode is set only for named lookups; the full listing leaves
                    // showDetails at its default and fills in just the port name.
                    epp.setShowDetails(true);

                    epp.setPortName(etherPort.getPortName());
                    epp.setHardwareState(etherPort.getHardwareState());
                    epp.setReplicationEnabled(
                        etherPort.isReplicationEnabled());
                    epp.setPortSpeed(
                        etherPort.getSpeedOperational());
                    epp.setDuplexMode(
                        etherPort.getDuplexMode());
                    epp.setPortType(
                        etherPort.getPortType());
                    epp.setWriteCommands(
                        etherPort.getWriteCommands());
                    epp.setReadCommands(
                        etherPort.getReadCommands());
                    epp.setBytesWritten(
                        etherPort.getBytesWritten());
                    epp.setBytesRead(
                        etherPort.getBytesRead());
                    epp.setReadErrors(
                        etherPort.getReadErrors());
                    epp.setWriteErrors(
                        etherPort.getWriteErrors());
                    epp.setLocalAddress(
                        etherPort.getLocalAddress());
                    epp.setNetworkMask(
                        etherPort.getNetworkMask());
                    epp.setDefaultGateway(
                        etherPort.getDefaultGateway());
                    epp.setWindowSize(
                        etherPort.getWindowSize());
                    // The associated replication links are copied as well, so a detailed listing
                    // also shows the remote addresses configured on the port.
                    epp.setRepLinks(
                        etherPort.getAssociatedReplicationLinks());

                    output.add(epp);
                }
            }
        } else {
            List allPorts = portMgr.getEthernetPortList();
            for (int i = 0, c = allPorts.size(); i < c; ++i) {
                EthernetPortEnt1Interface etherPort =
                    (EthernetPortEnt1Interface) allPorts.get(i);
                EtherportProps epp = new EtherportProps();
                epp.setPortName(etherPort.getPortName());
                output.add(epp);
            }
        }
    }

    private void actionAddRemoteAddress(
            final List errors,
            final SOAPContext argContext,
            final String portName,
            final String remoteAddress,
            final String desc)
        throws ConfigMgmtException, UnauthorizedException {
        // The description is validated only when one was given. A true result from validateDesc
        // stops the method before the array is contacted.
        if (null != desc) {
            if (CliUtilEWS.validateDesc(errors, desc)) {
                return;
            }
        }

        final ConfigContext cfgctx = getConfigContext(argContext);

        ManagePortsEnt1Interface portMgr =
            (ManagePortsEnt1Interface) ManagePortsFactory.getManager(cfgctx);
        portMgr.init(cfgctx, null, null);
        EthernetPortEnt1Interface etherPort =
            portMgr.getEthernetPortByName(portName);
        // This not-found check, and the ones in the other action methods, report the port name and
        // return without changing anything.
        if (null == etherPort) {
            errors.add(new ErrorBean(
                portName,
                "error.objectNotFound"));
            return;
        }

        // A link can only be added to a port that already has replication enabled; otherwise a
        // specific error is reported and nothing is created.
        if (!etherPort.isReplicationEnabled()) {
            errors.add(new ErrorBean(
                portName,
                "error.etherPort.replicationNotEnabled"));
            return;
        }

        ManageReplicationServicesEnt1Interface repMgr =
            CliUtilEWS.getManageReplicationServices(cfgctx);
        List link = new ArrayList();
        // addReplicationLinks takes a list, so the single new link is wrapped in one, keyed by the
        // port's key and not its name.
        link.add(repMgr.createReplicationLink(remoteAddress, desc));
        repMgr.addReplicationLinks(etherPort.getKey(), link);
    }

    private void actionRemoveRemoteAddress(
            final List errors,
            final SOAPContext argContext,
            final String portName,
            final List remoteAddresses)
        throws ConfigMgmtException, UnauthorizedException {
        final ConfigContext cfgctx = getConfigContext(argContext);

        ManagePortsEnt1Interface portMgr =
            (ManagePortsEnt1Interface) ManagePortsFactory.getManager(cfgctx);
        portMgr.init(cfgctx, null, null);
        EthernetPortEnt1Interface etherPort =
            portMgr.getEthernetPortByName(portName);
        if (null == etherPort) {
            errors.add(new ErrorBean(
                portName,
                "error.objectNotFound"));
            return;
        }

        // Each requested address is matched by exact string equality against the remote addresses
        // of the port's current links. Null or empty entries are skipped without an error. For
        // example, with the request [A, B] and an existing link only for A, the link for A is
        // removed and B gets an objectNotFound error.
        List curLinks = etherPort.getAssociatedReplicationLinks();
        List links = new ArrayList();
        for (int i = 0; i < remoteAddresses.size(); ++i) {
            String remoteAddress = (String) remoteAddresses.get(i);
            if (null != remoteAddress
                && remoteAddress.length() > 0) {
                boolean found = false;
                // The search stops at the first link with a matching address.
                for (int j = 0; j < curLinks.size(); ++j) {
                    ReplicationLinkEnt1Interface curLink =
                        (ReplicationLinkEnt1Interface) curLinks.get(j);
                    if (curLink.getRemoteAddress().equals(remoteAddress)) {
                        links.add(curLink);
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    errors.add(new ErrorBean(
                        remoteAddress,
                        "error.objectNotFound"));
                }
            }
        }

        // The replication manager is called only if at least one address matched, so a request
        // where nothing matches leaves the links untouched.
        if (!links.isEmpty()) {
            ManageReplicationServicesEnt1Interface repMgr =
                CliUtilEWS.getManageReplicationServices(cfgctx);
            repMgr.removeReplicationLinks(etherPort.getKey(), links);
        }
    }

    /**
     * Enabling is refused if the port is already replication-enabled, and it needs gateway, mask
     * and local address. Disabling calls the manager without checking the current state.
     */
    private void actionModify(
            final List errors,
            final SOAPContext argContext,
            final String portName,
            final Boolean enableReplication,
            final String gateway,
            final String mask,
            final String localAddress,
            final String wndSize)
        throws ConfigMgmtException, UnauthorizedException {
        final ConfigContext cfgctx = getConfigContext(argContext);

        ManagePortsEnt1Interface portMgr =
            (ManagePortsEnt1Interface) ManagePortsFactory.getManager(cfgctx);
        portMgr.init(cfgctx, null, null);
        EthernetPortEnt1Interface etherPort =
            portMgr.getEthernetPortByName(portName);
        if (null == etherPort) {
            errors.add(new ErrorBean(
                portName,
                "error.objectNotFound"));
            return;
        }

        ManageReplicationServicesEnt1Interface repMgr =
            CliUtilEWS.getManageReplicationServices(cfgctx);
        // Enabling and disabling use separate calls; only enabling takes a property set.
        if (enableReplication.booleanValue()) {
            if (etherPort.isReplicationEnabled()) {
                errors.add(new ErrorBean(
                    portName,
                    "error.etherPort.alreadyReplicationEnabled"));
                return;
            }

            boolean missingOption = false;
            // All three network settings must be present together; any missing one yields a single
            // enableOptionsMissing error with an empty object name.
            if (null == gateway
                || null == mask
                || null == localAddress) {
                errors.add(new ErrorBean(
                    "",
                    "error.etherPort.enableOptionsMissing"));
                return;
            }

            // These property keys are the names under which the settings are passed to
            // enableReplicationPort.
            Properties props = new Properties();
            props.put("DefaultGateway", gateway);
            props.put("NetworkMask", mask);
            props.put("LocalAddress", localAddress);
            // The window size is optional; when it is absent, no WindowSize property is sent.
            if (wndSize != null) {
                // The text is converted to a byte count and checked by validateSize against the
                // bounds 1024 and 1048576; a true result means the value was rejected and the port
                // is not enabled.
                BigInteger wS = SizeConvert.stringToBytes(wndSize);
                if (CliUtilEWS.validateSize(errors, wS, wndSize,
                        new BigInteger("1024"), new BigInteger("1048576"))) {
                    return;
                }
                // A size within these bounds fits in an int, so intValue keeps the exact value.
                props.put("WindowSize", new Integer(wS.intValue()));
            }

            repMgr.enableReplicationPort(etherPort.getKey(), props);
        } else {
            // Disabling ignores any gateway, mask, address or window-size options that were given.
            repMgr.disableReplicationPort(etherPort.getKey());
        }
    }
}
