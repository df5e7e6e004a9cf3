package com.sun.netstorage.mgmt.nsmui.admin;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.nsmui.alarms.AlarmsCommand;
import com.sun.netstorage.mgmt.nsmui.common.Configuration;
import com.sun.netstorage.mgmt.nsmui.common.LoginException;
import com.sun.netstorage.mgmt.nsmui.common.NSMUIException;
import com.sun.netstorage.mgmt.nsmui.common.Security;
import com.sun.netstorage.mgmt.nsmui.discovery.DiscoveryCommand;
import com.sun.netstorage.mgmt.nsmui.notification.EmailCommand;
import com.sun.netstorage.mgmt.nsmui.notification.SNMPCommand;
import com.sun.netstorage.mgmt.nsmui.util.HTMLTags;
import com.sun.netstorage.mgmt.nsmui.util.Masthead;
import com.sun.netstorage.mgmt.nsmui.util.NSMPages;
import com.sun.netstorage.mgmt.nsmui.util.TableColumn;
import com.sun.netstorage.mgmt.nsmui.util.Utils;
import com.sun.netstorage.mgmt.nsmui.util.UtilsWeb;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class handles the Administration main page.
 */
public class Admin extends HttpServlet {
  private static final String PAGE_URL = "/nsm/admin";
  
  // Attributes for table building
  private static final int DEFAULT_SORT_COL = -2;
  private static final int NUMBER_OF_COLUMNS = 2;
  private static final TableColumn COLUMNS[] = new TableColumn[2];
  private static final int NAME_COLUMN = 0;
  private static final int URL_COLUMN = 1;
  
  private String theTable;

  // Admin command fields
  private static final String BUNDLE =
    "com.sun.netstorage.mgmt.nsmui.admin.Localization";
  private String emailPauseValue = "on", snmpPauseValue = "on";
  private String periodValue;
  private static String periodItems[] = { "minutes", "hours", "days" };
  private String timeValue;
  private String logThresholdValue;
  private static String logThresholdItems[] = {
    "down", "critical", "major", "minor" };
  private String t3ManagementValue;
  private static String t3ManagementItems[];
  private String contactEmailValue;
  private String pollingIntervalValue;
  private String appTokens[];

  // Objects for later use
  private HttpServletRequest request;
  private HttpServletResponse response;
  private PrintWriter out;
  private AdminCommand adminCommand = null;
  private DiscoveryCommand discoveryCommand;
  private EmailCommand emailCommand;
  private SNMPCommand snmpCommand;
  private AlarmsCommand alarmsCommand;
  private LoggingCommand loggingCommand;
  private AttributeCommand attributeCommand;

  /**
   * Initializes the servlet.
   */
  public void init(ServletConfig config) throws ServletException {
    super.init(config);

    // Initialize the table to display the applications
    if (COLUMNS[NAME_COLUMN] == null) {
      COLUMNS[NAME_COLUMN] = new TableColumn(Localization.getString(
          BUNDLE, "app_table_title_name"), false, "\"left\"");
      COLUMNS[URL_COLUMN] = new TableColumn(Localization.getString(
          BUNDLE, "app_table_title_url"), false, "\"left\"");
    }
  }

  /**
   * Finalizes the servlet.
   */
  public void destroy() {
    // Do nothing
  }

