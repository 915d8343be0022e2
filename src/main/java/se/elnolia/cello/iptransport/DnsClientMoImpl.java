/*
 * Concrete DnsClient managed object that forwards both constructors unchanged to the generated
 * base and tightens two of its validation hooks. Because the base calls these hooks from both the
 * creating constructor and setAttributes, the stricter rules apply to creation and to later
 * changes alike.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.mao.DomainNameFormatException;
import se.elnolia.cello.mao.DomainNameValidation;
import se.elnolia.cello.mao.IpAddress;
import se.elnolia.cello.mao.IpFormatException;
import se.elnolia.cello.mao.SetRequestContext;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.transaction.Coordinator;

public class DnsClientMoImpl extends DnsClientMoGen {
    public DnsClientMoImpl(ManagedObject parentMo, AttrList attributeList, String name, Coordinator coordinator, InitialMaoContext initialMaoContext, FroProxy froProxy, MaoFroIndicationHandler indHandler) throws MoAccessException {
        super(coordinator, parentMo, name, froProxy, initialMaoContext, attributeList, indHandler);
    }
    public DnsClientMoImpl(MoData data, InitialMaoContext initialMaoContext, FroProxy froProxy, MaoFroIndicationHandler indHandler) throws MoNameAlreadyTakenException {
        super(data, initialMaoContext, froProxy, indHandler);
    }

    protected void validateDnsServerIpv4Address(String[] dnsServerIpv4Address, SetRequestContext setRequest) throws MoAccessException {
        super.validateDnsServerIpv4Address(dnsServerIpv4Address, setRequest);
        for (int i = 0; i < dnsServerIpv4Address.length; ++i) {
            IpAddress ip = new IpAddress(dnsServerIpv4Address[i]);
            if (ip.toInt() == 0)
                throw new IpFormatException("dnsServerIpv4Address can't contain the IP address 0.0.0.0.");
        }
    }

    protected void validateDefDomainName(String defDomainName, SetRequestContext setRequest) throws MoAccessException {
        super.validateDefDomainName(defDomainName, setRequest);
        // The empty string skips domain validation, keeping the base's "" default valid; a
        // DomainNameFormatException is rethrown as ValueOutOfRangeException carrying the same
        // message.
        if (!defDomainName.equals("")) try {
            DomainNameValidation.validate(defDomainName);
        } catch (DomainNameFormatException ne) {
            throw new ValueOutOfRangeException("defDomainName", "DnsClient", ne.getMessage());
        }
    }
}
