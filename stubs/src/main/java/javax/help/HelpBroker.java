/*
 * Replacement for the JavaHelp viewer (javax.help): a small working stand-in with only the members
 * that the parts call. Shows the page of the current topic id of its help set in a window.
 */
package javax.help;

import java.awt.Dimension;
import java.io.IOException;
import java.net.URL;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

public class HelpBroker {
    private final HelpSet helpSet;
    private final JEditorPane pane = new JEditorPane();
    private JFrame frame;
    private Dimension size = new Dimension(600, 400);
    private URL current;

    HelpBroker(HelpSet helpSet) {
        this.helpSet = helpSet;
        pane.setEditable(false);
    }

    public void setSize(Dimension size) {
        this.size = size;
        if (frame != null) {
            frame.setSize(size);
        }
    }

    /** Moves to the page of the id; BadIDException if the help set does not know it. */
    public void setCurrentID(String id) {
        URL page = helpSet.getPage(id);
        try {
            pane.setPage(page);
            current = page;
        } catch (IOException e) {
            throw new BadIDException("cannot show " + page + ": " + e.getMessage());
        }
    }

    public void setDisplayed(boolean displayed) {
        if (displayed && current == null && helpSet.getHomeID() != null) {
            setCurrentID(helpSet.getHomeID());
        }
        if (frame == null) {
            if (!displayed) {
                return;
            }
            frame = new JFrame("Help");
            frame.getContentPane().add(new JScrollPane(pane));
            frame.setSize(size);
        }
        frame.setVisible(displayed);
    }
}
