package com.sun.netstorage.mgmt.esm.logic.service.api;

import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmCountSummary;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;

import java.io.Serializable;

/**
 * Answers an object which describes an element.
 */
public abstract class ElementTransferObject
        implements		Serializable
{

    /** <code>@(#)ElementTransferObject.java	1.2 03/04/18 SMI</code> */
    private static final String SCCS_ID =
            "@(#)ElementTransferObject.java 1.2   03/04/18 SMI";


    /**
     * Creates a new, mutable <code>ElementTransferObject</code> instance
     * representing the element with the specified
     * <code>anElementIdentity</code>.
     *
     * @param	anElementIdentity	the identity of an element.
     * @param	anElementType		the type of an element.
     * @pre anElementIdentity != null
     */
    protected ElementTransferObject(
            Identity						anElementIdentity,
            ElementType						anElementType)
    {
        // Neither value is checked here; a null identity makes toString throw
        // NullPointerException.
        myIdentity = anElementIdentity;
        myElementType = anElementType;
    }

    protected ElementTransferObject(Identity anElementIdentity)
    {
        this(anElementIdentity, null);
    }

    /**
     * Starts mutable; once immutable() clears it, nothing sets it back.
     */
    private boolean myMutable = true;

    /**
     * Answers true if and only if this <code>ElementSummary</code> instance is
     * mutable.
     *
     * @return	true if and only if this <code>ElementSummary</code> instance is
     *	mutable.
     */
    public final boolean isMutable() {
        return myMutable;
    }

    /**
     * Causes this <code>ElementTransferObject</code> instance to be immutable.
     *
     * @post !isMutable()
     */
    public final void immutable() {
        myMutable = false;
        Contract.ensures(!isMutable(), "isMutable() == false");  //$NON-NLS-1$
    }

    /**
     * Checks the mutability of this <code>ElementTransferObject</code>
     * instance.
     *
     * @post isMutable()
     */
    protected final void checkMutable() {
        // Fails once the object has been made immutable.
        Contract.guarantees(isMutable(), "isMutable()");  //$NON-NLS-1$
    }

    /**
     * Not guarded by the mutable flag, so this can change after immutable().
     */
    private boolean myMonitored = false;
    private final Identity			myIdentity;
    private final ElementType		myElementType;

    /**
     * Answers true if and only if this element is monitored by ESM.
     *
     * @return	true if and only if this element is monitored by ESM.
     */
    public final boolean isMonitored() {
        return myMonitored;
    }

    /**
     * Sets whether this element is monitored by ESM.
     *
     * @param	isMonitored if and only if this element is monitored by
     *	ESM.
     */
    public final void setMonitored(boolean	isMonitored) {
        myMonitored = isMonitored;
    }

    /**
     * Answers the <code>Identity</code> of this element.
     *
     * @return	the <code>Identity</code> of this element.
     */
    public Identity getIdentity() {
        return myIdentity;
    }

    /**
     * Answers the <code>ElementType</code> of this element.
     *
     * @return	the <code>ElementType</code> of this element.
     */
    public ElementType getElementType() {
        return myElementType;
    }

    private AlarmCountSummary			myAlarmCounts = null;

    /**
     * Answers the <code>AlarmCountSummary</code> describing alarm counts
     * contained by this <code>ElementSummary</code> instance.
     *
     * @return	the alarm counts, all zero if none were set.
     */
    public final AlarmCountSummary getAlarmCounts() {
        // Created on first call, so repeated calls return the same all-zero instance; setting null
        // brings the all-zero default back.
        if (myAlarmCounts == null)
            myAlarmCounts = new AlarmCountSummary(0L, 0L, 0L, 0L);

        return myAlarmCounts;
    }

    /**
     * Sets the <code>AlarmCountSummary</code> describing alarm counts for
     * this <code>ElementSummary</code> instance.
     *
     * @param	someAlarmCounts the <code>AlarmCountSummary</code> describing
     *	alarm counts for this <code>ElementSummary</code> instance.
     */
    public final void setAlarmCounts(
            AlarmCountSummary				someAlarmCounts)
    {
        myAlarmCounts = someAlarmCounts;
    }

    /**
     * Answers the textual representation of this
     * <code>ElementTransferObject</code>.
     *
     * @return the textual representation of this
     * <code>ElementTransferObject</code>.
     */
    public String toString() {
        // Throws NullPointerException when the identity is null.
        return myIdentity.toString();
    }
}
