package se.elnolia.cello.licensing.fropxy;

import se.elnolia.cello.common.fropxy.FroFaultInd2;

/**
 * Fro fault indicate signal
 */
public class OsaLicFaultInd extends FroFaultInd2 {

  /**
   * Default constructor
   */
  public OsaLicFaultInd() {
    super(0x106DA);
  }
}
