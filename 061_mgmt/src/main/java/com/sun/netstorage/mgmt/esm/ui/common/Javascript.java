package com.sun.netstorage.mgmt.esm.ui.common;

import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;

import java.util.Locale;

/**
 * Utility class to help generate javascript specific HTML codes.
 */
public class Javascript implements Localizable{

    /**
     * Constant representing the smallest size for most windows.
     */
    public static final short SMALL = 0;

    /**
     * Constant representing the normal size for most windows.
     */
    public static final short NORMAL = 1;

    /**
     * Constant representing the largest size for most windows.
     */
    public static final short LARGE = 2;

    // Plus sign and the token that replaces it when encoded.
    private static final String PLUS_SIGN = "+";
    /**
     * Chosen so encode and decode are exact inverses unless the input already contains this token.
     */
    private static final String ENCODED_PLUS_SIGN = "___plus___";

    static final String sccs_id = "@(#)Javascript.java 1.8     04/03/02 SMI";

    // Hide the constructor from receiving any instantiation mechanism.
    private Javascript () { }

    /**
     * Replace all instances of "+" with "___plus___".
     *
     * @param s Java String to encode.
     *
     * @return Java String with encoding suitable for Javascript.
     */
    public static String encode (String s)
    {
        // Lets a "+" travel through a Javascript string; decode reverses it on the other side.
        return StringUtil.replaceAllStrings (s, PLUS_SIGN, ENCODED_PLUS_SIGN);
    }

    /**
     * Replace all instances of "___plus___" with "+".
     *
     * @param s Java String containing the encoding.
     *
     * @return Java String with the encoding removed.
     */
    public static String decode (String s)
    {
        return StringUtil.replaceAllStrings (s, ENCODED_PLUS_SIGN, PLUS_SIGN);
    }

    /**
     * Escapes backslashes and apostrophes, so the text can stand inside a single-quoted
     * Javascript string.
     *
     * @param s Java String to escape.
     *
     * @return Java String that ends no single-quoted Javascript string early.
     */
    public static String escapeForSingleQuotes (String s)
    {
        return s.replaceAll ("\\\\", "\\\\\\\\").replaceAll ("'", "\\\\'");
    }

    /**
     * Generate the html and javascript to open a window for an HREF.
     *
     * @param uri name of the page, image, etc. html page you wish to show in the
     *  newly opened window
     *
     * @param targetWindow A short one to two word, no spaces alphamerica id, to
     *  use as the name of the new window. 
     *
     * @param scrollBars true adds a scroll bar to the window.
     *
     * @param resizable true makes the window resizable.
     *
     * @param windowSize one of Javascript.SMALL, Javascript.NORMAL or Javascript.LARGE.
     *
     * @param openerName a hook to allow the opener window to be renamed (local reference only)
     *
     * @return String containing the html needed to specify JavaScript to achieve the
     *  specified handling of an href.
     */
    public static String getWindowOpenHtmlForHref (String uri, String targetWindow, boolean scrollBars, boolean resizable, short windowSize, String openerName)
    {
        short height = 500;
        short width  = 700;
        
        // Sizes in pixels: SMALL gives 600x400, LARGE 875x625, and NORMAL or any other value gives
        // 700x500.
        switch (windowSize)
        {
            case SMALL:
                height = 400;
                width  = 600;
                break;
            case LARGE:
                height = 625;
                width  = 875;
                break;
            case NORMAL:
            default:
                // already set above
        }
 
        StringBuffer sb = new StringBuffer ();
        // uri, targetWindow and openerName go into the markup unescaped, so a quote in any of them
        // breaks the attribute.
        sb.append (" target=\"").append (targetWindow).append ("\"")
        .append (" onClick=\"javascript:var win = window.open('").append (uri).append ("','").append (targetWindow).append ("',").append (
                "'").append (scrollBars ? "scrollBars," : "").append (resizable ? "resizable," : "")
        .append ("height=").append (height).append (", width=").append (width).append ("');").append (
                "win.focus();").append (openerName != null ? new StringBuffer ().append ("self.name='").append (openerName).append ("';").toString () : "")
        .append ("return false;\"");
                
        return sb.toString ();
    }

    /**
     * Generate the html and javascript to help refresh the opener when a child
     * window is opening a href containing a request handler.
     *
     * @param uri name of the page, image, etc. html page you wish to show in the
     *  newly opened window
     *
     * @param keyValuePairs NVPs for the opener request params.
     *  For example, ("opener=y", "foo=bar").
     *
     * @return String containing the html needed to specify JavaScript to achieve the
     *  specified handling of an href.
     */
    public static String getSubmitAndRefreshOpenerHtmlForHref (String uri, String[] keyValuePairs)
    {
        StringBuffer nvps = new StringBuffer ();
        if (keyValuePairs != null)
        {
            for (int i = 0; i < keyValuePairs.length; i++)
            {
                // The first pair follows "?" and the rest follow "&", e.g. {"opener=y","foo=bar"}
                // gives "?opener=y&foo=bar".
                if (i == 0)
                {
                    nvps.append ("?");
                }
                else
                {
                    nvps.append ("&");
                }
                nvps.append (keyValuePairs[i]);
            }
        }
        String nvpStr = nvps.toString ();

        return new StringBuffer().append("onClick=\"javascript: submitAndRefreshOpener('")
            .append(uri).append(nvpStr).append("');")
            .append("return false;\"").toString();
    }

    /**
     * Provides a confirmation question when a button is clicked.
     * @param object  Name of the object to be removed.
     * @param locale  Locale to use.
     * @return  String of JavaScript that asks the user to confirm the removal.
     */
    public static String getConfirmDeleteHtml ( String object, Locale locale )
    {
        // The object name is localized first and then passed as the argument of the confirmation
        // message, which is escaped for the single-quoted Javascript string.
        return new StringBuffer().append("onClick=\"javascript:return confirm('")
            .append(escapeForSingleQuotes(LocalizeUtil.getLocalizedMessage(
                "asset.remove.confirm.msg",
                new String[]{
                LocalizeUtil.getLocalizedMessage(object, locale)},
                locale))).append("')\"").toString();
    }

}
