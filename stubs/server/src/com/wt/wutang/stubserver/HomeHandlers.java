// Part of the backend stand-in (stubs/server): favourites, package sharing and order comments.
package com.wt.wutang.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static com.wt.wutang.stubserver.Router.API;

/**
 * favor/isFavor, favor/doFavor, favor/list (form xid and type: 0 a gym of the seed's "gyms", 1 a
 * package of its "packages"; a member's favourites are kept in its "favors"), package/getShare
 * (E2 Share of a package), comment/create and comment/upload (form rid: an order of the member's
 * "receipts", each {id, packageId, isComment, ...}; comments are kept in the data's "comments",
 * and a commented order gets isComment 1). doFavor and comment/create are read as raw text:
 * their success phrases are "收藏成功" (added), "已取消收藏" (removed) and "评论成功"; their error
 * codes hold "40".
 */
final class HomeHandlers {
    static final int GYM = 0;
    static final int PACKAGE = 1;

    private HomeHandlers() {
    }

    static void register(Router r) {
        r.post(API + "favor/isFavor", HomeHandlers::isFavor);
        r.post(API + "favor/doFavor", HomeHandlers::doFavor);
        r.post(API + "favor/list", HomeHandlers::favorList);
        r.get(API + "package/getShare", HomeHandlers::share);
        r.post(API + "comment/create", HomeHandlers::createComment);
        r.post(API + "comment/upload", HomeHandlers::uploadToken);
    }

    /** E2 {isFavor, isBuy}: "1" or "0" each; isBuy is "1" for a package the member has ordered. */
    static void isFavor(Req q) {
        JSONObject account = q.login();
        JSONObject target = target(q);
        if (target == null) return;
        String xid = target.getString("id");
        boolean bought = false;
        for (Object o : list(account, "receipts")) {
            bought |= type(q) == PACKAGE && xid.equals(((JSONObject) o).getString("packageId"));
        }
        JSONObject answer = new JSONObject(true);
        answer.put("isFavor", favor(account, type(q), xid) == null ? "0" : "1");
        answer.put("isBuy", bought ? "1" : "0");
        q.json(Env.flat(answer));
    }

    /** Adds the gym or package to the member's favourites, or removes it when it is one already. */
    static void doFavor(Req q) {
        JSONObject account = q.login();
        JSONObject target = target(q);
        if (target == null) return;
        JSONObject favor = favor(account, type(q), target.getString("id"));
        if (favor != null) {
            account.getJSONArray("favors").remove(favor);
            q.json(Env.e1(Env.OK, "已取消收藏", ""));
            return;
        }
        favor = new JSONObject(true);
        favor.put("type", type(q));
        favor.put("xid", target.getString("id"));
        favor.put("time", System.currentTimeMillis());
        if (account.getJSONArray("favors") == null) account.put("favors", new JSONArray());
        account.getJSONArray("favors").add(favor);
        q.json(Env.e1(Env.OK, "收藏成功", ""));
    }

    /**
     * E2 {list}: the member's favourite gyms {id, logo, name, address} (type 0) or packages
     * {id, classType, name, title, logo} (type 1), the latest first.
     */
    static void favorList(Req q) {
        JSONObject account = q.login();
        int type = type(q);
        if (type != GYM && type != PACKAGE) {
            q.json(Env.error(4011, "收藏类型不正确"));
            return;
        }
        String[] fields = type == GYM ? new String[]{"id", "logo", "name", "address"}
                : new String[]{"id", "classType", "name", "title", "logo"};
        JSONArray list = new JSONArray();
        JSONArray favors = list(account, "favors");
        for (int i = favors.size() - 1; i >= 0; i--) {
            JSONObject favor = favors.getJSONObject(i);
            JSONObject item = favor.getIntValue("type") == type ? byId(q.state, type, favor.getString("xid")) : null;
            if (item == null) continue;
            JSONObject entity = new JSONObject(true);
            for (String f : fields) entity.put(f, item.get(f));
            list.add(entity);
        }
        JSONObject answer = new JSONObject();
        answer.put("list", list);
        q.json(Env.flat(answer));
    }

