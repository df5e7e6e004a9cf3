/*
 * Serves the firewall list and modify commands. doList passes the resource values to listFirewall
 * as service-name filters; listFirewall reads every rule from the firewall admin interface and
 * turns each kept rule into a FirewallProps bean. doModify reads the enable/disable options and
 * calls modifyFirewall, which opens or closes one named rule and saves it. Both public methods
 * fetch a fresh rule list on every call, through bizObj and the config context taken from the SOAP
 * context, so no rule state is kept between calls. Their output, props or ErrorBean entries, goes
 * to processResults to fill the CommandResult.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.commands;

import com.sun.netstorage.array.mgmt.cfg.admin.business.FirewallAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.admin.business.FirewallRuleInterface;
import com.sun.netstorage.array.mgmt.cfg.cli.props.FirewallProps;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ErrorBean;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Admin;
import com.sun.netstorage.array.mgmt.cfg.ui.core.business.CoreUIBusException;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.MenuData;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.soap.rpc.SOAPContext;

public class FirewallProcessor extends CommandProcessorBase {

    /**
     * Shared by listFirewall and modifyFirewall to get the firewall admin interface for the
     * caller's config context.
     */
    private Admin bizObj = new Admin();


    protected CommandResult doList(
        Locale locale,
        ParsedCommandLine pcl,
        SOAPContext    argContext
    ) throws Exception {
        CommandResult result = new CommandResult();
        // Each resource value is a service name; listFirewall treats a null or empty list as no
        // filter and returns every rule.
        List services = pcl.getResource().getValues();

        List propsList = listFirewall(argContext, services);

        processResults(locale, result, propsList);

        return result;

    }

    protected CommandResult doModify(
        Locale locale,
        ParsedCommandLine pcl,
        SOAPContext    argContext
    ) throws ConfigMgmtException, BadParameterException, CoreUIBusException,
        ItemNotFoundException, UnauthorizedException {

        // Runs before any option parsing or rule change, against the admin menu.
        checkIfReadOnly(argContext, MenuData.ADMIN_MENU);

        CommandResult result = new CommandResult();

        boolean enable = false;
        boolean disable = false;

        // Only the first resource value is used as the target service; any further values are
        // ignored.
        String serviceName = pcl.getResource().getFirstValue();
        // exactly one of enable / disable must be given

        List options = pcl.getOptions();
        if (null != options && options.size() > 0) {
            // A repeated option just leaves its flag true; options other than enable/disable are
            // ignored.
            for (int i = 0; i < options.size(); i++) {
                Option option = (Option) options.get(i);
                if ("-e".equals(option.getName()) ||
                    "--enable".equals(option.getName())) {
                    enable = true;
                } else if ("-d".equals(option.getName()) ||
                    "--disable".equals(option.getName())) {
                    disable = true;
                }
            }
        }

        // Rejects both bad cases, e.g. no option at all, or "-e -d" which sets both flags, so
        // modifyFirewall is never reached without exactly one choice.
        if ( (!enable && !disable) || (enable && disable)) {
            throw new BadParameterException(serviceName, "error.illegalArgument");
        }

        // Because exactly one flag is set, passing enable alone is enough: false here means
        // disable.
        List errors = modifyFirewall(argContext, serviceName, enable);

        processResults(locale, result, errors);

        return result;

    }

    // SOAP EWS API
    /**
     * List firewall configuration
     */
    public List listFirewall(SOAPContext argContext,
                                     List services) throws UnauthorizedException,
                                   ConfigMgmtException,
                                   CoreUIBusException {

        String METHOD_NAME = "listFirewall";
        Trace.methodBegin(this, METHOD_NAME);

        ConfigContext client = getConfigContext(argContext);

        // Get the Firewall Admin
        FirewallAdminInterface adminInterface = bizObj.getFirewallAdminInterface(client);
        List allServices = adminInterface.getItemList();

        List propsList = new ArrayList();

        // Output follows the order of getItemList, not the order of the requested names; a
        // requested name that matches no rule adds nothing and produces no error bean.
        for (int i = 0; i < allServices.size(); i ++) {
            FirewallRuleInterface svc = (FirewallRuleInterface) allServices.get(i);
            // Starts true so that with no filter every rule is kept; the filter below resets it to
            // false and needs an exact match to restore it.
            boolean found = true;

            if (null != services && services.size() > 0) {
                // filter
                found = false;
                for (int j = 0; j < services.size(); j ++) {
                    String service = (String) services.get(j);

                    // Exact, case-sensitive comparison with the rule's service name.
                    if (service.equals(svc.getServiceName())) {
                        found = true;
                        break;
                    }

                }
            }
            if (found) {
                FirewallProps result = new FirewallProps();
                result.setName(svc.getServiceName());
                result.setPort(svc.getPort());
                result.setDirection(svc.getDirection());
                // The rule's open state is what the user sees as enabled.
                result.setEnabled(svc.isOpen());
                result.setReadOnly(svc.isReadOnly());
                propsList.add(result);
            }

        }

        Trace.verbose(this, METHOD_NAME, "Method end.");

        return propsList;

    } // end listFirewall( ... )

    /**
     * Modifies firewall settings
     */
    public List modifyFirewall(SOAPContext argContext, String serviceName,
                                     boolean enable) throws CoreUIBusException,
                             ConfigMgmtException,
                             UnauthorizedException,
                             ItemNotFoundException {

        String METHOD_NAME = "modifyFirewall";
        Trace.methodBegin(this, METHOD_NAME);

        ConfigContext client = getConfigContext(argContext);

        // Get the Firewall Admin
        FirewallAdminInterface adminInterface = bizObj.getFirewallAdminInterface(client);
        List serviceList = adminInterface.getItemList();
        List errors = new ArrayList();

        for (int i = 0; i < serviceList.size(); i ++) {
            FirewallRuleInterface svc = (FirewallRuleInterface) serviceList.get(i);

            // Only the first rule whose name equals serviceName is acted on; serviceName must be
            // non-null, since equals is called on it.
            if (serviceName.equals(svc.getServiceName())) {

                // A read-only rule is reported as an error bean rather than an exception and is
                // left unchanged.
                if (svc.isReadOnly()) {
                    errors.add(new ErrorBean(serviceName, "admin.firewall.error.readonly"));
                    return errors;
                }
                // The new open state is persisted only by save; the empty error list returned
                // afterwards signals success.
                svc.setOpen(enable);
                svc.save();
                return errors;
            }

        } // for every service

        // unable to find the right service

        throw new ItemNotFoundException(serviceName);

    } // end modifyFirewall( ... )


}
