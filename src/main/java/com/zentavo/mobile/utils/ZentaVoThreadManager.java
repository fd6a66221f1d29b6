/*
 * A cached pool: idle threads are reused, and a new thread is created whenever all threads are
 * busy.
 */
package com.zentavo.mobile.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 后台线程池：阻塞的网络请求都放在这里，任务可并行。
 */
public class ZentaVoThreadManager {

	public static final Executor THREAD_POOL_EXECUTOR = Executors.newCachedThreadPool();
}
