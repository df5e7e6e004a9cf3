/*
 * A text field for host names whose document refuses edits that break the name rules: at most
 * m_HostNameLen characters (30 by default), only ASCII letters, digits, '.', '-' and '_', and no
 * digit or any of those three marks as the first character. A refused edit beeps and leaves the
 * text unchanged. insertString checks the total length, then each inserted character, then the
 * first character of the text it would produce; remove checks only removals that start at offset
 * 0, since others can't change the first character.
 */
package com.sun.netstorage.nasmgmt.gui.ui;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class NFHostName extends NFTextField {

    public static final int MAX_HOST_NAME_LEN = 30;

    private int m_HostNameLen = MAX_HOST_NAME_LEN;

    /** Creates a new instance of NFHostName */
    public NFHostName(int cols, int hostLen) {
        super(cols);
        m_HostNameLen = hostLen;
        // Installing this document routes every edit, typing, paste and setText alike, through the
        // checks below.
        setDocument(new NFLimitTextDocument());
    }

    public NFHostName(int cols) {
       super(cols);
       setDocument(new NFLimitTextDocument());
    }

    class NFLimitTextDocument extends PlainDocument {
        public NFLimitTextDocument() {
        }

        public void remove(int offs, int len) throws BadLocationException {
            // Checks the character that would become first, e.g. removing "a" from "a1b" would
            // leave "1b", so it is refused. Because a replacement is done as a remove then an
            // insert, selecting the first letter of "a1" and typing "b" is refused at this remove
            // step.
            if (0 == offs) {
                // Don't let a removal leave a digit or - or . or _ as the first character
                String str = getText(0, getLength()).substring(offs + len);
                if (0 != str.length() && (Character.isDigit(str.charAt(0)) ||
                    '.' == str.charAt(0) || '-' == str.charAt(0) || '_' == str.charAt(0))) {
                    Toolkit.getDefaultToolkit().beep();
                    return;
                }
            }

            super.remove(offs, len);
        }

        public void insertString(int offs, String str,
            AttributeSet a) throws BadLocationException {
            if (str == null) {
                return;
            }

            // Check the size of string
            if (str.length() + getText(0, getLength()).length() >
               m_HostNameLen) {
                Toolkit.getDefaultToolkit().beep();
                return;
            }

            // Check the contents of the string
            int len = str.length();
            for (int charIndex = 0; charIndex < len; charIndex++) {
                char aChar = str.charAt(charIndex);

                if ((int)aChar < 0) {
                    Toolkit.getDefaultToolkit().beep();
                    return;
                }

                // Allow 0-9, a-z and A-Z and . - _
                if ((aChar < '0' || aChar > '9') &&
                    (aChar < 'A' || aChar > 'Z') &&
                    (aChar < 'a' || aChar > 'z') &&
                    ('.' != aChar && '-' != aChar && '_' != aChar)) {

                    Toolkit.getDefaultToolkit().beep();
                    return;
                }
            }

            // Process the whole string with the inserted string
            String strFullString = getText(0, getLength());
            String strHolder = "";

            // Builds the text as it would be after the insert, only to test its first character;
            // on an empty document the append branch is taken.
            if (strFullString.length() == offs) {
                // append
                strHolder = strFullString + str;
            } else if (0 == offs) {
                // prepend
                strHolder = str + strFullString;
            } else {
                // in middle
                strHolder = strFullString.substring(0, offs) + str +
                    strFullString.substring(offs, strFullString.length());
            }

            if (strHolder.length() > 0) {
                char cIncludeString = strHolder.charAt(0);

                // For example, inserting "-" at offset 0 of "host" would give "-host" and is
                // refused.
                if (Character.isDigit(cIncludeString) ||
                    ('.' == cIncludeString ||
                    '-' == cIncludeString ||
                    '_' == cIncludeString)) {

                    // Don't allow the first character to be
                    // a digit or - or . or _
                    Toolkit.getDefaultToolkit().beep();
                    return;
                }
            }

            // The edit reaches the real document only after every check has passed.
            super.insertString(offs, str, a);
        }
    }
}
