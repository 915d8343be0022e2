package se.elnolia.cello.iptransport.mom;

/** This enum describes the possible link types */
public interface EnumLinkType {
    public static final int FRONT_PORTS = 0;
    public static final int BACKPLANE_PORTS = 1;

    static final int[] VALUES_ARRAY = new int[]{FRONT_PORTS, BACKPLANE_PORTS};

}
