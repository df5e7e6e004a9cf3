/*
 * A disabled JTextPane used as an append-only styled text output. print and println add text at
 * the end of the document with the default attributes (black Dialog 16 on white), a caller's
 * attribute set, or a bold copy, and clean empties the document. Both attribute sets are built
 * once in the constructor, and getDefaultAttribute hands out copies of the default set for callers
 * to adjust.
 */
package com.sun.netstorage.nasmgmt.gui.ui;

import java.awt.Color;

import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

public class NFGTextPane extends JTextPane {
    public static final Color FOREGROUND_COLOR = Color.black;
    public static final Color BACKGROUND_COLOR = Color.white;
    public static final String FONT_FAMILY = "Dialog";
    public static final int FONT_SIZE = 16;

    private StyledDocument m_doc;
    /**
     * Filled in the constructor; m_boldAttributes is a copy of it with bold switched on, so the
     * two sets differ only in weight.
     */
    private MutableAttributeSet m_defaultAttributes = new SimpleAttributeSet();
    private MutableAttributeSet m_boldAttributes;

    public NFGTextPane() {
        // Initialize default attributes
        StyleConstants.setBackground(m_defaultAttributes, BACKGROUND_COLOR);
        StyleConstants.setForeground(m_defaultAttributes, FOREGROUND_COLOR);
        StyleConstants.setFontFamily(m_defaultAttributes, FONT_FAMILY);
        StyleConstants.setFontSize(m_defaultAttributes, FONT_SIZE);
        StyleConstants.setBold(m_defaultAttributes, false);
        StyleConstants.setUnderline(m_defaultAttributes, false);

        m_boldAttributes = new SimpleAttributeSet(m_defaultAttributes);
        StyleConstants.setBold(m_boldAttributes, true);

        // Disabled so the user can't edit it; text still goes in through the document model.
        setEnabled(false);
        m_doc = getStyledDocument();
    }

    public void clean() {
        // Empty-document removal errors are printed, not thrown, so callers never see a failure
        // here.
        if (null == m_doc) {
            return;
        }

        try {
            m_doc.remove(0, m_doc.getLength());
        } catch (BadLocationException ble) {
            System.out.print(ble);
        }
    }

    public void print(String s, AttributeSet attr) {
        // A null attribute set falls back to the default style.
        if (null == attr) {
            attr = m_defaultAttributes;
        }

        try {
            // Inserting at the current length always appends, so output accumulates in call order.
            m_doc.insertString(m_doc.getLength(), s, attr);
        } catch (BadLocationException ble) {
            System.out.print(ble);
        }
    }

    public void print(String s) {
        try {
            m_doc.insertString(m_doc.getLength(), s, m_defaultAttributes);
        } catch (BadLocationException ble) {
            System.out.print(ble);
        }
    }

    public void println(String s, AttributeSet attr) {
        if (null == attr) {
            attr = m_defaultAttributes;
        }

        try {
            // The newline is added to the text itself, so it takes the same attributes as the
            // line.
            m_doc.insertString(m_doc.getLength(), s + '\n', attr);
        } catch (BadLocationException ble) {
            System.out.print(ble);
        }
    }

    public void printlnBold(String s) {
        try {
            m_doc.insertString(m_doc.getLength(), s + '\n', m_boldAttributes);
        } catch (BadLocationException ble) {
            System.out.print(ble);
        }
    }

    public void println(String s) {
        try {
            m_doc.insertString(m_doc.getLength(), s + '\n', m_defaultAttributes);
        } catch (BadLocationException ble) {
            System.out.print(ble);
        }
    }

    public MutableAttributeSet getDefaultAttribute() {
        // Returns a copy so callers can change it without altering the pane's own defaults.
        return new SimpleAttributeSet(m_defaultAttributes);
    }
}
