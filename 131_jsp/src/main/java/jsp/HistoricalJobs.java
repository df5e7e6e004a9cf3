/*
 * Renders the list of archived jobs as HTML. A view-bean tag encloses an inline script and then a
 * masthead, which holds a post form named jobsForm with a top spacer and a multi-select, paginated
 * jobs table. Script and table are tied by names: selecting rows runs toggleDisabledState, which
 * scans jobsForm for selection inputs and enables the delete button only while at least one is
 * checked. Each tag handler gets the shared PageContext and its parent, runs start, body and end,
 * and is released in a finally block. The masthead may capture its body in a pushed buffer.
 */
package jsp;

import com.iplanet.jato.taglib.UseViewBeanTag;
import com.iplanet.jato.taglib.html.FormTag;
import com.sun.netstorage.mgmt.fm.storade.ui.taglib.PrimaryMastheadTag;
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
 * Page servlet whose per-request work is all in _jspService; a static flag guards the empty init
 * hook.
 */
public class HistoricalJobs extends HttpJspBase
{
    /**
     * Empty hook, run from _jspService while the static flag is false.
     */
    public final void _jspx_init() throws JspException
    {
    }

    /**
     * Builds the page for one request through a PageContext from the default JspFactory. Any
     * Throwable clears the buffer and goes to the page context's error handling. A SKIP_PAGE from
     * any doEndTag returns early, and the finally blocks still release the handlers and the page
     * context.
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
            // Re-checked under the lock so a thread that waited behind the first request does not
            // run the hook a second time.
            if (_jspx_inited == false) {
                synchronized (this) {
                    if (_jspx_inited == false) {
                                    _jspx_init();
                                    _jspx_inited = true;
                    }
                }
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=ISO-8859-1");
            // No error page URL, a session is required, and an 8192 buffer with autoflush; the
            // content type was set just before, so the writer uses ISO-8859-1.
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
// This is the archived job history page 


// Begin the page, binding the page request to the page view bean.
//

      UseViewBeanTag _jspx_th_UseViewBeanTag_0 = new UseViewBeanTag();
      _jspx_th_UseViewBeanTag_0.setPageContext(pageContext);
      _jspx_th_UseViewBeanTag_0.setParent(null);
      // Set tag attributes
      _jspx_th_UseViewBeanTag_0.setClassName("com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.jobs.HistoricalJobsViewBean");
      // End of tag attributes
      try {
      int _jspx_eval_UseViewBeanTag_0 = _jspx_th_UseViewBeanTag_0.doStartTag();
      // A handler that does not implement BodyTag may not return EVAL_BODY_TAG; the
      // JspTagException is handled by the catch at the end of the method.
      if (_jspx_eval_UseViewBeanTag_0 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG)
       throw new JspTagException("Since tag handler class com.iplanet.jato.taglib.UseViewBeanTag does not implement BodyTag, it can't return BodyTag.EVAL_BODY_TAG");
      if (_jspx_eval_UseViewBeanTag_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {

      // The script relies on three names that must match the Java side: the form jobsForm (both
      // document.jobsForm and the ccSetButtonDisabled argument), the button
      // HistoricalJobs.deleteButton, and inputs whose name contains
      // HistoricalJobs.JobsTable.Selection. For example, with two rows, checking the first makes
      // the loop stop there and pass false, which enables the button. Unchecking both leaves
      // disabled true, which disables it.
      out.write("\r\n\r\n<script language=\"javascript\">\r\n// This function will toggle the disabled state of action buttons\r\n// depending on single or multiple selections.\r\n\r\nfunction toggleDisabledState() {\r\n   // Action button and menu names.\r\n   var deleteButton  = \"HistoricalJobs.deleteButton\";\r\n\r\n   // Element name (prefix) of selection checkbox/radiobutton.\r\n   var elementName = \"HistoricalJobs.JobsTable.Selection\";\r\n\r\n   // Document form.\r\n   var form = document.jobsForm;\r\n\r\n   // Flag indicating to disable action button and menu options.\r\n   var disabled = true;\r\n\r\n   // Set flags according to single or multiple selections.\r\n   for (i = 0; i < form.elements.length; i++) {\r\n      var e = form.elements[i];\r\n\r\n      if (e.name.indexOf(elementName) != -1) {\r\n         if (e.checked) {\r\n            disabled = false;\r\n            break;\r\n         }\r\n      }\r\n   }\r\n\r\n   // Toggle action button disabled state.\r\n   ccSetButtonDisabled(deleteButton, \"jobsForm\", disabled);\r\n}\r\n</script>\r\n\r\n\r\n");

// Create an archive masthead in the page.
//

      PrimaryMastheadTag _jspx_th_PrimaryMastheadTag_1 = new PrimaryMastheadTag();
      _jspx_th_PrimaryMastheadTag_1.setPageContext(pageContext);
      _jspx_th_PrimaryMastheadTag_1.setParent(_jspx_th_UseViewBeanTag_0);
      // Set tag attributes
      _jspx_th_PrimaryMastheadTag_1.setName("Masthead");
      _jspx_th_PrimaryMastheadTag_1.setShowDefaultPageTitle("simple");
      // End of tag attributes
      try {
      int _jspx_eval_PrimaryMastheadTag_1 = _jspx_th_PrimaryMastheadTag_1.doStartTag();
      if (_jspx_eval_PrimaryMastheadTag_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      try {
      // Unless the masthead returned EVAL_BODY_INCLUDE, the form and table below write into a
      // pushed BodyContent, which the finally after the body pops.
      if (_jspx_eval_PrimaryMastheadTag_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
         out = pageContext.pushBody();
         _jspx_th_PrimaryMastheadTag_1.setBodyContent((BodyContent) out);
       }
       _jspx_th_PrimaryMastheadTag_1.doInitBody();
      do {

      out.write("\r\n\r\n");

  // This form holds the historical jobs table and its actions.
  //

  FormTag _jspx_th_FormTag_2 = new FormTag();
  // The name jobsForm set below must stay in step with the script above, which finds the form as
  // document.jobsForm and passes the same name to ccSetButtonDisabled.
  _jspx_th_FormTag_2.setPageContext(pageContext);
  _jspx_th_FormTag_2.setParent(_jspx_th_PrimaryMastheadTag_1);
  // Set tag attributes
  _jspx_th_FormTag_2.setName("jobsForm");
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
        // The spacer has no body, so the loop only drives doAfterBody.
        do {
        } while (_jspx_th_CCSpacerTag_3.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG);
      }
      if (_jspx_th_CCSpacerTag_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      } finally {
        _jspx_th_CCSpacerTag_3.release();
      }

      out.write("\r\n\r\n");

  // This section creates an action table with button actions, if any
  // were added in the viewbean for display.
  //

      CCActionTableTag _jspx_th_CCActionTableTag_4 = new CCActionTableTag();
      _jspx_th_CCActionTableTag_4.setPageContext(pageContext);
      _jspx_th_CCActionTableTag_4.setParent(_jspx_th_FormTag_2);
      // Set tag attributes
      _jspx_th_CCActionTableTag_4.setName("JobsTable");
      _jspx_th_CCActionTableTag_4.setBundleID("appBundle");
      _jspx_th_CCActionTableTag_4.setTitle("jobs.table.title.historical");
      _jspx_th_CCActionTableTag_4.setSummary("jobs.table.summary");
      _jspx_th_CCActionTableTag_4.setEmpty("jobs.table.historical.empty");
      // Multiple selection, with toggleDisabledState run when the selection changes, so the delete
      // button follows whether any row is checked.
      _jspx_th_CCActionTableTag_4.setSelectionType("multiple");
      _jspx_th_CCActionTableTag_4.setSelectionJavascript("toggleDisabledState()");
      _jspx_th_CCActionTableTag_4.setShowAdvancedSortingIcon("false");
      // Lower actions, pagination controls and selection icons are shown, while advanced sorting
      // and the pagination icon are not, and the table starts on page 1. Title, summary and empty
      // text are keys in appBundle.
      _jspx_th_CCActionTableTag_4.setShowLowerActions("true");
      _jspx_th_CCActionTableTag_4.setShowPaginationControls("true");
      _jspx_th_CCActionTableTag_4.setShowPaginationIcon("false");
      _jspx_th_CCActionTableTag_4.setShowSelectionIcons("true");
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
    } while (_jspx_th_FormTag_2.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG);
  }
  if (_jspx_th_FormTag_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
  } finally {
    _jspx_th_FormTag_2.release();
  }

      out.write("\r\n\r\n");
      } while (_jspx_th_PrimaryMastheadTag_1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG);
      } finally {
      if (_jspx_eval_PrimaryMastheadTag_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
       // Pops only when the matching push happened, restoring out to the view-bean level writer
       // even if the body threw.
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
      // Last tag to end; a SKIP_PAGE here only skips the trailing newline.
      if (_jspx_th_UseViewBeanTag_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      } finally {
        _jspx_th_UseViewBeanTag_0.release();
      }

      out.write("\r\n");
    } catch (Throwable t) {
      // Clears unsent buffered output before error handling; clearBuffer does not throw when
      // content was already flushed, and a zero-size buffer is skipped.
      if (out != null && out.getBufferSize() != 0) out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Releases the page context on every path, including early returns; the null check covers a
      // failure before the factory was fetched.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Class-wide flag, false until the init hook has run.
   */
  private static boolean _jspx_inited = false;
}
