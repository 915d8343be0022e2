// Stand-in for the node platform's MO framework (outside code): a context-aware factory keeping its context.
package se.elnolia.cello.moframework;

public abstract class MoFactoryBase implements ContextAwareMoFactory {

    private InitialMaoContext context;

    public void setMaoContext(InitialMaoContext context) {
        this.context = context;
    }

    protected InitialMaoContext getMaoContext() {
        return context;
    }
}
