package com.sun.netstorage.mgmt.ui.framework.beans;

import com.iplanet.jato.util.NonSyncStringBuffer;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContentProvider;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;

import java.util.Iterator;

/**
 * This class provides a simple example of using user interface content in a
 * JSP that wasn't conventionally generated using the regular Java components
 * within the ESM Framework. This example basically creates a table with the
 * content from the Presentation Tier Context.
 *
 */
public class TestUIProvider extends ContextualModelBean
        implements FrameworkContentProvider {

    /**
     * Default constructor
     */
    public TestUIProvider(FrameworkContext frameworkContext) {

        super(frameworkContext);

    }

    /**
     * This is a required method for
     * <CODE>
     * FrameworkContentProvider
     * </CODE>
     * implementations. The JSP which uses this content provider has elements
     * within it which need to be populated in specific locations. When
     * those elements are found within a specific HTML rendering, their
     * locations are pulled out of the HTML string, and the content
     * returned by this method is populated into the appropriate location.
     *
     * @return an html-renderable string
     */
    public String getHTMLContent() {

        NonSyncStringBuffer buf = new NonSyncStringBuffer();
        buf.append("<table cellspacing='5' border='0' title=''><tr>");
        buf.append("<th>UI Context Key</th>").append("<th>Value</th></tr>");
        Iterator it = getPresentationTierContext().keySet().iterator();
        String current = null;
        Object obj = null;
        while (it.hasNext()) {

            current = (String) it.next();
            obj = getPresentationTierContext().get(current);
            buf.append("<tr><td>").append(escapeHtml(current)).append("</td><td>");
            buf.append(escapeHtml(obj.toString())).append("</td></tr>");

        } // while

        buf.append("</table>");
        return buf.toString();

    }

    /**
     * Escapes HTML special characters so context values render as text.
     */
    private static String escapeHtml(String text) {

        if (text == null) return null;
        StringBuffer escaped = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {

            char c = text.charAt(i);
            switch (c) {
            case '&': escaped.append("&amp;"); break;
            case '<': escaped.append("&lt;"); break;
            case '>': escaped.append("&gt;"); break;
            case '"': escaped.append("&quot;"); break;
            case '\'': escaped.append("&#39;"); break;
            default: escaped.append(c);
            }

        }
        return escaped.toString();

    }

}
