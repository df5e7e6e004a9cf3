/*
 * Encodes and decodes the messages of a binary request/response protocol: a 32-byte Header,
 * payloads framed as Chunks, and a CRC from CrcCheck.crc32 that covers the header and chunks. Each
 * message body is a nested class. Its toBytes writes big-endian fields through DataOutputStream,
 * and its InputStream constructor reads the same fields back in the same order, so the two must
 * change together. Strings travel as PktString: a 4-byte length, the bytes, then zero padding to a
 * 4-byte boundary. Login, Get and Set keep some fields on the enclosing instance, so a request and
 * a response built from the same outer object share them. IOExceptions raised while writing go to
 * MultiBroker.exHandler and are not thrown to the caller.
 */
package rl.clbroker;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.Vector;

public class OCP {
    
    /**
     * Alignment unit for PktString padding; every encoded string ends on a multiple of this many
     * bytes.
     */
    protected static final int kUnitLen = 4;

    /**
     * Matches Header.toBytes: eight 4-byte blocks (flag, connection, session, type, options,
     * message length, two reserved blocks) make 32 bytes.
     */
    public static final int kHeaderLen  = 32;

    public static final short kMajor    = 1;
    public static final short kMinor    = 2;

    /**
     * Message type codes for Header.type; each request code is followed directly by its response
     * code, and the event report has no partner.
     */
    public static final int kLoginRequest        = 1;
    public static final int kLoginResponse       = 2;
    protected static final int kLogoutRequest    = 3;
    protected static final int kLogoutResponse   = 4;
    protected static final int kGetRequest       = 5;
    protected static final int kGetResponse      = 6;
    protected static final int kGetGroupRequest  = 7;
    protected static final int kGetGroupResponse = 8;
    protected static final int kSetRequest       = 9;
    protected static final int kSetResponse      = 10;
    protected static final int kEventReport      = 11;
    public static final int kDumpOCBRequest     = 12;
    public static final int kDumpOCBResponse    = 13;
    protected static final int kDevInfoRequest   = 14;
    protected static final int kDevInfoResponse  = 15;
    protected static final int kSW_UpgradeRequest = 16;
    protected static final int kSW_UpgradeResponse = 17;

    public static final int kDTmacro      = 0;
    public static final int kDTstring     = 1;
    public static final int kDTipaddress  = 2;
    public static final int kDTinteger    = 3;
    public static final int kDTchar       = 4;
    public static final int kDTshort      = 5;
    public static final int kDTlong       = 6;
    public static final int kDTuinteger   = 7;
    public static final int kDTuchar      = 8;
    public static final int kDTushort     = 9;
    public static final int kDTulong      = 10;
    public static final int kDTvoid       = 11;

    protected static final int OK         = 0;

    protected static final byte[] kHeaderFlag = new byte[]{'h', 'b', 'j', 'c'};
    public static final int kHeaderFlagInt = 1751280227;

    protected static final int kUnknownLen   = -1;
    protected static final int kNoIteration  = -1;

    /**
     * Sizes the Header options array and both reserved blocks, so each occupies exactly four bytes
     * on the wire.
     */
    public static final  int kNumOptionFields = 4;

    /**
     * Four distinct single-bit masks within one byte, so they can be ORed together and tested
     * independently.
     */
    protected static final byte contextFlag  = (byte) 0x80;
    protected static final byte errorFlag    = (byte) 0x40;
    protected static final byte rangeFlag    = (byte) 0x20;
    protected static final byte tableFlag    = (byte) 0x10;

    /* Reads len bytes, growing the buffer only as data arrives. */
    private static byte[] readBytes(DataInputStream din, int len) throws IOException {
        // A negative length from the wire is rejected here, before any buffer is sized from it.
        if (len < 0) throw new IOException("OCP length error");
        // The scratch buffer is capped at 8192 bytes: a 20000-byte field is copied in reads of at
        // most 8192 bytes, and the output only grows by what was actually read.
        byte[] buf = new byte[Math.min(len, 8192)];
        ByteArrayOutputStream bout = new ByteArrayOutputStream(buf.length);
        int remaining = len;
        while (remaining > 0) {
            int n = din.read(buf, 0, Math.min(remaining, buf.length));
            // read may return fewer bytes than asked, so the loop keeps going; -1 means the stream
            // ended before len bytes arrived.
            if (n < 0) throw new EOFException();
            bout.write(buf, 0, n);
            remaining -= n;
        }
        return bout.toByteArray();
    }

