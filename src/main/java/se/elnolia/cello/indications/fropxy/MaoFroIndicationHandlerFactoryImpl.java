package se.elnolia.cello.indications.fropxy;

import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Creates the indication handlers, one per FRO type.
 *
 */
public class MaoFroIndicationHandlerFactoryImpl {

	private static MaoFroIndicationHandlerFactoryImpl instance = null;

	private Map handlers = new HashMap();

	/**
	 * Returns the factory.
	 *
	 * @return the factory
	 */
	public static synchronized MaoFroIndicationHandlerFactoryImpl instance() {
		if (instance == null) {
			instance = new MaoFroIndicationHandlerFactoryImpl();
		}
		return instance;
	}

	/**
	 * Returns the handler of the FRO type named in a tag bundle, with the
	 * bundle's service name.
	 *
	 * @param bundleClass the tag bundle (serviceName, froType in hex)
	 * @return the handler
	 */
	public MaoFroIndicationHandler create(Class bundleClass) {
		ResourceBundle bundle = ResourceBundle.getBundle(bundleClass.getName());
		return create(bundle.getString("serviceName"), Integer.parseInt(bundle.getString("froType"), 16));
	}

	/**
	 * Returns the handler of the FRO type, created on first use.
	 *
	 * @param serviceName the service name of the FRO
	 * @param froType the FRO type
	 * @return the handler
	 */
	public synchronized MaoFroIndicationHandler create(String serviceName, int froType) {
		MaoFroIndicationHandler handler = (MaoFroIndicationHandler) handlers.get(new Integer(froType));
		if (handler == null) {
			handler = new MaoFroIndicationHandlerImpl(serviceName, froType);
			handlers.put(new Integer(froType), handler);
		}
		return handler;
	}
}
