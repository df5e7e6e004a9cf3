/*
 * Changes one of three user passwords from the passwords page, with the action name choosing both
 * the user and the form field. "saveroot" sets the storage system admin password, "saveadmin" the
 * storage admin password, and "saveguest" the guest password. A successful save is logged, a
 * success message is saved, and the form is reset. A failing ConfigMgmtException is logged under
 * its key with the user name before being reported.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.actions;

import com.sun.netstorage.array.mgmt.cfg.admin.business.PasswordsAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Admin;
import com.sun.netstorage.array.mgmt.cfg.ui.core.action.AdminCoreAction;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessage;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessages;
import com.sun.netstorage.array.mgmt.cfg.ui.forms.AdminPasswordsForm;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AdminPasswordsAction extends AdminCoreAction {

    /**
     * Menu suffix for this page, returned by getMenuSubItemId.
     */
    static String MENU_SUB_ITEM = ".item3";

    protected String getMenuSubItemId() {
        return MENU_SUB_ITEM;
    }

    /**
     * Saves the password of the user chosen by the action
     * ("saveroot", "saveadmin" or "saveguest").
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
        // Make sure a session exists
        argReq.getSession();
        AdminPasswordsForm passwordsForm =
            (AdminPasswordsForm) argForm;
        ConfigContext configContext = getConfigContext(argReq);
        String action = ((argAction == null) ? "show" : argAction);
        // Name used in the log entries: "saveroot" maps to "admin", "saveadmin" to "storage" and
        // "saveguest" to "guest". Any other action leaves it empty.
        String user = "";
        if ("saveroot".equals(action)) {
            user = "admin";
        } else if ("saveadmin".equals(action)) {
            user = "storage";
        } else if ("saveguest".equals(action)) {
            user = "guest";
        }
        String [] oneArg = new String[] {user};
        // Only the insufficient-privileges entry also carries the action name.
        String [] twoArgs = new String[] {user, action};
        Admin adminBusObj = new Admin();
        try {
            PasswordsAdminInterface passwordsInterface =
                adminBusObj.getPasswordsAdminInterface(configContext);
            if ("saveroot".equals(action)) {
                passwordsInterface.setStorageSystemAdminPassword(
                    passwordsForm.getStorageSystemAdminPassword());
            } else if ("saveadmin".equals(action)) {
                passwordsInterface.setStorageAdminPassword(
                    passwordsForm.getStorageAdminPassword());
            } else if ("saveguest".equals(action)) {
                passwordsInterface.setGuestPassword(
                    passwordsForm.getGuestPassword());
            }
            // Any action beginning with "save" reaches save() and the success path, even one that
            // none of the three branches above matched. "show" and other actions only forward.
            if (action != null && action.startsWith("save")) {
                passwordsInterface.save();
                LogAPI.staticLog("AUTH_MODIFY_PASSWORD_COMPLETED", oneArg,
                                    new String[0]);
                UserMessages messages = new UserMessages();
                messages.add("org.apache.struts.action.GLOBAL_ERROR",
                             new UserMessage(2,
                             "admin.passwords.savesuccessful"));
                saveUserMessages(argReq, messages);
                // reset is called only after a successful save; a failure skips it.
                argForm.reset(argMap, argReq);
               }
        } catch (ConfigMgmtException cme) {
            // Three exception keys get their own log entry; every ConfigMgmtException, matched or
            // not, is then reported through handleSystemError.
            String exceptionKey = cme.getExceptionKey();
            if ("AUTH_INSUFFICIENT_PRIVELEDGES".equals(exceptionKey)) {
                LogAPI.staticLog("AUTH_INSUFFICIENT_PRIVELEDGES", twoArgs,
                                    new String[0]);
            } else if ("AUTH_INVALID_CREDENTIALS".equals(exceptionKey)) {
                LogAPI.staticLog("AUTH_INVALID_CREDENTIALS", oneArg,
                                    new String[0]);
            } else if ("AUTH_MODIFY_PASSWORD_FAILED".equals(exceptionKey)) {
                LogAPI.staticLog("AUTH_MODIFY_PASSWORD_FAILED", oneArg,
                                    new String[0]);
            }
            this.handleSystemError(argReq, cme);
        } catch (Exception e) {
            this.handleSystemError(argReq, e);
        }
        // The forward is chosen by the action name in every case, after success or failure.
        return doForward(argReq, action, argMap);

    }

}
