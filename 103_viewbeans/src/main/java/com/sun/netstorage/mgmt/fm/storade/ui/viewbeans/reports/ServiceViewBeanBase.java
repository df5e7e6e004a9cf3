package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.reports;

import com.iplanet.jato.view.View;
import com.sun.netstorage.mgmt.fm.storade.ui.common.UIViewBeanBase;
import com.sun.netstorage.mgmt.fm.storade.ui.util.Connection;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

/**
 * Base of the report pages: a page opened on a device (and a unit of it) by the properties of
 * its request (deviceID, deviceType, fruType, ...), kept for the page's next requests.
 */
public class ServiceViewBeanBase extends UIViewBeanBase {

    public ServiceViewBeanBase(String pageName, String defaultDisplayUrl) {
        super(pageName, defaultDisplayUrl);
    }

    /** The page's properties: those it kept (page session FileProp), over them the request's. */
    public Properties getFileProp() {
        Properties p = new Properties();
        Object kept = getPageSessionAttribute("FileProp");
        if (kept instanceof Properties) {
            p.putAll((Properties) kept);
        }
        HttpServletRequest request = getRequestContext().getRequest();
        for (Enumeration e = request.getParameterNames(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            if (!name.startsWith(getName() + ".") && !name.startsWith("jato.")) {
                p.setProperty(name, request.getParameter(name));
            }
        }
        return p;
    }

    /** The URL of a page of this web application (/reports/PageName) with the properties. */
    public String buildURL(String page, Properties p) {
        StringBuffer url = new StringBuffer("/" + Connection.getAppName() + page);
        char separator = '?';
        for (Iterator i = new TreeMap(p).entrySet().iterator(); i.hasNext(); separator = '&') {
            Map.Entry e = (Map.Entry) i.next();
            url.append(separator).append(urlencode((String) e.getKey())).append('=')
                .append(urlencode((String) e.getValue()));
        }
        return url.toString();
    }

    /**
     * Disables a button of the page that the user may not press. The UI has no sign-in and so no
     * roles: every user may press every button, and none is disabled.
     */
    public void disableButtonIfNotPrivilege(View button) {
    }
}
