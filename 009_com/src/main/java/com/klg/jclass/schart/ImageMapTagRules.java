package com.klg.jclass.schart;

/**
 * This class defines the tagstring or text that is going to be
 * returned with the bounding shape.  Every instance defines how the
 * text data is related to the shapes you are getting information for.
 * Essentially for every given shape in the shape list, it will
 * correlate the string passed to the shape in that list that is
 * specified by the ImageMapRules object.
 * <p>
 * The String values should be setup in String arrays whose
 * sub-elements are correlated by the dataview index, the series index
 * and/or the point, depending on the map type of the ImageMapRules.
 * <p>
 * For the CLUSTER map type, pass a two dimensional array to
 * setTagStringsForAllClusters: dimension 0 is the dataview index and
 * dimension 1 is the point.
 * <p>
 * For the POINT map type, a three dimensional array may be passed
 * to setTagStringsForAllPoints: 0 for dataview index, 1 for series index,
 * 2 for point.
 * <p>
 * Use <code>setTagStringsForSeries</code> to define the tagstring for series index.
 *
 */
public class ImageMapTagRules {

    /**
     * Either field may hold a String, String[], String[][] or String[][][]. Its runtime type,
     * together with the map type, decides how it is indexed.
     */
    Object hrefArray = null;
    Object extrasArray = null;

    public ImageMapTagRules() {
    }

    /**
     * Accepts any object; anything that is not a String or String array falls back to its
     * toString.
     */
    public ImageMapTagRules(Object hrefArray, Object extrasArray) {
        this.hrefArray = hrefArray;
        this.extrasArray = extrasArray;
    }

    public ImageMapTagRules(String[][] hrefArray, String[][] extrasArray) {
        this.hrefArray = hrefArray;
        this.extrasArray = extrasArray;
    }

    public ImageMapTagRules(String[][][] hrefArray, String[][][] extrasArray) {
        this.hrefArray = hrefArray;
        this.extrasArray = extrasArray;
    }

    public String getExtrasTagString(ImageMapRules rules, int schartDVIndex, int currSeries, int currPoint) {
        return getTagString(rules, schartDVIndex, currSeries, currPoint,
                            extrasArray);
    }

    public String getHrefTagString(ImageMapRules rules, int schartDVIndex, int currSeries, int currPoint) {
        return getTagString(rules, schartDVIndex, currSeries, currPoint,
                            hrefArray);
    }

