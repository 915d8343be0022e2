package se.elnolia.cello.mao;

import java.util.List;
import java.util.StringTokenizer;

import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationSubscriber;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.proxy.MaoFroGenericEventInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericFaultCeasedInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericFaultInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericMomDefinedEventInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericMomDefinedFaultCeaseInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericMomDefinedFaultInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericParameterChdInd;
import se.elnolia.cello.maofro.proxy.TagNameDictionaries;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.ManagedObject_v2;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.pmapp.ExtendedMoTypeHandler;
import se.elnolia.cello.pmapp.GenPmMao;
import se.elnolia.cello.pmapp.ObjectLifeCycleEvent;
import se.elnolia.cello.pmapp.PmAppException;
import se.elnolia.cello.pmapp.PmAppPortal;
import se.elnolia.cello.pmapp.PmAppPortalImpl;
import se.elnolia.cello.pmapp.fropxy.GenericPmFroProxy;
import se.elnolia.cello.pmapp.fropxy.GenericPmFroProxyException;
import se.elnolia.cello.pmapp.fropxy.Mo2FroIdTranslator;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Common PM management object that contains the needed abstractions to
 * construct and handles common statistics request and set of activation
 * attribute.
 */
public abstract class CelloMao extends ManagedObjectBase implements
      MaoFroIndicationSubscriber, GenPmMao, ManagedObject_v2 {

   /**
    * Portal to access the PM functionality in the mobility domain
    */
   protected PmAppPortal myPmAppPortal = PmAppPortalImpl.create();

   /**
    * PM interface strategy
    */
   private GenPmMaoHandler myPmHandler = new MaoPmLegacyStrategy(this,
         myPmAppPortal);

   /**
    * Sentinel returned by getPmAttribute and getPmLongAttribute when the FRO proxy throws
    * GenericPmFroProxyException. In the long variant it widens to -1L.
    */
   public static final int PM_COUNTER_NOT_AVAILABLE = -1;

   /**
    * Creates a NE unique MO, which holds only PM counters, with the given MO
    * name.
    * 
    * @param parent
    *           Parent MO
    * @param theType
    *           MO type
    * @param moName
    *           MO name
    * @param coordinator
    *           Coordinator
    * @throws MoNameAlreadyTakenException
    *            Thrown if MO name unique, but not NE unique
    */
   protected CelloMao(ManagedObject parent, String theType, String moName,
         Coordinator coordinator) throws MoNameAlreadyTakenException {
      // super(...) runs before this class's field initializers, so myPmAppPortal and myPmHandler
      // are still null while the superclass constructor executes. They are set only after this
      // call returns.
      super(parent, theType, moName, coordinator);

      // The life cycle event is created only when there is a coordinator and the portal has a
      // generic PM proxy for this type. Otherwise no counters are set up here.
      if (coordinator != null && myPmAppPortal.hasGenericPmProxy(theType)) {
         /*
          * Send an ObjectLifeCycleEvent so that the ObjectLifeCycleListener
          * attached to the PmAppPortal (via the factory) will take care of
          * making the internal bookkeeping and creating the counters.
          */
         new ObjectLifeCycleEvent(PmAppPortalImpl.create()
               .getMoLifeCycleListener(), this, true, 0, coordinator);

      }
   }

   /**
    * Creates a NE unique MO, which holds only PM counters, with an initial
    * context.
    * 
    * @param parent
    *           Parent MO
    * @param theType
    *           MO type
    * @param moName
    *           MO name
    * @param coordinator
    *           Coordinator
    * @throws MoNameAlreadyTakenException
    *            Thrown if MO name unique, but not NE unique
    */
   protected CelloMao(ManagedObject parent, String theType, String moName,
         Coordinator coordinator, InitialMaoContext context)
         throws MoNameAlreadyTakenException {
      super(parent, theType, moName, coordinator, context);

      if (coordinator != null && myPmAppPortal.hasGenericPmProxy(theType)) {
         /*
          * Send an ObjectLifeCycleEvent so that the ObjectLifeCycleListener
          * attached to the PmAppPortal (via the factory) will take care of
          * making the internal bookkeeping and creating the counters.
          */
         new ObjectLifeCycleEvent(PmAppPortalImpl.create()
               .getMoLifeCycleListener(), this, true, 0, coordinator);

      }
   }

   /**
    * Creates a singleton MO, which holds only PM counters.
    * 
    * @param theType
    *           Singleton MO type
    * @throws MoNameAlreadyTakenException
    *            Thrown if MO name unique, but not NE unique
    */
   protected CelloMao(String theType) throws MoNameAlreadyTakenException {
      // Singleton MOs never get the life cycle event, whatever their type.
      super(theType);
   }

   /**
    * Creates a singleton MO, which holds only PM counters, with an initial
    * context.
    * 
    * @param theType
    *           Singleton MO type
    * @throws MoNameAlreadyTakenException
    *            Thrown if MO name unique, but not NE unique
    */
   protected CelloMao(String theType, InitialMaoContext context)
         throws MoNameAlreadyTakenException {
      super(theType, context);
   }

   /*
    * Indication subscriber handling.
    * ---------------------------------------------------------------
    */

   /**
    * Callback method invoked when an alarm indication has been received from
    * this MO's FRO proxy.
    * 
    * @param proxyInd
    *           Alarm indication from FRO proxy.
    */
   public synchronized void alarmRaised(MaoFroGenericFaultInd proxyInd,
         String information) {
      // Any exception is caught and logged, so the alarm is dropped rather than thrown back to the
      // proxy that delivered it.
      try {
         AlarmHandler.addGenericAlarm(proxyInd.getParameters(
               TagNameDictionaries.getDefault()), proxyInd.getSpecificProblem(),
               proxyInd.getFroId(), proxyInd.getFroType(), proxyInd
                     .isSecondary(), this, information);
      } catch (Exception e) {
         MessageLog.traceError(getClass(), "Unexepected exception :" + e
               + ", alarm discarded " + " mo :" + this);
      }
   }

   /**
    * Callback method invoked when an alarm indication has been received from
    * this MO's FRO proxy.
    * 
    * @param proxyInd
    *           Alarm indication from FRO proxy.
    */
   public synchronized void alarmRaised(
         MaoFroGenericMomDefinedFaultInd proxyInd, String information) {
      // Same policy as the mapped variant, but keyed by the MoM alarm id instead of specific
      // problem and FRO type.
      try {
         AlarmHandler.addGenericAlarmNoMapping(proxyInd.getParameters(
               TagNameDictionaries.getDefault()), proxyInd.getAlarmId(),
               proxyInd.getFroId(), proxyInd.isSecondary(), this, information);
      } catch (Exception e) {
         MessageLog.traceError(getClass(), "Unexepected exception :" + e
               + ", alarm discarded " + " mo :" + this);
      }
   }

   /**
    * Callback method invoked when a cease indication has been received from
    * this MO's FRO proxy.
    * 
    * @param proxyInd
    *           Ceases indication from FRO proxy.
    */
   public void alarmCeased(MaoFroGenericFaultCeasedInd proxyInd) {
      // Cleared by the same specific problem and FRO type that the mapped alarmRaised uses.
      AlarmHandler.clearGenericAlarm(proxyInd.getSpecificProblem(), proxyInd
            .getFroType(), this);
   }

   /**
    * Callback method invoked when a MoM defined cease indication has been
    * received from this MO's FRO proxy.
    * 
    * @param proxyInd
    *           Ceases indication from FRO proxy.
    */
   public void alarmCeased(MaoFroGenericMomDefinedFaultCeaseInd proxyInd) {
      // Cleared by alarm id, matching alarmRaised for MoM defined faults.
      AlarmHandler.clearGenericAlarmNoMapping(proxyInd.getAlarmId(), this);
   }

   /**
    * Callback method invoked when a cease all alarms indication has been
    * received from this MO's FRO proxy
    * 
    * @param serviceName
    */
   public void ceaseAllAlarms(String serviceName) {
      // Clears by service name only. This MO is not passed to the reporter.
      AlarmManager.getReporter().ceaseAlarmsForService(serviceName);
   }

   /**
    * Callback method invoked when an event indication received from this MO's
    * FRO proxy.
    * 
    * @param proxyInd
    *           Event indication from FRO proxy.
    */
   public void eventRaised(MaoFroGenericEventInd proxyInd) {
      // Generic events are only logged, never reported onward.
      MessageLog.traceError(getClass(), "Event not handled :" + proxyInd
            + " mo :" + this);
   }

   /**
    * Callback method invoked when an event indication received from this MO's
    * FRO proxy.
    * 
    * @param proxyInd
    *           Event indication from FRO proxy.
    */
   public void eventRaised(MaoFroGenericMomDefinedEventInd proxyInd) {
      // If the parameters cannot be translated, the event is logged and not reported.
      try {
         StringParameter addlText = (StringParameter) proxyInd.getParameters(
               TagNameDictionaries.getDefault()).get("additionalText");
         // A missing additionalText yields an empty string, so the event is still reported.
         String addlTextStr = "";
         if (addlText != null) {
            addlTextStr = addlText.getValue();
         }
         AlarmManager.getReporter().reportEvent(proxyInd.getEventId(), this,
               "", addlTextStr, null);
      } catch (MoAccessException e) {
         MessageLog.traceError(getClass(), "Attribute tag "
               + " not in property file");
      }
   }

   /**
    * Handles configuration change
    * 
    * @param proxyInd
    */
   public void parameterChanged(MaoFroGenericParameterChdInd proxyInd) {
      // Only administrativeState is forwarded as an attribute value change. Every other parameter
      // is logged and ignored.
      SignedIntParameter adminState = null;
      try {
         adminState = (SignedIntParameter) proxyInd.getParameters(
               TagNameDictionaries.getDefault()).get("administrativeState");
      } catch (MoAccessException e) {
         MessageLog.traceError(this.getClass(),
               "Unable to translate parameters in indication signal", e);
      }
      // adminState is also null when translation failed above, so that case logs a second trace
      // here.
      if (adminState != null) {
         String[] names = { "administrativeState" };
         // Boxed because pushAVC takes the values as Objects.
         Object[] values = { new Integer(adminState.getValue()) };
         NotificationSender.instance().pushAVC(this, names, values);
      } else {
         MessageLog.traceError(this.getClass(),
               "Unknown attribute in parameterChanged()");
      }

   }

   /**
    * Fetches the PM attribute values from the external node model.
    * 
    * @param coordinator
    * @throws MoAccessException
    *            If connection to IO drivers fails
    * @throws PmAppException
    * @return The PM register as "name=value" strings.
    */
   public String[] getCurrentPmRegister(Coordinator coordinator)
         throws MoAccessException, PmAppException {
      return myPmHandler.getCurrentPmRegister(coordinator);
   }

   /**
    * Gets the PM attribute as a String, accessing the PM FRO Proxy itself.
    * 
    * @param attributeName
    *           String - The PM counter.
    * @return String[] - The PM register holding the attribute.
    * @throws GenericPmFroProxyException
    */
   protected String[] getPmAttrInStringFormat(String attributeName,
         Coordinator coordinator) throws GenericPmFroProxyException,
         NoSuchAttributeException, MoAccessException {
      GenericPmFroProxy pmFroProxy;
      String[] attrs;
      String targetType = null;
      int i;
      boolean notFound = true;
      int interestingMoId = -1;

      pmFroProxy = null;

      /*
       * Find the MO type which has the required PM attribute.
       */
      List moL = (List) ExtendedMoTypeHandler.getMoTypeMap()
            .get(getType());
      // With more than one MO type mapped to this type, the first type whose proxy lists
      // attributeName wins, and its register is read through that proxy. With one type or none,
      // this MO's whole register is returned without checking the name. A missing name then only
      // surfaces when the caller parses the register.
      if (moL.size() > 1) {
         // break outerloop exits before the next iteration reassigns anything, so targetType and
         // pmFroProxy still hold the matching type and proxy afterwards. Types without a proxy are
         // skipped.
         outerloop: for (i = 0; i < moL.size() && notFound; i++) {
            targetType = (String) moL.get(i);
            pmFroProxy = myPmAppPortal.getGenericPmFroProxyFactory()
                  .lookupByMoType(targetType);
            if (pmFroProxy != null) {
               String[] ctrNames = pmFroProxy.getPmAttributeNames();
               for (int k = 0; k < ctrNames.length; k++) {
                  if (attributeName.equals(ctrNames[k])) {
                     notFound = false;
                     // get fro id based on the mo type
                     break outerloop;
                  }
               }
            }
         }
         if (notFound) {
            throw new NoSuchAttributeException(attributeName, getType());
         }
         // The FRO id is translated for the matched type, not for getType().
         attrs = pmFroProxy.getCurrentPmRegister(Mo2FroIdTranslator.getFroId(
               this, targetType));
      } else {
         attrs = getCurrentPmRegister(coordinator);
      }
      return attrs;
   }

   /**
    * Gets the PM attribute. The attribute is fetched via the FRO proxy and not
    * from the internal database! It is introduced as a int, the reason for this
    * is that the speed (memory, CPU) is important when fetching PM attributes.
    * 
    * @param attributeName
    *           String - The PM counter.
    * @return int - the PM attribute value
    * @throws MoAccessException
    *            Access towards the MO failed
    * @throws PmAppException
    *            FRO initialization failed
    * @throws NoSuchAttributeException
    *            The proxy didn't contain such a attribute
    * @see CelloMao#getPmFroId(String, Coordinator) - Check the attribute we
    *      want to fetch is available
    */
   protected int getPmAttribute(String attributeName, Coordinator coordinator)
         throws MoAccessException, PmAppException, NoSuchAttributeException {
      String[] attr;
      int value;
      try {
         // Only GenericPmFroProxyException becomes the sentinel. NoSuchAttributeException and a
         // NumberFormatException from parsing propagate.
         attr = getPmAttrInStringFormat(attributeName, coordinator);
         value = getPmIntAttributeValue(attributeName, attr);
      } catch (GenericPmFroProxyException e) {
         MessageLog.trace(5, getClass(),
               "GenericPmFroProxyException caught, returning "
                     + "PM_COUNTER_NOT_AVAILABLE (" + PM_COUNTER_NOT_AVAILABLE
                     + ")");
         value = PM_COUNTER_NOT_AVAILABLE;
      }
      return value;
   }

   /**
    * Gets the PM attribute. The attribute is fetched via the FRO proxy and not
    * from the internal database! It is introduced as a long, the reason for
    * this is that the speed (memory, CPU) is important when fetching PM
    * attributes.
    * 
    * @param attributeName
    *           String - The PM counter.
    * @return long - the PM attribute value
    * @throws MoAccessException
    *            Access towards the MO failed
    * @throws PmAppException
    *            FRO initialization failed
    * @throws NoSuchAttributeException
    *            The proxy didn't contain such a attribute
    * @see CelloMao#getPmFroId(String, Coordinator) - Check the attribute we
    *      want to fetch is available
    */
   protected long getPmLongAttribute(String attributeName, Coordinator coordinator)
         throws MoAccessException, PmAppException, NoSuchAttributeException {
      String[] attr;
      long value;
      try {
         // Same conversion to the sentinel as getPmAttribute, parsed as a long.
         attr = getPmAttrInStringFormat(attributeName, coordinator);
         value = getPmLongAttributeValue(attributeName, attr);
      } catch (GenericPmFroProxyException e) {
         MessageLog.trace(5, getClass(),
               "GenericPmFroProxyException caught, returning "
                     + "PM_COUNTER_NOT_AVAILABLE (" + PM_COUNTER_NOT_AVAILABLE
                     + ")");
         value = PM_COUNTER_NOT_AVAILABLE;
      }
      return value;
   }

   /**
    * Gets the PM attribute. The attribute is fetched via the FRO proxy and not
    * from the internal database!
    * 
    * @param attributeName
    *           String - The requested attribute name.
    * @return int[] - array values of the attribute
    * @throws MoAccessException
    *            Access towards the MO failed
    * @throws PmAppException
    *            FRO initialization failed
    * @throws NoSuchAttributeException
    *            The proxy didn't contain such a attribute
    * @see CelloMao#getPmFroId(String, Coordinator) - Check the attribute we
    *      want to fetch is available
    */
   protected int[] getPmIntArrayAttribute(String attributeName, Coordinator coordinator)
         throws MoAccessException, PmAppException, NoSuchAttributeException {
      // Unlike the scalar getters, this reads only this MO's own register, so attributes served by
      // another mapped MO type are not found here.
      String[] attr = getCurrentPmRegister(coordinator);
      return getPmIntArrayAttributeValue(attributeName, attr);
   }

   /**
    * Gets the PM attribute. The attribute is fetched via the FRO proxy and not
    * from the internal database!
    * 
    * @param attributeName
    *           String - The requested attribute name.
    * @return long[] - array values of the attribute
    * @throws MoAccessException
    *            Access towards the MO failed
    * @throws PmAppException
    *            FRO initialization failed
    * @throws NoSuchAttributeException
    *            The proxy didn't contain such a attribute
    * @see CelloMao#getPmFroId(String, Coordinator) - Check the attribute we
    *      want to fetch is available
    */
   protected long[] getPmLongArrayAttribute(String attributeName, Coordinator coordinator)
         throws MoAccessException, PmAppException, NoSuchAttributeException {
      String[] attr = getCurrentPmRegister(coordinator);
      return getPmLongArrayAttributeValue(attributeName, attr);
   }

   /**
    * @param attributeName
    *           String - The PM counter name.
    * @param attr
    *           String[] - Array of values from the proxy.
    * @return int - The PM attribute.
    * @throws NoSuchAttributeException
    */
   protected int getPmIntAttributeValue(String attributeName, String[] attr)
         throws NoSuchAttributeException {
      // Each entry has the form "name=value". The name is trimmed and matched case-sensitively,
      // but the value is parsed as is, so blanks around it make parseInt fail. For example,
      // "pmFoo=42" gives index 5 and value 42. The first matching entry wins, and an empty array
      // throws NoSuchAttributeException.
      for (int i = 0; i < attr.length; i++) {
         // An entry without '=' gives -1 here, and substring then throws
         // StringIndexOutOfBoundsException.
         int index = attr[i].indexOf("=");
         int value;
         if (attr[i].substring(0, index).trim().equals(attributeName)) {
            value = Integer.parseInt(attr[i].substring(index + 1,
                  attr[i].length()));
            return value;
         }
      }
      throw new NoSuchAttributeException(attributeName, getType());
   }

   /**
    * @param attributeName
    *           String - The PM counter name.
    * @param attr
    *           String[] - Array of values from the proxy.
    * @return long - The PM attribute.
    * @throws NoSuchAttributeException
    */
   protected long getPmLongAttributeValue(String attributeName, String[] attr)
         throws NoSuchAttributeException {
      // Same entry format and matching rules as getPmIntAttributeValue, parsed as a long.
      for (int i = 0; i < attr.length; i++) {
         int index = attr[i].indexOf("=");
         long value;
         if (attr[i].substring(0, index).trim().equals(attributeName)) {
            value = Long.parseLong(attr[i].substring(index + 1,
                  attr[i].length()));
            return value;
         }
      }
      throw new NoSuchAttributeException(attributeName, getType());
   }

   /**
    * @param attributeName
    *           String - The PM counter name.
    * @param attr
    *           String[] - Array of values from the proxy.
    * @return int[] - The PM attribute.
    * @throws NoSuchAttributeException
    */
   protected int[] getPmIntArrayAttributeValue(String attributeName,
         String[] attr) throws NoSuchAttributeException {
      // Names here match case-insensitively, unlike the scalar parsers. The value is split on
      // spaces only, and runs of spaces count as one delimiter, so "pmBar=1 2  3" gives {1, 2, 3}.
      // An empty value gives a zero-length array.
      for (int i = 0; i < attr.length; i++) {
         int index = attr[i].indexOf("=");
         if (attr[i].substring(0, index).trim().equalsIgnoreCase(attributeName)) {
            StringTokenizer tok = new StringTokenizer(attr[i].substring(
                  index + 1, attr[i].length()), " ");
            // countTokens is read before any token is consumed, so the array is sized exactly.
            int[] values = new int[tok.countTokens()];
            int counter = 0;
            while (tok.hasMoreTokens()) {
               values[counter] = Integer.parseInt(tok.nextToken());
               counter++;
            }
            return values;
         }
      }
      throw new NoSuchAttributeException(attributeName, getType());
   }

   /**
    * @param attributeName
    *           String - The PM counter name.
    * @param attr
    *           String[] - Array of values from the proxy.
    * @return long[] - The PM attribute.
    * @throws NoSuchAttributeException
    */
   protected long[] getPmLongArrayAttributeValue(String attributeName,
         String[] attr) throws NoSuchAttributeException {
      // Same rules as getPmIntArrayAttributeValue, parsed as longs.
      for (int i = 0; i < attr.length; i++) {
         int index = attr[i].indexOf("=");
         if (attr[i].substring(0, index).trim().equalsIgnoreCase(attributeName)) {
            StringTokenizer tok = new StringTokenizer(attr[i].substring(
                  index + 1, attr[i].length()), " ");
            long[] values = new long[tok.countTokens()];
            int counter = 0;
            while (tok.hasMoreTokens()) {
               values[counter] = Long.parseLong(tok.nextToken());
               counter++;
            }
            return values;
         }
      }
      throw new NoSuchAttributeException(attributeName, getType());
   }

   /**
    * Obtain the FRO id where the required PM data is available
    * 
    * @param attributeName
    *           the name of the PM attribute to obtain
    * @param coordinator
    *           the coordinator to use for the operation
    * @return the FRO id
    * @throws MoAccessException
    */
   public int getPmFroId(String attributeName, Coordinator coordinator)
         throws MoAccessException {
      return myPmHandler.getPmFroId(attributeName, coordinator);
   }

   /**
    * Get the froId for the current MO
    * 
    * @param coordinator
    * @return the generated froId
    * @throws PmAppException
    *            if there is a problem generating the froId
    * @throws MoAccessException
    *            if the attribute userLabel cannot be accessed
    */
   public int getFroId(Coordinator coordinator) throws PmAppException,
         MoAccessException {
      return myPmHandler.getFroId(coordinator);
   }

   public boolean getCounterActivation(Coordinator coordinator)
         throws PmAppException, MoAccessException {
      // Delegates to the current PM strategy, which setPmHandler may have replaced.
      return myPmHandler.getCounterActivation(coordinator);
   }

   /**
    * Set the activation value for this instance level MOs counters.
    * 
    * @param active
    * @throws MoAccessException
    */
   public void setInstanceCounterActivation(boolean active,
         Coordinator coordinator) throws MoAccessException {
      myPmHandler.setInstanceCounterActivation(active, coordinator);
   }

   /**
    * Set the PDF activation value for this instance level MOs counters.
    * 
    * @param active
    * @throws MoAccessException
    */
   public void setPdfCounterActivation(boolean active, Coordinator coordinator)
         throws MoAccessException {
      myPmHandler.setPdfCounterActivation(active, coordinator);
   }

   public boolean hasPdfActivationAttribute() throws MoAccessException {
      return myPmHandler.hasPdfActivationAttribute();
   }

   public boolean hasCounterActivationAttribute() throws MoAccessException {
      return myPmHandler.hasCounterActivationAttribute();
   }

   /**
    * Replaces the strategy built at construction. Every later PM call on this MO delegates to the
    * new handler.
    */
   protected void setPmHandler(GenPmMaoHandler handler) {
      this.myPmHandler = handler;
   }

   public String getUserLabel(Coordinator coordinator) throws MoAccessException {
      // Returns the MO type, not a stored userLabel. The coordinator is not used.
      return super.getType();
   }
}
