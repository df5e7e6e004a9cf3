/*
 * Static helpers for the management UI and command line. They hand out one lazily created
 * persistence manager, translate between severity filter expressions, numeric levels and named
 * tokens, and convert time spans between minutes and larger units. They also build and split
 * key~value strings and check the role of the current OS user. getAssetStorage keeps the instance
 * in a static field that getGuiPersistenceManager casts, and the role checks read users through
 * that same instance. A failed first connection leaves the field null, so each later call tries
 * again and throws DataRetrievalException until one succeeds.
 */
package com.sun.netstorage.mgmt.nsmui.util;

import com.sun.netstorage.mgmt.common.clip.CommandException;
import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.common.datamodel.AssetStorage;
import com.sun.netstorage.mgmt.common.datamodel.PersistenceException;
import com.sun.netstorage.mgmt.common.datamodel.User;
import com.sun.netstorage.mgmt.component.model.api.gui.GuiPersistenceManager;
import com.sun.netstorage.mgmt.nsmui.common.DataRetrievalException;

import java.util.Locale;
import java.util.StringTokenizer;

public class Utils {
    private static final boolean debug = false;
    private static final String BUNDLE =
        "com.sun.netstorage.mgmt.nsmui.login.Localization";

    /**
     * Returns the shared AssetStorage as a GuiPersistenceManager
     */
    public static GuiPersistenceManager getGuiPersistenceManager()
        throws DataRetrievalException {
            AssetStorage as = getAssetStorage();
            // pm is package-visible, so this cast relies on pm holding the GuiPersistenceManager
            // that getAssetStorage stores.
            GuiPersistenceManager gpm = (GuiPersistenceManager) as;
        return gpm;
    }

    /**
     * Shared by every caller; null until the first successful getAssetStorage call.
     */
    static AssetStorage pm;

    /**
     * Returns the shared AssetStorage, creating it on first use
     */
    public static AssetStorage getAssetStorage()
        throws DataRetrievalException {
        String sys = "";

        // Once pm is set, later calls return it directly without contacting the database.
        if (pm == null) {
            try {
                pm = GuiPersistenceManager.getInstance();
                // A null instance is turned into an exception so the catch below reports it like a
                // connection failure, and pm stays null so the next call retries.
                if (pm == null)
                    throw new RuntimeException(
                    "Unable to retrieve GuiPersistenceManager instance"
                    );
            }
            catch (Exception ce) {
                throw new DataRetrievalException("Cannot connect to database, ", ce);
            }
        }

        return pm;
    }

    /**
     * Maps a stored filter expression back to one numeric level, and any other string, including
     * the empty result of formatSeverity, yields "0". For example, formatSeverity("4") gives
     * "severity=3 OR severity=4", which maps back to "4". A null argument throws
     * NullPointerException.
     */
    public static String parseSeverity(String severity) {
        String severityFilter = "0";
        if (severity.equals("severity<=4")){
            severityFilter = "4";
        } else if (severity.equals("severity=3 OR severity=4")){
            severityFilter = "4";
        } else if (severity.equals("severity=3")){
            severityFilter = "3";
        } else if (severity.equals("severity=4")){
            severityFilter = "4";
        } else if (severity.equals("severity=5")){
            severityFilter = "5";
        } else if (severity.equals("severity=6")){
            severityFilter = "6";
        } else if (severity.equals("severity=7")){
            severityFilter = "7";
        }
        return severityFilter;
    }

    /**
     * Inverse of parseSeverity for "4" through "7". "4" widens to levels 3 and 4 together. "0",
     * "3" and unknown values give an empty filter.
     */
    public static String formatSeverity(String severity){
        String severityFilter = "";
        if (severity.equals("4")){
            severityFilter = "severity=3 OR severity=4";
        } else if (severity.equals("5")){
            severityFilter = "severity=5";
        } else if (severity.equals("6")){
            severityFilter = "severity=6";
        } else if (severity.equals("7")){
            severityFilter = "severity=7";
        }
        return severityFilter;
    }

