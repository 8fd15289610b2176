/*
 * Runs tasks asynchronously on one shared cached pool of daemon threads named sihc-task-N. A
 * task's runtime exception is logged with its task type instead of being rethrown.
 */
package kd.sihc.soebs.business.thread;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;

/** 共享的异步任务线程池 */
public class SIHCThreadExecutor {

    private static final Log LOG = LogFactory.getLog(SIHCThreadExecutor.class);

    /**
     * Daemon threads do not keep the JVM alive; idle threads are reused, else a new one starts.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool(
            new ThreadFactoryBuilder().setNameFormat("sihc-task-%d").setDaemon(true).build());

    public static void execute(Runnable task, SIHCUnifiedTaskTypeEnum taskType) {
        POOL.execute(() -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                LOG.error("task {} failed", taskType, e);
            }
        });
    }
}
