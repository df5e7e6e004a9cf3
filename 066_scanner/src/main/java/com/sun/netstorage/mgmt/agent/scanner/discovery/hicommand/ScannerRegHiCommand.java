package com.sun.netstorage.mgmt.agent.scanner.discovery.hicommand;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AgentInfrastructure;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_HiCommandDiscoveryTarget;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_HiCommandScanner;
import com.sun.netstorage.mgmt.data.util.ScannerRegistrar;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.result.ESMException;

import java.util.Map;

/**
 * This class is called by agent Manager to register this scanner with Data
 * Model.
 */
public class ScannerRegHiCommand {

    /**
     * This is Name of this Scanner. It will be the unique key in the data model.
     */
    public static final String SCANNER_NAME = ScannerRegHiCommand.class.
            getPackage().getName() + "Discovery";

    /**
     * Version of this scanner.
     */
    public static final String SCANNER_VERSION = "1.0";

    /**
     * Plug_In Identifier is used by DataModel to load the implementation of
     * this scanner.
     */
    private static final String PLUG_IN_IDENTIFIER =
            "com.sun.netstorage.mgmt.agent.scanner.plugins.array.hitachi" +
                    ".PlugIn9900";

    /**
     * Name of the target this scanner will support.
     */
    public static final String TARGET_NAME = "This is the only one";

    /**
     * This is the only entry called by agent manager.
     *
     * @param scanner    The Scanner bean that will be populated and registered
     *                   with datamodel.
     * @param registrar  An instance of ScannerRegistrar
     * @param agentInfra Pointer of RM_AgentInfrastructure.
     * @param env        Optional attributes; not used.
     * @return always null.
     * @throws ESMException if updating the data model fails.
     */
    public static String register(RM_HiCommandScanner scanner,
                                  ScannerRegistrar registrar,
                                  RM_AgentInfrastructure agentInfra, Map env)
            throws ESMException {

        // Get the pointer to databroker.
        Delphi db = scanner.getDelphi();

        // 1. Populate information identifying the Scanner.
        scanner.setCreationClassName(scanner.getCIMClassName());
        // The name is the package name plus "Discovery", so moving this class to another package
        // changes the data model key.
        scanner.setName(SCANNER_NAME);
        // The element name comes from the shared discovery job status string, so it changes
        // whenever that string does.
        scanner.setElementName(SharedResult.JOB_SCAN_DISCOVER.
                getStatusString());
        // The values set above must all be in place before updateInstance below writes the
        // scanner.
        scanner.setVersion(SCANNER_VERSION);

        // 2. Set the plug-in identifier. The identifier is used to load the
        // plugin into the Scanner.
        scanner.setPlugInIdentifier(PLUG_IN_IDENTIFIER);

        // 3. Set the Scanner's default post-processor mode.
        scanner.setDefaultPostProcessorMode(new Long(2L));

        // 4. Update the instance.
        scanner.updateInstance();

        // 5. Create a target.
        RM_HiCommandDiscoveryTarget target = (RM_HiCommandDiscoveryTarget)
                BaseDataBean.createDataBean("StorEdge_RM_HiCommandDiscoveryTar" +
                        "get", db);

        // 6. Set the target's CreationClassName and Name.
        target.setCreationClassName(target.getCIMClassName());
        // Every registration uses this same fixed name, so there is one HiCommand discovery target
        // per data model.
        target.setName(TARGET_NAME);

        // 7. Add the Scanner-target support using ScannerRegistrar.
        registrar.registerScannerSupport(scanner,
                target.getCIMClassName());

        // 8. Update the target's support using the ScannerRegistrar.
        registrar.updateTargetSupport(target);

        // 9. Add the scanner's required parameter.
        registrar.addScannerRequiredParam(scanner,
                "StorEdge_RM_DiscoveryHiCommandParameter",
                1);

        // The return value is always null; failures surface only as an ESMException from the data
        // model calls above.
        return null;
    }

}
