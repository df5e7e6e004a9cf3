/*
 * Serves the application launch page. It checks the session, maps the vm request parameter to one
 * of five device kinds, and then either redirects the browser to a device or management tool web
 * address or, for the first kind on Solaris, runs a local program on an X display typed into a
 * form. processRequest stores the request, response and writer in fields that launchSan,
 * displayMasthead and closeWindow read, so each request is handled under the servlet's lock.
 * Warnings are queued on the request and appear only when displayMasthead prints the pending
 * messages, so they must be added before it runs.
 */
package com.sun.netstorage.mgmt.nsmui.launch;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.nsmui.admin.AttributeCommand;
import com.sun.netstorage.mgmt.nsmui.common.LoginException;
import com.sun.netstorage.mgmt.nsmui.common.NSMUIException;
import com.sun.netstorage.mgmt.nsmui.common.Security;
import com.sun.netstorage.mgmt.nsmui.util.HTMLTags;
import com.sun.netstorage.mgmt.nsmui.util.Masthead;
import com.sun.netstorage.mgmt.nsmui.util.NSMPages;
import com.sun.netstorage.mgmt.nsmui.util.Utils;
import com.sun.netstorage.mgmt.nsmui.util.UtilsWeb;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Launch extends HttpServlet {

    /**
     * The full path of this form
     */
    private String PAGE_URL = "/nsm/launch";

    /**
     * The name of the resource bundle used in this class
     */
    private static final String BUNDLE =
        "com.sun.netstorage.mgmt.nsmui.launch.Localization";

    /**
     * Per-request state set at the start of processRequest and read by the helper methods; it is
     * only valid while a synchronized processRequest call is running.
     */
    private HttpServletRequest request;
    private HttpServletResponse response;

    private PrintWriter out;

    // user inputted values
    private String displayValue;

    private String ipValue;
    private String deviceType;
    private String deviceIP;

    private String ipAddress;
    /**
     * The wwn parameter, appended as the ID value of the sscs T3 launch address.
     */
    private String wwn;

    // exit flag
    private boolean closed = false;

    private AttributeCommand attributeCommand;


    /**
     * Processes request and displays Application Launch page
     *
     * @param request servlet request
     * @param response servlet response
     */
    protected synchronized void processRequest(HttpServletRequest request,
        HttpServletResponse response)
        throws ServletException, IOException {

        // verify current session
        try {
            // A null authorization or a LoginException ends the request here without writing
            // anything further.
            if (Security.getSecurity().getAuthorization(request, response,
                NSMPages.getPageURL(NSMPages.LAUNCH_PAGE)) == null) {
                return;
            }

        } catch (LoginException le) {
            return;
        }

        this.request = request;
        this.response = response;

        out = response.getWriter();

        // PAGE_URL becomes the current address with its query: for example, /nsm/launch with query
        // vm=x&ip=y gives /nsm/launch?vm=x&ip=y, so a successful SAN launch redirects back to the
        // same page.
        PAGE_URL = request.getRequestURI();
        if (request.getQueryString() != null) {
            PAGE_URL += "?" + request.getQueryString();
        }

        int vm;
        String vmStr = request.getParameter("vm");
        // A missing vm parameter defaults to 1, the qlogic SAN launcher, while a present but
        // unmatched value parses to 0.
        if (vmStr == null) {
            vm =  1;
        } else {
            vm = parseVM(vmStr);
        }
        // an unknown vendor and model is told on this page, as a missing application address is
        // below (a redirect here came back to the same vm, again and again)
        if (vm == 0) {
            HTMLTags.addPendingMessage(request, "warningMessages",
                Localization.getString(BUNDLE, "launch_unknown_vendor_model"));
        }

        ipAddress = request.getParameter("ip");

        wwn = request.getParameter("wwn");

        NSMUIException ex = null;

        // determine launch
        closed = false;
        try {
            // vm 0 matches no case, so control falls to the masthead below, which shows the
            // unknown vendor warning queued above.
            switch (vm) {
            // launchSan draws its own page, so this case returns before the masthead and exception
            // box below; off Solaris it returns with nothing written.
            case 1:         // qlogic san
                if (Utils.isRunningOnSolaris()) {
                    launchSan();
                }
                return;

            case 2:         // brocade web interface
                UtilsWeb.redirect("http://" + ipAddress + "/", response);
                break;

            case 3:         // t3
                // Cases 3 to 5 redirect when an address is configured; a false return means none
                // was found, and the queued warning is shown by the masthead below.
                if (!launchT3()) {
                    HTMLTags.addPendingMessage(request,
                        "warningMessages",
                        Localization.getString(BUNDLE, "launch_no_url"));
                }
                break;

            case 4:         // sade
                if (!launchSADE()) {
                    HTMLTags.addPendingMessage(request,
                        "warningMessages",
                        Localization.getString(BUNDLE, "launch_no_url"));
                }
                break;

            case 5:         // hitachi
                if (!launchHiCommand()) {
                    HTMLTags.addPendingMessage(request,
                        "warningMessages",
                        Localization.getString(BUNDLE, "launch_no_url"));
                }
                break;
            }

        } catch (ThreadDeath td) {
            throw td;

        } catch (Throwable e) {
            if (e instanceof NSMUIException) {
                ex = (NSMUIException) e;
            } else {
                ex = new NSMUIException("", e);
            }
        } // try/catch

        displayMasthead();
        if (ex != null) {
            out.println(HTMLTags.
                getExceptionBoxTag(request, NSMPages.LAUNCH_PAGE, ex));
        }
        out.close();

    }



    /**
     * Qlogic launcher.
     *
     * @exception ServletException, IOException
     */
    private void launchSan()
        throws ServletException, IOException {

        // The SAN form cycle: no submitcontrol value just shows the form, launchbutton tries to
        // start the program on the typed display, and cancelbutton closes the browser window
        // instead of drawing the page.
        NSMUIException ex = null;

        try {
            // put launch object inside request so JSP can get reference
            request.setAttribute("LaunchId", this);

            String actionValue = request.getParameter("submitcontrol");
            if (actionValue == null) {
                // do nothing

            } else if (actionValue.equals("launchbutton")) {
                displayValue = request.getParameter("displayText");

                // A missing displayText parameter makes displayValue null, so length() throws and
                // the catch below shows an exception box instead of the warning.
                if (displayValue.length() == 0) {
                    HTMLTags.addPendingMessage(request,
                        "warningMessages",
                        Localization.getString(BUNDLE, "san_no_display_name"));
                } else {
                    // instantiate LaunchSAN function
                    LaunchSan productLauncher = new LaunchSan();

                    // attempt to launch SANsurfer Application
                    int rc = productLauncher.launchProgram(displayValue, 2L);

                    // on success return back to this page
                    if (rc == 0) {
                        // launchProgram waits 2 milliseconds and then returns 0, the script's exit
                        // code if it has already finished, or a negative code: -1 means the
                        // package is not installed and -2 the script is missing, while -3 (xhost
                        // refused) and -4 (could not execute) land in the last branch with any
                        // other non-zero code.
                        UtilsWeb.redirect(PAGE_URL, response);

                    } else if (rc == -1) {
                        HTMLTags.addPendingMessage(request,
                            "warningMessages",
                            Localization.getString(BUNDLE, "san_no_package"));

                    } else if (rc == -2) {
                        HTMLTags.addPendingMessage(request,
                            "warningMessages",
                            Localization.
                                getString(BUNDLE, "san_no_package_script"));

                    } else {
                        HTMLTags.
                            addPendingMessage(request,
                            "warningMessages",
                            Localization.getString(BUNDLE, "san_access_denied")
                             + " " + displayValue);
                    }
                }

            } else if (actionValue.equals("cancelbutton")) {
                closeWindow();
                // closeWindow has already closed the writer, so closed stops the masthead and JSP
                // from being written after it.
                closed = true;
            }

        } catch (ThreadDeath td) {
            throw td;

        } catch (Throwable e) {
            if (e instanceof NSMUIException) {
                ex = (NSMUIException) e;
            } else {
                ex = new NSMUIException("", e);
            }
        } // try/catch


        if (!closed) {
            displayMasthead();
            if (ex != null) {
                out.println(HTMLTags.
                    getExceptionBoxTag(request, NSMPages.LAUNCH_PAGE, ex));
            }
            // launch.jsp reads this servlet back from the LaunchId request attribute to render the
            // description, display field and buttons.
            UtilsWeb.include(getServletContext(), "/jsp/launch.jsp",
                request, response);
        }

    }


      /**
     * T3.
     *
     * @exception ServletException, IOException
     */
    private boolean launchT3()
        throws NSMUIException, ServletException, IOException {

    // The t3management attribute names the management software, and its value is then used as the
    // key of the attribute that holds the launch address; false means that address is null or
    // empty.
    boolean found = true;

    attributeCommand = new AttributeCommand();
    attributeCommand.run();
    String t3_software = attributeCommand.getAttribute("t3management");
    String launch = attributeCommand.getAttribute(t3_software);

    if (launch != null && !launch.equals("")) {
        // For sscs the address is made to end in /dm and given an asset query: base/ becomes
        // base/dm, base becomes base/dm, base/dm stays as it is, and then
        // ?FAMILY=asset&CMD=info&ID= plus the wwn is appended.
        if (t3_software.equals("sscs")) {
            if (launch.endsWith("/")) {
                launch = launch + "dm";
            }
            if (!launch.endsWith("/dm")) {
                launch = launch + "/dm";
            }
            launch = launch + "?FAMILY=asset&CMD=info&ID=" + wwn;
        }
        UtilsWeb.redirect(launch, response);
    } else {
        found = false;
    }

    return found;

    }   // launchT3()


      /**
     * Hitachi.
     *
     * @exception ServletException, IOException
     */
    private boolean launchHiCommand()
        throws NSMUIException, ServletException, IOException {

        // Redirects to the hicommand attribute's address, and returns false without redirecting
        // when that address is null or empty.
        boolean found = true;

        attributeCommand = new AttributeCommand();
        attributeCommand.run();
        String launch = attributeCommand.getAttribute("hicommand");

        if (launch != null && !launch.equals("")) {
            UtilsWeb.redirect(launch, response);
        } else {
            found = false;
        }

        return found;

    }   // launchHiCommand()


      /**
     * SADE.
     *
     * @exception ServletException, IOException
     */
    private boolean launchSADE()
        throws NSMUIException, ServletException, IOException {

        // Same as launchHiCommand, but reads the sade attribute.
        boolean found = true;

        attributeCommand = new AttributeCommand();
        attributeCommand.run();
        String launch = attributeCommand.getAttribute("sade");

        if (launch != null && !launch.equals("")) {
            UtilsWeb.redirect(launch, response);
        } else {
            found = false;
        }

        return found;

    }   // launchSADE()


    /**
     * Display HTML masthead page elements.
     *
     * @exception ServletException, IOException
     */
    private void displayMasthead()
        throws ServletException, IOException {

        // disable browser cache
        UtilsWeb.noCacheHeader(response);

        // prints the masthead
        Masthead.getMasthead(getServletContext()).
            printMasthead(request, response, NSMPages.LAUNCH_PAGE);

        // Breadcrumb and pending-message markup follow the masthead, and flush pushes all of it to
        // the client before callers write the exception box or include the JSP.
        out.println(HTMLTags.getBreadCrumbTag(request, NSMPages.LAUNCH_PAGE));
        out.println(HTMLTags.getPendingMessagesTag(request));
        out.flush();

    }


    /**
     * closeWindow().
     *
     * Rendered HTML
     *      <HTML>
     *      <SCRIPT LANGUAGE="JavaScript=">
     *      <!--
     *      function close() { self.close(); }
     *      //-->
     *      </SCRIPT>
     *      <BODY onLoad=close()></HTML>
     */
    private void closeWindow() {
        // Writes a small page whose onLoad handler closes the browser window, then closes the
        // writer, so nothing may be written to out afterwards.
        out.println("<HTML><SCRIPT LANGUAGE=\"JavaScript=\">");
        out.println("<!--");
        out.println("function close() { self.close(); }");
        out.println("//--> </SCRIPT>");
        out.println("<BODY onLoad=close()></HTML>");
        out.close();
    }


    /**
     * parseVM().
     *
     */
    private int parseVM(String vmString) {
        // Returns 1 for qlogic, 2 for brocade, 3 for T3, 4 for SADE, 5 for Hitachi, or 0. An exact
        // match against the localized names wins; only when none matches is the lowercased text
        // searched, and there later checks override earlier ones, so "Brocade QLogic" gives 2 and
        // "Sun T3 SADE" gives 4.
        int vm = 0;

        // check against the localized keys
        if (vmString.
            equals(Localization.getString(BUNDLE, "qlogic_vm"))) {
            vm = 1;
        } else if (vmString.
            equals(Localization.getString(BUNDLE, "brocade_vm"))) {
            vm = 2;
        } else if (vmString.equals(Localization.getString(BUNDLE, "t3_vm"))) {
            vm = 3;
        } else if (vmString.equals(Localization.getString(BUNDLE, "sade_vm"))) {
            vm = 4;
        } else if (vmString.equals(Localization.getString(BUNDLE,
            "hitachi_vm"))) {
            vm = 5;
        }

        String text = vmString.toLowerCase();

        // check according to values
        if (vm == 0) {
            if (text.indexOf("qlogic") != -1) {
                vm = 1;
            }

            if (text.indexOf("brocade") != -1) {
                vm = 2;
            }

            if (text.indexOf("sun") != -1 && text.indexOf("t3") != -1) {
                vm = 3;
            }

            if (text.indexOf("sade") != -1) {
                vm = 4;
            }

            // Either hitachi or hds selects 5: for example, "HDS array" becomes "hds array" and
            // matches.
            if (text.indexOf("hitachi") != -1 ||  text.indexOf("hds") != -1) {
                vm = 5;
            }
        }

        return vm;

    }   // parseVM()


    /**
     * The getters below are called from launch.jsp through the LaunchId attribute to build the
     * form.
     */
    public String getDescriptionText() {
        return
            HTMLTags.getCustomTag(BUNDLE, "description_text");
    }

    public String getDisplayLabel() {
        return
            HTMLTags.getCustomTag(BUNDLE, "display_label");
    }

    /**
     * Prefilled with displayValue, the last value launchSan read, so after a warning the form
     * still shows the display name the user typed.
     */
    public String getDisplayText() {
        return
            HTMLTags.getInputFieldTag("displayText", displayValue, 50, 100);
    }

    public String getLaunchButton() {
        return
            HTMLTags.getSubmitButtonTag("launchbutton",
                Localization.getString(BUNDLE, "launch_label"));
    }

    public String getCancelButton() {
        return HTMLTags.getSubmitButtonTag("cancelbutton",
            Localization.getString(BUNDLE, "cancel_label"));
    }


    /**
     * These methods are called from the server to process post & get messages.
     * We use the common code above to handle these messages.
     */
    public void init(ServletConfig config)
        throws ServletException {
        super.init(config);
    }

    public void destroy() {
    }

    /**
     * GET and POST are handled the same way by processRequest.
     */
    protected void doGet(HttpServletRequest request, HttpServletResponse
         response)
        throws ServletException, IOException {

        processRequest(request, response);
    }

    protected void doPost(HttpServletRequest request,
         HttpServletResponse response)
        throws ServletException, IOException {

        processRequest(request, response);
    }

    public String getServletInfo() {
        return "This is the Application Launch page.";
    }


}   // Launch
