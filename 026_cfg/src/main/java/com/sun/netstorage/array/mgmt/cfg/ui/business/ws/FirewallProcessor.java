/*
 * Serves the firewall list and modify commands, reaching the firewall rules through the Admin
 * helper with the caller's config context. Listing walks every rule from the admin interface and
 * keeps those named in the request, or all of them when none are named, turning each into a
 * FirewallProps bean. Modify takes exactly one of the enable and disable options and opens or
 * closes one named rule. It refuses read-only rules with an error bean and throws
 * ItemNotFoundException for unknown names.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import com.sun.netstorage.array.mgmt.cfg.cli.server.ErrorBean;
import com.sun.netstorage.array.mgmt.cfg.admin.business.FirewallAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.admin.business.FirewallRuleInterface;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Admin;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.ui.core.business.CoreUIBusException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.MenuData;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.soap.rpc.SOAPContext;

public class FirewallProcessor extends CommandProcessorBase {

    /**
     * One Admin instance per processor, used on each call to get a firewall admin interface for
     * the caller's context.
     */
    private Admin bizObj = new Admin ();

    protected CommandResult doList (
        Locale locale, ParsedCommandLine pcl, SOAPContext argContext
    ) throws Exception {

        CommandResult result = new CommandResult ();

        // The resource values are the service names to show; an empty list lists every service.
        List services = pcl.getResource ().getValues ();

        List propsList = listFirewall (argContext, services);
        processResults (locale, result, propsList);

        return result;
    }


    /**
     * Enables or disables the given firewall service
     */
    protected CommandResult doModify (
        Locale locale, ParsedCommandLine pcl, SOAPContext argContext
    )
    throws ConfigMgmtException,
           BadParameterException,
           CoreUIBusException,
           ItemNotFoundException,
           UnauthorizedException {

        // check if someone is logged in and if it's read-only
        checkIfReadOnly (argContext, MenuData.ADMIN_MENU);

        CommandResult result = new CommandResult ();

        Option option = null;
        boolean enable = false;
        boolean disable = false;

        String serviceName = pcl.getResource ().getFirstValue ();

        List options = pcl.getOptions ();
        // A null or empty option list leaves both flags false, so it is rejected by the check
        // below.
        if ( (options != null) &&
             (options.size () > 0) ) {
            for (int i = 0; i < options.size (); i++) {
                option = (Option)options.get (i);
                if ("-e".equals (option.getName ()) ||
                    "--enable".equals (option.getName ()) ) {
                    enable = true;
                    continue;
                }
                if ("-d".equals (option.getName ()) ||
                    "--disable".equals (option.getName ()) ) {
                    disable = true;
                    continue;
                }
            }
        }
        // Exactly one of enable or disable must be present. For example "-e -d" or no option at
        // all throws BadParameterException naming the service, while "-e -e" is accepted.
        if ( ( !enable &&
               !disable) ||
             ( enable &&
               disable) ) {
            throw new BadParameterException (
                serviceName, "error.illegalArgument");
        }
        // enable false here always means disable, since the check above proved that disable was
        // given.
        List errors = modifyFirewall( argContext, serviceName, enable);
        processResults (locale, result, errors);

        return result;
    }

    /**
     * Output follows the order of the admin interface's rule list, not the order of the requested
     * names.
     */
    public List listFirewall (SOAPContext argContext, List services)
        throws UnauthorizedException, ConfigMgmtException, CoreUIBusException {

        String METHOD_NAME = "listFirewall";
        Trace.methodBegin (this, METHOD_NAME);

        ConfigContext client = this.getConfigContext(argContext);
        FirewallAdminInterface adminInterface =
            bizObj.getFirewallAdminInterface(client);

        List allServices = adminInterface.getItemList();
        List propsList = new ArrayList();
        FirewallRuleInterface svc = null;

        for (int i = 0; i < allServices.size (); i++) {
            svc = (FirewallRuleInterface)allServices.get (i);
            // only add prompted services to the list
            boolean found = true;
            // A null or empty filter keeps found true, so every rule is listed. Otherwise a rule
            // is kept only when a requested name equals its service name exactly,
            // case-sensitively.
            if ( ( services != null) &&
                 ( services.size () > 0) ) {
                found = false;
                for (int j = 0; j < services.size (); j++) {
                    String service = (String)services.get (j);
                    // Requested names that match no rule produce nothing, neither a bean nor an
                    // error. A name requested twice still lists its rule once, since each rule is
                    // visited once.
                    if (service.equals (svc.getServiceName ())) {
                        found = true;
                        break;
                    }
                }
            }

            if (found) {
                FirewallProps result = new FirewallProps ();
                result.setName (svc.getServiceName());
                result.setPort (svc.getPort());
                result.setDirection (svc.getDirection ());
                result.setEnabled (svc.isOpen ());
                result.setReadOnly (svc.isReadOnly ());
                propsList.add (result);
            }
        }

        Trace.verbose (this, METHOD_NAME, "Method end.");
        return propsList;
    }

    /**
     * Returns an empty list on success or a one-element list on refusal; a name that matches no
     * rule is thrown instead.
     */
    public List modifyFirewall (
        SOAPContext argContext, String serviceName, boolean enable)
        throws CoreUIBusException,
               ConfigMgmtException,
               UnauthorizedException,
               ItemNotFoundException {

        String METHOD_NAME = "modifyFirewall";
        Trace.methodBegin (this, METHOD_NAME);

        ConfigContext client = this.getConfigContext(argContext);
        FirewallAdminInterface adminInterface =
            bizObj.getFirewallAdminInterface(client);

        List serviceList = adminInterface.getItemList ();
        FirewallRuleInterface svc = null;
        List errors = new ArrayList ();

        for (int i = 0; i < serviceList.size (); i++) {
            svc = (FirewallRuleInterface)serviceList.get (i);
            // Only the first rule whose name matches is changed, because the method returns inside
            // the loop.
            if (serviceName.equals (svc.getServiceName ())) {
                // A read-only rule is neither changed nor saved, and the refusal goes back as an
                // error bean rather than an exception.
                if (svc.isReadOnly ()) {
                    errors.add (new ErrorBean (serviceName,
                        "admin.firewall.error.readonly"));
                    return errors;
                }
                // setOpen only changes the rule object, and save is what applies it.
                svc.setOpen (enable);
                svc.save ();
                return errors;
            }
        }

        // no service with the given name
        throw new ItemNotFoundException (serviceName);
    }
}
