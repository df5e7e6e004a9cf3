package com.sun.netstorage.array.mgmt.cfg.ui.business;

import com.sun.netstorage.array.mgmt.cfg.admin.business.Role;
import com.sun.netstorage.array.mgmt.cfg.admin.business.UserRoleAdminFactory;
import com.sun.netstorage.array.mgmt.cfg.admin.business.UserRoleAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.ui.core.business.CoreUIBusObject;

import java.util.List;

/**
 * User administration. The create and delete methods do nothing; the user list is the user role
 * administration's.
 */
public class AdminUsers extends CoreUIBusObject {
    private UserRoleAdminInterface userRoleAdmin; 
    private String currentFilter;

    public AdminUsers() {
        this.currentFilter = "";
        // An empty filter is kept until getUserList stores another.
        this.userRoleAdmin = UserRoleAdminFactory.create();
    }


    /**
     * create user
     * @param configContext
     * @param uid
     * @param role
     * @throws ConfigMgmtException
     */
    public void createUser(ConfigContext configContext, String uid,
        Role role) throws ConfigMgmtException {
    }

    /**
     * delete users
     * @param configContext
     * @param forDelete
     * @throws ConfigMgmtException
     */
    public void deleteUsers(ConfigContext configContext, String [] forDelete)
        throws ConfigMgmtException {
    }


    /**
     * create user
     * @param uid
     * @param role
     * @throws ConfigMgmtException
     */
    public void createUser(String uid,
        Role role) throws ConfigMgmtException {
    }

    /**
     * delete users
     * @param forDelete
     * @throws ConfigMgmtException
     */
    public void deleteUsers(String [] forDelete)
        throws ConfigMgmtException {
    }

    /**
     *
     * @param configContext
     * @param filter
     * @return List
     * @throws ConfigMgmtException
     */
    public List getUserList(ConfigContext configContext, String filter)
        throws ConfigMgmtException {
        // A filter naming a role lists that role's users; any other filter lists all users.
        Role r = Role.forKey(filter);
        // store filter
        this.currentFilter = filter;
        userRoleAdmin.init(configContext, null, (r == null) ? null
            : new SearchFilter(UserRoleAdminInterface.SearchType.ROLE, r.getKey()));
        return userRoleAdmin.getItemList();
    }

    /**
     *
     * @param configContext
     * @return the user list
     * @throws ConfigMgmtException
     */
    public List reload(ConfigContext configContext)
        throws ConfigMgmtException {
        return getUserList(configContext, this.currentFilter);
    }

}
