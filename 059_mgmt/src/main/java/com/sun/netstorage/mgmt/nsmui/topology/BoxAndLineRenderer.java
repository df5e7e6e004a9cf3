package com.sun.netstorage.mgmt.nsmui.topology;

import javax.imageio.ImageIO;
import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.nsmui.util.HTMLTags;
import com.sun.netstorage.mgmt.nsmui.util.NSMPages;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Implementation of the topology image renderer (box-and-line topology maps)
 *
 */
public final class BoxAndLineRenderer implements TopologyRenderer {
    private static final String BUNDLE = "com.sun.netstorage.mgmt." +
            "nsmui.topology.Localization";
    
    // Colors
    
    /** Background color */
    private static final Color BG_COLOR = Color.white;
    
    /** Grayed color */
    private static final Color GRAYED_COLOR = Color.lightGray;
    
    /** Normal (non-gray) color */
    private static final Color NORMAL_COLOR = Color.black;
    
    // Layout constants
    
    /** Edge line elbow offset in pixels: horizontal */
    private static final int ELBOW_X = -1;
    
    /** Edge line elbow offset in pixels: vertical */
    private static final int ELBOW_Y = -1;
    
    /** Edge line elbow size in pixels */
    private static final int ELBOW_WIDTH = 3;
    
    /** Edge line elbow size in pixels */
    private static final int ELBOW_HEIGHT = 3;
    
    /** Spacing between the text and the image in host and device areas */
    private static final int TEXT_HSPACE = 5;
    
    /** Vertical spacing between the text and the image */
    private static final int TEXT_VSPACE = 0;
    
    /** Spacing between host boxes */
    private static final int HOST_SPACE = 5;
    
    /** Spacing between devices boxes */
    private static final int DEVICE_SPACE = 5;
    
    /** Spacing between switch boxes */
    private static final int SWITCH_SPACE = 10;
    
    /** Edge spacing in host and client areas */
    private static final int EDGE_SPACE = 6;
    
    /** Edge spacing in switch areas (between first/last edges and the box) */
    private static final int SWITCH_EDGE_SPACE = 3;
    
    /** Edge spacing for double-elbowed vertical edges */
    private static final int DOUBLE_ELBOW_EDGE_SPACE
            = EDGE_SPACE;
    
    /** Stroke for the edge-crossing overlay background */
    private final Stroke edgeCrossingStroke
            = new BasicStroke(ELBOW_WIDTH, BasicStroke.CAP_BUTT,
            BasicStroke.JOIN_BEVEL);
    
    /** Display font */
    private final Font font;
    
    /** Font rendering context */
    private final FontRenderContext fontContext;
    
    /** Offset from the top of text bounds to the top of the rendered image */
    private final int fontOffset;
    
    /** Object to synchronize on when accessing the bytes */
    private final Object bytesLock = new Object();
    
    /** Image source */
    private ImageGraph topology;
    
    /** Rendered image size */
    private Dimension size;
    
    /** Rendered image bytes */
    private byte[] bytes;
    
    /**
     * Default constructor.  Initializes fonts and such.
     */
    public BoxAndLineRenderer() {
        String fontName = Localization.getString(BUNDLE, "fontName");
        int fontSize = HTMLTags.stringToInt(Localization.getString(BUNDLE,
                "fontSize"), 10);
        font = new Font(fontName, Font.PLAIN, fontSize).deriveFont(
                Font.BOLD, fontSize);
        
        // Get a Graphics instance from a throwaway image, and use that to
        // initialize font rendering stuff
        BufferedImage grImg = new BufferedImage(1, 1,
                BufferedImage.TYPE_INT_RGB);
        Graphics2D gr = grImg.createGraphics();
        gr.setFont(font);
        fontContext = gr.getFontRenderContext();
        grImg.flush();
        
        fontOffset = HTMLTags.stringToInt(Localization.getString(BUNDLE,
                "fontOffset"), fontSize / 2);
    }
    
