package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.reports;

import com.iplanet.jato.NavigationException;
import com.iplanet.jato.RequestContext;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Properties;

/**
 * The service advisor's task page (reports/ServiceFile, which the tree's leaves open in the frame
 * "advisor" and the task pages' Back buttons return to): it opens the page of this web application
 * that its location names (a task's target of applications.xml, with its own parameters), with
 * the request's other parameters (the device, its unit) and the location, which the page keeps
 * for its Back button.
 */
public class ServiceFileViewBean extends ServiceViewBeanBase {

    public static final String PAGE_NAME = "ServiceFile";

    public ServiceFileViewBean() {
        super(PAGE_NAME, null);
    }

    public void forwardTo(RequestContext context) throws NavigationException {
        Properties p = getFileProp();
        String location = p.getProperty("location", "");
        int query = location.indexOf('?');
        String[] pairs = query < 0 ? new String[0] : location.substring(query + 1).split("&");
        try {
            for (int i = 0; i < pairs.length; i++) {
                int eq = pairs[i].indexOf('=');
                if (eq > 0) {
                    p.setProperty(URLDecoder.decode(pairs[i].substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pairs[i].substring(eq + 1), "UTF-8"));
                }
            }
            context.getResponse().sendRedirect(buildURL(query < 0 ? location : location.substring(0, query), p));
        } catch (IOException e) {
            throw new NavigationException(e);
        }
    }
}
