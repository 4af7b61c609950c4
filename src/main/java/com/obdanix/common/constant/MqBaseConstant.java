package com.obdanix.common.constant;

/**
 * @description : 消息队列常量--针对公共使用
 */
public class MqBaseConstant
{
    /**
     * 队列名称
     */
    public static final String QUEUE_NAME = "Queue";

    /**
     * 交换机名称
     */
    public static final String EXCHANGE_NAME = "Exchange";

    /**
     * 绑定交换机名称
     */
    public static final String BINDING_EXCHANGE_NAME = "bindingExchange";

    /**
     * RabbitMQ Bean类 服务名称
     */
    public static final String RABBIT_ADMIN = "RabbitAdmin";

}
