package se.elnolia.cello.iptransport;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.OperationNotAllowedException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * This class deals with Vlan handling for IpInterface and Ipv6Interface classes.
 */
public class VlanInfo {

	/**
	 * Starts at 1, so a vid that is never read or merged stays 1.
	 */
	private int vid = VID_DEFAULT;
	/**
	 * The has* flags record whether the attribute was in the request; they decide which values are
	 * merged with stored data and which are sent in the AVC.
	 */
	private boolean hasVid = false;

	private boolean vlan = V_LAN_DEFAULT;
	private boolean hasVlan = false;

	private ManagedObject vlanRef=null;
	private boolean hasVlanRef = false;

	private ManagedObject ipInterfaceMo=null;

    /**
	 * parent of the ipinterface object, either InternalEthernetPort,GigaBitEthernetMo or IpSystemMo
	 */
	private ManagedObject parent=null;	

	private String IP_VID="vid";
	private String IP_VLAN="vLan";
	private String IP_VLAN_REF="vlanRef";
	private String typeName=" ";
	private static final int VID_MIN = 0;
	private static final int VID_DEFAULT = 1;
	/**
	 * vid range used by the checks is 0..4094 inclusive, with 1 as default.
	 */
	private static final int VID_MAX = 4094;
	private static final int VID_MIN_VLANID = 1; // Minimum Vlan ID to be configured
	private static final boolean V_LAN_DEFAULT = false;

    /**
	* Constructor of Vlan Info class.
	*
	* @param attrList2read List of attributes to read.
	* @param parent The node to read from.
	* @param ipInterface The ipInterface/ipv6Interface node which has to be handled

	*/
	public VlanInfo(final AttrList attrList2read, final ManagedObject parent, final ManagedObject ipInterface) {

		// Precondition: ipInterface must be an Ipv6InterfaceMo when parent is an IpSystemMo and an
		// IpInterfaceMo otherwise, or the cast throws ClassCastException.
		if (parent instanceof IpSystemMo) {
			this.ipInterfaceMo = (Ipv6InterfaceMo) ipInterface;
			this.parent = parent;
			IP_VID="vid";
			IP_VLAN="vLan";
			IP_VLAN_REF="vlanRef";
			typeName="Ipv6Interface";
		} else {
			this.ipInterfaceMo = (IpInterfaceMo) ipInterface;
			this.parent = parent;
			IP_VID="vid";
			IP_VLAN="vLan";
			IP_VLAN_REF="vlanRef";
			typeName="IpInterface";
		}

		hasVid =  VlanInfo.hasAttr(IP_VID, attrList2read);
		hasVlan =  VlanInfo.hasAttr(IP_VLAN, attrList2read);
		hasVlanRef = VlanInfo.hasAttr(IP_VLAN_REF, attrList2read);
	}

