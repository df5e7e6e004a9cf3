/*
 * Prints revision analysis reports for the whole SAN, for one fabric, or for one zone inside a
 * fabric; a zone given without a fabric is reported as a syntax error. The scope is built into a
 * group specification first: SAN by default, the fabric identity from the WWN, or a zone identity
 * nested under it. The revision analysis service and its admin view are then looked up, and the
 * scheduled analysis time is printed as HH:MM when both parts can be read. The element-centric
 * table is printed when the element option is present and the upgrade-centric table when the
 * upgrade option is present; both can print in one run. The method returns 0 after printing.
 */
package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.netstorage.mgmt.esm.common.group.GroupScopeType;
import com.sun.netstorage.mgmt.esm.common.group.GroupSpecificationFactory;
import com.sun.netstorage.mgmt.esm.common.group.GroupSpecificationIF;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.logic.revanalysis.api.ElementCentricSummary;
import com.sun.netstorage.mgmt.esm.logic.revanalysis.api.ElementCentricSummaryReport;
import com.sun.netstorage.mgmt.esm.logic.revanalysis.api.RevisionAnalysisService;
import com.sun.netstorage.mgmt.esm.logic.revanalysis.api.RevisionAnalysisServiceAdmin;
import com.sun.netstorage.mgmt.esm.logic.revanalysis.api.RevisionAnalysisServiceException;
import com.sun.netstorage.mgmt.esm.logic.revanalysis.api.UpgradeCentricSummary;
import com.sun.netstorage.mgmt.esm.logic.revanalysis.api.UpgradeCentricSummaryReport;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.locale.Localize;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandHandler;
import com.sun.netstorage.mgmt.ui.cli.util.CliPrintHelper;

import java.io.PrintWriter;
import java.rmi.RemoteException;
import java.util.ArrayList;

/**
 * This handler is used to list the revisions in a SAN
 *
 * It takes a SubcommandData and loops through it to
 * retrieve the correct set of data we are looking to
 * generate; you can also choose to list the revisions
 * for a specific fabric or zone.
 *
 */

