package com.sun.netstorage.mgmt.esm.ui.common;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.sun.netstorage.mgmt.esm.ui.model.RKActionTableModel;
import com.sun.netstorage.mgmt.esm.ui.view.RKActionTable;
import com.sun.web.ui.model.CCActionTableModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletContext;

/**
 * This class is used to initialize the table model and create the table
 * view from a table XML definition.
 */
public class GenericTableInitListener extends AbstractTableInitListener {
    // name of XML file that defines the display characteristics for this table
    // (columns, etc)
    private String tableXmlFile;

    // object holding the data that has been parsed from the table XML file
    private TableXmlObject txo = new TableXmlObject();

    // data interface used to retrieve the store and display the data
    private TableDataHelperInterface dataHelper;

    /**
     * Constructor.
     *
     * @param servletContext ServletContext object used to resolve the real
     *     path of the table XML file
     * @param tableXmlFile String indicating the name of the XML file defining
     *     the display configuration of the table
     * @param dataHelper TableDataHelperInterface object to access and display
     *     the data along with other tabular information
     */
    public GenericTableInitListener(ServletContext servletContext,
                                    String tableXmlFile,
                                    TableDataHelperInterface dataHelper) {
        super(servletContext);

        this.tableXmlFile = tableXmlFile;

        // getRealPath may return null, for example when the application is served from an archive,
        // and init then rejects it.
        String realTableXmlFile =
            servletContext.getRealPath(tableXmlFile);
        init(realTableXmlFile, dataHelper);
    }

    /**
     * Constructor.
     *
     * @param pathname the file containing the table's column,
     *     button, etc definition
     * @param dataHelper TableDataHelperInterface object to access and display
     *     the data along with other tabular information
     */
    public GenericTableInitListener(String pathname,
        TableDataHelperInterface dataHelper) {
        // Unlike the other constructor, this leaves tableXmlFile null, and that null is later
        // passed to the table model.
        init(pathname, dataHelper);
    }

    /**
     * Initialize this object.
     *
     * @param pathname String indicating the real path of the XML file defining
     *     the display configuration of the table
     * @param dataHelper TableDataHelperInterface object to access and display
     *     the data along with other tabular information
     * @exception ApplicationErrorException if 'pathname' or 'dataHelper' are
     *     null
     */
    public void init(String pathname, TableDataHelperInterface dataHelper) {
        // sanity check the parameters
        if (pathname == null || dataHelper == null) {
            ApplicationErrorException aee =
                new ApplicationErrorException(
                    new IllegalArgumentException(
                        "Input args must be non-null: \n" +
                        "    pathname=" + pathname + "\n" +
                        "    dataHelper=" + dataHelper));
            throw aee;
        }

        // save the data helper
        this.dataHelper = dataHelper;

        // read in the table XML
        TableXmlParser txp = new TableXmlParser();
        // Replaces the empty TableXmlObject created at field initialization, so the lists read
        // later come from this file.
        txo = txp.parse(pathname);
    }

    /**
     * Return the class of the view created by this listener.
     *
     * @return Class of the RKActionTable view
     */
    protected final Class getViewClass() {
        return rkActionTableClass != null ? rkActionTableClass :
            (rkActionTableClass =
                classForName("com.sun.netstorage.mgmt.esm.ui.view.RKActionTable")
             );
    }

    /**
     * This method is called in the initChild() method in the ViewBean and is
     *  used to create the view and insert it on the jato tree.
     *
     * @param viewBean parent of the object
     *
     * @return Generated RKActionTable object
     * @exception ApplicationErrorException caused by non-null checks failing on
     *     the input parameter
     */
    protected final View getViewInstance(ViewBean viewBean) {
        // sanity check the parameters
        if (viewBean == null) {
            ApplicationErrorException aee =
                new ApplicationErrorException(
                    new IllegalArgumentException(
                        "Input args must be non-null: \n" +
                        "viewBean=" + viewBean));
            throw aee;
        }

        // tableModel must be an RKActionTableModel, as initTableModel creates, or the cast fails.
        return new RKActionTable(viewBean, (RKActionTableModel) tableModel,
            name);
    }

    /**
     * Get the value for a given column.
     *
     * @param ccName String indicating the name of the column to retrieve
     *     the value for
     * @exception ApplicationErrorException if 'ccName' is null
     */
    public final String getTableModelValue(String ccName) {
        // sanity check the parameters
        if (ccName == null) {
            ApplicationErrorException aee =
                new ApplicationErrorException(
                    new IllegalArgumentException(
                        "Input args must be non-null: \n" +
                        "ccName=" + ccName));
            throw aee;
        }

        // return the requested value
        return (String) tableModel.getValue(ccName);
    }

