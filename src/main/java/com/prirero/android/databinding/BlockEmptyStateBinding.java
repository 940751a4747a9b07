/*
 * Binds the two child views of an inflated layout, an image view and a text view under a
 * ConstraintLayout root, and runs a reflective check each time the root is requested. inflate
 * inflates the layout and passes the view to bind, which looks up both children and builds the
 * instance; getRoot delegates to resolveRoot. resolveRoot reads a cached state array and a stored
 * long through static fields reached by reflection, rebuilds the state through a reflected loader
 * when the stored long is -1 or too old, and then compares two values inside the state. Every
 * class, method and field name it uses is rebuilt at run time by decodeSymbol, decodeName,
 * decodeText or decodeString from the static tables and offsets set in the static initializer.
 */
package com.prirero.android.databinding;

import androidx.viewbinding.ViewBindings;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.infiniti.meetings.R;

import java.util.ArrayList;
import java.util.List;

import androidx.constraintlayout.widget.ConstraintLayout;
import o.ClassResolver;
import o.DecodeState;

public final class BlockEmptyStateBinding
{
  /**
   * Each of indexOffset, readOffset and keyMask is only used after being XORed with the 64-bit
   * constant in decodeSymbol and truncated to int, so the stored number is never the effective
   * offset itself.
   */
  private static int indexOffset;
  private static int readOffset;
  private static int keyMask;
  /**
   * Entries decodeSymbol reads, each XORed with the same 64-bit constant; when this array is null
   * the parallel encodedShorts is read instead.
   */
  private static byte[] encodedBytes;
  private static short[] encodedShorts;
  /**
   * Returned by getRoot once resolveRoot's check has finished; the two child views are exposed
   * directly as public fields.
   */
  private final ConstraintLayout rootView;
  public final ImageView emptyStateImage;
  public final TextView emptyStateText;
  /**
   * Source tables for decodeString, decodeName and decodeText; each decoder adds successive
   * entries to a running value to produce the characters.
   */
  private static byte[] stringTable;
  public static final byte[] nameTable;
  public static final byte[] textTable = {};
  public static final int textTableKey;
  public static final int nameTableKey;
  public static final int stringTableKey;
  
  /**
   * Assigns the tables and offsets once at class load, before any decoder can run; none of the
   * decoders writes to these fields afterwards.
   */
  static
  {
    textTableKey = 13;
    nameTable = new byte[] {};
    nameTableKey = 47;
    stringTable = new byte[] {};
    stringTableKey = 95;
    indexOffset = 1568744769;
    readOffset = -12109714;
    encodedBytes = new byte[] {};
    keyMask = -1669894161;
  }
  
  /**
   * Private, so instances come only from bind, which has already checked that both children exist.
   */
  private BlockEmptyStateBinding(ConstraintLayout paramBindingRootLayout, ImageView paramImageView, TextView paramTextView)
  {
    this.rootView = paramBindingRootLayout;
    this.emptyStateImage = paramImageView;
    this.emptyStateText = paramTextView;
  }
  
