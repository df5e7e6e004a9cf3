/*
 * Manages user accounts kept as name-to-role entries in a properties file whose path comes from
 * Repository. getUserList reads the whole file and rebuilds the cached user list and the
 * role-to-users map. It then returns either all users or only those of the filter role, sorted by
 * name with a collator for the context locale. createUser and delete each reread the file, change
 * the entries, write the whole file back, and then drop the caches with resetLocals. The caches
 * are valid only between a getUserList call and the next change. init must run before getUserList,
 * because the sort reads the context's locale.
 */
package com.sun.netstorage.array.mgmt.cfg.admin.business.impl.m1m2;

import com.sun.netstorage.array.mgmt.cfg.admin.business.Role;
import com.sun.netstorage.array.mgmt.cfg.admin.business.UserRoleAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.CollationKey;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

/**
 * The Users subsystem for M1M2, backed by the users properties file.
 */
public class UserRoleAdmin
    implements UserRoleAdminInterface {

    /**
     * config context
     */
    private ConfigContext context;

    /**
     * role filter
     */
    private Role role = null;

    /**
     * Master user list.
     */
    private List allUsers;

    /**
     * Mapping of user name to user object.
     */
    private HashMap nameToUserMap;
    /**
     * Mapping of role to an Arraylist of user objects.
     */
    private HashMap roleToAccountMap;

    /**
     * Clears all of the maps and cached user information.
     * This method is called by getUserList and by the methods that change
     * the list of users, createUser and delete.
     */
    private void resetLocals() {

        // Nulling the fields makes the two lazy getters rebuild their maps on next use; allUsers
        // stays null until getUserList assigns a new list, so getNameToUserMap must not run before
        // that.
        allUsers = null;
        nameToUserMap = null;
        roleToAccountMap = null;

    }

    /**
     * Built lazily from allUsers and keyed by user name; it requires getUserList to have filled
     * allUsers since the last reset, and with duplicate names the later user would win.
     */
    private HashMap getNameToUserMap() {
        if (null == nameToUserMap) {

            nameToUserMap = new HashMap();
            Iterator i = allUsers.iterator();

            while (i.hasNext()) {
                User user = (User) i.next();
                nameToUserMap.put(user.getName(), user);
            }
        }
        return nameToUserMap;
    }

    /**
     * Built lazily with one empty ArrayList per role in Role.getAllRoles, keyed by the Role
     * object; getUserList then appends each loaded user to its role's list, so a role with no
     * users maps to an empty list rather than to null.
     */
    private HashMap getRoleToAccountMap() {
        if (null == roleToAccountMap) {
            roleToAccountMap = new HashMap();

            Iterator i = Role.getAllRoles().keySet().iterator();
            String s;
            Role role;

            while (i.hasNext()) {
                s = (String) i.next();
                role = (Role) Role.getAllRoles().get(s);
                roleToAccountMap.put(role, new ArrayList());
            }
        }
        return roleToAccountMap;
    }

    /**
     * The context is kept for its locale, which getUserList reads when it sorts.
     */
    public void init (ConfigContext context) {
        this.context = context;
    }

    /**
     * A null filter makes getUserList return every user; otherwise it returns only the list kept
     * for that role.
     */
    public void setRoleFilter(Role filterRole) {
        this.role = filterRole;
    }

    /**
     * Creates a new user with the specified role.
     *
     * @param name the new users name.
     * @param role the new users role.
     *
     * @exception ConfigMgmtException contains the nested exception if this
     * method fails.
     */

    public void createUser(String name, Role role)
                throws ConfigMgmtException
    {
        new User(name, role);

        Trace.methodBegin(this, "createUser");
        Trace.verbose(this, "createUser", "create user " + name +
        " with role " + role.toString());

        // The caches are reloaded from the file so the duplicate check runs against the file's
        // current contents rather than an older cache.
        resetLocals();
        this.getUserList();

        // This exception is thrown outside the try block, so it reaches the caller as is instead
        // of being wrapped by the catch-all below.
        if (this.getNameToUserMap().get(name) != null) {
            Trace.verbose(this, "createUser", "user already exists!");
            ConfigMgmtException cme = new ConfigMgmtException("admin.user.add.exists",
             "admin.user.add.exists");

            throw cme;
        }

        try {
            // The file is read again and rewritten whole: every existing entry plus the new name
            // mapped to role.toString(), which getUserList turns back into a Role with
            // Role.forShortKey, so the two forms must match.
            Properties users = this.fetchProperties();
            users.setProperty(name, role.toString());
            FileOutputStream out = new FileOutputStream(this.fetchUsersFile());
            try {
                users.store(out, new String());
            } finally {
                out.close();
            }

            // Dropping the caches after the write leaves no cached map that is missing the new
            // user.
            this.resetLocals();

        } catch (FileNotFoundException fnfe) {
            Trace.verbose(this, "createUser", fnfe);
            throw new ConfigMgmtException(fnfe);
        } catch (IOException ioe) {
            Trace.verbose(this, "createUser", ioe);
            throw new ConfigMgmtException(ioe);
        } catch (Exception e) {
            Trace.verbose(this, "createUser", e);
            throw new ConfigMgmtException(e);
        }
    }

    /**
     * Deletes Users from the system
     *
     * @param userNames the array of user names to delete.
     *
     * @exception ConfigMgmtException contains the nested exception if this
     * method fails.
     */

    public void delete(String[] userNames)
                throws ConfigMgmtException
    {
        Trace.methodBegin(this, "delete");

        // A null or empty array returns before the file is opened, so nothing is read or
        // rewritten.
        if (userNames == null || userNames.length == 0) {
            Trace.verbose(this, "delete", "There is nothing to delete");
            return;
        }

        try {

            Properties users = this.fetchProperties();
            for (int i = 0; i < userNames.length; i++) {
                Trace.verbose(this, "delete", "delete user [" +
                userNames[i] + "]");
                // Null entries are skipped; removing a name with no entry is a no-op for
                // Properties.remove, so unknown users cause no error.
                if (userNames[i] != null)
                    users.remove(userNames[i]);
            }

            // All removals are applied in memory first, and the file is written once after the
            // loop.
            FileOutputStream out = new FileOutputStream(this.fetchUsersFile());
            try {
                users.store(out, new String());
            } finally {
                out.close();
            }

            this.resetLocals();

        } catch (FileNotFoundException fnfe) {
            Trace.verbose(this, "delete", fnfe);
            throw new ConfigMgmtException(fnfe);
        } catch (IOException ioe) {
            Trace.verbose(this, "delete", ioe);
            throw new ConfigMgmtException(ioe);
        }
    }

    /**
     * Gets the User objects from the user Properties file
     *
     * @return a list of user objects
     * @exception ConfigMgmtException if the user Properties file cannot be read
     */

    public java.util.List getUserList()
                throws ConfigMgmtException
    {
        String methodName = "getUserList";
        Trace.methodBegin(this, methodName);
        Properties users;
        List userList = null;

        // Each call starts from empty caches, so the returned list reflects only the file as read
        // now.
        this.resetLocals();
        this.allUsers = new ArrayList();

        try {
            users = this.fetchProperties();

            Enumeration userNames = users.keys();
            String name;
            Role role;
            User user;

            while (userNames.hasMoreElements()) {
                name = (String) userNames.nextElement();
                // The stored value is a role short key; the Role it yields is used both on the
                // User and as the map key, so it must be one of the roles from Role.getAllRoles
                // for the lookup below to find a list.
                role = Role.forShortKey(users.getProperty(name));

                user = new User(name, role);
                this.allUsers.add(user);

                ((List) this.getRoleToAccountMap().get(role)).add(user);

                Trace.verbose(this, methodName, "Loaded user " + name +
                " with role " + role.toString());
            }

        } catch (FileNotFoundException fnfe) {
            Trace.verbose(this, methodName, fnfe);
            throw new ConfigMgmtException(fnfe);
        } catch (IOException ioe) {
            Trace.verbose(this, methodName, ioe);
            throw new ConfigMgmtException(ioe);
        }

        // With a filter, the returned list is the role's own list from the map, not a copy, so
        // sorting it, and any change a caller makes, acts on the cached list.
        if (null != this.role)
            userList = (List) this.getRoleToAccountMap().get(this.role);
        else
            userList = this.allUsers;

        Trace.verbose(this, methodName, "Sort the user list");
        // Sorting happens in place on the chosen list; context must have been set by init before
        // this line.
        Collections.sort(userList, new UserComparator(context.getLocale()));

        return userList;
    }


    /**
     * Orders users by name through collation keys, so order follows the locale's rules rather than
     * raw char codes; for example, an English collator puts "alice" before "Bob", where
     * String.compareTo puts "Bob" first because uppercase codes are lower.
     */
    private class UserComparator implements Comparator {

        Collator collator = null;

        UserComparator(Locale loc) {
            // Without a locale, the collator for the JVM default locale is used.
            if (loc != null) {
                collator = Collator.getInstance(loc);
            } else {
                collator = Collator.getInstance();
            }
        }

        public int compare(Object o1, Object o2) {
            CollationKey o1Key = null,
                         o2Key = null;

            // Objects that are not both User instances are compared by their toString text.
            if (o1 instanceof User && o2 instanceof User) {
                o1Key = collator.getCollationKey(((User) o1).getName());
                o2Key = collator.getCollationKey(((User) o2).getName());
            } else {
                o1Key = collator.getCollationKey(o1.toString());
                o2Key = collator.getCollationKey(o2.toString());
            }

            return o1Key.compareTo(o2Key);
        }

    }

    /**
     * Reads the users file fresh on each call and closes the stream in the finally block even when
     * load throws; a missing file surfaces as FileNotFoundException, which callers wrap in
     * ConfigMgmtException.
     */
    Properties fetchProperties()
                throws IOException, FileNotFoundException
    {
        File f = this.fetchUsersFile();
        Properties users = new java.util.Properties();
        FileInputStream in = new FileInputStream(f);
        try {
            users.load(in);
        } finally {
            in.close();
        }

        return users;
    }

    /**
     * The path is asked of Repository on each call, so reads and writes here go to the same file.
     */
    File fetchUsersFile() {
        File f = new File(Repository.getRepository().getUsersPath());

        return f;
    }

}
