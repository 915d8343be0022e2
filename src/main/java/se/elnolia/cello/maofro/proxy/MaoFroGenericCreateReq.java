/*
 * A create request signal with signal number 0xb0061. It passes its coordinator, destination,
 * dictionary and optional parameters to MaoFroGenericReq and defines only how its header is
 * written and read.
 */
package se.elnolia.cello.maofro.proxy;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;

import java.io.IOException;
import java.util.Collection;

import se.elnolia.cello.transaction.Coordinator;

public class MaoFroGenericCreateReq extends MaoFroGenericReq {

  private static final int SIGNO = 0xb0061;

  public MaoFroGenericCreateReq(
      Coordinator coord,
      SignalDestination destination,
      TagNameDictionary dictionary) {
    // The three-argument form passes null as the parameter collection.
    this(
        coord,
        destination,
        dictionary,
        null);
  }

  public MaoFroGenericCreateReq(
      Coordinator coord,
      SignalDestination destination,
      TagNameDictionary dictionary,
      Collection parameters) {
    super(
        SIGNO,
        coord,
        destination,
        dictionary,
        parameters);
  }

  @Override
  public void writeHeader(SignalOutputStream stream)
      throws IOException {
    // The header is three unsigned 32-bit words in this order: transaction id, client id, FRO
    // type. receiveHeader must read them back in the same order.
    stream.writeU32(getTransactionId());
    stream.writeU32(getDestination().getClientId());
    stream.writeU32(getDestination().getFroType());
  }

  @Override
  public void receiveHeader(SignalInputStream stream)
      throws IOException {
    // The transaction id and destination are replaced with a new destination built from the
    // stream, each word cast from readU32 to int.
    transactionId = (int) stream.readU32();
    destination = new SignalDestination();
    destination.clientId = (int) stream.readU32();
    destination.froType = (int) stream.readU32();
    // The header carries no FRO id, so a received request gets -1.
    destination.froId = -1;
  }

}
