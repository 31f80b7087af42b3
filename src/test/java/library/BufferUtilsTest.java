/*
 * Checks two Kotlin buffer helpers on okio Buffers. readUtf8Line takes the index of a line's
 * newline, returns the text before it and consumes the terminator. selectPrefix matches the
 * buffer's leading bytes against an Options set and returns the matching option's index, or -1
 * when no option matches. It returns -2 instead when the bytes run out before a decision and
 * truncation was requested.
 */
package library;

import static org.junit.Assert.assertEquals;

import buffer.BufferUtilsKt;
import okio.Buffer;
import okio.ByteString;
import okio.Options;
import org.junit.Test;

public class BufferUtilsTest {

    @Test
    public void readUtf8LineDropsCrlfOrLf() throws Exception {
        Buffer crlf = new Buffer().writeUtf8("ab\r\nc");
        // 3 is the index of the \n in "ab\r\nc"; the \r before it is dropped along with the \n,
        // and only "c" is left in the buffer.
        assertEquals("ab", BufferUtilsKt.readUtf8Line(crlf, 3));
        assertEquals("c", crlf.readUtf8());
        Buffer lf = new Buffer().writeUtf8("ab\nc");
        assertEquals("ab", BufferUtilsKt.readUtf8Line(lf, 2));
        assertEquals("c", lf.readUtf8());
        Buffer empty = new Buffer().writeUtf8("\nc");
        // A newline at index 0 yields an empty string, and the newline is still consumed.
        assertEquals("", BufferUtilsKt.readUtf8Line(empty, 0));
        assertEquals("c", empty.readUtf8());
    }

    @Test
    public void selectPrefixPicksTheMatchingOption() {
        Options options = Options.of(ByteString.encodeUtf8("abc"), ByteString.encodeUtf8("ab"),
                ByteString.encodeUtf8("xyz"));
        assertEquals(0, select("abcd", options, false));
        // "abd" fails "abc" at its third byte but starts with "ab", so it gets option 1.
        assertEquals(1, select("abd", options, false));
        assertEquals(2, select("xyz", options, false));
        // "xa" leaves "xyz" after one byte, so there is no match even though the buffer is shorter
        // than the option.
        assertEquals(-1, select("xa", options, false));
        assertEquals(-1, select("q", options, false));
        // Too short to decide: -2 only when truncation is asked for.
        assertEquals(-2, select("xy", options, true));
        assertEquals(-1, select("xy", options, false));
        assertEquals(-2, select("", options, true));
        assertEquals(-1, select("", options, false));
    }

    @Test
    public void selectPrefixReadsAcrossSegments() throws Exception {
        Options options = Options.of(ByteString.encodeUtf8("abcd"), ByteString.encodeUtf8("x"));
        Buffer buffer = new Buffer().write(new byte[8190]).writeUtf8("abcd");
        buffer.skip(8190); // "ab" ends the first segment, "cd" starts the next
        assertEquals(0, BufferUtilsKt.selectPrefix(buffer, options, false));
    }

    /**
     * Each call uses a fresh buffer holding only the text, so its end is where truncation is
     * judged.
     */
    private static int select(String text, Options options, boolean truncated) {
        return BufferUtilsKt.selectPrefix(new Buffer().writeUtf8(text), options, truncated);
    }
}
