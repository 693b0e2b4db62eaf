/*
 * Stands in for the game's server (the farm game's API and web host): a plain HTTP server on
 * 127.0.0.1, on a free port, that answers each path the app calls in the BaseResponse envelope
 * {code, data, message}, or with the bare model where the app reads one, using the JSON keys of the
 * app's models. Each user's state (gold, bank, bubbles, address, wheel, tasks, master and friends)
 * is kept in memory, keyed by the accessKey header the app sends. start() gives the base URL that
 * the "apiHost" setting takes; stop() ends the server.
 */
package gameserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public class GameServer {

    /** The newest app version; older apps are offered the upgrade, apps older than minVersion must take it. */
    public static String latestVersion = "1.0.0";
    public static String minVersion = "1.0.0";
    /** Whether the server restricts its users: a restricted user gets no ads and the plain home tabs. */
    public static boolean restricted = false;
    /** What the app reported: error logs and channel clicks, oldest first. */
    public static final List<String> LOGS = new CopyOnWriteArrayList<>();

    static final int MAX_BANK = 3000, AD_LINE = 500, WHEEL_SPINS = 10, BOX_GOLD = 60, COMFORT_GOLD = 20;
    static final int[] BUBBLE_GOLD = {18, 25, 36, 50};
    static final String SIGN_SALT = "SIGN_SALT_PLACEHOLDER";
    static final String[] ADDRESS_KEYS = {"name", "phone", "province", "city", "county", "detail"};
    /** Exchange id -> harvest (gold) it costs. */
    static final Map<Integer, Integer> EXCHANGES = Map.of(1, 3000, 2, 10000, 3, 30000);
    /** The wheel's slices: id, rate, type (100 gold, 1-8 flowers, 103 thanks), value. */
    static final int[][] WHEEL = {{1, 20, 100, 100}, {2, 10, 1, 1}, {3, 10, 100, 15}, {4, 20, 103, 0},
            {5, 20, 100, 50}, {6, 5, 4, 1}, {7, 5, 3, 2}, {8, 10, 2, 1}};
    /** Rank rewards by place; places after the last one up to RANK_LAST get the last reward. */
    static final int[] RANK_REWARDS = {2000, 1000, 500, 200};
    static final int RANK_LAST = 10;

    /** A task of the task list; task/video, task/share and task/finish count its steps (bubble claims count for 102). */
    record TaskDef(int id, String type, String title, String desc, int target, int reward, String h5Jump, int stayTime) {}

    static final TaskDef[] TASKS = {
            new TaskDef(101, "2_1", "看视频领金币", "观看完整视频", 5, 100, "", 60),
            new TaskDef(102, "2_2", "收获金币", "在农场收取3次金币气泡", 3, 50, "", 60),
            new TaskDef(103, "2_3", "玩小游戏", "进入小游戏玩一局", 1, 80, "", 60),
            new TaskDef(104, "2_4", "限时福袋", "每10分钟可开启一次", 0, BOX_GOLD, "", 60),
            new TaskDef(105, "3_1", "浏览文章", "浏览文章30秒", 1, 40, "article.html", 30),
            new TaskDef(106, "3_1", "看广告领金币", "观看一次广告", 1, 60, "chuanshanjia", 60),
            new TaskDef(107, "4_1", "分享给好友", "分享一次邀请链接", 1, 50, "", 60)};

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** An answer the app reads without the envelope. */
    record Bare(Object body) {}

    static class Player {
        final int id;
        final String accessKey;
        String wxCode, nickName, photoUrl = "";
        boolean anonymous = true;
        long gold, todayGold, bankStored, bankSince = System.currentTimeMillis(), createTime = System.currentTimeMillis();
        long[] bubbleReady = new long[4];
        int lastBubble, videos, wheelLeft = WHEEL_SPINS;
        long wheelResetAt = nextWheelReset(System.currentTimeMillis());
        int[] pendingSlice;
        boolean rankRewarded;
        Player master;
        long bindTime, tribute, grandTribute;
        final Map<String, String> address = new LinkedHashMap<>();
        final Map<Integer, Integer> taskCounts = new HashMap<>(), taskStates = new HashMap<>();
        long boxReadyAt;
        final Set<String> permissions = new HashSet<>(), dailyDone = new HashSet<>();
        /** Date -> {own gold, apprentices' tribute, disciples' tribute}. */
        final Map<String, long[]> days = new LinkedHashMap<>();

        Player(int id) {
            this.id = id;
            this.accessKey = "k_" + id + "_" + UUID.randomUUID().toString().replace("-", "");
            this.nickName = "农场主" + id;
        }

        long bank() {
            return Math.min(MAX_BANK, bankStored + (System.currentTimeMillis() - bankSince) / 1000);
        }

        long[] day() {
            return days.computeIfAbsent(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), d -> new long[3]);
        }

        /** Adds gold; the master gets 10% of it as profit and the master's master 5%. */
        void credit(long amount) {
            gold += amount;
            todayGold += amount;
            day()[0] += amount;
            if (master != null) {
                tribute += amount / 10;
                master.day()[1] += amount / 10;
                if (master.master != null) {
                    grandTribute += amount / 20;
                    master.master.day()[2] += amount / 20;
                }
            }
        }

        int state(TaskDef task) {
            if (task.type.equals("2_4")) return System.currentTimeMillis() >= boxReadyAt ? 1 : 0;
            return taskStates.getOrDefault(task.id, 0);
        }
    }

    /** A request: its query and form parameters, headers, and the user its accessKey names. */
    static class Call {
        final Map<String, String> params = new HashMap<>();
        final HttpExchange exchange;
        final String body;

        Call(HttpExchange exchange, String body) {
            this.exchange = exchange;
            this.body = body;
            parse(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) parse(body);
        }

        private void parse(String query) {
            if (query == null || query.isEmpty()) return;
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        String param(String key) {
            return params.get(key);
        }

        int intParam(String key) {
            try {
                return Integer.parseInt(params.get(key));
            } catch (NumberFormatException e) {
                throw new Fail(1, "参数错误: " + key);
            }
        }

        Player playerOrNull() {
            String key = exchange.getRequestHeaders().getFirst("accessKey");
            return key == null ? null : PLAYERS.get(key);
        }

        Player player() {
            Player player = playerOrNull();
            if (player == null) throw new Fail(401, "登录已失效，请重新登录");
            return player;
        }
    }

    interface Route {
        Object answer(Call call);
    }

    static final Map<String, Player> PLAYERS = new HashMap<>();
    static final Map<String, Route> ROUTES = new HashMap<>();
    static final Random RANDOM = new Random();
    static final Gson GSON = new Gson();
    static HttpServer server;
    static String baseUrl;

    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", GameServer::handle);
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        if (path.endsWith(".html")) {
            out = ("<html><head><title>" + path + "</title></head><body>" + path + "</body></html>").getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else if (path.startsWith("avatar/")) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, Math.floorMod(path.hashCode(), 0x1000000));
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            out = png.toByteArray();
            type = "image/png";
        } else if (path.startsWith("download/")) {
            out = new byte[64 * 1024];
            type = "application/vnd.android.package-archive";
        } else {
            Object answer;
            Route route = ROUTES.get(path);
            try {
                if (route == null) throw new Fail(404, "没有这个接口: " + path);
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                Object data;
                synchronized (GameServer.class) {
                    data = route.answer(new Call(exchange, body));
                }
                answer = data instanceof Bare ? ((Bare) data).body() : envelope(0, data, "success");
            } catch (Fail fail) {
                answer = envelope(fail.code, null, fail.getMessage());
                if (route == null) status = 404;
            }
            out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    static Map<String, Object> envelope(int code, Object data, String message) {
        Map<String, Object> envelope = map("code", code, "message", message);
        envelope.put("data", data);
        return envelope;
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    static Player newPlayer() {
        Player player = new Player(10001 + PLAYERS.size());
        PLAYERS.put(player.accessKey, player);
        return player;
    }

    static Player byInviteCode(String code) {
        return PLAYERS.values().stream().filter(p -> String.valueOf(p.id).equals(code)).findFirst().orElse(null);
    }

    /** Binds the owner of the invite code as the player's master; gives why not, or null. */
    static String bind(Player player, String code) {
        Player master = byInviteCode(code);
        if (master == null) return "邀请码无效";
        if (master == player || master.master == player) return "不能绑定自己的好友";
        if (player.master != null) return "已经绑定过师傅";
        player.master = master;
        player.bindTime = System.currentTimeMillis();
        return null;
    }

    static <T> List<T> page(List<T> all, Call call) {
        int size = call.intParam("size"), from = (call.intParam("page") - 1) * size;
        return from < 0 || from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static List<Player> players(Predicate<Player> filter) {
        return PLAYERS.values().stream().filter(filter).sorted(Comparator.comparingLong(p -> p.bindTime)).toList();
    }

    static List<Player> ranking() {
        return PLAYERS.values().stream().sorted(Comparator.comparingLong((Player p) -> -p.todayGold).thenComparingInt(p -> p.id)).toList();
    }

    static int rankReward(int place) {
        return place < 1 || place > RANK_LAST ? 0 : RANK_REWARDS[Math.min(place, RANK_REWARDS.length) - 1];
    }

    static long nextWheelReset(long now) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        calendar.set(Calendar.HOUR_OF_DAY, hour < 12 ? 12 : hour < 18 ? 18 : 24);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    static Map<String, Object> wheel(Player player, Object key, Object value) {
        long now = System.currentTimeMillis();
        if (now >= player.wheelResetAt) {
            player.wheelLeft = WHEEL_SPINS;
            player.wheelResetAt = nextWheelReset(now);
        }
        return map("leftTimes", player.wheelLeft, "needVideo", player.wheelLeft > 0 && player.wheelLeft < WHEEL_SPINS,
                "countdown", player.wheelLeft == 0 ? player.wheelResetAt - now : 0, key, value);
    }

    static Map<String, Object> slice(int[] slice) {
        return map("id", slice[0], "rate", slice[1], "type", slice[2], "value", slice[3], "winStyle", 0);
    }

    static TaskDef task(Call call) {
        int id = call.intParam("taskId");
        for (TaskDef task : TASKS) if (task.id == id) return task;
        throw new Fail(1, "任务不存在");
    }

    /** Counts one step of a task; reaching the target makes its reward claimable. */
    static String advance(Player player, TaskDef task) {
        int count = player.taskCounts.merge(task.id, 1, Integer::sum);
        if (player.state(task) == 0 && count >= task.target) player.taskStates.put(task.id, 1);
        return count + "/" + task.target;
    }

    static long claimTask(Player player, TaskDef task) {
        if (player.state(task) == 2) throw new Fail(1, "奖励已领取");
        player.taskStates.put(task.id, 2);
        player.credit(task.reward);
        return task.reward;
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean older(String version, String than) {
        String[] a = (version == null ? "0" : version).split("\\."), b = than.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0, y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) return x < y;
        }
        return false;
    }

    static void on(String path, Route route) {
        ROUTES.put(path, route);
    }

    static {
        // Accounts
        on("shua-happyland/user/register", c -> map("accessKey", newPlayer().accessKey));
        on("shua-happyland/user/bindWechat", c -> {
            String code = c.param("code");
            if (code == null || code.isEmpty()) throw new Fail(1, "微信授权失败");
            Player player = PLAYERS.values().stream().filter(p -> code.equals(p.wxCode)).findFirst().orElse(c.playerOrNull());
            if (player == null) player = newPlayer();
            player.wxCode = code;
            player.anonymous = false;
            player.nickName = "微信用户" + player.id;
            player.photoUrl = baseUrl + "avatar/" + player.id + ".png";
            return map("accessKey", player.accessKey);
        });
        on("shua-happyland/user/info", c -> {
            Player p = c.player();
            return map("isAnonymous", p.anonymous, "photoUrl", p.photoUrl, "nickName", p.nickName,
                    "createTime", p.createTime, "isRestricted", restricted);
        });
        on("shua-happyland/user/anonyInit", c -> String.valueOf(c.player().id));
        on("shua-happyland/user/message", c -> {
            Player p = c.player();
            return map("inviteReward", 3000, "userData", map("photoUrl", p.photoUrl, "nickName", p.nickName, "userId", String.valueOf(p.id),
                    "showInvite", true, "goldAmount", p.gold, "todayAmount", p.todayGold, "anonymousUser", p.anonymous,
                    "isRestricted", restricted, "qQCode", "123456789"));
        });
        on("shua-happyland/invite/shareUrl", c -> map("url", baseUrl + "invite.html?inviteCode=" + c.player().id,
                "content", "我在幸福农田种地赚钱，填我的邀请码" + c.player().id + "一起来玩吧"));
        on("shua-happyland/version/check", c -> {
            String version = c.exchange.getRequestHeaders().getFirst("appVersion");
            return map("version", latestVersion, "force", older(version, minVersion) ? 1 : older(version, latestVersion) ? 0 : -1,
                    "desc", "1.农场更好玩\n2.修复已知问题", "downloadUrl", baseUrl + "download/xingfunongtian-" + latestVersion + ".apk");
        });
        on("shua-happyland/app/common", c -> {
            Player p = c.playerOrNull();
            return map("marketReview", false, "isPartner", false, "zhike", true, "ttDrawAdClickChance", false, "remote", true,
                    "isShow", true, "hotTime", 150, "adSkipTimes", 0, "multiAdDistance", 0, "showInsertAd", false,
                    "insertSkipTimes", 0, "splashAdTimeOut", 2200, "isShowTable", true, "newUser", p == null || p.gold == 0);
        });

        // Home: the bank fills by one gold a second up to MAX_BANK; each bubble grows again after its claim.
        on("shua-happyland/main/page", c -> {
            Player p = c.player();
            List<Object> bubbles = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                bubbles.add(map("id", i + 1, "gold", BUBBLE_GOLD[i], "countdown", Math.max(0, p.bubbleReady[i] - System.currentTimeMillis())));
            }
            return map("adLine", AD_LINE, "amount", p.gold, "curGold", p.bank(), "image", p.photoUrl, "maxGold", MAX_BANK, "perGold", 1, "bubbles", bubbles);
        });
        on("shua-happyland/reward/paopao", c -> {
            Player p = c.player();
            int id = c.intParam("paoId");
            if (id < 1 || id > 4) throw new Fail(1, "气泡不存在");
            if (p.bubbleReady[id - 1] > System.currentTimeMillis()) throw new Fail(2, "气泡还没长好");
            p.bubbleReady[id - 1] = System.currentTimeMillis() + 60_000L * id;
            p.lastBubble = BUBBLE_GOLD[id - 1];
            p.credit(p.lastBubble);
            advance(p, TASKS[1]);
            return map("reward", String.valueOf(p.lastBubble), "countdown", 60_000 * id);
        });
        on("shua-happyland/gold/double/reward", c -> {
            Player p = c.player();
            int gold = p.lastBubble;
            p.lastBubble = 0;
            p.credit(gold);
            return new Bare(gold);
        });
        on("shua-happyland/receive/money", c -> {
            Player p = c.player();
            long bank = p.bank(), got = Math.max(0, Math.min(c.intParam("gold"), bank));
            p.bankStored = bank - got;
            p.bankSince = System.currentTimeMillis();
            p.credit(got);
            return new Bare(map("result", got));
        });

        // Rank of today's harvest
        on("shua-happyland/rank/water/Message", c -> {
            Player p = c.player();
            List<Player> ranking = ranking();
            List<Object> today = new ArrayList<>(), rewards = new ArrayList<>();
            for (Player r : ranking.subList(0, Math.min(50, ranking.size()))) {
                today.add(map("userId", r.id, "gold", r.gold, "count", r.todayGold, "name", r.nickName, "photo", r.photoUrl));
            }
            for (int i = 0; i < RANK_REWARDS.length; i++) rewards.add(map("rank", i + 1, "reward", map("gold", RANK_REWARDS[i])));
            return map("score", p.todayGold, "nickName", p.nickName, "photo", p.photoUrl, "dayRank", ranking.indexOf(p) + 1,
                    "todayRank", today, "lastRank", new ArrayList<>(), "rewardConf", map("rankLast", RANK_LAST, "rankReward", rewards));
        });
        on("shua-happyland/rank/reward/win", c -> {
            Player p = c.player();
            int place = ranking().indexOf(p) + 1, gold = p.rankRewarded ? 0 : rankReward(place);
            p.rankRewarded = true;
            p.credit(gold);
            return map("rank", place, "gold", gold);
        });

        // Delivery address
        on("shua-happyland/get/user/address", c -> c.player().address);
        on("shua-happyland/insert/user/address", c -> {
            Player p = c.player();
            for (String key : ADDRESS_KEYS) {
                if (c.param(key) == null || c.param(key).isEmpty()) throw new Fail(1, "请填写完整的收货地址");
            }
            for (String key : ADDRESS_KEYS) p.address.put(key, c.param(key));
            return true;
        });

        // Lucky wheel: WHEEL_SPINS a period (periods end at 12, 18 and 24 o'clock); after the first, spins need a video;
        // with none left, the countdown runs to the next period.
        on("shua-happyland/turn/data", c -> {
            List<Object> tables = new ArrayList<>();
            for (int[] slice : WHEEL) tables.add(slice(slice));
            return wheel(c.player(), "tables", tables);
        });
        on("shua-happyland/turn/get/reward", c -> {
            Player p = c.player();
            wheel(p, "turnReward", null);
            if (p.wheelLeft == 0) throw new Fail(1, "今日该时段抽奖次数已达上限");
            int roll = RANDOM.nextInt(100);
            int[] won = WHEEL[WHEEL.length - 1];
            for (int[] slice : WHEEL) {
                if ((roll -= slice[1]) < 0) {
                    won = slice;
                    break;
                }
            }
            p.wheelLeft--;
            p.pendingSlice = won;
            return wheel(p, "turnReward", slice(won));
        });
        on("shua-happyland/turn/add/reward", c -> {
            Player p = c.player();
            if (p.pendingSlice == null) throw new Fail(1, "没有可领取的奖励");
            int[] slice = p.pendingSlice;
            p.pendingSlice = null;
            if (slice[2] == 100) p.credit(slice[3]);
            return map("type", c.intParam("type"), "reward", slice[3]);
        });

        // Friends: the invite code is the user id; apprentices give 10% of what they earn, their apprentices 5%.
        on("shua-happyland/friend/submitBound", c -> {
            Player master = byInviteCode(c.param("masterId"));
            if (master == null) throw new Fail(1, "邀请码无效");
            return map("nickName", master.nickName, "photoUrl", master.photoUrl);
        });
        Route bound = c -> {
            String failure = bind(c.player(), c.param("masterId"));
            return new Bare(map("result", failure == null ? "success" : failure));
        };
        on("shua-happyland/friend/bound", bound);
        on("shua-happyland/friend/boundFriend", bound);
        on("shua-happyland/friend/bindMaster", c -> {
            String failure = bind(c.player(), c.param("code"));
            if (failure != null) throw new Fail(1, failure);
            return map("result", "绑定成功");
        });
        on("shua-happyland/friend/apprentices", c -> {
            Player p = c.player();
            int status = c.intParam("status");
            List<Player> all = players(a -> a.master == p && (a.anonymous ? 0 : 1) == status);
            List<Object> friends = new ArrayList<>();
            for (Player a : page(all, c)) {
                friends.add(map("prenticeId", a.id, "prenticeImg", a.photoUrl, "createTime", a.bindTime, "updateTime", a.bindTime,
                        "prenticeName", a.nickName, "tributeValue", a.tribute, "status", status, "masterId", p.id));
            }
            return map("friendList", friends, "apprenCount", all.size(), "validFriendCondition", 6);
        });
        on("shua-happyland/friend/disciples", c -> {
            Player p = c.player();
            List<Object> disciples = new ArrayList<>();
            for (Player d : page(players(d -> d.master != null && d.master.master == p), c)) {
                disciples.add(map("discipleId", d.id, "discipleImg", d.photoUrl, "discipleName", d.nickName,
                        "createTime", d.bindTime, "grandMasterId", p.id, "tributeValue", d.grandTribute));
            }
            return disciples;
        });
        on("shua-happyland/friend/profit", c -> {
            Player p = c.player();
            long apprentices = 0, disciples = 0;
            for (long[] day : p.days.values()) {
                apprentices += day[1];
                disciples += day[2];
            }
            return map("invited", p.master != null, "amount", apprentices + disciples, "discipleTribute", disciples,
                    "apprenTribute", apprentices, "yearIncome", apprentices + disciples, "income", apprentices + disciples,
                    "friendCount", players(a -> a.master == p).size(),
                    "masterImage", p.master == null ? null : p.master.photoUrl, "masterNick", p.master == null ? null : p.master.nickName);
        });
        on("shua-happyland/friend/cooperRecords", c -> {
            Player p = c.player();
            List<Object> records = new ArrayList<>();
            p.days.forEach((date, day) -> records.add(0, map("selfValue", day[0], "dateMark", date, "partnerValue", 0,
                    "discipleValue", day[2], "prenticeValue", day[1], "userId", p.id)));
            return page(records, c);
        });
        on("shua-happyland/harvest/exchange", c -> {
            Player p = c.player();
            Integer cost = EXCHANGES.get(c.intParam("id"));
            if (cost == null) throw new Fail(1, "兑换项不存在");
            if (p.gold < cost) throw new Fail(-100, "收成还不够兑换，继续加油吧");
            p.gold -= cost;
            return null;
        });

        // Tasks: state 0 to do, 1 reward waiting, 2 done.
        on("shua-happyland/task/list", c -> {
            Player p = c.player();
            List<Object> list = new ArrayList<>();
            for (TaskDef t : TASKS) {
                long countdown = t.type.equals("2_4") ? Math.max(0, p.boxReadyAt - System.currentTimeMillis()) : 0;
                String extra = t.type.equals("3_1") ? GSON.toJson(map("target", true, "jumpTimes", "1"))
                        : GSON.toJson(map("target", t.target, "count", p.taskCounts.getOrDefault(t.id, 0), "countdown", countdown));
                list.add(map("taskId", t.id, "type", t.type, "title", t.title, "desc", t.desc, "state", p.state(t),
                        "rewardMin", t.reward, "rewardMax", t.reward, "extra", extra, "h5Jump", t.h5Jump.endsWith(".html") ? baseUrl + t.h5Jump : t.h5Jump,
                        "priority", t.id, "taskTimes", t.target, "stayTime", t.stayTime));
            }
            return map("taskList", list);
        });
        Route step = c -> map("result", advance(c.player(), task(c)));
        on("shua-happyland/task/video", step);
        on("shua-happyland/task/share", step);
        on("shua-happyland/task/finish", step);
        on("shua-happyland/task/reward", c -> {
            Player p = c.player();
            TaskDef task = task(c);
            if (p.state(task) == 0) throw new Fail(1, "任务还没完成");
            return map("result", claimTask(p, task));
        });
        on("shua-happyland/task/daily/reward", c -> map("result", String.valueOf(claimTask(c.player(), task(c)))));
        on("shua-happyland/task/daily/finish", c -> {
            Player p = c.player();
            int reward = p.dailyDone.add(String.valueOf(c.param("taskCode"))) ? 100 : 0;
            p.credit(reward);
            return map("rateReward", reward, "ppbReward", 5 - p.dailyDone.size());
        });
        on("shua-happyland/task/box", c -> {
            Player p = c.player();
            TaskDef box = task(c);
            if (!box.type.equals("2_4") || p.state(box) != 1) throw new Fail(1, "福袋还没开启");
            p.boxReadyAt = System.currentTimeMillis() + 10 * 60_000L;
            p.credit(BOX_GOLD);
            return BOX_GOLD;
        });

        // Ads, permissions and reports
        on("shua-happyland/look/ad/video", c -> map("result", String.valueOf(++c.player().videos)));
        on("dragon/ad/award/comfort", c -> {
            c.player().credit(COMFORT_GOLD);
            return new Bare(map("result", COMFORT_GOLD));
        });
        on("dragon/ad/award/reportV2", c -> {
            Player p = c.player();
            String signed = p.id + c.exchange.getRequestHeaders().getFirst("appId") + c.param("pkgId") + c.param("amount")
                    + SIGN_SALT + c.param("type") + c.param("subtype");
            int amount = md5(signed).equals(c.param("sign")) ? c.intParam("amount") : 0;
            p.credit(amount);
            return new Bare(map("result", amount));
        });
        on("walk/task/open/systemMessage", c -> new Bare(map("result", c.player().permissions.add(c.param("type")))));
        on("bp/sls/forward/exception", c -> {
            LOGS.add(c.param("topic") + "/" + c.param("event") + " " + c.body);
            return null;
        });
        on("shua-country/inner/channel/click", c -> {
            LOGS.add("click " + c.param("dsp") + " " + c.param("sourceProduct") + " " + c.param("product"));
            return new Bare(map("result", "success"));
        });
    }
}
