package com.sun.netstorage.mgmt.ui.framework.common;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Base64;

import junit.framework.TestCase;

import org.eclipse.jetty.annotations.AnnotationConfiguration;
import org.eclipse.jetty.security.HashLoginService;
import org.eclipse.jetty.security.UserStore;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.security.Password;
import org.eclipse.jetty.webapp.WebAppContext;
import org.eclipse.jetty.webapp.WebInfConfiguration;
import org.eclipse.jetty.webapp.WebXmlConfiguration;

/**
 * The 004 web app as it ships (src/main/webapp/esm) with its pages in the container's JSP engine:
 * its FrameworkContextListener reads the page registration and mapping files when the app
 * starts; a user the container has not signed in is refused; a signed-in user asks for each
 * registered page by its name through the renderer module servlet, the page is built from its
 * descriptor, and its model beans, finding no database, send the request to the framework's
 * fatal error page. The other pages of the renderer module show their view beans.
 */
public class FrameworkContextListenerTest extends TestCase {

    private Server server;
    private WebAppContext app;
    private int port;
    private String cookie;

    protected void setUp() throws Exception {
        // the ESM settings folder (-Desm.config) with no database settings
        File config = File.createTempFile("esm", "");
        config.delete();
        config.mkdirs();
        new File(config, "esm.properties").createNewFile();
        System.setProperty("esm.config", config.getPath());
        server = new Server(0);
        app = new WebAppContext("src/main/webapp/esm", "/esm");
        app.setParentLoaderPriority(true);
        app.setThrowUnavailableOnStartupException(true);
        // the pages' JSP engine, as bin/console starts it
        app.setConfigurationClasses(new String[] {WebInfConfiguration.class.getName(),
            WebXmlConfiguration.class.getName(), AnnotationConfiguration.class.getName()});
        // the container's realm: one user in role esm
        HashLoginService realm = new HashLoginService("esm");
        UserStore users = new UserStore();
        users.addUser("admin", new Password("secret"), new String[] {"esm"});
        realm.setUserStore(users);
        app.getSecurityHandler().setLoginService(realm);
        server.setHandler(app);
        server.start();
        port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        assertNotNull(app.getServletContext().getAttribute("esm.page.mapping.manager"));
    }

    protected void tearDown() throws Exception {
        server.stop();
    }

    private String get(String path, String user, int status) throws Exception {
        return request(path, null, user, status);
    }

