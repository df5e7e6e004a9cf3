package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.sun.web.ui.view.html.CCStaticTextField;

/**
 * Filter view for the all assets table.
 */
public class AllAssetsFilterViewBean
    extends AssetFilterViewBean {


    /**
     * SCCS version id
     */
    public static final String sccs_id = "@(#)AllAssetsFilterViewBean.java 1.2     03/08/15 SMI";


    /**
    * Constructor.
    *
    * @param parent View this view is child of
    * @param name Name of child view
    * @param mode mode passed to the parent filter view
    */
    public
    AllAssetsFilterViewBean(View parent, String name, int mode) {
        super(parent, name, mode);
    }


    /**
    * Creates the filter command name text child; other children are created by the parent class.
    * @param name String
    * @return View
    */
    protected View createChild(String name) {
        // This child's text is the qualified name of the parent's "AllAssetsFilterCommand" child.
        // The parent must be a ContainerView that has that child, otherwise the cast or the lookup
        // fails.
        if (name.equals("FilterCommandNameText")) {
            CCStaticTextField child =
                new CCStaticTextField(this, name,
                    ((ContainerView) getParent()).getChild(
                        "AllAssetsFilterCommand"
                    ).getQualifiedName()
                );
            return child;
        } else {
            // Every other child name goes to AssetFilterViewBean.
            return super.createChild(name);
        }
    }

}
