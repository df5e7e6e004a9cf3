package com.sun.netstorage.mgmt.esm.ui.viewbeans;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.jade.apps.persistence.util.db.PrivatePostgres;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.netstorage.mgmt.container.RunningContainer;
import com.sun.netstorage.mgmt.esm.logic.administration.api.AdministrationService;
import com.sun.netstorage.mgmt.esm.logic.administration.api.ContactInformation;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.Alarm;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmSeverity;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmState;
import com.sun.netstorage.mgmt.esm.logic.discovery.DiscoveryServiceTest;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.AgentSearchConfig;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityResolver;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.ui.cli.impl.client.CLIMainImpl;
import com.sun.netstorage.mgmt.ui.cli.impl.server.CLIServerTest;

import fcswitch.SwitchAgent;
import hostagent.HostAgent;
import junit.framework.TestCase;

/**
 * Every page of the 061/062 modules in the web apps' server as bin/web starts it, with the
 * container that bin/container starts on a database set up as the README does: each page's view
 * bean is built and its own page drawn (a details page with the request values it reads, for the
 * device that a discovery started from its page installed); the masthead's second-row tabs open
 * the Assets' and Admin's pages. Not in the walk: admin/PopupHandler
 * (no display URL: it hands requests on); the filter pagelets (EventFilter,
 * AssetFilter, AllAssetsFilter, SanElementFilter) are children of pages, not pages: a page draws
 * its pagelet through the pagelet's own page (the events page its filter's menus). The admin
 * tables show the running services' data: the device service's types (Health), the discovered
 * device (Discovery), the notification api service's mail and SNMP contracts (Email, SNMP) and
 * SRS settings (Notification, saved there), the support applications (one chosen and removed); the
 * preferences saved on their page are kept by the container's preference service (a radio choice
 * shows chosen, a box left out of the form unticked); the site's
 * contact information saved through the administration service shows on the site page, and the
 * site page's Save stores its form's; a form page has the buttons of its page title file. The host
 * page's actions menu opens the chosen item's page, its edit-contact button the page that saves the
 * host's contact (texts with their values, where "{0}" was; its password field as one); each link
 * is closed, the masthead's links drawn; a switch's support application is chosen on the page its launch opens, whose OK
 * answers the switch's page opening the application, as its launch then does; alarms are ticked in
 * their list and acknowledged or deleted, and listed by the severity or state that the filter's
 * script posts, events by topic; snapshots taken are listed with their links.
 */
public class ModulePagesTest extends TestCase {

    private static final String HOST = "ipv4:127.0.0.1";

    /** Each page, with the request values it reads; the page it shows if not its own. */
    static final String[] PAGES = {
        "admin/ConfigureSupportApp", "admin/Discovery", "admin/EditContactInfo",
        "admin/EditSupportApp", "admin/EmailDetail", "admin/Email", "admin/EventDetails", "admin/Events",
        "admin/GeneralSetup", "admin/Health", "admin/InternalError", "admin/LaunchUnixApp",
        "admin/ListSupportApps", "admin/LnLHandler", "admin/LnL", "admin/Notification", "admin/Preferences",
        "admin/SNMPDetail", "admin/SNMP",
        "admin/Search", "admin/SiteProps", "admin/Startup>Topology", "admin/Tasks",
        "admin/TemplateTableAndDataHelper",
        "alarms/AlarmDetails", "alarms/Alarms", "discovery/DiscoverySetup",
        "job/JobDetails", "job/JobSummary",
        "reports/DetailFabric?esm.fabricName=F1", "reports/DetailFru?esm.action=details.hba." + HOST,
        "reports/DetailHba?esm.action=details.hba." + HOST,
        "reports/DetailHost?esm.action=details.host." + HOST,
        "reports/DetailSoftZone?esm.fabricName=F1&esm.zoneName=Z1&esm.zoneID=1",
        "reports/DetailVolume?esm.action=details.volume.V1",
        "reports/DetailZoneSet?esm.zoneSetName=S1&esm.fabricId=guid:1~FABRIC~WWN~WWN",
        "reports/ListAllAssets", "reports/ListAssets", "reports/ListFabrics",
        "reports/ListFrus?esm.action=details.host." + HOST,
        "reports/ListVolumes?esm.action=details.host." + HOST, "reports/ListZones?esm.fabricName=F1",
        "reports/NewZoneSet?esm.fabricName=F1", "reports/NewZone?esm.fabricName=F1",
        "reports/PoolDetails", "reports/PoolsSummary", "reports/ScopeTree",
        "reports/SearchResults?esm.type=host", "reports/SelectHost",
        "reports/SelectMemberPorts?esm.fabricName=F1", "reports/SelectStorage",
        "reports/SettingDetails?settingID=RAID5", "reports/SpecifyMembers?esm.fabricName=F1",
        "reports/SwitchDetails?esm.action=details.switch." + HOST, "reports/TemplateGreetings",
        "topology/Connectivity", "topology/DAS", "topology/DetailSnapshot",
        "topology/ListSnapshots", "topology/Paths", "topology/RADetailsReport?ra.element=" + HOST,
        "topology/TakeSnapshot", "topology/Topology",
    };

