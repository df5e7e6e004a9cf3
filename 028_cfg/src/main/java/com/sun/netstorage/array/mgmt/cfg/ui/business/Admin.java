package com.sun.netstorage.array.mgmt.cfg.ui.business;

import com.sun.netstorage.array.mgmt.cfg.admin.business.FirewallAdminFactory;
import com.sun.netstorage.array.mgmt.cfg.admin.business.FirewallAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.admin.business.GeneralAdminFactory;
import com.sun.netstorage.array.mgmt.cfg.admin.business.GeneralAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.admin.business.NetworkAdminFactory;
import com.sun.netstorage.array.mgmt.cfg.admin.business.NetworkAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.admin.business.PasswordsAdminFactory;
import com.sun.netstorage.array.mgmt.cfg.admin.business.PasswordsAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.admin.business.SystemTimeAdminFactory;
import com.sun.netstorage.array.mgmt.cfg.admin.business.SystemTimeAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.cli.core.LogProcessor;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.ui.core.business.CoreUIBusException;
import com.sun.netstorage.array.mgmt.cfg.ui.core.business.CoreUIBusObject;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The administration pages' business object: hands out the array's administration interfaces,
 * initialised with the user's ConfigContext (for the storage service processor). A caller that
 * administers one array of an M1/M2 system sets the interface's scope and initialises it again.
 */
public class Admin extends CoreUIBusObject {

    public GeneralAdminInterface getGeneralAdminInterface(ConfigContext context)
        throws ConfigMgmtException {
        GeneralAdminInterface admin = GeneralAdminFactory.create(context);
        admin.init(context);
        return admin;
    }

    public NetworkAdminInterface getNetworkAdminInterface(ConfigContext context)
        throws ConfigMgmtException {
        NetworkAdminInterface admin = NetworkAdminFactory.create();
        admin.init(context);
        return admin;
    }

    public SystemTimeAdminInterface getSystemTimeAdminInterface(ConfigContext context)
        throws ConfigMgmtException, CoreUIBusException {
        SystemTimeAdminInterface admin = SystemTimeAdminFactory.create(context);
        admin.init(context);
        return admin;
    }

    public FirewallAdminInterface getFirewallAdminInterface(ConfigContext context)
        throws ConfigMgmtException {
        FirewallAdminInterface admin = FirewallAdminFactory.create(context);
        admin.init(context, null);
        return admin;
    }

    public PasswordsAdminInterface getPasswordsAdminInterface(ConfigContext context)
        throws ConfigMgmtException {
        PasswordsAdminInterface admin = PasswordsAdminFactory.create(context);
        admin.init(context);
        return admin;
    }

    /**
     * The array's log records, newest file last, as the command line's log command reads them
     * (cli.core.LogProcessor, which holds this reading).
     */
    public List getLogEvents(String locale) {
        return new LogProcessor().getLogEvents(locale);
    }

    /** The log records formatted for the user's locale and time zone, as the log command does. */
    public List formatLogEntries(List entries, Locale locale, TimeZone timezone,
        boolean returnShort) {
        return new LogProcessor().formatLogEntries(entries, locale, timezone, returnShort);
    }
}
