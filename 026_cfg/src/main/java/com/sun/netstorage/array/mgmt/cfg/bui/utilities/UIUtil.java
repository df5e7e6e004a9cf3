/*
 * Static helpers for the browser UI: localized strings from the Resources bundle with optional
 * MessageFormat substitution, locale-aware number formatting, compact time stamps and elapsed-time
 * strings, and access to the current request's locale, session ConfigContext and server name. The
 * request-based methods read from RequestManager's current request context, so they rely on being
 * called while a request is being handled. Every localized lookup goes through getLocale, so the
 * browser's preferred language picks the bundle.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.utilities;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.ViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.web.ui.model.CCMastheadModel;
import com.sun.web.ui.view.masthead.CCPrimaryMasthead;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class UIUtil {

    /**
     * Width and height are resolved now in the user's locale, while the logo source and alt text
     * are handed to the model as key strings.
     */
    public static CCPrimaryMasthead mastheadCreate(ViewBeanBase viewBean, String name) {
        CCPrimaryMasthead child = new CCPrimaryMasthead(viewBean, null, name);
        CCMastheadModel mhmodel = new CCMastheadModel();
        mhmodel.setSrc("masthead.logo");
        mhmodel.setWidth(getBUIString("masthead.width"));
        mhmodel.setHeight(getBUIString("masthead.height"));
        mhmodel.setAlt("masthead.altText");
        mhmodel.setShowUserRole(true);
        mhmodel.setShowServer(true);
        child.setCCMastheadModel(mhmodel);
        return child;
    }

    public static void underConstructionAlert(
      ViewBean targetView,
      RequestHandlingViewBase view,
      String msg) throws ServletException, IOException {

        // The cast throws ClassCastException if targetView is not an SEViewBeanBase.
        SEAlert.underConstruction((SEViewBeanBase)targetView, msg);
    }

    /*
     * Obtain the locale context to be used in pulling the appropriate
     * language string.  The locale information will be obtained from the
     * jato RequestContext.
     * @return Locale - The user locale.
     */
    public static Locale getLocale() {
        // HttpServletRequest.getLocale gives the client's preferred Accept-Language locale, or the
        // server default when the header is absent.
        RequestContext rq = RequestManager.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        return (httprq.getLocale());
    }

    public static String getBUINumber(BigDecimal number) {
        NumberFormat nf;
        // Minimum and maximum fraction digits are both 3, so every result shows exactly three
        // decimals; in a US locale 1234.5 formats as "1,234.500".
        nf = NumberFormat.getInstance(getLocale());
        nf.setMaximumFractionDigits(3);
        nf.setMinimumFractionDigits(3);
        return nf.format(number);
    }

    public static String getBUIString(String key) {
        // The key itself is the fallback result, so a missing bundle or key shows the raw key text
        // instead of throwing.
        String retStr = key;
        ResourceBundle res;
        try {
            res = ResourceBundle.getBundle(
                "com.sun.netstorage.array.mgmt.cfg.bui.resources.Resources",
                getLocale()
            );
            retStr = res.getString(key);
        } catch (Exception e) {
            Trace.verbose(UIUtil.class, "getBUIString", "Resource key not found: " + key);
        }
        return retStr;
    }

    public static String getBUIString1Subst(String key, String subst1) {
        MessageFormat msgFmt;
        Object[] args = new Object[1];
        // The looked-up text is used as a MessageFormat pattern, so {0} is replaced; a pattern
        // "Volume {0} created" with subst1 "v1" gives "Volume v1 created". Single quotes in the
        // pattern act as escapes.
        msgFmt = new MessageFormat(getBUIString(key));
        args[0] = subst1;
        return msgFmt.format(args);
    }

    public static String getBUIString2Subst(String key, String subst1, String subst2) {
        MessageFormat msgFmt;
        Object[] args = new Object[2];
        msgFmt = new MessageFormat(getBUIString(key));
        args[0] = subst1; args[1] =subst2;
        return msgFmt.format(args);
    }

    public static String getBUIString3Subst(String key, String subst1, String subst2, String subst3) {
        MessageFormat msgFmt;
        Object[] args = new Object[3];
        msgFmt = new MessageFormat(getBUIString(key));
        args[0] = subst1; args[1] =subst2; args[2] = subst3;
        return msgFmt.format(args);
    }

    /**
     * The String array is passed as the Object[] argument list, so args[0] fills {0}, args[1]
     * fills {1}, and so on.
     */
    public static String getBUIString(String key, String[] args) {
        MessageFormat msgFmt;
        msgFmt = new MessageFormat(getBUIString(key));
        return msgFmt.format(args);
    }

    /*
     * Converts a set of Integer constants to a delimited list of their
     * localized strings.  Returns "---" if any lookup fails.
     *
     *  bundleBaseName          - base name of resource bundle
     *  resPrefix               - resource prefix
     *  constantList            - constant value list
     *  resDelimiter            - delimiter for constant list elements
     *
     */
    public static String ConstantListToStringList(
            String          bundleBaseName,
            String          resPrefix,
            Set             constantList,
            String          resDelimiter)
    {
        // Starts empty, so an empty set yields an empty string rather than "---".
        String              stringList = new String();
        ResourceBundle      res;
        boolean             bFirst = true;

        try {
 
            // The bundle comes from the caller's base name, not the shared Resources bundle, but
            // still in the request locale.
            res = ResourceBundle.getBundle(bundleBaseName, UIUtil.getLocale());

            // The delimiter is itself a resource key, so the separator text is localized like the
            // entries.
            String          delim       = res.getString(resDelimiter);
            Iterator        it          = constantList.iterator();

            while (it.hasNext()) {
                // Elements must be Integers. With prefix "x." and values 1 and 5, keys "x.1" and
                // "x.5" are looked up and joined in the set's iteration order.
                Integer value = (Integer) it.next();
                // The flag puts the delimiter only between entries, never before the first.
                if (!bFirst) stringList = stringList.concat(delim);
                stringList = stringList.concat(
                                 res.getString(resPrefix + value.toString())
                                 );
                bFirst = false;
            }

        } catch (Exception e) {
            System.out.println("UIUtil::ConstantListToStringList - Returning 'UNDEFINED' indicator: " + e.toString());
            // Any failure (missing key, non-Integer element, null set) discards the partially
            // built list.
            stringList = "---";
        }
        return (stringList);
    }

    /**
     * @return TRUE if command succeed
     */
    public static boolean isMCSSuccess(MethodCallStatus status) {

        // if return 'status' is null OR return code is 0 return TRUE
        if ((status != null && status.getReturnCode() != 0)) return false;
        else return true;
        
    }

    // Read from the session attribute "ConfigContext"
    public static ConfigContext getConfigContext() {

        RequestContext rq = RequestManager.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        // getSession() with no arguments creates a session if none exists.
        HttpSession session = httprq.getSession();
        // Returns null when the attribute is absent; a value of another type fails the cast.
        ConfigContext cxt = (ConfigContext)session.getAttribute("ConfigContext");
        return cxt;
    
    }

    public static String timeStamp() {

        // Uses the JVM's default time zone and locale; the result has the form yyMMddHHmmss,
        // twelve digits.
        Calendar            timeStamp = Calendar.getInstance();
        String              ts = new String();

        // Two-digit year, month, day, hour, min, and sec.
        String              year   = Integer.toString(timeStamp.get(Calendar.YEAR));
        // Keeps only the last two digits of the year; the appended substring(length) is always
        // empty.
        year = year.substring(year.length() - 2) + year.substring(year.length());

        // Calendar.MONTH counts from zero, hence the +1. Prefixing "0" and keeping the last two
        // characters pads: 3 gives "03", 11 gives "011" and then "11".
        String              month  = "0" + Integer.toString(timeStamp.get(Calendar.MONTH) + 1);
        month = month.substring(month.length() - 2) + month.substring(month.length());

        String              day    = "0" + Integer.toString(timeStamp.get(Calendar.DAY_OF_MONTH));
        day = day.substring(day.length() - 2) + day.substring(day.length());

        String              hour = "0" + Integer.toString(timeStamp.get(Calendar.HOUR_OF_DAY));
        hour = hour.substring(hour.length() - 2) + hour.substring(hour.length());

        String              min = "0" + Integer.toString(timeStamp.get(Calendar.MINUTE));
        min = min.substring(min.length() - 2) + min.substring(min.length());

        String              second = "0" + Integer.toString(timeStamp.get(Calendar.SECOND));
        second = second.substring(second.length() - 2) + second.substring(second.length());

        // At 9:05:07 the time part is "090507".
        ts = year + month + day + hour + min + second;

        return ts;
    }

    public static String getElapsedTime(Date time1, Date time2, String fmtStr) {

        // Both inputs must be non-null.
        long            t1      = time1.getTime();
        long            t2      = time2.getTime();

        // Calculate elapsed seconds! getTime() returns time in milliseconds, so factor by 1000
        int             seconds = (int)Math.abs((long)(t2/1000)-(long)(t1/1000));

        final int       secInHour = 60 * 60;
        // Hours are not wrapped at 24, so long spans keep accumulating hours.
        int             hours   = seconds / secInHour;
        seconds -= hours * secInHour;

        final int       secInMin = 60;
        int             minutes = seconds / secInMin;
        // 3725 seconds gives 1 hour, then 125 seconds gives 2 minutes, leaving 5 seconds.
        seconds -= minutes * secInMin;

        // The "00" pattern pads to at least two digits but does not truncate, so 120 hours prints
        // as "120".
        DecimalFormat   df = new DecimalFormat("00");
        // Slot 0 stays empty, so the fmtStr pattern is expected to use {1}, {2} and {3} for hours,
        // minutes and seconds; 3725 seconds fills them with "01", "02" and "05".
        String[]        args =  {"", "", "", ""};
        args[1] = df.format(hours);
        args[2] = df.format(minutes);
        args[3] = df.format(seconds);

        // time fmtStr uses time Separators - localized
        return getBUIString(fmtStr, args);
    }

    /**
	 * Returns value of init parameter having the given key. 
	 * @return init parameter value , -1 otherwise
	 **/
	public static int getInitParamInt(String key) {

		// -1 is returned only when the key is absent; a non-numeric value makes parseInt throw
		// NumberFormatException, which is not caught here.
		int value = -1;
		
		Repository repository = Repository.getRepository();
		// The repository value is cast to String, so a stored value of another type throws
		// ClassCastException.
		String property = (String)repository.getProperty(key);
		if (property != null) {
            value = Integer.parseInt(property);
            Trace.verbose(UIUtil.class, "getInitParamInt", "Value retrieved for " + key + ": " + value);
        }
        else {
            Trace.error(UIUtil.class, "getInitParamInt", "No value retrieved for " + key + ", returning -1");
        }

        return value;
    }

    public static String getEnglishBUIString(String key) {
        // Same fallback as getBUIString: the key is returned when the lookup fails.
        String retStr = key;
        ResourceBundle res;
        try {
            res = ResourceBundle.getBundle(
                "com.sun.netstorage.array.mgmt.cfg.bui.resources.Resources",
                Locale.ENGLISH
            );
            retStr = res.getString(key);
        } catch (Exception e) {
            Trace.verbose(UIUtil.class, "getEnglishBUIString", "Resource key not found: " + key);
        }
        return retStr;
    }

    public static String getEnglishBUIString1Subst(String key, String subst1) {
        MessageFormat msgFmt;
        Object[] args = new Object[1];
        // Same substitution as getBUIString1Subst, but the pattern comes from the English bundle.
        msgFmt = new MessageFormat(getEnglishBUIString(key));
        args[0] = subst1;
        return msgFmt.format(args);
    }

    public static String getEnglishBUIString2Subst(String key, String subst1, String subst2) {
        MessageFormat msgFmt;
        Object[] args = new Object[2];
        msgFmt = new MessageFormat(getEnglishBUIString(key));
        args[0] = subst1; args[1] =subst2;
        return msgFmt.format(args);
    }

    public static String getEnglishBUIString3Subst(String key, String subst1, String subst2, String subst3) {
        MessageFormat msgFmt;
        Object[] args = new Object[3];
        msgFmt = new MessageFormat(getEnglishBUIString(key));
        args[0] = subst1; args[1] =subst2; args[2] = subst3;
        return msgFmt.format(args);
    }

    public static String getEnglishBUIString(String key, String[] args) {
        MessageFormat msgFmt;
        msgFmt = new MessageFormat(getEnglishBUIString(key));
        // Same array handling as the localized getBUIString(key, args).
        return msgFmt.format(args);
    }


    /*
     * Obtains the server name or IP address the current request was sent to.
     * @return java.lang.String - the server name or IP address
     */

    public static java.lang.String getNetworkIpAddress() {
        RequestContext rq = RequestManager.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        // getServerName returns the host part of the Host header if present, otherwise the
        // resolved server name or IP, so it may be a name rather than an address.
        String ipAddress = httprq.getServerName();

        Trace.verbose(UIUtil.class, "getNetworkIpAddress", "ipAddress (or name): " + ipAddress);
        return ipAddress;

    }

}
