/*
 * Holds the int, string, boolean and name forms of the system's two-state flags, plus a few type
 * codes and the root parent id. The forms cover true/false, success/fail, deleted, enabled,
 * on/off, lock, VIP, invalid and inner/outer, and sex has int and name forms only. Each string
 * form is the decimal text of its int, such as "0" or "1". In most pairs the int 0 goes with
 * boolean true, for example TRUE = 0 with TRUE_BOOLEAN true. The deleted pair differs: DELETED is
 * 1 with DELETED_BOOLEAN true. The enums in common.enums build their constants from these values.
 */
package com.obdanix.common.constant;

import cn.hutool.core.util.StrUtil;

/**
 * @description : 系统常量--针对在使用过程值为枚举值的定义
 */
public class SysConstant
{
    /**
     * TRUE, SUCCESS, ON, LOCK, VIP, INNER, PARENT_ID_ROOT and TYPE0 all derive from ZERO, so
     * changing it moves all of them at once. DELETED, ENABLED, INVALID and the sex codes are
     * written as literals and would not follow such a change.
     */
    private static final int ZERO   = 0;
    /**
     * ONE is the second side of most pairs: FALSE, FAIL, OFF, UNLOCK, NON_VIP, OUTER, and also
     * TYPE1. TYPE2 to TYPE5 come from VALUE2 to VALUE5 instead.
     */
    private static final int ONE    = 1;

    /**
     * 初始值
     */
    public static final int VALUE0 = 0;

    /**
     * 初始值
     */
    public static final int VALUE1 = 1;

    /**
     * 初始值
     */
    public static final int VALUE2 = 2;

    /**
     * 初始值
     */
    public static final int VALUE3 = 3;

    /**
     * 初始值
     */
    public static final int VALUE4 = 4;

    /**
     * 初始值
     */
    public static final int VALUE5 = 5;

    /**
     * 初始值
     */
    public static final int VALUE6 = 6;

    /**
     * 初始值
     */
    public static final int VALUE7 = 7;

    /**
     * 初始值
     */
    public static final int VALUE8 = 8;

    /**
     * 初始值
     */
    public static final int VALUE9 = 9;

    /**
     * 初始值
     */
    public static final int VALUE10 = 10;

    /**
     * true
     */
    public static final int TRUE = ZERO;

    /**
     * false
     */
    public static final int FALSE = ONE;

    /**
     * true-字符串
     */
    public static final String TRUE_STR = StrUtil.toString(ZERO);

    /**
     * false-字符串
     */
    public static final String FALSE_STR = StrUtil.toString(ONE);

    /**
     * true-bool
     */
    public static final boolean TRUE_BOOLEAN = true;

    /**
     * false-bool
     */
    public static final boolean FALSE_BOOLEAN = !TRUE_BOOLEAN;

    /**
     * true-名称
     */
    public static final String TRUE_NAME = "true";

    /**
     * false-名称
     */
    public static final String FALSE_NAME = "false";

    /**
     * 成功
     */
    public static final int SUCCESS = ZERO;

    /**
     * 失败
     */
    public static final int FAIL = ONE;

    /**
     * 成功-字符串
     */
    public static final String SUCCESS_STR = StrUtil.toString(ZERO);

    /**
     * 失败-字符串
     */
    public static final String FAIL_STR = StrUtil.toString(ONE);

    /**
     * 成功-bool
     */
    public static final boolean SUCCESS_BOOLEAN = true;

    /**
     * 失败-bool
     */
    public static final boolean FAIL_BOOLEAN = !SUCCESS_BOOLEAN;

    /**
     * 成功-名称
     */
    public static final String SUCCESS_NAME = "success";

    /**
     * 失败-名称
     */
    public static final String FAIL_NAME = "fail";

    /**
     * 删除
     */
    public static final int DELETED = 1;

    /**
     * 不删除
     */
    public static final int UNDELETED = 0;