    /**
     * Same clauses as formatSeverity, chosen by token name; "all" and unknown tokens give "".
     */
    public static String formatSeverityFromToken(String severity){
        String severityFilter = "";
        if (severity.equals("minor")){
            severityFilter = "severity=3 OR severity=4";
        } else if (severity.equals("major")){
            severityFilter = "severity=5";
        } else if (severity.equals("critical")){
            severityFilter = "severity=6";
        } else if (severity.equals("down")){
            severityFilter = "severity=7";
        }
        return severityFilter;
    }

    /**
     * Unrecognised levels fall back to "down", so "2" becomes "down". Levels 3 and 4 both become
     * "minor".
     */
    public static String mapSeverityToToken(String severity){
        String severityToken = "down";
        if (severity.equals("0")){
            severityToken = "all";
        } else if (severity.equals("3")){
            severityToken = "minor";
        } else if (severity.equals("4")){
            severityToken = "minor";
        } else if (severity.equals("5")){
            severityToken = "major";
        } else if (severity.equals("6")){
            severityToken = "critical";
        } else if (severity.equals("7")){
            severityToken = "down";
        }
        return severityToken;
    }

    /**
     * "minor" maps to "3", so mapTokenToSeverity(mapSeverityToToken("4")) gives "3". "all" and
     * unknown tokens give "0", which mapSeverityToToken turns back into "all".
     */
    public static String mapTokenToSeverity(String severityToken){
        String severityFilter = "0";
        if (severityToken.equals("minor")){
            severityFilter = "3";
        } else if (severityToken.equals("major")){
            severityFilter = "5";
        } else if (severityToken.equals("critical")){
            severityFilter = "6";
        } else if (severityToken.equals("down")){
            severityFilter = "7";
        }
        return severityFilter;
    }

    /**
     * Long.parseLong throws NumberFormatException for non-numeric time. Any unit other than days
     * or hours counts as minutes. Example: ("2", "days") gives 2*24*60 = "2880".
     */
    public static String getMinutesValue(String time, String units){
        // accepted units:
        // days, hours, minutes (default)
        long minutes = Long.parseLong(time);
        if (units.equals("days")){
            minutes = minutes * 24 * 60;
        } else if (units.equals("hours")){
            minutes = minutes * 60;
        }
        return String.valueOf(minutes);
    }

    /**
     * Inverse of getMinutesValue that picks the largest unit dividing the value exactly. For
     * example, "2880" gives {"2", "days"}, "120" gives {"2", "hours"} and "90" gives {"90",
     * "minutes"}.
     */
    public static String[] getTimeValue(String timeMinutes){
        // default return value is minutes
        String[] timeInfo = new String[2];
        timeInfo[0] = "0";
        timeInfo[1] = "minutes";
        long time = Long.parseLong(timeMinutes);
        // Zero skips the checks because 0 % 1440 == 0 would otherwise report "0 days".
        if (time != 0) {
            if (time % (1440) == 0) {
                // if time is even numbers of day (1440 minutes in a day)
                timeInfo[0] = String.valueOf(time / 1440);
                timeInfo[1] = "days";
            } else if (time % (60) == 0) {
                // if time is even numbers of hours (60 minutes in a hour)
                timeInfo[0] = String.valueOf(time / 60);
                timeInfo[1] = "hours";
            } else {
                // use default
                timeInfo[0] = String.valueOf(time);
                timeInfo[1] = "minutes";
            }
        }
        return timeInfo;
    }

    /**
     * Splits on '_', treating runs of underscores as one, and uses the first token as language and
     * the second as country; later tokens are ignored. An empty string uses the default locale.
     * The display name is rendered in the default locale's language.
     */
    public static String getLocaleDisplayName(String locStr) {
        StringTokenizer st = new StringTokenizer(locStr, "_");
        Locale locale;
        if (st.countTokens() == 0)
            locale = Locale.getDefault();
        else {
            String[] token = new String[st.countTokens()];
            String lang = (String) st.nextElement();
            String country = "";

            if (st.hasMoreElements())
                country = (String) st.nextElement();
            locale = new Locale(lang, country);
        }

        return locale.getDisplayName();
    }

