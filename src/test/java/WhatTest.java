/*
 * Runs What.main with standard output redirected into a buffer, then checks that it printed
 * exactly the three expected lines and nothing else.
 */
import static org.junit.Assert.assertArrayEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class WhatTest {

    @Test
    public void printsTheThreeWhatStringLines() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        // Autoflush sends each printed line straight into the buffer; the finally block restores
        // the real output even if main throws.
        System.setOut(new PrintStream(out, true));
        try {
            What.main(new String[0]);
        } finally {
            System.setOut(old);
        }
        // \R matches any line break, so the comparison holds for both \n and \r\n endings.
        assertArrayEquals(new String[] {
            "@(#)/repo/cpp.sub.0/control/ip_tran_dm/ip_rbs_ma_if ip_rbs_ma_if jvm",
            "@(#)CXA1106649 R95B001 2017-01-11 16:04:11 CET 868ab062-c792ff20-496b",
            "@(#)git-rev:d02aa1c37ac409483b015fdd2556678236a077ab"},
            out.toString().split("\\R"));
    }
}
