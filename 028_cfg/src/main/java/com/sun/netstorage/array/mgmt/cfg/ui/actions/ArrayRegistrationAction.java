/*
 * Serves the array registration pages: it lists registered arrays, collects the selected rows for
 * removal confirmation, and creates or removes registrations through the T4s business object.
 * doAction picks a branch from the action name, which defaults to "show", and for "show" also from
 * the servlet path. The action name is then used as the forward name. State passes between
 * requests through the ArrayRegistrationForm. The listing fills its registered arrays, the
 * confirmation step turns the selected indices into its removals, and the remove step deletes
 * exactly those removals, so confirmation must run first. After a create or a remove, the
 * session's "T4List" entry is dropped and the form's list is reloaded from the business object.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.actions;

import com.sun.netstorage.array.mgmt.cfg.admin.business.ArrayRegistration;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.ui.business.T4s;
import com.sun.netstorage.array.mgmt.cfg.ui.core.action.StorageMgmtCoreAction;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessage;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessages;
import com.sun.netstorage.array.mgmt.cfg.ui.forms.ArrayRegistrationForm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Does all the work for showing existing registration data and adding,
 * removing registrations.
 *
 */
public class ArrayRegistrationAction extends StorageMgmtCoreAction {

    /**
     * Defines the top level node reference
     */
    private final static String MENU_SUB_ITEM = ".item0";

    // ------------------------------------------------  Utility Methods
    /**
     * Get the menu item name for this action.
     *
     * @return The name of this javascript menu item.
     */
    protected String getMenuSubItemId() {
        return MENU_SUB_ITEM;
    }

    // ------------------------------------------------  Action

    /**
     * Shows the registration list, creates or removes registrations and
     * forwards according to the action.
     */
    public ActionForward doAction(
        String argAction,
        ActionMapping argMap,
        ActionForm argForm,
        HttpServletRequest argReq,
        HttpServletResponse argRes)
        throws IOException, ServletException {

        String act = "doAction";
        // With no arguments, getSession() creates a session if the request has none; the returned
        // session is not kept here.
        argReq.getSession();
        Trace.constructor(this);
        Trace.methodBegin(this, act);

        // The default of "show" applies only when argAction is null; whatever value ends up here
        // is also the forward name used at the end.
        String action = "show";
        String p = null;

        if (argAction != null) {
            action = argAction;
        }
        Trace.verbose(this, act, "action = " + action);

        // Extract the unique bit of the path attribute.
        p = argReq.getServletPath();

        ActionForward forward = null;
        T4s businessObj = null;

        // Every exception raised inside this block is traced and swallowed, including a failed
        // cast of the form. Control then still reaches doForward with the current action name.
        try {
            ArrayRegistrationForm rForm = (ArrayRegistrationForm)argForm;

            // Show the list.
            if ("show".equals(action)) {
                Trace.verbose(this, act, "ArrayRegistration SHOW");

                // Only the listing path resets the form and reloads the list; "show" on any other
                // path goes straight to the forward.
                if ("/root.menu.item0arrayreg.do".equals(p)) {
                    Trace.verbose(this, act, "Show listing path");
                    rForm.doReset();

                    if (businessObj == null) {
                     businessObj = (T4s)getUIBusinessObj(argReq,
                            "com.sun.netstorage.array.mgmt.cfg.ui.business.T4s");
                    }

                    try {
                        List regArrays =
                            businessObj.listRegistration(
                                getConfigContext(argReq),
                                null);
                        // When the lookup returns null or throws, the form keeps whatever state
                        // doReset left, and the page shows that.
                        if (regArrays != null) {
                            Trace.verbose(this, act,
                                "Got arrays = " + regArrays.size());
                            rForm.setRegisteredArrays(regArrays);
                        }
                    } catch (Exception e) {
                        Trace.verbose(
                            this,
                            "Exception getting registered arrays",
                            e);
                    }
                } else if ("/root.menu.item0.item3rmvregconfirm.do".equals(p)) {
                    Trace.verbose(this, act, "Confirm reg removal");

                    try {
                        handleRemoveConfirmation(argReq, argForm);
                    } catch (Exception ex) {
                        // The exception message is used as the message text, for example
                        // "error.none.selected" from handleRemoveConfirmation. It is saved at
                        // severity 0, and the "back" forward is returned at once, skipping the
                        // normal forward below.
                        UserMessages msgs = new UserMessages();
                        msgs.add("org.apache.struts.action.GLOBAL_ERROR",
                            new UserMessage(
                                0,
                                ex.getMessage()));
                        saveUserMessages(argReq, msgs);
                        action = "back";
                        forward = doForward(argReq, action, argMap);
                        return forward;
                    }
                }

            } else if ("create".equals(action)) {
                Trace.verbose(this, act, "Create action");
                Trace.verbose(this, act, "New array reg: ");
                Trace.verbose(this, act, "ip addr = " + rForm.getIPAddress());

                if (businessObj == null) {
                    businessObj = (T4s)getUIBusinessObj(argReq,
                        "com.sun.netstorage.array.mgmt.cfg.ui.business.T4s");
                }
                // handleCreate catches all of its own exceptions, so the session cleanup and list
                // reload below run whether or not the registration was created.
                handleCreate(argReq, rForm, businessObj);
                // Drops the cached "T4List" session entry, which the array selection action reads
                // when it computes array health.
                argReq.getSession().removeAttribute("T4List");
                // the page lists the registrations as they are now
                rForm.setRegisteredArrays(
                    businessObj.listRegistration(getConfigContext(argReq), null));
            } else if ("remove".equals(action)) {
                Trace.verbose(this, act, "Final Remove ");
                // Deletes the removals that the confirmation path stored on the form; if that step
                // did not run for this form, the business call receives whatever getRemovals
                // returns.
                handleRemoveAction(argForm, argReq);
                argReq.getSession().removeAttribute("T4List");
                businessObj = (T4s)getUIBusinessObj(argReq,
                    "com.sun.netstorage.array.mgmt.cfg.ui.business.T4s");
                rForm.setRegisteredArrays(
                    businessObj.listRegistration(getConfigContext(argReq), null));
            }
        } catch (Exception e) {
            Trace.verbose(this, "General exception in doAction", e);
        } finally {
            businessObj = null;
        }


        // Forward according to the action.
        forward = doForward(argReq, action, argMap);

        return forward;
    }