    /**
	* Constructor of Vlan Info class.
	*
	* @param attrs List of attributes to read.
	* @param fValues Values of the corresponding attrs parameter list.
	* @param ipInterface The ipInterface/ipv6Interface node which has to be handled

	*/
	public VlanInfo(final String[] attrs, final Object[] fValues, final ManagedObject ipInterface) throws WrongAttributeTypeException {

		// The parent is taken from the interface itself; attribute names match without regard to
		// case.
		if (ipInterface instanceof IpInterfaceMo) {
			this.ipInterfaceMo = (IpInterfaceMo) ipInterface;
			this.parent = ipInterface.getParent();
		} else if (ipInterface instanceof Ipv6InterfaceMo) {
			this.ipInterfaceMo = (Ipv6InterfaceMo) ipInterface;
			this.parent = ipInterface.getParent();
		}

		for (int i = 0; i < attrs.length;++i) {
			if (attrs[i].equalsIgnoreCase(IP_VID)) {
				// The exact runtime class must be Integer; the Class is looked up once and cached
				// in a static field.
				if (!fValues[i].getClass().equals(VlanInfo.integerClass == null ? (VlanInfo.integerClass = VlanInfo.loadClass("java.lang.Integer")) : VlanInfo.integerClass)) {
					throw new WrongAttributeTypeException(IP_VID, typeName);
				}
				hasVid = true;
				vid = ((Integer) fValues[i]).intValue();
			} else if (attrs[i].equalsIgnoreCase(IP_VLAN)) {
				if (!fValues[i].getClass().equals(VlanInfo.booleanClass == null ? (VlanInfo.booleanClass = VlanInfo.loadClass("java.lang.Boolean")) : VlanInfo.booleanClass)) {
					throw new WrongAttributeTypeException(IP_VLAN, typeName);
				}
				hasVlan = true;
				vlan = ((Boolean) fValues[i]).booleanValue();
			}  else if (attrs[i].equalsIgnoreCase(IP_VLAN_REF)) {
				// A null vlanRef is accepted and still counts as present, so it clears the
				// reference.
				if (null != fValues[i] && (!(fValues[i] instanceof VlanBuildIF))) {
					throw new WrongAttributeTypeException(IP_VLAN_REF, typeName);
				}
				hasVlanRef = true;
				vlanRef = (ManagedObject) fValues[i];
			}
		}
	}

   /**
	* Handle the creation of Vlan internal attributes. This check takes care of consistency
	* of Vlan attributes when read from the AttrList.
	*
	* @param attrList2read List of attributes to read.
	* @param crd Transaction Coordinator.
	*
	*/
    public void creationCheck(final AttrList attrList2read, final Coordinator crd) throws MoAccessException {
		// default value for vid is 1 for BUS links and FRONT ports corresponds to
		// BUS links
		if (isBackplane(crd)) {
			// for BUS links vid is not applicable only vLan is applicable
			vlanRef = MoAttributeValidator.checkAndGetReferenceAttribute(IP_VLAN_REF, attrList2read,
				true, vlanBuildIfClass == null ? (vlanBuildIfClass = VlanInfo.loadClass("se.elnolia.cello.iptransport.VlanBuildIF")) : vlanBuildIfClass, VlanBuildIF.VLAN_TYPE_NAME);
			vlan = MoAttributeValidator.checkAndGetBooleanAttribute(IP_VLAN,attrList2read, false, false, typeName);

			// On backplane ports vLan true is rejected when a vlanRef is given.
			if (null != vlanRef && vlan) {  // anyway this error should come
				throw new OperationNotAllowedException(IP_VLAN + " cannot take *TRUE* when configuring backplane ports", typeName);
			}
		} else if (isFrontPorts(crd)) {
			// for FRONT ports both vid and vLan is applicable
			vlanRef = MoAttributeValidator.checkAndGetReferenceAttribute(IP_VLAN_REF, attrList2read,
				false, vlanBuildIfClass == null ? (vlanBuildIfClass = VlanInfo.loadClass("se.elnolia.cello.iptransport.VlanBuildIF")) : vlanBuildIfClass, VlanBuildIF.VLAN_TYPE_NAME);
			// if vlanRef is mentioned then vid value by default 1 and vLan value is false
			if (true == hasVlanRef && null != vlanRef) {// if it is null make vid and vLan with their default value
				vid = VID_DEFAULT;
				vlan = V_LAN_DEFAULT;
			} else { // now check the vid and vLan's data
				vid = MoAttributeValidator.checkAndGetIntegerAttribute(IP_VID, attrList2read, false,
					VlanInfo.VID_DEFAULT, VlanInfo.VID_MIN, VlanInfo.VID_MAX, typeName);
				vlan = MoAttributeValidator.checkAndGetBooleanAttribute(IP_VLAN, attrList2read, false, false, typeName);
			}
		} else if (isMFXBoard()) {
			// for Internal Ethernet ports (MFX etc) vid is valid, vlanRef is not applicable
			NoAttributeAssert(hasVlanRef, IP_VLAN_REF , " is *NOT* applicable when configuring MFX board");

			vid = MoAttributeValidator.checkAndGetIntegerAttribute(IP_VID, attrList2read, false,
				VlanInfo.VID_DEFAULT, VlanInfo.VID_MIN, VlanInfo.VID_MAX, typeName);
			vlan = MoAttributeValidator.checkAndGetBooleanAttribute(IP_VLAN, attrList2read, false, false, typeName);
		}
	}

