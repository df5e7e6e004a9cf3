/*
 * Base for user-role CLI commands; each subclass supplies how an add request becomes Properties.
 * doList, doAdd and doRemove each check the matching permission first, then set the scope from the
 * parsed line, then create the user-role admin manager. After that they hand the work to the
 * inherited list, create or delete and format the output with processResults. getManager returns
 * the field that initializeManager fills, so it is null before a command has run.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.core;

import com.sun.netstorage.array.mgmt.cfg.admin.business.UserInterface;
import com.sun.netstorage.array.mgmt.cfg.admin.business.UserRoleAdminFactory;
import com.sun.netstorage.array.mgmt.cfg.admin.business.UserRoleAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.util.NameBasedComparator;

import java.util.List;
import java.util.Locale;
import java.util.Properties;

import org.apache.soap.rpc.SOAPContext;

/**
 * The <B>UserRoleProcessor</B> is an abstract implementation of the
 * CommandProcessor for CLI User Role related commands.
 *
 */
public abstract class UserRoleProcessor
    extends CommandProcessorBase {
    //-------------------------------------------------------------------------
    // Static Data Members
    //-------------------------------------------------------------------------
    public static final NameBasedComparator USER_ROLE_COMPARATOR =
            new NameBasedComparator() {
                // Matches a user when the requested role name equals the string form of the user's
                // role, case-sensitive; a null role never matches. The candidate must be a
                // UserInterface, or the cast throws.
                public boolean isEqual(Object role, Object candidate) {
                    UserInterface user = (UserInterface)candidate;
                    //-----------------------------------------------------------------
                    // Check for role
                    //-----------------------------------------------------------------
                    if (role != null &&
                        role.equals(user.getRole().toString()) == true) {
                        return true;
                    }
                    return false;
                }
            };

    //-------------------------------------------------------------------------
    // Member Data
    //-------------------------------------------------------------------------
    protected UserRoleAdminInterface _uai = null;

    //-------------------------------------------------------------------
    // METHODS
    //-------------------------------------------------------------------
    protected ManagerInterface getManager() {
        return _uai;
    }

    protected void initializeManager(SOAPContext argCtx)
        throws UnauthorizedException,
               ConfigMgmtException,
               SEItemNotFoundException {
        _uai = UserRoleAdminFactory.getManager(getConfigContext(argCtx));
    }

    protected CommandResult
    doList(
        Locale locale,
        ParsedCommandLine pcl,
        SOAPContext argCtx)
        throws UnauthorizedException,
               ConfigMgmtException,
               SEItemNotFoundException,
               Exception {
        final String METHOD_NAME = "doList";
        Trace.methodBegin(this, METHOD_NAME);
        // Permission is checked before the manager exists, so a refused request makes no manager
        // call.
        checkListPermission(argCtx);
        setScope(pcl);
        initializeManager(argCtx);
        // The resource values are role names, and USER_ROLE_COMPARATOR compares each one with a
        // user's role.
        List props = list(pcl.getResource().getValues(),
                          USER_ROLE_COMPARATOR);
        CommandResult result = new CommandResult();
        processResults(locale, result, props);
        return result;
    }

    protected CommandResult
    doRemove(
        Locale locale,
        ParsedCommandLine pcl,
        SOAPContext argContext)
        throws UnauthorizedException,
               ConfigMgmtException,
               SEItemNotFoundException {
        final String METHOD_NAME = "doRemove";
        Trace.methodBegin(this, METHOD_NAME);
        checkRemovePermission(argContext);
        List usernames = null;
        List options = pcl.getOptions();
        // Accepts both the short and long spelling of the username option. If it appears more than
        // once, the last one's values win. If it is absent, usernames stays null when passed to
        // delete.
        for(int i = 0; i < options.size(); i++) {
            Option option = (Option)options.get(i);
            if ("-u".equals(option.getName()) ||
                "--username".equals(option.getName())) {
                usernames = option.getValues();
            }
        }
        setScope(pcl);
        initializeManager(argContext);
        List errors = delete(usernames);
        CommandResult result = new CommandResult();
        processResults(locale, result, errors);
        return result;
    }

    protected CommandResult
    doAdd(
        Locale locale,
        ParsedCommandLine pcl,
        SOAPContext argContext)
        throws UnauthorizedException,
               ConfigMgmtException,
               SEItemNotFoundException,
               Exception {
        final String METHOD_NAME = "doAdd";
        checkAddPermission(argContext);
        setScope(pcl);
        initializeManager(argContext);
        // The subclass turns the parsed line into the properties handed to create.
        Properties props = getAddProperties(pcl);
        List errors = create(props);
        CommandResult result = new CommandResult();
        processResults(locale, result, errors);
        return result;
    }

    /**
     * Each subclass decides which options map to which property keys for the new user.
     */
    protected abstract Properties getAddProperties(ParsedCommandLine pcl);
}
