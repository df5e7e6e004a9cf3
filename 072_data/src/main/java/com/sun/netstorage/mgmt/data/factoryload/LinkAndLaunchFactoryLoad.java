/*
 * Seeds the link-and-launch data with fixed factory defaults through a Delphi data handle. Each
 * private loader builds RM_LLApp records, saves them, then ties each one to asset types through
 * RM_UIAssetList lookups and RM_LLAppAsset rows, which can carry launch parameters. Every loader
 * follows the same order: set the app fields, call updateInstance on the app, then for each asset
 * type fetch the asset list, link it, call updateInstance on the link, and only then add
 * parameters. createFactoryData runs the five loaders in turn inside one begin/commit pair on the
 * caller's Delphi, and main supplies a new Delphi for standalone runs.
 */
package com.sun.netstorage.mgmt.data.factoryload;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_LLApp;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_LLAppAsset;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_LLAppInstance;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UIAssetList;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Holds no instance state: every method is static and works only on the Delphi passed in, with all
 * names, versions and asset types written as literals.
 */
public class LinkAndLaunchFactoryLoad {

    //instantiate ESM Tracer with Class name as a tag
    private static String strTracer =
        "com.sun.netstorage.mgmt.data.factoryload.LinkAndLaunchFactoryLoad";
    private static ESMTracer tracer = new ESMTracer(strTracer);

