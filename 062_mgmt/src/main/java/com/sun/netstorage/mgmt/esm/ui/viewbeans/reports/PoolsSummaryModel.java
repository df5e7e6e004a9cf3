/*
 * Holds fixed pool summary rows: the constructor adds twenty five-element Object[] rows to the
 * list itself, Pool-01 through Pool-20, each holding name, array and type strings followed by two
 * Integer values. The static headings array names those five columns in the same order, and
 * options lists three action labels, so a caller can fill table headings, cells and an action menu
 * from one instance and these two arrays.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import java.util.ArrayList;

/**
 * This class will populate a table model with fake data
 */
public final class PoolsSummaryModel extends ArrayList {

    /**
     * Index i of this array labels element i of every row: index 3, Capacity, matches the first
     * Integer and index 4, Service Level, the second.
     */
    public static final String[] headings = {
        "Name",
        "Array",
        "Type",
        "Capacity",
        "Service Level"
    };

    /**
     * Three labels for an action menu with the placeholder first; only labels are stored, with no
     * values attached to them.
     */
    public static final String[] options = {
        "-- Select --",
        "Create LUN",
        "Delete"
    };



    /**
     * Rows are added to this list in the order written, so get(0) returns the Pool-01 row and
     * get(19) the Pool-20 row; the list can be changed afterwards like any ArrayList.
     */
    public PoolsSummaryModel () {

        // The trailing comma after the last Integer is legal in a Java array initializer and adds
        // no element, so this row still has five entries like the others.
        super.add (new Object[] {
            new String ("Pool-01"),
            new String ("Array-01"),
            new String ("T3"),
            new Integer (1),
            new Integer (1),
        });
        super.add (new Object[] {
            new String ("Pool-02"),
            new String ("Array-02"),
            new String ("T3"),
            new Integer (1),
            new Integer (1)
        });
        super.add (new Object[] {
            new String ("Pool-03"),
            new String ("Array-03"),
            new String ("T4"),
            new Integer (2),
            new Integer (1)
        });
        super.add (new Object[] {
            new String ("Pool-04"),
            new String ("Array-04"),
            new String ("T3"),
            new Integer (1),
            new Integer (1)
        });
        // Pool-05 reuses Array-03, as Pool-03 does, so array names repeat across rows while each
        // pool name appears once.
        super.add (new Object[] {
            new String ("Pool-05"),
            new String ("Array-03"),
            new String ("T4"),
            new Integer (2),
            new Integer (2)
        });


        // Rows come in groups of five whose array, type and Integer values repeat the first group:
        // Pool-06 matches Pool-01 in every column but the name, and Pool-11 and Pool-16 do the
        // same.
        super.add (new Object[] {
            new String ("Pool-06"),
            new String ("Array-01"),
            new String ("T3"),
            new Integer (1),
            new Integer (1),
        });
        super.add (new Object[] {
            new String ("Pool-07"),
            new String ("Array-02"),
            new String ("T3"),
            new Integer (1),
            new Integer (1)
        });
        super.add (new Object[] {
            new String ("Pool-08"),
            new String ("Array-03"),
            new String ("T4"),
            new Integer (2),
            new Integer (1)
        });
        super.add (new Object[] {
            new String ("Pool-09"),
            new String ("Array-04"),
            new String ("T3"),
            new Integer (1),
            new Integer (1)
        });
        super.add (new Object[] {
            new String ("Pool-10"),
            new String ("Array-03"),
            new String ("T4"),
            new Integer (2),
            new Integer (2)
        });

        // Third group of five, again the same array, type and Integer pattern as Pool-01 to
        // Pool-05.
        super.add (new Object[] {
            new String ("Pool-11"),
            new String ("Array-01"),
            new String ("T3"),
            new Integer (1),
            new Integer (1),
        });
        super.add (new Object[] {
            new String ("Pool-12"),
            new String ("Array-02"),
            new String ("T3"),
            new Integer (1),
            new Integer (1)
        });
        super.add (new Object[] {
            new String ("Pool-13"),
            new String ("Array-03"),
            new String ("T4"),
            new Integer (2),
            new Integer (1)
        });
        super.add (new Object[] {
            new String ("Pool-14"),
            new String ("Array-04"),
            new String ("T3"),
            new Integer (1),
            new Integer (1)
        });
        super.add (new Object[] {
            new String ("Pool-15"),
            new String ("Array-03"),
            new String ("T4"),
            new Integer (2),
            new Integer (2)
        });

        // Last group of five; after it the list holds twenty rows in total.
        super.add (new Object[] {
            new String ("Pool-16"),
            new String ("Array-01"),
            new String ("T3"),
            new Integer (1),
            new Integer (1),
        });
        super.add (new Object[] {
            new String ("Pool-17"),
            new String ("Array-02"),
            new String ("T3"),
            new Integer (1),
            new Integer (1)
        });
        super.add (new Object[] {
            new String ("Pool-18"),
            new String ("Array-03"),
            new String ("T4"),
            new Integer (2),
            new Integer (1)
        });
        super.add (new Object[] {
            new String ("Pool-19"),
            new String ("Array-04"),
            new String ("T3"),
            new Integer (1),
            new Integer (1)
        });
        super.add (new Object[] {
            new String ("Pool-20"),
            new String ("Array-03"),
            new String ("T4"),
            new Integer (2),
            new Integer (2)
        });

    }



}
