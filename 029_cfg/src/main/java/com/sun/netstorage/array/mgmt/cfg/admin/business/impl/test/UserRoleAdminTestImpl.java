/*
 * Serves an in-memory set of user accounts, sixteen fixed users across guest, admin and storage
 * roles, through the user role admin interface. Each account sits in three collections at once:
 * the all-users list, its role's list in the role map, and the name map. createUser and delete
 * update all three together. getUserList returns either the all-users list or one role's list,
 * according to the role filter, and the other interface methods do no work.
 */
package com.sun.netstorage.array.mgmt.cfg.admin.business.impl.test;

import com.sun.netstorage.array.mgmt.cfg.admin.business.Role;
import com.sun.netstorage.array.mgmt.cfg.admin.business.UserRoleAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

public class UserRoleAdminTestImpl implements UserRoleAdminInterface  {

    //*******************
    // Members
    //*******************
    private ConfigContext configContext;
    /**
     * Role filter read by getUserList; null means no filter, so every user is listed.
     */
    private Role role = null;

    /**
     * Static, so the arrays and lists of every instance refer to these same user objects.
     */
    private static UserTestImpl GUEST1 = new UserTestImpl("fg214314", Role.GUEST);
    private static UserTestImpl GUEST2 = new UserTestImpl("uy234124", Role.GUEST);
    private static UserTestImpl GUEST3 = new UserTestImpl("hh324214", Role.GUEST);
    private static UserTestImpl GUEST4 = new UserTestImpl("xx214314", Role.GUEST);
    private static UserTestImpl GUEST5 = new UserTestImpl("yy234124", Role.GUEST);
    private static UserTestImpl GUEST6 = new UserTestImpl("xx324214", Role.GUEST);

    private static UserTestImpl ADMIN1 = new UserTestImpl("aa1363521", Role.ADMIN);
    private static UserTestImpl ADMIN2 = new UserTestImpl("ab1363521", Role.ADMIN);
    private static UserTestImpl ADMIN3 = new UserTestImpl("ac1363521", Role.ADMIN);
    private static UserTestImpl ADMIN4 = new UserTestImpl("ad1363521", Role.ADMIN);
    private static UserTestImpl ADMIN5 = new UserTestImpl("ae1363521", Role.ADMIN);
    private static UserTestImpl ADMIN6 = new UserTestImpl("af1363521", Role.ADMIN);

    private static UserTestImpl STORAGE1 = new UserTestImpl("bv141166", Role.STORAGE);
    private static UserTestImpl STORAGE2 = new UserTestImpl("tg123456", Role.STORAGE);
    private static UserTestImpl STORAGE3 = new UserTestImpl("bb141166", Role.STORAGE);
    private static UserTestImpl STORAGE4 = new UserTestImpl("bc123456", Role.STORAGE);

    /**
     * Seed data for the all-users list and the name map. It is never changed afterwards, so added
     * users reach the lists and map only through createUser.
     */
    private UserTestImpl[] ALL_USER_ARRAY =                                     { GUEST1
                                                                                    , GUEST2
                                                                                    , GUEST3
                                                                                    , GUEST4
                                                                                    , GUEST5
                                                                                    , GUEST6
                                                                                    , ADMIN1
                                                                                    , ADMIN2
                                                                                    , ADMIN3
                                                                                    , ADMIN4
                                                                                    , ADMIN5
                                                                                    , ADMIN6
                                                                                    , STORAGE1
                                                                                    , STORAGE2
                                                                                    , STORAGE3
                                                                                    , STORAGE4
                                                                                    };

    private UserTestImpl[] GUEST_USERS =                            { GUEST1
                                                                    , GUEST2
                                                                    , GUEST3
                                                                    , GUEST4
                                                                    , GUEST5
                                                                    , GUEST6
                                                                    };

    private UserTestImpl[] ADMIN_USERS =                            { ADMIN1
                                                                    , ADMIN2
                                                                    , ADMIN3
                                                                    , ADMIN4
                                                                    , ADMIN5
                                                                    , ADMIN6
                                                                    };

    private UserTestImpl[] STORAGE_USERS =                          { STORAGE1
                                                                    , STORAGE2
                                                                    , STORAGE3
                                                                    , STORAGE4
                                                                    };

    /**
     * Copied into a fresh ArrayList because the fixed-size list from Arrays.asList would reject
     * the add in createUser. It must stay below ALL_USER_ARRAY, since instance fields are
     * initialized in declaration order.
     */
    private List ALL_USERS = new ArrayList(Arrays.asList(ALL_USER_ARRAY));

