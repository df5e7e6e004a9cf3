package com.sun.netstorage.mgmt.ui.framework.beans;

import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCModelBeanInterface;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardContext;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.ComponentAttribute;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.Layout;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.Row;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.SimpleComponent;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.types.SimpleComponentType;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.exolab.castor.xml.ValidationException;

/**
 * ModelBean for ESM Policy Creation Wizard summary page
 */
public class PolicyWizardSummaryModelBean implements CCModelBeanInterface, PolicyConstants {

    // constructor ///////////////////////////////////////////////////////////

    public PolicyWizardSummaryModelBean() { }  // end of constructor -----------

    // CCModelBeanInterface implementation ///////////////////////////////////

    private CCWizardContext context = null;

    public void setWizardContext(CCWizardContext cxt) {
        context = cxt;
    }  // end of setWizardContext method -----------------------------------------

    // ModelBean methods /////////////////////////////////////////////////////

    public Layout getSummaryLayout() {

        // Populates wizardValues, policyType and assetType from the renderer's page session; every
        // row builder below reads those fields, so this must run first.
        init();

        Layout layout = new Layout();
        ArrayList rows = new ArrayList();

        // The descriptive rows - policyType, assetType, policyName,
        // policyDescription and defaultFlag.
        ArrayList descriptiveRows = getDescriptiveRows();
        if (descriptiveRows != null && descriptiveRows.size() > 0) {
            descriptiveRows.trimToSize();
            rows.addAll(descriptiveRows);
        }

        // Configuration rows - a capacity policy will have a threshold
        // table and a scan policy will have a schedule table.
        // This section may be empty if these values are not present.
        ArrayList configRows = null;
        // Only capacity and scan policies get a configuration section; any other policyType leaves
        // configRows null and the section is skipped.
        if ("capacityPolicy".equals(policyType)) {
            configRows = getThresholdRows();
        } else if ("scanPolicy".equals(policyType)) {
            configRows = getScheduleRows();
        }
        if (configRows != null && configRows.size() > 0) {
            configRows.trimToSize();
            rows.addAll(configRows);
        }

        // Notification rows.
        ArrayList notificationRows = getNotificationRows();
        if (notificationRows != null && notificationRows.size() > 0) {
            notificationRows.trimToSize();
            rows.addAll(notificationRows);
        }

        // The Row array is sized exactly to the list, so toArray fills it in place. A
        // ValidationException is swallowed, so an invalid layout is still returned.
        try {
            Row [] rowsArray = new Row[rows.size()];
            layout.setRow((Row [])rows.toArray(rowsArray));
            layout.validate();
        }  catch (java.lang.ArrayStoreException e)  {
            // Ignore these.  All arrays are built locally and dynamically,
            // so these errors should never happen.
        }  catch (ValidationException e)  {
            // Ignore.  Programming error.
        }

        return layout;
    }  // end of getSummaryLayout method ----------------------------------------


    // Helper methods ////////////////////////////////////////////////////////

