package com.sun.netstorage.array.mgmt.cfg.ui.taglib;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.NoSuchRaidLevelException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.TooManyCIMInstanceException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ZeroCIMInstanceReturnedException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.DiskInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.RaidGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.Globals;
import org.apache.struts.util.MessageResources;
import org.apache.struts.util.ResponseUtils;

/**
 * JSP tag displaying the Array Overview report
 *
 */
public class ArrayOverviewDisplay extends TagSupport {

    /**
     * message sources
     */
    private MessageResources messages = null;


    /**
     * html for start of first table table
     */
    private static final String OUT_TABLE_START =
        "<table class=\"back-table\" border=\"0\" cellspacing=\"0\" cellpadding=\"1\">\n" +
        "\t<tr>\n\t\t<td>\n\t\t<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" class=\"front-table\" >\n"+
        "\t\t<TR>\n" +
        "\t\t <TD> \t\t<div class=\"content-layout\">";

    /**
     * html segment for end of first table
     */
    private static final String OUT_TABLE_END =
        "\t\t</div>\n\t\t</TD>\n"+
        "\t</TR>\n"+
        "\t</TABLE>\n"+
        "\t</TD>"+
        "\t</TR>"+
        "\t</TABLE>\n"+
        "&nbsp;";

    /**
     * html segment for the start of the table for tray information
     */
    private static final String TRAY_TABLE_START =
        "<TABLE BORDER=\"0\" cellpadding=\"0\" CELLSPACING=\"2\" bgcolor=\"white\" width=\"390\">\n" +
        "  <tr><!--this is a row for discs-->\n";

    /**
     * html segment for tne end of the table for tray information
     */
    private static String TRAY_TABLE_END =
        "  </tr>\n"+
        "</table>\n\n";

    /**
     * html segment for table separator
     */
    private static final String TRAY_SEPARATOR =
        "   <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpading=\"0\">\n"+
        "       <tr>\n"+
        "<td ><img src=\"images/general/dot.gif\" border=\"0\" width=\"1\" height=\"10\" alt=\"\" /></td>\n"+
        "        </tr>\n"+
        "       </table>\n";

    /**
     *  first segment in creating disk group
     */
    private static final String GROUPING_TABLE_START =
        "<td>\n" +
        " <!-- cell for group --><table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n"+
        "<!-- row for disk images -->\n";


    /**
     * second segment in creating disk group
     */
    private static final String ROW_FOR_DISKS_START =
        "<tr>\n" +
        "<td>\n"+
        "   <table width=\"100%\" cellspacing=\"0\" cellpadding=\"0\">\n"+
        "   <tr>";

    /**
     * third segment in creating disk group
     */
    private static final String ROW_FOR_DISKS_END =
        "</tr>\n"+
        "</table>\n"+
        "</td>\n"+
        "</tr>";

    /**
     * fourth segment in creating disk group
     */
    private static final String ROW_FOR_GROUP_NAME_START =
        "\n<!-- row for group name -->\n" +
        "<tr><td>\n"+
        "   <table width=\"100%\" cellspacing=\"0\" cellpadding=\"0\">\n"+
        "   <tr>\n";

    /**
     * fifth segment in creating disk group
     */
    private static final String ROW_FOR_GROUP_NAME_END =
        "</tr>\n"+
        "</table>\n"+
        "</td>\n"+
        "</tr>\n";

    /**
     * sixth segment in creating disk group
     */
    private static final String GROUPING_TABLE_END =
        "</table>\n"+
        "</td><!-- end cell for group-->";


    /**
     * first segment in creating disk group name line
     */
    private static final String GROUP_NAME_LINE_START =
        "<td valign=\"bottom\" align=\"right\" width=\"1\" height=\"12\"><img src=\"images/vline1.jpg\"  border=\"0\" width=\"1\" height=\"12\"/></td>\n"+
        "<td valign=\"bottom\" align=\"left\" width=\"50%\"><img src=\"images/line1.jpg\" width=\"100%\"  height=\"1\" border=\"0\"/></td>\n";

    /**
     * second segment in creating disk group name line
     */
    private static final String GROUP_NAME_LINE_END =
        "<td valign=\"bottom\"  align=\"right\" width=\"50%\"><img src=\"images/line1.jpg\"  height=\"1\" width=\"100%\" border=\"0\"/></td>\n"+
        "<td valign=\"bottom\" align=\"left\" width=\"1\" height=\"12\"><img src=\"images/vline1.jpg\"  border=\"0\" width=\"1\" height=\"12\"/></td>\n";

