/*
 * Renders the details page for one archived job as HTML by running a fixed tree of tag handlers
 * inside _jspService. A view-bean tag encloses a masthead, which encloses a post form. The form
 * holds a top spacer, a single-page summary table, a spacer, a static text field in a margin div,
 * a content block with a sortable, paginated revision report table, and a bottom spacer. Each
 * handler gets the shared PageContext and its enclosing handler as parent, runs start, body and
 * end, and is released in a finally block. The masthead and content block may redirect out into
 * pushed body buffers, so the writer out holds depends on how deeply nested the code is.
 */
package jsp;

import com.iplanet.jato.taglib.ContentTag;
import com.iplanet.jato.taglib.UseViewBeanTag;
import com.iplanet.jato.taglib.html.FormTag;
import com.sun.netstorage.mgmt.fm.storade.ui.taglib.PrimaryMastheadTag;
import com.sun.web.ui.taglib.html.CCStaticTextFieldTag;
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
import org.apache.jasper.runtime.JspException;

/**
 * Page servlet whose per-request work is all in _jspService; its one piece of class state is the
 * static flag that guards the empty init hook.
 */
public class HistoricalJobDetails extends HttpJspBase
{
    /**
     * Empty hook, run from _jspService while the static flag is still false, so setting the flag
     * is the only visible effect of the first call.
     */
    public final void _jspx_init() throws JspException
    {
    }