    /* Appends CRC to byte array. */
    public static byte[] appendCRC(byte[] array) {
		// The result is the input followed by its 4-byte big-endian CRC, so a 10-byte array comes
		// back as 14 bytes.
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		DataOutputStream      dout = new DataOutputStream(bout);
		// The CRC is seeded with 0 and covers the whole array; checkCRC(byte[], int) recomputes it
		// the same way.
		int crc = CrcCheck.crc32(0, array, array.length);
		
		try {
            dout.write(array);
            dout.writeInt(crc);
            dout.flush();
		} catch (IOException ioe) {
			MultiBroker.exHandler.receiveIOExceptions(2, ioe);
		}

		return bout.toByteArray();
	}

 	public static void checkCRC(Header header, Vector llChunks, int crc) throws RlError {
 		// Copies the Vector into an array so the chunks are serialized in their stored order.
 		Chunk[] chunks = new Chunk[llChunks.size()];
 		llChunks.copyInto(chunks);
 		try {
 			ByteArrayOutputStream bout = new ByteArrayOutputStream();
 			DataOutputStream dout = new DataOutputStream(bout);

 			// Rebuilds the exact wire bytes, header first and then each framed chunk. The CRC only
 			// matches if this order and framing are the ones the sender used.
 			dout.write(header.toBytes());
 			for (int i=0; i < chunks.length; ++i) {
 				dout.write(chunks[i].toBytes());
 			}
 			dout.flush();
 			checkCRC(bout.toByteArray(), crc);
 		} catch (IOException e) {
 			// Any serialization failure is reported as a CRC failure, so callers handle a single
 			// RlError case.
 			throw new RlError("CRC check failed");
 		}
 	}

	/** Checks CRC in byte array.
	 *
	 * @param array	A byte array containing the data
	 * @param trueCrc	The expected CRC value
	 *
	 * @throws RlError	If the CRC value does not match
	 */
	public static void checkCRC(byte[] array, int trueCrc) throws RlError  {
		// Recomputes the CRC with seed 0 over the entire array and compares it with the expected
		// value.
		int compCrc = CrcCheck.crc32(0, array, array.length);
  		if (compCrc != trueCrc) throw new RlError("CRC check failed");
	}
	    
    protected interface Interface {
        public byte[] toBytes();
    }

    /**
     * Error body: a 4-byte response code followed by a PktString message.
     */
    public static class PktError implements Interface {
        protected int responseCode;
        protected PktString errString;

        public PktError(int responseCode) { this(responseCode, null); }
        public PktError(int responseCode, String errString) {
            this.responseCode      = responseCode;
            // A null message is encoded as an empty string: length 0 plus four zero bytes.
            this.errString  = new PktString(errString);
        }
        public PktError(InputStream inputStream) throws IOException {
            DataInputStream din = new DataInputStream(inputStream);
            // Reads the fields in the same order toBytes writes them: code, then string.
            this.responseCode   = din.readInt();
            this.errString      = new PktString(din);
        }
        public byte[] toBytes() {
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            DataOutputStream      dout = new DataOutputStream(bout);
            try {
				byte[] string = this.errString.toBytes();
            	dout.writeInt(this.responseCode);
            	dout.write(string, 0, string.length);
            	dout.flush();
            } catch (IOException e) {
				MultiBroker.exHandler.receiveIOExceptions(2, e);
			}
            
            return bout.toByteArray();
        }
    }

    public static class Login {
        /**
         * An inner (non-static) class, so it needs a Login instance; the version numbers it sends
         * are that instance's fields.
         */
        public class Request implements Interface {
            PktString username;
            PktString password;
            
