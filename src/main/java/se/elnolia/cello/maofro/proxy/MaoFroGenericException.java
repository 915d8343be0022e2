/*
 * An access exception whose fault class defaults to MaoFroGeneric and which records the given text
 * as its info variable.
 */
package se.elnolia.cello.maofro.proxy;

import se.elnolia.cello.moframework.MoAccessException;

public class MaoFroGenericException extends MoAccessException {

  MaoFroGenericException(String info) {
    this("MaoFroGeneric", info);
  }

  protected MaoFroGenericException(String fclass, String info) {
    super(fclass);
    addVariableValue("info", info);
  }
}
