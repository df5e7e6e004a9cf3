/*
 * Creates a new application instance under an existing application and links a list of assets to
 * it. The application is looked up by its internal name, and the job returns FAILED if it is not
 * found. Otherwise the instance is stored with its name, base URL and optional port, tied to the
 * application, and linked to each parsed asset. One commit at the end covers all of these writes.
 */
package com.sun.netstorage.mgmt.service.servicetierjobs.uiaction;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedElement;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_LLApp;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_LLAppInstance;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.Map;
import java.util.Vector;

/**
 * Create an application instance and associate a number of assets with it
 */
public class LLNewAppJob extends UIDbJob implements UIActionConstants {
    Vector assetIds;
    String customName;
    String baseURL;
    String port;
    String internalAppName;

    public LLNewAppJob(
            String jobID,
            String jobName,
            int priority,
            MiddleTierJobService mtjs,
            String args[],
            String username,
            String password,
            Map params) throws ESMException {
        super(jobID, jobName, priority, mtjs, args, username, password, params);

        assetIds = requiredVector("assetIds");
        customName = requiredString("customName");
        baseURL = requiredString("baseURL");
        // port is optional; unlike the other values it is read directly from the map.
        port = (String) params.get("port");
        internalAppName = requiredString("internalAppName");
    }

    /**
     * Override execute method to perform job
     * @param delphi the persistence store
     * @throws ESMException esm exception
     * @return ESMREsult indicating success or otherwise
     */
    public ESMResult execute(Delphi delphi) throws ESMException {
        // Look up the application
        RM_LLApp app = new RM_LLApp(delphi);

        app.setInternalAppName(internalAppName);
        // A missing application returns FAILED before anything is written.
        if (app.getInstance() == null) {
            return ESMResult.FAILED;
        }

        RM_LLAppInstance llApp = new RM_LLAppInstance(delphi);
        llApp.setCustomAppName(customName);
        llApp.setBaseURL(baseURL);
        // A null or empty port leaves the port unset on the new instance.
        if (port != null && !"".equals(port)) {
            llApp.setPort(port.toString());
        }
        // The instance is stored before any association refers to it.
        llApp.putInstance();

        // add the association to the application itself
        app.addInstanceByRM_LLAppInstType(llApp);

        for (int i = 0; i < assetIds.size(); i++) {
            String assetId = assetIds.elementAt(i).toString();

            ManagedElement asset =
                    (ManagedElement) ManagedElement.parseESMOP(assetId, delphi);

            llApp.addInstanceByRM_LLElementsApp(asset);

        }
        // A parseESMOP failure inside the loop throws before this single commit is reached.
        delphi.commitTransaction();



        return ESMResult.SUCCESS;
    }
}
