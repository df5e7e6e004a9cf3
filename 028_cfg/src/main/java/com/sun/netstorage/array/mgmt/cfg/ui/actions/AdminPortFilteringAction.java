/*
 * Handles the port filtering admin page as a Struts action: it either saves firewall port settings
 * or loads them into the page's form. On "save", checkbox parameters from the request become
 * Boolean flags, which are applied to the port objects of a FirewallAdminInterface. The interface
 * is then saved, one enable or disable log entry is written per port, a success message is queued
 * and the action switches to "show". On "show", the interface's properties are copied into the
 * form bean. Failures queue a failure message, and the request is forwarded by whatever action
 * name is current at the end.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.actions;

import com.sun.netstorage.array.mgmt.cfg.admin.business.FirewallAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Admin;
import com.sun.netstorage.array.mgmt.cfg.ui.core.action.AdminCoreAction;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessage;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessages;
import com.sun.netstorage.array.mgmt.cfg.ui.forms.AdminPortFilteringForm;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AdminPortFilteringAction extends AdminCoreAction {

    //-------------------------------------------------------------------------
    // Static helpers
    //-------------------------------------------------------------------------
    static String MENU_SUB_ITEM = ".item4";

    /**
     * This method returns the menu item this
     * Action is for/related-to.
     *
     * @return the menu item this Action is for
     */
    protected String getMenuSubItemId( ) {
        // Returns the static field, which is not final, so reassigning it elsewhere in the package
        // changes the menu item reported for every instance.
        return MENU_SUB_ITEM;
    }


    //-------------------------------------------------------------------------
    // doAction override
    //-------------------------------------------------------------------------

    /**
     * Saves the port filtering settings or shows the current ones.
     *
     *
     * @param argAction - Struts String action for this request
     * @param argMap - Struts ActionMapping instance for this Action
     * @param argForm - Struts ActionForm instance for this Action
     * @param argRequest - the servlet request we are processing
     * @param argResponse - the servlet response we are producing
     *
     * @exception IOException if an input/output error occurs
     * @exception ServletException if a servlet exception occurs
     * @return an ActionForward instance describing where and how
     *         control should be forwarded
      */
    public ActionForward doAction(String argAction,
                       ActionMapping argMap,
                       ActionForm argForm,
                       HttpServletRequest argRequest,
                       HttpServletResponse argResponse)
        throws IOException, ServletException {
        Trace.methodBegin(this, "doAction");

        // Are we ready to go (do we have a ConfigContext)?
        argRequest.getSession();
        // The context obtained here is the only input used to look up the firewall interface
        // below.
        ConfigContext configContext = this.getConfigContext( argRequest );

        // A request with no action behaves as "show", so a first visit just displays the current
        // settings.
        String action = (argAction == null) ? "show" : argAction;

        Admin adminBusObj = new Admin();

        try {
            // Fetched once, before either branch, so that save and the show that follows it work
            // on the same object; a ConfigMgmtException thrown here goes to the first catch.
            FirewallAdminInterface firewallAdminInterface = adminBusObj.getFirewallAdminInterface(configContext);

            if ("save".equals(action)) {
                Trace.verbose(this, "doAction", "save settings");
                HashMap params = new HashMap();
                // Browsers send an unchecked checkbox as no parameter at all, so a missing value
                // yields FALSE and a checked one ("on") yields TRUE. Every map value is a non-null
                // Boolean, which keeps the unboxing in logPortChange from failing.
                params.put("cimHTTP.open",
                           new Boolean("on".equals(argRequest.getParameter("cimHTTP.open"))));
                params.put("ntp.open",
                           new Boolean("on".equals(argRequest.getParameter("ntp.open"))));
                params.put("patchPro.open",
                           new Boolean("on".equals(argRequest.getParameter("patchPro.open"))));
                params.put("serviceHTTP.open",
                           new Boolean("on".equals(argRequest.getParameter("serviceHTTP.open"))));
                params.put("serviceHTTPS.open",
                           new Boolean("on".equals(argRequest.getParameter("serviceHTTPS.open"))));
                params.put("snmp.open",
                           new Boolean("on".equals(argRequest.getParameter("snmp.open"))));
                params.put("storageManagementHTTP.open",
                        new Boolean("on".equals(argRequest.getParameter("storageManagementHTTP.open"))));
                params.put("storageManagementHTTPS.open",
                        new Boolean("on".equals(argRequest.getParameter("storageManagementHTTPS.open"))));

                // Set the form data and save
                firewallAdminInterface.getCimHTTP().setOpen((Boolean) params.get("cimHTTP.open"));
                // Each setOpen only changes the in-memory port object; nothing reaches the system
                // until save() below.
                firewallAdminInterface.getNtp().setOpen((Boolean) params.get("ntp.open"));
                firewallAdminInterface.getServiceHTTP().setOpen((Boolean) params.get("serviceHTTP.open"));
                firewallAdminInterface.getServiceHTTPS().setOpen((Boolean) params.get("serviceHTTPS.open"));
                firewallAdminInterface.getSnmp().setOpen((Boolean) params.get("snmp.open"));
                firewallAdminInterface.getStorageManagementHTTP().setOpen((Boolean) params.get("storageManagementHTTP.open"));
                firewallAdminInterface.getStorageManagementHTTPS().setOpen((Boolean) params.get("storageManagementHTTPS.open"));

                // A single save follows all the setOpen calls, and logging comes after it, so a
                // save that throws writes no port-change log entries.
                firewallAdminInterface.save();

                // Now the logs
                String[] args = new String[1];
                // One args array is reused for every port; getPort() + "" turns the port into its
                // text form as the log substitution.
                args[0] = firewallAdminInterface.getCimHTTP().getPort() + "";
                logPortChange(args, (Boolean) params.get("cimHTTP.open"));

                args[0] = firewallAdminInterface.getNtp().getPort() + "";
                logPortChange(args, (Boolean) params.get("ntp.open"));

                args[0] = firewallAdminInterface.getServiceHTTP().getPort() + "";
                logPortChange(args, (Boolean) params.get("serviceHTTP.open"));

                args[0] = firewallAdminInterface.getServiceHTTPS().getPort() + "";
                logPortChange(args, (Boolean) params.get("serviceHTTPS.open"));

                args[0] = firewallAdminInterface.getSnmp().getPort() + "";
                logPortChange(args, (Boolean) params.get("snmp.open"));

                args[0] = firewallAdminInterface.getStorageManagementHTTP().getPort() + "";
                logPortChange(args, (Boolean) params.get("storageManagementHTTP.open"));

                args[0] = firewallAdminInterface.getStorageManagementHTTPS().getPort() + "";
                logPortChange(args, (Boolean) params.get("storageManagementHTTPS.open"));

                // forward back to the show action with saved msg
                UserMessages messages = new UserMessages();
                // Stored under the global key so the page shows the message without tying it to
                // any one field.
                messages.add(ActionErrors.GLOBAL_ERROR, new UserMessage(
                    2,
                    "admin.portfiltering.savesuccessful" ) );

                saveUserMessages(argRequest, messages);
                // Switching the action makes the show block below reload the form from the saved
                // interface and makes the final forward use the "show" mapping.
                action = "show";
            }
            // end of save

            if ("show".equals(action)) {
                // if business object exists, write to screen
                // else keep blank
                if (firewallAdminInterface != null) {
                    // The cast relies on the mapping being configured with this form type; a
                    // ClassCastException here would be handled by the generic catch.
                    AdminPortFilteringForm adminPortFilteringForm =
                        (AdminPortFilteringForm) argForm;
                    // Copies each readable interface property into the same-named writable form
                    // property, so the form's names must match the interface's getters.
                    BeanUtils.copyProperties(adminPortFilteringForm,
                                             firewallAdminInterface);
                }
            }
        } catch (ConfigMgmtException cime) {
            String exceptionKey = cime.getExceptionKey();
            String[] substitutions = cime.getSubstitutions();
            // Stays empty when the exception carries no substitutions, so the log and trace then
            // name no port.
            String port = "";

            if (substitutions.length > 0) {
                port = substitutions[0];
            }
            String[] args = { port };
            Trace.verbose(this, "doAction", "Failed operation on port [" + args[0] + "]");
            Trace.verbose(this, "doAction", cime);

            // Only these two keys produce a log entry with the port; any other key just shows the
            // failure message.
            if ("FIREWALL_PORT_ENABLED_ERROR".equals(exceptionKey)) {
                LogAPI.staticLog("FIREWALL_PORT_ENABLED_ERROR",
                        args, new String[0]);
            } else if ("FIREWALL_PORT_DISABLED_ERROR".equals(exceptionKey)) {
                LogAPI.staticLog("FIREWALL_PORT_DISABLED_ERROR",
                        args, new String[0]);
            }

            UserMessages messages = new UserMessages();
            messages.add(ActionErrors.GLOBAL_ERROR, new UserMessage(
                0,
                "admin.portfiltering.savefailed" ) );

            saveUserMessages(argRequest, messages);
        } catch (Exception e) {
            Trace.verbose(this, "doAction", "Failed to perform port action");
            Trace.verbose(this, "doAction", e);
            ActionErrors ae = new ActionErrors();
            ae.add(ActionErrors.GLOBAL_ERROR, new ActionError("error.cim.failed"));
            ae.add(ActionErrors.GLOBAL_ERROR, new ActionError(e.toString()));
            saveErrors( argRequest, ae);
            UserMessages messages = new UserMessages();
            messages.add(ActionErrors.GLOBAL_ERROR, new UserMessage(
                0,
                "admin.portfiltering.savefailed" ) );

            saveUserMessages(argRequest, messages);
        }
        // After a successful save, action is "show"; if save threw, action is still "save", so the
        // forward uses the "save" mapping.
        return doForward(argRequest, action, argMap);
   }

   /**
    * Chooses the enabled or disabled log message key from the flag; args[0] carries the port text
    * as the message substitution.
    */
   private void logPortChange(String[] args, boolean open) {
       if (open) {
           Trace.verbose(this, "logPortChange", "Enable port [" + args[0] + "]");
           LogAPI.staticLog("FIREWALL_PORT_ENABLED",
                   args, new String[0]);
       } else {
           Trace.verbose(this, "logPortChange", "Disable port [" + args[0] + "]");
           LogAPI.staticLog("FIREWALL_PORT_DISABLED",
                   args, new String[0]);
       }
   }
}
