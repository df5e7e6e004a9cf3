/*
 * Describes a CIM class for Fibre Channel port statistics as compile-time metadata: the class
 * name, the name of its parent class, an abstract flag and a terminal flag, then one nested
 * interface for each CIM property. Each nested interface has the same shape: the property name
 * string, the Java class of its value, a description string, and four booleans for key, readable,
 * required and writable. Every property declared here is typed as javax.wbem.cim.UnsignedInt64 and
 * is marked readable, not key, not required and not writable, so the class is a set of read-only
 * unsigned 64-bit counters. No code runs and no state is held; the constants are reached by
 * qualified name, for example CIM_FCPortStatistics.CRCErrors.NAME.
 */
package com.sun.netstorage.mgmt.esm.model.cim.constants;

import javax.wbem.cim.UnsignedInt64;

/**
 * Extending the parent interface makes its constants reachable through this type too. Where both
 * declare a field with the same simple name, the field declared here hides the inherited one, so
 * CIM_FCPortStatistics.NAME yields this class's own name.
 */
public interface CIM_FCPortStatistics extends CIM_NetworkPortStatistics {
	//Class
	public static final String NAME = "CIM_FCPortStatistics";
	/**
	 * PARENT holds the parent class name as a plain string, and the extends clause names the same
	 * type. They are not tied together by the compiler, so changing one without the other puts the
	 * string and the Java hierarchy out of step.
	 */
	public static final String PARENT = "CIM_NetworkPortStatistics";
	public static final String DESCRIPTION = "see javadoc for description text";
	/**
	 * Interface fields are implicitly public, static and final. String and boolean fields set from
	 * literals are compile-time constants that javac copies into every class that reads them, so a
	 * change here reaches those classes only after they are recompiled.
	 */
	public static final boolean IS_ABSTRACT = false;
	/**
	 * IS_ABSTRACT false with IS_TERMINAL false records a concrete class that is not marked
	 * terminal.
	 */
	public static final boolean IS_TERMINAL = false;
	/**
	 * A member interface of an interface is implicitly public and static. Each property therefore
	 * gets its own namespace, so NAME and DESCRIPTION can repeat per property without clashing
	 * with the outer class's NAME and DESCRIPTION.
	 */
	public interface LIPCount {
		//Property
		public static final String NAME = "LIPCount";
		/**
		 * TYPE is a class literal, not a compile-time constant. Unlike NAME, it is resolved at run
		 * time and is not inlined into dependent classes. The raw Class type carries no generic
		 * parameter, so code that uses it gets no type checking from the compiler.
		 */
		public static final Class TYPE = UnsignedInt64.class;
		public static final String DESCRIPTION = "see javadoc for description text";
		/**
		 * IS_KEY false means this property does not help identify an instance; no property
		 * declared in this interface is marked as a key.
		 */
		public static final boolean IS_KEY = false;
		public static final boolean IS_READABLE = true;
		/**
		 * IS_READABLE true with IS_WRITABLE false marks the counter as read-only, and IS_REQUIRED
		 * false means a value is not demanded for it.
		 */
		public static final boolean IS_REQUIRED = false;
		public static final boolean IS_WRITABLE = false;
	}
	/**
	 * The NAME string spells the nested interface's identifier exactly, including case. Renaming
	 * one without the other makes lookups by string and references by identifier point at
	 * different names.
	 */
	public interface NOSCount {
		//Property
		public static final String NAME = "NOSCount";
		public static final Class TYPE = UnsignedInt64.class;
		public static final String DESCRIPTION = "see javadoc for description text";
		public static final boolean IS_KEY = false;
		public static final boolean IS_READABLE = true;
		public static final boolean IS_REQUIRED = false;
		public static final boolean IS_WRITABLE = false;
	}
	public interface ErrorFrames {
		//Property
		public static final String NAME = "ErrorFrames";
		/**
		 * The property's value type is set only here. Moving a counter to another type means
		 * editing this line, and any code that casts to UnsignedInt64 for this property must
		 * change with it.
		 */
		public static final Class TYPE = UnsignedInt64.class;
		public static final String DESCRIPTION = "see javadoc for description text";
		public static final boolean IS_KEY = false;
		public static final boolean IS_READABLE = true;
		public static final boolean IS_REQUIRED = false;
		public static final boolean IS_WRITABLE = false;
	}
	public interface DumpedFrames {
		//Property
		public static final String NAME = "DumpedFrames";
		/**
		 * UnsignedInt64 spans 0 through 18446744073709551615, wider than a Java long. A counter
		 * above 9223372036854775807 would not fit in a long without wrapping to a negative number,
		 * so conversions must allow for the larger range.
		 */
		public static final Class TYPE = UnsignedInt64.class;
		public static final String DESCRIPTION = "see javadoc for description text";
		public static final boolean IS_KEY = false;
		public static final boolean IS_READABLE = true;
		public static final boolean IS_REQUIRED = false;
		public static final boolean IS_WRITABLE = false;
	}
	/**
	 * A new property should copy one of these blocks whole, with all seven fields, so that every
	 * property exposes the same members under the same names.
	 */
	public interface LinkFailures {
		//Property
		public static final String NAME = "LinkFailures";
		public static final Class TYPE = UnsignedInt64.class;
		public static final String DESCRIPTION = "see javadoc for description text";
		public static final boolean IS_KEY = false;
		public static final boolean IS_READABLE = true;
		public static final boolean IS_REQUIRED = false;
		public static final boolean IS_WRITABLE = false;
	}
	public interface LossOfSignalCounter {
		//Property
		public static final String NAME = "LossOfSignalCounter";
		/**
		 * The two loss counters are separate properties with their own NAME strings. Only these
		 * two names end in Counter, and that spelling is kept as it stands because NAME must match
		 * the property exactly.
		 */
		public static final Class TYPE = UnsignedInt64.class;
		public static final String DESCRIPTION = "see javadoc for description text";
		public static final boolean IS_KEY = false;
		public static final boolean IS_READABLE = true;
		public static final boolean IS_REQUIRED = false;
		public static final boolean IS_WRITABLE = false;
	}
	public interface LossOfSyncCounter {
		//Property
		public static final String NAME = "LossOfSyncCounter";
		public static final Class TYPE = UnsignedInt64.class;
		public static final String DESCRIPTION = "see javadoc for description text";
		public static final boolean IS_KEY = false;
		public static final boolean IS_READABLE = true;
		public static final boolean IS_REQUIRED = false;
		public static final boolean IS_WRITABLE = false;
	}
	public interface PrimitiveSeqProtocolErrCount {
		//Property
		public static final String NAME = "PrimitiveSeqProtocolErrCount";
		/**
		 * The abbreviated name is used verbatim in NAME. Any change to its spelling changes which
		 * property the string refers to.
		 */
		public static final Class TYPE = UnsignedInt64.class;
		public static final String DESCRIPTION = "see javadoc for description text";
		public static final boolean IS_KEY = false;
		public static final boolean IS_READABLE = true;
		public static final boolean IS_REQUIRED = false;
		public static final boolean IS_WRITABLE = false;
	}
	//CRC Errors indicates the number of received frames with CRC errors.
	public interface CRCErrors {
		//Property
		public static final String NAME = "CRCErrors";
		/**
		 * Because TYPE holds a Class object, a value can be checked against it with
		 * TYPE.isInstance before being cast to UnsignedInt64.
		 */
		public static final Class TYPE = UnsignedInt64.class;
		public static final String DESCRIPTION = "see javadoc for description text";
		public static final boolean IS_KEY = false;
		public static final boolean IS_READABLE = true;
		public static final boolean IS_REQUIRED = false;
		public static final boolean IS_WRITABLE = false;
	}
	//Invalid Transmission Words indicates the number of invalid transmission words received
	// by the node.
	public interface InvalidTransmissionWords {
		//Property
		public static final String NAME = "InvalidTransmissionWords";
		public static final Class TYPE = UnsignedInt64.class;
		public static final String DESCRIPTION = "see javadoc for description text";
		public static final boolean IS_KEY = false;
		public static final boolean IS_READABLE = true;
		public static final boolean IS_REQUIRED = false;
		public static final boolean IS_WRITABLE = false;
	}
	public interface FramesTooShort {
		//Property
		public static final String NAME = "FramesTooShort";
		/**
		 * FramesTooShort and FramesTooLong count separately. A total of size errors would be the
		 * sum of the two UnsignedInt64 values, and adding two values near the upper limit can
		 * exceed the 64-bit range.
		 */
		public static final Class TYPE = UnsignedInt64.class;
		public static final String DESCRIPTION = "see javadoc for description text";
		public static final boolean IS_KEY = false;
		public static final boolean IS_READABLE = true;
		public static final boolean IS_REQUIRED = false;
		public static final boolean IS_WRITABLE = false;
	}
	public interface FramesTooLong {
		//Property
		public static final String NAME = "FramesTooLong";
		public static final Class TYPE = UnsignedInt64.class;
		public static final String DESCRIPTION = "see javadoc for description text";
		public static final boolean IS_KEY = false;
		public static final boolean IS_READABLE = true;
		public static final boolean IS_REQUIRED = false;
		public static final boolean IS_WRITABLE = false;
	}
	public interface AddressErrors {
		//Property
		public static final String NAME = "AddressErrors";
		public static final Class TYPE = UnsignedInt64.class;
		public static final String DESCRIPTION = "see javadoc for description text";
		public static final boolean IS_KEY = false;
		public static final boolean IS_READABLE = true;
		public static final boolean IS_REQUIRED = false;
		public static final boolean IS_WRITABLE = false;
	}
	public interface BufferCreditNotProvided {
		//Property
		public static final String NAME = "BufferCreditNotProvided";
		/**
		 * BufferCreditNotProvided and BufferCreditNotReceived form a pair with identical metadata;
		 * only the NAME string tells them apart.
		 */
		public static final Class TYPE = UnsignedInt64.class;
		public static final String DESCRIPTION = "see javadoc for description text";
		public static final boolean IS_KEY = false;
		public static final boolean IS_READABLE = true;
		public static final boolean IS_REQUIRED = false;
		public static final boolean IS_WRITABLE = false;
	}
	public interface BufferCreditNotReceived {
		//Property
		public static final String NAME = "BufferCreditNotReceived";
		public static final Class TYPE = UnsignedInt64.class;
		public static final String DESCRIPTION = "see javadoc for description text";
		public static final boolean IS_KEY = false;
		public static final boolean IS_READABLE = true;
		public static final boolean IS_REQUIRED = false;
		public static final boolean IS_WRITABLE = false;
	}
	public interface DelimiterErrors {
		//Property
		public static final String NAME = "DelimiterErrors";
		public static final Class TYPE = UnsignedInt64.class;
		public static final String DESCRIPTION = "see javadoc for description text";
		public static final boolean IS_KEY = false;
		/**
		 * The four flags are the same for every property in this interface, so a change meant for
		 * one counter must be made in that counter's block alone and not copied across.
		 */
		public static final boolean IS_READABLE = true;
		public static final boolean IS_REQUIRED = false;
		public static final boolean IS_WRITABLE = false;
	}
	public interface EncodingDisparityErrors {
		//Property
		public static final String NAME = "EncodingDisparityErrors";
		public static final Class TYPE = UnsignedInt64.class;
		public static final String DESCRIPTION = "see javadoc for description text";
		public static final boolean IS_KEY = false;
		/**
		 * Like every property here, this one is not a key, so two instances cannot be told apart
		 * by comparing this counter.
		 */
		public static final boolean IS_READABLE = true;
		public static final boolean IS_REQUIRED = false;
		public static final boolean IS_WRITABLE = false;
	}
	//Link Resets Received indicate the number of Link Reset patterns received.
	public interface LinkResetsReceived {
		//Property
		public static final String NAME = "LinkResetsReceived";
		public static final Class TYPE = UnsignedInt64.class;
		public static final String DESCRIPTION = "see javadoc for description text";
		public static final boolean IS_KEY = false;
		public static final boolean IS_READABLE = true;
		public static final boolean IS_REQUIRED = false;
		public static final boolean IS_WRITABLE = false;
	}
	//Link Resets Transmitted indicates the number of Link Reset patterns transmitted.
	public interface LinkResetsTransmitted {
		//Property
		public static final String NAME = "LinkResetsTransmitted";
		/**
		 * The received and transmitted link reset counts are separate properties, following the
		 * same received and transmitted split used by the multicast, class frame and broadcast
		 * counters.
		 */
		public static final Class TYPE = UnsignedInt64.class;
		public static final String DESCRIPTION = "see javadoc for description text";
		public static final boolean IS_KEY = false;
		public static final boolean IS_READABLE = true;
		public static final boolean IS_REQUIRED = false;
		public static final boolean IS_WRITABLE = false;
	}
	public interface MulticastFramesReceived {
		//Property
		public static final String NAME = "MulticastFramesReceived";
		/**
		 * MulticastFramesReceived and MulticastFramesTransmitted pair up the same way as the RX
		 * and TX frame counters further down, but use the words Received and Transmitted in the
		 * name instead of a prefix.
		 */
		public static final Class TYPE = UnsignedInt64.class;
		public static final String DESCRIPTION = "see javadoc for description text";
		public static final boolean IS_KEY = false;
		public static final boolean IS_READABLE = true;
		public static final boolean IS_REQUIRED = false;
		public static final boolean IS_WRITABLE = false;
	}
	public interface MulticastFramesTransmitted {
		//Property
		public static final String NAME = "MulticastFramesTransmitted";
		public static final Class TYPE = UnsignedInt64.class;
		public static final String DESCRIPTION = "see javadoc for description text";
		public static final boolean IS_KEY = false;
		public static final boolean IS_READABLE = true;
		public static final boolean IS_REQUIRED = false;
		public static final boolean IS_WRITABLE = false;
	}
	/**
	 * FBSYFrames, PBSYFrames, FRJTFrames and PRJTFrames are used as they stand. The same four
	 * suffixes reappear with Class1 and Class2 prefixes below.
	 */
	public interface FBSYFrames {
		//Property
		public static final String NAME = "FBSYFrames";
		public static final Class TYPE = UnsignedInt64.class;
		public static final String DESCRIPTION = "see javadoc for description text";
		public static final boolean IS_KEY = false;
		public static final boolean IS_READABLE = true;
		public static final boolean IS_REQUIRED = false;
		public static final boolean IS_WRITABLE = false;
	}
	public interface PBSYFrames {
		//Property
		public static final String NAME = "PBSYFrames";
		public static final Class TYPE = UnsignedInt64.class;
		public static final String DESCRIPTION = "see javadoc for description text";
		public static final boolean IS_KEY = false;
		public static final boolean IS_READABLE = true;
		public static final boolean IS_REQUIRED = false;
		public static final boolean IS_WRITABLE = false;
	}
	public interface FRJTFrames {
		//Property
		public static final String NAME = "FRJTFrames";
		public static final Class TYPE = UnsignedInt64.class;
		public static final String DESCRIPTION = "see javadoc for description text";
		public static final boolean IS_KEY = false;
		public static final boolean IS_READABLE = true;
		public static final boolean IS_REQUIRED = false;
		public static final boolean IS_WRITABLE = false;
	}
	public interface PRJTFrames {
		//Property
		public static final String NAME = "PRJTFrames";
		public static final Class TYPE = UnsignedInt64.class;
		public static final String DESCRIPTION = "see javadoc for description text";
		public static final boolean IS_KEY = false;
		public static final boolean IS_READABLE = true;
		public static final boolean IS_REQUIRED = false;
		public static final boolean IS_WRITABLE = false;
	}
	//Received Class 1 Frames indicate the number of delivered Class 1 frames received by
	//this node
	public interface RXClass1Frames {
		//Property
		public static final String NAME = "RXClass1Frames";
		public static final Class TYPE = UnsignedInt64.class;
		public static final String DESCRIPTION = "see javadoc for description text";
		public static final boolean IS_KEY = false;
		public static final boolean IS_READABLE = true;
		public static final boolean IS_REQUIRED = false;
		public static final boolean IS_WRITABLE = false;
	}
	//Transmitted Class 1 Frames indicate the number of delivered Class 1 frames transmitted
	//by this node.
	public interface TXClass1Frames {
		//Property
		public static final String NAME = "TXClass1Frames";
		public static final Class TYPE = UnsignedInt64.class;
		public static final String DESCRIPTION = "see javadoc for description text";
		public static final boolean IS_KEY = false;
		public static final boolean IS_READABLE = true;
		public static final boolean IS_REQUIRED = false;
		public static final boolean IS_WRITABLE = false;
	}
	/**
	 * Class1FBSY, Class1PBSY, Class1FRJT and Class1PRJT repeat the four earlier suffixes for Class
	 * 1 only. Each is an independent counter whose name drops the Frames ending used by FBSYFrames
	 * and its siblings.
	 */
	public interface Class1FBSY {
		//Property
		public static final String NAME = "Class1FBSY";
		public static final Class TYPE = UnsignedInt64.class;
		public static final String DESCRIPTION = "see javadoc for description text";
		public static final boolean IS_KEY = false;
		public static final boolean IS_READABLE = true;
		public static final boolean IS_REQUIRED = false;
		public static final boolean IS_WRITABLE = false;
	}
	public interface Class1PBSY {
		//Property
		public static final String NAME = "Class1PBSY";
		public static final Class TYPE = UnsignedInt64.class;
		public static final String DESCRIPTION = "see javadoc for description text";
		public static final boolean IS_KEY = false;
		public static final boolean IS_READABLE = true;
		public static final boolean IS_REQUIRED = false;
		public static final boolean IS_WRITABLE = false;
	}
	public interface Class1FRJT {
		//Property
		public static final String NAME = "Class1FRJT";
		public static final Class TYPE = UnsignedInt64.class;
		public static final String DESCRIPTION = "see javadoc for description text";
		public static final boolean IS_KEY = false;
		public static final boolean IS_READABLE = true;
		public static final boolean IS_REQUIRED = false;
		public static final boolean IS_WRITABLE = false;
	}
	/**
	 * This is the last of the four Class 1 counters; the Class 2 group below follows the same
	 * order of received, transmitted and the four suffixed counters.
	 */
	public interface Class1PRJT {
		//Property
		public static final String NAME = "Class1PRJT";
		public static final Class TYPE = UnsignedInt64.class;
		public static final String DESCRIPTION = "see javadoc for description text";
		public static final boolean IS_KEY = false;
		public static final boolean IS_READABLE = true;
		public static final boolean IS_REQUIRED = false;
		public static final boolean IS_WRITABLE = false;
	}
	//Received Class 2 frames indicate the number of delivered Class 2 frames received.
	public interface RXClass2Frames {
		//Property
		public static final String NAME = "RXClass2Frames";
		public static final Class TYPE = UnsignedInt64.class;
		public static final String DESCRIPTION = "see javadoc for description text";
		public static final boolean IS_KEY = false;
		public static final boolean IS_READABLE = true;
		public static final boolean IS_REQUIRED = false;
		public static final boolean IS_WRITABLE = false;
	}
	//Transmitted Class 2 frames indicate the number of delivered Class 2 frames transmitted.
	public interface TXClass2Frames {
		//Property
		public static final String NAME = "TXClass2Frames";
		public static final Class TYPE = UnsignedInt64.class;
		public static final String DESCRIPTION = "see javadoc for description text";
		public static final boolean IS_KEY = false;
		public static final boolean IS_READABLE = true;
		public static final boolean IS_REQUIRED = false;
		public static final boolean IS_WRITABLE = false;
	}
	/**
	 * Class2FBSY through Class2PRJT mirror the Class 1 group name for name, differing only in the
	 * digit, so a change to one group's shape should be matched in the other.
	 */
	public interface Class2FBSY {
		//Property
		public static final String NAME = "Class2FBSY";
		public static final Class TYPE = UnsignedInt64.class;
		public static final String DESCRIPTION = "see javadoc for description text";
		public static final boolean IS_KEY = false;
		public static final boolean IS_READABLE = true;
		public static final boolean IS_REQUIRED = false;
		public static final boolean IS_WRITABLE = false;
	}
	public interface Class2PBSY {
		//Property
		public static final String NAME = "Class2PBSY";
		public static final Class TYPE = UnsignedInt64.class;
		public static final String DESCRIPTION = "see javadoc for description text";
		public static final boolean IS_KEY = false;
		public static final boolean IS_READABLE = true;
		public static final boolean IS_REQUIRED = false;
		public static final boolean IS_WRITABLE = false;
	}
	public interface Class2FRJT {
		//Property
		public static final String NAME = "Class2FRJT";
		public static final Class TYPE = UnsignedInt64.class;
		public static final String DESCRIPTION = "see javadoc for description text";
		public static final boolean IS_KEY = false;
		public static final boolean IS_READABLE = true;
		public static final boolean IS_REQUIRED = false;
		public static final boolean IS_WRITABLE = false;
	}
	public interface Class2PRJT {
		//Property
		public static final String NAME = "Class2PRJT";
		public static final Class TYPE = UnsignedInt64.class;
		public static final String DESCRIPTION = "see javadoc for description text";
		public static final boolean IS_KEY = false;
		public static final boolean IS_READABLE = true;
		public static final boolean IS_REQUIRED = false;
		public static final boolean IS_WRITABLE = false;
	}
	//Received Class 3 Frames indicate the number of delivered Class 3 frames received by
	//this node.
	public interface RXClass3Frames {
		//Property
		public static final String NAME = "RXClass3Frames";
		public static final Class TYPE = UnsignedInt64.class;
		public static final String DESCRIPTION = "see javadoc for description text";
		public static final boolean IS_KEY = false;
		public static final boolean IS_READABLE = true;
		public static final boolean IS_REQUIRED = false;
		public static final boolean IS_WRITABLE = false;
	}
	//Transmitted Class 3 Frames indicate the number of delivered Class 3 frames transmitted
	//by this node.
	public interface TXClass3Frames {
		//Property
		public static final String NAME = "TXClass3Frames";
		public static final Class TYPE = UnsignedInt64.class;
		public static final String DESCRIPTION = "see javadoc for description text";
		public static final boolean IS_KEY = false;
		public static final boolean IS_READABLE = true;
		public static final boolean IS_REQUIRED = false;
		public static final boolean IS_WRITABLE = false;
	}
	/**
	 * Class 3 has received, transmitted and discarded counters. Unlike Classes 1 and 2, it has
	 * none of the FBSY, PBSY, FRJT or PRJT counters.
	 */
	public interface Class3FramesDiscarded {
		//Property
		public static final String NAME = "Class3FramesDiscarded";
		public static final Class TYPE = UnsignedInt64.class;
		public static final String DESCRIPTION = "see javadoc for description text";
		public static final boolean IS_KEY = false;
		public static final boolean IS_READABLE = true;
		public static final boolean IS_REQUIRED = false;
		public static final boolean IS_WRITABLE = false;
	}
	//Received Broadcast Frames indicate the number of broadcast frames received over this port
	public interface RXBroadcastFrames {
		//Property
		public static final String NAME = "RXBroadcastFrames";
		/**
		 * Broadcast counts are kept apart from the multicast counts above, and each pair has its
		 * own received and transmitted properties.
		 */
		public static final Class TYPE = UnsignedInt64.class;
		public static final String DESCRIPTION = "see javadoc for description text";
		public static final boolean IS_KEY = false;
		public static final boolean IS_READABLE = true;
		public static final boolean IS_REQUIRED = false;
		public static final boolean IS_WRITABLE = false;
	}
	//Transmitted Broadcast Frames indicate the number of broadcast frames transmitted over
	// this port.
	public interface TXBroadcastFrames {
		//Property
		public static final String NAME = "TXBroadcastFrames";
		public static final Class TYPE = UnsignedInt64.class;
		public static final String DESCRIPTION = "see javadoc for description text";
		public static final boolean IS_KEY = false;
		public static final boolean IS_READABLE = true;
		public static final boolean IS_REQUIRED = false;
		/**
		 * This is the last property block, and nothing else follows in the outer interface. A new
		 * property goes in as another nested block before the closing brace, with its NAME string
		 * matching its identifier.
		 */
		public static final boolean IS_WRITABLE = false;
	}
}
