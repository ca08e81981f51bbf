/*
 * Builds and starts POST requests for a backend covering teams, stations, products, announcements,
 * videos, gold, points and accounts, with one public method per operation. Each method picks an
 * endpoint by passing one of the private path constants, all taken from UrlPath, to the inherited
 * setPathName. It then puts its arguments into the inherited mParams under fixed key names and
 * ends with startBLPostRequest, handing on the caller's RequestCallback. Several operations share
 * one path and differ only by a reqType value or by which amount key they send. Every method
 * returns void, so the callback is the one handle the caller passes for the outcome.
 */
package com.miterel.jzl.http;

import com.miterel.jzl.constant.UrlPath;
import com.miterel.jzl.http.basic.BasicRequest;
import com.miterel.jzl.http.basic.RequestCallback;

/**
 * Declares no instance fields of its own; the per-request state is the inherited path name and
 * mParams, which each method writes in the order path, params, start.
 */
public class CRMFragmentRequest extends BasicRequest {
    //生钱产品的增加
    private static final String ADDPRODUCT = UrlPath.SUBMIT_MAKE_MONEY_PRODUCT;
    //生钱产品的获取
    private static final String GETPRODUCT = UrlPath.GET_MAKE_MONEY_PRODUCT;
    /**
     * 带队界面的增加
     */
    private static final String ADDGROUP = UrlPath.SUBMIT_GROUP_INFO;
    /**
     * 带队界面的查询
     */
    private static final String GETGROUP = UrlPath.GET_GROUP_LIST;
    /**
     * 团队产品的查询
     */
    private static final String GETGROUTPRODUCT = UrlPath.GET_GROUP_PRODUCT_LIST;
    /**
     * 团队公告的增加
     */
    private static final String ADDGONGGAO = UrlPath.SUBMIT_GROUP_GONG_GAO;
    /**
     * 团队公告的显示
     */
    private static final String GETGONGGAO = UrlPath.GET_GROUP_GONGGAO_LIST;
    /**
     * 所有的团队公告
     */
    private static final String GETALLGONGGAO = UrlPath.GET_ALL_GROUP_GONGGAO_LIST;
    /**
     * 团队站的查询
     */
    private static final String GETGROUPSTATION = UrlPath.GET_GROUP_STATION_LIST;
    /**
     * 团队信息的更新小组名
     */
    private static final String UPDATEGROUPINFO = UrlPath.UPDATE_GROUP_INFO;
    //站点的名称修改(删除)把团队信息的更新延续使用
    /**
     * 团队站点显示
     */
    private static final String GETSTATION = UrlPath.GET_STATION_LIST;
    /**
     * 预增加成员
     */
    private static final String GETGROUPMEMBER = UrlPath.GET_GROUP_MEMBER;
    //增加是利用团队信息的更新的信息
    /**
     * 外勤的增加
     */
    private static final String ADDOUTWOIK = UrlPath.SUBMIT_OUT_WORK;
    /**
     * 外勤的获取
     */
    private static final String GETOUTWOIK = UrlPath.GET_OUT_WORK;

    /**
     * Path used only by register; like every constant here it is a private alias of a UrlPath
     * value.
     */
    private static final String REGISTER = UrlPath.REGISTER_UESR;