    /**
     * 删除-字符串
     */
    public static final String DELETED_STR = StrUtil.toString(DELETED);

    /**
     * 不删除-字符串
     */
    public static final String UNDELETED_STR = StrUtil.toString(UNDELETED);

    /**
     * 删除-bool
     */
    public static final boolean DELETED_BOOLEAN = true;

    /**
     * 不删除-bool
     */
    public static final boolean UNDELETED_BOOLEAN = !DELETED_BOOLEAN;

    /**
     * 删除-名称
     */
    public static final String DELETED_NAME = "deleted";

    /**
     * 不删除-名称
     */
    public static final String UNDELETED_NAME = "undeleted";

    /**
     * 启用
     */
    public static final int ENABLED = 0;

    /**
     * 禁用
     */
    public static final int DISABLED = 1;

    /**
     * 启用-字符串
     */
    public static final String ENABLED_STR = StrUtil.toString(ENABLED);

    /**
     * 禁用-字符串
     */
    public static final String DISABLED_STR = StrUtil.toString(DISABLED);

    /**
     * 启用-bool
     */
    public static final boolean ENABLED_BOOLEAN = true;

    /**
     * 禁用-bool
     */
    public static final boolean DISABLED_BOOLEAN = !ENABLED_BOOLEAN;

    /**
     * 启用-名称
     */
    public static final String ENABLED_NAME = "enabled";

    /**
     * 禁用-名称
     */
    public static final String DISABLED_NAME = "disabled";

    /**
     * 打开
     */
    public static final int ON = ZERO;

    /**
     * 关闭
     */
    public static final int OFF = ONE;

    /**
     * 打开-字符串
     */
    public static final String ON_STR = StrUtil.toString(ON);

    /**
     * 关闭-字符串
     */
    public static final String OFF_STR = StrUtil.toString(OFF);

    /**
     * 打开-bool
     */
    public static final boolean ON_BOOLEAN = true;

    /**
     * 关闭-bool
     */
    public static final boolean OFF_BOOLEAN = !ON_BOOLEAN;

    /**
     * 打开-名称
     */
    public static final String ON_NAME = "on";

    /**
     * 关闭-名称
     */
    public static final String OFF_NAME = "off";

    /**
     * 锁定
     */
    public static final int LOCK = ZERO;

    /**
     * 解锁
     */
    public static final int UNLOCK = ONE;

    /**
     * 锁定-字符串
     */
    public static final String LOCK_STR = StrUtil.toString(LOCK);

    /**
     * 解锁-字符串
     */
    public static final String UNLOCK_STR = StrUtil.toString(UNLOCK);

    /**
     * 锁定-bool
     */
    public static final boolean LOCK_BOOLEAN = true;

    /**
     * 解锁-bool
     */
    public static final boolean UNLOCK_BOOLEAN = !LOCK_BOOLEAN;

    /**
     * 锁定-名称
     */
    public static final String LOCK_NAME = "lock";

    /**
     * 解锁-名称
     */
    public static final String UNLOCK_NAME = "unlock";

    /**
     * 父ID 根
     */
    public static final int PARENT_ID_ROOT = ZERO;

    /**
     * 类型: 0 => 无 针对简单级别状态或指代
     */
    public static final int TYPE0 = ZERO;

    /**
     * 类型: 1 => 一
     */
    public static final int TYPE1 = ONE;

    /**
     * 类型: 2 => 二
     */
    public static final int TYPE2 = VALUE2;

    /**
     * 类型: 3 => 三
     */
    public static final int TYPE3 = VALUE3;

    /**
     * 类型: 4 => 四
     */
    public static final int TYPE4 = VALUE4;

    /**
     * 类型: 5 => 五
     */
    public static final int TYPE5 = VALUE5;

    /**
     * 会员
     */
    public static final int VIP = ZERO;

    /**
     * 非会员
     */
    public static final int NON_VIP = ONE;