    private ArrayList getDescriptiveRows() {
        ArrayList rows = new ArrayList();

        // The "policyType" row -- The row is broken with to have two columns
        // occupied by the labels: the existing label & a new label derived
        // from policyType.  Convert the policyType value to a resource key
        // here for use in the second label.

        SimpleComponent policytypeLabel = new SimpleComponent();
        policytypeLabel.setName("policytypeLabel");
        policytypeLabel.setType(SimpleComponentType.LABEL);
        policytypeLabel.setValue("esm.wizard.policy.policytype.typelabel");

        // For a policyType other than capacity or scan, no value is set on this field.
        SimpleComponent policytype = new SimpleComponent();
        policytype.setName("policytype");
        policytype.setType(SimpleComponentType.STATICTEXTFIELD);

        if ("capacityPolicy".equals(policyType))
            policytype.setValue("esm.wizard.policy.capacity");
        else if ("scanPolicy".equals(policyType))
            policytype.setValue("esm.wizard.policy.scan");

        ComponentAttribute elementIdAttribute = new ComponentAttribute();
        elementIdAttribute.setName("elementId");
        elementIdAttribute.setValue("policytypeId");

        // The same attribute instance is shared by the label and the value, so both carry
        // elementId "policytypeId".
        policytypeLabel.addComponentAttribute(elementIdAttribute);
        policytype.addComponentAttribute(elementIdAttribute);

        Row row = new Row();
        row.addSimpleComponent(policytypeLabel);
        row.addSimpleComponent(policytype);
        rows.add(row);

        // Start with the simple values.  They all use the wizard key as the
        // ComponentName and the elementId, and they use the value as the
        // displayed value.

        String [] descriptiveElementNames =
        { "assettype.assetType", "namethepolicy.policyName",
            "namethepolicy.policyDescription", "setdefault.defaultCheckBox" };

        String [] descriptiveElementDisplay =
        { "esm.wizard.policy.assettype.typelabel",
            "esm.wizard.policy.namethepolicy.namelabel",
            "esm.wizard.policy.namethepolicy.descriptionlabel",
            "esm.wizard.policy.setdefault.default" };

        Object _tmpObj = null;
        String _tmpObjStr = null;

        // Names and display keys are parallel arrays; index i in one must match index i in the
        // other.
        for(int i=0; i<descriptiveElementNames.length; i++) {
            _tmpObj = wizardValues.get( descriptiveElementNames[i] );
            // Index 3 is tied to the position of "setdefault.defaultCheckBox"; reordering the
            // arrays breaks this. The cast requires a Boolean there, and a null value throws a
            // NullPointerException.
            if (i == 3) {  // last item in array is defaultFlag
                _tmpObjStr = (( Boolean) _tmpObj).toString();
                if ( "true".equalsIgnoreCase(_tmpObjStr))
                    _tmpObj = "esm.wizard.policy.setdefault.yes";
                else
                    _tmpObj = "esm.wizard.policy.setdefault.no";
            }

            rows.add(getRow(descriptiveElementNames[i],
                    descriptiveElementDisplay[i], _tmpObj));
        }

        return rows;
    }  // end of getDescriptiveRows method ----------------------------------------


    private ArrayList getThresholdRows() {
        ArrayList rows = new ArrayList();
        // Shared by both capacity branches; a missing map throws a NullPointerException on the
        // first lookup below.
        Map cMap = (Map)
                wizardValues.get("esm.wizard.policy.capacityinfo.map");


        // Only dbserver and filesystem assets produce threshold rows; any other assetType returns
        // an empty list.
        if ( "esm.common.assettype.dbserver".equals(assetType)) {
            // Database Capacity Thresholds -- There is a section header row,
            // just like the notification page.  These can safely assume
            // a capacity policy caller of the method, since only capacity
            // policies have a threshold table

            SimpleComponent dbthresholdlabel = new SimpleComponent();
            dbthresholdlabel.setName("dbthresholdlabel");
            dbthresholdlabel.setType(SimpleComponentType.LABEL);
            dbthresholdlabel.
                    setValue("esm.wizard.policy.thresholddb");
            dbthresholdlabel.setColspan("2");

            Row row = new Row();
            row.addSimpleComponent(dbthresholdlabel);

            rows.add(row);

            String [][] dbcKeysAndLabels =
                    getThresholdKeysAndLabels("threshold-db");


            Object _tmpObj = null;
            for (int i = 0; i < dbcKeysAndLabels[0].length; i++) {
                _tmpObj = cMap.get(dbcKeysAndLabels[0][i]);
                // As in the filesystem branch, a missing key passes through and shows "--".
                if (_tmpObj != null && "true".equalsIgnoreCase(_tmpObj.toString())) {
                    _tmpObj = "esm.common.yes";
                } else if (_tmpObj != null && "false".equalsIgnoreCase(_tmpObj.toString())) {
                    _tmpObj = "esm.common.no";
                }

                // Row 0 of the key table holds the map keys and row 1 the label keys; both have
                // nine entries in the same order.
                rows.add(getRow(dbcKeysAndLabels[0][i], dbcKeysAndLabels[1][i],
                        _tmpObj, "20"));
            }

            // Database files capacity thresholds

            SimpleComponent dfthresholdlabel = new SimpleComponent();
            dfthresholdlabel.setName("dfthresholdtitle");
            dfthresholdlabel.setType(SimpleComponentType.LABEL);
            dfthresholdlabel.
                    setValue("esm.wizard.policy.thresholddf");
            dfthresholdlabel.setColspan("2");

            row = new Row();
            row.addSimpleComponent(dfthresholdlabel);

            rows.add(row);

            String [][] dfcKeysAndLabels =
                    getThresholdKeysAndLabels("threshold-df");

            for(int i = 0; i < dfcKeysAndLabels[0].length; i++) {
                _tmpObj = cMap.get(dfcKeysAndLabels[0][i]);
                if (_tmpObj != null && "true".equalsIgnoreCase(_tmpObj.toString())) {
                    _tmpObj = "esm.common.yes";
                } else if (_tmpObj != null && "false".equalsIgnoreCase(_tmpObj.toString())) {
                    _tmpObj = "esm.common.no";
                }

                rows.add( getRow(dfcKeysAndLabels[0][i], dfcKeysAndLabels[1][i],
                        _tmpObj, "20"));
            }



        } else if ("esm.common.assettype.filesystem".equals(assetType)) {
            SimpleComponent sc = null;

            sc = new SimpleComponent();
            sc.setName("dfthresholdlabel");
            sc.setType(SimpleComponentType.LABEL);
            sc.
                    setValue("esm.wizard.policy.thresholdfs");
            sc.setColspan("2");

            Row row = new Row();
            row.addSimpleComponent(sc);

            rows.add(row);

            String [][] fscKeysAndLabels =
                    getThresholdKeysAndLabels("threshold-fs");

            Object _tmpObj = null;
            for(int i = 0; i < fscKeysAndLabels[0].length; i++) {
                _tmpObj = cMap.get(fscKeysAndLabels[0][i]);
                // Null values pass through unchanged, and getRow renders them as "--".
                if (_tmpObj != null && "true".equalsIgnoreCase(_tmpObj.toString())) {
                    _tmpObj = "esm.common.yes";
                } else if (_tmpObj != null && "false".equalsIgnoreCase(_tmpObj.toString())) {
                    _tmpObj = "esm.common.no";
                }

                rows.add(getRow(fscKeysAndLabels[0][i], fscKeysAndLabels[1][i],
                        _tmpObj, "20"));
            }
        }

        return rows;
    }  // end of getThresholdRows method -------------------------------