    /**
     * Builds the page for one request: it gets a PageContext from the default JspFactory, writes
     * the tag tree to the page writer, and on any Throwable clears the buffer and passes the
     * Throwable to the page context. A SKIP_PAGE result from any doEndTag returns at once and
     * leaves the rest of the page unwritten, while the finally blocks already entered still
     * release their handlers and the page context.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        javax.servlet.http.HttpSession session = null;
        javax.servlet.ServletContext application = null;
        javax.servlet.ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;


        try {
            // The flag is read again inside the lock, so a thread that waited behind another first
            // request finds it set and skips the hook.
            if (_jspx_inited == false) {
                synchronized (this) {
                    if (_jspx_inited == false) {
                                    _jspx_init();
                                    _jspx_inited = true;
                    }
                }
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            // Set before the page context and its writer are obtained, so the page writer encodes
            // output as ISO-8859-1.
            response.setContentType("text/html;charset=ISO-8859-1");
            // No error page URL, a session is joined or created, and an 8192 buffer with autoflush
            // on, so a full buffer is sent to the client rather than raising an overflow error.
            pageContext = _jspxFactory.getPageContext(this, request, response, "", true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write(" \r\n");
            out.write(" \r\n");
            out.write("\r\n");
            out.write("\r\n\r\n");

//*****
// This is the archived job details page 


// Begin the page, binding the page request to the page view bean.
//

      UseViewBeanTag _jspx_th_UseViewBeanTag_0 = new UseViewBeanTag();
      // Root of the tag tree: its parent is null, and every later tag on the page is nested in its
      // body, so it starts first and ends last.
      _jspx_th_UseViewBeanTag_0.setPageContext(pageContext);
      _jspx_th_UseViewBeanTag_0.setParent(null);
      // Set tag attributes
      _jspx_th_UseViewBeanTag_0.setClassName("com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.jobs.HistoricalJobDetailsViewBean");
      // End of tag attributes
      try {
      int _jspx_eval_UseViewBeanTag_0 = _jspx_th_UseViewBeanTag_0.doStartTag();
      // A handler that does not implement BodyTag may not ask for a buffered body, so
      // EVAL_BODY_TAG is treated as an error; the JspTagException goes to the catch at the end of
      // the method.
      if (_jspx_eval_UseViewBeanTag_0 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG)
       throw new JspTagException("Since tag handler class com.iplanet.jato.taglib.UseViewBeanTag does not implement BodyTag, it can't return BodyTag.EVAL_BODY_TAG");
      // The body runs only when doStartTag did not return SKIP_BODY, and runs again each time
      // doAfterBody returns EVAL_BODY_TAG.
      if (_jspx_eval_UseViewBeanTag_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {

      out.write("\r\n\r\n");

// Create an archive masthead in the page.
//

      PrimaryMastheadTag _jspx_th_PrimaryMastheadTag_1 = new PrimaryMastheadTag();
      _jspx_th_PrimaryMastheadTag_1.setPageContext(pageContext);
      // Parent links mirror the nesting: masthead under the view-bean tag, form under the
      // masthead, and each remaining tag under the form or the content block that encloses it.
      _jspx_th_PrimaryMastheadTag_1.setParent(_jspx_th_UseViewBeanTag_0);
      // Set tag attributes
      _jspx_th_PrimaryMastheadTag_1.setName("Masthead");
      _jspx_th_PrimaryMastheadTag_1.setShowDefaultPageTitle("simple");
      // End of tag attributes
      try {
      int _jspx_eval_PrimaryMastheadTag_1 = _jspx_th_PrimaryMastheadTag_1.doStartTag();
      if (_jspx_eval_PrimaryMastheadTag_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      try {
      // Unless the masthead asked for EVAL_BODY_INCLUDE, its body is captured: pushBody returns a
      // BodyContent that replaces out and is handed to the tag. Every write below, until the
      // matching popBody, then goes into that buffer instead of the response.
      if (_jspx_eval_PrimaryMastheadTag_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
         out = pageContext.pushBody();
         _jspx_th_PrimaryMastheadTag_1.setBodyContent((BodyContent) out);
       }
       // Called on both paths, after any buffer is attached and before the first pass through the
       // body.
       _jspx_th_PrimaryMastheadTag_1.doInitBody();
      do {

      out.write("\r\n\r\n");

  // This page is used to display a historical or archived job's details
  // including just the names of target items in a revision report.
  //

  FormTag _jspx_th_FormTag_2 = new FormTag();
  // All tables, spacers and the text field below are nested inside this single post form.
  _jspx_th_FormTag_2.setPageContext(pageContext);
  _jspx_th_FormTag_2.setParent(_jspx_th_PrimaryMastheadTag_1);
  // Set tag attributes
  _jspx_th_FormTag_2.setName("archivedJobForm");
  _jspx_th_FormTag_2.setMethod("post");
  // End of tag attributes
  try {
  int _jspx_eval_FormTag_2 = _jspx_th_FormTag_2.doStartTag();
  if (_jspx_eval_FormTag_2 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG)
    throw new JspTagException("Since tag handler class com.iplanet.jato.taglib.html.FormTag does not implement BodyTag, it can't return BodyTag.EVAL_BODY_TAG");
  if (_jspx_eval_FormTag_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    do {

      out.write("\r\n\r\n");

  // TOP horizontal spacer
  //

      CCSpacerTag _jspx_th_CCSpacerTag_3 = new CCSpacerTag();
      _jspx_th_CCSpacerTag_3.setPageContext(pageContext);
      _jspx_th_CCSpacerTag_3.setParent(_jspx_th_FormTag_2);
      // Set tag attributes
      _jspx_th_CCSpacerTag_3.setName("spacer");
      _jspx_th_CCSpacerTag_3.setHeight("15");
      _jspx_th_CCSpacerTag_3.setNewline("true");
      // End of tag attributes
      try {
      int _jspx_eval_CCSpacerTag_3 = _jspx_th_CCSpacerTag_3.doStartTag();
      if (_jspx_eval_CCSpacerTag_3 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG)
        throw new JspTagException("Since tag handler class com.sun.web.ui.taglib.spacer.CCSpacerTag does not implement BodyTag, it can't return BodyTag.EVAL_BODY_TAG");
      if (_jspx_eval_CCSpacerTag_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        // The spacer has no body, so this loop only calls doAfterBody until it returns something
        // other than EVAL_BODY_TAG.
        do {
        } while (_jspx_th_CCSpacerTag_3.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG);
      }
      if (_jspx_th_CCSpacerTag_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      } finally {
        // Released in finally so the handler is reset even when doStartTag or doEndTag throws, or
        // the SKIP_PAGE return leaves this block.
        _jspx_th_CCSpacerTag_3.release();
      }

      out.write("\r\n\r\n  ");

  // Create a table to display information on the target submitted for 
  // revision and completion times.
  //

      CCActionTableTag _jspx_th_CCActionTableTag_4 = new CCActionTableTag();
      _jspx_th_CCActionTableTag_4.setPageContext(pageContext);
      _jspx_th_CCActionTableTag_4.setParent(_jspx_th_FormTag_2);
      // Set tag attributes
      _jspx_th_CCActionTableTag_4.setName("JobDetailsSummaryTable");
      // Title, summary and empty-table text are given as keys in the appBundle bundle. The
      // remaining settings set selection type none, turn off sorting, pagination and lower
      // actions, and fix the table on page 1.
      _jspx_th_CCActionTableTag_4.setBundleID("appBundle");
      _jspx_th_CCActionTableTag_4.setTitle("job.details.table.summary.title");
      _jspx_th_CCActionTableTag_4.setSummary("job.details.table.summary.summary");
      _jspx_th_CCActionTableTag_4.setEmpty("job.details.table.summary.empty");
      _jspx_th_CCActionTableTag_4.setSelectionType("none");
      _jspx_th_CCActionTableTag_4.setShowAdvancedSortingIcon("false");
      _jspx_th_CCActionTableTag_4.setShowLowerActions("false");
      _jspx_th_CCActionTableTag_4.setShowPaginationControls("false");
      _jspx_th_CCActionTableTag_4.setShowPaginationIcon("false");
      _jspx_th_CCActionTableTag_4.setShowSelectionIcons("false");
      _jspx_th_CCActionTableTag_4.setPage("1");
      // End of tag attributes
      try {
      int _jspx_eval_CCActionTableTag_4 = _jspx_th_CCActionTableTag_4.doStartTag();
      if (_jspx_eval_CCActionTableTag_4 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG)
        throw new JspTagException("Since tag handler class com.sun.web.ui.taglib.table.CCActionTableTag does not implement BodyTag, it can't return BodyTag.EVAL_BODY_TAG");
      if (_jspx_eval_CCActionTableTag_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
        } while (_jspx_th_CCActionTableTag_4.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG);
      }
      if (_jspx_th_CCActionTableTag_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      } finally {
        _jspx_th_CCActionTableTag_4.release();
      }

      out.write("\r\n\r\n");

  // Horizontal spacer between summary/revision tables.
  //

      CCSpacerTag _jspx_th_CCSpacerTag_5 = new CCSpacerTag();
      _jspx_th_CCSpacerTag_5.setPageContext(pageContext);
      _jspx_th_CCSpacerTag_5.setParent(_jspx_th_FormTag_2);
      // Set tag attributes
      _jspx_th_CCSpacerTag_5.setName("spacer");
      _jspx_th_CCSpacerTag_5.setHeight("15");
      _jspx_th_CCSpacerTag_5.setNewline("true");
      // End of tag attributes
      try {
      int _jspx_eval_CCSpacerTag_5 = _jspx_th_CCSpacerTag_5.doStartTag();
      if (_jspx_eval_CCSpacerTag_5 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG)
        throw new JspTagException("Since tag handler class com.sun.web.ui.taglib.spacer.CCSpacerTag does not implement BodyTag, it can't return BodyTag.EVAL_BODY_TAG");
      if (_jspx_eval_CCSpacerTag_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
        } while (_jspx_th_CCSpacerTag_5.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG);
      }
      if (_jspx_th_CCSpacerTag_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      } finally {
        _jspx_th_CCSpacerTag_5.release();
      }

      // The static text field is wrapped in a literal div with class ConMgn, opened here and
      // closed by the write that follows the field.
      out.write("\r\n\r\n<div class=\"ConMgn\">\r\n");

  // This static text field displays a message indicating job data is
  // not available.
  // 

      CCStaticTextFieldTag _jspx_th_CCStaticTextFieldTag_6 = new CCStaticTextFieldTag();
      _jspx_th_CCStaticTextFieldTag_6.setPageContext(pageContext);
      _jspx_th_CCStaticTextFieldTag_6.setParent(_jspx_th_FormTag_2);
      // Set tag attributes
      _jspx_th_CCStaticTextFieldTag_6.setName("JobData");
      _jspx_th_CCStaticTextFieldTag_6.setBundleID("appBundle");
      // Only a default value is set, given as a key in the same appBundle bundle the tables use.
      _jspx_th_CCStaticTextFieldTag_6.setDefaultValue("job.details.data.no");
      // End of tag attributes
      try {
      int _jspx_eval_CCStaticTextFieldTag_6 = _jspx_th_CCStaticTextFieldTag_6.doStartTag();
      if (_jspx_eval_CCStaticTextFieldTag_6 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG)
        throw new JspTagException("Since tag handler class com.sun.web.ui.taglib.html.CCStaticTextFieldTag does not implement BodyTag, it can't return BodyTag.EVAL_BODY_TAG");
      if (_jspx_eval_CCStaticTextFieldTag_6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
        } while (_jspx_th_CCStaticTextFieldTag_6.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG);
      }
      if (_jspx_th_CCStaticTextFieldTag_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      } finally {
        _jspx_th_CCStaticTextFieldTag_6.release();
      }

      out.write("\r\n</div>\r\n\r\n");

  // Content div for revision report data.
  //

      ContentTag _jspx_th_ContentTag_7 = new ContentTag();
      _jspx_th_ContentTag_7.setPageContext(pageContext);
      // The content block is given the same name as the revision report table nested inside it.
      _jspx_th_ContentTag_7.setParent(_jspx_th_FormTag_2);
      // Set tag attributes
      _jspx_th_ContentTag_7.setName("RevisionReportTable");
      // End of tag attributes
      try {
      int _jspx_eval_ContentTag_7 = _jspx_th_ContentTag_7.doStartTag();
      if (_jspx_eval_ContentTag_7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      try {
      // Same capture as for the masthead: unless EVAL_BODY_INCLUDE was returned, the spacer and
      // table below write into this tag's BodyContent, not into the form's writer.
      if (_jspx_eval_ContentTag_7 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
         out = pageContext.pushBody();
         _jspx_th_ContentTag_7.setBodyContent((BodyContent) out);
       }
       _jspx_th_ContentTag_7.doInitBody();
      do {

      out.write("\r\n\r\n");

  // Horizontal spacer between revision report header and data.
  //

      CCSpacerTag _jspx_th_CCSpacerTag_8 = new CCSpacerTag();
      _jspx_th_CCSpacerTag_8.setPageContext(pageContext);
      _jspx_th_CCSpacerTag_8.setParent(_jspx_th_ContentTag_7);
      // Set tag attributes
      _jspx_th_CCSpacerTag_8.setName("spacer");
      _jspx_th_CCSpacerTag_8.setHeight("15");
      _jspx_th_CCSpacerTag_8.setNewline("true");
      // End of tag attributes
      try {
      int _jspx_eval_CCSpacerTag_8 = _jspx_th_CCSpacerTag_8.doStartTag();
      if (_jspx_eval_CCSpacerTag_8 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG)
        throw new JspTagException("Since tag handler class com.sun.web.ui.taglib.spacer.CCSpacerTag does not implement BodyTag, it can't return BodyTag.EVAL_BODY_TAG");
      if (_jspx_eval_CCSpacerTag_8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
        } while (_jspx_th_CCSpacerTag_8.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG);
      }
      if (_jspx_th_CCSpacerTag_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      } finally {
        _jspx_th_CCSpacerTag_8.release();
      }

      out.write("\r\n\r\n");

  // Create an actiontable instance.
  //

      CCActionTableTag _jspx_th_CCActionTableTag_9 = new CCActionTableTag();
      _jspx_th_CCActionTableTag_9.setPageContext(pageContext);
      // Its parent is the content block rather than the form, matching where the table is nested.
      _jspx_th_CCActionTableTag_9.setParent(_jspx_th_ContentTag_7);
      // Set tag attributes
      _jspx_th_CCActionTableTag_9.setName("RevisionReportTable");
      _jspx_th_CCActionTableTag_9.setBundleID("appBundle");
      _jspx_th_CCActionTableTag_9.setTitle("table.title.revisionReport");
      _jspx_th_CCActionTableTag_9.setSummary("table.summary.revisionReport");
      _jspx_th_CCActionTableTag_9.setEmpty("table.empty.revisionReport");
      _jspx_th_CCActionTableTag_9.setSelectionType("none");
      // Unlike the summary table, this one enables advanced sorting, pagination controls, the
      // pagination icon and selection icons, still with selection type none and starting on page
      // 1.
      _jspx_th_CCActionTableTag_9.setShowAdvancedSortingIcon("true");
      _jspx_th_CCActionTableTag_9.setShowLowerActions("false");
      _jspx_th_CCActionTableTag_9.setShowPaginationControls("true");
      _jspx_th_CCActionTableTag_9.setShowPaginationIcon("true");
      _jspx_th_CCActionTableTag_9.setShowSelectionIcons("true");
      _jspx_th_CCActionTableTag_9.setPage("1");
      // End of tag attributes
      try {
      int _jspx_eval_CCActionTableTag_9 = _jspx_th_CCActionTableTag_9.doStartTag();
      if (_jspx_eval_CCActionTableTag_9 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG)
        throw new JspTagException("Since tag handler class com.sun.web.ui.taglib.table.CCActionTableTag does not implement BodyTag, it can't return BodyTag.EVAL_BODY_TAG");
      if (_jspx_eval_CCActionTableTag_9 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
        } while (_jspx_th_CCActionTableTag_9.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG);
      }
      if (_jspx_th_CCActionTableTag_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      } finally {
        _jspx_th_CCActionTableTag_9.release();
      }

      out.write("\r\n\r\n");
      } while (_jspx_th_ContentTag_7.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG);
      } finally {
      // Restores out to the writer that was current before the push. Because it sits in finally,
      // it also runs when the body throws, and its condition matches the push, so pushes and pops
      // stay paired.
      if (_jspx_eval_ContentTag_7 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
       out = pageContext.popBody();
      }
      }
      }
      // By this point out is back on the form's writer, so doEndTag runs after the content block's
      // buffer has been popped.
      if (_jspx_th_ContentTag_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      } finally {
        _jspx_th_ContentTag_7.release();
      }

      out.write("\r\n\r\n");

  // Horizontal spacer between table and bottom of page.
  //

      CCSpacerTag _jspx_th_CCSpacerTag_10 = new CCSpacerTag();
      _jspx_th_CCSpacerTag_10.setPageContext(pageContext);
      // The bottom spacer sits under the form again, outside the content block, so it writes to
      // the form's writer directly.
      _jspx_th_CCSpacerTag_10.setParent(_jspx_th_FormTag_2);
      // Set tag attributes
      _jspx_th_CCSpacerTag_10.setName("spacer");
      _jspx_th_CCSpacerTag_10.setHeight("15");
      _jspx_th_CCSpacerTag_10.setNewline("true");
      // End of tag attributes
      try {
      int _jspx_eval_CCSpacerTag_10 = _jspx_th_CCSpacerTag_10.doStartTag();
      if (_jspx_eval_CCSpacerTag_10 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG)
        throw new JspTagException("Since tag handler class com.sun.web.ui.taglib.spacer.CCSpacerTag does not implement BodyTag, it can't return BodyTag.EVAL_BODY_TAG");
      if (_jspx_eval_CCSpacerTag_10 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
        } while (_jspx_th_CCSpacerTag_10.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG);
      }
      if (_jspx_th_CCSpacerTag_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      } finally {
        _jspx_th_CCSpacerTag_10.release();
      }

      out.write("\r\n\r\n");
    } while (_jspx_th_FormTag_2.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG);
  }
  // The form's doEndTag runs only after every nested handler has ended and been released.
  if (_jspx_th_FormTag_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
  } finally {
    _jspx_th_FormTag_2.release();
  }

      out.write("\r\n");
      } while (_jspx_th_PrimaryMastheadTag_1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG);
      } finally {
      if (_jspx_eval_PrimaryMastheadTag_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
       // Restores the writer saved by the masthead's pushBody, again only when a push happened.
       out = pageContext.popBody();
      }
      }
      }
      if (_jspx_th_PrimaryMastheadTag_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      } finally {
        _jspx_th_PrimaryMastheadTag_1.release();
      }

      out.write("\r\n\r\n");
      } while (_jspx_th_UseViewBeanTag_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG);
      }
      // Last tag to end; a SKIP_PAGE here only skips the final newline written below.
      if (_jspx_th_UseViewBeanTag_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      } finally {
        _jspx_th_UseViewBeanTag_0.release();
      }

      out.write("\r\n");
    } catch (Throwable t) {
      // On any failure, whatever is still in the page buffer is dropped so partial HTML is not
      // sent ahead of the error handling. clearBuffer does not throw if the buffer was already
      // flushed, and a zero-size buffer is skipped.
      if (out != null && out.getBufferSize() != 0) out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Returns the page context to the factory on every path, including early SKIP_PAGE returns;
      // the null check covers a failure before the factory was fetched.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Shared by all instances of this class; false until the init hook has run.
   */
  private static boolean _jspx_inited = false;
}
