// The stand-in server's research projects: the doctor's projects, a project's groups marked with the patient's
// membership, and putting the patient into a group (one group a project) or taking him out.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;

class ProjectRoutes {

    static void register() {
        Db db = StubServer.db();

        StubServer.route("PatientInfo/getProjectLists", call -> {
            String doctorId = call.doctor().doctorId;
            JSONArray projects = new JSONArray();
            for (Object row : db.table("research_projects")) {
                JSONObject project = (JSONObject) row;
                if (doctorId.equals(project.getString("doctorid"))) {
                    JSONObject item = new JSONObject(new LinkedHashMap<>());
                    item.put("pid", project.getString("pid"));
                    item.put("title", project.getString("title"));
                    projects.add(item);
                }
            }
            return projects;
        });

        StubServer.route("PatientInfo/getProjectGroup", call -> {
            JSONObject patient = patient(db, call);
            JSONObject project = project(db, call);
            JSONArray groups = new JSONArray();
            for (Object row : project.getJSONArray("groups")) {
                JSONObject group = (JSONObject) row;
                JSONObject item = new JSONObject(new LinkedHashMap<>());
                item.put("pid", project.getString("pid"));
                item.put("gid", group.getString("gid"));
                item.put("title", group.getString("title"));
                item.put("isselect", member(db, patient, project) != null
                        && group.getString("gid").equals(member(db, patient, project).getString("gid")) ? "Y" : "N");
                groups.add(item);
            }
            return groups;
        });

        StubServer.route("PatientInfo/savePatientGroup", call -> {
            JSONObject patient = patient(db, call);
            JSONObject project = project(db, call);
            String gid = group(project, call);
            JSONObject member = member(db, patient, project);
            if (member == null) {
                member = new JSONObject(new LinkedHashMap<>());
                member.put("patientid", patient.getString("patientid"));
                member.put("pid", project.getString("pid"));
                db.table("research_members").add(member);
            }
            member.put("gid", gid);
            return "";
        });

        StubServer.route("PatientInfo/celPatientGroup", call -> {
            JSONObject patient = patient(db, call);
            JSONObject project = project(db, call);
            String gid = group(project, call);
            JSONObject member = member(db, patient, project);
            if (member == null || !gid.equals(member.getString("gid"))) {
                throw new StubServer.Fail("患者不在该分组");
            }
            db.table("research_members").remove(member);
            return "";
        });
    }

    private static JSONObject patient(Db db, StubServer.Call call) {
        JSONObject patient = db.find("patients", "patientid", call.param("patientid"));
        if (patient == null || !call.doctor().doctorId.equals(patient.getString("doctorid"))) {
            throw new StubServer.Fail("患者不存在");
        }
        return patient;
    }

    private static JSONObject project(Db db, StubServer.Call call) {
        JSONObject project = db.find("research_projects", "pid", call.param("pid"));
        if (project == null || !call.doctor().doctorId.equals(project.getString("doctorid"))) {
            throw new StubServer.Fail("项目不存在");
        }
        return project;
    }

    private static String group(JSONObject project, StubServer.Call call) {
        String gid = call.need("gid", "请选择分组");
        for (Object row : project.getJSONArray("groups")) {
            if (gid.equals(((JSONObject) row).getString("gid"))) {
                return gid;
            }
        }
        throw new StubServer.Fail("分组不存在");
    }

    /** The patient's membership in the project, or null. */
    private static JSONObject member(Db db, JSONObject patient, JSONObject project) {
        for (Object row : db.table("research_members")) {
            JSONObject member = (JSONObject) row;
            if (patient.getString("patientid").equals(member.getString("patientid")) && project.getString("pid").equals(member.getString("pid"))) {
                return member;
            }
        }
        return null;
    }
}
