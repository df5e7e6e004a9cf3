/*
 * Builds, when the tag closes, one script block that creates a folder tree with gFld, insFld,
 * insDoc and gLnk calls, then writes it to the page. doEndTag fetches the Struts message bundle
 * and the session TreeForm. loadArrays then reads the request attribute "_tree_arrays". For each
 * healthy array it calls the tray, pool, volume, volume-group, initiator and initiator-group
 * loaders in that order, and each reads further request attributes keyed by array, tray, pool or
 * group name. The selected TreeForm options decide whether a category is one link or a folder with
 * child nodes. Children find their parent through script variable names built from a prefix, the
 * parent's name and an index. text, url, js, html and identifier turn names into pieces that fit
 * inside script literals and identifiers.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.taglib;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.ui.forms.TreeForm;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.MessageResources;

/**
 * Tag handler whose helper methods all append to the caller's buffer; the messages field is
 * assigned at the start of doEndTag and read by the loaders, so they only work inside that call.
 */
public class SE6X20TreeDisplay1
     extends TagSupport {


  /**
   * Tag attribute kept as a string, defaulting to "true"; it is set and read through the accessor
   * pair below.
   */
  String isEnabled = "true";

  // Needed to get localized messages from the resource bundles
  private MessageResources messages = null;

  public void setIsEnabled( String isEnabled ) {
    this.isEnabled = isEnabled;
  }

  public String getIsEnabled() {
    return ( this.isEnabled );
  }


  /**
   * This method is used to generate the tree view
   * @throws javax.servlet.jsp.JspTagException
   * @return EVAL_PAGE
   */
  public int doEndTag()
    throws JspTagException {

      final String methodName = "doEndTag";
      Trace.methodBegin( this, "doEndTag" );
      // Starts at 1024 characters and grows as needed; a tree with many arrays and volumes can be
      // far larger.
      StringBuffer sb = new StringBuffer( 1024 );
      sb.append( " \n" );
      // The request locale picks the bundle used for every label (root, tray, pools, volumes,
      // volume groups, initiators, initiator groups, error).
      Locale locale = pageContext.getRequest().getLocale();

      // Get the container's MessageResources Object instance. This was set in
      // servlet startup and stored in servlet context with this key.
      messages = (MessageResources) pageContext.getServletContext().
          getAttribute( "org.apache.struts.action.MESSAGE" );


      // The root folder call passes the localized root label twice: once as visible text and once
      // as the single-quoted third argument, with the root action URL and root icon in between.
      sb.append( "<script>\n" );
      sb.append( "foldersTree = gFld(\"&nbsp;" );
      sb.append( messages.getMessage( locale, "tree.root.node" ) );
      sb.append( "\", \"" );
      sb.append( "root.menu.item0.item0.do" );
      sb.append( "\", '" );
      sb.append( messages.getMessage( locale, "tree.root.node" ) );
      sb.append( "', \"images/jmenu/t_am.gif\", \"mm\");\n" );
      sb.append( "foldersTree.treeId = \"big\"\n" );
      TreeForm treeForm = (TreeForm)
          pageContext.getSession().getAttribute( "TreeForm" );
      // Without a TreeForm the method logs and returns before anything is written, so the page
      // gets no script block at all, not even the root node already in the buffer.
      if ( null == treeForm ) {
        Trace.error( this, new ConfigMgmtException(
            "tree.root.node", "TREE FORM IS NULL IN TAG" ) );
        return EVAL_PAGE;
      }
      // loadArrays catches its own exceptions, so the closing statements and tag below are still
      // appended when array loading fails partway.
      loadArrays( sb, treeForm, locale );

      sb.append( "foldersTree.treeID = \"L1\"" );
      sb.append( "</script>" );
      try {
        // An IOException while writing is swallowed, and the page body is still evaluated.
        pageContext.getOut().write( sb.toString() );
      } catch ( IOException ioe ) {
        // write failures are ignored
      } finally {
        sb = null;
      }

      Trace.verbose( this, "doEndTag", "Tree generated" );

      return ( EVAL_PAGE );
  }//end doEndTag


  /**
   * Needs the messages field already set by doEndTag. If "_tree_arrays" is absent, arrays.size()
   * throws a NullPointerException, which the Throwable handler logs; the tree then shows only the
   * root.
   */
  private void loadArrays( StringBuffer sb,
                          TreeForm treeForm,
                          Locale locale ) {
     HttpServletRequest req =  (HttpServletRequest)pageContext.getRequest();

    try {

      List arrays = ( List ) req.getAttribute(
        "_tree_arrays" );

      for ( int i = 0; i < arrays.size(); i++ ) {
        T4Interface elem = ( T4Interface ) arrays.get( i );
        String arrayName = elem.getName();

        // replace out the '.'s
        String arrayAux = "a" +
            identifier( elem.getClusterName().replace( '.', 'd' ) );

        // Health is signalled only by the presence of a request attribute named
        // "<arrayName>_HEALTH_OK", whatever its value. Healthy arrays get an overview link, the
        // array icon and all child categories. Other arrays get an empty link, a different icon
        // and no children.
        if ( req.getAttribute( arrayName + "_HEALTH_OK" ) !=
            null ) {
          sb.append( arrayAux );
          sb.append( "=insFld(foldersTree, gFld(\"&nbsp;" );
          sb.append( text( elem.getName() ) );
          sb.append( "\", " );
          // this will bring up array overview
         sb.append( "\"root.menu.item0.overview.do?index=" );
           // The overview link carries the array's position in "_tree_arrays", so the overview
           // action must read the arrays in the same order.
           sb.append( i );
          sb.append( "\", " );
          // with context object icon
          sb.append( " \"" );
          sb.append( text( elem.getName() ) );
          sb.append( "\", \"images/jmenu/t_array.gif\", \"ar1\"))\n" );

          // add trays, pools, volumes, volume groups, initiators and initiator groups
          loadTraysForArray( arrayName, arrayAux, sb, treeForm, locale );
          loadPoolsForArray( arrayName, arrayAux, sb, treeForm, locale );
          loadVolumesForArray( arrayName, arrayAux, sb, treeForm, locale );
          loadVolumeGroupsForArray( arrayName, arrayAux, sb, treeForm, locale );
          loadInitiatorsForArray( arrayName, arrayAux, sb, treeForm, locale );
          loadInitiatorGroupsForArray( arrayName, arrayAux, sb, treeForm, locale );
        } //health ok
        else {
          // health not ok
          sb.append( arrayAux );
          sb.append( "=insFld(foldersTree, gFld(\"&nbsp;" );
          sb.append( text( elem.getName() ) );
          sb.append( "\", " );
           // Unhealthy arrays get an empty link target, so their node has no action.
           sb.append( "\"" );
           sb.append( "\", " );
          // with context object icon
          sb.append( " \"" );
          sb.append( text( elem.getName() ) );
          sb.append( "\", \"images/jmenu/nafo_16_pad.gif\", \"ar1\"))\n" );

        } //health not ok
      } //end array loop

    } catch ( ConfigMgmtException cme ) {
      Trace.error( this, cme );
      sb.append( "document.write(\"" );
      sb.append( messages.getMessage( locale, "tree.error" ) );
      sb.append( "\")\n" );
    }

    catch ( Throwable t ) {
        ConfigMgmtException c = new ConfigMgmtException(  );
       c.addExceptionContext( t );
        Trace.error( this, c );
    }
  } //end loadArrays





  private void loadTraysForArray( String arrayName,
                                 String arrayAux,
                                 StringBuffer sb,
                                 TreeForm treeForm,
                                 Locale locale )
       throws ConfigMgmtException {
      // Tray ids and tray types are read as parallel lists. The types key joins "_tree_trays_" and
      // "_TYPES_", giving a double underscore: for array "A1" it is "_tree_trays__TYPES_A1". Type
      // j must belong to tray j. A shorter or missing types list makes get(j) throw, and that
      // surfaces in loadArrays' Throwable handler.
      HttpServletRequest req =  (HttpServletRequest)pageContext.getRequest();
    // output is a tray. tray ids under the array name will
    // become sub variables under the array variable name
   List tray_keys = ( List ) req.getAttribute(
        "_tree_trays_" + arrayName );
   List type_keys = ( List )
        req.getAttribute( "_tree_trays_" +
        "_TYPES_" +
        arrayName );


    // iterate over all trays


    if ( null != tray_keys ) {
      for ( int j = 0; j < tray_keys.size(); j++ ) {
        // The TreeForm's selected pool options are joined into one comma string, and a substring
        // test checks it for a key. The value does not change between trays.
        String pool_tree_type = Convert.arrayToCommaString(
          treeForm.getSelectedPoolOption() ) ;
         // pools are not shown under the tray
        if ( pool_tree_type.indexOf( "tree.options.pools.show.under.tray" ) < 0 ) {
         // Pools are not shown under trays, so each tray is a plain link to its edit page. The
         // icon file name ends with the tray type, for example "t_tray_" + type + ".gif".
         sb.append( "insDoc(" );
          sb.append( arrayAux );
          sb.append(
              ", gLnk(\"R\", \"&nbsp;" );
          sb.append( messages.getMessage( locale,
                "tray.table.id" ) ).append( ": " );
          sb.append( text( ( String )
                  tray_keys.get( j ) ) );
          sb.append( "\", \"" );
          sb.append( "root.menu.item0.item0trayedit.do?name=" );
          sb.append( url( ( String ) tray_keys.get( j ) ) );
          sb.append( "&t4Name=" );
          sb.append( url( arrayName ) );
          sb.append( "\", '" );
          sb.append( messages.getMessage( locale,
                  "tray.table.id" ) ).append( ": " );
          sb.append( text( ( String )
                  tray_keys.get( j ) ) );

          String type = ( String ) type_keys.get( j );
          sb.append( "', " );
          sb.append( "\"images/jmenu/t_tray_" );
          sb.append( js( type ) ).append(".gif\", " );
          sb.append( "\"ln111\"))\n" );
        } //do not show under tray
        else {
          // Tray folder variable, unique per array through the arrayAux suffix. Example: tray "85"
          // in array "a10d0d0d1" gives "t85_a10d0d0d1".
          String trayAux = "t" + identifier( ( String ) tray_keys.get( j ) ) +
                "_" + arrayAux;
          sb.append( trayAux );
          sb.append( "=insFld(" );
          sb.append( arrayAux );
          sb.append( ", gFld(\"&nbsp;" );
          sb.append( messages.getMessage( locale,
                "tray.table.id" ) ).append( ": " );
          sb.append( text( ( String )
                  tray_keys.get( j ) ) );
          sb.append( "\", \"" );
          sb.append( "root.menu.item0.item0trayedit.do?name=" );
          sb.append( url( ( String ) tray_keys.get( j ) ) );
          sb.append( "&t4Name=" );
          sb.append( url( arrayName ) );
          sb.append( "\", '" );
          sb.append( messages.getMessage( locale,
                  "tray.table.id" ) ).append( ": " );
          sb.append( text( ( String )
                  tray_keys.get( j ) ) );

          String type = ( String ) type_keys.get( j );
          sb.append( "', " );
          sb.append( "\"images/jmenu/t_tray_" );
          sb.append( js( type ) ).append(".gif\", " );
          sb.append( "\"ln111\"))\n" );

          // need to iterate through pools under the tray
          loadPoolsForTray(
              sb, trayAux,
              arrayName,
                  ( String ) tray_keys.get( j ), treeForm );
        } //show under tray
      } //iterate through trays

   }
  } //end loadTrays

   // load pools for tray
  private void loadPoolsForTray( StringBuffer sb,
                                String parentAux,
                                String t4Name,
                                String trayId,
                                TreeForm treeForm )
       throws ConfigMgmtException {
   // Pools come from "_tree_pools_under_array_" + "_tree_trays_" + trayId + t4Name. For tray "85"
   // of array "A1" that is "_tree_pools_under_array__tree_trays_85A1". A null list adds no pools.
   ServletRequest req =  pageContext.getRequest();

    List pools = ( List ) req.getAttribute(
        "_tree_pools_under_array_" + "_tree_trays_" + trayId + t4Name );
    // iterate over the tray's pools

    for ( int i = 0; null != pools && i < pools.size(); i++ ) {

        String vol_tree_type =
          Convert.arrayToCommaString( treeForm.getSelectedVolumeOption() ) ;
      // volumes are not shown under pools
       if ( vol_tree_type.indexOf(
              "tree.options.volumes.show.under.pool" ) < 0) {
         // Without the volumes-under-pool option, each pool is a leaf link to its details page.
         createPoolLeafNode( sb, parentAux,
              t4Name, ( String ) pools.get( i ) );
       } //dont show volume under pools
        else {
          createPoolNodeWithSubNodes(t4Name,
            sb, parentAux, i, ( String ) pools.get( i ) );

          // The volume key holds only the pool name and array name, not the tray, so it matches
          // the key used when pools are listed directly under the array.
          List volumes = ( List ) req.getAttribute(
              "_tree_volumes_" +
              "_tree_pools_under_array_" +
              ( String ) pools.get( i ) +
              t4Name );

          // the new parent is the pool just created
          String poolAux = "p_" + parentAux + "_" + i;
          // create the volume object nodes
          createVolumeLeaves( sb, poolAux, t4Name, volumes );
        }
      }

  }

  //
  // create pool with out volume items
 //
  private void createPoolLeafNode(  StringBuffer sb,
                                  String auxNode, String
                                   t4name, String poolName  )
       throws ConfigMgmtException {
    // The link text and the third argument both pass through text(), so quotes in a pool name
    // become entities and never end the double-quoted literal.
    sb.append( "insDoc(" );
    sb.append(  auxNode );
    sb.append( ", gLnk(\"R\", \"&nbsp;" );
    sb.append( text( poolName ) );
                sb.append( "\", \"" );
                sb.append( "root.menu.item0.item2pooldetails.do?name=" );
           sb.append( url( poolName ) );
                sb.append( "&t4Name=");
                sb.append( url( t4name ) );
                sb.append("\", \"");
          sb.append( text( poolName ) );
                sb.append( "\", \"images/jmenu/t_pool.gif\", " );
    sb.append( "\"ln111\"))\n" );
 }

 /**
  * Without the pools-under-array option, the array gets one localized "pools" link to the pool
  * list page. Otherwise it gets a pools folder holding each pool, as a leaf or as a folder of
  * volumes depending on the volume option.
  */
 private void loadPoolsForArray( String t4Name, String arrayAux,
                                 StringBuffer sb, TreeForm treeForm, Locale locale )
                                 throws ConfigMgmtException {
   ServletRequest req =  pageContext.getRequest();
       String pool_tree_type = Convert.arrayToCommaString(
          treeForm.getSelectedPoolOption() ) ;
      if (pool_tree_type.indexOf(
          "tree.options.pools.show.under.array" ) < 0) {
          sb.append("insDoc(" )
          .append(arrayAux)
	  .append( ", gLnk(\"R\", \"&nbsp;" )
	.append( messages.getMessage( locale, "tree.options.pool" ) )
        .append( "\", \"" ).append( "root.menu.item0.item2pools.do?" )
	.append( "t4Name=" )
          .append( url( t4Name ) )
	.append( "\", \"" )
        .append( messages.getMessage( locale, "tree.options.pool" ) )
	.append( "\", \"images/jmenu/t_pools.gif\", " )
	.append( "\"ln111\"))\n" );
     }
     else{
        List pools = ( List ) req.getAttribute(
            "_tree_pools_under_array_"  + t4Name );
        // Pools folder variable. For "a10d0d0d1" it is "p_a10d0d0d1", and its pool folders become
        // "p_p_a10d0d0d1_0", "p_p_a10d0d0d1_1" and so on.
        String poolSummaryAux = "p_" + arrayAux;
        sb.append(poolSummaryAux).append("=insFld(")
                .append(arrayAux)
                  .append(", gFld(\"&nbsp;")
                       .append( messages.getMessage( locale, "tree.options.pool" ))
                         .append("\", \"" ).append("root.menu.item0.item2pools.do?t4Name=" )
                  	.append(url(t4Name))
                          .append("\", \"")
			  .append(  messages.getMessage( locale, "tree.options.pool" ) )
			    .append("\", \"images/jmenu/t_pools.gif\", ")
			      .append("\"ln111\"))\n" );

                  // now loop through array pools
       for ( int i = 0; null != pools && i < pools.size(); i++ ) {
         String pools_under_array = ( String )pools.get( i );
         String vol_tree_type =
          Convert.arrayToCommaString( treeForm.getSelectedVolumeOption() ) ;
      // volumes are shown under pools
       if ( vol_tree_type.indexOf(
              "tree.options.volumes.show.under.pool" ) >= 0) {
          createPoolNodeWithSubNodes(t4Name,
            sb, poolSummaryAux, i, pools_under_array );

          List volumes = ( List ) req.getAttribute(
              "_tree_volumes_" +
              "_tree_pools_under_array_" +
              ( String ) pools.get( i ) +
              t4Name );

          // the new parent is the pool just created
          String parentAux = "p_" + poolSummaryAux + "_" + i;
          // create the volume object nodes
          createVolumeLeaves( sb, parentAux, t4Name, volumes );
        }

        else{
         createPoolLeafNode( sb, poolSummaryAux,
              t4Name, pools_under_array );
        }
       }
    }
  }

  //
  // create pool with volumes  as sub-nodes
  //
  private void createPoolNodeWithSubNodes( String t4name, StringBuffer sb,
   String aux, int i, String poolName ) {
    // Assigns the variable "p_" + aux + "_" + i. Callers rebuild this exact string to attach
    // children, so the two formats must change together.
    sb.append( "p_" );
    sb.append( aux ).append( "_" ).append( i );
    sb.append( "=insFld(" ).append( aux );
    sb.append( ", gFld(\"&nbsp;" );
    sb.append( text( poolName ) );
    sb.append( "\", \"" );
    sb.append( "root.menu.item0.item2pooldetails.do?name=" );
    sb.append( url( poolName ) );
    sb.append( "&t4Name=" );
    sb.append( url( t4name ) );
    sb.append( "\", \"" );
    sb.append( text( poolName ) );
    sb.append( "\", \"images/jmenu/t_pool.gif\", " );
    sb.append( "\"ln111\"))\n" );
  }

  /**
   * Without the volumes-under-array option, the array gets one localized "volumes" link. Otherwise
   * it gets folder "v_" + arrayAux, whose leaves come from "_tree_volumes_" + t4Name.
   */
  private void loadVolumesForArray( String t4Name, String arrayAux,
                                  StringBuffer sb, TreeForm treeForm, Locale locale )
                                 throws ConfigMgmtException {
    ServletRequest req =  pageContext.getRequest();
    // display Volumes item as a link unless volumes are shown under the array
    String vol_tree_type = Convert.arrayToCommaString(
    treeForm.getSelectedVolumeOption() ) ;
   if ( vol_tree_type.indexOf(
              "tree.options.volumes.show.under.array" ) < 0) {
       sb.append( "insDoc(" ).append( arrayAux );
        sb.append(
        ", gLnk(\"R\", \"&nbsp;" ).append(
            messages.getMessage( locale, "tree.options.volumes" ) )
              .append( "\", \"" ).append( "root.menu.item0.item4.do?t4Name=" ).
               append( url( t4Name ) ).
                 append( "\", '" ).append(
             messages.getMessage( locale, "tree.options.volumes" ) )
              .append( "', " ).append( "\"images/jmenu/t_vols.gif\", "
           + "\"ln111\"))\n" );
     }
     else {
       sb.append( "v_" ).append( arrayAux ).append( "=insFld(" ).
        append( arrayAux ).append( ", gFld(\"&nbsp;" ).append(
            messages.getMessage( locale, "tree.options.volumes" ) ).
               append( "\", \"" ).append( "root.menu.item0.item4.do?t4Name=" ).append( url( t4Name ) )
                .append( "\", '" ).append(
             messages.getMessage( locale, "tree.options.volumes" ) ).append( "', " ).
                   append( "\"images/jmenu/t_vols.gif\", "
          + "\"ln111\"))\n" );
       List vols = ( List ) req.getAttribute(
           "_tree_volumes_" + t4Name );
       // The parent name must match the "v_" + arrayAux variable assigned just above.
       createVolumeLeaves( sb, "v_" + arrayAux, t4Name, vols );
    }
  }



  // load volume groups
 private void loadVolumeGroupsForArray( String t4Name, String arrayAux,
                                  StringBuffer sb, TreeForm treeForm, Locale locale )
                                 throws ConfigMgmtException {
     // Volume groups appear as one link to the group list, or as folder "vgs_" + arrayAux. Each
     // group under that folder is a leaf or a folder of volumes, depending on the volume option.
     ServletRequest req =  pageContext.getRequest();
   String vg_tree_type =
     Convert.arrayToCommaString( treeForm.getSelectedVolumeGrpOption() ) ;
   if ( vg_tree_type.indexOf(
                "tree.options.vgs.show.under.array" ) < 0) {
          sb.append("insDoc(")
                .append(arrayAux)
                  .append(", gLnk(\"R\", \"&nbsp;")
                       .append(  messages.getMessage( locale, "tree.options.vgs" ))
                         .append("\", \"" ).append("root.menu.item1.item0volgrps.do?t4Name=" )
                  	.append(url(t4Name))
                          .append( "\", '" )
                  	      .append( messages.getMessage( locale, "tree.options.vgs" ) )
                    		.append("', ")
                         .append("\"images/jmenu/t_vgs.gif\", ")
                          .append("\"ln111\"))\n" );
           }
        else{
    String vgsAux = "vgs_" + arrayAux;
        sb.append(vgsAux).append("= insFld(")
                .append(arrayAux)
                  .append(", gFld(\"&nbsp;")
                       .append(  messages.getMessage( locale, "tree.options.vgs" ))
                         .append("\", \"" ).append("root.menu.item1.item0volgrps.do?t4Name=" )
                  	.append(url(t4Name))
                          .append( "\", '" )
                  	      .append( messages.getMessage( locale, "tree.options.vgs" ) )
                    		.append("', ")
                         .append("\"images/jmenu/t_vgs.gif\", ")
                          .append("\"ln111\"))\n" );

// In folder mode the groups folder is always emitted; a null group list only leaves it empty.
List vgs_under_array = ( List )req.getAttribute(
         "_tree_vgs_"+t4Name);
      if (null!=vgs_under_array ){
         Iterator it = vgs_under_array.iterator();
         // k counts only groups rendered as folders, giving "vgs_a1_0", "vgs_a1_1" and so on. The
         // option is the same on every pass, so in one call all groups become leaves or all become
         // folders.
         int k=0;
         while (it.hasNext()) {
             String vg = ( String )it.next();
               String vo = Convert.arrayToCommaString(
                 treeForm.getSelectedVolumeOption() );
               if ( vo.indexOf(
                       "tree.options.volumes.show.under.vg" ) < 0) {
                             createVGLeaf(t4Name, vgsAux, sb, vg);
                             continue;
              }

              // The post-increment passes the current k, so the first folder gets index 0.
              createVGNode(t4Name, vgsAux, k++, sb, vg);

          }
         }
      }
}

  /**
   * Assigns the variable vgsAux + "_" + i, then passes the same i on so the volumes attach to this
   * folder.
   */
  private void createVGNode(String t4Name, String vgsAux, int i,
                           StringBuffer sb, String vg)
                                 throws ConfigMgmtException
                                 {
   sb.append( vgsAux).append("_").append(i)
        .append(" = insFld(").append( vgsAux)
            .append( ", gFld(\"&nbsp;" )
                 .append( text( vg ) )
                   .append( "\", \"" )
                          .append( "root.menu.item1.item0edit.do?t4Name=" )
             .append( url( t4Name ) )
	.append( "&name=" )
          .append( url( vg ) )
	.append( "\", '" )
        .append( text( vg ) )
	.append( "', " )
	.append( "\"images/jmenu/t_vg.gif\", " )
	.append( "\"ln111\"))\n" );

     loadVolumesForVG( sb, t4Name, vg, vgsAux, i);
   }

  /**
   * Volumes come from "_tree_volumes_" + "_tree_vgs_" + vg + t4Name; for group "g1" of array "A1"
   * that is "_tree_volumes__tree_vgs_g1A1".
   */
  private void loadVolumesForVG(StringBuffer sb, String t4Name, String vg, String vgsAux,int i)
                       throws ConfigMgmtException
                                 {
     ServletRequest req =  pageContext.getRequest();
          List vols = ( List )req.getAttribute(
           "_tree_volumes_"+"_tree_vgs_"+vg+t4Name);
            createVolumeLeaves( sb, vgsAux +"_"+i , t4Name, vols);
  }

   //
  // create volume_objects with out any sub-items
  //
  private void createVolumeLeaves( StringBuffer sb, String parentAux, String t4Name, List vols )
       throws ConfigMgmtException {
    // the parent is the volumes folder, a pool or a volume group; the list may be null
    for ( int i = 0; null != vols && i < vols.size(); i++ ) {
      // Each volume becomes a link to its edit page, carrying the volume and array names as
      // URL-encoded query values.
      String volume_under_pool = ( String ) vols.get( i );
      sb.append( "insDoc(" ).append( parentAux );
      sb.append( ", gLnk(\"R\", \"&nbsp;" );
      sb.append( text( volume_under_pool ) );
          sb.append( "\", \"" );
          sb.append( "root.menu.item0.item4edit.do?name=" ).append( url( volume_under_pool ) )
             .append( "&t4Name=" ).append( url( t4Name ) );
          sb.append( "\", '" );
          sb.append( text( volume_under_pool ) );
          sb.append( "', " );
          sb.append( "\"images/jmenu/t_vol.gif\", "
          + "\"ln111\"))\n" );
    } //end volume loop

  } //end createVolumeLeaves

    /**
     * Unlike createVGNode, the third argument is the fixed text 'Volume Groups' rather than the
     * group name.
     */
    private void createVGLeaf(String t4Name, String vgsAux, StringBuffer sb, String vg) {
    sb.append( "insDoc(" ).append( vgsAux )
       .append( ", gLnk(\"R\", \"&nbsp;" ).append( text( vg ) )
                         .append("\", \"")
                         .append( "root.menu.item1.item0edit.do?t4Name=" )
	                                        .append( url( t4Name ) )
	.append( "&name=" )
          .append( url( vg ) )
	.append( "\", 'Volume Groups'" ).append( ", " )
	.append( "\"images/jmenu/t_vg.gif\", " )
	.append( "\"ln111\"))\n" );
      }


  /**
   * Without the initiators-under-array option, the array gets one localized "initiators" link.
   * Otherwise it gets folder "i_" + arrayAux, with leaves from "_tree_initiators_" + t4Name.
   */
  private void loadInitiatorsForArray( String t4Name, String arrayAux,
                                  StringBuffer sb, TreeForm treeForm, Locale locale )
                                 throws ConfigMgmtException {
     ServletRequest req =  pageContext.getRequest();
   String ini_tree_type =
     Convert.arrayToCommaString( treeForm.getSelectedIniOption() ) ;
   if ( ini_tree_type.indexOf(
                "tree.options.inis.show.under.array" ) < 0) {
        sb.append( "insDoc(" ).append( arrayAux );
        sb.append(
        ", gLnk(\"R\", \"&nbsp;" ).append(
            messages.getMessage( locale, "tree.options.inis" ) )
              .append( "\", \"" ).append( "root.menu.item1.item0ini.do?t4Name=" ).
               append( url( t4Name ) ).
                 append( "\", '" ).append(
             messages.getMessage( locale, "tree.options.inis" ) )
              .append( "', " ).append( "\"images/jmenu/t_inis.gif\", "
           + "\"ln111\"))\n" );
     }
      else{
        sb.append( "i_" ).append( arrayAux ).append( " = insFld(" ).
        append( arrayAux ).append( ", gFld(\"&nbsp;" ).append(
            messages.getMessage( locale, "tree.options.inis" ) ).
               append( "\", \"" ).append( "root.menu.item1.item0ini.do?t4Name=" ).append( url( t4Name ) )
                .append( "\", '" ).append(
             messages.getMessage( locale, "tree.options.inis" ) ).append( "', " ).
                   append( "\"images/jmenu/t_inis.gif\", "
          + "\"ln111\"))\n" );


    List ini_under_array = ( List )req.getAttribute(
         "_tree_initiators_" + t4Name);
    createIniLeaves( t4Name, sb, ini_under_array, "i_" + arrayAux );

    }
  }

  /**
   * A null list adds nothing. The same method fills both the array-level initiators folder and
   * each initiator-group folder, and only aux tells them apart.
   */
  private void createIniLeaves(String t4Name, StringBuffer sb, List inis, String aux ) {
      if ( null != inis ) {
      Iterator it = inis.iterator();
      while ( it.hasNext() ) {
        String ini = ( String )it.next();
          sb.append( "insDoc(" ).append( aux);
          sb.append( ", gLnk(\"R\", \"&nbsp;" );
          sb.append( text( ini ) );
          sb.append( "\", \"" );
          sb.append( "root.menu.item1.item0iniedit.do?t4Name=" );
          sb.append( url( t4Name ) );
          sb.append( "&name="+url( ini ) );
	 sb.append( "\", '" ).append( text( ini ) ).append( "', " );
          sb.append( "\"images/jmenu/t_ini.gif\", "
          + "\"ln111\"))\n" );
      }
      }
  }


   // load initiator groups
    private void loadInitiatorGroupsForArray( String t4Name, String arrayAux,
                                  StringBuffer sb, TreeForm treeForm, Locale locale )
                                 throws ConfigMgmtException {
      // In folder mode nothing is emitted when "_tree_igs_" + t4Name is missing, not even the
      // groups folder; the volume-group loader always emits its folder.
      ServletRequest req =  pageContext.getRequest();
    String ig_tree_type =
     Convert.arrayToCommaString( treeForm.getSelectedIniGrpOption() ) ;
   if ( ig_tree_type.indexOf(
                "tree.options.inigrp.show.under.array" ) < 0) {
        createIGSLeaf(t4Name, arrayAux, sb, locale);
      }
     else {
    List igs_under_array = ( List )req.getAttribute(
                     "_tree_igs_"+t4Name);
    if (null!=igs_under_array){
        String igsAux = "igs_" + arrayAux;
    sb.append(igsAux).append("=insFld(")
                .append(arrayAux)
                  .append(", gFld(\"&nbsp;")
                       .append( messages.getMessage( locale, "tree.options.inigrp" ) )
                         .append("\", \"" ).append("root.menu.item1.item0inigrps.do?t4Name=" )
                  	.append(url(t4Name))
                          .append( "\", '" )
                  	      .append( messages.getMessage( locale, "tree.options.inigrp" ) )
                    		.append("', ")
                         .append("\"images/jmenu/t_inigs.gif\", ")
                          .append("\"ln111\"))\n" );

         Iterator it = igs_under_array.iterator();

         // As with volume groups, k numbers only groups rendered as folders, so folder names run
         // igs_<array>_0, igs_<array>_1 and so on.
         int k=0;
         while (it.hasNext()) {
             String ig = ( String )it.next();
               String io = Convert.arrayToCommaString(
                 treeForm.getSelectedIniOption() );
               if ( io.indexOf(
                   "tree.options.inis.show.under.inig" ) < 0) {
                    createIGLeaf(t4Name, igsAux, sb, ig);
                    continue;
              }

              createIGNode(t4Name, igsAux, k++, sb, ig);

          }
      }
    }
   }

     private void createIGNode(String t4Name, String aux, int i,
                           StringBuffer sb, String ig)
                                 throws ConfigMgmtException
                                 {
   // Assigns aux + "_" + i and then fills it with initiators from "_tree_initiators_" +
   // "_tree_igs_" + ig + t4Name.
   ServletRequest req =  pageContext.getRequest();
   sb.append( aux)
        .append("_").append( i)
        .append(" = insFld(").append( aux)
            .append( ", gFld(\"&nbsp;" )
                 .append( text( ig ) )
                   .append( "\", \"" )
                          .append( "root.menu.item1.item0editig.do?name=" )
             .append( url( ig ) )
             .append("&t4Name=").append( url( t4Name ) )
	.append( "\", '" )
        .append( text( ig ) )
	.append( "', " )
	.append( "\"images/jmenu/t_inig.gif\", " )
	.append( "\"ln111\"))\n" );

       List iniList =( List )req.getAttribute(
                     "_tree_initiators_"+"_tree_igs_"+ig+t4Name);
       createIniLeaves(t4Name, sb, iniList,aux+"_"+i);
 }

    /**
     * Same edit action as createIGNode, with the query parameters in the opposite order.
     */
    private void createIGLeaf( String t4Name, String aux, StringBuffer sb, String ig) {
    sb.append( "insDoc(" ).append( aux )
       .append( ", gLnk(\"R\", \"&nbsp;" ).append( text( ig ) )
                         .append( "\", \"" ).append( "root.menu.item1.item0editig.do?t4Name=" )
	                                        .append( url( t4Name ) )
	.append( "&name=" )
          .append( url( ig ) )
	.append( "\", '" ).append( text( ig ) ).append( "', " )
	.append( "\"images/jmenu/t_inig.gif\", " )
	.append( "\"ln111\"))\n" );
      }

    /**
     * Single localized link to the initiator-group list, used when groups are not expanded under
     * the array.
     */
    private  void createIGSLeaf(String t4Name, String arrayAux, StringBuffer sb, Locale locale) {
        sb.append( "insDoc(" );
          sb.append( arrayAux );
        sb.append(
        ", gLnk(\"R\", \"&nbsp;" )
              .append( messages.getMessage( locale, "tree.options.inigrp" ) )
              .append( "\", \"" ).append( "root.menu.item1.item0inigrps.do?t4Name=" )
               .append( url( t4Name ) )
                 .append( "\", '" ).append(
             messages.getMessage( locale, "tree.options.inigrp" ) )
              .append( "', " ).append( "\"images/jmenu/t_inig.gif\", "
           + "\"ln111\"))\n" );
    }

  // display text inside a script string literal
  private static String text( String value ) {
    // HTML escaping runs before script escaping, because js() leaves '&', '#' and ';' alone and
    // the entities survive. Example: "Tom's <A>" becomes "Tom&#39;s &lt;A&gt;" and then passes
    // js() unchanged, so the quote cannot close the literal.
    return js( html( value ) );
  }

  // query parameter value inside a script string literal
  private static String url( String value ) {
    // Null becomes the text "null" before encoding. Example: "vol 1/a" encodes to "vol+1%2Fa", and
    // js() keeps '+' and '%'. Java requires UTF-8 support, so the catch branch is not expected to
    // run.
    try {
      return js( URLEncoder.encode( String.valueOf( value ), "UTF-8" ) );
    } catch ( UnsupportedEncodingException e ) {
      throw new IllegalStateException( e.getMessage() );
    }
  }

  private static String html( String value ) {
    // A null value becomes the four letters "null" rather than throwing.
    String s = String.valueOf( value );
    StringBuffer out = new StringBuffer( s.length() );
    for ( int i = 0; i < s.length(); i++ ) {
      char c = s.charAt( i );
      // Exactly five characters are replaced; all others pass through unchanged.
      switch ( c ) {
        case '&': out.append( "&amp;" ); break;
        case '<': out.append( "&lt;" ); break;
        case '>': out.append( "&gt;" ); break;
        case '"': out.append( "&quot;" ); break;
        case '\'': out.append( "&#39;" ); break;
        default: out.append( c );
      }
    }
    return out.toString();
  }

  private static String js( String value ) {
    String s = String.valueOf( value );
    StringBuffer out = new StringBuffer( s.length() );
    for ( int i = 0; i < s.length(); i++ ) {
      char c = s.charAt( i );
      if ( ( c >= 'a' && c <= 'z' ) || ( c >= 'A' && c <= 'Z' ) ||
           ( c >= '0' && c <= '9' ) || " _.-%+;&#".indexOf( c ) >= 0 ) {
        out.append( c );
      } else {
        String hex = Integer.toHexString( c );
        out.append( "\\u" );
        for ( int k = hex.length(); k < 4; k++ ) {
          out.append( '0' );
        }
        out.append( hex );
      }
    }
    return out.toString();
  }

  // script variable name part
  private static String identifier( String value ) {
    // Letters, digits and '_' pass through. Every other char becomes '$' + lowercase hex + '$';
    // '$' itself becomes "$24$", so '$' only ever marks an escape and different inputs give
    // different names. Example: "10-0" gives "10$2d$0". The result may start with a digit, so
    // callers put a letter in front.
    String s = String.valueOf( value );
    StringBuffer out = new StringBuffer( s.length() );
    for ( int i = 0; i < s.length(); i++ ) {
      char c = s.charAt( i );
      if ( ( c >= 'a' && c <= 'z' ) || ( c >= 'A' && c <= 'Z' ) ||
           ( c >= '0' && c <= '9' ) || c == '_' ) {
        out.append( c );
      } else {
        out.append( '$' ).append( Integer.toHexString( c ) ).append( '$' );
      }
    }
    return out.toString();
  }

}