   /**
	* Set the attributes during setMo. This check takes care of consistency
	* of Vlan attributes when an Ipinterface setMo operation is done
	* by comparing with the existing configuration on the ipinterface mo in the nodedata
	*
	* @param crd Transaction Coordinator.
	*
	*/
	public void setAttrCheck(final  Coordinator crd) throws OperationNotAllowedException, MoAccessException {

		// Nothing VLAN related in the request, so no cross check and no range check is done.
		if (false == hasVid && false == hasVlan && false == hasVlanRef) { return; }

		// When the request has no vlanRef, the stored one is used so the cross checks below see
		// the interface's full configuration.
		if (false == hasVlanRef) {
			vlanRef = getVlanRef(ipInterfaceMo, crd);
		}
		// cross check for vid and vLan
		// cross check the values which considered BEFORE as well
		if (isBackplane(crd)) {
		  // vLan true is only rejected when it is in the request and a vlanRef, given or stored,
		  // exists.
		  if (null != vlanRef && true == hasVlan && true == vlan) {
			throw new OperationNotAllowedException(IP_VLAN +" Unexpected value for vlan while configuring backplane ports", typeName);
		  }
		  // let us do more checks to involve other value pairs { vid, vlanRef }, { vLan, vlanRef }

		  if (true == hasVlanRef && null == vlanRef) {
		    // vlanRef was named with a null value; a backplane interface may not clear its
		    // reference.
		    throw new OperationNotAllowedException(IP_VLAN_REF + " is mandatory when configuring backplane ports", typeName);
		  }
		} else if (isFrontPorts(crd)) {
			// if vlanRef is mentioned as valid value, then vid and vLan should be default value
			// irrespective of what user has given
			if (true == hasVlanRef) {
				// A valid vlanRef forces vid to 1 and vLan to false, and both are marked present
				// so sendAVC reports the forced values even if the user never sent them.
				if ( null != vlanRef) {
					vid = VID_DEFAULT;
					vlan = V_LAN_DEFAULT;
					hasVid = true;
					hasVlan = true;
				} else {
					// vlanRef is cleared, so values not in the request are kept from the stored
					// configuration.
					if (false == hasVid) {
						vid = getVid(ipInterfaceMo, crd); // retain the SBR data
					}
					if (false == hasVlan) {
						vlan = getVLan(ipInterfaceMo, crd); // retain the SBR data
					}
				}
			} else {
				// vlanRef is not in the request but one is stored, so only the vid and vLan values
				// the user sent are reset to their defaults.
				if (null != getVlanRef(ipInterfaceMo, crd)) {
					if (true == hasVid) {
						vid = VID_DEFAULT;  // lets make 1 as the value for vid
					}
					if (true == hasVlan) {
						vlan = V_LAN_DEFAULT; // lets make false as the value for vLan
					}
				} else {
					if (false == hasVid) {
						vid = getVid(ipInterfaceMo, crd); // retain the SBR data
				  }
				  if (false == hasVlan) {
					vlan = getVLan(ipInterfaceMo, crd); // retain the SBR data
				  }
				}
			}
		} else if (isMFXBoard()) {
			// for Internal Ethernet ports (MFX etc) vid is valid, vlanRef is not applicable
			NoAttributeAssert(hasVlanRef, IP_VLAN_REF, " is *NOT* applicable when configuring MFX board");

			if (false == hasVid) {
				vid = getVid(ipInterfaceMo, crd); // retain the SBR data
			  }
			if (false == hasVlan) {
				vlan = getVLan(ipInterfaceMo, crd); // retain the SBR data
			}
		}

		// Runs after stored values are merged in, so the merged vid must be in 0..4094; on
		// backplane ports without vid in the request the field still holds 1 and passes.
		MoAttributeValidator.checkIntegerAttribute(IP_VID, vid, VID_MIN, VID_MAX,typeName);
	}

