// Stand-in for the app's server: one handler per /app/... path, computed from the state and the request.
package com.example.yuedu.server;

import com.example.yuedu.server.StandInServer.Fail;
import com.example.yuedu.server.StandInServer.Raw;
import com.example.yuedu.server.State.Book;
import com.example.yuedu.server.State.Cat;
import com.example.yuedu.server.State.Log;
import com.example.yuedu.server.State.User;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

class Routes {

    private static final SecureRandom RANDOM = new SecureRandom();
    private final State st;
    private final StandInServer.Req r;

    Routes(State st, StandInServer.Req r) {
        this.st = st;
        this.r = r;
    }

    static String newSession(State st, User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        st.sessions.put(token, u);
        return token;
    }

    Object route() {
        String path = r.path.startsWith("/app/") ? r.path.substring(5) : r.path;
        if (path.startsWith("img/")) return image(path.substring(4).replace(".png", ""));
        switch (path) {
            case "user/login": {
                User u = st.user(p("username"));
                if (u == null || !u.password.equals(p("password"))) throw new Fail(0, "账号或密码错误");
                return m("token", newSession(st, u));
            }
            case "user/logout": {
                String t = p("token");
                if (!t.isEmpty()) {
                    if (st.sessions.remove(t) == null) throw new Fail(-1, "登录已失效，请重新登录");
                    return "已退出登录";
                }
                me();
                return "登录有效";
            }
            case "sms/send": {
                String phone = p("account"), env = p("shortmsg_env");
                if ("100".equals(env) && st.user(phone) != null) throw new Fail(0, "该手机号已注册");
                if (!"100".equals(env) && st.user(phone) == null) throw new Fail(0, "该手机号未注册");
                String code = String.format("%06d", RANDOM.nextInt(1000000));
                // The code is only stored in CODES under phone/env and printed to the console. No
                // text message goes out, unlike the app's real server, which sends the code to the
                // phone by SMS.
                StandInServer.CODES.put(phone + "/" + env, code);
                System.out.println("[stand-in server] SMS code for " + phone + " (" + env + "): " + code);
                return "验证码已发送";
            }
            case "user/register": {
                String phone = p("username");
                if (st.user(phone) != null) throw new Fail(0, "该手机号已注册");
                User inviter = p("invitecode").isEmpty() ? null : byInvite(p("invitecode"));
                checkCode(phone, "100");
                User u = new User();
                u.id = st.users.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
                u.phone = phone;
                u.nick_name = p("nick_name");
                u.password = p("password");
                u.safe = p("safecode");
                u.wallet_id = "W" + (1000000 + u.id);
                u.invite_code = String.format("YD%04d", u.id);
                u.inviter = inviter == null ? 0 : inviter.id;
                u.create_time = now();
                st.users.add(u);
                return "注册成功";
            }
            case "user/forgetpasswd": {
                User u = st.user(p("phone"));
                if (u == null) throw new Fail(0, "该手机号未注册");
                same(p("new_passwd"), p("confirm_passwd"));
                checkCode(u.phone, "103");
                u.password = p("new_passwd");
                return "密码已重置，请用新密码登录";
            }
            case "user/editpasswd": {
                User u = me();
                same(p("new_password"), p("confirm_password"));
                boolean login = "1".equals(p("env"));
                checkCode(u.phone, login ? "101" : "102");
                if (login) u.password = p("new_password");
                else u.safe = p("new_password");
                return "修改成功";
            }
            case "article/agreement":
                return st.agreement;
            case "user/info": {
                User u = me();
                return m("username", u.phone, "nick_name", u.nick_name, "avatar", avatar(u), "remark", u.remark,
                        "goldcoin", fmt(u.goldcoin), "integral", fmt(u.integral), "candy", fmt(u.candy));
            }
            case "user/edit": {
                User u = me();
                if (!p("nick_name").isEmpty()) u.nick_name = p("nick_name");
                u.remark = p("remark");
                return "保存成功";
            }
            case "user/avatar": {
                User u = me();
                byte[] img = r.files.get("avatar");
                if (img == null || img.length == 0) throw new Fail(0, "请选择图片");
                u.avatar = "up-" + u.id + "-" + (st.uploads.size() + 1);
                st.uploads.put(u.avatar, img);
                return avatar(u);
            }
            case "user/bindsuperior": {
                User u = me(), up = byInvite(p("invite_code"));
                for (User x = up; x != null; x = inviterOf(x)) {
                    if (x == u) throw new Fail(0, "不能绑定自己或下级");
                }
                if (u.inviter != 0) throw new Fail(0, "已绑定过上级");
                u.inviter = up.id;
                return "绑定成功";
            }
            case "user/team": {
                User u = me();
                List<User> direct = subs(u);
                int team = 0;
                for (List<User> level = direct; !level.isEmpty(); ) {
                    team += level.size();
                    List<User> next = new ArrayList<>();
                    for (User x : level) next.addAll(subs(x));
                    level = next;
                }
                String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
                return m("directNum", "" + direct.size(), "teamNum", "" + team, "subs", map(direct, x -> m(
                        "name", x.nick_name, "avatar", avatar(x), "create_time", x.create_time,
                        "yesterdayTotal", fmt(logs(x, "integral", "income", "").stream()
                                .filter(l -> l.time.startsWith(yesterday)).mapToDouble(l -> l.amount).sum()))));
            }
            case "user/invite": {
                User u = me();
                return m("inviteCode", u.invite_code, "qrcode", img("qr-" + u.invite_code));
            }
            case "article/articles":
                me();
                return m("data", page(map(st.notices, n -> m("id", n.id, "title", n.title, "create_time", n.create_time))));
            case "article/detail": {
                me();
                for (State.Notice n : st.notices) {
                    if (n.id.equals(p("id"))) return m("id", n.id, "title", n.title, "create_time", n.create_time, "content", n.content);
                }
                throw new Fail(0, "公告不存在");
            }
            case "index/indexpage": {
                me();
                int label = num(p("book_label"));
                List<Map<String, Object>> secs = new ArrayList<>();
                for (Cat c : st.categories) {
                    List<Book> books = books(b -> b.category.equals(c.id));
                    if (c.parent != null && c.label == label && !books.isEmpty()) {
                        secs.add(m("cate_name", c.cate_name, "books", map(books, b -> m(
                                "id", "" + b.id, "bookname", b.bookname, "cover", cover(b), "category", b.category))));
                    }
                }
                return m("primaryClassification", map(cats(c -> c.parent == null && (c.label == 0 || c.label == label)), this::catCard),
                        "secondaryClassification", secs,
                        "guessulike", map(books(b -> labelOf(b) == label), b -> m("id", "" + b.id, "bookname", b.bookname,
                                "cover", cover(b), "short_desc", b.short_desc)));
            }
            case "picture/index":
                me();
                return banners(num(p("type")));
            case "category/primary":
                me();
                return map(cats(c -> c.parent == null && !"0".equals(c.id)), this::catCard);
            case "book/books": {
                me();
                String id = p("category").isEmpty() ? "0" : p("category");
                Cat cat = cat(id);
                if (cat == null) throw new Fail(0, "分类不存在");
                Cat top = cat.parent == null ? cat : cat(cat.parent);
                List<Cat> secs = cats(c -> c.parent != null && ("0".equals(top.id) || c.parent.equals(top.id)));
                List<String> ids = cat.parent != null ? Arrays.asList(cat.id) : map(secs, c -> c.id);
                List<Book> books = books(b -> ids.contains(b.category) && (p("book_label").isEmpty() || labelOf(b) == num(p("book_label"))));
                return m("topCat", m("cate_name", top.cate_name),
                        "secondaryClassification", map(secs, c -> m("id", c.id, "cate_name", c.cate_name)),
                        "booklist", m("data", page(map(books, this::bookCard))));
            }
            case "education/index":
                me();
                return m("banner", banners(3), "secondaryClassification", map(st.education, c -> m(
                        "cate_name", c.cate_name, "icon", img("cat-" + c.id),
                        "books", map(books(b -> b.category.equals(c.id)), b -> m("id", "" + b.id, "bookname", b.bookname, "cover", cover(b))))));
            case "book/bookdetail": {
                User u = me();
                Book b = book(p("id"));
                if (u.recent != b.id) {
                    u.recent = b.id;
                    u.ratio = "0";
                }
                return m("id", b.id, "bookname", b.bookname, "path", "http://" + r.host + "/app/book/download?id=" + b.id);
            }
            case "book/download":
                return new Raw(200, "text/plain; charset=utf-8", book(p("id")).text.getBytes(StandardCharsets.UTF_8));
            case "book/bookindexpage": {
                me();
                Book b = book(p("book_id"));
                List<State.Reward> rewards = new ArrayList<>(b.rewards);
                Collections.reverse(rewards);
                return m("bookInfo", m("bookname", b.bookname, "cover", cover(b), "cate_name", cateName(b), "short_desc", b.short_desc),
                        "reward", m("total", "" + rewards.size(), "data", page(map(rewards, w -> {
                            User x = st.users.stream().filter(y -> y.id == w.uid).findFirst().get();
                            return m("name", x.nick_name, "avatar", avatar(x), "total", fmt(w.total), "create_time", w.time);
                        }))));
            }
            case "book/search": {
                User u = me();
                String kw = p("keyword"), type = p("type");
                List<String> edu = map(st.education, c -> c.id);
                return page(map(books(b -> (b.bookname.contains(kw) || b.short_desc.contains(kw))
                        && ("2".equals(type) ? u.shelf.contains(b.id) : !"3".equals(type) || edu.contains(b.category))), this::bookCard));
            }
            case "book/reward": {
                User u = me();
                Book b = book(p("book_id"));
                double n = amount("total");
                spend(u, "candy", n, "打赏《" + b.bookname + "》", 0);
                State.Reward w = new State.Reward();
                w.uid = u.id;
                w.total = n;
                w.time = now();
                b.rewards.add(w);
                return "打赏成功";
            }
            case "bookshelf/books": {
                User u = me();
                Book recent = u.recent == 0 ? null : book("" + u.recent);
                return m("recent", recent == null ? null : m("id", "" + recent.id, "bookname", recent.bookname, "cover", cover(recent), "ratio", u.ratio),
                        "bookOnShelf", m("data", u.shelf.isEmpty() ? null : map(u.shelf, id -> {
                            Book b = book("" + id);
                            return m("id", "" + b.id, "bookname", b.bookname, "cover", cover(b));
                        })));
            }
            case "bookshelf/add": {
                User u = me();
                Book b = book(p("book_id"));
                if (u.shelf.contains(b.id)) throw new Fail(0, "已在书架中");
                u.shelf.add(b.id);
                return "已加入书架";
            }
            case "bookshelf/remove": {
                User u = me();
                for (String id : p("del_ids").split(",")) u.shelf.remove((Integer) num(id.trim()));
                return "已移出书架";
            }
            case "goldcoin/goldcoinlogs": {
                User u = me();
                List<Log> ls = logs(u, "goldcoin", p("logtype"), "");
                return m("balance", fmt(u.goldcoin), "total", fmt(ls.stream().mapToDouble(l -> l.amount).sum()),
                        "lists", m("data", page(map(ls, l -> m("desc", l.desc, "total", fmt(l.amount), "update_time", l.time)))));
            }
            case "user/integrallog": {
                User u = me();
                return m("balance", fmt(u.integral), "logs", m("data", page(map(logs(u, "integral", p("log_type"), p("spec_type")),
                        l -> m("desc", l.desc, "amount", ("income".equals(l.type) ? "+" : "-") + fmt(l.amount), "create_time", l.time)))));
            }
            case "candy/candylog": {
                User u = me();
                return m("balance", fmt(u.candy), "logs", m("data", page(map(logs(u, "candy", p("log_type"), ""),
                        l -> m("desc", l.desc, "total", fmt(l.amount), "create_time", l.time)))));
            }
            case "integral/withdrawlcoin": {
                User u = me();
                return m("integral", fmt(u.integral), "serviceCharge", fmt(st.config.fee * 100) + "%");
            }
            case "integral/withdrawl": {
                User u = me();
                double n = amount("withdrawl_num");
                if (p("withdrawl_add").isEmpty()) throw new Fail(0, "请输入提币地址");
                safe(u, p("safecode"));
                double fee = n * st.config.fee;
                spend(u, "integral", n, "提币至 " + p("withdrawl_add") + "（手续费 " + fmt(fee) + "）", 0);
                return "提币申请已提交，到账 " + fmt(n - fee);
            }
            case "integral/trans2other": {
                User u = me();
                return m("wallet_id", u.wallet_id, "integral", fmt(u.integral), "coinPrice", st.config.coinPrice);
            }
            case "integral/transfer": {
                User u = me();
                User to = st.users.stream().filter(x -> x.wallet_id.equals(p("wallet_id"))).findFirst().orElse(null);
                if (to == null) throw new Fail(0, "钱包地址不存在");
                if (to == u) throw new Fail(0, "不能转给自己");
                double n = amount("trans_num");
                safe(u, p("safe_code"));
                spend(u, "integral", n, "转账给 " + to.wallet_id, 6);
                change(to, "integral", n, "收到 " + u.wallet_id + " 的转账", 6);
                return "转账成功";
            }
            case "integral/trans2candy": {
                User u = me();
                return m("balance", fmt(u.integral), "ratio", "1:" + fmt(st.config.candyRatio));
            }
            case "integral/tocandy": {
                User u = me();
                double n = amount("lod_num");
                safe(u, p("safe_code"));
                spend(u, "integral", n, "积分转糖果", 0);
                change(u, "candy", n * st.config.candyRatio, "积分转入", 0);
                return "转换成功，获得 " + fmt(n * st.config.candyRatio) + " 糖果";
            }
            case "candy/trans2lod": {
                User u = me();
                return m("balance", fmt(u.candy), "ratio", fmt(st.config.candyRatio) + ":1");
            }
            case "candy/tolod": {
                User u = me();
                double n = amount("candy_num");
                safe(u, p("safe_code"));
                spend(u, "candy", n, "糖果转积分", 0);
                change(u, "integral", n / st.config.candyRatio, "糖果转入", 0);
                return "转换成功，获得 " + fmt(n / st.config.candyRatio) + " 积分";
            }
            case "minermachine/myminermachies": {
                User u = me();
                State.Mill mill = u.mill;
                return m("active", mill.active, "can_extracted", mill.to_be >= st.config.threshold, "uid", "" + u.id,
                        "force", fmt(mill.force), "calculate_power", fmt(mill.power), "today_profit", fmt(today(mill)),
                        "to_be_extracted", fmt(mill.to_be), "beforeucanextracted", fmt(st.config.threshold), "total_profit", fmt(mill.total));
            }
            case "minermachine/activate": {
                User u = me();
                if (!"1".equals(u.mill.active)) throw new Fail(0, "矿机已在运行");
                spend(u, "goldcoin", st.config.millCost, "申购矿机", 0);
                u.mill.active = "2";
                u.mill.last = System.currentTimeMillis();
                return "矿机已启动";
            }
            case "minermachine/takeprofit": {
                User u = me();
                if ("1".equals(u.mill.active)) throw new Fail(0, "矿机未启动");
                double gain = round(today(u.mill));
                if (gain <= 0) throw new Fail(0, "暂无可领取的收益");
                u.mill.to_be += gain;
                u.mill.total += gain;
                u.mill.last = System.currentTimeMillis();
                change(u, "profit", gain, "矿机收益", 0);
                return "领取成功 +" + fmt(gain);
            }
            case "minermachine/extract": {
                User u = me();
                if (u.mill.to_be < st.config.threshold) throw new Fail(0, "满" + fmt(st.config.threshold) + "才可提取");
                change(u, "integral", u.mill.to_be, "矿机收益提取", 0);
                u.mill.to_be = 0;
                return "已提取至账户";
            }
            case "totalprofit/list": {
                User u = me();
                return m("data", page(map(logs(u, "profit", "", ""), l -> m("desc", l.desc, "total", fmt(l.amount), "create_time", l.time))));
            }
            default:
                return new Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- 请求参数与会话

    private String p(String key) {
        String v = r.params.get(key);
        return v == null ? "" : v.trim();
    }

    /** token 取自查询串或表单，否则取请求头 */
    private User me() {
        String t = p("token").isEmpty() ? r.headerToken : p("token");
        User u = t == null ? null : st.sessions.get(t);
        if (u == null) throw new Fail(-1, "登录已失效，请重新登录");
        return u;
    }

    private void checkCode(String phone, String env) {
        if (!p("code").equals(StandInServer.CODES.get(phone + "/" + env))) throw new Fail(0, "验证码错误");
        StandInServer.CODES.remove(phone + "/" + env);
    }

    private static void same(String a, String b) {
        if (a.isEmpty()) throw new Fail(0, "请输入新密码");
        if (!a.equals(b)) throw new Fail(0, "两次输入的密码不一致");
    }

    private User byInvite(String code) {
        return st.users.stream().filter(x -> x.invite_code.equals(code)).findFirst()
                .orElseThrow(() -> new Fail(0, "邀请码不存在"));
    }

    private User inviterOf(User u) {
        return st.users.stream().filter(x -> x.id == u.inviter).findFirst().orElse(null);
    }

    private List<User> subs(User u) {
        return st.users.stream().filter(x -> x.inviter == u.id).collect(Collectors.toList());
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    // ---- 金额与明细

    private double amount(String key) {
        try {
            double n = Double.parseDouble(p(key));
            if (n > 0) return n;
        } catch (NumberFormatException ignored) {
        }
        throw new Fail(0, "请输入正确的数量");
    }

    private void safe(User u, String code) {
        if (!u.safe.equals(code)) throw new Fail(0, "安全密码错误");
    }

    private void spend(User u, String kind, double n, String desc, int spec) {
        double have = "goldcoin".equals(kind) ? u.goldcoin : "integral".equals(kind) ? u.integral : u.candy;
        if (have < n) throw new Fail(0, "余额不足");
        change(u, kind, -n, desc, spec);
    }

    /** 改余额并记入该用户的明细（profit 只记录） */
    private void change(User u, String kind, double d, String desc, int spec) {
        if ("goldcoin".equals(kind)) u.goldcoin = round(u.goldcoin + d);
        if ("integral".equals(kind)) u.integral = round(u.integral + d);
        if ("candy".equals(kind)) u.candy = round(u.candy + d);
        Log l = new Log();
        l.kind = kind;
        l.type = d >= 0 ? "income" : "expend";
        l.amount = round(Math.abs(d));
        l.desc = desc;
        l.spec = spec;
        l.time = now();
        u.logs.add(0, l);
    }

    private List<Log> logs(User u, String kind, String type, String spec) {
        return u.logs.stream().filter(l -> l.kind.equals(kind) && (type.isEmpty() || type.equals(l.type))
                && (spec.isEmpty() || ("" + l.spec).equals(spec))).collect(Collectors.toList());
    }

    private double today(State.Mill mill) {
        return "1".equals(mill.active) ? 0 : mill.power * (System.currentTimeMillis() - mill.last) / 3600000.0;
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String fmt(double v) {
        return BigDecimal.valueOf(round(v)).stripTrailingZeros().toPlainString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- 书与分类

    private Book book(String id) {
        return st.books.stream().filter(b -> ("" + b.id).equals(id)).findFirst().orElseThrow(() -> new Fail(0, "书籍不存在"));
    }

    private List<Book> books(Predicate<Book> f) {
        return st.books.stream().filter(f).collect(Collectors.toList());
    }

    private Cat cat(String id) {
        return st.categories.stream().filter(c -> c.id.equals(id)).findFirst().orElse(null);
    }

    private List<Cat> cats(Predicate<Cat> f) {
        return st.categories.stream().filter(f).collect(Collectors.toList());
    }

    private int labelOf(Book b) {
        Cat c = cat(b.category);
        return c == null ? 0 : c.label;
    }

    private String cateName(Book b) {
        Cat c = cat(b.category);
        if (c == null) c = st.education.stream().filter(e -> e.id.equals(b.category)).findFirst().get();
        return c.cate_name;
    }

    private Map<String, Object> catCard(Cat c) {
        return m("id", c.id, "cate_name", c.cate_name, "icon", img("cat-" + c.id));
    }

    private Map<String, Object> bookCard(Book b) {
        return m("id", "" + b.id, "bookname", b.bookname, "cover", cover(b), "short_desc", b.short_desc);
    }

    private List<Map<String, Object>> banners(int type) {
        return map(st.banners.stream().filter(b -> b.type == type).collect(Collectors.toList()), b -> m("img", img("banner-" + b.name)));
    }

    // ---- 图片：纯色占位 PNG（邀请二维码除外），上传的头像原样返回

    private String img(String name) {
        return "http://" + r.host + "/app/img/" + name + ".png";
    }

    private String cover(Book b) {
        return img("cover-" + b.id);
    }

    private String avatar(User u) {
        return img(u.avatar == null ? "avatar-" + u.id : u.avatar);
    }

    private Raw image(String name) {
        byte[] up = st.uploads.get(name);
        if (up != null) return new Raw(200, "image/png", up);
        BufferedImage im;
        if (name.startsWith("qr-")) {
            // 邀请二维码：真实 QR 码，内容为邀请码
            BitMatrix qr;
            try {
                qr = new QRCodeWriter().encode(name.substring(3), BarcodeFormat.QR_CODE, 200, 200);
            } catch (WriterException e) {
                throw new IllegalStateException(e);
            }
            im = new BufferedImage(qr.getWidth(), qr.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < qr.getWidth(); x++) {
                for (int y = 0; y < qr.getHeight(); y++) im.setRGB(x, y, qr.get(x, y) ? 0x000000 : 0xffffff);
            }
        } else {
            im = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
            for (int x = 0; x < 120; x++) {
                for (int y = 0; y < 160; y++) im.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(im, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Raw(200, "image/png", out.toByteArray());
    }

    // ---- JSON 小工具

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static <A, B> List<B> map(List<A> list, Function<A, B> f) {
        return list.stream().map(f).collect(Collectors.toList());
    }

    /** page 或 pageNo 从 1 开始，每页 10 条 */
    private <T> List<T> page(List<T> all) {
        int page = Math.max(1, num(p("page").isEmpty() ? p("pageNo") : p("page")));
        return all.subList(Math.min(all.size(), (page - 1) * 10), Math.min(all.size(), page * 10));
    }
}
