/*
 * Builds and fills a CCPropertySheetModel from a parsed property-sheet XML file and a row data
 * helper. The constructor checks its arguments, resolves the XML path through the servlet context
 * and parses it with PropSheetXmlParser into txo. initModel creates tableModel and seeds it with
 * button values and column labels; populateModel then writes, for each data row, text-field, href
 * and alarm-image values. tableModel is shared by registerViews, getViewInstance, createView,
 * getTableModelValue and populateModel, all of which dereference it, so initModel must run before
 * any of them.
 */
package com.sun.netstorage.mgmt.esm.ui.common;

import com.iplanet.jato.model.DefaultModel;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.sun.web.ui.model.CCPropertySheetModel;
import com.sun.web.ui.view.propertysheet.CCPropertySheet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletContext;

/**
 * Control PropertySheet initialization listener.
 */
public class PropertySheetListener extends AbstractLinkValueManager {
    ////////////////////////////////////////////////////////////////////////////
    // Members
    ////////////////////////////////////////////////////////////////////////////
    // file name of the table xml file
    private String tableXmlFile;

    // Table XML object
    private TableXmlObject txo = new TableXmlObject();

    // data helper
    private TableDataHelperInterface dataHelper;

    // servlet context
    protected ServletContext servletContext;

    // Table model
    private CCPropertySheetModel tableModel;