    /**
     * Renders an image graph into the image that will be sent to the
     * browser
     *
     * @param graph The graph to render
     */
    public void renderImage(ImageGraph graph) {
        this.topology = graph;
        
        Arrays.sort(graph.hosts);
        Arrays.sort(graph.switches);
        Arrays.sort(graph.devices);
        
        addHints(graph.hosts, false, 0);
        addHints(graph.switches, true, 1);
        addHints(graph.devices, false, 2);
        
        // Calculate sizes and positions
        
        int xpos = 0;
        int ypos = 0;
        int hostWidth;
        int switchHeight, deviceWidth;
        int boxWidth;
        
        hostWidth = calculateSizes(graph.hosts);
        switchHeight = calculateSizes(graph.switches);
        deviceWidth = calculateSizes(graph.devices);
        
        boxWidth = Math.max(hostWidth, deviceWidth);
        
        // Host boxes
        for (int i = 0; i < graph.hosts.length; i++) {
            Rectangle iBounds = ((Hints) graph.hosts[i].getHints())
                    .imageBounds;
            Rectangle tBounds = ((Hints) graph.hosts[i].getHints())
                    .textBounds;
            int height = Math.max(iBounds.height,
                    ((Hints) graph.hosts[i].getHints())
                    .getMinimumEdgesLength());
            
            iBounds.setLocation(boxWidth - iBounds.width,
                    ypos + (height - iBounds.height) / 2);
            tBounds.setLocation(
                    iBounds.x - TEXT_HSPACE - tBounds.width,
                    iBounds.y + (iBounds.height - tBounds.height) / 2
                    + fontOffset);
            
            ypos += height + HOST_SPACE;
        }
        
        // Leave room above the switches for the edges between switches
        // (each such edge is seen from both of its ends)
        int switchEdges = 0;
        for (int i = 0; i < graph.switches.length; i++) {
            ImageEdge[] edges = graph.switches[i].getEdges();
            for (int j = 0; j < edges.length; j++) {
                ImageNode other = edges[j].getOtherNode(graph.switches[i]);
                if (other != null && ((Hints) other.getHints()).verticalEdges)
                    switchEdges++;
            }
        }
        
        // Switches
        ypos += switchEdges / 2 * DOUBLE_ELBOW_EDGE_SPACE;
        xpos = boxWidth + SWITCH_SPACE;
        
        for (int i = 0; i < graph.switches.length; i++) {
            Rectangle iBounds = ((Hints) graph.switches[i].getHints())
                    .imageBounds;
            Rectangle tBounds = ((Hints) graph.switches[i].getHints())
                    .textBounds;
            
            int width = Math.max(((Hints) graph.switches[i].getHints()).
                    getMinimumEdgesLength(), Math.max(iBounds.width,
                    tBounds.width));
            
            iBounds.setLocation(xpos + (width - iBounds.width) / 2, ypos);
            tBounds.setLocation(xpos + (width - tBounds.width) / 2,
                    ypos + iBounds.height + TEXT_VSPACE + fontOffset);
            
            xpos += width + SWITCH_SPACE;
        }
        
        // Devices
        ypos += switchHeight + DEVICE_SPACE;
        for (int i = 0; i < graph.devices.length; i++) {
            Rectangle iBounds = ((Hints) graph.devices[i].getHints())
                    .imageBounds;
            Rectangle tBounds = ((Hints) graph.devices[i].getHints())
                    .textBounds;
            int height = Math.max(iBounds.height,
                    ((Hints) graph.devices[i].getHints()).getMinimumEdgesLength());
            
            iBounds.setLocation(boxWidth - iBounds.width,
                    ypos + (height - iBounds.height) / 2);
            tBounds.setLocation(
                    iBounds.x - TEXT_HSPACE - tBounds.width,
                    iBounds.y + (iBounds.height - tBounds.height) / 2
                    + fontOffset);
            ypos += height + DEVICE_SPACE;
        }
        
        int maxX = 0;
        int maxY = 0;
        
        ImageNode[] allBoxes = new ImageNode[graph.hosts.length
                + graph.switches.length + graph.devices.length];
        
        System.arraycopy(graph.hosts, 0, allBoxes, 0, graph.hosts.length);
        System.arraycopy(graph.switches, 0, allBoxes, graph.hosts.length,
                graph.switches.length);
        System.arraycopy(graph.devices, 0, allBoxes, graph.hosts.length
                + graph.switches.length, graph.devices.length);
        
        if (allBoxes != null) {
            for (int i = 0; i < allBoxes.length; i++) {
                Hints hints = (Hints) allBoxes[i].getHints();
                
                int edgeXPad = 0;
                int edgeYPad = 0;
                int minLength = hints.getMinimumEdgesLength();
                
                if (hints.verticalEdges) {
                    edgeXPad = Math.max(0,
                            (minLength - (int) hints.imageBounds.getWidth()) / 2);
                } else {
                    edgeYPad = Math.max(0,
                            (minLength - (int) hints.imageBounds.getHeight()) / 2);
                }
                
                maxX = Math.max(maxX, (int) hints.imageBounds.getMaxX() + edgeXPad);
                maxY = Math.max(maxY, (int) hints.imageBounds.getMaxY() + edgeYPad);
                maxX = Math.max(maxX, (int) hints.textBounds.getMaxX());
                maxY = Math.max(maxY, (int) hints.textBounds.getMaxY());
            }
        }
        
        size = new Dimension(maxX, maxY);
    }
    
