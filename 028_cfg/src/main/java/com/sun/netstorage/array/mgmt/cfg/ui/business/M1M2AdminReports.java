package com.sun.netstorage.array.mgmt.cfg.ui.business;

import com.sun.netstorage.array.mgmt.cfg.admin.business.NetworkAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.admin.business.SystemTimeAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.admin.business.UserInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.ui.core.business.CoreUIBusException;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Admin report for arrays of this family: the local user list, each array's network and time
 * settings, and profiles.
 */
public class M1M2AdminReports extends AdminReports {

	public M1M2AdminReports(Locale locale) {
        super(locale);
	}

    /**
     * Build the reports
     * @param configContext configuration context
     * @param searchFilter filter for the arrays to report on
     * @param locale the locale
     * @return AdminReportComponent the report
     */
    public AdminReportComponent buildReport(ConfigContext configContext, SearchFilter searchFilter, Locale locale)
        throws CoreUIBusException {

        // create the report container
        AdminReportComponent report = new AdminReportComponent("array-config", null);

        // add the user list component
        report.addSubComponent(buildUserListComponent(configContext));

        // add each array's component
        try {
            // A failure here stops any further arrays from being added. The arrays added so far
            // stay in the report and the exception is recorded on it.
            List allKnownT4s = findAllKnownT4s(configContext, searchFilter);
            if (allKnownT4s != null) {
                Iterator t4Iterator = allKnownT4s.iterator();
                while (t4Iterator.hasNext()) {
                    T4Interface array = (T4Interface) t4Iterator.next();
                    // Each array component gets its admin subcomponent. The network and time
                    // builders swallow their own errors, so one failing array still appears in the
                    // report, with empty attributes.
                    AdminReportComponent arrayComponent = buildT4Component(configContext, array);
                    arrayComponent.addSubComponent(buildAdminComponent(configContext, array));
                    report.addSubComponent(arrayComponent);
                }
            }
        } catch (Exception e) {
            Trace.verbose(this, "buildReport", e);
            report.setReportException(e);
        }

        // add profile info
        try {
            // Handled separately so that a profile failure does not discard the array data
            // collected above. A later exception replaces an earlier one on the report.
            report.addSubComponent(buildProfilesComponent(configContext));
        } catch (Exception e) {
            Trace.verbose(this, "buildReport exception building profile component", e);
            report.setReportException(e);
        }

        return report;
    }

    /**
     * Build the admin component for a specific array
     * @param configContext configuration context
     * @param array the array
     * @return AdminReportComponent
     */
    protected AdminReportComponent buildAdminComponent(ConfigContext configContext, T4Interface array)
        throws Exception {

        // create the admin component
        AdminReportComponent adminComponent = new AdminReportComponent("admin", "report.admin.title");

        // add the network component
        adminComponent.addSubComponent(buildNetworkComponent(configContext, array));

        // add the time component
        adminComponent.addSubComponent(buildTimeComponent(configContext, array));

        return adminComponent;
    }

    /**
     * Build the network component
     * @param configContext configuration context
     * @param array the array
     * @return the network component
     */
    protected AdminReportComponent buildNetworkComponent(ConfigContext configContext, T4Interface array) {

        // create the component
        AdminReportComponent networkComponent = new AdminReportComponent("network", "report.admin.network.title");

        try {
            // get the network admin interface
            Admin adminBizObj = new Admin();

            // now get the interface for the scope
            NetworkAdminInterface networkAdmin = adminBizObj.getNetworkAdminInterface(configContext);
            networkAdmin.setScope(array);

			networkAdmin.init(configContext);

            // get the individual values
            // IP assignment
            String ipAssignment = networkAdmin.isRarp() ? "rarp" : "fixed";
            networkComponent.addAttribute(new AdminReportComponentAttribute(
                "ip-assignment", "report.admin.network.ipassignment.label",
                ipAssignment, true, "admin.network"));

            // IP address
            networkComponent.addAttribute(new AdminReportComponentAttribute(
                "ip", "report.admin.network.ip.label",
                networkAdmin.getIpAddress(), false, null));

            // gateway IP address
            networkComponent.addAttribute(new AdminReportComponentAttribute(
                "gateway", "report.admin.network.gateway.label",
                networkAdmin.getGatewayIp(), false, null));

            // netmask
            networkComponent.addAttribute(new AdminReportComponentAttribute(
                "netmask", "report.admin.network.netmask.label",
                networkAdmin.getNetmask(), false, null));
        } catch (Exception e) {
            // log the error and return a component with no attributes
            Trace.verbose(this, "_buildNetworkComponent", e);
        }

        return networkComponent;
    }