  // Integrity check: reloads the cached state when it is missing or stale, and crashes when its two values disagree.
  public final ConstraintLayout resolveRoot()
  {
    // Any checked exception thrown by the reflective calls inside this try escapes through rethrow
    // without a throws clause on the method.
    try
    {
      Object[] state;
      loaded:
      {
        // break refresh jumps past the cached read to the reload path below; break loaded skips
        // the reload and goes straight to comparing the two state values.
        refresh:
        {
          try
          {
            char holderChar = (char)((ViewConfiguration.getEdgeSlop() >> 16) + 55315);
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            // The chained comparison turns the fraction's sign into -1, 0 or 1 before adding 11;
            // every numeric argument built in this method follows the same pattern of a platform
            // call folded into a base constant.
            Class holderClass = (Class)ClassResolver.resolve(holderChar, (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 11, 101 - (android.os.Process.myTid() >> 22));
            byte indexSeed = (byte)-nameTable[18];
            byte valueSeed = (byte)nameTable[6];
            // The stored long is read from a static field of the resolved class whose name
            // decodeName builds; a value of -1 forces the reload path.
            long timestamp = holderClass.getField(decodeName(indexSeed, valueSeed, (byte)valueSeed)).getLong(null);
            if (timestamp == -1L) {
              break refresh;
            }
            // The cutoff is the stored value plus 1992: a stored 10000 gives 11992, so if the
            // decoded static method then returns 12000 the cached state counts as stale and is
            // rebuilt.
            long deadline = timestamp + 1992L;
            byte classKey = (byte)(TextUtils.indexOf("", "", 0, 0) + 38);
            int classIndex = 1040823577 - TextUtils.indexOf("", "");
            int classChar = (android.os.Process.myPid() >> 22) - 1664112487;
            int classLength = Color.green(0) - 51;
            short classShift = (short)(TextUtils.getTrimmedLength("") + 103);
            Object[] className = new Object[1];
            decodeSymbol(classKey, classIndex, classChar, classLength, classShift, className);
            Class<?> clockClass = Class.forName((String)className[0]);
            byte methodKey = (byte)(39 - TextUtils.getCapsMode("", 0, 0));
            int methodIndex = 1040823598 - (android.os.Process.myTid() >> 22);
            int methodChar = (android.os.Process.getThreadPriority(0) + 20 >> 6) - 1664112483;
            int methodLength = -16777274 - Color.rgb(0, 0, 0);
            float maxVolume = AudioTrack.getMaxVolume();
            short methodShift = (short)((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 59);
            Object[] methodName = new Object[1];
            decodeSymbol(methodKey, methodIndex, methodChar, methodLength, methodShift, methodName);
            if (deadline < ((Long)clockClass.getDeclaredMethod((String)methodName[0]).invoke(null)).longValue()) {
              break refresh;
            }
          }
          catch (Exception localException)
          {
            // Any failure in this block, including a missing field or method, surfaces as a bare
            // RuntimeException and the original cause is dropped.
            throw new RuntimeException();
          }
          long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
          // Cached path: the state array comes from a second static field on the resolved class,
          // named by decodeName with the two table seeds swapped relative to the stored-long
          // lookup, so a different name results.
          Class holderClass = (Class)ClassResolver.resolve((char)((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 55314), Color.red(0) + 11, android.os.Process.getGidForName("") + 102);
          byte[] table = nameTable;
          byte indexSeed = (byte)table[6];
          byte valueSeed = (byte)-table[18];
          state = (Object[])holderClass.getField(decodeName(indexSeed, valueSeed, (byte)valueSeed)).get(null);
          break loaded;
        }
        // Reload path: a decoded class name and a decoded no-argument static method supply the
        // Context that the loader needs.
        byte appKey = (byte)(-86 - (ViewConfiguration.getJumpTapTimeout() >> 16));
        int appIndex = 1040823612 - View.MeasureSpec.makeMeasureSpec(0, 0);
        int appChar = (android.os.Process.myTid() >> 22) - 1664112487;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int appLength = -46 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
        float length = PointF.length(0.0F, 0.0F);
        short appShift = (short)((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 43);
        Object[] appClassName = new Object[1];
        decodeSymbol(appKey, appIndex, appChar, appLength, appShift, appClassName);
        Class<?> appClass = Class.forName((String)appClassName[0]);
        byte appMethodKey = (byte)(44 - ImageFormat.getBitsPerPixel(0));
        float maxVolume = AudioTrack.getMaxVolume();
        int appMethodIndex = 1040823638 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
        int appMethodChar = (ViewConfiguration.getMaximumFlingVelocity() >> 16) - 1664112485;
        int appMethodLength = -55 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        short appMethodShift = (short)(-49 - ExpandableListView.getPackedPositionType(0L));
        Object[] appMethodName = new Object[1];
        decodeSymbol(appMethodKey, appMethodIndex, appMethodChar, appMethodLength, appMethodShift, appMethodName);
        Context context = (Context)appClass.getMethod((String)appMethodName[0]).invoke(null, (Object[])null);
        if (context != null) {
          context = context.getApplicationContext();
        }
        // Without a context the check is skipped and the root is returned; neither the cached
        // state nor the stored long is touched.
        if (context == null) {
          return rootView;
        }
        int hash;
        try
        {
          // The binding instance itself goes to a decoded static method taking Object, and its
          // Integer result becomes the loader's second argument.
          Object[] hashArgs = { this };
          byte hashLengthSeed = (byte)stringTable[7];
          byte hashOffsetSeed = (byte)stringTable[25];
          Object[] hashClassName = new Object[1];
          decodeString(hashLengthSeed, hashOffsetSeed, (byte)hashOffsetSeed, hashClassName);
          Class<?> hashClass = Class.forName((String)hashClassName[0]);
          byte hashMethodSeed = (byte)stringTable[7];
          byte hashMethodOffset = (byte)stringTable[31];
          Object[] hashMethodName = new Object[1];
          decodeString(hashMethodSeed, (byte)hashMethodSeed, hashMethodOffset, hashMethodName);
          hash = (Integer)hashClass.getMethod((String)hashMethodName[0], Object.class).invoke(null, hashArgs);
        }
        catch (Throwable localThrowable)
        {
          // Reflection wraps a callee's exception in InvocationTargetException; unwrapping
          // rethrows the callee's own exception, or the reflective exception itself when it has no
          // cause. The same pattern recurs in each reflective block below.
          Throwable cause = localThrowable.getCause();
          if (cause != null) {
            throw cause;
          }
          throw localThrowable;
        }
        try
        {
          // The loader is called with (context, hash, 4), matching the parameter types built below
          // as (decoded context class, int, int), and its result becomes the new state array.
          Object[] loadArgs = new Object[3];
          loadArgs[2] = 4;
          loadArgs[1] = hash;
          loadArgs[0] = context;
          // The loader's class name and method name both derive from textTable entry 17: the class
          // seed is the entry plus one, the method seed its negation.
          byte loaderSeed = (byte)(textTable[17] + 1);
          byte loaderLength = (byte)loaderSeed;
          Class<?> loaderClass = Class.forName(decodeText(loaderSeed, loaderLength, (byte)loaderLength));
          byte loadSeed = (byte)-textTable[17];
          byte loadLength = (byte)loadSeed;
          String loadMethod = decodeText(loadSeed, loadLength, (byte)loadLength);
          Class[] parameterTypes = new Class[3];
          byte contextSeed = (byte)stringTable[25];
          byte contextOffset = (byte)stringTable[32];
          Object[] contextClassName = new Object[1];
          // The fixed 37 makes decodeString's index start at 40 - 37 = 3; since the index advances
          // before each read, table entry 4 is the first one consumed.
          decodeString(contextSeed, contextOffset, (byte)37, contextClassName);
          parameterTypes[0] = Class.forName((String)contextClassName[0]);
          parameterTypes[1] = int.class;
          parameterTypes[2] = int.class;
          state = (Object[])loaderClass.getMethod(loadMethod, parameterTypes).invoke(null, loadArgs);
        }
        catch (Throwable localThrowable)
        {
          Throwable cause = localThrowable.getCause();
          if (cause != null) {
            throw cause;
          }
          throw localThrowable;
        }
        float complexToFloat = TypedValue.complexToFloat(0);
        Class stateHolder = (Class)ClassResolver.resolve((char)(55315 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)), (ViewConfiguration.getEdgeSlop() >> 16) + 11, 101 - (ViewConfiguration.getTouchSlop() >> 8));
        byte[] table = nameTable;
        byte stateIndexSeed = (byte)table[6];
        byte stateValueSeed = (byte)-table[18];
        // The freshly loaded state is written to the same static field the cached path reads, so a
        // later call within the window can skip the reload.
        stateHolder.getField(decodeName(stateIndexSeed, stateValueSeed, (byte)stateValueSeed)).set(null, state);
        long now;
        try
        {
          // These arguments equal the ones used by the staleness check, so the same method name is
          // decoded; for example -16777274 - Color.rgb(0, 0, 0) is -58 because opaque black is
          // -16777216.
          byte clockKey = (byte)((KeyEvent.getMaxKeyCode() >> 16) + 38);
          int clockIndex = 1040823577 + View.combineMeasuredStates(0, 0);
          int clockChar = -1664112487 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
          long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
          int clockLength = -50 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
          short clockShift = (short)(-16777113 - Color.rgb(0, 0, 0));
          Object[] clockClassName = new Object[1];
          decodeSymbol(clockKey, clockIndex, clockChar, clockLength, clockShift, clockClassName);
          Class<?> clockClass = Class.forName((String)clockClassName[0]);
          byte nowKey = (byte)((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 39);
          int nowIndex = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1040823598;
          int nowChar = -1664112483 - Drawable.resolveOpacity(0, 0);
          int nowLength = TextUtils.indexOf("", "", 0, 0) - 58;
          short nowShift = (short)(60 - KeyEvent.getDeadChar(0, 0));
          Object[] nowMethodName = new Object[1];
          decodeSymbol(nowKey, nowIndex, nowChar, nowLength, nowShift, nowMethodName);
          now = ((Long)clockClass.getDeclaredMethod((String)nowMethodName[0]).invoke(null)).longValue();
        }
        catch (Exception localException)
        {
          throw new RuntimeException();
        }
        Long boxedNow = now;
        char timeHolderChar = (char)(55315 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        Class timeHolder = (Class)ClassResolver.resolve(timeHolderChar, 11 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1), 101 - (ViewConfiguration.getScrollBarSize() >> 8));
        byte[] timeTable = nameTable;
        byte timeIndexSeed = (byte)-timeTable[18];
        byte timeValueSeed = (byte)timeTable[6];
        // The new stored long is the method's current result, which restarts the 1992 window
        // checked on the cached path; it goes into the same field that the staleness check reads.
        timeHolder.getField(decodeName(timeIndexSeed, timeValueSeed, (byte)timeValueSeed)).set(null, boxedNow);
      }
      // state[0] and state[1] must each be int arrays with at least one element; only their first
      // entries are compared.
      int expected = ((int[])state[1])[0];
      int actual = ((int[])state[0])[0];
      if (actual != expected)
      {
        // On a mismatch the state is passed to two named static methods on a resolved class, and
        // both results are collected before the final step.
        List list = new ArrayList<>();
        Object firstReport;
        try
        {
          Object[] reportArgs = { state };
          char reportChar = (char)(ViewConfiguration.getLongPressTimeout() >> 16);
          int reportLength = 31 - View.resolveSizeAndState(0, 0, 0);
          long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
          firstReport = ((Class)ClassResolver.resolve(reportChar, reportLength, 945 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1))).getMethod("IconCompatParcelizer", Object[].class).invoke(null, reportArgs);
        }
        catch (Throwable localThrowable)
        {
          Throwable cause = localThrowable.getCause();
          if (cause != null) {
            throw cause;
          }
          throw localThrowable;
        }
        list.add(firstReport);
        Object secondReport;
        try
        {
          Object[] reportArgs = { state };
          char reportChar = (char)Drawable.resolveOpacity(0, 0);
          int reportLength = 31 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
          long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
          secondReport = ((Class)ClassResolver.resolve(reportChar, reportLength, 945 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1))).getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
        }
        catch (Throwable localThrowable)
        {
          Throwable cause = localThrowable.getCause();
          if (cause != null) {
            throw cause;
          }
          throw localThrowable;
        }
        list.add(secondReport);
        // This block always throws: actual * (actual - 1) is a product of consecutive integers and
        // therefore even, so the index is -1, e.g. actual 5 gives 5 * 4 % 2 - 1 = -1. An actual of
        // 0 fails earlier at values[-1], a negative one at the allocation, so Toast.makeText is
        // never reached.
        int[] values = new int[actual];
        int lastIndex = actual - 1;
        values[lastIndex] = 1;
        Toast.makeText(null, values[actual * lastIndex % 2 - 1], 1).show();
      }
      return rootView;
    }
    catch (Throwable thrown)
    {
      // rethrow never returns; writing throw in front of it gives this catch a terminating
      // statement while the original throwable keeps its type.
      throw rethrow(thrown);
    }
  }
  
  /**
   * Inflates with no parent, so the root receives no layout params from a container.
   */
  public static BlockEmptyStateBinding inflate(LayoutInflater paramLayoutInflater)
  {
    return inflate(paramLayoutInflater, null, false);
  }
  
  public static BlockEmptyStateBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean)
  {
    // Inflating with attachToRoot false and adding the view afterwards means bind receives the
    // inflated view itself rather than the parent; when the flag is true the parent must be
    // non-null for addView.
    View localView = paramLayoutInflater.inflate(2131623979, paramViewGroup, false);
    if (paramBoolean) {
      paramViewGroup.addView(localView);
    }
    return bind(localView);
  }
  
  public static BlockEmptyStateBinding bind(View paramView)
  {
    // i records the ID currently being looked up, so the exception names the first child that was
    // missing.
    int i = R.id.emptyStateImage;
    ImageView localImageView = (ImageView)ViewBindings.findChildViewById(paramView, R.id.emptyStateImage);
    if (localImageView != null)
    {
      i = R.id.emptyStateText;
      TextView localTextView = (TextView)ViewBindings.findChildViewById(paramView, R.id.emptyStateText);
      if (localTextView != null) {
        // The root is cast to ConstraintLayout, so a layout with a different root type fails here
        // with ClassCastException.
        return new BlockEmptyStateBinding((ConstraintLayout)paramView, localImageView, localTextView);
      }
    }
    String str = paramView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }
  
  /**
   * Each call runs the full check in resolveRoot, including all of its reflective lookups.
   */
  public final View getRoot()
  {
    return resolveRoot();
  }
  
  /**
   * Writes the result to paramArrayOfObject[0]: the first char is paramInt2 plus the decoded
   * readOffset, and each later char is the previous one plus ((table entry + paramShort) XOR
   * paramByte1), with entries read backwards from a start position.
   */
  private static void decodeSymbol(byte paramByte1, int paramInt1, int paramInt2, int paramInt3, short paramShort, Object[] paramArrayOfObject)
  {
    DecodeState localDecodeState = new DecodeState();
    StringBuilder builder = new StringBuilder();
    // The length is paramInt3 plus the decoded keyMask; only when that sum is -1 is the real
    // length read from the table entry at paramInt1 plus the decoded indexOffset.
    int length = paramInt3 + (int)(keyMask ^ 0x68057ddb9c776fa6L);
    int lengthFromTable;
    if (length == -1) {
      lengthFromTable = 1;
    } else {
      lengthFromTable = 0;
    }
    if (lengthFromTable != 0)
    {
      byte[] bytes = encodedBytes;
      if (bytes != null)
      {
        int count = bytes.length;
        // This XORed copy only serves as a null test; the reads below XOR each entry of
        // encodedBytes directly.
        byte[] decoded = new byte[count];
        for (int n = 0; n < count; n++) {
          decoded[n] = (byte)(int)(bytes[n] ^ 0x68057ddb9c776fa6L);
        }
        bytes = decoded;
      }
      if (bytes != null) {
        length = (byte)((byte)(int)(encodedBytes[paramInt1 + (int)(indexOffset ^ 0x68057ddb9c776fa6L)] ^ 0x68057ddb9c776fa6L) + (int)(keyMask ^ 0x68057ddb9c776fa6L));
      } else {
        length = (short)((short)(int)(encodedShorts[paramInt1 + (int)(indexOffset ^ 0x68057ddb9c776fa6L)] ^ 0x68057ddb9c776fa6L) + (int)(keyMask ^ 0x68057ddb9c776fa6L));
      }
    }
    // A length of zero or less leaves the builder empty, so an empty string is written.
    if (length > 0)
    {
      // The read position starts at the last entry of the string and counts down, and
      // lengthFromTable steps over the length entry: with a table length of 4, entries base+3 down
      // to base+1 are consumed.
      localDecodeState.rotor = paramInt1 + length - 2 + (int)(indexOffset ^ 0x68057ddb9c776fa6L) + lengthFromTable;
      localDecodeState.current = (char)(paramInt2 + (int)(readOffset ^ 0x68057ddb9c776fa6L));
      builder.append(localDecodeState.current);
      localDecodeState.previous = localDecodeState.current;
      byte[] bytes = encodedBytes;
      if (bytes != null)
      {
        int count = bytes.length;
        byte[] decoded = new byte[count];
        for (int n = 0; n < count; n++) {
          decoded[n] = (byte)(int)(bytes[n] ^ 0x68057ddb9c776fa6L);
        }
        bytes = decoded;
      }
      // The choice between byte entries and short entries is made once and then holds for every
      // character of the string.
      int useBytes = bytes != null ? 1 : 0;
      localDecodeState.counter = 1;
      while (localDecodeState.counter < length)
      {
        if (useBytes != 0)
        {
          byte b = (byte)(int)(encodedBytes[localDecodeState.rotor--] ^ 0x68057ddb9c776fa6L);
          localDecodeState.current = (char)(localDecodeState.previous + ((byte)(b + paramShort) ^ paramByte1));
        }
        else
        {
          short s = (short)(int)(encodedShorts[localDecodeState.rotor--] ^ 0x68057ddb9c776fa6L);
          localDecodeState.current = (char)(localDecodeState.previous + ((short)(s + paramShort) ^ paramByte1));
        }
        builder.append(localDecodeState.current);
        localDecodeState.previous = localDecodeState.current;
        localDecodeState.counter++;
      }
    }
    paramArrayOfObject[0] = builder.toString();
  }
  
  /**
   * Produces paramByte * 3 + 28 bytes: starting at 82 - paramShort2 * 17, each next byte is the
   * previous value minus nameTable[index] plus 2, with index starting at 31 - paramShort1 * 27 and
   * moving forward; paramByte 0 gives 28 bytes from 27 table reads.
   */
  private static String decodeName(short paramShort1, short paramShort2, byte paramByte)
  {
    int index = 31 - paramShort1 * 27;
    int length = paramByte * 3 + 28;
    int value = 82 - paramShort2 * 17;
    byte[] arrayOfByte1 = nameTable;
    byte[] arrayOfByte2 = new byte[length];
    int pos = -1;
    int last = length - 1;
    if (arrayOfByte1 == null)
    {
      int next = value + -index;
      index++;
      value = next + 2;
      pos = -1;
    }
    for (;;)
    {
      pos++;
      arrayOfByte2[pos] = (byte)value;
      if (pos == last) {
        // new String(bytes, 0) uses 0 as the high byte, so each byte maps to exactly one char from
        // 0 to 255 with no charset decoding involved.
        return new String(arrayOfByte2, 0);
      }
      byte b = arrayOfByte1[index];
      index++;
      value = value + -b + 2;
    }
  }
  
  /**
   * The length is paramShort * 16 + 15 and the first value is 111 - paramByte1 * 46; each later
   * value adds textTable[index] - 6, with index starting at paramByte2 * 14 + 4, so a paramShort
   * of 0 gives 15 chars.
   */
  private static String decodeText(short paramShort, byte paramByte1, byte paramByte2)
  {
    byte[] arrayOfByte1 = textTable;
    int length = paramShort * 16 + 15;
    int index = paramByte2 * 14 + 4;
    int value = 111 - paramByte1 * 46;
    byte[] arrayOfByte2 = new byte[length];
    int last = length - 1;
    int pos;
    if (arrayOfByte1 == null)
    {
      value = value + index - 6;
      index++;
      pos = 0;
    }
    else
    {
      pos = 0;
    }
    for (;;)
    {
      arrayOfByte2[pos] = (byte)value;
      if (pos == last) {
        return new String(arrayOfByte2, 0);
      }
      byte b = arrayOfByte1[index];
      pos++;
      value = value + b - 6;
      index++;
    }
  }
  
  /**
   * The length is 23 - paramByte1 * 7 and the first value is 106 - paramShort; each later value
   * adds the next entry minus 4, starting from entry 41 - paramByte2 because the index advances
   * before it is read. paramByte1 3 gives 2 chars from a single read.
   */
  private static void decodeString(byte paramByte1, short paramShort, byte paramByte2, Object[] paramArrayOfObject)
  {
    byte[] arrayOfByte1 = stringTable;
    int length = 23 - paramByte1 * 7;
    int index = 40 - paramByte2;
    int value = 106 - paramShort;
    byte[] arrayOfByte2 = new byte[length];
    int last = length - 1;
    int pos;
    if (arrayOfByte1 == null)
    {
      value = last + index - 4;
      pos = 0;
    }
    else
    {
      pos = 0;
    }
    for (;;)
    {
      arrayOfByte2[pos] = (byte)value;
      int next = pos + 1;
      index++;
      if (pos == last)
      {
        paramArrayOfObject[0] = new String(arrayOfByte2, 0);
        return;
      }
      byte b = arrayOfByte1[index];
      pos = next;
      value = value + b - 4;
    }
  }
  
  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable paramThrowable) throws T
  {
    // The cast to T is unchecked and is not checked at run time, so the original throwable,
    // checked or unchecked, propagates unchanged.
    throw (T)paramThrowable;
  }
}
