package com.sun.netstorage.mgmt.esm.ui.viewbeans.diagnostics;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.StaticTextField;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.web.ui.model.CCPropertySheetModel;
import com.sun.web.ui.view.propertysheet.CCPropertySheet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.ServletContext;

/**
 *  DiagnosticSetUpViewBean
 */
public class DiagnosticSetUpViewBean extends UIMastHeadViewBeanBase {

    /** Definition of page name */
    public static final String PAGE_NAME = "DiagnosticSetUp";

    /** Definition of page url */
    public static final String DEFAULT_DISPLAY_URL = "/jsp/DiagnosticSetUp.jsp";

    // definition child names
    public static final String CHILD_HELLO_TITLE =
        "HelloworldTitle";

    public static final String CHILD_HELLO_TEXT =
        "HelloworldStaticText";

    public static final String CHILD_PROPERTYSHEET =
    "PropertySheet";

    /**
     * Stays null when the property sheet description cannot be read; subCreateChild checks for
     * that before asking the model.
     */
    private CCPropertySheetModel propertySheetModel = null;
    private static final String propsheetDTD = "/xml/propsheetDTD.xml";

    private static final String fieldClass =
    "tagclass=\"com.sun.web.ui.taglib.html.CCTextFieldTag\"";

    /**
     *  Constructor
     */
    public DiagnosticSetUpViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);

        InputStream is =
            readPropertySheetDescription(
            RequestManager.getRequestContext().getServletContext());

        // The stream is null if reading the description failed; the model then stays null.
        if (is != null) {
            propertySheetModel = new CCPropertySheetModel(is);
        }

    }

    /**
     *   Register child views for this view bean.
     */
    protected void subRegisterChildren() {

        /* this is where all of the view objects are registered as children
         * of this view bean so that the automatic request dispatch will
         * be performed.
         *
         * children of this view bean must be registered here regardless
         * whether they exist in the markup or not. registerChild() will
         * not create the actual view object until the createChild() method
         * is called.
         *
         */

        registerChild(CHILD_HELLO_TITLE, StaticTextField.class);
        registerChild(CHILD_HELLO_TEXT, StaticTextField.class);
        registerChild(CHILD_PROPERTYSHEET, CCPropertySheet.class);

        if (propertySheetModel != null) {
            propertySheetModel.registerChildren(this);
        }

    }

    /**
     * Create and return a view object for a given name. This method
     * is delegated from this view bean.
     *
     * <p/> This method must work with subRegisterChildren* methods.
     *
     * @param name of a view object to create
     * @return a view object with a specified name
     */
    protected View subCreateChild(String name) {
        if (name.equals(CHILD_HELLO_TITLE))  {
            StaticTextField child = new StaticTextField(this, CHILD_HELLO_TITLE, null);
            return child;

        } else if (name.equals(CHILD_HELLO_TEXT)) {
            StaticTextField child = new StaticTextField(this, CHILD_HELLO_TEXT, null);
            return child;
        } else if (propertySheetModel != null &&
                    propertySheetModel.isChildSupported(name)) {
            View child = propertySheetModel.createChild(this, name);
            return child;
        } else if (name.equals(CHILD_PROPERTYSHEET)) {
            CCPropertySheet child = new CCPropertySheet(this, propertySheetModel, name);
            return child;
        } else {
            return null;
        }

    }

    /**
      * Before display.
      * @param   DisplayEvent event
      */
    public void beginDisplay(DisplayEvent event)  {
        super.beginDisplay(event);
    }

    /**
     * Label i is set to "siteInfo.contact" and value i to "root" for every generated parameter
     * pair.
     */
    private CCPropertySheetModel  loadModel(CCPropertySheetModel model) {
        String[][] parameters;
        parameters = getParameters();
        model.clear();
        model.setValue("section1", "general");
        model.setValue("subsection11", "user.information");

        for (int j = 0; j < parameters[1].length; j++) {
            model.setValue(parameters[0][j], "siteInfo.contact");
            model.setValue(parameters[1][j], "root");
        }
        return model;
    }

    public static void copy( InputStream in, OutputStream out )
    throws IOException
    {
        // Copies in 256 byte chunks until read returns -1 at end of stream.
        byte[] buffer = new byte[256];
        while( true )
        {
            int bytesRead = in.read( buffer );
            if( bytesRead == -1 ) break;
            out.write( buffer, 0, bytesRead );
        }
    }

    /**
     *  Builds the property sheet XML: the DTD file content followed by
     *  the generated property sheet description.
     */
    InputStream readPropertySheetDescription (ServletContext context) {
        try {
            // getRealPath can return null when the web application is not laid out on disk; the
            // stream then fails to open and null is returned.
            String  path = context.getRealPath(propsheetDTD);

            System.out.println("PATH: " + path);
            FileInputStream is = new FileInputStream(path);
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            try {
                copy(is, os);
            } finally {
                is.close();
            }

            StringBuffer buffer = new StringBuffer();

            String[][] parameters;

            buffer.append("<propertysheet>");
            buffer.append("<button " + "name=\"submitTest\" />");
            buffer.append("<button " + "name=\"restoreDefaults\" />");
            buffer.append("<button " + "name=\"cancel\" />");
            buffer.append("<section " + "name=\"section1\" default=\"defaultName\">");
            buffer.append("<subsection " + "name=\"subsection11\">");

            parameters = getParameters();

            // Row 0 holds the labels and row 1 the value names; both rows must have the same
            // length.
            for (int j = 0; j < parameters[1].length; j++) {
                buffer.append("<property " + "required=\"false\">");
                buffer.append("<label " + "name=\"" + parameters[0][j] + "\" wrap=\"false\" />");
                buffer.append("<value " + "name=\"" + parameters[1][j] + "\" " + fieldClass + " />");
                buffer.append("</property>");
            }

            buffer.append("</subsection>");
            buffer.append("</section>");
            buffer.append("</propertysheet>");

            System.out.println(buffer);

            // The generated XML is encoded with the platform default charset and appended after
            // the DTD bytes.
            os.write( buffer.toString().getBytes( ) );

            return new ByteArrayInputStream( os.toByteArray() );

        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public void handleSaveRequest(RequestInvocationEvent event) {
        // Both handlers redisplay this same page.
        ViewBean targetView = getViewBean(DiagnosticSetUpViewBean.class);
        // Forward the request to me.
        targetView.forwardTo(getRequestContext());
    }

    public void handleCancelRequest(RequestInvocationEvent event) {
        ViewBean targetView = getViewBean(DiagnosticSetUpViewBean.class);
        // Forward the request to me.
        targetView.forwardTo(getRequestContext());
    }

    private String[][] getParameters() {
        // Three fixed label and value pairs, indexed [0][j] for the label and [1][j] for the
        // value.
        String[][] s = new String[2][3];
        s[0][0] = "label1";
        s[1][0] = "value1";

        s[0][1] = "label2";
        s[1][1] = "value2";

        s[0][2] = "label3";
        s[1][2] = "value3";

        return s;
    }

}