    /**
     * Build the time component
     * @param configContext configuration context
     * @param array the array
     * @return the time component
     */
    protected AdminReportComponent buildTimeComponent(ConfigContext configContext, T4Interface array) {

        // create the component
        AdminReportComponent timeComponent = new AdminReportComponent("time", "report.admin.time.title");

        try {
            // get the time admin interface
            Admin adminBizObj = new Admin();

            // now get the interface for the scope
            SystemTimeAdminInterface timeAdmin = adminBizObj.getSystemTimeAdminInterface(configContext);
            timeAdmin.setScope(array);

			timeAdmin.init(configContext);

            // The time is formatted in the server's default time zone with style 2 and the user's
            // locale, not in the array's own time zone.
            timeComponent.addAttribute(new AdminReportComponentAttribute(
                "current-system-time", "report.admin.time.currentsystemtime.label",
                Convert.dateTimeToString(timeAdmin.getTime(), TimeZone.getDefault(),
                    2, configContext.getLocale()),
                    false, null));

            timeComponent.addAttribute(new AdminReportComponentAttribute("time-zone",
                "report.admin.time.timezone.label", timeAdmin.getCurrentTimeZone().getDisplayName(configContext.getLocale()), false, null));

            // make the settings component
            AdminReportComponent timeSettingsComponent = new AdminReportComponent("settings", "report.admin.time.settings.title");

            // create the NTP component and add it to the settings component
            AdminReportComponent timeNtpSettingsComponent = new AdminReportComponent("ntp", "report.admin.time.settings.ntp.title");
            // An empty string is used when no NTP server is set, so the attribute is always
            // present.
            String ntpIp = "";
            if (timeAdmin.getNtpServerIp() != null)
                ntpIp = timeAdmin.getNtpServerIp();

            timeNtpSettingsComponent.addAttribute(new AdminReportComponentAttribute(
                "ntp-ip", "report.admin.time.settings.ntp.ntpip.label", ntpIp, false, null));

            // add the ntp component
            timeSettingsComponent.addSubComponent(timeNtpSettingsComponent);

            // add the settings component
            timeComponent.addSubComponent(timeSettingsComponent);
        } catch (Exception e) {
            // log the error and return a component with no attributes
            Trace.verbose(this, "_buildTimeComponent", e);
        }

        return timeComponent;
    }

    /**
     * Build the list of local users for the administrative component
     * @param configContext configuration context
     * @return AdminReportComponent the user list component
     */
    protected AdminReportComponent buildUserListComponent(ConfigContext configContext) {

        // create the component
        AdminReportComponent userListComponent = new AdminReportComponent(
            "userlist", "report.admin.userlist.title");

        // create the user list column labels
        userListComponent.addAttribute(new AdminReportComponentAttribute(
            "username-label", "admin.users.list.username", "", false, null));
        userListComponent.addAttribute(new AdminReportComponentAttribute(
            "role-label", "admin.users.list.role", "", false, null));

        try {

            // get the list of user
            AdminUsers adminUsers = new AdminUsers();

            List userList = adminUsers.getUserList(configContext, null);
            if (userList != null) {
                Iterator userIterator = userList.iterator();
                while (userIterator.hasNext()) {

                    // create a user component
                    UserInterface user = (UserInterface) userIterator.next();

                    // Each user row puts the role key in the label slot and the user name in the
                    // value slot.
                    userListComponent.addAttribute(new AdminReportComponentAttribute(
                        "user", user.getRole().getKey(), user.getName(), false, null));
                }
            }
        } catch (Exception e) {
            // log the error and return a component with no attributes
            Trace.verbose(this, "_buildUserListComponent", e);
        }

        return userListComponent;
    }

    public static void main(String[] args) {

        Locale locale = Locale.getDefault();

        M1M2AdminReports reportGenerator = new M1M2AdminReports(locale);

        // Runs with a null context and a null filter in test mode. Many of the builders will catch
        // and log the resulting failures.
        ConfigContext configContext = null;
        SearchFilter sf = null;

        // enable Repository test mode for testing construction
        Repository.getRepository().setTestEnvironment(true);

        try {
            reportGenerator.buildReport(configContext, sf, locale);
        } catch (CoreUIBusException cube) {
            cube.printStackTrace();
        }
    }
}