    ////////////////////////////////////////////////////////////////////////////
    // Constructors
    ////////////////////////////////////////////////////////////////////////////
    /**
     * Constructor.
     */
    public PropertySheetListener (
        ServletContext servletContext,
        String         tableXmlFile,
        TableDataHelperInterface dataHelper) {
        // set context
        if (servletContext == null) {
            throw new ApplicationErrorException(
                new IllegalArgumentException("Input argument (servlet context) must be non-null"));
        } else {
            this.servletContext = servletContext;
        }

        // Parse XML
        if ((tableXmlFile == null) || (dataHelper == null)) {
            throw new ApplicationErrorException(
                new IllegalArgumentException(
                    "Input args must be non-null: " +
                    "\ntableXmlFile=" + tableXmlFile +
                    "dataHelper=" + dataHelper));
        } else {
            this.tableXmlFile = tableXmlFile;
            this.dataHelper = dataHelper;
            PropSheetXmlParser txp = new PropSheetXmlParser();
            // getRealPath maps the context-relative name to a file-system path; the same relative
            // name is later given to the CCPropertySheetModel constructor.
            String pathname = servletContext.getRealPath(tableXmlFile);
            // This replaces the empty TableXmlObject from the field initializer, so every later
            // list lookup sees the parsed file.
            txo = txp.parse(pathname);        
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    // Methods
    ////////////////////////////////////////////////////////////////////////////
    /**
     * Register views
     */
    protected final boolean registerViews (
        RequestHandlingViewBase viewBean) {
        super.registerViews(viewBean);
        // Runs after the superclass registration and registers every child the model knows on the
        // view bean; tableModel must already be set by initModel.
        tableModel.registerChildren(viewBean);
        return true;
    }

    /**
     * Get view class.
     */
    protected final Class getViewClass () {
        // The first call loads the class and stores it in the static field; later calls from any
        // instance reuse it. A missing class surfaces as NoClassDefFoundError.
        return ccPropertySheetClass == null
            ? (ccPropertySheetClass = loadClass("com.sun.web.ui.view.propertysheet.CCPropertySheet"))
            : ccPropertySheetClass;
    }

    /**
     * Get view instance.
     */
    protected final View getViewInstance (
        RequestHandlingViewBase viewBean) {
        if (viewBean == null) {
            throw new ApplicationErrorException(
                new IllegalArgumentException(
                    "Input args must be non-null: " +
                    "\nviewBean=" + viewBean));
        } else {
            // The new view is bound to the shared tableModel and to this listener's name.
            return new CCPropertySheet(viewBean, tableModel, this.name);
        }
    }

    /**
     * Create view
     */
    protected final View createView (
        RequestHandlingViewBase viewBean,
        String name) {
        // The listener's own name is handled by the superclass, other names go to the model if it
        // supports them, and any other name yields null. A null name throws NullPointerException
        // here.
        if (name.equals(this.name)) {
            return super.createView(viewBean, name);
        } else if (tableModel.isChildSupported(name)) {
            return tableModel.createChild(viewBean, name);
        } else {
            return null;
        }
    }

    /**
     * Get table model value.
     */
    public final String getTableModelValue (
        String ccName) {
        if (ccName == null) {
            throw new ApplicationErrorException(
                new IllegalArgumentException(
                    "Input args must be non-null: " +
                    "\nccName=" + ccName));
        } else {
            // If the stored value is not a String, this cast throws ClassCastException.
            return (String)tableModel.getValue(ccName);
        }
    }

    /**
     * Populate model.
     */
    protected final boolean populateModel () {
        // Any failure, including Errors, yields false instead of propagating, and is reported
        // with a warning and a stack trace.
        try {
            return populateModel(tableModel);
        } catch (Throwable t) {
            System.err.println("WARNING: problem populating '" + this.name + "' --> " + t);
            t.printStackTrace();
            return false;
        }
    }

    /**
     * Populate PropertySheet model.
     */
    protected final boolean populateModel (
        CCPropertySheetModel thisTableModel) {
        if (thisTableModel == null) {
            throw new ApplicationErrorException(
                new IllegalArgumentException(
                    "Input args must be non-null: " +
                    "\nthisTableModel=" + thisTableModel));
        }

        // set up the row keys
        String[] keys = null;

        int numRows = 0;

        try {
            // A NullPointerException from size() is taken as no data: the method returns false and
            // writes nothing to the model.
            numRows = dataHelper.size();
        } catch (NullPointerException npe) {
            // No data to show       
            keys = new String[0];       
            return false;
        }

        // keys is sized from size(); if the iterator yields more rows than that, keys[rowNum++]
        // throws ArrayIndexOutOfBoundsException.
        keys = new String[numRows];

        // iterate through rows
        int rowNum = 0;
        // appendRow is skipped for the first row and called before each later one, so three data
        // rows produce two appendRow calls.
        boolean pastFirstRow = false;
        List showAlarmsList = new ArrayList();
        Iterator rowIterator = dataHelper.iterator();
        while (rowIterator.hasNext()) {
            // new rows
            if (pastFirstRow) {
                thisTableModel.appendRow();
            }

            String rowId = (String)rowIterator.next();

            TableXmlObject cc = null;

            // text fields
            Iterator textFieldIterator = txo.getTextFieldsList().iterator();
            while (textFieldIterator.hasNext()) {
                cc = (TableXmlObject)textFieldIterator.next();
                String ccName = cc.getName();
                String ccValue = dataHelper.getDataValue(rowId, ccName);
    
                // Both branches store the helper's value; an alarm-count field also adds its alarm
                // image name to showAlarmsList.
                if (AbstractTableInitListener.isAlarmsCountTag(ccName)) {
                    thisTableModel.setValue(ccName, ccValue);
                    showAlarmsList.add(getAlarmImageName(ccName));
                } else {
                    thisTableModel.setValue(ccName, ccValue);
                }
            }

            // hrefs
            Iterator hrefIterator = txo.getHrefsList().iterator();
            while (hrefIterator.hasNext()) {
                cc = (TableXmlObject)hrefIterator.next();
                String ccName = cc.getName();
                String ccValue = dataHelper.getDataValue(rowId, ccName);
                // For names marked as runtime values, the helper's value is replaced by the link
                // value built from the name, row id and helper.
                if (UIContextConstants.useRuntimeValue(ccName)) {
                    cc.getLinkChild();
                    ccValue = getLinkValue(ccName, rowId, dataHelper);
                }
                
                thisTableModel.setValue(ccName, ccValue);
            }

            // alarm images
            Iterator alarmIterator = txo.getAlarmsList().iterator();
            while (alarmIterator.hasNext()) {
                cc = (TableXmlObject)alarmIterator.next();
                String ccName = cc.getName();
                // Alarm image values come from the static alarmImages map keyed by field name, so
                // every row gets the same object, and a name missing from the map stores null.
                Object ccValue = AbstractTableInitListener.alarmImages.get(ccName);         
                thisTableModel.setValue(ccName, ccValue);
            }
            keys[rowNum++] = rowId;
            pastFirstRow = true;
        }

        // True is also returned when size() is zero and the iterator is empty, leaving the model
        // unchanged.
        return true;
    }

    /**
     * Initialize the table model.
     */
    protected final DefaultModel initModel () {
        // The field must be set here before the view and populate methods run, since they all read
        // it.
        tableModel = initTableModel();
        return tableModel;
    }

    /**
     * Initialize the table model.
     */
    protected final CCPropertySheetModel initTableModel () {
        CCPropertySheetModel thisTableModel =
            new CCPropertySheetModel(this.servletContext, tableXmlFile);

        int i;

        Iterator buttonIterator = txo.getButtonsList().iterator();
        while (buttonIterator.hasNext()) {
            TableXmlObject cc = (TableXmlObject)buttonIterator.next();
            String ccName = cc.getName();
            String command = "*";
            String ccValue = null;
            // A table action item stores its action components as its value, and any other button
            // stores its own name; the setValue call is skipped only when the value is null.
            if (UIContextConstants.isTableActionItem(ccName)) {
                command = UIContextConstants.getActionComponents(ccName);
                ccValue = command;
            } else {
                ccValue = ccName;
            }
            // init the values
            if (ccValue != null) {
                thisTableModel.setValue(ccName, ccValue);
            }
        }

        //add columns        
        List columns = txo.getColumnsList();
        // Each column's value is its own name, so a column named status gets the value status.
        for (i = 0; i < columns.size(); i++) {
            String columnName = ((TableXmlObject)columns.get(i)).getName();
            thisTableModel.setValue(columnName, columnName);
        }

        return thisTableModel;
    }

    // loads a class by name, rethrowing a missing class as an error
    static Class loadClass (String className) {
        try {
            return Class.forName(className);

        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Shared by all instances, so the class is loaded at most once per successful lookup.
     */
    static Class ccPropertySheetClass;
}
