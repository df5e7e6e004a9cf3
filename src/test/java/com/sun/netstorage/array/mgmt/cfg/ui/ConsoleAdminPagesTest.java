package com.sun.netstorage.array.mgmt.cfg.ui;

import com.sun.wbem.cimom.CIMOMServer;
import com.sun.wbem.cimom.CimomProcess;

import java.net.URLEncoder;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import junit.framework.TestCase;

/**
 * The console's administration pages in the configuration ENT1 (bin/console on the object
 * manager of bin/cimom, whose service processor providers give the station's settings): the
 * General page shows the station's identity, network (its firewall's, taking its address by DHCP)
 * and time settings, and Save keeps a changed description; the licensed features, licence keys,
 * add-key window (a key refused in words), port filtering, notification, event summary and
 * signed-in users pages open, and the pages' labels are the texts of the console's bundle, not its
 * keys.
 */
public class ConsoleAdminPagesTest extends TestCase {

    public void testAdminPagesShowTheStationsSettingsInWords() throws Exception {
        CimomProcess cimom = new CimomProcess("", "storage", "secret");
        ConsoleProcess console = null;
        try {
            console = new ConsoleProcess("-Dconfiguration=ENT1 -Darray-type=ENT1 -D"
                + CIMOMServer.PORT_SETTING + "=" + cimom.port);
            ConsoleProcess.Session storage = console.new Session();
            storage.post("login.do", "username=storage&password=secret");

            String general = storage.get("admin/General");
            assertTrue(general, general.indexOf("<h1>General settings</h1>") >= 0
                && general.indexOf("The data could not be read.") < 0
                && general.indexOf("<tr><th>Vendor</th><td><span id=\"General.vendorValue\">&quot;Example Systems&quot;</span>") >= 0
                && general.indexOf("value=\"dhcp\" checked=\"checked\" />DHCP</label>") >= 0
                && general.indexOf(">Europe/Paris (UTC+01:00)*</option>") >= 0
                && general.indexOf(">January</option>") >= 0);
            assertTrue("labels, tabs and buttons in words", general.indexOf(">Administration</a>") >= 0
                && general.indexOf(">Licensing</a>") >= 0
                && general.indexOf("name=\"General.PageButton0\" value=\"Save\"") >= 0
                && general.indexOf(">se6920") < 0 && general.indexOf(">se6x20") < 0);
            String description = "station " + System.currentTimeMillis();
            storage.post("admin/General", form(general, "General.descriptionValue", description)
                + "&General.PageButton0=Save");
            general = storage.get("admin/General");
            assertTrue(general, general.indexOf("name=\"General.descriptionValue\" value=\"" + description + "\"") >= 0);
            // the clock posted with it keeps this year, which the year menu offers and selects
            String year = Integer.toString(Calendar.getInstance().get(Calendar.YEAR));
            assertTrue(general, general.indexOf("<option value=\"" + year + "\" selected=\"selected\">") >= 0);

            String features = storage.get("admin/FeatureSummary");
            assertTrue(features, features.indexOf("<th>Amount licensed</th>") >= 0
                && features.indexOf("window.open('/se6920ui/admin/LicenseAddKey'") >= 0
                && features.indexOf("value=\"Add a licence key\"") >= 0);
            // the add-key window hands a key to the licence manager, which takes none made up: the
            // window says so; its Cancel closes it
            String add = storage.get("admin/LicenseAddKey");
            assertTrue(add, add.indexOf("<tr><th>Licence key</th>") >= 0
                && add.indexOf("name=\"LicenseAddKey.CancelButton\" onclick=\"window.close(); return false;\"") >= 0);
            add = storage.post("admin/LicenseAddKey", form(add, "LicenseAddKey.Key", "SPM-1-1-0-0") + "&LicenseAddKey.OKButton=OK");
            assertTrue(add, add.indexOf("<div class=\"alert-error\"><b>The licence key was refused.</b>") >= 0);
            String keys = storage.get("admin/LicenseSummary");
            assertTrue(keys, keys.indexOf("<h1>Licence keys of Storage pool management</h1>") >= 0
                && keys.indexOf("<th>Expires</th>") >= 0 && keys.indexOf("ActionTable[0]") < 0);
            String ports = storage.get("admin/PortFiltering");
            assertTrue(ports, ports.indexOf("<h1>Port filtering</h1>") >= 0
                && ports.indexOf("<th>Port</th><th>Direction</th><th>Service</th><th>State</th>") >= 0);
            String notification = storage.get("admin/NotificationSummary");
            assertTrue(notification, notification.indexOf(">Set up notifications</span></a>") >= 0);
            String events = storage.get("admin/EventSummary");
            assertTrue(events, events.indexOf("<th>Severity</th>") >= 0 && events.indexOf(">Fan sensor<") >= 0);
            String users = storage.get("activeusers/ActiveUsers");
            assertTrue(users, users.indexOf("<th>User</th>") >= 0 && users.indexOf("value=\"Close\"") >= 0);
        } finally {
            if (console != null) {
                console.stop();
            }
            cimom.server.destroy();
            cimom.server.waitFor();
        }
    }

    /**
     * The page's form as its Save posts it (the page's script posts its disabled fields too): its
     * fields' values, the selected option of each menu, the given field set to the given value.
     */
    private static String form(String page, String field, String value) throws Exception {
        StringBuffer form = new StringBuffer(field + "=" + URLEncoder.encode(value, "UTF-8"));
        Matcher input = Pattern.compile("<input type=\"(hidden|text|password|radio)\" name=\"([^\"]*)\"[^>]*? value=\"([^\"]*)\"([^>]*)>").matcher(page);
        while (input.find()) {
            if (!input.group(2).equals(field) && (!"radio".equals(input.group(1)) || input.group(4).indexOf("checked") >= 0)) {
                form.append('&').append(input.group(2)).append('=').append(URLEncoder.encode(
                    input.group(3).replaceAll("&quot;", "\"").replaceAll("&amp;", "&"), "UTF-8"));
            }
        }
        Matcher select = Pattern.compile("<select name=\"([^\"]*)\"[^>]*>(.*?)</select>", Pattern.DOTALL).matcher(page);
        while (select.find()) {
            // (a menu with no option selected posts its first, as a browser does)
            Matcher selected = Pattern.compile("<option value=\"([^\"]*)\" selected").matcher(select.group(2));
            if (selected.find() || (selected = Pattern.compile("<option value=\"([^\"]*)\"").matcher(select.group(2))).find()) {
                form.append('&').append(select.group(1)).append('=').append(URLEncoder.encode(selected.group(1), "UTF-8"));
            }
        }
        return form.toString();
    }
}
