package com.sun.netstorage.nasmgmt.gui.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.io.IOException;
import java.io.Serializable;
import java.net.URL;

import javax.swing.JEditorPane;

/**
 * Extend editorpane to take care of printing
 *
 */

public class NFPrintableEditorPane extends JEditorPane implements Printable, Serializable
{
    public NFPrintableEditorPane(URL url) throws IOException
    {
        super(url);
    }

    public NFPrintableEditorPane(String type, String text)
    {
        super(type, text);
    }

    public int print(Graphics g, PageFormat pf, int pageIndex)
        throws PrinterException
    {
        Graphics2D g2d = (Graphics2D) g;
        // Draw in black
        g2d.setColor(Color.BLACK);        
        // Get component's size and compute necessary scalings.
        Dimension dim = this.getSize();
        double cHeight = dim.height;
        double cWidth = dim.width;
        double pageHeight = pf.getImageableHeight();
        double pageWidth  = pf.getImageableWidth();
        double nScanlines = 0;
        if (0 == pageIndex)
        {
        // The first page takes 654 component scanlines and each later page takes 650.
        nScanlines = 654;
        }
        else
        {
        // number of displayable scanlines per NFEditPane actually yields values lesser than 650
        nScanlines = 650;
        }

        // Scale to fit printable width of the page
        double scaleX = pageWidth/cWidth; 
        // This scales the chosen number of scanlines to fill the printable height.
        double scaleY = ( pageHeight/nScanlines );

        // Define number of pages
        int numPages = (int) Math.ceil(scaleY*cHeight/pageHeight);
        // The count is the scaled component height divided by the page height. For example, with
        // 1300 lines and 650 per page, this gives 2 pages.
        if (pageIndex >= numPages)
        {
        return NO_SUCH_PAGE;
        }

        // Translate only by multiplies of page size, since
        // we want to print whole lines.
        g2d.translate(pf.getImageableX(), pf.getImageableY());        
        // The offset is the number of component scanlines on all earlier pages (654 on the first,
        // 650 on each later one), in component units, because it is applied after the scale below.
        g2d.scale(scaleX, scaleY);
        g2d.translate(0.0, pageIndex == 0 ? 0.0 : -(654.0 + (pageIndex - 1) * 650.0));
        this.paint(g2d);
        return PAGE_EXISTS;
        }
    }