    /**
     * When this is false, the create-pool, delete-pool and new-volume actions are left out, but
     * all information is still shown.
     */
    boolean isEnabled =true;

    public boolean getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    /**
     * The actual creation of the Array overview report
     *
     * @exception JspTagException - if a JSP exception has occurred
     */
    public int doEndTag() throws JspTagException {
        final String methodName = "doEndTag";
        Trace.methodBegin(this, methodName);

        StringBuffer returnBuffer = new StringBuffer(1024);
        try {
            Locale locale;
            locale = pageContext.getRequest().getLocale();
            messages = (MessageResources)pageContext.getServletContext().getAttribute(Globals.MESSAGES_KEY);
            List trayList = (List)pageContext.getAttribute("_TRAY_LIST", PageContext.REQUEST_SCOPE);

            // When no tray list is in request scope, nothing but an empty string is written.
            if (trayList != null) {
                returnBuffer.append(OUT_TABLE_START);
                for (int ti = 0; ti < trayList.size(); ti++) {
                    TrayInterface tray = (TrayInterface)trayList.get(ti);
                    Trace.verbose(this, methodName, "Iterate on Trays:" + tray.getId());

                    // The flag is true only for the final index. An empty list still writes the
                    // outer table with no trays in it.
                    boolean isLastTray = (ti == (trayList.size()-1));
                    //output info for one tray
                    processOneTray(returnBuffer, locale, tray, isLastTray);
                }
                returnBuffer.append(OUT_TABLE_END);
            }
            pageContext.getOut().write(returnBuffer.toString());
        } catch (IOException ioe) {
            throw new JspTagException("Error when creating array overview display:" + ioe);
        } catch (ConfigMgmtException cme) {
            Trace.error(this, cme);
            throw new JspTagException("Error when creating array overview display:" + cme);
        }

        Trace.verbose(this, methodName, "ALL DONE CREATING ARRAY OVERVIEW!");

        return EVAL_PAGE;
    }



    /**
     * All work needed for one tray: a table holding the disk groups
     * and the tray icon, followed by a separator.
     *
     * @param returnBuffer - outStringBuffer to be populated
     * @param locale - for localization
     * @param tray - tray data for report
     * @param isLastTray - is this the last tray to be processed?
     */
    private void processOneTray(StringBuffer returnBuffer, Locale locale, TrayInterface tray, boolean isLastTray)
    throws ConfigMgmtException, TooManyCIMInstanceException, ZeroCIMInstanceReturnedException  {

        List diskList = tray.getDiskList();
        DiskInterface[] diskMap = createDiskMap(diskList);
        List raidSetList = tray.getRaidGroups();
        int numberOfRaidSets =0;
        int raidSetDiskStart[] = null;
        int raidSetDiskEnd[] =null;
        // If the tray reports no raid group list, both bound arrays stay null and the count stays
        // 0, so findCurrentRS finds nothing and data disks are drawn ungrouped.
        if (raidSetList != null) {
            numberOfRaidSets = raidSetList.size();
            raidSetDiskStart = new int[numberOfRaidSets];
            raidSetDiskEnd = new int[numberOfRaidSets];
            for (int i = 0; i<numberOfRaidSets; i++) {
                RaidGroupInterface rg = (RaidGroupInterface)raidSetList.get(i);
                raidSetDiskStart[i] = rg.getBeginDiskNumber();
                raidSetDiskEnd[i] = rg.getEndDiskNumber();
            }
        }
        // The return value is not used.
        tray.getNumberOfDrives();
        // start the tray for this row of disks
        returnBuffer.append(TRAY_TABLE_START);
        // put out a row for disks and tray
        createHTMLForTray(returnBuffer, locale, tray.getT4Name(), diskMap, raidSetList, numberOfRaidSets, raidSetDiskStart, raidSetDiskEnd);
        //out put the tray icon
        createTrayIcon(returnBuffer, tray, locale);
        // finish and close off the tray
        returnBuffer.append(TRAY_TABLE_END);
        //create the separation bar
        returnBuffer.append(TRAY_SEPARATOR);
    }


