package com.klg.jclass.util.swing.encode.swf;

import com.klg.jclass.util.JCNumberUtil;
import com.klg.jclass.util.swing.encode.AbstractImageEncoder;

import java.awt.Color;
import java.awt.Font;
import java.awt.geom.Point2D;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Vector;

/**
 * Class for handling the writing of low level SWF constructs ...
 */

public class SWFWriter
{
    // SWF Constants lookup tables
    public static final int TAG_END               =  0,
                            TAG_SHOW_FRAME        =  1,
                            TAG_DEF_SHAPE         =  2,
                            TAG_PLACE_OBJECT      =  4,
                            TAG_PLACE_OBJECT_2    = 26,
                            TAG_DEF_BUTTON        =  7,
                            TAG_SET_BG_COLOR      =  9;
    public static final int ACTION_GET_URL        = 131;
    // needed/helpful internal variables
    protected int shapeId = 0,
                  fontId  = 0,
                  textId  = 0,
                  depth   = 0;

    private  int[] expList  = { 0x0001, 0x0002, 0x0004, 0x0008, 0x0010, 0x0020, 0x0040, 0x0080,
                                0x0100, 0x0200, 0x0400, 0x0800, 0x1000, 0x2000, 0x4000, 0x8000 };

    /**
     * Constructor: basic
     */
    public SWFWriter()
    {
    }
    /**
     * Figure out the bit length needed, IF positive, otherwise one will need
     * EXTRA BITS to keep the signed information ...
     */
    public int calcNeededBits(int val, boolean signed)
    {
        // Zero has no set bit and leaves x at 1, so the smallest result is 1 unsigned or 2 signed.
        int x = 1;
        // cheaper for a small value, more expensive for large (probably not too bad for 32-bit values)
        if (val < expList[expList.length - 1] * 2)
        {
            // The highest set bit decides the length. For example, 5 (binary 101) finds bit 2 and
            // gives 3.
            for (int i = (expList.length - 1); i >= 0; i--)
            {
                if ((val & expList[i]) > 0)
                {
                    x = i + 1;
                    break;
                }
            }
        }
        else // cheaper for large values
        {
            // For values of 0x10000 and above, the table has no entry. Doubling from 0x10000
            // counts the extra bits: 0x10000 gives 17, and 0x30000 gives 18.
            int temp = expList[expList.length - 1] * 2;
            x = expList.length;
            // If val is negative, the first branch runs instead, and its bit test on a negative
            // value gives 16. Callers pass absolute values.
            while (val >= temp)
            {
                 // temp overflows past 2^30, so values at or above 2^31 / 2 would not end this
                 // loop in a sane way. Inputs are expected to stay well below that.
                 temp *= 2;
                 x++;
            }
        }
        // A negative value needs at least one extra bit: two's complement
        if (signed) { x++; }
        return x;
    }

    /**
     * Signed bits needed for the largest coordinate of the rectangle.
     */
    public int calcNeededBitsForRectangle(int x, int y, int w, int h)
    {
        // Every edge is included, since x+w or y+h can exceed x or y in magnitude. For example,
        // x=-10 and w=30 give the values 10 and 20, so the result is 6 signed bits.
        int highestVal;
        highestVal = Math.abs(x);
        highestVal = Math.max(highestVal, Math.abs(y));
        highestVal = Math.max(highestVal, Math.abs(x + w));
        highestVal = Math.max(highestVal, Math.abs(y + h));
        return this.calcNeededBits(highestVal, true);
    }
    /**
     * FixedPoint 16.16 form ... ONLY.
     */
    public int calcNeededFixedBits(double val, boolean signed)
    {
        // Only the whole part is sized. A fraction below 1 still costs 1 bit plus the sign, and
        // then 16 bits for the fraction.
        int tempInt = calcNeededBits((int) val, signed);
        // 16 more bits for the fraction part
        tempInt += 16;
        return tempInt;
    }

    // bitwise buffering code
    int[] byteBuffer = new int[8];
    int byteIndex = 0;

    public void clearBits() { this.byteIndex = 0;}
    /**
     * Writes the buffered bits out as one byte, padding the rest with zeros.
     */
    public void flushBits(OutputStream outBytes) throws IOException
    {
        // nothing to flush if flushed at a non-started byte, just ignore and leave.
        if (byteIndex == 0) return;
        for (int i = byteIndex; i < byteBuffer.length; i++) { byteBuffer[i] = 0; }
        // Bits are stored most significant first, so a partial byte keeps its bits at the top and
        // the low bits are padded with zeros.
        outBytes.write(AbstractImageEncoder.createByte(byteBuffer[0], byteBuffer[1], byteBuffer[2], byteBuffer[3],
                                                       byteBuffer[4], byteBuffer[5], byteBuffer[6], byteBuffer[7]));
        // Resetting the index lets the next bit start a new byte.
        byteIndex = 0;
    }

    /**
     * Returns the last depth used -- just 'cuz it's helpful ...
     */
    public int getLastDepth()
    {
        // This reads -1 before any getNextDepth call.
        return depth - 1;
    }
    /**
     * Returns the last shapeId used -- just 'cuz it's helpful ...
     */
    public int getLastShapeId()
    {
        return shapeId - 1;
    }

