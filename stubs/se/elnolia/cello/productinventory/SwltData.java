// Stand-in for the node platform's product inventory (outside code): the software licence target.
package se.elnolia.cello.productinventory;

public class SwltData {
    private final String id;
    private final String name;
    private final String info;
    private final String date;
    private final String version;

    public SwltData(String id, String name, String info, String date, String version) {
        this.id = id;
        this.name = name;
        this.info = info;
        this.date = date;
        this.version = version;
    }

    public String toString() {
        return "{id=" + id + ",name=" + name + ",info=" + info + ",date=" + date + ",version=" + version + "}";
    }
}
