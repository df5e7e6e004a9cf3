/*
 * Builds HTML attribute fragments with inline JavaScript handlers for links: opening a sized popup
 * window, submitting through a page function with query parameters, and asking for delete
 * confirmation. All methods are static and the constructor is private, so the class cannot be
 * instantiated from outside.
 */
package com.sun.netstorage.mgmt.esm.ui.common;

import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;

import java.util.Locale;

public class Javascript implements Localizable {

    ////////////////////////////////////////////////////////////////////////
    // begin public methods
    ////////////////////////////////////////////////////////////////////////

    public static String getWindowOpenHtmlForHref(String uri,
                                                  String targetWindow,
                                                  boolean scrollBars,
                                                  boolean resizable,
                                                  int heightPercent,
                                                  int widthPercent,
                                                  String openerName) {

        // Window size is a fraction of the screen, computed in the browser: heightPercent 80
        // becomes 0.8, giving height='+(screen.height*0.8)+'. Returning false from onClick stops
        // the browser from following the href after the popup opens; a non-null openerName renames
        // the current window first.
        return " target=\"" + targetWindow + "\"" +
               " onClick=\"javascript:var win = window.open('" + uri + "','" +
               targetWindow + "','" +
               // window features are one quoted, comma-separated string
               ((scrollBars) ? ("scrollBars,") : ("")) +
               ((resizable) ? ("resizable,") : ("")) +
               "height='+(screen.height*" +
               (((float)heightPercent)/100.0) + ")+',width='+" +
               "(screen.width*" + (((float)widthPercent)/100.0) + "));" +
               "win.focus();" +
               ((openerName != null) ? ("self.name='" + openerName + "';") : ("")) +
               "return false;\"";
    }

    public static String getSubmitAndRefreshOpenerHtmlForHref(String uri,
                                                              String [] keyValuePairs) {

        StringBuffer nvps = new StringBuffer();

        if (keyValuePairs != null) {
            for (int i = 0; i < keyValuePairs.length; i ++) {
                // The first pair starts the query with ? and the rest are joined with &: uri /a
                // with {x=1, y=2} gives /a?x=1&y=2, while a null or empty array adds nothing.
                if ( i == 0 ) {
                    nvps.append("?");
                } else {
                    nvps.append("&");
                }

                nvps.append(keyValuePairs[i]);
            }
        }

        String nvpStr = nvps.toString();

        return "onClick=\"javascript: " +
               "submitAndRefreshOpener('" + uri + nvpStr + "');" +
               "return false;\"";
    }

    /**
     * The localized message is placed inside single quotes in JavaScript, so backslashes and
     * apostrophes in it are escaped.
     */
    public static String getConfirmDeleteHtml(String object, Locale locale) {
        // Backslashes are doubled before apostrophes are escaped; in the other order, the
        // backslash added before each apostrophe would be doubled again. The object argument is
        // itself a message key, localized before it fills the confirmation message, and returning
        // confirm's result cancels the click when the user declines.
        return "onClick=\"javascript:return confirm('" +
                LocalizeUtil.getLocalizedMessage(
                    "asset.remove.confirm.msg",
                    new String [] {LocalizeUtil.getLocalizedMessage(object, locale)},
                    locale).replaceAll("\\\\", "\\\\\\\\").replaceAll("'", "\\\\'") + "')\"";
    }

    ////////////////////////////////////////////////////////////////////////
    // end public methods
    ////////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////
    // begin private constructors
    ////////////////////////////////////////////////////////////////////////

    private Javascript() {
    }

    ////////////////////////////////////////////////////////////////////////
    // end private constructors
    ////////////////////////////////////////////////////////////////////////

    //-----  -----  -----  -----  -----  -----  -----  -----  -----  -----

    static final String sccs_id = "@(#)Javascript.java 1.6" +
    "     03/09/22 ACME";

}
