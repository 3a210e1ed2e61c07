/*
 * Holds static string defaults, namely a nickname and customer-service connection settings for app
 * key, project, tenant and account, all fixed at compile time.
 */
package com.mellaria.http;

public class Constant {

    public static final String DEFAULT_NICK_NAME = "demo_nick";

    //环信配置
    public static final String DEFAULT_CUSTOMER_APPKEY = "YOUR_ORG#YOUR_APP";//连接环信服务器用的appkey
    public static final String DEFAULT_PROJECT_ID = "YOUR_PROJECT_ID";//项目ID
    public static final String DEFAULT_TENANT_ID = "YOUR_TENANT_ID";//租户id
    public static final String DEFAULT_CUSTOMER_ACCOUNT = "demo_customer";
}
