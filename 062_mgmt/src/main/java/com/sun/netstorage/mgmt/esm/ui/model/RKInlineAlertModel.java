package com.sun.netstorage.mgmt.esm.ui.model;

/**
 * a model data for RKInlineAlert
 */
public class RKInlineAlertModel {
    // revision identifier
    public static final String sccs_id =
        "@(#)RKInlineAlertModel.java	1.3 07/07/03 SMI";

    /**
     * All fields stay null after the no-argument constructor until their setters run.
     */
    private String category;
    private String summary;
    private String detail;
    /**
     * Each parameter array goes with its text field, summaryParams with summary and detailParams
     * with detail.
     */
    private String[] summaryParams;
    private String[] detailParams;

    /**
     * Constructor
     */
    public RKInlineAlertModel() {
    }

    /**
     * Constructor given category, summary
     * summaryParams, detail, detailParams
     *
     * @param category
     * @param summary
     * @param summaryParams
     * @param detail
     * @param detailParams
     */
    public RKInlineAlertModel(String category,
                              String summary,
                              String[] summaryParams,
                              String detail,
                              String[] detailParams) {
        this.category = category;
        this.summary = summary;
        // The parameter arrays are stored as given, not copied, so the caller and this model share
        // them.
        this.summaryParams = summaryParams;
        this.detail = detail;
        this.detailParams = detailParams;
    }

    /**
     * set category for RKInlineAlert
     *
     * @param category
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * get category for RKInlineAlert
     *
     * @return String category
     */
    public String getCategory() {
        return category;
    }

    /**
     * set summary for RKInlineAlert
     *
     * @param summary
     */
    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * get summary for RKInlineAlert
     *
     * @return String summary
     */
    public String getSummary() {
        return summary;
    }

    /**
     * set detail for RKInlineAlert
     *
     * @param detail
     */
    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * get detail for RKInlineAlert
     *
     * @return String detail
     */
    public String getDetail() {
        return detail;
    }

    /**
     * set parameters for summary of RKInlineAlert
     *
     * @param summaryParams
     */
    public void setSummaryParams(String[] summaryParams) {
        // The array is kept as given; null is accepted.
        this.summaryParams = summaryParams;
    }

    /**
     * get parameters for summary of RKInlineAlert
     *
     * @return String[] summaryParams
     */
    public String[] getSummaryParams() {
        // Returns the stored array itself, so changes by the caller alter this model.
        return summaryParams;
    }

    /**
     * set parameters for detail of RKInlineAlert
     *
     * @param detailParams
     */
    public void setDetailParams(String[] detailParams) {
        // The array is kept as given; null is accepted.
        this.detailParams = detailParams;
    }

    /**
     * get parameters for detail of RKInlineAlert
     *
     * @return String[] detailParams
     */
    public String[] getDetailParams() {
        // Returns the stored array itself, not a copy.
        return detailParams;
    }
}
