package com.sun.netstorage.mgmt.esm.logic.revanalysis.api;

import com.sun.netstorage.mgmt.esm.common.group.GroupSpecificationIF;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Locale;

/**
 * Revision analysis: compares the revisions of the elements' components with the ones they
 * should have and names the upgrades to make, per element (element centric) or per upgrade
 * (upgrade centric). The data gathering runs as a job, whose id is returned.
 */
public interface RevisionAnalysisService extends Remote {
    ElementCentricSummaryReport getECSummary(GroupSpecificationIF targets, Locale locale)
        throws RemoteException, RevisionAnalysisServiceException;

    UpgradeCentricSummaryReport getUCSummary(GroupSpecificationIF targets, Locale locale)
        throws RemoteException, RevisionAnalysisServiceException;

    UpgradeDetailsReport getUpgradeDetails(Identity element, Locale locale)
        throws RemoteException, RevisionAnalysisServiceException;

    /** Gathers the revision data of every element; returns the job id. */
    String runRevAnalysisDataGathering()
        throws RemoteException, RevisionAnalysisServiceException;

    /** Gathers the revision data of the given elements; returns the job id. */
    String runRevAnalysisDataGathering(GroupSpecificationIF targets)
        throws RemoteException, RevisionAnalysisServiceException;
}
