/*
 * Wraps android.util.Log with tag shortening and a level gate, and lazily finds the context class
 * loader of a shared background thread. Each log method shortens its tag and writes only if
 * isLoggable passes. getDynamiteClassLoader looks under the main thread's group for a
 * "dynamiteLoader" subgroup holding a "GmsDynamite" thread, creating either when absent. It keeps
 * the thread in loaderThread and its loader in dynamiteClassLoader, and returns the kept loader on
 * later calls.
 */
package app.dynamite;

import android.os.Build;
import android.os.Looper;
import android.util.Log;

public abstract class DynamiteLog
{
  public static ClassLoader dynamiteClassLoader;
  public static Thread loaderThread;
  /**
   * This is the lowest level that logs without asking Log.isLoggable. The default 3 equals
   * Log.DEBUG, so debug, info, warn and error calls all pass.
   */
  public static int logLevel = 3;

  public static void debug(String paramString1, String paramString2)
  {
    String str = truncateTag(paramString1);
    if (isLoggable(3, str))
      Log.d(str, paramString2);
  }

  public static void debug(String paramString1, String paramString2, Throwable paramThrowable)
  {
    String str = truncateTag(paramString1);
    if (isLoggable(3, str))
      Log.d(str, paramString2, paramThrowable);
  }

  public static void error(String paramString1, String paramString2)
  {
    String str = truncateTag(paramString1);
    if (isLoggable(6, str))
      Log.e(str, paramString2);
  }

  public static void error(String paramString1, String paramString2, Throwable paramThrowable)
  {
    String str = truncateTag(paramString1);
    if (isLoggable(6, str))
      Log.e(str, paramString2, paramThrowable);
  }

  public static void info(String paramString1, String paramString2)
  {
    String str = truncateTag(paramString1);
    if (isLoggable(4, str))
      Log.i(str, paramString2);
  }

  public static boolean isDebugEnabled(String paramString)
  {
    return isLoggable(3, truncateTag(paramString));
  }

  public static boolean isLoggable(int paramInt, String paramString)
  {
    // A message passes if its level is at or above logLevel, or if the platform enables the tag at
    // that level. For example, with logLevel 3 a level-5 warning passes at once.
    return (logLevel <= paramInt) || (Log.isLoggable(paramString, paramInt));
  }

  public static String truncateTag(String paramString)
  {
    String str = paramString;
    // On API 25 and below, Log.isLoggable throws for tags longer than 23 characters. A
    // 30-character tag therefore keeps only its first 23 there.
    if (Build.VERSION.SDK_INT <= 25)
      if (23 < paramString.length())
        str = paramString.substring(0, 23);
    return str;
  }

  public static void warn(String paramString1, String paramString2)
  {
    String str = truncateTag(paramString1);
    if (isLoggable(5, str))
      Log.w(str, paramString2);
  }

  public static void warn(String paramString1, String paramString2, Throwable paramThrowable)
  {
    String str = truncateTag(paramString1);
    if (isLoggable(5, str))
      Log.w(str, paramString2, paramThrowable);
  }

  // Finds or starts the shared "GmsDynamite" thread and returns its context class loader.
  public static synchronized ClassLoader getDynamiteClassLoader()
  {
    // While dynamiteClassLoader is null, every call re-enters this block. Once loaderThread is
    // set, only the class-loader read is repeated.
    if (dynamiteClassLoader == null)
    {
      Thread thread = loaderThread;
      ClassLoader loader = null;
      if (thread == null)
      {
        ThreadGroup mainGroup = Looper.getMainLooper().getThread().getThreadGroup();
        if (mainGroup != null)
        {
          // The group and thread lookup also locks Void.class, so it is serialized with other code
          // that locks that class object and two callers do not both create them.
          synchronized (Void.class)
          {
            try
            {
              int groupCount = mainGroup.activeGroupCount();
              ThreadGroup[] groups = new ThreadGroup[groupCount];
              mainGroup.enumerate(groups);
              ThreadGroup loaderGroup = null;
              for (int i = 0; i < groupCount; i++)
              {
                ThreadGroup candidateGroup = groups[i];
                if ("dynamiteLoader".equals(candidateGroup.getName()))
                {
                  loaderGroup = candidateGroup;
                  break;
                }
              }
              if (loaderGroup == null)
                loaderGroup = new ThreadGroup(mainGroup, "dynamiteLoader");
              int threadCount = loaderGroup.activeCount();
              Thread[] threads = new Thread[threadCount];
              loaderGroup.enumerate(threads);
              for (int i = 0; i < threadCount; i++)
              {
                Thread candidate = threads[i];
                if ("GmsDynamite".equals(candidate.getName()))
                {
                  thread = candidate;
                  break;
                }
              }
              if (thread == null)
              {
                thread = new DynamiteThread(loaderGroup, "GmsDynamite");
                thread.setContextClassLoader(null);
                thread.start();
              }
            }
            catch (SecurityException e)
            {
              // A SecurityException leaves thread null in the usual case, so no loader is read and
              // null is stored.
              Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.getMessage());
            }
          }
        }
        // This is stored even when null, so a failed search runs again on the next call.
        loaderThread = thread;
      }
      if (thread != null)
      {
        synchronized (thread)
        {
          try
          {
            loader = loaderThread.getContextClassLoader();
          }
          catch (SecurityException e)
          {
            Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + e.getMessage());
          }
        }
      }
      dynamiteClassLoader = loader;
    }
    return dynamiteClassLoader;
  }
}