    /**
     * Populate the table model with the appropriate data.
     */
    protected final boolean populateModel(CCActionTableModel thisTableModel) {
        // sanity check the parameters
        if (thisTableModel == null) {
            ApplicationErrorException aee =
                new ApplicationErrorException(
                    new IllegalArgumentException(
                        "Input args must be non-null: \n" +
                        "thisTableModel=" + thisTableModel));
            throw aee;
        }

        String[] keys = null;
        try {
            // get the size of the data to be processed
            int numRows = 0;
            // A helper whose size() throws NullPointerException leaves the model with an empty key
            // set, and false is returned; the finally block still applies the keys.
            try {
                numRows = dataHelper.size();
            } catch (NullPointerException npe) {
                // return an empty key set
                keys = new String[0];
                return false;
            }

            // keys is sized from size() before iterating, so an iterator that yields more rows
            // than size() reports raises ArrayIndexOutOfBoundsException, and fewer rows leave null
            // entries at the end.
            keys = new String[numRows];

            // the first row already exists in the model, additional rows
            // are appended as needed
            boolean pastFirstRow = false;

            // local variables to track the overall severity and which images
            // (by name) to display for each alarm type
            List showAlarmsList = new ArrayList();
            boolean maxSeverityOnly = false;

            // process each row of data
            int rowNum = 0;
            Iterator i = dataHelper.iterator();
            while (i.hasNext()) {
                // The model starts with one row, so a row is appended only from the second data
                // row on; with no data the single existing row is left as it is.
                if (pastFirstRow) {
                    // there are additional rows than those created by the view,
                    // so create a new row
                    thisTableModel.appendRow();
                }

                // get the row ID for this set of data
                String rowId = (String) i.next();

                // reset the alarm data
                showAlarmsList.clear();
                int maxAlarmCount = 0;
                String maxAlarmSeverity = "";
                boolean showZeroCountAlarm = false;
                boolean hideThisField = false;
                String zeroCountAlarmSeverity = "";
                String maxAlarmCountValue = "";

                Iterator j = txo.getTextFieldsList().iterator();
                while (j.hasNext()) {
                    // get the TableXmlObject to process
                    TableXmlObject cc = (TableXmlObject) j.next();

                    // get this TableXmlObject's config component name (and
                    // remove the 'hide' token, if present)
                    String ccName = cc.getName();
                    // A "hide:" prefix is stripped before the data lookup, and the flag applies
                    // to this field only.
                    hideThisField = false;
                    if (ccName.startsWith("hide:")) {
                        ccName = ccName.substring(
                            "hide:".length());
                        hideThisField = true;
                    }

                    // get the value for the given config component name for
                    // this piece of data
                    String ccValue = dataHelper.getDataValue(rowId, ccName);

                    // Each alarm count must parse as an int or NumberFormatException escapes; only
                    // a strictly greater count replaces the current maximum, so the first of equal
                    // counts wins. For example, counts 3, 5, 5 keep the first 5.
                    if (isAlarmsCountTag(ccName)) {
                        // save only the severity that has the greatest count
                        // (the first one wins a tie)
                        int thisAlarmCount = Integer.parseInt(ccValue);
                        if (thisAlarmCount > maxAlarmCount) {
                            maxAlarmCount = thisAlarmCount;
                            // A hidden count is stored as null so the icon can still be shown
                            // without its number.
                            maxAlarmCountValue = (hideThisField ? null : ("" + thisAlarmCount));
                            maxAlarmSeverity = ccName;
                        }
                        // track a severity with zero alarms (in case all zeros)
                        else if ("-2".equals(ccValue)) {
                            showZeroCountAlarm = true;
                            zeroCountAlarmSeverity = ccName;
                        }

                        // alarm 'count' text is never added to the table
                        // (the relevant count becomes the text for one of the
                        // commandFields)
                        thisTableModel.setValue(ccName, null);
                    }

                    // add the text to the table model
                    else {
                        thisTableModel.setValue(ccName, ccValue);
                    }
                }
                // if there were any alarms found, set the alarm count for the
                // severity with the greatest count to be used as the
                // commandField text (along with the appropriate icon)
                if (maxAlarmCount > 0) {
                    thisTableModel.setValue(maxAlarmSeverity, maxAlarmCountValue);
                    // maxSeverityOnly is still false here for the first row but stays true for
                    // later rows once an alarms.maxseverity href has been seen.
                    if (!maxSeverityOnly) {
                        showAlarmsList.add(getAlarmImageName(maxAlarmSeverity));
                    }
                }
                // otherwise if a severity was marked with a zero count,
                // show it with a count of zero
                else if (showZeroCountAlarm) {
                    thisTableModel.setValue(zeroCountAlarmSeverity, "0");
                    if (!maxSeverityOnly) {
                            showAlarmsList.add(getAlarmImageName(zeroCountAlarmSeverity));
                    }
                } // else both the text and its image will be suppressed

                // Hrefs are processed after the text fields, so an alarms.maxseverity href
                // replaces the icon chosen from the counts.
                j = txo.getHrefsList().iterator();
                while (j.hasNext()) {
                    // get the TableXmlObject to process
                    TableXmlObject cc = (TableXmlObject) j.next();

                    // get this TableXmlObject's config component name
                    String ccName = cc.getName();

                    // get the values for the given config component name for
                    // this piece of data
                    String ccValue = dataHelper.getDataValue(rowId, ccName);

                    // special hack -- when the alarms max severity tag is found
                    // show just its corresponding alarms icon and ignore
                    // the other severities
                    if ("alarms.maxseverity".equals(ccName)) {
                        showAlarmsList.clear();
                        maxSeverityOnly = true;

                        // set the max severity alarm image name (if the
                        // retrieved max severity is a 'supported' value)
                        long maxSeverity = 4L;
                        try {
                            maxSeverity = Long.parseLong(ccValue);
                            if (AbstractTableInitListener.isValidAlarmSeverity(maxSeverity)) {
                                String alarmCountName =
                                    AbstractViewInitListener.getAlarmCountNameFromSeverity(maxSeverity);
                                String alarmImageName =
                                    getAlarmImageName(alarmCountName);
                                showAlarmsList.add(alarmImageName);
                            }
                        } catch (NumberFormatException nfe) {
                            // ignore (will not display anything)
                        }
                    }

                    // special hack -- if the 'value' field is 'UseRunTimeValue',
                    // then the actual text that should be used is in the
                    // hyperlinkChild
                    if (UIContextConstants.useRuntimeValue(ccName)) {
                        // get the value to show for the href
                        ccValue = getLinkValue(ccName, rowId, dataHelper);

                        // get the Href's linkChild value and use this as
                        // basis for whether the link is actually used
                        String linkChild = cc.getLinkChild();
                        String linkChildValue =
                            dataHelper.getDataValue(rowId, linkChild);

                        // A link whose child is an alarm count shows nothing when that count is
                        // exactly "0"; a "-2" count still shows the link.
                        if (isAlarmsCountTag(linkChild)) {
                            // if the count for this alarm severity is zero,
                            // then dont show the column or the text (since
                            // it is a link column type)
                            if ("0".equals(linkChildValue)) {
                                thisTableModel.setValue(ccName, null);
                            } else {
                                thisTableModel.setValue(ccName, ccValue);
                            }
                        } else {
                            thisTableModel.setValue(ccName, ccValue);
                        }
                    } else {
                        thisTableModel.setValue(ccName, ccValue);
                    }
                }

                j = txo.getAlarmsList().iterator();
                while (j.hasNext()) {
                    // get the TableXmlObject to process
                    TableXmlObject cc = (TableXmlObject) j.next();

                    // get this TableXmlObject's config component name
                    String ccName = cc.getName();

                    // Only icons named in showAlarmsList get an image location; every other alarm
                    // column is cleared so values from earlier rows do not carry over.
                    if (showAlarmsList.contains(ccName)) {
                        // get this alarm's image location
                        String alarmImageLocation =
                            (String) alarmImages.get(ccName);
                        thisTableModel.setValue(ccName, alarmImageLocation);
                    } else {
                        thisTableModel.setValue(ccName, null);
                    }
                }

                keys[rowNum++] = rowId;
                pastFirstRow = true;
            }
        } finally {
            // explicitly reset the keys to the ones available/populated
            ((RKActionTableModel) thisTableModel).setKeys(keys);
        }

        return true;
    }

