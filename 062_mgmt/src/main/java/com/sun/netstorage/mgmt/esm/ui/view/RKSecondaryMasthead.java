package com.sun.netstorage.mgmt.esm.ui.view;

import com.iplanet.jato.view.ContainerView;
import com.sun.netstorage.mgmt.esm.ui.util.PageModel;
import com.sun.web.ui.view.masthead.CCSecondaryMasthead;

/**
 * This class defines the Secondary Masthead View
 */
public class RKSecondaryMasthead extends CCSecondaryMasthead {


  /** Page Model describing Title and Headings for the page */
  private PageModel pageModel;


  /**
   * SCCS ID
   */
  public static final String sccs_id = "@(#)RKSecondaryMasthead.java\t1.3"
    +" 04/18/03 SMI";


  /**
   * Constructs the secondary masthead.
   * <p>
   *
   * @param container the parent container
   * @param pageModel The page title model
   * @param name name of this child
   */
  public RKSecondaryMasthead(
    ContainerView container,
    PageModel pageModel,
    String name) {

      // Like the primary masthead, the page model is stored after the base constructor and is not
      // checked for null.
      super(container, name);
      this.pageModel = pageModel;

  }








  /**
   * Display text for H1 from the model.
   * @return H1 label string
   */
  public String getPageStaticTitle() {
    // Callers reach the title, key, args and comment through these delegates; a null pageModel
    // makes each one throw.
    return (pageModel.getStaticTitle());
  }




  /**
   * Display property key for H1 from the model.
   * @return H1 label Key
   */
  public String getPageTitleKey() {
    return (pageModel.getTitleKey());
  }




  /**
   * Display parameter list for H1 from the model.
   * @return H1 label parameters
   */
  public Object[] getPageTitleArgs() {
    return (pageModel.getTitleArgs());
  }




  /**
   * Display text for IPC
   * @return String
   */
  public String getInPageComment() {
    return (pageModel.getComment());
  }



} // RKSecondaryMasthead