    /**
     * need to build an array of disks for this tray
     * @param diskList - list of disk to put into array
     * @return DiskInterface[] the disks mapped into a 14 element array with the offset = slot number - 1
     */
    private DiskInterface[] createDiskMap (List diskList) {
        // The tray is treated as having exactly 14 slots. Unfilled slots stay null and are drawn
        // as "no disk" cells by createHTMLForTray.
        DiskInterface[] diskMap = new DiskInterface[14];
        for (Iterator di = diskList.iterator(); di.hasNext(); ) {
            DiskInterface cd = (DiskInterface)di.next();
            Trace.verbose(this, "createDiskMap", "Slot number for disk is:" + cd.getSlotNumber());
            // Slots are numbered from 1, so slot 1 goes to index 0 and slot 14 to index 13. A slot
            // number outside 1..14 throws ArrayIndexOutOfBoundsException. Two disks reporting the
            // same slot leave only the later one in the map.
            diskMap[cd.getSlotNumber()-1] = cd;
        }
        return diskMap;
    }




    private void createHTMLForTray(StringBuffer returnBuffer, Locale locale,
                                   String t4name, DiskInterface[] diskMap, List raidSetList,
                                   int numberOfRaidSets, int raidSetDiskStart[], int[] raidSetDiskEnd)
    throws ConfigMgmtException {
        final String methodName = "createHTMLForTray";
        RaidGroupInterface currentRS = null;
        boolean groupTableStarted = false;
        int groupTableStartIndex = 0;
        int groupTableEndIndex = 0;


        // for each disk, generate their images
        for (int i = 0; i < 14; i++) {
            if (diskMap[i] != null) {

                DiskInterface cd = diskMap[i];
                /*
                 * check to see if the state has changed
                 */
                // are we exiting a data raid set?
                if (cd.getRole()!= null && ("globalStandbyDisk".equals(cd.getRole()) ||
                                             "standbyDisk".equals(cd.getRole()) ||
                                             "standbyDiskShared".equals(cd.getRole()))) {
                    // do this check to avoid coming into this area if we are
                    // looking at the same hot spare group twice in a
                    // row, the first time we will set the currentRS to null
                    if (currentRS != null || (i > 0 && diskMap[(i -1)] != null && "unassigned".equals(diskMap[(i-1)].getRole()))) {
                        // The group end is always the previous slot, because the current disk is
                        // outside the group. The span passed on is end minus start. For example,
                        // slots 3..6 give 6 - 3 = 3, so the value is one less than the disk count.
                        groupTableEndIndex = (i - 1);
                        endGroupTable(returnBuffer, t4name, currentRS, diskMap[(i-1)],
                                      locale, (groupTableEndIndex - groupTableStartIndex));
                        groupTableStarted = false;
                        currentRS = null;
                    }
                    // check to see if we need to start a new group of disk or are we
                    // entering a new data raid set?
                } else if ("dataDisk".equals(cd.getRole())) {
                    // are we entering a new raid set?
                    if (currentRS == null || !currentRS.getName().equals(cd.getRaidGroupName())) {
                        // if the table has already been started, we need to end it before you
                        // start a new raid set
                        if (groupTableStarted) {
                            groupTableEndIndex = (i - 1);
                            endGroupTable(returnBuffer, t4name, currentRS, diskMap[(i-1)],
                                          locale, (groupTableEndIndex - groupTableStartIndex));
                            groupTableStarted = false;

                        }

                        // set the currentRS
                        currentRS = findCurrentRS(raidSetList, cd.getRaidGroupName(), numberOfRaidSets);

                        // If the disk's pool name is not in the tray's raid group list, no group
                        // table is opened. The disk is still drawn, but outside any group.
                        if (currentRS != null) {
                            // start a new table for this disk set
                            groupTableStartIndex = i;
                            returnBuffer.append(GROUPING_TABLE_START);
                            returnBuffer.append(ROW_FOR_DISKS_START);
                            groupTableStarted = true;
                        }
                    }

                } else if ("unassigned".equals(cd.getRole())) {
                    // An unassigned disk following pool disks ends that pool's group before an
                    // unassigned group can start.
                    if (currentRS != null) { // switching roles means, we need to clean up previous raidGroup
                        // if the raidset dataset is not null, then we are exiting
                        // that role and need to close out the group table
                        groupTableEndIndex = (i - 1);
                        endGroupTable(returnBuffer, t4name, currentRS, diskMap[(i-1)],
                                      locale, (groupTableEndIndex - groupTableStartIndex));
                        currentRS = null;
                        groupTableStarted = false;
                    }

                    // check to see if a new group of disks needs to be started
                    if (!groupTableStarted) {
                        // no group table started yet, so start a group for the
                        // unassigned disks
                        returnBuffer.append(GROUPING_TABLE_START);
                        returnBuffer.append(ROW_FOR_DISKS_START);
                        groupTableStarted = true;
                        groupTableStartIndex = i;
                    }
                }

                // now we can write out the disk
                returnBuffer.append("       <td bgcolor=\"white\" align=\"center\" valign=\"top\" nowrap>\n");
                    // put in the actual disk icon
                createDiskIcon(returnBuffer, locale, raidSetList, currentRS, diskMap[i], t4name);
                // put in the edge of the table for this disk
                returnBuffer.append("       </td>");
            } else { //disk not present
                // need to end group table if started
                if (groupTableStarted) {
                    groupTableEndIndex = (i - 1);
                    endGroupTable(returnBuffer, t4name, currentRS, diskMap[(i-1)],
                                  locale, (groupTableEndIndex - groupTableStartIndex));
                    groupTableStarted = false;
                    currentRS = null;
                }

                returnBuffer.append("<td width=\"21\" bgcolor=\"white\" valign=\"top\"><img src=\"images/icons/no_disk.jpg\" border=\"0\" width=\"21\" height=\"79\" alt=\"");
                returnBuffer.append(messages.getMessage(locale, "storage.mgmt.array.overview.no.disk"));
                returnBuffer.append("\" title=\"");
                returnBuffer.append(messages.getMessage(locale, "storage.mgmt.array.overview.no.disk"));
                returnBuffer.append("\"/></td>");
            }
        }
        // there is a dangling group table - we need to
        // close out the last group table
        if (groupTableStarted) {
            //because we are at the end of the tray, we know that the
            // last disk would be 13 or the index offset of numberOfDrive - 1
            groupTableEndIndex = (14 - 1);
            // Slot 13 is non-null here, because an empty slot 13 would already have closed the
            // group inside the loop.
            endGroupTable(returnBuffer, t4name, currentRS, diskMap[13],
                          locale, (groupTableEndIndex - groupTableStartIndex));
            currentRS = null;
        }
    }


