/*
 * Holds an immutable byte string over the readable ranges of a Buffer2's segments without copying
 * their bytes. The constructor records each segment's backing array, its cumulative end offset and
 * its start position. It marks each segment shared, so recycle will not reuse its array. byteAt
 * and the range comparisons map an offset to a segment with a binary search over the cumulative
 * ends, then walk segment by segment. Text, hex, base64 and substring output first flatten
 * everything into a ByteString2.
 */
package app.bytes;

import java.util.Arrays;

public final class SegmentedByteString extends ByteString2 {

    /**
     * Segment {@code i} holds its bytes in {@code segments[i]} starting at index
     * {@code segmentEnds[segments.length + i]}; {@code segmentEnds[i]} is the total byte count up to
     * and including segment {@code i}.
     */
    public final transient byte[][] segments;
    public final transient int[] segmentEnds;

    public SegmentedByteString(Buffer2 buffer, int byteCount) {
        super(null);
        // byteCount is checked against the buffer's size first. An empty segment inside the range
        // is an AssertionError, since each segment must add bytes.
        CallRinger.checkOffsetAndCount(buffer.size, 0L, byteCount);
        int pos = 0;
        int segmentCount = 0;

        // This first pass only counts the segments needed to cover byteCount, so both arrays can
        // be sized exactly.
        for (Segment s = buffer.head; pos < byteCount; s = s.next) {
            if (s.limit == s.pos) {
                throw new AssertionError("s.limit == s.pos");
            }
            pos += (s.limit - s.pos);
            segmentCount++;
        }
        this.segments = new byte[segmentCount][];
        this.segmentEnds = new int[segmentCount * 2];

        // Copy segments and offsets from the buffer.
        pos = 0;
        int segmentIndex = 0;
        for (Segment s = buffer.head; pos < byteCount; s = s.next) {
            segments[segmentIndex] = s.data;
            pos += (s.limit - s.pos);
            // Only count up to byteCount.
            if (pos > byteCount) pos = byteCount;
            // With readable sizes 3 and 5 and byteCount 6, the ends become 3 and 6, so the last
            // segment is cut short.
            segmentEnds[segmentIndex] = pos;
            segmentEnds[segments.length + segmentIndex] = s.pos;
            s.shared = true; // Mark segment as shared.
            segmentIndex++;
        }
    }

    /**
     * Flattens all bytes into a new ByteString2 first; the other text and substring methods below
     * do the same.
     */
    @Override public String toBase64() {
        return toByteString().toBase64();
    }

