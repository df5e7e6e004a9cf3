/*
 * Serves the command-line view and change of the storage system's network settings: IP address,
 * netmask, gateway, name server, domain and whether DHCP is used. doList asks listNet for a
 * NetProps snapshot and returns it rendered for the caller's locale. doModify checks write
 * permission and collects up to six options, then passes them to modifyNet. modifyNet loads the
 * current settings into a network admin interface and overlays the given values. It then hands the
 * interface to a NetSettingsSaverThread and ends the caller's login session. Both paths create and
 * initialise their own interface from the SOAP context's configuration, so no settings state is
 * kept on this object between calls.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.commands;

import com.sun.netstorage.array.mgmt.cfg.admin.business.NetworkAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.cli.props.NetProps;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Admin;
import com.sun.netstorage.array.mgmt.cfg.ui.business.NetSettingsSaverThread;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.MenuData;

import java.util.Locale;

import org.apache.soap.rpc.SOAPContext;

/**
 * This is the concrete class for processing network settings. It
 * invoke the appropriate business method according to the command type.
 */
public class NetProcessor extends CommandProcessorBase {

    //-----------------------Instance Variables------------------------------

    /**
     * Admin business service object
     */
    protected Admin bizObj = new Admin();


    //---------------------------Public Methods------------------------------
    /**
     * List network settings
     */
    protected CommandResult doList(Locale locale, ParsedCommandLine pcl,
        SOAPContext argContext) throws Exception {
        CommandResult result = new CommandResult();
        // listNet does every lookup; only the rendering to text depends on the locale here.
        result.setResult(listNet(argContext).toString(locale));

        return result;
    }

    /**
     * Modify network settings
     */
    protected CommandResult doModify(Locale locale, ParsedCommandLine pcl,
        SOAPContext argContext) throws Exception {
        CommandResult result = new CommandResult();
        String dhcp = null;
        String gateway = null;
        String nameserver = null;
        String ipaddress = null;
        String netmask = null;
        String domain = null;

        // do the check to see if user has write permission
        checkIfReadOnly(argContext, MenuData.ADMIN_MENU);

        //Get the non-positional options
        Option optionDhcp =  pcl.getOptionByName("-d", "--dhcp");
        // Each option can be given in short or long form, and a lookup returns null when the
        // option was not on the command line.
        Option optionGateway =  pcl.getOptionByName("-g", "--gateway");
        Option optionNameserver =
            pcl.getOptionByName("-n", "--nameserver");
        Option optionIpAddress =  pcl.getOptionByName("-i", "--ipaddress");
        Option optionNetmask =  pcl.getOptionByName("-m", "--netmask");
        Option optionDomain =  pcl.getOptionByName("-D", "--domain");


        //Take the values of the options that were given.
        if (optionDhcp != null) {
            dhcp = optionDhcp.getFirstValue();
        }
        if (optionGateway != null) {
            gateway = optionGateway.getFirstValue();
        }
        if (optionNameserver != null) {
            nameserver = optionNameserver.getFirstValue();
        }
        if (optionIpAddress != null) {
            ipaddress = optionIpAddress.getFirstValue();
        }
        if (optionNetmask != null) {
            netmask = optionNetmask.getFirstValue();
        }
        if (optionDomain != null) {
            domain = optionDomain.getFirstValue();
        }

        // An option that was not given reaches modifyNet as null, which leaves that setting alone.
        // Any exception thrown there propagates, so no result message is built.
        modifyNet(argContext, dhcp, gateway, nameserver,
                ipaddress, netmask, domain);
        // modifyNet has already ended the session by this point, so the message tells the user to
        // log in again.
        result.setResult(localizeString(
            locale, "admin.networkSettingChanged.reloginRequired"));
        // This error id is set on the success path as well, together with the relogin message.
        result.setErrorId("80");

        return result;
    }

    /**
     * Show network settings.
     */
    protected NetProps listNet(SOAPContext argContext)
        throws UnauthorizedException, Exception {
        final String METHOD_NAME = "listNet";
        Trace.methodBegin(this, METHOD_NAME);
        Trace.verbose(this, METHOD_NAME,
            "Admnistration Get CIM Handle -listNet");

        NetProps result = new NetProps();

        // get configuration context and network admin object
        ConfigContext client = getConfigContext(argContext);
        // The interface must be initialised with the client's context before its getters are used.
        NetworkAdminInterface networkInterface =
            bizObj.getNetworkAdminInterface(client);
        // init
        networkInterface.init(client);

        String temp;
        result.setDhcp(networkInterface.isDhcp());
        result.setGateway(networkInterface.getGatewayIp());
        result.setIpaddress(networkInterface.getIpAddress());
        result.setNameserver(networkInterface.getDnsAddress());
        result.setNetmask(networkInterface.getNetmask());
        temp = networkInterface.getDomainName( );
        // A null domain name is reported as an empty string. The other values are copied as
        // returned.
        result.setDomain((temp != null) ?  temp : "");

        Trace.verbose(this, METHOD_NAME, "Method end.");
        return result;
    }

