/*
 * Holds a fixed table of six Feature entries, each pairing a short code with a longer
 * licensed-feature name.
 */
package com.sun.netstorage.array.mgmt.sp.licensing;

public class FeatureFactory {
	static Feature[] features = { new Feature("SPM", "SunStorEdge_DataPoolManagementLicensedFeature"),
			new Feature("DRA", "SunStorEdge_ReplicationAsyncLicensedFeature"),
			new Feature("DRS", "SunStorEdge_ReplicationSyncLicensedFeature"),
			new Feature("DSS", "SunStorEdge_SnapshotLicensedFeature"),
			new Feature("DMR", "SunStorEdge_LocalMirroringLicensedFeature"),
			new Feature("HPM", "SunStorEdge_HeterogeneousPoolManagementLicensedFeature")
	};

	/**
	 * Returns the static array itself, so a change a caller makes to any element is seen by every
	 * later caller.
	 */
	public static Feature[] getFeatures() {
	    return features;
	}
}
