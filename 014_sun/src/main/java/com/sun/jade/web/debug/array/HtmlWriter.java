package com.sun.jade.web.debug.array;

import java.awt.Color;
import java.io.PrintWriter;

public class HtmlWriter {

 private static final String sccs_id = "@(#)HtmlWriter.java 1.3   03/11/15 ACME";

  /**
   * Tag names are printed exactly as spelled here, in upper case, while attribute names in Attrs
   * are printed in lower case.
   */
  public interface Tags {
    Tag HTML = new Tag("HTML");
    Tag HEAD = new Tag("HEAD");
    Tag BODY = new Tag("BODY");
    Tag META = new Tag("META");
    Tag FRAME = new Tag("FRAME");
    Tag FRAMESET = new Tag("FRAMESET");
    Tag A = new Tag("A");
    Tag BR = new Tag("BR");
    Tag P = new Tag("P");
    Tag NOBR = new Tag("NOBR");
    Tag DIV = new Tag("DIV");
    Tag HR = new Tag("HR");
    Tag IMG = new Tag("IMG");
    Tag DD = new Tag("DD");
    Tag DT = new Tag("DT");
    Tag OL = new Tag("OL");
    Tag UL = new Tag("UL");
    Tag LI = new Tag("LI");
    Tag FORM = new Tag("FORM");
    Tag INPUT = new Tag("INPUT");
    Tag OPTION = new Tag("OPTION");
    Tag SELECT = new Tag("SELECT");
    Tag TABLE = new Tag("TABLE");
    Tag CAPTION = new Tag("CAPTION");
    Tag TR = new Tag("TR");
    Tag TD = new Tag("TD");
    Tag TH = new Tag("TH");
    Tag B = new Tag("B");
    Tag I = new Tag("I");
    Tag U = new Tag("U");
    Tag S = new Tag("S");
    Tag EM = new Tag("EM");
    Tag TT = new Tag("TT");
    Tag STRIKE = new Tag("STRIKE");
    Tag STRONG = new Tag("STRONG");
    Tag FONT = new Tag("FONT");
    Tag BIG = new Tag("BIG");
    Tag SMALL = new Tag("SMALL");
    Tag CODE = new Tag("CODE");
    Tag KBD = new Tag("KBD");
    Tag PRE = new Tag("PRE");
    Tag BLOCKQUOTE = new Tag("BLOCKQUOTE");
    Tag PLAINTEXT = new Tag("PLAINTEXT");
    Tag CITE = new Tag("CITE");
    Tag ADDRESS = new Tag("ADDRESS");
    Tag BLINK = new Tag("BLINK");
    Tag MARQUEE = new Tag("MARQUEE");
    Tag SUB = new Tag("SUB");
    Tag SUP = new Tag("SUP");
    Tag CENTER = new Tag("CENTER");
  }

  public interface Attrs {
    Attr ID = new Attr("id");
    Attr IDREF = new Attr("idref");
    Attr NAME = new Attr("name");
    Attr SIZE = new Attr("size");
    Attr TYPE = new Attr("type");
    Attr VALUE = new Attr("value");
    Attr COLOR = new Attr("color");
    Attr STYLE = new Attr("style");
    Attr FACE = new Attr("face");
    Attr METHOD = new Attr("method"); 
    Attr ACTION  = new Attr("action");
    Attr ALIGN = new Attr("align");
    Attr BORDER = new Attr("border");
    Attr BGCOLOR = new Attr("bgcolor");
    Attr CELLPADDING = new Attr("cellpadding");
    Attr CELLSPACING = new Attr("cellspacing");
    Attr HSPACE = new Attr("hspace");
    Attr VSPACE = new Attr("vspace");
    Attr WIDTH = new Attr("width");
    Attr VALIGN = new Attr("valign");
    Attr CHECKED = new Attr("checked");
    Attr SELECTED = new Attr("selected");
  }

