// Part of the backend stand-in (stubs/server): the body-fat scale's data.
package com.wt.wutang.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static com.wt.wutang.stubserver.Router.API;

/** qingniu/pre: the weight ranges for the member's height (E1, data is a JSON text). */
final class ScaleHandlers {
    private ScaleHandlers() {
    }

    static void register(Router r) {
        r.get(API + "qingniu/pre", ScaleHandlers::weightRanges);
    }

    /**
     * {optimumWeightDesc, weightRangeList:[{start, end, label, level}]}: weights (kg) whose BMI at
     * the member's height falls below 18.5, below 24, below 28 and above; the description names
     * the standard range. Without a height the list is empty.
     */
    static void weightRanges(Req q) {
        JSONObject profile = q.login().getJSONObject("profile");
        JSONArray ranges = new JSONArray();
        double h;
        try {
            h = Double.parseDouble(profile.getString("height")) / 100;
        } catch (RuntimeException e) {
            h = 0;
        }
        if (h > 0) {
            double[] bmi = {0, 18.5, 24, 28, 100};
            String[] labels = {"偏瘦", "标准", "偏胖", "肥胖"};
            int[] levels = {2, 3, 4, 5};
            for (int i = 0; i < labels.length; i++) {
                JSONObject range = new JSONObject(true);
                range.put("start", Math.round(bmi[i] * h * h * 10) / 10.0);
                range.put("end", Math.round(bmi[i + 1] * h * h * 10) / 10.0);
                range.put("label", labels[i]);
                range.put("level", levels[i]);
                ranges.add(range);
            }
        }
        JSONObject data = new JSONObject();
        if (ranges.size() > 1) {
            JSONObject standard = ranges.getJSONObject(1);
            data.put("optimumWeightDesc", "标准体重 " + standard.get("start") + "-" + standard.get("end") + "kg");
        }
        data.put("weightRangeList", ranges);
        q.json(Env.ok(data.toJSONString()));
    }
}