    /**
     * Returns the next depth in line, just 'cuz it's helpful ...
     */
    public int getNextDepth()
    {
        // Post-increment: the first call returns 0, and each call reserves a new value.
        return depth++;
    }

    /**
     * Returns the next shapeId in line, just 'cuz it's helpful ...
     */
    public int getNextShapeId()
    {
        return shapeId++;
    }

    /**
     * Add a "Place Object" tag .. with the automagically incrented depth value
     * that is used next ...
     */
    public int placeObject(OutputStream s, int characterId, int x, int y) throws IOException
    {
        // There is no scale and no rotate, so the matrix holds only the translation.
        return placeObject( s, characterId, false, 0, 0,      // Scale
                                                 false, 0, 0, // Rotate/Translate
                                                 x, y);
    }
    /**
     * Writes the character ID, depth and matrix of a "Place Object".
     */
    public void placeObject(OutputStream s, int characterId, int depth0,
                            boolean scale, double scaleX, double scaleY,
                            boolean rotate, double rotateSkew0, double rotateSkew1,
                            int translateX, int translateY) throws IOException
    {
        // Sends out the SWF-style 16-bit character ID
        write(s, characterId);
        // In this form the ID comes before the depth. placeObject2Clip writes the depth first.
        write(s, depth0);
        writeMatrix(s,  scale,  scaleX,  scaleY,
                       rotate,  rotateSkew0,  rotateSkew1,
                       translateX, translateY);
        // The matrix is bit-packed, so the partial byte must be flushed before any byte-aligned
        // data follows.
        flushBits(s);
    }
    /**
     * Same as above, at the next depth; returns the depth used.
     */
    public int placeObject(OutputStream s, int characterId,
                            boolean scale, double scaleX, double scaleY,
                            boolean rotate, double rotateSkew0, double rotateSkew1,
                            int translateX, int translateY) throws IOException
    {
        int tempDepth = getNextDepth();
        placeObject(s, characterId, tempDepth, scale, scaleX, scaleY, rotate, rotateSkew0, rotateSkew1,
                                                                               translateX,  translateY);
        return tempDepth;
    }
    /**
     * Place object with a clip depth, for view clipping ...
     */
    public void placeObject2Clip(OutputStream s, int characterId, int depth0, int clipDepth,
                            boolean scale, double scaleX, double scaleY,
                            boolean rotate, double rotateSkew0, double rotateSkew1,
                            int translateX, int translateY) throws IOException
    {
        // These eight flag bits fill exactly one byte, so writeBit flushes it on its own before
        // the byte-aligned depth.
        writeBit(s, false);  // HasClipActions -- ACTION_RECORD
        writeBit(s, true);   // HasClipDepth
        writeBit(s, false);  // HasName -- not implemented yet
        writeBit(s, false);  // HasRatio
        writeBit(s, false);  // HasColorTransform
        writeBit(s, true);   // HasMatrix -- whoop!
        writeBit(s, true);   // About 50-50 that placeObject it is ... placeMove not implemented yet
                             // Move returns 1 char_id, this returns 0
        writeBit(s, false);  // Reserved, must be 0
        write(s, depth0);         // The depth ...
        write(s, characterId);    // 16-bit character ID
        writeMatrix(s,  scale,  scaleX,  scaleY,
                       rotate,  rotateSkew0,  rotateSkew1,
                       translateX, translateY);
        // This byte-aligns the stream after the matrix, so the clip depth starts on a byte
        // boundary.
        flushBits(s);
        // The clip depth is the last field. The flushBits after it has no pending bits, so it
        // writes nothing.
        write(s, clipDepth);
        flushBits(s);
    }

    public void whatsInMyByte(byte val)
    {
        StringBuffer temp = new StringBuffer("byte ");
        for (int i = 7; i >= 0; i--)
        {
             if ((val & expList[i]) > 0) { temp.append(" 1"); }
             else { temp.append(" 0"); }
        }
     System.out.println(temp.toString());
    }

    /**
     * Basic write functionality -- for INT, LONG, BYTE and BYTE-ARRAY.
     */

    /**
     * Writes a single byte.
     */
    public void write(OutputStream s, byte b) throws IOException
    {
        s.write(b);
    }

    /**
     * Writes an INT (signed or not) for SWF output, low byte first.
     */
    public void write(OutputStream os, int value) throws IOException
    {
 // bytesFromInt is reversed here to put the low byte first. Callers use this for 16-bit fields, so
 // they depend on what bytesFromInt returns.
 write(os, AbstractImageEncoder.bytesFromInt(value), true);
    }


    /**
     * Writes a LONG (signed or not) for SWF output, low byte first
     * -- used for "Stream" file size
     */
    public void write(OutputStream os, long value) throws IOException
    {
 write(os, AbstractImageEncoder.bytesFromLong(value), true);
    }

    /**
     * Writes the specified array in order ...
     */
    public void write(OutputStream os, byte[] word) throws IOException
    {
 write(os, word, false);
    }