  /**
   * Some values are plain Strings and some are typed AttrValue subclasses. Only the typed ones can
   * be passed to the attr(Attr, AttrValue) overload.
   */
  public interface AttrValues {
    String FALSE = "false";
    String TRUE = "true";
    
    FormMethod GET = new FormMethod("GET");
    FormMethod POST = new FormMethod("POST");

    InputType HIDDEN = new InputType("HIDDEN");
    InputType RESET = new InputType("RESET");
    InputType SUBMIT = new InputType("SUBMIT");
    InputType TEXT = new InputType("TEXT");
    InputType RADIO =  new InputType("RADIO");
    InputType CHECKBOX = new InputType("CHECKBOX");

    String ABSBOTTOM = "ABSBOTTOM";
    String ABSMIDDLE = "ABSMIDDLE";
    String BASELINE = "BASELINE";
    String BOTTOM = "BOTTOM";
    String CENTER = "CENTER";
    String LEFT = "LEFT";
    String MIDDLE = "MIDDLE";
    String RIGHT = "RIGHT";
    String TEXTTOP = "TEXTTOP";
    String TOP = "TOP";

    AlignValue 
      ALIGN_LEFT = new AlignValue("LEFT"),
      ALIGN_CENTER = new AlignValue("CENTER"),
      ALIGN_RIGHT = new AlignValue("RIGHT"),
      ALIGN_TOP = new AlignValue("TOP"),
      ALIGN_BOTTOM = new AlignValue("BOTTOM");
  }

  /**
   * Base for all markup tokens. toString returns the name, and that name is what gets printed into
   * the page.
   */
  public static abstract class Element {
    private final String myName;
    protected Element(String name) { this.myName = name; }
    public String toString() { return myName; }
  }

  /**
   * The constructor is package-private, so tags can only be created inside this package. Outside
   * code uses the constants in Tags.
   */
  public static class Tag extends Element {
    Tag(String name) { super(name); }
  }

  public static class Attr extends Element {
    Attr(String name) { super(name); }
  }
  
  public static class AttrValue extends Element {
    AttrValue(String name) { super(name);}
  }

  public static class AlignValue extends AttrValue {
    AlignValue(String name) { super(name);}
  }

  public static class FormMethod extends AttrValue {
    FormMethod(String name) { super(name);}
  }

  public static class InputType extends AttrValue {
    InputType(String name) { super(name);}
  }
  

  /**
   * The writer comes from the caller. Nothing in this class flushes or closes it, so that is the
   * caller's job.
   */
  private final PrintWriter out;

  /**
   * Every method prints straight to this writer, in the order the calls are made, and no structure
   * is kept in between.
   */
  public HtmlWriter(PrintWriter out) { this.out = out; }

  /** Prints the given object to the html page without formatting. */
  public final void text(Object obj) { this.out.print(obj); }

  /** Prints the given object to the html page without formatting, followed by a line separator. */
  public final void textln(Object obj) { this.out.println(obj); }

  /** Prints a line separator to the html page. */
  public final void textln() { this.out.println(); }

  /** Starts and ends the tag. */
  public final void openTag(Tag tag) { openTagBegin(tag); openTagEnd(tag); }

  /**
   * This leaves the tag open so that any number of attr calls can add attributes. It must be
   * followed by openTagEnd, or the next output lands inside the tag.
   */
  public final void openTagBegin(Tag tag) {
    out.print("<"); out.print(tag); 
  }

  /**
   * The value is printed exactly as given between double quotes, with no escaping, so it must not
   * itself contain a double quote or the attribute ends early. A null value is printed as the text
   * "null".
   */
  public final void attr(Attr attr, String value) {
    out.print(" "); out.print(attr); out.print("=\""); out.print(value); out.print("\"");
  }

  /**
   * This calls value.toString(), so a null value throws NullPointerException rather than printing
   * "null" the way the String overload does.
   */
  public final void attr(Attr attr, AttrValue value) { attr(attr, value.toString()); }

  public final void attr(Attr attr, int value) { attr(attr, String.valueOf(value)); }

