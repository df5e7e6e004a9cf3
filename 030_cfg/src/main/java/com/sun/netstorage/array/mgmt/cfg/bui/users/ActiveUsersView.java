package com.sun.netstorage.array.mgmt.cfg.bui.users;

import com.iplanet.jato.view.View;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEContainerView;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the ContainerView for the Active Users page.  It contains
 * the table tiled view object.  No populate method is necessary
 * because the view itself does not contain any fields.
 *
 */
public class ActiveUsersView extends SEContainerView {
    /**
     * child tiled view name
     */
    private static final String CHILD_TILED_VIEW = "ActiveUsersTiledView";

    /**
     * constructor taking 3 parms
     */
    public ActiveUsersView(View parent, String name, String xmlFile) {
        super(parent, name, xmlFile);
        // The class is loaded on first use and cached in a static field. The registered name must
        // equal CHILD_TILED_VIEW, the only name createChild builds here.
        registerChild(CHILD_TILED_VIEW, (activeUsersTiledViewClass == null) ? (activeUsersTiledViewClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.users.ActiveUsersTiledView")) : activeUsersTiledViewClass);
    }

    /**
     * create method for child
     */
    protected View createChild(String name) {
        // Only the tiled view is built here; every other name is left to the superclass.
        if (name.equals(CHILD_TILED_VIEW)) {
            return new ActiveUsersTiledView(this, getTableModel(), name);
        } else {
            return super.createChild(name);
        }
    }

    /**
     * return summary list data
     */
    public List getSummaryData(Scope scope, SearchFilter summaryFilter)
        throws ConfigMgmtException {

        final String methodName = "getSummaryData";

        Trace.methodBegin(this, methodName);

        // get the active users out of the repository
        List data = new ArrayList();
        // The repository keeps a list of session ids under this key, and each session id is itself
        // the key of that user's ActiveUserInfo.
        Repository rep = Repository.getRepository();
        ArrayList al = (ArrayList)
            rep.getProperty("ActiveUsersListProperty");
        // A missing list counts as zero users, so the result is an empty list, not an exception.
        int sz = (al == null) ? 0 : al.size();
        Trace.verbose(this, methodName,
            "Number of active users:" + sz);

        // for each session id entry in the repository,
        // find the corresponding active user.
        for (int i = 0; i < sz; i++) {
            String sessionId = (String)al.get(i);
            Trace.verbose(this, methodName, "Session id:" + sessionId);
            // Each listed session id must still have an ActiveUserInfo entry; a null entry fails
            // at toString below before anything is added.
            ActiveUserInfo au = (ActiveUserInfo)rep.getProperty(sessionId);
            Trace.verbose(this, methodName, "Active User:" + au.toString());
            data.add(au);
        }

        // A new list on each call, in the same order as the session id list.
        return data;
    }

    /**
     * Returns name of child tiled view
     *
     * @return name of child tiled view
     */
    protected String getChildTiledViewName() {
        return CHILD_TILED_VIEW;
    }

    /**
     * used by for class instantiation
     */
    static Class activeUsersTiledViewClass;

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
