/*
 * A lazily created singleton owns one ThreadPoolExecutor, and addRunnable hands each task to it to
 * run asynchronously.
 */
package com.lorvotro.gxlinmu.utils

import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ThreadPoolManager private constructor() {
    private val mPool: ThreadPoolExecutor
    fun addRunnable(runnable: Runnable?) {
        // ThreadPoolExecutor.execute throws NullPointerException for a null runnable.
        mPool.execute(runnable)
    }

    companion object {
        /**
         * 单例
         */
        //放在此处是单例懒加载模式
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED){ThreadPoolManager() }
    }

    /**
     * The deque is unbounded, so once 100 tasks are running, further tasks wait in the queue
     * instead of being rejected.
     */
    init {
        //核心与最大线程数均为100，空闲线程（含核心线程）3秒后回收
        mPool = ThreadPoolExecutor(
            100,
            100,
            3,
            TimeUnit.SECONDS,
            LinkedBlockingDeque()
        )
        mPool.allowCoreThreadTimeOut(true)
    }
}
