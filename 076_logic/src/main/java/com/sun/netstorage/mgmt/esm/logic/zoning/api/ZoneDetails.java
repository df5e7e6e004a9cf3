package com.sun.netstorage.mgmt.esm.logic.zoning.api;

import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;

import java.io.Serializable;
import java.util.Locale;

/**
 * One zone in full: its identity, name, type (e.g. "Soft" or "Hard"), whether it is in the
 * active zone set, and its member ports. The texts for display take the caller's locale; the
 * zoning service has only the English texts ("Active"/"Inactive" as for zone sets).
 */
public class ZoneDetails extends ZoneSummary {
    private final Identity identity;
    private final String type;
    private final boolean active;
    private final MemberDetails[] memberDetails;

    public ZoneDetails(Identity identity, String name, String type, boolean active,
                       MemberDetails[] memberDetails) {
        super(name);
        this.identity = identity;
        this.type = type;
        this.active = active;
        this.memberDetails = memberDetails;
    }

    public Identity getIdentity() {
        return identity;
    }

    public String getType() {
        return type;
    }

    public String getType(Locale locale) {
        return type;
    }

    public String isActive(Locale locale) {
        return active ? ZoneSetSummary.ACTIVE : ZoneSetSummary.INACTIVE;
    }

    public MemberDetails[] getMemberDetails() {
        return memberDetails;
    }
}
