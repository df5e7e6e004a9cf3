package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The new-volume wizard in host scope (one volume on one array the host sees, mapped to the host's ports and zoned as chosen): its pages in their order.
 */
public final class NewVolumeForHostWizard extends AbstractNewVolumeWizard {

    private static final List PAGES = Arrays.asList(new String[] {CHOOSE_SETTING_PAGE_ID, SELECT_ARRAY_PAGE_ID, SELECT_ARRAY_PORT_PAGE_ID, MAP_VOLUME_PAGE_ID, ADD_TO_ZONE_PAGE_ID, REVIEW_NEW_VOLUME_PAGE_ID});

    private String title;

    public NewVolumeForHostWizard(Locale locale) {
        super(locale);
    }

    protected boolean isHostMode() {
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
