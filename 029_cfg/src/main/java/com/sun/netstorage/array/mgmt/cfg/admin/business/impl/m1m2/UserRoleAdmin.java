package com.sun.netstorage.array.mgmt.cfg.admin.business.impl.m1m2;

import com.sun.netstorage.array.mgmt.cfg.admin.business.Role;
import com.sun.netstorage.array.mgmt.cfg.admin.business.UserRoleAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorDescriptor;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.mgmt.dm.util.authorization.AuthorizationUtility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.CollationKey;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Pattern;

/**
 * This class provides the functionality to manage the usernames and roles.
 * There is no synchronization for users within this class. So makes sure to
 * lock appropriately
 */
public class UserRoleAdmin implements UserRoleAdminInterface {

    private ConfigContext context;
    private SearchFilter filter;
    private Scope scope;

    public void init(ConfigContext ctx) {
        this.context = ctx;
    }

    /**
     * Create the given user with the given role. This call will return
     * error if the user already exists.
     *
     * @param   user    Name of the user to be added
     * @param   role    Role for the above user
     * @exception   ConfigMgmtException Thrown if there is an exception while
     * creating the given user.
     */
    public void createUser(String user, Role role)
        throws ConfigMgmtException {

        // Constructing a throwaway User runs its argument checks first, so a bad name or role
        // fails before the users file is read or written.
        new User(user, role); // exception check.

        Trace.methodBegin(this, "createUser");
        Trace.verbose(this, "createUser", "create user " + user +
            " with role " + role.toString());

        // check for existing user
        List uList = getUserList();
        // getUserList applies the current filter, so while a role filter is set this duplicate
        // check only sees users of that role.
        boolean exists = false;
        for (int i = 0; i < uList.size(); i++) {
            if (user.equals(((User) uList.get(i)).getName())) {
                exists = true;
            }
        }
        if (exists) {
            Trace.verbose(this, "createUser", "user already exists!");

            // error! user name already exists.
            ConfigMgmtException cme = new ConfigMgmtException("admin.user.add.exists",
                "admin.user.add.exists");
            throw cme;
        }

        try {
            Properties users = fetchProperties();

            // The role is stored by its toString form, and getUserList reads it back through
            // Role.forShortKey, so the two must stay in step.
            users.setProperty(user, role.toString());
            // The whole property set is rewritten, which replaces the file's existing contents
            // with the reloaded entries plus this one.
            FileOutputStream out = new FileOutputStream(fetchUsersFile());
            try {
                users.store(out, "");
            } finally {
                out.close();
            }
        } catch (FileNotFoundException e) {
            Trace.verbose(this, "createUser", e);
            throw new ConfigMgmtException(e);
        } catch (IOException e) {
            Trace.verbose(this, "createUser", e);
            throw new ConfigMgmtException(e);
        } catch (Exception e) {
            // catch all exceptions
            Trace.verbose(this, "createUser", e);
            throw new ConfigMgmtException(e);
        }
    }

    /**
     * deletes the given list of usernames.
     *
     * @param   userNames   List of usernames to be deleted
     * @exception   ConfigMgmtException Thrown if there is an exception while
     * deleting the given user(s).
     */
    public void delete(String[] userNames)
        throws ConfigMgmtException {

        Trace.methodBegin(this, "delete");

        // A null or empty array is not an error; the file is left untouched.
        if ((null == userNames) || (userNames.length == 0)) {
            Trace.verbose(this, "delete", "There is nothing to delete");
        } else {
            try {
                Properties users = fetchProperties();

                for (int i = 0; i < userNames.length; i++) {
                    Trace.verbose(this, "delete", "delete user [" + userNames[i] +
                        "]");

                    // Null entries are skipped, since Properties cannot hold a null key.
                    if (null != userNames[i]) {
                        users.remove(userNames[i]);
                    }
                }

                // write back
                FileOutputStream out = new FileOutputStream(fetchUsersFile());
                try {
                    users.store(out, "");
                } finally {
                    out.close();
                }
            } catch (FileNotFoundException e) {
                Trace.verbose(this, "delete", e);
                throw new ConfigMgmtException(e);
            } catch (IOException e) {
                Trace.verbose(this, "delete", e);
                throw new ConfigMgmtException(e);
            }
        }
    }