   /**
	* Send AVC after update of the  attributes. This check takes care of sending
	* the AVC of all the internal vlan attributes after update of the values
	* by comparing with the existing configuration on the ipinterface mo in the nodedata
	*
	* @param crd Transaction Coordinator.
	*
	*/
	public void sendAVC(final Coordinator crd) {
	// Send the AVC

		List<String> attributes = new ArrayList<String>();
		List<Object> values = new ArrayList<Object>();
		if (true == hasVid) {
			attributes.add(IP_VID);
			values.add(new Integer(vid));
		}

		if (true == hasVlan) {
			attributes.add(IP_VLAN);
			values.add(Boolean.valueOf(vlan));
		}

		if (true == hasVlanRef) {
			attributes.add(IP_VLAN_REF);
			values.add(vlanRef);
		}

		// Attribute names and values are built in the same order so that index i of each array
		// belongs together; only attributes flagged present are sent.
		NotificationSender.instance().pushAVC(ipInterfaceMo,attributes.toArray(new String[attributes.size()]) , values.toArray(new Object[values.size()]), crd);
	}

   /**
	* Handle the creation and check Vlan internal attributes. This check takes care of setting the
	* default / or existing values and do the checks on the values passed based on interface configured
	* properly.
	*
	* @param parent - parent of ipinterface object managed object
	* @param attrList2read List of attributes to read.
	* @param crd Transaction Coordinator.
	*
	*/
	public void creationCheck(final ManagedObject parent, final AttrList attrList2read, final Coordinator crd) throws MoAccessException {
		// default value for vid is 1 for BUS links and FRONT ports corresponds to
		// BUS links

		if (isBackplane(parent, crd)) {
		// for BUS links vid is not applicable only vLan is applicable
			vlanRef = MoAttributeValidator.checkAndGetReferenceAttribute(IP_VLAN_REF, attrList2read,
				true, vlanBuildIfClass == null ? (vlanBuildIfClass = VlanInfo.loadClass("se.elnolia.cello.iptransport.VlanBuildIF")) : vlanBuildIfClass, VlanBuildIF.VLAN_TYPE_NAME);
			vlan = MoAttributeValidator.checkAndGetBooleanAttribute(IP_VLAN,attrList2read, false, false, typeName);

			// On backplane ports vLan true is rejected when a vlanRef is given.
			if (null != vlanRef && vlan) {  // anyway this error should come
				throw new OperationNotAllowedException(IP_VLAN + " cannot take *TRUE* when configuring backplane ports", typeName);
			}
		} else if (isFrontPorts(parent, crd)) {
			// for FRONT ports both vid and vLan is applicable
			vlanRef = MoAttributeValidator.checkAndGetReferenceAttribute(IP_VLAN_REF, attrList2read,
				false, vlanBuildIfClass == null ? (vlanBuildIfClass = VlanInfo.loadClass("se.elnolia.cello.iptransport.VlanBuildIF")) : vlanBuildIfClass, VlanBuildIF.VLAN_TYPE_NAME);
			// if vlanRef is mentioned then vid value by default 1 and vLan value is false
			if (true == hasVlanRef && null != vlanRef) {// if it is null make vid and vLan with their default value
				vid = VID_DEFAULT;
				vlan = V_LAN_DEFAULT;
			} else { // now check the vid and vLan's data
				vid = MoAttributeValidator.checkAndGetIntegerAttribute(IP_VID, attrList2read, false,
					VlanInfo.VID_DEFAULT, VlanInfo.VID_MIN, VlanInfo.VID_MAX, typeName);
				vlan = MoAttributeValidator.checkAndGetBooleanAttribute(IP_VLAN, attrList2read, false, false, typeName);
			}
		} else if (isMFXBoard()) {
			// for Internal Ethernet ports (MFX etc) vid is valid, vlanRef is not applicable
			NoAttributeAssert(hasVlanRef, "vlanRef", " is *NOT* applicable when configuring MFX board");
			vid = MoAttributeValidator.checkAndGetIntegerAttribute(IP_VID, attrList2read, false,
				VlanInfo.VID_DEFAULT, VlanInfo.VID_MIN, VlanInfo.VID_MAX, typeName);
			vlan = MoAttributeValidator.checkAndGetBooleanAttribute(IP_VLAN, attrList2read, false, false, typeName);
		}
	}


