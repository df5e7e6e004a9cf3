/*
 * Builds and fills an RKActionTableModel for an RKActionTable from two sources: a table XML
 * description parsed into txo, and a data helper that supplies row ids and cell values. Both
 * constructors call init, which parses the XML and stores the helper. initTableModel registers
 * action values for the described buttons and columns. populateModel walks the helper's rows and,
 * for each row, writes the text fields while reducing the alarm counts to one shown count, writes
 * the href values, sets the alarm icon images from the collected icon names, and records the row
 * id as a model key.
 */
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

public class GenericTableInitListener extends AbstractTableInitListener {

    ////////////////////////////////////////////////////////////////////////
    // begin member data
    ////////////////////////////////////////////////////////////////////////

    private String tableXmlFile = null;
    /**
     * Parsed table layout whose text field, href, alarm, button and column lists drive both model
     * methods; init replaces this initial empty object, and both constructors run init.
     */
    private TableXmlObject txo = new TableXmlObject();
    /**
     * Supplies the row count, the row id iterator and the per-cell values; when it is null,
     * populateModel returns false and leaves the model with an empty key array.
     */
    private TableDataHelperInterface dataHelper;

    ////////////////////////////////////////////////////////////////////////
    // end member data
    ////////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////
    // begin constructors
    ////////////////////////////////////////////////////////////////////////

    public GenericTableInitListener(ServletContext servletContext,
                                    String tableXmlFile,
                                    TableDataHelperInterface dataHelper) {
        super(servletContext);

        this.tableXmlFile = tableXmlFile;
        // The web-relative path stays in tableXmlFile for the RKActionTableModel constructor,
        // while the parser gets the file-system path that getRealPath resolves.
        String pathname = servletContext.getRealPath(tableXmlFile);


        init(pathname, dataHelper);
    }

    public GenericTableInitListener(String pathname,
                                    TableDataHelperInterface dataHelper) {
        // This constructor leaves tableXmlFile null, so initTableModel passes null as the XML file
        // to RKActionTableModel.
        init(pathname, dataHelper);
    }

    ////////////////////////////////////////////////////////////////////////
    // end constructors
    ////////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////
    // begin abstract methods
    ////////////////////////////////////////////////////////////////////////

    protected final Class getViewClass() {
        // Resolves the class by name on the first call and caches it in the static field; later
        // calls return the cached Class, and a missing class surfaces as NoClassDefFoundError.
        return rkActionTableClass == null
                ? (rkActionTableClass =
                        classForName("com.sun.netstorage.mgmt." +
                                     "esm.ui.view.RKActionTable"))
                : rkActionTableClass;
    }

    protected final View getViewInstance(ViewBean viewBean) {
        if (viewBean == null) {
            throw new ApplicationErrorException(new IllegalArgumentException(
                "Input args must be non-null: " +
                "\nviewBean=" + viewBean));
        }

        // The cast holds only while the inherited tableModel is an RKActionTableModel, the type
        // that initTableModel creates.
        return new RKActionTable(viewBean,
                                 (RKActionTableModel)tableModel,
                                 name);
    }

    ////////////////////////////////////////////////////////////////////////
    // end abstract methods
    ////////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////
    // begin public methods
    ////////////////////////////////////////////////////////////////////////

    public void init(String pathname, TableDataHelperInterface dataHelper) {
        // Only pathname is checked: a null dataHelper is accepted here and later makes
        // populateModel return false.
        if (pathname == null) {
            throw new ApplicationErrorException(new IllegalArgumentException(
                "Input args must be non-null: " +
                "\n    pathname=" + pathname +
                "\n    dataHelper=" + dataHelper));
        }

        this.dataHelper = dataHelper;
        TableXmlParser tableXmlParser = new TableXmlParser();
        // Replaces the whole layout, so a second call switches later model methods to the new
        // description.
        txo = tableXmlParser.parse(pathname);
    }

    public void setTableDataHelper(TableDataHelperInterface dataHelper) {
        this.dataHelper = dataHelper;
        // Calls the no-argument populateModel inherited from the base class right after the helper
        // is swapped.
        populateModel();
    }

    public final String getTableModelValue(String ccName) {
        if (ccName == null) {
            throw new ApplicationErrorException(new IllegalArgumentException(
                "Input args must be non-null: " +
                "\nccName=" + ccName));
        }

        // The cast requires the stored cell value to be a String or null; any other type throws
        // ClassCastException.
        return (String)tableModel.getValue(ccName);
    }

    ////////////////////////////////////////////////////////////////////////
    // end public methods
    ////////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////
    // begin protected/private methods
    ////////////////////////////////////////////////////////////////////////

