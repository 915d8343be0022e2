package se.elnolia.cello.iptransport;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * <pre>
 * The factory for the MO class IpAccessAutoConfig
 * </pre>
 */
public class IpAccessAutoConfigMoFactory implements MoFactory
{
   private static IpAccessAutoConfigMoFactory self = null;

   /*
    * ---------------------------------- Operations ----------------------------------
    */

   /**
    * An implementation for the Singleton idiom.
    * 
    * @return A reference to the one and only object in existence of this type.
    */

   public synchronized static IpAccessAutoConfigMoFactory instance()
   {
      if (self == null)
      {
         // Create a new IpAccessAutoConfigMoFactory
         self = new IpAccessAutoConfigMoFactory();
      }

      return self;
   }

   //////////////////////////////////////////////////////////////////////////////
   // Constructor
   //////////////////////////////////////////////////////////////////////////////

   /**
    * The constructor is private to prevent unwanted creator objects.
    */

   private IpAccessAutoConfigMoFactory()
   {
      // Do nothing.
   }

   /*
    * ---------------------------------- MoFactory ----------------------------------
    */

   public ManagedObject createMo(ManagedObject theDistinguishedName,
         AttrList attributeList, String name,
         ManagedObject typeSpecificDistinguishedName, Coordinator transaction)
         throws MoAccessException
   {

      return IpAccessAutoConfigMoImpl.create(theDistinguishedName, attributeList,
            name, typeSpecificDistinguishedName, transaction);
   }

   /**
    * This method is called when the MO is recovered automatically during node start-up. This means
    * that the system recreates the MO from persistent data (if so is required). No action is
    * needed regarding writing the MO data to file since this is done by the data object itself.
    * 
    * @param moData	Data used as the basis when recreation is done.
    */

   public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException
   {

      return new IpAccessAutoConfigMoImpl(moData);
   }

   /**
    * Returns the name of the MO type handled by this factory.
    * 
    * @return The MO type name.
    */

   public String getMoTypeName()
   {

      return "IpAccessAutoConfig";
   }

   /**
    * Registers this factory in the MoFactoryMgr.
    */

   public void registerFactory()
   {

      MoFactoryMgr.instance().register(this, this.getMoTypeName());
   }
}
