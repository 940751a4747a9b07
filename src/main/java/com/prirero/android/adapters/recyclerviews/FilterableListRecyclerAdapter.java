/*
 * Keeps the rows that a RecyclerView shows as a separate list, derived from the full list held by
 * the parent adapter. The rows are narrowed first by the selected filter choices and then by a
 * text search. Both search and filter rebuild filteredList through refreshList and then notify the
 * view, while addAll and clear keep filteredList in step with the full list. A search starts from
 * the filtered rows, so it respects the current filters; a filter call restarts from the full
 * list, which drops any earlier search result. Before it filters, filterValues runs a reflective
 * check whose values are cached with a time stamp. Static helpers turn byte tables into the
 * strings used for those reflective lookups.
 */
package com.prirero.android.adapters.recyclerviews;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

import com.prirero.android.models.Filter;
import com.prirero.android.models.FilterSettings;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.models.navdoc.SearchableAndFilterableNavDoc;
import com.prirero.android.patched.ArrayMap;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.utils.RenderValues;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import o.ClassResolver;
import o.DecodeState;
import o.RowInflater;
import o.MustacheHelper;
import helpers.TextNormalizer;

public class FilterableListRecyclerAdapter<ND extends SearchableAndFilterableNavDoc> extends ListRecyclerAdapter<ND, RowInflater.RowHolder, BaseRowInfo> {
    /**
     * Stays null until filter is called; while it is null, getFilteredList hands back the full
     * list with no filtering.
     */
    private FiltersDocument currentFilters;
    /**
     * Backs getVisibleList. The shown code refills it in place rather than replacing it, so the
     * object the view reads stays the same.
     */
    protected List<BaseRowInfo> filteredList;
    /**
     * Static tables and integers read only by the three decode helpers below. decodeMember XORs
     * tableIndex, readIndex and keyOffset with a fixed mask before using them.
     */
    public static final byte[] byteLookupTable = {};
    public static final int seedByte = 217;
    public static final int lookupOffset = 68;
    private static short[] shortTable;
    private static byte[] decodeBytes = {};
    private static int tableIndex = 695327373;
    private static byte[] writeTable = {};
    private static int readIndex = -1669894174;
    private static int keyOffset = -42014728;

    @Override
    public void onViewRecycled(RowInflater.RowHolder holder) {
        super.onViewRecycled(holder);

        // Some row layouts have no image view; those holders need no image cleanup.
        if (holder.image == null) {
            return;
        }

        // Clearing both the background and the bitmap stops a reused holder from briefly showing
        // the previous row's picture, and drops its reference to that bitmap.
        holder.image.setBackground(null);
        holder.image.setImageBitmap(null);
    }

    public FilterableListRecyclerAdapter(ND navDoc) {
        super(navDoc);
        this.filteredList = new ArrayList();
    }


    @Override
    public List<BaseRowInfo> getVisibleList() {
        return this.filteredList;
    }

    /**
     * The query must be non-null. An empty query shows every row that passes the current filters.
     */
    public void search(String query) {
        List<BaseRowInfo> filteredList = getFilteredList();
        if (query.isEmpty()) {
            refreshList(filteredList);
        } else {
            // The row template comes from the nav document and is rendered for each row inside
            // match.
            refreshList(searchValues(filteredList, query.toLowerCase(), ((SearchableAndFilterableNavDoc) this.navDoc).getSearchTemplate()));
        }
        // The whole visible list may have been replaced, so a full data-set change is signalled
        // rather than item-level updates.
        notifyDataSetChanged();
    }

    public void filter(FiltersDocument filtersDocument) {
        // The filters are kept so that later search calls start from the same filtered rows.
        this.currentFilters = filtersDocument;
        refreshList(getFilteredList());
        notifyDataSetChanged();
    }

    private List<BaseRowInfo> getFilteredList() {
        // With no filters, this returns the parent's list object itself. refreshList only copies
        // from it, so the full list is never changed here.
        return this.currentFilters == null ? this.list : filterValues(this.list, this.currentFilters, ((SearchableAndFilterableNavDoc) this.navDoc).getFilterSettings());
    }

    @Override
    public void addAll(List<BaseRowInfo> list) {
        // New rows are appended to the visible list as they are, without the current filters or
        // search applied. They are narrowed only on the next filter or search call.
        super.addAll(list);
        this.filteredList.addAll(list);
    }

    @Override
    public void clear() {
        super.clear();
        this.filteredList.clear();
    }

