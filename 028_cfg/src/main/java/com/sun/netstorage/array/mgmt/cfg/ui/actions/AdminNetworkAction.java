/*
 * Serves the network settings page and its confirmation page, choosing between two paths by the
 * repository's configuration number. From 3 upward, no array scope is set, a save runs in a
 * background NetSettingsSaverThread, and the user is sent to the logoff forward. Below 3, the
 * settings belong to one chosen array, a password prompt may come first, and the save runs on the
 * request thread. The confirmation path adds warnings about reverse ARP and about active users or
 * jobs.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.actions;

import com.sun.netstorage.array.mgmt.cfg.admin.business.NetworkAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Admin;
import com.sun.netstorage.array.mgmt.cfg.ui.business.NetSettingsSaverThread;
import com.sun.netstorage.array.mgmt.cfg.ui.core.action.AdminCoreAction;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.MenuData;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessage;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessages;
import com.sun.netstorage.array.mgmt.cfg.ui.forms.AdminNetworkForm;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AdminNetworkAction extends AdminCoreAction {

    /**
     * MR3 is used for configuration 3 and above, M1M2 for configurations 1 and 2.
     */
    static String MENU_SUB_ITEM_MR3 = ".item1";
    static String MENU_SUB_ITEM_M1M2 = ".item0.m1m2";


    /**
     * Get a correct subItemId according to the configuration.
     * @return subItemId - menu item id
     */
    protected String getMenuSubItemId() {
        // Any configuration other than 1 or 2, including 0 or a negative value, falls to the
        // ".item1" entry.
        int configInteger = Repository.getRepository().getConfigInteger();
        String subItemId;
        switch (configInteger) {
        case 1:
        case 2:
            subItemId = MENU_SUB_ITEM_M1M2;
            break;
        case 3:
            subItemId = MENU_SUB_ITEM_MR3;
            break;
        default:
            subItemId = MENU_SUB_ITEM_MR3;
            break;
        }
        return subItemId;

    }

    protected String getBreadCrumbName(HttpServletRequest argReq,
        ActionForm argForm) {
        String path = argReq.getServletPath();
        Trace.verbose(this, "getBreadCrumbName", "Path = " + path);
        // The confirmation page has its own fixed breadcrumb key, checked before the menu-based
        // key is built.
        if ("/root.menu.item3.item01.networkconfirm.do".equals(path)) {
            return "admin.network.confirm.crumb";
        }
        StringBuffer buf = new StringBuffer();
        buf.append(MenuData.ROOT_MENU);
        buf.append(getMenuItemId());
        buf.append(getMenuSubItemId());
        String bc = buf.toString();

        // We need an additional breadcrumb for M1/M2
        int configInteger = Repository.getRepository().getConfigInteger();
        // Configurations 1 and 2 append ".network", so the key is ROOT_MENU, the menu item id,
        // ".item0.m1m2" and ".network", in that order.
        if (configInteger < 3) {
            bc = bc.concat(".network");
        }
        Trace.verbose(this, "getBreadCrumbName",
                      "the bread crumb is " + bc);
        return bc;
    }

    /**
     * Handles the network settings page: saves the settings or shows the
     * settings and the confirmation page.
     * @param argAction - requested action, "show" when null
     * @param argMap - (@link ActionMapping) for this request
     * @param argForm - (@link ActionForm) associated with the request
     * @param argReq - (@link HttpServletRequest) from Container
     * @param argRes - (@link HttpServletResponse) from Container
     * @returns A ActionForward for container to complete this HTTP request
    **/
    public ActionForward doAction(String argAction,
        ActionMapping argMap,
        ActionForm argForm,
        HttpServletRequest argReq,
        HttpServletResponse argRes)
        throws IOException, ServletException {
        // Get current Session
        HttpSession session = argReq.getSession();
        ConfigContext configContext = getConfigContext(argReq);
        String action = ((argAction == null) ? "show" : argAction);
        // The configuration number decides which form flag is read: dhcp from 3 upward, rarp
        // below. The other flag stays false.
        boolean isMR3 = Repository.getRepository().getConfigInteger()
                         >= 3;
        AdminNetworkForm networkForm = (AdminNetworkForm) argForm;
        String arrayName = null;
        boolean isDhcp = false;
        boolean isRarp = false;
        if (isMR3) {
            isDhcp = networkForm.getDhcp();
        } else {
            isRarp = networkForm.getRarp();
        }
        try {
            Admin adminBusObj = (Admin) getUIBusinessObj(argReq,
                "com.sun.netstorage.array.mgmt.cfg.ui.business.Admin");

            NetworkAdminInterface adminInterface =
                                adminBusObj.getNetworkAdminInterface(configContext);

            if (!isMR3) {
                T4Interface theT4;

                // An "index" request parameter selects an array by position; without it, the array
                // already current in the session is used.
                if (argReq.getParameter("index") != null) {
                    theT4 = getSelectedT4(argReq);
                } else {
                    theT4 = getCurrentT4(argReq);
                }
                arrayName = theT4.getName();
                // The chosen array is passed to setScope before init, and its name is kept for the
                // saver thread.
                adminInterface.setScope(theT4);
                adminInterface.init(configContext);
                action = handlePasswordPrompt(action, argForm, argReq);
                Trace.verbose(this, "doAction", "Action after handle pass = " +
                              action);
                // When handlePasswordPrompt asks for a password, the request is forwarded to the
                // prompt at once, before any save or show.
                if ("prompt_password".equals(action)) {
                    return doForward(argReq, action, argMap);
                }
            }

            if ("save".equals(action)) {
                // Form values are copied onto the interface by matching property names; the saver
                // thread then receives dhcp or rarp, whichever flag applies.
                BeanUtils.copyProperties(adminInterface, networkForm);
                Trace.verbose(this, "doAction",
                              "New domain name: " + networkForm.getDomainName());
                NetSettingsSaverThread saverThread =
                        new NetSettingsSaverThread((isMR3?isDhcp:isRarp),
                                                true, adminInterface,
                                                arrayName, configContext, isMR3);
                // From 3 upward, start() runs the save on a new thread, and the request goes
                // straight to the logoff forward with a relogin notice in the session.
                if (isMR3) {
                    // Settings are applied in the background; the user must log in again
                    saverThread.start();
                    session.setAttribute("error_message",
                                         "admin.networkSettingChanged.reloginRequired");
                    return argMap.findForward("logoff");
                } else {
                    // run() is called directly, so below 3 the save finishes on this request
                    // thread. CurrentT4 is then dropped from the session and the request is
                    // forwarded under "save".
                    saverThread.run();
                    session.removeAttribute("CurrentT4");
                }
            }

            if ("show".equals(action)) {
                String path = argReq.getServletPath();
                Trace.verbose(this, "doAction", "Path = " + path);
                // Outside the confirm path, the current settings fill the form and the interface
                // is kept in the session under AdminNetworkInterface.
                if (!"/root.menu.item3.item01.networkconfirm.do".equals(path)) {
                    // Copy Admin BusObj's values into the form
                    if (adminInterface != null) {
                        BeanUtils.copyProperties( (AdminNetworkForm) argForm,
                            adminInterface);

                        session.setAttribute("AdminNetworkInterface",
                            adminInterface);
                    }
                } else { // we are going to the confirm page
                    // show the reverse ARP warning and active user/job warnings
                    UserMessages messages = new UserMessages();
                    if (isRarp) {
                        messages.add("org.apache.struts.action.GLOBAL_ERROR",
                                     new UserMessage(1,
                                     "admin.general.network.rarp.warning"));
                    }
                    // Configuration 3 and above checks for active users, lower ones for active
                    // jobs. The rarp warning can only appear below 3, since isRarp is read only
                    // there.
                    if (Repository.getRepository().getConfigInteger() >= 3) {
                        checkForActiveUsers(argReq, messages);
                    } else {
                        checkForActiveJobs(argReq, messages, null);
                    }

                    saveUserMessages(argReq, messages);
                }


            }
        } catch (Exception e) {
            // Any failure is wrapped with the form as context for the trace and reported, and the
            // request is still forwarded under the current action.
            ConfigMgmtException cme = new ConfigMgmtException(e);
            cme.addExceptionContext(argForm);
            Trace.error(this, cme);
            handleSystemError(argReq, e);
        }
        return doForward(argReq, action, argMap);
    }



}
