package com.sun.netstorage.mgmt.esm.ui.viewbeans.topology;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingTiledViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.ChildDisplayEvent;
import com.iplanet.jato.view.html.HREF;
import com.sun.netstorage.mgmt.esm.ui.common.UIContext;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.view.html.CCImageField;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * The default tiled view class.
 *
 */

public class RADetailTableTiledView extends RequestHandlingTiledViewBase
    implements RAConstants {

    /**
     * Only a prefix for debug output.
     */
    private static final String PREFIX_DEBUG =
        "DEBUG: RADetailTableTiledView: ";

    // These are the children of the container
    //   that can't be directly displayed using pagelets
    //
    public static final String CHILD_CMTPOPUP_HREF = "CmtPopupHREF";

    // Reference to the dash image field in this view
    //
    private CCImageField allImg = null;
    /**
     * The model supplies both the children and the row data; the constructor also makes it the
     * primary model of this view.
     */
    private CCActionTableModel model = null;

    private HREF cmtpopupHREF = null;

    public boolean debug = false;

    // Added for localize exception and alert messages
    private Locale locale = null;

    // for Internal use only
    static final String sccs_id =
                "@(#)RADetailTableTiledView.java 1.3     03/11/10 SMI";

    /**
     * The default constructor.
     */
    public RADetailTableTiledView(View parent, CCActionTableModel m,
        String name) {
        // The parent must have a request context here, since setLocale reads it before the
        // children are registered.
        super(parent, name);

        model = m;

        // The locale has to be set before any child can be created, because createChild builds the
        // invalid-child message with it.
        setLocale();
        registerChildren();

        // allows access to data values
        //   outside of beginChildDisplay which has no page context
        setPrimaryModel(model);
    }

    // Added for localize exception and alert messages
    // this method is used to obtain the locale info
    //   from the RequestContext object. It is assuming that
    //   getRequestContext doesn't return NULL. This is taken care
    //   by JATO.
    private void setLocale() {
        HttpServletRequest request = getRequestContext().getRequest();
        locale = request.getLocale();
    }

    /**
     * The alternate DEBUG constructor.
     */
    public RADetailTableTiledView(View parent, CCActionTableModel m,
        String name, boolean debugOn) {
        this(parent, m, name);
        debug = debugOn;
    }

    /**
     * register all children that can be directly displayed
     *   using pagelets
     */
    protected void registerChildren() {
        // Only children the model knows are registered; createChild rejects any other name.
        model.registerChildren(this);
    }

    protected View createChild(String name) {

        // An unsupported name throws IllegalArgumentException with a localized message instead of
        // returning null.
        if (model.isChildSupported(name)) {

            if (CHILD_CMTPOPUP_HREF.equals(name)) {
                cmtpopupHREF = (HREF)model.createChild(this, name);
                return cmtpopupHREF;

            } else if ( (RA_IVER_DASH_IMG.equals(name)) ||
                        (RA_TVER_DASH_IMG.equals(name)) ||
                        (RA_UID_DASH_IMG.equals(name)) ||
                        (RA_CMT_DASH_IMG.equals(name)) ) {

                // All four dash images share this one field, so it always refers to the dash image
                // created most recently.
                allImg = (CCImageField) model.createChild(this, name);
                return allImg;

            } else {
                return model.createChild(this, name);
            }

        } else {
            //localize exception messages
            String localized = LocalizeUtil.getLocalizedMessage(
                 RA_INVALID_CHILD, new String[] {name}, locale);
            throw new IllegalArgumentException(localized);
        }
    }

    public boolean beginChildDisplay(ChildDisplayEvent event)
        throws ModelControlException {

        // This first calls beginChildDisplay on the superclass; the method always returns
        // true, so every child is rendered.
        super.beginChildDisplay(event);

        if (CHILD_CMTPOPUP_HREF.equals(event.getChildName())) {
            // The cell value is encoded before it is placed in the popup URL, so that reserved
            // characters stay inside the query parameter.
            String item = (String)getDisplayFieldValue(CHILD_CMTPOPUP_HREF);
            String encItem = UIContext.esmEncode(item);

            // set target to "secondaryCmtWindow"
            // open popup window (not using pagelet actually)
            if (cmtpopupHREF != null) {

            // The popup is 700x400 pixels, centered horizontally; its top is screen height minus
            // height/1.618 minus 200. For a 1000-pixel screen that gives 1000-618-200 = 182.
            String extrahtml =
            " target=\"secondaryCmtWindow\" onClick=\"javascript:var win = " +
            "window.open('/esm/topology/RACommentsPopup?" +
             RA_CMTPOPUP_KEY +
            "=" + encItem +
            "','secondaryWindow','scrollbars,resizable," +
            "height=400,width=700," +
            "top='+((screen.height-(screen.height/1.618))-(400/2))+'," +
            "left='+((screen.width-700)/2));" +
            "win.focus();return false;" +
            "\"";
                cmtpopupHREF.setExtraHtml(extrahtml);
            }
        } else if (
                (RA_IVER_DASH_IMG.equals(event.getChildName()) ||
                RA_TVER_DASH_IMG.equals(event.getChildName()) ||
                RA_CMT_DASH_IMG.equals(event.getChildName()) ||
                RA_UID_DASH_IMG.equals(event.getChildName())) &&
                allImg != null) {

            // The tooltip comes from the current row of the model, so it is set again for each
            // image as that image is displayed.
            String tooltip = (String) model.getValue(RA_TOOLTIP_KEY);

            allImg.setTitle(tooltip);
        }
        return true;
    }
}