    /**
     * Utility function:
     * find the reference from the list of the given RS name
     * @param raidSetList - list the raid set to search
     * @param rsToFind - name of the current RaidSet
     */
    private RaidGroupInterface findCurrentRS(List raidSetList, String rsToFind, int listSize) {
        RaidGroupInterface rs = null;
        if (rsToFind != null && raidSetList != null) {
            boolean found = false;
            for (int i = 0; i < listSize && !found; i++) {
                rs = (RaidGroupInterface)raidSetList.get(i);
                if (rsToFind.equals(rs.getName())) {
                    found = true;
                }
            }
            if (!found) {
                rs = null;
            }
        }
        return rs;
    }

    /**
     * add the html to complete the group table
     * @param returnBuffer - outstring buffer
     * @param currentRS current raid set
     * @param numOfDisksInGroup - number of disk in the group
     */
    private void endGroupTable(StringBuffer returnBuffer, String t4name,
                               RaidGroupInterface currentRS,
                               DiskInterface disk, Locale locale,
                               int numOfDisksInGroup) throws ConfigMgmtException {
        // The order below matters: the disks row is closed, then the name row is built and closed,
        // then the outer group cell is closed. This mirrors the GROUPING_TABLE_START and
        // ROW_FOR_DISKS_START that were written when the group opened.
        returnBuffer.append(ROW_FOR_DISKS_END);
        returnBuffer.append(ROW_FOR_GROUP_NAME_START);

        returnBuffer.append(GROUP_NAME_LINE_START);
        returnBuffer.append("<td align=\"center\" valign=\"bottom\">");
        //only with datadisks there can be a current raid set!

        if ( disk != null) {
            // Unassigned groups get a label only when their span is at least 1, meaning two or
            // more disks. With a span of 1 or 2 the full text is shortened to "U...". A
            // single-disk unassigned group falls to the next branch and gets "U..".
            if ( disk.getRole().equals("unassigned") && (numOfDisksInGroup >= 1)) {
                // The create-pool link is added only for disk status 2 while the tag is enabled.
                // The same condition is tested again below to close the anchor, so the two checks
                // must stay identical.
                if ((disk.getStatus() == 2) && isEnabled) {
                    returnBuffer.append("<a href=\"javascript:createPoolOnTray(");
                    returnBuffer.append(disk.getTrayId());
                    returnBuffer.append(");\" title=\"");
                    returnBuffer.append(messages.getMessage(locale, "button.create"));
                    returnBuffer.append("\">");
                }
                if ( numOfDisksInGroup > 2 ) {
                    returnBuffer.append(messages.getMessage(locale, "storage.mgmt.array.overview.unassigned"));
                } else {
                    returnBuffer.append("U...");
                }
                if ((disk.getStatus() == 2) && isEnabled) {
                    returnBuffer.append("</a>");
                }
            } else if ( disk.getRole().equals("unassigned") && (numOfDisksInGroup <= 2)) {
                returnBuffer.append("U..");
            } else if (disk.getRole().equals("dataDisk")){
                // currentRS is non-null here only if the group was opened for a pool found by
                // findCurrentRS. A data disk group whose pool was not found never reaches this
                // point open.
                createPoolLink(returnBuffer, t4name,currentRS,disk,locale);
            } else {
                returnBuffer.append("&nbsp;");
            }
        }  else {
            returnBuffer.append("&nbsp;");
        }

        returnBuffer.append("</td>\n");
        returnBuffer.append(GROUP_NAME_LINE_END);
        returnBuffer.append(ROW_FOR_GROUP_NAME_END);
        returnBuffer.append(GROUPING_TABLE_END);
    }



