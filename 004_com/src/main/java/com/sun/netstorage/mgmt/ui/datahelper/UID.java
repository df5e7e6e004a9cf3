package com.sun.netstorage.mgmt.ui.datahelper;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.QueryManager;

import java.io.Serializable;
import java.util.Objects;

/************************************************************************
 * This class constitutes the Unique Identifier (UID) used by the PDE
 * objects, such as DataQuery, Enumerator, etc.  The objects provide
 * their last known UID to the DataHelper layer, which then uses it
 * to derive appropriate data.
 *
 */
public class UID extends ReportID implements Serializable {
    /**
     * Optional operation code, null until setEsmOP is called.
     */
    private String esmOP;
    private String group;
    // DataHelper framework will avoid doing deep enumerations based on
    // group information by default.
    private boolean groupDeepEnum = false;
    /**
     * Starts out equal to reportName at construction, but is kept separately so that later calls
     * to setReportName do not change it.
     */
    private String referenceReportName;

    private String reportName;
    /**
     * reportNameSet and objectTypeSet are never assigned after their initial values.
     */
    private boolean reportNameSet = false;

    private boolean objectTypeSet = false;

    // Must indicate if a UID is valid or not
    private boolean isValid = false;
    private String invalidMessage = null;

    /*****
     * Constructor
     *
     * @param session    the session identifier
     * @param uiPageName    the name of the ui page requesting the
     *                   datasource
     * @param assetType  the name of the beantype of the asset
     * @param reportType the type of report being requested (Summary,
     *                   Detail, etc.)
     */
    public UID(String session, String uiPageName,
            String assetType, int reportType) {
        super(session, uiPageName, assetType, reportType);
        // The default report name is looked up from the asset type and report type, which is why
        // super must run first. The reference name then copies the result, which may be null if
        // the lookup failed.
        lookupReport();
        this.referenceReportName = this.reportName;
    }

    /*****
     * Constructor
     *
     * @param session    the session identifier
     * @param uiPageName    the name of the ui page requesting the
     *                   datasource
     * @param reportType      the type of report being requested (Summary,
     *                   Detail, etc.)
     * @param reportName    the generic query object being requested.
     */
    public UID(String session, String uiPageName,
            int reportType, String reportName) {
        // No asset type is given here, so getAssetType returns null until setObjectType is called.
        super(session, uiPageName, null, reportType);
        this.reportName = reportName;
        this.referenceReportName = this.reportName;
    }

    /*****
     * Constructor
     *
     * @param session    the session identifier
     * @param uiPageName    the name of the ui page requesting the
     *                   datasource
     * @param assetType the name of the beantype of the asset
     * @param reportType      the type of report being requested (Summary,
     *                   Detail, etc.)
     * @param reportName    the generic query object being requested.
     */
    public UID(String session, String uiPageName,
            String assetType, int reportType, String reportName) {
        super(session, uiPageName, assetType, reportType);
        this.reportName = reportName;
        this.referenceReportName = this.reportName;
    }


    /**
     * Look up the default report name for the asset type and report type
     * through the QueryManager.
     */
    private void lookupReport() {
        // A new database connection is opened for every constructor call that needs a lookup.
        Delphi delphi = null;

        try {
            delphi = new Delphi();
            QueryManager qm = new QueryManager(delphi);
            this.reportName = qm.getQueryName(getAssetType(), getReportType());
        } catch (DelphiException de) {
            // On failure reportName stays null and the reason is kept in invalidMessage.
            isValid = false;
            invalidMessage = "QueryManager could not resolve default query name.";
        } finally {
            try {
                // If the Delphi constructor itself throws, delphi is still null here. The
                // resulting exception is swallowed by the catch below.
                delphi.disconnectFromDatabase();
            } catch (Exception e) {
                // catch any exceptions.  There is nothing more to do here.
            }
        }
    }

