package se.elnolia.cello.maofro.proxy;

public interface FroMaoHandlerRegistry
{

  /**
   * Register an FRO-MAO handler.
   * 
   * @param handler
   *          The FRO-MAO handler.
   */
  void register(FroMaoHandler handler);

  /**
   * Find the handler for the specified FroType.
   * 
   * @param froType
   *          The FroType for which to find the FroMaoHandler
   * @return The FroMaoHandler registered for the specified FroType.
   */
  FroMaoHandler lookup(int froType);

}
