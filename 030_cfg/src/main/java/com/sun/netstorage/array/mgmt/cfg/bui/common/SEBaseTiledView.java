package com.sun.netstorage.array.mgmt.cfg.bui.common;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.event.TiledViewRequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SETiledView;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.web.ui.model.CCActionTableModel;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * This class includes common request handlers
 * for TILED VIEWs pages.
 * Common methods for all tiled view classes.
 */
public abstract class SEBaseTiledView extends SETiledView {

    /**
     * Hidden field name of unique ID (Key property of the object).
     */
    private static String DEFAULT_HIDDEN_KEY = SEConstants.HiddenFields.HIDDEN_KEY;

    /**
     * Dynamic name of the hidden field.
     */
    private static String DEFAULT_FIELD_NAME = "Href_" + DEFAULT_HIDDEN_KEY;

    /**
     * This method is overwritten in child WEBUI pages.
     * It returns appropriate target VIEWBEAN object
     * (Detail View Bean with details of the object).
     * @return ViewBean instance.
     */
    protected abstract ViewBean getDetailsViewBean();

    /**
     * Constructor, passing View, Model and name.
     *
     * @param parent  of ViewBean.
     * @param model calling Model.
     * @param name - name of the tiled view.
     */
    public SEBaseTiledView(View parent, CCActionTableModel model, String name) {

        super(parent, model, name);
    }

    /**
     * Default request handler for the detail view. Gets the unique ID (Key field) from
     * the model and locates appropriate Detail View Bean to forward request.
     * @param event - incoming request event.
     * @throws ServletException for the errors
     * @throws IOException for the errors
     */
    public void handleHref_keyAsStringRequest(RequestInvocationEvent event) throws ServletException,
            IOException {
        final String THIS = "handleHref_keyAsStringRequest";
        Trace.methodBegin(this, THIS);

        if (event instanceof TiledViewRequestInvocationEvent) {
            TiledViewRequestInvocationEvent te = (TiledViewRequestInvocationEvent)event;
            int pos = te.getTileNumber();
            Trace.verbose(this, THIS, "Set position to:" + pos);
            // Selecting the clicked tile's row first makes the display field lookups below read
            // that row's values, not whatever row the model was last left on.
            model.setRowIndex(pos);
        }

        String key = null;
        // Subclasses that keep the default name, or return null, are read through the "Href_"
        // prefixed field; any other name is read as given.
        if (DEFAULT_HIDDEN_KEY.equals(getHrefFieldName()) || getHrefFieldName() == null) {
            // get value using default name
            key = (String)getDisplayFieldValue(DEFAULT_FIELD_NAME);
        } else {
            // use alternate name
            key = (String)getDisplayFieldValue(getHrefFieldName());
        }
        Trace.verbose(this, THIS, "Key to show details of: " + key);

        // HREF button has been clicked, fetch the value corresponding to field name
        if (key == null) {
            // A null key from the model means the value came in with the request itself, for
            // example from a button, so it is read from the request parameters.
            key = getChildValueFromRequest(getHrefFieldName());
        }

        // retrieve the appropriate target display view bean
        ViewBean targetView = getDetailsViewBean();

        // The request context is taken before forwarding because forwardTo needs it to dispatch to
        // the detail page.
        RequestContext rq = event.getRequestContext();

        // Use Page Session to save the object key.
        targetView.setPageSessionAttribute(getPageSessionAttributeName(), key);

        // forward to target View
        targetView.forwardTo(rq);
    }

    /**
     * Retrieve details view name (dynamic field).
     * @return String value.
     */
    protected String getHrefFieldName() {
        // Subclasses override this to point the link handler and the request fallback at a
        // different hidden field.
        return DEFAULT_HIDDEN_KEY;
    }

    /**
     * Utility method to retrieve value of the CHILD VIEW that invoked event.
     * If the value of the child view is not found directly, this cannot be a
     * hidden field, assume it is button and try to extract the value from
     * the corresponding parameter (fully qualified name of the child view).
     * @param childName child view to extract value of.
     * @return value given.
     */
    protected String getChildValueFromRequest(String childName) {
        final String THIS = "getChildValueFromRequest";

        // The request parameter is keyed by the child's fully qualified name, so the plain child
        // name cannot be used directly.
        String reqParam = getChild(childName).getQualifiedName();

        String key = null;
        if (reqParam != null) {
            Trace.verbose(this, THIS, "Fuly qualified name:" + reqParam);
            key = RequestManager.getRequest().getParameter(reqParam);
            if (key == null) {
                // not found under the plain name, retry with the "Href_"
                // prefix inserted before the field name
                Trace.verbose(this, THIS, "****WARN: Modify key....");
                // The "Href_" prefix goes just before the first occurrence of the field name; if
                // the name is absent from the qualified name, the key stays null.
                int ind = reqParam.indexOf(getHrefFieldName());
                if (ind >= 0) {
                    String k1 = reqParam.substring(0, ind);
                    // Example: "Page.Table.keyAsString" splits at index 11 and is rebuilt as
                    // "Page.Table.Href_keyAsString".
                    String k3 = reqParam.substring(ind);
                    String k2 = "Href_";
                    Trace.verbose(this, THIS, "Get this parameter:" + k1 + k2 + k3);
                    key = RequestManager.getRequest().getParameter(k1 + k2 + k3);
                }
            }
            Trace.verbose(this, THIS, "\n" + "****WARN:" + "Key from request to show details of: "
                    + key);
        }
        // Null when the qualified name is null or neither parameter form is present.
        return key;
    }

    /**
     *  Name of the page session attribute holding the current object key.
     *  @return String value - name of the page session attribute.
     */
    protected String getPageSessionAttributeName() {
        // Subclasses may override this; the detail page has to read the key under the same
        // attribute name.
        return SEConstants.PageSession.CURRENT_OBJECT;
    }
}
