/*
 * Changes the password of one of three fixed accounts from the command line, prompting for values
 * that were not supplied. doModify reads the target user from the command's resource and the old,
 * new and verify passwords from options matched by name. If any of the three is missing, it
 * records in the HTTP session which option to ask for next and returns a prompt with error id 888.
 * Once all three are present, it clears those session attributes and rejects empty passwords or a
 * mismatch. It then checks the old password by starting a user session with it, and only then
 * calls modifyPassword. modifyPassword maps the user name to the matching setter and logs success
 * or failure.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.commands;

import com.sun.netstorage.array.mgmt.cfg.admin.business.PasswordsAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.bui.login.Login;
import com.sun.netstorage.array.mgmt.cfg.cli.core.ResourceLocator;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.InvalidCredentials;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Admin;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpSession;

import org.apache.soap.Constants;
import org.apache.soap.rpc.SOAPContext;

/**
 * This command processor does management of administrative
 * services such as changing the admin password.
 */
public class PasswordProcessor
        extends CommandProcessorBase {

    //-----------------------Instance Variables------------------------------

    /**
     * Admin business service object
     */
    private Admin bizObj = new Admin();


    //---------------------------Public Methods------------------------------

    protected CommandResult doModify(
            Locale locale,
            ParsedCommandLine pcl,
            SOAPContext argContext) throws Exception {

        CommandResult result = new CommandResult();

        // Trace entries from this method are tagged "doPassword" rather than with the method's own
        // name.
        final String METHOD_NAME = "doPassword";

        pcl.getCommandName();

        List options = pcl.getOptions();
        // The resource value names the account. It is used both to verify the old password and to
        // choose the setter in modifyPassword.
        String user = pcl.getResource().getFirstValue();

        String oldPassword = null;
        String newPassword = null;
        String newRP = null;
        Option option = null;

        Trace.verbose(this, METHOD_NAME, "Get password options");
        // Options are matched by exact name and unknown names are ignored. If a name repeats, the
        // later value overwrites the earlier one.
        for (int i = 0; i < options.size(); i++) {
            option = (Option) options.get(i);
            Trace.verbose(this, METHOD_NAME, option.getName());
            String firstValue = option.getFirstValue();
            if (option.getName().equals("old_password")) {
                oldPassword = firstValue;
            } else if (option.getName().equals("new_password")) {
                newPassword = firstValue;
            } else if (option.getName().equals("new_verify_password")) {
                newRP = firstValue;
            }
        }

        // Get http session to store attributes for interactive input
        HttpSession session =
            (HttpSession)argContext.getProperty(
            Constants.BAG_HTTPSESSION);

        // Check that old and new password are set
        if (   oldPassword == null
            || newPassword == null
            || newRP == null) {

            // Set session attributes for interactive session
            // Name of the option that should be entered
            if (oldPassword == null) {
                // Only the first missing value, in the order old, new, verify, is prompted for on
                // each call. For example, with only the old password given, the prompt is for
                // new_password even though the verify value is also missing.
                session.setAttribute(
                    "cli.interactive.optionName",
                    "old_password");
                result.setResult(
                    ResourceLocator.getString("login.OldPassword", locale));
            } else if (newPassword == null) {
                session.setAttribute(
                    "cli.interactive.optionName",
                    "new_password");
                result.setResult(
                    ResourceLocator.getString("login.NewPassword", locale));
            } else if (newRP == null) {
                session.setAttribute(
                    "cli.interactive.optionName",
                    "new_verify_password");
                result.setResult(
                    ResourceLocator.getString("login.ReenterPassword", locale));
            }

            // Every prompting case returns 888, which keeps it apart from the 100 used for the
            // validation failures below.
            result.setErrorId("888");
        } else {
            // The interactive-state attributes are removed before any validation, so they are
            // cleared whether or not the change then succeeds.
            session.removeAttribute(
                "cli.interactive.optionName");
            session.removeAttribute(
                "user.input.phase");
            session.removeAttribute(
                "cli.interactive.spec");
            session.removeAttribute(
                "cli.interactive.pcl");

            // An empty string or a lone newline counts as empty for the old and new passwords. The
            // verify value is not tested here, but an empty verify can only pass the match check
            // if the new password is also empty, and that was already rejected.
            if (oldPassword.equals("") || oldPassword.equals("\n")
                || newPassword.equals("") || newPassword.equals("\n")) {
                result.setResult(
                    new StringBuffer().append(ResourceLocator.getString(
                        "login.CannotEmptyPassword", locale))
                        .append("\n").toString());
                result.setErrorId("100");
            } else {
                // check that new password and verify password match
                if (newPassword.equals(newRP)) {
                    // The old password counts as correct only when initUserSession returns
                    // non-null. A null return and InvalidCredentials both produce the same
                    // not-authorized message with error id 100.
                    Login login = new Login();
                    // Verify the old password by logging in with it.
                    try {
                        if (login.initUserSession(user, oldPassword, locale)
                            != null) {
                            // Ignore the result
                            Trace.verbose(this, METHOD_NAME,
                                "Old password is OK");

                            // This is the only call that changes a password. On success the result
                            // is left with no message and no error id.
                            modifyPassword(argContext, user, oldPassword,
                                newPassword);
                        } else {
                            Trace.verbose(this, METHOD_NAME, "not authorized");
                            result.setResult(
                                new StringBuffer().append(
                                ResourceLocator.getString(
                                "password.OldPasswordNotAuthorized", locale))
                                .append("\n").toString());
                            result.setErrorId("100");
                        }
                    } catch (InvalidCredentials ex) {
                        Trace.verbose(this, METHOD_NAME, ex);
                        result.setResult(
                            new StringBuffer().append(
                            ResourceLocator.getString(
                            "password.OldPasswordNotAuthorized", locale))
                            .append("\n").toString());
                        result.setErrorId("100");
                    }
                } else {
                    // The new and verify values must match exactly, including case.
                    result.setResult(
                        new StringBuffer().append(
                        ResourceLocator.getString(
                        "login.PasswordsMissmatch", locale))
                        .append("\n").toString());
                    result.setErrorId("100");
                }
            }
        }

        return result;
    }


    /**
     * Reset the password of the guest, admin, or storage SP.
     */
    private void modifyPassword(
        SOAPContext argContext,
        String userName,
        String oldPassword,
        String newPassword) throws UnauthorizedException, Exception {

        final String METHOD_NAME = "Password";
        Trace.methodBegin(this, METHOD_NAME);
        Trace.verbose(this, METHOD_NAME,
            "Administration Get CIM Handle - modifyPassword");
        Trace.verbose(this, METHOD_NAME, "userName value is " + userName);

        // get configuration context and password admin object
        ConfigContext client = getConfigContext(argContext);
        PasswordsAdminInterface passInterface =
            bizObj.getPasswordsAdminInterface(client);

        try {
            // The user name is compared ignoring case. "guest", "admin" and "storage" each select
            // their own setter, so "Admin" changes the storage system admin password. Any other
            // name, or null, throws UnauthorizedException inside the try, so it is logged as a
            // failed change.
            if (userName != null && "guest".equalsIgnoreCase(userName)) {
                passInterface.setGuestPassword(newPassword);
            } else if (userName != null && "admin".equalsIgnoreCase(userName)) {
                passInterface.setStorageSystemAdminPassword(
                    newPassword);
            } else if (userName != null && "storage".equalsIgnoreCase(userName)) {
                passInterface.setStorageAdminPassword(newPassword);
            } else {
                throw new UnauthorizedException("password.NotValidUserName");
            }

            // success
            LogAPI.staticLog("AUTH_MODIFY_PASSWORD_COMPLETED",
                             new String [] {userName}, new String [] {});
        } catch (Exception e) {
            // Any failure, whether from a setter or the unknown-name check, is logged with the
            // user name and then rethrown unchanged.
            LogAPI.staticLog("AUTH_MODIFY_PASSWORD_FAILED",
                             new String [] {userName}, new String [] {});
            throw e;
        }

        Trace.verbose(this, METHOD_NAME, "Method end.");
    }
}