    /**
     * Path used only by login.
     */
    private static final String LOGIN = UrlPath.LOGIN;
    /**
     * 意见反馈提交接口
     */
    private static final String FEEDBACK = UrlPath.SUBMIT_FEEDBACK;
    /**
     * 获取首页数据
     */
    private static final String GETFIRSTPAGE =UrlPath.GET_FIRST_PAGE;
    /**
     * 获取分类的视频数据
     */
    private static final String GETTYPEVIDEO = UrlPath.GET_TYPE_VIDEO;
    /**
     * 设置头像
     */
    private static final String UPDATEUSERICON =UrlPath.UPDATE_USER_ICON;
    /**
     * 获取修改姓名
     */
    private static final String UPDATEUSERINFO = UrlPath.UPDATE_USER_INFO;
    /**
     * 获取好友列表
     */
    private static final String GETFRIENDLIST = UrlPath.GET_FRIEND_LIST;
    /**
     * 获取推荐课程
     */
    private static final String GETCOURSELIST = UrlPath.GET_COURSE_LIST;
    /**
     * 判断隐藏或者显示个人显示问题
     */
    private static final String SHOWORHIDE = UrlPath.SHOW_OR_HIDE;
    /**
     * 提交问题
     */
    private static final String ADDPROJECTSURERY = UrlPath.SUBMIT_SURERY_INFO;
    /**
     * 删除问题
     */
    private static final String DELETESURERY = UrlPath.DELETE_SURERY;
    /**
     * 团队产品的增加
     */
    private static final String ADDGROUPPRODUCT = UrlPath.SUBMIT_GROUP_PRODUCT;
    /**
     * 查询团队中的成员
     */
    private static final String GETGROUPPEOPLE = UrlPath.GET_GROUP_PEOPLE;
    /**
     * 获取个人的kpi和kci产品
     */
    private static final String GETKPIKCIPRODUCT = UrlPath.GET_KPI_KCI;
    /**
     * 验证特权码
     */
    private static final String CHECKCODE = UrlPath.CHECK_CODE;
    /**
     * 获取特权列表
     */
    private static final String TEQUANLIST = UrlPath.TEQUAN_LIST;
    /**
     * 购买黄金
     */
    private static final String BUYGOLD = UrlPath.BUY_GOLD;
    /**
     * 获取个人的黄金交易明细
     */
    private static final String GETGOLDDETAIL = UrlPath.GET_GOLD_DETAIL;
    /**
     * 获取个人的积分兑换列表
     */
    private static final String GETINTEGDETAIL = UrlPath.GET_INTEG_DETAIL;
    /**
     * 签到
     */
    private static final String SIGN = UrlPath.SIGN;
    /**
     * 获取用户信息
     */
    private static final String GETUSERINFO = UrlPath.GET_USER_INFO;
    /**
     * 团队产品修改
     */
    private static final String UPDATEGROUPPRODUCT = UrlPath.UPDATE_GROUP_PRODUCT;
    /**
     * 获取所有产品
     */
    private static final String GETAllPRODUCT = UrlPath.GET_ALL_PRODUCT;
    /**
     * 修改产品完成的消息
     */
    private static final String ADDPRODUCTCOMPLETE = UrlPath.ADD_PRODUCT_COMPLETE;
    /**
     * 购买视频
     */
    private static final String BUY_VIDEO = UrlPath.BUY_VIDEO;
    /**
     * 增加访问次数
     */
    private static final String ADDVISTCOUNT = UrlPath.ADD_VIST_COUNT;
    /**
     * 获取阅读历史
     */
    private static final String GETVISTHISTORY = UrlPath.GET_VIST_HISTORY;
    /**
     * 改变带队队长
     */
   private static final String CHANGEROOT = UrlPath.CHANGE_ROOT;
    /**
     * 退出带队
     */
    private static final String EXITGROUP = UrlPath.EXIT_GROUP;
    /**
     * 团队排名
     */
   private static final String GETRANK1 = UrlPath.GET_RANK_1;
    /**
     * 获取加队的队长
     */
    private static final String GETGROUPROOT = UrlPath.GROUP_ROOT;
    //获取注册的验证码
    private static final String GETSMSCODE = UrlPath.GET_SMS_CODE;
    //获取找回的验证码
    private static final String GETSMSCODEFIND = UrlPath.GET_SMS_CODE_FIND;
    //校验验证码
    private static final String CHECKSMSCODE = UrlPath.CHECK_SMS_CODE;
    //修改密码
    private static final String CHANGEPASSWORD = UrlPath.FIND_PASSWORD;
    //删除生钱产品
    private static final String DELEMMPEODUCT = UrlPath.DELETE_MM_PRODUCT;
    //获取首页的主题课程的信息
    private static final String GETTOPVIDEO = UrlPath.GET_TOP_VIDEO;
    //获取岗位列表的信息
    private static final String GETGANGWEI = UrlPath.GET_GW_PAGE;
    //获取网点列表的信息
    private static final String GETWANGDIAN = UrlPath.GET_WANG_DIAN;
    //获取产品列表的信息
    private static final String GETCHANPIN = UrlPath.GET_CHAN_PIN;
    //获取工具列表的信息
    private static final String GETGONGJU = UrlPath.GET_GONG_JU;
    //获取其他列表的信息
    private static final String GETQITA = UrlPath.GET_QI_TA;
    //KPIKCI排名
    private static final String GETRANK01 = UrlPath.GET_RANK_01;
    //KPIKCI
    private static final String GETRANK02 = UrlPath.GET_RANK_02;
    //KPIKCI
    private static final String GETRANK03 = UrlPath.GET_RANK_03;
    //kpikci
    private static final String GETRANK04 = UrlPath.GET_RANK_04;
    //删除外勤
    private static final String DeleteOutWork = UrlPath.Delete_Out_Work;

    /**
     * Path used only by getCRMroot.
     */
    private static final String GETCRMROOT = UrlPath.GET_CRM_ROOT;


