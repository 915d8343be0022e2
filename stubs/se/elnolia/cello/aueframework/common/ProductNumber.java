// Stand-in for the upgrade engine's (AUE framework's) product number (outside code): identifies a
// managed area (e.g. CXC1723333).
package se.elnolia.cello.aueframework.common;

public class ProductNumber {

    private final String number;

    public ProductNumber(String number) {
        this.number = number;
    }

    public String toString() {
        return number;
    }
}