    /**
     * Creates six RM_LLApp records: topologyReporter, its .topology, .switchDetails, .arrayDetails
     * and .hostDetails variants, and diagnosticExpert. Five of them are linked to asset types, and
     * the three details reports also get an RM_LLAppInstance; the .topology app is saved but never
     * linked.
     */
    private static void loadRoadKingApps(Delphi dp) throws DelphiException {
        // One set variable is reused; each block below assigns a fresh HashSet, so names from an
        // earlier block never carry into a later loop.
        HashSet assetTypes = null;

        // Code in this block is devoted to loading applications designed as
        // modules from the ESM Roadking platform architecture
        // ----------------------------------------------------
        {
            // Create RoadKing AppInstances
            RM_LLApp topology_reporter_app = new RM_LLApp(dp);
            // Kept in a local because the same string feeds setInternalAppName and is the first
            // argument of every parameter call in the loop below, so the two always agree.
            String topology_reporter_app_name =
                "esm.lnl.app." + "topologyReporter";
            topology_reporter_app.setInternalAppName(
                topology_reporter_app_name);
            topology_reporter_app.setVersion("2.0");
            // new Short("3") parses a decimal string, while later loaders cast a short literal;
            // both yield a Short. The topology-reporter family uses 3 and diagnosticExpert uses 2.
            topology_reporter_app.setAppType(new Short("3"));
            topology_reporter_app.setAppContext("esm/topology");
            topology_reporter_app.setPage("Connectivity");
            // The app is saved before the loop because the same object is then handed to setLLApp
            // for each link.
            topology_reporter_app.updateInstance();

            // Make this RoadKing application available to specified AssetNames
            assetTypes = new HashSet();
            assetTypes.add("esm.common.assettype.switch");
            assetTypes.add("esm.common.assettype.host");
            assetTypes.add("esm.common.assettype.array.T3");
            assetTypes.add("esm.common.assettype.array.6120");
            assetTypes.add("esm.common.assettype.array.6320");
            assetTypes.add("esm.common.assettype.array.3500");
            assetTypes.add("esm.common.assettype.array.3900");
            assetTypes.add("esm.common.assettype.array.6900");
            assetTypes.add("esm.common.assettype.array.9900");
            // Declared once here and reassigned for each later set in this method.
            Iterator it = assetTypes.iterator();
            while (it.hasNext()) {
                // A new RM_UIAssetList serves as a query template per type: only the asset name is
                // set before getMultipleInstances fetches the matching rows.
                RM_UIAssetList ual = new RM_UIAssetList(dp);
                String assetType = (String)it.next();
                ual.setAssetNameRK(assetType);
                DataBean[] ident_ass_array = ual.getMultipleInstances();
                RM_LLAppAsset laa = new RM_LLAppAsset(dp);
                // Only element 0 is linked. If the lookup returns an empty array, this index
                // throws ArrayIndexOutOfBoundsException, which leaves the method and skips the
                // caller's commitTransaction; extra matches beyond the first are ignored.
                laa.setAssetList((RM_UIAssetList)ident_ass_array[0]);
                laa.setLLApp(topology_reporter_app);
                // The link is saved before its parameters are added, and the parameter calls
                // identify it by the app name and asset type rather than by the laa object's own
                // fields.
                laa.updateInstance();
                // For the switch type this attaches view=graphical keyed by
                // (esm.lnl.app.topologyReporter, esm.common.assettype.switch), then a dynamic id
                // pointing at Name for the same pair.
                laa.addStaticParameter(topology_reporter_app_name, assetType,
                    "view", "graphical");
                laa.addDynamicParameter(topology_reporter_app_name, assetType,
                    "id", "Name");
            }


            // Create TopologyCharter RoadKing AppInstances
            RM_LLApp topology_reporter_topologycharter_app = new RM_LLApp(dp);
            // Same version, type and context as the plain topology reporter; only the page
            // differs, and no asset links or app instance are made for it.
            String topology_reporter_topologycharter_app_name =
                "esm.lnl.app."
                + "topologyReporter.topology";
            topology_reporter_topologycharter_app.setInternalAppName(
                topology_reporter_topologycharter_app_name);
            topology_reporter_topologycharter_app.setVersion("2.0");
            topology_reporter_topologycharter_app.setAppType(new Short("3"));
            topology_reporter_topologycharter_app.setAppContext(
                "esm/topology");
            topology_reporter_topologycharter_app.setPage("Topology");
            topology_reporter_topologycharter_app.updateInstance();

            // Create Diagnostic Expert RoadKing AppInstances
            RM_LLApp diagnostic_expert_app = new RM_LLApp(dp);
            String diagnostic_expert_app_name =
                "esm.lnl.app." + "diagnosticExpert";
            diagnostic_expert_app.setInternalAppName(
                diagnostic_expert_app_name);
            diagnostic_expert_app.setVersion("2.0");
            diagnostic_expert_app.setAppType(new Short("2"));
            diagnostic_expert_app.setAppContext("esm/diagnostics");
            diagnostic_expert_app.setPage("TestList");
            diagnostic_expert_app.updateInstance();

            // Make this RoadKing application available to specified AssetNames
            assetTypes = new HashSet();
            assetTypes.add("esm.common.assettype.switch.brocade");
            assetTypes.add("esm.common.assettype.switch.qlogic");
            assetTypes.add("esm.common.assettype.switch.mcdata");
            assetTypes.add("esm.common.assettype.array.T3");
            assetTypes.add("esm.common.assettype.array.6120");
            assetTypes.add("esm.common.assettype.array.6320");
            assetTypes.add("esm.common.assettype.array.3900");
            assetTypes.add("esm.common.assettype.array.6900");
            it = assetTypes.iterator();
            while (it.hasNext()) {
                RM_UIAssetList ual = new RM_UIAssetList(dp);
                String assetType = (String)it.next();
                ual.setAssetNameRK(assetType);
                DataBean[] ident_ass_array = ual.getMultipleInstances();
                RM_LLAppAsset laa = new RM_LLAppAsset(dp);
                laa.setAssetList((RM_UIAssetList)ident_ass_array[0]);
                laa.setLLApp(diagnostic_expert_app);
                laa.updateInstance();
                // Only a dynamic parameter is added here, under the key esm.deviceID; the details
                // reports below use esm.assetID instead.
                laa.addDynamicParameter(diagnostic_expert_app_name, assetType,
                    "esm.deviceID", "Name");

            }

            // Create TopologyReporter SwitchDetails RoadKing AppInstances
            RM_LLApp topology_reporter_switchdetails_app = new RM_LLApp(dp);
            String topology_reporter_switchdetails_app_name =
                "esm.lnl.app."
                + "topologyReporter.switchDetails";
            topology_reporter_switchdetails_app.setInternalAppName(
                topology_reporter_switchdetails_app_name);
            topology_reporter_switchdetails_app.setVersion("2.0");
            topology_reporter_switchdetails_app.setAppType(new Short("3"));
            topology_reporter_switchdetails_app.setAppContext("esm/reports");
            topology_reporter_switchdetails_app.setPage("SwitchDetails");
            topology_reporter_switchdetails_app.updateInstance();

            // Create App Instance
            RM_LLAppInstance switchdetails_app_instance =
                new RM_LLAppInstance(dp);
            // The literal spells out the same string as topology_reporter_switchdetails_app_name
            // rather than reusing the variable, so editing one without the other makes them
            // differ.
            switchdetails_app_instance.setCustomAppName(
                "esm.lnl.app." + "topologyReporter.switchDetails");
            // Each of the three details instances gets the same base URL and an explicitly empty
            // port.
            switchdetails_app_instance.setBaseURL("localhost");
            switchdetails_app_instance.setPort("");
            switchdetails_app_instance.updateInstance();

            // Make topology switchdetails application available to specific
            // AssetNames
            assetTypes = new HashSet();
            assetTypes.add("esm.common.assettype.switch.brocade");
            assetTypes.add("esm.common.assettype.switch.qlogic");
            assetTypes.add("esm.common.assettype.switch.mcdata");
            it = assetTypes.iterator();
            while (it.hasNext()) {
                RM_UIAssetList ual = new RM_UIAssetList(dp);
                String assetType = (String)it.next();
                ual.setAssetNameRK(assetType);
                DataBean[] ident_ass_array = ual.getMultipleInstances();
                RM_LLAppAsset laa = new RM_LLAppAsset(dp);
                laa.setAssetList((RM_UIAssetList)ident_ass_array[0]);
                laa.setLLApp(topology_reporter_switchdetails_app);
                laa.updateInstance();
                // Same key and source as the array and host details loops, so the three report
                // apps receive identically shaped links.
                laa.addDynamicParameter(
                    topology_reporter_switchdetails_app_name, assetType,
                    "esm.assetID", "Name");
            }

            // Create TopologyReporter ArrayDetails RoadKing AppInstances
            RM_LLApp topology_reporter_arraydetails_app =
                new RM_LLApp(dp);
            String topology_reporter_arraydetails_app_name =
                "esm.lnl.app."
                + "topologyReporter.arrayDetails";
            topology_reporter_arraydetails_app.setInternalAppName(
                topology_reporter_arraydetails_app_name);
            topology_reporter_arraydetails_app.setVersion("2.0");
            topology_reporter_arraydetails_app.setAppType(new Short("3"));
            topology_reporter_arraydetails_app.setAppContext("esm/reports");
            topology_reporter_arraydetails_app.setPage("ArrayDetails");
            topology_reporter_arraydetails_app.updateInstance();

            // Create App Instance
            RM_LLAppInstance arraydetails_app_instance =
                new RM_LLAppInstance(dp);
            // Again a repeated literal that must stay equal to
            // topology_reporter_arraydetails_app_name.
            arraydetails_app_instance.setCustomAppName(
                "esm.lnl.app." + "topologyReporter.arrayDetails");
            arraydetails_app_instance.setBaseURL("localhost");
            arraydetails_app_instance.setPort("");
            arraydetails_app_instance.updateInstance();

            // Link topology arraydetails application to specific AssetNames
            assetTypes = new HashSet();
            assetTypes.add("esm.common.assettype.array.T3");
            assetTypes.add("esm.common.assettype.array.6120");
            assetTypes.add("esm.common.assettype.array.6320");
            assetTypes.add("esm.common.assettype.array.3900");
            assetTypes.add("esm.common.assettype.array.6900");
            it = assetTypes.iterator();
            while (it.hasNext()) {
                RM_UIAssetList ual = new RM_UIAssetList(dp);
                String assetType = (String)it.next();
                ual.setAssetNameRK(assetType);
                DataBean[] ident_ass_array = ual.getMultipleInstances();
                RM_LLAppAsset laa = new RM_LLAppAsset(dp);
                laa.setAssetList((RM_UIAssetList)ident_ass_array[0]);
                laa.setLLApp(topology_reporter_arraydetails_app);
                laa.updateInstance();
                laa.addDynamicParameter(
                    topology_reporter_arraydetails_app_name, assetType,
                    "esm.assetID", "Name");
            }

            // Create TopologyReporter HostDetails RoadKing AppInstances
            RM_LLApp topology_reporter_hostdetails_app = new RM_LLApp(dp);
            String topology_reporter_hostdetails_app_name =
                "esm.lnl.app."
                + "topologyReporter.hostDetails";
            topology_reporter_hostdetails_app.setInternalAppName(
                topology_reporter_hostdetails_app_name);
            topology_reporter_hostdetails_app.setVersion("2.0");
            topology_reporter_hostdetails_app.setAppType(new Short("3"));
            topology_reporter_hostdetails_app.setAppContext("esm/reports");
            topology_reporter_hostdetails_app.setPage("DetailHost");
            topology_reporter_hostdetails_app.updateInstance();

            // Create App Instance
            RM_LLAppInstance hostdetails_app_instance =
                new RM_LLAppInstance(dp);
            // Repeated literal matching topology_reporter_hostdetails_app_name.
            hostdetails_app_instance.setCustomAppName(
                "esm.lnl.app." + "topologyReporter.hostDetails");
            hostdetails_app_instance.setBaseURL("localhost");
            hostdetails_app_instance.setPort("");
            hostdetails_app_instance.updateInstance();

            // Link topology hostdetails application to specific AssetNames
            assetTypes = new HashSet();
            // One type only; the loop keeps the same shape as the multi-type blocks.
            assetTypes.add("esm.common.assettype.host");
            it = assetTypes.iterator();
            while (it.hasNext()) {
                RM_UIAssetList ual = new RM_UIAssetList(dp);
                String assetType = (String)it.next();
                ual.setAssetNameRK(assetType);
                DataBean[] ident_ass_array = ual.getMultipleInstances();
                RM_LLAppAsset laa = new RM_LLAppAsset(dp);
                laa.setAssetList((RM_UIAssetList)ident_ass_array[0]);
                laa.setLLApp(topology_reporter_hostdetails_app);
                laa.updateInstance();
                laa.addDynamicParameter(
                    topology_reporter_hostdetails_app_name, assetType,
                    "esm.assetID", "Name");
            }
        }
    }

