package se.elnolia.cello.mao;

import org.apache.regexp.RE;

public class DomainNameValidation {

	private final static String START_OF_LINE = "^";

	private static final String MANDATORY_FINAL_LABEL_FOR_FQDN = "(([a-zA-Z0-9])([a-zA-Z0-9\\-]{1,61})?[a-zA-Z0-9]{1}\\.?)";

	private static final String OPTIONAL_PRECEDING_LABELS = "(([a-zA-Z0-9])(([a-zA-Z0-9\\-]{1,61})?[a-zA-Z0-9]){0,1}\\.)*";

	private static final String MANDATORY_FINAL_LABEL = "(([a-zA-Z])([a-zA-Z0-9\\-]{1,61})?[a-zA-Z0-9]{1})";

	private final static String END_OF_LINE = "$";

	// Pattern used for domain name validation
	public final static String DOMAIN_REGEX_PATTERN = START_OF_LINE
			+ OPTIONAL_PRECEDING_LABELS + MANDATORY_FINAL_LABEL + END_OF_LINE;

	// Pattern used for FQDN validation
	public final static String DOMAIN_REGEX_PATTERN_FOR_FQDN = START_OF_LINE
			+ OPTIONAL_PRECEDING_LABELS + MANDATORY_FINAL_LABEL_FOR_FQDN
			+ END_OF_LINE;

	public final static int DOMAIN_NAME_MAX_LENGTH = 255;

	public final static int DOMAIN_NAME_MAX_LENGTH_FOR_FQDN = 254;

	/**
	 * Checks whether a domain name is well formed.<br>
	 * 
	 * The domain name may consist of either a single label or multiple labels.
	 * A label is a string consisting of alphanumeric characters separated by a
	 * hyphen. Labelsize is up to 63 characters and the total length of labels
	 * may not exceed 255 characters.<br>
	 * <br>
	 * A label is defined as:</br> <it>    <label> ::=
	 * <letter> [ [ <ldh-str> ] <let-dig> ]</it><br>
	 * <it>    <ldh-str> ::= <let-dig-hyp> | <let-dig-hyp> <ldh-str></it><br>
	 * <it>    <let-dig-hyp> ::= <let-dig> | "-"</it><br>
	 * <it>    <let-dig> ::= <letter> | <digit></it><br>
	 * <br>
	 * <letter> ::= any one of the 52 alphabetic characters A through Z in upper
	 * case and a through z in lower case<br>
	 * <digit> ::= any one of the ten digits 0 through 9<br>
	 * <br>
	 * 
	 * @param domainName
	 *            The domain name
	 * @throws DomainNameFormatException
	 *             If the domain name is malformed a DomainNameFormatException is
	 *             thrown.
	 */

	public static void validate(String domainName)
			throws DomainNameFormatException {
		if (domainName == null) {
			throw new DomainNameFormatException("Domain name was NULL");
		}

		if (domainName.length() > DOMAIN_NAME_MAX_LENGTH) {
			throw new DomainNameFormatException(
					"Domain names can not be longer than "
							+ DOMAIN_NAME_MAX_LENGTH + " characters");
		}

		RE domainNameTest;
		domainNameTest = new RE(DOMAIN_REGEX_PATTERN);
		if (!domainNameTest.match(domainName)) {
			throw new DomainNameFormatException(domainName
					+ " is not a valid domain name.");
		}

	}

	/**
	 * Checks whether a FQDN is well formed. FQDN can either start with a number or a label.
	 * The FQDN must contain at least one letter (a-z, A-Z); if it does, it is
	 * checked against the domain name format for FQDN, otherwise it is rejected.
	 * 
	 * The domain name may consist of either a single label or multiple labels.
	 * A label is a string consisting of alphanumeric characters separated by a
	 * hyphen. Labelsize is up to 63 characters and the total length of labels
	 * may not exceed 254 characters.<br>
	 * <br>
	 * A label is defined as:</br> <it>    <label> ::=
	 * <letter> [ [ <ldh-str> ] <let-dig> ]</it><br>
	 * <it>    <ldh-str> ::= <let-dig-hyp> | <let-dig-hyp> <ldh-str></it><br>
	 * <it>    <let-dig-hyp> ::= <let-dig> | "-"</it><br>
	 * <it>    <let-dig> ::= <letter> | <digit></it><br>
	 * <br>
	 * 
	 * @param domainName
	 *            The domain name
	 * @throws DomainNameFormatException
	 *             If the domain name is malformed a DomainNameFormatException is
	 *             thrown.
	 */

	public static void validateForFQDN(String domainName)
			throws DomainNameFormatException {
		if (domainName == null) {
			throw new DomainNameFormatException("Domain name was NULL");
		}

		RE domainNameLabelTest;
		domainNameLabelTest = new RE("[a-zA-Z]");
		if (domainNameLabelTest.match(domainName)) {
			if (domainName.length() > DOMAIN_NAME_MAX_LENGTH_FOR_FQDN) {
				throw new DomainNameFormatException(
						"Domain names can not be longer than "
								+ DOMAIN_NAME_MAX_LENGTH_FOR_FQDN
								+ " characters");
			}

			RE domainNameTest = new RE(DOMAIN_REGEX_PATTERN_FOR_FQDN);
			if (!domainNameTest.match(domainName)) {
				throw new DomainNameFormatException(domainName
						+ " is not a valid domain name.");
			}
		} else {

			throw new DomainNameFormatException(domainName
					+ " Invalid format of Ipv4 or Ipv6 Address and domain name");
		}
	}
}