    /**
     * Writes the specified array, in reverse order if doReverse is set.
     */
    public void write(OutputStream os, byte[] word, boolean doReverse) throws IOException
    {
 if (doReverse)
 {
             for  (int i = word.length - 1; i >= 0; i--)
         {
           os.write(word[i]);
         }
 }
 else
 {
             for  (int i = 0; i < word.length; i++)
         {
           os.write(word[i]);
         }
 }
    }

    /**
     * Approximates an elliptical arc with curved edges of at most 45 degrees each,
     * adds them to edgeCommands and returns the end point.
     */
    public Point2D.Double writeArcCurvedShapes(List edgeCommands,
                                               double middleX, double middleY,
                                               double startWidth,
                                               double startHeight,
                                               double endWidth,
                                               double endHeight,
                                               double startAngle,
                                               double arcAngle,
                                               int depth0)
    {
      double quadAngle = 45.0, lastWidth = startWidth, lastHeight = startHeight;
      double lastX = 0.0, lastY = 0.0, planeX = 0.0, planeY = 0.0;
      // Each pass takes at most 45 degrees of the arc, stepping in the same direction as the arc's
      // sign. For example, 100 degrees gives two 45-degree curves in the loop and one 10-degree
      // curve afterwards.
      while (Math.abs(arcAngle) > 45.0)
      {
           if (arcAngle > 0) { quadAngle = -45.0; }
           else { quadAngle = 45.0; }
           // The bisecting angle of the segment gives a point on the ellipse in the middle of the
           // curve. The y value is subtracted because screen y grows downward.
           planeX = middleX + (Math.cos(JCNumberUtil.degToRad(startAngle - (quadAngle / 2.0))) * endWidth);
           planeY = middleY - (Math.sin(JCNumberUtil.degToRad(startAngle - (quadAngle / 2.0))) * endHeight);
           startAngle -= quadAngle;
           lastX = middleX + (Math.cos(JCNumberUtil.degToRad(startAngle)) * endWidth);
           lastY = middleY - (Math.sin(JCNumberUtil.degToRad(startAngle)) * endHeight);
           // With the curve's midpoint at t=0.5, the control point is 2*mid - (start+end)/2. Here
           // that is (4*mid - start - end) / 2.
           StyledShapeRecord tempShapeRecord = StyledShapeRecord.curvedEdge(((4.0 * planeX) - lastWidth - lastX) / 2.0,
                                                                            ((4.0 * planeY) - lastHeight - lastY) / 2.0,
                                                                             lastX, lastY);
           edgeCommands.add(tempShapeRecord);
           // The end of this segment becomes the start of the next one.
           lastWidth  = lastX;
           lastHeight = lastY;

           // quadAngle has the opposite sign to arcAngle, so this drives the remaining angle
           // toward zero.
           arcAngle   += quadAngle;
      }
      // The closing portion of the arc
      planeX = middleX + (Math.cos(JCNumberUtil.degToRad(startAngle - ((-arcAngle) / 2.0))) * endWidth);
      planeY = middleY - (Math.sin(JCNumberUtil.degToRad(startAngle - ((-arcAngle) / 2.0))) * endHeight);
      lastX = middleX + (Math.cos(JCNumberUtil.degToRad(startAngle - (-arcAngle))) * endWidth);
      lastY = middleY - (Math.sin(JCNumberUtil.degToRad(startAngle - (-arcAngle))) * endHeight);
      StyledShapeRecord tempShapeRecord = StyledShapeRecord.curvedEdge(((4.0 * planeX) - lastWidth - lastX) / 2.0,
                                                                       ((4.0 * planeY) - lastHeight - lastY) / 2.0,
                                                                        lastX, lastY);
      edgeCommands.add(tempShapeRecord);
      return new Point2D.Double(lastX, lastY);
    }

    /**
     * This BIT WRITER writes bits to the "bit buffer", once it fills up, it
     * pukes it out to the stream.
     */

    public void writeBit(OutputStream outBytes, boolean newBit) throws IOException
    {
        if (newBit) { byteBuffer[byteIndex] = 1; }
        else { byteBuffer[byteIndex] = 0; }
        byteIndex++;
        // A full byte is sent right away, so the caller only needs flushBits for a trailing
        // partial byte.
        if (byteIndex == byteBuffer.length) { flushBits(outBytes); }
    }

    /**
     * This writes on the face of it. BIT WRITER based
     */
    public void writeBits(OutputStream outBytes, int bits, int bLen) throws IOException
    {
        writeBits(outBytes, bits, bLen, false);
    }

