/*
 * Mock backend for the doctor app's Retrofit API, built on the retrofit-mock library. Four methods
 * build canned model objects (medicineInfo, medicineDetail, utilSleepCountdiagnoseResult,
 * searchMedicine), pass them to BehaviorDelegate.returningResponse, and then call the same method
 * on the proxy it returns. The caller therefore gets a Call or Observable that delivers the canned
 * object under the delegate's network behavior. The delegate from the constructor is the only
 * instance state. The static WORDS pool feeds randomString and randomWord, which produce filler
 * text for the randomized diagnosis result. Every other method returns null and leaves the
 * delegate alone.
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
import com.talveno.doctor.model.medicineQueryModel.LevelModelThree;
import com.talveno.doctor.model.medicineQueryModel.MedicineDetail;
import com.talveno.doctor.model.medicineQueryModel.MedicineQueryDetail;
import com.talveno.doctor.mvp.model.CaseHistoryModel;
import com.talveno.doctor.mvp.model.CommonMedicineModel;
import com.talveno.doctor.mvp.model.DiagnoseItemModel;
import com.talveno.doctor.mvp.model.DiagnoseModel;
import com.talveno.doctor.mvp.model.DiagnoseNewModel;
import com.talveno.doctor.mvp.model.EditPatientMedicineModel;
import com.talveno.doctor.mvp.model.InitialDiagnosisModel;
import com.talveno.doctor.mvp.model.IntelligentDiagnoseResultModel;
import com.talveno.doctor.mvp.model.IntelligentEvaModel;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.mock.BehaviorDelegate;

/**
 * Stands in for HsmDoctorService wherever that interface is expected, so callers can be driven
 * with local data instead of a server.
 */
public class MockHsmDoctorService implements HsmDoctorService {

  /**
   * Proxy source from retrofit-mock. Each call to returningResponse yields a fresh
   * HsmDoctorService whose methods wrap the given object with the delegate's configured delay and
   * failure behavior.
   */
  private BehaviorDelegate<HsmDoctorService> delegate;

  /**
   * The delegate, typically obtained from MockRetrofit.create(HsmDoctorService.class), must be
   * non-null before any of the four delegate-backed methods is called, because each of them
   * dereferences it.
   */
  public MockHsmDoctorService(BehaviorDelegate<HsmDoctorService> delegate) {
    this.delegate = delegate;
  }

  /**
   * Builds a detail object with fixed placeholder strings and an empty detail list. The type and
   * medateilck arguments only reach the proxy call, so they never change what comes back.
   */
  @Override public Call<MedicineQueryDetail> medicineInfo(String type, String medateilck) {
    List<MedicineDetail> lists = new ArrayList<>();
    MedicineQueryDetail obj = new MedicineQueryDetail("name", "tname", "english", lists);
    return delegate.returningResponse(obj).medicineInfo(type, medateilck);
  }

  /**
   * Also returns fixed placeholder strings. The MedicineDetail list stays empty, so screens
   * showing this response get no detail rows.
   */
  @Override public Call<MedicineQueryDetail> medicineDetail(String type, String medicineId) {
    List<MedicineDetail> lists = new ArrayList<>();
    for (int i = 0; i < 10; i++) {
    }
    MedicineQueryDetail object = new MedicineQueryDetail("name", "tname", "english", lists);
    return delegate.returningResponse(object).medicineDetail(type, medicineId);
  }

  /**
   * Source text for randomized output. randomWord picks one entry uniformly, so each of the twelve
   * fragments is equally likely.
   */
  private static final String[] WORDS = new String[] {
      "几乎", "每天", "大部分", "时间", "都",
      "心境", "抑郁", "重性抑郁障碍", "单次发作", "重度",
      "伴焦虑痛苦(重度)", "伴忧郁特征"
  };