    /**
     * Creates one app with version 1.2, type 1 and context dm but no page, and links it to four
     * array types. Each link gets two static parameters and one dynamic one.
     */
    private static void loadGotham(Delphi dp) throws DelphiException {
        HashSet assetTypes = null;

        // Gotham Circuit
        // --------------
        {
            // Create Gotham AppInstances
            RM_LLApp gotham_app = new RM_LLApp(dp);
            String gotham_app_name = "esm.lnl.app." + "gotham";
            gotham_app.setInternalAppName(gotham_app_name);
            gotham_app.setVersion("1.2");
            gotham_app.setAppType(new Short("1"));
            gotham_app.setAppContext("dm");
            gotham_app.updateInstance();

            // Link Gotham GUI to specific assetTypes
            assetTypes = new HashSet();
            // Includes array.9900, which the diagnostic and array details reports do not link.
            assetTypes.add("esm.common.assettype.array.T3");
            assetTypes.add("esm.common.assettype.array.9900");
            assetTypes.add("esm.common.assettype.array.3900");
            assetTypes.add("esm.common.assettype.array.6900");
            Iterator it = assetTypes.iterator();
            while (it.hasNext()) {
                RM_UIAssetList ual = new RM_UIAssetList(dp);
                String assetType = (String)it.next();
                ual.setAssetNameRK(assetType);
                DataBean[] ident_ass_array = ual.getMultipleInstances();
                RM_LLAppAsset laa = new RM_LLAppAsset(dp);
                laa.setAssetList((RM_UIAssetList)ident_ass_array[0]);
                laa.setLLApp(gotham_app);
                laa.updateInstance();
                laa.addStaticParameter(gotham_app_name, assetType,
                    "family", "asset");
                laa.addStaticParameter(gotham_app_name, assetType,
                    "cmd", "info");
                // Unlike the RoadKing loops, the dynamic value here is UniqueIdentifier rather
                // than Name.
                laa.addDynamicParameter(gotham_app_name, assetType,
                    "id", "UniqueIdentifier");
            }
        }
    }

