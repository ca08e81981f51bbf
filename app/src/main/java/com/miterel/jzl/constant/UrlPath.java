/*
 * Central table of server endpoint URLs. The host comes from the system property jzl.host, falling
 * back to a built-in default, and each URL is assembled once during class initialization from the
 * scheme http, that host, port 8080 and a path. Because the strings are concatenated at that
 * moment, jzl.host must be set before UrlPath is first used, and reassigning BASE_URL later leaves
 * every URL unchanged. Most paths sit under /JzlCustomer/, while GET_ALL_BOOK and GET_FREE_BOOK
 * use /Magazine/.
 */
package com.miterel.jzl.constant;

public class UrlPath {
    /**
     * Package-private and declared first: static initializers run top to bottom, so this field
     * must stay above the URL fields that read it. The property value is inserted verbatim between
     * the scheme and :8080, so it should be a bare host or IP; a value such as host:9000 would
     * yield a URL with two ports.
     */
    static String BASE_URL = System.getProperty("jzl.host", "203.0.113.10");

    /**
     * Every constant follows this pattern. With jzl.host set to H, this one resolves to scheme
     * http, host H, port 8080, path /JzlCustomer/AddMakeMoneyProductFromApp.
     */
    public static String SUBMIT_MAKE_MONEY_PRODUCT = "http://" + BASE_URL +
            ":8080/JzlCustomer/AddMakeMoneyProductFromApp";
    public static String GET_MAKE_MONEY_PRODUCT = "http://" + BASE_URL +
            ":8080/JzlCustomer/GetMakeMoneyProductFromApp";
    public static String SUBMIT_GROUP_INFO = "http://" + BASE_URL +
            ":8080/JzlCustomer/AddGroupInfoFromApp";
    public static String GET_GROUP_LIST = "http://" + BASE_URL +
            ":8080/JzlCustomer/GetMyGroupListFromApp";
    public static String SUBMIT_GROUP_GONG_GAO = "http://" + BASE_URL +
            ":8080/JzlCustomer/AddGroupGongGaoFromApp";
    public static String GET_GROUP_GONGGAO_LIST = "http://" + BASE_URL +
            ":8080/JzlCustomer/GetGroupGongGaoFromApp";
    public static String GET_ALL_GROUP_GONGGAO_LIST = "http://" + BASE_URL +
            ":8080/JzlCustomer/GetAllGroupGongGaoFromApp";
    /**
     * This path ends in FromIos while its neighbours end in FromApp. Suffixes and casing vary
     * across this table (FromApp, FromAPP, FromIos), so copy paths character for character.
     */
    public static String GET_GROUP_STATION_LIST = "http://" + BASE_URL +
            ":8080/JzlCustomer/GetGroupInfoFromIos";
    public static String UPDATE_GROUP_INFO = "http://" + BASE_URL +
            ":8080/JzlCustomer/UpdateGroupInfoFromApp";
    /**
     * This is distinct from GET_GROUP_STATION_LIST: it targets GetGroupStationFromApp, not
     * GetGroupInfoFromIos.
     */
    public static String GET_STATION_LIST = "http://" + BASE_URL +
            ":8080/JzlCustomer/GetGroupStationFromApp";
    public static String GET_GROUP_MEMBER = "http://" + BASE_URL +
            ":8080/JzlCustomer/GetGroupMemberFromApp";
    public static String SUBMIT_OUT_WORK = "http://" + BASE_URL +
            ":8080/JzlCustomer/AddOutWorkFromApp";
    public static String GET_OUT_WORK = "http://" + BASE_URL +
            ":8080/JzlCustomer/GetOutWorkFromApp";
    public static String REGISTER_UESR = "http://" + BASE_URL +
            ":8080/JzlCustomer/RegisterFromAPP";
    public static String LOGIN = "http://" + BASE_URL +
            ":8080/JzlCustomer/LoginFromApp";
    public static String SUBMIT_FEEDBACK = "http://" + BASE_URL +
            ":8080/JzlCustomer/SubmitFeedbackFromApp";
    public static String GET_FIRST_PAGE = "http://" + BASE_URL + ":8080/JzlCustomer/GetFirstPageVideoFromApp";//获取首页信息
    public static String GET_TYPE_VIDEO = "http://" + BASE_URL + ":8080/JzlCustomer/GetTypeVideoFromApp";//分类下视频信息
    public static String UPDATE_USER_ICON = "http://" + BASE_URL + ":8080/JzlCustomer/UpdateUIconFromApp";//修改用户头像
    public static String UPDATE_USER_INFO = "http://" + BASE_URL + ":8080/JzlCustomer/UpdateUserInfoFromApp";//修改用户资料
    public static String GET_FRIEND_LIST = "http://" + BASE_URL + ":8080/JzlCustomer/ShuntFriendFromApp";//获取用户好友
    /**
     * Three similarly named product-list endpoints are separate: GetAllGroupProductListFromApp
     * here, GetGroupProductList for GET_KPI_KCI and GetGroupProductListAll for GET_ALL_PRODUCT.
     */
    public static String GET_GROUP_PRODUCT_LIST = "http://" + BASE_URL +
            ":8080/JzlCustomer/GetAllGroupProductListFromApp";//获取全部群任务管理列表
    public static String GET_COURSE_LIST = "http://" + BASE_URL +
            ":8080/JzlCustomer/GetProjectSureryFromApp";//获取Course列表
    public static String SHOW_OR_HIDE = "http://" + BASE_URL +
            ":8080/JzlCustomer/LetProjectHideFromApp";//设置隐藏与显示
    public static String SUBMIT_SURERY_INFO = "http://" + BASE_URL +
            ":8080/JzlCustomer/AddProjectSureryFromApp";//添加目标
    public static String DELETE_SURERY = "http://" + BASE_URL +
            ":8080/JzlCustomer/DeleteProjectFromApp";
    public static String SUBMIT_GROUP_PRODUCT = "http://" + BASE_URL +
            ":8080/JzlCustomer/AddGroupProductFromApp";//添加群任务管理
    /**
     * This shares the GetGroupMember stem with GET_GROUP_MEMBER but ends in ToProduct, making it a
     * separate endpoint.
     */
    public static String GET_GROUP_PEOPLE = "http://" + BASE_URL +
            ":8080/JzlCustomer/GetGroupMemberToProduct";//获取所有人员
    public static String GET_KPI_KCI = "http://" + BASE_URL
            + ":8080/JzlCustomer/GetGroupProductList";//获取KIP_KPI
    public static String CHECK_CODE = "http://" + BASE_URL +
            ":8080/JzlCustomer/GetTeQuanVideoFromApp";//检查特权码
    public static String TEQUAN_LIST = "http://" + BASE_URL +
            ":8080/JzlCustomer/GetTeQuanVideoList";//特权码列表
    public static String BUY_GOLD = "http://" + BASE_URL +
            ":8080/JzlCustomer/BuyGoldFromApp";//购买金钻
    public static String GET_GOLD_DETAIL = "http://" + BASE_URL +
            ":8080/JzlCustomer/GetGoldDealsFromApp";//钻石明细
    public static String GET_INTEG_DETAIL = "http://" + BASE_URL +
            ":8080/JzlCustomer/GetIntergralDealsFromApp";//等级/积分明细
    public static String SIGN = "http://" + BASE_URL +
            ":8080/JzlCustomer/AddSignGoldFromApp";//签到送积分
    public static String GET_USER_INFO = "http://" + BASE_URL +
            ":8080/JzlCustomer/GetUserInfoFromAPP";//获取用户信息
    public static String UPDATE_GROUP_PRODUCT = "http://" + BASE_URL +
            ":8080/JzlCustomer/UpdateProductInfoFromApp";//编辑任务管理阶段
    public static String GET_ALL_PRODUCT = "http://" + BASE_URL +
            ":8080/JzlCustomer/GetGroupProductListAll";//任务管理头部列表
    public static String ADD_PRODUCT_COMPLETE = "http://" + BASE_URL +
            ":8080/JzlCustomer/AddProductCompleteFromApp";//提交任务完成数据
    public static String BUY_VIDEO = "http://" + BASE_URL +
            ":8080/JzlCustomer/BuyVideoFromApp";//购买视频
    public static String ADD_VIST_COUNT = "http://" + BASE_URL +
            ":8080/JzlCustomer/AddVideoVistCountFromApp";//增加视频访问次数
    public static String GET_VIST_HISTORY = "http://" + BASE_URL +
            ":8080/JzlCustomer/GetVideoVistRecordFromApp";//获取视频访问历史次数
    public static String CHANGE_ROOT = "http://" + BASE_URL +
            ":8080/JzlCustomer/ChangeGroupRootFromApp";//移交群主
    public static String EXIT_GROUP = "http://" + BASE_URL +
            ":8080/JzlCustomer/ExitGroupFromApp";//退出群
    /**
     * Not to be confused with GET_RANK_01 further down; this one targets
     * GetGroupProductRankFromApp.
     */
    public static String GET_RANK_1 = "http://" + BASE_URL +
            ":8080/JzlCustomer/GetGroupProductRankFromApp";//群体任务管理排行榜
    public static String GROUP_ROOT = "http://" + BASE_URL +
            ":8080/JzlCustomer/GetGroupRootFromApp";//判断群主
    /**
     * There are three separate SMS paths: PostSmsCodeApp, PostSmsCodeFindPass and CheckSmsCodeApp,
     * and none of them carries the FromApp suffix.
     */
    public static String GET_SMS_CODE = "http://" + BASE_URL +
            ":8080/JzlCustomer/PostSmsCodeApp";//获取短信验证码
    public static String GET_SMS_CODE_FIND = "http://" + BASE_URL +
            ":8080/JzlCustomer/PostSmsCodeFindPass";//发送找回密码短信验证码
    public static String CHECK_SMS_CODE = "http://" + BASE_URL +
            ":8080/JzlCustomer/CheckSmsCodeApp";//校验短信验证码
    public static String FIND_PASSWORD = "http://" + BASE_URL +
            ":8080/JzlCustomer/FindBackPassFromAPP";//找回密码
    public static String DELETE_MM_PRODUCT = "http://" + BASE_URL +
            ":8080/JzlCustomer/DeleMakeMoneyProduct";//删除赚钱任务管理
    public static String GET_TOP_VIDEO = "http://" + BASE_URL
            + ":8080/JzlCustomer/GetTopVideoFromApp";//首页摇一摇
    /**
     * This and the next four constants differ only in the video-category path segment: GangWei,
     * WangDian, Chanpin, GongJu, QiTa.
     */
    public static String GET_GW_PAGE = "http://" + BASE_URL +
            ":8080/JzlCustomer/GetGangWeiVideoFromApp";//岗位分类
    public static String GET_WANG_DIAN = "http://" + BASE_URL +
            ":8080/JzlCustomer/GetWangDianVideoFromApp";
    public static String GET_CHAN_PIN = "http://" + BASE_URL +
            ":8080/JzlCustomer/GetChanpinVideoFromApp";
    public static String GET_GONG_JU = "http://" + BASE_URL +
            ":8080/JzlCustomer/GetGongJuVideoFromApp";
    public static String GET_QI_TA = "http://" + BASE_URL +
            ":8080/JzlCustomer/GetQiTaVideoFromApp";