  /**
   * Processes the request.
   * @param request The request object.
   */
  protected synchronized void processRequest(HttpServletRequest request,
      HttpServletResponse response)
      throws ServletException, IOException {
    this.request = request;
    this.response = response;
    out = response.getWriter();

    // Check authorization
    try {
      String s = Security.getSecurity().getAuthorization(request, response,
          NSMPages.getPageURL(NSMPages.ADMIN_PAGE));

      if ((s == null) || (!s.equalsIgnoreCase("Admin"))) {
        HTMLTags.addPendingMessage(request, "errorMessages",
            Localization.getString(BUNDLE, "not_authorized"));
        displayMasthead();
        return;
      }
    } catch (LoginException e) {
      return;
    }

    NSMUIException theException = null;

    //Get the correct value
    try {
      // Create the command objects
      String registryHost = Configuration.getProperty("REGISTRY_HOST");
      adminCommand = new AdminCommand(registryHost);
      adminCommand.run();
      emailCommand = new EmailCommand(registryHost);
      emailCommand.run();
      snmpCommand = new SNMPCommand(registryHost);
      snmpCommand.run();
      alarmsCommand = new AlarmsCommand(registryHost);
      alarmsCommand.run();
      loggingCommand = new LoggingCommand(registryHost);
      loggingCommand.run();
      attributeCommand = new AttributeCommand();
      attributeCommand.run();
      discoveryCommand = new DiscoveryCommand(registryHost);

      // Put this object into the request scope
      request.setAttribute("AdminId", this);

      // Get the application tokens
      getApplicationTokens();
      getT3ApplicationTokens();

      // Check for input
      String submitControl = request.getParameter("submitcontrol");
      if (submitControl != null) {

        // Setting values for email button
        String emailOption = request.getParameter("email");
        if (emailOption != null) {
          setEmailOption(emailOption);
        }

        // Setting values for snmp button
        String snmpOption = request.getParameter("snmp");
        if (snmpOption != null) {
          setSNMPOption(snmpOption);
        }
        String timeValue =
          request.getParameter("timetext");
        String periodValue =
          request.getParameter("periodselect");
        if (timeValue != null && periodValue != null) {
          // Check for no entry in time box
          if (timeValue.equals("")) {
            timeValue = "0";
          }
          //Change to milliseconds
          boolean success = true;
          long exp = 0;
          try {
            exp = 60 * 1000 *
              Long.parseLong(Utils.getMinutesValue(timeValue, periodValue));
          } catch (NumberFormatException e) {
            success = false;
            HTMLTags.addPendingMessage(request, "warningMessages",
              Localization.getString(BUNDLE,
                "admin_exp_time_number"));
          }
          if (exp < 0) {
            success = false;
            HTMLTags.addPendingMessage(request, "warningMessages",
              Localization.getString(BUNDLE,
                "admin_exp_time_number"));
          }
          if (success) {
            alarmsCommand.setExpirationTime(exp);
          }
        }

        // Setting values for logging threshold popup
        String logThresholdValueToken =
          request.getParameter("logthresholdselect");
        if (logThresholdValueToken != null) {
          loggingCommand.setLoggingThreshold(Integer.parseInt(
                Utils.mapTokenToSeverity(logThresholdValueToken)));
        }

        // Setting values for the Configurable applications text fields
        setApplicationsValues();

        // Setting values for the T3 status popup menu
        String t3AttributeValue =
          request.getParameter("t3managementselect");
        if (t3AttributeValue != null) {
          attributeCommand.setAttribute("t3management",
              t3AttributeValue);
        }

        // Setting value for contact e-mail text field
        String contactEmailValue =
          request.getParameter("contactemailtext");
        if (contactEmailValue != null) {
          attributeCommand.setAttribute("contactemail",
              contactEmailValue);
        }

        // Setting value for polling interval text field
        String pollingIntervalValue =
          request.getParameter("pollingintervaltext");

        if (pollingIntervalValue != null) {
          boolean success = true;
          long exp = 1;
          // Change to milliseconds
          try {
            exp = (long)Double.parseDouble(pollingIntervalValue);
          } catch (NumberFormatException e) {
            success = false;
            HTMLTags.addPendingMessage(request, "warningMessages",
              Localization.getString(BUNDLE,
                "admin_polling_int_number"));
          }
          if (exp < 1) {
            success = false;
            HTMLTags.addPendingMessage(request, "warningMessages",
              Localization.getString(BUNDLE,
                "admin_polling_int_number"));
          }
          if (success) {
            discoveryCommand.setRefreshInterval(exp * 1000 * 60);
          }
        }
      }

      // Retrieve the current states of the command objects
      setValues();
      buildTable();
    } catch (NSMUIException e) {
      theException = e;
    }
    displayMasthead();

    if (theException != null) {
      out.println(HTMLTags.getExceptionBoxTag(request,
            NSMPages.ADMIN_PAGE, theException));
    } else {
      UtilsWeb.include(getServletContext(),
          "/jsp/admin.jsp", request, response);
    }
  }

  /**
   * Gets the values for the components on this page.
   * @throws NSMUIException If there was an error reteriving the data.
   */
  private void setValues() throws NSMUIException {

    // emailPauseValue, field for "on" or "off"
    emailPauseValue = emailCommand.isPaused() ?
      "off" : "on";

    // snmpPauseValue, field for "on" or "off"
    snmpPauseValue = snmpCommand.isPaused() ?
      "off" : "on";

    // timeValue & periodValue fields for text box and popup
    String timeValues[] = Utils.getTimeValue(
        String.valueOf(alarmsCommand.getExpirationTime()
          / 1000 / 60));
    timeValue = timeValues[0];
    periodValue = timeValues[1];

    // logThresholdValue, field for the logging threshold popup
    logThresholdValue = Utils.mapSeverityToToken(
        String.valueOf(loggingCommand.getLoggingThreshold()));

    // t3ManagementValue, field for the T3 status popup
    t3ManagementValue = attributeCommand.getAttribute("t3management");

    // contactEmailValue, field for the contact e-mail text box
    contactEmailValue = attributeCommand.getAttribute("contactemail");

    // pollingIntervalValue, field for the polling interval text box
    pollingIntervalValue = String.valueOf(
        discoveryCommand.getRefreshInterval()
        / 1000 / 60);
  }

