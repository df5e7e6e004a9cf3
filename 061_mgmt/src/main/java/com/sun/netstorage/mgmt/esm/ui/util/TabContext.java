package com.sun.netstorage.mgmt.esm.ui.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 *  This class is a wrapper of the base tabs.
 *
 */
public class TabContext implements Serializable {
    /**
     * Indicate that the linkModel will be added at a incremental way
     */
    public static final int INCREMENTAL_MODE = 1;

    /**
     * Indicate that all the stored linkModels will be flushed, and
     * this new LinkModel will be added.
     */
    public static final int FLUSH_MODE = 0;

    /**
     * Indicate that the links of every tab are kept.
     */
    private static final int MEMORIZE_MODE = 2;

    /**
     * Indicate that only the links of the last active tab are kept.
     */
    private static final int REFRESH_MODE = 3;

    /**
     * The HashMap variable to store the links.
     */
    private HashMap linkMap = new HashMap();

    /**
     * The last tab name
     */
    private String lastTabName;

    /**
     * The sub tab name
     */
    private String lastSubTabName;

    /**
     * The sub sub tab name
     */
    private String lastThirdTabName;

    /**
     * Defaults to REFRESH_MODE and has no setter, so the map normally keeps only the last tab that
     * was given links.
     */
    private int tabMode = REFRESH_MODE;

    public static final String sccs_id = "@(#)TabContext.java\t1.6 01/09/04 SMI";

    //********************* public functions ********************//

    /**
     * Add a link to the tab manager
     *
     * @param tabName   tab name
     * @param subTabName sub tab name
     * @param thirdTabName third tab name
     * @param link link model
     * @param mode  FLUSH_MODE or INCREMENTAL_MODE
     */
    public void addLink(String tabName, String subTabName, String thirdTabName,
                        LinkModel link, int mode) {

        // The last tab names are recorded even when mode is neither INCREMENTAL_MODE nor
        // FLUSH_MODE.
        lastTabName = tabName;
        lastSubTabName = subTabName;
        lastThirdTabName = thirdTabName;

        // convert link model to String[3]: pageName, pageTitle and linkValue
        String[] linkObj = new String[3];
        if (link != null) {
            linkObj[0] = link.getPageName();
            linkObj[1] = link.getPageTitle();
            linkObj[2] = link.getLinkValue();
        }

        ArrayList links = null;

        if (mode == INCREMENTAL_MODE) {
            // If a LinkModel is already present in the arrayList, we will
            // adjust the array to only include links up to that point.
            int stopSign = -1; // used to prune the linkArray if needed
     
            if (linkMap.get(tabName) == null) {
                links = new ArrayList();
            } else {
                // Each map value is Object[3] of {ArrayList of String[3] links, sub tab name,
                // third tab name}.
                links = (ArrayList)((Object[])linkMap.get(tabName))[0];
            }
            
            for (int i = 0; i < links.size(); i++) {
                 String[] theLinkObj = (String[])links.get(i);
                 String theName = theLinkObj[0];
                 // Matching is by page name only. If a page is revisited, the trail is cut back to
                 // before it and the new link is added, so links [A,B,C] plus B becomes [A,B]. A
                 // null page name never matches.
                 if (theName != null && theName.equals(linkObj [0]))  {
                     stopSign = i;
                     break;
                 }
            }
            
            if (stopSign != -1) {
                // if stopSign is valid, we need to prune the ArrayList
                for (int i = links.size() - 1; i >= stopSign; i--) {
                    links.remove(i);
                }
            }
            
            links.add(linkObj);     // Add the LinkModel
        } else if (mode == FLUSH_MODE) {
            links = new ArrayList();     // flush the array
            links.add(linkObj);     // Add the LinkModel
        }

        // With any mode other than INCREMENTAL_MODE or FLUSH_MODE, links stays null and a null
        // list is stored; getLinks would then fail on it, while toString checks for null.
        Object[] mo = new Object[3];
        mo[0] = links;
        mo[1] = subTabName;
        mo[2] = thirdTabName;

        if (tabMode == MEMORIZE_MODE) {
            linkMap.put(tabName, mo);
        } else if (tabMode == REFRESH_MODE) {
            // In REFRESH_MODE every other tab's links are dropped before this tab is stored.
            linkMap.clear();
            linkMap.put(tabName, mo);
        }
    }

