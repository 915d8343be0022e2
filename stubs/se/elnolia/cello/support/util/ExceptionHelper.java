// Stand-in for the node platform's exception helper (outside code): a stack trace as text.
package se.elnolia.cello.support.util;

public class ExceptionHelper {

    public static String stackToString(StackTraceElement[] stack) {
        StringBuilder text = new StringBuilder();
        for (StackTraceElement element : stack) {
            text.append("\n\tat ").append(element);
        }
        return text.toString();
    }
}