    protected void refreshList(List<BaseRowInfo> list) {
        // The argument must not be filteredList itself, because clearing first would empty it
        // before the copy.
        this.filteredList.clear();
        getVisibleList().addAll(list);
    }

    /**
     * Keeps the matching rows in their original order. An empty input list gives an empty result.
     */
    private List<BaseRowInfo> searchValues(List<BaseRowInfo> list, String query, String template) {
        List<BaseRowInfo> list2 = new ArrayList<>();
        String searchString = query.toLowerCase();
        for (int i = 0; i < list.size(); i++) {
            BaseRowInfo baseRowInfo = list.get(i);
            if (match(baseRowInfo.renderValues, searchString, template)) {
                list2.add(baseRowInfo);
            }
        }
        return list2;
    }

    protected boolean match(RenderValues renderValues, String searchString, String template) {
        // The row's rendered template text is lowercased and normalized, and the row matches when
        // that text contains the normalized query as a substring. For example, a row rendering
        // "Main Street 4" becomes "main street 4" before the test, and a query of "street" is then
        // checked against it.
        return TextNormalizer.normalize(MustacheHelper.render(template, renderValues).toLowerCase()).contains(TextNormalizer.normalize(replaceSpecialCharacters(searchString)));
    }

    private String replaceSpecialCharacters(String str) {
        return str.replaceAll("", "");
    }