    private ArrayList getScheduleRows() {
        ArrayList rows = new ArrayList();
        SimpleComponent sc = null;

        sc = new SimpleComponent();
        sc.setName("schedulelabel");
        sc.setType(SimpleComponentType.LABEL);
        sc.setValue("esm.wizard.policy.schedule");
        sc.setColspan("2");

        Row row = new Row();
        row.addSimpleComponent(sc);

        rows.add(row);

        String [][] schedKeysAndLabels = getScheduleKeysAndLabels();
        // A missing schedule map throws a NullPointerException on the first lookup.
        Map schedMap = (Map)wizardValues.get("esm.wizard.policy.scan.schedule.map");

        Object _tmpObj = null;
        for(int i = 0; i < schedKeysAndLabels[0].length; i++) {
            _tmpObj = schedMap.get(schedKeysAndLabels[0][i]);
            String _labelKey = schedKeysAndLabels[1][i];

            // Dates are formatted in the request locale with the LONG style; non-Date values are
            // shown as-is through toString.
            if (_tmpObj instanceof Date) {  // not string
                Date date = (Date) _tmpObj;
                Locale locale = context.getRequestContext().getRequest().
                        getLocale();
                DateFormat df = DateFormat.getDateInstance(DateFormat.LONG,
                        locale);
                DateFormat tf = DateFormat.getTimeInstance(DateFormat.LONG,
                        locale);

                // The combined start date-time yields two rows, date then time, using the label
                // key as both element name and label. The continue skips the generic row added
                // below.
                if ("esm.wizard.policy.startdatetime".equals(schedKeysAndLabels[1][i])) {
                    // the start date & time is split into a date row and a time row
                    _labelKey = "esm.wizard.policy.startdate";

                    // add the date value
                    rows.add(getRow(_labelKey, _labelKey, df.format(date), "20"));

                    // add the time value
                    _labelKey = "esm.wizard.policy.starttime";
                    rows.add(getRow(_labelKey, _labelKey, tf.format(date), "20"));
                    continue;
                } else {
                    // Any other Date, such as stopTime, shows only its time part.
                    _tmpObj = tf.format(date);
                }
            }
            rows.add(getRow(schedKeysAndLabels[0][i], _labelKey, _tmpObj, "20"));
        }

        return rows;
    }  // end of getScheduleRows method ---------------------------------------

