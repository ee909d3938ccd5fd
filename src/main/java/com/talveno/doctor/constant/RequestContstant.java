/*
 * Holds the server endpoint addresses used by the doctor-side client as String constants; as
 * interface fields they are implicitly public, static and final, and are read as
 * RequestContstant.name without any instance. Most values are complete https addresses on one
 * service host, split between a Doctor_API_2_0 prefix and v3 prefixes. The rest are bare module
 * paths with no scheme or host, so they are not complete addresses on their own. The interface
 * declares no methods, so there is no call order and no shared state beyond these immutable
 * strings. Because they are compile-time constants, javac copies the values into the classes that
 * use them, so changing one means recompiling those callers too.
 */
package com.talveno.doctor.constant;

/**
 * request  相关地址
 */

public interface RequestContstant {
   //正式
    //图片
    String zhbotl="https://service.doctor-api.example/Doctor_API_2_0//Zhibo/Obs/getPushUrl";
     /**
      * The three image constants point at PNG files under a public image folder rather than at an
      * API path. They are static pictures to fetch, not endpoints that take parameters, and they
      * differ only in the file name.
      */
     String hPng="https://service.doctor-api.example//Public/image/count/H.png";//健康
     String xPng="https://service.doctor-api.example//Public/image/count/X.png";//焦虑
     String gPng="https://service.doctor-api.example//Public/image/count/G.png";//过劳

    /**
     * Each string is sent exactly as written, so the single or double slash after the version
     * prefix is part of the value. Edit an address only to the exact form the server expects.
     */
    String Privatedoctor="https://service.doctor-api.example/Doctor_API_2_0//PatientManage/Privatedoctor/index";//我的签约患者
    String GroupByDate="https://service.doctor-api.example/Doctor_API_2_0//PatientManage/GroupByDate/index";//按日期分组
    String FollowPatients="https://service.doctor-api.example/Doctor_API_2_0//PatientManage/FollowPatients/index";//重点关注的患者
    String GroupByDiag ="https://service.doctor-api.example/Doctor_API_2_0/PatientManage/GroupByDiag/index";//按诊断分组
   String chaiinit="https://service.doctor-api.example/Doctor_API_2_0/PatientManage/Revisit/getOnlineSessionTalk";//查看初诊记录
    /**
     * GroupByDateMore and GroupByDiagMore reuse the GroupByDate and GroupByDiag controllers and
     * change only the final action from index to patientsList. The summary and the expanded list
     * are therefore two separate requests on one module.
     */
    String GroupByDateMore ="https://service.doctor-api.example/Doctor_API_2_0//PatientManage/GroupByDate/patientsList";//按日期分组--查看更多
    String GroupByDiagMore ="https://service.doctor-api.example/Doctor_API_2_0//PatientManage/GroupByDiag/patientsList";//按诊断分组--查看更多

    /**
     * The Vist suffix marks the Home/Visit twin of a Home/AppointCall endpoint with the same
     * action name, as queryTodayAppoint and queryTodayAppointVist show. Every Vist-suffixed
     * constant here follows that pattern.
     */
    String queryTodayAppoint ="https://service.doctor-api.example/Doctor_API_2_0//Home/AppointCall/queryTodayAppoint";//今天约电