    /** Asks for a page (posting the form when one is given) in the session of the last reply. */
    private String request(String path, String form, String user, int status) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + port + "/esm" + path).openConnection();
        connection.setInstanceFollowRedirects(form == null);
        if (cookie != null) {
            connection.setRequestProperty("Cookie", cookie);
        }
        if (user != null) {
            connection.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(user.getBytes("UTF-8")));
        }
        if (form != null) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(form.getBytes("UTF-8"));
        }
        if (connection.getHeaderField("Set-Cookie") != null) {
            cookie = connection.getHeaderField("Set-Cookie").split(";")[0];
        }
        assertEquals(path, status, connection.getResponseCode());
        InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; in != null && (n = in.read(buffer)) > 0;) {
            body.write(buffer, 0, n);
        }
        return body.toString("UTF-8");
    }

    public void testRegisteredPagesWithoutDatabaseShowTheirErrors() throws Exception {
        String alarms = "/renderer/PageRenderer?pageDescriptor=esm.page.alarmsummary&esmNavAssetType=esm.common.reporttype.alarms";
        get(alarms, null, 401);
        get(alarms, "admin:wrong", 401);
        // the pages, each given the values that its tab gives: the session's criteria, the masthead's
        // counts and the group are read from the database first
        String[] fatal = {alarms, "esm.page.reportsummary&esmNavAssetType=esm.common.assettype.host",
            "esm.page.jobs&esmNavAssetType=esm.common.reporttype.currentjobs", "esm.page.group&esmNavGroupId=ENTERPRISE::ALL%20GROUPS", "ReportSummary"};
        for (int i = 0; i < fatal.length; i++) {
            String page = get(i == 0 ? fatal[i] : "/renderer/PageRenderer?pageDescriptor=" + fatal[i], "admin:secret", 200);
            assertTrue(page, page.indexOf("<b>The page cannot be shown</b>") >= 0);
            assertTrue(page, page.indexOf("The database cannot be reached.") >= 0);
        }
    }

    public void testRendererPagesShowTheirViewBeans() throws Exception {
        // a view bean of the renderer module that is no framework page
        String page = get("/renderer/TestTarget", "admin:secret", 200);
        assertTrue(page, page.indexOf("<div class=\"alert-error\"><b>Testing Framework invocation of"
            + " non-framework JATO ViewBeans</b> <span>Got null reference of Framework propagated UI context") >= 0);
        // a wizard asked for by no name: the wizard's error page
        page = get("/renderer/WizardRenderer", "admin:secret", 200);
        assertTrue(page, page.indexOf("<b>Error launching wizard</b> <span>Unexpected error: null wizard name received") >= 0);
        // the group selection page with its close button
        page = get("/renderer/TreeRenderer", "admin:secret", 200);
        assertTrue(page, page.indexOf("<b>Sorry. Group Selection not implemented</b>") >= 0);
        assertTrue(page, page.indexOf("name=\"TreeRenderer.CloseButton\" value=\"Close\"") >= 0);
    }

    public void testManageWizardIsRegisteredWithItsPages() throws Exception {
        // the report page actions' manage wizard (Actions.MANAGE_WIZARD), as the app read it at start
        com.sun.netstorage.mgmt.ui.framework.WizardInstance manage =
            WizardRegistrationManager.getInstance().getWizardInstance("esm.wizard.unmanaged");
        assertEquals(com.sun.netstorage.mgmt.ui.wizards.unmanaged.navigationBean.class.getName(), manage.getWizardBean());
        // its descriptor: the pages whose fields the navigation bean reads, the model bean it names
        com.sun.netstorage.mgmt.ui.framework.wizard.model.Wizard wizard = com.sun.netstorage.mgmt.ui.framework.wizard.model.Wizard
            .unmarshal(new java.io.FileReader("src/main/webapp/esm" + manage.getWizardDescriptor()));
        assertEquals("hostToScan", wizard.getPage(0).getId());
        assertEquals("ESMManageWizardModelBean", wizard.getModelBean(0).getId());
        StringBuffer pages = new StringBuffer();
        for (int i = 0; i < wizard.getPageCount(); i++) {
            pages.append(wizard.getPage(i).getId()).append(' ');
        }
        assertTrue(pages.toString(), pages.indexOf("array-6x20-config ") > 0);
    }

    public void testChartPageShowsTheRefusedLicence() throws Exception {
        String path = "/ChartImageRendererServlet?dummy=0";
        get(path, null, 401);
        get("/renderer/PageRenderer?pageDescriptor=esm.page.group", "admin:secret", 200);
        // no chart tag has drawn in this session yet
        get(path, "admin:secret", 404);
        // the default chart page draws its model bean's chart: the image of the chart servlet
        String page = get("/renderer/PageRenderer?pageDescriptor=esm.default.chart.page", "admin:secret", 200);
        java.util.regex.Matcher img = java.util.regex.Pattern.compile("<img border='0' alt=\"chart\" align=\"middle\" src='/esm(/ChartImageRendererServlet\\?dummy=\\d+)'").matcher(page);
        assertTrue(page, img.find());
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + port + "/esm" + img.group(1)).openConnection();
        connection.setRequestProperty("Cookie", cookie);
        connection.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("admin:secret".getBytes("UTF-8")));
        assertEquals("image/png", connection.getContentType());
        java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(connection.getInputStream());
        assertEquals(600, image.getWidth());
        // the licence is refused: the image holds the licence messages (black on white), none of the chart
        int text = 0;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                int rgb = image.getRGB(x, y) & 0xffffff;
                assertTrue(x + "," + y, rgb == 0xffffff || rgb == 0);
                text += (rgb == 0) ? 1 : 0;
            }
        }
        assertTrue(text > 0);
    }
}