  /**
   * Sets the email option as on or off. (Turns set to !off)
   * @param emailOption The new email value.
   * @throws NSMUIException If an error occured while setting the value.
   */
  private void setEmailOption(String emailOption)
      throws NSMUIException {
    emailPauseValue = emailOption;
    emailCommand.pause(emailOption.equals("off"));
  }

  /**
   * Sets the SNMP option as on or off. (Turns set to !off)
   * @param snmpOption The new snmp value.
   * @throws NSMUIException If an error occured while setting the value.
   */
  private void setSNMPOption(String snmpOption) throws NSMUIException {
    snmpPauseValue = snmpOption;
    snmpCommand.pause(snmpOption.equals("off"));
  }

  /**
   * Returns "checked" if an option is checked or blank if its not.
   * @param type The type for the option.
   * @param option The actual option.
   * @return "checked" if the option is selected or blank if not.
   */
  public String isOptionChecked(String type, String option) {
    if ("email".equalsIgnoreCase(type)) {
      return emailPauseValue.equalsIgnoreCase(option) ?
        "checked"  : "";
    }
    if ("snmp".equalsIgnoreCase(type)) {
      return snmpPauseValue.equalsIgnoreCase(option) ?
        "checked" : "";
    }
    return "";
  }

  /**
   * Displays the masthead.
   * @throws ServletException If an error occured displaying the masthead.
   * @throws IOException If an error occured displaying the masthead.
   */
  private void displayMasthead() throws ServletException, IOException {
    UtilsWeb.noCacheHeader(response);
    Masthead masthead = Masthead.getMasthead(getServletContext());

    masthead.print(Masthead.SECTION_ADMINISTRATION,
        Masthead.SECTION_ADMINISTRATION,
        Masthead.SUBSECTION_ADMINISTRATION_ALL, NSMPages
        .getPageHelp(NSMPages.ADMIN_PAGE), request, response);

    out.println(HTMLTags.getBreadCrumbTag(request, NSMPages.ADMIN_PAGE));

    //Display any messages
    out.println(HTMLTags.getPendingMessagesTag(request));

    out.flush();
  }

  /**
   * This method builds the table of input fields for the configurable
   * applications.
   */
  public void buildTable() throws NSMUIException {
    // Build array
    StringBuffer tableStringBuffer = new StringBuffer();
    int rowCount = appTokens.length;
    String tableString[][] = new String[rowCount][NUMBER_OF_COLUMNS];
    for (int i = 0; i < rowCount; i++) {
      tableStringBuffer.append(HTMLTags.getLabeledInputFieldTag(
          Localization.getString(BUNDLE, appTokens[i]),
          appTokens[i] + "text",
          attributeCommand.getAttribute(appTokens[i]), 60, 300));

      // If there is another row, add a little space in between
      if (i < rowCount - 1) {
        tableStringBuffer.append("<tr>");
        tableStringBuffer.append(
            "<td colspan=\"8\"><img border=\"0\" height=\"5\" "
            + "src=\"/nsm/images/general/dot.gif\" "
            + "width=\"1\"></td>");
        tableStringBuffer.append("</tr>");
      }
    }
    theTable = tableStringBuffer.toString();
  }

  /**
   * Gets the tokens for the configurable applications.
   */
  private void getApplicationTokens() {
    // Get tokens, space separated
    StringTokenizer tokens = new StringTokenizer(
        Localization.getString(BUNDLE, "configurable_applications"),
        " ");

    // Extract tokens
    appTokens = new String[tokens.countTokens()];
    int counter = 0;
    while (tokens.hasMoreElements()) {
      appTokens[counter] = (String) tokens.nextElement();
      counter++;
    }
  }

