/*
 * Serves the HTML page for notification setup. It builds a page context, writes a client-side
 * validation script, and then runs nested custom tags in a fixed order: view bean, masthead, form,
 * page title and property sheet. All tags share one PageContext and one local writer variable,
 * out. When the masthead or page-title tag asks for a buffered body, out is swapped for a pushed
 * body buffer and popped back in a finally block, so every push must stay paired with its pop. The
 * alert text inside the script comes from the session attribute sunMCErrorMsg, or from a fixed
 * fallback when it is absent.
 */
package jsp;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;

/**
 * Servlet whose whole job is done in _jspService. The HttpJspBase superclass routes each request
 * to that method.
 */
public class NotificationSetup extends org.apache.jasper.runtime.HttpJspBase {

  public NotificationSetup( ) {
  }

  /**
   * Static, so one flag covers every instance of this class. It turns true after _jspx_init has
   * run once, and later requests then skip the synchronized block entirely.
   */
  private static boolean _jspx_inited = false;

  /**
   * Has an empty body, so the one-time initialization step does nothing except let _jspx_inited be
   * set.
   */
  public final void _jspx_init() throws org.apache.jasper.runtime.JspException {
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    JspWriter out = null;
    // Keeps the page's top-level writer, because out is reassigned to body buffers while tags run.
    // The catch block needs this original writer to clear buffered output.
    JspWriter _jspx_out = null;


    try {
      // The flag is tested both before and after taking the lock. Only the first thread to get the
      // lock runs _jspx_init, and threads arriving after the flag is set never lock at all.
      if (!_jspx_inited) {
        synchronized (this) {
          if (!_jspx_inited) {
            _jspx_init();
            _jspx_inited = true;
          }
        }
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      // Set before getPageContext obtains the writer, so the ISO-8859-1 charset is in force for
      // everything written afterwards.
      response.setContentType("text/html;charset=ISO-8859-1");
      // Arguments: no error page (empty string), a session is required, an 8192-character buffer,
      // and auto-flush on. Requiring a session is what makes getSession below return one rather
      // than null.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"", true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      // Kept because the script section below reads its error message from this session.
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;


      out.write(" \r\n");
      out.write(" \r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
      //  com.iplanet.jato.taglib.UseViewBeanTag
      com.iplanet.jato.taglib.UseViewBeanTag _jspx_th_com_iplanet_jato_taglib_UseViewBeanTag_1 = new com.iplanet.jato.taglib.UseViewBeanTag();
      _jspx_th_com_iplanet_jato_taglib_UseViewBeanTag_1.setPageContext(pageContext);
      _jspx_th_com_iplanet_jato_taglib_UseViewBeanTag_1.setParent(null);
      // Names the view bean class for the outermost tag. Every other tag on the page runs inside
      // this one, so it is their common ancestor through setParent.
      _jspx_th_com_iplanet_jato_taglib_UseViewBeanTag_1.setClassName("com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.admin.NotificationSetupViewBean");
      try {
      int _jspx_eval_com_iplanet_jato_taglib_UseViewBeanTag_1 = _jspx_th_com_iplanet_jato_taglib_UseViewBeanTag_1.doStartTag();
      // This handler is driven as a plain Tag. A body-buffering return code is turned into a
      // JspTagException, which lands in the outer catch and goes to the page's error handling.
      if (_jspx_eval_com_iplanet_jato_taglib_UseViewBeanTag_1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG)
        throw new JspTagException("Since tag handler class com.iplanet.jato.taglib.UseViewBeanTag does not implement BodyTag, it can't return BodyTag.EVAL_BODY_TAG");
      // The body runs only when doStartTag did not return SKIP_BODY. It is repeated, script and
      // nested tags included, while doAfterBody returns EVAL_BODY_TAG.
      if (_jspx_eval_com_iplanet_jato_taglib_UseViewBeanTag_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\r\n");


      // get the sunMCErrorMsg for no ipaddress in sunMCActive radio button.
      String sunMCErrorMsg = (String)session.getAttribute("sunMCErrorMsg");

      // A missing attribute falls back to a fixed text. An attribute that is present is used as it
      // is, even if it is empty.
      if( sunMCErrorMsg == null)
    	  sunMCErrorMsg = "SunMC IP Address Not Setup";


          // The script first walks reqFieldIDs, using the reqFieldFunctions and reqFieldMessages
          // entries at the same index; those arrays are not declared in this script. It then
          // requires a non-blank ipAddressFor value when the SunMCActive box is checked. Example:
          // with the box checked and the field holding three spaces, isBlank returns true, the
          // alert fires and focus moves to the field.
          out.write("\r\n\r\n<script language=\"JavaScript\">\r\n\r\nfunction isBlank(s) {\r\n  for (var i = 0; i < s.length; i++) {\r\n    var c = s.charAt(i);\r\n    if ((c != ' ') && (c != '\\n') && (c != '\\t')) return false;\r\n  }\r\n  return true;\r\n}\r\n\r\nfunction ps_CheckRequiredFieldsNotificationPage() {\r\n  var i;\r\n \r\n  // CHECK THAT ALL REQUIRED NOTIFICATION FIELDS ARE FILLED IN\r\n  for (i = 0; i < reqFieldIDs.length; i++) {\r\n    var field = document.getElementById(reqFieldIDs[i]);\r\n    if (field != null) {\r\n      if (reqFieldFunctions[i] != null && reqFieldFunctions[i](field) == false) {\r\n        alert(reqFieldMessages[i]);\r\n        field.focus();\r\n        return false;\r\n      }\r\n    }\r\n   }\r\n\r\n  // IF SUNMC NOTIFIER IS ENABLED - VERIFY THAT USER FILLED IN IP ADDRESS\r\n  // OF SUNMC SERVER BEFORE ACCEPTING PAGE CHANGES\r\n  var field = document.getElementById(\"SunMCActive\")\r\n  if (field.checked) {\r\n    var f = document.getElementById(\"ipAddressFor\");\r\n    // SunMC is active...\r\n    if ((f.value == null) || (f.value == \"\") || isBlank(f.value)) {\r\n      // SunMC Server IP Address field is empty...report error\r\n      alert('");
          // Printed between the single quotes of the alert call that the writes before and after
          // this line open and close.
          out.print(sunMCErrorMsg);
          out.write("');\r\n      f.focus();\r\n      return false;\r\n    }\r\n  }\r\n  return true;\r\n} \r\n\r\n</script>\r\n\r\n");
          //  com.sun.netstorage.mgmt.fm.storade.ui.taglib.PrimaryMastheadTag
          com.sun.netstorage.mgmt.fm.storade.ui.taglib.PrimaryMastheadTag _jspx_th_com_sun_netstorage_mgmt_fm_storade_ui_taglib_PrimaryMastheadTag_1 = new com.sun.netstorage.mgmt.fm.storade.ui.taglib.PrimaryMastheadTag();
          _jspx_th_com_sun_netstorage_mgmt_fm_storade_ui_taglib_PrimaryMastheadTag_1.setPageContext(pageContext);
          // Parent is the view bean tag, so the masthead can find its enclosing tag through
          // getParent.
          _jspx_th_com_sun_netstorage_mgmt_fm_storade_ui_taglib_PrimaryMastheadTag_1.setParent(_jspx_th_com_iplanet_jato_taglib_UseViewBeanTag_1);
          _jspx_th_com_sun_netstorage_mgmt_fm_storade_ui_taglib_PrimaryMastheadTag_1.setName("Masthead");
          try {
          int _jspx_eval_com_sun_netstorage_mgmt_fm_storade_ui_taglib_PrimaryMastheadTag_1 = _jspx_th_com_sun_netstorage_mgmt_fm_storade_ui_taglib_PrimaryMastheadTag_1.doStartTag();
          if (_jspx_eval_com_sun_netstorage_mgmt_fm_storade_ui_taglib_PrimaryMastheadTag_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            try {
            // Any return value other than EVAL_BODY_INCLUDE means a buffered body. Output is
            // redirected into a fresh BodyContent and handed to the tag, so the body text reaches
            // the tag instead of the page.
            if (_jspx_eval_com_sun_netstorage_mgmt_fm_storade_ui_taglib_PrimaryMastheadTag_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = pageContext.pushBody();
              _jspx_th_com_sun_netstorage_mgmt_fm_storade_ui_taglib_PrimaryMastheadTag_1.setBodyContent((BodyContent) out);
            }
            // Called in both the included and the buffered case, before the first pass through the
            // body.
            _jspx_th_com_sun_netstorage_mgmt_fm_storade_ui_taglib_PrimaryMastheadTag_1.doInitBody();
            do {
              out.write("\r\n\r\n");
              //  com.iplanet.jato.taglib.html.FormTag
              com.iplanet.jato.taglib.html.FormTag _jspx_th_com_iplanet_jato_taglib_html_FormTag_1 = new com.iplanet.jato.taglib.html.FormTag();
              _jspx_th_com_iplanet_jato_taglib_html_FormTag_1.setPageContext(pageContext);
              _jspx_th_com_iplanet_jato_taglib_html_FormTag_1.setParent(_jspx_th_com_sun_netstorage_mgmt_fm_storade_ui_taglib_PrimaryMastheadTag_1);
              _jspx_th_com_iplanet_jato_taglib_html_FormTag_1.setName("notificationSetupForm");
              _jspx_th_com_iplanet_jato_taglib_html_FormTag_1.setMethod("post");
              try {
              int _jspx_eval_com_iplanet_jato_taglib_html_FormTag_1 = _jspx_th_com_iplanet_jato_taglib_html_FormTag_1.doStartTag();
              if (_jspx_eval_com_iplanet_jato_taglib_html_FormTag_1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG)
                throw new JspTagException("Since tag handler class com.iplanet.jato.taglib.html.FormTag does not implement BodyTag, it can't return BodyTag.EVAL_BODY_TAG");
              // The form body, the page title with its property sheet, is written only if the form
              // tag did not skip it.
              if (_jspx_eval_com_iplanet_jato_taglib_html_FormTag_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\r\n<!-- Page Title --> \r\n");
                  //  com.sun.web.ui.taglib.pagetitle.CCPageTitleTag
                  com.sun.web.ui.taglib.pagetitle.CCPageTitleTag _jspx_th_com_sun_web_ui_taglib_pagetitle_CCPageTitleTag_1 = new com.sun.web.ui.taglib.pagetitle.CCPageTitleTag();
                  _jspx_th_com_sun_web_ui_taglib_pagetitle_CCPageTitleTag_1.setPageContext(pageContext);
                  _jspx_th_com_sun_web_ui_taglib_pagetitle_CCPageTitleTag_1.setParent(_jspx_th_com_iplanet_jato_taglib_html_FormTag_1);
                  _jspx_th_com_sun_web_ui_taglib_pagetitle_CCPageTitleTag_1.setName("PageTitle");
                  _jspx_th_com_sun_web_ui_taglib_pagetitle_CCPageTitleTag_1.setBundleID("appBundle");
                  _jspx_th_com_sun_web_ui_taglib_pagetitle_CCPageTitleTag_1.setPageTitleText("page.title.notificationSetup");
                  _jspx_th_com_sun_web_ui_taglib_pagetitle_CCPageTitleTag_1.setShowPageTitleSeparator("true");
                  _jspx_th_com_sun_web_ui_taglib_pagetitle_CCPageTitleTag_1.setShowPageButtonsTop("true");
                  _jspx_th_com_sun_web_ui_taglib_pagetitle_CCPageTitleTag_1.setShowPageButtonsBottom("true");
                  try {
                  int _jspx_eval_com_sun_web_ui_taglib_pagetitle_CCPageTitleTag_1 = _jspx_th_com_sun_web_ui_taglib_pagetitle_CCPageTitleTag_1.doStartTag();
                  if (_jspx_eval_com_sun_web_ui_taglib_pagetitle_CCPageTitleTag_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    try {
                    // Same buffering rule as for the masthead: the page-title tag receives its
                    // body in a pushed BodyContent unless it asked for EVAL_BODY_INCLUDE.
                    if (_jspx_eval_com_sun_web_ui_taglib_pagetitle_CCPageTitleTag_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                      out = pageContext.pushBody();
                      _jspx_th_com_sun_web_ui_taglib_pagetitle_CCPageTitleTag_1.setBodyContent((BodyContent) out);
                    }
                    _jspx_th_com_sun_web_ui_taglib_pagetitle_CCPageTitleTag_1.doInitBody();
                    do {
                      out.write("\r\n\r\n<!-- PropertySheet -->\r\n  ");
                      //  com.sun.web.ui.taglib.propertysheet.CCPropertySheetTag
                      com.sun.web.ui.taglib.propertysheet.CCPropertySheetTag _jspx_th_com_sun_web_ui_taglib_propertysheet_CCPropertySheetTag_1 = new com.sun.web.ui.taglib.propertysheet.CCPropertySheetTag();
                      _jspx_th_com_sun_web_ui_taglib_propertysheet_CCPropertySheetTag_1.setPageContext(pageContext);
                      _jspx_th_com_sun_web_ui_taglib_propertysheet_CCPropertySheetTag_1.setParent(_jspx_th_com_sun_web_ui_taglib_pagetitle_CCPageTitleTag_1);
                      _jspx_th_com_sun_web_ui_taglib_propertysheet_CCPropertySheetTag_1.setName("NotificationSetupPropertySheet");
                      _jspx_th_com_sun_web_ui_taglib_propertysheet_CCPropertySheetTag_1.setBundleID("appBundle");
                      _jspx_th_com_sun_web_ui_taglib_propertysheet_CCPropertySheetTag_1.setShowJumpLinks("false");
                      _jspx_th_com_sun_web_ui_taglib_propertysheet_CCPropertySheetTag_1.setAddJavaScript("true");
                      try {
                      int _jspx_eval_com_sun_web_ui_taglib_propertysheet_CCPropertySheetTag_1 = _jspx_th_com_sun_web_ui_taglib_propertysheet_CCPropertySheetTag_1.doStartTag();
                      if (_jspx_eval_com_sun_web_ui_taglib_propertysheet_CCPropertySheetTag_1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG)
                        throw new JspTagException("Since tag handler class com.sun.web.ui.taglib.propertysheet.CCPropertySheetTag does not implement BodyTag, it can't return BodyTag.EVAL_BODY_TAG");
                      // The property sheet has no body text, so this loop only calls doAfterBody
                      // until it stops returning EVAL_BODY_TAG.
                      if (_jspx_eval_com_sun_web_ui_taglib_propertysheet_CCPropertySheetTag_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        do {
                        } while (_jspx_th_com_sun_web_ui_taglib_propertysheet_CCPropertySheetTag_1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG);
                      }
                      // SKIP_PAGE from any doEndTag ends the request at once. The enclosing
                      // finally blocks still pop bodies, release tags and release the page
                      // context.
                      if (_jspx_th_com_sun_web_ui_taglib_propertysheet_CCPropertySheetTag_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        return;
                      }
                      } finally {
                         _jspx_th_com_sun_web_ui_taglib_propertysheet_CCPropertySheetTag_1.release();
                      }
                      out.write("\r\n\r\n");
                      // Whether the page-title body is written again depends only on this return
                      // value; anything but EVAL_BODY_TAG leaves the loop.
                      int evalDoAfterBody = _jspx_th_com_sun_web_ui_taglib_pagetitle_CCPageTitleTag_1.doAfterBody();
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG)
                        break;
                    } while (true);
                    } finally {
                      // Pops only when a body was pushed, matching the condition above. This
                      // restores out to the enclosing writer even if the body threw.
                      if (_jspx_eval_com_sun_web_ui_taglib_pagetitle_CCPageTitleTag_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                        out = pageContext.popBody();
                    }
                  }
                  if (_jspx_th_com_sun_web_ui_taglib_pagetitle_CCPageTitleTag_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  } finally {
                    _jspx_th_com_sun_web_ui_taglib_pagetitle_CCPageTitleTag_1.release();
                  }
                  out.write("\r\n\r\n");
                  int evalDoAfterBody = _jspx_th_com_iplanet_jato_taglib_html_FormTag_1.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG)
                    break;
                } while (true);
              }
              if (_jspx_th_com_iplanet_jato_taglib_html_FormTag_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              } finally {
                _jspx_th_com_iplanet_jato_taglib_html_FormTag_1.release();
              }
              out.write("\r\n");
              // Ends the masthead's repeat loop unless the masthead asks for its body again.
              int evalDoAfterBody = _jspx_th_com_sun_netstorage_mgmt_fm_storade_ui_taglib_PrimaryMastheadTag_1.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG)
                break;
            } while (true);
            } finally {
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
      // The outermost tag's end decides whether the closing text below is written.
      if (_jspx_th_com_iplanet_jato_taglib_UseViewBeanTag_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      } finally {
     _jspx_th_com_iplanet_jato_taglib_UseViewBeanTag_1.release();
      }
      out.write("\r\n\r\n\r\n");
    } catch (Throwable t) {
        // out may still point at a pushed body buffer, so it is reset to the top-level writer
        // first. Output buffered but not yet sent is then discarded; with a zero-sized buffer
        // there is nothing to clear.
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // Skipped when the failure happened before a page context existed. In that case the
        // throwable is not reported here.
        if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Releases the page context on normal completion, on SKIP_PAGE returns and after errors,
      // provided the factory had been obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