    /**
     * 判断是否根-parentId
     *
     * @param parentId
     * @return
     */
    public static boolean isParentIdRoot(int parentId)
    {
        // Root means exactly parentId 0. For example, isParentIdRoot(0) is true, while
        // isParentIdRoot(5) and isParentIdRoot(-1) are false.
        return PARENT_ID_ROOT == parentId;
    }

    /**
     * 判断是否非根-parentId
     *
     * @param parentId
     * @return
     */
    public static boolean isNonParentIdRoot(int parentId)
    {
        // This is the exact negation of isParentIdRoot, so any nonzero id counts as non-root,
        // negatives included.
        return PARENT_ID_ROOT != parentId;
    }

    /**
     * 会员-字符串
     */
    public static final String VIP_STR = StrUtil.toString(VIP);

    /**
     * 非会员-字符串
     */
    public static final String NON_VIP_STR = StrUtil.toString(NON_VIP);

    /**
     * 会员-bool
     */
    public static final boolean VIP_BOOLEAN = true;

    /**
     * 非会员-bool
     */
    public static final boolean NON_VIP_BOOLEAN = !VIP_BOOLEAN;

    /**
     * 会员-名称
     */
    public static final String VIP_NAME = "vip";

    /**
     * 非会员-名称
     */
    public static final String NON_VIP_NAME = "nonVip";

    /**
     * 性别-男
     */
    public static final int SEX_MALE = 0;

    /**
     * 性别-女
     */
    public static final int SEX_FEMALE = 1;

    /**
     * 性别-未知
     */
    public static final int SEX_UNKNOWN = 3;

    /**
     * 性别-男-名称
     */
    public static final String SEX_MALE_NAME = "男";

    /**
     * 性别-女-名称
     */
    public static final String SEX_FEMALE_NAME = "女";

    /**
     * 性别-未知-名称
     */
    public static final String SEX_UNKNOWN_NAME = "未知";

    /**
     * 无效
     */
    public static final int INVALID = 0;

    /**
     * 非无效
     */
    public static final int NON_INVALID = 1;

    /**
     * 无效-字符串
     */
    public static final String INVALID_STR = StrUtil.toString(INVALID);

    /**
     * 非无效-字符串
     */
    public static final String NON_INVALID_STR = StrUtil.toString(NON_INVALID);

    /**
     * 无效-bool
     */
    public static final boolean INVALID_BOOLEAN = true;

    /**
     * 非无效-bool
     */
    public static final boolean NON_INVALID_BOOLEAN = !INVALID_BOOLEAN;

    /**
     * 无效-名称
     */
    public static final String INVALID_NAME = "invalid";

    /**
     * 非无效-名称
     */
    public static final String NON_INVALID_NAME = "nonInvalid";

    /**
     * 内部
     */
    public static final int INNER = ZERO;

    /**
     * 外部
     */
    public static final int OUTER = ONE;

    /**
     * 内部-字符串
     */
    public static final String INNER_STR = "0";


    /**
     * 外部-字符串
     */
    public static final String OUTER_STR = "1";

    /**
     * 内部-bool
     */
    public static final boolean INNER_BOOLEAN = true;

    /**
     * 外部-bool
     */
    public static final boolean OUTER_BOOLEAN = !INNER_BOOLEAN;

    /**
     * 内部-名称
     */
    public static final String INNER_NAME = "inner";

    /**
     * 外部-名称
     */
    public static final String OUTER_NAME = "outer";


    /**
     * 字符串-->bool
     *
     * @param value
     * @return
     */
    public static boolean strToBoolean(String value)
    {
        // Only the exact lowercase text "true" (TRUE_NAME) gives true. "TRUE", " true" and null
        // all give false, because the comparison is case-sensitive and calling equals on the
        // constant tolerates null. The numeric TRUE_STR form "0" is not recognised either, so
        // strToBoolean("0") returns false.
        return TRUE_NAME.equals(value);
    }


}
