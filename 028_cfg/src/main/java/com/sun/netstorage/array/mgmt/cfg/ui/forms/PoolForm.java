package com.sun.netstorage.array.mgmt.cfg.ui.forms;

import com.sun.netstorage.array.mgmt.cfg.mgmt.business.RaidGroupInterface;

import java.util.List;

import org.apache.struts.action.ActionForm;

/**
 * Form of the storage pools pages: the pool whose details are shown, the pools selected for
 * initialization or for going online or offline, the names of those already online, the volumes
 * the operation affects and the page the request came from.
 */
public class PoolForm extends ActionForm {
    private String comingFrom;              // the page to go back to
    private RaidGroupInterface detailedPool; // the pool shown on the details page
    private List selectedPools;             // the pools the operation works on
    private List onlinePoolNames;           // names of the selected pools that are online
    private List affectedVolumes;           // the volumes of the selected pools

    public String getComingFrom() {
        return comingFrom;
    }

    public void setComingFrom(String page) {
        this.comingFrom = page;
    }

    public RaidGroupInterface getDetailedPool() {
        return detailedPool;
    }

    public void setDetailedPool(RaidGroupInterface pool) {
        this.detailedPool = pool;
    }

    public List getSelectedPools() {
        return selectedPools;
    }

    public void setSelectedPools(List list) {
        this.selectedPools = list;
    }

    public List getOnlinePoolNames() {
        return onlinePoolNames;
    }

    public void setOnlinePoolNames(List list) {
        this.onlinePoolNames = list;
    }

    public List getAffectedVolumes() {
        return affectedVolumes;
    }

    public void setAffectedVolumes(List list) {
        this.affectedVolumes = list;
    }
}