    /**
     * GET_RANK_01 to GET_RANK_04 map in order to GetRank1FromApp through GetRank4FromApp.
     */
    public static String GET_RANK_01 = "http://" + BASE_URL +
            ":8080/JzlCustomer/GetRank1FromApp";//获取同公司上月人数排名
    public static String GET_RANK_02 = "http://" + BASE_URL +
            ":8080/JzlCustomer/GetRank2FromApp";//获取同公司好友人数排名
    public static String GET_RANK_03 = "http://" + BASE_URL +
            ":8080/JzlCustomer/GetRank3FromApp";//获取好友群内人数排名
    public static String GET_RANK_04 = "http://" + BASE_URL +
            ":8080/JzlCustomer/GetRank4FromApp";//获取公司群内人数排名

    /**
     * Shares the OutWork path stem with SUBMIT_OUT_WORK and GET_OUT_WORK.
     */
    public static String Delete_Out_Work = "http://" + BASE_URL +
            ":8080/JzlCustomer/DeleteOutWorkFromApp";//删除外出登记接口

    /**
     * Unlike most entries, this path has no FromApp or FromAPP suffix.
     */
    public static String GET_CRM_ROOT = "http://" + BASE_URL +
            ":8080/JzlCustomer/GetCRMRoot";

    /**
     * One of the two entries under /Magazine/ instead of /JzlCustomer/. GET_ALL_LOGIN_BOOK below
     * uses the same host and port but the /JzlCustomer/ context with GetLoginBookInfoFromAPP.
     */
    public static String GET_ALL_BOOK = "http://" + BASE_URL +
            ":8080/Magazine/GetBookInfoFromAPP";//获取书籍

