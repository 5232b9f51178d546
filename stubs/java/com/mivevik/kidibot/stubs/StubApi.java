package com.mivevik.kidibot.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

/**
 * The in-memory state of the stand-in API (users, sessions, reads, feed, likes, avatars) and the
 * answer of every method, computed from that state. Not thread-safe by itself: StubServer calls it
 * while holding its lock.
 */
class StubApi {

    static final String SESSION_EXPIRED = "Sesiunea a expirat. Autentifica-te din nou.";

    /** A refusal, answered as {"error": true, "message": ...}. */
    static class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Refusal(String message) {
            super(message);
        }
    }

    static class User {
        int id;
        String login, password, role, displayName, firstName, lastName, userUrl, description, avatar;
        String localitate, scoala, clasa, litera, emailParinte;
        LocalDate registered;
        int points;

        boolean isChild() {
            return "copil".equals(role);
        }
    }

    static class Read {
        int id;
        String title, image;
        JsonArray questions;
    }

    /** A finished quiz: one feed entry. */
    static class Entry {
        int id, userId, readId, quizPoints, bonusPoints;
        String date;
        List<Integer> voters = new ArrayList<Integer>();
    }

    private final String host;
    private final JsonObject registerInfo;
    private final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
    private final Map<Integer, Read> reads = new LinkedHashMap<Integer, Read>();
    private final List<Entry> feed = new ArrayList<Entry>(); // oldest first
    private final Map<String, Integer> sessions = new HashMap<String, Integer>();
    private final Set<String> pendingQuizzes = new HashSet<String>(); // "userId:readId"
    private final Map<String, byte[]> avatars = new HashMap<String, byte[]>();
    private int nextUserId = 1, nextEntryId = 1, nextAvatar = 1;

    /** host is "http://127.0.0.1:<port>", used for every image URL handed out. */
    StubApi(JsonObject seed, String host) {
        this.host = host;
        this.registerInfo = seed.getAsJsonObject("register_info");
        for (JsonElement el : seed.getAsJsonArray("users")) {
            JsonObject o = el.getAsJsonObject();
            User u = new User();
            u.id = o.get("id").getAsInt();
            u.login = str(o, "login");
            u.password = str(o, "password");
            u.role = str(o, "role");
            u.firstName = str(o, "first_name");
            u.lastName = str(o, "last_name");
            u.displayName = str(o, "display_name");
            u.emailParinte = str(o, "email_parinte");
            u.localitate = str(o, "localitate");
            u.scoala = str(o, "scoala");
            u.clasa = str(o, "clasa");
            u.litera = str(o, "litera");
            u.avatar = o.has("avatar") ? "/img/" + str(o, "avatar") + ".png" : null;
            u.points = o.get("points").getAsInt();
            u.registered = LocalDate.now().minusDays(o.get("registered_days_ago").getAsInt());
            users.put(u.id, u);
            nextUserId = Math.max(nextUserId, u.id + 1);
        }
        for (JsonElement el : seed.getAsJsonArray("reads")) {
            JsonObject o = el.getAsJsonObject();
            Read r = new Read();
            r.id = o.get("id").getAsInt();
            r.title = str(o, "post_title");
            r.image = str(o, "image");
            r.questions = o.getAsJsonArray("questions");
            reads.put(r.id, r);
        }
        for (JsonElement el : seed.getAsJsonArray("feed")) {
            JsonObject o = el.getAsJsonObject();
            Entry e = new Entry();
            e.id = o.get("id").getAsInt();
            e.userId = byLogin(str(o, "user")).id;
            e.readId = o.get("read").getAsInt();
            e.quizPoints = o.get("quiz_points").getAsInt();
            e.bonusPoints = o.get("bonus_points").getAsInt();
            e.date = str(o, "date");
            for (JsonElement voter : o.getAsJsonArray("voters")) {
                e.voters.add(byLogin(voter.getAsString()).id);
            }
            feed.add(e);
            nextEntryId = Math.max(nextEntryId, e.id + 1);
        }
        // oldest first, so that the feed (newest first) is this list reversed
        Collections.sort(feed, new Comparator<Entry>() {
            public int compare(Entry a, Entry b) {
                return a.date.compareTo(b.date);
            }
        });
    }

    /** Answers one request body; throws Refusal for a refused one. */
    JsonElement call(JsonObject req) {
        String method = str(req, "method");
        if (empty(method)) {
            throw new Refusal("Cererea nu are metoda.");
        }
        switch (method) {
            case "login": return login(req);
            case "logout": return logout(req);
            case "register": return register(req);
            case "register_info": return registerInfo;
            case "recover_password": return recoverPassword(req);
            case "get_profile": return getProfile(req);
            case "save_profile": return saveProfile(req);
            case "upload_avatar_image": return uploadAvatar(req);
            case "get_tops": return getTops(req);
            case "get_reads": return getReads(req);
            case "get_questions": return getQuestions(req);
            case "save_quiz_result": return saveQuizResult(req);
            case "get_feed": return getFeed(req);
            case "like_feed": return likeFeed(req);
            default: throw new Refusal("Metoda necunoscuta: " + method);
        }
    }

    /** The bytes of an uploaded avatar, or null. */
    byte[] avatar(String file) {
        return avatars.get(file);
    }

    // ---- accounts ----

    private JsonElement login(JsonObject req) {
        String login = str(req, "user_login");
        String password = str(req, "user_password");
        if (empty(login) || empty(password)) {
            throw new Refusal("Introdu numele de utilizator si parola.");
        }
        User u = byLogin(login);
        if (u == null || !u.password.equals(password)) {
            throw new Refusal("Nume de utilizator sau parola gresita.");
        }
        return userModel(u);
    }

    private JsonElement logout(JsonObject req) {
        session(req);
        sessions.remove(str(req, "session_id"));
        return new JsonPrimitive(true);
    }

    private JsonElement register(JsonObject req) {
        String login = str(req, "user_login");
        String password = str(req, "user_password");
        String role = str(req, "role");
        if (empty(login)) {
            throw new Refusal("Alege un nume de utilizator.");
        }
        if (byLogin(login) != null) {
            throw new Refusal("Numele de utilizator " + login + " este deja folosit.");
        }
        if (empty(password)) {
            throw new Refusal("Alege o parola.");
        }
        if (empty(role)) {
            role = "copil";
        }
        if (!registerInfo.getAsJsonArray("roles").contains(new JsonPrimitive(role))) {
            throw new Refusal("Rol necunoscut: " + role);
        }
        User u = new User();
        u.id = nextUserId++;
        u.login = login;
        u.password = password;
        u.role = role;
        u.displayName = login;
        u.localitate = orNull(str(req, "localitate"));
        u.scoala = orNull(str(req, "scoala"));
        u.clasa = orNull(str(req, "clasa"));
        u.litera = orNull(str(req, "litera"));
        u.emailParinte = orNull(str(req, "email_parinte"));
        u.registered = LocalDate.now();
        users.put(u.id, u);
        return userModel(u);
    }

    private JsonElement recoverPassword(JsonObject req) {
        String login = str(req, "login");
        if (empty(login)) {
            throw new Refusal("Introdu numele de utilizator.");
        }
        if (byLogin(login) == null) {
            throw new Refusal("Nu exista utilizatorul " + login + ".");
        }
        return new JsonPrimitive(true);
    }

    /** UserModel with a new session. */
    private JsonObject userModel(User u) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, u.id);
        JsonObject o = new JsonObject();
        o.addProperty("ID", String.valueOf(u.id));
        o.addProperty("user_login", u.login);
        o.addProperty("session_id", sid);
        o.addProperty("capability", u.role);
        o.addProperty("display_name", u.displayName);
        return o;
    }

    // ---- profile ----

    private JsonElement getProfile(JsonObject req) {
        User u = session(req);
        String other = str(req, "other_user_id");
        if (!empty(other)) {
            u = byId(other);
            if (u == null) {
                throw new Refusal("Utilizatorul nu exista.");
            }
        }
        return profile(u);
    }

    private JsonElement saveProfile(JsonObject req) {
        User u = session(req);
        String email = str(req, "email_parinte");
        if (!empty(email) && !email.contains("@")) {
            throw new Refusal("Adresa de email a parintelui nu este corecta.");
        }
        // only the sent fields change
        u.firstName = keep(req, "first_name", u.firstName);
        u.lastName = keep(req, "last_name", u.lastName);
        u.userUrl = keep(req, "user_url", u.userUrl);
        u.description = keep(req, "description", u.description);
        u.localitate = keep(req, "localitate", u.localitate);
        u.scoala = keep(req, "scoala", u.scoala);
        u.clasa = keep(req, "clasa", u.clasa);
        u.litera = keep(req, "litera", u.litera);
        u.emailParinte = keep(req, "email_parinte", u.emailParinte);
        u.avatar = keep(req, "avatar", u.avatar);
        if (!empty(u.firstName) && !empty(u.lastName)) {
            u.displayName = u.firstName + " " + u.lastName;
        }
        return profile(u);
    }

    private JsonElement uploadAvatar(JsonObject req) {
        User u = session(req);
        String image = str(req, "image");
        if (empty(image)) {
            throw new Refusal("Nu ai trimis nicio imagine.");
        }
        // "data:image/jpg;base64,<b64>"; the MIME decoder also accepts Android's line breaks
        int comma = image.indexOf(',');
        String b64 = image.startsWith("data:") && comma >= 0 ? image.substring(comma + 1) : image;
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(b64);
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) {
            throw new Refusal("Imaginea nu a putut fi citita.");
        }
        String file = u.id + "-" + (nextAvatar++) + ".jpg";
        avatars.put(file, bytes);
        return new JsonPrimitive(host + "/avatars/" + file);
    }

    private JsonObject profile(User u) {
        JsonObject p = new JsonObject();
        p.addProperty("display_name", u.displayName);
        p.addProperty("first_name", u.firstName);
        p.addProperty("last_name", u.lastName);
        p.addProperty("user_url", u.userUrl);
        p.addProperty("description", u.description);
        p.addProperty("avatar", url(u.avatar));
        p.addProperty("localitate", u.localitate);
        p.addProperty("scoala", u.scoala);
        p.addProperty("clasa", u.clasa);
        p.addProperty("litera", u.litera);
        p.addProperty("email_parinte", u.emailParinte);

        JsonArray badges = new JsonArray();
        badges.add(badge("nivel", u.points / 10));
        badges.add(badge("vechime", Period.between(u.registered, LocalDate.now()).getYears()));
        if (u.isChild()) {
            badges.add(badge("top_of_the_class", isTop(u, CLASS_KEY) ? 1 : 0));
            badges.add(badge("top_of_the_school", isTop(u, SCHOOL_KEY) ? 1 : 0));
            badges.add(badge("top_of_the_city", isTop(u, CITY_KEY) ? 1 : 0));
            badges.add(badge("percent_top_of_the_class", percentOfClass(u)));
        }
        int given = 0, received = 0;
        for (Entry e : feed) {
            given += e.voters.contains(u.id) ? 1 : 0;
            received += e.userId == u.id ? e.voters.size() : 0;
        }
        badges.add(badge("teamplayer", given));
        badges.add(badge("trendsetter", received));
        p.add("badges", badges);

        JsonArray carti = new JsonArray();
        Set<Integer> seen = new HashSet<Integer>();
        for (Entry e : feed) {
            if (e.userId == u.id && seen.add(e.readId)) {
                carti.add(readModel(reads.get(e.readId)));
            }
        }
        p.add("carti", carti);

        JsonArray colegi = new JsonArray();
        String key = CLASS_KEY.apply(u);
        for (User c : children()) {
            if (key != null && c.id != u.id && key.equals(CLASS_KEY.apply(c))) {
                JsonObject coleg = new JsonObject();
                coleg.addProperty("display_name", c.displayName);
                coleg.addProperty("avatar", url(c.avatar));
                colegi.add(coleg);
            }
        }
        p.add("colegi", colegi);
        return p;
    }

    private static JsonObject badge(String type, int value) {
        JsonObject b = new JsonObject();
        b.addProperty("type", type);
        b.addProperty("value", String.valueOf(value));
        return b;
    }

    // ---- rankings ----

    /** Group keys; null when the user lacks a needed field. */
    private static final Function<User, String> CLASS_KEY = new Function<User, String>() {
        public String apply(User u) {
            return key(u.localitate, u.scoala, u.clasa, u.litera);
        }
    };
    private static final Function<User, String> SCHOOL_KEY = new Function<User, String>() {
        public String apply(User u) {
            return key(u.localitate, u.scoala);
        }
    };
    private static final Function<User, String> CITY_KEY = new Function<User, String>() {
        public String apply(User u) {
            return key(u.localitate);
        }
    };

    private static String key(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (empty(part)) {
                return null;
            }
            sb.append(part).append('|');
        }
        return sb.toString();
    }

    /** True when no child of the same group has more points than u. */
    private boolean isTop(User u, Function<User, String> group) {
        String key = group.apply(u);
        if (key == null) {
            return false;
        }
        for (User c : children()) {
            if (key.equals(group.apply(c)) && c.points > u.points) {
                return false;
            }
        }
        return true;
    }

    /** Percentage of classmates that u has at least as many points as. */
    private int percentOfClass(User u) {
        String key = CLASS_KEY.apply(u);
        int mates = 0, beaten = 0;
        for (User c : children()) {
            if (key != null && c.id != u.id && key.equals(CLASS_KEY.apply(c))) {
                mates++;
                beaten += u.points >= c.points ? 1 : 0;
            }
        }
        return mates == 0 ? 100 : beaten * 100 / mates;
    }

    private JsonElement getTops(JsonObject req) {
        session(req);
        String top = str(req, "top");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        if ("cititori".equals(top)) {
            for (User c : children()) {
                JsonObject row = new JsonObject();
                row.addProperty("ID", String.valueOf(c.id));
                row.addProperty("name", c.displayName);
                row.addProperty("clasa", c.clasa);
                row.addProperty("litera", c.litera);
                row.addProperty("scoala", c.scoala);
                row.addProperty("localitate", c.localitate);
                row.addProperty("avatar", url(c.avatar));
                row.addProperty("points", c.points);
                rows.add(row);
            }
        } else if ("clase".equals(top) || "scoli".equals(top) || "localitati".equals(top)) {
            boolean classes = "clase".equals(top), schools = classes || "scoli".equals(top);
            Function<User, String> group = classes ? CLASS_KEY : schools ? SCHOOL_KEY : CITY_KEY;
            Map<String, JsonObject> byKey = new LinkedHashMap<String, JsonObject>();
            for (User c : children()) {
                String key = group.apply(c);
                if (key == null) {
                    continue;
                }
                JsonObject row = byKey.get(key);
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("name", classes ? c.clasa + " " + c.litera : schools ? c.scoala : c.localitate);
                    if (classes) {
                        row.addProperty("clasa", c.clasa);
                        row.addProperty("litera", c.litera);
                    }
                    if (schools) {
                        row.addProperty("scoala", c.scoala);
                    }
                    row.addProperty("localitate", c.localitate);
                    row.addProperty("points", 0);
                    byKey.put(key, row);
                }
                row.addProperty("points", row.get("points").getAsInt() + c.points);
            }
            rows.addAll(byKey.values());
        } else {
            throw new Refusal("Clasament necunoscut: " + top);
        }
        Collections.sort(rows, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                int diff = b.get("points").getAsInt() - a.get("points").getAsInt();
                return diff != 0 ? diff : a.get("name").getAsString().compareTo(b.get("name").getAsString());
            }
        });
        JsonArray results = new JsonArray();
        for (JsonObject row : rows) {
            results.add(row);
        }
        return results(results);
    }

    // ---- reads and quizzes ----

    private JsonElement getReads(JsonObject req) {
        session(req);
        String filter = str(req, "filter_by");
        String needle = filter == null ? "" : filter.toLowerCase(Locale.ROOT);
        JsonArray results = new JsonArray();
        for (Read r : reads.values()) {
            if (r.title.toLowerCase(Locale.ROOT).contains(needle)) {
                results.add(readModel(r));
            }
        }
        return results(results);
    }

    private JsonElement getQuestions(JsonObject req) {
        session(req);
        return readOf(req).questions;
    }

    /** The first save of (user, read) records the start; the next one finishes the quiz. */
    private JsonElement saveQuizResult(JsonObject req) {
        User u = session(req);
        Read r = readOf(req);
        int points = Math.max(0, intOf(req, "points", 0));
        String key = u.id + ":" + r.id;
        if (pendingQuizzes.remove(key)) {
            Entry e = new Entry();
            e.id = nextEntryId++;
            e.userId = u.id;
            e.readId = r.id;
            e.quizPoints = points;
            e.date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date());
            feed.add(e);
            u.points += points;
        } else {
            pendingQuizzes.add(key);
        }
        return readModel(r);
    }

    private Read readOf(JsonObject req) {
        Read r = reads.get(intOf(req, "read_id", -1));
        if (r == null) {
            throw new Refusal("Lectura nu exista.");
        }
        return r;
    }

    private JsonObject readModel(Read r) {
        JsonObject o = new JsonObject();
        o.addProperty("ID", r.id);
        o.addProperty("post_title", r.title);
        o.addProperty("book_image", url("/img/" + r.image + ".png"));
        return o;
    }

    private int maxPoints(Read r) {
        int sum = 0;
        for (JsonElement q : r.questions) {
            sum += q.getAsJsonObject().get("points").getAsInt();
        }
        return sum;
    }

    // ---- feed ----

    private JsonElement getFeed(JsonObject req) {
        User me = session(req);
        JsonArray results = new JsonArray();
        for (int i = feed.size() - 1; i >= 0; i--) {
            Entry e = feed.get(i);
            User author = users.get(e.userId);
            Read r = reads.get(e.readId);
            JsonObject o = new JsonObject();
            o.addProperty("toplist_id", String.valueOf(e.id));
            o.addProperty("ID", String.valueOf(author.id));
            o.addProperty("user_nicename", author.displayName);
            o.addProperty("user_login", author.login);
            o.addProperty("avatar", url(author.avatar));
            o.addProperty("points", String.valueOf(e.quizPoints + e.bonusPoints));
            o.addProperty("voted", e.voters.contains(me.id) ? 1 : 0);
            o.addProperty("quiz_done", e.quizPoints + "/" + maxPoints(r) + " puncte");
            o.addProperty("date", e.date);
            JsonArray voters = new JsonArray();
            for (Integer id : e.voters) {
                voters.add(new JsonPrimitive(users.get(id).displayName));
            }
            o.add("voters", voters);
            o.addProperty("book_id", String.valueOf(r.id));
            o.addProperty("quiz_id", String.valueOf(r.id));
            o.addProperty("post_title", r.title);
            o.addProperty("book_image", url("/img/" + r.image + ".png"));
            o.addProperty("quiz_points", e.quizPoints);
            o.addProperty("bonus_points", e.bonusPoints);
            results.add(o);
        }
        return results(results);
    }

    private JsonElement likeFeed(JsonObject req) {
        User me = session(req);
        int id = intOf(req, "toplist_id", -1);
        for (Entry e : feed) {
            if (e.id == id) {
                if (!e.voters.contains(me.id)) {
                    e.voters.add(me.id);
                }
                return new JsonPrimitive(true);
            }
        }
        throw new Refusal("Postarea nu exista.");
    }

    // ---- helpers ----

    /** The user of a valid user_id + session_id pair, else a refusal. */
    private User session(JsonObject req) {
        String sid = str(req, "session_id");
        Integer owner = sid == null ? null : sessions.get(sid);
        if (owner == null || !String.valueOf(owner).equals(str(req, "user_id"))) {
            throw new Refusal(SESSION_EXPIRED);
        }
        return users.get(owner);
    }

    private User byLogin(String login) {
        for (User u : users.values()) {
            if (u.login.equalsIgnoreCase(login.trim())) {
                return u;
            }
        }
        return null;
    }

    private User byId(String id) {
        try {
            return users.get(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private List<User> children() {
        List<User> list = new ArrayList<User>();
        for (User u : users.values()) {
            if (u.isChild()) {
                list.add(u);
            }
        }
        return list;
    }

    /** Absolute URL of a path this server serves; other values are kept as they are. */
    private String url(String path) {
        return path != null && path.startsWith("/") ? host + path : path;
    }

    private static JsonObject results(JsonArray list) {
        JsonObject o = new JsonObject();
        o.add("results", list);
        return o;
    }

    /** A field as a string (numbers too), or null when absent or JSON null. */
    static String str(JsonObject o, String key) {
        JsonElement el = o.get(key);
        return el == null || el.isJsonNull() ? null : el.isJsonPrimitive() ? el.getAsString() : el.toString();
    }

    private static int intOf(JsonObject o, String key, int absent) {
        String s = str(o, key);
        if (empty(s)) {
            return absent;
        }
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            throw new Refusal("Valoare gresita pentru " + key + ": " + s);
        }
    }

    private static String keep(JsonObject req, String key, String old) {
        return req.has(key) ? orNull(str(req, key)) : old;
    }

    private static String orNull(String s) {
        return empty(s) ? null : s.trim();
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
