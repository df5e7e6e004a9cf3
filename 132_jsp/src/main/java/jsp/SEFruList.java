/*
 * Renders one HTML page by driving a fixed tree of JSP tag handlers. _jspService obtains a
 * PageContext and its JspWriter, then creates each handler, wires it to that PageContext and to
 * its enclosing tag, sets its string attributes, and runs doStartTag, the body, doEndTag and
 * release in that order. The root UseViewBeanTag gets a view-bean class name, and the header,
 * form, alert, page title, property sheet, two ContentTag sections, spacers, action table and
 * static text field hang beneath it through setParent. Buffered body tags swap the shared out
 * variable with pushBody and popBody, so each literal write lands in the innermost open buffered
 * body. A SKIP_PAGE from any doEndTag ends the request early, and any Throwable goes to the page
 * context's exception handling.
 */
package jsp;

import com.iplanet.jato.taglib.ContentTag;
import com.iplanet.jato.taglib.UseViewBeanTag;
import com.sun.web.ui.taglib.alert.CCAlertInlineTag;
import com.sun.web.ui.taglib.header.CCHtmlHeaderTag;
import com.sun.web.ui.taglib.html.CCFormTag;
import com.sun.web.ui.taglib.html.CCStaticTextFieldTag;
import com.sun.web.ui.taglib.pagetitle.CCPageTitleTag;
import com.sun.web.ui.taglib.propertysheet.CCPropertySheetTag;
import com.sun.web.ui.taglib.spacer.CCSpacerTag;
import com.sun.web.ui.taglib.table.CCActionTableTag;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;

import org.apache.jasper.runtime.HttpJspBase;

/**
 * HttpJspBase routes each request to _jspService; the only field is the static init flag, so no
 * per-request state is kept on the instance.
 */
public class SEFruList extends HttpJspBase {

  public SEFruList( ) {
  }

  /**
   * Records whether _jspx_init has run. Because it is static it is shared by all instances of this
   * class, and the only assignment moves it from false to true.
   */
  private static boolean _jspx_inited = false;

  /**
   * Initialisation hook called from _jspService before a request is served; its body is empty, so
   * the guarded call has no effect beyond setting the flag.
   */
  public final void _jspx_init() throws ServletException {
  }

