package com.valdevik.sthomejs.net;

/**
 * 服务器接口地址管理
 */
public class UrlAddress {

    /*
     * 主地址接口
     */
        public static String URL = System.getProperty("sthomejs.url", "http://app.homeservice.example/");




    //文件
    public static String UPLOAD = URL + "/api/common/upload";
    //修改用户头像
    public static String USERPHOTO = "/api/user/photo";
    //修改用户融云昵称
    public static String NIKENAME = "/api/user/nickname";
    //手动修改用户名
    public static String REALNAME = "/api/user/realname";
    //上传用户头像列表
    public static String SAVEALBUM = "/api/user/saveAlbum";
    //用户详情
    public static String USERDETAIL = "/api/user/detail";

    //职称
    public static String JOBTITLE = "/api/user/jobTitle";

    //简介
    public static String INTRODUCTION = "/api/user/introduction";
    //服务距离
    public static String SERVICEDISTANCE = "/api/user/serviceDistance";
    //健康证号码
    public static String HEALTHCARD = "/api/user/healthCard";
    //工作证号码
    public static String WORKINGCARD = "/api/user/workingCard";

    /**
     * 获取字典表中数据
     */
    public static String GETDICTLISTBYTYPE = "/api/common/getDictListByType";

    /**
     * 验证码登录
     */

    public static String VALIDCODELOGIN = "/api/user/validCodeLogin";
    /**
     * 验证码
     */
    public static String SENDVALIDCODE = "/api/common/sendValidCode";

    /**
     * 一键登录
     */
    public static String oneKeyLogin = "/api/user/onekeyLogin";
    /**
     * 查询当前用户的营业时间 服务时间设置
     */
    public static String SERVICEHOUR = "/api/user/servicehour";
    /**
     * 设置用户营业时间
     */
    public static String BUSYHOUR = "/api/user/busyhour";
    /**
     * 获取用户标签
     */
    public static String USERTAG = "/api/user/tag";
    /**
     * 用户订单--所有信息
     */
    public static String ORDERLIST = "/api/order/list";
    /**
     * 座驾----》接单
     */
    public static String ORDERORDER = "/api/order/order";
    /**
     * 拒绝接单
     */
    public static String ORDERSTART = "/api/order/start";
    /**
     * 规格信息
     */
    public static String MESSAGEITEMLIST = "/api/massageItem/list";
    /**
     * 账单删除订单
     */
    public static String ORDERDELETE = "/api/order/delete";
    /**
     * 语音认证
     */
    public static String USERDOIT = "/api/user/doit";
    /**
     * 定位
     */
    public static String USERPOSITION = "/api/user/position";

    /**
     * 升级版本
     */
    public static String VERSIONLATEST = "/api/common/version/latest";
    /**
     * 技师订单可选项目
     */
    public static String LISTBYMECHNIC = "/api/massageItem/listByMechanic";
    /**
     * 服务区域下的类型（主页面）
     */
    public static String COMMONAREA = "/api/common/area";
    /**
     * 获取我的服务区域
     */
    public static String USERAREA = "/api/user/area";

    /**
     * 订单前往---状态改变，获取导航
     */
    public static String ORDERGO = "/api/order/go";
    /**
     * 订单详情信息
     */
    public static String ORDERGET = "/api/order/get";
    /**
     * 故障设备提交
     */
    public static String BAOJING = "/api/user/alarm";
    /**
     * 渠道
     */
    public static String CHANNEL = "/api/channel";
    /**
     * 服务协议
     */
    public static String FUWUXIEYI = URL + "/f/page/client?name=服务协议";
    /**
     * 隐私政策
     */
    public static String YINSIZHENGCE = URL + "/f/page/client?name=隐私政策";
    /**
     * 获取图形验证码
     */
    public static String getAsync = "/api/common/captcha";
    /**
     * 验证图形验证码
     */
    public static String checkAsync = "/api/common/captcha/check";

    /*----------------------------------------拉黑-------------------------------------------*/

    /**
     * 拉黑
     */
    public static String ADDBLACKLIST = "/api/blacklist";
    /**
     * 修改用户工作情况,加入工商所须填写 实名认证
     */
    public static String JOINMERCHANT = "/api/user/joinMerchant";
    /**
     * 退出工商所
     */
    public static String SECEDEMERCHANT = "/api/user/secedeMerchant";

}