            public Request(short maj, short min, String username, String password) {
                // Stores the versions on the enclosing Login, where a Response built from the same
                // instance will later overwrite them.
                majVersion          = maj;
                minVersion          = min;
                this.username = new PktString(username);
                this.password = new PktString(password);
            }

            public byte[] toBytes() {
                ByteArrayOutputStream bout = new ByteArrayOutputStream();
                DataOutputStream      dout = new DataOutputStream(bout);
                try {
                	// Wire order: major (2 bytes), minor (2 bytes), username, password.
                	dout.writeShort(majVersion);
                	dout.writeShort(minVersion);
                	dout.write(this.username.toBytes());
                	dout.write(this.password.toBytes());
                	dout.flush();
                } catch (IOException e) {
					MultiBroker.exHandler.receiveIOExceptions(2, e);
				}
                
                return bout.toByteArray();
            }
        }

        public class Response {
            protected int connectionID;

            public Response(byte[] array) throws IOException {
                this(new ByteArrayInputStream(array));
            }
            public Response(InputStream in) throws IOException {
                DataInputStream din = new DataInputStream(in);
                // Wire order: connection ID (4 bytes), major (2), minor (2); the versions land in
                // the shared outer fields that getMajor reads.
                connectionID        = din.readInt();
                majVersion          = din.readShort();
                minVersion          = din.readShort();
            }
            public int getConnectionID() { return connectionID;     }
            public int getMajor()        { return majVersion;       }
        }
        
        /**
         * Shared by Request and Response of one Login object.
         */
        protected short majVersion;
        protected short minVersion;
    }
    
    public static class Logout {
        public class Request implements Interface {
            /**
             * A logout request has an empty body; only the header identifies it.
             */
            public byte[] toBytes() {
                return new byte[0];
            }
        }

        public class Response {
            public Response(InputStream in) throws IOException {
                DataInputStream din = new DataInputStream(in);
                // The logout reply body is a single 4-byte response code.
                responseCode        = din.readInt();
            }
            public int getResponseCode() {
                return responseCode;
            } 
            
            public int responseCode;
        }
    }

    /**
     * Wire format: 4-byte big-endian byte count, the bytes, then 1 to 4 zero bytes of padding to
     * reach a multiple of kUnitLen.
     */
    protected static class PktString implements Interface {
        protected byte[] string;
        protected byte[] nulls;

        public PktString(String string) {
            if (string == null) {
                this.length     = 0;
                this.string  = new byte[0];
                // A null string gets four padding bytes, so it encodes exactly like the empty
                // string.
                this.nulls      = new byte[kUnitLen];
                return;
            }
            // Starts from the char count as a size hint; the wire length is reset below to the
            // encoded byte count.
            this.length         = string.length();
            ByteArrayOutputStream bout = new ByteArrayOutputStream(this.length);
            // Encodes with the platform default charset; toJavaString decodes with the same
            // default, so both ends of one JVM agree.
            BufferedWriter bwriter = new BufferedWriter(new OutputStreamWriter(bout));
            try {
				bwriter.write(string);
				bwriter.flush();
			} catch (IOException e) {
				MultiBroker.exHandler.receiveIOExceptions(2, e);
			}
            this.string         = bout.toByteArray();
            this.length         = this.string.length;
            // Pads to the next multiple of four, always adding at least one zero byte: length 5
            // gives 3 nulls, length 8 gives 4, not 0. The count uses the encoded byte count.
            int remainder        = kUnitLen - (this.length % kUnitLen);
            this.nulls           = new byte[remainder];

        }
        public PktString(byte[] array) throws IOException {
            this(new ByteArrayInputStream(array));
        }
        public PktString(InputStream input) throws IOException {
            // At least 8 bytes are required, the smallest possible encoding: an empty string is a
            // 4-byte length plus 4 padding bytes. The available() checks are exact for the
            // in-memory streams used here.
            if (input.available() < 8)
                throw new IOException("OCP String read error");
            DataInputStream din = new DataInputStream(input);
            this.length         = din.readInt();
            // Checks that the declared payload is present before reading it.
            if (din.available() < this.length)
                throw new IOException("OCP String read error");
            if (length == 0) {
                this.string  = new byte[0];
            } else {
                this.string      = new byte[this.length];
                din.readFully(this.string);
            }
            // Recomputes the padding exactly as the writing constructor does: length 3 gives 1
            // null, length 4 gives 4.
            int remainder        = kUnitLen - (this.length % kUnitLen);
            if (din.available() < remainder)
                throw new IOException("OCP String read error");
            this.nulls           = new byte[remainder];
            din.readFully(this.nulls);
            // Padding must be all zeros, otherwise the string is rejected as malformed.
            for (int i=0; i < this.nulls.length; ++i)
                if (this.nulls[i] != (byte) 0)
                    throw new IOException("OCP String format error");
        }
        
