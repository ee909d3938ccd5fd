// The stand-in server's drug reference: three category levels paged by id, a drug's short and full instructions,
// and a search by name, common name or maker.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;

class MedicineRoutes {

    static final int PAGE = 20;

    static void register() {
        Db db = StubServer.db();

        StubServer.route("Home/MedicationReference/oneLevel",
                call -> page(db, call, "medicine_ones", null, null, "oneid", "oneid", "name"));
        StubServer.route("Home/MedicationReference/twoLevel",
                call -> page(db, call, "medicine_twos", "oneid", call.need("oneid", "请选择分类"), "twoid", "twoid", "name"));
        StubServer.route("Home/MedicationReference/medicine",
                call -> page(db, call, "medicine_refs", "twoid", call.need("twoid", "请选择分类"), "mid", "mid", "name", "company"));

        // the short instructions (MedicineDetailsActivity's first view) and the full ones
        StubServer.route("Home/MedicationReference/medicineInfo", call -> detail(db, call, "info"));
        StubServer.route("Home/MedicationReference/medicineDetail", call -> detail(db, call, "detail"));

        StubServer.route("Home/MedicationReference/medicineSearch", call -> {
            call.doctor();
            String keyword = call.need("keyword", "请输入药品名称").toLowerCase();
            JSONArray lists = new JSONArray();
            for (Object row : db.table("medicine_refs")) {
                JSONObject medicine = (JSONObject) row;
                for (String field : new String[]{"name", "tyname", "english", "company"}) {
                    if (medicine.getString(field) != null && medicine.getString(field).toLowerCase().contains(keyword)) {
                        lists.add(pick(medicine, "mid", "name", "company"));
                        break;
                    }
                }
            }
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("lists", lists);
            return data;
        });
    }

    /** The rows after "maxid" (by idField) whose parent field matches, a page at a time; maxid is the page's last id. */
    private static JSONObject page(Db db, StubServer.Call call, String table, String parentField, String parentId,
                                   String idField, String... fields) {
        call.doctor();
        String maxid = call.param("maxid");
        long after = maxid.isEmpty() ? 0 : Long.parseLong(maxid);
        JSONArray lists = new JSONArray();
        String last = maxid.isEmpty() ? "0" : maxid;
        for (Object row : db.table(table)) {
            JSONObject record = (JSONObject) row;
            if (lists.size() < PAGE && record.getLongValue(idField) > after
                    && (parentField == null || parentId.equals(record.getString(parentField)))) {
                lists.add(pick(record, fields));
                last = record.getString(idField);
            }
        }
        JSONObject data = new JSONObject(new LinkedHashMap<>());
        data.put("maxid", last);
        data.put("lists", lists);
        return data;
    }

    private static JSONObject detail(Db db, StubServer.Call call, String sections) {
        call.doctor();
        JSONObject medicine = db.find("medicine_refs", "mid", call.need("mid", "请选择药品"));
        if (medicine == null) {
            throw new StubServer.Fail("药品不存在");
        }
        JSONObject data = pick(medicine, "name", "tyname", "english");
        data.put("list", medicine.getJSONArray(sections) == null ? new JSONArray() : medicine.getJSONArray(sections));
        return data;
    }

    private static JSONObject pick(JSONObject record, String... fields) {
        JSONObject item = new JSONObject(new LinkedHashMap<>());
        for (String field : fields) {
            item.put(field, record.getString(field) == null ? "" : record.getString(field));
        }
        return item;
    }
}