    /**
     * Interact calls the index3 action while InteractIndex6 targets index6 on the same controller.
     * The number is part of the action name, so the two are distinct endpoints.
     */
    String Interact="https://service.doctor-api.example/Doctor_API_2_0//Home/Interact/index3";//教授列表
    /**
     * InteractIndex6 holds only a module path with no scheme or host, unlike its neighbours. It is
     * not a usable address by itself and must be joined onto a base before any request.
     */
    String InteractIndex6="Home/Interact/index6";//互动首页
    String HomeInteractAppuseList3="https://service.doctor-api.example/Doctor_API_2_0//Home/Interact/appuseList3";//教授列表--应用使用排行榜
    String cbtiList="https://service.doctor-api.example/Doctor_API_2_0//Home/Interact/cbtiList";//教授列表--CBTi排行榜
    String ServiceTime="https://service.doctor-api.example/Doctor_API_2_0//Home/ServiceTime/index";//服务时间设置
    /**
     * ServiceTime reads the service-time settings and ServiceTimesave writes them. saveTimeDesc,
     * further down, also posts to this ServiceTime controller.
     */
    String ServiceTimesave="https://service.doctor-api.example/Doctor_API_2_0//Home/ServiceTime/save";//服务时间保存
    String addMsgNum="https://service.doctor-api.example/Doctor_API_2_0//Home/Advice/addMsgNum";//图文消息
    String intoChatroom="https://service.doctor-api.example/Doctor_API_2_0//Home/Advice/intoChatroom";//图文咨询入室记录
    String sendTextMsg="https://service.doctor-api.example/Doctor_API_2_0//Home/Advice/sendTextMsg";//查字库
    String searchAdvicePatients="https://service.doctor-api.example/Doctor_API_2_0//Home/Advice/searchAdvicePatients";
    /**
     * Voice and image uploads go to the Home/Advice controller, uploadPicFile goes to
     * Util/UploadFile and uploadHeadFile to User/Personal. These are different controllers, so
     * pick the constant that belongs to the feature.
     */
    String uploadVoiceFile="https://service.doctor-api.example/Doctor_API_2_0//Home/Advice/uploadVoiceFile";//上传语音
    String uploadImageFile="https://service.doctor-api.example/Doctor_API_2_0//Home/Advice/uploadImageFile";//上传图片
    String setImgtext="https://service.doctor-api.example/Doctor_API_2_0//Home/Advice/setImgtext";//设置是否回复，
    /**
     * myCard and myCardxcx are different actions on the same Interact controller; the second one
     * calls xcxQrcode rather than myCard.
     */
    String myCard="https://service.doctor-api.example/Doctor_API_2_0//Home/Interact/myCard";//二维码
    String myCardxcx="https://service.doctor-api.example/Doctor_API_2_0//Home/Interact/xcxQrcode";//二维码  小程序
    String saveImgtext="https://service.doctor-api.example/Doctor_API_2_0//Home/Advice/saveImgtext";//是否开启语音
    String appuseList="https://service.doctor-api.example/Doctor_API_2_0//Home/Interact/appuseList";//App使用明细
    String queryTodayAppointVist ="https://service.doctor-api.example/Doctor_API_2_0//Home/Visit/queryTodayAppoint";//今天图文
    /**
     * The live-room constants, zhbotl included, all sit on the Zhibo/Obs controller. startzhibo
     * and endzhibo form a pair, and so do recordRoomIn and recordRoomOut.
     */
    String getZhiboDetail ="https://service.doctor-api.example/Doctor_API_2_0/Zhibo/Obs/getZhiboDetail";//获取指定直播间详情
    String getZhiboLists ="https://service.doctor-api.example/Doctor_API_2_0/Zhibo/Obs/getZhiboLists";//直播间列表
    String startzhibo ="https://service.doctor-api.example/Doctor_API_2_0/Zhibo/Obs/startZhibo";//开始直播
    String endzhibo ="https://service.doctor-api.example/Doctor_API_2_0/Zhibo/Obs/endZhibo";//结束直播
    String recordRoomIn ="https://service.doctor-api.example/Doctor_API_2_0/Zhibo/Obs/recordRoomIn";//入室记录
    String recordRoomOut ="https://service.doctor-api.example/Doctor_API_2_0/Zhibo/Obs/recordRoomOut";//离开记录
    String AccountIndex="https://service.doctor-api.example/Doctor_API_2_0//User/Account/index";//收益
    /**
     * FirstEnterGetUToken, GetCheckCode, Login, regist, retPasswd and logout all target the
     * User/Index controller. logOff writes that segment as lower-case index, and the string is
     * sent with that spelling.
     */
    String FirstEnterGetUToken="https://service.doctor-api.example/Doctor_API_2_0/User/Index/index";
    String GetCheckCode="https://service.doctor-api.example/Doctor_API_2_0/User/Index/sms";
    String Login="https://service.doctor-api.example/Doctor_API_2_0/User/Index/login";
    String regist="https://service.doctor-api.example/Doctor_API_2_0/User/Index/regist";//注册
    String retPasswd="https://service.doctor-api.example/Doctor_API_2_0//User/Index/retPasswd";//找回密码
    String logOff="https://service.doctor-api.example/Doctor_API_2_0/User/index/logOff";//注销账号
    /**
     * UtilSleepCountdiagnoseResult is a relative path on the same Util/SleepCount controller that
     * resolve reaches with a full address.
     */
    String UtilSleepCountdiagnoseResult="Util/SleepCount/diagnoseResult";
    /**
     * ruleList, saveRule, deleteRule and saveSetInfo form the read, save, delete and settings set
     * for AppointCall. The Vist-suffixed constants just below repeat the same four actions on
     * Home/Visit.
     */
    String ruleList ="https://service.doctor-api.example/Doctor_API_2_0//Home/AppointCall/ruleList";//获取号源设置
    String saveRule ="https://service.doctor-api.example/Doctor_API_2_0//Home/AppointCall/saveRule";//保存设置号源
    String deleteRule ="https://service.doctor-api.example/Doctor_API_2_0//Home/AppointCall/deleteRule";//删除号源设置
    String saveSetInfo ="https://service.doctor-api.example/Doctor_API_2_0//Home/AppointCall/saveSetInfo";//保存服务信息环设置
    String  queryMyAppoint="https://service.doctor-api.example/Doctor_API_2_0//Home/AppointCall/queryMyAppoint";//今天约电详情
    String  queryPatientsByDate="https://service.doctor-api.example/Doctor_API_2_0//Home/AppointCall/queryPatientsByDate";//日历展示
    String  ruleListVist="https://service.doctor-api.example/Doctor_API_2_0//Home/Visit/ruleList";//图文 获取号源设置
    String saveRuleVist ="https://service.doctor-api.example/Doctor_API_2_0//Home/Visit/saveRule";//图文 保存设置号源
    String deleteRuleVist ="https://service.doctor-api.example/Doctor_API_2_0//Home/Visit/deleteRule";//图文 删除号源设置
    String saveSetInfoVist ="https://service.doctor-api.example/Doctor_API_2_0//Home/Visit/saveSetInfo";// 图文 保存服务信息环设置
    String  queryMyAppointVist="https://service.doctor-api.example/Doctor_API_2_0//Home/Visit/queryMyAppoint";//图文今天约电详情
    String  queryPatientsByDateVist="https://service.doctor-api.example/Doctor_API_2_0//Home/Visit/queryPatientsByDate";// 图文日历展示
    String Empty ="https://service.doctor-api.example/Doctor_API_2_0/Util/Empty/index";// 清除缓存
    String logout ="https://service.doctor-api.example/Doctor_API_2_0/User/Index/logout";// 退出登录
    /**
     * PatientManageIndex calls the index action under the Doctor_API_2_0 prefix, while
     * recentEvaPatient calls PatientManage/index under v3/doctor. The action name matches but the
     * API versions differ, so the two are not interchangeable.
     */
    String PatientManageIndex ="https://service.doctor-api.example/Doctor_API_2_0/PatientManage/Index/index";// 获取患者列表
    String deleteMedicineRecord ="https://service.doctor-api.example/Doctor_API_2_0/PatientManage/DoctorAdvice/deleteMedicineRecord";// 删除用药记录
//个人中心
    String index = "https://service.doctor-api.example/Doctor_API_2_0//User/Personal/index";//获取医生详细资料
    String uploadHeadFile = "https://service.doctor-api.example/Doctor_API_2_0//User/Personal/uploadHeadFile";//上传医生头像
    String saveInfo = "https://service.doctor-api.example/Doctor_API_2_0//User/Personal/saveInfo";//保存个人信息
    String agreeDoc = "https://service.doctor-api.example/Doctor_API_2_0//User/Personal/agreeDoc";//查看医美协议
    String privacydoc = "https://service.doctor-api.example/Doctor_API_2_0//User/Personal/privacyDoc";//隐私协议
    String queryProTitleList = "https://service.doctor-api.example/Doctor_API_2_0/Util/ProTitle/queryProTitleList";//查看职称
    String queryProvince = "https://service.doctor-api.example/Doctor_API_2_0/Util/City/queryProvince";//省列表
    String queryCity = "https://service.doctor-api.example/Doctor_API_2_0/Util/City/queryCity";//城市列表
    String setDoctorEvaluation= "https://service.doctor-api.example/Doctor_API_2_0//User/Personal/setDoctorEvaluation";//查看是否评价
    String saveDoctorEvaluation= "https://service.doctor-api.example/Doctor_API_2_0//User/Personal/saveDoctorEvaluation";//提交评价

//账户
    String doctorInfo ="https://service.doctor-api.example/Doctor_API_2_0//User/Personal/doctorInfo";//账户明细
    String orderDetail="https://service.doctor-api.example/Doctor_API_2_0//User/Account/orderDetail";//app账户订单详情


