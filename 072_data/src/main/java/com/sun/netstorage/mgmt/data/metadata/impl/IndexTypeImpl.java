/*
 * Binds an index description to XML: five string properties (index name, table, tablespace,
 * percent free, uniqueness flag) plus a list of index-column children. Serialization is driven by
 * an XMLSerializer calling serializeAttributes, then serializeElements. Unmarshalling runs through
 * the nested Unmarshaller, a numbered-state machine that the parsing context feeds with element,
 * attribute and text events. Both directions share the same protected fields, and validation
 * builds a regular-expression verifier over the static schemaFragment grammar.
 */
package com.sun.netstorage.mgmt.data.metadata.impl;

import com.sun.netstorage.mgmt.data.metadata.IndexType;
import com.sun.xml.bind.marshaller.Util;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.ValidatableObject;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.Element;

import org.xml.sax.SAXException;

public class IndexTypeImpl implements IndexType, UnmarshallableObject,
    XMLSerializable, ValidatableObject {

  protected String _IndexName;
  protected String _TableName;
  protected String _TablespaceName;
  protected String _PercentFree;
  /**
   * Holds IndexColumnTypeImpl children added during unmarshalling, or Element instances;
   * serializeElements branches on which kind each entry is.
   */
  protected ListImpl _IndexColumn = new ListImpl(new ArrayList());
  protected String _IsUnique;
  /**
   * Parsed once when the class loads and shared by every validator that createRawValidator builds.
   */
  private final static com.sun.msv.grammar.Grammar schemaFragment = com.sun.xml.
      bind.validator.SchemaDeserializer.deserialize(
      "");

  public IndexTypeImpl() {
  }

  public String getIndexName() {
    return _IndexName;
  }

  public void setIndexName(String value) {
    _IndexName = value;
  }

  public String getTableName() {
    return _TableName;
  }

  public void setTableName(String value) {
    _TableName = value;
  }

  public String getTablespaceName() {
    return _TablespaceName;
  }

  public void setTablespaceName(String value) {
    _TablespaceName = value;
  }

  public String getPercentFree() {
    return _PercentFree;
  }

  public void setPercentFree(String value) {
    _PercentFree = value;
  }

  /**
   * Returns the live list rather than a copy, so callers edit the children in place and those
   * edits show up in the next serialization.
   */
  public List getIndexColumn() {
    return _IndexColumn;
  }

  public String getIsUnique() {
    return _IsUnique;
  }

  public void setIsUnique(String value) {
    _IsUnique = value;
  }

  public ContentHandlerEx getUnmarshaller(UnmarshallingContext unmarshaller) {
    return new IndexTypeImpl.Unmarshaller(this, unmarshaller);
  }

  public Class getPrimaryInterfaceClass() {
    return PRIMARY_INTERFACE_CLASS();
  }

  /**
   * The index only advances inside the childAsElements argument, so each entry is read once per
   * branch; with an empty list the loop never runs.
   */
  public void serializeElements(XMLSerializer context) throws SAXException {

    int idx = 0;
    final int idxTotal = _IndexColumn.size();

    while (idx != idxTotal) {
      // An entry that is already an Element writes its own tag, while any other entry is wrapped
      // in an indexColumn tag whose attributes must be emitted and closed with endAttributes
      // before its child content.
      if (_IndexColumn.get(idx) instanceof Element) {
        context.childAsElements((XMLSerializable) _IndexColumn.get(idx++));
        ;
      }
      else {
        context.startElement("", "indexColumn");
        context.childAsAttributes((XMLSerializable) _IndexColumn.get(idx));
        ;
        context.endAttributes();
        context.childAsElements((XMLSerializable) _IndexColumn.get(idx++));
        ;
        context.endElement();
      }
    }
  }

  /**
   * Writes tableName and indexName unconditionally, even when they are null, and the other three
   * only when set. The order is tableName, isUnique, tablespaceName, percentFree, indexName, the
   * same order goto0 probes when reading.
   */
  public void serializeAttributes(XMLSerializer context) throws SAXException {

    int idx = 0;
    final int idxTotal = _IndexColumn.size();

    context.

        startAttribute("", "tableName");
    try {
      context.text(_TableName);
    }
    catch (Exception e) {
      // A failure to convert the value to text goes to the shared handler instead of aborting, and
      // endAttribute still runs to close the attribute.
      Util.handlePrintConversionException(this, e, context);
    }
    context.endAttribute();
    if (_IsUnique != null) {
      context.

          startAttribute("", "isUnique");
      try {
        context.text(_IsUnique);
      }
      catch (Exception e) {
        Util.handlePrintConversionException(this, e, context);
      }
      context.endAttribute();
    }
    if (_TablespaceName != null) {
      context.

          startAttribute("", "tablespaceName");
      try {
        context.text(_TablespaceName);
      }
      catch (Exception e) {
        Util.handlePrintConversionException(this, e, context);
      }
      context.endAttribute();
    }
    if (_PercentFree != null) {
      context.

          startAttribute("", "percentFree");
      try {
        context.text(_PercentFree);
      }
      catch (Exception e) {
        Util.handlePrintConversionException(this, e, context);
      }
      context.endAttribute();
    }
    context.

        startAttribute("", "indexName");
    try {
      context.text(_IndexName);
    }
    catch (Exception e) {
      Util.handlePrintConversionException(this, e, context);
    }
    context.endAttribute();
  }

  public void serializeAttributeBodies(XMLSerializer context) throws
      SAXException {

    int idx = 0;
    final int idxTotal = _IndexColumn.size();

  }

  public Class getPrimaryInterface() {
    return PRIMARY_INTERFACE_CLASS();
  }

  public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
    return new com.sun.msv.verifier.regexp.REDocumentDeclaration(
        schemaFragment);
  }

  /**
   * States: 0 reads this element's own attributes, 1/6/8/10/12 wait for an attribute's text,
   * 2/7/9/11/13 wait for that attribute to end, 3 is inside an indexColumn tag, 4 follows a
   * finished column child, and 5 follows a closed indexColumn.
   */
  public static class Unmarshaller
      extends ContentHandlerEx {

    public Unmarshaller(IndexTypeImpl owner, UnmarshallingContext context) {
      super(context, "--------------");
      this.owner = owner;
    }

    protected UnmarshallableObject owner() {
      return owner;
    }

    public void enterElement(String ___uri, String ___local,
                             org.xml.sax.Attributes __atts) throws
        com.sun.xml.bind.unmarshaller.UnreportedException {
      // Column elements are accepted from state 0 (the first one) or state 5 (after a previous
      // column). In state 5 any other element means this content is over, so control goes back to
      // the parent handler.
      switch (state) {
        case 0:
          if (("" == ___uri) && ("indexColumn" == ___local)) {
            context.pushAttributes(__atts);
            goto3();
            return;
          }
          break;
        case 5:
          if (("" == ___uri) && ("indexColumn" == ___local)) {
            context.pushAttributes(__atts);
            goto3();
            return;
          }
          revertToParentFromEnterElement(___uri, ___local, __atts);
          return;
      }
      super.enterElement(___uri, ___local, __atts);
    }

    public void leaveElement(String ___uri, String ___local) throws
        com.sun.xml.bind.unmarshaller.UnreportedException {
      switch (state) {
        case 4:
          if (("" == ___uri) && ("indexColumn" == ___local)) {
            // Pops the attribute set pushed by enterElement, so pushes and pops stay paired per
            // indexColumn tag.
            context.popAttributes();
            state = 5;
            return;
          }
          break;
        case 5:
          revertToParentFromLeaveElement(___uri, ___local);
          return;
      }
      super.leaveElement(___uri, ___local);
    }

    public void enterAttribute(String ___uri, String ___local) throws
        com.sun.xml.bind.unmarshaller.UnreportedException {
      switch (state) {
        case 5:
          revertToParentFromEnterAttribute(___uri, ___local);
          return;
        // Each known attribute name selects its own text-waiting state, for example tableName
        // moves 0 to 6, text moves 6 to 7, and leaving moves 7 back through goto0 to 0.
        case 0:
          if (("" == ___uri) && ("indexName" == ___local)) {
            state = 10;
            return;
          }
          if (("" == ___uri) && ("tableName" == ___local)) {
            state = 6;
            return;
          }
          if (("" == ___uri) && ("percentFree" == ___local)) {
            state = 12;
            return;
          }
          if (("" == ___uri) && ("isUnique" == ___local)) {
            state = 8;
            return;
          }
          if (("" == ___uri) && ("tablespaceName" == ___local)) {
            state = 1;
            return;
          }
          break;
        case 3:
          // Either of the column's attributes starts a new IndexColumnTypeImpl child, which is
          // appended to the owner's list at once; when the child finishes it reports next state 4
          // through leaveChild.
          if (("" == ___uri) && ("indexSeq" == ___local)) {
            // The class reference is looked up by name on first use and cached in the static
            // field.
            owner._IndexColumn.add((IndexColumnTypeImpl) spawnChildFromEnterAttribute((
                indexColumnTypeImplClass == null ?
                (indexColumnTypeImplClass =
                 class$("com.sun.netstorage.mgmt.data.metadata.impl." +
                        "IndexColumnTypeImpl")) :
                indexColumnTypeImplClass), 4, ___uri, ___local));
            return;
          }
          if (("" == ___uri) && ("columnName" == ___local)) {
            owner._IndexColumn.add((IndexColumnTypeImpl) spawnChildFromEnterAttribute((
                indexColumnTypeImplClass == null ?
                (indexColumnTypeImplClass =
                 class$("com.sun.netstorage.mgmt.data.metadata.impl." +
                        "IndexColumnTypeImpl")) :
                indexColumnTypeImplClass), 4, ___uri, ___local));
            return;
          }
      }
      super.enterAttribute(___uri, ___local);
    }

    public void leaveAttribute(String ___uri, String ___local) throws
        com.sun.xml.bind.unmarshaller.UnreportedException {
      switch (state) {
        case 5:
          revertToParentFromLeaveAttribute(___uri, ___local);
          return;
        // Each closing state accepts only the attribute that opened it; on a match goto0 resets to
        // state 0 and looks for more of the element's attributes.
        case 13:
          if (("" == ___uri) && ("percentFree" == ___local)) {
            goto0();
            return;
          }
          break;
        case 9:
          if (("" == ___uri) && ("isUnique" == ___local)) {
            goto0();
            return;
          }
          break;
        case 11:
          if (("" == ___uri) && ("indexName" == ___local)) {
            goto0();
            return;
          }
          break;
        case 7:
          if (("" == ___uri) && ("tableName" == ___local)) {
            goto0();
            return;
          }
          break;
        case 2:
          if (("" == ___uri) && ("tablespaceName" == ___local)) {
            goto0();
            return;
          }
          break;
      }
      super.leaveAttribute(___uri, ___local);
    }

    /**
     * Text arriving in any state not listed here is ignored, and a RuntimeException raised while
     * storing a value goes to handleUnexpectedTextException.
     */
    public void text(String value) throws
        com.sun.xml.bind.unmarshaller.UnreportedException {
      try {
        switch (state) {
          case 5:
            revertToParentFromText(value);
            return;
          case 12:
            try {
              owner._PercentFree = value;
            }
            catch (Exception e) {
              handleParseConversionException(e);
            }
            state = 13;
            return;
          case 8:
            try {
              // Only isUnique has its whitespace collapsed; the other four attributes keep the
              // text exactly as given.
              owner._IsUnique = com.sun.xml.bind.WhiteSpaceProcessor.collapse(
                  value);
            }
            catch (Exception e) {
              handleParseConversionException(e);
            }
            state = 9;
            return;
          case 10:
            try {
              owner._IndexName = value;
            }
            catch (Exception e) {
              handleParseConversionException(e);
            }
            state = 11;
            return;
          case 6:
            try {
              owner._TableName = value;
            }
            catch (Exception e) {
              handleParseConversionException(e);
            }
            state = 7;
            return;
          case 1:
            try {
              owner._TablespaceName = value;
            }
            catch (Exception e) {
              handleParseConversionException(e);
            }
            state = 2;
            return;
        }
      }
      catch (RuntimeException e) {
        handleUnexpectedTextException(value, e);
      }
    }

    /**
     * Only next state 4, the value passed when a column child is spawned, is handled here; every
     * other value goes to the base class.
     */
    public void leaveChild(int nextState) throws
        com.sun.xml.bind.unmarshaller.UnreportedException {
      switch (nextState) {
        case 4:
          state = 4;
          return;
        default:
          super.leaveChild(nextState);
      }
    }

    /**
     * Sets state 3 and then consumes the first of indexSeq or columnName that is still present,
     * since enterAttribute in state 3 is where either name creates the column child.
     */
    private void goto3() throws
        com.sun.xml.bind.unmarshaller.UnreportedException {
      int attIdx;
      state = 3;
      attIdx = context.getAttribute("", "indexSeq");
      if (attIdx >= 0) {
        context.consumeAttribute(attIdx);
        ;
        return;
      }
      attIdx = context.getAttribute("", "columnName");
      if (attIdx >= 0) {
        context.consumeAttribute(attIdx);
        ;
        return;
      }
    }

    /**
     * Called at the start and after each attribute ends; it consumes at most one remaining
     * attribute per call, checked in a fixed order, and does nothing once none are left.
     */
    private void goto0() throws
        com.sun.xml.bind.unmarshaller.UnreportedException {
      int attIdx;
      state = 0;
      attIdx = context.getAttribute("", "tableName");
      if (attIdx >= 0) {
        context.consumeAttribute(attIdx);
        ;
        return;
      }
      attIdx = context.getAttribute("", "isUnique");
      if (attIdx >= 0) {
        context.consumeAttribute(attIdx);
        ;
        return;
      }
      attIdx = context.getAttribute("", "tablespaceName");
      if (attIdx >= 0) {
        context.consumeAttribute(attIdx);
        ;
        return;
      }
      attIdx = context.getAttribute("", "percentFree");
      if (attIdx >= 0) {
        context.consumeAttribute(attIdx);
        ;
        return;
      }
      attIdx = context.getAttribute("", "indexName");
      if (attIdx >= 0) {
        context.consumeAttribute(attIdx);
        ;
        return;
      }
    }

    private IndexTypeImpl owner;

  }

  /**
   * Turns a missing class into a NoClassDefFoundError, so a bad class name shows up as an Error
   * instead of a checked exception.
   */
  static Class class$(String s) {
    try {
      return Class.forName(s);
    }
    catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());

    }
  }

  static Class indexTypeClass;

  /**
   * Loads the IndexType interface on first call and caches it in indexTypeClass;
   * getPrimaryInterfaceClass and getPrimaryInterface both return it.
   */
  private static Class PRIMARY_INTERFACE_CLASS() {
    return (indexTypeClass == null ?
            (indexTypeClass = class$(
        "com.sun.netstorage.mgmt.data.metadata.IndexType")) :
            indexTypeClass);
  }

  static Class indexColumnTypeImplClass;
}
