// Stand-in for the node platform's MO framework (outside code): a factory that gets the platform's
// InitialMaoContext when it is registered.
package se.elnolia.cello.moframework;

public interface ContextAwareMoFactory extends MoFactory {

    void setMaoContext(InitialMaoContext context);
}
