/*
 * Holds the schema and Java binding for one Protocol Buffers message of 23 scalar fields, numbered
 * 1 to 23: 32-bit and 64-bit integers, UTF-8 strings and one byte buffer. The outer class parses
 * the embedded schema once at class load and builds the reflection table that the message and its
 * Builder share. Data comes in through the Builder's setters or through PARSER, which reads tagged
 * fields from a CodedInputStream into a Builder. It goes out through writeTo, which emits, in
 * field-number order, each field that differs from its zero or empty default. A built message is
 * immutable apart from cached values: string forms, serialized size, hash code and initialization
 * state. A Builder records in a bit mask which fields were assigned, so buildPartial copies only
 * those.
 */
package com.torrirex.fileServer.proto;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * Holder class for the schema-level statics. The nested message and Builder read the descriptor
 * and accessor table from here, so the static initializer below must finish before either of them
 * is used reflectively.
 */
public final class FileTransferProtobuf {
   /**
    * Descriptor of the single message type in the schema. It is taken as the first entry of the
    * file's message types.
    */
   private static final Descriptors.Descriptor internal_static_FileTransferProbuf_descriptor;
   /**
    * Reflection table shared by message and Builder. It is bound lazily to their classes the first
    * time internalGetFieldAccessorTable is called.
    */
   private static final GeneratedMessage.FieldAccessorTable internal_static_FileTransferProbuf_fieldAccessorTable;
   /**
    * File-level descriptor, assigned once in the static initializer. getDescriptor returns it.
    */
   private static Descriptors.FileDescriptor descriptor;