    /**
     * Parses the same way as getLocaleDisplayName but returns the Locale itself, e.g. "de_DE"
     * gives language "de" and country "DE".
     */
    public static Locale formatStringToLocale(String locStr) {
        StringTokenizer st = new StringTokenizer(locStr, "_");
        Locale locale;
        if (st.countTokens() == 0)
            locale = Locale.getDefault();
        else {
            String[] token = new String[st.countTokens()];
            String lang = (String) st.nextElement();
            String country = "";

            if (st.hasMoreElements())
                country = (String) st.nextElement();
            locale = new Locale(lang, country);
        }

        return locale;
    }

    /**
     * Joins with '~', e.g. ("id", "disk1") gives "id~disk1". A null value becomes empty, while a
     * null key is appended as the text "null".
     */
    public static String createDuplet(String key, String value){
        return new StringBuffer().append(key).append("~").append(
            value==null?"":value).toString();
    }


    /**
     * Returns the text before the first '~'. Null input or no '~' gives "".
     */
    public static String parseKeyFromDuplet(String duplet){
        String key = "";
        if (duplet == null) return key;

        int hyphen = duplet.indexOf("~");
        if (hyphen < 0) return key;
        key =  duplet.substring(0,hyphen);
        return key;
    }

    /**
     * Returns everything after the first '~', so a value that itself contains '~' comes back
     * whole.
     */
    public static String parseNameFromDuplet(String duplet){
        String name = "";
        if (duplet == null) return name;

        int hyphen = duplet.indexOf("~");
        if (hyphen < 0) return name;
        name =  duplet.substring(hyphen + 1);
        return name;
    }

    /**
     * True only when the os.name property contains "Solaris" or "Sun" (case-sensitive); a missing
     * property gives false.
     */
    public static boolean isRunningOnSolaris(){
        boolean isSolaris = false;
        String osName = System.getProperty("os.name");
        if (osName != null){
            if (osName.indexOf("Solaris") != -1 || osName.indexOf("Sun") != -1){
                isSolaris = true;
            }
        }
        return isSolaris;
    }

    /**
     * The argument is passed to getUser as a user name and the stored role of that user is
     * returned. A null argument or an unknown user yields null.
     */
    public static String retrieveRoleForUser(String role)
        throws PersistenceException, DataRetrievalException {
        if (role == null) {
            return null;
        }

        User user = Utils.getGuiPersistenceManager().getUser(role);
        if (user == null) {
            return null;
        } else {
            return user.getRole();
        }
    }

    /**
     * Looks up the role of the OS account running the JVM and checks it against the requested
     * level. A failed lookup or a missing role throws CommandException with code 99. "Admin"
     * requires an Admin role, "Operator" rejects only Guest, and any other roleArg accepts any
     * role found. Comparisons ignore case, and the role found is returned.
     */
    public static String cliSecurityCheck(String roleArg) throws CommandException {
        String role = null;
        try {
            role = retrieveRoleForUser(System.getProperty("user.name"));
        } catch (Exception e) {
            // The original failure is kept as the cause while the user sees only the localized
            // auth_failed message.
            throw new CommandException(e,
                Localization.getString(BUNDLE, "auth_failed"), 99);
        }
        if (role == null) {
            throw new CommandException(
                Localization.getString(BUNDLE, "auth_failed"), 99);
        }

        if (roleArg.equalsIgnoreCase("Admin")) {
            if (!"Admin".equalsIgnoreCase(role)) {
                throw new CommandException(
                    Localization.getString(BUNDLE, "auth_failed"), 99);
            }
        } else if (roleArg.equalsIgnoreCase("Operator")) {
            if ("Guest".equalsIgnoreCase(role)) {
                throw new CommandException(
                    Localization.getString(BUNDLE, "auth_failed"), 99);
            }
        }

        return role;
    }
}
