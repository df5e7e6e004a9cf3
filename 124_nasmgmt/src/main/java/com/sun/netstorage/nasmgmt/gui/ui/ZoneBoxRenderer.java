/*
 * Renders each time zone ID in a list as label text built by the bundle's message format from the
 * zone's standard offset hours, its minutes and the ID. One label is reused for every cell, and
 * each call changes only its background and text.
 */
package com.sun.netstorage.nasmgmt.gui.ui;

import java.awt.Color;
import java.awt.Component;
import java.text.FieldPosition;
import java.text.MessageFormat;
import java.util.TimeZone;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Custom renderer which displays GMT offset and the time zone ID in the specified message format.
 * The message format string is taken from the resource bundle.
 */
public class ZoneBoxRenderer implements ListCellRenderer {

    static final int MILLIS_PER_MINUTE = 60000;
    private JLabel renderedLabel;
    private String zoneID;
    private StringBuffer  displayedText;
    private TimeZone thisZone;
    boolean daylight = false;
    private MessageFormat zoneFormat = new MessageFormat( Globalizer.res.getString( "TIME_ZN_ZONE_FORMAT") );


    public ZoneBoxRenderer ( ) {
        super();
        renderedLabel = new JLabel();
    }

    public Component getListCellRendererComponent
              ( JList jList, Object object, int i, boolean b, boolean b1 ) {

              Object messageArguments[] = new Object[3];

              // b is the selected flag, so selected cells are cyan and others white.
              if(b)
                  renderedLabel.setBackground( Color.cyan);
              else
                  renderedLabel.setBackground( Color.white);

              // A null entry keeps whatever text the shared label last showed.
              if( object != null){
                  renderedLabel.setOpaque( true );
                  // The object must be a String; TimeZone returns the GMT zone for an ID it does
                  // not recognize.
                  thisZone =  TimeZone.getTimeZone( (String) object);
                  // The raw offset leaves out daylight time. For example, -12600000 ms gives -210
                  // minutes, so hours is -3 (division truncates) and minutes is abs(-210) % 60 =
                  // 30.
                  int offsetVal = ( thisZone.getRawOffset() / MILLIS_PER_MINUTE);
                  int hours  = offsetVal/ 60 ;
                  int minutes = Math.abs( offsetVal) % 60;

                  messageArguments[0] = new Long( hours);
                  messageArguments[1] = new Long( minutes);
                  messageArguments[2] = (String) object;

                  // Can't reuse StringBuffer every time, otherwise listbox will repeat
                  // the previous rendered text.
                  displayedText       = new StringBuffer();
                  zoneFormat.format(messageArguments, displayedText, new FieldPosition(0));
                  renderedLabel.setText( displayedText.toString() );
              }
              return renderedLabel;
          }
}