    /**
     * Returns either the caller's list unchanged or a new, narrowed copy. Each selected filter
     * narrows the result further, so separate filters combine with AND.
     */
    private List<BaseRowInfo> filterValues(List<BaseRowInfo> objects, FiltersDocument filtersDocument, List<FilterSettings> list) {
        try {
            // Integrity check: reuses the cached check values unless the stored time is unset or stale,
            // otherwise recomputes them and stores them together with the current time.
            Object[] checkValues;
            // Leaving the refresh block jumps to the recompute steps that follow it; leaving
            // checked skips them and goes straight to the comparison.
            checked: {
                refresh: {
                    try {
                        char classKey = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        int classLength = 18 - KeyEvent.normalizeMetaState(0);
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        // Reads the stored check time from a static long field found by
                        // reflection. The class and field names are produced at run time.
                        long lastCheck = ((Class) ClassResolver.resolve(classKey, classLength,
                                (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 82))
                                .getField(decodeName((byte) (byteLookupTable[14] - 1), (byte) byteLookupTable[20], (byte) byteLookupTable[36])).getLong(null);
                        if (lastCheck == -1L) {
                            break refresh;
                        }
                        // The cached values stay valid while the current clock reading is no more
                        // than 2025 above the stored time.
                        long nextCheck = lastCheck + 2025L;
                        byte nameKey = (byte) (3 - View.MeasureSpec.getSize(0));
                        float pointLength = PointF.length(0.0F, 0.0F);
                        int nameIndex = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 1257851605;
                        int nameSeed = -1628014589 - (ViewConfiguration.getPressedStateDuration() >> 16);
                        int nameLength = View.combineMeasuredStates(0, 0) - 69;
                        float complexToFloat = TypedValue.complexToFloat(0);
                        short nameShift = (short) (17 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                        Object[] className = new Object[1];
                        decodeMember(nameKey, nameIndex, nameSeed, nameLength, nameShift, className);
                        Class<?> clockClass = Class.forName((String) className[0]);
                        byte methodKey = (byte) (49 - MotionEvent.axisFromString(""));
                        int methodIndex = Gravity.getAbsoluteGravity(0, 0) + 1257851627;
                        int methodSeed = View.MeasureSpec.makeMeasureSpec(0, 0) - 1628014585;
                        int methodLength = -70 - TextUtils.lastIndexOf("", '0');
                        short methodShift = (short) (Color.rgb(0, 0, 0) + 16777142);
                        Object[] methodName = new Object[1];
                        decodeMember(methodKey, methodIndex, methodSeed, methodLength, methodShift, methodName);
                        // The clock is read by invoking a static no-argument method whose class
                        // and method names are decoded above. The result is unboxed from Long.
                        if (nextCheck < ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any failure while reading the stored time or the clock becomes a
                        // RuntimeException with no message and no cause.
                        throw new RuntimeException();
                    }
                    char cacheKey = (char) View.combineMeasuredStates(0, 0);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    Class cacheClass = (Class) ClassResolver.resolve(cacheKey,
                            (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 18,
                            (ViewConfiguration.getWindowTouchSlop() >> 8) + 83);
                    byte[] table = byteLookupTable;
                    byte fieldKey = (byte) table[9];
                    byte fieldSeed = (byte) table[15];
                    // Cache hit: the check values are read from a static Object[] field found by
                    // reflection.
                    checkValues = (Object[]) cacheClass.getField(decodeName(fieldKey, fieldSeed, (byte) fieldSeed)).get(null);
                    break checked;
                }
                // Recompute path: a check code is obtained for this adapter, turned into a fresh
                // values array, stored in the cache field, and then stamped with the current time.
                int checkCode;
                try {
                    Object[] args = {this};
                    byte classKey = (byte) (decodeBytes[5] - 1);
                    byte classSeed = (byte) classKey;
                    Object[] className = new Object[1];
                    decodeToArray(classKey, classSeed, (byte) classSeed, className);
                    Class<?> checkClass = Class.forName((String) className[0]);
                    byte methodKey = (byte) decodeBytes[5];
                    byte methodShift = (byte) decodeBytes[5];
                    Object[] methodName = new Object[1];
                    decodeToArray(methodKey, (byte) (methodKey - 1), methodShift, methodName);
                    // Invokes a static method that takes one Object argument, passing this
                    // adapter, and unboxes the Integer it returns.
                    checkCode = ((Integer) checkClass.getMethod((String) methodName[0], Object.class).invoke(null, args)).intValue();
                } catch (Throwable e) {
                    // Reflective calls wrap the target's exception. Throwing the cause lets the
                    // original exception reach the caller, and the outer catch passes it on
                    // unchanged.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] args = {checkCode};
                    char classKey = (char) (TextUtils.lastIndexOf("", '0', 0) + 1);
                    int classLength = View.resolveSize(0, 0) + 18;
                    float complexToFloat = TypedValue.complexToFloat(0);
                    Class valuesClass = (Class) ClassResolver.resolve(classKey, classLength,
                            (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 83);
                    byte methodKey = (byte) byteLookupTable[15];
                    byte methodSeed = (byte) byteLookupTable[27];
                    // Invokes a static method that takes one int, the check code, and casts its
                    // result to the values array.
                    checkValues = (Object[]) valuesClass.getMethod(decodeName(methodKey, methodSeed, (byte) (methodSeed + 2)), int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class cacheClass = (Class) ClassResolver.resolve((char) View.MeasureSpec.getMode(0),
                        (ViewConfiguration.getEdgeSlop() >> 16) + 18, Color.red(0) + 83);
                byte[] table = byteLookupTable;
                byte fieldKey = (byte) table[9];
                byte fieldSeed = (byte) table[15];
                // The new array replaces the cached one. Other callers then reuse it until the
                // time stamp set below goes stale.
                cacheClass.getField(decodeName(fieldKey, fieldSeed, (byte) fieldSeed)).set(null, checkValues);
                long now;
                try {
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    byte nameKey = (byte) (4 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    int nameIndex = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 1257851604;
                    int nameSeed = (android.os.Process.getThreadPriority(0) + 20 >> 6) - 1628014589;
                    int nameLength = TextUtils.indexOf("", "", 0) - 69;
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    short nameShift = (short) (17 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
                    Object[] className = new Object[1];
                    decodeMember(nameKey, nameIndex, nameSeed, nameLength, nameShift, className);
                    Class<?> clockClass = Class.forName((String) className[0]);
                    byte methodKey = (byte) (50 - View.MeasureSpec.getMode(0));
                    int methodIndex = Drawable.resolveOpacity(0, 0) + 1257851627;
                    int methodSeed = -1628014585 - TextUtils.getOffsetBefore("", 0);
                    float minVolume = AudioTrack.getMinVolume();
                    int methodLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) - 69;
                    short methodShift = (short) (-74 - (KeyEvent.getMaxKeyCode() >> 16));
                    Object[] methodName = new Object[1];
                    decodeMember(methodKey, methodIndex, methodSeed, methodLength, methodShift, methodName);
                    // The same clock method as above is located and invoked again to get the stamp
                    // for the fresh values.
                    now = ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long checkTime = now;
                char timeKey = (char) View.getDefaultSize(0, 0);
                int timeLength = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 18;
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                Class timeClass = (Class) ClassResolver.resolve(timeKey, timeLength, (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 82);
                byte[] lookup = byteLookupTable;
                // The time is stored only after the values field is set, so a stamp is never
                // written without its values.
                timeClass.getField(decodeName((byte) (lookup[14] - 1), (byte) lookup[20], (byte) lookup[36])).set(null, checkTime);
            }
            // The comparison reads element 0 of the int arrays held at slots 1 and 0 of the values
            // array.
            int expected = ((int[]) checkValues[1])[0];
            int actual = ((int[]) checkValues[0])[0];
            if (actual != expected) {
                new ArrayList<>().add((String) checkValues[2]);
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
            }
            ArrayList<Filter> availableFilters = filtersDocument.getAvailableFilters();
            ArrayMap<Integer, HashSet<Integer>> selectedFilterChoices = filtersDocument.getSelectedFilterChoices();
            // If any of the filters, the selections or the per-filter settings is null or empty,
            // the caller's list is returned as it is, not copied.
            if (availableFilters != null && !availableFilters.isEmpty() && selectedFilterChoices != null
                    && !selectedFilterChoices.isEmpty() && list != null && !list.isEmpty()) {
                // Rows are removed from a copy, so the caller's list keeps all its rows.
                List<BaseRowInfo> filtered = new ArrayList<>(objects);
                Iterator<Integer> iterator = selectedFilterChoices.keySet().iterator();
                while (iterator.hasNext()) {
                    Integer filterIndex = iterator.next();
                    // Each key must map to a non-null set; a filter whose set is empty is skipped
                    // and removes nothing.
                    HashSet<Integer> choices = (HashSet<Integer>) selectedFilterChoices.get(filterIndex);
                    if (!choices.isEmpty()) {
                        // The same filter index selects both the Filter and its FilterSettings, so
                        // availableFilters and list must be in the same order. An index past
                        // either list throws IndexOutOfBoundsException.
                        List<String> choicesName = availableFilters.get(filterIndex.intValue()).getChoicesName();
                        List<String> selectedNames = new ArrayList<>(choices.size());
                        for (Integer choice : choices) {
                            // Choice indices are turned into display names. For example, with
                            // choicesName ["Red", "Blue"] and choices {1}, selectedNames becomes
                            // ["Blue"].
                            selectedNames.add((String) choicesName.get(choice.intValue()));
                        }
                        FilterSettings settings = list.get(filterIndex.intValue());
                        Iterator<BaseRowInfo> rows = filtered.iterator();
                        while (rows.hasNext()) {
                            ArrayList<String> renderedFilterChoiceValuesForRow = settings.getRenderedFilterChoiceValuesForRow(rows.next().renderValues);
                            // After this call, only the row's rendered values that equal a
                            // selected name remain. Continuing the example, a row rendering
                            // ["Blue", "Green"] keeps "Blue" and survives, while a row rendering
                            // ["Red"] is left empty and is removed.
                            renderedFilterChoiceValuesForRow.retainAll(selectedNames);
                            if (renderedFilterChoiceValuesForRow.isEmpty()) {
                                rows.remove();
                            }
                        }
                    }
                }
                return filtered;
            }
            return objects;
        } catch (Throwable thrown) {
            // The reflective steps can throw checked Throwables. rethrow passes them on without
            // wrapping, and the throw keyword is there only for the compiler, because rethrow
            // never returns normally.
            throw rethrow(thrown);
        }
    }

    // Decodes a string from the byte table decodeBytes into varValues[0].
    private static void decodeToArray(byte key1, byte key2, byte toDecode, Object[] varValues) {
        // The output has key2 * 2 + 16 bytes; for example, key2 = 3 gives 22. The first byte is
        // 106 - toDecode.
        int length = key2 * 2 + 16;
        int value = 106 - toDecode;
        // Reading starts one entry past 18 - key1 * 15, because index is incremented before each
        // read.
        int index = 18 - key1 * 15;
        byte[] table = decodeBytes;
        byte[] bytes = new byte[length];
        int i;
        if (table == null) {
            i = 0;
            value = index - length + 2;
        } else {
            i = 0;
        }
        while (true) {
            int next = i + 1;
            bytes[i] = (byte) value;
            if (next == length) {
                // The hibyte-0 String constructor maps each byte to one char in the range 0 to
                // 255, with no charset applied.
                varValues[0] = new String(bytes, 0);
                return;
            }
            index++;
            byte step = table[index];
            i = next;
            // Each following byte is the previous one minus the next table entry plus 2, kept as a
            // running value.
            value = value - step + 2;
        }
    }

    // Decodes a member name from the byte table byteLookupTable.
    private static String decodeName(byte key1, byte key2, short toDecode) {
        // The output length is 34 - toDecode; for example, toDecode = 30 gives a 4-character name.
        // The first character is key2 * 2 + 65.
        int length = 34 - toDecode;
        int value = key2 * 2 + 65;
        int index = 55 - key1;
        byte[] table = byteLookupTable;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int i;
        if (table == null) {
            i = 0;
            value = index + value - 1;
        } else {
            i = 0;
        }
        while (true) {
            index++;
            bytes[i] = (byte) value;
            int next = i + 1;
            // The loop stops after writing the last byte, so the table is read length - 1 times,
            // starting at 56 - key1.
            if (i == last) {
                return new String(bytes, 0);
            }
            byte step = table[index];
            i = next;
            // Each following character is the previous one plus the table entry minus 1.
            value = value + step - 1;
        }
    }

    // Decodes a string from the masked tables writeTable or shortTable into varValues[0].
    private static void decodeMember(byte key1, int key2, int key3, int key4, short toDecode, Object[] varValues) {
        DecodeState state = new DecodeState();
        StringBuilder stringBuilder = new StringBuilder();
        // The stored integers are unmasked by XOR before use. If the adjusted length comes out as
        // -1, the real length is read from a table entry instead.
        int length = key4 + (int) (readIndex ^ 0x68057ddb9c776fa6L);
        int lengthFromTable;
        if (length == -1) {
            lengthFromTable = 1;
        } else {
            lengthFromTable = 0;
        }
        if (lengthFromTable != 0) {
            byte[] table = writeTable;
            if (table != null) {
                int tableLength = table.length;
                byte[] unmasked = new byte[tableLength];
                for (int i = 0; i < tableLength; i++) {
                    unmasked[i] = (byte) (int) (table[i] ^ 0x68057ddb9c776fa6L);
                }
                table = unmasked;
            }
            if (table != null) {
                // The byte table is used when writeTable is present; otherwise the length comes
                // from shortTable.
                length = (byte) ((byte) (int) (writeTable[key2
                        + (int) (tableIndex ^ 0x68057ddb9c776fa6L)] ^ 0x68057ddb9c776fa6L)
                        + (int) (readIndex ^ 0x68057ddb9c776fa6L));
            } else {
                length = (short) ((short) (int) (shortTable[key2
                        + (int) (tableIndex ^ 0x68057ddb9c776fa6L)] ^ 0x68057ddb9c776fa6L)
                        + (int) (readIndex ^ 0x68057ddb9c776fa6L));
            }
        }
        // A length of zero or less skips decoding and yields an empty string.
        if (length > 0) {
            // The table is walked backwards from this index, one entry for each character after
            // the first.
            state.index = key2 + length - 2 + (int) (tableIndex ^ 0x68057ddb9c776fa6L) + lengthFromTable;
            // The first character comes from key3 plus the unmasked keyOffset alone; it reads no
            // table entry.
            state.current = (char) (key3 + (int) (keyOffset ^ 0x68057ddb9c776fa6L));
            stringBuilder.append(state.current);
            state.previous = state.current;
            byte[] table = writeTable;
            if (table != null) {
                int tableLength = table.length;
                byte[] unmasked = new byte[tableLength];
                for (int i = 0; i < tableLength; i++) {
                    unmasked[i] = (byte) (int) (table[i] ^ 0x68057ddb9c776fa6L);
                }
                table = unmasked;
            }
            int useBytes = table != null ? 1 : 0;
            state.count = 1;
            while (state.count < length) {
                if (useBytes != 0) {
                    byte value = (byte) (int) (writeTable[state.index--] ^ 0x68057ddb9c776fa6L);
                    // Each next character is the previous one plus the unmasked entry, after
                    // adding toDecode to the entry and XORing the sum with key1.
                    state.current = (char) (state.previous + ((byte) (value + toDecode) ^ key1));
                } else {
                    short value = (short) (int) (shortTable[state.index--] ^ 0x68057ddb9c776fa6L);
                    state.current = (char) (state.previous + ((short) (value + toDecode) ^ key1));
                }
                stringBuilder.append(state.current);
                state.previous = state.current;
                state.count++;
            }
        }
        varValues[0] = stringBuilder.toString();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so checked throwables escape without
        // being declared. The cast is erased, so it never fails at run time.
        throw (T) thrown;
    }
}
