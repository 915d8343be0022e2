/*
 * Declares one operation that uses a transaction coordinator to return an integer identifier,
 * failing with an access exception.
 */
package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public abstract interface Mtp3bApBuildIF
{
  public abstract int getMtp3bApFroId(Coordinator coordinator)
    throws MoAccessException;
}