    private ArrayList getNotificationRows() {
        ArrayList rows = new ArrayList();
        SimpleComponent sc = null;

        Map notiMap = null;
        String notiKey = null;

        // Capacity notifications live inside the capacity info map, while scan notifications are
        // read directly from the top-level wizard values.
        if ("capacityPolicy".equals(policyType)) {
            // capacity policy
            notiKey = "esm.wizard.policy.capacity.notification";
            notiMap = (Map)
                    wizardValues.get("esm.wizard.policy.capacityinfo.map");
        } else if ("scanPolicy".equals(policyType)) {
            // scan policy
            notiKey = "esm.wizard.policy.scan.notification";
            // For other policy types notiMap stays null, and notiKey stays null for the header;
            // the key table then has one empty key, whose value is shown as "--".
            notiMap = wizardValues;
        }

        // Create the section header row.
        sc = new SimpleComponent();
        sc.setName("notificationlabel");
        sc.setType(SimpleComponentType.LABEL);
        sc.setValue(notiKey);
        sc.setColspan("2");

        Row row = new Row();
        row.addSimpleComponent(sc);

        rows.add(row);


        String [][] notifKeysAndLabels = getNotificationKeysAndLabels();

        Object _tmpObj = null;
        for(int i = 0; i < notifKeysAndLabels[0].length; i++) {
            _tmpObj = (notiMap == null) ? null : notiMap.get(notifKeysAndLabels[0][i]);

            rows.
                    add(getRow(notifKeysAndLabels[0][i], notifKeysAndLabels[1][i],
                            _tmpObj, "20"));
        }

        return rows;
    }  // end of getNotificationRows method ---------------------------------------


    private Row getRow( String elementName, String elementLabel,
                        Object obj) {
        return getRow( elementName, elementLabel, obj, null);
    }  // end of method ------------------------------------------------------------

    private Row getRow( String elementName, String elementLabel,
                        Object obj, String cellpadding ) {
        String elementDisplay = null;
        // A null value shows as "--", so absent settings still render a row.
        if( obj == null) {
            elementDisplay = "--";
        } else {
            elementDisplay = obj.toString();
        }

        SimpleComponent sc1 = new SimpleComponent();
        // Suffixes keep the label and value names distinct. For example, "stopTime" gives
        // "stopTime_label", "stopTime_value" and elementId "stopTime_id".
        sc1.setName( elementName + "_label");
        sc1.setType( SimpleComponentType.LABEL );
        sc1.setValue( elementLabel );
        if (cellpadding != null) {
            sc1.setCellpadding(cellpadding);
        }

        SimpleComponent sc2 = new SimpleComponent();
        sc2.setName( elementName  + "_value");
        sc2.setType( SimpleComponentType.STATICTEXTFIELD );
        sc2.setValue( elementDisplay );

        //create an attribute to hold the id or name of the element
        ComponentAttribute elementIdAttribute = new ComponentAttribute();
        elementIdAttribute.setName("elementId");
        elementIdAttribute.setValue( elementName + "_id");

        //add the attribute to both of the elements that make up this
        //row
        sc1.addComponentAttribute(elementIdAttribute);
        sc2.addComponentAttribute(elementIdAttribute);

        // add both simple comps to the row.

        Row row = new Row();
        row.addSimpleComponent( sc1 );
        row.addSimpleComponent( sc2);

        return row;
    }  // end of method -------------------------------------------------------------


    private void init() {

        String _className =
                "com.sun.netstorage.mgmt.ui.framework.renderer.WizardRendererViewBean";
        Class _rendererClass = null;
        try {
            // The renderer class is loaded by name, so a missing class fails at runtime as an
            // IllegalArgumentException instead of failing at compile time.
            _rendererClass = Class.forName( _className );
            // Get the renderer ViewBean on the current request and read the
            // saved wizard values from its page session
            wizardValues = (Map) context.getRequestContext().getViewBeanManager().getViewBean(_rendererClass)
                    .getPageSessionAttribute("com.sun.netstorage.ui.wizards.policy.all_values");
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException( "Error : unable to find wizard " +
                    " renderer viewbean. Cannot create summary page. " +
                    e.getMessage());
        }

        // Throws a ClassCastException if the stored values are not Strings, and a
        // NullPointerException if the page session holds no value map.
        policyType = (String) wizardValues.get("policytype.policyType");
        assetType  = (String) wizardValues.get("assettype.assetType");
    }  // end of init method -------------------------------------------------------