  /**
   * The tag argument is not used; this only prints the closing bracket. It is there so calls read
   * as matched pairs with openTagBegin.
   */
  public final void openTagEnd(Tag tag) { out.print(">"); }

  /**
   * Nothing here checks that a matching open tag was written. Callers must keep open and close
   * calls balanced and properly nested.
   */
  public final void closeTag(Tag tag) { out.print("</"); out.print(tag); out.print(">"); }

  /** Prints "line break" tag. */
  public final void br() { openTag(Tags.BR); }
  public final void newline() { out.println(); }

  /** Prints &lt;hr> using <tt>width</tt> for the <tt>width</tt> attribute or the full screen
     width if <tt>width</tt> is 0. */
  public final void horizontal_rule(int width) {
    openTagBegin(Tags.HR);
    // A width of 0 or less leaves out the attribute, so horizontal_rule() and horizontal_rule(0)
    // print a bare hr tag.
    if (width > 0) attr(Attrs.WIDTH, width);
    openTagEnd(Tags.HR);
  }
  /** Prints &lt;hr> which spans the whole page. */
  public final void horizontal_rule() { horizontal_rule(0); }

  /** Prints paragraph tag. */
  public final void paragraph() { openTag(Tags.P); }

  /** Prints bold open tag. */
  public final void openBold() { openTag(Tags.B); }
  /** Prints bold close tag. */
  public final void closeBold() { closeTag(Tags.B); }

  /** Prints italic open tag. */
  public final void openItalic() { openTag(Tags.I); }
  /** Prints italic close tag. */
  public final void closeItalic() { closeTag(Tags.I); }

  /** Prints pre open tag. */
  public final void openPreFormatted() { openTag(Tags.PRE); }
  /** Prints pre close tag. */
  public final void closePreFormatted() { closeTag(Tags.PRE); }

  /** Prints code open tag. */
  public final void openCode() { openTag(Tags.CODE); }
  /** Prints code close tag. */
  public final void closeCode() { closeTag(Tags.CODE); }

  /** Prints font tag with font size style. size given in pt. */
  public final void openFont(int pointSize) {
    // For example, pointSize 12 gives style="font-size: 12pt". The value is not checked, so 0 or a
    // negative number is written as it is.
    String style = "font-size: " + pointSize + "pt";
    openTagBegin(Tags.FONT);
    attr(Attrs.STYLE, style);
    openTagEnd(Tags.FONT);
  }
  /** Prints font tag with given font size and color; the size is left out
      if it is not positive and the color if it is null. */
  public final void openFont(int size, Color color) {
    openTagBegin(Tags.FONT);
    // A size of 0 or less is left out, and so is a null color, so openFont(0, null) prints a bare
    // font tag.
    if (size > 0) attr(Attrs.SIZE, size);
    // The attribute gets the color as an HTML hex value of the form #rrggbb.
    if (color != null) attr(Attrs.COLOR, "#" + Integer.toHexString((color.getRGB() & 0xFFFFFF) | 0x1000000).substring(1));
    openTagEnd(Tags.FONT);
  }
  /** Prints font open tag. */
  public final void openFont() { openTag(Tags.FONT); }
  /** Prints font close tag. */
  public final void closeFont() { closeTag(Tags.FONT); }

  /** Prints list item open tag. */
  public final void addListItem() { openTag(Tags.LI); }

  /** Prints ordered list open tag. */
  public final void openOrderedList() { openTag(Tags.OL); }
  /** Prints ordered list close tag. */
  public final void closeOrderedList() { closeTag(Tags.OL); }

  /** Prints unordered list open tag. */
  public final void openUnorderedList() { openTag(Tags.UL); }
  /** Prints unordered list close tag. */
  public final void closeUnorderedList() { closeTag(Tags.UL); }