    /**
     * 反馈提交
     */
    public void submitFeedback(String userAccount,String title , String content,RequestCallback callback){
        // The three strings go in exactly as passed, with no null or empty check in this method;
        // the keys are userAccount, title and content.
        setPathName(FEEDBACK);
        mParams.put("userAccount",userAccount);
        mParams.put("title",title);
        mParams.put("content",content);
        startBLPostRequest(callback);
    }

    /**
     * 登陆系统
     */
    public void login(String userAccount , String userPass,RequestCallback callback){
        // userPass is sent as the caller gives it, with no hashing or trimming done here.
        setPathName(LOGIN);
        mParams.put("userAccount",userAccount);
        mParams.put("userPass",userPass);
        startBLPostRequest(callback);
    }

    /**
     * 生钱产品的增加
     */
   public void addProduct(String userAccount , String name,String longDays,String yield,String money,String collectDays,RequestCallback callback){
        // Parameter names differ from the keys sent: longDays goes as qixian, yield as sybl, money
        // as benjin and collectDays as muji. All are strings, so number formatting is left to the
        // caller; for example, money "10000" is sent as benjin "10000" unchanged.
        setPathName(ADDPRODUCT);
       mParams.put("userAccount",userAccount);
       mParams.put("name",name);
       mParams.put("qixian",longDays);
       mParams.put("sybl",yield);
       mParams.put("benjin",money);
       mParams.put("muji",collectDays);
       startBLPostRequest(callback);
   }



    /**
     * 团队信息的增加
     *
     */
  public void addGroup(String userAccount,String name,String people,String city,String bank,RequestCallback callback){
        // name is sent as groupName and people as groupNum; the head count travels as a string,
        // not an int.
        setPathName(ADDGROUP);
      mParams.put("userAccount",userAccount);
      mParams.put("groupName",name);
      mParams.put("groupNum",people);
      mParams.put("city",city);
      mParams.put("bank",bank);
      startBLPostRequest(callback);
  }

    /**
     * 生钱产品的显示
     */
   public void getProduct(String userAccount,RequestCallback callback){
        setPathName(GETPRODUCT);
       mParams.put("userAccount",userAccount);
       startBLPostRequest(callback);
   }

    /**
     * The product id is an int sent under productId, while the account goes beside it as a string.
     */
    public void deleteMMProduct(String userAccount,int pId,RequestCallback callback){
        setPathName(DELEMMPEODUCT);
        mParams.put("userAccount",userAccount);
        mParams.put("productId",pId);
        startBLPostRequest(callback);
    }

    /**
     * 删除外勤记录
     */
    public void deleteOutWork(String userAccount,int pId, RequestCallback callback){
        // The record id goes under psId, the same key that showOrHideSurery and deleteSurery use,
        // but on the DeleteOutWork path, so only the path tells these calls apart.
        setPathName(DeleteOutWork);
        mParams.put("userAccount",userAccount);
        mParams.put("psId",pId);
        startBLPostRequest(callback);
    }

    /**
     * 团队信息的显示
     */
    public void getGroup(String userAccount,RequestCallback callback){
        setPathName(GETGROUP);
        mParams.put("userAccount",userAccount);
        startBLPostRequest(callback);
    }

    /**
     * 团队产品的显示
     */
   public void getGroupProduct(String userAccount,RequestCallback callback){
        // Looks up team products by account alone; compare getAllProduct, which also sends a
        // groupId.
        setPathName(GETGROUTPRODUCT);
       mParams.put("userAccount",userAccount);
       startBLPostRequest(callback);
   }

    /**
     * 团队公告的增加
     */
   public void addGongGao(int ggId,String title,String content,RequestCallback callback){
        // The first parameter is sent as groupId, so it names the team the announcement belongs
        // to; title and content become ggTitle and ggContent.
        setPathName(ADDGONGGAO);
       mParams.put("groupId",ggId);
       mParams.put("ggTitle",title);
       mParams.put("ggContent",content);
       startBLPostRequest(callback);
   }

    /**
     * 团队公告的获取
     */
    public void getGongGao(int ggId,RequestCallback callback){
        // Sends only the team id under groupId, the same key addGongGao uses, so the same team id
        // fetches what was posted there.
        setPathName(GETGONGGAO);
        mParams.put("groupId",ggId);
        startBLPostRequest(callback);
    }

    /**
     * 所有团队公告
     */
   public void getAllGongGao(String userAccount,RequestCallback callback){
        // Unlike getGongGao, this one is keyed by account rather than by team id.
        setPathName(GETALLGONGGAO);
       mParams.put("userAccount",userAccount);
       startBLPostRequest(callback);
   }

