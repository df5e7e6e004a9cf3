package com.sun.netstorage.array.mgmt.cfg.admin.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

import java.util.List;

/**
 * Everything to load, manage, and persist users.
 *
 * <p>Implements the business logic for administrative tasks. This object can
 * be reused.
 *
 * @see com.sun.netstorage.array.mgmt.cfg.admin.business.Role
 */

public interface UserRoleAdminInterface
{
    /**
     * Initialize the admin object.
     *
     * @param context the configuration context.
     *
     */
    public void init(ConfigContext context);

    /**
     * Sets the role for the getUserList filter
     *
     * <p>If filterRole is set, only the users with the specified
     * role will be returned.
     *
     * @param filterRole the role to filter by or null for all roles.
     */
    public void setRoleFilter(Role filterRole);

    /**
     * Load the users from the storage repository.
     *
     * <p>Before loading the users from disk, the list of users already loaded
     * is cleared.
     *
     * @return the list of users
     *
     * @throws ConfigMgmtException if the users cannot be loaded.
     */
    public List getUserList()
             throws ConfigMgmtException;

    /**
     * Creates a new user with the specified role.
     *
     * @param name the new user's name.
     * @param role the new user's role.
     *
     * @throws ConfigMgmtException if a non-unique user name is given, or
     *         the new user cannot be created.
     */
    public void createUser(String name, Role role)
             throws ConfigMgmtException;

    /**
     * Delete the users specified by the given names.
     *
     * @param names the list of users to delete.
     *
     * @throws ConfigMgmtException if any one of the given users cannot be
     *         deleted.
     */
    public void delete(String[] names)
             throws ConfigMgmtException;

}
