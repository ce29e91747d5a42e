// Stand-in for Baidu's statistics SDK: its push platforms, in its order.
package com.baidu.mobstat;

public class MtjConfig {
    public enum PushPlatform { BAIDUYUN, JIGUANG, GETUI, HUAWEI, XIAOMI, UMENG, XINGE, ALIYUN, OPPO, MEIZU }
}
