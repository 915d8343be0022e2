/**
 * Prints a fixed identification string to standard output when the program is run.
 */
public
class
What {
public static void
main(String[] args) {
System.out.println("@(#)/repo/cpp.sub.0/control/ip_tran_dm/ip_rbs_ma_if ip_rbs_ma_if jvm\n@(#)CXA1106649 R95B001 2017-01-11 16:04:11 CET 868ab062-c792ff20-496b\n@(#)git-rev:d02aa1c37ac409483b015fdd2556678236a077ab");
}
}
//end of file
