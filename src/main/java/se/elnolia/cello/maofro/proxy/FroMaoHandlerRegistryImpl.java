package se.elnolia.cello.maofro.proxy;

import java.util.HashMap;
import java.util.Map;

import se.elnolia.cello.support.debug.MessageLog;

public class FroMaoHandlerRegistryImpl implements FroMaoHandlerRegistry
{

  // The FRO-MAO handlers.
  private Map handlers = new HashMap();

  /**
   * Register an FRO-MAO handler.
   * 
   * @param handler
   *          The FRO-MAO handler.
   */
  public void register(FroMaoHandler handler)
  {
    try
    {
      // Get the FROType.
      String froType = handler.getTagNameDictionary().lookupValue("froType");
      int froTypeValue = Integer.parseInt(froType, 16);
      handlers.put(new Integer(froTypeValue), handler);
    }
    catch (KeyNotFoundException e)
    {
      MessageLog.traceError(this.getClass(),
          "Invalid tagname dictionary, froType is not defined!", e);
    }
    catch (NumberFormatException e)
    {
      MessageLog.traceError(this.getClass(),
          "Invalid froType in tagname dictionary", e);
    }
  }

  /**
   * Find the handler for the specified FroType.
   * 
   * @param froType
   *          The FroType for which to find the FroMaoHandler
   * @return The FroMaoHandler registered for the specified FroType.
   */
  public FroMaoHandler lookup(int froType)
  {
    return (FroMaoHandler) handlers.get(new Integer(froType));
  }

}
