/*
 * Holds a replication priority and three on/off settings for a set or group as boxed Integer and
 * Boolean values, so any of them can be null; the no-argument constructor leaves all four null.
 */
package com.sun.netstorage.mgmt.rrm.data.views;

import java.io.Serializable;

public class ModifySetOrGrpPropsVO implements Serializable {
    private Integer replicationPriority;
    private Boolean autoSynchronize;
    private Boolean snapBeforeSync;
    private Boolean snapWithPrimary;

    public ModifySetOrGrpPropsVO() {
        
    }

    /**
     * The three Boolean flags come first and the priority last, unlike the field order; since the
     * three flags share a type, swapping them still compiles.
     */
    public ModifySetOrGrpPropsVO(Boolean autoSynchronize, Boolean snapBeforeSync, Boolean snapWithPrimary,
            Integer replicationPriority) {
        this.autoSynchronize = autoSynchronize;
        this.snapBeforeSync = snapBeforeSync;
        this.snapWithPrimary = snapWithPrimary;
        this.replicationPriority = replicationPriority;
        
    }
    public Integer getReplicationPriority() {
        return replicationPriority;
    }

    public void setReplicationPriority(Integer replicationPriority) {
        this.replicationPriority = replicationPriority;
    }

    /**
     * Unboxing a null result to boolean throws NullPointerException, so a caller needs a null
     * check before using it as a primitive.
     */
    public Boolean getAutoSynchronize() {
        return autoSynchronize;
    }

    public void setAutoSynchronize(Boolean autoSynchronize) {
        this.autoSynchronize = autoSynchronize;
    }

    public Boolean getSnapBeforeSync() {
        return snapBeforeSync;
    }

    public void setSnapBeforeSync(Boolean snapBeforeSync) {
        this.snapBeforeSync = snapBeforeSync;
    }

    public Boolean getSnapWithPrimary() {
        return snapWithPrimary;
    }

    public void setSnapWithPrimary(Boolean snapWithPrimary) {
        this.snapWithPrimary = snapWithPrimary;
    }
}