   /**
	* Set the attributes during setMo. This check takes care of consistency
	* of Vlan attributes when an Ipinterface setMo operation is done
	* by comparing with the existing configuration on the ipinterface mo in the nodedata
	*
	* @param parent of  ipinterface
	* @param crd Transaction Coordinator.
	*
	*/
	public void setAttrCheck(final ManagedObject parent, final Coordinator crd) throws OperationNotAllowedException, MoAccessException {

		// Nothing VLAN related in the request, so no cross check and no range check is done.
		if (false == hasVid && false == hasVlan && false == hasVlanRef) { return; }

		// When the request has no vlanRef, the stored one is used so the cross checks below see
		// the interface's full configuration.
		if (false == hasVlanRef) {
			vlanRef = getVlanRef(ipInterfaceMo, crd);
		}
		// cross check for vid and vLan
		// cross check the values which considered BEFORE as well
		if (isBackplane(parent, crd)) {
			// vLan true is only rejected when it is in the request and a vlanRef, given or stored,
			// exists.
			if (null != vlanRef && true == hasVlan && true == vlan) {
				throw new OperationNotAllowedException(IP_VLAN +" Unexpected value for vlan while configuring backplane ports", typeName);
			}
			// let us do more checks to involve other value pairs { vid, vlanRef }, { vLan, vlanRef }

			if (true == hasVlanRef && null == vlanRef) {
				// vlanRef was named with a null value; a backplane interface may not clear its
				// reference.
				throw new OperationNotAllowedException(IP_VLAN_REF + " is mandatory when configuring backplane ports", typeName);
			}
		} else if (isFrontPorts(parent, crd)) {
		// if vlanRef is mentioned as valid value, then both vid and vLan should be default value
		// irrespective of what user has given
			if (true == hasVlanRef) {
				// A valid vlanRef forces vid to 1 and vLan to false, and both are marked present
				// so sendAVC reports the forced values even if the user never sent them.
				if ( null != vlanRef) {
					vid = VID_DEFAULT;
					vlan = V_LAN_DEFAULT;
					hasVid = true;
					hasVlan = true;
				} else {
					// vlanRef is cleared, so values not in the request are kept from the stored
					// configuration.
					if (false == hasVid) {
						vid = getVid(ipInterfaceMo, crd); // retain the SBR data
					}
					if (false == hasVlan) {
						vlan = getVLan(ipInterfaceMo, crd); // retain the SBR data
					}
				}
			} else {
				// vlanRef is not in the request but one is stored, so only the vid and vLan values
				// the user sent are reset to their defaults.
				if (null != getVlanRef(ipInterfaceMo, crd)) {
					if (true == hasVid) {
						vid = VID_DEFAULT;  // lets make 1 as the value for vid
					}
					if (true == hasVlan) {
						vlan = V_LAN_DEFAULT; // lets make false as the value for vLan
				}
			} else {
				if (false == hasVid) {
					vid = getVid(ipInterfaceMo, crd); // retain the SBR data
					}
				if (false == hasVlan) {
					vlan = getVLan(ipInterfaceMo, crd); // retain the SBR data
				}
			}
		  }
		} else if (isMFXBoard()) {
			// for Internal Ethernet ports (MFX etc) vid is valid, vlanRef is not applicable
			NoAttributeAssert(hasVlanRef, IP_VLAN_REF, " is *NOT* applicable when configuring MFX board");

			if (false == hasVid) {
				vid = getVid(ipInterfaceMo, crd); // retain the SBR data
			}
			if (false == hasVlan) {
				vlan = getVLan(ipInterfaceMo, crd); // retain the SBR data
			}
		}
		// Runs after stored values are merged in, so the merged vid must be in 0..4094; on
		// backplane ports without vid in the request the field still holds 1 and passes.
		MoAttributeValidator.checkIntegerAttribute(IP_VID, vid, VID_MIN, VID_MAX, typeName);
	}

