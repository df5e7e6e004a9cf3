package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.ChildDisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.event.TiledViewRequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SETiledView;
import com.sun.web.ui.model.CCActionTableModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.ServletException;

/**
 * Tiled view for the volumes summary table. It decides which state cell to show and sends row
 * links to the matching detail pages.
 */
public class VolumesSummaryTiledView  extends SETiledView {

    int i = 0;
    /**
     * The view bean classes are loaded lazily on first use and cached in these static fields,
     * which all instances share.
     */
    static Class mappedInitiatorsViewBeanClass;
    static Class mirroredVolumeDetailsViewBeanClass;
    static Class mirrorComponentDetailsViewBeanClass;
    static Class volumeDetailsViewBeanClass;

    public VolumesSummaryTiledView(View parent, CCActionTableModel model, String name) {
        super(parent, model, name);
    }

    /**
     * Shows the state link only for volumes in state 6.
     * @param event the display event
     * @return true if the link is to be displayed
     * @throws ModelControlException if the model cannot be read
    */
    public boolean beginStateHrefDisplay(ChildDisplayEvent event) throws ModelControlException{
        // Only state key 6 gets a link. beginStateDisplay applies the opposite test, so exactly
        // one of the two state cells is shown.
        String state = (String) getDisplayFieldValue(VolumesSummaryModel.CHILD_STATE_HREF);

        if (state == null || state.length() <= 0) {
            return false;
        }

        if (state.equals("se6920.volume.state.6")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * This method exists to suppress the "State" row (so we can replace it with
     * a link if need be)
     * @param event the display event
     * @return true if the plain state is to be displayed
     * @throws ModelControlException if the model cannot be read
    **/
    public boolean beginStateDisplay(ChildDisplayEvent event) throws ModelControlException{
        try {
            String state = (String) getDisplayFieldValue(VolumesSummaryModel.CHILD_STATE_HREF);

            if (state == null || state.length() <= 0) {
                return true;
            }

            if (state.equals("se6920.volume.state.6")) {
                return false;
            } else {
                return true;
            }
        // the field may be missing from the model
        } catch (IllegalArgumentException iae) {
            return true;
        }
    }

    /**
     * Forwards to the mapped initiators summary of the selected volume.
    **/
    public void handleStateHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        ViewBean targetView = null;

        // For tiled events the model is moved to the clicked row first, so that the hidden fields
        // read below belong to that row.
        if (event instanceof TiledViewRequestInvocationEvent) {
            TiledViewRequestInvocationEvent te = (TiledViewRequestInvocationEvent) event;
            int pos = te.getTileNumber();
            model.setRowIndex(pos);
        }

        String name = (String) getDisplayFieldValue(VolumesSummaryModel.CHILD_HIDDENNAME);
        String index = (String) getDisplayFieldValue(VolumesSummaryModel.CHILD_HIDDENKEY);
        Collection key = KeyBuilder.createKeyFromString(index);

        targetView =
            getViewBean(mappedInitiatorsViewBeanClass == null ?
            (mappedInitiatorsViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.MappedInitiatorsOfVolumeSummaryViewBean")) :
            mappedInitiatorsViewBeanClass);

        //set the volume key in the context filter
        ContextFilter filter = new ContextFilter(5);
        filter.addValue("VOLUME_KEY", new ArrayList(key));
        filter.addValue("VOLUME_NAME", name);

        targetView.setPageSessionAttribute("ContextFilter", filter);

        targetView.forwardTo(getRequestContext());
    }

    /**
     * Handles the link column to display the details view of the volume
     * @param event Event
     * @throws ServletException - if any errors occur.
     * @throws IOException - if any errors occur.
    **/
    public void handleHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        ViewBean targetView = null;

        if (event instanceof TiledViewRequestInvocationEvent) {
            TiledViewRequestInvocationEvent te = (TiledViewRequestInvocationEvent) event;
            int pos = te.getTileNumber();
            model.setRowIndex(pos);
        }

        String index = (String) getDisplayFieldValue(VolumesSummaryModel.CHILD_HREF);
        Collection key = KeyBuilder.createKeyFromString(index);

        String redundancyType =
            (String) getDisplayFieldValue(VolumesSummaryModel.CHILD_HIDDENREDUNDANCY);

        // The redundancy key set by the model picks the target page: 1 goes to mirrored volume
        // details, 3 goes to split mirror component details, and everything else goes to plain
        // volume details.
        if (redundancyType.equals("se6920.volume.redundancy.1")) {
            targetView = getViewBean(mirroredVolumeDetailsViewBeanClass == null ? (mirroredVolumeDetailsViewBeanClass =
            loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.MirroredVolumeDetailsViewBean")) : mirroredVolumeDetailsViewBeanClass);
        } else if (redundancyType.equals("se6920.volume.redundancy.3") ) {
            targetView = getViewBean(mirrorComponentDetailsViewBeanClass == null ? (mirrorComponentDetailsViewBeanClass =
            loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.MirrorComponentDetailsViewBean")) : mirrorComponentDetailsViewBeanClass);
        } else {
            targetView = getViewBean(volumeDetailsViewBeanClass == null ? (volumeDetailsViewBeanClass =
            loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.VolumeDetailsViewBean")) : volumeDetailsViewBeanClass);
        }

        targetView.setPageSessionAttribute("CurVolume", new ArrayList(key));

        targetView.forwardTo(getRequestContext());
    }

    /**
     *
     * @param s Class name
     * @return class
     */
     static Class loadClass(String s) {
        Class cls;
        try {
            cls = Class.forName(s);
        }
        catch (ClassNotFoundException x) {
            // A missing view class is turned into an Error, which the ServletException and
            // IOException declared by the callers do not cover.
            throw new NoClassDefFoundError(x.getMessage());
        }
        return cls;
    }
 
}
