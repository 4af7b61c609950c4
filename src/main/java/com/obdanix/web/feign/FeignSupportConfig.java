/*
 * Spring configuration that supplies the Feign building blocks: a prototype builder with a plain
 * HTTP client, an encoder and a decoder both bound to the injected Jackson ObjectMapper, and the
 * header interceptor. Because both the encoder and the decoder use that mapper, Feign request and
 * response bodies are written and read with the same Jackson settings as the rest of the
 * application.
 */
package com.obdanix.web.feign;

import com.fasterxml.jackson.databind.ObjectMapper;

import feign.Client;
import feign.Feign;
import feign.RequestInterceptor;
import feign.codec.Decoder;
import feign.codec.Encoder;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.ObjectFactory;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.http.HttpMessageConverters;
import org.springframework.cloud.openfeign.support.HttpMessageConverterCustomizer;
import org.springframework.cloud.openfeign.support.ResponseEntityDecoder;
import org.springframework.cloud.openfeign.support.SpringDecoder;
import org.springframework.cloud.openfeign.support.SpringEncoder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Scope;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;

/**
 * Feign support config.
 *
 */
@Slf4j
@Configuration
public class FeignSupportConfig {

    /**
     * Prototype scope gives each client its own builder, and ConditionalOnMissingBean lets an
     * application-defined builder replace this one. The null arguments mean no custom SSL socket
     * factory or hostname verifier is set.
     */
    @Bean
    @Scope("prototype")
    @ConditionalOnMissingBean
    public Feign.Builder feignBuilder() {
        return Feign.builder().client(new Client.Default(null, null));
    }

    @Bean
    public Encoder feignEncoder(final ObjectMapper jacksonObjectMapper) {
        // The converter list holds only this Jackson converter, so no other converter can take
        // over a body that Jackson cannot write.
        final HttpMessageConverter<?> jacksonConverter = new MappingJackson2HttpMessageConverter(
                jacksonObjectMapper);
        final ObjectFactory<HttpMessageConverters> objectFactory = () -> new HttpMessageConverters(
                jacksonConverter);
        return new SpringEncoder(objectFactory);
    }

    @Bean
    public Decoder feignDecoder(
            final ObjectMapper jacksonObjectMapper,
            final ObjectProvider<HttpMessageConverterCustomizer> customizers) {
        final HttpMessageConverter<?> jacksonConverter = new MappingJackson2HttpMessageConverter(
                jacksonObjectMapper);
        final ObjectFactory<HttpMessageConverters> objectFactory = () -> new HttpMessageConverters(
                jacksonConverter);
        // ResponseEntityDecoder wraps the Spring decoder so client methods can also return
        // ResponseEntity, and the provided customizers can still adjust the converters.
        return new ResponseEntityDecoder(new SpringDecoder(objectFactory, customizers));
    }

    @Bean
    public RequestInterceptor requestInterceptor() {
        return new CommonFeignHeaderInterceptor();
    }

}