    //问卷

    String saveResearchData="https://service.doctor-api.example/Doctor_API_2_0//Util/PatientInfo/saveResearchData";//问卷上传


//视频
    String queryUserInfo="https://service.doctor-api.example/Doctor_API_2_0/Home/Interact/getInfoByRongToken";//急救用获得粉丝的名片
    String pVideo ="https://service.doctor-api.example/Doctor_API_2_0//User/Video/pVideo";//获取视频课程
    String videoList ="https://service.doctor-api.example/Doctor_API_2_0//User/Video/videoList";//视频介绍
    String familyIndex ="https://service.doctor-api.example/Doctor_API_2_0//User/Video/familyIndex";//获取家庭
    /**
     * UserPersonalvideoRoom is a relative path on User/Personal and needs a base address joined in
     * front of it, unlike the neighbouring User/Video entries.
     */
    String UserPersonalvideoRoom ="User/Personal/videoRoom";//自动进直播间


    //服务
    String patientService="https://service.doctor-api.example/Doctor_API_2_0//Util/PatientInfo/patientService";//服务单列表
    String  saveComment="https://service.doctor-api.example/Doctor_API_2_0//Util/PatientInfo/saveComment";//保存评论


   //视频通话
   String videoCallConnect = "https://service.doctor-api.example/Doctor_API_2_0//Home_0_1/RcallVideo/rcallConnect";//轮训
   String videoCallSuccess ="https://service.doctor-api.example/Doctor_API_2_0//Home_0_1/RcallVideo/rcallSuccess";//成功标识接口
   String videoCallConfirm ="https://service.doctor-api.example/Doctor_API_2_0//Home_0_1/RcallVideo/rcallConfirm";//接通后最终结果确认
   String videoCallAgain ="https://service.doctor-api.example/Doctor_API_2_0//Home_0_1/RcallVideo/rcallAgain";//判断是否需要继续重拨



