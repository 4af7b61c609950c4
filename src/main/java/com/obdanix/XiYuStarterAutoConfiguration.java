/*
 * Registers a Spring component that scans the com.obdanix package and exposes an Executor bean
 * that runs tasks on virtual threads.
 */
package com.obdanix;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import lombok.extern.slf4j.Slf4j;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.stereotype.Component;

/**
 * @description : 自动装载
 */
@Slf4j
@Component
@ComponentScan({"com.obdanix"})
public class XiYuStarterAutoConfiguration
{
    /**
     * 创建虚拟线程的线程池
     *
     * @return
     */
    @Bean
    public Executor virtualThreadExecutor() {
        // Each submitted task gets its own new virtual thread, with no pool size or queue limit.
        return Executors.newVirtualThreadPerTaskExecutor();
    }

}
