/*
 * Renders an HTML page as a tree of nested JSP tag handlers, each driven through the standard tag
 * lifecycle inside `_jspService`. An outer view-bean tag wraps a masthead tag, which wraps a post
 * form holding spacers, a two-button group, an inline help box with static text, a content section
 * with an action table, and a hidden field. Literal markup is written between the tags to the
 * current `out` writer. That writer is swapped for a buffered body each time a tag asks for one
 * and restored when the tag's body ends. So output order follows the nesting, and a `SKIP_PAGE`
 * from any tag's `doEndTag` ends the request early.
 */
package jsp;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

/**
 * Extends the Jasper `HttpJspBase`, which dispatches each request to `_jspService`.
 */
public class SECompare2 extends org.apache.jasper.runtime.HttpJspBase {


  /**
   * Set once `_jspx_init` has run. It is static, so it is shared by every instance of this class,
   * and it is checked under the instance lock in `_jspService`.
   */
  private static boolean _jspx_inited = false;

  /**
   * Has an empty body, so the one-time initialization step does no work beyond setting the flag.
   */
  public final void _jspx_init() throws org.apache.jasper.runtime.JspException {
  }

  /**
   * Writes the whole response for one request. Every tag handler is created fresh here, so no tag
   * state is carried from one request to the next.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    JspWriter out = null;


    try {
      // Checks the flag once without the lock and again while holding it, so two requests racing
      // on a new instance run the init step only once.
      if (!_jspx_inited) {
        synchronized (this) {
          if (!_jspx_inited) {
            _jspx_init();
            _jspx_inited = true;
          }
        }
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      // Set before the page context obtains its writer, so the ISO-8859-1 charset applies to
      // everything written through `out`.
      response.setContentType("text/html;charset=ISO-8859-1");
      // Asks for a page context that needs a session and uses an 8192-byte output buffer with
      // autoflush on. The context is released in the outer `finally`.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			"", true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      // `out` starts as the page writer. Nested tags may replace it with a body buffer and restore
      // it later, so every write below goes to whichever writer is current at that depth.
      out = pageContext.getOut();

      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
      //  View bean
      com.iplanet.jato.taglib.UseViewBeanTag _jspx_th_View_0 = new com.iplanet.jato.taglib.UseViewBeanTag();
      // Every handler gets the page context and its parent before any attribute or lifecycle call.
      // The view tag is the root, so its parent is null.
      _jspx_th_View_0.setPageContext(pageContext);
      _jspx_th_View_0.setParent(null);
      // The class name is passed as a plain string, and the tag handler decides what to do with
      // it.
      _jspx_th_View_0.setClassName("com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.reports.SECompare2ViewBean");
      try {
        // The return value of `doStartTag` picks the path: `SKIP_BODY` skips the body, any other
        // allowed value runs it in place, and `EVAL_BODY_TAG` is rejected just below.
        int _jspx_eval_View_0 = _jspx_th_View_0.doStartTag();
        // Only handlers implementing `BodyTag` may ask for a buffered body. This handler is not
        // one, so that answer is turned into a `JspTagException` and caught by the outer `catch`.
        if (_jspx_eval_View_0 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG) {
          throw new JspTagException("Since tag handler class com.iplanet.jato.taglib.UseViewBeanTag does not implement BodyTag, it can't return BodyTag.EVAL_BODY_TAG"); 
        }
        // The body is written straight to the current `out`, with no buffer pushed. The loop
        // repeats it for as long as `doAfterBody` returns `EVAL_BODY_TAG`.
        if (_jspx_eval_View_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          do {
            out.write("\r\n\r\n");
            //  primaryMasthead
            com.sun.netstorage.mgmt.fm.storade.ui.taglib.PrimaryMastheadTag _jspx_th_primaryMasthead_0 = new com.sun.netstorage.mgmt.fm.storade.ui.taglib.PrimaryMastheadTag();
            // The masthead is a child of the view tag. Unlike the view tag, it may buffer its
            // body, so no `EVAL_BODY_TAG` check is made here.
            _jspx_th_primaryMasthead_0.setPageContext(pageContext);
            _jspx_th_primaryMasthead_0.setParent(_jspx_th_View_0);
            _jspx_th_primaryMasthead_0.setName("Masthead");
            _jspx_th_primaryMasthead_0.setShowDefaultPageTitle("withBarOnly");
            try {
              // Three outcomes: `SKIP_BODY` goes straight to `doEndTag`; `EVAL_BODY_INCLUDE`
              // writes the body to the enclosing writer; any other value pushes a body buffer
              // first.
              int _jspx_eval_primaryMasthead_0 = _jspx_th_primaryMasthead_0.doStartTag();
              if (_jspx_eval_primaryMasthead_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                try {
                  if (_jspx_eval_primaryMasthead_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    // Replaces `out` with a new `BodyContent`, so all body output, including the
                    // nested tags, lands in this tag's buffer rather than in the enclosing writer.
                    out = pageContext.pushBody();
                    _jspx_th_primaryMasthead_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  }
                  // Called after the buffer is handed to the tag and before the first pass of the
                  // body, so the tag can prepare the buffer.
                  _jspx_th_primaryMasthead_0.doInitBody();
                  // The whole nested form is rebuilt on each pass, with new handler objects each
                  // time, for as long as the masthead's `doAfterBody` asks to repeat.
                  do {
                    out.write("\r\n\r\n");
                    //  cc:form
                    com.sun.web.ui.taglib.html.CCFormTag _jspx_th_cc_form_0 = new com.sun.web.ui.taglib.html.CCFormTag();
                    _jspx_th_cc_form_0.setPageContext(pageContext);
                    // The form's parent is the masthead handler, so the form can find the masthead
                    // through its parent link.
                    _jspx_th_cc_form_0.setParent(_jspx_th_primaryMasthead_0);
                    _jspx_th_cc_form_0.setName("utilitiesForm");
                    _jspx_th_cc_form_0.setMethod("post");
                    try {
                      // Same three-way handling as the masthead. If both tags buffer, the form's
                      // buffer is pushed on top of the masthead's, and form output reaches the
                      // page only through both tags.
                      int _jspx_eval_cc_form_0 = _jspx_th_cc_form_0.doStartTag();
                      if (_jspx_eval_cc_form_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        try {
                          // Pushed only when the start tag did not ask for an inline body. The
                          // matching `finally` below uses the same test, so every push gets
                          // exactly one pop.
                          if (_jspx_eval_cc_form_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                            out = pageContext.pushBody();
                            _jspx_th_cc_form_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                          }
                          _jspx_th_cc_form_0.doInitBody();
                          do {
                            out.write("\r\n\r\n");
                            //  cc:spacer
                            com.sun.web.ui.taglib.spacer.CCSpacerTag _jspx_th_cc_spacer_0 = new com.sun.web.ui.taglib.spacer.CCSpacerTag();
                            _jspx_th_cc_spacer_0.setPageContext(pageContext);
                            // Spacers directly in the form take the form as parent. The one inside
                            // the content section later takes that section instead.
                            _jspx_th_cc_spacer_0.setParent(_jspx_th_cc_form_0);
                            _jspx_th_cc_spacer_0.setName("spacer");
                            // Attributes are passed as strings. This first spacer uses height
                            // "10", and the two spacers that follow use "15".
                            _jspx_th_cc_spacer_0.setHeight("10");
                            _jspx_th_cc_spacer_0.setNewline("true");
                            try {
                              int _jspx_eval_cc_spacer_0 = _jspx_th_cc_spacer_0.doStartTag();
                              // The spacer, static text, action table and hidden field all get
                              // this guard. Their bodies are empty, so only `doAfterBody` runs in
                              // their loops.
                              if (_jspx_eval_cc_spacer_0 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG) {
                                throw new JspTagException("Since tag handler class com.sun.web.ui.taglib.spacer.CCSpacerTag does not implement BodyTag, it can't return BodyTag.EVAL_BODY_TAG"); 
                              }
                              if (_jspx_eval_cc_spacer_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                do {
                                } while (_jspx_th_cc_spacer_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG);
                              }
                              // Returning here still runs every enclosing `finally`. Each handler
                              // is released, each pushed buffer is popped, and the page context is
                              // released before the method exits.
                              if (_jspx_th_cc_spacer_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                return;
                              }
                            } finally {
                              // Runs on normal exit, on early return and on exceptions, so each
                              // handler's `release` is called exactly once per use.
                              _jspx_th_cc_spacer_0.release();
                            }
                            // Opens the content-layout div. The button group's output falls
                            // between this write and the closing div written after it.
                            out.write("\r\n\r\n<div class=\"content-layout\">\r\n");
                            //  buttonGroup
                            com.sun.netstorage.mgmt.fm.storade.ui.taglib.ButtonGroupTag _jspx_th_buttonGroup_0 = new com.sun.netstorage.mgmt.fm.storade.ui.taglib.ButtonGroupTag();
                            _jspx_th_buttonGroup_0.setPageContext(pageContext);
                            _jspx_th_buttonGroup_0.setParent(_jspx_th_cc_form_0);
                            // Gives two comma-separated names and, on the next line, two
                            // comma-separated default values in the same order, both resolved by
                            // the tag with the bundle ID.
                            _jspx_th_buttonGroup_0.setName("PageButtonCompare,PageButtonSave");
                            _jspx_th_buttonGroup_0.setDefaultValue("button.SECompare,button.SESave");
                            _jspx_th_buttonGroup_0.setBundleID("appBundle");
                            try {
                              // The button group may buffer its body, but its body is empty. So if
                              // a buffer is pushed it receives no text from this page, and only
                              // the tag itself can write into it.
                              int _jspx_eval_buttonGroup_0 = _jspx_th_buttonGroup_0.doStartTag();
                              if (_jspx_eval_buttonGroup_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                try {
                                  if (_jspx_eval_buttonGroup_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                                    out = pageContext.pushBody();
                                    _jspx_th_buttonGroup_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                                  }
                                  _jspx_th_buttonGroup_0.doInitBody();
                                  do {
                                  } while (_jspx_th_buttonGroup_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG);
                                } finally {
                                  // Pops only if a buffer was pushed. This puts `out` back to the
                                  // form-level writer before the closing div is written.
                                  if (_jspx_eval_buttonGroup_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                                    out = pageContext.popBody();
                                  }
                                }
                              }
                              // A `SKIP_PAGE` here stops the rest of the form, including the help
                              // box, the table section and the hidden field.
                              if (_jspx_th_buttonGroup_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                return;
                              }
                            } finally {
                              _jspx_th_buttonGroup_0.release();
                            }
                            // Closes the content-layout div, then adds the second spacer before
                            // the help markup.
                            out.write("\r\n</div>\r\n\r\n");
                            //  cc:spacer
                            com.sun.web.ui.taglib.spacer.CCSpacerTag _jspx_th_cc_spacer_1 = new com.sun.web.ui.taglib.spacer.CCSpacerTag();
                            _jspx_th_cc_spacer_1.setPageContext(pageContext);
                            _jspx_th_cc_spacer_1.setParent(_jspx_th_cc_form_0);
                            _jspx_th_cc_spacer_1.setName("spacer");
                            _jspx_th_cc_spacer_1.setHeight("15");
                            _jspx_th_cc_spacer_1.setNewline("true");
                            try {
                              int _jspx_eval_cc_spacer_1 = _jspx_th_cc_spacer_1.doStartTag();
                              if (_jspx_eval_cc_spacer_1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG) {
                                throw new JspTagException("Since tag handler class com.sun.web.ui.taglib.spacer.CCSpacerTag does not implement BodyTag, it can't return BodyTag.EVAL_BODY_TAG"); 
                              }
                              if (_jspx_eval_cc_spacer_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                do {
                                } while (_jspx_th_cc_spacer_1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG);
                              }
                              if (_jspx_th_cc_spacer_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                return;
                              }
                            } finally {
                              _jspx_th_cc_spacer_1.release();
                            }
                            // Opens a div and a one-cell table. The help tag writes into the cell,
                            // and the literal write after it closes these elements.
                            out.write("\r\n\r\n<div class=\"ConMgn\">\r\n<!-- Page Inline Help -->\r\n<table>\r\n <tr>\r\n  <td>\r\n   ");
                            //  cc:helpInline
                            com.sun.web.ui.taglib.help.CCHelpInlineTag _jspx_th_cc_helpInline_0 = new com.sun.web.ui.taglib.help.CCHelpInlineTag();
                            _jspx_th_cc_helpInline_0.setPageContext(pageContext);
                            _jspx_th_cc_helpInline_0.setParent(_jspx_th_cc_form_0);
                            // Passes only the type "page" and no name.
                            _jspx_th_cc_helpInline_0.setType("page");
                            try {
                              int _jspx_eval_cc_helpInline_0 = _jspx_th_cc_helpInline_0.doStartTag();
                              if (_jspx_eval_cc_helpInline_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                try {
                                  if (_jspx_eval_cc_helpInline_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                                    out = pageContext.pushBody();
                                    _jspx_th_cc_helpInline_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                                  }
                                  _jspx_th_cc_helpInline_0.doInitBody();
                                  do {
                                    // Runs inside the help tag's body. If the help tag pushed a
                                    // buffer, this text and the static text go into that buffer
                                    // rather than straight into the form's writer.
                                    out.write("\r\n    ");
                                    //  cc:staticText
                                    com.sun.web.ui.taglib.html.CCStaticTextFieldTag _jspx_th_cc_staticText_0 = new com.sun.web.ui.taglib.html.CCStaticTextFieldTag();
                                    _jspx_th_cc_staticText_0.setPageContext(pageContext);
                                    // The static text's parent is the help tag, not the form, so
                                    // it sits one level deeper in the handler tree.
                                    _jspx_th_cc_staticText_0.setParent(_jspx_th_cc_helpInline_0);
                                    _jspx_th_cc_staticText_0.setName("StaticText");
                                    _jspx_th_cc_staticText_0.setBundleID("appBundle");
                                    // The default value is given as a message key together with
                                    // the bundle ID on the previous line.
                                    _jspx_th_cc_staticText_0.setDefaultValue("assets.inventory.help.text");
                                    try {
                                      int _jspx_eval_cc_staticText_0 = _jspx_th_cc_staticText_0.doStartTag();
                                      if (_jspx_eval_cc_staticText_0 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG) {
                                        throw new JspTagException("Since tag handler class com.sun.web.ui.taglib.html.CCStaticTextFieldTag does not implement BodyTag, it can't return BodyTag.EVAL_BODY_TAG"); 
                                      }
                                      if (_jspx_eval_cc_staticText_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                        } while (_jspx_th_cc_staticText_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG);
                                      }
                                      if (_jspx_th_cc_staticText_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                    } finally {
                                      _jspx_th_cc_staticText_0.release();
                                    }
                                    // The trailing whitespace before the help tag's body ends,
                                    // written on each pass of its loop.
                                    out.write("\r\n   ");
                                  } while (_jspx_th_cc_helpInline_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG);
                                } finally {
                                  // Restores `out` to the form-level writer before the closing
                                  // table markup is written.
                                  if (_jspx_eval_cc_helpInline_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                                    out = pageContext.popBody();
                                  }
                                }
                              }
                              // Checked after the help body's buffer has been popped, so an early
                              // return here leaves the writer stack one level shorter.
                              if (_jspx_th_cc_helpInline_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                return;
                              }
                            } finally {
                              _jspx_th_cc_helpInline_0.release();
                            }
                            // Closes the cell, row, table and div opened before the help tag, then
                            // adds blank lines before the section.
                            out.write("\r\n  </td>\r\n </tr>\r\n</table>\r\n</div>\r\n\r\n\r\n\r\n");
                            //  pageSection
                            com.iplanet.jato.taglib.ContentTag _jspx_th_pageSection_0 = new com.iplanet.jato.taglib.ContentTag();
                            _jspx_th_pageSection_0.setPageContext(pageContext);
                            _jspx_th_pageSection_0.setParent(_jspx_th_cc_form_0);
                            // Names the section "UpdateSection". Its body holds a spacer and the
                            // action table, and both have the section as parent.
                            _jspx_th_pageSection_0.setName("UpdateSection");
                            try {
                              int _jspx_eval_pageSection_0 = _jspx_th_pageSection_0.doStartTag();
                              if (_jspx_eval_pageSection_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                try {
                                  if (_jspx_eval_pageSection_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                                    // If the section buffers, the spacer and table markup both go
                                    // into its buffer, nested inside any buffers of the form and
                                    // masthead.
                                    out = pageContext.pushBody();
                                    _jspx_th_pageSection_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                                  }
                                  _jspx_th_pageSection_0.doInitBody();
                                  do {
                                    out.write("\r\n\r\n");
                                    //  cc:spacer
                                    com.sun.web.ui.taglib.spacer.CCSpacerTag _jspx_th_cc_spacer_2 = new com.sun.web.ui.taglib.spacer.CCSpacerTag();
                                    _jspx_th_cc_spacer_2.setPageContext(pageContext);
                                    // Parent is the section handler, unlike the form-level
                                    // spacers.
                                    _jspx_th_cc_spacer_2.setParent(_jspx_th_pageSection_0);
                                    _jspx_th_cc_spacer_2.setName("spacer");
                                    _jspx_th_cc_spacer_2.setHeight("15");
                                    _jspx_th_cc_spacer_2.setNewline("true");
                                    try {
                                      int _jspx_eval_cc_spacer_2 = _jspx_th_cc_spacer_2.doStartTag();
                                      if (_jspx_eval_cc_spacer_2 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG) {
                                        throw new JspTagException("Since tag handler class com.sun.web.ui.taglib.spacer.CCSpacerTag does not implement BodyTag, it can't return BodyTag.EVAL_BODY_TAG"); 
                                      }
                                      if (_jspx_eval_cc_spacer_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                        } while (_jspx_th_cc_spacer_2.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG);
                                      }
                                      if (_jspx_th_cc_spacer_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                    } finally {
                                      _jspx_th_cc_spacer_2.release();
                                    }
                                    // Separates the spacer from the action table within the
                                    // section body.
                                    out.write("\r\n\r\n");
                                    //  actionTable
                                    com.sun.web.ui.taglib.table.CCActionTableTag _jspx_th_actionTable_0 = new com.sun.web.ui.taglib.table.CCActionTableTag();
                                    _jspx_th_actionTable_0.setPageContext(pageContext);
                                    // The table's parent is the section.
                                    _jspx_th_actionTable_0.setParent(_jspx_th_pageSection_0);
                                    _jspx_th_actionTable_0.setName("UpdateTable");
                                    _jspx_th_actionTable_0.setBundleID("appBundle");
                                    _jspx_th_actionTable_0.setTitle("table.title.seCompare");
                                    _jspx_th_actionTable_0.setSummary("table.summary.seCompare");
                                    _jspx_th_actionTable_0.setEmpty("table.empty.seCompare");
                                    // Turns selection off and then, through the following setters,
                                    // hides advanced sorting, lower actions, pagination controls
                                    // and the pagination and selection icons. All of these are
                                    // passed as the string "false" or "none".
                                    _jspx_th_actionTable_0.setSelectionType("none");
                                    _jspx_th_actionTable_0.setShowAdvancedSortingIcon("false");
                                    _jspx_th_actionTable_0.setShowLowerActions("false");
                                    _jspx_th_actionTable_0.setShowPaginationControls("false");
                                    _jspx_th_actionTable_0.setShowPaginationIcon("false");
                                    _jspx_th_actionTable_0.setShowSelectionIcons("false");
                                    // Fixes the page number as the string "1", and pagination
                                    // controls are turned off above.
                                    _jspx_th_actionTable_0.setPage("1");
                                    try {
                                      int _jspx_eval_actionTable_0 = _jspx_th_actionTable_0.doStartTag();
                                      if (_jspx_eval_actionTable_0 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG) {
                                        throw new JspTagException("Since tag handler class com.sun.web.ui.taglib.table.CCActionTableTag does not implement BodyTag, it can't return BodyTag.EVAL_BODY_TAG"); 
                                      }
                                      if (_jspx_eval_actionTable_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                        } while (_jspx_th_actionTable_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG);
                                      }
                                      if (_jspx_th_actionTable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                    } finally {
                                      _jspx_th_actionTable_0.release();
                                    }
                                    // Written at the end of each section body pass, before
                                    // `doAfterBody` decides whether to repeat.
                                    out.write("\r\n\r\n");
                                  } while (_jspx_th_pageSection_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG);
                                } finally {
                                  if (_jspx_eval_pageSection_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                                    out = pageContext.popBody();
                                  }
                                }
                              }
                              // Checked after the section's buffer is popped. An early return
                              // skips the hidden field and the rest of the form.
                              if (_jspx_th_pageSection_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                return;
                              }
                            } finally {
                              _jspx_th_pageSection_0.release();
                            }
                            // Comes after the section, still inside the form body.
                            out.write("\r\n\r\n");
                            //  cc:hidden
                            com.sun.web.ui.taglib.html.CCHiddenTag _jspx_th_cc_hidden_0 = new com.sun.web.ui.taglib.html.CCHiddenTag();
                            _jspx_th_cc_hidden_0.setPageContext(pageContext);
                            _jspx_th_cc_hidden_0.setParent(_jspx_th_cc_form_0);
                            // The hidden field is named "File", and no value is set here.
                            _jspx_th_cc_hidden_0.setName("File");
                            try {
                              int _jspx_eval_cc_hidden_0 = _jspx_th_cc_hidden_0.doStartTag();
                              if (_jspx_eval_cc_hidden_0 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG) {
                                throw new JspTagException("Since tag handler class com.sun.web.ui.taglib.html.CCHiddenTag does not implement BodyTag, it can't return BodyTag.EVAL_BODY_TAG"); 
                              }
                              if (_jspx_eval_cc_hidden_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                do {
                                } while (_jspx_th_cc_hidden_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG);
                              }
                              if (_jspx_th_cc_hidden_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                return;
                              }
                            } finally {
                              _jspx_th_cc_hidden_0.release();
                            }
                            // The last text of each form body pass. A repeat from `doAfterBody`
                            // rebuilds the spacer, buttons, help, section and hidden field.
                            out.write("\r\n\r\n");
                          } while (_jspx_th_cc_form_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG);
                        } finally {
                          // Pops the form's buffer, if one was pushed, so `out` points at the
                          // masthead-level writer again.
                          if (_jspx_eval_cc_form_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                            out = pageContext.popBody();
                          }
                        }
                      }
                      // If `doEndTag` returns `SKIP_PAGE`, the masthead's remaining body and the
                      // view tag's trailing output are skipped.
                      if (_jspx_th_cc_form_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        return;
                      }
                    } finally {
                      _jspx_th_cc_form_0.release();
                    }
                    // Written after the form, inside the masthead's body.
                    out.write("\r\n\r\n");
                  } while (_jspx_th_primaryMasthead_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG);
                } finally {
                  // Restores `out` to the writer that was current before the masthead pushed. That
                  // is the page writer, since the view tag never pushes.
                  if (_jspx_eval_primaryMasthead_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = pageContext.popBody();
                  }
                }
              }
              // The masthead's end tag runs after its buffer has been popped, so any output it
              // writes itself goes to the view-level writer.
              if (_jspx_th_primaryMasthead_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
            } finally {
              // Released whether its body ran, was skipped or threw.
              _jspx_th_primaryMasthead_0.release();
            }
            // Written inside the view tag's body after the masthead, on each pass of the view
            // loop.
            out.write("\r\n\r\n");
          } while (_jspx_th_View_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG);
        }
        // The last early-return point. Past this, only trailing blank lines remain.
        if (_jspx_th_View_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
      } finally {
        // The view tag is released last, after every nested handler has been released.
        _jspx_th_View_0.release();
      }
      // Trailing blank lines after the view tag, written to the page writer.
      out.write("\r\n\r\n\r\n\r\n");
    } catch (Throwable t) {
      // Throws of any kind land here. Unflushed buffered output is discarded so partial page text
      // is not mixed with error output, but anything autoflush already sent stays sent.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // Hands the failure to the page context's error handling. If the context was never created,
      // the throwable is dropped here.
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs after success, early return or failure, so the page context obtained above is always
      // released whenever the factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
