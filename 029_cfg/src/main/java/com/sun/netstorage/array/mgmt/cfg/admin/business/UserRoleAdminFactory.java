/*
 * Supplies UserRoleAdminInterface objects. create picks a test implementation or UserRoleAdmin
 * according to the repository settings. getManager always builds a UserRoleAdmin and initialises
 * it with the given context, scope and filter, so the caller gets a ready manager.
 */
package com.sun.netstorage.array.mgmt.cfg.admin.business;

import com.sun.netstorage.array.mgmt.cfg.admin.business.impl.m1m2.UserRoleAdmin;
import com.sun.netstorage.array.mgmt.cfg.admin.business.impl.test.UserRoleAdminTestImpl;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.FactoryInterface;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;

public class UserRoleAdminFactory
        implements FactoryInterface {

    static Class factoryClass;

    public static UserRoleAdminInterface create() {
        // factoryClass is loaded by name on the first call and reused after that. It serves as the
        // trace subject, and its name serves as the repository property key below.
        factoryClass = (factoryClass == null) ? loadClass("com.sun.netstorage.array.mgmt.cfg.admin.business.UserRoleAdminFactory") : factoryClass;
        Trace.methodBegin(factoryClass, "create");
        // The test implementation is chosen only when the repository reports a test environment
        // and the property named after this class is not exactly "live". A missing property is
        // null, which also selects the test one.
        if (Repository.getRepository().isTestEnvironment()
                && !"live".equals(Repository.getRepository().getProperty(
                        ((factoryClass == null) ? loadClass("com.sun.netstorage.array.mgmt.cfg.admin.business.UserRoleAdminFactory") : factoryClass).getName()))

                ) {
            return new UserRoleAdminTestImpl();
        } else {
            return new UserRoleAdmin();
        }
    } // end create()

    public static UserRoleAdminInterface getManager(ConfigContext cfgctx, Scope scope, SearchFilter filter)
            throws ConfigMgmtException {
        UserRoleAdmin ura = new UserRoleAdmin();
        ura.init(cfgctx, scope, filter);
        return ura;
    }

    public static UserRoleAdminInterface getManager(ConfigContext cfgctx)
            throws ConfigMgmtException {

        return getManager(cfgctx, null, null);
    } // end Manager

    /**
     * Loads a class by name, turning a missing class into a NoClassDefFoundError.
     *
     * @param  className the String to turned into a Class
     * @return the Class object representation.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

} // end class
