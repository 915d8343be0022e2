// Stand-in for the node platform's MO framework (outside code): the base of an MO; it enters the
// MO repository when made (undone by a rollback), leaves it on delete, and by default reaches its
// attributes through its own getName(Coordinator) / setName(value, Coordinator) methods.
package se.elnolia.cello.moframework;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import se.elnolia.cello.transaction.Coordinator;

public class ManagedObjectBase implements ManagedObject {

    private final String ldn;

    private final String type;

    private final InitialMaoContext context;

    protected ManagedObjectBase(ManagedObject parent, String type, String name, Coordinator coordinator)
            throws MoNameAlreadyTakenException {
        this(parent, type, name, coordinator, null);
    }

    protected ManagedObjectBase(ManagedObject parent, String type, String name, Coordinator coordinator,
            InitialMaoContext context) throws MoNameAlreadyTakenException {
        this.ldn = (parent == null ? "" : parent.getLocalDistinguishedName() + ",") + type + "=" + name;
        this.type = type;
        this.context = context == null ? new InitialMaoContext() : context;
        MoRepository.instance().add(this, coordinator);
    }

    protected ManagedObjectBase(String ldn) throws MoNameAlreadyTakenException {
        this(ldn, null);
    }

    protected ManagedObjectBase(String ldn, InitialMaoContext context) throws MoNameAlreadyTakenException {
        this.ldn = ldn;
        String rdn = ldn.substring(ldn.lastIndexOf(',') + 1);
        this.type = rdn.substring(0, rdn.indexOf('='));
        this.context = context == null ? new InitialMaoContext() : context;
        MoRepository.instance().add(this, null);
    }

    /** @return the platform's context given when made (the platform's default one if none was given) */
    protected InitialMaoContext getMaoContext() {
        return context;
    }

    public String getType() {
        return type;
    }

    public String getLocalDistinguishedName() {
        return ldn;
    }

    public String getRelativeDistinguishedName() {
        return ldn.substring(ldn.lastIndexOf(',') + 1);
    }

    /** @return the value of the naming attribute, the name in the LDN's last part */
    public String getNamingAttributeValue() {
        return ldn.substring(ldn.lastIndexOf('=') + 1);
    }

    public String getFullDistinguishedName() {
        return ldn;
    }

    public ManagedObject getParent() {
        int comma = ldn.lastIndexOf(',');
        return comma < 0 ? null : MoRepository.instance().lookup(ldn.substring(0, comma));
    }

    public MoIterator getChildren() {
        return MoRepository.instance().select(this, 1, null);
    }

    public Object getAttribute(String name, Coordinator coordinator) throws MoAccessException {
        return invoke("get", name, new Object[] {coordinator});
    }

    public Object[] getAttributes(String[] names, Coordinator coordinator) throws MoAccessException {
        Object[] values = new Object[names.length];
        for (int i = 0; i < names.length; i++) {
            values[i] = getAttribute(names[i], coordinator);
        }
        return values;
    }

    public void setAttribute(String name, Object value, Coordinator coordinator) throws MoAccessException {
        invoke("set", name, new Object[] {value, coordinator});
    }

    public void setAttributes(String[] names, Object[] values, Coordinator coordinator) throws MoAccessException {
        for (int i = 0; i < names.length; i++) {
            setAttribute(names[i], values[i], coordinator);
        }
    }

    public void delete(Coordinator coordinator) throws MoAccessException {
        MoRepository.instance().remove(this, coordinator);
    }

    public String toString() {
        return ldn;
    }

    /** Calls this MO's prefix+Name method that takes the arguments (the last one the coordinator). */
    private Object invoke(String prefix, String name, Object[] args) throws MoAccessException {
        String methodName = prefix + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (Method method : getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterCount() == args.length
                    && method.getParameterTypes()[args.length - 1] == Coordinator.class) {
                try {
                    return method.invoke(this, args);
                } catch (IllegalArgumentException e) {
                    throw new WrongAttributeTypeException(name, type);
                } catch (IllegalAccessException e) {
                    throw new SoftwareErrorException(e);
                } catch (InvocationTargetException e) {
                    if (e.getCause() instanceof MoAccessException) {
                        throw (MoAccessException) e.getCause();
                    }
                    if (e.getCause() instanceof RuntimeException) {
                        throw (RuntimeException) e.getCause();
                    }
                    throw new SoftwareErrorException(e.getCause());
                }
            }
        }
        throw new NoSuchAttributeException(name, type);
    }
}