   //查询通话
   String isRcallNotice ="https://service.doctor-api.example/Doctor_API_2_0//Home_0_1/Rcall/isRcallNotice";//查询当前登录号视频、冥想音乐通话是预约还是立即视频
   /**
    * queryAppointInfo and queryAppointInfoVist call the same queryAppointInfo action, one on
    * AppointCall and one on Visit.
    */
   String queryAppointInfo ="https://service.doctor-api.example/Doctor_API_2_0//Home/AppointCall/queryAppointInfo";//查看预约信息
   String queryAppointInfoVist ="https://service.doctor-api.example/Doctor_API_2_0//Home/Visit/queryAppointInfo";//查看访问信息

//   急救
    String queryRcall ="https://service.doctor-api.example/Doctor_API_2_0//Home_0_1/Rcall/queryRcall";//拨打列表
    String rcallHistory ="https://service.doctor-api.example/Doctor_API_2_0//Home_0_1/Rcall/rcallHistory";//拨打历史
    String setRcall ="https://service.doctor-api.example/Doctor_API_2_0//Home_0_1/Rcall/setRcall";//医生接受急救
    String reCallConfirm ="https://service.doctor-api.example/Doctor_API_2_0/Home_0_1/Rcall/reCallConfirm";//设置急救患者失败
    String queryRcalInfo="https://service.doctor-api.example/Doctor_API_2_0//Home_0_1/Rcall/queryRcalInfo";//查看拨打信息
    String takeRcall="https://service.doctor-api.example/Doctor_API_2_0//Home_0_1/Rcall/takeRcall";//成功结果交互接通
    String takeRcallAL="https://service.doctor-api.example/Doctor_API_2_0//Home_0_1/Rcall/aliTakeRcall";//成功结果交互接通
    String takeVideoCall="https://service.doctor-api.example/Doctor_API_2_0//Home_0_1/RcallVideo/takeRcall";//视频通话呼叫成功状态接口
    /**
     * recall and reCallConfirm are different actions on Home_0_1/Rcall; the string values differ
     * in more than letter case.
     */
    String recall ="https://service.doctor-api.example/Doctor_API_2_0/Home_0_1/Rcall/recall";//获取拨打次数
    String aliCall ="https://service.doctor-api.example/Doctor_API_2_0/Home_0_1/Rcall/aliCall";//阿里通话
    /**
     * medicalRecord, queryMedicalRecord and userMedicalRecord are three separate actions on
     * Util/PatientInfo, so they return different record views and are not aliases of one another.
     */
    String medicalRecord="https://service.doctor-api.example/Doctor_API_2_0//Util/PatientInfo/medicalRecord"; //查看病例,现在查看输入的汉字
   /**
    * baseInfo calls PatientInfo/baseInfo under v3/doctor, while PatientInfoData calls the same
    * action name under Doctor_API_2_0. The two differ only in the API prefix.
    */
   String baseInfo="https://service.doctor-api.example/v3/doctor/PatientInfo/baseInfo";//基础信息刷新
    String queryMedicalRecord="https://service.doctor-api.example/Doctor_API_2_0//Util/PatientInfo/queryMedicalRecord";//查看病例
    String userMedicalRecord="https://service.doctor-api.example/Doctor_API_2_0//Util/PatientInfo/userMedicalRecord";//医生端刷新病例页面
    String PatientInfoData="https://service.doctor-api.example/Doctor_API_2_0//Util/PatientInfo/baseInfo";//用户详情
    String searchPatient="https://service.doctor-api.example/v3/doctor/PatientManage/searchPatient";//搜索患者
    String groupList="https://service.doctor-api.example/Doctor_API_2_0//Util/PatientInfo/groupList";//获取患者分组列表
    String addGroup="https://service.doctor-api.example/Doctor_API_2_0//Util/PatientInfo/addGroup";//添加分组
    String deleteGroup="https://service.doctor-api.example/Doctor_API_2_0//Util/PatientInfo/deleteGroup";//删除分组
    /**
     * saveGroup actually calls the saveGroupForAI action, so its field name and its server action
     * differ.
     */
    String saveGroup="https://service.doctor-api.example/Doctor_API_2_0//Util/PatientInfo/saveGroupForAI";//保存修改分组名称
    /**
     * celPatientGroup and savePatientGroup use the v3/doctor prefix, whereas groupList, addGroup
     * and deleteGroup stay on Doctor_API_2_0/Util/PatientInfo.
     */
    String celPatientGroup="https://service.doctor-api.example/v3/doctor/PatientInfo/celPatientGroup";//从患者中移除，加入分组，获取所有分组
    String savePatientGroup="https://service.doctor-api.example/v3/doctor/PatientInfo/savePatientGroup";//移动分组
    /**
     * Diagnosis diseases and body parts each get a search, get, delete and add constant. The
     * body-part fields end in ListForDiagnose even though their actions end in BodyForDiagnose.
     */
    String searchDiseaseListForDiagnose="https://service.doctor-api.example/Doctor_API_2_0/Util/PatientInfo/searchDiseaseListForDiagnose";//查询初诊疾病
    String getDiseaseListForDiagnose="https://service.doctor-api.example/Doctor_API_2_0/Util/PatientInfo/getDiseaseListForDiagnose";//成功后的疾病
    String deleteDiseaseListForDiagnose="https://service.doctor-api.example/Doctor_API_2_0/Util/PatientInfo/deleteDiseaseListForDiagnose";//删除疾病
    String addDiseaseListForDiagnose="https://service.doctor-api.example/Doctor_API_2_0/Util/PatientInfo/addDiseaseListForDiagnose";//添加选中疾病
    String searchBodyListForDiagnose="https://service.doctor-api.example/Doctor_API_2_0/Util/PatientInfo/searchBodyForDiagnose";//查找初诊部位 ，前缀是2的是自动切换的
    String getBodyListForDiagnose="https://service.doctor-api.example/Doctor_API_2_0/Util/PatientInfo/getBodyForDiagnose";//获取部位成功后
    String deleteBodyListForDiagnose="https://service.doctor-api.example/Doctor_API_2_0/Util/PatientInfo/deleteBodyForDiagnose";//删除部位
    String addBodyListForDiagnose="https://service.doctor-api.example/Doctor_API_2_0/Util/PatientInfo/addBodyForDiagnose";//添加部位
    /**
     * Each UtilPatientInfo-prefixed field name joins the module path to the action it calls, for
     * example UtilPatientInfoDiseaseChildren and diseaseChildren.
     */
    String UtilPatientInfoDiseaseChildren="https://service.doctor-api.example/Doctor_API_2_0/Util/PatientInfo/diseaseChildren";//获取子级疾病
    String UtilPatientInfoSavePatientDisease="https://service.doctor-api.example/Doctor_API_2_0/Util/PatientInfo/savePatientDisease";//保存患者疾病
    String UtilPatientInfoDeletePatientDisease="https://service.doctor-api.example/Doctor_API_2_0/Util/PatientInfo/deletePatientDisease";//删除患者疾病
    String UtilPatientInfoDiagnosisForAI="https://service.doctor-api.example/Doctor_API_2_0/Util/PatientInfo/diagnosisForAI";//智能诊断
    String UtilPatientInfoSavePatientDistance="https://service.doctor-api.example/Doctor_API_2_0/Util/PatientInfo/savePatientDistance";//保存患者距离
    /**
     * Three resolve-related addresses sit in different places: saveResolve on
     * PatientManage/DoctorAdvice, resolve on Util/SleepCount and docAdvResolve on
     * DoctorAdvice/resolve.
     */
    String saveResolve="https://service.doctor-api.example/Doctor_API_2_0//PatientManage/DoctorAdvice/saveResolve";////保存 诊断建议