    private HashMap nameToUserMap;
    /**
     * Builds the name map from ALL_USER_ARRAY on the first call and reuses it afterwards. Each of
     * the sixteen names maps to its user, and a later duplicate name would replace the earlier
     * entry.
     */
    private HashMap getNameToUserMap ( ) {
        if (null == nameToUserMap) {
            nameToUserMap = new HashMap();
            for (int i = 0; i < ALL_USER_ARRAY.length; i++) {
                nameToUserMap.put( ALL_USER_ARRAY[i].getName(), ALL_USER_ARRAY[i] );
            }
        }
        return nameToUserMap;
    }

    private HashMap roleToAccountMap;
    /**
     * Builds one growable list per role from the role arrays on the first call: ADMIN maps to six
     * users, GUEST to six and STORAGE to four. Only these three roles are keys, so any other role
     * looks up null.
     */
    private HashMap getRoleToAccountMap ( ) {
        if (null == roleToAccountMap) {
            roleToAccountMap = new HashMap();
            roleToAccountMap.put( Role.ADMIN, new ArrayList(Arrays.asList(ADMIN_USERS)) );
            roleToAccountMap.put( Role.GUEST, new ArrayList(Arrays.asList(GUEST_USERS)) );
            roleToAccountMap.put( Role.STORAGE, new ArrayList(Arrays.asList(STORAGE_USERS)) );
        }
        return roleToAccountMap;
    }

    public void init (ConfigContext configContext) {
        this.configContext = configContext;
    }

    public void setRoleFilter (Role role) {
        this.role = role;
    }

    /**
     * With the filter set to Role.STORAGE this initially returns the four-entry storage list, and
     * with no filter all sixteen users. Either way the caller gets the internal list, so changing
     * it changes this object's state.
     */
    public List getUserList () throws ConfigMgmtException  {
        if (null == role) {
            return ALL_USERS;
        } else {
            return (List) this.getRoleToAccountMap().get(role);
        }
    }

    /**
     * Adds the new user to its role list, the all-users list and the name map. A role other than
     * the three mapped ones finds no list, so the add throws NullPointerException before the other
     * two collections are touched.
     */
    public void createUser (String name, Role role) {
        UserTestImpl newUser = new UserTestImpl(name, role);

        ( (List) this.getRoleToAccountMap().get(role) ).add(newUser);
        this.ALL_USERS.add(newUser);
        this.getNameToUserMap().put(name,newUser);
    }

    /**
     * Removes each named user from all three collections. The user's role is not looked up, so
     * every role list is searched. A name with no entry yields null, and removing null changes
     * nothing because none of the lists holds null.
     */
    public void delete (String[] toDelete) throws ConfigMgmtException {
        Trace.methodBegin(this, "delete");
        for (int i=0; i<toDelete.length; i++) {
            Trace.verbose(this, "delete", "removing "+toDelete[i]);
            UserTestImpl deleteUser = (UserTestImpl) this.getNameToUserMap().get(toDelete[i]);

            this.ALL_USERS.remove(deleteUser);

            Iterator iterator = this.getRoleToAccountMap().values().iterator();
            while (iterator.hasNext() ) {
                List list = (List) iterator.next();
                list.remove(deleteUser);
            }

            // Removed after the list updates, so a name repeated later in the same array finds no
            // entry and changes nothing.
            this.getNameToUserMap().remove(toDelete[i]);
        }
    }

    public void init (ConfigContext configContext, Scope argScope, SearchFilter filter) throws ConfigMgmtException {
         //Nothing yet
    }
    public void modify (Object key, Properties properties) throws ConfigMgmtException
    {
     //Nothing yet
    }
    public void create (Properties properties) throws ConfigMgmtException {
     //Nothing yet
    }

    /**
     * This List-based delete does nothing; only the String array form above removes users.
     */
    public MethodCallStatus delete (List toDelete) throws ConfigMgmtException {
        //UnSupported
        return null;
    }

    /**
     * Reports every operation name as unsupported, and getMaxObjects below reports a limit of
     * zero.
     */
    public boolean isOperationSupported(String string) {
        return false;
    }
    public int getMaxObjects() {
        return 0;
    }

    /**
     * getItemList and getItemCount ignore the user lists and return null and zero even when users
     * exist, so accounts are read through getUserList.
     */
    public List getItemList() throws ConfigMgmtException
    {
    	return null;
    }

    public int getItemCount() throws ConfigMgmtException
    {
    	return 0;
    }


}