    /**
     * retrieves the list of users and their roles in the system that match
     * the current filter. returns an empty list (instead of null) if there
     * are no users present.
     *
     * @return  List of users in the system
     * @exception   ConfigMgmtException Thrown if there is an exception while
     * retrieving the user list.
     */
    public List getUserList()
        throws ConfigMgmtException {
        String func = "getUserList";

        Trace.methodBegin(this, func);

        List ret = new ArrayList();

        try {
            Properties users = fetchProperties();

            for (Enumeration e = users.keys(); e.hasMoreElements();) {
                String key = (String) e.nextElement();
                String value = users.getProperty(key);
                Role role = Role.forShortKey(value);
                User user = new User(key, role);
                HashMap keyMap = new HashMap(1);
                keyMap.put(KeyMap.NAME, key);
                user.setKey(keyMap);
                Trace.verbose(this, "getUserList", user.getKeyAsString());
                // With no filter every user is returned; with a filter, a user is kept only when a
                // search field is set and the search string equals the role key.
                if (filter == null ||
                    (filter.getSearchField() != null
                        && filter.getSearchString().equals(role.getKey()))) {
                    ret.add(user);
                    Trace.verbose(this, func, "Loaded user " + key + " with role " +
                        role.toString());
                }
            }
        } catch (FileNotFoundException e) {
            Trace.verbose(this, func, e);
            throw new ConfigMgmtException(e);
        } catch (IOException e) {
            Trace.verbose(this, func, e);
            throw new ConfigMgmtException(e);
        }

        Trace.verbose(this, "getUserList", "return:" + ret.size());

        return ret;
    }

    /**
     * Loads the users file fresh on every call, so each method works from the file's state at that
     * moment rather than from a cached copy.
     */
    Properties fetchProperties()
        throws IOException, FileNotFoundException {
        File file = fetchUsersFile();
        Properties result = new Properties();

        FileInputStream in = new FileInputStream(file);
        try {
            result.load(in);
        } finally {
            in.close();
        }

        return (result);
    }

    File fetchUsersFile() {
        Trace.verbose(this, "fetchUsersFile",
            "Get file:" + Repository.getRepository().getUsersPath());

        File file = new File(Repository.getRepository().getUsersPath());

        return file;
    }

    /**
     * Orders users by name using locale-aware collation; any object that is not a User is compared
     * by its toString form.
     */
    private class UserComparator implements Comparator {
        Collator collator = null;

        /**
         * Default constructor
         * @param loc Locale if known
         */
        UserComparator(Locale loc) {
            // A null locale falls back to the collator for the default locale.
            if (loc != null) {
                collator = Collator.getInstance(loc);
            } else {
                collator = Collator.getInstance();
            }
        }

        /**
         * Compare the 2 objects with the collator
         * @param o1 The first object to compare
         * @param o2 the second object to compare
         * @return negative, 0, or positive based on the objects position in the list
         */
        public int compare(Object o1, Object o2) {
            CollationKey k1 = null;
            CollationKey k2 = null;

            if ((o1 instanceof User) && (o2 instanceof User)) {
                k1 = collator.getCollationKey(((User) o1).getName());
                k2 = collator.getCollationKey(((User) o2).getName());
            } else {
                k1 = collator.getCollationKey(o1.toString());
                k2 = collator.getCollationKey(o2.toString());
            }

            return k1.compareTo(k2);
        }
    }

    public interface CreateProps {
        public static final String USERNAME = "username";
        public static final String USER_ROLE = "role";
    }

    public interface KeyMap {
        public static final String NAME = "username";
    }