    //医嘱
    String resolve="https://service.doctor-api.example/Doctor_API_2_0//Util/SleepCount/resolve";//查看诊断建议
    /**
     * The inspection constants saveInspect, getInspectOtion, setInspect, inspectOption and
     * getAllinspect all target PatientManage/DoctorAdvice. getInspectOtion is sent with exactly
     * that spelling.
     */
    String saveInspect="https://service.doctor-api.example/Doctor_API_2_0//PatientManage/DoctorAdvice/saveInspect";//保存检查
    String getInspectOtion="https://service.doctor-api.example/Doctor_API_2_0//PatientManage/DoctorAdvice/getInspectOtion";//查看检查
    String saveMedicine="https://service.doctor-api.example/Doctor_API_2_0//PatientManage/DoctorAdvice/saveMedicine";//保存用药
    String recordMedicine="https://service.doctor-api.example/Doctor_API_2_0//PatientManage/DoctorAdvice/recordMedicine";//用药记录
    String queryMedicineBrand="https://service.doctor-api.example/Doctor_API_2_0//PatientManage/DoctorAdvice/queryMedicineBrand";//查询医院品牌
    String menu="https://service.doctor-api.example/Doctor_API_2_0//PatientManage/DoctorAdvice/menu";//个人中心列表
    String setResolve="https://service.doctor-api.example/Doctor_API_2_0//PatientManage/DoctorAdvice/setResolve";//个人中心列表，查看诊断
    /**
     * docAdviceTrain calls trainNew and docAdviceMedicineNew calls medicineNew, while
     * docAdviceMedicine keeps the plain medicine action.
     */
    String docAdviceMedicine="https://service.doctor-api.example/Doctor_API_2_0//PatientManage/DoctorAdvice/medicine";//查看用药
    String docAdviceTrain="https://service.doctor-api.example/Doctor_API_2_0//PatientManage/DoctorAdvice/trainNew";//查看诊疗
    String docAdviceMedicineNew="https://service.doctor-api.example/Doctor_API_2_0//PatientManage/DoctorAdvice/medicineNew";//查看用药最新
    /**
     * On DoctorAdvice, several set-prefixed actions have a save-prefixed partner with the same
     * stem: setEvaluation and saveEvaluation, setMusic and saveMusic, setInspect and saveInspect,
     * setResolve and saveResolve.
     */
    String saveEvaluation="https://service.doctor-api.example/Doctor_API_2_0//PatientManage/DoctorAdvice/saveEvaluation";//推荐音乐
    String setEvaluation="https://service.doctor-api.example/Doctor_API_2_0//PatientManage/DoctorAdvice/setEvaluation";//查看推荐音乐
    String setMusic="https://service.doctor-api.example/Doctor_API_2_0//PatientManage/DoctorAdvice/setMusic";//查看推荐音乐
    String setVisit="https://service.doctor-api.example/Doctor_API_2_0//PatientManage/DoctorAdvice/setVisit";//复诊安排  查看复诊安排
    String setInspect="https://service.doctor-api.example/Doctor_API_2_0//PatientManage/DoctorAdvice/setInspect";//查看检查
    String saveMusic="https://service.doctor-api.example/Doctor_API_2_0//PatientManage/DoctorAdvice/saveMusic";//推荐音乐


    /**
     * saveUserConfig calls the saveUserConfigNew action, so the field name leaves off the New
     * suffix that the request carries.
     */
    String saveUserConfig="https://service.doctor-api.example/Doctor_API_2_0//PatientManage/DoctorAdvice/saveUserConfigNew";//提交处方
    String deleteMedicine="https://service.doctor-api.example/Doctor_API_2_0/PatientManage/DoctorAdvice/deleteMedicine";//删除处方用药
    String updateMedicine="https://service.doctor-api.example/Doctor_API_2_0//PatientManage/DoctorAdvice/updateMedicine";//修改处方数据
    String inspectOption="https://service.doctor-api.example/Doctor_API_2_0//PatientManage/DoctorAdvice/inspectOption";//复查检查
    String getAllinspect="https://service.doctor-api.example/Doctor_API_2_0//PatientManage/DoctorAdvice/inspect";//上一次检查患者
    String getAllVisit="https://service.doctor-api.example/Doctor_API_2_0//PatientManage/DoctorAdvice/visit";//下次安排
    String evaluation="https://service.doctor-api.example/Doctor_API_2_0//PatientManage/DoctorAdvice/evaluation";//初评、终评
    String docAdvResolve = "https://service.doctor-api.example/Doctor_API_2_0//PatientManage/DoctorAdvice/resolve";//诊断建议

    String pushDoctorAdvice="https://service.doctor-api.example/Doctor_API_2_0//PatientManage/DoctorAdvice/pushDoctorAdvice";//推送结束消息
    /**
     * evaData, evaDetail and sleepChartMenu target PatientManage/PatientCount. sleepChartMenu
     * calls that controller's index action.
     */
    String evaData="https://service.doctor-api.example/Doctor_API_2_0//PatientManage/PatientCount/evaData";//评表趋势图
    String evaDetail="https://service.doctor-api.example/Doctor_API_2_0//PatientManage/PatientCount/evaDetail";//评表详细数据
    String sleepChartMenu="https://service.doctor-api.example/Doctor_API_2_0//PatientManage/PatientCount/index";//睡眠详情图



     /**
      * uploadPicFile and delDoctorMedical share the Util/UploadFile controller, one adding a file
      * and one removing an entry.
      */
     String uploadPicFile = "https://service.doctor-api.example/Doctor_API_2_0/Util/UploadFile/uploadPicFile";//上传文件获取url
     String delDoctorMedical = "https://service.doctor-api.example/Doctor_API_2_0/Util/UploadFile/delDoctorMedical";//删除文献

     /**
      * focusPatient calls Util/PatientInfo/focusPatient under Doctor_API_2_0, while
      * focusPatientNew calls the same action name under v3/doctor.
      */
     String focusPatient="https://service.doctor-api.example/Doctor_API_2_0//Util/PatientInfo/focusPatient";//是否关注
     String focusPatientNew="https://service.doctor-api.example/v3/doctor/PatientInfo/focusPatient";//查看是否关注
     
     /**
      * These four initial-diagnosis paths begin at the Util module segment, the part that follows
      * the version prefix in the full addresses. A base must be joined in front before a request
      * can be sent.
      */
     String tentativeDiagnose="Util/PatientInfo/tentativeDiagnose";//查看初诊
     String initialDiagnosis="Util/PatientInfo/diagnosis";//获取初诊信息
     String saveDiagnosis="Util/PatientInfo/saveDiagnosis";//提交初诊
     String tentativeDiagnoseState="Util/PatientInfo/tentativeDiagnoseState";//获取初诊状态


     /**
      * count01 to count04 and diaryGraph are all actions on Util/DiaryCount and differ only in the
      * final segment.
      */
     String count01="https://service.doctor-api.example/Doctor_API_2_0//Util/DiaryCount/count01";//获取睡眠数据
     String count02="https://service.doctor-api.example/Doctor_API_2_0//Util/DiaryCount/count02";//焦虑，抑郁数据
     String count03="https://service.doctor-api.example/Doctor_API_2_0//Util/DiaryCount/count03";//用药记录请求地址
     String count04="https://service.doctor-api.example/Doctor_API_2_0//Util/DiaryCount/count04";//SPQ
     String diaryGraph="https://service.doctor-api.example/Doctor_API_2_0//Util/DiaryCount/diaryGraph";//趋势图数据请求地址

