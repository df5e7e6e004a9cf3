/*
 * Serves the HTML page for a performance report. After creating a page context it runs nested
 * tags: a view bean tag, a masthead, and a form. Inside the form come a 10-high spacer, a
 * right-aligned table cell holding two label and drop-down pairs named Report and View, a 15-high
 * spacer, and an action table. All tags share one PageContext and the local writer out. Only the
 * masthead can redirect out into a pushed body buffer, which a finally block pops. Unlike a page
 * that reads the session, this one writes no session data into its output and contains no script.
 */
package jsp;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;

/**
 * Servlet whose request handling is the single _jspService method, to which the HttpJspBase
 * superclass routes each request.
 */
public class Performance extends org.apache.jasper.runtime.HttpJspBase {

  public Performance( ) {
  }

  /**
   * Static flag shared by all instances. It is set after the first _jspx_init call so later
   * requests bypass the lock.
   */
  private static boolean _jspx_inited = false;

  /**
   * Empty, so the one-time initialization amounts to setting _jspx_inited.
   */
  public final void _jspx_init() throws org.apache.jasper.runtime.JspException {
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    JspWriter out = null;
    // Holds the top-level writer so the catch block can clear its buffer even when out has been
    // replaced by the masthead's body buffer.
    JspWriter _jspx_out = null;


    try {
      // The flag is checked again inside the lock, so two threads racing on the first request do
      // not both run _jspx_init.
      if (!_jspx_inited) {
        synchronized (this) {
          if (!_jspx_inited) {
            _jspx_init();
            _jspx_inited = true;
          }
        }
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      // Must precede getPageContext. The writer obtained from the page context then uses the
      // ISO-8859-1 charset.
      response.setContentType("text/html;charset=ISO-8859-1");
      // Arguments: no error page, a session required, an 8192-character buffer and auto-flush on.
      // The page writes through this buffer, which is why the catch block can clear unsent output.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
      //  com.iplanet.jato.taglib.UseViewBeanTag
      com.iplanet.jato.taglib.UseViewBeanTag _jspx_th_com_iplanet_jato_taglib_UseViewBeanTag_1 = new com.iplanet.jato.taglib.UseViewBeanTag();
      _jspx_th_com_iplanet_jato_taglib_UseViewBeanTag_1.setPageContext(pageContext);
      _jspx_th_com_iplanet_jato_taglib_UseViewBeanTag_1.setParent(null);
      // Selects the view bean class for the outermost tag. Every tag below sits under it in the
      // setParent chain.
      _jspx_th_com_iplanet_jato_taglib_UseViewBeanTag_1.setClassName("com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.reports.PerformanceViewBean");
      try {
      int _jspx_eval_com_iplanet_jato_taglib_UseViewBeanTag_1 = _jspx_th_com_iplanet_jato_taglib_UseViewBeanTag_1.doStartTag();
      // This handler is run as a plain Tag. EVAL_BODY_TAG is rejected with a JspTagException that
      // the outer catch passes to handlePageException.
      if (_jspx_eval_com_iplanet_jato_taglib_UseViewBeanTag_1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG)
        throw new JspTagException("Since tag handler class com.iplanet.jato.taglib.UseViewBeanTag does not implement BodyTag, it can't return BodyTag.EVAL_BODY_TAG");
      // The whole page body, masthead, form and all inner tags, repeats while this tag's
      // doAfterBody returns EVAL_BODY_TAG.
      if (_jspx_eval_com_iplanet_jato_taglib_UseViewBeanTag_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\r\n");
          //  com.sun.netstorage.mgmt.fm.storade.ui.taglib.PrimaryMastheadTag
          com.sun.netstorage.mgmt.fm.storade.ui.taglib.PrimaryMastheadTag _jspx_th_com_sun_netstorage_mgmt_fm_storade_ui_taglib_PrimaryMastheadTag_1 = new com.sun.netstorage.mgmt.fm.storade.ui.taglib.PrimaryMastheadTag();
          _jspx_th_com_sun_netstorage_mgmt_fm_storade_ui_taglib_PrimaryMastheadTag_1.setPageContext(pageContext);
          _jspx_th_com_sun_netstorage_mgmt_fm_storade_ui_taglib_PrimaryMastheadTag_1.setParent(_jspx_th_com_iplanet_jato_taglib_UseViewBeanTag_1);
          _jspx_th_com_sun_netstorage_mgmt_fm_storade_ui_taglib_PrimaryMastheadTag_1.setName("Masthead");
          _jspx_th_com_sun_netstorage_mgmt_fm_storade_ui_taglib_PrimaryMastheadTag_1.setShowDefaultPageTitle("withBarOnly");
          try {
          int _jspx_eval_com_sun_netstorage_mgmt_fm_storade_ui_taglib_PrimaryMastheadTag_1 = _jspx_th_com_sun_netstorage_mgmt_fm_storade_ui_taglib_PrimaryMastheadTag_1.doStartTag();
          if (_jspx_eval_com_sun_netstorage_mgmt_fm_storade_ui_taglib_PrimaryMastheadTag_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            try {
            // Unless the masthead chose EVAL_BODY_INCLUDE, its body is collected in a pushed
            // BodyContent handed to the tag, not written straight to the page.
            if (_jspx_eval_com_sun_netstorage_mgmt_fm_storade_ui_taglib_PrimaryMastheadTag_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = pageContext.pushBody();
              _jspx_th_com_sun_netstorage_mgmt_fm_storade_ui_taglib_PrimaryMastheadTag_1.setBodyContent((BodyContent) out);
            }
            _jspx_th_com_sun_netstorage_mgmt_fm_storade_ui_taglib_PrimaryMastheadTag_1.doInitBody();
            do {
              out.write("\r\n\r\n");
              //  com.iplanet.jato.taglib.html.FormTag
              com.iplanet.jato.taglib.html.FormTag _jspx_th_com_iplanet_jato_taglib_html_FormTag_1 = new com.iplanet.jato.taglib.html.FormTag();
              _jspx_th_com_iplanet_jato_taglib_html_FormTag_1.setPageContext(pageContext);
              _jspx_th_com_iplanet_jato_taglib_html_FormTag_1.setParent(_jspx_th_com_sun_netstorage_mgmt_fm_storade_ui_taglib_PrimaryMastheadTag_1);
              // The form is named form and posts. Every tag inside it gets the form tag as parent,
              // not the table or cell they appear in.
              _jspx_th_com_iplanet_jato_taglib_html_FormTag_1.setName("form");
              _jspx_th_com_iplanet_jato_taglib_html_FormTag_1.setMethod("post");
              try {
              int _jspx_eval_com_iplanet_jato_taglib_html_FormTag_1 = _jspx_th_com_iplanet_jato_taglib_html_FormTag_1.doStartTag();
              if (_jspx_eval_com_iplanet_jato_taglib_html_FormTag_1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG)
                throw new JspTagException("Since tag handler class com.iplanet.jato.taglib.html.FormTag does not implement BodyTag, it can't return BodyTag.EVAL_BODY_TAG");
              if (_jspx_eval_com_iplanet_jato_taglib_html_FormTag_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\r\n");
                  //  com.sun.web.ui.taglib.spacer.CCSpacerTag
                  com.sun.web.ui.taglib.spacer.CCSpacerTag _jspx_th_com_sun_web_ui_taglib_spacer_CCSpacerTag_1 = new com.sun.web.ui.taglib.spacer.CCSpacerTag();
                  _jspx_th_com_sun_web_ui_taglib_spacer_CCSpacerTag_1.setPageContext(pageContext);
                  _jspx_th_com_sun_web_ui_taglib_spacer_CCSpacerTag_1.setParent(_jspx_th_com_iplanet_jato_taglib_html_FormTag_1);
                  _jspx_th_com_sun_web_ui_taglib_spacer_CCSpacerTag_1.setName("sp0");
                  // Attribute values are passed as string literals: height 10 here, and 15 for sp1
                  // further down.
                  _jspx_th_com_sun_web_ui_taglib_spacer_CCSpacerTag_1.setHeight("10");
                  _jspx_th_com_sun_web_ui_taglib_spacer_CCSpacerTag_1.setNewline("true");
                  try {
                  int _jspx_eval_com_sun_web_ui_taglib_spacer_CCSpacerTag_1 = _jspx_th_com_sun_web_ui_taglib_spacer_CCSpacerTag_1.doStartTag();
                  if (_jspx_eval_com_sun_web_ui_taglib_spacer_CCSpacerTag_1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG)
                    throw new JspTagException("Since tag handler class com.sun.web.ui.taglib.spacer.CCSpacerTag does not implement BodyTag, it can't return BodyTag.EVAL_BODY_TAG");
                  // The spacer has no body, so this loop writes nothing and only calls doAfterBody
                  // until it stops returning EVAL_BODY_TAG.
                  if (_jspx_eval_com_sun_web_ui_taglib_spacer_CCSpacerTag_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                    } while (_jspx_th_com_sun_web_ui_taglib_spacer_CCSpacerTag_1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG);
                  }
                  // SKIP_PAGE here returns at once. The finally blocks still release this tag, the
                  // enclosing tags and the page context, and pop the masthead's body if one was
                  // pushed.
                  if (_jspx_th_com_sun_web_ui_taglib_spacer_CCSpacerTag_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  } finally {
                    _jspx_th_com_sun_web_ui_taglib_spacer_CCSpacerTag_1.release();
                  }
                  // Opens a full-width table whose right-aligned cell holds both label and menu
                  // pairs. The table is closed only by the text written after the second
                  // drop-down, so the two writes must stay balanced.
                  out.write("\r\n\r\n<!-- Page-level action menu and View menus -->\r\n<table width=100% border=0 cellspacing=0 cellpadding=10>\r\n<tr>\r\n\r\n<td align=right nowrap>\r\n\r\n  ");
                  //  com.sun.web.ui.taglib.html.CCLabelTag
                  com.sun.web.ui.taglib.html.CCLabelTag _jspx_th_com_sun_web_ui_taglib_html_CCLabelTag_1 = new com.sun.web.ui.taglib.html.CCLabelTag();
                  _jspx_th_com_sun_web_ui_taglib_html_CCLabelTag_1.setPageContext(pageContext);
                  _jspx_th_com_sun_web_ui_taglib_html_CCLabelTag_1.setParent(_jspx_th_com_iplanet_jato_taglib_html_FormTag_1);
                  _jspx_th_com_sun_web_ui_taglib_html_CCLabelTag_1.setName("ReportLabel");
                  _jspx_th_com_sun_web_ui_taglib_html_CCLabelTag_1.setDefaultValue("asset.details.performance.report");
                  _jspx_th_com_sun_web_ui_taglib_html_CCLabelTag_1.setBundleID("appBundle");
                  // The element name equals the name of the drop-down created right after this
                  // label, which is how the label and menu line up. Renaming one means renaming
                  // the other.
                  _jspx_th_com_sun_web_ui_taglib_html_CCLabelTag_1.setElementName("ReportMenu");
                  try {
                  // Like every tag inside the form, the label is handled as a plain Tag, so a
                  // body-buffering return aborts the page through JspTagException.
                  int _jspx_eval_com_sun_web_ui_taglib_html_CCLabelTag_1 = _jspx_th_com_sun_web_ui_taglib_html_CCLabelTag_1.doStartTag();
                  if (_jspx_eval_com_sun_web_ui_taglib_html_CCLabelTag_1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG)
                    throw new JspTagException("Since tag handler class com.sun.web.ui.taglib.html.CCLabelTag does not implement BodyTag, it can't return BodyTag.EVAL_BODY_TAG");
                  if (_jspx_eval_com_sun_web_ui_taglib_html_CCLabelTag_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                    } while (_jspx_th_com_sun_web_ui_taglib_html_CCLabelTag_1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG);
                  }
                  if (_jspx_th_com_sun_web_ui_taglib_html_CCLabelTag_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  } finally {
                    _jspx_th_com_sun_web_ui_taglib_html_CCLabelTag_1.release();
                  }
                  out.write("\r\n  ");
                  //  com.sun.web.ui.taglib.html.CCDropDownMenuTag
                  com.sun.web.ui.taglib.html.CCDropDownMenuTag _jspx_th_com_sun_web_ui_taglib_html_CCDropDownMenuTag_1 = new com.sun.web.ui.taglib.html.CCDropDownMenuTag();
                  _jspx_th_com_sun_web_ui_taglib_html_CCDropDownMenuTag_1.setPageContext(pageContext);
                  _jspx_th_com_sun_web_ui_taglib_html_CCDropDownMenuTag_1.setParent(_jspx_th_com_iplanet_jato_taglib_html_FormTag_1);
                  _jspx_th_com_sun_web_ui_taglib_html_CCDropDownMenuTag_1.setName("ReportMenu");
                  _jspx_th_com_sun_web_ui_taglib_html_CCDropDownMenuTag_1.setBundleID("appBundle");
                  // The command child is set to ReportMenuHref. The view menu below follows the
                  // same pattern with ViewMenuHref.
                  _jspx_th_com_sun_web_ui_taglib_html_CCDropDownMenuTag_1.setCommandChild("ReportMenuHref");
                  try {
                  int _jspx_eval_com_sun_web_ui_taglib_html_CCDropDownMenuTag_1 = _jspx_th_com_sun_web_ui_taglib_html_CCDropDownMenuTag_1.doStartTag();
                  if (_jspx_eval_com_sun_web_ui_taglib_html_CCDropDownMenuTag_1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG)
                    throw new JspTagException("Since tag handler class com.sun.web.ui.taglib.html.CCDropDownMenuTag does not implement BodyTag, it can't return BodyTag.EVAL_BODY_TAG");
                  if (_jspx_eval_com_sun_web_ui_taglib_html_CCDropDownMenuTag_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                    } while (_jspx_th_com_sun_web_ui_taglib_html_CCDropDownMenuTag_1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG);
                  }
                  if (_jspx_th_com_sun_web_ui_taglib_html_CCDropDownMenuTag_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  } finally {
                    _jspx_th_com_sun_web_ui_taglib_html_CCDropDownMenuTag_1.release();
                  }
                  // A non-breaking space separates the report pair from the view pair inside the
                  // same table cell.
                  out.write("\r\n\r\n  &nbsp;\r\n\r\n  ");
                  //  com.sun.web.ui.taglib.html.CCLabelTag
                  com.sun.web.ui.taglib.html.CCLabelTag _jspx_th_com_sun_web_ui_taglib_html_CCLabelTag_2 = new com.sun.web.ui.taglib.html.CCLabelTag();
                  _jspx_th_com_sun_web_ui_taglib_html_CCLabelTag_2.setPageContext(pageContext);
                  _jspx_th_com_sun_web_ui_taglib_html_CCLabelTag_2.setParent(_jspx_th_com_iplanet_jato_taglib_html_FormTag_1);
                  _jspx_th_com_sun_web_ui_taglib_html_CCLabelTag_2.setName("ViewLabel");
                  _jspx_th_com_sun_web_ui_taglib_html_CCLabelTag_2.setDefaultValue("asset.details.performance.view");
                  _jspx_th_com_sun_web_ui_taglib_html_CCLabelTag_2.setBundleID("appBundle");
                  // Ties this label to the ViewMenu drop-down that follows, in the same way
                  // ReportLabel ties to ReportMenu.
                  _jspx_th_com_sun_web_ui_taglib_html_CCLabelTag_2.setElementName("ViewMenu");
                  try {
                  int _jspx_eval_com_sun_web_ui_taglib_html_CCLabelTag_2 = _jspx_th_com_sun_web_ui_taglib_html_CCLabelTag_2.doStartTag();
                  if (_jspx_eval_com_sun_web_ui_taglib_html_CCLabelTag_2 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG)
                    throw new JspTagException("Since tag handler class com.sun.web.ui.taglib.html.CCLabelTag does not implement BodyTag, it can't return BodyTag.EVAL_BODY_TAG");
                  if (_jspx_eval_com_sun_web_ui_taglib_html_CCLabelTag_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                    } while (_jspx_th_com_sun_web_ui_taglib_html_CCLabelTag_2.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG);
                  }
                  if (_jspx_th_com_sun_web_ui_taglib_html_CCLabelTag_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  } finally {
                    _jspx_th_com_sun_web_ui_taglib_html_CCLabelTag_2.release();
                  }
                  out.write("\r\n  ");
                  //  com.sun.web.ui.taglib.html.CCDropDownMenuTag
                  com.sun.web.ui.taglib.html.CCDropDownMenuTag _jspx_th_com_sun_web_ui_taglib_html_CCDropDownMenuTag_2 = new com.sun.web.ui.taglib.html.CCDropDownMenuTag();
                  _jspx_th_com_sun_web_ui_taglib_html_CCDropDownMenuTag_2.setPageContext(pageContext);
                  _jspx_th_com_sun_web_ui_taglib_html_CCDropDownMenuTag_2.setParent(_jspx_th_com_iplanet_jato_taglib_html_FormTag_1);
                  _jspx_th_com_sun_web_ui_taglib_html_CCDropDownMenuTag_2.setName("ViewMenu");
                  _jspx_th_com_sun_web_ui_taglib_html_CCDropDownMenuTag_2.setBundleID("appBundle");
                  _jspx_th_com_sun_web_ui_taglib_html_CCDropDownMenuTag_2.setCommandChild("ViewMenuHref");
                  try {
                  // The second drop-down reuses the same start, empty-body loop, end and release
                  // sequence as the first, with its own handler instance.
                  int _jspx_eval_com_sun_web_ui_taglib_html_CCDropDownMenuTag_2 = _jspx_th_com_sun_web_ui_taglib_html_CCDropDownMenuTag_2.doStartTag();
                  if (_jspx_eval_com_sun_web_ui_taglib_html_CCDropDownMenuTag_2 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG)
                    throw new JspTagException("Since tag handler class com.sun.web.ui.taglib.html.CCDropDownMenuTag does not implement BodyTag, it can't return BodyTag.EVAL_BODY_TAG");
                  if (_jspx_eval_com_sun_web_ui_taglib_html_CCDropDownMenuTag_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                    } while (_jspx_th_com_sun_web_ui_taglib_html_CCDropDownMenuTag_2.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG);
                  }
                  if (_jspx_th_com_sun_web_ui_taglib_html_CCDropDownMenuTag_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  } finally {
                    _jspx_th_com_sun_web_ui_taglib_html_CCDropDownMenuTag_2.release();
                  }
                  // Closes the cell, row and table opened before the first label. The second
                  // spacer then starts below the table.
                  out.write("\r\n\r\n</td></tr></table>\r\n\r\n");
                  //  com.sun.web.ui.taglib.spacer.CCSpacerTag
                  com.sun.web.ui.taglib.spacer.CCSpacerTag _jspx_th_com_sun_web_ui_taglib_spacer_CCSpacerTag_2 = new com.sun.web.ui.taglib.spacer.CCSpacerTag();
                  _jspx_th_com_sun_web_ui_taglib_spacer_CCSpacerTag_2.setPageContext(pageContext);
                  _jspx_th_com_sun_web_ui_taglib_spacer_CCSpacerTag_2.setParent(_jspx_th_com_iplanet_jato_taglib_html_FormTag_1);
                  _jspx_th_com_sun_web_ui_taglib_spacer_CCSpacerTag_2.setName("sp1");
                  _jspx_th_com_sun_web_ui_taglib_spacer_CCSpacerTag_2.setHeight("15");
                  _jspx_th_com_sun_web_ui_taglib_spacer_CCSpacerTag_2.setNewline("true");
                  try {
                  int _jspx_eval_com_sun_web_ui_taglib_spacer_CCSpacerTag_2 = _jspx_th_com_sun_web_ui_taglib_spacer_CCSpacerTag_2.doStartTag();
                  if (_jspx_eval_com_sun_web_ui_taglib_spacer_CCSpacerTag_2 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG)
                    throw new JspTagException("Since tag handler class com.sun.web.ui.taglib.spacer.CCSpacerTag does not implement BodyTag, it can't return BodyTag.EVAL_BODY_TAG");
                  if (_jspx_eval_com_sun_web_ui_taglib_spacer_CCSpacerTag_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                    } while (_jspx_th_com_sun_web_ui_taglib_spacer_CCSpacerTag_2.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG);
                  }
                  if (_jspx_th_com_sun_web_ui_taglib_spacer_CCSpacerTag_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  } finally {
                    _jspx_th_com_sun_web_ui_taglib_spacer_CCSpacerTag_2.release();
                  }
                  out.write("\r\n\r\n");
                  //  com.sun.web.ui.taglib.table.CCActionTableTag
                  com.sun.web.ui.taglib.table.CCActionTableTag _jspx_th_com_sun_web_ui_taglib_table_CCActionTableTag_1 = new com.sun.web.ui.taglib.table.CCActionTableTag();
                  _jspx_th_com_sun_web_ui_taglib_table_CCActionTableTag_1.setPageContext(pageContext);
                  _jspx_th_com_sun_web_ui_taglib_table_CCActionTableTag_1.setParent(_jspx_th_com_iplanet_jato_taglib_html_FormTag_1);
                  // The table is configured entirely by attributes: titles, summary and empty text
                  // are given by key with bundle appBundle. Selection, advanced sorting, lower
                  // actions, pagination and selection icons are all turned off, and page is fixed
                  // at 1.
                  _jspx_th_com_sun_web_ui_taglib_table_CCActionTableTag_1.setName("PerformanceTable");
                  _jspx_th_com_sun_web_ui_taglib_table_CCActionTableTag_1.setBundleID("appBundle");
                  _jspx_th_com_sun_web_ui_taglib_table_CCActionTableTag_1.setTitle("asset.details.table.title.performance");
                  _jspx_th_com_sun_web_ui_taglib_table_CCActionTableTag_1.setSummary("asset.details.table.title.performance.summary");
                  _jspx_th_com_sun_web_ui_taglib_table_CCActionTableTag_1.setEmpty("asset.details.table.title.performance.empty");
                  _jspx_th_com_sun_web_ui_taglib_table_CCActionTableTag_1.setSelectionType("none");
                  _jspx_th_com_sun_web_ui_taglib_table_CCActionTableTag_1.setShowAdvancedSortingIcon("false");
                  _jspx_th_com_sun_web_ui_taglib_table_CCActionTableTag_1.setShowLowerActions("false");
                  _jspx_th_com_sun_web_ui_taglib_table_CCActionTableTag_1.setShowPaginationControls("false");
                  _jspx_th_com_sun_web_ui_taglib_table_CCActionTableTag_1.setShowPaginationIcon("false");
                  _jspx_th_com_sun_web_ui_taglib_table_CCActionTableTag_1.setShowSelectionIcons("false");
                  _jspx_th_com_sun_web_ui_taglib_table_CCActionTableTag_1.setPage("1");
                  try {
                  int _jspx_eval_com_sun_web_ui_taglib_table_CCActionTableTag_1 = _jspx_th_com_sun_web_ui_taglib_table_CCActionTableTag_1.doStartTag();
                  if (_jspx_eval_com_sun_web_ui_taglib_table_CCActionTableTag_1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG)
                    throw new JspTagException("Since tag handler class com.sun.web.ui.taglib.table.CCActionTableTag does not implement BodyTag, it can't return BodyTag.EVAL_BODY_TAG");
                  // No body text is written for the table, so only doAfterBody is called in the
                  // loop.
                  if (_jspx_eval_com_sun_web_ui_taglib_table_CCActionTableTag_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                    } while (_jspx_th_com_sun_web_ui_taglib_table_CCActionTableTag_1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG);
                  }
                  // The table's end tag is the last chance within the form to end the page with
                  // SKIP_PAGE.
                  if (_jspx_th_com_sun_web_ui_taglib_table_CCActionTableTag_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  } finally {
                    _jspx_th_com_sun_web_ui_taglib_table_CCActionTableTag_1.release();
                  }
                  out.write("\r\n\r\n");
                  // Anything other than EVAL_BODY_TAG ends the form body. EVAL_BODY_TAG would
                  // write the spacer, menus and table again.
                  int evalDoAfterBody = _jspx_th_com_iplanet_jato_taglib_html_FormTag_1.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG)
                    break;
                } while (true);
              }
              // Reached whether or not the form body ran; doEndTag is called once per form tag
              // instance.
              if (_jspx_th_com_iplanet_jato_taglib_html_FormTag_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              } finally {
                _jspx_th_com_iplanet_jato_taglib_html_FormTag_1.release();
              }
              out.write("\r\n\r\n");
              // The masthead decides here whether its body, the whole form, is repeated.
              int evalDoAfterBody = _jspx_th_com_sun_netstorage_mgmt_fm_storade_ui_taglib_PrimaryMastheadTag_1.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG)
                break;
            } while (true);
            } finally {
              // Pops only when a body was pushed above, restoring out to the writer that was
              // current before the masthead started.
              if (_jspx_eval_com_sun_netstorage_mgmt_fm_storade_ui_taglib_PrimaryMastheadTag_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                out = pageContext.popBody();
            }
          }
          if (_jspx_th_com_sun_netstorage_mgmt_fm_storade_ui_taglib_PrimaryMastheadTag_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          } finally {
              _jspx_th_com_sun_netstorage_mgmt_fm_storade_ui_taglib_PrimaryMastheadTag_1.release();
          }
          out.write("\r\n\r\n");
          int evalDoAfterBody = _jspx_th_com_iplanet_jato_taglib_UseViewBeanTag_1.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG)
            break;
        } while (true);
      }
      // The outermost end tag. SKIP_PAGE here suppresses the trailing line break written after
      // this block.
      if (_jspx_th_com_iplanet_jato_taglib_UseViewBeanTag_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      } finally {
     _jspx_th_com_iplanet_jato_taglib_UseViewBeanTag_1.release();
      }
      // Written after all tags have been released, directly to the top-level writer.
      out.write("\r\n\r\n<br>\r\n\r\n");
    } catch (Throwable t) {
        // Resets out because it may still be the masthead's body buffer. Buffered page output is
        // then cleared before the throwable goes to the page context's error handling.
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on every exit path once the factory was obtained, including early returns on
      // SKIP_PAGE.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