    /**
     * Create method.
     *
     * @param props The props
     * @throws ConfigMgmtException An error occurred
     */
    public void create(Properties props)
        throws ConfigMgmtException {
        // Either property may be missing; a missing username skips the pattern match and fails
        // the null check below.
        String user = props.getProperty(CreateProps.USERNAME);
        String userRole = props.getProperty(CreateProps.USER_ROLE);

        // Make sure the username contains only approved characters
        String requiredPattern = "[-\\w.]+";

        // The pattern allows only letters, digits, underscore, hyphen and dot, with at least one
        // character, so names like "ops.admin-1" pass and names with spaces or slashes fail.
        if ((user == null) || Pattern.matches(requiredPattern, user)) {
            Trace.verbose(this, "create",
                "Username has all valid characters.");

            // Let's make sure that the parameters are valid
            if ((user != null) && !user.trim().equals("")) {

                if ((userRole != null) && !userRole.trim().equals("")) {
                    // Role.forKey takes the long role key here, while stored values are read back
                    // with forShortKey.
                    createUser(user, Role.forKey(userRole));
                } else {

                    throw new ConfigMgmtException("user.role.required",
                        "User role is a required parameter");
                }
            } else {
                throw new ConfigMgmtException("username.required",
                    "Username is a required parameter");
            }
        } else {

            Trace.verbose(this, "create",
                "Username contained invalid characters");

            throw new ConfigMgmtException("username.validChar",
                "username.validCharHelp");
        }
    }

    /** Delete method.
     *
     * @param objectsToDelete   List of objects to be deleted
     * @return The status of the operation for each user
     * @exception   ConfigMgmtException Thrown if there is an exception while
     * deleting the given user(s).
     */
    public MethodCallStatus delete(List objectsToDelete)
        throws ConfigMgmtException {

        MethodCallStatus mcs = new MethodCallStatus();
        // Validation runs first and throws if the request would remove every user or every storage
        // user, so nothing is written in that case.
        List uList = validateDeleteList(objectsToDelete);

        try {
            Properties users = fetchProperties();
            // A null list is treated as empty, so only the file rewrite below happens.
            int size = (objectsToDelete == null) ? 0 : objectsToDelete.size();
            for (int c = 0; c < size; c++) {
                Trace.verbose(this, "delete", "delete user [" +
                    objectsToDelete.get(c) + "]");
                // uList is built from the same list, so index c lines up with the name at index c.
                Map m = (Map) uList.get(c);
                users.remove((String) m.get(KeyMap.NAME));
            }
            // All removals are written in a single store after the loop, so a failure here leaves
            // the file as it was before the call.
            FileOutputStream out = new FileOutputStream(fetchUsersFile());
            try {
                users.store(out, "");
            } finally {
                out.close();
            }
            for (int c = 0; c < size; c++) {
                setErrorDescriptor(mcs, (String) objectsToDelete.get(c),
                    ErrorDescriptor.ERROR_SUCCESS,
                    ErrorDescriptor.ERROR_SUCCESS_KEY);
            }
            AuthorizationUtility.getInstance().getRole("");
            // The role of the first deleted name is looked up only for the trace, which expects
            // null once the user is gone.
            if ((objectsToDelete != null) && !objectsToDelete.isEmpty()) {
                String delUserRole = AuthorizationUtility.getInstance().getRole(
                    (String) objectsToDelete.get(0));
                Trace.verbose(this, "delete",
                    "Deleted User Role should be null, and it is:" +
                    delUserRole);
            }
        } catch (FileNotFoundException fnfe) {
            // File errors are reported through the returned status under the users file path
            // instead of being thrown.
            Trace.error(this, fnfe);
            setErrorDescriptor(mcs, Repository.getRepository().getUsersPath(),
                ErrorDescriptor.ERROR_FILE_NOT_FOUND,
                ErrorDescriptor.ERROR_FILE_NOT_FOUND_KEY);
        } catch (IOException ioe) {
            Trace.error(this, ioe);
            setErrorDescriptor(mcs, Repository.getRepository().getUsersPath(),
                ErrorDescriptor.ERROR_IO, ErrorDescriptor.ERROR_IO_KEY);
        }
        return mcs;
    }

