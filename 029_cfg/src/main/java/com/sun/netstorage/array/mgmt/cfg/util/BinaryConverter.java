/*
 * Command-line converter for a license file. Without -p or -x, convert reads the raw bytes and
 * writes them as Base64. With either flag it reads a Java serialization stream: a header string, a
 * version int and an entry count, then for each entry a version int, a capability int and two byte
 * arrays. It builds LicenseParser.SingleLicense objects from these and writes them as labelled
 * text or as XML from LicenseParser. main parses the arguments, fills the public fields and calls
 * convert, so the IDs and mode flags must be set before convert runs.
 */
package com.sun.netstorage.array.mgmt.cfg.util;

import com.sun.netstorage.array.mgmt.cfg.core.impl.oz.LicenseParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BinaryConverter{


    private InputStream in = null;
    private OutputStream out = null;

    /**
     * Line width used by formatString; values below 1 leave the Base64 text unbroken.
     */
    private int breakup = 0;
    public boolean inParts = false;
    public boolean xml = false;
    public boolean binary = false;

    public String arrayID = null;
    public String controllerID = null;
    public String enablerID = null;

    // For Use on binary input
    ObjectInputStream OIS = null;

    public BinaryConverter(InputStream in, OutputStream out){
        this.in = in;
        this.out = out;
    }

    public void convert() throws IOException, ClassNotFoundException {
      // Either inParts or xml selects the serialized-license path; convertToText then prefers
      // inParts if both are set.
      if ((true == inParts) || (true == xml))
      {
        convertToText();
      } else {
        convertBase64();
      }
    }

    private void convertToText() throws IOException, ClassNotFoundException
    {
      String header = null;
      int numEntries = 0;
      int version = 0;
      byte[] blurb = null;
//    String code we map it to
      String capabilityCode = null;
      String digest = null;

      LicenseParser.SingleLicense sl = null;

      OIS = new ObjectInputStream(in);
      header = (String)OIS.readObject();

      System.out.println("HEADER : " + header);
      // This file-level version is overwritten by each entry's own version below, so it never
      // reaches the output.
      version = OIS.readInt();

      // numEntries drives the loop; a count of zero yields text output holding only the three ID
      // lines.
      numEntries = OIS.readInt();
      List entryList = new ArrayList();

      for (int i = 0; i < numEntries; i++)
      {
        version = OIS.readInt();
        // Codes 1 to 14 map to fixed names in codeFromInt, and any other code becomes Unknown, so
        // an unexpected code does not stop the read.
        capabilityCode = codeFromInt(OIS.readInt());
        // the WWN comes first and is skipped, the digest follows
        blurb = (byte[])OIS.readObject();
        blurb = (byte[])OIS.readObject();
        // The digest bytes become an upper-case hex string with no separators.
        digest = bytesToStringNoDot(blurb);

        sl = new LicenseParser.SingleLicense();
        sl.version = Integer.toString(version).trim();
        sl.capability = capabilityCode.trim();
        sl.digest   = digest.trim();

        entryList.add(sl);
      }
//////////////////////////////////////////////////
//    Write to the output
//////////////////////////////////////////////////
      if (true == inParts)
      {
        writeInParts(entryList);
      } else {
        writeXML(entryList);
      }
      // Closes the output stream itself; main's later FOS.close() on the same FileOutputStream
      // then has no effect.
      out.flush();
      out.close();
    }


  private void writeXML(List entryList) throws IOException
  {
    // IDs not given on the command line are passed as null; how they appear in the XML is decided
    // by LicenseParser.
    LicenseParser lp = new LicenseParser();

    lp.setArrayID(arrayID);
    lp.setControllerID(controllerID);
    lp.setEnablerID(enablerID);
    lp.setLicenses(entryList);

    String xml = lp.generateXML();
    // getBytes encodes with the platform default charset.
    out.write(xml.getBytes());
  }

  private void writeInParts(List entryList) throws IOException
  {
      StringBuffer output = new StringBuffer();
      // A null ID is appended as the text "null", as the usage notes say.
      output .append("ArrayID      : ").append(arrayID).append("\n")
              .append("ControllerID : ").append(controllerID).append("\n")
              .append("EnablerID    : ").append(enablerID).append("\n\n");

      if (null != entryList)
      {
          Iterator iter = entryList.iterator();
          LicenseParser.SingleLicense sl = null;
          while  (iter.hasNext())
          {
              sl = (LicenseParser.SingleLicense)iter.next();
              output.append("Version        : ").append(sl.version).append("\n")
                    .append("CapabilityCode : ").append(sl.capability).append("\n")
                    .append("Digest         : ").append(sl.digest).append("\n\n");
          }
      }

    out.write(output.toString().getBytes());

  }

  private void convertBase64( ) throws IOException
  {
        // Reads the whole input one byte at a time; count always equals the buffer size, so
        // trimedBytes gets the same length and content.
        ByteArrayOutputStream BAOS = new ByteArrayOutputStream();

        int count = 0;
        boolean done = false;
        int intByteRef = 0;

        while (!done)
        {
                intByteRef = in.read();
                if (-1 == intByteRef)
                {
                        done = true;
                        break;
                }
                count ++;
                BAOS.write(intByteRef);
        }

        byte[] bytes = BAOS.toByteArray();

        byte[] trimedBytes = new byte[count];
        System.arraycopy(bytes, 0, trimedBytes, 0, count);

        // rearrange the convert so it can be trimmed up by the break unless its off and printed right out
        String outString = Base64.byteArrayToBase64(trimedBytes);
        // Prints the raw Base64, then the formatted text with all whitespace removed, to standard
        // output. Only the formatted text goes to out, which is flushed but left open for the
        // caller to close.
        System.out.println(outString);

        outString = formatString(outString);
        System.out.println(trimString(outString));

        System.out.println("");

        out.write(outString.getBytes());
        out.flush();
        System.out.println("");
        System.out.println(outString);
  }

  private String formatString(String outString)
  {
        // Returns the text unchanged when breakup is below 1, which also keeps the loop below from
        // stepping by zero.
        if (breakup < 1)
        {
                return outString;
        }
        int times = outString.length()/breakup;
        StringBuffer SB = new StringBuffer(outString);
        int incertpoint = breakup;

        while (incertpoint < SB.length())
        {
                SB.insert(incertpoint, "\n");
                incertpoint += breakup;
        }

        SB.toString();

        return SB.toString();
  }


    public static String trimString(String inString)
    {
      StringBuffer output = new StringBuffer(inString.length());

      // The pattern \s matches a single whitespace character, so runs of whitespace yield empty
      // tokens that append nothing; for example "AB\n CD" becomes "ABCD".
      String[] tokens = inString.split("\\s");

      for (int i = 0; i <tokens.length; i++)
      {
        output.append(tokens[i]);
      }

      return output.toString().trim();
    }


    static String bytesToStringNoDot(byte [] data)
    {
      StringBuffer sbuf = new StringBuffer();

      for (int i = 0; i < data.length; i++) {
              // Each byte is rendered by Convert.toHex with width 2 and appended with no dot or
              // other separator.
              sbuf.append(Convert.toHex(data[i], 2));
      }

      return sbuf.toString().toUpperCase();
    }



    String codeFromInt(int code)
    {
        String name = null;

        // Unlisted codes, including 0 and negative values, fall through to Unknown.
        switch (code)
        {
            case 1:
                name = new String("CAPABILITY_SHARED_VOLUME");
                break;
            case 2:
                name = "StorageDomain4";
                break;
            case 3:
                name = "MixedRaidLevel";
                break;
            case 4:
                name = "AutoSync";
                break;
            case 5:
                name = "AutoLunTransfer";
                break;
            case 6:
                name = "SubLunsAllowed";
                break;
            case 7:
                name = "StorageDomain8";
                break;
            case 8:
                name = "StorageDomain2";
                break;
            case 9:
                name = "StorageDomainMax";
                break;
            case 10:
                name = "StorageDomain64";
                break;
            case 11:
                name = "StorageDomain16";
                break;
            case 12:
                name = "Snapshot";
                break;
            case 13:
                name = "ReplicationSet";
                break;
            case 14:
                name = "VolumeCopy";
                break;
            default:
                name = "Unknown";
                break;
        }

        return name;
    }

    public static void main(String[] args) {

        // Exit status 100 marks every failure: no arguments, a missing input file, or any
        // exception during parsing or conversion.
        if (args.length < 1)
        {
            usage();
            System.exit(100);
        }

try{
        boolean inParts = false;
        boolean xml = false;

        File input = new File(args[0]);
        File output = null;
        int breakpoint = 0;


        if (!input.exists()){
                System.out.println("Input file does not exist");
                System.exit(100);
        }



        String arrayID = null;
        String enablerID = null;
        String controllerID = null;
        // Options start after the input path. Unknown arguments are skipped. An option that needs
        // a value but comes last in args throws ArrayIndexOutOfBoundsException, which the catch
        // below handles.
        for (int i = 1; i < args.length; i ++)
        {
            if (args[i].equals("-p"))
            {
                inParts = true;
                continue;
            }

            if (args[i].equals("-x"))
            {
                xml = true;
                continue;
            }

            if (args[i].equals("-o"))
            {
                output = new File(args[++i]);
                continue;
            }

            if (args[i].equals("-A"))
            {
                arrayID = args[++i];
                continue;
            }

            if (args[i].equals("-E"))
            {
                enablerID = args[++i];
                continue;
            }

            if (args[i].equals("-C"))
            {
                controllerID = args[++i];
                continue;
            }

        }

        if (null == output)
        {
            // For example, input lic.dat gives lic.dat.output in the same place; FileOutputStream
            // overwrites any existing file.
            output = new File(args[0] + ".output");
        }

        FileInputStream FIS = new FileInputStream(input);
        FileOutputStream FOS = new FileOutputStream(output);

        BinaryConverter BC = new BinaryConverter(FIS, FOS);

        BC.arrayID = arrayID;
        BC.enablerID = enablerID;
        BC.controllerID = controllerID;
        // Only one mode is set on the converter: with both -x and -p given, xml wins here.
        if (true == xml){
           BC.xml = true;
        } else if (true == inParts) {
            BC.inParts = true;
        }

        BC.convert();
        FOS.close();
        System.out.println("All Done - Output written to " + output.getAbsolutePath());
}catch (Exception e)
{
    System.out.println("Exception Caught " + e.getMessage());
    System.exit(100);
}
    }

    public static void usage()
    {
        System.out.println("BinaryConverter inputfile [-p | -x] [-o outputfile] [-A arrayID] [-E enabler id] [-C controller id]");
        System.out.println("Notes: ");
        System.out.println("-- Inputfile must be the first argument, all other arguments can be in any order");
        System.out.println("-- If neither -p or -x is supplied the input file will be converted the old base64 way");
        System.out.println("-- If both -p and -x are specific, -p will win (sorry)");
        System.out.println("-- If -o is omitted an outputfile will be generated by adding .output to the input files name");
        System.out.println("-- Output fille will overrite any existing file of the same name");
        System.out.println("-- -A -E -C are not required, but if not supplied will show up as \"null\"");
    }
}
