/*
 * Prints the property and value details of one event, named by the event-id operand, as a
 * two-column table. execute has EventsDataHelper fill a JATO DefaultModel for that event in the
 * handler's locale. It then walks the model rows into string pairs and prints them through
 * CliPrintHelper, or fails when no rows came back. The message bundle class is cached in a static
 * field on first use.
 */
package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.iplanet.jato.model.DefaultModel;
import com.sun.netstorage.mgmt.esm.ui.common.EventPersistenceServiceException;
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

/**
 * The ViewEventHandler Class implements the SubcommandHandler interface and
 * displays the details of an event.
 */

public class ViewEventHandler extends SimpleHandler implements SubcommandHandler {


    /**
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandHandler#execute(com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData, PrintWriter)
     */

     public int execute(SubcommandData theSubcommandData, PrintWriter out ) throws CLIException, CLIExecutionException {


         super.execute(theSubcommandData, out);
         String eventId = theSubcommandData.getSingleValueOperand("event-id");
         super.getIdentityStr(theSubcommandData);

         DefaultModel model = new DefaultModel();
         ArrayList eventDetails = new ArrayList();
         Locale loc = super.getLocale();
         EventsDataHelper eventData = new EventsDataHelper();
         try {
             // A persistence-service failure is reported as event-not-found for this id, with exit
             // code 2. Any other failure keeps only the original message and cause, with exit code
             // 9.
             eventData.populateEventDetailsTableModel(model, eventId, loc);
         } catch (EventPersistenceServiceException esnse) {
            esnse.printStackTrace();
            throw new CLIExecutionException(
                Localize.getString(
                (handlerMessagesClass == null) ?
                handlerMessagesClass =
                loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")
                : handlerMessagesClass,
                "event.not.found", new String[] {eventId}, getLocale()),
                2);

        } catch (Exception e) {
           e.printStackTrace();
           throw new CLIExecutionException(e.getMessage(), e.getCause(), 9);
        }

        try {
            // Rewinds the model cursor so that next() visits every row from the first.
            model.beforeFirst();
            while (model.next()) {
                String propertyName = (String) model.getValue("propertyName");

                // A row may carry its value in either of two columns: propertyValue1 is used
                // unless it is null or empty, in which case propertyValue2 is taken. For example,
                // a row with name Severity, value1 empty and value2 Major yields the pair
                // (Severity, Major).
                String propertyValue = (String) model.getValue("propertyValue1");
                if(propertyValue == null || "".equals(propertyValue)) {
                    propertyValue = (String) model.getValue("propertyValue2");
                }
                // Rows keep the order in which the model returned them.
                String theEvents[] = new String[] {propertyName, propertyValue};
                eventDetails.add(theEvents);
            }
        } catch (Exception e){
            throw new CLIExecutionException(e.getMessage(), e.getCause(), 9);
        }
            // toArray with a typed array argument never returns null, so only the zero-row case
            // triggers the error below.
            String[][] data = (String[][]) eventDetails.toArray(new String[eventDetails.size()][]);
            String[] heading = new String[] {"cli.title.property", "cli.title.value"};
            String title =  "cli.title.event.details";


            // An event with no rows is reported under the cli.no.alarm.found message key, with
            // exit code 9.
            if ( null == data || data.length < 1) {
                throw new CLIExecutionException(
                Localize.getString(
                (handlerMessagesClass == null) ?
                handlerMessagesClass =
                loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")
                : handlerMessagesClass,
                "cli.no.alarm.found", getLocale()),
                9);
            } else {
                CliPrintHelper.print(
                title, heading, data, super.isVerbose(), super.isNoHeading(), out,
                (handlerMessagesClass == null) ?
                handlerMessagesClass =
                loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")
                 : handlerMessagesClass,
                 getLocale());
            }

        return 0;
    }

    static Class handlerMessagesClass = null;
    /**
     * Turns a missing class into NoClassDefFoundError, an Error that the catch (Exception) blocks
     * in execute do not intercept.
     */
    static Class loadClass(String className) {
     try {
     return Class.forName(className);
     } catch (ClassNotFoundException e) {
     throw new NoClassDefFoundError(e.getMessage());
     }
    }
}