  /**
   * Concatenates a random number of fragments with no separator. Math.random() is in [0, 1), so
   * count runs from 0 to 99. For example, 0.427 gives 42 words, and anything below 0.01 gives an
   * empty string.
   */
  private String randomString() {
    int count = (int) (Math.random() * 100);
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < count; i++) {
      sb.append(randomWord());
    }
    return sb.toString();
  }

  /**
   * Math.random() * 12 is below 12, so the cast gives an index from 0 to 11 and never goes out of
   * bounds.
   */
  private String randomWord() {
    return WORDS[(int) (Math.random() * WORDS.length)];
  }

  /**
   * Produces a differently shaped diagnosis result on each call, so the UI meets empty, partial
   * and null-filled variants. Both arguments only reach the proxy call.
   */
  @Override public Call<IntelligentDiagnoseResultModel> utilSleepCountdiagnoseResult(String type,
                                                                                     String id) {
    IntelligentDiagnoseResultModel model = new IntelligentDiagnoseResultModel();
    // The message is empty when Math.random() is at most 0.5; otherwise it is random filler, which
    // can itself come out empty.
    model.msg = Math.random() > .5 ? "" : randomString();
    List<String> TITLES = Arrays.asList("重性抑郁障碍", "重性抑郁障碍2", "重性抑郁障碍3", "重性抑郁障碍4", "重性抑郁障碍5");
    // The end index is from 0 to 4, so the title list may be empty and never holds the fifth
    // title. For example, 0.65 * 5 = 3.25 gives the first three titles. subList returns a view of
    // the fixed-size list from Arrays.asList.
    model.title = TITLES.subList(0, (int) (Math.random() * TITLES.size()));
    model.list = new ArrayList<>();
    // Adds one evaluation item per title, keeping list.size() equal to title.size(). With zero
    // titles the list stays empty rather than null.
    for (int i = 0; i < model.title.size(); i++) {
      // Only the first item gets the full fixed content (name parts, symptom texts, history,
      // effects, suggestions). Later items are random, so the first entry is always fully
      // populated when any exist.
      if (i == 0) {
        IntelligentEvaModel item = new IntelligentEvaModel();
        item.name =
            Arrays.asList("重性抑郁障碍", "单次发作", "重度", "伴焦虑痛苦(重度)", "伴忧郁特征");
        item.symptoms = Arrays.asList(
            "几乎每天大部分时间都心境抑郁，既可以是主观的报告（例如，感到悲伤、空虚、无望），也可以是他人的观察（例如，表现流泪）（注：儿童和青少年，可能表现为心境易激惹）。",
            "几乎每天或每天的大部分时间，对于所有或几乎所有的活动兴趣或乐趣都明显减少（既可以是主观体验，也可以是观察所见）。",
            "在未节食的情况下体重明显减轻，或体重增加（例如，一个月内体重变化超过原体重的5", "几乎每天都精神运动性激越或迟滞（由他人观察所见，而不仅仅是主观体验到的坐立不安或迟钝）。",
            "几乎每天都感到自己毫无价值，或过分的，不恰当的感到内疚（可达达到妄想的程度），（并不仅仅是因为患病而自责或内疚）。",
            "几乎每天都存在思考或注意力集中的能力减退或犹豫不决（既可以是主观的体验，也可以是他人的观察）。",
            "反复出现死亡的想法（而不仅仅是恐惧死亡），反复出现没有特定计划的自杀观念，或有某种自杀企图，或有某种实施自杀的特定计划。");
        item.history = Arrays.asList("病程");
        item.effects = Arrays.asList("对工作、生活以及学习带来一定程度影响。");
        item.suggestions = Arrays.asList("进一步检查甲状腺功能、尿游离皮质醇、头颅MRI等");
        model.list.add(item);
      } else {
        IntelligentEvaModel item = new IntelligentEvaModel();
        item.name = new ArrayList<>();
        // From 0 to 4 random name words; the same range is reused for the symptom count below.
        int count = (int) (Math.random() * 5);
        for (int j = 0; j < count; j++) item.name.add(randomWord());
        item.symptoms = new ArrayList<>();
        count = (int) (Math.random() * 5);
        // Each symptom is a whole randomString, so a symptom text may be empty or up to 99
        // fragments long.
        for (int j = 0; j < count; j++) item.symptoms.add(randomString());
        // History, effects and suggestions are each drawn independently: a one-element list if
        // Math.random() exceeds 0.5, otherwise null. Code reading these items must handle null
        // lists, not only empty ones.
        item.history = Math.random() > .5 ? Arrays.asList(randomWord()) : null;
        item.effects =
            Math.random() > .5 ? Arrays.asList("对工作、生活以及学习带来一定程度影响。") : null;
        item.suggestions =
            Math.random() > .5 ? Arrays.asList("进一步检查甲状腺功能、尿游离皮质醇、头颅MRI等") : null;
        model.list.add(item);
      }
    }
    // Handing the finished model to returningResponse and then calling the same method on the
    // proxy is what turns a plain object into a Call with simulated delay and failure. Returning
    // the model directly would not fit the Call return type.
    return delegate.returningResponse(model).utilSleepCountdiagnoseResult(type, id);
  }

  /**
   * Returns exactly 20 entries derived from the query. For example, "abc" yields names "abc 0" to
   * "abc 19" and companies "abc 0 公司" to "abc 19 公司". A null query gives "null 0" and so on
   * through string concatenation.
   */
  @Override public Observable<SearchMedicineResultModel> searchMedicine(String str) {
    List<LevelModelThree> lists = new ArrayList<>();
    for (int i = 0; i < 20; i++) {
      LevelModelThree three = new LevelModelThree();
      three.name = str + " " + i;
      three.company = str + " " + i + " 公司";
      lists.add(three);
    }
    SearchMedicineResultModel model = new SearchMedicineResultModel();
    // The result wraps the list itself, so all 20 entries come back on every call, whatever the
    // search text.
    model.lists = lists;
    return delegate.returningResponse(model).searchMedicine(str);
  }

  /**
   * From here to the end, each method returns null directly instead of going through the delegate.
   * No delay or failure is simulated, and a caller gets no Call object to execute or enqueue.
   */
  @Override public Call<String> addDiseaseListForDiagnose(String id, String name) {
    return null;
  }

  @Override public Call<String> deleteDiseaseListForDiagnose(String id) {
    return null;
  }

  @Override public Call<String> addBodyListForDiagnose(String id, String name) {
    return null;
  }

  @Override public Call<String> deleteBodyListForDiagnose(String id) {
    return null;
  }

  /**
   * The result is null, not an empty map, so callers get no grouping keys at all.
   */
  @Override public Call<LinkedHashMap<String, List<SearchPatientModel>>> getAllPatients(String uid) {
    return null;
  }

  /**
   * None of the eight login fields is read, so no LoginModel is produced for any combination of
   * values.
   */
  @Override public Call<LoginModel> login(String tel, String vCode, String age, String gender,
      String name, String bindingFlag, String hospitalId, String hospitalName) {
    return null;
  }

  @Override public Call<String> logOff(String uid) {
    return null;
  }

  @Override
  public Call<String> focusPatient(String uid, String patientId) {
    return null;
  }

  @Override
  public Call<String> getNewMessage(String uid) {
    return null;
  }

  @Override
  public Call<String> getRevisitCallStatus(String uid) {
    return null;
  }

  @Override
  public Call<PatientSearchModel> searchPatient(String name) {
    return null;
  }

  @Override
  public Call<PatientsMainDataModel> patientInfoData(String pid, String isFollow) {
    return null;
  }

  @Override
  public Call<String> aliCall(String pid, String isFollow) {
    return null;
  }

  @Override
  public Call<List<RecordItemModel>> recordList(String id) {
    return null;
  }

  @Override
  public Call<String> deleteRecord(String id) {
    return null;
  }

  @Override
  public Call<DiagnoseModel> diagnoseData(String id) {
    return null;
  }

  @Override
  public Call<String> diagnoseDelete(String id) {
    return null;
  }

  @Override
  public Call<String> editRecord(String id, String doctorRecord) {
    return null;
  }

  @Override
  public Call<String> editState(String id, String state) {
    return null;
  }

  @Override
  public Call<List<CommonMedicineModel>> queryMedicineBrand(String name) {
    return null;
  }

  @Override
  public Call<String> addMedicineData(String drugId, String doctorId, String patientId, String drugAlias) {
    return null;
  }

  @Override
  public Call<String> saveMedicineData(String id, String reasonLive) {
    return null;
  }

  @Override
  public Call<String> saveRevisitMedicineData(String num, String recordId, String days, String doctorRecord,String patientId,String doctorId,String medicalRecordId) {
    return null;
  }

  @Override
  public Call<String> saveNewRevisitMedicineData(String num, String recordId, String days, String doctorRecord,String patientId,String doctorId,String medicalRecordId) {
    return null;
  }

  @Override
  public Call<String> celPatientGroup(String id, String groupId, String patientId) {
    return null;
  }

  @Override
  public Call<String> savePatientGroup(String id, String groupId, String patientId) {
    return null;
  }

  @Override
  public Call<String> userMedicalRecord(String id, String patientId, String reason) {
    return null;
  }

  @Override
  public Call<String> utilPatientInfoSavePatientDistance(String id, String patientId,
      String isFollowSai) {
    return null;
  }

  @Override
  public Call<String> delDoctorMedical(String id, String patientId, String reason) {
    return null;
  }

  @Override
  public Call<String> savePatientBasic(String id, String patientId, String reason) {
    return null;
  }

  @Override
  public Call<String> getPatientNum() {
    return null;
  }

  @Override
  public Call<String> getPatientNumNew(String id) {
    return null;
  }

  @Override
  public Call<List<MedicationModel>> initPatientMedicine(String patient_id) {
    return null;
  }

  @Override
  public Call<List<MedicationModel>> patientMedicineRecord(String medical_id) {
    return null;
  }

  @Override
  public Call<List<MedicationModel>> patientMedicineRecordAgain(String mid) {
    return null;
  }

  @Override
  public Call<String> stopPatientMedicine(String id, String patientId, String reason) {
    return null;
  }

  @Override
  public Call<String> deletePatientMedicine(String id) {
    return null;
  }

  @Override
  public Call<EditPatientMedicineModel> getEditMedicineData(String id) {
    return null;
  }

  @Override
  public Call<PatientsMainDataModel> baseInfo(String id) {
    return null;
  }

  @Override
  public Call<SleepBreathModel> diaryGraph(String id) {
    return null;
  }

  @Override
  public Call<MedicalHistoryModel> getPatientBasicMedicine(String id) {
    return null;
  }

  @Override
  public Call<CaseHistoryModel> getCaseMessageLists(String id, String type) {
    return null;
  }

  @Override
  public Call<List<IntractableListModel>> getCaseLists(String id) {
    return null;
  }

  @Override
  public Call<IntractableCaseDetailModel> getCaseDetail(String id) {
    return null;
  }

  @Override
  public Call<String> saveTimeDesc(String id) {
    return null;
  }

  @Override
  public Call<EvaDataModel> evaData(String id, String num, String isNewEva) {
    return null;
  }

  @Override
  public Call<UtokenModel> firstEnterGetUtokenCall(String type, String id) {
    return null;
  }

  /**
   * Like the Call-returning methods, this Single-typed method returns null, so there is nothing to
   * subscribe to.
   */
  @Override
  public Single<UtokenModel> firstEnterGetUtoken(String type, String id) {
    return null;
  }

  @Override
  public Call<TakeOrderModel> queryAppointInfo(String id, String currentItem) {
    return null;
  }

  @Override
  public Call<TakeOrderModel> queryAppointInfoVist(String doctorId) {
    return null;
  }

  @Override
  public Call<String> appointCallAL(String id, String chnl, String userPhone, String appointTime) {
    return null;
  }

  @Override
  public Call<String> takeRcallAL(String id, String chnl) {
    return null;
  }

  @Override
  public Call<String> takeVideoCall(String id, String callNo) {
    return null;
  }

  @Override
  public Call<String> appointConfirm(String id, String appointTime) {
    return null;
  }

  @Override
  public Call<String> reCallConfirm(String id, String tempId) {
    return null;
  }

  @Override
  public Call<String> refuse(String id) {
    return null;
  }

  @Override
  public Call<String> appointConfirmVist(String doctorId) {
    return null;
  }

  @Override
  public Call<DoctorAssistantMobile> getDoctorAssistantMobile(String doctorId) {
    return null;
  }

  /**
   * The parameter map is neither read nor modified, so entries the caller puts in it stay as they
   * were.
   */
  @Override
  public Call<String> addRevisitReusePrescription(Map<String, Object> map) {
    return null;
  }

  @Override
  public Call<List<CommonMedicineModel>> doctorCommonDrug() {
    return null;
  }

  @Override
  public Call<String> getProjectLists() {
    return null;
  }

  @Override
  public Call<String> getProjectGroup(String id, String type) {
    return null;
  }

  @Override
  public Call<String> getDoctorVoiceList(String pids) {
    return null;
  }

  @Override
  public Call<ArrayList<MusicRecordModel>> getCallVoiceListByPoint(String id, String page) {
    return null;
  }

  @Override
  public Call<List<String>> searchDiseaseListForDiagnose(String keyword) {
    return null;
  }

  @Override
  public Call<PersonalHisModel> getDiseaseListForDiagnose(String id) {
    return null;
  }

  @Override
  public Call<PersonalHisModel> getDiseaseListForDiagnoseQt(String id) {
    return null;
  }

  @Override
  public Call<List<String>> searchQtListForDiagnose(String keyword) {
    return null;
  }

  /**
   * The File argument is never opened or read, so a missing or unreadable file has no effect here.
   */
  @Override
  public Call<String> saveRecordVoice(String id, String isAi, File file) {
    return null;
  }

  @Override
  public Call<List<MentalHealthBean>> queryHistoryMentalList(String pid) {
    return null;
  }

  @Override
  public Call<VideoMeetingModel> getVideoMeeting(String patientId) {
    return null;
  }

  @Override public Call<List<SearchPatientMainModel>> searchAdvicePatients(String status, String keyWord) {
    return null;
  }

  @Override public Call<List<RevisitIndexModel>> getRevisitList() {
    return null;
  }

  @Override
  public Call<InitialDiagnosisModel> initialDiagnosis(String doctorId, String patientId) {
    return null;
  }

  @Override
  public Call<DiagnoseNewModel> initDiagnose(String patientId) {
    return null;
  }

  @Override
  public Call<List<RevisitHistoryModel>> getRevisitHistoryList() {
    return null;
  }

  @Override
  public Call<String> saveDiagmose(String patientId, String doctorId, String isAi, String eventId) {
    return null;
  }

  @Override
  public Call<String> saveDiagnoseNext(String patientId, String doctorId) {
    return null;
  }

  @Override
  public Call<Object> saveDiagnosis(String patientId, String doctorId, String diagnosis) {
    return null;
  }

  @Override
  public Call<List<DiagnoseItemModel>> diagnoseChild(String patientId, String diagnosisInfo) {
    return null;
  }

  @Override
  public Call<List<RevisitNamesModel>> getRevisitNames(String id) {
    return null;
  }

  @Override
  public Call<PrescribingModel> revisitForDoctor(String patientId) {
    return null;
  }

  @Override
  public Call<PrescribeRecordModel> revisitMedicRecord(String patientId, String page) {
    return null;
  }

  @Override
  public Call<String> RevisitForAppoint(String id, String type) {
    return null;
  }

  @Override
  public Call<RevisitCallStatusModel> startCall(String id, String flag, String phoneNumber) {
    return null;
  }

  @Override
  public Call<RevisitRecordModel> getRevisitRecordDetail(String patientId) {
    return null;
  }

  @Override
  public Call<RevisitRecordModel> getRecords(String patientId) {
    return null;
  }

  /**
   * The signature image File is ignored the same way; the doctorId argument is not used either.
   */
  @Override public Call<String> saveDoctorAutoGraph(String doctorId, File image) {
    return null;
  }

  @Override public Call<TakeOrderModel> queryRcalInfo(String id, String currentItem) {
    return null;
  }

  /**
   * The request body map is neither inspected nor changed, and the same holds for
   * queryMentalCallBack below.
   */
  @Override public Call<String> queryMentalCallStart(HashMap<String, Object> body) {
    return null;
  }

  @Override public Call<String> queryMentalCallBack(HashMap<String, Object> body) {
    return null;
  }

  @Override
  public Call<String> RevisitIssueNext(String doctorId) {
    return null;
  }

  @Override
  public Call<RevisitIssueAddModel> getRevisitIssueMedicineData(String id) {
    return null;
  }

  @Override
  public Call<List<RevisitHistoryModel>> getRevisitHistoryList(String patientId) {
    return null;
  }

  @Override
  public Call<List<RevisitIndexModel>> getRevisitList(String patientId) {
    return null;
  }

  /**
   * The string body is discarded without parsing, so malformed input produces no error here.
   */
  @Override
  public Call<String> mentalCallSaveRule(String body) {
    return null;
  }

  @Override public Call<String> mentalCallSaveUserMental(String body) {
    return null;
  }

  @Override
  public Call<String> videoCallAgain(String id, String recordId) {
    return null;
  }

  @Override
  public Call<String> videoCallSuccess(String id, String recordId) {
    return null;
  }

  @Override
  public Call<String> videoCallConnect(String id, String userId) {
    return null;
  }

  @Override
  public Call<String> videoCallConfirm(String id, String userId) {
    return null;
  }

  @Override public Call<IntoChatroomModel> intoChatroom(String id, String userId) {
    return null;
  }

  @Override public Call<RevisitIssueMedicineMainModel> getIssueMedicines(String id) {
    return null;
  }

  @Override public Call<String> deleteIssueMedicine(String id) {
    return null;
  }

  @Override
  public Call<RevisitMedicineDetailModel> getRevisitMedicineDetail(String medicineId) {
    return null;
  }

  @Override
  public Call<List<RevisitIssueQueryMedicineModel>> getQureyMedicine(String id) {
    return null;
  }

  @Override
  public Call<MentalCallRuleBean> mentalCallRuleList() {
    return null;
  }

  @Override
  public Call<String> mentalCallDeleteRule(String id) {
    return null;
  }

  @Override
  public Call<QueryMentalCallBean> queryMentalCall(String id) {
    return null;
  }

  @Override public Call<QueryMentalInfoBean> queryMentalInfo(String id) {
    return null;
  }

  @Override public Call<QueryMentalInfoNewBean> queryMentalInfoNew(String id) {
    return null;
  }

  @Override public Call<List<MentalHealthBean>> queryTodayMental() {
    return null;
  }

  @Override public Call<List<MentalHealthOrderBean>> queryHistoryMentalByGroup() {
    return null;
  }

  /**
   * No MainFragmentNewModel is built, so a home screen fed by this mock receives null instead of
   * data.
   */
  @Override
  public Call<MainFragmentNewModel> getMainData() {
    return null;
  }

  @Override public Call<List<PatientTypeModel>> getNumberByType() {
    return null;
  }

  @Override
  public Call<PhoneErrorMsgModel> phoneErrorMsg(String id, String phoneType) {
    return null;
  }

  @Override public Call<List<PatientTypeModel>> getScreenCondition() {
    return null;
  }

  @Override
  public Call<List<PatientAllTypeModel>> groupByDiagnose(String diseaseName) {
    return null;
  }

  @Override
  public Call<List<PatientAllTypeModel>> groupByDiagnoseNew(String diseaseName) {
    return null;
  }

  @Override
  public Call<PatientAllTypeModel> patientByDiagnose(String sid, String eye, String patientType) {
    return null;
  }

  /**
   * The paging argument is ignored, so every page request gets the same null result.
   */
  @Override
  public Call<PatientAllTypeModel> patientByDiagnoseNew(String patientType, String eye, String page) {
    return null;
  }

  @Override public Call<List<PatientAppointModel>> getPatientAppoint() {
    return null;
  }

  @Override public Call<PatientRecentEvaModel> recentEvaPatient(String docId) {
    return null;
  }

  @Override
  public Call<String> saveComment(String id, String patientId, String comment) {
    return null;
  }

  /**
   * Ends the interface implementation. The message text and id are both ignored, and nothing is
   * sent or stored.
   */
  @Override
  public Call<String> sendMessage(String id, String message) {
    return null;
  }

}
