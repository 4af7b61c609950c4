/*
 * Minimal Spring Boot host that the integration tests start. It enables the soft-dog licence
 * feature under the application name "NAME" and exposes GET /hello through a controller built on
 * BaseController.
 */
package example;

import com.obdanix.softdog.annotation.EnableAppSoftDog;
import com.obdanix.web.controller.BaseController;
import com.obdanix.web.domain.result.ResultVo;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Example host application: it adds the starter the way a user's application does.
 */
@SpringBootApplication
@EnableAppSoftDog("NAME")
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    /**
     * As a nested class in the scanned package, it is picked up as a controller. Without a
     * licence, the gate answers this endpoint with 401 before success() is reached, as the
     * integration test shows.
     */
    @RestController
    static class HelloController extends BaseController {

        @GetMapping("/hello")
        public ResultVo<String> hello() {
            return success("hello");
        }
    }
}