    /**
     * 获取CRM专属的队长
     */
  public void getCRMroot(String userAccount ,RequestCallback callback){
        setPathName(GETCRMROOT);
      mParams.put("userAccount",userAccount);
      startBLPostRequest(callback);
  }


    /**
     * 团队站点的查询
     */
   public void getGroupstation(int ggId,RequestCallback callback){
        // Sends the same single groupId key as getStationAfterChange; the two differ only in path
        // (GETGROUPSTATION here, GETSTATION there).
        setPathName(GETGROUPSTATION);
       mParams.put("groupId",ggId);
       startBLPostRequest(callback);
   }

    /**
     * 取到站点列表更换站点
     *
     */
    public void getStationAfterChange(int ggId,RequestCallback callback){
        setPathName(GETSTATION);
        mParams.put("groupId",ggId);
        startBLPostRequest(callback);
    }

    /**
     * 修改团队名称
     */
   public void updateGroupName(int ggId,String groupName,RequestCallback callback){
        // First of six methods on the UPDATEGROUPINFO path; reqType "cname" is the value that
        // marks this call as a rename rather than a station or member change.
        setPathName(UPDATEGROUPINFO);
       mParams.put("groupId",ggId);
       mParams.put("groupName",groupName);
       mParams.put("reqType","cname");
       startBLPostRequest(callback);
   }

    /**
     *
     * 修改站点名称
     */
  public void updateStationName(int ggId,int stationId,String stationName,RequestCallback callback){
        // The station id goes under the key gstaionId, spelled as written; deleteStation,
        // getGroupMember, addGroupMember and updateMemberStation send their station ids under the
        // same spelling. reqType "cstation" marks a station rename.
        setPathName(UPDATEGROUPINFO);
      mParams.put("groupId",ggId);
      mParams.put("gstaionId",stationId);
      mParams.put("stationName",stationName);
      mParams.put("reqType","cstation");
      startBLPostRequest(callback);
  }

    /**
     * 增加站点
     */
    public void addStation(int ggId,String stationName,RequestCallback callback){
        // No station id is sent, only the new name under newStation, with reqType "addstation" on
        // the shared UPDATEGROUPINFO path.
        setPathName(UPDATEGROUPINFO);
        mParams.put("groupId",ggId);
        mParams.put("newStation",stationName);
        mParams.put("reqType","addstation");
        startBLPostRequest(callback);
    }

    /**
     * 删除站点
     *
     */
  public void deleteStation(int ggId,int gsId,RequestCallback callback){
        // Sends the team and station ids with reqType "delestation"; no name is needed, so this
        // differs from updateStationName only in dropping stationName and in the reqType value.
        setPathName(UPDATEGROUPINFO);
      mParams.put("groupId",ggId);
      mParams.put("gstaionId",gsId);
      mParams.put("reqType","delestation");
      startBLPostRequest(callback);
  }

    /**
     * 对所有成员的显示
     */
   public void getGroupMember(int ggId,int gsId,RequestCallback callback){
        // Uses its own GETGROUPMEMBER path with the same groupId and gstaionId pair that
        // addGroupMember then sends with reqType "addMember".
        setPathName(GETGROUPMEMBER);
       mParams.put("groupId",ggId);
       mParams.put("gstaionId",gsId);
       startBLPostRequest(callback);
   }

    /**
     * 增加用户
     */
   public void addGroupMember(int ggId,int gsId,String names,String phones,RequestCallback callback){
        // names and phones are each one string each, passed through as name and phone; any joining
        // of several members into them is done by the caller. reqType "addMember" selects this
        // case on the shared path.
        setPathName(UPDATEGROUPINFO);
       mParams.put("groupId",ggId);
       mParams.put("gstaionId",gsId);
       mParams.put("name",names);
       mParams.put("phone",phones);
       mParams.put("reqType","addMember");
       startBLPostRequest(callback);
   }





    /**
     * 外勤的增加
     */
    public void addOutWork(String userAccount,String address,String desc,String checkUser,RequestCallback callback){
        // The four strings map one to one onto keys of the same names, including checkUser.
        setPathName(ADDOUTWOIK);
        mParams.put("userAccount",userAccount);
        mParams.put("address",address);
        mParams.put("desc",desc);
        mParams.put("checkUser",checkUser);
        startBLPostRequest(callback);
    }

    /**
     * 外勤的获取
     */
    public void getOutWork(String userAccount,RequestCallback callback){
        // Reads records back by account only, with no id or date range.
        setPathName(GETOUTWOIK);
        mParams.put("userAccount",userAccount);
        startBLPostRequest(callback);
    }

