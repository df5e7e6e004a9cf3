/*
 * Extends the framework secondary masthead only to supply the page title, title key, title
 * arguments and in-page comment, all taken from the PageModel given at construction.
 */
package com.sun.netstorage.mgmt.fm.storade.ui.view;

import com.iplanet.jato.view.ContainerView;
import com.sun.netstorage.mgmt.esm.ui.util.PageModel;
import com.sun.web.ui.view.masthead.CCSecondaryMasthead;

public class SecondaryMasthead extends CCSecondaryMasthead {
        
    private PageModel pageModel;
    
    public static final String sccs_id =
    "@(#)SecondaryMasthead.java\t1.3 04/18/03 SMI";
    
    public SecondaryMasthead(ContainerView parent,
    PageModel    pageModel,
    String          name)
    {
        super(parent, name);
        this.pageModel = pageModel;
    }
    
    /**
     * Nothing is cached: each getter reads from the page model on every call, so changes to the
     * model show up at once.
     */
    public String getPageStaticTitle() {
        return pageModel.getStaticTitle();
    }
    
    public String getPageTitleKey() {
        return pageModel.getTitleKey();
    }
    
    public Object [] getPageTitleArgs() {
        return pageModel.getTitleArgs();
    }
    
    public String getInPageComment() {
        return pageModel.getComment();
    }
}