    /**
     * Creates a single type-1 app whose page is a .jnlp file under the webstart context. It has an
     * empty version string and links only to array.9900, without adding any parameters.
     */
    private static void loadHiCommand(Delphi dp) throws DelphiException {
        HashSet assetTypes = null;

        // HiCommand
        // ---------
        {
            // Applet Based Applications
            {
                // HiCommand
                RM_LLApp hicommand_app = new RM_LLApp(dp);
                String hicommand_app_name = "esm.lnl.app." + "hiCommand";
                hicommand_app.setInternalAppName(hicommand_app_name);
                hicommand_app.setVersion("");
                hicommand_app.setAppType(new Short((short)1));
                hicommand_app.setAppContext("webstart");
                hicommand_app.setPage("HiCommand.jnlp");
                hicommand_app.updateInstance();

                // Link HiCommand server to specific assetTypes
                assetTypes = new HashSet();
                assetTypes.add("esm.common.assettype.array.9900");
                Iterator it = assetTypes.iterator();
                while (it.hasNext()) {
                    RM_UIAssetList ual = new RM_UIAssetList(dp);
                    // The iterator value is passed straight in, with no local, because no
                    // parameter call here needs the asset type again.
                    ual.setAssetNameRK((String)it.next());
                    DataBean[] ident_ass_array =
                        ual.getMultipleInstances();
                    RM_LLAppAsset laa = new RM_LLAppAsset(dp);
                    // Same rule as elsewhere: an empty lookup result throws at index 0, and only
                    // the first match is linked.
                    laa.setAssetList((RM_UIAssetList)ident_ass_array[0]);
                    laa.setLLApp(hicommand_app);
                    laa.updateInstance();
                }
            }
        }
    }