  /**
   * Gets the tokens for the T3 applications.
   */
  private void getT3ApplicationTokens() {
    // Get tokens, space separated
    StringTokenizer tokens = new StringTokenizer(
        Localization.getString(BUNDLE, "t3_applications"),
        " ");

    // Extract tokens
    t3ManagementItems = new String[tokens.countTokens()];
    int counter = 0;
    while (tokens.hasMoreElements()) {
      t3ManagementItems[counter] = (String) tokens.nextElement();
      counter++;
    }
  }

  /**
   * Sets the values of the configurable application text fields.
   * @throws NSMUIException if the server calls fail.
   */
  private void setApplicationsValues() throws NSMUIException {

    // Loop thought the controls
    for (int i = 0; i < appTokens.length; i++) {
      String curAppValue = request.getParameter(appTokens[i]
            + "text");
      if (curAppValue == null) {
        continue;
      }
      attributeCommand.setAttribute(appTokens[i],
          curAppValue);

      // Check to make sure it is accessible
      if (!curAppValue.equals("") && !AdminCommand
          .checkURLConnection(curAppValue)) {
        String warningMessage = Localization.getString(BUNDLE,
            "connection_problem", curAppValue);
        HTMLTags.addPendingMessage(request, "warningMessages",
            warningMessage);
      }
    }
  }

  /**
   * Gets a label tag.
   * @param key The token to get the string for.
   * @return The tag.
   */
  public String getLabelTag(String key) {
    return HTMLTags.getCustomTag(BUNDLE, key);
  }

  /**
   * Gets the input field for the expiration time.
   * @return The input field.
   */
  public String getTimeField() {
    return HTMLTags.getInputFieldTag("timetext", timeValue,
        5, 5);
  }

  /**
   * Gets the input menu for the expiration time in time units.
   * @return The input popup menu.
   */
  public String getPeriodMenu() {
    return HTMLTags.getMenuTag(BUNDLE, "periodselect",
        periodItems, periodValue);
  }

  /**
   * Gets the input menu for the logging threshold.
   * @return The input menu.
   */
  public String getLogThresholdMenu() {
    return HTMLTags.getMenuTag(BUNDLE, "logthresholdselect",
        logThresholdItems, logThresholdValue);
  }

  /**
   * Gets the input menu for the T3 management.
   * @return The input menu.
   */
  public String getT3ManagementMenu() {
    return HTMLTags.getMenuTag(BUNDLE, "t3managementselect",
        t3ManagementItems, t3ManagementValue);
  }

  /**
   * Gets the application table.
   * @return The application table.
   */
  public String getApplicationTable() {
    return theTable;
  }

  /**
   * Gets the input field for the contact e-mail address.
   * @return The input field.
   */
  public String getContactEmailField() {
    return HTMLTags.getInputFieldTag("contactemailtext",
        contactEmailValue, 30, 100);
  }

  /**
   * Gets the input field for the contact polling interval (in minutes).
   * @return The input field.
   */
  public String getPollingIntervalField() {
    return HTMLTags.getInputFieldTag("pollingintervaltext",
        pollingIntervalValue, 5, 5);
  }

  /**
   * Gets the e-mail link button.
   * @return The link .
   */
  public String getEmailLinkButton() {
    return HTMLTags.getLinkMiniButtonTag(
        NSMPages.getPageURL(
          NSMPages.ADMIN_EMAIL_PAGE),
        Localization.getString(BUNDLE, "email_link_button"));
  }

  /**
   * Gets the SNMP link button.
   * @return The link.
   */
  public String getSNMPLinkButton() {
    return HTMLTags.getLinkMiniButtonTag(
        NSMPages.getPageURL(
          NSMPages.ADMIN_SNMP_PAGE),
        Localization.getString(BUNDLE, "snmp_link_button"));
  }

  /**
   * Gets the submittal button.
   * @return The submit button.
   */
  public String getSaveButton() {
    return HTMLTags.getSubmitButtonTag("savebutton",
        Localization.getString(BUNDLE, "save_label"));
  }

  /**
   * Gets the cancel button.
   * @return The cancel button.
   */
  public String getCancelButton() {
    return HTMLTags.getCancelButtonTag();
  }

  /**
   * Handles the HTTP GET method.
   * @param request servlet request
   * @param response servlet response
   */
  protected void doGet(HttpServletRequest request,
      HttpServletResponse response)
      throws ServletException, IOException {
    processRequest(request, response);
  }

  /**
   * Handles the HTTP POST method.
   * @param request servlet request
   * @param response servlet response
   */
  protected void doPost(HttpServletRequest request,
      HttpServletResponse response)
      throws ServletException, IOException {
    processRequest(request, response);
  }
}