    /**
     * Sends account, password and nickname as given; no SMS code is part of this request.
     */
    public void register(String userAccount,String userPass,String userNick,RequestCallback callback){
        setPathName(REGISTER);
        mParams.put("userAccount",userAccount);
        mParams.put("userPass",userPass);
        mParams.put("userNick",userNick);
        startBLPostRequest(callback);
    }

    /**
     * 返回首页的数据
     */
    public void getFirstPage(String userAccount,RequestCallback callback){
        setPathName(GETFIRSTPAGE);
        mParams.put("userAccount",userAccount);
        startBLPostRequest(callback);
    }

    /**
     * 根据分类返回数据
     *
     */
   public void getTypeVideo(String userAccount,int videoType,RequestCallback callback){
        // videoType is an int; the category numbers it accepts are not set in this method.
        setPathName(GETTYPEVIDEO);
       mParams.put("userAccount",userAccount);
       mParams.put("videoType",videoType);
       startBLPostRequest(callback);
   }

    /**
     * 设置头像
     */
    public void updateUserIcon(String userAccount,String photoString,RequestCallback callback){
        // The picture travels as one string under photoString, so the caller has to turn the image
        // into text before calling.
        setPathName(UPDATEUSERICON);
        mParams.put("userAccount",userAccount);
        mParams.put("photoString",photoString);
        startBLPostRequest(callback);
    }

    /**
     * 获取个人信息的修改
     */
    public void updateUserName(String userAccount,String name,RequestCallback callback){
        // Sent on UPDATEUSERINFO with reqType "uname", the only reqType this class uses on that
        // path; the new name goes under userName.
        setPathName(UPDATEUSERINFO);
        mParams.put("userAccount",userAccount);
        mParams.put("userName",name);
        mParams.put("reqType","uname");
        startBLPostRequest(callback);
    }

    /**
     * 获取好友列表
     */
    public void getFriendList(String userAccount,String gsonString,RequestCallback callback){
        // The friend list is already serialized by the caller into one string and sent whole under
        // userList.
        setPathName(GETFRIENDLIST);
        mParams.put("userAccount",userAccount);
        mParams.put("userList",gsonString);
        startBLPostRequest(callback);
    }

    /**
     * 获取推荐列表
     */
  public void getCourseList(String userAccount,RequestCallback callback){
        setPathName(GETCOURSELIST);
      mParams.put("userAccount",userAccount);
      startBLPostRequest(callback);
  }

    /**
     * 判断个人对个人信息是隐藏显示
     */
   public void showOrHideSurery(String userAccount,int psId,int isshow,RequestCallback callback){
        // isshow is sent as an int under isShow together with the item id psId; the meaning of
        // each int value is not fixed here.
        setPathName(SHOWORHIDE);
       mParams.put("userAccount",userAccount);
       mParams.put("psId",psId);
       mParams.put("isShow",isshow);
       startBLPostRequest(callback);
   }

    /**
     * 删除问题
     */
  public void deleteSurery(String userAccount,int psId,RequestCallback callback){
        // Same keys as showOrHideSurery minus isShow, on the DELETESURERY path.
        setPathName(DELETESURERY);
      mParams.put("userAccount",userAccount);
      mParams.put("psId",psId);
      startBLPostRequest(callback);
  }

    /**
     * 删除产品
     */
  public void deleteProduct(String userAccount,int psId,RequestCallback callback){
        // Deletion goes through the product update path UPDATEGROUPPRODUCT with reqType "delete";
        // the id parameter is named psId but is sent as proId, the key updateGroupProduct uses.
        setPathName(UPDATEGROUPPRODUCT);
      mParams.put("userAccount",userAccount);
      mParams.put("proId",psId);
      mParams.put("reqType","delete");
      startBLPostRequest(callback);
  }

    /**
     * 问题提交
     *
     */
   public void addProjectSuery(String userAccount,String name,String url,RequestCallback callback){
        // name is sent as pTitle and url as pUrl.
        setPathName(ADDPROJECTSURERY);
       mParams.put("userAccount",userAccount);
       mParams.put("pTitle",name);
       mParams.put("pUrl",url);
       startBLPostRequest(callback);
   }

    /**
     * 团队产品的增加
     */
  public void addGroupProduct(String userAccount,int groupId,String proType,String name, String total,String utils,String integral,String start,String end,RequestCallback callback){
        // Only groupId is an int; totals, units, points and the start and end times are strings
        // passed through unchanged. The keys porType and proIntegal are spelled as written, and
        // updateGroupProduct reuses proIntegal.
        setPathName(ADDGROUPPRODUCT);
      mParams.put("userAccount",userAccount);
      mParams.put("groupId",groupId);
      mParams.put("porType",proType);
      mParams.put("proName",name);
      mParams.put("proTotal",total);
      mParams.put("proUnit",utils);
      mParams.put("proIntegal",integral);
      mParams.put("proStart",start);
      mParams.put("proEnd",end);
      startBLPostRequest(callback);
  }