    /**
     * get the HashMap for copy and serialize
     *
     * @return the HashMap
     */
    public HashMap getLinkMap() {
        // Returns the live map, not a copy, so outside changes affect this context.
        return linkMap;
    }

    /**
     * set the HashMap for copy and serialize
     *
     * @param linkMap the HashMap
     */
    public void setLinkMap(HashMap linkMap) {
        this.linkMap = linkMap;
    }

    ///////////////////////////////////
    // setTab functions
    //

    /**
     * Set the last tab name
     * @param name  the tab name
     */
    public void setLastTabName(String name) {
        lastTabName = name;
    }

    /**
     * Set the sub tab name
     * @param name  the sub tab name
     */
    public void setLastSubTabName(String name) {
        lastSubTabName = name;
    }

    /**
     * Set the sub sub tab name
     * @param name the sub sub tab name
     */
    public void setLastThirdTabName(String name) {
        lastThirdTabName = name;
    }

    /**
     * Get the tab name
     * @return the tab name
     */
    public String getLastTabName() {
        return lastTabName;
    }

    /**
     * Get the sub tab name
     * @return  the sub tab name
     */
    public String getLastSubTabName() {
        return lastSubTabName;
    }

    /**
     * Get the sub sub tab name
     * @return  the sub sub tab name
     */
    public String getLastThirdTabName() {
        return lastThirdTabName;
    }

    //////////////////////////////////////
    // Query Functions
    //

    /**
     * Get the tab links
     *
     * @param tabName   the tab name
     *
     * @return  the sequence tab array
     */
    public LinkModel[] getLinks(String tabName) {

        if (tabName == null)
            return null;

        if (linkMap.get(tabName) == null) {
            return null;
        }

        ArrayList linkObjs = (ArrayList)((Object[])linkMap.get(tabName))[0];

        // convert String[3] to LinkModels
        LinkModel[] links = new LinkModel[linkObjs.size()];
        for (int i = 0; i < linkObjs.size(); i++) {
            String[] linkObj = (String[])linkObjs.get(i);
            // A new LinkModel is built for every call, so changes to the returned models never
            // reach the stored links.
            links[i] = new LinkModel(linkObj[0], linkObj[1], linkObj[2]);
        }

        return links;
    }

    /**
     * Get the sub tabName
     *
     * @param tabName the tabName
     *
     * @return  the sub tab name
     */
    public String getSubTabName(String tabName) {
        if (tabName == null)
            return null;

        if (linkMap.get(tabName) == null) {
            return null;
        }
        return (String) ((Object[])linkMap.get(tabName))[1];
    }

    /**
     * Get the sub sub tab name
     * @param tabName the tab name
     *
     * @return the sub sub tab name
     */
    public String getThirdTabName(String tabName) {
        if (tabName == null)
            return null;

        if (linkMap.get(tabName) == null) {
            return null;
        }
        return (String)((Object[])linkMap.get(tabName))[2];
    }

    /**
     * print out the arraylist for debug
     *
     * @return the string format
     */
    public String toString() {
        String ret = "";
        ret = ret + lastTabName + " " +  lastSubTabName
            + " " + lastThirdTabName;

        Set keys = linkMap.keySet();
        // Obtain an Iterator for the entries Set
        Iterator iter = keys.iterator();

        while (iter.hasNext()) {
            String key = (String)iter.next();
            ret = ret + " " + key;
            Object[] objArr = (Object[])linkMap.get(key);
            ArrayList  links = (ArrayList)objArr[0];
            if (links != null) {
                for (int i = 0; i < links.size(); i++) {
                     ret = ret + " " + ((String[])links.get(i))[2];
                }
            }
        }
        return ret;
    }
}