		public byte[] toBytes() {
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			DataOutputStream dout = new DataOutputStream(bout);
			try {
				// The written length is the encoded byte count, not the char count, so multi-byte
				// characters still round-trip.
				dout.writeInt(this.length);
				dout.write(this.string, 0, this.string.length);
				dout.write(this.nulls, 0, this.nulls.length);
				dout.flush();
			} catch (IOException ioe) {
				MultiBroker.exHandler.receiveIOExceptions(2, ioe);
			}

			return bout.toByteArray();
		}
        
        protected String toJavaString() {
        	// Decodes only the payload bytes with the platform default charset; the padding is not
        	// included.
        	String theString = new String(string);
        	return theString;
        }
        protected int length;
    }
    
    public static void writePktString(String string, DataOutputStream dout)
    	throws IOException {

    	// Uses the same padded encoding as PktString.toBytes.
    	PktString pktString = new PktString(string);
    	dout.write(pktString.toBytes());
    }
	
	public static String readPktString(DataInputStream din) throws IOException {
		// Takes everything currently available from the stream but decodes only the first string;
		// any bytes after it are consumed and dropped.
		byte[] array = new byte[din.available()];
		din.read(array);
		return readPktString(array);
	}

	public static String readPktString(byte[] array) throws IOException {
		// Throws IOException if the array is shorter than the length and padding it declares, or
		// if the padding is not zero.
		PktString pktString = new PktString(array);
		return pktString.toJavaString();
	}    

    /**
     * Frames a payload as length, data, then the length again; the reader uses the repeated length
     * as an integrity check.
     */
    public static class Chunk implements Interface {
        /**
         * Zero-length chunk; it serializes to eight zero bytes.
         */
        public static final Chunk kNull = new Chunk(0, new byte[0]);
        public Chunk(InputStream inputStream) throws IOException, RlError {
            DataInputStream din = new DataInputStream(inputStream);
            this.chunkLen = din.readInt();
            // A negative length is rejected before readBytes is called.
            if (this.chunkLen < 0)
                throw new RlError("Bad Chunk!");
            this.chunkData = readBytes(din, this.chunkLen);
            this.endLen = din.readInt();
            // The trailing length must equal the leading one, otherwise the frame is out of step
            // with the stream.
            if (this.chunkLen != this.endLen) 
                throw new RlError("Bad Chunk!");
        }
        /**
         * Wraps a serialized message body; both length fields are taken from the encoded array.
         */
        public Chunk(Interface data) {
        	byte[] array = data.toBytes();
        	this.chunkLen = array.length;
        	this.chunkData = array;
        	this.endLen = array.length;
     }
        /**
         * chunkLen is used as given. toBytes writes it in front of the whole array, so it has to
         * match chunkData.length for the frame to parse back.
         */
        public Chunk(int chunkLen, byte[] chunkData) {
            this.chunkLen       = chunkLen;
            this.chunkData         = chunkData;
            this.endLen         = chunkLen;
        }
        
