package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.admin;

import com.iplanet.jato.taglib.UseViewBeanTag;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.netstorage.mgmt.fm.storade.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.fm.storade.ui.taglib.PrimaryMastheadTag;
import com.sun.web.ui.taglib.propertysheet.CCPropertySheetTag;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.PageContext;

import junit.framework.TestCase;

import org.apache.jasper.runtime.JspFactoryImpl;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;

/**
 * The general setup page requested through the admin module servlet: the view bean fetches the
 * agent's environment settings from the agent (a local listener here) and its page shows them in
 * the property sheet, the agent's alarm counts in the masthead.
 */
public class GeneralSetupServletTest extends TestCase {

    /** The page /jsp/admin/GeneralSetup.jsp in compiled form: the view bean's masthead and sheet. */
    public static class GeneralSetupPage extends HttpServlet {
        protected void service(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
            JspFactory factory = JspFactory.getDefaultFactory();
            PageContext pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
            try {
                UseViewBeanTag view = new UseViewBeanTag();
                view.setPageContext(pageContext);
                view.setClassName(GeneralSetupViewBean.class.getName());
                view.doStartTag();
                PrimaryMastheadTag masthead = new PrimaryMastheadTag();
                masthead.setPageContext(pageContext);
                masthead.setParent(view);
                masthead.setName(UIMastHeadViewBeanBase.CHILD_MASTHEAD);
                masthead.doStartTag();
                masthead.doEndTag();
                CCPropertySheetTag sheet = new CCPropertySheetTag();
                sheet.setPageContext(pageContext);
                sheet.setParent(view);
                sheet.setName(GeneralSetupViewBean.CHILD_GENERALSETUP_PROPERTYSHEET);
                sheet.doStartTag();
                sheet.doEndTag();
                view.doEndTag();
            } catch (JspException e) {
                throw new ServletException(e);
            } finally {
                factory.releasePageContext(pageContext);
            }
        }
    }

    public void testPageShowsTheAgentsSettings() throws Exception {
        final List commands = new ArrayList();
        HttpServer agent = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        agent.createContext("/rashttp", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                commands.add(ex.getRequestURI().getQuery());
                byte[] body = ("<RenvResult><alarmSummary><critical>2</critical></alarmSummary>"
                    + "<ENV><VALUE ID=\"test.refresh_rate\">45</VALUE>"
                    + "<VALUE ID=\"production\">N</VALUE></ENV></RenvResult>").getBytes("UTF-8");
                ex.sendResponseHeaders(200, body.length);
                OutputStream out = ex.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        agent.start();
        JspFactory.setDefaultFactory(new JspFactoryImpl());
        Server server = new Server(0);
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        context.setContextPath("/storade");
        context.setInitParameter("storade.agentURL", "http://localhost:" + agent.getAddress().getPort());
        context.addServlet(AdminServlet.class, "/admin/*");
        context.addServlet(GeneralSetupPage.class, "/jsp/admin/GeneralSetup.jsp");
        server.setHandler(context);
        server.start();
        try {
            int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
            HttpURLConnection connection = (HttpURLConnection)
                new URL("http://localhost:" + port + "/storade/admin/GeneralSetup").openConnection();
            assertEquals(200, connection.getResponseCode());
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0;) {
                body.write(buffer, 0, n);
            }
            String page = body.toString("UTF-8");
            assertEquals(1, commands.size());
            assertTrue((String) commands.get(0), ((String) commands.get(0)).startsWith("GO=GUI::Admin::renv&"));
            // the agent's refresh rate and production flag; a setting it left out keeps its default
            assertTrue(page, page.indexOf("<span class=\"alarm-critical\">2</span>") >= 0);
            String field = "name=\"GeneralSetup.GeneralSetupPropertySheet.";
            assertTrue(page, page.indexOf(field + "testManagerRefreshRateValue\" value=\"45\"") >= 0);
            assertTrue(page, page.indexOf(field + "isProductionSiteValue\" value=\"N\"") >= 0);
            assertTrue(page, page.indexOf(field + "maxLogFileSizeValue\" value=\"2\"") >= 0);
        } finally {
            server.stop();
            agent.stop(0);
        }
    }
}
