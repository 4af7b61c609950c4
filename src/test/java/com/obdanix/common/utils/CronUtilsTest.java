/*
 * Tests CronUtils scheduling and removing a task by id, and turning a number of seconds into a
 * cron expression.
 */
package com.obdanix.common.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class CronUtilsTest {

    @Test
    void scheduleRunsTheTaskAndDescheduleStopsTheEmptyScheduler() throws Exception {
        CountDownLatch ran = new CountDownLatch(1);
        // An every-second expression, so the latch should count down within the 5-second wait.
        CronUtils.schedule("cron-test", "* * * * * ?", ran::countDown);
        try {
            assertTrue(CronUtils.isStartedScheduler());
            assertTrue(ran.await(5, TimeUnit.SECONDS));
        } finally {
            // Inside finally, so the job is removed even when an assertion fails.
            assertTrue(CronUtils.deschedule("cron-test"));
        }
        // Removing the only job leaves the scheduler stopped; removing it again gives false.
        assertFalse(CronUtils.isStartedScheduler());
        assertFalse(CronUtils.deschedule("cron-test"));
    }

    @Test
    void toCronPicksTheUnitByRange() {
        assertEquals("*/30 * * * * ?", CronUtils.toCron(0));
        assertEquals("*/45 * * * * ?", CronUtils.toCron(45));
        assertEquals("0 */2 * * * ?", CronUtils.toCron(120));
        assertEquals("0 0 */2 * * ?", CronUtils.toCron(7200));
        assertEquals("0 0 0 */2 * ?", CronUtils.toCron(2 * 24 * 3600));
        // Forty days still uses the day field, giving every 31 days.
        assertEquals("0 0 0 */31 * ?", CronUtils.toCron(40 * 24 * 3600));
    }
}