    /**
     * Two independent blocks, one per cluster product, each with its own block-scoped Iterator, so
     * the name it can be declared twice. Each creates one type-1 app and links it to a single
     * cluster asset type without parameters.
     */
    private static void loadClusterManagers(Delphi dp) throws DelphiException {
        HashSet assetTypes = null;

        // Veritas Cluster
        // ---------------
        {
            // Create VCS AppInstances
            RM_LLApp vcs_app = new RM_LLApp(dp);
            String vcs_app_name = "esm.lnl.app." + "veritasCluster";
            vcs_app.setInternalAppName(vcs_app_name);
            // Version, context and page differ from the SunPlex block below; the link loop is
            // identical.
            vcs_app.setVersion("3.5");
            vcs_app.setAppType(new Short((short)1));
            vcs_app.setAppContext("vcs");
            vcs_app.setPage("index");
            vcs_app.updateInstance();

            // Link VCS GUI to specific assetTypes
            assetTypes = new HashSet();
            assetTypes.add("esm.common.assettype.cluster.veritas");
            Iterator it = assetTypes.iterator();
            while (it.hasNext()) {
                RM_UIAssetList ual = new RM_UIAssetList(dp);
                ual.setAssetNameRK((String)it.next());
                DataBean[] ident_ass_array =
                    ual.getMultipleInstances();
                RM_LLAppAsset laa = new RM_LLAppAsset(dp);
                laa.setAssetList((RM_UIAssetList)ident_ass_array[0]);
                laa.setLLApp(vcs_app);
                laa.updateInstance();
            }
        }

        // SunPlex Agent Machine Climbers
        // ------------------------------
        {
            // Create SunPlex AppInstance
            RM_LLApp sunplex_app = new RM_LLApp(dp);
            String sunplex_app_name = "esm.lnl.app." + "sunPlex";
            sunplex_app.setInternalAppName(sunplex_app_name);
            // This app uses the cgi-bin context with index.pl as its page.
            sunplex_app.setVersion("3.0");
            sunplex_app.setAppType(new Short((short)1));
            sunplex_app.setAppContext("cgi-bin");
            sunplex_app.setPage("index.pl");
            sunplex_app.updateInstance();

            // Link SunPlex Agents to specific assetTypes
            assetTypes = new HashSet();
            // The only type linked to this app in this method; it is also linked to the catch-all
            // app in loadOtherApplications.
            assetTypes.add("esm.common.assettype.cluster.sun");
            Iterator it = assetTypes.iterator();
            while (it.hasNext()) {
                RM_UIAssetList ual = new RM_UIAssetList(dp);
                ual.setAssetNameRK((String)it.next());
                DataBean[] ident_ass_array =
                    ual.getMultipleInstances();
                RM_LLAppAsset laa = new RM_LLAppAsset(dp);
                laa.setAssetList((RM_UIAssetList)ident_ass_array[0]);
                laa.setLLApp(sunplex_app);
                laa.updateInstance();
            }
        }
    }