     /**
      * compliance01 and compliance02 are the only constants under the v3/patient prefix; every
      * other v3 entry here uses v3/doctor.
      */
     String compliance01="https://service.doctor-api.example/v3/patient/HsmXcxHtml/complianceMusic";//音乐依从性
     String compliance02="https://service.doctor-api.example/v3/patient/HsmXcxHtml/complianceVideo";//视频依从性
     /**
      * queryMedList and medCharts share the Util/MedicineCount controller, separate from the
      * DoctorAdvice medication endpoints.
      */
     String queryMedList="https://service.doctor-api.example/Doctor_API_2_0//Util/MedicineCount/queryMedList";//用药记录
     String medCharts="https://service.doctor-api.example/Doctor_API_2_0//Util/MedicineCount/medCharts";//用药图表

     String appointCall="https://service.doctor-api.example/Doctor_API_2_0//Home/AppointCall/appointCall";//预约电话，话是号源接口
    String appointCallAL="https://service.doctor-api.example/Doctor_API_2_0//Home/AppointCall/aliAppointCall";//预约电话，话是号源接口
    /**
     * appointConfirm and appointConfirmVist call the same appointConfirm action, on AppointCall
     * and on Visit.
     */
    String appointConfirm="https://service.doctor-api.example/Doctor_API_2_0//Home/AppointCall/appointConfirm";//预约反馈接口
    String appointConfirmVist="https://service.doctor-api.example/Doctor_API_2_0//Home/Visit/appointConfirm";//预约反馈接口

     //*******治疗项目********
     String getProjectLists="https://service.doctor-api.example/v3/doctor/PatientInfo/getProjectLists";//获取治疗项目列表
     String getProjectGroup="https://service.doctor-api.example/v3/doctor/PatientInfo/getProjectGroup";//获取项目合分组列表
     String PatientInfoSaveDoctorVoiceTitle="https://service.doctor-api.example/v3/doctor/PatientInfo/saveDoctorVoiceTitle";//保存音频标签
     String PatientInfoSaveDoctorVoice="https://service.doctor-api.example/v3/doctor/PatientInfo/saveDoctorVoice";//保存治疗标签
     String getDoctorVoiceList="https://service.doctor-api.example/v3/doctor/PatientInfo/getDoctorVoiceList";//获取分组列表
     String PatientInfoGetDoctorVoiceList="https://service.doctor-api.example/v3/doctor/PatientInfo/getDoctorVoiceList";//获取分组列表
     String getCallVoiceListByPoint="https://service.doctor-api.example/v3/doctor/PatientInfo/getCallVoiceListByPoint";//获取某组音乐列表
     String PatientInfoDeleteDoctorVoice="https://service.doctor-api.example/v3/doctor/PatientInfo/deleteDoctorVoice";//删除分组
     /**
      * getResearchInit is the Doctor_API_2_0 entry within a block that otherwise uses v3/doctor.
      */
     String getResearchInit="https://service.doctor-api.example/Doctor_API_2_0//Util/PatientInfo/getResearchInit";//获取问卷
     String getPatientBasicMedicine="https://service.doctor-api.example/v3/doctor/PatientInfo/getPatientBasicMedicine";//获取患者基础用药
     String savePatientBasic="https://service.doctor-api.example/v3/doctor/PatientInfo/savePatientBasic";//保存患者基础信息

     String saveUserVisit="https://service.doctor-api.example/Doctor_API_2_0/Home/Visit/saveUserVisit";//设置回访类型
     //*********用药参考*******
     String medicineSearch="Home/MedicationReference/medicineSearch";//搜索
     String medicineDetail="Home/MedicationReference/medicineDetail";//用药参考==详情  prisson类型的App使用，老用药参考
     String medicineInfo="Home/MedicationReference/medicineInfo";//详情
     String HomeMedicationReferenceOneLevel="https://service.doctor-api.example/Doctor_API_2_0/Home/MedicationReference/oneLevel";//一级分类
     String HomeMedicationReferenceTwoLevel="https://service.doctor-api.example/Doctor_API_2_0/Home/MedicationReference/twoLevel";//二级分类
     String HomeMedicationReferenceMedicine="https://service.doctor-api.example/Doctor_API_2_0/Home/MedicationReference/medicine";//药品列表


