/*
 * Handles the admin passwords page. It maps the request's action to one account and its form
 * field, changes that password through the PasswordsAdminInterface returned by Admin, logs the
 * outcome and forwards. A null action is treated as "show", which skips the password work and only
 * forwards. On success it logs AUTH_MODIFY_PASSWORD_COMPLETED, stores a success message and resets
 * the form. A ConfigMgmtException is logged under its key when it matches one of three auth keys,
 * and it is always passed to handleSystemError.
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

public class AdminPasswordsAction
        extends AdminCoreAction {

    /**
     * Returned by getMenuSubItemId.
     */
    static String MENU_SUB_ITEM = ".item3";

    protected String getMenuSubItemId() {
        return MENU_SUB_ITEM;
    }

    public ActionForward doAction(String argAction,
			      final ActionMapping argMap,
			      final ActionForm argForm, 
			      final HttpServletRequest argReq, 
			      final HttpServletResponse argRes)
	throws IOException, ServletException {
	
	argReq.getSession();
    final AdminPasswordsForm passwordsForm = (AdminPasswordsForm) argForm;
    final ConfigContext configContext = getConfigContext(argReq);    
    final String action = argAction == null
            ? "show" : argAction;
    String user = "";
	// saveroot maps to "admin", saveadmin to "storage" and saveguest to "guest". These are the
	// same names PasswordsAdmin gives the accounts behind the matching setters.
	if ("saveroot".equals(action)) {
        user = "admin";
    } else if ("saveadmin".equals(action)) {
        user = "storage";
    } else if ("saveguest".equals(action)) {
        user = "guest";
    }
	final String[] oneArg = {user};
	// twoArgs adds the action for the insufficient-privileges log entry. oneArg serves every other
	// log call.
	final String[] twoArgs = {user, action};
	final Admin adminBusObj = new Admin();	


	try {
		PasswordsAdminInterface passwordsInterface = null;
		passwordsInterface = adminBusObj.getPasswordsAdminInterface(configContext);
		if ("saveroot".equals(action)) {
			passwordsInterface.setStorageSystemAdminPassword(passwordsForm.getStorageSystemAdminPassword());
		} else if ("saveadmin".equals(action)) {
			passwordsInterface.setStorageAdminPassword(passwordsForm.getStorageAdminPassword());
		} else if ("saveguest".equals(action)) {
			passwordsInterface.setGuestPassword(passwordsForm.getGuestPassword());
		}
		
		// Any action starting with "save" reaches save(), the completion log and the success
		// message. For "savefoo", no password is set and the user argument is empty. "show" skips
		// this block and goes straight to the forward.
		if ((action != null) && action.startsWith("save")) {
			
			passwordsInterface.save();
			LogAPI.staticLog( "AUTH_MODIFY_PASSWORD_COMPLETED",
				oneArg,
				new String[] {});

			final UserMessages messages = new UserMessages();
			messages.add("org.apache.struts.action.GLOBAL_ERROR",
					 new UserMessage(2,
							 "admin.passwords.savesuccessful"));
			
			saveUserMessages(argReq, messages);
			// The form is reset only after success. When an exception is thrown, this line is
			// skipped.
			argForm.reset(argMap, argReq);
		}
	} catch (ConfigMgmtException cme) {
		final String exceptionKey = cme.getExceptionKey();

		// Only these three keys are logged. Any other key still reaches handleSystemError below.
		if ("AUTH_INSUFFICIENT_PRIVELEDGES".equals(exceptionKey)) {
			LogAPI.staticLog(
					"AUTH_INSUFFICIENT_PRIVELEDGES",
					twoArgs,
					new String[] {} );
		} else if ("AUTH_INVALID_CREDENTIALS".equals(exceptionKey)) {
			LogAPI.staticLog(
					"AUTH_INVALID_CREDENTIALS",
					oneArg,
					new String[] {} );
		} else if ("AUTH_MODIFY_PASSWORD_FAILED".equals(exceptionKey)) {
			LogAPI.staticLog(
					"AUTH_MODIFY_PASSWORD_FAILED",
					oneArg,
					new String[] {} );
		} 
		
		handleSystemError(argReq, cme.getExceptionKey(),
				cme.getSubstitutions(), null, null, cme);
	} catch(Exception e) {
	    // Non-config exceptions are reported without an audit log entry.
	    handleSystemError(argReq, e);
	}
	
	// Forwards by the resolved action name on both success and failure.
	return doForward(argReq, action, argMap);
	
	
    }
    
    
}