    /**
     * validate the delete list of users
     *
     * @param objectsToDelete The list of objects to delete
     * @return The list of validated objects to delete
     * @throws ConfigMgmtException An error occurred
     */
    private List validateDeleteList(List objectsToDelete)
        throws ConfigMgmtException {

        // Refuses when the count to delete equals the current user count, measured through the
        // current filter.
        if ((objectsToDelete != null) &&
            (objectsToDelete.size() == getUserList().
                size())) {

            throw new ConfigMgmtException("error.all.users.selected",
                "Request to delete all users denied");
        }
        List uList = Convert.listOfStringKeysToMap(objectsToDelete);
        // The filter is swapped to storage-role only so getItemList returns storage users, and
        // restored below.
        SearchFilter origFilter = filter;
        try {
        // Need to make sure we've at least got one STORAGE type user.
        filter = new SearchFilter(CreateProps.USER_ROLE,
            com.sun.netstorage.array.mgmt.cfg.admin.business.Role.STORAGE.
            getKey());
        List allStorageUsers = getItemList();
        // The rule is that at least one storage user must remain after the deletion.
        if ((allStorageUsers != null) && !allStorageUsers.isEmpty()) {
            int sz = allStorageUsers.size();
            List storageUserNames = new ArrayList(sz);
            for (int c = 0; c < sz; c++) {
                storageUserNames.add(((User) allStorageUsers.get(c)).getName());
            }
            sz = (objectsToDelete == null) ? 0 : objectsToDelete.size();
            for (int c = 0; c < sz; c++) {
                Map m = (Map) uList.get(c);
                String name = (String) m.get(KeyMap.NAME);
                if (storageUserNames.contains(name)) {
                    storageUserNames.remove(name);
                }
            }
            // Every storage user is in the delete list, so the request is refused.
            if (storageUserNames.isEmpty()) {
                throw new ConfigMgmtException("error.cannot.delete.all.storage.users",
                    "Cannot delete all storage users");
            }
        } else {
            // With no storage users at all the request is refused.
            throw new ConfigMgmtException("error.no.storage.users",
                "Request to delete all users denied");
        }

        } finally {
            //restore original filter
            filter = origFilter;
        }
        return uList;

    }

    /** Helper for setting error descriptor messages in response list.
     *
     * @param mcs MethodCallStatus
     * @param user String
     * @param ret int
     * @param ikey String
     */
    private void setErrorDescriptor(MethodCallStatus mcs, String user, int ret,
        String ikey) {
        ErrorDescriptor ed = new ErrorDescriptor();
        ed.setErrorCode(ret);
        ed.setI18nkey(ikey);

        // The user name is the single parameter for the message key.
        String[] params = new String[1];
        params[0] = user;
        ed.setI18nParams(params);
        ed.setMsg(
            "Operation on user:" + params[0] + " completed with code:" + ret);
        mcs.addErrorDescriptor(ed);

    }

    /**
     * Required for filtering support.
     * @return The maximum number of user objects supported
     */
    public int getMaxObjects() {
        // No limit is placed on the number of user objects.
        return java.lang.Integer.MAX_VALUE;
    }

    /**
     * Initialize() containing the necessary parameters
     * @param ctx ConfigContext
     * @param scp The scope
     * @param search The search filter
     * @throws ConfigMgmtException An error occurred during init
     */
    public void init(ConfigContext ctx, Scope scp,
        SearchFilter search)
        throws ConfigMgmtException {
        this.context = ctx;
        this.scope = scp;
        this.filter = search;
    }

    /**
     * Returns the items that conform to the current scope/filter
     * @return The list of items (users) that conform to the current scope/filter
     * @throws ConfigMgmtException An error occurred
     */
    public List getItemList()
        throws ConfigMgmtException {
        return getUserList();
    }

    /**
     *
     * Method required by ScopedMethods.
     * @throws ConfigMgmtException If an error occurs during instance count
     *
     * @return The item count
     */
    public int getItemCount()
        throws ConfigMgmtException {
        return getUserList().size();
    }

    /**
     * Is the operation supported?
     *
     * @param value The operation
     * @return always true
     */
    public boolean isOperationSupported(String value) {
        boolean ret = true;

        return ret;

    }

    /**
     * Modify user request.
     *
     * @param key   The key for the object we're modifying
     * @param props The props
     * @throws ConfigMgmtException Always thrown, modify is not supported
     */
    public void modify(Object key,
        Properties props)
        throws ConfigMgmtException {

        // A role change is done by deleting the user and creating it again.
        throw new ConfigMgmtException("not.supported",
            "Modify user is not supported. Use delete/create to modify");
    }

}
