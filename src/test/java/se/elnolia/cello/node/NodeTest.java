package se.elnolia.cello.node;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NodeTest {

    private final Node node = new Node();

    @Test
    public void standInMoThroughCommands() {
        String tn = "ManagedElement=1,TransportNetwork=1";
        assertEquals("ManagedElement=1", node.execute("list ManagedElement=1").split("\n")[0]);
        assertEquals("created " + tn, node.execute("create " + tn + " userLabel=tn"));
        assertEquals(tn + "\n  userLabel=tn", node.execute("get " + tn));
        assertEquals("set " + tn, node.execute("set " + tn + " userLabel=\"x y\""));
        assertEquals(tn + "\n  userLabel=x y", node.execute("get " + tn + " userLabel"));
        assertEquals(tn, node.execute("list " + tn));
        assertEquals("deleted " + tn, node.execute("delete " + tn));
        assertEquals("", node.execute("list " + tn));
    }

    @Test
    public void createRefusedLeavesNothingBehind() {
        assertEquals("MoCanNotBeCreatedException: Foo, no factory for this MO type",
                node.execute("create ManagedElement=1,Foo=1 a=1"));
        assertEquals("MoNotFoundException: ManagedElement=1,Equipment=7",
                node.execute("create ManagedElement=1,Equipment=7,Slot=1"));
        assertEquals("", node.execute("list ManagedElement=1,Foo=1") + node.execute("list ManagedElement=1,Equipment=7"));
    }
}