    /**
     * This writes on the face of it, but with signed determination.
     * Remember people, less-than-byte-sized numbers will NOT be read one at a
     * time, so no making things more difficult than that ...
     */
    public void writeBits(OutputStream outBytes, int bits, int bLen, boolean negative)
                                                                 throws IOException
    {
        // This extra leading bit is the sign. Callers pass the full field width minus one, so sign
        // plus bits fills the width that calcNeededBits gave.
        if (negative)
        {
          if (bits < 0) { writeBit(outBytes, true); }
          else { writeBit(outBytes, false); }
        }
        if (bLen > expList.length)
        {
            for (int i = bLen; i > expList.length; i--)
            {
               // Bits above the sixteenth are not in expList, so their masks are computed here.
               // For example, with bLen 18 this writes bit 17 and then bit 16 before the table
               // loop.
               if ((bits & ((int) Math.pow(2, i - 1))) > 0)
                   { writeBit(outBytes, true); }
               else { writeBit(outBytes, false); }
            }
            // The table only covers bit positions 0 to 15, so the loop below continues from bit 15
            // down.
            bLen = expList.length;
        }
        // The bits go out most significant first. A negative value is written as its low bLen bits
        // of two's complement, so its sign bit and these bits together form the signed field.
        for (int i = (bLen - 1); i >= 0; i--)
        {
           if ((bits & expList[i]) > 0)
               { writeBit(outBytes, true); }
           else { writeBit(outBytes, false); }
           }
        // no need to flush these bits, say if they started writing Y lows right
        // off the bat 'cuz there's nothing to flush at the start and if they want
        // just one enough-to-fill-a-byte worth of bits, it will fill up and flush
        // on its own.
    }

    /**
     * For the actual ActionScript stuff
     */
    public void writeButtonActionURLRecord(OutputStream s, String url, String target)
                                           throws IOException
    {
        write(s, (byte) ACTION_GET_URL);  // Specific action tag - 131
        int totalSize = 0;
        // Each string counts one extra byte for its zero terminator. A null string still costs
        // that one byte.
        if (url != null) { totalSize += (url.length() + 1); }
        else { totalSize += 1; }
        if (target != null) { totalSize += (target.length() + 1); }
        else { totalSize += 1; }
        // This is the action's length field. It matches the bytes that writeString emits below
        // only while the characters are single-byte.
        write(s, totalSize);
        writeString(s, url);
        writeString(s, target);
    }

    /**
     * Simply record the character ID for the future button
     */
    public int writeButtonHeader(OutputStream s) throws IOException
    {
        int tempShapeId = getNextShapeId();
        write(s, tempShapeId);
        return tempShapeId;
    }

    /**
     * Writes a button record for the given states, character, depth and
     * translation.
     */
    public void writeButtonRecord(OutputStream s, boolean isUp, boolean isOver,
                                  boolean isDown, boolean isHit, int shapeId0,
                                  int depth0, int translateX, int translateY)
                                  throws IOException
    {
        // The four zero bits plus the four state flags fill one byte, so the writes that follow
        // are byte-aligned.
        writeBits(s, 0x0000, 4);   // reserved -- unused
        // Actual state bits
        writeBit(s, isHit);
        writeBit(s, isDown);
        writeBit(s, isOver);
        writeBit(s, isUp);
        // The rest of the header enclosed
        write(s, shapeId0);
        write(s, depth0);
        // There are no pending bits here, so this only guards the alignment before the matrix.
        flushBits(s);
        writeMatrix(s,  false,  0, 0,
                       false,  0, 0,
                       translateX, translateY);
        flushBits(s);
        // Color Transform is Optional
        // No filters

    }

    /**
     * Ends the button records.
     */
    public void writeButtonRecordFooter(OutputStream s) throws IOException
    {
        write(s, (byte) 0);
    }
    /**
     * Writes either a 24-bit or 32-bit (with alpha channel) color into
     * the SWF. Three or four bytes written total.
     */
    public void writeColor(OutputStream s, Color value, boolean rgba) throws IOException
    {
        // A null color is written as white, not as a failure.
        if (value == null) value = Color.white;
        write(s, AbstractImageEncoder.byteFromInt(value.getRed()));
        write(s, AbstractImageEncoder.byteFromInt(value.getGreen()));
        write(s, AbstractImageEncoder.byteFromInt(value.getBlue()));
        if (rgba) { write(s, AbstractImageEncoder.byteFromInt(value.getAlpha())); }
    }

    /**
     * An OPTIONAL optional section for the MULTR and ADD, varible bits per + size
     */
    public void writeColorTransform(OutputStream s, boolean hasMult, int mulR, int mulG, int mulB,
                                                  boolean hasAdd, int addR, int addG, int addB)
                                    throws IOException
    {
        int multBits = 0, addBits = 0, highestVal = 0;
        if (hasAdd)
        {
            writeBit(s, true);
            highestVal = Math.max(Math.max(Math.abs(addR), Math.abs(addG)), Math.abs(addB));
            addBits = calcNeededBits(highestVal, true);
        }
        else { writeBit(s, false); }

        if (hasMult)
        {
            writeBit(s, true);
            // Absolute values are used because the sign costs one extra bit through
            // calcNeededBits(…, true).
            highestVal = Math.max(Math.max(Math.abs(mulR), Math.abs(mulG)), Math.abs(mulB));
            multBits = calcNeededBits(highestVal, true);
        }
        else { writeBit(s, false); }

        // After finding how many bits needed for both values, just use (for convenience) the large value
        highestVal = Math.max(multBits, addBits);
        // This is a 4-bit width field, so widths above 15 would be cut down to their low bits.
        writeBits(s, highestVal, 4);  // Not needed if all flags false

        if (hasMult)
        {
            // The width minus one is passed because writeBits adds the sign bit itself.
            writeBits(s, mulR, (highestVal - 1), true);
            writeBits(s, mulG, (highestVal - 1), true);
            writeBits(s, mulB, (highestVal - 1), true);
        }
        if (hasAdd)
        {
            writeBits(s, addR, (highestVal - 1), true);
            writeBits(s, addG, (highestVal - 1), true);
            writeBits(s, addB, (highestVal - 1), true);
        }
    }
    /**
     * Writes a fixed-point value: the integer part in (bLen - 16) bits, then
     * 16 bits of fraction.
     */
    public void writeFixedBits(OutputStream s, double value, int bLen, boolean negative)
                               throws IOException
    {
        int fixedVal = (int) (65536.0 * value);
        int leftInt  = fixedVal >> 16;
        // The fraction is truncated, not rounded. For example, 1.5 gives leftInt 1 and rightInt
        // 32768, and -1.5 gives leftInt -2 and rightInt 32768.
        int rightInt = fixedVal & 0xFFFF;
        writeBits(s, leftInt,  (bLen - 16), negative);
        writeBits(s, rightInt, 16, false);
    }

