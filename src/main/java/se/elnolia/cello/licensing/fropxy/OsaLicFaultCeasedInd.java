package se.elnolia.cello.licensing.fropxy;

import se.elnolia.cello.common.fropxy.FroFaultCeasedInd;

/**
 * Fro fault ceased indicate signal
 */
public class OsaLicFaultCeasedInd extends FroFaultCeasedInd {

  /**
   * Default constructor
   */
  public OsaLicFaultCeasedInd() {
    super(0x106F3);
  }
}
