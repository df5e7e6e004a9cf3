package com.sun.netstorage.mgmt.service.logging;

import java.io.Serializable;

/* ****************************************************************************
 * LogFilterCriteria.java
 *
 * This class describes a filter criteria to be used on Log queries for
 * filtering out certain log entries.
 *
 * ***************************************************************************/

public final class LogFilterCriteria implements Serializable, Cloneable {

    /**
     * No criteria, in other words, no filter
     */
    public static final int NO_FILTER = 0;

    /**
     * Exact match
     */
    public static final int MATCHES_EXACTLY = 1;

    /**
     * String begins with this pattern
     */
    public static final int STARTS_WITH = 2;

    /**
     * String ends with this pattern
     */
    public static final int ENDS_WITH = 3;

    /**
     * Target string has the pattern somewhere within
     */
    public static final int CONTAINS = 4;


    /*
     * serial version uid
     */
    static final long serialVersionUID = 788910390759523757L;


    /**
     * The filter criterial for the subject
     */
    private String mSubjectValue = null;

    /**
     * The filter criteria type for the subject
     */
    private int mSubjectFilterType = NO_FILTER;

    /**
     * The filter criterial for the source
     */
    private String mSourceValue = null;

    /**
     * The filter criteria type for the source
     */
    private int mSourceFilterType = NO_FILTER;

    /**
     * The filter criterial for the topic
     */
    private String mTopicValue = null;

    /**
     * The filter criterial for the severity
     */
    private int mSeverityValue = Integer.MIN_VALUE;


    /**
     * The constructor
     */
    public LogFilterCriteria() {
    }

    /**
     * Sets the filter criteria for the subject
     *
     * @param filterType the type of filter
     * VALID TYPES: MATCHES_EXACTLY, STARTS_WITH, ENDS_WITH, CONTAINS
     *
     * @param value the value of the filter, or null to clear the filter
     */
    public synchronized void setSubjectCriteria(int filterType,
        String value) {
        // A null value clears the criteria and skips type validation, so NO_FILTER is stored only
        // this way; a non-null value must use a type from 1 to 4 or an IllegalArgumentException is
        // thrown before any field changes.
        if (value != null) {
            verifyType(filterType);
            mSubjectValue = value;
            mSubjectFilterType = filterType;
        } else {
            mSubjectValue = null;
            mSubjectFilterType = NO_FILTER;
        }
    }

    /**
     * Returns the filter value for the subject
     *
     * @return String filter value
     */
    public String getSubjectValue() {
        // Getters are not synchronized, so a reader racing a setter may see the new value with the
        // old type.
        return mSubjectValue;
    }

    /**
     * Returns the filter type for the subject
     *
     * @return int the filter type
     */
    public int getSubjectFilterType() {
        return mSubjectFilterType;
    }

    /**
     * Sets the filter criteria for the source
     *
     * @param filterType the type of filter
     * VALID TYPES: MATCHES_EXACTLY, STARTS_WITH, ENDS_WITH, CONTAINS
     *
     * @param value the value of the filter, or null to clear the filter
     */
    public synchronized void setSourceCriteria(int filterType, String value) {
        if (value != null) {
            verifyType(filterType);
            mSourceValue = value;
            mSourceFilterType = filterType;
        } else {
            mSourceValue = null;
            mSourceFilterType = NO_FILTER;
        }
    }

    /**
     * Returns the filter value for the source
     *
     * @return String filter value
     */
    public String getSourceValue() {
        return mSourceValue;
    }

     /**
     * Returns the filter type for the source
     *
     * @return int the filter type
     */
    public int getSourceFilterType() {
        return mSourceFilterType;
    }

    /**
     * Sets the filter criteria for the topic.
     *
     * @param value  value of the filter
     */
    public void setTopicCriteria(String value) {
        // Unlike the subject and source setters this is not synchronized and takes no filter type,
        // so a null simply clears the topic.
        mTopicValue = value;
    }

    /**
     * Returns the filter value for the topic
     *
     * @return String filter value
     */
    public String getTopicCriteria() {
        return mTopicValue;
    }

    /**
     * Sets the filter criteria for the severity
     *
     * @param value  value of the filter
     */
    public void setSeverityCriteria(int value) {
        // Integer.MIN_VALUE is the initial value and so stands for no severity set.
        mSeverityValue = value;
    }

    /**
     * Returns the filter value for the severity
     *
     * @return the filter value
     */
    public int getSeverityCriteria() {
        return mSeverityValue;
    }

    /**
     * To clone the filter criteria
     */
    public Object clone() {
        // Fields are copied one by one instead of through super.clone; the strings are immutable,
        // so sharing them keeps the copy independent of later changes to this object.
        LogFilterCriteria tmp = new LogFilterCriteria();

        // First the subject criteria
        tmp.mSubjectValue = this.mSubjectValue;
        tmp.mSubjectFilterType = this.mSubjectFilterType;

        // Second the source criteria
        tmp.mSourceValue = this.mSourceValue;
        tmp.mSourceFilterType = this.mSourceFilterType;

        // Third the topic, severity
        tmp.mTopicValue = this.mTopicValue;
        // Any field added to this class must also be copied here and compared in equals.
        tmp.mSeverityValue = this.mSeverityValue;

        // and return the clone
        return tmp;
    }

    /**
     * Compares equality of the criterias by the
     * passed in object
     *
     * @return boolean true if they are equal and false if they are not equal
     */
    public boolean equals(Object obj) {
        // hashCode is not overridden, so two equal criteria can still hash differently in a
        // hash-based collection.
        boolean result = false;

        try {
            // A null obj casts without error and then throws on the first field access, while
            // another type throws ClassCastException; both land in the catch and leave result
            // false.
            LogFilterCriteria filter = (LogFilterCriteria) obj;

            // If the filters are same, they would have the same filter type
            // and same filter values for all the attributes
            result = ((this.mSubjectFilterType == filter.mSubjectFilterType)
                && (this.mSourceFilterType == filter.mSourceFilterType)
                && (this.mSeverityValue == filter.mSeverityValue)
                && ((this.mSubjectValue == null) ?
                    (filter.mSubjectValue == null) :
                    (this.mSubjectValue.equals(filter.mSubjectValue)))
                && ((this.mSourceValue == null) ?
                    (filter.mSourceValue == null) :
                    (this.mSourceValue.equals(filter.mSourceValue)))
                && ((this.mTopicValue == null) ?
                    (filter.mTopicValue == null) :
                    (this.mTopicValue.equals(filter.mTopicValue))));
        } catch (Exception e) {
            // null or not a LogFilterCriteria: not equal
        }

        // All is good if result is still true
        return result;
    }


    /**
     * Verifies if the type value is valid one or not
     */
    private void verifyType(final int type) {
        // Only MATCHES_EXACTLY through CONTAINS pass, so a set criteria never records NO_FILTER
        // with a value; this relies on those four constants staying contiguous.
        if ((type < MATCHES_EXACTLY) || (type > CONTAINS)) {
            throw new IllegalArgumentException("(type < 1) || (type > 4)");
        }
    }
}