    /**
     * 团队KPI的增加，带参与考核的人员（账号以逗号分隔）
     */
  public void addGroupProduct(String userAccount,int groupId,String proType,String name, String total,String utils,String integral,String start,String end,String people,RequestCallback callback){
      // proPeople is put before delegating because the other overload ends by calling
      // startBLPostRequest; anything put after it returns would not be in place when that start
      // call runs. The path is set by the delegate, not here.
      mParams.put("proPeople",people);
      addGroupProduct(userAccount, groupId, proType, name, total, utils, integral, start, end, callback);
  }

    /**
     * 团队产品修改
     */
  public void updateGroupProduct(String userAccount,int proId,String name, String total,String utils,String integral,String start,String end,RequestCallback callback){
        // Names the product by proId with reqType "pinfo" on the same path deleteProduct uses;
        // groupId and product type are not sent, so this call cannot move a product to another
        // team or change its type.
        setPathName(UPDATEGROUPPRODUCT);
      mParams.put("userAccount",userAccount);
      mParams.put("proId",proId);
      mParams.put("reqType","pinfo");
      mParams.put("proName",name);
      mParams.put("proTotal",total);
      mParams.put("proUnit",utils);
      mParams.put("proIntegal",integral);
      mParams.put("proStart",start);
      mParams.put("proEnd",end);
      startBLPostRequest(callback);
  }



    /**
     * 查询团队中的成员
     */
   public void getGroupMemberToProduct(int ggId,RequestCallback callback){
        // Takes only the team id, without the account the product list calls send.
        setPathName(GETGROUPPEOPLE);
       mParams.put("groupId",ggId);
       startBLPostRequest(callback);
   }


    /**
     * 个人产品列表KPIKCI
     */
   public void getGroupProductList(String userAccount,int groupId,RequestCallback callback){
        // Sends both account and team id to the KPI and KCI path, so the same account can get a
        // different list per team.
        setPathName(GETKPIKCIPRODUCT);
       mParams.put("userAccount",userAccount);
       mParams.put("groupId",groupId);
       startBLPostRequest(callback);
   }


    /**
     * 验证特权码
     */

   public void checkTeQuanCode(String userAccount,String code,RequestCallback callback){
        // The code goes under tqCode as typed by the caller, with no trimming or format check
        // here.
        setPathName(CHECKCODE);
       mParams.put("userAccount",userAccount);
       mParams.put("tqCode",code);
       startBLPostRequest(callback);
   }

    /**
     * 获取特权列表
     */
  public void getTeQuanList(String userAccount,RequestCallback callback){
        setPathName(TEQUANLIST);
      mParams.put("userAccount",userAccount);
      startBLPostRequest(callback);
  }

    /**
     * 购买黄金
     */
   public void buyGold(String userAccount,String pices,RequestCallback callback){
        // The gold amount is a string under goldNum; the parameter name pices is kept as is.
        setPathName(BUYGOLD);
       mParams.put("userAccount",userAccount);
       mParams.put("goldNum",pices);
       startBLPostRequest(callback);
   }

    /**
     * 获取交易黄金列表
     */
   public void getGoldDealList(String userAccount,RequestCallback callback){
        setPathName(GETGOLDDETAIL);
       mParams.put("userAccount",userAccount);
       startBLPostRequest(callback);
   }

    /**
     * 获取积分交易列表
     */
  public void getIntegDealList(String userAccount,RequestCallback callback){
        setPathName(GETINTEGDETAIL);
      mParams.put("userAccount",userAccount);
      startBLPostRequest(callback);
  }

    /**
     * 签到
     */
   public void sign(String userAccount,RequestCallback callback){
        // Sends only the account; the day or time of signing is not part of the request.
        setPathName(SIGN);
       mParams.put("userAccount",userAccount);
       startBLPostRequest(callback);
   }

    /**
     * 获取用户信息
     */
  public void getUserInfo(String userAccount,RequestCallback callback){
        setPathName(GETUSERINFO);
      mParams.put("userAccount",userAccount);
      startBLPostRequest(callback);
  }

    /**
     * 获取所有的产品信息
     */
  public void getAllProduct(String userAccount,int gid,RequestCallback callback){
        // Compare getGroupProduct: this call adds the team id under groupId.
        setPathName(GETAllPRODUCT);
      mParams.put("userAccount",userAccount);
      mParams.put("groupId",gid);
      startBLPostRequest(callback);
  }

