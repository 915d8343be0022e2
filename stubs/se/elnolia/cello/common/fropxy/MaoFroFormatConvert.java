// Stand-in for the node platform's FRO string conversions (outside code): a string read back
// from a U8 array up to the first 0.
package se.elnolia.cello.common.fropxy;

public class MaoFroFormatConvert {
    public static String intArray2String(int[] values) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length && values[i] != 0; i++) {
            sb.append((char) values[i]);
        }
        return sb.toString();
    }
}