    /**
     * Initialize and return the table model object.
     */
    protected final CCActionTableModel initTableModel() {
        CCActionTableModel thisTableModel =
            new RKActionTableModel(servletContext, tableXmlFile);

        Iterator j = txo.getButtonsList().iterator();
        while (j.hasNext()) {
            // add all of the buttons to the model as action values

            // get the TableXmlObject to process
            TableXmlObject cc = (TableXmlObject) j.next();

            // get this TableXmlObject's config component name
            String ccName = cc.getName();

            // assign default command and values to config component name
            // NOTE: this may be revised below if the config component name
            //       indicates a 'TableActionItem'
            String command = "*";
            String ccValue = null;

            // special hack -- if ccName indicates a 'TableActionItem' then
            // look up the command and value
            if (UIContextConstants.isTableActionItem(ccName)) {
                command = UIContextConstants.getActionComponents(ccName);
                ccValue = command;
            } else {
                ccValue = ccName;
            }

            // Only a table action item can leave ccValue null, and then no action value is set for
            // that button.
            if (ccValue != null) {
                thisTableModel.setActionValue(ccName, ccValue);
            }
        }

        List columns = txo.getColumnsList();
        for (int k = 0; k < columns.size(); k++) {
             String columnName = ((TableXmlObject) columns.get(k)).getName();
             // Each column is registered as an action value under its own name.
             thisTableModel.setActionValue(columnName, columnName);
        }

        return thisTableModel;
    }

    static Class rkActionTableClass;

    static Class classForName(String s) {
        try {
            return Class.forName(s);
        }
        catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
} // end: class GenericTableInitListener