public class ListRevisionsHandler extends SimpleHandler
    implements SubcommandHandler {

    /**
     * Executes the list revisions subcommand for the input subcommandData.
     * returns 0 to indicate successful execution, or throws an
     * appropriate subclass of CLIException
     *
     * @param theSubcommandData
     *     SubcommandData
     *
     * @return int
     * @throws CLIExecutionException
     * @throws CLIException
     */
    public int execute(SubcommandData theSubcommandData,
                       PrintWriter out)
        throws CLIException, CLIExecutionException {
        super.execute(theSubcommandData, out);

        String fabric =
            theSubcommandData.getSingleValueOption("fabric");
        String zone =
            theSubcommandData.getSingleValueOption("zone");
        // Only null-ness of these two options is tested below, so any non-null value, even false,
        // turns on its report.
        Boolean element =
            theSubcommandData.getBooleanOption("element");
        Boolean upgrade =
            theSubcommandData.getBooleanOption("upgrade");

        Identity[] theIdentity = null;
        GroupSpecificationIF groupIF = null;
        GroupScopeType scopeType = null;

        // These stay null if reading the schedule fails, and that suppresses the time line.
        String revHr = null;
        String revMin = null;

        // A zone is only meaningful inside a fabric; if this call returns, processing goes on with
        // the fabric absent, which means the SAN scope.
        if (null != zone && null == fabric) {
            reportInvalidArgException(
                "cli.command.syntax.error", "roadking.cli.listrevisions.synopsis");
        }

        // SAN scope with no identity and no device flavor is the default. It is replaced only when
        // a fabric is given.
        groupIF = getGroupSpecIF(GroupScopeType.SAN, null, null);
        if (null != fabric) {
            Identity groupId = fabricGUIDFromWWN(fabric);
            scopeType = GroupScopeType.FABRIC;

            if (null != zone) {
                // The zone identity wraps the fabric identity with the zone name, typed as a
                // display name, and this narrows the scope from FABRIC to ZONE.
                groupId = new Identity(groupId, zone, IdentityType.DISPLAY_NAME);
                scopeType = GroupScopeType.ZONE;
            }
            groupIF = getGroupSpecIF(scopeType, groupId, null);
        }

        RevisionAnalysisService revService = null;
        RevisionAnalysisServiceAdmin revAdmin = null;

        try {
            revService = (RevisionAnalysisService)
                ServiceLocator.getService(revisionAnalysisServiceClass == null ?
                    (revisionAnalysisServiceClass = loadClass("com.sun.netstorage.mgmt."
                        + "esm.logic.revanalysis.api.RevisionAnalysisService")) :
                    revisionAnalysisServiceClass);
            // The admin view comes from the same service lookup and is cast to the admin
            // interface; a failed cast is caught below like any other lookup error.
            revAdmin = (RevisionAnalysisServiceAdmin)
                ServiceLocator.getService(revisionAnalysisServiceClass == null ?
                    (revisionAnalysisServiceClass = loadClass("com.sun.netstorage.mgmt."
                        + "esm.logic.revanalysis.api.RevisionAnalysisService")) :
                    revisionAnalysisServiceClass);
        } catch (Exception e) {
            if (isVerbose()) {
                e.printStackTrace();
            }
            // Every lookup failure uses exit code 9 and the exception's own message.
            throw new CLIExecutionException(e.getMessage(), e.getCause(),
                9);
        }

        // Only the analysis service is null-checked. A null admin view fails inside the next try
        // block, where the error is swallowed.
        if (null == revService) {
            throw new CLIExecutionException(Localize.getString(
                (handlerMessagesClass == null ?
                    (handlerMessagesClass = loadClass("com.sun.netstorage.mgmt"
                        + ".ui.cli.handlers.HandlerMessages")) : handlerMessagesClass),
                    "cli.no.revision.service", getLocale()),
                9);
        }

        try {
            // Hour and minute are zero-padded to two digits: hour 7 gives "07", hour 14 gives "14"
            // and minute 5 gives "05". Each getter is called twice.
            if (revAdmin.getDGHour() < 10) {
                revHr = "0" + revAdmin.getDGHour();
            } else {
                revHr = "" + revAdmin.getDGHour();
            }
            if (revAdmin.getDGMin() < 10) {
                revMin = "0" + revAdmin.getDGMin();
            } else {
                revMin = "" + revAdmin.getDGMin();
            }
        } catch (Exception e) {
            // A failure here is never fatal. If the hour was read but the minute was not, revMin
            // stays null and the time line is skipped.
            if (isVerbose()) {
                e.printStackTrace();
            }
        }

        // Both parts must be non-null and non-blank before the schedule line is printed.
        if (null != revHr && null != revMin &&
            !"".equals(revHr.trim()) && !"".equals(revMin.trim())) {
            out.println();
            out.println("The time for running revision analysis is at: " +
                        revHr + ":" + revMin);
        }

        if (null != element) {

            ElementCentricSummaryReport elementSummaryReport = null;

            try {
                // The element report is asked for with the group specification built above and the
                // caller's locale.
                elementSummaryReport =
                    revService.getECSummary(groupIF,
                        getLocale());
            } catch (RevisionAnalysisServiceException e) {
                // All three catch blocks map to code 9 with the exception's message and cause, and
                // they print stack traces only in verbose mode.
                if (isVerbose()) {
                    e.printStackTrace();
                }
                throw new CLIExecutionException(e.getMessage(), e.getCause(),
                    9);
            } catch (RemoteException e) {
                if (isVerbose()) {
                    e.printStackTrace();
                }
                throw new CLIExecutionException(e.getMessage(), e.getCause(),
                    9);
            } catch (Exception e) {
                if (isVerbose()) {
                    e.printStackTrace();
                }
                throw new CLIExecutionException(e.getMessage(), e.getCause(),
                    9);
            }

            // A null report prints nothing for this section, while a report with no rows prints
            // the "not found" message below.
            if (null != elementSummaryReport) {
                ElementCentricSummary[] es = elementSummaryReport.getSummaries();
                ArrayList al = new ArrayList();
                if (null != es) {
                    // One row is added for each upgrade action of each element, so an element with
                    // no actions contributes no rows.
                    for (int i = 0; i < es.length; ++i) {
                        if (null != es[i].getUpgradeActions()) {
                            for (int j = 0; j < es[i].getUpgradeActions().length; ++j) {
                                String date = "";
                                // A missing analysis date becomes an empty cell rather than the
                                // text "null".
                                if (null != es[i].getAnalysisDate()) {
                                    date = es[i].getAnalysisDate().toString();
                                }
                                String[] alData = {
                                    es[i].getElementName(),
                                    es[i].getElementVendor(),
                                    es[i].getElementModel(),
                                    date,
                                    es[i].getUpgradeActions()[j].getID()
                                };
                                al.add(alData);
                            }
                        }
                    }
                }

                // al is never null here; only its size decides between the table and the plain
                // English message.
                if (null != al && al.size() > 0) {
                    String [][] data = (String[][])
                        al.toArray(new String[al.size()][]);
                    String title = "cli.title.rev.element.summary";
                    String[] heading = {
                        "element",
                        "cli.title.vendor",
                        "cli.title.model",
                        "timestamp",
                        "upgrade.id"
                    };

                    if (null != data) {
                        CliPrintHelper.print(title,
                                             heading,
                                             data,
                                             isVerbose(),
                                             isNoHeading(),
                                             out, (handlerMessagesClass == null ?
                                                 (handlerMessagesClass = loadClass("com.sun.netstorage.mgmt"
                                                     + ".ui.cli.handlers.HandlerMessages")) : handlerMessagesClass),
                                             getLocale());
                    }
                }
                else {
                    out.println();
                    out.println("No element centric revision analysis report found.");
                }
            }
        }


        if (null != upgrade) {

            UpgradeCentricSummaryReport upgradeSummaryReport = null;

            try {
                // The upgrade report uses the same scope and locale as the element report, and it
                // can be printed in the same run.
                upgradeSummaryReport = revService.getUCSummary(groupIF,
                                                               getLocale());
            } catch (RevisionAnalysisServiceException e) {
                if (isVerbose()) {
                    e.printStackTrace();
                }
                // Failures are mapped exactly as in the element branch: code 9, with the stack
                // trace only in verbose mode.
                throw new CLIExecutionException(e.getMessage(), e.getCause(),
                    9);
            } catch (RemoteException e) {
                if (isVerbose()) {
                    e.printStackTrace();
                }
                throw new CLIExecutionException(e.getMessage(), e.getCause(),
                    9);
            } catch (Exception e) {
                if (isVerbose()) {
                    e.printStackTrace();
                }
                throw new CLIExecutionException(e.getMessage(), e.getCause(),
                    9);
            }

            if (null != upgradeSummaryReport) {
                UpgradeCentricSummary[] us = upgradeSummaryReport.getSummaries();
                ArrayList al = new ArrayList();
                if (null != us) {
                    // One row is added for each element ID of each upgrade summary, so a summary
                    // with no element IDs contributes no rows.
                    for (int i = 0; i < us.length; ++i) {
                        if (null != us[i].getElementIDs()) {
                            for (int j = 0; j < us[i].getElementIDs().length; ++j) {
                                // The element name is read from getElementNames at the same index
                                // j as the element ID being counted.
                                String[] alData = {
                                    us[i].getUpgradeAction().getID(),
                                    us[i].getUpgradeAction().getShortDescription(),
                                    us[i].getElementFlavor(),
                                    us[i].getElementNames()[j]
                                };
                                al.add(alData);
                            }
                        }
                    }
                }

                if (null != al && al.size() > 0) {
                    String [][] data = (String[][])
                        al.toArray(new String[al.size()][]);
                    String title = "cli.title.rev.upgrade.summary";
                    String[] heading = {
                        "upgrade.id",
                        "comments",
                        "element.type",
                        "element"
                    };

                    if (null != data) {
                        CliPrintHelper.print(title,
                                             heading,
                                             data,
                                             isVerbose(),
                                             isNoHeading(),
                                             out, (handlerMessagesClass == null ?
                                                 (handlerMessagesClass = loadClass("com.sun.netstorage.mgmt"
                                                     + ".ui.cli.handlers.HandlerMessages")) : handlerMessagesClass),
                                             getLocale());
                    }
                }
                else {
                    // Unlike the element-centric message, this one is not preceded by a blank
                    // line.
                    out.println("No upgrade centric revision analysis report found.");
                }
            }
        }
        // Returns 0 whenever no exception was thrown, even if neither report option was given and
        // only the schedule line was printed.
        return 0;
    } // end of execute

    /**
     * Delegates to the singleton GroupSpecificationFactory. The calls above pass null for the
     * device flavor, and for the identity too when the scope is SAN.
     */
    private GroupSpecificationIF getGroupSpecIF(GroupScopeType type,
                                                Identity id,
                                                DeviceFlavor device) {

        GroupSpecificationIF targets = null;
        GroupSpecificationFactory groupSF =
            GroupSpecificationFactory.Singleton.get();

        targets = groupSF.createGroupSpecification(type, id, device);

        return (targets);
    }

    /**
     * loads a class, throws a NoClassDefFoundError upon ClassNotFoundException
     *
     */
    static Class loadClass(String className)
    {
        // Turns ClassNotFoundException into NoClassDefFoundError, an Error that the
        // catch(Exception) blocks in execute do not handle.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // class dependencies
    static Class revisionAnalysisServiceClass;
    /**
     * Along with revisionAnalysisServiceClass, this caches Class objects in static fields shared
     * by every instance; each is filled the first time a ternary in execute finds it null.
     */
    static Class handlerMessagesClass;

}
