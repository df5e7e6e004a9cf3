package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.iplanet.jato.model.DefaultModel;
import com.sun.netstorage.mgmt.esm.ui.common.AlarmServiceException;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.EventsDataHelper;
import com.sun.netstorage.mgmt.locale.Localize;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandHandler;
import com.sun.netstorage.mgmt.ui.cli.util.CliPrintHelper;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Properties;

/**
 * Prints the details of one alarm and its correlated events as two tables. An alarm without
 * correlated events is reported as not found.
 */
public class ViewAlarmHandler extends SimpleHandler
    implements SubcommandHandler {

    /**
     * Executes the Subcommand; when the command is registered,
     * this is the method that is called to handle the command.
     * Implementation should perform whatever processing is needed
     * to implement the command.
     *
     * @param theSubcommandData <code>SubcommandData</code>
     * Container object for all subcommand specific data.
     *
     * @param out <code>PrintWriter</code> the out stream where output
     * should be written. Built by the delegating handler.
     *
     * @returns <code>int</code> the value to return as an exit code.
     *
     * @throws CLIException if there is a CLI problem that prevents
     * execution
     */
    public int execute(SubcommandData theSubcommandData,
        PrintWriter out)
        throws CLIException, CLIExecutionException {
        // invoke the super implementation to peform general init.
        super.execute(theSubcommandData, out);

        // alarm-id is read as an operand, not an option.
        String alarmId = theSubcommandData.getSingleValueOperand(
                            "alarm-id");
        DefaultModel model = new DefaultModel();
        DefaultModel cModel = new DefaultModel();
        ArrayList systemList = new ArrayList();
        Properties p = new Properties();
        Locale locale = super.getLocale();
        EventsDataHelper eventData = new EventsDataHelper();

        // populate the main alarm properties
        try {
            // One call fills model with the main property rows and cModel with the correlated
            // event rows. p is passed in but not read afterwards.
            eventData.populateAlarmDetailsModel(model,
                                                cModel,
                                                p,
                                                alarmId,
                                                locale);
        } catch (AlarmServiceException e) {
            e.printStackTrace();
            // A lookup failure is reported as "alarm not found" with exit code 2. Any other
            // failure passes its own message through with exit code 9.
            throw new CLIExecutionException(
                Localize.getString(
                    HandlerMessages.class,
                    "alarm.not.found",
                    new String[] {alarmId}, getLocale()),
                2);
        } catch (Exception e) {
            e.printStackTrace();
            throw new CLIExecutionException(e.getMessage(),
                                e.getCause(),
                                9);
        }

        // iterate over all rows and columns
        // for the main properties
        ArrayList alarmDetails = new ArrayList();
        ArrayList coEvnetDetails = new ArrayList();
        try {
            // beforeFirst resets the cursor so the loop starts at the first row.
            model.beforeFirst();
            while (model.next()) {
                String propertyName, propertyValue;

                // main properties table
                propertyName = (String)model.getValue(
                    "propertyName");
                propertyValue = (String)model.getValue(
                    "propertyValue1");
                // A property shows propertyValue1 unless it is null or empty, in which case
                // propertyValue2 is used, so each row prints one value column.
                if (null == propertyValue || "".equals(propertyValue)) {
                    propertyValue = (String)model.getValue(
                        "propertyValue2");
                }
                // Each row is a two-column pair matching heading below.
                String[] theAlarms = {propertyName, propertyValue};
                alarmDetails.add(theAlarms);
            }
            cModel.beforeFirst();
            while (cModel.next()) {
                String eventID = (String)cModel.getValue(
                    "eventID");
                String timeStr = (String)cModel.getValue(
                    "timeStr");
                String name = (String)cModel.getValue(
                    "deviceNameStr");
                String type = (String)cModel.getValue(
                    "deviceTypeStr");
                String topic = (String)cModel.getValue(
                    "topicStr");
                // Column order must match coEventsHeading: id, time, name, type, topic.
                String[] theEvents = {eventID, timeStr, name, type, topic};
                coEvnetDetails.add(theEvents);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new CLIExecutionException(e.getMessage(),
                                e.getCause(),
                                9);
        }

        // main propeties table to print
        String[][] data =
            (String[][])alarmDetails.toArray(new String[alarmDetails.size()][]
        );
        // Headings and titles are message keys, resolved through HandlerMessages by
        // CliPrintHelper.
        String[] heading = new String[] {"cli.title.property",
                                         "cli.title.value"};
        String title = "cli.title.alarm.details";

        // co relation table to print
        String[][] coRelEvnets =
            (String[][])coEvnetDetails.toArray(
                new String[coEvnetDetails.size()][]
        );
        String[] coEventsHeading = new String[] {
                "cli.title.event.id",
                "cli.title.time",
                "cli.title.name",
                "cli.title.type",
                "cli.title.topic"};

        String coEventsTitle = "cli.title.co.event";


        // print the data and throw if nothing is found
        if (null != data && data.length >= 1) {
            // print the main proterties table
            CliPrintHelper.print(title, heading, data, isVerbose(),
                isNoHeading(), out, HandlerMessages.class,
                getLocale());
            // print the co relation table and return or throw exception
            if (null != coRelEvnets && coRelEvnets.length >= 1) {
                // The property table has already been printed by now, so the no-events error below
                // follows that output.
                CliPrintHelper.print(coEventsTitle, coEventsHeading,
                    coRelEvnets, isVerbose(),
                    isNoHeading(), out, HandlerMessages.class,
                    getLocale());
                return 0;
            } else {
                // An alarm with properties but no correlated events still exits with code 9 and
                // "cli.no.alarm.found", after its property table has been printed.
                throw new CLIExecutionException(
                    Localize.getString(
                        HandlerMessages.class,
                        "cli.no.alarm.found",
                        getLocale()),
                        9);
            }
        } else {
                throw new CLIExecutionException(Localize.getString(
                    HandlerMessages.class,
                    "cli.no.alarm.found",
                    getLocale()),
                    9);
        }
    }
}