    /**
     * 修改产品完成的数量
     */
   public void submitProductComplete(String userAccount,int proId,String complete,String time, RequestCallback callback){
        // complete goes as proCount and time as proTime, both strings, against the product named
        // by proId.
        setPathName(ADDPRODUCTCOMPLETE);
       mParams.put("userAccount",userAccount);
       mParams.put("proId",proId);
       mParams.put("proCount",complete);
       mParams.put("proTime",time);
       startBLPostRequest(callback);
   }

    /**
     * 购买视频
     */
  public void buyVideoByGold(String userAccount,int vId,String pices, RequestCallback callback){
        // Shares BUY_VIDEO with buyVideoByIntegral; this one sends the price under vGold and
        // PayType "gold". The key PayType keeps its capital P in both methods.
        setPathName(BUY_VIDEO);
      mParams.put("userAccount",userAccount);
      mParams.put("videoId",vId);
      mParams.put("vGold",pices);
      mParams.put("PayType",  "gold");
      startBLPostRequest(callback);
  }

    /**
     * 根据积分来购买视频
     */
    public void buyVideoByIntegral(String userAccount,int vId,String pices, RequestCallback callback){
        // Same path and keys as buyVideoByGold except that the price goes under vIntegral and
        // PayType is "integ", so the two methods differ only in those two entries.
        setPathName(BUY_VIDEO);
        mParams.put("userAccount",userAccount);
        mParams.put("videoId",vId);
        mParams.put("vIntegral",pices);
        mParams.put("PayType",  "integ");
        startBLPostRequest(callback);
    }

    /**
     * 增加视频访问次数
     */
    public void addVideoVistCount(String userAccount,int vid, RequestCallback callback){
        // Sends the viewer account and the video id, and nothing else such as a count or a time.
        setPathName(ADDVISTCOUNT);
        mParams.put("userAccount",userAccount);
        mParams.put("videoId",vid);
        startBLPostRequest(callback);
    }

    /**
     * 获取阅读历史
     */
    public void getVideoVistHistory(String userAccount, RequestCallback callback){
        setPathName(GETVISTHISTORY);
        mParams.put("userAccount",userAccount);
        startBLPostRequest(callback);
    }

    /**
     * 更换队长
     */
    public void changGroupRoot(String userAccount,String newUser,int groupId, RequestCallback callback){
        // userAccount is the current account and newUser goes under changeAccount, with the team
        // id as an int.
        setPathName(CHANGEROOT);
        mParams.put("userAccount",userAccount);
        mParams.put("changeAccount",newUser);
        mParams.put("groupId",groupId);
        startBLPostRequest(callback);
    }

    /**
     * 退出带队
     */
    public void exitGroup(int ggId,String userAccount, RequestCallback callback){
        // The team id is put before the account here, the reverse of most methods; each put is a
        // separate key, so the order of these two does not change what is sent.
        setPathName(EXITGROUP);
        mParams.put("groupId",ggId);
        mParams.put("userAccount",userAccount);
        startBLPostRequest(callback);
    }

    /**
     * 获取加队的队长是否成功
     */
    public void getGroupRoot(int ggId,String userAccount,RequestCallback callback){
        setPathName(GETGROUPROOT);
        mParams.put("groupId",ggId);
        mParams.put("userAccount",userAccount);
        startBLPostRequest(callback);
    }

    /**
     * 团队排名
     */
   public void getRank1(String userAccount,int gId,String start,String end,RequestCallback callback){
        // start and end are strings passed through as given, so their date format is set by the
        // caller; getRank01 to getRank04 send the same four keys.
        setPathName(GETRANK1);
       mParams.put("userAccount",userAccount);
       mParams.put("groupId",gId);
       mParams.put("start",start);
       mParams.put("end",end);
       startBLPostRequest(callback);
   }
    /**
     * Same four keys as getRank1; only the path GETRANK01 differs, and the same holds for the
     * three methods below.
     */
    public void getRank01(String userAccount,int gId,String start,String end,RequestCallback callback){
        setPathName(GETRANK01);
        mParams.put("userAccount",userAccount);
        mParams.put("groupId",gId);
        mParams.put("start",start);
        mParams.put("end",end);
        startBLPostRequest(callback);
    }
    /**
     * Same shape as getRank01, on the GETRANK02 path.
     */
    public void getRank02(String userAccount,int gId,String start,String end,RequestCallback callback){
        setPathName(GETRANK02);
        mParams.put("userAccount",userAccount);
        mParams.put("groupId",gId);
        mParams.put("start",start);
        mParams.put("end",end);
        startBLPostRequest(callback);
    }
    /**
     * Same shape as getRank01, on the GETRANK03 path.
     */
    public void getRank03(String userAccount,int gId,String start,String end,RequestCallback callback){
        setPathName(GETRANK03);
        mParams.put("userAccount",userAccount);
        mParams.put("groupId",gId);
        mParams.put("start",start);
        mParams.put("end",end);
        startBLPostRequest(callback);
    }
    /**
     * Same shape as getRank01, on the GETRANK04 path.
     */
    public void getRank04(String userAccount,int gId,String start,String end,RequestCallback callback){
        setPathName(GETRANK04);
        mParams.put("userAccount",userAccount);
        mParams.put("groupId",gId);
        mParams.put("start",start);
        mParams.put("end",end);
        startBLPostRequest(callback);
    }

