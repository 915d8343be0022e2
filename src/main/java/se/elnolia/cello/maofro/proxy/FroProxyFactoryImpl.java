package se.elnolia.cello.maofro.proxy;

import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.support.debug.MessageLog;

/**
 * Provides an implementation of the FroProxyFactory.
 */
public class FroProxyFactoryImpl
{

  private static Map proxyMap = new HashMap();
  private static final Class THIS_CLASS = FroProxyFactoryImpl.class;

  /**
   * Return a FroProxy. If no previously a FroProxy has been created for the MO
   * this method will create one. The FroType is passed on to the created
   * FroProxy.
   * <p>
   * If the same MO is associated with several FroTypes, only one FroProxy will
   * be created. It is the responsibility of the calling method to verify that
   * this is a valid use case.
   * 
   * @param mo
   * @param froType
   * @return FroProxy
   */
  public static FroProxy getProxy(Class mo, String froType)
  {

    if (!proxyMap.containsKey(mo.getName()))
    {

      try
      {
        TagNameDictionary attributeNameDictionary = TagNameDictionaries
            .get(ResourceBundle.getBundle(mo.getName()));
        proxyMap.put(mo.getName(), new MaoFroGenericProxy(
            attributeNameDictionary, froType));
      }
      catch (Throwable e)
      {
        MessageLog.traceError(THIS_CLASS, "Create proxy instance for " + mo.getName()
            + " failed", e);
      }
    }
    return (FroProxy) proxyMap.get(mo.getName());
  }

}
