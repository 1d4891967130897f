// Back-end stand-in (stubs/server): the short-video and live actions - the video feeds and a user's
// grids, likes, collections, views (who liked or watched my video, whom I hide my videos from),
// comments and their likes, follows, the video user's head and profile, fans and following lists,
// publishing a video; live rooms (list, room info, goods, create, start and close, follow, warn,
// reports). Every answer is computed from the store and the request;
// keys are the app's bean fields.

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class VideoActions {

    static void register() {
        Map<String, StandIn.Action> a = StandIn.ACTIONS;
        a.put("getvideolist", VideoActions::videoList);
        a.put("videocollectionlist", VideoActions::collectionList);
        a.put("addvideobrowsingrecord", VideoActions::addView);
        a.put("videolike", VideoActions::likeVideo);
        a.put("addvideocollection", r -> collect(r, true));
        a.put("deletevideocollection", r -> collect(r, false));
        a.put("deletevideo", VideoActions::deleteVideo);
        a.put("videocolumn", r -> columns());
        a.put("addvideo", VideoActions::addVideo);
        a.put("getcomment", VideoActions::comments);
        a.put("addcomment", VideoActions::addComment);
        a.put("delcomment", VideoActions::deleteComment);
        a.put("usercommentslikes", VideoActions::likeComment);
        a.put("video_comments_list", VideoActions::productVideoComments);
        a.put("addvideocomments", VideoActions::addProductVideoComment);
        a.put("videocommentslike", VideoActions::likeProductVideoComment);
        a.put("attention", VideoActions::attention);
        a.put("informationhead", VideoActions::head);
        a.put("getuser", VideoActions::editInfo);
        a.put("updateuser", VideoActions::updateUser);
        a.put("userattention", VideoActions::followingList);
        a.put("userattentionlist", VideoActions::aitFriends);
        a.put("fanslist", VideoActions::fansList);
        a.put("likeslist", r -> viewers(r, "videolikes"));
        a.put("videorecordlist", r -> viewers(r, "videoviews"));
        a.put("addshielduser", VideoActions::shield);
        a.put("getsearchlike", VideoActions::searchLike);
        a.put("searchlist", VideoActions::search);

        a.put("getlivelist", VideoActions::liveList);
        a.put("getliveinfo", VideoActions::liveInfo);
        a.put("getliveproducts", VideoActions::liveGoods);
        a.put("getuserlastlive", VideoActions::lastLive);
        a.put("addliveroom", VideoActions::createRoom);
        a.put("updateliveroom", VideoActions::updateRoom);
        a.put("updateliveprid", VideoActions::updateRoomGoods);
        a.put("closelive", VideoActions::closeRoom);
        a.put("sendwarnmsg", VideoActions::warn);
        a.put("getjubaotype", r -> new ArrayList<>(Arrays.asList("色情低俗", "政治敏感", "违法犯罪", "虚假诈骗", "侵犯权益", "其他")));
        a.put("addlivejubao", VideoActions::report);
    }

    static Store st() {
        return StandIn.store;
    }

    /** The signed-in caller: the user id in the sys header (params may name other users); "" if none. */
    static String me(StandIn.Req r) {
        String sys = r.query.containsKey("sys") ? r.query.get("sys") : r.header("sys");
        if (sys == null) return "";
        try {
            Object o = ((Map<?, ?>) Json.parse(sys)).get("userid");
            String u = o == null ? "" : Store.text(o);
            return u.equals("0") ? "" : u;
        } catch (RuntimeException e) {
            return "";
        }
    }

    static Map<String, Object> needMe(StandIn.Req r) {
        Map<String, Object> u = UserActions.user(me(r));
        if (u == null) throw new StandIn.Fail(401, "请先登录");
        return u;
    }

    static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> find(String table, String k1, Object v1, String k2, Object v2) {
        for (Map<String, Object> row : st().table(table)) {
            if (Store.same(row.get(k1), v1) && Store.same(row.get(k2), v2)) return row;
        }
        return null;
    }

    /** One page (1-based) of the list. */
    static <T> List<T> page(List<T> all, StandIn.Req r) {
        int size = Math.max(1, r.i("pagesize", r.i("pageSize", 20)));
        int index = Math.max(1, r.i("pageindex", r.i("pageIndex", 1)));
        int from = Math.min(all.size(), (index - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static boolean follows(Object userId, Object otherId) {
        return find("follows", "userid", userId, "followid", otherId) != null;
    }

    // ---- videos ----

    static Map<String, Object> video(Object id) {
        Map<String, Object> v = st().find("videos", "id", id);
        if (v == null) throw new StandIn.Fail("视频不存在");
        return v;
    }

    /** Whether the caller may see the video: own, or (unless its owner hides their videos from the caller) public, or friends-only between mutual followers. */
    static boolean visible(Map<String, Object> v, String me) {
        long j = Store.l(v, "jurisdiction");
        if (Store.same(v.get("userid"), me)) return true;
        if (find("videoshields", "userid", v.get("userid"), "shieldid", me) != null) return false;
        if (j == 0) return true;
        return j == 2 && follows(me, v.get("userid")) && follows(v.get("userid"), me);
    }

    static Map<String, Object> videoBean(Map<String, Object> v, String me) {
        Map<String, Object> u = UserActions.user(Store.s(v, "userid"));
        Map<String, Object> col = st().find("videocolumns", "id", v.get("colid"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", Store.l(v, "id"));
        m.put("userId", Store.l(v, "userid"));
        m.put("nickname", Store.s(u, "nickname"));
        m.put("headPicurl", Store.s(u, "head_url"));
        m.put("title", Store.s(v, "title"));
        m.put("picUrl", Store.s(v, "picurl"));
        m.put("videoUrl", Store.s(v, "video_url"));
        m.put("addtime", Store.s(v, "addtime"));
        m.put("address", Store.s(v, "address"));
        m.put("coltitle", Store.s(col, "name"));
        m.put("productId", Store.l(v, "productid"));
        m.put("likes", Store.l(v, "likes"));
        m.put("comments", Store.l(v, "comments"));
        m.put("sharesCount", Store.l(v, "shares"));
        m.put("viewsCount", Store.l(v, "views"));
        m.put("collectcount", st().where("videocollects", "videoid", v.get("id")).size());
        m.put("topping", Store.l(v, "topping"));
        m.put("islike", find("videolikes", "videoid", v.get("id"), "userid", me) != null);
        m.put("collection", find("videocollects", "videoid", v.get("id"), "userid", me) != null);
        m.put("isCare", follows(me, v.get("userid")));
        return m;
    }

    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> list) {
        List<Map<String, Object>> out = new ArrayList<>(list);
        out.sort((x, y) -> Store.s(y, "addtime").compareTo(Store.s(x, "addtime")));
        return out;
    }

    /** type 0: everyone's videos; 1: the user's works (pinned first); 2: videos the user liked; 3: videos of whom the caller follows. */
    private static Object videoList(StandIn.Req r) {
        String me = me(r);
        String userId = r.p("userid");
        int type = r.i("type", 0);
        List<Map<String, Object>> picked = new ArrayList<>();
        for (Map<String, Object> v : newestFirst(st().table("videos"))) {
            if (!visible(v, me)) continue;
            if (type == 1 && !Store.same(v.get("userid"), userId)) continue;
            if (type == 2 && find("videolikes", "videoid", v.get("id"), "userid", userId) == null) continue;
            if (type == 3 && (me.isEmpty() || !follows(me, v.get("userid")))) continue;
            picked.add(v);
        }
        if (type == 1) picked.sort((x, y) -> Long.compare(Store.l(y, "topping"), Store.l(x, "topping")));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> v : page(picked, r)) out.add(videoBean(v, me));
        return out;
    }

    private static Object collectionList(StandIn.Req r) {
        String me = Store.s(needMe(r), "id");
        List<Map<String, Object>> picked = new ArrayList<>();
        List<Map<String, Object>> rows = new ArrayList<>(st().where("videocollects", "userid", me));
        Collections.reverse(rows);
        for (Map<String, Object> c : rows) {
            Map<String, Object> v = st().find("videos", "id", c.get("videoid"));
            if (v != null && visible(v, me)) picked.add(v);
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> v : page(picked, r)) out.add(videoBean(v, me));
        return out;
    }

    private static Object addView(StandIn.Req r) {
        Map<String, Object> v = video(r.p("videoid"));
        v.put("views", Store.l(v, "views") + 1);
        st().table("videoviews").add(row("videoid", v.get("id"), "userid", me(r), "addtime", Store.now()));
        return new LinkedHashMap<>();
    }

    /** liketype is the state the caller shows: "1" (liked) takes the like back, anything else likes. Answers the new count. */
    private static Object likeVideo(StandIn.Req r) {
        String me = Store.s(needMe(r), "id");
        Map<String, Object> v = video(r.p("videoid"));
        Map<String, Object> like = find("videolikes", "videoid", v.get("id"), "userid", me);
        if (r.p("liketype").equals("1")) {
            if (like == null) throw new StandIn.Fail("还没有点赞");
            st().table("videolikes").remove(like);
            v.put("likes", Store.l(v, "likes") - 1);
        } else {
            if (like != null) throw new StandIn.Fail("已点赞");
            st().table("videolikes").add(row("videoid", v.get("id"), "userid", me, "addtime", Store.now()));
            v.put("likes", Store.l(v, "likes") + 1);
        }
        return Store.l(v, "likes");
    }

    private static Object collect(StandIn.Req r, boolean add) {
        String me = Store.s(needMe(r), "id");
        Map<String, Object> v = video(r.p("videoid"));
        Map<String, Object> c = find("videocollects", "videoid", v.get("id"), "userid", me);
        if (add) {
            if (c != null) throw new StandIn.Fail("已收藏");
            st().table("videocollects").add(row("videoid", v.get("id"), "userid", me, "addtime", Store.now()));
            throw new Done("收藏成功");
        }
        if (c == null) throw new StandIn.Fail("还没有收藏");
        st().table("videocollects").remove(c);
        throw new Done("已取消收藏");
    }

    /** A success whose message the app shows: the envelope carries code 0 and this text. */
    static class Done extends StandIn.Fail {
        Done(String msg) {
            super(0, msg);
        }
    }

    private static Object deleteVideo(StandIn.Req r) {
        String me = Store.s(needMe(r), "id");
        Map<String, Object> v = video(r.p("id"));
        if (!Store.same(v.get("userid"), me)) throw new StandIn.Fail("只能删除自己的作品");
        st().table("videos").remove(v);
        st().table("videocomments").removeIf(c -> Store.same(c.get("videoid"), v.get("id")));
        st().table("videolikes").removeIf(c -> Store.same(c.get("videoid"), v.get("id")));
        st().table("videocollects").removeIf(c -> Store.same(c.get("videoid"), v.get("id")));
        throw new Done("删除成功");
    }

    private static Object columns() {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : st().table("videocolumns")) out.add(row("id", Store.l(c, "id"), "name", Store.s(c, "name")));
        return out;
    }

    private static Object addVideo(StandIn.Req r) {
        Map<String, Object> u = needMe(r);
        if (r.p("videourl").isEmpty()) throw new StandIn.Fail("请先上传视频");
        Map<String, Object> v = row("id", st().nextId("videos"), "userid", u.get("id"), "productid", r.i("productid", 0),
                "title", r.p("title"), "picurl", r.p("picurl"), "video_url", r.p("videourl"), "fileid", r.p("fileid"),
                "colid", r.i("colid", 0), "jurisdiction", r.i("jurisdiction", 0), "address", r.p("Address"),
                "likes", 0, "comments", 0, "shares", 0, "views", 0, "topping", 0, "addtime", Store.now());
        st().table("videos").add(v);
        return new LinkedHashMap<>();
    }

    // ---- comments ----

    static Map<String, Object> commentBean(Map<String, Object> c, String me, boolean child) {
        Map<String, Object> u = UserActions.user(Store.s(c, "userid"));
        Map<String, Object> v = st().find("videos", "id", c.get("videoid"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Id", Store.l(c, "id"));
        m.put("BloggerUserId", Store.l(c, "userid"));
        m.put(child ? "NickName" : "Nickname", Store.s(u, "nickname"));
        m.put("HeadPicurl", Store.s(u, "head_url"));
        m.put("Content", Store.s(c, "content"));
        m.put("Addtime", Store.s(c, "addtime"));
        m.put("Likes", likes(c));
        m.put("IsLikes", find("commentlikes", "commentid", c.get("id"), "userid", me) != null);
        m.put("IsAuthor", v != null && Store.same(v.get("userid"), c.get("userid")));
        m.put("IsFriend", follows(me, c.get("userid")) && follows(c.get("userid"), me));
        if (child) {
            Map<String, Object> parent = st().find("videocomments", "id", c.get("parentid"));
            Map<String, Object> pu = parent == null ? null : UserActions.user(Store.s(parent, "userid"));
            m.put("ParentUserId", Store.l(pu, "id"));
            m.put("ParentNickName", Store.s(pu, "nickname"));
        }
        return m;
    }

    /** Top-level comments, newest first, each with its replies; Total counts every comment of the video. */
    private static Object comments(StandIn.Req r) {
        String me = me(r);
        Map<String, Object> v = video(r.p("videoid"));
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> c : page(topComments(v), r)) {
            Map<String, Object> m = commentBean(c, me, false);
            List<Object> children = new ArrayList<>();
            List<Map<String, Object>> replies = new ArrayList<>(st().where("videocomments", "topfloorid", c.get("id")));
            Collections.reverse(replies);
            for (Map<String, Object> reply : replies) children.add(commentBean(reply, me, true));
            m.put("Children", children);
            m.put("Total", children.size());
            list.add(m);
        }
        return row("CommentList", list, "Total", Store.l(v, "comments"));
    }

    /** The video's top-level comments, newest first. */
    private static List<Map<String, Object>> topComments(Map<String, Object> v) {
        List<Map<String, Object>> top = new ArrayList<>();
        for (Map<String, Object> c : st().where("videocomments", "videoid", v.get("id"))) {
            if (Store.l(c, "topfloorid") == 0) top.add(c);
        }
        Collections.reverse(top);
        return top;
    }

    private static int likes(Map<String, Object> c) {
        return st().where("commentlikes", "commentid", c.get("id")).size();
    }

    /** Takes the caller's like of the comment back, or likes it; answers the comment's like count. */
    private static int like(Map<String, Object> c, String me, boolean takeBack) {
        Map<String, Object> like = find("commentlikes", "commentid", c.get("id"), "userid", me);
        if (takeBack) {
            if (like != null) st().table("commentlikes").remove(like);
        } else if (like == null) {
            st().table("commentlikes").add(row("commentid", c.get("id"), "userid", me));
        }
        return likes(c);
    }

    /** parentid: the comment answered (0 for a new comment); topfloorid: its top-level comment (0 for a new one). */
    private static Object addComment(StandIn.Req r) {
        Map<String, Object> u = needMe(r);
        Map<String, Object> v = video(r.p("videoid"));
        String content = r.p("content").trim();
        if (content.isEmpty()) throw new StandIn.Fail("评论内容不能为空");
        long parentId = r.i("parentid", 0), topId = r.i("topfloorid", 0);
        Map<String, Object> parent = null;
        if (parentId != 0) {
            parent = st().find("videocomments", "id", parentId);
            if (parent == null || !Store.same(parent.get("videoid"), v.get("id"))) throw new StandIn.Fail("评论不存在");
            if (topId == 0) topId = Store.l(parent, "topfloorid") == 0 ? parentId : Store.l(parent, "topfloorid");
        }
        Map<String, Object> c = row("id", st().nextId("videocomments"), "videoid", v.get("id"), "userid", u.get("id"),
                "parentid", parentId, "topfloorid", topId, "content", content, "usernotice", r.p("UserNotice"),
                "addtime", Store.now());
        st().table("videocomments").add(c);
        v.put("comments", Store.l(v, "comments") + 1);
        Map<String, Object> pu = parent == null ? null : UserActions.user(Store.s(parent, "userid"));
        return row("id", Store.l(c, "id"), "userid", Store.l(u, "id"), "nickName", Store.s(u, "nickname"),
                "headPicurl", Store.s(u, "head_url"), "content", content, "addtime", c.get("addtime"),
                "parentId", Store.l(pu, "id"), "parentNickName", Store.s(pu, "nickname"));
    }

    private static Object deleteComment(StandIn.Req r) {
        String me = Store.s(needMe(r), "id");
        Map<String, Object> c = st().find("videocomments", "id", r.p("commentid"));
        if (c == null) throw new StandIn.Fail("评论不存在");
        if (!Store.same(c.get("userid"), me)) throw new StandIn.Fail("只能删除自己的评论");
        List<Map<String, Object>> gone = new ArrayList<>();
        gone.add(c);
        if (Store.l(c, "topfloorid") == 0) gone.addAll(st().where("videocomments", "topfloorid", c.get("id")));
        st().table("videocomments").removeAll(gone);
        Map<String, Object> v = st().find("videos", "id", c.get("videoid"));
        if (v != null) v.put("comments", Math.max(0, Store.l(v, "comments") - gone.size()));
        throw new Done("删除成功");
    }

    /** liketype "1" takes the caller's like back, anything else likes; answers the comment's new like count. */
    private static Object likeComment(StandIn.Req r) {
        String me = Store.s(needMe(r), "id");
        Map<String, Object> c = st().find("videocomments", "id", r.p("commentsid"));
        if (c == null) throw new StandIn.Fail("评论不存在");
        return like(c, me, r.p("liketype").equals("1"));
    }

    // ---- a product video's comments (the same videocomments and commentlikes rows) ----

    /** video_comments_list: id is the product; its video's top-level comments, newest first (VideoCommentListBean). */
    private static Object productVideoComments(StandIn.Req r) {
        String me = r.uid();
        Map<String, Object> v = BrowseActions.videoOf(r.p("id"));
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> c : page(topComments(v), r)) {
            Map<String, Object> u = UserActions.user(Store.s(c, "userid"));
            list.add(row("id", Store.l(c, "id"), "nickname", Store.s(u, "nickname"), "headpic", Store.s(u, "head_url"),
                    "content", Store.s(c, "content"), "addtime", Store.s(c, "addtime"),
                    "likes", likes(c),
                    "mylikes", find("commentlikes", "commentid", c.get("id"), "userid", me) != null ? 1 : 0));
        }
        return row("list", list, "total", Store.l(v, "comments"));
    }

    /** addvideocomments: the signed-in user (userid) comments on the video of product prid. */
    private static Object addProductVideoComment(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        Map<String, Object> v = BrowseActions.videoOf(r.p("prid"));
        String content = r.p("content").trim();
        if (content.isEmpty()) throw new StandIn.Fail("评论内容不能为空");
        st().table("videocomments").add(row("id", st().nextId("videocomments"), "videoid", v.get("id"), "userid", u.get("id"),
                "parentid", 0L, "topfloorid", 0L, "content", content, "usernotice", "", "addtime", Store.now()));
        v.put("comments", Store.l(v, "comments") + 1);
        throw new Done("评论成功");
    }

    /** videocommentslike: type is the state the caller shows, "1" (liked) takes the like back, anything else likes; data: the new count. */
    private static Object likeProductVideoComment(StandIn.Req r) {
        String me = Store.s(UserActions.needUser(r), "id");
        Map<String, Object> v = BrowseActions.videoOf(r.p("productid"));
        Map<String, Object> c = st().find("videocomments", "id", r.p("id"));
        if (c == null || !Store.same(c.get("videoid"), v.get("id"))) throw new StandIn.Fail("评论不存在");
        return row("total", like(c, me, r.p("type").equals("1")));
    }

    // ---- users ----

    /** type "0" follows the user, anything else unfollows. */
    private static Object attention(StandIn.Req r) {
        String me = Store.s(needMe(r), "id");
        Map<String, Object> other = UserActions.user(r.p("attentionuserid"));
        if (other == null) throw new StandIn.Fail("用户不存在");
        if (Store.same(other.get("id"), me)) throw new StandIn.Fail("不能关注自己");
        Map<String, Object> f = find("follows", "userid", me, "followid", other.get("id"));
        if (r.p("type").equals("0")) {
            if (f != null) throw new StandIn.Fail("已关注");
            st().table("follows").add(row("userid", me, "followid", Store.l(other, "id"), "addtime", Store.now()));
            throw new Done("关注成功");
        }
        if (f == null) throw new StandIn.Fail("未关注");
        st().table("follows").remove(f);
        throw new Done("已取消关注");
    }

    /** As the app shows it: 1 male, 0 female, 2 not shown. */
    static int sex(Map<String, Object> u) {
        String s = Store.s(u, "sex");
        return s.equals("男") ? 1 : s.equals("女") ? 0 : 2;
    }

    /** The head of a user's video page as the caller sees it. */
    private static Object head(StandIn.Req r) {
        String me = me(r);
        Map<String, Object> u = UserActions.user(r.p("userid"));
        if (u == null) throw new StandIn.Fail("用户不存在");
        Object id = u.get("id");
        long allLikes = 0, videos = 0;
        for (Map<String, Object> v : st().where("videos", "userid", id)) {
            allLikes += Store.l(v, "likes");
            if (visible(v, me)) videos++;
        }
        Map<String, Object> shop = UserActions.shopOf(u);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("UserId", Store.l(u, "id"));
        m.put("NickName", Store.s(u, "nickname"));
        m.put("UserName", Store.s(u, "user_name"));
        m.put("HeadPicurl", Store.s(u, "head_url"));
        m.put("Information", Store.s(u, "introduction"));
        m.put("Background", Store.s(u, "background"));
        m.put("Sex", sex(u));
        m.put("Address", Store.s(u, "region"));
        m.put("Fans", st().where("follows", "followid", id).size());
        m.put("Attentions", st().where("follows", "userid", id).size());
        m.put("AllLikes", allLikes);
        m.put("Likes", st().where("videolikes", "userid", id).size());
        m.put("VideoCount", videos);
        m.put("Collection", st().where("videocollects", "userid", id).size());
        m.put("IsCare", !me.isEmpty() && follows(me, id));
        m.put("ShopId", shop == null ? 0 : Store.l(shop, "ShopId"));
        m.put("ShopName", Store.s(shop, "ShopName"));
        m.put("ShopNo", Store.s(shop, "ShopNo"));
        m.put("ProductCount", shop == null ? 0 : st().where("products", "shopid", shop.get("ShopId")).size());
        m.put("IsBlockUser", find("blocks", "userid", me, "blockid", id) != null ? 1 : 0);
        m.put("IsShieldUser", find("shields", "userid", me, "shieldid", id) != null ? 1 : 0);
        return m;
    }

    private static Object editInfo(StandIn.Req r) {
        Map<String, Object> u = needMe(r);
        Map<String, Object> region = st().find("regions", "id", u.get("regionid"));
        return row("NickName", Store.s(u, "nickname"), "UserName", Store.s(u, "user_name"), "HeadPicurl", Store.s(u, "head_url"),
                "introduction", Store.s(u, "introduction"), "birthday", Store.s(u, "birthday"), "Sex", sex(u),
                "regionId", Store.l(u, "regionid"), "regionName", Store.s(region, "name"));
    }

    /** Saves the fields sent; the 茶音号 (user name) must stay unique. */
    private static Object updateUser(StandIn.Req r) {
        Map<String, Object> u = needMe(r);
        String userName = r.p("username");
        if (!userName.isEmpty() && !userName.equals(Store.s(u, "user_name"))) {
            if (st().find("users", "user_name", userName) != null) throw new StandIn.Fail("茶音号已被使用");
            u.put("user_name", userName);
        }
        if (!r.p("nickname").isEmpty()) u.put("nickname", r.p("nickname"));
        if (r.params.containsKey("Introduction")) u.put("introduction", r.params.get("Introduction"));
        if (!r.p("sex").isEmpty()) u.put("sex", r.p("sex").equals("1") ? "男" : r.p("sex").equals("0") ? "女" : "");
        if (!r.p("birthday").isEmpty()) u.put("birthday", r.p("birthday"));
        if (!r.p("headpicurl").isEmpty()) u.put("head_url", r.p("headpicurl"));
        if (!r.p("regionid").isEmpty()) {
            Map<String, Object> region = st().find("regions", "id", r.p("regionid"));
            if (region == null) throw new StandIn.Fail("地区不存在");
            u.put("regionid", Store.l(region, "id"));
            u.put("region", Store.s(region, "name"));
        }
        return "保存成功";
    }

    static Map<String, Object> person(Map<String, Object> u, int status) {
        Map<String, Object> shop = UserActions.shopOf(u);
        return row("UserId", Store.l(u, "id"), "NickName", Store.s(u, "nickname"), "HeadPicurl", Store.s(u, "head_url"),
                "introduction", Store.s(u, "introduction"), "Status", status, "ShopId", shop == null ? 0 : Store.l(shop, "ShopId"),
                "ShopNo", Store.s(shop, "ShopNo"), "ShopName", Store.s(shop, "ShopName"));
    }

    /**
     * Whom the user follows, filtered by nickname keywords, newest first (orders "1": oldest first).
     * Status on the caller's own list: 1 when the other follows back, else 0; on another user's
     * list: 1 when the caller follows that person, else 0.
     */
    private static Object followingList(StandIn.Req r) {
        String me = me(r);
        String userId = r.p("userid").isEmpty() ? me : r.p("userid");
        String keywords = r.p("keywords");
        List<Map<String, Object>> rows = new ArrayList<>(st().where("follows", "userid", userId));
        if (!r.p("orders").equals("1")) Collections.reverse(rows);
        List<Map<String, Object>> people = new ArrayList<>();
        for (Map<String, Object> f : rows) {
            Map<String, Object> u = UserActions.user(Store.s(f, "followid"));
            if (u != null && Store.s(u, "nickname").contains(keywords)) people.add(u);
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> u : page(people, r)) {
            boolean back = userId.equals(me) ? follows(u.get("id"), me) : follows(me, u.get("id"));
            out.add(person(u, back ? 1 : 0));
        }
        return out;
    }

    /** The caller's mutual friends to @-mention, filtered by nickname keywords. */
    private static Object aitFriends(StandIn.Req r) {
        String me = Store.s(needMe(r), "id");
        List<Map<String, Object>> people = new ArrayList<>();
        for (Map<String, Object> f : st().where("follows", "userid", me)) {
            Map<String, Object> u = UserActions.user(Store.s(f, "followid"));
            if (u != null && follows(u.get("id"), me) && Store.s(u, "nickname").contains(r.p("keywords"))) people.add(u);
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> u : page(people, r)) {
            out.add(row("userId", Store.l(u, "id"), "nickName", Store.s(u, "nickname"), "headPicurl", Store.s(u, "head_url")));
        }
        return out;
    }

    /** The fans of the given userid (else of the caller), newest first; Status 1 when the caller follows them. */
    private static Object fansList(StandIn.Req r) {
        String me = Store.s(needMe(r), "id");
        String userId = r.p("userid").isEmpty() ? me : r.p("userid");
        List<Map<String, Object>> rows = new ArrayList<>(st().where("follows", "followid", userId));
        Collections.reverse(rows);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> f : page(rows, r)) {
            Map<String, Object> u = UserActions.user(Store.s(f, "userid"));
            if (u != null) out.add(person(u, follows(me, u.get("id")) ? 1 : 0));
        }
        return out;
    }

    /**
     * LikesList / VideoRecordList: who liked or watched the video, newest first, each once (not its
     * owner). Status as the caller and that user follow each other: 0 I follow, 1 they follow me,
     * 2 both, 3 neither; isShieldUser 1 when the caller hides their videos from that user.
     */
    private static Object viewers(StandIn.Req r, String table) {
        String me = Store.s(needMe(r), "id");
        Map<String, Object> v = video(r.p("videoid"));
        List<Map<String, Object>> rows = new ArrayList<>(st().where(table, "videoid", v.get("id")));
        Collections.reverse(rows);
        List<Map<String, Object>> people = new ArrayList<>();
        for (Map<String, Object> x : rows) {
            Map<String, Object> u = UserActions.user(Store.s(x, "userid"));
            if (u != null && !Store.same(u.get("id"), v.get("userid")) && !people.contains(u)) people.add(u);
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> u : page(people, r)) {
            boolean mine = follows(me, u.get("id")), theirs = follows(u.get("id"), me);
            out.add(row("userId", Store.l(u, "id"), "nickName", Store.s(u, "nickname"), "headPicur", Store.s(u, "head_url"),
                    "status", mine ? (theirs ? 2 : 0) : (theirs ? 1 : 3),
                    "isShieldUser", find("videoshields", "userid", me, "shieldid", u.get("id")) == null ? 0 : 1));
        }
        return out;
    }

    /** AddShieldUser: status "0" hides the caller's videos from the user (不让TA看), "1" shows them again. */
    private static Object shield(StandIn.Req r) {
        String me = Store.s(needMe(r), "id");
        Map<String, Object> u = UserActions.user(r.p("userid"));
        if (u == null) throw new StandIn.Fail("用户不存在");
        Map<String, Object> s = find("videoshields", "userid", me, "shieldid", u.get("id"));
        if (r.p("status").equals("0")) {
            if (s == null) st().table("videoshields").add(row("userid", me, "shieldid", Store.l(u, "id"), "addtime", Store.now()));
            throw new Done("已设置不让TA看");
        }
        if (s != null) st().table("videoshields").remove(s);
        throw new Done("已恢复让TA看");
    }

    // ---- search ----

    /** Suggestions: video titles, nicknames and product names containing the keyword. */
    private static Object searchLike(StandIn.Req r) {
        String key = r.p("keyword").trim();
        List<Object> out = new ArrayList<>();
        if (key.isEmpty()) return out;
        List<String> seen = new ArrayList<>();
        for (String[] t : new String[][]{{"videos", "title"}, {"users", "nickname"}, {"products", "name"}}) {
            for (Map<String, Object> row : st().table(t[0])) {
                String text = Store.s(row, t[1]);
                if (text.contains(key) && !seen.contains(text) && out.size() < 10) {
                    seen.add(text);
                    out.add(row("keywords", text));
                }
            }
        }
        return out;
    }

    /** searchtype 0: videos with products and users; 1 videos; 2 users; 3 products; 4 live rooms on air. */
    private static Object search(StandIn.Req r) {
        String me = me(r);
        String key = r.p("keywords").trim();
        int type = r.i("searchtype", 0);
        Map<String, Object> out = row("Type", type);
        if (type == 0 || type == 1) {
            List<Map<String, Object>> hits = new ArrayList<>();
            for (Map<String, Object> v : newestFirst(st().table("videos"))) {
                Map<String, Object> u = UserActions.user(Store.s(v, "userid"));
                if (visible(v, me) && (Store.s(v, "title").contains(key) || Store.s(u, "nickname").contains(key))) hits.add(v);
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> v : page(hits, r)) {
                Map<String, Object> u = UserActions.user(Store.s(v, "userid"));
                Map<String, Object> p = st().find("products", "id", v.get("productid"));
                list.add(row("VideoId", Store.l(v, "id"), "UserId", Store.l(v, "userid"), "title", Store.s(v, "title"),
                        "VideoUrl", Store.s(v, "video_url"), "Picurl", Store.s(v, "picurl"), "AddTime", Store.s(v, "addtime"),
                        "NickName", Store.s(u, "nickname"), "HeadpPicurl", Store.s(u, "head_url"), "Likes", Store.l(v, "likes"),
                        "Comments", Store.l(v, "comments"), "SharesCount", Store.l(v, "shares"),
                        "IsCare", follows(me, v.get("userid")), "IsLikes", find("videolikes", "videoid", v.get("id"), "userid", me) != null,
                        "ProductId", Store.l(p, "id"), "ProductName", Store.s(p, "name"), "ProductPicurl", Store.s(p, "picurl"),
                        "Price", p == null ? "" : Store.text(p.get("price")), "BuyCount", Store.l(p, "sales")));
            }
            out.put("VideoSearch", list);
        }
        if (type == 0 || type == 2) {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> u : st().table("users")) {
                if (!Store.s(u, "nickname").contains(key) && !Store.s(u, "user_name").contains(key)) continue;
                list.add(row("UserId", Store.l(u, "id"), "UserName", Store.s(u, "nickname"), "HeadpPicurl", Store.s(u, "head_url"),
                        "AttentionCount", st().where("follows", "followid", u.get("id")).size(), "IsCare", follows(me, u.get("id"))));
            }
            out.put("UserSearch", type == 0 ? list : page(list, r));
        }
        if (type == 0 || type == 3) {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> p : st().table("products")) {
                if (!Store.s(p, "name").contains(key) && !Store.s(p, "keywords").contains(key)) continue;
                Map<String, Object> shop = st().find("shops", "ShopId", p.get("shopid"));
                list.add(row("ProductId", Store.l(p, "id"), "ProductName", Store.s(p, "name"), "Price", Store.d(p, "price"),
                        "Picurl", Store.s(p, "picurl"), "BuyCount", Store.l(p, "sales"), "NickName", Store.s(shop, "ShopName"),
                        "HeadPicurl", Store.s(shop, "picurl")));
            }
            out.put("ProductSearch", type == 0 ? list : page(list, r));
        }
        if (type == 4) {
            List<Object> rooms = new ArrayList<>();
            for (Object room : (List<?>) ((Map<?, ?>) liveList(r)).get("list")) {
                if (Store.s((Map<?, ?>) ((Map<?, ?>) room).get("info"), "title").contains(key)) rooms.add(room);
            }
            out.put("SearchLiveList", rooms);
        }
        return out;
    }

    // ---- live ----

    static Map<String, Object> live(Object id) {
        Map<String, Object> l = st().find("lives", "id", id);
        if (l == null) throw new StandIn.Fail("直播间不存在");
        return l;
    }

    static List<Long> prids(Map<String, Object> l) {
        List<Long> out = new ArrayList<>();
        for (String s : Store.s(l, "prid").replaceAll("[\\[\\]\" ]", "").split(",")) {
            if (!s.isEmpty()) out.add((long) Double.parseDouble(s));
        }
        return out;
    }

    /** The room's goods as the app keeps them: a JSON array of product ids as text. */
    static String pridJson(Map<String, Object> l) {
        List<Object> ids = new ArrayList<>();
        for (long id : prids(l)) ids.add(Long.toString(id));
        return Json.write(ids);
    }

    /** Rooms on air (status 1), newest first; cid 0 lists every category. */
    private static Object liveList(StandIn.Req r) {
        long cid = r.i("cid", 0);
        List<Map<String, Object>> rooms = new ArrayList<>();
        for (Map<String, Object> l : st().table("lives")) {
            if (Store.l(l, "status") == 1 && (cid == 0 || Store.l(l, "cid") == cid)) rooms.add(l);
        }
        Collections.reverse(rooms);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> l : page(rooms, r)) {
            Map<String, Object> shop = st().find("shops", "ShopId", l.get("shopid"));
            List<Object> products = new ArrayList<>();
            for (long id : prids(l)) {
                Map<String, Object> p = st().find("products", "id", id);
                if (p != null) products.add(row("id", id, "picurl", Store.s(p, "picurl"), "price", Store.d(p, "price"), "productname", Store.s(p, "name")));
            }
            Map<String, Object> info = row("id", Store.l(l, "id"), "userid", Store.l(l, "userid"), "title", Store.s(l, "title"),
                    "picurl", Store.s(l, "picurl"), "playurl", Store.s(l, "playurl"), "pushurl", "", "socketUrl", Store.s(l, "socketUrl"),
                    "location", Store.s(l, "location"), "likes", Store.l(l, "likes"), "onlines", Store.text(l.get("onlines")),
                    "status", Store.l(l, "status"), "prid", prids(l).isEmpty() ? 0 : prids(l).get(0));
            list.add(row("info", info, "products", products, "shop", row("picurl", Store.s(shop, "picurl"), "shopName", Store.s(shop, "ShopName"))));
        }
        return row("list", list);
    }

    /** A viewer enters the room: the room, its shop (isfav for the caller) and whether the caller runs the platform (opt). */
    private static Object liveInfo(StandIn.Req r) {
        Map<String, Object> l = live(r.p("id"));
        if (Store.l(l, "status") != 1) throw new StandIn.Fail("直播已结束");
        l.put("onlines", Store.l(l, "onlines") + 1);
        Map<String, Object> shop = st().find("shops", "ShopId", l.get("shopid"));
        String me = r.p("userid");
        boolean fav = find("favshops", "userid", me, "shopid", l.get("shopid")) != null;
        Map<String, Object> liveBean = row("id", Store.l(l, "id"), "shopid", Store.l(l, "shopid"), "liveno", Store.s(l, "liveno"),
                "playurl", Store.s(l, "playurl"), "socketUrl", Store.s(l, "socketUrl"), "location", Store.s(l, "location"),
                "likes", Store.l(l, "likes"), "onlines", Store.l(l, "onlines"), "prid", pridJson(l),
                "curproduct", Store.s(l, "curproduct"), "shortcontent", Store.s(l, "shortcontent"), "viewerNotice", Store.s(l, "viewerNotice"));
        Map<String, Object> shopBean = row("isfav", fav, "picurl", Store.s(shop, "picurl"), "shopName", Store.s(shop, "ShopName"),
                "shopno", Store.s(shop, "ShopNo"));
        return row("live", liveBean, "shop", shopBean, "opt", false);
    }

    private static Object liveGoods(StandIn.Req r) {
        Map<String, Object> l = live(r.p("id"));
        List<Object> out = new ArrayList<>();
        for (long id : prids(l)) {
            Map<String, Object> p = st().find("products", "id", id);
            if (p != null) out.add(row("id", id, "picurl", Store.s(p, "picurl"), "memberprice", Store.d(p, "price"), "productname", Store.s(p, "name")));
        }
        return out;
    }

    /** The settings of the caller's last room, to start the next one from. */
    private static Object lastLive(StandIn.Req r) {
        Map<String, Object> u = needMe(r);
        Map<String, Object> last = null;
        for (Map<String, Object> l : st().where("lives", "userid", u.get("id"))) last = l;
        if (last == null) return row("cid", 0, "title", "", "picurl", "", "prid", "", "location", "", "lat", "", "lng", "", "shortcontent", "");
        return row("cid", Store.l(last, "cid"), "title", Store.s(last, "title"), "picurl", Store.s(last, "picurl"),
                "prid", pridJson(last), "location", Store.s(last, "location"), "lat", Store.s(last, "lat"),
                "lng", Store.s(last, "lng"), "shortcontent", Store.s(last, "shortcontent"));
    }

    /** req: the room as JSON (title, picurl, cid, prid, location, ...); only a shop's owner may host. */
    private static Object createRoom(StandIn.Req r) {
        Map<String, Object> u = needMe(r);
        Map<String, Object> shop = UserActions.shopOf(u);
        if (shop == null) throw new StandIn.Fail("开通店铺后才能直播");
        Map<?, ?> req;
        try {
            req = (Map<?, ?>) Json.parse(r.p("req"));
        } catch (RuntimeException e) {
            throw new StandIn.Fail("参数错误");
        }
        if (Store.s(req, "title").trim().isEmpty()) throw new StandIn.Fail("请输入直播标题");
        long id = st().nextId("lives");
        Map<String, Object> l = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : req.entrySet()) l.put(String.valueOf(e.getKey()), e.getValue());
        l.put("id", id);
        l.put("userid", u.get("id"));
        l.put("shopid", shop.get("ShopId"));
        l.put("liveno", "L" + (100000 + id));
        l.put("status", 0);
        l.put("likes", 0);
        l.put("onlines", 0);
        l.put("playurl", "rtmp://live.standin.example/live/" + id);
        l.put("pushurl", "rtmp://push.standin.example/live/" + id);
        l.put("socketUrl", "wss://chat.mall.example/ChatHub.ashx?roomid=" + id);
        l.put("addtime", Store.now());
        st().table("lives").add(l);
        return row("id", id, "pushurl", l.get("pushurl"), "prid", pridJson(l), "liveno", l.get("liveno"),
                "socketUrl", l.get("socketUrl"), "playerNotice", Store.s(l, "playerNotice"), "shortcontent", Store.s(l, "shortcontent"));
    }

    static Map<String, Object> ownRoom(StandIn.Req r, String idKey) {
        Map<String, Object> u = needMe(r);
        Map<String, Object> l = live(r.p(idKey));
        if (!Store.same(l.get("userid"), u.get("id"))) throw new StandIn.Fail("不是你的直播间");
        return l;
    }

    /** status: 1 on air, anything else off air. */
    private static Object updateRoom(StandIn.Req r) {
        Map<String, Object> l = ownRoom(r, "id");
        l.put("status", r.i("status", 0) == 1 ? 1 : 2);
        return new LinkedHashMap<>();
    }

    /** Sets the room's goods; answers how many there are. */
    private static Object updateRoomGoods(StandIn.Req r) {
        Map<String, Object> l = ownRoom(r, "id");
        l.put("prid", r.p("prid"));
        return prids(l).size();
    }

    /** Closes a room on air; only its host may. */
    private static Object closeRoom(StandIn.Req r) {
        Map<String, Object> l = ownRoom(r, "roomid");
        if (Store.l(l, "status") != 1) throw new StandIn.Fail("直播已结束");
        l.put("status", 2);
        return new LinkedHashMap<>();
    }

    private static Object warn(StandIn.Req r) {
        needMe(r);
        Map<String, Object> l = live(r.p("roomid"));
        if (r.p("msg").trim().isEmpty()) throw new StandIn.Fail("请输入警告内容");
        st().table("livewarnings").add(row("roomid", l.get("id"), "userid", me(r), "msg", r.p("msg"), "addtime", Store.now()));
        return new LinkedHashMap<>();
    }

    /** A report on a live room, a video, a comment or a user (ReportType); jubaotype names the reason. */
    private static Object report(StandIn.Req r) {
        Map<String, Object> u = needMe(r);
        if (r.p("jubaotype").isEmpty()) throw new StandIn.Fail("请选择举报类型");
        st().table("reports").add(row("id", st().nextId("reports"), "userid", u.get("id"), "roomid", r.p("roomid"),
                "reporttype", r.p("ReportType"), "jubaotype", r.p("jubaotype"), "picurl", r.p("picurl"),
                "content", r.p("jubaocontent"), "addtime", Store.now()));
        throw new Done("举报成功");
    }
}
