// Stand-in for the node platform's FRO string conversions (outside code): strings as U8 arrays,
// padded with 0 to a field length, read back up to the first 0.
package se.elnolia.cello.common.fropxy;

public class MaoFroFormatConvert {
    public static int[] string2intArray(String text, int length) {
        int[] values = new int[length];
        for (int i = 0; i < length && i < text.length(); i++) {
            values[i] = text.charAt(i) & 0xFF;
        }
        return values;
    }

    public static String intArray2String(int[] values) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length && values[i] != 0; i++) {
            sb.append((char) values[i]);
        }
        return sb.toString();
    }
}
