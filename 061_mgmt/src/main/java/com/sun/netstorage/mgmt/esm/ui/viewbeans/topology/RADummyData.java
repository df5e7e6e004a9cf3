/*
 * Holds fixed sample rows for three tables (element, UID and detail), each paired with an array of
 * heading message keys. The static blocks run once when the class is loaded, so every list is
 * filled before any caller can read it. Each row is an Object array of Strings, and the value at
 * each index lines up with the heading key at the same index in its heading array.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.topology;

import java.util.ArrayList;

/**
 * Supplies some hardcoded data to display on tables
 *
 */
public final class RADummyData {
        // headings of the element table
        public static final String[] rae_headings =
        {"ra.ec.heading1", "ra.ec.heading2", "ra.ec.heading3", "ra.ec.heading4", "ra.ec.heading5"};

        /**
         * Reused as the fourth value of the first element row, so that row's timestamp cell shows
         * this same string.
         */
        public static final String rae_timestamp="Sep 27th 2003";

        public static final String rae_uids = "333333-01";
        // headings of the UID table
        public static final String[] rau_headings =
        {"ra.uc.heading1", "ra.uc.heading2", "ra.uc.heading3", "ra.uc.heading4"};
        // headings of the details table
        public static final String[] detail_headings =
        {"ra.detail.heading1", "ra.detail.heading2", "ra.detail.heading3",
            "ra.detail.heading4", "ra.detail.heading5", "ra.detail.heading6"};

        // element rows
        public static final ArrayList rae_data = new ArrayList();

        static {
            // Five values, one for each of the five rae_headings keys; the last cell packs several
            // IDs into one comma-joined string.
            rae_data.add(
                new Object [] {new String("ancor-01"),
                               new String ("Ancor"),
                               new String (
                                    "Ancor-model"),
                               new String (rae_timestamp),
                               new String ("444444-01,444444-02")});

            rae_data.add(
                new Object [] {new String("t3-01"),
                               new String ("Sun"),
                               new String (
                                    "StorEdge T3"),
                               new String (
                                    "Feb 2nd 2003"),
                               new String (
                                    "333333-01,333333-02,333333-03,")
                    });

            rae_data.add(
                new Object [] {new String("host-01"),
                               new String ("Sun"),
                               new String (
                                    "Sun-model"),
                               new String ("Sep 17th 2003"),
                               new String ("555555-01,555555-02,555555-03")
                    });
        }




        /**
         * UID table rows, four values each to match the four rau_headings keys; final fixes only
         * the reference, so callers sharing this list see each other's add or remove calls.
         */
        public static final ArrayList rau_data = new ArrayList();

        static {
            // The last value lists several element names joined by commas inside a single cell.
            rau_data.add(
                new Object [] {new String("1111111"),
                               new String ("upgrade t3 firmware"),
                               new String ("StorEdge T3"),
                               new String ("t3-1,t3-2,t3-3,")
                    });

            rau_data.add(
                new Object [] {new String("3333333"),
                               new String ("upgrade host firmware"),
                               new String ("Host"),
                               new String ("host01,host02")
                    });


            // Same last three values as the first UID row, differing only in the first value.
            rau_data.add(
                new Object [] {new String("5555555"),
                               new String ("upgrade t3 firmware"),
                               new String ("StorEdge T3"),
                               new String ("t3-1,t3-2,t3-3,")
                    });
        }


        /**
         * Detail table rows with six values each, one per detail_headings key, filled in the
         * static block below.
         */
        public static final ArrayList detail_data = new ArrayList();

        static {
            detail_data.add(new Object [] {
                new String ("u1ctr"),
                new String ("Controller"),
                new String ("0200/020104"),
                new String ("2.1"),
                new String ("3.0"),
                new String ("111111-01")
                });

            detail_data.add(new Object [] {
                new String ("u1d1"),
                new String ("Disk"),
                new String ("FB18"),
                new String ("1.8"),
                new String ("2.0"),
                new String ("222222-01")
                });




        }

        static final String sccs_id =
        "@(#)RADummyData.java 1.2     03/09/30 SMI";
    }
