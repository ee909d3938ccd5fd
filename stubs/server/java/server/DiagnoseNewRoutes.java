// The stand-in server's tentative diagnosis: a patient's 病情描述 groups (the doctor's "diagnose_groups"), the state of
// the illness ("diagnose_states", kept on the patient as "diagnose_state") and his research group (ProjectRoutes' tables).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** Groups with an id up to 9 are the system's; those the doctor adds get the next id from 10. */
class DiagnoseNewRoutes {

    static void register() {
        Db db = StubServer.db();

        // DiagnoseNewActivity
        StubServer.route("Util/PatientInfo/tentativeDiagnose", call -> {
            JSONObject patient = patient(db, call);
            JSONObject data = summary(db, patient);
            JSONArray diagnose = new JSONArray();
            diagnose.addAll(groupNames(db, patient));
            data.put("diagnose", diagnose);
            data.put("comorbid", records(db, patient, "disease"));
            data.put("body", records(db, patient, "body"));
            return data;
        });

        // a tap on the state chosen clears it, on another one chooses that
        StubServer.route("Util/PatientInfo/tentativeDiagnoseState", call -> {
            JSONObject patient = patient(db, call);
            String name = call.need("name", "请选择病情状态");
            if (db.find("diagnose_states", "name", name) == null) {
                throw new StubServer.Fail("病情状态不存在");
            }
            patient.put("diagnose_state", name.equals(patient.getString("diagnose_state")) ? "" : name);
            return "";
        });

        // DiagnoseListActivity: the doctor's groups, "current" those named in groupname (the patient's, joined by ",")
        StubServer.route("Util/PatientInfo/groupList", call -> {
            String doctorId = call.doctor().doctorId;
            List<String> current = List.of(call.param("groupname").split(","));
            JSONArray list = new JSONArray();
            for (JSONObject group : groups(db, doctorId)) {
                list.add(item(group, current.contains(group.getString("group_name")) ? "current" : ""));
            }
            return list;
        });

        StubServer.route("Util/PatientInfo/addGroup", call -> {
            String doctorId = call.doctor().doctorId;
            String name = call.need("groupname", "输入为空");
            int last = 9;
            for (Object row : db.table("diagnose_groups")) {
                JSONObject group = (JSONObject) row;
                if (doctorId.equals(group.getString("doctorid")) && name.equals(group.getString("group_name"))) {
                    throw new StubServer.Fail("该病情描述已存在");
                }
                last = Math.max(last, group.getIntValue("groupid"));
            }
            JSONObject group = new JSONObject(new LinkedHashMap<>());
            group.put("groupid", String.valueOf(last + 1));
            group.put("doctorid", doctorId);
            group.put("group_name", name);
            group.put("patientids", new JSONArray());
            db.table("diagnose_groups").add(group);
            return item(group, "");
        });

        StubServer.route("Util/PatientInfo/deleteGroup", call -> {
            JSONObject group = db.find("diagnose_groups", "groupid", call.param("groupid"));
            if (group == null || !call.doctor().doctorId.equals(group.getString("doctorid"))) {
                throw new StubServer.Fail("病情描述不存在");
            }
            if (group.getIntValue("groupid") <= 9) {
                throw new StubServer.Fail("系统病情描述不能删除");
            }
            if (!group.getJSONArray("patientids").isEmpty()) {
                throw new StubServer.Fail("该病情描述下还有患者");
            }
            db.table("diagnose_groups").remove(group);
            return "";
        });

        // the patient is in exactly the groups named; the hub's 病情描述 shows them
        StubServer.route("Util/PatientInfo/saveGroupForAI", call -> {
            JSONObject patient = patient(db, call);
            JSONArray names = call.params.getJSONArray("groupnames");
            List<String> chosen = names == null ? new ArrayList<>() : names.toJavaList(String.class);
            List<JSONObject> groups = groups(db, patient.getString("doctorid"));
            for (String name : chosen) {
                if (groups.stream().noneMatch(group -> name.equals(group.getString("group_name")))) {
                    throw new StubServer.Fail("病情描述不存在");
                }
            }
            String patientid = patient.getString("patientid");
            for (JSONObject group : groups) {
                JSONArray members = group.getJSONArray("patientids");
                members.remove(patientid);
                if (chosen.contains(group.getString("group_name"))) {
                    members.add(patientid);
                }
            }
            patient.put("groupname", String.join(",", groupNames(db, patient)));
            return summary(db, patient);
        });

        // DiagnoseList2Activity: the groups of the doctor's research projects, "Y" those the patient is in
        StubServer.route("Util/PatientInfo/getResearchInit", call -> {
            JSONObject patient = patient(db, call);
            JSONArray list = new JSONArray();
            for (JSONObject[] projectGroup : researchGroups(db, patient.getString("doctorid"))) {
                JSONObject item = new JSONObject(new LinkedHashMap<>());
                item.put("rid", projectGroup[1].getString("gid"));
                item.put("title", title(projectGroup));
                item.put("ischoice", member(db, patient, projectGroup) ? "Y" : "N");
                list.add(item);
            }
            return list;
        });

        // puts the patient into the group, out of the project's other group
        StubServer.route("Util/PatientInfo/saveResearchData", call -> {
            JSONObject patient = patient(db, call);
            String rid = call.need("rid", "请选择分组");
            for (JSONObject[] projectGroup : researchGroups(db, patient.getString("doctorid"))) {
                if (rid.equals(projectGroup[1].getString("gid"))) {
                    String pid = projectGroup[0].getString("pid");
                    db.table("research_members").removeIf(row -> patient.getString("patientid").equals(((JSONObject) row).getString("patientid"))
                            && pid.equals(((JSONObject) row).getString("pid")));
                    JSONObject member = new JSONObject(new LinkedHashMap<>());
                    member.put("patientid", patient.getString("patientid"));
                    member.put("pid", pid);
                    member.put("gid", rid);
                    db.table("research_members").add(member);
                    return "";
                }
            }
            throw new StubServer.Fail("分组不存在");
        });
    }