  /**
   * Serves one request: sets the content type, opens a PageContext, writes the tag tree's output,
   * and on any Throwable clears unbuffered-but-unsent output and hands the Throwable to the page
   * context; the finally block returns the PageContext to the factory whenever a factory was
   * obtained.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {


    // These start as null outside the try so the catch and finally blocks can tell which steps
    // were reached; for example, a failure inside getPageContext leaves out null, so clearBuffer
    // is skipped.
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;


    try {
      // The first check needs no lock, so later requests skip the synchronized block; the second
      // check inside the lock stops two requests racing on the same instance from both running
      // _jspx_init.
      if (!_jspx_inited) {
        synchronized (this) {
          if (!_jspx_inited) {
            _jspx_init();
            _jspx_inited = true;
          }
        }
      }
      // The default factory both supplies the PageContext and takes it back in the finally block,
      // so the same reference is kept in a local for both calls.
      _jspxFactory = JspFactory.getDefaultFactory();
      // Set before the page context obtains a writer, because a response's character encoding only
      // takes effect if it is set before the writer is obtained.
      response.setContentType("text/html;charset=ISO-8859-1");
      // Arguments are: an empty error page URL, a session is needed, an 8192-byte output buffer,
      // and auto-flush on. With auto-flush, output past 8192 bytes is sent to the client as the
      // buffer fills instead of raising an overflow, which limits what the catch block can still
      // discard.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			"", true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      // Every literal write below goes through this local, which is reassigned whenever a buffered
      // tag body is pushed or popped.
      out = pageContext.getOut();


      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
      // Root of the tag tree: it takes the view-bean class name and gets a null parent, so every
      // nested tag reaches it by following its setParent chain upward.
      UseViewBeanTag _jspx_th_jato_005fuseViewBean_005f0 = new UseViewBeanTag();
      _jspx_th_jato_005fuseViewBean_005f0.setPageContext(pageContext);
      _jspx_th_jato_005fuseViewBean_005f0.setParent(null);
      _jspx_th_jato_005fuseViewBean_005f0.setClassName("com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.reports.SEFruListViewBean");
      try {
        // Under the Tag protocol, doStartTag returns SKIP_BODY (0) to omit the body or
        // EVAL_BODY_INCLUDE (1) to run the body into the current writer without buffering.
        int _jspx_eval_jato_005fuseViewBean_005f0 = _jspx_th_jato_005fuseViewBean_005f0.doStartTag();
        // BodyTag.EVAL_BODY_TAG has the value 2, the same as EVAL_BODY_BUFFERED. A handler that is
        // not a BodyTag has no setBodyContent path here, so that result is raised as an error
        // instead of being run unbuffered.
        if (_jspx_eval_jato_005fuseViewBean_005f0 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG)
                throw new JspTagException("Since tag handler class com.iplanet.jato.taglib.UseViewBeanTag does not implement BodyTag, it can't return BodyTag.EVAL_BODY_TAG");
        if (_jspx_eval_jato_005fuseViewBean_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          // The view-bean body is written straight to out with no push. Each pass builds fresh
          // nested handlers, so if doAfterBody returns EVAL_BODY_AGAIN, the whole header subtree
          // is rendered again with new instances.
          do {
            out.write("\r\n\r\n");
            CCHtmlHeaderTag _jspx_th_cc_005fhtmlHeader_005f0 = new CCHtmlHeaderTag();
            _jspx_th_cc_005fhtmlHeader_005f0.setPageContext(pageContext);
            // Wiring the view-bean tag in as parent means getParent, and helpers that walk it such
            // as findAncestorWithClass, reach that tag from the header.
            _jspx_th_cc_005fhtmlHeader_005f0.setParent(_jspx_th_jato_005fuseViewBean_005f0);
            _jspx_th_cc_005fhtmlHeader_005f0.setName("Header");
            // The header's page title is a plain phrase, while the PageTitle and Table tags below
            // pass dotted strings such as page.title.seFruList; the tags that set a bundle ID all
            // use appBundle, the ID this header also sets next to its base name.
            _jspx_th_cc_005fhtmlHeader_005f0.setPageTitle("FRU LIST");
            _jspx_th_cc_005fhtmlHeader_005f0.setBaseName("com.sun.netstorage.mgmt.fm.storade.ui.resources.ApplicationResources");
            _jspx_th_cc_005fhtmlHeader_005f0.setBundleID("appBundle");
            _jspx_th_cc_005fhtmlHeader_005f0.setIsPopup("true");
            try {
              // Unlike the view-bean tag, this handler is driven as a BodyTag, with no
              // EVAL_BODY_TAG check: any start result other than SKIP_BODY or EVAL_BODY_INCLUDE
              // means its body is buffered.
              int _jspx_eval_cc_005fhtmlHeader_005f0 = _jspx_th_cc_005fhtmlHeader_005f0.doStartTag();
              if (_jspx_eval_cc_005fhtmlHeader_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                try {
                  if (_jspx_eval_cc_005fhtmlHeader_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    // pushBody returns a new BodyContent stacked over the current writer and makes
                    // it the page's out. The handler receives it so it can process the body before
                    // writing it on. The local out must follow it, or the literal writes below
                    // would bypass the buffer.
                    out = pageContext.pushBody();
                    _jspx_th_cc_005fhtmlHeader_005f0.setBodyContent((BodyContent) out);
                  }
                  // doInitBody runs once, before the first body pass, whether the body is buffered
                  // or included directly.
                  _jspx_th_cc_005fhtmlHeader_005f0.doInitBody();
                  // Body loop: write markup, run the child tags, then ask doAfterBody.
                  // EVAL_BODY_AGAIN (2) repeats the pass, appending into the same BodyContent when
                  // buffered; any other result ends the loop.
                  do {
                    out.write("\r\n\r\n");
                    CCFormTag _jspx_th_cc_005fform_005f0 = new CCFormTag();
                    _jspx_th_cc_005fform_005f0.setPageContext(pageContext);
                    _jspx_th_cc_005fform_005f0.setParent(_jspx_th_cc_005fhtmlHeader_005f0);
                    // The form is named arrayBootForm and submits by post. The alert, the page
                    // title and both content sections below all take this form as their parent.
                    _jspx_th_cc_005fform_005f0.setName("arrayBootForm");
                    _jspx_th_cc_005fform_005f0.setMethod("post");
                    try {
                      int _jspx_eval_cc_005fform_005f0 = _jspx_th_cc_005fform_005f0.doStartTag();
                      if (_jspx_eval_cc_005fform_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        try {
                          if (_jspx_eval_cc_005fform_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                            out = pageContext.pushBody();
                            _jspx_th_cc_005fform_005f0.setBodyContent((BodyContent) out);
                          }
                          _jspx_th_cc_005fform_005f0.doInitBody();
                          do {
                            out.write("\r\n\r\n<div class=\"ConMgn\">                            \r\n<!-- Alert -->\r\n<br />");
                            // The inline alert is named Alert and uses appBundle. It is driven as
                            // a plain Tag, so it has no buffered body of its own.
                            CCAlertInlineTag _jspx_th_cc_005falertInline_005f0 = new CCAlertInlineTag();
                            _jspx_th_cc_005falertInline_005f0.setPageContext(pageContext);
                            _jspx_th_cc_005falertInline_005f0.setParent(_jspx_th_cc_005fform_005f0);
                            _jspx_th_cc_005falertInline_005f0.setName("Alert");
                            _jspx_th_cc_005falertInline_005f0.setBundleID("appBundle");
                            try {
                              int _jspx_eval_cc_005falertInline_005f0 = _jspx_th_cc_005falertInline_005f0.doStartTag();
                              if (_jspx_eval_cc_005falertInline_005f0 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG)
                                      throw new JspTagException("Since tag handler class com.sun.web.ui.taglib.alert.CCAlertInlineTag does not implement BodyTag, it can't return BodyTag.EVAL_BODY_TAG");
                              // For a plain Tag, any result other than SKIP_BODY enters a loop
                              // that writes nothing and only asks doAfterBody whether to repeat.
                              // It breaks on the first result that is not EVAL_BODY_AGAIN, such as
                              // SKIP_BODY (0).
                              if (_jspx_eval_cc_005falertInline_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                do {
                                  int tmp = _jspx_th_cc_005falertInline_005f0.doAfterBody();
                                  if (tmp != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                    break;
                                } while (true);
                              }
                              // SKIP_PAGE (5) from doEndTag ends the whole request. The return
                              // still runs every enclosing finally, so this handler is released,
                              // each buffered ancestor's body is popped, and the page context is
                              // released.
                              if (_jspx_th_cc_005falertInline_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                return;
                              }
                            } finally {
                              // Runs whether doEndTag returned normally, returned SKIP_PAGE or
                              // threw. Every handler here is a new instance, so each one is
                              // released exactly once and never reused.
                              _jspx_th_cc_005falertInline_005f0.release();
                            }
                            out.write("\r\n</div>\r\n\r\n<!-- Page Title -->\r\n");
                            CCPageTitleTag _jspx_th_cc_005fpageTitle_005f0 = new CCPageTitleTag();
                            _jspx_th_cc_005fpageTitle_005f0.setPageContext(pageContext);
                            _jspx_th_cc_005fpageTitle_005f0.setParent(_jspx_th_cc_005fform_005f0);
                            _jspx_th_cc_005fpageTitle_005f0.setName("PageTitle");
                            _jspx_th_cc_005fpageTitle_005f0.setBundleID("appBundle");
                            // Sets the title text, turns the separator off, and shows the page
                            // buttons only at the top; all values are passed to the tag as
                            // strings.
                            _jspx_th_cc_005fpageTitle_005f0.setPageTitleText("page.title.seFruList");
                            _jspx_th_cc_005fpageTitle_005f0.setShowPageTitleSeparator("false");
                            _jspx_th_cc_005fpageTitle_005f0.setShowPageButtonsTop("true");
                            _jspx_th_cc_005fpageTitle_005f0.setShowPageButtonsBottom("false");
                            try {
                              int _jspx_eval_cc_005fpageTitle_005f0 = _jspx_th_cc_005fpageTitle_005f0.doStartTag();
                              // Uses the same buffered-body protocol as the header and form, so
                              // the property sheet's output goes into whatever writer this title's
                              // body is using.
                              if (_jspx_eval_cc_005fpageTitle_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                try {
                                  if (_jspx_eval_cc_005fpageTitle_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                                    out = pageContext.pushBody();
                                    _jspx_th_cc_005fpageTitle_005f0.setBodyContent((BodyContent) out);
                                  }
                                  _jspx_th_cc_005fpageTitle_005f0.doInitBody();
                                  do {
                                    out.write("\r\n\r\n<!-- PropertySheet -->\r\n  ");
                                    CCPropertySheetTag _jspx_th_cc_005fpropertySheet_005f0 = new CCPropertySheetTag();
                                    _jspx_th_cc_005fpropertySheet_005f0.setPageContext(pageContext);
                                    // The parent is the page title tag, not the form, so the
                                    // property sheet renders inside the title's body.
                                    _jspx_th_cc_005fpropertySheet_005f0.setParent(_jspx_th_cc_005fpageTitle_005f0);
                                    _jspx_th_cc_005fpropertySheet_005f0.setName("SEFruListPropertySheet");
                                    _jspx_th_cc_005fpropertySheet_005f0.setBundleID("appBundle");
                                    _jspx_th_cc_005fpropertySheet_005f0.setShowJumpLinks("false");
                                    // Jump links and added JavaScript are both switched off by
                                    // passing the string false.
                                    _jspx_th_cc_005fpropertySheet_005f0.setAddJavaScript("false");
                                    try {
                                      int _jspx_eval_cc_005fpropertySheet_005f0 = _jspx_th_cc_005fpropertySheet_005f0.doStartTag();
                                      if (_jspx_eval_cc_005fpropertySheet_005f0 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG)
                                              throw new JspTagException("Since tag handler class com.sun.web.ui.taglib.propertysheet.CCPropertySheetTag does not implement BodyTag, it can't return BodyTag.EVAL_BODY_TAG");
                                      if (_jspx_eval_cc_005fpropertySheet_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                          int tmp = _jspx_th_cc_005fpropertySheet_005f0.doAfterBody();
                                          if (tmp != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                            break;
                                        } while (true);
                                      }
                                      if (_jspx_th_cc_005fpropertySheet_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                    } finally {
                                      _jspx_th_cc_005fpropertySheet_005f0.release();
                                    }
                                    out.write("\r\n\r\n");
                                  } while (_jspx_th_cc_005fpageTitle_005f0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                } finally {
                                  // Pops only when the matching push happened, meaning the start
                                  // result was not EVAL_BODY_INCLUDE. This keeps pushes and pops
                                  // paired and returns out to the form's writer even if the body
                                  // threw.
                                  if (_jspx_eval_cc_005fpageTitle_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                                    out = pageContext.popBody();
                                  }
                                }
                              }
                              // Runs after the body buffer has been popped, so a SKIP_PAGE here
                              // leaves no BodyContent pushed over the form's writer.
                              if (_jspx_th_cc_005fpageTitle_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                return;
                              }
                            } finally {
                              _jspx_th_cc_005fpageTitle_005f0.release();
                            }
                            out.write("\r\n\r\n");
                            // Section container named FruListSection under the form. It is driven
                            // as a body tag, so its spacer and table output may be buffered into
                            // its own BodyContent.
                            ContentTag FruListSection = new ContentTag();
                            FruListSection.setPageContext(pageContext);
                            FruListSection.setParent(_jspx_th_cc_005fform_005f0);
                            FruListSection.setName("FruListSection");
                            try {
                              int _jspx_eval_com_sun_web_ui_taglib_layout_CCContentTag_FruListSection = FruListSection.doStartTag();
                              if (_jspx_eval_com_sun_web_ui_taglib_layout_CCContentTag_FruListSection != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                try {
                                  if (_jspx_eval_com_sun_web_ui_taglib_layout_CCContentTag_FruListSection != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                                    out = pageContext.pushBody();
                                    FruListSection.setBodyContent((BodyContent) out);
                                  }
                                  FruListSection.doInitBody();
                                  do {
                                    out.write("\r\n\r\n");
                                    // Spacer with height 10 and a line break after it, placed
                                    // before the table inside this section.
                                    CCSpacerTag spacer = new CCSpacerTag();
                                    spacer.setPageContext(pageContext);
                                    spacer.setParent(FruListSection);
                                    spacer.setName("spacer");
                                    spacer.setHeight("10");
                                    spacer.setNewline("true");
                                    try {
                                      int _jspx_eval_cc_005fspacer_005f0 = spacer.doStartTag();
                                      if (_jspx_eval_cc_005fspacer_005f0 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG)
                                              throw new JspTagException("Since tag handler class com.sun.web.ui.taglib.spacer.CCSpacerTag does not implement BodyTag, it can't return BodyTag.EVAL_BODY_TAG");
                                      if (_jspx_eval_cc_005fspacer_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                          int tmp = spacer.doAfterBody();
                                          if (tmp != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                            break;
                                        } while (true);
                                      }
                                      if (spacer.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                    } finally {
                                      spacer.release();
                                    }
                                    out.write("\r\n\r\n");
                                    // Read-only table: no row selection, no advanced sorting icon,
                                    // no lower actions, no pagination controls or icon, and page
                                    // fixed at 1. Its title, summary and empty-table text are
                                    // passed as table.* strings under appBundle.
                                    CCActionTableTag table = new CCActionTableTag();
                                    table.setPageContext(pageContext);
                                    table.setParent(FruListSection);
                                    table.setName("Table");
                                    table.setBundleID("appBundle");
                                    table.setTitle("table.title.fruList");
                                    table.setSummary("table.summary.fruList");
                                    table.setEmpty("table.empty.fruList");
                                    table.setSelectionType("none");
                                    table.setShowAdvancedSortingIcon("false");
                                    table.setShowLowerActions("false");
                                    table.setShowPaginationControls("false");
                                    table.setShowPaginationIcon("false");
                                    table.setShowSelectionIcons("false");
                                    table.setPage("1");
                                    try {
                                      int _jspx_eval_table_006fActionTableTag = table.doStartTag();
                                      if (_jspx_eval_table_006fActionTableTag == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG)
                                              throw new JspTagException("Since tag handler class com.sun.web.ui.taglib.table.CCActionTableTag does not implement BodyTag, it can't return BodyTag.EVAL_BODY_TAG");
                                      if (_jspx_eval_table_006fActionTableTag != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                          int tmp = table.doAfterBody();
                                          if (tmp != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                            break;
                                        } while (true);
                                      }
                                      if (table.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                    } finally {
                                      table.release();
                                    }
                                    out.write("\r\n\r\n");
                                  } while (FruListSection.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                } finally {
                                  // Pairs with the push at the start of this section, so out
                                  // returns to the form's writer before the next section is
                                  // written.
                                  if (_jspx_eval_com_sun_web_ui_taglib_layout_CCContentTag_FruListSection != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                                    out = pageContext.popBody();
                                  }
                                }
                              }
                              if (FruListSection.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                return;
                              }
                            } finally {
                              FruListSection.release();
                            }
                            out.write("\r\n\r\n");
                            // Second section, built like FruListSection, holding a spacer and a
                            // static text field inside a ConMgn div.
                            ContentTag OriginalSection = new ContentTag();
                            OriginalSection.setPageContext(pageContext);
                            OriginalSection.setParent(_jspx_th_cc_005fform_005f0);
                            OriginalSection.setName("OriginalSection");
                            try {
                              int _jspx_eval_com_sun_web_ui_taglib_layout_CCContentTag_OriginalSection = OriginalSection.doStartTag();
                              if (_jspx_eval_com_sun_web_ui_taglib_layout_CCContentTag_OriginalSection != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                try {
                                  if (_jspx_eval_com_sun_web_ui_taglib_layout_CCContentTag_OriginalSection != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                                    out = pageContext.pushBody();
                                    OriginalSection.setBodyContent((BodyContent) out);
                                  }
                                  OriginalSection.doInitBody();
                                  do {
                                    out.write("\r\n\r\n");
                                    // A separate handler from the first spacer, with the same name
                                    // and settings but with OriginalSection as its parent.
                                    CCSpacerTag spacer2 = new CCSpacerTag();
                                    spacer2.setPageContext(pageContext);
                                    spacer2.setParent(OriginalSection);
                                    spacer2.setName("spacer");
                                    spacer2.setHeight("10");
                                    spacer2.setNewline("true");
                                    try {
                                      int _jspx_eval_cc_005fspacer_005f2 = spacer2.doStartTag();
                                      if (_jspx_eval_cc_005fspacer_005f2 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG)
                                              throw new JspTagException("Since tag handler class com.sun.web.ui.taglib.spacer.CCSpacerTag does not implement BodyTag, it can't return BodyTag.EVAL_BODY_TAG");
                                      if (_jspx_eval_cc_005fspacer_005f2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                          int tmp = spacer2.doAfterBody();
                                          if (tmp != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                            break;
                                        } while (true);
                                      }
                                      if (spacer2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                    } finally {
                                      spacer2.release();
                                    }
                                    out.write("\r\n\r\n<div class=\"ConMgn\">    \r\n");
                                    // Static text field named Info, parented to OriginalSection,
                                    // and written between the div markup on either side of it.
                                    CCStaticTextFieldTag _jspx_th_cc_005fstaticTextField_005f0 = new CCStaticTextFieldTag();
                                    _jspx_th_cc_005fstaticTextField_005f0.setPageContext(pageContext);
                                    _jspx_th_cc_005fstaticTextField_005f0.setParent(OriginalSection);
                                    _jspx_th_cc_005fstaticTextField_005f0.setName("Info");
                                    _jspx_th_cc_005fstaticTextField_005f0.setEscape("false");
                                    try {
                                      int _jspx_eval_cc_005fstaticTextField_005f0 = _jspx_th_cc_005fstaticTextField_005f0.doStartTag();
                                      if (_jspx_eval_cc_005fstaticTextField_005f0 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG)
                                              throw new JspTagException("Since tag handler class com.sun.web.ui.taglib.html.CCStaticTextFieldTag does not implement BodyTag, it can't return BodyTag.EVAL_BODY_TAG");
                                      if (_jspx_eval_cc_005fstaticTextField_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                          int tmp = _jspx_th_cc_005fstaticTextField_005f0.doAfterBody();
                                          if (tmp != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                            break;
                                        } while (true);
                                      }
                                      if (_jspx_th_cc_005fstaticTextField_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                    } finally {
                                      _jspx_th_cc_005fstaticTextField_005f0.release();
                                    }
                                    out.write("\r\n</div>\r\n\r\n");
                                  } while (OriginalSection.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                } finally {
                                  if (_jspx_eval_com_sun_web_ui_taglib_layout_CCContentTag_OriginalSection != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                                    out = pageContext.popBody();
                                  }
                                }
                              }
                              if (OriginalSection.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                return;
                              }
                            } finally {
                              OriginalSection.release();
                            }
                            out.write("\r\n\r\n");
                          } while (_jspx_th_cc_005fform_005f0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                        } finally {
                          // Restores out to the header's writer once the form body finishes,
                          // including when a child threw or returned SKIP_PAGE.
                          if (_jspx_eval_cc_005fform_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                            out = pageContext.popBody();
                          }
                        }
                      }
                      if (_jspx_th_cc_005fform_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        return;
                      }
                    } finally {
                      _jspx_th_cc_005fform_005f0.release();
                    }
                    out.write("\r\n\r\n");
                  } while (_jspx_th_cc_005fhtmlHeader_005f0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                } finally {
                  // Last pop in the chain; after it, out is again the writer the view-bean body
                  // writes to.
                  if (_jspx_eval_cc_005fhtmlHeader_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = pageContext.popBody();
                  }
                }
              }
              if (_jspx_th_cc_005fhtmlHeader_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
            } finally {
              _jspx_th_cc_005fhtmlHeader_005f0.release();
            }
            // The view-bean body is included unbuffered, so this literal goes straight to the page
            // writer.
            out.write("\r\n\r\n");
          } while (_jspx_th_jato_005fuseViewBean_005f0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        }
        // The root tag's doEndTag runs after all nested tags have been released; SKIP_PAGE here
        // only skips the trailing markup.
        if (_jspx_th_jato_005fuseViewBean_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
      } finally {
        _jspx_th_jato_005fuseViewBean_005f0.release();
      }
      // Trailing markup after the tag tree, written only when no doEndTag returned SKIP_PAGE.
      out.write("\r\n\r\n");
    } catch (Throwable t) {
      // Each popBody sits in a finally, so by now out has been restored to the page-level writer.
      // clearBuffer drops output still held in the 8192-byte buffer, but bytes already
      // auto-flushed have reached the client. The size check skips clearing when the writer has no
      // buffer.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // handlePageException receives the Throwable only when a page context was obtained, that is,
      // when the failure came after getPageContext returned.
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs after normal completion, after a SKIP_PAGE return, and after exception handling, so
      // the PageContext goes back to the factory that issued it.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