     /**
      * getCaseLists and getCaseEvaluation are full v3/doctor addresses. getCaseDetail,
      * getCaseMessageLists and sendMessage start at PatientCase and leave out the prefix that
      * comes before it in those full entries.
      */
     String getCaseLists="https://service.doctor-api.example/v3/doctor/PatientCase/getCaseLists";//获取案例列表
     String getCaseDetail="PatientCase/getCaseDetail";//案例详情
     String getCaseEvaluation="https://service.doctor-api.example/v3/doctor/PatientCase/getCaseEvaluation";//案例评价
     String getCaseMessageLists="PatientCase/getCaseMessageLists";//案例消息列表
     String sendMessage="PatientCase/sendMessage";//发送案例消息
     /**
      * refuse calls Revisit/refusePrescribe with a full address, the same action that
      * PatientManageRevisitRefusePrescribe names as a relative path.
      */
     String getRevisitPrescribeInfo="https://service.doctor-api.example/Doctor_API_2_0/PatientManage/Revisit/getRevisitPrescribeInfo";//复诊处方详情
     String refuse="https://service.doctor-api.example/Doctor_API_2_0/PatientManage/Revisit/refusePrescribe";//复诊处方详情--拒绝处方审核
     /**
      * getNumberByType, getPatientNum, getPatientNumNew and recentEvaPatient all target the
      * v3/doctor PatientManage controller.
      */
     String getNumberByType="https://service.doctor-api.example/v3/doctor/PatientManage/getNumberByType";//今日数据统计（总接诊UV,复诊接诊UV,新诊接诊UV）
     String getPatientNum="https://service.doctor-api.example/v3/doctor/PatientManage/getPatientNum";//患者数量
     String getPatientNumNew="https://service.doctor-api.example/v3/doctor/PatientManage/getPatientNumNew";//患者数量
     String recentEvaPatient="https://service.doctor-api.example/v3/doctor/PatientManage/index";//最近测评患者
     /**
      * The revisit search, list and history constants are relative paths on PatientManage/Revisit
      * and need a base joined in front.
      */
     String  PatientManageRevisitSearchIndex="PatientManage/Revisit/searchIndex";//搜索复诊
     String PatientManageRevisitIndex="PatientManage/Revisit/index";//复诊列表
     String getChatAdviceLists="https://service.doctor-api.example/Doctor_API_2_0/PatientManage/Revisit/getChatAdviceLists";//查询患者复诊咨询聊天记录列表
     String getChatAdviceInfo="https://service.doctor-api.example/Doctor_API_2_0/PatientManage/Revisit/getChatAdviceInfo";//查询复诊咨询聊天记录详情接口
     String PatientManageRevisitHistoryRevisit="PatientManage/Revisit/historyRevisit";//历史复诊台记录
     /**
      * RevisitDoctorRevisitConfig reads the revisit settings, while the two Save constants write
      * the configuration and the status separately on the same controller.
      */
     String RevisitDoctorRevisitConfig="https://service.doctor-api.example/Doctor_API_2_0/PatientManage/Revisit/doctorRevisitConfig";//获取复诊设置
     String RevisitSavedoctorRevisitConfig="https://service.doctor-api.example/Doctor_API_2_0/PatientManage/Revisit/savedoctorRevisitConfig";//保存复诊设置
     String RevisitSavedoctorRevisitStatus="https://service.doctor-api.example/Doctor_API_2_0/PatientManage/Revisit/savedoctorRevisitStatus";//保存复诊状态


     String addRevisitReusePrescription="PatientManage/Revisit/addRevisitReusePrescription";//重复复诊处方接口
     String PatientManageRevisitSearchHistoryRevisit="PatientManage/Revisit/searchHistoryRevisit";//搜索历史复诊记录
    /**
     * The patient-medicine constants in this block are relative paths on
     * PatientManage/DoctorAdvice that cover listing, editing, deleting, initialising, recording,
     * adding, saving and stopping.
     */
    String doctorCommonDrug="PatientManage/DoctorAdvice/doctorCommonDrug";//医生经常开的药品列表
    String editPatientMedicine="PatientManage/DoctorAdvice/editPatientMedicine";//修改患者开具药品接口
    String deletePatientMedicine="PatientManage/DoctorAdvice/deletePatientMedicine";//删除医生开具的药品接口
    String initPatientMedicine="PatientManage/DoctorAdvice/initPatientMedicine";//初始化用药记录
     String patientMedicineRecord="PatientManage/DoctorAdvice/patientMedicineRecord";//今日用药记录列表
    String patientMedicineRecordAgain="PatientManage/DoctorAdvice/patientMedicineRecordAgain";//添加补充记录计划接口
     String addPatientMedicine="PatientManage/DoctorAdvice/addPatientMedicine";//添加补充用药记录接口
    String savePatientMedicine="PatientManage/DoctorAdvice/savePatientMedicine";//保存处方接口
    String stopPatientMedicine="PatientManage/DoctorAdvice/stopPatientMedicine";//停止用药接口

     String saveTimeDesc="https://service.doctor-api.example/Doctor_API_2_0/Home/ServiceTime/saveTimeDesc";//简述上传
     String PatientManageRevisitFinishRevisitPrescribe="PatientManage/Revisit/finishRevisitPrescribe";//处方审核通过


    /**
     * The template-prescription select, update, add and delete constants are relative paths. The
     * select constant calls selectRevisitPrescribeNew.
     */
    String PatientManageRevisitSelectRevisitPrescribe="PatientManage/Revisit/selectRevisitPrescribeNew";//查询医生自定义模板处方
    String PatientManageRevisitUpdateRevisitPrescribe="PatientManage/Revisit/updateRevisitPrescribe";//修改医生自定义模板处方
     String PatientManageRevisitAddRevisitPrescribe="PatientManage/Revisit/addRevisitPrescribe";//添加医生自定义模板处方
     String PatientManageRevisitDeleteRevisitPrescribe="PatientManage/Revisit/deleteRevisitPrescribe";//删除医生自定义模板处方
    String PatientManageRevisitPrescribeList="PatientManage/Revisit/prescribeList";//处方列表
    String PatientManageRevisitRefusePrescribe="PatientManage/Revisit/refusePrescribe";//拒绝处方审核
    String PatientManageRevisitSaveRevisitPrescribe="PatientManage/Revisit/saveRevisitPrescribe";//保存复诊处方接口
    /**
     * getRevisitMedicineDetail calls the prescirbeInfo action; that spelling is what the request
     * carries.
     */
    String getRevisitMedicineDetail="PatientManage/Revisit/prescirbeInfo";//查看复诊处方详情
    /**
     * PatientManageRevisitRevisitRecord and revisitRecordDetail hold identical strings and reach
     * the same endpoint.
     */
    String PatientManageRevisitRevisitRecord="PatientManage/Revisit/revisitRecord";//复诊记录

     /**
      * saveDoctorAutograph calls the saveAutograph action on PatientManage/Revisit.
      */
     String saveDoctorAutograph="PatientManage/Revisit/saveAutograph";//保存复诊处方接口复诊签字
    String saveDiagnoseNext="https://service.doctor-api.example/Doctor_API_2_0/PatientManage/Revisit/saveDiagnoseNext";//复诊智能随访


     String getScreenCondition="https://service.doctor-api.example/v3/doctor/PatientManage/getScreenCondition";//获取患者列表筛选条件

