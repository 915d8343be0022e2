/*
 * Checked exception that carries a message and an optional integer error code, and toString prints
 * both. The one-argument constructor leaves the code at 0, which matches none of the named
 * constants.
 */
package se.elnolia.cello.pkimgmt;

/**
 * This class provides exceptions that are thrown by the PkiClient
 */
public class PkiClientException extends Exception {

  private static final long serialVersionUID = 2324799376729108373L;

  /** Default error code values */
  public static final int PKIJI_NO_NAME_SERVER = 1;
  public static final int PKIJI_NO_MEMORY = 2;
  public static final int PKIJI_INVALID_INPUT = 3;
  
  public static final int PKIJI_NOT_ACCESSIBLE = 10;
  public static final int PKIJI_PROC_TERMINATED = 11;
  public static final int PKIJI_UNKNOWN_RESPONSE = 12;

  /** Internal error code */
  private int code;

  
  public PkiClientException (String msg) {
    super(msg);
  }

  public PkiClientException (String msg, int errCode) {
    super(msg);
    code = errCode;
  }

  /**
   * Returns 0 when the exception was built without an error code.
   */
  public int getErrorCode() {
    return code;
  }

  public String getErrorMsg() {
    return getMessage();
  }

  public String toString() {
    return "PKIJI Error code: " + code + " (" + getMessage() + ")";
  }
}
