/*
 * Runs queued tasks in first-in order, each on a new thread, with at most five running at a time.
 * A finishing task must call onTaskComplete to free its slot and start the next pending one.
 */
package com.belvivia.lision.net;

import java.util.ArrayList;

public class TaskQueue {

    private static TaskQueue instance;

    private ArrayList<Runnable> runningTasks = new ArrayList<Runnable>();
    private ArrayList<Runnable> pendingTasks = new ArrayList<Runnable>();

    public static TaskQueue getInstance() {
        if (instance == null) {
            instance = new TaskQueue();
        }
        return instance;
    }

    private void startNext() {
        if (pendingTasks.isEmpty()) {
            return;
        }
        Runnable runnable = pendingTasks.get(0);
        pendingTasks.remove(0);
        runningTasks.add(runnable);
        new Thread(runnable).start();
    }

    public void enqueue(Runnable runnable) {
        pendingTasks.add(runnable);
        // While five tasks are running, a new task only waits in pendingTasks until one of them
        // completes.
        if (runningTasks.size() < 5) {
            startNext();
        }
    }

    public void onTaskComplete(Runnable runnable) {
        runningTasks.remove(runnable);
        // Starts at most one pending task per completion, which keeps the count of running tasks
        // at five or below.
        startNext();
    }
}