    private void createPoolLink(StringBuffer returnBuffer, String t4name, RaidGroupInterface currentRS,
                                DiskInterface disk, Locale locale)
    throws ConfigMgmtException, NoSuchRaidLevelException, ZeroCIMInstanceReturnedException {
        // Writes a page-level script variable named after the disk, e.g. a disk named "t1d05"
        // gives t1d05_p, holding the pool name. The "new volume" link below reads it back by name.
        // The disk name itself is appended unescaped, so it has to be a valid JavaScript
        // identifier.
        returnBuffer.append("<script>\nvar ").append(disk.getName());
        returnBuffer.append("_p=").append("'").append(jsEscape(currentRS.getName()));
        returnBuffer.append("';\n</script>");
         // put the display onto the page
        returnBuffer.append("<a href=\"javascript:void(0);\" onClick=\"return overlib(' ");
        returnBuffer.append(messages.getMessage(locale, "pools.table.name"));
        returnBuffer.append(": ");
        returnBuffer.append("<a href=\\'root.menu.item0.item2pooldetails.do?name=");
        returnBuffer.append(overlibText(currentRS.getName()));
        returnBuffer.append("&t4Name=");
        returnBuffer.append(overlibText(t4name)).append("\\'>");
        returnBuffer.append(overlibText(currentRS.getName())).append("</a>");
        returnBuffer.append("<br>");
        returnBuffer.append(messages.getMessage(locale, "pools.table.raid"));
        returnBuffer.append(": ");
        returnBuffer.append(currentRS.getRaidLevel()).append("<br>");
        returnBuffer.append(messages.getMessage(locale,"pools.table.profile"));
        returnBuffer.append(": ");
        returnBuffer.append(overlibText(currentRS.getProfileName())).append("<br>");
        returnBuffer.append(messages.getMessage(locale, "pools.table.available"));
        returnBuffer.append(": ");
        returnBuffer.append("<br>");
        returnBuffer.append(messages.getMessage(locale, "pools.table.total"));
        returnBuffer.append(": ");
        returnBuffer.append("<br>");
        returnBuffer.append(messages.getMessage(locale, "pools.table.status"));
        returnBuffer.append(": ");
        returnBuffer.append(messages.getMessage(locale,
                                                  ("storage.mgmt.pool.status." +
                                                  currentRS.getStatus()))).append("<br>");

        returnBuffer.append(messages.getMessage(locale,"pools.table.state"));
        returnBuffer.append(": ");
        returnBuffer.append(messages.getMessage(locale,("storage.mgmt.pool.state." +
                        currentRS.getState()))).append("<br>");
        if (isEnabled) {
            returnBuffer.append(messages.getMessage(locale, "storage.mgmt.array.overview.action"));
            returnBuffer.append(":<BR>&nbsp;&nbsp;");
            returnBuffer.append("<a href=\\'root.menu.item0.item2poolsdelete.do?name=");
            returnBuffer.append(overlibText(disk.getRaidGroupName()));
            returnBuffer.append("&t4Name=");
            returnBuffer.append(overlibText(t4name));
            returnBuffer.append("&comingFrom=arrayoverview");
            returnBuffer.append("\\'>");
            returnBuffer.append(messages.getMessage(locale,"storage.mgmt.array.overview.action.delpool"));
            returnBuffer.append("</a>");
            returnBuffer.append("<BR>&nbsp;&nbsp;");
             // only pools you can create a volume on
            returnBuffer.append("<a href=\\'javascript:void(0)\\' onClick=\\'createVolumeOnPool(");
            // the script variable written above holds the pool name
            returnBuffer.append(disk.getName()).append("_p)\\'>");
            returnBuffer.append(messages.getMessage(locale, "storage.mgmt.array.overview.action.newvol"));
            returnBuffer.append("</a>");
        }
         returnBuffer.append("', STICKY, CAPTION, ");
          returnBuffer.append("'");
          returnBuffer.append(messages.getMessage(locale, "pool.details.crumb"));
          returnBuffer.append("', RIGHT, CLOSECLICK);\" >");
          returnBuffer.append(ResponseUtils.filter(disk.getRaidGroupName()));
          returnBuffer.append("</a>");


    }