    protected final boolean populateModel(
                                CCActionTableModel thisTableModel) {

        if (thisTableModel == null) {
            throw new ApplicationErrorException(new IllegalArgumentException(
                "Input args must be non-null: " +
                "\nthisTableModel=" + thisTableModel));
        }

        String [] keys = null;
        // The finally block sets keys on the model on every exit, including the early return and a
        // NumberFormatException from a non-numeric alarm count; after such a failure, the slots of
        // rows not yet reached stay null.
        try {
            int numRows = 0;
            try {
                // A null dataHelper surfaces here as a NullPointerException, and the method
                // returns false without writing any row.
                numRows = dataHelper.size();
            } catch (NullPointerException npe) {
                keys = new String[0];
                return false;
            }

            // One key slot per row that size() reports; the row loop fills slot rowNum with that
            // row's id.
            keys = new String[numRows];

            boolean pastFirstRow = false;
            List showAlarmsList = new ArrayList(); // varies over time
            // Declared outside the row loop, so once a row carries alarms.maxseverity, the
            // count-based icon is no longer added for that row or for any later row.
            boolean maxSeverityOnly = false; // set when alarms.maxseverity
            int rowNum = 0;
            for (Iterator rowIterator = dataHelper.iterator();
                 rowIterator.hasNext(); ) {

                // The first row is written into the model's current row; every later row first
                // appends a fresh row so its values do not overwrite the previous one.
                if (pastFirstRow) {
                    thisTableModel.appendRow();
                }

                String rowId = (String)rowIterator.next();

                // Icon names are collected per row and read by the alarm loop at the end of the
                // same row.
                showAlarmsList.clear();  // varies over time

                int maxAlarmCount = 0;
                String maxAlarmSeverity = "";

                boolean showZeroCountAlarm = false;
                String zeroCountAlarmSeverity = "";

                // Set per field: only a hide: field's alarm count is treated as hidden.
                boolean hideThisField = false;

                // Stays empty unless some count beats maxAlarmCount; it is null when the winning
                // field is hidden.
                String maxAlarmCountValue = "";

                // iterate through the Strings...

                for (Iterator textFieldIterator =
                            txo.getTextFieldsList().iterator();
                     textFieldIterator.hasNext(); ) {

                    TableXmlObject cc =
                        (TableXmlObject)textFieldIterator.next();

                    String ccName = cc.getName();

                    // The name can be prepended with "hide:".  This
                    // indicates the value should not be displayed.
                    hideThisField = false;
                    if (ccName.startsWith("hide:")) {
                        int len = "hide:".length();
                        ccName = ccName.substring(len);
                        hideThisField = true;
                    }

                    // The lookup uses the name with any hide: prefix removed, so hidden and shown
                    // fields read the same helper data.
                    String ccValue = dataHelper.getDataValue(rowId, ccName);

                    if (isAlarmsCountTag(ccName)) {

                        // A non-numeric count throws NumberFormatException out of populateModel.
                        int thisAlarmCount = Integer.parseInt(ccValue);
                            // The strict comparison keeps the first field on ties. Example: counts
                            // 2, 5, 5 in that order give maxAlarmCount 5 from the second field; if
                            // that field were hide:, the value written later would be null, but
                            // its icon would still be chosen.
                            if (thisAlarmCount > maxAlarmCount) {
                                maxAlarmCount = thisAlarmCount;
                                maxAlarmCountValue =
                                    (hideThisField) ? null :
                                    "" + thisAlarmCount;
                                maxAlarmSeverity = ccName;
                            }
                            else

                            // Show a zero-count alarm icon.  This is needed
                            // for suspect/repair.  The suspect/repair icons
                            // must not be mutually exclusive.  In other words,
                            // it's valid for repair=0 and suspect=0, but those
                            // conditions usually do not exist (e.g., it doesn't
                            // make sense to have a need for repair but no
                            // one is suspect -- everyone who needs repair is
                            // also suspect).
                            if ("-2".equals(ccValue)) {
                                // Reached only when the count did not beat the current maximum;
                                // since -2 never exceeds the starting 0, every -2 lands here, and
                                // the last such field wins.
                                showZeroCountAlarm = true;
                                zeroCountAlarmSeverity = ccName;
                            }

                        // put it back in the table to preserve the key name
                        thisTableModel.setValue(ccName, null);
                    } else {
                        thisTableModel.setValue(ccName, ccValue);
                    }
                }

                // Only the winning field gets its count; every other count field already holds
                // null. Example: counts 0, 3, -2 write 3 to the second field and ignore the -2,
                // while counts 0, -2 write 0 to the second field to show its zero-count icon.
                if (maxAlarmCount > 0) {
                    thisTableModel.setValue(maxAlarmSeverity, maxAlarmCountValue);
                    if (!maxSeverityOnly) {
                        showAlarmsList.add(
                            getAlarmImageName(maxAlarmSeverity));
                    }
                } else {
                    if (showZeroCountAlarm) {
                        // put a zero in the count to display the zero-count
                        // alarm
                        thisTableModel.setValue(zeroCountAlarmSeverity, "0");

                        if (!maxSeverityOnly) {
                            showAlarmsList.add(getAlarmImageName(
                                                    zeroCountAlarmSeverity));
                        }
                    }
                }

                // iterate through the HREFs...

                for (Iterator hrefIterator =
                            txo.getHrefsList().iterator();
                     hrefIterator.hasNext(); ) {

                    TableXmlObject cc =
                        (TableXmlObject)hrefIterator.next();

                    String ccName = cc.getName();
                    String ccValue = dataHelper.getDataValue(rowId, ccName);

                    // A maxseverity href replaces whatever count-based icon was collected for this
                    // row with the icon for the given severity.
                    if ("alarms.maxseverity".equals(ccName)) {
                        showAlarmsList.clear();  // remove whatever was there
                        maxSeverityOnly = true;

                        // translate to alarm count name

                        long maxSeverity = 4; // nonexistent value if parse error

                        try {
                            // If the value is not a number or not a valid severity, the list stays
                            // empty, so no alarm icon is shown for this row.
                            maxSeverity = Long.parseLong(ccValue);

                            if (isValidAlarmSeverity(maxSeverity)) {
                                String alarmCountName =
                                    getAlarmCountNameFromSeverity(maxSeverity);

                                String alarmImageName =
                                    getAlarmImageName(alarmCountName);

                                showAlarmsList.add(alarmImageName);
                            }
                        } catch (NumberFormatException nfe) {
                        }
                    }

                    // Runtime-valued links take their value from getLinkValue; the link child
                    // names the helper field that decides whether the link is shown.
                    if (UIContextConstants.useRuntimeValue(ccName)) {
                        ccValue = getLinkValue(ccName, rowId, dataHelper);

                        // need to get the child tag
                        String linkChild = cc.getLinkChild();
                        String linkChildValue =
                               dataHelper.getDataValue(rowId, linkChild);

                        if (isAlarmsCountTag(linkChild)) {
                            // A zero count in an alarm-count child blanks the link; any other
                            // value, including a non-numeric one, keeps it.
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

                // iterate through the alarms...

                for (Iterator alarmIterator =
                            txo.getAlarmsList().iterator();
                     alarmIterator.hasNext(); ) {

                    TableXmlObject cc =
                        (TableXmlObject)alarmIterator.next();

                    String ccName = cc.getName();

                    // Each alarm column shows its image from alarmImages when the count or
                    // maxseverity steps picked its name, and null otherwise.
                    if (showAlarmsList.contains(ccName)) {
                        // show the image for the icon
                        String alarmImageLocation =
                            (String)alarmImages.get(ccName);

                        thisTableModel.setValue(ccName, alarmImageLocation);
                    } else {
                        // put it back in the table to preserve the key name
                        thisTableModel.setValue(ccName, null);
                    }

                }

                keys[rowNum++] = rowId;

                pastFirstRow = true;
            }

        } finally {
            ((RKActionTableModel)thisTableModel).setKeys(keys);
        }

        // TODO: how to determine validity of data?
        return true;
    }

    /**
     * Creates the model and registers action values: each button maps to its action components if
     * it is a table action item, or otherwise to its own name; each column maps to its own name.
     */
    protected final CCActionTableModel initTableModel() {

        CCActionTableModel thisTableModel =
                    new RKActionTableModel(servletContext, tableXmlFile);

        for (Iterator buttonIterator =
                    txo.getButtonsList().iterator();
             buttonIterator.hasNext(); ) {

            TableXmlObject cc =
                (TableXmlObject)buttonIterator.next();

            String ccName = cc.getName();

            // Table action items use their action components as the
            // value; any other button uses its own name.
            String command = "*";

            String ccValue = null;
            // A table action item with no action components yields null, and the button is left
            // without an action value.
            if (UIContextConstants.isTableActionItem(ccName)) {
                command = UIContextConstants.getActionComponents(ccName);
                ccValue = command;
            } else {
                ccValue = ccName;
            }

            if (ccValue != null) {
                thisTableModel.setActionValue(ccName, ccValue);
            }

        }

        List columnNames = txo.getColumnsList();
        for (int i = 0;
             i < columnNames.size();
             i ++) {
            String columnName =
                ((TableXmlObject)(columnNames.get(i))).getName();
            thisTableModel.setActionValue(columnName, columnName);
        }

        return thisTableModel;
    }

    ////////////////////////////////////////////////////////////////////////
    // end protected/private methods
    ////////////////////////////////////////////////////////////////////////

    //-----  -----  -----  -----  -----  -----  -----  -----  -----  -----

    ////////////////////////////////////////////////////////////////////////
    // begin supporting Class.forName() boilerplate
    ////////////////////////////////////////////////////////////////////////

    static Class rkActionTableClass;

    /**
     * Converts the checked ClassNotFoundException into the unchecked NoClassDefFoundError, so
     * getViewClass needs no throws clause.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    ////////////////////////////////////////////////////////////////////////
    // end supporting Class.forName() boilerplate
    ////////////////////////////////////////////////////////////////////////

}