    /**
     * Resolves one tag from the given array, and rules must not be null. Returns null for a null
     * array, an unknown map type, negative indices that select no entry, and indices outside the
     * array.
     */
    protected String getTagString(ImageMapRules rules, int schartDVIndex, int currSeries, int currPoint,
                                  Object hrefTagString) {
        String tagString = null;
        rules.getDataView();
        rules.getSeries();
        rules.getPoint();
        int type = rules.getMapType();
        try {

            // first determine type of definition

            if (type == ImageMapRules.POINT) {
                // handle per point level.
                // a series index of -10 uses the last series entry.
                if (hrefTagString instanceof String[][][]) {
                    // Indexed as [dataview][series][point]. A series of -10 picks the last series
                    // row; with 3 rows that is row 2.
                    String[][][] sa = (String[][][]) hrefTagString;
                    if ((schartDVIndex >= 0) &&
                        (currSeries >= 0) &&
                        (currPoint >= 0)) {
                        tagString = sa[schartDVIndex][currSeries][currPoint];
                        return tagString;
                    }
                    else if ((schartDVIndex >= 0) &&
                             (currSeries == -10) & (currPoint >= 0)) {
                        tagString = sa[schartDVIndex][sa[schartDVIndex].length - 1][currPoint];
                        return tagString;
                    }
                }
                else if (hrefTagString instanceof String[][]) {
                    // The two-dimensional form ignores the dataview index and is read as
                    // [series][point].
                    String[][] sa = (String[][]) hrefTagString;
                    if ((currSeries >= 0) &&
                        (currPoint >= 0)) {
                        tagString = sa[currSeries][currPoint];
                        return tagString;
                    }
                    else if ((currSeries == -10) & (currPoint >= 0)) {
                        tagString = sa[sa.length - 1][currPoint];
                        return tagString;
                    }
                }
                else if (hrefTagString instanceof String[]) {
                    // The one-dimensional form is per point only. A series of -10 selects the last
                    // entry whatever the point.
                    String[] sa = (String[]) hrefTagString;
                    if ((currSeries >= 0) &&
                        (currPoint >= 0)) {
                        tagString = sa[currPoint];
                        return tagString;
                    }
                    else if ((currSeries == -10) & (currPoint >= 0)) {
                        tagString = sa[sa.length - 1];
                        return tagString;
                    }
                }
                else if (hrefTagString instanceof String) {
                    // A single String applies to every shape, whatever the indices.
                    tagString = (String) hrefTagString;
                }
                else if (hrefTagString != null) {
                    tagString = hrefTagString.toString();
                }
                return tagString;
            }
            else if (type == ImageMapRules.CLUSTER) {
                // handle per cluster level.
                if (hrefTagString instanceof String[][]) {
                    // Indexed as [dataview][point]. A one-dimensional array below ignores the
                    // dataview.
                    String[][] sa = (String[][]) hrefTagString;
                    if ((schartDVIndex >= 0) &&
                        (currPoint >= 0)) {
                        tagString = sa[schartDVIndex][currPoint];
                        return tagString;
                    }
                }
                else if (hrefTagString instanceof String[]) {
                    String[] sa = (String[]) hrefTagString;
                    if ((currPoint >= 0)) {
                        tagString = sa[currPoint];
                        return tagString;
                    }
                }
                else if (hrefTagString instanceof String) {
                    tagString = (String) hrefTagString;
                }
                else if (hrefTagString != null && !(hrefTagString instanceof String[][][])) {
                    tagString = hrefTagString.toString();
                }
                return tagString;
            }

            else if (type == ImageMapRules.SERIES) {
                // first check if multiple dataviews

                if (hrefTagString instanceof String[][]) {
                    // Indexed as [dataview][series]. A one-dimensional array below is by series
                    // only.
                    String[][] sa = (String[][]) hrefTagString;
                    if ((schartDVIndex >= 0) &&
                        (currSeries >= 0)) {
                        tagString = sa[schartDVIndex][currSeries];
                        return tagString;
                    }
                }
                else if (hrefTagString instanceof String[]) {
                    String[] sa = (String[]) hrefTagString;
                    if ((currSeries >= 0)) {
                        tagString = sa[currSeries];
                        return tagString;
                    }
                }
                else if (hrefTagString instanceof String) {
                    tagString = (String) hrefTagString;
                }
                else if (hrefTagString != null && !(hrefTagString instanceof String[][][])) {
                    tagString = hrefTagString.toString();
                }
                return tagString;
            }
        }
        catch (Exception e) {
            // indices outside the tag arrays yield no tag
        }

        if (tagString == null) {
            return null;
        }

        return tagString;
    }

    /**
     * All four setters fill the same two fields. The typed ones only narrow the argument type, and
     * the last call wins.
     */
    public void setTagStrings(Object hrefArray, Object extrasArray) {
        this.hrefArray = hrefArray;
        this.extrasArray = extrasArray;
    }

    public void setTagStringsForAllClusters(String[][] hrefArray, String[][] extrasArray) {
        this.hrefArray = hrefArray;
        this.extrasArray = extrasArray;
    }

    public void setTagStringsForAllPoints(String[][][] hrefArray, String[][][] extrasArray) {
        this.hrefArray = hrefArray;
        this.extrasArray = extrasArray;
    }

    public void setTagStringsForSeries(String[][] hrefArray, String[][] extrasArray) {
        this.hrefArray = hrefArray;
        this.extrasArray = extrasArray;
    }

}