    public static String GET_ALL_LOGIN_BOOK = "http://" + BASE_URL +
            ":8080/JzlCustomer/GetLoginBookInfoFromAPP";//获取书籍

    /**
     * Also under /Magazine/; GET_FREE_LOGIN_BOOK targets /JzlCustomer/GetLoginFreeBookInfoFromAPP
     * instead.
     */
    public static String GET_FREE_BOOK = "http://" + BASE_URL +
            ":8080/Magazine/GetFreeBookInfoFromAPP";//免费书籍列表

    public static String GET_FREE_LOGIN_BOOK = "http://" + BASE_URL +
            ":8080/JzlCustomer/GetLoginFreeBookInfoFromAPP";//免费书籍列表

    public static String BUY_AND_UPDATE = "http://" + BASE_URL +
            ":8080/JzlCustomer/BuyBookFromAPP";//购买以及更新

    public static String GET_USER_RIGHT = "http://" + BASE_URL +
            ":8080/JzlCustomer/GetUserRightFromAPP";//获取用户权限

    public static String GET_BOOK_DETAIL = "http://" + BASE_URL +
            ":8080/JzlCustomer/GetBookContentFromAPP";//获取书籍内容

    /**
     * Each line repeats the scheme, BASE_URL and port by hand, with no shared helper. A change of
     * port or scheme must therefore be applied to every constant, and new endpoints must be
     * written in the same form.
     */
    public static String GET_BOOK_CATALOG = "http://" + BASE_URL +
            ":8080/JzlCustomer/GetBookCatalogFromAPP";//获取书籍目录

}