    private static JSONObject patient(Db db, StubServer.Call call) {
        JSONObject patient = db.find("patients", "patientid", call.param("patientid"));
        if (patient == null || !call.doctor().doctorId.equals(patient.getString("doctorid"))) {
            throw new StubServer.Fail("患者不存在");
        }
        return patient;
    }

    /** What both the diagnosis and a save of its groups answer: groups, whether in care, states, research group. */
    private static JSONObject summary(Db db, JSONObject patient) {
        List<String> names = groupNames(db, patient);
        JSONObject data = new JSONObject(new LinkedHashMap<>());
        data.put("groupname", String.join(",", names));
        data.put("isfollow", names.isEmpty() ? "N" : "Y");
        JSONArray states = new JSONArray();
        for (Object row : db.table("diagnose_states")) {
            JSONObject state = (JSONObject) row;
            JSONObject item = new JSONObject(new LinkedHashMap<>());
            item.put("did", state.getString("did"));
            item.put("categoryid", "");
            item.put("name", state.getString("name"));
            item.put("checked", state.getString("name").equals(patient.getString("diagnose_state")) ? "Y" : "N");
            item.put("childname", "");
            states.add(item);
        }
        data.put("state", states);
        List<String> research = new ArrayList<>();
        for (JSONObject[] projectGroup : researchGroups(db, patient.getString("doctorid"))) {
            if (member(db, patient, projectGroup)) {
                research.add(title(projectGroup));
            }
        }
        data.put("research", String.join(",", research));
        return data;
    }

    private static List<JSONObject> groups(Db db, String doctorId) {
        List<JSONObject> groups = new ArrayList<>();
        for (Object row : db.table("diagnose_groups")) {
            if (doctorId.equals(((JSONObject) row).getString("doctorid"))) {
                groups.add((JSONObject) row);
            }
        }
        return groups;
    }

    private static List<String> groupNames(Db db, JSONObject patient) {
        List<String> names = new ArrayList<>();
        for (JSONObject group : groups(db, patient.getString("doctorid"))) {
            if (group.getJSONArray("patientids").contains(patient.getString("patientid"))) {
                names.add(group.getString("group_name"));
            }
        }
        return names;
    }

    private static JSONObject item(JSONObject group, String status) {
        JSONObject item = new JSONObject(new LinkedHashMap<>());
        item.put("groupid", group.getString("groupid"));
        item.put("groupname", group.getString("group_name"));
        item.put("status", status);
        return item;
    }

    private static JSONArray records(Db db, JSONObject patient, String type) {
        JSONArray list = new JSONArray();
        for (Object row : db.table("diagnose_records")) {
            JSONObject record = (JSONObject) row;
            if (patient.getString("patientid").equals(record.getString("patientid")) && type.equals(record.getString("type"))) {
                JSONObject item = new JSONObject(new LinkedHashMap<>());
                item.put("cid", record.getString("cid"));
                item.put("name", record.getString("name"));
                list.add(item);
            }
        }
        return list;
    }

    /** {project, group} of every group of the doctor's research projects. */
    private static List<JSONObject[]> researchGroups(Db db, String doctorId) {
        List<JSONObject[]> list = new ArrayList<>();
        for (Object row : db.table("research_projects")) {
            JSONObject project = (JSONObject) row;
            if (doctorId.equals(project.getString("doctorid"))) {
                for (Object group : project.getJSONArray("groups")) {
                    list.add(new JSONObject[]{project, (JSONObject) group});
                }
            }
        }
        return list;
    }

    private static String title(JSONObject[] projectGroup) {
        return projectGroup[0].getString("title") + "/" + projectGroup[1].getString("title");
    }

    private static boolean member(Db db, JSONObject patient, JSONObject[] projectGroup) {
        for (Object row : db.table("research_members")) {
            JSONObject member = (JSONObject) row;
            if (patient.getString("patientid").equals(member.getString("patientid"))
                    && projectGroup[0].getString("pid").equals(member.getString("pid"))
                    && projectGroup[1].getString("gid").equals(member.getString("gid"))) {
                return true;
            }
        }
        return false;
    }
}
