/*
 * Runs timed jobs on one shared Hutool Scheduler, created once with second-level cron matching and
 * a new virtual thread per task run. Every schedule overload ends in the id-based pattern
 * overload, which swaps out any task with the same id, registers the new one and starts the
 * scheduler on first use. deschedule removes a task and stops the scheduler once it holds no
 * tasks. The schedule and deschedule methods are synchronized, so the checks on empty and started
 * state don't interleave with each other. toCron turns a plain interval in seconds into a coarse
 * cron pattern.
 */
package com.obdanix.common.utils;

import cn.hutool.core.lang.Assert;
import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.cron.Scheduler;
import cn.hutool.cron.task.Task;

import java.util.concurrent.Executors;

import lombok.extern.slf4j.Slf4j;

/**
 * cron定时调度帮助类
 */
@Slf4j
public class CronUtils {


    /**
     * 定时器
     */
    private static final Scheduler scheduler = createScheduler();

    /**
     * Each call returns a new, separate scheduler. The shared static field calls it only once.
     */
    public static Scheduler createScheduler() {
        Scheduler sched = new Scheduler();
        // 支持秒级别定时任务
        sched.setMatchSecond(true);
        // 使用虚拟线程
        sched.setThreadExecutor(Executors.newVirtualThreadPerTaskExecutor());
        return sched;
    }

    /**
     * 调度任务,使用随机生成的id
     *
     * @param pattern cron 表达式
     * @param task    任务
     * @return 定时器
     */
    public static synchronized Scheduler schedule(final String pattern, final Task task) {
        // A fresh random id means each call adds a new task rather than replacing one.
        return schedule(IdUtil.fastUUID(), pattern, task);
    }

    /**
     * 调度任务,相同id的已有任务会被替换
     *
     * @param id      调度任务id, 仅在该Scheduler中有效的唯一ID。
     * @param pattern cron 表达式
     * @param task    任务
     * @return 定时器
     */
    public static synchronized Scheduler schedule(final String id, final String pattern, final Task task) {
        Assert.notBlank(id, "定时调度id不能为空");
        Assert.notBlank(pattern, "cron计划模式pattern不能为空");
        Assert.notNull(task, "回调定时任务task不能为空");
        //幂等操作
        scheduler.deschedule(id);
        scheduler.schedule(id, pattern, task);
        // The scheduler starts lazily after its first task, and it starts again here after
        // deschedule stopped it.
        if (!scheduler.isStarted()) {
            scheduler.start();
        }
        return scheduler;
    }

    /**
     * 调度任务
     *
     * @param id      调度任务id, 仅在该Scheduler中有效的唯一ID。
     * @param seconds 间隔多少秒
     * @param task    任务
     * @return 定时器
     */
    public static synchronized Scheduler schedule(final String id, final int seconds, final Task task) {
        return schedule(id, toCron(seconds), task);
    }

    /**
     * 调度任务
     *
     * @param seconds 间隔多少秒
     * @param task    任务
     * @return 定时器
     */
    public static synchronized Scheduler schedule(final int seconds, final Task task) {
        return schedule(toCron(seconds), task);
    }

    /**
     * 删除指定id的任务,无任务时停止定时器
     *
     * @param id 调度任务id
     * @return 是否删除成功
     */
    public static synchronized boolean deschedule(final String id) {
        Assert.notBlank(id, "定时调度id不能为空");
        boolean ret = scheduler.descheduleWithStatus(id);
        // Stopping when empty leaves no idle scheduler running. The result still tells whether the
        // id existed.
        if (scheduler.isEmpty()) {
            if (scheduler.isStarted()) {
                scheduler.stop();
            }
        }
        return ret;
    }

    /**
     * 定时器状态
     *
     * @return boolean
     */
    public static boolean isStartedScheduler() {
        return scheduler.isStarted();
    }

    /**
     * 把秒间隔转换成相应的cron表达式,天级间隔最大为31天
     *
     * @param seconds 间隔秒
     * @return cron表达式
     */
    public static String toCron(int seconds) {
        if (seconds <= 0) {
            seconds = 30;
        }
        if (seconds <= 60) {
            return StrUtil.format("*/{} * * * * ?", seconds);
        }
        if (seconds <= 3600) {
            int minutes = (int) Math.round((double) seconds / 60);
            minutes = Math.max(1, minutes);
            return StrUtil.format("0 */{} * * * ?", minutes);
        }
        if (seconds <= 24 * 3600) {
            int hours = (int) Math.round((double) seconds / 3600);
            hours = Math.max(1, hours);
            return StrUtil.format("0 0 */{} * * ?", hours);
        }
        int days = (int) Math.round((double) seconds / (24 * 3600));
        days = Math.max(1, days);
        if (days > 31) {
            log.info("天级间隔超过31天,已自动调整为31天");
            days = 31;
        }
        return StrUtil.format("0 0 0 */{} * ?", days);
    }


}
