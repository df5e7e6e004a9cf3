package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import com.sun.netstorage.array.mgmt.cfg.cli.server.ErrorBean;
import com.sun.netstorage.array.mgmt.cfg.admin.business.Role;
import com.sun.netstorage.array.mgmt.cfg.admin.business.UserInterface;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.ui.business.AdminUsers;
import com.sun.netstorage.array.mgmt.cfg.ui.business.BOComparators;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.MenuData;
import com.sun.netstorage.array.mgmt.cfg.util.FilterUtil;
import com.sun.netstorage.array.mgmt.cfg.util.FilteringResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.soap.Constants;
import org.apache.soap.rpc.SOAPContext;

/**
 * Maps CLI user-role commands onto AdminUsers; add and remove are refused while the repository is
 * read-only.
 */
public class UserRoleProcessor extends CommandProcessorBase {

    /**
     * Adds User.
     *
     * @param locale the locale with which to localize the result.
     *
     * @param pcl Parsed command line object.
     *
     * @param context SOAPContext of the request adding a user
     * to a role.
     */
    protected CommandResult
        doAdd (Locale locale, ParsedCommandLine pcl, SOAPContext context)
            throws Exception {
        // check if repository is in readonly mode or not
        checkIfReadOnly(context, MenuData.ADMIN_MENU);
        String userName = null;
        // The resource value is the role's short key; Role.forShortKey turns it into a Role.
        String roleName = pcl.getResource().getFirstValue();
        ConfigContext cfgContext = getConfigContext(context);
        CommandResult result = new CommandResult();
        // only one option
        List options = pcl.getOptions();
        // If -u/--username is repeated, the last one wins, and only a single user is added per
        // call.
        for (int i = 0; i< options.size(); i++) {
            Option option = (Option)options.get(i);
            if ("-u".equals(option.getName()) ||
                "--username".equals(option.getName())) {
                userName = option.getFirstValue();
            }
        }

        if (userName != null) {
            Trace.verbose(this, "doAdd", "add user " + userName +
                          " with role " + roleName);
            AdminUsers adminUsers = new AdminUsers();
            try {
                // The role is looked up by its short key, and a name that matches no role goes
                // through to createUser as whatever forShortKey returns.
                adminUsers.createUser(cfgContext, userName,
                                      Role.forShortKey(roleName));
            } catch (ConfigMgmtException cme) {
                String exceptionKey = cme.getExceptionKey();
                // Only the "already exists" case becomes a per-user error in the result; any other
                // failure is logged and rethrown to the caller.
                if ("admin.user.add.exists".equals(exceptionKey)) {
                    Vector errors = new Vector();
                    errors.add(new ErrorBean(userName, "error.objectAlreadyExists"));
                    processResults (locale, result, errors);
                } else {
                    // rethrow the exception;
                    Trace.error(this, cme);
                    throw cme;
                }
            }
        } else {
            // With no username the command returns an empty result and does not report an error.
            Trace.verbose(this, "doAdd", "No user specified");
        }
        return result;
    }

    /**
     * Gets the list of all users for the roles named on the command line,
     * or the list of all roles if none is named.
     *
     * @param locale the locale with which to localize the result.
     *
     * @param pcl Parsed command line object.
     *
     * @param context SOAPContext of the request.
     *
     * @return The list of all users for specified roles
     */
    protected CommandResult
        doList (Locale locale, ParsedCommandLine pcl, SOAPContext context)
            throws Exception {
        List roleNames = pcl.getResource().getValues();
        List result = new ArrayList();
        ConfigContext cfgContext = getConfigContext(context);
        AdminUsers adminUsers = new AdminUsers();
        CommandResult cr = new CommandResult();
        List misspelledRoleNames = new ArrayList();
        // Named roles get a full user list with details turned on, while listing all roles gives
        // names only with details turned off.
        if (!roleNames.isEmpty()) {
            Iterator roleIterator = roleNames.iterator();
            while(roleIterator.hasNext()){
                String roleName = (String) roleIterator.next();
                Role role = Role.forShortKey(roleName);
                // An unknown role name is collected and reported after all the valid roles, so the
                // good roles still get listed.
                if(role == null) {
                    misspelledRoleNames.add(roleName);
                    continue;
                }
                UserRoleProps bean = new UserRoleProps();
                bean.setName(role.getKey());
                bean.setUserList(adminUsers.getUserList(cfgContext, role.getKey()));
                bean.setShowDetails(true);
                result.add(bean);
            }
            if (! misspelledRoleNames.isEmpty())
                for(int i = 0; i < misspelledRoleNames.size(); i++)
                    result.add(new ErrorBean((String) misspelledRoleNames.get(i),
                                             "error.resourceNotFound"));
        } else {
            Map roles = Role.getAllRoles();
            Iterator roleIterator = roles.values().iterator();
            UserRoleProps bean = null;
            while(roleIterator.hasNext()) {
                bean = new UserRoleProps();
                bean.setName(((Role)roleIterator.next()).getKey());
                bean.setShowDetails(false);
                result.add(bean);
            }
        }
        processResults (locale, cr, result);
        return cr;
    }