    /**
     * Writes the next font ID and returns it.
     */
    public int writeFontHeader(OutputStream s) throws IOException
    {
        int tempVal = fontId++;
        write(s, tempVal);
        return tempVal;
    }
    /**
     * Writes the end tag.
     */
    public void writeFooter(OutputStream s) throws IOException
    {
        writeTag(s, TAG_END, null);
    }
    /**
     * Writes the rather mundane file tag, that's needed first, and BTW, it ain't
     * exactly the easiest deal to read.
     */
    public static int SWF_HEADER_STATIC_LENGTH = 12,
                      SWF_FOOTER_STATIC_LENGTH = 2;
    public void writeHeader(OutputStream s, int versionCode, int sizeBytes_relative,
                            int widthSwf, int heightSwf, int frame_rate, int frame_count)
                            throws IOException
    {
// Put in a spare buffer the container rectangle size that is needed for this
// thing -- without subtracting out the ones that preceed this one
        ByteArrayOutputStream tempStream = new ByteArrayOutputStream(20); // Shouldn't be THAT big anyway
        // The rectangle is built in a temporary buffer first, so its byte length is known for the
        // file length below. writeRectangle resets and flushes the bit buffer.
        writeRectangle(tempStream, 0, 0, widthSwf, heightSwf);
        // -- we write it out right now 'cuz it should already be flushed out as far as
        //    bits go, SO NO NEED TO trick the length ...
        write(s, AbstractImageEncoder.byteFromChar('F'));
        write(s, AbstractImageEncoder.byteFromChar('W'));
        write(s, AbstractImageEncoder.byteFromChar('S'));
        // The version is a single byte.
        write(s, AbstractImageEncoder.byteFromInt(versionCode));
        // Total file length: static parts, rectangle and body
        write(s, (long) (SWF_HEADER_STATIC_LENGTH + tempStream.size() + sizeBytes_relative + SWF_FOOTER_STATIC_LENGTH));
        write(s, tempStream.toByteArray());
        // The frame rate is shifted by eight to give an 8.8 fixed value, with no fraction. For
        // example, 12 becomes 0x0C00.
        write(s, (frame_rate << 8));
        write(s, frame_count);
    }

    /**
     * Writes a matrix: optional scale, optional rotate/skew and the translation.
     */
    public void writeMatrix(OutputStream s, boolean s1, double scaleX, double scaleY,
                                            boolean r1, double rotSkew0, double rotSkew1,
                                            int trans_x, int trans_y) throws IOException
    {
        int nBits, highestVal;
        double highestFixedVal;
        if (s1)                  // You want a Scale
        {
            writeBit(s, true);
            highestFixedVal = Math.abs(scaleX);
            highestFixedVal = Math.max(highestFixedVal, Math.abs(scaleY));
            // The field width comes from the larger magnitude plus 16 fraction bits and a sign.
            // The 5-bit width field limits it to 31.
            nBits = calcNeededFixedBits(highestFixedVal, true);
            writeBits(s, nBits, 5);
            // writeFixedBits subtracts the 16 fraction bits, and writeBits adds the sign, so each
            // value fills nBits.
            writeFixedBits(s, scaleX, nBits - 1, true);
            writeFixedBits(s, scaleY, nBits - 1, true);
        }
        else { writeBit(s, false); }
        if (r1)                     // Cool, you want to rotate
        {
            writeBit(s, true);
            highestFixedVal = Math.abs(rotSkew0);
            highestFixedVal = Math.max(highestFixedVal, Math.abs(rotSkew1));
            nBits = calcNeededFixedBits(highestFixedVal, true);
            writeBits(s, nBits, 5);
            writeFixedBits(s, rotSkew0, (nBits - 1), true);
            writeFixedBits(s, rotSkew1, (nBits - 1), true);
        }
        else { writeBit(s, false); }
        // Translate (cx, cy) pixel x-offset and y-offset
        highestVal = Math.abs(trans_x);
        highestVal = Math.max(highestVal, Math.abs(trans_y));
        // Translation uses the same width for both axes, even when one of them is zero.
        nBits = calcNeededBits(highestVal, true);
        writeBits(s, nBits, 5);
        writeBits(s, trans_x, (nBits - 1), true);
        writeBits(s, trans_y, (nBits - 1), true);
    }
     /**
     * Writes a bounding rectangle with (signed) BIT-LEVEL granularity
     * very similar to the matrix stuff from above.
     */
    public void writeRectangle(OutputStream s, int x, int y, int w, int h)
                               throws IOException
    {
        int nBits = calcNeededBitsForRectangle(x, y, w, h);
        // Any pending bits are dropped so that the rectangle starts on a fresh byte.
        clearBits();
        writeBits(s, nBits, 5);
        // The order is xMin, xMax, yMin, yMax, and the maximum values are computed from the width
        // and height.
        writeBits(s, x, nBits - 1, true);
        writeBits(s, x + w, nBits - 1, true);
        writeBits(s, y, nBits - 1, true);
        writeBits(s, y + h, nBits - 1, true);
        flushBits(s);
    }

