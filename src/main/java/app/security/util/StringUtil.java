package app.security.util;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class StringUtil {
    public static final String TAG = "StringUtil";
    public static final char REPLACEMENT_CHAR = '\uFFFD';

    /**
     * byte array to hex formatted string
     * @param data : data to be converted to hex
     * @return hex string
     */
    public static String bytesToHex(byte[] data) {
        if (data == null) return "";
        StringBuilder hexString = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            // Masking with 0xFF stops sign extension, so byte -1 becomes "ff" rather than
            // "ffffffff".
            String hex = Integer.toHexString(0xFF & data[i]);
            // For example, byte 10 gives "a" and is padded to "0a".
            if (hex.length() == 1) {
                // pad single digit values to two characters
                hexString.append('0');
            }
            hexString.append(hex);
        }
        return hexString.toString();
    }

    /**
     * Encode String to utf8 byte array
     * @param src : input string
     * @return utf8 bytes
     */
    public static byte[] getUtf8Bytes(String src) {
        byte[] bytes = new byte[0];
        if (src != null){
            try {
                bytes = src.getBytes("UTF-8");
            }catch (UnsupportedEncodingException e) {
                Log.e(TAG, "convert error:"+e.toString());
            }
        }
        return bytes;
    }

    /**
     * Decode utf8 bytes to string
     * @param input : to be decoded utf8 bytes
     * @return decoded string
     */
    public static String decodeUtf8(byte[] input) {
        // Throws NullPointerException on null input. A buffer of input.length chars is enough: a
        // 4-byte sequence yields only 2 chars and every other byte yields at most 1.
        int inputEnd = input.length;
        int inputPtr = 0;
        char[] utf16Bytes = new char[input.length];
        int outputPtr = 0;

        while (inputPtr < inputEnd) {
            byte b0 = input[inputPtr++];
            if ((b0 & 0x80) == 0) {
                // UTF8 1 byte encoding pattern: 0xxxxxxx
                utf16Bytes[outputPtr++] = (char) (b0 & 0xFF);
            } else if (isMultiByteLead(b0)) {
                // UTF8 multi-byte encoding pattern
                int count = utf8SequenceLength(b0);
                // Only the lead byte has been consumed, so the continuation bytes that follow are
                // each decoded as an invalid lead and produce their own replacement char.
                if (inputPtr + count > inputEnd) {
                    // truncated sequence
                    utf16Bytes[outputPtr++] = REPLACEMENT_CHAR;
                    continue;
                }
                // count is the number of continuation bytes. The mask keeps the payload bits of
                // the lead: 0x1f for 110xxxxx and 0x0f for 1110xxxx.
                int codePoint = b0 & (0x1f >> (count - 1));

                boolean malformed = false;
                for (int i = 0; i < count; i++) {
                    // get the next byte to check for 10xxxxxx pattern
                    byte b1 = input[inputPtr++];
                    if ((b1 & 0xc0) != 0x80) {
                        utf16Bytes[outputPtr++] = REPLACEMENT_CHAR;
                        // don't consume the b1 byte
                        inputPtr--;
                        malformed = true;
                        break;
                    }

                    codePoint <<= 6;
                    codePoint |= (b1 & 0x3f);
                }
                if (malformed) {
                    continue;
                }

                // Check codePoint for surrogate values
                if (isSurrogateRange(count, codePoint)) {
                    utf16Bytes[outputPtr++] = REPLACEMENT_CHAR;
                } else if (count >= 4 || codePoint < (count == 1 ? 0x80 : count == 2 ? 0x800 : 0x10000)) {
                    // overlong encoding, or a 5/6-byte form which can never be valid
                    utf16Bytes[outputPtr++] = REPLACEMENT_CHAR;
                } else if (codePoint > 0x10FFFF) {
                    utf16Bytes[outputPtr++] = REPLACEMENT_CHAR;
                } else if (codePoint < 0x10000) {
                    utf16Bytes[outputPtr++] = (char) codePoint;
                } else {
                    // Splits a supplementary code point into a UTF-16 pair. For example, U+1F600
                    // minus 0x10000 is 0xF600, which gives 0xD83D and 0xDE00.
                    codePoint -= 0x10000;
                    utf16Bytes[outputPtr++] = (char) (0xd800 | (codePoint >> 10));
                    utf16Bytes[outputPtr++] = (char) (0xdc00 | (codePoint & 0x3ff));
                }
            }
            else {
                // invalid lead byte
                utf16Bytes[outputPtr++] = REPLACEMENT_CHAR;
            }
        }

        // trim the buffer to the decoded length
        char[] result = utf16Bytes;
        if (outputPtr != utf16Bytes.length) {
            result = new char[outputPtr];
            System.arraycopy(utf16Bytes, 0, result, 0, outputPtr);
        }
        String returnValue = new String(result);
        // Only the trimmed copy is wiped; when no trim happened, this is the same array as the
        // working buffer.
        Arrays.fill(result, '\0'); // erase temporary buffer
        return returnValue;
    }

    /**
     * Decode hex string to byte array
     * @param hex : hex string to be decoded
     * @return decoded bytes
     */
    public static byte[] hexToBytes(String hex) {
        // Two characters make one byte, so "0a1f" gives {10, 31}. With odd length the last
        // character is ignored, and a pair that fails to parse leaves its byte as 0.
        if(hex == null) return null;
        int len = hex.length();
        int len2 = len/2;
        byte[] bytes = new byte[len2];
        for (int index = 0; index < len2; index++) {
            int partIndex = 2 * index;
            if(len >= partIndex + 2) {
                try {
                    bytes[index] = (byte) Integer.parseInt(hex.substring(partIndex, partIndex + 2), 16);
                } catch (NumberFormatException e) {
                    Log.e(TAG, "hexStringToBytes parse int err");
                }
            }
        }
        return bytes;
    }

    public static boolean isMultiByteLead(byte b) {
        return (b & 0xe0) == 0xc0 || (b & 0xf0) == 0xe0 || (b & 0xf8) == 0xf0 ||
                (b & 0xfc) == 0xf8 || (b & 0xfe) == 0xfc;
    }

    /**
     * Returns the count of continuation bytes after the lead, not the total length; 110xxxxx gives
     * 1.
     */
    public static int utf8SequenceLength(byte b) {
        if ((b & 0xf0) == 0xe0) {
            return 2;
        } else if ((b & 0xf8) == 0xf0) {
            return 3;
        } else if ((b & 0xfc) == 0xf8) {
            return 4;
        } else if ((b & 0xfe) == 0xfc) {
            return 5;
        }

        return 1;
    }

    public static boolean isSurrogateRange(int count, int codePoint) {
        return codePoint >= 0xD800 && codePoint <= 0xDFFF;
    }
}