    /**
     * Removes the users named on the command line from the given role.
     */
    protected CommandResult
        doRemove (Locale locale, ParsedCommandLine pcl, SOAPContext context)
            throws Exception {
        // check if repository is in readonly mode or not
        checkIfReadOnly(context, MenuData.ADMIN_MENU);
        CommandResult result = new CommandResult();
        // get userList
        List userNameList = pcl.getOptionByName("-u", "--username").getValues();
        String roleName = pcl.getResource().getFirstValue();
        List errors = delete(context, userNameList, roleName);
        processResults (locale, result, errors);
        return result;
    }

    /**
     * Removes users identified by userNames
     *
     * @param argContext SOAPContext passed from the GUI or Web Service wrapper.
     * @param userNames  User names identifying the Users to be removed.
     * @param roleName  Role the users must belong to.
     * 
     * @throws Exception
     * @return Vector of ErrorBeans for users that were not removed
     *
     */
    private Vector delete(SOAPContext argContext,
                          List userNames, String roleName) throws Exception {
        final String METHOD_NAME = "delete";
        Trace.methodBegin(this, METHOD_NAME);
        // the logged-in user cannot delete their own account
        HttpSession session = (HttpSession)
            argContext.getProperty(Constants.BAG_HTTPSESSION);
        Repository rep = Repository.getRepository();
        // The logged-in user is found by the HTTP session id, which serves as the key for
        // ActiveUserInfo in the repository.
        ActiveUserInfo aui = (ActiveUserInfo)rep.getProperty(session.getId());
        Iterator iterator = userNames.iterator();
        // Self-deletion aborts the whole request before any user is removed, even when other names
        // in the list are valid.
        while (iterator.hasNext()) {
            String userToBeDeleted = (String)iterator.next();
            if (userToBeDeleted.equals(aui.username)) {
                ConfigMgmtException cme = new ConfigMgmtException("error.userrole.cannotDeleteItsOwnAccount",
                                                                  "error.userrole.cannotDeleteItsOwnAccount");
                throw cme;
            }
        }

        ConfigContext context = getConfigContext(argContext);
        Vector errors = new Vector();
        AdminUsers adminUsers = new AdminUsers();

        // Every name is matched against the full user list, across all roles, so a user holding
        // another role counts as found and is then reported as having the wrong role rather than
        // as not found.
        FilteringResult filtRes = FilterUtil.filterNamedObjects(userNames,
                                                                adminUsers.getUserList
                                                                (context, null),
                                                                BOComparators.USER_COMPARATOR);

        if (filtRes.hasNotFoundItems()) {
            List notFoundItems = filtRes.getNotFoundItems();
            for (int i = 0; i<notFoundItems.size(); i++) {
                errors.add(new ErrorBean((String)notFoundItems.get(i),
                                         "error.objectNotFound"));
            }
        }

        List users = filtRes.getFoundItems();
        if ((users != null) && (!users.isEmpty())) {
            // only users belonging to the requested role are removed;
            // the others are reported as errors

            Vector realUserNames = new Vector();
            // Roles are compared by key; an unknown roleName is reported as not found.
            Role role = Role.forShortKey(roleName);
            if (role == null) {
                errors.add(new ErrorBean(roleName, "error.resourceNotFound"));
                return errors;
            }
            for (int i=0; i< users.size(); i++) {
                UserInterface user = (UserInterface)users.get(i);
                if (user.getRole().getKey().equals(role.getKey()))
                    realUserNames.add(user.getName());
                else {
                    String[] variables = new String[2];
                    variables[0] = user.getName();
                    variables[1] = roleName;
                    errors.add(new ErrorBean(variables,
                                             "error.userWithWrongRole"));
                }
            }
            // Every matching user is deleted in a single batch call, and only when at least one
            // user matched.
            if (! realUserNames.isEmpty())
                adminUsers.deleteUsers(context,
                                       (String[])realUserNames.toArray(new String[0]));
        } else {
            Trace.verbose(this, "delete", "No user specified");
        }
        return errors;
    }
}
