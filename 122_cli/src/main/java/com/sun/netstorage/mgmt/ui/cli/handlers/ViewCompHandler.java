/*
 * Prints an alarm count summary plus health and asset property tables for one component of a
 * managed device. execute resolves the device identity through SimpleHandler and builds a
 * display-name identity for the subcomponent-id operand under it. When the comp option is given,
 * it instead looks the component up by canonical name among the sub-elements of the element that
 * option names. viewComp asks an AssetService for the component's details through getAlarmCount
 * and getComponentDetails, turns the results into string rows and hands each non-empty table to
 * CliPrintHelper. The message bundle class and the service interface class are loaded on first use
 * and cached in static fields that every call shares.
 */
package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmCountSummary;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.logic.service.api.ElementDetails;
import com.sun.netstorage.mgmt.esm.logic.service.api.ElementSummary;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.Property;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.PropertyMap;
import com.sun.netstorage.mgmt.locale.Localize;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandHandler;
import com.sun.netstorage.mgmt.ui.cli.util.CliPrintHelper;

import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * The ViewCompHandler Class implements the SubcommandHandler interface and
 * displays the alarm summary, health and details of a component.
 */

public class ViewCompHandler extends SimpleHandler
    implements SubcommandHandler {

    /**
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.
     * SubcommandHandler#execute(com.sun.netstorage.mgmt.ui.cli.interfaces.
     * server.SubcommandData, PrintWriter)
     */

    public int execute(SubcommandData theSubcommandData, PrintWriter out )
        throws CLIException, CLIExecutionException {
         // Lets SimpleHandler process the subcommand data before this handler reads its own
         // operands and options.
         super.execute(theSubcommandData, out);
         String component = theSubcommandData.getSingleValueOperand(
            "subcomponent-id");
         super.getIdentityStr(theSubcommandData);
         // device serves only as text in error messages, both here and after it is passed to
         // viewComp.
         String device = getQuery(theSubcommandData);

         Identity parent = super.getIdentity(theSubcommandData);
         Identity subCompIdentity = null;
         // The optional comp option selects the two-step path: when it is present, the component
         // is searched for under the element it names rather than addressed directly under the
         // device.
         String comp = theSubcommandData.getSingleValueOption(
            "comp");
         if (null != comp) {
             subCompIdentity = new Identity(
                 parent, comp, IdentityType.DISPLAY_NAME);
         }

         // The component is addressed by its display name relative to the device identity; for
         // example, the operand fan1 becomes a DISPLAY_NAME identity whose parent is the resolved
         // device.
         Identity comIdentity =
             new Identity(parent, component, IdentityType.DISPLAY_NAME);
         if (null == comIdentity) {
             //no component with this name on this device
             throw new CLIExecutionException(
                 Localize.getString(
                 (handlerMessagesClass == null) ?
                 handlerMessagesClass =
                 loadClass(
                 "com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")
                 : handlerMessagesClass,
                 "cli.no.subcomponent.details", getLocale()),
                 9);
         }

         // Without comp, details are shown for the component addressed directly by its display
         // name.
         if (null == subCompIdentity) {
            //get the component details
            viewComp(out, device, component, comIdentity);
         } else if (null != subCompIdentity) {
                //this is for displaying componentIdentity
                //get the componentList
                //check if a component with the given name is
                //there and then display the details for that component
                ListCompsHandler listComp = new ListCompsHandler();
                Identity subIdentity = null;
                AssetService assetService = null;
                ElementSummary[] allFrus = null;
                try {
                    // The AssetService interface class is resolved on first use and cached in
                    // assetServiceClass, and ServiceLocator supplies the implementation for it.
                    assetService = (AssetService)ServiceLocator.getService(
                    (assetServiceClass == null) ? assetServiceClass =
                    loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api."+
                    "AssetService") : assetServiceClass);


                    // ListCompsHandler.getSubList returns the sub-elements of the comp identity.
                    // Any failure here or in the service lookup is rethrown with exit code 9,
                    // carrying the exception's message and its cause.
                    allFrus = listComp.getSubList(
                        assetService, subCompIdentity, " ");

                } catch (Exception e) {
                    throw new CLIExecutionException(e.getMessage(),
                        e.getCause(),
                        9);
                }
                // A null list prints nothing, and execute still returns 0.
                if (null != allFrus) {
                    for (int j = 0;  j < allFrus.length; j++) {
                        ElementSummary specificFru = allFrus[j];
                        // Null entries in the list are skipped.
                        if (null == specificFru) {
                            continue;
                        }
                        Property fp[] = specificFru.
                            getProperties().toArray();
                        if ((fp == null)) {
                            throw new CLIExecutionException(
                                Localize.getString(
                                (handlerMessagesClass == null) ?
                                handlerMessagesClass =
                                loadClass("com.sun.netstorage.mgmt.ui."+
                                "cli.handlers.HandlerMessages")
                                : handlerMessagesClass,
                                "cli.no.subcomponent.details.found",
                                new String[]
                                {component, device}, getLocale()),
                                 9);
                            }
                        // Scans every property of this element. When a property's canonical name
                        // equals the subcomponent-id operand, the element's identity is taken, and
                        // a later match in the same element replaces it.
                        for (int m = 0; m < fp.length; m++) {
                        //check if the name entered matches
                        // any of the name in the list
                            if (!fp[m].getCanonicalName().equals(component)) {
                                continue;
                            } else {
                                subIdentity = specificFru.getIdentity();
                            }
                        }
                        // If no element has matched yet, the command fails with exit code 9 and a
                        // message naming the component and the device. A match found in an earlier
                        // element leaves subIdentity set for the elements that follow.
                        if (null == subIdentity) {
                            //the device does not have a component
                            //with the given name
                            throw new CLIExecutionException(
                                Localize.getString(
                                (handlerMessagesClass == null) ?
                                handlerMessagesClass =
                                loadClass("com.sun.netstorage."+
                                "mgmt.ui.cli.handlers.HandlerMessages")
                                : handlerMessagesClass,
                                "cli.no.subcomponent.details.found",
                                new String[]
                                {component, device},
                                super.getLocale()),
                                9);
                        }
                        // Runs once for each element that passes the checks above, so several
                        // elements can each produce a block of output.
                        viewComp(out, device, component, subIdentity);
                    }
                }
            }
        // Every path that does not throw returns 0.
        return 0;
    }

    /**
     * Fetches alarm counts and the health and asset property maps for one identity, then prints up
     * to three tables in this order: alarm summary, health, details. Titles and headings are
     * message keys that CliPrintHelper resolves through the HandlerMessages class. A failure to
     * fetch ends with exit code 2, and missing data ends with exit code 2 or 9 depending on which
     * check fails.
     */
    private void viewComp(PrintWriter out,
        String device, String component,
        Identity comIdentity)
        throws CLIExecutionException {

        PropertyMap map[] = null;
        AlarmCountSummary alarm = null;
        String alarmData[][] = null;
        String alarmTitle = "cli.title.alarm.summary";
        // The column keys follow the order of the counts placed into the row below: down,
        // critical, major, minor.
        String alarmHeading[] = new String[]
            {"cli.head.alarm.down",
            "cli.head.alarm.critical",
            "cli.head.alarm.major",
            "cli.head.alarm.minor"};
        // getAlarmCount and getComponentDetails each call the service's getComponentDetails, so
        // the alarm counts and the properties come from two separate requests.
        try {
            AssetService assetService =
                (AssetService)ServiceLocator.getService(
                (assetServiceClass == null) ? assetServiceClass =
                loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api."+
                "AssetService") : assetServiceClass);

            //get the alarm summary
            alarm = getAlarmCount(assetService, comIdentity);
             //get the component details
            map = getComponentDetails(assetService, comIdentity);
         } catch (Exception e) {
              // Any failure during the lookups becomes the localized no-device message with exit
              // code 2; the exception's own message is dropped and only its cause is kept.
              throw new CLIExecutionException(
                     Localize.getString(
                     (handlerMessagesClass == null) ?
                     handlerMessagesClass =
                     loadClass(
                     "com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")
                     : handlerMessagesClass,
                     "cli.no.device.found", getLocale()),
                     e.getCause(), 2);
         }

     //build the alarm summary data
     if (null != alarm) {
         // Builds a single row of four counts; for example, down 0, critical 2, major 1 and minor
         // 5 give {"0","2","1","5"}.
         alarmData = new String[1][4];
         alarmData[0] = new String[]
             {Long.toString(alarm.getDown()),
             Long.toString(alarm.getCritical()),
             Long.toString(alarm.getMajor()),
             Long.toString(alarm.getMinor())};
        }
     // When neither alarm counts nor details came back, the component is reported as having no
     // details, with exit code 2.
     if ((null == alarm) & (null == map)) {
            throw new CLIExecutionException(
            Localize.getString(
            (handlerMessagesClass == null) ?
            handlerMessagesClass =
            loadClass(
            "com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")
            : handlerMessagesClass,
            "cli.no.subcomponent.details.found",
            new String[]
            {component, device},
            getLocale()),
            2);
     }

     // Details are required even when alarm counts exist: a null map stops the command with exit
     // code 9 before anything is printed.
     if (null == map) {
        //no details were returned for the component
         throw new CLIExecutionException(
         Localize.getString(
         (handlerMessagesClass == null) ?
         handlerMessagesClass =
         loadClass("com.sun.netstorage.mgmt.ui.cli.handlers."+
         "HandlerMessages")
         : handlerMessagesClass,
         "cli.no.subcomponent.details",
         getLocale()),
         9);
     }

     //display the health and component details
     String healthData[][] = null;
     String healthTitle = "cli.sub.health";
     String healthHeading[] = new String[]
         {"cli.title.property", "cli.title.value"};
     // map[0] holds the health properties and map[1] the asset properties, in the layout that
     // getComponentDetails builds.
     Property health[] =
         map[0].toArray();

     if (null != health) {
         ArrayList al = new ArrayList();
         // Each property becomes a two-column row of localized name and localized value, in the
         // order toArray returns them.
         for (int i = 0; i < health.length; i++) {
             String data[] =
                     new String[] {health[i].getLocalizedName(),
                     health[i].getLocalizedValue()};
             al.add(data);
         }
         // An empty property array still yields a zero-row table, which the print step later
         // skips.
         healthData = (String[][])al.toArray(new String[al.size()][]);
        }
     // Asset properties are turned into rows the same way as the health properties above.
     Property asset[] =
            map[1].toArray();
     String assetData[][] = null;
     String assetTitle = "cli.sub.details";
     String assetHeading[] = new String[]
         {"cli.title.property", "cli.title.value"};

     if (null != asset) {
         ArrayList al = new ArrayList();
            for (int i = 0; i < asset.length; i++) {
                String data[] =
                    new String[] {asset[i].getLocalizedName(),
                    asset[i].getLocalizedValue()};
                al.add(data);
             }
         assetData = (String[][])al.toArray(new String[al.size()][]);
        }
     // This point is reached only with a non-null map, so the check is whether the alarm counts
     // and both property arrays are all absent.
     if ((null == alarm) && (null == health) &&
        (null == asset)) {
    //no alarm, health or asset properties for the component
         throw new CLIExecutionException(
           Localize.getString(
           (handlerMessagesClass == null) ?
           handlerMessagesClass =
           loadClass(
           "com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")
            : handlerMessagesClass,
           "cli.no.subcomponent.details.found",
           new String[]
            {component, device},
            getLocale()),
            2);
        }
     // This check looks at the built rows instead: a non-null but empty healthData or assetData
     // does not count as missing, so it fires only when all three stay null.
     if ((null == alarmData) && (null == healthData) &&
        (null == assetData)) {
            //the device did not return any data
         throw new CLIExecutionException(
         Localize.getString(
         (handlerMessagesClass == null) ?
         handlerMessagesClass =
         loadClass("com.sun.netstorage.mgmt.ui.cli."+
         "handlers.HandlerMessages")
         : handlerMessagesClass,
         "cli.no.subcomponent.details.found",
         new String[]
         {component, device},
         getLocale()),
         2);
     }
     // Each table prints only if it has at least one row, so an empty health or asset map produces
     // no section.
     if ((null != alarmData) && (alarmData.length > 0)) {
     CliPrintHelper.print(
     alarmTitle, alarmHeading, alarmData, super.isVerbose(), super.isNoHeading(),
        out,
        (handlerMessagesClass == null) ?
        handlerMessagesClass =
        loadClass(
        "com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")
        : handlerMessagesClass,
        getLocale());
     }
     if ((null != healthData) && (healthData.length > 0)) {
     CliPrintHelper.print(
     healthTitle, healthHeading, healthData, super.isVerbose(), super.isNoHeading(),
        out,
        (handlerMessagesClass == null) ?
        handlerMessagesClass =
        loadClass(
        "com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")
        : handlerMessagesClass,
        getLocale());
     }
     if ((null != assetData) && (assetData.length > 0)) {
            CliPrintHelper.print(
        assetTitle, assetHeading, assetData, super.isVerbose(), super.isNoHeading(),
           out,
           (handlerMessagesClass == null) ?
           handlerMessagesClass =
           loadClass(
           "com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")
           : handlerMessagesClass,
           getLocale());
     }
     return;
    }

    /**
     * Returns a two-element array with the health properties at index 0 and the asset properties
     * at index 1, or null when the service returns no details. Service failures are rethrown here
     * with exit code 9, but viewComp's catch turns them into its own exit-code-2 message.
     */
    private PropertyMap[] getComponentDetails(
        AssetService assetService,
        Identity subId)
        throws CLIExecutionException {

        PropertyMap map[] = null;
        ElementDetails compDetails = null;
        try {
        compDetails =
                assetService.getComponentDetails(subId);
     } catch (Exception e) {
         throw new CLIExecutionException(e.getMessage(),
            e.getCause(),
            9);
     }
     if (compDetails != null) {
     PropertyMap healthP = compDetails.getHealthProperties();
     PropertyMap assetP = compDetails.getAssetProperties();
     //health properties at index 0, asset properties at index 1
     map = new PropertyMap[2];
     map[0] = healthP;
     map[1] = assetP;
  }
     return map;
    }

    /**
     * Reads the alarm counts from a component-details call of its own. It returns null when no
     * details come back and rethrows service failures with exit code 9.
     */
    private AlarmCountSummary getAlarmCount(
        AssetService assetService,
        Identity subId)
        throws CLIExecutionException {

        AlarmCountSummary alarm = null;
        ElementDetails compDetails = null;
        try {
        compDetails =
            assetService.getComponentDetails(subId);
        } catch (Exception e) {
         throw new CLIExecutionException(e.getMessage(),
            e.getCause(),
            9);
        }
        if (compDetails != null ) {
        alarm = compDetails.getAlarmCounts();
    }
        return alarm;
    }

    /**
     * Class objects cached by the ternary expressions above on first use; being static, they are
     * shared by every instance of this handler.
     */
    static Class handlerMessagesClass = null;
    static Class assetServiceClass = null;

    /**
     * Turns a missing class into NoClassDefFoundError. That is an Error, so it passes through
     * catch (Exception) blocks such as the one in viewComp.
     */
    static Class loadClass(String className) {
     try {
     return Class.forName(className);
     } catch (ClassNotFoundException e) {
     throw new NoClassDefFoundError(e.getMessage());
     }
    }

}