    /**
     * Creates one catch-all app of type 4 that sets only an internal name. It has no version,
     * context or page, and its links carry no parameters.
     */
    private static void loadOtherApplications(Delphi dp)
        throws DelphiException {
        HashSet assetTypes = null;

        // Code in this block is devoted to providing a miscellaneous use
        // application for assets which are not linked anywhere else
        // -------------------------------------

        RM_LLApp other_app = new RM_LLApp(dp);
        other_app.setInternalAppName("esm.lnl.app.other");
        other_app.setAppType(new Short((short)4));
        other_app.updateInstance();

        // Associate other_app with AssetTypes having no other known uses
        assetTypes = new HashSet();
        assetTypes.add("esm.common.assettype.host");
        assetTypes.add("esm.common.assettype.host.solaris");
        assetTypes.add("esm.common.assettype.cluster");
        assetTypes.add("esm.common.assettype.cluster.sun");
        assetTypes.add("esm.common.assettype.cluster.veritas");
        assetTypes.add("esm.common.assettype.array");
        assetTypes.add("esm.common.assettype.array.T3");
        assetTypes.add("esm.common.assettype.array.3900");
        assetTypes.add("esm.common.assettype.array.6900");
        assetTypes.add("esm.common.assettype.array.3500");
        assetTypes.add("esm.common.assettype.array.6120");
        assetTypes.add("esm.common.assettype.array.6320");
        assetTypes.add("esm.common.assettype.array.9900");
        assetTypes.add("esm.common.assettype.switch");
        // switch.sun and host.solaris appear only in this list, so this app is their only link in
        // this class.
        assetTypes.add("esm.common.assettype.switch.sun");
        assetTypes.add("esm.common.assettype.switch.brocade");
        assetTypes.add("esm.common.assettype.switch.mcdata");
        assetTypes.add("esm.common.assettype.switch.qlogic");
        Iterator it = assetTypes.iterator();
        while (it.hasNext()) {
            RM_UIAssetList ual = new RM_UIAssetList(dp);
            ual.setAssetNameRK((String)it.next());
            // A parent type like esm.common.assettype.array must also have a matching
            // RM_UIAssetList row, or index 0 below throws.
            DataBean[] ident_ass_array = ual.getMultipleInstances();
            RM_LLAppAsset laa = new RM_LLAppAsset(dp);
            laa.setAssetList((RM_UIAssetList)ident_ass_array[0]);
            laa.setLLApp(other_app);
            laa.updateInstance();
        }

    }

    /**
     * Demo data for Link and Launch data.
     */
    public static void createFactoryData(Delphi dp) throws DelphiException {
        // Progress goes to standard output; the tracer field is not used by this method.
        System.out.println("Loading Link & Launch application data");

        // One transaction spans all five loaders. A DelphiException or runtime exception from any
        // of them propagates out before commitTransaction runs.
        dp.beginTransaction();

        // No loader reads objects made by another, so this order only sets the sequence of writes,
        // not which links exist.
        loadRoadKingApps(dp);
        loadGotham(dp);
        loadHiCommand(dp);
        loadClusterManagers(dp);
        loadOtherApplications(dp);

        // Reached only when every loader returns normally.
        dp.commitTransaction();
    }

    /**
     * This is the entry point for this class, provided for testing purpose.
     */
    public static void main(String[] args) throws Exception {
        // main builds its own Delphi with the no-argument constructor instead of receiving one.
        Delphi dp = new Delphi();
        // main opens its own transaction around createFactoryData, which begins and commits
        // another on the same Delphi; both pairs stay balanced only when nothing throws.
        dp.beginTransaction();

        createFactoryData(dp);

        // Closes the outer pair opened by main, after the inner commit inside createFactoryData
        // has already run.
        dp.commitTransaction();
    }
}
