package com.sun.netstorage.array.mgmt.cfg.jobs.business.impl.common;

import com.sun.netstorage.array.mgmt.cfg.core.ErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CoreManagedObject;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.StorageJobElement;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.StorageJobInterface;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.StorageJobStatus;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.StorageJobType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The <code>StorageJobCommon</code> is a basic implementation that provides some
 * common functionality for all <code>StorageJob</code> subclasses.
 */
public class StorageJobCommon extends CoreManagedObject implements StorageJobInterface {


    /**
     * <code>Integer</code> value of 0.
     */
    protected static final Integer PERCENT_COMPLETED_ZERO = new Integer(0);


    /**
     * Starts at zero, but null is allowed and means percent complete does not apply.
     */
    protected Integer percentCompleted;
    protected StorageJobStatus status;
    protected StorageJobType type;
    protected List errorCodeList;


    /**
     * The storage elements effected by this job.
     */
    protected List effectedElements;


    /**
     * The owning job element that this job belongs to.
     */
    protected StorageJobElement owningJobElement;


    /**
     * Default constructor.
     */
    public StorageJobCommon() {
        // Set any default values.
        percentCompleted = PERCENT_COMPLETED_ZERO;
        // A new job starts as PENDING with type UNKNOWN until a caller sets real values.
        status = StorageJobStatus.PENDING;
        type = StorageJobType.UNKNOWN;


        // Initialize some collections.
        errorCodeList = new ArrayList();
        // Both lists are created here so the add and get methods never see null.
        effectedElements = new ArrayList();
    }


    /**
     * Calls {@link #StorageJobCommon()}.
     *
     * @param elementName The <code>String</code> <code>StorageJob</code>
     * name.
     * @param elementKey The properties required to represent the key of the
     * <code>StorageJob</code>.
     */
    public StorageJobCommon(String elementName, Map elementKey) {
        // Runs the default constructor first so the defaults and lists exist before the name and
        // key are set.
        this();
        setName(elementName);
        setKey(elementKey);
    }


    /**
     * This should contain the errorCode from an executable job.
     *
     * @return The <code>List</code> of <code>ErrorCodes</code>.
     */
    public List getErrorCodes() {
        // Returns the live list, not a copy, so callers can change the job's error codes through
        // it.
        return errorCodeList;
    }


    /**
     * Setter that adds a single <code>ErrorCode</code> to the
     * <code>errorCodeList</code>.
     *
     * @param errorCode An <code>ErrorCode</code> to add to this
     * <code>StorageJob</code>.
     */
    public void addErrorCode(ErrorCode errorCode) {
        // Nulls are rejected here so toString and other readers of the list never meet a null
        // entry.
        if (errorCode == null) {
            throw new IllegalArgumentException("Invalid errorCode, null " +
                    "errorCode not allowed");
        }


        errorCodeList.add(errorCode);
    }


    /**
     * Accessor that gets the owning <code>StorageElement</code>.
     *
     * @return The owning <code>StorageElement</code> that this job belongs to.
     */
    public StorageJobElement getOwningJobElement() {
        return owningJobElement;
    }


    /**
     * Setter for the proteced field <code>owningJobElement</code>.
     *
     * @param owner The owning <code>StorageElement</code>.
     */
    public void setOwningJobElement(StorageJobElement owner) {
        owningJobElement = owner;
    }


    /**
     * This should contain the storage elements that this job has effected.
     *
     * @return The <code>List</code> of <code>StorageElements</code>.
     */
    public List getEffectedJobElements() {
        // Returns the live list; unlike addErrorCode, addEffectedJobElement accepts null.
        return effectedElements;
    }


    /**
     * Accessor that adds a single <code>StorageJobElement</code> to the
     * <code>effectedElements</code> <code>List</code>.
     *
     * @param element An <code>StorageJobElement</code> that is effected
     *  by this <code>StorageJob</code>.
     */
    public void addEffectedJobElement(StorageJobElement element) {
        effectedElements.add(element);
    }


    /**
     * Accessor that gets the percent of completed for this <code>StorageJob</code>.
     *
     * @return An <code>Integer</code> that represents the percent of done
     * for this job.  <code>NULL</code> value means it is not applicable.
     */
    public Integer getPercentComplete() {
        return percentCompleted;
    }


    /**
     * Mutator that sets the percent of completed for this <code>StorageJob</code>.
     *
     * @param percentCompleted An <code>Integer</code> that represents the percent of done
     * for this job.  <code>NULL</code> value means it is not applicable.
     */
    public void setPercentComplete(Integer percentCompleted) {
        this.percentCompleted = percentCompleted;
    }


    /**
     *
     * @return The <code>StorageJobStatus</code>.
     */
    public StorageJobStatus getStatus() {
        return status;
    }


    /**
     * Mutator that sets the <code>StorageJobStatus</code> for this job.
     */
    public void setStatus(StorageJobStatus status) {
        this.status = status;
    }

    /**
     *
     * @return <code>StorageJobType</code>.
     */
    public StorageJobType getType() {
        return type;
    }

    /**
     * Sets the <code>StorageJobType</code>.
     *
     * @param type The <code>StorageJobType</code>.
     */
    public void setType(StorageJobType type) {
        this.type = type;
    }


    /**
     * Accessor that returns the type as a <code>String</code>.
     *
     * @return <code>StorageJobType.toString()</code> or <code>null</code>
     * if the <code>type</code> is <code>null</code>.
     */
    public String getTypeAsString() {
        if ( type != null ) {
            return type.toString();
        }
        
        return null;
    }


    /**
     * String representation of this job.
     *
     * @return <code>String</code> representation of this job.
     */
    public String toString() {
        // Status and type are dereferenced without checks, so this throws
        // NullPointerException if either of them is null.
        StringBuffer buf = new StringBuffer();


        buf.append("Name: ");
        buf.append(getName());
        buf.append(", Status: ");
        buf.append(getStatus().toString());
        buf.append(", Type: ");
        buf.append(getType().toString());
        buf.append(", Owner: ");
        StorageJobElement owner = getOwningJobElement();
        buf.append(owner != null ? owner.getName() : null);
        buf.append(", Effected Elements: ");


        List list = getEffectedJobElements();
        StorageJobElement entries[] = (StorageJobElement[])
                list.toArray(new StorageJobElement[list.size()]);


        // Names are joined with commas, with no trailing comma; an empty list adds nothing.
        for (int i = 0; i < entries.length; i++) {
            buf.append(entries[i].getName());
            if (i < entries.length - 1) {
                buf.append(",");
            }
        }

        
        buf.append(" PercentComplete: ");
        buf.append(getPercentComplete());


        buf.append(", ErrorCodes: ");


        list = getErrorCodes();
        ErrorCode codeEntries[] = (ErrorCode[])
                list.toArray(new ErrorCode[list.size()]);


        for (int i = 0; i < codeEntries.length; i++) {
            buf.append(codeEntries[i]);
            if (i < codeEntries.length - 1) {
                buf.append(",");
            }
        }

        return buf.toString();
    }


}