        public InputStream getDataStream() { 
        	return new ByteArrayInputStream(this.chunkData);
        }
        public int getChunkLen() { return this.chunkLen; }
        public int getEndLen() { return this.endLen; }
        public byte[] getChunkData() { return this.chunkData; }
        public byte[] toBytes() {
            // The capacity is only a hint: the full frame is chunkLen + 8 bytes, and the buffer
            // grows as needed.
            ByteArrayOutputStream bout = new ByteArrayOutputStream(this.chunkLen + 4);
            DataOutputStream dout = new DataOutputStream(bout);
            try {
                dout.writeInt(this.chunkLen);
                dout.write(this.chunkData);
                dout.writeInt(this.endLen);
                dout.flush();
            } catch (IOException e) {
				MultiBroker.exHandler.receiveIOExceptions(2, e);
			}

            return bout.toByteArray();
        }
        
        /**
         * endLen plays no part in equality; hashCode below uses the same fields as equals.
         */
        public boolean equals(Object obj) {
        	if (!(obj instanceof Chunk)) return false;
        	Chunk chunk = (Chunk)obj;
        	if (this.chunkLen != chunk.chunkLen) return false;
        	// Array lengths are compared separately because chunkLen can differ from the data
        	// length when built with the (int, byte[]) constructor.
        	if (this.chunkData.length != chunk.chunkData.length) return false;
        	for (int i=0; i < this.chunkData.length; i++) {
        		if (this.chunkData[i] != chunk.chunkData[i]) return false;
        	}
        	return true;
        }

        public int hashCode() {
        	return 31 * this.chunkLen + java.util.Arrays.hashCode(this.chunkData);
        }
            
        protected int chunkLen = 0;
        protected byte[] chunkData;
        protected int endLen = 0;

    }
     
     /**
      * Fixed 32-byte header: flag, connection ID, session ID, type, four option bytes, message
      * length and two 4-byte reserved blocks.
      */
     public static class Header implements Interface {     	
         public Header(InputStream inputStream) throws IOException {
         	DataInputStream din = new DataInputStream(inputStream);
            // The flag is read without validation; callers can compare getHeaderFlag() with
            // kHeaderFlagInt.
            this.headerFlag = din.readInt();
            this.connectionID = din.readInt();
            this.sessionID = din.readInt();
            this.type = din.readInt();
            for (int i=0; i< kNumOptionFields; i++) {
                this.options[i] = din.readByte();
            }
            this.mesgLen = din.readInt();
             // The reserved blocks are read to keep the stream aligned at 32 bytes; their content
             // is kept as received.
             din.readFully(this.reserved1);
             din.readFully(this.reserved2);	
         }
         
         public Header(byte[] header) throws IOException {
           this(new ByteArrayInputStream(header));
         }
         
 		/**
 		 * Creates a header packet
 		 * 
 		 * @param connectionID
 		 * @param sessionID
 		 * @param type
 		 * @param options
 		 */
 		public Header(int connectionID, int sessionID, int type, byte[] options) {
 			// Same literal value as kHeaderFlagInt.
 			this.headerFlag = 1751280227;
 			this.connectionID = connectionID;
 			this.sessionID = sessionID;
 			this.type = type;
 			// The caller's array is stored directly and written as-is, so it must hold
 			// kNumOptionFields bytes for the header to stay 32 bytes long.
 			this.options = options;
 		}
         
         /**
          * mesgLen starts at 0 for headers built by the field constructor, so it must be set
          * before toBytes when the message has a body.
          */
         public void setMesgLen(int length) { this.mesgLen = length; }
         public int getHeaderFlag() { return this.headerFlag; }
         public byte[] toBytes() {
             ByteArrayOutputStream bout = new ByteArrayOutputStream(kHeaderLen);
             DataOutputStream dout = new DataOutputStream(bout);
             try {
                 dout.writeInt(this.headerFlag);
                 dout.writeInt(this.connectionID);
                 dout.writeInt(this.sessionID);
                 dout.writeInt(this.type);
                 dout.write(this.options);
                 dout.writeInt(this.mesgLen);
                 dout.write(this.reserved1);
                 dout.write(this.reserved2);
                 dout.flush();

             } catch (IOException e) {
				MultiBroker.exHandler.receiveIOExceptions(2, e);
			}
             return bout.toByteArray();
         }
         
         protected int headerFlag;
         protected int connectionID;
         protected int sessionID;
         protected int type;
         protected byte[] options = new byte[kNumOptionFields];
         protected int mesgLen;
         protected byte[] reserved1 = new byte[kNumOptionFields];
         protected byte[] reserved2 = new byte[kNumOptionFields];
     }
     
