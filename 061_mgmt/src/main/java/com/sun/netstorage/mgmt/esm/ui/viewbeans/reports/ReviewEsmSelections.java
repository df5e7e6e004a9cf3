/*
 * Shows, on a wizard review page, only the review rows whose keys the shared review logic marked
 * during the current display. Each display begins by clearing the set of marked keys. The parent's
 * beginUIDisplay then walks every wizard key and calls displayReviewKey for each review key, which
 * fills the set again. The begin...Display handlers that the page framework calls for each child
 * return true only for child names found in the set, so unmarked rows are skipped. On a finish,
 * the set and the fields keep their last contents.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.ChildDisplayEvent;

import java.util.HashSet;
import java.util.Set;

/**
 * <p>The <code>ReviewEsmSelections</code> provides the pagelet to
 * support displaying selected choices on a wizard review page. 
 */

public class ReviewEsmSelections extends ReviewSelections {

    ///////////////////////////////////////////////////////////////////////////
    // Constants
    ///////////////////////////////////////////////////////////////////////////
    public static final String PAGE_NAME = "ReviewEsmSelections";
    /**
     * Page served for this pagelet, returned by getDefaultPageletUrl.
     */
    public static final String PAGELET_URL =
	"/jsp/reports/ReviewEsmSelections.jsp";

    static final String sccs_id =
	"@(#)ReviewEsmSelections.java 1.2     04/04/26 SMI";

    /////////////////////////////////////////////////////////////////////////
    // Instance variables
    ///////////////////////////////////////////////////////////////////////////
    private Set ShowReviewKey = new HashSet();

    ///////////////////////////////////////////////////////////////////////////
    // Constructors
    ///////////////////////////////////////////////////////////////////////////
    public ReviewEsmSelections(View parent, Model model) {

	// Registers under PAGE_NAME, the same name that getPageID returns.
	super(parent, model, PAGE_NAME);

    } // constructor

    protected String getPageID() {
	return PAGE_NAME;
    }

    protected  void displayReviewKey(String name) {

        // Keys are cleared each time beginUIDisplay marks them again, so only keys marked
        // for the current review are shown.
        ShowReviewKey.add(name);

    }

    protected void beginUIDisplay(String url) {

        // on a finish the review keeps what it showed, as its fields do
        if (!getWizardInstance().isFinishOperation()) {
            // Skipped on a finish because the parent's beginUIDisplay returns early then and would
            // not mark any keys again, so clearing would hide every row.
            ShowReviewKey.clear();
        }
        // Must follow the clear: this parent call is what refills the set through
        // displayReviewKey, so swapping the two steps would leave the set empty.
        super.beginUIDisplay(url);

    }

    private  boolean showReviewName(String name) {

        // Exact, case-sensitive match of the child name against the keys marked in the latest
        // non-finish display; a name never marked gives false.
        if (ShowReviewKey.contains(name))
            return(true);
        else 
            return(false);

    }

    /**
     * Same check as the other handlers; returning false keeps the framework from rendering this
     * child.
     */
    public boolean beginArrayDistributionMethodDisplay(
        ChildDisplayEvent event)
        throws ModelControlException {

        return(showReviewName(event.getChildName()));

    } //beginArrayDistributionMethodDisplay

    public boolean beginTargetWWNDisplay(
        ChildDisplayEvent event)
        throws ModelControlException {

        return(showReviewName(event.getChildName()));

    } //beginTargetWWNDisplay

    public boolean beginInitiatorPortsDisplay(
        ChildDisplayEvent event)
        throws ModelControlException {

        return(showReviewName(event.getChildName()));

    } //beginInitiatorPortsDisplay

    public boolean beginIncludeMappingDisplay(
        ChildDisplayEvent event)
        throws ModelControlException {

        return(showReviewName(event.getChildName()));

    } //beginIncludeMappingDisplay

    public boolean beginMappingDisplay(
        ChildDisplayEvent event)
        throws ModelControlException {

        return(showReviewName(event.getChildName()));

    } //beginMappingDisplay

    public boolean beginZoneAssignmentTypeDisplay(
        ChildDisplayEvent event)
        throws ModelControlException {

        return(showReviewName(event.getChildName()));

    } //beginZoneAssignmentTypeDisplay

    public boolean beginExistingZoneNameDisplay(
        ChildDisplayEvent event)
        throws ModelControlException {

        return(showReviewName(event.getChildName()));

    } //beginExistingZoneNameDisplay

    public boolean beginNewZoneNameDisplay(
        ChildDisplayEvent event)
        throws ModelControlException {

        return(showReviewName(event.getChildName()));

    } //beginNewZoneNameDisplay

    public String getDefaultPageletUrl() {

	return(PAGELET_URL);

    } // get DefaultPageletUrl


}
