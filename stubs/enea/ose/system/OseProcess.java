// Stand-in for an OSE process as the Java side sees it (outside code, enea.ose.system), and the
// in-JVM delivery of signals between such processes. Bytes really cross:
// - send(signal, sender) calls the signal's initSend into a buffer and puts {sigNo, bytes, sender,
//   the signal's class} into this process's mailbox (dropped if this process has ended).
// - receive(expected, ms) waits for the next mail: null on time-out; an AttachSignal when a process
//   this one attached to has ended; else a new instance (no-argument constructor) of the expected
//   class if its signal number is the mail's, or else of the class the peer sent, with the bytes
//   and sender attached and initReceive called.
// - attach(watcher): when this process ends (kill), the watcher gets an AttachSignal.
// - awaitIdle(ms): a stand-in's command waits until the handler has handled what was sent.
// Hook for in-JVM stand-in services (FRO, licence server, PKI):
//   OseProcess p = new OseProcess("NAME", (sigNo, data, sender) -> reply or null);
//   OseNameServer.register("NAME", p);    // observers are told serviceAdded
//   OseNameServer.unregister("NAME"); p.kill();    // serviceRemoved; attached callers: AttachSignal
// The handler runs on the process's own thread, one signal at a time. It reads the bytes with
// new SignalInputStream(new ByteArrayInputStream(data)), or builds a project signal class from
// them with decode(Cls.class, data, sender). A returned signal (any UnlinkedSignal: a project
// class, or a stand-in's subclass whose initSend writes the fields) goes to the sender, with this
// process as its sender. The handler may keep `sender` and send to it later with
// SignalHelper.sendWithSender (e.g. indications to PortManager's port).
package enea.ose.system;

import java.lang.reflect.Constructor;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import se.elnolia.cello.support.debug.MessageLog;

public class OseProcess {
    /** What a service process does with each incoming signal. */
    public interface Handler {
        /** Returns the reply to the sender, or null for none. */
        Signal signalReceived(int sigNo, byte[] data, OseProcess sender) throws Exception;
    }

    private static final AtomicInteger PIDS = new AtomicInteger(0x10000);
    private static final Map<Class, Integer> SIGNOS = new ConcurrentHashMap<Class, Integer>();

    private final int pid = PIDS.incrementAndGet();
    private final String name;
    private final LinkedBlockingQueue<Mail> mailbox = new LinkedBlockingQueue<Mail>();
    private final Set<OseProcess> attached = new HashSet<OseProcess>();
    private boolean alive = true;
    private int pending;

    /** A process that only receives with receive() (e.g. a caller waiting for a reply). */
    public OseProcess(String name) {
        this.name = name;
    }

    /** A process whose incoming signals go to the handler, on a thread of its own. */
    public OseProcess(String name, final Handler handler) {
        this(name);
        Thread thread = new Thread(() -> serve(handler), name);
        thread.setDaemon(true);
        thread.start();
    }

    public int getPID() {
        return pid;
    }

    public String toString() {
        return name + "(0x" + Integer.toHexString(pid) + ")";
    }

    public synchronized boolean isAlive() {
        return alive;
    }

    public void send(Signal signal, OseProcess sender) {
        Mail mail = new Mail(signal.getSigNo(), signal.encode(), sender, signal.getClass());
        synchronized (this) {
            if (alive) {
                mailbox.add(mail);
                pending++;
            }
        }
    }

    /** The next signal, built as described above; null after ms milliseconds without one. */
    public Signal receive(Class expected, long ms) throws InterruptedException {
        Mail mail = mailbox.poll(ms, TimeUnit.MILLISECONDS);
        if (mail == null || mail.cls == null) {
            return null;
        }
        if (mail.cls == AttachSignal.class) {
            AttachSignal attach = new AttachSignal();
            attach.sender = mail.sender;
            return attach;
        }
        return decode(expected != null && sigNoOf(expected) == mail.sigNo ? expected : mail.cls,
            mail.data, mail.sender);
    }

    /** Waits (at most ms milliseconds) until the handler has handled every signal sent to this live process. */
    public synchronized void awaitIdle(long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; alive && pending > 0 && System.currentTimeMillis() < end;) {
            wait(Math.max(1, end - System.currentTimeMillis()));
        }
    }

    /** The watcher gets an AttachSignal when this process ends (at once if it has ended). */
    public synchronized void attach(OseProcess watcher) {
        if (alive) {
            attached.add(watcher);
        } else {
            watcher.mailbox.add(new Mail(AttachSignal.SIGNO, null, this, AttachSignal.class));
        }
    }

    public synchronized void detach(OseProcess watcher) {
        attached.remove(watcher);
    }

    /** Ends this process: its mail is dropped and every attached watcher gets an AttachSignal. */
    public synchronized void kill() {
        alive = false;
        mailbox.clear();
        notifyAll();
        mailbox.add(new Mail(0, null, null, null));
        for (OseProcess watcher : attached) {
            watcher.mailbox.add(new Mail(AttachSignal.SIGNO, null, this, AttachSignal.class));
        }
        attached.clear();
    }

    /** Builds cls (no-argument constructor) from received bytes, as a receiver does. */
    public static Signal decode(Class cls, byte[] data, OseProcess sender) {
        Signal signal = create(cls);
        signal.sender = sender;
        signal.decode(data);
        return signal;
    }

    /** The signal number of a signal class (from an instance made with its no-argument constructor). */
    public static int sigNoOf(Class cls) {
        Integer sigNo = SIGNOS.get(cls);
        if (sigNo == null) {
            sigNo = create(cls).getSigNo();
            SIGNOS.put(cls, sigNo);
        }
        return sigNo;
    }

    private static Signal create(Class cls) {
        try {
            Constructor c = cls.getDeclaredConstructor();
            c.setAccessible(true);
            return (Signal) c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot build " + cls.getName(), e);
        }
    }

    private void serve(Handler handler) {
        while (true) {
            Mail mail;
            try {
                mail = mailbox.take();
            } catch (InterruptedException e) {
                return;
            }
            if (!isAlive()) {
                return;
            }
            if (mail.cls == AttachSignal.class) {
                continue;
            }
            try {
                Signal reply = handler.signalReceived(mail.sigNo, mail.data, mail.sender);
                if (reply != null && mail.sender != null) {
                    mail.sender.send(reply, this);
                }
            } catch (Exception e) {
                MessageLog.traceError(getClass(), name + " failed on signal 0x"
                    + Integer.toHexString(mail.sigNo), e);
            } finally {
                synchronized (this) {
                    pending--;
                    notifyAll();
                }
            }
        }
    }

    private static class Mail {
        final int sigNo;
        final byte[] data;
        final OseProcess sender;
        final Class cls;

        Mail(int sigNo, byte[] data, OseProcess sender, Class cls) {
            this.sigNo = sigNo;
            this.data = data;
            this.sender = sender;
            this.cls = cls;
        }
    }
}