    /**
     * LAST: the closing shape record, six zero bits, then the flush.
     */
    public void writeShapeFooter(OutputStream s) throws IOException
    {
        // The end record is a type bit of 0 and five zero flag bits. The flush then pads the byte.
        writeBit(s, false);
        writeBit(s, false);
        writeBit(s, false);
        writeBit(s, false);
        writeBit(s, false);
        writeBit(s, false);
        flushBits(s);
    }

    /**
     * Writes the shape id, bounds, fill styles, line styles and the
     * fill/line index bit counts.
     */
    public void writeShapeHeader(OutputStream s, int id, int topLeftX, int topLeftY,
                                                        int width, int height,
                                                        int numFillStyles, int fillBits,
                                                        List fillColors,
                                                        int numLineStyles, int lineBits,
                                                        List lineColors, List thicknesses)
                                throws IOException
    {
        // These names reflect their conditions only as they stand: goOn is "has fills", and
        // negative is "has lines".
        boolean goOn = numFillStyles > 0 ? true : false,
                negative = numLineStyles > 0 ? true : false;
        write(s, id);
        // A bounding rectangle
        writeRectangle(s, topLeftX, topLeftY, width, height);
        //==========
        // FillStyleArray
        // u8 FillStyleCount
        // FILLSTYLE FillStyles[FillStyleCount] Array of fill styles
        // LineStyleArray
        // u8 LineStyleCount
        // LINESTYLE LineStyles[LineStyleCount] Array of line styles
        // u8 NumFillBits:4 Number of fill index bits
        // u8 NumLineBits:4 Number of line index bits
        //==========
        if (goOn)
        {
           // The count is a single byte, so counts above 255 are cut down to their low byte.
           write(s, AbstractImageEncoder.byteFromInt(numFillStyles));
           for (int i = 0; i < numFillStyles; i++)
           {
                    // A fill type byte of 0 is written, followed by an RGB color. fillColors must
                    // hold at least numFillStyles entries.
                    write(s, AbstractImageEncoder.byteFromInt(0));
                    writeColor(s, (Color) fillColors.get(i), false);
           }
        }
        else { write(s, AbstractImageEncoder.byteFromInt(0)); } // Number of fill styles
        if (negative)
        {
           write(s, AbstractImageEncoder.byteFromInt(numLineStyles));
           for (int i = 0; i < numLineStyles; i++)
           {
                    // A missing thickness entry falls back to 20.
                    if (thicknesses != null)
                    {
                        if (thicknesses.size() > i)
                                   { write(s, ((Integer) thicknesses.get(i)).intValue()); }
                        else { write(s, 20); } // default width
                    }
                    else
                    { write(s, 20); }
                    // A missing line color falls back to black.
                    if (lineColors != null)
                    {
                      if (lineColors.size() > i)
                                  { writeColor(s, (Color) lineColors.get(i), false); }
                      else { writeColor(s, Color.black, false); }
                    }
                    else
                    { writeColor(s, Color.black, false); }
           }
        }
        else { write(s, AbstractImageEncoder.byteFromInt(0)); } // Number of line styles


        // End boolean doings
        if (goOn) { writeBits(s, fillBits, 4); }
        else { writeBits(s, 0, 4); }
        if (negative) { writeBits(s, lineBits, 4); }
        else { writeBits(s, 0, 4); }
        // The two 4-bit counts fill one byte. The flush leaves the shape records starting
        // byte-aligned.
        flushBits(s);
        // rest of the shape can now be written ...
    }

    /**
     * Same as above with the next shape id; returns the id used.
     */
    public int writeShapeHeader(OutputStream s, int topLeftX, int topLeftY,
                                                int width, int height,
                                                int numFillStyles, int fillBits,
                                                List fillColors,
                                                int numLineStyles, int lineBits,
                                                List lineColors, List thicknesses)
                                throws IOException
    {
        int shape_id = getNextShapeId();
        writeShapeHeader(s, shape_id, topLeftX, topLeftY, width, height,
                                      numFillStyles, fillBits, fillColors,
                                      numLineStyles, lineBits, lineColors, thicknesses);
        return shape_id;
    }

