package se.elnolia.cello.licensing;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Additional operations of the Licensing MO.
 */
public interface LicensingMaoi
{
   /**
    * Sets the integration unlock state.<br>
    * Action 
    * @param coordinator the transaction coordinator
    * @return the action result
    * @throws MoAccessException
    */
   String actionSetIntegrationUnlockState(Coordinator coordinator) throws MoAccessException;

   /**
    * Set ULN
    * @param uln ULN
    * @param coordinator the transaction coordinator
    * @throws MoAccessException
    */
   void setUln(String uln, Coordinator coordinator) throws MoAccessException;
}
