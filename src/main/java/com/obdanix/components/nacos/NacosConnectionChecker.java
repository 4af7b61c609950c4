package com.obdanix.components.nacos;

import cn.hutool.core.thread.ThreadUtil;

import com.alibaba.nacos.api.NacosFactory;
import com.alibaba.nacos.api.config.ConfigService;
import com.alibaba.nacos.api.exception.NacosException;
import com.obdanix.components.condition.NacosConnectionCondition;

import jakarta.annotation.PostConstruct;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Conditional;
import org.springframework.stereotype.Component;

/**
 * Nacos 客户端连接检查器
 * 在应用启动时检查Nacos服务端是否连接正常
 */
@Slf4j
@Conditional(NacosConnectionCondition.class) // 使用自定义条件
@Component
public class NacosConnectionChecker {

    /**
     * Nacos 服务地址
     */
    @Value("${spring.cloud.nacos.discovery.server-addr}")
    private String nacosServerAddr;

    /**
     * 检查Nacos服务端连接
     */
    @PostConstruct
    public void checkNacosConnection() {
        try {
            // 创建Nacos配置服务客户端
            ConfigService configService = NacosFactory.createConfigService(nacosServerAddr);

            // 检查服务端状态
            String status = configService.getServerStatus();
            // 客户端只用于这次检查, 关闭它的线程和连接
            configService.shutDown();

            // Any status other than exactly "UP" is treated as unreachable and shuts the
            // application down.
            if (!status.equals("UP")) {
                //系统直接退出
                nacosSystemExit();
            }

        } catch (NacosException e) {
            // A client that cannot be created or queried takes the same exit path as a server that
            // is not up.
            log.error("Failed to connect to Nacos server: {}", e.getMessage(), e);
            //系统直接退出
            nacosSystemExit();

        }
    }

    /**
     * 系统退出
     */
    private void nacosSystemExit() {
        log.error("Nacos client not connected, system will exit and restart.");
        // The exit runs on a pooled thread, so this startup callback returns instead of never
        // returning from System.exit. The exit code is 1, so a supervisor sees a failure and
        // restarts the application.
        ThreadUtil.execute(() -> System.exit(1));
    }
}
