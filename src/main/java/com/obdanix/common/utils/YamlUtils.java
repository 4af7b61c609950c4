/*
 * Converts a JSON string to YAML by parsing it into a Jackson tree and writing that tree with a
 * YAML mapper. Any failure, including malformed JSON, is logged together with the input and
 * returns null instead of throwing.
 */
package com.obdanix.common.utils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory;
import com.fasterxml.jackson.dataformat.yaml.YAMLGenerator;
import com.fasterxml.jackson.dataformat.yaml.YAMLMapper;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public class YamlUtils {

    public static String convertJsonToYaml(String json) {
        try {
            //使用Jackson的ObjectMapper解析JSON
            ObjectMapper jsonMapper = new ObjectMapper();
            JsonNode jsonNode = jsonMapper.readTree(json);

            //使用YAML生成器将节点转换为YAML字符串
            YAMLFactory yamlFactory = new YAMLFactory();
            // Turns off YAML native type-id tags in the generated output.
            yamlFactory.disable(YAMLGenerator.Feature.USE_NATIVE_TYPE_ID);
            //生成yamlString
            YAMLMapper yamlMapper = new YAMLMapper(yamlFactory);
            // With the default generator settings the output begins with a "---" document marker,
            // so {"a":1} gives "---\na: 1\n".
            return yamlMapper.writeValueAsString(jsonNode);
        } catch (Exception e) {
            log.error("convertJsonToYaml error:{};json:{}", e.getMessage(), json);
            return null;
        }
    }

}
