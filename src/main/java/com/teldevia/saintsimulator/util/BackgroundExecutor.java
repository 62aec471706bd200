/*
 * Holds only the Task type, a Runnable that adds no members.
 */
package com.teldevia.saintsimulator.util;

/**
 * Work that TaskRunner runs off the main thread.
 */
public final class BackgroundExecutor {

    public interface Task extends Runnable {
    }
}