    /** ?packageId=: E2 Share {shareUrl, imageUrl, title, description} of the package. */
    static void share(Req q) {
        JSONObject p = byId(q.state, PACKAGE, q.param("packageId"));
        if (p == null) {
            q.json(Env.error(4012, "训练营不存在"));
            return;
        }
        JSONObject share = new JSONObject(true);
        share.put("shareUrl", "http://shop.example/member240/package/" + p.getString("id"));
        share.put("imageUrl", p.getString("logo"));
        share.put("title", p.getString("title"));
        share.put("description", p.getString("description"));
        q.json(Env.flat(share));
    }

    /** Form content, liked (stars, at most 5 are kept), rid: one comment per order. */
    static void createComment(Req q) {
        JSONObject account = q.login();
        JSONObject receipt = receipt(q, account);
        if (receipt == null) return;
        String content = q.param("content");
        int liked;
        try {
            liked = Integer.parseInt(q.param("liked") == null ? "" : q.param("liked").trim());
        } catch (NumberFormatException e) {
            liked = 0;
        }
        if (content == null || content.trim().isEmpty()) {
            q.json(Env.error(4014, "内容不能为空"));
        } else if (liked < 1) {
            q.json(Env.error(4015, "评星不能为空"));
        } else if (receipt.getIntValue("isComment") == 1) {
            q.json(Env.error(4016, "该订单已经评价过了"));
        } else {
            if (q.state.db.getJSONArray("comments") == null) q.state.db.put("comments", new JSONArray());
            JSONArray comments = q.state.db.getJSONArray("comments");
            JSONObject comment = new JSONObject(true);
            comment.put("id", comments.size() + 1);
            comment.put("member", account.getLongValue("id"));
            comment.put("rid", receipt.getString("id"));
            comment.put("packageId", receipt.getString("packageId"));
            comment.put("content", content.trim());
            comment.put("liked", Math.min(liked, 5));
            comment.put("time", System.currentTimeMillis());
            comments.add(comment);
            receipt.put("isComment", 1);
            q.json(Env.e1(Env.OK, "评论成功", comment.getIntValue("id")));
        }
    }

    /** Form rid: an upload token (E2 {token, domain}) for the photos of that order's comment. */
    static void uploadToken(Req q) {
        if (receipt(q, q.login()) != null) UploadHandlers.token(q);
    }

    // ---- helpers ----

    private static int type(Req q) {
        try {
            return Integer.parseInt(q.param("type") == null ? "" : q.param("type").trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The gym or package named by the form's type and xid; null (answered) when there is none. */
    private static JSONObject target(Req q) {
        JSONObject t = byId(q.state, type(q), q.param("xid"));
        if (t == null) q.json(Env.error(4013, "收藏的场馆或训练营不存在"));
        return t;
    }

    /** The member's order of the form's rid; null (answered) when it has none. */
    private static JSONObject receipt(Req q, JSONObject account) {
        String rid = q.param("rid");
        for (Object o : list(account, "receipts")) {
            if (((JSONObject) o).getString("id").equals(rid)) return (JSONObject) o;
        }
        q.json(Env.error(4017, "订单不存在"));
        return null;
    }

    private static JSONObject byId(State s, int type, String id) {
        JSONArray all = type == GYM ? s.db.getJSONArray("gyms") : type == PACKAGE ? s.db.getJSONArray("packages") : null;
        if (all == null || id == null) return null;
        for (Object o : all) {
            if (((JSONObject) o).getString("id").equals(id.trim())) return (JSONObject) o;
        }
        return null;
    }

    private static JSONObject favor(JSONObject account, int type, String xid) {
        for (Object o : list(account, "favors")) {
            JSONObject f = (JSONObject) o;
            if (f.getIntValue("type") == type && f.getString("xid").equals(xid)) return f;
        }
        return null;
    }

    private static JSONArray list(JSONObject o, String key) {
        JSONArray a = o.getJSONArray(key);
        return a == null ? new JSONArray() : a;
    }
}
