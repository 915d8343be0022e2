package se.elnolia.cello.maofro.proxy;

import java.util.Collection;
import java.util.Map;

import se.elnolia.cello.moframework.MoAccessException;

public interface FroMaoHandler
{

  /**
   * Handle a request to create a new Managed Object.
   * 
   * @param Parameters
   *          The parameters to use at creation.
   * @return Collection of events.
   * @throws MoAccessException
   *           Unable to perform the requested operation
   */
  Collection handleCreate(Map Parameters) throws MoAccessException;

  /**
   * Handle a request to delete an existing Managed Object.
   * 
   * @return Collection of events.
   * @throws MoAccessException
   *           Unable to perform the requested operation.
   * @param Parameters
   *          The parameters to use at deletion.
   */
  Collection handleDelete(Map Parameters) throws MoAccessException;

  /**
   * Get the TagNameDictionary for this FroType.
   * 
   * @return TagNameDictionary
   */
  TagNameDictionary getTagNameDictionary();

}
