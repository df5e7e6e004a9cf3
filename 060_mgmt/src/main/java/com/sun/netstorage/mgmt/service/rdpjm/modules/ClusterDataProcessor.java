/*
 * Detaches policies from the members of a cluster asset and marks the cluster's hosted virtual
 * computer systems as managed. process reads a ReportInfo from the input map, resolves the report
 * job's asset through the Delphi handle given to the constructor, and stops early unless that
 * asset is a cluster. That same Delphi handle is used for every lookup and for the prototype beans
 * built here. When a policy is unassigned, the method puts "synchronize" = TRUE into the caller's
 * map. Delphi and ESM failures come back to the caller as a ProcessingException carrying the
 * original result.
 */
package com.sun.netstorage.mgmt.service.rdpjm.modules;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.ComputerSystem;
import com.sun.netstorage.mgmt.data.databean.cim.HostingCS;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_BehaviorConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Cluster;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ReportJob;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_VirtualComputerSystem;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AssetType;
import com.sun.netstorage.mgmt.service.rdpjm.report.ReportInfo;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.Map;

public class ClusterDataProcessor implements ProcessingModule
{

    /** tracer */
    static ESMTracer objESMTracer = new ESMTracer(
        "com.sun.netstorage.mgmt.service.rdpjm.modules");

    public boolean blnIsInstancesNew = false;
    public boolean blnIsInstancesModified = false;
    public boolean blnIsInstancesDeleted = false;
    public boolean blnIsInstancesRaw = false;
    private long startTime;

    private Delphi objDelphi = null;

    boolean blnDelphiPassedIn = false;

    public ClusterDataProcessor(Delphi objDelphi_)
    {
        // A null Delphi is only logged at info level; no exception is thrown, so objDelphi stays
        // null and blnDelphiPassedIn stays false.
        if (objDelphi_ != null)
        {
            objDelphi = objDelphi_;
            blnDelphiPassedIn = true;

        }
        else
        {
            if (objESMTracer.isInfo())
            {
                objESMTracer.infoESM(this,
                                     "Error: Unable to perform processing. " +
                                     "Null Delphi object passed in Constructor!");
            }
        }
    }

    public void process(Map inputParams)
        throws ProcessingException, IllegalStateException
    {

        BaseDataBean objDataBean = null;
        // The caller must supply a ReportInfo under the key "report_info"; the same map also
        // carries the "synchronize" flag back out.
        ReportInfo objReportInfo = (ReportInfo)inputParams.get(
            "report_info");
        RM_ReportJob objReportJob = objReportInfo.getJobBean();
        // Without a job bean there is no asset ID to resolve, so processing fails with a
        // resource-keyed status instead.
        if (objReportJob == null) {
            throw new ProcessingException("F_NO_REPORT_JOB_FAILED",
                                          "com.sun.netstorage.mgmt.service.result.resources.resultStatus");
        }
        try {
            objDataBean = (BaseDataBean)BaseDataBean.parseESMOP(
                objReportJob.getAssetESMID(), objDelphi);
            String strAssetClass = objDataBean.getTopLevelAssetClass();
            // A null asset class skips all work and returns normally, just as a non-cluster class
            // does.
            if (strAssetClass != null) {
                if (!strAssetClass.equals(RM_AssetType.CLUSTER.toString())) {
                    return;
                }else{
                   objESMTracer.fineESM(this,"Getting all the cluster member!");
                   // The cast is valid because the asset class was just checked to be CLUSTER.
                   ComputerSystem[] objComputerSystem =
                       ((RM_Cluster)objDataBean).getInstancesByParticipatingCSDependent(null);
                   if(objComputerSystem!=null && objComputerSystem.length>0){
                      for(int i=0;i<objComputerSystem.length;i++){
                         RM_BehaviorConfig[] objRM_BehaviorConfig =
                               objComputerSystem[i].getInstancesByRM_ElementBehaviorConfig(null);
                         // A member with no policies is passed over, so a cluster whose members
                         // hold no policies leaves the map untouched.
                         if(objRM_BehaviorConfig!=null && objRM_BehaviorConfig.length>0){
                            objESMTracer.infoESM(this,
                                 "Removing the policies associated " + "with the cluster member!");
                            for(int j=0;j<objRM_BehaviorConfig.length;j++){
                               objRM_BehaviorConfig[j].unassignFromAsset(objComputerSystem[i]);
                               // This is set once per unassigned policy; repeats only overwrite
                               // the same TRUE value.
                               inputParams.put(
                                     "synchronize", Boolean.TRUE);
                            }
                         }
                      }
                   }
                   objESMTracer.fineESM(this,
                                     "Getting all the Virtual host of this cluster!");

                    RM_VirtualComputerSystem objVCS_Prototype = new RM_VirtualComputerSystem(objDelphi);
                    RM_Cluster objCluster = ((RM_Cluster)objDataBean);
                    // The association prototype, with the cluster as antecedent, is combined with
                    // the virtual-system prototype to fetch the virtual computer systems hosted by
                    // this cluster.
                    HostingCS objHostingCS = new HostingCS(objDelphi);
                    objHostingCS.setAntecedent(objCluster);
                    DataBean[] objDataBeanDependentVCS =
                        objCluster.getInstancesBy(objHostingCS,
                                                  null,
                                                  true,objVCS_Prototype);
                    if(objDataBeanDependentVCS!=null && objDataBeanDependentVCS.length>0){
                       objESMTracer.fineESM(this,
                                     "Setting the ManagementState of the virtual host to MANAGED " +
                                                                 "if it is not missing!");
                       for(int i=0;i<objDataBeanDependentVCS.length;i++){
                          // Per the inline comments, state 3 means missing and is left alone;
                          // every other state, for example 4, is rewritten to 2 (managed) and
                          // saved one instance at a time.
                          if(((Short)objDataBeanDependentVCS[i].getProperty(
                                          "ManagementState")).
                                shortValue()!=3){//Missing

                             objDataBeanDependentVCS[i].setProperty(
                                         "ManagementState",
                                 new Short((short)2));//Managed
                             objDataBeanDependentVCS[i].updateInstance();
                          }
                       }
                    }
                }
            }
        }
        catch (DelphiException ex) {
            // Only the result object of the caught exception is passed on to the
            // ProcessingException.
            throw new ProcessingException(ex.getResult());
        }
        catch (ESMException ex) {
            throw new ProcessingException(ex.getResult());
        }
    }
}
