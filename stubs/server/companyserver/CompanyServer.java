/*
 * Stand-in for the company's server, which cannot be had here: it serves, on 127.0.0.1, the JSON
 * endpoints that the app calls (service/*.java) and does their work for real on the data seeded
 * from seed.json beside it, kept in memory. Start it alone with the README's server command; the
 * tests start it in their own process on a free port.
 */
package companyserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CompanyServer {

    private static final String DATE_TIME = "yyyy-MM-dd'T'HH:mm:ss";
    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final JsonArray users;
    private final JsonArray leaveTypes;
    private final JsonArray holidays;
    private final JsonArray notices;
    private final JsonArray punches;
    private final JsonArray leaves = new JsonArray();
    private final List<String> requests = new ArrayList<>();
    private long nextApplicationNo = 1001;

    private interface Endpoint {
        Object answer(HttpExchange exchange, byte[] body) throws Exception;
    }

    /** A reply with a status other than 200. */
    private static class Refusal extends Exception {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private CompanyServer(int port) throws IOException {
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                CompanyServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        users = seed.getAsJsonArray("users");
        leaveTypes = seed.getAsJsonArray("leaveTypes");
        holidays = seed.getAsJsonArray("holidays");
        notices = seed.getAsJsonArray("notices");
        punches = seed.getAsJsonArray("punches");

        Map<String, Endpoint> endpoints = new HashMap<>();
        endpoints.put("/api/user/checkLogin", (x, b) -> userJson(signIn(json(b), "userName")));
        endpoints.put("/api/user/getUserDetails", (x, b) -> userDetails(signIn(json(b), "userName")));
        endpoints.put("/api/user/changePassword", (x, b) -> changePassword(json(b)));
        endpoints.put("/api/user/registerUser", (x, b) -> registerUser(x, json(b)));
        endpoints.put("/api/user/addServerAddress", (x, b) -> addServerAddress(x, json(b)));
        endpoints.put("/api/user/getAllEmployee", (x, b) -> employees(text(json(b), "companyCode")));
        endpoints.put("/api/leave/applyForLeave", (x, b) -> applyForLeave(json(b)));
        endpoints.put("/api/leave/getLeaveDetails", (x, b) -> leaveDetails(json(b)));
        endpoints.put("/api/leave/approveLeave", (x, b) -> approveLeave(json(b)));
        endpoints.put("/api/leave/getAllPendingLeaves", (x, b) -> pendingLeaves(json(b)));
        endpoints.put("/api/leave/getHolidays", (x, b) -> ofCompany(holidays, text(json(b), "companycode"), "holidayDate"));
        endpoints.put("/api/leave/getLeaveBalanceInfo", (x, b) -> leaveBalances(json(b)));
        endpoints.put("/api/leave/getLeaveTypes", (x, b) -> ofCompany(leaveTypes, text(json(b), "companyCode")));
        endpoints.put("/api/dashboard/saveDashboardMessage", (x, b) -> saveNotice(json(b)));
        endpoints.put("/api/dashboard/getCurrentDashboardMessage", (x, b) -> currentNotices(query(x, "companyCode")));
        endpoints.put("/api/dashboard/getAllDashboardMessage", (x, b) -> ofCompany(notices, query(x, "companyCode"), "startsOn", "expiresOn"));
        endpoints.put("/api/attendence/updateAttendence", (x, b) -> punch(json(b), 0) != null);
        endpoints.put("/api/attendence/markAttendencePhoto", (x, b) -> photoPunch(x, b));
        endpoints.put("/api/attendence/getAttendenceDetails", (x, b) -> attendanceDetails(json(b)));
        endpoints.put("/api/attendence/getAttendanceStatus", (x, b) -> attendanceStatus(json(b)));

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] reply;
            int status = 200;
            try {
                byte[] body = exchange.getRequestBody().readAllBytes();
                Endpoint endpoint = endpoints.get(path);
                if (endpoint == null) {
                    throw new Refusal(404, "No such endpoint: " + path);
                }
                synchronized (this) {
                    requests.add(path);
                    reply = GSON.toJson(endpoint.answer(exchange, body)).getBytes(StandardCharsets.UTF_8);
                }
            } catch (Refusal refusal) {
                status = refusal.status;
                reply = message(refusal.getMessage()).toString().getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                status = 400;
                reply = message(String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        http.start();
    }

    /** Starts a server on the port, 0 for a free one. */
    public static CompanyServer start(int port) throws IOException {
        return new CompanyServer(port);
    }

    public static void main(String[] args) throws IOException {
        CompanyServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Company server stand-in listening on " + server.address());
    }

    /** host:port, as the app's ServerIPAddress setting takes it. */
    public String address() {
        return "127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** How many requests reached the endpoint whose path ends with the name. */
    public synchronized int count(String endpoint) {
        return (int) requests.stream().filter(path -> path.endsWith("/" + endpoint)).count();
    }

    // ---- users

    private JsonObject signIn(JsonObject request, String payCodeField) throws Refusal {
        for (JsonElement element : users) {
            JsonObject user = element.getAsJsonObject();
            if (text(user, "payCode").equals(text(request, payCodeField))
                    && text(user, "companyCode").equals(text(request, "companyCode"))
                    && text(user, "password").equals(text(request, "password"))) {
                return user;
            }
        }
        throw new Refusal(401, "Wrong pay code, password or company code.");
    }

    private JsonObject findUser(String field, String value) throws Refusal {
        for (JsonElement element : users) {
            if (text(element.getAsJsonObject(), field).equals(value)) {
                return element.getAsJsonObject();
            }
        }
        throw new Refusal(404, "No user with " + field + " " + value);
    }

    private static JsonObject userJson(JsonObject user) {
        JsonObject json = new JsonObject();
        for (String field : new String[]{"payCode", "companyCode", "ssn", "employeeName", "userType", "cardNo",
                "branchCode", "departmentCode", "divisioncode"}) {
            json.add(field, user.get(field));
        }
        json.add("userName", user.get("payCode"));
        return json;
    }

    private static JsonObject userDetails(JsonObject user) {
        JsonObject json = new JsonObject();
        json.add("autoUpdateTimeInterval", user.get("autoUpdateTimeInterval"));
        json.add("enableMarkAttendance", user.get("enableMarkAttendance"));
        json.add("enableAutoMarkAttendance", user.get("enableAutoMarkAttendance"));
        json.addProperty("shiftStartTime", "1970-01-01T" + text(user, "shiftStartTime") + ":00");
        json.addProperty("shiftEndTime", "1970-01-01T" + text(user, "shiftEndTime") + ":00");
        return json;
    }

    private JsonObject changePassword(JsonObject request) throws Refusal {
        JsonObject user = findUser("ssn", text(request, "ssn"));
        boolean result = text(user, "password").equals(text(request, "currentPassword"));
        if (result) {
            user.addProperty("password", text(request, "newPassword"));
        }
        JsonObject json = message(result ? "Password changed." : "The current password is wrong.");
        json.addProperty("result", result);
        return json;
    }

    private JsonObject registerUser(HttpExchange exchange, JsonObject request) {
        JsonObject config = new JsonObject();
        try {
            JsonObject user = signIn(request, "username");
            config.addProperty("configId", users.asList().indexOf(user) + 1);
            config.addProperty("productionURL", exchange.getRequestHeaders().getFirst("Host"));
        } catch (Refusal unknown) {
            config.addProperty("configId", 0);
        }
        return config;
    }

    private JsonObject addServerAddress(HttpExchange exchange, JsonObject request) {
        boolean valid = text(request, "ServerIPAddress").equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Host"));
        JsonObject json = message(valid ? "Server address added." : "That is not this server's address.");
        json.addProperty("validAddress", valid);
        return json;
    }

    private JsonArray employees(String companyCode) throws ParseException {
        JsonArray list = new JsonArray();
        for (JsonElement user : ofCompany(users, companyCode)) {
            list.add(userJson(user.getAsJsonObject()));
        }
        return list;
    }

    // ---- leave

    private boolean applyForLeave(JsonObject request) throws Exception {
        JsonObject user = findUser("ssn", text(request, "ssn"));
        JsonObject leave = new JsonObject();
        for (String field : new String[]{"payCode", "ssn", "requestedBy", "leaveCode", "isHalfDay", "userRemarks", "LeaveField"}) {
            leave.add(field, request.get(field));
        }
        for (String field : new String[]{"leaveFrom", "leaveTo", "requestDate"}) {
            leave.addProperty(field, format(date(request.get(field))));
        }
        if (date(request.get("leaveFrom")).after(date(request.get("leaveTo")))) {
            throw new Refusal(400, "The leave ends before it starts.");
        }
        leave.add("companyCode", user.get("companyCode"));
        leave.addProperty("applicationNo", nextApplicationNo++);
        leave.addProperty("leaveStatus", "Pending");
        leaves.add(leave);
        return true;
    }

    private JsonArray leaveDetails(JsonObject request) throws ParseException {
        JsonArray list = new JsonArray();
        for (JsonElement leave : leaves) {
            if (text(leave.getAsJsonObject(), "ssn").equals(text(request, "ssn")) && overlaps(leave.getAsJsonObject(), request)) {
                list.add(leave);
            }
        }
        return list;
    }

    private boolean approveLeave(JsonObject request) {
        for (JsonElement element : leaves) {
            JsonObject leave = element.getAsJsonObject();
            if (leave.get("applicationNo").getAsLong() == request.get("applicationNo").getAsLong()) {
                leave.addProperty("leaveStatus", request.get("leaveStatus").getAsBoolean() ? "Approved" : "Rejected");
                leave.add("remarks1", request.get("leaveRemark"));
                leave.add("stage1Approved", request.get("approvedBy"));
                return true;
            }
        }
        return false;
    }

    private JsonArray pendingLeaves(JsonObject request) throws Exception {
        String companyCode = text(findUser("ssn", text(request, "ssn")), "companyCode");
        JsonArray list = new JsonArray();
        for (JsonElement element : leaves) {
            JsonObject leave = element.getAsJsonObject();
            if (text(leave, "companyCode").equals(companyCode) && text(leave, "leaveStatus").equals("Pending") && overlaps(leave, request)) {
                JsonObject pending = new JsonObject();
                pending.add("applicationNo", leave.get("applicationNo"));
                pending.add("payCode", leave.get("payCode"));
                pending.add("ssn", leave.get("ssn"));
                pending.add("fromDate", leave.get("leaveFrom"));
                pending.add("toDate", leave.get("leaveTo"));
                pending.add("leaveType", leave.get("leaveCode"));
                pending.addProperty("numberOfDays", days(leave));
                pending.add("leaveNotes", leave.get("userRemarks"));
                list.add(pending);
            }
        }
        return list;
    }

    /** Days from the first to the last, both counted; a half day counts half, three-fourth 0.75. */
    private static double days(JsonObject leave) throws ParseException {
        long from = day(date(leave.get("leaveFrom"))).getTimeInMillis();
        long to = day(date(leave.get("leaveTo"))).getTimeInMillis();
        double days = Math.round((to - from) / 86400000.0) + 1;
        switch (text(leave, "isHalfDay")) {
            case "F":
            case "S":
                return days / 2;
            case "Y":
                return days * 0.75;
            default:
                return days;
        }
    }

    private JsonArray leaveBalances(JsonObject request) throws Exception {
        JsonObject user = findUser("ssn", text(request, "ssn"));
        JsonArray list = new JsonArray();
        for (JsonElement element : ofCompany(leaveTypes, text(user, "companyCode"))) {
            JsonObject type = element.getAsJsonObject();
            double consumed = 0;
            for (JsonElement leave : leaves) {
                JsonObject taken = leave.getAsJsonObject();
                if (text(taken, "ssn").equals(text(user, "ssn")) && text(taken, "leaveCode").equals(text(type, "leaveCode"))
                        && text(taken, "leaveStatus").equals("Approved")) {
                    consumed += days(taken);
                }
            }
            JsonObject balance = new JsonObject();
            balance.add("leaveField", type.get("leaveFieldId"));
            balance.add("leaveCode", type.get("leaveCode"));
            balance.add("leaveDescription", type.get("leaveDescription"));
            balance.add("leaveType", type.get("leaveType"));
            balance.add("leaveAccumulated", type.get("accrued"));
            balance.addProperty("leaveConsumed", consumed);
            balance.addProperty("leaveBalance", type.get("accrued").getAsDouble() - consumed);
            list.add(balance);
        }
        return list;
    }

    // ---- notices

    private boolean saveNotice(JsonObject request) throws Exception {
        JsonObject notice = new JsonObject();
        for (String field : new String[]{"companyCode", "createdBy", "published", "messageText"}) {
            notice.add(field, request.get(field));
        }
        notice.addProperty("startsOn", format(date(request.get("startsOn"))));
        notice.addProperty("expiresOn", format(date(request.get("expiresOn"))));
        notices.add(notice);
        return true;
    }

    /** Those published and running today. */
    private JsonArray currentNotices(String companyCode) throws ParseException {
        Calendar today = day(new Date());
        JsonArray list = new JsonArray();
        for (JsonElement element : ofCompany(notices, companyCode, "startsOn", "expiresOn")) {
            JsonObject notice = element.getAsJsonObject();
            if (notice.get("published").getAsBoolean() && !day(date(notice.get("startsOn"))).after(today)
                    && !day(date(notice.get("expiresOn"))).before(today)) {
                list.add(notice);
            }
        }
        return list;
    }

    // ---- attendance

    /** Records a punch now, at the place the request gives. */
    private JsonObject punch(JsonObject request, int photoBytes) throws Refusal {
        JsonObject user = findUser("payCode", text(request, "payCode"));
        JsonObject punch = new JsonObject();
        punch.add("payCode", user.get("payCode"));
        punch.addProperty("time", format(new Date()));
        for (String field : new String[]{"latitude", "longitude", "addressLine", "city", "state", "country", "zipCode", "knownName"}) {
            punch.add(field, request.get(field));
        }
        punch.addProperty("photoBytes", photoBytes);
        punches.add(punch);
        return punch;
    }

    private List<String> photoPunch(HttpExchange exchange, byte[] body) throws Refusal {
        Map<String, byte[]> parts = multipart(exchange.getRequestHeaders().getFirst("Content-Type"), body);
        if (!parts.containsKey("image") || parts.get("image").length == 0) {
            throw new Refusal(400, "No photo.");
        }
        JsonObject fields = new JsonObject();
        for (Map.Entry<String, byte[]> part : parts.entrySet()) {
            if (!part.getKey().equals("image")) {
                fields.addProperty(part.getKey(), new String(part.getValue(), StandardCharsets.UTF_8));
            }
        }
        JsonObject punch = punch(fields, parts.get("image").length);
        String time = text(punch, "time").substring(11, 16);
        String place = text(fields, "addressLine") + " (" + text(fields, "latitude") + ", " + text(fields, "longitude") + ")";
        List<String> reply = new ArrayList<>();
        reply.add("Attendance marked for " + text(punch, "payCode") + " at " + time);
        reply.add("Place: " + place);
        return reply;
    }

    /** The parts of a multipart/form-data body by form name. */
    private static Map<String, byte[]> multipart(String contentType, byte[] body) {
        byte[] boundary = ("--" + contentType.substring(contentType.indexOf("boundary=") + 9)).getBytes(StandardCharsets.UTF_8);
        Map<String, byte[]> parts = new HashMap<>();
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int next = indexOf(body, boundary, headersStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), headersStart);
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("name=\"") + 6;
            String name = headers.substring(nameAt, headers.indexOf('"', nameAt));
            byte[] value = new byte[next - 2 - (headersEnd + 4)];
            System.arraycopy(body, headersEnd + 4, value, 0, value.length);
            parts.put(name, value);
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private JsonObject attendanceDetails(JsonObject request) throws Exception {
        JsonObject user = findUser("payCode", text(request, "payCode"));
        JsonArray days = new JsonArray();
        Calendar day = day(date(request.get("fromDate")));
        for (Calendar last = day(date(request.get("toDate"))); !day.after(last); day.add(Calendar.DATE, 1)) {
            JsonObject detail = new JsonObject();
            detail.addProperty("attendanceDate", format(day.getTime()));
            List<Date> times = punchTimes(user, day);
            if (!times.isEmpty()) {
                Date in = times.get(0);
                Date out = times.get(times.size() - 1);
                detail.addProperty("inTime", format(in));
                if (times.size() > 1) {
                    detail.addProperty("outTime", format(out));
                }
                detail.addProperty("hoursWorked", (out.getTime() - in.getTime()) / 60000);
            }
            detail.addProperty("status", status(user, day, times));
            days.add(detail);
        }
        JsonObject attendance = new JsonObject();
        attendance.add("payCode", user.get("payCode"));
        attendance.add("ssn", user.get("ssn"));
        attendance.add("attendenceDetails", days);
        return attendance;
    }

    private JsonObject attendanceStatus(JsonObject request) throws Exception {
        Calendar day = day(date(request.get("attendanceDate")));
        Map<String, Integer> counts = new HashMap<>();
        JsonArray staff = ofCompany(users, text(request, "companyCode"));
        for (JsonElement user : staff) {
            String status = status(user.getAsJsonObject(), day, punchTimes(user.getAsJsonObject(), day));
            counts.merge(status.equals("Late") ? "Present" : status, 1, Integer::sum);
            if (status.equals("Late")) {
                counts.merge("Late", 1, Integer::sum);
            }
        }
        JsonObject json = new JsonObject();
        json.addProperty("headCount", String.valueOf(staff.size()));
        for (String status : new String[]{"Present", "Absent", "Leave", "Holiday", "Off", "Late"}) {
            json.addProperty(status.toLowerCase(Locale.ROOT) + "Count", String.valueOf(counts.getOrDefault(status, 0)));
        }
        return json;
    }

    private List<Date> punchTimes(JsonObject user, Calendar day) throws ParseException {
        List<Date> times = new ArrayList<>();
        for (JsonElement element : punches) {
            JsonObject punch = element.getAsJsonObject();
            Date time = date(punch.get("time"));
            if (text(punch, "payCode").equals(text(user, "payCode")) && day(time).equals(day)) {
                times.add(time);
            }
        }
        times.sort(null);
        return times;
    }

    /** Present, or Late after the shift's start; else Holiday, Leave (approved), Off or Absent. */
    private String status(JsonObject user, Calendar day, List<Date> times) throws ParseException {
        if (!times.isEmpty()) {
            String in = new SimpleDateFormat("HH:mm").format(times.get(0));
            return in.compareTo(text(user, "shiftStartTime")) > 0 ? "Late" : "Present";
        }
        for (JsonElement holiday : ofCompany(holidays, text(user, "companyCode"))) {
            if (day(date(holiday.getAsJsonObject().get("holidayDate"))).equals(day)) {
                return "Holiday";
            }
        }
        for (JsonElement element : leaves) {
            JsonObject leave = element.getAsJsonObject();
            if (text(leave, "ssn").equals(text(user, "ssn")) && text(leave, "leaveStatus").equals("Approved")
                    && !day(date(leave.get("leaveFrom"))).after(day) && !day(date(leave.get("leaveTo"))).before(day)) {
                return "Leave";
            }
        }
        String weekday = day.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.ENGLISH);
        return weekday.equalsIgnoreCase(text(user, "weeklyOff")) ? "Off" : "Absent";
    }

    // ---- helpers

    /** The entries of the company, with their dates in the reply's form. */
    private static JsonArray ofCompany(JsonArray entries, String companyCode, String... dateFields) throws ParseException {
        JsonArray list = new JsonArray();
        for (JsonElement element : entries) {
            JsonObject entry = element.getAsJsonObject();
            if (text(entry, "companyCode").equalsIgnoreCase(companyCode)) {
                JsonObject copy = entry.deepCopy();
                for (String field : dateFields) {
                    copy.addProperty(field, format(date(entry.get(field))));
                }
                list.add(copy);
            }
        }
        return list;
    }

    /** Whether the leave's days meet the request's fromDate..toDate, whole days compared. */
    private static boolean overlaps(JsonObject leave, JsonObject request) throws ParseException {
        return !day(date(leave.get("leaveFrom"))).after(day(date(request.get("toDate"))))
                && !day(date(leave.get("leaveTo"))).before(day(date(request.get("fromDate"))));
    }

    private static JsonObject json(byte[] body) {
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject message(String text) {
        JsonObject json = new JsonObject();
        json.addProperty("message", text);
        return json;
    }

    private static String format(Date date) {
        return new SimpleDateFormat(DATE_TIME).format(date);
    }

    /**
     * Reads the dates the app sends, in the pattern yyyy-MM-dd'T'HH:mm:ss or in Gson's default
     * form, and the seed's plain yyyy-MM-dd.
     */
    private static Date date(JsonElement value) throws ParseException {
        String text = value.getAsString();
        if (text.matches("\\d{4}-\\d{2}-\\d{2}")) {
            return new SimpleDateFormat("yyyy-MM-dd").parse(text);
        }
        if (text.matches("\\d{4}-\\d{2}-\\d{2}T.*")) {
            return new SimpleDateFormat(DATE_TIME).parse(text);
        }
        return GSON.fromJson(value, Date.class);
    }

    private static Calendar day(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }
}