    /**
     * Modify network settings.
     */
    protected void modifyNet(
            SOAPContext argContext,
            String dhcp,
            String gateway,
            String nameserver,
            String ipaddress,
            String netmask,
            String domain)
        throws UnauthorizedException, Exception {
        final String METHOD_NAME = "modifyNet";
        Trace.methodBegin(this, METHOD_NAME);
        Trace.verbose(this, METHOD_NAME,
            "Administration Get CIM Handle - modifyNet");
        // The six values are traced without labels, in parameter order: dhcp, gateway, nameserver,
        // ipaddress, netmask, domain.
        Trace.verbose(this, METHOD_NAME, "new value is " + dhcp);
        Trace.verbose(this, METHOD_NAME, "new value is " + gateway);
        Trace.verbose(this, METHOD_NAME, "new value is " + nameserver);
        Trace.verbose(this, METHOD_NAME, "new value is " + ipaddress);
        Trace.verbose(this, METHOD_NAME, "new value is " + netmask);
        Trace.verbose(this, METHOD_NAME, "new value is " + domain);


        // get configuration context and network admin object
        ConfigContext client = getConfigContext(argContext);
        NetworkAdminInterface networkInterface =
            bizObj.getNetworkAdminInterface(client);
        // init
        networkInterface.init(client);

        boolean networkParamsChanged = false;
        boolean domainChanged = false;
        boolean useDhcp = false;

        // "on" in any case turns DHCP on, "off" turns it off, and any other value keeps the
        // current state. For example, with DHCP currently on, a null or "yes" keeps it on. With
        // DHCP off, "yes" leaves it off.
        if ("on".equalsIgnoreCase(dhcp)
                || (networkInterface.isDhcp()
                    && !"off".equalsIgnoreCase(dhcp))) {
            useDhcp = true;
        }
        // setDhcp runs on every modify, even without a -d option, carrying the current state
        // forward.
        networkInterface.setDhcp(useDhcp);
        // Gateway, IP address and netmask apply only to a static address. When DHCP ends up on,
        // any of them raises BadParameterException before the thread starts or the logout happens.
        // For example, "-d on -g x" fails here.
        if (gateway != null) {
            if (useDhcp) {
                throw new BadParameterException(gateway,
                        "admin.CannotSpecifyGateway");
            } else {
                networkParamsChanged = true;
                networkInterface.setGatewayIp(gateway);
            }
        }
        if (ipaddress != null) {
            if (useDhcp) {
                throw new BadParameterException(ipaddress,
                        "admin.CannotSpecifyIpAddress");
            } else {
                networkParamsChanged = true;
                networkInterface.setIpAddress(ipaddress);
            }
        }
        // The name server is accepted in both modes and does not mark the network parameters as
        // changed.
        if (nameserver != null) {
            networkInterface.setDnsAddress(nameserver);
        }
        if (netmask != null) {
            if (useDhcp) {
                throw new BadParameterException(netmask,
                        "admin.CannotSpecifyNetmask");
            } else {
                networkParamsChanged = true;
                networkInterface.setNetmask(netmask);
            }
        }
        // A domain change is tracked apart from the address settings and passed to the thread as
        // its own flag.
        if (domain != null) {
            domainChanged = true;
            networkInterface.setDomainName(domain);
        }

        // Logout the user and create the thread
        // to apply the network changes.
        NetSettingsSaverThread processorThread =
            new NetSettingsSaverThread(
                useDhcp,
                networkParamsChanged,
                networkInterface,
                null,
                client,
                domainChanged);
        // The thread is started without waiting for it, so this method returns while the settings
        // are still being applied.
        processorThread.start();

        // Exiting the session tied to argContext logs the user out, which is why doModify reports
        // that a relogin is required.
        LoginWS login = new LoginWS();
        login.exit(argContext);

        Trace.verbose(this, METHOD_NAME, "Method end.");
    }
}
