/*
 * Emits the opening body tag of a page, with an onload script chosen from request and session
 * attributes. The script either only sets up the summary table's action controls, closes the
 * window, reloads or redirects the opener window, or opens a wizard or auxiliary popup. doStartTag
 * gathers the flags and picks one branch in a fixed priority. For popups it prepends a
 * launchAuxiliary script that calls GetCookie with winName plus winID before opening the window,
 * and shows a translated alert when window.open returns null. Flags taken from the session are
 * removed as they are read, so they act only once. doEndTag writes the closing body tag.
 */
package com.sun.netstorage.mgmt.ui.framework.taglib;

import com.sun.netstorage.mgmt.ui.framework.common.FrameworkConstants;
import com.sun.netstorage.mgmt.ui.framework.common.FrameworkUtils;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.web.ui.common.CCClientSniffer;
import com.sun.web.ui.common.CCI18N;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class WizardConditionalLoadingTag
		extends BodyTagSupport
		implements FrameworkConstants {

    /**
     * Shared by all instances of this tag. Incrementing it under the class lock gives each wizard
     * launch a distinct number, so the windows are named WizardView_0, WizardView_1, and so on.
     */
    private static long winCounter = 0;
    /**
     * Replaced with a new unique identifier on every doStartTag and passed to launchAuxiliary as
     * its winID argument.
     */
    private String winID = null;

    private static synchronized long nextWinCounter() {
        return winCounter++;
    }

    /**
     * The script is split where the alert text goes. doStartTag places the translated failure
     * message between START and END, inside the quoted argument to alert.
     */
    private static final String LAUNCH_SCRIPT_START
        = "<script language='JavaScript1.2' src='../js/cookies.js'></script>\n" +
        "<script>\n" +
        "\tfunction launchAuxiliary(url, winName, geometry, winID) {\n" +
        "\t\tvar cookieName = winName + winID;\n" +
        "\t\tif (GetCookie(cookieName) == null) {\n" +
        "\t\t\tSetCookie(cookieName, cookieName, expiry);\n" +
        "\t\t\tvar win = window.open('', winName, geometry, true);\n" +
        "\t\t\tif (win == null) { \n" +
        "\t\t\t\talert('";
    private static final String LAUNCH_SCRIPT_END
        = "');\n" +
        "\t\t\t} else {\n" +
        "\t\t\t\twin.location.href = url;\n" +
        "\t\t\t}\n" +
        "\t\t}\n" +
        "\t}\n" +
        "</script>\n";
    private static final String LAUNCH_SRIPT_POPUP_MESSAGE
        = "framework.popup.window.failure";
    private static final String LAUNCH_SRIPT_WIZARD_MESSAGE
        = "framework.wizard.window.failure";

    /**
     * Four x-runs are filled in order by chained replaceFirst calls: URL, window name, geometry,
     * then winID. The geometry slot is not quoted, because the geometry strings are JavaScript
     * expressions.
     */
    private static final String BODY_OPENER_LOAD_WIZARD = "<body class='DefBdy' "
        + "onload=\"launchAuxiliary('xxxxx', 'xxxxx', "
        + "xxxxx, 'xxxxx');" +
        "setTimeout('frameworkControlTableActions(&#34;PageRenderer&#34;," +
        "&#34;PageRenderer.summaryTable.SelectionCheckbox&#34;," +
        "&#34;ActionTableEnableData()&#34;)', 0)\">";
    /**
     * Uses the same four-slot layout for auxiliary action windows.
     */
    private static final String BODY_OPENER_LOAD_ACTION = "<body class='DefBdy' "
        + "onload=\"launchAuxiliary('xxxxx', 'xxxxx', "
        + "xxxxx, 'xxxxx');" +
        "setTimeout('frameworkControlTableActions(&#34;PageRenderer&#34;," +
        "&#34;PageRenderer.summaryTable.SelectionCheckbox&#34;," +
        "&#34;ActionTableEnableData()&#34;)', 0)\">";
    private static final String BODY_OPENER_CLOSE_ACTION = "<body class='DefBdy' "
        + "onload=\"window.close()\">";
    private static final String BODY_OPENER_RELOAD_PARENT = "<body class='DefBdy' " +
        "onload=\"window.opener.location.reload(true);" +
        "setTimeout('frameworkControlTableActions(&#34;PageRenderer&#34;," +
        "&#34;PageRenderer.summaryTable.SelectionCheckbox&#34;," +
        "&#34;ActionTableEnableData()&#34;)', 0)\">";
	/**
	 * Its single slot receives the page URL the opener is sent to.
	 */
	private static final String BODY_OPENER_RELOAD_PARENT_TO_PAGE
	    = "<body class='DefBdy' " +
		"onload=\"window.opener.location='xxxxx';" +
        "setTimeout('frameworkControlTableActions(&#34;PageRenderer&#34;," +
        "&#34;PageRenderer.summaryTable.SelectionCheckbox&#34;," +
        "&#34;ActionTableEnableData()&#34;)', 0)\">";
    private static final String BODY_OPENER_CLOSE_RELOAD = "<body class='DefBdy' " +
        "onload=\"window.opener.location.reload(true);window.close()\">";
    /**
     * The target URL is concatenated between START and FINISH rather than substituted into a slot.
     */
    private static final String BODY_OPENER_CLOSE_RELOAD_TO_PAGE_START = "<body class='DefBdy' " +
        "onload=\"window.opener.location='";
    private static final String BODY_OPENER_CLOSE_RELOAD_TO_PAGE_FINISH = "';window.close()\">";
    private static final String BODY_OPENER_NO_LOAD_WIZARD = "<body class='DefBdy' " +
        "onload=\"setTimeout('frameworkControlTableActions(&#34;PageRenderer&#34;," +
        "&#34;PageRenderer.summaryTable.SelectionCheckbox&#34;," +
        "&#34;ActionTableEnableData()&#34;)', 0)\">";

    private static final String BODY_CLOSER = "</body>";

    /**
     * The window is 650 by 500. For a 1280 by 1024 screen, left is (1280-650)/2 = 315 and top is
     * (1024 - 1024/1.618) - 250, about 141.
     */
    private static final String WIZARD_GEOMETRY =
        "'resizable,width=650,height=500,top='+((screen.height - (screen.height/1.618))-500/2)" +
        "+',left='+((screen.width-650)/2)";
	/**
	 * Same size and position as WIZARD_GEOMETRY, with scrollbars added, used for Netscape 4
	 * clients.
	 */
	private static final String NS4_WIZARD_GEOMETRY
	    = "'scrollbars,resizable,width=650,height=500," +
	    "top='+((screen.height - (screen.height/1.618))-500/2)" +
        "+',left='+((screen.width-650)/2)";
    private static final String WIZARD_BASE_NAME = "WizardView";

    private String contextPath = null;
    private static final String SERVLET_PATH = "/renderer/PageRenderer";
    private static final String WIZARD_RENDERER_PATH = "/renderer/WizardRenderer";

    private String bundleID;
    public String getBundleID() {
        return bundleID;
    }
    public void setBundleID(String bundleID) {
        this.bundleID = bundleID;
    }

    /**
     * URL-encodes a value as UTF-8, so "a b&c" becomes "a+b%26c". A null value yields the text
     * "null".
     */
    public static String encodeParam(String value) {
        if (null == value) {
            return String.valueOf(value);
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            throw new IllegalStateException(ex.getMessage());
        }
    }

    /**
    * Closes the page body
    */
    public int doEndTag() throws JspException {

        JspWriter writer = pageContext.getOut();
        try {
            writer.println(BODY_CLOSER);
        } catch (IOException ex) {
            throw new JspException("Unexpected error writing to JSP stream: " + ex.getMessage());
        }
        return EVAL_PAGE;
    }

    /**
    * Opens the page body, launching, closing or reloading windows as requested
    */

    public int doStartTag() throws JspException {
        winID = FrameworkUtils.createUniqueIdentifier().toString();
        long winNumber = nextWinCounter();
        JspWriter writer = pageContext.getOut();
        HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
        HttpSession session = request.getSession();
        CCI18N i18n = new CCI18N(pageContext, this.bundleID);
        String baseName = i18n.getBaseName(pageContext, this.bundleID);
        Locale locale = request.getLocale();
        // The key is read from the request attribute first, then from the request parameter. It
        // names the session attribute that holds the FrameworkContext.
        String navKey = (String)request.getAttribute("esm.page.navigation.key");
        if (null == navKey) {
            navKey = request.getParameter("esm.page.navigation.key");
        }
        FrameworkContext model
            = (FrameworkContext)pageContext.getSession().getAttribute(navKey);
		this.contextPath = request.getContextPath();

		// The wizard flag is removed from the session as soon as it is read, so a reload of this
		// page does not launch the wizard again.
		Boolean loadWizard = (Boolean)pageContext.getSession().getAttribute("esm.load.wizard");
        pageContext.getSession().removeAttribute("esm.load.wizard");

        Boolean closeWindow = (Boolean)request.getAttribute("esm.close.window");
        Boolean loadParent = (Boolean)request.getAttribute("esm.load.parent");
		// This depends only on both attributes being present, not on their values, so two FALSE
		// values still select the close-and-reload branch.
		boolean loadParentAndClose = ((request.getAttribute("esm.load.parent")!=null) &&
			(request.getAttribute("esm.close.window")!=null));

		// A request attribute takes precedence. The session copy is used only as a fallback and is
		// removed whenever the request has none.
		String launchActionName = (String)request.getAttribute("esm.framework.aux.window.name.key");
        if (null == launchActionName) {
            launchActionName = (String)session.getAttribute("esm.framework.aux.window.name.key");
            session.removeAttribute("esm.framework.aux.window.name.key");
		}
        // A popup is wanted either for a wizard or for a named auxiliary action.
        boolean showWizard = ((loadWizard != null) && loadWizard.booleanValue()) ||
            (launchActionName != null);
		boolean closeWindow_bool = ((closeWindow != null) && closeWindow.booleanValue());
		boolean loadParent_bool = ((loadParent != null) && loadParent.booleanValue());

		try {
            // Branch priority: nothing requested, then close and reload together, then close only,
            // then reload parent, then a popup.
            if (!showWizard && !closeWindow_bool && !loadParent_bool &&
				!loadParentAndClose) {
                writer.println(BODY_OPENER_NO_LOAD_WIZARD);
            } else if (loadParentAndClose) {
				if (request.getAttribute(
					"esm.reload.target") != null) {
						// This builds, for example,
						// "/esm/renderer/PageRenderer?pageDescriptor=Hosts&esm.page.navigation.key=k1".
						// It then adds the model's redirect elements and passes the URL through
						// encodeRedirectURL, which can add session tracking.
						StringBuffer action = new StringBuffer();
						action.append(request.getContextPath());
						action.append(SERVLET_PATH);
						action.append("?");
						action.append("pageDescriptor");
						action.append("=");
						action.append(request.getAttribute(
							"esm.reload.target"));
						action.append("&");
						action.append("esm.page.navigation.key");
						action.append("=");
						action.append(request.getAttribute(
							"esm.page.navigation.key"));
						String actionURL = FrameworkUtils
							.appendRedirectURLElements(
								model,
								action.toString());
						actionURL = ((HttpServletResponse)pageContext.getResponse())
							.encodeRedirectURL(actionURL);
						writer.println(
							BODY_OPENER_CLOSE_RELOAD_TO_PAGE_START +
							actionURL + BODY_OPENER_CLOSE_RELOAD_TO_PAGE_FINISH);
				} else {
					writer.println(BODY_OPENER_CLOSE_RELOAD);
				}
			} else if (closeWindow_bool) {
				writer.println(BODY_OPENER_CLOSE_ACTION);
			} else if (loadParent_bool) {
				if (request.getAttribute("esm.reload.target") != null) {
					// Builds the same URL as the close-and-reload branch, but adds the model's
					// entries by hand and does not call encodeRedirectURL.
					StringBuffer action = new StringBuffer();
					action.append(request.getContextPath());
					action.append(SERVLET_PATH);
					action.append("?");
					action.append("pageDescriptor");
					action.append("=");
					action.append(request.getAttribute(
						"esm.reload.target"));
					action.append("&");
					action.append("esm.page.navigation.key");
					action.append("=");
					action.append(request.getAttribute(
						"esm.page.navigation.key"));
					String actionURL = action.toString();
					// Carry the navigation parameters over to the reloaded page
					if (model != null) {
						Iterator navParams = model.keySet().iterator();
						String currentParam = null;
						while (navParams.hasNext()) {
							currentParam = (String)navParams.next();
							// Only keys that start with "esmNav" are copied, with URL-encoded
							// values. For example, esmNavHost with value "a b" adds
							// "&esmNavHost=a+b". Each value must be a String.
							if (currentParam.startsWith("esmNav")) {
								actionURL = actionURL + "&" + currentParam +
								"=" + encodeParam((String)model.get(currentParam));
							}
						}
					}
					writer.println(BODY_OPENER_RELOAD_PARENT_TO_PAGE.
						replaceFirst("x{5}", actionURL)
					);
				} else {
					writer.println(BODY_OPENER_RELOAD_PARENT);
				}
			} else {
				String pageNavKeyName = "esm.page.navigation.key";
                // Here the key comes from the request parameter first, then from the session
                // attribute, which is a different fallback from navKey above. It is encoded before
                // being appended.
                String pageNavKeyValue = pageContext.getRequest().getParameter("esm.page.navigation.key");
                if (null == pageNavKeyValue) {
                    pageNavKeyValue = (String)pageContext.getSession().getAttribute("esm.page.navigation.key");
                }
                pageNavKeyValue = encodeParam(pageNavKeyValue);
                // loadWizard is checked again because showWizard may be true only because an
                // auxiliary action name was set.
                if (loadWizard != null && loadWizard.booleanValue()) {
                    String wizardGeometry = WIZARD_GEOMETRY;
                    CCClientSniffer sniffer = new CCClientSniffer(request);
                    if (sniffer.isNav4()) {
                        wizardGeometry = NS4_WIZARD_GEOMETRY;
				    }
                    StringBuffer wizardURL = new StringBuffer();
                    wizardURL.append(this.contextPath).append(WIZARD_RENDERER_PATH);
                    wizardURL.append("?").append(pageNavKeyName).append("=").append(pageNavKeyValue);
					// For example, counter value 7 gives the window name "WizardView_7".
					String winName = WIZARD_BASE_NAME + "_" + winNumber;
					String popupErrorMessage
                        = LAUNCH_SRIPT_WIZARD_MESSAGE;
                    popupErrorMessage = FrameworkUtils.translate(popupErrorMessage, baseName, locale);
					String actionScript =
                        LAUNCH_SCRIPT_START +
                        popupErrorMessage +
                        LAUNCH_SCRIPT_END +
                        BODY_OPENER_LOAD_WIZARD.replaceFirst("x{5}", wizardURL.toString())
								.replaceFirst("x{5}", winName)
								.replaceFirst("x{5}", wizardGeometry)
								.replaceFirst("x{5}", String.valueOf(winID));
					writer.println(actionScript);
                } else if (launchActionName != null) {
                    // Dots are removed from the action name, so "host.add" becomes the window name
                    // "hostadd".
                    String tempName = launchActionName.replaceAll("\\.", "");
                    String geom = (String)request.getAttribute("esm.framework.aux.window.geom.key");
                    if (null == geom) {
                        geom = (String)session.getAttribute("esm.framework.aux.window.geom.key");
                        session.removeAttribute("esm.framework.aux.window.geom.key");
					}
                    String url = (String)request.getAttribute("esm.framework.aux.window.url.key");
                    if (null == url) {
                        url = (String)session.getAttribute("esm.framework.aux.window.url.key");
                        session.removeAttribute("esm.framework.aux.window.url.key");
					}
                    // The navigation key is always appended with "&"; the check further down
                    // supplies a missing "?".
                    url = url + "&" + pageNavKeyName + "=" + pageNavKeyValue;
                    // A geometry supplied in the request or session overrides the default wizard
                    // geometry.
                    String actionGeometry = (geom != null) ? geom
                        : WIZARD_GEOMETRY;
					String popupErrorMessage
                        = LAUNCH_SRIPT_POPUP_MESSAGE;
                    popupErrorMessage = FrameworkUtils.translate(popupErrorMessage, baseName, locale);
					String actionScript =
                        LAUNCH_SCRIPT_START +
                        popupErrorMessage +
                        LAUNCH_SCRIPT_END +
                        BODY_OPENER_LOAD_ACTION.replaceFirst("x{5}", url)
								.replaceFirst("x{5}", tempName)
								.replaceFirst("x{5}", actionGeometry)
								.replaceFirst("x{5}", String.valueOf(winID));
                    // Make sure the query string starts with '?'
                    if ((actionScript.indexOf("?") == -1) && (actionScript.indexOf("&") != -1)) {
                        int index = actionScript.indexOf("&");
                        actionScript = actionScript.substring(0, index) + "?" +
                        actionScript.substring(index);
					}
					writer.println(actionScript);
                } else {
                    writer.println("");
                }
			}
		} catch (IOException ex) {
			throw new JspException("Unexpected error writing to JSP stream: " + ex.getMessage());
		}
		// The body is included inside the opened body element, and doEndTag closes it.
		return EVAL_BODY_INCLUDE;
	}
}
