/*
 * Managed object for a multicast listener that carries its multicastInterfaceRef attribute between
 * the managed-object model and FRO parameters. A read turns each stored reference attribute into
 * its managed object through the request's coordinator. A set is checked by
 * validateMulticastInterfaceRef, which accepts only a non-empty array of IPv6 or IP interface
 * objects. The handler then queues an array of structs holding FRO id, FRO type code and connected
 * PIU FRO id on the FRO proxy, reserves each referenced interface for this object and replaces the
 * stored sequence.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.GetRequestContext;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.SetRequestContext;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

public class MulticastListenerMoImpl extends MulticastListenerMoGen {

	public MulticastListenerMoImpl(ManagedObject parent, AttrList attrList,
			String name, Coordinator coordinator,
			InitialMaoContext maoContext, FroProxy proxy) throws MoAccessException {
		super(coordinator, parent, name, proxy, maoContext, attrList);
	}

	public MulticastListenerMoImpl(MoData data, InitialMaoContext context,
			FroProxy froProxy)
			throws MoNameAlreadyTakenException {
		super(data, context, froProxy);
	}

	@Override
	protected Object handleGetMulticastInterfaceRef(GetRequestContext context)
			throws MoAccessException {
		SequenceAttribute seqAttr = ((SequenceAttribute) data
					.getAttribute("multicastInterfaceRef"));
		// Each element is cast to ReferenceAttribute, and both the sequence and each reference are
		// read with this request's coordinator.
		Object[] objects = seqAttr.getValue(context.getCoordinator());
		ManagedObject[] returnObjects = new ManagedObject[objects.length];
		for (int i=0; i<objects.length; i++) {
			returnObjects[i] = ((ReferenceAttribute)objects[i]).getValue(context.getCoordinator());
		}
		return returnObjects;
	}

	@Override
	protected void handleSetMulticastInterfaceRef(ManagedObject[] value,
			SetRequestContext src) throws MoAccessException {
		ArrayParameter multicastInterfaceRef = new ArrayParameter("multicastInterfaceRef");
		for (int i=0; i<value.length; i++) {
			StructParameter multicastInterfaceRefElement = new StructParameter("multicastInterfaceRefElement");
			// Every element is cast to FroInfo, so an element that does not implement it throws
			// ClassCastException.
			int froId = ((FroInfo)value[i]).getFroId(src.getCoordinator());
			SignedIntParameter multicastInterfaceRefElement_froId = new SignedIntParameter("multicastInterfaceRefElement_froId",froId);
			SignedIntParameter type=null;
			SignedIntParameter pi_pu_id=null;
			// The IPv6 test comes first, so any element that is not an Ipv6InterfaceMo is cast to
			// IpInterfaceMoImpl in the else branch.
			if(value[i] instanceof Ipv6InterfaceMo){
				// getFroTypeInt yields -1 when the table has no "froType" row, and that -1 is sent
				// as the type.
				type = new SignedIntParameter("multicastInterfaceRefElement_type", getFroTypeInt(ipv6_interface_mi.CONTENTS, "froType"));
				Ipv6InterfaceMoImpl interfaceMoImpl = (Ipv6InterfaceMoImpl)value[i];
				pi_pu_id = new SignedIntParameter("multicastInterfaceRefElement_piuId",interfaceMoImpl.getConnectedPiuFroId(src.getCoordinator()));
			} else {
				type = new SignedIntParameter("multicastInterfaceRefElement_type", getFroTypeInt(ipi_ip_interface_mi.CONTENTS, "froType"));
				IpInterfaceMoImpl interfaceMoImpl = (IpInterfaceMoImpl)value[i];
				pi_pu_id = new SignedIntParameter("multicastInterfaceRefElement_piuId",interfaceMoImpl.getConnectedPiuFroId(src.getCoordinator()));
			}
			multicastInterfaceRefElement.add(multicastInterfaceRefElement_froId);
			multicastInterfaceRefElement.add(type);
			multicastInterfaceRefElement.add(pi_pu_id);
			multicastInterfaceRef.add(multicastInterfaceRefElement);
			
		}
		// The parameter array is queued on the request context for the proxy before the local
		// sequence attribute is replaced below.
		src.addParameter(froProxy, multicastInterfaceRef);
		Attribute[] interfaces = new Attribute[value.length];
		ReferenceAttribute referenceAttribute =null;
		for (int i=0; i<value.length;i++) {
			// A new ReferenceAttribute is made per element so that each array slot holds its own
			// reference.
			referenceAttribute = new ReferenceAttribute(
					"multicastInterfaceRef", true);
			referenceAttribute.setValue(value[i]);
			interfaces[i]=referenceAttribute;
			((Reservable)value[i]).reserve(this, src.getCoordinator());
		}
		SequenceAttribute seqAttr = ((SequenceAttribute) data
				.getAttribute("multicastInterfaceRef"));
		seqAttr.setValue(interfaces);
	}

	@Override
	protected void validateMulticastInterfaceRef(ManagedObject[] value,
			SetRequestContext src) throws MoAccessException {
		// A null array and an empty array both throw the same exception, so the reference list can
		// never be cleared through this setter.
		if(value != null && value.length != 0) {
			for(int i = 0; i< value.length; i++){
				if(!(value[i]  instanceof Ipv6InterfaceMo) && !(value[i] instanceof IpInterfaceMo) ) {
					throw new WrongAttributeTypeException("multicastInterfaceRef", "MulticastListener");
				}
			}
		} else {
			throw new WrongAttributeTypeException("multicastInterfaceRef", "MulticastListener");
		}
	}
	
	/**
	 * Scans rows of key/value pairs and returns the value of the first row whose key string
	 * matches, parsed as hexadecimal, so "1A" gives 26. It returns -1 when no row matches, and a
	 * non-hex value throws NumberFormatException.
	 */
	private int getFroTypeInt(Object[][] array, String froType) {

		for(int i =0; i < array.length; i++) {
			if(array[i][0].toString().equals(froType)) {
				return (Integer.parseInt(array[i][1]
						.toString(), 16));
			}
		}
		return -1;
	}
}
