// Stand-in for the maker's com.ixrino.customasynctask library (not served by any registry): an AsyncTask-like
// base that runs doInBackground on a thread pool and delivers progress, results and cancellation on the main looper.
package com.ixrino.customasynctask;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Array;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class CustomAsyncTask<Params, Progress, Result> {

    /** The pool every task runs on: up to 8 threads at once, the rest queued in order. */
    private static final Executor THREAD_POOL_EXECUTOR = newPool();

    /** A task is PENDING until executed, RUNNING until its result or cancellation is delivered, then FINISHED. */
    public enum Status {
        PENDING,
        RUNNING,
        FINISHED
    }

    private volatile Status status = Status.PENDING;
    private final AtomicBoolean cancelled = new AtomicBoolean();
    private FutureTask<Result> future;

    public void onPreExecute() {
    }

    public abstract Result doInBackground(Params... params);

    public void onProgressUpdate(Progress... values) {
    }

    public void onPostExecute(Result result) {
    }

    public void onCancelled(Result result) {
        onCancelled();
    }

    public void onCancelled() {
    }

    /** Runs the task with no parameters. */
    public final CustomAsyncTask<Params, Progress, Result> executeOnExecutor() {
        return start(newParams(0));
    }

    /** Runs the task with these parameters. */
    @SafeVarargs
    public final CustomAsyncTask<Params, Progress, Result> executeOnExecutor(Params... params) {
        return start(copyParams(params));
    }

    /**
     * Runs the task with the elements of these arrays as its parameters. Kotlin callers use this form as
     * executeOnExecutor&lt;T&gt;() and executeOnExecutor(arrayOf&lt;T&gt;()).
     */
    @SafeVarargs
    public final <T> CustomAsyncTask<Params, Progress, Result> executeOnExecutor(T[]... arrays) {
        List<Object> all = new ArrayList<>();
        if (arrays != null) {
            for (T[] array : arrays) {
                if (array != null) {
                    for (T item : array) all.add(item);
                }
            }
        }
        return start(copyParams(all.toArray()));
    }

    public final Status getCurrentStatus() {
        return status;
    }

    public final boolean isCancelled() {
        return cancelled.get();
    }

    /**
     * Marks the task cancelled: onCancelled runs instead of onPostExecute. A running doInBackground is
     * interrupted only if mayInterruptIfRunning. False if the task had already finished.
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        if (status == Status.FINISHED) return false;
        cancelled.set(true);
        if (future != null) return future.cancel(mayInterruptIfRunning);
        return true;
    }

    /** Called from doInBackground: onProgressUpdate gets the values on the main thread unless cancelled. */
    @SafeVarargs
    public final void publishProgress(final Progress... values) {
        if (isCancelled()) return;
        mainHandler().post(() -> {
            if (!isCancelled()) onProgressUpdate(values);
        });
    }

    private CustomAsyncTask<Params, Progress, Result> start(final Params[] params) {
        if (status != Status.PENDING) {
            throw new IllegalStateException(status == Status.RUNNING
                    ? "Cannot execute task: the task is already running."
                    : "Cannot execute task: the task has already been executed (a task can be executed only once)");
        }
        status = Status.RUNNING;
        onPreExecute();
        final AtomicBoolean invoked = new AtomicBoolean();
        Callable<Result> work = () -> {
            invoked.set(true);
            Result result = null;
            Throwable failure = null;
            try {
                result = doInBackground(params);
            } catch (Throwable t) {
                failure = t;
            }
            deliver(result, failure);
            return result;
        };
        future = new FutureTask<Result>(work) {
            @Override
            protected void done() {
                // A task cancelled before its work started never runs the callable: its cancellation is delivered here.
                if (!invoked.get()) deliver(null, null);
            }
        };
        THREAD_POOL_EXECUTOR.execute(future);
        return this;
    }

    private void deliver(final Result result, final Throwable failure) {
        mainHandler().post(() -> {
            try {
                if (failure != null && !isCancelled()) {
                    // As with android.os.AsyncTask, an exception in doInBackground (not cancelled) is an error.
                    throw new RuntimeException("An error occurred while executing doInBackground()", failure);
                }
                if (isCancelled()) onCancelled(result);
                else onPostExecute(result);
            } finally {
                status = Status.FINISHED;
            }
        });
    }

    private static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    /** The parameters as an array of the subclass's Params type, so that its doInBackground(X...) takes them. */
    @SuppressWarnings("unchecked")
    private Params[] copyParams(Object[] values) {
        Object[] source = values == null ? new Object[0] : values;
        Params[] params = newParams(source.length);
        try {
            System.arraycopy(source, 0, params, 0, source.length);
            return params;
        } catch (ArrayStoreException e) {
            return (Params[]) source;
        }
    }

    @SuppressWarnings("unchecked")
    private Params[] newParams(int length) {
        return (Params[]) Array.newInstance(paramsClass(getClass()), length);
    }

    /** The class bound to Params by the subclass chain, or Object when it is left generic. */
    private static Class<?> paramsClass(Class<?> type) {
        for (Class<?> c = type; c != null && c != CustomAsyncTask.class; c = c.getSuperclass()) {
            Type parent = c.getGenericSuperclass();
            if (parent instanceof ParameterizedType
                    && ((ParameterizedType) parent).getRawType() == CustomAsyncTask.class) {
                Type arg = ((ParameterizedType) parent).getActualTypeArguments()[0];
                if (arg instanceof Class) return (Class<?>) arg;
                if (arg instanceof ParameterizedType && ((ParameterizedType) arg).getRawType() instanceof Class) {
                    return (Class<?>) ((ParameterizedType) arg).getRawType();
                }
                return Object.class;
            }
        }
        return Object.class;
    }

    private static ExecutorService newPool() {
        final AtomicInteger count = new AtomicInteger();
        ThreadFactory factory = runnable -> {
            Thread thread = new Thread(runnable, "CustomAsyncTask #" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
        ThreadPoolExecutor pool = new ThreadPoolExecutor(8, 8, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), factory);
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }
}