    /**
     * add the table cell with the tray icon and its overlib link
     * @param returnBuffer
     * @param tray
     * @param locale
     */
    private void createTrayIcon(StringBuffer returnBuffer, TrayInterface tray, Locale locale)
    throws  ConfigMgmtException {
        returnBuffer.append("<td align=\"right\" valign=\"top\" bgcolor=\"white\" nowrap>\n");
        createTrayLinkForOverLib(returnBuffer, locale, tray);
        String trayType = "controller";
        // Tray type 18 selects the expansion icon and message key. Every other value is treated as
        // a controller.
        if (tray.getTrayType() == 18) {
            trayType = "expansion";
        }
        createTrayIconImg(returnBuffer, locale, trayType);
        // This closes the anchor opened by createTrayLinkForOverLib, which leaves its <a> open so
        // that the icon image becomes the clickable content.
        returnBuffer.append("</a>\n");
        returnBuffer.append("</td>\n");
      }


    /**
     * add image tag and tag for over lib
     * @param returnBuffer - outstring buffer
     * @param locale - user locale
     * @param trayType
     */

    private void createTrayIconImg(StringBuffer returnBuffer, Locale locale, String trayType) {
        returnBuffer.append("<img src=\"images/icons/");
        returnBuffer.append(trayType);
        returnBuffer.append(".gif\" border=\"0\" alt=\"");
        returnBuffer.append(messages.getMessage(locale, ("storage.mgmt.array.overview." + trayType)));
        returnBuffer.append("; ");
        returnBuffer.append(messages.getMessage(locale, "storage.mgmt.array.overview.ClickToSeeDetails"));
        returnBuffer.append("\" title=\"");
        returnBuffer.append(messages.getMessage(locale,("storage.mgmt.array.overview." + trayType)));
        returnBuffer.append("; ");
        returnBuffer.append(messages.getMessage(locale,"storage.mgmt.array.overview.ClickToSeeDetails"));
        returnBuffer.append("\" width=\"51\" height=\"79\">\n");

    }

    /**
     * do the first row of the overlib call for tray tool tip
     * @param returnBuffer - outstring buffer
     * @param locale - user locale
     */
    private void createTrayLinkForOverLib(StringBuffer returnBuffer, Locale locale, TrayInterface tray)
    throws ConfigMgmtException {
       returnBuffer.append("<a href=\"javascript:void(0);\" onClick=\"return overlib(' ");
       returnBuffer.append(messages.getMessage(locale, "tray.table.id"));
       returnBuffer.append(": <a href=\\'root.menu.item0.item0trayedit.do?");
       returnBuffer.append("t4Name");
       returnBuffer.append("=").append(overlibText(tray.getT4Name()));
       returnBuffer.append("&");
       returnBuffer.append("name");
       returnBuffer.append("=");
       returnBuffer.append(tray.getId()).append("\\'>");
       returnBuffer.append(tray.getId()).append("</a><br> ");
       returnBuffer.append(messages.getMessage(locale, "tray.table.type"));
       returnBuffer.append(": ");
       String trayType = "tray.type." + tray.getTrayType();
       returnBuffer.append(messages.getMessage(locale, trayType)).append("<br>");
       returnBuffer.append(messages.getMessage(locale, "tray.table.role")).append(": ");
       returnBuffer.append(messages.getMessage(locale, ("tray.role." + tray.getRole()))).append("<br> ");
       returnBuffer.append(messages.getMessage(locale, "tray.table.state")).append(": ");
       returnBuffer.append(messages.getMessage(locale, ("tray.state." + tray.getState()))).append("<br> ");
       returnBuffer.append(messages.getMessage(locale, "tray.table.status")).append(": ");
       returnBuffer.append(messages.getMessage(locale, ("tray.status." + tray.getStatus())));
       // getStatus is a message key suffix here, and the diagnose link is omitted only when the
       // status is exactly "offline".
       if (!"offline".equals(tray.getStatus())) {
           linkToStorADE(returnBuffer, locale);
       }
       returnBuffer.append("', STICKY, CAPTION, ");
       returnBuffer.append("'");
       returnBuffer.append(messages.getMessage(locale, "storage.mgmt.system.tray.details.section"));
       returnBuffer.append("', RIGHT, CLOSECLICK);\" >");
    }