  /** Prints table open tag. */
  public final void openTable() { openTag(Tags.TABLE); }
  /** Prints table open tag with border value <tt>border</tt> and cell spacing
      value <tt>cellSpacing</tt>. */
  public final void openTable(int border, int cellSpacing) {
    openTagBegin(Tags.TABLE);
    // A border or cell spacing of 0 or less is left out, so openTable(0, 0) prints the same tag as
    // openTable().
    if (border > 0) attr(Attrs.BORDER, String.valueOf(border));
    if (cellSpacing > 0) attr(Attrs.CELLSPACING, String.valueOf(cellSpacing));
    openTagEnd(Tags.TABLE);
  }
  /** Prints table close tag. */
  public final void closeTable() { closeTag(Tags.TABLE); }

  /** Prints table row open tag. */
  public final void openTableRow() { openTag(Tags.TR); }
  /** Prints table row close tag. */
  public final void closeTableRow() { closeTag(Tags.TR); }

  /** Prints table <tt>tag</tt> with width either <tt>percentWidth</tt>%
      or <tt>pixelWidth</tt> as available. */
  private void openTableCell(Tag tag, int percentWidth, int pixelWidth) {
    // A positive percentage wins over a pixel width. For example, (50, 120) gives width="50%", (0,
    // 120) gives width="120", and (0, 0) or negative values leave out the width attribute
    // entirely.
    String width = null;	// column width
    if (percentWidth > 0) {
      width = String.valueOf(percentWidth) + "%";
    } else if (pixelWidth > 0) {
      width = String.valueOf(pixelWidth);
    }
    openTagBegin(tag);
    if (width != null) attr(Attrs.WIDTH, width);
    openTagEnd(tag);
  }

  /** Prints table header open tag with width either <tt>percentWidth</tt>%
      or <tt>pixelWidth</tt> as available. */
  public final void openTableHeader(int percentWidth, int pixelWidth) {
    openTableCell(Tags.TH, percentWidth, pixelWidth);
  }
  /** Prints table header open tag. */
  public final void openTableHeader() { openTableHeader(0, 0); }
  /** Prints table header close tag. */
  public final void closeTableHeader() { closeTag(Tags.TH); }

  /** Prints table data open tag with width either <tt>percentWidth</tt>%
      or <tt>pixelWidth</tt> as available. */
  public final void openTableData(int percentWidth, int pixelWidth) {
    openTableCell(Tags.TD, percentWidth, pixelWidth);
  }
  /** Prints table data open tag. */
  public final void openTableData() { openTableData(0, 0); }
  /** Prints table data close tag. */
  public final void closeTableData() { closeTag(Tags.TD); }

  /** Start html form with given method ("GET" or "POST") and action (CGI application). */
  public final void openForm(FormMethod method, String action) {
    openTagBegin(Tags.FORM);
    // A null method throws NullPointerException inside attr, because the AttrValue overload calls
    // toString on it.
    attr(Attrs.METHOD, method);
    attr(Attrs.ACTION, action);
    openTagEnd(Tags.FORM);
  }
  /** Start html form with method "GET" and given action (CGI application). */
  public final void openFormGet(String action) {
    openForm(AttrValues.GET, action);
  }
  /** Start html form with method "POST" and given action (CGI application). */
  public final void openFormPost(String action) {
    openForm(AttrValues.POST, action);
  }
  /** Stop html form. */
  public final void closeForm() { closeTag(Tags.FORM); }

  /** Add html form hidden form entry <tt>name</tt> with value <tt>value</tt>. */
  public final void addInputHidden(String name, String value) {
    openTagBegin(Tags.INPUT);
    attr(Attrs.TYPE, AttrValues.HIDDEN);
    attr(Attrs.NAME, name);
    attr(Attrs.VALUE, value);
    openTagEnd(Tags.INPUT);
  }

  /** Add html form submit entry labeled with given <tt>value</tt>. */
  public final void addInputSubmit(String value) {
    openTagBegin(Tags.INPUT);
    attr(Attrs.TYPE, AttrValues.SUBMIT);
    attr(Attrs.VALUE, value);
    openTagEnd(Tags.INPUT);
  }
  /** Add html form submit entry labeled "Submit". */
  public final void addInputSubmit() { addInputSubmit("Submit"); }

