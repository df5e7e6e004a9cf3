/*
 * Handles the Struts request that changes an array's password. doAction defaults a missing action
 * to "show", and only for "change" does it fetch the T4s business object and pass the form to
 * handleChangePassword. handleChangePassword first checks the old password against the form's
 * corresponding array. Only when that check passes does it ask T4s to set the new root password on
 * the current registration, and it saves a success or error message on the request either way. Its
 * result, "change" on success and "show" otherwise, chooses the forward that doAction takes
 * through doForward.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.actions;

import com.sun.netstorage.array.mgmt.cfg.admin.business.ArrayRegistration;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.ui.business.T4s;
import com.sun.netstorage.array.mgmt.cfg.ui.core.action.StorageMgmtCoreAction;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessage;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessages;
import com.sun.netstorage.array.mgmt.cfg.ui.forms.ArrayRegistrationForm;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The menu sub-item and breadcrumb key are fixed strings, so this page reports the same menu
 * position and crumb whatever action is requested.
 */
public class ChangePasswordAction extends StorageMgmtCoreAction {

    private static final String MENU_SUB_ITEM = ".item0";

    protected String getMenuSubItemId() {
        return MENU_SUB_ITEM;
    }

    /**
     * doAction - this is the method that does all the work for this class!!
     *
     * @param action -  the action to perform
     * @param actionForm - the forma bean to populate
     * @param request - the request
     * @param response - the response
     * @param mapping - the action mapping
     */
    public ActionForward doAction(String action,
                                  ActionMapping mapping,
                                  ActionForm actionForm,
                                  HttpServletRequest request,
                                  HttpServletResponse response) throws
        IOException,
        ServletException {
        // init
        String methodName = "doAction";
        T4s t4s = null;

        // constructor trace record
        // print the constructor
        Trace.constructor(this);

        // method trace record
        Trace.methodBegin(this, methodName);

        // initialize
        if (action == null) {
            // With no action the page is only displayed. Any action other than "change" skips the
            // work below and is forwarded under its own name.
            action = "show";
        }

        Trace.verbose(this, methodName, "action = " + action);

        // extract the path
        String path = request.getServletPath();

        Trace.verbose(this, methodName, "Path = " + path);

        try {

            // Typecast, and declare locals
            ArrayRegistrationForm form = (ArrayRegistrationForm) actionForm;

            // this is a handle change password action
            if ("change".equals(action)) {

                Trace.verbose(this, methodName, "Change Password Action");

                // create an instance of the business object if it is null
                if (t4s == null) {
                    // The business object is looked up by class name through the base class, and
                    // only on the change path.
                    t4s = (T4s) getUIBusinessObj
                        (request,
                         "com.sun.netstorage.array.mgmt.cfg.ui.business.T4s");
                }

                // handle the change
                action = handleChangePassword(request, form, t4s);
                Trace.verbose(this, methodName,
                    "action after change password = " + action);

            }
        } catch (Exception e) {
            // handleChangePassword catches every Exception itself, so this block sees failures
            // raised before it, such as the cast or the business object lookup. It turns a pending
            // "change" into "show" with the generic error message.
            Trace.verbose(this, "General exception in doAction", e);
            if ("change".equals(action)) {
                action = "show";
                UserMessages messages = new UserMessages();
                messages.add(ActionErrors.GLOBAL_ERROR,
                             new UserMessage(0,
                                             "storage.mgmt.change.password.error"));
                saveUserMessages(request, messages);
            }
        } finally {
            // we're done with this object
            t4s = null;
        }

        // The forward name is "show", "change", or whatever other action came in unchanged.
        return doForward(request, action, mapping);

    }

    /**
     * Returns "show" unless the password was actually changed. Every failure becomes a user
     * message instead of an exception, and a null t4s ends in the generic error through the last
     * catch.
     */
    public String handleChangePassword(HttpServletRequest request,
                                       ArrayRegistrationForm form,
                                       T4s t4s) {

        // init
        String methodName = "handleChangePassword";
        Trace.methodBegin(this, methodName);
        String action = "show";

        try {

            ArrayRegistration currentReg = form.getCurrentArrayReg();
            String oldPassword = form.getOldPassword();
            Trace.verbose(this, methodName, "Checking old password");
            Trace.verbose(this, methodName,
                "Trying to change password");
            // Validity is checked against form.getCorrespondingT4(), while the change below is
            // applied to the form's current registration. A failed check throws
            // BadParameterException, which carries the old password as its bad parameter together
            // with a message key.
            if (!t4s.isPasswordValid(getConfigContext(request),
                                     form.getCorrespondingT4(),
                                     oldPassword)) {
                Trace.verbose
                    (this, methodName,
                     "Old password was invalid; unable to change password");
                throw new BadParameterException
                    (oldPassword,
                     "error.array.password.invalid");

            }

            Trace.verbose(this, methodName,
                "Old password is valid; ok to change password");
            // change the password on the array
            t4s.changePassword
                (getConfigContext(request), null, currentReg,
                 form.getRootPassword());
            // This is set only after changePassword returns, so any exception from it leaves the
            // result as "show".
            action = "change";

            UserMessages messages = new UserMessages();
            // In this file, level 2 is used with success keys and level 0 with error keys.
            messages.add(ActionErrors.GLOBAL_ERROR,
                         new UserMessage
                         (2,
                          "storage.mgmt.change.password.success"));
            saveUserMessages(request, messages);

        } catch (ItemNotFoundException infe) {

            // A missing item is reported to the user with the invalid-IP-address message key.
            Trace.verbose
                (this, "ItemNotFoundException trying to change reg password",
                 infe);
            UserMessages messages = new UserMessages();
            messages.add(ActionErrors.GLOBAL_ERROR,
                         new UserMessage(0,
                                         "error.account.invalidIPAddress"));
            saveUserMessages(request, messages);

        } catch (BadParameterException bpe) {

            Trace.verbose
                (this, "BadParamException trying to change reg password",
                 bpe);
            UserMessages messages = new UserMessages();
            // The exception's message is used as the message key, with the bad parameter passed
            // along as its argument.
            messages.add(ActionErrors.GLOBAL_ERROR,
                         new UserMessage(0,
                                         bpe.getMessage(),
                                         bpe.getBadParameter()));
            saveUserMessages(request, messages);


        } catch (Exception ex) {
            // Any other failure, including a null t4s, gets the generic change-password error.
            Trace.verbose(this, "Exception trying to change reg password", ex);
            UserMessages messages = new UserMessages();
            messages.add(ActionErrors.GLOBAL_ERROR,
                         new UserMessage(0,
                                         "storage.mgmt.change.password.error"));
            saveUserMessages(request, messages);
        }

        return action;
    }

    protected String getBreadCrumbName(HttpServletRequest request,
                                       ActionForm actionForm) {

        // init
        String methodName = "getBreadCrumbName";

        // The breadcrumb is fixed and does not depend on the request or the form.
        return "storage.mgmt.edit.array.reg.chgpassword.button";
    }

}