    private static String[] concat(String[] a, String[] b) {
        String[] all = new String[a.length + b.length];
        System.arraycopy(a, 0, all, 0, a.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    /** The page session of a drawn page, which its forms post back. */
    private static String session(String page) {
        return page.replaceFirst("(?s).*name=\"jato.pageSession\" value=\"(\\w+)\".*", "$1");
    }

    /**
     * The form that a filter pagelet's Filter posts (submitFilter of esm/js/window-utils.js): each
     * menu's chosen option (the one labelled so for the given menu, else its selected or first),
     * in the menu and in the page's field that the pagelet names for it, and the page's filter command.
     */
    private static String filter(String page, String pagelet, String menu, String label) {
        StringBuffer form = new StringBuffer("jato.pageSession=" + session(page));
        Matcher field = Pattern.compile("<span id=\"" + Pattern.quote(pagelet) + "\\.(\\w+)HiddenFieldNameText\">([^<]+)<").matcher(page);
        while (field.find()) {
            String name = page.replaceFirst("(?s).*<span id=\"" + Pattern.quote(pagelet + "." + field.group(1)) + "MenuNameText\">([^<]*)<.*", "$1");
            String options = page.substring(page.indexOf("<select name=\"" + name + "\""));
            options = options.substring(0, options.indexOf("</select>"));
            Matcher option = Pattern.compile(field.group(1).equals(menu) ? "value=\"([^\"]*)\"[^>]*>" + Pattern.quote(label) + "<"
                : options.indexOf(" selected") > 0 ? "value=\"([^\"]*)\" selected" : "value=\"([^\"]*)\"").matcher(options);
            assertTrue(options, option.find());
            form.append("&" + field.group(2) + "=" + option.group(1) + "&" + name + "=" + option.group(1));
        }
        return form.append("&" + page.replaceFirst("(?s).*<span id=\"" + Pattern.quote(pagelet) + "\\.FilterCommandNameText\">([^<]*)<.*", "$1") + "=").toString();
    }

    public void testEveryModulePageOpens() throws Exception {
        final PrivatePostgres db = new PrivatePostgres(new String[] {"identity.sql", "event.sql",
            "alarmservice.sql", "esm.sql", "nsmui.sql", "cimbean.sql"});
        db.execute("INSERT INTO identity VALUES ('31', 'guid', 'arraya.lab'),"
            + " ('31', 'CIMObjectPath', ':arraya-cop'), ('31', 'displayName', 'Array A'),"
            + " ('31', 'dbid', '31'); INSERT INTO type VALUES (31, 'array', 'SUN', '6120')");
        RunningContainer container = new RunningContainer(db.dir,
            root -> CLIServerTest.loadDatabase(db, root));
        WebAppsStart web = null;
        try {
            container.waitUntilBuilt();
            web = new WebAppsStart("pages", "ops", "secret1", container.registryPort,
                "-Desm.config=" + new File(container.root, "esm").getAbsolutePath());
            web.post("/esm/discovery/DiscoverySetup", "ops", "secret1", "DiscoverySetup.OkButton=OK"
                + "&DiscoverySetup.FromIP=127.0.0.1&DiscoverySetup.ToIP=127.0.0.1&DiscoverySetup.TimeOut=2");
            String assets = "";
            for (int i = 0; i < 60 && assets.indexOf("details.host.ipv4%3A127.0.0.1") < 0; i++) {
                Thread.sleep(1000);
                assets = web.get("/esm/reports/ListAllAssets", "ops", "secret1");
            }
            List failed = new ArrayList();
            for (int i = 0; i < PAGES.length; i++) {
                String[] page = PAGES[i].split(">");
                String name = page.length > 1 ? page[1]
                    : page[0].replaceFirst("^[a-z]*/", "").replaceFirst("\\?.*", "");
                try {
                    String html = web.get("/esm/" + page[0], "ops", "secret1");
                    if (html.indexOf("<title>" + name + "</title>") < 0) {
                        failed.add(page[0]);
                    }
                } catch (IOException e) {
                    failed.add(e.getMessage());
                }
            }
            assertEquals(failed.toString(), "[]", failed.toString());
            // the masthead's second row of tabs: each application's pages are its tasks (in
            // applications.xml), the tab handler opens the one of the tab's id (app * 100 + task):
            // the Assets' (app 3) and Admin's (app 4)
            String[][] tasks = {{"ListAllAssets", "ListAssets", "ListFabrics", "PoolsSummary", "Topology", "ListSnapshots"},
                {"GeneralSetup", "SiteProps", "Email", "SNMP", "Notification", "Health", "Discovery", "DiscoverySetup",
                    "Events", "Preferences", "ListSupportApps"}};
            for (int i = 0; i < tasks.length; i++) {
                for (int j = 0; j < tasks[i].length; j++) {
                    String tab = web.get("/esm/job/JobSummary?JobSummary.LocalTabs.TabHref=" + ((i + 3) * 100 + j + 1), "ops", "secret1");
                    assertTrue(tab, tab.indexOf("<title>" + tasks[i][j] + "</title>") > 0);
                }
            }
            // the masthead's image that every page asks for (a blank placeholder)
            assertEquals(200, web.open("/esm/images/product.gif", "ops", "secret1").getResponseCode());
            // texts where keys were: the job details page's headings and title, the host page's menu
            String job = web.get("/esm/job/JobDetails", "ops", "secret1");
            assertTrue(job, job.indexOf("<tr><th>Property</th><th>Value</th></tr>") >= 0
                && job.indexOf("<tr><th>Element</th><th>Action</th>") >= 0 && job.indexOf("&gt; Job Details</div>") >= 0);
            String host = web.get("/esm/reports/DetailHost?esm.action=details.host." + HOST, "ops", "secret1");
            assertTrue(host, host.indexOf("<option value=\"showPaths.host.id\">Show Paths</option>") >= 0);
            // and General Setup's warning for a count that is no number
            String general = web.post("/esm/admin/GeneralSetup", "ops", "secret1",
                "GeneralSetup.Pass.Value=abc&GeneralSetup.Error.Value=1&GeneralSetup.GeneralSetup.Save=Save");
            assertTrue(general, general.indexOf("<b>An entry is not valid.</b> <span>Enter whole numbers") > 0);
            // each form page draws each label just before its field (no other label or field between)
            String[][] labelled = {{"admin/SiteProps", "State", "SiteProps.State.Value"}, {"admin/GeneralSetup", "Errors", "GeneralSetup.Error.Value"},
                {"admin/EditContactInfo", "Password", "EditContactInfo.EditPasswordInput"}, {"admin/Preferences", "Grouping", "Preferences.TopologyGroupRadioGroup"},
                {"admin/ConfigureSupportApp", "Location", "ConfigureSupportApp.EditSapLocationInput"}, {"discovery/DiscoverySetup", "Time-out", "DiscoverySetup.TimeOut"},
                {"admin/EditSupportApp", "Location", "EditSupportApp.EditSapLocationInput"}, {"admin/SNMPDetail", "Port", "SNMPDetail.subscription.port"},
                {"admin/EmailDetail", "Email address", "EmailDetail.subscription.email"}, {"admin/Search", "Containing", "Search.SearchText"},
                {"topology/TakeSnapshot", "Snapshot name", "TakeSnapshot.SnapshotNameField"}};
            for (int i = 0; i < labelled.length; i++) {
                String form = web.get("/esm/" + labelled[i][0], "ops", "secret1");
                int label = form.indexOf(">" + labelled[i][1] + "<"), field = form.lastIndexOf('<', form.indexOf("name=\"" + labelled[i][2] + "\""));
                assertTrue(labelled[i][0] + ": " + form, label > 0 && field > label
                    && form.substring(label, field).matches("(?s)>[^<]*(</?(label|span|td|div)>|\\s)*"));
            }
            String health = web.get("/esm/admin/Health", "ops", "secret1");
            assertTrue(health, health.indexOf("MonitoringSetupTable[2].health.type\">switch<") >= 0
                && health.indexOf("name=\"Health.MonitoringSetupTable.SelectionCheckbox0\"") > 0);
            // a box per row: the first type disabled, then enabled again
            String disabled = web.post("/esm/admin/Health", "ops", "secret1", "jato.pageSession=" + session(health)
                + "&Health.MonitoringSetupTable.SelectionCheckbox0=true&Health.MonitoringSetupTable.Disable.selected=Disable");
            assertTrue(disabled, disabled.indexOf("MonitoringSetupTable[0].health.status\">Disabled<") > 0);
            String enabled = web.post("/esm/admin/Health", "ops", "secret1", "jato.pageSession=" + session(disabled)
                + "&Health.MonitoringSetupTable.SelectionCheckbox0=true&Health.MonitoringSetupTable.Enable.selected=Enable");
            assertTrue(enabled, enabled.indexOf("MonitoringSetupTable[0].health.status\">Enabled<") > 0);
            String discovered = web.get("/esm/admin/Discovery", "ops", "secret1");
            assertTrue(discovered, discovered.indexOf("AssetTable[0].discovery.name\">localhost<") >= 0
                && discovered.indexOf("AssetTable[0].discovery.status\">Enabled<") > 0
                && discovered.indexOf("name=\"Discovery.AssetTable.SelectionCheckbox0\"") > 0);
            // the mail and SNMP contracts of the notification api's service (added through the CLI)
            String base = web.open("/", null, null).getURL().toString();
            String[] cli = {"~app", "esm", "~server", "localhost", "~port",
                base.substring(base.lastIndexOf(':') + 1, base.lastIndexOf('/')), "~servlet_path",
                "/cli/execute", "~secure", "false", "~strict-certificate", "false", "~username", "ops",
                "~password", "secret1"};
            new CLIMainImpl().execute(concat(cli, new String[] {"config-email", "-a", "-e", "ops@example.com", "-c", "ops"}));
            new CLIMainImpl().execute(concat(cli, new String[] {"config-snmp", "-a", "-h", "127.0.0.1", "-p", "1162", "-e", "public"}));
            // a support application added to the asset service through the CLI
            new CLIMainImpl().execute(concat(cli, new String[] {"config-apps", "-a", "-p", "app1", "-l", "http://a1", "-t", "switch"}));
            String apps = web.get("/esm/admin/ListSupportApps", "ops", "secret1");
            assertTrue(apps, apps.indexOf(">app1<") >= 0 && apps.indexOf("Application problem") < 0
                && apps.indexOf("name=\"ListSupportApps.new.sap\" value=\"New\"") > 0
                && apps.indexOf("\"ListSupportApps.remove.sap.selected\"") < 0);
            // a second application; Remove with none chosen, then with the second one's row chosen
            new CLIMainImpl().execute(concat(cli, new String[] {"config-apps", "-a", "-p", "app3", "-l", "http://a3", "-t", "switch"}));
            apps = web.get("/esm/admin/ListSupportApps", "ops", "secret1");
            String remove = "&ListSupportApps.ListSupportAppsTable.remove.sap.selected=Remove";
            String none = web.post("/esm/admin/ListSupportApps", "ops", "secret1", "jato.pageSession=" + session(apps) + remove);
            assertTrue(none, none.indexOf("Select the item to remove.") > 0 && none.indexOf(">app3<") > 0);
            String removed = web.post("/esm/admin/ListSupportApps", "ops", "secret1", "jato.pageSession=" + session(none)
                + "&ListSupportApps.ListSupportAppsTable.SelectionRadiobutton="
                + none.replaceFirst("(?s).*ListSupportAppsTable\\[(\\d+)\\]\\.sap\\.name\">app3<.*", "$1") + remove);
            assertTrue(removed, removed.indexOf("The support application app3 was removed.") > 0
                && removed.indexOf(">app3<") < 0 && removed.indexOf(">app1<") > 0);
            // New opens the page that creates one; its OK adds it and answers the list
            String create = web.post("/esm/admin/ListSupportApps", "ops", "secret1", "jato.pageSession=" + session(removed) + "&ListSupportApps.new.sap=New");
            assertTrue(create, create.indexOf("<h1>New Support Application</h1>") > 0);
            String added = web.post("/esm/admin/EditSupportApp", "ops", "secret1", "jato.pageSession=" + session(create)
                + "&EditSupportApp.OkButton=OK&EditSupportApp.EditSapNameInput=app4&EditSupportApp.EditSapLocationInput=http://a4"
                + "&EditSupportApp.EditSapAssetTypeInput=switch");
            assertTrue(added, added.indexOf("The support application was saved.") > 0 && added.indexOf(">app4<") > 0);
            String edit = web.get("/esm/admin/EditSupportApp?esm.selectedRows=app1", "ops", "secret1");
            assertTrue(edit, edit.indexOf("http://a1") >= 0 && edit.indexOf("Application problem") < 0);
            String configure = web.get("/esm/admin/ConfigureSupportApp?esm.assetID=" + HOST + "&esm.assetType=switch", "ops", "secret1");
            assertTrue(configure, configure.indexOf(">app1<") >= 0 && configure.indexOf("Application problem") < 0);
            // texts where keys and "{0}" were: its title with the asset, its choices
            assertTrue(configure, configure.indexOf("<h1>Configure Support Application: ") > 0 && configure.indexOf("{0}") < 0
                && configure.indexOf(" />This device</label>") > 0 && configure.indexOf(" />A new application</label>") > 0);
            String mails = web.get("/esm/admin/Email", "ops", "secret1");
            assertTrue(mails, mails.indexOf("EmailSubscriberTable[0].subscriber.address\">ops@example.com<") >= 0
                && mails.indexOf("name=\"Email.EmailSubscriberTable.SelectionCheckbox0\"") > 0);
            String traps = web.get("/esm/admin/SNMP", "ops", "secret1");
            assertTrue(traps, traps.indexOf("SnmpSubscriberTable[0].subscriber.port\">1162<") >= 0);
            // Modify with none chosen is answered in words, with one chosen opens its contract; Delete removes the chosen
            String unchosen = web.post("/esm/admin/Email", "ops", "secret1", "jato.pageSession=" + session(mails)
                + "&Email.EmailSubscriberTable.Modify.selected=Modify");
            assertTrue(unchosen, unchosen.indexOf("No e-mail notification is selected.") > 0);
            String modify = web.post("/esm/admin/Email", "ops", "secret1", "jato.pageSession=" + session(unchosen)
                + "&Email.EmailSubscriberTable.SelectionCheckbox0=true&Email.EmailSubscriberTable.Modify.selected=Modify");
            assertTrue(modify, modify.indexOf("name=\"EmailDetail.subscription.email\" value=\"ops@example.com\"") > 0);
            // its OK saves the contract and answers the list showing it, with no warning; Cancel answers the
            // list with nothing saved; without a recipient OK warns in words
            String detail = "jato.pageSession=" + session(modify) + "&EmailDetail.subscription.contractid="
                + modify.replaceFirst("(?s).*name=\"EmailDetail.subscription.contractid\" value=\"(\\w+)\".*", "$1")
                + "&EmailDetail.subscription.pager=no&EmailDetail.alarm.devices=alarm.device.all"
                + "&EmailDetail.alarm.severities=alarm.severity.minor&EmailDetail.alarm.topics=.alarm.create"
                + "&EmailDetail.subscription.email=ops2@example.com&EmailDetail.EmailDetail.Ok=OK&EmailDetail.subscription.recipient=";
            String saved = web.post("/esm/admin/EmailDetail", "ops", "secret1", detail + "ops");
            assertTrue(saved, saved.indexOf("subscriber.address\">ops2@example.com<") > 0 && saved.indexOf("warn.missing") < 0
                && saved.indexOf("A required entry is missing.") < 0);
            String cancelled = web.post("/esm/admin/EmailDetail", "ops", "secret1", detail.replaceFirst("ops2@", "ops3@")
                .replaceFirst("EmailDetail.Ok=OK", "EmailDetail.Cancel=Cancel") + "ops");
            assertTrue(cancelled, cancelled.indexOf("subscriber.address\">ops2@example.com<") > 0 && cancelled.indexOf("ops3@") < 0);
            String missing = web.post("/esm/admin/EmailDetail", "ops", "secret1", detail);
            assertTrue(missing, missing.indexOf("A required entry is missing.") > 0
                && missing.indexOf("Fill in the recipient and the e-mail address.") > 0);
            String trap = web.post("/esm/admin/SNMP", "ops", "secret1", "jato.pageSession=" + session(traps)
                + "&SNMP.SnmpSubscriberTable.SelectionCheckbox0=true&SNMP.SnmpSubscriberTable.Modify.selected=Modify");
            assertTrue(trap, trap.indexOf("name=\"SNMPDetail.subscription.port\" value=\"1162\"") > 0);
            String back = web.post("/esm/admin/SNMPDetail", "ops", "secret1", "jato.pageSession=" + session(trap)
                + "&SNMPDetail.subscription.port=1170&SNMPDetail.SnmpDetail.Cancel=Cancel");
            assertTrue(back, back.indexOf("SnmpSubscriberTable[0].subscriber.port\">1162<") > 0 && back.indexOf(">1170<") < 0);
            String deleted = web.post("/esm/admin/SNMP", "ops", "secret1", "jato.pageSession=" + session(traps)
                + "&SNMP.SnmpSubscriberTable.SelectionCheckbox0=true&SNMP.SnmpSubscriberTable.Delete.selected=Delete");
            assertTrue(deleted, deleted.indexOf(">1162<") < 0 && deleted.indexOf("Exception") < 0);
            // contracts at Down and at Major open on Modify with their severity chosen, which OK keeps (its answer the list)
            String[][] levels = {{"down", "1163", "Down"}, {"major", "1164", "Major and above"}};
            for (int i = 0; i < levels.length; i++) {
                new CLIMainImpl().execute(concat(cli, new String[] {"config-snmp", "-a", "-h", "127.0.0.1", "-p", levels[i][1],
                    "-e", "public", "-l", levels[i][0]}));
                String list = web.get("/esm/admin/SNMP", "ops", "secret1");
                String row = list.replaceFirst("(?s).*SnmpSubscriberTable\\[(\\d+)\\]\\.subscriber\\.port\">" + levels[i][1] + "<.*", "$1");
                String opened = web.post("/esm/admin/SNMP", "ops", "secret1", "jato.pageSession=" + session(list)
                    + "&SNMP.SnmpSubscriberTable.SelectionCheckbox" + row + "=true&SNMP.SnmpSubscriberTable.Modify.selected=Modify");
                assertTrue(opened, opened.indexOf("value=\"alarm.severity." + levels[i][0] + "\" selected") > 0);
                list = web.post("/esm/admin/SNMPDetail", "ops", "secret1", "jato.pageSession=" + session(opened)
                    + "&SNMPDetail.subscription.contractid=" + opened.replaceFirst("(?s).*name=\"SNMPDetail.subscription.contractid\" value=\"(\\w+)\".*", "$1")
                    + "&SNMPDetail.subscription.recipient=public&SNMPDetail.subscription.host=127.0.0.1&SNMPDetail.subscription.port="
                    + levels[i][1] + "&SNMPDetail.alarm.severities=alarm.severity." + levels[i][0] + "&SNMPDetail.SnmpDetail.Ok=OK");
                assertTrue(list, list.replaceFirst("(?s).*SnmpSubscriberTable\\[" + row + "\\]\\.subscriber\\.severity\">([^<]*)<.*", "$1").equals(levels[i][2]));
            }
            assertTrue(web.post("/esm/admin/Preferences", "ops", "secret1", "Preferences.PageTitle.OkButton=OK"
                + "&Preferences.TopologyLabelRadioGroup=prefs.device.ip"
                + "&Preferences.TopologyNameCheckBox=prefs.device.name").endsWith("/esm/jsp/admin/PostPreferences.jsp"));
            String preferences = web.get("/esm/admin/Preferences", "ops", "secret1");
            assertTrue(preferences, preferences.indexOf("name=\"Preferences.TopologyNameCheckBox\" value=\"prefs.device.name\" checked") >= 0
                && preferences.indexOf("name=\"Preferences.TopologyLabelRadioGroup\" value=\"prefs.device.ip\" checked") >= 0);
            // a box left out of the form is unticked
            web.post("/esm/admin/Preferences", "ops", "secret1", "Preferences.PageTitle.OkButton=OK"
                + "&Preferences.TopologyLabelRadioGroup=prefs.device.ip");
            preferences = web.get("/esm/admin/Preferences", "ops", "secret1");
            assertTrue(preferences, preferences.indexOf("name=\"Preferences.TopologyNameCheckBox\" value=\"prefs.device.name\" />") >= 0);
            ContactInformation contact = new ContactInformation();
            contact.setCustomer("ACME Storage");
            AdministrationService admin = (AdministrationService) ServiceLocator.getService(AdministrationService.class);
            admin.setContactInformation(contact);
            String site = web.get("/esm/admin/SiteProps", "ops", "secret1");
            assertTrue(site, site.indexOf("name=\"SiteProps.Customer.Value\" value=\"ACME Storage\"") >= 0
                && site.indexOf("name=\"SiteProps.SiteProps.Save\"") >= 0);
            // the page title's Save stores the form's contact through the administration service
            web.post("/esm/admin/SiteProps", "ops", "secret1", "SiteProps.SiteProps.Save=Save"
                + "&SiteProps.Customer.Value=Widget+Works&SiteProps.City.Value=Springfield");
            assertEquals("Widget Works", admin.getContactInformation().getCustomer());
            // the SRS notifier's settings, off at first (its fields disabled); ticked, with a server
            // and port, saved and shown again
            String notification = web.get("/esm/admin/Notification", "ops", "secret1");
            assertTrue(notification, notification.indexOf("name=\"Notification.srs.server\" disabled=\"disabled\"") > 0
                && notification.indexOf("SRS notification</label>") > 0 && notification.indexOf("Exception") < 0);
            // each notifier's box titles its group, which holds its fields
            String[][] groups = {{"email", "E-mail notification", "email.smtp"}, {"snmp", "SNMP notification"},
                {"netconnect", "NetConnect notification", "netconnect.transport"}, {"srs", "SRS notification", "srs.heartbeat"}};
            for (int i = 0; i < groups.length; i++) {
                assertTrue(notification, Pattern.compile("<fieldset><legend><label><input type=\"checkbox\" name=\"Notification."
                    + groups[i][0] + ".enable\"[^>]*/>" + groups[i][1] + "</label></legend>" + (groups[i].length < 3 ? ""
                    : "((?!</fieldset>).)*name=\"Notification." + groups[i][2] + "\""), Pattern.DOTALL).matcher(notification).find());
            }
            web.post("/esm/admin/Notification", "ops", "secret1", "jato.pageSession=" + session(notification)
                + "&Notification.email.enable=true&Notification.email.smtp=localhost&Notification.snmp.enable=true"
                + "&Notification.srs.enable=true&Notification.srs.server=srs.example.net&Notification.srs.port=8443"
                + "&Notification.srs.resource=/srs&Notification.srs.retry=5&Notification.srs.heartbeat=60"
                + "&Notification.Notification.Save=Save");
            notification = web.get("/esm/admin/Notification", "ops", "secret1");
            assertTrue(notification, notification.indexOf("name=\"Notification.srs.enable\"") > 0
                && notification.indexOf("value=\"true\" checked=\"checked\" />SRS notification") > 0
                && notification.indexOf("name=\"Notification.srs.server\" value=\"srs.example.net\"") > 0
                && notification.indexOf("name=\"Notification.srs.port\" value=\"8443\"") > 0);
            // NetConnect's Save, with no NetConnect installed here, answers the page's notice in words
            String netconnect = web.post("/esm/admin/Notification", "ops", "secret1", "jato.pageSession=" + session(notification)
                + "&Notification.netconnect.enable=Y&Notification.netconnect.maxsize=100"
                + "&Notification.netconnect.transport=Auto&Notification.Notification.Save=Save");
            assertTrue(netconnect, netconnect.indexOf("Application problem") < 0
                && netconnect.indexOf("The NetConnect settings were not saved: NetConnect is not installed on this station") > 0);
            // a size that is no number is answered in words
            netconnect = web.post("/esm/admin/Notification", "ops", "secret1", "jato.pageSession=" + session(notification)
                + "&Notification.netconnect.enable=Y&Notification.netconnect.maxsize=abc"
                + "&Notification.netconnect.transport=Auto&Notification.Notification.Save=Save");
            assertTrue(netconnect, netconnect.indexOf("The NetConnect maximum size must be a number of 1 or more.") > 0);
            String events = web.get("/esm/admin/Events", "ops", "secret1");
            String types = events.substring(events.indexOf("\"Events.EventFilterView.DeviceTypeMenu\""));
            assertTrue(events, types.substring(0, types.indexOf("</select>")).indexOf(">array<") >= 0
                && events.indexOf("<option value=\"AlarmCreation.stateChange\">Alarm created (state change)</option>") >= 0
                && events.indexOf(">Alarm updated (log entry)</option>") >= 0);
            String volumes = web.get("/esm/reports/ListVolumes?esm.action=details.host." + HOST, "ops", "secret1");
            assertTrue(volumes, volumes.indexOf("<th>Name</th><th>Capacity</th>") >= 0 && volumes.indexOf("Volumes</div>") >= 0);
            assertTrue(events, events.indexOf("<select name=\"Events.EventFilterView.SeverityMenu\">") >= 0
                && events.indexOf("<span id=\"Events.EventFilterView.FilterCommandNameText\">Events.EventFilterCommand<") >= 0);
            String form = web.get("/esm/admin/EmailDetail", "ops", "secret1");
            assertTrue(form, form.indexOf("name=\"EmailDetail.EmailDetail.Ok\" value=\"OK\"") >= 0);
            // the host page's actions menu: a choice fires the menu's link, which opens the item's
            // page for the host; an empty value shows empty
            host = web.get("/esm/reports/DetailHost?esm.action=details.host." + HOST, "ops", "secret1");
            assertTrue(host, host.indexOf("i.name=&#39;DetailHost.PageMenuOption&#39;") > 0
                && host.indexOf("\">MgmtAddressValue<") < 0);
            // each link closed (none holds the menus after it); the masthead's links, labelled, with their scripts
            // (Discover's window opens the discovery setup)
            assertTrue(host, host.split("<a ").length == host.split("</a>").length && Pattern.compile("DetailHost.PreferencesHref=[^\"]*\""
                + " target=\"prefsWindow\" onClick=\"[^\"]*window.open\\('/esm/admin/Preferences'[^>]*>Preferences</a>").matcher(host).find()
                && host.indexOf("window.open('/esm/discovery/DiscoverySetup','secondaryWindow'") > 0);
            String session = session(host);
            // (the tests' page with the host, whose id the page's request context hands on)
            String[][] items = {{"viewEvents", "Events", ""}, {"showPaths", "Paths", ""}, {"viewDas", "DAS", ""},
                {"viewTestList", "TestList", "*all*" + HOST + "*"}, {"viewCapacity", "LnLHandler", ""}};
            for (int i = 0; i < items.length; i++) {
                String shown = web.post("/esm/reports/DetailHost", "ops", "secret1", "jato.pageSession=" + session
                    + "&DetailHost.PageMenuOption=1&DetailHost.useRuntime.PageMenu=" + items[i][0] + ".host.id");
                assertTrue(shown, shown.indexOf("<title>" + items[i][1] + "</title>") >= 0
                    && shown.indexOf(items[i][2]) >= 0 && shown.indexOf("page.title.") < 0 && shown.indexOf("{0}") < 0);
            }
            // texts where keys were: the soft zone's headings, actions and title, the snapshot and
            // revision analysis pages; a filter's field names (for its script) out of sight
            String zone = web.get("/esm/reports/DetailSoftZone?esm.fabricName=F1&esm.zoneName=Z1&esm.zoneID=1", "ops", "secret1");
            assertTrue(zone, zone.indexOf("<th>Property</th><th>Value</th>") > 0 && zone.indexOf("value=\"Add Member Ports\"") > 0
                && zone.indexOf("Zone Details</div>") > 0 && zone.indexOf("<th>Element</th><th>Vendor / Model</th>") > 0);
            String take = web.get("/esm/topology/TakeSnapshot", "ops", "secret1");
            assertTrue(take, take.indexOf("<label>Snapshot name</label>") > 0 && take.indexOf("value=\"Take Snapshot\"") > 0);
            String analysis = web.get("/esm/topology/RADetailsReport?ra.element=" + HOST, "ops", "secret1");
            assertTrue(analysis, analysis.indexOf("<h1>Revision Analysis Details: ") > 0
                && analysis.indexOf("ra.datahelper") < 0 && analysis.indexOf("<label>Report time<") > 0
                && analysis.indexOf("{0}") < 0);
            assertTrue(events, events.indexOf("<div style=\"display:none\"><span id=\"Events.EventFilterView.SeverityMenuNameText\">") > 0);
            // the host's edit-contact button opens the page that saves its contact: its OK's script
            // (esm/js/window-utils.js) posts the form with the button to the URL it is given, whose
            // answer is the page of the host with what was saved
            Matcher popup = Pattern.compile("window.open\\('([^']*)'").matcher(host);
            assertTrue(host, popup.find() && popup.group(1).startsWith("/esm/admin/EditContactInfo?")
                && host.indexOf("value=\"Edit Contact Information\"") > 0);
            String editContact = web.get(popup.group(1), "ops", "secret1");
            Matcher ok = Pattern.compile("submitAndRefreshOpener\\('([^']*)'").matcher(editContact);
            assertTrue(editContact, ok.find() && editContact.indexOf("src=\"/esm/js/window-utils.js\"") > 0
                && web.get("/esm/js/window-utils.js", "ops", "secret1").indexOf("function submitAndRefreshOpener(url)") >= 0);
            editContact = web.post(ok.group(1), "ops", "secret1", "jato.pageSession=" + session(editContact)
                + "&EditContactInfo.EditContactInput=Ops+Team&EditContactInfo.OkButton=OK");
            assertTrue(editContact, editContact.indexOf("name=\"EditContactInfo.EditContactInput\" value=\"Ops Team\"") > 0
                && editContact.indexOf("<input type=\"password\" name=\"EditContactInfo.EditPasswordInput\"") > 0
                && editContact.indexOf("Exception") < 0 && editContact.indexOf(ok.group(1)) > 0
                && editContact.indexOf("title.editContactInfo") < 0
                && editContact.indexOf("<h1>Edit Contact Information of Host ") > 0 && editContact.indexOf("{0}") < 0);
            // the host page (which the OK reloads) says what was saved
            host = web.get("/esm/reports/DetailHost?esm.action=details.host." + HOST, "ops", "secret1");
            assertTrue(host, host.indexOf("The contact information of ") > 0 && host.indexOf("{0}") < 0);
            // two alarms ticked in the list and acknowledged (they leave the open alarms), one of
            // them deleted from the list of all states; the severity in words, the filter's menus
            // after their labels
            AlarmService alarms = (AlarmService) ServiceLocator.getService(AlarmService.class);
            for (int i = 0; i < 2; i++) {
                alarms.createAlarm(new Alarm("arraya.lab", i == 0 ? AlarmSeverity.CRITICAL : AlarmSeverity.MINOR,
                    AlarmState.UNACKNOWLEDGED, System.currentTimeMillis(), new LocalizedString(
                        Alarm.class.getName(), "alarmType.stateChange", "State Change"), null, null, null, null, null));
            }
            String list = web.get("/esm/alarms/Alarms", "ops", "secret1");
            assertTrue(list, list.indexOf("AlarmsTable.SelectionCheckbox1\"") > 0 && list.indexOf("severity\">Critical<") > 0
                && list.indexOf("severity\">Minor<") > 0
                && list.indexOf("<label>Severity</label><select name=\"Alarms.AlarmFilterView.SeverityMenu\"") > 0);
            Matcher row = Pattern.compile("href=\"([^\"]*AlarmsTable%5B0%5D\\.AlarmDetailsHREF=[^\"]+)\"").matcher(list);
            assertTrue(list, row.find());
            String details = web.get(row.group(1).replace("&amp;", "&"), "ops", "secret1");
            assertTrue(details, details.indexOf("value=\"Acknowledge\"") > 0 && details.indexOf("value=\"Reset\"") > 0);
            list = web.post("/esm/alarms/Alarms", "ops", "secret1", "jato.pageSession=" + session(list)
                + "&Alarms.AlarmsTable.SelectionCheckbox0=true&Alarms.AlarmsTable.SelectionCheckbox1=true"
                + "&Alarms.AlarmsTable.AcknowledgeButton=Acknowledge");
            String all = "&Alarms.AlarmFilterCommand=&Alarms.state=all";
            list = web.post("/esm/alarms/Alarms", "ops", "secret1", "jato.pageSession=" + session(list) + all);
            assertTrue(list, list.split("stateStr\">Acknowledged<").length == 3);
            list = web.post("/esm/alarms/Alarms", "ops", "secret1", "jato.pageSession=" + session(list)
                + "&Alarms.AlarmsTable.SelectionCheckbox1=true&Alarms.AlarmsTable.DeleteButton=Delete");
            list = web.post("/esm/alarms/Alarms", "ops", "secret1", "jato.pageSession=" + session(list) + all);
            assertTrue(list, list.split("stateStr\">Acknowledged<").length == 2);
            // the topology page's Take Snapshot (its actions menu) opens the take page in a window;
            // two snapshots taken (the take page hands on to the topology page, which takes it),
            // each listed with its link to its page
            String taking = web.post("/esm/topology/Topology", "ops", "secret1",
                "Topology.ActionsMenu=topology.actionsMenu.takeSnapshot&Topology.ActionsMenuHref=1");
            assertTrue(taking, taking.indexOf("window.open('/esm/topology/TakeSnapshot'") > 0);
            for (int i = 1; i <= 2; i++) {
                web.post("/esm/topology/TakeSnapshot", "ops", "secret1", "TakeSnapshot.SnapshotNameField=snap" + i
                    + "&TakeSnapshot.SaveButton=Take");
                web.get("/esm/topology/Topology", "ops", "secret1");
            }
            String snapshots = web.get("/esm/topology/ListSnapshots", "ops", "secret1");
            Matcher link = Pattern.compile("href=\"([^\"]*)\"><span id=\"ListSnapshots.SnapshotsTable\\[1\\].Name\">snap").matcher(snapshots);
            assertTrue(snapshots, snapshots.indexOf("SnapshotsTable.SelectionCheckbox1\"") > 0 && link.find()
                && snapshots.indexOf("confirm('Remove the selected snapshots?')") > 0);
            String snapshot = web.get(link.group(1).replace("&amp;", "&"), "ops", "secret1");
            assertTrue(snapshot, snapshot.indexOf("Snapshot</div>") > 0
                && snapshot.indexOf("TopologyTable[0].ToName\">localhost<") > 0);
            // a switch's "Launch Support Application" opens the page that assigns it one (the switch
            // stand-in found by an IP search; the application added through the CLI above)
            File snmp = new File(container.root, "esm/SNMP.properties");
            int snmpPort = RunningContainer.freePort();
            Files.write(snmp.toPath(), new String(Files.readAllBytes(snmp.toPath()), "ISO-8859-1")
                .replace("snmp.port=1161", "snmp.port=" + snmpPort).getBytes("ISO-8859-1"));
            SwitchAgent fabricSwitch = SwitchAgent.example();
            fabricSwitch.start("127.0.0.2", snmpPort);
            web.post("/esm/discovery/DiscoverySetup", "ops", "secret1", "DiscoverySetup.OkButton=OK"
                + "&DiscoverySetup.FromIP=127.0.0.2&DiscoverySetup.ToIP=127.0.0.2&DiscoverySetup.TimeOut=2");
            for (int i = 0; i < 60 && assets.indexOf("details.switch.wwn%3A1000006069510e8b") < 0; i++) {
                Thread.sleep(1000);
                assets = web.get("/esm/reports/ListAllAssets", "ops", "secret1");
            }
            fabricSwitch.stop();
            // the agent search of a host whose HBA's fabric has that switch finds it installed (by its WWN)
            HostAgent agent = HostAgent.example();
            try {
                DiscoveryService discovery = (DiscoveryService) ServiceLocator.getService(DiscoveryService.class);
                AgentSearchConfig search = new AgentSearchConfig();
                search.setHost("127.0.0.1:" + agent.start(0));
                assertTrue(DiscoveryServiceTest.waitForEnd(discovery, discovery.runSearch(search).getId()));
            } finally {
                agent.stop();
            }
            String switchPage = "/esm/reports/SwitchDetails?esm.action=details.switch.ipv4:127.0.0.2";
            String launched = web.post("/esm/reports/SwitchDetails", "ops", "secret1", "jato.pageSession="
                + session(web.get(switchPage, "ops", "secret1"))
                + "&SwitchDetails.PageMenuOption=1&SwitchDetails.useRuntime.PageMenu=launchMgmtSoftware.switch.id");
            assertTrue(launched, launched.indexOf("<title>ConfigureSupportApp</title>") > 0
                && launched.indexOf("<option value=\"app1\">") > 0
                && launched.indexOf("<h1>Configure Support Application: 127.0.0.2<") > 0);
            // its OK assigns the application and answers the switch's page, which opens it (a
            // window at its URL); so does the switch's launch once it has one
            String assigned = web.post("/esm/admin/ConfigureSupportApp", "ops", "secret1", "jato.pageSession=" + session(launched)
                + "&ConfigureSupportApp.AssignToInput=assignExisting&ConfigureSupportApp.existingSaps=app1"
                + "&ConfigureSupportApp.OkButton=OK");
            assertTrue(assigned, assigned.indexOf("<title>SwitchDetails</title>") > 0
                && assigned.indexOf("window.open('http://a1'") > 0);
            String switchDetails = web.get(switchPage, "ops", "secret1");
            assertTrue(switchDetails, switchDetails.indexOf("MgmtSWConfigValue\">app1<") > 0
                && switchDetails.indexOf("window.open('http://a1'") < 0);
            launched = web.post("/esm/reports/SwitchDetails", "ops", "secret1", "jato.pageSession=" + session(switchDetails)
                + "&SwitchDetails.PageMenuOption=1&SwitchDetails.useRuntime.PageMenu=launchMgmtSoftware.switch.id");
            assertTrue(launched, launched.indexOf("window.open('http://a1'") > 0
                && launched.indexOf("success.supportApp.launch") < 0 && launched.indexOf("The support application") > 0);
            // the alarm filter's Filter (its script, submitFilter) lists the alarms of the chosen
            // severity, or state; the event filter's the events of the chosen topic
            for (int i = 0; i < 2; i++) {
                alarms.createAlarm(new Alarm("arraya.lab", i == 0 ? AlarmSeverity.CRITICAL : AlarmSeverity.MINOR,
                    AlarmState.UNACKNOWLEDGED, System.currentTimeMillis(), new LocalizedString(
                        Alarm.class.getName(), "alarmType.stateChange", "State Change"), null, null, null, null, null));
            }
            list = web.get("/esm/alarms/Alarms", "ops", "secret1");
            assertTrue(list, Pattern.compile("name=\"Alarms.AlarmFilterView.SubmitButton\"[^>]* onclick=\"return submitFilter\\(this\\)\"").matcher(list).find()
                && list.indexOf("src=\"/esm/js/window-utils.js\"") > 0
                && web.get("/esm/js/window-utils.js", "ops", "secret1").indexOf("function submitFilter(button)") >= 0);
            String critical = web.post("/esm/alarms/Alarms", "ops", "secret1", filter(list, "Alarms.AlarmFilterView", "Severity", "Critical"));
            assertTrue(critical, critical.indexOf("severity\">Critical<") > 0 && critical.indexOf("severity\">Minor<") < 0);
            // the filter's menus drawn again with their choices, the chosen one selected
            String severity = critical.substring(critical.indexOf("<select name=\"Alarms.AlarmFilterView.SeverityMenu\""));
            assertTrue(critical, severity.substring(0, severity.indexOf("</select>")).indexOf(" selected=\"selected\">Critical<") > 0
                && critical.indexOf(">Acknowledged</option>") > 0);
            String acknowledged = web.post("/esm/alarms/Alarms", "ops", "secret1", filter(list, "Alarms.AlarmFilterView", "State", "Acknowledged"));
            assertTrue(acknowledged, acknowledged.indexOf("stateStr\">Acknowledged<") > 0
                && acknowledged.indexOf("stateStr\">Open<") < 0);
            events = web.get("/esm/admin/Events", "ops", "secret1");
            String created = web.post("/esm/admin/Events", "ops", "secret1", filter(events, "Events.EventFilterView", "Topic", "Alarm created (state change)"));
            assertTrue(created, events.indexOf("].topicStr\">Alarm updated (state change)<") > 0
                && created.indexOf("].topicStr\">Alarm created (state change)<") > 0
                && created.replace("].topicStr\">Alarm created (state change)<", "").indexOf("].topicStr\">") < 0);
            // an alarm of the switch: its All Assets alarm cell and the Assets summary's link draw the
            // image of the level (served), and open the alarms (All Assets' the switch's alone)
            IdentityResolver ids = (IdentityResolver) ServiceLocator.getService(IdentityResolver.class);
            alarms.createAlarm(new Alarm(ids.getAlternateIdentifier(Identity.reconstitute("wwn:1000006069510e8b"), IdentityType.GUID).getValue(),
                AlarmSeverity.MAJOR, AlarmState.UNACKNOWLEDGED, System.currentTimeMillis(), new LocalizedString(
                    Alarm.class.getName(), "alarmType.stateChange", "State Change"), null, null, null, null, null));
            for (String page : new String[] {"ListAllAssets", "ListAssets"}) {
                String summary = web.get("/esm/reports/" + page, "ops", "secret1");
                Matcher cell = Pattern.compile("<a href=\"([^\"]*listAlarms[^\"]*(1000006069510e8b|127.0.0.2|Switches)[^\"]*)\"><img src=\"([^\"]+)\"").matcher(summary);
                assertTrue(summary, cell.find());
                assertEquals(200, web.open(cell.group(3), "ops", "secret1").getResponseCode());
                String opened = web.get(cell.group(1).replace("&amp;", "&"), "ops", "secret1");
                assertTrue(opened, opened.indexOf("<title>Alarms</title>") > 0 && opened.indexOf("severity\">Major<") > 0
                    && (page.equals("ListAssets") || opened.indexOf("severity\">Critical<") < 0));
            }
        } finally {
            if (web != null) {
                web.stop();
            }
            container.stop();
            db.stop();
        }
    }

    /**
     * A device's test run from the diagnostics pages: a 6120 (the stand-in of bin/t4array, found by an
     * IP search from its page) has its volume's test listed, with its details; Run Test sets it up
     * (a field per parameter), Submit runs it and its result page shows its status and result, and
     * the archive lists it, its lines in words; with a wrong password (run again for General Setup's
     * error count) it ends failed and leaves the running list, and the next run with the right one
     * passes. Each run's start and end are events of the volume, in words. A device's connectivity
     * with nothing to show says so in words.
     */
    public void testADeviceTestRunsFromTheDiagnosticsPagesToItsArchive() throws Exception {
        final PrivatePostgres db = new PrivatePostgres(new String[] {"identity.sql", "event.sql",
            "alarmservice.sql", "esm.sql", "nsmui.sql", "cimbean.sql"});
        RunningContainer container = new RunningContainer(db.dir, root -> CLIServerTest.loadDatabase(db, root));
        WebAppsStart web = null;
        Process array = null;
        try {
            container.waitUntilBuilt();
            web = new WebAppsStart("diags", "ops", "secret1", container.registryPort,
                "-Desm.config=" + new File(container.root, "esm").getAbsolutePath());
            File snmp = new File(container.root, "esm/SNMP.properties");
            int snmpPort = RunningContainer.freePort();
            Files.write(snmp.toPath(), new String(Files.readAllBytes(snmp.toPath()), "ISO-8859-1")
                .replace("snmp.port=1161", "snmp.port=" + snmpPort).getBytes("ISO-8859-1"));
            ProcessBuilder pb = new ProcessBuilder("sh", "bin/t4array", "-p", "secret").redirectErrorStream(true);
            pb.environment().put("T4ARRAY_JAVA_OPTS", "-Dse6120.address=127.0.0.3 -Dse6120.snmp.port=" + snmpPort);
            array = pb.start();
            new java.io.BufferedReader(new java.io.InputStreamReader(array.getInputStream())).readLine();
            web.post("/esm/discovery/DiscoverySetup", "ops", "secret1", "DiscoverySetup.OkButton=OK"
                + "&DiscoverySetup.FromIP=127.0.0.3&DiscoverySetup.ToIP=127.0.0.3&DiscoverySetup.TimeOut=2");
            String system = "50020F2300006A61";
            String tests = "/esm/diagnostics/TestList?esm.deviceID=wwn:" + system.toLowerCase()
                + "&esm.subComponentID=" + java.net.URLEncoder.encode("cimobjectpath:StorEdgeArray_StorageVolume."
                + "SystemCreationClassName=\"StorEdgeArray_Cluster\",SystemName=\"" + system
                + "\",CreationClassName=\"StorEdgeArray_StorageVolume\",DeviceID=\"u1vol1\"", "UTF-8");
            String list = "";
            for (int i = 0; i < 90 && list.indexOf("Volume verification") < 0; i++) {
                Thread.sleep(1000);
                list = web.get(tests, "ops", "secret1");
            }
            Matcher details = Pattern.compile("href=\"([^\"]*useRuntime\\.TestDetails=[^\"]+)\"").matcher(list);
            assertTrue(list, details.find() && list.indexOf("SelectionRadiobutton\" value=\"0\"") > 0);
            String detail = web.get(details.group(1).replace("&amp;", "&"), "ops", "secret1");
            assertTrue(detail, detail.indexOf("<title>TestDetails</title>") > 0 && detail.indexOf(">Destructive<") > 0);
            String base = web.open("/", null, null).getURL().toString().replaceFirst("/$", "");
            String setup = web.get(web.post("/esm/diagnostics/TestList", "ops", "secret1", "jato.pageSession=" + session(list)
                + "&TestList.TestListTable.SelectionRadiobutton=0&TestList.TestListTable.RunTestButton=Run+Test")
                .replace(base, ""), "ops", "secret1");
            assertTrue(setup, setup.indexOf("<title>TestSetup</title>") > 0 && setup.indexOf("name=p_") > 0);
            String context = setup.replaceFirst("(?s).*name=\"TestSetup.testContext\" value=\"([^\"]*)\".*", "$1");
            String result = web.post("/esm/diagnostics/TestSetup", "ops", "secret1", "TestSetup.testContext="
                + java.net.URLEncoder.encode(context.replace("&quot;", "\""), "UTF-8") + "&p_password=secret&TestSetup.SubmitButton=Submit").replace(base, "");
            String shown = "";
            for (int i = 0; i < 90 && shown.indexOf("State: passed") < 0; i++) {
                Thread.sleep(1000);
                shown = web.get(result, "ops", "secret1");
            }
            // the array verifies the volume as root, then the test has passed
            assertTrue(shown, shown.indexOf(">" + system + "<") > 0 && shown.indexOf("State: passed") > 0);
            String archive = web.get("/esm/diagnostics/ArchivedTestList", "ops", "secret1");
            assertTrue(archive, archive.indexOf(">Volume verification<") > 0 && archive.indexOf(">ops<") > 0
                && archive.indexOf(">State: passed<") > 0);
            // the ended run's result page (read from the archive) gives its lines in words
            String ended = web.get(result, "ops", "secret1");
            assertTrue(ended, ended.indexOf("The volume is mounted.") > 0 && ended.indexOf("L10N:") < 0);
            // run with a wrong password, two errors allowed (General Setup): it runs twice and ends
            // failed, in its result page (its lines in words) and out of the running list
            String general = web.post("/esm/admin/GeneralSetup", "ops", "secret1", "GeneralSetup.Pass.Value=1&GeneralSetup.Error.Value=2"
                + "&GeneralSetup.RAHour=0&GeneralSetup.RAMin=0&GeneralSetup.Contact.Value=Ops&GeneralSetup.Customer.Value=Ops"
                + "&GeneralSetup.Name.Value=Lab&GeneralSetup.City.Value=X&GeneralSetup.Zip.Value=1&GeneralSetup.Country.Value=Y"
                + "&GeneralSetup.GeneralSetup.Save=Save");
            assertTrue(general, general.matches("(?s).*name=\"GeneralSetup.Error.Value\"[^>]*value=\"2\".*"));
            String failed = web.post("/esm/diagnostics/TestSetup", "ops", "secret1", "TestSetup.testContext="
                + java.net.URLEncoder.encode(context.replace("&quot;", "\""), "UTF-8") + "&p_password=wrong&TestSetup.SubmitButton=Submit").replace(base, "");
            for (int i = 0; i < 90 && shown.indexOf("State: failed") < 0; i++) {
                Thread.sleep(1000);
                shown = web.get(failed, "ops", "secret1");
            }
            assertTrue(shown, shown.indexOf("State: failed") > 0 && shown.indexOf("The array refused the user and password.") > 0
                && shown.indexOf("L10N:") < 0 && shown.indexOf("DIAG_ERR_") < 0);
            Thread.sleep(5000);
            String running = web.get("/esm/diagnostics/RunningTestList", "ops", "secret1");
            assertTrue(running, running.indexOf("<title>RunningTestList</title>") > 0 && running.indexOf("Volume verification") < 0);
            // the failed run no longer holds the device: a run with the right password runs to its end
            String again = web.post("/esm/diagnostics/TestSetup", "ops", "secret1", "TestSetup.testContext="
                + java.net.URLEncoder.encode(context.replace("&quot;", "\""), "UTF-8") + "&p_password=secret&TestSetup.SubmitButton=Submit").replace(base, "");
            for (int i = 0; i < 90 && (i == 0 || shown.indexOf("State: passed") < 0 && shown.indexOf("State: failed") < 0); i++) {
                Thread.sleep(1000);
                shown = web.get(again, "ops", "secret1");
            }
            assertTrue(shown, shown.indexOf("State: passed") > 0);
            // each run's start and end are events of the volume, in words, with no unknown identity
            // or missing message bundle in the container's log
            String events = web.get("/esm/admin/Events", "ops", "secret1");
            assertTrue(events, events.indexOf("deviceNameStr\">u1vol1<") > 0
                && events.indexOf("title=\"A diagnostic test started on " + system + "\"") > 0
                && events.indexOf("title=\"A diagnostic test on " + system + " ended: Passed\"") > 0);
            String log = container.output();
            assertTrue(log, log.indexOf("type.err.dbid") < 0 && log.indexOf("com.sun.jade.message.app.SubjectType") < 0);
        } finally {
            if (array != null) {
                array.destroy();
            }
            if (web != null) {
                web.stop();
            }
            container.stop();
            db.stop();
        }
    }

    /**
     * The switch's page that the configure page's OK or Cancel answered is recorded with its switch:
     * the Assets tab (its last page) and the Switch Details crumb after the page's Show Ports reopen it.
     */
    private static void assertSwitchReopened(WebAppsStart web, String answered) throws IOException {
        String tab = web.get("/esm/job/JobSummary?JobSummary.LocalTabs.TabHref=3", "ops", "secret1");
        String ports = web.post("/esm/reports/SwitchDetails", "ops", "secret1", "jato.pageSession=" + session(answered)
            + "&SwitchDetails.useRuntime.PageMenu=showPorts.switch.id.port&SwitchDetails.PageMenuOption=1");
        Matcher crumb = Pattern.compile("<a href=\"([^\"]*)\">Switch Details</a>").matcher(ports);
        assertTrue(ports, crumb.find());
        String[] reopened = {tab, web.get(crumb.group(1).replace("&amp;", "&"), "ops", "secret1")};
        for (int i = 0; i < reopened.length; i++) {
            assertTrue(reopened[i], reopened[i].indexOf("<title>SwitchDetails</title>") > 0
                && reopened[i].indexOf("alert-error") < 0 && reopened[i].indexOf("127.0.0.2") > 0);
        }
    }

    /**
     * A switch's support application configured (its page's Configure Support Application opens the
     * configure page for the switch, as the host's does for the host), once after the empty name and
     * location alert (whose redraw keeps the posted choices and name): the corrected OK saves and
     * assigns it and answers the switch's page, with the
     * assignment in words; the page lists it after its Cancel and after a refusal, and assigns it picked there. The buttons that the pages draw carry their labels, each once, and the
     * support applications' Remove asks in words. A notifier that the notification service does not
     * know (a root whose service has no srs type) is named so on the Notification page.
     */
    public void testSupportAppConfiguredAfterAlertAndButtonLabels() throws Exception {
        final PrivatePostgres db = new PrivatePostgres(new String[] {"identity.sql", "event.sql",
            "alarmservice.sql", "esm.sql", "nsmui.sql", "cimbean.sql"});
        RunningContainer container = new RunningContainer(db.dir, root -> {
            CLIServerTest.loadDatabase(db, root);
            File population = new File(root, "population/transient.xml");
            Files.write(population.toPath(), new String(Files.readAllBytes(population.toPath()), "UTF-8")
                .replaceAll(",srs:[\\w.]+", "").getBytes("UTF-8"));
        });
        WebAppsStart web = null;
        SwitchAgent fabricSwitch = SwitchAgent.example();
        try {
            container.waitUntilBuilt();
            web = new WebAppsStart("sapretry", "ops", "secret1", container.registryPort,
                "-Desm.config=" + new File(container.root, "esm").getAbsolutePath());
            File snmp = new File(container.root, "esm/SNMP.properties");
            int snmpPort = RunningContainer.freePort();
            Files.write(snmp.toPath(), new String(Files.readAllBytes(snmp.toPath()), "ISO-8859-1")
                .replace("snmp.port=1161", "snmp.port=" + snmpPort).getBytes("ISO-8859-1"));
            fabricSwitch.start("127.0.0.2", snmpPort);
            web.post("/esm/discovery/DiscoverySetup", "ops", "secret1", "DiscoverySetup.OkButton=OK"
                + "&DiscoverySetup.FromIP=127.0.0.2&DiscoverySetup.ToIP=127.0.0.2&DiscoverySetup.TimeOut=2");
            String assets = "";
            for (int i = 0; i < 60 && assets.indexOf("details.switch.wwn%3A1000006069510e8b") < 0; i++) {
                Thread.sleep(1000);
                assets = web.get("/esm/reports/ListAllAssets", "ops", "secret1");
            }
            // the actions menu's Show Ports opens the switch's components page (ListFrus), given the switch and
            // "port": it lists the ports that its facade reads from the switch's agent
            String ports = web.post("/esm/reports/SwitchDetails", "ops", "secret1", "jato.pageSession="
                + session(web.get("/esm/reports/SwitchDetails?esm.action=details.switch.ipv4:127.0.0.2", "ops", "secret1"))
                + "&SwitchDetails.useRuntime.PageMenu=showPorts.switch.id.port&SwitchDetails.PageMenuOption=1");
            assertTrue(ports, ports.indexOf("<title>ListFrus</title>") > 0 && ports.indexOf("alert-error") < 0
                && ports.indexOf("Port 8") > 0 && ports.indexOf("<th>Name</th>") > 0);
            // a port's link opens its details page
            Matcher port = Pattern.compile("href=\"([^\"]*ListFrusTable%5B0%5D\\.useRuntime\\.DetailFru=[^\"]+)\"").matcher(ports);
            assertTrue(ports, port.find());
            String fru = web.get(port.group(1).replace("&amp;", "&"), "ops", "secret1");
            assertTrue(fru, fru.indexOf("<title>DetailFru</title>") > 0);
            String configure = web.post("/esm/reports/SwitchDetails", "ops", "secret1", "jato.pageSession="
                + session(web.get("/esm/reports/SwitchDetails?esm.action=details.switch.ipv4:127.0.0.2", "ops", "secret1"))
                + "&SwitchDetails.configureSupportApp=Configure");
            // named by its name: the switch that its facade reports is the one installed (one identity)
            assertTrue(configure, configure.indexOf("<title>ConfigureSupportApp</title>") > 0
                && configure.indexOf("<h1>Configure Support Application: 127.0.0.2<") > 0);
            String host = web.post("/esm/reports/DetailHost", "ops", "secret1", "jato.pageSession="
                + session(web.get("/esm/reports/DetailHost?esm.action=details.host." + HOST, "ops", "secret1"))
                + "&DetailHost.configureSupportApp=Configure");
            assertTrue(host, host.indexOf("<title>ConfigureSupportApp</title>") > 0);
            String form = "&ConfigureSupportApp.ApplyToInput=applyToVM&ConfigureSupportApp.AssignToInput=assignNew"
                + "&ConfigureSupportApp.OkButton=OK";
            String retry = web.post("/esm/admin/ConfigureSupportApp", "ops", "secret1", "jato.pageSession="
                + session(configure) + form + "&ConfigureSupportApp.EditSapNameInput=app2&ConfigureSupportApp.EditSapLocationInput=");
            // the redraw keeps the posted choices and name
            assertTrue(retry, retry.indexOf("<title>ConfigureSupportApp</title>") > 0
                && retry.indexOf("Give the new application&#39;s name and location.") > 0
                && retry.indexOf("value=\"assignNew\" checked=\"checked\"") > 0
                && retry.indexOf("value=\"applyToVM\" checked=\"checked\"") > 0
                && Pattern.compile("name=\"ConfigureSupportApp.EditSapNameInput\"[^>]* value=\"app2\"").matcher(retry).find());
            String assigned = web.post("/esm/admin/ConfigureSupportApp", "ops", "secret1", "jato.pageSession="
                + session(retry) + form + "&ConfigureSupportApp.EditSapNameInput=app2&ConfigureSupportApp.EditSapLocationInput=http://a2");
            assertTrue(assigned, assigned.indexOf("<title>SwitchDetails</title>") > 0
                && assigned.indexOf("The new support application app2 was assigned to 127.0.0.2.") > 0);
            assertSwitchReopened(web, assigned);
            // the list holds the switch's applications on each drawing: after the page's Cancel and the
            // switch's button again, and in the refusal's redraw; the one picked there is assigned
            String configureSap = "&ConfigureSupportApp.AssignToInput=assignExisting&ConfigureSupportApp.OkButton=OK";
            String cancelled = web.post("/esm/admin/ConfigureSupportApp", "ops", "secret1", "jato.pageSession=" + session(web.post(
                "/esm/reports/SwitchDetails", "ops", "secret1", "jato.pageSession=" + session(assigned) + "&SwitchDetails.configureSupportApp=Configure"))
                + "&ConfigureSupportApp.CancelButton=Cancel");
            assertSwitchReopened(web, cancelled);
            String again = web.post("/esm/reports/SwitchDetails", "ops", "secret1", "jato.pageSession=" + session(cancelled) + "&SwitchDetails.configureSupportApp=Configure");
            String refused = web.post("/esm/admin/ConfigureSupportApp", "ops", "secret1", "jato.pageSession=" + session(again) + configureSap);
            assertTrue(refused, again.indexOf("<option value=\"app2\">") > 0 && refused.indexOf("No existing application was chosen") > 0
                && refused.indexOf("<option value=\"app2\">") > 0);
            String picked = web.post("/esm/admin/ConfigureSupportApp", "ops", "secret1", "jato.pageSession=" + session(refused)
                + configureSap + "&ConfigureSupportApp.existingSaps=app2");
            assertTrue(picked, picked.indexOf("The existing support application app2 was assigned to 127.0.0.2.") > 0);
            // the buttons that the pages draw carry their labels, each once (a table's or filter's
            // button not again beside it, the wizard's reload child, which its window fires, not at
            // all); the support applications' Remove asks in words
            String[][] labelled = {{"admin/Health", "Enable", "Disable"}, {"admin/Discovery", "Enable", "Disable"},
                {"admin/Email", "Delete", "Modify"}, {"admin/SNMP", "Delete", "Modify"}, {"alarms/Alarms", "Acknowledge", "Filter"},
                {"topology/ListSnapshots", "Remove", "Remove"}, {"job/JobSummary", "Cancel Job", "Refresh"},
                {"reports/DetailHost?esm.action=details.host." + HOST, "Edit Contact Information", "Filter"},
                {"admin/Events", "Filter", "Cancel"}, {"reports/ListAllAssets", "Filter", "Cancel"}};
            for (int i = 0; i < labelled.length; i++) {
                String drawn = web.get("/esm/" + labelled[i][0], "ops", "secret1");
                Matcher button = Pattern.compile("<input type=\"submit\" name=\"([^\"]*)\"[^>]* value=\"([^\"]*)\"").matcher(drawn);
                List names = new ArrayList();
                while (button.find()) {
                    assertTrue(button.group(), button.group(2).length() > 0 && !names.contains(button.group(1)));
                    names.add(button.group(1));
                }
                assertTrue(drawn, drawn.indexOf("value=\"" + labelled[i][1] + "\"") > 0 && drawn.indexOf("value=\"" + labelled[i][2] + "\"") > 0);
            }
            String apps = web.get("/esm/admin/ListSupportApps", "ops", "secret1");
            assertTrue(apps, apps.indexOf("confirm('Remove the selected support applications?')") > 0);
            String notification = web.get("/esm/admin/Notification", "ops", "secret1");
            assertTrue(notification, notification.indexOf("The notification service does not know this notifier: "
                + "Invalid notifier specification (code 202)") > 0);
        } finally {
            fabricSwitch.stop();
            if (web != null) {
                web.stop();
            }
            container.stop();
            db.stop();
        }
    }
}