    /**
     * Retrieve the name of the report we want to return
     *
     * @return String containing the name of the report
     */
    public String getReportName() {
        return this.reportName;
    }

    /**
     * This method will save the passed in esmOP for later usage when needed.
     *
     * @param esmOP value to use
     */
    public void setEsmOP(String esmOP) {
        this.esmOP = esmOP;
    }

    /**
     * This method will return the esmOP, or null if the value was not set.
     *
     * @return the esmOperation value
     */
    public String getEsmOP() {
        return this.esmOP;
    }


    /*****
     * Auto-generated name
     *
     * @return String containing name
     */
    public String toString() {
        // The key has the form session_page_report, plus _group when a group is set, for example
        // "s1_Hosts_HostSummary_g2".
        StringBuffer buf = new StringBuffer();
        buf.append(this.getSession());
        buf.append("_" + this.getUIPageName());
        buf.append("_" + this.getReportName());
        if (group != null) {
            buf.append("_" + group);
        }
        return buf.toString();
    }

    /**
     * Indicates if the passed in object is equal this one.
     *
     * @param object Other object to compare to
     *
     * @return True if the object passed in equals 'this'
     */
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof UID) {
            UID cc = (UID) object;
            // A null session, page name or report name only matches a null value.
            if (!Objects.equals(this.getSession(), cc.getSession())) {
                return false;
            }

            if (!Objects.equals(this.getUIPageName(), cc.getUIPageName())) {
                return false;
            }

            if (!Objects.equals(this.getReportName(), cc.getReportName())) {
                return false;
            }

            // Otherwise, it must be the same.
            return true;
        } else {
            return false;
        }
    }

    /**
     * Hash code consistent with equals.
     *
     * @return hash of session, page name and report name
     */
    public int hashCode() {
        return Objects.hash(this.getSession(), this.getUIPageName(), this.getReportName());
    }

    /**
     * Get the group member
     *
     * @return String containing the group member
     */
    public String getGroup() {
        return this.group;
    }

    /**
     * Set the group member
     *
     * @param group member
     */
    public void setGroup(String group) {
        this.group = group;
    }


    /**
     * Get the Reference Report Name
     *
     * @return String containing the Reference Report Name
     */
    public String getReferenceName() {
        return this.referenceReportName;
    }

    /**
     * Set the Reference Report Name
     *
     * @param refName the Reference Report Name
     */
    public void setReferenceName(String refName) {
        // This overrides the name copied from reportName at construction; later report name
        // changes do not update it.
        this.referenceReportName = refName;
    }

    /**
     * Get the groupDeepEnum member
     *
     * @return boolean containing the group deep enum member
     */
    public boolean getGroupDeepEnum() {
        return this.groupDeepEnum;
    }

    /**
     * Set the groupDeepEnum member
     *
     * @param groupDeepEnum the group deep enum member
     */
    public void setGroupDeepEnum(boolean groupDeepEnum) {
        this.groupDeepEnum = groupDeepEnum;
    }


    /**
     * Set the name of the generic report we should go after.  This will
    * be defaulted to the internally defined name specified in the
    * AssetTypeInfo bean, but some UI's may prefer specialized queries because
    * they may have special formatting appropriate for their interface.
     *
     * @param reportName the name of a generic report we want to get data from
     */
    public void setReportName(String reportName) {
        // The reference name is not updated, so getReferenceName keeps returning the earlier
        // value.
        this.reportName = reportName;
    }


    /**
     * Set the reportType for the report we want (None, Summary, Detail, etc.)
     *
     * @param reportType the new report type
     */
    public void setReportType(int reportType) {
        // The report name is not looked up again, so it still reflects the original report type.
        this.reportType = reportType;
    }


    /**
     * Set the objectType for the report we want.
     *
     * @param objectType the new object type
     */
    public void setObjectType(String objectType) {
        // This writes the assetType field that getAssetType returns. The report name is not looked
        // up again.
        this.assetType = objectType;
    }
}
