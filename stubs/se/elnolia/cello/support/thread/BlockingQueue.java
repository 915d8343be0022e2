// Stand-in for the node platform's bounded blocking queue (outside code): enqueue refuses when
// full, dequeue waits for an element.
package se.elnolia.cello.support.thread;

import java.util.concurrent.ArrayBlockingQueue;

public class BlockingQueue {
    private final ArrayBlockingQueue<Object> queue;

    public BlockingQueue(int size) {
        queue = new ArrayBlockingQueue<Object>(size);
    }

    public boolean enqueue(Object element) {
        return queue.offer(element);
    }

    public Object dequeue() throws InterruptedException {
        return queue.take();
    }

    public boolean isEmpty() {
        return queue.isEmpty();
    }
}
