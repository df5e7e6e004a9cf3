package com.sun.netstorage.mgmt.ui.beans;

import com.iplanet.sso.SSOToken;
import com.sun.netstorage.mgmt.service.jobservice.client.JobServiceFactory;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkActionHandler;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.result.UIResult;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

/**
 * A model bean to unmount filesystems.
 *
 */
public class ESMFileSystemUnmounterBean extends ContextualModelBean
    implements FrameworkActionHandler {

  /**
   *
   * Constructor
   *
   * @param context
   *            FrameworkContext
   */
  public ESMFileSystemUnmounterBean(FrameworkContext context) {
    super(context);
  }

  /**
   * Submits a job to unmount the selected file system.
   * @return FrameworkMessage
   */
  public FrameworkMessage executeAction() {

    FrameworkMessage frameworkmessage = new FrameworkMessage();

    //Getting the asset id
     String assetId = (String) getPresentationTierContext().get("esmNavAssetId");

     SSOToken ssoToken = getPresentationTierContext().getSsoToken();

    ESMResult bpmfSubmitResult;

    //The object which holds different job parameter.
    Map param = new HashMap();
    //The asset id is passed as the file system id.
    param.put("filesystemID", assetId);

    String jobId = null;

    try {
      MiddleTierJobService jobService = JobServiceFactory.getJobService();
      EsmContextInfo contextInfo = new EsmContextInfo(ssoToken );

      bpmfSubmitResult = jobService.submit(contextInfo, "esm.cr.UnmountFileSystemTask", param);
    } catch (ESMException esme) {
      //No job service available
      frameworkmessage.setMessageType(0);
      frameworkmessage.setSummary("esm.error.JobserviceNotFound");
      frameworkmessage.setDetail("esm.error.UnabletosubmitJob");
      return frameworkmessage;
    } catch (RemoteException re) {
      //Unable to reach job service
      frameworkmessage.setMessageType(0);
      frameworkmessage.setSummary("esm.error.JobserviceNotFound");
      frameworkmessage.setDetail("esm.error.UnabletosubmitJob");
      return frameworkmessage;
    }
    //Job submitted successfully
    frameworkmessage.setMessageType(1);
    frameworkmessage.setSummary("esm.jobs.type.fsUnmount");
    // The detail text is the localized form of the status string that submit returned.
    String msg = new UIResult(bpmfSubmitResult.getStatusString()).
       getLocalizedMessage();
    frameworkmessage.setDetail(msg);

    return frameworkmessage;
  }
}