     public static class SNMPTableOption implements Interface {
         public SNMPTableOption(InputStream in) throws IOException {
             // The option body is a single PktString.
             this.table = new PktString(in);
         }
         public SNMPTableOption(byte[] array) throws IOException {
             this.table = new PktString(array);
         }
         public SNMPTableOption(String string) {
             this.table = new PktString(string);
         }
         public byte[] toBytes() {
             return this.table.toBytes();
         }

         protected PktString table;

     }

     public static class ContextOption implements Interface {
         public ContextOption(InputStream in) throws IOException {
             // Same one-string layout as SNMPTableOption.
             this.context = new PktString(in);
         }
         public ContextOption(byte[] array) throws IOException {
             this.context = new PktString(array);
         }
         public ContextOption(String string) {
             this.context = new PktString(string);
         }
         public byte[] toBytes() {
             return this.context.toBytes();
         }

         protected PktString context;
     }

     public static class IterationOption implements Interface {
         public IterationOption(InputStream in) throws IOException {
            // Begin is read before end, the same order toBytes writes them.
            this.begin = new PktString(in);
            this.end = new PktString(in);
         }

         public IterationOption(byte[] array) throws IOException {
             this(new ByteArrayInputStream(array));
         }

         public IterationOption(String begin, String end) {
            this.begin = new PktString(begin);
            this.end = new PktString(end);
         }

         public byte[] toBytes() {
             ByteArrayOutputStream bout = new ByteArrayOutputStream();
			 try {            
            	bout.write(this.begin.toBytes());
            	bout.write(this.end.toBytes());
			 } catch (IOException e) {
				MultiBroker.exHandler.receiveIOExceptions(2, e);
			}
            return bout.toByteArray();
         }

         protected PktString begin;
         protected PktString end;
     }

    public static class Dump {

        /**
         * A dump request has an empty body.
         */
        public class Request implements Interface {

            public Request() { }

            public byte[] toBytes() {
            	return new byte[0];
            }
        }
        
        public class Response {
            public Response(InputStream inputStream) throws IOException {
				DataInputStream din = new DataInputStream(inputStream);
				// Wire order: PktString name, then a 4-byte data type code.
				this.name = new PktString(din);
				this.dataType = din.readInt();
            }

            public Response(byte[] array) throws IOException {
				this(new ByteArrayInputStream(array));
            }
            
            public String getName() {
            	return name.toJavaString();
            }
            
            public int getDataType() {
            	return dataType;
            }
            
            protected PktString name;
            protected int dataType;
        }
    }

    /**
     * The markup name and argument live on the Get instance and are shared by every Request and
     * Response created from it; GetGroup and Set inherit them.
     */
    public static class Get {

        public class Request implements Interface {

            public Request(TagID id) {
                // Takes the name, arguments and range from the TagID and its tagContext.
                this(id.id, id.tagContext.arguments, id.tagContext.range);
            }

            public Request(String markupName, String argument, Range range) {
                // Writes into the enclosing Get, so a later Response built from the same Get
                // replaces these values.
                Get.this.markupName = new PktString(markupName);
                Get.this.argument   = new PktString(argument);
                // A null range becomes Range(null, null); its ends are encoded as empty strings by
                // PktString.
                if (range == null) this.range = new Range(null, null);
                else               this.range = range;
            }

            public Request(InputStream inputStream) throws IOException {
				DataInputStream din = new DataInputStream(inputStream);
				Get.this.markupName = new PktString(din);
				Get.this.argument = new PktString(din);
				PktString begin = new PktString(din);
				PktString end = new PktString(din);
				// The range is rebuilt from the decoded strings, which are empty rather than null
				// for an absent end.
				this.range = new Range(begin.toJavaString(), end.toJavaString());
            }

