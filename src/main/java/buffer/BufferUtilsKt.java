package buffer;

import java.io.EOFException;

import kotlin.jvm.internal.Intrinsics;

import okio.Buffer;
import okio.Options;
import okio.Segment;

import kotlin.text.Charsets;

public final class BufferUtilsKt {

    /**
     * Lowercase hex digits as bytes, indexed by nibble value 0 to 15.
     */
    public static final byte[] HEX_DIGITS;

    static {
        byte[] bytes = "0123456789abcdef".getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
        HEX_DIGITS = bytes;
    }

    /**
     * Reads the UTF-8 line that ends at index {@code newline} and consumes its terminator,
     * LF ('\n') or CRLF ("\r\n"). Returns the line without the terminator.
     */
    public static final String readUtf8Line(Buffer buffer, long newline) throws EOFException {
        Intrinsics.checkNotNullParameter(buffer, "<this>");

        // A newline at index 0 means an empty line with no room for a CR, so index -1 is never
        // read.
        if (newline > 0) {
            long beforeNewline = newline - 1;
            // A CR (13) before the LF is dropped and both bytes are skipped. For example, "ab\r\n"
            // with newline 3 returns "ab".
            if (buffer.getByte(beforeNewline) == '\r') {
                String line = buffer.readUtf8(beforeNewline);
                buffer.skip(2L);

                return line;
            }
        }
        // For example, "ab\n" with newline 2 returns "ab" and skips the single LF.
        String line = buffer.readUtf8(newline);
        buffer.skip(1L);

        return line;
    }

    /**
     * Selects the longest of the [options] that is a prefix of this buffer. Returns its index to
     * [options] or `-1` if none of the options are a prefix of this buffer, and `-2` if the
     * buffer ends before the selection is decided and {@code selectTruncated} is set.
     */
    public static final int selectPrefix(Buffer buffer, Options options, boolean selectTruncated) {
        Intrinsics.checkNotNullParameter(buffer, "<this>");
        Intrinsics.checkNotNullParameter(options, "options");
        Segment head = buffer.head;
        if (head == null) {
            return selectTruncated ? -2 : -1;
        }
        byte[] data = head.data;
        int pos = head.pos;
        int limit = head.limit;
        // Each trie node starts with a count and the option index ending there, or -1. A negative
        // count scans that many bytes. A positive count selects among that many bytes, followed by
        // the same number of next steps. A step of 0 or more is a result; a negative step is minus
        // the next node's position.
        int[] trie = options.getTrie$okio();
        Segment segment = head;
        int prefixIndex = -1;
        int triePos = 0;
        navigatePrefix: while (true) {
            int scanOrSelect = trie[triePos++];
            int possiblePrefixIndex = trie[triePos++];
            // Keep the last complete option passed, so a longer option that fails falls back to
            // the longest prefix already matched.
            if (possiblePrefixIndex != -1) {
                prefixIndex = possiblePrefixIndex;
            }
            // Null means every byte was consumed. The loop stops only after this node's prefix
            // index has been recorded.
            if (segment == null) {
                break;
            }
            int nextStep;
            int nextPos;
            if (scanOrSelect < 0) {
                // Scan: every following byte has to match the trie in order.
                int trieLimit = scanOrSelect * -1 + triePos;
                while (true) {
                    nextPos = pos + 1;
                    int b = data[pos] & 0xff;
                    int nextTriePos = triePos + 1;
                    if (b != trie[triePos]) {
                        return prefixIndex;
                    }
                    boolean scanComplete = nextTriePos == trieLimit;
                    if (nextPos == limit) {
                        Intrinsics.checkNotNull(segment);
                        segment = segment.next;
                        Intrinsics.checkNotNull(segment);
                        nextPos = segment.pos;
                        limit = segment.limit;
                        data = segment.data;
                        // Segments form a circular list, so reaching head again means the buffer
                        // is exhausted.
                        if (segment == head) {
                            if (!scanComplete) {
                                // The buffer ended before the scan completed.
                                break navigatePrefix;
                            }
                            // The scan ended exactly on the last byte. Null stops the loop after
                            // the next node's prefix index is read.
                            segment = null;
                        }
                    }
                    if (scanComplete) {
                        nextStep = trie[nextTriePos];
                        break;
                    }
                    pos = nextPos;
                    triePos = nextTriePos;
                }
            } else {
                // Select: pick the entry that matches the next byte.
                nextPos = pos + 1;
                int b = data[pos] & 0xff;
                int selectLimit = triePos + scanOrSelect;
                while (true) {
                    if (triePos == selectLimit) {
                        return prefixIndex;
                    }
                    if (b == trie[triePos]) {
                        // Next steps follow the byte entries, so entry i's step sits scanOrSelect
                        // slots further on.
                        nextStep = trie[triePos + scanOrSelect];
                        if (nextPos == limit) {
                            segment = segment.next;
                            Intrinsics.checkNotNull(segment);
                            nextPos = segment.pos;
                            limit = segment.limit;
                            data = segment.data;
                            if (segment == head) {
                                segment = null;
                            }
                        }
                        break;
                    }
                    triePos++;
                }
            }
            if (nextStep >= 0) {
                return nextStep;
            }
            triePos = -nextStep;
            pos = nextPos;
        }
        // The bytes ran out before a leaf decided the result. When truncation is requested, -2 is
        // returned even if a shorter option already matched.
        if (selectTruncated) {
            return -2;
        }
        return prefixIndex;
    }
}