    public int writeShapeHeader(OutputStream s, int topLeftX, int topLeftY,
                                                int width, int height,
                                                boolean unFilled, Color fillColor,
                                                boolean isLined, Color lineColor,
                                                int lineThickness)
                                throws IOException
    {
        List fillColors = null,
             lineColors = null,
             thicknesses = null;
        // When unFilled is true, one fill style is added. The flag name reads the other way round,
        // so follow the code.
        if (unFilled)
        {
            fillColors = new Vector();
            fillColors.add(fillColor);
        }
        if (isLined)
        {
            lineColors = new Vector();
            thicknesses = new Vector();
            lineColors.add(lineColor);
            thicknesses.add(new Integer(lineThickness));
        }
        // The index width is always 1 bit, which is enough for style index 1.
        return writeShapeHeader(s, topLeftX, topLeftY, width, height, (unFilled ? 1 : 0), 1, fillColors,
                                                                      (isLined  ? 1 : 0), 1, lineColors, thicknesses);
    }

    /**
     * Curves are a grid thing, depending on where off from the base control point (-1, 0),
     * you "plane your attack".
     * BEWARE -- it's a negative on y-displacement, just like images are ...
     */
    public void writeShapeRecordCurvedEdge(OutputStream s, int controlDeltaX, int controlDeltaY,
                               int anchorDeltaX, int anchorDeltaY) throws IOException
    {
        writeBit(s, true);   // TypeFlag
        writeBit(s, false);  // StraightFlag
        int highestVal = Math.abs(controlDeltaX);
        highestVal = Math.max(highestVal, Math.abs(controlDeltaY));
        highestVal = Math.max(highestVal, Math.abs(anchorDeltaX));
        highestVal = Math.max(highestVal, Math.abs(anchorDeltaY));
        // The count field stores the width minus 2, so the widths here must be 2 or more.
        // calcNeededBits(…, true) always gives at least 2.
        int nBits = calcNeededBits(highestVal, true);
       // minus 2 seems to work ...
        writeBits(s, (nBits - 2), 4);
        // The sign bit from writeBits plus nBits-1 value bits makes each field nBits wide.
        writeBits(s, controlDeltaX, (nBits - 1), true);
        writeBits(s, controlDeltaY, (nBits - 1), true);
        writeBits(s, anchorDeltaX, (nBits - 1), true);
        writeBits(s, anchorDeltaY, (nBits - 1), true);
    }

    /**
     * Writes a straight edge record to the given delta.
     * x = w_destination, y = h_destination
     */
    public void writeShapeRecordStraightEdge(OutputStream s, int deltaX, int deltaY)
                                              throws IOException
    {
        writeBit(s, true);   // TypeFlag
        writeBit(s, true);   // StraightFlag
        int highestVal = Math.abs(deltaX);
        highestVal = Math.max(highestVal, Math.abs(deltaY));
        int nBits = calcNeededBits(highestVal, true);
        // As with curves, the 4-bit field holds the width minus 2.
        writeBits(s, (nBits - 2), 4);
        // General line (not only vertical or horizontal)
        writeBit(s, true);
        writeBits(s, deltaX, (nBits - 1), true);
        writeBits(s, deltaY, (nBits - 1), true);
    }

    /**
     * Writes a style change record: which styles are set, an optional move
     * and the style index for the line and/or fill.
     */
    public void writeShapeRecordStyle(OutputStream s, boolean doLine, boolean doFill, int styleIndex, int nBits, boolean hasMove,
                                                                        int moveX, int moveY) throws IOException
    {
        writeBit(s, false);  // TypeFlag
        writeBit(s, false);  // StraightFlag
        
        // The flags must stay in the order line, then the two fill bits, then move. The reader
        // expects that order.
        if (doLine) { writeBit(s, true); } else { writeBit(s, false); }
        if (doFill)
        {
            writeBit(s, false);
            writeBit(s, true);
        }
        else { writeBit(s, false);  writeBit(s, false); }
        // Move to x,y
        if (hasMove)
        {
            writeBit(s, true);
            int highBit = Math.abs(moveX);
            highBit     = Math.max(highBit, Math.abs(moveY));
            highBit     = calcNeededBits(highBit, true);
            // The move width is a 5-bit field holding the full width, not the width minus 2.
            writeBits(s, highBit, 5); // Easy enough, then we can write out the 2-ofs
            writeBits(s, moveX, (highBit - 1), true);
            writeBits(s, moveY, (highBit - 1), true);
        }
        else { writeBit(s, false); }
        // Style indices
        if (doLine)
        {
           // Both styles use the same index. The line index is written before the fill index, and
           // nBits must match the counts from the shape header.
           writeBits(s, styleIndex, nBits);
        }
        if (doFill)
        {
           writeBits(s, styleIndex, nBits);
        }
    }

    /**
     * Writes the show frame tag.
     */
    public void writeShowFrame(OutputStream s) throws IOException
    {
        writeTag(s, TAG_SHOW_FRAME, null);
    }

