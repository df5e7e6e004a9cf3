/*
 * Runs a fixed series of view lookups through one ViewManager and prints each result to standard
 * output for inspection. Each view name joins a component type with "-Asset" or "-Health", and its
 * key array holds the same first value, followed for every component type except the cluster by a
 * second identifier for the part. Every lookup is printed at once by printView, which writes the
 * column names, then the localized column names, then the data rows. The process exits with status
 * 0 after the last view.
 */
package com.sun.jade.apps.persistence.service;

/**
 * This class is used for development testing.
 */
public class ViewTest {
    public static final String sccs_id = "@(#)ViewTest.java	1.3 03/15/02 SMI";
    
    /**
     * main method to test ViewManager class
     * 
     * @param args not used
     */
    public static void main(String[] args) {
        ViewManager vm = new ViewManager();
        TableViewResult tvr = null;
        
        Object[] obj = null;
        
        //Testing T3Cluster
        tvr = (TableViewResult)vm.retrieveView("T3Cluster-Asset", 
        new Object[]{"50020F230000095F"});
        // The cast assumes retrieveView returns a TableViewResult for these names; any other type
        // ends main with a ClassCastException, so no later view is printed.
        printView(tvr);
        
        // The Health view takes the same single key as the Asset view above it.
        tvr = (TableViewResult)vm.retrieveView("T3Cluster-Health", 
        obj = new Object[]{"50020F230000095F"});
        printView(tvr);
        
        //Testing T3DiskDrive
        tvr = (TableViewResult)vm.retrieveView("T3DiskDrive-Asset", 
        obj = new Object[]{"50020F230000095F","u1d1"});
        // Component views take two keys: the same first value as the cluster, then the part's own
        // identifier.
        printView(tvr);
        
        tvr = (TableViewResult)vm.retrieveView("T3DiskDrive-Health", 
        obj = new Object[]{"50020F230000095F","u1d1"});
        printView(tvr);
        
        //Testing T3FibrePort
        tvr = (TableViewResult)vm.retrieveView("T3FibrePort-Health", 
        obj = new Object[]{"50020F230000095F","u1p1"});
        // Fibre ports get only a Health lookup; every other component type here is queried for
        // Asset, then Health.
        printView(tvr);
        
        //Testing T3LoopController
        tvr = (TableViewResult)vm.retrieveView("T3LoopController-Asset", 
        obj = new Object[]{"50020F230000095F","u1l1"});
        printView(tvr);
        
        tvr = (TableViewResult)vm.retrieveView("T3LoopController-Health", 
        obj = new Object[]{"50020F230000095F","u1l1"});
        printView(tvr);
        
        //Testing T3Midplane
        tvr = (TableViewResult)vm.retrieveView("T3Midplane-Asset", 
        obj = new Object[]{"50020F230000095F","u1mpn"});
        printView(tvr);
        
        tvr = (TableViewResult)vm.retrieveView("T3Midplane-Health", 
        obj = new Object[]{"50020F230000095F","u1mpn"});
        printView(tvr);
        
        //Testing T3PCU
        tvr = (TableViewResult)vm.retrieveView("T3PCU-Asset", 
        obj = new Object[]{"50020F230000095F","u1pcu1"});
        printView(tvr);
        
        tvr = (TableViewResult)vm.retrieveView("T3PCU-Health", 
        obj = new Object[]{"50020F230000095F","u1pcu1"});
        printView(tvr);
        
        //Testing T3SCSIController
        tvr = (TableViewResult)vm.retrieveView("T3SCSIController-Asset", 
        obj = new Object[]{"50020F230000095F","u1ctr"});
        printView(tvr);
        
        tvr = (TableViewResult)vm.retrieveView("T3SCSIController-Health", 
        obj = new Object[]{"50020F230000095F","u1ctr"});
        printView(tvr);
        
        //Testing T3UCS
        tvr = (TableViewResult)vm.retrieveView("T3UCS-Asset", 
        obj = new Object[]{"50020F230000095F","unit1"});
        printView(tvr);
        
        tvr = (TableViewResult)vm.retrieveView("T3UCS-Health", 
        obj = new Object[]{"50020F230000095F","unit1"});
        printView(tvr);
        
        //Testing T3VolumeSet
        tvr = (TableViewResult)vm.retrieveView("T3VolumeSet-Asset", 
        obj = new Object[]{"50020F230000095F","u1vol1"});
        printView(tvr);
        
        tvr = (TableViewResult)vm.retrieveView("T3VolumeSet-Health", 
        obj = new Object[]{"50020F230000095F","u1vol1"});
        printView(tvr);
        
        // Reached only if every lookup and print succeeded, since nothing in main catches an
        // exception.
        System.exit(0);
    }
    
    // Prints column names, localized column names and data rows.
    private static void printView(TableViewResult tvr){
        String titles[];
        String locTitles[];
        Object[][] objs = null;
        
        // A null tvr fails here with a NullPointerException before anything is printed.
        objs = tvr.getData();
        
        titles = tvr.getColumnNames();
        // Each name is followed by a comma, including the last, so a header of two columns prints
        // as "a,b,".
        for(int i=0; i<titles.length; i++)
            System.out.print(titles[i]+",");
        
        System.out.println();

        locTitles = tvr.getLocalizedColumnNames();
        for(int i=0; i<locTitles.length; i++)
            System.out.print(locTitles[i]+",");
        System.out.println();
        
        // The inner loop uses each row's own length, so rows of different widths print as they
        // are, one line per row.
        for(int j=0; j<objs.length; j++){
            for(int k=0; k<objs[j].length; k++){
                System.out.print(objs[j][k]+", ");
            }
            System.out.println();
        }
    }
    
}
