/*
 * Declares the HTTP endpoints of a doctor-side client as a Retrofit interface, covering login and
 * token lookup, medicine lookup, consultation rooms, phone and video follow-up orders, revisits
 * and their prescriptions, diagnosis records, patient groups and screening, voice notes, sleep
 * charts and mental-health follow-ups. Retrofit builds the implementation at runtime, and each
 * method call creates one request from the method's annotations. Relative paths resolve against
 * the base URL of the Retrofit instance, while absolute URLs bypass that base URL. Methods
 * returning Call run only when the caller executes or enqueues them. Methods returning Single or
 * Observable need an RxJava 2 call adapter registered on the Retrofit builder.
 */
package com.talveno.doctor.retrofit;

import com.talveno.doctor.model.DoctorAssistantMobile;
import com.talveno.doctor.model.IntoChatroomModel;
import com.talveno.doctor.model.MentalCallRuleBean;
import com.talveno.doctor.model.MentalHealthBean;
import com.talveno.doctor.model.MentalHealthOrderBean;
import com.talveno.doctor.model.PatientsMainDataModel;
import com.talveno.doctor.model.PhoneErrorMsgModel;
import com.talveno.doctor.model.QueryMentalCallBean;
import com.talveno.doctor.model.QueryMentalInfoBean;
import com.talveno.doctor.model.QueryMentalInfoNewBean;
import com.talveno.doctor.model.RevisitIssueAddModel;
import com.talveno.doctor.model.SearchPatientMainModel;
import com.talveno.doctor.model.SearchPatientModel;
import com.talveno.doctor.model.UtokenModel;
import com.talveno.doctor.model.eva.EvaDataModel;
import com.talveno.doctor.model.login.LoginModel;
import com.talveno.doctor.model.medicineQueryModel.MedicineQueryDetail;
import com.talveno.doctor.mvp.model.CaseHistoryModel;
import com.talveno.doctor.mvp.model.CommonMedicineModel;
import com.talveno.doctor.mvp.model.DiagnoseItemModel;
import com.talveno.doctor.mvp.model.DiagnoseModel;
import com.talveno.doctor.mvp.model.DiagnoseNewModel;
import com.talveno.doctor.mvp.model.EditPatientMedicineModel;
import com.talveno.doctor.mvp.model.InitialDiagnosisModel;
import com.talveno.doctor.mvp.model.IntelligentDiagnoseResultModel;
import com.talveno.doctor.mvp.model.IntractableCaseDetailModel;
import com.talveno.doctor.mvp.model.IntractableListModel;
import com.talveno.doctor.mvp.model.MainFragmentNewModel;
import com.talveno.doctor.mvp.model.MedicalHistoryModel;
import com.talveno.doctor.mvp.model.MedicationModel;
import com.talveno.doctor.mvp.model.MusicRecordModel;
import com.talveno.doctor.mvp.model.PatientAllTypeModel;
import com.talveno.doctor.mvp.model.PatientAppointModel;
import com.talveno.doctor.mvp.model.PatientRecentEvaModel;
import com.talveno.doctor.mvp.model.PatientSearchModel;
import com.talveno.doctor.mvp.model.PatientTypeModel;
import com.talveno.doctor.mvp.model.PersonalHisModel;
import com.talveno.doctor.mvp.model.PrescribeRecordModel;
import com.talveno.doctor.mvp.model.PrescribingModel;
import com.talveno.doctor.mvp.model.RecordItemModel;
import com.talveno.doctor.mvp.model.RevisitCallStatusModel;
import com.talveno.doctor.mvp.model.RevisitHistoryModel;
import com.talveno.doctor.mvp.model.RevisitIndexModel;
import com.talveno.doctor.mvp.model.RevisitIssueMedicineMainModel;
import com.talveno.doctor.mvp.model.RevisitIssueQueryMedicineModel;
import com.talveno.doctor.mvp.model.RevisitMedicineDetailModel;
import com.talveno.doctor.mvp.model.RevisitNamesModel;
import com.talveno.doctor.mvp.model.RevisitRecordModel;
import com.talveno.doctor.mvp.model.SearchMedicineResultModel;
import com.talveno.doctor.mvp.model.SleepBreathModel;
import com.talveno.doctor.mvp.model.TakeOrderModel;
import com.talveno.doctor.mvp.model.VideoMeetingModel;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface HsmDoctorService {

    /**
     * 登录接口
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0/User/Index/login")
    Call<LoginModel> login(@Field("utoken") String utoken, @Field("mobile") String mobile, @Field("password") String password,
                           @Field("deviceid") String deviceid, @Field("appversion") String appversion, @Field("systemversion") String systemversion,
                           @Field("devicemodel") String devicemodel, @Field("systemtype") String systemtype);

    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0/User/Index/index")
    Single<UtokenModel> firstEnterGetUtoken(@Field("utoken") String utoken, @Field("deviceid") String deviceid);

    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0/User/Index/index")
    Call<UtokenModel> firstEnterGetUtokenCall(@Field("utoken") String utoken, @Field("deviceid") String deviceid);

    /**
     * 获取详情
     */
    @FormUrlEncoded
    @POST("Home/MedicationReference/medicineInfo")
    Call<MedicineQueryDetail> medicineInfo(@Field("utoken") String utoken, @Field("mid") String mid);

    /**
     * 获取详情
     */
    @FormUrlEncoded
    @POST("Home/MedicationReference/medicineDetail")
    Call<MedicineQueryDetail> medicineDetail(@Field("utoken") String utoken, @Field("mid") String mid);

    /**
     * 搜索药品
     */
    @FormUrlEncoded
    @POST("Home/MedicationReference/medicineSearch")
    Observable<SearchMedicineResultModel> searchMedicine(@Field("keyword") String keyword);

    /**
     * 咨询主页面数据
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0//Home/Advice/intoChatroom")
    Call<IntoChatroomModel> intoChatroom(@Field("utoken") String utoken, @Field("patientid") String patientid);

    /**
     * 搜索（进入对应患者的咨询主页面）
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0//Home/Advice/searchAdvicePatients")
    Call<List<SearchPatientMainModel>> searchAdvicePatients(@Field("utoken") String utoken, @Field("content") String content);

    /**
     * 智能诊断结果
     */
    @FormUrlEncoded
    @POST("Util/SleepCount/diagnoseResult")
    Call<IntelligentDiagnoseResultModel> utilSleepCountdiagnoseResult(@Field("utoken") String utoken, @Field("patientid") String patientid);

    /**
     * 上报电话异常
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0/Home/AppointCall/aliSecretReport")
    Call<PhoneErrorMsgModel> phoneErrorMsg(@Field("type") String type, @Field("orderid") String orderid);

    /**
     * 查询预约订单信息
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0//Home/AppointCall/queryAppointInfo")
    Call<TakeOrderModel> queryAppointInfo(@Field("utoken") String utoken, @Field("appointid") String appointid);

    /**
     * 获取患者预约列表
     */
    @POST("Home/AppointCall/getPatientAppoint")
    Call<List<PatientAppointModel>> getPatientAppoint();


    /**
     * 查询电话随访显示数据
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0//Home_0_1/Rcall/queryRcalInfo")
    Call<TakeOrderModel> queryRcalInfo(@Field("utoken") String utoken, @Field("rcallid") String rcallid);

    /**
     * 接随访订单
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0//Home_0_1/Rcall/aliTakeRcall")
    Call<String> takeRcallAL(@Field("utoken") String utoken, @Field("rcallid") String rcallid);

    /**
     * 随访订单 接通电话按钮-ali
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0/Home_0_1/Rcall/aliCall")
    Call<String> aliCall(@Field("utoken") String utoken, @Field("rcallid") String rcallid);

    /**
     * 随访订单 确认接通
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0/Home_0_1/Rcall/reCallConfirm")
    Call<String> reCallConfirm(@Field("utoken") String utoken, @Field("rcallid") String rcallid);

    /**
     * 查询普通订单
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0//Home/Visit/queryAppointInfo")
    Call<TakeOrderModel> queryAppointInfoVist(@Field("visitid") String appointid);

    /**
     * 确认接通(普通订单)
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0//Home/Visit/appointConfirm")
    Call<String> appointConfirmVist(@Field("visitid") String appointid);

    /**
     * 电话预约  点击接通按钮
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0//Home/AppointCall/aliAppointCall")
    Call<String> appointCallAL(@Field("utoken") String utoken, @Field("patientid") String patientid,
                               @Field("appointid") String appointid, @Field("call_type") String call_type);

    /**
     * 接单
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0//Home/AppointCall/appointConfirm")
    Call<String> appointConfirm(@Field("utoken") String utoken, @Field("appointid") String appointid);

    /**
     * 开启视频会诊
     */
    @FormUrlEncoded
    @POST("User/Personal/videoRoom")
    Call<VideoMeetingModel> getVideoMeeting(@Field("utoken") String utoken);

    /**
     * 视频随访 接听电话
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0//Home_0_1/RcallVideo/takeRcall")
    Call<String> takeVideoCall(@Field("utoken") String utoken, @Field("rcallid") String rcallid);

    /**
     * 视频随访 点击接通通知用户
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0//Home_0_1/RcallVideo/rcallConfirm")
    Call<String> videoCallConfirm(@Field("utoken") String utoken, @Field("rcallid") String rcallid);

    /**
     * 视频随访 确认接通订单
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0//Home_0_1/RcallVideo/rcallConnect")
    Call<String> videoCallConnect(@Field("utoken") String utoken, @Field("videoid") String videoid);

    /**
     * 视频随访 完成订单
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0//Home_0_1/RcallVideo/rcallSuccess")
    Call<String> videoCallSuccess(@Field("utoken") String utoken, @Field("videoid") String videoid);

    /**
     * 视频随访订单 再次呼叫
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0//Home_0_1/RcallVideo/rcallAgain")
    Call<String> videoCallAgain(@Field("utoken") String utoken, @Field("rcallid") String rcallid);

    /**
     * 基础信息---》患者基础用药
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0//Util/PatientInfo/userMedicalRecord")
    Call<String> userMedicalRecord(@Field("utoken") String utoken, @Field("patientid") String patientid,
                                   @Field("page") String page);

    /**
     * 下次复诊时间
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0/Util/PatientInfo/savePatientDistance")
    Call<String> utilPatientInfoSavePatientDistance(@Field("utoken") String utoken, @Field("patientid") String patientid,
                                                    @Field("comment") String comment);

    /**
     * 保存评论
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0//Util/PatientInfo/saveComment")
    Call<String> saveComment(@Field("utoken") String utoken, @Field("patientid") String patientid,
                             @Field("comment") String comment);

    /**
     * 医生配置
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0/PatientManage/Revisit/getDoctorAssistantMobile")
    Call<DoctorAssistantMobile> getDoctorAssistantMobile(@Field("doctorid") String doctorid);

    /**
     * 预约复诊
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0/PatientManage/Revisit/revisitForAppoint")
    Call<String> RevisitForAppoint(@Field("busid") String busid, @Field("patientid") String patientid);

    /**
     * 获取复诊详情
     */
    @FormUrlEncoded
    @POST("PatientManage/Revisit/revisitRecord")
    Call<RevisitRecordModel> getRevisitRecordDetail(@Field("revisitid") String revisitid);

    /**
     * 历史复诊列表
     */
    @POST("PatientManage/Revisit/historyRevisit")
    Call<List<RevisitHistoryModel>> getRevisitHistoryList();

    /**
     * 搜索历史复诊
     */
    @FormUrlEncoded
    @POST("PatientManage/Revisit/searchHistoryRevisit")
    Call<List<RevisitHistoryModel>> getRevisitHistoryList(@Field("keyword") String keyword);

    /**
     * 复诊处方列表
     */
    @FormUrlEncoded
    @POST("PatientManage/Revisit/prescribeList")
    Call<List<RevisitNamesModel>> getRevisitNames(@Field("patientid") String patientid);

    /**
     * 初始化复诊用药数据
     */
    @FormUrlEncoded
    @POST("PatientManage/Revisit/revisitForDoctor")
    Call<PrescribingModel> revisitForDoctor(@Field("patientid") String patientid);

    /**
     * 查询复诊药品
     */
    @FormUrlEncoded
    @POST("PatientManage/Revisit/queryMedicineBrand")
    Call<List<RevisitIssueQueryMedicineModel>> getQureyMedicine(@Field("keyword") String keyword);

    /**
     * 获取复诊已开药品
     */
    @FormUrlEncoded
    @POST("PatientManage/Revisit/selectRevisitPrescribeNew")
    Call<RevisitIssueMedicineMainModel> getIssueMedicines(@Field("revisitid") String revisitid);

    /**
     * 删除复诊用药
     */
    @FormUrlEncoded
    @POST("PatientManage/Revisit/deleteRevisitPrescribe")
    Call<String> deleteIssueMedicine(@Field("prescribeid") String prescribeid);

    /**
     * 拒绝接单
     */
    @FormUrlEncoded
    @POST("PatientManage/Revisit/refusePrescribe")
    Call<String> refuse(@Field("revisitid") String revisitid);

    /**
     * 开启复诊下一步
     */
    @FormUrlEncoded
    @POST("PatientManage/Revisit/finishRevisitPrescribe")
    Call<String> RevisitIssueNext(@Field("revisitid") String revisitid);

    /**
     * 获取修改数据
     */
    @FormUrlEncoded
    @POST("PatientManage/Revisit/updateRevisitPrescribe")
    Call<RevisitIssueAddModel> getRevisitIssueMedicineData(@Field("prescribeid") String prescribeid);

    /**
     * 复诊提交用药
     */
    @FormUrlEncoded
    @POST("PatientManage/Revisit/saveRevisitPrescribe")
    Call<String> saveRevisitMedicineData(@Field("prescribeid") String prescribeid,
                                         @Field("brandid") String brandid,
                                         @Field("rate") String rate,
                                         @Field("usage") String usage,
                                         @Field("dose") String dose,
                                         @Field("days") String days,
                                         @Field("num") String num);

    /**
     * 复诊保存新增复诊用药
     */
    @FormUrlEncoded
    @POST("PatientManage/Revisit/addRevisitPrescribe")
    Call<String> saveNewRevisitMedicineData(@Field("revisitid") String revisitid,
                                            @Field("brandid") String brandid,
                                            @Field("rate") String rate,
                                            @Field("usage") String usage,
                                            @Field("dose") String dose,
                                            @Field("days") String days,
                                            @Field("num") String num);

    /**
     * 下一步时保存诊断
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0/PatientManage/Revisit/saveDiagnoseNext")
    Call<String> saveDiagnoseNext(@Field("revisitid") String revisitid,@Field("diagnose") String diagnose);
    /**
     * 保存电子签名
     */
    @Multipart
    @POST("PatientManage/Revisit/saveAutograph")
    Call<String> saveDoctorAutoGraph(@Part("revisitid") String revisitid, @Part("pic") @FileConverterFactory.IsFile File file);

    /**
     * 查看用药
     */
    @FormUrlEncoded
    @POST("PatientManage/Revisit/revisitMedicRecord")
    Call<PrescribeRecordModel> revisitMedicRecord(@Field("page") String page, @Field("type") String type);

    /**
     * 复诊详情查看完整用药详情
     */
    @FormUrlEncoded
    @POST("PatientManage/Revisit/prescirbeInfo")
    Call<RevisitMedicineDetailModel> getRevisitMedicineDetail(@Field("revisitid") String revisitid);

    /**
     * 复诊开始拨打电话
     */
    @FormUrlEncoded
    @POST("PatientManage/Revisit/aliRevisitCall")
    Call<RevisitCallStatusModel> startCall(@Field("revisitid") String revisitid,
                                           @Field("patientid") String patientid,
                                           @Field("call_type") String call_type);

    /**
     * 获取复诊状态
     */
    @FormUrlEncoded
    @POST("PatientManage/Revisit/isrcall")
    Call<String> getRevisitCallStatus(@Field("revisitid") String revisitid);

    /**
     * 获取复诊列表
     */
    @POST("PatientManage/Revisit/index")
    Call<List<RevisitIndexModel>> getRevisitList();

    /**
     * Keyword search overload of the no-argument getRevisitList. Java picks between them by
     * argument count: this one posts the keyword to searchIndex, and the other posts an empty body
     * to index. Both decode into the same List<RevisitIndexModel>, so the same adapter code can
     * show either result. The same pattern applies to the two getRevisitHistoryList overloads.
     */
    @FormUrlEncoded
    @POST("PatientManage/Revisit/searchIndex")
    Call<List<RevisitIndexModel>> getRevisitList(@Field("keyword") String keyword);

    /**
     * 获取实时用药记录
     */
    @FormUrlEncoded
    @POST("PatientManage/Revisit/revisitRecord")
    Call<RevisitRecordModel> getRecords(@Field("revisitid") String revisitid);

    /**
     * 删除辩证记录
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0/Util/PatientInfo/deletePatientDisease")
    Call<String> diagnoseDelete(@Field("did") String did);

    /**
     * 获取分类
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0/Util/PatientInfo/diseaseChildren")
    Call<List<DiagnoseItemModel>> diagnoseChild(@Field("patientid") String patientid,
                                                @Field("categoryid") String categoryid);

    /**
     * 通过名称联想词汇
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0/Util/PatientInfo/searchDiseaseListForDiagnose")
    Call<List<String>> searchDiseaseListForDiagnose(@Field("content") String content);

    /**
     * 疾病列表
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0/Util/PatientInfo/getDiseaseListForDiagnose")
    Call<PersonalHisModel> getDiseaseListForDiagnose(@Field("patientid") String patientid);

    /**
     * 添加辩证记录
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0/Util/PatientInfo/savePatientDisease")
    Call<String> saveDiagmose(@Field("patientid") String patientid,
                              @Field("name") String name,
                              @Field("categoryid") String categoryid,
                              @Field("type") String type);

    /**
     * 自动辩证
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0/Util/PatientInfo/diagnosisForAI")
    Call<DiagnoseModel> diagnoseData(@Field("patientid") String patientid);

    /**
     * 初步诊断
     */
    @FormUrlEncoded
    @POST("Util/PatientInfo/tentativeDiagnose")
    Call<DiagnoseNewModel> initDiagnose(@Field("patientid") String patientid);

    /**
     * 初步诊断状态保存
     */
    @FormUrlEncoded
    @POST("Util/PatientInfo/tentativeDiagnoseState")
    Call<String> editState(@Field("patientid") String patientid, @Field("name") String name);

    /**
     * 提交辩证
     */
    @FormUrlEncoded
    @POST("Util/PatientInfo/saveDiagnosis")
    Call<Object> saveDiagnosis(@Field("utoken") String utoken,
                               @Field("patientid") String patientid,
                               @Field("items") String items);

    /**
     * 辩证
     */
    @FormUrlEncoded
    @POST("Util/PatientInfo/diagnosis")
    Call<InitialDiagnosisModel> initialDiagnosis(@Field("utoken") String utoken,
                                                 @Field("patientid") String patientid);

    /**
     * 获取个案列表
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/v3/doctor/PatientCase/getCaseLists")
    Call<List<IntractableListModel>> getCaseLists(@Field("search") String search);

    /**
     * 获取个案详情
     */
    @FormUrlEncoded
    @POST("PatientCase/getCaseDetail")
    Call<IntractableCaseDetailModel> getCaseDetail(@Field("shareid") String shareid);

    /**
     * 获取个案信息
     */
    @FormUrlEncoded
    @POST("PatientCase/getCaseMessageLists")
    Call<CaseHistoryModel> getCaseMessageLists(@Field("shareid") String shareid,
                                               @Field("lastmsgid") String lastmsgid);

    /**
     * 发送个案消息
     */
    @FormUrlEncoded
    @POST("PatientCase/sendMessage")
    Call<String> sendMessage(@Field("shareid") String shareid, @Field("content") String content);

    /**
     * 收藏/取消收藏患者展示数据
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/v3/doctor/PatientInfo/focusPatient")
    Call<String> focusPatient(@Field("patientid") String patientid, @Field("type") String type);

    /**
     * 展示患者项目列表
     */
    @POST("https://api.clinic-service.example/v3/doctor/PatientInfo/getProjectLists")
    Call<String> getProjectLists();

    /**
     * 展示患者项目详细组别
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/v3/doctor/PatientInfo/getProjectGroup")
    Call<String> getProjectGroup(@Field("patientid") String patientid, @Field("pid") String pid);

    /**
     * 保存患者项目详细组别
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/v3/doctor/PatientInfo/savePatientGroup")
    Call<String> savePatientGroup(@Field("patientid") String patientid, @Field("pid") String pid
                                  , @Field("gid") String gid);

    /**
     * Takes the same patientid, pid and gid triple as savePatientGroup, under the same form keys,
     * but posts it to celPatientGroup. The reply comes back as a raw String that the caller has to
     * interpret itself.
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/v3/doctor/PatientInfo/celPatientGroup")
    Call<String> celPatientGroup(@Field("patientid") String patientid, @Field("pid") String pid, @Field("gid") String gid);

    /**
     * 增加疾病分类
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0/Util/PatientInfo/addDiseaseListForDiagnose")
    Call<String> addDiseaseListForDiagnose(@Field("patientid") String patientid, @Field("name") String name);

    /**
     * 西医诊断病图录
     */
    @POST("https://api.clinic-service.example/v3/doctor/PatientManage/getNumberByType")
    Call<List<PatientTypeModel>> getNumberByType();

    /**
     * 已用药记录
     */
    @FormUrlEncoded
    @POST("PatientManage/DoctorAdvice/patientMedicineRecord")
    Call<List<MedicationModel>> patientMedicineRecord(@Field("patientid") String patientid);

    /**
     * 重复使用
     */
    @FormUrlEncoded
    @POST("PatientManage/DoctorAdvice/patientMedicineRecordAgain")
    Call<List<MedicationModel>> patientMedicineRecordAgain(@Field("patientid") String patientid);

    /**
     * 当前用药
     */
    @FormUrlEncoded
    @POST("PatientManage/DoctorAdvice/initPatientMedicine")
    Call<List<MedicationModel>> initPatientMedicine(@Field("patientid") String patientid);

    /**
     * 新增用药
     */
    @FormUrlEncoded
    @POST("PatientManage/DoctorAdvice/addPatientMedicine")
    Call<String> addMedicineData(@Field("patientid") String patientid
            , @Field("brandId") String brandId, @Field("brandUnit") String brandUnit
            , @Field("stagedata") String stagedata
    );

    /**
     * 修改用药页面（初始化页面回显数据）
     */
    @FormUrlEncoded
    @POST("PatientManage/DoctorAdvice/editPatientMedicine")
    Call<EditPatientMedicineModel> getEditMedicineData(@Field("mid") String mid);

    /**
     * 提交修改用药/移动阶段
     */
    @FormUrlEncoded
    @POST("PatientManage/DoctorAdvice/savePatientMedicine")
    Call<String> saveMedicineData(@Field("mid") String mid, @Field("stagedata") String stagedata);

    /**
     * 停止用药
     */
    @FormUrlEncoded
    @POST("PatientManage/DoctorAdvice/stopPatientMedicine")
    Call<String> stopPatientMedicine(@Field("mid") String mid
            , @Field("stopdate") String stopdate
            , @Field("stoptag") String stoptag
    );

    /**
     * 重复使用再次下拉查询药品
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0//PatientManage/DoctorAdvice/queryMedicineBrand")
    Call<List<CommonMedicineModel>> queryMedicineBrand(@Field("keyword") String keyword);

    /**
     * 删除用药
     */
    @FormUrlEncoded
    @POST("PatientManage/DoctorAdvice/deletePatientMedicine")
    Call<String> deletePatientMedicine(@Field("mid") String mid);

    /**
     * 常用药品列表
     */
    @POST("PatientManage/DoctorAdvice/doctorCommonDrug")
    Call<List<CommonMedicineModel>> doctorCommonDrug();

    /**
     * 更新语音名字
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/v3/doctor/PatientInfo/saveDoctorVoiceTitle")
    Call<String> editRecord(@Field("did") String did, @Field("title") String title);

    /**
     * 上传患者问诊记录语音
     */
    @Multipart
    @POST("https://api.clinic-service.example/v3/doctor/PatientInfo/saveDoctorVoice")
    Call<String> saveRecordVoice(@Part("patientid") String patientid
            , @Part("length") String length, @Part("pic") @FileConverterFactory.IsFile File file);

    /**
     * 患者问诊记录语音列表
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/v3/doctor/PatientInfo/getDoctorVoiceList")
    Call<List<RecordItemModel>> recordList(@Field("patientid") String patientid);

    /**
     * 患者问诊记录语音列表（原始数据）
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/v3/doctor/PatientInfo/getDoctorVoiceList")
    Call<String> getDoctorVoiceList(@Field("patientid") String patientid);

    /**
     * 删除患者问诊记录语音
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/v3/doctor/PatientInfo/deleteDoctorVoice")
    Call<String> deleteRecord(@Field("did") String did);

    /**
     * 语音图
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/v3/doctor/PatientInfo/getCallVoiceListByPoint")
    Call<ArrayList<MusicRecordModel>> getCallVoiceListByPoint(@Field("dataid") String dataid,
                                                              @Field("type") String type);

    /**
     * 患者基础信息
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/v3/doctor/PatientInfo/getPatientBasicMedicine")
    Call<MedicalHistoryModel> getPatientBasicMedicine(@Field("patientid") String patientid);

    /**
     * 保存基础信息模块
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/v3/doctor/PatientInfo/savePatientBasic")
    Call<String> savePatientBasic(@Field("patientid") String patientid,
                                  @Field("t4") String t4,
                                  @Field("t4extra") String t4extra);

    /**
     * 保存服务时间
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0/Home/ServiceTime/saveTimeDesc")
    Call<String> saveTimeDesc(@Field("desc") String desc);

    /**
     * 年龄筛选
     */
    @POST("https://api.clinic-service.example/v3/doctor/PatientManage/getScreenCondition")
    Call<List<PatientTypeModel>> getScreenCondition();

    /**
     * 筛选后病图列表
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/v3/doctor/PatientManage/groupByDiagnoseNew")
    Call<List<PatientAllTypeModel>> groupByDiagnoseNew(@Field("screen") String screen);

    /**
     * The parameter named lastId goes out under the lowercase form key lastid, which is what the
     * server sees. The screen value is sent the same way it is for groupByDiagnoseNew. That
     * mirrors the older pair, groupByDiagnose and patientByDiagnose, which use a type field where
     * this pair uses screen. This call returns a single PatientAllTypeModel, not a list like the
     * group queries.
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/v3/doctor/PatientManage/patientByDiagnoseNew")
    Call<PatientAllTypeModel> patientByDiagnoseNew(@Field("groupid") String groupid, @Field("lastid") String lastId, @Field("screen") String screen);

    /**
     * 西医诊断病图录
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/v3/doctor/PatientManage/groupByDiagnose")
    Call<List<PatientAllTypeModel>> groupByDiagnose(@Field("type") String type);

    /**
     * 筛选后病图列表
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/v3/doctor/PatientManage/patientByDiagnose")
    Call<PatientAllTypeModel> patientByDiagnose(@Field("groupid") String groupid, @Field("lastid") String lastId, @Field("type") String type);

    /**
     * 最近评估的患者
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/v3/doctor/PatientManage/index")
    Call<PatientRecentEvaModel> recentEvaPatient(@Field("page") String page);

    /**
     * 药物咨询页面数据
     */
    @POST("Home/Interact/index6")
    Call<MainFragmentNewModel> getMainData();

    /**
     * 通过融云token获取新消息
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0/Home/Interact/getInfoByRongToken")
    Call<String> getNewMessage(@Field("rkey") String key);

    /**
     * 注销账号
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0/User/index/logOff")
    Call<String> logOff(@Field("doctorid") String doctorid);

    /**
     * 展示所有的患者
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0//PatientManage/GroupByDate/index")
    Call<LinkedHashMap<String, List<SearchPatientModel>>> getAllPatients(@Field("utoken") String utoken);

    /**
     * 搜索患者
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/v3/doctor/PatientManage/searchPatient")
    Call<PatientSearchModel> searchPatient(@Field("content") String content);

    /**
     * 评估数据
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0//PatientManage/PatientCount/evaData")
    Call<EvaDataModel> evaData(@Field("utoken") String utoken,
                               @Field("patientid") String patientid,
                               @Field("evaid") String evaid);

    /**
     * 通过辩证名称联想分类
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0/Util/PatientInfo/searchBodyForDiagnose")
    Call<List<String>> searchQtListForDiagnose(@Field("content") String content);

    /**
     * 其他辩证增加分类
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0/Util/PatientInfo/addBodyForDiagnose")
    Call<String> addBodyListForDiagnose(@Field("patientid") String patientid, @Field("name") String name);

    /**
     * 删除其他分类名称
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0/Util/PatientInfo/deleteBodyForDiagnose")
    Call<String> deleteBodyListForDiagnose(@Field("cid") String cid);

    /**
     * 其他辩证记录列表
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0/Util/PatientInfo/getBodyForDiagnose")
    Call<PersonalHisModel> getDiseaseListForDiagnoseQt(@Field("patientid") String patientid);

    /**
     * 基础信息
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/v3/doctor/PatientInfo/baseInfo")
    Call<PatientsMainDataModel> baseInfo(@Field("tokenid") String tokenid);

    /**
     * 患者基础信息
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0//Util/PatientInfo/baseInfo")
    Call<PatientsMainDataModel> patientInfoData(@Field("utoken") String utoken, @Field("tokenid") String tokenid);

    /**
     * 删除疾病分类
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0/Util/PatientInfo/deleteDiseaseListForDiagnose")
    Call<String> deleteDiseaseListForDiagnose(@Field("cid") String cid);

    /**
     * AB项目查询
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/v3/doctor/PatientManage/getPatientNumNew")
    Call<String> getPatientNumNew(@Field("screen") String screen);

    /**
     * AB项目查询
     */
    @POST("https://api.clinic-service.example/v3/doctor/PatientManage/getPatientNum")
    Call<String> getPatientNum();

    /**
     * 删除病历照片
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0/Util/UploadFile/delDoctorMedical")
    Call<String> delDoctorMedical(@Field("utoken") String utoken, @Field("type") String type,
                                  @Field("picid") String picid);

    /**
     * 睡眠日记图表
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0//Util/DiaryCount/diaryGraph")
    Call<SleepBreathModel> diaryGraph(@Field("patientid") String patientid);

    /**
     * 新增服用方案数据
     */
    @FormUrlEncoded
    @POST("PatientManage/Revisit/addRevisitReusePrescription")
    Call<String> addRevisitReusePrescription(@FieldMap Map<String, Object> map);

    /**
     * 查询精神量表回复
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0/Home/MentalCall/queryMentalCall")
    Call<QueryMentalCallBean> queryMentalCall(@Field("mentalid") String mentalid);

    /**
     * 精神量表回复
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0/Home/MentalCall/doctorMentalCallBack")
    Call<String> queryMentalCallBack(@FieldMap HashMap<String, Object> map);

    /**
     * 精神随访开始回复
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0/Home/MentalCall/queryMentalCallStart")
    Call<String> queryMentalCallStart(@FieldMap HashMap<String, Object> map);

    /**
     * 查询精神量表信息
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0/Home/MentalCall/queryMentalInfo")
    Call<QueryMentalInfoBean> queryMentalInfo(@Field("mentalid") String mentalid);

    /**
     * 查询精神量表信息
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0/Home/MentalCall/queryMentalInfoNew")
    Call<QueryMentalInfoNewBean> queryMentalInfoNew(@Field("mentalid") String mentalid);

    /**
     * 查询精神随访列表
     */
    @GET("https://api.clinic-service.example/Doctor_API_2_0/Home/MentalCall/queryTodayMental")
    Call<List<MentalHealthBean>> queryTodayMental();

    /**
     * 查询历史随访数据 按月分组
     */
    @GET("https://api.clinic-service.example/Doctor_API_2_0/Home/MentalCall/queryHistoryMentalByGroup")
    Call<List<MentalHealthOrderBean>> queryHistoryMentalByGroup();

    /**
     * 查询历史随访数据
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0/Home/MentalCall/queryHistoryMentalList")
    Call<List<MentalHealthBean>> queryHistoryMentalList(@Field("date") String date);

    /**
     * 精神随访重随访规则列表
     */
    @GET("https://api.clinic-service.example/Doctor_API_2_0/Home/MentalCall/ruleList")
    Call<MentalCallRuleBean> mentalCallRuleList();

    /**
     * 精神随访重随访规则删除
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0/Home/MentalCall/deleteRule")
    Call<String> mentalCallDeleteRule(@Field("ruleid") String ruleid);

    /**
     * 精神随访重随访规则保存
     */
    @POST("https://api.clinic-service.example/Doctor_API_2_0/Home/MentalCall/saveRule")
    Call<String> mentalCallSaveRule(@Body String requestBody);

    /**
     * 保存量表状态
     */
    @FormUrlEncoded
    @POST("https://api.clinic-service.example/Doctor_API_2_0/Home/MentalCall/saveUserMental")
    Call<String> mentalCallSaveUserMental(@Field("usermental") String usermental);
}