    /**
     * Writes a NULL (0x0) terminated character stream.
     */
    public void writeString(OutputStream s, String name) throws IOException
    {
        if (name != null)
        {
            for (int i = 0; i < name.length(); i++)
            {
                 // The cast keeps only the low 8 bits of each char. Characters outside that range
                 // are changed, and the length still counts one byte each.
                 write(s, (byte) name.charAt(i));
            }
        }
        write(s, (byte) 0);
    }
    /**
     * Writes a tag with the given code and data.
     */
    public void writeTag(OutputStream s, int tagType, byte[] info) throws IOException
    {
        writeTag(s, tagType, info, null);
    }

    /**
     * Writes the information into the output stream, in a "record header" fashion,
     * followed by both data arrays.
     */
    public void writeTag(OutputStream os, int tagCode, byte[] info, byte[] composite) throws IOException
    {
// Calculate the length of both portions first
        int length = 0;
        // Both arrays are counted, so the length covers everything written after the header.
        if (info != null) { length += info.length; }
        if (composite != null) { length += composite.length; }
        // Tag code in the upper bits, the short length in the low six bits
        tagCode = tagCode << 6;
        if (length < 63)
        {
           // This is the short form. Tag codes fit above the 6 length bits, and lengths of 0 to 62
           // sit in the low bits.
           write(os, (tagCode | (length & 0x003F)));
        }
        else
        {
            // A length field of 0x3F marks the long form, so lengths of 63 and above go after it
            // as a 32-bit value.
            write(os, (tagCode | 0x003F));
            // Long form: the length follows
 write(os, (long) length);
        }
        if (info != null) { write(os, info); }
        if (composite != null) { write(os, composite); }
    }

    public void writeTextFooter(OutputStream s) throws IOException
    {
        write(s, (byte) 0);
    }

    /**
     * Writes the next text id, bounds, matrix and glyph/advance bit counts;
     * returns the text id.
     */
    public int writeTextHeader(OutputStream s, int topLeftX, int topLeftY,
                                               int width, int height, int glyphBits, int advanceBits)
                               throws IOException
    {
        // The text id increments separately from the shape and font ids.
        int tempVal = textId++;
        write(s, tempVal);
        writeRectangle(s, topLeftX, topLeftY, width, height);
        writeMatrix(s,  false,  0, 0,
                       false,  0, 0,
                       0, 0);
        flushBits(s);
  // The glyph bits and advance bits are one byte each, and writeTextRecordGlyphs must use the same
  // values.
  write(s, (byte) glyphBits);
        write(s, (byte) advanceBits);
        return tempVal;
    }

    /**
     * No need for font or color or anything like that at this time
     */
    public void writeTextRecordGlyphs(OutputStream s, int[] glyphIndices, int glyphBits,
                                                      int[] advances, int advanceBits)
                                      throws IOException
    {
        writeBit(s, false);    // TypeFlag - will not have a string of text
        // The count field is 7 bits, so at most 127 glyphs can be written. advances must be at
        // least as long as glyphIndices.
        writeBits(s, glyphIndices.length, 7);  // can't send out a zero-number, though not needed
        for (int i = 0; i < glyphIndices.length; i++)
        {
           writeBits(s, glyphIndices[i], glyphBits, false);
           // Advances are signed, so one bit of advanceBits is taken by the sign.
           writeBits(s, advances[i], advanceBits - 1, true);
        }
        // Each glyph record ends byte-aligned.
        flushBits(s);
    }

    /**
     * Tree-Man is what the font-id is. Integer.MAX_VALUE for the font id, moveX
     * or moveY (or a null color) leaves that part out.
     */
    public void writeTextRecordStyle(OutputStream s, int treeMan, Font font, Color color,
                                                     int moveX, int moveY)
                                     throws IOException
    {
        // The flag byte holds the type bit, 3 reserved bits and 4 presence flags, so 8 bits make a
        // full byte before the byte-aligned fields.
        writeBit(s, true);      // TypeFlag for the header
        writeBit(s, false);     // Reserved bits
        writeBit(s, false);
        writeBit(s, false);
        // Flags for the parts present
        if (treeMan != Integer.MAX_VALUE) { writeBit(s, true); }
        else { writeBit(s, false); }
        if (color != null) { writeBit(s, true); }
        else { writeBit(s, false); }
        // Anything other than MAX_VALUE sets the flag
        if (moveY != Integer.MAX_VALUE) { writeBit(s, true); }
        else { writeBit(s, false); }
        // The flag order is font, color, y, then x, but the fields that follow are written in the
        // order font, color, x, y.
        if (moveX != Integer.MAX_VALUE) { writeBit(s, true); }
        else { writeBit(s, false); }
        // Now if the various style options were on
        if (treeMan != Integer.MAX_VALUE) { write(s, treeMan); }
        // Color fields are RGB with no alpha.
        if (color != null) { writeColor(s, color, false); }
        // x, y offsets for char or first char
        if (moveX != Integer.MAX_VALUE) { write(s, moveX); }
        // Offsets are written as 16-bit values, low byte first.
        if (moveY != Integer.MAX_VALUE) { write(s, moveY); }
        // Font height
        if (treeMan != Integer.MAX_VALUE) { write(s, font.getSize()); }
    }
}