    public void storeIntoMoData(MoData moData,
                                Coordinator crd) throws MoAccessException {
      // Only requests that name vlanRef get here; the new reference is reserved before the
      // currently stored one is released, and only then is the new value written to moData.
      if (true != hasVlanRef) { return; } // not the concern of this call
      if (null != vlanRef){
      ((Reservable)vlanRef).reserve(ipInterfaceMo, crd);
      }
      ManagedObject curVlanRef = (ManagedObject)
                                 ipInterfaceMo.getAttribute(IP_VLAN_REF, crd);
      if (null != curVlanRef)
      {
         ((Reservable)curVlanRef).release(ipInterfaceMo, crd);
      }
      ((ReferenceAttribute)moData.getAttribute(IP_VLAN_REF)).
      setValue(vlanRef);
    }

	private boolean isMFXBoard() {
      // has hierarchy internal ethernet mo as the parent
	  return (parent instanceof InternalEthernetPortMo);
	}

	private boolean isMFGorIPGBoard(){
       // has hierarchy giga bit ethernet mo as the parent
	  return (parent instanceof GigaBitEthernetMo);
	}

	// link type 1 is a backplane (BUS) link, 0 a front port
	private boolean isBackplane(Coordinator crd) throws MoAccessException {
		return (isMFGorIPGBoard() && (((GigaBitEthernetMo)parent).getLinkType(crd) == 1));
	}

	private boolean isFrontPorts(Coordinator crd) throws MoAccessException {
		return (isMFGorIPGBoard() && (((GigaBitEthernetMo)parent).getLinkType(crd) == 0));
	}

	private boolean isUntaggedVlan(ManagedObject mo, Coordinator crd) throws MoAccessException {
		boolean isVlan = ((Boolean)mo.getAttribute(IP_VLAN, crd)).booleanValue();
		ManagedObject vlanRef = (ManagedObject)mo.getAttribute(IP_VLAN_REF, crd);
		// True only when vLan is false and no vlanRef is stored.
		if (false == isVlan && null == vlanRef) { return true; }
		return false;
	}

	/**
	 * Throws when tested is true, with the attribute name put before the message.
	 */
	private void NoAttributeAssert(boolean tested, String testedAttr, String throwMsg) throws OperationNotAllowedException {
		if (true == tested) {
			throw new OperationNotAllowedException((testedAttr + throwMsg), typeName);
		}
	}

	private boolean isBackplane(final ManagedObject parentIf, Coordinator crd) throws MoAccessException {
      // handle when parent of the giga bit is ipsystem,
	  // giga bit ethernet is not yet is in the input context
		if (parent instanceof IpSystemMo) {
			// With an IpSystemMo parent the link type comes from parentIf; a null parentIf gives
			// false, and as isMFXBoard is also false, creationCheck then leaves vid 1, vLan false
			// and vlanRef null.
			if (parentIf != null) {
				return (((GigaBitEthernetMo)parentIf).getLinkType(crd) == 1);
			} else {
				return false;
			}
		} else {
			return  (isMFGorIPGBoard() && (((GigaBitEthernetMo)parent).getLinkType(crd) == 1));
		}
	}