    /**
     * 带队队长修改站点成员信息
     */
   public void updateMemberStation(int ggId,int gsId,String userId,RequestCallback callback){
        // The member id parameter userId is sent under userAccount, and gstaionId names the
        // station to move the member to; reqType "cstationmember" selects this case on
        // UPDATEGROUPINFO.
        setPathName(UPDATEGROUPINFO);
       mParams.put("groupId",ggId);
       mParams.put("userAccount",userId);
       mParams.put("gstaionId",gsId);
       mParams.put("reqType","cstationmember");
       startBLPostRequest(callback);
   }

    /**
     * 用于获取注册的验证码
     *
     */
  public void registerSmsCode(String phone,RequestCallback callback){
        // Only the phone number is sent; the registration and recovery code requests differ only
        // in path.
        setPathName(GETSMSCODE);
      mParams.put("phone",phone);
      startBLPostRequest(callback);
  }

    /**
     * 获取找回密码的验证码
     */
  public void findSmsCode(String phone,RequestCallback callback){
        // Same single phone key as registerSmsCode, on the GETSMSCODEFIND path.
        setPathName(GETSMSCODEFIND);
      mParams.put("phone",phone);
      startBLPostRequest(callback);
  }

    /**
     * 由服务器校验发往该号码的验证码，通过后该号码可注册或重设密码一次
     */
  public void checkSmsCode(String phone,String code,RequestCallback callback){
        // Sends the phone and the code the user typed, both as strings.
        setPathName(CHECKSMSCODE);
      mParams.put("phone",phone);
      mParams.put("code",code);
      startBLPostRequest(callback);
  }
    /**
     * 修改密码可视为重设
     */
  public void changePassWord(String phone,String pass,RequestCallback callback){
        // The phone argument is sent under userAccount, so the phone number serves as the account
        // key here; the new password goes under userPass, the key login and register also use.
        setPathName(CHANGEPASSWORD);
      mParams.put("userAccount",phone);
      mParams.put("userPass",pass);
      startBLPostRequest(callback);
  }

    /**
     * 获取首页的主题视频
     */
  public void getTopVideo(String userAccount,RequestCallback callback){
        // Account only; compare getFirstPage, which reaches a different path with the same single
        // key.
        setPathName(GETTOPVIDEO);
      mParams.put("userAccount",userAccount);
      startBLPostRequest(callback);
  }

    /**
     * 获取岗位列表的内容
     */
 public void getGangWeiVideo(String userAccount,RequestCallback callback){
        // First of five category calls that each send only userAccount and differ only in path.
        setPathName(GETGANGWEI);
     mParams.put("userAccount",userAccount);
     startBLPostRequest(callback);
 }

    /**
     * 获取网点数据
     */
 public void getWangDianVideo(String userAccount,RequestCallback callback){
        // Same shape as getGangWeiVideo, on the GETWANGDIAN path.
        setPathName(GETWANGDIAN);
     mParams.put("userAccount",userAccount);
     startBLPostRequest(callback);
 }

    /**
     * 获取产品类视频
     */
  public void getChanPingVideo(String userAccount,RequestCallback callback){
        // Same shape, on the GETCHANPIN path.
        setPathName(GETCHANPIN);
      mParams.put("userAccount",userAccount);
      startBLPostRequest(callback);
  }

    /**
     * 获取工具类视频
     */
   public void getGongJuVideo(String userAccount,RequestCallback callback){
        // Same shape, on the GETGONGJU path.
        setPathName(GETGONGJU);
       mParams.put("userAccount",userAccount);
       startBLPostRequest(callback);
   }

    /**
     * 获取其他类视频
     */
    public void getQiTaVideo(String userAccount,RequestCallback callback){
        // Same shape, on the GETQITA path.
        setPathName(GETQITA);
        mParams.put("userAccount",userAccount);
        startBLPostRequest(callback);
    }






}
