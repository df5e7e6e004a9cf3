package com.sun.netstorage.mgmt.esm.logic.service.api;

import com.sun.netstorage.mgmt.esm.util.typesafe.collections.TypeSafeCollection;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * A list of <code>ElementSummary</code> instances.
 */
public class ElementSummaryList
        extends		TypeSafeCollection {

    /** <code>@(#)ElementSummaryList.java	1.3 03/04/07 SMI</code> */
    private static final String SCCS_ID =
            "@(#)ElementSummaryList.java 1.3   03/04/07 SMI";


    /**
     * Creates a new, empty instance.
     */
    public ElementSummaryList() {
        // Backed by a LinkedList, so get(index) walks the list and takes time proportional to the
        // index.
        super(new LinkedList());
    }

    /**
     * Answers the delegate list of element summaries.
     */
    private List getDelegateList() {
        return (List) super.getDelegate();
    }

    /**
     * Adds the specified <code>anElementSummary</code> to this
     * <code>ElementSummaryList</code>.
     *
     * @param	anElementSummary	the element summary to add to this list.
     */
    public void add(ElementSummary	anElementSummary) {
        // Nulls and duplicates are accepted; the list does not check them.
        getDelegateList().add(anElementSummary);
    }

    /**
     * Adds all of the specified <code>someElementSummaries</code> to this
     * <code>ElementSummaryList</code>.
     *
     * @param	someElementSummaries	the element summaries to add to this
     *	list.
     */
    public void addAll(ElementSummary[]	someElementSummaries) {
        // A null array throws NullPointerException here; the elements are copied into the list.
        List list = Arrays.asList(someElementSummaries);
        getDelegateList().addAll(list);
    }

    /**
     * Removes the specified <code>anElementSummary</code> from this
     * <code>ElementSummaryList</code>.
     *
     * @param	anElementSummary	the element summary to remove from this
     *	list.
     */
    public boolean remove(ElementSummary	anElementSummary) {
        // Removes only the first element that is equal to the argument.
        return getDelegateList().remove(anElementSummary);
    }

    /**
     * Answers the element summary at the specified <code>anIndex</code>.
     *
     * @pre anIndex >= 0
     * @pre anIndex < count()
     */
    public ElementSummary get(int	anIndex) {
        // An out-of-range index throws IndexOutOfBoundsException from the list.
        return (ElementSummary) getDelegateList().get(anIndex);
    }

    /**
     * Answers the element summaries of this list as an array.
     *
     * @return	an array holding the element summaries of this list.
     */
    public ElementSummary[] toArray() {
        // The Class is loaded once and cached in a static field; two threads racing here simply
        // load it twice, which gives the same result.
        return (ElementSummary[]) super.createTypeSafeArray(
                ELEMENT_SUMMARY_CLASS == null ?
                (ELEMENT_SUMMARY_CLASS = loadClass("com.sun.netstorage.mgmt.esm.logic.service.api.ElementSummary")) :
                    ELEMENT_SUMMARY_CLASS);
    }

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // A missing class is rethrown as an Error, so callers do not have to handle a checked
            // exception.
            throw new NoClassDefFoundError(e.getMessage()); 
        }
    }

    /**
     * The element summary class.
     */
    static Class ELEMENT_SUMMARY_CLASS;
}
