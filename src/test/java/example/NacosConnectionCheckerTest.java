/*
 * Runs NacosConnectionChecker against a local NacosStandIn server. Each test builds its own
 * non-web application context from command-line arguments. With the checker enabled and the server
 * reachable, exactly one checker bean exists, the context stays active, and no not-connected
 * message is printed. Turning the enabled property off removes the bean.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obdanix.components.nacos.NacosConnectionChecker;

import java.net.ServerSocket;

import nacos.NacosStandIn;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * NacosConnectionChecker against the Nacos stand-in of stubs/ (the exit branch is not run here:
 * it would end the test JVM, which fails the build).
 */
@ExtendWith(OutputCaptureExtension.class)
class NacosConnectionCheckerTest {

    @Test
    void connectedCheckLeavesTheApplicationRunning(CapturedOutput output) throws Exception {
        int grpcPort;
        // Binding port 0 asks the system for a free port, which is released right away for the
        // server to use.
        try (ServerSocket socket = new ServerSocket(0)) {
            grpcPort = socket.getLocalPort();
        }
        // The Nacos 2.x client reaches gRPC at the server port plus 1000, so the HTTP port is
        // placed 1000 below the free port.
        int nacosPort = grpcPort - 1000;
        NacosStandIn standIn = new NacosStandIn(nacosPort).start();
        try (ConfigurableApplicationContext context = application(
                "--spring.cloud.nacos.discovery.server-addr=127.0.0.1:" + nacosPort)) {
            assertEquals(1, context.getBeanNamesForType(NacosConnectionChecker.class).length);
            assertTrue(context.isActive());
            assertFalse(output.getAll().contains("Nacos client not connected"));
        } finally {
            standIn.stop();
        }
    }

    @Test
    void disabledCheckerIsAbsent() {
        try (ConfigurableApplicationContext context = application("--app.nacos.connection.enabled=false")) {
            assertEquals(0, context.getBeanNamesForType(NacosConnectionChecker.class).length);
        }
    }

    private static ConfigurableApplicationContext application(String argument) {
        // NONE skips the embedded web server; callers close the returned context with
        // try-with-resources.
        return new SpringApplicationBuilder(ExampleApplication.class).web(WebApplicationType.NONE).run(argument);
    }
}
