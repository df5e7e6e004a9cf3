/*
 * Plain data holder for an inline alert message: a category, a summary and a detail string, each
 * of the two texts with its own array of parameters. Values come in through the five-argument
 * constructor or the setters, and the getters return exactly what was stored. No field is checked
 * or defaulted, so the no-argument constructor leaves all five null.
 */
package com.sun.netstorage.mgmt.fm.storade.ui.model;

public class InlineAlertModel {

    /**
     * Constructor function
     */
    public InlineAlertModel() {
    }

    /**
     * Constructor function
     */
    public InlineAlertModel(String category,
                            String summary,
                            String[] summaryParams,
                            String detail,
                            String[] detailParams) {
        // Arguments are stored as given, nulls included; the two arrays are kept by reference, so
        // later changes the caller makes to them show through getSummaryParams and
        // getDetailParams.
        this.category = category;
        this.summary = summary;
        this.summaryParams = summaryParams;
        this.detail = detail;
        this.detailParams = detailParams;
    }

    /**
     * setCategory function
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * getCategory function
     */
    public String getCategory() {
        return (this.category);
    }

    /**
     * setSummary function
     */
    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * getSummary function
     */
    public String getSummary() {
        return (this.summary);
    }

    /**
     * setDetail function
     */
    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * getDetail function
     */
    public String getDetail() {
        return (this.detail);
    }

    /**
     * setSummaryParams function
     */
    public void setSummaryParams(String[] value) {
        // Replaces only the summary parameters; the summary text itself is set separately through
        // setSummary.
        this.summaryParams = value;
    }

    /**
     * getSummaryParams function
     */
    public String[] getSummaryParams() {
        return this.summaryParams;
    }

    /**
     * setDetailParams function
     */
    public void setDetailParams(String[] value) {
        this.detailParams = value;
    }

    /**
     * getDetailParams function
     */
    public String[] getDetailParams() {
        return this.detailParams;
    }

    /** Message category */
    private String category;
        /** Message summary */
    private String summary;
        /** Message detail */
    private String detail;
        /** Message summary init string arguments */
    private String[] summaryParams;
        /** Message detail init string arguments */
    private String[] detailParams;

    public static final String sccs_id = "@(#)RKInlineAlertModel.java\t1.3 07/07/03 SMI";
}