   static {
      // Checks the protobuf runtime on the classpath against the version arguments passed here,
      // and fails class loading if they are not compatible, before any descriptor is built.
      RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 27, 0, "", FileTransferProtobuf.class.getName());
      // The schema in serialized descriptor form, split into string pieces. Its field numbers,
      // names and types must match the constants, tags and accessors used below, so a schema
      // change means replacing this data and all of that code together.
      String[] descriptorData = {
         "\012\032FileTransferProtobuf.proto\"\260\005\012\022FileTransfer" +
         "Probuf\022\"\012\014protocalType\030\001 \001(\005R\014protocalT" +
         "ype\022\024\012\005phone\030\002 \001(\011R\005phone\022\036\012" +
         "\012loginToken\030\003 \001(\011R\012loginToken\022\034\012\011t" +
         "otalSize\030\004 \001(\003R\011totalSize\022\036\012\012identifi" +
         "er\030\005 \001(\011R\012identifier\022\032\012\010fileName\030" +
         "\006 \001(\011R\010fileName\022\030\012\007oriName\030\007 \001(" +
         "\011R\007oriName\022\034\012\011startByte\030\010 \001(\003R\011" +
         "startByte\022\030\012\007endByte\030\011 \001(\003R\007endByte" +
         "\022&\012\016contentdatabuf\030\012 \001(\014R\016contentdatabuf" +
         "\022$\012\015succeedOffset\030\013 \001(\003R\015succeedOffset" +
         "\022\030\012\007errCode\030\014 \001(\005R\007errCode\022\034" +
         "\012\011sessionId\030\015 \001(\011R\011sessionId\022\022\012" +
         "\004path\030\016 \001(\011R\004path\022\026\012\006thPath\030" +
         "\017 \001(\011R\006thPath\022\032\012\010fileType\030\020 \001(" +
         "\005R\010fileType\022\022\012\004type\030\021 \001(\005R\004type" +
         "\022\032\012\010uniqueId\030\022 \001(\011R\010uniqueId\022&\012" +
         "\016indexOfPackage\030\023 \001(\005R\016indexOfPackage\022\032" +
         "\012\010blockNum\030\024 \001(\005R\010blockNum\022\034\012\011b" +
         "lockSize\030\025 \001(\003R\011blockSize\022\016\012\002io\030" +
         "\026 \001(\005R\002io\022$\012\015audioDuration\030\027 \001(" +
         "\005R\015audioDurationB5\012\035com.torrirex.fileServer.protoB" +
         "\024FileTransferProtobufb\006proto3"
      };
      // Parses the serialized schema into a FileDescriptor with no dependencies, because the empty
      // array lists no imported files. Every later step in this block reads the result, so this
      // assignment must come first.
      descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0]);
      // Calls getDescriptor, which works only because descriptor was assigned on the step before.
      // Index 0 is safe because the schema holds exactly the one message type that the rest of the
      // code describes.
      internal_static_FileTransferProbuf_descriptor = getDescriptor().getMessageTypes().get(0);
      // Property names in field-number order, one per field. The accessor table pairs the i-th
      // name with the i-th descriptor field and finds methods such as getContentdatabuf and
      // setContentdatabuf by these spellings, so renaming an accessor without updating this array
      // breaks reflection.
      String[] fieldNames = new String[]{"ProtocalType", "Phone", "LoginToken", "TotalSize", "Identifier", "FileName", "OriName",
            "StartByte", "EndByte", "Contentdatabuf", "SucceedOffset", "ErrCode", "SessionId", "Path", "ThPath",
            "FileType", "Type", "UniqueId", "IndexOfPackage", "BlockNum", "BlockSize", "Io", "AudioDuration"};
      // Creates the table now, but the reflective method lookups happen only when
      // ensureFieldAccessorsInitialized is called with the concrete message and Builder classes.
      internal_static_FileTransferProbuf_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_FileTransferProbuf_descriptor, fieldNames);
      // Finishes feature resolution for the file's descriptors and runs last, after all
      // descriptors in it exist.
      descriptor.resolveAllFeaturesImmutable();
   }

   /**
    * Private constructor so the holder class is never instantiated; all of its members are static.
    */
   private FileTransferProtobuf() {
   }

   /**
    * Casts to the Lite registry and forwards, so callers holding a full ExtensionRegistry reach
    * the same (empty) registration.
    */
   public static void registerAllExtensions(ExtensionRegistry registry) {
      registerAllExtensions((ExtensionRegistryLite)registry);
   }

   /**
    * Does nothing: the schema declares no extensions, so there is nothing to add to the registry.
    */
   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   /**
    * Returns the file descriptor built in the static initializer. Because it is read during that
    * initializer, it must not be called before the assignment that precedes it.
    */
   public static Descriptors.FileDescriptor getDescriptor() {
      return descriptor;
   }

   /**
    * Read-only view shared by the immutable message and its Builder, so code that only inspects
    * fields can accept either one without building first.
    */
   public interface FileTransferProbufOrBuilder extends MessageOrBuilder {
      int getProtocalType();

      /**
       * Each string field has two views. The String form decodes UTF-8, and the Bytes form returns
       * the encoded bytes; implementations cache whichever form was last requested.
       */
      String getPhone();

      ByteString getPhoneBytes();

      String getLoginToken();

      ByteString getLoginTokenBytes();

      long getTotalSize();

      String getIdentifier();

      ByteString getIdentifierBytes();

      String getFileName();

      ByteString getFileNameBytes();

      String getOriName();

      ByteString getOriNameBytes();

      long getStartByte();

      long getEndByte();

      /**
       * The one raw byte field. It has no String view because its content is not required to be
       * UTF-8.
       */
      ByteString getContentdatabuf();

      long getSucceedOffset();

      int getErrCode();

      String getSessionId();

      ByteString getSessionIdBytes();

      String getPath();

      ByteString getPathBytes();

      String getThPath();

      ByteString getThPathBytes();

      int getFileType();

      int getType();

      String getUniqueId();

      ByteString getUniqueIdBytes();

      int getIndexOfPackage();

      int getBlockNum();

      long getBlockSize();

      int getIo();

      int getAudioDuration();
   }

   /**
    * Immutable message instance. Integer and byte fields are plain values, and each string field
    * is held as either a String or a ByteString and converted lazily on access. Serialized size
    * and hash code are computed once and cached.
    */
   public static final class FileTransferProbuf extends GeneratedMessage implements FileTransferProtobuf.FileTransferProbufOrBuilder {
      /**
       * Field numbers as written on the wire. The tag for a field is fieldNumber * 8 plus the wire
       * type, so these must stay in step with the case labels in Builder.mergeFrom.
       */
      public static final int PROTOCALTYPE_FIELD_NUMBER = 1;
      public static final int PHONE_FIELD_NUMBER = 2;
      /**
       * Holds either a String or a UTF-8 ByteString. It is volatile so that a form cached by one
       * thread's getter is seen whole by other threads; both forms describe the same text, so a
       * race only repeats a conversion.
       */
      private volatile Object phone_;
      public static final int LOGINTOKEN_FIELD_NUMBER = 3;
      private volatile Object loginToken_;
      public static final int TOTALSIZE_FIELD_NUMBER = 4;
      public static final int IDENTIFIER_FIELD_NUMBER = 5;
      private volatile Object identifier_;
      public static final int FILENAME_FIELD_NUMBER = 6;
      private volatile Object fileName_;
      public static final int ORINAME_FIELD_NUMBER = 7;
      private volatile Object oriName_;
      public static final int STARTBYTE_FIELD_NUMBER = 8;
      public static final int ENDBYTE_FIELD_NUMBER = 9;
      public static final int CONTENTDATABUF_FIELD_NUMBER = 10;
      /**
       * Raw bytes of field 10. An empty value is never written to the wire, so an empty buffer and
       * an absent field read back the same.
       */
      private ByteString contentdatabuf_;
      public static final int SUCCEEDOFFSET_FIELD_NUMBER = 11;
      private long succeedOffset_;
      public static final int ERRCODE_FIELD_NUMBER = 12;
      private int errCode_;
      public static final int SESSIONID_FIELD_NUMBER = 13;
      private volatile Object sessionId_;
      public static final int PATH_FIELD_NUMBER = 14;
      private volatile Object path_;
      public static final int THPATH_FIELD_NUMBER = 15;
      private volatile Object thPath_;
      public static final int FILETYPE_FIELD_NUMBER = 16;
      private int fileType_;
      public static final int TYPE_FIELD_NUMBER = 17;
      private int type_;
      public static final int UNIQUEID_FIELD_NUMBER = 18;
      private volatile Object uniqueId_;
      public static final int INDEXOFPACKAGE_FIELD_NUMBER = 19;
      private int indexOfPackage_;
      public static final int BLOCKNUM_FIELD_NUMBER = 20;
      private int blockNum_;
      public static final int BLOCKSIZE_FIELD_NUMBER = 21;
      private long blockSize_;
      public static final int IO_FIELD_NUMBER = 22;
      private int io_;
      public static final int AUDIODURATION_FIELD_NUMBER = 23;
      private int audioDuration_;
      /**
       * Tri-state cache for isInitialized: -1 means not yet computed, 1 means initialized, 0 means
       * not initialized.
       */
      private byte memoizedIsInitialized;
      private static final long serialVersionUID = 0L;
      /**
       * These four primitives start at 0 by Java default in the no-argument constructor and are
       * set explicitly in the Builder constructor.
       */
      private int protocalType_;
      private long totalSize_;
      private long startByte_;
      private long endByte_;
      /**
       * Shared all-default instance. toBuilder and Builder.mergeFrom compare against it by
       * identity to take fast paths.
       */
      private static final FileTransferProtobuf.FileTransferProbuf DEFAULT_INSTANCE;
      /**
       * Single parser used by every static parseFrom overload and returned by parser() and
       * getParserForType().
       */
      private static final Parser<FileTransferProtobuf.FileTransferProbuf> PARSER;

      /**
       * Starts every field at its proto3 default. Builder.buildPartial0 then overwrites only the
       * fields whose bits are set, so a field the builder never touched keeps the value assigned
       * here.
       */
      private FileTransferProbuf(GeneratedMessage.Builder<?> builder) {
         super(builder);
         this.protocalType_ = 0;
         this.phone_ = "";
         this.loginToken_ = "";
         this.totalSize_ = 0L;
         this.identifier_ = "";
         this.fileName_ = "";
         this.oriName_ = "";
         this.startByte_ = 0L;
         this.endByte_ = 0L;
         this.contentdatabuf_ = ByteString.EMPTY;
         this.succeedOffset_ = 0L;
         this.errCode_ = 0;
         this.sessionId_ = "";
         this.path_ = "";
         this.thPath_ = "";
         this.fileType_ = 0;
         this.type_ = 0;
         this.uniqueId_ = "";
         this.indexOfPackage_ = 0;
         this.blockNum_ = 0;
         this.blockSize_ = 0L;
         this.io_ = 0;
         this.audioDuration_ = 0;
         // Marks initialization as not yet checked, so the first isInitialized call computes and
         // caches it.
         this.memoizedIsInitialized = -1;
      }

      /**
       * Used only to create DEFAULT_INSTANCE. It sets the same empty defaults without a builder,
       * so every getter on the default instance returns 0, an empty String or ByteString.EMPTY.
       */
      private FileTransferProbuf() {
         this.contentdatabuf_ = ByteString.EMPTY;
         this.succeedOffset_ = 0L;
         this.errCode_ = 0;
         this.sessionId_ = "";
         this.path_ = "";
         this.thPath_ = "";
         this.fileType_ = 0;
         this.type_ = 0;
         this.uniqueId_ = "";
         this.indexOfPackage_ = 0;
         this.blockNum_ = 0;
         this.blockSize_ = 0L;
         this.io_ = 0;
         this.audioDuration_ = 0;
         this.memoizedIsInitialized = -1;
         this.phone_ = "";
         this.loginToken_ = "";
         this.identifier_ = "";
         this.fileName_ = "";
         this.oriName_ = "";
         this.contentdatabuf_ = ByteString.EMPTY;
         this.sessionId_ = "";
         this.path_ = "";
         this.thPath_ = "";
         this.uniqueId_ = "";
      }

      /**
       * Static access to the message descriptor, also used in hashCode to mix the message type
       * into the hash.
       */
      public static final Descriptors.Descriptor getDescriptor() {
         return FileTransferProtobuf.internal_static_FileTransferProbuf_descriptor;
      }

      /**
       * Binds the shared accessor table to this message class and its Builder on first use. Later
       * calls find it already bound and return it directly.
       */
      public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
         GeneratedMessage.FieldAccessorTable table = FileTransferProtobuf.internal_static_FileTransferProbuf_fieldAccessorTable;
         table.ensureFieldAccessorsInitialized(FileTransferProbuf.class, FileTransferProbuf.Builder.class);
         return table;
      }

      /**
       * Returns 0 when the field was never set or was absent on the wire, because proto3 scalars
       * have no separate presence flag here.
       */
      public int getProtocalType() {
         return this.protocalType_;
      }

      /**
       * Returns the cached String, or decodes the stored ByteString as UTF-8 and caches the String
       * in its place. Later calls return the String without decoding again.
       */
      public String getPhone() {
         Object ref = this.phone_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            // Parsing uses readStringRequireUtf8, so bytes stored here came through a UTF-8 check.
            // Bytes set through Builder.setPhoneBytes pass checkByteStringIsUtf8.
            String s = bs.toStringUtf8();
            this.phone_ = s;
            return s;
         }
      }

      /**
       * Mirror of getPhone: encodes a stored String to UTF-8 once and replaces the field with the
       * ByteString, so a repeated call returns the same ByteString instance.
       */
      public ByteString getPhoneBytes() {
         Object ref = this.phone_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.phone_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      /**
       * Same lazy String cache as getPhone, applied to field 3.
       */
      public String getLoginToken() {
         Object ref = this.loginToken_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.loginToken_ = s;
            return s;
         }
      }

      public ByteString getLoginTokenBytes() {
         Object ref = this.loginToken_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.loginToken_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      /**
       * Plain 64-bit value, written as an int64 varint, so a negative value takes 10 bytes on the
       * wire.
       */
      public long getTotalSize() {
         return this.totalSize_;
      }

      /**
       * Same lazy decode-and-cache as the other string getters. equals and hashCode go through
       * this getter, so they compare decoded text rather than the stored form.
       */
      public String getIdentifier() {
         Object ref = this.identifier_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.identifier_ = s;
            return s;
         }
      }

      public ByteString getIdentifierBytes() {
         Object ref = this.identifier_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.identifier_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      /**
       * Decodes field 6 lazily. An empty name reads as "", whether it was never set or was sent
       * empty.
       */
      public String getFileName() {
         Object ref = this.fileName_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.fileName_ = s;
            return s;
         }
      }

      /**
       * Encodes field 6 on demand and keeps the bytes, which writeTo can then emit directly.
       */
      public ByteString getFileNameBytes() {
         Object ref = this.fileName_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.fileName_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public String getOriName() {
         Object ref = this.oriName_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.oriName_ = s;
            return s;
         }
      }

      public ByteString getOriNameBytes() {
         Object ref = this.oriName_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.oriName_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      /**
       * Field 8. No ordering against endByte is checked here; any long values are accepted and
       * written.
       */
      public long getStartByte() {
         return this.startByte_;
      }

      /**
       * Field 9. Like startByte, 0 is the default and is left out of the output.
       */
      public long getEndByte() {
         return this.endByte_;
      }

      /**
       * Returns the stored ByteString itself. ByteString is immutable, so handing it out does not
       * expose the message to change.
       */
      public ByteString getContentdatabuf() {
         return this.contentdatabuf_;
      }

      /**
       * Field 11, a 64-bit value that is dropped from the output when it is 0.
       */
      public long getSucceedOffset() {
         return this.succeedOffset_;
      }

      /**
       * Field 12. Note that 0 cannot be told apart from "not sent", because zero is never
       * serialized.
       */
      public int getErrCode() {
         return this.errCode_;
      }

      /**
       * Lazy decode of field 13, cached as a String after the first call.
       */
      public String getSessionId() {
         Object ref = this.sessionId_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.sessionId_ = s;
            return s;
         }
      }

      public ByteString getSessionIdBytes() {
         Object ref = this.sessionId_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.sessionId_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      /**
       * Lazy decode of field 14. The cache replaces the ByteString form, and the Bytes getter
       * would convert it back.
       */
      public String getPath() {
         Object ref = this.path_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.path_ = s;
            return s;
         }
      }

      public ByteString getPathBytes() {
         Object ref = this.path_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.path_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      /**
       * Lazy decode of field 15, using the same String-or-ByteString scheme as the other string
       * fields.
       */
      public String getThPath() {
         Object ref = this.thPath_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.thPath_ = s;
            return s;
         }
      }

      public ByteString getThPathBytes() {
         Object ref = this.thPath_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.thPath_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      /**
       * Field 16. Its tag value 128 needs two varint bytes, so even a value of 1 costs 3 bytes on
       * the wire.
       */
      public int getFileType() {
         return this.fileType_;
      }

      public int getType() {
         return this.type_;
      }

      /**
       * Lazy decode of field 18, cached after the first access.
       */
      public String getUniqueId() {
         Object ref = this.uniqueId_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.uniqueId_ = s;
            return s;
         }
      }

      public ByteString getUniqueIdBytes() {
         Object ref = this.uniqueId_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.uniqueId_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      /**
       * Field 19, an int32 that is sign-extended on the wire when negative.
       */
      public int getIndexOfPackage() {
         return this.indexOfPackage_;
      }

      public int getBlockNum() {
         return this.blockNum_;
      }

      /**
       * Field 21, stored and written as 64 bits, unlike blockNum, which is 32 bits.
       */
      public long getBlockSize() {
         return this.blockSize_;
      }

      public int getIo() {
         return this.io_;
      }

      /**
       * Field 23, the highest field number. Its varint tag is 184.
       */
      public int getAudioDuration() {
         return this.audioDuration_;
      }

      /**
       * Reads the cached answer. On the first call (value -1) there are no required fields to
       * check, so it caches 1 and returns true.
       */
      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else {
            // Nothing in the message can make it uninitialized, so the cache moves straight from
            // unknown to true.
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      /**
       * Writes fields in ascending number order, skipping each one that equals its default (0, or
       * an empty string or byte buffer), then appends any unknown fields kept from parsing.
       * getSerializedSize must apply exactly the same skip rules, or the size it reports will not
       * match the bytes written.
       */
      public void writeTo(CodedOutputStream output) throws IOException {
         // A value of 0 is not written. For example, protocalType 3 is emitted as tag byte 8
         // followed by varint 3.
         if (this.protocalType_ != 0) {
            output.writeInt32(1, this.protocalType_);
         }

         // isStringEmpty handles both stored forms, and writeString writes a String or a
         // ByteString without changing the cached field.
         if (!GeneratedMessage.isStringEmpty(this.phone_)) {
            GeneratedMessage.writeString(output, 2, this.phone_);
         }

         if (!GeneratedMessage.isStringEmpty(this.loginToken_)) {
            GeneratedMessage.writeString(output, 3, this.loginToken_);
         }

         // int64 encoding. For example, 1,000,000 needs 3 varint bytes, because it lies between
         // 2^14 and 2^21.
         if (this.totalSize_ != 0L) {
            output.writeInt64(4, this.totalSize_);
         }

         if (!GeneratedMessage.isStringEmpty(this.identifier_)) {
            GeneratedMessage.writeString(output, 5, this.identifier_);
         }

         if (!GeneratedMessage.isStringEmpty(this.fileName_)) {
            GeneratedMessage.writeString(output, 6, this.fileName_);
         }

         if (!GeneratedMessage.isStringEmpty(this.oriName_)) {
            GeneratedMessage.writeString(output, 7, this.oriName_);
         }

         if (this.startByte_ != 0L) {
            output.writeInt64(8, this.startByte_);
         }

         if (this.endByte_ != 0L) {
            output.writeInt64(9, this.endByte_);
         }

         // A byte buffer is written as tag 82, then its length as a varint, then the raw bytes.
         if (!this.contentdatabuf_.isEmpty()) {
            output.writeBytes(10, this.contentdatabuf_);
         }

         if (this.succeedOffset_ != 0L) {
            output.writeInt64(11, this.succeedOffset_);
         }

         // A negative errCode such as -1 is sign-extended to 64 bits and takes 10 varint bytes
         // plus the tag.
         if (this.errCode_ != 0) {
            output.writeInt32(12, this.errCode_);
         }

         if (!GeneratedMessage.isStringEmpty(this.sessionId_)) {
            GeneratedMessage.writeString(output, 13, this.sessionId_);
         }

         if (!GeneratedMessage.isStringEmpty(this.path_)) {
            GeneratedMessage.writeString(output, 14, this.path_);
         }

         if (!GeneratedMessage.isStringEmpty(this.thPath_)) {
            GeneratedMessage.writeString(output, 15, this.thPath_);
         }

         // From field 16 upward the tag no longer fits in one byte, so each of these fields pays
         // an extra tag byte.
         if (this.fileType_ != 0) {
            output.writeInt32(16, this.fileType_);
         }

         if (this.type_ != 0) {
            output.writeInt32(17, this.type_);
         }

         if (!GeneratedMessage.isStringEmpty(this.uniqueId_)) {
            GeneratedMessage.writeString(output, 18, this.uniqueId_);
         }

         if (this.indexOfPackage_ != 0) {
            output.writeInt32(19, this.indexOfPackage_);
         }

         if (this.blockNum_ != 0) {
            output.writeInt32(20, this.blockNum_);
         }

         if (this.blockSize_ != 0L) {
            output.writeInt64(21, this.blockSize_);
         }

         if (this.io_ != 0) {
            output.writeInt32(22, this.io_);
         }

         if (this.audioDuration_ != 0) {
            output.writeInt32(23, this.audioDuration_);
         }

         // Unknown fields read during parsing are written back unchanged after the known ones, so
         // fields added by a newer schema survive a read and write through this class.
         this.getUnknownFields().writeTo(output);
      }

      /**
       * Computes the exact byte count that writeTo will produce and caches it in memoizedSize.
       * Sizing twice is cheap because the message does not change after it is built.
       */
      public int getSerializedSize() {
         // -1 means not yet computed. Any other value is returned as is.
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (this.protocalType_ != 0) {
               // Tag plus varint. For example, protocalType 1 gives 1 tag byte plus 1 value byte,
               // which is 2.
               size += CodedOutputStream.computeInt32Size(1, this.protocalType_);
            }

            if (!GeneratedMessage.isStringEmpty(this.phone_)) {
               // Tag, length and UTF-8 bytes. For example, a phone of "abc" gives 1 + 1 + 3, which
               // is 5.
               size += GeneratedMessage.computeStringSize(2, this.phone_);
            }

            if (!GeneratedMessage.isStringEmpty(this.loginToken_)) {
               size += GeneratedMessage.computeStringSize(3, this.loginToken_);
            }

            if (this.totalSize_ != 0L) {
               size += CodedOutputStream.computeInt64Size(4, this.totalSize_);
            }

            if (!GeneratedMessage.isStringEmpty(this.identifier_)) {
               size += GeneratedMessage.computeStringSize(5, this.identifier_);
            }

            if (!GeneratedMessage.isStringEmpty(this.fileName_)) {
               size += GeneratedMessage.computeStringSize(6, this.fileName_);
            }

            if (!GeneratedMessage.isStringEmpty(this.oriName_)) {
               size += GeneratedMessage.computeStringSize(7, this.oriName_);
            }

            if (this.startByte_ != 0L) {
               size += CodedOutputStream.computeInt64Size(8, this.startByte_);
            }

            if (this.endByte_ != 0L) {
               size += CodedOutputStream.computeInt64Size(9, this.endByte_);
            }

            if (!this.contentdatabuf_.isEmpty()) {
               // For example, a 1000-byte buffer costs 1 tag byte + 2 length bytes + 1000, which
               // is 1003.
               size += CodedOutputStream.computeBytesSize(10, this.contentdatabuf_);
            }

            if (this.succeedOffset_ != 0L) {
               size += CodedOutputStream.computeInt64Size(11, this.succeedOffset_);
            }

            if (this.errCode_ != 0) {
               size += CodedOutputStream.computeInt32Size(12, this.errCode_);
            }

            if (!GeneratedMessage.isStringEmpty(this.sessionId_)) {
               size += GeneratedMessage.computeStringSize(13, this.sessionId_);
            }

            if (!GeneratedMessage.isStringEmpty(this.path_)) {
               size += GeneratedMessage.computeStringSize(14, this.path_);
            }

            if (!GeneratedMessage.isStringEmpty(this.thPath_)) {
               size += GeneratedMessage.computeStringSize(15, this.thPath_);
            }

            if (this.fileType_ != 0) {
               // For example, fileType 1 costs 2 tag bytes + 1 value byte, which is 3.
               size += CodedOutputStream.computeInt32Size(16, this.fileType_);
            }

            if (this.type_ != 0) {
               size += CodedOutputStream.computeInt32Size(17, this.type_);
            }

            if (!GeneratedMessage.isStringEmpty(this.uniqueId_)) {
               size += GeneratedMessage.computeStringSize(18, this.uniqueId_);
            }

            if (this.indexOfPackage_ != 0) {
               size += CodedOutputStream.computeInt32Size(19, this.indexOfPackage_);
            }

            if (this.blockNum_ != 0) {
               size += CodedOutputStream.computeInt32Size(20, this.blockNum_);
            }

            if (this.blockSize_ != 0L) {
               size += CodedOutputStream.computeInt64Size(21, this.blockSize_);
            }

            if (this.io_ != 0) {
               size += CodedOutputStream.computeInt32Size(22, this.io_);
            }

            if (this.audioDuration_ != 0) {
               size += CodedOutputStream.computeInt32Size(23, this.audioDuration_);
            }

            // Includes unknown fields, because writeTo emits them too.
            size += this.getUnknownFields().getSerializedSize();
            // Stored only after the full sum, so a reader never sees a partial size.
            this.memoizedSize = size;
            return size;
         }
      }

      /**
       * Field-by-field equality using the getters, so string fields are compared as decoded text
       * whichever form each side has cached. Unknown fields must also match.
       */
      public boolean equals(final Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof FileTransferProtobuf.FileTransferProbuf)) {
            // A non-instance of this class is handed to the generic message equality in the
            // superclass.
            return super.equals(obj);
         } else {
            FileTransferProtobuf.FileTransferProbuf other = (FileTransferProtobuf.FileTransferProbuf)obj;
            if (this.getProtocalType() != other.getProtocalType()) {
               return false;
            } else if (!this.getPhone().equals(other.getPhone())) {
               return false;
            } else if (!this.getLoginToken().equals(other.getLoginToken())) {
               return false;
            } else if (this.getTotalSize() != other.getTotalSize()) {
               return false;
            } else if (!this.getIdentifier().equals(other.getIdentifier())) {
               return false;
            } else if (!this.getFileName().equals(other.getFileName())) {
               return false;
            } else if (!this.getOriName().equals(other.getOriName())) {
               return false;
            } else if (this.getStartByte() != other.getStartByte()) {
               return false;
            } else if (this.getEndByte() != other.getEndByte()) {
               return false;
            } else if (!this.getContentdatabuf().equals(other.getContentdatabuf())) {
               return false;
            } else if (this.getSucceedOffset() != other.getSucceedOffset()) {
               return false;
            } else if (this.getErrCode() != other.getErrCode()) {
               return false;
            } else if (!this.getSessionId().equals(other.getSessionId())) {
               return false;
            } else if (!this.getPath().equals(other.getPath())) {
               return false;
            } else if (!this.getThPath().equals(other.getThPath())) {
               return false;
            } else if (this.getFileType() != other.getFileType()) {
               return false;
            } else if (this.getType() != other.getType()) {
               return false;
            } else if (!this.getUniqueId().equals(other.getUniqueId())) {
               return false;
            } else if (this.getIndexOfPackage() != other.getIndexOfPackage()) {
               return false;
            } else if (this.getBlockNum() != other.getBlockNum()) {
               return false;
            } else if (this.getBlockSize() != other.getBlockSize()) {
               return false;
            } else if (this.getIo() != other.getIo()) {
               return false;
            } else if (this.getAudioDuration() != other.getAudioDuration()) {
               return false;
            } else {
               // Reached only when all 23 fields match. The unknown fields then decide the result.
               return this.getUnknownFields().equals(other.getUnknownFields());
            }
         }
      }

      /**
       * Mixes the descriptor, each field number and each field value, following the same field set
       * as equals, so equal messages hash equally. The result is cached in memoizedHashCode.
       */
      public int hashCode() {
         // 0 means not computed. A hash that happens to compute to 0 is simply recomputed on each
         // call.
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            // Seed 41, then 19 times that plus the descriptor hash. Each field adds 37 * hash +
            // its number, then 53 * hash + its value.
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            // Every field, default or not, is folded in, so the result depends on the field number
            // as well as the value.
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getProtocalType();
            hash = 37 * hash + 2;
            hash = 53 * hash + this.getPhone().hashCode();
            hash = 37 * hash + 3;
            hash = 53 * hash + this.getLoginToken().hashCode();
            hash = 37 * hash + 4;
            // hashLong folds a long to int as (int)(v ^ (v >>> 32)). For example, 5 hashes to 5,
            // while 2^32 hashes to 1.
            hash = 53 * hash + Internal.hashLong(this.getTotalSize());
            hash = 37 * hash + 5;
            hash = 53 * hash + this.getIdentifier().hashCode();
            hash = 37 * hash + 6;
            hash = 53 * hash + this.getFileName().hashCode();
            hash = 37 * hash + 7;
            hash = 53 * hash + this.getOriName().hashCode();
            hash = 37 * hash + 8;
            hash = 53 * hash + Internal.hashLong(this.getStartByte());
            hash = 37 * hash + 9;
            hash = 53 * hash + Internal.hashLong(this.getEndByte());
            hash = 37 * hash + 10;
            hash = 53 * hash + this.getContentdatabuf().hashCode();
            hash = 37 * hash + 11;
            hash = 53 * hash + Internal.hashLong(this.getSucceedOffset());
            hash = 37 * hash + 12;
            hash = 53 * hash + this.getErrCode();
            hash = 37 * hash + 13;
            hash = 53 * hash + this.getSessionId().hashCode();
            hash = 37 * hash + 14;
            hash = 53 * hash + this.getPath().hashCode();
            hash = 37 * hash + 15;
            hash = 53 * hash + this.getThPath().hashCode();
            hash = 37 * hash + 16;
            hash = 53 * hash + this.getFileType();
            hash = 37 * hash + 17;
            hash = 53 * hash + this.getType();
            hash = 37 * hash + 18;
            hash = 53 * hash + this.getUniqueId().hashCode();
            hash = 37 * hash + 19;
            hash = 53 * hash + this.getIndexOfPackage();
            hash = 37 * hash + 20;
            hash = 53 * hash + this.getBlockNum();
            hash = 37 * hash + 21;
            hash = 53 * hash + Internal.hashLong(this.getBlockSize());
            hash = 37 * hash + 22;
            hash = 53 * hash + this.getIo();
            hash = 37 * hash + 23;
            hash = 53 * hash + this.getAudioDuration();
            // Unknown fields enter last with multiplier 29, matching their part in equals.
            hash = 29 * hash + this.getUnknownFields().hashCode();
            // Caching is safe because every input to the hash is fixed once the message is built.
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      /**
       * Parses a whole buffer as one message. Malformed input raises
       * InvalidProtocolBufferException from the PARSER.
       */
      public static FileTransferProtobuf.FileTransferProbuf parseFrom(final ByteBuffer data) throws InvalidProtocolBufferException {
         return (FileTransferProtobuf.FileTransferProbuf)PARSER.parseFrom(data);
      }

      public static FileTransferProtobuf.FileTransferProbuf parseFrom(final ByteBuffer data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (FileTransferProtobuf.FileTransferProbuf)PARSER.parseFrom(data, extensionRegistry);
      }

      /**
       * Same as the ByteBuffer form. Trailing bytes are read as further fields rather than as a
       * boundary.
       */
      public static FileTransferProtobuf.FileTransferProbuf parseFrom(final ByteString data) throws InvalidProtocolBufferException {
         return (FileTransferProtobuf.FileTransferProbuf)PARSER.parseFrom(data);
      }

      public static FileTransferProtobuf.FileTransferProbuf parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (FileTransferProtobuf.FileTransferProbuf)PARSER.parseFrom(data, extensionRegistry);
      }

      /**
       * Byte-array entry point into the same PARSER.
       */
      public static FileTransferProtobuf.FileTransferProbuf parseFrom(final byte[] data) throws InvalidProtocolBufferException {
         return (FileTransferProtobuf.FileTransferProbuf)PARSER.parseFrom(data);
      }

      public static FileTransferProtobuf.FileTransferProbuf parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (FileTransferProtobuf.FileTransferProbuf)PARSER.parseFrom(data, extensionRegistry);
      }

      /**
       * Reads until end of stream. parseWithIOException rethrows stream failures as IOException
       * rather than wrapping them.
       */
      public static FileTransferProtobuf.FileTransferProbuf parseFrom(final InputStream input) throws IOException {
         return (FileTransferProtobuf.FileTransferProbuf)GeneratedMessage.parseWithIOException(PARSER, (InputStream)input);
      }

      public static FileTransferProtobuf.FileTransferProbuf parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
         return (FileTransferProtobuf.FileTransferProbuf)GeneratedMessage.parseWithIOException(PARSER, (InputStream)input, (ExtensionRegistryLite)extensionRegistry);
      }

      /**
       * Reads a varint length prefix first and parses exactly that many bytes, so several messages
       * can be sent back to back on one stream.
       */
      public static FileTransferProtobuf.FileTransferProbuf parseDelimitedFrom(final InputStream input) throws IOException {
         return (FileTransferProtobuf.FileTransferProbuf)GeneratedMessage.parseDelimitedWithIOException(PARSER, (InputStream)input);
      }

      public static FileTransferProtobuf.FileTransferProbuf parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
         return (FileTransferProtobuf.FileTransferProbuf)GeneratedMessage.parseDelimitedWithIOException(PARSER, (InputStream)input, (ExtensionRegistryLite)extensionRegistry);
      }

      /**
       * Parses from an existing CodedInputStream, which lets a caller reuse one stream for several
       * reads.
       */
      public static FileTransferProtobuf.FileTransferProbuf parseFrom(final CodedInputStream input) throws IOException {
         return (FileTransferProtobuf.FileTransferProbuf)GeneratedMessage.parseWithIOException(PARSER, (CodedInputStream)input);
      }

      public static FileTransferProtobuf.FileTransferProbuf parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
         return (FileTransferProtobuf.FileTransferProbuf)GeneratedMessage.parseWithIOException(PARSER, (CodedInputStream)input, (ExtensionRegistryLite)extensionRegistry);
      }

      /**
       * Fresh empty builder, satisfying the Message interface.
       */
      public FileTransferProbuf.Builder newBuilderForType() {
         return newBuilder();
      }

      /**
       * Goes through the default instance's toBuilder, which for that instance returns a new
       * Builder with nothing copied.
       */
      public static FileTransferProbuf.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      /**
       * Starts from defaults, then merges the prototype. Only its non-default fields are copied,
       * which gives the same result as a full copy.
       */
      public static FileTransferProbuf.Builder newBuilder(final FileTransferProtobuf.FileTransferProbuf prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      /**
       * Avoids a pointless merge when this is the default instance. Otherwise it copies every
       * non-default field into a new Builder.
       */
      public FileTransferProbuf.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new FileTransferProbuf.Builder() : (new FileTransferProbuf.Builder()).mergeFrom(this);
      }

      /**
       * Builder with a parent, which is notified through onChanged when it is modified.
       */
      public FileTransferProbuf.Builder newBuilderForType(final AbstractMessage.BuilderParent parent) {
         FileTransferProbuf.Builder builder = new FileTransferProbuf.Builder(parent);
         return builder;
      }

      /**
       * Returns the shared all-default message. Every getter on it returns 0 or an empty value.
       */
      public static FileTransferProtobuf.FileTransferProbuf getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      /**
       * Static accessor for the shared parser, for code that parses without an instance.
       */
      public static Parser<FileTransferProtobuf.FileTransferProbuf> parser() {
         return PARSER;
      }

      public Parser<FileTransferProtobuf.FileTransferProbuf> getParserForType() {
         return PARSER;
      }

      public FileTransferProtobuf.FileTransferProbuf getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      static {
         // Repeats the runtime compatibility check for the nested class, since it can be loaded on
         // its own.
         RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 27, 0, "", FileTransferProbuf.class.getName());
         // Built before PARSER, because parsing starts from newBuilder(), which reads
         // DEFAULT_INSTANCE.
         DEFAULT_INSTANCE = new FileTransferProtobuf.FileTransferProbuf();
         // Parses by filling a new Builder from the stream and returning buildPartial. Each
         // failure leaves as an InvalidProtocolBufferException.
         PARSER = new AbstractParser<FileTransferProtobuf.FileTransferProbuf>() {
            @Override
            public FileTransferProbuf parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
               // Every parse starts from an empty Builder, so fields absent from the input stay at
               // their defaults.
               FileTransferProbuf.Builder builder = FileTransferProtobuf.FileTransferProbuf.newBuilder();
               try {
                  // Reads tags until the end of input or an end-group tag. Fields that repeat are
                  // last-wins, because each case overwrites the field.
                  builder.mergeFrom(input, extensionRegistry);
               } catch (InvalidProtocolBufferException e) {
                  builder.buildPartial();
                  throw e;
               } catch (UninitializedMessageException e) {
                  InvalidProtocolBufferException converted = e.asInvalidProtocolBufferException();
                  builder.buildPartial();
                  throw converted;
               } catch (IOException e) {
                  InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
                  builder.buildPartial();
                  throw wrapped;
               }

               // Uses buildPartial rather than build. The message has no required fields, so no
               // further check is needed.
               return builder.buildPartial();
            }
         };
      }

      /**
       * Mutable accumulator for one message. Each setter stores a value, sets the field's bit in
       * bitField0_ and calls onChanged; buildPartial then copies the marked fields into a new
       * message.
       */
      public static final class Builder extends GeneratedMessage.Builder<FileTransferProbuf.Builder> implements FileTransferProtobuf.FileTransferProbufOrBuilder {
         /**
          * One bit per field, equal to 1 << (fieldNumber - 1). For example, bit 1 is protocalType,
          * bit 512 is contentdatabuf and bit 4194304 is audioDuration. A set bit means "copy into
          * the result".
          */
         private int bitField0_;
         private int protocalType_;
         /**
          * Like the message's string fields, holds either a String or a ByteString, but is not
          * volatile, since a Builder is not meant to be shared between threads.
          */
         private Object phone_;
         private Object loginToken_;
         private long totalSize_;
         private Object identifier_;
         private Object fileName_;
         private Object oriName_;
         private long startByte_;
         private long endByte_;
         private ByteString contentdatabuf_;
         private long succeedOffset_;
         private int errCode_;
         private Object sessionId_;
         private Object path_;
         private Object thPath_;
         private int fileType_;
         private int type_;
         private Object uniqueId_;
         private int indexOfPackage_;
         private int blockNum_;
         private long blockSize_;
         private int io_;
         private int audioDuration_;

         /**
          * Same descriptor as the message, exposed statically on the Builder.
          */
         public static final Descriptors.Descriptor getDescriptor() {
            return FileTransferProtobuf.internal_static_FileTransferProbuf_descriptor;
         }

         /**
          * Binds the shared accessor table to both classes before it is used reflectively from the
          * Builder side.
          */
         public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessage.FieldAccessorTable table = FileTransferProtobuf.internal_static_FileTransferProbuf_fieldAccessorTable;
            table.ensureFieldAccessorsInitialized(FileTransferProtobuf.FileTransferProbuf.class, FileTransferProbuf.Builder.class);
            return table;
         }

         /**
          * Initializes only the reference fields. Numeric fields start at Java's 0, which equals
          * their proto3 default.
          */
         private Builder() {
            this.phone_ = "";
            this.loginToken_ = "";
            this.identifier_ = "";
            this.fileName_ = "";
            this.oriName_ = "";
            this.contentdatabuf_ = ByteString.EMPTY;
            this.sessionId_ = "";
            this.path_ = "";
            this.thPath_ = "";
            this.uniqueId_ = "";
         }

         /**
          * Same defaults as the plain constructor, but registered with a parent that is told of
          * changes.
          */
         private Builder(final AbstractMessage.BuilderParent parent) {
            super(parent);
            this.phone_ = "";
            this.loginToken_ = "";
            this.identifier_ = "";
            this.fileName_ = "";
            this.oriName_ = "";
            this.contentdatabuf_ = ByteString.EMPTY;
            this.sessionId_ = "";
            this.path_ = "";
            this.thPath_ = "";
            this.uniqueId_ = "";
         }

         /**
          * Resets every field to its default and clears all bits. A buildPartial that follows then
          * skips copying and returns a message equal to the default instance.
          */
         @Override
         public FileTransferProbuf.Builder clear() {
            super.clear();
            // Clearing the mask matters: without it, buildPartial0 would copy the reset values
            // anyway, which gives the same result but does extra work.
            this.bitField0_ = 0;
            this.protocalType_ = 0;
            this.phone_ = "";
            this.loginToken_ = "";
            this.totalSize_ = 0L;
            this.identifier_ = "";
            this.fileName_ = "";
            this.oriName_ = "";
            this.startByte_ = 0L;
            this.endByte_ = 0L;
            this.contentdatabuf_ = ByteString.EMPTY;
            this.succeedOffset_ = 0L;
            this.errCode_ = 0;
            this.sessionId_ = "";
            this.path_ = "";
            this.thPath_ = "";
            this.fileType_ = 0;
            this.type_ = 0;
            this.uniqueId_ = "";
            this.indexOfPackage_ = 0;
            this.blockNum_ = 0;
            this.blockSize_ = 0L;
            this.io_ = 0;
            this.audioDuration_ = 0;
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return FileTransferProtobuf.internal_static_FileTransferProbuf_descriptor;
         }

         public FileTransferProtobuf.FileTransferProbuf getDefaultInstanceForType() {
            return FileTransferProtobuf.FileTransferProbuf.getDefaultInstance();
         }

         /**
          * build and buildPartial differ only in the initialization check, and for this message
          * that check does not throw.
          */
         public FileTransferProtobuf.FileTransferProbuf build() {
            FileTransferProtobuf.FileTransferProbuf result = this.buildPartial();
            // isInitialized on a new message sees -1, caches 1 and returns true, so this branch is
            // not taken for this type.
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         /**
          * Creates the result with every field at its default, copies only the fields marked in
          * bitField0_, then calls onBuilt. The Builder stays usable afterwards.
          */
         public FileTransferProtobuf.FileTransferProbuf buildPartial() {
            FileTransferProtobuf.FileTransferProbuf result = new FileTransferProtobuf.FileTransferProbuf(this);
            // Skips the copy entirely when no field was assigned since creation or clear.
            if (this.bitField0_ != 0) {
               this.buildPartial0(result);
            }

            // Tells the base builder that a message was produced from the current state.
            this.onBuilt();
            return result;
         }

         /**
          * Copies each field whose bit is set. The string fields pass their stored Object over as
          * is, so the message gets whichever form, String or ByteString, the Builder held.
          */
         private void buildPartial0(final FileTransferProtobuf.FileTransferProbuf result) {
            int from_bitField0_ = this.bitField0_;
            // Snapshot of the mask. For example, after setProtocalType and setFileName it is 1 |
            // 32, which is 33, and only those two fields are copied.
            if ((from_bitField0_ & 1) != 0) {
               result.protocalType_ = this.protocalType_;
            }

            // Bit 2 is phone. The value may be a String or a ByteString, and the message getter
            // converts on demand.
            if ((from_bitField0_ & 2) != 0) {
               result.phone_ = this.phone_;
            }

            if ((from_bitField0_ & 4) != 0) {
               result.loginToken_ = this.loginToken_;
            }

            if ((from_bitField0_ & 8) != 0) {
               result.totalSize_ = this.totalSize_;
            }

            if ((from_bitField0_ & 16) != 0) {
               result.identifier_ = this.identifier_;
            }

            if ((from_bitField0_ & 32) != 0) {
               result.fileName_ = this.fileName_;
            }

            if ((from_bitField0_ & 64) != 0) {
               result.oriName_ = this.oriName_;
            }

            if ((from_bitField0_ & 128) != 0) {
               result.startByte_ = this.startByte_;
            }

            if ((from_bitField0_ & 256) != 0) {
               result.endByte_ = this.endByte_;
            }

            // Bit 512 is contentdatabuf. The ByteString is shared with the message, which is
            // possible because it is immutable.
            if ((from_bitField0_ & 512) != 0) {
               result.contentdatabuf_ = this.contentdatabuf_;
            }

            if ((from_bitField0_ & 1024) != 0) {
               result.succeedOffset_ = this.succeedOffset_;
            }

            if ((from_bitField0_ & 2048) != 0) {
               result.errCode_ = this.errCode_;
            }

            if ((from_bitField0_ & 4096) != 0) {
               result.sessionId_ = this.sessionId_;
            }

            if ((from_bitField0_ & 8192) != 0) {
               result.path_ = this.path_;
            }

            if ((from_bitField0_ & 16384) != 0) {
               result.thPath_ = this.thPath_;
            }

            if ((from_bitField0_ & 32768) != 0) {
               result.fileType_ = this.fileType_;
            }

            if ((from_bitField0_ & 65536) != 0) {
               result.type_ = this.type_;
            }

            if ((from_bitField0_ & 131072) != 0) {
               result.uniqueId_ = this.uniqueId_;
            }

            if ((from_bitField0_ & 262144) != 0) {
               result.indexOfPackage_ = this.indexOfPackage_;
            }

            if ((from_bitField0_ & 524288) != 0) {
               result.blockNum_ = this.blockNum_;
            }

            if ((from_bitField0_ & 1048576) != 0) {
               result.blockSize_ = this.blockSize_;
            }

            if ((from_bitField0_ & 2097152) != 0) {
               result.io_ = this.io_;
            }

            // Bit 4194304 is 1 << 22, the highest bit in use, for field 23.
            if ((from_bitField0_ & 4194304) != 0) {
               result.audioDuration_ = this.audioDuration_;
            }

         }

         /**
          * Routes a message of this exact type to the typed merge. Any other message goes through
          * the reflective merge in the superclass.
          */
         public FileTransferProbuf.Builder mergeFrom(final Message other) {
            if (other instanceof FileTransferProtobuf.FileTransferProbuf) {
               return this.mergeFrom((FileTransferProtobuf.FileTransferProbuf)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         /**
          * Merges proto3-style: each field of other that is non-zero or non-empty overwrites this
          * Builder's value, and fields at their defaults leave this Builder unchanged. Unknown
          * fields are appended.
          */
         public FileTransferProbuf.Builder mergeFrom(final FileTransferProtobuf.FileTransferProbuf other) {
            // Merging the default instance cannot change anything, so it returns at once.
            if (other == FileTransferProtobuf.FileTransferProbuf.getDefaultInstance()) {
               return this;
            } else {
               // A 0 in other cannot clear a value already set here; only the clear methods reset
               // a field.
               if (other.getProtocalType() != 0) {
                  this.setProtocalType(other.getProtocalType());
               }

               // The emptiness test goes through the getter, which may decode other's bytes, but
               // the raw stored Object is what is copied, leaving the later conversion to this
               // Builder's getters.
               if (!other.getPhone().isEmpty()) {
                  // Sets the field directly rather than through setPhone, which would require a
                  // String and reject a stored ByteString.
                  this.phone_ = other.phone_;
                  this.bitField0_ |= 2;
                  this.onChanged();
               }

               if (!other.getLoginToken().isEmpty()) {
                  this.loginToken_ = other.loginToken_;
                  this.bitField0_ |= 4;
                  this.onChanged();
               }

               if (other.getTotalSize() != 0L) {
                  this.setTotalSize(other.getTotalSize());
               }

               if (!other.getIdentifier().isEmpty()) {
                  this.identifier_ = other.identifier_;
                  this.bitField0_ |= 16;
                  this.onChanged();
               }

               if (!other.getFileName().isEmpty()) {
                  this.fileName_ = other.fileName_;
                  this.bitField0_ |= 32;
                  this.onChanged();
               }

               if (!other.getOriName().isEmpty()) {
                  this.oriName_ = other.oriName_;
                  this.bitField0_ |= 64;
                  this.onChanged();
               }

               if (other.getStartByte() != 0L) {
                  this.setStartByte(other.getStartByte());
               }

               if (other.getEndByte() != 0L) {
                  this.setEndByte(other.getEndByte());
               }

               // Copies other's buffer unless it is the shared ByteString.EMPTY instance.
               if (other.getContentdatabuf() != ByteString.EMPTY) {
                  this.setContentdatabuf(other.getContentdatabuf());
               }

               if (other.getSucceedOffset() != 0L) {
                  this.setSucceedOffset(other.getSucceedOffset());
               }

               if (other.getErrCode() != 0) {
                  this.setErrCode(other.getErrCode());
               }

               if (!other.getSessionId().isEmpty()) {
                  this.sessionId_ = other.sessionId_;
                  this.bitField0_ |= 4096;
                  this.onChanged();
               }

               if (!other.getPath().isEmpty()) {
                  this.path_ = other.path_;
                  this.bitField0_ |= 8192;
                  this.onChanged();
               }

               if (!other.getThPath().isEmpty()) {
                  this.thPath_ = other.thPath_;
                  this.bitField0_ |= 16384;
                  this.onChanged();
               }

               if (other.getFileType() != 0) {
                  this.setFileType(other.getFileType());
               }

               if (other.getType() != 0) {
                  this.setType(other.getType());
               }

               if (!other.getUniqueId().isEmpty()) {
                  this.uniqueId_ = other.uniqueId_;
                  this.bitField0_ |= 131072;
                  this.onChanged();
               }

               if (other.getIndexOfPackage() != 0) {
                  this.setIndexOfPackage(other.getIndexOfPackage());
               }

               if (other.getBlockNum() != 0) {
                  this.setBlockNum(other.getBlockNum());
               }

               if (other.getBlockSize() != 0L) {
                  this.setBlockSize(other.getBlockSize());
               }

               if (other.getIo() != 0) {
                  this.setIo(other.getIo());
               }

               if (other.getAudioDuration() != 0) {
                  this.setAudioDuration(other.getAudioDuration());
               }

               // Unknown fields from other are merged in, so they are written out by the message
               // this Builder later builds.
               this.mergeUnknownFields(other.getUnknownFields());
               // A single change notification after all copies, in addition to those made by the
               // individual setters.
               this.onChanged();
               return this;
            }
         }

         /**
          * There are no required fields, so a Builder is always ready to build.
          */
         public final boolean isInitialized() {
            return true;
         }

         @Override
         public FileTransferProbuf.Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            // Fails fast on a null registry. No extensions are read, but the contract requires a
            // registry.
            Objects.requireNonNull(extensionRegistry);
            try {
               boolean done = false;

               while(!done) {
                  // Each tag is fieldNumber * 8 + wireType. For example, 18 is field 2 with wire
                  // type 2 (length-delimited), and 8 is field 1 with wire type 0 (varint).
                  int tag = input.readTag();
                  switch (tag) {
                     // readTag returns 0 at end of input, which ends the loop normally.
                     case 0:
                        done = true;
                        break;
                     // Field 1, varint. The bit is set even when the wire value is 0, which
                     // buildPartial then copies harmlessly.
                     case 8:
                        this.protocalType_ = input.readInt32();
                        this.bitField0_ |= 1;
                        break;
                     // String fields are checked for valid UTF-8 while reading, so bad text fails
                     // the parse instead of being stored.
                     case 18:
                        this.phone_ = input.readStringRequireUtf8();
                        this.bitField0_ |= 2;
                        break;
                     case 26:
                        this.loginToken_ = input.readStringRequireUtf8();
                        this.bitField0_ |= 4;
                        break;
                     case 32:
                        this.totalSize_ = input.readInt64();
                        this.bitField0_ |= 8;
                        break;
                     case 42:
                        this.identifier_ = input.readStringRequireUtf8();
                        this.bitField0_ |= 16;
                        break;
                     case 50:
                        this.fileName_ = input.readStringRequireUtf8();
                        this.bitField0_ |= 32;
                        break;
                     case 58:
                        this.oriName_ = input.readStringRequireUtf8();
                        this.bitField0_ |= 64;
                        break;
                     case 64:
                        this.startByte_ = input.readInt64();
                        this.bitField0_ |= 128;
                        break;
                     case 72:
                        this.endByte_ = input.readInt64();
                        this.bitField0_ |= 256;
                        break;
                     // Field 10, tag 82 (10 * 8 + 2). The bytes are kept without any UTF-8 check.
                     case 82:
                        this.contentdatabuf_ = input.readBytes();
                        this.bitField0_ |= 512;
                        break;
                     case 88:
                        this.succeedOffset_ = input.readInt64();
                        this.bitField0_ |= 1024;
                        break;
                     case 96:
                        this.errCode_ = input.readInt32();
                        this.bitField0_ |= 2048;
                        break;
                     case 106:
                        this.sessionId_ = input.readStringRequireUtf8();
                        this.bitField0_ |= 4096;
                        break;
                     case 114:
                        this.path_ = input.readStringRequireUtf8();
                        this.bitField0_ |= 8192;
                        break;
                     case 122:
                        this.thPath_ = input.readStringRequireUtf8();
                        this.bitField0_ |= 16384;
                        break;
                     // Field 16, tag 128 (16 * 8 + 0). It is the first tag that needs two varint
                     // bytes on the wire.
                     case 128:
                        this.fileType_ = input.readInt32();
                        this.bitField0_ |= 32768;
                        break;
                     case 136:
                        this.type_ = input.readInt32();
                        this.bitField0_ |= 65536;
                        break;
                     case 146:
                        this.uniqueId_ = input.readStringRequireUtf8();
                        this.bitField0_ |= 131072;
                        break;
                     case 152:
                        this.indexOfPackage_ = input.readInt32();
                        this.bitField0_ |= 262144;
                        break;
                     case 160:
                        this.blockNum_ = input.readInt32();
                        this.bitField0_ |= 524288;
                        break;
                     case 168:
                        this.blockSize_ = input.readInt64();
                        this.bitField0_ |= 1048576;
                        break;
                     case 176:
                        this.io_ = input.readInt32();
                        this.bitField0_ |= 2097152;
                        break;
                     // Field 23, tag 184 (23 * 8), the last known field.
                     case 184:
                        this.audioDuration_ = input.readInt32();
                        this.bitField0_ |= 4194304;
                        break;
                     // Any other tag, including a known field number sent with an unexpected wire
                     // type, is kept as an unknown field. Unknown fields are written back on
                     // output.
                     default:
                        // parseUnknownField returns false for an end-group tag, which stops
                        // parsing at that point.
                        if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                           done = true;
                        }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               // Passes an underlying I/O failure up as its original IOException rather than the
               // protobuf wrapper.
               throw e.unwrapIOException();
            } finally {
               // Runs even when parsing fails, so a parent Builder still learns about the fields
               // that were read before the error.
               this.onChanged();
            }

            return this;
         }

         public int getProtocalType() {
            return this.protocalType_;
         }

         /**
          * Stores the value and sets bit 1, so buildPartial copies it even when the value is 0.
          */
         public FileTransferProbuf.Builder setProtocalType(final int value) {
            this.protocalType_ = value;
            this.bitField0_ |= 1;
            this.onChanged();
            return this;
         }

         /**
          * Resets to 0 and clears bit 1 with the mask -2, which is ~1 in two's complement.
          */
         public FileTransferProbuf.Builder clearProtocalType() {
            // -2 is binary all ones except the lowest bit. ANDing with it leaves every other
            // field's bit unchanged.
            this.bitField0_ &= -2;
            this.protocalType_ = 0;
            this.onChanged();
            return this;
         }

         /**
          * Same lazy decode-and-cache as the message getter, with the branch order reversed.
          */
         public String getPhone() {
            Object ref = this.phone_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.phone_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         /**
          * Caches the UTF-8 encoding in place of the String, so later sizing or writing reuses it.
          */
         public ByteString getPhoneBytes() {
            Object ref = this.phone_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.phone_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         /**
          * null is rejected with NullPointerException; an empty string is accepted and marks bit
          * 2, but the field is not written on output.
          */
         public FileTransferProbuf.Builder setPhone(final String value) {
            Objects.requireNonNull(value);
            this.phone_ = value;
            this.bitField0_ |= 2;
            this.onChanged();
            return this;
         }

         /**
          * Restores the default instance's value, an empty String, and clears bit 2 using -3,
          * which is ~2.
          */
         public FileTransferProbuf.Builder clearPhone() {
            this.phone_ = FileTransferProtobuf.FileTransferProbuf.getDefaultInstance().getPhone();
            this.bitField0_ &= -3;
            this.onChanged();
            return this;
         }

         /**
          * Stores the bytes as given after checking them. The String form is created only if
          * getPhone is called.
          */
         public FileTransferProbuf.Builder setPhoneBytes(final ByteString value) {
            Objects.requireNonNull(value);
            // Throws when the bytes are not valid UTF-8, keeping the rule that the string fields
            // hold only valid text.
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.phone_ = value;
            this.bitField0_ |= 2;
            this.onChanged();
            return this;
         }

         public String getLoginToken() {
            Object ref = this.loginToken_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.loginToken_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getLoginTokenBytes() {
            Object ref = this.loginToken_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.loginToken_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         /**
          * Sets bit 4 after rejecting null.
          */
         public FileTransferProbuf.Builder setLoginToken(final String value) {
            Objects.requireNonNull(value);
            this.loginToken_ = value;
            this.bitField0_ |= 4;
            this.onChanged();
            return this;
         }

         /**
          * Restores the empty default and clears bit 4 with -5, which is ~4.
          */
         public FileTransferProbuf.Builder clearLoginToken() {
            this.loginToken_ = FileTransferProtobuf.FileTransferProbuf.getDefaultInstance().getLoginToken();
            this.bitField0_ &= -5;
            this.onChanged();
            return this;
         }

         /**
          * Checks the bytes for UTF-8 before storing, then sets bit 4.
          */
         public FileTransferProbuf.Builder setLoginTokenBytes(final ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.loginToken_ = value;
            this.bitField0_ |= 4;
            this.onChanged();
            return this;
         }

         public long getTotalSize() {
            return this.totalSize_;
         }

         /**
          * Sets bit 8. Any long is accepted, including negative values.
          */
         public FileTransferProbuf.Builder setTotalSize(final long value) {
            this.totalSize_ = value;
            this.bitField0_ |= 8;
            this.onChanged();
            return this;
         }

         /**
          * Mask -9, which is ~8, clears only the totalSize bit.
          */
         public FileTransferProbuf.Builder clearTotalSize() {
            this.bitField0_ &= -9;
            this.totalSize_ = 0L;
            this.onChanged();
            return this;
         }

         public String getIdentifier() {
            Object ref = this.identifier_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.identifier_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getIdentifierBytes() {
            Object ref = this.identifier_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.identifier_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         /**
          * Sets bit 16 after rejecting null.
          */
         public FileTransferProbuf.Builder setIdentifier(final String value) {
            Objects.requireNonNull(value);
            this.identifier_ = value;
            this.bitField0_ |= 16;
            this.onChanged();
            return this;
         }

         /**
          * Clears bit 16 with -17, which is ~16, and restores the empty default.
          */
         public FileTransferProbuf.Builder clearIdentifier() {
            this.identifier_ = FileTransferProtobuf.FileTransferProbuf.getDefaultInstance().getIdentifier();
            this.bitField0_ &= -17;
            this.onChanged();
            return this;
         }

         /**
          * Checks the bytes for UTF-8, stores the ByteString, then sets bit 16.
          */
         public FileTransferProbuf.Builder setIdentifierBytes(final ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.identifier_ = value;
            this.bitField0_ |= 16;
            this.onChanged();
            return this;
         }

         public String getFileName() {
            Object ref = this.fileName_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.fileName_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getFileNameBytes() {
            Object ref = this.fileName_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.fileName_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         /**
          * Sets bit 32 after rejecting null.
          */
         public FileTransferProbuf.Builder setFileName(final String value) {
            Objects.requireNonNull(value);
            this.fileName_ = value;
            this.bitField0_ |= 32;
            this.onChanged();
            return this;
         }

         /**
          * Clears bit 32 with -33, which is ~32, and resets to the empty default.
          */
         public FileTransferProbuf.Builder clearFileName() {
            this.fileName_ = FileTransferProtobuf.FileTransferProbuf.getDefaultInstance().getFileName();
            this.bitField0_ &= -33;
            this.onChanged();
            return this;
         }

         public FileTransferProbuf.Builder setFileNameBytes(final ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.fileName_ = value;
            this.bitField0_ |= 32;
            this.onChanged();
            return this;
         }

         public String getOriName() {
            Object ref = this.oriName_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.oriName_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getOriNameBytes() {
            Object ref = this.oriName_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.oriName_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         /**
          * Sets bit 64 after rejecting null.
          */
         public FileTransferProbuf.Builder setOriName(final String value) {
            Objects.requireNonNull(value);
            this.oriName_ = value;
            this.bitField0_ |= 64;
            this.onChanged();
            return this;
         }

         public FileTransferProbuf.Builder clearOriName() {
            this.oriName_ = FileTransferProtobuf.FileTransferProbuf.getDefaultInstance().getOriName();
            this.bitField0_ &= -65;
            this.onChanged();
            return this;
         }

         public FileTransferProbuf.Builder setOriNameBytes(final ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.oriName_ = value;
            this.bitField0_ |= 64;
            this.onChanged();
            return this;
         }

         public long getStartByte() {
            return this.startByte_;
         }

         /**
          * Sets bit 128. No range check against endByte is made.
          */
         public FileTransferProbuf.Builder setStartByte(final long value) {
            this.startByte_ = value;
            this.bitField0_ |= 128;
            this.onChanged();
            return this;
         }

         /**
          * Mask -129, which is ~128, clears the startByte bit.
          */
         public FileTransferProbuf.Builder clearStartByte() {
            this.bitField0_ &= -129;
            this.startByte_ = 0L;
            this.onChanged();
            return this;
         }

         public long getEndByte() {
            return this.endByte_;
         }

         /**
          * Sets bit 256. Any long value is accepted.
          */
         public FileTransferProbuf.Builder setEndByte(final long value) {
            this.endByte_ = value;
            this.bitField0_ |= 256;
            this.onChanged();
            return this;
         }

         /**
          * Mask -257, which is ~256, clears the endByte bit.
          */
         public FileTransferProbuf.Builder clearEndByte() {
            this.bitField0_ &= -257;
            this.endByte_ = 0L;
            this.onChanged();
            return this;
         }

         public ByteString getContentdatabuf() {
            return this.contentdatabuf_;
         }

         /**
          * Rejects null, stores the immutable buffer by reference and sets bit 512.
          */
         public FileTransferProbuf.Builder setContentdatabuf(final ByteString value) {
            Objects.requireNonNull(value);
            this.contentdatabuf_ = value;
            this.bitField0_ |= 512;
            this.onChanged();
            return this;
         }

         /**
          * Clears bit 512 with -513, which is ~512, and resets to the default instance's
          * ByteString.EMPTY.
          */
         public FileTransferProbuf.Builder clearContentdatabuf() {
            this.bitField0_ &= -513;
            this.contentdatabuf_ = FileTransferProtobuf.FileTransferProbuf.getDefaultInstance().getContentdatabuf();
            this.onChanged();
            return this;
         }

         public long getSucceedOffset() {
            return this.succeedOffset_;
         }

         /**
          * Sets bit 1024. A value of 0 is stored but not written on output.
          */
         public FileTransferProbuf.Builder setSucceedOffset(final long value) {
            this.succeedOffset_ = value;
            this.bitField0_ |= 1024;
            this.onChanged();
            return this;
         }

         /**
          * Mask -1025, which is ~1024, clears the succeedOffset bit.
          */
         public FileTransferProbuf.Builder clearSucceedOffset() {
            this.bitField0_ &= -1025;
            this.succeedOffset_ = 0L;
            this.onChanged();
            return this;
         }

         public int getErrCode() {
            return this.errCode_;
         }

         /**
          * Sets bit 2048. Negative codes are allowed, but cost 10 varint bytes on the wire.
          */
         public FileTransferProbuf.Builder setErrCode(final int value) {
            this.errCode_ = value;
            this.bitField0_ |= 2048;
            this.onChanged();
            return this;
         }

         /**
          * Mask -2049, which is ~2048, clears the errCode bit.
          */
         public FileTransferProbuf.Builder clearErrCode() {
            this.bitField0_ &= -2049;
            this.errCode_ = 0;
            this.onChanged();
            return this;
         }

         public String getSessionId() {
            Object ref = this.sessionId_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.sessionId_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getSessionIdBytes() {
            Object ref = this.sessionId_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.sessionId_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         /**
          * Sets bit 4096 after rejecting null.
          */
         public FileTransferProbuf.Builder setSessionId(final String value) {
            Objects.requireNonNull(value);
            this.sessionId_ = value;
            this.bitField0_ |= 4096;
            this.onChanged();
            return this;
         }

         /**
          * Clears bit 4096 with -4097 and restores the empty default.
          */
         public FileTransferProbuf.Builder clearSessionId() {
            this.sessionId_ = FileTransferProtobuf.FileTransferProbuf.getDefaultInstance().getSessionId();
            this.bitField0_ &= -4097;
            this.onChanged();
            return this;
         }

         public FileTransferProbuf.Builder setSessionIdBytes(final ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.sessionId_ = value;
            this.bitField0_ |= 4096;
            this.onChanged();
            return this;
         }

         public String getPath() {
            Object ref = this.path_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.path_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getPathBytes() {
            Object ref = this.path_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.path_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         /**
          * Sets bit 8192 after rejecting null. The path text is not validated beyond being
          * non-null.
          */
         public FileTransferProbuf.Builder setPath(final String value) {
            Objects.requireNonNull(value);
            this.path_ = value;
            this.bitField0_ |= 8192;
            this.onChanged();
            return this;
         }

         /**
          * Clears bit 8192 with -8193 and restores the empty default.
          */
         public FileTransferProbuf.Builder clearPath() {
            this.path_ = FileTransferProtobuf.FileTransferProbuf.getDefaultInstance().getPath();
            this.bitField0_ &= -8193;
            this.onChanged();
            return this;
         }

         public FileTransferProbuf.Builder setPathBytes(final ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.path_ = value;
            this.bitField0_ |= 8192;
            this.onChanged();
            return this;
         }

         public String getThPath() {
            Object ref = this.thPath_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.thPath_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getThPathBytes() {
            Object ref = this.thPath_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.thPath_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         /**
          * Sets bit 16384 after rejecting null.
          */
         public FileTransferProbuf.Builder setThPath(final String value) {
            Objects.requireNonNull(value);
            this.thPath_ = value;
            this.bitField0_ |= 16384;
            this.onChanged();
            return this;
         }

         /**
          * Clears bit 16384 with -16385 and restores the empty default.
          */
         public FileTransferProbuf.Builder clearThPath() {
            this.thPath_ = FileTransferProtobuf.FileTransferProbuf.getDefaultInstance().getThPath();
            this.bitField0_ &= -16385;
            this.onChanged();
            return this;
         }

         public FileTransferProbuf.Builder setThPathBytes(final ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.thPath_ = value;
            this.bitField0_ |= 16384;
            this.onChanged();
            return this;
         }

         public int getFileType() {
            return this.fileType_;
         }

         /**
          * Sets bit 32768, which is 1 << 15, for field 16.
          */
         public FileTransferProbuf.Builder setFileType(final int value) {
            this.fileType_ = value;
            this.bitField0_ |= 32768;
            this.onChanged();
            return this;
         }

         /**
          * Mask -32769, which is ~32768, clears the fileType bit.
          */
         public FileTransferProbuf.Builder clearFileType() {
            this.bitField0_ &= -32769;
            this.fileType_ = 0;
            this.onChanged();
            return this;
         }

         public int getType() {
            return this.type_;
         }

         /**
          * Sets bit 65536 for field 17.
          */
         public FileTransferProbuf.Builder setType(final int value) {
            this.type_ = value;
            this.bitField0_ |= 65536;
            this.onChanged();
            return this;
         }

         /**
          * Mask -65537, which is ~65536, clears the type bit.
          */
         public FileTransferProbuf.Builder clearType() {
            this.bitField0_ &= -65537;
            this.type_ = 0;
            this.onChanged();
            return this;
         }

         public String getUniqueId() {
            Object ref = this.uniqueId_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.uniqueId_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getUniqueIdBytes() {
            Object ref = this.uniqueId_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.uniqueId_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         /**
          * Sets bit 131072 after rejecting null.
          */
         public FileTransferProbuf.Builder setUniqueId(final String value) {
            Objects.requireNonNull(value);
            this.uniqueId_ = value;
            this.bitField0_ |= 131072;
            this.onChanged();
            return this;
         }

         /**
          * Clears bit 131072 with -131073 and restores the empty default.
          */
         public FileTransferProbuf.Builder clearUniqueId() {
            this.uniqueId_ = FileTransferProtobuf.FileTransferProbuf.getDefaultInstance().getUniqueId();
            this.bitField0_ &= -131073;
            this.onChanged();
            return this;
         }

         public FileTransferProbuf.Builder setUniqueIdBytes(final ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.uniqueId_ = value;
            this.bitField0_ |= 131072;
            this.onChanged();
            return this;
         }

         public int getIndexOfPackage() {
            return this.indexOfPackage_;
         }

         /**
          * Sets bit 262144 for field 19.
          */
         public FileTransferProbuf.Builder setIndexOfPackage(final int value) {
            this.indexOfPackage_ = value;
            this.bitField0_ |= 262144;
            this.onChanged();
            return this;
         }

         /**
          * Mask -262145, which is ~262144, clears the indexOfPackage bit.
          */
         public FileTransferProbuf.Builder clearIndexOfPackage() {
            this.bitField0_ &= -262145;
            this.indexOfPackage_ = 0;
            this.onChanged();
            return this;
         }

         public int getBlockNum() {
            return this.blockNum_;
         }

         /**
          * Sets bit 524288 for field 20.
          */
         public FileTransferProbuf.Builder setBlockNum(final int value) {
            this.blockNum_ = value;
            this.bitField0_ |= 524288;
            this.onChanged();
            return this;
         }

         /**
          * Mask -524289, which is ~524288, clears the blockNum bit.
          */
         public FileTransferProbuf.Builder clearBlockNum() {
            this.bitField0_ &= -524289;
            this.blockNum_ = 0;
            this.onChanged();
            return this;
         }

         public long getBlockSize() {
            return this.blockSize_;
         }

         /**
          * Sets bit 1048576 for field 21. The value is 64 bits wide.
          */
         public FileTransferProbuf.Builder setBlockSize(final long value) {
            this.blockSize_ = value;
            this.bitField0_ |= 1048576;
            this.onChanged();
            return this;
         }

         /**
          * Mask -1048577, which is ~1048576, clears the blockSize bit.
          */
         public FileTransferProbuf.Builder clearBlockSize() {
            this.bitField0_ &= -1048577;
            this.blockSize_ = 0L;
            this.onChanged();
            return this;
         }

         public int getIo() {
            return this.io_;
         }

         /**
          * Sets bit 2097152 for field 22.
          */
         public FileTransferProbuf.Builder setIo(final int value) {
            this.io_ = value;
            this.bitField0_ |= 2097152;
            this.onChanged();
            return this;
         }

         /**
          * Mask -2097153, which is ~2097152, clears the io bit.
          */
         public FileTransferProbuf.Builder clearIo() {
            this.bitField0_ &= -2097153;
            this.io_ = 0;
            this.onChanged();
            return this;
         }

         public int getAudioDuration() {
            return this.audioDuration_;
         }

         /**
          * Sets bit 4194304, the highest bit in use, for field 23.
          */
         public FileTransferProbuf.Builder setAudioDuration(final int value) {
            this.audioDuration_ = value;
            this.bitField0_ |= 4194304;
            this.onChanged();
            return this;
         }

         /**
          * Mask -4194305, which is ~4194304, clears the audioDuration bit and leaves the other 22
          * bits unchanged.
          */
         public FileTransferProbuf.Builder clearAudioDuration() {
            this.bitField0_ &= -4194305;
            this.audioDuration_ = 0;
            this.onChanged();
            return this;
         }
      }
   }
}
