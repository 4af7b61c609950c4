/*
 * Cleans strings in two ways: it turns a file path into a normalized relative path, and it strips
 * shell-special characters from a command string. Blank input, including null, is returned as it
 * is.
 */
package com.obdanix.common.utils;

import cn.hutool.core.util.StrUtil;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @desc 安全工具类：防止路径遍历攻击、防止命令注入攻击。
 */
public class SanitizeUtils {
    /**
     * 清理文件路径，规范化为不含 .. 的相对路径。
     * @param filePath 用户输入的文件路径
     * @return 清理后的文件路径
     */
    public static String sanitizeFilePath(String filePath) {
        if (StrUtil.isBlank(filePath)) {
            return filePath;
        }

        // 规范化路径: 从根目录解析后去掉根目录, 开头的 .. 和绝对路径都不能离开调用方的目录
        Path root = Paths.get("/");
        // Resolving against root and then relativizing keeps the result relative: "a/../../b"
        // becomes "/b" and then "b", and "/var/x" becomes "var/x".
        Path path = root.resolve(filePath);
        Path normalizedPath = root.relativize(path.normalize());

        return normalizedPath.toString();
    }


    // 定义需要排除的特殊字符
    private static final String SPECIAL_CHARS_REGEX = "[#&;`|*?~<>^()\\[\\]{}$'\\r\\n\\t\"]";

    // 清理命令输入，移除特殊字符，防止命令注入攻击。
    public static String sanitizeCommand(String command) {
        if (StrUtil.isBlank(command)) {
            return command;
        }

        // 编译正则表达式模式
        Pattern pattern = Pattern.compile(SPECIAL_CHARS_REGEX);

        // 创建匹配器
        Matcher matcher = pattern.matcher(command);

        // 替换不需要的字符为空字符串
        return matcher.replaceAll("");
    }
}
