/*
 * Holds a user role's name and its users, and renders them for a locale as list lines: the name
 * always, and each user's name only when showDetails is set.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import com.sun.netstorage.array.mgmt.cfg.core.CoreManagedObjectInterface;

import java.util.List;
import java.util.Locale;

/**
 * A user role as the user role command lists it: its name and, with details, its users.
 */
public class UserRoleProps implements LocaleAware {

    private String name;
    /**
     * Unlike the lists in the other listings, this one is not created up front. It stays null
     * until setUserList replaces it.
     */
    private List userList;
    private boolean showDetails;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List getUserList() {
        return userList;
    }

    public void setUserList(List userList) {
        this.userList = userList;
    }

    public boolean isShowDetails() {
        return showDetails;
    }

    public void setShowDetails(boolean showDetails) {
        this.showDetails = showDetails;
    }

    public String toString(Locale locale) {
        ListFormatter lf = new ListFormatter(
            "com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource", locale, 2);
        lf.addLine("userrole.name", name);
        // Every element must be a CoreManagedObjectInterface, or the cast fails. A null list with
        // details set yields only the name line.
        for (int i = 0; showDetails && userList != null && i < userList.size(); i++) {
            lf.addLine("userrole.user", ((CoreManagedObjectInterface) userList.get(i)).getName());
        }
        return lf.getList();
    }
}
