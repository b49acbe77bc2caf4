package com.lorvotro.gxlinmu.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lorvotro.gxlinmu.BaseApplication;
import com.lorvotro.gxlinmu.network.ApiCallBack;

import org.osmdroid.util.GeoPoint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Shared helpers: number and date formatting, input checks, keyboard, map distances and areas,
 * plane-to-WGS84 conversion, pickers and file transfer.
 */
public class Utils {

    /** One mu is 2000/3 square metres. */
    private static final double SQUARE_METRES_PER_MU = 2000.0 / 3.0;
    private static final double EARTH_RADIUS = 6378137.0;
    private static final long FAST_CLICK_INTERVAL = 500;
    private static long lastSelectClickTime;

    // ---------------------------------------------------------------- numbers

    /**
     * Cuts value to at most digits decimals (no rounding) and drops trailing zeros, e.g.
     * (2.34567, 2) → "2.34", (2.0, 4) → "2".
     */
    public static String conductDecimal(double value, int digits) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return String.valueOf(value);
        }
        BigDecimal decimal = new BigDecimal(Double.toString(value)).setScale(Math.max(digits, 0), RoundingMode.DOWN);
        return stripZeros(decimal);
    }

    public static String conductDecimal(float value, int digits) {
        return conductDecimal(Double.parseDouble(Float.toString(value)), digits);
    }

    /**
     * Same as the double form for numeric text; null, empty or non-numeric text is returned as
     * given.
     */
    public static String conductDecimal(String value, int digits) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        try {
            return conductDecimal(Double.parseDouble(value.trim()), digits);
        } catch (NumberFormatException e) {
            return value;
        }
    }

    private static String stripZeros(BigDecimal decimal) {
        if (decimal.signum() == 0) {
            return "0";
        }
        return decimal.stripTrailingZeros().toPlainString();
    }

    /**
     * Rounds half up to exactly scale decimals, e.g. (2.345, 2) → "2.35", (2.3, 2) → "2.30".
     */
    public static String roundByScale(double value, int scale) {
        return new BigDecimal(Double.toString(value)).setScale(Math.max(scale, 0), RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Rounds half up to 2 decimals.
     */
    public static double DecimalString2(double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Rounds half up to exactly digits decimals, e.g. (12.3456, 2) → "12.35".
     */
    public static String formatNumber(double value, int digits) {
        return roundByScale(value, digits);
    }

    /**
     * Drops a useless decimal part of a number, e.g. "12.50" → "12.5", "12.0" → "12"; other
     * text is returned as given.
     */
    public static String deleteDecimals(String content) {
        if (TextUtils.isEmpty(content) || !content.matches("-?\\d+\\.\\d*")) {
            return content;
        }
        String result = content.replaceAll("0+$", "");
        if (result.endsWith(".")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * Square metres to mu, 2 decimals.
     */
    public static String getMu(double squareMetres) {
        return conductDecimal(squareMetres / SQUARE_METRES_PER_MU, 2);
    }

    /**
     * Square metres to hectares, 4 decimals.
     */
    public static String getGongQing(double squareMetres) {
        return conductDecimal(squareMetres / 10000.0, 4);
    }

    /**
     * True when the text is a plain decimal number such as "108.3" or "-22".
     */
    public static boolean isNumber(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return str.trim().matches("-?\\d+(\\.\\d+)?");
    }

    /**
     * True when the text holds only digits, dots, minus signs and blanks, plus commas when
     * allowComma, i.e. it looks like coordinates rather than a place name.
     */
    public static boolean checkContent(String content, boolean allowComma) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        String regex = allowComma ? "[0-9.,\\-\\s]+" : "[0-9.\\-\\s]+";
        return content.matches(regex);
    }

    // ---------------------------------------------------------------- text and ids

    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Splits "first second" at the first blank into two names; a missing part is "".
     */
    public static List<String> conductTwoCodeName(String content) {
        List<String> list = new ArrayList<>();
        String text = content == null ? "" : content.trim();
        int index = text.indexOf(' ');
        if (index < 0) {
            list.add(text);
            list.add("");
        } else {
            list.add(text.substring(0, index).trim());
            list.add(text.substring(index + 1).trim());
        }
        return list;
    }

    /**
     * The species name of a "group species" picker text: its last blank-separated part.
     */
    public static String getShuzhongName(String content) {
        if (content == null) {
            return "";
        }
        String text = content.trim();
        int index = text.lastIndexOf(' ');
        return index < 0 ? text : text.substring(index + 1);
    }

    /**
     * Mainland mobile number: 11 digits starting with 13-19.
     */
    public static boolean isMobleNumber(String mobile) {
        return !TextUtils.isEmpty(mobile) && mobile.trim().matches("^1[3-9]\\d{9}$");
    }

    /**
     * Resident ID number: 18 characters with a valid check digit, or the old 15 digits.
     */
    public static boolean isShenfenzheng(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            return false;
        }
        String id = idCard.trim().toUpperCase(Locale.ROOT);
        if (id.matches("^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0-2]\\d)|3[0-1])\\d{3}$")) {
            return true;
        }
        if (!id.matches("^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(1[0-2]))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9X]$")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] checkCodes = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return checkCodes[sum % 11] == id.charAt(17);
    }

    /**
     * Blocks blanks, punctuation and symbols (ASCII and full-width) in the field.
     */
    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        final Pattern pattern = Pattern.compile("[\\s`~!@#$%^&*()+=|{}':;,\\[\\].<>/?\\\\\"！￥…（）—【】‘；：”“’。，、？·]");
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            StringBuilder builder = new StringBuilder();
            boolean changed = false;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (pattern.matcher(String.valueOf(c)).matches()) {
                    changed = true;
                } else {
                    builder.append(c);
                }
            }
            return changed ? builder.toString() : null;
        };
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }

    // ---------------------------------------------------------------- dates

    /**
     * Server time text for lists: "yyyy-MM-ddTHH:mm:ss.SSS+08:00" becomes "yyyy-MM-dd HH:mm:ss",
     * epoch milliseconds are formatted the same way, anything else is returned as given.
     */
    public static String formatTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        String text = time.trim();
        if (text.matches("\\d{12,}")) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(Long.parseLong(text)));
        }
        if (text.matches("\\d{4}-\\d{2}-\\d{2}T.*")) {
            text = text.replace('T', ' ');
            int cut = text.length();
            for (String mark : new String[]{".", "+", "Z"}) {
                int index = text.indexOf(mark, 10);
                if (index > 0 && index < cut) {
                    cut = index;
                }
            }
            return text.substring(0, cut);
        }
        return text;
    }

    /**
     * The date as "yyyy-MM-dd".
     */
    public static String getDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * The date three months later, as "yyyy-MM-dd".
     */
    public static String getNext3Month(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, 3);
        return getDate(calendar.getTime());
    }

    // ---------------------------------------------------------------- views and system

    public static View getView(Context context, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    /**
     * Hides the soft keyboard of the activity's focused view.
     */
    public static void hidKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideSoftInput(activity, view);
    }

    public static void hideSoftInput(View view) {
        if (view != null) {
            hideSoftInput(view.getContext(), view);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * True when called again within 500 ms of the last accepted call (the click is ignored).
     */
    public static synchronized boolean isSelectFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastSelectClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastSelectClickTime = now;
        return false;
    }

    /**
     * True when GPS or network location is switched on.
     */
    public static boolean isOPenGps(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * A single-choice wheel picker titled title; the caller fills it with setPicker and shows it.
     */
    public static OptionsPickerView setOptionsPickerBuilder(Context context, String title, OnOptionsSelectListener listener) {
        return new OptionsPickerBuilder(context, listener)
                .setTitleText(title)
                .build();
    }

    // ---------------------------------------------------------------- map

    /**
     * Great-circle distance in metres between two WGS84 points.
     */
    public static double getDistance(double lat1, double lon1, double lat2, double lon2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double dLat = radLat2 - radLat1;
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /**
     * Polygon area in square metres (see AreaCalculator).
     */
    public static float calculateArea(List<GeoPoint> points) {
        return (float) AreaCalculator.calculateArea(points);
    }

    /**
     * Compass direction of a heading in degrees (0 = north, clockwise), e.g. 45 → "东北".
     */
    public static String conductAngle(float angle) {
        return directionName(angle);
    }

    /**
     * Direction from one point to another followed by a blank, e.g. "东北 ".
     */
    public static String conductAngle(GeoPoint from, GeoPoint to) {
        if (from == null || to == null) {
            return "";
        }
        double lat1 = Math.toRadians(from.getLatitude());
        double lat2 = Math.toRadians(to.getLatitude());
        double dLon = Math.toRadians(to.getLongitude() - from.getLongitude());
        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon);
        double bearing = Math.toDegrees(Math.atan2(y, x));
        return directionName(bearing) + " ";
    }

    private static String directionName(double angle) {
        String[] names = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};
        double normalized = ((angle % 360) + 360) % 360;
        int index = (int) Math.floor((normalized + 22.5) / 45.0) % 8;
        return names[index];
    }

    /**
     * Gauss-Krüger plane coordinates (CGCS2000, 3-degree zones) to {latitude, longitude} text.
     * Either order of northing/easting is accepted. An easting with its zone number in front
     * (e.g. 36512345.6) selects the zone; without it the zone of the last location fix is used,
     * or zone 36 (central meridian 108°) when there is none.
     */
    public static String[] gaussToWgs3(double x, double y) {
        double northing;
        double easting;
        if (Math.abs(y) >= 1e7 || (Math.abs(x) < 1e7 && Math.abs(y) < 1e6 && Math.abs(x) >= 1e6)) {
            northing = x;
            easting = y;
        } else {
            northing = y;
            easting = x;
        }
        int zone;
        if (easting >= 1e7) {
            zone = (int) (easting / 1e6);
            easting = easting - zone * 1e6;
        } else {
            GeoPoint location = BaseApplication.getLocation();
            double lon = location != null ? location.getLongitude() : 108.0;
            zone = (int) Math.round(lon / 3.0);
        }
        double[] latLon = GaussKruger.inverse(northing, easting - 500000.0, zone * 3.0);
        return new String[]{conductDecimal(latLon[0], 8), conductDecimal(latLon[1], 8)};
    }

    /**
     * Inverse Gauss-Krüger projection on the CGCS2000 ellipsoid.
     */
    private static class GaussKruger {
        private static final double A = 6378137.0;
        private static final double F = 1 / 298.257222101;
        private static final double E2 = 2 * F - F * F;
        private static final double EP2 = E2 / (1 - E2);

        /**
         * Meridian arc length from the equator to latitude b (radians).
         */
        private static double meridianArc(double b) {
            double e4 = E2 * E2;
            double e6 = e4 * E2;
            double e8 = e6 * E2;
            double a0 = 1 + 3.0 / 4 * E2 + 45.0 / 64 * e4 + 175.0 / 256 * e6 + 11025.0 / 16384 * e8;
            double a2 = 3.0 / 4 * E2 + 15.0 / 16 * e4 + 525.0 / 512 * e6 + 2205.0 / 2048 * e8;
            double a4 = 15.0 / 64 * e4 + 105.0 / 256 * e6 + 2205.0 / 4096 * e8;
            double a6 = 35.0 / 512 * e6 + 315.0 / 2048 * e8;
            double a8 = 315.0 / 16384 * e8;
            return A * (1 - E2) * (a0 * b - a2 / 2 * Math.sin(2 * b) + a4 / 4 * Math.sin(4 * b)
                    - a6 / 6 * Math.sin(6 * b) + a8 / 8 * Math.sin(8 * b));
        }

        /**
         * @param x northing in metres
         * @param y easting in metres, without the 500 km false easting
         * @param centralMeridian in degrees
         * @return {latitude, longitude} in degrees
         */
        static double[] inverse(double x, double y, double centralMeridian) {
            // Footpoint latitude: the latitude whose meridian arc equals x (Newton iteration).
            double bf = x / A;
            for (int i = 0; i < 20; i++) {
                double sin = Math.sin(bf);
                double m = A * (1 - E2) / Math.pow(1 - E2 * sin * sin, 1.5);
                double diff = (x - meridianArc(bf)) / m;
                bf += diff;
                if (Math.abs(diff) < 1e-13) {
                    break;
                }
            }
            double sinB = Math.sin(bf);
            double cosB = Math.cos(bf);
            double t = Math.tan(bf);
            double t2 = t * t;
            double t4 = t2 * t2;
            double eta2 = EP2 * cosB * cosB;
            double w = Math.sqrt(1 - E2 * sinB * sinB);
            double n = A / w;
            double m = A * (1 - E2) / (w * w * w);
            double y2 = y * y;

            double b = bf - t / (2 * m * n) * y2
                    + t / (24 * m * n * n * n) * (5 + 3 * t2 + eta2 - 9 * eta2 * t2) * y2 * y2
                    - t / (720 * m * Math.pow(n, 5)) * (61 + 90 * t2 + 45 * t4) * y2 * y2 * y2;
            double l = y / (n * cosB)
                    - (1 + 2 * t2 + eta2) / (6 * n * n * n * cosB) * y2 * y
                    + (5 + 28 * t2 + 24 * t4 + 6 * eta2 + 8 * eta2 * t2) / (120 * Math.pow(n, 5) * cosB) * y2 * y2 * y;
            return new double[]{Math.toDegrees(b), centralMeridian + Math.toDegrees(l)};
        }
    }

    // ---------------------------------------------------------------- files and network

    /**
     * Full URL of a file path returned by the server: absolute URLs stay as they are, others
     * are joined to the backend base URL with exactly one slash.
     */
    public static String getPicFullPath(String path) {
        if (path == null) {
            return "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String base = getBaseUrl();
        String relative = path.replaceAll("/{2,}", "/");
        while (relative.startsWith("/")) {
            relative = relative.substring(1);
        }
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        return base + relative;
    }

    /**
     * The backend base URL: the user's "custom_link" when set, else UserModel's built-in host.
     */
    private static String getBaseUrl() {
        String customLink = (String) MySharedPreference.get("custom_link", "");
        if (!TextUtils.isEmpty(customLink)) {
            return customLink;
        }
        try {
            Field field = UserModel.class.getDeclaredField("HOST_LORVOTRO");
            field.setAccessible(true);
            return (String) field.get(null);
        } catch (ReflectiveOperationException e) {
            return "";
        }
    }

    /**
     * Multipart "file" part of a local file, or null when the file does not exist.
     */
    public static MultipartBody.Part getMultipartBody(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        String type = mimeTypeOf(file.getName());
        RequestBody requestBody = RequestBody.create(MediaType.parse(type), file);
        return MultipartBody.Part.createFormData("file", file.getName(), requestBody);
    }

    private static String mimeTypeOf(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".pdf")) {
            return "application/pdf";
        }
        return "multipart/form-data";
    }

    /**
     * Writes a downloaded body to path (replacing any old file), then reports the path; an
     * error status, empty body or write failure reports "下载错误". Runs on the caller's
     * thread.
     */
    public static void writeResponseToDisk(String path, Response<ResponseBody> response, ApiCallBack callBack) {
        ResponseBody body = response == null ? null : response.body();
        if (response == null || !response.isSuccessful() || body == null) {
            if (callBack != null) {
                callBack.onFailed("下载错误");
            }
            return;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        File temp = new File(path + ".part");
        try (InputStream inputStream = body.byteStream();
             OutputStream outputStream = new FileOutputStream(temp)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
        } catch (IOException e) {
            temp.delete();
            if (callBack != null) {
                callBack.onFailed("下载错误");
            }
            return;
        } finally {
            body.close();
        }
        if (file.exists()) {
            file.delete();
        }
        if (!temp.renameTo(file)) {
            temp.delete();
            if (callBack != null) {
                callBack.onFailed("下载错误");
            }
            return;
        }
        if (callBack != null) {
            callBack.onSuccessful(file.getAbsolutePath());
        }
    }
}