     /**
      * groupByDiagnose, groupByDiagnoseNew, patientByDiagnose and patientByDiagnoseNew are
      * v3/doctor actions, separate from the Doctor_API_2_0 GroupByDiag controller used by
      * GroupByDiag.
      */
     String groupByDiagnose="https://service.doctor-api.example/v3/doctor/PatientManage/groupByDiagnose";//按诊断分组
    String groupByDiagnoseNew="https://service.doctor-api.example/v3/doctor/PatientManage/groupByDiagnoseNew";//按诊断分组
     String patientByDiagnose="https://service.doctor-api.example/v3/doctor/PatientManage/patientByDiagnose";//按诊断查询患者列表
    String patientByDiagnoseNew="https://service.doctor-api.example/v3/doctor/PatientManage/patientByDiagnoseNew";//按诊断查询患者列表


    /**
     * getPatientAppoint is a relative path, while saveUserAppoint and aliSecretReport are full
     * addresses on the same AppointCall controller.
     */
    String getPatientAppoint="Home/AppointCall/getPatientAppoint";//查询患者预约的信息
    String saveUserAppoint="https://service.doctor-api.example/Doctor_API_2_0/Home/AppointCall/saveUserAppoint";//保存患者预约
    String aliSecretReport="https://service.doctor-api.example/Doctor_API_2_0/Home/AppointCall/aliSecretReport";//保密话是上报参数
    String revisitMedicRecord="PatientManage/Revisit/revisitMedicRecord";//查看复诊用药记录列表
    String revisitRecordDetail="PatientManage/Revisit/revisitRecord";//查看复诊记录详情

    /**
     * The MentalCall constants are all full addresses on Home/MentalCall, and they differ only in
     * the action segment.
     */
    String MentalCallQueryTodayMental="https://service.doctor-api.example/Doctor_API_2_0/Home/MentalCall/queryTodayMental";//查看今日扣罚记录
    String MentalCallQueryMentalCall="https://service.doctor-api.example/Doctor_API_2_0/Home/MentalCall/queryMentalCall";//查询心理测评规则
    String MentalCallQueryMentalInfo="https://service.doctor-api.example/Doctor_API_2_0/Home/MentalCall/queryMentalInfo";//查看心理测评规
    String MentalCallDeleteRule="https://service.doctor-api.example/Doctor_API_2_0/Home/MentalCall/deleteRule";//删除心理测评规则
    String MentalCallSaveUserMental="https://service.doctor-api.example/Doctor_API_2_0/Home/MentalCall/saveUserMental";//保存心理测评
    String MentalCallSaveRule="https://service.doctor-api.example/Doctor_API_2_0/Home/MentalCall/saveRule";//编辑/添加心理规则
    String MentalCallRuleList="https://service.doctor-api.example/Doctor_API_2_0/Home/MentalCall/ruleList";//心理规则列表
    String MentalCallQueryHistoryMentalList="https://service.doctor-api.example/Doctor_API_2_0/Home/MentalCall/queryHistoryMentalList";//我的考核-左、右
    String MentalCallQueryHistoryMentalByGroup="https://service.doctor-api.example/Doctor_API_2_0/Home/MentalCall/queryHistoryMentalByGroup";//我的考核-罚款、奖励
    String MentalCallQueryMentalCallStart="https://service.doctor-api.example/Doctor_API_2_0/Home/MentalCall/queryMentalCallStart";//查询是否允许接诊

    /**
     * MentalCallQueryMentalCallBack calls the doctorMentalCallBack action, not a query action.
     */
    String MentalCallQueryMentalCallBack="https://service.doctor-api.example/Doctor_API_2_0/Home/MentalCall/doctorMentalCallBack";//医生心理测评回调
    String MentalCallQueryMentalInfoNew="https://service.doctor-api.example/Doctor_API_2_0/Home/MentalCall/queryMentalInfoNew";//查看心理测评规新


    /**
     * PatientManageRevisitQueryMedicineBrand targets Revisit/queryMedicineBrand, a different
     * controller from queryMedicineBrand on DoctorAdvice.
     */
    String PatientManageRevisitQueryMedicineBrand="PatientManage/Revisit/queryMedicineBrand";//查询药品品牌
    /**
     * PatientManageRevisitDeleteRevisitPrescribeNew and
     * PatientManageRevisitUpdateRevisitPrescribeUdapte are full-address forms of the same delete
     * and update actions that other constants name as relative paths.
     */
    String PatientManageRevisitDeleteRevisitPrescribeNew="https://service.doctor-api.example/Doctor_API_2_0/PatientManage/Revisit/deleteRevisitPrescribe";//删除清单的修改复诊处方
    String PatientManageRevisitUpdateRevisitPrescribeUdapte="https://service.doctor-api.example/Doctor_API_2_0/PatientManage/Revisit/updateRevisitPrescribe";//修改处方的新的接口
    String PatientManageRevisitIsrcall="PatientManage/Revisit/isrcall";//是否有调用过计费接口

    /**
     * RevisitForAppoint and revisitForDoctor call different actions, revisitForAppoint and
     * revisitForDoctor, and only the first is a full address.
     */
    String RevisitForAppoint="https://service.doctor-api.example/Doctor_API_2_0/PatientManage/Revisit/revisitForAppoint";//处方，再次填写新的处方
    String revisitForDoctor="PatientManage/Revisit/revisitForDoctor";//处方，再次填写新的处方



    /**
     * PatientManageRevisitRevisitCall and its AL twin are relative paths and differ only in the
     * ali prefix on the action.
     */
    String PatientManageRevisitRevisitCall="PatientManage/Revisit/revisitCall";//复诊接通回调接口
    String PatientManageRevisitRevisitCallAL="PatientManage/Revisit/aliRevisitCall";//复诊接通回调接口


    String getDoctorAssistantMobile="https://service.doctor-api.example/Doctor_API_2_0/PatientManage/Revisit/getDoctorAssistantMobile";//获取医生助理的电话


    /**
     * privacydocNew calls privacyDoc on the User/Doc controller, while privacydoc calls the same
     * action on User/Personal.
     */
    String privacydocNew="https://service.doctor-api.example/Doctor_API_2_0//User/Doc/privacyDoc";//查看医生是否合同签字

}