    /**
     * Creates a new registration and saves a success or error message
     * for the UI.
     *
     * @param argReq the http servlet request.
     * @param regForm the FORM
     * @param argMgmt the mgmt bo
     *
     */
    public void handleCreate(
        HttpServletRequest argReq,
        ArrayRegistrationForm regForm,
        T4s argMgmt) {
            // Saves exactly one message for the request: success at severity 2, or an error at
            // severity 0 chosen from the kind of failure.
            final String meth = "handleCreate";
            Trace.methodBegin(this, meth);

            try {
                // add the new registration.
                argMgmt.createRegistration(
                    getConfigContext(argReq),
                    null,
                    regForm.getIPAddress(),
                    regForm.getRootPassword(),
                    regForm.getPersistPassword());


                UserMessages msgs = new UserMessages();
                msgs.add("org.apache.struts.action.GLOBAL_ERROR",
                    new UserMessage(2,
                    "storage.mgmt.new.array.reg.success"));

                saveUserMessages(argReq, msgs);

            } catch (BadParameterException bpe) {
                Trace.verbose(this, "Invalid registration data", bpe);
                // The exception's own message becomes the shown text, unlike the other branches,
                // which use fixed message keys.
                setMessage(argReq, bpe.getMessage(), 0);
            } catch (ConfigMgmtException cme) {
                // The form is attached as context so the error trace records the registration data
                // that failed.
                cme.addExceptionContext("ConfigMgmtException trying"
                    + " to create reg");
                cme.addExceptionContext(regForm);
                Trace.error(this, cme);

                // Known exception keys map to specific message keys: an invalid array password
                // gives the invalidpasswd message and an existing array gives the duplicate
                // message. Any other key falls back to the generic error.
                if ("INVALID_STORAGE_ARRAY_PASSWORD_EXCEPTION".equals(
                    cme.getExceptionKey())) {
                    Trace.verbose(this, meth,
                        "INVALID_STORAGE_ARRAY_PASSWORD_EXCEPTION key");
                    setMessage(argReq,
                        "storage.mgmt.new.array.reg.error.invalidpasswd",
                        0);
                } else if ("array.already.exists".equals(
                    cme.getExceptionKey())
                    ) {
                    Trace.verbose(this, meth,
                        "array already exists exception key");
                    setMessage(argReq,
                        "storage.mgmt.new.array.reg.error.duplicate",
                        0);
                } else {
                setMessage(argReq,
                    "storage.mgmt.new.array.reg.error", 0);
                }
            } catch (Exception ex) {
                // Exceptions that are not config-management exceptions are wrapped so they are
                // traced the same way, and the user sees the generic error.
                ConfigMgmtException cme =
                    new ConfigMgmtException(ex);
                cme.addExceptionContext("General exception trying to create reg");
                cme.addExceptionContext(regForm);
                Trace.error(this, cme);
                setMessage(argReq,
                    "storage.mgmt.new.array.reg.error", 0);
            }
    }

