package com.sun.netstorage.array.mgmt.cfg.ui.core.action;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Jobs;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessage;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessages;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Base of the actions of the administration pages: their main menu item is
 * MenuData.ADMIN_MENU.
 */
public abstract class AdminCoreAction extends CoreAction {

    static final String MENU_ITEM = ".item3";

    protected String getMenuItemId() {
        return MENU_ITEM;
    }

    /**
     * Warns (to the messages) when users of other sessions are logged in: the repository's
     * "ActiveUsersListProperty" lists the session ids of the active users.
     */
    protected void checkForActiveUsers(HttpServletRequest argReq, UserMessages messages) {
        List sessions = (List) Repository.getRepository().getProperty("ActiveUsersListProperty");
        int others = 0;
        for (int i = 0; sessions != null && i < sessions.size(); i++) {
            if (!argReq.getSession().getId().equals(sessions.get(i))) {
                others++;
            }
        }
        if (others > 0) {
            messages.add("org.apache.struts.action.GLOBAL_ERROR",
                new UserMessage(1, "admin.active.users.warning", String.valueOf(others)));
        }
    }

    /**
     * Warns (to the messages) when jobs still run on the named arrays (the current array when
     * none are named). Jobs that cannot be read give no warning.
     */
    protected void checkForActiveJobs(HttpServletRequest argReq, UserMessages messages,
        List arrayNames) {
        if (arrayNames == null) {
            arrayNames = new ArrayList();
            T4Interface current = getCurrentT4(argReq);
            if (current != null) {
                arrayNames.add(current.getName());
            }
        }
        Jobs jobs = (Jobs) getUIBusinessObj(argReq, Jobs.class.getName());
        int active = 0;
        try {
            active = jobs.getOutstandingJobsListForArrays(getConfigContext(argReq), arrayNames)
                .size();
        } catch (ConfigMgmtException cme) {
            Trace.verbose(this, "checkForActiveJobs", cme);
        }
        if (active > 0) {
            messages.add("org.apache.struts.action.GLOBAL_ERROR",
                new UserMessage(1, "admin.active.jobs.warning", String.valueOf(active)));
        }
    }
}