    @Override public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof ByteString2) {
            ByteString2 that = (ByteString2) o;
            // Any ByteString2 with the same size and bytes is equal, whether segmented or flat.
            return that.size() == size() && rangeEquals(0, that, 0, size());
        } else {
            return false;
        }
    }

    @Override public byte byteAt(int pos) {
        CallRinger.checkOffsetAndCount(segmentEnds[segments.length - 1], pos, 1L);
        // With ends 3 and 6, position 4 falls in segment 1, which begins at overall offset 3. The
        // byte is at index 4 - 3 plus that segment's start position in its array.
        int segment = segmentIndex(pos);
        int segmentOffset = segment == 0 ? 0 : segmentEnds[segment - 1];
        int segmentPos = segmentEnds[segments.length + segment];
        return segments[segment][pos - segmentOffset + segmentPos];
    }

    @Override public String toHex() {
        return toByteString().toHex();
    }

    @Override public int hashCode() {
        int result = hashCode;
        // Zero marks an unset cache, so content whose hash is 0 is recomputed on each call.
        if (result != 0) return result;

        result = 1;
        int segmentOffset = 0;
        int s = 0;
        for (int segmentsCount = segments.length; s < segmentsCount; ++s) {
            byte[] segment = segments[s];
            int segmentPos = segmentEnds[segmentsCount + s];
            int nextSegmentOffset = segmentEnds[s];
            int segmentLimit = nextSegmentOffset - segmentOffset + segmentPos;

            for (int i = segmentPos; i < segmentLimit; ++i) {
                // Runs result * 31 + byte from 1 over the bytes in order, which is what
                // Arrays.hashCode gives for the flattened array.
                result = result * 31 + segment[i];
            }

            segmentOffset = nextSegmentOffset;
        }
        hashCode = result;
        return result;
    }

    @Override public boolean rangeEquals(
            int offset, ByteString2 other, int otherOffset, int byteCount) {
        if (offset < 0 || offset > size() - byteCount) return false;

        int segment = segmentIndex(offset);
        for (int pos = offset, otherPos = otherOffset; byteCount > 0; segment++) {
            int segmentOffset = (segment == 0) ? 0 : segmentEnds[segment - 1];
            // The sum reduces to segmentEnds[segment] - pos, the bytes left in this segment,
            // capped by what remains to compare. Bounds on the other string are left to its
            // rangeEqualsArray.
            int segmentSize = Math.min(byteCount, segmentOffset + (segmentEnds[segment] - segmentOffset) - pos);
            int segmentPos = segmentEnds[segments.length + segment] + (pos - segmentOffset);
            if (!other.rangeEqualsArray(otherPos, segments[segment], segmentPos, segmentSize)) {
                return false;
            }
            pos += segmentSize;
            otherPos += segmentSize;
            byteCount -= segmentSize;
        }
        return true;
    }

    @Override public boolean rangeEqualsArray(int offset, byte[] other, int otherOffset, int byteCount) {
        // Both ranges must lie inside their data, or false is returned rather than an exception.
        if (offset < 0 || offset > size() - byteCount
            || otherOffset < 0 || otherOffset > other.length - byteCount) {
            return false;
        }

        int segment = segmentIndex(offset);
        for (int pos = offset, otherPos = otherOffset; byteCount > 0; segment++) {
            int segmentOffset = (segment == 0) ? 0 : segmentEnds[segment - 1];
            int segmentSize = Math.min(byteCount, segmentOffset + (segmentEnds[segment] - segmentOffset) - pos);
            int segmentPos = segmentEnds[segments.length + segment] + (pos - segmentOffset);
            if (!CallRinger.arrayRangeEquals(segments[segment], segmentPos, other, otherPos, segmentSize)) {
                return false;
            }
            pos += segmentSize;
            otherPos += segmentSize;
            byteCount -= segmentSize;
        }
        return true;
    }

    @Override public int size() {
        return segmentEnds[segments.length - 1];
    }

    @Override public ByteString2 substring(int beginIndex, int endIndex) {
        return toByteString().substring(beginIndex, endIndex);
    }

    @Override public ByteString2 toAsciiLowercase() {
        return toByteString().toAsciiLowercase();
    }

    @Override public String toText() {
        return toByteString().toText();
    }

    public byte[] toByteArray() {
        byte[] result = new byte[segmentEnds[segments.length - 1]];
        int segmentOffset = 0;
        int s = 0;
        for (int segmentsCount = segments.length; s < segmentsCount; ++s) {
            int segmentPos = segmentEnds[segmentsCount + s];
            int nextSegmentOffset = segmentEnds[s];
            System.arraycopy(segments[s], segmentPos, result, segmentOffset, nextSegmentOffset - segmentOffset);
            segmentOffset = nextSegmentOffset;
        }
        return result;
    }

    @Override public void writeTo(Buffer2 buffer) {
        int segmentOffset = 0;
        int s = 0;
        for (int segmentsCount = segments.length; s < segmentsCount; ++s) {
            int pos = segmentEnds[segmentsCount + s];
            int limit = segmentEnds[s];
            // Each new segment is built over segments[s] itself, from its start up to the start
            // plus that segment's length.
            Segment segment = new Segment(segments[s], pos, pos + limit - segmentOffset, true, false);
            if (buffer.head == null) {
                segment.prev = segment.next = segment;
                buffer.head = segment;
            } else {
                // Pushing after the current tail of the circular list keeps the segments in order.
                buffer.head.prev.push(segment);
            }

            segmentOffset = limit;
        }
        buffer.size += segmentOffset;
    }

    /** Returns a segment index for a byte offset. */
    public final int segmentIndex(int pos) {
        // Ends are exclusive, so searching for pos + 1 puts an offset equal to an end in the next
        // segment. With ends 3 and 6, offset 2 finds 3 at index 0, and offset 3 gets insertion
        // point 1. Only the first half of the array is searched, so start positions are never
        // matched.
        int i = Arrays.binarySearch(segmentEnds, 0, segments.length, pos + 1);
        return i >= 0 ? i : ~i;
    }

    public final ByteString2 toByteString() {
        return new ByteString2(toByteArray());
    }

    @Override public String toString() {
        return toByteString().toString();
    }

}
