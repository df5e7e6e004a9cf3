package com.sun.netstorage.nasmgmt.gui.ui;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
    NFLabel is a generic component used to show icon or text. All custom 
    labels shall extend from this base label.
*/

public class NFLabel extends JLabel implements IColorSchemes, IUiConst {
    
    /**
        Constructor for NFLabel
    */
    public NFLabel () {
        super();
    }
    
    /**
        Constructor for NFLabel
        @param text, label text to display
    */
    public NFLabel (String text) {
        super(text);
    }
    
    /**
        Constructor for NFLabel
        @param text, label text to display
        @param tipTxt Tip to display when hovered over
    */
    public NFLabel (String text, String tipTxt) {
        super(text);
        // This is the only constructor that sets a tooltip.
        this.setToolTipText(tipTxt);

    }
    
    /**
        Constructor for NFLabel
        @param image, label image
    */    
    public NFLabel (Icon image) {
        super(image);
    }
    
    /**
        Constructor for NFLabel
        @param text, label text to display
        @param image, label image
        @param horzAlignment, horizontal alignment of the label
    */  
    public NFLabel (String text, Icon image, int horzAlignment) {
        super(text, image, horzAlignment);
    }
    
    /**
        Constructor for NFLabel
        @param text, name of the label 
        @param horzAlignment, horizontal alignment of the label
    */ 
    public NFLabel (String text, int horzAlignment) {
        super(text, horzAlignment);
    }
    
}
