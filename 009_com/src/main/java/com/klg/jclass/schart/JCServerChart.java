package com.klg.jclass.schart;

import com.klg.jclass.chart.ChartDraw;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartLabel;
import com.klg.jclass.chart.JCChartLabelManager;
import com.klg.jclass.chart.JCDataIndex;
import com.klg.jclass.util.ServerRenderer;
import com.klg.jclass.util.graphics.DefineShape;
import com.klg.jclass.util.graphics.ImageMapURLRetriever;
import com.klg.jclass.util.graphics.PopupInfo;
import com.klg.jclass.util.graphics.PopupRenderer;
import com.klg.jclass.util.swing.encode.JCEncodeComponent;
import com.klg.jclass.util.swing.encode.JPEGEncoder;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.JComponent;

/**
 * This class represents the main component of ServerChart.  It extends JCChart such that
 * it implements PopupRenderer (for rendering popups in SWF) and ImageMapURLRetriever
 * (for generating image map tags - HTML, etc.).  It may be instantiated programmatically,
 * or through servlet tags or string formats.
 */
public class JCServerChart extends JCChart implements PopupRenderer,
                                                      ImageMapURLRetriever {
    /*
     * Instance Variables
     */

    ImageMapHandler imageMapHandler      = null;
    /**
     * Created on first use by getTagGenerator(); setTagGenerator replaces it.
     */
    TagGenerator    tagGenerator         = null;
    /**
     * While null, getImageMapURLStrings returns two nulls. Set only by the SWF methods that take
     * rules, and kept for every later encode.
     */
    protected       ImageMapTagRules tagRules = null;
    protected       ImageMapRules mapRules = null;

    /**
     * A list of the drawable classes we use
     */
    public static String[] drawables = { "com.klg.jclass.schart.SSPlotChartDraw",
                                         "com.klg.jclass.schart.SSPlotChartDraw",
                                         "com.klg.jclass.schart.SSPolarChartDraw",
                                         "com.klg.jclass.schart.SSRadarChartDraw",
                                         "com.klg.jclass.schart.SSAreaRadarChartDraw",
                                         "com.klg.jclass.schart.SSHiloChartDraw",
                                         "com.klg.jclass.schart.SSHLOCChartDraw",
                                         "com.klg.jclass.schart.SSCandleChartDraw",
                                         "com.klg.jclass.schart.SSAreaChartDraw",
                                         "com.klg.jclass.schart.SSBarChartDraw",
                                         "com.klg.jclass.schart.SSStackBarChartDraw",
                                         "com.klg.jclass.schart.SSPieChartDraw",
                                         "com.klg.jclass.schart.SSStackAreaChartDraw"
                                       };

    public JCServerChart(){
        super();
    }
    public JCServerChart(int chartType) {
        super(chartType);
    }
    public JCServerChart(int chartType, Locale currentLocale) {
        super(chartType, currentLocale);
    }
    public JCServerChart(Locale currentLocale) {
        super(currentLocale);

    }

    public void addNotify() {
        super.addNotify();
    }

    /**
     * Creates a file stream for the given file name
     */
    public FileOutputStream createFileStream(String fileName) {
        // Returns null when the file cannot be opened; every caller checks for null before
        // encoding.
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fos;
    }

    /**
     * create an image in memory for us to draw into
     */
    protected Image createLocalImage(int width, int height){
        // TYPE_INT_ARGB keeps an alpha channel, so undrawn areas stay transparent.
        return com.klg.jclass.util.ServerRenderer.createNewImage(width, height, java.awt.image.BufferedImage.TYPE_INT_ARGB);
    }

    /**
     * Encodes this canvas using the specified encoding.
     * @param encoding the encoding to use.
     * @param os the OutputStream to use
     * @see com.klg.jclass.chart.JCChart
     */
    public void encode(JCEncodeComponent.Encoding encoding, OutputStream os){
        // Image-based encodings get a fresh snapshot of the chart. Every other encoding is given
        // the component itself.
        if( JCEncodeComponent.isImageBasedEncoding(encoding)){
            Image snapshot = snapshot();
            encodeImage(encoding, snapshot, os);
        }else{
            try{
                JCEncodeComponent.encode(encoding, this, os);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Encodes the current contents into the provided OutputStream as a GIF.
     * @param os the OutputStream to encode into.
     */
    public void encodeAsGIF(OutputStream os){
       encode(JCEncodeComponent.GIF, os);
    }

    /**
     * Encodes the current contents into the provided OutputStream as a JPEG, using
     * the default quality.
     * @param os the OutputStream to encode into.
     */
    public void encodeAsJPEG(OutputStream os){
       encode(JCEncodeComponent.JPEG, os);
    }

    /**
     * Encodes the current contents into the provided OutputStream as a JPEG, specifying
     * the quality to encode with.
     * @param os the OutputStream to encode into.
     * @param quality the image quality to use
     */
    public void encodeAsJPEG(OutputStream os, float quality){
           // Goes straight to JPEGEncoder so the quality can be set, bypassing encode(). Errors
           // are printed, not thrown.
           Image snapshot = snapshot();
           JPEGEncoder jpe = new JPEGEncoder();
           jpe.setQuality( quality );
           try{
               jpe.saveImage( snapshot, os );
           } catch (Exception e) {
               e.printStackTrace();
           }
    }

    /**
     * Encodes the current contents into the provided OutputStream as a PNG.
     * @param os the OutputStream to encode into.
     */
    public void encodeAsPNG(OutputStream os){
       encode(JCEncodeComponent.PNG, os);
    }

    /**
     * Encodes the current Canvas as SVG.
     * @param os the OutputStream to encode into.
     */
    public void encodeAsSVG(OutputStream os){
       encode(JCEncodeComponent.SVG, os);
    }

    /**
     * Encodes the current Canvas as SWF.
     * @param os the OutputStream to encode into.
     */
    public void encodeAsSWF(OutputStream os){
       encode(JCEncodeComponent.SWF, os);
    }

    public void encodeAsSWF(OutputStream os, ImageMapTagRules tagRules){
        this.tagRules = tagRules;
        // A fresh ImageMapRules is created on each call. tagRules stays on the chart after this
        // returns.
        this.mapRules = new ImageMapRules();
        encode(JCEncodeComponent.SWF, os);
    }

    /**
     * Encodes the given image in the given format
     */
    public void encodeImage(JCEncodeComponent.Encoding encoding, Image image, OutputStream os){
        try{
            JCEncodeComponent.encode(encoding, image, os);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the current contents into the specified file as a GIF.
     * @param fileName the filename.
     */
    public void encodeToGIFFile(String fileName) {
        // When the file can't be opened, nothing is written. Encoder exceptions are caught inside
        // encode(), so the close below is still reached.
        FileOutputStream fos = createFileStream(fileName);
        if ( fos != null )
          encodeAsGIF(fos);
        try {
            if ( fos != null )
                fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the current contents into the specified file as a JPEG.
     * @param fileName the filename.
     */
    public void encodeToJPEGFile(String fileName) {
        FileOutputStream fos = createFileStream(fileName);
        if ( fos != null )
          encodeAsJPEG(fos);
        try {
            if ( fos != null )
                fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the current contents into the specified file as JPEG, specifying the
     * quality to encode with.
     * @param fileName the filename to use.
     * @param quality the image quality to use
     */
    public void encodeToJPEGFile(String fileName, float quality) {
        FileOutputStream fos = createFileStream(fileName);
        if ( fos != null )
            encodeAsJPEG(fos,quality);
        try {
            if ( fos != null )
                fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the current contents into the specified file as a PNG.
     * @param fileName the filename.
     */
    public void encodeToPNGFile(String fileName) {
        FileOutputStream fos = createFileStream(fileName);
        if ( fos != null )
          encodeAsPNG(fos);
        try {
            if ( fos != null )
                fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the current contents into the specified file as SVG.
     * @param fileName the filename.
     */
    public void encodeToSVGFile(String fileName) {
        FileOutputStream fos = createFileStream(fileName);
        if ( fos != null )
          encodeAsSVG(fos);
        try {
            if ( fos != null )
                fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the current contents into the specified file as SWF.
     * @param fileName the filename.
     */
    public void encodeToSWFFile(String fileName) {
        FileOutputStream fos = createFileStream(fileName);
        if ( fos != null )
          encodeAsSWF(fos);
        try {
            if ( fos != null )
                fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void encodeToSWFFile(String fileName, ImageMapTagRules tagRules) {
        FileOutputStream fos = createFileStream(fileName);
        // The rules are installed before the null check, so they stay set even when the file can't
        // be opened.
        this.tagRules = tagRules;
        this.mapRules = new ImageMapRules();
        if ( fos != null )
          encodeAsSWF(fos);
        try {
            if ( fos != null )
                fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * For ServerChart, the label manager is a JCServerChartLabelManager,
     * created on first use.
     * @see com.klg.jclass.chart.JCChartLabelManager
     */
    public JCChartLabelManager getChartLabelManager(){
        if ( chartLabelManager == null){
            try{

                // Loaded by class name. If that fails, null is returned and the load is tried
                // again on the next call.
                chartLabelManager = (JCChartLabelManager) Class.forName( "com.klg.jclass.schart.JCServerChartLabelManager" ).newInstance();
                chartLabelManager.setParentChart(this);
            } catch ( Exception e ){
            }
        }
        return chartLabelManager;
    }

    /**
     * Get the ImageMapHandler for this chart.
     */
    public ImageMapHandler getImageMapHandler(){
        if(imageMapHandler == null){
            try{
                // The handler is tied to this chart through setParent. On failure the field stays
                // null and the next call tries again.
                imageMapHandler = (ImageMapHandler)Class.forName("com.klg.jclass.schart.ImageMapHandler").newInstance();
                imageMapHandler.setParent(this);
            } catch (Exception e){
                imageMapHandler = null;
            }
        }
        return imageMapHandler;
    }

    /**
     * Returns the image map tag strings for this point using the
     * current ImageMapTagRules.
     * See com.klg.jclass.chart.JCChart
     * @param hit An object that identifies the datapoint.
     * @return Two strings at the following indicies (both null when
     * no tag rules are set or the hit is not a JCDataIndex):
     * <ul>
     * <li><i>0</i> - the href tag string.</li>
     * <li><i>1</i> - the extras tag string.</li>
     * </ul>
     */
    public String[] getImageMapURLStrings(Object hit){
        String[] urlStrings = new String[2];
        // The result always has two slots. The view number is the view's position in this chart's
        // data list.
        if ( hit instanceof JCDataIndex && tagRules != null ){
            JCDataIndex dataIndex = (JCDataIndex)hit;
            urlStrings[0] = tagRules.getHrefTagString(this.mapRules,
                                                this.data.indexOf(dataIndex.getDataView()),
                                                dataIndex.getSeriesIndex(),
                                                dataIndex.getPoint());
            urlStrings[1] = tagRules.getExtrasTagString(this.mapRules,
                                                this.data.indexOf(dataIndex.getDataView()),
                                                dataIndex.getSeriesIndex(),
                                                dataIndex.getPoint());
        }
        return urlStrings;
    }

    /**
     * For ServerChart, the shape offset is defined as the location of the
     * chart area.
     */
    public Point getShapeOffset(){
        // Image map shapes are drawn relative to the chart area, so its top-left corner is the
        // offset.
        return this.chartArea.getLocation();
    }

    /**
     * Get the TagGenerator for this chart.
     */
    public TagGenerator getTagGenerator(){
        if(tagGenerator == null){
            try{
                // Defaults to HTMLTagGenerator. Unlike the image map handler, it is not given a
                // parent.
                tagGenerator = (TagGenerator)Class.forName("com.klg.jclass.schart.HTMLTagGenerator").newInstance();
            } catch (Exception e){
                tagGenerator = null;
            }
        }
        return tagGenerator;
    }

    /**
     * Initialize the chart
     * This implementation will register the
     * list of drawables known for this chart.
     */
    protected void init(){
        // Always registers 13 slots. Slot i takes drawables[i], and slots past the end of a
        // shorter array stay null.
        String[] realDrawables = new String[13];
        for(int i=0;i<=12;i++){
            if(i<drawables.length)
                realDrawables[i]=drawables[i];
        }
        ChartDraw.setDrawables(realDrawables);

        // Drawables are registered before the base initialisation runs.
        super.init();
    }

    protected void moreAddNotify(){
        doLayout();
    }

    /**
     * See com.klg.jclass.util.graphics.PopupRenderer
     */
    public Map renderPopups( Graphics g){
        // Shape ids can only be tracked on a DefineShape graphics. Any other graphics gets null
        // and nothing is drawn.
        if ( !(g instanceof DefineShape ) ) {
            return null;
        }
        DefineShape shapeGraphics = (DefineShape) g;
        // With the default JCServerChartLabelManager, auto labels are not dwell labels, so they
        // get no popup here.
        List tips = this.getChartLabelManager().getChartLabels();
        if ( tips == null ){
            return null;
        }
        Hashtable results = new Hashtable();
        for ( int i = 0; i < tips.size(); i++ ){
            JCChartLabel lbl = (JCChartLabel) tips.get(i);
            // only dwell labels with attach method 3 get popups
            if ( lbl.isDwellLabel() &&
                 lbl.getAttachMethod() == 3 ){

                JComponent comp = lbl.getComponent();
                if ( comp != null ){
                    //Create Connector
                    int connectorStart = shapeGraphics.getLastShapeId();
                    shapeGraphics.setShapePlacement( false );
                    g.setColor(this.getForeground());
                    lbl.drawConnector(g);
                    int connectorEnd = shapeGraphics.getLastShapeId();
                    if ( connectorEnd == connectorStart ) {
                        connectorEnd = -1;
                    }else {
                        connectorStart = connectorEnd;
                    }

                    //Create Text
                    comp.paint(g);
                    int textShapeId = shapeGraphics.getLastShapeId();

                    // Keyed by data index, so a later label on the same point replaces an earlier
                    // one.
                    results.put(lbl.getDataIndex(),
                                new PopupInfo(  new Point(connectorStart + 1, textShapeId),
                                                connectorEnd,
                                                comp.getLocation()));
                }
            }
        }
        return results;
    }

    /**
     * @see #getImageMapHandler
     */
    public void setImageMapHandler(ImageMapHandler imageMapHandler){
        this.imageMapHandler = imageMapHandler;
    }

    /**
     * @see #getTagGenerator
     */
    public void setTagGenerator(TagGenerator tagGenerator){
        this.tagGenerator = tagGenerator;
    }

    public Image snapshot(int type){
        // The image is sized from this component and drawn through ServerRenderer.
        Image bufferedImage = ServerRenderer.createNewImage(this, type);
        ServerRenderer.snapshot(this, bufferedImage);
        return bufferedImage;
    }

    public void snapshot(Image img){
        ServerRenderer.snapshot(this, img);
    }
}
