/*
 * A scroll pane around an NFPrintableEditorPane, built either by loading a URL with link
 * following, or as an empty HTML pane whose content is replaced through insertHTML. insertHTML
 * clears the document, sets m_URL as the document base, parses the given string through the HTML
 * editor kit and moves the caret to the start. The hyperlink listener acts only on activated
 * links, passing frame links to the HTML document and loading any other link into the same pane.
 */
package com.sun.netstorage.nasmgmt.gui.ui;

import java.io.IOException;
import java.io.StringReader;
import java.net.URL;

import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

public class NFGEditorPane extends JScrollPane {
    private NFPrintableEditorPane m_html;
    private URL m_URL;

    public NFGEditorPane(URL url) throws IOException {
        // With a null url no inner pane is created and m_html stays null.
        if (url != null) {
            m_html = new NFPrintableEditorPane(url);
            m_html.addHyperlinkListener(createHyperLinkListener());
            getViewport().add(m_html);
        }
    }

    /**
     * This constructor attaches no hyperlink listener and keeps url only as the base used by
     * insertHTML; the URL constructor leaves m_URL null.
     */
    public NFGEditorPane(URL url, boolean bEditable) {
        m_URL = url;
        m_html = new NFPrintableEditorPane("text/html", "");
        m_html.setEditable(bEditable);

        getViewport().add(m_html);
    }

    public NFPrintableEditorPane getPane() {
        return m_html;
    }

    public void insertHTML(String text) {
        // Both casts rely on the pane holding HTML content, so its kit is an HTMLEditorKit and its
        // document an HTMLDocument.
        HTMLEditorKit kit = (HTMLEditorKit)m_html.getEditorKit();
        Document doc = m_html.getDocument();

        try {
        	// Clearing first makes the new HTML replace the old content instead of being added
        	// after it; if clearing fails the old content stays and nothing is parsed.
        	doc.remove(0, doc.getLength());
        } catch (BadLocationException e) {
        	return;
        }

        HTMLDocument htmlDoc = (HTMLDocument)doc;

        // Relative references in the inserted HTML resolve against m_URL
        htmlDoc.setBase(m_URL);

        StringReader sr = new StringReader(text);

        try {
            // The insert offset is the document length, which is zero right after the clear.
            kit.read(sr, doc, doc.getLength());
        } catch (IOException e) {
            return;
        } catch (BadLocationException e) {
            return;
        }

        // Moving the caret to 0 scrolls the view back to the top of the new content.
        m_html.setCaretPosition(0);
    }

    /**
     * Overrides Container.removeAll: it empties the text document and leaves the scroll pane's
     * child components in place.
     */
    public void removeAll() {
    	Document doc = m_html.getDocument();

    	try {
    		doc.remove(0, doc.getLength());
    	} catch (BadLocationException e) {
    		return;
    	}
    }

    public void setText(String text) {
    	m_html.setText(text);
    }

    public void setEditable(boolean b) {
        m_html.setEditable(b);
    }

    public boolean isEditable() {
        return m_html.isEditable();
    }

    public HyperlinkListener createHyperLinkListener() {
        return new HyperlinkListener() {
            public void hyperlinkUpdate(HyperlinkEvent evt) {
                if (evt.getEventType() != HyperlinkEvent.EventType.ACTIVATED) {
                    return;
                }

                // Frame links are handled by the document, which updates the target frame instead
                // of replacing the whole page.
                if (evt instanceof HTMLFrameHyperlinkEvent) {
                    HTMLFrameHyperlinkEvent  e = (HTMLFrameHyperlinkEvent)evt;
                    HTMLDocument doc = (HTMLDocument)m_html.getDocument();
                    doc.processHTMLFrameHyperlinkEvent(e);
                } else {
                    try {
                        // Other links load into this pane; a load failure is printed to the
                        // console and the current page stays.
                        m_html.setPage(evt.getURL());
                    } catch (IOException ioe) {
                        System.out.println("NFGEditorPane::createHyperLinkListener()..." + ioe);
                    }
                }
            }
        };
    }
}
