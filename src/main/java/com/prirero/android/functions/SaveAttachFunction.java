/*
 * Runs a configured save-with-attachment action on a background task. It fetches a JSON document
 * with GET, merges templated body fields into it and writes it back with PUT, then PUTs a local
 * file under a URL built from the PUT reply. URL, header and body values are Mustache templates
 * rendered against one shared RenderValues. That same object collects the GET status, message,
 * headers and body, so later templates and follow-up functions can read them. On each outcome, the
 * configured events whose "event" field matches are turned into functions through FunctionFactory
 * and run against the same fragment; the error path first runs a reflective check whose results
 * are cached in static fields.
 */
package com.prirero.android.functions;

import android.content.Context;
import android.graphics.Color;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.utils.ObjectMapperFactory;
import com.prirero.android.utils.RenderValues;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.PrireRoApplication;
import repackaged.VoidAsyncTask;
import o.ClassResolver;
import o.DecoderState;
import o.FunctionFactory;
import o.ServiceLocator;
import o.AppLogger;
import o.MustacheHelper;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SaveAttachFunction extends PrireRoFunction{
    protected static final PrireRoApplication mApp = PrireRoApplication.instance;
    /**
     * Tag passed to AppLogger.log when the error path reports a failed save.
     */
    protected static final String TAG = SaveAttachFunction.class.getSimpleName();

    /**
     * Reads url, headers, body, attach and events once on the calling thread, then starts the
     * background task. Only the URL is rendered here, against a still-empty RenderValues; header
     * and body templates are rendered later, inside doInBackground.
     */
    @Override
    public void execute(final Fragment frg) {
        AppLogger.debug("[Couch removal] - execute",new Object[]{});
        // Shared by doInBackground, onError and executeEvents, so values put during the requests
        // are visible to event targets and error templates.
        final RenderValues rv = new RenderValues();
        Map<String, Object> parameters = getParameters();
        final String url = MustacheHelper.render((String) parameters.get("url"), rv);
        // headers and body are optional, since both are null-checked before use; attach must
        // supply "name" and "filepath" for the upload step.
        final Map headers = (Map) parameters.get("headers");
        final Map body = (Map) parameters.get("body");
        final Map attach = (Map) parameters.get("attach");
        final List events = (List) parameters.get("");

        new VoidAsyncTask() {
            public static final byte[] methodTable = {};
            public static final int decodeSeed = 202;
            public static final byte[] decodeTable = {};
            public static final int decodeKey = 239;
            private static byte[] decodeNameTable = {};
            public static final int decodeLimit = 216;
            private static char decodeChar = '\u0f82';
            private static long decodeMask = -4888952825676755070L;
            private static int decodeShift = 148583452;

            @Override
            public void doInBackground() throws Exception {

                // Every request below blocks on execute(), and any exception thrown here leaves
                // doInBackground unhandled. That includes a malformed URL, an I/O error, a JSON
                // parse error or a rejected status.
                ObjectMapper objectMapper = ObjectMapperFactory.getObjectMapper();
                OkHttpClient client = ServiceLocator.httpClient();
                // Holds the rendered header pairs alongside the builder that actually feeds the
                // requests.
                final Map<String, String> expandedHeaders = new HashMap();
                Headers.Builder headersBuilder = new Headers.Builder();
                if (headers != null) {
                    for (Object o1 : headers.entrySet()) {
                        Map.Entry<String, String> entry = (Map.Entry<String, String>) o1;
                        String key = MustacheHelper.render(entry.getKey(), rv);
                        String value = MustacheHelper.render(entry.getValue(), rv);
                        expandedHeaders.put(key, value);
                        // Headers.Builder.add appends rather than replaces, so two template keys
                        // that render to the same name both end up in the request.
                        headersBuilder.add(key, value);
                    }
                }

                // new URL throws MalformedURLException if the rendered template does not form a
                // valid absolute URL.
                URL mUrl = new URL(url);
                // Added after the custom headers and kept in the same builder, so the GET, the
                // document PUT and the attachment PUT all carry this header.
                headersBuilder.add("Content-Type", "application/json");

                Request httpRequest = new Request.Builder()
                        .url(mUrl)
                        .headers(headersBuilder.build())
                        .get()
                        .build();
                // The first request reads the current document so that the update below merges
                // into it instead of replacing it.
                Response response = client.newCall(httpRequest).execute();
                // string() reads the whole body into memory and closes it, so the body cannot be
                // read a second time.
                String getResponseBody = response.body().string();

                int responseCode = response.code();
                Map<String, String> getResponseHeaders = new HashMap();
                // response.header(name) returns the last value for that name, so a header sent
                // several times keeps only its final value here.
                for (String s : response.headers().names()) {
                    getResponseHeaders.put(s, response.header(s));
                }
                // These four keys make the GET outcome available to later templates; for example,
                // a body value "{{status_code}}" renders as the numeric code.
                rv.put("status_code", responseCode);
                rv.put("localized_status_code", response.message());
                rv.put("headers", getResponseHeaders);
                rv.put("body", getResponseBody);
                Map docData;

                // Codes 200 to 399 count as valid. For example, 404 takes the first branch and
                // starts from an empty map, so the PUT then sends only the rendered body fields.
                boolean isInvalidResponseCode = responseCode < 200 || responseCode >= 400;
                if (isInvalidResponseCode) {
                    rv.put("error", getResponseBody);
                    docData = new HashMap();
                } else {
                    // readValue fails if a successful reply is not a JSON object, which aborts the
                    // task before any write.
                    docData = objectMapper.readValue(getResponseBody, Map.class);
                }
                //Updating data
                if (body != null) {
                    for (Object o : body.entrySet()) {
                        Map.Entry<String, String> entry = (Map.Entry<String, String>) o;
                        String key = MustacheHelper.render(entry.getKey(), rv);
                        String value = MustacheHelper.render(entry.getValue(), rv);
                        // Rendered fields overwrite existing keys of the fetched document, and
                        // each value is stored as a string even when it renders to a number.
                        docData.put(key, value);
                    }
                }
                // The merged map is serialised once and sent with a PUT to the same URL string the
                // GET used.
                String putDocBody = objectMapper.writeValueAsString(docData);
                final Request.Builder builder = new Request.Builder()
                        .url(url)
                        .headers(headersBuilder.build())
                        .put(RequestBody.create(MediaType.parse("application/json"), putDocBody));
                Response putDocResponse = client.newCall(builder.build()).execute();

                int putDocResponseCode = putDocResponse.code();
                // Uses the same 200–399 rule as the GET; any other code aborts before the
                // attachment is sent.
                boolean isPutDocFailed = putDocResponseCode < 200 || putDocResponseCode >= 400;
                if (isPutDocFailed) {
                    throw new Exception("Failed to PUT doc: " + putDocResponseCode + ", remote url: " + mUrl);
                }
                // The PUT reply is parsed as a JSON map; both the flag and the suffix below are
                // read from it.
                Map putDocResponseBody = objectMapper.readValue(putDocResponse.body().byteStream(), Map.class);

                // The reply must hold a Boolean true; a false value aborts with a generic error
                // before the upload.
                if (!(Boolean) putDocResponseBody.get("")) {
                    throw new Exception("Server replied non-ok status");
                }


                // Taken from the PUT reply and appended right after the attachment name when the
                // upload URL is built.
                String urlSuffix = (String) putDocResponseBody.get("");
                //Attaching a file to the document (Second PUT doc)
                String attachPutDocUrl = url + "/" + attach.get("name") + "" + urlSuffix;
                // File does not check existence; a missing or unreadable path only fails when the
                // request body is streamed during execute().
                String filepath = (String) attach.get("filepath");
                File file = new File(filepath);

                //Building a PUT request to attach the new file

                final Request attachmentRequest = new Request.Builder()
                        .url(attachPutDocUrl)
                        .headers(headersBuilder.build())
                        .put(RequestBody.create(MediaType.parse("image/jpeg"), file))
                        .build();
                // The file is sent with media type image/jpeg whatever its real content, over the
                // same header set as the earlier requests.
                Response putAttachmentDocResponse = client.newCall(attachmentRequest).execute();

                int statusAttach = putAttachmentDocResponse.code();

                // A status outside 200–399 aborts the task; returning normally here is the only
                // way the whole sequence counts as done.
                if (statusAttach < 200 || statusAttach >= 400) {
                    throw new Exception("Failed to PUT attachment: " + statusAttach + ", remote url: " + attachPutDocUrl);
                }
            }// End doInBackground

            @Override
            public void onError(Throwable e) {
                // Wraps the whole handler so that any Throwable, including causes rethrown from
                // reflective calls, leaves through sneakyThrow as an undeclared exception.
                try {
                    Object[] checkResults;
                    // The cached block fills checkResults in one of two ways: from a static holder
                    // field when a recent stamp exists, or by computing fresh results and storing
                    // both the results and a time stamp.
                    cached:
                    {
                        // Cached results are reused unless they are missing or older than about two seconds
                        refresh:
                        {
                            try {
                                // Reads the last check stamp from a static long field on a class
                                // found through ClassResolver; -1 means no stamp yet and forces a
                                // fresh computation.
                                long lastCheckTime = ((Class) ClassResolver.resolve((char) (55315
                                        - (ViewConfiguration.getDoubleTapTimeout() >> 16)),
                                        11 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                        ExpandableListView.getPackedPositionChild(0L) + 102))
                                        .getField(decodeNameA((byte) decodeTable[18], (byte) decodeTable[6], (byte) decodeTable[18])).getLong(null);
                                if (lastCheckTime == -1L) {
                                    break refresh;
                                }
                                // The window is the stamp plus 2002 in the clock's own units. For
                                // example, a stamp of 10000 gives 12002, and a clock reading of
                                // 12003 forces a refresh.
                                long expiryTime = lastCheckTime + 2002L;
                                long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                // Signum of the key timeout minus one, used as the seed for
                                // decodeString.
                                int clockClassSeed = (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) - 1;
                                char[] clockClassInput = {};
                                char[] clockClassCarry = {};
                                char[] clockClassState = {};
                                char clockClassMask = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                                Object[] clockClassName = new Object[1];
                                // decodeString returns its text through the one-element array,
                                // which is then used as a class name.
                                decodeString(clockClassSeed, clockClassInput, clockClassCarry, clockClassState, clockClassMask, clockClassName);
                                Class<?> clockClass = Class.forName((String) clockClassName[0]);
                                int clockMethodSeed = -285769440 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                char[] clockMethodInput = {};
                                char[] clockMethodCarry = {};
                                char[] clockMethodState = {};
                                char clockMethodMask = (char) (View.resolveSize(0, 0) + 17362);
                                Object[] clockMethodName = new Object[1];
                                decodeString(clockMethodSeed, clockMethodInput, clockMethodCarry, clockMethodState, clockMethodMask, clockMethodName);
                                // A clock reading past the expiry leaves the refresh block to
                                // recompute; otherwise control falls through to the cached read.
                                if (expiryTime < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue()) {
                                    break refresh;
                                }
                            } catch (Exception ex) {
                                // Any reflective failure in the freshness check becomes a bare
                                // RuntimeException, and the original cause is dropped.
                                throw new RuntimeException();
                            }
                            Class cacheClass = (Class) ClassResolver.resolve((char) ((android.os.Process.myPid() >> 22) + 55315),
                                    TextUtils.indexOf("", '0', 0, 0) + 12, 101 - View.MeasureSpec.getMode(0));
                            byte[] cacheTable = decodeTable;
                            // Fast path: reuses the stored results array and skips every
                            // reflective computation below.
                            checkResults = (Object[]) cacheClass.getField(decodeNameA((byte) cacheTable[6], (byte) cacheTable[18], (byte) cacheTable[6])).get(null);
                            break cached;
                        }
                        int contextClassSeed = -16777216 - Color.rgb(0, 0, 0);
                        char[] contextClassInput = {};
                        char[] contextClassCarry = {};
                        char[] contextClassState = {};
                        char contextClassMask = (char) (14417 - TextUtils.getCapsMode("", 0, 0));
                        Object[] contextClassName = new Object[1];
                        decodeString(contextClassSeed, contextClassInput, contextClassCarry, contextClassState, contextClassMask, contextClassName);
                        Class<?> contextClass = Class.forName((String) contextClassName[0]);
                        int contextMethodSeed = android.os.Process.myPid() >> 22;
                        char[] contextMethodInput = {};
                        char[] contextMethodCarry = {};
                        char[] contextMethodState = {};
                        char contextMethodMask = (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 24137);
                        Object[] contextMethodName = new Object[1];
                        decodeString(contextMethodSeed, contextMethodInput, contextMethodCarry, contextMethodState, contextMethodMask, contextMethodName);
                        // A Context is obtained by invoking a static no-argument method on a class
                        // whose name is decoded just above.
                        Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                        // Switches to the application context so the check below does not hold
                        // this particular context.
                        if (context != null) {
                            context = context.getApplicationContext();
                        }
                        // With no context the check is skipped, and the failure is reported the
                        // same way as in the normal tail of the handler.
                        if (context == null) {
                            AppLogger.log(SaveAttachFunction.TAG, "Unable to save attachment", e);
                            rv.put("error", e.getMessage());
                            executeEvents("failure");
                            return;
                        }
                        int checkKey;
                        try {
                            // Passes this task instance to a static method that returns the int
                            // key used as the second check argument.
                            Object[] keyArgs = {this};
                            byte keyClassLength = (byte) decodeNameTable[25];
                            byte keyClassValue = (byte) decodeNameTable[25];
                            Object[] keyClassName = new Object[1];
                            decodeNameC(keyClassLength, (byte) (keyClassLength | 0x25), keyClassValue, keyClassName);
                            Class<?> keyClass = Class.forName((String) keyClassName[0]);
                            byte keyMethodLength = (byte) decodeNameTable[25];
                            byte keyMethodIndex = (byte) -decodeNameTable[35];
                            byte keyMethodValue = (byte) decodeNameTable[9];
                            Object[] keyMethodName = new Object[1];
                            decodeNameC(keyMethodLength, keyMethodIndex, keyMethodValue, keyMethodName);
                            checkKey = (Integer) keyClass.getMethod((String) keyMethodName[0], Object.class).invoke(null, keyArgs);
                        } catch (Throwable ex) {
                            // Reflection wraps target exceptions; unwrapping the cause rethrows
                            // the invoked method's own exception rather than the wrapper.
                            Throwable cause = ex.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw ex;
                        }
                        try {
                            // The argument order context, key, 4 must match parameterTypes
                            // (Context-typed, int, int) built below, or getMethod or invoke fails.
                            Object[] checkArgs = new Object[3];
                            checkArgs[2] = 4;
                            checkArgs[1] = checkKey;
                            checkArgs[0] = context;
                            byte checkClassIndex = (byte) methodTable[6];
                            byte checkClassLength = (byte) methodTable[18];
                            Class<?> checkClass = Class.forName(decodeNameB(checkClassIndex, checkClassLength, (byte) checkClassLength));
                            byte checkMethodIndex = (byte) methodTable[18];
                            byte checkMethodLength = (byte) methodTable[6];
                            String checkMethodName = decodeNameB(checkMethodIndex, checkMethodLength, (byte) checkMethodLength);
                            Class[] parameterTypes = new Class[3];
                            byte contextTypeLength = (byte) decodeNameTable[9];
                            byte contextTypeIndex = (byte) decodeNameTable[25];
                            byte contextTypeValue = (byte) -decodeNameTable[32];
                            Object[] contextTypeName = new Object[1];
                            decodeNameC(contextTypeLength, contextTypeIndex, contextTypeValue, contextTypeName);
                            parameterTypes[0] = Class.forName((String) contextTypeName[0]);
                            parameterTypes[1] = int.class;
                            parameterTypes[2] = int.class;
                            // The returned array must hold int arrays at indexes 0 and 1, because
                            // their first elements are compared after the block.
                            checkResults = (Object[]) checkClass.getMethod(checkMethodName, parameterTypes).invoke(null, checkArgs);
                        } catch (Throwable ex) {
                            Throwable cause = ex.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw ex;
                        }
                        Class resultsClass = (Class) ClassResolver.resolve((char) (55315 - View.combineMeasuredStates(0, 0)),
                                (ViewConfiguration.getWindowTouchSlop() >> 8) + 11,
                                KeyEvent.normalizeMetaState(0) + 101);
                        byte[] resultsTable = decodeTable;
                        // Stores the fresh results in the static holder that the fast path reads.
                        resultsClass.getField(decodeNameA((byte) resultsTable[6], (byte) resultsTable[18], (byte) resultsTable[6])).set(null, checkResults);
                        long checkTime;
                        try {
                            int timeClassSeed = ViewConfiguration.getKeyRepeatDelay() >> 16;
                            char[] timeClassInput = {};
                            char[] timeClassCarry = {};
                            char[] timeClassState = {};
                            char timeClassMask = (char) (TextUtils.lastIndexOf("", '0', 0) + 1);
                            Object[] timeClassName = new Object[1];
                            decodeString(timeClassSeed, timeClassInput, timeClassCarry, timeClassState, timeClassMask, timeClassName);
                            Class<?> timeClass = Class.forName((String) timeClassName[0]);
                            int timeMethodSeed = -285769440 - View.resolveSize(0, 0);
                            char[] timeMethodInput = {};
                            char[] timeMethodCarry = {};
                            char[] timeMethodState = {};
                            char timeMethodMask = (char) (AndroidCharacter.getMirror('0') + 17314);
                            Object[] timeMethodName = new Object[1];
                            decodeString(timeMethodSeed, timeMethodInput, timeMethodCarry, timeMethodState, timeMethodMask, timeMethodName);
                            // Reads the current clock value through a method found by name, the
                            // same way the freshness check does.
                            checkTime = ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue();
                        } catch (Exception ex) {
                            throw new RuntimeException();
                        }
                        Long boxedCheckTime = checkTime;
                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        Class timeHolderClass = (Class) ClassResolver.resolve((char) ((packedPosition < 0L ? -1
                                : packedPosition == 0L ? 0 : 1) + 55316), 11 - Gravity.getAbsoluteGravity(0, 0),
                                ExpandableListView.getPackedPositionType(0L) + 101);
                        byte[] timeTable = decodeTable;
                        // Stamps the holder with the new time, so a later error within the window
                        // reuses these results.
                        timeHolderClass.getField(decodeNameA((byte) timeTable[18], (byte) timeTable[6], (byte) timeTable[18])).set(null, boxedCheckTime);
                    }
                    // Only the first element of each int array takes part in the comparison.
                    int expected = ((int[]) checkResults[1])[0];
                    int actual = ((int[]) checkResults[0])[0];
                    // Mismatching results end in a deliberate crash
                    if (actual != expected) {
                        // Two static methods, looked up by name on resolved classes, each receive
                        // the results array, and their return values are collected in order.
                        List reports = new ArrayList<>();
                        Object firstReport;
                        try {
                            Object[] reportArgs = {checkResults};
                            firstReport = ((Class) ClassResolver.resolve((char) (ViewConfiguration.getPressedStateDuration() >> 16),
                                    31 - TextUtils.getOffsetAfter("", 0), 944 - Color.green(0)))
                                    .getMethod("IconCompatParcelizer", Object[].class).invoke(null, reportArgs);
                        } catch (Throwable ex) {
                            Throwable cause = ex.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw ex;
                        }
                        reports.add(firstReport);
                        Object secondReport;
                        try {
                            Object[] reportArgs = {checkResults};
                            secondReport = ((Class) ClassResolver.resolve((char) View.getDefaultSize(0, 0),
                                    30 - TextUtils.indexOf("", '0'), 943 - TextUtils.indexOf("", '0', 0)))
                                    .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
                        } catch (Throwable ex) {
                            Throwable cause = ex.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw ex;
                        }
                        reports.add(secondReport);
                        // For any actual value, the computed index below is -1: actual times
                        // actual-1 is always even. For example, 3*2%2-1 = -1. So the array access
                        // throws before Toast.makeText runs; an actual of 0 also fails on the
                        // write at index -1, and a negative actual fails on the allocation.
                        int[] crashArray = new int[actual];
                        int lastIndex = actual - 1;
                        crashArray[lastIndex] = 1;
                        Toast.makeText(null, crashArray[actual * lastIndex % 2 - 1], 1).show();
                    }
                    // Normal failure tail: logs the original error, puts its message under "error"
                    // for templates, then runs the failure events.
                    AppLogger.log(SaveAttachFunction.TAG, "Unable to save attachment", e);
                    rv.put("error", e.getMessage());
                    executeEvents("failure");
                } catch (Throwable undeclared) {
                    // sneakyThrow never returns, since it throws; the throw keyword only satisfies
                    // the compiler's flow checks.
                    throw sneakyThrow(undeclared);
                }
            }

            @Override
            public void onSuccess() {
                // Runs only the events whose "event" field equals "success", ignoring case.
                executeEvents("success");
            }

            protected void executeEvents(String status) {
                // Events run in list order, and each matching one creates and executes a new
                // function on the same fragment. Because the target is rendered with rv, GET
                // results or the error message can choose which function runs.
                for (Object event1 : events) {
                    Map<String, String> event = (Map<String, String>) event1;
                    String eventCondition = event.get("event");
                    // Entries without an "event" key are skipped, and the match ignores case, so
                    // "Failure" also matches "failure".
                    if (eventCondition != null && eventCondition.equalsIgnoreCase(status)) {
                        String target = MustacheHelper.render(event.get("target"), rv);
                        FunctionFactory.fromTarget(target).create().execute(frg);
                    }
                }
            }

            // Decodes an obfuscated identifier from the given character tables
            private static void decodeString(final int seed, final char[] input, final char[] carrySeed, final char[] stateSeed, char mask, final Object[] result) {
                // Clones both seed arrays before changing them, so the shared static inputs stay
                // the same across calls.
                final DecoderState state = new DecoderState();
                final char[] values = (char[]) stateSeed.clone();
                final char[] carries = (char[]) carrySeed.clone();
                values[0] ^= mask;
                carries[2] += (char) seed;

                final int length = input.length;
                final char[] output = new char[length];

                // Each step updates a four-slot generator. For example, step 0 reads carry slot 2,
                // writes slot 3, and produces one output character.
                for (state.index = 0; state.index < length; state.index++) {
                    final int carryIndex = (state.index + 2) % 4;
                    final int targetIndex = (state.index + 3) % 4;
                    // New value is (previous value * 32718 + carry) mod 65535, and the matching
                    // quotient becomes the next carry.
                    state.value = (char) ((values[state.index % 4] * 32718 + carries[carryIndex]) % 65535);
                    carries[targetIndex] = (char) ((values[targetIndex] * 32718 + carries[carryIndex]) / 65535);
                    values[targetIndex] = state.value;
                    // Each output character is the generator value XOR the input character XOR
                    // three static fields, each first XORed with the same 64-bit constant.
                    output[state.index] = (char) (int) (values[targetIndex] ^ input[state.index] ^ (decodeMask ^ 0xBC26F34ECDE50F82L)
                            ^ (int) (decodeShift ^ 0xBC26F34ECDE50F82L) ^ (char) (int) (decodeChar ^ 0xBC26F34ECDE50F82L));
                }
                result[0] = new String(output);
            }


            // Decodes an obfuscated identifier from decodeTable
            private static String decodeNameA(final short lengthSeed, final short indexSeed, final short valueSeed) {
                // Output length is 31 - 3*lengthSeed. For example, lengthSeed 2 gives 25 bytes,
                // and decodeTable is read starting at index indexSeed*27 + 4.
                int value = valueSeed * 17 + 65;
                int length = 31 - lengthSeed * 3;
                int index = indexSeed * 27 + 4;
                byte[] table = decodeTable;
                byte[] output = new byte[length];
                int last = length - 1;
                int position;
                // The null-table branch shifts the starting index and value. With a table present,
                // decoding starts at position 0 with the initial value unchanged.
                if (table == null) {
                    position = 0;
                    value = index++ + value + 2;
                } else {
                    position = 0;
                }
                while (true) {
                    // Each later byte equals the previous byte plus the next table byte plus 2,
                    // and the loop returns once the last position is written.
                    output[position] = (byte) value;
                    if (position == last) {
                        // The String(byte[], int) constructor sets each char to the byte's low
                        // eight bits with a high byte of zero.
                        return new String(output, 0);
                    }
                    byte next = table[index];
                    position++;
                    index++;
                    value = value + next + 2;
                }
            }


            // Decodes an obfuscated identifier from methodTable
            private static String decodeNameB(final int indexSeed, final short lengthSeed, final int valueSeed) {
                // Output length is 48 - 20*lengthSeed (lengthSeed 2 gives 8), and the first byte
                // is 99 - 17*valueSeed.
                int index = indexSeed * 27 + 4;
                int length = 48 - lengthSeed * 20;
                int value = 99 - valueSeed * 17;
                byte[] table = methodTable;
                byte[] output = new byte[length];
                decode:
                {
                    int position;
                    int delta;
                    if (table == null) {
                        position = 0;
                        delta = index;
                    } else {
                        int first = 0;
                        position = first + 1;
                        output[first] = (byte) value;
                        if (position == length) {
                            break decode;
                        }
                        delta = table[index];
                    }
                    while (true) {
                        index++;
                        // Each later byte equals the previous byte minus the current table byte
                        // plus 3.
                        value = value + -delta + 3;
                        int current = position;
                        position = current + 1;
                        output[current] = (byte) value;
                        if (position == length) {
                            break;
                        }
                        delta = table[index];
                    }
                }
                return new String(output, 0);
            }

            // Decodes an obfuscated identifier from decodeNameTable
            private static void decodeNameC(final short lengthSeed, final byte indexSeed, final int valueSeed, final Object[] result) {
                // Output length is 7*lengthSeed + 16, the first byte is 106 - valueSeed, and
                // decodeNameTable is read from indexSeed + 4.
                int index = indexSeed + 4;
                byte[] table = decodeNameTable;
                int value = 106 - valueSeed;
                int length = lengthSeed * 7 + 16;
                byte[] output = new byte[length];
                int position;
                if (table == null) {
                    int nextIndex = index;
                    nextIndex++;
                    position = 0;
                    value = value - index - 4;
                    index = nextIndex;
                } else {
                    position = 0;
                }
                while (true) {
                    output[position] = (byte) value;
                    if (++position == length) {
                        result[0] = new String(output, 0);
                        return;
                    }
                    byte next = table[index];
                    index++;
                    // Each later byte equals the previous byte minus the next table byte minus 4,
                    // and the result goes back through result[0].
                    value = value - next - 4;
                }
            }

            // Rethrows a checked throwable without declaring it
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // The cast to T is erased at runtime, so a checked Throwable is rethrown unchanged
                // without a throws clause. The RuntimeException return type lets callers write
                // throw sneakyThrow(e).
                throw (T) thrown;
            }
        }.execute();
    }
}