    /**
     * Adds hints to all nodes in the given list of nodes.
     * @param array The array of nodes to add hints to
     * @param verticalEdges Whether the nodes' edges leave them vertically
     * @param aboveOrder This specifies in what order the nodes'
     * horizontal-side edges are drawn.  If some nodes have
     * aboveOrder i, they can not cross the edges from the nodes having
     * aboveOrder j &lt; i. However, two nodes having the same
     * aboveOrder do not necessarily have drawn their edges so as they
     * do not cross.
     */
    private void addHints(ImageNode[] array, boolean verticalEdges,
            int aboveOrder) {
        for (int i = 0; i < array.length; i++) {
            ImageNode node = array[i];
            Hints hints = new Hints(node, aboveOrder);
            node.setHints(hints);
            hints.verticalEdges = verticalEdges;
        }
    }
    
    /**
     * Calculates drawing hints for the given nodes.
     * @return The maximum x/width/whatever-they-call-it-in-the-orientation-used
     * of all nodes in the array.
     */
    private int calculateSizes(ImageNode[] array) {
        int max = 0;
        
        for (int i = 0; i < array.length; i++) {
            ImageNode node = array[i];
            // Get the hints
            Hints hints = (Hints) node.getHints();
            
            // Get the bounds
            Rectangle textBounds = font.getStringBounds((node.getText() != null)
                    ? node.getText() : "",
                    fontContext).getBounds();
            hints.textBounds = textBounds;
            hints.textOffset = textBounds.y;
            
            int imgW = (node.getImage() != null) ? node.getImage().getWidth(null) : -1;
            int imgH = (node.getImage() != null) ? node.getImage().getHeight(null) : -1;
            
            if (imgW == -1)
                imgW = 32;
            
            if (imgH == -1)
                imgH = 32;
            
            hints.imageBounds = new Rectangle(0, 0, imgW, imgH);
            hints.calculateEdgeLength();
            
            int width = hints.verticalEdges
                    ? textBounds.height + imgH + TEXT_VSPACE
                    : textBounds.width + imgW + TEXT_HSPACE;
            
            max = Math.max(max, width);
        }
        
        return max;
    }
    
    ///////////////////////////////////////////////////////////////////
    // TopologyRenderer implementation
    ///////////////////////////////////////////////////////////////////
    
    /** Returns the size of the rendered image */
    public Dimension getImageSize() {
        return new Dimension(size);
    }
    
    /** Returns the MIME type of the rendered image */
    public String getImageType() {
        return "image/jpeg";
    }
    
    /** Returns the bytes that represent the rendered image */
    public byte[] getImageBytes() {
        synchronized (bytesLock) {
            if (bytes == null)
                drawImage();
        }
        
        return bytes;
    }
    