    private void createDiskIcon(StringBuffer returnBuffer, Locale locale, List raidSetList,
                                RaidGroupInterface currentRS, DiskInterface disk, String t4name)
    throws ConfigMgmtException {
        // createLinkForOverLib finishes the onClick attribute and the opening <a> tag. The image
        // then goes inside it, and the closing </a> is appended at the end.
        returnBuffer.append("<a href=\"javascript:void(0);\" onClick=\"");
        createLinkForOverLib(returnBuffer, locale, currentRS, disk, t4name, raidSetList);
        returnBuffer.append("<img src=\"images/icons/");
        // Every branch below sets the key used for the message lookup.
        String key = "";
        if (disk.getState().equals("substituted")) {
            returnBuffer.append("d_substituted.gif\" ");
            key = "disk.state.substituted";
        } else if ( disk.getState().equals("disabled") ) {
            returnBuffer.append("d_offline.gif\" ");
            key = ("disk.status." + disk.getStatus());
        } else if (disk.getRole().equals("dataDisk")) {
            returnBuffer.append("d_pool.gif\" ");
            key = "disk.role.dataDisk";

        } else if (disk.getRole().equals("unassigned")) {
                returnBuffer.append("d_unassigned.gif\" ");
                key = "disk.role.unassigned";

        } else if (disk.getRole().equals("globalStandbyDisk")) {
            returnBuffer.append("d_arrayhs.gif\" ");
            key = "disk.role.arrayspare";

        } else if (disk.getRole().equals("standbyDisk")) {
            returnBuffer.append("d_dedicatedhs.gif\" ");
            key = "disk.role.dedicatedspare";
        } else if (disk.getRole().equals("standbyDiskShared")) {
            returnBuffer.append("d_hs.gif\" ");
            key = "disk.role.standbyDiskShared";
        } else {
            returnBuffer.append("x\" ");
            key = ("disk.role." + disk.getRole());
        }
        returnBuffer.append(" title=\"");
        returnBuffer.append(messages.getMessage(locale, key)).append(" ");
        returnBuffer.append(messages.getMessage(locale, "storage.mgmt.array.overview.ClickToSeeDetails"));
        returnBuffer.append("\" border=\"1\" alt=\"");
        returnBuffer.append(messages.getMessage(locale, key));
        returnBuffer.append("\"  width=\"20\" height=\"79\" >");
        returnBuffer.append("</a>\n");
    }