    /**
     * Utility methods for returning the capacity threshold keys and associated
     * labels in an array of Strings.
     */
    private String [][] getThresholdKeysAndLabels(String prefix) {
        String [][] keysnlabels = null;

        String suffix = null;
        // An unknown prefix leaves suffix null, and concatenation then produces keys like
        // "availablenullStorageCriticalFlag".
        if (prefix.equals("threshold-db")) {
            suffix = "Db";
        } else if (prefix.equals(
                "threshold-df")) {
            suffix = "Data";
        } else if (prefix.equals("threshold-fs")) {
            suffix = "File";
        }
        // Nine entries in each row, as flag, value and type for critical, major and minor, in the
        // same order in both rows. For example, "threshold-fs" gives
        // "availableFileStorageMajorValue".
        keysnlabels = new String [][] { {
                // Flag, value and type for critical, major and minor
                "available" + suffix + "StorageCriticalFlag",
                "available" + suffix + "StorageCriticalValue",
                "available" + suffix + "StorageCriticalType",

                "available" + suffix + "StorageMajorFlag",
                "available" + suffix + "StorageMajorValue",
                "available" + suffix + "StorageMajorType",

                "available" + suffix + "StorageMinorFlag",
                "available" + suffix + "StorageMinorValue",
                "available" + suffix + "StorageMinorType"
        }, {
                // Flag, value and type for critical, major and minor
                "esm.wizard.policy.criticalflag",
                "esm.wizard.policy.criticalvalue",
                "esm.wizard.policy.criticaltype",

                "esm.wizard.policy.majorflag",
                "esm.wizard.policy.majorvalue",
                "esm.wizard.policy.majortype",

                "esm.wizard.policy.minorflag",
                "esm.wizard.policy.minorvalue",
                "esm.wizard.policy.minortype"
        } };

        return keysnlabels;
    }  // end of getThresholdKeysAndLabels method ------------------------




    private String [][] getNotificationKeysAndLabels() {
        String [][] keysnlabels = null;

        String suffix = null;

        // With a capacity policy on some other asset type, suffix stays null and the keys contain
        // "null".
        if ("esm.common.assettype.dbserver".equals(assetType)) {
            suffix = "Db";
        } else if ("esm.common.assettype.filesystem".equals(assetType)) {
            suffix = "File";
        }

        if ("capacityPolicy".equals(this.policyType)) {
            keysnlabels = new String [][] { {
                    // E-mail Address                 // SNMP flag       // script
                    // pager address
                    "available" + suffix + "StorageNotifyEmailAddress",
                    "available" + suffix + "StorageNotifySnmpFlag",
                    "available" + suffix + "StorageNotifyScript",
                    "available" + suffix + "StorageNotifyPagerAddress"
            },
                    {
                            // E-mail Address                 // SNMP flag       // script
                            // pager address
                            "esm.wizard.policy.notifyemailaddress",
                            "esm.wizard.policy.notifysnmpflag",
                            "esm.wizard.policy.notifyscript",
                            "esm.wizard.policy.notifypageraddress"
                    }
            };
        } else if ("scanPolicy".equals(this.policyType)) {
            keysnlabels = new String [][] { {
                    // E-mail Address       // SNMP flag       // script  // pager address
                    "notifyEmailAddress",
                    "notifySnmpFlag",
                    "notifyScript",
                    "notifyPagerAddress"
            },
                    {
                            // E-mail Address                        // SNMP flag
                            "esm.wizard.policy.notifyemailaddress",
                            "esm.wizard.policy.notifysnmpflag",
                            "esm.wizard.policy.notifyscript",
                            "esm.wizard.policy.notifypageraddress"
                    }
            };
        } else {
            // A one-element placeholder keeps both rows of equal length, so callers can index [0]
            // and [1] without a null check.
            keysnlabels =
                    new String [][] { { "" }, { "" } };
        }

        return keysnlabels;
    }  // end of getNotificationKeysAndLabels method ----------------------------


    private String [][] getScheduleKeysAndLabels() {
        String [][] keysnlabels = null;

        // Key order must match label order. getScheduleRows matches
        // "esm.wizard.policy.startdatetime" to split the start value into date and time rows.
        keysnlabels = new String [][] { {
                /* start date */
                "startDateTime",
                /* stop time */
                "stopTime",
                /* repeat interval */
                "repeatIntervalPresentation"
        },
                {
                        // Start date & time          // Stop time  // repeat interval
                        "esm.wizard.policy.startdatetime",
                        "esm.wizard.policy.stoptime",
                        "esm.wizard.policy.repeatintervalkey"
                }
        };

        return keysnlabels;
    }  // end of getScheduleKeysAndLabels method -----------------------------------


    // member variables //////////////////////////////////////////////////////

    private Map wizardValues = null;
    private String policyType = null;
    private String assetType = null;

}  // end of PolicyWizardSummaryModelBean class ---------------------------------
