/*
 * Writes a SCRIPT element to the page for each scripting element of the current page descriptor,
 * which the request holds as the attribute esm.current.page.descriptor. Elements of inclusion type
 * 1 have their file, found through the servlet context, copied inline between the tags; all others
 * get a src attribute pointing at their source. The tag's body is included before any script is
 * written, and nothing is written when the request has no descriptor.
 */
package com.sun.netstorage.mgmt.ui.framework.taglib;

import com.sun.netstorage.mgmt.ui.framework.PresentationPage;
import com.sun.netstorage.mgmt.ui.framework.ScriptingElement;
import com.sun.netstorage.mgmt.ui.framework.types.ScriptInclusionType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class ScriptInclusionTag extends TagSupport {

    public ScriptInclusionTag() {

    }


    public int doStartTag()
        throws JspException {

        // The body is emitted as is; all script output happens in doEndTag, so it comes after the
        // body.
        return EVAL_BODY_INCLUDE;
    }


    public int doEndTag()
        throws JspException {

        HttpServletRequest req = (HttpServletRequest)pageContext.getRequest();
        JspWriter out = pageContext.getOut();
	// When the request has no descriptor, the loop is skipped and the tag writes nothing.
	PresentationPage pageDescriptor = (PresentationPage)
	  (req.getAttribute("esm.current.page.descriptor"));
	ScriptingElement curSargeScript[] = null;
	if (pageDescriptor != null) {
            curSargeScript = pageDescriptor.getScriptingElement();
	    try {
                for (int i = 0; i < curSargeScript.length; i++) {
                    ScriptingElement scriptImpl = curSargeScript[i];
                    ScriptInclusionType insclusionType =
                      scriptImpl.getInclusionType();
                    String locationPath = scriptImpl.getSource();
                    switch (insclusionType.getType()) {
                        // Type 1 copies the file's text between the opening and closing tags
                        // rather than referencing it.
                        case 1:
                            // inline the script file contents
                            out.print(SCRIPT_OPENER);
                            String typeStr = " type=\"" + scriptImpl.getType() + "\" ";
                            out.print(typeStr);
                            String extraHTML = scriptImpl.getExtraInfo();
                            if (extraHTML != null) {
                                out.print(extraHTML);
                            }
                            out.println(SCRIPT_OPENER_CLOSER);
    
                            // If the file cannot be found or read, the SCRIPT tags are still
                            // written, with nothing or only part of the file between them.
                            includeFile(locationPath, out);
    
                            out.println(SCRIPT_CLOSER);
                            break;
                        // Every other inclusion type only references the source through the src
                        // attribute, so the browser fetches the file.
                        default:
                            out.print(SCRIPT_OPENER);
                            typeStr = " type=\"" + scriptImpl.getType() + "\" ";
                            out.print(typeStr);
                            typeStr = " src=\"" + scriptImpl.getSource() + "\" ";
                            out.print(typeStr);
                            if (scriptImpl.getExtraInfo() != null) {
                                out.print(scriptImpl.getExtraInfo());
                            }
                            out.println(SCRIPT_OPENER_CLOSER);
                            out.println(SCRIPT_CLOSER);
                            break;
                    }
    
                }


            }catch (IOException e) {
                // A write failure stops the loop, so any elements after the failing one are not
                // written.
                throw new JspException("Unexpected error writing to output stream: "
                                         + e.getMessage());
            }

        }
        return EVAL_PAGE;
    }


// --------------------------------------------------------------
    // private methods
    // --------------------------------------------------------------
    private void includeFile(String filePath, JspWriter out) {
        // A failure to find or read the file is only logged to the servlet context, never thrown,
        // so the caller always goes on to write the closing tag.
        BufferedReader buffReader = null;
        try {
            javax.servlet.ServletContext svContext = pageContext.getServletContext();
            // getRealPath returns null when the path cannot be mapped to a file on disk, for
            // example when the web app is served from an unexpanded archive.
            String realPath = svContext.getRealPath(filePath);
            if (realPath == null) {
                // you could not determine path given relative path
                svContext.log("Unable to find script for: " + filePath);
                return;
            }
            File file = new File(realPath);
            if (!file.exists()) {
                svContext.log("Path " + realPath + " does not exist in system");
                return;
            }


            // FileReader decodes the file with the platform's default charset.
            buffReader= new BufferedReader(new FileReader(file));
            String theLine = null;
            // The file is copied line by line with println, so the output uses the writer's line
            // separator instead of the file's own.
            while ((theLine = buffReader.readLine()) != null) {
                out.println(theLine);
            }

        }
        catch (IOException e){
                pageContext.getServletContext().log("Error reading script file : " + filePath);

        }
        finally {
            try {
                buffReader.close();
            }
            catch (Exception e) {
                // don't worry about this.
            }
        }
    }

    // -- fields used as constants

    private static final String LINK_OPENER= "<LINK ";
    private static final String LINK_CLOSER = "/>";
    /**
     * The SCRIPT pieces are joined as opener, attributes, opener closer, then closer, which gives
     * <SCRIPT  type="..." >...</SCRIPT>.
     */
    private static final String SCRIPT_OPENER= "<SCRIPT ";
    private static final String SCRIPT_OPENER_CLOSER = ">";
    private static final String SCRIPT_CLOSER = "</SCRIPT>";

}
