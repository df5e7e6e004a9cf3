/*
 * Serves the power-and-boot admin page for a storage array. It takes the array from getCurrentT4,
 * or from getSelectedT4 when the request has an "index" parameter. With no array it only shows a
 * warning. Otherwise it may send the user to a password prompt, run a shutdown, reboot or label
 * reset, or build a confirmation warning chosen by the servlet path. One forward name decides both
 * the operation and the page forwarded to: it starts as the incoming action, or "show" when there
 * is none, and handlePasswordPrompt may rewrite it.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.actions;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Admin;
import com.sun.netstorage.array.mgmt.cfg.ui.core.action.AdminCoreAction;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessage;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessages;
import com.sun.netstorage.array.mgmt.cfg.ui.forms.AdminPowerAndBootForm;
import com.sun.netstorage.array.mgmt.cfg.util.IPUtil;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PowerAndBootAction extends AdminCoreAction {

    /**
     * Returned by getMenuSubItemId; the same segment appears inside each confirm path matched
     * below.
     */
    static String MENU_SUB_ITEM = ".item0.m1m2";

    protected String getMenuSubItemId() {
        return MENU_SUB_ITEM;
    }

    /**
     * Maps the three confirm paths to breadcrumb message keys; any other path, including the plain
     * page, gets an empty string.
     */
    protected String getBreadCrumbName(HttpServletRequest argReq, ActionForm argForm) {
        Trace.methodBegin(this, "getBreadCrumbName");
        // Get the bread crumb id using the path, path is everything after the
        // war name and context
        String path = argReq.getServletPath();
        // Compares the whole servlet path exactly, so a path with any other prefix or suffix falls
        // through to the empty result.
        if (("/root.menu.item3.item0.m1m2.powerrebootconfirm.do").equals(path)) {
        //reboot confirm
            return "admin.general.confirm.confirmrebootbutton";
        } else if (("/root.menu.item3.item0.m1m2.powershutdownconfirm.do").equals(path)) {
        //shutdown confirm
            return "admin.general.confirm.confirmbutton";
        } else if (("/root.menu.item3.item0.m1m2.resetlabelsconfirm.do").equals(path)) {
        //reset labels confirm
            return "admin.general.individualarray.resetlabels.confirm";
        }
        return "";
    }

    // See base class for javadoc
    public ActionForward doAction (
	String                argAction,
	ActionMapping         argMap,
	ActionForm            argForm,
	HttpServletRequest    argReq,
	HttpServletResponse   argRes)
        throws IOException, ServletException {

        Trace.methodBegin(this, "doAction");
	// A null action becomes "show", so the equals checks and the final forward always have a name
	// to work with.
	String actionForward = (argAction == null)? "show": argAction;

        String path = argReq.getServletPath();
        Trace.verbose(this, "doAction", "Path = " + path);

        String itemSelectedIndex = argReq.getParameter("index");
        Trace.verbose(this, "doAction", "Selected T4 INDEX = " + itemSelectedIndex);

        // Get the array
        T4Interface array = getCurrentT4(argReq);

        if (array != null) {
            Trace.verbose(this, "doAction", "Got current t4 from session = " + array.getName());
        }

        // A present index replaces the current array, even when getSelectedT4 then returns null;
        // that null leads to the no-array warning below.
        if (argReq.getParameter("index") != null) {
            Trace.verbose(this, "doAction", "setting default T4 for power and boot");
            array = getSelectedT4(argReq);
            if (array != null) {
                Trace.verbose(this, "doAction", "Got selected T4= " + array.getName());
            }
        }

        // Returns before the password prompt and every operation, forwarding with the action as it
        // arrived (or "show").
        if (array == null) {
        //there is no array selected this is the default view and only view when no array selected

            // Add error message
            UserMessages userMsgs = new UserMessages();
                                // Saved at level 1, the same level as the confirmation warnings;
                                // the success messages use level 2.
                                userMsgs.add("org.apache.struts.action.GLOBAL_ERROR", new UserMessage(
                            1,"admin.general.powerandboot.noarray.worning"));
            saveUserMessages(argReq, userMsgs);
            return doForward(argReq, actionForward, argMap);
        }

	// Handle password prompt
	actionForward = handlePasswordPrompt(actionForward, argForm, argReq);

	Trace.verbose(this, "doAction", "Action after handle pass = " + actionForward);
	// Stops here so that no operation or confirmation runs until the password step has been
	// handled.
	if ("prompt_password".equals(actionForward)) {
	    // forward user to password prompt
	    return doForward(argReq, actionForward, argMap);
	}

	argReq.getSession();
	getConfigContext(argReq);
	try {

	    // Instantiate the BO
	    Admin adminBusObj = (Admin)getUIBusinessObj(argReq,
                "com.sun.netstorage.array.mgmt.cfg.ui.business.Admin");

	    // Inside the try, so a form of another type is reported through handleSystemError and the
	    // request still forwards normally.
	    AdminPowerAndBootForm adminPowerAndBootForm = (AdminPowerAndBootForm)argForm;
	    // Only the exact names "shutdown", "reboot" and "resetlabels" act on the array. Any other
	    // action without "cancel" in it, such as "show", only prepares a confirmation when the
	    // path is a confirm path. An action containing "cancel" just forwards.
	    if ("shutdown".equals(actionForward)) {
            // Shutdown the array
            doShutdown(argReq, array);

	    } else if ("reboot".equals(actionForward)) {
            // Reboot the array
            doReboot(argReq, array);

	    } else if ("resetlabels".equals(actionForward)) {
    	    // Reset all labels
            doResetLabels(argReq, array);

	    } else if (actionForward.indexOf("cancel") < 0) {
	    // Use pop up to prompt the user for confirmation
	    // if they click reboot, shutdown or reset labels buttons
            if (("/root.menu.item3.item0.m1m2.powerrebootconfirm.do").equals(path)) {
            //reboot confirm
                Trace.verbose(this, "doActon", "Confirm reboot path");
                String msg = "admin.general.individualarray.restart.mr12.warning";

                prepareConfirm(argReq, array.getName(), msg, false);

            } else if (("/root.menu.item3.item0.m1m2.powershutdownconfirm.do").equals(path)) {
            //shutdown confirm
                Trace.verbose(this, "doActon", "Confirm shutdown path");
                String msg = "admin.general.individualarray.shutdown.mr12.warning";
                prepareConfirm(argReq, array.getName(), msg, false);

            } else if (("/root.menu.item3.item0.m1m2.resetlabelsconfirm.do").equals(path)) {
            //reset labels confirm
                Trace.verbose(this, "doActon", "Confirm reset labels path");
                String msg = "admin.general.individualarray.resetlabels.mr12.bootw.warning";
                // When isFeatureSupported(6) is true, the bootr warning key replaces the bootw
                // one; the other two confirmations have a single key each.
                if (array.isFeatureSupported(6)) {
                    msg = "admin.general.individualarray.resetlabels.mr12.bootr.warning";
                }
                // Only the reset-labels confirmation passes true, so only its message carries the
                // array name and looked-up IP as arguments.
                prepareConfirm(argReq, array.getName(), msg, true);
            }
        }

	} catch (ConfigMgmtException cme) {
	    // The array is non-null here, because the null case returned earlier, so the log calls can
	    // read its name.
	    handleConfigMgmtException(argReq, cme, array, actionForward);

	} catch (Exception e) {
	    handleSystemError(argReq, e);
	}

	// Reached after a successful operation, a confirmation, a cancel or a caught error. Each case
	// forwards on the name left by handlePasswordPrompt.
	return doForward(argReq, actionForward, argMap);
    } // doAction
    /**
     * Builds one level-1 warning, with or without the name and IP arguments. The array name goes
     * into a one-element list so checkForActiveJobs can add to the same message set before it is
     * saved.
     */
    public void prepareConfirm(HttpServletRequest argReq, String t4Name,  String msg, boolean insertArrayInfo){
        Trace.methodBegin(this, "prepareConfirm");

        // Add warning message, optionally with array name and ip
        UserMessages userMsgs = new UserMessages();
        UserMessage userMsg = null;
        // For example, with insertArrayInfo true and a name "arr1", the message gets "arr1" and
        // the result of IPUtil.lookUpIP("arr1") as its two arguments.
        if (insertArrayInfo) {
            userMsg = new UserMessage(
                1, msg,
                    t4Name,  IPUtil.lookUpIP(t4Name));
        } else {
            userMsg = new UserMessage(
                1, msg);
        }
        userMsgs.add("org.apache.struts.action.GLOBAL_ERROR", userMsg);
        ArrayList selected_array = new ArrayList();
        selected_array.add(t4Name);
        checkForActiveJobs(argReq, userMsgs, selected_array);
        saveUserMessages(argReq, userMsgs);
    }
    /**
     * Logs an error event only for the three operation names, each tagged with the array name; any
     * other action is passed on to handleSystemError without a log entry.
     */
    public void handleConfigMgmtException(HttpServletRequest argReq, ConfigMgmtException cme, T4Interface array, String actionForward) {
        Trace.methodBegin(this, "handleConfigMgmtException");
        // Log error
        if ("shutdown".equals(actionForward)) {
            LogAPI.staticLog("ARRAY_SHUTDOWN_ERROR", new String[] {array.getName()}, new String[0]);
        }
        else if ("reboot".equals(actionForward)) {
            LogAPI.staticLog("ARRAY_REBOOT_ERROR", new String[] {array.getName()}, new String[0]);
        }
        else if ("resetlabels".equals(actionForward)) {
            LogAPI.staticLog("ARRAY_RESET_LABELS_ERROR", new String[] {array.getName()}, new String[0]);
        }
        handleSystemError(argReq, cme);
    }

    /**
     * If reboot or reload throws, the exception goes back to doAction's catch before the
     * "initiated" log entry and the success message are written.
     */
    public void doReboot(HttpServletRequest argReq, T4Interface array) throws ConfigMgmtException {
        Trace.methodBegin(this, "doReboot");
        String arrayName = array.getName();
        Trace.verbose(this, "doReboot", "Trying to reboot array: " + arrayName);

        // Request the reboot!
         array.reboot();
         // Runs only after reboot returns, so the array's state is refreshed after the request has
         // been sent.
         array.reload();

        // log the reboot request
        LogAPI.staticLog("ARRAY_REBOOT_INITIATED", new String[] {arrayName}, new String[0]);

        // Add success message
        UserMessages userMsgs = new UserMessages();
        userMsgs.add("org.apache.struts.action.GLOBAL_ERROR", new UserMessage(2,"admin.general.individualarray.reset.done"));
        saveUserMessages(argReq, userMsgs);
    }

    /**
     * Follows the same order as doReboot: operation, reload, log, then the level-2 success
     * message; any failure skips the last two.
     */
    public void doShutdown(HttpServletRequest argReq, T4Interface array) throws ConfigMgmtException {
        Trace.methodBegin(this, "doShutdown");
        String arrayName = array.getName();
        Trace.verbose(this, "doShutdown", "Trying to shutdown array: " + arrayName);

        // Request the shutdown!
        array.shutdown();
        array.reload();

        // log the shutdown request
        LogAPI.staticLog("ARRAY_SHUTDOWN_INITIATED", new String[] {arrayName}, new String[0]);

        // Add success message
        UserMessages userMsgs = new UserMessages();
        userMsgs.add("org.apache.struts.action.GLOBAL_ERROR", new UserMessage(2,"admin.general.individualarray.shutdown.done"));
        saveUserMessages(argReq, userMsgs);
    }

    /**
     * Unlike the other two operations, this reads the array name only after resetLabels and reload
     * have succeeded, so the trace line appears only on success.
     */
    public void doResetLabels(HttpServletRequest argReq, T4Interface array) throws ConfigMgmtException {
        Trace.methodBegin(this, "doResetLabels");

        // request a refresh of volume labels
        array.resetLabels(false);
        array.reload();

        String arrayName = array.getName();

        Trace.verbose(this, "doResetLabels", "Trying to reset labels on the array: " + arrayName);

        // log the reset label request
        LogAPI.staticLog("ARRAY_RESET_LABELS_INITIATED", new String[] {arrayName}, new String[0]);

        // Add success message
        UserMessages userMsgs = new UserMessages();
        // Replaces any messages saved earlier in this request with this single success message,
        // assuming saveUserMessages stores the set it is given.
        userMsgs.add("org.apache.struts.action.GLOBAL_ERROR", new UserMessage(2,"admin.general.individualarray.resetlabels.done"));
        saveUserMessages(argReq, userMsgs);
    }
}
