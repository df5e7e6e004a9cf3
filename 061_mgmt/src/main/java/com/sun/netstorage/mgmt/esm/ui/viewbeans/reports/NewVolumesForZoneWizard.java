package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The new-volume wizard in zone scope (a volume on each chosen array of the zone): its pages in their order.
 */
public final class NewVolumesForZoneWizard extends AbstractNewVolumeWizard {

    private static final List PAGES = Arrays.asList(new String[] {CHOOSE_SETTING_PAGE_ID, DESELECT_ARRAYS_PAGE_ID, REVIEW_NEW_VOLUME_PAGE_ID});

    private String title;

    public NewVolumesForZoneWizard(Locale locale) {
        super(locale);
    }

    protected boolean isZoneMode() {
        return true;
    }

    protected void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getFirstPageId() {
        return (String) PAGES.get(0);
    }

    public String getNextPageId(String pageId) {
        int next = PAGES.indexOf(pageId) + 1;
        return next < PAGES.size() ? (String) PAGES.get(next) : null;
    }
}