	private boolean isFrontPorts(final ManagedObject parentIf, Coordinator crd) throws MoAccessException {
      // handle when parent of the giga bit is ipsystem,
	  // giga bit ethernet is not yet in the input context
		if (parent instanceof IpSystemMo) {
			// With an IpSystemMo parent the link type comes from parentIf; a null parentIf gives
			// false, and as isFrontPorts's callers then fall through to isMFXBoard, which is false
			// here too.
			if (parentIf != null) {
				return (((GigaBitEthernetMo)parentIf).getLinkType(crd) == 0);
			} else {
				return false;
			}
		} else {
			return (isMFGorIPGBoard() && (((GigaBitEthernetMo)parent).getLinkType(crd) == 0));
		}
	}

	public Hashtable packVlanInfo(Coordinator crd) throws MoAccessException {
		Hashtable vlanInfoTable = new Hashtable();
		vlanInfoTable.put(IP_VID, new SignedIntParameter(IP_VID, vid));
		vlanInfoTable.put(IP_VLAN, new SignedIntParameter(IP_VLAN, vlan));
		int froId = 0;
		// The reference is passed on as its FRO id, with 0 meaning no vlanRef.
		if (null != vlanRef) {
		  froId = ((FroInfo)vlanRef).getFroId(crd);
		}
		vlanInfoTable.put(IP_VLAN_REF, new SignedIntParameter(IP_VLAN_REF, froId));
		return vlanInfoTable;
	}

    /**
	* Utility function, which checks if attribute is contained in the AttrList.
	*
	* @param attrName The attribute name.
	* @param list The AttrList to be investigated.
	*
	* @return <code>true</code> if the attribute is present, otherwise <code>false</code>.
	*
	*/
	private static boolean hasAttr(String attrName, AttrList list) {
		// indexOf returns -1 when the attribute is absent from the list.
		if (-1 == list.indexOf(attrName)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Any mo that is not an IpInterfaceMo is treated as an Ipv6InterfaceMo.
	 */
	private int getVid(ManagedObject mo, Coordinator crd) throws MoAccessException {
		if (mo instanceof IpInterfaceMo) {
			return ((IpInterfaceMo)mo).getVid(crd);
		} else {
			return ((Ipv6InterfaceMo)mo).getVid(crd);
		}
	}

	/**
	 * Any mo that is not an IpInterfaceMo is treated as an Ipv6InterfaceMo.
	 */
	private boolean getVLan(ManagedObject mo, Coordinator crd) throws MoAccessException {
		boolean v = false;
		if (mo instanceof IpInterfaceMo) {
			v = ((IpInterfaceMo)mo).getVLan(crd);
		} else {
			return ((Ipv6InterfaceMo)mo).getVLan(crd);
		}
		return v;
	}

	/**
	 * Any mo that is not an IpInterfaceMo is treated as an Ipv6InterfaceMo.
	 */
	private ManagedObject getVlanRef(ManagedObject mo, Coordinator crd) throws MoAccessException {
		if (mo instanceof IpInterfaceMo) {
			return ((IpInterfaceMo)mo).getVlanRef(crd);
		} else {
			return ((Ipv6InterfaceMo)mo).getVlanRef(crd);
		}
	}

	public int getVid() {
		return this.vid;
	}

	public boolean getVlan() {
		return this.vlan;
	}

	public ManagedObject getVlanRef() {
		return this.vlanRef;
	}


    static Class integerClass;
    static Class booleanClass;
    static Class vlanBuildIfClass;

   static Class loadClass(String className) {
     try {
       return Class.forName(className);
     }
     catch (ClassNotFoundException e) {
       // A missing class becomes an unchecked NoClassDefFoundError that keeps the original
       // exception as its cause.
       throw ((NoClassDefFoundError)
          (new NoClassDefFoundError()).initCause(e));
     }
   }
}
