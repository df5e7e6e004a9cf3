package com.sun.netstorage.array.mgmt.cfg.bui.jobs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import junit.framework.TestCase;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;

import com.sun.netstorage.array.mgmt.cfg.bui.login.Login;
import com.sun.netstorage.array.mgmt.cfg.bui.login.LogoffViewBean;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;
import com.sun.web.ui.view.alert.CCAlertInline;

/**
 * The current jobs page of the console through its module servlet in a servlet container: a user
 * whom another user's forced login of an exclusive role has logged off is, on his next request,
 * sent to the logoff page with the forced-logoff alert, and his session ends.
 */
public class JobsServletTest extends TestCase {

    /** Stands in for the login page: keeps the signed-in user as the console's login does. */
    public static class SignIn extends HttpServlet {
        protected void doGet(HttpServletRequest request, HttpServletResponse response) {
            HttpSession session = request.getSession();
            ActiveUserInfo aui = new ActiveUserInfo();
            aui.sessionId = session.getId();
            aui.username = "storage";
            aui.role = "storage";
            Repository.getRepository().setProperty(aui.role, aui);
            Repository.getRepository().setProperty(aui.sessionId, aui);
            session.setAttribute("UserInfo", aui);
        }
    }

    /** Stands in for the pages' JSPs: shows the page, and the alert of the logoff page. */
    public static class Page extends HttpServlet {
        protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws IOException {
            LogoffViewBean logoff =
                (LogoffViewBean) request.getAttribute(LogoffViewBean.class.getName());
            if (logoff == null) {
                response.getWriter().print(request.getServletPath());
                return;
            }
            try {
                logoff.beginDisplay(null);
            } catch (Exception e) {
                throw new IOException(e.toString());
            }
            CCAlertInline alert = (CCAlertInline) logoff.getChild(LogoffViewBean.CHILD_ALERT);
            response.getWriter().print(alert.getValue() + ": " + alert.getSummary()
                + (request.getSession(false) == null ? ", session ended" : ""));
        }
    }

    public void testForcedOffUserGetsTheLogoffPage() throws Exception {
        Repository.getRepository().setProperty(UIUtil.EXCLUSIVE_ACCESS, "true");
        Server server = new Server(0);
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        context.setContextPath("/se6x20");
        context.addServlet(JobsServlet.class, "/jobs/*");
        context.addServlet(SignIn.class, "/signin");
        context.addServlet(Page.class, "*.jsp");
        server.setHandler(context);
        server.start();
        try {
            String base = "http://localhost"
                + ":" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/se6x20";
            HttpURLConnection signIn = (HttpURLConnection) new URL(base + "/signin").openConnection();
            assertEquals(200, signIn.getResponseCode());
            String cookie = signIn.getHeaderField("Set-Cookie").split(";")[0];

            assertEquals("/jsp/jobs/JobsCurrentSummary.jsp",
                get(base + "/jobs/JobsCurrentSummary", cookie));

            assertTrue(new Login().canEstablishAccess(new ActiveUserInfo(), "storage", "storage",
                Login.FORCE_ACTION));
            assertEquals("error: error.login.forceLogout, session ended",
                get(base + "/jobs/JobsCurrentSummary", cookie));
        } finally {
            server.stop();
        }
    }

    private static String get(String url, String cookie) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestProperty("Cookie", cookie);
        assertEquals(200, connection.getResponseCode());
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0;) {
            body.write(buffer, 0, n);
        }
        return body.toString("UTF-8");
    }
}
