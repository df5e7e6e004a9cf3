/*
 * Holds fixed sample rows for five admin tables as public static maps, which static initializers
 * fill when the class loads. Each outer map goes from a row identifier to an inner map of column
 * key to display string. Both levels are LinkedHashMaps, so iteration returns rows and cells in
 * the order they were put. Nothing here is computed: every value, including percentages and the
 * port, is a literal string. The private constructor stops the class from being instantiated, so
 * the maps are reached only through the class.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 *  Purpose: test data set container
 *
 */


public final class TestDataSet {

    /* DiscoveryStatusTable xml */
    public static final Map RUNNING_DISCOVERY = new LinkedHashMap();

    static {
        // Sample running-discovery rows keyed "0" to "2", each with an address range, a start time
        // and a progress percentage.
        Map row = new LinkedHashMap();
        row.put("discovery.range",
                "172.20.195.10 - 172.20.195.19");    // NOI18N
        row.put("discovery.started",
                "04-15-03 14:38");    // NOI18N
        row.put("discovery.progress",
                "98%");    // NOI18N
        RUNNING_DISCOVERY.put("0", row);    // NOI18N

        // A fresh inner map is made for each row; reusing the previous one would make every outer
        // entry point at the same last-written cells.
        row = new LinkedHashMap();
        row.put("discovery.range",
                "172.20.195.50 - 172.20.195.80");    // NOI18N
        row.put("discovery.started",
                "04-15-03 15:38");    // NOI18N
        row.put("discovery.progress",
                "55%");    // NOI18N
        RUNNING_DISCOVERY.put("1", row);    // NOI18N

        row = new LinkedHashMap();
        row.put("discovery.range",
                "172.20.195.90 - 172.20.195.110");    // NOI18N
        row.put("discovery.started",
                "04-15-03 16:38");    // NOI18N
        row.put("discovery.progress",
                "87%");    // NOI18N
        RUNNING_DISCOVERY.put("2", row);    // NOI18N

    }

    /* OOBTableAndDataHelper xml */
    public static final Map OOB_ASSETS = new LinkedHashMap();

    static {
        // Out-of-band asset rows keyed "dev-0" to "dev-2", each with type, model, name, last
        // discovery time and an Enabled or Disabled status. The field is declared above its static
        // block, and Java runs static initializers in textual order, so the map exists before the
        // block fills it.
        Map row = new LinkedHashMap();
        row.put("discovery.type",
                "Array");    // NOI18N
        row.put("discovery.model",
                "StorEdge T3");    // NOI18N
        row.put("discovery.name",
                "t3-56");    // NOI18N
        row.put("discovery.last",
                "04-15-03 15:38");    // NOI18N
        row.put("discovery.status",
                "Enabled");    // NOI18N
        OOB_ASSETS.put("dev-0", row);    // NOI18N

        row = new LinkedHashMap();
        row.put("discovery.type",
                "Array");    // NOI18N
        row.put("discovery.model",
                "StorEdge T3");    // NOI18N
        row.put("discovery.name",
                "t3-58");    // NOI18N
        row.put("discovery.last",
                "04-15-03 16:38");    // NOI18N
        row.put("discovery.status",
                "Disabled");    // NOI18N
        OOB_ASSETS.put("dev-1", row);    // NOI18N

        row = new LinkedHashMap();
        row.put("discovery.type",
                "Array");    // NOI18N
        row.put("discovery.model",
                "StorEdge 6120");    // NOI18N
        row.put("discovery.name",
                "t3-60");    // NOI18N
        row.put("discovery.last",
                "04-15-03 17:38");    // NOI18N
        row.put("discovery.status",
                "Enabled");    // NOI18N
        OOB_ASSETS.put("dev-2", row);    // NOI18N
    }

    /* HealthSummaryTableAndDataHelper xml */
    public static final Map HEALTH_MONITORING = new LinkedHashMap();

    static {
        // Health monitoring rows reuse the dev-0 to dev-2 keys of OOB_ASSETS but live in a
        // separate outer map, so the two sets never overwrite each other.
        Map row = new LinkedHashMap();
        row.put("health.type",
                "Array");    // NOI18N
        row.put("health.model",
                "StorEdge T3");    // NOI18N
        row.put("health.status",
                "Enabled");    // NOI18N
        HEALTH_MONITORING.put("dev-0", row);

        row = new LinkedHashMap();
        row.put("health.type",
                "Array");    // NOI18N
        row.put("health.model",
                "StorEdge T3B");    // NOI18N
        row.put("health.status",
                "Disabled");    // NOI18N
        HEALTH_MONITORING.put("dev-1", row);

        row = new LinkedHashMap();
        row.put("health.type",
                "Array");    // NOI18N
        row.put("health.model",
                "StorEdge 6120");    // NOI18N
        row.put("health.status",
                "Enabled");    // NOI18N
        HEALTH_MONITORING.put("dev-2", row);
    }

    /* SubscriptionEmailTableAndDataHelper xml */
    public static final Map EMAIL_SUBSCRIBER = new LinkedHashMap();

    static {
        // A single email subscriber row keyed by a numeric string, with name, address and pager
        // cells.
        Map row = new LinkedHashMap();
        row.put("subscriber.subscriber",
                "Sample Subscriber");    // NOI18N
        row.put("subscriber.address",
                "sample.subscriber@mail.example");    // NOI18N
        row.put("subscriber.pager",
                "subscription.pager.no");    // NOI18N
        EMAIL_SUBSCRIBER.put("123456789", row);
    }

    /* SubscriptionSnmpTableAndDataHelper xml */
    public static final Map SNMP_SUBSCRIBER = new LinkedHashMap();

    static {
        // A single SNMP subscriber row holding the subscriber name, trap host and port, with the
        // port kept as a string like every other cell.
        Map row = new LinkedHashMap();
        row.put("subscriber.subscriber",
                "ESM");    // NOI18N
        row.put("subscriber.host",
                "trap-host.example");    // NOI18N
        row.put("subscriber.port",
                "5051");    // NOI18N
        SNMP_SUBSCRIBER.put("987654321", row);
    }

    /**
     * SCCS identification string; nothing in this class reads it.
     */
    static final String sccs_id = "@(#)TestDataSet.java 1.5\t 03/05/17 SMI";

    // Private to enforce static-ness
    private TestDataSet() {}
}