    /**
     * Draws the image with all the hints in place, and stores the resulted
     * JPEG bytes in <code>this.bytes</code>
     */
    private void drawImage() {
        // Create an image and a graphics instance on it
        BufferedImage img = new BufferedImage(size.width, size.height,
                BufferedImage.TYPE_INT_RGB);
        Graphics2D gr = img.createGraphics();
        
        gr.setFont(font);
        
        // Clear the image
        gr.setColor(BG_COLOR);
        gr.fillRect(0, 0, size.width, size.height);
        
        // The nodes need to be drawn first
        drawNodes(gr, topology.hosts);
        drawNodes(gr, topology.switches);
        drawNodes(gr, topology.devices);
        
        // The edges need to be sorted before drawing
        sortHorizontalEdges(topology.hosts);
        sortHorizontalEdges(topology.devices);
        sortVerticalEdges(topology.switches);
        
        drawEdges(gr, topology.switches);
        
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "jpeg", out);
            bytes = out.toByteArray();
        } catch (IOException ioe) {
            bytes = new byte[0];
        }
        
        gr.dispose();
        img.flush();
    }
    
    /**
     * Draws the boxes, text, and icons for the nodes in the given array
     * @param gr The graphics on which to draw
     * @param array A array of nodes to draw the stuff for
     */
    private void drawNodes(Graphics2D gr, ImageNode[] array) {
        for (int i = 0; i < array.length; i++) {
            ImageNode node = array[i];
            Hints hints = (Hints) node.getHints();
            
            if (hints.imageBounds != null && node.getImage() != null)
                gr.drawImage(node.getImage(),
                        hints.imageBounds.x, hints.imageBounds.y, null);
            
            if (hints.textBounds != null && node.getText() != null) {
                gr.setColor(node.isGrayed() ? GRAYED_COLOR : NORMAL_COLOR);
                gr.drawString(node.getText(), hints.textBounds.x,
                        hints.textBounds.y - hints.textOffset);
            }
        }
    }
    /**
     * Sorts the edges ascending in their order in the order of drawing
     *
     * @param nodes The nodes which edges need sorting
     */
    private void sortHorizontalEdges(ImageNode[] nodes) {
        for (int i = 0; i < nodes.length; i++) {
            nodes[i].sortEdges(new HorizontalEdgeComparator(nodes[i]));
        }
    }
    /**
     * Sorts the edges ascending in their order in the order of drawing
     *
     * @param nodes The nodes which edges need sorting
     */
    private void sortVerticalEdges(ImageNode[] nodes) {
        for (int i = 0; i < nodes.length; i++) {
            nodes[i].sortEdges(new VerticalEdgeComparator(nodes[i]));
        }
    }
    
    /**
     * Draws lines that represent edges for the nodes in the given array.
     * Makes the obvious assumptions about those nodes' orientations here
     * and in the drawEdge method.
     *
     * @param gr The graphics on which to draw
     * @param array A array of nodes to draw the edges for
     */
    private void drawEdges(Graphics2D gr, ImageNode[] array) {
        for (int pass = 0; pass < 4; pass++) {
            // Distance above the switches of the next switch-to-switch edge
            int switchEdgeOffset = SWITCH_EDGE_SPACE;
            
            // Passes 0 and 1 draw the grayed edges, passes 2 and 3 the
            // normal ones over them; even passes draw the edge lines, odd
            // passes the edge images.
            for (int i = 0; i < array.length; i++) {
                ImageNode node = array[i];
                Hints hints = (Hints) node.getHints();
                
                Point[] points = hints.getEdgeIntersections();
                
                for (int j = 0; j < points.length; j++) {
                    // Corresponding edge
                    Point p = points[j];
                    ImageEdge edge = node.getEdges()[j];
                    ImageNode other = edge.getOtherNode(node);
                    ImageNode top = hints.verticalEdges
                            ? node : other;
                    ImageNode bottom = hints.verticalEdges
                            ? other : node;
                    Hints topHints = (top != null) ? (Hints) top.getHints() : null;
                    Hints bottomHints = (bottom != null) ? (Hints) bottom.getHints() : null;
                    
                    // Skip edges without an intersection point or other node
                    if (p == null || bottom == null)
                        continue;
                    
                    if (bottomHints.verticalEdges) {
                        // Each switch-to-switch edge runs higher than the previous one
                        switchEdgeOffset += DOUBLE_ELBOW_EDGE_SPACE;
                    }
                    
                    int pass2grayed = edge.isGrayed() ? 1 : 0;
                    int pass2 = (pass == 0) || (pass == 1) ? 1 : 0;
                    
                    int innerOuter = (pass == 0) || (pass == 2) ? 1 : 0;
                    
                    if (pass2grayed == pass2) {
                        if (!bottomHints.verticalEdges) {
                            int[] xPoints = new int[] {
                                p.x,
                                p.x,
                                p.x <= bottomHints.imageBounds.x
                                ? (int) bottomHints.imageBounds.getMinX()
                                : (int) bottomHints.imageBounds.getMaxX()
                            };
                            int[] yPoints = new int[] {
                                p.y <= topHints.imageBounds.y
                                ? (int) (topHints.imageBounds.getMinY() - SWITCH_EDGE_SPACE)
                                : (int) (topHints.textBounds.getMaxY() + TEXT_VSPACE),
                                p.y,
                                p.y
                            };
                            if (innerOuter != 0) {
                                drawEdge(gr, xPoints, yPoints, edge);
                            } else if (edge.getImage() != null) {
                                drawEdgeImage(gr, xPoints[1], yPoints[1],
                                        edge.getImage());
                            }
                        } else {
                            int y = (int) Math.min(topHints.imageBounds.getMinY(),
                                    bottomHints.imageBounds.getMinY()) - switchEdgeOffset;
                            
                            int[] xPoints = new int[] {
                                p.x,
                                p.x,
                                p.y,
                                p.y,
                            };
                            
                            int[] yPoints = new int[] {
                                (int) topHints.imageBounds.getMinY() - SWITCH_EDGE_SPACE,
                                y,
                                y,
                                (int) bottomHints.imageBounds.getMinY() - SWITCH_EDGE_SPACE,
                            };
                            
                            if (innerOuter != 0) {
                                drawEdge(gr, xPoints, yPoints, edge);
                            } else if (edge.getImage() != null) {
                                drawEdgeImage(gr, xPoints[1], yPoints[1],
                                        edge.getImage());
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Draws a single edge based on the given points.
     * @param xPoints The X coordinates of points
     * @param yPoints The Y coordinates of points
     * @param edge The edge to draw
     */
    public void drawEdge(Graphics2D gr, int[] xPoints, int[] yPoints,
            ImageEdge edge) {
        int numPoints = Math.min(xPoints.length, yPoints.length);
        Color color = edge.isGrayed() ? GRAYED_COLOR : edge.getColor();
        
        gr.setStroke(edgeCrossingStroke);
        gr.setColor(BG_COLOR);
        gr.drawPolyline(xPoints, yPoints, numPoints);
        
        gr.setStroke(new BasicStroke(1));
        gr.setColor(color);
        gr.drawPolyline(xPoints, yPoints, numPoints);
        
        if (!edge.isGrayed()) {
            for (int i = 1; i < numPoints - 1; i++) {
                if (i > 1 || edge.getImage() == null) {
                    drawEdgeElbow(gr, xPoints[i], yPoints[i], color, BG_COLOR);
                }
            }
        }
    }
    
    /**
     * Draws an edge image
     * @param gr The graphics on which to draw
     * @param x The X coordinate of the center of the image
     * @param y The Y coordinate of the center of the image
     * @param img The image to draw
     */
    public void drawEdgeImage(Graphics2D gr, int x, int y, Image img) {
        gr.drawImage(img, x - img.getWidth(null) / 2,
                y - img.getHeight(null) / 2, null);
    }
    
    /**
     * Draws an edge elbow centered at some point.
     * @param gr The graphics on which to draw
     * @param x The X coordinate of the point
     * @param y The Y coordinate of the point
     * @param color The color to draw the elbow in
     * @param bgColor The background color
     */
    public void drawEdgeElbow(Graphics2D gr, int x, int y, Color color,
            Color bgColor) {
        gr.setColor(color);
        gr.fillRect(x + ELBOW_X, y + ELBOW_Y, ELBOW_WIDTH, ELBOW_HEIGHT);
        gr.setColor(bgColor);
        gr.fillRect(x + ELBOW_X + 1, y + ELBOW_Y + 1, ELBOW_WIDTH - 2, ELBOW_HEIGHT - 2);
    }
    
    /** HTML image map tag */
    public String getImageMapTag(String mapName) {
        StringBuffer tag = new StringBuffer();
        
        tag.append("<map name=\"");
        tag.append(mapName);
        tag.append("\">\n");
        
        appendAreaTags(tag, topology.hosts);
        appendAreaTags(tag, topology.switches);
        appendAreaTags(tag, topology.devices);
        
        final int size = 4;
        Rectangle r = new Rectangle(this.size.width - size, 0, size, size);
        String url = NSMPages.getPageURL(NSMPages.TOPOLOGY_PAGE);
        url = HTMLTags.modifyURLParameter(url, "stubDB", "EN_GJ");
        url = HTMLTags.modifyURLParameter(url, "fabric", "NSM Team");
        appendAreaTag(tag, r, "", url);
        
        tag.append("</map>\n");
        
        return tag.toString();
    }
    
    private void appendAreaTags(StringBuffer tag, ImageNode[] nodeArr) {
        for (int i = 0; i < nodeArr.length; i++) {
            if (!nodeArr[i].isGrayed()) {
                appendAreaTag(tag, ((Hints) nodeArr[i].getHints()).imageBounds,
                        nodeArr[i].getLinkText(),
                        nodeArr[i].getLinkURL());
                appendAreaTag(tag, ((Hints) nodeArr[i].getHints()).textBounds,
                        nodeArr[i].getLinkText(),
                        nodeArr[i].getLinkURL());
            }
        }
    }
    
    private static void appendAreaTag(StringBuffer tag, Rectangle bounds,
            String altText, String url) {
        if (bounds != null && (altText != null || url != null)) {
            tag.append("  <area shape=\"rect\" coords=\"");
            tag.append((int) bounds.getMinX());
            tag.append(',');
            tag.append((int) bounds.getMinY());
            tag.append(',');
            tag.append((int) bounds.getMaxX());
            tag.append(',');
            tag.append((int) bounds.getMaxY());
            tag.append('"');
            
            if (altText != null) {
                tag.append(" alt=\"");
                appendAttributeText(tag, altText);
                tag.append('"');
            }
            
            if (url != null) {
                tag.append(" href=\"");
                appendAttributeText(tag, url);
                tag.append('"');
            }
            
            tag.append(">\n");
        }
    }
    
    /**
     * Appends text to an HTML attribute value, encoding the characters
     * that have a meaning in markup.
     */
    private static void appendAttributeText(StringBuffer tag, String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&':
                    tag.append("&amp;");
                    break;
                case '<':
                    tag.append("&lt;");
                    break;
                case '>':
                    tag.append("&gt;");
                    break;
                case '"':
                    tag.append("&quot;");
                    break;
                case '\'':
                    tag.append("&#39;");
                    break;
                default:
                    tag.append(c);
            }
        }
    }
    
    /**
     * Non-public helper class to store various bits of
     * information about ImageNodes.  To avoid having to define the sub-class
     * render hints as either Object or something like HostRenderHints
     */
    static final class Hints {
        /** Bounds of the image */
        public Rectangle imageBounds;
        
        /** Bounds of the text */
        public Rectangle textBounds;
        
        /** Offset from the top of the rectangle to the top of the text */
        public int textOffset;
        
        /**
         * If true, edges leave the node vertically; otherwise,
         * horizontally.
         */
        public boolean verticalEdges;
        
        /** Edge stuff */
        public int relativeAboveEdgeStart, relativeBelowEdgeStart,
                edgeDelta;
        
        /**
         * The order in which the edges for this node are drawn above
         * the corresponding box.
         */
        private final int aboveOrder;
        
        /** Associated node */
        private final ImageNode node;

        /**
         *   Creates hints on a node
         */
        public Hints(ImageNode node, int aboveOrder) {
            this.node = node;
            this.aboveOrder = aboveOrder;
        }

        /**
         * Calculates edge length hints
         */
        public void calculateEdgeLength() {
            ImageEdge[] edges = node.getEdges();
            if (edges.length > 0) {
                int nodeLength = verticalEdges ? (int) imageBounds.getWidth()
                        : (int) imageBounds.getHeight();
                edgeDelta = EDGE_SPACE;
                int numAbove = 0;
                
                // Count the edges drawn above the node
                for (int i = 0; i < edges.length; i++) {
                    ImageNode other = edges[i].getOtherNode(node);
                    if (drawAbove(other))
                        numAbove += 1;
                }
                
                relativeAboveEdgeStart = (nodeLength - edgeDelta * (numAbove - 1)) / 2;
                relativeBelowEdgeStart = (nodeLength
                        - edgeDelta * (edges.length - numAbove - 1)) / 2;
            }
        }
        
        public boolean drawAbove(ImageNode other) {
            return (other != null)
                    && (aboveOrder >= ((Hints) other.getHints()).aboveOrder);
        }

        /** Returns the minimal length of the side to always fit in all edges */
        public int getMinimumEdgesLength() {
            // +1 is for at least half space on left/above (both sides)
            return (node.getEdges().length + 1) * EDGE_SPACE;
        }

        /**
        * Calculates and returns edge intersection points
        * with the node side, for this kind of
        * node only does something if there are any edges
        *
        * @return An array of points corresponding to the node edges; an
        *      entry is null if the edge is not drawn from this node
        */
        public Point[] getEdgeIntersections() {
            ImageEdge[] edges = node.getEdges();
            int belowEdgeStart = getBelowEdgeStart();
            int aboveEdgeStart = getAboveEdgeStart();
            
            Point[] points = new Point[edges.length];

            for (int i = 0; i < edges.length; i++) {
                ImageNode other = edges[i].getOtherNode(node);
                
                if (other == null)
                    continue;
                
                Hints otherHints = (Hints)other.getHints();
                
                if (imageBounds.getMinX() < otherHints.imageBounds.getMinX()) {
                    // So the edges don't get drawn twice
                    points[i] = null;

                    // Still reserve the slot so the following edges stay aligned
                    if (aboveOrder == otherHints.aboveOrder) {
                        aboveEdgeStart += edgeDelta;
                    }
                    
                    continue;
                }
                
                int otherIndex = otherHints.getIndex(edges[i]);
                
                if (otherIndex == -1) {
                    points[i] = null;
                    continue;
                }
                
                boolean other2nodeDrawAbove = drawAbove(other);
                boolean node2otherDrawAbove = otherHints.drawAbove(node);
                
                int otherEdgeStart =  node2otherDrawAbove ? otherHints.getAboveEdgeStart()
                        : otherHints.getBelowEdgeStart();
                
                if (other2nodeDrawAbove) {
                    points[i] = new Point(aboveEdgeStart,
                            otherEdgeStart + otherHints.edgeDelta * otherIndex);
                    aboveEdgeStart += edgeDelta;
                } else {
                    points[i] = new Point(belowEdgeStart,
                            otherEdgeStart + otherHints.edgeDelta * otherIndex);
                    belowEdgeStart += edgeDelta;
                }
            }

            return points;
        }

        private int getBelowEdgeStart() {
            return relativeBelowEdgeStart + (verticalEdges ? imageBounds.x : imageBounds.y);
        }

        private int getAboveEdgeStart() {
            return relativeAboveEdgeStart + (verticalEdges ? imageBounds.x : imageBounds.y);
        }
        
        private int getIndex(ImageEdge edge) {
            ImageEdge[] edges = node.getEdges();
            int index;
            for (index = edges.length - 1; index >= 0 && edges[index] != edge;
            index--);
            
            return index;
        }
    }

    /**
     * Sorts edges by the horizontal position of their other nodes, right
     * to left; the order is reversed when the node lies below the other
     * node. Edges to nodes at the same position are ordered by hash code.
     */
    private static class HorizontalEdgeComparator implements Comparator {

        /** Node from which to compare edges */
        private ImageNode node;

        /** Creates a new comparator for the given node */
        public HorizontalEdgeComparator(ImageNode node) {
            this.node = node;
        }

        public int compare(Object o1, Object o2) {
            if (!(o1 instanceof ImageEdge) || !(o2 instanceof ImageEdge))
                return 0;

            ImageNode n1 = ((ImageEdge)o1).getOtherNode(node);
            ImageNode n2 = ((ImageEdge)o2).getOtherNode(node);
      
            if (n1 == null || n2 == null)
                return (n1 == null
                        ? (n2 == null ? 0 : -1)
                        : 1);

            Hints nodeHints = (Hints)node.getHints();
            Hints n1Hints = (Hints)n1.getHints();
            Hints n2Hints = (Hints)n2.getHints();
            
            int comp = n2Hints.imageBounds.x - n1Hints.imageBounds.x;
            
            if (comp == 0)
                comp = o1.hashCode() - o2.hashCode();

            return (nodeHints.imageBounds.y > n1Hints.imageBounds.y
                    ? -comp : comp);
        }
    }

    /**
     * Sorts edges by the side of the node their other nodes lie on (left,
     * above, right, below), then by the position of the other nodes on
     * that side. Edges to nodes at the same position are ordered by hash
     * code.
     */
    private static class VerticalEdgeComparator implements Comparator {

        /** Node from which to compare edges */
        private ImageNode node;

        // The constants are ordered as well
        public static final int LEFT = 0;
        public static final int ABOVE = 1;
        public static final int RIGHT = 2;
        public static final int BELOW = 3;

        /** Creates a new comparator for the given node */
        public VerticalEdgeComparator(ImageNode node) {
            this.node = node;
        }

        public int compare(Object o1, Object o2) {
            if (!(o1 instanceof ImageEdge) || !(o2 instanceof ImageEdge))
                return 0;

            ImageNode n1 = ((ImageEdge)o1).getOtherNode(node);
            ImageNode n2 = ((ImageEdge)o2).getOtherNode(node);
      
            if (n1 == null || n2 == null)
                return (n1 == null
                        ? (n2 == null ? 0 : -1)
                        : 1);

            Hints nodeHints = (Hints)node.getHints();
            Hints n1Hints = (Hints)n1.getHints();
            Hints n2Hints = (Hints)n2.getHints();
            
            int t2 = getType(nodeHints, n2Hints);
            int t1 = getType(nodeHints, n1Hints);
            if (t1 != t2) return t1 - t2;
            
            int comp = 0;
            switch (t1) {
                case LEFT:
                    comp = n1Hints.imageBounds.x - n2Hints.imageBounds.x;
                    break;
                case ABOVE:
                    comp = n2Hints.imageBounds.y - n1Hints.imageBounds.y;
                    break;
                case RIGHT:
                    comp = n2Hints.imageBounds.x - n1Hints.imageBounds.x;
                    break;
                case BELOW:
                    comp = n1Hints.imageBounds.y - n2Hints.imageBounds.y;
                    break;
            }

            if (comp == 0) {
                comp = o2.hashCode() - o1.hashCode();
                
                if (t1 == LEFT)
                    comp = -comp;
            }

            return comp;
        }

        public int getType(Hints nodeHints, Hints otherHints) {
            if (otherHints.imageBounds.y < nodeHints.imageBounds.y)
                return ABOVE;
            else if (otherHints.imageBounds.y > nodeHints.imageBounds.y)
                return BELOW;
            else if (otherHints.imageBounds.x < nodeHints.imageBounds.x)
                return LEFT;
            else
                return RIGHT;
        }
    }
}
