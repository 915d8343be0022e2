// Stand-in for the node's common MOM definitions (outside code): the DscpPbit struct's element names.
package se.elnolia.cello.mom.commondefinitions;

public abstract class StructDscpPbit {

    public static final String[] ELEMENT_NAMES = {"dscp", "pbit"};
}
