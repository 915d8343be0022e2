package se.elnolia.cello.iptransport;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Client can provide her own implementation by extending the Iface file [Ipv6InterfaceMo.java] and
 * [Ipv6InterfaceMoImpl]. Client can add her own implementation for all the extra attributes
 * specified in her ASN.1 which are not handle by the MAF Cello.
 */
public class Ipv6InterfaceMoFactory implements MoFactory {

  private FroProxy proxy = null;

  /** indicationHandler */
  private MaoFroIndicationHandler indicationHandler = null;

  /**
   * Creating the managed object [Ipv6InterfaceMo]. Client can implement method here as if it
   * require to do some default operation's before creating the MO
   */
  public ManagedObject createMo(ManagedObject parent, AttrList attributeList, String id,
      ManagedObject thisMo, Coordinator transaction) throws MoAccessException {
    return Ipv6InterfaceMoImpl.create(parent, attributeList, id, thisMo, transaction, proxy,indicationHandler);
  }

  /**
   * Reacreating the managed object [Ipv6InterfaceMo]. Client can implement method here as if it
   * require to do some default operation's before creating the MO during recovery.
   */
  public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
    return new Ipv6InterfaceMoImpl(moData, proxy,indicationHandler);
  }

  public String getMoTypeName() {
    return "Ipv6Interface";
  }

  public void registerFactory() {
    MoFactoryMgr.instance().register(this, getMoTypeName());
  }

  /**
   * Constructor
   * 
   * @param proxy
   *          The proxy responsible for sending parameters(attributes) to the Fro
   */
  protected Ipv6InterfaceMoFactory(FroProxy proxy) {
    this.proxy = proxy;
    this.indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(
        ipv6_interface_mi.class);
  }
}
