package com.sun.netstorage.nasmgmt.gui.common;

import javax.swing.SwingUtilities;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * Read-only text area that appends log text, optionally preceded by a time stamp ending in "> ".
 * println adds a newline and calls print. print stamps the time, appends the text, then moves the
 * caret to the end. printMessage and printFormattedMessage first look up text by key in
 * Globalizer.res. The invoke variants queue those lookups on the Swing event thread, and clean
 * empties the document.
 */
public class Log extends JTextArea
                 implements LogDefaults {
    
    private final String timeFormat =
        "HH:mm:ss";

    /**
     * One buffer is reused for every stamp and holds only the latest stamp's text.
     */
    private StringBuffer    m_dateBuf =
        new StringBuffer();

    /**
     * Full date with long time, in the default locale.
     */
    private DateFormat	    m_dateFormat =
        DateFormat.getDateTimeInstance(
            DateFormat.FULL,
            DateFormat.LONG
        );

    protected Log() {
        super(
            5 /* rows */,
            20 /* cols */
        );
        super.setBackground(backgroundColor);
        super.setOpaque(
            true
        );
        super.setEditable(
            false
        );
    }
    
    /**
     * Appends the current date and time plus "> " without a newline, so the message that follows
     * continues the same line.
     */
    protected void
    timeStamp() {
	Calendar    nextCal =
            Calendar.getInstance();
        Object      now = nextCal.getTime();
        
        // On the first stamp the buffer is empty, so the date is simply appended.
        if (m_dateBuf.length() == 0) {
            m_dateBuf.append(
                m_dateFormat.format(
                    (Date)now
                )
            );
        }
        else {
            // The replacement covers the whole old buffer, so only the new date is kept. The "> "
            // suffix is then appended to it.
            m_dateBuf.replace(
                0,
                m_dateBuf.length(),
                m_dateFormat.format(
                    (Date)now
                )
            );
        }
        m_dateBuf.append(
            "> "
        );
        super.append(
            m_dateBuf.toString()
        );
    }

    /**
     * The one-argument forms always stamp the time.
     */
    public void println(String message) {
        println(message, true);
    }

    public void print(String message) {
        print(message, true);
    }
    
    public void println(String message, boolean timeIsStamped) {
        StringBuffer    buf = new StringBuffer();
        buf.append(
            message
        );
        buf.append(
            '\n'
        );
        // The newline goes after the message, so the next stamp starts on a fresh line.
        print(
            buf.toString(),
            timeIsStamped
        );
    }
    
    /**
     * Pass false to append without a stamp, for example to continue a line begun by an earlier
     * print.
     */
    public void print(String message, boolean timeIsStamped) {
        if (timeIsStamped) {
            timeStamp();
        }

        super.append(
            message
        );
        // Keep the newest text in view
        super.setCaretPosition(
            (getText().length())
        );
    }

     /**
      * Looks the text up by key, then prints it with a stamp and a newline.
      */
     public void printMessage(String key) {
        println(Globalizer.res.getString(key));
    }

    /**
     * Example: a resource text "Saved {0}" with args {"vol1"} prints "Saved vol1" after the stamp.
     */
    public void printFormattedMessage(String key, Object[] args) {
        String msg = MessageFormat.format(
            Globalizer.res.getString(key),
            args);
        
        println(msg);
    }

    /**
     * printMessage and printFormattedMessage for callers off the Swing event thread.
     */
    public void invokeMessage(final String key) {
        // The key is captured now, but the lookup and printing happen only when the event thread
        // runs the task.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                printMessage(key);
            }
        });
    }

    public void invokeFormattedMessage(final String key, final Object[] args) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                printFormattedMessage(key, args);
            }
        });
    }

    public void clean() {
        Document doc = getDocument();
        if (null == doc)
            return;

        try {
            // The range from 0 to the document's own length matches the document, so the ignored
            // exception is not expected here.
            doc.remove(0, doc.getLength());
        } catch (BadLocationException e) {}
    }
}
