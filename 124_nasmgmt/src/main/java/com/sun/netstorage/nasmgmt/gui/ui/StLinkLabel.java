/*
 * Label styled as a hyperlink: blue text, an underline drawn in paint, and mouse handling that
 * turns the text red with a hand cursor on hover. A click opens url in a new browser window
 * through the main applet's context. After a press or a click, mouseOutDefault holds the color
 * that is restored on exit. Because COLOR_ACTIVE equals COLOR_NORMAL, the only visible colors are
 * blue and red.
 */
package com.sun.netstorage.nasmgmt.gui.ui;

import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JLabel;

public class StLinkLabel extends JLabel {
    static final Color COLOR_NORMAL = Color.blue;
    static final Color COLOR_HOVER = Color.red;
    static final Color COLOR_ACTIVE = COLOR_NORMAL;

    private String url;
    private Color mouseOutDefault;

    public StLinkLabel (String targeturl,  String name) {
        super (name);
        this.url = targeturl;
        addMouseListener();
        setForeground (COLOR_NORMAL);
        mouseOutDefault = COLOR_NORMAL;
        // Sized from the preferred size so the label covers its text even without a layout
        // manager.
        setSize ((int) getPreferredSize().getWidth(), (int) getPreferredSize().getHeight());
        setOpaque (true);
    }

 
    public void paint (Graphics g) {
        super.paint (g);
        // underline the link text
        g.drawLine (2, getHeight()-1, (int)getPreferredSize().getWidth()-2, getHeight()-1);
    }


    /**
     * A public no-argument overload beside Component.addMouseListener. The constructor calls it
     * once, and each further call adds another listener.
     */
    public void addMouseListener() {
        addMouseListener (new MouseListener() {
            public void mouseClicked (MouseEvent event) {
                setForeground (COLOR_ACTIVE);
                mouseOutDefault = COLOR_ACTIVE;
                try {
                    // The "_blank" target asks the browser for a new window. A malformed url is
                    // logged rather than thrown.
                    StartupInit.sysInfo.getMainApplet().getAppletContext().showDocument (new URL(url), "_blank");
                } catch (MalformedURLException ex) {
                    PLog.getLog().write("Caught exception: " + ex.getMessage(), 
                        1, 
                        this.getClass().toString(), 
                        "addMouseListener");
                }
            }

            public void mousePressed (MouseEvent event)  {
                mouseOutDefault = COLOR_ACTIVE;
            }

            public void mouseReleased (MouseEvent event) {
               ;
            }

            public void mouseEntered (MouseEvent event) {
                setForeground (COLOR_HOVER);
                getCursor();
                setCursor (Cursor.getPredefinedCursor (Cursor.HAND_CURSOR));
            }

            public void mouseExited (MouseEvent event) {
                setForeground (mouseOutDefault);
                getCursor();
                setCursor (Cursor.getDefaultCursor());
            }
        });
    }
}
