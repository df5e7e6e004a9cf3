package com.sun.netstorage.mgmt.esm.ui.common;

import com.iplanet.jato.NavigationException;
import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.sun.netstorage.mgmt.esm.ui.util.App;
import com.sun.netstorage.mgmt.esm.ui.util.ApplicationsParser;
import com.sun.netstorage.mgmt.esm.ui.util.Nav;
import com.sun.netstorage.mgmt.esm.ui.util.NavMap;
import com.sun.netstorage.mgmt.esm.ui.util.SubTask;
import com.sun.netstorage.mgmt.esm.ui.util.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Maps the names the view beans navigate by (a qualified child name such as
 * "useRuntime.details.job", or a page key) to their targets, as the nav elements of the navMaps
 * of /WEB-INF/applications.xml (the file the mast head reads for its tabs) give them, and
 * forwards requests to those targets. A name without a nav entry is its own target.
 */
public class NavMapper {
    public static final String sccs_id = "@(#)NavMapper.java";

    public static final String APPS_PATHNAME = "/WEB-INF/applications.xml";

    /* key to target of every nav of every app, task and subtask */
    private static Map targets = null;

    private NavMapper() {
    }

    /**
     * Returns the target of the given key, or null when no navMap names it.
     */
    public static String getTarget(String key) {
        return (String) getTargets(null).get(key);
    }

    /**
     * Forwards the request to the target of the given name.
     */
    public static void doJ2eeForward(HttpServletRequest request,
                                     HttpServletResponse response, String name) {
        forward(request, response, name, null);
    }

    /**
     * Forwards the request to the target of the given name, with the query string added.
     */
    public static void forward(HttpServletRequest request, HttpServletResponse response,
                               String name, String queryString) {
        String target = (String) getTargets(request).get(name);
        if (target == null) {
            target = name;
        }
        // a URL of this web app (as "/esm/topology/DAS") is forwarded to within it
        if (target.startsWith(request.getContextPath() + "/")) {
            target = target.substring(request.getContextPath().length());
        }
        if (queryString != null && queryString.length() > 0) {
            target += (target.indexOf('?') < 0 ? "?" : "&") + queryString;
        }
        try {
            request.getRequestDispatcher(target).forward(request, response);
        } catch (Exception e) {
            throw new NavigationException("Cannot forward to " + target, e);
        }
    }

    private static synchronized Map getTargets(HttpServletRequest request) {
        if (targets != null) {
            return targets;
        }
        ServletContext context = null;
        if (request != null) {
            context = request.getSession(true).getServletContext();
        } else {
            RequestContext requestContext = RequestManager.getRequestContext();
            if (requestContext != null) {
                context = requestContext.getServletContext();
            }
        }
        if (context == null) {
            // no request yet: nothing to read the file from
            return new HashMap();
        }
        String fullPath = context.getRealPath(APPS_PATHNAME);
        if (fullPath == null) {
            fullPath = APPS_PATHNAME;
        }
        Map map = new HashMap();
        try {
            ArrayList applications = new ApplicationsParser().parse(fullPath);
            for (int i = 0; i < applications.size(); i++) {
                App app = (App) applications.get(i);
                addNavs(map, app.navMap);
                for (int j = 0; j < app.tasks.size(); j++) {
                    Task task = (Task) app.tasks.get(j);
                    addNavs(map, task.navMap);
                    for (int k = 0; k < task.subTasks.size(); k++) {
                        addNavs(map, ((SubTask) task.subTasks.get(k)).navMap);
                    }
                }
            }
        } catch (Exception ex) {
            throw new NavigationException(
                "Problem occurs when reading applications.xml file at " + fullPath, ex);
        }
        targets = map;
        return targets;
    }

    private static void addNavs(Map map, NavMap navMap) {
        if (navMap == null) {
            return;
        }
        for (int i = 0; i < navMap.navs.size(); i++) {
            Nav nav = (Nav) navMap.navs.get(i);
            if (nav.key != null && nav.target != null && !map.containsKey(nav.key)) {
                map.put(nav.key, nav.target);
            }
        }
    }
}