  /** Add html form reset entry. */
  public final void addInputReset() {
    openTagBegin(Tags.INPUT);
    attr(Attrs.TYPE, AttrValues.RESET);
    openTagEnd(Tags.INPUT);
  }

  /** Add html form text entry for data element <tt>name</tt> and
      initial value <tt>value</tt> with given display <tt>size</tt>.
      The <tt>label</tt> is not printed. */
  public final void addInputText(String name, String value, 
    String label, int size) {
    openTagBegin(Tags.INPUT);
    attr(Attrs.TYPE, AttrValues.TEXT);
    attr(Attrs.NAME, name);
    attr(Attrs.VALUE, value);
    // The size is always written, even when it is zero or negative, unlike the font and table
    // helpers, which leave out values that are not positive.
    attr(Attrs.SIZE, size);
    openTagEnd(Tags.INPUT);
    // An explicit close tag is written after the text input's open tag. The label parameter is
    // never printed.
    closeTag(Tags.INPUT);
  }

  /** Add html form radio entry labeled by <tt>value</tt> (i.e. when chosen 
      <tt>value</tt> is submitted) with descriptive <tt>label</tt>. Item 
      is checked if <tt>checked</tt> is true. */
  public final void addInputRadio(String name, String value, String label,
    boolean checked) {
    openTagBegin(Tags.INPUT);
    attr(Attrs.TYPE, AttrValues.RADIO);
    attr(Attrs.NAME, name);
    attr(Attrs.VALUE, value);
    // The checked attribute is written only when checked is true, and then always as
    // checked="true". When it is false the attribute is left out entirely, not written as "false".
    if (checked) attr(Attrs.CHECKED, String.valueOf(checked));
    openTagEnd(Tags.INPUT);
    // The label is printed between the input's open tag and its close tag, so it shows as text
    // next to the button.
    text(label);
    closeTag(Tags.INPUT);
  }
  /** Add html form radio entry labeled by <tt>value</tt> (i.e. when chosen 
      <tt>value</tt> is submitted) with descriptive <tt>label</tt>. */
  public final void addInputRadio(String name, String value, String label) {
    addInputRadio(name, value, label, false);
  }

  /** Begin html form selection options group <tt>name</tt>. */
  public final void openSelect(String name) {
    openTagBegin(Tags.SELECT);
    attr(Attrs.NAME, name);
    openTagEnd(Tags.SELECT);
  }

  /** Add selection option <tt>label</tt> (i.e. when chosen
      <tt>value</tt> is submitted). Item is highlighted if
      <tt>selected</tt> is true. */
  public final void addSelectOption(String value, String label, 
				    boolean selected) {
    openTagBegin(Tags.OPTION);
    attr(Attrs.VALUE, value);
    // As with the radio input, selected="true" is written only when the option is selected.
    // Otherwise the attribute is left out.
    if (selected) attr(Attrs.SELECTED, String.valueOf(selected));
    openTagEnd(Tags.OPTION);
    text(label);
    closeTag(Tags.OPTION);
  }
  /** Add selection option <tt>label</tt> (i.e. when chosen
      <tt>value</tt> is submitted). */
  public final void addSelectOption(String value, String label) {
    addSelectOption(value, label, false);
  }
  /** Add selection option <tt>value</tt>, also used as its label.
      Item is highlighted if <tt>selected</tt> is true. */
  public final void addSelectOption(String value, boolean selected) {
    // The value is used as both the submitted value and the visible label.
    addSelectOption(value, value, selected);
  }
  /** Add an unselected selection option <tt>value</tt>, also used as its label. */
  public final void addSelectOption(String value) {
    addSelectOption(value, value, false);
  }

  /** Stop html form selection options group. */
  public final void closeSelect() { closeTag(Tags.SELECT); }

}