            public byte[] toBytes() {
                ByteArrayOutputStream bout = new ByteArrayOutputStream();
				try {
                	// Wire order: markup name, argument, range begin, range end, each as a
                	// PktString.
                	bout.write(Get.this.markupName.toBytes());
                	bout.write(Get.this.argument.toBytes());
                	bout.write(new PktString(this.range.begin).toBytes());
                	bout.write(new PktString(this.range.end).toBytes());                	
                } catch (IOException e) {
					MultiBroker.exHandler.receiveIOExceptions(2, e);
				}

                return bout.toByteArray();
            }

            protected Range range;
        }

        protected class Response {

            public Response(InputStream inputStream) throws IOException {
				DataInputStream din = new DataInputStream(inputStream);
				markupName = new PktString(din);
				argument = new PktString(din);
				// After the two strings come a 4-byte data length, that many data bytes (read by
				// readBytes, which rejects a negative length), the iteration number and the
				// response code.
				this.dataLen = din.readInt();
				this.data = readBytes(din, this.dataLen);
				this.iteration = din.readInt();
				this.responseCode = din.readInt();
            }

            protected String getMarkupName() {
            	return markupName.toJavaString();
            }
            
            protected String getArgument() {
            	return argument.toJavaString();
            }

            protected int dataLen;
            protected byte[] data;
            protected int iteration;
            protected int responseCode;
        }
        
        protected PktString markupName;
        protected PktString argument;
    }

    /**
     * Its requests use Get's wire format, with the group name carried in the markup-name slot.
     */
    protected static class GetGroup extends Get {

        protected class GroupRequest extends Request implements Interface {
            public GroupRequest(TagID id) {
                // Because GetGroup extends Get, the inherited Request constructor stores into this
                // GetGroup's markupName and argument.
                this(id.id, id.tagContext.arguments, id.tagContext.range);
            }

            public GroupRequest(String groupName, String argument, Range range) {
                super(groupName, argument, range);
            }

            public GroupRequest(InputStream inputStream) throws IOException{
				super(inputStream);
            }
        }

        protected class GroupResponse {
            public GroupResponse(InputStream inputStream) throws IOException {
				// A group response body is read as a single PktString.
				this.groupName = new PktString(inputStream);
            }

            protected PktString groupName;
        }
    }

    /**
     * Reuses Get's markupName and argument fields but defines its own request and response
     * layouts.
     */
    protected static class Set extends Get {
        protected class Request implements Interface {
            public Request(TagID id, byte[] data) {
                // Takes the name and arguments from the TagID; the value to set comes separately
                // as raw bytes.
                this(id.id, id.tagContext.arguments, data);
            }

            public Request(String markupName, String argument, byte[]data) {
                Set.this.markupName = new PktString(markupName);
                Set.this.argument   = new PktString(argument);
                this.data        = data;
                // The length written on the wire is taken from the array, so it always matches the
                // bytes that follow.
                this.dataLen    = data.length;
                
            }

            public byte[] toBytes() {
                ByteArrayOutputStream bout = new ByteArrayOutputStream();
                DataOutputStream dout = new DataOutputStream(bout);
                
      			try {
                	dout.write(Set.this.markupName.toBytes());
                	dout.write(Set.this.argument.toBytes());
                	// Wire order: markup name, argument, 4-byte data length, data bytes; unlike a
                	// Get request, there is no range.
                	dout.writeInt(dataLen);
                	dout.write(data);
                	dout.flush();
                } catch (IOException e) {
                	MultiBroker.exHandler.receiveIOExceptions(2, e);
                }
                
                return bout.toByteArray();
            }

            protected int dataLen;
            protected byte[] data;
        }

        protected class Response {
            public Response(InputStream inputStream) throws IOException {
            	DataInputStream din = new DataInputStream(inputStream);
            	// Overwrites the enclosing Set's name and argument with the echoed values, then
            	// reads the 4-byte response code.
            	Set.this.markupName = new PktString(din);
            	Set.this.argument = new PktString(din);
                this.responseCode = din.readInt();
            }

            protected String getMarkupName() { 
            	return Set.this.markupName.toJavaString();
            }
            protected String getArgument() { 
            	return Set.this.argument.toJavaString();
            }
            protected int responseCode;
        }
    }

}