    private void createLinkForOverLib(StringBuffer returnBuffer, Locale locale,
                                      RaidGroupInterface currentRS,
                                      DiskInterface disk,
                                      String t4name,
                                      List raidSetList) // should really just be a hashtable
    throws ConfigMgmtException {
          returnBuffer.append("return overlib('");
          returnBuffer.append(" ");
          returnBuffer.append(messages.getMessage(locale, "report.disk.title"));
          returnBuffer.append(": ");
          returnBuffer.append(disk.getName()).append("<br> ");
          returnBuffer.append(messages.getMessage(locale, "report.disk.capacity.label"));
          returnBuffer.append(": ");
           // Only unassigned disks with status 2 get the pool line with a create option. Other
           // unassigned disks show no pool line at all.
           if (disk.getRole().equals("unassigned") && (disk.getStatus() == 2)){
                  returnBuffer.append("<br> ");
                  returnBuffer.append(messages.getMessage(locale, "storage.mgmt.volumes.pool"));
                  returnBuffer.append(": ");

                  if (isEnabled) {
                      returnBuffer.append("<a href=\\'javascript:createPoolOnTray(");
                      returnBuffer.append(disk.getTrayId()).append(")\\'>");
                      returnBuffer.append(messages.getMessage(locale, "storage.mgmt.array.overview.nopoolcreate"));
                      returnBuffer.append("</a>");
                  } else {
                       returnBuffer.append(messages.getMessage(locale, "storage.mgmt.array.overview.nopool"));

                  }

              } else if (disk.getRole().equals("dataDisk") ||
                         disk.getRole().equals("standbyDisk") ||
                         disk.getRole().equals("standbyDiskShared")) {
                  returnBuffer.append("<br> ");
                  returnBuffer.append(messages.getMessage(locale, "storage.mgmt.volumes.pool"));
                  // check to see if this is a shared hot spare

                  String rsName = disk.getRaidGroupName();
                  // A shared spare lists a pool link for every raid group on the tray instead of a
                  // single pool of its own.
                  if (disk.getRole().equals("standbyDiskShared")) {
                      // here we need to output a list of the raidsets on this tray
                      rsName = "";
                      for (int rsi = 0; raidSetList != null && rsi < raidSetList.size(); rsi++) {
                          rsName = ((RaidGroupInterface)raidSetList.get(rsi)).getName();
                          diskPoolLink(returnBuffer, t4name, rsName);
                      }
                  } else {
                  diskPoolLink(returnBuffer, t4name, rsName);
                  }
              }
                returnBuffer.append("<br> ");
              returnBuffer.append(messages.getMessage(locale, "report.disk.role.label"));
              returnBuffer.append(": ");
             returnBuffer.append(messages.getMessage(locale, ("disk.role." + disk.getRole())));
            returnBuffer.append("<br> ");
              returnBuffer.append(messages.getMessage(locale,"report.disk.status.label")).append(": ");
              returnBuffer.append(messages.getMessage(locale, ("disk.status." + disk.getStatus())));
             returnBuffer.append("<br> ");
             returnBuffer.append(messages.getMessage(locale,"report.disk.state.label")).append(": ");
             returnBuffer.append(messages.getMessage(locale, ("disk.state." + disk.getState())));
             if (disk.getState().equals("substituted") && disk.getSubstitutedBy() != null &&
                 !disk.getSubstitutedBy().trim().equals("")) {
              returnBuffer.append("<br>");
              returnBuffer.append(messages.getMessage(locale,"disk.substitutedby"));
              returnBuffer.append(disk.getSubstitutedBy());
             }
             // The diagnose link is added for any disk status other than 2.
             if (disk.getStatus() != 2) {
                 linkToStorADE(returnBuffer, locale);
             }
             returnBuffer.append("', STICKY, CAPTION, ");
             returnBuffer.append("'");
             returnBuffer.append(messages.getMessage(locale, "storage.mgmt.array.overview.diskdetails"));
             returnBuffer.append("', ");
             returnBuffer.append(" RIGHT, CLOSECLICK );\">");
             // end over lib

    }

    private void diskPoolLink (StringBuffer returnBuffer , String t4name, String rsName) {
        returnBuffer.append(": <a href=\\'root.menu.item0.item2pooldetails.do?name=");
        returnBuffer.append(overlibText(rsName));
        returnBuffer.append("&t4Name=");
        returnBuffer.append(overlibText(t4name));
        returnBuffer.append("\\'>");
        returnBuffer.append(overlibText(rsName));
        returnBuffer.append("</a>");
    }

    /**
     * encode a value shown as HTML inside a quoted overlib argument
     * that itself is placed inside an HTML attribute
     */
    private static String overlibText(String value) {
        // Filter first so the value renders as text inside the tooltip HTML, then escape it for
        // the single-quoted overlib argument, then filter again because the whole call sits inside
        // a double-quoted onClick attribute. Dropping any layer lets a quote or angle bracket in a
        // pool or tray name break out of one of the three contexts.
        return ResponseUtils.filter(jsEscape(ResponseUtils.filter(value)));
    }

    /**
     * encode a value for use inside a single or double quoted JavaScript string
     */
    private static String jsEscape(String value) {
        // A null value stays null, so callers append the text "null" rather than failing.
        if (value == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                // The backslash must be doubled so the escapes added for quotes below cannot be
                // undone by a backslash already in the value.
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '<': sb.append("\\u003c"); break;
                case '>': sb.append("\\u003e"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }


     private void linkToStorADE(StringBuffer returnBuffer, Locale locale) {
         // the diagnose link is only shown for configuration type 3
         if (Repository.getRepository().getConfigInteger() == 3) {
            returnBuffer.append("<br>");
            returnBuffer.append("<a href=\\'");
            HttpSession session = pageContext.getSession();
            returnBuffer.append(session.getAttribute("SADE"));
            returnBuffer.append("\\' target=\\'_blank\\'>");
            returnBuffer.append(messages.getMessage(locale, "storage.mgmt.array.overview.diagnose"));
            returnBuffer.append("</a>");
         }
    }
}
