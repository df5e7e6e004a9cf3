/*
 * Turns the custom discovery schedule of one asset on or off as a UI job. The constructor reads
 * the asset id and the flag from the input map, and execute resolves that id through Delphi, hands
 * the element and flag to ACIConfigure, then commits the Delphi transaction and returns success.
 */
package com.sun.netstorage.mgmt.service.servicetierjobs.uiaction;

import com.sun.netstorage.mgmt.component.aci.ACIConfigure;
import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement;
import com.sun.netstorage.mgmt.service.jobservice.ServiceJob;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.Map;

/** This class is for enable a custom sccheduer. */
public class ACIEnableScanJob extends UIDbJob implements UIActionConstants {

    /**
     * Read from the input key "boolean" and passed unchanged to ControlTargetSchedule.
     */
    Boolean enable;
    String assetId;

    /** Generate an enable custom scheduler job. */
    public ACIEnableScanJob(
            String esmOpName,
            String opID,
            int parallelism,
            MiddleTierJobService jobService,
            String[] esmOp,
            String defaultParm,
            String username,
            Map input)
            throws ESMException {
        super(
                esmOpName,
                opID,
                parallelism,
                jobService,
                esmOp,
                defaultParm,
                username,
                input);

        // Both casts throw ClassCastException if the map holds another type under these keys.
        assetId = (String) input.get("esmNavAssetId");
        enable = (Boolean) input.get("boolean");
        ServiceJob.dumpFields(this);
    }

    /** Enable a custom scheduler on an asset. */
    ESMResult execute(Delphi delphi) throws ESMException {

        // The cast assumes the parsed bean is a ManagedSystemElement.
        ManagedSystemElement asset = (ManagedSystemElement)BaseDataBean.parseESMOP(assetId, delphi);
        ACIConfigure jobOMCI = new ACIConfigure();

        jobOMCI.ControlTargetSchedule(asset, enable);

        // The commit follows the schedule call, so an ESMException thrown there skips it.
        delphi.commitTransaction();

        return ESMResult.SUCCESS;
    }
}