    /**
     * Sets up a message for presentation to the UI.
     *
     * @param argReq HTTP servlet request
     * @param msgText Message text
     * @param severity from {@link UserMessage}
     */
    private void setMessage(HttpServletRequest argReq,
        String msgText,
        int severity) {
        // Builds a one-entry list under the Struts global error key and hands it to
        // saveUserMessages; severity 0 marks errors and 2 marks success in this class.
        UserMessages msgs = new UserMessages();
        msgs.add("org.apache.struts.action.GLOBAL_ERROR",
            new UserMessage(severity, msgText));

        saveUserMessages(argReq, msgs);
    }

    /**
     * Returns the crumb name for the new registration and removal
     * confirmation pages, otherwise the main menu button name.
     *
     * @param argReq the http servlet request.
     * @param argForm the action form.
     * @return the right name for the request.
     */
    protected String getBreadCrumbName(
        HttpServletRequest argReq,
        ActionForm argForm) {

        String act = "getBreadCrumbName";
        String p = argReq.getServletPath();
        Trace.verbose(this, act, "Path = " + p);
        // Compares the full servlet path. For example, "/root.menu.item0arrayreg.do" matches
        // neither branch and yields "main.menu.array.reg.button".
        if ("/root.menu.item0.item3registernew.do".equals(p)) {
            return "storage.mgmt.new.array.reg";
        } else if ("/root.menu.item0.item3rmvregconfirm.do".equals(p)) {
            return "storage.mgmt.remove.reg.crumb";
        }
        return "main.menu.array.reg.button";
    }

    /**
     * Maps the "selectedIndices" request values onto the form's current registered-array list and
     * stores the matching registrations as the form's removals. It throws an Exception whose
     * message is a message key, and doAction shows that key as an error.
     */
    private void handleRemoveConfirmation(
        HttpServletRequest argReq,
        ActionForm argForm)
        throws Exception {
            final String act = "handleRemoveConfirmation";
            Trace.methodBegin(this, act);

            // Get all the selected entries and present for confirmation
            int [] sel =
                getSelectedIndices(argReq, "selectedIndices");
            // A null or empty selection throws "error.none.selected" instead of storing an empty
            // removals list.
            if (sel != null && sel.length > 0) {
                List registerArrays =
                    ((ArrayRegistrationForm)argForm).getRegisteredArrays();

                // Without a list loaded into the form, indices cannot be resolved, so the
                // "nomatch" key is thrown.
                if (registerArrays == null) {
                    throw new Exception(
                        "storage.mgmt.new.array.reg.nomatch");
                }
                List removals = new ArrayList();
                // all selected items get shown and will get removed
                for (int i = 0; i < sel.length; i++) {
                    // Indices are positions in the registered list. For example, sel = {0, 2}
                    // picks the first and third registrations; an index past the end throws, and
                    // doAction reports that exception's message.
                    ArrayRegistration armFound =
                        (ArrayRegistration)registerArrays.get(sel[i]);
                    Trace.verbose(this, act,
                        "Trying to remove array = "
                            + armFound.getIPAddress());

                    // mark for removal
                    removals.add(armFound);
                }
                ((ArrayRegistrationForm)argForm).setRemovals(removals);
            } else {
                Trace.verbose(this, act, "No items selected!");
                throw new Exception("error.none.selected");
            }
    }


    /**
     * Removes all of the form's removals in one business call and saves a single success or error
     * message; nothing is thrown to the caller.
     */
    private void handleRemoveAction(
        ActionForm argForm,
        HttpServletRequest argReq) {

        String act = "handleRemoveAction";
        Trace.methodBegin(this, act);
        T4s busi = null;

        try {
            busi = (T4s)getUIBusinessObj(argReq,
                "com.sun.netstorage.array.mgmt.cfg.ui.business.T4s");
            List removals =
                ((ArrayRegistrationForm)argForm).getRemovals();
            // The whole removals list goes in one call, so a failure at any point is reported as a
            // single error for the whole batch.
            busi.removeRegistration(getConfigContext(argReq), removals);
            UserMessages msgs = new UserMessages();
            msgs.add("org.apache.struts.action.GLOBAL_ERROR",
                new UserMessage(2,
                "storage.mgmt.remove.success"));

            saveUserMessages(argReq, msgs);
            } catch (Exception cme) {
            // The exception is only traced; the user sees the fixed "storage.mgmt.remove.error"
            // key, not its message.
            Trace.verbose(
                this,
                "Exception trying to remove array from reg.",
                cme);
            UserMessages msgs = new UserMessages();
            msgs.add("org.apache.struts.action.GLOBAL_ERROR",
                new UserMessage(0,
                "storage.mgmt.remove.error"));

            saveUserMessages(argReq, msgs);
            } finally {
                busi = null;
            }
    }

}
